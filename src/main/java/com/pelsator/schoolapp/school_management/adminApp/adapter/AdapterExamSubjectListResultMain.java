/*
 * Binds a list of subject results to rows of serial number, subject, total, obtained marks, grade
 * and the Gressing and Principal columns. addAll swaps in the whole list and redraws.
 * onBindViewHolder then sets each row's text, colour and column visibility from that row's fields
 * alone.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ModelSetGetResult;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one subject result per row. Extra columns for Gressing and Principal marks appear only for
 * stdName "9" or "11".
 */
public class AdapterExamSubjectListResultMain extends RecyclerView.Adapter<AdapterExamSubjectListResultMain.MyViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until addAll is called.
     */
    private List<ModelSetGetResult.Result> PaperList = new ArrayList<>();
    private String product_id;
    Animation animFadein;
    int min = 0, max = 0;
    String LanguageFont;

    private ProgressDialog pDialog;
    private Activity activity;
    private LayoutInflater layoutInflater;

    public AdapterExamSubjectListResultMain(Activity activity) {
        // The activity must be a BaseActivity, because onBindViewHolder casts it to call
        // setFontTypeface.
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<ModelSetGetResult.Result> PaperList) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list
        // appear on the next redraw.
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_res, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_no, tv_subject, tv_mahtam, tv_melvel, tv_grad, tv_gress, tv_principal;
        LinearLayout lay1, lay2, layout_scrll;
        ColorStateList melvelColors;

        public MyViewHolder(View view) {
            super(view);
            tv_no = (TextView) view.findViewById(R.id.tv_no);
            tv_subject = (TextView) view.findViewById(R.id.tv_subject);
            tv_mahtam = (TextView) view.findViewById(R.id.tv_mahtam);
            tv_melvel = (TextView) view.findViewById(R.id.tv_melvel);
            // The layout's original text colours are saved so that a recycled row that was shown
            // red can be set back.
            melvelColors = tv_melvel.getTextColors();
            tv_grad = (TextView) view.findViewById(R.id.tv_grad);
            tv_gress = (TextView) view.findViewById(R.id.tv_gress);
            tv_principal = (TextView) view.findViewById(R.id.tv_principal);
            lay1 = (LinearLayout) view.findViewById(R.id.lay1);
            lay2 = (LinearLayout) view.findViewById(R.id.lay2);
            layout_scrll = (LinearLayout) view.findViewById(R.id.layout_scrll);

        }
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        LanguageFont = Constants.fontt;

        // The serial number is 1-based: position 0 shows "1".
        holder.tv_no.setText("" + (position + 1));
        // The subject name is drawn in the font named by Constants.fontt.
        holder.tv_subject.setText(PaperList.get(position).subName);
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_subject);
        holder.tv_mahtam.setText(String.valueOf(PaperList.get(position).totalTh));
        // A zero is shown as a blank cell rather than "0"; the same rule applies to Principal
        // below.
        if (String.valueOf(PaperList.get(position).Gressing).equals("0")) {
            holder.tv_gress.setText("");
        } else {
            holder.tv_gress.setText(String.valueOf(PaperList.get(position).Gressing));
        }
        if (String.valueOf(PaperList.get(position).Principal).equals("0")) {
            holder.tv_principal.setText("");
        } else {
            holder.tv_principal.setText(String.valueOf(PaperList.get(position).Principal));
        }

        // Tapping the row toasts its subject name.
        holder.layout_scrll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, "" + PaperList.get(position).subName, Toast.LENGTH_SHORT).show();
            }
        });


        // min and max are shared fields reused on every bind; max holds the obtained mark, not a
        // maximum.
        max = PaperList.get(position).obtainedTh;
        min = (PaperList.get(position).minTh);
        // Marks are coloured red when the obtained mark does not exceed the minimum, equality
        // included. For example, minTh 35 and obtainedTh 35 gives red.
        if (min >= max) {
            holder.tv_melvel.setTextColor(Color.parseColor("#E53935"));
        } else {
            // Restoring the saved colours is needed because a recycled holder may still carry red
            // from an earlier row.
            holder.tv_melvel.setTextColor(holder.melvelColors);
        }
        // subGrade must not be null, since equals is called on it. An empty grade is shown as "-".
        if (PaperList.get(position).subGrade.equals("")) {
            holder.tv_grad.setText("-");
        } else {
            holder.tv_grad.setText(PaperList.get(position).subGrade);
        }
        // For these standards, a trailing "*" marks that a Gressing or Principal value is
        // non-zero. For example, obtainedTh 33 with Gressing 2 shows "33*".
        if (PaperList.get(position).stdName.equals("11") || PaperList.get(position).stdName.equals("9")) {
            // Both extra layouts are shown here and hidden for every other standard, so a recycled
            // row never keeps the wrong visibility.
            holder.lay1.setVisibility(View.VISIBLE);
            holder.lay2.setVisibility(View.VISIBLE);
            if (String.valueOf(PaperList.get(position).Gressing).equals("0") && String.valueOf(PaperList.get(position).Principal).equals("0")) {
                holder.tv_melvel.setText(String.valueOf(PaperList.get(position).obtainedTh));
            } else {
                holder.tv_melvel.setText(String.valueOf(PaperList.get(position).obtainedTh) + "*");
            }

        } else {
            holder.lay1.setVisibility(View.GONE);
            holder.lay2.setVisibility(View.GONE);
            holder.tv_melvel.setText(String.valueOf(PaperList.get(position).obtainedTh));
        }


    }

    @Override
    public int getItemCount() {
        // The row count follows the list last passed to addAll.
        return PaperList.size();
    }


}
