/*
 * Shows one attendance summary row per class and division, with the total, absent and present
 * counts. `isAtten` decides the look: "0" renders dashes in `red_500`. Any other value renders the
 * numbers in `colorPrimaryDark`. `addAll` swaps in a new list, appends a false flag per entry to
 * `isclick`, and refreshes the whole list.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetClasswiseAttdanceReport;

import java.util.ArrayList;
import java.util.List;

public class AdapterClasswiseAttadnce extends RecyclerView.Adapter<AdapterClasswiseAttadnce.MyViewHolder> {
    private LayoutInflater layoutInflater;
    Animation animFadein;
    private ProgressDialog pDialog;
    private String product_id;
    private List<GetClasswiseAttdanceReport.DisplayList> PaperList = new ArrayList<>();
    private List<Boolean> isclick = new ArrayList<>();
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_std, tv_total,tv_absebt,tv_p;
        LinearLayout layout_row;

        public MyViewHolder(View view) {
            super(view);
            tv_std = view.findViewById(R.id.tv_std);
            tv_total = view.findViewById(R.id.tv_total);
            tv_absebt = view.findViewById(R.id.tv_absebt);
            tv_p = view.findViewById(R.id.tv_p);
            layout_row = view.findViewById(R.id.layout_row);
        }

    }

    private Activity activity;

    public AdapterClasswiseAttadnce(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show up on the
     * next bind.
     */
    public void addAll(List<GetClasswiseAttdanceReport.DisplayList> PaperList) {
        this.PaperList=PaperList;
        for (int i=0;i<PaperList.size();i++){
            isclick.add(i,false);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_class_wise_attednace, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // `isAtten` is compared through `String.valueOf`, so a numeric 0 and a string "0" both
        // select the dash row. In every branch the label joins standard and division, e.g.
        // `stdName` "7" and `div` "B" give "7-B".
        if (String.valueOf(PaperList.get(position).isAtten).equals("0")){
            holder.tv_std.setText(PaperList.get(position).stdName+"-"+PaperList.get(position).div);
            holder.tv_total.setText("-");
            holder.tv_absebt.setText("-");
            holder.tv_p.setText("-");
            // All four colors are set in every branch because holders are recycled. A row that was
            // red would otherwise keep red text after being rebound to an entry with counts.
            holder.tv_std.setTextColor(activity.getResources().getColor(R.color.red_500));
            holder.tv_absebt.setTextColor(activity.getResources().getColor(R.color.red_500));
            holder.tv_p.setTextColor(activity.getResources().getColor(R.color.red_500));
            holder.tv_total.setTextColor(activity.getResources().getColor(R.color.red_500));
        }else if (String.valueOf(PaperList.get(position).isAtten).equals("1")){
            holder.tv_std.setText(PaperList.get(position).stdName+"-"+PaperList.get(position).div);
            holder.tv_total.setText(String.valueOf(PaperList.get(position).total));
            holder.tv_absebt.setText(String.valueOf(PaperList.get(position).absent));
            holder.tv_p.setText(String.valueOf(PaperList.get(position).present));
            holder.tv_std.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            holder.tv_absebt.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            holder.tv_p.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            holder.tv_total.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        }else {
            holder.tv_std.setText(PaperList.get(position).stdName+"-"+PaperList.get(position).div);
            holder.tv_total.setText(String.valueOf(PaperList.get(position).total));
            holder.tv_absebt.setText(String.valueOf(PaperList.get(position).absent));
            holder.tv_p.setText(String.valueOf(PaperList.get(position).present));
            holder.tv_std.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            holder.tv_absebt.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            holder.tv_p.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            holder.tv_total.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));

        }

    }


    @Override
    public int getItemCount() {
        return PaperList.size();
    }

}
