/*
 * Shows a menu list whose rows come from the server, each with its text and an open button, and
 * routes a tap to the CustMenuPDFDescritionImage screen. Each row's isvisible flag decides whether
 * its layout and button are shown and, at click time, whether the tap opens the screen or shows an
 * alert telling the user to contact the administrator. The chosen row's menu text and page reach
 * the target screen through the static Constants.MenuName and Constants.PageName, not through
 * Intent extras, so that screen must read them from there. addAll replaces the list and rebinds
 * all rows.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.CustMenuPDFDescritionImage;
import com.pelsator.schoolapp.school_management.adminApp.model.DaynamicMenuAll;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class DynamicMenuAdapter extends RecyclerView.Adapter<DynamicMenuAdapter.MyViewHolder> {
    private List<DaynamicMenuAll.DisplayList> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    Animation animFadein;
    private ProgressDialog pDialog;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_mneu_name;
        public LinearLayout img_notes, lay_one;

        public MyViewHolder(View view) {
            super(view);
            tv_mneu_name = view.findViewById(R.id.tv_mneu_name);
            img_notes = view.findViewById(R.id.img_notes);
            lay_one = view.findViewById(R.id.lay_one);
        }
    }


    /**
     * The activity is used only to start screens and build dialogs, so any Activity works here.
     */
    public DynamicMenuAdapter(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<DaynamicMenuAll.DisplayList> catlist) {
        PaperList = catlist;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layoutmeny, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_mneu_name.setText(PaperList.get(position).menuText);

        // Only the exact string "1" counts as visible; any other value hides the row, and a null
        // flag throws.
        if (PaperList.get(position).isvisible.equals("1")) {
            holder.lay_one.setVisibility(View.VISIBLE);
            holder.img_notes.setVisibility(View.VISIBLE);
        } else {
            holder.lay_one.setVisibility(View.GONE);
            holder.img_notes.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, replacing the one left on a recycled holder
        // from its previous row.
        holder.img_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PaperList.get(position).isvisible.equals("1")) {

                    // The statics are set before the activity starts, so the new screen finds this
                    // row's values when it reads them.
                    Constants.MenuName = PaperList.get(position).menuText;
                    Constants.PageName = PaperList.get(position).page;
                    Intent intent = new Intent(activity, CustMenuPDFDescritionImage.class);
                    activity.startActivity(intent);

                } else {
                    // The OK button's listener is empty, so the button only closes the alert.
                    new AlertDialog.Builder(activity)
                            .setTitle("Disable")
                            .setMessage("Please contact school administrator.")

                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }
}
