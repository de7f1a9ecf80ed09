/*
 * Lists fee entries with outstanding debit, one row per entry showing name, roll number, GR
 * number, both parents' phones, fee-waiver amount and debit. Only the last row also shows a
 * section total summed over the whole list; every other row hides it. The waiver row is shown only
 * when the shared Constants.OptionFeeMafi is "Yes", and the name font comes from Constants.fontt,
 * so both shared values must be set before binding. The screen supplies rows through addAll, which
 * replaces the list and rebinds everything.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.DebitFeereoprt;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class DebitIn extends RecyclerView.Adapter<DebitIn.MyViewHolder> {
    private List<DebitFeereoprt.Feelist> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    Animation animFadein;
    /**
     * Holds the sum only while the last row is bound; it is reset before each pass.
     */
    int totalis=0;

    /**
     * Declared static, so the holder keeps no reference to the adapter.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_section_total,tv_name, tv_roo_no, tv_gr, tv_father_no, tv_mother_mo, tv_amount,tv_fee_mafi;
        public LinearLayout lay_fee_mafi;

        public MyViewHolder(View view) {
            super(view);
            tv_section_total=view.findViewById(R.id.tv_section_total);
            tv_name = view.findViewById(R.id.tv_name);
            tv_roo_no = view.findViewById(R.id.tv_roo_no);
            tv_gr = view.findViewById(R.id.tv_gr);
            tv_father_no = view.findViewById(R.id.tv_father_no);
            tv_mother_mo = view.findViewById(R.id.tv_mother_mo);
            tv_fee_mafi = view.findViewById(R.id.tv_fee_mafi);
            tv_amount = view.findViewById(R.id.tv_amount);
            lay_fee_mafi = view.findViewById(R.id.lay_fee_mafi);

        }
    }

    /**
     * The activity must be a BaseActivity, because binding casts it to set the name font.
     */
    public DebitIn(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<DebitFeereoprt.Feelist> catlist) {
        PaperList = catlist;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.debit_in, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Concatenating with "" turns any field type into a String, so a null value prints as the
        // text "null".
        holder.tv_name.setText(PaperList.get(position).name + "");
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_name);
        holder.tv_roo_no.setText(PaperList.get(position).rollNo + "");
        holder.tv_gr.setText(PaperList.get(position).stdGRNo + "");

        // Null phone numbers are shown as empty rather than as the "null" text that concatenation
        // would give.
        if (PaperList.get(position).fatherPhone == null) {
            holder.tv_father_no.setText("");
        } else {
            holder.tv_father_no.setText(PaperList.get(position).fatherPhone + "");
        }
        if (PaperList.get(position).mothePhone == null) {
            holder.tv_mother_mo.setText("");
        } else {
            holder.tv_mother_mo.setText(PaperList.get(position).mothePhone + "");
        }
        holder.tv_fee_mafi.setText(PaperList.get(position).feeMafiAmount + "");
        holder.tv_amount.setText(PaperList.get(position).debit + "");

        Log.e("PaperLis", PaperList.size() + "");
        // Example: with three rows of debit 100, 250 and 0, only position 2 shows "Section Total
        // 350". Both branches set visibility explicitly, so a recycled holder never keeps a stale
        // total.
        if (position == PaperList.size() - 1) {
            // total of the whole list, so rebinding rows does not count them twice
            totalis = 0;
            for (DebitFeereoprt.Feelist fee : PaperList) {
                // The sum is kept in an int, so a total beyond Integer.MAX_VALUE wraps around.
                totalis = totalis + fee.debit;
            }
            holder.tv_section_total.setVisibility(View.VISIBLE);
            holder.tv_section_total.setText("Section Total " + totalis);
        }else
        {
            holder.tv_section_total.setVisibility(View.GONE);
        }
        // Calling equals on Constants.OptionFeeMafi throws if it is null, so it must be set before
        // any row is bound.
        if (Constants.OptionFeeMafi.equals("Yes")) {
            holder.lay_fee_mafi.setVisibility(View.VISIBLE);
        }else
        {
            holder.lay_fee_mafi.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

}
