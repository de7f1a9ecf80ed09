/*
 * Shows feedback entries fetched from a school web service for a chosen day or date range, and
 * lets the user post a reply to any entry. Two request fields, APIDate and FromDate, hold dates as
 * MM/dd/yyyy, while the on-screen labels use dd/MM/yyyy. Each date picker, the previous/next
 * arrows and every option in the period popup rewrites these fields and then calls GetStundets.
 * GetStundets sends the fields to the list endpoint and hands the parsed rows to the nested
 * AdapterFeedbackList. The adapter's reply dialog stores the entry id and reply text in Constants
 * fields and then calls InsertFeedBack, which sends them to the reply endpoint and closes the
 * shared alertDialog on success.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetFeedBackDatewise;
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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Feedbackwithotion extends BaseActivity {
    /**
     * Endpoint prefixes, filled in by onCreate from the stored Domain preference. Each ends in '?'
     * so GetStundets and InsertFeedBack can append their query parameters straight after it.
     */
    String UserDisplay_Student_Todayvisitor = "", UserInsert_FeedbackReply = "";
    AdapterFeedbackList adapterNoticeDescrition;
    RecyclerView rv_exam_list;
    TextView tv_toatl, tv_from_date, tv_date_from, tv_dis_date, tv_otion;
    LinearLayout lay_prev, lay_next, lay_cuatome;
    /**
     * FromDate is sent as the ToDate query parameter and APIDate as the FromDate parameter. For
     * single-day views both hold the same MM/dd/yyyy string; for range views APIDate holds the
     * earlier day. id comes from the stored id preference and is sent as UserId with replies.
     */
    String FromDate = "", id = "";
    String APIDate;
    /**
     * Kept in a field so each option listener inside the popup can dismiss it after applying its
     * dates.
     */
    PopupWindow popupWindow;
    /**
     * A new ProgressDialog replaces this one on every request; showpDialog and hidepDialog act on
     * whichever instance is current.
     */
    private ProgressDialog pDialog;
    /**
     * Scratch values for the date pickers. They are reset to the current date each time a picker
     * opens, so the picker always starts on today rather than on the last chosen day.
     */
    private int mYear, mMonth, mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedbackwithotion);
        bindToolbar();
        setTitle("Feedback List");
        showEmptyOnly();
        showBack();
        String domain = Common.getPreferenceString(getActivity(), "Domain", "");
        id = Common.getPreferenceString(getActivity(), "id", "");
        UserDisplay_Student_Todayvisitor = "http://" + domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Feedback?";
        UserInsert_FeedbackReply = "http://" + domain + "/webservice/WebServiceAndroid.asmx/UserInsert_FeedbackReply?";
        tv_from_date = (TextView) findViewById(R.id.tv_from_date);
        tv_date_from = (TextView) findViewById(R.id.tv_date_from);
        tv_dis_date = (TextView) findViewById(R.id.tv_dis_date);
        lay_cuatome = (LinearLayout) findViewById(R.id.lay_cuatome);
        // All three date labels start at today in the dd/MM/yyyy display form, matching the
        // single-day default that is given to the request fields further down.
        Date dateformat1 = new Date();
        SimpleDateFormat format3 = new SimpleDateFormat("dd/MM/yyyy");
        tv_from_date.setText(format3.format(dateformat1));
        tv_dis_date.setText(format3.format(dateformat1));
        tv_date_from.setText(format3.format(dateformat1));
        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // End-date picker of the custom range. Only onDateSet changes state; cancelling
                // the dialog leaves the request fields and labels as they were.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Pads day and month to two digits. For example, dayOfMonth 5
                                // gives '05'. monthOfYear is zero-based, so 2 becomes m = 3 and
                                // PassMonth '03'. The label gets the dd/MM/yyyy form and the
                                // request field gets MM/dd/yyyy.
                                String PassDay, PassMonth;
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    PassDay = "0" + dayOfMonth;
                                } else {
                                    PassDay = "" + dayOfMonth;
                                }

                                int m = (monthOfYear + 1);
                                if (String.valueOf(m).length() == 1) {
                                    PassMonth = "0" + m;
                                } else {
                                    PassMonth = "" + m;
                                }

                                String Passvalue = PassDay + "/"
                                        + PassMonth + "/"
                                        + year;
                                tv_from_date.setText(Passvalue);
                                // This picker changes only FromDate, the value sent as ToDate, so
                                // it sets the end of the custom range. APIDate keeps whatever
                                // value it already had.
                                FromDate = PassMonth + "/" + PassDay + "/" + year;
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // Start-date picker of the custom range. It pads the same way as the end picker but writes
        // APIDate, which the request sends as the FromDate parameter, and then reloads.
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
                                String PassDay, PassMonth;
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    PassDay = "0" + dayOfMonth;
                                } else {
                                    PassDay = "" + dayOfMonth;
                                }

                                int m = (monthOfYear + 1);
                                if (String.valueOf(m).length() == 1) {
                                    PassMonth = "0" + m;
                                } else {
                                    PassMonth = "" + m;
                                }

                                String Passvalue = PassDay + "/"
                                        + PassMonth + "/"
                                        + year;
                                tv_date_from.setText(Passvalue);
                                APIDate = PassMonth + "/" + PassDay + "/" + year;
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // The request fields default to today in MM/dd/yyyy, the order the service query uses, so
        // the first load shows today's feedback.
        Date dateformat = new Date();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
        APIDate = format1.format(dateformat);
        FromDate = format1.format(dateformat);
        tv_toatl = findViewById(R.id.tv_toatl);
        lay_prev = findViewById(R.id.lay_prev);
        lay_next = findViewById(R.id.lay_next);
        // Previous-day arrow: parses APIDate and moves it one day back with Calendar.add, which
        // rolls across month and year ends; the first of a month goes to the last day of the
        // previous month. Both request fields are then set to that day so the query covers it
        // alone. The display label is reformatted to dd/MM/yyyy before the list reloads.
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If APIDate does not parse as MM/dd/yyyy, the ParseException skips the whole
                    // update, including the reload.
                    Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    SimpleDateFormat dateparce1 = new SimpleDateFormat("MM/dd/yyyy");

                    Calendar c = Calendar.getInstance();
                    c.setTime(date1);
                    int gg = 1;
                    c.add(Calendar.DATE, -gg);

                    APIDate = dateparce1.format(c.getTime());
                    FromDate = dateparce1.format(c.getTime());
                    SimpleDateFormat sourceFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat destFormat1 = new SimpleDateFormat("dd/MM/yyyy");
                    String result = null;
                    try {
                        Date date = sourceFormat1.parse(APIDate);
                        result = destFormat1.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_dis_date.setText(result);
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // Next-day arrow: the same steps as the previous-day handler but with +1. There is no
        // upper bound, so days after today can be requested.
        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    SimpleDateFormat dateparce1 = new SimpleDateFormat("MM/dd/yyyy");

                    Calendar c = Calendar.getInstance();
                    c.setTime(date1);
                    int gg = 1;
                    c.add(Calendar.DATE, gg);

                    APIDate = dateparce1.format(c.getTime());
                    FromDate = dateparce1.format(c.getTime());
                    SimpleDateFormat sourceFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat destFormat1 = new SimpleDateFormat("dd/MM/yyyy");
                    String result = null;
                    try {
                        Date date = sourceFormat1.parse(APIDate);
                        result = destFormat1.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_dis_date.setText(result);
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        tv_otion = findViewById(R.id.tv_otion);
        // Opens the period menu as a popup 330 pixels wide. The x offset, anchor width minus popup
        // width, lines up the right edges of the popup and tv_otion. Each option sets the request
        // fields, the option label and which controls are visible, then reloads and dismisses the
        // popup.
        tv_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflaterAndroid = (LayoutInflater) getActivity().getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflaterAndroid.inflate(R.layout.item_day_potion, (ViewGroup) view.findViewById(R.id.popup_element));
                popupWindow = new PopupWindow(popupView, 330, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.showAsDropDown(view, view.getWidth() - popupWindow.getWidth(), 0);
                TextView tv_today = popupView.findViewById(R.id.tv_today);
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Today resets both request fields to the current day, hides the custom
                        // pickers and brings the arrows back so stepping from today works again.
                        Date dateformat = new Date();
                        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = format1.format(dateformat);
                        FromDate = format1.format(dateformat);
                        tv_otion.setText("Today");
                        Date dateformat1 = new Date();
                        SimpleDateFormat format3 = new SimpleDateFormat("dd/MM/yyyy");
                        tv_from_date.setText(format3.format(dateformat1));
                        tv_dis_date.setText(format3.format(dateformat1));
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
                        // Custom shows the two pickers and makes the arrows INVISIBLE, which keeps
                        // their layout space. It resets both request fields to today and copies
                        // them into the picker labels, so the first reload covers today only until
                        // a picker changes one end.
                        Date dateformat = new Date();
                        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = format1.format(dateformat);
                        FromDate = format1.format(dateformat);
                        tv_otion.setText("Custome");
                        lay_cuatome.setVisibility(View.VISIBLE);
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);
                        tv_dis_date.setText("Select Date");
                        SimpleDateFormat sourceFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat destFormat1 = new SimpleDateFormat("dd/MM/yyyy");
                        String result = null;
                        String resultFromDate = null;
                        try {
                            Date date = sourceFormat1.parse(APIDate);
                            result = destFormat1.format(date);
                            Date datefrom = sourceFormat1.parse(FromDate);
                            resultFromDate = destFormat1.format(datefrom);
                        } catch (ParseException e) {
                            e.printStackTrace();

                        }
                        tv_date_from.setText(result);
                        tv_from_date.setText(resultFromDate);
                        GetStundets();
                        popupWindow.dismiss();
                    }
                });
                TextView tv_yesterday = popupView.findViewById(R.id.tv_yesterday);
                tv_yesterday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        // Formats today and parses it back, which drops the time of day. It then
                        // subtracts one day and stores the result in both fields. The arrows stay
                        // visible so the user can keep stepping from yesterday.
                        try {
                            Date dateformat = new Date();
                            SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = format1.format(dateformat);
                            Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat dateparce1 = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(date1);
                            int gg = 1;
                            c.add(Calendar.DATE, -gg);

                            APIDate = dateparce1.format(c.getTime());
                            FromDate = dateparce1.format(c.getTime());
                            tv_otion.setText("Yesterday");
                            SimpleDateFormat sourceFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat destFormat1 = new SimpleDateFormat("dd/MM/yyyy");
                            String result = null;
                            try {
                                Date date = sourceFormat1.parse(APIDate);
                                result = destFormat1.format(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(result);
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                TextView tv_seven_days = popupView.findViewById(R.id.tv_seven_days);
                tv_seven_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The arrows are hidden because a range cannot be stepped a day at a time.
                        // Subtracting 6 days, not 7, counts today in the span, giving seven
                        // calendar days in total.
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date dateformat = new Date();
                            SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = format1.format(dateformat);
                            Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat dateparce1 = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(date1);
                            int gg = 6;
                            c.add(Calendar.DATE, -gg);
                            FromDate = dateparce1.format(c.getTime());
                            Log.e("Fromdate", FromDate);

                            tv_otion.setText("Last 7 Days");
                            SimpleDateFormat sourceFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                            String result = null;
                            String resultFromdate = null;
                            SimpleDateFormat destFormat1 = new SimpleDateFormat("dd/MM/yyyy");
                            try {
                                Date date = sourceFormat1.parse(APIDate);
                                result = destFormat1.format(date);
                                Date fromDate = sourceFormat1.parse(FromDate);
                                resultFromdate = destFormat1.format(fromDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // The label reads 'start To end'. The two dd/MM/yyyy strings are then
                            // split on '/' and put back together as MM/dd/yyyy, with the earlier
                            // day going to APIDate and today to FromDate. For example,
                            // '09/07/yyyy' becomes '07/09/yyyy'.
                            tv_dis_date.setText(resultFromdate + " To " + result);
                            String st = resultFromdate;
                            String[] split = st.split("/");
                            String day = split[0];
                            String month = split[1];
                            String year = split[2];

                            APIDate = month + "/" + day + "/" + year;
                            String st1 = result;
                            String[] split1 = st1.split("/");
                            String d = split1[0];
                            String m = split1[1];
                            String y = split1[2];

                            FromDate = m + "/" + d + "/" + y;
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                TextView tv_15_days = popupView.findViewById(R.id.lay_15_days);
                tv_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date dateformat = new Date();
                            SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = format1.format(dateformat);
                            Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat dateparce1 = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(date1);
                            // Same flow as the seven-day option. Going 14 days back gives fifteen
                            // days including today.
                            int gg = 14;
                            c.add(Calendar.DATE, -gg);
                            FromDate = dateparce1.format(c.getTime());

                            tv_otion.setText("Last 15 Days");
                            SimpleDateFormat sourceFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                            String result = null;
                            String resultfromDate = null;
                            SimpleDateFormat destFormat1 = new SimpleDateFormat("dd/MM/yyyy");
                            try {
                                Date date = sourceFormat1.parse(APIDate);
                                result = destFormat1.format(date);
                                Date datefrom = sourceFormat1.parse(FromDate);
                                resultfromDate = destFormat1.format(datefrom);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                            // The label and the swap of day and month follow the seven-day option
                            // exactly, leaving the earlier date in APIDate and today in FromDate.
                            tv_dis_date.setText(resultfromDate + " To " + result);
                            String st = resultfromDate;
                            String[] split = st.split("/");
                            String day = split[0];
                            String month = split[1];
                            String year = split[2];

                            APIDate = month + "/" + day + "/" + year;
                            String st1 = result;
                            String[] split1 = st1.split("/");
                            String d = split1[0];
                            String m = split1[1];
                            String y = split1[2];
                            FromDate = m + "/" + d + "/" + y;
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
                            Date dateformat = new Date();
                            SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = format1.format(dateformat);
                            Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat dateparce1 = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(date1);
                            // Going 29 days back gives a thirty-day span including today. The
                            // label and request fields then go through the same split-and-reorder
                            // steps.
                            int gg = 29;
                            c.add(Calendar.DATE, -gg);

                            FromDate = dateparce1.format(c.getTime());

                            tv_otion.setText("Last 30 Days");
                            SimpleDateFormat sourceFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                            String result = null;
                            String resultFromDate = null;
                            SimpleDateFormat destFormat1 = new SimpleDateFormat("dd/MM/yyyy");
                            try {
                                Date date = sourceFormat1.parse(APIDate);
                                result = destFormat1.format(date);
                                Date fromDate = sourceFormat1.parse(FromDate);
                                resultFromDate = destFormat1.format(fromDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(resultFromDate + " To " + result);
                            String st = resultFromDate;
                            String[] split = st.split("/");
                            String day = split[0];
                            String month = split[1];
                            String year = split[2];

                            APIDate = month + "/" + day + "/" + year;
                            String st1 = result;
                            String[] split1 = st1.split("/");
                            String d = split1[0];
                            String m = split1[1];
                            String y = split1[2];

                            FromDate = m + "/" + d + "/" + y;
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // The first load starts before the adapter exists. The response touches the adapter only
        // through runOnUiThread, called from an OkHttp worker thread, which queues it on the main
        // thread. That main thread is still busy in onCreate, so the RecyclerView and adapter are
        // assigned first.
        GetStundets();
        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new AdapterFeedbackList(getActivity());

        // A grid with a single column, so rows stack like a vertical list.
        GridLayoutManager egridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(egridLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);

    }
    /**
     * Loads the feedback for the current APIDate/FromDate window. The call runs asynchronously on
     * OkHttp's threads; the progress dialog is shown here on the calling thread and hidden again
     * by the callback.
     */
    public void GetStundets() {
        OkHttpClient client1 = new OkHttpClient();
        JSONObject json1 = new JSONObject();
        try {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            json1.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A GET request with the dates as query parameters: APIDate goes out as FromDate and
        // FromDate as ToDate. The three excol parameters are sent empty, and the date strings are
        // appended as they are, slashes included.
        Request request1 = new Request.Builder().url(UserDisplay_Student_Todayvisitor + "FromDate=" + APIDate + "&ToDate=" + FromDate + "&excol1=&excol2=&excol3=").get().build();
        client1.newCall(request1).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Todayvisitor", "fail");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidepDialog();
                        Toast.makeText(getActivity(), "Unable to load feedback list. Please try again.", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status check, so it is logged even for an
                // error response. For a non-success status the only visible effect is that the
                // dialog is hidden.
                final String responceapi = response.body().string();
                Log.e("listofinq", responceapi);
                Log.e("listofinq", "responceapi");
                Log.e("FromDate=",APIDate+"To"+FromDate);
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);

                                    // An empty result is detected by comparing the DisplayList
                                    // value's text with '[]'; the count label and the list are
                                    // then hidden. Otherwise Gson maps the whole response into
                                    // GetFeedBackDatewise, and its displayList becomes the
                                    // adapter's rows.
                                    if (jsonObject.getString("DisplayList").equals("[]")) {
                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);
                                    } else {
                                        GetFeedBackDatewise slider = new Gson().fromJson(responceapi,
                                                new TypeToken<GetFeedBackDatewise>() {
                                                }.getType());
                                        adapterNoticeDescrition.addAll(slider.displayList);
                                        rv_exam_list.setVisibility(View.VISIBLE);
                                        JSONArray jsonArray = jsonObject.optJSONArray("DisplayList");
                                        Log.e("jsonArray", "" + jsonArray);
                                        // The loop only counts the DisplayList entries, so the
                                        // total equals jsonArray.length(). For example, four rows
                                        // give 'Total: 4'.
                                        int count = 0;
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            count = count + 1;
                                        }
                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("Total: " + count);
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
     * Shows the dialog only if it is not already showing, so repeated calls on the same instance
     * do not stack.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses the current dialog only if it is visible. Both the failure and the response paths
     * call it.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
    /**
     * The reply dialog that is currently open. The adapter's reply button creates it, and both the
     * dialog's close button and InsertFeedBack's success path dismiss it through this field.
     */
    AlertDialog alertDialog;
    /**
     * Sends the reply held in Constants.Replytext for the entry in Constants.Feedbackid, along
     * with this user's id. The adapter's submit handler sets both Constants fields just before
     * calling, so they must be assigned before this runs.
     */
    public void InsertFeedBack() {
        OkHttpClient client1 = new OkHttpClient();
        JSONObject json1 = new JSONObject();
        try {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            json1.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the reply text is URI-encoded, since it is free text that may contain spaces and
        // symbols. The two id values are inserted as they are.
        Request request1 = new Request.Builder().url(UserInsert_FeedbackReply + "Id=" + Constants.Feedbackid + "&Replytext=" + Uri.encode(Constants.Replytext) + "&UserId=" + id).get().build();
        client1.newCall(request1).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Todayvisitor", "fail");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidepDialog();
                        Toast.makeText(getActivity(), "Feedback reply not saved. Please try again.", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("reeeeeee", responceapi);
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // Success is recognised only when Msg equals 'Success'
                                    // exactly. Any other message, or a body without Msg, leaves
                                    // the reply dialog open.
                                    if (jsonObject.getString("Msg").equals("Success")) {
                                        DialogSuccessComman("Feedback Reply");
                                        alertDialog.dismiss();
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
     * Binds each feedback row: sender name and photo, comment, any existing reply, std-div, date,
     * and optionally a phone number with a dial button. Tapping reply opens a dialog whose submit
     * goes through the outer activity's InsertFeedBack.
     */
    public class AdapterFeedbackList extends RecyclerView.Adapter<AdapterFeedbackList.MyViewHolder> {
        /**
         * Starts empty so getItemCount returns 0 before the first load arrives.
         */
        private List<GetFeedBackDatewise.DisplayList> PaperList = new ArrayList<>();
        Animation animFadein;
        private LayoutInflater layoutInflater;
        private Activity activity;
        private String product_id;

        public AdapterFeedbackList(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the backing list with the given reference rather than a copy, then rebinds
         * every row. Any later change to that list object changes what the adapter shows.
         */
        public void addAll(List<GetFeedBackDatewise.DisplayList> list) {
            PaperList = list;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_feedback_new, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Picasso loads the photo only when imageUrl is non-empty, showing the placeholder
            // drawable until the image arrives.
            holder.tv_student_name.setText(PaperList.get(position).name);
            if (!PaperList.get(position).imageUrl.equals("")) {
                Picasso.with(activity)
                        .load(PaperList.get(position).imageUrl)
                        .placeholder(R.drawable.nopicstaff)
                        .into(holder.profile_image);
            }
            ((BaseActivity) activity).setFontTypeface(activity, PaperList.get(position).languageFont, holder.tv_student_name);
            // Comment and reply may contain HTML markup. Html.fromHtml renders it, and joining the
            // result to the label string turns it into plain text, so tags are removed but styling
            // is not kept.
            holder.tv_message.setText("Feedback: "+Html.fromHtml(PaperList.get(position).comment));
            // The reply line is hidden when no reply exists. The else branch makes it visible
            // again, which matters because holders are reused across positions.
            if(PaperList.get(position).Reply.equals("")){
                holder.tv_replay_view.setVisibility(View.GONE);
            }else {
                holder.tv_replay_view.setVisibility(View.VISIBLE);
                holder.tv_replay_view.setText("Reply: "+Html.fromHtml(PaperList.get(position).Reply));
            }
            // Joins the std and div values with '-'. For example, std 5 and div A give '5-A'.
            holder.tv_div.setText(PaperList.get(position).std + "-" + PaperList.get(position).div);
            holder.tv_date.setText(String.valueOf(PaperList.get(position).todayDate));

            // The reply button appears only for entries whose comment is non-empty.
            if (PaperList.get(position).comment.equals("")) {
                holder.tv_replay.setVisibility(View.GONE);
            } else {
                holder.tv_replay.setVisibility(View.VISIBLE);
            }
            holder.tv_replay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a fresh reply dialog on each tap. The close button and InsertFeedBack
                    // both act on the shared alertDialog field, which this tap overwrites with the
                    // new dialog.
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    final View dialogLayout = inflater.inflate(R.layout.feedback_repaly, null);
                    TextView tv_unit_price_cross = (TextView) dialogLayout.findViewById(R.id.tv_unit_price_cross);
                    tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });

                    final EditText et_subject = (EditText) dialogLayout.findViewById(R.id.et_subject);
                    // Prefills the editor with any existing reply so the user starts from the
                    // current text.
                    if(!PaperList.get(position).Reply.equals("")){
                        et_subject.setText(PaperList.get(position).Reply);
                    }
                    TextView tv_submit = (TextView) dialogLayout.findViewById(R.id.tv_submit);
                    tv_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A brief fade-in as tap feedback, from 20% to full opacity over 300
                            // ms.
                            final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1F);
                            buttonClick.setDuration(300);
                            tv_submit.setAlpha(1F);
                            tv_submit.startAnimation(buttonClick);

                            // Blank or whitespace-only input is rejected with an inline error and
                            // focus. Valid input is stored in Constants and sent only when
                            // isConnected reports a connection; otherwise a toast is shown.
                            if (et_subject.getText().toString().trim().length() == 0) {
                                et_subject.setError("Enter Feedback Reply");
                                et_subject.requestFocus();
                            } else {
                                if(isConnected()) {
                                    Constants.Replytext=et_subject.getText().toString().trim();
                                    // Feedbackid is taken from the row at the position captured
                                    // when this row was bound.
                                    Constants.Feedbackid=String.valueOf(PaperList.get(position).id);
                                    InsertFeedBack();
                                }else {
                                    Toast.makeText(activity, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder.setView(dialogLayout);
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                    // Touches outside the dialog do not close it; the close button or a successful
                    // submit dismisses it.
                    alertDialog.setCanceledOnTouchOutside(false);

                }
            });
            // The phone number and dial button appear only when Constants.MobileNoView is exactly
            // '1'. Any other value hides both.
            if (Constants.MobileNoView.equals("1")) {
                holder.tv_call.setVisibility(View.VISIBLE);
                holder.tv_phoine.setVisibility(View.VISIBLE);
                holder.tv_phoine.setText(String.valueOf(PaperList.get(position).mobileno));
            } else {
                holder.tv_call.setVisibility(View.GONE);
                holder.tv_phoine.setVisibility(View.GONE);
            }
            holder.tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1F);
                    buttonClick.setDuration(300);
                    holder.tv_call.setAlpha(1F);
                    holder.tv_call.startAnimation(buttonClick);

                    // Checks the flag again on tap. An empty number, or the 'null' text that
                    // String.valueOf gives for a null reference, shows a toast instead of
                    // dialling. ACTION_DIAL opens the dialer with the number filled in and does
                    // not place the call itself.
                    if (Constants.MobileNoView.equals("1")) {
                        String MobileNumber = String.valueOf(PaperList.get(position).mobileno);
                        if (MobileNumber.equals("") || MobileNumber.equals("null")) {
                            Toast.makeText(activity, "Mobile number not found!", Toast.LENGTH_LONG).show();
                        } else {
                            String mobile = String.valueOf(PaperList.get(position).mobileno);
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + mobile));
                            activity.startActivity(intent);
                        }

                    }


                }
            });
        }


        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        /**
         * Looks up each row view once in the constructor so binding a position does not repeat
         * findViewById.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_student_name, tv_div, tv_message, tv_date, tv_phoine, tv_call, tv_replay, tv_replay_view;
            ImageView profile_image;

            public MyViewHolder(View view) {
                super(view);
                tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
                tv_div = (TextView) view.findViewById(R.id.tv_div);
                tv_replay_view = (TextView) view.findViewById(R.id.tv_replay_view);
                profile_image = (ImageView) view.findViewById(R.id.profile_image);
                tv_message = (TextView) view.findViewById(R.id.tv_message);
                tv_date = (TextView) view.findViewById(R.id.tv_date);
                tv_phoine = (TextView) view.findViewById(R.id.tv_phoine);
                tv_call = (TextView) view.findViewById(R.id.tv_call);
                tv_replay = (TextView) view.findViewById(R.id.tv_replay);
            }
        }
    }
}
