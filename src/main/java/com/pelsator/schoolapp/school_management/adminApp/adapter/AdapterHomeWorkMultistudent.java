/*
 * Shows the students of a homework and lets the user tick or untick each one, collecting the
 * chosen student ids in the shared Constants.selectstudentListId. Each row has three icons (empty,
 * ticked, unticked), and every bind branch and click handler leaves exactly one of them visible.
 * Until a row is tapped, its starting icon comes from Constants.CheckClikOption; after a tap, the
 * isclick flag for that position stops bind from resetting it. Tapping the row body opens a dialog
 * with the homework HTML in a WebView and an optional image, which can be opened full screen in
 * ZoomImages.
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

public class AdapterHomeWorkMultistudent extends RecyclerView.Adapter<AdapterHomeWorkMultistudent.MyViewHolder> {
    Animation animFadein;
    private Activity activity;
    private String product_id;
    AlertDialog abstudent;

    private List<StudetInHomework.DisplayList> PaperList = new ArrayList<>();
    /**
     * One flag per row, set to true once the user taps any of that row's selection icons; bind
     * skips the CheckClikOption defaults for flagged rows so that a manual choice is not
     * overwritten.
     */
    private List<Boolean> isclick = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public AdapterHomeWorkMultistudent(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Inserts a false flag at each index from 0 to size-1, so that isclick.get(position) in
     * onBindViewHolder finds an entry for every row.
     */
    public void addAll(List<StudetInHomework.DisplayList> PaperList) {
        this.PaperList = PaperList;
        for (int i = 0; i < PaperList.size(); i++) {
            isclick.add(i, false);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_stud, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Rows that were tapped skip this block and keep the icon state their click handlers set.
        if (!isclick.get(position)) {
            // "Select All" shows the ticked icon, "All Absent" shows the unticked one, and any
            // other value shows the empty icon; these defaults change only what is shown, not
            // selectstudentListId.
            if (Constants.CheckClikOption.equals("Select All")) {
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);

            } else if (Constants.CheckClikOption.equals("All Absent")) {
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.GONE);
                holder.iv_unsect.setVisibility(View.VISIBLE);
            } else {
                holder.iv_null_image.setVisibility(View.VISIBLE);
                holder.iv_select_student.setVisibility(View.GONE);
                holder.iv_unsect.setVisibility(View.GONE);
            }
        }

        holder.tv_tudent_name.setText(PaperList.get(position).name);
        holder.tv_new_roll_no.setText(String.valueOf(PaperList.get(position).rollNo));

        // The homework text is stored as HTML and rendered into the TextView through
        // Html.fromHtml.
        holder.et_msg.setText(Html.fromHtml(PaperList.get(position).homework));


        holder.tv_gr.setText("GR: "+String.valueOf(PaperList.get(position).grNo));
        holder.tv_date.setText(String.valueOf(PaperList.get(position).date));

        // Only a non-empty image URL is loaded, and the loading placeholder shows while Picasso
        // fetches it.
        if(!PaperList.get(position).image.equals("")){
            Picasso.with(activity).load(PaperList.get(position).image).placeholder(R.drawable.lodaing).into(holder.iv_image_homework);
        }
        // Alternates the row shading by position parity: position 0 gets dwon2, position 1 gets
        // bacground_color, position 2 gets dwon2 again, and so on.
        if (position % 2 == 0) {
            holder.lay_get_baground.setBackgroundResource(R.color.dwon2);
        } else {
            holder.lay_get_baground.setBackgroundResource(R.color.bacground_color);
        }


        holder.lay_get_baground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String date = "Homework : " + PaperList.get(position).date;
                String message=PaperList.get(position).homework;
                String Image=PaperList.get(position).image;


                // Inflated with a null parent because the view goes into an AlertDialog rather
                // than into the list.
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.item_home_work, null);
                final TextView tv_titel = (TextView) dialogView.findViewById(R.id.tv_titel);
                final TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
                final WebView webview = (WebView) dialogView.findViewById(R.id.webview_home_diap);
                final ImageView tv_image = (ImageView) dialogView.findViewById(R.id.tv_image);


                tv_titel.setText(Html.fromHtml(date));
                // With a null base URL the HTML loads without a base, so relative links in the
                // homework text do not resolve.
                webview.loadDataWithBaseURL(null, message, "text/html", "utf-8", null);
                if(message.equals("")){
                    webview.setVisibility(View.GONE);
                }else{
                    webview.setVisibility(View.VISIBLE);
                }
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // abstudent is a field that refers to the dialog created last; it is
                        // assigned below, before either button can be tapped.
                        abstudent.dismiss();
                    }
                });

                if(Image.equals("")){
                    tv_image.setVisibility(View.GONE);
                }else{
                    tv_image.setVisibility(View.VISIBLE);
                    Picasso.with(activity).load(Image)
                            .placeholder(R.drawable.image_not_found)
                            .into(tv_image);
                }

                // Closes the dialog first, then opens ZoomImages with the image URL in the "image"
                // extra. The listener is attached even when the image is gone, but a view that is
                // gone cannot be tapped.
                tv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        abstudent.dismiss();
                        String Image=PaperList.get(position).image;
                        Intent detailIntent = new Intent(activity, ZoomImages.class);
                        detailIntent.putExtra("image", Image);
                        activity.startActivity(detailIntent);
                    }
                });

                // The dialog is stored in the field before show(), so the OK and image handlers
                // above dismiss this same dialog.
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setView(dialogView);
                abstudent = alert.create();
                abstudent.show();
                abstudent.setCanceledOnTouchOutside(true);
            }
        });

        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_tudent_name);
        holder.iv_null_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the row as set by the user so that later binds leave its icons alone.
                isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);
                String LEVELID = String.valueOf(PaperList.get(position).studentID);
                // Ids are stored as strings, so the remove in the ticked-icon handler must use the
                // same String.valueOf form to match.
                Constants.selectstudentListId.add(LEVELID);
                Log.e("listSigle", "" + Constants.selectstudentListId);
            }
        });

        // Tapping the ticked icon unselects the student: it shows the unticked icon and removes
        // this student's id from the shared list.
        holder.iv_select_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.GONE);
                holder.iv_unsect.setVisibility(View.VISIBLE);
                String LEVELID = String.valueOf(PaperList.get(position).studentID);
                Constants.selectstudentListId.remove(LEVELID);
                Log.e("listSigle", "" + Constants.selectstudentListId);
            }
        });

        // Tapping the unticked icon selects the student again, just like tapping the empty icon.
        holder.iv_unsect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);
                String LEVELID = String.valueOf(PaperList.get(position).studentID);
                Constants.selectstudentListId.add(LEVELID);
                Log.e("listSigle", "" + Constants.selectstudentListId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Holds the row views; note that tv_tudent_name is bound to the R.id.tv_class_name view.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tudent_name, tv_new_roll_no,  et_msg,tv_gr,tv_date;

        ImageView iv_null_image,iv_select_student,iv_unsect,iv_image_homework;

        LinearLayout lay_get_baground;

        public MyViewHolder(View view) {
            super(view);
            tv_tudent_name = (TextView) view.findViewById(R.id.tv_class_name);
            iv_null_image = (ImageView) view.findViewById(R.id.iv_null_image);
            iv_select_student = (ImageView) view.findViewById(R.id.iv_select_student);
            iv_unsect = (ImageView) view.findViewById(R.id.iv_unsect);
            tv_new_roll_no = (TextView) view.findViewById(R.id.tv_new_roll_no);
            et_msg = (TextView) view.findViewById(R.id.et_msg);
            tv_gr = (TextView) view.findViewById(R.id.tv_gr);
            tv_date = (TextView) view.findViewById(R.id.tv_date);

            iv_image_homework = (ImageView) view.findViewById(R.id.iv_image_homework);
            lay_get_baground = (LinearLayout) view.findViewById(R.id.lay_get_baground);


        }
    }

    // One view type per position so that recycled rows keep their own selection state
    @Override
    public int getItemViewType(int position) {
        // For example, positions 0 and 1 get types 0 and 1, so a holder made for one position is
        // never reused for another, and rows do not share views through recycling.
        return position;
    }



}
