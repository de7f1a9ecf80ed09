/*
 * Builds the staff search screen: a label with the current month name, a search icon that swaps
 * the title for a SearchView, and a one-column list filled by StaffListAdapter. Tapping the month
 * label opens a month dialog through Month(), and the dialog's OK view closes it through the
 * shared alertDialog field. The search view's text listeners return false, so SearchView's own
 * default handling runs for typing and submit.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.SearchManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.StaffListAdapter;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class StaffListActivity extends BaseActivity {

    StaffListAdapter studentOnlineAdapter;
    RecyclerView rv_student_online;
    TextView et_date;
    AlertDialog alertDialog;
    SearchView mSearch;
    TextView tv_title;
    ImageView tv_searicon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_list);
        bindToolbar();
        setTitle("Search Staff");
        showBack();
        showSerachbar();

        // The "MMMM" pattern gives the full month name in the default locale.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MMMM");
        String formattedDate = df.format(c.getTime());
        et_date = findViewById(R.id.et_date);
        et_date.setText(formattedDate);
        
        et_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Month();
            }
        });

        mSearch = findViewById(R.id.mSearch);
        tv_title = findViewById(R.id.tv_title);
        tv_searicon = findViewById(R.id.tv_searicon);
        // Shows the search field in place of the title, expands it and gives it focus.
        tv_searicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearch.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                mSearch.setFocusable(true);
                mSearch.setIconified(false);
                mSearch.requestFocusFromTouch();

                // Links the field to this activity's searchable configuration and lets it use the
                // full width.
                SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
                mSearch.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
                mSearch.setMaxWidth(Integer.MAX_VALUE);

                AutoCompleteTextView mail = mSearch.findViewById(R.id.search_src_text);
                try {
                    // Sets TextView's private cursor drawable field by reflection. If the lookup
                    // or the assignment fails, the exception is swallowed and the default cursor
                    // stays.
                    Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                    f.setAccessible(true);
                    f.set(mail, R.drawable.et_cussor);
                } catch (Exception ignored) {
                }

                // Returning false from both methods leaves query handling to SearchView's default
                // behavior.
                mSearch.setOnQueryTextListener (new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        return false;
                    }
                });
            }
        });

        // Restores the title when the search view closes. Returning false lets SearchView finish
        // its normal close.
        mSearch.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                mSearch.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);
                return false;
            }
        });

        rv_student_online = findViewById(R.id.rv_student_online);

        studentOnlineAdapter = new StaffListAdapter(this);
        GridLayoutManager mli = new GridLayoutManager(this, 1);
        rv_student_online.setLayoutManager(mli);
        rv_student_online.setItemAnimator(new DefaultItemAnimator());
        // Turns off the list's own nested scrolling.
        rv_student_online.setNestedScrollingEnabled(false);
        rv_student_online.setAdapter(studentOnlineAdapter);
    }
    
    /**
     * Inflates dialog_month and shows it as a dialog that the user can close by tapping outside it
     * or by tapping OK.
     */
    public void Month() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.dialog_month, null);

        TextView tv_ok = promptView.findViewById(R.id.tv_ok);

        // The click reads the alertDialog field when it happens, after the field has been assigned
        // below, so OK dismisses this same dialog.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);

        alertDialogBuilder.setView(promptView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        alertDialog.setCanceledOnTouchOutside(true);
    }
}
