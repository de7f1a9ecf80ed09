/*
 * Shows students with their view counts for a chosen day or date range, fetched from the school's
 * web service, plus the summed count. Prev/next arrows, a popup of presets and, in custom mode,
 * two date pickers each write the shared fields APIDate and FromDate as MM/dd/yyyy, update the
 * dd/MM/yyyy labels and call GetStundets. GetStundets sends APIDate as the FromDate parameter and
 * FromDate as ToDate, numbers each call, and on the UI thread either fills the inner adapter and
 * total or hides the list. Results of calls superseded by a newer one are dropped by comparing
 * that number with requestSeq.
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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on helpers inherited through BaseActivity, such as getActivity, bindToolbar and showBack;
 * the inner adapter also casts its Activity back to BaseActivity to reach setFontTypeface.
 */
public class StudSesions extends BaseActivity {

    /**
     * Single-column list of the adapter's rows; it is assigned only after the first GetStundets
     * call in onCreate.
     */
    RecyclerView rv_exam_list;
    AdapterNoticeDescrition adapterNoticeDescrition;
    TextView tv_from_date, tv_date_from, tv_dis_date, tv_otion, tv_toatl;
    /**
     * Scratch values overwritten with today's date each time a picker opens, so both pickers
     * always start on today rather than on the last chosen date; mMonth is zero-based, as
     * Calendar.MONTH returns it.
     */
    private int mYear, mMonth, mDay;
    /**
     * The URL base is built once in onCreate and ends in '?'; APIDate is the start of the range,
     * sent as the FromDate query parameter in MM/dd/yyyy; noofview only holds the current row's
     * raw count while the total is summed.
     */
    String UserDisplay_Student_Todayvisitor = "", APIDate, noofview = "";
    /**
     * Sum of noofview over every row of the latest non-empty response; it is reset to zero before
     * each sum, so totals never carry over between fetches.
     */
    int Todalview = 0;
    /**
     * Incremented on every GetStundets call; a callback may change the UI only while its captured
     * number still equals this field, so after several quick taps only the last call's result or
     * error is shown.
     */
    private int requestSeq = 0;
    /**
     * Created on the first GetStundets call and reused after that; showpDialog and hidepDialog
     * assume it is non-null, so neither may be called before that first fetch.
     */
    private ProgressDialog pDialog;
    /**
     * Preset menu, rebuilt on every tv_otion tap; each preset handler dismisses it after starting
     * the fetch.
     */
    PopupWindow popupWindow;

    LinearLayout lay_prev, lay_next, lay_cuatome;
    /**
     * FromDate is the end of the range, sent as the ToDate query parameter in MM/dd/yyyy, and
     * equals APIDate for single-day queries; id is the stored user id, sent as userId.
     */
    String FromDate = "", id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stud_sesions);
        bindToolbar();
        setTitle("Students Session");
        showEmptyOnly();
        showBack();

        String domain = Common.getPreferenceString(getActivity(), "Domain", "");
        id = Common.getPreferenceString(getActivity(), "id", "");

        // GetStundets appends its query parameters to this string by plain concatenation, which is
        // why it must end with '?'.
        UserDisplay_Student_Todayvisitor = "http://" + domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Student_visitor_Datewise?";

        tv_from_date = (TextView) findViewById(R.id.tv_from_date);
        tv_date_from = (TextView) findViewById(R.id.tv_date_from);
        tv_dis_date = (TextView) findViewById(R.id.tv_dis_date);
        lay_cuatome = (LinearLayout) findViewById(R.id.lay_cuatome);

        // Labels show dd/MM/yyyy while the request fields use MM/dd/yyyy, set further down;
        // Locale.US keeps the digits and separators fixed whatever the device locale is.
        Date date = new Date();
        String strDateFormat1 = "dd/MM/yyyy";

