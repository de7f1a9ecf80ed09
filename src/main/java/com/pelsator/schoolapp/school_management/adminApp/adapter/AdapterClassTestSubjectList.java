/*
 * Lists one student's class-test result per subject: a one-based row number, the subject in a
 * preference-chosen font, the exam date, total marks and obtained marks. Obtained marks are drawn
 * in a fixed highlight color when they do not exceed the minimum. A missing grade shows as "-". An
 * asterisk marks obtained marks for `stdName` "11" or "9" whenever `Gressing` or `Principal` is
 * non-zero. `addAll` replaces the list wholesale and refreshes every row.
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
import com.pelsator.schoolapp.school_management.adminApp.model.GetClassTestResultModel;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AdapterClassTestSubjectList extends RecyclerView.Adapter<AdapterClassTestSubjectList.MyViewHolder> {
    private LayoutInflater layoutInflater;
    Animation animFadein;
    private ProgressDialog pDialog;
    private String product_id;
    private List<GetClassTestResultModel.Result> PaperList = new ArrayList<>();
    /**
     * Scratch values overwritten on every bind, holding `minTh` and `obtainedTh` of the row bound
     * last.
     */
    int min =0;
    int max =0;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_no, tv_subject, tv_mahtam,tv_melvel,tv_grad,tv_examDate;
        LinearLayout layout_scrll;
        ColorStateList melvelColors;

        public MyViewHolder(View view) {
            super(view);
            tv_no = view.findViewById(R.id.tv_no);
            tv_subject = view.findViewById(R.id.tv_subject);
            tv_mahtam = view.findViewById(R.id.tv_mahtam);
            tv_melvel = view.findViewById(R.id.tv_melvel);
            // Saves the layout's original text colors before any bind changes them, so a recycled
            // holder that was highlighted earlier can be restored.
            melvelColors = tv_melvel.getTextColors();
            tv_grad = view.findViewById(R.id.tv_grad);
            tv_examDate = view.findViewById(R.id.tv_examDate);
            layout_scrll = view.findViewById(R.id.layout_scrll);
        }

    }

    private Activity activity;

    public AdapterClassTestSubjectList(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<GetClassTestResultModel.Result> PaperList) {
        this.PaperList=PaperList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_class_test_subject, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The "font" preference is re-read on every bind into the shared `Constants.fontt`. The
        // cast on the next line requires the hosting activity to be a `BaseActivity`.
        Constants.fontt = Common.getPreferenceString(activity, "font", "");
        // Row numbers are one-based: position 0 shows "1".
        holder.tv_no.setText(""+(position+1));
        holder.tv_subject.setText(PaperList.get(position).subName);
        holder.tv_examDate.setText(PaperList.get(position).examDate);
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_subject);
        holder.tv_mahtam.setText(String.valueOf(PaperList.get(position).totalTh));

        holder.layout_scrll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity,""+PaperList.get(position).subName,Toast.LENGTH_SHORT).show();
            }
        });

         max = PaperList.get(position).obtainedTh;
         min = PaperList.get(position).minTh;
         // Equal marks count as failing: `minTh` 35 with obtained 35 is highlighted, and obtained
         // 36 gets the saved default colors back.
         if (min>=max){
             holder.tv_melvel.setTextColor(Color.parseColor("#E53935"));
         } else {
             holder.tv_melvel.setTextColor(holder.melvelColors);
         }

        if (PaperList.get(position).subGrade.equals("")){
            holder.tv_grad.setText("-");
        }else {
            holder.tv_grad.setText(PaperList.get(position).subGrade);
        }


        if (PaperList.get(position).stdName.equals("11") || PaperList.get(position).stdName.equals("9")){
            // `String.valueOf` lets the check work on whatever type `Gressing` and `Principal`
            // have. Both must print "0" for the plain number, otherwise "*" is appended, e.g. 48
            // becomes "48*".
            if (String.valueOf(PaperList.get(position).Gressing).equals("0") && String.valueOf(PaperList.get(position).Principal).equals("0")){
                holder.tv_melvel.setText(String.valueOf(PaperList.get(position).obtainedTh));
            }
            else {
                holder.tv_melvel.setText(String.valueOf(PaperList.get(position).obtainedTh)+"*");
            }
        }
        else {
            holder.tv_melvel.setText(String.valueOf(PaperList.get(position).obtainedTh));
        }

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }
}
