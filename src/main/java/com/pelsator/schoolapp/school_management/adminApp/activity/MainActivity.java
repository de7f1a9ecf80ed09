/*
 * Runs the home dashboard of the school admin app. On creation it restores the session from
 * preferences, wires dozens of tiles and drawer rows to other screens, and fires a batch of
 * independent OkHttp requests. Each request's callback reads the body on OkHttp's thread and then
 * parses the JSON on the UI thread through runOnUiThread. Several of these requests act as
 * gatekeepers: they wipe the stored session and redirect when the server's VerifyStatus is not
 * "0". A year, school and section picker feeds three nested RecyclerView adapters that write
 * shared fields, which InsernadScenc turns into a SchoolSectionYearID. A SQLite list lets the user
 * switch between saved schools.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cunoraz.gifview.library.GifView;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.wafflecopter.multicontactpicker.ContactResult;
import com.wafflecopter.multicontactpicker.LimitColumn;
import com.wafflecopter.multicontactpicker.MultiContactPicker;
import com.pelsator.schoolapp.school_management.adminApp.BrithdayStudentAll;
import com.pelsator.schoolapp.school_management.adminApp.NotLoginStudents;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSection;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetShoclloos;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetYear;
import com.pelsator.schoolapp.school_management.adminApp.adapter.DynamicMenuAdapter;
import com.pelsator.schoolapp.school_management.adminApp.adapter.NavigationDrawerAdapter;
import com.pelsator.schoolapp.school_management.adminApp.db.DatabaseHelper;
import com.pelsator.schoolapp.school_management.adminApp.model.DaynamicMenuAll;
import com.pelsator.schoolapp.school_management.adminApp.model.ScoolSetGet;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    /**
     * Request code handed to the contact picker in MobileOption and matched in onActivityResult.
     * Any other request code coming back through onActivityResult is ignored by the contact branch
     * there.
     */
    private static final int CONTACT_PICKER_REQUEST = 991;
    /**
     * Checked first in onActivityResult, only to show a toast about audio. Its value is 0, the
     * same number requestStoragePermissionCall passes as a request code, but permission answers
     * arrive through a different callback, so the two never meet in onActivityResult.
     */
    private static final int REQUEST_RECORD_AUDIO = 0;
    String DeviceName;
    DynamicMenuAdapter adapterExamList;
    AdapterExamName adapterExamName;
    AdapterStdListcomman adapterStdListcomman;
    AdapterSubjectGP adapterSubjectGP;
    AlertDialog alertDialog;
    AlertDialog alertDialogCont;
    AlertDialog alertDialogchangeyaer;
    AlertDialog alertDialogsucess;
    String android_id;
    /**
     * Cursor over the school_details table; it is opened and closed inside DisplayDataInToListView
     * and is not kept open between calls.
     */
    Cursor cursor;
    /**
     * Helper for the local saved-schools database. A new instance is created each time it is
     * needed, when the saved-schools panel opens and after a section is saved, and it is closed
     * right after that use.
     */
    DatabaseHelper db;
    String descritionupdate;
    AlertDialog dialogexaptition;
    String dispableupdte;
    ListView drawerListView;
    DrawerLayout drawer_layout;
    GifView g1;
    GifView g2;
    GifView g3;
    GifView g4;
    GifView g5;
    GifView g6;
    GifView g7;
    GifView g8;
    GifView g9;
    ImageView ivDrawer;
    ImageView iv_chne;
    ImageView iv_logiii;
    ImageView iv_logo;
    ImageView iv_menu;
    LinearLayout lay_add_scoll;
    LinearLayout lay_brith_day_sir;
    LinearLayout lay_brith_day_student;
    LinearLayout lay_carrer_inq;
    LinearLayout lay_circular_details;
    LinearLayout lay_feed_back;
    LinearLayout lay_fess_count;
    LinearLayout lay_fress;
    LinearLayout lay_leave;
    LinearLayout lay_manage_school;
    LinearLayout lay_menus;
    LinearLayout lay_new_admition;
    LinearLayout lay_new_s;
    LinearLayout lay_not_login_student;
    LinearLayout lay_staff_attadance;
    LinearLayout lay_students_active;
    LinearLayout lay_students_new_users;
    LinearLayout lay_students_sessions;
    LinearLayout lay_students_users;
    LinearLayout lay_tech_new;
    LinearLayout lay_tech_sessions;
    LinearLayout lay_tech_users;
    LinearLayout lay_user_count;
    LinearLayout lay_view_or_not;
    LinearLayout layout_attendace;
    LinearLayout layout_brithday;
    LinearLayout layout_coplaints;
    LinearLayout layout_feedback;
    LinearLayout layout_gallary;
    LinearLayout layout_home_work;
    LinearLayout layout_leave_request;
    LinearLayout layout_mainnn;
    LinearLayout layout_marks;
    LinearLayout layout_notes;
    LinearLayout layout_notice;
    LinearLayout layout_notification;
    LinearLayout layout_result;
    LinearLayout layout_settings;
    LinearLayout layout_staff;
    LinearLayout layout_std;
    LinearLayout layout_student_notes;
    LinearLayout layout_test_msg;
    LinearLayout layout_timetale;
    ScoolListAdapter listAdapter;
    private View listHeaderView;
    ListView listemp;
    GifView m1;
    GifView m10;
    GifView m2;
    GifView m3;
    GifView m4;
    GifView m5;
    GifView m6;
    GifView m7;
    GifView m8;
    GifView m9;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Build number set to 31 in onCreate. UpdateCheckApi turns it into text and compares it with
     * the server's Version field.
     */
    int versionCode;

    /**
     * Holds "on" when pin security is enabled in preferences. It is read in onCreate and again in
     * onRestart, and in both places it decides whether isDialogShow becomes true.
     */
    String pinsecurity="";
    
    /**
     * Contacts returned by the multi-contact picker. MobileOption empties the list before each
     * launch and also passes it to the picker as the pre-selected set, so every pick starts with
     * nothing ticked.
     */
    private ArrayList<ContactResult> results = new ArrayList<>();
    
    ImageView profile_image;

    RecyclerView rv_daynamic_note;
    RecyclerView rv_exam_neme;
    RecyclerView rv_standed;
    RecyclerView rv_subjcet_gp;
    TextView s1;
    TextView s2;
    TextView s3;
    TextView s4;
    TextView s5;
    TextView s6;
    TextView s7;
    TextView s8;
    TextView s9;
    SQLiteDatabase sqLiteDatabase;
    LinearLayout student_overview;
    TextView study_count;
    TextView tc_leve_coumt;
    private TextView tvMobileNo;
    TextView tvName;
    TextView tv_absent_staff;
    TextView tv_admition_count;
    LinearLayout tv_admition_inquery;
    TextView tv_carer_count;
    TextView tv_change_year;
    TextView tv_circular_count;
    TextView tv_coed_n;
    TextView tv_exam_name;
    TextView tv_fee_count;
    TextView tv_feedbak_total;
    TextView tv_last_sync;
    TextView tv_later;
    LinearLayout tv_layout_message;
    TextView tv_new_admition;
    TextView tv_no_thanks;
    TextView tv_prest_dtaff;
    TextView tv_rate_now;
    TextView tv_report;
    TextView tv_sir_brith_day_count;
    TextView tv_standed_dailog;
    TextView tv_student_brith_day_count;
    TextView tv_student_lable;
    TextView tv_subject_gp;
    TextView tv_suspentd_count;
    TextView tv_title;
    TextView tv_total_counts;
    TextView tv_weblink;
    AlertDialog updatedialg;
    /**
     * Logged-in user id from preferences. Most requests send it as userId, userid or UserId, and
     * an empty value sends the user to LoginActivity near the end of onCreate.
     */
    String id = "";
    /**
     * Open or closed flag for the year list in the picker dialog: 0 means collapsed and 1 means
     * expanded. The year field's tap handler flips it, and choosing a year in AdapterStdListcomman
     * sets it back to 0.
     */
    int i = 0;
    /**
     * The same open or closed flag for the school list. It returns to 0 when the list collapses,
     * when a year is chosen and when a school is chosen.
     */
    int ii = 0;
    /**
     * The same open or closed flag for the section list. It returns to 0 when a year, a school or
     * a section is chosen.
     */
    int iii = 0;
    /**
     * Rows loaded from the local school_details table. DisplayDataInToListView replaces it with a
     * new list on every call, so rows from an earlier load never pile up.
     */
    ArrayList<ScoolSetGet> EmpolyeeList = new ArrayList<>();
    String CheckApplicationExipreVale = "";
    String CheckBackPressValue = "";
    String DateCont = "";
    String Domain = "";
    String Logo;
    String LogoShareValue = "";
    String ResulExam = "";
    /**
     * Audience for the automatic SMS path: "allstudent", "sectionwise" or "classwise".
     * CustomeOptionSMS sets it just before it opens SendSMSAutosuboption.
     */
    String SMSSubType = "";
    /**
     * Message mode picked in the first SMS dialog: "custome" for composed messages or "auto" for
     * generated ones. CustomeOptionSMS branches on this value, and any other value makes its
     * buttons only close the dialog.
     */
    String SMSType = "";
    /**
     * School id chosen in the picker. It is cleared when a new year is chosen, because the school
     * list is fetched per year.
     */
    String SchoolID = "";
    String SchoolId = "";
    String SchoolName = "";
    /**
     * Key for the current year, school and section combination. An empty value at start-up opens
     * the picker dialog at once and skips every data load that depends on it.
     */
    String SchoolSectionYearID = "";
    String SectionName = "";
    /**
     * Section id chosen in the picker. It is cleared when a new school is chosen, because sections
     * are fetched per school and year.
     */
    String SetionID = "";
    String StatusAplicationMenu_Rights = "";
    String Statusy = "";
    String UserType = "";
    String Year = "";
    /**
     * Year id chosen in the picker. The school and section lists both refuse to expand while it is
     * empty, and saving refuses as well.
     */
    String YearID = "";
    /**
     * 0 while the saved-schools panel is closed and 1 while it is open; each tap on lay_new_s
     * flips it.
     */
    int ch = 0;
    String entervarificatinnotfritstime = "";

    /**
     * Raw response bodies are held in fields like this one. The background callback reads the body
     * once, and the runnable posted to the UI thread parses it later; most request families have
     * their own field.
     */
    String responceapi = "";
    String responceapiAplicationMenu_Rights = "";
    String Schoolcodepin = "";
    String imageurl = "";
    String responceapiApprights = "";
    String nameSchool = "";
    String responceapiSendGcm = "";
    String responceapiUpdatechek = "";
    String responceapicount = "";
    String responceapiy = "";
    String responceapipin = "";
    String responceapipinuser = "";
    /**
     * Version text from the last DisplayList entry read by UpdateCheckApi. It is cleared after the
     * update dialog has been shown.
     */
    String versionCodeapi;
    String responceapiGp = "";
    String Status = "";
    String StatusGp = "";
    String Statuspin = "";
    String Statuspinuser = "";
    /**
     * Despite its name, this field holds the device's ANDROID_ID, read in onCreate. It is sent as
     * DeviceId in the push-key and device registration requests.
     */
    String imei = "";
    String name = "";

    @Override
    @SuppressLint({"MissingPermission"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Reset on every creation. It becomes true below only when the launch intent asks for pin
        // handling while pin security is on.
        isDialogShow = false;
        bindToolbar();
        // School display name saved at login. It becomes the toolbar title; the selected school
        // shown in the header comes from a different key.
        nameSchool = Common.getPreferenceString(this, "Name", "");
        setTitle(nameSchool);
        // Keeps the soft keyboard hidden when the dashboard opens, even though no text field here
        // has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        tv_last_sync = (TextView) findViewById(R.id.tv_last_sync);
        lay_not_login_student = (LinearLayout) findViewById(R.id.lay_not_login_student);
        // Opens the list of students who have not logged in. CLEAR_TOP brings an existing copy of
        // that screen forward in the back stack instead of stacking a second one, and most tiles
        // below use the same flag.
        lay_not_login_student.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this.getActivity(), NotLoginStudents.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
            }
        });
        // Written only while the key is empty, so it records the first time this screen ran and is
        // never overwritten later. The pattern uses a 12-hour clock with an AM/PM marker rather
        // than a 24-hour clock.
        if (Common.getPreferenceString(this, "installationdate", "").equals("")) {
            Date datetime = new Date();
            Common.setPreferenceString(this, "installationdate", new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa").format(datetime));
        }
        // Nine labels for the visitor statistics. UserCount hides them while its request runs and
        // shows them again once the values are parsed.
        this.s1 = (TextView) findViewById(R.id.s1);
        this.s2 = (TextView) findViewById(R.id.s2);
        this.s3 = (TextView) findViewById(R.id.s3);
        this.s4 = (TextView) findViewById(R.id.s4);
        this.s5 = (TextView) findViewById(R.id.s5);
        this.s6 = (TextView) findViewById(R.id.s6);
        this.s7 = (TextView) findViewById(R.id.s7);
        this.s8 = (TextView) findViewById(R.id.s8);
        this.s9 = (TextView) findViewById(R.id.s9);
        // Nine animated placeholders that take the place of labels s1 to s9 while UserCount waits
        // for its response.
        this.g1 = (GifView) findViewById(R.id.g1);
        this.g2 = (GifView) findViewById(R.id.g2);
        this.g3 = (GifView) findViewById(R.id.g3);
        this.g4 = (GifView) findViewById(R.id.g4);
        this.g5 = (GifView) findViewById(R.id.g5);
        this.g6 = (GifView) findViewById(R.id.g6);
        this.g7 = (GifView) findViewById(R.id.g7);
        this.g8 = (GifView) findViewById(R.id.g8);
        this.g9 = (GifView) findViewById(R.id.g9);

        // Ten animated placeholders for the activity counters. MenuCount shows them before its
        // request and hides them once the counts are parsed.
        this.m1 = (GifView) findViewById(R.id.m1);
        this.m2 = (GifView) findViewById(R.id.m2);
        this.m3 = (GifView) findViewById(R.id.m3);
        this.m4 = (GifView) findViewById(R.id.m4);
        this.m5 = (GifView) findViewById(R.id.m5);
        this.m6 = (GifView) findViewById(R.id.m6);
        this.m7 = (GifView) findViewById(R.id.m7);
        this.m8 = (GifView) findViewById(R.id.m8);
        this.m9 = (GifView) findViewById(R.id.m9);
        this.m10 = (GifView) findViewById(R.id.m10);
        // The student overview block opens the detailed student count screen; like the other
        // statistic tiles, it is not gated by any permission flag.
        this.student_overview = (LinearLayout) findViewById(R.id.student_overview);
        this.student_overview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this.getActivity(), StudentCountAllParamiter.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
            }
        });
        this.lay_circular_details = (LinearLayout) findViewById(R.id.lay_circular_details);
        // Today's date as MM/dd/yyyy. MenuCount and UserCount send it as both FromDate and ToDate,
        // so their counters cover only the current day. It is computed once per creation, so a
        // restart picks up a new day.
        DateCont = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        Log.d("lifecycle", "onCreate invoked");
        this.iv_logo = (ImageView) findViewById(R.id.iv_logo);
        this.Domain = Common.getPreferenceString(this, "Domain", "");
        this.Logo = Common.getPreferenceString(this, "logo", "");
        this.UserType = Common.getPreferenceString(this, "UserType", "");
        this.Logo = this.Logo.replaceAll(" ", "%20");
        Picasso.with(this).load("http://" + this.Logo).placeholder(R.drawable.ic_action).into(this.iv_logo);

        // Stores a marker whose value equals its own key. It is set each time this screen is
        // created.
        Common.setPreferenceString(this, "MainScrrenSccccess", "MainScrrenSccccess");

        this.lay_user_count = (LinearLayout) findViewById(R.id.lay_user_count);
        this.lay_menus = (LinearLayout) findViewById(R.id.lay_menus);
        this.tv_student_lable = (TextView) findViewById(R.id.tv_student_lable);
        this.tv_report = (TextView) findViewById(R.id.tv_report);
        // The report link opens the fee report directly. Unlike the fee tile further down, it does
        // not check the Fee flag.
        this.tv_report.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, FessReport.class);
                MainActivity.this.startActivity(intent);
            }
        });
        Log.e("UserTypeMainScrren=", this.UserType);
        this.lay_fress = (LinearLayout) findViewById(R.id.lay_fress);
        // Works as a refresh button: both counter groups are requested again, which shows their
        // loading animations until the new values come back.
        this.lay_fress.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.UserCount();
                MainActivity.this.MenuCount();
            }
        });
        // The domain is copied into the static URLs field before any request below builds its
        // address.
        URLs.Domain = this.Domain;
        pinsecurity = Common.getPreferenceString(this, "pinsecurity", "");
        this.tv_fee_count = (TextView) findViewById(R.id.tv_fee_count);
        this.tv_absent_staff = (TextView) findViewById(R.id.tv_absent_staff);
        this.tv_prest_dtaff = (TextView) findViewById(R.id.tv_prest_dtaff);
        this.tv_circular_count = (TextView) findViewById(R.id.tv_circular_count);
        this.tv_feedbak_total = (TextView) findViewById(R.id.tv_feedbak_total);
        this.tc_leve_coumt = (TextView) findViewById(R.id.tc_leve_coumt);
        this.tv_admition_count = (TextView) findViewById(R.id.tv_admition_count);
        this.tv_new_admition = (TextView) findViewById(R.id.tv_new_admition);
        this.tv_carer_count = (TextView) findViewById(R.id.tv_carer_count);
        this.tv_student_brith_day_count = (TextView) findViewById(R.id.tv_student_brith_day_count);
        this.tv_sir_brith_day_count = (TextView) findViewById(R.id.tv_sir_brith_day_count);
        this.lay_fess_count = (LinearLayout) findViewById(R.id.lay_fess_count);
        this.lay_staff_attadance = (LinearLayout) findViewById(R.id.lay_staff_attadance);
        this.lay_feed_back = (LinearLayout) findViewById(R.id.lay_feed_back);
        this.lay_leave = (LinearLayout) findViewById(R.id.lay_leave);
        this.tv_admition_inquery = (LinearLayout) findViewById(R.id.tv_admition_inquery);
        this.lay_new_admition = (LinearLayout) findViewById(R.id.lay_new_admition);
        this.lay_carrer_inq = (LinearLayout) findViewById(R.id.lay_carrer_inq);
        this.lay_brith_day_student = (LinearLayout) findViewById(R.id.lay_brith_day_student);
        this.lay_brith_day_sir = (LinearLayout) findViewById(R.id.lay_brith_day_sir);

        this.lay_students_users = (LinearLayout) findViewById(R.id.lay_students_users);
        this.lay_students_sessions = (LinearLayout) findViewById(R.id.lay_students_sessions);
        this.lay_students_new_users = (LinearLayout) findViewById(R.id.lay_students_new_users);
        this.lay_tech_users = (LinearLayout) findViewById(R.id.lay_tech_users);
        this.lay_tech_sessions = (LinearLayout) findViewById(R.id.lay_tech_sessions);
        this.lay_tech_new = (LinearLayout) findViewById(R.id.lay_tech_new);
        this.lay_students_active = (LinearLayout) findViewById(R.id.lay_students_active);

        // Each of these statistic tiles opens its detail screen with CLEAR_TOP, and none of them
        // checks a permission flag.
        this.lay_students_users.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this.getActivity(), StudentVisiters.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
            }
        });

        this.lay_students_sessions.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this.getActivity(), StudSesions.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
            }
        });

        this.lay_students_new_users.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this.getActivity(), StudNewLogin.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
            }
        });

        this.lay_tech_users.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this.getActivity(), TechToatl.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
            }
        });

        this.lay_tech_sessions.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this.getActivity(), TechSessions.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);

            }
        });
        this.lay_tech_new.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Written to a shared static just before TechNew starts. This is the only place in
                // this file that sets it.
                Constants.ViewPaserpostionnew = "2";

                Intent intent = new Intent(MainActivity.this.getActivity(), TechNew.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);

            }
        });
        
        this.lay_students_active.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this.getActivity(), ActiveUserActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
            }
        });

        // Pin handling is requested only when the launch intent carries a "pin" extra equal to
        // "ture" and pin security is "on"; both must hold, and without extras nothing changes.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if(extras.getString("pin").equals("ture")&&pinsecurity.equals("on")){
                isDialogShow = true;
                Log.e("Call", "Main");
            }
        }

        // The logo path is also saved under two more keys. The session wipes in the verification
        // callbacks set both keys back to empty.
        Common.setPreferenceString(this, "CheckBackPressValue", this.Logo);
        Common.setPreferenceString(this, "LogoShareValue", this.Logo);

        this.drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.ivDrawer = (ImageView) findViewById(R.id.ivDrawer);
        this.drawerListView = (ListView) findViewById(R.id.drawerListView);
        // Must run after drawerListView and ivDrawer are bound, because it attaches the header,
        // the adapter and the listeners to them.
        initDrawer();
        this.tv_title = (TextView) findViewById(R.id.tv_title);
        this.tvName = (TextView) findViewById(R.id.tvName);
        this.profile_image = (ImageView) findViewById(R.id.profile_image);
        this.iv_menu = (ImageView) findViewById(R.id.iv_menu);
        // The menu icon, the header block and the change-year text all open the same year, school
        // and section picker.
        this.iv_menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.DialogChageYear();
            }
        });
        this.layout_mainnn = (LinearLayout) findViewById(R.id.layout_mainnn);
        this.layout_mainnn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.DialogChageYear();
            }
        });
        this.tv_change_year = (TextView) findViewById(R.id.tv_change_year);
        this.tv_change_year.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Tap feedback: fades the view from 20% to full opacity over 300 ms. Most tiles
                // below repeat this pattern before they start their screen.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                buttonClick.setDuration(300);
                MainActivity.this.tv_change_year.setAlpha(1.0f);
                MainActivity.this.tv_change_year.startAnimation(buttonClick);
                MainActivity.this.DialogChageYear();
            }
        });
        // UpdateCheckApi compares the server's Version text with this number as strings, e.g. a
        // server value of "32" differs from "31" and can open the update dialog, while "31"
        // cannot.
        this.versionCode = 31;
        this.id = Common.getPreferenceString(this, "id", "");
        this.name = Common.getPreferenceString(this, "name", "");
        this.imageurl = Common.getPreferenceString(this, "imageurl", "");
        Constants.fontt = Common.getPreferenceString(this, "font", "");
        Log.e("imageurlNeww", this.imageurl);
        Log.e("iduser=", this.id);
        // ANDROID_ID is read again into android_id further down, so imei and android_id always
        // hold the same value.
        this.imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // These five requests are queued one after another, but they finish in any order on
        // OkHttp's threads. Each callback returns to the UI thread on its own, so none of them may
        // assume that another has finished. AppRights may open a licence or technical-issue
        // dialog, and the two verify calls may end the activity.
        AppRights();

        CheckPinCodeNew();
        UserIsAviveOrNot();
        MenuCount();
        MakeJsonRequestForGcmKey();
        SendDataDeviceVerification();
        // Only the admin build shows the visitor statistics and the counter tiles. Other app types
        // hide both sections completely with GONE.
        if (Common.getPreferenceString(this, "AppType", "").equals("Adminapp")) {
            this.lay_user_count.setVisibility(View.VISIBLE);
            this.lay_menus.setVisibility(View.VISIBLE);
        } else {
            this.lay_user_count.setVisibility(View.GONE);
            this.lay_menus.setVisibility(View.GONE);
        }
        // The dynamic menu URL must be set before GetDaymanicMenu reads it on the next line.
        this.ResulExam = "http://" + this.Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Dynamic_Notes_Menu_TeacherApp?";
        // The request starts before adapterExamList is created a few lines down. This works
        // because the response is applied through runOnUiThread, and that runnable cannot run
        // until onCreate has returned, so the adapter already exists by then.
        GetDaymanicMenu();
        this.rv_daynamic_note = (RecyclerView) findViewById(R.id.rv_daynamic_note);
        this.adapterExamList = new DynamicMenuAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        this.rv_daynamic_note.setLayoutManager(gridLayoutManager);
        this.rv_daynamic_note.setItemAnimator(new DefaultItemAnimator());
        this.rv_daynamic_note.setAdapter(this.adapterExamList);
        this.android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        this.DeviceName = Build.MODEL;
        new AppUpdater(this).setDisplay(Display.DIALOG).setDisplay(Display.NOTIFICATION).start();
        // The current selection is restored from preferences. These fields also fill the picker
        // dialog's texts and the parameters of the requests below.
        this.SchoolSectionYearID = Common.getPreferenceString(this, "SchoolSectionYearID", "");
        this.Year = Common.getPreferenceString(this, "Year", "");
        this.SchoolName = Common.getPreferenceString(this, "SchoolName", "");
        this.SectionName = Common.getPreferenceString(this, "SectionName", "");
        this.YearID = Common.getPreferenceString(this, "YearID", "");
        this.SchoolID = Common.getPreferenceString(this, "SchoolID", "");
        this.SetionID = Common.getPreferenceString(this, "SetionID", "");
        TextView tvYear = (TextView) findViewById(R.id.tv_year);
        TextView tvScholl = (TextView) findViewById(R.id.tv_sholl);
        TextView tv_setion = (TextView) findViewById(R.id.tv_setion);
        tvYear.setText(this.Year);
        tvScholl.setText(this.SchoolName);
        tv_setion.setText(this.SectionName);
        this.study_count = (TextView) findViewById(R.id.study_count);
        this.tv_suspentd_count = (TextView) findViewById(R.id.tv_suspentd_count);
        this.tv_total_counts = (TextView) findViewById(R.id.tv_total_counts);
        // Without a saved combination the picker opens at once and nothing is loaded. With one,
        // the loads run only while connected; otherwise a long toast explains why the counters
        // stay empty.
        if (this.SchoolSectionYearID.equals("")) {
            DialogChageYear();
        } else if (isConnected()) {
            StudentCounts();
            StdListApi();
            UserLog();
            UserTrakingApi2020();
            UserCount();
            CheckPermitionMenuDisableMenu();
        } else {
            Toast.makeText(this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
        }
        this.lay_new_s = (LinearLayout) findViewById(R.id.lay_new_s);
        this.lay_manage_school = (LinearLayout) findViewById(R.id.lay_manage_school);
        this.lay_add_scoll = (LinearLayout) findViewById(R.id.lay_add_scoll);
        this.lay_view_or_not = (LinearLayout) findViewById(R.id.lay_view_or_not);
        this.iv_chne = (ImageView) findViewById(R.id.iv_chne);
        this.iv_logiii = (ImageView) findViewById(R.id.iv_logiii);
        this.tv_coed_n = (TextView) findViewById(R.id.tv_coed_n);
        // The school code saved at login is shown in the saved-schools header.
        String schoolcodepin = Common.getPreferenceString(this, "schoolcode", "");
        this.tv_coed_n.setText(schoolcodepin);
        // The first tap opens the saved-schools panel, swaps the arrow icon and reads the rows
        // from SQLite. The second tap closes it and sets ch back to 0, so every opening reloads
        // fresh data from the database.
        this.lay_new_s.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (MainActivity.this.ch == 0) {
                    MainActivity.this.ch++;
                    MainActivity.this.iv_chne.setImageResource(R.drawable.ic_iconfinder_icon_b_211614);
                    MainActivity.this.lay_view_or_not.setVisibility(View.VISIBLE);
                    MainActivity.this.listemp = (ListView) MainActivity.this.findViewById(R.id.listemp);
                    MainActivity.this.db = new DatabaseHelper(MainActivity.this.getActivity());
                    MainActivity.this.DisplayDataInToListView();
                    return;
                }
                MainActivity.this.ch = 0;
                MainActivity.this.iv_chne.setImageResource(R.drawable.ic_iconfinder_icon_arrow_up_b_211623din);
                MainActivity.this.lay_view_or_not.setVisibility(View.GONE);
            }
        });
        this.lay_manage_school.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ScoolList.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
            }
        });
        // Clearing the selection keys before a new school code is entered means the next dashboard
        // opens with an empty SchoolSectionYearID, which forces the picker dialog.
        this.lay_add_scoll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Common.setPreferenceString(MainActivity.this, "SchoolSectionYearID", "");
                Common.setPreferenceString(MainActivity.this, "SchoolSectionYearID", "");
                Common.setPreferenceString(MainActivity.this, "Year", "");
                Common.setPreferenceString(MainActivity.this, "SchoolName", "");
                Common.setPreferenceString(MainActivity.this, "SectionName", "");
                Intent intent = new Intent(MainActivity.this, EnterSchoolCode.class);
                MainActivity.this.startActivity(intent);
            }
        });
        // An empty stored name shows the placeholder "Name"; any other value goes through the base
        // username helper.
        if (this.name.equals("")) {
            this.tvName.setText("Name");
        } else {
            username(this.name);
        }
        if (this.imageurl.equals("")) {
            setImage(this.imageurl);
        } else {
            setImage(this.imageurl);
        }
        // No stored user id means no session, so the user is sent to login and this screen closes.
        // The requests queued above are already in flight at this point.
        if (this.id.equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        this.tv_weblink = (TextView) findViewById(R.id.tv_weblink);
        this.tv_weblink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                buttonClick.setDuration(300);
                MainActivity.this.tv_weblink.setAlpha(1.0f);
                MainActivity.this.tv_weblink.startAnimation(buttonClick);
                Intent intent = new Intent(MainActivity.this, DeveloperDetailsActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });
        this.layout_std = (LinearLayout) findViewById(R.id.layout_std);
        this.layout_home_work = (LinearLayout) findViewById(R.id.layout_home_work);
        this.layout_attendace = (LinearLayout) findViewById(R.id.layout_attendace);
        this.layout_leave_request = (LinearLayout) findViewById(R.id.layout_leave_request);
        this.layout_test_msg = (LinearLayout) findViewById(R.id.layout_test_msg);

        this.layout_marks = (LinearLayout) findViewById(R.id.layout_marks);
        this.tv_layout_message = (LinearLayout) findViewById(R.id.tv_layout_message);
        this.layout_feedback = (LinearLayout) findViewById(R.id.layout_feedback);
        this.layout_settings = (LinearLayout) findViewById(R.id.layout_settings);
        this.layout_notice = (LinearLayout) findViewById(R.id.layout_notice);
        this.layout_gallary = (LinearLayout) findViewById(R.id.layout_gallary);
        this.layout_notes = (LinearLayout) findViewById(R.id.layout_notes);
        this.layout_brithday = (LinearLayout) findViewById(R.id.layout_brithday);
        this.layout_notification = (LinearLayout) findViewById(R.id.layout_notification);
        this.layout_result = (LinearLayout) findViewById(R.id.layout_result);
        this.layout_staff = (LinearLayout) findViewById(R.id.layout_staff);
        this.layout_coplaints = (LinearLayout) findViewById(R.id.layout_coplaints);
        this.layout_student_notes = (LinearLayout) findViewById(R.id.layout_student_notes);
        this.layout_timetale = (LinearLayout) findViewById(R.id.layout_timetale);
        // Fetches the student menu switches that are kept in Constants. It is called once all the
        // tile views are bound.
        StudentMenu();

        // Each gated tile checks a flag in Constants and ignores the tap when the flag equals "0".
        // Any other value, including an empty string, lets the tile open. For example,
        // ManageGallery "0" leaves the gallery tile inert, while "1" opens GalleyOtions.
        this.layout_gallary.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.ManageGallery.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    MainActivity.this.layout_gallary.setAlpha(1.0f);
                    MainActivity.this.layout_gallary.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity.this, GalleyOtions.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        this.lay_circular_details.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, CircularDetails.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
            }
        });
        this.lay_fess_count.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The fee counter tile is gated by the same Fee flag. The number shown on it is
                // filled in by MenuCount.
                if (!Constants.Fee.equals("0")) {
                    Intent intent = new Intent(MainActivity.this, FessReport.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        this.lay_staff_attadance.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.Staff_Attendance_log.equals("0")) {
                    Intent intent = new Intent(MainActivity.this, StaffAtandance.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        this.lay_feed_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.Feedback.equals("0")) {
                    Intent intent = new Intent(MainActivity.this, Feedbackwithotion.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        this.lay_leave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The leave counter tile and the leave request tile share the LeaveRequest flag
                // and open the same LeaveFilters screen.
                if (!Constants.LeaveRequest.equals("0")) {
                    Intent intent = new Intent(MainActivity.this, LeaveFilters.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        // The admission, career and birthday counter tiles below are not gated by any flag.
        this.tv_admition_inquery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this.getActivity(), AdmissionEnquiry.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
            }
        });
        this.lay_new_admition.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this.getActivity(), NewAdmitionList.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
            }
        });
        this.lay_carrer_inq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this.getActivity(), CareerEnquiry.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
            }
        });
        this.lay_brith_day_student.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this.getActivity(), BrithdayStudentAll.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
            }
        });
        this.lay_brith_day_sir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this.getActivity(), TeachearsBrithday.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
            }
        });
        this.layout_result.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.Result.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    MainActivity.this.layout_result.setAlpha(1.0f);
                    MainActivity.this.layout_result.startAnimation(buttonClick);
                    // Started without CLEAR_TOP, unlike most tiles, so each tap stacks a new
                    // SchoolResult.
                    Intent intent = new Intent(MainActivity.this, SchoolResult.class);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        this.layout_staff.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.Staff.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    MainActivity.this.layout_staff.setAlpha(1.0f);
                    MainActivity.this.layout_staff.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity.this, StaffMsgActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        this.layout_coplaints.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.Complaint.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    MainActivity.this.layout_coplaints.setAlpha(1.0f);
                    MainActivity.this.layout_coplaints.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity.this, StudentComplaintActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        // The student notes tile and the notes tile further down both check Notes and both open
        // NotesActivity.
        this.layout_student_notes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.Notes.equals("0")) {
                    Intent intent = new Intent(MainActivity.this, NotesActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        this.layout_timetale.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.TimeTable.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    MainActivity.this.layout_timetale.setAlpha(1.0f);
                    MainActivity.this.layout_timetale.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity.this, TimeTableActivitry.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        this.layout_notification.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.Notificatins.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    MainActivity.this.layout_notification.setAlpha(1.0f);
                    MainActivity.this.layout_notification.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity.this, Notifications.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        this.layout_notes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.Notes.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    MainActivity.this.layout_notes.setAlpha(1.0f);
                    MainActivity.this.layout_notes.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity.this, NotesActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        // The birthday tile has no permission check and always opens.
        this.layout_brithday.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                buttonClick.setDuration(300);
                MainActivity.this.layout_brithday.setAlpha(1.0f);
                MainActivity.this.layout_brithday.startAnimation(buttonClick);
                Intent intent = new Intent(MainActivity.this, Brithday.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
            }
        });
        this.layout_std.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.Student.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    MainActivity.this.layout_std.setAlpha(1.0f);
                    MainActivity.this.layout_std.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity.this, STDActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        this.layout_home_work.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.Homework.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    MainActivity.this.layout_home_work.setAlpha(1.0f);
                    MainActivity.this.layout_home_work.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity.this, NewHomeworkActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        this.layout_attendace.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.Attendance.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    MainActivity.this.layout_attendace.setAlpha(1.0f);
                    MainActivity.this.layout_attendace.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity.this, AttendanceMenu.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        this.layout_leave_request.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.LeaveRequest.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    MainActivity.this.layout_leave_request.setAlpha(1.0f);
                    MainActivity.this.layout_leave_request.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity.this, LeaveFilters.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        // The SMS tile opens a chain of dialogs instead of a screen: first the mode, then the
        // audience or contact source, and only then the target screen.
        this.layout_test_msg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.SMS.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    MainActivity.this.layout_test_msg.setAlpha(1.0f);
                    MainActivity.this.layout_test_msg.startAnimation(buttonClick);
                    MainActivity.this.SendSMSSelectionDilog();
                }
            }
        });
        this.layout_marks.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.Exam.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    MainActivity.this.layout_marks.setAlpha(1.0f);
                    MainActivity.this.layout_marks.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity.this, ExamMenuListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        this.layout_feedback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.Feedback.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    MainActivity.this.layout_feedback.setAlpha(1.0f);
                    MainActivity.this.layout_feedback.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity.this, Feedbackwithotion.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        this.tv_layout_message.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.Today.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    MainActivity.this.tv_layout_message.setAlpha(1.0f);
                    MainActivity.this.tv_layout_message.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity.this, TodayActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        // This tile opens NoticeActivity and is gated by the Notice flag.
        this.layout_settings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!Constants.Notice.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    MainActivity.this.layout_settings.setAlpha(1.0f);
                    MainActivity.this.layout_settings.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity.this, NoticeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        // The notice tile opens the same screen as the settings tile without any flag check.
        this.layout_notice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                buttonClick.setDuration(300);
                MainActivity.this.layout_notice.setAlpha(1.0f);
                MainActivity.this.layout_notice.startAnimation(buttonClick);
                Intent intent = new Intent(MainActivity.this, NoticeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Builds the navigation drawer. The header goes in before the adapter, which older ListView
     * versions require, and it takes position 0, so the first real menu row reaches
     * selectItemFragment as position 1.
     */
    public void initDrawer() {
        this.listHeaderView = getLayoutInflater().inflate(R.layout.nav_header, null, false);
        this.drawerListView.addHeaderView(this.listHeaderView);
        this.drawerListView.setAdapter(new NavigationDrawerAdapter(this));
        // The drawer icon opens the drawer from the left edge itself, rather than through the
        // toggle.
        this.ivDrawer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.drawer_layout.openDrawer(Gravity.LEFT);
            }
        });
        // The toggle only refreshes the options menu when the drawer opens or closes; it is kept
        // in a field.
        this.actionBarDrawerToggle = new ActionBarDrawerToggle(this, this.drawer_layout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                MainActivity.this.invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                MainActivity.this.invalidateOptionsMenu();
            }
        };
        // Passes the raw list position, header included, straight to selectItemFragment.
        this.drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MainActivity.this.selectItemFragment(position);
            }
        });
    }

    /**
     * Fetches the student menu switches and copies them into Constants. The HTTP call runs on
     * OkHttp's thread and the parsing runs on the UI thread.
     */
    public void StudentMenu() {
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failure only logs, so Constants keep whatever values they held before.
        okHttpClient.newCall(new Request.Builder().url(new URLs().GetStudentMenu).get().build()).enqueue(new okhttp3.Callback() {
            public void onFailure(Call call, IOException e) {
                Log.e("studentmenures", "fail");
            }

            public void onResponse(Call call, final Response response) throws IOException {
                // A response body can be read only once, so it is captured in a final local that
                // the UI runnable can reach.
                final String responceapi = response.body().string();
                Log.e("studentmenures", responceapi);
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    // "StudentMenu" holds a nested JSON object stored as text, so
                                    // it is read as a string and then parsed a second time. An
                                    // empty string skips every assignment.
                                    String stust = new JSONObject(responceapi).getString("StudentMenu");
                                    Log.e("stust", "" + stust);
                                    if (!stust.equals("")) {
                                        JSONObject Arry = new JSONObject(stust);
                                        // Result_Graph, Subjectwise_Homework, Payonline_Fee and
                                        // Payonline_Fee_Monthwise are required: if one is missing,
                                        // the JSONException stops every assignment after it.
                                        // Class_Test_Graph and Subjectwise_Paper sit in their own
                                        // try blocks, so their absence changes nothing else.
                                        Constants.GraphVisivle = Arry.getString("Result_Graph");

                                        try {
                                            Constants.ClassTestGraphVisivle = Arry.getString("Class_Test_Graph");
                                        } catch (Exception e) {

                                        }
                                        Constants.Subjectwise_Homework = Arry.getString("Subjectwise_Homework");
                                        // The homework switch is also written to preferences, so
                                        // it can be read there as well as from Constants.
                                        Common.setPreferenceString(MainActivity.this.getApplicationContext(), "Subjectwise_Homework", "" + Constants.Subjectwise_Homework);
                                        try {
                                            Constants.Subjectwise_Paper = Arry.getString("Subjectwise_Paper");
                                            Common.setPreferenceString(MainActivity.this.getApplicationContext(), "Subjectwise_Paper", "" + Constants.Subjectwise_Paper);
                                        } catch (Exception e) {

                                        }
                                        Constants.Onlinefeeonof = Arry.getString("Payonline_Fee");
                                        Constants.monthwisefeesonoff = Arry.getString("Payonline_Fee_Monthwise");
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
     * Maps a drawer row to its action. Position 0 is the header and falls through to default. Rows
     * gated by a flag do nothing while it is "0", yet the row is still marked as checked at the
     * end.
     */
    private void selectItemFragment(int position) {
        switch (position) {
            case 1:
                if (!Constants.Today.equals("0")) {
                    Intent intent = new Intent(this, TodayActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                }
                break;
            case 2:
                if (!Constants.Syllabus.equals("0")) {
                    Intent intent2 = new Intent(this, SyllabusMenu.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent2);
                    break;
                }
                break;
            case 3:
                if (!Constants.Notificatins.equals("0")) {
                    Intent intent3 = new Intent(this, Notifications.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent3);
                    break;
                }
                break;
            case 4:
                if (!Constants.Staff.equals("0")) {
                    Intent intent4 = new Intent(this, StaffMsgActivity.class);
                    intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent4);
                    break;
                }
                break;
            case 5:
                Intent intent5 = new Intent(this, SchoolResult.class);
                intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent5);
                break;
            case 6:
                Intent intent6 = new Intent(this, BrithdayStudentAll.class);
                intent6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent6);
                break;
            case 7:
                // Study material opens only when its flag is exactly "1", which is stricter than
                // the not-"0" rule used by the other rows.
                if (Constants.StudyMaterial.equals("1")) {
                    Intent intent7 = new Intent(this, MainFolderStudayMatrilas.class);
                    intent7.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent7);
                    break;
                }
                break;
            case 8:
                Intent intent8 = new Intent(this, ContactUs.class);
                intent8.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent8);
                break;
            case 9:
                // Shares a plain-text invitation through the system chooser. The store link in it
                // is built from the package name.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Teacher Application");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download App Now & Get help you...\n\nDownload From :\nplay.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;
            case 10:
                dialogRate();
                break;
            case 11:
                Intent intent9 = new Intent(this, DeveloperDetailsActivity.class);
                intent9.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent9);
                break;
            case 12:
                Intent intent10 = new Intent(this, SettingActivity.class);
                intent10.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent10);
                break;
            case 13:
                Intent attendance = new Intent(this,ZoomAttendanceActivity.class);
                attendance.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(attendance);
                break;
            case 14:
                // Practice papers need the Homework flag first. Then StudentwisePracticePaper "1"
                // picks the multi-student screen, and any other value picks the single insert
                // screen.
                if (!Constants.Homework.equals("0")) {
                    if(Constants.StudentwisePracticePaper.equals("1")) {
                        Intent intent11 = new Intent(this, PracticePaperMultiStudent.class);
                        intent11.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent11);
                    }else{
                        Intent intent11 = new Intent(this, PracticePaperActivityInsert.class);
                        intent11.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent11);
                    }
                    break;
                }
                break;
            case 15:
                Intent intent11 = new Intent(this, PracticePaperReplyActivity.class);
                intent11.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent11);
                break;
            // The admin build has an extra homework subject row here, which moves the later rows
            // down by one. For admin, 17 is homework replies and 18 is logout; otherwise 16 is
            // replies and 17 is logout, and 18 does nothing.
            case 16:

                if ((Common.getPreferenceString(this, "AppType", "").equals("Adminapp"))) {
                    Intent intent15 = new Intent(this, HomeworkSubjectEntry.class);
                    intent15.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent15);

                }
                else{
                    Intent intent15 = new Intent(this, HomeWorkReplyActivity.class);
                    intent15.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent15);

                }
                break;

            case 17:
                if ((Common.getPreferenceString(this, "AppType", "").equals("Adminapp"))) {
                    Intent intent15 = new Intent(this, HomeWorkReplyActivity.class);
                    intent15.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent15);
                } else {
                    LogoutDilog();
                }
                break;
            case 18:
                if ((Common.getPreferenceString(this, "AppType", "").equals("Adminapp"))) {
                    LogoutDilog();
                }
                break;

            default:
                break;
        }
        // Runs for every position, including rows whose flag blocked the action.
        this.drawerListView.setItemChecked(position, true);
    }

    /**
     * Shows the rating prompt. "Later" and "no thanks" only close it. "Rate now" opens the store
     * page and leaves the dialog open underneath. Touching outside the dialog does not close it.
     */
    public void dialogRate() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_ratedialog, null);
        this.tv_later = (TextView) view.findViewById(R.id.tv_later);
        this.tv_no_thanks = (TextView) view.findViewById(R.id.tv_no_thanks);
        this.tv_rate_now = (TextView) view.findViewById(R.id.tv_rate_now);
        this.tv_later.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.alertDialog.dismiss();
            }
        });
        this.tv_no_thanks.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.alertDialog.dismiss();
            }
        });
        this.tv_rate_now.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName()));
                MainActivity.this.startActivity(intent);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        this.alertDialog = builder.create();
        this.alertDialog.show();
        this.alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Loads the standards list for the user and the current selection and caches the raw JSON in
     * Constants.StdListResponce. A progress indicator covers the call.
     */
    public void StdListApi() {
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(new Request.Builder().url(new URLs().std_list_url + "userId=" + this.id + "&schoolsectionyearid=" + this.SchoolSectionYearID).get().build()).enqueue(new okhttp3.Callback() {

            public void onFailure(Call call, IOException e) {
                MainActivity.this.dismissProgress();
            }

            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("stdlistMainActivity", responceapi);
                Log.e("responce", new URLs().std_list_url + "userId=" + MainActivity.this.id + "&schoolsectionyearid=" + MainActivity.this.SchoolSectionYearID);
                // The progress indicator is dismissed on every completion path, whether the HTTP
                // status is a success or an error.
                MainActivity.this.dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject registerData = new JSONObject(responceapi);
                                    MainActivity.this.Status = registerData.getString("Standards");
                                    // getString on a JSON array returns the array's text, so "[]"
                                    // identifies an empty list. In that case the cached response
                                    // is left as it was.
                                    if (!MainActivity.this.Status.equals("[]")) {
                                        Constants.StdListResponce = responceapi;
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        MainActivity.this.dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Loads the school years for the picker into adapterStdListcomman. The body is parsed once
     * with org.json to test for an empty list, and again with Gson to map it into GetYear.
     */
    public void GetYear() {
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(new Request.Builder().url(new URLs().A_SchoolYears).get().build()).enqueue(new okhttp3.Callback() {
            public void onFailure(Call call, IOException e) {
                MainActivity.this.dismissProgress();
            }

            public void onResponse(Call call, Response response) throws IOException {
                MainActivity.this.responceapiy = response.body().string();
                Log.e("GetYear", MainActivity.this.responceapiy);
                MainActivity.this.dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject registerData = new JSONObject(MainActivity.this.responceapiy);
                                    MainActivity.this.Statusy = registerData.getString("Years");
                                    if (!MainActivity.this.Statusy.equals("[]")) {
                                        // The empty anonymous TypeToken subclass captures the
                                        // generic type, so Gson knows which class to build from
                                        // the text.
                                        GetYear years = new Gson().fromJson(MainActivity.this.responceapiy, new TypeToken<GetYear>() {
                                        }.getType());
                                        // adapterStdListcomman is assigned right after this method
                                        // is called in the year tap handler. This runnable runs
                                        // later on the UI thread, after that handler has finished,
                                        // so the adapter is already set.
                                        MainActivity.this.adapterStdListcomman.addAll(years.years);
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        MainActivity.this.dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Builds the year, school and section picker. Each field expands its own RecyclerView and
     * fetches its list when tapped, and the lists must be filled in order: schools need a year,
     * and sections need both a year and a school. Save checks the same order and then calls
     * InsernadScenc.
     */
    public void DialogChageYear() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_chnage_year, null);
        final TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        // With no saved combination the close button is hidden. The only ways out are then saving
        // or pressing back, and back closes the activity.
        if (this.SchoolSectionYearID.equals("")) {
            tv_close.setVisibility(View.GONE);
        } else {
            tv_close.setVisibility(View.VISIBLE);
        }
        tv_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                buttonClick.setDuration(300);
                tv_close.setAlpha(1.0f);
                tv_close.startAnimation(buttonClick);
                MainActivity.this.alertDialogchangeyaer.dismiss();
            }
        });
        final TextView tv_save = (TextView) view.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                buttonClick.setDuration(300);
                tv_save.setAlpha(1.0f);
                tv_save.startAnimation(buttonClick);
                // The checks follow the picking order, so only the first missing choice is
                // reported, e.g. with no year and no school the toast asks for the year.
                if (MainActivity.this.YearID.equals("")) {
                    Toast.makeText(MainActivity.this, "Select Year...!", Toast.LENGTH_SHORT).show();
                } else if (MainActivity.this.SchoolID.equals("")) {
                    Toast.makeText(MainActivity.this, "Select School...!", Toast.LENGTH_SHORT).show();
                } else if (MainActivity.this.SetionID.equals("")) {
                    Toast.makeText(MainActivity.this, "Select Section...!", Toast.LENGTH_SHORT).show();
                } else if (MainActivity.this.isConnected()) {
                    MainActivity.this.InsernadScenc();
                } else {
                    Toast.makeText(MainActivity.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                }
            }
        });
        this.tv_standed_dailog = (TextView) view.findViewById(R.id.tv_standed);
        this.rv_standed = (RecyclerView) view.findViewById(R.id.rv_standed);
        // Existing choices fill the field texts, so reopening the dialog shows the current
        // selection.
        if (!this.Year.equals("")) {
            this.tv_standed_dailog.setText(this.Year);
        }
        this.tv_standed_dailog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LinearLayout.LayoutParams layoutParams;
                // Expanding shows the list, drops the field's bottom margin to 0 so the list sits
                // right against it, fetches the years and installs a fresh adapter. Collapsing
                // hides the list and puts the 20 px bottom margin back.
                if (MainActivity.this.i == 0) {
                    MainActivity.this.rv_standed.setVisibility(View.VISIBLE);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 0);
                    MainActivity.this.tv_standed_dailog.setLayoutParams(layoutParams);
                    MainActivity.this.i = 1;
                    MainActivity.this.GetYear();
                    MainActivity.this.adapterStdListcomman = new AdapterStdListcomman(MainActivity.this);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this.getActivity(), 1);
                    MainActivity.this.rv_standed.setLayoutManager(gridLayoutManager);
                    MainActivity.this.rv_standed.setItemAnimator(new DefaultItemAnimator());
                    MainActivity.this.rv_standed.setAdapter(MainActivity.this.adapterStdListcomman);
                    return;
                }
                MainActivity.this.rv_standed.setVisibility(View.GONE);
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(20, 20, 20, 20);
                MainActivity.this.tv_standed_dailog.setLayoutParams(layoutParams);
                MainActivity.this.i = 0;
            }
        });
        this.tv_subject_gp = (TextView) view.findViewById(R.id.tv_subject_gp);
        this.rv_subjcet_gp = (RecyclerView) view.findViewById(R.id.rv_subjcet_gp);
        if (!this.SchoolName.equals("")) {
            this.tv_subject_gp.setText(this.SchoolName);
        }
        this.tv_subject_gp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LinearLayout.LayoutParams layoutParams;
                if (MainActivity.this.ii == 0) {
                    MainActivity.this.rv_subjcet_gp.setVisibility(View.VISIBLE);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 0);
                    MainActivity.this.tv_subject_gp.setLayoutParams(layoutParams);
                    MainActivity.this.ii = 1;
                    // With no year chosen, the school list cannot be fetched, so the toggle
                    // collapses again at once, shows a toast and leaves ii at 0.
                    if (MainActivity.this.YearID.equals("")) {
                        Toast.makeText(MainActivity.this, "Plase Select Year", Toast.LENGTH_SHORT).show();
                        MainActivity.this.rv_subjcet_gp.setVisibility(View.GONE);
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(20, 20, 20, 20);
                        MainActivity.this.tv_subject_gp.setLayoutParams(layoutParams);
                        MainActivity.this.ii = 0;
                    } else {
                        // The fetch starts before the new adapter is assigned. Its result is
                        // applied on the UI thread only after this handler returns, so it reaches
                        // the new adapter.
                        MainActivity.this.SubjectGpAPI();
                        MainActivity.this.adapterSubjectGP = new AdapterSubjectGP(MainActivity.this);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this.getActivity(), 1);
                        MainActivity.this.rv_subjcet_gp.setLayoutManager(gridLayoutManager);
                        MainActivity.this.rv_subjcet_gp.setItemAnimator(new DefaultItemAnimator());
                        MainActivity.this.rv_subjcet_gp.setAdapter(MainActivity.this.adapterSubjectGP);
                    }
                } else {
                    MainActivity.this.rv_subjcet_gp.setVisibility(View.GONE);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    MainActivity.this.tv_subject_gp.setLayoutParams(layoutParams);
                    MainActivity.this.ii = 0;
                }
            }
        });
        this.tv_exam_name = (TextView) view.findViewById(R.id.tv_exam_name);
        this.rv_exam_neme = (RecyclerView) view.findViewById(R.id.rv_exam_neme);
        if (!this.SectionName.equals("")) {
            this.tv_exam_name.setText(this.SectionName);
        }
        this.tv_exam_name.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LinearLayout.LayoutParams layoutParams;
                if (MainActivity.this.iii == 0) {
                    MainActivity.this.rv_exam_neme.setVisibility(View.VISIBLE);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 0);
                    MainActivity.this.tv_exam_name.setLayoutParams(layoutParams);
                    MainActivity.this.iii = 1;
                    // The same pattern for sections. The year is checked before the school, so
                    // with both empty the toast asks for the year.
                    if (MainActivity.this.YearID.equals("")) {
                        Toast.makeText(MainActivity.this, "Plase Select Year", Toast.LENGTH_SHORT).show();
                        MainActivity.this.rv_exam_neme.setVisibility(View.GONE);
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(20, 20, 20, 20);
                        MainActivity.this.tv_exam_name.setLayoutParams(layoutParams);
                        MainActivity.this.iii = 0;
                    } else if (MainActivity.this.SchoolID.equals("")) {
                        Toast.makeText(MainActivity.this, "Plase Select School", Toast.LENGTH_SHORT).show();
                        MainActivity.this.rv_exam_neme.setVisibility(View.GONE);
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(20, 20, 20, 20);
                        MainActivity.this.tv_exam_name.setLayoutParams(layoutParams);
                        MainActivity.this.iii = 0;
                    } else {
                        MainActivity.this.ExamName();
                        MainActivity.this.adapterExamName = new AdapterExamName(MainActivity.this);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this.getActivity(), 1);
                        MainActivity.this.rv_exam_neme.setLayoutManager(gridLayoutManager);
                        MainActivity.this.rv_exam_neme.setItemAnimator(new DefaultItemAnimator());
                        MainActivity.this.rv_exam_neme.setAdapter(MainActivity.this.adapterExamName);
                    }
                } else {
                    MainActivity.this.rv_exam_neme.setVisibility(View.GONE);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    MainActivity.this.tv_exam_name.setLayoutParams(layoutParams);
                    MainActivity.this.iii = 0;
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        this.alertDialogchangeyaer = builder.create();
        this.alertDialogchangeyaer.show();
        this.alertDialogchangeyaer.setCanceledOnTouchOutside(false);
        // The listener consumes every key by returning true. Back closes the whole activity as
        // well as the dialog, so the dashboard cannot stay open behind an unanswered picker.
        this.alertDialogchangeyaer.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    MainActivity.this.finish();
                    MainActivity.this.alertDialogchangeyaer.dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Loads the schools available for the chosen year and user into adapterSubjectGP. It uses the
     * same empty-array test and Gson mapping as the year list.
     */
    public void SubjectGpAPI() {
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(new Request.Builder().url(new URLs().A_Schools + "yearid=" + this.YearID + "&userid=" + this.id).get().build()).enqueue(new okhttp3.Callback() {
            public void onFailure(Call call, IOException e) {
                MainActivity.this.dismissProgress();
            }

            public void onResponse(Call call, Response response) throws IOException {
                MainActivity.this.dismissProgress();
                MainActivity.this.responceapiGp = response.body().string();
                Log.e("Schools", MainActivity.this.responceapiGp);
                MainActivity.this.dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject registerData = new JSONObject(MainActivity.this.responceapiGp);
                                    MainActivity.this.StatusGp = registerData.getString("Schools");
                                    if (!MainActivity.this.StatusGp.equals("[]")) {
                                        GetShoclloos shoclloos = new Gson().fromJson(MainActivity.this.responceapiGp, new TypeToken<GetShoclloos>() {
                                        }.getType());
                                        MainActivity.this.adapterSubjectGP.addAll(shoclloos.schools);
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        MainActivity.this.dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Loads the sections for the chosen school and year into adapterExamName. It writes the shared
     * Status field, which InsernadScenc also writes, and each reads it only inside its own
     * callback.
     */
    public void ExamName() {
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(new Request.Builder().url(new URLs().A_SchoolSections + "schoolid=" + this.SchoolID + "&userid=" + this.id + "&YearId=" + this.YearID).get().build()).enqueue(new okhttp3.Callback() {
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                MainActivity.this.dismissProgress();
            }

            public void onResponse(Call call, Response response) throws IOException {
                MainActivity.this.dismissProgress();
                final String responceapi = response.body().string();
                Log.e("sublist", responceapi);
                Log.e("Sections", new URLs().A_SchoolSections + "schoolid=" + MainActivity.this.SchoolID + "&userid=" + MainActivity.this.id);
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject registerData = new JSONObject(responceapi);
                                    MainActivity.this.Status = registerData.getString("Sections");
                                    if (!MainActivity.this.Status.equals("[]")) {
                                        GetSection sections = new Gson().fromJson(responceapi, new TypeToken<GetSection>() {
                                        }.getType());
                                        MainActivity.this.adapterExamName.addAll(sections.sections);
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        MainActivity.this.dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Asks the server for the SchoolSectionYearID of the chosen year, school and section. On
     * success it saves the whole selection to preferences, Constants and the local database, then
     * restarts the screen through DialogSuccess.
     */
    public void InsernadScenc() {
        // Cleared first so that a value left by an earlier call cannot be mistaken for this
        // result.
        this.Status = "";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(new Request.Builder().url(new URLs().A_SchoolSectionYearID + "yearid=" + this.YearID + "&schoolid=" + this.SchoolID + "&sectionid=" + this.SetionID).get().build()).enqueue(new okhttp3.Callback() {
            // A network failure shows a toast on the UI thread and leaves the dialog open for
            // another try.
            public void onFailure(Call call, IOException e) {
                MainActivity.this.dismissProgress();
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(MainActivity.this, "Failed to save, please try again", Toast.LENGTH_LONG).show();
                    }
                });
            }

            public void onResponse(Call call, Response response) throws IOException {
                MainActivity.this.responceapi = response.body().string();
                Log.e("resinsert", MainActivity.this.responceapi);
                Log.e("urluet", new URLs().A_SchoolSectionYearID + "yearid=" + MainActivity.this.YearID + "&schoolid=" + MainActivity.this.SchoolID + "&sectionid=" + MainActivity.this.SetionID);
                MainActivity.this.dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject registerData = new JSONObject(MainActivity.this.responceapi);
                                    MainActivity.this.Status = registerData.getString("SchoolSectionYearID");
                                    // An empty array means the server knows no such combination.
                                    // Every selection key and the font are wiped, the dialog is
                                    // rebuilt, and the user starts over.
                                    if (MainActivity.this.Status.equals("[]")) {
                                        Toast.makeText(MainActivity.this, "Failed=" + MainActivity.this.Status, Toast.LENGTH_LONG).show();
                                        Common.setPreferenceString(MainActivity.this, "SchoolSectionYearID", "");
                                        Common.setPreferenceString(MainActivity.this, "Year", "");
                                        Common.setPreferenceString(MainActivity.this, "SchoolName", "");
                                        Common.setPreferenceString(MainActivity.this, "SectionName", "");
                                        Common.setPreferenceString(MainActivity.this, "YearID", "");
                                        Common.setPreferenceString(MainActivity.this, "SchoolID", "");
                                        Common.setPreferenceString(MainActivity.this, "SetionID", "");
                                        Common.setPreferenceString(MainActivity.this, "font", "");
                                        MainActivity.this.alertDialogchangeyaer.dismiss();
                                        MainActivity.this.DialogChageYear();
                                        return;
                                    }
                                    // From here on the server has accepted the choice. The dialog
                                    // closes, and the class-level keys of the previous selection
                                    // are cleared, because they belong to the old section.
                                    MainActivity.this.alertDialogchangeyaer.dismiss();
                                    Common.setPreferenceString(MainActivity.this, "STDID", "");
                                    Common.setPreferenceString(MainActivity.this, "STDName", "");
                                    Common.setPreferenceString(MainActivity.this, "Divmain", "");
                                    // Sets this key to its own name as a marker. The session wipes
                                    // elsewhere in this file set it back to empty.
                                    Common.setPreferenceString(MainActivity.this, "entervarificatinnotfritstime", "entervarificatinnotfritstime");
                                    Common.setPreferenceString(MainActivity.this, "font", "");
                                    Constants.StdListResponce = "";
                                    // The success dialog opens before the values below are stored.
                                    // Its timer fires only after one second, while the loop below
                                    // runs straight through on the UI thread, so the restarted
                                    // screen reads the new preferences.
                                    MainActivity.this.DialogSuccess();
                                    JSONArray array = registerData.getJSONArray("SchoolSectionYearID");
                                    for (int i = 0; i < array.length(); i++) {
                                        // Every value is read from element 0 of the array, e.g. a
                                        // one-element array gives its SchoolSectionYearID, Year,
                                        // SchoolName, SectionName, LanguageFont and the three ids.
                                        MainActivity.this.SchoolSectionYearID = array.getJSONObject(0).getString("SchoolSectionYearID").toString();
                                        String Year = array.getJSONObject(0).getString("Year").toString();
                                        String SchoolName = array.getJSONObject(0).getString("SchoolName").toString();
                                        String SectionName = array.getJSONObject(0).getString("SectionName").toString();
                                        String LanguageFont = array.getJSONObject(0).getString("LanguageFont").toString();
                                        MainActivity.this.YearID = array.getJSONObject(0).getString("YearID").toString();
                                        MainActivity.this.SchoolID = array.getJSONObject(0).getString("SchoolID").toString();
                                        MainActivity.this.SetionID = array.getJSONObject(0).getString("SectionID").toString();
                                        Common.setPreferenceString(MainActivity.this, "SchoolSectionYearID", MainActivity.this.SchoolSectionYearID);
                                        Common.setPreferenceString(MainActivity.this, "Year", Year);
                                        Common.setPreferenceString(MainActivity.this, "SchoolName", SchoolName);
                                        Common.setPreferenceString(MainActivity.this, "SectionName", SectionName);
                                        Common.setPreferenceString(MainActivity.this, "YearID", MainActivity.this.YearID);
                                        Common.setPreferenceString(MainActivity.this, "SchoolID", MainActivity.this.SchoolID);
                                        Common.setPreferenceString(MainActivity.this, "SetionID", MainActivity.this.SetionID);
                                        Common.setPreferenceString(MainActivity.this, "font", LanguageFont);
                                        Constants.SchoolSectionYearID = MainActivity.this.SchoolSectionYearID;
                                        Constants.Year = Year;
                                        Constants.SchoolName = SchoolName;
                                        Constants.SectionName = SectionName;
                                        Constants.YearID = MainActivity.this.YearID;
                                        Constants.SchoolID = MainActivity.this.SchoolID;
                                        Constants.SetionID = MainActivity.this.SetionID;
                                        Constants.LanguageFont = LanguageFont;
                                        MainActivity.this.db = new DatabaseHelper(MainActivity.this.getActivity());
                                        // The selection is copied into the saved-schools table
                                        // only when checkdata finds no row for the current
                                        // Constants.Domain and Constants.name, so a school already
                                        // listed is not inserted again.
                                        if (!MainActivity.this.db.checkdata(Constants.Domain, Constants.name)) {
                                            MainActivity.this.db.insertEmployee(Constants.Schoolcodepin, Constants.Domain, Constants.logo, Constants.Name, Constants.id, Constants.name, Constants.imageurl, Constants.UserType, Constants.WhatLogin, Constants.SchoolSectionYearID, Constants.Year, Constants.SchoolName, Constants.SectionName, Constants.YearID, Constants.SchoolID, Constants.SetionID,Constants.LanguageFont);
                                        }
                                        MainActivity.this.db.close();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        MainActivity.this.dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Shows a confirmation, then restarts MainActivity after one second so that onCreate reloads
     * everything from the new preferences. The OK button has no action of its own.
     */
    public void DialogSuccess() {
        View view = LayoutInflater.from(this).inflate(R.layout.dailog_success, null);
        ((TextView) view.findViewById(R.id.tv_msg)).setText("Your Changes Sucessfull");
        ((TextView) view.findViewById(R.id.tv_ok)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        Timer timer = new Timer();
        // Scheduled with a 1000 ms delay and a 1000 ms period. The first run cancels the timer, so
        // it fires only once. The task runs on the Timer's own background thread, not on the UI
        // thread.
        timer.schedule(new TimerTask() {
            public void run() {
                MainActivity.this.alertDialogsucess.dismiss();
                timer.cancel();
                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.finish();
            }
        }, 1000, 1000);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        this.alertDialogsucess = builder.create();
        this.alertDialogsucess.show();
        this.alertDialogsucess.setCanceledOnTouchOutside(false);
        // Back, on key release, cancels the timer and restarts at once. All other keys are
        // consumed and ignored.
        this.alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    timer.cancel();
                    MainActivity.this.finish();
                    MainActivity.this.alertDialogsucess.dismiss();
                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    MainActivity.this.startActivity(intent);
                    MainActivity.this.finish();
                }
                return true;
            }
        });
    }

    /**
     * Licence notice shown when the permission check does not return the expected answer. Its
     * buttons open a web page or the dialer. Closing it or pressing back ends the activity, so the
     * dashboard cannot be used past it.
     */
    public void LiacenceDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_app, null);
        ((LinearLayout) view.findViewById(R.id.layout_web)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://www.vendor.example"));
                MainActivity.this.startActivity(intent);
            }
        });
        ((TextView) view.findViewById(R.id.tv_close)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.dialogexaptition.dismiss();
                MainActivity.this.finish();
            }
        });
        ((TextView) view.findViewById(R.id.tv_call)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + "5550100100"));
                MainActivity.this.startActivity(intent);            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        this.dialogexaptition = builder.create();
        this.dialogexaptition.show();
        this.dialogexaptition.setCanceledOnTouchOutside(false);
        this.dialogexaptition.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    MainActivity.this.finish();
                    MainActivity.this.dialogexaptition.dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Same structure as LiacenceDialog with a different layout. It is shown when the permission
     * request fails or its body is not JSON. It also stores itself in dialogexaptition, so
     * whichever of the two dialogs opened last is the one its close button dismisses.
     */
    @Override
    public void TechnicalIssuces() {
        View view = LayoutInflater.from(this).inflate(R.layout.tech_issue, null);
        ((LinearLayout) view.findViewById(R.id.layout_web)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://www.vendor.example"));
                MainActivity.this.startActivity(intent);
            }
        });
        ((TextView) view.findViewById(R.id.tv_close)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.dialogexaptition.dismiss();
                MainActivity.this.finish();
            }
        });
        ((TextView) view.findViewById(R.id.tv_call)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + "5550100100"));
                MainActivity.this.startActivity(intent);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        this.dialogexaptition = builder.create();
        this.dialogexaptition.show();
        this.dialogexaptition.setCanceledOnTouchOutside(false);
        this.dialogexaptition.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    MainActivity.this.finish();
                    MainActivity.this.dialogexaptition.dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Loads the total, active and suspended student counts for the current selection. A failure
     * only logs and leaves the labels as they were.
     */
    public void StudentCounts() {
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(new Request.Builder().url(new URLs().GetStudentsCount + "userid=" + this.id + "&schoolsectionyearid=" + this.SchoolSectionYearID).get().build()).enqueue(new okhttp3.Callback() {
            public void onFailure(Call call, IOException e) {
                Log.e("count_url", new URLs().GetStudentsCount + "userid=" + MainActivity.this.id + "&schoolsectionyearid=" + MainActivity.this.SchoolSectionYearID);
                Log.e("countResponce", "fail");
            }

            public void onResponse(Call call, Response response) throws IOException {
                MainActivity.this.responceapicount = response.body().string();
                Log.e("countResponce", MainActivity.this.responceapicount);
                Log.e("count_url", new URLs().GetStudentsCount + "userid=" + MainActivity.this.id + "&schoolsectionyearid=" + MainActivity.this.SchoolSectionYearID);
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject registerData = new JSONObject(MainActivity.this.responceapicount);
                                    String total = registerData.getString("total");
                                    // An empty count shows "-"; any other text, including "0", is
                                    // shown as it is. A missing key throws and stops the labels
                                    // after it from being set.
                                    if (total.equals("")) {
                                        MainActivity.this.tv_total_counts.setText("-");
                                    } else {
                                        MainActivity.this.tv_total_counts.setText(total);
                                    }
                                    String active = registerData.getString("active");
                                    if (active.equals("")) {
                                        MainActivity.this.study_count.setText("-");
                                    } else {
                                        MainActivity.this.study_count.setText(active);
                                    }
                                    String suspend = registerData.getString("suspend");
                                    if (suspend.equals("")) {
                                        MainActivity.this.tv_suspentd_count.setText("-");
                                    } else {
                                        MainActivity.this.tv_suspentd_count.setText(suspend);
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
     * First SMS dialog. Customise sets SMSType to "custome" and opens the audience dialog;
     * auto-generate sets "auto" and opens the contact-source dialog. Each of these dialogs stores
     * itself in alertDialog, which the next dialog in the chain reuses.
     */
    public void SendSMSSelectionDilog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_msm_types_selection, null);
        ((TextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.alertDialog.dismiss();
            }
        });
        RadioButton radio_customize = (RadioButton) view.findViewById(R.id.radio_customize);
        RadioButton eadio_autogenrate = (RadioButton) view.findViewById(R.id.eadio_autogenrate);
        radio_customize.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.alertDialog.dismiss();
                MainActivity.this.SMSType = "custome";
                MainActivity.this.CustomeOptionSMS();
            }
        });
        eadio_autogenrate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.alertDialog.dismiss();
                MainActivity.this.SMSType = "auto";
                MainActivity.this.MobileOption();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        this.alertDialog = builder.create();
        this.alertDialog.show();
        // Touching outside closes this dialog, unlike the picker and rating dialogs.
        this.alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Offers a phone-book source and a diary option. Choosing the diary only closes the dialog.
     */
    public void MobileOption() {
        View view = LayoutInflater.from(this).inflate(R.layout.mibile_otion, null);
        ((TextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.alertDialogCont.dismiss();
            }
        });
        LinearLayout layout_book = (LinearLayout) view.findViewById(R.id.layout_book);
        ((LinearLayout) view.findViewById(R.id.layout_diary)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.alertDialogCont.dismiss();
            }
        });
        layout_book.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.alertDialogCont.dismiss();
                // With contact access granted, earlier picks in results and both Constants lists
                // are emptied before the picker opens, so names and numbers from an earlier run
                // cannot mix into this one.
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    MainActivity.this.results.removeAll(MainActivity.this.results);
                    Constants.SelectNameContct.removeAll(Constants.SelectNameContct);
                    Constants.SelectMobileContact.removeAll(Constants.SelectMobileContact);
                    new MultiContactPicker.Builder(MainActivity.this).theme(R.style.MyCustomPickerTheme).hideScrollbar(false).showTrack(true).searchIconColor(Color.WHITE).setChoiceMode(0).handleColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary)).bubbleColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary)).bubbleTextColor(Color.WHITE).setTitleText("Select Contacts").setSelectedContacts(MainActivity.this.results).setLoadingType(0).limitToColumn(LimitColumn.NONE).setActivityAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out).showPickerForResult(MainActivity.CONTACT_PICKER_REQUEST);
                    return;
                }
                // Without access, it asks for the permission and shows a toast. Nothing reopens
                // the picker afterwards, so the user must tap the phone-book option again once
                // access is granted.
                MainActivity.this.checkCall();
                Toast.makeText(MainActivity.this, "Remember to go into settings and enable the contacts permission.", Toast.LENGTH_LONG).show();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        this.alertDialogCont = builder.create();
        this.alertDialogCont.show();
        this.alertDialogCont.setCanceledOnTouchOutside(true);
    }

    /**
     * Asks for the contacts permission only when it is not granted yet; otherwise it does nothing.
     */
    @Override
    public void checkCall() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermissionCall();
        }
    }

    /**
     * Both branches request the same permission with request code 0. When the platform reports
     * that a rationale should be shown, a short toast is added.
     */
    private void requestStoragePermissionCall() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 0);
            Toast.makeText(this, "Permission needed", Toast.LENGTH_SHORT).show();
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 0);
    }

    /**
     * Audience dialog. Each radio button branches on SMSType: "auto" records SMSSubType and opens
     * the auto sub-options; "custome" opens the matching composer for all students, a section or a
     * class; any other value only closes the dialog.
     */
    public void CustomeOptionSMS() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_option_sms, null);
        ((TextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.alertDialog.dismiss();
            }
        });
        RadioButton radio_all_students = (RadioButton) view.findViewById(R.id.radio_all_students);
        RadioButton radio_section_wise = (RadioButton) view.findViewById(R.id.radio_section_wise);
        RadioButton radio_class_wise = (RadioButton) view.findViewById(R.id.radio_class_wise);
        radio_all_students.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MainActivity.this.SMSType.equals("auto")) {
                    MainActivity.this.alertDialog.dismiss();
                    MainActivity.this.SMSSubType = "allstudent";
                    MainActivity.this.SendSMSAutosuboption();
                } else if (MainActivity.this.SMSType.equals("custome")) {
                    MainActivity.this.alertDialog.dismiss();
                    Intent intent = new Intent(MainActivity.this, AllStudentSMS.class);
                    MainActivity.this.startActivity(intent);
                } else {
                    MainActivity.this.alertDialog.dismiss();
                }
            }
        });

        radio_section_wise.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MainActivity.this.SMSType.equals("auto")) {
                    MainActivity.this.alertDialog.dismiss();
                    MainActivity.this.SMSSubType = "sectionwise";
                    MainActivity.this.SendSMSAutosuboption();
                } else if (MainActivity.this.SMSType.equals("custome")) {
                    MainActivity.this.alertDialog.dismiss();
                    Intent intent = new Intent(MainActivity.this, SectionwiseStudentSMS.class);
                    MainActivity.this.startActivity(intent);
                } else {
                    MainActivity.this.alertDialog.dismiss();
                }
            }
        });

        radio_class_wise.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MainActivity.this.SMSType.equals("auto")) {
                    MainActivity.this.alertDialog.dismiss();
                    MainActivity.this.SMSSubType = "classwise";
                    MainActivity.this.SendSMSAutosuboption();
                } else if (MainActivity.this.SMSType.equals("custome")) {
                    MainActivity.this.alertDialog.dismiss();
                    Intent intent = new Intent(MainActivity.this, TextMessageActivty.class);
                    MainActivity.this.startActivity(intent);
                } else {
                    MainActivity.this.alertDialog.dismiss();
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        this.alertDialog = builder.create();
        this.alertDialog.show();
        this.alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Handles the audio and contact-picker results. The audio check does not return, so control
     * falls through to the contact check, which exits for any other request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD_AUDIO) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Audio recorded successfully!", Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Audio was not recorded", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode != CONTACT_PICKER_REQUEST) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // Picked contacts are appended to results. MobileOption empties it before each launch,
            // so it holds only this pick. Cancelling leaves it empty and only prints a line.
            this.results.addAll(MultiContactPicker.obtainResult(data));
            if (this.results.size() > 0) {
                getno();
            }
        } else if (resultCode == RESULT_CANCELED) {
            System.out.println("User closed the picker without selecting items.");
        }
    }

    /**
     * Flattens the picked contacts into Constants.SelectMobileContact and SelectNameContct, one
     * entry per qualifying number, then opens SMSDayNamic, even when no number qualified.
     */
    public void getno() {
        runOnUiThread(new Runnable() {

            public void run() {
                for (int j = 0; j < MainActivity.this.results.size(); j++) {
                    Log.e("MyTag", MainActivity.this.results.get(j).getDisplayName());
                    for (int ll = 0; ll < MainActivity.this.results.get(j).getPhoneNumbers().size(); ll++) {
                        Log.e("MyTag1", "" + MainActivity.this.results.get(j).getPhoneNumbers().get(ll).getNumber());
                        String phn = MainActivity.this.results.get(j).getPhoneNumbers().get(ll).getNumber();
                        String Name = MainActivity.this.results.get(j).getDisplayName();
                        // Numbers shorter than 10 characters are skipped. Longer ones keep their
                        // last 10 characters, formatting included, e.g. "+00 12345 67890" (15
                        // characters) becomes "2345 67890". The name is added in the same step so
                        // the two lists stay in step by index, and a contact with two numbers
                        // appears twice.
                        if (phn.length() >= 10) {
                            String migitnew = phn.substring(phn.length() - 10);
                            Constants.SelectMobileContact.add(migitnew);
                            Constants.SelectNameContct.add(Name);
                        }
                        Log.e("Selectname", "" + Constants.SelectMobileContact);
                        Log.e("Selectname1", "" + Constants.SelectNameContct);
                    }
                }
                Intent intent = new Intent(MainActivity.this, SMSDayNamic.class);
                MainActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Last step of the auto path: a choice between messages to absent students and exam messages.
     * Each choice closes the dialog before starting its screen.
     */
    public void SendSMSAutosuboption() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sub_auto_option, null);
        ((TextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.alertDialog.dismiss();
            }
        });
        RadioButton readio_a_s = (RadioButton) view.findViewById(R.id.readio_a_s);
        RadioButton readio_b_s = (RadioButton) view.findViewById(R.id.readio_b_s);
        readio_a_s.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.alertDialog.dismiss();
                Intent intent = new Intent(MainActivity.this, AbsentsStudentList.class);
                MainActivity.this.startActivity(intent);
            }
        });
        readio_b_s.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.alertDialog.dismiss();
                Intent intent = new Intent(MainActivity.this, ExamSMS.class);
                MainActivity.this.startActivity(intent);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        this.alertDialog = builder.create();
        this.alertDialog.show();
        this.alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Asks the central admin service whether this school may use the app, sending AppPermitionUrL
     * as the school id. A network failure opens TechnicalIssuces and clears the stored body. A
     * non-success status code does nothing.
     */
    public void AppRights() {
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(new Request.Builder().url("http://admin.example/webservice/AdminWebService.asmx/bindPermission?Schoolid=" + new URLs().AppPermitionUrL).get().build()).enqueue(new okhttp3.Callback() {
            public void onFailure(Call call, IOException e) {
                MainActivity.this.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        MainActivity.this.TechnicalIssuces();
                    }
                });
                MainActivity.this.responceapiApprights = "";
                Log.e("TeacherAppRights", "fail");
            }

            public void onResponse(Call call, Response response) throws IOException {
                MainActivity.this.responceapiApprights = response.body().string();
                Log.e("TeacherAppRights", MainActivity.this.responceapiApprights);
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    // Parsing first sends a body that is not JSON to
                                    // TechnicalIssuces. After that the body must equal
                                    // {"SchoolPermission":"True"} exactly, character for
                                    // character, so extra spaces or a "False" value both open
                                    // LiacenceDialog.
                                    new JSONObject(MainActivity.this.responceapiApprights);
                                    if (!MainActivity.this.responceapiApprights.equals("{\"SchoolPermission\":\"True\"}")) {
                                        // This Handler is created on the UI thread, so the post
                                        // puts the dialog on a later turn of the main loop instead
                                        // of opening it inside the current runnable.
                                        new Handler().post(new Runnable() {
                                            public void run() {
                                                MainActivity.this.LiacenceDialog();
                                                MainActivity.this.responceapiApprights = "";
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    MainActivity.this.getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            MainActivity.this.TechnicalIssuces();
                                        }
                                    });
                                    MainActivity.this.responceapiApprights = "";
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        MainActivity.this.getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                MainActivity.this.TechnicalIssuces();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Reads the update notices. Each DisplayList entry overwrites the three fields, so the last
     * entry decides. The dialog opens when its Version text differs from versionCode and IsActive
     * is "true", e.g. "32" with "true" opens it, while "31" or "false" does not.
     */
    public void UpdateCheckApi() {
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(new Request.Builder().url("http://admin.example/webservice/AdminWebService.asmx/Admin_Update_Notice").get().build()).enqueue(new okhttp3.Callback() {
            public void onFailure(Call call, IOException e) {
                Log.e("responceapiUpdatechek", "fail");
            }

            public void onResponse(Call call, Response response) throws IOException {
                MainActivity.this.responceapiUpdatechek = response.body().string();
                Log.e("responceapiUpdatechek", MainActivity.this.responceapiUpdatechek);
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONArray Arry = new JSONObject(MainActivity.this.responceapiUpdatechek).getJSONArray("DisplayList");
                                    for (int i = 0; i < Arry.length(); i++) {
                                        MainActivity.this.versionCodeapi = Arry.getJSONObject(i).getString("Version").toString();
                                        MainActivity.this.descritionupdate = Arry.getJSONObject(i).getString("Description").toString();
                                        MainActivity.this.descritionupdate = Arry.getJSONObject(i).getString("Description").toString();
                                        MainActivity.this.dispableupdte = Arry.getJSONObject(i).getString("IsActive").toString();
                                    }
                                    new Handler().post(new Runnable() {
                                        public void run() {
                                            if (!MainActivity.this.versionCodeapi.equals(String.valueOf(MainActivity.this.versionCode)) && MainActivity.this.dispableupdte.equals("true")) {
                                                MainActivity.this.DialogUpdate("New Update available!", MainActivity.this.descritionupdate);
                                                MainActivity.this.versionCodeapi = "";
                                            }
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse errors inside the runnable are caught there, so this licence
                        // dialog path runs only when posting the runnable itself throws.
                        MainActivity.this.LiacenceDialog();
                    }
                }
            }
        });
    }

    /**
     * Back asks for confirmation and finishes only on Yes; No just closes the prompt.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setTitle("Close Application").setMessage("Are you sure you want to close this Application?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                MainActivity.this.finish();
            }
        }).setNegativeButton("No", null).show();
    }

    /**
     * Checks the stored school code with the central service. VerifyStatus "0" means valid, and
     * then nothing happens. Any other value wipes the session and shows a dialog whose only button
     * leads to EnterSchoolCode. Failures and non-success responses are ignored.
     */
    public void CheckPinCodeNew() {
        this.Schoolcodepin = Common.getPreferenceString(this, "Schoolcodepin", "");
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(new Request.Builder().url("http://admin.example/webservice/AdminWebService.asmx/Schoolcode_verify?Schoolcode=" + this.Schoolcodepin).get().build()).enqueue(new okhttp3.Callback() {
            public void onFailure(Call call, IOException e) {
                Log.e("responceapipin", "fail");
            }

            public void onResponse(Call call, Response response) throws IOException {
                MainActivity.this.responceapipin = response.body().string();
                Log.e("responceapipin", MainActivity.this.responceapipin);
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject Arry = new JSONObject(MainActivity.this.responceapipin);
                                    MainActivity.this.Statuspin = "";
                                    MainActivity.this.Statuspin = Arry.getString("VerifyStatus");
                                    Log.e("VerifyStatus", MainActivity.this.Statuspin);
                                    if (!MainActivity.this.Statuspin.equals("0")) {
                                        // Clears the preference file named "PreferencesName", then
                                        // also blanks each session key through Common.
                                        MainActivity.this.getSharedPreferences("PreferencesName", 0).edit().clear().commit();
                                        Common.setPreferenceString(MainActivity.this, "id", "");
                                        Common.setPreferenceString(MainActivity.this, "name", "");
                                        Common.setPreferenceString(MainActivity.this, "imageurl", "");
                                        Common.setPreferenceString(MainActivity.this, "SchoolSectionYearID", "");
                                        Common.setPreferenceString(MainActivity.this, "Year", "");
                                        Common.setPreferenceString(MainActivity.this, "SchoolName", "");
                                        Common.setPreferenceString(MainActivity.this, "SectionName", "");
                                        Common.setPreferenceString(MainActivity.this, "pinuser", "");
                                        Common.setPreferenceString(MainActivity.this, "fisttimetest", "");
                                        Common.setPreferenceString(MainActivity.this, "entervarificatinnotfritstime", "");
                                        Common.setPreferenceString(MainActivity.this, "YearID", "");
                                        Common.setPreferenceString(MainActivity.this, "SchoolID", "");
                                        Common.setPreferenceString(MainActivity.this, "CheckBackPressValue", "");
                                        Common.setPreferenceString(MainActivity.this, "LogoShareValue", "");
                                        Common.setPreferenceString(MainActivity.this, "Schoolcodepin", "");
                                        Common.setPreferenceString(MainActivity.this, "Domain", "");
                                        Common.setPreferenceString(MainActivity.this, "logo", "");
                                        Common.setPreferenceString(MainActivity.this, "Name", "");
                                        Common.setPreferenceString(MainActivity.this, "OTP", "");
                                        // setCancelable(false) stops back from dismissing the
                                        // dialog, so the OK button is the only way on.
                                        new AlertDialog.Builder(MainActivity.this).setTitle("School code is incorrect").setMessage("Please contact your school admin").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                Intent intent = new Intent(MainActivity.this, EnterSchoolCode.class);
                                                MainActivity.this.startActivity(intent);
                                                MainActivity.this.finish();
                                            }
                                        }).show();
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
     * Checks with the school's own server that the user id and type are still valid. It follows
     * the same rule as CheckPinCodeNew, but it redirects at once with a toast instead of a dialog.
     */
    public void UserIsAviveOrNot() {
        // The user type is read fresh from preferences here rather than taken from the UserType
        // field.
        String UsertType = Common.getPreferenceString(this, "UserType", "");
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(new Request.Builder().url("http://" + this.Domain + "/webservice/WebServiceAndroid.asmx/A_User_Verify1?UserId=" + this.id + "&UserType=" + UsertType).get().build()).enqueue(new okhttp3.Callback() {

            public void onFailure(Call call, IOException e) {
                Log.e("A_User_Verify", "fail");
            }

            public void onResponse(Call call, Response response) throws IOException {
                MainActivity.this.responceapipinuser = response.body().string();
                Log.e("A_User_Verify", MainActivity.this.responceapipinuser);
                Log.e("userurlA_User_Verify", "http://" + MainActivity.this.Domain + "/webservice/WebServiceAndroid.asmx/A_User_Verify?UserId=" + MainActivity.this.id + "&UserType=" + UsertType);
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject Arry = new JSONObject(MainActivity.this.responceapipinuser);
                                    MainActivity.this.Statuspinuser = "";
                                    MainActivity.this.Statuspinuser = Arry.getString("VerifyStatus"); Log.e("VerifyStatus", MainActivity.this.Statuspinuser);
                                    if (!MainActivity.this.Statuspinuser.equals("0")) {
                                        MainActivity.this.getSharedPreferences("PreferencesName", Context.MODE_PRIVATE).edit().clear().commit();
                                        Common.setPreferenceString(MainActivity.this, "id", "");
                                        Common.setPreferenceString(MainActivity.this, "name", "");
                                        Common.setPreferenceString(MainActivity.this, "imageurl", "");
                                        Common.setPreferenceString(MainActivity.this, "SchoolSectionYearID", "");
                                        Common.setPreferenceString(MainActivity.this, "Year", "");
                                        Common.setPreferenceString(MainActivity.this, "SchoolName", "");
                                        Common.setPreferenceString(MainActivity.this, "SectionName", "");
                                        Common.setPreferenceString(MainActivity.this, "pinuser", "");
                                        Common.setPreferenceString(MainActivity.this, "fisttimetest", "");
                                        Common.setPreferenceString(MainActivity.this, "entervarificatinnotfritstime", "");
                                        Common.setPreferenceString(MainActivity.this, "YearID", "");
                                        Common.setPreferenceString(MainActivity.this, "SchoolID", "");
                                        Common.setPreferenceString(MainActivity.this, "CheckBackPressValue", "");
                                        Common.setPreferenceString(MainActivity.this, "LogoShareValue", "");
                                        Common.setPreferenceString(MainActivity.this, "Schoolcodepin", "");
                                        Common.setPreferenceString(MainActivity.this, "Domain", "");
                                        Common.setPreferenceString(MainActivity.this, "logo", "");
                                        Common.setPreferenceString(MainActivity.this, "Name", "");
                                        Common.setPreferenceString(MainActivity.this, "OTP", "");
                                        Toast.makeText(MainActivity.this.getApplicationContext(), "Invalid User", Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(MainActivity.this, EnterSchoolCode.class);
                                        MainActivity.this.startActivity(intent);
                                        MainActivity.this.finish();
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
     * Checks the device's ANDROID_ID with the school's server. In this file it is called only
     * after SendDataDeviceVerification gets a reply that parses as JSON, so the device is
     * registered before it is checked. A status other than "0" wipes the session and redirects, as
     * in UserIsAviveOrNot.
     */
    public void DeviceIsAviveOrNot() {
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(new Request.Builder().url("http://" + this.Domain + "/webservice/WebServiceAndroid.asmx/A_Device_Verify?DeviceId=" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).get().build()).enqueue(new okhttp3.Callback() {
            // Network failures are ignored without even logging.
            public void onFailure(Call call, IOException e) {
            }

            public void onResponse(Call call, Response response) throws IOException {
                final String responceapipinuser = response.body().string();
                Log.e("deviis=", responceapipinuser);
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    String Statuspinuserr = new JSONObject(responceapipinuser).getString("VerifyStatus");
                                    Log.e("VerifyStatus", Statuspinuserr);
                                    if (!Statuspinuserr.equals("0")) {
                                        MainActivity.this.getSharedPreferences("PreferencesName", Context.MODE_PRIVATE).edit().clear().commit();
                                        Common.setPreferenceString(MainActivity.this, "id", "");
                                        Common.setPreferenceString(MainActivity.this, "name", "");
                                        Common.setPreferenceString(MainActivity.this, "imageurl", "");
                                        Common.setPreferenceString(MainActivity.this, "SchoolSectionYearID", "");
                                        Common.setPreferenceString(MainActivity.this, "Year", "");
                                        Common.setPreferenceString(MainActivity.this, "SchoolName", "");
                                        Common.setPreferenceString(MainActivity.this, "SectionName", "");
                                        Common.setPreferenceString(MainActivity.this, "pinuser", "");
                                        Common.setPreferenceString(MainActivity.this, "fisttimetest", "");
                                        Common.setPreferenceString(MainActivity.this, "entervarificatinnotfritstime", "");
                                        Common.setPreferenceString(MainActivity.this, "YearID", "");
                                        Common.setPreferenceString(MainActivity.this, "SchoolID", "");
                                        Common.setPreferenceString(MainActivity.this, "CheckBackPressValue", "");
                                        Common.setPreferenceString(MainActivity.this, "LogoShareValue", "");
                                        Common.setPreferenceString(MainActivity.this, "Schoolcodepin", "");
                                        Common.setPreferenceString(MainActivity.this, "Domain", "");
                                        Common.setPreferenceString(MainActivity.this, "logo", "");
                                        Common.setPreferenceString(MainActivity.this, "Name", "");
                                        Common.setPreferenceString(MainActivity.this, "OTP", "");
                                        Toast.makeText(MainActivity.this.getApplicationContext(), "Invalid User", Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(MainActivity.this, EnterSchoolCode.class);
                                        MainActivity.this.startActivity(intent);
                                        MainActivity.this.finish();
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
     * Records a login history entry on the central service, sending the user id, device id, device
     * model, school name and user name as query values. The reply is only parsed; its body is kept
     * in responceapiAplicationMenu_Rights.
     */
    public void UserLog() {
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(new Request.Builder().url("http://admin.example/webservice/AdminWebService.asmx/TeacherLogin_History?UserId=" + this.id + "&DeviceId=" + this.android_id + "&DeviceName=" + this.DeviceName + "&SchoolName=" + this.SchoolName + "&Remarks1=" + this.name + "&Remarks2=").get().build()).enqueue(new okhttp3.Callback() {

            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
            }

            public void onResponse(Call call, Response response) throws IOException {
                MainActivity.this.responceapiAplicationMenu_Rights = response.body().string();
                Log.e("AppMenu", MainActivity.this.responceapiAplicationMenu_Rights);
                Log.e("UserLog", "http://admin.example/webservice/AdminWebService.asmx/TeacherLogin_History?UserId=" + MainActivity.this.id + "&DeviceId=" + MainActivity.this.android_id + "&DeviceName=" + MainActivity.this.DeviceName + "&SchoolName=" + MainActivity.this.SchoolName + "&Remarks1=" + MainActivity.this.name + "&Remarks2=");
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    new JSONObject(MainActivity.this.responceapiAplicationMenu_Rights);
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
     * Loads today's activity counters. Before the request it shows the m1 to m10 animations and
     * hides the counters; a parsed response reverses that and fills in each counter.
     */
    public void MenuCount() {
        this.m1.setVisibility(View.VISIBLE);
        this.m2.setVisibility(View.VISIBLE);
        this.m3.setVisibility(View.VISIBLE);
        this.m4.setVisibility(View.VISIBLE);
        this.m5.setVisibility(View.VISIBLE);
        this.m6.setVisibility(View.VISIBLE);
        this.m7.setVisibility(View.VISIBLE);
        this.m8.setVisibility(View.VISIBLE);
        this.m9.setVisibility(View.VISIBLE);
        this.m10.setVisibility(View.VISIBLE);
        this.tv_fee_count.setVisibility(View.GONE);
        this.tv_absent_staff.setVisibility(View.GONE);
        this.tv_prest_dtaff.setVisibility(View.GONE);
        this.tv_circular_count.setVisibility(View.GONE);
        this.tv_feedbak_total.setVisibility(View.GONE);
        this.tc_leve_coumt.setVisibility(View.GONE);
        this.tv_admition_count.setVisibility(View.GONE);
        this.tv_new_admition.setVisibility(View.GONE);
        this.tv_carer_count.setVisibility(View.GONE);
        this.tv_student_brith_day_count.setVisibility(View.GONE);
        this.tv_sir_brith_day_count.setVisibility(View.GONE);
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(new Request.Builder().url("http://" + this.Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Student_Activity_Count?FromDate=" + this.DateCont + "&ToDate=" + this.DateCont + "&excol1=&excol2=&excol3=&userId=" + this.id + "&deviceId=" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).get().build()).enqueue(new okhttp3.Callback() {
            public void onFailure(Call call, IOException e) {
                Log.e("countlist", "fail");
            }

            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("menucounter", responceapi);
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    // "countlist" holds a nested object stored as text, so it is
                                    // parsed twice. All eleven keys are read before any view
                                    // changes, so a single missing key leaves the loading
                                    // animations running.
                                    String countlist = new JSONObject(responceapi).getString("countlist");
                                    Log.e("countlist", countlist);
                                    JSONObject Arry = new JSONObject(countlist);
                                    String TotalFeedback = Arry.getString("TotalFeedback");
                                    String TotalFee = Arry.getString("TotalFee");
                                    String TotalLeave = Arry.getString("TotalLeave");
                                    String TotalAdmissionenquiry = Arry.getString("TotalAdmissionenquiry");
                                    String TotalNewAdmission = Arry.getString("TotalNewAdmission");
                                    String Totalcareer = Arry.getString("Totalcareer");
                                    String Totalstudentbirthday = Arry.getString("Totalstudentbirthday");
                                    String TotalTeacherbirthday = Arry.getString("TotalTeacherbirthday");
                                    String TotalAbsentStaff = Arry.getString("TotalAbsentStaff");
                                    String TotalPresentStaff = Arry.getString("TotalPresentStaff");
                                    String Totalcircular = Arry.getString("Totalcircular");
                                    Log.e("TotalFeedback=", TotalFeedback);
                                    MainActivity.this.m1.setVisibility(View.GONE);
                                    MainActivity.this.m2.setVisibility(View.GONE);
                                    MainActivity.this.m3.setVisibility(View.GONE);
                                    MainActivity.this.m4.setVisibility(View.GONE);
                                    MainActivity.this.m5.setVisibility(View.GONE);
                                    MainActivity.this.m6.setVisibility(View.GONE);
                                    MainActivity.this.m7.setVisibility(View.GONE);
                                    MainActivity.this.m8.setVisibility(View.GONE);
                                    MainActivity.this.m9.setVisibility(View.GONE);
                                    MainActivity.this.m10.setVisibility(View.GONE);
                                    MainActivity.this.tv_fee_count.setVisibility(View.VISIBLE);
                                    MainActivity.this.tv_absent_staff.setVisibility(View.VISIBLE);
                                    MainActivity.this.tv_prest_dtaff.setVisibility(View.VISIBLE);
                                    MainActivity.this.tv_circular_count.setVisibility(View.VISIBLE);
                                    MainActivity.this.tv_feedbak_total.setVisibility(View.VISIBLE);
                                    MainActivity.this.tc_leve_coumt.setVisibility(View.VISIBLE);
                                    MainActivity.this.tv_admition_count.setVisibility(View.VISIBLE);
                                    MainActivity.this.tv_new_admition.setVisibility(View.VISIBLE);
                                    MainActivity.this.tv_carer_count.setVisibility(View.VISIBLE);
                                    MainActivity.this.tv_student_brith_day_count.setVisibility(View.VISIBLE);
                                    MainActivity.this.tv_sir_brith_day_count.setVisibility(View.VISIBLE);
                                    // A count of "0" makes its label INVISIBLE, which keeps its
                                    // space in the layout, rather than GONE. Any other text is
                                    // shown as it is.
                                    if (TotalFee.equals("0")) {
                                        MainActivity.this.tv_fee_count.setVisibility(View.INVISIBLE);
                                    } else {
                                        MainActivity.this.tv_fee_count.setVisibility(View.VISIBLE);
                                        MainActivity.this.tv_fee_count.setText(TotalFee);
                                    }
                                    // The staff attendance labels hide only when both numbers are
                                    // "0", e.g. absent "0" with present "12" shows both labels,
                                    // with absent reading "0".
                                    if (TotalAbsentStaff.equals("0") && TotalPresentStaff.equals("0")) {
                                        MainActivity.this.tv_absent_staff.setVisibility(View.INVISIBLE);
                                        MainActivity.this.tv_prest_dtaff.setVisibility(View.INVISIBLE);
                                    } else {
                                        MainActivity.this.tv_absent_staff.setVisibility(View.VISIBLE);
                                        MainActivity.this.tv_prest_dtaff.setVisibility(View.VISIBLE);
                                        MainActivity.this.tv_absent_staff.setText(TotalAbsentStaff);
                                        MainActivity.this.tv_prest_dtaff.setText(TotalPresentStaff);
                                    }
                                    if (Totalcircular.equals("0")) {
                                        MainActivity.this.tv_circular_count.setVisibility(View.INVISIBLE);
                                    } else {
                                        MainActivity.this.tv_circular_count.setVisibility(View.VISIBLE);
                                        MainActivity.this.tv_circular_count.setText(Totalcircular);
                                    }
                                    if (TotalFeedback.equals("0")) {
                                        MainActivity.this.tv_feedbak_total.setVisibility(View.INVISIBLE);
                                    } else {
                                        MainActivity.this.tv_feedbak_total.setVisibility(View.VISIBLE);
                                        MainActivity.this.tv_feedbak_total.setText(TotalFeedback);
                                    }
                                    if (TotalLeave.equals("0")) {
                                        MainActivity.this.tc_leve_coumt.setVisibility(View.INVISIBLE);
                                    } else {
                                        MainActivity.this.tc_leve_coumt.setVisibility(View.VISIBLE);
                                        MainActivity.this.tc_leve_coumt.setText(TotalLeave);
                                    }
                                    if (TotalAdmissionenquiry.equals("0")) {
                                        MainActivity.this.tv_admition_count.setVisibility(View.INVISIBLE);
                                    } else {
                                        MainActivity.this.tv_admition_count.setVisibility(View.VISIBLE);
                                        MainActivity.this.tv_admition_count.setText(TotalAdmissionenquiry);
                                    }
                                    if (TotalNewAdmission.equals("0")) {
                                        MainActivity.this.tv_new_admition.setVisibility(View.INVISIBLE);
                                    } else {
                                        MainActivity.this.tv_new_admition.setVisibility(View.VISIBLE);
                                        MainActivity.this.tv_new_admition.setText(TotalNewAdmission);
                                    }
                                    if (Totalcareer.equals("0")) {
                                        MainActivity.this.tv_carer_count.setVisibility(View.INVISIBLE);
                                    } else {
                                        MainActivity.this.tv_carer_count.setVisibility(View.VISIBLE);
                                        MainActivity.this.tv_carer_count.setText(Totalcareer);
                                    }
                                    if (Totalstudentbirthday.equals("0")) {
                                        MainActivity.this.tv_student_brith_day_count.setVisibility(View.INVISIBLE);
                                    } else {
                                        MainActivity.this.tv_student_brith_day_count.setVisibility(View.VISIBLE);
                                        MainActivity.this.tv_student_brith_day_count.setText(Totalstudentbirthday);
                                    }
                                    if (TotalTeacherbirthday.equals("0")) {
                                        MainActivity.this.tv_sir_brith_day_count.setVisibility(View.INVISIBLE);
                                    } else {
                                        MainActivity.this.tv_sir_brith_day_count.setVisibility(View.VISIBLE);
                                        MainActivity.this.tv_sir_brith_day_count.setText(TotalTeacherbirthday);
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
     * Loads today's visitor statistics into s1 to s9, showing the g1 to g9 animations while it
     * waits.
     */
    public void UserCount() {
        this.s1.setVisibility(View.GONE);
        this.s2.setVisibility(View.GONE);
        this.s3.setVisibility(View.GONE);
        this.s4.setVisibility(View.GONE);
        this.s5.setVisibility(View.GONE);
        this.s6.setVisibility(View.GONE);
        this.s7.setVisibility(View.GONE);
        this.s8.setVisibility(View.GONE);
        this.s9.setVisibility(View.GONE);
        this.g1.setVisibility(View.VISIBLE);
        this.g2.setVisibility(View.VISIBLE);
        this.g3.setVisibility(View.VISIBLE);
        this.g4.setVisibility(View.VISIBLE);
        this.g5.setVisibility(View.VISIBLE);
        this.g6.setVisibility(View.VISIBLE);
        this.g7.setVisibility(View.VISIBLE);
        this.g8.setVisibility(View.VISIBLE);
        this.g9.setVisibility(View.VISIBLE);

        OkHttpClient client=   new OkHttpClient();

        // The client derived with newBuilder gets 5-minute connect, write and read timeouts, far
        // longer than the defaults used by the other requests in this screen.
        OkHttpClient okHttpClient   =   client.newBuilder()

                .connectTimeout(5, TimeUnit.MINUTES) // connect timeout
                .writeTimeout(5, TimeUnit.MINUTES) // write timeout
                .readTimeout(5, TimeUnit.MINUTES) // read timeout
                .build();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The query sends today's date as both ends of the range, blank excol slots, the user id
        // and the ANDROID_ID.
        Request request =   new Request.Builder().url("http://" + this.Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_count_Appvisitor?FromDate=" + this.DateCont + "&ToDate=" + this.DateCont + "&excol1=&excol2=&excol3=&userId=" + this.id + "&deviceId=" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).get().build();
        Log.d("UserCountApiii", "UserCount: "+"http://" + this.Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_count_Appvisitor?FromDate=" + this.DateCont + "&ToDate=" + this.DateCont + "&excol1=&excol2=&excol3=&userId=" + this.id + "&deviceId=" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            public void onFailure(Call call, IOException e) {
                Log.e("countlist", "fail");
                Log.d("UserCountApiii", "onFailure: "+e.getMessage());
            }

            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("usercountall", responceapi);
                Log.d("UserCountApiii", "onResponse: "+responceapi);
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject Arry = new JSONObject(responceapi);
                                    // The nine required keys are read first. A missing one throws
                                    // before the swap below, so the animations stay on screen.
                                    String Student_Datewisevisitor = Arry.getString("Student_Datewisevisitor");
                                    String Student_No_of_session_perday = Arry.getString("Student_No_of_session_perday");
                                    String Student_New_visitor = Arry.getString("Student_New_visitor");
                                    String Parentsapp_Guest_visitor = Arry.getString("Parentsapp_Guest_visitor");
                                    String ActiveStudent_Datewisevisitor = Arry.getString("ActiveStudent_Datewisevisitor");
                                    String Notlogin_Student_count = Arry.getString("Notlogin_Student_count");
                                    String Teacher_Datewisevisitor = Arry.getString("Teacher_Datewisevisitor");
                                    String Teacher_No_of_session_perday = Arry.getString("Teacher_No_of_session_perday");
                                    String Teacher_New_visitor = Arry.getString("Teacher_New_visitor");

                                    // LastSync is optional. When present, it is shown after "Last
                                    // Sync : "; when absent, the label is hidden.
                                    try {
                                        String LastSync = Arry.getString("LastSync");
                                        MainActivity.this.tv_last_sync.setText("Last Sync : " + LastSync);
                                    } catch (Exception e) {
                                        MainActivity.this.tv_last_sync.setVisibility(View.GONE);
                                    }
                                    MainActivity.this.s1.setVisibility(View.VISIBLE);
                                    MainActivity.this.s2.setVisibility(View.VISIBLE);
                                    MainActivity.this.s3.setVisibility(View.VISIBLE);
                                    MainActivity.this.s4.setVisibility(View.VISIBLE);
                                    MainActivity.this.s5.setVisibility(View.VISIBLE);
                                    MainActivity.this.s6.setVisibility(View.VISIBLE);
                                    MainActivity.this.s7.setVisibility(View.VISIBLE);
                                    MainActivity.this.s8.setVisibility(View.VISIBLE);
                                    MainActivity.this.s9.setVisibility(View.VISIBLE);
                                    MainActivity.this.g1.setVisibility(View.GONE);
                                    MainActivity.this.g2.setVisibility(View.GONE);
                                    MainActivity.this.g3.setVisibility(View.GONE);
                                    MainActivity.this.g4.setVisibility(View.GONE);
                                    MainActivity.this.g5.setVisibility(View.GONE);
                                    MainActivity.this.g6.setVisibility(View.GONE);
                                    MainActivity.this.g7.setVisibility(View.GONE);
                                    MainActivity.this.g8.setVisibility(View.GONE);
                                    MainActivity.this.g9.setVisibility(View.GONE);
                                    MainActivity.this.s1.setText(Student_Datewisevisitor);
                                    MainActivity.this.s2.setText(Student_No_of_session_perday);
                                    MainActivity.this.s3.setText(Student_New_visitor);
                                    MainActivity.this.s4.setText(Parentsapp_Guest_visitor);
                                    MainActivity.this.s5.setText(ActiveStudent_Datewisevisitor);
                                    MainActivity.this.s6.setText(Notlogin_Student_count);
                                    MainActivity.this.s7.setText(Teacher_Datewisevisitor);
                                    MainActivity.this.s8.setText(Teacher_No_of_session_perday);
                                    MainActivity.this.s9.setText(Teacher_New_visitor);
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
     * Loads extra note menu entries from the ResulExam URL into adapterExamList. An empty
     * DisplayList leaves the adapter untouched; otherwise Gson maps the whole body into
     * DaynamicMenuAll.
     */
    public void GetDaymanicMenu() {
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(new Request.Builder().url(this.ResulExam).get().build()).enqueue(new okhttp3.Callback() {
            public void onFailure(Call call, IOException e) {
                Log.e("responceexammeny", "fail");
            }

            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("Dynamic_Notes_Menu", responceapi);
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject menuData = new JSONObject(responceapi);
                                    String Status = menuData.getString("DisplayList");
                                    int leng = menuData.length();
                                    if (leng >= 2) {
                                        leng = 3;
                                    } else {
                                        leng++;
                                    }
                                    Log.e("sisis", "" + leng);
                                    if (!Status.equals("[]")) {
                                        DaynamicMenuAll menus = new Gson().fromJson(responceapi, new TypeToken<DaynamicMenuAll>() {
                                        }.getType());
                                        MainActivity.this.adapterExamList.addAll(menus.displayList);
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
     * Update prompt. The title and description are parsed as HTML, so server markup shows as
     * formatted text. Update closes the prompt and opens the store page; Cancel only closes it.
     */
    public void DialogUpdate(String title, String description) {
        View view = LayoutInflater.from(this).inflate(R.layout.updatedialog, null);
        TextView tv_titel = (TextView) view.findViewById(R.id.tv_titel);
        TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
        TextView tv_update = (TextView) view.findViewById(R.id.tv_update);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_titel.setText(Html.fromHtml(title));
        tv_des.setText(Html.fromHtml(description));
        tv_update.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                MainActivity.this.updatedialg.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName()));
                MainActivity.this.startActivity(intent);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.updatedialg.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        this.updatedialg = builder.create();
        this.updatedialg.show();
        this.updatedialg.setCanceledOnTouchOutside(true);
    }

    /**
     * Sends the Firebase messaging token to the central service along with the school id and the
     * ANDROID_ID. The reply is only parsed.
     */
    public void MakeJsonRequestForGcmKey() {
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(new Request.Builder().url("http://admin.example/webservice/AdminWebService.asmx/UserInsert_GCMKey?Schoolid=" + new URLs().AppPermitionUrL + "&GCMkey=" + FirebaseInstanceId.getInstance().getToken() + "&DeviceId=" + this.imei).get().build()).enqueue(new okhttp3.Callback() {

            public void onFailure(Call call, IOException e) {
                Log.e("TeacherAppRights", "fail");
            }

            public void onResponse(Call call, Response response) throws IOException {
                MainActivity.this.responceapiSendGcm = response.body().string();
                Log.e("responceapiSendGcm", MainActivity.this.responceapiSendGcm);
                Log.e("urlllllll", "http://admin.example/webservice/AdminWebService.asmx/UserInsert_GCMKey?Schoolid=" + new URLs().AppPermitionUrL + "&GCMkey=" + FirebaseInstanceId.getInstance().getToken() + "&DeviceId=" + MainActivity.this.imei);
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    new JSONObject(MainActivity.this.responceapiSendGcm);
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
     * Registers the user's token and device with the school's server, leaving the descriptive
     * fields blank and sending Applicationvercode as 0. A reply that parses as JSON starts
     * DeviceIsAviveOrNot; any other reply ends the chain here.
     */
    public void SendDataDeviceVerification() {
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(new Request.Builder().url(new URLs().UserInsert_Teacher_GCM + "UserId=" + this.id + "&GCMkey=" + FirebaseInstanceId.getInstance().getToken() + "&DeviceId=" + this.imei + "&Applicationvercode=0&GoogleAdId=&DeviceName=&Deviceos=&Name=&FullAddress=&Emailid=&Mobileno=&country=&State=&city=&latitude=&longitude=&TimeZone=&Version=&Language=&Other1=&Other2=").get().build()).enqueue(new  okhttp3.Callback() {
            public void onFailure(Call call, IOException e) {
                Log.e("gggggggggg", "fall");
            }

            public void onResponse(Call call, final Response response) throws IOException {
                final String responceapiSendGcm = response.body().string();
                Log.e("gggggggggg", responceapiSendGcm);
                Log.e("urlverify", new URLs().UserInsert_Teacher_GCM + "UserId=" + MainActivity.this.id + "&GCMkey=" + FirebaseInstanceId.getInstance().getToken() + "&DeviceId=" + MainActivity.this.imei + "&Applicationvercode=0&GoogleAdId=&DeviceName=&Deviceos=&Name=&FullAddress=&Emailid=&Mobileno=&country=&State=&city=&latitude=&longitude=&TimeZone=&Version=&Language=&Other1=&Other2=");
                if (response.isSuccessful()) {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    new JSONObject(responceapiSendGcm);
                                    MainActivity.this.DeviceIsAviveOrNot();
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
     * Reports a screen view named "Home Screen" to the application's tracker every time the screen
     * comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("lifecycle", "onResume invoked");
        MyApplication.getInstance().trackScreenView("Home Screen");
    }

    /**
     * Alternates isDialogShow across restarts. When it is false, pin security is read again and
     * the flag becomes true only for "on"; when it is true, it is set back to false. With pin
     * security on, two restarts in a row give true and then false.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!isDialogShow){
            pinsecurity = Common.getPreferenceString(this, "pinsecurity", "");
            if(pinsecurity.equals("on")) {
                isDialogShow = true;
            }
            Log.e("Call", "Bcakture!");

        } else {
            isDialogShow = false;
            Log.e("Call", "Bcakture");

        }
    }
    /**
     * Reads every row of school_details into ScoolSetGet objects and shows them in listemp.
     * Columns are looked up by name, so all eighteen listed columns must exist. The cursor and the
     * database are closed at the end.
     */
    public void DisplayDataInToListView() {
        this.sqLiteDatabase = this.db.getWritableDatabase();
        this.cursor = this.sqLiteDatabase.rawQuery("SELECT * FROM school_details", null);
        this.EmpolyeeList = new ArrayList<>();
        if (this.cursor.moveToFirst()) {
            do {
                ScoolSetGet Emp = new ScoolSetGet(this.cursor.getString(this.cursor.getColumnIndex("id")), this.cursor.getString(this.cursor.getColumnIndex("Schoolcodepin")), this.cursor.getString(this.cursor.getColumnIndex("Domain")), this.cursor.getString(this.cursor.getColumnIndex("logo")), this.cursor.getString(this.cursor.getColumnIndex("NameSchool")), this.cursor.getString(this.cursor.getColumnIndex("iduser")), this.cursor.getString(this.cursor.getColumnIndex("name")), this.cursor.getString(this.cursor.getColumnIndex("imageurl")), this.cursor.getString(this.cursor.getColumnIndex("UserType")), this.cursor.getString(this.cursor.getColumnIndex("WhatLogin")), this.cursor.getString(this.cursor.getColumnIndex("SchoolSectionYearID")), this.cursor.getString(this.cursor.getColumnIndex("Year")), this.cursor.getString(this.cursor.getColumnIndex("SchoolName")), this.cursor.getString(this.cursor.getColumnIndex("SectionName")), this.cursor.getString(this.cursor.getColumnIndex("YearID")), this.cursor.getString(this.cursor.getColumnIndex("SchoolID")), this.cursor.getString(this.cursor.getColumnIndex("SetionID")),this.cursor.getString(this.cursor.getColumnIndex("LanguageFont")));

                this.EmpolyeeList.add(Emp);
            } while (this.cursor.moveToNext());
        }
        this.listAdapter = new ScoolListAdapter(getActivity(), R.layout.item_scholl_view, this.EmpolyeeList);
        // The list height is set to the row count times the measured height of the lay_new_s
        // header, so every row shows without the list scrolling on its own, e.g. 3 saved schools
        // with a 120 px header give 360 px.
        int height = this.lay_new_s.getMeasuredHeight();
        Log.e("height", "" + height);
        int height1 = this.listAdapter.getCount() * height;
        Log.e("kjfkdfjl", "" + height1);
        this.listemp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height1));
        this.listemp.setAdapter(this.listAdapter);
        this.cursor.close();
        this.db.close();
    }

    /**
     * Adapter for the saved-schools list. It copies the rows into two lists when it is built, and
     * getView reads from EmpListTemp.
     */
    public static class ScoolListAdapter extends ArrayAdapter<ScoolSetGet> {
        private static final String HASH_TYPE = "SHA-256";
        public static final int NUM_BASE64_CHAR = 11;
        public static final int NUM_HASHED_BYTES = 9;
        AlertDialog alertDialog;
        DatabaseHelper dp;
        String haskeyfinal = "";
        private AppCompatActivity activity;
        public ArrayList<ScoolSetGet> EmpListTemp;
        public ArrayList<ScoolSetGet> MainList;
        private ProgressDialog pDialog;

        public class ViewHolder {
            ImageView iv_logo;
            LinearLayout lay_all;
            TextView tv_name;
            TextView tv_username;

            public ViewHolder() {
            }
        }

        /**
         * The context is cast to AppCompatActivity, so the adapter must be created with an
         * activity.
         */
        public ScoolListAdapter(Context context, int resource, ArrayList<ScoolSetGet> employeeList) {
            super(context, resource, employeeList);
            this.activity = (AppCompatActivity) context;
            this.EmpListTemp = new ArrayList<>();
            this.EmpListTemp.addAll(employeeList);
            this.MainList = new ArrayList<>();
            this.MainList.addAll(employeeList);
        }

        /**
         * Reuses a recycled row and its ViewHolder through the view tag, so findViewById runs only
         * once per row view. The row shows the school code as its title and the user name below
         * it.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            View v = convertView;
            if (v == null) {
                v = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_view_sssssss, null);
                mViewHolder = new ViewHolder();
                mViewHolder.tv_name = (TextView) v.findViewById(R.id.tv_name);
                mViewHolder.tv_username = (TextView) v.findViewById(R.id.tv_username);
                mViewHolder.lay_all = (LinearLayout) v.findViewById(R.id.lay_all);
                mViewHolder.iv_logo = (ImageView) v.findViewById(R.id.iv_logo);
                v.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) v.getTag();
            }
            final ScoolSetGet emp = EmpListTemp.get(position);
            mViewHolder.tv_name.setText(emp.getSchoolcodepin());
            mViewHolder.tv_username.setText(emp.getname());
            String logori = emp.getlogo().replaceAll(" ", "%20");
            Picasso.with(this.activity).load("http://" + logori).placeholder(R.drawable.ic_action).into(mViewHolder.iv_logo);
            // A tap copies every stored field of the saved school into preferences, switching the
            // whole session in one step, and then relaunches the app.
            mViewHolder.lay_all.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Common.setPreferenceString(activity, "Schoolcodepin", emp.getSchoolcodepin());
                    Common.setPreferenceString(activity, "schoolcode", emp.getSchoolcodepin());
                    Common.setPreferenceString(activity, "Domain", emp.getDomain());
                    Common.setPreferenceString(activity, "logo", emp.getlogo());
                    Common.setPreferenceString(activity, "Name", emp.getName());
                    Common.setPreferenceString(activity, "id", emp.getiduser());
                    Common.setPreferenceString(activity, "name", emp.getname());
                    Common.setPreferenceString(activity, "imageurl", emp.getimageurl());
                    Common.setPreferenceString(activity, "UserType", emp.getUserType());
                    Common.setPreferenceString(activity, "WhatLogin", emp.getWhatLogin());
                    Common.setPreferenceString(activity, "SchoolSectionYearID", emp.getSchoolSectionYearID());
                    Common.setPreferenceString(activity, "Year", emp.getYear());
                    Common.setPreferenceString(activity, "SchoolName", emp.getSchoolName());
                    Common.setPreferenceString(activity, "SectionName", emp.getSectionName());
                    Common.setPreferenceString(activity, "YearID", emp.getYearID());
                    Common.setPreferenceString(activity, "SchoolID", emp.getSchoolID());
                    Common.setPreferenceString(activity, "SetionID", emp.getSetionID());
                    Common.setPreferenceString(activity, "font", emp.getLanguageFont());

                    // restart the app from its launcher activity with the switched school
                    Intent mStartActivity = null;
                    // NEW_TASK together with CLEAR_TOP starts the launcher screen afresh, and
                    // finishing the current activity removes the old dashboard from the back
                    // stack.
                    mStartActivity = activity.getApplicationContext().getPackageManager().getLaunchIntentForPackage(activity.getApplicationContext().getPackageName());
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(mStartActivity);
                    activity.finish();

                }
            });
            return v;
        }

        public void DialogSuccess(String name) {
            View view = LayoutInflater.from(this.activity).inflate(R.layout.dailog_success, null);
            TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                    buttonClick.setDuration(300);
                    tv_ok.setAlpha(1.0f);
                    tv_ok.startAnimation(buttonClick);
                    ScoolListAdapter.this.alertDialog.dismiss();
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setView(view);
            this.alertDialog = builder.create();
            this.alertDialog.show();
            this.alertDialog.setCanceledOnTouchOutside(true);
        }

        public void showpDialog() {
            if (!this.pDialog.isShowing()) {
                this.pDialog.show();
            }
        }

        private void hidepDialog() {
            if (this.pDialog.isShowing()) {
                this.pDialog.dismiss();
            }
        }

        private String hash(String password, String id) {
            String valuetoEncode = password + " " + id;
            MessageDigest messageDigest = null;
            try {
                messageDigest = MessageDigest.getInstance(HASH_TYPE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    messageDigest.update(valuetoEncode.getBytes(StandardCharsets.UTF_8));
                }
                String base64Hash = Base64.encodeToString(Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES), Base64.NO_PADDING | Base64.NO_WRAP).substring(0, NUM_BASE64_CHAR);
                Log.e("base64Hash", base64Hash);
                this.haskeyfinal = base64Hash;
                return this.haskeyfinal;
            } catch (NoSuchAlgorithmException e) {
                return null;
            }
        }
    }
    /**
     * Section list inside the picker dialog. Each addAll call swaps in the list and refreshes it.
     */
    public class AdapterExamName extends RecyclerView.Adapter<AdapterExamName.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private Activity activity;

        private List<GetSection.Section> PaperListExam =new ArrayList<>();
        private LayoutInflater layoutInflater;

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            /**
             * These field initialisers run after super(itemView) in the constructor, so itemView
             * is already set when they call findViewById.
             */
            LinearLayout layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
            TextView tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            public MyViewHoldernew(View itemView) {
                super(itemView);
            }
        }

        public AdapterExamName(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Stores the given list itself rather than a copy, so the adapter shows exactly the list
         * it was handed.
         */
        public void addAll(List<GetSection.Section> PaperList1) {
            PaperListExam =PaperList1;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHoldernew(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(this.PaperListExam.get(position).sectionName);
            // Choosing a section collapses its list, restores the margins, stores SetionID and
            // shows the name; the year and school choices stay as they are.
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MainActivity.this.rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    MainActivity.this.tv_exam_name.setLayoutParams(layoutParams);
                    MainActivity.this.SetionID = String.valueOf(AdapterExamName.this.PaperListExam.get(position).sectionID);
                    String name = AdapterExamName.this.PaperListExam.get(position).sectionName;
                    MainActivity.this.iii = 0;
                    MainActivity.this.tv_exam_name.setText(name);
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.PaperListExam.size();
        }
    }

    /**
     * Year list inside the picker dialog; it is built the same way as the section list.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private Activity activity;

        private List<GetYear.Year> PaperList =new ArrayList<>();
        private LayoutInflater layoutInflater;

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
            TextView tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            public MyViewHoldernew(View itemView) {
                super(itemView);
            }
        }

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetYear.Year> PaperList1) {
            PaperList =PaperList1;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHoldernew(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(this.PaperList.get(position).year);
            // Choosing a year stores YearID and collapses all three lists. It then blanks the
            // school and section texts and SchoolID, because the school list depends on the year.
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MainActivity.this.rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    MainActivity.this.YearID = String.valueOf(AdapterStdListcomman.this.PaperList.get(position).yearID);
                    String year = AdapterStdListcomman.this.PaperList.get(position).year;
                    MainActivity.this.tv_standed_dailog.setLayoutParams(layoutParams);
                    MainActivity.this.i = 0;
                    MainActivity.this.tv_standed_dailog.setText(year);
                    MainActivity.this.rv_subjcet_gp.setVisibility(View.GONE);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    MainActivity.this.tv_subject_gp.setLayoutParams(layoutParams);
                    MainActivity.this.ii = 0;
                    MainActivity.this.tv_subject_gp.setText("");
                    MainActivity.this.rv_exam_neme.setVisibility(View.GONE);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    MainActivity.this.tv_exam_name.setLayoutParams(layoutParams);
                    MainActivity.this.iii = 0;
                    MainActivity.this.tv_exam_name.setText("");
                    MainActivity.this.SchoolID = "";
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.PaperList.size();
        }
    }

    /**
     * School list inside the picker dialog; it is built the same way as the other two lists.
     */
    public class AdapterSubjectGP extends RecyclerView.Adapter<AdapterSubjectGP.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private Activity activity;

        private List<GetShoclloos.School> PaperList =new ArrayList<>();
        private LayoutInflater layoutInflater;

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
            TextView tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            public MyViewHoldernew(View itemView) {
                super(itemView);
            }
        }

        public AdapterSubjectGP(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetShoclloos.School> PaperList1) {
            PaperList =PaperList1;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHoldernew(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(this.PaperList.get(position).schoolName);
            // Choosing a school stores SchoolID and collapses the school and section lists. It
            // also clears the section text and SetionID, because sections depend on the school.
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MainActivity.this.rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    String schoolName = AdapterSubjectGP.this.PaperList.get(position).schoolName;
                    MainActivity.this.SchoolID = String.valueOf(AdapterSubjectGP.this.PaperList.get(position).schoolID);
                    MainActivity.this.tv_subject_gp.setLayoutParams(layoutParams);
                    MainActivity.this.ii = 0;
                    MainActivity.this.tv_subject_gp.setText(schoolName);
                    MainActivity.this.rv_exam_neme.setVisibility(View.GONE);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    MainActivity.this.tv_exam_name.setLayoutParams(layoutParams);
                    MainActivity.this.iii = 0;
                    MainActivity.this.tv_exam_name.setText("");
                    MainActivity.this.SetionID = "";
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.PaperList.size();
        }
    }
}
