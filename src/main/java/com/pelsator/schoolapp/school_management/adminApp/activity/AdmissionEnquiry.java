/*
 * Lists admission enquiries for one day or a date range that the user picks. onCreate reads the
 * server domain from preferences to build the web-service URL and starts the screen on today. It
 * then wires the previous/next buttons, a range popup and two date pickers; each one rewrites the
 * shared APIDate and FromDate strings and then calls GetStundets. GetStundets sends both strings
 * as query parameters in an OkHttp GET. On the UI thread it then either hides the list or parses
 * the JSON with Gson into the nested adapter and shows a total. Dates are kept as MM/dd/yyyy for
 * the request and dd/MM/yyyy for display.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetAdmitinEnqlist;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.IOException;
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

/**
 * The listeners share their state only through these fields. Every filter change sets APIDate and
 * FromDate first and then calls GetStundets, which reads them when it builds the URL.
 */
public class AdmissionEnquiry  extends BaseActivity {
    /**
     * tv_dis_date shows the current day or range, and tv_toatl shows the row count. tv_date_from
     * and tv_from_date are the two custom-range pickers, and they write APIDate and FromDate
     * respectively.
     */
    TextView tv_otion,tv_toatl,tv_dis_date,tv_from_date,tv_date_from;
    RecyclerView rv_exam_list;
    AdapterNoticeDescrition adapterNoticeDescrition;
    PopupWindow popupWindow;
    /**
     * Base URL set in onCreate. It already ends with "?", so GetStundets appends the query
     * parameters straight after it.
     */
    String UserDisplay_Student_Todayvisitor = "";
    /**
     * GetStundets replaces this with a new dialog on every call, so showpDialog and hidepDialog
     * act on the most recent instance.
     */
    private ProgressDialog pDialog;
    /**
     * Only FromDate gets the "" initializer; APIDate stays null until onCreate sets it. Both hold
     * MM/dd/yyyy. APIDate is sent as the FromDate query parameter and FromDate as the ToDate
     * parameter.
     */
    String APIDate,FromDate = "";
    /**
     * lay_cuatome holds the two custom pickers, and lay_prev/lay_next step a single day back or
     * forward.
     */
    LinearLayout lay_next,lay_prev,lay_cuatome;
    /**
     * These are reset to today's date each time a picker opens, so the dialog starts on the
     * current date and not on the last pick.
     */
    private int mYear, mMonth, mDay;
    /**
     * Read from preferences in onCreate.
     */
    String id = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_enquiry);
        bindToolbar();
        setTitle("Admission Enquiry");
        showEmptyOnly();
        showBack();
        String Domain = Common.getPreferenceString(getActivity(),"Domain" , "");
        id = Common.getPreferenceString(getActivity(),"id" , "");
        // A GET endpoint on the configured host. The query string is added per request in
        // GetStundets.
        UserDisplay_Student_Todayvisitor = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_AdmissionEnquiry?";

        tv_from_date=findViewById(R.id.tv_from_date);
        tv_date_from=findViewById(R.id.tv_date_from);
        tv_dis_date=findViewById(R.id.tv_dis_date);
        lay_cuatome=findViewById(R.id.lay_cuatome);

        // The three date views start on today in display order (day first). The request fields are
        // set further down in month-first order.
        Date curDate1 = new Date();
        SimpleDateFormat formatter1 = new SimpleDateFormat("dd/MM/yyyy");
        String dat =  formatter1.format(curDate1);
        tv_from_date.setText(dat);
        tv_dis_date.setText(dat);
        tv_date_from.setText(dat);

        // This picker fills FromDate, which is sent as ToDate, so it sets the end of a custom
        // range.
        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Calendar gives the current date, which the DatePickerDialog uses as its
                // initial selection.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Pads a one-digit day to two digits, so day 5 becomes "05" and
                                // day 12 stays "12".
                                String day = "";
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    day = "0" + dayOfMonth;
                                } else {
                                    day = "" + dayOfMonth;
                                }
                                String newm = "";
                                // DatePicker months are zero-based, so index 2 becomes 3 and is
                                // padded to "03".
                                int newmonth = monthOfYear + 1;
                                if (String.valueOf(newmonth).length() == 1) {
                                    newm = "0" + newmonth;
                                } else {
                                    newm = "" + newmonth;
                                }

                                // The same pick produces two strings. For day 5 in month index 2,
                                // the view shows "05/03/<year>" and FromDate holds "03/05/<year>".
                                String str = day + "/" + newm + "/" + year;
                                tv_from_date.setText(str);
                                FromDate = newm + "/" + day + "/" + year;
                                // The request fires on every pick. The other end of the range
                                // keeps whatever value it already had, which is today right after
                                // Custom is chosen.
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // This picker fills APIDate, which is sent as the FromDate parameter, so it sets the start
        // of a custom range.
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
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String day = "";
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    day = "0" + dayOfMonth;
                                } else {
                                    day = "" + dayOfMonth;
                                }
                                String newm = "";
                                int newmonth = monthOfYear + 1;
                                if (String.valueOf(newmonth).length() == 1) {
                                    newm = "0" + newmonth;
                                } else {
                                    newm = "" + newmonth;
                                }

                                String str = day + "/" + newm + "/" + year;
                                tv_date_from.setText(str);
                                // Month-first order, to match the format the other handlers use
                                // for APIDate.
                                APIDate = newm + "/" + day + "/" + year;
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Both request fields start as today in MM/dd/yyyy, so the first load asks for a single
        // day.
        Date curDate2 = new Date();
        SimpleDateFormat formatter2 = new SimpleDateFormat("MM/dd/yyyy");
        String dat2 =  formatter2.format(curDate2);
        APIDate=dat2;
        FromDate=dat2;
        tv_toatl=findViewById(R.id.tv_toatl);
        lay_prev=findViewById(R.id.lay_prev);
        lay_next=findViewById(R.id.lay_next);

        // Moves the single-day view back one day. Both fields are set to the same day, so any
        // earlier range collapses to one day.
        lay_prev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // If APIDate cannot be parsed, the outer catch logs the error and nothing else
                    // changes.
                    Date d = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM/dd/yyyy");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(d);
                    // Calendar.add carries into larger fields, so stepping back from the first of
                    // a month lands on the last day of the previous month.
                    calendar.add(Calendar.DATE, -1);
                    APIDate =  simpleDateFormat.format(calendar.getTime());
                    FromDate =  simpleDateFormat.format(calendar.getTime());

                    String inputPattern = "MM/dd/yyyy";
                    String inputPattern2 = "dd/MM/yyyy";
                    SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                    SimpleDateFormat inputFormat2 = new SimpleDateFormat(inputPattern2);
                    Date date = null;
                    String str = null;

                    // Re-parses the new APIDate to get the day-first display text. If this failed,
                    // str would stay null and setText(null) would leave the label empty.
                    try {
                        date = inputFormat.parse(APIDate);

                        str = inputFormat2.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();

                    }

                    tv_dis_date.setText(str);
                    // Reloads with the new day. GetStundets reads both fields when it builds the
                    // URL.
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Same as the previous-day handler but one day forward. The last day of a month rolls into
        // the first day of the next, and the last day of a year into the next year.
        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Date d = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM/dd/yyyy");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(d);
                    calendar.add(Calendar.DATE, 1);
                    APIDate =  simpleDateFormat.format(calendar.getTime());
                    FromDate =  simpleDateFormat.format(calendar.getTime());

                    String inputPattern = "MM/dd/yyyy";
                    String inputPattern2 = "dd/MM/yyyy";
                    SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                    SimpleDateFormat inputFormat2 = new SimpleDateFormat(inputPattern2);
                    Date date = null;
                    String str = null;

                    try {
                        date = inputFormat.parse(APIDate);

                        str = inputFormat2.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();

                    }

                    tv_dis_date.setText(str);
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        tv_otion=findViewById(R.id.tv_otion);
        // Opens a popup of range options. Each option sets the request fields and the visible
        // controls, reloads the list, then closes the popup.
        tv_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.item_day_potion, (ViewGroup) v.findViewById(R.id.popup_element));
                // Fixed width in pixels, because the PopupWindow constructor takes raw pixel
                // sizes.
                int width = 330;
                int height = LinearLayout.LayoutParams.WRAP_CONTENT;

                // The last argument makes the popup focusable.
                popupWindow = new PopupWindow(popupView, width, height, true);
                // The x offset is the anchor width minus the popup width of 330, which lines up
                // their right edges. A 400-pixel anchor gives an offset of 70.
                popupWindow.showAsDropDown(v,v.getWidth()-popupWindow.getWidth(),0);

                TextView txt_today = (TextView) popupView.findViewById(R.id.tv_today);
                txt_today.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Today: both fields get today's date, so the request covers a single day.
                        Date curDate1 = new Date();
                        SimpleDateFormat formatter1 = new SimpleDateFormat("MM/dd/yyyy");
                        String dat =  formatter1.format(curDate1);
                        APIDate=dat;
                        FromDate=dat;

                        tv_otion.setText("Today");

                        Date curDate = new Date();
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                        String da =  formatter.format(curDate);
                        tv_from_date.setText(da);
                        tv_dis_date.setText(da);
                        // The single-day modes (Today and Yesterday) show the prev/next steppers
                        // and hide the custom pickers.
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        GetStundets();

                        // Dismissed after the request is queued. The request itself runs
                        // asynchronously.
                        popupWindow.dismiss();

                    }
                });

                TextView txt_custome=(TextView)popupView.findViewById(R.id.tv_custome);
                // Custom: both ends reset to today, the pickers appear, and the list reloads for
                // today until the user picks new dates.
                txt_custome.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {

                        Date curDate1 = new Date();
                        SimpleDateFormat formatter1 = new SimpleDateFormat("MM/dd/yyyy");
                        String dat =  formatter1.format(curDate1);
                        APIDate=dat;
                        FromDate=dat;

                        tv_otion.setText("Custome");
                        lay_cuatome.setVisibility(View.VISIBLE);
                        // INVISIBLE keeps the space of the steppers in the layout, while the range
                        // modes below use GONE and remove it.
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);
                        // This placeholder stays in place while the pickers hold the actual range.
                        tv_dis_date.setText("Select Date");

                        String inputPattern = "MM/dd/yyyy";
                        String inputPattern2 = "dd/MM/yyyy";
                        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                        SimpleDateFormat inputFormat2 = new SimpleDateFormat(inputPattern2);
                        Date date = null;
                        String str = null;
                        String str2 = null;

                        // Copies both request dates, converted to day-first, into the picker
                        // labels. tv_date_from shows the start and tv_from_date the end.
                        try {
                            date = inputFormat.parse(APIDate);
                            str = inputFormat2.format(date);

                            date = inputFormat.parse(FromDate);
                            str2 = inputFormat2.format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();

                        }

                        tv_date_from.setText(str);
                        tv_from_date.setText(str2);
                        GetStundets();
                        popupWindow.dismiss();

                    }
                });

                TextView txt_yesterday = (TextView) popupView.findViewById(R.id.tv_yesterday);
                // Yesterday: a single day, one before today.
                txt_yesterday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        try {
                            Date curDate = new Date();
                            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                            // Formatting today and parsing it back drops the time of day. The
                            // calendar therefore starts at midnight before the one-day step.
                            String dat =  formatter.format(curDate);
                            APIDate=dat;

                            Date d = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM/dd/yyyy");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(d);
                            calendar.add(Calendar.DATE, -1);
                            APIDate =  simpleDateFormat.format(calendar.getTime());
                            // Both ends are set to the same day, which keeps the steppers working
                            // from yesterday.
                            FromDate =  simpleDateFormat.format(calendar.getTime());

                            tv_otion.setText("Yesterday");

                            String inputPattern = "MM/dd/yyyy";
                            String inputPattern2 = "dd/MM/yyyy";
                            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                            SimpleDateFormat inputFormat2 = new SimpleDateFormat(inputPattern2);
                            Date date = null;
                            String str = null;

                            try {
                                date = inputFormat.parse(APIDate);
                                str = inputFormat2.format(date);
                            } catch (ParseException e) {
                                e.printStackTrace();

                            }

                            tv_dis_date.setText(str);
                            GetStundets();
                            popupWindow.dismiss();

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

                TextView txt_seven_days = (TextView)popupView.findViewById(R.id.tv_seven_days);
                // Last 7 Days: a range from six days ago up to today. The steppers are GONE
                // because they only handle single days.
                txt_seven_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date curDate = new Date();
                            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                            String dat =  formatter.format(curDate);
                            // APIDate is temporarily today, so that FromDate can be computed from
                            // it. The two are swapped into range order further down.
                            APIDate=dat;

                            Date d = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM/dd/yyyy");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(d);
                            // -6 rather than -7, so the range counts today and holds seven
                            // calendar days.
                            calendar.add(Calendar.DATE, -6);
                            FromDate =  simpleDateFormat.format(calendar.getTime());
                            Log.e("Fromdate",FromDate);
                            tv_otion.setText("Last 7 Days");
                            String inputPattern = "MM/dd/yyyy";
                            String inputPattern2 = "dd/MM/yyyy";
                            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                            SimpleDateFormat inputFormat2 = new SimpleDateFormat(inputPattern2);
                            Date date = null;
                            String str = null;
                            String str2 = null;
                            // str is today and str2 the start date, both day-first for the label.
                            try {
                                date = inputFormat.parse(APIDate);
                                str = inputFormat2.format(date);

                                date = inputFormat.parse(FromDate);
                                str2 = inputFormat2.format(date);
                            } catch (ParseException e) {
                                e.printStackTrace();

                            }

                            // Shows "start To end" in day-first form.
                            tv_dis_date.setText(str2+" To "+str);

                            // str2 is day-first, so splits[0] holds the day and splits[1] the
                            // month. Swapping them gives month-first: a start of day 03, month 09
                            // becomes APIDate "09/03/<year>".
                            String[] splits=str2.split("/");
                            String MM=splits[0];
                            String DD=splits[1];
                            String YYYY=splits[2];

                            // APIDate now holds the start of the range, which is sent as the
                            // FromDate parameter.
                            APIDate=DD+"/"+MM+"/"+YYYY;

                            // Rebuilds today from str in month-first order, so FromDate ends as
                            // the range end and is sent as ToDate.
                            String[] splits2=str.split("/");
                            String MM2=splits2[0];
                            String DD2=splits2[1];
                            String YYYY2=splits2[2];
                            FromDate=DD2+"/"+MM2+"/"+YYYY2;

                            GetStundets();
                            popupWindow.dismiss();

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });

                TextView txt_15_days = (TextView)popupView.findViewById(R.id.lay_15_days);
                // Last 15 Days: the same steps as the seven-day option, with a wider offset.
                txt_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date curDate = new Date();
                            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                            String dat =  formatter.format(curDate);
                            APIDate=dat;

                            Date d = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM/dd/yyyy");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(d);
                            // -14 so the range includes today: fifteen calendar days.
                            calendar.add(Calendar.DATE, -14);
                            FromDate =  simpleDateFormat.format(calendar.getTime());

                            tv_otion.setText("Last 15 Days");
                            String inputPattern = "MM/dd/yyyy";
                            String inputPattern2 = "dd/MM/yyyy";
                            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                            SimpleDateFormat inputFormat2 = new SimpleDateFormat(inputPattern2);
                            Date date = null;
                            String str = null;
                            String str2 = null;
                            try {
                                date = inputFormat.parse(APIDate);
                                str = inputFormat2.format(date);

                                date = inputFormat.parse(FromDate);
                                str2 = inputFormat2.format(date);
                            } catch (ParseException e) {
                                e.printStackTrace();

                            }

                            tv_dis_date.setText(str2+" To "+str);

                            String[] splits=str2.split("/");
                            String MM=splits[0];
                            String DD=splits[1];
                            String YYYY=splits[2];

                            APIDate=DD+"/"+MM+"/"+YYYY;

                            String[] splits2=str.split("/");
                            String MM2=splits2[0];
                            String DD2=splits2[1];
                            String YYYY2=splits2[2];
                            FromDate=DD2+"/"+MM2+"/"+YYYY2;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });

                TextView txt_30_days = (TextView)popupView.findViewById(R.id.tv_30_days);
                // Last 30 Days: the same steps as the seven-day option.
                txt_30_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date curDate = new Date();
                            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                            String dat =  formatter.format(curDate);
                            APIDate=dat;

                            Date d = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM/dd/yyyy");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(d);
                            // -29 so the range includes today: thirty calendar days.
                            calendar.add(Calendar.DATE, -29);
                            FromDate =  simpleDateFormat.format(calendar.getTime());

                            tv_otion.setText("Last 30 Days");
                            String inputPattern = "MM/dd/yyyy";
                            String inputPattern2 = "dd/MM/yyyy";
                            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                            SimpleDateFormat inputFormat2 = new SimpleDateFormat(inputPattern2);
                            Date date = null;
                            String str = null;
                            String str2 = null;
                            try {
                                date = inputFormat.parse(APIDate);
                                str = inputFormat2.format(date);

                                date = inputFormat.parse(FromDate);
                                str2 = inputFormat2.format(date);
                            } catch (ParseException e) {
                                e.printStackTrace();

                            }

                            tv_dis_date.setText(str2+" To "+str);

                            String[] splits=str2.split("/");
                            String MM=splits[0];
                            String DD=splits[1];
                            String YYYY=splits[2];

                            APIDate=DD+"/"+MM+"/"+YYYY;

                            String[] splits2=str.split("/");
                            String MM2=splits2[0];
                            String DD2=splits2[1];
                            String YYYY2=splits2[2];
                            FromDate=DD2+"/"+MM2+"/"+YYYY2;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        });

        // Loads today's enquiries. The callback posts its UI work to the UI thread, so it runs
        // after onCreate returns, by which time rv_exam_list and the adapter below are set.
        GetStundets();

        rv_exam_list=(RecyclerView)findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
        // A one-column grid lays the rows out as a plain vertical list.
        GridLayoutManager gridLayoutManager11 = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(gridLayoutManager11);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);
    }


    /**
     * Fetches enquiries between APIDate and FromDate. It shows a progress dialog, queues the GET,
     * and then fills the list and total, or hides them on failure, an empty result or a parse
     * error.
     */
    public void GetStundets() {
        final OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // Cancelable, so the back button can close the dialog without stopping the request.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The Android ID of the device goes with every request as the deviceId parameter.
        String deviceidd =  Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The resulting query looks like
        // FromDate=<APIDate>&ToDate=<FromDate>&excol1=&excol2=&excol3=&deviceId=<id>. The dates
        // are sent month-first as they are stored.
        Request request = new Request.Builder()
                .url(UserDisplay_Student_Todayvisitor + "FromDate="+APIDate + "&ToDate="+FromDate+"&excol1=&excol2=&excol3=&deviceId="+deviceidd)
                .get()
                .build();

        // enqueue runs the call on an OkHttp worker thread. That is why view changes in both
        // callbacks go through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure: the list and total are hidden and a toast is shown. Rows
                // already in the adapter are left as they were.
                Log.e("Todayvisitor", "fail");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidepDialog();
                        tv_toatl.setVisibility(View.GONE);
                        rv_exam_list.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Unable to load enquiries", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a final string for the UI
                // runnable.
                final String responceapi = response.body().string();
                Log.e("listofinq", responceapi);
                Log.e("FromDate=",APIDate + "To" + FromDate);
                // The dialog is dismissed before the status check. A non-success response
                // therefore only closes the dialog and leaves the list as it was.
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    final JSONObject json = new JSONObject(responceapi);
                                    // Emptiness is tested by comparing the text of DisplayList
                                    // with "[]". In that case only visibility changes, and the
                                    // adapter keeps its previous rows. A missing key throws
                                    // JSONException, which the catch below handles.
                                    if (json.getString("DisplayList").equals("[]")){
                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);
                                    }else{
                                        // Gson maps the whole response into GetAdmitinEnqlist, and
                                        // its displayList replaces the adapter's rows.
                                        GetAdmitinEnqlist getCLASS = new Gson().fromJson(responceapi, new TypeToken<GetAdmitinEnqlist>() {
                                        }.getType());
                                        adapterNoticeDescrition.addAll(getCLASS.displayList);
                                        rv_exam_list.setVisibility(View.VISIBLE);
                                        JSONArray jsonArray = json.optJSONArray("DisplayList");
                                        Log.e("jsonArray",""+jsonArray);

                                        // The loop counts once per element, so count ends equal to
                                        // jsonArray.length().
                                        int count=0;
                                        for (int i = 0; i < jsonArray.length(); i++){
                                            count++;
                                        }

                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("Total: "+count);

                                    }

                                } catch (JSONException e) {
                                    // A malformed response hides the list and total, just as an
                                    // empty one does.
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
                }
            }
        });

    }

    /**
     * The isShowing check prevents a second show call on a dialog that is already visible.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Safe to call when the dialog is already closed. The failure path and the success path both
     * call it.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Binds each enquiry to an item_inq row. The rows are replaced wholesale through addAll on
     * every successful load.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {
        /**
         * Starts empty, so getItemCount is 0 until the first successful load.
         */
        private List<GetAdmitinEnqlist.DisplayList> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        String Deleteid = "";
        AlertDialog abstudent;
        AsyncProgressDialog ad;
        String responceapi  = "";
        private Activity activity;
        private String product_id;
        Animation animFadein;

        String Status = "";
        String Name = "";
        String Des = "";

        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Stores the given list reference instead of appending to it. notifyDataSetChanged redraws
         * every row.
         */
        public void addAll(List<GetAdmitinEnqlist.DisplayList> objects) {
            this.PaperList = objects;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false, because the RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inq, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.tv_student_name.setText(PaperList.get(position).name);
            holder.tv_date.setText(PaperList.get(position).date);
            holder.tv_phoine.setText(PaperList.get(position).mobile);
            holder.tv_dob.setText(PaperList.get(position).dob);
            // Only the message gets a label prefix. The other fields show the raw values from the
            // list.
            holder.tv_message.setText("Message: "+PaperList.get(position).message);

            // Constants.MobileNoView decides whether the number is shown. Any value other than "1"
            // replaces the number set above with "-".
            if(Constants.MobileNoView.equals("1")) {
                holder.tv_phoine.setText(PaperList.get(position).mobile);
            }else {
                holder.tv_phoine.setText("-");
            }


            // The same flag controls dialing. ACTION_DIAL opens the dialer with the number filled
            // in and places no call.
            holder.tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Constants.MobileNoView.equals("1")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + PaperList.get(position).mobile));
                        activity.startActivity(intent);
                    }else {
                        holder.tv_phoine.setText("-");
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Matches the size of the list last given to addAll.
            return PaperList.size();
        }

        /**
         * Holds the row's text views, which are looked up once per created row and reused on each
         * bind.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_student_name,tv_date,tv_call,tv_phoine,tv_dob,tv_message;
            public MyViewHolder(View itemView) {
                super(itemView);

                tv_student_name=(TextView)itemView.findViewById(R.id.tv_student_name);
                tv_date=(TextView)itemView.findViewById(R.id.tv_date);
                tv_phoine=(TextView)itemView.findViewById(R.id.tv_phoine);
                tv_dob=(TextView)itemView.findViewById(R.id.tv_dob);
                tv_message=(TextView)itemView.findViewById(R.id.tv_message);
                tv_call=(TextView)itemView.findViewById(R.id.tv_call);
            }
        }
    }
}
