/*
 * Shows which teachers were recorded as visitors on a chosen day or over a date range, fetched
 * from a web service on the school's saved domain. Two MM/dd/yyyy strings, APIDate and FromDate,
 * are rewritten by every date control before it calls GetStundets, which sends them as the
 * FromDate and ToDate query parameters of a GET request. A popup offers Today, Yesterday, Custom
 * and 7, 15 or 30 day ranges, and the previous and next buttons step one day at a time. Responses
 * are parsed on the UI thread into the nested adapter, which fills a one-column list, and a label
 * shows the row count.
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

/**
 * Builds its whole view, listeners and first request in onCreateView; all date state lives in
 * fields shared by the listeners and GetStundets.
 */
public class TeachersTotal extends Fragment {

    TextView tv_toatl;
    private ProgressDialog pDialog;
    RecyclerView rv_exam_list;
    AdapterNoticeDescrition adapterNoticeDescrition;
    /**
     * Base service URL ending in "?"; GetStundets appends the whole query string to it.
     */
    String UserDisplay_Student_Todayvisitor = "";
    /**
     * Saved user id, sent as the userId query parameter.
     */
    String id = "";
    LinearLayout lay_next,lay_prev,lay_cuatome;
    PopupWindow popupWindow;
    /**
     * tv_otion anchors the range popup and shows the chosen option, tv_dis_date shows the current
     * day or range, and tv_from_date and tv_date_from are the two Custom pickers.
     */
    TextView tv_otion,tv_dis_date,tv_from_date;

