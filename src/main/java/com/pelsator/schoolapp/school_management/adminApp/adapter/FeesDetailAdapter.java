/*
 * Lists fee receipts, showing the receipt number, date and total paid for each FeesModel in the
 * list given to the constructor. The list is held by reference and this class has no method to
 * replace it, so changes the owner makes to that list appear only after the adapter is notified.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.FeesModel;

import java.util.List;

public class FeesDetailAdapter extends RecyclerView.Adapter<FeesDetailAdapter.MyViewHolder> {

    private List<FeesModel> feesModels;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_receipno, txt_receipdate, txt_totalpaid_fee;


        public MyViewHolder(View view) {
            super(view);

            txt_receipno = (TextView) view.findViewById(R.id.txt_receipno);
            txt_receipdate = (TextView) view.findViewById(R.id.txt_receipdate);
            txt_totalpaid_fee = (TextView) view.findViewById(R.id.txt_totalpaid_fee);
        }
    }


    /**
     * A null list makes getItemCount throw on the first layout pass.
     */
    public FeesDetailAdapter(Context context, List<FeesModel> feesmodel) {
        this.feesModels= feesmodel;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fees_list_adp, parent, false);

        return new FeesDetailAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Rows map one to one, by position, onto the models in the list.
        FeesModel feesModel = feesModels.get(position);
        holder.txt_receipno.setText(feesModel.getFeeReceiptNo());
        holder.txt_receipdate.setText(feesModel.getReceiptDate());
        holder.txt_totalpaid_fee.setText(feesModel.getTotalPaidFee());
    }

    @Override
    public int getItemCount() {
        return feesModels.size();
    }
}
