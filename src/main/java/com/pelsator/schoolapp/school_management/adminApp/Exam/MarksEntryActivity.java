/*
 * Lets the user pick a standard, division, subject group, exam and subject, then opens
 * MARKSTABELAcativty with those choices. Each choice has a header TextView that shows or hides a
 * RecyclerView under it. Each list is filled by an OkHttp GET whose JSON body is parsed with Gson
 * on the UI thread and passed to one of the inner adapters. Tapping a row stores its value in an
 * activity field, writes its name into the header and clears the choices that depend on it. The
 * subject list needs a standard, group and exam first, and the division list needs a standard.
 */
package com.pelsator.schoolapp.school_management.adminApp.Exam;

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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetExamlist;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetGpList;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSubject;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Selection state lives in plain String and int fields of the activity. The click listeners, the
 * network callbacks and the inner adapters all read and write these same fields directly.
 */
public class MarksEntryActivity extends BaseActivity {
    String ExamName;
    TextView tv_standed, tv_subject_gp, tv_subject, tv_mark_table, tv_exam_name, tv_divition;
    RecyclerView rv_standed, rv_subject, rv_exam_neme, rv_subjcet_gp, rv_divition;

    /**
     * The standard and subject group adapters are created once in onCreate. The exam, subject and
     * division adapters are replaced by new ones each time their list is opened.
     */
    AdapterStdListcomman adapterStdListcomman;
    AdapterSubjectGP adapterSubjectGP;
    AdapterSubject adapterSubject;
    AdapterExamName adapterExamName;
    AdapterDiv adapterDiv;
    /**
     * Open or closed state of each list: standardListOpen for rv_standed, examListOpen for
     * rv_exam_neme, subjectGroupListOpen for rv_subjcet_gp, sub for rv_subject, divvv for
     * rv_divition. 0 means the next header tap opens the list and 1 means it closes it. Picking a
     * row sets the flag back to 0.
     */
    int standardListOpen = 0, examListOpen = 0, subjectGroupListOpen = 0, sub = 0, divvv = 0;
    /**
     * responceapi and Status hold the raw body and the extracted array text of the standard
     * response; the exam response also writes Status. id and SchoolSectionYearID come from
     * preferences in onCreate and go into the query strings. An empty STDID means no standard has
     * been picked yet.
     */
    String responceapi = "", Status = "", id = "", STDID = "";
    /**
     * Raw body of the subject group response and the text of its Sub_Gp array.
     */
    String responceapiGp = "", StatusGp = "";
    /**
     * Each selection id here starts empty, and the click handlers treat an empty value as a choice
     * still missing. The fields ending in next hold display names that are passed to the marks
     * table screen.
     */
    String SubGroup = "", ExamID = "", responceapiSubject = "", StatusSubject = "", responceapiDiv = "", StatusGpDiv = "", Divistion = "", SubjectId = "", SchoolSectionYearID = "", ExamNameNext = "", Stdnext = "", divnext = "", gpnext = "", subjectnext = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass setup must run before setContentView and the BaseActivity toolbar helpers
        // that follow.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks_entry);
        bindToolbar();
        setTitle("MARKS ENTRY SUBJECT-WISE");
        showEmptyOnly();
        showBack();
        // Both values are read from shared preferences with an empty default. id is the user id
        // sent with the standard and division queries. SchoolSectionYearID is sent with the
        // standard, exam and subject queries.
        id = Common.getPreferenceString(MarksEntryActivity.this, "id", "");
        SchoolSectionYearID = Common.getPreferenceString(MarksEntryActivity.this, "SchoolSectionYearID", "");

        // When no year id is stored, BaseActivity's IDnotfound is called. onCreate still goes on
        // to wire up the rest of the screen afterwards.
        if(SchoolSectionYearID.equals("")){
            IDnotfound();
        }

