/*
 * Fetches nine counts from a school web service for a chosen date range and shows them in nine
 * labels. onCreate wires the controls: a popup of preset ranges (today, yesterday, last 7, 15 or
 * 30 days, custom), previous and next day arrows, a refresh area and two date pickers for a custom
 * range. Each control rewrites the shared APIDate and FromDate strings and then calls GetStundets.
 * GetStundets replaces the labels with loading animations, sends an asynchronous GET carrying both
 * dates, and writes the JSON values back on the main thread. Dates are shown as dd/MM/yyyy but
 * sent as MM/dd/yyyy, and a sequence number lets only the latest request's reply or error reach
 * the screen.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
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

import com.cunoraz.gifview.library.GifView;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the range state and the views for the counts screen. All range changes go
 * through onCreate's listeners, and all loading goes through GetStundets.
 */
public class StudentCountAllParamiter extends BaseActivity {


    private ProgressDialog pDialog;
    String Domain = "";
    /**
     * User id read from shared preferences and sent as the userId query parameter.
     */
    String id = "";
    LinearLayout lay_next,lay_prev;
    /**
     * tv_dis_date shows the current single day or range under the arrows. tv_from_date and
     * tv_date_from are the two pickers in the custom layout. tv_otion opens the range popup and
     * shows the chosen range's label.
     */
    TextView  tv_from_date,tv_date_from,tv_dis_date,tv_otion;
    /**
     * Picker start values. Both picker listeners reset these to the current date before each
     * dialog opens, so a picker always starts on today rather than on the last chosen day.
     */
    private int mYear, mMonth, mDay;
    /**
     * Holds the most recently opened popup so that each option handler can dismiss it after
     * applying its range.
     */
    PopupWindow popupWindow;
    // APIDate is sent as the FromDate parameter, FromDate as the ToDate parameter
    String FromDate="";
    /**
     * Always kept as MM/dd/yyyy because prev/next parse it with that pattern. In single-day modes
     * it equals FromDate. In range modes it holds the start of the range.
     */
    String APIDate;
    /**
     * Container for the two custom-range date pickers. It is visible only after the Custom option
     * is chosen.
     */
    LinearLayout lay_cuatome;
    /**
     * Tapping this area reloads the counts for the current dates without changing them.
     */
    LinearLayout lay_fress;

    /**
     * Loading animations, one per count label. GetStundets shows them while a request is in
     * flight.
     */
    GifView g1,g2,g3,g4,g5,g6,g7,g8,g9;

    /**
     * Count labels filled from the JSON reply in fixed order, s1 with the first key read through
     * s9 with the last.
     */
    TextView s1,s2,s3,s4,s5,s6,s7,s8,s9,tv_toatl;
    RecyclerView rv_exam_list;
    /**
     * Incremented once per request. Replies are compared against it, so only the newest request
     * can update the views.
     */
    int requestSeq;

