/*
 * Lists exams by name and opens ResultInStudentList for the exam whose row or view-result button
 * is tapped. Both tap handlers do the same work: they flash the tapped view and copy the exam's
 * code, title and name into static fields on Constants. They also save the code to preferences
 * under examCode and pass all three as Intent extras. The choice is therefore held in static
 * state, in preferences and in the Intent at once.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.Exam.ResultInStudentList;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetExamlist;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AdapterResultExamList extends  RecyclerView.Adapter<AdapterResultExamList.MyViewHolder> {

    private Activity activity;
    /**
     * Replaced by reference in addAll; empty until then, so no rows are drawn.
     */
    private List<GetExamlist.Exam> PaperList = new ArrayList<>();
    Animation animFadein;
    private LayoutInflater layoutInflater;
    private String product_id;
    public AdapterResultExamList(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<GetExamlist.Exam> data) {
        PaperList = data;
        this.notifyDataSetChanged();
    }
    @Override
    public AdapterResultExamList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_result_exam_list, parent, false);
        return new AdapterResultExamList.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final AdapterResultExamList.MyViewHolder holder, final int position) {
           holder.tv_exam_name.setText(PaperList.get(position).examName);
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_exam_name);
        holder.layout_result_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                buttonClick.setDuration(300);
                holder.layout_result_exam.setAlpha(1.0f);
                holder.layout_result_exam.startAnimation(buttonClick);
                // These static fields are overwritten on each tap and stay set for the rest of the
                // process, visible to any later reader.
                Constants.ExamCode=String.valueOf(PaperList.get(position).examCode);
                Constants.Examtitle=String.valueOf(PaperList.get(position).title);
                Constants.examName=String.valueOf(PaperList.get(position).examName);
                Common.setPreferenceString(activity, "examCode", ""+PaperList.get(position).examCode);
                Intent in = new Intent(activity, ResultInStudentList.class);
                // examCode is put with its own type, unlike the String.valueOf copies above, so
                // the receiver must read it with the getter for that type.
                in.putExtra("examCode",PaperList.get(position).examCode);
                in.putExtra("title",PaperList.get(position).title);
                in.putExtra("examName",PaperList.get(position).examName);
                activity.startActivity(in);
            }
        });

        // Same effect as tapping the row, but the fade plays on the button instead.
        holder.tv_view_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                buttonClick.setDuration(300);
                holder.tv_view_result.setAlpha(1.0f);
                holder.tv_view_result.startAnimation(buttonClick);
                Constants.ExamCode=String.valueOf(PaperList.get(position).examCode);
                Constants.Examtitle=String.valueOf(PaperList.get(position).title);
                Constants.examName=String.valueOf(PaperList.get(position).examName);
                Common.setPreferenceString(activity, "examCode", ""+PaperList.get(position).examCode);
                Intent in = new Intent(activity, ResultInStudentList.class);
                in.putExtra("examCode",PaperList.get(position).examCode);
                in.putExtra("title",PaperList.get(position).title);
                in.putExtra("examName",PaperList.get(position).examName);
                activity.startActivity(in);

            }
        });



    }
    @Override
    public int getItemCount() {return PaperList.size();}
    /**
     * Looks up the row container and both text views once per inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_view_result,tv_exam_name;
        LinearLayout layout_result_exam;
        public MyViewHolder(View view) {
            super(view);
            layout_result_exam = (LinearLayout) view.findViewById(R.id.layout_result_exam);
            tv_view_result = (TextView) view.findViewById(R.id.tv_view_result);
            tv_exam_name = (TextView) view.findViewById(R.id.tv_exam_name);

        }
    }

}
