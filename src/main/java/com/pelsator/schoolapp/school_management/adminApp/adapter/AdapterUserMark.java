/*
 * Edits exam marks for a list of students, each row showing id, name, roll number, a mark field
 * and a present/absent toggle pair. Every mark edit or toggle tap rewrites the entry at the row's
 * index in the shared Constants.ArryList as a brace-wrapped record of pipe-quoted keys. That list
 * is therefore expected to hold an entry at each row index before any edit. The isclick flags make
 * a row copy its model values into its views once, and only while Constants.cheknew is "ok". The
 * watcher checks each typed mark against Constants.max.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetAddMarkView;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AdapterUserMark extends RecyclerView.Adapter<AdapterUserMark.MyViewHolder> {
    /**
     * Public and replaced by reference in addAll, so other code can read the same list the rows
     * bind from.
     */
    public List<GetAddMarkView.Mark> PaperList = new ArrayList<>();
    Animation animFadein;
    int i;
    /**
     * Key tokens for the record strings written to Constants.ArryList; each key is wrapped in
     * pipes and followed by a colon.
     */
    String StudentIDSatic = "|StudentID|:";
    String NameSatic = "|Name|:";
    String rollnoSatic = "|rollno|:";
    String ObtainedThSatic = "|ObtainedTh|:";
    String PresentSatic = "|Present|:";
    String MarksheetNoStic = "|MarksheetNo|:";
    String oldthmarkslistSatic = "|oldthmarks|:";
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    /**
     * One flag per row, set true once the row's model values have been copied into its views or
     * the row has been edited. Later binds then leave the views alone.
     */
    private List<Boolean> isclick = new ArrayList<>();

    public AdapterUserMark(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);

    }


    /**
     * Inserts one false flag per row at indexes 0 to size-1; flags from an earlier call are not
     * removed.
     */
    public void addAll(List<GetAddMarkView.Mark> PaperList) {
        this.PaperList = PaperList;

        for (int i = 0; i < PaperList.size(); i++) {
            isclick.add(i, false);
        }

        notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marks_edit, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Views are filled only on the first bind, and only when Constants.cheknew is "ok".
        // Otherwise the flag stays false and the fill is tried again on the next bind.
        if (!isclick.get(position)) {
            Log.e("isclickif", "ok");
            if (Constants.cheknew.equals("ok")) {

                // Anything other than "true" or "false", including a null field that valueOf
                // renders as "null", hides both toggles.
                String m = String.valueOf(PaperList.get(position).present);
                if (m.equals("true")) {
                    holder.tv_p.setVisibility(View.VISIBLE);
                    holder.tv_a.setVisibility(View.GONE);
                } else if (m.equals("false")) {
                    holder.tv_p.setVisibility(View.GONE);
                    holder.tv_a.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_p.setVisibility(View.GONE);
                    holder.tv_a.setVisibility(View.GONE);
                }

                holder.tv_student_id.setText(String.valueOf(PaperList.get(position).studentID));
                holder.tv_student_name.setText(String.valueOf(PaperList.get(position).name));
                ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_student_name);
                holder.tv_roll_no.setText(String.valueOf(PaperList.get(position).rollno));

                // A null oldthmarks renders as "null" here and leaves the mark field empty.
                if (!String.valueOf(PaperList.get(position).oldthmarks).equals("null")) {
                    holder.et_marks.setText(String.valueOf(PaperList.get(position).oldthmarks));
                }

                isclick.set(position, true);
            }
        } else {
            Log.e("isclickelse", "ok");
        }

        // Detaches the watcher from this holder's previous bind; without this, each rebind would
        // stack one more watcher writing to ArryList.
        if (holder.marksWatcher != null) {
            holder.et_marks.removeTextChangedListener(holder.marksWatcher);
        }
        // Fires on every text change, including the setText calls made during bind and by the
        // present toggle's tap.
        holder.marksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String gmarks = holder.et_marks.getText().toString().trim();
                if (!gmarks.equals("")) {
                    // The error is shown but the value is still recorded below. For example, with
                    // max 50, typing "60" flags the field and "60" is still written. Non-integer
                    // text such as "4.5" makes parseInt throw.
                    if (Constants.max < Integer.parseInt(String.valueOf(gmarks))) {
                        holder.et_marks.setError("Please Enter Mark less than " + Constants.max);
                        holder.et_marks.requestFocus();
                    }
                }

                String StudentID = String.valueOf(PaperList.get(position).studentID);
                String Name = String.valueOf(PaperList.get(position).name);
                String rollno = String.valueOf(PaperList.get(position).rollno);
                String present = String.valueOf(PaperList.get(position).present);
                String MarksheetNo = String.valueOf(PaperList.get(position).marksheetNo);
                String oldthmarks = String.valueOf(PaperList.get(position).oldthmarks);

                String ObtainedTh;
                String mark = holder.et_marks.getText().toString().trim();
                // A non-empty mark marks the student present and records the typed value with
                // Present true. The Name slot is always written as "|-|", not the student's name.
                if (!mark.equals("") && mark != null) {

                    holder.tv_p.setVisibility(View.VISIBLE);
                    holder.tv_a.setVisibility(View.GONE);

                    if (!holder.et_marks.getText().toString().trim().equals("") && oldthmarks != null) {
                        ObtainedTh = holder.et_marks.getText().toString().trim();
                        present = "true";
                    } else {
                        ObtainedTh = "0";
                        present = "false";
                    }

                    String ObtainedThS = ObtainedTh;

                    // With studentID 7, rollno 3, mark "42", marksheetNo 11 and a null oldthmarks,
                    // this writes
                    // {|StudentID|:7,|Name|:|-|,|rollno|:3,|ObtainedTh|:42,|Present|:true,|MarksheetNo|:11,|oldthmarks|:null}.
                    Constants.ArryList.set(position, "{" + StudentIDSatic + StudentID + ","
                            + NameSatic + "|-|" + ","
                            + rollnoSatic + rollno + ","
                            + ObtainedThSatic + ObtainedThS + ","
                            + PresentSatic + present + ","
                            + MarksheetNoStic + MarksheetNo + ","
                            + oldthmarkslistSatic + oldthmarks + "}");

                    Log.e("listis=", "" + Constants.ArryList);

                    Log.e("Clickelse", ObtainedThS);


                    isclick.set(position, true);
                } else {

                    // An emptied field shows the absent toggle and records ObtainedTh 0 with
                    // Present false.
                    holder.tv_p.setVisibility(View.GONE);
                    holder.tv_a.setVisibility(View.VISIBLE);

                    if (!mark.equals("") && oldthmarks != null) {
                        ObtainedTh = holder.et_marks.getText().toString().trim();
                        present = "true";
                    } else {
                        ObtainedTh = "0";
                        present = "false";
                    }
                    String ObtainedThS = ObtainedTh;

                    Constants.ArryList.set(position, "{" + StudentIDSatic + StudentID + ","
                            + NameSatic + "|-|," + rollnoSatic + rollno + "," + ObtainedThSatic + ObtainedThS + "," + PresentSatic + present + "," + MarksheetNoStic + MarksheetNo + "," + oldthmarkslistSatic + oldthmarks + "}");

                    Log.e("listis=", "" + Constants.ArryList);

                    Log.e("Clickif", ObtainedThS);

                    isclick.set(position, true);
                }
            }
        };
        holder.et_marks.addTextChangedListener(holder.marksWatcher);


        // Tapping the present toggle switches the row to absent. Clearing the field first triggers
        // the watcher, which writes an absent record; the final write below also records
        // ObtainedTh 0 and Present false, and that is what remains.
        holder.tv_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isclick.set(position, true);

                holder.tv_p.setVisibility(View.GONE);
                holder.tv_a.setVisibility(View.VISIBLE);

                String StudentID = String.valueOf(PaperList.get(position).studentID);
                String Name = String.valueOf(PaperList.get(position).name);
                String rollno = String.valueOf(PaperList.get(position).rollno);
                String MarksheetNo = String.valueOf(PaperList.get(position).marksheetNo);
                String oldthmarks = String.valueOf(PaperList.get(position).oldthmarks);
                holder.et_marks.setText("");
                String ObtainedTh;
                {
                    String mark = holder.et_marks.getText().toString().trim();
                    holder.et_marks.setText("");
                    if (!mark.equals("") && mark != null) {
                        ObtainedTh = holder.et_marks.getText().toString().trim();
                    } else {
                        ObtainedTh = "0";
                    }
                }
                String ObtainedThS = ObtainedTh;
                Constants.ArryList.set(position, "{" + StudentIDSatic + StudentID + "," + NameSatic + "|-|," + rollnoSatic + rollno + "," + ObtainedThSatic + ObtainedThS + "," + PresentSatic + "false" + "," + MarksheetNoStic + MarksheetNo + "," + oldthmarkslistSatic + oldthmarks + "}");

                Log.e("listis=", "" + Constants.ArryList);


            }
        });

        // Tapping the absent toggle switches the row back to present without clearing the field.
        // It records the typed mark, or 0 when the field is empty, with Present true.
        holder.tv_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isclick.set(position, true);

                holder.tv_p.setVisibility(View.VISIBLE);
                holder.tv_a.setVisibility(View.GONE);

                String StudentID = String.valueOf(PaperList.get(position).studentID);
                String Name = String.valueOf(PaperList.get(position).name);
                String rollno = String.valueOf(PaperList.get(position).rollno);
                String MarksheetNo = String.valueOf(PaperList.get(position).marksheetNo);
                String oldthmarks = String.valueOf(PaperList.get(position).oldthmarks);

                String ObtainedTh;
                String mark = holder.et_marks.getText().toString().trim();
                if (!mark.equals("") && mark != null) {
                    ObtainedTh = holder.et_marks.getText().toString().trim();
                } else {
                    ObtainedTh = "0";
                }

                String ObtainedThS = ObtainedTh;


                Constants.ArryList.set(position, "{" + StudentIDSatic + StudentID + "," + NameSatic + "|-|," + rollnoSatic + rollno + "," + ObtainedThSatic + ObtainedThS + "," + PresentSatic + "true" + "," + MarksheetNoStic + MarksheetNo + "," + oldthmarkslistSatic + oldthmarks + "}");

                Log.e("listis=", "" + Constants.ArryList);


            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    // One view type per row so recycled views keep their own row state
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_student_id, tv_student_name, tv_roll_no;
        EditText et_marks;
        TextView tv_p, tv_a;
        /**
         * Kept on the holder so the next bind can remove this exact listener before adding a new
         * one.
         */
        TextWatcher marksWatcher;

        public MyViewHolder(View convertView) {
            super(convertView);

            tv_student_id = (TextView) convertView.findViewById(R.id.tv_student_id);
            tv_student_name = (TextView) convertView.findViewById(R.id.tv_student_name);
            tv_roll_no = (TextView) convertView.findViewById(R.id.tv_roll_no);
            et_marks = (EditText) convertView.findViewById(R.id.et_marks);

            tv_p = (TextView) convertView.findViewById(R.id.tv_p);
            tv_a = (TextView) convertView.findViewById(R.id.tv_a);

        }


    }
}
