/*
 * Clears the saved session preferences when the screen opens, then loads the full school list from
 * a web service into a single-column list. A search box narrows that list as the user types.
 * `fetchSchools` queues a Volley array request through the application's shared queue. It parses
 * the reply with Gson into `GetAllSchool` items and refills `contactList` in place before telling
 * the adapter to redraw. Pressing back asks for confirmation before the screen closes.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetAllSchool;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterAllSchools;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ALLSchoolListingActivity extends BaseActivity implements AdapterAllSchools.ContactsAdapterListener {
    AdapterAllSchools mAdapter;
    RecyclerView rv_all_shools;
    SearchView mSearch;
    /**
     * Rows shown by the adapter; created once in `onCreate` and only changed with clear/addAll, so
     * it stays the same object that was handed to the adapter.
     */
    private List<GetAllSchool> contactList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allschool_listing);
        // Wipes every entry in the private "PreferencesName" file; `commit` writes synchronously,
        // so the wipe is done before the keys below are reset.
        SharedPreferences preferences = getSharedPreferences("PreferencesName", Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
        // Each session key is set to an empty string, so later reads of "id", "SchoolID" and the
        // rest see "" rather than values left from an earlier session.
        Common.setPreferenceString(ALLSchoolListingActivity.this, "id", "");
        Common.setPreferenceString(ALLSchoolListingActivity.this, "name", "");
        Common.setPreferenceString(ALLSchoolListingActivity.this, "imageurl", "");
        Common.setPreferenceString(ALLSchoolListingActivity.this, "SchoolSectionYearID", "");
        Common.setPreferenceString(ALLSchoolListingActivity.this, "Year", "");
        Common.setPreferenceString(ALLSchoolListingActivity.this, "SchoolName", "");
        Common.setPreferenceString(ALLSchoolListingActivity.this, "SectionName", "");
        Common.setPreferenceString(ALLSchoolListingActivity.this, "YearID", "");
        Common.setPreferenceString(ALLSchoolListingActivity.this, "SchoolID", "");
        Common.setPreferenceString(ALLSchoolListingActivity.this, "CheckBackPressValue", "");
        Common.setPreferenceString(ALLSchoolListingActivity.this, "LogoShareValue", "");
        mSearch = (SearchView) findViewById(R.id.mSearch);
        // Binds the search view to this activity's searchable configuration from the system
        // SearchManager.
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        mSearch.setSearchableInfo(searchManager.
                getSearchableInfo(getComponentName()));
        // Without this the expanded search field stops at the view's default maximum width instead
        // of filling the available space.
        mSearch.setMaxWidth(Integer.MAX_VALUE);
        final AutoCompleteTextView searchTextView = (AutoCompleteTextView) mSearch.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        // Swap the search field's cursor drawable through reflection
        try {
            Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorDrawableRes.setAccessible(true);
            cursorDrawableRes.set(searchTextView, R.drawable.et_blck_cursor);
        } catch (Exception e) {
        }
        // Submit and every text change both go to the adapter's filter, so the list narrows on
        // each keystroke; returning false leaves the SearchView's own default handling in place.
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
        rv_all_shools = (RecyclerView) findViewById(R.id.rv_all_shools);
        contactList = new ArrayList<>();
        mAdapter = new AdapterAllSchools(this, contactList, this);
        // A grid with a span count of 1 lays the schools out as a plain vertical list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_all_shools.setLayoutManager(mLayoutManager);
        rv_all_shools.setItemAnimator(new DefaultItemAnimator());
        rv_all_shools.setAdapter(mAdapter);
        // Called last so the adapter is already attached when the response calls
        // `notifyDataSetChanged`.
        fetchSchools();
    }

    /**
     * Shows the progress indicator, queues a GET for the school array and fills the list when the
     * reply arrives; Volley runs both listeners on the main thread, so views are touched directly.
     */
    private void fetchSchools() {
        showProgress("");
        String url = "http://admin.schoolservice.example/webservice/AdminWebService.asmx/BindSchool";
        JsonArrayRequest request = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // A null array gets a toast and an early return, leaving the previous list
                        // untouched.
                        if (response == null) {
                            dismissProgress();
                            Toast.makeText(getApplicationContext(), "Couldn't fetch the contacts! Pleas try again.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        dismissProgress();
                        // The array is turned back into text so Gson can map it onto a typed list
                        // through the `TypeToken`.
                        List<GetAllSchool> items = new Gson().fromJson(response.toString(), new TypeToken<List<GetAllSchool>>() {
                        }.getType());
                        // Replaces the old rows instead of appending, so a repeat fetch never
                        // duplicates schools.
                        contactList.clear();
                        contactList.addAll(items);
                        mAdapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server errors only show the Volley message briefly; the list
                        // keeps whatever it held before.
                        Toast.makeText(getApplicationContext(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                        dismissProgress();
                    }
                });
        // Queued on the application-wide request queue rather than a queue owned by this activity.
        MyApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onBackPressed() {
        // The "No" button has a null listener, so it only dismisses the dialog and the screen
        // stays open.
        new AlertDialog.Builder(this)
                .setTitle("Close Application")
                .setMessage("Are you sure you want to close this Application?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Ends only this activity; anything still on the back stack beneath it is
                        // not closed here.
                        finish();
                    }
                }).setNegativeButton("No", null).show();
    }

    /**
     * Required by the adapter's listener interface; selecting a school runs no code on this
     * screen.
     */
    @Override
    public void onContactSelected(GetAllSchool contact) {
    }
}
