/*
 * Lists complaints by title and date. Tapping a row opens an `AlertDialog` that shows that
 * complaint's title and description rendered from HTML, with an OK view that closes it. The
 * `Name`, `Des` and `abstudent` fields are shared by all rows and are overwritten on each tap.
 * `addAll` replaces the list and refreshes every row.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetComplantBox;

import java.util.ArrayList;
import java.util.List;

public class AdapterComplaintBox extends RecyclerView.Adapter<AdapterComplaintBox.MyViewHolder> {
    private LayoutInflater layoutInflater;
    Animation animFadein;
    private ProgressDialog pDialog;
    private String product_id;
    private List<GetComplantBox> PaperList = new ArrayList<>();
    /**
     * Holds the most recently opened dialog; the OK handler dismisses whatever this field refers
     * to when tapped.
     */
    AlertDialog abstudent;
    String Name="", Des="";
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_event_nane,tv_date;
        LinearLayout layout_today_events;

        public MyViewHolder(View view) {
            super(view);
            tv_event_nane = view.findViewById(R.id.tv_event_nane);
            tv_date = view.findViewById(R.id.tv_date);
            layout_today_events = view.findViewById(R.id.layout_today_events);
        }

    }

    private Activity activity;

    public AdapterComplaintBox(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<GetComplantBox> PaperList) {
        this.PaperList=PaperList;


        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_complaints, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tv_event_nane.setText(PaperList.get(position).title);
        holder.tv_date.setText(PaperList.get(position).date);

        holder.layout_today_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are copied into the shared fields at tap time from the row's current list
                // entry, not at bind time.
                Name = PaperList.get(position).title;
                Des = PaperList.get(position).description;
                LayoutInflater inflater = LayoutInflater.from(activity);
                // Inflated with no parent because the dialog builder supplies the container
                // through `setView`.
                final View dialogView = inflater.inflate(R.layout.item_dialog, null);
                final TextView tv_titel = dialogView.findViewById(R.id.tv_titel);
                final TextView tv_ok = dialogView.findViewById(R.id.tv_ok);
                final TextView tv_des = dialogView.findViewById(R.id.tv_des);
                tv_titel.setText(Html.fromHtml(Name));
                tv_des.setText(Html.fromHtml(Des));
                // This listener can only fire after `show()`, by which time `abstudent` has been
                // assigned the dialog built below.
                tv_ok.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        abstudent.dismiss();
                    }
                });

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(dialogView);
                abstudent = builder.create();
                abstudent.show();
                // Besides OK, touching outside the dialog also cancels it.
                abstudent.setCanceledOnTouchOutside(true);


            }
        });

    }


    @Override
    public int getItemCount() {
        return PaperList.size();
    }

}
