/*
 * Lists students as rows that can be ticked or unticked, collecting the mobile numbers of ticked
 * students in the shared Constants.selectstudentListId. Each row shows one of three icons,
 * iv_null_image, iv_select_student or iv_unsect, and tapping the visible icon swaps it for the
 * next one and adds or removes that student's number. Rows the user has not touched take their
 * icon from the shared Constants.CheckClikOption text on each bind. The isclick flags mark touched
 * rows, so later binds leave those icons as the user set them.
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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetAllStudents;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AdapterSMSAllStudents extends RecyclerView.Adapter<AdapterSMSAllStudents.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_class_name, tv_new_roll_no;

        ImageView iv_null_image, iv_select_student, iv_unsect;

        public MyViewHolder(View view) {
            super(view);
            tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);
            iv_null_image = (ImageView) view.findViewById(R.id.iv_null_image);
            iv_select_student = (ImageView) view.findViewById(R.id.iv_select_student);
            iv_unsect = (ImageView) view.findViewById(R.id.iv_unsect);
            tv_new_roll_no = (TextView) view.findViewById(R.id.tv_new_roll_no);
        }
    }

    private List<GetAllStudents> PaperList = new ArrayList<>();
    /**
     * One flag per position, parallel to PaperList; it becomes true when any icon in that row is
     * tapped, and from then on onBindViewHolder no longer resets the row's icons.
     */
    private List<Boolean> isclick = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    Animation animFadein;


    public AdapterSMSAllStudents(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Appends a false flag for each student by index, so isclick.get(position) in onBindViewHolder
     * finds an entry for every row.
     */
    public void addAll(List<GetAllStudents> mList) {
        PaperList = mList;
        for (int i = 0; i < mList.size(); i++) {
            isclick.add(i, false);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sms_students, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Only untouched rows follow the option: "Select All" shows the ticked icon, "All Absent"
        // the unticked icon, and any other value the blank icon. Touched rows skip this block and
        // keep their holder's current icons, which works because holders are not shared between
        // positions. The option changes icons only, not selectstudentListId.
        if (!isclick.get(position)) {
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
        holder.tv_class_name.setText(PaperList.get(position).sName);
        holder.tv_new_roll_no.setText(String.valueOf(PaperList.get(position).rollno));


        ((BaseActivity) activity).setFontTypeface(activity,PaperList.get(position).fontName,holder.tv_class_name);

        // Blank to ticked: marks the row as touched and adds the student's mobile number, turned
        // into text with String.valueOf, to the shared selection.
        holder.iv_null_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);
                String id = String.valueOf(PaperList.get(position).mobile);
                Constants.selectstudentListId.add(id);
                Log.e("listSigle", "" + Constants.selectstudentListId);

            }
        });

        // Ticked to unticked: removes the number by equal text, so the string built here matches
        // the one added when the row was ticked.
        holder.iv_select_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.GONE);
                holder.iv_unsect.setVisibility(View.VISIBLE);
                String id = String.valueOf(PaperList.get(position).mobile);
                Constants.selectstudentListId.remove(id);
                Log.e("listSigle", "" + Constants.selectstudentListId);


            }
        });

        // Unticked back to ticked: adds the number again, so repeated taps cycle blank, ticked,
        // unticked, ticked, unticked, and each tick adds the number while each untick removes it.
        holder.iv_unsect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);
                String id = String.valueOf(PaperList.get(position).mobile);
                Constants.selectstudentListId.add(id);
                Log.e("listSigle", "" + Constants.selectstudentListId);

            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    // Each position gets its own view type so holders are not recycled across rows
    @Override
    public int getItemViewType(int position) {
        return position;
    }


}
