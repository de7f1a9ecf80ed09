/*
 * Shows every student for the stored user id in a list that the user can switch between one and
 * two columns. The column choice is kept in the static `Constants.LayoutTypes`, so it is shared
 * with other code. A search icon swaps the title for a SearchView that filters through the
 * adapter. `fetchContacts` issues an OkHttp GET on a background thread. It then posts Gson parsing
 * and the refill of `contactList` to the UI thread before the adapter is told to redraw.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetAllStudents;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterStudentAll;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ALlStudentsActivity extends BaseActivity implements AdapterStudentAll.ContactsAdapterListener {
    AdapterStudentAll mAdapter;
    RecyclerView rv_student_list;
    SearchView mSearch;
    TextView tv_title;
    ImageView tv_searicon;
    /**
     * `responceapi` holds the last response body; it is written on OkHttp's callback thread and
     * read inside the runnable posted to the UI thread.
     */
    String responceapi = "", Status = "";
    /**
     * `id` is the stored user id, appended to the request URL in `fetchContacts`.
     */
    String id = ""; ImageView iv_1, iv_2;
    private List<GetAllStudents> contactList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_students);
        bindToolbar();
        setTitle("Manage Students");
        showBack();
        showSerachbar();
        // Read once per creation; it stays "" if no id was ever saved.
        id = Common.getPreferenceString(ALlStudentsActivity.this, "id", "");
        iv_1 = (ImageView) findViewById(R.id.iv_1);
        iv_2 = (ImageView) findViewById(R.id.iv_2);
        mSearch = (SearchView) findViewById(R.id.mSearch);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_searicon = (ImageView) findViewById(R.id.tv_searicon);
        // The searchable config and query listener are only installed on the first icon tap, so no
        // filtering happens before the search is opened; `setIconified(false)` expands the field
        // straight away.
        tv_searicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearch.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                mSearch.setFocusable(true);
                mSearch.setIconified(false);
                mSearch.requestFocusFromTouch();
                final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
                mSearch.setSearchableInfo(searchManager.
                        getSearchableInfo(getComponentName()));
                mSearch.setMaxWidth(Integer.MAX_VALUE);
                final AutoCompleteTextView searchTextView = (AutoCompleteTextView) mSearch.findViewById(android.support.v7.appcompat.R.id.search_src_text);
                // Swap the search field's cursor drawable through reflection
                try {
                    Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                    cursorDrawableRes.setAccessible(true);
                    cursorDrawableRes.set(searchTextView, R.drawable.et_cussor);
                } catch (Exception e) {
                }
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
        // Closing the search restores the title; returning false lets the SearchView carry out its
        // default close handling as well.
        mSearch.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                mSearch.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);
                return false;
            }
        });
        rv_student_list = (RecyclerView) findViewById(R.id.rv_student_list);
        contactList = new ArrayList<>();
        mAdapter = new AdapterStudentAll(this, contactList, this);
        // Any value other than "1" selects two columns, and the value is then normalised, e.g. a
        // stored "3" gives a two-column grid and `LayoutTypes` becomes "2".
        if (Constants.LayoutTypes.equals("1")) {
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_student_list.setLayoutManager(mLayoutManager);
            rv_student_list.setItemAnimator(new DefaultItemAnimator());
            rv_student_list.setAdapter(mAdapter);
            Constants.LayoutTypes = "1";
        } else {
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
            rv_student_list.setLayoutManager(mLayoutManager);
            rv_student_list.setItemAnimator(new DefaultItemAnimator());
            rv_student_list.setAdapter(mAdapter);
            Constants.LayoutTypes = "2";
        }

        // Switches to one column and records the choice; re-setting the adapter makes the rows
        // bind again under the new layout manager.
        iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                rv_student_list.setLayoutManager(mLayoutManager);
                rv_student_list.setItemAnimator(new DefaultItemAnimator());
                rv_student_list.setAdapter(mAdapter);
                Constants.LayoutTypes = "1";
            }
        });

        // Same as above for a two-column grid, stored as "2".
        iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
                rv_student_list.setLayoutManager(mLayoutManager);
                rv_student_list.setItemAnimator(new DefaultItemAnimator());
                rv_student_list.setAdapter(mAdapter);
                Constants.LayoutTypes = "2";
            }
        });
        // Started after the adapter is attached, so the later `notifyDataSetChanged` has a list to
        // redraw.
        fetchContacts();
    }

    /**
     * Fetches all students for `id` asynchronously, with the progress indicator shown until the
     * reply or failure arrives.
     */
    public void fetchContacts() {
        OkHttpClient client = new OkHttpClient();
        // The call uses this builder-made client with two-minute connect, write and read timeouts;
        // slow servers wait that long before `onFailure` fires.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .build();
        JSONObject postData = new JSONObject();
        try {
            postData.put("", "");
            // The progress indicator is shown inside the try block, right after the unused-key
            // put.
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        URLs urLs = new URLs();
        String gettask = urLs.Display_AllStudent;
        // The parameter is appended straight onto `Display_AllStudent`, so that URL must already
        // end with the query separator for "userid" to be parsed.
        Request request = new Request.Builder().url(gettask + "userid=" + id).get().build();
        // `enqueue` returns at once; both callbacks run on an OkHttp worker thread, not the UI
        // thread.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A failed connection is only logged; the user sees the indicator disappear and
                // the list stays as it was.
                Log.d("fetchContacts", "onFailure: " + e.getMessage());
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                // The body can be read only once; it is read before the status check, so error
                // bodies are logged too.
                responceapi = response.body().string();
                Log.e("rs", responceapi);
                // Non-2xx responses are ignored silently and leave the list unchanged.
                if (response.isSuccessful()) {
                    try {
                        // The adapter and its backing list are only touched on the UI thread,
                        // which RecyclerView requires.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responceapi == null) {
                                    dismissProgress();
                                    Toast.makeText(getApplicationContext(), "Couldn't fetch the contacts! Pleas try again.", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                dismissProgress();
                                List<GetAllStudents> items;
                                try {
                                    // Malformed or unexpected JSON is caught and turned into a
                                    // null list, which leads to the toast below instead of a
                                    // crash.
                                    items = new Gson().fromJson(responceapi, new TypeToken<List<GetAllStudents>>() {
                                    }.getType());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    items = null;
                                }
                                if (items == null) {
                                    Toast.makeText(getApplicationContext(), "Couldn't fetch the contacts! Pleas try again.", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // Clears and refills in place so the adapter sees the new rows
                                // without being replaced.
                                contactList.clear();
                                contactList.addAll(items);
                                Log.e("contactList", "" + contactList);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    } catch (Exception e) {
                        dismissProgress();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Required by the adapter's listener interface; selecting a student runs no code on this
     * screen.
     */
    @Override
    public void onContactSelected(GetAllStudents contact) {
    }
}
