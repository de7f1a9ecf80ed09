/*
 * Home dashboard for a signed-in user. onCreate restores the saved domain, logo, user id and
 * year/school/section selection from preferences, then queues asynchronous OkHttp checks for the
 * school licence, the school code, per-user menu rights and push-token registration. Feature tiles
 * and drawer rows open other screens only when the matching right in Constants is not "0";
 * CheckPermitionMenu fills those rights. The change-year dialog chains three server lists (year,
 * then school, then section) whose adapters write the shared YearID, SchoolID and SetionID fields,
 * and InsernadScenc turns them into a stored SchoolSectionYearID before the activity restarts
 * itself.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSection;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetShoclloos;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetYear;
import com.pelsator.schoolapp.school_management.adminApp.adapter.GalleryActivity;
import com.pelsator.schoolapp.school_management.adminApp.adapter.NavigationDrawerAdapter;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity3 extends BaseActivity {
    /**
     * Labels in the change-year dialog that show the picked year and section. Each DialogChageYear
     * call reassigns them from a freshly inflated view, so the adapters, which write to these
     * fields directly, always update the dialog that is currently showing.
     */
    TextView tv_standed_dailog, tv_exam_name;
    ImageView ivDrawer, iv_menu, iv_logo, profile_image;
    DrawerLayout drawer_layout;
    ListView drawerListView;
    private View listHeaderView;
    private TextView tvMobileNo;
    /**
     * alertDialog is shared by the rate dialog and all three SMS dialogs. Each builder overwrites
     * it, so any cancel or choice handler dismisses whichever of those dialogs was created last.
     * alertDialogchangeyaer always holds the most recent change-year dialog, which InsernadScenc
     * dismisses when the server answers.
     */
    AlertDialog alertDialog, alertDialogchangeyaer;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    TextView tv_rate_now, tv_later, tv_no_thanks;
    Animation animFadein;
    LinearLayout layout_std, layout_home_work, layout_attendace, layout_leave_request, layout_test_msg, layout_marks;
    LinearLayout tv_layout_message, layout_feedback, layout_settings, layout_notice, layout_gallary, layout_notes;
    LinearLayout layout_brithday, layout_notification, layout_result, layout_staff, layout_mainnn;

    /**
     * Set once in onCreate and compared as text with the server's Version value in UpdateCheckApi.
     */
    int versionCode;
    TextView tv_subject_gp, tv_change_year;
    TextView tv_title;
    TextView tvName, study_count, tv_suspentd_count, tv_total_counts, tv_weblink;
    /**
     * pinsecurity holds the stored PIN setting, and only the exact value "on" makes onCreate or
     * onRestart open SetPin. The responceapi strings keep raw response bodies that a worker-thread
     * callback stores and a main-thread runnable then parses.
     */
    String pinsecurity = "", CheckApplicationExipreVale = "", responceapiApprights = "", responceapiSendGcm = "";
    AlertDialog dialogexaptition;
    /**
     * Copies of saved preferences, read in onCreate. An empty SchoolSectionYearID means no
     * selection has been saved, which forces the change-year dialog open with its close button
     * hidden. SMSType and SMSSubType carry choices from one SMS dialog to the next.
     */
    String SchoolSectionYearID = "", Year = "", SchoolName = "", SectionName = "", SMSType = "", SMSSubType = "";
    String versionCodeapi, Logo, responceapiUpdatechek = "";
    String descritionupdate, dispableupdte, Schoolcodepin = "", entervarificatinnotfritstime = "";
    /**
     * YearID, SchoolID and SetionID start from preferences and are overwritten by clicks in the
     * three dialog adapters. Save needs all three to be non-empty before InsernadScenc sends them.
     * id is the signed-in user id, and an empty id sends the user to login. imei receives
     * Settings.Secure.ANDROID_ID.
     */
    String name = "", nameSchool = "", imageurl = "", YearID = "", SetionID = "", SchoolID = "", imei = "";
    String id = "";
    /**
     * Shared by StdListApi, ExamName and InsernadScenc. Each callback assigns Status just before
     * it compares it on the main thread, and InsernadScenc also clears Status before sending its
     * request.
     */
    String responceapi = "", Status = "";
    RecyclerView rv_standed, rv_exam_neme;
    String responceapiAplicationMenu_Rights = "", StatusAplicationMenu_Rights = "";
    /**
     * Raw bodies from CheckPinCodeNew and StudentCounts, kept in fields so the main-thread
     * runnables can parse them after the worker thread has read them.
     */
    String responceapipin = "", Statuspin = "", responceapicount = "";
    String responceapiy = "", Statusy = "";
    // open (1) / closed (0) state of the year, school and section lists in the change-year dialog
    int standardListOpen = 0, subjectListOpen = 0, examListOpen = 0;
    RecyclerView rv_subjcet_gp;
    AlertDialog updatedialg;
    String Domain = "";
    AlertDialog alertDialogsucess;
    String responceapiGp = "", StatusGp = "";
    /**
     * Adapters for the three dialog lists. Opening a list creates a new instance. The matching API
     * callback adds its results to whichever instance the field points to when the response
     * arrives.
     */
    AdapterStdListcomman adapterStdListcomman;
    AdapterSubjectGP adapterSubjectGP;
    AdapterExamName adapterExamName;
    String SchoolId = "";
    String CheckBackPressValue = "", LogoShareValue = "";

    /**
     * Setup order matters. URLs.Domain and the id, Domain and imei fields are assigned before the
     * four request methods run, because each method builds its URL from them at call time. The
     * count labels are looked up before StudentCounts is called. Every response reaches the views
     * only through runOnUiThread, which runs after onCreate returns.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        // isDialogShow is a static flag on BaseActivity. Clearing it here lets onRestart ask for
        // the PIN on a later return, unless SetPin is opened just below; that sets the flag to
        // true so the return from SetPin itself does not prompt again.
        isDialogShow = false;
        bindToolbar();
        nameSchool = Common.getPreferenceString(MainActivity3.this, "Name", "");
        setTitle(nameSchool);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Log.d("lifecycle", "onCreate invoked");
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        Domain = Common.getPreferenceString(MainActivity3.this, "Domain", "");
        Logo = Common.getPreferenceString(MainActivity3.this, "logo", "");
        // Spaces become %20 so the address can be loaded as a URL. For example, "host/img/my
        // logo.png" becomes "host/img/my%20logo.png". This encoded value is also the one stored
        // under the two keys set further down.
        Logo = Logo.replaceAll(" ", "%20");

        Picasso.with(MainActivity3.this).load("http://" + Logo).placeholder(R.drawable.ic_action).into(iv_logo);
        // Publishes the stored domain on the static URLs.Domain before any of the request methods
        // below build their endpoints from a new URLs instance.
        URLs.Domain = Domain;
        pinsecurity = Common.getPreferenceString(MainActivity3.this, "pinsecurity", "");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // SetPin opens only when the "pin" extra equals the literal compared here
            // (case-sensitive) and the stored setting is exactly "on". With no extras at all, this
            // check is skipped.
            if ("ture".equals(extras.getString("pin")) && pinsecurity.equals("on")) {
                startActivity(new Intent(MainActivity3.this, SetPin.class));
                MainActivity3.isDialogShow = true;
                Log.e("Call", "Main");
            }
        }

        // Both keys receive the encoded logo address. CheckPinCodeNew blanks them again if the
        // school code fails verification.
        Common.setPreferenceString(MainActivity3.this, "CheckBackPressValue", Logo);
        Common.setPreferenceString(MainActivity3.this, "LogoShareValue", Logo);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ivDrawer = (ImageView) findViewById(R.id.ivDrawer);
        drawerListView = (ListView) findViewById(R.id.drawerListView);
        // initDrawer adds the header and listeners to drawer_layout, ivDrawer and drawerListView,
        // so it must run after those three are looked up.
        initDrawer();

        tv_title = (TextView) findViewById(R.id.tv_title);
        profile_image = (ImageView) findViewById(R.id.profile_image);
        iv_menu = (ImageView) findViewById(R.id.iv_menu);
        // The menu icon, the header block and the change-year text all open the same selection
        // dialog. Each tap builds a new dialog instance.
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogChageYear();
            }
        });
        layout_mainnn = (LinearLayout) findViewById(R.id.layout_mainnn);
        layout_mainnn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogChageYear();
            }
        });
        tv_change_year = (TextView) findViewById(R.id.tv_change_year);
        tv_change_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                alpha.setDuration(300);
                tv_change_year.setAlpha(1.0f);
                tv_change_year.startAnimation(alpha);
                DialogChageYear();
            }
        });
        // Compared as text with the server's Version value. For example, a server value of "31"
        // suppresses the update dialog, while "32" shows it when IsActive is "true".
        versionCode = 31;

        id = Common.getPreferenceString(MainActivity3.this, "id", "");
        name = Common.getPreferenceString(MainActivity3.this, "name", "");
        imageurl = Common.getPreferenceString(MainActivity3.this, "imageurl", "");
        Constants.fontt = Common.getPreferenceString(MainActivity3.this, "font", "");
        // Must be read before MakeJsonRequestForGcmKey below, which sends it as DeviceId.
        imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        // These four requests are queued without waiting on one another, so their callbacks may
        // arrive in any order. Until CheckPermitionMenu answers, tile and drawer clicks test
        // whatever values the Constants rights held beforehand.
        AppRights();
        CheckPinCodeNew();
        CheckPermitionMenu();
        MakeJsonRequestForGcmKey();


        new AppUpdater(MainActivity3.this).setDisplay(Display.DIALOG).setDisplay(Display.NOTIFICATION).start();

        // The saved selection labels the dashboard header and seeds the change-year dialog's
        // labels and IDs.
        SchoolSectionYearID = Common.getPreferenceString(MainActivity3.this, "SchoolSectionYearID", "");
        Year = Common.getPreferenceString(MainActivity3.this, "Year", "");
        SchoolName = Common.getPreferenceString(MainActivity3.this, "SchoolName", "");
        SectionName = Common.getPreferenceString(MainActivity3.this, "SectionName", "");

        YearID = Common.getPreferenceString(MainActivity3.this, "YearID", "");
        SchoolID = Common.getPreferenceString(MainActivity3.this, "SchoolID", "");
        SetionID = Common.getPreferenceString(MainActivity3.this, "SetionID", "");


        TextView tv_year = (TextView) findViewById(R.id.tv_year);
        TextView tv_sholl = (TextView) findViewById(R.id.tv_sholl);
        TextView tv_setion = (TextView) findViewById(R.id.tv_setion);

        tv_year.setText(Year);
        tv_sholl.setText(SchoolName);
        tv_setion.setText(SectionName);
        study_count = (TextView) findViewById(R.id.study_count);
        tv_suspentd_count = (TextView) findViewById(R.id.tv_suspentd_count);
        tv_total_counts = (TextView) findViewById(R.id.tv_total_counts);

        // With no saved SchoolSectionYearID, the selection dialog opens at once and its close
        // button is hidden. Otherwise the counts and standard list load only when isConnected
        // reports a connection; without one, only a toast is shown and the count labels keep their
        // layout text.
        if (SchoolSectionYearID.equals("")) {
            DialogChageYear();
        } else {
            if (isConnected()) {
                StudentCounts();
                StdListApi();

            } else {
                Toast.makeText(MainActivity3.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
            }
        }


        // tvName is only declared in this class and never looked up, so the null check guards the
        // placeholder text. Any non-empty name is handed to username.
        if (name.equals("")) {
            if (tvName != null) {
                tvName.setText("Name");
            }
        } else {
            username(name);
        }
        if (imageurl.equals("")) {
            setImage(imageurl);
        } else {
            setImage(imageurl);
        }

        // Without a stored user id, the login screen replaces this one. finish() does not return
        // from onCreate, so the remaining view setup below still runs for the finishing activity.
        if (id.equals("")) {
            startActivity(new Intent(MainActivity3.this, LoginActivity.class));
            finish();
        }

        tv_weblink = (TextView) findViewById(R.id.tv_weblink);
        tv_weblink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                alpha.setDuration(300);
                tv_weblink.setAlpha(1.0f);
                tv_weblink.startAnimation(alpha);
                Intent intent = new Intent(MainActivity3.this, DeveloperDetailsActivity.class);
                startActivity(intent);

            }
        });

        layout_std = (LinearLayout) findViewById(R.id.layout_std);
        layout_home_work = (LinearLayout) findViewById(R.id.layout_home_work);
        layout_attendace = (LinearLayout) findViewById(R.id.layout_attendace);
        layout_leave_request = (LinearLayout) findViewById(R.id.layout_leave_request);
        layout_test_msg = (LinearLayout) findViewById(R.id.layout_test_msg);
        layout_marks = (LinearLayout) findViewById(R.id.layout_marks);
        tv_layout_message = (LinearLayout) findViewById(R.id.tv_layout_message);
        layout_feedback = (LinearLayout) findViewById(R.id.layout_feedback);
        layout_settings = (LinearLayout) findViewById(R.id.layout_settings);
        layout_notice = (LinearLayout) findViewById(R.id.layout_notice);
        layout_gallary = (LinearLayout) findViewById(R.id.layout_gallary);
        layout_notes = (LinearLayout) findViewById(R.id.layout_notes);
        layout_brithday = (LinearLayout) findViewById(R.id.layout_brithday);
        layout_notification = (LinearLayout) findViewById(R.id.layout_notification);
        layout_result = (LinearLayout) findViewById(R.id.layout_result);
        layout_staff = (LinearLayout) findViewById(R.id.layout_staff);


        // One fade-in Animation object is started on every tile, so all the tiles fade in
        // together.
        animFadein = AnimationUtils.loadAnimation(MainActivity3.this, R.anim.fadein);
        layout_std.startAnimation(animFadein);
        layout_home_work.startAnimation(animFadein);
        layout_attendace.startAnimation(animFadein);
        layout_leave_request.startAnimation(animFadein);
        layout_test_msg.startAnimation(animFadein);
        layout_marks.startAnimation(animFadein);
        tv_layout_message.startAnimation(animFadein);
        layout_feedback.startAnimation(animFadein);
        layout_settings.startAnimation(animFadein);
        layout_gallary.startAnimation(animFadein);
        layout_notes.startAnimation(animFadein);
        layout_brithday.startAnimation(animFadein);
        layout_notification.startAnimation(animFadein);
        layout_result.startAnimation(animFadein);
        layout_staff.startAnimation(animFadein);

        // Every gated tile follows this pattern. A click does nothing while its Constants right
        // equals "0". Any other value, including one not yet replaced by CheckPermitionMenu, plays
        // a 300 ms alpha fade from 0.2 to full opacity as press feedback and opens the screen.
        layout_gallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!Constants.ManageGallery.equals("0")) {
                    AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                    alpha.setDuration(300);
                    layout_gallary.setAlpha(1.0f);
                    layout_gallary.startAnimation(alpha);
                    Intent intent = new Intent(MainActivity3.this, GalleryActivity.class);
                    startActivity(intent);
                }

            }
        });
        // Gated by the Result right and opens SchoolResult, the same target as drawer position 15.
        layout_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Constants.Result.equals("0")) {
                    AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                    alpha.setDuration(300);
                    layout_result.setAlpha(1.0f);
                    layout_result.startAnimation(alpha);
                    Intent intent = new Intent(MainActivity3.this, SchoolResult.class);
                    startActivity(intent);
                }

            }
        });
        // Gated by the Staff right, which CheckPermitionMenu reads from the server key
        // "StaffDetails".
        layout_staff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Constants.Staff.equals("0")) {
                    AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                    alpha.setDuration(300);
                    layout_staff.setAlpha(1.0f);
                    layout_staff.startAnimation(alpha);
                    Intent intent = new Intent(MainActivity3.this, StaffMsgActivity.class);
                    startActivity(intent);
                }

            }
        });
        // Gated by the Notificatins right, which is filled from the server key "Notification".
        layout_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!Constants.Notificatins.equals("0")) {
                    AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                    alpha.setDuration(300);
                    layout_notification.setAlpha(1.0f);
                    layout_notification.startAnimation(alpha);
                    Intent intent = new Intent(MainActivity3.this, Notifications.class);
                    startActivity(intent);
                }

            }
        });
        layout_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!Constants.Notes.equals("0")) {
                    AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                    alpha.setDuration(300);
                    layout_notes.setAlpha(1.0f);
                    layout_notes.startAnimation(alpha);
                    Intent intent = new Intent(MainActivity3.this, NotesActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The birthday tile has no rights check and always opens its screen, matching drawer
        // position 16.
        layout_brithday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                alpha.setDuration(300);
                layout_brithday.setAlpha(1.0f);
                layout_brithday.startAnimation(alpha);
                Intent intent = new Intent(MainActivity3.this, Brithday.class);
                startActivity(intent);
            }
        });

        // Gated by the Student right and opens STDActivity, the same target as drawer position 2.
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Constants.Student.equals("0")) {
                    AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                    alpha.setDuration(300);
                    layout_std.setAlpha(1.0f);
                    layout_std.startAnimation(alpha);

                    Intent intent = new Intent(MainActivity3.this, STDActivity.class);
                    startActivity(intent);
                }

            }
        });

        layout_home_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Constants.Homework.equals("0")) {
                    AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                    alpha.setDuration(300);
                    layout_home_work.setAlpha(1.0f);
                    layout_home_work.startAnimation(alpha);
                    Intent intent = new Intent(MainActivity3.this, HomeworkActivityInsert.class);
                    startActivity(intent);
                }

            }
        });
        layout_attendace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Constants.Attendance.equals("0")) {
                    AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                    alpha.setDuration(300);
                    layout_attendace.setAlpha(1.0f);
                    layout_attendace.startAnimation(alpha);
                    Intent intent = new Intent(MainActivity3.this, AttendanceMenu.class);
                    startActivity(intent);
                }

            }
        });
        layout_leave_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Constants.LeaveRequest.equals("0")) {
                    AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                    alpha.setDuration(300);
                    layout_leave_request.setAlpha(1.0f);
                    layout_leave_request.startAnimation(alpha);

                    Intent intent = new Intent(MainActivity3.this, LeaveRequestActivity.class);
                    startActivity(intent);
                }

            }
        });
        // The SMS tile opens the message-type dialog chain instead of a single screen.
        layout_test_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Constants.SMS.equals("0")) {
                    AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                    alpha.setDuration(300);
                    layout_test_msg.setAlpha(1.0f);
                    layout_test_msg.startAnimation(alpha);
                    SendSMSSelectionDilog();
                }

            }
        });
        layout_marks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!Constants.Exam.equals("0")) {
                    AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                    alpha.setDuration(300);
                    layout_marks.setAlpha(1.0f);
                    layout_marks.startAnimation(alpha);
                    Intent intent = new Intent(MainActivity3.this, ExamMenuListActivity.class);
                    startActivity(intent);
                }

            }
        });
        layout_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Constants.Feedback.equals("0")) {
                    AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                    alpha.setDuration(300);
                    layout_feedback.setAlpha(1.0f);
                    layout_feedback.startAnimation(alpha);
                    Intent intent = new Intent(MainActivity3.this, FeedBackActivty.class);
                    startActivity(intent);
                }

            }
        });
        tv_layout_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Constants.Today.equals("0")) {
                    AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                    alpha.setDuration(300);
                    tv_layout_message.setAlpha(1.0f);
                    tv_layout_message.startAnimation(alpha);
                    Intent intent = new Intent(MainActivity3.this, TodayActivity.class);
                    startActivity(intent);
                }

            }
        });
        // This tile is gated by the Notice right and opens NoticeActivity.
        layout_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!Constants.Notice.equals("0")) {

                    AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                    alpha.setDuration(300);
                    layout_settings.setAlpha(1.0f);
                    layout_settings.startAnimation(alpha);
                    Intent intent = new Intent(MainActivity3.this, NoticeActivity.class);
                    startActivity(intent);
                }

            }
        });
        // This tile opens NoticeActivity with no rights check, unlike the tile above, which
        // reaches the same screen only when Notice is not "0".
        layout_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                alpha.setDuration(300);
                layout_notice.setAlpha(1.0f);
                layout_notice.startAnimation(alpha);
                Intent intent = new Intent(MainActivity3.this, NoticeActivity.class);
                startActivity(intent);

            }
        });

    }

    /**
     * Sets up the side drawer. The header is added before setAdapter, as ListView requires on
     * older platform versions. The header then takes list position 0, which is why the cases in
     * selectItemFragment start at 1.
     */
    public void initDrawer() {
        listHeaderView = getLayoutInflater().inflate(R.layout.nav_header, null, false);
        drawerListView.addHeaderView(listHeaderView);

        drawerListView.setAdapter(new NavigationDrawerAdapter(MainActivity3.this));

        // The drawer icon opens the drawer from the left edge.
        ivDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer_layout.openDrawer(Gravity.LEFT);
            }
        });
        // The toggle's overrides refresh the options menu whenever the drawer finishes opening or
        // closing.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer_layout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();

            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }
        };

        // The position passed on counts the header row, so the first real menu row arrives as 1.
        drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItemFragment(position);
            }
        });

    }

    /**
     * Maps a drawer position to an action. Position 0 is the header and matches no case. Positions
     * 3 and 16 to 23 act without a rights check; the other positions are skipped when their
     * Constants right is "0". Unknown positions fall through to the checked-state update.
     */
    private void selectItemFragment(int position) {
        switch (position) {

            case 1://Today
                if (!Constants.Today.equals("0")) {
                    startActivity(new Intent(MainActivity3.this, TodayActivity.class));
                }

                break;

            case 2:///Student
                if (!Constants.Student.equals("0")) {

                    startActivity(new Intent(MainActivity3.this, STDActivity.class));
                }
                break;
            // Absent students opens without a rights check, even though attendance-related rows
            // above are gated.
            case 3:///Absent students
                startActivity(new Intent(MainActivity3.this, AbsentsStudentList.class));
                break;

            case 4://Atendance
                if (!Constants.Attendance.equals("0")) {
                    startActivity(new Intent(MainActivity3.this, AttendanceMenu.class));
                }
                break;
            case 5://Homework
                if (!Constants.Homework.equals("0")) {
                    startActivity(new Intent(MainActivity3.this, HomeworkActivityInsert.class));
                }
                break;

            case 6:////Leave

                if (!Constants.LeaveRequest.equals("0")) {
                    startActivity(new Intent(MainActivity3.this, LeaveRequestActivity.class));

                }
                break;
            // Uses the same dialog chain as the SMS tile.
            case 7:////Send Message
                if (!Constants.SMS.equals("0")) {
                    SendSMSSelectionDilog();
                }
                break;
            case 8:////Exam

                if (!Constants.Exam.equals("0")) {

                    startActivity(new Intent(MainActivity3.this, ExamMenuListActivity.class));

                }
                break;

            case 9://Notes
                if (!Constants.Notes.equals("0")) {
                    startActivity(new Intent(MainActivity3.this, NotesActivity.class));

                }
                break;

            case 10://Notice
                if (!Constants.Notice.equals("0")) {
                    startActivity(new Intent(MainActivity3.this, NoticeActivity.class));

                }
                break;

            case 11://Manage Gallery
                if (!Constants.ManageGallery.equals("0")) {
                    startActivity(new Intent(MainActivity3.this, GalleryActivity.class));

                }
                break;
            case 12://Feedback
                if (!Constants.Feedback.equals("0")) {
                    startActivity(new Intent(MainActivity3.this, FeedBackActivty.class));

                }
                break;
            case 13://Notifications
                if (!Constants.Notificatins.equals("0")) {
                    startActivity(new Intent(MainActivity3.this, Notifications.class));
                }
                break;
            case 14://Staff
                if (!Constants.Staff.equals("0")) {
                    startActivity(new Intent(MainActivity3.this, StaffMsgActivity.class));

                }
                break;
            case 15://Result
                if (!Constants.Result.equals("0")) {
                    startActivity(new Intent(MainActivity3.this, SchoolResult.class));

                }
                break;

            case 16:////BIRTHDAY
                startActivity(new Intent(MainActivity3.this, Brithday.class));
                break;

            case 17:///////Panchang
                startActivity(new Intent(MainActivity3.this, PanchangActivity.class));
                break;

            case 18://Setting
                startActivity(new Intent(MainActivity3.this, SettingActivity.class));
                break;

            case 19://contact us
                startActivity(new Intent(MainActivity3.this, ContactUs.class));
                break;

            // Builds a plain-text share intent whose store link is formed from this app's package
            // name. The chooser lets the user pick the target app.
            case 20://share

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Teacher Application");// Subject...
                share.putExtra(Intent.EXTRA_TEXT, "Download App Now & Get help you...\n\nDownload From :\n" + "play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "Share via"));
                break;

            case 21://Rate
                dialogRate();
                break;

            case 22://Developer details
                startActivity(new Intent(MainActivity3.this, DeveloperDetailsActivity.class));
                break;

            case 23://Logout
                LogoutDilog();
                break;

        }

        // Runs after every case, including the header and blocked rows, so the highlight follows
        // the last tap even when no screen opened.
        drawerListView.setItemChecked(position, true);
    }

    /**
     * Shows the rating dialog through the shared alertDialog field. Later and No thanks only
     * dismiss it. Rate now opens this package's store page and leaves the dialog showing. Outside
     * taps are disabled after show().
     */
    public void dialogRate() {
        View dialogView = LayoutInflater.from(MainActivity3.this).inflate(R.layout.item_ratedialog, null);
        tv_later = (TextView) dialogView.findViewById(R.id.tv_later);
        tv_no_thanks = (TextView) dialogView.findViewById(R.id.tv_no_thanks);
        tv_rate_now = (TextView) dialogView.findViewById(R.id.tv_rate_now);
        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        tv_no_thanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        tv_rate_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity3.this.getPackageName()));
                MainActivity3.this.startActivity(intent);

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity3.this);
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /*...api std list ..*/
    public void StdListApi() {
        // Fetches the standards for the saved SchoolSectionYearID. When the Standards array is not
        // empty, the whole raw body is kept in Constants.StdListResponce for other screens; an
        // empty array or a failure leaves the previous value there. Progress shows before the call
        // and is dismissed in both callbacks.
        final OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The user id and SchoolSectionYearID are appended to the query as they are stored.
        Request request = new Request.Builder().url(new URLs().std_list_url + "userId=" + id + "&schoolsectionyearid=" + SchoolSectionYearID).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read before isSuccessful is checked. A ResponseBody can be read only
                // once, so the string is kept in a final local that the main-thread runnable
                // captures.
                final String responceapi = response.body().string();
                Log.e("stdlistMainActivity", responceapi);
                Log.e("responce", new URLs().std_list_url + "userId=" + id + "&schoolsectionyearid=" + SchoolSectionYearID);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString on an array value returns its JSON text, so an
                                    // empty list compares equal to "[]". A missing key throws
                                    // JSONException, which is only logged.
                                    Status = jsonObject.getString("Standards");
                                    if (!Status.equals("[]")) {
                                        Constants.StdListResponce = responceapi;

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
     * Loads the school years and fills adapterStdListcomman. The year label's click handler calls
     * this before it creates the adapter. The response is handled on the main thread only after
     * that handler has finished, so by then the field already points at the new adapter.
     */
    public void GetYear() {
        final OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url(new URLs().A_SchoolYears).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Unlike StdListApi, the body goes into the responceapiy field, and the runnable
                // reads it from there.
                responceapiy = response.body().string();
                Log.e("GetYear", responceapiy);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapiy);
                                    Statusy = jsonObject.getString("Years");
                                    if (!Statusy.equals("[]")) {
                                        // Gson maps the whole body onto GetYear. Its years list is
                                        // handed to the adapter, which keeps that list as its
                                        // data.
                                        GetYear modelManager = (new Gson().fromJson(responceapiy, new TypeToken<GetYear>() {
                                        }.getType()));
                                        adapterStdListcomman.addAll(modelManager.years);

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
     * Builds a fresh change-year dialog on each call. Its three labels expand lists of years,
     * schools and sections. Picking a year blanks the school and section labels and SchoolID;
     * picking a school blanks the section label and SetionID. Save sends the three IDs to
     * InsernadScenc.
     */
    public void DialogChageYear() {
        View dialogView = LayoutInflater.from(MainActivity3.this).inflate(R.layout.dialog_chnage_year, null);

        TextView tv_close = (TextView) dialogView.findViewById(R.id.tv_close);
        // With nothing saved yet, the close button is hidden so the user has to save a selection
        // or leave with back.
        if (SchoolSectionYearID.equals("")) {
            tv_close.setVisibility(View.GONE);
        } else {
            tv_close.setVisibility(View.VISIBLE);
        }
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                alpha.setDuration(300);
                tv_close.setAlpha(1.0f);
                tv_close.startAnimation(alpha);
                alertDialogchangeyaer.dismiss();
            }
        });
        TextView tv_save = (TextView) dialogView.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                alpha.setDuration(300);
                tv_save.setAlpha(1.0f);
                tv_save.startAnimation(alpha);

                // The checks run in the order year, school, section, and only the first missing
                // one is reported. For example, with a year chosen but no school, the toast asks
                // for a school even if the section is also empty.
                if (YearID.equals("")) {
                    Toast.makeText(MainActivity3.this, "Select Year...!", Toast.LENGTH_SHORT).show();
                } else if (SchoolID.equals("")) {
                    Toast.makeText(MainActivity3.this, "Select School...!", Toast.LENGTH_SHORT).show();
                } else if (SetionID.equals("")) {
                    Toast.makeText(MainActivity3.this, "Select Section...!", Toast.LENGTH_SHORT).show();
                } else {
                    if (isConnected()) {
                        InsernadScenc();
                    } else {
                        Toast.makeText(MainActivity3.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


        // Shows the saved year label until the user picks another. The label keeps its layout text
        // when nothing is saved.
        tv_standed_dailog = (TextView) dialogView.findViewById(R.id.tv_standed);
        rv_standed = (RecyclerView) dialogView.findViewById(R.id.rv_standed);
        if (!Year.equals("")) {
            tv_standed_dailog.setText(Year);
        }

        tv_standed_dailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag records whether the year list is open. Opening shows the list, sets a
                // zero bottom margin so the list sits under the label, fetches the years again and
                // attaches a new empty adapter. Closing hides the list and restores the 20-pixel
                // margin on all sides.
                if (standardListOpen == 0) {

                    rv_standed.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    param.setMargins(20, 20, 20, 0);
                    tv_standed_dailog.setLayoutParams(param);

                    standardListOpen = 1;
                    GetYear();
                    adapterStdListcomman = new AdapterStdListcomman(MainActivity3.this);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_standed.setLayoutManager(gridLayoutManager);
                    rv_standed.setItemAnimator(new DefaultItemAnimator());
                    rv_standed.setAdapter(adapterStdListcomman);
                } else {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    param.setMargins(20, 20, 20, 20);
                    tv_standed_dailog.setLayoutParams(param);

                    standardListOpen = 0;
                }
            }
        });
        tv_subject_gp = (TextView) dialogView.findViewById(R.id.tv_subject_gp);
        rv_subjcet_gp = (RecyclerView) dialogView.findViewById(R.id.rv_subjcet_gp);
        if (!SchoolName.equals("")) {
            tv_subject_gp.setText(SchoolName);
        }

        tv_subject_gp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subjectListOpen == 0) {

                    rv_subjcet_gp.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    param.setMargins(20, 20, 20, 0);
                    tv_subject_gp.setLayoutParams(param);

                    subjectListOpen = 1;
                    // Schools depend on the year, so with no YearID the open step is undone at
                    // once: the list is hidden, the margins are restored and the flag is reset to
                    // 0.
                    if (YearID.equals("")) {
                        Toast.makeText(MainActivity3.this, "Plase Select Year", Toast.LENGTH_SHORT).show();
                        rv_subjcet_gp.setVisibility(View.GONE);
                        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        param1.setMargins(20, 20, 20, 20);
                        tv_subject_gp.setLayoutParams(param1);

                        subjectListOpen = 0;
                    } else {
                        SubjectGpAPI();
                        adapterSubjectGP = new AdapterSubjectGP(MainActivity3.this);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                        rv_subjcet_gp.setLayoutManager(gridLayoutManager);
                        rv_subjcet_gp.setItemAnimator(new DefaultItemAnimator());
                        rv_subjcet_gp.setAdapter(adapterSubjectGP);
                    }


                } else {
                    rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    param.setMargins(20, 20, 20, 20);
                    tv_subject_gp.setLayoutParams(param);

                    subjectListOpen = 0;
                }

            }
        });


        tv_exam_name = (TextView) dialogView.findViewById(R.id.tv_exam_name);
        rv_exam_neme = (RecyclerView) dialogView.findViewById(R.id.rv_exam_neme);
        if (!SectionName.equals("")) {
            tv_exam_name.setText(SectionName);
        }

        tv_exam_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (examListOpen == 0) {

                    rv_exam_neme.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    param.setMargins(20, 20, 20, 0);
                    tv_exam_name.setLayoutParams(param);

                    examListOpen = 1;
                    // Sections need both a year and a school. The first missing one is reported
                    // and the open step is undone, just as for the school list.
                    if (YearID.equals("")) {
                        Toast.makeText(MainActivity3.this, "Plase Select Year", Toast.LENGTH_SHORT).show();
                        rv_exam_neme.setVisibility(View.GONE);
                        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        param1.setMargins(20, 20, 20, 20);
                        tv_exam_name.setLayoutParams(param1);

                        examListOpen = 0;
                    } else if (SchoolID.equals("")) {
                        Toast.makeText(MainActivity3.this, "Plase Select School", Toast.LENGTH_SHORT).show();
                        rv_exam_neme.setVisibility(View.GONE);
                        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        param1.setMargins(20, 20, 20, 20);
                        tv_exam_name.setLayoutParams(param1);

                        examListOpen = 0;
                    } else {
                        ExamName();
                        adapterExamName = new AdapterExamName(MainActivity3.this);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                        rv_exam_neme.setLayoutManager(gridLayoutManager);
                        rv_exam_neme.setItemAnimator(new DefaultItemAnimator());
                        rv_exam_neme.setAdapter(adapterExamName);
                    }

                } else {
                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    param.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(param);

                    examListOpen = 0;
                }

            }

        });
        // The dialog is created only after all listeners are set. Outside taps are disabled once
        // it is showing.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity3.this);
        builder.setView(dialogView);
        alertDialogchangeyaer = builder.create();
        alertDialogchangeyaer.show();
        alertDialogchangeyaer.setCanceledOnTouchOutside(false);
        // Back on this dialog closes the whole activity. The listener returns true for every key,
        // so no key event reaches the dialog's default handling.
        alertDialogchangeyaer.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    finish();
                    alertDialogchangeyaer.dismiss();
                }
                return true;
            }
        });


    }

    /**
     * Lists years in the change-year dialog and reads and writes the activity's fields directly. A
     * click stores the year's ID in YearID, shows its name, collapses all three lists and blanks
     * the school and section labels plus SchoolID, so a school must be chosen again for the new
     * year.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;
        /**
         * Starts empty, so getItemCount returns 0 until GetYear delivers data.
         */
        private List<GetYear.Year> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private String product_id;
        private Activity activity;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);

        }

        /**
         * Keeps the caller's list itself, not a copy, and redraws every row.
         */
        public void addAll(List<GetYear.Year> paperSubPojosList) {
            PaperList = (paperSubPojosList);
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup viewGroup, int ty) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_std_new, viewGroup, false);
            return new MyViewHoldernew(v);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            // The click listener uses the position captured at bind time to read the year from
            // PaperList.
            holder.tv_class_name.setText(PaperList.get(position).year);


            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    rv_standed.setVisibility(View.GONE);

                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    param.setMargins(20, 20, 20, 20);

                    // The numeric yearID is turned into text so it can be appended to request URLs
                    // like the other IDs.
                    YearID = String.valueOf(PaperList.get(position).yearID);
                    String ClassName = PaperList.get(position).year;
                    tv_standed_dailog.setLayoutParams(param);
                    standardListOpen = 0;
                    tv_standed_dailog.setText(ClassName);

                    rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    param1.setMargins(20, 20, 20, 20);
                    tv_subject_gp.setLayoutParams(param1);
                    subjectListOpen = 0;
                    tv_subject_gp.setText("");

                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    param2.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(param2);
                    examListOpen = 0;
                    tv_exam_name.setText("");

                    // Clearing SchoolID makes Save and the section list ask for a school again.
                    SchoolID = "";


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


            public MyViewHoldernew(android.view.View itemView) {
                super(itemView);

                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            }

        }
    }


    /**
     * Lists schools for the chosen year. A click stores SchoolID, shows the school name, collapses
     * the school and section lists, and blanks the section label and SetionID, since sections
     * belong to a school.
     */
    public class AdapterSubjectGP extends RecyclerView.Adapter<AdapterSubjectGP.MyViewHoldernew> {
        Animation animFadein;
        private List<GetShoclloos.School> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private String product_id;
        private Activity activity;

        public AdapterSubjectGP(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);

        }

        public void addAll(List<GetShoclloos.School> paperSubPojosList) {
            PaperList = (paperSubPojosList);
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup viewGroup, int ty) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_std_new, viewGroup, false);
            return new MyViewHoldernew(v);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).schoolName);


            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    param.setMargins(20, 20, 20, 20);

                    String ClassName = PaperList.get(position).schoolName;
                    // schoolID is turned into text for later query strings in ExamName and
                    // InsernadScenc.
                    SchoolID = String.valueOf(PaperList.get(position).schoolID);

                    tv_subject_gp.setLayoutParams(param);
                    subjectListOpen = 0;
                    tv_subject_gp.setText(ClassName);

                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    param1.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(param1);
                    examListOpen = 0;
                    tv_exam_name.setText("");
                    SetionID = "";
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


            public MyViewHoldernew(android.view.View itemView) {
                super(itemView);

                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            }

        }
    }

    /**
     * Lists sections for the chosen year and school. A click stores SetionID and shows the section
     * name, the last step before Save.
     */
    public class AdapterExamName extends RecyclerView.Adapter<AdapterExamName.MyViewHoldernew> {
        Animation animFadein;
        private List<GetSection.Section> PaperListExam = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private String product_id;
        private Activity activity;

        public AdapterExamName(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);

        }

        public void addAll(List<GetSection.Section> paperSubPojosList) {
            PaperListExam = (paperSubPojosList);
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup viewGroup, int ty) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_std_new, viewGroup, false);
            return new MyViewHoldernew(v);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListExam.get(position).sectionName);


            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    param.setMargins(20, 20, 20, 20);

                    // The bind-time position selects the section whose ID Save will send.
                    SetionID = String.valueOf(PaperListExam.get(position).sectionID);
                    String ClassName = PaperListExam.get(position).sectionName;
                    tv_exam_name.setLayoutParams(param);
                    examListOpen = 0;
                    tv_exam_name.setText(ClassName);


                }
            });

        }

        @Override
        public int getItemCount() {
            return PaperListExam.size();
        }

        //....view holder.......
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;


            public MyViewHoldernew(android.view.View itemView) {
                super(itemView);

                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            }

        }
    }

    /*...api subjectgp list ..*/
    public void SubjectGpAPI() {
        // Loads the schools for YearID and the user id into adapterSubjectGP when the Schools
        // array is not empty. A failure, an empty array or an error status leaves the list empty,
        // and progress is dismissed in each case.
        final OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // YearID comes from the year adapter or from preferences. The school label's click handler
        // calls this only when it is non-empty.
        Request request = new Request.Builder().url(new URLs().A_Schools + "yearid=" + YearID + "&userid=" + id).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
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
                                    JSONObject jsonObject = new JSONObject(responceapiGp);
                                    StatusGp = jsonObject.getString("Schools");
                                    if (!StatusGp.equals("[]")) {
                                        GetShoclloos modelManager = (new Gson().fromJson(responceapiGp, new TypeToken<GetShoclloos>() {
                                        }.getType()));
                                        adapterSubjectGP.addAll(modelManager.schools);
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

    /*...api section list ..*/
    public void ExamName() {
        // Loads the sections for SchoolID, the user id and YearID into adapterExamName. It reuses
        // the shared Status field for the Sections text, and an empty array leaves the list empty.
        final OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The section label's click handler sends all three values only after checking that YearID
        // and SchoolID are non-empty.
        Request request = new Request.Builder().url(new URLs().A_SchoolSections + "schoolid=" + SchoolID + "&userid=" + id + "&YearId=" + YearID).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                final String responceapi = response.body().string();
                Log.e("sublist", responceapi);
                Log.e("Sections", new URLs().A_SchoolSections + "schoolid=" + SchoolID + "&userid=" + id);

                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("Sections");
                                    if (!Status.equals("[]")) {


                                        GetSection modelManagerExam = (new Gson().fromJson(responceapi, new TypeToken<GetSection>() {
                                        }.getType()));
                                        adapterExamName.addAll(modelManagerExam.sections);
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
     * Asks the server to resolve the chosen year, school and section to a SchoolSectionYearID. An
     * empty result wipes the saved selection and reopens the dialog. A result stores the new
     * selection, resets data tied to the old one and shows DialogSuccess, which restarts this
     * activity a second later.
     */
    public void InsernadScenc() {
        Status = "";
        final OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url(new URLs().A_SchoolSectionYearID + "yearid=" + YearID + "&schoolid=" + SchoolID + "&sectionid=" + SetionID).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This callback runs on an OkHttp thread, so the failure toast is posted to the
                // main thread.
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity3.this, "Failed to save, please try again", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                Log.e("resinsert", responceapi);
                Log.e("urluet", new URLs().A_SchoolSectionYearID + "yearid=" + YearID + "&schoolid=" + SchoolID + "&sectionid=" + SetionID);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("SchoolSectionYearID");
                                    // An empty array means the server found no match for this
                                    // combination, and the saved selection is wiped.
                                    if (Status.equals("[]")) {
                                        Toast.makeText(MainActivity3.this, "Failed=" + Status, Toast.LENGTH_LONG).show();


                                        // These locals shadow the fields of the same names. The
                                        // preferences are set to empty strings while the fields
                                        // keep their current values, so the reopened dialog still
                                        // shows them.
                                        String SchoolSectionYearID = "", Year = "", SchoolName = "", SectionName = "", YearID = "", SchoolID = "", SetionID = "";
                                        Common.setPreferenceString(MainActivity3.this, "SchoolSectionYearID", SchoolSectionYearID);
                                        Common.setPreferenceString(MainActivity3.this, "Year", Year);
                                        Common.setPreferenceString(MainActivity3.this, "SchoolName", SchoolName);
                                        Common.setPreferenceString(MainActivity3.this, "SectionName", SectionName);

                                        Common.setPreferenceString(MainActivity3.this, "YearID", YearID);
                                        Common.setPreferenceString(MainActivity3.this, "SchoolID", SchoolID);
                                        Common.setPreferenceString(MainActivity3.this, "SetionID", SetionID);
                                        Common.setPreferenceString(MainActivity3.this, "font", "");
                                        alertDialogchangeyaer.dismiss();
                                        DialogChageYear();


                                    } else {
                                        alertDialogchangeyaer.dismiss();
                                        // A new selection makes data picked under the old one
                                        // obsolete. The standard, the division and the cached
                                        // standard list are reset, the font link is cleared until
                                        // the response supplies one, and the verification marker
                                        // is written.
                                        Common.setPreferenceString(MainActivity3.this, "STDID", "");
                                        Common.setPreferenceString(MainActivity3.this, "STDName", "");
                                        Common.setPreferenceString(MainActivity3.this, "Divmain", "");
                                        Common.setPreferenceString(MainActivity3.this, "entervarificatinnotfritstime", "entervarificatinnotfritstime");
                                        Common.setPreferenceString(MainActivity3.this, "font", "");
                                        Constants.StdListResponce = "";

                                        // DialogSuccess only schedules the restart, one second
                                        // later. The preference writes below run first, in this
                                        // same main-thread pass, so the restarted activity reads
                                        // the new values.
                                        DialogSuccess();

                                        JSONArray jsonArray = jsonObject.getJSONArray("SchoolSectionYearID");
                                        // Every pass reads element 0. For a one-element array the
                                        // body runs once; with more elements, each pass writes
                                        // element 0's values again.
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            // SchoolSectionYearID, YearID, SchoolID and SetionID
                                            // update the fields, while Year, SchoolName,
                                            // SectionName and the font link are locals declared
                                            // inside the loop.
                                            SchoolSectionYearID = jsonArray.getJSONObject(0).getString("SchoolSectionYearID").toString();
                                            String Year = jsonArray.getJSONObject(0).getString("Year").toString();
                                            String SchoolName = jsonArray.getJSONObject(0).getString("SchoolName").toString();
                                            String SectionName = jsonArray.getJSONObject(0).getString("SectionName").toString();
                                            String FontDownloadLink = jsonArray.getJSONObject(0).getString("LanguageFont").toString();

                                            YearID = jsonArray.getJSONObject(0).getString("YearID").toString();
                                            SchoolID = jsonArray.getJSONObject(0).getString("SchoolID").toString();
                                            SetionID = jsonArray.getJSONObject(0).getString("SectionID").toString();


                                            Common.setPreferenceString(MainActivity3.this, "SchoolSectionYearID", SchoolSectionYearID);
                                            Common.setPreferenceString(MainActivity3.this, "Year", Year);
                                            Common.setPreferenceString(MainActivity3.this, "SchoolName", SchoolName);
                                            Common.setPreferenceString(MainActivity3.this, "SectionName", SectionName);
                                            Common.setPreferenceString(MainActivity3.this, "YearID", YearID);

                                            Common.setPreferenceString(MainActivity3.this, "SchoolID", SchoolID);
                                            Common.setPreferenceString(MainActivity3.this, "SetionID", SetionID);

                                            // Stores the LanguageFont value from the response.
                                            // onCreate copies it into Constants.fontt on the next
                                            // launch.
                                            Common.setPreferenceString(MainActivity3.this, "font", FontDownloadLink);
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

    /**
     * Shows a confirmation. One second later, on the Timer's own thread, it dismisses the dialog,
     * cancels the timer so the 1000 ms period never repeats, and relaunches MainActivity3 before
     * finishing this one, so onCreate rereads the new selection. OK has no action. Back on key
     * release cancels the timer and restarts at once.
     */
    public void DialogSuccess() {

        View dialogView = LayoutInflater.from(MainActivity3.this).inflate(R.layout.dailog_success, null);

        TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        TextView tv_msg = (TextView) dialogView.findViewById(R.id.tv_msg);
        tv_msg.setText("Your Changes Sucessfull");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The timer is scheduled before the dialog is built. alertDialogsucess is assigned later
        // in this same main-thread call, well before the first 1000 ms delay elapses.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                alertDialogsucess.dismiss();
                timer.cancel();
                Intent intent = new Intent(MainActivity3.this, MainActivity3.class);
                startActivity(intent);
                finish();

            }
        }, 1000, 1000);
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity3.this);
        builder.setView(dialogView);
        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        alertDialogsucess.setCanceledOnTouchOutside(false);
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    timer.cancel();
                    finish();
                    alertDialogsucess.dismiss();
                    Intent intent = new Intent(MainActivity3.this, MainActivity3.class);
                    startActivity(intent);
                    finish();
                }
                return true;
            }
        });
    }

    /**
     * Shows a licence notice that blocks use of the screen. The web and call buttons open an
     * external page and the dialer with fixed targets, while close and back both finish the
     * activity. Outside taps are ignored, and the key listener consumes every key.
     */
    public void LiacenceDialog() {
        View dialogView = LayoutInflater.from(MainActivity3.this).inflate(R.layout.dialog_app, null);
        LinearLayout layout_web = (LinearLayout) dialogView.findViewById(R.id.layout_web);
        layout_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.softvendor.example"));
                startActivity(intent);
            }
        });


        TextView tv_close = (TextView) dialogView.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogexaptition.dismiss();
                finish();
            }
        });

        TextView tv_call = (TextView) dialogView.findViewById(R.id.tv_call);
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "5550100100"));
                startActivity(intent);
            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity3.this);
        builder.setView(dialogView);
        dialogexaptition = builder.create();
        dialogexaptition.show();
        dialogexaptition.setCanceledOnTouchOutside(false);
        dialogexaptition.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    finish();
                    dialogexaptition.dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Fills the three count labels for the saved selection, without a progress indicator. Each
     * value is shown as given, or as "-" when the server sends an empty string. Keys are read in
     * the order total, active, suspend, and a missing key throws; for example, a body without
     * "active" sets only the total.
     */
    public void StudentCounts() {

        final OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {

            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url(new URLs().GetStudentsCount + "userid=" + id + "&schoolsectionyearid=" + SchoolSectionYearID).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // On failure only the URL is logged, and the labels keep their layout text.
                Log.e("count_url", new URLs().GetStudentsCount + "userid=" + id + "&schoolsectionyearid=" + SchoolSectionYearID);
                Log.e("countResponce", "fail");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                responceapicount = response.body().string();
                Log.e("countResponce", responceapicount);
                Log.e("count_url", new URLs().GetStudentsCount + "userid=" + id + "&schoolsectionyearid=" + SchoolSectionYearID);
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapicount);
                                    String total = jsonObject.getString("total");
                                    if (total.equals("")) {
                                        tv_total_counts.setText("-");

                                    } else {
                                        tv_total_counts.setText(total);

                                    }
                                    String active = jsonObject.getString("active");
                                    if (active.equals("")) {
                                        study_count.setText("-");

                                    } else {
                                        study_count.setText(active);
                                    }

                                    String suspend = jsonObject.getString("suspend");
                                    if (suspend.equals("")) {
                                        tv_suspentd_count.setText("-");

                                    } else {
                                        tv_suspentd_count.setText(suspend);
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
     * First of the SMS dialogs. Choosing custom records SMSType "custome" and opens
     * CustomeOptionSMS. Choosing automatic records "auto" and only closes the dialog. This dialog
     * replaces alertDialog, so cancel closes it, and outside taps close it as well.
     */
    public void SendSMSSelectionDilog() {
        View dialogView = LayoutInflater.from(MainActivity3.this).inflate(R.layout.dialog_msm_types_selection, null);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });
        RadioButton radio_customize = (RadioButton) dialogView.findViewById(R.id.radio_customize);
        RadioButton eadio_autogenrate = (RadioButton) dialogView.findViewById(R.id.eadio_autogenrate);
        radio_customize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                SMSType = "custome";
                CustomeOptionSMS();
            }
        });
        eadio_autogenrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                SMSType = "auto";
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity3.this);
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);


    }

    /**
     * Second SMS dialog. Each audience choice branches on SMSType. "auto" records SMSSubType and
     * opens SendSMSAutosuboption. "custome" opens the matching compose screen for all students,
     * section-wise or class-wise. Any other value just closes the dialog.
     */
    public void CustomeOptionSMS() {
        View dialogView = LayoutInflater.from(MainActivity3.this).inflate(R.layout.dialog_option_sms, null);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });
        RadioButton radio_all_students = (RadioButton) dialogView.findViewById(R.id.radio_all_students);
        RadioButton radio_section_wise = (RadioButton) dialogView.findViewById(R.id.radio_section_wise);
        RadioButton radio_class_wise = (RadioButton) dialogView.findViewById(R.id.radio_class_wise);
        radio_all_students.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SMSType.equals("auto")) {
                    alertDialog.dismiss();
                    SMSSubType = "allstudent";
                    SendSMSAutosuboption();

                } else if (SMSType.equals("custome")) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(MainActivity3.this, AllStudentSMS.class);
                    startActivity(intent);
                } else {
                    alertDialog.dismiss();
                }

            }
        });
        radio_section_wise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SMSType.equals("auto")) {
                    alertDialog.dismiss();
                    SMSSubType = "sectionwise";
                    SendSMSAutosuboption();

                } else if (SMSType.equals("custome")) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(MainActivity3.this, SectionwiseStudentSMS.class);
                    startActivity(intent);
                } else {
                    alertDialog.dismiss();
                }

            }
        });
        radio_class_wise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SMSType.equals("auto")) {
                    alertDialog.dismiss();
                    SMSSubType = "classwise";
                    SendSMSAutosuboption();

                } else if (SMSType.equals("custome")) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(MainActivity3.this, TextMessageActivty.class);
                    startActivity(intent);
                } else {
                    alertDialog.dismiss();
                }

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity3.this);
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);


    }

    /**
     * Last automatic step: choose absent-student messages or exam messages. SMSSubType, set
     * earlier, is not read here. Each choice closes the dialog before opening its screen.
     */
    public void SendSMSAutosuboption() {
        View dialogView = LayoutInflater.from(MainActivity3.this).inflate(R.layout.dialog_sub_auto_option, null);

        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        RadioButton readio_a_s = (RadioButton) dialogView.findViewById(R.id.readio_a_s);
        RadioButton readio_b_s = (RadioButton) dialogView.findViewById(R.id.readio_b_s);


        readio_a_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
                Intent intent = new Intent(MainActivity3.this, AbsentsStudentList.class);
                startActivity(intent);
            }
        });
        readio_b_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(MainActivity3.this, ExamSMS.class);
                startActivity(intent);

            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity3.this);
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);


    }

    /**
     * Checks the school's permission with the remote admin service, sending URLs.AppPermitionUrL
     * as the school id. Only a body that matches the expected JSON text exactly passes. Any other
     * successful body, unparseable JSON or a network failure calls LiacenceDialog, while an
     * unsuccessful HTTP status shows nothing.
     */
    public void AppRights() {

        final OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {

            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url("http://admin.appvendor.example/webservice/AdminWebService.asmx/bindPermission?Schoolid=" + new URLs().AppPermitionUrL).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LiacenceDialog();
                responceapiApprights = "";
                Log.e("TeacherAppRights", "fail");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapiApprights = response.body().string();
                Log.e("TeacherAppRights", responceapiApprights);
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapiApprights);
                                    // The body is compared as raw text, so extra spaces or fields
                                    // fail the check. The JSONObject above only routes unparseable
                                    // bodies into the catch block.
                                    if (!responceapiApprights.equals("{\"SchoolPermission\":\"True\"}")) {
                                        // This Handler is created on the main thread, so the
                                        // dialog runs after the current runnable returns.
                                        Handler handler = new Handler();
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                LiacenceDialog();
                                                responceapiApprights = "";
                                            }
                                        });

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    LiacenceDialog();
                                    responceapiApprights = "";
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        LiacenceDialog();
                    }
                }
            }
        });
    }

    /**
     * Reads the update notice list. The loop keeps only the last entry's Version, Description and
     * IsActive. The dialog appears when that version differs as text from versionCode and IsActive
     * is "true", and versionCodeapi is then blanked.
     */
    public void UpdateCheckApi() {

        final OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {

            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url("http://admin.appvendor.example/webservice/AdminWebService.asmx/Admin_Update_Notice").get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceapiUpdatechek", "fail");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapiUpdatechek = response.body().string();
                Log.e("responceapiUpdatechek", responceapiUpdatechek);
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObj = new JSONObject(responceapiUpdatechek);

                                    JSONArray jsonArray = jsonObj.getJSONArray("DisplayList");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        versionCodeapi = jsonArray.getJSONObject(i).getString("Version").toString();
                                        descritionupdate = jsonArray.getJSONObject(i).getString("Description").toString();
                                        descritionupdate = jsonArray.getJSONObject(i).getString("Description").toString();
                                        dispableupdte = jsonArray.getJSONObject(i).getString("IsActive").toString();

                                    }
                                    Handler handler = new Handler();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Example: with versionCode 31, a server Version of
                                            // "31" shows nothing, while "32" or "31.0" shows the
                                            // dialog, because the values are compared as strings.
                                            if (!versionCodeapi.equals(String.valueOf(versionCode))) {
                                                if (dispableupdte.equals("true")) {
                                                    DialogUpdate("New Update available!", descritionupdate);
                                                    versionCodeapi="";
                                                }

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
                        LiacenceDialog();
                    }
                }
            }
        });
    }

    /**
     * Back on the dashboard asks for confirmation. Yes finishes this activity; No just closes the
     * prompt.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this)

                .setTitle("Close Application")

                .setMessage("Are you sure you want to close this Application?")

                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {

                        finish();

                    }

                }).setNegativeButton("No", null).show();

    }

    /**
     * Verifies the stored school code with the admin service. Any VerifyStatus other than "0"
     * counts as a failed code: the "PreferencesName" file is cleared, each session key is also
     * blanked through Common, and a non-cancelable dialog sends the user to EnterSchoolCode. A
     * network failure or an unparseable body is only logged.
     */
    public void CheckPinCodeNew() {
        Schoolcodepin = Common.getPreferenceString(MainActivity3.this, "Schoolcodepin", "");

        final OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {

            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url("http://admin.appvendor.example/webservice/AdminWebService.asmx/Schoolcode_verify?Schoolcode=" + Schoolcodepin).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceapipin", "fail");
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapipin = response.body().string();
                Log.e("responceapipin", responceapipin);
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapipin);
                                    Statuspin = "";
                                    // The status is compared as text. "0" keeps the session, and
                                    // any other value, including an empty string, resets it.
                                    Statuspin = jsonObject.getString("VerifyStatus");
                                    Log.e("VerifyStatus", Statuspin);
                                    if (!Statuspin.equals("0")) {

                                        // commit() writes synchronously, so the clear has finished
                                        // before the keys are blanked one by one below.
                                        MainActivity3.this.getSharedPreferences("PreferencesName", Context.MODE_PRIVATE).edit().clear().commit();
                                        Common.setPreferenceString(MainActivity3.this, "id", "");
                                        Common.setPreferenceString(MainActivity3.this, "name", "");
                                        Common.setPreferenceString(MainActivity3.this, "imageurl", "");
                                        Common.setPreferenceString(MainActivity3.this, "SchoolSectionYearID", "");
                                        Common.setPreferenceString(MainActivity3.this, "Year", "");
                                        Common.setPreferenceString(MainActivity3.this, "SchoolName", "");
                                        Common.setPreferenceString(MainActivity3.this, "SectionName", "");

                                        Common.setPreferenceString(MainActivity3.this, "pinuser", "");
                                        Common.setPreferenceString(MainActivity3.this, "fisttimetest", "");
                                        Common.setPreferenceString(MainActivity3.this, "entervarificatinnotfritstime", "");


                                        Common.setPreferenceString(MainActivity3.this, "YearID", "");
                                        Common.setPreferenceString(MainActivity3.this, "SchoolID", "");
                                        Common.setPreferenceString(MainActivity3.this, "CheckBackPressValue", "");
                                        Common.setPreferenceString(MainActivity3.this, "LogoShareValue", "");
                                        Common.setPreferenceString(MainActivity3.this, "Schoolcodepin", "");
                                        Common.setPreferenceString(MainActivity3.this, "Domain", "");
                                        Common.setPreferenceString(MainActivity3.this, "logo", "");
                                        Common.setPreferenceString(MainActivity3.this, "Name", "");
                                        Common.setPreferenceString(MainActivity3.this, "OTP", "");

                                        // This dialog cannot be cancelled, so OK is the only way
                                        // out, and it always leads to EnterSchoolCode.
                                        new AlertDialog.Builder(MainActivity3.this)

                                                .setTitle("School code is incorrect")

                                                .setMessage("Please contact your school admin")

                                                .setCancelable(false)

                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                                    public void onClick(DialogInterface arg0, int arg1) {
                                                        Intent intent = new Intent(MainActivity3.this, EnterSchoolCode.class);
                                                        startActivity(intent);
                                                        finish();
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
     * Loads per-user menu rights from the school's own domain into the static Constants fields
     * that every tile and drawer row reads. Each right is stored exactly as the server sends it,
     * and only "0" disables a feature. A missing key throws at that key and leaves the later
     * rights unchanged.
     */
    public void CheckPermitionMenu() {

        final OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {

            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Builds the URL from the Domain and id fields assigned earlier in onCreate.
        Request request = new Request.Builder().url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/AplicationMenu_Rights?userid=" + id).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");

            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapiAplicationMenu_Rights = response.body().string();
                Log.e("responceexam", responceapiAplicationMenu_Rights);
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapiAplicationMenu_Rights);
                                    StatusAplicationMenu_Rights = jsonObject.getString("AppMenu");
                                    // An empty AppMenu array keeps whatever rights Constants
                                    // already held.
                                    if (!StatusAplicationMenu_Rights.equals("[]")) {
                                        String appmanue = jsonObject.getString("AppMenu");

                                        // AppMenu arrives as an object, and its text is parsed
                                        // again here to read the individual rights by key.
                                        JSONObject jsonObjectd = new JSONObject(appmanue);
                                        Constants.Today = jsonObjectd.getString("Today");
                                        Constants.Student = jsonObjectd.getString("Student");
                                        Constants.Attendance = jsonObjectd.getString("Attendance");
                                        Constants.Homework = jsonObjectd.getString("Homework");
                                        Constants.StudyMaterial = jsonObjectd.getString("Study Material");
                                        Constants.LeaveRequest = jsonObjectd.getString("Leave Request");
                                        Constants.SMS = jsonObjectd.getString("SMS");
                                        Constants.Exam = jsonObjectd.getString("Exam");
                                        Constants.Notice = jsonObjectd.getString("Notice");

                                        Constants.Feedback = jsonObjectd.getString("Feedback");
                                        Constants.Notes = jsonObjectd.getString("Notes");
                                        Constants.ManageGallery = jsonObjectd.getString("Manage Gallery");
                                        Constants.Notificatins = jsonObjectd.getString("Notification");

                                        Constants.Staff = jsonObjectd.getString("StaffDetails");
                                        Constants.Result = jsonObjectd.getString("Result");


                                        /*set max upload file size*/
                                        String default_szie_pdf = jsonObjectd.getString("Default_Size_PDF");

                                        // An empty size keeps the previous limits. Otherwise the
                                        // megabyte value is also stored in KB; for example, "5"
                                        // gives PdfMaximumSizeMB 5 and PdfMaximumSizeKB 5120.
                                        if (!default_szie_pdf.equals("")) {

                                            Constants.PdfMaximumSizeMB = Integer.parseInt(jsonObjectd.getString("Default_Size_PDF"));
                                            Constants.PdfMaximumSizeKB = Integer.parseInt(jsonObjectd.getString("Default_Size_PDF")) * 1024;
                                        }
                                        // Saved even when the server sent an empty size, in which
                                        // case the previous MB limit is written back.
                                        Common.setPreferenceString(getApplicationContext(), "Default_Size_PDF", "" + Constants.PdfMaximumSizeMB);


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
     * Both strings go through Html.fromHtml, so markup in the title or description renders as
     * formatted text. Update dismisses the dialog and opens this package's store page. Cancel and
     * outside taps only dismiss it.
     */
    public void DialogUpdate(String titel, String des) {
        View dialogView = LayoutInflater.from(MainActivity3.this).inflate(R.layout.updatedialog, null);
        TextView tv_titel = (TextView) dialogView.findViewById(R.id.tv_titel);
        TextView tv_des = (TextView) dialogView.findViewById(R.id.tv_des);

        TextView tv_update = (TextView) dialogView.findViewById(R.id.tv_update);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tv_titel.setText(Html.fromHtml(titel));

        tv_des.setText(Html.fromHtml(des));


        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatedialg.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity3.this.getPackageName()));
                MainActivity3.this.startActivity(intent);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatedialg.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity3.this);
        builder.setView(dialogView);
        updatedialg = builder.create();
        updatedialg.show();
        updatedialg.setCanceledOnTouchOutside(true);

    }

    /**
     * Registers this device's Firebase token and ANDROID_ID with the admin service. The response
     * is parsed only so JSON errors get logged, and nothing from it is stored.
     */
    public void MakeJsonRequestForGcmKey() {

        final OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {

            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // imei must already hold ANDROID_ID, which onCreate reads before calling this method.
        Request request = new Request.Builder().url("http://admin.appvendor.example/webservice/AdminWebService.asmx/UserInsert_GCMKey?Schoolid=" + new URLs().AppPermitionUrL + "&GCMkey=" + FirebaseInstanceId.getInstance().getToken() + "&DeviceId=" + imei).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TeacherAppRights", "fail");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapiSendGcm = response.body().string();
                Log.e("responceapiSendGcm", responceapiSendGcm);
                Log.e("urlllllll", "http://admin.appvendor.example/webservice/AdminWebService.asmx/UserInsert_GCMKey?Schoolid=" + new URLs().AppPermitionUrL + "&GCMkey=" + FirebaseInstanceId.getInstance().getToken() + "&DeviceId=" + imei);
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapiSendGcm);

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
     * Asks for the PIN when the activity comes back into view. Example: the user returns from
     * another app while the flag is false and pinsecurity is "on". SetPin opens and the flag
     * becomes true. When SetPin closes, this method runs again, sees true, and only resets the
     * flag, so the user is not asked twice.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!BaseActivity.isDialogShow) {
            pinsecurity = Common.getPreferenceString(MainActivity3.this, "pinsecurity", "");
            if (pinsecurity.equals("on")) {
                startActivity(new Intent(MainActivity3.this, SetPin.class));
                BaseActivity.isDialogShow = true;
            }
            Log.e("Call", "Bcakture!");
        } else {

            BaseActivity.isDialogShow = false;

            Log.e("Call", "Bcakture");

        }
    }


}
