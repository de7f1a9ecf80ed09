/*
 * Shows the timetable for one standard and division in a single-column RecyclerView. Both values
 * come from the intent and fall back to the MyPref shared preferences when the extra is empty; the
 * Domain preference gives the host. GetExamList sends a GET with both values as query parameters
 * and shows a ProgressDialog while it runs. When DisplayList is not empty, it parses the whole
 * response with Gson into GetTimetable and hands its displayList to AdapterTimeTable.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterTimeTable;
import com.pelsator.schoolapp.school_management.adminApp.model.GetTimetable;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeTableAcativty extends BaseActivity {
    RecyclerView rv_exam_list;
    AdapterTimeTable adapterTimeTable;
    String StandardID,Division;
    private ProgressDialog pDialog;
    String responceapi = "",Status="";
    String Domain = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table_acativty);
        bindToolbar();
        setTitle("Time-Table");
        showEmptyOnly();
        showBack();
        Domain = Common.getPreferenceString(this, "Domain", "");
        StandardID = getIntent().getStringExtra("StandardID");
        // An empty extra selects the value stored in MyPref. The extra must be present, because a
        // null string here throws NullPointerException on equals.
        if (StandardID .equals("")) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            StandardID = pref.getString("StandardID", "");
        }else{

            StandardID = getIntent().getStringExtra("StandardID");
        }

        Division = getIntent().getStringExtra("Division");
        // Same fallback as StandardID, but the stored key is div.
        if (Division .equals("")) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            Division = pref.getString("div", "");
        }else{

            Division = getIntent().getStringExtra("Division");
        }

        // This is called before the adapter is created. The reply is posted to the UI thread and
        // can only run after onCreate returns, by which time adapterTimeTable is set.
        GetExamList();
        rv_exam_list =findViewById(R.id.rv_exam_list);
        adapterTimeTable=new AdapterTimeTable(this);
        GridLayoutManager manager=new GridLayoutManager(this,1);
        rv_exam_list.setLayoutManager(manager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterTimeTable);
    }

    public void GetExamList() {

        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {

            json.put("", "");

            // The dialog is created here, before the request, and showpDialog and hidepDialog
            // depend on it existing. Because it is cancelable, the user can dismiss it without
            // stopping the request.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // StandardID and Division are inserted into the query string as they are, for example
        // standardid=5&div=A.
        Request request = new Request.Builder()

                .url("http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_Timetable?standardid="+StandardID+"&div="+Division)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam","fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read once on the callback thread and stored, because the runnable
                // parses it later.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responceexam", responceapi);

                if (response.isSuccessful()) {
                    try {




                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobject = new JSONObject(responceapi);

                                    Status = jsonobject.getString("DisplayList");
                                    // A DisplayList of exactly [] leaves the list empty with no
                                    // message. Anything else is parsed by Gson from the full
                                    // response, not from Status.
                                    if (Status.equals("[]")) {

                                    }else{
                                        GetTimetable  uranLiveVideosResultList = new Gson().
                                                fromJson(responceapi
                                                        , new TypeToken<GetTimetable>() {
                                                        }.getType());
                                        adapterTimeTable.addAll(uranLiveVideosResultList.displayList);
                                    }



                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(TimeTableAcativty.this, "Unable to load timetable", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();

                    }
                }
            }
        });


    }

    /**
     * Shows the dialog only when it is not already showing. GetExamList must have created pDialog
     * first.
     */
    public void  showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }
    /**
     * Dismisses only when the dialog is showing, so calls from the failure path, the response path
     * and the outer catch are harmless when repeated.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
