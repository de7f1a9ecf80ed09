/*
 * Shows the students admitted on one day or over a date range, fetched from the school's web
 * service and listed in a RecyclerView with a total count. onCreate wires up date pickers,
 * previous/next day buttons and a popup of preset ranges. Each of these handlers writes the two
 * shared date fields APIDate and FromDate in MM/dd/yyyy form, updates the visible labels in
 * dd/MM/yyyy form, then calls GetStundets. GetStundets sends both dates as query parameters on an
 * OkHttp worker thread and posts the results back to the UI thread, where the inner adapter is
 * filled or the list is hidden. A progress dialog is shown while a request runs.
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetStudentToatl;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.IOException;
import java.lang.reflect.Type;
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

public class NewAdmitionList extends BaseActivity {

    RecyclerView rv_exam_list;
    AdapterNoticeDescrition adapterNoticeDescrition;
    PopupWindow popupWindow;
    /**
     * Endpoint URL, built in onCreate from the stored Domain preference. It ends in "?" so
     * GetStundets can append the query string directly.
     */
    String UserDisplay_Student_Todayvisitor = "";
    private ProgressDialog pDialog;
    /**
     * tv_dis_date shows the single day or the range text. tv_date_from and tv_from_date are the
     * start and end pickers of the custom range, and tv_toatl shows the row count.
     */
    TextView tv_otion, tv_from_date, tv_date_from, tv_dis_date, tv_toatl;
    /**
     * APIDate is sent as the FromDate query parameter and FromDate as ToDate, so APIDate holds the
     * start of the range and FromDate the end. Both must stay in MM/dd/yyyy because the
     * previous/next handlers parse APIDate with that pattern.
     */
    String FromDate = "", APIDate;
    /**
     * Start values for the date pickers, refreshed from the current time on each click.
     */
    private int mYear, mMonth, mDay;
    String id = "";
    /**
     * lay_cuatome holds the two custom-range pickers; lay_prev and lay_next step the query one day
     * at a time.
     */
    LinearLayout lay_prev, lay_next, lay_cuatome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_admition_list);

        bindToolbar();
        setTitle("New Admission");
        showEmptyOnly();
        showBack();

        String strServer = Common.getPreferenceString(getActivity(), "Domain", "");
        id = Common.getPreferenceString(getActivity(), "id", "");

        // The trailing "?" lets GetStundets append "FromDate=..." without a separator check.
        this.UserDisplay_Student_Todayvisitor = "http://" + strServer + "/webservice/WebServiceAndroid.asmx/UserDisplay_Student_NewAdmission?";

        tv_from_date = (TextView) findViewById(R.id.tv_from_date);
        tv_date_from = (TextView) findViewById(R.id.tv_date_from);
        tv_dis_date = (TextView) findViewById(R.id.tv_dis_date);
        lay_cuatome = (LinearLayout) findViewById(R.id.lay_cuatome);

        // All three labels start at today in day-first display order, matching the query dates
        // that are set to today further down, before the first request.
        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        final String formattedDate = df.format(c);
        tv_from_date.setText(formattedDate);
        tv_dis_date.setText(formattedDate);
        tv_date_from.setText(formattedDate);

        tv_from_date.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // The picker opens on today each time, not on the date chosen before.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                String dd;
                                String mm;

                                // pad day and month to two digits
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    dd = "0" + dayOfMonth;
                                } else {
                                    dd = "" + dayOfMonth;
                                }

                                // DatePicker months are zero-based, so 1 is added before padding:
                                // monthOfYear 0 becomes "01" and 11 becomes "12".
                                if (String.valueOf(monthOfYear + 1).length() == 1) {
                                    mm = "0" + (monthOfYear + 1);
                                } else {
                                    mm = "" + (monthOfYear + 1);
                                }


                                String date = "";
                                // The label uses day-first order, while FromDate gets the
                                // month-first order the service and the prev/next parsers use. For
                                // example, the 5th of March shows as "05/03/..." on screen and is
                                // stored as "03/05/..." in FromDate.
                                date = dd + "/" + mm + "/" + year;
                                tv_from_date.setText(date);

                                // This picker sets only the end of the range (sent as ToDate), so
                                // the request goes out with whatever start date APIDate already
                                // holds.
                                FromDate = mm + "/" + dd + "/" + year;
                                GetStundets();

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        tv_date_from.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                String dd;
                                String mm;

                                // pad day and month to two digits
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    dd = "0" + dayOfMonth;
                                } else {
                                    dd = "" + dayOfMonth;
                                }

                                if (String.valueOf(monthOfYear + 1).length() == 1) {
                                    mm = "0" + (monthOfYear + 1);
                                } else {
                                    mm = "" + (monthOfYear + 1);
                                }


                                String date = "";
                                date = dd + "/" + mm + "/" + year;
                                tv_date_from.setText(date);

                                // This picker sets only the start of the range (sent as the
                                // FromDate parameter); the end stays whatever FromDate holds.
                                APIDate = mm + "/" + dd + "/" + year;
                                GetStundets();

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Both query dates start at today, so the first GetStundets call below asks for a single
        // day's admissions.
        final Date today = new Date();
        final SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");
        APIDate = dateformat.format(today);
        FromDate = dateformat.format(today);


        tv_toatl = (TextView) findViewById(R.id.tv_toatl);
        lay_prev = (LinearLayout) findViewById(R.id.lay_prev);
        lay_next = (LinearLayout) findViewById(R.id.lay_next);

        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // APIDate is parsed back here, so it must still be in MM/dd/yyyy. A
                    // ParseException skips the whole step and leaves the dates and labels
                    // unchanged.
                    Date dateget = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);

                    SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(dateget);
                    // Calendar.add carries across month and year boundaries, so stepping back from
                    // the 1st of a month lands on the last day of the previous month.
                    cal.add(Calendar.DATE, -1);
                    APIDate = dt.format(cal.getTime());

                    // Both ends are set to the same day, which makes the query a single-day range
                    // even if they differed before.
                    FromDate = dt.format(cal.getTime());

                    SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

                    String Edutime = null;
                    try {
                        // The new date is read back and rewritten day-first for tv_dis_date.
                        Edutime = outputFormat.format(inputFormat.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    tv_dis_date.setText(Edutime);

                    GetStundets();

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Date dateget = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);

                    SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(dateget);
                    // Mirrors the previous-day handler but moves one day forward; the service
                    // receives whatever date results, including days after today.
                    cal.add(Calendar.DATE, 1);

                    APIDate = dt.format(cal.getTime());
                    // Both ends again get the same day, so the request covers just that day.
                    FromDate = dt.format(cal.getTime());

                    SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

                    String Edutime = null;
                    try {
                        Edutime = outputFormat.format(inputFormat.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    tv_dis_date.setText(Edutime);

                    GetStundets();

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });


        tv_otion = (TextView) findViewById(R.id.tv_otion);
        tv_otion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //We need to get the instance of the LayoutInflater
                LayoutInflater inflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Builds the options popup each time the selector is tapped; the handlers below
                // are attached to this fresh layout.
                View layout = inflater.inflate(R.layout.item_day_potion,
                        (ViewGroup) v.findViewById(R.id.popup_element));
                // The width of 330 is in pixels, and the final true makes the popup focusable so
                // it takes input while shown.
                popupWindow = new PopupWindow(layout, 330, WindowManager.LayoutParams.WRAP_CONTENT, true);
                // The x offset lines the popup's right edge up with the anchor's right edge. For
                // example, a 400-pixel-wide anchor and the 330-pixel popup give an offset of 70.
                popupWindow.showAsDropDown(v, v.getWidth() - popupWindow.getWidth(), 0);

                TextView tv_custome = (TextView) layout.findViewById(R.id.tv_custome);
                TextView tv_today = (TextView) layout.findViewById(R.id.tv_today);
                TextView tv_yesterday = (TextView) layout.findViewById(R.id.tv_yesterday);
                TextView tv_seven_days = (TextView) layout.findViewById(R.id.tv_seven_days);
                TextView lay_15_days = (TextView) layout.findViewById(R.id.lay_15_days);
                TextView tv_30_days = (TextView) layout.findViewById(R.id.tv_30_days);

                // Each option sets both query dates, the tv_otion caption and the visibility of
                // the controls, then requests data and closes the popup.
                tv_today.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Resets both query dates to today and shows prev/next, so single-day
                        // stepping continues from today. tv_date_from keeps its old text.
                        final Date today = new Date();
                        final SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = dateformat.format(today);
                        FromDate = dateformat.format(today);
                        tv_otion.setText("Today");

                        Date c = new Date();
                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        final String formattedDate = df.format(c);
                        tv_from_date.setText(formattedDate);
                        tv_dis_date.setText(formattedDate);
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        GetStundets();
                        popupWindow.dismiss();

                    }
                });
                tv_custome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Starts the custom range at today to today and shows the two pickers.
                        // Prev/next are made INVISIBLE, which keeps their space in the layout but
                        // stops them receiving clicks.
                        final Date today = new Date();
                        final SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = dateformat.format(today);
                        FromDate = dateformat.format(today);
                        tv_otion.setText("Custome");
                        lay_cuatome.setVisibility(View.VISIBLE);
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);
                        tv_dis_date.setText("Select Date");

                        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

                        String startdate = null;
                        String enddate = null;
                        try {
                            // Both values were formatted just above with the same pattern, so they
                            // are reformatted day-first to seed the two picker labels.
                            startdate = outputFormat.format(inputFormat.parse(APIDate));
                            enddate = outputFormat.format(inputFormat.parse(FromDate));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // tv_date_from shows the start (APIDate) and tv_from_date the end
                        // (FromDate), matching which field each picker writes.
                        tv_date_from.setText(startdate);
                        tv_from_date.setText(enddate);

                        GetStundets();
                        popupWindow.dismiss();
                    }
                });
                tv_yesterday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);

                        try {


                            // Formatting today and parsing it back drops the time of day, so the
                            // Calendar below starts from midnight.
                            final Date today = new Date();
                            final SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = dateformat.format(today);

                            Date dateget = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);

                            SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(dateget);
                            // One day back gives yesterday. Both ends are set to it, so the query
                            // covers only yesterday and prev/next step from there.
                            cal.add(Calendar.DATE, -1);
                            APIDate = dt.format(cal.getTime());

                            FromDate = dt.format(cal.getTime());


                            tv_otion.setText("Yesterday");
                            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

                            String Edutime = null;
                            try {
                                Edutime = outputFormat.format(inputFormat.parse(APIDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(Edutime);

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                tv_seven_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        // Prev/next are removed in range modes. Their handlers set both ends to
                        // one day, so using them would collapse the range.
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            final Date today = new Date();
                            final SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = dateformat.format(today);


                            Date dateget = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);

                            SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(dateget);
                            // The offset is -6 rather than -7 because both ends are counted: on
                            // the 10th the range starts on the 4th, which is 7 days through the
                            // 10th.
                            cal.add(Calendar.DATE, -6);

                            // FromDate briefly holds the earlier day here; the reassembly below
                            // swaps the two fields.
                            FromDate = dt.format(cal.getTime());
                            Log.e("Fromdate", FromDate);

                            tv_otion.setText("Last 7 Days");

                            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

                            String startdate = null;
                            String enddate = null;
                            try {
                                // startdate is today and enddate the earlier day, both day-first.
                                // The label therefore reads earliest day first.
                                startdate = outputFormat.format(inputFormat.parse(APIDate));
                                enddate = outputFormat.format(inputFormat.parse(FromDate));

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(enddate + " To " + startdate);

                            // The day-first strings are split on "/" and reassembled month-first,
                            // which also swaps them: APIDate ends up as the earlier day and
                            // FromDate as today. For example, enddate "04/03/..." becomes APIDate
                            // "03/04/...", so the request runs from the range start to today.
                            String[] separated = enddate.split("/");
                            String day = separated[0];
                            String month = separated[1];
                            String year = separated[2];

                            APIDate = month + "/" + day + "/" + year;

                            String[] separatedstart = startdate.split("/");
                            String daystart = separatedstart[0];
                            String monthstart = separatedstart[1];
                            String yeartart = separatedstart[2];

                            FromDate = monthstart + "/" + daystart + "/" + yeartart;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                lay_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);

                        try {
                            final Date today = new Date();
                            final SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = dateformat.format(today);

                            Date dateget = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);

                            SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(dateget);
                            // The offset is -14 rather than -15, giving 15 days when today is
                            // counted, as with the 7-day option.
                            cal.add(Calendar.DATE, -14);

                            FromDate = dt.format(cal.getTime());

                            tv_otion.setText("Last 15 Days");

                            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

                            String startdate = null;
                            String enddate = null;
                            try {
                                startdate = outputFormat.format(inputFormat.parse(APIDate));
                                enddate = outputFormat.format(inputFormat.parse(FromDate));

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(enddate + " To " + startdate);

                            // Same swap as the 7-day option: APIDate becomes the range start and
                            // FromDate today, both month-first.
                            String[] separated = enddate.split("/");
                            String day = separated[0];
                            String month = separated[1];
                            String year = separated[2];

                            APIDate = month + "/" + day + "/" + year;

                            String[] separatedstart = startdate.split("/");
                            String daystart = separatedstart[0];
                            String monthstart = separatedstart[1];
                            String yeartart = separatedstart[2];

                            FromDate = monthstart + "/" + daystart + "/" + yeartart;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                tv_30_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);

                        try {
                            final Date today = new Date();
                            final SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = dateformat.format(today);

                            Date dateget = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);

                            SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(dateget);
                            // The offset is -29, giving 30 days including today.
                            cal.add(Calendar.DATE, -29);

                            FromDate = dt.format(cal.getTime());

                            tv_otion.setText("Last 30 Days");

                            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

                            String startdate = null;
                            String enddate = null;
                            try {
                                startdate = outputFormat.format(inputFormat.parse(APIDate));
                                enddate = outputFormat.format(inputFormat.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(enddate + " To " + startdate);

                            // Same reassembly as the other range options, leaving APIDate as the
                            // start and FromDate as today.
                            String[] separated = enddate.split("/");
                            String day = separated[0];
                            String month = separated[1];
                            String year = separated[2];

                            APIDate = month + "/" + day + "/" + year;

                            String[] separatedstart = startdate.split("/");
                            String daystart = separatedstart[0];
                            String monthstart = separatedstart[1];
                            String yeartart = separatedstart[2];

                            FromDate = monthstart + "/" + daystart + "/" + yeartart;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        });


        // The first request is sent before rv_exam_list and the adapter are assigned below. This
        // works because OkHttp answers on another thread and its results go through runOnUiThread,
        // which cannot run until onCreate returns on the UI thread.
        GetStundets();


        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());

        // A one-column grid lays the rows out as a plain vertical list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(mLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);


    }


    /**
     * Requests admissions from APIDate (start) to FromDate (end), then updates the list and the
     * total on the UI thread. Each call creates its own OkHttpClient and progress dialog and does
     * not cancel an earlier pending call, so the list shows whichever response is handled last.
     */
    public void GetStundets() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();

        try {
            // pDialog is replaced on every call, so hidepDialog later acts on the dialog from the
            // most recent call.
            pDialog = new ProgressDialog(getActivity());
            // Showing progress dialog before making http request
            pDialog.setMessage("Please wait...");
            // Being cancelable lets the back key close the dialog; the request itself keeps
            // running.
            pDialog.setCancelable(true);

            showpDialog();

            json.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The dates go into the URL as they are, slashes included, together with the device's
        // ANDROID_ID as deviceId. The excol parameters are sent empty.
        Request request = new Request.Builder()
                .url(UserDisplay_Student_Todayvisitor + "FromDate=" + APIDate + "&ToDate=" + FromDate + "&excol1=&excol2=&excol3=&deviceId=" + Settings.Secure.getString(
                        getActivity().getContentResolver(), Settings.Secure.ANDROID_ID))
                .get()
                .build();


        // enqueue runs the call off the UI thread, and both callbacks run on OkHttp's worker
        // thread, so list and label changes are posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Todayvisitor", "fail");
                // On a network failure the dialog is closed, the list and total are hidden and a
                // short toast is shown.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidepDialog();
                        tv_toatl.setVisibility(View.GONE);
                        rv_exam_list.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Unable to load admissions", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a String, because an OkHttp body can be consumed only
                // once. The same string feeds both the org.json and the Gson parsing below.
                final String responceapi = response.body().string();

                Log.e("NewAdmitin", responceapi);
                Log.e("FromDate=", APIDate + "To" + FromDate);

                hidepDialog();
                if (response.isSuccessful()) {

                    try {
                        // The outer try only guards posting the Runnable. Exceptions thrown inside
                        // run() happen later on the UI thread and are not caught here.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    JSONObject jsonObj = new JSONObject(responceapi);
                                    // getString on an array value returns its JSON text, so an
                                    // empty array compares equal to "[]". A missing DisplayList
                                    // key throws and reaches the catch that hides the views. In
                                    // the empty case the adapter keeps its previous rows; hiding
                                    // the RecyclerView keeps them off screen.
                                    if (jsonObj.getString("DisplayList").equals("[]")) {
                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);

                                    } else {
                                        Gson gson = new Gson();
                                        Type listType = new TypeToken<GetStudentToatl>() {
                                        }.getType();
                                        // The rows for the adapter come from the Gson result,
                                        // while the total below is counted from the org.json
                                        // array, both read from the same response string.
                                        GetStudentToatl data = gson.fromJson(responceapi, listType);


                                        // addAll swaps in the new list instead of appending, so
                                        // rows from an earlier date do not build up.
                                        adapterNoticeDescrition.addAll(data.displayList);

                                        rv_exam_list.setVisibility(View.VISIBLE);
                                        // The loop adds one per element, so count equals the array
                                        // length: 12 entries show "Total: 12".
                                        int count = 0;
                                        JSONArray jsonArray = jsonObj.optJSONArray("DisplayList");
                                        Log.e("jsonArray", jsonArray + "");
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            count++;

                                        }
                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("Total: " + count);

                                    }

                                } catch (JSONException e) {
                                    // Malformed JSON hides both views, so stale rows or a stale
                                    // total are not left visible.
                                    e.printStackTrace();
                                    tv_toatl.setVisibility(View.GONE);
                                    rv_exam_list.setVisibility(View.GONE);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();


                    }
                } else {
                    // A non-2xx status hides the list and total; the body read above goes unused.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_toatl.setVisibility(View.GONE);
                            rv_exam_list.setVisibility(View.GONE);
                        }
                    });
                }

            }

        });
    }


    /**
     * Checking isShowing avoids calling show on a dialog that is already displayed.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only when showing, so calling it after the user has cancelled the dialog does
     * nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


    /**
     * One row per admitted student. The list is replaced as a whole by addAll and read by position
     * in onBindViewHolder.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {

        private Activity activity;
        private LayoutInflater inflater;
        /**
         * Starts empty, so getItemCount returns 0 until the first successful response arrives.
         */
        private List<GetStudentToatl.DisplayList> PaperList = new ArrayList<>();

        AsyncProgressDialog ad;
        private String product_id;
        Animation animFadein;
        String Deleteid = "";
        String responceapi = "";
        String Status = "";
        String Name = "";
        String Des = "";
        AlertDialog abstudent;

        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;
            // The inflater is created once from the activity; onCreateViewHolder inflates through
            // the parent's context instead.
            inflater = LayoutInflater.from(activity);

        }

        public void addAll(List<GetStudentToatl.DisplayList> lst) {
            // Keeps the given list itself rather than a copy, then redraws every row.
            PaperList = lst;
            notifyDataSetChanged();

        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_std, tv_sectin, tv_rool_no, tv_student_name, tv_school;
            ImageView profile_image;


            /**
             * Looks the row's views up once per inflated row, so binding does not repeat
             * findViewById.
             */
            public MyViewHolder(View view) {
                super(view);
                tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
                tv_std = (TextView) view.findViewById(R.id.tv_std);
                tv_rool_no = (TextView) view.findViewById(R.id.tv_rool_no);
                tv_sectin = (TextView) view.findViewById(R.id.tv_sectin);
                tv_school = (TextView) view.findViewById(R.id.tv_school);
                profile_image = (ImageView) view.findViewById(R.id.profile_image);


            }
        }


        @Override
        public AdapterNoticeDescrition.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with false gives the row the parent's layout params but leaves
            // attaching it to RecyclerView.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_new_admition_student, parent, false);

            return new AdapterNoticeDescrition.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final AdapterNoticeDescrition.MyViewHolder holder, final int position) {

            holder.tv_student_name.setText(PaperList.get(position).name);

            // The font preference is copied into the shared Constants.fontt on every bind. Then
            // the row's own fontName is passed to the activity's setFontTypeface for the name
            // view, and the cast needs the Activity given to the constructor to be a BaseActivity.
            Constants.fontt = Common.getPreferenceString(activity, "font", "");

            ((BaseActivity) activity).setFontTypeface(activity, PaperList.get(position).fontName, holder.tv_student_name);

            holder.tv_rool_no.setText(PaperList.get(position).rollNo);
            holder.tv_sectin.setText(PaperList.get(position).sectionName);
            // The tv_school view shows the admission date field.
            holder.tv_school.setText(PaperList.get(position).AdmitionDate);
            // Standard and division are joined with a hyphen: "5" and "B" give "5-B".
            holder.tv_std.setText(PaperList.get(position).stdName + "-" + PaperList.get(position).div);
        }

        @Override
        public int getItemCount() {
            // The count follows the list set by the last addAll call.
            return PaperList.size();
        }


    }

}
