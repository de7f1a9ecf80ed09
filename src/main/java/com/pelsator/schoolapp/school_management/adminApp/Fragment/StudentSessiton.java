/*
 * Lists students with their view counts and last view date for a chosen date span, loaded from the
 * school web service, and shows the total number of views. The span comes from a popup menu
 * (today, yesterday, last 7, 15 or 30 days, or custom), from prev/next buttons that step one day,
 * or from two date pickers in custom mode. Each of these handlers rewrites the shared fields
 * APIDate and FromDate in MM/dd/yyyy, updates the dd/MM/yyyy labels and then calls GetStundets.
 * GetStundets sends the request asynchronously, then on the UI thread fills the nested adapter and
 * sums the view counts.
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
import android.widget.Toast;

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

public class StudentSessiton extends Fragment {
    /**
     * Base service URL ending in "?", built in onCreateView from the stored Domain preference;
     * GetStundets appends the whole query string to it.
     */
    String UserDisplay_Student_Todayvisitor = "";
    /**
     * Holds the noofview string of the item currently being summed; its value only matters inside
     * that loop.
     */
    String noofview = "";
    /**
     * Span-choice popup, rebuilt on every tap of tv_otion and dismissed by each option handler
     * after it starts a reload.
     */
    PopupWindow popupWindow;

    RecyclerView rv_exam_list;
    /**
     * Shared by onCreateView, which creates it, and GetStundets, which feeds it new rows.
     */
    AdapterNoticeDescrition adapterNoticeDescrition;

    /**
     * Sum of noofview over the last loaded list; reset to zero before each sum so totals from
     * earlier loads never carry over.
     */
    int Todalview = 0;
    /**
     * tv_from_date shows the end of a custom span (its picker writes FromDate, sent as ToDate) and
     * tv_date_from shows the start (its picker writes APIDate, sent as FromDate).
     */
    TextView tv_date_from, tv_from_date;

    /**
     * Filled from the current date just before each picker opens, so every picker starts on today
     * rather than on the date picked last.
     */
    private int mYear, mMonth, mDay;

    /**
     * End of the requested span in MM/dd/yyyy; despite its name it is sent as the ToDate query
     * parameter.
     */
    String FromDate = "";
    /**
     * Start of the requested span in MM/dd/yyyy, sent as the FromDate query parameter; prev/next
     * shift it by one day.
     */
    String APIDate;
    /**
     * Replaced by a new dialog on every GetStundets call, so show and hide act only on the latest
     * one.
     */
    private ProgressDialog pDialog;
    /**
     * Stored user id preference, sent as userId.
     */
    String id = "";
    TextView tv_otion;
    /**
     * lay_cuatome holds the two custom pickers; lay_prev and lay_next step a single day and are
     * hidden in custom and multi-day modes.
     */
    LinearLayout lay_cuatome,lay_next,lay_prev;
    /**
     * Shows either the single day or "start To end" in dd/MM/yyyy.
     */
    TextView tv_dis_date;
    /**
     * Shows the summed view count; hidden when the list comes back empty or the request fails.
     */
    TextView tv_toatl;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_student_toatl, container, false);
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        // Both preferences fall back to an empty string when unset.
        id = Common.getPreferenceString(getActivity(), "id", "");

        UserDisplay_Student_Todayvisitor = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Student_visitor_Datewise?";
        tv_from_date = v.findViewById(R.id.tv_from_date);
        tv_date_from = (TextView) v.findViewById(R.id.tv_date_from);
        tv_dis_date = (TextView) v.findViewById(R.id.tv_dis_date);
        lay_cuatome = (LinearLayout) v.findViewById(R.id.lay_cuatome);
        // Labels start on today in display format dd/MM/yyyy. The API fields are set to today in
        // MM/dd/yyyy further down, so the first load asks for today only.
        Date Dates = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String strDate = sdf.format(Dates);
        tv_from_date.setText(strDate);
        tv_dis_date.setText(strDate);
        tv_date_from.setText(strDate);
        // End-date picker for custom mode; each pick reloads immediately.
        tv_from_date.setOnClickListener(new View.OnClickListener() {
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

                                // Zero-pads the day: 5 becomes "05", while 12 stays "12".
                                String dayd;
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    dayd = "0" + dayOfMonth;
                                } else {
                                    dayd = "" + dayOfMonth;
                                }

                                // DatePicker months are zero-based, so monthOfYear 0 becomes 1 and
                                // then "01".
                                int months = monthOfYear + 1;
                                String monthOfYears;
                                if (String.valueOf(months).length() == 1) {
                                    monthOfYears = "0" + months;
                                } else {
                                    monthOfYears = "" + months;
                                }
                                // The label uses day-first order, but the stored value is
                                // month-first for the API. For example, day 5 of month 3 shows as
                                // "05/03/…" and is stored as "03/05/…".
                                String Date = dayd + "/" + monthOfYears + "/" + year;
                                tv_from_date.setText(Date);

                                // Writes only the end of the span (sent as ToDate) and reloads at
                                // once; the start keeps whatever the other picker or the menu last
                                // set.
                                FromDate = monthOfYears + "/" + dayd + "/" + year;
                                GetStundets();

                            }

                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // Start-date picker for custom mode; it builds the same strings as the end picker but
        // writes APIDate.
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


                                String dayd;
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    dayd = "0" + dayOfMonth;
                                } else {
                                    dayd = "" + dayOfMonth;
                                }

                                int months = monthOfYear + 1;
                                String monthOfYears;
                                if (String.valueOf(months).length() == 1) {
                                    monthOfYears = "0" + months;
                                } else {
                                    monthOfYears = "" + months;
                                }
                                String Date = dayd + "/" + monthOfYears + "/" + year;
                                tv_date_from.setText(Date);
                                // APIDate is the span start, sent to the service as FromDate.
                                APIDate = monthOfYears + "/" + dayd + "/" + year;
                                GetStundets();

                            }

                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Initial API dates: both ends are today in MM/dd/yyyy, which the GetStundets call further
        // down reads.
        Date Date = new Date();
        SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy");
        String strDates = sdfs.format(Date);
        APIDate = strDates;
        FromDate = strDates;
        tv_toatl = (TextView) v.findViewById(R.id.tv_toatl);

        lay_prev = (LinearLayout) v.findViewById(R.id.lay_prev);
        lay_next = (LinearLayout) v.findViewById(R.id.lay_next);

        // Steps one day back from APIDate and gives both fields the same day, so the request
        // covers a single day. The Today and Yesterday choices make this button visible; the other
        // choices hide it.
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String myDate = APIDate;
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    Date date = sdf.parse(myDate);
                    SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    // Calendar.add rolls the month and year, so day 1 of a month minus one day
                    // gives the last day of the previous month.
                    c.add(Calendar.DATE, -1);
                    APIDate = sdfs.format(c.getTime());
                    FromDate = sdfs.format(c.getTime());
                    // Converts the new MM/dd/yyyy value into dd/MM/yyyy for the label.
                    SimpleDateFormat sdfAmerica = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat sdfIndia = new SimpleDateFormat("dd/MM/yyyy");
                    String text = APIDate;
                    String strDateIndia = null;
                    try {
                        Date dates = sdfAmerica.parse(text);
                        strDateIndia = sdfIndia.format(dates);
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                    tv_dis_date.setText(strDateIndia);
                    // Reload for the new day; reached only when the first parse succeeded, because
                    // a ParseException jumps to the outer catch.
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        // Steps one day forward from APIDate, with the same single-day handling as the back
        // button.
        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String myDate = APIDate;
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    Date date = sdf.parse(myDate);
                    SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    // Adds one day, rolling into the next month or year as needed.
                    c.add(Calendar.DATE, +1);
                    APIDate = sdfs.format(c.getTime());
                    FromDate = sdfs.format(c.getTime());
                    SimpleDateFormat sdfAmerica = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat sdfIndia = new SimpleDateFormat("dd/MM/yyyy");
                    String text = APIDate;
                    String strDateIndia = null;
                    try {
                        Date dates = sdfAmerica.parse(text);
                        strDateIndia = sdfIndia.format(dates);
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                    tv_dis_date.setText(strDateIndia);
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        });
        // Span menu. Each option rebuilds APIDate and FromDate from the current date, so dates
        // chosen earlier are discarded.
        tv_otion = (TextView) v.findViewById(R.id.tv_otion);
        tv_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup layout is inflated anew on every tap.
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.item_day_potion, (ViewGroup) view.findViewById(R.id.popup_element));
                // Width 330 pixels, content height, and focusable so the popup takes input while
                // it is open.
                popupWindow = new PopupWindow(popupView, 330, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                // The x offset aligns the popup's right edge with the anchor's right edge: a
                // 200-pixel wide anchor gives 200 - 330 = -130.
                popupWindow.showAsDropDown(view, view.getWidth() - popupWindow.getWidth(), 0);
                TextView tv_today = popupView.findViewById(R.id.tv_today);
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Today sets both ends to today and switches to single-day mode, with
                        // prev/next shown and the custom pickers hidden.
                        Date dates = new Date();
                        SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy");
                        String strDates = sdfs.format(dates);
                        APIDate = strDates;
                        FromDate = strDates;
                        tv_otion.setText("Today");

                        Date Dates = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String strDate = sdf.format(Dates);
                        tv_from_date.setText(strDate);
                        tv_dis_date.setText(strDate);
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        GetStundets();
                        popupWindow.dismiss();
                    }
                });
                TextView tv_custome = popupView.findViewById(R.id.tv_custome);
                tv_custome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Custom resets both ends to today until the user picks dates. Prev/next
                        // become INVISIBLE, which keeps their space in the layout, unlike the GONE
                        // used by the range choices.
                        Date dates = new Date();
                        SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy");
                        String strDates = sdfs.format(dates);
                        APIDate = strDates;
                        FromDate = strDates;
                        tv_otion.setText("Custome");
                        lay_cuatome.setVisibility(View.VISIBLE);
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);
                        // The summary label becomes a prompt; the picker labels show the span
                        // instead.
                        tv_dis_date.setText("Select Date");
                        // Converts both MM/dd/yyyy fields to dd/MM/yyyy for the picker labels; at
                        // this point both hold today.
                        SimpleDateFormat sdfAmerica = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat sdfIndia = new SimpleDateFormat("dd/MM/yyyy");
                        String textIs = APIDate;
                        String strDateIndia = null;
                        String textFrom = FromDate;
                        String strDateIndiaFrom = null;
                        try {
                            Date date = sdfAmerica.parse(textIs);
                            strDateIndia = sdfIndia.format(date);
                            Date datesFrom = sdfAmerica.parse(textFrom);
                            strDateIndiaFrom = sdfIndia.format(datesFrom);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tv_date_from.setText(strDateIndia);
                        tv_from_date.setText(strDateIndiaFrom);
                        // Loads today's data straight away so the list matches the reset span.
                        GetStundets();
                        popupWindow.dismiss();
                    }
                });
                TextView tv_yesterday = popupView.findViewById(R.id.tv_yesterday);
                tv_yesterday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Yesterday is a single-day mode, so the stepping buttons come back.
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);

                        try {
                            // Formats today and parses it back, which drops the time of day, then
                            // subtracts one day. APIDate and FromDate both end up as yesterday.
                            Date Dates = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                            String strDates = sdf.format(Dates);
                            APIDate = strDates;
                            String myDate = APIDate;
                            SimpleDateFormat sdfm = new SimpleDateFormat("MM/dd/yyyy");
                            Date date = null;
                            date = sdfm.parse(myDate);
                            SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(date);
                            c.add(Calendar.DATE, -1);
                            APIDate = sdfs.format(c.getTime());
                            FromDate = sdfs.format(c.getTime());
                            tv_otion.setText("Yesterday");

                            SimpleDateFormat sdfAmerica = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat sdfIndia = new SimpleDateFormat("dd/MM/yyyy");
                            String text = APIDate;
                            String strDateIndia = null;
                            try {
                                Date dates = sdfAmerica.parse(text);
                                strDateIndia = sdfIndia.format(dates);
                            } catch (ParseException e1) {
                                e1.printStackTrace();
                            }
                            tv_dis_date.setText(strDateIndia);
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                });


                // Multi-day spans hide the stepping buttons, because stepping sets both ends to
                // one day and would collapse the span.
                TextView tv_seven_days = popupView.findViewById(R.id.tv_seven_days);
                tv_seven_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date Dates = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                            String strDates = sdf.format(Dates);
                            APIDate = strDates;
                            String myDate = APIDate;
                            SimpleDateFormat sdfm = new SimpleDateFormat("MM/dd/yyyy");
                            Date date = null;
                            date = sdfm.parse(myDate);
                            SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(date);
                            // Subtracting 6 days gives seven days counting today: if today is the
                            // 15th, the span starts on the 9th.
                            c.add(Calendar.DATE, -6);
                            FromDate = sdfs.format(c.getTime());
                            Log.e("Fromdate", FromDate);
                            tv_otion.setText("Last 7 Days");

                            SimpleDateFormat sdfAmerica = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat sdfIndia = new SimpleDateFormat("dd/MM/yyyy");
                            String textIs = APIDate;
                            String strDateIndia = null;
                            String textFrom = FromDate;
                            String strDateIndiaFrom = null;
                            try {
                                Date date1 = sdfAmerica.parse(textIs);
                                strDateIndia = sdfIndia.format(date1);
                                Date dates = sdfAmerica.parse(textFrom);
                                strDateIndiaFrom = sdfIndia.format(dates);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Summary shows "start To end" in dd/MM/yyyy.
                            tv_dis_date.setText(strDateIndiaFrom + " To " + strDateIndia);
                            // Splits the dd/MM/yyyy strings back into MM/dd/yyyy. The start goes
                            // to APIDate (sent as FromDate) and today goes to FromDate (sent as
                            // ToDate). This relies on both conversions above having produced
                            // strings.
                            String[] ReplaceDate1 = strDateIndiaFrom.split("/");
                            String day1 = ReplaceDate1[0];
                            String month1 = ReplaceDate1[1];
                            String year1 = ReplaceDate1[2];
                            APIDate = month1 + "/" + day1 + "/" + year1;
                            String[] ReplaceDate = strDateIndia.split("/");
                            String day = ReplaceDate[0];
                            String month = ReplaceDate[1];
                            String year = ReplaceDate[2];
                            FromDate = month + "/" + day + "/" + year;
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                });
                TextView lay_15_days = popupView.findViewById(R.id.lay_15_days);
                lay_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date Dates = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                            String strDates = sdf.format(Dates);
                            APIDate = strDates;
                            String myDate = APIDate;
                            SimpleDateFormat sdfm = new SimpleDateFormat("MM/dd/yyyy");
                            Date date = null;
                            date = sdfm.parse(myDate);
                            SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(date);
                            // Subtracting 14 days gives fifteen days including today, for example
                            // from the 15th back to the 1st.
                            c.add(Calendar.DATE, -14);
                            FromDate = sdfs.format(c.getTime());
                            tv_otion.setText("Last 15 Days");

                            SimpleDateFormat sdfAmerica = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat sdfIndia = new SimpleDateFormat("dd/MM/yyyy");
                            String textIs = APIDate;
                            String strDateIndia = null;
                            String textFrom = FromDate;
                            String strDateIndiaFrom = null;
                            try {
                                Date date1 = sdfAmerica.parse(textIs);
                                strDateIndia = sdfIndia.format(date1);
                                Date dates = sdfAmerica.parse(textFrom);
                                strDateIndiaFrom = sdfIndia.format(dates);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Same reshuffle as the 7-day case: APIDate receives the start and
                            // FromDate receives today.
                            tv_dis_date.setText(strDateIndiaFrom + " To " + strDateIndia);
                            String[] ReplaceDate1 = strDateIndiaFrom.split("/");
                            String day1 = ReplaceDate1[0];
                            String month1 = ReplaceDate1[1];
                            String year1 = ReplaceDate1[2];
                            APIDate = month1 + "/" + day1 + "/" + year1;
                            String[] ReplaceDate = strDateIndia.split("/");
                            String day = ReplaceDate[0];
                            String month = ReplaceDate[1];
                            String year = ReplaceDate[2];
                            FromDate = month + "/" + day + "/" + year;
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                });
                TextView tv_30_days = popupView.findViewById(R.id.tv_30_days);
                tv_30_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date Dates = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                            String strDates = sdf.format(Dates);
                            APIDate = strDates;
                            String myDate = APIDate;
                            SimpleDateFormat sdfm = new SimpleDateFormat("MM/dd/yyyy");
                            Date date = null;
                            date = sdfm.parse(myDate);
                            SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(date);
                            // Subtracting 29 days gives thirty days including today. Calendar.add
                            // crosses month boundaries, so starting from the 10th the span reaches
                            // back into the previous month.
                            c.add(Calendar.DATE, -29);
                            FromDate = sdfs.format(c.getTime());
                            tv_otion.setText("Last 30 Days");

                            SimpleDateFormat sdfAmerica = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat sdfIndia = new SimpleDateFormat("dd/MM/yyyy");
                            String textIs = APIDate;
                            String strDateIndia = null;
                            String textFrom = FromDate;
                            String strDateIndiaFrom = null;
                            try {
                                Date date1 = sdfAmerica.parse(textIs);
                                strDateIndia = sdfIndia.format(date1);
                                Date dates = sdfAmerica.parse(textFrom);
                                strDateIndiaFrom = sdfIndia.format(dates);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(strDateIndiaFrom + " To " + strDateIndia);
                            String[] ReplaceDate1 = strDateIndiaFrom.split("/");
                            String day1 = ReplaceDate1[0];
                            String month1 = ReplaceDate1[1];
                            String year1 = ReplaceDate1[2];
                            APIDate = month1 + "/" + day1 + "/" + year1;
                            String[] ReplaceDate = strDateIndia.split("/");
                            String day = ReplaceDate[0];
                            String month = ReplaceDate[1];
                            String year = ReplaceDate[2];
                            FromDate = month + "/" + day + "/" + year;
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                });
            }
        });


        // First load, for today only, using the API dates set above.
        GetStundets();
        rv_exam_list = (RecyclerView) v.findViewById(R.id.rv_exam_list);
        // The adapter starts empty; GetStundets fills it through addAll.
        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
        // A grid with one column lays the rows out as a single vertical list.
        GridLayoutManager layoutManagers = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(layoutManagers);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);
        return v;
    }

    /**
     * Binds GetStudentToatl.DisplayList rows to item_visited_student views. Each addAll replaces
     * the whole list instead of merging into it.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {

        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;

        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Starts empty, so getItemCount returns 0 until the first response arrives.
         */
        private List<GetStudentToatl.DisplayList> PaperList = new ArrayList<>();

        /**
         * Keeps the passed list reference itself and redraws every row. It is called on the UI
         * thread from GetStundets, as RecyclerView adapter updates require.
         */
        public void addAll(List<GetStudentToatl.DisplayList> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visited_student, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.tv_student_name.setText(PaperList.get(position).name);
            holder.tv_rool_no.setText(PaperList.get(position).rollNo);
            holder.tv_sectin.setText(PaperList.get(position).sectionName);
            // Appending "" turns the value into a String before it is shown.
            holder.tv_no_off_view.setText(PaperList.get(position).noofview + "");
            holder.tv_school.setText(PaperList.get(position).lastviewdate);
            // Builds one combined line; for example stdName 5, div A and GR 123 give "STD: 5-A  GR
            // No:123".
            holder.tv_std.setText("STD: " + PaperList.get(position).stdName + "-" + PaperList.get(position).div + "  GR No:" + PaperList.get(position).stdGRNo);
            // A non-empty imageUrl is loaded with Picasso, which shows the staff placeholder until
            // the image arrives. NO_CACHE skips the memory-cache lookup, so the image is fetched
            // again on every bind.
            if (!PaperList.get(position).imageUrl.equals("")) {
                Picasso.with(activity).load(PaperList.get(position).imageUrl)
                        .placeholder(R.drawable.nopicstaff)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder.profile_image);
            } else {
                // Cancels any load still pending for this recycled holder, so an earlier row's
                // image cannot land on it later, then shows the placeholder.
                Picasso.with(activity).cancelRequest(holder.profile_image);
                holder.profile_image.setImageResource(R.drawable.nopicstaff);
            }

        }

        AlertDialog abstudent;

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        Animation animFadein;
        AsyncProgressDialog ad;
        String Deleteid = "";
        String responceapi = "";
        String Status = "";
        String Name = "";
        String Des = "";


        /**
         * Looks up the row's views once per holder, so binding does not repeat findViewById.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_student_name, tv_rool_no, tv_sectin, tv_std, tv_school, tv_no_off_view;
            ImageView profile_image;

            public MyViewHolder(View view) {
                super(view);
                tv_student_name = view.findViewById(R.id.tv_student_name);
                tv_std = view.findViewById(R.id.tv_std);
                tv_rool_no = view.findViewById(R.id.tv_rool_no);
                tv_sectin = view.findViewById(R.id.tv_sectin);
                tv_school = view.findViewById(R.id.tv_school);
                tv_no_off_view = view.findViewById(R.id.tv_no_off_view);
                profile_image = view.findViewById(R.id.profile_image);
            }
        }


    }

    /**
     * Fetches visitor rows for the span from APIDate to FromDate, then updates the list and the
     * total. It returns right after enqueuing the request; results are applied later on the UI
     * thread.
     */
    public void GetStundets() {

        // A new client is built for each request.
        OkHttpClient client = new OkHttpClient();
        JSONObject mainObject = new JSONObject();
        try {
            // Shows a cancelable wait dialog for this request; the callbacks hide it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            mainObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query's FromDate carries APIDate and its ToDate carries the FromDate field. The
        // stored id is sent as userId and the device's ANDROID_ID as deviceId.
        Request request = new Request.Builder().url(UserDisplay_Student_Todayvisitor +
                "FromDate=" + APIDate + "&ToDate=" + FromDate + "&Sortbydate=0&excol1=&excol2=&excol3=&userId=" + id + "&deviceId=" + Settings.Secure.getString(getActivity().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID)
        ).get().build();
        // enqueue runs the callbacks on an OkHttp background thread, so all view changes below are
        // posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Todayvisitor", "fail");
                hidepDialog();
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_toatl.setVisibility(View.GONE);
                            rv_exam_list.setVisibility(View.GONE);
                            Toast.makeText(activity, "Unable to load data", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                // The body can be read only once, so the string is kept for both the JSON check
                // and the Gson parse.
                final String responceapi = response.body().string();
                Log.e("StudentClick", responceapi);
                Log.e("FromDate=", APIDate + "To" + FromDate);
                // The dialog is hidden for every response; a non-success status then leaves the
                // screen unchanged.
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString on an array returns its JSON text, so an empty
                                    // result reads as "[]". A missing key throws a JSONException,
                                    // which is only logged.
                                    String DisplayList = jsonObject.getString("DisplayList");
                                    // An empty result hides the list and the total; the adapter
                                    // keeps its previous rows while hidden.
                                    if (DisplayList.equals("[]")) {
                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);
                                    } else {

                                        // Gson parses the same body into GetStudentToatl, whose
                                        // displayList feeds the adapter.
                                        Gson gson = new Gson();
                                        GetStudentToatl getWeekBirthDay;
                                        getWeekBirthDay = gson.fromJson(responceapi, new TypeToken<GetStudentToatl>() {
                                        }.getType());
                                        adapterNoticeDescrition.addAll(getWeekBirthDay.displayList);
                                        rv_exam_list.setVisibility(View.VISIBLE);

                                        // The total is summed from the raw JSON array, separately
                                        // from the Gson objects.
                                        JSONArray jsonArray = jsonObject.optJSONArray("DisplayList");
                                        Log.e("jsonArray", jsonArray + "");
                                        // Reset before summing. For example, noofview values "3"
                                        // and "5" give 8 and the label "No of View: 8". Each
                                        // noofview must be an integer string for parseInt.
                                        Todalview = 0;
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject items = jsonArray.getJSONObject(i);
                                            noofview = items.optString("noofview");
                                            Todalview = Integer.parseInt(noofview) + Todalview;

                                        }
                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("No of View: " + Todalview);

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
     * Shows the current dialog unless it is already visible.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses the dialog from the latest GetStundets call only if it is showing, so hiding twice
     * does nothing extra.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
