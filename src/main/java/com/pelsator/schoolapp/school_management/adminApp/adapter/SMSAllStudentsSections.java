/*
 * Lists the students of a section for picking SMS recipients. Each row shows a name, a roll number
 * and one of three icons: iv_null_image, iv_select_student or iv_unsect. Until a row is tapped,
 * its icon follows the shared Constants.CheckClikOption. Each tap switches the icon and adds or
 * removes the student's mobile number in the shared Constants.selectstudentListId. isclick records
 * per position whether the row was tapped, so later binds keep the icons set by the tap.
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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSectionStudents;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class SMSAllStudentsSections extends RecyclerView.Adapter<SMSAllStudentsSections.MyViewHolder> {
    private Activity activity;
    private List<GetSectionStudents> PaperList = new ArrayList<>();
    /**
     * One flag per position, true once that row has been tapped; addAll adds one false for each
     * student.
     */
    private List<Boolean> isclick = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private String product_id;
    Animation animFadein;


    public SMSAllStudentsSections(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list and marks every row untouched; e.g. three students give isclick
     * [false, false, false].
     */
    public void addAll(List<GetSectionStudents> list) {
        PaperList = list;
        for (int i = 0; i < list.size(); i++) {
            isclick.add(i, false);
        }
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_tudent_name ;
        TextView   tv_new_roll_no;
        ImageView iv_null_image;
        ImageView iv_select_student;
        ImageView iv_unsect;


        public MyViewHolder(final View itemView) {
            super(itemView);

            tv_tudent_name = itemView.findViewById(R.id.tv_class_name);
            iv_null_image = itemView.findViewById(R.id.iv_null_image);
            iv_select_student = itemView.findViewById(R.id.iv_select_student);
            iv_unsect=itemView.findViewById(R.id.iv_unsect);
            tv_new_roll_no=itemView.findViewById(R.id.tv_new_roll_no);

        }

    }


    @Override
    public SMSAllStudentsSections.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_student_section_wise, parent, false);
        return new SMSAllStudentsSections.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Tapped rows keep the icons from their last tap. Untouched rows follow the shared option:
        // "Select All" shows iv_select_student, "All Absent" shows iv_unsect, and any other value
        // shows iv_null_image.
        if (!isclick.get(position)) {
            if (Constants.CheckClikOption.equals("Select All"))
            {
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);
            }
            else  if (Constants.CheckClikOption.equals("All Absent"))
            {
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.GONE);
                holder.iv_unsect.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.iv_null_image.setVisibility(View.VISIBLE);
                holder.iv_select_student.setVisibility(View.GONE);
                holder.iv_unsect.setVisibility(View.GONE);

            }
        }

        holder.tv_tudent_name.setText(PaperList.get(position).sName);
        // String.valueOf turns rollno into text; an int passed straight to setText would be read
        // as a string resource id.
        holder.tv_new_roll_no.setText(String.valueOf(PaperList.get(position).rollno));

        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_tudent_name);

        // Tapping the empty icon selects the student: iv_select_student appears and the mobile
        // number, as a String, is added to the shared list.
        holder.iv_null_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);
                String Id =String.valueOf(PaperList.get(position).mobile);

                Constants.selectstudentListId.add(Id);
                Log.e("listSigle",""+ Constants.selectstudentListId);
            }
        });


        // Tapping the selected icon switches to iv_unsect and removes the student's number from
        // the shared list.
        holder.iv_select_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.GONE);
                holder.iv_unsect.setVisibility(View.VISIBLE);
                String Id =String.valueOf(PaperList.get(position).mobile);

                Constants.selectstudentListId.remove(Id);
                Log.e("listSigle",""+Constants.selectstudentListId);
            }
        });

        // Tapping iv_unsect selects the student again, the same as the first tap on the empty
        // icon.
        holder.iv_unsect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);
                String Id =String.valueOf(PaperList.get(position).mobile);

                Constants.selectstudentListId.add(Id);
                Log.e("listSigle",""+Constants.selectstudentListId);
            }
        });
    }


    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Each position gets its own view type, so RecyclerView never moves a holder to another
     * position; the icon state set by a tap therefore stays with its row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
