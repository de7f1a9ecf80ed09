/*
 * Loads the exam rights for the school section year saved in preferences, shows them in a
 * one-column list, and posts them back to the server when the save text is tapped. ExamList
 * fetches the rows with a GET, hands them to AdapterExamRightRoot through Gson, and also rebuilds
 * Constants.ArryListCheck with one text entry per row. The save click joins that list and, when it
 * holds anything, calls AddExamrights. AddExamrights posts the list as one JSON string, shows the
 * server reply, clears the list and restarts this activity so the rows load again. Both network
 * callbacks run off the main thread and hand their UI work to runOnUiThread.
 */
package com.pelsator.schoolapp.school_management.adminApp.Exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetExamRight1;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterExamRightRoot;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamRights extends BaseActivity {
    AdapterExamRightRoot adapterExamRightRoot;
    RecyclerView rv_exam_rgits;
    TextView tv_sve_click_list;
    String SchoolSectionYearID = "";
    /**
     * Shared by the callbacks of both requests: each stores the body here, then parses it inside a
     * runnable on the main thread.
     */
    String responceapi = "";
    String Status = "";
    /**
     * Set only by the save click, to the bracketed, comma-joined list text. It is used for the
     * empty check and a log line, not for the posted body.
     */
    String RightsData = "";
    /**
     * Key prefixes for each text entry built in ExamList, with the keys enclosed in pipe
     * characters; note that this one holds the StandardID key.
     */
    String StudentIDStatic = "|StandardID|:";
    String StdNameStatic = "|StdName|:";
    String DivisionStatic = "|Division|:";
    String ExamIDStatic = "|ExamID|:";
    String ExamNameStatic = "|ExamName|:";
    String ExamCodeStatic = "|ExamCode|:";
    String TitleStatic = "|Title|:";
    String SchoolSectionYearIDStatic = "|SchoolSectionYearID|:";
    String IsPublishStatic = "|IsPublish|:";
    String StandardID = "";
    String StdName = "";
    String Division = "";
    String ExamID = "";
    String ExamName = "";
    String ExamCode = "";
    String Title = "";
    String SchoolSectionYearIDNew = "";
    String IsPublish = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_rights);
        bindToolbar();
        setTitle("Exam Rights");
        showEmptyOnly();
        showBack();
        // ExamList starts before the RecyclerView and adapter are assigned. This works because its
        // UI work is posted from OkHttp's background thread with runOnUiThread, so it runs only
        // after onCreate returns.
        ExamList();
        rv_exam_rgits = (RecyclerView) findViewById(R.id.rv_exam_rgits);
        adapterExamRightRoot = new AdapterExamRightRoot(ExamRights.this);
        // A GridLayoutManager with a span count of 1 lays the rows out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_rgits.setLayoutManager(layoutManager);
        rv_exam_rgits.setItemAnimator(new DefaultItemAnimator());
        rv_exam_rgits.setAdapter(adapterExamRightRoot);
        tv_sve_click_list = (TextView) findViewById(R.id.tv_sve_click_list);
        tv_sve_click_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the save text from 20% to full opacity over 300 ms as tap feedback.
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_sve_click_list.setAlpha(1.0f);
                tv_sve_click_list.startAnimation(animation1);
                // Joins the entries with commas and wraps them in brackets. Entries a and b give
                // [a,b], and an empty list gives [], which is the only case that stops the save.
                StringBuilder builder = new StringBuilder(128);
                for (String name : Constants.ArryListCheck) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(name);
                }
                builder.insert(0, "[");
                builder.append("]");
                RightsData = String.valueOf(builder);
                if (RightsData.equals("[]")) {
                    Toast.makeText(getActivity(), "List is Empty=" + Constants.ArryListCheck, Toast.LENGTH_LONG).show();
                } else {
                    // AddExamrights builds the request body from the list again, not from
                    // RightsData.
                    AddExamrights();
                }

            }
        });
    }

    public void ExamList() {
        // The year id from preferences goes into the query string. With no saved value it is
        // empty, and the URL ends in SchoolSectionYearID=.
        SchoolSectionYearID = Common.getPreferenceString(this, "SchoolSectionYearID", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            showProgress("");
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query parameter is appended straight onto Exam_Rights1, with no separator added
        // here.
        Request request = new Request.Builder().url(new URLs().Exam_Rights1 + "" +
                        "SchoolSectionYearID=" + SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            // On a network failure only the log and the progress indicator change, and the list
            // stays as it was.
            public void onFailure(Call call, IOException e) {
                Log.e("studentlisturl", "fail");
                dismissProgress();
            }

            public void onResponse(Call call, Response response) throws IOException {
                // An OkHttp body can be read only once, so its text is kept in responceapi for the
                // runnable below.
                responceapi = response.body().string();
                Log.e("studentlisturl", responceapi);
                Log.e("urlexamis", (new URLs().Exam_Rights1 + "SchoolSectionYearID=" +
                        SchoolSectionYearID));
                dismissProgress();
                // A non-2xx reply is read and logged but otherwise ignored.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    // Android's getString turns the array into its JSON text, so
                                    // an empty array equals "[]". A missing key throws and ends
                                    // the runnable in the catch below.
                                    Status = object.getString("Exam_Rights");
                                    // The entries mirror the rows loaded now, one for each.
                                    Constants.ArryListCheck.removeAll(Constants.ArryListCheck);
                                    // With no rows the list is hidden and ArryListCheck stays
                                    // empty, so a later save click only shows the empty toast.
                                    if (Status.equals("[]")) {
                                        rv_exam_rgits.setVisibility(View.GONE);
                                    } else {
                                        rv_exam_rgits.setVisibility(View.VISIBLE);
                                        Gson gson = new Gson();
                                        // Gson maps the whole response onto GetExamRight1, whose
                                        // examRights field supplies the adapter rows.
                                        GetExamRight1 getExamRights = gson.fromJson(responceapi, new TypeToken<GetExamRight1>() {
                                        }.getType());

                                        adapterExamRightRoot.addAll(getExamRights.examRights);
                                        // The same response feeds both the adapter (through Gson)
                                        // and the text entries.
                                        Constants.jsonarray = object.getJSONArray("Exam_Rights");
                                        Log.e("Exam_Rights",Constants.jsonarray+"");
                                        int lenArray = Constants.jsonarray.length();
                                        if (lenArray > 0) {
                                            // Each row becomes one entry. If a row lacks a field,
                                            // getString throws: entries already added stay, and
                                            // the remaining rows are skipped.
                                            for (int jIndex = 0; jIndex < lenArray; jIndex++) {
                                                JSONObject jsonObject1 = Constants.jsonarray.getJSONObject(jIndex);
                                                //Store the value of array into string
                                                String standardID = jsonObject1.getString("StandardID");
                                                String stdName = jsonObject1.getString("StdName");
                                                String division = jsonObject1.getString("Division");
                                                String examID = jsonObject1.getString("ExamID");
                                                String examName = jsonObject1.getString("ExamName");
                                                String examCode = jsonObject1.getString("ExamCode");
                                                String title = jsonObject1.getString("Title");
                                                String schoolSectionYearIDNew = jsonObject1.getString("SchoolSectionYearID");
                                                String isPublish = jsonObject1.getString("IsPublish");
                                                // StdName, Division, ExamName and Title values go
                                                // between pipes, and the other values stay bare. For
                                                // example, StandardID 5, StdName Ten and Division A
                                                // start the entry as
                                                // {|StandardID|:5,|StdName|:|Ten|,|Division|:|A|,
                                                // and an IsPublish of 1 ends it with |IsPublish|:1}.
                                                Constants.ArryListCheck.add("{" + StudentIDStatic +
                                                        standardID + "," + StdNameStatic + "|" + stdName + "|" + "," + DivisionStatic + "|" + division + "|,"
                                                        + ExamIDStatic + examID + "," + ExamNameStatic + "|" + examName + "|" + "," + ExamCodeStatic + examCode + "," + TitleStatic + "|" + title + "|" + ","
                                                        + SchoolSectionYearIDStatic + schoolSectionYearIDNew + "," + IsPublishStatic + isPublish + "}");
                                                Log.e("ArryList", "ArryList" + Constants.ArryListCheck);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    public void AddExamrights() {
        OkHttpClient client = new OkHttpClient();
        // The first client is replaced by one with 10-second connect and write timeouts and a
        // 120-second read timeout, which allows long silences while the server answers.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        showProgress("");
        // The rights list is sent as one quoted JSON string value
        String json = "{\n" +
                "\"RightsData\":" + JSONObject.quote(String.valueOf(Constants.ArryListCheck)) + "\n" + "}";
        Log.e("valueis", json);
        // For a list whose text is [a,b], the body is {"RightsData":"[a,b]"}, with any quotes or
        // backslashes in the text escaped by JSONObject.quote.
        final Request request = new Request.Builder()
                .header("Content-Type", "application/json")
                .url(new URLs().Exam_RightsAdd)
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        client.newCall(request).enqueue(new Callback() {
            // On failure the exception text is passed to Timeout on the main thread. The list is
            // left unchanged, so the save can be tried again.
            public void onFailure(Call call, final IOException e) {
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Timeout("" + String.valueOf(e));
                    }
                });
            }

            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                Log.e("ExamRightsRes", responceapi);
                Log.e("ExamRightsURL", (new URLs().Exam_RightsAdd + "RightsData=" + RightsData));
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    // The server's ExamRights value is shown as is in a toast.
                                    Status = object.getString("ExamRights");
                                    Toast.makeText(ExamRights.this, Status + "", Toast.LENGTH_LONG).show();
                                    // The list is cleared and the activity starts a new copy of
                                    // itself, whose ExamList reloads both the rows and the entries
                                    // from the server.
                                    Constants.ArryListCheck.removeAll(Constants.ArryListCheck);
                                    Intent intent = new Intent(ExamRights.this, ExamRights.class);
                                    startActivity(intent);
                                    // finish removes this instance, so only the restarted one
                                    // stays on the back stack.
                                    finish();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
}
