/*
 * Shows an admin the students who logged in on one day or over a date range, fetched from the
 * school's web service. Two string fields hold the range in MM/dd/yyyy form: APIDate is sent as
 * the FromDate query parameter and FromDate as ToDate, while the labels show dates as dd/MM/yyyy.
 * Each control (the two date pickers, the previous and next day buttons, and the period popup)
 * first rewrites those fields and labels, then calls GetStundets. GetStundets fetches on an OkHttp
 * background thread and hands the rows to the inner adapter on the UI thread. A request counter
 * lets only the latest request's result or error reach the screen.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetStudentToatl;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The listeners below share state through these fields, so each handler must leave APIDate and
 * FromDate in MM/dd/yyyy, because GetStundets puts them into the URL unchanged.
 */
public class StudNewLogin extends BaseActivity {

    RecyclerView rv_exam_list;
    AdapterNoticeDescrition adapterNoticeDescrition;
    /**
     * Base endpoint, built in onCreate from the stored Domain preference; GetStundets appends the
     * query string after the trailing question mark.
     */
    String UserDisplay_Student_Todayvisitor = "";
    /**
     * User id read from preferences and sent as the userId query parameter.
     */
    String id = "";
    /**
     * Incremented by every GetStundets call. Each callback compares the value it captured with the
     * current one and drops its result if a newer request has started, so a slow earlier reply
     * cannot overwrite a later selection.
     */
    private int requestSeq = 0;
    /**
     * Created on the first fetch and reused by every later one.
     */
    private ProgressDialog pDialog;
    TextView tv_from_date, tv_toatl, tv_date_from, tv_dis_date, tv_otion;
    /**
     * Sent as the ToDate query parameter, in MM/dd/yyyy form.
     */
    String FromDate = "";
    /**
     * Sent as the FromDate query parameter, in MM/dd/yyyy form; the previous and next buttons step
     * from this value.
     */
    String APIDate;
    /**
     * Set to today's date on each picker click, so a picker always opens on today rather than on
     * the date chosen before.
     */
    private int mYear, mMonth, mDay;
    /**
     * Kept as a field so the option handlers created inside the popup's click listener can dismiss
     * it.
     */
    PopupWindow popupWindow;
    /**
     * Holds the two custom date pickers and is visible only in the custom mode.
     */
    LinearLayout lay_cuatome;

