/*
 * Shows circular entries as cards and lets the user tick each row in a three-state selection that
 * is kept in the shared `Constants.selectstudentListId`. Each card shows name, date, HTML-rendered
 * title and description, an optional image loaded with Picasso and an optional PDF link opened
 * through an `ACTION_VIEW` intent. `addAll` must supply the list before any row can bind; until
 * then the item count is zero. Per-position `isclick` flags record which rows the user has tapped.
 * A tapped row's icons stop following the global `Constants.CheckClikOption` mode and keep the
 * state set by the click handlers.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.model.GetCircular;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AdapterCircular extends RecyclerView.Adapter<AdapterCircular.MyViewHolder> {
    private LayoutInflater layoutInflater;
    Animation animFadein;
    private String product_id;
    AlertDialog abstudent;
    private List<GetCircular.DisplayList> PaperList = new ArrayList<>();
    /**
     * One flag per position; true once any selection icon of that row has been tapped. It is read
     * only in `onBindViewHolder` to decide whether the global mode may reset the icons.
     */
    private List<Boolean> isclick = new ArrayList<>();

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tudent_name;
        TextView et_msg, et_titel, view_pdf,tv_date;
        LinearLayout lay_cir,lay_get_baground,lay_date_pdf;
        ImageView iv_image_homework,iv_unsect,iv_select_student,iv_null_image;

        public MyViewHolder(View view) {
            super(view);
            tv_tudent_name = view.findViewById(R.id.tv_class_name);
            iv_null_image = view.findViewById(R.id.iv_null_image);
            iv_select_student = view.findViewById(R.id.iv_select_student);
            iv_unsect = view.findViewById(R.id.iv_unsect);
            et_msg = view.findViewById(R.id.et_msg);
            tv_date = view.findViewById(R.id.tv_date);
            iv_image_homework = view.findViewById(R.id.iv_image_homework);
            lay_get_baground = view.findViewById(R.id.lay_get_baground);
            et_titel = view.findViewById(R.id.et_titel);
            view_pdf = view.findViewById(R.id.view_pdf);
            lay_cir = view.findViewById(R.id.lay_cir);
            lay_date_pdf = view.findViewById(R.id.lay_date_pdf);
        }

    }

    private Activity activity;

    public AdapterCircular(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list itself rather than a copy. `add(i, false)` inserts one false flag
     * per item at indexes 0 to size-1, ahead of any flags left by an earlier call.
     */
    public void addAll(List<GetCircular.DisplayList> PaperList) {
        this.PaperList=PaperList;
        for (int i=0;i<PaperList.size();i++){
            isclick.add(i,false);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_circular, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Only untouched rows take their icons from the global mode. "Select All" shows the
        // selected icon and "All Absent" shows the `iv_unsect` icon. Any other value shows
        // `iv_null_image`. This step changes icons only and never touches `selectstudentListId`.
        if (isclick.get(position)==false){
            if (Constants.CheckClikOption.equals("Select All")){
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);
            }
            else if (Constants.CheckClikOption.equals("All Absent")){
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.GONE);
                holder.iv_unsect.setVisibility(View.VISIBLE);
            }
            else {
                holder.iv_null_image.setVisibility(View.VISIBLE);
                holder.iv_select_student.setVisibility(View.GONE);
                holder.iv_unsect.setVisibility(View.GONE);
            }

        }

        // The fields are used with `setText` and `equals` directly, so a bound entry needs
        // non-null name, description, title, image, `pDF` and date values.
        holder.tv_tudent_name.setText(PaperList.get(position).name);
        holder.et_msg.setText(Html.fromHtml(PaperList.get(position).description));
        holder.et_titel.setText(Html.fromHtml(PaperList.get(position).title));
        holder.tv_date.setText(String.valueOf(PaperList.get(position).date));

        if (PaperList.get(position).image.equals("") || PaperList.get(position).image.equals("null")){
            holder.iv_image_homework.setVisibility(View.GONE);
        }else {
            holder.iv_image_homework.setVisibility(View.VISIBLE);
            Picasso.with(activity).load(PaperList.get(position).image).placeholder(R.drawable.lodaing).into(holder.iv_image_homework);
        }
        if (PaperList.get(position).pDF.equals("")){
            holder.view_pdf.setVisibility(View.GONE);
        }else {
            holder.view_pdf.setVisibility(View.VISIBLE);
        }
        if (PaperList.get(position).description.equals("")){
            holder.et_msg.setVisibility(View.GONE);
        }else {
            holder.et_msg.setVisibility(View.VISIBLE);
        }
        // The card hides when title, description and image are all empty. An image that is the
        // text "null" counts as empty.
        if (PaperList.get(position).title.equals("") && PaperList.get(position).description.equals("") && (PaperList.get(position).image.equals("") || PaperList.get(position).image.equals("null"))){
            holder.lay_cir.setVisibility(View.GONE);
        }else {
            holder.lay_cir.setVisibility(View.VISIBLE);
        }

        // The date/PDF strip hides only when both are empty. A date with no PDF keeps the strip
        // visible, and the link inside it is hidden on its own.
        if (PaperList.get(position).pDF.equals("") && PaperList.get(position).date.equals("")){
            holder.lay_date_pdf.setVisibility(View.GONE);
        }else {
            holder.lay_date_pdf.setVisibility(View.VISIBLE);
        }

        holder.view_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored `pDF` string is parsed as a URI as-is, so whatever app handles
                // `ACTION_VIEW` for that URI opens it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse( PaperList.get(position).pDF));
                activity.startActivity(browserIntent);
            }
        });
        // Alternating row shading by index: position 0 → `dwon2`, position 3 → `bacground_color`.
        if (position%2==0){
            holder.lay_get_baground.setBackgroundResource(R.color.dwon2);
        }else {
            holder.lay_get_baground.setBackgroundResource(R.color.bacground_color);
        }

        // Click cycle: `iv_null_image` → selected (ID added), selected → `iv_unsect` (ID removed),
        // `iv_unsect` → selected (ID added again). For example, userID 42 tapped three times ends
        // with "42" in the list. Every tap sets the row's `isclick` flag.
        holder.iv_null_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);
                String ID=String.valueOf(PaperList.get(position).userID);
                Constants.selectstudentListId.add(ID);
                Log.e("listSigle",""+Constants.selectstudentListId);
            }
        });

        holder.iv_select_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.GONE);
                holder.iv_unsect.setVisibility(View.VISIBLE);
                String ID=String.valueOf(PaperList.get(position).userID);
                // `remove` on a list of strings drops only the first equal entry. If the same ID
                // was added twice, one copy remains.
                Constants.selectstudentListId.remove(ID);
                Log.e("listSigle",""+Constants.selectstudentListId);
            }
        });

        holder.iv_unsect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);
                String ID=String.valueOf(PaperList.get(position).userID);
                Constants.selectstudentListId.add(ID);
                Log.e("listSigle",""+Constants.selectstudentListId);
            }
        });
    }


    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Returning the position as the view type gives every row its own type. RecyclerView therefore
     * only rebinds a holder to the position it was created for, so icon visibility set by clicks
     * survives scrolling.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
