/*
 * Shows one row per student's homework: name, roll number, GR number, date, an HTML preview and an
 * optional image, on alternating background colours. Each row has three icons of which only one is
 * visible at a time: neutral, selected and unselected. Tapping an icon moves the row to the next
 * state and adds or removes the student ID in the shared Constants.selectstudentListId. Until the
 * user taps one of a row's icons, the row's icon follows the global Constants.CheckClikOption, and
 * the isclick flags record which rows the user has set by hand. Tapping the row body opens a
 * dialog with the full homework and its image, and tapping that image opens ZoomImages.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.StudetInHomework;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AdapterPracticePaperMultistudent extends RecyclerView.Adapter<AdapterPracticePaperMultistudent.MyViewHolder> {
    /**
     * Replaced wholesale by addAll, which keeps the caller's list by reference.
     */
    private List<StudetInHomework.DisplayList> PaperList = new ArrayList<StudetInHomework.DisplayList>();
    private LayoutInflater layoutInflater;
    private Activity activity;
    /**
     * Parallel to PaperList by position. A true entry means the user set that row's icon, so the
     * bulk option no longer overrides it on rebind.
     */
    private List<Boolean> isclick = new ArrayList<>();
    Animation animFadein;
    private String product_id;
    /**
     * Holds the most recently shown detail dialog, which the OK and image listeners dismiss.
     */
    AlertDialog abstudent;
    public AdapterPracticePaperMultistudent(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }
    public void addAll(List<StudetInHomework.DisplayList> list) {
        this.PaperList = list;
        for (int i = 0; i < list.size(); i++) {

            // Each new row starts untouched, so the bulk option decides its first icon.
            isclick.add(i, false);
        }
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_paper_item_multi_stud, parent, false);
        return new MyViewHolder(view);
    }
    /**
     * A static class, so a holder keeps no reference to the adapter.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tudent_name, tv_new_roll_no, et_msg, tv_gr, tv_date;
        ImageView iv_null_image,iv_select_student,iv_unsect,iv_image_homework;
        LinearLayout lay_get_baground;
        public MyViewHolder(View itemView) {
            super(itemView);

            tv_tudent_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            iv_null_image=(ImageView)itemView.findViewById(R.id.iv_null_image);
            iv_select_student=(ImageView)itemView.findViewById(R.id.iv_select_student);
            iv_unsect=(ImageView)itemView.findViewById(R.id.iv_unsect);
            tv_new_roll_no = (TextView) itemView.findViewById(R.id.tv_new_roll_no);
            et_msg = (TextView) itemView.findViewById(R.id.et_msg);
            tv_gr = (TextView) itemView.findViewById(R.id.tv_gr);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            iv_image_homework = (ImageView) itemView.findViewById(R.id.iv_image_homework);
            lay_get_baground = (LinearLayout) itemView.findViewById(R.id.lay_get_baground);
        }
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Apply the bulk selection state only to rows the user has not toggled manually
        if (!isclick.get(position)) {
            // The match is exact and case-sensitive. Any other value falls to the neutral icon.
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
        holder.tv_tudent_name.setText(PaperList.get(position).name);
        holder.tv_new_roll_no.setText(String.valueOf(PaperList.get(position).rollNo));
        // homework is HTML. fromHtml turns its tags into styled text for the list preview.
        holder.et_msg.setText(Html.fromHtml(PaperList.get(position).homework));
        holder.tv_gr.setText("GR: "+String.valueOf(PaperList.get(position).grNo));
        holder.tv_date.setText(String.valueOf(PaperList.get(position).date));
        // An empty string means the row has no image, so Picasso is not called.
        if (!PaperList.get(position).image.equals("")) {
            Picasso.with(activity).load(PaperList.get(position).image)
                    .placeholder(R.drawable.lodaing)
                    .into(holder.iv_image_homework);
        }
        // Even positions get dwon2 and odd ones get bacground_color; for example, rows 0, 2 and 4
        // share a shade.
        if (position % 2 == 0) {
            holder.lay_get_baground.setBackgroundResource(R.color.dwon2);
        } else {
            holder.lay_get_baground.setBackgroundResource(R.color.bacground_color);
        }
        holder.lay_get_baground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These values are read when the row is tapped, not when it is bound.
                String date = "Homework : " + PaperList.get(position).date;
                String homework = PaperList.get(position).homework;
                String image = PaperList.get(position).image;
                // The parent is null because the dialog supplies the container once setView is
                // called.
                View alertLayout = LayoutInflater.from(activity).inflate(R.layout.item_home_work, null);
                TextView tv_titel = (TextView) alertLayout.findViewById(R.id.tv_titel);
                TextView dialogButtonOK = (TextView) alertLayout.findViewById(R.id.tv_ok);
                WebView tv_msg = (WebView) alertLayout.findViewById(R.id.webview_home_diap);
                ImageView tv_image = (ImageView) alertLayout.findViewById(R.id.tv_image);
                tv_titel.setText(Html.fromHtml(date));
                // The WebView renders the full HTML, unlike the text preview in the list.
                tv_msg.loadDataWithBaseURL(null, homework, "text/html", "utf-8", null);
                if (homework.equals("")) {
                    tv_msg.setVisibility(View.GONE);
                } else {
                    tv_msg.setVisibility(View.VISIBLE);
                }
                dialogButtonOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This goes through the field, which was set to this dialog just before it
                        // was shown.
                        abstudent.dismiss();

                    }
                });
                if (image.equals("")){
                    tv_image.setVisibility(View.GONE);
                }else {
                    tv_image.setVisibility(View.VISIBLE);
                    Picasso.with(activity).load(image)
                            .placeholder(R.drawable.image_not_found)
                            .into(tv_image);
                }
                tv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the zoom screen starts.
                        abstudent.dismiss();
                        String image = PaperList.get(position).image;
                        Intent intent = new Intent(activity, ZoomImages.class);
                        intent.putExtra("image", image);
                        activity.startActivity(intent);
                    }
                });
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setView(alertLayout);
                // The dialog is stored in the field before show so that the nested listeners can
                // reach it.
                abstudent = alert.create();
                abstudent.show();
                abstudent.setCanceledOnTouchOutside(true);

            }
        });
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_tudent_name);
        holder.iv_null_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the row as set by the user, so the bulk option in onBindViewHolder stops
                // resetting its icon.
                isclick.set(position,true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);
                String listSigle = String.valueOf(PaperList.get(position).studentID);
                // Neutral to selected: the ID is stored as the String form of studentID in a list
                // shared across the app through Constants.
                Constants.selectstudentListId.add(listSigle);
                Log.e("listSigle",""+Constants.selectstudentListId);
            }
        });
        holder.iv_select_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isclick.set(position,true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.GONE);
                holder.iv_unsect.setVisibility(View.VISIBLE);
                String listSigle = String.valueOf(PaperList.get(position).studentID);
                // Selected to unselected. A String argument calls List.remove(Object), which
                // deletes the first equal entry rather than removing by index.
                Constants.selectstudentListId.remove(listSigle);
                Log.e("listSigle",""+Constants.selectstudentListId);
            }
        });
        holder.iv_unsect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isclick.set(position,true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);
                String listSigle = String.valueOf(PaperList.get(position).studentID);
                // Unselected to selected: this does the same as a tap on the neutral icon.
                Constants.selectstudentListId.add(listSigle);
                Log.e("listSigle",""+Constants.selectstudentListId);
            }
        });
    }
    public int getItemCount() {
        return PaperList.size();
    }
    /**
     * Every position gets its own view type, so a holder is only ever rebound to the position it
     * was created for.
     */
    public int getItemViewType(int position) {
        return position;
    }
}