// Create format object
        SimpleDateFormat _24HourSDF1 = new SimpleDateFormat(strDateFormat1, Locale.US);
        String _24HourTime1 = _24HourSDF1.format(date);
        tv_from_date.setText(_24HourTime1);
        tv_dis_date.setText(_24HourTime1);
        tv_date_from.setText(_24HourTime1);

        // This picker writes FromDate, which GetStundets sends as the ToDate parameter, so tapping
        // tv_from_date changes the value sent as ToDate while APIDate stays as it was.
        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR); // current year
                mMonth = c.get(Calendar.MONTH); // current month
                mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                // Zero-pads day and month to two digits: dayOfMonth 5 becomes
                                // "05", and monthOfYear, which arrives zero-based, turns from 0
                                // into 1 and then "01", so the stored string matches the
                                // MM/dd/yyyy pattern the arrow handlers parse.
                                String dayy = "" + dayOfMonth;

                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    dayy = "0" + dayOfMonth;
                                }

                                monthOfYear = monthOfYear + 1;

                                String monthh = "" + monthOfYear;

                                if (String.valueOf(monthOfYear).length() == 1) {
                                    monthh = "0" + monthOfYear;
                                }
                                // The label takes dd/MM/yyyy and the field takes MM/dd/yyyy; the
                                // fetch starts at once with the other bound unchanged.
                                tv_from_date.setText(dayy + "/" + monthh + "/" + year);
                                FromDate = monthh + "/" + dayy + "/" + year;
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // This picker writes APIDate, which is sent as the FromDate parameter; the padding and
        // ordering work as in the tv_from_date picker above.
        tv_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR); // current year
                mMonth = c.get(Calendar.MONTH); // current month
                mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                String dayy = "" + dayOfMonth;

                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    dayy = "0" + dayOfMonth;
                                }

                                monthOfYear = monthOfYear + 1;

                                String monthh = "" + monthOfYear;

                                if (String.valueOf(monthOfYear).length() == 1) {
                                    monthh = "0" + monthOfYear;
                                }
                                tv_date_from.setText(dayy + "/" + monthh + "/" + year);
                                APIDate = monthh + "/" + dayy + "/" + year;
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Starting state: both bounds are today in MM/dd/yyyy, so the first fetch in onCreate asks
        // for a single day.
        Date date1 = new Date();
        String strDateFormat11 = "MM/dd/yyyy";

