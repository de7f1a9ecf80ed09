/*
 * Shows exam entries as tappable cards and opens the result screen for the tapped exam. Data comes
 * in through addAll. onBindViewHolder fills each card's name and date and attaches a click
 * listener. The listener reads the exam at that position and starts ResultMainFASA with the exam's
 * code, title and name as string extras.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ModelSetGetExamList;
import com.pelsator.schoolapp.school_management.adminApp.activity.ResultMainFASA;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AdapterExamListFASA extends RecyclerView.Adapter<AdapterExamListFASA.MyViewHolder> {

    private Activity activity;
    private LayoutInflater layoutInflater;
    Animation animFadein;
    /**
     * Starts empty, so getItemCount returns 0 until addAll is called.
     */
    private List<ModelSetGetExamList.Exam> PaperList = new ArrayList<>();
    private ProgressDialog pDialog;
    private String product_id;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_sem;
        TextView txtPdfdate;
        CardView card_view;

        public MyViewHolder(View view) {
            super(view);
            card_view=(CardView)view.findViewById(R.id.card_view);
            tv_sem=(TextView)view.findViewById(R.id.tv_sem);
            txtPdfdate = (TextView)view. findViewById(R.id.txtPdfdate);
        }
    }

    public AdapterExamListFASA(Activity activity) {
        this.activity = activity;
        this.layoutInflater  = LayoutInflater.from(activity);
    }


    /**
     * Keeps the caller's list reference rather than copying it, then notifyDataSetChanged makes
     * every visible row bind again against the new list.
     */
    public void addAll(List<ModelSetGetExamList.Exam> list) {
        PaperList = list;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself. Attaching it
        // here as well would add the view twice.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_result_list, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The font call that follows casts activity to BaseActivity, so this adapter works only
        // when the hosting activity extends BaseActivity. Any other activity fails with a
        // ClassCastException on the first bind.
        holder.tv_sem.setText(PaperList.get(position).examName);
        holder.txtPdfdate.setText(PaperList.get(position).date);
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_sem);


        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // String.valueOf turns each field into text before it is sent, so a null object
                // field arrives in the started activity as the text "null".
                String ExamCode=String.valueOf(PaperList.get(position).examCode);
                String Title=String.valueOf(PaperList.get(position).title);
                String ExamName=String.valueOf(PaperList.get(position).examName);

                Intent  in=new Intent(activity, ResultMainFASA.class);
                in.putExtra("examCode",ExamCode);
                in.putExtra("title",Title);
                in.putExtra("examName",ExamName);
                activity.startActivity(in);
            }
        });

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

}
