/*
 * Runs an admin screen that shows the SMS balance and the students of the currently stored school,
 * section and year, and lets the user switch to another section. onCreate reads the saved domain
 * and IDs from preferences, builds the web-service URLs, and starts two asynchronous fetches: the
 * balance and the student list. A change-section dialog holds three cascading pickers (year, then
 * school, then section), each filled from its own request. Their choices go into shared activity
 * fields (YearID, SchoolID, SetionID), and picking an earlier level clears the later ones. Saving
 * resolves those three IDs into a new SchoolSectionYearID and reloads the student list with it.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSection;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSectionStudents;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetShoclloos;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetYear;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all screen state in package-private fields that the network callbacks, the picker adapters
 * and the dialog all read and write. The dialog's views (tv_standed_dailog, tv_subject_gp,
 * tv_exam_name and the three pickers' RecyclerViews) stay null until DialogChageYear first
 * inflates them. The adapters' click handlers use them, so those handlers only run while the
 * dialog exists.
 */
public class ExamSMS extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_sms);
        bindToolbar();
        setTitle("Auto Generate SMS Exam");
        showBack();
        showEmptyOnly();

        String Domin = Common.getPreferenceString(getActivity(), "Domain", "");
        Display_SMSBalance = "http://" + Domin + "/webservice/WebServiceAndroid.asmx/Display_SMSBalance";
        User_SendSMS = "http://" + Domin + "/webservice/WebServiceAndroid.asmx/User_SendSMS?";
        Display_SectionwiseStudent = "http://" + Domin + "/webservice/WebServiceAndroid.asmx/Display_SectionwiseStudent?";


        tv_sms_bal=(TextView)findViewById(R.id.tv_sms_bal);

        // Called only after Display_SMSBalance is set, because the request URL is read from that
        // field when the request is built.
        SMSBalance();

        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        Logo = Common.getPreferenceString(ExamSMS.this, "logo", "");
        Logo = Logo.replaceAll(" ", "%20");
        Picasso.with(ExamSMS.this).load("http://" + Logo).placeholder(R.drawable.ic_action).into(iv_logo);

        // These two values form the query of the student request. SchoolSectionYearID being empty
        // also hides the dialog's close button later.
        SchoolSectionYearID = Common.getPreferenceString(ExamSMS.this, "SchoolSectionYearID", "");
        id = Common.getPreferenceString(ExamSMS.this, "id", "");

        tv_setion=(TextView)findViewById(R.id.tv_setion);

        SectionName = Common.getPreferenceString(ExamSMS.this, "SectionName", "");
        tv_setion.setText(SectionName);
        layout_send=(LinearLayout)findViewById(R.id.layout_send);

        tv_send_now=(TextView)findViewById(R.id.tv_send_now);

        // These names and IDs seed the change-section dialog. Names fill the three fields' text,
        // and the IDs must all be non-empty before the dialog's save button sends a request.
        Year = Common.getPreferenceString(ExamSMS.this, "Year", "");
        SchoolName = Common.getPreferenceString(ExamSMS.this, "SchoolName", "");
        YearID = Common.getPreferenceString(ExamSMS.this, "YearID", "");
        SchoolID = Common.getPreferenceString(ExamSMS.this, "SchoolID", "");
        SetionID = Common.getPreferenceString(ExamSMS.this, "SetionID", "");

        // This is called before the adapter below is created, which still works. onCreate runs on
        // the main thread, and the response callback hands its work to runOnUiThread from a
        // network thread, so that work is queued and cannot run until onCreate has returned and
        // adapterSMSAllStudents is assigned.
        StudentList();

        rv_student_all=(RecyclerView) findViewById(R.id.rv_student_all);
        adapterSMSAllStudents = new ExamSMS.SMSAllStudentsSections(this);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_student_all.setLayoutManager(gridLayoutManager);
        // With nested scrolling off, the list does not pass its scroll gestures to an enclosing
        // scrolling parent as nested scroll events.
        rv_student_all.setNestedScrollingEnabled(false);
        rv_student_all.setItemAnimator(new DefaultItemAnimator());
        rv_student_all.setAdapter(adapterSMSAllStudents);


        layout_chnage_section=(LinearLayout)findViewById(R.id.layout_chnage_section);
        // Tapping the section header rebuilds and shows the whole change-section dialog every
        // time; no earlier dialog instance is reused.
        layout_chnage_section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogChageYear();
            }
        });

    }

    /**
     * The endpoint URL is filled in onCreate. The raw response body and the parsed balance value
     * are kept in fields so that the UI-thread runnable can read them after the callback returns.
     */
    String Display_SMSBalance = "";
    String responceapiSMSBAL="";
    String StatusSMS="";
    /**
     * Sends a GET request for the balance with no query string. The answer is expected as a JSON
     * object with an "SMSBalance" key. A network failure only logs, and a non-2xx response is
     * ignored, so the balance view stays in whatever state the layout gave it.
     */
    public void SMSBalance() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final Request request = new Request.Builder()
                .url(Display_SMSBalance)
                .get()
                .build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e("responceapiSMSBAL", "fail");



            }

            @Override
            public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                // The body is read before the success check, on the OkHttp thread. A body can be
                // consumed only once, so the string is stored in a field for the runnable below.
                responceapiSMSBAL = response.body().string();
                Log.e("responceapiSMSBAL", responceapiSMSBAL);

                if (response.isSuccessful()) {
                    try {
                        // Parsing and view updates are moved to the main thread, because view
                        // methods such as setText must run there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(responceapiSMSBAL);
                                    // getString throws JSONException when the key is missing or
                                    // null, and the catch below then only prints the trace. Any
                                    // other JSON value is returned as its text form.
                                    StatusSMS = obj.getString("SMSBalance");


                                    // "-1" or an empty value means no balance to show
                                    if (StatusSMS.equals("-1")) {


                                    } else if (StatusSMS.equals("")) {

                                    } else {

                                        // A balance of 250 reaches this branch, and the label then
                                        // reads " Balance: 250 " with a space on each side. "-1"
                                        // and "" skip both the visibility call and the text
                                        // change.
                                        showSmsbal();

                                        tv_sms_bal.setText(" Balance: "+StatusSMS+" ");


                                        tv_sms_bal.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {


                                            }
                                        });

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

    RecyclerView rv_student_all;
    ExamSMS.SMSAllStudentsSections adapterSMSAllStudents;
    /**
     * Read-only list of the section's students, one name per row. Rows come from the JSON array
     * parsed in StudentList, and the rows have no click handling.
     */
    public class SMSAllStudentsSections extends RecyclerView.Adapter<com.pelsator.schoolapp.school_management.adminApp.activity.ExamSMS.SMSAllStudentsSections.MyViewHolder> {
        Animation animFadein;
        private String product_id;
        private List<GetSectionStudents> PaperList = new ArrayList<>();
        private List<Boolean> isclick = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;


        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_tudent_name;



            public MyViewHolder(View view) {
                super(view);
                tv_tudent_name = (TextView) view.findViewById(R.id.tv_class_name);


            }
        }

        public SMSAllStudentsSections(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);


        }

        /**
         * Keeps a reference to the caller's list, not a copy, and redraws every row. A later
         * change to that list without another notify call would not be shown.
         */
        public void addAll(List<GetSectionStudents> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public com.pelsator.schoolapp.school_management.adminApp.activity.ExamSMS.SMSAllStudentsSections.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_student_exam_sms, parent, false);
            return new com.pelsator.schoolapp.school_management.adminApp.activity.ExamSMS.SMSAllStudentsSections.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(com.pelsator.schoolapp.school_management.adminApp.activity.ExamSMS.SMSAllStudentsSections.MyViewHolder holder, final int position) {

            // Each row shows only the student's sName field; the layout's view is looked up by the
            // id tv_class_name.
            holder.tv_tudent_name.setText(PaperList.get(position).sName);

        }




        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }


    AdapterExamName adapterExamName;
    /**
     * Section picker inside the change-section dialog. It lists GetSection.Section items by
     * sectionName, and a tap stores that item's sectionID in SetionID. It writes into the dialog's
     * views through the activity fields, so it may only be bound while the dialog built by
     * DialogChageYear is alive.
     */
    public class AdapterExamName extends RecyclerView.Adapter<AdapterExamName.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private List<GetSection.Section> PaperListExam = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;


        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std=(LinearLayout)itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);


            }
        }

        public AdapterExamName(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);


        }

        public void addAll(List<GetSection.Section> PaperListExam) {
            this.PaperListExam = PaperListExam;
            notifyDataSetChanged();
        }

        @Override
        public com.pelsator.schoolapp.school_management.adminApp.activity.ExamSMS.AdapterExamName.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);
            return new com.pelsator.schoolapp.school_management.adminApp.activity.ExamSMS.AdapterExamName.MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(com.pelsator.schoolapp.school_management.adminApp.activity.ExamSMS.AdapterExamName.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperListExam.get(position).sectionName);



            // A tap collapses the section list and restores the 20-pixel margin on all sides of
            // the field. It also sets iii back to 0, so the next tap on the field expands the list
            // again.
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_exam_neme.setVisibility(View.GONE);

                    LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams2.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(buttonLayoutParams2);
                    // The numeric sectionID is turned into a string because the save check and the
                    // request URL both work with string IDs.
                    SetionID = String.valueOf(PaperListExam.get(position).sectionID);
                    String std = PaperListExam.get(position).sectionName;

                    iii = 0;
                    tv_exam_name.setText(std);


                }
            });

        }




        @Override
        public int getItemCount() {
            return PaperListExam.size();
        }
    }

    AlertDialog alertDialogchangeyaer;
    LinearLayout layout_chnage_section;
    /**
     * Builds the change-section dialog anew on each call and points the activity's picker fields
     * at its views. Each of the three fields toggles its list and fetches fresh data when it
     * expands. Save checks the three IDs in order year, school, section, and sends InsernadScenc
     * only when all three are non-empty and isConnected reports a connection.
     */
    public void DialogChageYear() {
        LayoutInflater inflater =  LayoutInflater.from(this);
        final View vv = inflater.inflate(R.layout.dialog_chnage_year, null);

        TextView tv_close = (TextView)vv.findViewById(R.id.tv_close);
        // The close button is hidden while no SchoolSectionYearID is stored, so on first use only
        // save or the back key can leave the dialog.
        if (SchoolSectionYearID.equals("")) {
            tv_close.setVisibility(View.GONE);
        } else {
            tv_close.setVisibility(View.VISIBLE);
        }
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button fades in from 20% to full opacity over 300 ms as tap feedback before
                // the dialog closes.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_close.setAlpha(1.0F);
                tv_close.startAnimation(buttonClick);
                alertDialogchangeyaer.dismiss();
            }
        });

        TextView tv_save = (TextView)vv.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_save.setAlpha(1.0F);
                tv_save.startAnimation(buttonClick);
                // The order of these checks matches the cascade. A year with no school reports
                // "Select School...!" even if a section ID is still left over from before.
                if (YearID.equals("")) {
                    Toast.makeText(ExamSMS.this, "Select Year...!", Toast.LENGTH_SHORT).show();
                } else if (SchoolID.equals("")) {
                    Toast.makeText(ExamSMS.this, "Select School...!", Toast.LENGTH_SHORT).show();
                } else if (SetionID.equals("")) {
                    Toast.makeText(ExamSMS.this, "Select Section...!", Toast.LENGTH_SHORT).show();
                } else {

                    if (isConnected())
                        InsernadScenc();
                    else
                        Toast.makeText(ExamSMS.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();

                }
            }
        });
        tv_standed_dailog = (TextView) vv.findViewById(R.id.tv_standed);
        rv_standed = (RecyclerView) vv.findViewById(R.id.rv_standed);

        // The field shows the stored year name when one exists. Both branches of the Apicall check
        // set the same text, so the flag does not change what is shown here.
        if (!Year.equals("")) {


            if (Constants.ChanegSectionSuccess.equals("Apicall")) {
                tv_standed_dailog.setText(Year);
            }else {
                tv_standed_dailog.setText(Year);

            }
        }
        // i, ii and iii track whether the year, school and section lists are expanded
        tv_standed_dailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The expand branch sets the bottom margin to 0 so the list sits directly under
                // the field. The collapse branch restores the 20-pixel margin on all four sides.
                if (i == 0) {
                    rv_standed.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams.setMargins(20, 20, 20, 0);
                    tv_standed_dailog.setLayoutParams(buttonLayoutParams);


                    i = 1;

                    // The request starts before the new adapter is set, which works for the same
                    // reason as in onCreate. This handler runs on the main thread, so the
                    // response's runnable is queued behind it and finds adapterStdListcomman
                    // already assigned. Every expand creates a new adapter and requests the year
                    // list again.
                    GetYear();

                    adapterStdListcomman = new AdapterStdListcomman(ExamSMS.this);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_standed.setLayoutManager(gridLayoutManager);

                    rv_standed.setItemAnimator(new DefaultItemAnimator());
                    rv_standed.setAdapter(adapterStdListcomman);

                } else {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams2.setMargins(20, 20, 20, 20);
                    tv_standed_dailog.setLayoutParams(buttonLayoutParams2);

                    i = 0;
                }
            }
        });



        tv_subject_gp = (TextView) vv.findViewById(R.id.tv_subject_gp);
        rv_subjcet_gp = (RecyclerView) vv.findViewById(R.id.rv_subjcet_gp);

        if (!SchoolName.equals("")) {


            if (Constants.ChanegSectionSuccess.equals("Apicall")) {
                tv_subject_gp.setText(SchoolName);
            }else {
                tv_subject_gp.setText(SchoolName);

            }
        }
        tv_subject_gp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding the school list requires a chosen year. Without one it shows a toast,
                // collapses again and resets ii to 0, so the toggle does not stay at 1 with
                // nothing shown.
                if (ii == 0) {
                    rv_subjcet_gp.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams.setMargins(20, 20, 20, 0);
                    tv_subject_gp.setLayoutParams(buttonLayoutParams);


                    ii = 1;
                    if (YearID.equals("")) {
                        Toast.makeText(ExamSMS.this, "Plase Select Year", Toast.LENGTH_SHORT).show();

                        rv_subjcet_gp.setVisibility(View.GONE);

                        LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        buttonLayoutParams2.setMargins(20, 20, 20, 20);
                        tv_subject_gp.setLayoutParams(buttonLayoutParams2);

                        ii = 0;
                    } else {
                        // The school request uses YearID and the user id. Each expand creates a
                        // new adapter and refetches, so no school list from an earlier year is
                        // shown.
                        SubjectGpAPI();
                        adapterSubjectGP = new AdapterSubjectGP(ExamSMS.this);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                        rv_subjcet_gp.setLayoutManager(gridLayoutManager);

                        rv_subjcet_gp.setItemAnimator(new DefaultItemAnimator());
                        rv_subjcet_gp.setAdapter(adapterSubjectGP);
                    }

                } else {
                    rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams2.setMargins(20, 20, 20, 20);
                    tv_subject_gp.setLayoutParams(buttonLayoutParams2);

                    ii = 0;
                }

            }

        });


        tv_exam_name = (TextView) vv.findViewById(R.id.tv_exam_name);
        rv_exam_neme = (RecyclerView) vv.findViewById(R.id.rv_exam_neme);

        if (!SectionName.equals("")) {


            if (Constants.ChanegSectionSuccess.equals("Apicall")) {
                tv_exam_name.setText(SectionName);
            }else {
                tv_exam_name.setText(SectionName);

            }
        }

        tv_exam_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding the section list requires both a year and a school. Each missing one
                // gets its own toast and the same collapse-and-reset as in the school field.
                if (iii == 0) {
                    rv_exam_neme.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams.setMargins(20, 20, 20, 0);
                    tv_exam_name.setLayoutParams(buttonLayoutParams);


                    iii = 1;
                    if (YearID.equals("")) {
                        Toast.makeText(ExamSMS.this, "Plase Select Year", Toast.LENGTH_SHORT).show();

                        rv_exam_neme.setVisibility(View.GONE);

                        LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        buttonLayoutParams2.setMargins(20, 20, 20, 20);
                        tv_exam_name.setLayoutParams(buttonLayoutParams2);

                        iii = 0;
                    } else if (SchoolID.equals("")) {
                        Toast.makeText(ExamSMS.this, "Plase Select School", Toast.LENGTH_SHORT).show();

                        rv_exam_neme.setVisibility(View.GONE);

                        LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        buttonLayoutParams2.setMargins(20, 20, 20, 20);
                        tv_exam_name.setLayoutParams(buttonLayoutParams2);

                        iii = 0;
                    } else {
                        // The section request is keyed by the chosen school, the user id and the
                        // year. The results go into the adapter assigned right after, for the same
                        // main-thread ordering reason as the year list.
                        ExamName();
                        adapterExamName = new AdapterExamName(ExamSMS.this);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                        rv_exam_neme.setLayoutManager(gridLayoutManager);

                        rv_exam_neme.setItemAnimator(new DefaultItemAnimator());
                        rv_exam_neme.setAdapter(adapterExamName);
                    }

                } else {
                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams2.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(buttonLayoutParams2);

                    iii = 0;
                }

            }


        });


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ExamSMS.this);

        alertDialogBuilder.setView(vv);

        // show is called before setCanceledOnTouchOutside and the key listener are set. Both
        // settings still apply to the dialog that is already visible.
        alertDialogchangeyaer = alertDialogBuilder.create();

        alertDialogchangeyaer.show();
        alertDialogchangeyaer.setCanceledOnTouchOutside(false);
        alertDialogchangeyaer.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // The back key dismisses the dialog, but the listener returns true for every key,
                // so each key event reaching the dialog is reported as handled.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alertDialogchangeyaer.dismiss();
                }
                return true;
            }
        });
    }


    AdapterStdListcomman adapterStdListcomman;
    /**
     * Year picker in the change-section dialog. It lists GetYear.Year items by their year text. A
     * tap stores yearID in YearID and resets both later levels, because the available schools and
     * sections depend on the year.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private List<GetYear.Year> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;


        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std=(LinearLayout)itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);


            }
        }

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);


        }

        public void addAll(List<GetYear.Year> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public com.pelsator.schoolapp.school_management.adminApp.activity.ExamSMS.AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);
            return new com.pelsator.schoolapp.school_management.adminApp.activity.ExamSMS.AdapterStdListcomman.MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(com.pelsator.schoolapp.school_management.adminApp.activity.ExamSMS.AdapterStdListcomman.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).year);



            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_standed.setVisibility(View.GONE);

                    LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams2.setMargins(20, 20, 20, 20);
                    // Example: picking a year with yearID 3 sets YearID to "3" and collapses the
                    // year list. It then empties and collapses the school and section fields and
                    // resets ii and iii to 0, so their next taps expand and fetch again.
                    YearID = String.valueOf(PaperList.get(position).yearID );
                    String std = PaperList.get(position).year;


                    tv_standed_dailog.setLayoutParams(buttonLayoutParams2);
                    i = 0;
                    tv_standed_dailog.setText(std);

                    rv_subjcet_gp.setVisibility(View.GONE);

                    LinearLayout.LayoutParams buttonLayoutParams21 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams21.setMargins(20, 20, 20, 20);
                    tv_subject_gp.setLayoutParams(buttonLayoutParams21);
                    ii = 0;
                    tv_subject_gp.setText("");

                    rv_exam_neme.setVisibility(View.GONE);

                    LinearLayout.LayoutParams buttonLayoutParams211 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams211.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(buttonLayoutParams211);
                    iii = 0;
                    tv_exam_name.setText("");

                    // Only SchoolID is cleared here. Because save checks SchoolID before SetionID,
                    // and picking a school clears SetionID, a new section must still be picked
                    // before save can proceed.
                    SchoolID="";




                }
            });

        }




        @Override
        public int getItemCount() {
            return PaperList.size();
        }
    }




    /**
     * Views of the dialog, reassigned each time DialogChageYear builds it. The adapters' click
     * handlers reach them through these fields.
     */
    RecyclerView rv_standed;
    RecyclerView rv_subjcet_gp;
    RecyclerView rv_exam_neme;
    TextView tv_subject_gp,tv_exam_name,tv_standed_dailog;
    AlertDialog alertDialog;
    Request request;

    AdapterSubjectGP adapterSubjectGP;

    /**
     * School picker in the change-section dialog. It lists GetShoclloos.School items by
     * schoolName. A tap stores schoolID in SchoolID and clears the section level, since the
     * sections are fetched per school.
     */
    public class AdapterSubjectGP extends RecyclerView.Adapter<AdapterSubjectGP.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private List<GetShoclloos.School> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;


        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std=(LinearLayout)itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);


            }
        }

        public AdapterSubjectGP(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);


        }

        public void addAll(List<GetShoclloos.School> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public com.pelsator.schoolapp.school_management.adminApp.activity.ExamSMS.AdapterSubjectGP.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);
            return new com.pelsator.schoolapp.school_management.adminApp.activity.ExamSMS.AdapterSubjectGP.MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(com.pelsator.schoolapp.school_management.adminApp.activity.ExamSMS.AdapterSubjectGP.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).schoolName);


            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_subjcet_gp.setVisibility(View.GONE);

                    LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams2.setMargins(20, 20, 20, 20);
                    String std = PaperList.get(position).schoolName;
                    // The numeric schoolID becomes the string that ExamName and InsernadScenc put
                    // into their request URLs.
                    SchoolID = String.valueOf(PaperList.get(position).schoolID);


                    tv_subject_gp.setLayoutParams(buttonLayoutParams2);
                    ii = 0;
                    tv_subject_gp.setText(std);

                    rv_exam_neme.setVisibility(View.GONE);

                    LinearLayout.LayoutParams buttonLayoutParams21 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams21.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(buttonLayoutParams21);
                    iii = 0;
                    tv_exam_name.setText("");

                    // Clearing SetionID makes save report "Select Section...!" until a section of
                    // the new school is picked.
                    SetionID="";




                }
            });

        }




        @Override
        public int getItemCount() {
            return PaperList.size();
        }
    }


    /**
     * Both values come from preferences in onCreate and form the student request's query.
     * InsernadScenc overwrites SchoolSectionYearID after a successful section change.
     */
    String SchoolSectionYearID = "";
    String id = "";





    TextView tv_setion;
    TextView tv_sms_bal;
    LinearLayout layout_send;
    TextView tv_send_now;
    String SectionName = "";
    String Year = "";
    String SchoolName = "";
    String List = "";
    String YearID = "";
    String SetionID = "";
    String SchoolID = "";
    /**
     * Each flag is 0 while its list is collapsed and 1 while it is expanded. The click handlers
     * and the adapters' item taps write them, and an item tap always sets its own flag back to 0.
     */
    int i = 0;
    int ii = 0;
    int iii = 0;
    ImageView iv_logo;
    String Logo = "";

    /**
     * Fetches the students of the current SchoolSectionYearID and puts them into the main list. On
     * a network failure or a non-2xx response the progress indicator is dismissed and the list
     * keeps its previous rows.
     */
    public void StudentList() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With id "7" and SchoolSectionYearID "12", the query appended after the endpoint's "?" is
        // "userid=7&Schoolsectionyearid=12". Empty values are sent as empty parameters.
        final Request request = new Request.Builder()
                .url(Display_SectionwiseStudent + "userid=" + id + "&Schoolsectionyearid=" + SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                dismissProgress();

            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                final String responceStudents = response.body().string();
                responceapi = responceStudents;
                Log.e("rs", responceStudents);
                Log.e("rsuu", Display_SectionwiseStudent+"userid="+id+"&Schoolsectionyearid="+SchoolSectionYearID);

                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<GetSectionStudents> games = null;
                                try {
                                    // The body is expected to be a bare JSON array of students. If
                                    // Gson throws on any other shape, games stays null.
                                    games = new Gson().fromJson(responceStudents, new TypeToken<List<GetSectionStudents>>() {
                                    }.getType());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // A failed parse leaves games null and skips the update, so the
                                // earlier list stays on screen.
                                if (games != null)
                                    adapterSMSAllStudents.addAll(games);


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
     * responceapi is written by both StudentList and InsernadScenc. Status is shared by ExamName
     * and InsernadScenc, and each of them overwrites it with its own response value.
     */
    String responceapi = "";
    String Status = "";
    String User_SendSMS = "";

    String Display_SectionwiseStudent = "";


    String responceapiGp = "";
    String StatusGp = "";
    /**
     * Requests the schools for the chosen year and user and fills the school picker. It expects a
     * JSON object with a "Schools" array, which Gson maps into GetShoclloos.
     */
    public void SubjectGpAPI() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final Request request = new Request.Builder()
                .url(new URLs().A_Schools + "yearid=" + YearID +"&"+"userid=" +  id)
                .get()
                .build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                dismissProgress();


            }

            @Override
            public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                dismissProgress();


                responceapiGp = response.body().string();

                Log.e("Schools", responceapiGp);

                dismissProgress();

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(responceapiGp);
                                    // getString returns the array's text form. An empty array
                                    // reads as "[]", so the check below skips Gson and leaves the
                                    // adapter empty.
                                    StatusGp = obj.getString("Schools");


                                    if (!StatusGp.equals("[]")) {

                                        GetShoclloos routes = new Gson().fromJson(responceapiGp, new TypeToken<GetShoclloos>() {
                                        }.getType());

                                        // adapterSubjectGP is the adapter created by the tap that
                                        // started this request. A later tap replaces it, and the
                                        // result then goes to whichever adapter the field holds
                                        // when the runnable runs.
                                        adapterSubjectGP.addAll(routes.schools);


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
     * Requests all school years with no query parameters and fills the year picker. It expects a
     * JSON object whose "Years" key holds the array that Gson maps into GetYear.years.
     */
    public void GetYear() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final Request request = new Request.Builder()
                .url(new URLs().A_SchoolYears)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

                dismissProgress();

            }

            @Override
            public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                responceapiy = response.body().string();
                Log.e("GetYear", responceapiy);

                dismissProgress();
                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject obj = new JSONObject(responceapiy);
                                    Statusy = obj.getString("Years");


                                    // Comparing the text form with "[]" detects an empty array. In
                                    // that case the new adapter keeps its initial empty list, so
                                    // the expanded year list shows no rows.
                                    if (!Statusy.equals("[]")) {


                                        GetYear routes = new Gson().fromJson(responceapiy, new TypeToken<GetYear>() {
                                        }.getType());

                                        adapterStdListcomman.addAll(routes.years);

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


    String responceapiy = "";
    String Statusy = "";




    /**
     * Requests the sections of the chosen school and year for this user and fills the section
     * picker. The "Sections" key is tested the same way as "Years" and "Schools".
     */
    public void ExamName() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }



        // Example: SchoolID "5", id "7" and YearID "3" give the query
        // "schoolid=5&userid=7&YearId=3" appended to the sections endpoint.
        final Request request = new Request.Builder()
                .url(new URLs().A_SchoolSections + "schoolid=" + SchoolID + "&userid=" + id +"&YearId="+YearID)
                .get()
                .build();


        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();


            }

            public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                dismissProgress();

                final String responceSections = response.body().string();
                Log.e("sublist", responceSections);


                Log.e("Sections", new URLs().A_SchoolSections + "schoolid=" + SchoolID + "&userid=" + id);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(responceSections);
                                    Status = obj.getString("Sections");

                                    if (!Status.equals("[]")) {

                                        GetSection routes = new Gson().fromJson(responceSections, new TypeToken<GetSection>() {
                                        }.getType());

                                        adapterExamName.addAll(routes.sections);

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
     * Turns the three picked IDs into a school-section-year record and switches the screen to it.
     * On success it closes the dialog, copies the returned names and IDs into the activity fields
     * and reloads the students.
     */
    public void InsernadScenc() {
        // Status is cleared first so that no value from an earlier sections request remains if
        // this response cannot be parsed.
        Status = "";


        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The three IDs go into the query in the order yearid, schoolid, sectionid. The save
        // button checks that none of them is empty before calling this.
        final Request request = new Request.Builder()
                .url(new URLs().A_SchoolSectionYearID + "yearid=" + YearID + "&" + "schoolid=" + SchoolID + "&" + "sectionid=" + SetionID)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();


            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapi = response.body().string();
                Log.e("resinsert", responceapi);
                Log.e("urluet", new URLs().A_SchoolSectionYearID + "yearid=" + YearID + "&" + "schoolid=" + SchoolID + "&" + "sectionid=" + SetionID);

                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(responceapi);
                                    Status = obj.getString("SchoolSectionYearID");

                                    // An empty "SchoolSectionYearID" array means no record matched
                                    // the three IDs. The toast shows the raw value, so it reads
                                    // "Failed=[]", and the dialog closes with the old selection
                                    // still active.
                                    if (Status.equals("[]")) {
                                        Toast.makeText(ExamSMS.this, "Failed=" + Status, Toast.LENGTH_LONG).show();
                                        alertDialogchangeyaer.dismiss();

                                    } else {
                                        alertDialogchangeyaer.dismiss();


                                        DialogSuccessComman("Section change successfully");

                                        // Fills all seven fields from element 0. Each pass of the
                                        // loop reads that same first element, so the screen always
                                        // ends up showing the first returned record.
                                        JSONArray msg = obj.getJSONArray("SchoolSectionYearID");
                                        for (int i = 0; i < msg.length(); i++) {

                                            Year = "";
                                            SchoolName = "";
                                            SectionName = "";
                                            SchoolSectionYearID = msg.getJSONObject(0).getString("SchoolSectionYearID").toString();
                                            Year = msg.getJSONObject(0).getString("Year").toString();
                                            SchoolName = msg.getJSONObject(0).getString("SchoolName").toString();
                                            SectionName = msg.getJSONObject(0).getString("SectionName").toString();
                                            YearID = msg.getJSONObject(0).getString("YearID").toString();
                                            SchoolID = msg.getJSONObject(0).getString("SchoolID").toString();
                                            SetionID = msg.getJSONObject(0).getString("SectionID").toString();

                                            tv_setion.setText(SectionName);

                                        }

                                        // Sets the shared Constants.ChanegSectionSuccess flag to
                                        // "Apicall", the value DialogChageYear tests when it fills
                                        // its three fields.
                                        Constants.ChanegSectionSuccess = "Apicall";

                                        // Reloads the student list after SchoolSectionYearID has
                                        // been replaced, so the request asks for the newly chosen
                                        // section's students.
                                        StudentList();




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
