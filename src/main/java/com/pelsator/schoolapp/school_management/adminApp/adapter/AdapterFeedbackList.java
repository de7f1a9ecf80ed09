/*
 * Shows feedback entries in a RecyclerView. addAll swaps in the list and redraws it, and
 * onBindViewHolder fills each row with the name, the comment rendered as HTML, the
 * standard-division and the date. Each row also has a call button that opens the phone dialer with
 * the entry's mobile number. The shared Constants.MobileNoView flag must be "1" for the button to
 * appear and for a tap to dial; it is read once at bind time and again at click time.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetFeedback;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AdapterFeedbackList extends RecyclerView.Adapter<AdapterFeedbackList.MyViewHolder> {

    Animation animFadein;
    private Activity activity;
    private String product_id;
    /**
     * Starts empty, so getItemCount returns 0 until addAll is called.
     */
    private List<GetFeedback.SNotice> PaperList = new ArrayList<>();
    private LayoutInflater layoutInflater;


    public AdapterFeedbackList(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list reference instead of copying it, so the adapter and the caller share
     * one list.
     */
    public void addAll(List<GetFeedback.SNotice> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedbcak_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        holder.tv_student_name.setText(PaperList.get(position).name);
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt,holder.tv_student_name);
        holder.tv_reson.setText(Html.fromHtml(PaperList.get(position).comment));

        // Joins the standard and division with a dash; for example standard "5" and division "A"
        // show as "5-A".
        holder.tv_div.setText(PaperList.get(position).standard+"-"+PaperList.get(position).division);
        holder.tv_date_r.setText("Date : "+PaperList.get(position).date );
        if(Constants.MobileNoView.equals("1")) {
            holder.tv_call.setVisibility(View.VISIBLE);
        }else{
            holder.tv_call.setVisibility(View.GONE);
        }
        holder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the button from 20% to full opacity over 300 ms as feedback for the tap.
                final AlphaAnimation alpha = new AlphaAnimation(0.2f, 1.0f);
                alpha.setDuration(300);
                holder.tv_call.setAlpha(1.0f);
                holder.tv_call.startAnimation(alpha);
                // The flag is checked again here because it is shared and may have changed after
                // the row was bound.
                if(Constants.MobileNoView.equals("1")) {
                    // If mobileNo is null, String.valueOf yields the text "null". That is why the
                    // text "null" is treated as a missing number, along with the empty string.
                    String CallNo=String.valueOf(PaperList.get(position).mobileNo);
                    if (CallNo.equals("") || CallNo.equals("null")) {
                        Toast.makeText(activity, "Mobile number not found!", Toast.LENGTH_LONG).show();
                    } else {
                        String PhoneNumber = String.valueOf(PaperList.get(position).mobileNo);
                        // ACTION_DIAL only fills in the dialer and the user still has to press
                        // call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + PhoneNumber));
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Static holder that looks up the row's views once, so that binding does not repeat the
     * findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_student_name,tv_reson,tv_div,tv_date_r,tv_rall_no,tv_call;

        public MyViewHolder(View view) {
            super(view);
            tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
            tv_div = (TextView) view.findViewById(R.id.tv_div);
            tv_reson = (TextView) view.findViewById(R.id.tv_reson);
            tv_date_r = (TextView) view.findViewById(R.id.tv_date_r);
            tv_call = (TextView) view.findViewById(R.id.tv_call);
            tv_rall_no = (TextView) view.findViewById(R.id.tv_rall_no);

        }
    }

}
