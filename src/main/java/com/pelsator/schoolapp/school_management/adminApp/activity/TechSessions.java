/*
 * Fetches teacher session records from a school web service for one day or a date range, then
 * lists them with a total count. Two strings in MM/dd/yyyy form are the shared state: APIDate and
 * FromDate. Each date control rewrites them and then calls GetStundets: the two custom pickers,
 * the previous/next day buttons, and the Today, Yesterday, Custom, 7, 15 and 30 day options in a
 * popup. GetStundets sends APIDate as the FromDate query parameter and FromDate as ToDate. A
 * sequence number ensures only the newest request's reply or error reaches the screen, while
 * labels shown to the user use dd/MM/yyyy.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetTechresListAppObverviewVistores;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TechSessions extends BaseActivity {
    /**
     * Receives the parsed session list through addAll once a reply with a non-empty DisplayList
     * arrives.
     */
    AdapterTechSessions adapterNoticeDescrition;
    RecyclerView rv_exam_list;

    PopupWindow popupWindow;
    /**
     * tv_otion shows the chosen mode and opens the option popup. tv_from_date and tv_date_from are
     * the two custom-mode picker labels, tv_dis_date shows the current day or range, and tv_toatl
     * shows the record count.
     */
    TextView tv_otion, tv_from_date, tv_date_from, tv_dis_date,tv_toatl;
    /**
     * Incremented on every fetch; callbacks compare their captured value against it to drop
     * replies from superseded requests.
     */
    private int requestSeq = 0;
    /**
     * Created on the first fetch and reused by every later one, so at most one progress dialog
     * exists.
     */
    private ProgressDialog pDialog;
    /**
     * lay_cuatome holds the two pickers and is visible only in Custom mode; lay_prev and lay_next
     * step the single-day query by one day.
     */
    LinearLayout lay_cuatome,lay_next,lay_prev;
    /**
     * Scratch values for a picker's starting date, overwritten with the current date on every
     * picker click.
     */
    private int mYear, mMonth, mDay;
    /**
     * Holds the base request URL, the two MM/dd/yyyy query dates and the user id. APIDate is sent
     * as the FromDate parameter and FromDate as ToDate.
     */
    String UserDisplay_Student_Todayvisitor="",FromDate="",APIDate,id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_sessions);
        bindToolbar();
        setTitle("Teachers Sessions");
        showEmptyOnly();
        showBack();

        //API URL CODE
        String domain = Common.getPreferenceString(getActivity(), "Domain", "");
        // The base URL is built from the stored "Domain" preference and ends in "?", so
        // GetStundets appends its query string directly.
        id = Common.getPreferenceString(getActivity(), "id", "");
        UserDisplay_Student_Todayvisitor = "http://" + domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Teacher_visitor_Datewise?";
        tv_from_date = (TextView) findViewById(R.id.tv_from_date);
        tv_date_from = (TextView) findViewById(R.id.tv_date_from);
        tv_dis_date = (TextView) findViewById(R.id.tv_dis_date);
        lay_cuatome = (LinearLayout) findViewById(R.id.lay_cuatome);
        //-------------------- Todate Info -------------------//
        Date c = new Date();
        // All three date labels start at today in the day-first display format.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(c);
        tv_from_date.setText(formattedDate);
        tv_dis_date.setText(formattedDate);
        tv_date_from.setText(formattedDate);
        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens at the current date, not at the date previously chosen,
                // because a fresh Calendar is read on each click.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String daystring = "";
                                // Zero-pads single-digit days so the label keeps a fixed width,
                                // e.g. day 7 becomes "07".
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    daystring = "0" + dayOfMonth;
                                } else {
                                    daystring = "" + dayOfMonth;
                                }
                                String monthstring = "";
                                // DatePicker months are zero-based, so index 0 becomes 1 and then
                                // "01".
                                int monthplus = monthOfYear + 1;
                                if (String.valueOf(monthplus).length() == 1) {
                                    monthstring = "0" + monthplus;
                                } else {
                                    monthstring = "" + monthplus;
                                }
                                // The label uses dd/MM/yyyy, but the stored value is reordered to
                                // MM/dd/yyyy because FromDate is sent to the service as the ToDate
                                // parameter.
                                String sdt = daystring + "/" + monthstring + "/" + year;
                                tv_from_date.setText(sdt);
                                FromDate = monthstring + "/" + daystring + "/" + year;
                                // Each pick triggers a fresh fetch with the other stored date left
                                // unchanged.
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // Mirrors the picker above, but writes APIDate, which the request sends as its FromDate
        // parameter.
        tv_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String daystring = "";
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    daystring = "0" + dayOfMonth;
                                } else {
                                    daystring = "" + dayOfMonth;
                                }
                                String monthstring = "";
                                int monthplus = monthOfYear + 1;
                                if (String.valueOf(monthplus).length() == 1) {
                                    monthstring = "0" + monthplus;
                                } else {
                                    monthstring = "" + monthplus;
                                }
                                String sdt = daystring + "/" + monthstring + "/" + year;
                                tv_date_from.setText(sdt);
                                APIDate = monthstring + "/" + daystring + "/" + year;
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // Both API dates start at today so the first fetch below asks for a single day; this must
        // run before that call reads them.
        c = new Date();
        SimpleDateFormat dfapi = new SimpleDateFormat("MM/dd/yyyy");
        APIDate = dfapi.format(c);
        FromDate = dfapi.format(c);

        tv_toatl = (TextView) findViewById(R.id.tv_toatl);
        lay_prev = (LinearLayout) findViewById(R.id.lay_prev);
        lay_next = (LinearLayout) findViewById(R.id.lay_next);
        // Steps the single-day query back one day from whatever APIDate currently holds.
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Date previousDate=new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTime(previousDate);
                    // Calendar.add carries across month and year boundaries, so day 1 of a month
                    // becomes the last day of the previous month.
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    APIDate = sdf.format(calendar.getTime());
                    // Both dates get the same value, so the request covers exactly one day.
                    FromDate = sdf.format(calendar.getTime());
                    // Converts the new MM/dd/yyyy value back to dd/MM/yyyy for the visible label.
                    SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");
                    String formatted = null;
                    try {
                        Date oneWayTripDate = input.parse(APIDate); // parse input
                        formatted = output.format(oneWayTripDate); // format output
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_dis_date.setText(formatted);
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // Same as the previous-day handler, but adds one day.
        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Date previousDate=new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTime(previousDate);
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    APIDate = sdf.format(calendar.getTime());
                    FromDate = sdf.format(calendar.getTime());
                    SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");
                    String formatted = null;
                    try {
                        Date oneWayTripDate = input.parse(APIDate); // parse input
                        formatted = output.format(oneWayTripDate); // format output
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_dis_date.setText(formatted);
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        tv_otion = (TextView) findViewById(R.id.tv_otion);
        // Each tap builds a new popup and binds fresh listeners to its six options; every option
        // dismisses it after fetching.
        tv_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(LAYOUT_INFLATER_SERVICE);
                View customView = layoutInflater.inflate(R.layout.item_day_potion, (ViewGroup) v.findViewById(R.id.popup_element));
                // The width of 330 is in pixels. Passing true makes the popup focusable so it
                // takes input while open.
                popupWindow = new PopupWindow(customView, 330, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // The x offset aligns the popup's right edge with the anchor's. For example, an
                // anchor 200 wide against a popup 330 wide gives -130, shifting the popup left.
                popupWindow.showAsDropDown(v, v.getWidth() - popupWindow.getWidth(), 0);
                TextView tv_today = (TextView) customView.findViewById(R.id.tv_today);
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Today: both API dates become today, and the single-day stepping buttons
                        // come back.
                        Date c = new Date();
                        SimpleDateFormat dfapi = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = dfapi.format(c);
                        FromDate = dfapi.format(c);
                        tv_otion.setText("Today");
                        c = new Date();
                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c);
                        tv_from_date.setText(formattedDate);
                        tv_dis_date.setText(formattedDate);
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        GetStundets();
                        popupWindow.dismiss();
                    }
                });
                TextView tv_custome = (TextView) customView.findViewById(R.id.tv_custome);
                tv_custome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Custom: both API dates reset to today and the two pickers appear; later
                        // picks change one end of the range at a time.
                        Date c = new Date();
                        SimpleDateFormat dfapi = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = dfapi.format(c);
                        FromDate = dfapi.format(c);
                        tv_otion.setText("Custome");
                        lay_cuatome.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the stepping buttons' space in the
                        // layout while hiding them.
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);
                        tv_dis_date.setText("Select Date");
                        SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");
                        String formatted = null;
                        String formattedfrom = null;
                        try {
                            Date oneWayTripDate = input.parse(APIDate); // parse input
                            formatted = output.format(oneWayTripDate); // format output


                            Date fromDate = input.parse(FromDate); // parse input
                            formattedfrom = output.format(fromDate); // format output

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Fills both picker labels with today. tv_date_from pairs with APIDate and
                        // tv_from_date with FromDate.
                        tv_date_from.setText(formatted);
                        tv_from_date.setText(formattedfrom);
                        GetStundets();
                        popupWindow.dismiss();
                    }
                });
                TextView tv_yesterday = (TextView) customView.findViewById(R.id.tv_yesterday);
                tv_yesterday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Yesterday: a single-day query one day before today, with stepping
                        // buttons available afterwards.
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        try {

                            Date c = new Date();
                            SimpleDateFormat dfapi = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = dfapi.format(c);
                            // Formatting today and parsing it back drops the time of day before
                            // one day is subtracted.
                            Date previousDate=new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                            final Calendar calendar = Calendar.getInstance();
                            calendar.setTime(previousDate);
                            calendar.add(Calendar.DAY_OF_MONTH, -1);
                            APIDate = sdf.format(calendar.getTime());
                            FromDate = sdf.format(calendar.getTime());

                            tv_otion.setText("Yesterday");
                            SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");
                            String formatted = null;
                            try {
                                Date oneWayTripDate = input.parse(APIDate); // parse input
                                formatted = output.format(oneWayTripDate); // format output
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(formatted);
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                TextView tv_seven_days = (TextView) customView.findViewById(R.id.tv_seven_days);
                tv_seven_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Range modes hide the stepping buttons entirely, since prev/next only
                        // shift a single day.
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date c = new Date();
                            SimpleDateFormat dfapi = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = dfapi.format(c);

                            Date previousDate = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                            final Calendar calendar = Calendar.getInstance();
                            calendar.setTime(previousDate);
                            // Subtracting 6 makes an inclusive seven-day span: today plus the six
                            // days before it.
                            calendar.add(Calendar.DAY_OF_MONTH, -6);
                            FromDate = sdf.format(calendar.getTime());
                            Log.e("Fromdate",FromDate);
                            tv_otion.setText("Last 7 Days");
                            SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");
                            String formatted = null;
                            String formattedFrom = null;
                            try {
                                Date oneWayTripDate = input.parse(APIDate); // parse input
                                formatted = output.format(oneWayTripDate); // format output

                                Date oneWayTripDateFrom = input.parse(FromDate); // parse input
                                formattedFrom = output.format(oneWayTripDateFrom); // format output

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Shows the range as "start To end", both in day-first form.
                            String strWithoutDuplicates = formattedFrom + " To " + formatted;
                            tv_dis_date.setText(strWithoutDuplicates);
                            // Splitting the dd/MM/yyyy strings (index 0 day, 1 month, 2 year)
                            // rebuilds MM/dd/yyyy values. APIDate ends up as the range start and
                            // FromDate as today, so the request sends the start as FromDate and
                            // today as ToDate.
                            String[] datearr = formattedFrom.split("/");
                            String FromDay = datearr[0];
                            String FromMonth = datearr[1];
                            String Fromyear = datearr[2];
                            APIDate = FromMonth + "/" + FromDay + "/" + Fromyear;
                            String[] Todatearr = formatted.split("/");
                            String ToDay = Todatearr[0];
                            String Tomonth = Todatearr[1];
                            String Toyear = Todatearr[2];
                            FromDate = Tomonth + "/" + ToDay + "/" + Toyear;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                TextView tv_15_days = (TextView) customView.findViewById(R.id.lay_15_days);
                tv_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date c = new Date();
                            SimpleDateFormat dfapi = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = dfapi.format(c);

                            Date previousDate = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                            final Calendar calendar = Calendar.getInstance();
                            calendar.setTime(previousDate);
                            // Subtracting 14 gives an inclusive fifteen-day span ending today.
                            calendar.add(Calendar.DAY_OF_MONTH, -14);
                            FromDate = sdf.format(calendar.getTime());

                            tv_otion.setText("Last 15 Days");
                            SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");
                            String formatted = null;
                            String formattedFrom = null;
                            try {
                                Date oneWayTripDate = input.parse(APIDate); // parse input
                                formatted = output.format(oneWayTripDate); // format output

                                Date oneWayTripDateFrom = input.parse(FromDate); // parse input
                                formattedFrom = output.format(oneWayTripDateFrom); // format output

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            String strWithoutDuplicates = formattedFrom + " To " + formatted;
                            tv_dis_date.setText(strWithoutDuplicates);
                            // Same swap as the seven-day option: APIDate becomes the range start
                            // and FromDate becomes today.
                            String[] datearr = formattedFrom.split("/");
                            String FromDay = datearr[0];
                            String FromMonth = datearr[1];
                            String Fromyear = datearr[2];
                            APIDate = FromMonth + "/" + FromDay + "/" + Fromyear;
                            String[] Todatearr = formatted.split("/");
                            String ToDay = Todatearr[0];
                            String Tomonth = Todatearr[1];
                            String Toyear = Todatearr[2];
                            FromDate = Tomonth + "/" + ToDay + "/" + Toyear;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                TextView tv_30_days = (TextView) customView.findViewById(R.id.tv_30_days);
                tv_30_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date c = new Date();
                            SimpleDateFormat dfapi = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = dfapi.format(c);

                            Date previousDate = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                            final Calendar calendar = Calendar.getInstance();
                            calendar.setTime(previousDate);
                            // Subtracting 29 gives an inclusive thirty-day span ending today.
                            calendar.add(Calendar.DAY_OF_MONTH, -29);
                            FromDate = sdf.format(calendar.getTime());
                            tv_otion.setText("Last 30 Days");
                            SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");
                            String formatted = null;
                            String formattedFrom = null;
                            try {
                                Date oneWayTripDate = input.parse(APIDate); // parse input
                                formatted = output.format(oneWayTripDate); // format output

                                Date oneWayTripDateFrom = input.parse(FromDate); // parse input
                                formattedFrom = output.format(oneWayTripDateFrom); // format output

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            String strWithoutDuplicates = formattedFrom + " To " + formatted;
                            tv_dis_date.setText(strWithoutDuplicates);
                            // Same swap as the other range options, leaving the start in APIDate
                            // and today in FromDate.
                            String[] datearr = formattedFrom.split("/");
                            String FromDay = datearr[0];
                            String FromMonth = datearr[1];
                            String Fromyear = datearr[2];
                            APIDate = FromMonth + "/" + FromDay + "/" + Fromyear;
                            String[] Todatearr = formatted.split("/");
                            String ToDay = Todatearr[0];
                            String Tomonth = Todatearr[1];
                            String Toyear = Todatearr[2];
                            FromDate = Tomonth + "/" + ToDay + "/" + Toyear;
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        // The fetch starts before the list is wired up. Its result is applied through
        // runOnUiThread from OkHttp's background thread, so the posted work runs only after
        // onCreate returns and the adapter exists.
        GetStundets();
        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new AdapterTechSessions(getActivity());
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(mLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);
    }

    /**
     * Sends one GET for the current APIDate/FromDate pair and, on the UI thread, either fills the
     * list and total, hides them for an empty result, or shows the error toast.
     */
    public void GetStundets() {
        OkHttpClient client = new OkHttpClient();
        // The captured number identifies this request. Any later call bumps requestSeq, marking
        // this one stale.
        final int seq = ++requestSeq;
        JSONObject sendObj = new JSONObject();
        try {
            // The dialog is cancelable, so the user can dismiss it with back while the request
            // keeps running.
            if (pDialog == null)
                pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            sendObj.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The device's ANDROID_ID is sent with the user id on every request.
        String deviceid = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Dates are inserted in MM/dd/yyyy exactly as stored, and the extra columns are sent empty
        // with sorting by date set to 1.
        Request request = new Request.Builder().url(UserDisplay_Student_Todayvisitor + "FromDate=" + APIDate + "&ToDate=" + FromDate + "&Sortbydate=1&excol1=&excol2=&excol3=&userId=" + id + "&deviceId=" + deviceid).get().build();
        // enqueue runs the call asynchronously, so both callbacks below run on an OkHttp worker
        // thread rather than the UI thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Todayvisitor", "fail");
                // Network failure goes through the shared error path, which ignores it if a newer
                // request has started.
                showLoadError(seq);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() consumes the body, so it is read once here and the text is reused for
                // both JSON and Gson parsing.
                final String responceapi = response.body().string();
                Log.e("TechToatl",responceapi);
                Log.e("FromDate=", APIDate + "To" + FromDate);
                // The dialog is dismissed for any reply, before the staleness check.
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Drops superseded replies. For example, tapping next twice
                                // quickly starts requests 1 and 2; if reply 1 arrives later, seq 1
                                // no longer equals requestSeq 2 and it is ignored.
                                if (seq != requestSeq) {
                                    return;
                                }
                                try {
                                    JSONObject object = new JSONObject(responceapi);

                                    // getString on an array returns its JSON text, so an empty
                                    // array compares equal to "[]". A missing DisplayList key
                                    // throws JSONException and takes the error path.
                                    if (object.getString("DisplayList").equals("[]")) {
                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);
                                    } else {
                                        Gson gson = new Gson();
                                        // Gson maps the whole response into the model class, whose
                                        // displayList feeds the adapter.
                                        GetTechresListAppObverviewVistores jsonObj = gson.fromJson(responceapi, new TypeToken<GetTechresListAppObverviewVistores>() {
                                        }.getType());
                                        adapterNoticeDescrition.addAll(jsonObj.displayList);
                                        rv_exam_list.setVisibility(View.VISIBLE);
                                        JSONArray jsonArray = object.optJSONArray("DisplayList");
                                        Log.e("jsonArray", "" + jsonArray);
                                        int Counter = 0;
                                        // The loop count equals the array length, so three entries
                                        // show "Total: 3".
                                        for (int k = 0; k < jsonArray.length(); k++) {
                                            Counter++;
                                        }
                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("Total: "+Counter);

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Malformed JSON reports a load error for this request,
                                    // subject to the same staleness check.
                                    showLoadError(seq);
                                }
                            }
                        });


                    } catch (Exception e) {
                        // This catch covers only the posting call. Code inside run executes later
                        // on the UI thread, outside this try.
                        e.printStackTrace();
                        hidepDialog();
                    }
                } else {
                    // A non-success HTTP status is treated like a network failure.
                    showLoadError(seq);
                }

            }
        });
    }

    /**
     * Shows only when not already showing, so overlapping fetches share one visible dialog.
     */
    public void showpDialog() {

        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only when showing, so repeated hide calls from several paths are harmless.
     */
    private void hidepDialog() {

        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Posts to the UI thread and does nothing if a newer request exists. Otherwise it hides the
     * dialog, the total and the list, then shows a short toast.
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
