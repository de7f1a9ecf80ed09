/*
 * Shows one row per subject of an exam result: a serial number, the subject name, the total and
 * obtained theory marks, and the grade. A caller passes the result list to addAll, which swaps in
 * that list and redraws, and onBindViewHolder then reads each Result by its adapter position. The
 * obtained mark is painted red when it does not exceed the subject's minimum, and tapping a row
 * shows the subject name in a toast.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ModelSetGetResult;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AdapterExamSubjectListInREsut extends RecyclerView.Adapter<AdapterExamSubjectListInREsut.MyViewHolder> {

    /**
     * addAll stores the caller's list reference rather than a copy, so getItemCount and binding
     * read whatever that list holds at the time.
     */
    private List<ModelSetGetResult.Result> PaperList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    Animation animFadein;
    private Activity activity;
    private ProgressDialog pDialog;
    private String product_id;
 
    /**
     * Scratch values that are overwritten on every bind with the current row's minTh and
     * obtainedTh, so nothing carries over from one row to the next.
     */
    int min = 0, max = 0;

    public AdapterExamSubjectListInREsut(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);

    }

    public void addAll(List<ModelSetGetResult.Result> paper) {
        PaperList = paper;
        notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.item_subject_in_result, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        // Positions are zero-based, so the first row shows "1".
        myViewHolder.tv_no.setText(position + 1 + "");

        myViewHolder.tv_subject.setText(PaperList.get(position).subName);
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, myViewHolder.tv_subject);

        // Marks are turned into strings because setText with a bare int would look up a string
        // resource instead of showing the number.
        myViewHolder.tv_mahtam.setText(String.valueOf(PaperList.get(position).totalTh));
        myViewHolder.tv_melvel.setText(String.valueOf(PaperList.get(position).obtainedTh));

        myViewHolder.layout_scrll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Toast.makeText(activity, "" + PaperList.get(position).subName, Toast.LENGTH_SHORT).show();

            }
        });
        // Example: minTh 33 with obtainedTh 33 gives min >= max and red text, while obtainedTh 34
        // keeps the default colour.
        max = PaperList.get(position).obtainedTh;
        min = PaperList.get(position).minTh;


        // Highlight marks at or below the minimum
        if (min >= max) {

            myViewHolder.tv_melvel.setTextColor(Color.parseColor("#E53935"));
        } else {
            // The holder's saved default colour has to be restored explicitly, because holders are
            // recycled and a row painted red earlier would otherwise stay red.
            myViewHolder.tv_melvel.setTextColor(myViewHolder.melvelColors);
        }
        // An empty grade is shown as a dash.
        if (PaperList.get(position).subGrade.equals("")){
            myViewHolder.tv_grad.setText("-");
        }else {
            myViewHolder.tv_grad.setText(PaperList.get(position).subGrade);
        }

    }



    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView tv_no, tv_subject, tv_mahtam, tv_melvel,tv_grad;
        /**
         * The default text colours of tv_melvel, captured once when the holder is built, before
         * any bind can recolour it.
         */
        ColorStateList melvelColors;

        LinearLayout layout_scrll;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_no = (TextView) itemView.findViewById(R.id.tv_no);
            tv_subject = (TextView) itemView.findViewById(R.id.tv_subject);
            tv_mahtam = (TextView) itemView.findViewById(R.id.tv_mahtam);
            tv_melvel = (TextView) itemView.findViewById(R.id.tv_melvel);
            melvelColors = tv_melvel.getTextColors();
            tv_grad = (TextView) itemView.findViewById(R.id.tv_grad);
            layout_scrll = (LinearLayout) itemView.findViewById(R.id.layout_scrll);

        }
    }

}
