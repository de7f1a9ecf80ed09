/*
 * Shows the list of students returned by a web service for a chosen day or date range, with a
 * total count, inside a fragment. Two shared strings, APIDate and FromDate, both in MM/dd/yyyy
 * form, hold the range. The navigation arrows, the two custom date pickers and the popup menu
 * options rewrite them and then call GetStundets. GetStundets builds a GET URL from them, fetches
 * the JSON asynchronously with OkHttp, and on the UI thread hands the parsed rows to the inner
 * RecyclerView adapter. A progress dialog stays up while each request is in flight.
 */
package com.pelsator.schoolapp.school_management.adminApp.Fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetStudentToatl;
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
 * Fragment that owns the date state, the request logic and the adapter that renders each returned
 * student row with Picasso.
 */
public class StudentNewUsers extends Fragment {
    AdapterNoticeDescrition adapterNoticeDescrition;
    RecyclerView rv_exam_list;
    TextView tv_toatl;
    /**
     * Base URL ending in "?", so GetStundets can append its query parameters directly; it is set
     * in onCreateView from the stored domain.
     */
    String UserDisplay_Student_Todayvisitor ="";
    private ProgressDialog pDialog;
    PopupWindow popupWindow;
    TextView tv_otion, tv_date_from, tv_from_date;
    /**
     * Both hold MM/dd/yyyy strings; APIDate is sent as the FromDate query parameter and FromDate
     * as the ToDate parameter, so APIDate is the range start.
     */
    String APIDate, FromDate = "";
    LinearLayout lay_prev, lay_cuatome, lay_next;
    TextView tv_dis_date;
    /**
     * Shared by both date pickers and overwritten with the current date on each picker click, so a
     * picker always opens on today rather than on the last picked date.
     */
    private int mYear, mMonth, mDay;
    /**
     * Stored user id, appended as the userId query parameter on every request.
     */
    String id ="" ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and builds the service URL from the "Domain" preference before any
        // listener can call GetStundets.
        View view = inflater.inflate(R.layout.fragment_student_toatl, container, false);
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
         id = Common.getPreferenceString(getActivity(), "id", "");
        UserDisplay_Student_Todayvisitor = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/" + "UserDisplay_Student_visitorNew_Datewise?";


        tv_from_date = (TextView) view.findViewById(R.id.tv_from_date);
        tv_date_from = (TextView) view.findViewById(R.id.tv_date_from);
        tv_dis_date = (TextView) view.findViewById(R.id.tv_dis_date);

        lay_cuatome = (LinearLayout) view.findViewById(R.id.lay_cuatome);


        // Today in dd/MM/yyyy for display; the API copies below use MM/dd/yyyy, so the two formats
        // must stay paired whenever a date is shown or sent.
        Date date11 = new Date();
        SimpleDateFormat sdf11 = new SimpleDateFormat("dd/MM/yyyy");
        String datetime11 = sdf11.format(date11);
        tv_from_date.setText(datetime11);
        tv_dis_date.setText(datetime11);
        tv_date_from.setText(datetime11);


        // Custom-range picker whose result goes into FromDate, which is the ToDate query
        // parameter.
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
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Zero-pads a single-digit day, e.g. dayOfMonth 5 becomes "05"
                                // while 12 stays "12".
                                final String numbers = String.valueOf(dayOfMonth);
                                String day = "";
                                if (numbers.length() == 1) {
                                    day = "0" + dayOfMonth;
                                } else {
                                    day = dayOfMonth + "";
                                }

                                // DatePicker months are zero-based, so index 2 becomes 3 and is
                                // padded to "03".
                                monthOfYear = monthOfYear + 1;
                                final String numbers1 = String.valueOf(monthOfYear);
                                String month = "";
                                if (numbers1.length() == 1) {
                                    month = "0" + monthOfYear;
                                } else {
                                    month = monthOfYear + "";
                                }

