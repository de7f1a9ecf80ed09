/*
 * Shows the students recorded as visitors for a chosen day or date range, fetched from a school
 * web service and listed in a RecyclerView with a running total. onCreateView wires the date
 * controls, and every date change updates the shared APIDate and FromDate strings and then calls
 * GetStundets. GetStundets sends those two strings as the FromDate and ToDate query parameters.
 * Its OkHttp callback posts results to the UI thread, where the inner AdapterNoticeDescrition
 * receives the parsed rows. The currentCall field lets only the most recently started request
 * touch the views.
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
import java.lang.reflect.Type;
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

public class StudentToatl extends Fragment {

    RecyclerView rv_exam_list;
    /**
     * Base endpoint for the visitor query; it ends in "?" because GetStundets appends the query
     * string directly to it.
     */
    String UserDisplay_Student_Todayvisitor = "";
    /**
     * Month-first (MM/dd/yyyy) date sent as the ToDate parameter; in single-day modes it equals
     * APIDate, in range modes it holds the range end.
     */
    String FromDate = "";
    /**
     * User id read from preferences and sent as the userId parameter on every request.
     */
    String id = "";

    AdapterNoticeDescrition adapterNoticeDescrition;
    private ProgressDialog pDialog;

    TextView  tv_from_date , tv_date_from , tv_dis_date , tv_toatl ;
    LinearLayout lay_cuatome , lay_prev , lay_next  ;
    /**
     * Seed values for the date pickers; each picker tap resets them to the current date, so a
     * picker always opens on today rather than on the last choice.
     */
    private int mDay, mMonth, mYear;

    TextView tv_otion ;

    /**
     * The option popup currently shown; its item handlers dismiss it through this field once their
     * date state is set.
     */
    PopupWindow popupWindow;

    /**
     * Month-first (MM/dd/yyyy) date sent as the FromDate parameter; it is the single day shown, or
     * the range start after a multi-day option runs.
     */
    String APIDate;

    /**
     * Handle of the latest request started by GetStundets; callbacks compare their own call
     * against it and drop results from any older request.
     */
    private Call currentCall;


    /**
     * Builds the view, fills every date label with today's date, attaches the picker,
     * previous/next and option listeners, and starts the first fetch. The request parameters must
     * be set before the fetch call near the end, because GetStundets reads APIDate and FromDate at
     * once when it builds the URL.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_student_toatl, container, false);
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        id = Common.getPreferenceString(getActivity(), "id", "");
        UserDisplay_Student_Todayvisitor = "http://"+ Domain +"/webservice/WebServiceAndroid.asmx/UserDisplay_Student_visitor_UpdateDatewise?";

        tv_from_date = (TextView) v.findViewById(R.id.tv_from_date);
        tv_date_from = (TextView) v.findViewById(R.id.tv_date_from);
        tv_dis_date = (TextView) v.findViewById(R.id.tv_dis_date);

        lay_cuatome = (LinearLayout) v.findViewById(R.id.lay_cuatome);

        // Labels use day-first dd/MM/yyyy while the request uses month-first, so both formats are
        // produced from the same current Date.
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String strDate = dateFormat.format(date);
        tv_from_date.setText(strDate);
        tv_dis_date.setText(strDate);
        tv_date_from.setText(strDate);

        // First custom-range picker: the chosen day is shown day-first in tv_from_date and stored
        // month-first in FromDate, which the request sends as ToDate.
        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                String mFromMonth = "";
                                String mFromDate = "";
                                // Pads single-digit days so the text matches the two-digit format
                                // the other code parses, e.g. day 5 becomes "05" and day 12 stays
                                // "12".
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    mFromDate = "0" + dayOfMonth;
                                } else {
                                    mFromDate = "" + dayOfMonth;
                                }
                                // DatePicker months are zero-based, so one is added before
                                // padding; month index 0 becomes "01" and index 11 becomes "12".
                                if (String.valueOf(monthOfYear + 1).length() == 1) {
                                    mFromMonth = "0" + (monthOfYear + 1);
                                } else {
                                    mFromMonth = "" + (monthOfYear + 1);
                                }
                                tv_from_date.setText(mFromDate
                                        + "/"
                                        + (mFromMonth) + "/" + year);

                                // Month-first order is needed here because prev/next and the range
                                // handlers parse this field with the MM/dd/yyyy pattern.
                                FromDate = mFromMonth + "/" + mFromDate + "/" + year;
                                GetStundets();

                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });

        // Second custom-range picker: same padding steps as above, but the result goes to
        // tv_date_from and to APIDate, which the request sends as FromDate.
        tv_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                String mFromMonth = "";
                                String mFromDate = "";
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    mFromDate = "0" + dayOfMonth;
                                } else {
                                    mFromDate = "" + dayOfMonth;
                                }
                                if (String.valueOf(monthOfYear + 1).length() == 1) {
                                    mFromMonth = "0" + (monthOfYear + 1);
                                } else {
                                    mFromMonth = "" + (monthOfYear + 1);
                                }
                                tv_date_from.setText(mFromDate
                                        + "/"
                                        + (mFromMonth) + "/" + year);

                                APIDate = mFromMonth + "/" + mFromDate + "/" + year;
                                GetStundets();

                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });

        // Both request dates start as today in month-first form, so the initial fetch covers a
        // single day.
        Date datelist = new Date();
        SimpleDateFormat dateFormatlist = new SimpleDateFormat("MM/dd/yyyy");
        APIDate = dateFormatlist.format(datelist);
        FromDate = dateFormatlist.format(datelist);

        tv_toatl = (TextView) v.findViewById(R.id.tv_toatl);
        lay_prev = (LinearLayout) v.findViewById(R.id.lay_prev);
        lay_next = (LinearLayout) v.findViewById(R.id.lay_next);

        // Steps the single-day view back one day. The new day comes from parsing APIDate, so it
        // follows the last requested day rather than the label text.
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Calendar.add rolls across month and year boundaries, so stepping back from
                    // the first of a month lands on the last day of the previous month.
                    Date date2 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar c = Calendar.getInstance();
                    c.setTime(date2);
                    c.add(Calendar.DATE, -1);
                    String output = dateFormat.format(c.getTime());
                    APIDate = output;
                    // Both fields get the same day, so the request's FromDate and ToDate are equal
                    // and one day is queried.
                    FromDate = dateFormat.format(c.getTime());

                    // Re-parses the month-first APIDate and writes it day-first for the label; if
                    // parsing failed, the label would be set to null.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String formattedDate = null;
                    try {
                        formattedDate = outputFormat.format(inputFormat.parse(APIDate));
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
        // Steps the single-day view forward one day; it mirrors the previous-day handler with +1
        // instead of -1.
        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Date date2 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar c = Calendar.getInstance();
                    c.setTime(date2);
                    c.add(Calendar.DATE, 1);
                    String output = dateFormat.format(c.getTime());
                    APIDate = output;
                    FromDate = dateFormat.format(c.getTime());


                    SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String formattedDate = null;
                    try {
                        formattedDate = outputFormat.format(inputFormat.parse(APIDate));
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

        // Option label that opens the period menu (today, custom, yesterday, 7, 15 or 30 days).
        tv_otion = (TextView) v.findViewById(R.id.tv_otion);

        tv_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Inflates the menu layout anew on every tap, so each popup gets fresh item views
                // and fresh listeners.
                final View popupView = inflater.inflate(R.layout.item_day_potion, (ViewGroup) v.findViewById(R.id.popup_element));

                // create the popup window
                int width = 330;
                int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                // Fixed width of 330 pixels with content height; the final true makes the popup
                // focusable.
                popupWindow = new PopupWindow(popupView, width, height, true);

                // The x offset equals anchor width minus popup width, which lines up the popup's
                // right edge with the option label's right edge.
                popupWindow.showAsDropDown(v, v.getWidth() - popupWindow.getWidth(), 0);

                TextView tv_today = (TextView) popupView.findViewById(R.id.tv_today);

                TextView tv_custome = (TextView) popupView.findViewById(R.id.tv_custome);

                TextView tv_yesterday = (TextView) popupView.findViewById(R.id.tv_yesterday);

                TextView tv_seven_days = (TextView) popupView.findViewById(R.id.tv_seven_days);

                TextView lay_15_days = (TextView) popupView.findViewById(R.id.lay_15_days);
                TextView tv_30_days = (TextView) popupView.findViewById(R.id.tv_30_days);


                // Today option: both request dates become today, the prev/next arrows return and
                // the custom pickers are hidden before refetching.
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Date date2 = new Date();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                        String output = dateFormat.format(date2);
                        APIDate = output;
                        FromDate = dateFormat.format(date2);

                        tv_otion.setText("Today");
                        Date date1 = new Date();
                        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
                        String strDate = dateFormat1.format(date1);
                        tv_from_date.setText(strDate);
                        tv_dis_date.setText(strDate);

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);

                        GetStundets();

                        popupWindow.dismiss();
                    }
                });

                // Custom option: starts both ends of the range at today and shows both pickers;
                // later picker choices change one end each and refetch.
                tv_custome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Date date2 = new Date();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                        String output = dateFormat.format(date2);
                        APIDate = output;
                        FromDate = dateFormat.format(date2);

                        tv_otion.setText("Custome");

                        lay_cuatome.setVisibility(View.VISIBLE);
                        // INVISIBLE keeps the arrows' space in the layout, unlike the GONE used by
                        // the range options, so the row does not shift.
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);
                        tv_dis_date.setText("Select Date");

                        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

                        String dis_From_Date = null;
                        String dis_To_Date = null;
                        try {
                            // Both display strings come from the same day here; if parsing failed
                            // they stay null and the picker labels would be set to null.
                            dis_To_Date = outputFormat.format(inputFormat.parse(APIDate));
                            dis_From_Date = outputFormat.format(inputFormat.parse(FromDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        tv_date_from.setText(dis_To_Date);

                        tv_from_date.setText(dis_From_Date);

                        GetStundets();

                        popupWindow.dismiss();
                    }
                });

                // Yesterday option: restores the single-day controls, then sets both request dates
                // to one day before today.
                tv_yesterday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);

                        try {
                            Date date2 = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            String output = dateFormat.format(date2);
                            APIDate = output;

                            // Formatting today and parsing it back yields a Date at midnight, so
                            // only the calendar day is carried into the subtraction.
                            Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(date); // Now use today date.
                            c.add(Calendar.DATE, -1);
                            String output1 = dateFormat1.format(c.getTime());
                            APIDate = output1;
                            FromDate = dateFormat1.format(c.getTime());

                            tv_otion.setText("Yesterday");

                            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                            String formattedDate = null;
                            try {
                                formattedDate = outputFormat.format(inputFormat.parse(APIDate));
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


                // Last-7-days option: hides the single-day arrows and custom pickers, because
                // prev/next only step a single day and make no sense for a range.
                tv_seven_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);

                        try {
                            Date date2 = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            String output = dateFormat.format(date2);
                            APIDate = output;

                            Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(date); // Now use today date.
                            // Subtracting 6 rather than 7 keeps the range inclusive of today:
                            // today plus six earlier days is seven days in all.
                            c.add(Calendar.DATE, -6);
                            FromDate = dateFormat1.format(c.getTime());

                            // Logs the computed range start for debugging.
                            Log.e("Fromdate", FromDate);

                            tv_otion.setText("Last 7 Days");

                            String dis_From_Date = null;
                            String dis_To_Date = null;

                            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");


                            try {
                                dis_To_Date = outputFormat.format(inputFormat.parse(APIDate));
                                dis_From_Date = outputFormat.format(inputFormat.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // The label reads start then end, both day-first, e.g. "dd/MM/yyyy To
                            // dd/MM/yyyy".
                            tv_dis_date.setText(dis_From_Date + " To " + dis_To_Date);

                            // APIDate becomes the range start and FromDate the range end
                            String[] separatedf = dis_From_Date.split("/");

                            // Splitting a day-first string on "/" yields day, month and year at
                            // indices 0, 1 and 2, which are then rejoined as month/day/year for
                            // the request.
                            String fromdd = separatedf[0];
                            String frommm = separatedf[1];
                            String fromyyyy = separatedf[2];

                            APIDate = frommm + "/" + fromdd + "/" + fromyyyy;

                            String[] separatedd = dis_To_Date.split("/");

                            String todd = separatedd[0];
                            String tommm = separatedd[1];
                            String toyyyy = separatedd[2];

                            FromDate = tommm + "/" + todd + "/" + toyyyy;

                            // Fetch runs only after the swap above, so the request's FromDate
                            // parameter is the earlier day and ToDate the later one.
                            GetStundets();

                            popupWindow.dismiss();

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Last-15-days option: same steps as the 7-day option, with a different offset and
                // label.
                lay_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);

                        try {
                            Date date2 = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            String output = dateFormat.format(date2);
                            APIDate = output;

                            Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(date); // Now use today date.
                            // Subtracting 14 gives 15 days including today.
                            c.add(Calendar.DATE, -14);
                            FromDate = dateFormat1.format(c.getTime());

                            tv_otion.setText("Last 15 Days");


                            String dis_From_Date = null;
                            String dis_To_Date = null;

                            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

                            try {
                                dis_To_Date = outputFormat.format(inputFormat.parse(APIDate));
                                dis_From_Date = outputFormat.format(inputFormat.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(dis_From_Date + " To " + dis_To_Date);

                            // Rejoins the day-first display strings as month-first values, placing
                            // the range start in APIDate and the end in FromDate.
                            String[] separatedf = dis_From_Date.split("/");

                            String fromdd = separatedf[0];
                            String frommm = separatedf[1];
                            String fromyyyy = separatedf[2];

                            APIDate = frommm + "/" + fromdd + "/" + fromyyyy;

                            String[] separatedd = dis_To_Date.split("/");

                            String todd = separatedd[0];
                            String tommm = separatedd[1];
                            String toyyyy = separatedd[2];

                            FromDate = tommm + "/" + todd + "/" + toyyyy;

                            GetStundets();

                            popupWindow.dismiss();

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Last-30-days option: same steps as the other range options with a 29-day offset.
                tv_30_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);

                        try {
                            Date date2 = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            String output = dateFormat.format(date2);
                            APIDate = output;

                            Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(date); // Now use today date.
                            // Subtracting 29 gives 30 days including today.
                            c.add(Calendar.DATE, -29);
                            FromDate = dateFormat1.format(c.getTime());

                            tv_otion.setText("Last 30 Days");

                            String dis_From_Date = null;
                            String dis_To_Date = null;

                            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

                            try {
                                dis_To_Date = outputFormat.format(inputFormat.parse(APIDate));
                                dis_From_Date = outputFormat.format(inputFormat.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(dis_From_Date + " To " + dis_To_Date);

                            String[] separatedf = dis_From_Date.split("/");

                            String fromdd = separatedf[0];
                            String frommm = separatedf[1];
                            String fromyyyy = separatedf[2];

                            // As in the other range handlers, the start goes to APIDate and,
                            // below, the end to FromDate, so the request is sent earliest day
                            // first.
                            APIDate = frommm + "/" + fromdd + "/" + fromyyyy;

                            String[] separatedd = dis_To_Date.split("/");

                            String todd = separatedd[0];
                            String tommm = separatedd[1];
                            String toyyyy = separatedd[2];

                            FromDate = tommm + "/" + todd + "/" + toyyyy;

                            GetStundets();

                            popupWindow.dismiss();

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });


            }
        });

        // Called before the adapter exists; this works because the response handler is posted to
        // the UI thread and so runs after onCreateView has returned and the list below is set up.
        GetStundets();

        rv_exam_list = (RecyclerView) v.findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
        // A one-column grid lays the rows out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(layoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);

        return v;
    }

    /**
     * Binds the visitor rows to item_visited_student views; its list is replaced whole by addAll
     * after each successful fetch.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {

        /**
         * Rows currently shown; it starts empty, so the list shows nothing until the first
         * successful fetch.
         */
        private List<GetStudentToatl.DisplayList> PaperList = new ArrayList<>();

        private LayoutInflater layoutInflater;
        private Activity activity;
        AlertDialog abstudent;
        private String product_id;
        Animation animFadein;
        AsyncProgressDialog ad;

        String Deleteid = "";


        String responceapi = "";

        String Status = "";
        String Name = "";
        String Des = "";

        /**
         * Keeps the activity for Picasso requests in onBindViewHolder.
         */
        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Stores the caller's list itself rather than a copy and redraws every row, so later
         * changes to that list show up after the next notify.
         */
        public void addAll(List<GetStudentToatl.DisplayList> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        /**
         * Inflates one row without attaching it to the parent, because RecyclerView attaches rows
         * itself.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_visited_student, parent, false);
            MyViewHolder orderHistoryHolder = new MyViewHolder(v);
            return orderHistoryHolder;
        }

        /**
         * Fills one row from the item at position: name, roll number, section, the last-view date
         * in tv_school, the class line, and the photo.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {


            holder.tv_student_name.setText(PaperList.get(position).name);
            holder.tv_rool_no.setText(PaperList.get(position).rollNo);
            holder.tv_sectin.setText(PaperList.get(position).sectionName);
            holder.tv_school.setText(PaperList.get(position).lastviewdate);
            // Class line format is "STD: <std>-<div>  GR No:<GR number>", e.g. std 5 and div A
            // give "STD: 5-A  GR No:..." followed by the number.
            holder.tv_std.setText("STD: "+PaperList.get(position).stdName + "-" + PaperList.get(position).div+"  GR No:"+PaperList.get(position).stdGRNo);

            // A non-empty URL loads the photo with the placeholder shown meanwhile; NO_CACHE skips
            // Picasso's memory cache, so the image is fetched again on each bind.
            if (!PaperList.get(position).imageUrl.equals("")) {

                Picasso.with(activity)
                        .load(PaperList.get(position).imageUrl).placeholder(R.drawable.nopicstaff)
                        .memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.profile_image);
            } else {
                // A recycled row may still have a load pending from its previous item; cancelling
                // it stops that image from replacing the placeholder set on the next line.
                Picasso.with(activity).cancelRequest(holder.profile_image);
                holder.profile_image.setImageResource(R.drawable.nopicstaff);
            }

        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        /**
         * Caches the row's view lookups so binding does not call findViewById on every scroll.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {


            TextView tv_student_name, tv_std, tv_rool_no, tv_sectin, tv_school;
            ImageView profile_image;
            public MyViewHolder(View itemView) {
                super(itemView);


                tv_student_name = (TextView) itemView.findViewById(R.id.tv_student_name);
                tv_std = (TextView) itemView.findViewById(R.id.tv_std);
                tv_rool_no = (TextView) itemView.findViewById(R.id.tv_rool_no);
                tv_sectin = (TextView) itemView.findViewById(R.id.tv_sectin);
                tv_school = (TextView) itemView.findViewById(R.id.tv_school);
                profile_image = (ImageView) itemView.findViewById(R.id.profile_image);
            }
        }
    }

    /**
     * Guarded so a dialog that is already showing is not shown again; pDialog must have been
     * created by GetStundets first.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Only dismisses when the dialog is showing, so calling it twice for the same dialog is
     * harmless.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Fetches visitors for the range in APIDate and FromDate and refreshes the list and total.
     * Each call replaces pDialog and currentCall, so the latest call owns both the spinner and the
     * right to update the views.
     */
    public void GetStundets() {

        // A new client is built per call; nothing is shared between requests.
        OkHttpClient client = new OkHttpClient();

        JSONObject requestparameters = new JSONObject();

        try {
            // A new dialog is created on each call, and pDialog then points to it, so hidepDialog
            // acts only on the most recent one.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);

            showpDialog();

            requestparameters.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // GET query: APIDate goes out as FromDate and FromDate as ToDate; Sortbydate is fixed to
        // 1, the three excol parameters are empty, and the device's ANDROID_ID is sent as
        // deviceId.
        Request request = new Request.Builder()
                .url(UserDisplay_Student_Todayvisitor
                        + "FromDate=" + APIDate
                        + "&ToDate=" + FromDate
                        + "&Sortbydate=1"
                        + "&excol1="
                        + "&excol2="
                        + "&excol3="
                        + "&userId=" + id
                        + "&deviceId=" + Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID)
                ).get()
                .build();

        // Storing the call before enqueuing ensures any callback, even a fast one, sees this call
        // as current.
        final Call thisCall = client.newCall(request);
        currentCall = thisCall;
        thisCall.enqueue(new Callback() {

            // Network failure: if the fragment is no longer attached, getActivity is null and the
            // callback returns early. Otherwise the list and total are hidden and a toast shown.
            public void onFailure(Call call, IOException e) {
                Log.e("Todayvisitor", "fail");
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A newer request has started since this one, so this failure must not
                        // hide that request's results.
                        if (thisCall != currentCall) return;
                        hidepDialog();
                        tv_toatl.setVisibility(View.GONE);
                        rv_exam_list.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Unable to load data", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Runs on an OkHttp worker thread. Parsing and view updates are posted to the UI
            // thread, and non-2xx responses only close the dialog and leave the views unchanged.
            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // OkHttp lets a response body be read once, so the text is kept in a final local
                // for the UI-thread block below.
                final String responceapi = response.body().string();
                Log.e("StudentClick", responceapi);
                Log.e("FromDate=",APIDate+"To"+FromDate);
                // Closed before the status check so the spinner goes away for failed HTTP statuses
                // too.
                hidepDialog();

                if (response.isSuccessful()) {

                    try {
                        // If the fragment has detached, getActivity returns null; the resulting
                        // exception lands in the catch below, which also closes the dialog.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stale response: a later request is in flight, so its result
                                // takes precedence over this one.
                                if (thisCall != currentCall) return;
                                try {
                                    JSONObject json = new JSONObject(responceapi);

                                    // getString on an array value returns its JSON text, so an
                                    // empty result reads as "[]" and both the list and total are
                                    // hidden. A missing DisplayList key throws JSONException and
                                    // leaves the views as they were.
                                    if(json.getString("DisplayList").equals("[]")){

                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);
                                    }else {

                                        // The same response text is mapped by Gson onto
                                        // GetStudentToatl, whose displayList becomes the adapter's
                                        // rows.
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<GetStudentToatl>() {
                                        }.getType();
                                        final GetStudentToatl StudentToatl = gson.fromJson(responceapi, type);

                                        adapterNoticeDescrition.addAll(StudentToatl.displayList);

                                        rv_exam_list.setVisibility(View.VISIBLE);

                                        JSONArray jsonArray = json.optJSONArray("DisplayList");
                                        Log.e("jsonArray", "" + jsonArray);
                                        // The loop adds one per element, so dada ends equal to the
                                        // array length, e.g. 12 rows give "Total: 12".
                                        int dada = 0;
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            dada = dada + 1;
                                        }

                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("Total: " + dada);
                                    }
                                    } catch(JSONException e){
                                        e.printStackTrace();
                                    }

                            }
                        });
                    } catch (Exception e) {
                        // Catches exceptions from posting to the UI thread; the dialog is closed
                        // again here.
                        e.printStackTrace();
                        hidepDialog();

                    }
                }
            }
        });
    }
}
