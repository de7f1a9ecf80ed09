/*
 * Lists students for one exam's results, showing contact and registration details per row, and
 * opens ResultMain for the tapped student. The exam code, title and name given to the constructor
 * go into each launch Intent as the extras "examCode", "title" and "examName". The chosen
 * student's id travels through the shared Constants.StudentID field instead of the Intent. The row
 * card and the tv_call label run the same click path.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.Exam.ResultMain;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetStudentList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AdapterStudentListInResutl extends RecyclerView.Adapter<AdapterStudentListInResutl.MyViewHolder> {
    Animation animFadein;
    /**
     * Exam details from the constructor; they are used only as Intent extras when a row is tapped.
     */
    String examtitle,examname,ExamID;
    private Activity activity;
    private String product_id;
    /**
     * Rows from the last addAll call; addAll keeps the caller's list object rather than copying
     * it.
     */
    private List<GetSetStudentList.UsersStudentsDetail> PaperList = new ArrayList<>();
    private LayoutInflater layoutInflater;

    /**
     * activity must be a BaseActivity, since binding casts it to set the name font; it is also
     * what starts ResultMain.
     */
    public AdapterStudentListInResutl(Activity activity,String examtitle,String examname,String examId) {
        this.activity = activity;
        this.examtitle = examtitle;
        this.examname = examname;
        this.ExamID = examId;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<GetSetStudentList.UsersStudentsDetail> list) {
        this.PaperList = list;
        // No getItemViewType override here, so holders are recycled across positions, and every
        // bind sets all row texts again.
        notifyDataSetChanged();
    }

    public AdapterStudentListInResutl.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AdapterStudentListInResutl.MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_studint_result_list, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(final AdapterStudentListInResutl.MyViewHolder holder, final int position) {
        holder.tv_student_name.setText(PaperList.get(position).sName);
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_student_name);

        holder.tv_phoine.setText(PaperList.get(position).mobile);
        holder.tv_dob.setText(PaperList.get(position).birthDate);
        holder.tv_cast.setText("Cast: "+PaperList.get(position).cast);
        holder.tv_divition.setText(String.valueOf(PaperList.get(position).grNo));
        holder.tv_gr_no.setText(String.valueOf(PaperList.get(position).grNo));
        holder.tv_roll_no.setText(String.valueOf(PaperList.get(position).rollno));
        // String.valueOf gives "null" for a null roll number, and that case shows "-" in tv_r_no.
        // tv_roll_no above gets the raw text either way.
        if (String.valueOf(PaperList.get(position).rollno).equals("null")){
            holder.tv_r_no.setText("-");
        }else {
            holder.tv_r_no.setText(String.valueOf(PaperList.get(position).rollno));
        }




        // Listeners are set again on every bind, replacing the ones left by the holder's previous
        // position.
        holder.item_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap feedback: the card fades from 20% to full opacity over 300 ms. Alpha is
                // first set to 1.0 so that the view's resting state after the animation is fully
                // opaque.
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                holder.item_cart.setAlpha(1.0F);
                holder.item_cart.startAnimation(buttonClick);
                // Written before startActivity. Each tap overwrites the previous student id with
                // this row's id as text.
                Constants.StudentID = String.valueOf(PaperList.get(position).id);
                Intent intent = new Intent(activity, ResultMain.class);
                intent.putExtra("examCode",ExamID);
                intent.putExtra("title",examtitle);
                intent.putExtra("examName",examname);
                activity.startActivity(intent);

            }
        });

        // Tapping tv_call does exactly what a card tap does: the same fade, the same
        // Constants.StudentID write and the same ResultMain launch with the same three extras.
        holder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                holder.tv_call.setAlpha(1.0F);
                holder.tv_call.startAnimation(buttonClick);
                Constants.StudentID = String.valueOf(PaperList.get(position).id);
                Intent intent = new Intent(activity, ResultMain.class);
                intent.putExtra("examCode",ExamID);
                intent.putExtra("title",examtitle);
                intent.putExtra("examName",examname);
                activity.startActivity(intent);
            }
        });


    }


    @Override
    public int getItemCount() {
        // The count follows the list from addAll, so an empty list shows no rows.
        return this.PaperList.size();
    }



    public static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_cart;
        ImageView profile_image;
        TextView tv_call;
        TextView tv_cast;
        TextView tv_divition;
        TextView tv_dob;
        TextView tv_gr_no;
        TextView tv_phoine;
        TextView tv_r_no;
        TextView tv_roll_no;
        TextView tv_student_name;

        /**
         * Looks up each row view once per holder, so binding only sets texts and listeners.
         */
        public MyViewHolder(View view) {
            super(view);
            this.tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
            this.tv_divition = (TextView) view.findViewById(R.id.tv_divition);
            this.tv_cast = (TextView) view.findViewById(R.id.tv_cast);
            this.tv_phoine = (TextView) view.findViewById(R.id.tv_phoine);
            this.tv_dob = (TextView) view.findViewById(R.id.tv_dob);
            this.tv_call = (TextView) view.findViewById(R.id.tv_call);
            this.tv_r_no = view.findViewById(R.id.tv_r_no);
            this.item_cart = view.findViewById(R.id.item_cart);
            this.profile_image = view.findViewById(R.id.profile_image);
            this.tv_gr_no = view.findViewById(R.id.tv_gr_no);
            this.tv_roll_no = view.findViewById(R.id.tv_roll_no);
        }
    }
}
