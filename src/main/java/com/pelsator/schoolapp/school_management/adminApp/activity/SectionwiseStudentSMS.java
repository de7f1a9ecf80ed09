/*
 * Lets an admin send one text message to chosen students of a school section, and switch to
 * another section first. onCreate builds the web-service URLs from the stored domain, loads the
 * SMS balance and the student list, and wires up the message box, the Select All / Deselect All
 * radio group and the send button. The chosen mobile numbers are kept in the shared
 * Constants.selectstudentListId list, which StudentList fills or clears according to
 * Constants.CheckClikOption. Sending asks for confirmation, then posts one request per number and
 * counts the replies down in SMSCouter, restarting the screen once every send has succeeded. The
 * change-section dialog steps through year, then school, then section using three inner adapters,
 * and saving it fetches a new SchoolSectionYearID and reloads the students. Each successful
 * network reply is parsed and applied on the main thread through runOnUiThread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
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
import com.pelsator.schoolapp.school_management.adminApp.adapter.SMSAllStudentsSections;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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
 * One screen that keeps its selection state in fields plus the static Constants members. The year,
 * school and section fields are read by the network methods and written by the dialog adapters, so
 * changing a field's meaning affects several methods at once.
 */
public class SectionwiseStudentSMS extends BaseActivity {

    /**
     * rv_student_all is part of the main layout. The other three lists are found again inside the
     * change-section dialog each time DialogChageYear runs, so they point at the most recently
     * built dialog.
     */
    RecyclerView rv_student_all,rv_subjcet_gp,rv_exam_neme,rv_standed;
    TextView tv_setion,tv_sent_msg,tv_charactor_count,tv_sms,tv_send_now;
    TextView tv_sms_bal,tv_standed_dailog,tv_subject_gp,tv_exam_name;
    Switch simpleSwitch_all_attendenace;
    private RadioGroup radioGroup;
    ImageView iv_logo;
    LinearLayout layout_count_sms,layout_send,layout_chnage_section;
    /**
     * These three adapters are created only when their dropdown in the dialog is opened, and they
     * are filled by GetYear, SubjectGpAPI and ExamName.
     */
    AdapterStdListcomman adapterStdListcomman;
    AdapterSubjectGP adapterSubjectGP;
    AdapterExamName adapterExamName;
    SMSAllStudentsSections adapterSMSAllStudents;
    /**
     * Overwritten by every SendTextMessage(String,String) call, so it holds only the most recently
     * built send request.
     */
    Request request;
    EditText et_msg;
    /**
     * Raw body of the balance reply, and the "SMSBalance" value read from it.
     */
    String responceapiSMSBAL="",StatusSMS="";
    /**
     * SchoolSectionYearID and id form the student-list query, SectionName is shown in the header,
     * and List holds the selected numbers joined with commas when the send button is pressed.
     */
    String SchoolSectionYearID = "",id="",SectionName="",Year="",SchoolName="",List="";
    /**
     * YearID, SetionID and SchoolID hold the dialog's current choices. They start from
     * preferences, are cleared in cascade as earlier levels change, and are overwritten from the
     * server by InsernadScenc.
     */
    String masaage_text="",YearID="",SetionID="",SchoolID="";
    AlertDialog alertDialog,alertDialogchangeyaer;
    /**
     * Open/closed flags for the year (i), school (ii) and section (iii) dropdowns: 0 means the
     * list is hidden and 1 means it is shown, and each click on the header toggles it.
     */
    int i=0,ii=0;
    String responceapiy="",Statusy="";
    String responceapiGp="",StatusGp="";
    int iii=0;
    /**
     * smscont is the per-recipient SMS count copied from tv_sms, e.g. "2.0", and slectstudent is
     * the number of selected students written as text. Both are parsed again by
     * CheckStudnetDetaildialog.
     */
    String smscont="",slectstudent="";
    /**
     * responceapi is shared by StudentList, SendTextMessage(), ExamName and InsernadScenc, so a
     * later reply can replace an earlier one before its main-thread runnable reads it.
     */
    String responceapi="",Status="",attendanceidstudentid="",Logo="";
    /**
     * Number of per-student sends still waiting for a success reply. It is set to the student
     * count when sending is confirmed and goes down by one on each success.
     */
    int SMSCouter=0;

    /**
     * Endpoint URLs filled in by onCreate. Two of them end in "?" so query parameters can be
     * appended directly.
     */
    String Display_SMSBalance="",User_SendSMS="",Display_SectionwiseStudent="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sectionwise_student_sms);
        bindToolbar();
        setTitle("Send Messages");
        showBack();
        showEmptyOnly();


        //Webservice Region
        String Domain=Common.getPreferenceString(getActivity(),"Domain","");
        // All three endpoints depend on the "Domain" preference, so they must be built before
        // SMSBalance and StudentList are called below.
        Display_SMSBalance="http://"+Domain+"/webservice/WebServiceAndroid.asmx/Display_SMSBalance";
        User_SendSMS="http://"+Domain+"/webservice/WebServiceAndroid.asmx/User_SendSMS?";
        Display_SectionwiseStudent="http://"+Domain+"/webservice/WebServiceAndroid.asmx/Display_SectionwiseStudent?";



