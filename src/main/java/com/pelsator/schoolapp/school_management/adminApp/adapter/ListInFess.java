/*
 * Shows a list of fee receipts in a RecyclerView, one row per FeesDetails.Feelist entry. addAll
 * replaces the backing list and redraws. onBindViewHolder fills each row's receipt number, date,
 * GR number, roll number, name, amount, mode and standard-division text. Only the row at the last
 * position also shows a footer with the sum of every entry's cash. The host Activity must be a
 * BaseActivity, because binding casts it to apply a font to the name.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.model.FeesDetails;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ListInFess extends RecyclerView.Adapter<ListInFess.MyViewHolder> {
    private Activity activity;
    /**
     * Holds the list passed to addAll itself, not a copy, so later changes made by the caller show
     * up at the next bind.
     */
    private List<FeesDetails.Feelist> PaperList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private String product_id;
    /**
     * Running sum of cash, rebuilt from zero each time the last row is bound.
     */
    int totalis=0;
    Animation animFadein;

    public ListInFess(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Swaps in the new list and redraws every row; the previous list is dropped.
     */
    public void addAll(List<FeesDetails.Feelist> list) {
        PaperList = list;
        notifyDataSetChanged();
    }


    /**
     * Caches the nine text views of one item_fees_in row so binding does no repeated view lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_no;
        TextView tv_date;
        TextView tv_std;
        TextView tv_gr_no;
        TextView tv_rool_no;
        TextView  tv_name;
        TextView tv_amount;
        TextView  tv_payment_mode;
        TextView tv_section_total;


        public MyViewHolder(final View view) {
            super(view);
            tv_no = view.findViewById(R.id.tv_no);
            tv_date = view.findViewById(R.id.tv_date);
            tv_std = view.findViewById(R.id.tv_std);
            tv_gr_no = view.findViewById(R.id.tv_gr_no);
            tv_rool_no = view.findViewById(R.id.tv_rool_no);
            tv_name = view.findViewById(R.id.tv_name);
            tv_amount = view.findViewById(R.id.tv_amount);
            tv_payment_mode = view.findViewById(R.id.tv_payment_mode);
            tv_section_total = view.findViewById(R.id.tv_section_total);
        }
    }


    @Override
    public ListInFess.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_fees_in, parent, false);

            return new ListInFess.MyViewHolder(itemView);


    }




    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // feeReceiptNo and cash go through Integer.toString; the other fields are joined with ""
        // so that a null field prints as "null" rather than throwing.
        holder.tv_no.setText(Integer.toString(PaperList.get(position).feeReceiptNo));
        holder.tv_date.setText(""+PaperList.get(position).receiptDate);
        holder.tv_gr_no.setText(""+PaperList.get(position).stdGRNo);
        holder.tv_rool_no.setText(""+PaperList.get(position).rollno);
        holder.tv_name.setText(""+PaperList.get(position).name);
        ((BaseActivity) activity).setFontTypeface(activity, PaperList.get(position).languageFont, holder.tv_name);
        holder.tv_amount.setText(Integer.toString(PaperList.get(position).cash));
        holder.tv_payment_mode.setText(""+PaperList.get(position).mode);
        // Standard and division are joined with a hyphen, e.g. stdName "5" and currentDiv "A" give
        // "5-A".
        holder.tv_std.setText(PaperList.get(position).stdName+"-"+PaperList.get(position).currentDiv);
        Log.e("PaperLis",""+PaperList.size());
        // Only the row at the last index shows the total; with three entries whose cash is 100,
        // 250 and 50, position 2 shows "Section Total 400".
        if (position==PaperList.size()-1)
        {
            // Sum over the whole list, since items may be bound in any order and more than once
            totalis=0;
            for (FeesDetails.Feelist fee : PaperList) {
                totalis=fee.cash+totalis;
            }
            holder.tv_section_total.setVisibility(View.VISIBLE);
            holder.tv_section_total.setText("Section Total " + totalis);

        }else
        {
            // Hides the footer on every other row, so a recycled view that once held the last row
            // does not keep showing the total.
            holder.tv_section_total.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    @Override
    public long getItemId(int i) {
        // Uses the position itself as the item id.
        return i;
    }


}
