/*
 * Shows a list of teacher visitor records for one day or a date range, fetched from a school web
 * service and shown in a RecyclerView. onCreateView reads the domain and user id from preferences.
 * It then wires two date pickers, previous and next day buttons and a popup of range presets. Each
 * of these rewrites the shared APIDate and FromDate strings (both MM/dd/yyyy) and then calls
 * GetStundets. GetStundets sends the two strings as query parameters, reads the JSON reply on an
 * OkHttp thread and posts the rows and their total to the UI thread, where the inner adapter binds
 * each record. Both date strings must hold the wanted values before GetStundets is called, because
 * the request URL is built from them at call time.
 */
package com.pelsator.schoolapp.school_management.adminApp.Fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetTechresListAppObverview;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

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

public class Techaranew extends Fragment{
    /**
     * The popup of presets (Today, Custome, Yesterday, 7, 15 and 30 days). A new one is created
     * each time the option label is tapped, and each preset handler dismisses it after starting
     * the reload.
     */
    PopupWindow popupWindow;
    /**
     * lay_cuatome holds the two custom date pickers and is visible only in Custome mode. lay_prev
     * and lay_next step one day and are visible only in the single-day modes; Custome makes them
     * INVISIBLE and the range presets make them GONE.
     */
    LinearLayout lay_cuatome,lay_next,lay_prev;
    /**
     * tv_dis_date shows the chosen day, or "start To end" for a range, in dd/MM/yyyy. tv_from_date
     * and tv_date_from are the two custom pickers, and tv_toatl shows the row count.
     */
    TextView tv_otion,tv_date_from,tv_from_date,tv_dis_date,tv_toatl;
    /**
     * Replaced by a new dialog on every GetStundets call, so it holds only the dialog of the
     * latest request.
     */
    private ProgressDialog pDialog;
    RecyclerView rv_exam_list;
    AdapterNoticeDescrition adapterNoticeDescrition;
    /**
     * The endpoint base ends in "?", so GetStundets appends the query parameters straight after
     * it. APIDate goes out as the FromDate parameter and FromDate as the ToDate parameter; in the
     * range presets APIDate ends up as the earlier day.
     */
    String UserDisplay_Student_Todayvisitor="",FromDate="",APIDate,id="";


