/*
 * Lets an administrator view the subjects stored for the school section year kept in shared
 * preferences, and add new ones through the server's subject endpoints. On start the activity
 * fetches the subject list with an asynchronous OkHttp GET and fills AdapterSubjectList on the UI
 * thread. The insert button opens a form dialog whose submit sends another GET, then shows a
 * success or failure dialog. A standard-picker dialog uses the inner adapter and a cached standard
 * list from Constants; it saves the chosen standard to preferences and reloads subjects. The
 * fields alertDialog and Status are shared across these flows: alertDialog holds whichever form or
 * picker dialog opened last, and Status carries the server's latest message into the failure
 * dialog.
 */
package com.pelsator.schoolapp.school_management.adminApp.Exam;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetSubjectList;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterSubjectList;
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

public class InsertSubjectActivity extends BaseActivity{
    RecyclerView rv_subject_list;
    TextView iv_insert_btn,tv_std_select;
    AlertDialog alertDialog,alertDialogfail,alertDialogsucess;
    /**
     * responceapi holds the raw body of the last subject-list response so the UI-thread runnable
     * can parse it; Status is overwritten by both requests and later shown by DialogFailled.
     */
    String id = "",responceapi = "",Status = "",STDName;
    LinearLayout layout_std;
    AdapterStdListcomman adapterStdListcomman;
    AdapterSubjectList adapterSubjectList;
    /**
     * subject_name and subjcet_index are filled from the form just before InsertSubjcet runs,
     * since that method reads them from these fields rather than from parameters.
     */
    String subject_name = "";
    String subjcet_index = "";
    /**
     * Read once in onCreate; every list and insert request puts this value in its query string.
     */
    String SchoolSectionYearID = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_subject);
        bindToolbar();
        setTitle("Subject Entry");
        showEmptyOnly();
        showBack();
        id = Common.getPreferenceString(this,"id","");
        STDName = Common.getPreferenceString(this,"STDName","");
        tv_std_select = findViewById(R.id.tv_std_select);
        tv_std_select.setText(STDName);
        SchoolSectionYearID = Common.getPreferenceString(this,"SchoolSectionYearID","");
        // With no stored section-year id no request is made and the list is never filled.
        if(SchoolSectionYearID.equals("")) {
            IDnotfound();
        }else {
            // The request is asynchronous and its result is applied through runOnUiThread, so the
            // list view and adapter assigned below are in place before the callback touches them.
            SubjectList();
        }
        rv_subject_list = findViewById(R.id.rv_subject_list);
        adapterSubjectList = new AdapterSubjectList(this);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager manager11 = new GridLayoutManager(getActivity(), 1);
        rv_subject_list.setLayoutManager(manager11);
        rv_subject_list.setItemAnimator(new DefaultItemAnimator());
        rv_subject_list.setAdapter(adapterSubjectList);
        layout_std = findViewById(R.id.layout_std);
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectStadardDialog();
            }
        });
        iv_insert_btn = findViewById(R.id.iv_insert_btn);
        iv_insert_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlphaAnimation anim = new AlphaAnimation(0.2f, 1);
                anim.setDuration(300); //You can manage the blinking time with this parameter
                iv_insert_btn.setAlpha(1.0f);
                iv_insert_btn.startAnimation(anim);
                InsertSubjectDialog();
            }
        });
    }
    /**
     * Builds the subject form and keeps it in alertDialog so the close button and InsertSubjcet's
     * response handler can dismiss it.
     */
    public void InsertSubjectDialog(){
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_insert_subject, null);
        TextView tv_unit_price_cross = view1.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });
        final EditText et_subject = view1.findViewById(R.id.et_subject);
        final EditText et_index = view1.findViewById(R.id.et_index);
        final TextView tv_submit = view1.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation anim = new AlphaAnimation(0.2f, 1);
                anim.setDuration(300); //You can manage the blinking time with this parameter
                tv_submit.setAlpha(1.0f);
                tv_submit.startAnimation(anim);
                // A blank or whitespace-only name gets an inline error and sends no request.
                if (et_subject.getText().toString().trim().length() == 0) {
                    et_subject.setError("Enter Subject Name");
                    et_subject.requestFocus();
                }else {
                    if (isConnected()) {
                        subject_name = et_subject.getText().toString().trim();;
                        subjcet_index = et_index.getText().toString().trim();
                        // An empty index is sent as zero: "  " trims to "" and becomes "0", while
                        // " 3 " is sent as "3".
                        if (subjcet_index.equals("")){
                            subjcet_index = "0";
                        }else {
                            subjcet_index = et_index.getText().toString().trim();
                        }
                        // The form stays open while the request runs; it is closed only when a
                        // parseable response arrives.
                        InsertSubjcet();
                    }else {
                        Toast.makeText(InsertSubjectActivity.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        dialogBuilder.setView(view1);
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        // Outside touches do not close the form, so it leaves only through the cross button or a
        // completed insert.
        alertDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Fetches the subjects for SchoolSectionYearID and shows or hides the list according to the
     * returned SubjectData array.
     */
    public void SubjectList(){
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        JSONObject object = new JSONObject();
        try {
            showProgress("");

            object.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query is appended straight onto the base URL, so that URL string must end where a
        // parameter can follow.
        Request request = new Request.Builder()
                .url(new URLs().SubjectList + "SchoolSectionYearID="+SchoolSectionYearID)
                .get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String url = new URLs().SubjectList + "SchoolSectionYearID="+SchoolSectionYearID;
                Log.e("url", url);
                // The body is read on OkHttp's worker thread because string() blocks, then kept in
                // a field for the UI runnable.
                responceapi = response.body().string();
                Log.e("sublist", responceapi);
                dismissProgress();
                // For a non-2xx response the progress is hidden but the list is left unchanged.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jo = new JSONObject(responceapi);
                                    Status = jo.getString("SubjectData");
                                    // getString on a JSON array returns its JSON text, so an empty
                                    // array compares equal to "[]" and hides the list; otherwise
                                    // Gson maps the whole body into GetSetSubjectList.
                                    if (Status.equals("[]")){
                                        rv_subject_list.setVisibility(View.GONE);
                                    }else {
                                        rv_subject_list.setVisibility(View.VISIBLE);
                                        Gson gson = new Gson();
                                        GetSetSubjectList getSetSubjectList = gson.fromJson(responceapi, new TypeToken<GetSetSubjectList>(){}.getType());
                                        adapterSubjectList.addAll(getSetSubjectList.subjectData);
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
     * Sends the name and index from the form fields to the insert endpoint and reports the
     * server's Subject_Entry value through a result dialog.
     */
    public void InsertSubjcet(){
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        JSONObject object = new JSONObject();
        try {
            showProgress("");
            object.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // user-entered values are encoded so characters like '&' or '#' stay inside their parameter
        Request request = new Request.Builder()
                .url(new URLs().SubjectInsert + "SchoolSectionYearID="+SchoolSectionYearID+"&SubName="+Uri.encode(subject_name)+"&SubIndex="+Uri.encode(subjcet_index)+"&GSubName=")
                .get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String url = new URLs().SubjectInsert + "SchoolSectionYearID="+SchoolSectionYearID+"&SubName="+subject_name+"&SubIndex="+subjcet_index+"&GSubName=";
                Log.e("urlinsert", url);
                final String insertResponce = response.body().string();
                Log.e("resinsert", insertResponce);
                // Progress is hidden before the status check, so it disappears for successful and
                // error responses alike.
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jo = new JSONObject(insertResponce);
                                    Status = jo.getString("Subject_Entry");
                                    // The form is dismissed before a result dialog opens, so the
                                    // two are never shown together.
                                    alertDialog.dismiss();
                                    // Only the exact text "Success...!!!" counts as success; any
                                    // other value goes to DialogFailled, which shows it after
                                    // "Problem: ".
                                    if (Status.equals("Success...!!!")){
                                        DialogSuccess();
                                    }else {
                                        DialogFailled();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                        alertDialog.dismiss();
                        DialogFailled();
                    }
                }
            }
        });
    }
    /**
     * Reuses the alertDialog field, replacing any earlier reference, so the inner adapter's click
     * can close this picker.
     */
    public void SelectStadardDialog(){
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = view1.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if (isConnected()) {
            RecyclerView rv_book_std_screen_list = (RecyclerView) view1.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(this);
            GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 1);
            rv_book_std_screen_list.setLayoutManager(manager2);
            rv_book_std_screen_list.setItemAnimator(new DefaultItemAnimator());
            rv_book_std_screen_list.setAdapter(adapterStdListcomman);
            Gson gson = new Gson();
            // The standards come from the cached response string in Constants, not from a network
            // call; the connectivity check gates only this step.
            SetgetStdList setgetStdList = gson.fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
            }.getType());
            adapterStdListcomman.addAll(setgetStdList.getUserStdPermission);
        }else {
            Toast.makeText(getApplicationContext(),"Check your Internet Connection..!",Toast.LENGTH_LONG).show();
        }
        // The dialog is shown even when offline, in which case its list stays empty.
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        dialogBuilder.setView(view1);
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * A non-static inner class, so its click handler can reach the activity's alertDialog,
     * tv_std_select and adapterSubjectList.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {

        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private Activity activity;
        Animation animFadein;
        private LayoutInflater layoutInflater;
        private String product_id;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);

        }
        /**
         * Keeps the given list itself rather than a copy, then redraws every row.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> moveis) {
            this.PaperList = moveis;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            // The position passed to this method is captured by the click listener below, so that
            // row's standard is the one saved when it is tapped.
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving STDName means onCreate shows this standard in the label the next time
                    // the activity starts.
                    String STDID = String.valueOf(PaperList.get(position).standardID);
                    String STDName = String.valueOf(PaperList.get(position).stdName);
                    Common.setPreferenceString(InsertSubjectActivity.this,"STDID",STDID);
                    Common.setPreferenceString(InsertSubjectActivity.this,"STDName",STDName);
                    // At this point alertDialog refers to the picker, because the picker is the
                    // dialog most recently assigned to it.
                    alertDialog.dismiss();
                    tv_std_select.setText(PaperList.get(position).stdName);
                    // Reloads the subject list, still keyed by SchoolSectionYearID, after the
                    // chosen standard has been saved.
                    SubjectList();
                    adapterSubjectList.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;
            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
            }
        }
    }


    /**
     * Acknowledges a successful insert; confirming restarts this activity so onCreate reloads the
     * list, which then includes the new subject.
     */
    public void DialogSuccess() {
        View view1 = LayoutInflater.from(this).inflate(R.layout.dailog_success, null);
        final TextView tv_ok = view1.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation anim = new AlphaAnimation(0.2f, 1);
                anim.setDuration(300); //You can manage the blinking time with this parameter
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(anim);
                alertDialogsucess.dismiss();
                // Starting a fresh instance and finishing this one resets the fields and dialogs
                // instead of patching the current list.
                Intent intent = new Intent(InsertSubjectActivity.this, InsertSubjectActivity.class);
                startActivity(intent);
                finish();
            }
        });
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        dialogBuilder.setView(view1);
        alertDialogsucess = dialogBuilder.create();
        alertDialogsucess.show();
        alertDialogsucess.setCanceledOnTouchOutside(false);
        // The listener returns true for every key, so all keys are consumed; only Back acts, and
        // it performs the same restart as OK.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    alertDialogsucess.dismiss();
                    Intent intent = new Intent(InsertSubjectActivity.this, InsertSubjectActivity.class);
                    startActivity(intent);
                    finish();
                }
                return true;
            }
        });
    }
    /**
     * Shows the last Status value from the server; OK only closes this dialog, since the form was
     * already dismissed on the response path.
     */
    public void DialogFailled() {
        View view1 = LayoutInflater.from(this).inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = view1.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation anim = new AlphaAnimation(0.2f, 1);
                anim.setDuration(300); //You can manage the blinking time with this parameter
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(anim);

                alertDialogfail.dismiss();
            }
        });
        TextView tv_sms = view1.findViewById(R.id.tv_sms);
        // Status holds the text of the latest response, for example a rejection message from the
        // insert endpoint.
        tv_sms.setText("Problem: " + Status);

        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        dialogBuilder.setView(view1);
        alertDialogfail = dialogBuilder.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);
    }

}
