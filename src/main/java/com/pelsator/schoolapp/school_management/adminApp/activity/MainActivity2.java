/*
 * Runs the admin app's home dashboard. On creation it reads the stored login and the stored
 * school/section/year choice, wires the tiles and a navigation drawer to other screens, and fires
 * many independent OkHttp GET requests whose callbacks hop back to the UI thread to fill in
 * counts, module permission flags, the audio clip and licence checks. Most tiles open a screen
 * only when the matching shared flag in Constants is not "0", and CheckPermitionMenu overwrites
 * those flags when its response arrives. The change-year dialog is a three-step picker (year, then
 * school, then section) filled by GetYear, SubjectGpAPI and ExamName into three inner adapters,
 * which share the YearID, SchoolID and SetionID fields. Choosing an earlier step clears the later
 * ones, and saving calls InsernadScenc, which stores the resolved selection and restarts the
 * activity. The SMS entry point runs through a chain of small dialogs that reuse the alertDialog
 * field and the SMSType and SMSSubType fields.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cafe.adriel.androidaudiorecorder.AndroidAudioRecorder;
import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.wafflecopter.multicontactpicker.ContactResult;
import com.wafflecopter.multicontactpicker.LimitColumn;
import com.wafflecopter.multicontactpicker.MultiContactPicker;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses members that are not declared here: isDialogShow, bindToolbar, showProgress,
 * dismissProgress, isConnected, getActivity and the overridden checkCall. They come from
 * BaseActivity or its ancestors, so changes to that base class can change how this screen behaves.
 */
public class MainActivity2 extends BaseActivity {
    /**
     * Request code passed to the audio recorder and matched again in onActivityResult. Its value
     * only needs to differ from CONTACT_PICKER_REQUEST, which is checked in the same method.
     */
    private static final int REQUEST_RECORD_AUDIO = 0;
    /**
     * Holds the stored pin setting. Only the exact value "on" makes onCreate or onRestart open the
     * SetPin screen.
     */
    String pinsecurity = "";
    /**
     * Request code for the multi-contact picker, matched in onActivityResult before the picked
     * contacts are handed to getno.
     */
    private static final int CONTACT_PICKER_REQUEST = 991;
    private TextView tvMobileNo;
    /**
     * Contacts picked in the most recent picker session. MobileOption empties it before each
     * launch and passes it to the picker as preselected, and onActivityResult appends the new
     * picks.
     */
    private ArrayList<ContactResult> results = new ArrayList<>();
    TextView tv_later, tv_no_thanks, tv_rate_now;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    LinearLayout layout_test_msg, layout_std, layout_home_work, layout_attendace, layout_notice, layout_notification;
    LinearLayout layout_leave_request, layout_marks, layout_feedback, layout_settings, layout_result, layout_staff, layout_brithday, tv_layout_message, layout_notes;
    private View listHeaderView;
    LinearLayout layout_gallary;
    DrawerLayout drawer_layout;
    Animation animFadein;
    ImageView ivDrawer, iv_logo;
    ListView drawerListView;
    TextView tv_title, tv_exam_name, tvName;
    ImageView profile_image, iv_menu, iv_record_adio;
    TextView tv_sms_comt, tv_noti_count_p, tv_feedback_count, tv_levea_count, tv_count_noti_t, tv_notes_cont, tv_adiou_cont, tv_count_notice;
    LinearLayout layout_student_online, layout_notes_cont, layout_adio_cont, layout_sms_cont, layout_tech_vist, layout_feedback_count, layout_leave_request_count, layout_notice_cont, layout_noti_t, layout_noti_p, layout_adio, layout_play_adiol, layout_a_r;
    TextView tv_weblink;
    TextView study_count, tv_subject_gp, tv_standed_dailog, tv_total_counts, tv_suspentd_count, tv_change_year;
    RecyclerView rv_subjcet_gp, rv_standed, rv_exam_neme;
    LinearLayout layout_mainnn;
    AdapterExamName adapterExamName;
    AdapterStdListcomman adapterStdListcomman;
    AdapterSubjectGP adapterSubjectGP;
    AlertDialog alertDialog, alertDialogCont;
    String CheckApplicationExipreVale = "";
    String responceapiApprights = "";
    String responceapiSendGcm = "";
    AlertDialog alertDialogsucess, dialogexaptition, alertDialogchangeyaer;
    /**
     * Key of the saved school/section/year combination. An empty value means nothing has been
     * chosen yet: onCreate then opens the change-year dialog, and that dialog hides its close
     * button, instead of loading counts.
     */
    String SchoolSectionYearID = "";
    String Year = "";
    String SchoolName = "";
    String SectionName = "";
    String SMSType = "";
    String SMSSubType = "";
    String responceapiUpdatechek = "";
    String Schoolcodepin = "";
    String entervarificatinnotfritstime = "";
    String name = "";
    String nameSchool = "";
    String imageurl = "";
    AlertDialog updatedialg;
    String versionCodeapi;
    int versionCode;
    String descritionupdate;
    String dispableupdte;
    ImageView iv_p;
    /**
     * Working selection for the change-year dialog, seeded from preferences in onCreate. Each
     * inner adapter writes one of these fields, and a change at an earlier level clears the later
     * IDs so stale children are never sent to InsernadScenc.
     */
    String YearID = "";
    String SetionID = "";
    String SchoolID = "";
    String imei = "";
    /**
     * Created lazily on the first play tap, paused in onPause and released in onDestroy. A null
     * value means no clip has been prepared yet.
     */
    MediaPlayer mPlayer;
    String responceapi = "";
    String Status = "";
    String responceapiAplicationMenu_Rights = "";
    String StatusAplicationMenu_Rights = "";
    String responceapipin = "";
    String Statuspin = "";
    String responceapicount = "";
    String responceapiy = "";
    String Statusy = "";
    String id = "";
    ProgressBar loading_spinner;
    /**
     * Open/closed toggles. standardListOpen and subjectListOpen are 1 while their list is showing
     * in the change-year dialog, and audioPlayOpen is nonzero while the audio tile is treated as
     * playing.
     */
    int standardListOpen = 0, subjectListOpen = 0, audioPlayOpen = 0;
    String SchoolId = "";
    String Domain="";
    String responceapiGp = "";
    String StatusGp = "";
    /**
     * Same open/closed toggle as above, for the section list in the change-year dialog.
     */
    int examListOpen = 0;
    String CheckBackPressValue = "";
    String LogoShareValue = "";
    /**
     * Filled by GetAudio with the url and title of the last entry in its DisplayList. audioUrl
     * stays "" until that response arrives, and the play tile feeds it to MediaPlayer.
     */
    String audioUrl="",titleadio="";
    /**
     * Today's date as month/day/four-digit year with slashes. GetAudio sends it as its date
     * parameter, so it must be set before GetAudio is called.
     */
    String Todaydate = "";
    String Logo;

