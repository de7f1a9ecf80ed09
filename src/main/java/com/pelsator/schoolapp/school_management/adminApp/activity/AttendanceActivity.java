/*
 * Lets a staff user mark daily attendance for one standard and division, then submit it to the
 * school web service. onCreate restores the saved standard, division and date, and StudentList
 * loads that day's roster into AdapterStudentListAttendance while rebuilding the shared
 * Constants.selectstudentListId, which the code fills with students not present. Picking a
 * standard in SelectStadardDialog opens SelectDivDailog, whose GetDivAPI fills the division list;
 * choosing a division saves it and reloads the roster. Submitting posts the joined ID list through
 * SubmitStudentAttendance, and on success SendNotification fires and DialogSuccessCommanOnly
 * restarts the screen for the same day. Standard, division and user id travel through Common
 * preferences, so each request rereads them.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetAttedanceStudent;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterStudentListAttendance;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in plain fields shared by the listeners, dialogs and network callbacks below;
 * most are written on the UI thread, while responceapiDiv is assigned on the OkHttp thread before
 * its parse is posted.
 */
public class AttendanceActivity extends BaseActivity {
    RecyclerView rv_student_attendance;
    /**
     * Standard list adapter, recreated each time SelectStadardDialog opens.
     */
    AdapterStdListcomman adapterStdListcomman;
    /**
     * Division list adapter, recreated by SelectDivDailog before GetDivAPI's posted parse can fill
     * it.
     */
    AdapterDiv adapterDiv;
    TextView tv_std_select, tv_attendance_submit, et_date;
    LinearLayout layout_std;
    /**
     * STDID mirrors the "STDID" preference and is reread by StudentList and GetDivAPI; an empty
     * value makes onCreate open the standard picker instead of loading students.
     */
    String STDID, STDName, attendanceidstudentid = "";
    /**
     * Division picker; dismissed both by its cross button and by a division click.
     */
    AlertDialog alertDialogDivition;
    String[] testArray = new String[5000];
    private RadioGroup radioGroup;
    /**
     * Date is the month/day/year string used in every request, while List is the comma-joined ID
     * string built just before SubmitStudentAttendance and passed on to SendNotification.
     */
    String Date = "", List = "", responceapiDiv = "", StatusGpDiv = "", TempStd = "", responceapi = "", Status = "", responceapisentnotification = "", id = "";
    private int mYear, mMonth, mDay;
    /**
     * alertDialog is shared: it holds the standard picker until DialogSuccessCommanOnly replaces
     * it, so a dismiss call acts on whichever dialog was created last.
     */
    AlertDialog alertDialog;
    AlertDialog abstudent;
    AdapterStudentListAttendance adapterStudentListAttendance;
    /**
     * DIVMAIN mirrors the "Divmain" preference; TempDatevaribale is the same day as Date in
     * day/month/year order, shown in et_date and in the confirmation title.
     */
    String DIVMAIN = "", TempDatevaribale = "";
    /**
     * Standard saved before a new one is picked, so the division dialog's cross can put it back.
     */
    String prevSTDID = "", prevSTDName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_message_activty);
        bindToolbar();
        setTitle("Attendance Sheet");
        showEmptyOnly();
        showBack();
        // The user id is only used later as the userid parameter of GetDivAPI.
        id = Common.getPreferenceString(AttendanceActivity.this, "id", "");
        STDID = Common.getPreferenceString(AttendanceActivity.this, "STDID", "");
        STDName = Common.getPreferenceString(AttendanceActivity.this, "STDName", "");
        tv_std_select = findViewById(R.id.tv_std_select);
        DIVMAIN = Common.getPreferenceString(AttendanceActivity.this, "Divmain", "");
        tv_std_select.setText(STDName + "-(Div:" + DIVMAIN + ")");
        Log.e("list", "" + Constants.selectstudentListId);
        // A restart from DialogSuccessCommanOnly passes both date strings, so the screen stays on
        // the day just submitted; otherwise today is used.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String value = extras.getString("date");
            TempDatevaribale = extras.getString("datetemp");
            et_date = findViewById(R.id.et_date);
            Date = value;
            et_date.setText(TempDatevaribale);
        } else {
            Calendar cal = Calendar.getInstance();
            // Today is formatted twice: month first for the server in Date, day first for display,
            // so the two strings put day and month in opposite orders.
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            String date1 = formatter.format(cal.getTime());
            Date = date1;
            et_date = findViewById(R.id.et_date);
            Calendar cal1 = Calendar.getInstance();
            SimpleDateFormat formatter1 = new SimpleDateFormat("dd/MM/yyyy");
            String date2 = formatter1.format(cal1.getTime());
            TempDatevaribale = date2;
            et_date.setText(TempDatevaribale);
        }
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // clearCheck fires the listener with -1, which the checkedId test below ignores, and the
        // option flag is reset so a fresh roster follows each student's own Present value.
        radioGroup.clearCheck();
        Constants.CheckClikOption = "";
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup rGroup, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) rGroup.findViewById(checkedId);
                // Matching is on the button text, so a label that differs from these exact strings
                // falls into the plain branch.
                if (checkedRadioButton != null && checkedId > -1) {
                    if (checkedRadioButton.getText().equals("All Present")) {
                        Constants.CheckClikOption = String.valueOf(checkedRadioButton.getText());
                        // Clearing before StudentList lets the reload rebuild the selection from
                        // scratch: empty for All Present, every StudentID for All Absent.
                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                        StudentList();
                    } else if (checkedRadioButton.getText().equals("All Absent")) {
                        Constants.CheckClikOption = String.valueOf(checkedRadioButton.getText());
                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                        StudentList();
                    } else {
                        Constants.CheckClikOption = "";
                    }
                }

            }
        });
        // Without a saved standard the picker opens first; otherwise the roster loads at once with
        // the saved standard and division.
        if (STDID.equals("")) {
            SelectStadardDialog();
        } else {
            StudentList();
        }
        DIVMAIN.equals("");
        tv_attendance_submit = findViewById(R.id.tv_attendance_submit);
        tv_attendance_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_attendance_submit.setAlpha((float) 1.0);
                tv_attendance_submit.startAnimation(buttonClick);
                // Checks run in the order date, division, standard, so only the first missing
                // value is reported.
                if (et_date.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity(), "Select Date", Toast.LENGTH_LONG).show();
                } else if (DIVMAIN.equals("")) {
                    Toast.makeText(getActivity(), "Division Not Found", Toast.LENGTH_LONG).show();
                } else if (STDID.equals("")) {
                    Toast.makeText(getActivity(), "Standard Not Found", Toast.LENGTH_LONG).show();
                } else {
                    if (isConnected()) {
                        // An empty selection means nobody is marked absent; after confirmation a
                        // single "0" is added so Student_Ids carries "0" rather than an empty
                        // string.
                        if (Constants.selectstudentListId.isEmpty()) {
                            new AlertDialog.Builder(AttendanceActivity.this)
                                    .setTitle("Attendance Date: " + TempDatevaribale)
                                    .setMessage("Are you sure want to All Students Present ?")
                                    // Specifying a listener allows you to take an action before dismissing the dialog.
                                    // The dialog is automatically dismissed when a dialog button is clicked.
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Constants.selectstudentListId.add("0");
                                            // Join example: IDs 12 and 40 give "12,40"; the
                                            // confirmed all-present case gives "0".
                                            List = TextUtils.join(",", Constants.selectstudentListId);
                                            Log.e("List", "" + List);
                                            SubmitStudentAttendance();
                                        }
                                    })
                                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Do nothing
                                        }
                                    })
                                    .show();
                        } else {
                            List = TextUtils.join(",", Constants.selectstudentListId);
                            Log.e("List", "" + List);
                            SubmitStudentAttendance();
                        }
                    } else {
                        Toast.makeText(AttendanceActivity.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }

                }

            }
        });
        rv_student_attendance = findViewById(R.id.rv_student_attendance);
        // This first adapter is replaced by a new one each time StudentList gets a non-empty
        // roster.
        adapterStudentListAttendance = new AdapterStudentListAttendance(AttendanceActivity.this);
        RecyclerView.LayoutManager layoutManager13 = new GridLayoutManager(getActivity(), 1);
        rv_student_attendance.setLayoutManager(layoutManager13);
        rv_student_attendance.setItemAnimator(new DefaultItemAnimator());
        rv_student_attendance.setAdapter(adapterStudentListAttendance);
        layout_std = findViewById(R.id.layout_std);
        // Tapping the standard row reopens the picker, which also clears the shared selection.
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectStadardDialog();
            }
        });
        et_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// Get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker opens on today, not on the day currently chosen.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(AttendanceActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero based, hence the +1: monthOfYear 0 and
                                // dayOfMonth 7 show as 7/1/year and send 1/7/year; unlike the
                                // onCreate formatters these strings are not zero padded.
                                et_date.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                Date = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                                TempDatevaribale = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                                Log.e("Date", "" + Date);
                                adapterStudentListAttendance.notifyDataSetChanged();
                                // Changing the day reloads the roster, which rebuilds the
                                // selection from that day's Present values.
                                StudentList();

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
    }

    /**
     * Builds and shows the standard picker from the cached Constants.StdListResponce JSON; no
     * request is made here, though the list is only filled when isConnected is true.
     */
    public void SelectStadardDialog() {
        View dailogAdd = LayoutInflater.from(AttendanceActivity.this).inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = (TextView) dailogAdd.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cross cannot leave without a standard: with STDID still empty it dismisses
                // and immediately reopens this dialog.
                if (STDID.equals("")) {
                    alertDialog.dismiss();
                    Toast.makeText(getActivity(), "Please Select Stadard", Toast.LENGTH_LONG).show();
                    SelectStadardDialog();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        if (isConnected()) {
            // Opening the picker drops any marked students, since they belong to the previous
            // class.
            Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
            final RecyclerView rv_std_list = (RecyclerView) dailogAdd.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(AttendanceActivity.this);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(layoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);
            // An empty cache leaves the list empty instead of running the Gson parse.
            if (!Constants.StdListResponce.equals("")) {
                SetgetStdList setgetdegitlist = new Gson().fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
                }.getType());
                adapterStdListcomman.addAll(setgetdegitlist.getUserStdPermission);
            }
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(AttendanceActivity.this);
        builder.setView(dailogAdd);
        alertDialog = builder.create();
        alertDialog.show();
        // Touches outside do not cancel it; the cross is the way out.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Lists the standards the user may pick; a row click stores the choice and hands off to the
     * division picker.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private Activity activity;
        private String product_id;
        private LayoutInflater layoutInflater;


        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the given list itself and redraws every row.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> newRights) {
            PaperList = newRights;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_std_list, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String stedID = String.valueOf(PaperList.get(position).standardID);
                    final String stdName = String.valueOf(PaperList.get(position).stdName);
                    final String div = String.valueOf(PaperList.get(position).division);
                    // The previous standard is read before it is overwritten, so SelectDivDailog's
                    // cross can restore it.
                    prevSTDID = Common.getPreferenceString(AttendanceActivity.this, "STDID", "");
                    prevSTDName = Common.getPreferenceString(AttendanceActivity.this, "STDName", "");
                    Common.setPreferenceString(AttendanceActivity.this, "STDID", stedID);
                    Common.setPreferenceString(AttendanceActivity.this, "STDName", stdName);
                    Common.setPreferenceString(AttendanceActivity.this, "DIV", div);
                    alertDialog.dismiss();
                    // TempStd supplies the label text once a division is chosen.
                    TempStd = PaperList.get(position).stdName;
                    // The standard is saved already here, but the roster only reloads after a
                    // division is picked.
                    SelectDivDailog();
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
     * Loads the roster for Date and the saved standard and division, shows it, and rebuilds
     * Constants.selectstudentListId according to Constants.CheckClikOption.
     */
    public void StudentList() {
        // Both ids are reread from preferences so a choice just saved by the pickers is used.
        STDID = Common.getPreferenceString(AttendanceActivity.this, "STDID", "");
        DIVMAIN = Common.getPreferenceString(AttendanceActivity.this, "Divmain", "");
        OkHttpClient client1 = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Query values are appended without URL encoding; Date contains slashes as built above.
        final okhttp3.Request request = new okhttp3.Request.Builder()
                .url(new URLs().UserDisplay_DailyAttendence + "Date=" + Date + "&St_Id=" + STDID + "&Div=" + DIVMAIN)
                .get()
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, so view work is posted with
        // runOnUiThread.
        client1.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the progress is closed and the previous list stays on screen.
                Log.e("studentlisturl", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                // The body can be read only once; this string feeds both the JSONObject and the
                // Gson parse.
                final String responceapi = response.body().string();
                Log.e("UserDisplaye", new URLs().UserDisplay_DailyAttendence + "Date=" + Date + "&St_Id=" + STDID + "&Div=" + DIVMAIN);
                Log.e("listurlatteandance", responceapi);
                // A non-success status closes the progress and leaves the view unchanged.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("UserDisplay_DailyAttendence");
                                    // The array is compared as text: an empty roster hides the
                                    // list and leaves the current selection untouched.
                                    if (Status.equals("[]")) {
                                        rv_student_attendance.setVisibility(View.GONE);

                                    } else {
                                        // Both shared lists are cleared before the new roster, so
                                        // IDs from another day or class are not sent.
                                        Constants.selectstudentListId.clear();
                                        Constants.AbsentStudentList.clear();
                                        rv_student_attendance.setVisibility(View.VISIBLE);
                                        // A new adapter is attached for each load instead of
                                        // refilling the old one.
                                        adapterStudentListAttendance = new AdapterStudentListAttendance(AttendanceActivity.this);
                                        RecyclerView.LayoutManager layoutManager13 = new GridLayoutManager(getActivity(), 1);
                                        rv_student_attendance.setLayoutManager(layoutManager13);
                                        rv_student_attendance.setItemAnimator(new DefaultItemAnimator());
                                        rv_student_attendance.setAdapter(adapterStudentListAttendance);
                                        GetAttedanceStudent getattendancestud = new Gson().fromJson(responceapi, new TypeToken<GetAttedanceStudent>() {
                                        }.getType());
                                        adapterStudentListAttendance.addAll(getattendancestud.userDisplayDailyAttendence);
                                        // All Present leaves the selection empty, which the submit
                                        // button turns into the "0" request.
                                        if (Constants.CheckClikOption.equals("All Present")) {
                                            Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                                        } else if (Constants.CheckClikOption.equals("All Absent")) {
                                            // All Absent adds every StudentID; with three students
                                            // 5, 8 and 9 the list becomes [5, 8, 9].
                                            JSONArray jarry = jsonObject.getJSONArray("UserDisplay_DailyAttendence");
                                            for (int i = 0; i < jarry.length(); i++) {
                                                JSONObject jobj = jarry.getJSONObject(i);
                                                attendanceidstudentid = jobj.getString("StudentID");
                                                Log.e("step", attendanceidstudentid);
                                                Constants.selectstudentListId.add(attendanceidstudentid);
                                            }
                                        } else {
                                            // With no bulk option, only students whose Present
                                            // value reads "false" are added, so a roster already
                                            // saved for the day starts with its recorded
                                            // absentees.
                                            Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                                            JSONArray jarry = jsonObject.getJSONArray("UserDisplay_DailyAttendence");
                                            for (int i = 0; i < jarry.length(); i++) {
                                                JSONObject jobj = jarry.getJSONObject(i);
                                                attendanceidstudentid = jobj.getString("StudentID");
                                                if (jobj.getString("Present").equals("false")) {
                                                    Constants.selectstudentListId.add(attendanceidstudentid);
                                                }
                                            }
                                        }
                                        Log.e("listoptionselection", "" + Constants.selectstudentListId);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dismissProgress();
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
     * Posts the attendance as JSON and, on a true success flag, triggers SendNotification and the
     * success dialog.
     */
    public void SubmitStudentAttendance() {
        OkHttpClient client = new OkHttpClient();
        // The long read timeout gives the server up to two minutes to answer the insert.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        showProgress("");
        JSONObject attendanceBody = new JSONObject();
        try {
            // All four values are sent as strings; Student_Ids is the comma-joined List.
            attendanceBody.put("St_Id", String.valueOf(STDID));
            attendanceBody.put("Div", String.valueOf(DIVMAIN));
            attendanceBody.put("AttendenceDate", String.valueOf(Date));
            attendanceBody.put("Student_Ids", String.valueOf(List));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String urltwitter = attendanceBody.toString();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .header("Content-Type", "application/json")
                .url(new URLs().Attednace_submit_url)
                .post(okhttp3.RequestBody.create(MediaType.parse("application/json"), urltwitter))
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                Log.e("atttendaneresponce", "fail");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Timeout("" + String.valueOf(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Progress is dismissed right after reading the body, before the status is
                // checked, so every answered request clears it.
                final String responceapi = response.body().string();
                Log.e("atttendaneresponce", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Urlattedance", new URLs().Attednace_submit_url + "St_Id=" + STDID + "&Div=" + DIVMAIN + "&AttendenceDate=" + Date + "&Student_Ids=" + List);
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // The result is read as a string and parsed again as an object
                                    // that carries the "success" flag.
                                    Status = jsonObject.getString("UserInsert_DailyAttendence");
                                    JSONObject jsonObjectatt = new JSONObject(Status);
                                    String stys = jsonObjectatt.getString("success");
                                    Log.e("stys=", stys);
                                    // Only the text "true" counts as success; any other value, or
                                    // a missing key caught below, shows the failure toast.
                                    if (stys.equals(String.valueOf("true"))) {
                                        // The notification request and the success dialog start
                                        // together; the notification does not wait for the user.
                                        SendNotification(STDID, DIVMAIN, Date, List);

                                        DialogSuccessCommanOnly("Attendance Successfully");
                                    } else {
                                        // On a rejected insert the selection is cleared, so a
                                        // second tap without reloading takes the all-present
                                        // confirmation path.
                                        Constants.selectstudentListId.clear();
                                        Constants.AbsentStudentList.clear();
                                        Toast.makeText(getActivity(), "Attendance faild...!", Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), "Attendance faild...!", Toast.LENGTH_LONG).show();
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
                            Toast.makeText(getActivity(), "Attendance faild...!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }


    /**
     * Asks the server to send notifications for a saved attendance, passing the same four values
     * as query parameters.
     */
    public void SendNotification(String St_Id, String Div, String AttendenceDate, String Student_Ids) {
        // The static URLs.Domain is refreshed from preferences before the address is built from
        // it.
        URLs.Domain = Common.getPreferenceString(AttendanceActivity.this, "Domain", "");
        OkHttpClient client1 = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Values are concatenated unencoded; Student_Ids keeps its commas.
        final okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://" + URLs.Domain + "/webservice/WebServiceAndroid.asmx/UserInsert_DailyAttendence1_Notification?St_Id=" + St_Id + "&Div=" + Div + "&AttendenceDate=" + AttendenceDate + "&Student_Ids=" + Student_Ids)
                .get()
                .build();
        client1.newCall(request).enqueue(new Callback() {
            // Failures are ignored; this runs only after the insert has reported success.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("responceapiNotification", response.body().string());
                Log.e("urlsendis=", "http://" + URLs.Domain + "/webservice/WebServiceAndroid.asmx/UserInsert_DailyAttendence1_Notification?St_Id=" + St_Id + "&Div=" + Div + "&AttendenceDate=" + AttendenceDate + "&Student_Ids=" + Student_Ids);
                // Only a successful reply clears the shared lists, on the UI thread.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Constants.selectstudentListId.clear();
                                Constants.AbsentStudentList.clear();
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
     * Shows the division picker for the standard just chosen; GetDivAPI fills it when its reply
     * arrives.
     */
    public void SelectDivDailog() {
        View dailogAdd = LayoutInflater.from(AttendanceActivity.this).inflate(R.layout.dialog_div_lay, null);
        TextView tv_unit_price_cross = (TextView) dailogAdd.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling restores the standard saved before the pick, in preferences and in
                // STDID, so the screen keeps its former class.
                Common.setPreferenceString(AttendanceActivity.this, "STDID", prevSTDID);
                Common.setPreferenceString(AttendanceActivity.this, "STDName", prevSTDName);
                STDID = prevSTDID;
                alertDialogDivition.dismiss();
            }
        });
        if (isConnected()) {
            // The request starts before adapterDiv is created, but its parse is posted to the UI
            // thread, which this method occupies, so the adapter exists by the time the parse
            // runs.
            GetDivAPI();
            final RecyclerView rv_div_list = (RecyclerView) dailogAdd.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(AttendanceActivity.this);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            rv_div_list.setLayoutManager(layoutManager);
            rv_div_list.setItemAnimator(new DefaultItemAnimator());
            rv_div_list.setAdapter(adapterDiv);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(AttendanceActivity.this);
        builder.setView(dailogAdd);
        alertDialogDivition = builder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }

    /**
     * Lists divisions; a click saves the division and reloads the roster.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        Animation animFadein;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private Activity activity;
        private String product_id;
        private LayoutInflater layoutInflater;


        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the given list itself and redraws every row.
         */
        public void addAll(List<GetDivition.Division> newRights) {
            PaperListDiv = newRights;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String div = PaperListDiv.get(position).div;
                    // The preference keeps the raw value while DIVMAIN is trimmed; StudentList
                    // rereads the preference, so the untrimmed text is what its request sends.
                    Common.setPreferenceString(AttendanceActivity.this, "Divmain", div);
                    DIVMAIN = div.trim();
                    // alertDialog, the standard picker, was already dismissed by the standard
                    // click; both dialogs are dismissed here.
                    alertDialog.dismiss();
                    alertDialogDivition.dismiss();
                    // The label uses TempStd set by the standard click.
                    tv_std_select.setText(TempStd + "-(Div:" + PaperListDiv.get(position).div + ")");
                    if (isConnected()) {
                        StudentList();
                    } else {
                        Toast.makeText(AttendanceActivity.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            /**
             * These initializers run after super stores itemView, so the lookups see the row view.
             */
            LinearLayout layout_std = itemView.findViewById(R.id.layout_std);
            TextView tv_class_name = itemView.findViewById(R.id.tv_class_name);

            public MyViewHoldernew(View itemView) {
                super(itemView);

            }
        }
    }

    /**
     * Fetches the divisions of the saved standard for this user and fills adapterDiv.
     */
    public void GetDivAPI() {
        STDID = Common.getPreferenceString(AttendanceActivity.this, "STDID", "");
        OkHttpClient client1 = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // StandardID and userid are appended unencoded, from the reread STDID and the id loaded in
        // onCreate.
        final okhttp3.Request request = new okhttp3.Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id)
                .get()
                .build();
        client1.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id);
                // responceapiDiv is a field written on the worker thread and read by the posted
                // parse.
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
                                    // An empty array leaves the picker empty with no message.
                                    if (StatusGpDiv.equals("[]")) {
                                    } else {
                                        GetDivition retriveticket = new Gson().fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(retriveticket.division);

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
     * Shows the success message; its OK button restarts this activity on the same day.
     */
    public void DialogSuccessCommanOnly(String msgstr) {
        View dailogAdd = LayoutInflater.from(AttendanceActivity.this).inflate(R.layout.dailog_success, null);
        TextView tv_msg = (TextView) dailogAdd.findViewById(R.id.tv_msg);
        tv_msg.setText(msgstr);
        TextView tv_ok = (TextView) dailogAdd.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha((float) 1.0);
                tv_ok.startAnimation(buttonClick);
                // The restart carries both date strings so onCreate takes its extras branch
                // instead of today.
                Intent in = new Intent(AttendanceActivity.this, AttendanceActivity.class);
                in.putExtra("date", Date);
                in.putExtra("datetemp", TempDatevaribale);
                startActivity(in);
                finish();
                // alertDialog holds this dialog, assigned below, so it is dismissed after finish
                // is requested.
                alertDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(AttendanceActivity.this);
        builder.setView(dailogAdd);
        // This overwrites alertDialog, replacing the standard picker reference.
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }
}
