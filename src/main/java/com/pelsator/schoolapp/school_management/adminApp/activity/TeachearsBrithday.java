/*
 * The screen titled "Teacher's Birthday" lets the user pick a single day or a date range, asks the
 * school's web service for the matching staff entries, and lists each entry's name, DOB, position,
 * qualification and photo. Two shared fields, FromDate and APIDate, hold the range in MM/dd/yyyy.
 * Each control (two date pickers, the previous and next arrows and the popup presets) rewrites
 * them, updates the dd/MM/yyyy labels and then calls GetStundets. GetStundets sends the range as
 * FromDate and ToDate, parses the reply on the UI thread and hands the rows to the inner adapter
 * together with a total count.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetTechresBrithday;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.IOException;
import java.text.DateFormat;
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

public class TeachearsBrithday extends BaseActivity {
    RecyclerView rv_exam_list;
    TextView tv_from_date,tv_toatl,tv_date_from,tv_dis_date;
    TextView tv_otion;
    PopupWindow popupWindow;
    LinearLayout lay_prev,lay_next,lay_cuatome;
    /**
     * End of the requested range, sent as ToDate. Every assignment writes it in MM/dd/yyyy,
     * because the prev/next handlers parse it back with that pattern, while the on-screen labels
     * use dd/MM/yyyy.
     */
    String APIDate;
    /**
     * Seed values for the date pickers. Each picker click resets them to the current date, so the
     * dialog opens on today rather than on the last chosen day.
     */
    private int mYear, mMonth, mDay;
    /**
     * GetStundets replaces this with a new dialog on each call; showpDialog and hidepDialog act on
     * whichever instance was created last.
     */
    private ProgressDialog pDialog;
    AdapterNoticeDescrition adapterNoticeDescrition;
    /**
     * Base URL of the list service, ending in '?' so GetStundets can append the query pairs
     * directly. It is built once in onCreate from the stored Domain preference.
     */
    String UserDisplay_Student_Todayvisitor="";
    /**
     * FromDate is the start of the requested range in MM/dd/yyyy. In the single-day modes (today,
     * tomorrow, prev/next) it holds the same value as APIDate.
     */
    String FromDate="",id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teachears_brithday);
        bindToolbar();
        setTitle("Teacher's Birthday");
        showEmptyOnly();
        showBack();
        String  Domain_name = Common.getPreferenceString(getActivity(), "Domain", "");
        id=   Common.getPreferenceString(getActivity(), "id", "");
        UserDisplay_Student_Todayvisitor = "http://"+Domain_name+"/webservice/WebServiceAndroid.asmx/UserDisplay_Teacher_Birthday?";
        tv_from_date=(TextView)findViewById(R.id.tv_from_date);
        tv_date_from=(TextView)findViewById(R.id.tv_date_from);
        tv_dis_date=(TextView)findViewById(R.id.tv_dis_date);
        lay_cuatome=(LinearLayout)findViewById(R.id.lay_cuatome);
        Date date = new Date();
        // The visible labels use dd/MM/yyyy; the API fields set further down hold the same day in
        // MM/dd/yyyy.
        String dateString = new SimpleDateFormat("dd/MM/yyyy").format(date);
        tv_from_date.setText(dateString);
        tv_dis_date.setText(dateString);
        tv_date_from.setText(dateString);
        // This picker writes the end of the range (APIDate, sent as ToDate), not FromDate, and
        // refetches as soon as a day is chosen.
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
                                // DatePicker passes a zero-based month and an unpadded day, so
                                // both are padded to two digits. For example, day 7 with
                                // monthOfYear 0 gives "07" and "01", so the label reads 07/01/yyyy
                                // and APIDate becomes 01/07/yyyy.
                                String   sDay=   String.valueOf(dayOfMonth).length() == 1 ? "0"+dayOfMonth: dayOfMonth+"";
                                int intMonth=monthOfYear + 1;
                                String   sMonth= String.valueOf(intMonth).length() == 1 ? "0"+intMonth : intMonth+"";

                                tv_from_date.setText(  sDay+"/"+sMonth+"/"+year);
                                APIDate= sMonth+"/"+sDay+"/"+year;
                                GetStundets();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Picker for the start of the range. It rewrites only FromDate, so a start later than the
        // current APIDate is passed to the service as chosen.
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
                                String   sDay=   String.valueOf(dayOfMonth).length() == 1 ? "0"+dayOfMonth: dayOfMonth+"";
                                int intMonth=monthOfYear + 1;
                                String   sMonth= String.valueOf(intMonth).length() == 1 ? "0"+intMonth : intMonth+"";
                                tv_date_from.setText(  sDay+"/"+sMonth+"/"+year);
                                FromDate= sMonth+"/"+sDay+"/"+year;
                                GetStundets();

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });
        // Both range ends start at today, and the first GetStundets call at the end of onCreate
        // depends on them being set by then.
        Date date1 = new Date();
        String dateString1= new SimpleDateFormat("MM/dd/yyyy").format(date1);
        APIDate=dateString1;
        FromDate=dateString1;

        tv_toatl=(TextView)findViewById(R.id.tv_toatl);
        lay_prev=(LinearLayout)findViewById(R.id.lay_prev);
        lay_next=(LinearLayout)findViewById(R.id.lay_next);
        // Steps the single-day window back one day from APIDate. Both ends are set to the new day,
        // which also collapses an earlier multi-day range to one day. Calendar.add rolls across
        // month and year boundaries, so the first day of a month moves to the last day of the
        // previous month.
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // APIDate must parse as MM/dd/yyyy here; on a ParseException the outer catch
                    // skips both the date update and the refetch.
                    Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    cal.add(Calendar.DATE, -1);
                    APIDate = dateFormat.format(cal.getTime());
                    FromDate = dateFormat.format(cal.getTime());
                    SimpleDateFormat date_inputformat = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat date_outformat = new SimpleDateFormat("dd/MM/yyyy");
                    String dateString1 = null;
                    try {
                        // The new APIDate is reformatted to dd/MM/yyyy only for the visible label;
                        // the request keeps the MM/dd/yyyy value.
                        dateString1 = date_outformat.format(date_inputformat.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_dis_date.setText(dateString1);
                    GetStundets();
                } catch (ParseException e)
                {
                    e.printStackTrace();
                }



            }
        });
        // Mirror of the previous-day handler: the same steps with one day added.
        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Date date = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    cal.add(Calendar.DATE, 1);
                    APIDate = dateFormat.format(cal.getTime());
                    FromDate = dateFormat.format(cal.getTime());
                    SimpleDateFormat date_inputformat = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat date_outformat = new SimpleDateFormat("dd/MM/yyyy");
                    String dateString1 = null;
                    try {
                        dateString1 = date_outformat.format(date_inputformat.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_dis_date.setText(dateString1);
                    GetStundets();
                }catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }
        });
        tv_otion=(TextView)findViewById(R.id.tv_otion);

        // Opens the preset menu. Each option sets both range ends, chooses which controls are
        // visible, refetches and closes the popup.
        tv_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.item_brith_option, (ViewGroup) v.findViewById(R.id.popup_element));
                // The popup has a fixed width of 330 pixels. The x offset v.getWidth() - 330 lines
                // its right edge up with the anchor's right edge; a 400 px wide anchor, for
                // example, gives an offset of 70.
                popupWindow = new PopupWindow(popupView, 330, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.showAsDropDown(v, v.getWidth()-popupWindow.getWidth(),0);
                TextView tv_today=(TextView)popupView.findViewById(R.id.tv_today);

                // Today option: both ends become the current date, the custom pickers are hidden,
                // and the arrows return so the user can step from today.
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Date date = new Date();
                        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = dateFormat.format(date);
                        FromDate = dateFormat.format(date);

                        tv_otion.setText("Today");
                        Date date1 = new Date();
                        String dateString= new SimpleDateFormat("dd/MM/yyyy").format(date1);
                        tv_from_date.setText(dateString);
                        tv_dis_date.setText(dateString);
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        GetStundets();
                        popupWindow.dismiss();
                    }
                });
                TextView tv_custome=(TextView)popupView.findViewById(R.id.tv_custome);

                // Custom option: both ends are reset to today and the two pickers are shown, so
                // the list covers only today until the user picks new dates.
                tv_custome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        Date date = new Date();
                        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = dateFormat.format(date);
                        FromDate = dateFormat.format(date);

                        tv_otion.setText("Custome");
                        lay_cuatome.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE hides the arrows while keeping their space in
                        // the layout.
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);

                        tv_dis_date.setText("Select Date");
                        // The picker labels are filled by converting APIDate and FromDate back to
                        // dd/MM/yyyy, so each label matches the value actually sent.
                        String DateReal=null;
                        String DateFrom;
                        String inputPattern = "MM/dd/yyyy";
                        String outputPattern = "dd/MM/yyyy";
                        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
                        try {
                            DateReal = outputFormat.format(inputFormat.parse(APIDate));
                            DateFrom = outputFormat.format(inputFormat.parse(FromDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            DateFrom = null;
                        }
                        tv_date_from.setText(DateReal);
                        tv_from_date.setText(DateFrom);
                        GetStundets();



                        popupWindow.dismiss();
                    }
                });
                TextView tv_yesterday=(TextView)popupView.findViewById(R.id.tv_yesterday);
                // The view with id tv_yesterday is relabelled here and works as the Tomorrow
                // option: both ends become today plus one day.
                tv_yesterday.setText("Tomorrow");
                tv_yesterday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        try {
                            Date date = new Date();
                            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            // Formatting today and parsing it back drops the time of day, so the
                            // Calendar starts at midnight of the current day before the day is
                            // added.
                            APIDate = dateFormat.format(date);

                            Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            DateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date1);
                            cal.add(Calendar.DATE, 1);
                            APIDate = dateFormat1.format(cal.getTime());
                            FromDate = dateFormat1.format(cal.getTime());

                            tv_otion.setText("Tomorrow");
                            SimpleDateFormat date_inputformat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat date_outformat = new SimpleDateFormat("dd/MM/yyyy");
                            String dateString1 = null;
                            try {
                                dateString1 = date_outformat.format(date_inputformat.parse(APIDate));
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
                TextView tv_seven_days=(TextView)popupView.findViewById(R.id.tv_seven_days);
                // Builds a fixed window that starts today and ends six days later, covering seven
                // days including both ends. The arrows and custom pickers are hidden because the
                // window is not stepped.
                tv_seven_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date date = new Date();
                            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = dateFormat.format(date);

                            Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            DateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date1);
                            // Adding 6 days to today lands on the seventh calendar day counting
                            // today; Calendar rolls into the next month or year when needed.
                            cal.add(Calendar.DATE, 6);
                            FromDate = dateFormat1.format(cal.getTime());
                            Log.e("Fromdate",FromDate);

                            tv_otion.setText("Last 7 Days");
                            SimpleDateFormat date_inputformat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat date_outformat = new SimpleDateFormat("dd/MM/yyyy");
                            String dateString1 = null;
                            String dateString;
                            try {
                                dateString1 = date_outformat.format(date_inputformat.parse(APIDate));
                                dateString = date_outformat.format(date_inputformat.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                                dateString = null;
                            }

                            // The label reads "start To end" in dd/MM/yyyy, built from the two
                            // strings formatted just above.
                            tv_dis_date.setText(dateString1+" To "+dateString);
                            // today becomes FromDate and the range end ToDate, both back in MM/dd/yyyy
                            String[] parts = dateString.split("/");
                            // Each dd/MM/yyyy string is split on '/' and reassembled as
                            // parts[1]/parts[0]/parts[2]. This turns dd=09, MM=04 into 04/09/yyyy,
                            // the MM/dd/yyyy form the request expects.
                            String part1 = parts[0];
                            String part2 = parts[1];
                            String part3 = parts[2];
                            APIDate = part2 + "/" + part1 + "/" + part3;

                            String[] parts1 = dateString1.split("/");
                            String part4 = parts1[0];
                            String part5 = parts1[1];
                            String part6 = parts1[2];
                            FromDate = part5 + "/" + part4 + "/" + part6;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                TextView lay_15_days=(TextView)popupView.findViewById(R.id.lay_15_days);
                // Same as the seven-day option with 14 days added, so the window covers 15 days
                // counting today.
                lay_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date date = new Date();
                            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = dateFormat.format(date);

                            Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            DateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date1);
                            cal.add(Calendar.DATE, 14);
                            FromDate = dateFormat1.format(cal.getTime());
                            tv_otion.setText("Last 15 Days");
                            SimpleDateFormat date_inputformat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat date_outformat = new SimpleDateFormat("dd/MM/yyyy");
                            String dateString1 = null;
                            String dateString;
                            try {
                                dateString1 = date_outformat.format(date_inputformat.parse(APIDate));
                                dateString = date_outformat.format(date_inputformat.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                                dateString = null;
                            }
                            tv_dis_date.setText(dateString1+" To "+dateString);
                            String[] parts = dateString.split("/");
                            String part1 = parts[0];
                            String part2 = parts[1];
                            String part3 = parts[2];
                            // dateString holds the later day, so APIDate (ToDate) is today plus
                            // 14, and FromDate below is today.
                            APIDate = part2 + "/" + part1 + "/" + part3;

                            String[] parts1 = dateString1.split("/");
                            String part4 = parts1[0];
                            String part5 = parts1[1];
                            String part6 = parts1[2];
                            FromDate = part5 + "/" + part4 + "/" + part6;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
                TextView tv_30_days=(TextView)popupView.findViewById(R.id.tv_30_days);
                // Same as the seven-day option with 29 days added, so the window covers 30 days
                // counting today.
                tv_30_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date date = new Date();
                            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = dateFormat.format(date);

                            Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            DateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date1);
                            cal.add(Calendar.DATE, 29);
                            FromDate = dateFormat1.format(cal.getTime());
                            tv_otion.setText("Last 30 Days");

                            SimpleDateFormat date_inputformat = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat date_outformat = new SimpleDateFormat("dd/MM/yyyy");
                            String dateString1 = null;
                            String dateString;
                            try {
                                dateString1 = date_outformat.format(date_inputformat.parse(APIDate));
                                dateString = date_outformat.format(date_inputformat.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                                dateString = null;
                            }
                            tv_dis_date.setText(dateString1+" To "+dateString);
                            String[] parts = dateString.split("/");
                            String part1 = parts[0];
                            String part2 = parts[1];
                            String part3 = parts[2];
                            // The window's far end, today plus 29, goes back into APIDate in
                            // MM/dd/yyyy, and today goes back into FromDate below.
                            APIDate = part2 + "/" + part1 + "/" + part3;

                            String[] parts1 = dateString1.split("/");
                            String part4 = parts1[0];
                            String part5 = parts1[1];
                            String part6 = parts1[2];
                            FromDate = part5 + "/" + part4 + "/" + part6;

                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        });
        // The first fetch is started before the list and adapter below are assigned. This works
        // because the response handler uses them only inside runOnUiThread, which, called from
        // OkHttp's background thread, posts to the main thread and so runs after onCreate returns.
        GetStundets();
        rv_exam_list=(RecyclerView)findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
        // A one-column grid lays the rows out as a plain vertical list.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(layoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);
    }

    /**
     * Row adapter for the fetched entries. GetStundets feeds it through addAll, and each bind
     * copies one entry's fields into an item_stff_visiter row.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {
        private Activity activity;
        private LayoutInflater layoutInflater;
        AsyncProgressDialog ad;
        private List<GetTechresBrithday.DisplayList> PaperList = new ArrayList<>();
        String Deleteid="";
        Animation animFadein;
        String responceapi="";
        String Status="",Name="",Des="";
        private String product_id;
        AlertDialog abstudent;
        public AdapterNoticeDescrition(Activity activity1) {
            activity= activity1;
            layoutInflater = LayoutInflater.from(activity1);
        }
        /**
         * Keeps the caller's list reference itself instead of copying it, then redraws every row.
         * GetStundets passes the Gson-built list straight in.
         */
        public void addAll(List<GetTechresBrithday.DisplayList> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = null;
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stff_visiter, parent, false);
            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Fields are read from the entry at this position; name, dOB, position and
            // qualification come from the DisplayList objects that Gson filled.
            holder.tv_student_name.setText(PaperList.get(position).name);
            // The font name is reread from preferences on every bind and stored in the shared
            // Constants.fontt before being applied, to the name view only.
            Constants.fontt = Common.getPreferenceString(activity, "font", "");
            ((BaseActivity)activity).setFontTypeface(activity, Constants.fontt, holder. tv_student_name);
            holder. tv_date.setText("DOB: "+PaperList.get(position).dOB);
            holder.tv_pos.setText(PaperList.get(position).position);
            // Cleared first because holders are recycled; otherwise a row without a qualification
            // would show the text left from an earlier row. Both an empty string and the literal
            // text "null" count as missing.
            holder.tv_qulification.setText("");
            if (!PaperList.get(position).qualification.equals("")) {
                if (!PaperList.get(position).qualification.equals("null")) {
                    holder.tv_qulification.setText(PaperList.get(position).qualification);
                }

            }
            String imageurl = PaperList.get(position).imageUrl;
            // Picasso rejects an empty path, but treats null as no request and shows the
            // placeholder, so an empty URL is mapped to null here.
            if (imageurl != null && imageurl.isEmpty()) imageurl = null;
            Picasso.with(activity).load(imageurl).placeholder(R.drawable.nopicstaff).into(holder.profile_image);
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        /**
         * Holds the row's views, looked up once when the row layout is inflated so binding does
         * not search the view tree again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_student_name,tv_date,tv_pos;
            ImageView profile_image;
            TextView tv_qulification;
            LinearLayout lay_q;
            public MyViewHolder(View itemView0) {
                super(itemView0);
                tv_student_name = (TextView) itemView0.findViewById(R.id.tv_student_name);
                profile_image = (ImageView) itemView0.findViewById(R.id.profile_image);
                tv_qulification = (TextView) itemView0.findViewById(R.id.tv_qulification);
                tv_date = (TextView) itemView0.findViewById(R.id.tv_date);
                tv_pos = (TextView) itemView0.findViewById(R.id.tv_pos);
                lay_q = (LinearLayout) itemView0.findViewById(R.id.lay_q);
            }
        }
    }

    /**
     * Sends the current FromDate/APIDate range to the service and refreshes the list. Every
     * control calls it after changing the dates, and the request runs asynchronously, so the
     * method returns before any data arrives.
     */
    public void GetStundets() {
        OkHttpClient clientexam = new OkHttpClient();

        JSONObject json = new JSONObject();
        try {
            // A new wait dialog is created and shown on every call and stays up until one of the
            // callbacks hides it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The device's ANDROID_ID is sent as deviceId with every request.
        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The dates go into the query in MM/dd/yyyy exactly as held in the fields; the three excol
        // parameters are always sent empty.
        Request requestexam = new Request.Builder()
                .url(UserDisplay_Student_Todayvisitor + "FromDate=" +FromDate+ "" +
                        "&ToDate=" + APIDate + "&excol1=&excol2=&excol3=&deviceId=" + deviceId)
                .get()
                .build();
        // enqueue runs the call on OkHttp's worker threads, so both callbacks run off the main
        // thread.
        clientexam.newCall(requestexam).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the dialog is hidden; the list keeps whatever it
                // showed before.
                Log.e("Todayvisitor", "fail");

                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string, because an OkHttp response body can be
                // consumed only once; the same string feeds both the JSONObject check and Gson.
                final String responceapi = response.body().string();
                Log.e("TechersBrithday", responceapi);
                Log.e("FromDate=",FromDate+"To"+APIDate);

                hidepDialog();

                // For a non-2xx status nothing else happens; the dialog has already been hidden
                // above.
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jObject = new JSONObject(responceapi);

                                    // getString on an array value returns its JSON text, so an
                                    // empty DisplayList reads as "[]". A missing key throws
                                    // JSONException, which is caught and leaves the screen
                                    // unchanged. In the empty case the adapter keeps its previous
                                    // rows, but the list view stays hidden until a later non-empty
                                    // result makes it visible again.
                                    if((jObject.getString("DisplayList")).equals("[]"))
                                    {
                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);

                                    }
                                    else {
                                        Gson gson = new Gson();
                                        // Gson maps the whole reply onto GetTechresBrithday; its
                                        // displayList becomes the adapter's data.
                                        GetTechresBrithday  response = gson.fromJson(responceapi, new TypeToken<GetTechresBrithday>() {
                                        }.getType());
                                        adapterNoticeDescrition.addAll(response.displayList);
                                        rv_exam_list.setVisibility(View.VISIBLE);
                                        JSONArray jsonArray = jObject.optJSONArray("DisplayList");
                                        Log.e("jsonArray", ""+jsonArray);
                                        int count=0;
                                        // The loop only counts the array entries, so the total
                                        // equals jsonArray.length(); three entries, for example,
                                        // show "Total: 3".
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            count=count+1;

                                        }
                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("Total: "+count);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        // An exception thrown while posting the UI work is logged and the dialog
                        // is hidden again.
                        e.printStackTrace();
                        hidepDialog();
                    }
                }
            }

        });
    }


    /**
     * Shows the dialog only if it is not already visible; GetStundets must have created pDialog
     * before this is called.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses the dialog from the latest GetStundets call if it is still open. Both OkHttp
     * callbacks call this on their background thread.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
