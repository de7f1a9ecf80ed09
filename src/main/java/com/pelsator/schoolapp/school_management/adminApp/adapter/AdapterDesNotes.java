/*
 * Shows a list of notes, each as a card with its date and name, and opens a dialog with the note's
 * name and description when a card is tapped. The activity calls addAll to supply the rows.
 * RecyclerView then calls onCreateViewHolder to inflate each card and onBindViewHolder to fill it
 * and attach the tap listener. Each tap builds a fresh AlertDialog and stores it in the
 * alertDialog field, which the dialog's OK button reads to close it.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ModelDesNotesGetSet;

import java.util.ArrayList;
import java.util.List;

public class AdapterDesNotes extends RecyclerView.Adapter<AdapterDesNotes.MyViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 until addAll runs; addAll then swaps in
     * the caller's list object itself.
     */
    private List<ModelDesNotesGetSet.SNotice> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    Animation animFadein;
    private String product_id;
    private ProgressDialog pDialog;
    /**
     * Holds the dialog most recently opened by a card tap; the OK button listener reads it when
     * clicked.
     */
    AlertDialog alertDialog;

    public AdapterDesNotes(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);

    }

    /**
     * Replaces the whole list and rebinds every row; passing null would make getItemCount throw a
     * NullPointerException.
     */
    public void addAll(List<ModelDesNotesGetSet.SNotice> feedModels) {
        this.PaperList = feedModels;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the card the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_des_notessss, parent, false);
        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtPdfdate, txtPdf;

        CardView card_view;


        public MyViewHolder(View itemView) {
            super(itemView);
            txtPdfdate = (TextView) itemView.findViewById(R.id.txtPdfdate);
            txtPdf = (TextView) itemView.findViewById(R.id.txtPdf);
            card_view = (CardView) itemView.findViewById(R.id.card_view);


        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Date and name are shown as plain text in the row; HTML is only rendered in the tap
        // dialog.
        holder.txtPdfdate.setText(PaperList.get(position).date);
        holder.txtPdf.setText(PaperList.get(position).name);
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and description are read from the list at tap time, using the position this
                // row was bound with.
                String name = PaperList.get(position).name;
                String description = PaperList.get(position).description;

                // Null root because the view gets its parent only when the dialog sets it as
                // content.
                View dialogview = LayoutInflater.from(activity).inflate(R.layout.item_dialog, null);

                final TextView tv_titel = (TextView) dialogview.findViewById(R.id.tv_titel);
                final TextView tv_ok = (TextView) dialogview.findViewById(R.id.tv_ok);
                final TextView tv_des = (TextView) dialogview.findViewById(R.id.tv_des);


                // Html.fromHtml turns markup in the name and description into styled text, so tags
                // are not shown literally.
                tv_titel.setText(Html.fromHtml(name));
                tv_des.setText(Html.fromHtml(description));


                // The listener can refer to alertDialog before the dialog exists because it only
                // runs on a click, after create has assigned the field below.
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {

                        alertDialog.dismiss();
                    }
                });


                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(dialogview);
                alertDialog = builder.create();

                alertDialog.show();

                // After this, tapping outside the dialog closes it as well as the OK button.
                alertDialog.setCanceledOnTouchOutside(true);

            }
        });

    }

    @Override
    public int getItemCount() {

        return PaperList.size();
    }
}