    /**
     * Day-step buttons: visible in the single-day modes, hidden in the range modes.
     */
    LinearLayout lay_prev, lay_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stud_new_login);
        bindToolbar();
        setTitle("Students New Login");
        showEmptyOnly();
        showBack();

        // Both preferences are read only here, so later changes are not seen until the activity is
        // created again.
        String domain = Common.getPreferenceString(getActivity(), "Domain", "");
        id = Common.getPreferenceString(getActivity(), "id", "");

        UserDisplay_Student_Todayvisitor = "http://" + domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Student_visitorNew_Datewise?";

        tv_from_date = (TextView) findViewById(R.id.tv_from_date);
        tv_date_from = (TextView) findViewById(R.id.tv_date_from);
        tv_dis_date = (TextView) findViewById(R.id.tv_dis_date);
        lay_cuatome = (LinearLayout) findViewById(R.id.lay_cuatome);

        // Labels use day-first order, while the request fields set further below hold the same day
        // in month-first order.
        final Date currentTimeT = new Date();
        final SimpleDateFormat sdfp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        final String currentDate = sdfp.format(currentTimeT);
        tv_from_date.setText(currentDate);
        tv_dis_date.setText(currentDate);
        tv_date_from.setText(currentDate);

        // Picker for the tv_from_date label; its chosen date goes into FromDate, which the request
        // sends as ToDate.
        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        String d;

                        // Pads a single-digit day so both formats get two-digit fields, e.g. 5
                        // becomes "05".
                        if (String.valueOf(dayOfMonth).length() == 1) {

                            d = 0 + "" + dayOfMonth;

                        } else {
                            d = dayOfMonth + "";
                        }
                        // DatePicker months are zero-based, so adding one turns index 0 into month
                        // 1 before it is padded to "01".
                        monthOfYear = monthOfYear + 1;
                        String m;
                        if (String.valueOf(monthOfYear).length() == 1) {
                            m = 0 + "" + monthOfYear;
                        } else {
                            m = monthOfYear + "";
                        }
                        // Day-first for the label and month-first for the request field; e.g. day
                        // 7 with month index 2 gives the label "07/03/yyyy" and the field
                        // "03/07/yyyy".
                        String date = d + "/" + m + "/" + year;

                        tv_from_date.setText(date);
                        FromDate = m + "/" + d + "/" + year;
                        // Fetches at once, with the other end of the range left as it was.
                        GetStundets();


                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        // Picker for the tv_date_from label; its date goes into APIDate, which the request sends
        // as FromDate.
        tv_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        String d;

                        if (String.valueOf(dayOfMonth).length() == 1) {

                            d = 0 + "" + dayOfMonth;

                        } else {
                            d = dayOfMonth + "";
                        }
                        monthOfYear = monthOfYear + 1;
                        String m;
                        if (String.valueOf(monthOfYear).length() == 1) {
                            m = 0 + "" + monthOfYear;
                        } else {
                            m = monthOfYear + "";
                        }
                        String date = d + "/" + m + "/" + year;

                        tv_date_from.setText(date);
                        // Same padding as the other picker; only the target field differs.
                        APIDate = m + "/" + d + "/" + year;
                        GetStundets();


                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        // Both ends start at today, so the first fetch covers only the current day.
        final Date currentTime = new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        APIDate = sdf.format(currentTime);
        FromDate = sdf.format(currentTime);

        tv_toatl = (TextView) findViewById(R.id.tv_toatl);
        lay_prev = (LinearLayout) findViewById(R.id.lay_prev);
        lay_next = (LinearLayout) findViewById(R.id.lay_next);

        // Moves the single-day window back one day. It parses APIDate, subtracts a day and writes
        // the result to both fields, so the range stays one day wide. Calendar.add rolls over
        // months and years, so day 1 of a month becomes the last day of the month before.
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    // If APIDate cannot be parsed, the outer catch skips the label update and the
                    // fetch.
                    Date date = df.parse(APIDate);

                    final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    cal.add(Calendar.DATE, -1);

                    APIDate = sdf.format(cal.getTime());
                    FromDate = sdf.format(cal.getTime());
                    final SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    final SimpleDateFormat sdfp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    String currentDate = null;

                    try {
                        // Parsed again only to build the day-first display label.
                        currentDate = sdfp.format(sdf1.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_dis_date.setText(currentDate);
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        // Mirror of the previous-day handler, adding one day instead of subtracting it.
        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    Date date = df.parse(APIDate);

                    final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    cal.add(Calendar.DATE, +1);

                    APIDate = sdf.format(cal.getTime());
                    FromDate = sdf.format(cal.getTime());

                    final SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    final SimpleDateFormat sdfp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    String currentDate = null;

                    try {
                        currentDate = sdfp.format(sdf1.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_dis_date.setText(currentDate);

                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });


        // Opens a popup of period options. Each option resets the range fields from the current
        // date, updates the labels and which controls are visible, fetches, and dismisses the
        // popup.
        tv_otion = (TextView) findViewById(R.id.tv_otion);
        tv_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.item_day_potion, (ViewGroup) v.findViewById(R.id.popup_element));
                popupWindow = new PopupWindow(
                        layout, 330, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // The x offset is the anchor width minus the popup's 330 px width, so the popup's
                // right edge lines up with the anchor's; e.g. a 400 px anchor gives an offset of
                // 70.
                popupWindow.showAsDropDown(v, v.getWidth() - popupWindow.getWidth(), 0);

                TextView inbox = layout.findViewById(R.id.tv_today);
                // Today: both fields become today's date and the day-step buttons come back.
                inbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Date currentTime = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        APIDate = sdf.format(currentTime);
                        FromDate = sdf.format(currentTime);
                        tv_otion.setText("Today");

                        final Date currentTimeT = new Date();
                        final SimpleDateFormat sdfp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        final String currentDate = sdfp.format(currentTimeT);
                        tv_from_date.setText(currentDate);
                        tv_dis_date.setText(currentDate);
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        GetStundets();
                        popupWindow.dismiss();
                    }
                });

                TextView sent_items = layout.findViewById(R.id.tv_custome);
                // Custom: shows the two pickers and hides the step buttons with INVISIBLE, so they
                // keep their layout space; it loads today until the user picks dates.
                sent_items.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Date currentTime = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        APIDate = sdf.format(currentTime);
                        FromDate = sdf.format(currentTime);
                        tv_otion.setText("Custome");
                        lay_cuatome.setVisibility(View.VISIBLE);
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);
                        // In this mode the shared label shows a prompt instead of a date.
                        tv_dis_date.setText("Select Date");

                        final SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        final SimpleDateFormat sdfp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

                        String currentDate = null, FromDateA = null;

                        try {
                            currentDate = sdfp.format(sdf1.parse(APIDate));
                            FromDateA = sdfp.format(sdf1.parse(FromDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tv_date_from.setText(currentDate);
                        tv_from_date.setText(FromDateA);

                        GetStundets();


                        popupWindow.dismiss();
                    }
                });

                TextView sent_itemsn = layout.findViewById(R.id.tv_yesterday);
                // Yesterday: takes today, subtracts one day and uses the result for both ends.
                sent_itemsn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);

                        try {

                            // Today is formatted and then parsed again so the time of day is
                            // dropped before subtracting.
                            Date currentTimeC = new Date();
                            SimpleDateFormat sdfc = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            APIDate = sdfc.format(currentTimeC);

                            DateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            Date date = df.parse(APIDate);

                            final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            cal.add(Calendar.DATE, -1);

                            APIDate = sdf.format(cal.getTime());
                            FromDate = sdf.format(cal.getTime());
                            tv_otion.setText("Yesterday");
                            final SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            final SimpleDateFormat sdfp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            String currentDate = null;

                            try {
                                currentDate = sdfp.format(sdf1.parse(APIDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(currentDate);
                            GetStundets();

                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

                TextView sent_item = layout.findViewById(R.id.tv_seven_days);
                // Last 7 days: subtracting 6 rather than 7 makes the range include today, e.g. day
                // 10 minus 6 is day 4, and days 4 through 10 are seven days. Range modes hide all
                // day-step controls with GONE.
                sent_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);

                        try {

                            Date currentTimeC = new Date();
                            SimpleDateFormat sdfc = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            APIDate = sdfc.format(currentTimeC);

                            DateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            Date date = df.parse(APIDate);

                            final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            cal.add(Calendar.DATE, -6);

                            // At this point FromDate holds the earlier date and APIDate holds
                            // today, the opposite of how the request uses them; the steps below
                            // exchange them.
                            FromDate = sdf.format(cal.getTime());
                            Log.e("Fromdate", FromDate);
                            tv_otion.setText("Last 7 Days");


                            final SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            final SimpleDateFormat sdfp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            String currentDate = null, FromDateA = null;

                            try {
                                currentDate = sdfp.format(sdf1.parse(APIDate));
                                FromDateA = sdfp.format(sdf1.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(FromDateA + " To " + currentDate);

                            // The earlier date goes into APIDate (sent as FromDate) and today into FromDate (sent as ToDate)
                            String x[] = FromDateA.split("/");
                            // Each dd/MM/yyyy label splits into [day, month, year], and joining
                            // month, day, year rebuilds MM/dd/yyyy, e.g. "04/03/yyyy" becomes
                            // "03/04/yyyy".
                            String aa1 = x[0];
                            String bb1 = x[1];
                            String cc1 = x[2];

                            APIDate = bb1 + "/" + aa1 + "/" + cc1;


                            String x1[] = currentDate.split("/");
                            String aa = x1[0];
                            String bb = x1[1];
                            String cc = x1[2];

                            FromDate = bb + "/" + aa + "/" + cc;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

                TextView sent_ite = layout.findViewById(R.id.lay_15_days);
                // Last 15 days: same steps as the 7-day option with 14 days subtracted, which
                // gives 15 days including today.
                sent_ite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);

                        try {

                            Date currentTimeC = new Date();
                            SimpleDateFormat sdfc = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            APIDate = sdfc.format(currentTimeC);

                            DateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            Date date = df.parse(APIDate);

                            final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            cal.add(Calendar.DATE, -14);

                            FromDate = sdf.format(cal.getTime());
                            tv_otion.setText("Last 15 Days");

                            final SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            final SimpleDateFormat sdfp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            String currentDate = null, FromDateA = null;

                            try {
                                currentDate = sdfp.format(sdf1.parse(APIDate));
                                FromDateA = sdfp.format(sdf1.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(FromDateA + " To " + currentDate);

                            String x[] = FromDateA.split("/");
                            String aa1 = x[0];
                            String bb1 = x[1];
                            String cc1 = x[2];

                            APIDate = bb1 + "/" + aa1 + "/" + cc1;


                            String x1[] = currentDate.split("/");
                            String aa = x1[0];
                            String bb = x1[1];
                            String cc = x1[2];

                            FromDate = bb + "/" + aa + "/" + cc;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

                TextView sent_itee = layout.findViewById(R.id.tv_30_days);
                // Last 30 days: subtracts 29 so that the range, counted with today, is 30 days
                // long.
                sent_itee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);

                        try {

                            Date currentTimeC = new Date();
                            SimpleDateFormat sdfc = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            APIDate = sdfc.format(currentTimeC);

                            DateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            Date date = df.parse(APIDate);

                            final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            cal.add(Calendar.DATE, -29);

                            FromDate = sdf.format(cal.getTime());
                            tv_otion.setText("Last 30 Days");


                            final SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            final SimpleDateFormat sdfp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            String currentDate = null, FromDateA = null;

                            try {
                                currentDate = sdfp.format(sdf1.parse(APIDate));
                                FromDateA = sdfp.format(sdf1.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(FromDateA + " To " + currentDate);
                            String x[] = FromDateA.split("/");
                            String aa1 = x[0];
                            String bb1 = x[1];
                            String cc1 = x[2];

                            APIDate = bb1 + "/" + aa1 + "/" + cc1;


                            String x1[] = currentDate.split("/");
                            String aa = x1[0];
                            String bb = x1[1];
                            String cc = x1[2];

                            FromDate = bb + "/" + aa + "/" + cc;

                            GetStundets();

                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });


        // The first fetch starts before the RecyclerView and adapter are assigned below. Results
        // are applied only from runnables posted to the UI thread, and those run after onCreate
        // returns, so both fields are set by then.
        GetStundets();

        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
        // A one-column grid lays the rows out as a vertical list.
        RecyclerView.LayoutManager mLayoutManager4 = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(mLayoutManager4);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);
    }

    /**
     * Builds a GET request from the two range fields, the user id and the device's ANDROID_ID,
     * then enqueues it so the network call runs off the UI thread. The progress dialog is shown
     * before the call is enqueued and hidden on a response or an error. Each call captures its own
     * sequence number, and a call whose number is out of date leaves the screen untouched.
     */
    public void GetStundets() {
        OkHttpClient client = new OkHttpClient();
        // Captured in a final local so the callbacks can compare it with the latest value.
        final int seq = ++requestSeq;
        JSONObject jsonObject = new JSONObject();
        try {
            // Reused across calls; setCancelable(true) lets the back key dismiss the dialog while
            // the request keeps running.
            if (pDialog == null)
                pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // APIDate fills the FromDate parameter and FromDate fills ToDate; the three excol values
        // are sent empty and Sortbydate is fixed at 1.
        Request request = new Request.Builder()
                .url(UserDisplay_Student_Todayvisitor + "FromDate=" + APIDate + "&ToDate=" + FromDate + "&Sortbydate=1&excol1=&excol2=&excol3=&userId=" + id + "&deviceId=" + Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID))
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            // Network failure: the error is shown only if no newer request has started.
            public void onFailure(Call call, IOException e) {
                Log.e("Todayvisitor", "fail");
                showLoadError(seq);
            }

            public void onResponse(Call call, final Response response) throws IOException {
                // A response body can be read only once, so it is kept as a string for both the
                // JSON check and the Gson parse.
                final String responceapi = response.body().string();
                Log.e("StudentClick", responceapi);
                Log.e("FromDate=", APIDate + "To" + FromDate);
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        StudNewLogin.this.getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                // Drops the result of a request that a later one has replaced.
                                if (seq != requestSeq) {
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // An empty list is detected by its string form. The adapter
                                    // keeps its previous rows, but the list and the total are
                                    // hidden.
                                    if (jsonObject.getString("DisplayList").equals("[]")) {

                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);

                                    } else {
                                        // Gson maps the same body onto GetStudentToatl, and its
                                        // displayList becomes the adapter's data.
                                        GetStudentToatl assignmentToatl = new Gson().fromJson(responceapi, new TypeToken<GetStudentToatl>() {
                                        }.getType());
                                        adapterNoticeDescrition.addAll(assignmentToatl.displayList);

                                        rv_exam_list.setVisibility(View.VISIBLE);
                                        // The loop counts array elements, so the total equals
                                        // jsonArray.length(); e.g. three entries show "Total: 3".
                                        JSONArray jsonArray = jsonObject.optJSONArray("DisplayList");
                                        Log.e("jsonArray", jsonArray + "");

                                        int toatlC = 0;

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            toatlC++;
                                        }

                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("Total: " + toatlC);

                                    }
                                } catch (JSONException e) {
                                    // A missing DisplayList key or invalid JSON ends here and goes
                                    // to the error path.
                                    e.printStackTrace();
                                    showLoadError(seq);
                                }

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();
                    }
                } else {
                    // A non-2xx status takes the same error path.
                    showLoadError(seq);
                }
            }
        });
    }

    /**
     * Adapter over one list of student rows. addAll swaps in the whole list and redraws, so each
     * fetch replaces the rows instead of adding to them.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;
        /**
         * Starts empty so getItemCount returns 0 before the first load.
         */
        private List<GetStudentToatl.DisplayList> PaperList = new ArrayList<>();
        String Deleteid = "", responceapi = "";
        String Status = "", Name = "", Des = "";
        Animation animFadein;
        AlertDialog abstudent;
        AsyncProgressDialog ad;

        /**
         * Holds the row's views so binding does not repeat findViewById.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_student_name,
                    tv_std, tv_rool_no,
                    tv_sectin, tv_school, tv_no_off_view;

            ImageView profile_image;

            public MyViewHolder(View view) {
                super(view);

                tv_student_name = view.findViewById(R.id.tv_student_name);
                tv_std = view.findViewById(R.id.tv_std);
                tv_rool_no = view.findViewById(R.id.tv_rool_no);
                tv_sectin = view.findViewById(R.id.tv_sectin);
                tv_school = view.findViewById(R.id.tv_school);
                tv_no_off_view = view.findViewById(R.id.tv_no_off_view);
                profile_image = view.findViewById(R.id.profile_image);

            }
        }

        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the passed list reference instead of copying it, then redraws every row.
         */
        public void addAll(List<GetStudentToatl.DisplayList> employeesModelList) {
            PaperList = employeesModelList;
            notifyDataSetChanged();
        }

        @Override
        public AdapterNoticeDescrition.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches rows itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visited_student, parent, false);

            return new AdapterNoticeDescrition.MyViewHolder(itemView);
        }

        /**
         * Fills one row from the item at position.
         */
        @Override
        public void onBindViewHolder(final AdapterNoticeDescrition.MyViewHolder holder, final int position) {
            holder.tv_student_name.setText(PaperList.get(position).name);

            // Stores the font preference in a shared static on every bind; the next call applies
            // the row's own fontName to the name view.
            Constants.fontt = Common.getPreferenceString
                    (activity, "font", "");

            ((BaseActivity) activity).setFontTypeface(activity, PaperList.get(position).fontName, holder.tv_student_name);

            holder.tv_rool_no.setText(PaperList.get(position).rollNo);

            holder.tv_sectin.setText(PaperList.get(position).sectionName);

            holder.tv_school.setText(PaperList.get(position).lastviewdate);

            // Joins standard, division and GR number into one label, e.g. stdName 5, div A and
            // stdGRNo 12 give "STD: 5-A  GR No:12".
            holder.tv_std.setText("STD: " + PaperList.get(position).stdName + "-" + PaperList.get(position).div
                    + "  GR No:" + PaperList.get(position).stdGRNo);


            String imageurl = PaperList.get(position).imageUrl;
            // Picasso throws on an empty path, but a null path makes it show the placeholder
            // without a request, so an empty URL is turned into null.
            if (imageurl != null && imageurl.isEmpty()) imageurl = null;

            // NO_CACHE skips the memory cache on both read and write, so a recycled row loads its
            // image again.
            Picasso.with(activity)
                    .load(imageurl)
                    .placeholder(R.drawable.nopicstaff)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(holder.profile_image);
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

    }


    /**
     * Shows the dialog only if it is not already showing, so repeated fetches reuse the one
     * dialog.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    /**
     * Called both from OkHttp's callback and from the UI thread; the isShowing check makes a call
     * on an already hidden dialog do nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Posts to the UI thread because some callers run in OkHttp's background callbacks. An
     * outdated seq is ignored so an old failure cannot hide a newer result.
     */
    private void showLoadError(final int seq) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (seq != requestSeq) return;
                hidepDialog();
                tv_toatl.setVisibility(View.GONE);
                rv_exam_list.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Unable to load data", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
