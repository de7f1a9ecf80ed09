/*
 * Shows the students whose birthdays fall in a chosen date range, fetched from the school's web
 * service and listed in a RecyclerView. The range is held in two fields, FromDate and APIDate.
 * Both are kept as MM/dd/yyyy strings for the query, while the on-screen labels use dd/MM/yyyy.
 * The two date pickers, the previous/next arrows and the options popup each rewrite one or both
 * fields and then call GetStundets. GetStundets sends an asynchronous GET and, on the UI thread,
 * hands the parsed list to AdapterNoticeDescrition and updates the total label. Because the
 * request reads both fields as they stand when it is built, every range change must finish setting
 * them before GetStundets is called.
 */
package com.pelsator.schoolapp.school_management.adminApp;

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

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity screen whose whole state is the pair of range strings plus the views they are shown in;
 * it relies on BaseActivity for the toolbar, the getActivity() context and font handling.
 */
public class BrithdayStudentAll extends BaseActivity {
    /**
     * Scratch values that seed each DatePickerDialog; they are reset to the current day on every
     * picker click, so a picker always opens on today rather than on the last chosen date.
     */
    private int mYear,mMonth, mDay;
    private ProgressDialog pDialog;
    /**
     * Base service URL built in onCreate; it ends in "?" so GetStundets can append the query
     * parameters straight onto it.
     */
    String UserDisplay_Student_Todayvisitor = "";
    /**
     * Start of the queried range in MM/dd/yyyy, sent as the FromDate parameter; APIDate, declared
     * at the bottom of the class, is sent as ToDate.
     */
    String FromDate = "";
    TextView tv_dis_date;
    RecyclerView rv_exam_list;
    /**
     * Filled from the "id" preference in onCreate.
     */
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brithday_student_all);
        bindToolbar();
        setTitle("Student's Birthday");
        showEmptyOnly();
        showBack();
        // The server host comes from the "Domain" preference, so the URL below is only as valid as
        // that stored value.
        String Domain = Common.getPreferenceString(getActivity(),"Domain","");
        id = Common.getPreferenceString(getActivity(),"id","");
        UserDisplay_Student_Todayvisitor = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_Student_Birthday?";
        tv_from_date=(TextView)findViewById(R.id.tv_from_date);
        tv_date_from=(TextView)findViewById(R.id.tv_date_from);
        tv_dis_date=(TextView)findViewById(R.id.tv_dis_date);
        lay_cuatome=(LinearLayout)findViewById(R.id.lay_cuatome);
        // All three labels start on today's date in day-first form, matching the default range set
        // a few lines further down.
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        tv_from_date.setText(dateFormat.format(date));
        tv_dis_date.setText(dateFormat.format(date));
        tv_date_from.setText(dateFormat.format(date));
        // This picker writes the range end: it updates tv_from_date and APIDate, which is sent as
        // ToDate.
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

                                String dayStr = "";
                                String monthStr = "";
                                // The picker's day and month are zero-padded to two digits so the
                                // strings parse back with the fixed MM/dd/yyyy pattern used by the
                                // arrows; for example dayOfMonth 5 becomes "05".
                                if(String.valueOf(dayOfMonth).length()==1)
                                {
                                    dayStr="0"+ dayOfMonth;
                                }else {
                                    dayStr=""+ dayOfMonth;
                                }
                                // monthOfYear is zero-based, so 1 is added before padding; the
                                // picker value 2 becomes "03".
                                if(String.valueOf(monthOfYear+1).length()==1)
                                {
                                    monthStr="0"+ (monthOfYear+1) ;
                                }else {
                                    monthStr=""+ (monthOfYear+1) ;
                                }
                                // The label gets day-first order, while the stored API value swaps
                                // day and month into the MM/dd/yyyy order the request uses.
                                String Date=dayStr+"/"+monthStr+"/"+year;
                                tv_from_date.setText(Date);
                                APIDate=monthStr+"/"+dayStr+"/"+year;
                                // Only APIDate changed, so the request uses the new end together
                                // with whatever FromDate already holds.
                                GetStundets();

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // Second picker, for the range start: it updates tv_date_from and FromDate and leaves
        // APIDate as it is.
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
                                String dayStr = "";
                                String monthStr = "";
                                if(String.valueOf(dayOfMonth).length()==1)
                                {
                                    dayStr="0"+ dayOfMonth;
                                }else {
                                    dayStr=""+ dayOfMonth;
                                }
                                if(String.valueOf(monthOfYear+1).length()==1)
                                {
                                    monthStr="0"+ (monthOfYear+1) ;
                                }else {
                                    monthStr=""+ (monthOfYear+1) ;
                                }
                                String Date=dayStr+"/"+monthStr+"/"+year;
                                tv_date_from.setText(Date);
                                FromDate=monthStr+"/"+dayStr+"/"+year;
                                GetStundets();

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Default range is the single day today in MM/dd/yyyy; it must be set before the first
        // GetStundets call further down, which reads both fields.
        Date date1=new Date();
        SimpleDateFormat format=new SimpleDateFormat("MM/dd/yyyy");
        APIDate=format.format(date1);
        FromDate=format.format(date1);
        tv_toatl=(TextView)findViewById(R.id.tv_toatl);
        lay_prev=(LinearLayout)findViewById(R.id.lay_prev);
        lay_next=(LinearLayout)findViewById(R.id.lay_next);
        // The previous arrow steps one day back from APIDate and collapses the range to that one
        // day by setting FromDate to the same value.
        lay_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // APIDate must be in MM/dd/yyyy here; if it is not, the parse throws, the
                    // handler logs the error and nothing changes.
                    Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date1);
                    // Calendar.add rolls across month and year boundaries, so stepping back from
                    // 03/01 gives the last day of February.
                    calendar.add(Calendar.DATE,-1);
                    APIDate = format.format(calendar.getTime());                    FromDate = format.format(calendar.getTime());                    format = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
                    String strdate;
                    try {
                        // The new day is reformatted to dd/MM/yyyy only for the on-screen label;
                        // the stored fields stay month-first.
                        strdate = format1.format(format.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        strdate = null;
                    }
                    tv_dis_date.setText(strdate);
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // The next arrow mirrors the previous arrow, stepping one day forward and setting both
        // ends of the range to that day.
        lay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date1);
                    calendar.add(Calendar.DATE,+1);
                    APIDate = format.format(calendar.getTime());
                    FromDate = format.format(calendar.getTime());
                    format = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
                    String strdate;
                    try {
                        strdate = format1.format(format.parse(APIDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        strdate = null;
                    }
                    tv_dis_date.setText(strdate);
                    GetStundets();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // The options label opens a popup of preset ranges; each option rewrites the range,
        // updates the labels and which controls are visible, fetches, and closes the popup.
        tv_otion=(TextView)findViewById(R.id.tv_otion);
        tv_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup content is inflated on each click, so every opening gets fresh option
                // views and listeners.
                LayoutInflater layoutInflater = (LayoutInflater)getActivity().getSystemService(LAYOUT_INFLATER_SERVICE);
                View customView = layoutInflater.inflate(R.layout.item_brith_option,(ViewGroup)view.findViewById(R.id.popup_element));
                //instantiate popup window
                popupWindow = new PopupWindow(customView, 330, ViewGroup.LayoutParams.WRAP_CONTENT,true
                      );
                //display the popup window
                popupWindow.showAsDropDown(view, view.getWidth()-popupWindow.getWidth(), 0);
                // The popup is 330 pixels wide and focusable; the x offset of the anchor width
                // minus the popup width lines the popup's right edge up with the anchor's right
                // edge. "Today" resets the range to the single current day and brings back the
                // arrows.
                TextView tv_today=(TextView)customView.findViewById(R.id.tv_today);
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Date date = new Date();
                        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = format.format(date);
                        FromDate = format.format(date);
                        tv_otion.setText("Today");
                        Date date1=new Date();
                        SimpleDateFormat format1=new SimpleDateFormat("dd/MM/yyyy");
                        tv_from_date.setText(format1.format(date1));
                        tv_dis_date.setText(format1.format(date1));
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        GetStundets();
                        popupWindow.dismiss();

                    }
                });
                // "Custome" also starts both ends on today but shows the two pickers instead of
                // the arrows, so the user then adjusts each end separately.
                TextView tv_custome=(TextView)customView.findViewById(R.id.tv_custome);
                tv_custome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Date date1 = new Date();
                        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                        APIDate = format.format(date1);
                        FromDate = format.format(date1);
                        tv_otion.setText("Custome");
                        lay_cuatome.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the arrows' space in the layout while
                        // they cannot be used.
                        lay_prev.setVisibility(View.INVISIBLE);
                        lay_next.setVisibility(View.INVISIBLE);
                        tv_dis_date.setText("Select Date");
                        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy");
                        String strdate1 = null;
                        String strdate = null;
                        try {
                            // Both picker labels are refreshed from the just-set fields, converted
                            // from month-first to day-first.
                            strdate1 = format2.format(format1.parse(APIDate));
                            strdate = format2.format(format1.parse(FromDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tv_date_from.setText(strdate1);
                        tv_from_date.setText(strdate);

                        GetStundets();
                        popupWindow.dismiss();

                    }
                });
                // This option is relabeled "Tomorrow" and sets both ends to the day after today,
                // keeping the arrows so the user can step on from there.
                TextView tv_yesterday=(TextView)customView.findViewById(R.id.tv_yesterday);
                tv_yesterday.setText("Tomorrow");
                tv_yesterday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.VISIBLE);
                        lay_next.setVisibility(View.VISIBLE);
                        try {
                            Date date = new Date();
                            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = format.format(date);
                            // Today is formatted and then parsed back, which drops the time of day
                            // before one day is added.
                            Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar calendar1 = Calendar.getInstance();
                            calendar1.setTime(date1);
                            calendar1.add(Calendar.DATE, +1);
                            APIDate = format1.format(calendar1.getTime());
                            FromDate = format1.format(calendar1.getTime());
                            tv_otion.setText("Tomorrow");
                            format = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat format4 = new SimpleDateFormat("dd/MM/yyyy");
                            String strdate3 = null;
                            try {
                                strdate3 = format4.format(format.parse(APIDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(strdate3);
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // This option sets a seven-day window: FromDate is today and the end is six days
                // later, so both ends are counted.
                TextView lay_last_seven_days=(TextView)customView.findViewById(R.id.tv_seven_days);
                lay_last_seven_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        // The arrows are hidden because they only step a single-day range.
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date date = new Date();
                            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = format.format(date);
                            Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date1);
                            // Adding 6 (not 7) makes the window inclusive, covering today plus the
                            // six following days.
                            calendar.add(Calendar.DATE, +6);
                            FromDate = format1.format(calendar.getTime());
                            Log.e("Fromdate", FromDate);
                            tv_otion.setText("Last 7 Days");
                            format = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat format1s = new SimpleDateFormat("dd/MM/yyyy");
                            String strdate1 = null;
                            String strdate = null;
                            try {
                                strdate1 = format1s.format(format.parse(APIDate));
                                strdate = format1s.format(format.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // The label shows the start, today, then "To" and the end, six days
                            // on, both in day-first form.
                            tv_dis_date.setText(strdate1 + " To " + strdate);
                            String datestr1 = strdate;
                            // The day-first end is split on "/" and rebuilt as month-first, so
                            // APIDate becomes the far end; "10/04/..." becomes "04/10/...".
                            String re[] = datestr1.split("/");
                            String first = re[0];
                            String second = re[1];
                            String three = re[2];
                            APIDate = second + "/" + first + "/" + three;
                            String datestr = strdate1;
                            String re1[] = datestr.split("/");
                            String first1 = re1[0];
                            String second1 = re1[1];
                            String three1 = re1[2];
                            // FromDate is rebuilt from the start label the same way, leaving
                            // FromDate as today and APIDate as today plus six.
                            FromDate = second1 + "/" + first1 + "/" + three1;
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Same steps as the seven-day option with a 15-day window; adding 14 days keeps
                // both ends inside the count.
                TextView lay_15_days=(TextView)customView.findViewById(R.id.lay_15_days);
                lay_15_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date date = new Date();
                            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = format.format(date);
                            Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date1);
                            calendar.add(Calendar.DATE, +14);
                            FromDate = format1.format(calendar.getTime());
                            tv_otion.setText("Last 15 Days");
                            format = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat format1s = new SimpleDateFormat("dd/MM/yyyy");
                            String strdate1 = null;
                            String strdate = null;
                            try {
                                strdate1 = format1s.format(format.parse(APIDate));
                                strdate = format1s.format(format.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_dis_date.setText(strdate1 + " To " + strdate);
                            String datestr1 = strdate;
                            String re[] = datestr1.split("/");
                            String first = re[0];
                            String second = re[1];
                            String three = re[2];
                            APIDate = second + "/" + first + "/" + three;
                            String datestr = strdate1;
                            String re1[] = datestr.split("/");
                            String first1 = re1[0];
                            String second1 = re1[1];
                            String three1 = re1[2];
                            FromDate = second1 + "/" + first1 + "/" + three1;
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Same steps again with a 30-day window; adding 29 days gives 30 days counting
                // today.
                TextView tv_30_days=(TextView)customView.findViewById(R.id.tv_30_days);
                tv_30_days.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_cuatome.setVisibility(View.GONE);
                        lay_prev.setVisibility(View.GONE);
                        lay_next.setVisibility(View.GONE);
                        try {
                            Date date = new Date();
                            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                            APIDate = format.format(date);
                            Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(APIDate);
                            SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar calendarx = Calendar.getInstance();
                            calendarx.setTime(date1);
                            calendarx.add(Calendar.DATE, +29);
                            FromDate = format1.format(calendarx.getTime());
                            tv_otion.setText("Last 30 Days");
                            format = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat format1s = new SimpleDateFormat("dd/MM/yyyy");
                            String strdate1 = null;
                            String strdate = null;
                            try {
                                strdate1 = format1s.format(format.parse(APIDate));
                                strdate = format1s.format(format.parse(FromDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv_dis_date.setText(strdate1 + " To " + strdate);
                            String datestr1 = strdate;
                            String re[] = datestr1.split("/");
                            String first = re[0];
                            String second = re[1];
                            String three = re[2];
                            APIDate = second + "/" + first + "/" + three;

                            String datestr = strdate1;
                            String re1[] = datestr.split("/");
                            String first1 = re1[0];
                            String second1 = re1[1];
                            String three1 = re1[2];
                            FromDate = second1 + "/" + first1 + "/" + three1;
                            GetStundets();
                            popupWindow.dismiss();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // The request runs asynchronously and its UI-thread handler uses rv_exam_list and
        // adapterNoticeDescrition, which are assigned just below; the handler needs both set by
        // the time it runs.
        GetStundets();
        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
        // A one-column grid lays the rows out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(layoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);


    }
    /**
     * Adapter over the birthday rows; it holds the list most recently passed to addAll and binds
     * one item_brith_student row per entry.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;
        /**
         * Starts empty, so the RecyclerView can be attached and drawn before the first response
         * arrives.
         */
        private List<GetStudentToatl.DisplayList> PaperList = new ArrayList<>();
        String Deleteid = "";
        String responceapi = "";
        String Status = "";
        String Name = "";
        String Des = "";
        AsyncProgressDialog ad;
        Animation animFadein;
        AlertDialog abstudent;

        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the held list with the caller's list object itself rather than merging, then
         * redraws every row; the caller should not change that list afterwards.
         */
        public void addAll(List<GetStudentToatl.DisplayList> tabList) {
            PaperList = tabList;
            notifyDataSetChanged();
        }

        @Override
        public AdapterNoticeDescrition.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brith_student, parent, false);
            return new AdapterNoticeDescrition.MyViewHolder(view);
        }

        /**
         * Each row shows name, roll number, birth date, section, GR number, and standard with
         * division, taken from the entry at this position.
         */
        @Override
        public void onBindViewHolder(final AdapterNoticeDescrition.MyViewHolder holder, final int position) {
            holder.tv_student_name.setText(PaperList.get(position).name);
            // Re-reads the "font" preference on every bind, and the cast below requires the
            // adapter's activity to be a BaseActivity.
            Constants.fontt = Common.getPreferenceString(activity, "font", "");
            ((BaseActivity) activity).setFontTypeface(activity, PaperList.get(position).fontName, holder.tv_student_name);
            holder.tv_rool_no.setText(PaperList.get(position).rollNo);
            // tv_sectin holds the birth date, and tv_school below holds the section name.
            holder.tv_sectin.setText(PaperList.get(position).birthDate);
            holder.tv_school.setText(PaperList.get(position).sectionName);
            holder.tv_gr.setText("  GR NO: "+PaperList.get(position).stdGRNo);
            holder.tv_std.setText("STD: "+PaperList.get(position).stdName+"-"+PaperList.get(position).div);
            String imageurl = PaperList.get(position).imageUrl;
            // Picasso rejects an empty path string, so an empty URL becomes null, which Picasso
            // treats as no image and shows the placeholder.
            if (imageurl != null && imageurl.isEmpty()) imageurl = null;
            Picasso.with(activity).load(imageurl).placeholder(R.drawable.nopicstaff).into(holder.profile_image);


        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        /**
         * Holds the row views looked up once per inflated row so rebinding does not search the
         * layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_student_name,tv_std,tv_rool_no,tv_sectin,tv_school,tv_gr;
            ImageView profile_image;
            public MyViewHolder(View itemView) {
                super(itemView);
                tv_student_name=(TextView)itemView.findViewById(R.id.tv_student_name);
                tv_std=(TextView)itemView.findViewById(R.id.tv_std);
                tv_rool_no=(TextView)itemView.findViewById(R.id.tv_rool_no);
                tv_sectin=(TextView)itemView.findViewById(R.id.tv_sectin);
                tv_school=(TextView)itemView.findViewById(R.id.tv_school);
                tv_gr=(TextView)itemView.findViewById(R.id.tv_gr);
                profile_image=(ImageView)itemView.findViewById(R.id.profile_image);

            }
        }
    }
    /**
     * Fetches birthdays for the current FromDate..APIDate range and fills the list; both fields
     * must already hold MM/dd/yyyy strings.
     */
    public void GetStundets() {
        // A new client is made on every call, and a new progress dialog replaces pDialog, so only
        // the most recent dialog is tracked.
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            jsonObject.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Query: FromDate and ToDate come from the fields, excol1 to excol3 are sent empty, and
        // deviceId is the device's ANDROID_ID.
        final okhttp3.Request request = new okhttp3.Request.Builder()
                .url(UserDisplay_Student_Todayvisitor+"FromDate="+FromDate+"&ToDate="+APIDate
                        +"&excol1="+"&excol2="+"&excol3="+"&deviceId="+ Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID)).get()
                .build();
        // enqueue returns at once; OkHttp calls one of the callbacks later on a background thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e("Todayvisitor", "fail");
                hidepDialog();

            }

            // The body can only be read once, so it is read into a string first; that string is
            // both logged and parsed.
            @Override
            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("StudentBrithday", responceapi);
                Log.e("FromDate=", "" + FromDate+"To"+APIDate);
                // The dialog is dismissed whether or not the status is successful; a non-2xx
                // response leaves the list and total as they were.
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        // Views may only be touched on the UI thread, so parsing and binding are
                        // posted there.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // An empty array ("[]" as text) hides the total and the list
                                    // and leaves the adapter's old rows in place, hidden.
                                    if (jsonObject.getString("DisplayList").equals("[]")) {
                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);
                                    } else {
                                        // Gson maps the whole body onto GetStudentToatl and the
                                        // adapter gets its displayList; a missing "DisplayList"
                                        // key makes getString above throw, so execution goes to
                                        // the catch and the screen is left unchanged.
                                        GetStudentToatl studentToatl = new Gson().fromJson(responceapi, new TypeToken<GetStudentToatl>() {
                                        }.getType());
                                        adapterNoticeDescrition.addAll(studentToatl.displayList);
                                        rv_exam_list.setVisibility(View.VISIBLE);
                                        JSONArray result1 = jsonObject.optJSONArray("DisplayList");
                                        Log.e("jsonArray", "" + result1);
                                        // The loop counts one per array element, so arrlength ends
                                        // equal to result1.length(); for three students the label
                                        // reads "Total: 3".
                                        int arrlength = 0;
                                        for (int i = 0; i < result1.length(); i++) {
                                            arrlength += 1;
                                        }
                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("Total: " + arrlength);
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
     * Shows the current dialog only if it is not already visible; pDialog must have been created
     * by GetStundets first.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses the most recently created dialog if it is showing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * End of the queried range in MM/dd/yyyy, sent as ToDate; the arrows step from this value.
     */
    String APIDate;
    /**
     * lay_cuatome holds the two pickers for the custom range, and lay_prev and lay_next are the
     * one-day arrows.
     */
    LinearLayout lay_cuatome, lay_next, lay_prev;
    TextView tv_from_date, tv_date_from, tv_toatl, tv_otion;
    PopupWindow popupWindow;
    AdapterNoticeDescrition adapterNoticeDescrition;
}
