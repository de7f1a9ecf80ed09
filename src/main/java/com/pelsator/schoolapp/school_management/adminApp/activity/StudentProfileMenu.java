/*
 * Shows one student's header details, a set of feature cards that each open a detail screen for
 * that student, and a server-driven list of extra menu entries. onCreate reads the student from
 * the launching intent's extras and copies a few values into static fields of Constants. It then
 * sets initial card visibility from Constants flags and starts two asynchronous OkHttp GET
 * requests. The StudentMenu response overrides card visibility from the server's per-feature flags
 * and stores further settings in Constants and preferences, while the GetDaynamicMenu response
 * fills the RecyclerView adapter. Both callbacks move their UI work onto the main thread with
 * runOnUiThread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.StudyMatrial.Activity.ParentMatrialFolder;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterStudentDynamicMenu;
import com.pelsator.schoolapp.school_management.adminApp.model.GetDymnamicMenu;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentProfileMenu extends BaseActivity {
    /**
     * Header views are filled once from the intent extras. Only studentname and studentadd also
     * get the Constants.fontt typeface.
     */
    TextView studentname, studentstd, studentgrno, studentdiv, studentrollno, studentmobile, studentadd;
    ImageView img_prof;
    /**
     * Student values start as empty strings and are overwritten only when the intent has extras.
     * Bundle.getString returns null for any key missing from those extras.
     */
    String student_id = "";
    String S_Name = "";
    String Std = "";
    String GrNo = "";
    String Div = "";
    String Rollno = "";
    String Mobile = "";
    String Address = "";
    String studentPhoto = "";
    String StandardID = "";
    String SchoolSectionYearID = "";
    String FullProfile = "";
    /**
     * Raw per-feature flags from the StudentMenu response. A card is shown only when its flag is
     * exactly "1", so "0", "true" or an empty value all hide it.
     */
    String Homework = "";
    String Attendance = "";
    String Result = "";
    String Class_Test = "";
    String Fees = "";
    String LeaveRequest = "";
    String Feedback = "";
    String Notes = "";
    String complaints = "";
    String ResultFASA = "";
    String TimeTable = "";
    String StudyMaterial = "";
    /**
     * Server host read from preferences. It is used twice in the photo URL, once as the host and
     * once as a path segment, and it is also the host of the dynamic menu request.
     */
    String Domain = "";
    /**
     * All of these cards except card_study are looked up inside the extras branch of onCreate.
     * Their visibility is set twice: first from Constants flags, then from the StudentMenu
     * response.
     */
    CardView card_fullprofile, card_homework, card_attendance, card_result, card_class_test, card_fees, card_notes, card_complaints, card_time_tatble, card_resultfasa, card_study;
    RecyclerView rv_daymanic_menu;
    /**
     * The adapter is created after GetDaynamicMenu is started but before its result is applied.
     * The result is posted with runOnUiThread, which queues behind the still-running onCreate, so
     * the adapter exists by the time entries are added.
     */
    AdapterStudentDynamicMenu adapterStudentDynamicMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profile_menu);

        // Toolbar setup from BaseActivity runs right after setContentView, before the title and
        // the back button are applied.
        bindToolbar();
        setTitle("Student Profile");
        showEmptyOnly();
        showBack();
        // Must be read before any request or image load below, because both URLs are built from
        // it. The empty default yields URLs with no host.
        Domain = Common.getPreferenceString(this, "Domain", "");

        img_prof = (ImageView) findViewById(R.id.img_prof);
        studentname = (TextView) findViewById(R.id.studentname);
        studentstd = (TextView) findViewById(R.id.studentstd);
        studentgrno = (TextView) findViewById(R.id.studentgrno);
        studentdiv = (TextView) findViewById(R.id.studentdiv);
        studentrollno = (TextView) findViewById(R.id.studentrollno);
        studentmobile = (TextView) findViewById(R.id.studentmobile);
        studentadd = (TextView) findViewById(R.id.studentadd);
        card_study = (CardView) findViewById(R.id.card_study);

        // Only the name and address get the app font; the other header fields keep the layout's
        // typeface.
        setFontTypeface(getActivity(), Constants.fontt, studentname);
        setFontTypeface(getActivity(), Constants.fontt, studentadd);
        // All student-dependent setup happens only when the intent carried extras. This includes
        // finding most cards and attaching their click listeners.
        Bundle bar = getIntent().getExtras();
        if (bar != null) {
            student_id = bar.getString("student_id");
            studentPhoto = bar.getString("studentPhoto");
            StandardID = bar.getString("StandardID");
            SchoolSectionYearID = bar.getString("SchoolSectionYearID");
            // Copies the photo name and id into static Constants fields, so other screens can read
            // this student without extras of their own.
            Constants.StudentImage = studentPhoto;
            Constants.StudentID = student_id;
            S_Name = bar.getString("S_Name");
            Std = bar.getString("Std");
            GrNo = bar.getString("GrNo");
            Div = bar.getString("Div");
            Rollno = bar.getString("Rollno");
            Mobile = bar.getString("Mobile");
            Address = bar.getString("Address");
            // Shares the standard id and division the same way. These statics outlive this
            // activity and are overwritten each time this screen opens with extras.
            Constants.StandardID = StandardID;
            Constants.Division = Div;
            studentname.setText(S_Name);
            // Shows the localized label from R.string.stemdard, then ": ", then the standard. For
            // example, standard "5" gives the label text followed by ": 5".
            studentstd.setText(getResources().getString(R.string.stemdard) + ": " + Std);
            studentgrno.setText(GrNo);
            studentdiv.setText(Div);
            studentrollno.setText(Rollno);
            // The mobile number and the address are each shown only when the matching Constants
            // view flag is exactly "1". Otherwise a dash takes their place.
            if (Constants.MobileNoView.equals("1")) {
                studentmobile.setText(Mobile);
            } else {
                studentmobile.setText("-");
            }
            if (Constants.AddressView.equals("1")) {
                studentadd.setText(Address);
            } else {
                studentadd.setText("-");
            }
            if (!studentPhoto.equals("")) {
                Picasso.with(this).load("http://" + Domain + "/Schools/"+Domain+"/Student/" + studentPhoto).placeholder(R.drawable.nopicstaff).into(img_prof);
            }

            // Both calls only enqueue requests and return at once. Their results are applied later
            // on the main thread, after onCreate has found every card and created the adapter.
            StudentMenu();
            GetDaynamicMenu();

            rv_daymanic_menu = (RecyclerView) findViewById(R.id.rv_daymanic_menu);
            adapterStudentDynamicMenu = new AdapterStudentDynamicMenu(this);
            // A grid with a span count of 1 lays the dynamic entries out as a single column.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            rv_daymanic_menu.setLayoutManager(layoutManager);
            rv_daymanic_menu.setItemAnimator(new DefaultItemAnimator());
            rv_daymanic_menu.stopNestedScroll();
            rv_daymanic_menu.setAdapter(adapterStudentDynamicMenu);


            card_fullprofile = (CardView) findViewById(R.id.card_fullprofile);
            card_fullprofile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // As tap feedback, each card fades from 20% to full opacity over 100 ms before
                    // the next screen starts. The same pattern repeats for every card except
                    // card_study.
                    AlphaAnimation object = new AlphaAnimation(0.2f, 1.0f);
                    object.setDuration(100);
                    card_fullprofile.setAlpha(1f);
                    card_fullprofile.startAnimation(object);
                    Intent intent = new Intent(StudentProfileMenu.this, StudentFullProfile.class);
                    // Extra key names differ between target screens ("student_id", "studnet_id",
                    // "Studentid"). Each must match what the receiving activity reads, so renaming
                    // one here alone would break that screen.
                    intent.putExtra("student_id", student_id);
                    startActivity(intent);
                }
            });
            card_homework = (CardView) findViewById(R.id.card_homework);
            card_homework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlphaAnimation object = new AlphaAnimation(0.2f, 1.0f);
                    object.setDuration(100);
                    card_homework.setAlpha(1f);
                    card_homework.startAnimation(object);
                    Intent intent = new Intent(StudentProfileMenu.this, HomeWorkActivity.class);
                    intent.putExtra("studnet_id", student_id);
                    startActivity(intent);
                }
            });
            card_attendance = (CardView) findViewById(R.id.card_attendance);
            card_attendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlphaAnimation object = new AlphaAnimation(0.2f, 1.0f);
                    object.setDuration(100);
                    card_attendance.setAlpha(1f);
                    card_attendance.startAnimation(object);
                    // Attendance receives the id plus division, standard id, name, standard, GR
                    // number, roll number and photo name. No other card sends this many values.
                    Intent intent = new Intent(StudentProfileMenu.this, Attedance2.class);
                    intent.putExtra("studnet_id", student_id);
                    intent.putExtra("div", Div);
                    intent.putExtra("stdid", StandardID);
                    intent.putExtra("S_Name", S_Name);
                    intent.putExtra("Std", Std);
                    intent.putExtra("GrNo", GrNo);
                    intent.putExtra("Rollno", Rollno);

                    intent.putExtra("studentPhoto", studentPhoto);
                    startActivity(intent);
                }
            });
            card_result = (CardView) findViewById(R.id.card_result);
            card_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlphaAnimation object = new AlphaAnimation(0.2f, 1.0f);
                    object.setDuration(100);
                    card_result.setAlpha(1f);
                    card_result.startAnimation(object);
                    // Writes the shared static id again immediately before launching, in addition
                    // to passing it as an extra.
                    Constants.StudentID = student_id;
                    Intent intent = new Intent(StudentProfileMenu.this, ExamListActivty.class);
                    intent.putExtra("Studentid", student_id);

                    startActivity(intent);
                }
            });
            card_class_test = (CardView) findViewById(R.id.card_class_test);
            card_class_test.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlphaAnimation object = new AlphaAnimation(0.2f, 1.0f);
                    object.setDuration(100);
                    card_class_test.setAlpha(1f);
                    card_class_test.startAnimation(object);
                    Constants.StudentID = student_id;
                    Intent intent = new Intent(StudentProfileMenu.this, ClassTestActivity.class);
                    intent.putExtra("Studentid", student_id);

                    startActivity(intent);
                }
            });
            card_fees = (CardView) findViewById(R.id.card_fees);
            card_fees.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlphaAnimation object = new AlphaAnimation(0.2f, 1.0f);
                    object.setDuration(100);
                    card_fees.setAlpha(1f);
                    card_fees.startAnimation(object);
                    // Fees is the only card that also passes SchoolSectionYearID on.
                    Intent intent = new Intent(StudentProfileMenu.this, FeesActivity.class);
                    intent.putExtra("S_Name", S_Name);
                    intent.putExtra("Div", Div);
                    intent.putExtra("Std", Std);
                    intent.putExtra("Studentid", student_id);
                    intent.putExtra("SchoolSectionYearID", SchoolSectionYearID);
                    startActivity(intent);
                }
            });
            card_notes = (CardView) findViewById(R.id.card_notes);
            card_notes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlphaAnimation object = new AlphaAnimation(0.2f, 1.0f);
                    object.setDuration(100);
                    card_notes.setAlpha(1f);
                    card_notes.startAnimation(object);
                    // Notes and the timetable are keyed by class rather than by student, so only
                    // StandardID and Division are passed.
                    Intent intent = new Intent(StudentProfileMenu.this, PDFnotesforstudent.class);
                    intent.putExtra("StandardID", StandardID);
                    intent.putExtra("Division", Div);
                    startActivity(intent);
                }
            });
            card_complaints = (CardView) findViewById(R.id.card_complaints);
            card_complaints.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlphaAnimation object = new AlphaAnimation(0.2f, 1.0f);
                    object.setDuration(100);
                    card_complaints.setAlpha(1f);
                    card_complaints.startAnimation(object);
                    Intent intent = new Intent(StudentProfileMenu.this, ComplaintsList.class);
                    intent.putExtra("Studentid", student_id);
                    startActivity(intent);
                }
            });
            // Study material opens without the fade animation. card_study was found earlier,
            // outside the extras branch.
            card_study.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(StudentProfileMenu.this, ParentMatrialFolder.class);
                    intent.putExtra("StandardID", StandardID);
                    intent.putExtra("Studentid", student_id);
                    intent.putExtra("Division", Div);

                    startActivity(intent);
                }
            });

            card_time_tatble = (CardView) findViewById(R.id.card_time_tatble);
            card_time_tatble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlphaAnimation object = new AlphaAnimation(0.2f, 1.0f);
                    object.setDuration(100);
                    card_time_tatble.setAlpha(1f);
                    card_time_tatble.startAnimation(object);
                    Intent intent = new Intent(StudentProfileMenu.this, TimeTableAcativty.class);
                    intent.putExtra("StandardID", StandardID);
                    intent.putExtra("Division", Div);
                    startActivity(intent);
                }
            });

            card_resultfasa = (CardView) findViewById(R.id.card_resultfasa);
            card_resultfasa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlphaAnimation object = new AlphaAnimation(0.2f, 1.0f);
                    object.setDuration(100);
                    card_resultfasa.setAlpha(1f);
                    card_resultfasa.startAnimation(object);
                    Intent intent = new Intent(StudentProfileMenu.this, ExamListActivtyFASA.class);
                    intent.putExtra("Studentid", student_id);
                    startActivity(intent);
                }
            });
        }

        // Sets initial visibility from static Constants flags before any network response arrives.
        // StudentMenu later replaces it for these cards, and the class test card keeps this value
        // if the response lacks Class_Test. Full profile and study material are not set here, so
        // they keep their layout default until the response.
        if (Constants.Homework.equals("1")) {
            card_homework.setVisibility(View.VISIBLE);
        } else {
            card_homework.setVisibility(View.GONE);
        }
        if (Constants.Attendance.equals("1")) {
            card_attendance.setVisibility(View.VISIBLE);
        } else {
            card_attendance.setVisibility(View.GONE);
        }
        if (Constants.TimeTable.equals("1")) {
            card_time_tatble.setVisibility(View.VISIBLE);
        } else {
            card_time_tatble.setVisibility(View.GONE);
        }
        if (Constants.Result.equals("1")) {
            card_result.setVisibility(View.VISIBLE);
        } else {
            card_result.setVisibility(View.GONE);
        }
        if (Constants.Class_Test.equals("1")) {
            card_class_test.setVisibility(View.VISIBLE);
        } else {
            card_class_test.setVisibility(View.GONE);
        }
        if (Constants.Result_FASA.equals("1")) {
            card_resultfasa.setVisibility(View.VISIBLE);
        } else {
            card_resultfasa.setVisibility(View.GONE);
        }


        if (Constants.Fee.equals("1")) {
            card_fees.setVisibility(View.VISIBLE);
        } else {
            card_fees.setVisibility(View.GONE);
        }

        if (Constants.Notes.equals("1")) {
            card_notes.setVisibility(View.VISIBLE);
        } else {
            card_notes.setVisibility(View.GONE);
        }


        if (Constants.Complaint.equals("1")) {
            card_complaints.setVisibility(View.VISIBLE);
        } else {
            card_complaints.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches extra menu entries for this student and appends them to the RecyclerView adapter. A
     * progress indicator is shown while the request runs and dismissed on either outcome. Failures
     * and non-success HTTP codes are only logged, which leaves the list empty.
     */
    public void GetDaynamicMenu() {
        OkHttpClient client = new OkHttpClient();
        JSONObject root1 = new JSONObject();

        try {
            root1.put("", "");
            // The progress indicator shown here is dismissed in both callbacks.
            showProgress("");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A GET request with the student id in the query string. For example, id 57 gives
        // .../UserDisplay_Dynamic_Notes_Menu?StudentId=57.
        final Request request = new Request.Builder().url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Dynamic_Notes_Menu?StudentId=" + student_id).get().build();

        Call call1 = client.newCall(request);
        call1.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // On failure, dismissing the indicator keeps the screen from staying blocked, and
                // the list simply stays empty.
                dismissProgress();
                Log.e("responceexammeny", "fail");

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on OkHttp's background thread before the success check, so
                // error responses are logged too. string() consumes the body, so it is read once
                // and kept in responceapi.
                final String responceapi = response.body().string();
                // Dismissed for every response, whatever its status code.
                dismissProgress();
                Log.e("Dynamic_Notes_Menu", responceapi);

                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    String DisplayList = jsonObject.getString("DisplayList");
                                    // getString returns an array's JSON text, so an empty list
                                    // reads as "[]" and nothing is added. Otherwise Gson maps the
                                    // whole response into GetDymnamicMenu and its displayList is
                                    // appended.
                                    if (DisplayList.equals("[]")) {

                                    } else {
                                        GetDymnamicMenu value = new Gson().fromJson(responceapi,
                                                new TypeToken<GetDymnamicMenu>() {
                                                }.getType());
                                        // This runs on the main thread, so the adapter can update
                                        // its views directly.
                                        adapterStudentDynamicMenu.addAll(value.displayList);
                                    }
                                } catch (JSONException e2) {
                                    // A missing DisplayList key or malformed JSON lands here and
                                    // leaves the list unchanged.
                                    e2.printStackTrace();
                                }

                            }
                        });
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                }

            }
        });
    }

    /**
     * Fetches the global student-menu settings. It then sets each card's visibility and stores
     * graph, homework, paper and online-fee settings in Constants. No progress indicator is shown.
     * On failure or a non-success code only a log line is written, and the visibility set in
     * onCreate stays.
     */
    public void StudentMenu() {

        OkHttpClient client = new OkHttpClient();
        JSONObject root1 = new JSONObject();

        try {
            root1.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The URL comes from URLs.GetStudentMenu and, unlike the dynamic menu request, carries no
        // student id.
        final Request request = new Request.Builder().url(new URLs().GetStudentMenu).get().build();

        Call call1 = client.newCall(request);
        call1.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("studentmenures", "fail");

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("studentmenures", responceapi);

                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {


                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // The StudentMenu value is itself parsed as a JSON object.
                                    // getString yields its text whether the server sends a nested
                                    // object or a JSON string. An empty value skips every update
                                    // below.
                                    String StudentMenu = jsonObject.getString("StudentMenu");
                                    Log.e("stust", StudentMenu + "");
                                    if (!StudentMenu.equals("")) {
                                        JSONObject json = new JSONObject(StudentMenu);
                                        // From here to Payonline_Fee_Monthwise, a missing key in
                                        // any plain getString throws to the outer catch. None of
                                        // the visibility changes below are then applied, though
                                        // fields assigned before the missing key keep their new
                                        // values.
                                        FullProfile = json.getString("Full Profile");
                                        Homework = json.getString("Homework");
                                        Attendance = json.getString("Attendance");
                                        Result = json.getString("Result");
                                        Fees = json.getString("Fees");
                                        LeaveRequest = json.getString("Leave Request");
                                        Feedback = json.getString("Feedback");
                                        Notes = json.getString("Notes");
                                        complaints = json.getString("Complaint Box");
                                        ResultFASA = json.getString("Result-FASA");
                                        TimeTable = json.getString("Timetable");
                                        StudyMaterial = json.getString("Study Material");
                                        Constants.GraphVisivle = json.getString("Result_Graph");
                                        // These calls are wrapped separately, so a missing
                                        // optional key here does not abort the remaining settings
                                        // or the card updates.
                                        try {
                                            Constants.ClassTestGraphVisivle = json.getString("Class_Test_Graph");


                                        } catch (Exception e) {
                                            // key may be absent; keep the previous value
                                        }
                                        Constants.Subjectwise_Homework = json.getString("Subjectwise_Homework");
                                        // Also persisted to preferences under the same name,
                                        // unlike the graph flags, which live only in Constants.
                                        Common.setPreferenceString(getApplicationContext(), "Subjectwise_Homework", "" + Constants.Subjectwise_Homework);

                                        try {
                                            Constants.Subjectwise_Paper = json.getString("Subjectwise_Paper");
                                            Common.setPreferenceString(getApplicationContext(), "Subjectwise_Paper", "" + Constants.Subjectwise_Paper);


                                        } catch (Exception e) {
                                            // key may be absent; keep the previous value
                                        }

                                        // Online payment flags are stored as raw strings in
                                        // Constants; nothing in this method checks them.
                                        Constants.Onlinefeeonof = json.getString("Payonline_Fee");
                                        Constants.monthwisefeesonoff = json.getString("Payonline_Fee_Monthwise");
                                        // From here each card follows its server flag: "1" makes
                                        // it visible and any other value makes it gone, overriding
                                        // what onCreate set.
                                        if (FullProfile.equals("1")) {
                                            card_fullprofile.setVisibility(View.VISIBLE);
                                        } else {
                                            card_fullprofile.setVisibility(View.GONE);
                                        }

                                        if (Homework.equals("1")) {
                                            card_homework.setVisibility(View.VISIBLE);
                                        } else {
                                            card_homework.setVisibility(View.GONE);
                                        }

                                        if (TimeTable.equals("1")) {
                                            card_time_tatble.setVisibility(View.VISIBLE);
                                        } else {
                                            card_time_tatble.setVisibility(View.GONE);
                                        }

                                        if (Attendance.equals("1")) {
                                            card_attendance.setVisibility(View.VISIBLE);
                                        } else {
                                            card_attendance.setVisibility(View.GONE);
                                        }

                                        if (Result.equals("1")) {
                                            card_result.setVisibility(View.VISIBLE);
                                        } else {
                                            card_result.setVisibility(View.GONE);
                                        }

                                        // Class_Test is read only at this point, so its absence
                                        // cannot block the cards before it. If it is absent, the
                                        // card still follows Constants.Class_Test from onCreate.
                                        try {
                                            Class_Test = json.getString("Class_Test");
                                            if (Class_Test.equals("1")) {
                                                card_class_test.setVisibility(View.VISIBLE);
                                            } else {
                                                card_class_test.setVisibility(View.GONE);
                                            }

                                        } catch (Exception e) {
                                            // key may be absent; leave the card as it is
                                        }

                                        if (ResultFASA.equals("1")) {
                                            card_resultfasa.setVisibility(View.VISIBLE);
                                        } else {
                                            card_resultfasa.setVisibility(View.GONE);
                                        }

                                        if (Fees.equals("1")) {
                                            card_fees.setVisibility(View.VISIBLE);
                                        } else {
                                            card_fees.setVisibility(View.GONE);
                                        }

                                        if (Notes.equals("1")) {
                                            card_notes.setVisibility(View.VISIBLE);
                                        } else {
                                            card_notes.setVisibility(View.GONE);
                                        }


                                        if (complaints.equals("1")) {
                                            card_complaints.setVisibility(View.VISIBLE);
                                        } else {
                                            card_complaints.setVisibility(View.GONE);
                                        }

                                        // Study material visibility comes only from this response.
                                        // Without it, card_study keeps the layout's default
                                        // visibility.
                                        if (StudyMaterial.equals("1")) {
                                            card_study.setVisibility(View.VISIBLE);
                                        } else {
                                            card_study.setVisibility(View.GONE);
                                        }
                                    }


                                } catch (JSONException e2) {
                                    // Malformed JSON or a missing required key ends up here. Cards
                                    // not yet processed keep their earlier visibility.
                                    e2.printStackTrace();
                                }

                            }
                        });
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                }

            }
        });
    }
}
