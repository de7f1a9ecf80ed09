/*
 * Shows the career enquiries a school web service returns for one day or a date range, with a
 * total count and a dial button on each entry. Two string fields, APIDate and FromDate, hold the
 * start and end of the range in MM/dd/yyyy form. Each date control changes one or both of them,
 * updates the day-first labels and then calls GetStundets: the pickers, the previous/next arrows,
 * and the Today, Yesterday, Custom and Last 7/15/30 Days popup. GetStundets sends both dates in an
 * asynchronous OkHttp GET. Its callback parses the JSON on the UI thread and hands the rows to the
 * inner adapter, or calls showLoadError to clear the screen and show a toast.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetCareer;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the BaseActivity helpers bindToolbar, showEmptyOnly, showBack and setTitle for the toolbar.
 * getActivity supplies the Context for dialogs, inflaters, preferences and toasts.
 */
public class CareerEnquiry extends BaseActivity {
    /**
     * tv_date_from shows the custom start date, which is tied to APIDate. tv_from_date shows the
     * custom end date, which is tied to FromDate. tv_dis_date shows the single day or the "start
     * To end" range above the list.
     */
    TextView tv_from_date,tv_date_from,tv_dis_date;
    /**
     * Refilled from a fresh Calendar just before each picker opens, so a picker opens on today,
     * not on the date chosen last time.
     */
    private int mYear, mMonth, mDay;
    /**
     * A one-column list of enquiries, assigned near the end of onCreate after the first fetch has
     * started.
     */
    RecyclerView rv_exam_list;
    /**
     * One adapter is reused for every fetch; each result replaces its rows through addAll.
     */
    AdapterNoticeDescrition adapterNoticeDescrition;
    /**
     * Each GetStundets call replaces this with a new ProgressDialog; showpDialog and hidepDialog
     * act on the one created last.
     */
    private ProgressDialog pDialog;
    /**
     * Shows "Total: N". It is hidden when the result is empty or loading fails.
     */
    TextView tv_toatl;
    /**
     * Base endpoint built in onCreate from the stored Domain preference. It ends in "?" so
     * GetStundets can append the query string directly.
     */
    String UserDisplay_Student_Todayvisitor="";
    /**
     * End of the requested range in MM/dd/yyyy. GetStundets sends it as the ToDate query
     * parameter; in the single-day modes it equals APIDate.
     */
    String FromDate="";
    /**
     * Anchor for the range popup. Its text becomes the chosen mode: Today, Yesterday, Custome or
     * Last 7/15/30 Days.
     */
    TextView tv_otion;
    /**
     * Kept in a field so each option handler inside the popup can dismiss it after applying its
     * choice.
     */
    PopupWindow popupWindow;
    /**
     * Previous/next arrows move a single day. They are visible in Today and Yesterday mode,
     * INVISIBLE in Custom mode (they keep their space) and GONE in the multi-day modes.
     */
    LinearLayout lay_prev;
    /**
     * lay_cuatome holds the two custom-range pickers and is VISIBLE only after Custom is chosen.
     */
    LinearLayout lay_next,lay_cuatome;
    /**
     * Start of the requested range in MM/dd/yyyy, sent as the FromDate query parameter. The
     * previous/next arrows parse it back to step one day.
     */
    String APIDate;
    String id="";

