/*
 * Fetches teacher logins from the school's web service for one day or a date range, shows them in
 * a list, and shows their total. Two shared string fields hold the range in MM/dd/yyyy form:
 * APIDate is sent as the FromDate query parameter and FromDate as the ToDate parameter, while the
 * on-screen labels use dd/MM/yyyy. The two pickers, the previous and next arrows, and the popup's
 * Today, Custom, Yesterday, 7, 15 and 30 day entries each rewrite those fields and then call
 * GetStundets, which sends an asynchronous GET. Only the response to the most recent request
 * updates the inner adapter, which draws one row per returned entry.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetTechresListAppObverview;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TechNew extends BaseActivity {

    /**
     * Filled from the current calendar just before each date picker opens, so every picker starts
     * on today rather than on the last chosen date.
     */
    private int mYear, mMonth, mDay;
    LinearLayout lay_next, lay_prev, lay_cuatome;
    TextView tv_from_date, tv_date_from, tv_toatl;
    /**
     * UserDisplay_Student_Todayvisitor is the endpoint URL ending in '?', built in onCreate from
     * the stored Domain preference; GetStundets appends the query string to it. FromDate is sent
     * as the ToDate query parameter, the end of the range, and id is the stored user id sent as
     * userId.
     */
    String UserDisplay_Student_Todayvisitor = "", FromDate = "", id = "";
    /**
     * Start of the range in MM/dd/yyyy, sent as the FromDate query parameter; the previous and
     * next arrows step from this value.
     */
    String APIDate;
    RecyclerView rv_exam_list;
    AdapterNoticeDescrition adapterNoticeDescrition;
    /**
     * Incremented for every request. Each response compares its own number with this one on the UI
     * thread and is dropped if a newer request has started, so quick date changes cannot show an
     * older result.
     */
    private int requestSeq = 0;
    /**
     * Created on the first GetStundets call and reused after that; showpDialog and hidepDialog
     * expect it to exist already.
     */
    private ProgressDialog pDialog;
    TextView tv_otion, tv_dis_date;
    /**
     * Created again each time the option label is tapped; every menu entry dismisses it after
     * starting a reload.
     */
    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_new);
        bindToolbar();
        setTitle("Teachers New Login");
        showEmptyOnly();
        showBack();
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        id = Common.getPreferenceString(getActivity(), "id", "");
        UserDisplay_Student_Todayvisitor = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Teacher_visitorNew_Datewise?";
        tv_from_date = (TextView) findViewById(R.id.tv_from_date);
        tv_date_from = (TextView) findViewById(R.id.tv_date_from);
        tv_dis_date = (TextView) findViewById(R.id.tv_dis_date);
        lay_cuatome = (LinearLayout) findViewById(R.id.lay_cuatome);
        // All three date labels start on today's date in dd/MM/yyyy, matching the single-day range
        // that the two fields get a few lines below.
        Date datess = new Date();
        SimpleDateFormat postFormattction = new SimpleDateFormat("dd/MM/yyyy");
        String FromDatettte = postFormattction.format(datess);
        tv_from_date.setText(FromDatettte);
        tv_dis_date.setText(FromDatettte);
        tv_date_from.setText(FromDatettte);
        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today. The monthOfYear it reports counts from zero, so one
                // is added before the value is used.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(TechNew.this.getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // Day and month are padded to two digits: dayOfMonth 5 and
                                // monthOfYear 2 give "05" and "03", so the label shows
                                // 05/03/<year> and the request gets 03/05/<year>.
                                String day = "" + dayOfMonth;
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    day = "0" + dayOfMonth;
                                }
                                String month = "" + (monthOfYear + 1);
                                if (String.valueOf((monthOfYear + 1)).length() == 1) {
                                    month = "0" + (monthOfYear + 1);
                                }
                                String dateee = day + "/" + month + "/" + year;
                                tv_from_date.setText(dateee);
                                // This picker sets the end of the range (sent as ToDate) and
                                // reloads at once, keeping whatever start APIDate already holds.
                                FromDate = month + "/" + day + "/" + year;
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        tv_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(TechNew.this.getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {


                                String day = "" + dayOfMonth;
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    day = "0" + dayOfMonth;
                                }
                                String month = "" + (monthOfYear + 1);
                                if (String.valueOf((monthOfYear + 1)).length() == 1) {
                                    month = "0" + (monthOfYear + 1);
                                }
                                String dateee = day + "/" + month + "/" + year;
                                tv_date_from.setText(dateee);
                                // This picker sets the start of the range (sent as FromDate) and
                                // reloads at once, keeping the current end.
                                APIDate = month + "/" + day + "/" + year;
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Both ends of the range start on today in MM/dd/yyyy, so the first load fetches a single
        // day. This must run before the GetStundets call below builds its URL.
        Date datess1 = new Date();
        SimpleDateFormat postFormattction1 = new SimpleDateFormat("MM/dd/yyyy");
        String FromDatetttet = postFormattction1.format(datess1);
        APIDate = FromDatetttet;
        FromDate = FromDatetttet;

        tv_toatl = (TextView) findViewById(R.id.tv_toatl);
        lay_prev = (LinearLayout) findViewById(R.id.lay_prev);
        lay_next = (LinearLayout) findViewById(R.id.lay_next);
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // APIDate is parsed as MM/dd/yyyy. If it does not parse, the outer catch takes
                    // over and neither field changes.
                    String dateStr = APIDate;
                    SimpleDateFormat curFormater = new SimpleDateFormat("MM/dd/yyyy");

                    Date dateObj = curFormater.parse(dateStr);
                    SimpleDateFormat postFormatter = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar c = Calendar.getInstance();
                    c.setTime(dateObj);
                    // Calendar.add crosses month and year ends, so stepping back from the 1st
                    // lands on the last day of the month before.
                    c.add(Calendar.DATE, -1);
                    APIDate = postFormatter.format(c.getTime());

                    // Both ends get the same day, so each arrow tap leaves a single-day range.
                    FromDate = postFormatter.format(c.getTime());

                    // Parses the new MM/dd/yyyy value again only to show it in dd/MM/yyyy in the
                    // heading label.
                    SimpleDateFormat postFormatttt = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat toFormatttt = new SimpleDateFormat("dd/MM/yyyy");
                    String dateft = null;
                    try {
                        Date frr = postFormatttt.parse(APIDate);
                        dateft = toFormatttt.format(frr);
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                    tv_dis_date.setText(dateft);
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
                    String dateStr = APIDate;
                    SimpleDateFormat curFormater = new SimpleDateFormat("MM/dd/yyyy");

                    Date dateObj = curFormater.parse(dateStr);
                    SimpleDateFormat postFormatter = new SimpleDateFormat("MM/dd/yyyy");

                    Calendar c = Calendar.getInstance();
                    c.setTime(dateObj);
                    // Same as the previous arrow but one day forward. No upper limit is applied,
                    // so days after today can be requested.
                    c.add(Calendar.DATE, 1);
                    APIDate = postFormatter.format(c.getTime());
                    FromDate = postFormatter.format(c.getTime());

                    SimpleDateFormat postFormatttt = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat toFormatttt = new SimpleDateFormat("dd/MM/yyyy");
                    String dateft = null;
                    try {
                        Date frr = postFormatttt.parse(APIDate);
                        dateft = toFormatttt.format(frr);

                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                    tv_dis_date.setText(dateft);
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
                LayoutInflater layoutInflater
                        = (LayoutInflater) getActivity()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                // The inflated layout holds the Today, Custom, Yesterday, 7, 15 and 30 day entries
                // that are wired up below.
                View popupView = layoutInflater.inflate(R.layout.item_day_potion, (ViewGroup) view.findViewById(R.id.popup_element));
                popupWindow = new PopupWindow(
                        popupView,
                        330,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true);


                // The popup is 330 pixels wide. An x offset of the label's width minus the popup's
                // width lines up the popup's right edge with the label's right edge.
                popupWindow.showAsDropDown(view, view.getWidth() - popupWindow.getWidth(), 0);
                TextView tv_today = (TextView) popupView.findViewById(R.id.tv_today);
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Today sets both ends to the current day, hides the custom pickers, and
                        // brings the arrows back.
                        Date date = new Date();
                        SimpleDateFormat postFormatterrr = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = postFormatterrr.format(date);
                        FromDate = postFormatterrr.format(date);
                        tv_otion.setText("Today");

                        Date datess = new Date();
                        SimpleDateFormat postFormattction = new SimpleDateFormat("dd/MM/yyyy");
                        String FromDatettte = postFormattction.format(datess);
                        tv_from_date.setText(FromDatettte);
                        tv_dis_date.setText(FromDatettte);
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
                        // Custom shows the two pickers and hides the arrows. It sets both ends to
                        // today and loads that single day until the user picks other dates.
                        tv_otion.setText("Custome");
                        Date date = new Date();
                        SimpleDateFormat postFormatterrr = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = postFormatterrr.format(date);
                        FromDate = postFormatterrr.format(date);
                        lay_cuatome.setVisibility(View.VISIBLE);
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);
                        tv_dis_date.setText("Select Date");
                        SimpleDateFormat postFormattt = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat toFormattt = new SimpleDateFormat("dd/MM/yyyy");
                        // Both MM/dd/yyyy fields are parsed and reformatted to fill the two picker
                        // labels in dd/MM/yyyy.
                        String dateeeee = null, FromDateeeeee = null;
                        try {
                            Date frr = postFormattt.parse(APIDate);
                            dateeeee = toFormattt.format(frr);
                            Date frrrrr = postFormattt.parse(FromDate);
                            FromDateeeeee = toFormattt.format(frrrrr);

                        } catch (ParseException e2) {
                            e2.printStackTrace();
                        }
                        tv_date_from.setText(dateeeee);
                        tv_from_date.setText(FromDateeeeee);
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
                        // Yesterday formats today as MM/dd/yyyy and parses it back, which drops
                        // the time of day. It then subtracts one day and uses the result for both
                        // ends, keeping the arrows usable.
                        try {
                            Date datess = new Date();
                            SimpleDateFormat postFormatterds = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = postFormatterds.format(datess);
                            String dateStr = APIDate;
                            SimpleDateFormat curFormater = new SimpleDateFormat("MM/dd/yyyy");
                            Date dateObj = curFormater.parse(dateStr);
                            SimpleDateFormat postFormatter = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(dateObj);
                            c.add(Calendar.DATE, -1);
                            APIDate = postFormatter.format(c.getTime());

                            FromDate = postFormatter.format(c.getTime());
                            tv_otion.setText("Yesterday");
                            SimpleDateFormat postFormatttt = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat toFormatttt = new SimpleDateFormat("dd/MM/yyyy");
                            String dateft = null;
                            try {
                                Date frr = postFormatttt.parse(APIDate);
                                dateft = toFormatttt.format(frr);

                            } catch (ParseException e2) {
                                e2.printStackTrace();
                            }
                            tv_dis_date.setText(dateft);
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
                        // The range entries hide the arrows because an arrow tap would set both
                        // ends to the single day next to the start and lose the range.
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date datess = new Date();
                            SimpleDateFormat postFormatterds = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = postFormatterds.format(datess);
                            String dateStr = APIDate;
                            SimpleDateFormat curFormater = new SimpleDateFormat("MM/dd/yyyy");
                            Date dateObj = curFormater.parse(dateStr);
                            SimpleDateFormat postFormatter = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(dateObj);
                            // Subtracting 6 days gives an inclusive 7-day window, today plus the
                            // six days before it. The 15 and 30 day entries use -14 and -29 the
                            // same way.
                            c.add(Calendar.DATE, -6);
                            // At this point APIDate holds today and FromDate holds the earlier
                            // day, the reverse of what the request needs as start and end. The
                            // split below swaps them.
                            FromDate = postFormatter.format(c.getTime());
                           Log.e("Fromdate",FromDate);
                            tv_otion.setText("Last 7 Days");
                            SimpleDateFormat postFormatttt = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat toFormatttt = new SimpleDateFormat("dd/MM/yyyy");
                            String dateft = null, FromDateep = null;
                            try {
                                Date frr = postFormatttt.parse(APIDate);
                                dateft = toFormatttt.format(frr);
                                Date frrrr = postFormatttt.parse(FromDate);
                                FromDateep = toFormatttt.format(frrrr);

                            } catch (ParseException e2) {
                                e2.printStackTrace();
                            }
                            // The heading shows the earlier day first and today second, both in
                            // dd/MM/yyyy.
                            tv_dis_date.setText(FromDateep + " To " + dateft);
                            // swap so that APIDate holds the start and FromDate the end of the range
                            String[] separated = FromDateep.split("/");
                            // Split on '/', the dd/MM/yyyy label gives day, month and year in that
                            // order. Rebuilding them as month/day/year puts the earlier day back
                            // into APIDate in MM/dd/yyyy.
                            String dateee = separated[0];
                            String monthmmm = separated[1];
                            String yearrrr = separated[2];
                            APIDate = monthmmm + "/" + dateee + "/" + yearrrr;


                            // Today's label is reordered the same way and becomes FromDate, the
                            // end sent as ToDate.
                            String[] separatedddd = dateft.split("/");
                            String dateedddde = separatedddd[0];
                            String monthmmmddd = separatedddd[1];
                            String yearrrrddddd = separatedddd[2];
                            FromDate = monthmmmddd + "/" + dateedddde + "/" + yearrrrddddd;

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
                            Date datess = new Date();
                            SimpleDateFormat postFormatterds = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = postFormatterds.format(datess);
                            String dateStr = APIDate;
                            SimpleDateFormat curFormater = new SimpleDateFormat("MM/dd/yyyy");
                            Date dateObj = curFormater.parse(dateStr);
                            SimpleDateFormat postFormatter = new SimpleDateFormat("MM/dd/yyyy");

                            Calendar c = Calendar.getInstance();
                            c.setTime(dateObj);
                            // -14 days from today gives an inclusive 15-day window.
                            c.add(Calendar.DATE, -14);
                            FromDate = postFormatter.format(c.getTime());
                            tv_otion.setText("Last 15 Days");
                            SimpleDateFormat postFormatttt = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat toFormatttt = new SimpleDateFormat("dd/MM/yyyy");
                            String dateft = null, FromDateep = null;
                            try {
                                Date frr = postFormatttt.parse(APIDate);
                                dateft = toFormatttt.format(frr);
                                Date frrrr = postFormatttt.parse(FromDate);
                                FromDateep = toFormatttt.format(frrrr);

                            } catch (ParseException e2) {
                                e2.printStackTrace();
                            }
                            tv_dis_date.setText(FromDateep + " To " + dateft);
                            // swap so that APIDate holds the start and FromDate the end of the range
                            String[] separated = FromDateep.split("/");
                            String dateee = separated[0];
                            String monthmmm = separated[1];
                            String yearrrr = separated[2];
                            // Same swap as the 7-day entry: the earlier day goes to APIDate and
                            // today to FromDate, both back in MM/dd/yyyy.
                            APIDate = monthmmm + "/" + dateee + "/" + yearrrr;


                            String[] separatedddd = dateft.split("/");
                            String dateedddde = separatedddd[0];
                            String monthmmmddd = separatedddd[1];
                            String yearrrrddddd = separatedddd[2];
                            FromDate = monthmmmddd + "/" + dateedddde + "/" + yearrrrddddd;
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
                            Date datess = new Date();
                            SimpleDateFormat postFormatterds = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = postFormatterds.format(datess);
                            String dateStr = APIDate;
                            SimpleDateFormat curFormater = new SimpleDateFormat("MM/dd/yyyy");
                            Date dateObj = curFormater.parse(dateStr);
                            SimpleDateFormat postFormatter = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(dateObj);
                            // -29 days from today gives an inclusive 30-day window.
                            c.add(Calendar.DATE, -29);
                            FromDate = postFormatter.format(c.getTime());
                            tv_otion.setText("Last 30 Days");
                            SimpleDateFormat postFormatttt = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat toFormatttt = new SimpleDateFormat("dd/MM/yyyy");
                            String dateft = null, FromDateep = null;
                            try {
                                Date frr = postFormatttt.parse(APIDate);
                                dateft = toFormatttt.format(frr);
                                Date frrrr = postFormatttt.parse(FromDate);
                                FromDateep = toFormatttt.format(frrrr);

                            } catch (ParseException e2) {
                                e2.printStackTrace();
                            }
                            tv_dis_date.setText(FromDateep + " To " + dateft);
                            // swap so that APIDate holds the start and FromDate the end of the range
                            String[] separated = FromDateep.split("/");
                            String dateee = separated[0];
                            String monthmmm = separated[1];
                            String yearrrr = separated[2];
                            // Same swap again, so the request runs from the earliest day up to
                            // today.
                            APIDate = monthmmm + "/" + dateee + "/" + yearrrr;


                            String[] separatedddd = dateft.split("/");
                            String dateedddde = separatedddd[0];
                            String monthmmmddd = separatedddd[1];
                            String yearrrrddddd = separatedddd[2];
                            FromDate = monthmmmddd + "/" + dateedddde + "/" + yearrrrddddd;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

        });

        // GetStundets runs before the RecyclerView and adapter below are assigned. This works
        // because every callback that touches them posts to the UI thread, so it runs only after
        // onCreate returns.
        GetStundets();
        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
        // A GridLayoutManager with a span count of 1 lays the rows out as a single vertical
        // column.
        GridLayoutManager mLayoutManagervbus = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(mLayoutManagervbus);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);


    }

    /**
     * Builds the GET URL from the two range fields, the user id and the device's ANDROID_ID, then
     * queues it on a new OkHttpClient so the network work runs off the UI thread. The number in
     * seq is captured here and passed to both callbacks, so only the latest request updates the
     * screen or shows an error.
     */
    public void GetStundets() {
        OkHttpClient client = new OkHttpClient();
        final int seq = ++requestSeq;
        JSONObject jsonObjectdelete = new JSONObject();
        try {
            // The dialog is created once and reused. setCancelable(true) lets the user close it
            // with back while the request is still running.
            if (pDialog == null)
                pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            TechNew.this.showpDialog();
            jsonObjectdelete.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ANDROID_ID is a per-device identifier from the platform's secure settings and is sent as
        // deviceId.
        String android_asem_id = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // APIDate is sent as FromDate and FromDate as ToDate. Sortbydate is fixed at 1 and the
        // three excol parameters are sent empty.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(UserDisplay_Student_Todayvisitor + "FromDate=" + APIDate + "&ToDate=" + FromDate + "&Sortbydate=1&excol1=&excol2=&excol3=&userId=" + id + "&deviceId=" + android_asem_id)
                .get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // Connection errors and timeouts arrive here on a background thread, and only the
                // error path runs.
                Log.e("Todayvisitor", "fail");
                showLoadError(seq);
            }

            @Override
            public void onResponse(okhttp3.Call call, final Response response) throws IOException {

                // The body is read into a string once, on the callback thread, before any UI work;
                // OkHttp lets a response body be read only once.
                final String responceapi = response.body().string();
                Log.e("TechToatl", responceapi);
                Log.e("FromDate=", APIDate + "To" + FromDate);
                // The dialog is hidden for every response, before the status or the sequence
                // number is checked.
                TechNew.this.hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A newer request has started since this one was sent, so its
                                // response is ignored.
                                if (seq != requestSeq) {
                                    return;
                                }
                                JSONObject jsonObject;
                                try {
                                    jsonObject = new JSONObject(responceapi);
                                    // An empty DisplayList, compared as its text "[]", hides the
                                    // total and the list. The adapter still holds its earlier
                                    // rows, but they stay hidden until a later non-empty load
                                    // shows the list again.
                                    if (jsonObject.getString("DisplayList").equals("[]")) {
                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);

                                    } else {

                                        // Gson maps the whole response onto
                                        // GetTechresListAppObverview, and its displayList becomes
                                        // the adapter's rows.
                                        Gson gson = new Gson();
                                        GetTechresListAppObverview jsonResponse = gson.fromJson(responceapi
                                                , new TypeToken<GetTechresListAppObverview>() {
                                                }.getType());
                                        adapterNoticeDescrition.addAll(jsonResponse.displayList);
                                        rv_exam_list.setVisibility(View.VISIBLE);
                                        JSONArray jsonArray = jsonObject.optJSONArray("DisplayList");
                                        Log.e("jsonArray", "" + jsonArray);
                                        // The loop counts one per entry, so name ends up equal to
                                        // jsonArray.length(); three entries show "Total: 3".
                                        int name = 0;
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            name++;
                                        }
                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("Total: " + name);
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON, or a missing DisplayList key, is reported
                                    // through showLoadError with the same sequence number.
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
                    // A response with a non-success HTTP status is handled as a load error.
                    showLoadError(seq);
                }
            }
        });
    }

    /**
     * Shows the dialog only if it is not already showing, so repeated reloads do not stack
     * dialogs. pDialog must already have been created by GetStundets.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses the dialog only while it is showing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Posts to the UI thread because it is called from OkHttp callbacks. An error from an outdated
     * request is ignored so that it cannot hide results loaded by a newer one; otherwise it hides
     * the dialog, the total and the list and shows a short toast.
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

    /**
     * Holds the rows from the latest successful response and binds each entry's name,
     * qualification, section, last view date, designation and photo into one row.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {
        Animation animFadein;
        AlertDialog abstudent;
        AsyncProgressDialog ad;
        /**
         * Starts as an empty list, so getItemCount returns 0 until the first response arrives.
         */
        private List<GetTechresListAppObverview.DisplayList> PaperList = new ArrayList<>();
        String Deleteid = "";
        private LayoutInflater layoutInflater;
        String responceapi = "";
        String Status = "";
        String Name = "";
        String Des = "";
        private Activity activity;
        private String product_id;

        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the given list itself as the row source, replacing the old one, and redraws every
         * row.
         */
        public void addAll(List<GetTechresListAppObverview.DisplayList> lst) {
            PaperList = lst;


            notifyDataSetChanged();

        }

        @Override
        public AdapterNoticeDescrition.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = null;

            // The parent is passed for layout parameters, but attachToRoot is false because
            // RecyclerView attaches rows itself.
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_visited_techers, viewGroup, false);

            AdapterNoticeDescrition.MyViewHolder myViewHolder = new AdapterNoticeDescrition.MyViewHolder(view);
            return myViewHolder;

        }

        @Override
        public void onBindViewHolder(AdapterNoticeDescrition.MyViewHolder holder, int position) {
            holder.tv_student_name.setText(PaperList.get(position).loginName);
            holder.tv_rool_no.setText(PaperList.get(position).qualification);
            // The section line is hidden when the server sends an empty string or the text "null".
            // Visibility is set in both branches because recycled rows keep their previous state.
            if (PaperList.get(position).staffSectionName.equals("") || PaperList.get(position).staffSectionName.equals("null")) {
                holder.tv_sectin.setVisibility(View.GONE);
            } else {
                holder.tv_sectin.setVisibility(View.VISIBLE);
                holder.tv_sectin.setText(PaperList.get(position).staffSectionName);
            }
            // The last view date is shown as received from the server, with no reformatting.
            holder.tv_school.setText(PaperList.get(position).lastviewdate);
            holder.tv_std.setText("Designation: " + PaperList.get(position).position);

            String imageurl = PaperList.get(position).imageUrl;
            // Picasso rejects an empty path string, so an empty URL is turned into null. Picasso
            // treats null as no image and shows the placeholder.
            if (imageurl != null && imageurl.isEmpty()) imageurl = null;
            // MemoryPolicy.NO_CACHE skips both reading and writing Picasso's memory cache, so each
            // bind loads the photo again.
            Picasso.with(activity)
                    .load(imageurl)
                    .placeholder(R.drawable.nopicstafff)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(holder.profile_image);
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        /**
         * Looks up each row's views once, when the row is inflated, so later binds reuse them
         * instead of searching the layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_student_name, tv_std, tv_sectin, tv_rool_no, tv_no_off_view, tv_school;
            ImageView profile_image;

            public MyViewHolder(View view) {
                super(view);
                tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
                tv_std = (TextView) view.findViewById(R.id.tv_std);
                tv_rool_no = (TextView) view.findViewById(R.id.tv_rool_no);
                tv_sectin = (TextView) view.findViewById(R.id.tv_sectin);
                tv_no_off_view = (TextView) view.findViewById(R.id.tv_no_off_view);
                tv_school = (TextView) view.findViewById(R.id.tv_school);
                profile_image = (ImageView) view.findViewById(R.id.profile_image);
            }
        }
    }
}
