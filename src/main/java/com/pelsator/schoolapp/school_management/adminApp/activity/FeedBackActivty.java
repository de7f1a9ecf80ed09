/*
 * Shows the admin a list of feedback entries fetched from the server, and lets a standard be
 * picked from a dialog. onCreate restores the saved standard id, name and division from
 * preferences and shows the name. It then starts the feedback request and attaches an empty
 * AdapterFeedbackList that the request fills later. StudentList sends a GET with OkHttp, and its
 * callback moves to the UI thread to either show the empty-state layout or pass the parsed SNotice
 * list to the adapter. SelectStadardDialog fills an inner adapter from the cached standard list
 * JSON in Constants, and tapping a row stores the choice, closes the dialog and reloads the
 * feedback.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetFeedback;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterFeedbackList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivty extends BaseActivity {

    TextView  tvName,tv_std_select;
    AdapterFeedbackList adapterLiveRequest;
    AdapterStdListcomman adapterStdListcomman;
    RecyclerView rv_student_list;
    LinearLayout null_data,layout_std;
    /**
     * responceapi keeps the raw body so the UI-thread Runnable can parse it after onResponse has
     * returned; Status keeps the SNotice text used to test for an empty list.
     */
    String responceapi = "";
    String Status = "";
    String id = "";
    /**
     * STDID, STDName and DIV mirror the preference keys of the same names; they start from saved
     * values and are overwritten when a standard row is tapped.
     */
    String STDID = "";
    String STDName = "";
    String DIV = "";
    /**
     * The dialog currently shown by SelectStadardDialog; the close view and the row clicks dismiss
     * it through this field, so it must be assigned before either can fire.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_activty);
        bindToolbar();
        setTitle("Feedback List");
        showEmptyOnly();
        showBack();
        // Each value defaults to "" when never saved, so a first run shows an empty standard label
        // and STDID reads as no selection.
        id = Common.getPreferenceString(FeedBackActivty.this, "id", "");
        STDID = Common.getPreferenceString(FeedBackActivty.this, "STDID", "");
        STDName = Common.getPreferenceString(FeedBackActivty.this, "STDName", "");
        DIV = Common.getPreferenceString(FeedBackActivty.this, "DIV", "");
        null_data=(LinearLayout)findViewById(R.id.null_data);
        tv_std_select=(TextView) findViewById(R.id.tv_std_select);
        tv_std_select.setText(STDName);
        tvName=(TextView) findViewById(R.id.tvName);
        // The request starts before the RecyclerView and adapter are set up; this works because
        // its results are posted with runOnUiThread from a worker thread, so they run only after
        // onCreate has returned.
        StudentList();

        rv_student_list=(RecyclerView)findViewById(R.id.rv_student_list);
        adapterLiveRequest = new AdapterFeedbackList(FeedBackActivty.this);

        // A one-column grid lays the rows out as a plain vertical list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_student_list.setLayoutManager(mLayoutManager);
        rv_student_list.setItemAnimator(new DefaultItemAnimator());
        rv_student_list.setAdapter(adapterLiveRequest);
    }
    /**
     * Builds a fresh dialog view and a new adapter each time it is called, then shows the dialog.
     */
    public void SelectStadardDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = (TextView) dialogView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no standard chosen (STDID still ""), closing reopens the dialog, so it
                // cannot be left without a pick; once a standard exists the close view just
                // dismisses it.
                if (STDID.equals("")) {
                    alertDialog.dismiss();
                    SelectStadardDialog();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        // The list is filled only when isConnected() is true, even though the data comes from
        // Constants.StdListResponce rather than a request; offline, a toast appears and the dialog
        // still opens with an empty list.
        if (isConnected()) {
            RecyclerView rv_std_list = (RecyclerView) dialogView.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(FeedBackActivty.this);
            rv_std_list.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);

            Gson gson = new Gson();
            SetgetStdList noti = gson.fromJson(Constants.StdListResponce,
                    new TypeToken<SetgetStdList>() {
                    }.getType());

            // The adapter keeps this list as its data, so each row maps to one entry of
            // getUserStdPermission.
            adapterStdListcomman.addAll(noti.getUserStdPermission);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(dialogView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Set after show(), so taps outside never close the dialog; only the close view or a row
        // tap does.
        alertDialog.setCanceledOnTouchOutside(false);


    }
    /**
     * A plain GET to URLs().GetFeedback with no query parameters; the progress indicator is shown
     * first and dismissed in both callbacks.
     */
    public void StudentList() {
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().GetFeedback)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the callbacks on an OkHttp worker thread, not the UI thread, which is why
        // every view or toast change is wrapped in runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("GetFeedbackres", "fail");
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
                    }
                });


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("GetFeedbackUrl", new URLs().GetFeedback);

                // The body can be read only once; it is read before isSuccessful is checked, so
                // failed responses are still logged, while a non-success status changes no views.
                responceapi = response.body().string();
                Log.e("GetFeedbackres", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(responceapi);
                                    Status = obj.getString("SNotice");
                                    // org.json getString on an array value returns its JSON text,
                                    // so an empty SNotice array reads as "[]" and selects the
                                    // empty-state view; a missing SNotice key throws
                                    // JSONException, which is only logged.
                                    if (Status.equals("[]")) {
                                        rv_student_list.setVisibility(View.GONE);
                                        null_data.setVisibility(View.VISIBLE);
                                        tvName.setText("No Feedback Found!");
                                    } else {
                                        rv_student_list.setVisibility(View.VISIBLE);
                                        null_data.setVisibility(View.GONE);
                                        // The same body is parsed twice: once with org.json for
                                        // the empty check, then with Gson into GetFeedback for the
                                        // rows.
                                        Gson gson = new Gson();
                                        GetFeedback notimodel = gson.fromJson(responceapi,
                                                new TypeToken<GetFeedback>() {
                                                }.getType());

                                        adapterLiveRequest.addAll(notimodel.sNotice);
                                    }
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
     * Inner, non-static class so row clicks can update the activity's STDID fields, dismiss
     * alertDialog and call StudentList.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {


        private LayoutInflater layoutInflater;
        /**
         * Starts empty so getItemCount returns 0 before addAll is called.
         */
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private String product_id;
        private Activity activity;
        Animation animFadein;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the passed list reference itself as the backing data and redraws every row.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> PaperLists) {
            this.PaperList = PaperLists;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_list, parent, false);

            return new MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // position is the value captured when the row was bound; String.valueOf turns
                    // non-string ids into text before they are saved.
                    String STDID1 = String.valueOf(PaperList.get(position).standardID);
                    String STDName1 = String.valueOf(PaperList.get(position).stdName);
                    String DIV1 = String.valueOf(PaperList.get(position).division);
                    // Saved to preferences so the next onCreate restores the same selection.
                    Common.setPreferenceString(FeedBackActivty.this, "STDID", STDID1);
                    Common.setPreferenceString(FeedBackActivty.this, "STDName", STDName1);
                    Common.setPreferenceString(FeedBackActivty.this, "DIV", DIV1);
                    STDID = STDID1;
                    STDName = STDName1;
                    DIV = DIV1;
                    alertDialog.dismiss();
                    tv_std_select.setText(PaperList.get(position).stdName);
                    // Reloads the feedback; notifyDataSetChanged runs straight away, while the new
                    // data arrives later from the request callback.
                    StudentList();
                    adapterLiveRequest.notifyDataSetChanged();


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


            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            }
        }
    }
}
