/*
 * Shows a one-day fee collection summary fetched from a server and lets the user move that day
 * back or forward, pick it from a calendar or reset it to today. The chosen day lives in
 * ApiFromDate and ApiToDate in MM/dd/yyyy form. Every navigation handler updates these, refreshes
 * the dd/MM/yyyy header and then calls GetReport. GetReport sends an OkHttp GET request, adds up
 * the rows of the returned DisplayList and writes the formatted totals on the UI thread. The
 * checklick field remembers whether the user has revealed the balance, so later fetches keep it
 * visible. An inner adapter can bind section names and net amounts into alternately shaded rows.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.model.GetTotalGetSet;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FessReport extends BaseActivity {
    /**
     * tv_LastSync and tv_LastSync1 both get the same "Last Sync" text and are shown or hidden
     * together by each response.
     */
    TextView tv_LastSync, tv_LastSync1, tv_net_all_2, tv_labble;
    TextView tv_cal, tv_net_lab, tv_show_section, tv_date_display, tv_all_disc, tv_online_amount;
    View tv_view;

    /**
     * mYear, mMonth and mDay are read from the clock each time the picker opens and set its
     * starting date; mMonth is zero-based, as Calendar returns it.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    /**
     * Request range in MM/dd/yyyy form; every handler sets both ends to the same day, so a report
     * always covers one date. The prev/next handlers parse ApiToDate, so anything written here
     * must stay in this exact format or those taps throw ParseException and do nothing.
     */
    String ApiFromDate = "";
    String ApiToDate = "";
    RecyclerView rv_exam_list;
    AdapterTotalFeeCollection adapterTotalFeeCollection;
    private ProgressDialog pDialog;
    int clickture = 0;
    /**
     * Filled from Settings.Secure.ANDROID_ID in onCreate before the first GetReport and sent with
     * every request as the DeviceId query parameter.
     */
    String DeviceId = "";
    LinearLayout fee1, lay_next, lay_prev, lay_fess_collection_details, lay_debit_fee_report, lay_staff_attandance;

    ImageView iv_calder;
    TextView tv_net_all, tv_cash_all, tv_chack_all, tv_amount_all;

    LinearLayout lay_visible_balance, lay_visible_balance2;
    /**
     * Toggle state for tv_view: at 0 the next tap makes it visible, at 1 the next tap hides it.
     */
    int click = 0;

    /**
     * Empty until the user taps tv_labble, then "yes" for the rest of this activity's life;
     * GetReport checks it so that fetches for other dates show the amount at once instead of the
     * "View Balance" label.
     */
    String checklick = "";
    /**
     * Today's date in dd/MM/yyyy, used only to fill the header when the screen first opens.
     */
    String DisplayDate = "";

    /**
     * Binds views and registers all click handlers, then sets the range to today and fetches it.
     * DeviceId and both API dates are assigned before the GetReport call at the end of setup,
     * because that call builds its URL from them straight away. tv_labble is bound before that
     * call too, since the response handler attaches listeners to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fess_report);
        bindToolbar();
        setTitle("Fees Collection");
        showEmptyOnly();
        showBack();
        tv_LastSync = (TextView) findViewById(R.id.tv_LastSync);
        tv_LastSync1 = (TextView) findViewById(R.id.tv_LastSync1);
        tv_net_all = (TextView) findViewById(R.id.tv_net_all);
        tv_cash_all = (TextView) findViewById(R.id.tv_cash_all);
        tv_chack_all = (TextView) findViewById(R.id.tv_chack_all);
        tv_amount_all = (TextView) findViewById(R.id.tv_amount_all);
        tv_all_disc = (TextView) findViewById(R.id.tv_all_disc);
        tv_online_amount = (TextView) findViewById(R.id.tv_online_amount);
        tv_net_all_2 = (TextView) findViewById(R.id.tv_net_all_2);
        lay_visible_balance = (LinearLayout) findViewById(R.id.lay_visible_balance);
        lay_visible_balance2 = (LinearLayout) findViewById(R.id.lay_visible_balance2);
        tv_date_display = (TextView) findViewById(R.id.tv_date_display);


        // The header uses dd/MM/yyyy, while the API dates use MM/dd/yyyy; the two formats are kept
        // apart throughout.
        Date date1 = new Date();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy");
        DisplayDate = format2.format(date1);
        tv_date_display.setText(DisplayDate);
        tv_net_lab = (TextView) findViewById(R.id.tv_net_lab);
        tv_view = findViewById(R.id.tv_view);
        lay_prev = (LinearLayout) findViewById(R.id.lay_prev);
        lay_next = (LinearLayout) findViewById(R.id.lay_next);
        // Moves the report back one day from the current ApiToDate.
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A ParseException here is caught at the end of the handler, so the tap then
                    // changes nothing and sends no request.
                    Date date = new SimpleDateFormat("MM/dd/yyyy").parse(ApiToDate);
                    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    // Calendar.add rolls over month and year boundaries, so the first of a month
                    // steps back to the last day of the month before.
                    c.add(Calendar.DATE, -1);
                    ApiToDate = format.format(c.getTime());
                    ApiFromDate = format.format(c.getTime());

                    SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy");

                    String s = null;
                    try {
                        // Converts the new API date into dd/MM/yyyy so it can be compared with
                        // today's string and shown in the header.
                        s = format2.format(format1.parse(ApiToDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Date date1 = new Date();
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat format21 = new SimpleDateFormat("dd/MM/yyyy");
                    String s2 = format21.format(date1);
                    // The string comparison works because both sides come from the same
                    // zero-padded dd/MM/yyyy pattern; a match shows "Today" instead of the date.
                    if (s2.equals(s)) {
                        tv_net_lab.setText("Today");
                    } else {
                        tv_net_lab.setText("" + s);
                    }
                    tv_date_display.setText(s);

                    // Called only after both API dates are updated, because GetReport reads the
                    // fields when it builds the URL.
                    GetReport();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // Same steps as the previous-day handler but adds one day; nothing stops it from moving
        // past today.
        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Date date = new SimpleDateFormat("MM/dd/yyyy").parse(ApiToDate);
                    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    c.add(Calendar.DATE, 1);
                    ApiToDate = format.format(c.getTime());
                    ApiFromDate = format.format(c.getTime());

                    SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy");
                    String s = null;
                    try {
                        s = format2.format(format1.parse(ApiToDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Date date1 = new Date();
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat format21 = new SimpleDateFormat("dd/MM/yyyy");
                    String s2 = format21.format(date1);
                    if (s2.equals(s)) {
                        tv_net_lab.setText("Today");
                    } else {
                        tv_net_lab.setText("" + s);
                    }
                    tv_date_display.setText(s);

                    GetReport();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        tv_cal = (TextView) findViewById(R.id.tv_cal);
        tv_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, not on the date the report currently
                // shows.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // Launch Date Picker Dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(FessReport.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display the selected date and use it as the report range
                                String a = "";
                                // Zero-pads the day so that, for example, 5 becomes "05". The
                                // built string then matches SimpleDateFormat output for the
                                // "Today" check, and the prev/next handlers can parse it later.
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    a = "0" + dayOfMonth;
                                } else {
                                    a = "" + dayOfMonth;
                                }
                                // monthOfYear is zero-based, so 0 (January) becomes "01" after
                                // adding one and padding. The two branches differ only in that
                                // padding.
                                if (String.valueOf(monthOfYear + 1).length() == 1) {
                                    String b = "0" + (monthOfYear + 1);
                                    String s = a + "/" + b + "/" + year;
                                    Date date = new Date();
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat format21 = new SimpleDateFormat("dd/MM/yyyy");
                                    String s2 = format21.format(date);
                                    if (s2.equals(s)) {
                                        tv_net_lab.setText("Today");
                                    } else {
                                        tv_net_lab.setText("" + s);
                                    }
                                    tv_date_display.setText(s);

                                    // The API form reorders the same parts into month/day/year;
                                    // for day "05" and month "01" the header reads 05/01/year and
                                    // the API date reads 01/05/year.
                                    ApiToDate = b + "/" + a + "/" + year;
                                    ApiFromDate = b + "/" + a + "/" + year;
                                } else {
                                    String b = "" + (monthOfYear + 1);
                                    String s = a + "/" + b + "/" + year;
                                    Date date = new Date();
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat format21 = new SimpleDateFormat("dd/MM/yyyy");
                                    String s2 = format21.format(date);
                                    if (s2.equals(s)) {
                                        tv_net_lab.setText("Today");
                                    } else {
                                        tv_net_lab.setText("" + s);
                                    }
                                    tv_date_display.setText(s);
                                    ApiToDate = b + "/" + a + "/" + year;
                                    ApiFromDate = b + "/" + a + "/" + year;
                                }

                                // Fetches the report once both API dates hold the picked day.
                                GetReport();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        tv_show_section = (TextView) findViewById(R.id.tv_show_section);
        // Adds the underline flag to the existing paint flags so the other text styling stays.
        tv_show_section.setPaintFlags(tv_show_section.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_show_section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips click and tv_view's visibility together so the next tap does the opposite.
                if (click == 0) {
                    click = 1;
                    tv_view.setVisibility(View.VISIBLE);
                    tv_show_section.setText("Show");
                } else {
                    click = 0;
                    tv_view.setVisibility(View.GONE);
                    tv_show_section.setText("Hide");
                }
            }
        });
        iv_calder = (ImageView) findViewById(R.id.iv_calder);
        iv_calder.setVisibility(View.VISIBLE);
        // Resets the range and header to today and fetches again, whatever day was shown before.
        iv_calder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_net_lab.setText("Today");
                Date date = new Date();
                SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                ApiToDate = format.format(date);
                ApiFromDate = format.format(date);
                Date date1 = new Date();
                @SuppressLint("SimpleDateFormat") SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy");
                String s = format2.format(date1);
                tv_date_display.setText(s);
                GetReport();
            }
        });

        tv_labble = (TextView) findViewById(R.id.tv_labble);

        // ANDROID_ID identifies this device to the server in each request.
        DeviceId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        ApiFromDate = format.format(date);
        ApiToDate = format.format(date);

        // First fetch, run once the range defaults to today.
        GetReport();
        fee1 = (LinearLayout) findViewById(R.id.fee1);
        // Opens the other report screens with no extras; they do not receive the date chosen here.
        fee1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(FessReport.this, TotalFeeCollection.class);
                startActivity(in);
            }
        });


        lay_fess_collection_details = (LinearLayout) findViewById(R.id.lay_fess_collection_details);
        lay_fess_collection_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in = new Intent(FessReport.this, FeeCollectionDetails.class);
                startActivity(in);
            }
        });

        lay_debit_fee_report = (LinearLayout) findViewById(R.id.lay_debit_fee_report);
        lay_debit_fee_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(FessReport.this, DebitFeeReport.class);
                startActivity(in);
            }
        });
        lay_staff_attandance = (LinearLayout) findViewById(R.id.lay_staff_attandance);
        lay_staff_attandance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(FessReport.this, StaffAtandance.class);
                startActivity(in);
            }
        });
    }

    /**
     * Fetches the totals for ApiFromDate..ApiToDate and updates the summary views. Each call
     * creates a new OkHttpClient and a new ProgressDialog, stored in pDialog. The request runs
     * asynchronously, and its callbacks run off the main thread, so the view updates are posted
     * through runOnUiThread.
     */
    public void GetReport() {
        Log.e("ApiFromDate", ApiFromDate);
        Log.e("ApiToDate", ApiToDate);

        final OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            // The dialog is cancelable, so the user can dismiss it with back while the request is
            // still running.
            pDialog = new ProgressDialog(FessReport.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Appends the query directly to the base URL from URLs: Fromdate, Todate and DeviceId
        // carry values, and ex1, ex2 and ex3 are sent empty.
        Request request = new Request.Builder().url(new URLs().UserDisplay_Feecollection_AllSection_datewise_FeeTotal_WithOnlineFee
                + "Fromdate=" + ApiFromDate + "&Todate=" + ApiToDate + "&DeviceId=" + DeviceId + "&ex1=&ex2=&ex3=").get().build();
        Log.e("getToRemord", new URLs().UserDisplay_Feecollection_AllSection_datewise_FeeTotal_WithOnlineFee
                + "Fromdate=" + ApiFromDate + "&Todate=" + ApiToDate + "&DeviceId=" + DeviceId + "&ex1=&ex2=&ex3=");
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the dialog is closed; the views keep the previous
                // day's figures and labels.
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so it is kept in responceapi for logging and for
                // parsing in the Runnable.
                final String responceapi = response.body().string();

                Log.e("getTodatlRemord", responceapi);

                // The dialog is closed before the status check, so a non-2xx response also
                // dismisses it and leaves the views unchanged.
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @RequiresApi(api = Build.VERSION_CODES.N)
                            @SuppressLint("ResourceAsColor")
                            @Override
                            public void run() {
                                try {
                                    // A malformed body or a missing DisplayList key throws
                                    // JSONException, which the catch at the end of run only logs.
                                    JSONObject jb = new JSONObject(responceapi);
                                    // getString returns the JSON text of an array value, so an
                                    // empty DisplayList reads as "[]" and takes the zero-totals
                                    // branch.
                                    if (jb.getString("DisplayList").equals("[]")) {


                                        // Replaces any earlier listener, so tapping the label now
                                        // reveals a zero balance for this empty result.
                                        tv_labble.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                tv_net_all.setText("₹ 00.00");

                                                tv_labble.setVisibility(View.GONE);
                                                tv_net_all.setVisibility(View.VISIBLE);
                                                checklick = "yes";
                                                lay_visible_balance.setVisibility(View.VISIBLE);
                                                lay_visible_balance2.setVisibility(View.GONE);
                                            }
                                        });

                                        // If the user revealed the balance earlier, the zero
                                        // amount is shown at once.
                                        if (checklick.equals("yes")) {
                                            tv_net_all.setText("₹ 00.00");
                                            tv_labble.setVisibility(View.GONE);
                                            tv_net_all.setVisibility(View.VISIBLE);
                                            lay_visible_balance.setVisibility(View.VISIBLE);
                                            lay_visible_balance2.setVisibility(View.GONE);

                                        } else {
                                            tv_labble.setText("View Balance");
                                            tv_labble.setVisibility(View.GONE);
                                            tv_net_all.setVisibility(View.VISIBLE);
                                            lay_visible_balance.setVisibility(View.GONE);
                                            lay_visible_balance2.setVisibility(View.VISIBLE);

                                        }
                                        // Placeholders for every total, so figures from a
                                        // previously viewed day don't stay on screen.
                                        tv_net_all_2.setText("Net Amount: ₹ 0");
                                        tv_cash_all.setText("₹ 0");

                                        tv_chack_all.setText("₹ 0");

                                        tv_amount_all.setText("₹ 0");

                                        tv_all_disc.setText("₹ 0");

                                        tv_online_amount.setText("₹ 0");
                                        // The empty result has no row to read LastSync from, so
                                        // both sync labels are hidden.
                                        tv_LastSync.setVisibility(View.GONE);
                                        tv_LastSync1.setVisibility(View.GONE);
                                    } else {
                                        JSONArray jsonArray = jb.optJSONArray("DisplayList");
                                        Log.e("jsonArray", "" + jsonArray);

                                        // Running totals over all rows. optInt returns 0 for a
                                        // missing or non-numeric field and drops any fractional
                                        // part, so rows with Cash 100 and 250 give a Cash total of
                                        // 350.
                                        int NetAmount = 0;
                                        int Cash = 0;
                                        int Cheque = 0;
                                        int Amount = 0;
                                        int Mafi = 0;
                                        int Online = 0;

                                        for (int i1 = 0; i1 < jsonArray.length(); i1++) {

                                            JSONObject jsonObject = jsonArray.getJSONObject(i1);

                                            Log.e("jsonObject", "" + jsonObject);
                                            int NetAmount1 = jsonObject.optInt("NetAmount");
                                            int Cash1 = jsonObject.optInt("Cash");
                                            int Cheque1 = jsonObject.optInt("Cheque");
                                            int Amount1 = jsonObject.optInt("Amount");
                                            int Mafi1 = jsonObject.optInt("Mafi");
                                            int Online1 = jsonObject.optInt("Online");

                                            Log.e("NetAmount", "" + NetAmount1);

                                            NetAmount += NetAmount1;
                                            Cash += Cash1;
                                            Cheque += Cheque1;
                                            Amount += Amount1;
                                            Mafi += Mafi1;
                                            Online += Online1;

                                        }
                                    // A final copy so the listener below can capture this fetch's
                                    // Amount total.
                                    final int finalAmountAll = Amount;
                                        // Replaces the label's listener on every fetch, so a tap
                                        // always reveals the totals of the latest response.
                                        tv_labble.setOnClickListener(new View.OnClickListener() {
                                            @RequiresApi(api = Build.VERSION_CODES.N)
                                            @Override
                                            public void onClick(View view) {

                                                tv_labble.setVisibility(View.GONE);
                                                tv_net_all.setVisibility(View.VISIBLE);
                                                // Formats the whole-number total with grouping
                                                // separators and no decimal places.
                                                DecimalFormat decimal2 = new DecimalFormat("#,##,##,###");
                                                String formate2 = decimal2.format(finalAmountAll);
                                                tv_net_all.setText("₹ " + formate2);
                                                checklick = "yes";
                                                lay_visible_balance.setVisibility(View.VISIBLE);
                                                lay_visible_balance2.setVisibility(View.GONE);

                                            }
                                        });

                                        // Once the balance has been revealed, new fetches show the
                                        // amount without asking for another tap.
                                        if (checklick.equals("yes")) {

                                            DecimalFormat decimal2 = new DecimalFormat("#,##,##,###");
                                            String formate2 = decimal2.format(Amount);
                                            tv_net_all_2.setText("Net Amount: ₹ " + formate2);
                                            tv_net_all.setText("₹ " + formate2);
                                            tv_labble.setVisibility(View.GONE);
                                            tv_net_all.setVisibility(View.VISIBLE);
                                            lay_visible_balance.setVisibility(View.VISIBLE);
                                            lay_visible_balance2.setVisibility(View.GONE);


                                        } else {
                                            // Not yet revealed: the "View Balance" label is shown
                                            // and the amount is hidden until it is tapped.
                                            tv_labble.setText("View Balance");
                                            tv_labble.setVisibility(View.VISIBLE);
                                            tv_net_all.setVisibility(View.GONE);
                                            lay_visible_balance.setVisibility(View.GONE);
                                            lay_visible_balance2.setVisibility(View.VISIBLE);
                                        }
                                        // The headline and tv_net_all_2 use the summed Amount
                                        // field, while tv_amount_all shows the summed NetAmount
                                        // field.
                                        DecimalFormat decimal = new DecimalFormat("#,##,##,###");
                                        String formate = decimal.format(Amount);
                                        tv_net_all_2.setText("Net Amount: ₹ " + formate);
                                        tv_cash_all.setText("₹ " + decimal.format(Cash));

                                        tv_chack_all.setText("₹ " + decimal.format(Cheque));

                                        tv_amount_all.setText("₹ " + decimal.format(NetAmount));

                                        tv_all_disc.setText("₹ " + decimal.format(Mafi));

                                        tv_online_amount.setText("₹ " + decimal.format(Online));
                                        // LastSync is taken only from the first row. If that row
                                        // cannot be read as an object, the catch hides both sync
                                        // labels instead of showing stale text.
                                        try {
                                            JSONObject obj = jsonArray.getJSONObject(0);
                                            String lastsync = obj.optString("LastSync");
                                            tv_LastSync.setVisibility(View.VISIBLE);
                                            tv_LastSync1.setVisibility(View.VISIBLE);
                                            tv_LastSync.setText("Last Sync : " + lastsync);
                                            tv_LastSync1.setText("Last Sync : " + lastsync);
                                        } catch (Exception e) {
                                            tv_LastSync.setVisibility(View.GONE);
                                            tv_LastSync1.setVisibility(View.GONE);
                                        }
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
     * Shows the dialog only if it is not already visible, so a repeated call has no effect;
     * pDialog must be set by GetReport first.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses the dialog only if it is showing, so the failure path and the response path can
     * both call it safely; it needs pDialog to be non-null.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * RecyclerView adapter that shows one row per section, with the section name, its net amount
     * and an alternating background.
     */
    public class AdapterTotalFeeCollection extends RecyclerView.Adapter<AdapterTotalFeeCollection.MyViewHolder> {
        /**
         * Starts empty, so the adapter reports zero items until addAll supplies a list.
         */
        private List<GetTotalGetSet.DisplayList> PaperList = new ArrayList<>();

        private String product_id;
        Animation animFadein;
        private LayoutInflater layoutInflater;

        private Activity activity;
        private ProgressDialog pDialog;

        /**
         * Keeps the activity and an inflater built from it; onCreateViewHolder inflates from the
         * parent's context instead.
         */
        public AdapterTotalFeeCollection(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Looks up the row's background container and its two text views once, so binding does not
         * search the view tree again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name_section, tv_net_amount_section;
            LinearLayout lay_get_baground;

            public MyViewHolder(View itemView) {
                super(itemView);
                lay_get_baground = (LinearLayout) itemView.findViewById(R.id.lay_get_baground);
                tv_name_section = (TextView) itemView.findViewById(R.id.tv_name_section);
                tv_net_amount_section = (TextView) itemView.findViewById(R.id.tv_net_amount_section);

            }
        }

        /**
         * Keeps a reference to the caller's list rather than a copy, then redraws every row; later
         * changes the caller makes to that list show up on the next bind.
         */
        public void addAll(List<GetTotalGetSet.DisplayList> paperList) {

            this.PaperList = paperList;
            notifyDataSetChanged();
        }

        @Override
        public AdapterTotalFeeCollection.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_section__single, parent, false);
            return new AdapterTotalFeeCollection.MyViewHolder(itemView);

        }

        /**
         * Even positions, starting with row 0, get dwon2 and odd positions get bacground_color.
         * Every row sets one of the two, so a recycled row never keeps the shade from its old
         * position.
         */
        @Override
        public void onBindViewHolder(final AdapterTotalFeeCollection.MyViewHolder holder, final int position) {
            // Alternate row backgrounds
            if (position % 2 == 0)
                holder.lay_get_baground.setBackgroundResource(R.color.dwon2);
            else
                holder.lay_get_baground.setBackgroundResource(R.color.bacground_color);

            // Name and amount come from the same position, so the list must not change size
            // without notifyDataSetChanged being called.
            holder.tv_name_section.setText(PaperList.get(position).sectionName);
            holder.tv_net_amount_section.setText(PaperList.get(position).netAmount);
        }

        @Override
        public int getItemCount() {
            // Follows the size of whatever list addAll last stored.
            return PaperList.size();
        }
    }
}
