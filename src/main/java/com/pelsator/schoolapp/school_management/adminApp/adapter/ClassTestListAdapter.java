/*
 * Shows a list of class-test exams, one card per exam with its name and date, and opens the exam's
 * detail screen when a card is tapped. The owning screen supplies rows through addAll, which
 * replaces the list and rebinds every row; getItemCount and each bind read that same list. Each
 * bind also reloads the font setting from preferences into the shared Constants.fontt and applies
 * it to the exam name through the hosting BaseActivity.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.ViewClassTestActivity;
import com.pelsator.schoolapp.school_management.adminApp.model.GetClassTestModel;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class ClassTestListAdapter extends RecyclerView.Adapter<ClassTestListAdapter.MyViewHolder> {
    private List<GetClassTestModel.Exam> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    Animation animFadein;
    String LanguageFont;
    private ProgressDialog pDialog;


    /**
     * The activity must be a BaseActivity, because onBindViewHolder casts it to set the font; any
     * other Activity fails with a ClassCastException on the first bind. The progress dialog is
     * created once here and reused by showpDialog.
     */
    public ClassTestListAdapter(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
        this.pDialog = new ProgressDialog(activity);
    }

    /**
     * The given list is stored by reference, not copied, so later changes the caller makes to it
     * are seen once the adapter is notified; a null list makes getItemCount throw.
     */
    public void addAll(List<GetClassTestModel.Exam> catlist) {
        PaperList = catlist;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CardView card_view;
        public TextView tv_sem, txtPdfdate;

        public MyViewHolder(View view) {
            super(view);
            card_view = view.findViewById(R.id.card_view);
            tv_sem = view.findViewById(R.id.tv_sem);
            txtPdfdate = view.findViewById(R.id.txtPdfdate);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_class_test_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Reads the "font" preference on every bind, with an empty-string default, and writes it
        // to the shared Constants.fontt that DebitIn also reads without reloading it.
        Constants.fontt = Common.getPreferenceString(activity, "font", "");
        holder.tv_sem.setText(PaperList.get(position).examName);
        holder.txtPdfdate.setText(PaperList.get(position).date);
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_sem);

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras are built from the row at the bind-time position; String.valueOf
                // turns a null field into the text "null" rather than passing a null extra.
                String examCode =String.valueOf( PaperList.get(position).examCode);
                String title =String.valueOf( PaperList.get(position).title);
                String examName =String.valueOf( PaperList.get(position).examName);
                Intent intent = new Intent(activity, ViewClassTestActivity.class);
                intent.putExtra("examCode", examCode);
                intent.putExtra("title", title);
                intent.putExtra("examName", examName);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Shows the dialog only when it is not already visible, so repeated calls do not stack
     * windows.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
