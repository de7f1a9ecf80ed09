/*
 * Shows a list of notes, each as a card with its date and name, and opens a MaterialDialog for the
 * tapped note. The activity supplies rows through addAll, which replaces the list and refreshes
 * the view. On each tap the dialog is titled with the note's name, and the description is rendered
 * as HTML in a WebView inside the dialog's custom layout.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.model.DesNotesDaynamic;

import java.util.ArrayList;
import java.util.List;

public class AdapterDesNotesDaynamic extends RecyclerView.Adapter<AdapterDesNotesDaynamic.MyViewHolder> {

    /**
     * Empty until addAll runs, so the list shows no rows before the first call; addAll keeps the
     * caller's list object rather than copying it.
     */
    private List<DesNotesDaynamic.DisplayList> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    Animation animFadein;
    private String product_id;
    private ProgressDialog pDialog;


    public AdapterDesNotesDaynamic(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);

    }

    /**
     * Replaces the entire list and redraws all rows; null here would make getItemCount throw.
     */
    public void addAll(List<DesNotesDaynamic.DisplayList> feedModels) {
        this.PaperList = feedModels;
        notifyDataSetChanged();
    }

    @Override
    public AdapterDesNotesDaynamic.MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_des_notessss, parent, false);
        return new AdapterDesNotesDaynamic.MyViewHolder(view);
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
    public void onBindViewHolder(final AdapterDesNotesDaynamic.MyViewHolder holder, final int position) {
        // Row text is plain; only the dialog renders the description as HTML.
        holder.txtPdfdate.setText(PaperList.get(position).date);
        holder.txtPdf.setText(PaperList.get(position).name);
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read when the card is tapped, from the list entry at the position
                // this row was bound with.
                String name = PaperList.get(position).name;
                String description = PaperList.get(position).description;
                // customView with true wraps the layout in a scroll view, so long content scrolls;
                // show builds and displays the dialog in one step.
                MaterialDialog materialDialog = new MaterialDialog.Builder(activity)
                        .title(name)
                        .customView(R.layout.today_event_dialog, true)
                        .positiveText(R.string.agree)

                        .show();
                // The custom view exists only once the dialog is built, so the WebView is looked
                // up after show.
                View view1 = materialDialog.getCustomView();
                WebView web_discrip = (WebView) view1.findViewById(R.id.web_discrip);
                // Loads the description as a whole HTML page in UTF-8 with no base URL. Unlike
                // Html.fromHtml in a TextView, this lets the WebView lay out full markup such as
                // tables.
                web_discrip.loadDataWithBaseURL(null,description,"text/html","utf-8",null);


            }
        });

    }

    @Override
    public int getItemCount() {

        return PaperList.size();
    }
}
