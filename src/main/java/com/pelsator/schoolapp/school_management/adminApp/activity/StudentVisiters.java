/*
 * Shows the students who visited on a chosen day or date range, fetched as JSON from the school's
 * web service and listed in a RecyclerView with a total count. The activity keeps two MM/dd/yyyy
 * strings, APIDate and FromDate, and every date control rewrites them before calling GetStundets.
 * That method sends APIDate as the FromDate query parameter and FromDate as ToDate. The controls
 * are previous/next day arrows, a popup of preset choices (today, yesterday, last 7, 15 or 30
 * days, custom) and two date pickers that appear only in custom mode. Each request carries a
 * sequence number so that only the newest response or error reaches the screen, and the nested
 * adapter draws the parsed rows.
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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetStudentToatl;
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
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for the toolbar helpers and getActivity(), and its adapter casts the host
 * back to BaseActivity to apply fonts.
 */
public class StudentVisiters extends BaseActivity {

    RecyclerView rv_exam_list;
    /**
     * Incremented by each GetStundets call. The callbacks compare their captured value with it, so
     * a slow earlier response cannot overwrite the result of a later date choice. In this code it
     * is read and written only on the UI thread.
     */
    private int requestSeq = 0;
    /**
     * Created by the first GetStundets call and reused afterwards. showpDialog and hidepDialog
     * assume it is non-null, so they must not run before that first call.
     */
    private ProgressDialog pDialog;
    /**
     * Base URL ending in "?", built in onCreate from the saved Domain preference. GetStundets
     * appends the query parameters to it.
     */
    String UserDisplay_Student_Todayvisitor = "";
    AdapterNoticeDescrition adapterNoticeDescrition;
    /**
     * tv_dis_date shows the current day or range. tv_from_date and tv_date_from label the two
     * custom pickers, which set FromDate and APIDate respectively.
     */
    TextView tv_from_date,tv_dis_date,tv_date_from;
    /**
     * Filled with today's date on every picker click, so each DatePickerDialog opens on today
     * rather than on the last chosen date. mMonth is 0-based, as Calendar returns it.
     */
    private int mYear, mMonth, mDay;
    /**
     * Both fields use MM/dd/yyyy for the URL. APIDate is sent as FromDate and FromDate as ToDate.
     * For single-day modes they hold the same day, and for the preset ranges APIDate holds the
     * earlier day.
     */
    String APIDate,FromDate="";
    /**
     * Container for the two custom date pickers. It is visible only after the Custom option is
     * chosen.
     */
    LinearLayout lay_cuatome;
    TextView tv_toatl;
    TextView tv_otion;
    /**
     * Previous/next day arrows. They are shown for single-day modes, hidden for multi-day ranges
     * and made invisible in custom mode.
     */
    LinearLayout lay_prev,lay_next;
    /**
     * Kept as a field so the option handlers created inside the popup can dismiss it.
     */
    PopupWindow popupWindow;
    /**
     * User id read from preferences and sent as userId with every request.
     */
    String id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_visiters);
        bindToolbar();
        setTitle("Visitors(Students)");
        showEmptyOnly();
        showBack();
        // Domain is read only once, here, so a change to that preference takes effect only when
        // the activity is created again.
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        id= Common.getPreferenceString(getActivity(), "id", "");
        UserDisplay_Student_Todayvisitor = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Student_visitor_UpdateDatewise?";

        tv_from_date=(TextView)findViewById(R.id.tv_from_date);
        tv_date_from=(TextView)findViewById(R.id.tv_date_from);
        tv_dis_date=(TextView)findViewById(R.id.tv_dis_date);
        lay_cuatome=(LinearLayout)findViewById(R.id.lay_cuatome);
        // All three labels start on today in dd/MM/yyyy, the display format. The API strings set
        // further down use MM/dd/yyyy instead.
        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String formattedDate = df.format(c);
        tv_from_date.setText(formattedDate);
        tv_dis_date.setText(formattedDate);
        tv_date_from.setText(formattedDate);
        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int Month, int day) {
                                // Zero-pads the day so both formats always have two-digit fields;
                                // for example, day 5 becomes "05".
                                String day1 = "";
                                if (String.valueOf(day).length() == 1) {
                                    day1 = "0" + day;
                                } else {
                                    day1 = day + "";
                                }


                                // DatePicker months are 0-based, so index 2 (March) becomes 3 and
                                // is then padded to "03".
                                Month = Month + 1;
                                String month = "";
                                if (String.valueOf(Month).length() == 1) {
                                    month = "0" + Month;
                                } else {
                                    month = Month + "";
                                }
                                // The label gets dd/MM/yyyy while the field gets MM/dd/yyyy.
                                // Picking day 5 of March shows "05/03/" plus the year and sends
                                // "03/05/" plus the year.
                                String date = (day1) + "/" + (month) + "/" + year;

                                tv_from_date.setText(date);
                                String achi = (month) + "/" + (day1) + "/" + year;
                                // This picker writes FromDate, which the request sends as the
                                // ToDate parameter, and then refetches at once.
                                FromDate=achi;
                                GetStundets();
                            }

                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });
        tv_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int Month, int day) {
                                String day1 = "";
                                if (String.valueOf(day).length() == 1) {
                                    day1 = "0" + day;
                                } else {
                                    day1 = day + "";
                                }


                                Month = Month + 1;
                                String month = "";
                                if (String.valueOf(Month).length() == 1) {
                                    month = "0" + Month;
                                } else {
                                    month = Month + "";
                                }
                                String date = (day1) + "/" + (month) + "/" + year;

                                tv_date_from.setText(date);
                                String achi = (month) + "/" + (day1) + "/" + year;
                                // This picker writes APIDate, which is sent as the FromDate
                                // parameter. The other end of the range keeps whatever the other
                                // picker last set.
                                APIDate=achi;
                                GetStundets();

                            }

                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });


        // The initial API values are today in MM/dd/yyyy, so the first GetStundets call loads
        // today's visitors.
        Date c1 = new Date();
        SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        APIDate = df1.format(c1);
        FromDate = df1.format(c1);


        tv_toatl=(TextView)findViewById(R.id.tv_toatl);
        lay_prev=(LinearLayout)findViewById(R.id.lay_prev);
        lay_next=(LinearLayout)findViewById(R.id.lay_next);
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    // Steps back one day from APIDate. Calendar.add rolls across month and year
                    // ends, so the 1st of March becomes the last day of February.
                    Date oldDate = sdf.parse(APIDate);
                    SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

                    Calendar c = Calendar.getInstance();
                    c.setTime(oldDate);
                    c.add(Calendar.DATE, -1);
                    String d = sdf1.format(c.getTime());
                    // Both fields get the same day, so the request covers exactly that one day.
                    APIDate = d;
                    FromDate = d;
                    // Parses the new MM/dd/yyyy string again to show it as dd/MM/yyyy on
                    // tv_dis_date. If parsing fails, reg_date stays null.
                    SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    SimpleDateFormat sdf3 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    String reg_date = null;

                    try {
                        Date mDate = sdf2.parse(APIDate);
                        reg_date = sdf3.format(mDate);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    tv_dis_date.setText(reg_date);
                    // Refetches for the new day. The popup label in tv_otion is left as it was.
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
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    Date oldDate = sdf.parse(APIDate);
                    SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

                    Calendar c = Calendar.getInstance();
                    c.setTime(oldDate);
                    // Works like the previous-day arrow but moves one day forward. Nothing limits
                    // the date to today, so future days can be requested.
                    c.add(Calendar.DATE, 1);
                    String d = sdf1.format(c.getTime());
                    APIDate = d;
                    FromDate = d;
                    SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    SimpleDateFormat sdf3 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    String reg_date = null;

                    try {
                        Date mDate = sdf2.parse(APIDate);
                        reg_date = sdf3.format(mDate);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    tv_dis_date.setText(reg_date);
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        tv_otion=(TextView)findViewById(R.id.tv_otion);
        // Opens the popup of preset choices under this label. Each option sets the API dates,
        // updates the labels and layout, refetches and then closes the popup.
        tv_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getActivity()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.item_day_potion,
                        (ViewGroup) v.findViewById(R.id.popup_element));

                // The popup has a fixed width of 330 pixels. The x offset of anchor width minus
                // popup width lines up the popup's right edge with the label's right edge.
                popupWindow = new PopupWindow(popupView,
                        330, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.showAsDropDown(v, v.getWidth() - popupWindow.getWidth(), 0);
                TextView tv_today=(TextView)popupView.findViewById(R.id.tv_today);
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Today makes both API dates today and resets tv_from_date and the display
                        // label. tv_date_from keeps its previous text.
                        Date c = new Date();
                        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        String formattedDate = df.format(c);
                        APIDate=formattedDate;
                        FromDate=formattedDate;
                        tv_otion.setText("Today");
                        Date c1 = new Date();
                        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        String formattedDate1 = df1.format(c1);
                        tv_from_date.setText(formattedDate1);
                        tv_dis_date.setText(formattedDate1);
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        GetStundets();
                        popupWindow.dismiss();
                    }
                });
                TextView tv_yesterday=(TextView)popupView.findViewById(R.id.tv_yesterday);
                tv_yesterday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        // Yesterday is computed by formatting today, parsing it back and
                        // subtracting one day, which leaves a single-day query.
                        try {
                            Date c1 = new Date();
                            SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            APIDate = df1.format(c1);
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            Date oldDate = sdf.parse(APIDate);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

                            Calendar c = Calendar.getInstance();
                            c.setTime(oldDate);
                            c.add(Calendar.DATE, -1);
                            String d = sdf1.format(c.getTime());
                            APIDate = d;
                            FromDate = d;
                            tv_otion.setText("Yesterday");
                            SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            SimpleDateFormat sdf3 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            String reg_date = null;


                            try {
                                Date mDate = sdf2.parse(APIDate);
                                reg_date = sdf3.format(mDate);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(reg_date);
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
                TextView tv_seven_days=(TextView)popupView.findViewById(R.id.tv_seven_days);
                tv_seven_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ranges hide the arrows, because the arrows would set both dates to a
                        // single day and lose the range.
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date c1 = new Date();
                            SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            APIDate = df1.format(c1);
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            Date oldDate = sdf.parse(APIDate);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

                            Calendar c = Calendar.getInstance();
                            c.setTime(oldDate);
                            // Subtracting 6 days gives a 7-day window that includes today: with
                            // today the 10th, the window starts on the 4th.
                            c.add(Calendar.DATE, -6);
                            String d = sdf1.format(c.getTime());
                            FromDate = d;
                            Log.e("Fromdate",FromDate);
                            tv_otion.setText("Last 7 Days");
                            SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            SimpleDateFormat sdf3 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            String reg_date = null;
                            String reg_date1 = null;

                            // Converts both ends to dd/MM/yyyy for the range label. reg_date holds
                            // today and reg_date1 holds the start of the range.
                            try {
                                Date mDate = sdf2.parse(APIDate);
                                reg_date = sdf3.format(mDate);
                                Date mDate1 = sdf2.parse(FromDate);
                                reg_date1 = sdf3.format(mDate1);



                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(reg_date1 + " To " + reg_date);
                            // The splits turn the dd/MM strings back into MM/dd/yyyy and place
                            // each end. APIDate gets the earlier day and FromDate gets today, so
                            // with today the 10th the URL sends FromDate as the 4th and ToDate as
                            // the 10th.
                            String dateArr [] = reg_date1.split("/");
                            String day = dateArr[0];
                            String month = dateArr[1];
                            String year = dateArr[2];

                            APIDate=month+"/"+day+"/"+year;

                            String dateArr1 [] = reg_date.split("/");
                            String day1= dateArr1[0];
                            String month1= dateArr1[1];
                            String year1 = dateArr1[2];
                            FromDate = month1 + "/" + day1 + "/" + year1;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
                TextView lay_15_days=(TextView)popupView.findViewById(R.id.lay_15_days);
                lay_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date c1 = new Date();
                            SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            APIDate = df1.format(c1);
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            Date oldDate = sdf.parse(APIDate);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

                            Calendar c = Calendar.getInstance();
                            c.setTime(oldDate);
                            // Subtracting 14 days gives 15 days counting today; with today the
                            // 20th, the range starts on the 6th.
                            c.add(Calendar.DATE, -14);
                            String d = sdf1.format(c.getTime());
                            FromDate = d;
                            tv_otion.setText("Last 15 Days");
                            SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            SimpleDateFormat sdf3 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            String reg_date = null;
                            String reg_date1 = null;
                            try {
                                Date mDate = sdf2.parse(APIDate);
                                reg_date = sdf3.format(mDate);
                                Date mDate1 = sdf2.parse(FromDate);
                                reg_date1 = sdf3.format(mDate1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(reg_date1 + " To " + reg_date);


                            // Same reversal as for the 7-day option: APIDate becomes the start of
                            // the range and FromDate becomes today, both in MM/dd/yyyy.
                            String dateArr [] = reg_date1.split("/");
                            String day = dateArr[0];
                            String month = dateArr[1];
                            String year = dateArr[2];

                            APIDate=month+"/"+day+"/"+year;

                            String dateArr1 [] = reg_date.split("/");
                            String day1= dateArr1[0];
                            String month1= dateArr1[1];
                            String year1 = dateArr1[2];
                            FromDate = month1 + "/" +day1  + "/" + year1;



                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
                TextView tv_30_days=(TextView)popupView.findViewById(R.id.tv_30_days);
                tv_30_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date c1 = new Date();
                            SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            APIDate = df1.format(c1);
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            Date oldDate = sdf.parse(APIDate);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

                            Calendar c = Calendar.getInstance();
                            c.setTime(oldDate);
                            // Subtracting 29 days gives 30 days counting today. Calendar.add
                            // handles months of different lengths.
                            c.add(Calendar.DATE, -29);
                            String d = sdf1.format(c.getTime());
                            FromDate = d;
                            tv_otion.setText("Last 30 Days");
                            SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            SimpleDateFormat sdf3 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            String reg_date = null;
                            String reg_date1 = null;

                            try {
                                Date mDate = sdf2.parse(APIDate);
                                reg_date = sdf3.format(mDate);
                                Date mDate1 = sdf2.parse(FromDate);
                                reg_date1 = sdf3.format(mDate1);


                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(reg_date1 + " To " + reg_date);

                            // Same reversal as the other ranges, so the request runs from 29 days
                            // ago up to today.
                            String dateArr [] = reg_date1.split("/");
                            String day = dateArr[0];
                            String month = dateArr[1];
                            String year = dateArr[2];

                            APIDate=month+"/"+day+"/"+year;

                            String dateArr1 [] = reg_date.split("/");
                            String day1= dateArr1[0];
                            String month1= dateArr1[1];
                            String year1 = dateArr1[2];
                            FromDate = month1 + "/" +day1  + "/" + year1;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
                TextView tv_custome=(TextView)popupView.findViewById(R.id.tv_custome);
                tv_custome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Custom resets both API dates to today and shows the picker row. The
                        // arrows are set to INVISIBLE rather than GONE, so they keep their space
                        // in the layout. Today's data loads until the user picks dates.
                        Date c1 = new Date();
                        SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        String formattedDate1 = df1.format(c1);
                        APIDate = formattedDate1;
                        FromDate = formattedDate1;
                        tv_otion.setText("Custome");
                        lay_cuatome.setVisibility(View.VISIBLE);
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);
                        tv_dis_date.setText("Select Date");
                        SimpleDateFormat sdf3 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        SimpleDateFormat sdf4 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        String reg_date = null;
                        String reg_date1 = null;
                        try {
                            Date mDate = sdf3.parse(APIDate);
                            reg_date = sdf4.format(mDate);
                            Date mDate1 = sdf3.parse(FromDate);
                            reg_date1 = sdf4.format(mDate1);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // tv_date_from (the APIDate picker) and tv_from_date (the FromDate picker)
                        // both show today, converted to dd/MM/yyyy.
                        tv_date_from.setText(reg_date);
                        tv_from_date.setText(reg_date1);
                        GetStundets();
                        popupWindow.dismiss();
                    }
                });
            }
        });



        // The call is asynchronous and its result is posted back to the UI thread. That posted
        // work runs only after onCreate returns, so rv_exam_list and the adapter are assigned
        // before the callback uses them.
        GetStundets();
        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new StudentVisiters.AdapterNoticeDescrition(getActivity());
        // A grid with a single column, so it lays out like a vertical list.
        RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(mLayoutManager1);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);
    }
    /**
     * Builds a GET URL from the current APIDate, FromDate, user id and the device's ANDROID_ID. It
     * then shows the progress dialog and enqueues the call, which runs on OkHttp's background
     * thread. A new OkHttpClient is created for each call. The sequence number captured here lets
     * both callbacks ignore their result once a newer call has started.
     */
    public void GetStundets() {
        final OkHttpClient client = new OkHttpClient();
        final int seq = ++requestSeq;
        JSONObject jsonObject = new JSONObject();
        try {
            if (pDialog == null)
                pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            jsonObject.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The date strings are concatenated into the query as they are, slashes included.
        // Sortbydate=1 and the empty excol parameters are the same on every call.
        final Request request = new Request.Builder()
                .url(UserDisplay_Student_Todayvisitor + "FromDate=" + APIDate + "&ToDate=" + FromDate + "&Sortbydate=1&excol1=&excol2=&excol3=&userId=" +id+"&deviceId="+Settings.Secure.getString(getActivity().getContentResolver(),Settings.Secure.ANDROID_ID)).get()

                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                Log.e("Todayvisitor", "fail");
                showLoadError(seq);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on OkHttp's thread before the status is checked. It is read
                // only once, because an OkHttp response body can be consumed a single time.
                final String responceapi = response.body().string();
                Log.e("StudentClick", responceapi);
                Log.e("FromDate=", APIDate + "To" + FromDate);
                // The dialog is hidden for every response, including stale ones, before the
                // sequence check below.
                hidepDialog();

                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Drops this response if the user changed dates after the request
                                // was sent.
                                if (seq != requestSeq) {
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // An empty DisplayList hides the total and the list. The
                                    // adapter keeps its previous rows, which stay hidden until a
                                    // later response makes the list visible again.
                                    if(jsonObject.getString("DisplayList").equals("[]")){
                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);

                                    }else{
                                        // Gson maps the whole body onto GetStudentToatl, and its
                                        // displayList replaces the adapter's rows.
                                        GetStudentToatl event = new Gson().fromJson(responceapi, new TypeToken<GetStudentToatl>() {
                                        }.getType());

                                        adapterNoticeDescrition.addAll(event.displayList);
                                        rv_exam_list.setVisibility(View.VISIBLE);
                                        // The loop counts the DisplayList entries, so x equals
                                        // jsonArray.length(): three visitors give "Total: 3".
                                        int x=0;
                                        JSONArray jsonArray = jsonObject.optJSONArray("DisplayList");
                                        Log.e("jsonArray",jsonArray+"");
                                        for(int i = 0 ;i<jsonArray.length();i++){
                                            x=x+1;
                                        }
                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("Total: "+x);
                                    }
                                } catch (JSONException e) {
                                    // A body that is not a JSON object, or one without
                                    // DisplayList, ends here and shows the error toast for this
                                    // request.
                                    e.printStackTrace();
                                    showLoadError(seq);
                                }

                            }
                        });
                    } catch (final Exception e) {
                        e.printStackTrace();
                        hidepDialog();
                    }
                } else {
                    // Non-2xx status codes show the error for this request.
                    showLoadError(seq);
                }
            }
        });
    }
    public void showpDialog() {
        // The check means a second request started while the dialog is open simply leaves it
        // showing.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Runs on the UI thread and does nothing if a newer request has begun, so a late failure
     * cannot hide the list or dialog belonging to the current request. Otherwise it hides the
     * dialog, the total and the list, and shows a toast.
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
     * Binds one row per visitor. addAll replaces the rows as a whole rather than appending to
     * them.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {
        private Activity activity;
        private LayoutInflater layoutInflater;
        /**
         * Starts empty, so getItemCount returns 0 before the first response arrives.
         */
        private List<GetStudentToatl.DisplayList> PaperList = new ArrayList<>();
        AsyncProgressDialog ad;
        Animation animFadein;
        private String product_id;
        String Deleteid = "";
        String responceapi = "", Status = "", Name = "", Des = "";
        AlertDialog abstudent;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_student_name, tv_std, tv_rool_no,tv_sectin,tv_school;
            ImageView profile_image;


            public MyViewHolder(View view) {
                super(view);
                tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
                tv_std = (TextView) view.findViewById(R.id.tv_std);
                tv_rool_no = (TextView) view.findViewById(R.id.tv_rool_no);
                tv_sectin= (TextView) view.findViewById(R.id.tv_sectin);
                tv_school = (TextView) view.findViewById(R.id.tv_school);
                profile_image = (ImageView) view.findViewById(R.id.profile_image);

            }
        }

        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetStudentToatl.DisplayList> lst) {
            // Keeps the caller's list reference instead of making a copy, then redraws every row.
            PaperList = lst;
            notifyDataSetChanged();

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_visited_student, parent, false);


            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.tv_student_name.setText(PaperList.get(position).name);
            // Refreshes the shared Constants.fontt from preferences on every bind, then applies
            // the row's own fontName to the name. The cast requires the adapter's activity to be a
            // BaseActivity, which holds for StudentVisiters.
            Constants.fontt = Common.getPreferenceString(activity, "font", "");
            ((BaseActivity) activity).setFontTypeface(activity, PaperList.get(position).fontName, holder.tv_student_name);
            holder.tv_rool_no.setText(PaperList.get(position).rollNo);
            holder.tv_sectin.setText(PaperList.get(position).sectionName);
            // tv_school shows the row's lastviewdate value.
            holder.tv_school.setText(PaperList.get(position).lastviewdate);
            // For example, stdName "5", div "A" and stdGRNo "123" give "STD: 5-A  GR No:123".
            String studentDetails = "STD: " + PaperList.get(position).stdName + "-" + PaperList.get(position).div + "  GR No:" + PaperList.get(position).stdGRNo;
            holder.tv_std.setText(studentDetails);

            // MemoryPolicy.NO_CACHE skips Picasso's memory cache, so each bind loads the photo
            // again. nopicstaff is shown while the photo loads.
            Picasso
                    .with(activity).load(PaperList.get(position).imageUrl)
                    .placeholder(R.drawable.nopicstaff).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(holder.profile_image);


        }

        @Override
        public int getItemCount() {
            // Size of the last list passed to addAll.
            return PaperList.size();
        }
    }
}
