/*
 * Shows four identical item_std_list rows with no data bound to them. The constructor fills the
 * list with four empty strings, and the adapter reads only the list's size.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.pelsator.schoolapp.school_management.adminApp.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterStdList extends RecyclerView.Adapter<AdapterStdList.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);

        }
    }
    private List<String> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    Animation animFadein;


    public AdapterStdList(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);

        // This loop sets the row count: getItemCount returns PaperList.size(), so changing the
        // bound from 4 changes how many rows appear.
        for (int i= 0; i<4; i++)
        {
            PaperList.add("");
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_std_list, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Binds nothing, so each row shows its layout exactly as inflated.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {





    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }


}
