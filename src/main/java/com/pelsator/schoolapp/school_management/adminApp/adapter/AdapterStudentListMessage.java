/*
 * Shows a selectable list of students, each row with one of three icons: neutral, selected or
 * unselected. onBindViewHolder picks the icon of each untouched row from the shared
 * Constants.CheckClikOption bulk choice. Taps switch the icon and keep the shared
 * Constants.selectstudentListId collection in step: a row turning selected adds the student's
 * mobile number, and a row turning unselected removes it. The isclick flags stop later binds from
 * overwriting a row the user has touched.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetStudentList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AdapterStudentListMessage extends RecyclerView.Adapter<AdapterStudentListMessage.MyViewHolder> {
    Animation animFadein;
    private Activity activity;
    private String product_id;
    private List<GetSetStudentList.UsersStudentsDetail> PaperList = new ArrayList<>();
    /**
     * One flag per position, set to true by the first tap on any icon; no code here sets a flag
     * back to false.
     */
    private List<Boolean> isclick = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public AdapterStudentListMessage(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<GetSetStudentList.UsersStudentsDetail> list) {
        this.PaperList = list;
        // Inserts false at indices 0 to n-1 without clearing, so flags from an earlier call move
        // to later indices instead of being replaced.
        for (int i = 0; i < list.size(); i++) {
            this.isclick.add(i, false);
        }
        notifyDataSetChanged();
    }

    public AdapterStudentListMessage.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AdapterStudentListMessage.MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_student_msg, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final AdapterStudentListMessage.MyViewHolder holder, final int position) {
        // Rows the user has already toggled keep their own state
        if (!this.isclick.get(position)) {
            // Bulk choice for untouched rows: "Select All" shows the selected icon, "All Absent"
            // shows the unselected one and any other option shows the neutral icon. These choices
            // change only icons, since this adapter adds or removes mobile numbers only on a tap.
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

        holder.tv_tudent_name.setText(PaperList.get(position).sName);
        holder.tv_new_roll_no.setText(String.valueOf(PaperList.get(position).rollno));
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_tudent_name);


        // Neutral to selected: the student's mobile number, as text, joins the shared collection.
        holder.iv_null_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdapterStudentListMessage.this.isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);
                String  item_id = String.valueOf(PaperList.get(position).mobile);
                Constants.selectstudentListId.add(item_id);
                Log.e("listSigle",""+ Constants.selectstudentListId);
            }
        });

        // Selected to unselected: the same mobile number is removed from the shared collection.
        holder.iv_select_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdapterStudentListMessage.this.isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.GONE);
                holder.iv_unsect.setVisibility(View.VISIBLE);
                String  item_id = String.valueOf(PaperList.get(position).mobile);
                Constants.selectstudentListId.remove(item_id);
                Log.e("listSigle",""+ Constants.selectstudentListId);
            }
        });

        // Unselected to selected, with the same effect on the collection as a tap on the neutral
        // icon.
        holder.iv_unsect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdapterStudentListMessage.this.isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);
                String  item_id = String.valueOf(PaperList.get(position).mobile);
                Constants.selectstudentListId.add(item_id);
                Log.e("listSigle",""+ Constants.selectstudentListId);
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.PaperList.size();
    }

    @Override
    public int getItemViewType(int i) {
        // One view type per position ties each holder to a single position, so a touched row keeps
        // its icon visibility when rebound while the bulk branch is skipped for it.
        return i;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_new_roll_no;
        TextView tv_tudent_name;
        ImageView iv_null_image,iv_select_student,iv_unsect;


        public MyViewHolder(View view) {
            super(view);
            // The name text lives in the view with id tv_class_name in item_student_msg.
            this.tv_tudent_name = (TextView) view.findViewById(R.id.tv_class_name);
            this.iv_null_image = view.findViewById(R.id.iv_null_image);
            this.iv_select_student = view.findViewById(R.id.iv_select_student);
            this.iv_unsect = view.findViewById(R.id.iv_unsect);
            this.tv_new_roll_no = (TextView) view.findViewById(R.id.tv_new_roll_no);
        }
    }
}
