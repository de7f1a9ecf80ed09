/*
 * Lists the class tests for the student whose id arrives in the "Studentid" intent extra. The
 * service URL is built from the saved "Domain" preference. One GET request is sent, and its "Exam"
 * array is decoded into GetClassTestModel and passed to ClassTestListAdapter on the UI thread. A
 * ProgressDialog is shown before the request and hidden in both callbacks.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.ClassTestListAdapter;
import com.pelsator.schoolapp.school_management.adminApp.model.GetClassTestModel;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassTestActivity extends BaseActivity {
    RecyclerView rv_class_test_list;
    ClassTestListAdapter classTestListAdapter;
    private ProgressDialog pDialog;
    String Studentid="",ResulExam="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_test);

        bindToolbar();
        setTitle("Class Test");
        showEmptyOnly();
        showBack();

        Studentid = getIntent().getStringExtra("Studentid");
        ResulExam = "http://" + Common.getPreferenceString(this, "Domain", "") + "/webservice/WebServiceAndroid.asmx/Get_ClassExam?";

        rv_class_test_list = (RecyclerView) findViewById(R.id.rv_class_test_list);
        // The request starts before the adapter is assigned. Its result reaches
        // classTestListAdapter only through runOnUiThread, after onCreate has returned.
        GetClassTestList();

        classTestListAdapter =new ClassTestListAdapter(this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        rv_class_test_list.setLayoutManager(mLayoutManager);
        rv_class_test_list.setItemAnimator(new DefaultItemAnimator());
        rv_class_test_list.setAdapter(classTestListAdapter);
    }

    public void GetClassTestList() {

        OkHttpClient client = new OkHttpClient();

        JSONObject json = new JSONObject();
        try {
            json.put("", "");

            // A new dialog is built on every call. Because it is cancelable, the user can dismiss
            // it while the request keeps running.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        okhttp3.Request request = null;
        request = new okhttp3.Request.Builder()
                .url(ResulExam+"StudentId="+Studentid)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {


            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

                String mMessage = String.valueOf(e.getMessage());
                Log.e("Get_ClassExam","fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                Log.e("Get_ClassExam",ResulExam+"StudentId="+Studentid);

                // The body is read once here and kept for the UI runnable.
                final String responceapi = response.body().string();

                hidepDialog();

                Log.e("Get_ClassExam",responceapi);
                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject jsonObject_getStd = new JSONObject(responceapi);

                                    // An empty "Exam" array leaves the list empty. A missing key
                                    // makes getString throw a JSONException, which is caught and
                                    // printed.
                                    if (!jsonObject_getStd.getString("Exam").equals("[]")) {

                                        GetClassTestModel getClassTestModel;
                                        Gson gson = new Gson();
                                        getClassTestModel = gson.fromJson(responceapi, new TypeToken<GetClassTestModel>() {
                                        }.getType());

                                        classTestListAdapter.addAll(getClassTestModel.exam);

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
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
     * The guard keeps an already visible dialog from being shown again.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
        pDialog.show();
    }

    /**
     * The guard means a dialog that is not showing, such as one already cancelled by the user, is
     * left alone.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
        pDialog.dismiss();
    }
}