    /**
     * Only wires listeners, sets the initial single-day state for today and starts the first
     * fetch. Every later fetch comes from a user action.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_career_enquiry);
        bindToolbar();
        setTitle("Career Enquiry");
        showEmptyOnly();
        showBack();

        // The host part of every request URL is this preference. It is read once here, so a change
        // takes effect only when the activity is created again.
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        id = Common.getPreferenceString(getActivity(), "id", "");

        UserDisplay_Student_Todayvisitor = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_CareerEnquiry?";

        tv_from_date=(TextView)findViewById(R.id.tv_from_date);
        tv_date_from=(TextView)findViewById(R.id.tv_date_from);
        tv_dis_date=(TextView)findViewById(R.id.tv_dis_date);
        lay_cuatome=(LinearLayout)findViewById(R.id.lay_cuatome);

        // Labels use day-first dd/MM/yyyy, while the request fields set below use month-first
        // MM/dd/yyyy. Every handler converts between the two.
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        String dateString = formatter.format(date);
        tv_from_date.setText(dateString);
        tv_dis_date.setText(dateString);
        tv_date_from.setText(dateString);

        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // Calendar.MONTH is zero-based, as the picker expects, so mMonth is passed
                // unchanged.
                DatePickerDialog datePickerDialog = new DatePickerDialog(CareerEnquiry.this.getActivity(),

                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Pads day and month to two digits. monthOfYear is zero-based, so
                                // picking 5 March gives dayOfMonth 5 and monthOfYear 2, which
                                // yields the label "05/03/YYYY" and FromDate "03/05/YYYY".
                                String dt = "", mont = "";
                                int dd = dayOfMonth;
                                if (String.valueOf(dd).length() == 1) {
                                    dt = "0" + dd;
                                } else {
                                    dt = dd + "";
                                }
                                int temp = monthOfYear + 1;
                                if (String.valueOf(temp).length() == 1) {
                                    mont = "0" + (monthOfYear + 1);
                                } else {
                                    mont = (monthOfYear + 1) + "";
                                }
                                String date = dt + "/" + mont + "/" + year;
                                tv_from_date.setText(date);
                                // Only the end of the range changes here. The start stays whatever
                                // APIDate already held, for example today right after Custom is
                                // chosen.
                                FromDate = mont + "/" + dt + "/" + year;

                                // Refetches right away, so every pick sends a new request.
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

                DatePickerDialog datePickerDialog = new DatePickerDialog(CareerEnquiry.this.getActivity(),

                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Same padding as the end-date picker, but this one writes the
                                // start of the range: tv_date_from and APIDate.
                                String dt = "", mont = "";
                                int dd = dayOfMonth;
                                if (String.valueOf(dd).length() == 1) {
                                    dt = "0" + dd;
                                } else {
                                    dt = dd + "";
                                }
                                int temp = monthOfYear + 1;
                                if (String.valueOf(temp).length() == 1) {
                                    mont = "0" + (monthOfYear + 1);
                                } else {
                                    mont = (monthOfYear + 1) + "";
                                }
                                String date = dt + "/" + mont + "/" + year;
                                tv_date_from.setText(date);
                                // Only the start changes here; FromDate keeps the end chosen
                                // earlier or set by the Custom option.
                                APIDate = mont + "/" + dt + "/" + year;

                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // Both request dates start at today, so the fetch at the end of onCreate asks for a single
        // day.
        Date date1 = new Date();
        SimpleDateFormat formatter1 = new SimpleDateFormat("MM/dd/yyyy");
        String dateString1 = formatter1.format(date1);
        APIDate = dateString1;
        FromDate = dateString1;
        tv_toatl = (TextView)findViewById(R.id.tv_toatl);
        lay_prev = (LinearLayout)findViewById(R.id.lay_prev);
        lay_next = (LinearLayout)findViewById(R.id.lay_next);

        // Steps the single-day view back by one day.
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parses APIDate from MM/dd/yyyy and subtracts a day with Calendar.add, which
                // crosses month and year boundaries (03/01 becomes 02/28 or 02/29). The result
                // goes into both fields so the request stays single-day. If APIDate does not
                // parse, the outer catch skips the label update and the fetch.
                try {
                    Date curTime = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar cdb = Calendar.getInstance();
                    cdb.setTime(curTime);
                    cdb.add(Calendar.DAY_OF_MONTH, -1);
                    APIDate  = formatter.format(cdb.getTime());
                    FromDate  = formatter.format(cdb.getTime());
                    // Reparses the value just formatted only to print it day-first in tv_dis_date.
                    String inputDateStr = APIDate;
                    SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String date = null;
                    try {
                        date = outputFormat.format(inputFormat.parse(inputDateStr));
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
        // Mirror of the previous-day handler with +1 day; 12/31/YYYY becomes 01/01 of the next
        // year.
        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same parse, step and write-both sequence as the previous arrow, so both request
                // fields stay equal after a tap.
                try {
                    Date curTime = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar cdb = Calendar.getInstance();
                    cdb.setTime(curTime);
                    cdb.add(Calendar.DAY_OF_MONTH, +1);
                    APIDate  = formatter.format(cdb.getTime());
                    FromDate  = formatter.format(cdb.getTime());
                    String inputDateStr = APIDate;
                    SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String date = null;
                    try {
                        date = outputFormat.format(inputFormat.parse(inputDateStr));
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
        tv_otion=(TextView)findViewById(R.id.tv_otion);
        tv_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inflates the option popup afresh on every tap of tv_otion and wires its six
                // option handlers each time.
                LayoutInflater inflater = (LayoutInflater) CareerEnquiry.this.getActivity().getSystemService(LAYOUT_INFLATER_SERVICE);
                View inflatedView = inflater.inflate(R.layout.item_day_potion,
                        (ViewGroup) view.findViewById(R.id.popup_element));
                // The popup is 330 pixels wide, its height wraps its content, and it is focusable.
                // The x offset (anchor width minus 330) lines up the popup's right edge with the
                // anchor's; a 400-pixel anchor gives an offset of 70.
                popupWindow = new PopupWindow(inflatedView, 330, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.showAsDropDown(view, view.getWidth() - popupWindow.getWidth(), 0);

                TextView tv_today = (TextView) inflatedView.findViewById(R.id.tv_today);
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Today resets both request dates to today and refreshes the single-day
                        // and custom end labels. tv_date_from keeps its previous text.
                        Date date = new Date();
                        SimpleDateFormat Datetype = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = Datetype.format(date);
                        FromDate = APIDate;
                        tv_otion.setText("Today");

                        Date date1 = new Date();
                        SimpleDateFormat formatter1 = new SimpleDateFormat("dd/MM/yyyy");
                        String dateString1 = formatter1.format(date1);
                        tv_from_date.setText(dateString1);
                        tv_dis_date.setText(dateString1);
                        // The custom pickers are hidden and the arrows come back, because the view
                        // is single-day again.
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);

                        GetStundets();
                        popupWindow.dismiss();
                    }
                });
                TextView tv_custome = (TextView) inflatedView.findViewById(R.id.tv_custome);
                tv_custome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Custom starts the range as today to today and fetches it at once. The
                        // pickers are then used to widen the range, and each pick triggers its own
                        // fetch.
                        Date date = new Date();
                        SimpleDateFormat Datetype = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = Datetype.format(date);
                        FromDate = APIDate;
                        tv_otion.setText("Custome");

                        lay_cuatome.setVisibility(View.VISIBLE);
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);
                        // The single-day label no longer applies in Custom mode, so it shows a
                        // prompt instead.
                        tv_dis_date.setText("Select Date");
                        // Both inputs hold today's date at this point, so both picker labels show
                        // today in dd/MM/yyyy.
                        String inputDateStr = APIDate;
                        String outputDateStr = FromDate;
                        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                        String date1 = null;
                        String dateto = null;
                        try {
                            date1 = outputFormat.format(inputFormat.parse(inputDateStr));
                            dateto = outputFormat.format(inputFormat.parse(outputDateStr));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tv_date_from.setText(date1);
                        tv_from_date.setText(dateto);

                        GetStundets();
                        popupWindow.dismiss();
                    }
                });
                TextView tv_yesterday = (TextView) inflatedView.findViewById(R.id.tv_yesterday);
                tv_yesterday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Yesterday returns to single-day mode, with the arrows visible for
                        // further stepping.
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        try {
                            // Formats today and parses it back, which drops the time of day, and
                            // then subtracts one day. Both request fields get the result.
                            Date date1 = new Date();
                            SimpleDateFormat Datetype1 = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = Datetype1.format(date1);
                            Date curTime = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cdb = Calendar.getInstance();
                            cdb.setTime(curTime);
                            cdb.add(Calendar.DAY_OF_MONTH, -1);
                            APIDate  = formatter.format(cdb.getTime());
                            FromDate  = formatter.format(cdb.getTime());
                            tv_otion.setText("Yesterday");

                            String inputDateStr = APIDate;
                            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                            String date = null;
                            try {
                                date = outputFormat.format(inputFormat.parse(inputDateStr));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(date);

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                TextView tv_seven_days = (TextView) inflatedView.findViewById(R.id.tv_seven_days);
                tv_seven_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The arrows are GONE in the range modes; a tap would step only from
                        // APIDate and collapse the range to one day.
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date date1 = new Date();
                            SimpleDateFormat Datetype1 = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = Datetype1.format(date1);
                            Date curTime = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cdb = Calendar.getInstance();
                            cdb.setTime(curTime);
                            // Going back 6 days and counting today gives an inclusive 7-day
                            // window. The 15-day and 30-day handlers below use -14 and -29 the
                            // same way.
                            cdb.add(Calendar.DAY_OF_MONTH, -6);
                            // At this point APIDate holds today (the end) and FromDate the start,
                            // the reverse of their request roles. The split-and-rejoin below puts
                            // them back in order.
                            FromDate  = formatter.format(cdb.getTime());

                            Log.e("Fromdate",FromDate);
                            tv_otion.setText("Last 7 Days");

                            String inputDateStr = APIDate;
                            String outputDateStr = FromDate;
                            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                            String date = null;
                            String dateto = null;
                            try {
                                date = outputFormat.format(inputFormat.parse(inputDateStr));
                                dateto = outputFormat.format(inputFormat.parse(outputDateStr));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // For example, with today as 20/03 the label reads "14/03/YYYY To
                            // 20/03/YYYY".
                            tv_dis_date.setText(dateto + " To " + date);

                            // dateto is "14/03/YYYY". Joining its pieces as second/first/third
                            // gives APIDate "03/14/YYYY", the start of the range in MM/dd/yyyy.
                            String From = dateto;
                            String[] separated2 = From.split("/");
                            String a2adDate = separated2[0];
                            String a2aMonth = separated2[1];
                            String a2aYear = separated2[2];
                            APIDate = a2aMonth + "/" + a2adDate + "/" + a2aYear;

                            // date is "20/03/YYYY". Joining its pieces as second/first/third gives
                            // FromDate "03/20/YYYY", the end of the range in MM/dd/yyyy.
                            String To = date;
                            String[] separated1ato = To.split("/");
                            String aMonthato = separated1ato[0];
                            String adDateato = separated1ato[1];
                            String aYearato = separated1ato[2];
                            FromDate = adDateato + "/" + aMonthato + "/" + aYearato;

                            // The request then asks for the start date through today.
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                TextView lay_15_days = (TextView) inflatedView.findViewById(R.id.lay_15_days);
                lay_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date date1 = new Date();
                            SimpleDateFormat Datetype1 = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = Datetype1.format(date1);
                            Date curTime = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cdb = Calendar.getInstance();
                            cdb.setTime(curTime);
                            // Going back 14 days and counting today gives an inclusive 15-day
                            // window. The rest matches the 7-day handler, including the swap that
                            // leaves APIDate as the start and FromDate as the end.
                            cdb.add(Calendar.DAY_OF_MONTH, -14);
                            FromDate  = formatter.format(cdb.getTime());
                            tv_otion.setText("Last 15 Days");

                            String inputDateStr = APIDate;
                            String outputDateStr = FromDate;
                            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                            String date = null;
                            String dateto = null;
                            try {
                                date = outputFormat.format(inputFormat.parse(inputDateStr));
                                dateto = outputFormat.format(inputFormat.parse(outputDateStr));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(dateto + " To " + date);

                            // Rebuilds APIDate from the day-first start label, giving the start
                            // date in MM/dd/yyyy.
                            String From = dateto;
                            String[] separated2 = From.split("/");
                            String a2adDate = separated2[0];
                            String a2aMonth = separated2[1];
                            String a2aYear = separated2[2];
                            APIDate = a2aMonth + "/" + a2adDate + "/" + a2aYear;

                            // Rebuilds FromDate from today's day-first label, giving the end date
                            // in MM/dd/yyyy.
                            String To = date;
                            String[] separated1ato = To.split("/");
                            String aMonthato = separated1ato[0];
                            String adDateato = separated1ato[1];
                            String aYearato = separated1ato[2];
                            FromDate = adDateato + "/" + aMonthato + "/" + aYearato;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                TextView tv_30_days = (TextView) inflatedView.findViewById(R.id.tv_30_days);
                tv_30_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date date1 = new Date();
                            SimpleDateFormat Datetype1 = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = Datetype1.format(date1);
                            Date curTime = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cdb = Calendar.getInstance();
                            cdb.setTime(curTime);
                            // Going back 29 days and counting today gives an inclusive 30-day
                            // window. The date handling is otherwise the same as in the 7-day and
                            // 15-day handlers.
                            cdb.add(Calendar.DAY_OF_MONTH, -29);
                            FromDate  = formatter.format(cdb.getTime());
                            tv_otion.setText("Last 30 Days");

                            String inputDateStr = APIDate;
                            String outputDateStr = FromDate;
                            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                            String date = null;
                            String dateto = null;
                            try {
                                date = outputFormat.format(inputFormat.parse(inputDateStr));
                                dateto = outputFormat.format(inputFormat.parse(outputDateStr));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(dateto + " To " + date);

                            String From = dateto;
                            String[] separated2 = From.split("/");
                            String a2adDate = separated2[0];
                            String a2aMonth = separated2[1];
                            String a2aYear = separated2[2];
                            APIDate = a2aMonth + "/" + a2adDate + "/" + a2aYear;

                            String To = date;
                            String[] separated1ato = To.split("/");
                            String aMonthato = separated1ato[0];
                            String adDateato = separated1ato[1];
                            String aYearato = separated1ato[2];
                            FromDate = adDateato + "/" + aMonthato + "/" + aYearato;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        // The fetch starts before rv_exam_list and the adapter are assigned below. The callback
        // reaches them only through runOnUiThread, which is queued behind the still-running
        // onCreate, so they are set by then.
        GetStundets();
        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
        // A grid with one column lays the rows out as a plain vertical list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(mLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);
    }
    /**
     * Builds a new client and dialog on each call and reads APIDate and FromDate when the URL is
     * built. Dates changed after that wait for the next call.
     */
    public void GetStundets() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            // The dialog is cancelable, so Back dismisses it, but the request keeps running and
            // its result is still applied.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends FromDate=APIDate (start) and ToDate=FromDate (end), three empty excol parameters
        // and the device's ANDROID_ID as deviceId. A 7-day request gives
        // FromDate=03/14/YYYY&ToDate=03/20/YYYY.
        String url = UserDisplay_Student_Todayvisitor + "FromDate="+APIDate +"&ToDate="+FromDate+"&excol1=&excol2=&excol3=&deviceId="+Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        // enqueue runs the call on OkHttp's background threads, and both callbacks run there too.
        // Any change to a view therefore goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A failure here means no response at all. showLoadError hides the dialog, empties
                // the list and shows the toast.
                Log.e("Todayvisitor", "fail");
                showLoadError();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the whole body, so it is read once here, before the
                // status check.
                final String responceapi = response.body().string();
                Log.e("CareerEnquiry", responceapi);
                Log.e("FromDate=", APIDate+ "To"+FromDate);
                // The dialog is hidden before the status is checked, so it closes on both success
                // and error responses.
                hidepDialog();
                // A status other than 2xx skips parsing and goes to showLoadError.
                if (response.isSuccessful()) {
                    try {
                        CareerEnquiry.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString returns the array as JSON text, so an empty result
                                    // is detected by comparing it with "[]". A missing DisplayList
                                    // key throws JSONException, which the catch below sends to
                                    // showLoadError.
                                    String DisplayList = jsonObject.getString("DisplayList");
                                    if (DisplayList.equals("[]")) {
                                        // On an empty result the views are hidden, but the adapter
                                        // keeps its previous rows until the next addAll.
                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);
                                    } else {
                                        Gson gson = new Gson();
                                        // Gson maps the whole response onto GetSetCareer, and its
                                        // displayList becomes the adapter's backing list.
                                        GetSetCareer inputModel = gson.fromJson(responceapi, new TypeToken<GetSetCareer>() {
                                        }.getType());
                                        adapterNoticeDescrition.addAll(inputModel.displayList);

                                        rv_exam_list.setVisibility(View.VISIBLE);
                                        JSONArray jsarrayStart = jsonObject.optJSONArray("DisplayList");

                                        Log.e("jsonArray", jsarrayStart + "");
                                        // The loop adds one for each array element, so total
                                        // equals jsarrayStart.length(); 12 entries show "Total:
                                        // 12".
                                        int total = 0;
                                        for (int i = 0; i < jsarrayStart.length(); i++) {

                                            total += 1;
                                        }
                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("Total: " + total);
                                    }
                                } catch (Exception e) {
                                    // Any parse or binding error on this path clears the screen
                                    // through showLoadError.
                                    e.printStackTrace();
                                    showLoadError();
                                }
                            }
                        });
                    } catch (final Exception e1) {
                        e1.printStackTrace();
                        hidepDialog();
                    }
                } else {
                    showLoadError();
                }
            }
        });
    }
    /**
     * The isShowing guard means calling it on a dialog already on screen has no effect.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }
    /**
     * Dismisses only when showing, so the several calls made during one request do nothing extra
     * after the first.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    /**
     * Can be called from any thread, because all of its work is posted to the UI thread. It hides
     * the dialog and clears the adapter with an empty list so rows from an earlier fetch
     * disappear. It then hides the total and the list and shows the toast.
     */
    private void showLoadError() {
        CareerEnquiry.this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hidepDialog();
                adapterNoticeDescrition.addAll(new ArrayList<GetSetCareer.DisplayList>());
                tv_toatl.setVisibility(View.GONE);
                rv_exam_list.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Unable to load data", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Renders one item_crerr row for each GetSetCareer.DisplayList entry. It never fetches; it
     * only shows the list passed to addAll.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {
        AlertDialog abstudent;
        AsyncProgressDialog ad;
        Animation animFadein;
        /**
         * Starts empty, so getItemCount is 0 until the first addAll.
         */
        private List<GetSetCareer.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;
        String Deleteid = "";
        String responceapi = "";
        String Status="";
        String Name="";
        String Des="";

        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the whole list with the given reference and redraws every row. Passing an empty
         * list empties the view.
         */
        public void addAll(List<GetSetCareer.DisplayList> moveResults) {
            PaperList = moveResults;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_crerr, parent, false);

            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Name, position and email are shown as they come. Education and experience get label
            // prefixes.
            holder.tv_name.setText(PaperList.get(position).name);
            holder.tv_edu.setText("Education: " + PaperList.get(position).education);
            holder.tv_pos.setText(PaperList.get(position).position);
            holder.tv_email.setText(PaperList.get(position).email);
            holder.tv_message.setText("Experience: " + PaperList.get(position).experience);
            // The mobile number appears only when Constants.MobileNoView is "1"; otherwise the row
            // shows "-".
            if (Constants.MobileNoView.equals("1")) {
                holder.tv_phoine.setText(PaperList.get(position).mobile);
            } else {
                holder.tv_phoine.setText("-");
            }
            // The click handler captures the position at bind time, so it dials the entry this row
            // was bound to.
            holder.tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. When the flag is not "1", a tap only writes "-" again.
                    if (Constants.MobileNoView.equals("1")) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + PaperList.get(position).mobile));
                        activity.startActivity(callIntent);
                    } else {
                        holder.tv_phoine.setText("-");
                    }
                }
            });
        }
        /**
         * Row count follows the current backing list, which is empty before the first successful
         * fetch and after a load error.
         */
        @Override
        public int getItemCount() {
            return PaperList.size();
        }
        /**
         * Caches the row's seven TextViews at creation, so onBindViewHolder only sets their text
         * and the call listener.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_phoine, tv_call;
            TextView tv_name,tv_edu,tv_pos,tv_email,tv_message;
            public MyViewHolder(View view) {
                super(view);

                tv_call = (TextView) view.findViewById(R.id.tv_call);
                tv_phoine = (TextView) view.findViewById(R.id.tv_phoine);
                tv_name = (TextView) view.findViewById(R.id.tv_name);
                tv_edu = (TextView) view.findViewById(R.id.tv_edu);
                tv_pos = (TextView) view.findViewById(R.id.tv_pos);
                tv_email = (TextView) view.findViewById(R.id.tv_email);
                tv_message = (TextView) view.findViewById(R.id.tv_message);
            }
        }
    }
}
