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
 * Today's attendance per class and division: the students of Display_AllStudent counted against
 * the absentees of Today_Absentlist.
 */
public class ClasswiseAttedance extends BaseActivity {
    RecyclerView rv_class_attendance;
    AdapterClasswiseAttadnce adapterClasswiseAttadnce;
    String Domain = "", students = "";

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
                students = result;
                get("Today_Absentlist?Absentdate=" + new SimpleDateFormat("MM/dd/yyyy").format(new Date()), new ResponseListener() {
                    @Override
                    public void onResponse(String result) {
                        dismissProgress();
                        try {
                            ShowReport(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    void get(final String method, final ResponseListener listener) {
        new OkHttpClient().newCall(new Request.Builder()
                .url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/" + method).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.e(method, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(result);
                    }
                });
            }
        });
    }

    void ShowReport(String absents) throws JSONException {
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        JSONArray all = new JSONArray(students);
        for (int i = 0; i < all.length(); i++) {
            JSONObject student = all.getJSONObject(i);
            String key = student.getString("StandardID") + "-" + student.getString("Div");
            if (!rows.containsKey(key)) {
                rows.put(key, new JSONObject().put("IsAtten", 1).put("Total", 0).put("Absent", 0)
                        .put("StdName", student.getString("std")).put("div", student.getString("Div")));
            }
            rows.get(key).put("Total", rows.get(key).getInt("Total") + 1);
        }
        JSONArray absent = new JSONArray(absents);
        for (int i = 0; i < absent.length(); i++) {
            JSONObject row = rows.get(absent.getJSONObject(i).getString("StandardID") + "-" + absent.getJSONObject(i).getString("Div"));
            if (row != null) {
                row.put("Absent", row.getInt("Absent") + 1);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject row : rows.values()) {
            list.put(row.put("Present", row.getInt("Total") - row.getInt("Absent")));
        }
        adapterClasswiseAttadnce.addAll(new Gson().fromJson(new JSONObject().put("DisplayList", list).toString(), GetClasswiseAttdanceReport.class).displayList);
    }
}
