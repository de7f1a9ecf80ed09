/*
 * Shows a RecyclerView list of GetYear.DisplayList entries, one item_year_display row each. The
 * list starts empty, so nothing is shown until addAll hands over the data; addAll then swaps in
 * the new list and asks RecyclerView to rebuild every row.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.model.GetYear;

import java.util.ArrayList;
import java.util.List;

public class YearDisplayAdapter extends RecyclerView.Adapter<YearDisplayAdapter.MyViewHolder> {

    private List<GetYear.DisplayList> PaperList = new ArrayList<>();
    private Activity activity;
    private String product_id;
    private ProgressDialog pDialog;
    private LayoutInflater layoutInflater;
    Animation animFadein;

    public YearDisplayAdapter(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list show
     * up on the next rebind; a null argument would make getItemCount fail when it calls size().
     */
    public void addAll(List<GetYear.DisplayList> PaperList) {

        this.PaperList = PaperList;
        // Redraws all rows, since no narrower range of changed positions is known here.
        notifyDataSetChanged();
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_year_display, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return PaperList.size();
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        public MyViewHolder(View view) {
            super(view);

        }
    }


}
