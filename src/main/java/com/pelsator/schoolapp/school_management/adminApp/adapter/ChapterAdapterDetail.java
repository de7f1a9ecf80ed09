/*
 * Read-only version of the chapter list: it binds each chapter's title, weightage, standard and
 * division, completion and pending percentages and a pie chart into item_cj rows, with no seek
 * bar, buttons or network calls. The caller fills it through addAll(), which replaces the list and
 * redraws all rows.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.model.GetChapters;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class ChapterAdapterDetail extends RecyclerView.Adapter<ChapterAdapterDetail.MyViewHolder> {
    private Activity activity;
    private LayoutInflater layoutInflater;
    private List<GetChapters.StandardDetail> PaperList = new ArrayList<>();
    Animation animFadein;
    AlertDialog abstudent;
    String Name = "";
    String Des = "";
    private ProgressDialog pDialog;

    private String product_id;

    public ChapterAdapterDetail(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Stores the caller's list itself rather than a copy of it and redraws every row; before the
     * first call the list is empty and no rows appear.
     */
    public void addAll(List<GetChapters.StandardDetail> PaperList) {
        this.PaperList = PaperList;
        this.notifyDataSetChanged();
    }

    @Override
    public ChapterAdapterDetail.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cj, parent, false);
        ChapterAdapterDetail.MyViewHolder viewHolder = new ChapterAdapterDetail.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ChapterAdapterDetail.MyViewHolder holder, final int position) {
        holder.tv_name.setText(String.valueOf(PaperList.get(position).title));
        holder.tv_w.setText(String.valueOf(PaperList.get(position).moduleWeightage));
        holder.tv_c.setText(String.valueOf(PaperList.get(position).complitionChapter + "%"));
        holder.tv_pending.setText(String.valueOf(PaperList.get(position).remainComplition + "%"));
        // For example stdName "8" and divID "B" give "STD: (8-B)".
        holder.tv_std.setText("STD: (" + String.valueOf(PaperList.get(position).stdName + "-" + String.valueOf(PaperList.get(position).divID + ")")));

        // A percentage that is not a plain integer string throws NumberFormatException during
        // binding.
        int p1 = Integer.parseInt(String.valueOf(PaperList.get(position).remainComplition));
        int p2 = Integer.parseInt(String.valueOf(PaperList.get(position).complitionChapter));

        // Labels here have no percent sign. Completion 100 draws one green "Complte=100" slice and
        // pending 100 one red "Pending=100" slice; otherwise, e.g. pending 30 and completion 70,
        // both "P=30" and "C=70" are drawn.
        List pieData = new ArrayList<>();
        if (p2 == 100) {
            pieData.add(new SliceValue(p2, Color.GREEN).setLabel("Complte=" + p2));
        } else if (p1 == 100){
            pieData.add(new SliceValue(p1, Color.RED).setLabel("Pending=" + p1));
        }else{
            pieData.add(new SliceValue(p1, Color.RED).setLabel("P=" + p1));
            pieData.add(new SliceValue(p2, Color.GREEN).setLabel("C=" + p2));
        }

        PieChartData pieChartData = new PieChartData(pieData);
        pieChartData
                .setHasLabels(true).setValueLabelTextSize(8);

        holder.pieChartView.setPieChartData(pieChartData);

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Caches the row's five text views and chart once per inflated layout so binding does not
     * repeat the lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_std, tv_w, tv_c,tv_pending;
        PieChartView pieChartView;
        public MyViewHolder(View view) {
            super(view);

            pieChartView = (PieChartView)view.findViewById(R.id.chart);

            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_std = (TextView) view.findViewById(R.id.tv_std);
            tv_w = (TextView) view.findViewById(R.id.tv_w);
            tv_c = (TextView) view.findViewById(R.id.tv_c);
            tv_pending = (TextView) view.findViewById(R.id.tv_pending);
        }
    }
}
