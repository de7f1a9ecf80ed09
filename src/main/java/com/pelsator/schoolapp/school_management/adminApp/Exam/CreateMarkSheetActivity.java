/*
 * Lets an administrator build a marksheet by choosing a year, standard, division, subject group
 * and exam from collapsible lists, then asking the server to create it. Each list is filled by an
 * OkHttp GET whose body is read on the network thread, then parsed with org.json and Gson inside
 * runOnUiThread and handed to a RecyclerView adapter. Item clicks in the adapters write the chosen
 * values back into the activity's fields (Year, STDID, Divistion, SubGroup, ExamID) and collapse
 * their list. The mark-table button checks those fields and calls CreateMarkSheetAPI, whose reply
 * opens DialogSuccess or DialogFailled.
 */
package com.pelsator.schoolapp.school_management.adminApp.Exam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetExamlist;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetGpList;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetYear;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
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

/**
 * bindToolbar, showProgress, dismissProgress, getActivity and setFontTypeface come from
 * BaseActivity. The adapters are non-static inner classes because their item clicks write straight
 * into this activity's fields and views.
 */
public class CreateMarkSheetActivity extends BaseActivity {
    TextView tv_standed,tv_exam_name,tv_subject_gp,tv_divition,tv_yaer,tv_mark_table;
    RecyclerView rv_standed,rv_exam_neme,rv_subjcet_gp,rv_divition,rv_year;
    LinearLayout layout_year;
    /**
     * Open/closed flags for the five drop-down lists: 0 means collapsed and 1 means expanded. Each
     * header's click handler flips its own flag, and each adapter's item click sets it back to 0
     * when it collapses the list.
     */
    int standardListOpen = 0,examListOpen = 0,subjectGroupListOpen = 0,divisionListOpen = 0,yearListOpen = 0;
    AdapterYear adapterYear;
    /**
     * Year and SchoolSectionYearID are loaded from preferences in onCreate and both go into the
     * create request. StdListApi, ExamName and CreateMarkSheetAPI all write Status, and
     * DialogFailled displays whatever CreateMarkSheetAPI last stored there. The responceapi
     * strings hold raw response bodies so the UI-thread runnables can parse them after the network
     * callback returns.
     */
    String Year="",responceapi="",Status="",id="",responceapiGp="",responceapiDiv="",StatusGpDiv="";
    AdapterStdListcomman adapterStdListcomman;
    String  StatusGp="";
    CheckBox checkBox;
    AlertDialog alertDialogsucess;
    AlertDialog alertDialogfail;
    /**
     * STDID starts from the STDID preference and is replaced, and saved back, when a standard is
     * picked. checked becomes "Yes" or "No" from the checkbox, is shown in the success dialog, and
     * stays empty until the box is toggled.
     */
    String STDID, checked = "";
    AdapterExamName adapterExamName;
    AdapterSubjectGP adapterSubjectGP;
    AdapterDiv adapterDiv;
    /**
     * Empty until an item is picked from the subject group list; the mark-table button will not
     * proceed while it is empty.
     */
    String SubGroup="" ;
    /**
     * Empty until an exam is picked; holds the exam's iD as text and is sent as the ExamID
     * parameter.
     */
    String ExamID="";
    /**
     * Starts as "No", is set back to "No" when a new standard is chosen, and takes a division's
     * name when one is picked; it is sent as the Division query parameter.
     */
    String Divistion="No";
    /**
     * Overwritten in onCreate by the stored preference, so this initial value is replaced before
     * any request reads it.
     */
    String SchoolSectionYearID = "No";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_mark_sheet);
        bindToolbar();
        setTitle("Marksheet Creation");
        showEmptyOnly();
        showBack();
        // Reads the user id, last chosen standard, year and school-section-year id from
        // preferences; these feed the request URLs built below.
        id = Common.getPreferenceString(CreateMarkSheetActivity.this, "id", "");
        STDID = Common.getPreferenceString(CreateMarkSheetActivity.this, "STDID", "");
        Year = Common.getPreferenceString(CreateMarkSheetActivity.this, "Year", "");
        SchoolSectionYearID = Common.getPreferenceString(CreateMarkSheetActivity.this, "SchoolSectionYearID", "");
        // With no stored SchoolSectionYearID, IDnotfound is called; the shown code does not return
        // here, so the rest of the setup still runs.
        if (SchoolSectionYearID.equals(""))
        {
            IDnotfound();
        }
        // drop-down style lists: tapping a header toggles its list
        rv_year = findViewById(R.id.rv_year);
        layout_year = findViewById(R.id.layout_year);
        layout_year.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Opening the year list starts GetYear before adapterYear is assigned. This works
                // because GetYear posts its adapter update from OkHttp's thread through
                // runOnUiThread, and that runnable only runs after this click handler has
                // finished. Every open sends a new request and builds a fresh adapter.
                if (yearListOpen == 0) {
                    rv_year.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // Bottom margin 0 while the list is shown, so the list sits directly under its
                    // header; every collapse path restores all four margins to 20 pixels.
                    layoutParams.setMargins(20, 20, 20, 0);
                    tv_yaer.setLayoutParams(layoutParams);
                    yearListOpen = 1;
                    GetYear();
                    adapterYear = new AdapterYear(CreateMarkSheetActivity.this);
                    GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_year.setLayoutManager(mLayoutManager);
                    rv_year.setItemAnimator(new DefaultItemAnimator());
                    rv_year.setAdapter(adapterYear);
                } else {
                    rv_year.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    tv_yaer.setLayoutParams(layoutParams);
                    yearListOpen = 0;
                }
            }

        } );
        // Looked up after the year listener is registered; the listener only reads tv_yaer when
        // tapped, by which time this assignment has run. It starts by showing the stored year.
        tv_yaer = findViewById(R.id.tv_yaer);;
        tv_yaer.setText(Year);

        checkBox = findViewById(R.id.checkBox);
        checkBox.setOnCheckedChangeListener
                (new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                        // Only records the choice; the value is displayed as the skip-rank entry
                        // of the success dialog.
                        if (isChecked) {
                            checked = "Yes";
                        } else {
                            checked = "No";
                        }
                    }
                });

        tv_standed = findViewById(R.id.tv_standed);
        tv_standed.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rv_standed is found only inside this open branch, so the close branch relies on
                // an open having happened first. StdListApi's result reaches adapterStdListcomman
                // through runOnUiThread, after this handler has assigned it.
                if (standardListOpen == 0) {
                    StdListApi();
                    rv_standed = findViewById(R.id.rv_standed);
                    adapterStdListcomman = new AdapterStdListcomman(CreateMarkSheetActivity.this);
                    GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_standed.setLayoutManager(mLayoutManager);
                    rv_standed.setItemAnimator(new DefaultItemAnimator());
                    rv_standed.setAdapter(adapterStdListcomman);
                    rv_standed.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 0);
                    tv_standed.setLayoutParams(layoutParams);
                    standardListOpen = 1;
                } else {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    tv_standed.setLayoutParams(layoutParams);
                    standardListOpen = 0;
                }
            }
        } );

        tv_exam_name = findViewById(R.id.tv_exam_name);
        tv_exam_name.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the year, standard and division lists, the exam list is loaded once in
                // onCreate; toggling the header only shows or hides it.
                if (examListOpen == 0) {
                    rv_exam_neme.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 0);
                    tv_exam_name.setLayoutParams(layoutParams);
                    examListOpen = 1;
                } else {
                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(layoutParams);
                    examListOpen = 0;
                }
            }
        } );
        // Requests the exam list at startup; adapterExamName is assigned a few lines below, before
        // the posted UI update can run.
        ExamName();
        rv_exam_neme = findViewById(R.id.rv_exam_neme);
        adapterExamName = new AdapterExamName(CreateMarkSheetActivity.this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_neme.setLayoutManager(mLayoutManager);
        rv_exam_neme.setItemAnimator(new DefaultItemAnimator());
        rv_exam_neme.setAdapter(adapterExamName);

        tv_subject_gp = findViewById(R.id.tv_subject_gp);
        tv_subject_gp.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subjectGroupListOpen == 0) {
                    rv_subjcet_gp.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 0);
                    tv_subject_gp.setLayoutParams(layoutParams);
                    subjectGroupListOpen = 1;
                } else {
                    rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    tv_subject_gp.setLayoutParams(layoutParams);
                    subjectGroupListOpen = 0;
                }
            }
        } );
        // Subject groups are also loaded once at startup, from a URL that takes no parameters.
        SubjectGpAPI();
        rv_subjcet_gp = findViewById(R.id.rv_subjcet_gp);
        adapterSubjectGP = new AdapterSubjectGP(CreateMarkSheetActivity.this);
        GridLayoutManager mLayoutManager1 = new GridLayoutManager(getActivity(), 1);
        rv_subjcet_gp.setLayoutManager(mLayoutManager1);
        rv_subjcet_gp.setItemAnimator(new DefaultItemAnimator());
        rv_subjcet_gp.setAdapter(adapterSubjectGP);

        tv_divition = findViewById(R.id.tv_divition);

        rv_divition = findViewById(R.id.rv_divition);
        tv_divition.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Divisions depend on the standard, so the list won't open while STDID is empty.
                // Because STDID starts from preferences, a standard saved on an earlier visit
                // already satisfies this check.
                if (STDID.equals("")) {
                    Toast.makeText(CreateMarkSheetActivity.this, "Select Standard", Toast.LENGTH_LONG).show();
                } else {
                    if (divisionListOpen == 0) {
                        rv_divition.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(20, 20, 20, 0);
                        tv_divition.setLayoutParams(layoutParams);
                        // Fetches divisions for the current STDID on every open, so a standard
                        // picked since the last open is reflected.
                        GetDivAPI();
                        adapterDiv = new AdapterDiv(CreateMarkSheetActivity.this);
                        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                        rv_divition.setLayoutManager(mLayoutManager);
                        rv_divition.setItemAnimator(new DefaultItemAnimator());
                        rv_divition.setAdapter(adapterDiv);
                        divisionListOpen = 1;
                    } else {
                        rv_divition.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(20, 20, 20, 20);
                        tv_divition.setLayoutParams(layoutParams);
                        divisionListOpen = 0;
                    }
                }
            }
        } );

        tv_mark_table = findViewById(R.id.tv_mark_table);
        tv_mark_table.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the button from 20% to full opacity over 300 ms as tap feedback.
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_mark_table.setAlpha(1.0F);
                tv_mark_table.startAnimation(buttonClick);

                // Checks standard, division, subject group and exam in that order, toasting about
                // the first empty one; CreateMarkSheetAPI runs only when all four are non-empty.
                if (STDID.equals("")) {
                    Toast.makeText(CreateMarkSheetActivity.this, "Select Standard..!", Toast.LENGTH_LONG).show();

                }else if(Divistion.equals("")){
                    Toast.makeText(CreateMarkSheetActivity.this, "Select Divison..!", Toast.LENGTH_LONG).show();
                }
                else if (SubGroup.equals("")){
                    Toast.makeText(CreateMarkSheetActivity.this, "Select Subject GP..!", Toast.LENGTH_LONG).show();
                }
                else if (ExamID.equals("")){
                    Toast.makeText(CreateMarkSheetActivity.this, "Select Exam..!", Toast.LENGTH_LONG).show();
                }
                else{
                    CreateMarkSheetAPI();
                }

            }
        } );
    }

    //std list api
    public void StdListApi() {
        // A new OkHttpClient is built for each call. The GET asks for the standards of user id
        // within SchoolSectionYearID, and the progress indicator shown here is dismissed in both
        // callbacks.
        final OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().std_list_url + "userId=" + id + "&schoolsectionyearid=" + SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body and can be consumed once; keeping it in
                // responceapi lets the runnable parse it later. Progress is dismissed before the
                // status check, so it also closes on error responses.
                responceapi = response.body().string();
                Log.e("stdlistMainActivity", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {

                    try {
                        // Views and adapters may only be touched on the main thread, so parsing
                        // and addAll are posted there from OkHttp's callback thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString on an array value returns its JSON text, so an
                                    // empty Standards array reads as "[]" and leaves the adapter
                                    // untouched; a missing key throws JSONException, which is only
                                    // logged.
                                    Status = jsonObject.getString("Standards");

                                    if (!Status.equals("[]")) {
                                        Gson gson = new Gson();
                                        // Gson maps the whole body onto SetgetStdList, and its
                                        // getUserStdPermission list becomes the adapter's data.
                                        SetgetStdList SetgetStdList = gson.fromJson(responceapi,
                                                new TypeToken<SetgetStdList>() {
                                                }.getType());

                                        adapterStdListcomman.addAll(SetgetStdList.getUserStdPermission);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception et) {
                        et.printStackTrace();
                        dismissProgress();
                    }

                }
            }
        });

    }

    // standed Adapter
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {

        private Activity activity;
        private LayoutInflater layoutInflater;
        /**
         * Starts empty so getItemCount returns 0 before the first response arrives.
         */
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private String product_id;
        Animation animFadein;

        public AdapterStdListcomman(Activity context) {
            this.activity = context;
            layoutInflater = LayoutInflater.from(context);
        }

        /**
         * Swaps in the given list itself, without copying or appending, and redraws every row.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> repos) {
            this.PaperList = repos;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);

            return new MyViewHoldernew(itemView);
        }

        /**
         * position is captured when the row is bound, which is what the suppressed lint check
         * warns about. It stays correct here because the list only changes through addAll, which
         * rebinds all rows.
         */
        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            // Rows show stdName, while the click stores standardID.
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    // Picking a standard stores its ID, clears the shown division and closes the
                    // division list, because divisions belong to a standard. The Divistion field
                    // goes back to its starting value.
                    STDID = String.valueOf(PaperList.get(position).standardID);
                    Divistion = "No";
                    // Only the standard is persisted; ExamName rereads this preference, and the
                    // next visit to the screen starts with it.
                    Common.setPreferenceString(CreateMarkSheetActivity.this,"STDID",STDID);
                    final String SName = PaperList.get(position).stdName;
                    tv_divition.setText("");
                    divisionListOpen = 0;
                    rv_divition.setVisibility(View.GONE);
                    tv_standed.setLayoutParams(layoutParams);
                    standardListOpen = 0;
                    tv_standed.setText(SName);

                }



            });
        }


        /**
         * Holds the row container layout_std, which takes the click, and the label tv_class_name
         * from item_std_new; all four adapters inflate that same row layout.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;
            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            }
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }
    }

    /**
     * Loads the exams for SchoolSectionYearID without showing a progress indicator; on failure it
     * only logs, leaving the exam list empty.
     */
    public void ExamName() {
        // Refreshes STDID from preferences, although the request itself is keyed only by
        // SchoolSectionYearID.
        STDID = Common.getPreferenceString(CreateMarkSheetActivity.this, "STDID", "");
        final OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().Exam_ExamView + "SchoolSectionYearID=" + SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("url", new URLs().Exam_ExamView + "SchoolSectionYearID=" + SchoolSectionYearID);
                // A local copy rather than the shared field, so the runnable parses this call's
                // own body.
                final String responceapi = response.body().string();
                Log.e("sublist", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // Writes the shared Status field; an empty ExamData array
                                    // reads as "[]" and adds no rows.
                                    Status = jsonObject.getString("ExamData");
                                    if (!Status.equals("[]")) {
                                        Gson gson = new Gson();
                                        GetSetExamlist getSetExamlist = gson.fromJson(responceapi,
                                                new TypeToken<GetSetExamlist>() {
                                                }.getType());

                                        adapterExamName.addAll(getSetExamlist.examData);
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

    // exam name Adapter
    public class AdapterExamName extends RecyclerView.Adapter<AdapterExamName.MyViewHoldernew> {

        private Activity activity;
        private LayoutInflater layoutInflater;
        private List<GetSetExamlist.ExamDatum> PaperListExam = new ArrayList<>();
        private String product_id;
        Animation animFadein;


        public AdapterExamName(Activity context) {
            this.activity = context;

            layoutInflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the backing list with the given one and redraws all rows.
         */
        public void addAll(List<GetSetExamlist.ExamDatum> repos) {
            this.PaperListExam = repos;
            notifyDataSetChanged();

        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);

            return new MyViewHoldernew(itemView);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {

            // Only this adapter applies setFontTypeface with Constants.fontt to its label; the
            // cast means the adapter must be built with a BaseActivity, as onCreate does.
            holder.tv_class_name.setText(PaperListExam.get(position).examName);
            ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_class_name);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    // ExamID receives the exam's iD as text, while the header label shows
                    // examName.
                    ExamID = String.valueOf(PaperListExam.get(position).iD);
                    tv_exam_name.setLayoutParams(layoutParams);
                    final String exam= PaperListExam.get(position).examName;
                    examListOpen = 0;
                    tv_exam_name.setText(exam);
                }
            });
        }



        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView  tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }

        @Override
        public int getItemCount() {
            return PaperListExam.size();
        }
    }

    /**
     * Loads subject groups from a parameterless URL; onFailure does nothing, so a network error
     * leaves the list empty.
     */
    public void SubjectGpAPI() {
        final OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().Exam_Sub_Gp)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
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
                                    JSONObject jsonObject = new JSONObject(responceapiGp);
                                    // An empty Sub_Gp array reads as "[]" and leaves the adapter
                                    // without rows.
                                    StatusGp = jsonObject.getString("Sub_Gp");
                                    if (!StatusGp.equals("[]")) {
                                        Gson gson = new Gson();
                                        GetSetGpList getSetGpList = gson.fromJson(responceapiGp,
                                                new TypeToken<GetSetGpList>() {
                                                }.getType());

                                        // Gson fills GetSetGpList from the whole body, and its
                                        // subGp list becomes the adapter's data.
                                        adapterSubjectGP.addAll(getSetGpList.subGp);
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

    // subject group Adapter
    public class AdapterSubjectGP extends RecyclerView.Adapter<AdapterSubjectGP.MyViewHoldernew> {

        private Activity activity;
        private LayoutInflater layoutInflater;
        private List<GetSetGpList.SubGp> PaperListGp = new ArrayList<>();
        private String product_id;
        Animation animFadein;


        public AdapterSubjectGP(Activity context) {
            this.activity = context;
            layoutInflater = LayoutInflater.from(context);
        }

        public void addAll(List<GetSetGpList.SubGp> repos) {
            // Replaces the backing list with the given one rather than adding to it.
            this.PaperListGp = repos;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);

            return new MyViewHoldernew(itemView);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {

            // Subject groups are shown and stored by their iD alone, so the header label and
            // SubGroup end up holding the same string.
            holder.tv_class_name.setText(PaperListGp.get(position).iD);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    // Setting SubGroup satisfies the mark-table button's subject group check.
                    SubGroup=  PaperListGp.get(position).iD;
                    final String subgroup = PaperListGp.get(position).iD;
                    tv_subject_gp.setLayoutParams(layoutParams);
                    subjectGroupListOpen = 0;
                    tv_subject_gp.setText(subgroup);

                }
            });
        }



        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView  tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }

        @Override
        public int getItemCount() {
            return PaperListGp.size();
        }
    }

    public void GetDivAPI() {
        final OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            // Progress is shown before the request and dismissed first in each callback.
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Divisions are requested for the current STDID and user id; the division header only
        // calls this once STDID is non-empty.
        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceapiDiv", "fail");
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
                                    JSONObject jsonObject = new JSONObject(responceapiDiv);
                                    StatusGpDiv = jsonObject.getString("Division");

                                    // An empty Division array hides the list that the header just
                                    // opened, while divisionListOpen stays 1, so the next header
                                    // tap runs the close branch.
                                    if (StatusGpDiv.equals("[]")) {
                                        rv_divition.setVisibility(View.GONE);
                                    } else {
                                        rv_divition.setVisibility(View.VISIBLE);
                                        Gson gson = new Gson();
                                        GetDivition GetDivition = gson.fromJson(responceapiDiv,
                                                new TypeToken<GetDivition>() {
                                                }.getType());
                                        // Gson fills GetDivition from the body, and its division
                                        // list replaces adapterDiv's rows.
                                        adapterDiv.addAll(GetDivition.division);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception et) {
                        et.printStackTrace();
                        dismissProgress();
                    }

                }
            }
        });

    }

    // divition Adapter
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {

        private Activity activity;
        private LayoutInflater layoutInflater;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private String product_id;
        Animation animFadein;


        public AdapterDiv(Activity context) {
            this.activity = context;

            layoutInflater = LayoutInflater.from(context);
        }

        public void addAll(List<GetDivition.Division> repos) {
            // Replaces the backing list, so reopening for another standard shows only that
            // standard's divisions.
            this.PaperListDiv = repos;
            notifyDataSetChanged();


        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);

            return new MyViewHoldernew(itemView);
        }


        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            // div is both the row label and the value later sent as the Division parameter.
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_divition.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    String divition = PaperListDiv.get(position).div;
                    // Replaces the "No" default, so the picked division name is what
                    // CreateMarkSheetAPI sends.
                    Divistion=PaperListDiv.get(position).div;
                    tv_divition.setLayoutParams(layoutParams);
                    divisionListOpen = 0;
                    tv_divition.setText(divition);

                }
            });
        }



        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView  tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }

        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }
    }

    public void CreateMarkSheetAPI() {
        // Cleared first; after a 2xx reply, MarksEntry is written into Status before either dialog
        // opens.
        Status = "";
        final OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All five selections travel as query parameters of one GET: Year, SchoolSectionYearID,
        // StandardID, Division and ExamID.
        Request request = new Request.Builder()
                .url(new URLs().Exam_CreateMarksSheet + "Year=" + Year + "&SchoolSectionYearID=" + SchoolSectionYearID + "&StandardID=" + STDID +"&Division="+Divistion+ "&ExamID=" + ExamID)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Exam_CreateMarksSheet", "fail");
                dismissProgress();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urluuuMArk", new URLs().Exam_CreateMarksSheet + "Year=" + Year + "&SchoolSectionYearID=" + SchoolSectionYearID + "&StandardID=" + STDID  +"&Division="+Divistion+"&ExamID=" + ExamID);
                // Stored in the shared field so the UI-thread runnable below can parse it.
                responceapi = response.body().string();
                dismissProgress();
                Log.e("Exam_CreateMarksSheet", responceapi);
                // Three outcomes: a 2xx body whose MarksEntry matches the success sentence opens
                // DialogSuccess, any other MarksEntry opens DialogFailled showing that text, and a
                // non-2xx status shows a toast on the UI thread.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("MarksEntry");
                                    // An exact, case-sensitive match, so any other wording from
                                    // the server goes to the failure dialog.
                                    if (Status.equals("Markssheet created successfully...!!!")) {
                                        DialogSuccess();
                                    } else {
                                        DialogFailled();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception et) {
                        et.printStackTrace();
                        dismissProgress();
                    }

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CreateMarkSheetActivity.this, "Marksheet not created..!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    public void DialogSuccess() {
        LayoutInflater li = LayoutInflater.from(CreateMarkSheetActivity.this);
        // Inflated with a null parent because the dialog supplies its own container once setView
        // is called.
        final View dialogView = li.inflate(R.layout.item_dialog_create_exam, null);

        final TextView tv_ok = dialogView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(buttonClick);
                alertDialogsucess.dismiss();
            }
        });

        // The summary is read back from the header TextViews, so it shows the labels the lists
        // last set, plus Year and the checkbox value.
        TextView tv_standed_name = dialogView.findViewById(R.id.tv_standed_name);
        TextView tv_div = dialogView.findViewById(R.id.tv_div);
        TextView tv_subject_gggg = dialogView.findViewById(R.id.tv_subject_gggg);
        TextView tv_exam_name = dialogView.findViewById(R.id.tv_exam_name_dail);
        TextView tv_skip_rank = dialogView.findViewById(R.id.tv_skip_rank);

        final TextView tv_year = dialogView.findViewById(R.id.tv_year);
        tv_year.setText(Year);
        final String getstadName = this.tv_standed.getText().toString();
        String getDivition = this.tv_divition.getText().toString();
        String getExm_name = this.tv_exam_name.getText().toString();
        String getSubject_gp = this.tv_subject_gp.getText().toString();
        tv_standed_name.setText(getstadName);
        tv_div.setText(getDivition);
        tv_subject_gggg.setText(getSubject_gp);
        tv_exam_name.setText(getExm_name);
        // checked is empty until the checkbox is toggled, so an untouched box shows an empty entry
        // here.
        tv_skip_rank.setText(checked);

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(CreateMarkSheetActivity.this);
        builder.setView(dialogView);
        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        // Touching outside does nothing; the OK button closes the dialog and stays on this screen.
        alertDialogsucess.setCanceledOnTouchOutside(false);
        // Back finishes the activity as well as closing the dialog. Returning true for every key
        // means the dialog consumes all key events, so Back never reaches the dialog's default
        // cancel.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    alertDialogsucess.dismiss();

                }
                return true;
            }
        });
    }

    public void DialogFailled() {
        LayoutInflater li = LayoutInflater.from(CreateMarkSheetActivity.this);
        // Shows the failure layout, whose tv_sms text is set below.
        final View dialogView = li.inflate(R.layout.dailog_fail, null);

        final TextView tv_ok = dialogView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(buttonClick);

                alertDialogfail.dismiss();
            }
        });
        TextView tv_sms = dialogView.findViewById(R.id.tv_sms);
        // Shows the MarksEntry text that CreateMarkSheetAPI stored in Status just before calling
        // this method.
        tv_sms.setText(Status);
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(CreateMarkSheetActivity.this);
        builder.setView(dialogView);
        alertDialogfail = builder.create();
        alertDialogfail.show();
        // No key listener is set here, unlike the success dialog, so Back keeps the dialog's
        // default handling.
        alertDialogfail.setCanceledOnTouchOutside(false);

    }

    public void GetYear() {
        final OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // School years come from a parameterless endpoint; the progress indicator shown above is
        // dismissed in both callbacks.
        Request request = new Request.Builder()
                .url(new URLs().A_SchoolYears)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapiy = response.body().string();
                Log.e("GetYear", responceapiy);
                dismissProgress();
                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapiy);

                                    // Years is checked as JSON text; only a non-empty array is
                                    // parsed with Gson.
                                    if (!jsonObject.getString("Years").equals("[]")) {
                                        Gson gson = new Gson();
                                        GetYear GetYear = gson.fromJson(responceapiy, new TypeToken<GetYear>() {
                                        }.getType());
                                        // adapterYear was created by the year header's click
                                        // handler before this posted runnable could run.
                                        adapterYear.addAll(GetYear.years);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception et) {
                        et.printStackTrace();
                        dismissProgress();
                    }

                }
            }
        });
    }

    // year Adapter
    public class AdapterYear extends RecyclerView.Adapter<AdapterYear.MyViewHoldernew> {

        private Activity activity;
        private LayoutInflater layoutInflater;
        private List<GetYear.Year> PaperList = new ArrayList<>();
        private String product_id;
        Animation animFadein;

        public AdapterYear(Activity context) {
            this.activity = context;

            layoutInflater = LayoutInflater.from(context);
        }

        public void addAll(List<GetYear.Year> repos) {
            // Replaces the backing list with the given one and redraws every row.
            this.PaperList = repos;
            notifyDataSetChanged();

        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);

            return new MyViewHoldernew(itemView);
        }


        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).year);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_year.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    // Year changes only this field and the header label; unlike the standard, it
                    // is not written to preferences, so the next visit starts with the stored
                    // year.
                    Year = PaperList.get(position).year;
                    final String year = PaperList.get(position).year;
                    tv_yaer.setLayoutParams(layoutParams);
                    yearListOpen = 0;
                    tv_yaer.setText(year);
                }
            });
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                // No casts are needed here because findViewById is generic and infers the field
                // types.
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
            }
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }
    }



}
