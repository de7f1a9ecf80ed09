/*
 * Shows school result entries as RecyclerView rows: each row fills five text views from the
 * entry's title, std, year, per and medium fields and loads a thumbnail with Picasso. Tapping a
 * row opens ZoomImages with the full image URL. The caller supplies data through addAll, and until
 * then the list is empty and no rows appear. The thumbnail URL and the zoom URL are both built
 * from the "Domain" preference, read again on every bind, so a changed preference shows up on the
 * next bind.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ModelResultGetSet;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class AdapterResultList extends RecyclerView.Adapter<AdapterResultList.MyViewHolder> {

    /**
     * Finds each row view once per inflated row, so binding sets text and images without looking
     * the views up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_std,tv_yer,tv_per,tv_m;
        ImageView img_static;
        LinearLayout layout;
        public MyViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_std = (TextView) view.findViewById(R.id.tv_std);
            tv_yer = (TextView) view.findViewById(R.id.tv_yer);
            tv_per = (TextView) view.findViewById(R.id.tv_per);
            tv_m = (TextView) view.findViewById(R.id.tv_m);
            img_static = (ImageView) view.findViewById(R.id.img_static);
            layout = (LinearLayout) view.findViewById(R.id.layout);
        }
    }
    private List<ModelResultGetSet.GetSchoolResult> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    private ProgressDialog pDialog;
    private String product_id;
    Animation animFadein;


    public AdapterResultList(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }
    /**
     * Keeps the caller's list object itself rather than copying it, so later edits to that list
     * appear on the next redraw; notifyDataSetChanged rebinds every visible row.
     */
    public void addAll(List<ModelResultGetSet.GetSchoolResult> mList)
    {
        PaperList = mList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_school_result, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final String Domain = Common.getPreferenceString(activity, "Domain", "");

        holder.tv_title.setText(PaperList.get(position).title);
        holder.tv_std.setText(PaperList.get(position).std);
        holder.tv_yer.setText(PaperList.get(position).year);
        holder.tv_per.setText(PaperList.get(position).per);
        holder.tv_m.setText(PaperList.get(position).medium);


        // The placeholder shows in the ImageView while Picasso fetches the image.
        Picasso.with(activity).load("http://"+Domain+"/Schools/"+Domain+"/Resultinfo/"+PaperList.get(position).image)
                .placeholder(R.drawable.saraswati_512)
                .into(holder.img_static);


        // Builds the same URL the thumbnail used and sends it as the "image" extra; position is
        // the value captured when this row was bound.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String img =  "http://"+Domain+"/Schools/"+Domain+"/Resultinfo/"+PaperList.get(position).image;
                Intent intent = new Intent(activity, ZoomImages.class);
                intent.putExtra("image",img);
                activity.startActivity(intent);
            }
        });



    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }


}