    /**
     * Sets up the whole dashboard in a fixed order. Stored values (domain, id, selection) are
     * loaded before the requests that build URLs from them, views are bound before listeners use
     * them, and the login check runs last. At that point the network calls have already been
     * enqueued, so their callbacks may still run after finish().
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Cleared here, then set to true below only when SetPin is launched. The onRestart that
        // follows returning from SetPin then skips launching it again.
        isDialogShow = false;
        bindToolbar();
        nameSchool = Common.getPreferenceString(MainActivity2.this, "Name", "");
        setTitle(nameSchool);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Log.d("lifecycle", "onCreate invoked");
        iv_logo = findViewById(R.id.iv_logo);
        Domain = Common.getPreferenceString(MainActivity2.this, "Domain", "");
        Logo=Common.getPreferenceString(MainActivity2.this, "logo", "");
        // Spaces are percent-encoded so the stored path forms a valid URL. For example, "logos/my
        // school.png" becomes "logos/my%20school.png".
        Logo  = Logo.replaceAll(" ", "%20");
        Picasso.with(this).load("http://"+Logo).placeholder(R.drawable.ic_action).into(iv_logo);
        // The static domain is assigned before any method below builds a URL, and several request
        // methods also concatenate Domain directly.
        URLs.Domain = Domain;
        pinsecurity = Common.getPreferenceString(MainActivity2.this, "pinsecurity", "");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String value = extras.getString("pin");
            // The pin screen opens only when the launching intent carries a "pin" extra equal to
            // the exact string "ture" and the stored pin setting is "on". Any other extra value
            // skips it.
            if ("ture".equals(value)) {
                if (pinsecurity.equals("on")) {
                    startActivity(new Intent(this, SetPin.class));
                    // Marks that SetPin was just launched, so the onRestart that happens on
                    // returning from it does not open it a second time.
                    isDialogShow = true;
                    Log.e("Call", "Main");
                }
            }
        }

        // Both preference keys receive the same logo value. CheckPinCodeNew blanks both of them
        // again when verification fails.
        Common.setPreferenceString(MainActivity2.this, "CheckBackPressValue", Logo);
        Common.setPreferenceString(MainActivity2.this, "LogoShareValue", Logo);

        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ivDrawer = findViewById(R.id.ivDrawer);
        drawerListView = findViewById(R.id.drawerListView);
        // Must run after drawer_layout, ivDrawer and drawerListView are bound, because initDrawer
        // attaches the header, the adapter and the click listeners to them.
        initDrawer();
        tv_title = findViewById(R.id.tv_title);
        profile_image = findViewById(R.id.profile_image);
        iv_menu = (ImageView) findViewById(R.id.iv_menu);
        // The menu icon, the header layout and tv_change_year all reopen the same change-year
        // dialog. Only tv_change_year also plays the press fade.
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogChageYear();

            }
        });
        layout_mainnn = findViewById(R.id.layout_mainnn);
        layout_mainnn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogChageYear();
            }
        });

        tv_change_year = findViewById(R.id.tv_change_year);
        tv_change_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The press effect used across the screen: alpha is animated from 0.2 back to 1.0
                // over 300 ms. setAlpha(1) makes sure the view ends fully opaque.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_change_year.setAlpha(1);
                tv_change_year.startAnimation(buttonClick);
                DialogChageYear();
            }
        });

        // Local build number. UpdateCheckApi compares it as a string against the server's
        // "Version", so "31" means no update dialog and any other value can trigger one.
        versionCode = 31;
        // Both permissions are requested up front through Util, since the recorder below writes a
        // .wav file to shared storage.
        Util.requestPermission(MainActivity2.this, Manifest.permission.RECORD_AUDIO);
        Util.requestPermission(MainActivity2.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        iv_record_adio = (ImageView) findViewById(R.id.iv_record_adio);
        iv_record_adio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                String strDate= dateFormat.format(date);
                // The file name is the timestamp wrapped in "+" signs. It uses a 12-hour clock
                // with AM/PM, so it contains spaces and colons, for example "/+<date> 03:04:05
                // PM+.wav" under the public Documents directory. Two taps within the same second
                // target the same path.
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() +"/+"+strDate+"+" + ".wav";
                // The recorder reports back through onActivityResult with REQUEST_RECORD_AUDIO.
                // With auto-start off, the user starts the recording inside the recorder screen.
                AndroidAudioRecorder.with(MainActivity2.this)
                        .setFilePath(filePath)
                        .setColor(ContextCompat.getColor(MainActivity2.this, R.color.colorPrimaryDark))
                        .setRequestCode(REQUEST_RECORD_AUDIO)
                        .setSource(AudioSource.MIC)
                        .setChannel(AudioChannel.STEREO)
                        .setSampleRate(AudioSampleRate.HZ_48000)
                        .setAutoStart(false)
                        .setKeepDisplayOn(true)
                        .record();
            }
        });
        // Login data read here feeds the URLs of the requests fired below. An empty id sends the
        // user to LoginActivity at the end of onCreate.
        id = Common.getPreferenceString(MainActivity2.this, "id", "");
        name = Common.getPreferenceString(MainActivity2.this, "name", "");
        imageurl = Common.getPreferenceString(MainActivity2.this, "imageurl", "");
        Constants.fontt = Common.getPreferenceString(MainActivity2.this, "font", "");
        // The secure Android ID serves as the device identifier that MakeJsonRequestForGcmKey
        // sends along with the push token.
        imei = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Four independent async checks start together: licence rights, school-code verification,
        // menu permission flags and push-token registration. Their callbacks can arrive in any
        // order, and each one touches different state.
        AppRights();
        CheckPinCodeNew();
        CheckPermitionMenu();
        MakeJsonRequestForGcmKey();
        new AppUpdater(this).setDisplay(Display.DIALOG).setDisplay(Display.NOTIFICATION).start();

        // The saved selection is reloaded into fields so the labels show it and the change-year
        // dialog opens pre-filled.
        SchoolSectionYearID = Common.getPreferenceString(MainActivity2.this, "SchoolSectionYearID", "");
        Year = Common.getPreferenceString(MainActivity2.this, "Year", "");
        SchoolName = Common.getPreferenceString(MainActivity2.this, "SchoolName", "");
        SectionName = Common.getPreferenceString(MainActivity2.this, "SectionName", "");
        YearID = Common.getPreferenceString(MainActivity2.this, "YearID", "");
        SchoolID = Common.getPreferenceString(MainActivity2.this, "SchoolID", "");
        SetionID = Common.getPreferenceString(MainActivity2.this, "SetionID", "");
        TextView tv_year = findViewById(R.id.tv_year);
        TextView tv_sholl = findViewById(R.id.tv_sholl);
        TextView tv_setion = findViewById(R.id.tv_setion);
        tv_year.setText(Year);
        tv_sholl.setText(SchoolName);
        tv_setion.setText(SectionName);
        study_count = findViewById(R.id.study_count);
        tv_suspentd_count = findViewById(R.id.tv_suspentd_count);
        tv_total_counts = findViewById(R.id.tv_total_counts);
        // With no saved selection the picker opens, and it cannot be closed without saving (back
        // finishes the activity). Otherwise the counts and the standard list load, but only when
        // BaseActivity reports a connection.
        if (SchoolSectionYearID.equals("")) {
            DialogChageYear();
        } else {
            if (isConnected()) {
                StudentCounts();
                StdListApi();
            } else {
                Toast.makeText(MainActivity2.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
            }
        }

        layout_sms_cont = findViewById(R.id.layout_sms_cont);
        tv_sms_comt = findViewById(R.id.tv_sms_comt);
        // Only plays the press effect, and only when the SMS flag is not "0". The tile itself
        // becomes visible through SMSBalance.
        layout_sms_cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constants.SMS.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    layout_sms_cont.setAlpha(1);
                    layout_sms_cont.startAnimation(buttonClick);
                }
            }
        });
        layout_student_online = findViewById(R.id.layout_student_online);
        // This tile and layout_tech_vist below both open StudentOnline, with no permission flag
        // check.
        layout_student_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                layout_student_online.setAlpha(1);
                layout_student_online.startAnimation(buttonClick);
                Intent intent = new Intent(MainActivity2.this, StudentOnline.class);
                startActivity(intent);
            }
        });
        layout_tech_vist = findViewById(R.id.layout_tech_vist);
        layout_tech_vist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                layout_tech_vist.setAlpha(1);
                layout_tech_vist.startAnimation(buttonClick);
                Intent intent = new Intent(MainActivity2.this, StudentOnline.class);
                startActivity(intent);
            }
        });
        layout_noti_t = findViewById(R.id.layout_noti_t);
        layout_noti_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both notification tiles open Notifications and differ only in the shared
                // ViewPaserpostion value, "1" here and "0" for layout_noti_p. They open nothing
                // when the Notification flag is "0".
                if (!Constants.Notificatins.equals("0")) {
                    Constants.ViewPaserpostion = "1";
                    Intent intent = new Intent(MainActivity2.this, Notifications.class);
                    startActivity(intent);
                }
            }
        });
        layout_noti_p = findViewById(R.id.layout_noti_p);
        layout_noti_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constants.Notificatins.equals("0")) {
                    Constants.ViewPaserpostion = "0";
                    Intent intent = new Intent(MainActivity2.this, Notifications.class);
                    startActivity(intent);
                }
            }
        });
        tv_count_noti_t = findViewById(R.id.tv_count_noti_t);
        tv_noti_count_p = findViewById(R.id.tv_noti_count_p);
        layout_feedback_count = findViewById(R.id.layout_feedback_count);
        tv_feedback_count = findViewById(R.id.tv_feedback_count);
        // Opens FeedBackActivty when the Feedback flag is not "0". The press effect is applied to
        // the layout_feedback tile rather than to this count view.
        layout_feedback_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constants.Feedback.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    layout_feedback.setAlpha(1);
                    layout_feedback.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity2.this, FeedBackActivty.class);
                    startActivity(intent);
                }
            }
        });
        layout_leave_request_count = findViewById(R.id.layout_leave_request_count);
        tv_levea_count = findViewById(R.id.tv_levea_count);
        layout_leave_request_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity2.this, "layout_leave_request_count", Toast.LENGTH_LONG).show();
            }
        });
        layout_notice_cont = findViewById(R.id.layout_notice_cont);
        tv_count_notice = findViewById(R.id.tv_count_notice);
        layout_notice_cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity2.this, "layout_notice_cont", Toast.LENGTH_LONG).show();
            }
        });
        layout_notes_cont = findViewById(R.id.layout_notes_cont);
        tv_notes_cont = findViewById(R.id.tv_notes_cont);
        layout_notes_cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity2.this, "layout_notes_cont", Toast.LENGTH_LONG).show();
            }
        });

        layout_adio_cont = findViewById(R.id.layout_adio_cont);
        tv_adiou_cont = findViewById(R.id.tv_adiou_cont);
        layout_adio_cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity2.this, "layout_adio_cont", Toast.LENGTH_LONG).show();
            }
        });
        layout_a_r = findViewById(R.id.layout_a_r);
        // Opens ClasswiseAttedance without checking any permission flag.
        layout_a_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                layout_a_r.setAlpha(1);
                layout_a_r.startAnimation(buttonClick);
                Intent intent = new Intent(MainActivity2.this, ClasswiseAttedance.class);
                startActivity(intent);
            }
        });
        layout_adio = findViewById(R.id.layout_adio);
        // Opens AudioListActivity. GetAudio hides this tile when the server returns no audio for
        // today.
        layout_adio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                layout_adio.setAlpha(1);
                layout_adio.startAnimation(buttonClick);
                Intent intent = new Intent(MainActivity2.this, AudioListActivity.class);
                startActivity(intent);
            }
        });
        layout_play_adiol = findViewById(R.id.layout_play_adio);
        iv_p = (ImageView) findViewById(R.id.iv_p);
        loading_spinner = findViewById(R.id.loading_spinner);
        // Play/pause toggle for today's clip. When audioPlayOpen is 0, an existing player resumes,
        // or else a new player is built and prepared asynchronously. When it is nonzero, the
        // player is paused and the toggle returns to 0.
        layout_play_adiol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (audioPlayOpen == 0) {
                    // A player left over from an earlier tap, or paused by onPause, resumes right
                    // away without preparing again, so the spinner is hidden at once.
                    if (mPlayer != null) {
                        mPlayer.start();
                        iv_p.setBackgroundResource(R.drawable.ic_iconfinder_pause_icon_743894);
                        loading_spinner.setVisibility(View.GONE);
                        audioPlayOpen++;
                    } else {
                        loading_spinner.setVisibility(View.VISIBLE);
                        iv_p.setBackgroundResource(R.drawable.ic_iconfinder_pause_icon_743894);
                        audioPlayOpen++;
                        // First play: the spinner stays visible until onPrepared starts playback.
                        // The toggle is raised before preparation, so a second tap during loading
                        // takes the pause branch.
                        mPlayer = new MediaPlayer();
                        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                                // Resetting returns the player to its idle state after an error.
                                // Returning false means MediaPlayer then calls the completion
                                // listener, which restores the play icon.
                                mediaPlayer.reset();
                                return false;
                            }
                        });
                        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                mediaPlayer.start();
                                loading_spinner.setVisibility(View.GONE);
                            }
                        });
                        // prepareAsync returns at once, and playback begins in onPrepared. If
                        // setting the source or preparing throws, the player is released and the
                        // toggle, icon and spinner go back to their start state, so the next tap
                        // tries afresh.
                        try {
                            mPlayer.setDataSource(audioUrl);
                            mPlayer.prepareAsync();
                        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                            mPlayer.release();
                            mPlayer = null;
                            audioPlayOpen = 0;
                            iv_p.setBackgroundResource(R.drawable.play);
                            loading_spinner.setVisibility(View.GONE);
                            return;
                        }
                    }
                    // Registered on both the resume path and the new-player path. When the clip
                    // ends, only the icon is switched back to play.
                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            iv_p.setBackgroundResource(R.drawable.play);
                        }
                    });
                } else {
                    // The pause branch. mPlayer is expected to be non-null here because the toggle
                    // only becomes nonzero after a player has been created or resumed.
                    iv_p.setBackgroundResource(R.drawable.play);
                    audioPlayOpen = 0;
                    mPlayer.pause();
                }

            }


        });
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        // Computed before GetAudio is called below, because GetAudio appends Todaydate to its URL.
        Todaydate = df.format(c.getTime());
        // The five badge and audio requests share no state with each other. Each one updates only
        // its own views when its response arrives.
        GetNotificationParentCount();
        GetNotificationTecherCount();
        SMSBalance();
        FeedBackCount();
        GetAudio();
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
        // Without a stored user id the dashboard gives way to login. The requests above are
        // already enqueued, so their callbacks may still run against this finishing activity.
        if (id.equals("")) {
            Intent intent = new Intent(MainActivity2.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        tv_weblink = findViewById(R.id.tv_weblink);
        // The web link text opens DeveloperDetailsActivity, the same screen as drawer position 22.
        tv_weblink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_weblink.setAlpha(1);
                tv_weblink.startAnimation(buttonClick);

                Intent intent = new Intent(MainActivity2.this, DeveloperDetailsActivity.class);
                startActivity(intent);
            }
        });

        layout_std = findViewById(R.id.layout_std);
        layout_home_work = findViewById(R.id.layout_home_work);
        layout_attendace = findViewById(R.id.layout_attendace);
        layout_leave_request = findViewById(R.id.layout_leave_request);
        layout_test_msg = findViewById(R.id.layout_test_msg);
        layout_marks = findViewById(R.id.layout_marks);
        tv_layout_message = findViewById(R.id.tv_layout_message);
        layout_feedback = findViewById(R.id.layout_feedback);
        layout_settings = findViewById(R.id.layout_settings);
        layout_notice = findViewById(R.id.layout_notice);
        layout_gallary = findViewById(R.id.layout_gallary);
        layout_notes = findViewById(R.id.layout_notes);
        layout_brithday = findViewById(R.id.layout_brithday);
        layout_notification = findViewById(R.id.layout_notification);
        layout_result = findViewById(R.id.layout_result);
        layout_staff = findViewById(R.id.layout_staff);


        // One animation instance is loaded once and started on every tile, so they all fade in
        // together.
        animFadein = AnimationUtils.loadAnimation(this, R.anim.fadein);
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

        // Every tile from here on follows one pattern: if its module flag in Constants is "0" the
        // tap does nothing, otherwise it plays the press effect and opens the module screen. The
        // flags hold whatever Constants starts with until CheckPermitionMenu's response overwrites
        // them.
        layout_gallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constants.ManageGallery.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    layout_gallary.setAlpha(1);
                    layout_gallary.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity2.this, GalleryActivity.class);
                    startActivity(intent);
                }             }
        });
        layout_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constants.Result.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    layout_result.setAlpha(1);
                    layout_result.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity2.this, SchoolResult.class);
                    startActivity(intent);
                }
            }
        });
        layout_staff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constants.Staff.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    layout_staff.setAlpha(1);
                    layout_staff.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity2.this, StaffMsgActivity.class);
                    startActivity(intent);
                }
            }
        });
        layout_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constants.Notificatins.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    layout_notification.setAlpha(1);
                    layout_notification.startAnimation(buttonClick);

                    Intent intent = new Intent(MainActivity2.this, Notifications.class);
                    startActivity(intent);
                }
            }
        });
        layout_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constants.Notes.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    layout_notes.setAlpha(1);
                    layout_notes.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity2.this, NotesActivity.class);
                    startActivity(intent);
                }
            }
        });
        layout_brithday.setOnClickListener(new View.OnClickListener() {
            // Birthdays open without any permission flag check.
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                layout_brithday.setAlpha(1);
                layout_brithday.startAnimation(buttonClick);

                Intent intent = new Intent(MainActivity2.this, Brithday.class);
                startActivity(intent);
            }
        });

        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constants.Student.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    layout_std.setAlpha(1);
                    layout_std.startAnimation(buttonClick);

                    Intent intent = new Intent(MainActivity2.this, STDActivity.class);
                    startActivity(intent);
                }            }
        });
        layout_home_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constants.Homework.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    layout_home_work.setAlpha(1);
                    layout_home_work.startAnimation(buttonClick);

                    Intent intent = new Intent(MainActivity2.this, HomeworkActivityInsert.class);
                    startActivity(intent);
                }
            }
        });
        layout_attendace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constants.Attendance.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    layout_attendace.setAlpha(1);
                    layout_attendace.startAnimation(buttonClick);

                    Intent intent = new Intent(MainActivity2.this, AttendanceMenu.class);
                    startActivity(intent);
                }
            }        });
        layout_leave_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!Constants.LeaveRequest.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    layout_leave_request.setAlpha(1);
                    layout_leave_request.startAnimation(buttonClick);

                    Intent intent = new Intent(MainActivity2.this, LeaveRequestActivity.class);
                    startActivity(intent);
                }
            }
        });
        layout_test_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constants.SMS.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    layout_test_msg.setAlpha(1);
                    layout_test_msg.startAnimation(buttonClick);
                    // The SMS tile opens the send-type dialog instead of a screen, so the SMS flow
                    // starts with SendSMSSelectionDilog.
                    SendSMSSelectionDilog();
                }
            }
        });
        layout_marks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constants.Exam.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    layout_marks.setAlpha(1);
                    layout_marks.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity2.this, ExamMenuListActivity.class);
                    startActivity(intent);
                }
            }
        });
        layout_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!Constants.Feedback.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    layout_feedback.setAlpha(1);
                    layout_feedback.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity2.this, FeedBackActivty.class);
                    startActivity(intent);
                }
            }
        });

        tv_layout_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constants.Today.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    tv_layout_message.setAlpha(1);
                    tv_layout_message.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity2.this, TodayActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Despite its name, this tile opens NoticeActivity under the Notice flag. The
        // layout_notice tile below opens the same screen with no flag check.
        layout_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!Constants.Notice.equals("0")) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    layout_settings.setAlpha(1);
                    layout_settings.startAnimation(buttonClick);
                    Intent intent = new Intent(MainActivity2.this, NoticeActivity.class);
                    startActivity(intent);
                }
            }
        });
        layout_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                layout_notice.setAlpha(1);
                layout_notice.startAnimation(buttonClick);
                Intent intent = new Intent(MainActivity2.this, NoticeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The header view is added before the adapter, so list positions count the header as position
     * 0 and adapter rows start at 1. This is why the cases in selectItemFragment begin at 1.
     */
    public void initDrawer() {
        listHeaderView = getLayoutInflater().inflate(R.layout.nav_header, null, false);
        drawerListView.addHeaderView(listHeaderView);
        drawerListView.setAdapter(new NavigationDrawerAdapter(MainActivity2.this));
        ivDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.openDrawer(Gravity.LEFT);
            }
        });
        // The toggle only refreshes the options menu when the drawer opens or closes. Opening the
        // drawer itself is done by the ivDrawer click above.
        actionBarDrawerToggle = new ActionBarDrawerToggle(MainActivity2.this,
                drawer_layout,
                R.string.drawer_open,
                R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }
        };
        drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The raw list position, header included, is passed straight on, so tapping the
                // header (position 0) matches no case.
                selectItemFragment(i);

            }
        });

    }

    /**
     * Maps drawer rows (header at 0) to actions. Most rows that have a module flag respect the
     * same "0" gating as the tiles. Rows 3, 16, 17, 18, 19 and 22 open unconditionally, 20 shares
     * the app, 21 rates it, and 23 logs out.
     */
    private void selectItemFragment(int position) {
        switch (position) {
            case 1:
                if (!Constants.Today.equals("0")) {
                    startActivity(new Intent(MainActivity2.this, TodayActivity.class));
                }
                break;
            case 2:
                if (!Constants.Student.equals("0")) {
                    startActivity(new Intent(MainActivity2.this, STDActivity.class));
                }
                break;
            case 3:
                startActivity(new Intent(MainActivity2.this, AbsentsStudentList.class));
                break;
            case 4:
                if (!Constants.Attendance.equals("0")) {
                    startActivity(new Intent(MainActivity2.this, AttendanceMenu.class));
                }
                break;
            case 5:
                if (!Constants.Homework.equals("0")) {
                    startActivity(new Intent(MainActivity2.this, HomeworkActivityInsert.class));
                }
                break;
            case 6:
                if (!Constants.LeaveRequest.equals("0")) {
                    startActivity(new Intent(MainActivity2.this, LeaveRequestActivity.class));
                }
                break;
            case 7:
                if (!Constants.SMS.equals("0")) {
                    SendSMSSelectionDilog();
                }
                break;

            case 8:
                if (!Constants.Exam.equals("0")) {
                    startActivity(new Intent(MainActivity2.this, ExamMenuListActivity.class));
                }
                break;
            case 9:
                if (!Constants.Notes.equals("0")) {
                    startActivity(new Intent(MainActivity2.this, NotesActivity.class));
                }
                break;
            case 10:
                if (!Constants.Notice.equals("0")) {
                    startActivity(new Intent(MainActivity2.this, NoticeActivity.class));
                }
                break;
            case 11:
                if (!Constants.ManageGallery.equals("0")) {
                    startActivity(new Intent(MainActivity2.this, GalleryActivity.class));
                }
                break;
            case 12:
                if (!Constants.Feedback.equals("0")) {
                    startActivity(new Intent(MainActivity2.this, FeedBackActivty.class));
                }
                break;
            case 13:
                if (!Constants.Notificatins.equals("0")) {
                    startActivity(new Intent(MainActivity2.this, Notifications.class));
                }
                break;
            case 14:
                if (!Constants.Staff.equals("0")) {
                    startActivity(new Intent(MainActivity2.this, StaffMsgActivity.class));
                }
                break;
            case 15:
                if (!Constants.Result.equals("0")) {
                    startActivity(new Intent(MainActivity2.this, SchoolResult.class));
                }
                break;
            case 16:
                startActivity(new Intent(MainActivity2.this, Brithday.class));
                break;

            case 17:
                startActivity(new Intent(MainActivity2.this, PanchangActivity.class));
                break;
            case 18:
                startActivity(new Intent(MainActivity2.this, SettingActivity.class));
                break;
            case 19:
                startActivity(new Intent(MainActivity2.this, ContactUs.class));
                break;
            case 20:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Teacher Application");
                // Shares a plain-text store link built from this package name, so it follows the
                // application ID of whichever build is installed.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download App Now & Get help you...\n\nDownload From :\nplay.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;
            case 21:
                dialogRate();
                break;
            case 22:
                startActivity(new Intent(MainActivity2.this, DeveloperDetailsActivity.class));
                break;
            case 23:
                LogoutDilog();
                break;


        }
        // The tapped row is marked checked even when its flag blocked the action.
        drawerListView.setItemChecked(position, true);
    }

    /**
     * Builds the rating dialog and stores it in alertDialog. The SMS dialogs assign that same
     * field, so each dismiss closes whichever dialog was created last.
     */
    public void dialogRate() {
        // Inflate from your xml file
        View dialogRate = LayoutInflater.from(MainActivity2.this).inflate(R.layout.item_ratedialog, null);
        tv_later = dialogRate.findViewById(R.id.tv_later);
        tv_no_thanks = dialogRate.findViewById(R.id.tv_no_thanks);
        tv_rate_now = dialogRate.findViewById(R.id.tv_rate_now);

        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_no_thanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Opens the store page for this package and leaves the rating dialog open behind it.
        tv_rate_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent viewIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(viewIntent);
            }
        });

        AlertDialog.Builder ab = new AlertDialog.Builder(MainActivity2.this);
        ab.setView(dialogRate);
        alertDialog = ab.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Fetches the standard list for the current user and saved selection. It does not update this
     * screen: when the "Standards" value is not the literal "[]", the raw body is cached in
     * Constants.StdListResponce for later use.
     */
    public void StdListApi() {
        OkHttpClient client = new OkHttpClient();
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
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read before the status check because an OkHttp body can be read only
                // once. The string is then reused for logging and parsing.
                final String responceapi = response.body().string();
                Log.e("stdlistMainActivity", responceapi);
                Log.e("responce", new URLs().std_list_url + "userId=" + id + "&schoolsectionyearid=" + SchoolSectionYearID);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        // JSON parsing and the write to the shared Constants field are moved to
                        // the main thread. A JSONException inside only logs, so the cache keeps
                        // its previous value.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(responceapi);
                                    Status = jsonobj.getString("Standards");
                                    if (!Status.equals("[]")) {
                                        Constants.StdListResponce = responceapi;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Loads all years into the year list of the change-year dialog. The parsed list goes to
     * adapterStdListcomman, which the caller creates right after calling this method.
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
        Request request = new Request.Builder()
                .url(new URLs().A_SchoolYears)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapiy = response.body().string();
                Log.e("GetYear", responceapiy);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        // The posted runnable cannot run until the click handler that called
                        // GetYear returns. By then adapterStdListcomman has been assigned, so the
                        // addAll below finds an adapter.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(responceapiy);
                                    Statusy = jsonobj.getString("Years");
                                    // A "Years" value of exactly "[]" leaves the list empty. Any
                                    // other value is parsed in full by Gson into GetYear.
                                    if (!Statusy.equals("[]")) {

                                        GetYear years = new Gson().fromJson(responceapiy,
                                                new TypeToken<GetYear>() {
                                                }.getType());

                                        adapterStdListcomman.addAll(years.years);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Builds the three-step picker dialog. Each label toggles a RecyclerView under it, and opening
     * a list fetches fresh data into a newly created adapter. Each step needs the earlier ones
     * (year, then school, then section), and Save needs all three IDs before calling
     * InsernadScenc.
     */
    public void DialogChageYear() {
        View viewExit = LayoutInflater.from(MainActivity2.this).inflate(R.layout.dialog_chnage_year, null);
        final TextView tv_close = (TextView) viewExit.findViewById(R.id.tv_close);
        // With no saved selection there is nothing to fall back to, so the close button is hidden
        // and the user must save or press back, which finishes the activity.
        if (SchoolSectionYearID.equals("")) {
            tv_close.setVisibility(View.GONE);
        } else {
            tv_close.setVisibility(View.VISIBLE);
        }
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_close.setAlpha(1);
                tv_close.startAnimation(buttonClick);
                alertDialogchangeyaer.dismiss();
            }
        });
        TextView tv_save = (TextView) viewExit.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_save.setAlpha(1);
                tv_save.startAnimation(buttonClick);

                // The checks run in picking order, so only the first missing level is reported.
                // For example, with a year and a school chosen but no section, only "Select
                // Section...!" appears.
                if (YearID.equals("")) {
                    Toast.makeText(MainActivity2.this, "Select Year...!", Toast.LENGTH_SHORT).show();
                } else if (SchoolID.equals("")) {
                    Toast.makeText(MainActivity2.this, "Select School...!", Toast.LENGTH_SHORT).show();
                } else if (SetionID.equals("")) {
                    Toast.makeText(MainActivity2.this, "Select Section...!", Toast.LENGTH_SHORT).show();
                } else {
                    if (isConnected()) {
                        InsernadScenc();
                    } else {
                        Toast.makeText(MainActivity2.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        tv_standed_dailog = (TextView) viewExit.findViewById(R.id.tv_standed);
        rv_standed = (RecyclerView) viewExit.findViewById(R.id.rv_standed);
        // Labels are pre-filled from the saved names only when those names are non-empty. The IDs
        // were already seeded from preferences in onCreate.
        if (!Year.equals("")) {
            tv_standed_dailog.setText(Year);
        }
        tv_standed_dailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the list is open the label's bottom margin drops to 0 so the list sits
                // directly under it. Closing restores 20 px on all sides.
                if (standardListOpen == 0) {
                    rv_standed.setVisibility(View.VISIBLE);
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 0);
                    tv_standed_dailog.setLayoutParams(params);
                    standardListOpen = 1;
                    GetYear();
                    // Each opening creates a new adapter and fetches again, so an earlier list is
                    // never reused.
                    adapterStdListcomman = new AdapterStdListcomman(MainActivity2.this);
                    GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_standed.setLayoutManager(mLayoutManager);
                    rv_standed.setItemAnimator(new DefaultItemAnimator());
                    rv_standed.setAdapter(adapterStdListcomman);
                } else {
                    rv_standed.setVisibility(View.GONE);
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    tv_standed_dailog.setLayoutParams(params);
                    standardListOpen = 0;

                }
            }
        });
        tv_subject_gp = (TextView) viewExit.findViewById(R.id.tv_subject_gp);
        rv_subjcet_gp = (RecyclerView) viewExit.findViewById(R.id.rv_subjcet_gp);
        if (!SchoolName.equals("")) {
            tv_subject_gp.setText(SchoolName);
        }
        tv_subject_gp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subjectListOpen == 0) {
                    rv_subjcet_gp.setVisibility(View.VISIBLE);
                    final LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    paramss.setMargins(20, 20, 20, 0);
                    tv_subject_gp.setLayoutParams(paramss);
                    subjectListOpen = 1;
                    // Schools are looked up per year. Without a YearID the list closes again at
                    // once, and the toggle is reset so the next tap retries.
                    if (YearID.equals("")) {
                        Toast.makeText(MainActivity2.this, "Plase Select Year", Toast.LENGTH_SHORT).show();
                        rv_subjcet_gp.setVisibility(View.GONE);
                        final LinearLayout.LayoutParams paramss1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        paramss1.setMargins(20, 20, 20, 20);
                        tv_subject_gp.setLayoutParams(paramss1);
                        subjectListOpen = 0;
                    } else {
                        SubjectGpAPI();
                        adapterSubjectGP = new AdapterSubjectGP(MainActivity2.this);
                        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                        rv_subjcet_gp.setLayoutManager(mLayoutManager);
                        rv_subjcet_gp.setItemAnimator(new DefaultItemAnimator());
                        rv_subjcet_gp.setAdapter(adapterSubjectGP);
                    }
                } else {
                    rv_subjcet_gp.setVisibility(View.GONE);
                    final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params1.setMargins(20, 20, 20, 20);
                    tv_subject_gp.setLayoutParams(params1);
                    subjectListOpen = 0;
                }
            }
        });
        tv_exam_name = (TextView) viewExit.findViewById(R.id.tv_exam_name);
        rv_exam_neme = (RecyclerView) viewExit.findViewById(R.id.rv_exam_neme);
        if (!SectionName.equals("")) {
            tv_exam_name.setText(SectionName);
        }
        tv_exam_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (examListOpen == 0) {
                    rv_exam_neme.setVisibility(View.VISIBLE);
                    final LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    paramss.setMargins(20, 20, 20, 0);
                    tv_exam_name.setLayoutParams(paramss);
                    examListOpen = 1;
                    // Sections need both a year and a school. Each missing level closes the list
                    // and resets the toggle, just like the school check above.
                    if (YearID.equals("")) {
                        Toast.makeText(MainActivity2.this, "Plase Select Year", Toast.LENGTH_SHORT).show();
                        rv_exam_neme.setVisibility(View.GONE);
                        final LinearLayout.LayoutParams paramss1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        paramss1.setMargins(20, 20, 20, 20);
                        tv_exam_name.setLayoutParams(paramss1);
                        examListOpen = 0;
                    } else if (SchoolID.equals("")) {
                        Toast.makeText(MainActivity2.this, "Plase Select School", Toast.LENGTH_SHORT).show();
                        rv_exam_neme.setVisibility(View.GONE);
                        final LinearLayout.LayoutParams paramss1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        paramss1.setMargins(20, 20, 20, 20);
                        tv_exam_name.setLayoutParams(paramss1);
                        examListOpen = 0;
                    } else {
                        ExamName();
                        adapterExamName = new AdapterExamName(MainActivity2.this);
                        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                        rv_exam_neme.setLayoutManager(mLayoutManager);
                        rv_exam_neme.setItemAnimator(new DefaultItemAnimator());
                        rv_exam_neme.setAdapter(adapterExamName);
                    }
                } else {
                    rv_exam_neme.setVisibility(View.GONE);
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(params);
                    examListOpen = 0;
                }
            }
        });

        AlertDialog.Builder exitmain = new AlertDialog.Builder(MainActivity2.this);
        exitmain.setView(viewExit);
        alertDialogchangeyaer = exitmain.create();
        alertDialogchangeyaer.show();
        alertDialogchangeyaer.setCanceledOnTouchOutside(false);
        // Back finishes the whole activity rather than only closing the picker. The listener
        // returns true for every key, so no key event reaches the dialog's default handling.
        alertDialogchangeyaer.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    alertDialogchangeyaer.dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Handles two results. The recorder result only shows a toast, and a confirmed contact pick
     * appends the chosen contacts and hands them to getno.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Make sure the request was successful
        if (requestCode == REQUEST_RECORD_AUDIO) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Audio recorded successfully!", Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Audio was not recorded", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == CONTACT_PICKER_REQUEST) {

            if (resultCode == Activity.RESULT_OK) {
                // results was emptied in MobileOption before the picker launched, so after this
                // append it holds only this session's picks plus those passed in as preselected.
                results.addAll(MultiContactPicker.obtainResult(data));
                if (results.size() > 0) {
                    getno();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                System.out.println("User closed the picker without selecting items.");
            }

        }
    }

    /**
     * Section list in the change-year dialog. Picking a row stores its sectionID in SetionID and
     * shows its name on the section label. The list is replaced whole by addAll from ExamName.
     */
    public class AdapterExamName extends RecyclerView.Adapter<AdapterExamName.MyViewHoldernew> {
        Animation animFadein;
        private List<GetSection.Section> PaperListExam = new ArrayList<>();
        private Activity activity;
        private String product_id;
        private LayoutInflater layoutInflater;

        public AdapterExamName(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);

        }

        /**
         * Keeps a reference to the given list and redraws every row.
         */
        public void addAll(List<GetSection.Section> items) {
            PaperListExam = items;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);

            return new MyViewHoldernew(itemView);
        }


        /**
         * This method is invoked by the layout manager
         */
        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            // The bound position is captured for the click, so the tap reads the entry that sat at
            // that index when the row was bound.
            holder.tv_class_name.setText(PaperListExam.get(position).sectionName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_exam_neme.setVisibility(View.GONE);
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(params);
                    // sectionID is converted to a string because every ID is kept and sent as text
                    // in request URLs.
                    SetionID = String.valueOf(PaperListExam.get(position).sectionID);
                    String nameselected = PaperListExam.get(position).sectionName;
                    examListOpen = 0;
                    tv_exam_name.setText(nameselected);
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
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Year list in the change-year dialog, filled by GetYear. Choosing a year closes its list and
     * also clears the school label and SchoolID and the section label, because schools are looked
     * up per year.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;
        private List<GetYear.Year> PaperList = new ArrayList<>();
        private Activity activity;
        private String product_id;
        private LayoutInflater layoutInflater;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetYear.Year> items) {
            PaperList = items;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);

            return new MyViewHoldernew(itemView);
        }


        /**
         * This method is invoked by the layout manager
         */
        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).year);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_standed.setVisibility(View.GONE);
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    // The new YearID is stored before the school and section labels are cleared
                    // below, so a later SubjectGpAPI call uses the newly picked year.
                    YearID = String.valueOf(PaperList.get(position).yearID);
                    String nameselected = PaperList.get(position).year;
                    tv_standed_dailog.setLayoutParams(params);
                    standardListOpen = 0;
                    tv_standed_dailog.setText(nameselected);
                    rv_subjcet_gp.setVisibility(View.GONE);
                    final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params1.setMargins(20, 20, 20, 20);
                    tv_subject_gp.setLayoutParams(params1);
                    subjectListOpen = 0;
                    tv_subject_gp.setText("");

                    rv_exam_neme.setVisibility(View.GONE);
                    final LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    paramss.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(paramss);
                    examListOpen = 0;
                    tv_exam_name.setText("");
                    // Blanking SchoolID makes Save and the section list require a new school pick.
                    SchoolID="";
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
     * School list in the change-year dialog, filled by SubjectGpAPI. Picking a school stores
     * SchoolID and clears SetionID and the section label, because sections are looked up per
     * school.
     */
    public class AdapterSubjectGP extends RecyclerView.Adapter<AdapterSubjectGP.MyViewHoldernew> {
        Animation animFadein;
        private List<GetShoclloos.School> PaperList = new ArrayList<>();
        private Activity activity;
        private String product_id;
        private LayoutInflater layoutInflater;

        public AdapterSubjectGP(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetShoclloos.School> items) {
            PaperList = items;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);

            return new MyViewHoldernew(itemView);
        }


        /**
         * This method is invoked by the layout manager
         */
        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).schoolName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_subjcet_gp.setVisibility(View.GONE);
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    String nameselected = PaperList.get(position).schoolName;
                    SchoolID = String.valueOf(PaperList.get(position).schoolID);
                    tv_subject_gp.setLayoutParams(params);
                    subjectListOpen = 0;
                    tv_subject_gp.setText(nameselected);
                    rv_exam_neme.setVisibility(View.GONE);
                    final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params1.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(params1);
                    examListOpen = 0;
                    tv_exam_name.setText("");
                    // Clearing SetionID forces a new section pick before Save passes its check.
                    SetionID="";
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
     * Fetches sections for the chosen school, user and year into adapterExamName. The adapter is
     * created right after this call, and the posted parse cannot run until that click handler
     * returns.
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
        Request request = new Request.Builder()
                .url(new URLs().A_SchoolSections + "schoolid=" + SchoolID + "&userid=" + id + "&YearId=" + YearID)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The spinner is dismissed before the body is read, whatever the outcome.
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
                                    JSONObject jsonobj = new JSONObject(responceapi);
                                    Status = jsonobj.getString("Sections");
                                    // Gson fills GetSection only when "Sections" is not the
                                    // literal "[]". Otherwise the new adapter stays empty.
                                    if (!Status.equals("[]")) {
                                        GetSection years = new Gson().fromJson(responceapi,
                                                new TypeToken<GetSection>() {
                                                }.getType());
                                        adapterExamName.addAll(years.sections);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Resolves the chosen year, school and section to a SchoolSectionYearID. On success it saves
     * the resolved values to preferences and restarts the screen through DialogSuccess. On an
     * empty result it wipes the saved selection and reopens the picker.
     */
    public void InsernadScenc() {
        Status = "";
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().A_SchoolSectionYearID + "yearid=" + YearID + "&schoolid=" + SchoolID + "&sectionid=" + SetionID)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows a toast on the main thread and keeps the picker open
                // with its choices, so Save can be pressed again.
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity2.this, "Failed to save, please try again", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("resinsert", responceapi);
                Log.e("urluet", new URLs().A_SchoolSectionYearID + "yearid=" + YearID + "&schoolid=" + SchoolID + "&sectionid=" + SetionID);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(responceapi);
                                    Status = jsonobj.getString("SchoolSectionYearID");
                                    // The literal "[]" means the server knows no such combination.
                                    // Every stored selection key and the font are blanked and a
                                    // fresh picker opens, so the user must choose again from
                                    // scratch.
                                    if (Status.equals("[]")) {
                                        Toast.makeText(MainActivity2.this, "Failed=" + Status, Toast.LENGTH_LONG).show();
                                        Common.setPreferenceString(MainActivity2.this, "SchoolSectionYearID", "");
                                        Common.setPreferenceString(MainActivity2.this, "Year", "");
                                        Common.setPreferenceString(MainActivity2.this, "SchoolName", "");
                                        Common.setPreferenceString(MainActivity2.this, "SectionName", "");
                                        Common.setPreferenceString(MainActivity2.this, "YearID", "");
                                        Common.setPreferenceString(MainActivity2.this, "SchoolID", "");
                                        Common.setPreferenceString(MainActivity2.this, "SetionID", "");
                                        Common.setPreferenceString(MainActivity2.this, "font", "");
                                        alertDialogchangeyaer.dismiss();
                                        DialogChageYear();
                                    } else {
                                        alertDialogchangeyaer.dismiss();
                                        // The standard choice and the cached standard list
                                        // belonged to the previous selection, so they are reset
                                        // before the new one is stored.
                                        Common.setPreferenceString(MainActivity2.this, "STDID", "");
                                        Common.setPreferenceString(MainActivity2.this, "STDName", "");
                                        Common.setPreferenceString(MainActivity2.this, "Divmain", "");
                                        Common.setPreferenceString(MainActivity2.this, "entervarificatinnotfritstime", "entervarificatinnotfritstime");
                                        Common.setPreferenceString(MainActivity2.this, "font", "");
                                        Constants.StdListResponce = "";
                                        // DialogSuccess only schedules a restart one second later.
                                        // The preference writes below run right after it on the
                                        // same thread, so they finish before the new instance
                                        // reads them.
                                        DialogSuccess();
                                        JSONArray jsonarray = jsonobj.getJSONArray("SchoolSectionYearID");
                                        for (int i = 0; i < jsonarray.length(); i++) {
                                            // Every pass reads element 0, so the stored values
                                            // come from the first entry whatever the array length.
                                            // For example, an array of two entries stores the
                                            // first entry's IDs twice.
                                            SchoolSectionYearID = jsonarray.getJSONObject(0).getString("SchoolSectionYearID").toString();
                                            String year = jsonarray.getJSONObject(0).getString("Year").toString();
                                            String schoolname = jsonarray.getJSONObject(0).getString("SchoolName").toString();
                                            String sectionname = jsonarray.getJSONObject(0).getString("SectionName").toString();
                                            String LanguageFont = jsonarray.getJSONObject(0).getString("LanguageFont").toString();
                                            YearID = jsonarray.getJSONObject(0).getString("YearID").toString();
                                            SchoolID = jsonarray.getJSONObject(0).getString("SchoolID").toString();
                                            SetionID = jsonarray.getJSONObject(0).getString("SectionID").toString();
                                            Common.setPreferenceString(MainActivity2.this, "SchoolSectionYearID", SchoolSectionYearID);
                                            Common.setPreferenceString(MainActivity2.this, "Year", year);
                                            Common.setPreferenceString(MainActivity2.this, "SchoolName", schoolname);
                                            Common.setPreferenceString(MainActivity2.this, "SectionName", sectionname);
                                            Common.setPreferenceString(MainActivity2.this, "YearID", YearID);
                                            Common.setPreferenceString(MainActivity2.this, "SchoolID", SchoolID);
                                            Common.setPreferenceString(MainActivity2.this, "SetionID", SetionID);
                                            Common.setPreferenceString(MainActivity2.this, "font", LanguageFont);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Shows a confirmation and restarts the dashboard by launching a new MainActivity2 and
     * finishing this one. This happens after one second through a Timer, or at once on back;
     * either path cancels the Timer so the restart happens only once.
     */
    public void DialogSuccess() {
        View viewsucess = LayoutInflater.from(this).inflate(R.layout.dailog_success, null);
        TextView tv_msg = viewsucess.findViewById(R.id.tv_msg);
        tv_msg.setText("Your Changes Sucessfull");
        TextView tv_ok = viewsucess.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        final Timer timer = new Timer();
        // The first run comes after 1000 ms. Although a 1000 ms period is given, the run cancels
        // the timer itself, so it fires once.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                alertDialogsucess.dismiss();
                timer.cancel();
                Intent i = new Intent(MainActivity2.this, MainActivity2.class);
                startActivity(i);
                MainActivity2.this.finish();
            }
        }, 1000, 1000);

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity2.this);
        builder.setView(viewsucess);
        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        alertDialogsucess.setCanceledOnTouchOutside(false);
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Only the key-up of back acts, so one press does not restart twice. Every other
                // key is consumed by returning true.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    timer.cancel();
                    finish();
                    alertDialogsucess.dismiss();
                    Intent i = new Intent(MainActivity2.this, MainActivity2.class);
                    startActivity(i);
                    MainActivity2.this.finish();
                }
                return true;
            }
        });
    }

    /**
     * Blocking licence dialog shown when the rights check fails. Its close button and the back key
     * both finish the activity, while the other two actions open a website and the phone dialer.
     */
    public void LiacenceDialog() {
        View viewExit = LayoutInflater.from(MainActivity2.this).inflate(R.layout.dialog_app, null);
        LinearLayout layout_web = (LinearLayout) viewExit.findViewById(R.id.layout_web);
        layout_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://www.softwarevendor.example"));
                startActivity(i);
            }
        });
        TextView tv_close = (TextView) viewExit.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogexaptition.dismiss();
                finish();
            }
        });
        TextView tv_call = (TextView) viewExit.findViewById(R.id.tv_call);
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + "5550100100"));
                startActivity(callIntent);
            }
        });

        AlertDialog.Builder exitmain = new AlertDialog.Builder(MainActivity2.this);
        exitmain.setView(viewExit);
        dialogexaptition = exitmain.create();
        dialogexaptition.show();
        dialogexaptition.setCanceledOnTouchOutside(false);
        dialogexaptition.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    dialogexaptition.dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Turns the picked contacts into parallel lists in Constants. Each phone number of at least 10
     * characters keeps its last 10 characters; for example, a 13-character number loses its first
     * 3. Shorter numbers are dropped. Names are added alongside, so both lists stay index-aligned,
     * and a contact with two numbers appears twice.
     */
    public void getno() {
        runOnUiThread(new Runnable() {
            public void run() {
                for (int i = 0; i < results.size(); i++) {
                    Log.e("MyTag", results.get(i).getDisplayName());
                    for (int j = 0; j < results.get(i).getPhoneNumbers().size(); j++) {
                        Log.e("MyTag1", "" + results.get(i).getPhoneNumbers().get(j).getNumber());
                        String no = results.get(i).getPhoneNumbers().get(j).getNumber();
                        String name = results.get(i).getDisplayName();
                        String firstFor = "";
                        String RetutnNo = "";
                        if (no.length() >= 10) {
                            RetutnNo = no.substring(no.length() - 10);
                            firstFor = RetutnNo;
                            Constants.SelectMobileContact.add(firstFor);
                            Constants.SelectNameContct.add(name);
                        }
                        Log.e("Selectname", "" + Constants.SelectMobileContact);
                        Log.e("Selectname1", "" + Constants.SelectNameContct);
                    }

                }
                // The SMS screen opens once after all contacts are processed, even if no number
                // passed the length check.
                Intent intent = new Intent(MainActivity2.this, SMSDayNamic.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Fetches the schools for the chosen year and user into adapterSubjectGP. The adapter is
     * created right after this call, and the posted parse cannot run until that click handler
     * returns.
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
        Request request = new Request.Builder()
                .url(new URLs().A_Schools + "yearid=" + YearID + "&userid=" + id)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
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
                                    JSONObject jsonobj = new JSONObject(responceapiGp);
                                    StatusGp = jsonobj.getString("Schools");
                                    // Gson fills GetShoclloos only when "Schools" is not the
                                    // literal "[]". An empty reply leaves the new adapter empty.
                                    if (!StatusGp.equals("[]")) {
                                        GetShoclloos years = new Gson().fromJson(responceapiGp,
                                                new TypeToken<GetShoclloos>() {
                                                }.getType());

                                        adapterSubjectGP.addAll(years.schools);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Requests contact access only when it is missing. When it is already granted this does
     * nothing, and MobileOption launches the picker directly.
     */
    @Override
    public void checkCall() {
        if (ContextCompat.checkSelfPermission(MainActivity2.this,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // Request the permission.
            requestStoragePermissionCall();
        }
    }

    /**
     * Both branches send the same request. The rationale branch, taken after an earlier denial,
     * also shows a short toast.
     */
    private void requestStoragePermissionCall() {
        // This method is called only if permission is not granted.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 0);
            Toast.makeText(this, "Permission needed", Toast.LENGTH_SHORT).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 0);
        }

    }

    /**
     * Fills the total, active and suspended counters for the saved selection, with no progress
     * spinner. An empty string shows "-", and a missing key throws a JSONException that leaves all
     * three counters unchanged from the point of failure.
     */
    public void StudentCounts() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().GetStudentsCount + "userid=" + id + "&schoolsectionyearid=" + SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("count_url", new URLs().GetStudentsCount + "userid=" + id + "&schoolsectionyearid=" + SchoolSectionYearID);
                Log.e("countResponce", "fail");

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                responceapicount = response.body().string();
                Log.e("countResponce", responceapicount);
                Log.e("count_url", new URLs().GetStudentsCount + "userid=" + id + "&schoolsectionyearid=" + SchoolSectionYearID);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(responceapicount);
                                    String total = jsonobj.getString("total");
                                    if (total.equals("")) {
                                        tv_total_counts.setText("-");
                                    } else {
                                        tv_total_counts.setText(total);
                                    }
                                    String active = jsonobj.getString("active");
                                    if (active.equals("")) {
                                        study_count.setText("-");
                                    } else {
                                        study_count.setText(active);
                                    }
                                    String suspend = jsonobj.getString("suspend");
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
                    } catch (Exception ignored) {
                        ignored.printStackTrace();

                    }
                }
            }
        });
    }

    /**
     * First SMS dialog. The two radio buttons set SMSType to "custome" or "auto" and move on to
     * CustomeOptionSMS or MobileOption. Later steps read SMSType, so it must be set before them.
     */
    public void SendSMSSelectionDilog() {
        View view = LayoutInflater.from(MainActivity2.this).inflate(R.layout.dialog_msm_types_selection, null);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whatever alertDialog currently points to, which is this dialog until
                // another dialog is created.
                alertDialog.dismiss();

            }
        });
        RadioButton radio_customize = (RadioButton) view.findViewById(R.id.radio_customize);
        RadioButton eadio_autogenrate = (RadioButton) view.findViewById(R.id.eadio_autogenrate);
        radio_customize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                SMSType = "custome";
                CustomeOptionSMS();

            }
        });
        eadio_autogenrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                SMSType = "auto";
                MobileOption();
            }
        });

        AlertDialog.Builder ab = new AlertDialog.Builder(MainActivity2.this);
        ab.setView(view);
        alertDialog = ab.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Contact-based SMS option. The book choice opens the multi-contact picker when contact
     * permission is granted, otherwise it requests permission and tells the user to enable it. The
     * diary choice only closes the dialog.
     */
    public void MobileOption() {
        View view = LayoutInflater.from(MainActivity2.this).inflate(R.layout.mibile_otion, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogCont.dismiss();
            }
        });
        LinearLayout layout_book = (LinearLayout) view.findViewById(R.id.layout_book);
        LinearLayout layout_diary = (LinearLayout) view.findViewById(R.id.layout_diary);
        layout_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogCont.dismiss();
                if (ContextCompat.checkSelfPermission(MainActivity2.this,
                        Manifest.permission.READ_CONTACTS) //<-- check for permission to access contacts
                        == PackageManager.PERMISSION_GRANTED) {
                    // The picker results and both shared contact lists are emptied first, so
                    // numbers from an earlier session are not sent again.
                    results.removeAll(results);
                    Constants.SelectNameContct.removeAll(Constants.SelectNameContct);
                    Constants.SelectMobileContact.removeAll(Constants.SelectMobileContact);
                    new MultiContactPicker.Builder(MainActivity2.this)
                            .theme(R.style.MyCustomPickerTheme)
                            .hideScrollbar(false)
                            .showTrack(true)
                            .searchIconColor(Color.WHITE)
                            .setChoiceMode(0)
                            .handleColor(ContextCompat.getColor(MainActivity2.this, R.color.colorPrimary))
                            .bubbleColor(ContextCompat.getColor(MainActivity2.this, R.color.colorPrimary))
                            .bubbleTextColor(Color.WHITE)
                            .setTitleText("Select Contacts")
                            .setSelectedContacts(results)
                            .setLoadingType(0)
                            .limitToColumn(LimitColumn.NONE)
                            .setActivityAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                                    android.R.anim.fade_out)
                            .showPickerForResult(CONTACT_PICKER_REQUEST);
                } else {
                    checkCall();
                    Toast.makeText(MainActivity2.this, "Remember to go into settings and enable the contacts permission.", Toast.LENGTH_LONG).show();
                }
            }
        });
        layout_diary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogCont.dismiss();
            }
        });
        AlertDialog.Builder ab = new AlertDialog.Builder(MainActivity2.this);
        ab.setView(view);
        alertDialogCont = ab.create();
        alertDialogCont.show();
        alertDialogCont.setCanceledOnTouchOutside(true);
    }

    /**
     * Audience choice (all students, section-wise or class-wise). With SMSType "custome" each
     * choice opens its composing screen. With "auto" it records SMSSubType and opens
     * SendSMSAutosuboption. Any other value just closes.
     */
    public void CustomeOptionSMS() {
        View view = LayoutInflater.from(MainActivity2.this).inflate(R.layout.dialog_option_sms, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        RadioButton radio_all_students = (RadioButton) view.findViewById(R.id.radio_all_students);
        RadioButton radio_section_wise = (RadioButton) view.findViewById(R.id.radio_section_wise);
        RadioButton radio_class_wise = (RadioButton) view.findViewById(R.id.radio_class_wise);
        radio_all_students.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SMSType.equals("auto")) {
                    alertDialog.dismiss();
                    SMSSubType = "allstudent";
                    SendSMSAutosuboption();
                } else if (SMSType.equals("custome")) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(MainActivity2.this, AllStudentSMS.class);
                    startActivity(intent);
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        radio_section_wise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SMSType.equals("auto")) {
                    alertDialog.dismiss();
                    SMSSubType = "sectionwise";
                    SendSMSAutosuboption();
                } else if (SMSType.equals("custome")) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(MainActivity2.this, SectionwiseStudentSMS.class);
                    startActivity(intent);
                } else {
                    alertDialog.dismiss();
                }
            }
        });

        radio_class_wise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SMSType.equals("auto")) {
                    alertDialog.dismiss();
                    SMSSubType = "classwise";
                    SendSMSAutosuboption();
                } else if (SMSType.equals("custome")) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(MainActivity2.this, TextMessageActivty.class);
                    startActivity(intent);
                } else {
                    alertDialog.dismiss();
                }
            }
        });

        AlertDialog.Builder ab = new AlertDialog.Builder(MainActivity2.this);
        ab.setView(view);
        alertDialog = ab.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Last step of the auto SMS path: the two choices open AbsentsStudentList or ExamSMS. The
     * SMSSubType chosen earlier is not read in this method.
     */
    public void SendSMSAutosuboption() {
        View view = LayoutInflater.from(MainActivity2.this).inflate(R.layout.dialog_sub_auto_option, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        RadioButton readio_a_s = (RadioButton) view.findViewById(R.id.readio_a_s);
        RadioButton readio_b_s = (RadioButton) view.findViewById(R.id.readio_b_s);
        readio_a_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(MainActivity2.this, AbsentsStudentList.class);
                startActivity(intent);
            }
        });
        readio_b_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(MainActivity2.this, ExamSMS.class);
                startActivity(intent);
            }
        });


        AlertDialog.Builder ab = new AlertDialog.Builder(MainActivity2.this);
        ab.setView(view);
        alertDialog = ab.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Licence check. Any reply other than exactly {"SchoolPermission":"True"} opens the blocking
     * LiacenceDialog, and so does a network failure. A non-2xx response does nothing.
     */
    public void AppRights() {

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("http://admin.schoolportal.example/webservice/AdminWebService.asmx/bindPermission?Schoolid=" + new URLs().AppPermitionUrL)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LiacenceDialog();
                responceapiApprights = "";
                Log.e("TeacherAppRights", "fail");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapiApprights = response.body().string();
                Log.e("TeacherAppRights", responceapiApprights);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(responceapiApprights);
                                    // Compares the raw body text, not the parsed JSON, so extra
                                    // whitespace or a different key order also counts as a
                                    // failure. Parsing first means malformed bodies go to the
                                    // catch below, which also shows the licence dialog.
                                    if (!responceapiApprights.equals("{\"SchoolPermission\":\"True\"}")) {
                                        // Posting defers the dialog until the current runnable has
                                        // finished.
                                        new Handler().post(new Runnable() {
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
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                        LiacenceDialog();
                    }
                }
            }
        });
    }

    /**
     * Polls the update notice and keeps the Version, Description and IsActive of the last
     * DisplayList entry. For example, Version "32" with IsActive "true" shows the update dialog,
     * while Version "31" matches versionCode and shows nothing.
     */
    public void UpdateCheckApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("http://admin.schoolportal.example/webservice/AdminWebService.asmx/Admin_Update_Notice")
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceapiUpdatechek", "fail");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapiUpdatechek = response.body().string();
                Log.e("responceapiUpdatechek", responceapiUpdatechek);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(responceapiUpdatechek);
                                    JSONArray jsonarray = jsonobj.getJSONArray("DisplayList");

                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        versionCodeapi = jsonarray.getJSONObject(i).getString("Version").toString();
                                        descritionupdate = jsonarray.getJSONObject(i).getString("Description").toString();
                                        descritionupdate = jsonarray.getJSONObject(i).getString("Description").toString();
                                        dispableupdte = jsonarray.getJSONObject(i).getString("IsActive").toString();
                                    }
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!versionCodeapi.equals(String.valueOf(versionCode))) {
                                                if (dispableupdte.equals("true")) {
                                                    DialogUpdate("New Update available!", descritionupdate);
                                                    // Cleared after showing, so a second check within
                                                    // the same run cannot repeat the dialog from these
                                                    // values.
                                                    versionCodeapi = "";
                                                }
                                            }
                                        }
                                    });

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                        LiacenceDialog();
                    }
                }
            }
        });
    }

    /**
     * Asks for confirmation before finishing. Choosing No leaves the activity open.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("Close Application")
                .setMessage("Are you sure you want to close this Application?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Verifies the stored school code. A VerifyStatus of exactly "0" changes nothing; any other
     * value, for example "1", wipes the stored session and school data and shows a non-cancelable
     * dialog that leads to EnterSchoolCode.
     */
    public void CheckPinCodeNew() {
        Schoolcodepin = Common.getPreferenceString(MainActivity2.this, "Schoolcodepin", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("http://admin.schoolportal.example/webservice/AdminWebService.asmx/Schoolcode_verify?Schoolcode=" + Schoolcodepin)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceapipin", "fail");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapipin = response.body().string();
                Log.e("responceapipin", responceapipin);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(responceapipin);
                                    Statuspin = "";
                                    Statuspin = jsonobj.getString("VerifyStatus");
                                    Log.e("VerifyStatus", Statuspin);
                                    if (!Statuspin.equals("0")) {
                                        // Empties the preferences file named "PreferencesName" and
                                        // then blanks each known key through Common as well, so
                                        // the keys end up empty even if Common stores them
                                        // elsewhere.
                                        MainActivity2.this.getSharedPreferences("PreferencesName", 0).edit().clear().commit();
                                        Common.setPreferenceString(MainActivity2.this, "id", "");
                                        Common.setPreferenceString(MainActivity2.this, "name", "");
                                        Common.setPreferenceString(MainActivity2.this, "imageurl", "");
                                        Common.setPreferenceString(MainActivity2.this, "SchoolSectionYearID", "");
                                        Common.setPreferenceString(MainActivity2.this, "Year", "");
                                        Common.setPreferenceString(MainActivity2.this, "SchoolName", "");
                                        Common.setPreferenceString(MainActivity2.this, "SectionName", "");
                                        Common.setPreferenceString(MainActivity2.this, "pinuser", "");
                                        Common.setPreferenceString(MainActivity2.this, "fisttimetest", "");
                                        Common.setPreferenceString(MainActivity2.this, "entervarificatinnotfritstime", "");
                                        Common.setPreferenceString(MainActivity2.this, "YearID", "");
                                        Common.setPreferenceString(MainActivity2.this, "SchoolID", "");
                                        Common.setPreferenceString(MainActivity2.this, "CheckBackPressValue", "");
                                        Common.setPreferenceString(MainActivity2.this, "LogoShareValue", "");
                                        Common.setPreferenceString(MainActivity2.this, "Schoolcodepin", "");
                                        Common.setPreferenceString(MainActivity2.this, "Domain", "");
                                        Common.setPreferenceString(MainActivity2.this, "logo", "");
                                        Common.setPreferenceString(MainActivity2.this, "Name", "");
                                        Common.setPreferenceString(MainActivity2.this, "OTP", "");
                                        new AlertDialog.Builder(MainActivity2.this)
                                                .setTitle("School code is incorrect")
                                                .setMessage("Please contact your school admin")
                                                .setCancelable(false)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    // The OK button is the only way out of this dialog,
                                                    // because it is non-cancelable. OK replaces this
                                                    // screen with the school-code entry.
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent(MainActivity2.this, EnterSchoolCode.class);
                                                        startActivity(intent);
                                                        finish();
                                                    }
                                                })
                                                .show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads per-user module flags into static fields of Constants. The tile and drawer handlers
     * compare them with "0" on each tap, so they take effect as soon as this response lands. It
     * also stores the PDF size limit in MB and in KB.
     */
    public void CheckPermitionMenu() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/AplicationMenu_Rights?userid=" + id)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapiAplicationMenu_Rights = response.body().string();
                Log.e("responceexam", responceapiAplicationMenu_Rights);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(responceapiAplicationMenu_Rights);
                                    StatusAplicationMenu_Rights = jsonobj.getString("AppMenu");
                                    if (!StatusAplicationMenu_Rights.equals("[]")) {
                                        String AppMenu = jsonobj.getString("AppMenu");
                                        // The "AppMenu" value is read back as a string and parsed
                                        // again as an object, so every key below must be present.
                                        // A missing key throws, and the flags already assigned
                                        // before it are kept.
                                        JSONObject jsonobjElement = new JSONObject(AppMenu);
                                        Constants.Today = jsonobjElement.getString("Today");
                                        Constants.Student = jsonobjElement.getString("Student");
                                        Constants.Attendance = jsonobjElement.getString("Attendance");
                                        Constants.Homework = jsonobjElement.getString("Homework");
                                        Constants.StudyMaterial = jsonobjElement.getString("Study Material");
                                        Constants.LeaveRequest = jsonobjElement.getString("Leave Request");
                                        Constants.SMS = jsonobjElement.getString("SMS");
                                        Constants.Exam = jsonobjElement.getString("Exam");
                                        Constants.Notice = jsonobjElement.getString("Notice");
                                        Constants.Feedback = jsonobjElement.getString("Feedback");
                                        Constants.Notes = jsonobjElement.getString("Notes");
                                        Constants.ManageGallery = jsonobjElement.getString("Manage Gallery");
                                        Constants.Notificatins = jsonobjElement.getString("Notification");
                                        Constants.Staff = jsonobjElement.getString("StaffDetails");
                                        Constants.Result = jsonobjElement.getString("Result");
                                        // The size arrives as a string of whole megabytes. For
                                        // example, "5" gives 5 MB and 5 × 1024 = 5120 KB, and the
                                        // MB value is also saved to preferences.
                                        Constants.PdfMaximumSizeMB = Integer.parseInt(jsonobjElement.getString("Default_Size_PDF"));
                                        Constants.PdfMaximumSizeKB = Integer.parseInt(jsonobjElement.getString("Default_Size_PDF")) * 1024;
                                        Common.setPreferenceString(getApplicationContext(), "Default_Size_PDF", "" + Constants.PdfMaximumSizeMB);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Update prompt whose title and message are rendered as HTML. Update closes the dialog and
     * opens this package's store page, while cancel or an outside tap just closes it.
     */
    public void DialogUpdate(String title, String message) {
        View viewtayps = LayoutInflater.from(this).inflate(R.layout.updatedialog, null);

        TextView title_main = viewtayps.findViewById(R.id.tv_titel);
        TextView tv_des = viewtayps.findViewById(R.id.tv_des);
        TextView tv_update = viewtayps.findViewById(R.id.tv_update);
        TextView tv_cancel = viewtayps.findViewById(R.id.tv_cancel);

        title_main.setText(Html.fromHtml(title));
        tv_des.setText(Html.fromHtml(message));
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatedialg.dismiss();
                Intent viewIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(viewIntent);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatedialg.dismiss();

            }
        });

        AlertDialog.Builder exitmain = new AlertDialog.Builder(MainActivity2.this);
        exitmain.setView(viewtayps);
        updatedialg = exitmain.create();
        updatedialg.show();
        updatedialg.setCanceledOnTouchOutside(true);

    }

    /**
     * Registers the current push token and the device's Android ID with the school. The reply is
     * only logged and parsed.
     */
    public void MakeJsonRequestForGcmKey() {

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("http://admin.schoolportal.example/webservice/AdminWebService.asmx/UserInsert_GCMKey?Schoolid=" + new URLs().AppPermitionUrL + "&GCMkey=" + FirebaseInstanceId.getInstance().getToken() + "&DeviceId=" + imei)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TeacherAppRights", "fail");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapiSendGcm = response.body().string();
                Log.e("responceapiSendGcm", responceapiSendGcm);

                // The push token is left out of the log
                Log.e("urlllllll", "http://admin.schoolportal.example/webservice/AdminWebService.asmx/UserInsert_GCMKey?Schoolid=" + new URLs().AppPermitionUrL + "&DeviceId=" + imei);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(responceapiSendGcm);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Re-prompts for the pin when the user returns to this screen. If SetPin was just opened by
     * onCreate or an earlier onRestart, isDialogShow is true and this return from SetPin only
     * clears the flag; the following return then opens SetPin again when pin security is "on".
     */
    @Override
    protected void onRestart() {

        super.onRestart();
        if (!isDialogShow) {
            pinsecurity = Common.getPreferenceString(MainActivity2.this, "pinsecurity", "");
            if (pinsecurity.equals("on")) {
                startActivity(new Intent(this, SetPin.class));
                isDialogShow = true;
            }
            Log.e("Call", "Bcakture!");
        } else {
            isDialogShow = false;
            Log.e("Call", "Bcakture");
        }
    }


    /**
     * Counts notifications with an empty Type parameter and shows the count padded with two spaces
     * on each side, for example "  4  ". The badge is made visible only once a response has been
     * parsed.
     */
    public void GetNotificationParentCount() {
        String url = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/User_Notification_Display?";
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(url + "Type=")
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GetFeedbackres", "fail");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("GetFeedbackUrl", url + "Type=");
                String responceapi = response.body().string();
                Log.e("GetFeedbackres", responceapi);

                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(responceapi);
                                    // optJSONArray yields the DisplayList array for counting, and
                                    // its length is the number shown.
                                    JSONArray jsonarray = jsonobj.optJSONArray("DisplayList");
                                    tv_noti_count_p.setText("  " + jsonarray.length() + "  ");
                                    tv_noti_count_p.setVisibility(View.VISIBLE);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same as the parent count above, but with Type=TeacherApp and writing to the teacher badge.
     */
    public void GetNotificationTecherCount() {
        String url = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/User_Notification_Display?";
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(url + "Type=TeacherApp")
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GetFeedbackres", "fail");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("GetFeedbackUrl", url + "Type=TeacherApp");
                String responceapi = response.body().string();
                Log.e("GetFeedbackres", responceapi);

                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(responceapi);
                                    JSONArray jsonarray = jsonobj.optJSONArray("DisplayList");
                                    tv_count_noti_t.setText("  " + jsonarray.length() + "  ");
                                    tv_count_noti_t.setVisibility(View.VISIBLE);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shows the SMS balance tile only when the balance is neither "-1" nor empty. For example,
     * "250" is displayed, while "-1" leaves the tile as the layout defines it.
     */
    public void SMSBalance() {
        String url = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/Display_SMSBalance";
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceapiSMSBAL", "fail");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responceapiSMSBAL = response.body().string();
                Log.e("responceapiSMSBAL", responceapiSMSBAL);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(responceapiSMSBAL);
                                    String SMSBalance = jsonobj.getString("SMSBalance");
                                    if (!SMSBalance.equals("-1")) {
                                        if (!SMSBalance.equals("")) {
                                            tv_sms_comt.setText(SMSBalance);
                                            layout_sms_cont.setVisibility(View.VISIBLE);

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shows the number of entries in the SNotice array on the feedback badge. getString runs
     * first, so a missing key fails into the catch before the badge is touched.
     */
    public void FeedBackCount() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().GetFeedback)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GetFeedbackres", "fail");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("GetFeedbackUrl", new URLs().GetFeedback);
                final String responceapi = response.body().string();
                Log.e("GetFeedbackres", responceapi);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(responceapi);
                                    String SMSBalance = jsonobj.getString("SNotice");
                                    JSONArray jsonarry = jsonobj.optJSONArray("SNotice");
                                    tv_feedback_count.setText("  " + jsonarry.length() + "  ");
                                    layout_feedback_count.setVisibility(View.VISIBLE);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Looks up today's audio. An empty DisplayList hides the audio tile; otherwise the loop
     * overwrites audioUrl and titleadio on each pass, so with three entries the third one's url is
     * what the play tile uses.
     */
    public void GetAudio() {

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Audio?date=" + Todaydate)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responceapiadio = response.body().string();
                Log.e("responceexam", responceapiadio);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(responceapiadio);
                                    JSONArray jsonarray = jsonobj.getJSONArray("DisplayList");
                                    Log.e("arrayElement", "" + jsonarray);
                                    if (jsonarray.length() == 0) {
                                        layout_adio.setVisibility(View.GONE);
                                    } else {
                                        for (int i = 0; i < jsonarray.length(); i++) {
                                            JSONObject Jasonpbject = jsonarray.getJSONObject(i);
                                            String type = Jasonpbject.getString("Type");
                                            audioUrl = Jasonpbject.getString("url");
                                            titleadio = Jasonpbject.getString("Title");
                                            Log.e("audioUrl", "" + audioUrl);
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Pausing the player when the screen leaves resets the toggle and icon to play. The next tap
     * then takes the resume path with the existing player instead of building a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.pause();
            audioPlayOpen = 0;
            iv_p.setBackgroundResource(R.drawable.play);
            loading_spinner.setVisibility(View.GONE);
        }
        Log.d("lifecycle", "onPause invoked");
    }

    /**
     * The player is released before super.onDestroy, and the field is nulled so nothing touches a
     * released MediaPlayer.
     */
    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Dialog asking for an audio title. Submit rejects a title that is blank after trimming by
     * flagging the field and keeping the dialog open, and closes the dialog once a title is
     * entered. It shares alertDialog with the other dialogs.
     */
    public void Record_Adio() {
        View view = LayoutInflater.from(this).inflate(R.layout.dilaog_adio_record, null);
        TextView tv_unit_price_cross = (TextView) view.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        EditText et_subject = (EditText) view.findViewById(R.id.et_subject);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_submit.setAlpha(1);
                tv_submit.startAnimation(buttonClick);
                if (et_subject.getText().toString().trim().length() == 0) {
                    et_subject.setError("Enter Audio Title");
                    et_subject.requestFocus();
                } else {
                    alertDialog.dismiss();
                    String titleman = et_subject.getText().toString().trim();
                }

            }
        });
        AlertDialog.Builder ab = new AlertDialog.Builder(MainActivity2.this);
        ab.setView(view);
        alertDialog = ab.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }
}
