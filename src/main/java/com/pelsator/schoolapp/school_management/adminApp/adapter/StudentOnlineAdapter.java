/*
 * Shows 250 rows inflated from item_online_student with nothing bound to them, so every row
 * displays the layout exactly as defined. The row count comes only from the placeholder list
 * filled in the constructor.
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

public class StudentOnlineAdapter extends RecyclerView.Adapter<StudentOnlineAdapter.MyViewHolder> {

    Animation animFadein;


    private ProgressDialog pDialog;
    private List<String> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;

    public StudentOnlineAdapter(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
        // 250 empty strings fix getItemCount at 250; their values are never read.
        for (int i = 0; i < 250; i++) {

            PaperList.add("");

        }
    }

    /**
     * Holds no child view references, since binding sets nothing on the row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);



        }


    }


    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_student, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Binds nothing, so each row shows the layout as inflated and a recycled row needs no reset.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }


}