                                // The label gets dd/MM/yyyy while the state gets MM/dd/yyyy; day
                                // 5, month index 2 gives "05/03/yyyy" on screen and "03/05/yyyy"
                                // in FromDate.
                                tv_from_date.setText(day + "/" + month + "/" + year);
                                FromDate = month + "/" + day + "/" + year;
                                // Reloads at once with the new end date and whatever start date
                                // APIDate currently holds.
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });
        // Custom-range picker whose result goes into APIDate, the FromDate query parameter; the
        // padding steps match the picker above.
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
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                final String numbers = String.valueOf(dayOfMonth);
                                String day = "";
                                if (numbers.length() == 1) {
                                    day = "0" + dayOfMonth;
                                } else {
                                    day = dayOfMonth + "";
                                }

                                monthOfYear = monthOfYear + 1;
                                final String numbers1 = String.valueOf(monthOfYear);
                                String month = "";
                                if (numbers1.length() == 1) {
                                    month = "0" + monthOfYear;
                                } else {
                                    month = monthOfYear + "";
                                }

                                tv_date_from.setText(day + "/" + month + "/" + year);
                                APIDate = month + "/" + day + "/" + year;
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });


        // Both range ends start as today, so the first request, made further down, covers a single
        // day.
        final Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        String datetime = sdf.format(date);

        APIDate = datetime;
        FromDate = datetime;


        tv_toatl = (TextView) view.findViewById(R.id.tv_toatl);

        lay_prev = (LinearLayout) view.findViewById(R.id.lay_prev);
        lay_next = (LinearLayout) view.findViewById(R.id.lay_next);

        // Steps one day back; it sets both ends to the same day, so the view returns to single-day
        // mode even after a range.
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // If APIDate fails to parse, the outer catch only logs it, so no state changes
                    // and no request is made.
                    Date st_date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    final SimpleDateFormat destDf = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar c = Calendar.getInstance();
                    c.setTime(st_date);
                    // Calendar.add rolls over month and year ends, e.g. 03/01/yyyy minus one day
                    // gives 02/28/yyyy or 02/29/yyyy depending on the year.
                    c.add(Calendar.DATE, -1);

                    APIDate = destDf.format(c.getTime());
                    FromDate = destDf.format(c.getTime());

                    SimpleDateFormat originalFormat = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String formattedDate = null;
                    try {
                        // Reformats the new date for display; on a parse error formattedDate stays
                        // null and the label is set to null.
                        formattedDate = targetFormat.format(originalFormat.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    tv_dis_date.setText(formattedDate);
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Mirror of the previous-day handler, moving one day forward; nothing stops it from going
        // past today.
        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Date st_date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    final SimpleDateFormat destDf = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar c = Calendar.getInstance();
                    c.setTime(st_date);
                    c.add(Calendar.DATE, 1);

                    APIDate = destDf.format(c.getTime());
                    FromDate = destDf.format(c.getTime());

                    SimpleDateFormat originalFormat = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String formattedDate = null;
                    try {
                        formattedDate = targetFormat.format(originalFormat.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    tv_dis_date.setText(formattedDate);
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });


        // Opens a menu of range presets anchored under the option label; each preset rewrites the
        // dates, updates the labels and visibility, reloads and closes the popup.
        tv_otion = (TextView) view.findViewById(R.id.tv_otion);
        tv_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater layoutInflater
                        = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.item_day_potion, (ViewGroup) v.findViewById(R.id.popup_element));
                // Fixed width of 330 pixels and wrap-content height; the last argument makes the
                // popup focusable.
                popupWindow = new PopupWindow(
                        popupView,
                        330,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true);
                // The x offset aligns the popup's right edge with the anchor's right edge, e.g. a
                // 400 px wide label gives an offset of 70.
                popupWindow.showAsDropDown(v, v.getWidth() - popupWindow.getWidth(), 0);


                TextView tv_today = (TextView) popupView.findViewById(R.id.tv_today);
                // Today preset: a single-day query for the current date, with the prev/next arrows
                // shown again and the custom pickers hidden.
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Date date = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                        String datetime = sdf.format(date);

                        APIDate = datetime;
                        FromDate = datetime;
                        tv_otion.setText("Today");


                        Date date11 = new Date();
                        SimpleDateFormat sdf11 = new SimpleDateFormat("dd/MM/yyyy");
                        String datetime11 = sdf11.format(date11);
                        tv_from_date.setText(datetime11);
                        tv_dis_date.setText(datetime11);

                        // Only the single-day presets show the arrows; the range presets use GONE
                        // and the custom preset uses INVISIBLE, which keeps their space in the
                        // layout.
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        GetStundets();
                        popupWindow.dismiss();
                    }
                });

                TextView tv_custome = (TextView) popupView.findViewById(R.id.tv_custome);
                // Custom preset: resets both ends to today, shows the two pickers and hides the
                // arrows so the range is changed only through the pickers.
                tv_custome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Date date = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                        String datetime = sdf.format(date);

                        APIDate = datetime;
                        FromDate = datetime;
                        tv_otion.setText("Custome");
                        lay_cuatome.setVisibility(View.VISIBLE);
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);

                        // In custom mode the summary label shows a prompt; the selected dates
                        // appear only on the two picker labels.
                        tv_dis_date.setText("Select Date");


                        SimpleDateFormat originalFormat = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = null;
                        String formattedDate1 = null;
                        try {
                            formattedDate = targetFormat.format(originalFormat.parse(APIDate));
                            formattedDate1 = targetFormat.format(originalFormat.parse(FromDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        // tv_date_from shows APIDate, the start, and tv_from_date shows FromDate,
                        // the end, matching how the pickers write them.
                        tv_date_from.setText(formattedDate);
                        tv_from_date.setText(formattedDate1);

                        GetStundets();
                        popupWindow.dismiss();
                    }
                });

                TextView tv_yesterday = (TextView) popupView.findViewById(R.id.tv_yesterday);
                // Yesterday preset: a single-day query for the day before the current date.
                tv_yesterday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        try {

                            // APIDate is reset to today first, so "yesterday" is counted from the
                            // current date and not from a day already reached with the arrows.
                            Date date = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                            String datetime = sdf.format(date);
                            APIDate = datetime;

                            Date st_date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            final SimpleDateFormat destDf = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(st_date);
                            // Both ends become that same day, so prev/next keep working from it.
                            c.add(Calendar.DATE, -1);
                            APIDate = destDf.format(c.getTime());
                            FromDate = destDf.format(c.getTime());
                            tv_otion.setText("Yesterday");

                            SimpleDateFormat originalFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
                            String formattedDate = null;
                            try {
                                formattedDate = targetFormat.format(originalFormat.parse(APIDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                            tv_dis_date.setText(formattedDate);

                            GetStundets();
                            popupWindow.dismiss();

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Last 7 days preset: a range ending today.
                final TextView tv_seven_days = (TextView) popupView.findViewById(R.id.tv_seven_days);
                tv_seven_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date date = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                            String datetime = sdf.format(date);

                            APIDate = datetime;

                            Date st_date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            final SimpleDateFormat destDf = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(st_date);
                            // Going back 6 days gives 7 days counting today, e.g. today the 10th
                            // gives a start on the 4th.
                            c.add(Calendar.DATE, -6);
                            FromDate = destDf.format(c.getTime());
                            // Logs the computed start date under the "Fromdate" tag.
                            Log.e("Fromdate", FromDate);
                            tv_otion.setText("Last 7 Days");

                            SimpleDateFormat originalFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
                            String formattedDate = null;
                            String formattedDate1 = null;
                            try {
                                formattedDate = targetFormat.format(originalFormat.parse(APIDate));
                                formattedDate1 = targetFormat.format(originalFormat.parse(FromDate));

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                            // Shown as "start To end", both in dd/MM/yyyy.
                            tv_dis_date.setText(formattedDate1 + " To " + formattedDate);

                            // APIDate becomes the start of the range, FromDate the end
                            String[] split_date_cuatome = formattedDate1.split("/");
                            String cuatome_day = split_date_cuatome[0];
                            String cuatome_month = split_date_cuatome[1];
                            String cuatome_year = split_date_cuatome[2];

                            // Swaps the dd/MM/yyyy pieces back into MM/dd/yyyy, e.g. "04/03/yyyy"
                            // becomes "03/04/yyyy"; a null formattedDate1 from a failed parse
                            // would make split throw here.
                            APIDate = cuatome_month + "/" + cuatome_day + "/" + cuatome_year;


                            String[] split_date_cuatome1 = formattedDate.split("/");
                            String cuatome_day1 = split_date_cuatome1[0];
                            String cuatome_month1 = split_date_cuatome1[1];
                            String cuatome_year1 = split_date_cuatome1[2];

                            // Today's date becomes the end of the range in FromDate, so the
                            // request runs from 6 days ago to today.
                            FromDate = cuatome_month1 + "/" + cuatome_day1 + "/" + cuatome_year1;


                            GetStundets();
                            popupWindow.dismiss();

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Last 15 days preset; same flow as the 7-day one with a different offset.
                final TextView tv_15_days = (TextView) popupView.findViewById(R.id.lay_15_days);
                tv_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date date = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                            String datetime = sdf.format(date);

                            APIDate = datetime;

                            Date st_date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            final SimpleDateFormat destDf = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(st_date);
                            // Back 14 days gives 15 days counting today.
                            c.add(Calendar.DATE, -14);
                            FromDate = destDf.format(c.getTime());
                            tv_otion.setText("Last 15 Days");

                            SimpleDateFormat originalFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
                            String formattedDate = null;
                            String formattedDate1 = null;
                            try {
                                formattedDate = targetFormat.format(originalFormat.parse(APIDate));
                                formattedDate1 = targetFormat.format(originalFormat.parse(FromDate));

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                            tv_dis_date.setText(formattedDate1 + " To " + formattedDate);

                            // APIDate becomes the start of the range, FromDate the end
                            String[] split_date_cuatome = formattedDate1.split("/");
                            String cuatome_day = split_date_cuatome[0];
                            String cuatome_month = split_date_cuatome[1];
                            String cuatome_year = split_date_cuatome[2];

                            // Start date converted back to MM/dd/yyyy into APIDate, as in the
                            // 7-day preset.
                            APIDate = cuatome_month + "/" + cuatome_day + "/" + cuatome_year;


                            String[] split_date_cuatome1 = formattedDate.split("/");
                            String cuatome_day1 = split_date_cuatome1[0];
                            String cuatome_month1 = split_date_cuatome1[1];
                            String cuatome_year1 = split_date_cuatome1[2];

                            FromDate = cuatome_month1 + "/" + cuatome_day1 + "/" + cuatome_year1;

                            GetStundets();
                            popupWindow.dismiss();

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Last 30 days preset; same flow with a 29-day offset.
                final TextView tv_30_days = (TextView) popupView.findViewById(R.id.tv_30_days);
                tv_30_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date date = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                            String datetime = sdf.format(date);

                            APIDate = datetime;

                            Date st_date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            final SimpleDateFormat destDf = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(st_date);
                            // Back 29 days gives 30 days counting today.
                            c.add(Calendar.DATE, -29);
                            FromDate = destDf.format(c.getTime());
                            tv_otion.setText("Last 30 Days");

                            SimpleDateFormat originalFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
                            String formattedDate = null;
                            String formattedDate1 = null;
                            try {
                                formattedDate = targetFormat.format(originalFormat.parse(APIDate));
                                formattedDate1 = targetFormat.format(originalFormat.parse(FromDate));

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                            tv_dis_date.setText(formattedDate1 + " To " + formattedDate);

                            // APIDate becomes the start of the range, FromDate the end
                            String[] split_date_cuatome = formattedDate1.split("/");
                            String cuatome_day = split_date_cuatome[0];
                            String cuatome_month = split_date_cuatome[1];
                            String cuatome_year = split_date_cuatome[2];

                            APIDate = cuatome_month + "/" + cuatome_day + "/" + cuatome_year;


                            String[] split_date_cuatome1 = formattedDate.split("/");
                            String cuatome_day1 = split_date_cuatome1[0];
                            String cuatome_month1 = split_date_cuatome1[1];
                            String cuatome_year1 = split_date_cuatome1[2];

                            FromDate = cuatome_month1 + "/" + cuatome_day1 + "/" + cuatome_year1;
                            // Reloads with the 30-day range and closes the menu.
                            GetStundets();
                            popupWindow.dismiss();

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });

        // The request is made before the adapter is created below; its result reaches the views
        // only through runOnUiThread from a background thread, which posts to the main queue, so
        // it runs after this method has returned and the adapter exists.
        GetStundets();


        rv_exam_list = (RecyclerView) view.findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
        // A grid with span 1 lays the rows out as a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(layoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);

        return view;
    }

    /**
     * Fetches the students for the range APIDate to FromDate and fills the list and total; every
     * date change in this fragment ends by calling it.
     */
    public void GetStundets() {
        final OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            // A new cancelable dialog is created on each call and stored in pDialog, so the hide
            // calls in the callback act on the latest one.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();

            jsonObject.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The query is built by string concatenation: the two dates, fixed sort and empty extra
        // columns, the stored user id, and the device's ANDROID_ID as deviceId.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(UserDisplay_Student_Todayvisitor + "FromDate=" + APIDate + "&ToDate="+  FromDate +"&Sortbydate=1&excol1=&excol2=&excol3=&userId=" +id+"&deviceId="+ Settings.Secure.getString(getActivity().getContentResolver(),
                        Settings.Secure.ANDROID_ID))
                .get()
                .build();

        okhttp3.Call call = okHttpClient.newCall(request);

        // enqueue returns at once; OkHttp runs both callbacks on a background thread, not the main
        // thread.
        call.enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the dialog is closed and the list keeps whatever it showed
                // before.
                Log.e("Todayvisitor", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body can be read only once, so it is kept as a string for both the JSON
                // check and the Gson parse.
                final String responceapi = response.body().string();
                Log.e("StudentClick", responceapi);
                Log.e("FromDate=", APIDate + "To" + FromDate);


                // Closed before the status check, so the dialog also goes away for non-success
                // HTTP codes, which then change nothing on screen.
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        // View updates must happen on the main thread, so all parsing and UI work
                        // is posted there.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString on an array value returns its JSON text, which
                                    // lets an empty list be detected by comparing with "[]".
                                    String displayList = jsonObject.getString("DisplayList");

                                    // No rows: the total and list are hidden, but the adapter
                                    // still holds the previous rows until the next non-empty
                                    // result.
                                    if (displayList.equals("[]")) {
                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);

                                    } else {
                                        // The whole response is mapped by Gson onto
                                        // GetStudentToatl, whose displayList field supplies the
                                        // rows.
                                        GetStudentToatl todayVisitorStudent = new Gson().fromJson(responceapi, new TypeToken<GetStudentToatl>() {
                                        }.getType());

                                        // Replaces the adapter's rows with the new ones rather
                                        // than appending.
                                        adapterNoticeDescrition.addAll(todayVisitorStudent.displayList);
                                        rv_exam_list.setVisibility(View.VISIBLE);

                                        JSONArray jsonArray = jsonObject.optJSONArray("DisplayList");
                                        int lent = 0;
                                        Log.e("jsonArray", jsonArray + "");

                                        // Counts one per array element, so lent ends equal to
                                        // jsonArray.length(), e.g. 12 rows show "Total: 12".
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            lent = lent + 1;
                                        }
                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("Total: " + lent);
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
     * Adapter for the student rows; it renders whatever list addAll last passed in.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {
        private Activity activity;
        private LayoutInflater inflater;
        AsyncProgressDialog ad;
        /**
         * Starts empty, so getItemCount is 0 until the first successful response.
         */
        private List<GetStudentToatl.DisplayList> PaperList = new ArrayList<>();
        AlertDialog abstudent;
        private String product_id;
        String Deleteid = "";
        String responceapi = "";
        String Status = "";
        String Name = "";
        String Des = "";
        Animation animFadein;

        /**
         * Keeps the activity for Picasso calls and builds an inflater from it.
         */
        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;

            inflater = LayoutInflater.from(this.activity);

        }

        /**
         * Stores the caller's list reference itself and redraws all rows; later changes to that
         * list affect the adapter.
         */
        public void addAll(List<GetStudentToatl.DisplayList> bookclaslist) {
            this.PaperList = bookclaslist;
            this.notifyDataSetChanged();
        }

        @Override
        public AdapterNoticeDescrition.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, because the RecyclerView attaches row views
            // itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visited_student, parent, false);
            return new AdapterNoticeDescrition.MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AdapterNoticeDescrition.MyViewHolder holder, final int position) {

            // Fills every field on each bind, because row views are recycled and would otherwise
            // keep values from an earlier student.
            holder.tv_student_name.setText(PaperList.get(position).name);
            holder.tv_rool_no.setText(PaperList.get(position).rollNo);
            holder.tv_sectin.setText(PaperList.get(position).sectionName);


             // The tv_school view shows the record's lastviewdate value.
             holder.tv_school.setText(PaperList.get(position).lastviewdate);

            // Combines standard, division and GR number in one line, e.g. stdName "5", div "A",
            // stdGRNo "123" gives "STD: 5-A  GR No:123".
            holder.tv_std.setText("STD: " + PaperList.get(position).stdName + "-" + PaperList.get(position).div + "  " + "GR No:" + PaperList.get(position).stdGRNo);


            // A non-empty URL is loaded with the placeholder shown meanwhile; an empty one shows
            // the placeholder directly.
            if (!PaperList.get(position).imageUrl.equals("")) {
                // MemoryPolicy.NO_CACHE makes Picasso skip its memory cache on both read and
                // write, so each bind fetches the image again.
                Picasso.with(activity).load(PaperList.get(position).imageUrl).placeholder(R.drawable.nopicstaff).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.profile_image);

            } else {
                // Cancels any pending load for this recycled view, so an image requested for an
                // earlier row cannot land on a row without a photo.
                Picasso.with(activity).cancelRequest(holder.profile_image);
                holder.profile_image.setImageResource(R.drawable.nopicstaff);
            }


        }

        @Override
        public int getItemCount() {
            // Row count equals the size of the last list passed to addAll.
            return PaperList.size();
        }

        /**
         * Caches the row's views once per inflated layout so binding does not repeat the
         * findViewById lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_student_name, tv_no_off_view;
            TextView tv_std, tv_school, tv_rool_no, tv_sectin;
            ImageView profile_image;


            public MyViewHolder(View view) {
                super(view);


                tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
                tv_std = (TextView) view.findViewById(R.id.tv_std);
                tv_rool_no = (TextView) view.findViewById(R.id.tv_rool_no);
                tv_sectin = (TextView) view.findViewById(R.id.tv_sectin);
                tv_school = (TextView) view.findViewById(R.id.tv_school);
                tv_no_off_view = (TextView) view.findViewById(R.id.tv_no_off_view);
                profile_image = (ImageView) view.findViewById(R.id.profile_image);
            }
        }
    }

    /**
     * Guards against calling show on a dialog that is already visible; pDialog must be set, as
     * GetStundets does before calling this.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    /**
     * Safe to call more than once per request, since it dismisses only while the dialog is
     * showing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
