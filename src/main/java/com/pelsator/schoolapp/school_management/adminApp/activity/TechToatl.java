/*
 * Shows how many teachers visited, and who, for a chosen day or date range. It fetches the list
 * from a web service built on the saved domain and draws it in a one-column RecyclerView with a
 * "Total" count. The popup options (Today, Yesterday, last 7/15/30 days, custom), the two custom
 * date pickers and the previous/next buttons only rewrite the shared APIDate and FromDate strings,
 * update the labels and then call GetStundets. GetStundets queues an OkHttp request tagged with a
 * sequence number. Only the newest request's reply may change the list, and it does so on the UI
 * thread.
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

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TechToatl extends BaseActivity {
    /**
     * Base address of the visitor service; it ends in "?" so GetStundets can append the query
     * string directly.
     */
    String UserDisplay_Student_Todayvisitor = "";
    RecyclerView rv_exam_list;
    /**
     * Saved user id, sent as the userId query parameter on every request.
     */
    String id = "";
    AdapterNoticeDescrition adapterNoticeDescrition;
    /**
     * Raised by each GetStundets call; a reply whose captured number no longer matches is dropped,
     * so a slow older request cannot overwrite the result of a newer date choice.
     */
    private int requestSeq = 0;
    /**
     * Built once on the first GetStundets call and reused after that, so repeated fetches show and
     * hide the same dialog.
     */
    private ProgressDialog pDialog;
    TextView tv_otion, tv_from_date, tv_date_from, tv_toatl, tv_dis_date;
    PopupWindow popupWindow;
    LinearLayout lay_cuatome, lay_prev, lay_next;
    /**
     * Filled with today's date just before a picker opens, so each picker starts on today rather
     * than on the last date picked.
     */
    private int mYear, mMonth, mDay;
    /**
     * Both hold MM/dd/yyyy text. APIDate is sent as the FromDate parameter and FromDate as the
     * ToDate parameter, so for a range APIDate must hold the earlier day. For a single day both
     * hold the same date.
     */
    String APIDate, FromDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_toatl);
        bindToolbar();
        setTitle("Visitors(Teachers)");
        showEmptyOnly();
        showBack();
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        id = Common.getPreferenceString(getActivity(), "id", "");
        // Built once here, so a Domain preference saved while this screen is open is only picked
        // up when the screen is created again.
        UserDisplay_Student_Todayvisitor = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Teacher_visitor_UpdateDatewise?";
        tv_from_date = findViewById(R.id.tv_from_date);
        tv_date_from = findViewById(R.id.tv_date_from);
        tv_dis_date = findViewById(R.id.tv_dis_date);
        lay_cuatome = findViewById(R.id.lay_cuatome);
        // The on-screen labels use dd/MM/yyyy, while the request strings set further down use
        // MM/dd/yyyy. The two formats are kept apart everywhere.
        Date c = new Date();
        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df1.format(c);
        tv_from_date.setText(formattedDate);
        tv_dis_date.setText(formattedDate);
        tv_date_from.setText(formattedDate);
        // This picker writes FromDate, which is sent as the request's ToDate, so it sets the end
        // of the custom range.
        tv_from_date.setOnClickListener(new View.OnClickListener() {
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
                                String date = "";
                                String day = "";
                                // Pads a one-digit day with a zero; for example dayOfMonth 5
                                // becomes "05", keeping every part two characters wide for the
                                // fixed-width formats.
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    day = "0" + dayOfMonth;
                                } else {
                                    day = "" + dayOfMonth;
                                }
                                // DatePicker months start at zero, so monthOfYear 2 becomes 3 and
                                // is padded to "03".
                                int month = monthOfYear + 1;
                                if (String.valueOf(month).length() == 1) {
                                    date = "0" + month;
                                } else {
                                    date = "" + month;
                                }
                                // The label gets day/month/year, while FromDate below gets
                                // month/day/year, matching the order the request uses.
                                String visiterdate = day + "/" + date + "/" + year;

                                tv_from_date.setText(visiterdate);
                                FromDate = date + "/" + day + "/" + year;

                                // Refetches at once, so the custom range is applied each time
                                // either end changes.
                                GetStundets();

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // This picker writes APIDate, which is sent as the request's FromDate, so it sets the
        // start of the custom range.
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
                                String date = "";
                                String day = "";
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    day = "0" + dayOfMonth;
                                } else {
                                    day = "" + dayOfMonth;
                                }
                                int month = monthOfYear + 1;
                                if (String.valueOf(month).length() == 1) {
                                    date = "0" + month;
                                } else {
                                    date = "" + month;
                                }
                                String visiterdate = day + "/" + date + "/" + year;

                                tv_date_from.setText(visiterdate);

                                APIDate = date + "/" + day + "/" + year;

                                GetStundets();

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Both request dates start as today, so the first fetch covers just the current day,
        // matching the "Today" choice.
        Date currentTime = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String dateText = simpleDateFormat.format(currentTime);
        APIDate = dateText;
        FromDate = dateText;
        tv_toatl = findViewById(R.id.tv_toatl);
        lay_prev = findViewById(R.id.lay_prev);
        lay_next = findViewById(R.id.lay_next);
        // Steps back one day from APIDate. These buttons are only shown in the single-day modes,
        // where APIDate and FromDate are equal, so shifting APIDate alone gives the new day.
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat formatdate = new SimpleDateFormat("MM/dd/yyyy");
                    Date date = formatdate.parse(APIDate);
                    SimpleDateFormat formatnextdate = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar cnp = Calendar.getInstance();
                    cnp.setTime(date);
                    // Calendar.add rolls over month and year borders, so stepping back from the
                    // first of a month lands on the last day of the month before.
                    cnp.add(Calendar.DATE, -1);

                    // Both strings get the same date, so the request still asks for exactly one
                    // day.
                    APIDate = formatnextdate.format(cnp.getTime());
                    FromDate = formatnextdate.format(cnp.getTime());

                    // Turns the new MM/dd/yyyy value into dd/MM/yyyy for the label.
                    SimpleDateFormat formatdate1 = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat formatted1 = new SimpleDateFormat("dd/MM/yyyy");
                    String dateString1 = null;
                    try {
                        dateString1 = formatted1.format(formatdate1.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    tv_dis_date.setText(dateString1);


                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // Same steps as the previous-day button, but one day forward; nothing limits it to today
        // or earlier.
        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat formatdate = new SimpleDateFormat("MM/dd/yyyy");
                    Date date = formatdate.parse(APIDate);
                    SimpleDateFormat formatnextdate = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar cnp = Calendar.getInstance();
                    cnp.setTime(date);
                    cnp.add(Calendar.DATE, 1);

                    APIDate = formatnextdate.format(cnp.getTime());
                    FromDate = formatnextdate.format(cnp.getTime());

                    SimpleDateFormat formatdate1 = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat formatted1 = new SimpleDateFormat("dd/MM/yyyy");
                    String dateString1 = null;
                    try {
                        dateString1 = formatted1.format(formatdate1.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    tv_dis_date.setText(dateString1);


                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });


        // Opens a menu of range choices under this label. Each choice sets both request dates,
        // shows or hides the custom pickers and the previous/next buttons, fetches again and
        // closes the popup.
        tv_otion = findViewById(R.id.tv_otion);
        tv_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View anchor) {
                LayoutInflater layoutInflater
                        = (LayoutInflater) getActivity()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.item_day_potion, (ViewGroup) anchor.findViewById(R.id.popup_element));
                // Fixed width of 330 pixels, with the height wrapping its content. The last
                // argument makes the popup focusable, so touching outside it closes it.
                popupWindow = new PopupWindow(
                        popupView, 330, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // An x offset of anchor width minus popup width lines up the popup's right edge
                // with the label's right edge.
                popupWindow.showAsDropDown(anchor, (anchor.getWidth() - popupWindow.getWidth()), 0);

                TextView tv_today = popupView.findViewById(R.id.tv_today);
                // Goes back to a single day, today, and brings back the previous/next buttons for
                // stepping from it.
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Date currentTime = new Date();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                        String dateText = simpleDateFormat.format(currentTime);
                        APIDate = dateText;
                        FromDate = dateText;
                        tv_otion.setText("Today");
                        Date c = new Date();
                        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df1.format(c);
                        tv_from_date.setText(formattedDate);
                        tv_dis_date.setText(formattedDate);
                        // The custom pickers are removed from the layout in this mode, so only the
                        // single date label and arrows show.
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        GetStundets();
                        popupWindow.dismiss();
                    }
                });
                TextView tv_custome = popupView.findViewById(R.id.tv_custome);
                // Resets the range to today–today and shows the two pickers. The range changes
                // only through those pickers after this.
                tv_custome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Date currentTime = new Date();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                        String dateText = simpleDateFormat.format(currentTime);
                        APIDate = dateText;
                        FromDate = dateText;
                        tv_otion.setText("Custome");
                        lay_cuatome.setVisibility(View.VISIBLE);
                        // INVISIBLE, unlike GONE in the range modes, keeps the arrows' space in
                        // the layout while hiding them.
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);
                        // In custom mode the dates are shown on the two picker labels, so the
                        // shared label only prompts.
                        tv_dis_date.setText("Select Date");
                        SimpleDateFormat formatdate = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat formatted = new SimpleDateFormat("dd/MM/yyyy");
                        String dateString = null;
                        String dateString1 = null;
                        try {
                            dateString = formatted.format(formatdate.parse(APIDate));
                            dateString1 = formatted.format(formatdate.parse(FromDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Both parses read today's MM/dd/yyyy text, so both picker labels show
                        // today's date in dd/MM/yyyy.
                        tv_date_from.setText(dateString);
                        tv_from_date.setText(dateString1);


                        GetStundets();
                        popupWindow.dismiss();
                    }
                });
                TextView tv_yesterday = popupView.findViewById(R.id.tv_yesterday);
                // A single day one before today. Both request dates are set to it, so the arrows
                // can step from yesterday.
                tv_yesterday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        try {
                            Date currentTime = new Date();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            String dateText = simpleDateFormat.format(currentTime);
                            // APIDate is first set to today only so it can be parsed back into a
                            // Date and moved one day back.
                            APIDate = dateText;

                            SimpleDateFormat formatdate = new SimpleDateFormat("MM/dd/yyyy");
                            Date date = formatdate.parse(APIDate);
                            SimpleDateFormat formatnextdate = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cnp = Calendar.getInstance();
                            cnp.setTime(date);
                            cnp.add(Calendar.DATE, -1);

                            APIDate = formatnextdate.format(cnp.getTime());
                            FromDate = formatnextdate.format(cnp.getTime());
                            tv_otion.setText("Yesterday");
                            SimpleDateFormat formatdate1 = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat formatted1 = new SimpleDateFormat("dd/MM/yyyy");
                            String dateString1 = null;
                            try {
                                dateString1 = formatted1.format(formatdate1.parse(APIDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(dateString1);


                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
                TextView tv_seven_days = popupView.findViewById(R.id.tv_seven_days);
                // A seven-day range ending today. The arrows are hidden because they only shift a
                // single day.
                tv_seven_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date currentTime = new Date();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            String dateText = simpleDateFormat.format(currentTime);
                            APIDate = dateText;

                            SimpleDateFormat formatdate = new SimpleDateFormat("MM/dd/yyyy");
                            Date date = formatdate.parse(APIDate);
                            SimpleDateFormat formatnextdate = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cnp = Calendar.getInstance();
                            cnp.setTime(date);
                            // Going back 6 days, not 7, gives seven days counting today, for
                            // example days 1 to 7 when today is day 7.
                            cnp.add(Calendar.DATE, -6);
                            FromDate = formatnextdate.format(cnp.getTime());
                            Log.e("Fromdate", FromDate);
                            tv_otion.setText("Last 7 Days");
                            SimpleDateFormat formatdate1 = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat formatted1 = new SimpleDateFormat("dd/MM/yyyy");
                            String dateString1 = null;
                            String dateString2 = null;
                            try {
                                dateString1 = formatted1.format(formatdate1.parse(APIDate));
                                dateString2 = formatted1.format(formatdate1.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // The label shows the earlier day first, read from FromDate, which
                            // still holds the start at this point.
                            tv_dis_date.setText(dateString2 + " To " + dateString1);
                            // Back to MM/dd/yyyy: APIDate holds the range start, FromDate its end
                            String[] parts = dateString2.split("/");
                            String st1 = parts[0];
                            String st2 = parts[1];
                            String st3 = parts[2];
                            APIDate = st2 + "/" + st1 + "/" + st3;


                            String[] parts1 = dateString1.split("/");
                            String sdt1 = parts1[0];
                            String sdt2 = parts1[1];
                            String sdt3 = parts1[2];
                            FromDate = sdt2 + "/" + sdt1 + "/" + sdt3;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
                // Same steps as the seven-day choice; moving back 14 days gives fifteen days
                // counting today.
                TextView lay_15_days = popupView.findViewById(R.id.lay_15_days);
                lay_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date currentTime = new Date();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            String dateText = simpleDateFormat.format(currentTime);
                            APIDate = dateText;

                            SimpleDateFormat formatdate = new SimpleDateFormat("MM/dd/yyyy");
                            Date date = formatdate.parse(APIDate);
                            SimpleDateFormat formatnextdate = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cnp = Calendar.getInstance();
                            cnp.setTime(date);
                            cnp.add(Calendar.DATE, -14);
                            FromDate = formatnextdate.format(cnp.getTime());
                            tv_otion.setText("Last 15 Days");
                            SimpleDateFormat formatdate1 = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat formatted1 = new SimpleDateFormat("dd/MM/yyyy");
                            String dateString1 = null;
                            String dateString2 = null;
                            try {
                                dateString1 = formatted1.format(formatdate1.parse(APIDate));
                                dateString2 = formatted1.format(formatdate1.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(dateString2 + " To " + dateString1);
                            // Back to MM/dd/yyyy: APIDate holds the range start, FromDate its end
                            String[] parts = dateString2.split("/");
                            String st1 = parts[0];
                            String st2 = parts[1];
                            String st3 = parts[2];
                            APIDate = st2 + "/" + st1 + "/" + st3;


                            String[] parts1 = dateString1.split("/");
                            String sdt1 = parts1[0];
                            String sdt2 = parts1[1];
                            String sdt3 = parts1[2];
                            FromDate = sdt2 + "/" + sdt1 + "/" + sdt3;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Same steps again; moving back 29 days gives thirty days counting today.
                TextView tv_30_days = popupView.findViewById(R.id.tv_30_days);
                tv_30_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date currentTime = new Date();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            String dateText = simpleDateFormat.format(currentTime);
                            APIDate = dateText;

                            SimpleDateFormat formatdate = new SimpleDateFormat("MM/dd/yyyy");
                            Date date = formatdate.parse(APIDate);
                            SimpleDateFormat formatnextdate = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cnp = Calendar.getInstance();
                            cnp.setTime(date);
                            cnp.add(Calendar.DATE, -29);

                            FromDate = formatnextdate.format(cnp.getTime());
                            tv_otion.setText("Last 30 Days");
                            SimpleDateFormat formatdate1 = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat formatted1 = new SimpleDateFormat("dd/MM/yyyy");
                            String dateString1 = null;
                            String dateString2 = null;
                            try {
                                dateString1 = formatted1.format(formatdate1.parse(APIDate));
                                dateString2 = formatted1.format(formatdate1.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(dateString2 + " To " + dateString1);
                            // Back to MM/dd/yyyy: APIDate holds the range start, FromDate its end
                            String[] parts = dateString2.split("/");
                            String st1 = parts[0];
                            String st2 = parts[1];
                            String st3 = parts[2];
                            APIDate = st2 + "/" + st1 + "/" + st3;


                            String[] parts1 = dateString1.split("/");
                            String sdt1 = parts1[0];
                            String sdt2 = parts1[1];
                            String sdt3 = parts1[2];
                            FromDate = sdt2 + "/" + sdt1 + "/" + sdt3;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });


            }
        });

        // The first fetch is queued before the list and adapter are set up. Its reply is handled
        // in a Runnable posted to the UI thread, which cannot run until onCreate has returned and
        // these fields are assigned.
        GetStundets();
        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
        // A grid with one column lays items out like a plain vertical list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(mLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);
    }

    /**
     * Sends the current APIDate and FromDate range to the visitor service. On a good reply it
     * fills the adapter and sets the total; on failure, an error status or bad JSON it hides the
     * list and shows a toast. The call returns at once, since the work happens in OkHttp
     * callbacks.
     */
    public void GetStundets() {
        OkHttpClient client = new OkHttpClient();
        // The number is captured per call, so both callbacks can later check whether a newer fetch
        // has been started since.
        final int seq = ++requestSeq;
        JSONObject jsonObject = new JSONObject();
        try {
            // The dialog is cancelable, so the user can close it while the request is still
            // running.
            if (pDialog == null)
                pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();

            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // APIDate goes in as FromDate and FromDate as ToDate. Sortbydate is always 1, the excol
        // fields are sent empty, and the device is identified by its ANDROID_ID secure setting.
        final Request request = new Request.Builder()
                .url(UserDisplay_Student_Todayvisitor +
                        "FromDate=" + APIDate
                        + "&ToDate=" + FromDate
                        + "&Sortbydate=1"
                        + "&excol1="
                        + "&excol2="
                        + "&excol3="
                        + "&userId=" + id
                        + "&deviceId=" + Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID))
                .get()
                .build();

        // enqueue runs the call on OkHttp's worker threads, so both callbacks run off the UI
        // thread; any view work is posted back with runOnUiThread.
        client.newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("Todayvisitor", "fail");
                        showLoadError(seq);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // OkHttp lets a response body be read only once, so the text is saved here
                        // and reused inside the Runnable.
                        final String responceapi = response.body().string();
                        Log.e("TechToatl", responceapi);
                        Log.e("FromDate=", APIDate + "To" + FromDate);
                        hidepDialog();
                        if (response.isSuccessful()) {
                            try {
                                // The parsing and view changes run on the UI thread, because views
                                // may only be touched from there.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A reply from a request that has since been replaced is
                                        // dropped, leaving the newer request's result on screen.
                                        if (seq != requestSeq) {
                                            return;
                                        }
                                        try {
                                            JSONObject jsonObj1 = new JSONObject(responceapi);

                                            // getString turns a JSON array value into its text, so
                                            // an empty DisplayList reads as "[]". In that case the
                                            // list and total are hidden, and the adapter keeps its
                                            // old rows out of sight. A missing DisplayList key
                                            // throws JSONException, which leads to the error path.
                                            if (jsonObj1.getString("DisplayList").equals("[]")) {
                                                tv_toatl.setVisibility(View.GONE);
                                                rv_exam_list.setVisibility(View.GONE);
                                            } else {
                                                // Gson maps the whole reply onto
                                                // GetTechresListAppObverview, and its displayList
                                                // becomes the adapter's new data.
                                                Gson gson = new Gson();
                                                GetTechresListAppObverview recylerset = gson.fromJson(responceapi, new TypeToken<GetTechresListAppObverview>() {
                                                }.getType());
                                                adapterNoticeDescrition.addAll(recylerset.displayList);

                                                rv_exam_list.setVisibility(View.VISIBLE);
                                                JSONArray jsonArray = jsonObj1.optJSONArray("DisplayList");
                                                Log.e("jsonArray", "" + jsonArray);
                                                // The loop adds one for each element, so i ends
                                                // equal to the array length; three visitors show
                                                // "Total: 3".
                                                int i = 0;
                                                for (int p = 0; p < jsonArray.length(); p++) {
                                                    i = i + 1;
                                                }
                                                tv_toatl.setVisibility(View.VISIBLE);
                                                tv_toatl.setText("Total: " + i);

                                            }

                                        } catch (JSONException e) {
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
                            // A non-2xx status leads to the same error state as a network failure.
                            showLoadError(seq);
                        }
                    }
                });
    }

    /**
     * The isShowing check means that calling it again while the dialog is up does not show it a
     * second time.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    /**
     * Checks isShowing first, so calling it when the dialog is already closed does nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Puts the screen into its failed state on the UI thread. The seq check keeps a failure from
     * an old request from hiding a newer request's list.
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
     * Binds each visitor record to one row of item_visited_techers.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {
        AlertDialog abstudent;

        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;
        AsyncProgressDialog ad;
        String Deleteid = "";
        String responceapi = "";
        String Status = "";
        String Name = "";

        Animation animFadein;
        String Des = "";
        /**
         * Starts empty, so the list shows no rows until the first successful reply.
         */
        private List<GetTechresListAppObverview.DisplayList> PaperList = new ArrayList<>();

        /**
         * Looks up the row's views once, when the holder is built, so binding does not search the
         * layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_student_name, tv_std, tv_rool_no, tv_sectin, tv_no_off_view, tv_school;
            public ImageView profile_image;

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

        public AdapterNoticeDescrition(Activity a) {
            activity = a;
            layoutInflater = LayoutInflater.from(a);
        }

        /**
         * Takes the caller's list itself as the data, replacing the old one, and redraws all rows.
         * Later changes to that list show up in the adapter.
         */
        public void addAll(List<GetTechresListAppObverview.DisplayList> cpas) {
            PaperList = cpas;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_visited_techers, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Fills a row from the record at position, reading the list that addAll last set.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            holder.tv_student_name.setText(PaperList.get(position).loginName);

            // The qualification is shown in the view with id tv_rool_no.
            holder.tv_rool_no.setText(PaperList.get(position).qualification);

            // The section label is hidden when the server sends an empty value or the text "null",
            // so blank sections take no space in the row.
            if (PaperList.get(position).staffSectionName.equals("") || PaperList.get(position).staffSectionName.equals("null")) {
                holder.tv_sectin.setVisibility(View.GONE);
            } else {
                holder.tv_sectin.setVisibility(View.VISIBLE);
                holder.tv_sectin.setText(PaperList.get(position).staffSectionName);
            }

            // The last-view date is shown in the view with id tv_school.
            holder.tv_school.setText(PaperList.get(position).lastviewdate);
            holder.tv_std.setText("Designation: " + PaperList.get(position).position);

            String imageurl = PaperList.get(position).imageUrl;
            // An empty URL is turned into null, because Picasso rejects an empty path, while a
            // null one just shows the placeholder.
            if (imageurl != null && imageurl.isEmpty()) imageurl = null;
            // NO_CACHE skips the memory-cache lookup, so each bind loads the photo again instead
            // of reusing a copy held in memory.
            Picasso.with(activity).load(imageurl)
                    .placeholder(R.drawable.nopicstafff).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(holder.profile_image);
        }

        /**
         * Row count follows the current list, so it is zero until the first good reply arrives.
         */
        @Override
        public int getItemCount() {
            return PaperList.size();
        }
    }
}
