/*
 * Shows the homework dates returned by the reply date list endpoint for one standard, division and
 * subject, and opens the per-student reply list for a tapped date. onCreate reads the selection
 * from shared preferences, starts GetAssignSubject, and then attaches AdapterSubjectlist to the
 * RecyclerView. GetAssignSubject issues an asynchronous GET with those values in the query. On the
 * UI thread it swaps the empty-state and list views, parses the body with Gson into GetDatelist,
 * and hands the rows to the adapter. Tapping a date writes it to the "homworkDate" preference,
 * which HomeWorkReplySudlistActivity reads, and then starts that activity.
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

public class HomeWorkReplyDatelistActivity extends BaseActivity {
    LinearLayout null_data;
    /**
     * These are filled from shared preferences in onCreate and go straight into the request query;
     * DIVMAIN comes from the "Divmain" key.
     */
    String SchoolSectionYearID = "",DIVMAIN = "";
    RecyclerView rv_subject_list;
    AdapterSubjectlist adapterSubjectlist;
    /**
     * This is read from the "Subidhw" preference key and sent as the Subid query parameter.
     */
    String Subid="";
    String STDID, STDName;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_reply_datelist);
        bindToolbar();
        setTitle("Homework Reply");
        showEmptyOnly();
        showBack();

        // Every preference read defaults to an empty string, so a missing key gives an empty query
        // parameter rather than null.
        STDID = Common.getPreferenceString(HomeWorkReplyDatelistActivity.this, "STDID", "");
        STDName = Common.getPreferenceString(HomeWorkReplyDatelistActivity.this, "STDName", "");
        SchoolSectionYearID = Common.getPreferenceString(HomeWorkReplyDatelistActivity.this, "SchoolSectionYearID", "");
        DIVMAIN = Common.getPreferenceString(HomeWorkReplyDatelistActivity.this, "Divmain", "");
        Subid = Common.getPreferenceString(HomeWorkReplyDatelistActivity.this, "Subidhw", "");

        null_data = findViewById(R.id.null_data);
        rv_subject_list = findViewById(R.id.rv_subject_list);

        // The request starts before the adapter is built. Its callback comes back on an OkHttp
        // thread and reaches the adapter only through runOnUiThread, which posts to the main
        // thread, so onCreate has already finished and adapterSubjectlist is assigned by then.
        GetAssignSubject();


        rv_subject_list = findViewById(R.id.rv_subject_list);
        adapterSubjectlist = new AdapterSubjectlist(getActivity());
        // A span count of 1 lays the dates out in a single column, like a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_subject_list.setLayoutManager(layoutManager) ;
        rv_subject_list.setItemAnimator(new DefaultItemAnimator());
        rv_subject_list.setAdapter(adapterSubjectlist);

    }

    /**
     * Fetches the date list for the stored standard, division and subject, and fills the list or
     * shows the empty-state layout. The progress indicator is shown here and dismissed in each
     * callback.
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
        // STDID is read again from preferences right before the URL is built, so the latest stored
        // value is used.
        STDID =Common.getPreferenceString(HomeWorkReplyDatelistActivity.this, "STDID", "");
        // The query is built by appending each value as it stands to the base URL from URLs; the
        // three excol parameters are sent empty.
        Request request = new Request.Builder()
                .url(new URLs().UserDisplay_Homework_Reply_datelist+"SchoolsectionyearId="+SchoolSectionYearID+"&StandardId="+STDID+"&Div="+DIVMAIN+"&Subid="+Subid+"&excol1=&excol2=&excol3=")
                .get()
                .build();
        Log.d("Reply_datelist", "GetAssignSubject: "+new URLs().UserDisplay_Homework_Reply_datelist+"SchoolsectionyearId="+SchoolSectionYearID+"&StandardId="+STDID+"&Div="+DIVMAIN+"&Subid="+Subid+"&excol1=&excol2=&excol3=");
        // enqueue runs the call on OkHttp's own threads, so both callbacks run off the main thread
        // and every view change goes through runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                // On a network failure the empty-state layout is shown and the list is hidden.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        null_data.setVisibility(View.VISIBLE);
                        rv_subject_list.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so its text is kept in a final string for
                // the Runnable to use.
                final String responceapi = response.body().string();
                Log.e("sublist", responceapi);
                dismissProgress();

                // For a non-2xx status the progress indicator is still dismissed, but the views
                // and the adapter stay as they were.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable(){
                            @Override
                            public void run() {
                                try {
                                    // Building the JSONObject checks that the body parses as a
                                    // JSON object. If it does not, a JSONException skips both the
                                    // visibility switch and the adapter update.
                                    JSONObject first = new JSONObject(responceapi);
                                    // The empty case is detected by matching the whole body
                                    // against this exact text, so any other spelling of an empty
                                    // list counts as non-empty.
                                    if(responceapi.equals("{\"DisplayList\":[]}")) {
                                        null_data.setVisibility(View.VISIBLE);
                                        rv_subject_list.setVisibility(View.GONE);
                                    }
                                    else {
                                        null_data.setVisibility(View.GONE);
                                        rv_subject_list.setVisibility(View.VISIBLE);
                                    }


                                    Gson gson = new Gson();
                                    GetDatelist getSubjectlist = gson.fromJson(responceapi, new TypeToken<GetDatelist>() {}.getType());

                                    // The list is handed over even when it is empty, so the
                                    // adapter is reset to no rows.
                                    adapterSubjectlist.addAll(getSubjectlist.displayList);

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
     * Adapter that holds the date rows. Each row shows one date and opens the student list for it
     * when tapped.
     */
    public class AdapterSubjectlist extends RecyclerView.Adapter<AdapterSubjectlist.MyViewHoldernew> {
        private List<GetDatelist.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;
        Animation animFadein;
        public AdapterSubjectlist(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the whole list with the caller's list object rather than appending to it, then
         * redraws every row.
         */
        public void addAll(List<GetDatelist.DisplayList> filters) {
            this.PaperList = filters;
            notifyDataSetChanged();
        }
        @NonNull
        @Override
        public MyViewHoldernew onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View mainGroup = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hw_subject_list, viewGroup, false);
            return new MyViewHoldernew(mainGroup);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHoldernew myViewHoldernew, final int position) {

            // String.valueOf turns homworkDate into display text whatever its declared type.
            myViewHoldernew.tv_class_name.setText(String.valueOf(PaperList.get(position).homworkDate));
            myViewHoldernew.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The next screen parses this value with the dd-MM-yyyy pattern, so the date
                    // must be stored in that form. Appending "" turns it into a string.
                    Common.setPreferenceString(getApplicationContext(), "homworkDate", PaperList.get(position).homworkDate+"");
                    Intent intent = new Intent(HomeWorkReplyDatelistActivity.this, HomeWorkReplySudlistActivity.class);
                    // CLEAR_TOP brings an existing instance of the student list to the front and
                    // clears the activities above it, instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }
        /**
         * Holds the row's clickable container and date text so that each bind does not have to
         * look them up again.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;
            public MyViewHoldernew(@NonNull View itemView) {
                super(itemView);
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
            }
        }
    }
}
