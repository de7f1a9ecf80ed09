/*
 * Shows how many times each teacher was viewed on a chosen day or over a date range, with the data
 * fetched from a school web service and listed along with a total. onCreateView seeds two shared
 * date strings, APIDate and FromDate, with today in MM/dd/yyyy. Every control then rewrites those
 * strings and the on-screen labels before calling GetStundets: the two date pickers, the previous
 * and next arrows, and the Today, Yesterday, Custom, 7, 15 and 30 day options in a popup.
 * GetStundets sends both strings as the query range on a background call. On the UI thread it then
 * either hides the list when the result array is empty, or hands the parsed rows to
 * AdapterNoticeDescrition and sums their noofview values. Labels use dd/MM/yyyy while the query
 * uses MM/dd/yyyy, so most handlers convert between the two.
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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetTechresListAppObverview;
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
 * The selection state is kept in plain fields that the listener closures and the network callback
 * all read and write, so whichever handler ran last decides the dates that GetStundets sends.
 */
public class TeachresSession extends Fragment {


    /**
     * Left empty because the framework recreates fragments through a public no-argument
     * constructor; all setup happens in onCreateView.
     */
    public TeachresSession() {
        // Required empty public constructor
    }

    /**
     * Base URL of the visitor endpoint. It ends in a question mark so GetStundets can append the
     * query parameters directly, and it is built in onCreateView from the stored Domain
     * preference.
     */
    String UserDisplay_Student_Todayvisitor="";
    RecyclerView rv_exam_list;
    AdapterNoticeDescrition adapterNoticeDescrition;
    TextView tv_from_date;
    TextView tv_date_from, tv_dis_date;
    /**
     * id is the stored user id and is sent as userId. noofview holds the raw view count of the
     * entry currently being summed.
     */
    String FromDate = "", id = "",noofview="";
    LinearLayout lay_cuatome, lay_prev, lay_next;
    /**
     * Today's date parts, refilled on each picker click so the dialog always opens on the current
     * day rather than on the last pick; mMonth is zero-based, as Calendar returns it.
     */
    private int mYear, mMonth, mDay;
    /**
     * Always stored in MM/dd/yyyy, because the previous, next and yesterday handlers parse it back
     * with that pattern.
     */
    String APIDate;
    TextView tv_otion,tv_toatl;
    /**
     * Running sum of noofview over the latest response. It is reset to zero before each sum so
     * totals never carry over between queries.
     */
    int Todalview=0;
    /**
     * The range popup currently open; each option handler dismisses it through this field after
     * applying its choice.
     */
    PopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_teachres_session, container, false);
        // Domain and id are read from preferences once per view creation, so a later change to
        // either only takes effect when the view is recreated.
        String domain_name=Common.getPreferenceString(getActivity(), "Domain", "");
        id=  Common.getPreferenceString(getActivity(),"id","");
        UserDisplay_Student_Todayvisitor="http://"+domain_name+"/webservice/WebServiceAndroid.asmx/UserDisplay_Teacher_visitor_Datewise?";

        tv_from_date = (TextView) view.findViewById(R.id.tv_from_date);
        tv_date_from = (TextView) view.findViewById(R.id.tv_date_from);
        tv_dis_date = (TextView) view.findViewById(R.id.tv_dis_date);
        lay_cuatome = (LinearLayout) view.findViewById(R.id.lay_cuatome);

        // All three labels start at today in dd/MM/yyyy, the display form used throughout the
        // screen.
        Date curDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String DateToStr = format.format(curDate);
        tv_from_date.setText(DateToStr);
        tv_dis_date.setText(DateToStr);
        tv_date_from.setText(DateToStr);

        // Picker for the end of the custom range. It updates tv_from_date and FromDate, then
        // reloads at once, so each pick issues its own request even if the other end has not been
        // chosen yet.
        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh Calendar gives today's date, which becomes the picker's starting
                // selection.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Zero-pad the day and the one-based month to two digits. For
                                // example, dayOfMonth 5 and monthOfYear 0 become 05 and 01, giving
                                // the label 05/01/year and the query value 01/05/year.
                                String DisplayDay = "";
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    DisplayDay = "0" + dayOfMonth;
                                } else {
                                    DisplayDay = "" + dayOfMonth;
                                }
                                // DatePicker months are zero-based, so one is added before
                                // formatting.
                                int monthOfYear1 = monthOfYear + 1;
                                String DisplayMonth = "";
                                if (String.valueOf(monthOfYear1).length() == 1) {
                                    DisplayMonth = "0" + monthOfYear1;
                                } else {
                                    DisplayMonth = "" + monthOfYear1;
                                }

                                String dateofbirth = DisplayDay + "/" + DisplayMonth + "/" + year;
                                tv_from_date.setText(dateofbirth);
                                // The same date is stored in query order, month first, matching
                                // the MM/dd/yyyy form APIDate uses.
                                FromDate = DisplayMonth + "/" + DisplayDay + "/" + year;
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Picker for the start of the custom range. It mirrors the one above, but writes
        // tv_date_from and APIDate instead.
        tv_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String DisplayDay = "";
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    DisplayDay = "0" + dayOfMonth;
                                } else {
                                    DisplayDay = "" + dayOfMonth;
                                }
                                int monthOfYear1 = monthOfYear + 1;
                                String DisplayMonth = "";
                                if (String.valueOf(monthOfYear1).length() == 1) {
                                    DisplayMonth = "0" + monthOfYear1;
                                } else {
                                    DisplayMonth = "" + monthOfYear1;
                                }

                                String dateofbirth = DisplayDay + "/" + DisplayMonth + "/" + year;
                                tv_date_from.setText(dateofbirth);
                                // APIDate is the value placed in the FromDate query parameter, so
                                // this picker sets the earlier end of the range.
                                APIDate = DisplayMonth + "/" + DisplayDay + "/" + year;
                                GetStundets();

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Both query dates are seeded with today in MM/dd/yyyy, so the first GetStundets call asks
        // for today's visits only.
        Date curDate1 = new Date();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
        String DateToStr1 = format1.format(curDate1);
        APIDate = DateToStr1;
        FromDate = DateToStr1;


        tv_toatl=(TextView)view.findViewById(R.id.tv_toatl);
        lay_prev = (LinearLayout) view.findViewById(R.id.lay_prev);
        lay_next = (LinearLayout) view.findViewById(R.id.lay_next);
        // Steps the single-day view back one day. It parses APIDate, subtracts a day with
        // Calendar, stores the result in both dates so the query still covers exactly one day, and
        // reformats it for the label.
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String strDate = APIDate;
                    SimpleDateFormat formatter1 = new SimpleDateFormat("MM/dd/yyyy");
                    // Throws ParseException if APIDate is not in MM/dd/yyyy; the outer catch then
                    // skips the whole update and no request is made.
                    Date date1 = formatter1.parse(strDate);
                    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar c = Calendar.getInstance();
                    c.setTime(date1);
                    // Calendar.add rolls over month and year boundaries, so the first day of a
                    // month steps back to the last day of the previous month.
                    c.add(Calendar.DATE, -1); // number of days to add
                    String strDate1 = formatter.format(c.getTime());
                    APIDate = strDate1;
                    FromDate = strDate1;

                    // Converts back to dd/MM/yyyy for the summary label; the inner parse reads a
                    // string just produced by the same MM/dd/yyyy pattern.
                    SimpleDateFormat formatter23 = new SimpleDateFormat("MM/dd/yyyy");
                    String APIDATE = APIDate;
                    String birthDt = null;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    try {
                        birthDt = dateFormat.format(formatter23.parse(APIDATE));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    tv_dis_date.setText(birthDt);

                    GetStundets();

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        // Same as the previous-day handler, but it adds one day instead. Nothing here limits
        // stepping past today.
        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String strDate = APIDate;
                    SimpleDateFormat formatter1 = new SimpleDateFormat("MM/dd/yyyy");
                    Date date1 = formatter1.parse(strDate);
                    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar c = Calendar.getInstance();
                    c.setTime(date1);
                    c.add(Calendar.DATE, 1); // number of days to add
                    String strDate1 = formatter.format(c.getTime());
                    APIDate = strDate1;
                    FromDate = strDate1;

                    SimpleDateFormat formatter23 = new SimpleDateFormat("MM/dd/yyyy");
                    String APIDATE = APIDate;
                    String birthDt = null;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    try {
                        birthDt = dateFormat.format(formatter23.parse(APIDATE));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    tv_dis_date.setText(birthDt);

                    GetStundets();

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        // Opens the range menu as a dropdown under tv_otion. Each option sets the dates, the
        // labels and which navigation controls are shown, then reloads and closes the popup.
        tv_otion=(TextView)view.findViewById(R.id.tv_otion);
        tv_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater
                        = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.item_day_potion, (ViewGroup) v.findViewById(R.id.popup_element));
                // The popup is a fixed 330 pixels wide and focusable. The x offset v.getWidth()
                // minus the popup width lines its right edge up with the right edge of tv_otion.
                popupWindow = new PopupWindow(popupView,
                        330,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.showAsDropDown(v, v.getWidth() - popupWindow.getWidth(), 0);
                TextView tv_toady = (TextView) popupView.findViewById(R.id.tv_today);
                tv_toady.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resets to a single-day query for today, shows the prev and next arrows
                        // again and hides the custom pickers.
                        Date curDate1 = new Date();
                        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                        String DateToStr1 = format1.format(curDate1);
                        APIDate = DateToStr1;
                        FromDate = DateToStr1;

                        tv_otion.setText("Today");

                        Date curDate = new Date();
                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                        String DateToStr = format.format(curDate);
                        tv_from_date.setText(DateToStr);
                        tv_dis_date.setText(DateToStr);

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);

                        GetStundets();

                        popupWindow.dismiss();
                    }
                });

                TextView tv_Custome = (TextView) popupView.findViewById(R.id.tv_custome);
                tv_Custome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Custom starts both ends at today and shows the two pickers. Prev and
                        // next become INVISIBLE rather than GONE, so they keep their space in the
                        // row.
                        Date curDate1 = new Date();
                        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                        String DateToStr11 = format.format(curDate1);
                        APIDate = DateToStr11;
                        FromDate = DateToStr11;
                        tv_otion.setText("Custome");
                        lay_cuatome.setVisibility(View.VISIBLE);
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);

                        // The summary label shows a prompt instead of a date, because the two
                        // picker labels now show the range.
                        tv_dis_date.setText("Select Date");

                        // Both picker labels are set to today in dd/MM/yyyy, matching the values
                        // just stored in APIDate and FromDate.
                        SimpleDateFormat formatter23 = new SimpleDateFormat("MM/dd/yyyy");
                        String APIDATE = APIDate;
                        String birthDt = null, birthDt1 = null;
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        try {
                            birthDt = dateFormat.format(formatter23.parse(APIDATE));
                            birthDt1 = dateFormat.format(formatter23.parse(FromDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        tv_date_from.setText(birthDt);
                        tv_from_date.setText(birthDt1);

                        GetStundets();

                        popupWindow.dismiss();
                    }
                });

                TextView tv_yesterday = (TextView) popupView.findViewById(R.id.tv_yesterday);
                tv_yesterday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Single-day query for the day before today. Both dates get the same
                        // value, and prev and next stay visible for further stepping.
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        try {

                            // APIDate is first set to today only so it can be parsed and shifted;
                            // its final value is one day earlier.
                            Date curDate1 = new Date();
                            SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                            String DateToStr1 = format1.format(curDate1);
                            APIDate = DateToStr1;

                            String strDate = APIDate;
                            SimpleDateFormat formatter1 = new SimpleDateFormat("MM/dd/yyyy");
                            Date date1 = formatter1.parse(strDate);
                            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(date1);
                            c.add(Calendar.DATE, -1); // number of days to add
                            String strDate1 = formatter.format(c.getTime());
                            APIDate = strDate1;
                            FromDate = strDate1;
                            tv_otion.setText("Yesterday");

                            SimpleDateFormat formatter23 = new SimpleDateFormat("MM/dd/yyyy");
                            String APIDATE = APIDate;
                            String birthDt = null;
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            try {
                                birthDt = dateFormat.format(formatter23.parse(APIDATE));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(birthDt);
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

                        // Prev and next are hidden for range options. If they were shown, stepping
                        // would set both dates to one day and drop the range.
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {

                            Date curDate1 = new Date();
                            SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                            String DateToStr1 = format1.format(curDate1);
                            APIDate = DateToStr1;

                            String strDate = APIDate;
                            SimpleDateFormat formatter1 = new SimpleDateFormat("MM/dd/yyyy");
                            Date date1 = formatter1.parse(strDate);
                            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(date1);
                            // Going back six days gives seven days counting today. For example,
                            // with today as day 10 the range is day 4 to day 10; the 15 and 30 day
                            // options use 14 and 29 for the same reason.
                            c.add(Calendar.DATE, -6); // number of days to add
                            String strDate1 = formatter.format(c.getTime());
                            FromDate = strDate1;

                            Log.e("Fromdate", FromDate);

                            tv_otion.setText("Last 7 Days");


                            SimpleDateFormat formatter23 = new SimpleDateFormat("MM/dd/yyyy");
                            String APIDATE = APIDate, FromDate1 = FromDate;
                            String birthDt = null, birthDt1 = null;
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            try {
                                birthDt = dateFormat.format(formatter23.parse(APIDATE));
                                birthDt1 = dateFormat.format(formatter23.parse(FromDate1));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // The summary shows the range earliest first, as start To today.
                            tv_dis_date.setText(birthDt1 + " To " + birthDt);

                            // The roles are set from the dd/MM/yyyy strings by swapping their
                            // first two parts. birthDt1, the earlier date, becomes APIDate, and
                            // birthDt, today, becomes FromDate, both back in MM/dd/yyyy. For
                            // example, 04/03/year splits into 04, 03 and year and is rebuilt as
                            // 03/04/year.
                            String selectedDate0 = birthDt1;
                            String[] parts0 = selectedDate0.split("/"); // String Array
                            String part10 = parts0[0];
                            String part20 = parts0[1];
                            String part30 = parts0[2];
                            APIDate = part20 + "/" + part10 + "/" + part30;

                            String selectedDate00 = birthDt;
                            String[] parts00 = selectedDate00.split("/"); // String Array
                            String part100 = parts00[0];
                            String part200 = parts00[1];
                            String part300 = parts00[2];
                            FromDate = part200 + "/" + part100 + "/" + part300;

                            GetStundets();
                            popupWindow.dismiss();

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                });

                // Fifteen-day range, built exactly like the seven-day option apart from the
                // offset.
                TextView lay_15_days = (TextView) popupView.findViewById(R.id.lay_15_days);
                lay_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {

                            Date curDate1 = new Date();
                            SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                            String DateToStr1 = format1.format(curDate1);
                            APIDate = DateToStr1;

                            String strDate = APIDate;
                            SimpleDateFormat formatter1 = new SimpleDateFormat("MM/dd/yyyy");
                            Date date1 = formatter1.parse(strDate);
                            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(date1);
                            // Fourteen days back plus today gives fifteen days in the range.
                            c.add(Calendar.DATE, -14); // number of days to add
                            String strDate1 = formatter.format(c.getTime());
                            FromDate = strDate1;
                            tv_otion.setText("Last 15 Days");


                            SimpleDateFormat formatter23 = new SimpleDateFormat("MM/dd/yyyy");
                            String APIDATE = APIDate, FromDate1 = FromDate;
                            String birthDt = null, birthDt1 = null;
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            try {
                                birthDt = dateFormat.format(formatter23.parse(APIDATE));
                                birthDt1 = dateFormat.format(formatter23.parse(FromDate1));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(birthDt1 + " To " + birthDt);


                            // Same reordering as the seven-day option: the earlier date becomes
                            // APIDate and today becomes FromDate.
                            String selectedDate0 = birthDt1;
                            String[] parts0 = selectedDate0.split("/"); // String Array
                            String part10 = parts0[0];
                            String part20 = parts0[1];
                            String part30 = parts0[2];
                            APIDate = part20 + "/" + part10 + "/" + part30;

                            String selectedDate00 = birthDt;
                            String[] parts00 = selectedDate00.split("/"); // String Array
                            String part100 = parts00[0];
                            String part200 = parts00[1];
                            String part300 = parts00[2];
                            FromDate = part200 + "/" + part100 + "/" + part300;

                            GetStundets();
                            popupWindow.dismiss();

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Thirty-day range, again following the seven-day option with a different offset.
                TextView tv_30_days = (TextView) popupView.findViewById(R.id.tv_30_days);
                tv_30_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {

                            Date curDate1 = new Date();
                            SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                            String DateToStr1 = format1.format(curDate1);
                            APIDate = DateToStr1;

                            String strDate = APIDate;
                            SimpleDateFormat formatter1 = new SimpleDateFormat("MM/dd/yyyy");
                            Date date1 = formatter1.parse(strDate);
                            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar c = Calendar.getInstance();
                            c.setTime(date1);
                            // Twenty-nine days back plus today gives thirty days in the range.
                            c.add(Calendar.DATE, -29); // number of days to add
                            String strDate1 = formatter.format(c.getTime());
                            FromDate = strDate1;
                            tv_otion.setText("Last 30 Days");

                            SimpleDateFormat formatter23 = new SimpleDateFormat("MM/dd/yyyy");
                            String APIDATE = APIDate, FromDate1 = FromDate;
                            String birthDt = null, birthDt1 = null;
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            try {
                                birthDt = dateFormat.format(formatter23.parse(APIDATE));
                                birthDt1 = dateFormat.format(formatter23.parse(FromDate1));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(birthDt1 + " To " + birthDt);


                                // Same reordering as above, which puts the start date in APIDate
                                // and today in FromDate.
                                String selectedDate0 = birthDt1;
                                String[] parts0 = selectedDate0.split("/"); // String Array
                                String part10 = parts0[0];
                                String part20 = parts0[1];
                                String part30 = parts0[2];
                                APIDate = part20 + "/" + part10 + "/" + part30;

                            String selectedDate00 = birthDt;
                            String[] parts00 = selectedDate00.split("/"); // String Array
                            String part100 = parts00[0];
                            String part200 = parts00[1];
                            String part300 = parts00[2];
                            FromDate = part200 + "/" + part100 + "/" + part300;


                            GetStundets();
                            popupWindow.dismiss();

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });

        // The first request is sent before the list and adapter are created. Its response arrives
        // on a background thread, and its UI work is posted with runOnUiThread, which runs on the
        // main thread only after onCreateView has returned and rv_exam_list and
        // adapterNoticeDescrition are assigned.
        GetStundets();
        rv_exam_list = (RecyclerView) view.findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
        // A one-column grid, so rows stack like a vertical list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(mLayoutManager);
        rv_exam_list.setNestedScrollingEnabled(false);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);
        return view;
    }

    /**
     * Fetches the visit list for the current APIDate and FromDate. It shows a progress dialog and
     * builds a GET URL with both dates, the stored user id and this device's ANDROID_ID. It then
     * enqueues the request on a new OkHttpClient so the caller returns at once, and results arrive
     * in the callback below.
     */
    public void GetStundets(){
        OkHttpClient client;
        client = new OkHttpClient();
        final JSONObject json = new JSONObject();
        try {
            // A new ProgressDialog is made on each call and stored in pDialog, which showpDialog
            // and hidepDialog then act on. The user can cancel the dialog, but that does not stop
            // the request.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            json.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ANDROID_ID is sent as the deviceId parameter next to userId.
        String deviceId= Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);


        // APIDate is sent as the start of the range, FromDate as its end
        final Request request = new Request.Builder()
                .url( UserDisplay_Student_Todayvisitor+"FromDate="+APIDate+"&ToDate="+FromDate+"&Sortbydate=0&excol1=&excol2=&excol3=&userId="+id+"&deviceId="+deviceId)
                .get()
                .build();
        // Both callback methods run on an OkHttp worker thread, not on the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Todayvisitor","fail");
                hidepDialog();
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The response body can be read only once, so it is kept as a string and used by
                // both the JSON check and Gson below. A non-success status only hides the dialog
                // and leaves the screen as it was.
                final String responceapi = response.body().string();
                Log.e("TechSession", responceapi);
                Log.e("FromDate=", APIDate + "To" + FromDate);
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        // Views may only be touched on the UI thread, so all parsing and updates
                        // are posted there.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobject = new JSONObject(responceapi);
                                    // getString returns the DisplayList array as text, so an empty
                                    // array reads as exactly [] and the total and list are hidden.
                                    // A missing DisplayList key throws JSONException, and nothing
                                    // on screen changes.
                                    String stidardivation = jsonobject.getString("DisplayList");
                                    if (stidardivation.equals("[]")) {
                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);
                                    } else {

                                        // Gson maps the whole response onto
                                        // GetTechresListAppObverview, and its displayList replaces
                                        // the adapter's rows.
                                        GetTechresListAppObverview obj = new Gson().fromJson(responceapi, new TypeToken<GetTechresListAppObverview>() {
                                        }.getType());
                                        adapterNoticeDescrition.addAll(obj.displayList);


                                        rv_exam_list.setVisibility(View.VISIBLE);
                                        JSONArray        jsonArray;
                                        // View counts are summed from the raw JSON array,
                                        // separately from the Gson objects, and each noofview
                                        // string is parsed as an int. For example, two entries
                                        // with noofview 3 and 4 give No of View: 7.
                                        jsonArray=jsonobject.optJSONArray("DisplayList");
                                        Log.e("jsonArray",""+jsonArray);

                                        Todalview=0;
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject explrObject = jsonArray.getJSONObject(i);
                                            noofview=explrObject.optString("noofview");

                                            Todalview=Integer.parseInt(noofview) +Todalview;

                                        }


                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("No of View: "+Todalview);



                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception ex) {
                        // Reached when getActivity returns null because the fragment was detached
                        // before the response came. The dialog is hidden again, which does nothing
                        // if it is already closed.
                        ex.printStackTrace();
                        hidepDialog();
                    }
                }

            }
        });
    }

    /**
     * Binds each visit entry to an item_visited_techers row: name, qualification, optional
     * section, last view date, designation, view count and photo.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {
        AsyncProgressDialog ad;
        /**
         * Backing rows. addAll swaps in the caller's list rather than copying it, and the list
         * starts empty, so nothing shows before the first response.
         */
        private List<GetTechresListAppObverview.DisplayList> PaperList = new ArrayList<>();
        String Deleteid = "";
        private Activity activity;
        private LayoutInflater layoutInflater;
        String responceapi = "";
        String Status = "", Name = "", Des = "";
        AlertDialog abstudent;
        /**
         * One flag per row, added as false by addAll.
         */
        private List<Boolean> isclick = new ArrayList<>();
        Animation animFadein;
        private String product_id;

        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the rows and redraws the whole list with notifyDataSetChanged. One false flag
         * is inserted into isclick for each new row, at positions 0 to size minus 1, so any flags
         * already there move behind them.
         */
        public void addAll(List<GetTechresListAppObverview.DisplayList> lst) {
            PaperList = lst;
            int position = 0;
            while (position < lst.size()) {
                isclick.add(position, false);
                position++;
            }
            notifyDataSetChanged();
        }

        @Override
        public AdapterNoticeDescrition.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from item_visited_techers against the RecyclerView without
            // attaching it, as RecyclerView requires.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visited_techers, parent, false);
            return new AdapterNoticeDescrition.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdapterNoticeDescrition.MyViewHolder holder, final int position) {
            // loginName goes into the name view and qualification into the roll number view.
            holder.tv_student_name.setText(PaperList.get(position).loginName);
            holder.tv_rool_no.setText(PaperList.get(position).qualification);

            // The section line is hidden when staffSectionName is empty or the literal text null,
            // and is made visible again otherwise. Recycled holders keep the visibility from their
            // previous row, so both branches are needed.
            if (PaperList.get(position).staffSectionName.equals("") || PaperList.get(position).staffSectionName.equals("null")) {
                holder.tv_sectin.setVisibility(View.GONE);
            }else {
                holder.tv_sectin.setVisibility(View.VISIBLE);
                holder.tv_sectin.setText(PaperList.get(position).staffSectionName);
            }

            // lastviewdate, position and noofview are shown as received, with only a Designation
            // prefix added to position.
            holder.tv_school.setText(PaperList.get(position).lastviewdate);
            holder.tv_std.setText("Designation: " + PaperList.get(position).position);
            holder.tv_no_off_view.setText(""+PaperList.get(position).noofview);

            // The photo is loaded only for a non-empty imageUrl, with a placeholder while it
            // loads. NO_CACHE makes Picasso skip its memory cache lookup, so each bind loads the
            // image again rather than reusing a copy held in memory.
            if (!PaperList.get(position).imageUrl.equals("")){
                Picasso.with(activity)
                        .load(PaperList.get(position).imageUrl)
                        .placeholder(R.drawable.nopicstafff)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder.profile_image);
            }


        }

        @Override
        public int getItemCount() {
            // The row count follows PaperList, so it is zero until the first non-empty response.
            return PaperList.size();
        }


        /**
         * Each row's views are looked up once when the holder is created, so onBindViewHolder only
         * sets values.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_student_name, tv_std, tv_rool_no,tv_sectin, tv_school,tv_no_off_view;
            ImageView profile_image;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_student_name = (TextView) itemView.findViewById(R.id.tv_student_name);
                tv_std = (TextView) itemView.findViewById(R.id.tv_std);
                tv_rool_no = (TextView) itemView.findViewById(R.id.tv_rool_no);
                tv_sectin = (TextView) itemView.findViewById(R.id.tv_sectin);
                tv_no_off_view = (TextView) itemView.findViewById(R.id.tv_no_off_view);
                tv_school = (TextView) itemView.findViewById(R.id.tv_school);
                profile_image = (ImageView) itemView.findViewById(R.id.profile_image);

            }
        }



    }

    /**
     * Created afresh by each GetStundets call. showpDialog and hidepDialog both use it without a
     * null check, so they rely on GetStundets having run first.
     */
    private ProgressDialog pDialog;
    /**
     * Shows the dialog only if it is not already visible, so repeated calls don't stack dialogs.
     */
    public void showpDialog() {

        if (!pDialog.isShowing())
            pDialog.show();
    }
    /**
     * Dismisses only if the dialog is visible, so calling it twice, as the response error path
     * does, has no further effect.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