// Create format object
        SimpleDateFormat _24HourSDF11 = new SimpleDateFormat(strDateFormat11, Locale.US);
        String _24HourTime11 = _24HourSDF11.format(date1);
        APIDate = _24HourTime11;
        FromDate = _24HourTime11;
        tv_toatl = (TextView) findViewById(R.id.tv_toatl);


        lay_prev = (LinearLayout) findViewById(R.id.lay_prev);
        lay_next = (LinearLayout) findViewById(R.id.lay_next);

        // Steps one day back from APIDate and sets both bounds to that day, so the query is always
        // a single day; Calendar.add carries across month and year borders, turning the first of a
        // month into the last day of the month before.
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // APIDate must be in MM/dd/yyyy here; a ParseException skips the whole step,
                    // including the fetch.
                    Date date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(APIDate);
                    String strDateFormat = "MM/dd/yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat, Locale.US);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    APIDate = sdf.format(calendar.getTime());
                    FromDate = sdf.format(calendar.getTime());

                    // The new APIDate is parsed again only to reformat it as dd/MM/yyyy for
                    // tv_dis_date.
                    String strDateFormate = "MM/dd/yyyy";
                    SimpleDateFormat sdfd = new SimpleDateFormat(strDateFormate, Locale.US);
                    String strDateFormat1 = "dd/MM/yyyy";
                    SimpleDateFormat sdf1 = new SimpleDateFormat(strDateFormat1, Locale.US);
                    String ss1 = null;
                    try {
                        ss1 = sdf1.format(sdfd.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_dis_date.setText(ss1);

                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        });
        // Mirrors lay_prev with +1 day; nothing caps it at today, so it can step into future days.
        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Date date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(APIDate);
                    String strDateFormat = "MM/dd/yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat, Locale.US);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    APIDate = sdf.format(calendar.getTime());
                    FromDate = sdf.format(calendar.getTime());
                    String strDateFormate = "MM/dd/yyyy";
                    SimpleDateFormat sdfd = new SimpleDateFormat(strDateFormate, Locale.US);
                    String strDateFormat1 = "dd/MM/yyyy";
                    SimpleDateFormat sdf1 = new SimpleDateFormat(strDateFormat1, Locale.US);
                    String ss1 = null;
                    try {
                        ss1 = sdf1.format(sdfd.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_dis_date.setText(ss1);

                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        tv_otion = (TextView) findViewById(R.id.tv_otion);
        // Builds the preset menu on each tap; 330 is its width in pixels, and the x offset lines
        // its right edge up with the anchor's: an anchor 400 px wide gives an offset of 70.
        tv_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getActivity()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.item_day_potion,
                        (ViewGroup) v.findViewById(R.id.popup_element));

                popupWindow = new PopupWindow(
                        popupView, 330,
                        LinearLayout.LayoutParams.WRAP_CONTENT, true);
                popupWindow.showAsDropDown(v, v.getWidth() - popupWindow.getWidth(), 0);

                TextView tv_today = (TextView) popupView.findViewById(R.id.tv_today);
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Today: both bounds become today, the arrows come back and the custom
                        // pickers are hidden; tv_date_from keeps its old text.
                        Date date = new Date();
                        String strDateFormat = "MM/dd/yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat, Locale.US);


                        APIDate = sdf.format(date);
                        FromDate = sdf.format(date);
                        tv_otion.setText("Today");

                        Date date1 = new Date();
                        String strDateFormat1 = "dd/MM/yyyy";

                        SimpleDateFormat _24HourSDF1 = new SimpleDateFormat(strDateFormat1, Locale.US);
                        String _24HourTime1 = _24HourSDF1.format(date1);
                        tv_from_date.setText(_24HourTime1);
                        tv_dis_date.setText(_24HourTime1);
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
                    public void onClick(View v) {
                        // Custom: resets both bounds to today, shows the two pickers and fetches
                        // today's data at once; the arrows become INVISIBLE, keeping their space,
                        // whereas the range presets use GONE, and tv_dis_date shows a prompt
                        // instead of a date.
                        Date date = new Date();
                        String strDateFormat = "MM/dd/yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat, Locale.US);

                        APIDate = sdf.format(date);
                        FromDate = sdf.format(date);
                        tv_otion.setText("Custome");
                        lay_cuatome.setVisibility(View.VISIBLE);

                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);
                        tv_dis_date.setText("Select Date");
                        String strDateFormate = "MM/dd/yyyy";
                        SimpleDateFormat sdfd = new SimpleDateFormat(strDateFormate, Locale.US);
                        String strDateFormat1 = "dd/MM/yyyy";
                        SimpleDateFormat sdf1 = new SimpleDateFormat(strDateFormat1, Locale.US);
                        String date_from = null;
                        String from_date = null;
                        try {
                            date_from = sdf1.format(sdfd.parse(APIDate));
                            from_date = sdf1.format(sdfd.parse(FromDate));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tv_date_from.setText(date_from);
                        tv_from_date.setText(from_date);
                        GetStundets();
                        popupWindow.dismiss();
                    }
                });
                TextView tv_yesterday = (TextView) popupView.findViewById(R.id.tv_yesterday);
                tv_yesterday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);

                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        try {

                            // Yesterday: today is formatted and parsed back, which drops the time
                            // of day to midnight, then moved back one day; both bounds take that
                            // day and the arrows stay visible to step on from it.
                            Date date = new Date();
                            String strDateFormat = "MM/dd/yyyy";
                            SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat, Locale.US);

                            APIDate = sdf.format(date);
                            Date dates = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(APIDate);
                            String strDateFormatd = "MM/dd/yyyy";
                            SimpleDateFormat sdfe = new SimpleDateFormat(strDateFormatd, Locale.US);
                            Calendar calendare = Calendar.getInstance();
                            calendare.setTime(dates);
                            calendare.add(Calendar.DAY_OF_MONTH, -1);
                            APIDate = sdfe.format(calendare.getTime());
                            FromDate = sdfe.format(calendare.getTime());
                            tv_otion.setText("Yesterday");

                            String strDateFormate = "MM/dd/yyyy";
                            SimpleDateFormat sdfd = new SimpleDateFormat(strDateFormate, Locale.US);
                            String strDateFormat1 = "dd/MM/yyyy";
                            SimpleDateFormat sdf1 = new SimpleDateFormat(strDateFormat1, Locale.US);
                            String ss1 = null;
                            try {
                                ss1 = sdf1.format(sdfd.parse(APIDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(ss1);

                            GetStundets();
                            popupWindow.dismiss();

                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }

                    }
                });
                TextView tv_seven_days = (TextView) popupView.findViewById(R.id.tv_seven_days);
                tv_seven_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);

                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);

                        try {

                            // Last 7 days: the range counts both ends, so today plus the six days
                            // before it is seven days, hence -6.
                            Date date = new Date();
                            String strDateFormat = "MM/dd/yyyy";
                            SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat, Locale.US);

                            APIDate = sdf.format(date);
                            Date dates = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(APIDate);
                            String strDateFormatd = "MM/dd/yyyy";
                            SimpleDateFormat sdfe = new SimpleDateFormat(strDateFormatd, Locale.US);
                            Calendar calendare = Calendar.getInstance();
                            calendare.setTime(dates);
                            calendare.add(Calendar.DAY_OF_MONTH, -6);
                            FromDate = sdfe.format(calendare.getTime());
                            Log.e("Fromdate", FromDate);

                            tv_otion.setText("Last 7 Days");

                            String strDateFormate = "MM/dd/yyyy";
                            SimpleDateFormat sdfd = new SimpleDateFormat(strDateFormate, Locale.US);
                            String strDateFormat1 = "dd/MM/yyyy";
                            SimpleDateFormat sdf1 = new SimpleDateFormat(strDateFormat1, Locale.US);
                            String date_from = null;
                            String from_date = null;
                            try {
                                date_from = sdf1.format(sdfd.parse(APIDate));
                                from_date = sdf1.format(sdfd.parse(FromDate));

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // The label shows the start, then " To ", then the end, both in
                            // dd/MM/yyyy.
                            tv_dis_date.setText(from_date + " To " + date_from);

                            // Splitting dd/MM/yyyy gives [dd, MM, yyyy], rejoined as MM/dd/yyyy:
                            // APIDate, which was today, becomes the start (today minus 6) and
                            // FromDate becomes today, so the earlier day goes out as the FromDate
                            // parameter.
                            String s[] = from_date.split("/");
                            String a = s[0];
                            String b = s[1];
                            String c = s[2];

                            APIDate = b + "/" + a + "/" + c;

                            String s1[] = date_from.split("/");
                            String a1 = s1[0];
                            String b1 = s1[1];
                            String c1 = s1[2];

                            FromDate = b1 + "/" + a1 + "/" + c1;

                            GetStundets();

                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Last 15 days: same steps as the 7-day preset, with -14 so that the range holds
                // 15 days counting today.
                TextView lay_15_days = (TextView) popupView.findViewById(R.id.lay_15_days);
                lay_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);

                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);

                        try {
                            Date date = new Date();
                            String strDateFormat = "MM/dd/yyyy";
                            SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat, Locale.US);

                            APIDate = sdf.format(date);
                            Date dates = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(APIDate);
                            String strDateFormatd = "MM/dd/yyyy";
                            SimpleDateFormat sdfe = new SimpleDateFormat(strDateFormatd, Locale.US);
                            Calendar calendare = Calendar.getInstance();
                            calendare.setTime(dates);
                            calendare.add(Calendar.DAY_OF_MONTH, -14);
                            FromDate = sdfe.format(calendare.getTime());

                            tv_otion.setText("Last 15 Days");
                            String strDateFormate = "MM/dd/yyyy";
                            SimpleDateFormat sdfd = new SimpleDateFormat(strDateFormate, Locale.US);
                            String strDateFormat1 = "dd/MM/yyyy";
                            SimpleDateFormat sdf1 = new SimpleDateFormat(strDateFormat1, Locale.US);
                            String date_from = null;
                            String from_date = null;
                            try {
                                date_from = sdf1.format(sdfd.parse(APIDate));
                                from_date = sdf1.format(sdfd.parse(FromDate));

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(from_date + " To " + date_from);

                            // Same swap as the 7-day preset: APIDate ends up as the start of the
                            // range and FromDate as today.
                            String s[] = from_date.split("/");
                            String a = s[0];
                            String b = s[1];
                            String c = s[2];

                            APIDate = b + "/" + a + "/" + c;

                            String s1[] = date_from.split("/");
                            String a1 = s1[0];
                            String b1 = s1[1];
                            String c1 = s1[2];

                            FromDate = b1 + "/" + a1 + "/" + c1;

                            GetStundets();

                            popupWindow.dismiss();

                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }

                    }
                });
                // Last 30 days: same steps again, with -29 for 30 days counting today.
                TextView tv_30_days = (TextView) popupView.findViewById(R.id.tv_30_days);
                tv_30_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);

                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);

                        try {

                            Date date = new Date();
                            String strDateFormat = "MM/dd/yyyy";
                            SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat, Locale.US);

                            APIDate = sdf.format(date);
                            Date dates = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(APIDate);
                            String strDateFormatd = "MM/dd/yyyy";
                            SimpleDateFormat sdfe = new SimpleDateFormat(strDateFormatd, Locale.US);
                            Calendar calendare = Calendar.getInstance();
                            calendare.setTime(dates);
                            calendare.add(Calendar.DAY_OF_MONTH, -29);
                            FromDate = sdfe.format(calendare.getTime());

                            tv_otion.setText("Last 30 Days");

                            String strDateFormate = "MM/dd/yyyy";
                            SimpleDateFormat sdfd = new SimpleDateFormat(strDateFormate, Locale.US);
                            String strDateFormat1 = "dd/MM/yyyy";
                            SimpleDateFormat sdf1 = new SimpleDateFormat(strDateFormat1, Locale.US);
                            String date_from = null;
                            String from_date = null;
                            try {
                                date_from = sdf1.format(sdfd.parse(APIDate));
                                from_date = sdf1.format(sdfd.parse(FromDate));

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(from_date + " To " + date_from);

                            // Same swap as the other range presets, putting the start in APIDate
                            // and today in FromDate.
                            String s[] = from_date.split("/");
                            String a = s[0];
                            String b = s[1];
                            String c = s[2];

                            APIDate = b + "/" + a + "/" + c;

                            String s1[] = date_from.split("/");
                            String a1 = s1[0];
                            String b1 = s1[1];
                            String c1 = s1[2];

                            FromDate = b1 + "/" + a1 + "/" + c1;
                            GetStundets();

                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // The first fetch runs before the list and adapter below are assigned; its results arrive
        // in a runnable posted to the main thread, which cannot run until onCreate returns, so
        // both exist by then.
        GetStundets();


        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
        // A span count of 1 gives a plain vertical list, one student per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(gridLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);
    }

    /**
     * Requests the rows for the current APIDate–FromDate range and shows them; callers must set
     * both fields in MM/dd/yyyy first, since their values are read when the URL is built.
     */
    public void GetStundets() {
        OkHttpClient client1 = new OkHttpClient();
        // The value is captured per call so each callback can later tell whether a newer fetch has
        // started since.
        final int seq = ++requestSeq;

        JSONObject json = new JSONObject();
        try {
            // The dialog is cancelable, but nothing here links cancelling it to the HTTP call, so
            // a dismissed dialog still lets the response update the list.
            if (pDialog == null)
                pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ANDROID_ID goes out as deviceId along with userId; both dates are appended as-is, and
        // Sortbydate and the excol fields are sent with fixed values.
        String android_id = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Request requestr = new Request.Builder().url(UserDisplay_Student_Todayvisitor + "FromDate=" + APIDate + "&ToDate=" + FromDate + "&Sortbydate=0&excol1=&excol2=&excol3=&userId=" + id + "&deviceId=" + android_id).get().build();
        // enqueue runs these callbacks on an OkHttp background thread, which is why every UI
        // change below is posted with runOnUiThread.
        client1.newCall(requestr).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Todayvisitor", "fail");
                showLoadError(seq);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full as a string before the status check; OkHttp lets
                // string() be called only once per response.
                final String responceapi = response.body().string();
                Log.e("StudentClick", responceapi);
                Log.e("FromDate=", APIDate + "To" + FromDate);

                hidepDialog();
                if (response.isSuccessful()) {


                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Drops the result if a newer GetStundets call has started since
                                // this one was sent.
                                if (seq != requestSeq) {
                                    return;
                                }

                                try {
                                    JSONObject jsonob = new JSONObject(responceapi);

                                    // getString on an array value returns its JSON text, so an
                                    // empty list compares equal to "[]"; a missing DisplayList key
                                    // throws JSONException and is shown as a load error.
                                    String activityMessage = jsonob.getString("DisplayList");
                                    if (activityMessage.equals("[]")) {
                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);


                                    } else {

                                        // Gson maps the whole response to GetStudentToatl, and its
                                        // displayList replaces the adapter's rows.
                                        GetStudentToatl noticeMessage = new Gson().fromJson(responceapi, new TypeToken<GetStudentToatl>() {
                                        }.getType());
                                        adapterNoticeDescrition.addAll(noticeMessage.displayList);
                                        rv_exam_list.setVisibility(View.VISIBLE);
                                        JSONArray jsonArray = jsonob.optJSONArray("DisplayList");
                                        Log.e("jsonArray", "" + jsonArray);
                                        // Sums each row's noofview string: rows with "3" and "4"
                                        // give 7, shown as "No of View: 7".
                                        Todalview = 0;
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            noofview = jsonObject.optString("noofview");

                                            Todalview = Integer.parseInt(noofview) + Todalview;
                                        }
                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("No of View: " + Todalview);

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showLoadError(seq);
                                }
                            }
                        });

                    } catch (Exception ex) {
                        // The catch only covers posting the runnable; exceptions inside its run
                        // method happen later on the main thread and are handled there.
                        ex.printStackTrace();
                        hidepDialog();
                    }
                } else {
                    // A non-2xx status is treated the same as a network failure.
                    showLoadError(seq);
                }
            }
        });


    }

    /**
     * The isShowing guard stops a second show when fetches overlap; pDialog must already exist.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    /**
     * Dismisses only when shown, so calling it repeatedly for one fetch is harmless; pDialog must
     * already exist.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Posts to the main thread because its callers run on OkHttp's thread; a stale error is
     * ignored, otherwise it hides the dialog, list and total and shows a short toast.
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
     * Binds GetStudentToatl.DisplayList rows to item_visited_student views, one student per row.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {
        /**
         * Starts empty, so the list has zero rows until the first addAll.
         */
        private List<GetStudentToatl.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;
        String Deleteid = "", responceapi = "", Status = "", Name = "", Des = "";
        Animation animFadein;
        AsyncProgressDialog ad;
        AlertDialog abstudent;

        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the list reference rather than appending, so each fetch fully replaces the
         * rows; the adapter keeps the caller's list itself.
         */
        public void addAll(List<GetStudentToatl.DisplayList> PaperList1) {

            this.PaperList = PaperList1;
            notifyDataSetChanged();
        }

        @Override
        public AdapterNoticeDescrition.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_visited_student, parent, false);

            return new AdapterNoticeDescrition.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final AdapterNoticeDescrition.MyViewHolder holder, final int position) {

            // The font preference is copied into Constants.fontt before the name is styled; the
            // cast requires the adapter's activity to be a BaseActivity, or it throws
            // ClassCastException.
            holder.tv_student_name.setText(PaperList.get(position).name);
            Constants.fontt = Common.getPreferenceString(activity, "font", "");
            ((BaseActivity) activity).setFontTypeface(activity, PaperList.get(position).fontName, holder.tv_student_name);

            holder.tv_rool_no.setText(PaperList.get(position).rollNo);
            holder.tv_sectin.setText(PaperList.get(position).sectionName);
            // Adding "" makes the text a String whatever type the field has.
            holder.tv_no_off_view.setText(PaperList.get(position).noofview + "");
            holder.tv_school.setText(PaperList.get(position).lastviewdate);
            holder.tv_std.setText("STD: " + PaperList.get(position).stdName + "-" + PaperList.get(position).div + "  " + "GR No:" + PaperList.get(position).stdGRNo);

            String imageurl = PaperList.get(position).imageUrl;
            // An empty URL is turned into null because Picasso rejects an empty path, while a null
            // URL just shows the placeholder image.
            if (imageurl != null && imageurl.isEmpty()) imageurl = null;
            // NO_CACHE skips Picasso's memory cache, so a photo changed under the same URL is
            // loaded again instead of reused.
            Picasso.with(activity).load(imageurl).placeholder(R.drawable.nopicstaff).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.profile_image);

        }

        @Override
        public int getItemCount() {

            // Row count follows the list last passed to addAll.
            return PaperList.size();

        }



        /**
         * Caches the row's views once per inflated item so onBindViewHolder does no lookups while
         * binding.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_student_name,tv_rool_no,tv_sectin,tv_no_off_view,tv_school,tv_std;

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
}
