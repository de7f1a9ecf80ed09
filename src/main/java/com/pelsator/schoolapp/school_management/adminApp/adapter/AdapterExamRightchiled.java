/*
 * Lists the exam names from ExamRightsSet.Exam entries and hides a row's inner layout when its
 * name is empty. addAll replaces the list and refreshes every row.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ExamRightsSet;

import java.util.ArrayList;
import java.util.List;

public class AdapterExamRightchiled extends RecyclerView.Adapter<AdapterExamRightchiled.MyViewHolder> {

    private Activity activity;
    private LayoutInflater layoutInflater;
    Animation animFadein;
    private List<ExamRightsSet.Exam > PaperList = new ArrayList<>();
    private String product_id;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_exam_name;
        LinearLayout tv_sub_master;

        public MyViewHolder(View view) {
            super(view);
            tv_exam_name=(TextView) view.findViewById(R.id.tv_exam_name);
            tv_sub_master=(LinearLayout)view.findViewById(R.id.tv_sub_master);

        }
    }

    public AdapterExamRightchiled(Activity activity) {
        this.activity = activity;
        this.layoutInflater  = LayoutInflater.from(activity);
    }


    /**
     * Keeps the given list itself instead of a copy, and notifyDataSetChanged redraws the rows
     * against it.
     */
    public void addAll(List<ExamRightsSet.Exam> list) {
        PaperList = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_examrightin, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tv_exam_name.setText(PaperList.get(position).examName);
        // Calling equals on examName needs a non-null name, or the bind throws. An empty name
        // hides tv_sub_master. The else branch is needed because a recycled holder may have been
        // hidden for an earlier row with an empty name.
        if(PaperList.get(position).examName.equals("")){
            holder.tv_sub_master.setVisibility(View.GONE);
        }
        else{
            holder.tv_sub_master.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Counts every entry, including those with empty names, so hidden rows still take a
        // position.
        return PaperList.size();
    }

}
