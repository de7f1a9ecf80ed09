/*
 * Shows a fixed run of 50 identical staff rows from staf_list_item, and each row opens
 * ViewAttadanceStaff when tapped. The backing list holds only empty strings, so it sets the row
 * count and nothing else; no row content is bound from it.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.ViewAttadanceStaff;

import java.util.ArrayList;
import java.util.List;

public class StaffListAdapter extends RecyclerView.Adapter<StaffListAdapter.MyViewHolder> {

    Animation animFadein;


    private ProgressDialog pDialog;
    private List<String> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;

    public StaffListAdapter(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
        // Fifty placeholders make getItemCount return 50, so this loop bound alone decides how
        // many rows appear.
        for (int i = 0; i < 50; i++) {

            PaperList.add("");

        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout_des_notice;


        public MyViewHolder(View view) {
            super(view);
            layout_des_notice = (LinearLayout) view.findViewById(R.id.layout_des_notice);

        }


    }


    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.staf_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Every row gets the same listener, so a tap launches the same screen with the same extra
        // whatever position was tapped; the position is not passed on.
        holder.layout_des_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ViewAttadanceStaff.class);
                // Stored as a String extra under the key pin, with the value exactly as written
                // here.
                intent.putExtra("pin", "ture");
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }


}