        tv_standed = findViewById(R.id.tv_standed);
        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap re-requests the standard list, whether it opens or closes the list.
                // The response replaces the adapter's list rather than adding to it.
                StdListApi();
                // Opening sets the header's bottom margin to 0 so the list sits right under it.
                // Closing puts the 20 pixel bottom margin back. The same pattern is used by all
                // five headers.
                if (standardListOpen == 0) {
                    rv_standed.setVisibility(View.VISIBLE);
                    // A fresh LayoutParams replaces the header's params on each tap, with
                    // MATCH_PARENT for both width and height.
                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    par.setMargins(20, 20, 20, 0);
                    tv_standed.setLayoutParams(par);
                    standardListOpen = 1;
                } else {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    par.setMargins(20, 20, 20, 20);
                    tv_standed.setLayoutParams(par);
                    standardListOpen = 0;
                }
            }
        });

        // STDID still holds its initial empty value at this point, so the standard list is always
        // fetched once when the screen is created.
        if (STDID.equals("")) {
            StdListApi();
        }

        // The adapter is bound after the fetch is enqueued. This is safe because the response
        // reaches the adapter through runOnUiThread from a background thread, which posts to the
        // main queue, so it can only run after onCreate returns.
        rv_standed = findViewById(R.id.rv_standed);
        adapterStdListcomman = new AdapterStdListcomman(MarksEntryActivity.this);
        // A span count of 1 turns the grid into a single-column list. The same setup is used for
        // every list on this screen.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_standed.setLayoutManager(gridLayoutManager);
        rv_standed.setItemAnimator(new DefaultItemAnimator());
        rv_standed.setAdapter(adapterStdListcomman);

        tv_exam_name = findViewById(R.id.tv_exam_name);
        tv_exam_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each opening fetches the exam list and binds a new adapter. The list therefore
                // starts empty until the response arrives, and old rows are dropped.
                if (examListOpen == 0) {
                    ExamName();
                    // rv_exam_neme is first looked up here, on the first opening. The close branch
                    // can only run after an opening, because examListOpen starts at 0.
                    rv_exam_neme = findViewById(R.id.rv_exam_neme);
                    adapterExamName = new AdapterExamName(MarksEntryActivity.this);
                    RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_exam_neme.setLayoutManager(gridLayoutManager);
                    rv_exam_neme.setItemAnimator(new DefaultItemAnimator());
                    rv_exam_neme.setAdapter(adapterExamName);
                    rv_exam_neme.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    par.setMargins(20, 20, 20, 0);
                    tv_exam_name.setLayoutParams(par);
                    examListOpen = 1;
                } else {
                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    par.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(par);
                    examListOpen = 0;
                }
            }
        });

        tv_subject_gp = findViewById(R.id.tv_subject_gp);
        tv_subject_gp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The subject group list is not fetched again here. Its rows come from the single
                // SubjectGpAPI call made in onCreate.
                if (subjectGroupListOpen == 0) {
                    rv_subjcet_gp.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    par.setMargins(20, 20, 20, 0);
                    tv_subject_gp.setLayoutParams(par);
                    subjectGroupListOpen = 1;
                } else {
                    rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    par.setMargins(20, 20, 20, 20);
                    tv_subject_gp.setLayoutParams(par);
                    subjectGroupListOpen = 0;
                }
            }
        });

        // Fetched once per creation of the screen. The adapter below is assigned before the posted
        // UI-thread update can run, for the same reason as the standard list.
        SubjectGpAPI();

        rv_subjcet_gp = findViewById(R.id.rv_subjcet_gp);
        adapterSubjectGP = new AdapterSubjectGP(MarksEntryActivity.this);
        RecyclerView.LayoutManager gridLayoutManagerGP = new GridLayoutManager(getActivity(), 1);
        rv_subjcet_gp.setLayoutManager(gridLayoutManagerGP);
        rv_subjcet_gp.setItemAnimator(new DefaultItemAnimator());
        rv_subjcet_gp.setAdapter(adapterSubjectGP);

        tv_subject = findViewById(R.id.tv_subject);
        rv_subject = findViewById(R.id.rv_subject);
        tv_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, so only the first missing choice is reported. For
                // example, with a standard chosen but no group and no exam, the toast asks for the
                // subject group.
                if (STDID.equals("")) {
                    Toast.makeText(MarksEntryActivity.this, "Select Standard", Toast.LENGTH_LONG).show();
                } else if (SubGroup.equals("")) {
                    Toast.makeText(MarksEntryActivity.this, "Select Subject GP", Toast.LENGTH_LONG).show();
                } else if (ExamID.equals("")) {
                    Toast.makeText(MarksEntryActivity.this, "Select Exam", Toast.LENGTH_LONG).show();
                } else if (sub == 0) {
                    rv_subject.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    par.setMargins(20, 20, 20, 0);
                    tv_subject.setLayoutParams(par);
                    // The request is enqueued before adapterSubject is reassigned. This is fine
                    // because this click handler runs on the main thread and the response is only
                    // applied after it finishes.
                    SubjectAPI();
                    adapterSubject = new AdapterSubject(MarksEntryActivity.this);
                    RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_subject.setLayoutManager(gridLayoutManager);
                    rv_subject.setItemAnimator(new DefaultItemAnimator());
                    rv_subject.setAdapter(adapterSubject);
                    sub = 1;
                } else {
                    rv_subject.setVisibility(View.GONE);
                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    par.setMargins(20, 20, 20, 20);
                    tv_subject.setLayoutParams(par);
                    sub = 0;
                }
            }
        });

        tv_divition = findViewById(R.id.tv_divition);
        rv_divition = findViewById(R.id.rv_divition);
        tv_divition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The division list depends only on the chosen standard, so that is the only
                // prerequisite checked.
                if (STDID.equals("")) {
                    Toast.makeText(MarksEntryActivity.this, "Select Standard", Toast.LENGTH_LONG).show();
                } else if (divvv == 0) {
                    rv_divition.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    par.setMargins(20, 20, 20, 0);
                    tv_divition.setLayoutParams(par);
                    // As with subjects, the new adapter is in place before the posted response
                    // update can run.
                    GetDivAPI();
                    adapterDiv = new AdapterDiv(MarksEntryActivity.this);
                    RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_divition.setLayoutManager(gridLayoutManager);
                    rv_divition.setItemAnimator(new DefaultItemAnimator());
                    rv_divition.setAdapter(adapterDiv);
                    divvv = 1;
                } else {
                    rv_divition.setVisibility(View.GONE);
                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    par.setMargins(20, 20, 20, 20);
                    tv_divition.setLayoutParams(par);
                    divvv = 0;
                }
            }
        });

        tv_mark_table = findViewById(R.id.tv_mark_table);
        tv_mark_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fades the button from 20% to full opacity over 300 ms as tap feedback. The fade
                // plays whether or not validation then passes.
                AlphaAnimation scaleAnimation = new AlphaAnimation(0.2f, 1.0f);
                scaleAnimation.setDuration(300);
                tv_mark_table.setAlpha(1.0f);
                tv_mark_table.startAnimation(scaleAnimation);

                // All five choices are checked in the order standard, division, group, exam,
                // subject. Only the first missing one is reported in a toast.
                if (STDID.equals("")) {
                    Toast.makeText(MarksEntryActivity.this, "Select Standard..!", Toast.LENGTH_LONG).show();
                } else if (Divistion.equals("")) {
                    Toast.makeText(MarksEntryActivity.this, "Select Divison..!", Toast.LENGTH_LONG).show();
                } else if (SubGroup.equals("")) {
                    Toast.makeText(MarksEntryActivity.this, "Select Subject GP..!", Toast.LENGTH_LONG).show();
                } else if (ExamID.equals("")) {
                    Toast.makeText(MarksEntryActivity.this, "Select Exam..!", Toast.LENGTH_LONG).show();
                }  else if (SubjectId.equals("")) {
                    Toast.makeText(MarksEntryActivity.this, "Select Subject..!", Toast.LENGTH_LONG).show();
                }
                else {

                    // The ids are sent under keys named like their fields. The next extras hold
                    // the display texts: standard name, division, group id, exam name and subject
                    // name.
                    Intent intent = new Intent(MarksEntryActivity.this, MARKSTABELAcativty.class);
                    intent.putExtra("STDID", STDID);
                    intent.putExtra("SubGroup", SubGroup);
                    intent.putExtra("ExamID", ExamID);
                    intent.putExtra("Divistion", Divistion);
                    intent.putExtra("SubjectId", SubjectId);

                    intent.putExtra("ExamNameNext",ExamNameNext);
                    intent.putExtra("Stdnext",Stdnext);
                    intent.putExtra("divnext",divnext);
                    intent.putExtra("gpnext",gpnext);
                    intent.putExtra("subjectnext",subjectnext);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Requests the standards the user may access for the stored year and loads them into
     * adapterStdListcomman. The progress indicator is shown before the request and dismissed on
     * failure or once the body has been read.
     */
    public void StdListApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // userId and schoolsectionyearid are appended as query parameters straight onto the base
        // URL string from URLs.
        Request request = new Request.Builder()
                .url(new URLs().std_list_url + "userId=" + id + "&schoolsectionyearid=" + SchoolSectionYearID).get()
                .build();
        // enqueue runs the request asynchronously, and its callbacks run on an OkHttp background
        // thread. That is why the adapter is only touched inside runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the progress indicator is dismissed, and the list
                // keeps whatever it showed before.
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body once and closes it. The text is kept in a
                // field so the Runnable below can parse it.
                responceapi = response.body().string();
                Log.e("stdlistMainActivity", responceapi);
                dismissProgress();
                // For a non-success status the body is logged and the progress dismissed, but the
                // list is left unchanged.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(responceapi);
                                    // getString on the Standards array returns its JSON text, so
                                    // an empty array reads as "[]" and the adapter keeps its
                                    // previous rows. A missing key throws JSONException, which is
                                    // caught and printed.
                                    Status = json.getString("Standards");

                                    if (!Status.equals("[]")) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<SetgetStdList>() {
                                        }.getType();
                                        // Gson maps the whole body onto SetgetStdList. Its
                                        // getUserStdPermission list then becomes the adapter's
                                        // rows.
                                        SetgetStdList get_paper_ques_data = gson.fromJson(responceapi, type);
                                        adapterStdListcomman.addAll(get_paper_ques_data.getUserStdPermission);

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
     * Requests the exams for the stored year and loads them into adapterExamName. The body is kept
     * in a final local variable, not a field, for the UI-thread Runnable.
     */
    public void ExamName() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {

            json.put("", "");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().Exam_ExamView + "SchoolSectionYearID=" + SchoolSectionYearID).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Logs the same URL the request was built with.
                Log.e("url", new URLs().Exam_ExamView + "SchoolSectionYearID=" + SchoolSectionYearID);
                final String examResponse = response.body().string();
                dismissProgress();
                Log.e("sublist", examResponse);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(examResponse);
                                    // The ExamData array text goes into Status, the same field the
                                    // standard response writes to.
                                    Status = json.getString("ExamData");

                                    if (!Status.equals("[]")) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<GetSetExamlist>() {
                                        }.getType();
                                        GetSetExamlist get_paper_ques_data = gson.fromJson(examResponse, type);
                                        // The examData list replaces the rows of the adapter bound
                                        // by the exam header's most recent opening.
                                        adapterExamName.addAll(get_paper_ques_data.examData);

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
     * Requests the subject groups from a fixed URL with no query parameters. The rows are loaded
     * into adapterSubjectGP once per screen creation.
     */
    public void SubjectGpAPI() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(new URLs().Exam_Sub_Gp).get().build();
        client.newCall(request).enqueue(new Callback() {
            // A network failure leaves the subject group list empty and shows no message.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapiGp = response.body().string();
                Log.e("subjcetGp", responceapiGp);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(responceapiGp);
                                    // An empty Sub_Gp array leaves the adapter's current rows in
                                    // place.
                                    StatusGp = json.getString("Sub_Gp");

                                    if (!StatusGp.equals("[]")) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<GetSetGpList>() {
                                        }.getType();
                                        GetSetGpList get_paper_ques_data = gson.fromJson(responceapiGp, type);
                                        adapterSubjectGP.addAll(get_paper_ques_data.subGp);

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

            }
        });
    }

    /**
     * Requests the subjects for the chosen standard, year, exam and subject group, and loads them
     * into the adapter bound when the subject header was opened.
     */
    public void SubjectAPI() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {

            json.put("", "");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All four values are appended straight onto the base URL string. The subject header only
        // calls this once none of STDID, SubGroup and ExamID is empty.
        Request request = new Request.Builder()
                .url(new URLs().Exam_GetSubjectByExam + "StandardID=" + STDID + "&SchoolSectionYearID=" + SchoolSectionYearID + "&ExamID="+ExamID+"&SubGroup="+SubGroup)
                .get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("sunjectApi", new URLs().Exam_GetSubjectByExam + "StandardID=" + STDID + "&SchoolSectionYearID=" + SchoolSectionYearID + "&ExamID="+ExamID+"&SubGroup="+SubGroup);
                dismissProgress();
                responceapiSubject = response.body().string();
                Log.e("subjcetapi", responceapiSubject);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(responceapiSubject);
                                    StatusSubject = json.getString("ExamData");

                                    // When the array is empty the list is hidden again even though
                                    // the header opened it. sub stays 1, so the next header tap
                                    // runs the close branch rather than fetching again.
                                    if (StatusSubject.equals("[]")) {
                                        rv_subject.setVisibility(View.GONE);
                                    } else {
                                        rv_subject.setVisibility(View.VISIBLE);
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<GetSubject>() {
                                        }.getType();
                                        GetSubject get_paper_ques_data = gson.fromJson(responceapiSubject, type);
                                        // The examData list of GetSubject becomes the subject
                                        // rows.
                                        adapterSubject.addAll(get_paper_ques_data.examData);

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
     * Requests the divisions of the chosen standard for this user and loads them into the adapter
     * bound when the division header was opened.
     */
    public void GetDivAPI() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id)
                .get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id);
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(responceapiDiv);
                                    StatusGpDiv = json.getString("Division");

                                    // An empty Division array hides the list but leaves divvv at
                                    // 1, so the next header tap only closes it.
                                    if (StatusGpDiv.equals("[]")) {
                                        rv_divition.setVisibility(View.GONE);
                                    } else {
                                        rv_divition.setVisibility(View.VISIBLE);
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<GetDivition>() {
                                        }.getType();
                                        GetDivition get_paper_ques_data = gson.fromJson(responceapiDiv, type);
                                        // The division list from GetDivition becomes the adapter's
                                        // rows.
                                        adapterDiv.addAll(get_paper_ques_data.division);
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
     * Lists the standards. Each row shows stdName, and a tap makes it the current standard.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;

        private String product_id;
        Animation animFadein;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);

        }

        /**
         * Keeps the given list itself as the backing data, then redraws every row through
         * notifyDataSetChanged.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> list) {
            this.PaperList = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHoldernew onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_std_new, viewGroup, false);
            MyViewHoldernew holder = new MyViewHoldernew(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).stdName);

            // The listener captures the position the row was bound at, and uses it to look up the
            // tapped entry.
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A pick closes the list straight away, just as a header tap in the close
                    // state would.
                    rv_standed.setVisibility(View.GONE);

                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    par.setMargins(20, 20, 20, 20);

                    // standardID becomes the STDID string and is also saved to preferences under
                    // "STDID".
                    STDID = String.valueOf(PaperList.get(position).standardID);
                    Common.setPreferenceString(MarksEntryActivity.this, "STDID", STDID);
                    String std_Name = PaperList.get(position).stdName;
                    Stdnext=PaperList.get(position).stdName;
                    // Subjects and divisions both depend on the standard, so both choices are
                    // cleared. Their flags are reset to 0, so the next header tap reopens the list
                    // and fetches it again.
                    tv_subject.setText("");
                    SubjectId = "";
                    sub = 0;
                    rv_subject.setVisibility(View.GONE);

                    tv_divition.setText("");
                    Divistion = "";
                    divvv = 0;
                    rv_divition.setVisibility(View.GONE);



                    // Puts the 20 pixel bottom margin back on the header now that its list is
                    // hidden.
                    tv_standed.setLayoutParams(par);
                    // With standardListOpen at 0, the next tap on the standard header opens the
                    // list again.
                    standardListOpen = 0;
                    tv_standed.setText(std_Name);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        /**
         * Holds the row container, which receives the tap, and the name TextView. All five
         * adapters inflate the same item_std_new layout with this holder shape.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);

            }
        }
    }


    /**
     * Lists the exams. Each row shows examName, and a tap makes its iD the current ExamID.
     */
    public class AdapterExamName extends RecyclerView.Adapter<AdapterExamName.MyViewHoldernew> {
        private List<GetSetExamlist.ExamDatum> PaperListExam = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;

        private String product_id;
        Animation animFadein;

        public AdapterExamName(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);

        }

        public void addAll(List<GetSetExamlist.ExamDatum> list) {
            this.PaperListExam = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHoldernew onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_std_new, viewGroup, false);
            MyViewHoldernew holder = new MyViewHoldernew(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHoldernew holder, final int position) {

            // After setting the row text, the Constants.fontt typeface from BaseActivity is
            // applied to both the row and the exam header.
            holder.tv_class_name.setText(PaperListExam.get(position).examName);
            ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_class_name);
            ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, tv_exam_name);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_exam_neme.setVisibility(View.GONE);

                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    par.setMargins(20, 20, 20, 20);
                    // The subject list depends on the exam, so the subject choice is cleared and
                    // its list is closed. The division choice does not depend on the exam and is
                    // kept.
                    tv_subject.setText("");
                    SubjectId = "";
                    sub = 0;
                    rv_subject.setVisibility(View.GONE);

                    // The numeric iD is sent on as ExamID, and the exam name is passed as
                    // ExamNameNext for display.
                    ExamID = String.valueOf(PaperListExam.get(position).iD);
                    String STD_NAME = PaperListExam.get(position).examName;
                    ExamNameNext = PaperListExam.get(position).examName;

                    tv_exam_name.setLayoutParams(par);
                    examListOpen = 0;

                    tv_exam_name.setText(STD_NAME);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperListExam.size();
        }

        /**
         * Same row holder shape as the standard list, bound to the shared item_std_new layout.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);

            }
        }
    }

    /**
     * Lists the subject groups. The group's iD string is shown as the row text and also becomes
     * SubGroup and gpnext.
     */
    public class AdapterSubjectGP extends RecyclerView.Adapter<AdapterSubjectGP.MyViewHoldernew> {
        private List<GetSetGpList.SubGp> PaperListGp = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;

        private String product_id;
        Animation animFadein;

        public AdapterSubjectGP(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);

        }

        public void addAll(List<GetSetGpList.SubGp> list) {
            this.PaperListGp = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHoldernew onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_std_new, viewGroup, false);
            MyViewHoldernew holder = new MyViewHoldernew(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHoldernew holder, final int position) {

            // No separate name field is shown, so the raw iD is the label the user sees.
            holder.tv_class_name.setText(PaperListGp.get(position).iD);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_subjcet_gp.setVisibility(View.GONE);

                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    par.setMargins(20, 20, 20, 20);


                    SubGroup = PaperListGp.get(position).iD;

                    String STD_NAME = PaperListGp.get(position).iD;
                    gpnext=PaperListGp.get(position).iD;
                    // The subjects are queried by group, so changing the group clears the subject
                    // choice and closes its list.
                    tv_subject.setText("");
                    SubjectId = "";
                    sub = 0;
                    rv_subject.setVisibility(View.GONE);

                    tv_subject_gp.setLayoutParams(par);
                    subjectGroupListOpen = 0;

                    tv_subject_gp.setText(STD_NAME);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperListGp.size();
        }

        /**
         * Same row holder shape as the other lists.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);

            }
        }
    }

    /**
     * Lists the subjects returned for the current standard, exam and group. A tap sets SubjectId
     * and the subject name passed on to the next screen.
     */
    public class AdapterSubject extends RecyclerView.Adapter<AdapterSubject.MyViewHoldernew> {
        private List<GetSubject.ExamDatum> PaperListSubject = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;

        private String product_id;
        Animation animFadein;

        public AdapterSubject(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);

        }

        public void addAll(List<GetSubject.ExamDatum> list) {
            this.PaperListSubject = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHoldernew onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_std_new, viewGroup, false);
            MyViewHoldernew holder = new MyViewHoldernew(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHoldernew holder, final int position) {

            // Sets the subject name, then applies the Constants.fontt typeface to both the row and
            // the subject header.
            holder.tv_class_name.setText(PaperListSubject.get(position).subName);
            ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_class_name);
            ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, tv_subject);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_subject.setVisibility(View.GONE);

                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    par.setMargins(20, 20, 20, 20);


                    // No other choice depends on the subject, so nothing else is cleared here.
                    // Only sub is reset so that the header reopens on its next tap.
                    SubjectId = String.valueOf(PaperListSubject.get(position).iD);
                    String STD_NAME = PaperListSubject.get(position).subName;
                    subjectnext=PaperListSubject.get(position).subName;

                    tv_subject.setLayoutParams(par);
                    sub = 0;

                    tv_subject.setText(STD_NAME);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperListSubject.size();
        }

        /**
         * Same row holder shape as the other lists.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);

            }
        }
    }

    /**
     * Lists the divisions of the chosen standard. A tap sets both Divistion and the displayed
     * division text.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;

        private String product_id;
        Animation animFadein;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);

        }

        public void addAll(List<GetDivition.Division> list) {
            this.PaperListDiv = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHoldernew onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_std_new, viewGroup, false);
            MyViewHoldernew holder = new MyViewHoldernew(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHoldernew holder, final int position) {

            // The div string is both the row label and the value that is sent on.
            holder.tv_class_name.setText(PaperListDiv.get(position).div);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_divition.setVisibility(View.GONE);

                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    par.setMargins(20, 20, 20, 20);


                    String STD_NAME = PaperListDiv.get(position).div;
                    divnext=PaperListDiv.get(position).div;

                    // There is no separate division id: the div text itself becomes Divistion,
                    // which the mark table button requires to be non-empty.
                    Divistion = PaperListDiv.get(position).div;
                    tv_divition.setLayoutParams(par);
                    divvv = 0;

                    tv_divition.setText(STD_NAME);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }

        /**
         * Same row holder shape as the other lists.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);

            }
        }
    }
}
