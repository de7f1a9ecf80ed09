/*
 * Requests the birthday detail URL from URLs and, on the UI thread, either shows the null_data
 * view or passes the parsed StudentInBrithday.birthdayDetail list to AdapterBrithdayList. That
 * adapter is attached to a single-column RecyclerView before the request starts. URLs.Domain is
 * assigned from the saved domain before GetBrithday builds its URLs object. The progress shown at
 * the start is dismissed on failure and after any response.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.StudentInBrithday;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterBrithdayList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Today's birthdays (GetBirthday_Detail).
 */
public class Brithday extends BaseActivity {
    RecyclerView rv_brithday;
    LinearLayout null_data;
    AdapterBrithdayList adapterBrithdayList;
    String responceapi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brithday);
        bindToolbar();
        setTitle("Birthday");
        showEmptyOnly();
        showBack();
        URLs.Domain = Common.getPreferenceString(this, "Domain", "");

        null_data = (LinearLayout) findViewById(R.id.null_data);
        rv_brithday = (RecyclerView) findViewById(R.id.rv_brithday);
        adapterBrithdayList = new AdapterBrithdayList(this);
        rv_brithday.setLayoutManager(new GridLayoutManager(this, 1));
        rv_brithday.setAdapter(adapterBrithdayList);
        GetBrithday();
    }

    public void GetBrithday() {
        showProgress("");
        Request request = new Request.Builder().url(new URLs().GetBirthday_Detail).get().build();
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
                Log.e("GetBirthday_Detail", responceapi);
                dismissProgress();
                // An unsuccessful response leaves the screen empty without showing null_data.
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // getString renders a non-string value as its JSON text, so an
                                // empty array reads as "[]" and is the only case routed to
                                // null_data. A missing key throws JSONException and nothing is
                                // shown.
                                if (new JSONObject(responceapi).getString("Birthday_Detail").equals("[]")) {
                                    null_data.setVisibility(View.VISIBLE);
                                } else {
                                    // The same response is parsed a second time, with Gson, into
                                    // the model class, and the adapter receives its birthdayDetail
                                    // list.
                                    adapterBrithdayList.addAll(new Gson().fromJson(responceapi, StudentInBrithday.class).birthdayDetail);
                                }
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
