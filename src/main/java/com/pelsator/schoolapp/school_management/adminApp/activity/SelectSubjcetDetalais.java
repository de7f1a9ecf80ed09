/*
 * Builds a form where the user picks a section, standard, division and subject from drop-down
 * style lists, then saves a chapter title with a module weightage to the server. Each picker is a
 * label that shows or hides a RecyclerView beneath it, and an int flag records which state it is
 * in. Each list is filled by an OkHttp GET whose callback moves back to the UI thread, parses the
 * JSON with Gson and hands the rows to an inner adapter. The picks cascade: a section loads its
 * subjects and resolves a school-section-year ID, which loads the standards, and a chosen standard
 * lets its divisions load. The chosen values sit in shared String fields that the save step reads
 * to build its request URL.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSection;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.model.GetChep;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the whole form's state in fields: the four toggle ints, the chosen IDs as strings, where
 * an empty string means nothing chosen yet, and the raw response bodies that the callbacks store
 * before parsing.
 */
public class SelectSubjcetDetalais extends BaseActivity {
    RecyclerView rv_standed, rv_divition,rv_exam_neme_2;
    /**
     * Toggle flags for the four picker lists: i for standards, divvv for divisions, sttt for
     * subjects and iiii for sections. A value of 0 means the list is hidden and 1 means it is
     * shown. Picking a row sets the matching flag back to 0, so the next tap on the label opens
     * the list again.
     */
    int i = 0, divvv = 0,sttt = 0,iiii = 0;
    AdapterStdListcomman adapterStdListcomman;
    AdapterExamName adapterExamName;
    AdapterSunjectAll adapterSunjectAll;
    AlertDialog alertDialogfail;
    AdapterDiv adapterDiv;
    AlertDialog alertDialogsucess;
    TextView tv_cancle, tv_add, tv_standed, tv_divition, tv_subject,tv_exam_name_2;
    RecyclerView rv_subject;
    String id;
    EditText et_chapter_name, et_module_w;
    /**
     * An empty string marks a choice not yet made. The add button checks these values before any
     * request goes out.
     */
    String Standard_ID = "", Division_ID = "", Subject_ID = "",Teacher_ID = "",Title = "",Module_Weightage = "";
    /**
     * responceapi is written by InsertSubjcet, StdListApi and GetSectinId, and DialogFailled
     * prints whatever it holds when the dialog opens. SetionID2 is the chosen section and is the
     * first value the add button checks.
     */
    String SchoolID = "", YearID = "",responceapi = "",Status = "",responceapiDiv = "",StatusGpDiv = "",responceapiSubject = "",StatusSubject ="",SetionID2 = "";
    /**
     * Starts as the stored preference and is replaced by GetSectinId once a section is picked.
     * StdListApi sends it to the standards endpoint.
     */
    String SchoolSectionYearID;
    /**
     * Reads the user, year and school from preferences, wires the four picker labels and the two
     * buttons, and attaches an empty subject adapter. No request is sent until the user opens the
     * section picker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_subjcet_detalais);
        bindToolbar();
        setTitle("Add New Chapter");
        showEmptyOnly();
        showBack();

        // Teacher_ID and id both read the same "id" preference. The first goes into the insert
        // URL; the second goes into the standard, division and section lookups as the user id.
        Teacher_ID = Common.getPreferenceString(SelectSubjcetDetalais.this, "id", "");
        id = Common.getPreferenceString(SelectSubjcetDetalais.this,"id","");
        YearID = Common.getPreferenceString(SelectSubjcetDetalais.this, "YearID", "");
        SchoolID = Common.getPreferenceString(SelectSubjcetDetalais.this, "SchoolID", "");

        tv_exam_name_2 = (TextView)findViewById(R.id.tv_exam_name_2);
        rv_exam_neme_2 = (RecyclerView)findViewById(R.id.rv_exam_neme_2);
        // Section picker. Opening it starts the sections request before adapterExamName is
        // created. This order still works because the callback posts its parsing to the UI thread,
        // and that post cannot run until this click handler has returned and the adapter is set.
        tv_exam_name_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iiii == 0) {
                    rv_exam_neme_2.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParamsa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // A bottom margin of 0 while the list is open lets it sit directly under the
                    // label; closing restores 20 on every side. The other three pickers use the
                    // same pattern.
                    layoutParamsa.setMargins(20, 20, 20, 0);
                    tv_exam_name_2.setLayoutParams(layoutParamsa);
                    iiii = 1;
                    SectionDilaog();
                    adapterExamName = new AdapterExamName(SelectSubjcetDetalais.this);
                    GridLayoutManager gridLayoutManagerExam = new GridLayoutManager(getActivity(), 1);
                    rv_exam_neme_2.setLayoutManager(gridLayoutManagerExam);
                    rv_exam_neme_2.setItemAnimator(new DefaultItemAnimator());
                    rv_exam_neme_2.setAdapter(adapterExamName);
                } else {
                    rv_exam_neme_2.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    tv_exam_name_2.setLayoutParams(layoutParams);
                    iiii = 0;
                }
            }
        });

        SchoolSectionYearID = Common.getPreferenceString(SelectSubjcetDetalais.this, "SchoolSectionYearID", "");

        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_add = (TextView) findViewById(R.id.tv_add);

        et_chapter_name = (EditText) findViewById(R.id.et_chapter_name);
        et_module_w = (EditText) findViewById(R.id.et_module_w);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The checks run in a fixed order and stop at the first miss: section, standard, division,
        // subject, chapter name, module weightage, then connectivity. For example, with everything
        // picked but an empty weightage box, that box shows an error and takes focus, and nothing
        // is sent.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the button from 20% to full opacity over 300 ms as tap feedback. The fade
                // does not delay the checks below.
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_add.setAlpha(1.0f);
                tv_add.startAnimation(animation1);
                if (SetionID2.equals("")) {
                    Toast.makeText(SelectSubjcetDetalais.this, "Select Section", Toast.LENGTH_LONG).show();
                } else if (Standard_ID.equals("")) {
                    Toast.makeText(SelectSubjcetDetalais.this, "Select Standard", Toast.LENGTH_LONG).show();
                } else if (Division_ID.equals("")) {
                    Toast.makeText(SelectSubjcetDetalais.this, "Select Division", Toast.LENGTH_LONG).show();
                } else if (Subject_ID.equals("")) {
                    Toast.makeText(SelectSubjcetDetalais.this, "Select Subject", Toast.LENGTH_LONG).show();
                } else if (et_chapter_name.getText().toString().trim().length() == 0) {
                    et_chapter_name.setError("Chapter Name");
                    et_chapter_name.requestFocus();
                } else if (et_module_w.getText().toString().trim().length() == 0) {
                    et_module_w.setError("Module Weightage");
                    et_module_w.requestFocus();
                } else if (isConnected()) {
                    // Title and weightage are copied only once every check has passed, so
                    // InsertSubjcet always sees trimmed, non-empty values.
                    Title = et_chapter_name.getText().toString().trim();
                    Module_Weightage = et_module_w.getText().toString().trim();
                    InsertSubjcet();
                } else {
                    Toast.makeText(SelectSubjcetDetalais.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                }
            }
        });
        tv_standed = (TextView) findViewById(R.id.tv_standed);
        // The standards list is looked up on every tap because GetSectinId is what attaches its
        // adapter. Before a section has been picked, the list opens with no adapter and so shows
        // no rows.
        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (i == 0) {
                    rv_standed = (RecyclerView) findViewById(R.id.rv_standed);
                    rv_standed.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParamsa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParamsa.setMargins(20, 20, 20, 0);
                    tv_standed.setLayoutParams(layoutParamsa);
                    i = 1;
                } else {
                    rv_standed = (RecyclerView) findViewById(R.id.rv_standed);
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    tv_standed.setLayoutParams(layoutParams);
                    i = 0;
                }
            }
        });

        tv_divition = (TextView) findViewById(R.id.tv_divition);
        rv_divition = (RecyclerView) findViewById(R.id.rv_divition);
        // Divisions depend on the chosen standard, so this list will not open until Standard_ID is
        // set. Each opening refetches the divisions for the current standard and attaches a fresh
        // adapter, so rows from an earlier standard do not carry over. The response is parsed on
        // the UI thread after this handler returns, when adapterDiv already exists.
        tv_divition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Standard_ID.equals("")) {
                    Toast.makeText(SelectSubjcetDetalais.this, "Select Standard", Toast.LENGTH_LONG).show();
                } else {
                    if (divvv == 0) {
                        rv_divition.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParamsa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParamsa.setMargins(20, 20, 20, 0);
                        tv_divition.setLayoutParams(layoutParamsa);
                        GetDivAPI();
                        adapterDiv = new AdapterDiv(SelectSubjcetDetalais.this);
                        GridLayoutManager gridLayoutManagerGender = new GridLayoutManager(getActivity(), 1);
                        rv_divition.setLayoutManager(gridLayoutManagerGender);
                        rv_divition.setItemAnimator(new DefaultItemAnimator());
                        rv_divition.setAdapter(adapterDiv);
                        divvv = 1;
                    } else {
                        rv_divition.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(20, 20, 20, 20);
                        tv_divition.setLayoutParams(layoutParams);
                        divvv = 0;
                    }
                }
            }
        });
        tv_subject = (TextView) findViewById(R.id.tv_subject);
        // The subject label only shows or hides its list. The rows come from SunjectAll, which
        // runs when a section is picked; with no section chosen, the adapter set up below stays
        // empty.
        tv_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sttt == 0) {
                    rv_subject.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParamsa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParamsa.setMargins(20, 20, 20, 0);
                    tv_subject.setLayoutParams(layoutParamsa);
                    sttt = 1;
                } else {
                    rv_subject.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    tv_subject.setLayoutParams(layoutParams);
                    sttt = 0;
                }
            }
        });
        // Attaches an empty subject adapter so the list is ready before any section is chosen.
        // Picking a section replaces this adapter with a new one.
        rv_subject = (RecyclerView) findViewById(R.id.rv_subject);
        adapterSunjectAll = new AdapterSunjectAll(SelectSubjcetDetalais.this);
        GridLayoutManager gridLayoutManagerGender = new GridLayoutManager(getActivity(), 1);
        rv_subject.setLayoutManager(gridLayoutManagerGender);
        rv_subject.setItemAnimator(new DefaultItemAnimator());
        rv_subject.setAdapter(adapterSunjectAll);
    }
    /**
     * Sends the chapter as query parameters on a GET to the syllabus insert URL. Only Title and
     * Module_Weightage pass through Uri.encode, so a title such as "Unit 1 & 2" arrives as one
     * value instead of splitting at the ampersand. The ID fields are appended as they are. OkHttp
     * runs the callbacks on a background thread, so every UI change below is posted with
     * runOnUiThread.
     */
    public void InsertSubjcet(){
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // The progress indicator opened here is closed in both the failure and the response
            // callbacks.
            showProgress("");
            json.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().syllabus_Insert+"Standard_ID="+Standard_ID+"&Division_ID="+Division_ID+"&Subject_ID="+Subject_ID+"&Teacher_ID="+Teacher_ID+"&Title="+Uri.encode(Title)+"&Module_Weightage="+Uri.encode(Module_Weightage))
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();
                // A toast has to be shown from the UI thread, so it is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SelectSubjcetDetalais.this, "Could not reach the server. The chapter may not have been saved.", Toast.LENGTH_LONG).show();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is saved into the shared responceapi
                // field. The parse below and the failure dialog both read this copy.
                responceapi = response.body().string();
                Log.e("resinsert", responceapi);
                // Logs the URL with Title and weightage unencoded, so the logged line can differ
                // from the URL that was actually sent.
                Log.e("Urlinserchpater", new URLs().syllabus_Insert+"Standard_ID="+Standard_ID+"&Division_ID="+Division_ID+"&Subject_ID="+Subject_ID+"&Teacher_ID="+Teacher_ID+"&Title="+Title+"&Module_Weightage="+Module_Weightage);
                dismissProgress();
                // A non-2xx response opens the failure dialog with its body. A network failure
                // shows a short message.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    // Success is decided by an exact match on the raw body text,
                                    // not on a parsed field. Any other spacing, key order or extra
                                    // key sends the user to the failure dialog. A body that is not
                                    // JSON throws in the line above and also opens the failure
                                    // dialog.
                                    if (responceapi.equals("{\"msg\":{\"success\":true}}")) {
                                        DialogSuccess();

                                    } else {
                                        DialogFailled();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    DialogFailled();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogFailled();
                        }
                    });
                }
            }
        });
    }
    /**
     * Shows a success dialog that is left only through its OK button or the back key. Both paths
     * close it, open ChaptersMaster and finish this screen, so the filled form does not stay on
     * the back stack.
     */
    public void DialogSuccess() {
        LayoutInflater li = LayoutInflater.from(SelectSubjcetDetalais.this);
        View promptsView = li.inflate(R.layout.dailog_success, null);
        final TextView tv_ok = (TextView) promptsView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(animation1);
                alertDialogsucess.dismiss();
                Intent intent = new Intent(SelectSubjcetDetalais.this, ChaptersMaster.class);
                startActivity(intent);
                finish();
            }
        });
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SelectSubjcetDetalais.this);
        alertDialogBuilder.setView(promptsView);
        alertDialogsucess = alertDialogBuilder.create();
        alertDialogsucess.show();
        // Touching outside the dialog does nothing, which leaves the two exits above as the only
        // ways out.
        alertDialogsucess.setCanceledOnTouchOutside(false);
        // Returning true consumes every key event, not just back, so the dialog's default back-key
        // cancel never runs. The back branch performs the same navigation as the OK button.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    alertDialogsucess.dismiss();
                    Intent intent = new Intent(SelectSubjcetDetalais.this, ChaptersMaster.class);
                    startActivity(intent);
                    finish();
                }
                return true;
            }
        });
    }
    /**
     * Shows a failure dialog that reads "Problem: " followed by the responceapi field as it stands
     * when the dialog opens. The insert callback sets that field just before posting this call. OK
     * only dismisses the dialog, leaving the form filled in for another try.
     */
    public void DialogFailled() {
        LayoutInflater li = LayoutInflater.from(SelectSubjcetDetalais.this);
        View promptsView = li.inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) promptsView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(animation1);
                alertDialogfail.dismiss();
            }
        });
        TextView tv_sms = (TextView) promptsView.findViewById(R.id.tv_sms);
        // The raw server body is shown as is, so a non-JSON error page appears here as plain text.
        tv_sms.setText("Problem: " + responceapi);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SelectSubjcetDetalais.this);
        alertDialogBuilder.setView(promptsView);
        alertDialogfail = alertDialogBuilder.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);
    }
    /**
     * Loads the standards the user may pick for the current SchoolSectionYearID. An empty
     * "Standards" array leaves the adapter as it was. Otherwise Gson maps the whole body to
     * SetgetStdList, and its getUserStdPermission list replaces the adapter's rows. A failure or a
     * non-2xx reply only closes the progress indicator.
     */
    public void StdListApi (){
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().std_list_url+"userId="+id+"&schoolsectionyearid="+SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress(); }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Stored in the shared responceapi field, the same one the insert and section-year
                // calls write.
                responceapi = response.body().string();
                Log.e("stdlistMainActivity",responceapi);
                dismissProgress();

                if (response.isSuccessful()) {
                    try{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run(){
                                try {
                                    JSONObject json = new JSONObject(responceapi);
                                    // getString on an array value returns the array's JSON text,
                                    // so an empty array compares equal to "[]". A missing key
                                    // throws, is caught below, and leaves the list unchanged.
                                    Status = json.getString("Standards");
                                    if(Status.equals("[]")){
                                    }else {
                                        SetgetStdList setgetSudent = new Gson().fromJson(responceapi, new TypeToken<SetgetStdList>() {
                                        }.getType());
                                        adapterStdListcomman.addAll(setgetSudent.getUserStdPermission);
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
     * Fetches the divisions of Standard_ID for this user and fills adapterDiv, which the division
     * label creates right after calling this. An empty "Division" array hides the list while divvv
     * stays 1, so the next tap on the label runs the closing branch.
     */
    public void GetDivAPI (){
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1+"StandardID="+Standard_ID+"&userid="+id)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                Log.e("url",new URLs().GetDivision_Detail1+"StandardID="+Standard_ID+"&userid="+id);
                // Read before isSuccessful is checked, so error bodies are still logged.
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);
                if (response.isSuccessful()) {
                    try{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run(){
                                try {
                                    JSONObject json = new JSONObject(responceapiDiv);
                                    StatusGpDiv = json.getString("Division");
                                    if(StatusGpDiv.equals("[]")){
                                        rv_divition.setVisibility(View.GONE);
                                    }else {
                                        rv_divition.setVisibility(View.VISIBLE);
                                        GetDivition getDivition = new Gson().fromJson(responceapiDiv, new TypeToken<GetDivition>() {}.getType());
                                        adapterDiv.addAll(getDivition.division);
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
     * Rows for the section picker. A tap records the section and clears the standard and subject
     * picks that belonged to the old section. It then reloads the subjects and resolves the
     * section-year ID that drives the standards list.
     */
    public class AdapterExamName extends RecyclerView.Adapter<AdapterExamName.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private List<GetSection.Section> PaperListExam = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;

        public AdapterExamName(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }
        /**
         * Replaces the row list instead of appending to it, so each load shows only the latest
         * response. The other three adapters behave the same way.
         */
        public void addAll(List<GetSection.Section> paperList) {
            this.PaperListExam = paperList;
            notifyDataSetChanged();

        }
        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup viewGroup, int i) {
            View mItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_std_new, viewGroup, false);
            return new MyViewHoldernew(mItemView);
        }
        @Override
        public void onBindViewHolder(MyViewHoldernew currencyViewHolder, final int position) {
            // The click listener captures the position at bind time, and every rebind after addAll
            // sets a new one.
            currencyViewHolder.tv_class_name.setText(PaperListExam.get(position).sectionName);
            currencyViewHolder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_exam_neme_2.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    tv_exam_name_2.setLayoutParams(layoutParams);
                    iiii = 0;
                    // The numeric sectionID is turned into text because every ID travels as a
                    // piece of the query string.
                    SetionID2 = String.valueOf(PaperListExam.get(position).sectionID);
                    String Standard = PaperListExam.get(position).sectionName;
                    tv_exam_name_2.setText(Standard);

                    rv_subject.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParamss = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParamss.setMargins(20, 20, 20, 20);
                    // Subject and standard are both cleared because both lists depend on the
                    // section. Without this, a subject chosen for the old section could be sent
                    // with the new one.
                    Subject_ID = "";
                    tv_subject.setLayoutParams(layoutParams);
                    sttt = 0;
                    tv_subject.setText("");

                    Standard_ID = "";
                    tv_standed.setText("");
                    // This code is already on the UI thread, so runOnUiThread runs the block at
                    // once. The subject adapter is recreated after SunjectAll starts, which is
                    // still in time because its response is parsed in a later UI-thread post.
                    // GetSectinId then chains into StdListApi.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SunjectAll();
                            rv_subject = (RecyclerView) findViewById(R.id.rv_subject);
                            adapterSunjectAll = new AdapterSunjectAll(SelectSubjcetDetalais.this);
                            GridLayoutManager gridLayoutManagerGender = new GridLayoutManager(getActivity(), 1);
                            rv_subject.setLayoutManager(gridLayoutManagerGender);
                            rv_subject.setItemAnimator(new DefaultItemAnimator());
                            rv_subject.setAdapter(adapterSunjectAll);
                            GetSectinId();
                        }
                    });
                }
            });
        }
        @Override
        public int getItemCount() {
            return PaperListExam.size();
        }
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View itemView) {
                super(itemView);

                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }
    /**
     * Rows for the subject picker. A tap stores subID in Subject_ID, shows the subject name on the
     * label and closes the list.
     */
    public class AdapterSunjectAll extends RecyclerView.Adapter<AdapterSunjectAll.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private List<GetChep.Subject> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;

        public AdapterSunjectAll(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }
        public void addAll(List<GetChep.Subject> paperList) {
            this.PaperList = paperList;
            notifyDataSetChanged();

        }
        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup viewGroup, int i) {
            View mItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_std_new, viewGroup, false);
            return new MyViewHoldernew(mItemView);
        }
        @Override
        public void onBindViewHolder(MyViewHoldernew currencyViewHolder, final int position) {
            currencyViewHolder.tv_class_name.setText(PaperList.get(position).subName);
            currencyViewHolder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_subject.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    Subject_ID = String.valueOf(PaperList.get(position).subID);
                    String Standard = PaperList.get(position).subName;
                    tv_subject.setLayoutParams(layoutParams);
                    sttt = 0;
                    tv_subject.setText(Standard);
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

                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }
    /**
     * Loads the subjects for SetionID2. Unlike the other loaders it shows no progress indicator. A
     * failure or a non-2xx reply is only logged, so after a section change the subject list stays
     * empty, because its adapter has just been replaced.
     */
    public void SunjectAll (){
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().Subject_ShowAll+"Section_ID="+SetionID2)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapiSubject = response.body().string();
                Log.e("sublist", responceapiSubject);
                if (response.isSuccessful()) {
                    try{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run(){
                                try {
                                    JSONObject json = new JSONObject(responceapiSubject);
                                    // An empty "Subjects" array leaves the fresh, empty adapter in
                                    // place.
                                    if(json.getString("Subjects").equals("[]")){
                                    }else {
                                        GetChep getstudent = new Gson().fromJson(responceapiSubject, new TypeToken<GetChep>() {}.getType());
                                        adapterSunjectAll.addAll(getstudent.subjects);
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
     * Rows for the division picker. Division_ID takes the division's display text, the same value
     * shown on the label, and InsertSubjcet sends that text.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }
        public void addAll(List<GetDivition.Division> paperList) {
            this.PaperListDiv = paperList;
            notifyDataSetChanged();

        }
        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup viewGroup, int i) {
            View mItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_std_new, viewGroup, false);
            return new MyViewHoldernew(mItemView);
        }
        @Override
        public void onBindViewHolder(MyViewHoldernew currencyViewHolder, final int position) {
            currencyViewHolder.tv_class_name.setText(PaperListDiv.get(position).div);
            currencyViewHolder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_divition.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    String Standard = PaperListDiv.get(position).div;
                    Division_ID = PaperListDiv.get(position).div;
                    tv_divition.setLayoutParams(layoutParams);
                    divvv = 0;
                    tv_divition.setText(Standard);
                }
            });
        }
        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View itemView) {
                super(itemView);

                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }
    /**
     * Rows for the standard picker. A tap stores standardID, clears the division choice and hides
     * its list, because divisions are fetched per standard. Resetting divvv makes the next
     * division tap fetch again.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }
        public void addAll(List<SetgetStdList.GetUserStdPermission> paperList) {
            this.PaperList = paperList;
            notifyDataSetChanged();

        }
        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup viewGroup, int i) {
            View mItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_std_new, viewGroup, false);
            return new MyViewHoldernew(mItemView);
        }
        @Override
        public void onBindViewHolder(MyViewHoldernew currencyViewHolder, final int position) {
            currencyViewHolder.tv_class_name.setText(PaperList.get(position).stdName);
            currencyViewHolder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    Standard_ID = String.valueOf(PaperList.get(position).standardID);
                    String Standard = PaperList.get(position).stdName;
                    tv_divition.setText("");
                    Division_ID = "";
                    divvv = 0;
                    rv_divition.setVisibility(View.GONE);
                    tv_standed.setLayoutParams(layoutParams);
                    // Setting i to 0 marks the standards list closed, so the next tap on the label
                    // opens it again.
                    i = 0;
                    tv_standed.setText(Standard);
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

                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }
    /**
     * Fetches the school's sections for this user and year and fills adapterExamName. The body is
     * kept in a local final variable instead of the shared responceapi, so this response cannot
     * change the text the failure dialog shows.
     */
    public void SectionDilaog() {
        OkHttpClient clientAlert = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("","");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request requestAlert = new Request.Builder()
                .url(new URLs().A_SchoolSections + "schoolid=" + SchoolID + "&userid=" + id +"&YearId="+ YearID )
                .get()
                .build();
        clientAlert.newCall(requestAlert).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Shares the "sublist" log tag with the division and subject loaders, so filtering
                // on the tag alone mixes all three.
                Log.e("sublist", "fail");
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                final String responceapi = response.body().string();
                Log.e("sublist", responceapi);
                Log.e("Sections", new URLs().A_SchoolSections+"schoolid="+SchoolID+"&userid="+id);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(responceapi);
                                    // An empty section list leaves the picker's rows as they were.
                                    if(json.getString("Sections").equals("[]")){
                                    }else {
                                        GetSection getstudent = new Gson().fromJson(responceapi, new TypeToken<GetSection>() {}.getType());
                                        adapterExamName.addAll(getstudent.sections);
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
     * Looks up the school-section-year ID for YearID, SchoolID and the chosen section, then loads
     * the standards for it. Status is shared with StdListApi and is cleared before the request.
     */
    public void GetSectinId() {
        Status = "";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().A_SchoolSectionYearID+"yearid="+YearID+"&schoolid="+SchoolID+"&sectionid="+SetionID2)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                Log.e("resinsert", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(responceapi);
                                    // A missing key throws, is caught below, and leaves the
                                    // standards list and SchoolSectionYearID unchanged.
                                    Status = json.getString("SchoolSectionYearID");
                                    if(Status.equals("[]")){
                                    }else {

                                        // SchoolSectionYearID is taken from the first element of
                                        // the array; for a one-element array the loop body runs
                                        // once. StdListApi's parsing is posted to the UI thread,
                                        // so it runs after this loop finishes, by which time
                                        // adapterStdListcomman is the adapter it fills.
                                        JSONArray array = json.getJSONArray("SchoolSectionYearID");
                                        for (int i = 0; i < array.length(); i++) {
                                            SchoolSectionYearID = array.getJSONObject(0).getString("SchoolSectionYearID").toString();
                                            StdListApi();
                                            rv_standed = (RecyclerView) findViewById(R.id.rv_standed);
                                            adapterStdListcomman = new AdapterStdListcomman(SelectSubjcetDetalais.this);
                                            GridLayoutManager gridLayoutManagerGender = new GridLayoutManager(getActivity(), 1);
                                            rv_standed.setLayoutManager(gridLayoutManagerGender);
                                            rv_standed.setItemAnimator(new DefaultItemAnimator());
                                            rv_standed.setAdapter(adapterStdListcomman);
                                        }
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
