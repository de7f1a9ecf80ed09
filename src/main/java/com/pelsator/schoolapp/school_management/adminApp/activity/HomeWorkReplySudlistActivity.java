/*
 * Shows the students of one standard, division and subject for the homework date chosen on the
 * date list screen, marks those who sent a reply, and lets a tap open that student's reply.
 * GetAssignSubject converts the "homworkDate" preference from dd-MM-yyyy to yyyy-MM-dd and uses it
 * as both FromDate and ToDate of an asynchronous GET. On the UI thread it parses the body with
 * Gson into Getstudentlist for AdapterSubjectlist. The adapter colours each row by its isSendReply
 * flag. For replied rows only, it stores the student's id in the "studentId" preference and opens
 * HomeWorkReplyViewDataActivity. It shows a dial button when the "MobileNoView" preference is "1".
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.model.Getstudentlist;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeWorkReplySudlistActivity extends BaseActivity {
    LinearLayout null_data;
    String SchoolSectionYearID = "",DIVMAIN = "";
    RecyclerView rv_subject_list;
    AdapterSubjectlist adapterSubjectlist;
    String Subid="";
    /**
     * homworkDate starts empty and is set only when the stored date parses in GetAssignSubject;
     * otherwise the request is sent with empty dates.
     */
    String STDID, STDName,homworkDate="";
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_reply_sudlist);
        bindToolbar();
        setTitle("Homework Reply");
        showEmptyOnly();
        showBack();

        // Preference reads default to empty strings, so a missing selection becomes an empty query
        // parameter.
        STDID = Common.getPreferenceString(HomeWorkReplySudlistActivity.this, "STDID", "");
        STDName = Common.getPreferenceString(HomeWorkReplySudlistActivity.this, "STDName", "");
        SchoolSectionYearID = Common.getPreferenceString(HomeWorkReplySudlistActivity.this, "SchoolSectionYearID", "");
        DIVMAIN = Common.getPreferenceString(HomeWorkReplySudlistActivity.this, "Divmain", "");
        Subid = Common.getPreferenceString(HomeWorkReplySudlistActivity.this, "Subidhw", "");

        null_data = findViewById(R.id.null_data);
        rv_subject_list = findViewById(R.id.rv_subject_list);


        // As on the date screen, the callback reaches the adapter only through runOnUiThread from
        // OkHttp's thread, so the adapter is assigned below before it is used.
        GetAssignSubject();


        rv_subject_list = findViewById(R.id.rv_subject_list);
        adapterSubjectlist = new AdapterSubjectlist(getActivity());
        // A span count of 1 gives a single-column list of students.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_subject_list.setLayoutManager(layoutManager) ;
        rv_subject_list.setItemAnimator(new DefaultItemAnimator());
        rv_subject_list.setAdapter(adapterSubjectlist);

    }

    /**
     * Fetches every student row for the chosen date, standard, division and subject, and fills the
     * adapter. The progress indicator is shown here and dismissed in the callbacks.
     */
    public void GetAssignSubject() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The stored date is dd-MM-yyyy; the API expects yyyy-MM-dd
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        try {
            // If the stored date is empty or not in dd-MM-yyyy form, parse throws a
            // ParseException, which is caught; homworkDate then stays empty and both date
            // parameters go out blank.
            Date todectdate = format.parse(Common.getPreferenceString(getApplicationContext(),"homworkDate",""));
            // Only the order of the day, month and year fields changes, so the same calendar day
            // is sent.
            SimpleDateFormat Showseaselecteddate = new SimpleDateFormat("yyyy-MM-dd");
            String ShowseaselecteddateString = Showseaselecteddate.format(todectdate);
            homworkDate = Showseaselecteddate.format(todectdate);
            Log.d("Showseaaalecteddate", ShowseaselecteddateString);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        STDID =Common.getPreferenceString(HomeWorkReplySudlistActivity.this, "STDID", "");
        // The same date is sent as FromDate and ToDate to limit the result to that one day.
        // StudentId is left empty and excol1 is set to all, which asks for the whole class rather
        // than one student.
        Request request = new Request.Builder()
                .url(new URLs().UserDisplay_Homework_Reply+"FromDate="+homworkDate+"&ToDate="+homworkDate+"&StandardId="+STDID+"&StudentId=&Div="+DIVMAIN+"&Subid="+Subid+"&excol1=all&excol2=&excol3=")
                .get()
                .build();
        Log.d("sudenthomeworkreplylist", "onResponse: "+new URLs().UserDisplay_Homework_Reply+"FromDate="+homworkDate+"&ToDate="+homworkDate+"&StandardId="+STDID+"&StudentId=&Div="+DIVMAIN+"&Subid="+Subid+"&excol1=all&excol2=&excol3=");
        // Both callbacks run on OkHttp's threads, so every view change is posted with
        // runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the progress indicator is dismissed; the empty-state
                // layout and the list keep their current visibility.
                Log.e("replysudlist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so its text is kept in a final string for the
                // Runnable and the logs.
                final String responceapi = response.body().string();
                Log.e("replysudlist", responceapi);
                Log.d("sudenthomeworkreplylist", "onResponse: "+responceapi);

                dismissProgress();

                // For a non-2xx status nothing in the list changes beyond dismissing the progress
                // indicator.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable(){
                            @Override
                            public void run() {
                                try {
                                    // If the body does not parse as a JSON object, the
                                    // JSONException skips both the visibility switch and the
                                    // adapter update.
                                    JSONObject first = new JSONObject(responceapi);
                                    // Only a body exactly equal to this text counts as empty; an
                                    // empty list written any other way shows the list view with no
                                    // rows.
                                    if(responceapi.equals("{\"DisplayList\":[]}")) {
                                        null_data.setVisibility(View.VISIBLE);
                                        rv_subject_list.setVisibility(View.GONE);
                                    }
                                    else {
                                        null_data.setVisibility(View.GONE);
                                        rv_subject_list.setVisibility(View.VISIBLE);
                                    }


                                    Gson gson = new Gson();
                                    // Gson maps the body onto Getstudentlist, and its displayList
                                    // becomes the adapter's data, even when it is empty.
                                    Getstudentlist getstudentlist = gson.fromJson(responceapi, new TypeToken<Getstudentlist>() {}.getType());

                                    adapterSubjectlist.addAll(getstudentlist.displayList);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }

                }
            }

        });
    }


    /**
     * Adapter for the student rows. Each row shows the roll number and name, a highlight when the
     * student has replied, and an optional call button.
     */
    public class AdapterSubjectlist extends RecyclerView.Adapter<AdapterSubjectlist.MyViewHoldernew> {
        private List<Getstudentlist.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;
        Animation animFadein;
        public AdapterSubjectlist(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the caller's list object in place of the old one and redraws all rows.
         */
        public void addAll(List<Getstudentlist.DisplayList> filters) {
            this.PaperList = filters;
            notifyDataSetChanged();
        }
        @NonNull
        @Override
        public MyViewHoldernew onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View mainGroup = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hw_sudent_list, viewGroup, false);
            return new MyViewHoldernew(mainGroup);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHoldernew myViewHoldernew, final int position) {

            myViewHoldernew.tv_class_name.setText(String.valueOf(PaperList.get(position).name));
            // The roll number is followed by a dot, so a roll number of 12 shows as "12.".
            myViewHoldernew.tv_stud_roll_no.setText(PaperList.get(position).rollno+".");
            // String.valueOf lets the flag be compared as text whatever its declared type. "1"
            // selects the highlighted shape, and any other value, including null, gets the plain
            // shape.
            if(String.valueOf(PaperList.get(position).isSendReply).equals("1"))
            {
                myViewHoldernew.layout_std.setBackgroundResource(R.drawable.shape_subject_list_selected);
            }
            else {
                myViewHoldernew.layout_std.setBackgroundResource(R.drawable.shape_subject_list);
            }
            myViewHoldernew.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on students whose flag is not "1" do nothing, so only students who sent
                    // a reply open the reply view.
                    if(String.valueOf(PaperList.get(position).isSendReply).equals("1"))
                    {

                    // The reply view screen picks the student up from this preference rather than
                    // from the intent.
                    Common.setPreferenceString(getApplicationContext(), "studentId", String.valueOf(PaperList.get(position).studentId));
                    Intent intent = new Intent(HomeWorkReplySudlistActivity.this, HomeWorkReplyViewDataActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
            });

            // The preference is read on every bind and copied into the static
            // Constants.MobileNoView, so other code reading that field sees the latest value. Only
            // "1" shows the call button.
            Constants.MobileNoView = Common.getPreferenceString(getApplicationContext(), "MobileNoView", "");
            if (Constants.MobileNoView.equals("1")) {
                myViewHoldernew.tv_call.setVisibility(View.VISIBLE);
            } else {
                myViewHoldernew.tv_call.setVisibility(View.GONE);
            }


            myViewHoldernew.tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + PaperList.get(position).mobile));
                    // The call is started from the activity passed to the adapter's constructor.
                    activity.startActivity(intent);
                }
            });


        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }
        /**
         * Holds the row container, the name, the roll number and the call button so that each bind
         * does not have to look them up again.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name,tv_stud_roll_no,tv_call;
            LinearLayout layout_std;
            public MyViewHoldernew(@NonNull View itemView) {
                super(itemView);
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
                tv_stud_roll_no = itemView.findViewById(R.id.tv_stud_roll_no);
                tv_call = itemView.findViewById(R.id.tv_call);
            }
        }
    }
}