    /**
     * Filled from the current date just before each picker opens, so a picker always starts on
     * today rather than on the last date chosen.
     */
    private int mYear, mMonth, mDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_techaranew, container, false);
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        id = Common.getPreferenceString(getActivity(), "id", "");

        // The URL is built once, when the view is created, so a later change to the stored domain
        // only takes effect after the view is recreated.
        UserDisplay_Student_Todayvisitor = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Teacher_visitorNew_Datewise?";


        tv_from_date=(TextView)view.findViewById(R.id.tv_from_date);
        tv_date_from=(TextView)view.findViewById(R.id.tv_date_from);
        tv_dis_date=(TextView)view.findViewById(R.id.tv_dis_date);
        lay_cuatome=(LinearLayout)view.findViewById(R.id.lay_cuatome);

        // All three labels start on today in dd/MM/yyyy, while the API strings set further down
        // use MM/dd/yyyy.
        Date cDate = new Date();
        SimpleDateFormat parser = new SimpleDateFormat("dd/MM/yyyy");
        String fDate = parser.format(cDate);
        tv_from_date.setText(""+fDate);
        tv_dis_date.setText(""+fDate);
        tv_date_from.setText(""+fDate);


        // This picker writes FromDate, which is sent as the ToDate query parameter.
        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                // Zero-pads the day to two digits. For example, 5 becomes "05" and
                                // 12 stays "12".
                                String a = String.valueOf(dayOfMonth);
                                String a1;
                                if (a.length() == 1) {
                                    a1 = "0" + dayOfMonth;
                                } else {
                                    a1 = dayOfMonth + "";
                                }
                                // DatePicker months are zero-based, so 1 is added before padding.
                                // Month index 0 becomes "01" and index 11 becomes "12".
                                String b = String.valueOf(monthOfYear + 1);
                                String b1;
                                if (b.length() == 1) {
                                    b1 = "0" + (monthOfYear + 1);
                                } else {
                                    b1 = (monthOfYear + 1) + "";
                                }

                                // The label uses day first. Picking day 5 of month index 0 shows
                                // "05/01/yyyy".
                                String dis_date = a1 + "/" + b1 + "/" + year;
                                tv_from_date.setText(dis_date);


                                // The API string uses month first, so the same pick gives
                                // "01/05/yyyy".
                                FromDate = b1 + "/" + a1 + "/" + year;


                                // Reloads at once, pairing the new FromDate with whatever APIDate
                                // the other picker last set.
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();


            }
        });

        // This picker writes APIDate, which is sent as the FromDate query parameter. Otherwise it
        // pads and formats exactly like the picker above.
        tv_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                String a = String.valueOf(dayOfMonth);
                                String a1;
                                if (a.length() == 1) {
                                    a1 = "0" + dayOfMonth;
                                } else {
                                    a1 = dayOfMonth + "";
                                }
                                String b = String.valueOf(monthOfYear + 1);
                                String b1;
                                if (b.length() == 1) {
                                    b1 = "0" + (monthOfYear + 1);
                                } else {
                                    b1 = (monthOfYear + 1) + "";
                                }

                                String dis_date = a1 + "/" + b1 + "/" + year;
                                tv_date_from.setText(dis_date);


                                APIDate = b1 + "/" + a1 + "/" + year;


                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();


            }
        });



        // The starting state has both API strings set to today in MM/dd/yyyy, so the first request
        // covers a single day. They are assigned here, before the GetStundets call near the end of
        // onCreateView reads them.
        Date dateNwesteem = new Date();
        SimpleDateFormat dateParsere = new SimpleDateFormat("MM/dd/yyyy");
        APIDate = dateParsere.format(dateNwesteem);

        FromDate=APIDate;

        tv_toatl=(TextView)view.findViewById(R.id.tv_toatl);

        lay_prev=(LinearLayout)view.findViewById(R.id.lay_prev);
        lay_next=(LinearLayout)view.findViewById(R.id.lay_next);

        // Steps back one day from the current APIDate and sets both API strings to that same day,
        // so the request stays a single day. Calendar handles rollover, so the first day of a
        // month becomes the last day of the previous month.
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date myDatestudent;
                try {
                    // If APIDate is not in MM/dd/yyyy form, the outer catch logs the
                    // ParseException; no date changes and no request is sent.
                    myDatestudent = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);


                    SimpleDateFormat mdyFormat = new SimpleDateFormat("MM/dd/yyyy");

                    Calendar calc_weekstudent = Calendar.getInstance();
                    calc_weekstudent.setTime(myDatestudent);
                    calc_weekstudent.add(Calendar.DATE, -1);
                    APIDate = mdyFormat.format(calc_weekstudent.getTime());
                    FromDate = mdyFormat.format(calc_weekstudent.getTime());

                    // The new day is parsed again only to show it day-first in tv_dis_date.
                    SimpleDateFormat fmtOut1 = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");


                    String dateStr1 = null;
                    try {
                        Date dateNew = fmtOut1.parse(APIDate);
                        dateStr1 = dateFormat1.format(dateNew);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    tv_dis_date.setText(dateStr1);

                    GetStundets();


                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        // Same as the previous-day handler, but adds one day. For example, the last day of a month
        // rolls over to the first of the next.
        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Date myDatestudent;
                try {
                    myDatestudent = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    SimpleDateFormat mdyFormat = new SimpleDateFormat("MM/dd/yyyy");

                    Calendar calc_weekstudent = Calendar.getInstance();
                    calc_weekstudent.setTime(myDatestudent);
                    calc_weekstudent.add(Calendar.DATE, +1);
                    APIDate = mdyFormat.format(calc_weekstudent.getTime());
                    FromDate = mdyFormat.format(calc_weekstudent.getTime());

                    SimpleDateFormat fmtOut1 = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");


                    String dateStr1 = null;
                    try {
                        Date dateNew = fmtOut1.parse(APIDate);
                        dateStr1 = dateFormat1.format(dateNew);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    tv_dis_date.setText(dateStr1);

                    GetStundets();

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });


        tv_otion =(TextView)view.findViewById(R.id.tv_otion);
        tv_otion.setOnClickListener(new View.OnClickListener() {
            // The view passed to onClick is the option TextView itself, and a lookup on a plain
            // view only matches its own id, so the inflate call gets a null root and returns the
            // popup layout unattached. The PopupWindow is 330 pixels wide and focusable, so a tap
            // outside it dismisses it.
            @Override
            public void onClick(View view) {

                // We need to get the instance of the LayoutInflater, use the context of this activity
                LayoutInflater inflater = (LayoutInflater) getActivity()
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                // Inflate the view from a predefined XML layout
                View layout = inflater.inflate(R.layout.item_day_potion,
                        (ViewGroup) view.findViewById(R.id.popup_element));
                // create a 330px wide PopupWindow that wraps its content in height
                popupWindow = new PopupWindow(layout, 330, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // display the popup below the option view, aligned to its right edge
                popupWindow.showAsDropDown(view, view.getWidth() - popupWindow.getWidth(), 0);

                // Today sets both API strings back to today and returns to single-day mode with
                // the step buttons shown.
                TextView tv_today =(TextView)layout.findViewById(R.id.tv_today);
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Date dateNwesteem = new Date();
                        SimpleDateFormat dateParsere = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = dateParsere.format(dateNwesteem);

                        FromDate=APIDate;
                        tv_otion.setText("Today");

                        Date gatDate = new Date();
                        SimpleDateFormat gatDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        final String formatDate = gatDateFormat.format(gatDate);

                        tv_from_date.setText(""+formatDate);
                        tv_dis_date.setText(""+formatDate);
                        // GONE hides the custom pickers without keeping their space.
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);

                        GetStundets();

                        popupWindow.dismiss();
                    }
                });

                // Custome resets both API strings to today, so the request sent before anything is
                // picked covers today. The step buttons become INVISIBLE, which keeps their space,
                // unlike the range presets, which use GONE.
                TextView tv_custome =(TextView)layout.findViewById(R.id.tv_custome);
                tv_custome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Date dateNwesteem = new Date();
                        SimpleDateFormat dateParsere = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = dateParsere.format(dateNwesteem);

                        FromDate=APIDate;
                        tv_otion.setText("Custome");
                        lay_cuatome.setVisibility(View.VISIBLE);
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);

                        // The summary label shows a prompt, since the two pickers now show the
                        // dates.
                        tv_dis_date.setText("Select Date");



                        SimpleDateFormat fmtOut1 = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");


                        String dateStr1 = null;
                        String dateStr2 = null;
                        try {
                            Date dateNew = fmtOut1.parse(APIDate);
                            dateStr1 = dateFormat1.format(dateNew);

                            Date dateNew2 = fmtOut1.parse(FromDate);
                            dateStr2 = dateFormat1.format(dateNew2);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // tv_date_from shows APIDate (sent as FromDate) and tv_from_date shows
                        // FromDate (sent as ToDate), matching which picker writes which string.
                        tv_date_from.setText(dateStr1);
                        tv_from_date.setText(dateStr2);

                        GetStundets();
                        popupWindow.dismiss();
                    }
                });

                // Yesterday computes today minus one day, sets both API strings to it and keeps
                // the step buttons visible, so the user can move on from there.
                TextView tv_yesterday =(TextView)layout.findViewById(R.id.tv_yesterday);
                tv_yesterday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        Date myResweentDate;
                        try {
                            Date dateNwesteem = new Date();
                            SimpleDateFormat dateParsere = new SimpleDateFormat("MM/dd/yyyy");
                            // Formatting today to MM/dd/yyyy and parsing it back drops the time of
                            // day, so the day arithmetic below starts from midnight.
                            APIDate = dateParsere.format(dateNwesteem);


                            myResweentDate = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);


                            SimpleDateFormat mdyFormat = new SimpleDateFormat("MM/dd/yyyy");

                            Calendar calc_week = Calendar.getInstance();
                            calc_week.setTime(myResweentDate);
                            // Minus one day via Calendar. For example, the first of a month
                            // becomes the last day of the previous month.
                            calc_week.add(Calendar.DATE, -1);
                            APIDate = mdyFormat.format(calc_week.getTime());
                            FromDate = mdyFormat.format(calc_week.getTime());

                            tv_otion.setText("Yesterday");

                            SimpleDateFormat fmtOut1 = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");


                            String dateStr1 = null;
                            try {
                                Date dateNew = fmtOut1.parse(APIDate);
                                dateStr1 = dateFormat1.format(dateNew);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(dateStr1);
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Last 7 Days goes back six days because the range includes today. If today is the
                // 20th, the start is the 14th, and the 14th to the 20th is seven days. The step
                // buttons are hidden because they only move a single date.
                TextView tv_seven_days =(TextView)layout.findViewById(R.id.tv_seven_days);
                tv_seven_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        Date myResweentDate;
                        try {
                            Date dateNwesteem = new Date();
                            SimpleDateFormat dateParsere = new SimpleDateFormat("MM/dd/yyyy");
                            // APIDate holds today here, and FromDate below holds the start day,
                            // until both are swapped further down.
                            APIDate = dateParsere.format(dateNwesteem);


                            myResweentDate = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);


                            SimpleDateFormat mdyFormat = new SimpleDateFormat("MM/dd/yyyy");

                            Calendar calc_week = Calendar.getInstance();
                            calc_week.setTime(myResweentDate);
                            calc_week.add(Calendar.DATE, -6);

                            FromDate = mdyFormat.format(calc_week.getTime());

                            Log.e("Fromdate",FromDate);
                            tv_otion.setText("Last 7 Days");

                            SimpleDateFormat fmtOut1 = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");


                            String dateStr1 = null;
                            String dateStr2 = null;
                            try {
                                Date dateNew = fmtOut1.parse(APIDate);
                                dateStr1 = dateFormat1.format(dateNew);

                                Date dateNew2 = fmtOut1.parse(FromDate);
                                dateStr2 = dateFormat1.format(dateNew2);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Shows the range earliest first, as "start To end".
                            tv_dis_date.setText(""+dateStr2+ " To "+dateStr1);


                            // the API expects the earlier date first, in MM/dd/yyyy
                            String[] separated1 = dateStr2.split("/");
                            String DATE = separated1[0];
                            String Month = separated1[1];
                            String year_6 = separated1[2];

                            // dateStr2 is the start day in dd/MM/yyyy, so splitting it gives day,
                            // month and year, and rejoining them month first puts the start day
                            // into APIDate in MM/dd/yyyy.
                            APIDate = "" +Month+"/"+DATE+"/"+ year_6;

                            String[] separated_FormDate = dateStr1.split("/");


                            String DATE_from = separated_FormDate[0];
                            String Month_from = separated_FormDate[1];
                            String year_from = separated_FormDate[2];


                            // The same rejoin puts today into FromDate, so the request goes out as
                            // FromDate=start and ToDate=today.
                            FromDate = ""+Month_from+"/"+DATE_from+"/"+year_from;


                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });


                // Last 15 Days goes back fourteen days so that today is included. If today is the
                // 20th, the start is the 6th, and the 6th to the 20th is fifteen days.
                TextView lay_15_days =(TextView)layout.findViewById(R.id.lay_15_days);
                lay_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        Date myResweentDate;
                        try {
                            Date dateNwesteem = new Date();
                            SimpleDateFormat dateParsere = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = dateParsere.format(dateNwesteem);


                            myResweentDate = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);


                            SimpleDateFormat mdyFormat = new SimpleDateFormat("MM/dd/yyyy");

                            Calendar calc_week = Calendar.getInstance();
                            calc_week.setTime(myResweentDate);
                            calc_week.add(Calendar.DATE, -14);

                            FromDate = mdyFormat.format(calc_week.getTime());

                            tv_otion.setText("Last 15 Days");


                            SimpleDateFormat fmtOut1 = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");


                            String dateStr1 = null;
                            String dateStr2 = null;
                            try {
                                Date dateNew = fmtOut1.parse(APIDate);
                                dateStr1 = dateFormat1.format(dateNew);

                                Date dateNew2 = fmtOut1.parse(FromDate);
                                dateStr2 = dateFormat1.format(dateNew2);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(""+dateStr2+ " To "+dateStr1);


                            // Same swap as in the 7-day handler: the start day moves into APIDate
                            // and today into FromDate, both rewritten month first.
                            String[] separated = dateStr2.split("/");
                            String DATE = separated[0];
                            String Month = separated[1];
                            String year = separated[2];


                            APIDate = "" + Month +"/"+DATE + "/" + year;

                            String[] separated_6 = dateStr1.split("/");
                            String DATE_6 = separated_6[0];
                            String Month_6 = separated_6[1];
                            String year_6 = separated_6[2];


                            FromDate = "" + Month_6 +"/"+DATE_6 +"/"+ year_6;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });


                // Last 30 Days goes back twenty-nine days so that today is included. Calendar
                // carries the range across month and year boundaries.
                TextView tv_30_days =(TextView)layout.findViewById(R.id.tv_30_days);
                tv_30_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        Date myResweentDate;
                        try {
                            Date dateNwesteem = new Date();
                            SimpleDateFormat dateParsere = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = dateParsere.format(dateNwesteem);


                            myResweentDate = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);


                            SimpleDateFormat mdyFormat = new SimpleDateFormat("MM/dd/yyyy");

                            Calendar calc_week = Calendar.getInstance();
                            calc_week.setTime(myResweentDate);
                            calc_week.add(Calendar.DATE, -29);

                            FromDate = mdyFormat.format(calc_week.getTime());

                            tv_otion.setText("Last 30 Days");


                            SimpleDateFormat fmtOut1 = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");


                            String dateStr1 = null;
                            String dateStr2 = null;
                            try {
                                Date dateNew = fmtOut1.parse(APIDate);
                                dateStr1 = dateFormat1.format(dateNew);

                                Date dateNew2 = fmtOut1.parse(FromDate);
                                dateStr2 = dateFormat1.format(dateNew2);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(""+dateStr2+ " To "+dateStr1);


                            String[] separated = dateStr2.split("/");
                            String DATE = separated[0];
                            String Month = separated[1];
                            String year = separated[2];


                            // Same swap: the start day goes to APIDate and, below, today goes to
                            // FromDate.
                            APIDate = "" + Month +"/"+DATE + "/" + year;

                            String[] separated_6 = dateStr1.split("/");
                            String DATE_6 = separated_6[0];
                            String Month_6 = separated_6[1];
                            String year_6 = separated_6[2];


                            FromDate = "" + Month_6 +"/"+DATE_6 +"/"+ year_6;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });



            }
        });

        // Initial load. The reply is handled in a Runnable posted to the main thread from OkHttp's
        // thread, so it cannot run until onCreateView returns, by which time rv_exam_list and its
        // adapter below are assigned.
        GetStundets();



        rv_exam_list=(RecyclerView)view.findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
        // A span count of 1 lays the rows out as a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(gridLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);


        return view;
    }

    /**
     * Sends a GET for the current APIDate and FromDate with a progress dialog shown. When the
     * reply succeeds and has rows, it replaces the adapter's rows and shows the total; an empty
     * list hides both views. A failed call or a non-success status only closes the dialog.
     */
    public void GetStundets() {

        OkHttpClient okHttpClient = new OkHttpClient();
        final JSONObject postdata = new JSONObject();
        try {
            // The dialog must be created before showpDialog, which reads pDialog. It is
            // cancelable, so the back button can close it while the request runs.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();

            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The query carries FromDate=APIDate, ToDate=FromDate, Sortbydate=1, three empty excol
        // values, the stored user id and the device's ANDROID_ID.
        okhttp3.Request request = new Request.Builder()
                .url(UserDisplay_Student_Todayvisitor+
                        "FromDate=" + APIDate + "&ToDate=" + FromDate + "&Sortbydate=1&excol1=&excol2=&excol3="+
                                        "&userId=" + id+"&deviceId="+ Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID)).get().build();
        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, which is why the
        // view updates below go through runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the dialog is closed and the list keeps its current rows.
                Log.e("Todayvisitor", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body can be read only once, so it is read into a string first. This happens
                // before the status check, and string() closes the body.
                final String responceapi = response.body().string();
                Log.e("TechNew", responceapi);
                Log.e("FromDate=", APIDate + "To" + FromDate);

                // The dialog closes whatever the status; a non-success status leaves the list as
                // it was.
                hidepDialog();
                if (response.isSuccessful()) {

                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {


                                try {
                                    JSONObject jsonObject11 = new JSONObject(responceapi);
                                    // getString on an array value returns its JSON text, so an
                                    // empty array compares equal to "[]". A missing DisplayList
                                    // key throws a JSONException, which the catch below logs,
                                    // leaving the views untouched.
                                    if (jsonObject11.getString("DisplayList").equals("[]")) {



                                        // Only the views are hidden; the adapter keeps its
                                        // previous rows until the next non-empty reply replaces
                                        // them.
                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);
                                    } else {
                                        // Gson maps the whole reply onto
                                        // GetTechresListAppObverview, and its displayList replaces
                                        // the adapter's rows.
                                        GetTechresListAppObverview paper_laptop = new Gson().fromJson(responceapi, new TypeToken<GetTechresListAppObverview>() {
                                        }.getType());

                                        adapterNoticeDescrition.addAll(paper_laptop.displayList);

                                        rv_exam_list.setVisibility(View.VISIBLE);

                                        JSONArray jsonArray = jsonObject11.optJSONArray("DisplayList");


                                        Log.e("jsonArray",""+jsonArray);

                                        // The loop leaves count equal to the array length. For
                                        // example, twelve records show "Total: 12".
                                        int count = 0;
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            count = count + 1;
                                        }

                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("Total: " + count);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }



                            }
                        });
                    } catch (final Exception e) {
                        // Any exception from posting to the UI thread, such as getActivity()
                        // returning null after the fragment is detached, is logged here instead of
                        // reaching OkHttp.
                        e.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });





    }

    /**
     * Binds each visitor record to an item_visited_techers row. It is inner to the fragment and is
     * fed only through addAll from GetStundets.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {

        AsyncProgressDialog ad;
        private Activity activity;
        private LayoutInflater inflater;
        Animation animFadein;
        AlertDialog abstudent;
        private String product_id;
        /**
         * Starts empty, so getItemCount returns 0 until the first reply with rows arrives.
         */
        private List<GetTechresListAppObverview.DisplayList> PaperList = new ArrayList<>();

        String Deleteid = "";
        String responceapi = "";
        String Status = "";
        String Name = "";
        String Des = "";

        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(activity);


        }

        /**
         * Keeps the given list itself rather than a copy and redraws every row.
         */
        public void addAll(List<GetTechresListAppObverview.DisplayList> data) {
            this.PaperList = data;
            this.notifyDataSetChanged();
        }


        @Override
        public AdapterNoticeDescrition.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but attach set to false gives the row RecyclerView layout
            // params without adding it twice.
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visited_techers, parent, false);
            return new MyViewHolder(itemLayoutView);

        }

        @Override
        public void onBindViewHolder(final AdapterNoticeDescrition.MyViewHolder holder_staf, final int position) {

            // The row shows loginName as the name and qualification in tv_rool_no.
            holder_staf.tv_student_name.setText(PaperList.get(position).loginName);
            holder_staf.tv_rool_no.setText(PaperList.get(position).qualification);


            // The section is hidden when it is empty or the literal text "null". Both branches set
            // visibility because rows are recycled and may still carry the previous row's state.
            if (PaperList.get(position).staffSectionName.equals("")||PaperList.get(position).staffSectionName.equals("null")) {
                holder_staf.tv_sectin.setVisibility(View.GONE);
            }else {
                holder_staf.tv_sectin.setVisibility(View.VISIBLE);
                holder_staf.tv_sectin.setText(PaperList.get(position).staffSectionName);
            }

            // lastviewdate is shown exactly as the server sent it.
            holder_staf.tv_school.setText(PaperList.get(position).lastviewdate);


            holder_staf.tv_std.setText("Designation: "+PaperList.get(position).position);

            // An image is requested only for a non-empty URL. NO_CACHE makes Picasso skip the
            // memory cache, and the placeholder shows while the image loads.
            if (!PaperList.get(position).imageUrl.equals("")) {
                Picasso.with(activity).load(PaperList.get(position).imageUrl)
                        .placeholder(R.drawable.nopicstafff)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder_staf.profile_image);
            }


        }




        @Override
        public int getItemCount() {
            // The row count equals the size of the list last passed to addAll.
            return PaperList.size();
        }

        /**
         * Looks up the row's views once per inflated row, so binding does not search the layout
         * again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_student_name,tv_std,tv_rool_no,tv_sectin,tv_no_off_view,tv_school;
            ImageView profile_image;


            public MyViewHolder(View itemLayoutView) {
                super(itemLayoutView);

                tv_student_name = itemLayoutView.findViewById(R.id.tv_student_name);
                tv_std = itemLayoutView.findViewById(R.id.tv_std);
                tv_rool_no = itemLayoutView.findViewById(R.id.tv_rool_no);
                tv_sectin = itemLayoutView.findViewById(R.id.tv_sectin);
                tv_no_off_view = itemLayoutView.findViewById(R.id.tv_no_off_view);
                tv_school = itemLayoutView.findViewById(R.id.tv_school);
                profile_image = itemLayoutView.findViewById(R.id.profile_image);


            }
        }
    }

    /**
     * Shows the dialog only if it is not already showing. pDialog must be assigned first, which
     * GetStundets does just before calling this.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only the dialog held in pDialog, that is, the one created by the most recent
     * GetStundets call.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


}
