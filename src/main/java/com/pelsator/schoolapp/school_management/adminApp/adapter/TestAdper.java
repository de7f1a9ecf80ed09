/*
 * Fills a RecyclerView with 50 unbound rows of item_std_list, each showing the layout exactly as
 * inflated.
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

public class TestAdper extends RecyclerView.Adapter<TestAdper.MyViewHolder> {
    private Activity activity;
    private LayoutInflater layoutInflater;
    private List<String> PaperList = new ArrayList<>();
    private String product_id;
    Animation animFadein;

    public TestAdper(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
        // The 50 empty strings only set the item count; their contents are never read.
        for (int i = 0; i < 50; i++) {
            PaperList.add("");
        }

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
