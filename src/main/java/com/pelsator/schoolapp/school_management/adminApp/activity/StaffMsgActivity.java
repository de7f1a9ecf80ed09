/*
 * Fetches staff details with a Volley GET request and shows them in a vertical list. The URL is
 * built from the "Domain" preference, the response text goes to ParseJSONForStaff, and the parsed
 * models are wrapped in a new StaffRecyclerAdapter. One progress dialog is created in onCreate and
 * shown for the length of the request; the request queue is created when first needed and stopped
 * in onDestroy.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ParseJSONForStaff;
import com.pelsator.schoolapp.school_management.adminApp.adapter.StaffRecyclerAdapter;
import com.pelsator.schoolapp.school_management.adminApp.model.StaffMessageModel;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.util.ArrayList;

public class StaffMsgActivity extends BaseActivity {
    private RecyclerView staffRecycler;

    public ArrayList<StaffMessageModel> usersArraystaff = new ArrayList<>();
    String GetStaff_detail = "";
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_msg);
        bindToolbar();
        setTitle("Staff Details");
        showEmptyOnly();
        showBack();

        // The host comes from the stored "Domain" preference. If that preference is empty, the URL
        // has no host.
        GetStaff_detail = "http://" + Common.getPreferenceString(getActivity(), "Domain", "") + "/webservice/WebServiceAndroid.asmx/GetStaff_detail";
        staffRecycler = (RecyclerView) findViewById(R.id.staffRecycler);

        // This single dialog is reused by every sendRequest call.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        sendRequest();
    }

    public void sendRequest() {

        showpDialog();
        // Volley delivers both the response and the error callbacks on the main thread, so they
        // can touch views directly.
        final StringRequest stringRequest = new StringRequest(GetStaff_detail,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        showJSON(response);
                        hidepDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hidepDialog();
                        Toast.makeText(StaffMsgActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

        // Creates the queue only when first needed, so repeated requests share it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Replaces usersArraystaff with the newly parsed list and attaches a new adapter each time,
     * instead of updating the old one.
     */
    private void showJSON(String response) {
        ParseJSONForStaff pj = new ParseJSONForStaff(response);
        usersArraystaff = pj.parseJSONforStaff();
        staffRecycler.setLayoutManager(new LinearLayoutManager(this));
        StaffRecyclerAdapter adapter = new StaffRecyclerAdapter(StaffMsgActivity.this, usersArraystaff);
        staffRecycler.setAdapter(adapter);
    }


    private void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its work when the activity is destroyed.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }
}
