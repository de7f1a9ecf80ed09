/*
 * Shows a one-column list of practice paper reply dates, fetched with a GET request whose query is
 * built from class and subject values saved in shared preferences. onCreate reads those values,
 * enqueues the request and sets up the RecyclerView with the inner adapter. The OkHttp callback
 * switches to the main thread, chooses between the list and the null_data view, and hands the
 * parsed rows to the adapter. Tapping a date saves it under "homworkDate" and opens
 * PracticePaperReplySudlistActivity, which reads that preference to build its own request.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.pelsator.schoolapp.school_management.adminApp.model.GetDatelist;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PracticePaperReplyDatelistActivity extends BaseActivity {

    RecyclerView rv_subject_list;
    AdapterSubjectlist adapterSubjectlist;
    LinearLayout null_data;
    /**
     * SchoolSectionYearID, DIVMAIN and Subid start as empty strings and are overwritten in
     * onCreate. An unset preference also yields an empty string, which the request then sends as
     * an empty query value.
     */
    String STDID, STDName, SchoolSectionYearID = "", DIVMAIN = "",Subid="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_paper_reply_datelist);
        bindToolbar();
        setTitle("Practice Paper Reply");
        showEmptyOnly();
        showBack();

        STDID = Common.getPreferenceString(PracticePaperReplyDatelistActivity.this, "STDID", "");
        STDName = Common.getPreferenceString(PracticePaperReplyDatelistActivity.this,"STDName","");
        SchoolSectionYearID = Common.getPreferenceString(PracticePaperReplyDatelistActivity.this, "SchoolSectionYearID", "");
        DIVMAIN = Common.getPreferenceString(PracticePaperReplyDatelistActivity.this, "Divmain", "");
        Subid = Common.getPreferenceString(PracticePaperReplyDatelistActivity.this, "Subidhw", "");


        null_data = (LinearLayout)findViewById(R.id.null_data);
        rv_subject_list = (RecyclerView)findViewById(R.id.rv_subject_list);

        // The request is enqueued before the adapter exists. Its UI work reaches the main thread
        // through runOnUiThread from OkHttp's worker thread, so it runs only after onCreate
        // returns, and by then adapterSubjectlist is set.
        GetAssignSubject();
        rv_subject_list = (RecyclerView)findViewById(R.id.rv_subject_list);
        adapterSubjectlist = new AdapterSubjectlist(getActivity());
        GridLayoutManager manager = new GridLayoutManager(getActivity(),1);
        rv_subject_list.setLayoutManager(manager);
        rv_subject_list.setItemAnimator(new DefaultItemAnimator());
        rv_subject_list.setAdapter(adapterSubjectlist);
    }

    /**
     * Shows progress, builds the date list request from the stored IDs and enqueues it, then
     * returns at once. Every list update happens later, in the callback.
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

        // STDID is read again so that each call uses the current preference value, not the one
        // captured in onCreate.
        STDID = Common.getPreferenceString(PracticePaperReplyDatelistActivity.this, "STDID", "");
        // The parameters are joined by plain concatenation without URL encoding, so a value
        // containing '&' or a space is sent unchanged. The three excol parameters are always empty
        // here.
        Request request = (new Request.Builder()).url(new URLs().UserDisplay_Paper_Reply_datelist+
                "SchoolsectionyearId="+SchoolSectionYearID+
                "&StandardId="+STDID+
                "&Div="+DIVMAIN+
                "&Subid="+Subid+
                "&excol1=&excol2=&excol3=").get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            // A network failure shows null_data and hides the list, the same as an empty result.
            public void onFailure(Call call, IOException e) {
                Log.e("sublist",   "fail");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        null_data.setVisibility(View.VISIBLE);
                        rv_subject_list.setVisibility(View.GONE);
                    }
                });
            }

            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read on the background thread before any UI work, because the
                // body can be consumed only once and views may be touched only on the main thread.
                final String responceapi = response.body().string();
                Log.e("sublist",    responceapi);
                dismissProgress();
                // A non-2xx status does nothing beyond dismissing progress, so the list keeps
                // whatever it showed before.
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    // throws if the response is not valid JSON
                                    JSONObject responce = new JSONObject(responceapi);
                                    // The empty check is an exact text match. Only
                                    // {"DisplayList":[]} with no spaces shows null_data; a body
                                    // such as { "DisplayList": [] } counts as non-empty and shows
                                    // a list with zero rows.
                                    if (responceapi.equals("{\"DisplayList\":[]}")) {
                                        null_data.setVisibility(View.VISIBLE);
                                        rv_subject_list.setVisibility(View.GONE);
                                    } else {
                                        null_data.setVisibility(View.GONE);
                                        rv_subject_list.setVisibility(View.VISIBLE);
                                    }

                                    Gson gson = new Gson();
                                    // Gson maps the same body into GetDatelist, whose displayList
                                    // supplies one row per date.
                                    GetDatelist datepaper_getfor_teacher = gson.fromJson(responceapi, new TypeToken<GetDatelist>() {
                                    }.getType());

                                    adapterSubjectlist.addAll(datepaper_getfor_teacher.displayList);
                                } catch (JSONException e) {
                                    // On invalid JSON, Gson and addAll are skipped, so both the
                                    // visibility and the rows stay as they were.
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
     * Shows one date per row from PaperList and opens the student list screen for the tapped date.
     */
    public class AdapterSubjectlist extends RecyclerView.Adapter<AdapterSubjectlist.MyViewHoldernew> {
        private String product_id;
        private List<GetDatelist.DisplayList> PaperList = new ArrayList<>();
        Animation animFadein;
        private Activity activity;
        private LayoutInflater layoutInflater;

        public  AdapterSubjectlist(Activity activity){
            this.activity=activity;
            layoutInflater = LayoutInflater.from(activity);
        }
        /**
         * Replaces the backing list with the given one instead of appending to it, then redraws
         * every row. getItemCount reads that list's size directly.
         */
        public void addAll(List<GetDatelist.DisplayList> CategoryItemList) {
            this.PaperList = CategoryItemList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHoldernew onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hw_subject_list,parent,false);
            return new AdapterSubjectlist.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(""+String.valueOf(PaperList.get(position).homworkDate));
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The date reaches the next screen through the "homworkDate" preference, not
                    // the Intent. PracticePaperReplySudlistActivity parses it as dd-MM-yyyy, so
                    // the server's date text must use that form or the next request goes out with
                    // empty dates.
                    Common.setPreferenceString(PracticePaperReplyDatelistActivity.this.getApplicationContext(),"homworkDate", ""+PaperList.get(position).homworkDate);

                    Intent PaperClassActivity = new Intent(PracticePaperReplyDatelistActivity.this, PracticePaperReplySudlistActivity.class);
                    PaperClassActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(PaperClassActivity);

                }
            });


        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }


        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(@NonNull View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            }
        }
    }

}
