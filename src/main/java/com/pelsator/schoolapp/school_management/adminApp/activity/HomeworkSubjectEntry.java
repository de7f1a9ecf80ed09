/*
 * Shows the homework subjects stored for the school section year saved in preferences, and lets
 * the user add a new subject through a dialog. On creation the activity reads the section-year ID,
 * sends an asynchronous GET for the subject list, and binds the parsed display list to a
 * one-column RecyclerView adapter. The insert button opens an entry dialog whose submit handler
 * stores the typed name in a field and sends a second GET carrying that name and the section-year
 * ID. The server's Msg value selects a success dialog, which restarts the activity so the list
 * reloads, or a failure dialog that only closes. Both network callbacks arrive on an OkHttp worker
 * thread and post their view changes back with runOnUiThread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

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
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.HoweworkSubject;
import com.pelsator.schoolapp.school_management.adminApp.model.SetGetSublistHomework;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkSubjectEntry extends BaseActivity {
    TextView iv_insert_btn, tv_assing_subject;
    /**
     * Each field is overwritten whenever its dialog is built again, so the dismiss calls in
     * listeners and callbacks act on the most recent dialog of that kind.
     */
    AlertDialog alertDialog, alertDialogsucess, alertDialogfail;
    /**
     * Subjectname carries the text from the submit handler to InsertSubjcet, which reads it when
     * building the URL; SchoolSectionYearID is filled once in onCreate and reused by both
     * requests.
     */
    String Subjectname = "", SchoolSectionYearID = "";
    RecyclerView rv_subject_list;
    HoweworkSubject howeworkSubject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_subject_entry);
        bindToolbar();
        setTitle("Subject Entry(Homework)");
        showEmptyOnly();
        showBack();
        iv_insert_btn = (TextView) findViewById(R.id.iv_insert_btn);
        iv_insert_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Press feedback: the view fades from 20% to full opacity over 300 ms, and
                // setAlpha(1) leaves it fully opaque afterwards; the submit and OK buttons below
                // repeat this pattern.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                iv_insert_btn.setAlpha(1);
                iv_insert_btn.startAnimation(buttonClick);
                InsertSubjectDialog();
            }
        });

        tv_assing_subject = (TextView) findViewById(R.id.tv_assing_subject);
        tv_assing_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent a_name = new Intent(HomeworkSubjectEntry.this, HomeworkAssignList.class);
                // With CLEAR_TOP, if the assign list screen is already in the task, the activities
                // above it are removed and that instance is brought forward instead of stacking a
                // new copy.
                a_name.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(a_name);
            }
        });
        // This must run before SubjectList because the list URL appends the ID as is; a missing
        // preference yields the default passed here.
        SchoolSectionYearID = Common.getPreferenceString(HomeworkSubjectEntry.this, "SchoolSectionYearID", "");

        // The request is enqueued before the adapter exists, but its result is posted to the main
        // thread, which is busy in onCreate until it returns, so howeworkSubject is assigned
        // before the response handler reads it.
        SubjectList();

        rv_subject_list = (RecyclerView) findViewById(R.id.rv_subject_list);
        howeworkSubject = new HoweworkSubject(HomeworkSubjectEntry.this);
        // A span count of 1 lays the subjects out in a single column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_subject_list.setLayoutManager(mLayoutManager);
        rv_subject_list.setItemAnimator(new DefaultItemAnimator());
        rv_subject_list.setAdapter(howeworkSubject);

        rv_subject_list = (RecyclerView) findViewById(R.id.rv_subject_list);

    }

    /**
     * A fresh layout is inflated on each call, so earlier typed text is not kept; the cross button
     * closes the dialog without sending anything.
     */
    public void InsertSubjectDialog() {
        LayoutInflater li = LayoutInflater.from(HomeworkSubjectEntry.this);
        View promptsView = li.inflate(R.layout.dialog_insert_subject, null);
        TextView tv_unit_price_cross = (TextView) promptsView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        final EditText et_subject = (EditText) promptsView.findViewById(R.id.et_subject);
        final EditText et_index = (EditText) promptsView.findViewById(R.id.et_index);
        // The index field in the layout is hidden, so only the subject name is collected.
        et_index.setVisibility(View.GONE);
        final TextView tv_submit = (TextView) promptsView.findViewById(R.id.tv_submit);


        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_submit.setAlpha(1);
                tv_submit.startAnimation(buttonClick);
                // The trimmed length is checked, so input of only spaces, such as "   ", is
                // rejected with an inline error and no request is sent.
                if (et_subject.getText().toString().trim().length() == 0) {
                    et_subject.setError("Enter Subject Name");
                    et_subject.requestFocus();
                } else if (isConnected()) {
                    // The untrimmed text is stored: "  Math " passes the check and is sent with
                    // its spaces, which Uri.encode turns into %20%20Math%20.
                    Subjectname = et_subject.getText().toString();
                    InsertSubjcet();
                } else {
                    Toast.makeText(HomeworkSubjectEntry.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                }
            }
        });
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeworkSubjectEntry.this);
        alertDialogBuilder.setView(promptsView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Touches outside do not close the dialog; the back key still cancels it, because the
        // builder's default cancelable setting is left unchanged.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Sends the insert request for the name held in Subjectname, with an empty Id and the
     * section-year ID in excol1, and then picks the success or failure dialog from the reply.
     */
    public void InsertSubjcet() {
        OkHttpClient client = new OkHttpClient();
        JSONObject requestObject = new JSONObject();
        try {
            showProgress("");
            requestObject.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The subject name is user text, so it is encoded before going into the query string
        Request request = new Request.Builder()
                .url(new URLs().UserInsertUpdate_Homework_Subject + "Id=&SubName=" + Uri.encode(Subjectname) + "&excol1=" + SchoolSectionYearID + "&excol2=&excol3=")
                .get()
                .build();
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, not on the main
        // thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // A network failure hides the progress indicator and shows a message. The entry
                // dialog stays open.
                Log.e("resinsert", "fail");
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(HomeworkSubjectEntry.this, "Could not save subject. Please try again.", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The body can be read only once, so it is read into a string before the status
                // check and is logged whatever the status.
                final String responceapi = response.body().string();
                Log.e("resinsert", responceapi);
                dismissProgress();
                // Only a 2xx status leads to parsing; any other status dismisses the progress
                // indicator and shows no dialog.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jobj = new JSONObject(responceapi);
                                    // If Msg is missing, getString throws before the dismiss
                                    // below, so the catch leaves the entry dialog open and shows
                                    // neither result dialog.
                                    String msg = jobj.getString("Msg");
                                    alertDialog.dismiss();
                                    // The match is exact and case-sensitive: "success" or "Success
                                    // " both lead to the failure dialog.
                                    if (msg.equals("Success")) {
                                        DialogSuccess();
                                    } else {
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
     * Reports a saved subject; both the OK button and the back key replace this activity with a
     * new instance, so onCreate runs again and the list is fetched fresh, including the new
     * subject.
     */
    public void DialogSuccess() {
        LayoutInflater li = LayoutInflater.from(HomeworkSubjectEntry.this);
        View promptsViewsuccess = li.inflate(R.layout.dailog_success, null);
        final TextView tv_ok = (TextView) promptsViewsuccess.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1);
                tv_ok.startAnimation(buttonClick);
                alertDialogsucess.dismiss();
                Intent intent = new Intent(HomeworkSubjectEntry.this, HomeworkSubjectEntry.class);
                startActivity(intent);
                finish();
            }
        });
        AlertDialog.Builder alertDialogsuc = new AlertDialog.Builder(HomeworkSubjectEntry.this);
        alertDialogsuc.setView(promptsViewsuccess);
        alertDialogsucess = alertDialogsuc.create();
        alertDialogsucess.show();
        alertDialogsucess.setCanceledOnTouchOutside(false);
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    alertDialogsucess.dismiss();
                    Intent intent = new Intent(HomeworkSubjectEntry.this, HomeworkSubjectEntry.class);
                    startActivity(intent);
                    finish();
                }
                // Returning true consumes every key while this dialog is shown, not only back, so
                // no other key reaches the dialog's default handling.
                return true;
            }
        });
    }

    /**
     * Reports a rejected insert; OK only closes this dialog, and the entry dialog has already been
     * dismissed, so the user is back on the unchanged list.
     */
    public void DialogFailled() {
        LayoutInflater li = LayoutInflater.from(HomeworkSubjectEntry.this);
        View promptsViewfail = li.inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) promptsViewfail.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1);
                tv_ok.startAnimation(buttonClick);
                alertDialogfail.dismiss();

            }
        });
        TextView tv_sms = (TextView) promptsViewfail.findViewById(R.id.tv_sms);
        AlertDialog.Builder alertDialogfa = new AlertDialog.Builder(HomeworkSubjectEntry.this);
        alertDialogfa.setView(promptsViewfail);
        alertDialogfail = alertDialogfa.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);
    }

    /**
     * Fetches the subjects for the saved section year and appends them to the adapter; it is
     * called only from onCreate, so it runs once per activity instance.
     */
    public void SubjectList() {
        OkHttpClient client = new OkHttpClient();
        JSONObject requestObject = new JSONObject();
        try {
            showProgress("");
            requestObject.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().UserDisplay_Homework_Subject + "SchoolsectionyearId=" + SchoolSectionYearID + "&StandardId=&excol1=&excol2=&excol3=")
                .get()
                .build();
        Log.d("hjfhjgdfdhfghdf", "SubjectList: " + new URLs().UserDisplay_Homework_Subject + "SchoolsectionyearId=" + SchoolSectionYearID + "&StandardId=&excol1=&excol2=&excol3=");
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // On a network failure the progress indicator is dismissed and the list is left as
                // it was, with no message to the user.
                Log.e("sublist", "fail");
                dismissProgress();

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                final String responceapi = response.body().string();
                Log.e("sublist", responceapi);
                Log.d("hjfhjgdfdhfghdf", "onResponse: "+responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // This parse only checks that the body is valid JSON;
                                    // malformed text throws JSONException here, before Gson is
                                    // reached.
                                    JSONObject object = new JSONObject(responceapi);
                                    // The emptiness test is on the raw text, so {"DisplayList":[]}
                                    // skips binding entirely, while the same empty array written
                                    // with a space, "DisplayList": [], goes on through Gson.
                                    if (!responceapi.contains("DisplayList\":[]")) {

                                        // The list is made visible only when data arrives, so an
                                        // empty result leaves the visibility set earlier in
                                        // onCreate.
                                        rv_subject_list.setVisibility(View.VISIBLE);

                                        Gson g = new Gson();
                                        SetGetSublistHomework list = g.fromJson(responceapi, new TypeToken<SetGetSublistHomework>() {
                                        }.getType());
                                        // The parsed display list is passed to the adapter in one
                                        // call, and the adapter then draws one row per subject in
                                        // the single-column grid.
                                        howeworkSubject.addAll(list.displayList);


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

}