        tv_sms_bal=(TextView)findViewById(R.id.tv_sms_bal);
        // Called only after tv_sms_bal is bound, because the balance callback writes into that
        // view.
        SMSBalance();
        //Logo Setting
        iv_logo=(ImageView)findViewById(R.id.iv_logo);
        Logo=Common.getPreferenceString(this,"logo","");
        // Spaces in the stored logo path are percent-encoded so the URL handed to Picasso stays
        // valid, e.g. "a b.png" becomes "a%20b.png".
        Logo=Logo.replaceAll(" ","%20");
        Picasso.with(this).load("http://"+Logo).placeholder(R.drawable.ic_action).into(iv_logo);

        layout_count_sms=(LinearLayout)findViewById(R.id.layout_count_sms);
        // The character and SMS counters stay hidden until the message box holds non-blank text.
        layout_count_sms.setVisibility(View.GONE);
        SchoolSectionYearID = Common.getPreferenceString(SectionwiseStudentSMS.this, "SchoolSectionYearID", "");
        id = Common.getPreferenceString(SectionwiseStudentSMS.this, "id", "");
        tv_setion =(TextView) findViewById(R.id.tv_setion);
        SectionName = Common.getPreferenceString(SectionwiseStudentSMS.this, "SectionName", "");
        tv_setion.setText(SectionName);
        // The value is only compared in DialogChageYear, and both branches there show the same
        // stored text.
        Constants.ChanegSectionSuccess="Apicall";
        layout_send=(LinearLayout)findViewById(R.id.layout_send);
        tv_send_now=(TextView)findViewById(R.id.tv_send_now);

        Year=Common.getPreferenceString(SectionwiseStudentSMS.this,"Year","");
        SchoolName=Common.getPreferenceString(SectionwiseStudentSMS.this,"SchoolName","");
        YearID=Common.getPreferenceString(SectionwiseStudentSMS.this,"YearID","");
        SchoolID=Common.getPreferenceString(SectionwiseStudentSMS.this,"SchoolID","");
        SetionID=Common.getPreferenceString(SectionwiseStudentSMS.this,"SetionID","");
        // The adapter is created a few lines later, yet this is safe: the reply is applied through
        // runOnUiThread, which cannot run until onCreate has returned on the main thread. By then
        // adapterSMSAllStudents is set and CheckClikOption has been reset to "", so the first load
        // clears the selection list.
        StudentList();

        rv_student_all=(RecyclerView)findViewById(R.id.rv_student_all);
        adapterSMSAllStudents = new SMSAllStudentsSections(this);
        // A grid with a span count of 1 lays the students out as a single column.
        RecyclerView.LayoutManager layoutManagernew = new GridLayoutManager(getActivity(), 1);
        rv_student_all.setLayoutManager(layoutManagernew);
        // Nested scrolling is turned off so the list scrolls together with its parent instead of
        // on its own.
        rv_student_all.setNestedScrollingEnabled(false);
        rv_student_all.setItemAnimator(new DefaultItemAnimator());
        rv_student_all.setAdapter(adapterSMSAllStudents);

