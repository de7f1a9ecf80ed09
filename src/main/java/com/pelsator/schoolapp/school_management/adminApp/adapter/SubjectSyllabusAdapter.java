/*
 * Lists a teacher's subjects with their syllabus progress. Each row shows the subject, class and
 * division, and three percentages: completed, remaining and not assigned. These appear both as
 * text and as a pie chart rebuilt on every bind. Moving the row's seek bar only logs its values
 * and reveals the update button. Tapping view copies the row's subject data into static Constants
 * fields and starts SyllabusDetailActivity, passing the data through those shared fields instead
 * of intent extras.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.SyllabusDetailActivity;
import com.pelsator.schoolapp.school_management.adminApp.model.GetSubList;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class SubjectSyllabusAdapter extends RecyclerView.Adapter<SubjectSyllabusAdapter.MyViewHolder> {
    private Activity activity;
    private LayoutInflater layoutInflater;
    private List<GetSubList.TeacherSubjectDetail> PaperList = new ArrayList<>();
    private String product_id;
    String Name = "";
    String Des = "";
    Animation animFadein;
    AlertDialog abstudent;
    private ProgressDialog pDialog;

    public SubjectSyllabusAdapter(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);

    }


    /**
     * Keeps the caller's list reference and rebinds all rows.
     */
    public void addAll(List<GetSubList.TeacherSubjectDetail> DataList) {
        PaperList = DataList;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_an, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The ""+String.valueOf form shows a null object field as the text "null" instead of
        // throwing.
        holder.tv_name.setText(""+String.valueOf(PaperList.get(position).subjectName));
        holder.tv_c.setText(""+String.valueOf(PaperList.get(position).complitionSyllabus));
        // For example, stdName "5" and division "A" produce "STD: (5-A)".
        holder.tv_std.setText("STD: "+"("+String.valueOf(PaperList.get(position).stdName+"-"+String.valueOf(PaperList.get(position).division)+")"));

        // The three shares are converted with Float.valueOf and also drive the chart. tv_w and
        // tv_not_ssingf show them in Float form, so 35 displays as "35.0".
        Float f = Float.valueOf(PaperList.get(position).complitionSyllabus);
        Float f1 = Float.valueOf(PaperList.get(position).Remain_Complition);
        Float f2 = Float.valueOf(PaperList.get(position).Not_Assign);
        holder.tv_w.setText(""+f1);
        holder.tv_not_ssingf.setText(""+f2);


        List<SliceValue> pieData = new ArrayList<>();
        // When one share is exactly 100 (the Float is unboxed and compared with 100.0), a single
        // slice with a long label is drawn. Otherwise three slices are drawn in the order pending,
        // completed, not assigned. For example, completed 40, remaining 35 and not assigned 25
        // give the labels "P=35.0", "C=40.0" and "Not=25.0".
        if (f == 100) {
            pieData.add(new SliceValue(f, Color.GREEN).setLabel("Complate"+f));
        } else if (f1 == 100) {
            pieData.add(new SliceValue(f1, Color.RED).setLabel("Pending"+f1));
        } else if (f2 == 100) {
            pieData.add(new SliceValue(f2, Color.BLUE).setLabel("Not Assign"+f2));
        } else {
            pieData.add(new SliceValue(f1, Color.RED).setLabel("P="+f1));
            pieData.add(new SliceValue(f, Color.GREEN).setLabel("C="+f));
            pieData.add(new SliceValue(f2, Color.BLUE).setLabel("Not="+f2));
        }

        PieChartData pieChartData = new PieChartData(pieData);
        // Turns slice labels on, with a value label text size of 8.
        pieChartData.setHasLabels(true).setValueLabelTextSize(8);
        holder.pieChartView.setPieChartData(pieChartData);


        // A fresh listener is set on every bind, replacing the one from the row this holder showed
        // before. The progress is only logged, never stored; the only visible effect is revealing
        // tv_update.
        holder.tv_seek_bar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.e("seekBar",""+seekParams.seekBar);
                Log.e("seekBar1",""+seekParams.progress);
                Log.e("seekBar2",""+seekParams.progressFloat);
                Log.e("seekBar3",""+seekParams.fromUser);
                Log.e("seekBar4",""+seekParams.thumbPosition);
                Log.e("seekBar5",""+seekParams.tickText);
                holder.tv_update.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        holder.tv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These static fields hold a single selection, so each tap overwrites the previous
                // subject's values before the detail screen starts.
                Constants.Sub_idDetal = String.valueOf(PaperList.get(position).subjectsID);
                Constants.Sub_nameDetal = String.valueOf(PaperList.get(position).subjectName);
                Constants.Compate_sub = String.valueOf(PaperList.get(position).complitionSyllabus);
                Constants.Remain_Complition = String.valueOf(PaperList.get(position).Remain_Complition);
                Constants.NotAssingSub = String.valueOf(PaperList.get(position).Not_Assign);
                Intent i = new Intent(activity, SyllabusDetailActivity.class);
                activity.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_c,tv_view,tv_std,tv_w,tv_update,tv_not_ssingf;
        IndicatorSeekBar tv_seek_bar;
        PieChartView pieChartView;

        public MyViewHolder(View itemView) {
            super(itemView);
            pieChartView = (PieChartView) itemView.findViewById(R.id.chart);
            tv_seek_bar = (IndicatorSeekBar) itemView.findViewById(R.id.tv_seek_bar);
            tv_update = (TextView) itemView.findViewById(R.id.tv_update);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_w = (TextView) itemView.findViewById(R.id.tv_w);
            tv_c = (TextView) itemView.findViewById(R.id.tv_c);
            tv_view = (TextView) itemView.findViewById(R.id.tv_view);
            tv_std = (TextView) itemView.findViewById(R.id.tv_std);
            tv_not_ssingf = (TextView) itemView.findViewById(R.id.tv_not_ssingf);
        }
    }

}
