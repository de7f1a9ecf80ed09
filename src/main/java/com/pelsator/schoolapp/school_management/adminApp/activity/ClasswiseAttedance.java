/*
 * Fetches all students and groups them into one summary row per class and division, in first-seen
 * order. It then requests today's attendance sheet for each class and fills that row's Total,
 * Present, Absent and IsAtten counts. get wraps each web-service call and hands its listener, on
 * the UI thread, either the response text or "" on failure. ShowReport counts pending replies in
 * answers and converts the rows through Gson into the adapter's list only when the last reply
 * arrives. Progress is dismissed once that last reply is handled, or earlier on a failed request
 * or a parse error.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;
import com.pelsator.schoolapp.school_management.adminApp.Listener.ResponseListener;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetClasswiseAttdanceReport;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterClasswiseAttadnce;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Today's attendance per class and division of Display_AllStudent's students: each class's sheet of
 * UserDisplay_DailyAttendence (its active students), where no student marked means none taken.
 */
public class ClasswiseAttedance extends BaseActivity {
    RecyclerView rv_class_attendance;
    AdapterClasswiseAttadnce adapterClasswiseAttadnce;
    String Domain = "";
    /**
     * Number of class requests still unanswered. It is only touched on the UI thread, where every
     * listener runs, so the countdown needs no locking.
     */
    int answers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classwise_attedance);
        bindToolbar();
        setTitle("Class-wise Attendance");
        showEmptyOnly();
        showBack();
        Domain = Common.getPreferenceString(this, "Domain", "");

        rv_class_attendance = (RecyclerView) findViewById(R.id.rv_class_attendance);
        adapterClasswiseAttadnce = new AdapterClasswiseAttadnce(this);
        rv_class_attendance.setLayoutManager(new GridLayoutManager(this, 1));
        rv_class_attendance.setAdapter(adapterClasswiseAttadnce);
        GetStudents();
    }

    public void GetStudents() {
        showProgress("");
        get("Display_AllStudent?userid=" + Common.getPreferenceString(this, "id", ""), new ResponseListener() {
            @Override
            public void onResponse(String result) {
                try {
                    // A failed request delivers "", which makes new JSONArray throw, so progress
                    // is dismissed and no report is built.
                    ShowReport(new JSONArray(result));
                } catch (JSONException e) {
                    dismissProgress();
                    e.printStackTrace();
                }
            }
        });
    }

    void get(final String method, final ResponseListener listener) {
        new OkHttpClient().newCall(new Request.Builder()
                .url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/" + method).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The listener gets "" on failure, so each caller must treat an unparsable
                        // result as no data.
                        listener.onResponse("");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.e(method, result);
                // Listeners run on the UI thread, which lets ShowReport's callbacks update answers
                // and the adapter without synchronization.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(result);
                    }
                });
            }
        });
    }

    void ShowReport(JSONArray all) throws JSONException {
        // LinkedHashMap keeps the classes in the order their first student appears in the
        // response.
        final Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject student = all.getJSONObject(i);
            // The key doubles as the query tail: StandardID 5 and Div A give "5&Div=A", which is
            // later sent as St_Id=5&Div=A.
            String key = student.getString("StandardID") + "&Div=" + student.getString("Div");
            if (!rows.containsKey(key)) {
                // Each row starts with zero counts. Only the first student of a class creates it,
                // so later students of the same class add nothing here.
                rows.put(key, new JSONObject().put("IsAtten", 0).put("Total", 0).put("Absent", 0).put("Present", 0)
                        .put("StdName", student.getString("std")).put("div", student.getString("Div")));
            }
        }
        final JSONArray list = new JSONArray();
        // Month/day/year, with two-digit month and day, in the default locale.
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        answers = rows.size();
        // With no students there are no requests, so progress must be dismissed here and the
        // adapter stays empty.
        if (answers == 0) dismissProgress();
        for (final Map.Entry<String, JSONObject> row : rows.entrySet()) {
            // list holds the same JSONObject as the map, so counts the callback writes later also
            // show up in list.
            list.put(row.getValue());
            get("UserDisplay_DailyAttendence?Date=" + today + "&St_Id=" + row.getKey(), new ResponseListener() {
                @Override
                public void onResponse(String result) {
                    try {
                        JSONArray sheet = new JSONObject(result).getJSONArray("UserDisplay_DailyAttendence");
                        // Total counts every row of the sheet, whether marked or not.
                        row.getValue().put("Total", sheet.length());
                        for (int i = 0; i < sheet.length(); i++) {
                            String present = sheet.getJSONObject(i).getString("Present");
                            // Only the texts "true" and "false" are counted: a sheet with Present
                            // values true, false and empty gives Total 3, Present 1, Absent 1 and
                            // IsAtten 1.
                            String count = present.equals("true") ? "Present" : present.equals("false") ? "Absent" : null;
                            if (count != null) row.getValue().put("IsAtten", 1).put(count, row.getValue().getInt(count) + 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // answers is decremented even when parsing failed, so one bad class reply
                        // leaves that row at zero but does not stop the list from appearing.
                        if (--answers == 0) {
                            dismissProgress();
                            // The rows are wrapped as {"DisplayList": [...]} so Gson can parse
                            // them into the report model for the adapter.
                            adapterClasswiseAttadnce.addAll(new Gson().fromJson(new JSONObject().put("DisplayList", list).toString(), GetClasswiseAttdanceReport.class).displayList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
