/*
 * Shows the leave applications for the stored user on one chosen date and lets the user filter
 * them or open the leave request screen. onCreate wires the views, fills the date field with
 * today's date, binds the adapter to the shared contactList and calls fetchContacts once. Picking
 * a new date rewrites the Date field and fetches again. fetchContacts sends a Volley GET built
 * from the user id and Date, parses the JSON array with Gson and refills contactList in place. The
 * search view passes its text to the adapter's filter.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.DatePickerDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetAllLeave;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AllLeaveAdapter;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

/**
 * The activity passes itself to the adapter as its ContactsAdapterListener, so row selection comes
 * back through onContactSelected.
 */
public class AllLeave extends BaseActivity implements AllLeaveAdapter.ContactsAdapterListener{
    RecyclerView rv_student_list;
    AllLeaveAdapter mAdapter;
    SearchView mSearch;
    ImageView tv_searicon;
    TextView tv_title;
    /**
     * This is the same list instance given to the adapter, so fetchContacts clears and refills it
     * instead of assigning a new list, which would leave the adapter showing the old one.
     */
    private List<GetAllLeave> contactList;
    String responceapi = "";
    String Status = "";
    /**
     * Holds the request date text that fetchContacts puts in the URL; onCreate and the date picker
     * set it before each fetch.
     */
    String Date = "";
    /**
     * User id read from preferences, or an empty string when none is stored; it is sent as the
     * userid query value.
     */
    String id = "";

