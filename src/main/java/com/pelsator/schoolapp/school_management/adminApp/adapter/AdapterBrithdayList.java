/*
 * Shows students with birthdays in a RecyclerView, filled through addAll. Each row shows name,
 * phone, date, standard, division and roll number, with "-" standing in for values marked empty.
 * The phone shows only when Constants.MobileNoView is "1". The avatar image and call-button
 * background cycle through six drawables by position, so nearby rows get different colours.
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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.StudentInBrithday;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AdapterBrithdayList extends RecyclerView.Adapter<AdapterBrithdayList.MyViewHolder>{

    /**
     * Starts empty so getItemCount returns 0 before addAll is called.
     */
    private List<StudentInBrithday.BirthdayDetail> PaperList = new ArrayList<>();
    private String product_id;
    Animation animFadein ;
    private Activity activity;
    private LayoutInflater layoutInflater;

    /**
     * The activity is kept for the font call in binding, which needs it to be a BaseActivity.
     */
    public AdapterBrithdayList(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Replaces the list by reference rather than appending, then redraws everything.
     */
    public void addAll(List<StudentInBrithday.BirthdayDetail> users) {
        PaperList = users;
        notifyDataSetChanged();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder  {
        TextView tv_student_name,tv_roolno,tv_cast,tv_phoine,tv_call,tv_std,tv_divistion;
        ImageView profile_image;
        public MyViewHolder(View view) {
            super(view);
            tv_student_name=view.findViewById(R.id.tv_student_name);
            profile_image=view.findViewById(R.id.profile_image);
            tv_roolno=view.findViewById(R.id.tv_roolno);
            tv_cast=view.findViewById(R.id.tv_cast);
            tv_phoine=view.findViewById(R.id.tv_phoine);
            tv_call=view.findViewById(R.id.tv_call);
            tv_std=view.findViewById(R.id.tv_std);
            tv_divistion=view.findViewById(R.id.tv_divistion);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brithday,parent, false);
        return new MyViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.e("Constantsfontt",Constants.fontt);
        ((BaseActivity) activity).setFontTypeface(activity, String.valueOf(PaperList.get(position).LanguageFont), holder.tv_student_name);
        holder.tv_student_name.setText(PaperList.get(position).sName);

        // Any other MobileNoView value shows "-" in place of the number.
        if (Constants.MobileNoView.equals("1")){
            holder.tv_phoine.setText(PaperList.get(position).mobile);
        } else {
            holder.tv_phoine.setText("-");
        }

        // Only an empty date gives "Date: -". Any other value is shown after the "Date: " prefix.
        if (String.valueOf(PaperList.get(position).dob).equals("")) {
            holder.tv_cast.setText("Date: -");
        } else {
            holder.tv_cast.setText("Date: "+PaperList.get(position).dob);
        }
        if (String.valueOf(PaperList.get(position).std).equals("")) {
            holder.tv_std.setText("-");
        } else {
            holder.tv_std.setText(PaperList.get(position).std);
        }
        if (String.valueOf(PaperList.get(position).div).equals("")) {
            holder.tv_divistion.setText("-");
        } else {
            holder.tv_divistion.setText(PaperList.get(position).div);
        }

        // The roll number is tested on its text form, so a value whose text is "null" shows "-".
        if (String.valueOf(PaperList.get(position).rollno).equals("null")) {
            holder.tv_roolno.setText("-");} else {
            holder.tv_roolno.setText(String.valueOf(PaperList.get(position).rollno));
        }
        // Positions 0 to 14 cycle through v1 to v6, so the image index is position mod 6. For
        // example, position 8 gives v3 and position 14 also gives v3. Position 15 and beyond
        // always get v6.
        if (position==0){
            holder.profile_image.setImageResource(R.drawable.v1);

        }
        else if (position==1){
            holder.profile_image.setImageResource(R.drawable.v2);

        } else if (position==2){
            holder.profile_image.setImageResource(R.drawable.v3);

        }

        else if (position==3){
            holder.profile_image.setImageResource(R.drawable.v4);

        } else if (position==4){
            holder.profile_image.setImageResource(R.drawable.v5);

        }

        else if (position==5){
            holder.profile_image.setImageResource(R.drawable.v6);

        }  else if (position==6){
            holder.profile_image.setImageResource(R.drawable.v1);

        }
        else if (position==7){
            holder.profile_image.setImageResource(R.drawable.v2);

        } else if (position==8){
            holder.profile_image.setImageResource(R.drawable.v3);

        }

        else if (position==9){
            holder.profile_image.setImageResource(R.drawable.v4);

        } else if (position==10){
            holder.profile_image.setImageResource(R.drawable.v5);

        }

        else if (position==11){
            holder.profile_image.setImageResource(R.drawable.v6);

        }
        else if (position==12){
            holder.profile_image.setImageResource(R.drawable.v1);

        }
        else if (position==13){
            holder.profile_image.setImageResource(R.drawable.v2);

        } else if (position==14){
            holder.profile_image.setImageResource(R.drawable.v3);

        }




        else
        {
            holder.profile_image.setImageResource(R.drawable.v6);

        }




        // Same six-step cycle as the image, using s_v1 to s_v6. For example, position 9 gives
        // s_v4.
        if (position==0){
            holder.tv_call.setBackgroundResource(R.drawable.s_v1);

        }
        else if (position==1){
            holder.tv_call.setBackgroundResource(R.drawable.s_v2);

        } else if (position==2){
            holder.tv_call.setBackgroundResource(R.drawable.s_v3);

        }

        else if (position==3){
            holder.tv_call.setBackgroundResource(R.drawable.s_v4);

        } else if (position==4){
            holder.tv_call.setBackgroundResource(R.drawable.s_v5);

        }

        else if (position==5){
            holder.tv_call.setBackgroundResource(R.drawable.s_v6);

        }  else if (position==6){
            holder.tv_call.setBackgroundResource(R.drawable.s_v1);

        }
        else if (position==7){
            holder.tv_call.setBackgroundResource(R.drawable.s_v2);

        } else if (position==8){
            holder.tv_call.setBackgroundResource(R.drawable.s_v3);

        }

        else if (position==9){
            holder.tv_call.setBackgroundResource(R.drawable.s_v4);

        } else if (position==10){
            holder.tv_call.setBackgroundResource(R.drawable.s_v5);

        }

        else if (position==11){
            holder.tv_call.setBackgroundResource(R.drawable.s_v6);

        }
        else if (position==12){
            holder.tv_call.setBackgroundResource(R.drawable.s_v1);

        }
        else if (position==13){
            holder.tv_call.setBackgroundResource(R.drawable.s_v2);

        } else if (position==14){
            holder.tv_call.setBackgroundResource(R.drawable.s_v3);

        }




        else
        {
            // From position 15 on, the call button uses shape_curv instead of a cycled colour.
            holder.tv_call.setBackgroundResource(R.drawable.shape_curv);

        }
    }

    @Override
    public int getItemCount() {
        // Size of the list last given to addAll, or 0 before any call.
        return PaperList.size();
    }




}
