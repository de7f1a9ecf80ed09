/*
 * Shows a list of students for daily attendance. Each row shows one of three labels (present,
 * absent or unmarked), and the user switches a row by tapping the visible label. onBindViewHolder
 * picks the label of each untouched row from the shared Constants.CheckClikOption bulk choice or
 * from the student's stored present value. Every tap marks its row in isclick and may update the
 * shared Constants.selectstudentListId collection: a switch to the absent label adds the student
 * ID and a switch to the present label removes it.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetAttedanceStudent;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AdapterStudentListAttendance extends RecyclerView.Adapter<AdapterStudentListAttendance.MyViewHolder> {
    Animation animFadein;
    private Activity activity;
    private String product_id;
    /**
     * Rows from the last addAll call. The caller's list object is kept, not copied.
     */
    private List<GetAttedanceStudent.UserDisplayDailyAttendence> PaperList = new ArrayList<>();
    /**
     * One flag per position, parallel to PaperList, set to true once any label in that row is
     * tapped; onBindViewHolder then leaves that row's label visibility alone.
     */
    private List<Boolean> isclick = new ArrayList<>();
    private LayoutInflater layoutInflater;

    /**
     * The activity must be a BaseActivity, because onBindViewHolder casts it to set the name font.
     */
    public AdapterStudentListAttendance(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<GetAttedanceStudent.UserDisplayDailyAttendence> list) {
        this.PaperList = list;
        // Inserts false at indices 0 to n-1 without clearing, so a second call with 3 rows after a
        // first with 3 leaves six flags, the first three false.
        for (int i = 0; i < list.size(); i++) {
            this.isclick.add(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * The view-type argument is ignored here, although getItemViewType makes it equal to the
     * position.
     */
    public AdapterStudentListAttendance.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AdapterStudentListAttendance.MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_student_attedance, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(final AdapterStudentListAttendance.MyViewHolder holder, final int position) {
        // Rows the user has already toggled keep their own state
        if (!this.isclick.get(position)) {
            // The bulk choice wins over stored data: "All Present" shows the present label and
            // "All Absent" shows the absent label on every untouched row.
            if (Constants.CheckClikOption.equals("All Present")) {
                holder.tv_p.setVisibility(View.VISIBLE);
                holder.tv_a.setVisibility(View.GONE);
                holder.tv_test.setVisibility(View.GONE);
            } else if (Constants.CheckClikOption.equals("All Absent")) {
                holder.tv_p.setVisibility(View.GONE);
                holder.tv_a.setVisibility(View.VISIBLE);
                holder.tv_test.setVisibility(View.GONE);
            } else {
                // String.valueOf turns the stored value into text, so only "true" or "false" pick
                // present or absent; any other text, such as "null" for a null reference, shows
                // the unmarked tv_test label.
                String result = String.valueOf(PaperList.get(position).present);
                if (result.equals("true")) {
                    holder.tv_p.setVisibility(View.VISIBLE);
                    holder.tv_a.setVisibility(View.GONE);
                    holder.tv_test.setVisibility(View.GONE);
                } else if (result.equals("false")){
                    holder.tv_p.setVisibility(View.GONE);
                    holder.tv_a.setVisibility(View.VISIBLE);
                    holder.tv_test.setVisibility(View.GONE);
                }else {
                    holder.tv_p.setVisibility(View.GONE);
                    holder.tv_a.setVisibility(View.GONE);
                    holder.tv_test.setVisibility(View.VISIBLE);
                }

            }
        }

        holder.tv_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the unmarked label moves the row to present without touching the shared
                // ID collection.
                AdapterStudentListAttendance.this.isclick.set(position, true);
                holder.tv_test.setVisibility(View.GONE);
                holder.tv_a.setVisibility(View.GONE);
                holder.tv_p.setVisibility(View.VISIBLE);


            }
        });


        holder.tv_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Absent to present: the row's studentID, as text, is taken out of the shared
                // collection.
                AdapterStudentListAttendance.this.isclick.set(position, true);
                holder.tv_test.setVisibility(View.GONE);
                holder.tv_a.setVisibility(View.GONE);
                holder.tv_p.setVisibility(View.VISIBLE);

                String  item_id = String.valueOf(PaperList.get(position).studentID);
                Constants.selectstudentListId.remove(item_id);
                Log.e("listSigle",""+ Constants.selectstudentListId);

            }
        });

        holder.tv_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Present to absent: the row's studentID, as text, is added to the shared
                // collection, and the absent-to-present tap removes it again.
                AdapterStudentListAttendance.this.isclick.set(position, true);

                holder.tv_test.setVisibility(View.GONE);
                holder.tv_a.setVisibility(View.VISIBLE);
                holder.tv_p.setVisibility(View.GONE);

                String  item_id = String.valueOf(PaperList.get(position).studentID);
                Constants.selectstudentListId.add(item_id);
                Log.e("listSigle",""+ Constants.selectstudentListId);


            }
        });

        holder.tv_class_name.setText(PaperList.get(position).name);
        holder.tv_new_roll_no.setText(String.valueOf(PaperList.get(position).rollNo));
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_class_name);


    }


    @Override
    public int getItemCount() {
        return this.PaperList.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Each position gets its own view type, so a holder is reused only for that position; a
        // touched row therefore keeps the visibility its last tap set when it is bound again.
        return i;
    }

    /**
     * Looks up the row's views once. Binding and every tap leave exactly one of tv_p, tv_a and
     * tv_test visible.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox2;
        TextView tv_a;
        TextView tv_p;
        TextView tv_class_name,tv_new_roll_no;
        TextView tv_test;

        public MyViewHolder(View view) {
            super(view);
            this.tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);
            this.checkBox2 = (CheckBox) view.findViewById(R.id.checkBox2);
            this.tv_p = (TextView) view.findViewById(R.id.tv_p);
            this.tv_a = (TextView) view.findViewById(R.id.tv_a);
            this.tv_test = (TextView) view.findViewById(R.id.tv_test);
            this.tv_new_roll_no = (TextView) view.findViewById(R.id.tv_new_roll_no);
        }
    }
}
