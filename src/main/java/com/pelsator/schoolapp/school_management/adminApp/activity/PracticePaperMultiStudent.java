/*
 * Lets a staff user pick a standard and division, pick a date, load that class's students from the
 * server, mark students, type a lesson text with an optional photo, and post it all as a
 * student-wise practice paper. The standard and division are chosen through two chained dialogs.
 * Their choices are stored in shared preferences under STDID, STDName and Divmain, and the
 * division pick then calls StudentList. The selected student IDs and the Select All / Deselect All
 * mode live in static fields of Constants, and StudentList rebuilds the selection after each load.
 * A photo is compressed on a background task and kept as a Base64 string until SendTextMessage
 * posts it with the text. After a success reply the form is reset and the list is reloaded.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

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
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterPracticePaperMultistudent;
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

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PracticePaperMultiStudent  extends BaseActivity {
    AdapterPracticePaperMultistudent adapterStudentListMessage;
    /**
     * List holds the comma-joined selected student IDs, built only when Send is tapped.
     * responceapi is reused for the latest body of both the list call and the send call. Status
     * keeps the raw DisplayList text.
     */
    String List = "", smscont = "", slectstudent = "", id = "", responceapi = "", Status = "", responceapiSMSBAL = "", StatusSMS = "",
            attendanceidstudentid = "", STDID, STDName, DIVMAIN, masaage_text = "";
    /**
     * These snapshot the stored standard just before a new one is tapped, so closing the division
     * dialog with its cross can put the old standard back.
     */
    String prevSTDID = "", prevSTDName = "";
    TextView tv_sent_msg,tv_sms_bal;
    ImageView iv_image_homework;
    EditText et_msg;
    LinearLayout layout_send,lay_on_off;
    RecyclerView rv_student_list_msg;
    int SMSCounter = 0;
    /**
     * These are refilled with today's date each time the picker opens, so the picker never starts
     * on the date picked last time.
     */
    private int mYear, mMonth, mDay;
    TextView tv_send_now, tv_from_date;
    /**
     * TempStd is the standard name picked in the first dialog. The division row click uses it to
     * build the header label.
     */
    String UserId = "", SchoolSectionYearID = "", responceapiDiv = "", StatusGpDiv = "", TempStd = "";
    /**
     * alertDialog is shared by the standard dialog and the image-source dialog, so a dismiss call
     * acts on whichever of the two was created last.
     */
    AlertDialog alertDialog, alertDialogDivition;
    LinearLayout layout_std;
    TextView tv_std_select;
    AdapterStdListcomman adapterStdListcomman;
    Request request;
    AdapterDiv adapterDiv;
    /**
     * Holds the Base64 JPEG of the attached image, or an empty string when none is attached.
     * ImageCompression sets it, and a successful send clears it.
     */
    String BIT64STting = "";
    String User_SendSMS = "";
    String UsersStudents_Detail = "";
    private RadioGroup radioGroup;
    /**
     * APIDate is the server's MM/dd/yyyy form of the date shown as dd/MM/yyyy in tv_from_date. It
     * is sent both with the list query and with the post.
     */
    String APIDate = "";
    /**
     * When onoff is 1 the lay_on_off panel is shown and the toggle label reads Hide. When it is 0
     * the panel is gone and the label reads Show.
     */
    int onoff=0;
    private final int REQUEST_CODE_CLICK_IMAGE = 1002;
    private final int REQUEST_CODE_GALLERY_IMAGE = 1003;
    /**
     * The single target file for both a camera capture and a gallery copy. The compression step
     * reads this same path back.
     */
    public static String imageFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_paper_multi_student);
        bindToolbar();
        setTitle("Practice Paper");
        showBack();
        showEmptyOnly();
        // Asks for storage permission up front, before the camera or gallery flow writes to
        // imageFilePath.
        check();
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        // Both endpoint URLs end in '?' so the callers can append query parameters straight onto
        // them.
        User_SendSMS = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserInsertUpdate_StudentwisePaper?";
        UsersStudents_Detail = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_StudentwisePaper?";
        tv_sms_bal = (TextView) findViewById(R.id.tv_sms_bal);
        imageFilePath = CommonUtilsPaperMulti.getFilename();

        lay_on_off = (LinearLayout) findViewById(R.id.lay_on_off);
        showSmsbal();

        // onoff is still 0 at this point, so the first branch runs: the panel starts visible, the
        // label reads Hide, and onoff becomes 1.
        if (onoff == 0) {
            tv_sms_bal.setText("Hide");
            lay_on_off.setVisibility(View.VISIBLE);
            onoff = 1;
        } else {
            tv_sms_bal.setText("Show");
            lay_on_off.setVisibility(View.GONE);
            onoff = 0;
        }

        tv_sms_bal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel is made visible before the branch; the hide branch then sets it back
                // to GONE.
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
            public void onClick(View view) {
                selectImage(Arrays.asList(new String[]{"Take Photo", "Choose from Gallery", "Cancel"}));
            }
        });
        tv_sent_msg = (TextView) findViewById(R.id.tv_sent_msg);
        et_msg = (EditText) findViewById(R.id.et_msg);
        layout_send = (LinearLayout) findViewById(R.id.layout_send);
        tv_send_now = (TextView) findViewById(R.id.tv_send_now);
        tv_from_date = (TextView) findViewById(R.id.tv_from_date);
        // The same day is formatted twice, once as dd/MM/yyyy for display and once as MM/dd/yyyy
        // in APIDate for the server.
        Date from = new Date();
        SimpleDateFormat form = new SimpleDateFormat("dd/MM/yyyy");
        tv_from_date.setText(form.format(from));

        Date from1 = new Date();
        SimpleDateFormat form1 = new SimpleDateFormat("MM/dd/yyyy");
        APIDate = form1.format(from1);

        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(PracticePaperMultiStudent.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String datebackgraound, monthbackgraound;

                                // Pads the day to two digits. For example, dayOfMonth 7 becomes
                                // "07" and 23 stays "23".
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    datebackgraound = "0" + String.valueOf(dayOfMonth);
                                } else {
                                    datebackgraound = "" + String.valueOf(dayOfMonth);
                                }

                                // monthOfYear is zero-based, so one is added before padding. For
                                // example, 2 becomes "03" and 11 becomes "12".
                                if (String.valueOf(monthOfYear + 1).length() == 1) {
                                    monthbackgraound = "0" + String.valueOf(monthOfYear + 1);
                                } else {
                                    monthbackgraound = "" + String.valueOf(monthOfYear + 1);
                                }
                                tv_from_date.setText(datebackgraound + "/" + monthbackgraound + "/" + year);
                                // The student list depends on the date, so it is reloaded with the
                                // current standard and division as soon as a date is picked.
                                APIDate = monthbackgraound + "/" + datebackgraound + "/" + year;
                                StudentList();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // Restores the last standard and division from preferences, so the screen reopens on the
        // same class.
        id = Common.getPreferenceString(PracticePaperMultiStudent.this, "id", "");
        STDID = Common.getPreferenceString(PracticePaperMultiStudent.this, "STDID", "");
        STDName = Common.getPreferenceString(PracticePaperMultiStudent.this, "STDName", "");
        DIVMAIN = Common.getPreferenceString(PracticePaperMultiStudent.this, "Divmain", "");
        tv_std_select = (TextView) findViewById(R.id.tv_std_select);
        tv_std_select.setText(STDName + "-(Div:" + DIVMAIN + ")");
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // Clears the radio choice and the shared mode, so the first list load keeps no students
        // selected.
        radioGroup.clearCheck();
        Constants.CheckClikOption = "";
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                // checkedId is -1 when the group is cleared, and no button is found then, so that
                // case is skipped.
                if (checkedRadioButton != null && checkedId > -1) {
                    // Select All and Deselect All both empty the selection and reload. The real
                    // difference is applied in StudentList, which re-adds every StudentID only in
                    // Select All mode.
                    if (checkedRadioButton.getText().equals("Select All")) {

                        Constants.CheckClikOption = String.valueOf(checkedRadioButton.getText());

                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                        StudentList();
                    } else if (checkedRadioButton.getText().equals("Deselect All")) {
                        Constants.CheckClikOption = String.valueOf(checkedRadioButton.getText());

                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);

                        StudentList();
                    } else {
                        // Any other button turns the mode off, so the next reload clears the
                        // selection.
                        Constants.CheckClikOption = "";
                    }
                }

            }
        });

        // With no stored standard, the standard dialog opens at once so the user must pick one.
        if (STDID.equals("")) {
            SelectStadardDialog();
        }
        // The list query needs a division, so nothing loads until one is stored.
        if (!DIVMAIN.equals("")) {
            // StudentList only enqueues a request. Its reply is handled on the UI thread after
            // onCreate returns, and rv_student_list_msg is assigned by then.
            StudentList();
        }
        layout_std = (LinearLayout) findViewById(R.id.layout_std);
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectStadardDialog();
            }
        });
        rv_student_list_msg = (RecyclerView) findViewById(R.id.rv_student_list_msg);
        // This empty adapter only covers the time before the first load. Every successful
        // StudentList replaces it with a fresh one.
        adapterStudentListMessage = new AdapterPracticePaperMultistudent(this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);

        rv_student_list_msg.setLayoutManager(mLayoutManager);
        rv_student_list_msg.setItemAnimator(new DefaultItemAnimator());
        rv_student_list_msg.setAdapter(adapterStudentListMessage);
        tv_sent_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tap feedback: the label fades in from 0.2 to full opacity over 300 ms.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_sent_msg.setAlpha(1.0F);
                tv_sent_msg.startAnimation(buttonClick);
                // Checks run in order: text, standard, division, date, selection, connectivity.
                // The first failing check shows a message and nothing is sent.
                if (et_msg.getText().toString().trim().length() == 0) {
                    et_msg.setError("Enter Homework");
                    et_msg.requestFocus();
                } else if (STDID.equals("")) {
                    Toast.makeText(getActivity(), "Select STD", Toast.LENGTH_LONG).show();
                } else if (DIVMAIN.equals("")) {
                    Toast.makeText(getActivity(), "Select DIV", Toast.LENGTH_LONG).show();
                } else if (APIDate.equals("")) {
                    Toast.makeText(getActivity(), "Select Date", Toast.LENGTH_LONG).show();
                } else {
                    if (Constants.selectstudentListId.isEmpty()) {

                        Toast.makeText(getActivity(), "Select Students", Toast.LENGTH_LONG).show();
                    } else {
                        if (isConnected()) {

                            // Joins the selected IDs. For example, IDs 12 and 15 become "12,15".
                            List = TextUtils.join(",", Constants.selectstudentListId);
                            Log.e("List", "" + List);
                            masaage_text = et_msg.getText().toString();
                            SendTextMessage();

                        } else {
                            Toast.makeText(PracticePaperMultiStudent.this,
                                    "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }
        });

    }


    /**
     * Builds the standard dialog from the cached Constants.StdListResponce JSON, so no network
     * call is made here. Tapping a standard stores it and moves on to the division dialog.
     */
    public void SelectStadardDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = (TextView) view.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no standard stored, the cross dismisses the dialog and reopens it at once,
                // so the user cannot leave without choosing. With one stored, it simply closes.
                if (STDID.equals("")) {
                    alertDialog.dismiss();
                    Toast.makeText(getActivity(), "Please Select Stadard", Toast.LENGTH_LONG).show();
                    SelectStadardDialog();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        // When offline, the dialog still opens below, but its list stays empty.
        if (isConnected()) {
            // Changing the standard makes the current student selection meaningless, so it is
            // emptied.
            Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
            RecyclerView rv_std_list = (RecyclerView) view.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(this);
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(mLayoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);
            // The cached response is parsed with Gson each time the dialog opens.
            // getUserStdPermission supplies the rows.
            SetgetStdList setgetStdList = new Gson().fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
            }.getType());
            adapterStdListcomman.addAll(setgetStdList.getUserStdPermission);

        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder dialogBuilderSub = new AlertDialog.Builder(this);
        dialogBuilderSub.setView(view);
        alertDialog = dialogBuilderSub.create();
        alertDialog.show();
        // Touches outside the dialog are ignored, so it closes only through the cross or a row
        // tap.
        alertDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Re-reads STDID from preferences, because the standard row click writes there and does not
     * update this field.
     */
    public void StudentList() {
        STDID = Common.getPreferenceString(PracticePaperMultiStudent.this, "STDID", "");
        OkHttpClient newClient1 = new OkHttpClient();
        final okhttp3.Request request1;
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A GET with the user, standard, division and date appended as query parameters, for
        // example UserId=7&Standardid=3&div=A&Homeworkdate= followed by APIDate.
        request1 = new okhttp3.Request.Builder().url(UsersStudents_Detail + "UserId=" + id +
                "&Standardid=" + STDID + "&div=" + DIVMAIN + "&Homeworkdate=" + APIDate).get().build();

        newClient1.newCall(request1).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e("studentlisturl", "fail");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                        rv_student_list_msg.setVisibility(View.GONE);
                        Toast.makeText(PracticePaperMultiStudent.this, "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // The body is read on the OkHttp thread before the status check. It is kept in a
                // field so the posted UI runnable can parse it.
                responceapi = response.body().string();
                Log.e("studentlisturl", responceapi);
                Log.e("studentlisturl", UsersStudents_Detail + "UserId=" + id +
                        "&Standardid=" + STDID + "&div=" + DIVMAIN + "&Homeworkdate=" + APIDate);
                // A non-success status is ignored, and the list stays as it was.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    Status = object.getString("DisplayList");
                                    // An empty result is detected by comparing the raw DisplayList
                                    // text with "[]". A missing key throws, goes to the catch
                                    // below, and leaves the list unchanged.
                                    if (Status.equals("[]")) {
                                        rv_student_list_msg.setVisibility(View.GONE);
                                    } else {
                                        rv_student_list_msg.setVisibility(View.VISIBLE);

                                        // A fresh adapter and layout manager are installed on
                                        // every load, so rows from the previous class or date
                                        // never remain.
                                        adapterStudentListMessage = new AdapterPracticePaperMultistudent(PracticePaperMultiStudent.this);
                                        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                                        rv_student_list_msg.setLayoutManager(mLayoutManager);
                                        rv_student_list_msg.setItemAnimator(new DefaultItemAnimator());
                                        rv_student_list_msg.setAdapter(adapterStudentListMessage);

                                        // Gson maps the same body onto StudetInHomework for the
                                        // rows. The raw JSONObject is still used below for the
                                        // IDs.
                                        StudetInHomework setgetSentMessagestd = new Gson().fromJson(responceapi, new TypeToken<StudetInHomework>() {
                                        }.getType());
                                        adapterStudentListMessage.addAll(setgetSentMessagestd.displayList);

                                        // In Select All mode every StudentID in DisplayList is
                                        // added. For example, rows with IDs 4, 9 and 11 give the
                                        // selection [4, 9, 11]. Both other modes leave the
                                        // selection empty.
                                        if (Constants.CheckClikOption.equals("Select All")) {
                                            try {
                                                JSONArray jsonArray = object.getJSONArray("DisplayList");
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                    attendanceidstudentid = jsonObject.getString("StudentID");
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
     * Row adapter for the standard dialog. Each row shows stdName, and tapping it records that
     * standard and chains into the division dialog.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private String product_id;
        private LayoutInflater layoutInflater;
        Animation animFadein;
        private Activity activity;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<SetgetStdList.GetUserStdPermission> PaperList) {
            // Keeps the caller's list rather than a copy, and redraws every row.
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These locals hide the activity's STDID and STDName fields. Only the
                    // preferences change here, and later code reads the new values back from them.
                    String STDID = String.valueOf(PaperList.get(position).standardID);
                    String STDName = String.valueOf(PaperList.get(position).stdName);
                    // Takes the snapshot before the preferences are overwritten, so the division
                    // dialog's cross can roll back.
                    prevSTDID = Common.getPreferenceString(PracticePaperMultiStudent.this, "STDID", "");
                    prevSTDName = Common.getPreferenceString(PracticePaperMultiStudent.this, "STDName", "");
                    Common.setPreferenceString(PracticePaperMultiStudent.this, "STDID", STDID);
                    Common.setPreferenceString(PracticePaperMultiStudent.this, "STDName", STDName);
                    TempStd = PaperList.get(position).stdName;
                    // The standard dialog is closed before the division dialog opens. The division
                    // dialog then creates its own alertDialogDivition.
                    alertDialog.dismiss();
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
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }

        }
    }

    /**
     * Fetches the divisions for the stored standard and user, and fills adapterDiv.
     * SelectDivDailog calls this before creating adapterDiv, but the reply runs later on the UI
     * thread, when the adapter exists.
     */
    public void GetDivAPI() {
        STDID = Common.getPreferenceString(PracticePaperMultiStudent.this, "STDID", "");
        OkHttpClient newClient1 = new OkHttpClient();
        final okhttp3.Request request1;
        JSONObject json = new JSONObject();
        try {
            // The progress indicator is shown here. Both callbacks dismiss it, whether the call
            // fails or a reply arrives.
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request1 = new okhttp3.Request.Builder().url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id).get().build();
        newClient1.newCall(request1).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // The progress indicator is dismissed as soon as any reply arrives, before its
                // status or body is checked.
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
                                    JSONObject object = new JSONObject(responceapiDiv);
                                    StatusGpDiv = object.getString("Division");
                                    // An empty Division array leaves the dialog list empty, so the
                                    // user can only close it with the cross.
                                    if (StatusGpDiv.equals("[]")) {

                                    } else {
                                        GetDivition setgetDiv = new Gson().fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(setgetDiv.division);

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
     * Opens the division dialog for the standard just stored. A division tap sets DIVMAIN and
     * loads the students, while the cross undoes the standard choice.
     */
    public void SelectDivDailog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_div_lay, null);

        TextView tv_unit_price_cross = (TextView) view.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the standard stored before the last tap, both in preferences and in the
                // STDID field, so the screen keeps using the old class.
                Common.setPreferenceString(PracticePaperMultiStudent.this, "STDID", prevSTDID);
                Common.setPreferenceString(PracticePaperMultiStudent.this, "STDName", prevSTDName);
                STDID = prevSTDID;
                alertDialogDivition.dismiss();
            }
        });
        if (isConnected()) {

            // The request is started before adapterDiv is assigned just below. That order works
            // because the reply is handled on the UI thread after this method returns.
            GetDivAPI();
            RecyclerView rv_std_list = (RecyclerView) view.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(this);
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(mLayoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterDiv);

        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder dialogBuilderSub = new AlertDialog.Builder(this);
        dialogBuilderSub.setView(view);
        alertDialogDivition = dialogBuilderSub.create();
        alertDialogDivition.show();
        // As with the standard dialog, outside touches are ignored.
        alertDialogDivition.setCanceledOnTouchOutside(false);

    }

    /**
     * Row adapter for the division dialog. Each row shows a division name, and tapping it
     * completes the class choice and loads the students.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private String product_id;
        private LayoutInflater layoutInflater;
        Animation animFadein;
        private Activity activity;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetDivition.Division> PaperList) {
            this.PaperListDiv = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String Divmain = PaperListDiv.get(position).div;
                    // The preference keeps the division text exactly as received, while DIVMAIN is
                    // trimmed before it goes into queries and the post.
                    Common.setPreferenceString(PracticePaperMultiStudent.this, "Divmain", Divmain);
                    DIVMAIN = Divmain.trim();
                    // Both dialog references are dismissed. The header label is then rebuilt from
                    // TempStd and the tapped division.
                    alertDialog.dismiss();
                    alertDialogDivition.dismiss();
                    tv_std_select.setText(TempStd + "-(Div:" + PaperListDiv.get(position).div + ")");
                    adapterStudentListMessage.notifyDataSetChanged();
                    if (isConnected()) {
                        // Loads the students now that both standard and division are known.
                        StudentList();
                    } else {
                        Toast.makeText(PracticePaperMultiStudent.this,
                                "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }

        }
    }

    /**
     * Reads the user ID and school-section-year ID from preferences at send time, so they match
     * the signed-in user.
     */
    public void SendTextMessage() {
        UserId = Common.getPreferenceString(PracticePaperMultiStudent.this, "id", "");
        SchoolSectionYearID = Common.getPreferenceString(PracticePaperMultiStudent.this, "SchoolSectionYearID", "");
        Log.e("Urllllll","studentidlist=" + List + ",&Standardid=" + STDID + "&Div=" + DIVMAIN + "&Lession=" + masaage_text + "&Imagebase64=" + BIT64STting + "&HomeworkDate=" + APIDate + "&UserId=" + UserId + "&Schoolsectionyearid=" + SchoolSectionYearID);

        showProgress("");
        OkHttpClient newClient = new OkHttpClient();
        // The body is built by hand. JSONObject.quote escapes quotes and line breaks, so the
        // lesson text can contain them. A comma is added after the ID list, so "12,15" is sent as
        // "12,15,". Pdf_base64 and the excol fields are always empty.
        String json = "{\n" +
                " \n" +
                "      \"studentidlist\": " + JSONObject.quote(List + ",") + ",\n" +
                "      \"Standardid\": " + JSONObject.quote(STDID) + ",\n" +
                "      \"Div\": " + JSONObject.quote(DIVMAIN) + ",\n" +
                "      \"Lession\": " + JSONObject.quote(masaage_text) + ",\n" +
                "      \"Imagebase64\": " + JSONObject.quote(BIT64STting) + ",\n" +
                "      \"HomeworkDate\": " + JSONObject.quote(APIDate) + ",\n" +
                "      \"UserId\": " + JSONObject.quote(UserId) + ",\n" +
                "      \"Schoolsectionyearid\": " + JSONObject.quote(SchoolSectionYearID) + ",\n" +
                "      \"Pdf_base64\": \"\",\n" +
                "      \"excol1\": \"\",\n" +
                "      \"excol2\": \"\",\n" +
                "      \"excol3\": \"\"\n" +
                " \n" +
                "}";
        // This debug copy writes a placeholder in place of the image and leaves the values
        // unescaped, so it can differ from the body actually posted.
        Log.d("Insert_StudentwisePaper", "SendTextMessage: {\n" +
                " \n" +
                "      \"studentidlist\": \"" + List + ",\",\n" +
                "      \"Standardid\": \"" + STDID + "\",\n" +
                "      \"Div\": \"" + DIVMAIN + "\",\n" +
                "      \"Lession\": \"" + masaage_text + "\",\n" +
                "      \"Imagebase64\": \"Data set null\",\n" +
                "      \"HomeworkDate\": \"" + APIDate + "\",\n" +
                "      \"UserId\": \"" + UserId + "\",\n" +
                "      \"Schoolsectionyearid\": \"" + SchoolSectionYearID + "\",\n" +
                "      \"Pdf_base64\": \"\",\n" +
                "      \"excol1\": \"\",\n" +
                "      \"excol2\": \"\",\n" +
                "      \"excol3\": \"\"\n" +
                " \n" +
                "}");
        // Posts the JSON with an X-Client-Type header of Android, using the request field shared
        // across sends.
        request = new okhttp3.Request.Builder()
                .header("X-Client-Type", "Android")
                .url(User_SendSMS)
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        newClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, final IOException e) {
                dismissProgress();
                Log.d("Insert_StudentwisePaper", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                responceapi = response.body().string();
                Log.d("Insert_StudentwisePaper", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A body that cannot be parsed as JSON goes to the catch,
                                    // which hides the progress without showing a message.
                                    JSONObject object = new JSONObject(responceapi);


                                    // Success means the body is exactly this fixed text. Any other
                                    // body, even valid JSON, takes the failure branch.
                                    if (responceapi.equals("{\"Msg\":\"Success\"}{\"d\":null}")) {
                                        DialogSuccessComman("Practice Paper Successfully");
                                        // Reset after success: selection, image and text are
                                        // cleared and the mode is turned off. The reload therefore
                                        // shows the class with nothing selected.
                                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                                        BIT64STting = "";
                                        et_msg.setText("");
                                        iv_image_homework.setBackgroundResource(R.drawable.main_shape);
                                        iv_image_homework.setImageResource(R.drawable.ic_camera_alt_black_24dp);
                                        Constants.CheckClikOption = "";
                                        StudentList();
                                        dismissProgress();
                                        // The notification call is made only after a successful
                                        // post, once the form has been reset.
                                        NotificationCallUrl("FillNotification_DailyPracticePaper");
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
                    dismissProgress();
                }
            }
        });
    }

    /**
     * Shows the image-source dialog in the shared alertDialog field. The chosen option is matched
     * by its exact label text, so the labels passed in from onCreate must match these literals.
     */
    public void selectImage(List<String> list) {
        View view = LayoutInflater.from(PracticePaperMultiStudent.this).inflate(R.layout.category_dialog, null);
        ListView listViewProductCategory = (ListView) view.findViewById(R.id.listview_category_list);
        SelectImageAdapter selectImageAdapter = new SelectImageAdapter(PracticePaperMultiStudent.this);
        selectImageAdapter.addAll(list);
        listViewProductCategory.setAdapter(selectImageAdapter);
        listViewProductCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                if (list.get(position).equals("Take Photo")) {
                    alertDialog.dismiss();
                    // The camera writes the full-size picture straight into imageFilePath through
                    // a FileProvider URI. The authority string must match a provider declared for
                    // this app.
                    File filePath = new File(imageFilePath);
                    Uri fileUri;
                    fileUri = FileProvider.getUriForFile(PracticePaperMultiStudent.this, "com.pelsator.schoolapp.school_management.adminApp.provider",
                            filePath);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    startActivityForResult(intent, REQUEST_CODE_CLICK_IMAGE);
                } else if (list.get(position).equals("Choose from Gallery")) {
                    alertDialog.dismiss();
                    File filePath1 = new File(imageFilePath);
                    Uri fileUri1;
                    fileUri1 = FileProvider.getUriForFile(PracticePaperMultiStudent.this, "com.pelsator.schoolapp.school_management.adminApp.provider",
                            filePath1);
                    // A gallery pick returns a content Uri. onActivityResult resolves it to a file
                    // path and copies that file into imageFilePath.
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri1);
                    startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_CODE_GALLERY_IMAGE);
                } else if (list.get(position).equals("Cancel")) {
                    alertDialog.dismiss();
                }
            }
        });

        AlertDialog.Builder dialogBuilderSub = new AlertDialog.Builder(PracticePaperMultiStudent.this);
        dialogBuilderSub.setView(view);
        alertDialog = dialogBuilderSub.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    private static final int WRITE_EXTERNAL_STORAGE = 0;

    /**
     * Requests write-storage permission only when it is not already granted.
     */
    public void check() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        // Both branches make the same request. When the system says a rationale should be shown, a
        // toast explaining the need is added.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE);
            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the result for this request code is handled, and it just reports the outcome in a
        // toast. Other codes are passed to the base class.
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a camera capture the photo is already at imageFilePath, so it is compressed
        // directly.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CLICK_IMAGE) {
            new ImageCompression().execute(imageFilePath);
        } else if (requestCode == REQUEST_CODE_GALLERY_IMAGE && resultCode == RESULT_OK) {

            if (data != null && data.getData() != null) {
                Uri selectedImageUri = data.getData();
                // Resolves the picked Uri to a file path through the MediaStore DATA column,
                // reading the first row of the query.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                // Copies the picked file into imageFilePath, so compression always works on that
                // one file. Any copy or compression error is caught and only logged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CommonUtilsPaperMulti.copyFile(picturePath, imageFilePath);
                            new ImageCompression().execute(imageFilePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

    }

    /**
     * Compresses the image file off the UI thread. It then shows the result in iv_image_homework
     * and stores its Base64 form for the next send.
     */
    @SuppressLint("StaticFieldLeak")
    public class ImageCompression extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... strings) {
            // With no path given, the task returns null instead of calling the compressor.
            if (strings.length == 0 || strings[0] == null)
                return null;
            return CommonUtilsPaperMulti.compressImage(strings[0]);
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // The compressed file is decoded twice, once for the preview and once for the Base64
            // conversion below.
            iv_image_homework.setImageBitmap(BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath()));

            File file = new File(new File(imagePath).getAbsolutePath());
            BitmapFactory.Options e = new BitmapFactory.Options();

            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), e);
            BIT64STting = getStringImage(myBitmap);
        }
    }

    /**
     * Encodes the bitmap as a JPEG at quality 100 with Base64 DEFAULT flags. It returns null if
     * memory runs out or encoding fails.
     */
    public String getStringImage(Bitmap bmp) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            return encodedImage;
        } catch (OutOfMemoryError memoryError) {
            memoryError.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