    LinearLayout layout_all_leave,null_data;
    EditText et_date;
    /**
     * These only seed the picker and are reset to today on every tap, so the dialog never opens at
     * the last chosen date.
     */
    private int mYear, mMonth, mDay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_leave);
        bindToolbar();
        setTitle("Leave Application List");
        showBack();
        showSerachbar();

        id = Common.getPreferenceString(AllLeave.this, "id", "");

        null_data = (LinearLayout) findViewById(R.id.null_data);

        layout_all_leave = (LinearLayout) findViewById(R.id.layout_all_leave);
        layout_all_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the tapped layout in from 0.2 to full opacity over 300 ms as tap feedback,
                // then opens LeaveRequestActivity.
                AlphaAnimation btnAnima = new AlphaAnimation(0.2F, 1.0F);
                btnAnima.setDuration(300L);
                layout_all_leave.setAlpha(1.0F);
                layout_all_leave.startAnimation(btnAnima);
                Intent in = new Intent(AllLeave.this, LeaveRequestActivity.class);
                startActivity(in);
            }
        });
        et_date = (EditText) findViewById(R.id.et_date);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        // Formats today with a two-digit month and day, and the field shows this date before any
        // fetch runs.
        Date = df.format(c.getTime());
        et_date.setText(Date);
        Date = et_date.getText().toString();

        et_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(AllLeave.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // The picker's month is zero-based, so one is added. Only the
                                // month is zero-padded and the day is written as given: month
                                // index 2 with day 5 gives "03/5/" followed by the year.
                                int month = monthOfYear+1 ;
                                Log.e("month",""+month);
                                // A one-character month means 1 to 9, which gets a leading zero.
                                if(Integer.toString(month).length() == 1){
                                    String finalmonth = "0"+month;
                                    et_date.setText(finalmonth + "/" + dayOfMonth + "/" + year);
                                    Date = et_date.getText().toString();
                                    // Date must be updated before this call, because fetchContacts
                                    // reads the field rather than taking a parameter.
                                    fetchContacts();
                                }else{
                                    et_date.setText(month + "/" + dayOfMonth + "/" + year);
                                    Date = et_date.getText().toString();
                                    fetchContacts();
                                }
                            }
                        }, mYear, mMonth, mDay);

                datePickerDialog.show();
            }
        });

        mSearch = (SearchView)  findViewById(R.id.mSearch);
        tv_title = (TextView)  findViewById(R.id.tv_title);
        tv_searicon = (ImageView)  findViewById(R.id.tv_searicon);

        tv_searicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the title for the search view and forces it open with focus so typing can
                // start at once.
                mSearch.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                mSearch.setFocusable(true);
                mSearch.setIconified(false);
                mSearch.requestFocusFromTouch();

                SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
                mSearch.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
                mSearch.setMaxWidth(Integer.MAX_VALUE);
                AutoCompleteTextView searchTextView = (AutoCompleteTextView) mSearch.findViewById(R.id.search_src_text);
                // Reflection sets the private cursor drawable on the search text field; any
                // failure is swallowed, so the search still works with the default cursor.
                try {
                    Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                    mCursorDrawableRes.setAccessible(true);
                    mCursorDrawableRes.set(searchTextView, R.drawable.et_cussor); // sets a custom cursor drawable on the search field
                } catch (Exception e) {}
                // A new listener is registered on every icon tap and replaces the previous one.
                // Submit and text changes both pass the text to the adapter's filter, and
                // returning false leaves the default SearchView handling in place.
                mSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        mAdapter.getFilter().filter(query);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        mAdapter.getFilter().filter(newText);
                        return false;
                    }
                });
            }
        });

        mSearch.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing only hides the search and restores the title; the adapter's last filter
                // is not reset here.
                mSearch.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);
                return false;
            }
        });

        rv_student_list = (RecyclerView) findViewById(R.id.rv_student_list);
        contactList = new ArrayList<>();
        mAdapter = new AllLeaveAdapter(AllLeave.this, AllLeave.this, contactList, this);
        // A grid with a span count of 1 lays the rows out as a single-column list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_student_list.setLayoutManager(mLayoutManager);
        rv_student_list.setItemAnimator(new DefaultItemAnimator());
        rv_student_list.setAdapter(mAdapter);
        // The first fetch uses today's date set above.
        fetchContacts();

    }

    /**
     * Shows a progress indicator, then queues an asynchronous request; each callback path below
     * dismisses it.
     */
    private void fetchContacts() {
        showProgress("");
        Log.e("link",""+new URLs().Display_AllLeaveRequest+"userid="+id+"&date="+Date);
        // The id and date text are appended to the query without encoding, so the slashes in the
        // date are sent as they are.
        JsonArrayRequest request = new JsonArrayRequest(new URLs().Display_AllLeaveRequest+"userid="+id+"&date="+Date,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (response == null) {
                            dismissProgress();
                            Toast.makeText(getApplicationContext(), "Couldn't fetch the contacts! Pleas try again.", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // An empty array shows the empty-state view and still clears the list, so
                        // rows from an earlier date do not stay on screen.
                        if (String.valueOf(response).equals("[]")) {
                            null_data.setVisibility(View.VISIBLE);
                            contactList.clear();
                            mAdapter.notifyDataSetChanged();
                            dismissProgress();
                        } else {
                            null_data.setVisibility(View.GONE);
                            // The TypeToken keeps the generic element type so Gson builds
                            // GetAllLeave objects rather than untyped maps.
                            List<GetAllLeave> items = new Gson().fromJson(response.toString(), new TypeToken<List<GetAllLeave>>() {
                            }.getType());

                            // adding contacts to contacts list
                            contactList.clear();
                            contactList.addAll(items);

                            // refreshing recycler view
                            mAdapter.notifyDataSetChanged();
                            dismissProgress();
                        }
                    }
                }, new Response.ErrorListener() {
            // On failure the list is left untouched, so rows from the previous successful fetch
            // stay visible under the error toast.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                dismissProgress();
            }
        });
        // The request goes on the app-wide Volley queue, which delivers the callbacks above on the
        // main thread.
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Called by the adapter when a row is chosen; the body is empty, so selecting a leave does
     * nothing on this screen.
     */
    @Override
    public void onContactSelected(GetAllLeave contact) {

    }
}