    /**
     * APIDate is sent as the FromDate parameter and FromDate as ToDate, both in MM/dd/yyyy. For
     * single-day views they hold the same date; for ranges APIDate ends up holding the earlier
     * date.
     */
    String FromDate = "", APIDate;
    /**
     * Seed values for the date pickers, reloaded from the current clock on each picker click.
     */
    private int mYear, mMonth, mDay;
    TextView tv_date_from;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teachers_total, container, false);
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        id = (Common.getPreferenceString(getActivity(), "id", ""));
        // Built from the "Domain" preference; if it is unset the host part is empty.
        UserDisplay_Student_Todayvisitor = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Teacher_visitor_UpdateDatewise?";

        tv_from_date = (TextView) view.findViewById(R.id.tv_from_date);
        tv_date_from = (TextView) view.findViewById(R.id.tv_date_from);
        tv_dis_date = (TextView) view.findViewById(R.id.tv_dis_date);
        lay_cuatome = (LinearLayout) view.findViewById(R.id.lay_cuatome);


        // All three labels start at today in dd/MM/yyyy, the display format, while requests use
        // MM/dd/yyyy.
        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String Dateeee = df.format(c);
        tv_from_date.setText(Dateeee);

        Date c1 = new Date();
        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
        String Dateeee1 = df1.format(c1);
        tv_dis_date.setText(Dateeee1);

        Date c2 = new Date();
        SimpleDateFormat df2 = new SimpleDateFormat("dd/MM/yyyy");
        String Dateeee2 = df2.format(c2);
        tv_date_from.setText(Dateeee2);

        tv_from_date.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {



                // The picker opens at today, not at the date already shown in the label.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String date = "";
                                // Pads to two digits: day 5 becomes "05", day 12 stays "12".
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    date = "0" + dayOfMonth;
                                } else {
                                    date = "" + dayOfMonth;
                                }
                                String month = "";
                                // monthOfYear is zero-based, so index 2 becomes "03" after adding
                                // one.
                                if (String.valueOf(monthOfYear + 1).length() == 1) {
                                    month = "0" + (monthOfYear + 1);
                                } else {
                                    month = "" + (monthOfYear + 1);
                                }
                                // Day 5 of month index 2 in year Y shows as 05/03/Y while FromDate
                                // becomes 03/05/Y.
                                String Dateeee = date + "/" + month + "/" + year;
                                tv_from_date.setText(Dateeee);

                                FromDate = month + "/" + date + "/" + year;
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Second Custom picker; it sets APIDate, the other end of the range. Nothing checks that
        // the two picked dates are in order.
        tv_date_from.setOnClickListener(new View.OnClickListener() {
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
                                String date = "";
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    date = "0" + dayOfMonth;
                                } else {
                                    date = "" + dayOfMonth;
                                }
                                String month = "";
                                if (String.valueOf(monthOfYear + 1).length() == 1) {
                                    month = "0" + (monthOfYear + 1);
                                } else {
                                    month = "" + (monthOfYear + 1);
                                }
                                String Dateeee = date + "/" + month + "/" + year;
                                tv_date_from.setText(Dateeee);

                                // Stored month-first for the request, while the label above stays
                                // day-first.
                                APIDate = month + "/" + date + "/" + year;
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Must run before the GetStundets call below, which reads both fields; both start at
        // today, so the first request covers one day.
        Date date = new Date();
        SimpleDateFormat dff = new SimpleDateFormat("MM/dd/yyyy");
        APIDate = dff.format(date);
        FromDate = dff.format(date);



        tv_toatl = (TextView) view.findViewById(R.id.tv_toatl);

        lay_prev = (LinearLayout) view.findViewById(R.id.lay_prev);
        lay_next = (LinearLayout) view.findViewById(R.id.lay_next);

        // Steps back one day from APIDate and sets both ends to that day, so any range collapses
        // to a single day. A parse failure is logged and leaves the fields unchanged.
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Date d = null;
                    SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy");
                    d = sdfs.parse(APIDate);
                    String date_format = "MM/dd/yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(date_format);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(d);
                    // Calendar.add rolls across month and year ends, so day 1 of a month becomes
                    // the last day of the month before.
                    cal.add(cal.DATE, -1);
                    APIDate = sdf.format(cal.getTime());
                    FromDate = sdf.format(cal.getTime());



                    // Converts the new MM/dd/yyyy value back to dd/MM/yyyy for the label.
                    SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String date = null;
                    try {
                        date = inputFormat.format(outputFormat.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_dis_date.setText(date);
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        // Mirror of the previous-day handler, stepping forward one day from APIDate.
        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Date d = null;
                    SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy");
                    d = sdfs.parse(APIDate);
                    String date_format = "MM/dd/yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(date_format);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(d);
                    // Adding one to the last day of a month rolls into day 1 of the next month.
                    cal.add(cal.DATE, 1);
                    APIDate = sdf.format(cal.getTime());
                    FromDate = sdf.format(cal.getTime());


                    SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String date = null;
                    try {
                        date = inputFormat.format(outputFormat.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_dis_date.setText(date);
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });


        tv_otion = (TextView) view.findViewById(R.id.tv_otion);
        tv_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewp) {

                // Inflates the option list each time the label is tapped, so the popup and its
                // listeners are new on every open.
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.item_day_potion, (ViewGroup) viewp.findViewById(R.id.popup_element));
                // Fixed width of 330 pixels with wrap-content height; the last argument makes the
                // window focusable.
                popupWindow = new PopupWindow(
                        popupView,
                        330,
                        WindowManager.LayoutParams.WRAP_CONTENT, true);
                // An x offset of anchor width minus popup width lines up the right edges; a
                // 400-pixel anchor gives an offset of 70.
                popupWindow.showAsDropDown(viewp, viewp.getWidth() - popupWindow.getWidth(), 0);

                TextView tv_today = (TextView) popupView.findViewById(R.id.tv_today);
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Today: both ends become today's date.
                        Date date = new Date();
                        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = df.format(date);
                        FromDate = df.format(date);



                        tv_otion.setText("Today");
                        Date c = new Date();
                        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
                        String Dateeee = df1.format(c);
                        tv_from_date.setText(Dateeee);
                        tv_dis_date.setText(Dateeee);

                        // GONE removes the Custom pickers' space, and the day-step buttons come
                        // back for single-day stepping.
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

                        // Custom resets both ends to today, so until a picker is used the request
                        // still covers only today.
                        Date date = new Date();
                        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = df.format(date);
                        FromDate = df.format(date);

                        tv_otion.setText("Custome");
                        lay_cuatome.setVisibility(View.VISIBLE);

                        // INVISIBLE keeps the buttons' space, so the row does not shift as it does
                        // with GONE in the range options.
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);

                        // The summary label shows a prompt in Custom mode; both pickers are reset
                        // to today's date.
                        tv_dis_date.setText("Select Date");
                        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                        String date1 = null;
                        String date2 = null;
                        try {
                            date1 = inputFormat.format(outputFormat.parse(APIDate));
                            date2 = inputFormat.format(outputFormat.parse(FromDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tv_date_from.setText(date1);
                        tv_from_date.setText(date2);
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


                            // Formatting today and parsing it back gives midnight of today, from
                            // which one day is subtracted.
                            Date date = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = df.format(date);


                            Date d = null;
                            SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy");
                            d = sdfs.parse(APIDate);


                            String date_format = "MM/dd/yyyy";
                            SimpleDateFormat sdf = new SimpleDateFormat(date_format);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(d);
                            cal.add(cal.DATE, -1);
                            APIDate = sdf.format(cal.getTime());
                            // Both ends become yesterday, so the day-step buttons then move from
                            // yesterday.
                            FromDate = sdf.format(cal.getTime());



                            tv_otion.setText("Yesterday");

                            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                            String date1 = null;
                            try {
                                date1 = inputFormat.format(outputFormat.parse(APIDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(date1);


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


                        // Range options hide the day-step buttons with GONE, since stepping only
                        // handles a single day.
                        lay_cuatome.setVisibility(View.GONE);

                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);

                        try {


                            // APIDate starts as today; FromDate becomes today minus 6, giving
                            // seven days counting today.
                            Date date = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = df.format(date);



                            Date d = null;
                            SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy");
                            d = sdfs.parse(APIDate);


                            String date_format = "MM/dd/yyyy";
                            SimpleDateFormat sdf = new SimpleDateFormat(date_format);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(d);
                            cal.add(cal.DATE, -6);
                            FromDate = sdf.format(cal.getTime());



                            Log.e("Fromdate", FromDate);

                            tv_otion.setText("Last 7 Days");

                            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                            String date1 = null;
                            String date2 = null;
                            try {
                                date1 = inputFormat.format(outputFormat.parse(APIDate));
                                date2 = inputFormat.format(outputFormat.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Shows the earlier date first, then today.
                            tv_dis_date.setText(date2+" To "+date1);

                            // Splits each dd/MM/yyyy label into parts and rebuilds them
                            // month-first. Parts [08, 03, Y] become 03/08/Y. The result swaps the
                            // fields, so APIDate (the FromDate parameter) gets the earlier date
                            // and FromDate (ToDate) gets today.
                            String stay[] = date2.split("/");
                            String dd = stay[0];
                            String mm = stay[1];
                            String yy = stay[2];

                            APIDate = mm+"/"+dd+"/"+yy;

                            String stay1[] = date1.split("/");
                            String dd1 = stay1[0];
                            String mm1 = stay1[1];
                            String yy1 = stay1[2];

                            FromDate = mm1+"/"+dd1+"/"+yy1;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });


                TextView tv_15_days = (TextView) popupView.findViewById(R.id.lay_15_days);
                tv_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Same steps as the 7-day option; subtracting 14 gives fifteen days
                        // counting today.
                        lay_cuatome.setVisibility(View.GONE);

                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);

                        try {


                            Date date = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = df.format(date);


                            Date d = null;
                            SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy");
                            d = sdfs.parse(APIDate);


                            String date_format = "MM/dd/yyyy";
                            SimpleDateFormat sdf = new SimpleDateFormat(date_format);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(d);
                            cal.add(cal.DATE, -14);
                            FromDate = sdf.format(cal.getTime());


                            tv_otion.setText("Last 15 Days");

                            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                            String date1 = null;
                            String date2 = null;
                            try {
                                date1 = inputFormat.format(outputFormat.parse(APIDate));
                                date2 = inputFormat.format(outputFormat.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(date2+" To "+date1);

                            // Same swap as in the 7-day option: the earlier date goes to APIDate
                            // and today goes to FromDate.
                            String stay[] = date2.split("/");
                            String dd = stay[0];
                            String mm = stay[1];
                            String yy = stay[2];

                            APIDate = mm+"/"+dd+"/"+yy;

                            String stay1[] = date1.split("/");
                            String dd1 = stay1[0];
                            String mm1 = stay1[1];
                            String yy1 = stay1[2];

                            FromDate = mm1+"/"+dd1+"/"+yy1;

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

                        // Same steps again; subtracting 29 gives thirty days counting today.
                        lay_cuatome.setVisibility(View.GONE);

                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);

                        try {


                            Date date = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = df.format(date);


                            Date d = null;
                            SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy");
                            d = sdfs.parse(APIDate);


                            String date_format = "MM/dd/yyyy";
                            SimpleDateFormat sdf = new SimpleDateFormat(date_format);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(d);
                            cal.add(cal.DATE, -29);
                            FromDate = sdf.format(cal.getTime());


                            tv_otion.setText("Last 30 Days");

                            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                            String date1 = null;
                            String date2 = null;
                            try {
                                date1 = inputFormat.format(outputFormat.parse(APIDate));
                                date2 = inputFormat.format(outputFormat.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(date2+" To "+date1);

                            // Rebuilds month-first and swaps the ends, as in the shorter range
                            // options.
                            String stay[] = date2.split("/");
                            String dd = stay[0];
                            String mm = stay[1];
                            String yy = stay[2];

                            APIDate = mm+"/"+dd+"/"+yy;

                            String stay1[] = date1.split("/");
                            String dd1 = stay1[0];
                            String mm1 = stay1[1];
                            String yy1 = stay1[2];

                            FromDate = mm1+"/"+dd1+"/"+yy1;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });


        // First load, for today only, using the values set above.
        GetStundets();


        // The list and adapter are assigned after the request starts. The response handlers post
        // to the UI thread and run only after onCreateView returns, so these fields are set by
        // then.
        rv_exam_list = (RecyclerView) view.findViewById(R.id.rv_exam_list);

        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
        // A grid with span 1 behaves as a single vertical column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(mLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);

        return view;
    }

    /**
     * Sends the current APIDate and FromDate to the service and updates the list and total from
     * the reply; called after every date change.
     */
    public void GetStundets() {

        // A new client is created on every call.
        OkHttpClient client = new OkHttpClient();
        org.json.JSONObject dataobj = new org.json.JSONObject();
        try {
            // Each call makes a new dialog and replaces pDialog, so hidepDialog acts on the latest
            // one. Cancelable lets the user dismiss it without stopping the request.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);


            showpDialog();
            dataobj.put("", "");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The device's ANDROID_ID value goes into the deviceId parameter.
        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // APIDate fills FromDate and FromDate fills ToDate; Sortbydate=1 and the empty excol
        // parameters are fixed.
        Request request = new Request.Builder()
                .url(UserDisplay_Student_Todayvisitor + "FromDate=" + APIDate + "&ToDate=" + FromDate + "&Sortbydate=1&excol1=&excol2=&excol3=&userId=" + id + "&deviceId=" + deviceId)
                .get()
                .build();
        // enqueue runs the call on an OkHttp background thread, so all view work in the callbacks
        // is posted to the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Something went wrong
                Log.e("Todayvisitor", "fail");
                // getActivity returns null once the fragment is detached; then nothing is shown
                // and the dialog is left as is.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hidepDialog();
                            tv_toatl.setVisibility(View.GONE);
                            rv_exam_list.setVisibility(View.GONE);
                            Toast.makeText(activity, "Unable to load data. Please check your connection.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once; it is read before the status check, so error
                // replies are logged too.
                final String responceapi = response.body().string();
                Log.e("TechToatl", responceapi);
                Log.e("FromDate=", APIDate + "To" + FromDate);
                hidepDialog();

                // For a non-success status the dialog is hidden and the list and total keep their
                // previous state.
                if (response.isSuccessful()) {
                    try {
                        // If the fragment is detached, getActivity is null. The resulting
                        // exception is caught below, and that handler hides the dialog.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                try {
                                    JSONObject jsonObject;
                                    jsonObject = new JSONObject(responceapi);

                                    // An empty list is found by comparing DisplayList's text to
                                    // "[]". The views are hidden, but the adapter keeps its old
                                    // rows. A missing key throws JSONException, which is only
                                    // logged.
                                    if (jsonObject.getString("DisplayList").equals("[]")) {

                                        tv_toatl.setVisibility(View.GONE);

                                        rv_exam_list.setVisibility(View.GONE);

                                    } else {

                                        // Gson maps the whole reply onto
                                        // GetTechresListAppObverview, and its displayList becomes
                                        // the adapter's data.
                                        Gson gson = new Gson();
                                        GetTechresListAppObverview getTechresListAppObverview = gson.fromJson(responceapi, new TypeToken<GetTechresListAppObverview>() {
                                        }.getType());

                                        adapterNoticeDescrition.addAll(getTechresListAppObverview.displayList);

                                        rv_exam_list.setVisibility(View.VISIBLE);


                                        // The loop count always equals obsoluteList.length(), so
                                        // the label shows the number of entries in DisplayList.
                                        JSONArray obsoluteList = jsonObject.optJSONArray("DisplayList");
                                        Log.e("jsonArray", obsoluteList + "");
                                        int jsonArrayLength_obsolute = 0;
                                        for (int j = 0; j < obsoluteList.length(); j++) {
                                            jsonArrayLength_obsolute++;
                                        }

                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("Total: "+jsonArrayLength_obsolute);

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
     * Binds each entry of the last loaded list to a row showing name, qualification, section, last
     * view date, designation and photo.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {

        /**
         * Starts empty, so the list shows no rows before the first successful reply.
         */
        private List<GetTechresListAppObverview.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        AlertDialog abstudent;
        AsyncProgressDialog ad;

        private String product_id;
        String Deleteid = "";
        String responceapi = "";
        Animation animFadein;
        String Status = "", Name = "", Des = "";


        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        @Override
        public AdapterNoticeDescrition.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visited_techers, parent, false);


            return new AdapterNoticeDescrition.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdapterNoticeDescrition.MyViewHolder holder, final int position) {

            holder.tv_student_name.setText(PaperList.get(position).loginName);
            holder.tv_rool_no.setText(PaperList.get(position).qualification);

            // The section is hidden for an empty value or the literal text "null". Visibility is
            // set in both branches because recycled rows keep their old state.
            if (PaperList.get(position).staffSectionName.equals("") || PaperList.get(position).staffSectionName.equals("null")) {
                holder.tv_sectin.setVisibility(View.GONE);
            } else {
                holder.tv_sectin.setVisibility(View.VISIBLE);
                holder.tv_sectin.setText(PaperList.get(position).staffSectionName);
            }
            // The last view date is shown in tv_school.
            holder.tv_school.setText(PaperList.get(position).lastviewdate);
            holder.tv_std.setText("Designation: " + PaperList.get(position).position);

            // NO_CACHE skips Picasso's memory cache for both lookup and storage, so each bind
            // loads the image again; the placeholder shows while it loads.
            if (!PaperList.get(position).imageUrl.equals("")) {
                Picasso.with(activity)
                        .load(PaperList.get(position).imageUrl)
                        .placeholder(R.drawable.nopicstafff)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder.profile_image);
            } else {
                // Cancels any load still pending for this recycled view, so an earlier row's image
                // cannot land over the placeholder.
                Picasso.with(activity).cancelRequest(holder.profile_image);
                holder.profile_image.setImageResource(R.drawable.nopicstafff);
            }

        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        /**
         * Replaces the list reference instead of appending, then redraws every row.
         */
        public void addAll(List<GetTechresListAppObverview.DisplayList> displayLists) {

            this.PaperList = displayLists;

            notifyDataSetChanged();

        }

        /**
         * Looks up each row's views once, so binding does not search the layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_student_name, tv_std, tv_rool_no, tv_sectin, tv_no_off_view, tv_school;
            ImageView profile_image;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_student_name = (TextView) itemView.findViewById(R.id.tv_student_name);
                tv_std = (TextView) itemView.findViewById(R.id.tv_std);
                tv_rool_no = (TextView) itemView.findViewById(R.id.tv_rool_no);
                tv_sectin = (TextView) itemView.findViewById(R.id.tv_sectin);
                tv_no_off_view = (TextView) itemView.findViewById(R.id.tv_no_off_view);
                tv_school = (TextView) itemView.findViewById(R.id.tv_school);
                profile_image = (ImageView) itemView.findViewById(R.id.profile_image);
            }
        }
    }

    /**
     * The check keeps an already visible dialog from being shown twice.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only when the dialog is showing, so repeated calls do nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
