/*
 * Android screen for recording a complaint against chosen students of one standard and division on
 * a chosen date. The standard comes from a cached JSON list in Constants and is stored in
 * preferences. Picking one opens a division dialog that an asynchronous request fills, and picking
 * a division updates the header and reloads the day's student list from the web service. Selected
 * student IDs live in the shared list Constants.ComplatnListID, which is emptied when the date,
 * standard dialog or bulk mode changes. Sending joins those IDs with commas and posts them with
 * the date, title and description, and the screen restarts itself after a success message.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ComplaintList;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.StudentComPlaintAdd;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are shared between click handlers, dialogs and network callbacks, so any of
 * them may be rewritten by a response that arrives after the user has moved on.
 */
public class StudentComplaintActivity extends BaseActivity {
    LinearLayout layout_std, null_data, layout_send;
    RecyclerView rv_student_list_msg;
    StudentComPlaintAdd adapterStudentListMessage;
    TextView tv_sms, tv_std_select, tv_send_now, tv_sent_msg;
    EditText et_msg,et_title;
    AlertDialog alertDialog, alertDialogDivition;
    AdapterStdListcomman adapterStdListcomman;
    AdapterDiv adapterDiv;
    /**
     * STDID and DIVMAIN mirror the "STDID" and "Divmain" preferences. List holds the comma-joined
     * student IDs built just before sending. Status is reused by both the list response and the
     * send response, and id is the stored user id sent as userid.
     */
    String STDID, DIVMAIN, List = "", smscont = "", slectstudent = "", id = "", Status = "", STDName,
            responceapiSMSBAL = "", StatusSMS = "", attendanceidstudentid = "", masaage_text = "";
    /**
     * These hold the standard stored before a new pick, so cancelling the division dialog can put
     * the old standard back into preferences.
     */
    String prevSTDID = "", prevSTDName = "";
    int SMSCounter = 0;
    /**
     * The division response is kept in a field because the UI-thread runnable parses it after the
     * network thread stores it. TempStd is the standard name picked in the dialog and is shown in
     * the header once a division is chosen.
     */
    String responceapiDiv = "", StatusGpDiv = "", TempStd = "";
    TextView tv_sms_bal, tv_charactor_count, tv_date;
    private RadioGroup radioGroup;
    private int mYear, mMonth, mDay;
    ImageView iv_menu;
    /**
     * Both URLs are built in onCreate from the stored Domain preference. SchoolSectionYearID is
     * sent with every student list query.
     */
    String Display_SMSBalance = "", SchoolSectionYearID = "";
    /**
     * ExamDate is always in dd/MM/yyyy form, and the same string goes into the list query and the
     * complaint body.
     */
    String UsersStudents_Detail = "", ExamDate = "";
    Request request;
    /**
     * Trimmed title and description, captured when the send button passes validation and read by
     * SendTextMessage.
     */
    String Title="",Description="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_complaint);
        bindToolbar();
        setTitle("Student Complaint");
        showBack();
        // An empty Domain preference still yields URLs, but with no host part.
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        Display_SMSBalance = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/Display_SMSBalance";
        UsersStudents_Detail = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UsersStudents_Detail?";
        SchoolSectionYearID = Common.getPreferenceString(StudentComplaintActivity.this, "SchoolSectionYearID", "");
        null_data = findViewById(R.id.null_data);
        et_title = findViewById(R.id.et_title);
        tv_sms_bal = findViewById(R.id.tv_sms_bal);
        tv_date = findViewById(R.id.tv_date);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2F, 1.0F);
                alphaAnimation.setDuration(300L);
                tv_date.setAlpha(1.0F);
                tv_date.startAnimation(alphaAnimation);
                DateDialog();
            }
        });
        // Constants.TemDateOnly outlives this activity, so the date picked before a successful
        // send carries over to the restarted screen. On first entry it is empty and today's date
        // is used.
        if (Constants.TemDateOnly.equals("")) {
            Calendar calendar = Calendar.getInstance();
            // This uses the same pattern DateDialog writes, so both sources of ExamDate give the
            // server one format.
            ExamDate = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
            tv_date.setText(ExamDate);
        } else {
            ExamDate = Constants.TemDateOnly;
            tv_date.setText(Constants.TemDateOnly);
        }
        iv_menu = findViewById(R.id.iv_menu);
        iv_menu.setImageResource(R.drawable.ic_cal_new);
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateDialog();
            }
        });
        tv_sent_msg = findViewById(R.id.tv_sent_msg);
        et_msg = findViewById(R.id.et_msg);
        tv_charactor_count = findViewById(R.id.tv_charactor_count);
        tv_sms = findViewById(R.id.tv_sms);
        layout_send = findViewById(R.id.layout_send);
        tv_send_now = findViewById(R.id.tv_send_now);
        id = Common.getPreferenceString(StudentComplaintActivity.this, "id", "");
        STDID = Common.getPreferenceString(StudentComplaintActivity.this, "STDID", "");
        STDName = Common.getPreferenceString(StudentComplaintActivity.this, "STDName", "");
        DIVMAIN = Common.getPreferenceString(StudentComplaintActivity.this, "Divmain", "");
        tv_std_select = findViewById(R.id.tv_std_select);
        // With nothing stored yet, the header reads "-(Div:)" until a standard and division are
        // picked.
        tv_std_select.setText(STDName + "-(Div:" + DIVMAIN + ")");
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // The radio group and the bulk mode flag are both reset, so a restarted screen starts with
        // no bulk selection even though Constants is shared.
        radioGroup.clearCheck();
        Constants.CheckClikOption = "";
        radioGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // checkedId is -1 and rb may be null when the group is cleared, and that
                        // case is ignored by the guard below.
                        RadioButton rb = (RadioButton) group.findViewById(checkedId);
                        if (null != rb && checkedId > -1) {
                            // Both bulk options set the mode and empty the shared ID list
                            // (removeAll with the list itself removes every element), then reload.
                            // The reload's response handler reads CheckClikOption to decide
                            // whether to add every StudentID.
                            if (rb.getText().equals("Select All")) {
                                Constants.CheckClikOption = String.valueOf(rb.getText());
                                Constants.ComplatnListID.removeAll(Constants.ComplatnListID);
                                StudentList();
                            } else if (rb.getText().equals("Deselect All")) {
                                Constants.CheckClikOption = String.valueOf(rb.getText());
                                Constants.ComplatnListID.removeAll(Constants.ComplatnListID);
                                StudentList();
                            } else {
                                // Any other option only drops the bulk mode. The current selection
                                // and the loaded list stay as they are until the next reload.
                                Constants.CheckClikOption = "";
                            }
                        }
                    }
                });
        // With no stored standard, the picker opens at once. Choosing a standard leads on to the
        // division dialog, which triggers the first load.
        if (STDID.equals("")) {
            SelectStadardDialog();
        }
        // The list loads only when a division is known, because the query needs Div alongside
        // St_Id.
        if (!DIVMAIN.equals("")) {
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
        // This empty adapter is only a placeholder. StudentList attaches a fresh, filled adapter
        // on every non-empty response.
        adapterStudentListMessage = new StudentComPlaintAdd(StudentComplaintActivity.this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_student_list_msg.setLayoutManager(gridLayoutManager);
        rv_student_list_msg.setNestedScrollingEnabled(false);
        // vertical RecyclerView
        rv_student_list_msg.setItemAnimator(new DefaultItemAnimator());
        rv_student_list_msg.setAdapter(adapterStudentListMessage);
        tv_sent_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2F, 1.0F);
                alphaAnimation.setDuration(300L);
                tv_sent_msg.setAlpha(1.0F);
                tv_sent_msg.startAnimation(alphaAnimation);
                // The checks run in order (title, then description, then at least one selected
                // student), and only the first failing one is reported.
                if (et_title.getText().toString().trim().length() == 0) {
                    et_title.setError("Enter Title");
                    et_title.requestFocus();
                }else if (et_msg.getText().toString().trim().length() == 0) {
                    et_msg.setError("Type Complaints");
                    et_msg.requestFocus();
                } else if (Constants.ComplatnListID.isEmpty()) {
                    Toast.makeText(getActivity(), "Select Students", Toast.LENGTH_LONG).show();
                } else {
                    if (isConnected()) {
                        // For selected IDs 12, 15 and 31 this gives "12,15,31", which
                        // SendTextMessage places inside quotes as the studentid value.
                        List = TextUtils.join(",", Constants.ComplatnListID);
                        Log.e("List", "" + List);
                        Title = et_title.getText().toString().trim();
                        Description = et_msg.getText().toString().trim();
                        SendTextMessage();
                    } else {
                        Toast.makeText(StudentComplaintActivity.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * The picker always opens on today's date, not on the date currently shown in tv_date.
     */
    public void DateDialog() {
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        // DatePicker months are zero-based like Calendar's, so monthOfYear is
                        // passed to Calendar.set unchanged.
                        c.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                        String ExamDateOnly = format.format(c.getTime());
                        tv_date.setText(ExamDateOnly);
                        ExamDate = ExamDateOnly;
                        // The date is also written to Constants so it survives the activity
                        // restart after a successful send.
                        Constants.TemDateOnly = ExamDateOnly;
                        // IDs chosen for the previous date's list no longer apply, so the
                        // selection is emptied before the reload.
                        Constants.ComplatnListID.removeAll(Constants.ComplatnListID);
                        StudentList();
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * The standard list is parsed from the cached Constants.StdListResponce with Gson, and no
     * request is made here. The connectivity check only decides whether the list is filled at all.
     */
    public void SelectStadardDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLayout = inflater.inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = dialogLayout.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing with no stored standard dismisses the dialog and opens a new one, so the
                // user is asked again. Once a standard exists, closing just dismisses.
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
            // Opening the standard picker empties the current student selection, whatever is
            // chosen next.
            Constants.ComplatnListID.removeAll(Constants.ComplatnListID);
            RecyclerView rv_std_list = (RecyclerView) dialogLayout.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(StudentComplaintActivity.this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(gridLayoutManager);
            // vertical RecyclerView
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);
            // getUserStdPermission from the parsed model becomes the adapter's row list.
            SetgetStdList paypalModal = new Gson().fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
            }.getType());
            adapterStdListcomman.addAll(paypalModal.getUserStdPermission);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        // The dialog is built and shown even when offline, in which case its list is empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogLayout);
        alertDialog = builder.create();
        alertDialog.show();
        // Outside taps do not dismiss the dialog, so it closes only through a row pick or the
        // close control.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * STDID is read again from preferences because the standard adapter writes the new pick there,
     * while DIVMAIN comes from the field set by the division adapter. The GET runs asynchronously,
     * and all view work is posted back to the UI thread.
     */
    public void StudentList() {
        STDID = Common.getPreferenceString(StudentComplaintActivity.this, "STDID", "");
        final OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The date, standard, division and section-year ID are appended as raw query values after
        // the base URL from URLs.
        Request request = new Request.Builder()
                .url(new URLs().User_Display_Studentcomplaint + "Date=" + ExamDate + "&St_Id=" + STDID + "&Div=" + DIVMAIN + "&SchoolSectionYearID=" + SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("studentlisturl", "fail");
                        StudentComplaintActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(StudentComplaintActivity.this, "Unable to load complaints", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        Log.e("urlisuse", new URLs().User_Display_Studentcomplaint + "Date=" + ExamDate + "&St_Id=" + STDID + "&Div=" + DIVMAIN + "&SchoolSectionYearID=" + SchoolSectionYearID);
                        // A response body can be read only once, so it is read here on the network
                        // thread and captured as a final string for the runnable.
                        final String responceapi = response.body().string();
                        Log.e("studentlisturl", responceapi);
                        // A non-2xx response is logged but changes nothing on screen.
                        if (response.isSuccessful()) {
                            try {
                                StudentComplaintActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject jsonObject = new JSONObject(responceapi);
                                            Status = jsonObject.getString("DisplayList");
                                            // An empty result is detected by comparing the
                                            // DisplayList value's text with "[]". In that case the
                                            // list is hidden and the empty-state view is shown.
                                            if (Status.equals("[]")) {
                                                rv_student_list_msg.setVisibility(View.GONE);
                                                null_data.setVisibility(View.VISIBLE);
                                            } else {
                                                null_data.setVisibility(View.GONE);
                                                rv_student_list_msg.setVisibility(View.VISIBLE);
                                                // A new adapter is attached on each load, so rows
                                                // from the previous date or division are replaced,
                                                // not appended to.
                                                adapterStudentListMessage = new StudentComPlaintAdd(StudentComplaintActivity.this);
                                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                                                rv_student_list_msg.setLayoutManager(gridLayoutManager);
                                                rv_student_list_msg.setNestedScrollingEnabled(false);
                                                // vertical RecyclerView
                                                rv_student_list_msg.setItemAnimator(new DefaultItemAnimator());
                                                rv_student_list_msg.setAdapter(adapterStudentListMessage);
                                                ComplaintList complaintList  = new Gson().fromJson(responceapi, new TypeToken<ComplaintList>() {
                                                }.getType());
                                                adapterStudentListMessage.addAll(complaintList.displayList);
                                                // In Select All mode, every StudentID in DisplayList
                                                // is appended to whatever the shared list already
                                                // holds. The radio handler empties it first, but a
                                                // reload from the division dialog does not.
                                                if (Constants.CheckClikOption.equals("Select All")) {
                                                    try {
                                                        JSONArray DisplayList = jsonObject.getJSONArray("DisplayList");;
                                                        for (int i = 0; i < DisplayList.length(); i++) {
                                                            JSONObject c = DisplayList.getJSONObject(i);
                                                            attendanceidstudentid = c.getString("StudentID");
                                                            Log.e("step", attendanceidstudentid);
                                                            Constants.ComplatnListID.add(attendanceidstudentid);
                                                            Log.e("list", "" + Constants.ComplatnListID);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                } else if (Constants.CheckClikOption.equals("Deselect All")) {
                                                    Constants.ComplatnListID.removeAll(Constants.ComplatnListID);
                                                } else {
                                                    Constants.ComplatnListID.removeAll(Constants.ComplatnListID);
                                                }
                                                Log.e("listoptionselection", "" + Constants.ComplatnListID);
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

    // All Standed List Adapter
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;
        /**
         * The rows are the cached standards, and addAll swaps this reference instead of copying.
         */
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;
        private String product_id;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * The list reference is replaced and the whole list redrawn.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> paperList) {
            PaperList = paperList;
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
                public void onClick(View view) {
                    // The standard stored so far is saved first so the division dialog's close
                    // control can restore it. Then the new standard is written to preferences,
                    // which both dialogs and StudentList read. The header is not changed until a
                    // division is picked.
                    String StdID = String.valueOf(PaperList.get(position).standardID);
                    String StdIDNAme = String.valueOf(PaperList.get(position).stdName);
                    prevSTDID = Common.getPreferenceString(StudentComplaintActivity.this, "STDID", "");
                    prevSTDName = Common.getPreferenceString(StudentComplaintActivity.this, "STDName", "");
                    Common.setPreferenceString(StudentComplaintActivity.this, "STDID", StdID);
                    Common.setPreferenceString(StudentComplaintActivity.this, "STDName", StdIDNAme);
                    TempStd = PaperList.get(position).stdName;
                    alertDialog.dismiss();
                    SelectDivDailog();
                    // The complaint list's data does not change here, so this only redraws the
                    // current rows.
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
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * The division dialog calls this before it creates adapterDiv. That is still in time because
     * the response's runnable is queued on the main thread and cannot run until the dialog code in
     * progress has finished.
     */
    public void GetDivAPI() {
        STDID = Common.getPreferenceString(StudentComplaintActivity.this, "STDID", "");
        final OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // The progress indicator is dismissed in both callbacks, including when the response
            // is not 2xx.
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id)
                .get()
                .build();

        client.newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("sublist", "fail");
                        dismissProgress();
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        dismissProgress();
                        Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id);
                        // Stored in a field because the runnable below parses it after this
                        // callback has returned.
                        responceapiDiv = response.body().string();
                        Log.e("responceapiDiv", responceapiDiv);
                        if (response.isSuccessful()) {
                            try {
                                StudentComplaintActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject jsonObject = new JSONObject(responceapiDiv);
                                            StatusGpDiv = jsonObject.getString("Division");
                                            // A "[]" value leaves the division list empty, so the
                                            // dialog shows no rows.
                                            if (!StatusGpDiv.equals("[]")) {
                                                GetDivition paypalModal = new Gson().fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                                }.getType());
                                                adapterDiv.addAll(paypalModal.division);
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
     * Closing this dialog without picking writes the previous standard back to preferences and
     * STDID. DIVMAIN and the header keep their old values.
     */
    public void SelectDivDailog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLayout = inflater.inflate(R.layout.dialog_div_lay, null);
        TextView tv_unit_price_cross = dialogLayout.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.setPreferenceString(StudentComplaintActivity.this, "STDID", prevSTDID);
                Common.setPreferenceString(StudentComplaintActivity.this, "STDName", prevSTDName);
                STDID = prevSTDID;
                alertDialogDivition.dismiss();
            }
        });
        if (isConnected()) {
            // The request is started before the adapter exists. This ordering is covered by the
            // main-thread queueing explained at GetDivAPI.
            GetDivAPI();
            RecyclerView rv_div_list = (RecyclerView) dialogLayout.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(StudentComplaintActivity.this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_div_list.setLayoutManager(gridLayoutManager);
            // vertical RecyclerView
            rv_div_list.setItemAnimator(new DefaultItemAnimator());
            rv_div_list.setAdapter(adapterDiv);

        } else {
            // The dialog is still shown when offline, with an empty list and no request.
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogLayout);
        // This is kept in a field so both the close control and a division row can dismiss it.
        alertDialogDivition = builder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }

    // Division list adapter
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        Animation animFadein;
        /**
         * The rows are the divisions from the last GetDivAPI response, and addAll replaces this
         * reference.
         */
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;
        private String product_id;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetDivition.Division> paperList) {
            PaperListDiv = paperList;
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
                public void onClick(View view) {
                    // The division is stored in preferences as received but kept trimmed in
                    // DIVMAIN, so the next query uses the trimmed value. The header combines
                    // TempStd with it, and the list reloads under the current bulk mode without
                    // first emptying the selection.
                    String ID = PaperListDiv.get(position).div;
                    Common.setPreferenceString(StudentComplaintActivity.this, "Divmain", ID);
                    DIVMAIN = ID.trim();
                    // The standard dialog was already dismissed when the standard was picked, so
                    // this repeats a dismissal on a closed dialog.
                    alertDialog.dismiss();
                    alertDialogDivition.dismiss();
                    tv_std_select.setText(TempStd + "-(Div:" + PaperListDiv.get(position).div + ")");
                    adapterStudentListMessage.notifyDataSetChanged();
                    if (isConnected()) {
                        StudentList();
                    } else {
                        Toast.makeText(StudentComplaintActivity.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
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
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }
    // send Text Message
    public void SendTextMessage() {
        // The JSON body is built by concatenating strings. JSONObject.quote adds the surrounding
        // quotes and escapes the title and description, so a title of Say "hi" is sent as "Say
        // \"hi\"". List, ExamDate and id are placed inside plain quotes without escaping.
        final OkHttpClient client = new OkHttpClient();
        showProgress("");
        String json = "{\n" +
                " \n" +
                "      \"studentid\": \""+List+"\",\n" +
                "      \"Date\": \""+ExamDate+"\",\n" +
                "      \"Title\": "+JSONObject.quote(Title)+",\n" +
                "      \"Description\": "+JSONObject.quote(Description)+",\n" +
                "      \"userid\": \""+id+"\"\n" +
                " \n" +
                "}";
        // The request is kept in a field and posted with an X-Client-Type header to the complaint
        // insert endpoint from URLs.
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(new URLs().UserInsertUpdate_Studentcomplaint)
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        Log.e("validis", json);
        client.newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On transport failure the progress is cleared and the toast is posted to
                        // the UI thread.
                        dismissProgress();
                        StudentComplaintActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(StudentComplaintActivity.this, "Send Messages faild...!", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // The body is read once here, before the progress is dismissed and the
                        // status checked.
                        final String responceapi = response.body().string();
                        Log.e("sendmessagerespopnce", responceapi);
                        dismissProgress();
                        if (response.isSuccessful()) {
                            try {
                                StudentComplaintActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject jsonObject = new JSONObject(responceapi);
                                            Status = jsonObject.getString("Msg");
                                            // Success is recognised only by an exact match on the
                                            // Msg text. The selection is then emptied, and the
                                            // screen reopens as a new instance that keeps the date
                                            // through Constants.TemDateOnly.
                                            if(Status.equals("Success...!!!")){
                                                DialogSuccessComman("Send complaint Successfully");
                                                Constants.ComplatnListID.removeAll(Constants.ComplatnListID);
                                                Intent intent=new Intent(StudentComplaintActivity.this,StudentComplaintActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }else{
                                                // A 2xx response with any other Msg is reported as a
                                                // failed send, and the form keeps its input.
                                                Toast.makeText(getActivity(), "Send Messages faild...!", Toast.LENGTH_LONG).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A non-2xx status is shown as a failure toast, again posted to the UI
                            // thread because this callback runs on OkHttp's thread.
                            StudentComplaintActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(StudentComplaintActivity.this, "Send Messages faild...!", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                });
    }
}
