/*
 * Lists exam rows per standard and division, each with a red or a green icon for its publish
 * state. Tapping an icon flips that state. addAll supplies the rows and gives each position a
 * false flag in isclick. The first bind of a position copies the row's isPublish into
 * publishState, and every later bind reads only publishState, so a tapped state survives
 * scrolling. Each tap also writes a record string into the shared Constants.ArryListCheck at the
 * same position. That list must already hold an entry for every position before anything is
 * tapped.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetExamRight1;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterExamRightRoot extends RecyclerView.Adapter<AdapterExamRightRoot.MyViewHolder> {

    private Activity activity;
    private LayoutInflater layoutInflater;
    Animation animFadein;
    private List<GetExamRight1.ExamRight> PaperList = new ArrayList<>();
    private String product_id;
    /**
     * Label prefixes for the record string built on tap. Each label sits between bars and ends
     * with a colon. The field named StudentIDStatic holds the StandardID label.
     */
    String StudentIDStatic="|StandardID|:";
    String StdNameStatic="|StdName|:";
    String DivisionStatic="|Division|:";
    String ExamIDStatic="|ExamID|:";
    String ExamNameStatic="|ExamName|:";
    String ExamCodeStatic="|ExamCode|:";
    String TitleStatic="|Title|:";
    String SchoolSectionYearIDStatic="|SchoolSectionYearID|:";
    String IsPublishStatic="|IsPublish|:";
    /**
     * One flag per position, set to true once publishState holds that position's state. A position
     * without a flag makes onBindViewHolder throw.
     */
    private List<Boolean> isclick=new ArrayList<>();
    /**
     * Shown publish state per row, taken from the data on the first bind and updated on tap.
     */
    private Map<Integer, String> publishState = new HashMap<>();

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_exam_name,tv_exam;
        ImageView iv_red,iv_green;

        public MyViewHolder(View view) {
            super(view);
            tv_exam_name=(TextView)view.findViewById(R.id.tv_exam_name);
            tv_exam=(TextView)view.findViewById(R.id.tv_exam);
            iv_red=(ImageView)view.findViewById(R.id.iv_red);
            iv_green=(ImageView) view.findViewById(R.id.iv_green);
        }
    }

    public AdapterExamRightRoot(Activity activity) {
        this.activity = activity;
        this.layoutInflater  = LayoutInflater.from(activity);
    }


    /**
     * add(i, false) inserts a flag at each index from 0 to size-1, so every position has an entry
     * before the first bind reads it.
     */
    public void addAll(List<GetExamRight1.ExamRight> list) {
        PaperList = list;
        for(int i=0;i<list.size();i++){
            isclick.add(i, false);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_exam_rights_main, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Only the first bind of a position takes the publish state from the data. Later binds of
        // that position reuse the stored state.
        if(!isclick.get(position)) {
            // Stored as text, so the checks below compare strings, not booleans.
            publishState.put(position, String.valueOf(PaperList.get(position).isPublish));
            isclick.set(position, true);
        }
        String isPublish=publishState.get(position);

        // Three cases: "true" shows only green, "false" shows only red, and any other text hides
        // both. Each branch sets both icons because a recycled holder may still show the previous
        // row's icon.
        if(isPublish.equals("true")){
            holder.iv_red.setVisibility(View.GONE);
            holder.iv_green.setVisibility(View.VISIBLE);
        }
        else if(isPublish.equals("false")){
            holder.iv_red.setVisibility(View.VISIBLE);
            holder.iv_green.setVisibility(View.GONE);
        }
        else{
            holder.iv_red.setVisibility(View.GONE);
            holder.iv_green.setVisibility(View.GONE);
        }
        // For example, stdName 5 and division A give "Std: 5(Div-A)".
        holder.tv_exam_name.setText("Std: "+PaperList.get(position).stdName+"(Div-"+PaperList.get(position).division+")");
        holder.tv_exam.setText(PaperList.get(position).examName);
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_exam);
        // Tapping red marks the row published. It stores "true" so a later rebind still shows
        // green. It swaps the icons at once without waiting for a rebind, then replaces this
        // position's entry in ArryListCheck.
        holder.iv_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isclick.set(position, true);
                publishState.put(position, "true");
                holder.iv_green.setVisibility(View.VISIBLE);
                holder.iv_red.setVisibility(View.GONE);
                String StandardID = String.valueOf(PaperList.get(position).standardID);
                String stdName = String.valueOf(PaperList.get(position).stdName);
                String Division = String.valueOf(PaperList.get(position).division);
                String ExamID = String.valueOf(PaperList.get(position).examID);
                String ExamName = String.valueOf(PaperList.get(position).examName);
                String ExamCode = String.valueOf(PaperList.get(position).examCode);
                String Title = String.valueOf(PaperList.get(position).title);
                String SchoolSectionYearID = String.valueOf(PaperList.get(position).schoolSectionYearID);
                // Text fields are wrapped in bars and ID or code fields are not. For example,
                // StandardID 3, stdName 5 and Division A start the record as
                // {|StandardID|:3,|StdName|:|5|,|Division|:|A|, and it ends with
                // |IsPublish|:|true|}.
                String data="{"+
                        StudentIDStatic+StandardID+","+
                        StdNameStatic+"|"+stdName+"|,"+
                        DivisionStatic+"|"+Division+"|,"+
                        ExamIDStatic+ExamID+","+
                        ExamNameStatic+"|"+ExamName+"|,"+
                        ExamCodeStatic+ExamCode+","+
                        TitleStatic+"|"+Title+"|,"+
                        SchoolSectionYearIDStatic+SchoolSectionYearID+","+
                        IsPublishStatic+"|true|}";

                // List.set replaces an existing entry and never adds one. If ArryListCheck has
                // fewer than position + 1 entries, this throws IndexOutOfBoundsException.
                Constants.ArryListCheck.set(position,data);

                Log.e("listisrightes=",""+Constants.ArryListCheck);

            }
        });
        // Mirrors the red handler. It stores "false", shows red again, and writes the same record
        // with |false| as the last value.
        holder.iv_green.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclick.set(position, true);
                publishState.put(position, "false");
                holder.iv_green.setVisibility(View.GONE);
                holder.iv_red.setVisibility(View.VISIBLE);

                String StandardID = String.valueOf(PaperList.get(position).standardID);
                String stdName = String.valueOf(PaperList.get(position).stdName);
                String Division = String.valueOf(PaperList.get(position).division);
                String ExamID = String.valueOf(PaperList.get(position).examID);
                String ExamName = String.valueOf(PaperList.get(position).examName);
                String ExamCode = String.valueOf(PaperList.get(position).examCode);
                String Title = String.valueOf(PaperList.get(position).title);
                String SchoolSectionYearID = String.valueOf(PaperList.get(position).schoolSectionYearID);
                // Same layout as the record in the red handler, so a reader of ArryListCheck sees
                // one format whichever way the row was flipped.
                String data="{"+
                        StudentIDStatic+StandardID+","+
                        StdNameStatic+"|"+stdName+"|,"+
                        DivisionStatic+"|"+Division+"|,"+
                        ExamIDStatic+ExamID+","+
                        ExamNameStatic+"|"+ExamName+"|,"+
                        ExamCodeStatic+ExamCode+","+
                        TitleStatic+"|"+Title+"|,"+
                        SchoolSectionYearIDStatic+SchoolSectionYearID+","+
                        IsPublishStatic+"|false|}";

                Constants.ArryListCheck.set(position,data);

                Log.e("listisrightes=",""+Constants.ArryListCheck);

            }
        });


    }

    @Override
    public int getItemCount() {
        // Follows the list given to addAll. isclick is indexed by the same positions.
        return PaperList.size();
    }

}
