/*
 * Lists a school's leave requests for one day or a date range and lets the user approve or reject
 * a request. Two MM/dd/yyyy strings, APIDate and FromDate, hold the filter: the arrows, the option
 * popup and the two date pickers rewrite them and then call GetStundets. GetStundets sends them as
 * the FromDate and ToDate query parameters and hands the parsed DisplayList to the inner
 * AdapterLiveRequest. Tapping a row's status opens an approve/reject dialog whose choice
 * LeavevActionApi sends to the server. A confirmed success reloads the list through GetStundets,
 * so both network calls end up feeding the same adapter.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.LeaveAll;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter state lives in plain fields that are written by click handlers and read when GetStundets
 * builds its URL. Dates shown to the user use dd/MM/yyyy, while dates sent to the server use
 * MM/dd/yyyy, so most handlers convert between the two.
 */
public class LeaveFilters extends BaseActivity {

    RecyclerView rv_exam_list;
    AdapterLiveRequest adapterNoticeDescrition;
    private ProgressDialog pDialog;
    /**
     * Base URL of the list endpoint, built once in onCreate from the stored Domain preference;
     * GetStundets appends its query parameters directly after the trailing '?'.
     */
    String UserDisplay_Student_Todayvisitor = "";
    /**
     * tv_from_date shows the day held in FromDate (sent as ToDate) and opens Datelistener;
     * tv_date_from shows the day held in APIDate (sent as FromDate) and opens Datelistener1;
     * together they form the custom range pickers.
     */
    TextView tv_from_date, tv_date_from;
    LinearLayout layout_all_leave;
    LinearLayout lay_cuatome;
    TextView tv_toatl;

    /*previus and next oprtion*/
    LinearLayout lay_prev, lay_next;
    /**
     * tv_dis_date shows the selected day or "from To to" range; tv_otion opens the option popup
     * and then shows the label of the chosen option.
     */
    TextView tv_dis_date, tv_otion;

    /*Current Date in Code*/
    private int mYear;
    /**
     * mYear, mMonth and mDay are refilled from the clock on every picker click, so a picker always
     * opens on today rather than on the date already chosen.
     */
    private int mMonth;
    private int mDay;

