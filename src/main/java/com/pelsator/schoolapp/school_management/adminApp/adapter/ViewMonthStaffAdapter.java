/*
 * Supplies a RecyclerView with a fixed run of rows inflated from item_view_mony. The constructor
 * seeds the backing list with 30 empty strings, so getItemCount reports 30 rows before any data
 * exists, and onBindViewHolder leaves every row exactly as inflated.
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

import java.util.ArrayList;
import java.util.List;

public class ViewMonthStaffAdapter extends RecyclerView.Adapter<ViewMonthStaffAdapter.MyViewHolder> {

    /**
     * Only its size is ever read; each entry is an empty string, so the count alone decides how
     * many rows appear.
     */
    private List<String> PaperList = new ArrayList<>();
    private Activity activity;
    private String product_id;
    private ProgressDialog pDialog;
    private LayoutInflater layoutInflater;
    Animation animFadein;

    public ViewMonthStaffAdapter(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
        // Placeholder rows
        for (int i = 0; i < 30; i++) {
            PaperList.add("");
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_mony, parent, false);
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
