/*
 * Loads the school's results once when the screen opens and shows them in a single-column list.
 * The service URL is built from the "Domain" preference. GetResult sends a GET request while a
 * progress dialog shows. On the UI thread it parses the reply with Gson and passes it to the
 * result adapter, and a failed or unparseable reply shows a toast.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ModelResultGetSet;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterResultList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolResult extends BaseActivity {

    RecyclerView rv_result;
    /**
     * Created anew by each GetResult call; showpDialog and hidepDialog work on the current
     * instance.
     */
    private ProgressDialog pDialog;
    String Appname = "";
    /**
     * Kept in a field so the UI-thread Runnable can read the reply body.
     */
    String responceapi = "";
    String Status = "";
    String GetSchoolResult = "";
    AdapterResultList adapterResultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_result);

        bindToolbar();
        setTitle("School Result");
        showEmptyOnly();
        showBack();

        GetSchoolResult = "http://" + Common.getPreferenceString(getActivity(), "Domain", "") + "/webservice/WebServiceAndroid.asmx/GetSchoolResult";

        // When offline, only a toast appears: no request is sent and the list is never set up.
        if (isNetworkConnected()) {

            // Called before the adapter exists; the reply is posted with runOnUiThread, so it runs
            // after this onCreate has assigned adapterResultList.
            GetResult();

            rv_result = (RecyclerView) findViewById(R.id.rv_result);
            adapterResultList = new AdapterResultList(this);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(SchoolResult.this, 1);
            rv_result.setLayoutManager(mLayoutManager);
            rv_result.setItemAnimator(new DefaultItemAnimator());
            rv_result.setAdapter(adapterResultList);

        } else {
            Toast.makeText(SchoolResult.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The progress dialog is cancelable, so back can hide it while the request continues; the
     * reply is still applied when it arrives.
     */
    public void GetResult() {
        OkHttpClient client = new OkHttpClient();

        final JSONObject json = new JSONObject();
        try {

            json.put("", "");
            pDialog = new ProgressDialog(SchoolResult.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(GetSchoolResult)
                .get()
                .build();

        // Both callbacks run on an OkHttp worker thread, so UI changes are posted with
        // runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GetSchoolResult", "fail");
                hidepDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SchoolResult.this, "Unable to load school results. Please try again.", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body before the status code is checked; a non-2xx reply
                // shows nothing.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("GetSchoolResult", responceapi);
                if (response.isSuccessful()) {


                    try {


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonRootObject = new JSONObject(responceapi);
                                    Status = jsonRootObject.getString("GetSchoolResult");

                                    // An empty "GetSchoolResult" array reads back as "[]" and
                                    // leaves the list empty.
                                    if (!Status.equals("[]")) {

                                        ModelResultGetSet arpremeetinglist = new Gson().fromJson(responceapi, new TypeToken<ModelResultGetSet>() {
                                        }.getType());
                                        adapterResultList.addAll(arpremeetinglist.getSchoolResult);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A missing "GetSchoolResult" key or a body that is not JSON
                                    // ends here, and the user sees the same message as for a
                                    // network failure.
                                    Toast.makeText(SchoolResult.this, "Unable to load school results. Please try again.", Toast.LENGTH_LONG).show();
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
     * The isShowing guard keeps a second call from showing the same dialog twice.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Returns true whenever ConnectivityManager reports an active network.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

}
