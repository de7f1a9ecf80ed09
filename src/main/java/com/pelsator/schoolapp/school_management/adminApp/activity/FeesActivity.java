/*
 * Shows one student's fee summary and paid-receipt list, using the name, standard, division,
 * student id and section-year id passed in the starting Intent. onCreate builds two web-service
 * URLs from the Domain preference, fills the header labels, then calls TotalRemain and
 * getPaiedFeesDetail. Both run Volley GET requests on one lazily created queue and share one
 * progress dialog. TotalRemain fills the total, admission, remaining and derived paid amounts,
 * while getPaiedFeesDetail maps the receipt array to FeesModel objects for FeesDetailAdapter;
 * onDestroy stops the queue.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.FeesModel;
import com.pelsator.schoolapp.school_management.adminApp.adapter.FeesDetailAdapter;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.Glob;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeesActivity extends BaseActivity  {

 public static SharedPreferences pref;
 TextView txt_stud_name, txt_std, txt_div, txt_totoalfee, txt_paidfees,txt_entryfee,txt_remainfee;
 RecyclerView recycle_getpayedrecip;
 private ProgressDialog pDialog;
 private RequestQueue requestQueue;
 List<FeesModel> feesModels = new ArrayList<>();

 /**
  * Getfeedetail and GetFeeTotal hold the full endpoint URLs built in onCreate; the student and
  * section-year ids are appended as query parameters on each request.
  */
 String std,div,names,SchoolSectionYearID="",Getfeedetail="",GetFeeTotal="",student_id ="";




 @Override
 protected void onCreate(@Nullable Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_fees_detail);
  bindToolbar();
  setTitle("Fees Detail");
  showEmptyOnly();
  showBack();
  txt_stud_name = (TextView) findViewById(R.id.txt_stud_name);
  txt_std = (TextView) findViewById(R.id.txt_std);
  txt_div = (TextView) findViewById(R.id.txt_div);
  txt_totoalfee = (TextView) findViewById(R.id.txt_totoalfee);
  txt_paidfees = (TextView) findViewById(R.id.txt_paidfees);
  txt_entryfee = (TextView) findViewById(R.id.txt_entryfee);
  txt_remainfee = (TextView) findViewById(R.id.txt_remainfee);
  recycle_getpayedrecip = (RecyclerView) findViewById(R.id.recycle_getpayedrecip);
  this.setFontTypeface(getActivity(), Constants.fontt, txt_stud_name );


  String FeesURL = "http://";
  String WebMethod = "/webservice/WebServiceAndroid.asmx/Getfeedetail";
  String Domain = Common.getPreferenceString(FeesActivity.this, "Domain", "");
  String Domain1 = FeesURL + Domain;
  Getfeedetail = Domain1 + WebMethod;

   String WebMethod1 = "/webservice/WebServiceAndroid.asmx/GetFeeTotal";
   GetFeeTotal = Domain1 + WebMethod1;

  // Without extras these fields stay null, so the labels show "null" through "" + null
  // concatenation and the query strings carry "null" as the ids.
  if (getIntent().getExtras() != null) {
   names = getIntent().getStringExtra("S_Name");
   std = getIntent().getStringExtra("Std");
   div = getIntent().getStringExtra("Div");
   SchoolSectionYearID= getIntent().getStringExtra("SchoolSectionYearID");
   student_id = getIntent().getStringExtra("Studentid");
  }

  txt_stud_name.setText("" + names);
  txt_std.setText("" + std);
  txt_div.setText("" + div);


  pDialog = new ProgressDialog(FeesActivity.this);
  pDialog.setMessage("Please wait...");
  // Cancelable, so back closes the dialog without cancelling the queued requests.
  pDialog.setCancelable(true);


  // Both requests are queued at once and may finish in either order; each one hides the shared
  // dialog on success, on a parse error and on a network error.
  TotalRemain();
  getPaiedFeesDetail();


 }

 public void TotalRemain() {

  showpDialog();

  // Created by whichever method runs first and reused by the other.
  if (requestQueue == null)
   requestQueue = Volley.newRequestQueue(FeesActivity.this);

  JsonObjectRequest jsArrayRequest = new JsonObjectRequest(Request.Method.GET, GetFeeTotal + "?studid=" + student_id + "&&LastSchoolSectionYearID=" + SchoolSectionYearID, null,

          new Response.Listener<JSONObject>() {
           @Override
           public void onResponse(JSONObject jsonObject) { // display response
            try {
             JSONArray  array = jsonObject.getJSONArray("FeeTotal");
             Log.e(Glob.TAG, "FeeTotal--------" + array.toString());

             JSONObject FeeTotalArray = new JSONObject(jsonObject.toString());
             JSONArray FeeTotal = FeeTotalArray.getJSONArray("FeeTotal");
             // Only the first FeeTotal element is read; an empty array throws JSONException, which
             // hides the dialog and leaves the labels unchanged.
             JSONObject ratecurrncy = FeeTotal.getJSONObject(0);

             String TotalFee = ratecurrncy.getString("TotalFee");
             String TotalAdmFee = ratecurrncy.getString("TotalAdmFee");
             String TotalRemain = ratecurrncy.getString("TotalRemain");

             // A text comparison, so "0" takes this branch and "0.00" does not.
             if (TotalFee.equals("0")) {
              txt_totoalfee.setText("0");
              txt_paidfees.setText("-");
              txt_entryfee.setText("-");
              txt_remainfee.setText("-");
              recycle_getpayedrecip.setVisibility(View.GONE);
             } else {
              recycle_getpayedrecip.setVisibility(View.VISIBLE);
              txt_totoalfee.setText(TotalFee);
              txt_entryfee.setText(TotalAdmFee);
              txt_remainfee.setText(TotalRemain);
              try {
               // Paid is total minus remaining in exact decimal arithmetic: TotalFee "15000" and
               // TotalRemain "4000" give "11000"; text that isn't a number shows "-" instead.
               BigDecimal totl = new BigDecimal(TotalFee).subtract(new BigDecimal(TotalRemain));
               txt_paidfees.setText(totl.toPlainString());
              } catch (NumberFormatException e) {
               txt_paidfees.setText("-");
              }
             }

             hidepDialog();

            } catch (JSONException e) {
             Log.e("parse json Exception", e.toString());
             e.printStackTrace();
             hidepDialog();
            }
           }
          },
          new Response.ErrorListener() {
           @Override
           public void onErrorResponse(VolleyError volleyError) {
            Log.e("Error in volly request", volleyError.toString());
            hidepDialog();

           }
          }
  );
  requestQueue.add(jsArrayRequest);


 }


 public void getPaiedFeesDetail() {

  showpDialog();

  if (requestQueue == null)
   requestQueue = Volley.newRequestQueue(this);

  JsonObjectRequest jsArrayRequest = new JsonObjectRequest(Request.Method.GET, Getfeedetail + "?studid=" + student_id + "&&LastSchoolSectionYearID=" + SchoolSectionYearID, null,

          new Response.Listener<JSONObject>() {
           @Override
           public void onResponse(JSONObject jsonObject) { // display response
            try {
              JSONArray  array = jsonObject.getJSONArray("FillReceiptwiseFeeDtl");
             Log.e(Glob.TAG, "FillReceiptwiseFeeDtl_____" + array.toString());

             JSONObject mstrArray = new JSONObject(jsonObject.toString());
             JSONArray mstrarray1 = mstrArray.getJSONArray("FillReceiptwiseFeeDtl");

             Gson gson = new Gson();
             // Gson maps each array element to one FeesModel, and Arrays.asList wraps the
             // resulting array as a fixed-size list.
             List<FeesModel> FeesLis = Arrays.asList(gson.fromJson(mstrarray1.toString(), FeesModel[].class));
             feesModels = FeesLis;

             LinearLayoutManager mLayoutManager = new LinearLayoutManager(FeesActivity.this);
             // Reverse layout draws the first element at the bottom and the last element at the
             // top.
             mLayoutManager.setReverseLayout(true);
             recycle_getpayedrecip.setLayoutManager(mLayoutManager);
             // A new adapter is built on every call rather than an existing one being updated.
             FeesDetailAdapter feesDetailAdapter = new FeesDetailAdapter(FeesActivity.this, feesModels);
             recycle_getpayedrecip.setAdapter(feesDetailAdapter);


             hidepDialog();

            } catch (JSONException e) {
             Log.e("parse json Exception", e.toString());
             e.printStackTrace();
             hidepDialog();


            }
           }
          },
          new Response.ErrorListener() {
           @Override
           public void onErrorResponse(VolleyError volleyError) {
            Log.e("Error in volly request", volleyError.toString());
            hidepDialog();

           }
          }
  );
  requestQueue.add(jsArrayRequest);


 }

 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
  // The toolbar home arrow acts like the back button; the item is still passed on to the
  // superclass.
  if (item.getItemId() == android.R.id.home) {
   onBackPressed();
  }
  return super.onOptionsItemSelected(item);
 }

 @Override
 protected void onDestroy() {
  // Stops the queue's dispatchers so no further requests are processed once the activity is
  // destroyed.
  if (requestQueue != null) {
   requestQueue.stop();
  }
  super.onDestroy();
 }

 /**
  * The isShowing checks give repeated show or hide calls from the two overlapping requests no
  * extra effect.
  */
 private void showpDialog() {
  if (!pDialog.isShowing())
   pDialog.show();
 }

 private void hidepDialog() {
  if (pDialog.isShowing())
   pDialog.dismiss();
 }
}
