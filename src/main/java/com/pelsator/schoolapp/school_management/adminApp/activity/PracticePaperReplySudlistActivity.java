/*
 * Lists the students of a class for one practice paper date and marks which of them have sent a
 * reply. The date saved by PracticePaperReplyDatelistActivity under "homworkDate" is converted to
 * the API's format and sent as both ends of the date range, along with class, division and subject
 * values from preferences. The OkHttp callback parses the body on the main thread, switches
 * between the list and null_data, and passes the rows to the inner adapter. Only rows whose
 * isSendReply is "1" react to a tap: they store "studentId" and open
 * PracticePaperReplyViewDataActivity. Each row also has a dial button, shown when the
 * "MobileNoView" preference is "1".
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

public class PracticePaperReplySudlistActivity extends BaseActivity {

    RecyclerView rv_subject_list;
    AdapterSubjectlist adapterSubjectlist;
    LinearLayout null_data;
    /**
     * homworkDate starts empty and stays empty if the stored date is missing or cannot be parsed.
     */
    String STDID, STDName, SchoolSectionYearID = "", DIVMAIN = "", Subid = "", homworkDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_paper_reply_sudlist);
        bindToolbar();
        setTitle("Practice Paper Reply");
        showEmptyOnly();
        showBack();

        STDID = Common.getPreferenceString(PracticePaperReplySudlistActivity.this, "STDID", "");
        STDName = Common.getPreferenceString(PracticePaperReplySudlistActivity.this, "STDName", "");
        SchoolSectionYearID = Common.getPreferenceString(PracticePaperReplySudlistActivity.this, "SchoolSectionYearID", "");
        DIVMAIN = Common.getPreferenceString(PracticePaperReplySudlistActivity.this, "Divmain", "");
        Subid = Common.getPreferenceString(PracticePaperReplySudlistActivity.this, "Subidhw", "");


        null_data = (LinearLayout) findViewById(R.id.null_data);
        rv_subject_list = (RecyclerView) findViewById(R.id.rv_subject_list);

        // The adapter below is attached after the request is enqueued. The callback posts its work
        // with runOnUiThread, so it runs after onCreate returns and addAll finds the adapter set.
        GetAssignSubject();
        rv_subject_list = (RecyclerView) findViewById(R.id.rv_subject_list);
        adapterSubjectlist = new AdapterSubjectlist(getActivity());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        rv_subject_list.setLayoutManager(manager);
        rv_subject_list.setItemAnimator(new DefaultItemAnimator());
        rv_subject_list.setAdapter(adapterSubjectlist);
    }

    /**
     * Converts the stored date, builds the student reply request for that single day and enqueues
     * it. Rows and visibility change only in the callback.
     */
    public void GetAssignSubject() {
        OkHttpClient client = new OkHttpClient();
        JSONObject object = new JSONObject();
        try {
            showProgress("");

            object.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // stored date is dd-MM-yyyy, the API expects yyyy-MM-dd
        SimpleDateFormat sin = new SimpleDateFormat("dd-MM-yyyy");
        try {
            String SeletedDate1 = Common.getPreferenceString(getApplicationContext(), "homworkDate", "");
            // parse throws ParseException for an empty or differently formatted preference. That
            // skips the assignment below and leaves homworkDate at its previous value.
            Date sind = sin.parse(SeletedDate1);
            SimpleDateFormat sout = new SimpleDateFormat("yyyy-MM-dd");
            // The day, month and year fields are only reordered, so a stored dd-MM-yyyy value
            // comes out as yyyy-MM-dd with the same hyphens.
            String showseleTeddaTe = sout.format(sind);
            homworkDate = sout.format(sind);
            Log.d("Showseaaalecteddate", showseleTeddaTe);
        } catch (ParseException p) {
            p.printStackTrace();
        }


        STDID = Common.getPreferenceString(PracticePaperReplySudlistActivity.this, "STDID", "");
        // The converted date is sent as both FromDate and ToDate, which limits the result to one
        // day. StudentId is left empty and excol1 is fixed to "all", and every value is
        // concatenated without URL encoding.
        Request request = (new Request.Builder()).url(new URLs().UserDisplay_Paper_Reply +
                "FromDate=" + homworkDate +
                "&ToDate=" + homworkDate +
                "&StandardId=" + STDID +
                "&StudentId=" +
                "&Div=" + DIVMAIN +
                "&Subid=" + Subid +
                "&excol1=all&excol2=&excol3=").get().build();
        // Logs the URL built above. It has to be kept in step with the request whenever the
        // parameters change.
        Log.d("sudenthomeworkreplylist", "onResponse: "+
                new URLs().UserDisplay_Paper_Reply +
                "FromDate=" + homworkDate +
                "&ToDate=" + homworkDate +
                "&StandardId=" + STDID +
                "&StudentId=" +
                "&Div=" + DIVMAIN +
                "&Subid=" + Subid +
                "&excol1=all&excol2=&excol3=");
        client.newCall(request).enqueue(new okhttp3.Callback() {
            // On a network failure only the progress indicator is dismissed; the list and
            // null_data keep their current visibility.
            public void onFailure(Call call, IOException e) {
                Log.e("replysudlist", "fail");
                dismissProgress();
            }

            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("replysudlist", responceapi);
                Log.d("sudenthomeworkreplylist", "onResponse: "+responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    // throws if the response is not valid JSON
                                    JSONObject responce = new JSONObject(responceapi);
                                    // Only the exact body {"DisplayList":[]}, with no whitespace,
                                    // counts as empty. Any other valid JSON shows the list, even
                                    // one with zero rows.
                                    if (responceapi.equals("{\"DisplayList\":[]}")) {
                                        null_data.setVisibility(View.VISIBLE);
                                        rv_subject_list.setVisibility(View.GONE);
                                    } else {
                                        null_data.setVisibility(View.GONE);
                                        rv_subject_list.setVisibility(View.VISIBLE);
                                    }


                                    Gson gson = new Gson();
                                    // Gson maps the body into Getstudentlist. Each displayList
                                    // entry supplies name, rollno, isSendReply, studentId and
                                    // mobile for one row.
                                    Getstudentlist datepaper_getfor_teacher = gson.fromJson(responceapi, new TypeToken<Getstudentlist>() {
                                    }.getType());

                                    adapterSubjectlist.addAll(datepaper_getfor_teacher.displayList);
                                } catch (JSONException e) {
                                    // Invalid JSON stops before Gson and addAll, so the rows shown
                                    // stay unchanged.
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
     * Adapter for the student rows. It highlights students who replied, lets only those open the
     * reply view, and offers a dial button on every row.
     */
    public class AdapterSubjectlist extends RecyclerView.Adapter<AdapterSubjectlist.MyViewHoldernew> {
        private String product_id;
        private List<Getstudentlist.DisplayList> PaperList = new ArrayList<>();
        Animation animFadein;
        private Activity activity;
        private LayoutInflater layoutInflater;

        public AdapterSubjectlist(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Swaps in the given list by reference and redraws everything; earlier rows are not kept.
         */
        public void addAll(List<Getstudentlist.DisplayList> CategoryItemList) {
            this.PaperList = CategoryItemList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHoldernew onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hw_sudent_list, parent, false);
            return new AdapterSubjectlist.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText("" + String.valueOf(PaperList.get(position).name));
            // The dot is appended before String.valueOf, so rollno 7 shows as "7.".
            holder.tv_stud_roll_no.setText("" + String.valueOf(PaperList.get(position).rollno + "."));
            // String.valueOf lets the check work whether isSendReply arrives as a number or a
            // string. Only "1" counts as replied; a null value becomes "null" and fails the check.
            if (String.valueOf(PaperList.get(position).isSendReply).equals("1")) {
                holder.layout_std.setBackgroundResource(R.drawable.shape_subject_list_selected);
            } else {
                // The plain shape is set here because views are recycled. Without it, a row could
                // keep the highlight of a replied student it showed earlier.
                holder.layout_std.setBackgroundResource(R.drawable.shape_subject_list);
            }

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Taps on students without a reply do nothing. For students who replied, the
                    // ID is passed through the "studentId" preference, not the Intent.
                    if (String.valueOf(PaperList.get(position).isSendReply).equals("1")) {
                        Common.setPreferenceString(PracticePaperReplySudlistActivity.this.getApplicationContext(), "studentId", "" + String.valueOf(PaperList.get(position).studentId));
                        Intent replyrecivelist = new Intent(PracticePaperReplySudlistActivity.this, PracticePaperReplyViewDataActivity.class);
                        // CLEAR_TOP removes any activities above an existing instance of the reply
                        // view in the task before that view is shown.
                        replyrecivelist.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(replyrecivelist);

                    }

                }
            });
            // The "MobileNoView" preference is read on every bind and copied into the static
            // Constants.MobileNoView, so any other code reading that field sees the latest value.
            Constants.MobileNoView = Common.getPreferenceString(PracticePaperReplySudlistActivity.this.getApplicationContext(), "MobileNoView", "");
            if (Constants.MobileNoView.equals("1")) {
                holder.tv_call.setVisibility(View.VISIBLE);
            } else {
                holder.tv_call.setVisibility(View.GONE);
            }
            holder.tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. The mobile value is put after "tel:" exactly as received.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + PaperList.get(position).mobile));
                    activity.startActivity(intent);
                }
            });

        }


        @Override
        public int getItemCount() {
            return PaperList.size();
        }


        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name, tv_call, tv_stud_roll_no;
            LinearLayout layout_std;

            public MyViewHoldernew(@NonNull View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
                tv_stud_roll_no = (TextView) itemView.findViewById(R.id.tv_stud_roll_no);
                tv_call = (TextView) itemView.findViewById(R.id.tv_call);
            }
        }
    }
}