    /*this from date and curent date for API */
    String APIDate;
    /**
     * APIDate goes into the FromDate query parameter and FromDate into ToDate. In the single-day
     * modes both hold the same day; after a 7, 15 or 30 day choice APIDate holds the earlier day
     * and FromDate holds today.
     */
    String FromDate = "", id = "";
    /**
     * A new PopupWindow is stored here each time tv_otion is tapped; each option handler dismisses
     * the instance current at click time.
     */
    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_filters);
        bindToolbar();
        setTitle("Leave Application");
        showEmptyOnly();
        showBack();

        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        id = Common.getPreferenceString(getActivity(), "id", "");
        // The integer 1 is concatenated straight after the method name, so the URL ends in
        // ".../UserDisplay_LeaveRequest1?" before parameters are added.
        UserDisplay_Student_Todayvisitor = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_LeaveRequest" + 1 + "?";


        tv_from_date = (TextView) findViewById(R.id.tv_from_date);
        tv_date_from = (TextView) findViewById(R.id.tv_date_from);
        tv_dis_date = (TextView) findViewById(R.id.tv_dis_date);

        layout_all_leave = (LinearLayout) findViewById(R.id.layout_all_leave);
        // Opens LeaveRequestActivity on top of this screen; this activity is not finished, so back
        // returns to the current filter.
        layout_all_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ik = new Intent(LeaveFilters.this, LeaveRequestActivity.class);
                startActivity(ik);
            }
        });

        lay_cuatome = (LinearLayout) findViewById(R.id.lay_cuatome);

        //setToday Data in Textview
        Date currentTime = Calendar.getInstance().getTime();
        // All three date views start with today in dd/MM/yyyy, matching the single-day state set
        // in APIDate and FromDate below.
        SimpleDateFormat formateDate = new SimpleDateFormat("dd/MM/yyyy");
        tv_from_date.setText(formateDate.format(currentTime));
        tv_dis_date.setText(formateDate.format(currentTime));
        tv_date_from.setText(formateDate.format(currentTime));
        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeds the picker with today's year, month and day; the chosen date arrives in
                // Datelistener, which changes FromDate only.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new Datelistener(), mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        tv_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as above, but Datelistener1 handles the choice and changes APIDate only, so
                // the two pickers edit opposite ends of the range.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new Datelistener1(), mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // API dates
        Date currentTime1 = Calendar.getInstance().getTime();
        // Both API dates start as today in MM/dd/yyyy, so the first load asks for a single day.
        SimpleDateFormat formateDate1 = new SimpleDateFormat("MM/dd/yyyy");
        APIDate = formateDate1.format(currentTime1);
        FromDate = formateDate1.format(currentTime1);

        tv_toatl = (TextView) findViewById(R.id.tv_toatl);
        lay_prev = (LinearLayout) findViewById(R.id.lay_prev);
        lay_next = (LinearLayout) findViewById(R.id.lay_next);
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Previous day: parse APIDate, step back one day and write the result to both
                    // fields, so any range collapses to one day. Calendar.add rolls across month
                    // and year ends; a step back from the 1st lands on the last day of the
                    // previous month.
                    Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.DATE, -1);
                    APIDate = dateFormat.format(calendar.getTime());
                    FromDate = dateFormat.format(calendar.getTime());
                    SimpleDateFormat formateDate = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat formateDate1 = new SimpleDateFormat("dd/MM/yyyy");
                    String strdate = null;
                    try {
                        // Converts the new MM/dd/yyyy value back to dd/MM/yyyy for display; if
                        // parsing failed, strdate stays null and the view shows "null".
                        strdate = formateDate1.format(formateDate.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_dis_date.setText(strdate);
                    // Reloads the list for the new day; the progress dialog covers the wait.
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Next day: mirrors the previous-day handler with +1, again writing the same
                    // day to both API fields.
                    Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.DATE, 1);
                    APIDate = dateFormat.format(calendar.getTime());
                    FromDate = dateFormat.format(calendar.getTime());
                    SimpleDateFormat formateDate = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat formateDate1 = new SimpleDateFormat("dd/MM/yyyy");
                    String strdate = null;
                    try {
                        strdate = formateDate1.format(formateDate.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_dis_date.setText(strdate);
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        tv_otion = (TextView) findViewById(R.id.tv_otion);
        tv_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(LAYOUT_INFLATER_SERVICE);
                // The popup layout holds one TextView per option: today, yesterday, custom, last
                // 7, 15 and 30 days.
                View popupView = layoutInflater.inflate(R.layout.item_day_potion, (ViewGroup) view.findViewById(R.id.popup_element));

                // 285 pixels wide and focusable (last argument), so the popup takes focus while it
                // is open.
                popupWindow = new PopupWindow(popupView, 285, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // The x offset is the anchor width minus 285, which lines up the popup's right
                // edge with the anchor's; for an anchor 400 pixels wide the offset is 115.
                popupWindow.showAsDropDown(view, view.getWidth() - popupWindow.getWidth(), 0);

                TextView tv_today = (TextView) popupView.findViewById(R.id.tv_today);
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Today: both API dates become today, the arrows return and the custom
                        // pickers are hidden, giving the same single-day state as at startup.
                        Date currentTime = new Date();
                        SimpleDateFormat formateDate11 = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = formateDate11.format(currentTime);
                        FromDate = formateDate11.format(currentTime);
                        tv_otion.setText("Today");

                        Date date1 = new Date();
                        SimpleDateFormat formateDate1 = new SimpleDateFormat("dd/MM/yyyy");
                        tv_from_date.setText(formateDate1.format(date1));
                        tv_dis_date.setText(formateDate1.format(date1));

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);

                        GetStundets();
                        popupWindow.dismiss();
                    }
                });

                TextView tv_custome = (TextView) popupView.findViewById(R.id.tv_custome);
                tv_custome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Custom: both ends reset to today, both pickers show today and the list
                        // loads today's requests until a picker changes one end.
                        Date currentTime = new Date();
                        SimpleDateFormat formateDate11 = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = formateDate11.format(currentTime);
                        FromDate = formateDate11.format(currentTime);
                        tv_otion.setText("Custome");
                        lay_cuatome.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the arrows' space in the layout while
                        // custom mode is active.
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);
                        // A placeholder replaces the date label because the range now lives in the
                        // two picker views.
                        tv_dis_date.setText("Select Date");

                        SimpleDateFormat formateDate = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat formateDate1 = new SimpleDateFormat("dd/MM/yyyy");
                        String strdate = null;
                        String fromdate = null;
                        try {
                            strdate = formateDate1.format(formateDate.parse(APIDate));
                            fromdate = formateDate1.format(formateDate.parse(FromDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tv_date_from.setText(strdate);
                        tv_from_date.setText(fromdate);
                        GetStundets();
                        popupWindow.dismiss();
                    }
                });

                TextView tv_yesterday = (TextView) popupView.findViewById(R.id.tv_yesterday);
                tv_yesterday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);

                        try {
                            // Formatting then parsing drops the time of day, so the Calendar
                            // starts at midnight before stepping back one day. The result goes
                            // into both fields, so Yesterday is a single-day filter that the
                            // arrows can still step.
                            Date currentTime = new Date();
                            SimpleDateFormat formateDate = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = formateDate.format(currentTime);
                            Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            calendar.add(Calendar.DATE, -1);
                            APIDate = dateFormat.format(calendar.getTime());
                            FromDate = dateFormat.format(calendar.getTime());

                            tv_otion.setText("Yesterday");
                            SimpleDateFormat formateDate1 = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat formateDate12 = new SimpleDateFormat("dd/MM/yyyy");
                            String strdate = null;
                            try {
                                strdate = formateDate12.format(formateDate1.parse(APIDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(strdate);
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

                TextView tv_seven_days = (TextView) popupView.findViewById(R.id.tv_seven_days);
                tv_seven_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Range modes hide the arrows completely, because prev/next only step a
                        // single day.
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);

                        try {
                            Date currentTime = new Date();
                            SimpleDateFormat formateDate = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = formateDate.format(currentTime);
                            Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            // Six days back plus today gives seven days counted inclusively; if
                            // today is the 20th, the range starts on the 14th.
                            calendar.add(Calendar.DATE, -6);
                            // At this point FromDate holds the earlier day and APIDate holds
                            // today; the split-and-rejoin steps below swap them.
                            FromDate = dateFormat.format(calendar.getTime());

                            Log.e("Fromdate", FromDate);
                            tv_otion.setText("Last 7 Days");

                            SimpleDateFormat formateDate1 = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat formateDate12 = new SimpleDateFormat("dd/MM/yyyy");
                            String strdate = null;
                            String FromDate1 = null;
                            try {
                                strdate = formateDate12.format(formateDate1.parse(APIDate));
                                FromDate1 = formateDate12.format(formateDate1.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Shows "earlier To today" in dd/MM/yyyy.
                            tv_dis_date.setText(FromDate1 + " To " + strdate);
                            String[] datetag = FromDate1.split("/");
                            String sDay = datetag[0], sMonth = datetag[1], sYear = datetag[2];
                            // The dd/MM/yyyy parts of the earlier day are rejoined as MM/dd/yyyy,
                            // so APIDate, sent as FromDate, now holds the start of the range.
                            APIDate = sMonth + "/" + sDay + "/" + sYear;

                            String[] datetag1 = strdate.split("/");
                            String sDay1 = datetag1[0], sMonth1 = datetag1[1], sYear1 = datetag1[2];
                            // Today's parts are rejoined the same way into FromDate, so the
                            // request reads FromDate=start&ToDate=today.
                            FromDate = sMonth1 + "/" + sDay1 + "/" + sYear1;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });

                TextView lay_15_days = (TextView) popupView.findViewById(R.id.lay_15_days);
                lay_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date currentTime = new Date();
                            SimpleDateFormat formateDate = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = formateDate.format(currentTime);
                            Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            // Fourteen days back plus today covers 15 days inclusively; the swap
                            // below works the same way as in the 7-day handler.
                            calendar.add(Calendar.DATE, -14);
                            FromDate = dateFormat.format(calendar.getTime());

                            tv_otion.setText("Last 15 Days");

                            SimpleDateFormat formateDate1 = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat formateDate12 = new SimpleDateFormat("dd/MM/yyyy");
                            String strdate = null;
                            String FromDate1 = null;
                            try {
                                strdate = formateDate12.format(formateDate1.parse(APIDate));
                                FromDate1 = formateDate12.format(formateDate1.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(FromDate1 + " To " + strdate);
                            String[] datetag = FromDate1.split("/");
                            String sDay = datetag[0], sMonth = datetag[1], sYear = datetag[2];
                            // APIDate receives the earlier day, rebuilt in MM/dd/yyyy from its
                            // display form.
                            APIDate = sMonth + "/" + sDay + "/" + sYear;

                            String[] datetag1 = strdate.split("/");
                            String sDay1 = datetag1[0], sMonth1 = datetag1[1], sYear1 = datetag1[2];
                            // FromDate receives today, so the range ends on the current day.
                            FromDate = sMonth1 + "/" + sDay1 + "/" + sYear1;
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

                TextView tv_30_days = (TextView) popupView.findViewById(R.id.tv_30_days);
                tv_30_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);

                        try {
                            Date currentTime = new Date();
                            SimpleDateFormat formateDate = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = formateDate.format(currentTime);
                            Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            // Twenty-nine days back plus today covers 30 days inclusively; the
                            // same swap follows.
                            calendar.add(Calendar.DATE, -29);
                            FromDate = dateFormat.format(calendar.getTime());

                            tv_otion.setText("Last 30 Days");

                            SimpleDateFormat formateDate1 = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat formateDate12 = new SimpleDateFormat("dd/MM/yyyy");
                            String strdate = null;
                            String FromDate1 = null;
                            try {
                                strdate = formateDate12.format(formateDate1.parse(APIDate));
                                FromDate1 = formateDate12.format(formateDate1.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(FromDate1 + " To " + strdate);
                            String[] datetag = FromDate1.split("/");
                            String sDay = datetag[0], sMonth = datetag[1], sYear = datetag[2];
                            // APIDate becomes the start of the 30-day range.
                            APIDate = sMonth + "/" + sDay + "/" + sYear;

                            String[] datetag1 = strdate.split("/");
                            String sDay1 = datetag1[0], sMonth1 = datetag1[1], sYear1 = datetag1[2];
                            // FromDate becomes today, the end of the range.
                            FromDate = sMonth1 + "/" + sDay1 + "/" + sYear1;
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // The request is asynchronous and its results are posted to the main thread, so they run
        // after onCreate returns; by then the list and adapter below have been assigned.
        GetStundets();

        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new AdapterLiveRequest(getActivity());
        // A grid with one column lays rows out as a plain vertical list.
        GridLayoutManager recyle_grid_layout_main = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(recyle_grid_layout_main);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);


    }

    /**
     * Loads the leave list for the current APIDate/FromDate pair. The call shows a progress
     * dialog, sends a GET request and, on a successful reply, either hides the list for an empty
     * DisplayList or replaces the adapter's rows and shows a total count.
     */
    public void GetStundets() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            // A new dialog is created for every call and replaces the old reference;
            // setCancelable(true) lets back close it while the request keeps running.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Query order is FromDate=APIDate, then ToDate=FromDate, then three empty excol
        // parameters; the slash-separated dates are concatenated as they are.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(UserDisplay_Student_Todayvisitor + "FromDate=" + APIDate + "&ToDate=" + FromDate + "&excol1=&excol2=&excol3=")
                .get()
                .build();
        // enqueue runs the call off the main thread, so every view change in the callback is
        // wrapped in runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Todayvisitor", "fail");
                // On a network failure the total and the list are hidden; the adapter keeps its
                // old rows, only out of sight.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidepDialog();
                        tv_toatl.setVisibility(View.GONE);
                        rv_exam_list.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Unable to load leave requests", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the body, so the text is kept in a local for the UI
                // runnable.
                String responceapi = response.body().string();
                Log.e("LeaveResponce", responceapi);
                Log.e("FromDate=", APIDate + "To" + FromDate);
                hidepDialog();
                // A non-2xx reply changes nothing on screen apart from closing the dialog.
                if (response.isSuccessful()) {
                    try {

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject json = new JSONObject(responceapi);
                                    // getString on an array value returns its JSON text, so an
                                    // empty array compares equal to "[]". A missing DisplayList
                                    // throws JSONException, which is caught below and only logged.
                                    if (json.getString("DisplayList").equals("[]")) {
                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);
                                    } else {
                                        // Gson maps the whole response onto LeaveAll, and its
                                        // displayList becomes the adapter's new row list.
                                        LeaveAll class_list_all = new Gson().fromJson(responceapi, new TypeToken<LeaveAll>() {
                                        }.getType());
                                        adapterNoticeDescrition.addAll(class_list_all.displayList);
                                        rv_exam_list.setVisibility(View.VISIBLE);

                                        JSONArray rec_ArrayCurriculam = json.optJSONArray("DisplayList");
                                        Log.e("jsonArray", "" + rec_ArrayCurriculam);
                                        int juj = 0;
                                        // The loop adds one per element, so juj ends equal to the
                                        // array length; four entries give "Total: 4".
                                        for (int k = 0; k < rec_ArrayCurriculam.length(); k++) {
                                            juj++;
                                        }
                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("Total: " + juj);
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
     * Guarded by isShowing so a repeated call does not show the same dialog twice.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only if shown, so calling it twice or on a dialog the user already cancelled is
     * harmless.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Binds leave rows and runs the approve/reject flow. Levae_id, LeaveSatus, SuucessTitle and
     * Status carry one update at a time from the status click through the action dialog and
     * network callback to the result dialogs, so a second update overwrites the first one's
     * values.
     */
    public class AdapterLiveRequest extends RecyclerView.Adapter<AdapterLiveRequest.MyViewHolder> {
        /**
         * Starts empty, so getItemCount returns 0 until the first successful load.
         */
        private List<LeaveAll.DisplayList> PaperList = new ArrayList<>();
        private String product_id;
        private LayoutInflater layoutInflater;
        private Activity activity;
        AlertDialog alertDialogsucess, alertDialogfail, alertDialogDivition;
        /**
         * responceapi and Status are written in the update callback and read by the UI runnable
         * and DialogFailled.
         */
        String responceapi = "";
        String Status = "";
        String SuucessTitle = "";
        String Levae_id = "";
        String LeaveSatus = "";
        Animation animFadein;
        /**
         * Progress indicator for update requests, kept so showProgress can tell whether one is
         * already visible.
         */
        AsyncProgressDialog ad;

        public AdapterLiveRequest(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the given list itself rather than a copy, then redraws every row.
         */
        public void addAll(List<LeaveAll.DisplayList> echapProductsModalLists) {
            PaperList = echapProductsModalLists;
            notifyDataSetChanged();
        }

        @Override
        public AdapterLiveRequest.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_list, parent, false);
            return new AdapterLiveRequest.MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            holder.tv_student_name.setText(PaperList.get(position).name);
            (( BaseActivity ) activity).setFontTypeface(activity,PaperList.get(position).fontName,holder.tv_student_name);
            holder.tv_reson.setText(PaperList.get(position).reasone);
            holder.tv_div.setText("STD : " + PaperList.get(position).stdName + "-" + PaperList.get(position).div);
            holder.tv_date_r.setText("Request received on: " + PaperList.get(position).todayDate);

            // String.valueOf turns a null roll number into "null", so both null and empty show
            // "Roll No : -".
            String Rollno = String.valueOf(PaperList.get(position).rollNo);
            if (Rollno.equals("") || Rollno.equals("null")) {
                holder.tv_rall_no.setText("Roll No : -");
            } else {
                holder.tv_rall_no.setText("Roll No : " + PaperList.get(position).rollNo);
            }
            // Leave dates are expected as dd-MM-yyyy, unlike the slash formats used for filtering.
            SimpleDateFormat dates = new SimpleDateFormat("dd-MM-yyyy");
            String fDate = PaperList.get(position).fDate;
            String tDate = PaperList.get(position).tDate;

            Date fromdate = null;
            try {
                fromdate = dates.parse(fDate);
                Date todate = dates.parse(tDate);
                long difference = todate.getTime() - fromdate.getTime();
                // Inclusive day count: the millisecond gap divided by one day, rounded, plus one.
                // From the 5th to the 7th gives 2 + 1 = 3, and a single-day leave gives 1.
                // Rounding absorbs an hour's daylight-saving shift between the two dates.
                int days = (int) Math.round(difference / (1000.0 * 60 * 60 * 24)) + 1;
                // days is 0 only when tDate is exactly one day before fDate; that case is shown as
                // 1 day.
                if (days == 0) {
                    holder.tv_leave.setText("Leave Duration (" + (1) + " days)");
                    holder.tv_date.setText(PaperList.get(position).fDate + " To " + PaperList.get(position).tDate + " (" + (1) + " days)");
                } else {
                    holder.tv_leave.setText("Leave Duration (" + (days) + " days)");
                    holder.tv_date.setText(PaperList.get(position).fDate + " To " + PaperList.get(position).tDate + " (" + (days) + " days)");
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.tv_leave.setText("Leave Duration");
            }

            // Status codes 0 to 3 map to labels and colours; any other value shows "Not Specify"
            // and keeps whatever background the view had.
            String Aprove = String.valueOf(PaperList.get(position).aprove);
            if (Aprove.equals("0")) {
                holder.tv_satus.setText("Pending");
                holder.tv_satus.setBackgroundColor(activity.getResources().getColor(R.color.red_500));
            } else if (Aprove.equals("1")) {
                holder.tv_satus.setText("Approved");
                holder.tv_satus.setBackgroundColor(activity.getResources().getColor(R.color.green_500));
            } else if (Aprove.equals("2")) {
                holder.tv_satus.setText("Rejected");
                holder.tv_satus.setBackgroundColor(activity.getResources().getColor(R.color.orange_500));
            } else if (Aprove.equals("3")) {
                holder.tv_satus.setText("Canceled");
                holder.tv_satus.setBackgroundColor(activity.getResources().getColor(R.color.gray_90));
            } else {
                holder.tv_satus.setText("Not Specify");
            }

            holder.tv_satus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // aprove is read again at click time; codes 0, 1 and 2 store this row's id and
                    // open the action dialog, while 3 and unknown codes do nothing.
                    String Aprove = String.valueOf(PaperList.get(position).aprove);
                    if (Aprove.equals("0")) {
                        Levae_id = String.valueOf(PaperList.get(position).id);
                        Leaveaction();
                    } else if (Aprove.equals("1")) {
                        Levae_id = String.valueOf(PaperList.get(position).id);
                        Leaveaction();
                    } else if (Aprove.equals("2")) {
                        Levae_id = String.valueOf(PaperList.get(position).id);
                        Leaveaction();
                    } else if (Aprove.equals("3")) {
                    }
                }
            });


            // The call button is shown only when Constants.MobileNoView is exactly "1".
            if (Constants.MobileNoView.equals("1")) {
                holder.tv_call.setVisibility(View.VISIBLE);
            } else {
                holder.tv_call.setVisibility(View.GONE);
            }

            holder.tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A 300 ms fade from 20% to full opacity gives visual feedback for the tap.
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    holder.tv_call.setAlpha(1.0f);
                    holder.tv_call.startAnimation(buttonClick);

                    String phoneNumber = PaperList.get(position).mobileno;
                    // ACTION_DIAL opens the dialer prefilled with the number and needs no call
                    // permission; the user still has to start the call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + phoneNumber));
                    activity.startActivity(callIntent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_student_name, tv_satus, tv_div, tv_reson, tv_date, tv_date_r, tv_call, tv_leave, tv_rall_no;

            public MyViewHolder(View convertView) {
                super(convertView);

                tv_student_name = ( TextView ) convertView.findViewById(R.id.tv_student_name);
                tv_satus = ( TextView ) convertView.findViewById(R.id.tv_satus);
                tv_div = ( TextView ) convertView.findViewById(R.id.tv_div);
                tv_reson = ( TextView ) convertView.findViewById(R.id.tv_reson);
                tv_date = ( TextView ) convertView.findViewById(R.id.tv_date);
                tv_date_r = ( TextView ) convertView.findViewById(R.id.tv_date_r);
                tv_call = ( TextView ) convertView.findViewById(R.id.tv_call);
                tv_leave = ( TextView ) convertView.findViewById(R.id.tv_leave);
                tv_rall_no = ( TextView ) convertView.findViewById(R.id.tv_rall_no);
            }
        }


        /**
         * Shows the approve/reject dialog for the row whose id is already in Levae_id; the chosen
         * button sets the status and message, then sends the update.
         */
        public void Leaveaction() {

            LayoutInflater inflater = LayoutInflater.from(activity);
            View yourview = inflater.inflate(R.layout.leave_actiondilaog, null);
            TextView tv_cross = ( TextView ) yourview.findViewById(R.id.tv_unit_price_cross);
            TextView tv_rejected = ( TextView ) yourview.findViewById(R.id.tv_rejected);
            TextView tv_approved = ( TextView ) yourview.findViewById(R.id.tv_approved);
            tv_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog without sending anything; the listener reads
                    // alertDialogDivition at click time, after it is assigned below.
                    alertDialogDivition.dismiss();

                }
            });
            tv_rejected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    tv_rejected.setAlpha(1.0f);
                    tv_rejected.startAnimation(buttonClick);
                    // "2" means rejected and "1" approved, the same codes the row status uses.
                    // Both fields must be set before LeavevActionApi, which reads them while
                    // building its URL.
                    LeaveSatus = "2";
                    SuucessTitle = "Leave Rejected Successfully";
                    LeavevActionApi();
                    alertDialogDivition.dismiss();
                }
            });
            tv_approved.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    tv_approved.setAlpha(1.0f);
                    tv_approved.startAnimation(buttonClick);
                    // Approve follows the same order: set the code and message, send the update,
                    // then close the dialog.
                    LeaveSatus = "1";
                    SuucessTitle = "Leave Approved Successfully";
                    LeavevActionApi();
                    alertDialogDivition.dismiss();
                }
            });

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setView(yourview);
            // The dialog is built from the custom view, with no builder buttons; the view's
            // TextViews act as the buttons.
            alertDialogDivition = alertDialogBuilder.create();
            alertDialogDivition.show();
            // Only touches outside are blocked; the builder's default leaves the dialog
            // cancellable with back.
            alertDialogDivition.setCanceledOnTouchOutside(false);


        }


        /**
         * Sends the status change for Levae_id, then shows the success dialog when the reply's
         * UserUpdate_LeaveRequest value serialises exactly as {"success":true} and the fail dialog
         * otherwise.
         */
        public void LeavevActionApi() {
            OkHttpClient client = new OkHttpClient();
            JSONObject jsonObject = new JSONObject();
            try {
                // Reuses a progress indicator that is already visible instead of stacking a second
                // one.
                showProgress("");
                jsonObject.put("", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Leave_Id and Status are appended to the URL held in URLs; the request is a GET with
            // no body.
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url((new URLs().UserUpdate_LeaveRequest + "Leave_Id=" + Levae_id + "&Status=" + LeaveSatus))
                    .get()
                    .build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("login_url", (new URLs().UserUpdate_LeaveRequest + "Leave_Id=" + Levae_id + "&Status=" + LeaveSatus));
                    // Converts the exception message to a string and discards the result.
                    String.valueOf(e.getMessage());
                    Log.e("LoginResponce", "fail");
                    dismissProgress();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "Unable to update leave request", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Stored in a field because the UI runnable below parses it after this
                    // callback method returns.
                    responceapi = response.body().string();
                    Log.e("LoginResponce", responceapi);
                    dismissProgress();
                    // A non-2xx reply only closes the progress indicator; no dialog is shown.
                    if (response.isSuccessful()) {
                        try {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(responceapi);
                                        Status = "";
                                        Status = jsonObject.getString("UserUpdate_LeaveRequest");
                                        Log.e("strStatus", Status);
                                        // Exact text comparison: the value must serialise as
                                        // {"success":true} with no extra spaces or keys. Anything
                                        // else, including false, goes to DialogFailled, which
                                        // displays that text.
                                        if (Status.equals("{\"success\":true}")) {
                                            DialogSuccess();
                                        } else {
                                            DialogFailled();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A reply that is not JSON or lacks the key shows a toast
                                        // instead of a result dialog.
                                        Toast.makeText(activity, "Unable to update leave request", Toast.LENGTH_SHORT).show();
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

        /**
         * The message is passed to AsyncProgressDialog.show; exceptions are caught and logged, so
         * a failure only means no indicator appears.
         */
        public void showProgress(String message) {
            try {
                if (ad != null && ad.isShowing())
                    return;

                ad = AsyncProgressDialog.getInstant(activity);
                ad.show(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Null check covers calls made before any progress indicator was created.
         */
        public void dismissProgress() {
            try {
                if (ad != null)
                    ad.dismiss();
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        /**
         * Shows SuucessTitle in a modal dialog; closing it with OK or back reloads the outer list
         * through GetStundets, which is reachable because this is an inner class.
         */
        public void DialogSuccess() {

            LayoutInflater inflater = LayoutInflater.from(activity);
            View yourview = inflater.inflate(R.layout.dailog_success, null);
            final TextView tv_ok = ( TextView ) yourview.findViewById(R.id.tv_ok);
            TextView tv_msg = ( TextView ) yourview.findViewById(R.id.tv_msg);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    tv_ok.setAlpha(1.0f);
                    tv_ok.startAnimation(buttonClick);
                    // Dismiss comes before the reload so the list's own progress dialog is not
                    // stacked under this one.
                    alertDialogsucess.dismiss();

                    GetStundets();
                }
            });
            tv_msg.setText(SuucessTitle);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setView(yourview);
            alertDialogsucess = alertDialogBuilder.create();
            alertDialogsucess.show();
            alertDialogsucess.setCanceledOnTouchOutside(false);
            // Returning true consumes every key, so nothing else reaches the dialog. Back is acted
            // on only at ACTION_UP, so one press dismisses and reloads once rather than once for
            // the key-down and again for the key-up.
            alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (( keyCode == KeyEvent.KEYCODE_BACK ) && event.getAction() == KeyEvent.ACTION_UP) {
                        alertDialogsucess.dismiss();

                        GetStundets();
                    }
                    return true;
                }
            });
        }

        /**
         * Shows the server's UserUpdate_LeaveRequest text after "Problem: "; closing it does not
         * reload, so the row keeps its old status.
         */
        public void DialogFailled() {

            LayoutInflater inflater = LayoutInflater.from(activity);
            View yourview = inflater.inflate(R.layout.dailog_fail, null);
            final TextView tv_ok = ( TextView ) yourview.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    tv_ok.setAlpha(1.0f);
                    tv_ok.startAnimation(buttonClick);
                    alertDialogfail.dismiss();

                }
            });
            TextView tv_sms = ( TextView ) yourview.findViewById(R.id.tv_sms);
            tv_sms.setText("Problem: " + Status);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setView(yourview);
            alertDialogfail = alertDialogBuilder.create();
            alertDialogfail.show();
            alertDialogfail.setCanceledOnTouchOutside(false);
        }

    }

    /**
     * Handles the tv_from_date picker: pads day and month to two digits, shows dd/MM/yyyy and
     * stores MM/dd/yyyy in FromDate, the ToDate parameter. For day1 = 5 and month1 = 2 it shows
     * "05/03/yyyy" and stores "03/05/yyyy".
     */
    private class Datelistener implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year1, int month1,
                              int day1) {

            String day = "" + day1;
            // Only single-digit values gain a leading zero, so 9 becomes "09" and 12 stays "12".
            if (String.valueOf(day1).length() == 1) {
                day = "0" + day1;
            }
            // Month is 0 based, so you have to add 1
            int month = month1 + 1;
            String months = "" + month;
            if (String.valueOf(month).length() == 1)
                months = "0" + month;
            int year = year1;
            String strdate = day + "/" + months + "/" + year;
            tv_from_date.setText(strdate);
            // Only the end of the range changes; APIDate keeps whatever the other picker or an
            // earlier option set.
            FromDate = months + "/" + day + "/" + year;
            GetStundets();
        }
    }

    /**
     * Handles the tv_date_from picker with the same padding, but stores the result in APIDate, the
     * FromDate parameter.
     */
    private class Datelistener1 implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year1, int month1,
                              int day1) {

            String day = "" + day1;
            if (String.valueOf(day1).length() == 1) {
                day = "0" + day1;
            }
            // Month is 0 based, so you have to add 1
            int month = month1 + 1;
            String months = "" + month;
            if (String.valueOf(month).length() == 1)
                months = "0" + month;
            int year = year1;
            String strdate = day + "/" + months + "/" + year;
            tv_date_from.setText(strdate);
            // Only the start of the range changes; FromDate keeps its current value, and the list
            // reloads right away.
            APIDate = months + "/" + day + "/" + year;
            GetStundets();
        }
    }
}
