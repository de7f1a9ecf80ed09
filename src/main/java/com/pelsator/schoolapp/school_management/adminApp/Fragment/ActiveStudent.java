/*
 * Lists student records returned by a web-service call for a date range that runs from 30 days
 * before today up to today. onCreateView reads the domain and user id from preferences, builds the
 * two dates, starts the request through GetStundets and then attaches the inner adapter to the
 * RecyclerView. The OkHttp callback parses the JSON on the UI thread and passes the list to the
 * adapter through addAll. It also shows a count, or hides both the list and the count when the
 * array is empty. One ProgressDialog field is shown when the request starts and is hidden in both
 * the failure path and the response path.
 */
package com.pelsator.schoolapp.school_management.adminApp.Fragment;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

public class ActiveStudent extends Fragment {
    RecyclerView rv_exam_list;
    AdapterNoticeDescrition adapterNoticeDescrition;
    TextView tv_toatl;
    /**
     * Base endpoint URL. GetStundets appends every query parameter to it, so it must end with the
     * question mark set in onCreateView.
     */
    String UserDisplay_Student_Todayvisitor = "";
    String id="";
    /**
     * FromDate and TodayDate are plain MM/dd/yyyy strings that are pasted straight into the query
     * string.
     */
    String FromDate="";
    String TodayDate;
    /**
     * A new dialog is created on each GetStundets call, and showpDialog and hidepDialog both work
     * on whichever one was created last.
     */
    private ProgressDialog pDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_student, container, false);
        String Domain=Common.getPreferenceString(getActivity(),"Domain","");
        id= Common.getPreferenceString(getActivity(),"id","");
        // The host comes only from the stored Domain preference, and the scheme is always plain
        // http.
        UserDisplay_Student_Todayvisitor = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Student_visitor_UpdateDatewise?";
        tv_toatl=view.findViewById(R.id.tv_toatl);

        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        // Both dates start as today. FromDate is then shifted back, while TodayDate stays as the
        // upper bound.
        TodayDate = df.format(c);
        FromDate= df.format(c);
        try {
            // The formatted string is parsed back into a Date before shifting. If parsing fails,
            // FromDate stays equal to today, so the range covers a single day.
            Date convertedDate = new SimpleDateFormat("MM/dd/yyyy").parse(FromDate);
            // FromDate is set to 30 days before today
            SimpleDateFormat max_format = new SimpleDateFormat("MM/dd/yyyy");
            Calendar cal = Calendar.getInstance();
            cal.setTime(convertedDate);
            // Calendar.add rolls the month and the year back as needed. A day early in a month
            // therefore lands in the previous month, or in the previous year during January.
            cal.add(Calendar.DATE,-30);
            String Sdate = max_format.format(cal.getTime());
            FromDate=Sdate;
        } catch (final ParseException ex) {
            ex.printStackTrace();
        }
        // The request is only enqueued here. Its callback uses rv_exam_list and the adapter, which
        // are assigned in the lines below.
        GetStundets();

        rv_exam_list=view.findViewById(R.id.rv_exam_list);
        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
        GridLayoutManager mLayoutManager2 = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(mLayoutManager2);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);
        return view;
    }
    public void GetStundets() {
        final OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();

            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query sends the date range, Sortbydate=1, three empty excol parameters, the stored
        // user id and the device's ANDROID_ID.
        final Request request = new Request.Builder()
                .url(UserDisplay_Student_Todayvisitor + "FromDate="+FromDate+"&ToDate="+TodayDate+"&Sortbydate=1&excol1=&excol2=&excol3=&userId="+id+"&deviceId="+Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID))
                .get()
                .build();
        // enqueue runs the callbacks on an OkHttp background thread, which is why the views are
        // only touched inside runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Todayvisitor", "fail");
                // On a network failure the dialog is closed and the list and count keep whatever
                // they showed before.
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read into a string once, because an OkHttp response body can only be
                // consumed a single time. The same text is then parsed three times below.
                final String responceapi = response.body().string();
                Log.e("StudentClick", responceapi);
                Log.e("FromDateNew=",FromDate+"To"+TodayDate);
                hidepDialog();
                // A non-2xx response only closes the dialog and leaves the views unchanged.
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject myDataJsonObject = new JSONObject(responceapi);
                                    // getString returns the array as JSON text, so an empty list
                                    // shows up as exactly "[]" and the whole section is hidden.
                                    String studentToday = myDataJsonObject.getString("DisplayList");
                                    if (studentToday.equals("[]")) {
                                        tv_toatl.setVisibility(View.GONE);
                                        rv_exam_list.setVisibility(View.GONE);
                                    } else {
                                        // Gson maps the whole response onto GetStudentToatl, and
                                        // its displayList field becomes the adapter's backing
                                        // list.
                                        GetStudentToatl tddata = new Gson().fromJson(responceapi,
                                                new TypeToken<GetStudentToatl>() {
                                                }.getType());
                                        adapterNoticeDescrition.addAll(tddata.displayList);
                                        rv_exam_list.setVisibility(View.VISIBLE);
                                        JSONObject jsonObj = new JSONObject(responceapi);

                                        JSONArray jsonArray = jsonObj.optJSONArray("DisplayList");
                                        Log.e("jsonArray", "" + jsonArray);
                                        int count = 0;
                                        // The loop adds one for each element, so the count equals
                                        // jsonArray.length(). For example, three records produce
                                        // "Total: 3".
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            count += 1;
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
     * The dialog is shown only when it is not already visible, so overlapping calls do not show it
     * twice.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
    /**
     * Adapter backed by one list reference, which addAll replaces as a whole. Each row shows the
     * name, roll number, section, last-view date, standard with division and GR number, plus a
     * profile photo.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {

        String responceapi = "";
        private Activity activity;
        private LayoutInflater layoutInflater;
        Animation animFadein;
        private List<GetStudentToatl.DisplayList> PaperList = new ArrayList<>();
        private String product_id;
        AsyncProgressDialog ad;
        String Status = "",Name="",Des="";
        AlertDialog abstudent;
        String Deleteid = "";
        public AdapterNoticeDescrition(Activity activity) {

            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);

        }

        /**
         * The given list is stored as it is and every row is redrawn. Later changes made by the
         * caller to that list show up on the next bind.
         */
        public void addAll(List<GetStudentToatl.DisplayList> move) {
            PaperList = move;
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
            holder.tv_student_name.setText(PaperList.get(position).name);
            holder.tv_rool_no.setText(PaperList.get(position).rollNo);
            holder.tv_sectin.setText(PaperList.get(position).sectionName);
            // The lastviewdate value is shown in the view with the id tv_school.
            holder.tv_school.setText(PaperList.get(position).lastviewdate);
            holder.tv_std.setText("STD: "+PaperList.get(position).stdName + "-" + PaperList.get(position).div + "  GR No:" + PaperList.get(position).stdGRNo);
            // A non-empty URL is loaded through Picasso, with the default picture shown as the
            // placeholder.
            if(!PaperList.get(position).imageUrl.equals("")) {
                Picasso.with(activity).load(PaperList.get(position).imageUrl).placeholder(R.drawable.nopicstaff).into(holder.profile_image);
            } else {
                // Cancelling first stops an earlier load started for this recycled holder from
                // replacing the default picture set on the next line.
                Picasso.with(activity).cancelRequest(holder.profile_image);
                holder.profile_image.setImageResource(R.drawable.nopicstaff);
            }
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_student_name,tv_rool_no,tv_sectin,tv_school,tv_std;
            ImageView profile_image;

            public MyViewHolder(View view) {
                super(view);
                tv_student_name=view.findViewById(R.id.tv_student_name);
                tv_std=view.findViewById(R.id.tv_std);
                tv_rool_no=view.findViewById(R.id.tv_rool_no);
                tv_sectin=view.findViewById(R.id.tv_sectin);
                tv_school=view.findViewById(R.id.tv_school);
                profile_image=view.findViewById(R.id.profile_image);
            }


        }

    }
}
