/*
 * Shows a list of notice images in a RecyclerView. Each row gets a name, a date and a thumbnail
 * that Glide loads from a server path built from URLs.Domain and the item's image file name.
 * Tapping a row's card opens ZoomImages with the same full URL. The caller supplies rows through
 * addAll, which replaces the whole list and redraws every row.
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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ModelImgesNotesGetSet;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.util.ArrayList;
import java.util.List;

public class AdapterImgesNotes extends RecyclerView.Adapter<AdapterImgesNotes.MyViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before addAll is called; addAll must not be given
     * null, since getItemCount reads the list's size.
     */
    private List<ModelImgesNotesGetSet.SNotice> PaperList = new ArrayList<>() ;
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

    public AdapterImgesNotes( Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the given list object itself rather than a copy, so it replaces any earlier rows
     * instead of appending to them.
     */
    public void addAll(List<ModelImgesNotesGetSet.SNotice> PaperList) {
        this.PaperList=PaperList;
        notifyDataSetChanged();
    }

    /**
     * Inflates item_imh for each new row holder; the view ids looked up in MyViewHolder must exist
     * in that layout.
     */
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imh, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txtPdf.setText(PaperList.get(position).name);
        holder.txtPdfdate.setText(PaperList.get(position).date);
        String imgename=PaperList.get(position).image;
        Glide
                .with(activity)
                .load("http://"+ URLs.Domain+"/Schools/"+URLs.Domain+ "/"+"S_Notice"+"/"+imgename)
                .placeholder(R.drawable.lodaing)
                .into(holder.imgPdf);
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rebuilds the thumbnail URL from the item at the bound position, so the zoom
                // screen gets the full address under the "image" extra.
                String imgename="http://"+ URLs.Domain+"/Schools/"+URLs.Domain+ "/"+"S_Notice"+"/"+PaperList.get(position).image;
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
