/*
 * Shows one student's attendance on a month calendar. onCreate reads the student's details from
 * the launching intent, fills the header views and places a Caldroid calendar for the current
 * month. It then queues three GET requests against the web service whose host comes from the saved
 * "Domain" preference. Holiday dates are painted blue, absent dates red and present dates green as
 * each response arrives, with each date string parsed as dd-MM-yyyy. The requests share one lazily
 * created Volley queue tagged with this activity, and one progress dialog guarded by a
 * pending-request counter, so the dialog stays up until the last answer and onDestroy can cancel
 * whatever is still queued.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.roomorama.caldroid.CaldroidFragment;
import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Attedance2 extends BaseActivity {
    ImageView img_prof;
    TextView studentname, studentstd, studentgrno, studentdiv, studentrollno;
    /**
     * Filled from the "studnet_id" extra and sent as the Id parameter of the absent and present
     * requests; it stays empty when the intent carries no extras.
     */
    String Student_id = "";
    String Std_id = "";
    /**
     * Base endpoints end in "?" so that a query string can be appended; they are built in onCreate
     * before any request is queued.
     */
    String mAttendanceUrl = "";
    String mPresentUrl = "";
    String GetHoliday_Master = "";
    private CaldroidFragment caldroidFragment;
    /**
     * Today's date as yyyy-MM-dd, sent as the date parameter, while the dates in the service's
     * replies are parsed with the different pattern dd-MM-yyyy.
     */
    String mDateString;
    private ProgressDialog pDialog;
    /**
     * Number of requests queued but not yet answered; showpDialog raises it and hidepDialog lowers
     * it, and only the main thread touches it because Volley delivers its callbacks there.
     */
    private int pendingRequests = 0;
    private RequestQueue requestQueue;
    String Div = "";
    String S_Name = "";
    String Std = "";
    String GrNo = "";
    String Rollno = "";
    String studentPhoto = "";

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attedance2);
        bindToolbar();
        setTitle("Attendance");
        showEmptyOnly();
        showBack();

        img_prof = (ImageView) findViewById(R.id.img_prof);
        studentname = (TextView) findViewById(R.id.studentname);
        studentstd = (TextView) findViewById(R.id.studentstd);
        studentgrno = (TextView) findViewById(R.id.studentgrno);
        studentdiv = (TextView) findViewById(R.id.studentdiv);
        studentrollno = (TextView) findViewById(R.id.studentrollno);


        String Domain = Common.getPreferenceString(Attedance2.this, "Domain", "");
        mAttendanceUrl = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/GetAttendance?";
        mPresentUrl = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/GetPresentDates?";
        GetHoliday_Master = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/GetHoliday_Master";

        setFontTypeface(getActivity(), Constants.fontt, studentname);


        caldroidFragment = new CaldroidFragment();

        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();
        // Calendar months run 0 to 11 while Caldroid expects 1 to 12, so a Calendar value of 2 is
        // passed as 3 for March.
        args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
        args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
        args.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, false);
        caldroidFragment.setArguments(args);

        // The fragment must be committed into R.id.calendar1 for the calendar to appear; every
        // date coloured later is set on this same instance, which caldroidFragment keeps.
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.calendar1, caldroidFragment);
        t.commit();

        // Adding zero days leaves cal at the current moment, so today's cell gets a white
        // background before any service colour is applied, and a later response can still repaint
        // it.
        cal.add(Calendar.DATE, 0);
        Date date = cal.getTime();
        if (caldroidFragment != null) {
            ColorDrawable blue = new ColorDrawable(getResources().getColor(R.color.white));
            caldroidFragment.setBackgroundDrawableForDate(blue, date);
            caldroidFragment.setTextColorForDate(R.color.black, date);
        }

        // Every field filled here keeps its empty default when the activity is started without
        // extras.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Student_id = getIntent().getStringExtra("studnet_id");
            Std_id = getIntent().getStringExtra("stdid");
            Div = getIntent().getStringExtra("div");
            S_Name = extras.getString("S_Name");
            Std = extras.getString("Std");
            GrNo = extras.getString("GrNo");
            Rollno = extras.getString("Rollno");
            studentPhoto = extras.getString("studentPhoto");
            studentname.setText(S_Name);
            studentstd.setText(getResources().getString(R.string.stemdard) + ": " + Std);
            studentgrno.setText(GrNo);
            studentdiv.setText(Div);
            studentrollno.setText(Rollno);

            // The photo value is a file name appended to the base photo address from URLs, and the
            // nopicstaff drawable shows while it loads.
            if (!studentPhoto.equals("")) {
                Picasso.with(this)
                        .load(new URLs().Studnet_Photo + studentPhoto)
                        .placeholder(R.drawable.nopicstaff)
                        .into(img_prof);
            }
        }

        Date thisdate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        mDateString = dateFormat.format(thisdate);


        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Cancelable lets the user close the dialog with back; the queued requests keep running
        // and hidepDialog still counts them down.
        pDialog.setCancelable(true);


        // All three requests are queued here in this order, but their responses can complete in
        // any order; a date listed by more than one service is repainted by each, ending with the
        // colour of whichever response is handled last.
        HolidayMaster();
        AbbsentApiResponnce();
        PresentDate();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home arrow is handled, acting as back, and the call still falls through
        // to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home: {
                this.onBackPressed();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called once at the start of every request method, so with three requests the counter reaches
     * 3 while the dialog is shown only the first time.
     */
    public void showpDialog() {
        pendingRequests++;
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The pre-decrement closes the dialog only when the counter drops to zero or below; for
     * example, 3 to 2 to 1 keeps it up and the third answer dismisses it.
     */
    private void hidepDialog() {
        if (--pendingRequests > 0)
            return;
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Fetches the dates the student was absent and paints each one red.
     */
    private void AbbsentApiResponnce() {
        showpDialog();
        String EndUrl = "date=" + mDateString + "&Id=" + Student_id;
        String url = mAttendanceUrl + EndUrl;
        Log.e("attednace", url);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onResponse(String response) {
                Log.e("attendance", response.toString());

                try {

                    JSONObject jobj = new JSONObject(response);

                    // The reply must be an object with an "Attandance" array whose items carry an
                    // "Attendance_Date" field; a missing key throws JSONException and skips every
                    // remaining item.
                    JSONArray arr = jobj.getJSONArray("Attandance");
                    for (int i = 0; i < arr.length(); i++) {
                        String abcd = arr.getJSONObject(i).getString("Attendance_Date");

                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                        Date date1;
                        try {
                            // A date that fails to parse is only printed and skipped, so the loop
                            // goes on to the next entry.
                            date1 = sdf1.parse(abcd);
                            Log.e("reddate", "" + date1);

                            if (caldroidFragment != null) {
                                ColorDrawable blue = new ColorDrawable(getResources().getColor(R.color.red_500));
                                caldroidFragment.setBackgroundDrawableForDate(blue, date1);
                                caldroidFragment.setTextColorForDate(R.color.white, date1);
                                // The calendar is redrawn after each painted date, once per array
                                // entry.
                                caldroidFragment.refreshView();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (JSONException e) {
                    Log.e("json object exception", e.toString());
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }

                // Reached after both a successful parse and a JSON error, so each answered request
                // lowers the counter exactly once.
                hidepDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure leaves the calendar without red dates, but the counter
                // is still lowered so the dialog can close.
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        addRequest(strReq);

    }

    /**
     * Fetches the school's holiday list, which takes no student or date parameter, and paints each
     * date blue with the same parse-and-paint loop as the absent request.
     */
    private void HolidayMaster() {
        showpDialog();
        String url = GetHoliday_Master;
        Log.e("holidaymastre", url);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onResponse(String response) {
                Log.e("holidaymastre", response.toString());

                try {

                    JSONObject jobj = new JSONObject(response);

                    // Items come from the "Holiday_Master" array and carry their date under
                    // "date".
                    JSONArray arr = jobj.getJSONArray("Holiday_Master");
                    for (int i = 0; i < arr .length(); i++) {
                        String abcd = arr.getJSONObject(i).getString("date");

                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                        Date date1;
                        try {
                            date1 = sdf1.parse(abcd);
                            Log.e("greeen", "" + date1);

                            if (caldroidFragment != null) {
                                ColorDrawable blue = new ColorDrawable(getResources().getColor(R.color.blue_500));
                                caldroidFragment.setBackgroundDrawableForDate(blue, date1);
                                caldroidFragment.setTextColorForDate(R.color.white, date1);
                                caldroidFragment.refreshView();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                } catch (JSONException e) {
                    Log.e("json object exception", e.toString());
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }

                hidepDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        addRequest(strReq);

    }

    /**
     * Fetches the dates the student was present, using the same date and Id query as the absent
     * request, and paints each one green.
     */
    private void PresentDate() {
        showpDialog();
        String EndUrl = "date=" + mDateString + "&Id=" + Student_id;
        String url = mPresentUrl + EndUrl;
        Log.e("resr", url);
        Log.e("parest", url);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onResponse(String response) {
                Log.e("hdhdparest", response.toString());

                try {

                    JSONObject jobj = new JSONObject(response);

                    // Items come from the "PresentDates" array, each with a "PresentDate" field in
                    // dd-MM-yyyy.
                    JSONArray arr = jobj.getJSONArray("PresentDates");
                    for (int i = 0; i < arr .length(); i++) {
                        String abcd = arr.getJSONObject(i).getString("PresentDate");

                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                        Date date1;
                        try {
                            date1 = sdf1.parse(abcd);
                            Log.e("raja", "" + date1);

                            if (caldroidFragment != null) {
                                ColorDrawable blue = new ColorDrawable(getResources().getColor(R.color.green_500));
                                caldroidFragment.setBackgroundDrawableForDate(blue, date1);
                                caldroidFragment.setTextColorForDate(R.color.white, date1);
                                caldroidFragment.refreshView();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                } catch (JSONException e) {
                    Log.e("json object exception", e.toString());
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }

                hidepDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("df", "Errorparest: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        addRequest(strReq);

    }

    /**
     * Creates the queue on first use so that all three requests share it.
     */
    private void addRequest(StringRequest req) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        // Tagging with the activity is what lets onDestroy cancel exactly these requests with
        // cancelAll(this).
        req.setTag(this);
        requestQueue.add(req);
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps the listeners from touching the calendar or dialog after the
        // activity is gone, and stop then halts the queue's dispatcher threads.
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here regardless of the counter.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        super.onDestroy();
    }
}