        layout_chnage_section =(LinearLayout) findViewById(R.id.layout_chnage_section);
        layout_chnage_section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogChageYear();

            }
        });

        // The check is cleared and the option string reset so that no earlier Select All /
        // Deselect All state carries into this screen.
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // Clear radio buttons selection
        radioGroup.clearCheck();
        //  Clear Check option Constant
        Constants.CheckClikOption="";
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The found button can be null when the group's check is cleared, and the id is
                // then -1, so both are checked before the text is read.
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                if (null != radioButton && checkedId > -1) {
                    // The branch is chosen by the button's visible text, so changing the label in
                    // the layout changes the behaviour.
                    if (radioButton.getText().equals("Select All")){
                        Constants.CheckClikOption= String.valueOf(radioButton.getText());
                        // The list is emptied before the reload so that Select All cannot add the
                        // same numbers twice. The reload then re-adds every number or leaves the
                        // list empty, depending on the option.
                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                        StudentList();
                    }else if (radioButton.getText().equals("Deselect All")){
                        Constants.CheckClikOption= String.valueOf(radioButton.getText());
                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                        StudentList();
                    }else {
                        // Any other button clears the option, so the next StudentList reply will
                        // empty the selection.
                        Constants.CheckClikOption="";
                    }

                }
            }
        });
        tv_sent_msg=(TextView)findViewById(R.id.tv_sent_msg);
        et_msg=(EditText)findViewById(R.id.et_msg);
        tv_charactor_count=(TextView)findViewById(R.id.tv_charactor_count);
        tv_sms=(TextView)findViewById(R.id.tv_sms);
        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty here, which hides the counters.
                if (et_msg.getText().toString().trim().length() == 0) {
                    layout_count_sms.setVisibility(View.GONE);
                }else {
                    layout_count_sms.setVisibility(View.VISIBLE);
                    String arrStr = String.valueOf(s);
                    System.out.println(arrStr.length());
                    byte[] arrByteSubTest = null;
                    try {
                        // The counter shows UTF-8 bytes rather than characters, so one "é" counts
                        // as 2 and plain ASCII counts as 1 each.
                        arrByteSubTest = arrStr.getBytes("UTF-8");
                        tv_charactor_count.setText("" + arrByteSubTest.length);

                        double getsmestextsize = 160;
                        double getTextcount = arrByteSubTest.length;
                        double sms;

                        // Rounding up by hand: 170 bytes gives 170/160 = 1.0625, which rounds to
                        // 1. Since 1 < 1.0625, sms becomes 2. For 240 bytes, 1.5 rounds to 2,
                        // which is not less, so sms stays 2. Exactly 160 bytes gives 1.
                        double finalResult = getTextcount / getsmestextsize;
                        double finalResultauto = Math.round(finalResult);
                        if (finalResultauto < finalResult) {
                            sms = finalResultauto + 1;
                        } else {
                            sms = finalResultauto;
                        }
                        // sms is a double, so the view shows text such as "2.0", and
                        // CheckStudnetDetaildialog later parses that with Double.parseDouble.
                        tv_sms.setText("" + sms);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv_sent_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A 300 ms fade from 20% to full opacity gives visible tap feedback. The alpha is
                // set to 1 first so the view ends fully opaque.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_sent_msg.setAlpha(1.0f);
                tv_sent_msg.startAnimation(buttonClick);
                // The checks run in order: a non-blank message, then at least one selected number,
                // then a network connection. Only when all pass is the confirmation dialog shown.
                if (et_msg.getText().toString().trim().length() == 0) {
                    et_msg.setError("Enter Message");
                    et_msg.requestFocus();
                }
                else  if (Constants.selectstudentListId.isEmpty()){
                    Toast.makeText(getActivity(),"Select Students",Toast.LENGTH_LONG).show();
                }
                else if (isConnected())
                {
                    // The numbers are joined with commas, e.g. ["98…","97…"] becomes "98…,97…".
                    // Only SendTextMessage() with no arguments sends this joined form.
                    List=TextUtils.join(",", Constants.selectstudentListId);
                    Log.e("List",""+List);
                    masaage_text=et_msg.getText().toString();
                    // The message text, student count and SMS count are captured here, so later
                    // edits to the box do not change what the dialog shows or what is sent.
                    slectstudent= String.valueOf(Constants.selectstudentListId.size());
                    smscont = tv_sms.getText().toString();
                    CheckStudnetDetaildialog();
                }
                else {
                    Toast.makeText(SectionwiseStudentSMS.this,"Not Connected to Internet!!!",Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * Shows the recipient count and total SMS parts before sending. Confirming switches the screen
     * into its sending state and starts the per-number sends; cancelling only closes the dialog.
     */
    public void CheckStudnetDetaildialog() {
        View convertView = LayoutInflater.from(SectionwiseStudentSMS.this).inflate(R.layout.dialog_cont_sms, null);
        TextView tv_ok=(TextView)convertView.findViewById(R.id.tv_ok);
        TextView selct_studnet=(TextView)convertView.findViewById(R.id.selct_studnet);
        TextView tv_cancel=(TextView)convertView.findViewById(R.id.tv_cancel);
        TextView tv_toatl_sms=(TextView)convertView.findViewById(R.id.tv_toatl_sms);
        int result = Integer.parseInt(slectstudent);
        // smscont holds a decimal text such as "1.0"
        int totalSms = (int) Double.parseDouble(smscont)*result;

        selct_studnet.setText("Selected Total Student: "+slectstudent);
        tv_toatl_sms.setText("Total SMS: "+totalSms);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, then the remaining-count display starts at the
                // student count, the send button is hidden, and SendSMS enqueues every request.
                alertDialog.dismiss();
                tv_send_now.setText(""+result);
                // SMSCouter must be set before SendSMS runs, because each success reply decrements
                // it and the screen restarts when it reaches 0.
                SMSCouter=result;
                layout_send.setVisibility(View.VISIBLE);
                tv_sent_msg.setVisibility(View.GONE);
                SendSMS();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        AlertDialog.Builder abuilder = new AlertDialog.Builder(SectionwiseStudentSMS.this);
        abuilder.setView(convertView);
        alertDialog = abuilder.create();
        alertDialog.show();
        // A touch outside the dialog cancels it, which is the same as pressing cancel.
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Enqueues one send per selected number with the same text. All requests are in flight
     * together, and their replies can arrive in any order.
     */
    public void SendSMS() {
         for(int i= 0;i<Constants.selectstudentListId.size(); i++){
            String name = masaage_text;
            String mobileno = Constants.selectstudentListId.get(i);
             Log.e("StudentName",name+"=="+mobileno);
             SendTextMessage(mobileno,name);
        }
    }

    /**
     * Fetches the SMS balance with a plain GET and shows it only when the server returns a real
     * value. A failure is only logged, so the balance view keeps its layout state.
     */
    public void SMSBalance(){
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(Display_SMSBalance)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceapiSMSBAL","fail");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed and logged even on
                // error replies.
                responceapiSMSBAL=response.body().string();
                Log.e("responceapiSMSBAL",responceapiSMSBAL);
                if (response.isSuccessful()){
                    try {

                        SectionwiseStudentSMS.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapiSMSBAL);
                                    StatusSMS = jsonObject.getString("SMSBalance");
                                    // "-1" or an empty value leaves the balance hidden. Any other
                                    // value shows the balance label with the number padded by
                                    // spaces.
                                    if (StatusSMS.equals("-1") || StatusSMS.equals("")) {

                                    }else {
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

    /**
     * Loads the students of the current SchoolSectionYearID, hands them to the list adapter, then
     * rebuilds the shared selection from the same reply according to Constants.CheckClikOption.
     */
    public void StudentList(){
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject1 = new JSONObject();
        try {
            showProgress("");
            jsonObject1.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query uses the user id and the current SchoolSectionYearID, both of which
        // InsernadScenc may have replaced before this call.
        Request request = new Request.Builder()
                .url(Display_SectionwiseStudent+"userid="+id+"&Schoolsectionyearid="+SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the progress is closed and a toast is posted to the main
                // thread. The selection list is left as it was.
                dismissProgress();
                SectionwiseStudentSMS.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SectionwiseStudentSMS.this, "Failed to load students", Toast.LENGTH_LONG).show();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi=response.body().string();
                Log.e("rs",responceapi);
                Log.e("rsuu",Display_SectionwiseStudent+"userid="+id+"&Schoolsectionyearid="+SchoolSectionYearID);
                dismissProgress();
                if (response.isSuccessful()){
                    try {

                        SectionwiseStudentSMS.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reply is expected to be a top-level JSON array, which Gson
                                // maps to a list of GetSectionStudents.
                                List<GetSectionStudents> getSectionstudents = new Gson().fromJson(responceapi.toString(), new TypeToken<List<GetSectionStudents>>() {}.getType());
                                adapterSMSAllStudents.addAll(getSectionstudents);
                                //  Check option Constant
                                    // Select ALL OPtion Check
                                    if (Constants.CheckClikOption.equals("Select All")){
                                        try {
                                            // The same reply is parsed a second time as raw JSON
                                            // so that the "Mobile" of each entry can be added to
                                            // the selection. The shared list therefore holds
                                            // mobile numbers, which are what the send methods post
                                            // as MobileNo.
                                            JSONArray ja = new JSONArray(responceapi);
                                            for (int i=0;i<ja.length();i++) {
                                                JSONObject jo = ja.getJSONObject(i);
                                                attendanceidstudentid = jo.getString("Mobile");
                                                Log.e("step",attendanceidstudentid);
                                                Constants.selectstudentListId.add(attendanceidstudentid);
                                            }

                                            Log.e("list",""+Constants.selectstudentListId);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    //OPtion Deselect All
                                    else if (Constants.CheckClikOption.equals("Deselect All")){
                                        // Deselect All and the cleared option both end with an
                                        // empty selection.
                                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                                    }else{
                                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                                    }

                                Log.e("listoptionselection",""+Constants.selectstudentListId);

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
     * Sends the whole selection in a single request: the comma-joined List goes in MobileNo and
     * the message text in SMStext, posted to the Send_Mssage_URl endpoint.
     */
    public void SendTextMessage(){

        OkHttpClient okHttpClient = new OkHttpClient();
        MediaType mediaType = MediaType.parse("application/json");
        showProgress("");
        // JSONObject.quote adds the surrounding quotes and escapes quotes, backslashes and control
        // characters, so message text containing " or a newline still gives valid JSON.
        String jsonStringData="{\n" +
                "       \"MobileNo\": "+JSONObject.quote(List)+",\n" +
                "      \"Type\": \"\",\n" +
                "      \"DLT_ID\": \"\",\n" +
                "      \"extra1\": \"\",\n" +
                "      \"SMStext\": "+JSONObject.quote(masaage_text)+"\n" +
                "}";
        //request
        RequestBody body = RequestBody.create(mediaType, jsonStringData);
        // The X-Client-Type header is sent on both send paths.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .header("X-Client-Type", "Android")
                .url(new URLs().Send_Mssage_URl)
                .post(body)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                dismissProgress();
            }
            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                responceapi=response.body().string();
                Log.e("sendmessagerespopnce",responceapi);
                dismissProgress();
                if (response.isSuccessful()){
                    try {
                        SectionwiseStudentSMS.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("SMSURL",new URLs().Send_Mssage_URl+"SMStext="+masaage_text+"&MobileNo="+List);
                                try {
                                    JSONObject joLogin = new JSONObject(responceapi);
                                    Status = joLogin.getString("User_SendSMS");
                                    // getString returns the JSON text of the "User_SendSMS" value,
                                    // which is then parsed again as an object to read its
                                    // "success" flag.
                                    JSONObject mc = new JSONObject(Status);
                                    String stys=mc.getString("success");
                                    Log.e("stys=",stys);
                                    // Only the literal string "true" counts as success. The
                                    // message box is cleared only in that case.
                                    if(stys.equals(String.valueOf("true"))){
                                        DialogSuccessComman("Send Messages Successfully");
                                        et_msg.setText("");
                                    }else{
                                        Toast.makeText(getActivity(),"Send Messages faild...!",Toast.LENGTH_LONG).show();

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
     * Builds and shows the change-section dialog. Its three headers open lists filled from the
     * network, the current names are shown as starting values, and Save turns the chosen ids into
     * a new SchoolSectionYearID through InsernadScenc.
     */
    public void DialogChageYear() {
        View convertView = LayoutInflater.from(SectionwiseStudentSMS.this).inflate(R.layout.dialog_chnage_year, null);
        TextView tv_close=(TextView)convertView.findViewById(R.id.tv_close);
        // With no current SchoolSectionYearID the close button is hidden, so the dialog can only
        // be left through Save or the back key.
        if (SchoolSectionYearID.equals("")){
            tv_close.setVisibility(View.GONE);
        }else{
            tv_close.setVisibility(View.VISIBLE);
        }
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_close.setAlpha(1.0f);
                tv_close.startAnimation(buttonClick);
                alertDialogchangeyaer.dismiss();
            }
        });
        TextView tv_save=(TextView)convertView.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_save.setAlpha(1.0f);
                tv_save.startAnimation(buttonClick);

                // Save requires a year, a school and a section id, in that order, plus a
                // connection, and only then calls InsernadScenc. The dialog stays open until that
                // reply arrives.
                if (YearID.equals("")) {
                    Toast.makeText(SectionwiseStudentSMS.this,"Select Year...!",Toast.LENGTH_SHORT).show();
                }else if(SchoolID.equals("")){
                    Toast.makeText(SectionwiseStudentSMS.this,"Select School...!",Toast.LENGTH_SHORT).show();
                }else if(SetionID.equals("")){
                    Toast.makeText(SectionwiseStudentSMS.this,"Select Section...!",Toast.LENGTH_SHORT).show();
                }
                else if (isConnected())
                {
                    InsernadScenc();
                }
                else {
                    Toast.makeText(SectionwiseStudentSMS.this,"Not Connected to Internet!!!",Toast.LENGTH_LONG).show();
                }

            }
        });


        tv_standed_dailog=(TextView)convertView.findViewById(R.id.tv_standed);
        rv_standed=(RecyclerView)convertView.findViewById(R.id.rv_standed);
        //set data
        if(Year.equals("")){
        }else{
            // Either branch shows the stored year name, so the dialog opens showing the current
            // selection.
            if (Constants.ChanegSectionSuccess.equals("Apicall")) {
                tv_standed_dailog.setText(Year);
            }else{
                tv_standed_dailog.setText(Year);
            }

        }

        tv_standed_dailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening sets the top margin only and marks the list as open. GetYear is called
                // before the adapter is created, which works because its reply is applied on the
                // main thread after this click handler has finished.
                if (i==0) {
                    rv_standed.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.setMargins(20,20,20,0);
                    tv_standed_dailog.setLayoutParams(params);
                    i=1;
                    // api call
                    GetYear();
                    adapterStdListcomman = new AdapterStdListcomman(SectionwiseStudentSMS.this);
                    RecyclerView.LayoutManager layoutManagernew = new GridLayoutManager(SectionwiseStudentSMS.this.getActivity(), 1);
                    rv_standed.setLayoutManager(layoutManagernew);
                    rv_standed.setItemAnimator(new DefaultItemAnimator());
                    rv_standed.setAdapter(adapterStdListcomman);
                }
                else {
                    // Closing restores the bottom margin of 20 and resets the flag, so the next
                    // click opens the list again.
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.setMargins(20,20,20,20);
                    tv_standed_dailog.setLayoutParams(params);
                    i=0;

                }
            }
        });

        tv_subject_gp=(TextView)convertView.findViewById(R.id.tv_subject_gp);
        rv_subjcet_gp=(RecyclerView)convertView.findViewById(R.id.rv_subjcet_gp);
        //set data
        if(SchoolName.equals("")){
        }else {
            if (Constants.ChanegSectionSuccess.equals("Apicall")) {
                tv_subject_gp.setText(SchoolName);
            }else{
                tv_subject_gp.setText(SchoolName);
            }


        }
        tv_subject_gp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ii==0) {
                    rv_subjcet_gp.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.setMargins(20,20,20,0);
                    tv_subject_gp.setLayoutParams(params);
                    ii=1;
                    // Schools depend on the year. Without a YearID the list is closed again
                    // straight away and the flag reset, so no request is made.
                    if (YearID.equals("")) {
                        Toast.makeText(SectionwiseStudentSMS.this,"Plase Select Year",Toast.LENGTH_SHORT).show();
                        rv_subjcet_gp.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params1.setMargins(20,20,20,20);
                        tv_subject_gp.setLayoutParams(params1);
                        ii=0;
                    }
                    else{
                        SubjectGpAPI();
                        adapterSubjectGP = new AdapterSubjectGP(SectionwiseStudentSMS.this);
                        RecyclerView.LayoutManager layoutManagernew = new GridLayoutManager(SectionwiseStudentSMS.this.getActivity(), 1);
                        rv_subjcet_gp.setLayoutManager(layoutManagernew);
                        rv_subjcet_gp.setItemAnimator(new DefaultItemAnimator());
                        rv_subjcet_gp.setAdapter(adapterSubjectGP);
                    }

                }
                else {
                    rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.setMargins(20,20,20,20);
                    tv_subject_gp.setLayoutParams(params);
                    ii=0;

                }
            }
        });

        tv_exam_name=(TextView)convertView.findViewById(R.id.tv_exam_name);
        rv_exam_neme=(RecyclerView)convertView.findViewById(R.id.rv_exam_neme);
        //set data
        if(SectionName.equals("")){
        }else {
            if (Constants.ChanegSectionSuccess.equals("Apicall")) {
                tv_exam_name.setText(SectionName);
            }else{
                tv_exam_name.setText(SectionName);
            }


        }
        tv_exam_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (iii==0) {
                    rv_exam_neme.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.setMargins(20,20,20,0);
                    tv_exam_name.setLayoutParams(params);
                    iii=1;
                    // Sections need both a year and a school. A missing one closes the list and
                    // resets the flag, the same way as the school dropdown does.
                    if (YearID.equals("")) {
                        Toast.makeText(SectionwiseStudentSMS.this,"Plase Select Year",Toast.LENGTH_SHORT).show();
                        rv_exam_neme.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params1.setMargins(20,20,20,20);
                        tv_exam_name.setLayoutParams(params1);
                        iii=0;
                    }
                    else if (SchoolID.equals("")) {
                        Toast.makeText(SectionwiseStudentSMS.this,"Plase Select School",Toast.LENGTH_SHORT).show();
                        rv_exam_neme.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params1.setMargins(20,20,20,20);
                        tv_exam_name.setLayoutParams(params1);
                        iii=0;
                    }
                    else{
                        ExamName();
                        adapterExamName = new AdapterExamName(SectionwiseStudentSMS.this);
                        RecyclerView.LayoutManager layoutManagernew = new GridLayoutManager(SectionwiseStudentSMS.this.getActivity(), 1);
                        rv_exam_neme.setLayoutManager(layoutManagernew);
                        rv_exam_neme.setItemAnimator(new DefaultItemAnimator());
                        rv_exam_neme.setAdapter(adapterExamName);
                    }

                }
                else {
                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.setMargins(20,20,20,20);
                    tv_exam_name.setLayoutParams(params);
                    iii=0;

                }
            }
        });

        AlertDialog.Builder abuilder = new AlertDialog.Builder(SectionwiseStudentSMS.this);
        abuilder.setView(convertView);
        alertDialogchangeyaer = abuilder.create();
        alertDialogchangeyaer.show();
        // Touches outside the dialog are ignored. The key listener below returns true for every
        // key, so the dialog consumes all its key events, and back is the only key that dismisses
        // it.
        alertDialogchangeyaer.setCanceledOnTouchOutside(false);
        alertDialogchangeyaer.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alertDialogchangeyaer.dismiss();
                }

                return true;
            }
        });
    }

    /**
     * Year dropdown adapter. Each row shows a year name, and picking one records its id and resets
     * the school and section choices that depended on the old year.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {

        private List<GetYear.Year> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        Animation animFadein;
        private String product_id;


        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }
        public void addAll(List<GetYear.Year> lst) {

            // The given list itself is stored, not a copy, and the whole list is redrawn.
            PaperList = lst;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            MyViewHoldernew mvh = new MyViewHoldernew(view);
            return mvh;
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {


            holder.tv_class_name.setText(PaperList.get(position).year);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.setMargins(20,20,20,20);
                    // The id is turned into text, so YearID can be appended directly to the school
                    // and section query strings.
                    String getYearID= String.valueOf(PaperList.get(position).yearID);
                    String year= PaperList.get(position).year;
                    YearID=getYearID;
                    tv_standed_dailog.setLayoutParams(params);
                    i=0;
                    tv_standed_dailog.setText(year);

                    // Changing the year closes and blanks the school and section headers and
                    // clears SchoolID. The school list must then be reopened, which fetches
                    // schools for the new year. SetionID is not cleared here.
                    rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params1.setMargins(20,20,20,20);
                    tv_subject_gp.setLayoutParams(params1);
                    ii=0;
                    tv_subject_gp.setText("");

                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params2.setMargins(20,20,20,20);
                    tv_exam_name.setLayoutParams(params2);
                    iii=0;
                    tv_exam_name.setText("");
                    SchoolID="";
                }

            });


        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            public TextView tv_class_name;
            public LinearLayout layout_std;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = (LinearLayout)itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }


    }

    /**
     * School dropdown adapter. Each row shows a school name, and picking one stores its id in
     * SchoolID and resets the section choice.
     */
    public class AdapterSubjectGP extends RecyclerView.Adapter<AdapterSubjectGP.MyViewHoldernew> {

        private List<GetShoclloos.School> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        Animation animFadein;
        private String product_id;


        public AdapterSubjectGP(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }
        public void addAll(List<GetShoclloos.School> lst) {

            PaperList = lst;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            MyViewHoldernew mvh = new MyViewHoldernew(view);
            return mvh;
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {


            holder.tv_class_name.setText(PaperList.get(position).schoolName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.setMargins(20,20,20,20);
                    String get_schoolName= PaperList.get(position).schoolName;
                    String getschoolID= String.valueOf(PaperList.get(position).schoolID);
                    SchoolID=getschoolID;
                    tv_subject_gp.setLayoutParams(params);
                    ii=0;
                    tv_subject_gp.setText(get_schoolName);

                    // A new school closes and blanks the section header and clears SetionID, so
                    // Save is refused until a section is picked again.
                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params1.setMargins(20,20,20,20);
                    tv_exam_name.setLayoutParams(params1);
                    iii=0;
                    tv_exam_name.setText("");
                    SetionID="";
                }

            });


        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            public TextView tv_class_name;
            public LinearLayout layout_std;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = (LinearLayout)itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }


    }

    /**
     * Section dropdown adapter. Picking a row stores its id in SetionID and shows its name. This
     * is the last level, so nothing further is reset.
     */
    public class AdapterExamName extends RecyclerView.Adapter<AdapterExamName.MyViewHoldernew> {

        private List<GetSection.Section> PaperListExam = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        Animation animFadein;
        private String product_id;


        public AdapterExamName(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }
        public void addAll(List<GetSection.Section> lst) {

            PaperListExam = lst;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            MyViewHoldernew mvh = new MyViewHoldernew(view);
            return mvh;
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {


            holder.tv_class_name.setText(PaperListExam.get(position).sectionName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.setMargins(20,20,20,20);
                    String get_sectionid= String.valueOf(PaperListExam.get(position).sectionID);
                    String get_sectionName= PaperListExam.get(position).sectionName;
                    SetionID=get_sectionid;
                    tv_exam_name.setLayoutParams(params);
                    iii=0;
                    tv_exam_name.setText(get_sectionName);

                }

            });


        }

        @Override
        public int getItemCount() {
            return PaperListExam.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            public TextView tv_class_name;
            public LinearLayout layout_std;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = (LinearLayout)itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }


    }

    /**
     * Fetches the schools for the chosen year and fills adapterSubjectGP. An empty "Schools" array
     * leaves the list as it was.
     */
    public void SubjectGpAPI(){
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("", "");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query uses the current YearID and user id, so a year must be picked before this
        // runs, which the school header's click handler ensures.
        Request request = new Request.Builder()
                .url(new URLs().A_Schools+"yearid="+YearID+"&userid="+id)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                responceapiGp=response.body().string();
                Log.e("Schools",responceapiGp);

                dismissProgress();
                if (response.isSuccessful()){
                    try {

                        SectionwiseStudentSMS.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapiGp);
                                    // getString gives the JSON text of the array, so an empty list
                                    // compares equal to "[]". Any other value is mapped with Gson
                                    // to GetShoclloos and its schools are shown.
                                    StatusGp = jsonObject.getString("Schools");
                                    if (StatusGp.equals("[]")) {

                                    } else {
                                            com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetShoclloos getShoclloos = new Gson().fromJson(responceapiGp, new TypeToken<com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetShoclloos>() {
                                            }.getType());
                                            adapterSubjectGP.addAll(getShoclloos.schools);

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
     * Fetches every school year without parameters and fills adapterStdListcomman. An empty
     * "Years" array leaves the dropdown empty.
     */
    public void GetYear(){
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject1 = new JSONObject();
        try {
            showProgress("");
            jsonObject1.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
                responceapiy=response.body().string();
                Log.e("GetYear",responceapiy);

                dismissProgress();
                if (response.isSuccessful()){
                    try {

                        SectionwiseStudentSMS.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapiy);
                                    Statusy = jsonObject.getString("Years");
                                    if (Statusy.equals("[]")) {

                                    } else {
                                        // Gson maps the whole reply onto GetYear, and its years
                                        // list becomes the adapter's rows.
                                        com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetYear getYear = new Gson().fromJson(responceapiy, new TypeToken<com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetYear>() {
                                        }.getType());
                                       adapterStdListcomman.addAll(getYear.years);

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
     * Fetches the sections for the chosen school and year and fills adapterExamName. An empty
     * "Sections" array leaves the list as it was.
     */
    public void ExamName(){

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("", "");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query carries the school id, the user id and the year id. The section header's click
        // handler refuses to call this while the year or school is missing.
        Request request = new Request.Builder()
                .url(new URLs().A_SchoolSections+"schoolid="+SchoolID+"&userid="+id+"&YearId="+YearID)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist","fail");
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                responceapi=response.body().string();
                Log.e("sublist",responceapi);
                Log.e("Sections",new URLs().A_SchoolSections+"schoolid="+SchoolID+"&userid="+id);
                if (response.isSuccessful()){
                    try {

                        SectionwiseStudentSMS.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("Sections");
                                    if (Status.equals("[]")) {
                                    } else {
                                        GetSection section = new Gson().fromJson(responceapi, new TypeToken<GetSection>() {}.getType());
                                        adapterExamName.addAll(section.sections);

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
     * Asks the server for the SchoolSectionYearID matching the chosen year, school and section,
     * adopts the returned names and ids, and reloads the student list for it.
     */
    public void InsernadScenc(){
        // Status is cleared first so that a value left over from another call cannot affect this
        // reply.
        Status="";
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject1 = new JSONObject();
        try {
            showProgress("");
            jsonObject1.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().A_SchoolSectionYearID+"yearid="+YearID+"&schoolid="+SchoolID+"&sectionid="+SetionID)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi=response.body().string();
                Log.e("resinsert",responceapi);
                Log.e("urluet",new URLs().A_SchoolSectionYearID+"yearid="+YearID+"&schoolid="+SchoolID+"&sectionid="+SetionID);
                dismissProgress();
                if (response.isSuccessful()){
                    try {

                        SectionwiseStudentSMS.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("SchoolSectionYearID");

                                    // An empty array is reported as a failure, and the dialog
                                    // closes with the old section kept.
                                    if (Status.equals("[]")) {
                                        Toast.makeText(SectionwiseStudentSMS.this,"Failed="+Status,Toast.LENGTH_LONG).show();
                                        alertDialogchangeyaer.dismiss();
                                    } else {
                                        alertDialogchangeyaer.dismiss();
                                        DialogSuccessComman("Section change successfully");
                                        JSONArray ja = jsonObject.getJSONArray("SchoolSectionYearID");
                                        // Every pass reads element 0, so the fields end up holding
                                        // the first entry's values whatever the array length. The
                                        // server's ids replace the dialog's choices for the next
                                        // time the dialog opens.
                                        for (int i = 0; i < ja.length(); i++) {
                                            Year="";
                                            SchoolName="";
                                            SectionName="";
                                            SchoolSectionYearID=ja.getJSONObject(0).getString("SchoolSectionYearID").toString();
                                            Year=ja.getJSONObject(0).getString("Year").toString();
                                            SchoolName=ja.getJSONObject(0).getString("SchoolName").toString();
                                            SectionName=ja.getJSONObject(0).getString("SectionName").toString();
                                            YearID=ja.getJSONObject(0).getString("YearID").toString();
                                            SchoolID=ja.getJSONObject(0).getString("SchoolID").toString();
                                            SetionID=ja.getJSONObject(0).getString("SectionID").toString();

                                            tv_setion.setText(SectionName);
                                        }

                                        // StudentList reloads the students for the new
                                        // SchoolSectionYearID. The selection follows the current
                                        // CheckClikOption.
                                        Constants.ChanegSectionSuccess ="Apicall";
                                        //apicall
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

    //send SMS Logic

    public void SendTextMessage(String mobie,String masage){
        // Posts the message to a single number. Success decrements SMSCouter, and the screen
        // restarts when it reaches 0. A failure shows the send button again but leaves the counter
        // where it is, so no restart happens.
        Log.e("Urllllll",User_SendSMS+"SMStext="+masage+"&MobileNo="+mobie);
        final OkHttpClient okHttpClient = new OkHttpClient();
        MediaType mediaType = MediaType.parse("application/json");
        // Both the number and the text go through JSONObject.quote, so each is sent as a properly
        // escaped JSON string.
        String jsonStringData="{\n" +
                " \n" +
                "      \"MobileNo\": "+JSONObject.quote(mobie)+",\n" +
                "      \"Type\": \"\",\n" +
                "      \"DLT_ID\": \"\",\n" +
                "      \"extra1\": \"\",\n" +
                "      \"SMStext\": "+JSONObject.quote(masage)+"\n" +
                " \n" +
                "}";
        //request
        RequestBody body = RequestBody.create(mediaType, jsonStringData);
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(User_SendSMS)
                .post(body)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls onFailure on a background thread, so the view change and toast are
                // posted to the main thread.
                SectionwiseStudentSMS.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_sent_msg.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(),"Send Messages faild...!",Toast.LENGTH_LONG).show();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a local final string, so replies arriving together cannot
                // overwrite each other's text before they are parsed.
                final String responceapi=response.body().string();
                Log.e("sendmessagerespopnce",responceapi);

                if (response.isSuccessful()){
                    try {

                        SectionwiseStudentSMS.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("SMSURL",User_SendSMS+"SMStext="+masage+"&MobileNo="+mobie);
                                try {
                                    JSONObject joLogin = new JSONObject(responceapi);
                                    Status = joLogin.getString("User_SendSMS");
                                    JSONObject mc = new JSONObject(Status);
                                    String stys=mc.getString("success");
                                    Log.e("stys=",stys);
                                    if(stys.equals(String.valueOf("true"))){
                                        SectionwiseStudentSMS.this.runOnUiThread(new Runnable() {
                                                                                 @Override
                                                                                 public void run() {

                                                                                     // All decrements run on the main thread, so replies
                                                                                     // never change the counter at the same time. For 3
                                                                                     // students the display shows 2, then 1, then 0, and
                                                                                     // then the screen restarts.
                                                                                     SMSCouter--;
                                                                                     tv_send_now.setText(""+SMSCouter);
                                                                                     if (SMSCouter==0){
                                                                                         tv_sent_msg.setVisibility(View.VISIBLE);
                                                                                         Toast.makeText(getApplicationContext(), "Send Messages Successfully", Toast.LENGTH_LONG).show();
                                                                                         // The shared selection is emptied before the
                                                                                         // restart, so the new screen does not inherit these
                                                                                         // numbers.
                                                                                         Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                                                                                         Intent i= new Intent(SectionwiseStudentSMS.this,SectionwiseStudentSMS.class);
                                                                                         startActivity(i);
                                                                                         finish();
                                                                                     }

                                                                                 }
                                                                             }


                                        );
                                    }else{
                                        // A reply whose success flag is not "true" shows the send
                                        // button again without decrementing, so the count shown
                                        // keeps the number of sends still outstanding.
                                        tv_sent_msg.setVisibility(View.VISIBLE);
                                        Toast.makeText(getActivity(),"Send Messages faild...!",Toast.LENGTH_LONG).show();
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
                    // A non-2xx reply is sent down the same failure path as a network error, which
                    // shows the send button again with a toast.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }
}
