/*
 * Lists one student's per-subject results, each row showing its position, the subject name in a
 * custom font, total and obtained theory marks, and the grade. Obtained marks turn red when they
 * are at or below the subject's minimum. Tapping a row shows the subject name in a toast. The
 * hosting activity must be a BaseActivity, because the font call casts it.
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

public class AdapterExamSubjectListFasa extends RecyclerView.Adapter<AdapterExamSubjectListFasa.MyViewHolder> {

    private List<ModelSetGetResult.Result> PaperList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Activity activity;
    private String product_id;
    Animation animFadein;
    private ProgressDialog pDialog;

    public AdapterExamSubjectListFasa(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<ModelSetGetResult.Result> moviesList) {
        this.PaperList = moviesList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_fasa, parent, false);
        return new MyViewHolder(itemView);
    }
    /**
     * These are scratch values overwritten on every bind: max holds the obtained marks, and min
     * holds the minimum.
     */
    int min=0,max=0;
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Row numbers are 1-based; position 0 shows "1".
        holder.tv_no.setText("" + (position + 1));
        holder.tv_subject.setText(PaperList.get(position).subName);
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_subject);
        holder.tv_mahtam.setText(String.valueOf(PaperList.get(position).totalTh));
        holder.tv_melvel.setText(String.valueOf(PaperList.get(position).obtainedTh));
        holder.layout_scrll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(activity, "" + PaperList.get(position).subName, Toast.LENGTH_SHORT).show();
            }
        });
        max=PaperList.get(position).obtainedTh;
        min=PaperList.get(position).minTh;
        // Equal values count as low. For example, with minTh 35, an obtainedTh of 35 shows red and
        // 36 keeps the default colour.
        if (min >=max){
            holder.tv_melvel.setTextColor(Color.parseColor("#E53935"));
        } else {
            // A recycled holder may still be red from an earlier row, so the colour saved from the
            // layout is set back explicitly.
            holder.tv_melvel.setTextColor(holder.melvelColors);
        }
        // An empty grade is shown as "-".
        if (PaperList.get(position).subGrade.equals("")){
            holder.tv_grad.setText("-");
        }else {
            holder.tv_grad.setText(PaperList.get(position).subGrade);
        }
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_no, tv_subject, tv_mahtam, tv_melvel, tv_grad;
        LinearLayout layout_scrll;
        ColorStateList melvelColors;

        public MyViewHolder(View view) {
            super(view);
            tv_no = (TextView) view.findViewById(R.id.tv_no);
            tv_subject = (TextView) view.findViewById(R.id.tv_subject);
            tv_mahtam = (TextView) view.findViewById(R.id.tv_mahtam);
            tv_melvel = (TextView) view.findViewById(R.id.tv_melvel);
            // Saved before any bind changes it, so this is the layout's own colour for the
            // obtained marks.
            melvelColors = tv_melvel.getTextColors();
            tv_grad = (TextView) view.findViewById(R.id.tv_grad);
            layout_scrll = (LinearLayout) view.findViewById(R.id.layout_scrll);

        }
    }
}
