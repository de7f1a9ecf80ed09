/*
 * Shows a staff attendance sheet as a single-column list backed by ViewMonthStaffAdapter, under a
 * label holding the current month's name. Tapping the label or tv_m opens a dialog inflated from
 * dialog_month. The dialog's OK button dismisses it; touching outside the dialog also closes it.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.ViewMonthStaffAdapter;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ViewAttadanceStaff extends BaseActivity {

    RecyclerView rv_view_month;
    ViewMonthStaffAdapter viewMonthStaffAdapter;
    TextView et_date, tv_m;
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_attadance_staff);
        bindToolbar();
        setTitle("Attendance sheet");
        showEmptyOnly();
        showBack();

        Calendar calendar = Calendar.getInstance();
        // The "MMMM" pattern gives the full month name in the default locale, for example "March".
        DateFormat dateFormat = new SimpleDateFormat("MMMM");
        String month = dateFormat.format(calendar.getTime());


        et_date = findViewById(R.id.et_date);
        tv_m = findViewById(R.id.tv_m);
        et_date.setText(month);
        et_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Month();
            }
        });
        tv_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Month();
            }
        });
        rv_view_month = (RecyclerView) findViewById(R.id.rv_view_month);
        viewMonthStaffAdapter = new ViewMonthStaffAdapter(this);

        // A grid layout with a span count of 1 places the items in a single vertical column.
        RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(this, 1);


        rv_view_month.setLayoutManager(mLayoutManager1);
        rv_view_month.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the list does not scroll separately from an enclosing
        // scrolling parent.
        rv_view_month.setNestedScrollingEnabled(false);
        rv_view_month.setAdapter(viewMonthStaffAdapter);
    }
    /**
     * Each call inflates a new dialog and stores it in alertDialog, which the OK handler
     * dismisses. The field is assigned before show(), so it is set by the time OK can be tapped.
     */
    public void Month() {

        View layout = LayoutInflater.from(ViewAttadanceStaff.this).inflate(R.layout.dialog_month, null);


        TextView tv_ok = (TextView) layout.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(ViewAttadanceStaff.this);
        builder.setView(layout);
        alertDialog= builder.create();
        alertDialog.show();
        // Touching outside the dialog also closes it.
        alertDialog.setCanceledOnTouchOutside(true);
    }
}
