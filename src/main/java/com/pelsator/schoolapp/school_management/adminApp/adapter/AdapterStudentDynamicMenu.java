/*
 * Binds a list of dynamic menu entries to cards in a RecyclerView and routes taps on them. A
 * caller hands the entries over through addAll, which swaps the backing list and redraws. Each row
 * then shows its text and is shown or hidden by its visibility flag. Tapping a visible row either
 * opens the entry's URL in an external viewer or starts DaynamicMenuList, passing the entry's text
 * and three API strings along with the class and division held in the shared Constants fields.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.DaynamicMenuList;
import com.pelsator.schoolapp.school_management.adminApp.model.GetDymnamicMenu;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AdapterStudentDynamicMenu extends RecyclerView.Adapter<AdapterStudentDynamicMenu.MyViewHolder> {
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    private ProgressDialog pDialog;
    Animation animFadein;
    /**
     * Starts empty so getItemCount returns zero until addAll is called.
     */
    private List<GetDymnamicMenu.DisplayList> PaperList = new ArrayList<>();

    public AdapterStudentDynamicMenu(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps a reference to the caller's list rather than copying it, then redraws every row.
     */
    public void addAll(List<GetDymnamicMenu.DisplayList> paperList) {
        this.PaperList = paperList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dymanicmenu, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        holder.tv_mneu_name.setText(PaperList.get(position).menuText);

        // Only the exact string "1" shows the row; any other value sets both the card and its tap
        // target to GONE so they take no space.
        if (PaperList.get(position).Isvisible.equals("1")){
            holder.card_notes.setVisibility(View.VISIBLE);
            holder.img_notes.setVisibility(View.VISIBLE);
        }else{
            holder.card_notes.setVisibility(View.GONE);
            holder.img_notes.setVisibility(View.GONE);
        }

        // The listener reads the entry at the position captured when the row was bound;
        // notifyDataSetChanged in addAll rebinds rows, so new listeners replace these.
        holder.img_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Custom menu items open their URL in a browser; others open the dynamic menu list
                if (PaperList.get(position).iscustom.equals("1")) {
                    // A custom entry with a null or empty URL gets a toast instead of an intent.
                    if (PaperList.get(position).url != null && !PaperList.get(position).url.equals("")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(PaperList.get(position).url));
                        activity.startActivity(i);
                    } else {
                        Toast.makeText(activity, "URL Not Found...!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(activity, DaynamicMenuList.class);
                    // StandardID and Division are read from Constants at tap time, not bind time,
                    // so they must already hold the current class and division when the user taps.
                    intent.putExtra("StandardID", Constants.StandardID);
                    intent.putExtra("Division", Constants.Division);
                    intent.putExtra("MenuText", PaperList.get(position).menuText);
                    intent.putExtra("Api1", PaperList.get(position).api1);
                    intent.putExtra("Api2", PaperList.get(position).api2);
                    intent.putExtra("Api3", PaperList.get(position).api3);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Looks up the three views once per inflated row so binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_mneu_name;
        RelativeLayout img_notes;
        CardView card_notes;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_mneu_name = (TextView) itemView.findViewById(R.id.tv_mneu_name);
            img_notes = (RelativeLayout) itemView.findViewById(R.id.img_notes);
            card_notes = (CardView) itemView.findViewById(R.id.card_notes);
        }
    }
}