    /**
     * Builds the screen in dependency order: views are looked up, then both dates are set to
     * today, and only then does the first GetStundets run. That call touches s1..s9 and g1..g9 and
     * reads APIDate, so it cannot move earlier.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout, toolbar, title and back button are set first, before any findViewById below,
        // because those lookups need the inflated layout.
        setContentView(R.layout.activity_student_count_all_paramiter);
        bindToolbar();
        setTitle("Students Application Overview");
        showEmptyOnly();
        showBack();

        // An empty string is the fallback when either preference is absent. The values are read
        // once here, so later preference changes are not picked up by this activity.
        Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        id = Common.getPreferenceString(getActivity(), "id", "");

        // Count labels. They must be bound before GetStundets runs, since it changes their
        // visibility immediately.
        s1=(TextView) findViewById(R.id.s1);
        s2=(TextView) findViewById(R.id.s2);
        s3=(TextView) findViewById(R.id.s3);
        s4=(TextView) findViewById(R.id.s4);
        s5=(TextView) findViewById(R.id.s5);
        s6=(TextView) findViewById(R.id.s6);
        s7=(TextView) findViewById(R.id.s7);
        s8=(TextView) findViewById(R.id.s8);
        s9=(TextView) findViewById(R.id.s9);

        // Loading animations paired one to one with s1..s9.
        g1=(GifView) findViewById(R.id.g1);
        g2=(GifView) findViewById(R.id.g2);
        g3=(GifView) findViewById(R.id.g3);
        g4=(GifView) findViewById(R.id.g4);
        g5=(GifView) findViewById(R.id.g5);
        g6=(GifView) findViewById(R.id.g6);
        g7=(GifView) findViewById(R.id.g7);
        g8=(GifView) findViewById(R.id.g8);
        g9=(GifView) findViewById(R.id.g9);


        tv_from_date=(TextView)findViewById(R.id.tv_from_date);
        tv_date_from=(TextView)findViewById(R.id.tv_date_from);
        tv_dis_date=(TextView)findViewById(R.id.tv_dis_date);
        lay_cuatome=(LinearLayout)findViewById(R.id.lay_cuatome);
        // Every date label starts on today in display order dd/MM/yyyy. The API strings are set
        // separately further down in MM/dd/yyyy.
        Date currentDate = new Date();
        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate1 = df1.format(currentDate);
        tv_from_date.setText(formattedDate1);
        tv_dis_date.setText(formattedDate1);
        tv_date_from.setText(formattedDate1);

        // End-date picker for the custom range. The chosen day is stored in FromDate, which
        // GetStundets sends as the ToDate parameter.
        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // DatePickerDialog takes a zero-based month, matching Calendar.MONTH, so mMonth is
                // passed unchanged.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {


                                // Zero-pads the day to two digits by checking its string length.
                                // For example, a dayOfMonth of 5 becomes "05" and 12 stays "12".
                                String dayValue = "";
                                String monthValue = "";

                                if(String.valueOf(dayOfMonth).length()==1){
                                    dayValue = "0"+dayOfMonth;
                                }else{
                                    dayValue = ""+dayOfMonth;
                                }

                                // The picker reports months from 0, so one is added before
                                // padding. For example, monthOfYear 2 becomes 3, which pads to
                                // "03".
                                Integer finalMonth = monthOfYear + 1;
                                if(String.valueOf(finalMonth).length()==1){
                                    monthValue = "0"+finalMonth;
                                }else{
                                    monthValue = ""+finalMonth;
                                }

                                // The label gets day/month/year, while the stored value below
                                // swaps day and month to MM/dd/yyyy for the service.
                                String t=dayValue+"/"+monthValue+"/"+year;
                                tv_from_date.setText(t);
                                FromDate=monthValue +"/"+dayValue+"/"+year;

                                // Each pick reloads immediately, so the counts follow every change
                                // of either end of the range.
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });
        // Manual refresh that resends the current APIDate and FromDate unchanged.
        lay_fress=(LinearLayout)findViewById(R.id.lay_fress);
        lay_fress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetStundets();
            }
        });

        // Start-date picker for the custom range. It uses the same padding as the end picker but
        // writes APIDate, which is sent as the FromDate parameter.
        tv_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {


                                String dayValue = "";
                                String monthValue = "";

                                if(String.valueOf(dayOfMonth).length()==1){
                                    dayValue = "0"+dayOfMonth;
                                }else{
                                    dayValue = ""+dayOfMonth;
                                }

                                Integer finalMonth = monthOfYear + 1;
                                if(String.valueOf(finalMonth).length()==1){
                                    monthValue = "0"+finalMonth;
                                }else{
                                    monthValue = ""+finalMonth;
                                }

                                String t=dayValue+"/"+monthValue+"/"+year;
                                tv_date_from.setText(t);
                                // Stored as MM/dd/yyyy, for example day 5 of month index 2 gives
                                // "03/05/" followed by the year.
                                APIDate=monthValue +"/"+dayValue+"/"+year;
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Initial API values: both ends of the range are today, so the first load covers a single
        // day.
        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        String formattedDate = df.format(c);

        APIDate= formattedDate;
        FromDate= formattedDate;

        tv_toatl=(TextView)findViewById(R.id.tv_toatl);
        lay_prev=(LinearLayout)findViewById(R.id.lay_prev);
        lay_next=(LinearLayout)findViewById(R.id.lay_next);
        // Steps the single-day view back one day. It starts from APIDate and then sets both fields
        // to the result, keeping the range one day wide.
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // APIDate is always MM/dd/yyyy here, so the parse uses that pattern.
                    Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // Calendar.add rolls over month and year boundaries. The first day of a month
                    // steps back to the last day of the previous month.
                    cal.add(Calendar.DATE, -1);
                    String date1=dateFormat.format(cal.getTime());
                    // Both fields get the same day, so start and end of the request match.
                    APIDate= date1;
                    FromDate= date1;
                    DateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                    // The label is re-derived from APIDate in dd/MM/yyyy. The inner catch leaves
                    // displayDate null only if that parse fails.
                    DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String displayDate=null;
                    try {
                        displayDate = outputFormat.format(dateFormat1.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_dis_date.setText(displayDate);
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Same as the previous-day handler but steps forward one day.
        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // A positive offset moves to the next day, again with month and year rollover
                    // handled by Calendar.
                    cal.add(Calendar.DATE, 1);
                    String date1=dateFormat.format(cal.getTime());

                    APIDate= date1;
                    FromDate= date1;

                    DateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                    DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String displayDate=null;
                    try {
                        displayDate = outputFormat.format(dateFormat1.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_dis_date.setText(displayDate);
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });


        // Opens a dropdown of preset ranges. Each option sets APIDate and FromDate, updates the
        // labels and arrow visibility, reloads, and closes the popup.
        tv_otion=(TextView)findViewById(R.id.tv_otion);
        tv_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                LayoutInflater layoutInflater
                        = (LayoutInflater) getActivity().getSystemService(LAYOUT_INFLATER_SERVICE);
                // A new popup view is inflated on every tap. Its listeners below are bound to this
                // instance only.
                final View popupView = layoutInflater.inflate(R.layout.item_day_potion, (ViewGroup) v.findViewById(R.id.popup_element));

                // Fixed width of 330 pixels and wrap-content height. The final true makes the
                // popup focusable, so a touch outside it closes it.
                popupWindow = new PopupWindow(
                        popupView,
                        330,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true);

                // The x offset equals the anchor width minus the popup width, which lines up the
                // popup's right edge with the anchor's right edge.
                popupWindow.showAsDropDown(v,  (v.getWidth() - popupWindow.getWidth()), 0);
                TextView tv_yesterday = (TextView) popupView.findViewById(R.id.tv_yesterday);
                TextView tv_today = (TextView) popupView.findViewById(R.id.tv_today);
                TextView tv_custome = (TextView) popupView.findViewById(R.id.tv_custome);
                TextView lay_15_days = (TextView) popupView.findViewById(R.id.lay_15_days);
                TextView tv_30_days = (TextView) popupView.findViewById(R.id.tv_30_days);
                TextView  tv_seven_days = (TextView) popupView.findViewById(R.id.tv_seven_days);

                // Today: hides the custom pickers, shows the arrows, and sets both API dates to
                // today in MM/dd/yyyy.
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Arrows are shown only in single-day modes (today and yesterday). Range
                        // presets hide them with GONE.
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        Date c = new Date();
                        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                        String formattedDate = df.format(c);
                        APIDate= formattedDate;
                        FromDate= formattedDate;

                        // The option label is set before reloading, so the header already names
                        // the new range while the counts load.
                        tv_otion.setText("Today");

                        // Resets the end picker's label and the range label to today. The start
                        // picker's label keeps its previous text.
                        Date currentDate = new Date();
                        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate1 = df1.format(currentDate);
                        tv_from_date.setText(formattedDate1);
                        tv_dis_date.setText(formattedDate1);
                        GetStundets();
                        popupWindow.dismiss();



                    }
                });

                // Yesterday: a single day one before today, with the arrows available for stepping
                // from there.
                tv_yesterday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        try {
                            // Today is formatted and then parsed back, which drops the time of day
                            // before the calendar subtraction.
                            Date c = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                            String formattedDate = df.format(c);
                            APIDate= formattedDate;
                            Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            // Subtracting one day gives yesterday. Both fields take that value, so
                            // the request covers only that day.
                            cal.add(Calendar.DATE, -1);
                            String date1=dateFormat.format(cal.getTime());
                            APIDate= date1;
                            FromDate= date1;


                            // The dd/MM/yyyy label is derived from the new APIDate in the same way
                            // the arrow handlers derive it.
                            tv_otion.setText("Yesterday");
                            DateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                            DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                            String date2=null;
                            try {
                                date2 = outputFormat.format(dateFormat1.parse(APIDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(date2);
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Last 7 days: the range runs from six days ago through today inclusive, so seven
                // days are counted.
                tv_seven_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        lay_cuatome.setVisibility(View.GONE);
                        // GONE removes the arrows from the layout, because stepping a single day
                        // makes no sense for a multi-day range.
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date c = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                            String formattedDate = df.format(c);
                            APIDate= formattedDate;
                            Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            // An offset of -6 rather than -7 keeps today inside the seven days.
                            // After this line APIDate holds today and FromDate holds the start, so
                            // the two must be swapped below.
                            cal.add(Calendar.DATE, -6);
                             formattedDate=dateFormat.format(cal.getTime());
                            FromDate= formattedDate;
                            Log.e("Fromdate",FromDate);

                            tv_otion.setText("Last 7 Days");
                            DateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                            DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                            String date1=null;
                            String date2=null;
                            try {
                                date1 = outputFormat.format(dateFormat1.parse(APIDate));
                                date2 = outputFormat.format(dateFormat1.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // The label reads start "To" end, with both ends in dd/MM/yyyy.
                            tv_dis_date.setText(date2+" To "+date1);
                            // swap so that APIDate holds the range start and FromDate the end
                            String[] separated = date2.split("/");
                            // Splitting a dd/MM/yyyy string gives [day, month, year], and
                            // reassembling it as month/day/year restores the API format. This puts
                            // the start date into APIDate.
                            String bb =separated[0];
                            String cc =separated[1];
                            String dd =separated[2];
                            APIDate=cc+"/"+bb+"/"+dd;

                            // The same reordering applied to today's display string puts the end
                            // of the range into FromDate.
                            String[] separated2 = date1.split("/");
                            String bb2 =separated2[0];
                            String cc2 =separated2[1];
                            String dd2 =separated2[2];
                            FromDate=cc2+"/"+bb2+"/"+dd2;

                            // The request now goes out with FromDate set to the range start and
                            // ToDate set to today.
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Last 15 days: the same steps as the seven-day option with a different offset.
                lay_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);


                        try {
                            Date c = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                            String formattedDate = df.format(c);
                            APIDate= formattedDate;
                            Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            // -14 gives fifteen days including today. The following steps match
                            // the seven-day handler, ending with APIDate as the start and FromDate
                            // as today.
                            cal.add(Calendar.DATE, -14);
                            formattedDate=dateFormat.format(cal.getTime());
                            FromDate= formattedDate;

                            tv_otion.setText("Last 15 Days");
                            DateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                            DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                            String date1=null;
                            String date2=null;
                            try {
                                date1 = outputFormat.format(dateFormat1.parse(APIDate));
                                date2 = outputFormat.format(dateFormat1.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Shows "start To end", then reorders both display strings into
                            // MM/dd/yyyy and swaps them as in the seven-day handler.
                            tv_dis_date.setText(date2+" To "+date1);
                            String[] separated = date2.split("/");
                            String bb =separated[0];
                            String cc =separated[1];
                            String dd =separated[2];
                            APIDate=cc+"/"+bb+"/"+dd;

                            String[] separated2 = date1.split("/");
                            String bb2 =separated2[0];
                            String cc2 =separated2[1];
                            String dd2 =separated2[2];
                            FromDate=cc2+"/"+bb2+"/"+dd2;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Last 30 days: the same steps as the seven-day option with a different offset.
                tv_30_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);

                        try {
                            Date c = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                            String formattedDate = df.format(c);
                            APIDate= formattedDate;
                            Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            // -29 gives thirty days including today. The display and swap steps
                            // that follow match the other range presets.
                            cal.add(Calendar.DATE, -29);
                            formattedDate=dateFormat.format(cal.getTime());
                            FromDate= formattedDate;

                            tv_otion.setText("Last 30 Days");
                            DateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                            DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                            String date1=null;
                            String date2=null;
                            try {
                                date1 = outputFormat.format(dateFormat1.parse(APIDate));
                                date2 = outputFormat.format(dateFormat1.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(date2+" To "+date1);
                            String[] separated = date2.split("/");
                            String bb =separated[0];
                            String cc =separated[1];
                            String dd =separated[2];
                            APIDate=cc+"/"+bb+"/"+dd;

                            String[] separated2 = date1.split("/");
                            String bb2 =separated2[0];
                            String cc2 =separated2[1];
                            String dd2 =separated2[2];
                            FromDate=cc2+"/"+bb2+"/"+dd2;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Custom: resets both ends of the range to today and reveals the two pickers. Each
                // later pick changes one end and reloads.
                tv_custome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Date c = new Date();
                        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                        String formattedDate = df.format(c);
                        // Both ends start on today, so the immediate reload below fetches a
                        // single-day count until a picker changes one end.
                        APIDate= formattedDate;
                        FromDate= formattedDate;
                        tv_otion.setText("Custome");
                        // INVISIBLE, unlike GONE in the presets, hides the arrows but keeps their
                        // space in the layout.
                        lay_cuatome.setVisibility(View.VISIBLE);
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);
                        // The range label is replaced with a prompt, because in this mode the
                        // pickers themselves show the chosen ends.
                        tv_dis_date.setText("Select Date");

                        DateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                        DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                        String date1=null;
                        String date2=null;
                        try {
                            // date2 comes from APIDate and fills the start picker. date1 comes
                            // from FromDate and fills the end picker. Both equal today at this
                            // point.
                            date2 = outputFormat.format(dateFormat1.parse(APIDate));
                            date1 = outputFormat.format(dateFormat1.parse(FromDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Each picker label shows the value that its own listener later
                        // overwrites: tv_date_from for APIDate and tv_from_date for FromDate.
                        tv_date_from.setText(date2);
                        tv_from_date.setText(date1);

                        // Reload and close the popup. The same popupWindow field is dismissed,
                        // which refers to the popup opened by this tap.
                        GetStundets();
                        popupWindow.dismiss();
                    }
                });



            }
        });


        // First load for today's single-day range, run once all views and both date strings are
        // ready.
        GetStundets();
    }

    /**
     * Starts a load for the current APIDate and FromDate. It puts the screen in a loading state at
     * once and lets the OkHttp callback either fill the counts or report an error. It must be
     * called on the main thread, because it changes views directly and increments requestSeq.
     */
    public  void GetStundets(){

        // Loading state: every count label is hidden and every animation shown. They switch back
        // only when a reply for this same request arrives.
        s1.setVisibility(View.GONE);
        s2.setVisibility(View.GONE);
        s3.setVisibility(View.GONE);
        s4.setVisibility(View.GONE);
        s5.setVisibility(View.GONE);
        s6.setVisibility(View.GONE);
        s7.setVisibility(View.GONE);
        s8.setVisibility(View.GONE);
        s9.setVisibility(View.GONE);
        g1.setVisibility(View.VISIBLE);
        g2.setVisibility(View.VISIBLE);
        g3.setVisibility(View.VISIBLE);
        g4.setVisibility(View.VISIBLE);
        g5.setVisibility(View.VISIBLE);
        g6.setVisibility(View.VISIBLE);
        g7.setVisibility(View.VISIBLE);
        g8.setVisibility(View.VISIBLE);
        g9.setVisibility(View.VISIBLE);

        // A new client is created on each call. The request is queued with enqueue, so this method
        // returns before any reply arrives.
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Captures this request's number. A later call increments requestSeq, which makes this
        // request's reply or error stale.
        final int seq = ++requestSeq;
        // GET with the dates, user id and the device's ANDROID_ID as query parameters. APIDate
        // fills FromDate and FromDate fills ToDate, both in MM/dd/yyyy, and the remaining excol
        // parameters are sent empty.
        client.newCall(new Request.Builder()
                .url("http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_count_Appvisitor?FromDate="+APIDate+"&ToDate="+FromDate+"&excol1=&excol2=&excol3=&userId="+id+"&deviceId="+Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID))
                .get().build()).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(final Call call, IOException e) {
                // Network failure or a cancelled call. It is reported through showLoadError, which
                // ignores the failure if a newer request has started.
                Log.e("countlist","fail");
                showLoadError(seq);


            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on OkHttp's background thread before the status check, so error
                // bodies are logged as well.
                final String responceapipinuser = response.body().string();
                Log.e("usercountall",responceapipinuser);

                // Only 2xx replies are parsed. Any other status is treated like a network failure.
                if (response.isSuccessful()) {

                    try {

                        // View updates must run on the main thread, so the parsed values are
                        // applied inside runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    // The staleness check runs on the main thread, where
                                    // requestSeq is also incremented. For example, two quick taps
                                    // on next send requests 2 and 3, and if 2's reply lands after
                                    // 3 was issued it is dropped here.
                                    if (seq != requestSeq) return;
                                    // The reply is expected to be a JSON object holding all nine
                                    // keys as top-level values. getString also converts numeric
                                    // values to text.
                                    JSONObject jsonObject = new JSONObject(responceapipinuser);

                                    // All nine values are read before any view changes. A missing
                                    // key throws here, which leaves the loading state exactly as
                                    // it was.
                                    String Student_Datewisevisitor=jsonObject.getString("Student_Datewisevisitor");
                                    String Student_No_of_session_perday=jsonObject.getString("Student_No_of_session_perday");
                                    String Student_New_visitor=jsonObject.getString("Student_New_visitor");
                                    String Parentsapp_Guest_visitor=jsonObject.getString("Parentsapp_Guest_visitor");
                                    String ActiveStudent_Datewisevisitor=jsonObject.getString("ActiveStudent_Datewisevisitor");
                                    String Notlogin_Student_count=jsonObject.getString("Notlogin_Student_count");
                                    String Teacher_Datewisevisitor=jsonObject.getString("Teacher_Datewisevisitor");
                                    String Teacher_No_of_session_perday=jsonObject.getString("Teacher_No_of_session_perday");
                                    String Teacher_New_visitor=jsonObject.getString("Teacher_New_visitor");

                                    // Labels are shown and animations hidden only once all nine
                                    // values have parsed.
                                    s1.setVisibility(View.VISIBLE);
                                    s2.setVisibility(View.VISIBLE);
                                    s3.setVisibility(View.VISIBLE);
                                    s4.setVisibility(View.VISIBLE);
                                    s5.setVisibility(View.VISIBLE);
                                    s6.setVisibility(View.VISIBLE);
                                    s7.setVisibility(View.VISIBLE);
                                    s8.setVisibility(View.VISIBLE);
                                    s9.setVisibility(View.VISIBLE);
                                    g1.setVisibility(View.GONE);
                                    g2.setVisibility(View.GONE);
                                    g3.setVisibility(View.GONE);
                                    g4.setVisibility(View.GONE);
                                    g5.setVisibility(View.GONE);
                                    g6.setVisibility(View.GONE);
                                    g7.setVisibility(View.GONE);
                                    g8.setVisibility(View.GONE);
                                    g9.setVisibility(View.GONE);

                                    // Each label receives its key's value as text, with no
                                    // formatting.
                                    s1.setText(Student_Datewisevisitor);
                                    s2.setText(Student_No_of_session_perday);
                                    s3.setText(Student_New_visitor);
                                    s4.setText(Parentsapp_Guest_visitor);
                                    s5.setText(ActiveStudent_Datewisevisitor);
                                    s6.setText(Notlogin_Student_count);
                                    s7.setText(Teacher_Datewisevisitor);
                                    s8.setText(Teacher_No_of_session_perday);
                                    s9.setText(Teacher_New_visitor);




                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // A non-2xx status gets the same error handling as a network failure, so the
                    // reply's number decides whether it is still current.
                    showLoadError(seq);
                }
            }
        });
    }

    /**
     * Ends the loading state after a failed request and shows a short toast. It posts to the main
     * thread because OkHttp calls this from a background thread.
     */
    private void showLoadError(final int seq) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failure from a superseded request is ignored, so it cannot clear the
                // animations of the request now in flight.
                if (seq != requestSeq) return;
                // Only the animations are hidden. The count labels stay GONE, so the screen shows
                // neither old nor loading values until the next successful load.
                g1.setVisibility(View.GONE);
                g2.setVisibility(View.GONE);
                g3.setVisibility(View.GONE);
                g4.setVisibility(View.GONE);
                g5.setVisibility(View.GONE);
                g6.setVisibility(View.GONE);
                g7.setVisibility(View.GONE);
                g8.setVisibility(View.GONE);
                g9.setVisibility(View.GONE);
                Toast.makeText(StudentCountAllParamiter.this, "Unable to load counts", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
