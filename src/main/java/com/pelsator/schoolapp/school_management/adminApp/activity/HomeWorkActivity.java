/*
 * Lists one student's homework entries with their rating and remarks. onCreate wires an adapter
 * over the homeWorkModels list, then GetHomework fetches the rows for the student id. The callback
 * parses them into HomeWorkModel objects on the UI thread, appends them to that same list and
 * notifies the adapter once. null_data is made visible only when the reply holds zero rows.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.HomeWorkModel;
import com.pelsator.schoolapp.school_management.adminApp.adapter.HomeWorkRecyclerAdapter;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The homework of one student (extra "studnet_id") with its rating and remarks (UserDisplay_Homework).
 */
public class HomeWorkActivity extends BaseActivity {
    RecyclerView rv_homework;
    LinearLayout null_data;
    /**
     * Shared with the adapter by reference, so rows appended here appear after
     * notifyDataSetChanged without a new adapter.
     */
    ArrayList<HomeWorkModel> homeWorkModels = new ArrayList<>();
    HomeWorkRecyclerAdapter homeWorkRecyclerAdapter;
    /**
     * Raw body of the last response, kept in a field so the posted Runnable can read it.
     */
    String responceapi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work);
        bindToolbar();
        setTitle("Homework");
        showEmptyOnly();
        showBack();
        // Set before GetHomework creates a URLs instance to read Homeworkhistory_url.
        URLs.Domain = Common.getPreferenceString(this, "Domain", "");

        null_data = (LinearLayout) findViewById(R.id.null_data);
        rv_homework = (RecyclerView) findViewById(R.id.rv_homework);
        homeWorkRecyclerAdapter = new HomeWorkRecyclerAdapter(this, homeWorkModels);
        rv_homework.setLayoutManager(new GridLayoutManager(this, 1));
        rv_homework.setAdapter(homeWorkRecyclerAdapter);
        // A missing extra passes null, which string concatenation turns into "StudentId=null".
        GetHomework(getIntent().getStringExtra("studnet_id"));
    }

    public void GetHomework(String studentId) {
        showProgress("");
        // For example, student id 42 gives Homeworkhistory_url followed by StudentId=42.
        Request request = new Request.Builder().url(new URLs().Homeworkhistory_url + "StudentId=" + studentId).get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure only the progress is removed; the list and null_data stay as laid
                // out.
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                Log.e("UserDisplay_Homework", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The reply's JsonKey.jsHomeWork array holds one object per entry.
                                // A missing array throws, is caught below, and adds nothing.
                                JSONArray rows = new JSONObject(responceapi).getJSONArray(JsonKey.jsHomeWork);
                                // Zero rows shows the empty-state view; one or more rows hide it.
                                null_data.setVisibility(rows.length() == 0 ? View.VISIBLE : View.GONE);
                                for (int i = 0; i < rows.length(); i++) {
                                    JSONObject row = rows.getJSONObject(i);
                                    HomeWorkModel model = new HomeWorkModel();
                                    // optString does not throw on a missing key, so a row lacking
                                    // any field is still added.
                                    model.setDate(row.optString(JsonKey.jsDates));
                                    model.setSubject(row.optString(JsonKey.SubName));
                                    model.setLesstion(row.optString(JsonKey.jsLession));
                                    model.setImage(row.optString(JsonKey.jsImage));
                                    // The PDF field is read with a literal key, unlike the other
                                    // fields.
                                    model.setPDF(row.optString("PDF"));
                                    model.setRating(row.optString(JsonKey.jsRating));
                                    model.setRemarks(row.optString(JsonKey.jsRemarks));
                                    // Rows are appended, not replaced, so a second GetHomework
                                    // call would list every entry twice.
                                    homeWorkModels.add(model);
                                }
                                // Notifies the adapter once, after all rows are added.
                                homeWorkRecyclerAdapter.notifyDataSetChanged();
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
