/*
 * Lets a staff user post one homework entry (text, an optional photo, a date) to chosen students
 * of one standard and division. onCreate builds two web-service URLs from the saved "Domain"
 * preference and restores the saved standard and division. It opens the standard picker when no
 * standard is saved, and loads the student list when a division is saved. Picking a standard
 * stores it in preferences and opens the division picker, whose choice reloads the students.
 * Selected student IDs and the select-all mode live in the static Constants.selectstudentListId
 * and Constants.CheckClikOption, which the radio group, StudentList and SendTextMessage all read
 * or reset. A camera or gallery image lands in imageFilePath, is compressed, and is kept as Base64
 * in BIT64STting until SendTextMessage posts it with the text.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.Base64;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.StudetInHomework;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterHomeWorkMultistudent;
import com.pelsator.schoolapp.school_management.adminApp.adapter.SelectImageAdapter;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are shared by the UI callbacks and by OkHttp callbacks. Network results are
 * written on a background thread and then read inside runnables posted to the main thread.
 */
public class HomeworkMultiStudent extends BaseActivity {

    RecyclerView rv_student_list_msg;
    AdapterHomeWorkMultistudent adapterStudentListMessage;
    private RadioGroup radioGroup;
    TextView tv_send_now;
    LinearLayout layout_send, layout_std;
    TextView tv_std_select, tv_from_date, tv_sms_bal;
    private int mYear, mMonth, mDay;
    String STDID, DIVMAIN, STDName;
    AlertDialog alertDialog, alertDialogDivition;
    AdapterStdListcomman adapterStdListcomman;
    AdapterDiv adapterDiv;
    EditText et_msg;
    /**
     * List holds the selected student IDs joined by commas just before sending, and masaage_text
     * holds the homework text captured at the same moment. responceapi keeps the raw body of
     * whichever of StudentList or SendTextMessage answered last.
     */
    String List = "", smscont = "", slectstudent = "", id = "", responceapi = "", Status = "", responceapiSMSBAL = "", StatusSMS = "", attendanceidstudentid = "", masaage_text = "";
    int SMSCounter = 0;
    String UserId = "", SchoolSectionYearID = "";
    Request request;
    /**
     * APIDate is the month-first date sent to the server, while tv_from_date shows the day-first
     * form. BIT64STting holds the Base64 JPEG of the last picked image and is emptied after a
     * successful send.
     */
    String responceapiDiv = "", StatusGpDiv = "", TempStd = "", BIT64STting = "", User_SendSMS="", UsersStudents_Detail="", APIDate = "";
    ImageView iv_image_homework;
    /**
     * These two request codes let onActivityResult tell a camera result from a gallery result.
     */
    private final int REQUEST_CODE_CLICK_IMAGE = 1002;
    private final int REQUEST_CODE_GALLERY_IMAGE = 1003;
    /**
     * One path is used for both the camera output and the gallery copy, so each new image
     * overwrites the previous one.
     */
    public static String imageFilePath;
    LinearLayout lay_on_off;
    /**
     * 1 means lay_on_off is shown and tv_sms_bal reads "Hide"; 0 means it is gone and the label
     * reads "Show".
     */
    int onoff = 0;
    TextView tv_sent_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_multi_student);
        bindToolbar();
        setTitle("Homework");
        showBack();
        showEmptyOnly();
        // Asks for the write-storage permission before any image file is written to imageFilePath.
        check();
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");

        // SendTextMessage POSTs the JSON body to this address. UsersStudents_Detail is used by
        // StudentList, which appends its query parameters straight after the trailing '?'.
        User_SendSMS="http://"+Domain + "/webservice/WebServiceAndroid.asmx/UserInsertUpdate_StudentwiseHomework?";
        UsersStudents_Detail="http://"+Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_StudentwiseHomework?";

        tv_sms_bal = (TextView) findViewById(R.id.tv_sms_bal);

        // Set once per onCreate. Both the camera and the gallery paths in onActivityResult write
        // to this file before compressing it.
        imageFilePath = CommonUtilsMulti.getFilename();

        lay_on_off = (LinearLayout) findViewById(R.id.lay_on_off);

        showSmsbal();

        // onoff still has its initial value 0 here, so the panel starts visible with the label
        // "Hide", and onoff becomes 1.
        if (onoff == 0) {
            //visible
            tv_sms_bal.setText("Hide");
            lay_on_off.setVisibility(View.VISIBLE);
            onoff = 1;
        } else {
            //invisible
            tv_sms_bal.setText("Show");
            lay_on_off.setVisibility(View.GONE);
            onoff = 0;
        }

        // Each tap flips the state. With onoff 1, a tap sets the label to "Show", onoff to 0 and
        // hides the panel; the next tap reverses that.
        tv_sms_bal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_on_off.setVisibility(View.VISIBLE);

                if (onoff == 0) {
                    tv_sms_bal.setText("Hide");
                    onoff = 1;
                    lay_on_off.setVisibility(View.VISIBLE);

                } else {
                    tv_sms_bal.setText("Show");
                    onoff = 0;
                    lay_on_off.setVisibility(View.GONE);

                }
            }
        });

        iv_image_homework = (ImageView) findViewById(R.id.iv_image_homework);
        iv_image_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These texts must match the equals checks in selectImage exactly, because the
                // chosen row is identified by its text.
                selectImage(Arrays.asList("Take Photo", "Choose from Gallery", "Cancel"));
            }
        });

        tv_sent_msg = (TextView) findViewById(R.id.tv_sent_msg);

        et_msg = (EditText) findViewById(R.id.et_msg);
        layout_send = (LinearLayout) findViewById(R.id.layout_send);
        tv_send_now = (TextView) findViewById(R.id.tv_send_now);

        tv_from_date = (TextView) findViewById(R.id.tv_from_date);
        // The same current date is kept in two formats: day-first for display and month-first in
        // APIDate for the server. For example, day 5 of the third month shows as "05/03/…" but is
        // sent as "03/05/…".
        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String StrDate = df.format(c);
        tv_from_date.setText(StrDate);

        Date chgdate = new Date();
        SimpleDateFormat chgdf = new SimpleDateFormat("MM/dd/yyyy");
        APIDate = chgdf.format(chgdate);

        tv_from_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker always opens on today's date, not on the date already chosen.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(HomeworkMultiStudent.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String day = "";
                                String month = "";
                                // Pads a one-digit day with a leading zero, so 7 becomes "07" and
                                // both formats keep two-digit parts.
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    day = "0" + dayOfMonth;

                                } else {
                                    day = dayOfMonth + "";

                                }

                                // DatePicker months are zero-based, so a monthOfYear of 2 becomes
                                // mnt 3, then "03".
                                int mnt = monthOfYear + 1;
                                if (String.valueOf(mnt).length() == 1) {
                                    month = "0" + mnt;

                                } else {
                                    month = mnt + "";
                                }

                                String date = day + "/" + month + "/" + year;

                                tv_from_date.setText(date);

                                // The student list is requested per Homeworkdate, so a new date
                                // reloads it right after APIDate is updated.
                                APIDate = month + "/" + day + "/" + year;

                                StudentList();


                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // The user id from preferences goes into both GET URLs as UserId or userid.
        id = Common.getPreferenceString(HomeworkMultiStudent.this, "id", "");

        // The standard and division survive between launches because they are read back from
        // preferences here.
        STDID = Common.getPreferenceString(HomeworkMultiStudent.this, "STDID", "");
        STDName = Common.getPreferenceString(HomeworkMultiStudent.this, "STDName", "");
        DIVMAIN = Common.getPreferenceString(HomeworkMultiStudent.this, "Divmain", "");

        tv_std_select = (TextView) findViewById(R.id.tv_std_select);

        // With STDName "5" and DIVMAIN "A" the label reads "5-(Div:A)".
        tv_std_select.setText(STDName + "-(Div:" + DIVMAIN + ")");

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        // Constants is static and outlives this screen, so the radio state and select-all mode are
        // reset on each creation.
        radioGroup.clearCheck();

        Constants.CheckClikOption = "";

        // Each mode change empties the selection and refetches the students. StudentList's
        // response handler then refills the selection with every student for "Select All", or
        // leaves it empty.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = radioGroup.findViewById(checkedId);
                // clearCheck reports -1 through this listener, and the null and -1 checks ignore
                // that case.
                if (null != radioButton && checkedId > -1) {
                    // Buttons are told apart by their displayed text, so the labels must read
                    // exactly "Select All" and "Deselect All".
                    if (radioButton.getText().equals("Select All")) {
                        Constants.CheckClikOption = String.valueOf(radioButton.getText());

                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);

                        StudentList();

                    } else if (radioButton.getText().equals("Deselect All")) {
                        Constants.CheckClikOption = String.valueOf(radioButton.getText());

                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);

                        StudentList();

                    } else {
                        // Any other button only clears the mode and leaves the current selection
                        // as it is.
                        Constants.CheckClikOption = "";
                    }
                }

            }
        });

        // Without a saved standard the user is sent straight to the standard picker.
        if (STDID.equals("")) {
            SelectStadardDialog();
        }

        // StudentList is asynchronous and applies its result in a runnable posted to the main
        // thread, which runs after onCreate has assigned rv_student_list_msg below.
        if (!DIVMAIN.equals("")) {
            StudentList();
        }

        layout_std = (LinearLayout) findViewById(R.id.layout_std);
        // Reopening the standard picker also empties the current student selection (see
        // SelectStadardDialog).
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectStadardDialog();
            }
        });

        rv_student_list_msg = (RecyclerView) findViewById(R.id.rv_student_list_msg);
        // Starts empty. StudentList replaces this adapter with a fresh one on each non-empty
        // response.
        adapterStudentListMessage = new AdapterHomeWorkMultistudent(HomeworkMultiStudent.this);
        GridLayoutManager grid6 = new GridLayoutManager(getActivity(), 1
        );
        rv_student_list_msg.setLayoutManager(grid6);
        rv_student_list_msg.setItemAnimator(new DefaultItemAnimator());
        rv_student_list_msg.setAdapter(adapterStudentListMessage);

        tv_sent_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the button from 20% to full opacity over 300 ms as press feedback.
                AlphaAnimation btn11 = new AlphaAnimation(0.2F, 1.0F);
                btn11.setDuration(300L);
                tv_sent_msg.setAlpha(1.0F);
                tv_sent_msg.startAnimation(btn11);

                // Checks run in order: text, standard, division, date, at least one student. The
                // first failure shows its message and stops the send.
                if (et_msg.getText().toString().trim().length() == 0) {
                    et_msg.setError("Enter Homework");
                    et_msg.requestFocus();

                    return;
                }
                if (STDID.equals("")) {
                    Toast.makeText(getActivity(), "Select STD", Toast.LENGTH_LONG).show();
                    return;
                }
                if (DIVMAIN.equals("")) {
                    Toast.makeText(getActivity(), "Select DIV", Toast.LENGTH_LONG).show();
                    return;
                }
                if (APIDate.equals("")) {
                    Toast.makeText(getActivity(), "Select Date", Toast.LENGTH_LONG).show();
                    return;
                }
                if (Constants.selectstudentListId.isEmpty()) {
                    Toast.makeText(getActivity(), "Select Students", Toast.LENGTH_LONG).show();
                    return;
                }
                if (isConnected()) {

                    // For selected IDs "12" and "15" this gives "12,15".
                    List = TextUtils.join(",", Constants.selectstudentListId);
                    Log.e("List", "" + List);

                    // The text is captured here, before the asynchronous send, so later edits do
                    // not change what is posted.
                    masaage_text = et_msg.getText().toString();

                    SendTextMessage();

                } else {
                    Toast.makeText(HomeworkMultiStudent.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds and shows the standard picker. Its rows come from the cached JSON in
     * Constants.StdListResponce, parsed with Gson, so no request is made; isConnected only decides
     * whether the list is filled. The dialog is stored in alertDialog, the same field selectImage
     * uses.
     */
    public void SelectStadardDialog() {
        View view1 = LayoutInflater.from(HomeworkMultiStudent.this).inflate(
                R.layout.dialog_std, null);

        TextView tv_unit_price_cross = (TextView) view1.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no standard is set, the cross cannot close the picker for good: it
                // dismisses it, shows a toast and opens a new one.
                if (STDID.equals("")) {
                    alertDialog.dismiss();
                    Toast.makeText(getActivity(), "Please Select Stadard", Toast.LENGTH_LONG).show();
                    SelectStadardDialog();
                    return;
                } else {
                    alertDialog.dismiss();
                }

            }
        });

        if (isConnected()) {
            // Changing the standard changes which students exist, so the selection is emptied
            // first.
            Constants.selectstudentListId.removeAll(Constants.selectstudentListId);

            RecyclerView rv_std_list = (RecyclerView) view1.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(HomeworkMultiStudent.this);
            GridLayoutManager grid6 = new GridLayoutManager(getActivity(), 1
            );
            rv_std_list.setLayoutManager(grid6);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);

            Gson gson = new Gson();
            SetgetStdList stdlist = gson.fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
            }.getType());
            adapterStdListcomman.addAll(stdlist.getUserStdPermission);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();

        }

        AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder(HomeworkMultiStudent.this);
        alertDialogBuilder.setView(view1);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // A tap outside the dialog does not close it; the cross or a row choice does.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Reloads the students for the current standard, division and date, then applies the
     * select-all mode. STDID is read again from preferences because the standard adapter saves a
     * new choice only there. The GET URL looks like
     * ...?UserId=7&Standardid=3&div=A&Homeworkdate=03/05/….
     */
    public void StudentList() {

        STDID = Common.getPreferenceString(HomeworkMultiStudent.this, "STDID", "");

        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(UsersStudents_Detail + "UserId=" + id + "&Standardid=" + STDID + "&div=" + DIVMAIN+"&Homeworkdate="+APIDate)
                .get()
                .build();

        // OkHttp runs these callbacks on a background thread, so each view change is posted with
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("studentlisturl", "fail");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request empties the selection and hides the list, so no stale
                        // IDs can be sent.
                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                        rv_student_list_msg.setVisibility(View.GONE);
                        Toast.makeText(HomeworkMultiStudent.this, "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check. A non-2xx response is read and logged
                // but leaves the screen as it was.
                responceapi = response.body().string();
                Log.e("studentlisturl", responceapi);
                Log.e("studentlisturl", UsersStudents_Detail + "UserId=" + id + "&Standardid=" + STDID + "&div=" + DIVMAIN+"&Homeworkdate="+APIDate);

                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(responceapi);

                                    // getString returns the array's text form, so an empty
                                    // DisplayList compares equal to "[]" and the list is hidden.
                                    Status = json.getString("DisplayList");

                                    if (Status.equals("[]")) {

                                        rv_student_list_msg.setVisibility(View.GONE);

                                    } else {
                                        rv_student_list_msg.setVisibility(View.VISIBLE);

                                        // A fresh adapter is built for every non-empty response,
                                        // so rows from an earlier standard, division or date do
                                        // not remain.
                                        adapterStudentListMessage = new AdapterHomeWorkMultistudent(HomeworkMultiStudent.this);
                                        GridLayoutManager grid6 = new GridLayoutManager(getActivity(), 1
                                        );
                                        rv_student_list_msg.setLayoutManager(grid6);
                                        rv_student_list_msg.setItemAnimator(new DefaultItemAnimator());
                                        rv_student_list_msg.setAdapter(adapterStudentListMessage);

                                        Gson gson = new Gson();
                                        StudetInHomework studentlist = gson.fromJson(responceapi, new TypeToken<StudetInHomework>() {
                                        }.getType());
                                        adapterStudentListMessage.addAll(studentlist.displayList);

                                        // "Select All" adds every StudentID from the raw JSON
                                        // array to the shared selection. Any other mode empties
                                        // the selection after the rows are shown.
                                        if (Constants.CheckClikOption.equals("Select All")) {

                                            try {
                                                JSONArray jArray = json.getJSONArray("DisplayList");

                                                for (int i = 0; i < jArray.length(); i++) {

                                                    JSONObject json_data = jArray.getJSONObject(i);
                                                    attendanceidstudentid = json_data.getString("StudentID");
                                                    Log.e("step", attendanceidstudentid);
                                                    Constants.selectstudentListId.add(attendanceidstudentid);
                                                    Log.e("list", "" + Constants.selectstudentListId);

                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else if (Constants.CheckClikOption.equals("Deselect All")) {
                                            Constants.selectstudentListId.removeAll(Constants.selectstudentListId);

                                        } else {
                                            Constants.selectstudentListId.removeAll(Constants.selectstudentListId);

                                        }
                                        Log.e("listoptionselection", "" + Constants.selectstudentListId);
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
     * Fetches the divisions of the saved standard into adapterDiv, showing progress while the
     * request runs. adapterDiv must exist before the result arrives; SelectDivDailog creates it
     * right after calling this method.
     */
    public void GetDivAPI() {

        STDID = Common.getPreferenceString(HomeworkMultiStudent.this, "STDID", "");

        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");

            json.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query carries StandardID and userid, for example ...StandardID=3&userid=7.
        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id)
                .get()
                .build();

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
                // The body is read even on a non-2xx status, but it is parsed only when the
                // response is successful.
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
                                    // An empty Division array leaves the dialog's list empty.
                                    if (StatusGpDiv.equals("[]")) {

                                    } else {
                                        Gson gson = new Gson();
                                        GetDivition getCategery = gson.fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());

                                        adapterDiv.addAll(getCategery.division);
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
     * Shows the division picker for the standard just chosen. Unlike the standard picker, its
     * cross closes it even when nothing was chosen.
     */
    public void SelectDivDailog() {
        View view1 = LayoutInflater.from(HomeworkMultiStudent.this).inflate(
                R.layout.dialog_div_lay, null);

        TextView tv_unit_price_cross = (TextView) view1.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogDivition.dismiss();
            }
        });

        if (isConnected()) {

            // GetDivAPI is called before adapterDiv is assigned below. Its result is applied in a
            // runnable posted to the main thread, which runs after this method has assigned the
            // adapter.
            GetDivAPI();

            RecyclerView rv_div_list = (RecyclerView) view1.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(HomeworkMultiStudent.this);
            GridLayoutManager grid6 = new GridLayoutManager(getActivity(), 1
            );
            rv_div_list.setLayoutManager(grid6);
            rv_div_list.setItemAnimator(new DefaultItemAnimator());
            rv_div_list.setAdapter(adapterDiv);

        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();

        }

        AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder(HomeworkMultiStudent.this);
        alertDialogBuilder.setView(view1);
        alertDialogDivition = alertDialogBuilder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }

    /**
     * Lists divisions. A tap on a row saves the division, closes both pickers, relabels the
     * standard row and reloads the students.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        private Activity activity;
        Animation animFadein;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private String product_id;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the given list itself as backing data rather than adding to it, then redraws all
         * rows.
         */
        public void addAll(List<GetDivition.Division> users) {
            this.PaperListDiv = users;
            notifyDataSetChanged();
        }

        @Override
        public AdapterDiv.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new AdapterDiv.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(AdapterDiv.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperListDiv.get(position).div);

            // The position is captured when the row is bound and used when it is tapped.
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String div = PaperListDiv.get(position).div;

                    // The raw division text goes into preferences, and a trimmed copy into
                    // DIVMAIN, which the URLs and the send use.
                    Common.setPreferenceString(HomeworkMultiStudent.this, "Divmain", div);
                    DIVMAIN = div.trim().toString();
                    alertDialog.dismiss();
                    alertDialogDivition.dismiss();

                    // TempStd was set by AdapterStdListcomman when the standard row was tapped, so
                    // the label shows the standard just picked with this division.
                    tv_std_select.setText(TempStd + "-(Div:" + PaperListDiv.get(position).div + ")");

                    adapterStudentListMessage.notifyDataSetChanged();

                    if (isConnected()) {
                        StudentList();
                    } else {
                        Toast.makeText(HomeworkMultiStudent.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();

                    }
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
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);

            }
        }
    }


    /**
     * Lists standards from the cached permission list. A tap on a row stores the standard and
     * moves on to the division picker.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private Activity activity;
        Animation animFadein;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private String product_id;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the given list itself as backing data and redraws all rows.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> users) {
            this.PaperList = users;
            notifyDataSetChanged();
        }

        @Override
        public AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new AdapterStdListcomman.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(AdapterStdListcomman.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).stdName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // standardID is turned into text with String.valueOf before it is saved, so
                    // StudentList and GetDivAPI read it back as a string.
                    String standardID = String.valueOf(PaperList.get(position).standardID);
                    String stdName = String.valueOf(PaperList.get(position).stdName);

                    // Only the preferences are updated here; the STDID field catches up when
                    // StudentList or GetDivAPI reads them again.
                    Common.setPreferenceString(HomeworkMultiStudent.this, "STDID", standardID);
                    Common.setPreferenceString(HomeworkMultiStudent.this, "STDName", stdName);
                    TempStd = PaperList.get(position).stdName;
                    alertDialog.dismiss();
                    // The standard picker is closed before the division picker opens, so the two
                    // are never shown together.
                    SelectDivDailog();

                    adapterStudentListMessage.notifyDataSetChanged();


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
     * POSTs the homework to User_SendSMS and, on the exact success reply, resets the form and the
     * selection, reloads the students and calls NotificationCallUrl. The user id and
     * SchoolSectionYearID are read from preferences for each send.
     */
    public void SendTextMessage() {
        UserId = Common.getPreferenceString(HomeworkMultiStudent.this, "id", "");
        SchoolSectionYearID = Common.getPreferenceString(HomeworkMultiStudent.this, "SchoolSectionYearID", "");

        Log.e("Urllllll", "studentidlist=" + List + ",&Standardid=" + STDID + "&Div=" + DIVMAIN+"&Lession=" + masaage_text +"&Imagebase64=" + BIT64STting +"&HomeworkDate=" + APIDate +"&UserId=" + UserId +"&Schoolsectionyearid=" + SchoolSectionYearID);

        showProgress("");
        // In the body built next, studentidlist gets List plus one extra comma, so "12,15" is sent
        // as "12,15,". Apart from the homework text, each value is inserted as it stands.
        OkHttpClient client = new OkHttpClient();
        // The homework text is free user input, so it is escaped as a JSON string
        String json = "{\n" +
                " \n" +
                "      \"studentidlist\": \"" + List + "," + "\",\n" +
                "      \"Standardid\": \"" + STDID + "\",\n" +
                "      \"Div\": \"" + DIVMAIN + "\",\n" +
                "      \"Lession\": " + JSONObject.quote(masaage_text) + ",\n" +
                "      \"Imagebase64\": \"" + BIT64STting + "\",\n" +
                "      \"HomeworkDate\": \"" + APIDate + "\",\n" +
                "      \"UserId\": \"" + UserId + "\",\n" +
                "      \"Schoolsectionyearid\": \"" + SchoolSectionYearID + "\"\n" +
                " \n" +
                "}";

        // The request carries an X-Client-Type header of "Android" and a JSON media type.
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(User_SendSMS)
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call request, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapi = response.body().string();
                Log.e("sendmessagerespopnce", responceapi);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jobjGetCategory = new JSONObject(responceapi);

                                    // Success is decided by comparing the whole body with this
                                    // exact string, which holds two JSON objects back to back. Any
                                    // other body, even one differing only in spacing, counts as a
                                    // failure.
                                    if (responceapi.equals("{\"Msg\":\"Success\"}{\"d\":null}")) {

                                        DialogSuccessComman("Homework Successfully");
                                        // After success the selection, image, text and select-all
                                        // mode are reset, and the list is reloaded for the same
                                        // standard, division and date.
                                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                                        BIT64STting = "";
                                        et_msg.setText("");


                                        iv_image_homework.setBackgroundResource(R.drawable.main_shape);

                                        iv_image_homework.setImageResource(R.drawable.ic_camera_alt_black_24dp);

                                        Constants.CheckClikOption="";

                                        StudentList();

                                        dismissProgress();

                                        NotificationCallUrl("FillNotificationHomeworkNew1");

                                    } else {
                                        Toast.makeText(getActivity(), "Homework faild...!", Toast.LENGTH_LONG).show();
                                        dismissProgress();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dismissProgress();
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
                            dismissProgress();
                            Toast.makeText(getActivity(), "Homework faild...!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }


        });


    }

    /**
     * Shows a chooser built from the given labels and acts on the tapped label's text. The dialog
     * replaces the alertDialog reference, so the tap handler dismisses this chooser.
     */
    public void selectImage(final List<String> list) {

        final View dialogView = LayoutInflater.from(this).inflate(R.layout.category_dialog, null);

        final ListView listview;
        listview = (ListView) dialogView.findViewById(R.id.listview_category_list);

        SelectImageAdapter adapterlouse = new SelectImageAdapter(this);
        adapterlouse.addAll(list);
        listview.setAdapter(adapterlouse);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                if (list.get(position).equals("Take Photo")) {
                    alertDialog.dismiss();

                    // The camera writes the full-size photo to imageFilePath through a
                    // FileProvider content URI, and onActivityResult reads it from that path.
                    File file = new File(imageFilePath);

                    Uri tempUri = FileProvider.getUriForFile(HomeworkMultiStudent.this,
                            "com.pelsator.schoolapp.school_management.adminApp.provider",
                            file
                    );

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                    startActivityForResult(intent, REQUEST_CODE_CLICK_IMAGE);
                } else if (list.get(position).equals("Choose from Gallery")) {
                    alertDialog.dismiss();

                    File file = new File(imageFilePath);

                    Uri tempUri = FileProvider.getUriForFile(HomeworkMultiStudent.this,
                            "com.pelsator.schoolapp.school_management.adminApp.provider",
                            file
                    );

                    // The gallery result returns a content URI, and onActivityResult copies the
                    // matching file into imageFilePath.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                    startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_CODE_GALLERY_IMAGE);
                } else if (list.get(position).equals("Cancel")) {
                    alertDialog.dismiss();
                }
            }
        });

        final AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder(HomeworkMultiStudent.this);
        alertDialogBuilder.setView(dialogView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Request code 0 marks the storage permission request in onRequestPermissionsResult.
     */
    private static final int STORAGE_PERMISSION_CODE = 0;

    /**
     * Requests write-storage access only when it is not already granted.
     */
    public void check() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) //WRITE_EXTERNAL_STORAGE
        {
            requestStoragePermission();
        }
    }

    /**
     * Both branches make the same request; when Android reports that a rationale should be shown,
     * a toast explaining it is added.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) { //WRITE_EXTERNAL_STORAGE
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    STORAGE_PERMISSION_CODE
            );
            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();

        } else {

            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    STORAGE_PERMISSION_CODE
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Only the storage request code is handled here, and it counts as granted only if exactly
        // one result came back as granted. Other codes go to the superclass.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            //If permission is granted
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent intent) {
        // The camera result carries no data that is used here, because the photo was already
        // written to imageFilePath. Cancelled results of either kind are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CLICK_IMAGE) {
            new ImageCompression().execute(imageFilePath);
        } else if (requestCode == REQUEST_CODE_GALLERY_IMAGE && resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            Uri selectedImage = intent.getData();
            // Looks up the file path of the picked item through the MediaStore DATA column,
            // reading the first row of the query.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);

            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            final String picturePath = cursor.getString(columnIndex);
            cursor.close();


            // onActivityResult already runs on the main thread, so runOnUiThread runs this at
            // once. A failed copy shows "Unable to load image" and leaves BIT64STting unchanged.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CommonUtilsMulti.copyFile(picturePath, imageFilePath);
                        new ImageCompression().execute(imageFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(HomeworkMultiStudent.this, "Unable to load image", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Encodes the bitmap as a JPEG at quality 100 and returns its Base64 text with flags 0. It
     * returns null if an out-of-memory error or any other exception occurs.
     */
    public String getStringImage(Bitmap bmp) {
        String encodedImage = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            encodedImage = Base64.encodeToString(imageBytes, 0);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedImage;
    }

    /**
     * Compresses the image file in the background, then on the main thread previews the result and
     * stores its Base64 form for sending.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // Returns null without compressing when no path was passed.
            if (strings.length == 0 || strings[0] == null)
                return null;

            return CommonUtilsMulti.compressImage(strings[0]);
        }

        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.

            iv_image_homework.setImageBitmap(BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath()));
            // The compressed file is decoded twice, once for the preview above and once here with
            // default options for the Base64 text in BIT64STting.
            File imgFile = new File(new File(imagePath).getAbsolutePath());

            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
            BIT64STting = getStringImage(bitmap);
        }
    }

}
