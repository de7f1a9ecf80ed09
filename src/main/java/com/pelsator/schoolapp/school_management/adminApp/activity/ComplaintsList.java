/*
 * Requests every complaint row for the saved school section year, with date, class and division
 * left empty. On the UI thread it keeps only the rows whose StudentID equals the intent's
 * Studentid and whose Id is not "0". The kept rows are re-serialized and parsed by Gson into
 * GetComplantBox objects for AdapterComplaintBox, and null_data is shown when none remain. The
 * adapter is attached to its single-column RecyclerView before the request starts, and the
 * progress is dismissed on failure and after any response.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetComplantBox;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterComplaintBox;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The complaints of one student (extra "Studentid"): the rows of User_Display_Studentcomplaint,
 * over all dates and classes, that belong to that student.
 */
public class ComplaintsList extends BaseActivity {
    RecyclerView rv_complaints;
    LinearLayout null_data;
    AdapterComplaintBox adapterComplaintBox;
    /**
     * Studentid is null when the extra is absent; equals(null) is then false for every row, so the
     * list comes out empty.
     */
    String Studentid = "", responceapi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints_list);
        bindToolbar();
        setTitle("Complaints");
        showEmptyOnly();
        showBack();
        // The static domain is assigned before GetComplaints creates its URLs object.
        URLs.Domain = Common.getPreferenceString(this, "Domain", "");
        Studentid = getIntent().getStringExtra("Studentid");

        null_data = (LinearLayout) findViewById(R.id.null_data);
        rv_complaints = (RecyclerView) findViewById(R.id.rv_complaints);
        adapterComplaintBox = new AdapterComplaintBox(this);
        rv_complaints.setLayoutManager(new GridLayoutManager(this, 1));
        rv_complaints.setAdapter(adapterComplaintBox);
        GetComplaints();
    }

    public void GetComplaints() {
        showProgress("");
        Request request = new Request.Builder()
                .url(new URLs().User_Display_Studentcomplaint + "Date=&St_Id=&Div=&SchoolSectionYearID="
                        + Common.getPreferenceString(this, "SchoolSectionYearID", ""))
                .get()
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread and kept in responceapi for the UI-thread
                // runnable.
                responceapi = response.body().string();
                Log.e("Studentcomplaint", responceapi);
                dismissProgress();
                // An unsuccessful response leaves the list empty without showing null_data.
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONArray rows = new JSONObject(responceapi).getJSONArray("DisplayList");
                                JSONArray mine = new JSONArray();
                                for (int i = 0; i < rows.length(); i++) {
                                    JSONObject row = rows.getJSONObject(i);
                                    // Example: five rows, of which two have this StudentID and one
                                    // of those two has Id "0", leave one complaint.
                                    if (row.getString("StudentID").equals(Studentid) && !row.getString("Id").equals("0")) {
                                        mine.put(row);
                                    }
                                }
                                // Visibility follows the filtered count, not the raw row count.
                                null_data.setVisibility(mine.length() == 0 ? View.VISIBLE : View.GONE);
                                // A TypeToken is needed because a List's element type is erased at
                                // runtime, and Gson must know to build GetComplantBox objects.
                                List<GetComplantBox> list = new Gson().fromJson(mine.toString(), new TypeToken<List<GetComplantBox>>() {
                                }.getType());
                                adapterComplaintBox.addAll(list);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }
}
