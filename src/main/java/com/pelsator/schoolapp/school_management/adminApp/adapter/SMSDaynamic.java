/*
 * Lists picked contacts, each row showing a name from Constants.SelectNameContct and a mobile
 * number from Constants.SelectMobileContact at the same index. PaperList holds one empty string
 * per mobile number present when the adapter is built, and serves only as the item count.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class SMSDaynamic extends RecyclerView.Adapter<SMSDaynamic.MyViewHolder> {
    private Activity activity;
    private List<String> PaperList = new ArrayList<>();
    private List<Boolean> isclick = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private String product_id;
    Animation animFadein;


    public SMSDaynamic(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
        // The count is fixed here; numbers added to Constants.SelectMobileContact later are not
        // shown unless a new adapter is built.
        for (int i = 0; i < Constants.SelectMobileContact.size(); i++) {
            PaperList.add("");
        }

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_class_name , tv_mobile ;


        public MyViewHolder(final View itemView) {
            super(itemView);

            tv_class_name = itemView.findViewById(R.id.tv_class_name);
            tv_mobile = itemView.findViewById(R.id.tv_mobile);
        }
    }


    @Override
    public SMSDaynamic.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dymanic_sms, parent, false);
        return new SMSDaynamic.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // Both shared lists are read by position, so SelectNameContct needs at least as many
        // entries as SelectMobileContact had at construction.
        holder.tv_class_name.setText(Constants.SelectNameContct.get(position));
        holder.tv_mobile.setText(Constants.SelectMobileContact.get(position));


    }


    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Returns the position as the view type, so each row gets its own view holder and none is
     * reused for another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
