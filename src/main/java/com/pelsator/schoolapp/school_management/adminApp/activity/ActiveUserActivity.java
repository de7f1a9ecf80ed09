/*
 * Lists users active in the last 30 days. It builds a date window from 30 days ago to today in
 * MM/dd/yyyy and calls a web service whose host comes from the stored "Domain". The request sends
 * the user id and the device's ANDROID_ID, and the JSON reply's "DisplayList" array fills an inner
 * adapter and a "Total" label. `GetStundets` creates the `ProgressDialog` that `showpDialog` and
 * `hidepDialog` rely on, so it must run before either of them.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

public class ActiveUserActivity extends BaseActivity {

    RecyclerView rv_exam_list;
    /**
     * Inner adapter that receives the parsed list once the response arrives.
     */
    AdapterNoticeDescrition adapterNoticeDescrition;
    TextView tv_toatl;
    /**
     * Both date strings use MM/dd/yyyy; `FromDate` starts as today and is moved back 30 days in
     * `onCreate`.
     */
    String UserDisplay_Student_Todayvisitor = "", TodayDate, FromDate = "", id = "";
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_user);
        bindToolbar();
        setTitle("Active Users");
        showEmptyOnly();
        showBack();
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        id = Common.getPreferenceString(getActivity(), "id", "");
        // The endpoint ends with '?', so `GetStundets` appends its parameters directly after it.
        UserDisplay_Student_Todayvisitor = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Student_visitor_UpdateDatewise?";
        tv_toatl = (TextView) findViewById(R.id.tv_toatl);
        Date c = new Date();
        SimpleDateFormat formattodayDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        TodayDate = formattodayDate.format(c);
        FromDate = formattodayDate.format(c);
        // Parses today's string back to a Date and subtracts 30 days with Calendar, which handles
        // month and year boundaries; if parsing fails, `FromDate` stays equal to today.
        try {
            String olddate = FromDate;
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date myDate = null;
            myDate = sdf1.parse(olddate);
            SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.setTime(myDate);
            cal.add(Calendar.DATE, -30);
            myDate = cal.getTime();
            FromDate = timeFormat.format(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Called before the RecyclerView and adapter are assigned, which works only because
        // results are applied through `runOnUiThread`, whose runnables cannot run until `onCreate`
        // has returned on the main thread.
        GetStundets();
        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new ActiveUserActivity.AdapterNoticeDescrition(getActivity());
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(mLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);
    }

    /**
     * Shows a progress dialog and GETs the visitor list for the date window; results are applied
     * on the UI thread.
     */
    public void GetStundets() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postData = new JSONObject();
        try {
            // A fresh dialog is made on every call; it can be cancelled with back.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            postData.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends both dates, a fixed `Sortbydate=1`, three empty extra columns, the user id and the
        // device ANDROID_ID as query parameters.
        String URLPost = UserDisplay_Student_Todayvisitor + "FromDate=" + FromDate + "&ToDate=" + TodayDate + "&Sortbydate=1&excol1=&excol2=&excol3=&userId=" + id + "&deviceId=" + Settings.Secure.getString(getActivity().getContentResolver(),Settings.Secure.ANDROID_ID);
        Request request = new Request.Builder().url(URLPost).get().build();
        // Uses a default OkHttpClient; callbacks arrive on a background thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("Todayvisitor", "fail");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidepDialog();
                        tv_toatl.setVisibility(View.GONE);
                        rv_exam_list.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Unable to load data", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once and captured as final so the UI-thread runnable can use
                // it.
                final String responceapi = response.body().string();
                Log.e("StudentClick", responceapi);
                Log.e("FromDateNew=", FromDate + "To" + TodayDate);
                hidepDialog();
                // For a non-2xx status only the dialog is hidden; the views keep their current
                // state.
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // `getString` on an array value returns its JSON text, so an
                                    // empty list reads exactly "[]"; a missing key throws and
                                    // lands in the catch below.
                                    if (jsonObject.getString("DisplayList").equals("[]")) {
                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);
                                    } else {
                                        // Gson maps the whole reply onto `GetStudentToatl`, and
                                        // only its `displayList` is handed to the adapter.
                                        GetStudentToatl getExam_paperList = new Gson().fromJson(responceapi, new TypeToken<GetStudentToatl>() {
                                        }.getType());
                                        adapterNoticeDescrition.addAll(getExam_paperList.displayList);
                                        rv_exam_list.setVisibility(View.VISIBLE);
                                        // The loop leaves `count` equal to the array's length,
                                        // e.g. three entries display "Total: 3".
                                        int count = 0;
                                        JSONArray jsonArray = jsonObject.optJSONArray("DisplayList");
                                        Log.e("jsonArray", "" + jsonArray);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            count = count + 1;
                                        }
                                        tv_toatl.setVisibility(View.VISIBLE);
                                        tv_toatl.setText("Total: " + count);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    tv_toatl.setVisibility(View.GONE);
                                    rv_exam_list.setVisibility(View.GONE);
                                    Toast.makeText(getActivity(), "Unable to load data", Toast.LENGTH_SHORT).show();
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
     * Adapter whose backing list is swapped wholesale by `addAll`, then redrawn.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {
        AlertDialog abstudent;
        AsyncProgressDialog ad;
        Animation animFadein;
        private Activity activity;
        private LayoutInflater layoutInflater;
        /**
         * Starts empty, so the list shows no rows until the response arrives.
         */
        private List<GetStudentToatl.DisplayList> PaperList = new ArrayList<>();
        private String product_id;
        String Deleteid = "",responceapi="",Status="",Name="",Des="";

        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the current list with the given reference rather than appending or copying,
         * then redraws every row.
         */
        public void addAll(List<GetStudentToatl.DisplayList> newslist) {

            PaperList = newslist;
            notifyDataSetChanged();
        }

        @Override
        public ActiveUserActivity.AdapterNoticeDescrition.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_visited_student, parent, false);
            return new ActiveUserActivity.AdapterNoticeDescrition.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ActiveUserActivity.AdapterNoticeDescrition.MyViewHolder holder, final int position) {
            holder.tv_student_name.setText(PaperList.get(position).name);
            // Caches the stored "font" preference in `Constants.fontt` on each bind; the cast
            // below requires the hosting activity to be a BaseActivity.
            Constants.fontt = Common.getPreferenceString(activity, "font", "");
            ((BaseActivity) activity).setFontTypeface(activity, PaperList.get(position).fontName, holder.tv_student_name);
            holder.tv_rool_no.setText(PaperList.get(position).rollNo);
            holder.tv_sectin.setText(PaperList.get(position).sectionName);
            // The `tv_school` view shows the student's last view date, not a school name.
            holder.tv_school.setText(PaperList.get(position).lastviewdate);
            // For example, stdName "5", div "A" and GR "102" give "STD: 5-A  GR No:102".
            holder.tv_std.setText("STD: "+PaperList.get(position).stdName+"-"+PaperList.get(position).div+"  GR No:"+PaperList.get(position).stdGRNo);
            String imageurl = PaperList.get(position).imageUrl;
            // Picasso throws on an empty path string but shows the placeholder for null, so an
            // empty URL is turned into null.
            if (imageurl != null && imageurl.isEmpty()) imageurl = null;
            Picasso.with(activity)
                    .load(imageurl)
                    .placeholder(R.drawable.nopicstaff)
                    .into(holder.profile_image);

        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        /**
         * Holds the row's views so they are looked up once per row and not on every bind.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_student_name, tv_rool_no, tv_sectin, tv_school,tv_std;
            public ImageView profile_image;
            public MyViewHolder(View view) {
                super(view);
                tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
                tv_std = (TextView) view.findViewById(R.id.tv_std);
                tv_rool_no = (TextView) view.findViewById(R.id.tv_rool_no);
                tv_sectin = (TextView) view.findViewById(R.id.tv_sectin);
                tv_school = (TextView) view.findViewById(R.id.tv_school);
                profile_image = (ImageView) view.findViewById(R.id.profile_image);
            }
        }
    }

    /**
     * `pDialog` must already be created by `GetStundets`; the check keeps repeated calls from
     * showing it twice.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    /**
     * Only dismisses when showing, so calling it more than once, or after the user cancelled, does
     * nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
