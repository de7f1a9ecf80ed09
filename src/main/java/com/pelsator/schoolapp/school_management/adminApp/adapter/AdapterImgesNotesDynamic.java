/*
 * Shows notice images in the same way as the fixed-path notice adapter, except that each item's
 * image field already holds the full address, so Glide and the zoom screen use it as given. Rows
 * come in through addAll, which replaces the list and redraws all rows. Each row shows a name, a
 * date and a thumbnail, and a tap on its card opens ZoomImages.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
import com.pelsator.schoolapp.school_management.adminApp.model.GetimageDynamic;

import java.util.ArrayList;
import java.util.List;

public class AdapterImgesNotesDynamic extends RecyclerView.Adapter<AdapterImgesNotesDynamic.MyViewHolder> {

    /**
     * Empty until addAll runs, so the list shows no rows at first; a null list passed to addAll
     * would make getItemCount fail.
     */
    private List<GetimageDynamic.DisplayList> PaperList = new ArrayList<>() ;
    private String product_id;
    Animation animFadein;
    private ProgressDialog pDialog;
    private Activity activity;
    private LayoutInflater layoutInflater;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtPdfdate,txtPdf;
        ImageView imgPdf;
        CardView card_view;
        public MyViewHolder(View view) {
            super(view);
            txtPdfdate = (TextView) view.findViewById(R.id.txtPdfdate);
            txtPdf = (TextView) view.findViewById(R.id.txtPdf);
            card_view= (CardView) view.findViewById(R.id.card_view);
            imgPdf = (ImageView) view.findViewById(R.id.imgPdf);
        }
    }

    public AdapterImgesNotesDynamic(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Replaces rather than appends: the adapter holds the caller's list object, and
     * notifyDataSetChanged rebinds every visible row.
     */
    public void addAll(List<GetimageDynamic.DisplayList> PaperList) {
        this.PaperList=PaperList;
        notifyDataSetChanged();
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item_imh layout as the other notice adapter, so the four view ids in
        // MyViewHolder must exist there.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imh, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txtPdf.setText(PaperList.get(position).name);
        holder.txtPdfdate.setText(PaperList.get(position).date);
        String imgename=PaperList.get(position).image;
        // The image value goes to Glide unchanged, so it must be a loadable address or path; the
        // loading drawable fills the view until the image arrives.
        Glide
                .with(activity)
                .load(imgename)
                .placeholder(R.drawable.loading)
                .into(holder.imgPdf);
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the same unchanged image value under the "image" extra, so ZoomImages
                // receives exactly what the thumbnail loaded.
                String imgename=PaperList.get(position).image;
                Intent activityChangeIntent0 = new Intent(activity, ZoomImages.class);
                activityChangeIntent0.putExtra("image", imgename);
                activity.startActivity(activityChangeIntent0);
            }
        });

    }



    @Override
    public int getItemCount() {
        return PaperList.size();
    }
}
