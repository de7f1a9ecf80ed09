/*
 * Lets an admin pick students and send them one text message, and shows the account's SMS balance.
 * On creation it builds three web-service URLs from the stored domain, requests the balance and
 * the student list, and wires a radio group. The group's "Select All" or "Deselect All" choice is
 * stored in Constants.CheckClikOption and applied each time the student list reply arrives.
 * Selected mobile numbers live in the shared Constants.selectstudentListId list. The send button
 * checks the input and opens a confirmation dialog with the total SMS count, then sends one POST
 * per number and counts successes in SMSCouter until the activity restarts itself.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.annotation.SuppressLint;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetAllStudents;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterSMSAllStudents;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
 * Selection and sending state is kept in fields shared between the UI listeners and the OkHttp
 * callbacks, whose UI work is posted through runOnUiThread.
 */
public class AllStudentSMS extends BaseActivity {

    RecyclerView rv_student_all;
    AdapterSMSAllStudents adapterSMSAllStudents;

    /**
     * Holds the last per-recipient send request; each SendTextMessage(String, String) call
     * overwrites it.
     */
    Request request;

    /**
     * Raw body of the balance reply, read later inside the posted UI runnable.
     */
    String responceapiSMSBAL="";
    String StatusSMS="";

    TextView tv_sms_bal;
    /**
     * User id from preferences, appended as the userid query parameter of the student list
     * request.
     */
    String id="";

    EditText et_msg;
    /**
     * Comma-joined selection built when sending, e.g. entries "a" and "b" become "a,b"; used as
     * MobileNo by the single bulk request body.
     */
    String List="";
    String masaage_text="";
    /**
     * Text of tv_sms at send time, a decimal part count such as "2.0".
     */
    String smscont="";
    /**
     * Selection size as a string, parsed back to an int in the confirmation dialog.
     */
    String slectstudent="";
    /**
     * Last response body of the list or bulk send request; the per-recipient send uses its own
     * local variable instead.
     */
    String responceapi="";
    /**
     * Value of the "User_SendSMS" field, which is itself a JSON string parsed a second time.
     */
    String Status="";
    String attendanceidstudentid="";
    private RadioGroup radioGroup;
    /**
     * tv_send_now shows how many recipients are still waiting for a successful reply.
     */
    TextView tv_selected,tv_charactor_count,tv_sms,tv_send_now;
    LinearLayout layout_send,layout_count_sms;
    /**
     * Recipients still waiting for a confirmed send; set from the dialog, decremented per success,
     * and reaching 0 triggers the restart.
     */
    int SMSCouter=0;

    /**
     * Endpoint URLs, filled in onCreate from the "Domain" preference.
     */
    String Display_SMSBalance="",User_SendSMS="",Display_AllStudent="";


    /**
     * Kept as a field so the dialog's own button listeners can dismiss it.
     */
    AlertDialog alertDialog;
    Switch simpleSwitch_all_attendenace;


    /**
     * Send button; hidden while a send is running and shown again on failure or completion.
     */
    TextView tv_sent_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_student_sms);
        bindToolbar();
        setTitle("Send Messages");
        showBack();
        showEmptyOnly();

        String domain = Common.getPreferenceString(getActivity(), "Domain","");
        Display_SMSBalance = "http://"+domain+"/webservice/WebServiceAndroid.asmx/Display_SMSBalance";
        User_SendSMS = "http://"+domain+"/webservice/WebServiceAndroid.asmx/User_SendSMS?";
        Display_AllStudent = "http://"+domain+"/webservice/WebServiceAndroid.asmx/Display_AllStudent?";

        tv_sms_bal=(TextView)findViewById(R.id.tv_sms_bal);
        // The balance request is asynchronous; the label only appears once a usable balance
        // arrives.
        SMSBalance();

        layout_count_sms=(LinearLayout)findViewById(R.id.layout_count_sms);
        layout_count_sms.setVisibility(View.GONE);
        id= Common.getPreferenceString(this, "id","");

        // Fired before the adapter below exists; the reply is handled in a runnable posted to the
        // main thread, which runs after onCreate returns, by which time the adapter is assigned.
        StudentList();

        rv_student_all=(RecyclerView)findViewById(R.id.rv_student_all);
        adapterSMSAllStudents =new AdapterSMSAllStudents(this);
        GridLayoutManager grid1 = new GridLayoutManager(getActivity(), 1);
        rv_student_all.setLayoutManager(grid1);
        rv_student_all.setItemAnimator(new DefaultItemAnimator());
        rv_student_all.setAdapter(adapterSMSAllStudents);



        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        // With no mode set, the first list reply empties the selection, because the mode is read
        // when the reply arrives, not when the request was sent.
        radioGroup.clearCheck();
        Constants.CheckClikOption ="";

        layout_send=(LinearLayout)findViewById(R.id.layout_send);
        tv_selected= findViewById(R.id.tv_selected);
        tv_send_now= findViewById(R.id.tv_send_now);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {

                // This will get the radiobutton that has changed in its check state
                RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
                // This checks which radio button was clicked
                if(checkedRadioButton != null && checkedId > -1) {

                    // Both choices compare the button label, clear the selection and reload the
                    // list; the reply handler then refills the selection or leaves it empty
                    // according to CheckClikOption, and passes the list again to
                    // adapterSMSAllStudents.addAll.
                    if(checkedRadioButton.getText().equals("Select All")){
                        Constants.CheckClikOption =String.valueOf(checkedRadioButton.getText());
                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                        StudentList();
                    }else if(checkedRadioButton.getText().equals("Deselect All")){
                        Constants.CheckClikOption =String.valueOf(checkedRadioButton.getText());
                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);

                        StudentList();
                    }else {
                        Constants.CheckClikOption ="";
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
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                // Whitespace-only input counts as empty and hides the counter.
                if (et_msg.getText().toString().trim().length() == 0) {
                    layout_count_sms.setVisibility(View.GONE);

                }else {
                    layout_count_sms.setVisibility(View.VISIBLE);

                    String a= String.valueOf(s);
                    System.out.println(a.length());

                    try {
                        // Counts UTF-8 bytes, not characters, so any non-ASCII character adds two
                        // or more to the count.
                        byte[] b1= a.getBytes("UTF-8");

                        tv_charactor_count.setText(""+b1.length);

                        // number of 160-byte SMS parts, rounded up
                        double sms= (double) (b1.length)/160;

                        // Example: 200 bytes give 1.25, and Math.round gives 1, which is below
                        // 1.25, so 2 parts; 240 bytes give 1.5, where Math.round already gives 2;
                        // 160 bytes give exactly 1.0 and stay at 1. The text is written from a
                        // double, so it reads like "2.0".
                        long round = Math.round(sms);
                        if (round < sms)
                        {
                            sms = round + 1;
                        }else{
                            sms= Math.round(sms);
                        }
                        tv_sms.setText(""+sms);

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // This label is written only here, with the selection size at creation time.
        slectstudent=String.valueOf(Constants.selectstudentListId.size());
        tv_selected.setText(""+slectstudent);
        tv_sent_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A brief fade from 20% to full opacity gives click feedback.
                AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);

                anim.setDuration(300);

                tv_sent_msg.setAlpha((float) 1);
                //add animation to button
                tv_sent_msg.startAnimation(anim);
                // Checks run in order: message first, then selection, then connectivity. The send
                // fields are captured only when all of them pass.
                if (et_msg.getText().toString().trim().length() == 0) {
                    et_msg.setError("Enter Message");
                    et_msg.requestFocus();
                } else if (Constants.selectstudentListId.isEmpty()) {
                    Toast.makeText(getActivity(), "Select Students", Toast.LENGTH_LONG).show();
                }
                else {

                    if (isConnected()) {
                        // Takes a snapshot of the inputs for the dialog and the send: the joined
                        // numbers, the untrimmed message, the count, and the part count shown by
                        // the watcher.
                        List = TextUtils.join(",", Constants.selectstudentListId);
                        Log.e("List", "" + List);
                        masaage_text =  et_msg.getText().toString();
                        slectstudent=String.valueOf( Constants.selectstudentListId.size());

                        smscont= tv_sms.getText().toString();
                        // Nothing is sent here; sending starts only from the dialog's OK button.
                        CheckStudnetDetaildialog();


                    } else {
                        Toast.makeText(AllStudentSMS.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }


                }

            }
        });




    }



    //*************************check selected student Details dialog***********
    public void CheckStudnetDetaildialog() {
        // Shows the recipient count and total SMS as students × parts; e.g. 3 students with a part
        // text of "2.0" give 6.
        LayoutInflater inflater = LayoutInflater.from(this);
        View subView = inflater.inflate(R.layout.dialog_cont_sms, null);

        TextView tv_ok = (TextView) subView.findViewById(R.id.tv_ok);
        TextView selct_studnet = (TextView) subView.findViewById(R.id.selct_studnet);

        TextView tv_cancel = (TextView) subView.findViewById(R.id.tv_cancel);

        TextView tv_toatl_sms = (TextView) subView.findViewById(R.id.tv_toatl_sms);

        int result= Integer.parseInt(slectstudent);
        // the SMS count is shown as a decimal number, e.g. "1.0"
        int smsconvrt= (int) Double.parseDouble(smscont);
        int total=result *smsconvrt;

        selct_studnet.setText("Selected Total Student: "+ slectstudent);
        tv_toatl_sms.setText("Total SMS: "+ total);



        // OK hides the send button and shows the countdown, starting at the recipient count,
        // before sending. The button stays hidden until a failure or completion shows it again.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                tv_send_now.setText(""+result);
                SMSCouter=result;
                layout_send.setVisibility(View.VISIBLE);
                tv_sent_msg.setVisibility(View.GONE);
                SendSMS();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        AlertDialog.Builder alert_Builder = new AlertDialog.Builder(this);
        alert_Builder.setView(subView);
        // The dialog is stored before it is shown, so the listeners above, which read the field
        // only when clicked, find it.
        alertDialog = alert_Builder.create();

        alertDialog.show();

        alertDialog.setCanceledOnTouchOutside(true);

    }


    //**************************SendTextMessageAllStudent********************************************************

    public void SendSMS(){
        // Starts one asynchronous request per selected entry, all at once, each carrying the same
        // message text. Replies arrive in any order and each success updates SMSCouter.
        for (int i=0;i< Constants.selectstudentListId.size();i++){
            String StudentName=null;
            StudentName=masaage_text;
            String studentid;
            studentid=Constants.selectstudentListId.get(i);
            Log.e("StudentName",""+StudentName+"=="+studentid);

            SendTextMessage(studentid, StudentName);

        }
    }


    public void SMSBalance() {


        // Default client; the reply only fills the balance label, and failures are only logged.
        final OkHttpClient client = new OkHttpClient();


        JSONObject json_body = new JSONObject();
        try {
            json_body.put("", "");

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

                Log.e("responceapiSMSBAL", "fail");

            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read before the status check and kept in a field for the UI
                // runnable.
                responceapiSMSBAL = response.body().string();
                Log.e("responceapiSMSBAL", "" + responceapiSMSBAL);
                if (response.isSuccessful()) {

                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {


                                    JSONObject json_path = new JSONObject(responceapiSMSBAL);

                                    StatusSMS = json_path.getString("SMSBalance");

                                    // A balance of "-1" or an empty value leaves the label hidden;
                                    // any other value reveals it through showSmsbal.
                                    if(StatusSMS.equals("-1") || StatusSMS.equals("")){
                                    }else {
                                        showSmsbal();
                                        tv_sms_bal.setText(" Balance: "+ StatusSMS+" ");

                                        tv_sms_bal.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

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


    public void StudentList() {


        // Allows up to two minutes each for connect, write and read.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .build();

        JSONObject json_body = new JSONObject();
        try {
            json_body.put("", "");
            // The progress indicator is dismissed in both callbacks below.
            showProgress("");

        } catch (JSONException e) {

            e.printStackTrace();
        }
        // id is appended as is after the "?" already ending Display_AllStudent.
        Request request = new Request.Builder()
                .url(Display_AllStudent+"userid="+id)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "Failed to load students", Toast.LENGTH_LONG).show();
                    }
                });
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Dismissed before the status check, so a non-success reply ends the spinner
                // without loading anything.
                dismissProgress();

                responceapi = response.body().string();
                Log.e("rs" , ""+responceapi );

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                dismissProgress();

                                // Gson maps the JSON array onto GetAllStudents objects for the
                                // adapter; the same body is parsed again below with org.json to
                                // read each "Mobile".
                                List<GetAllStudents> movieList= new Gson().fromJson(responceapi.toString(), new TypeToken<List<GetAllStudents>>(){}.getType());

                                adapterSMSAllStudents.addAll(movieList);

                                // The mode decides the selection after each reload. Select All
                                // adds every student's "Mobile" value in reply order, so a
                                // three-student reply leaves three numbers selected; any other
                                // mode empties the selection.
                                if(Constants.CheckClikOption.equals("Select All")){
                                    try {
                                        JSONArray jsonArray = new JSONArray(responceapi);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // A missing "Mobile" key throws JSONException and ends
                                            // the loop; numbers added before it stay in the list.
                                            JSONObject obj = jsonArray.getJSONObject(i);

                                            attendanceidstudentid = obj.getString("Mobile");
                                            Log.e("step",""+attendanceidstudentid);


                                            Constants.selectstudentListId.add(attendanceidstudentid);
                                        }
                                        Log.e("list",""+Constants.selectstudentListId);



                                    }catch (JSONException ex) {


                                        ex.printStackTrace();
                                    }
                                }else if(Constants.CheckClikOption.equals("Deselect All")){
                                    Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                                }
                                else {

                                    Constants.selectstudentListId.removeAll(Constants.selectstudentListId);


                                }
                                Log.e("listoptionselection",""+Constants.selectstudentListId);


                            }
                        });
                    } catch (Exception e) {
                        dismissProgress();
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    public void SendTextMessage() {


        // Sends a single request carrying all numbers joined by commas to URLs.Send_Mssage_URl,
        // with progress shown until the reply.
        final OkHttpClient client = new OkHttpClient();
        showProgress("");



        MediaType mediaType = MediaType.parse("application/json");
        // The body is assembled by string concatenation. JSONObject.quote adds quotes and escapes
        // the number list and the message, so quotes or newlines in the text keep the JSON valid.
        // Type, DLT_ID and extra1 are sent empty.
        RequestBody body = RequestBody.create(mediaType,"{\n" +
                "       \"MobileNo\": "+ JSONObject.quote(List) +",\n"+
                "      \"Type\": \"\",\n" +
                "      \"DLT_ID\": \"\",\n" +
                "      \"extra1\": \"\",\n" +
                "      \"SMStext\": "+ JSONObject.quote(masaage_text) +
                "\n"+
                "}");
        Request request = new Request.Builder()
                .header("X-Client-Type","Android")
                .url(new URLs().Send_Mssage_URl)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sendmessagerespopnce", "fail");
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {


                responceapi = response.body().string();
                Log.e("sendmessagerespopnce", "" + responceapi);

                dismissProgress();
                if (response.isSuccessful()) {

                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("SMSURL",""+new URLs().Send_Mssage_URl+"SMStext="+masaage_text+"&MobileNo="+List);
                                try {


                                    // The reply wraps the result twice: "User_SendSMS" holds a
                                    // JSON string that is parsed again to reach the "success"
                                    // flag, which must equal the text "true".
                                    JSONObject json_path = new JSONObject(responceapi);
                                    Status = json_path.getString("User_SendSMS");

                                    JSONObject json_path_User_SendSMS = new JSONObject(Status);
                                    String stys = json_path_User_SendSMS.getString("success");
                                    Log.e("stys=", stys);

                                    if(stys.equals(String.valueOf("true"))){
                                        DialogSuccessComman("Send Messages Successfully");
                                        // Clearing the box also hides the counter, through the
                                        // text watcher's empty-text branch.
                                        et_msg.setText("");

                                    } else {
                                        Toast.makeText(getActivity(), "Send Messages faild...!", Toast.LENGTH_LONG).show();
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
     * Sends one number's message; its reply updates the shared countdown started by the
     * confirmation dialog.
     */
    public void SendTextMessage(final String MobileNo, final String message) {
        Log.e("Urllllll",""+User_SendSMS+"SMStext="+message+"&MobileNo="+MobileNo);

        final OkHttpClient client = new OkHttpClient();

        MediaType mediaType = MediaType.parse("application/json");
        // Same body shape as the bulk request, but with a single number in MobileNo.
        RequestBody body = RequestBody.create(mediaType,"{\n \n" +
                "      \"MobileNo\": "+ JSONObject.quote(MobileNo) +",\n"+
                "      \"Type\": \"\",\n" +
                "      \"DLT_ID\": \"\",\n" +
                "      \"extra1\": \"\",\n" +
                "      \"SMStext\": "+ JSONObject.quote(message) +"\n "+
                "\n"+
                "}");
            // Posted to User_SendSMS, whose URL ends in "?" with no query; the data travels in the
            // JSON body.
            request = new Request.Builder()
                .header("X-Client-Type","Android")
                .url(User_SendSMS)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows the send button again and reports it, without changing
                // SMSCouter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_sent_msg.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), "Send Messages faild...!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                // A local copy, so concurrent replies for different numbers each parse their own
                // body instead of the shared field.
                final String responceapi = response.body().string();
                Log.e("sendmessagerespopnce", "" + responceapi);

                if (response.isSuccessful()) {

                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("SMSURL",""+User_SendSMS+"SMStext="+message+"&MobileNo="+MobileNo);
                                try {


                                    JSONObject json_path = new JSONObject(responceapi);
                                    Status = json_path.getString("User_SendSMS");

                                    JSONObject json_path_User_SendSMS = new JSONObject(Status);
                                    String stys = json_path_User_SendSMS.getString("success");
                                    Log.e("stys=", stys);

                                    if(stys.equals(String.valueOf("true"))){

                                        // This code already runs on the UI thread, so
                                        // runOnUiThread runs this block immediately.
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                Log.d("UI thread", "I am the UI thread");

                                                // Example: with 3 recipients the count goes 3, 2, 1,
                                                // 0, and only at 0 is the selection cleared and the
                                                // screen restarted. Only confirmed sends decrement
                                                // it, so a failed number leaves the count above 0
                                                // and no restart happens.
                                                SMSCouter--;
                                                tv_send_now.setText(""+SMSCouter);
                                                if (SMSCouter == 0) {
                                                    tv_sent_msg.setVisibility(View.VISIBLE);
                                                    Toast.makeText(getApplicationContext(), "Send Messages Successfully", Toast.LENGTH_LONG).show();
                                                    Constants.selectstudentListId.removeAll(Constants.selectstudentListId);

                                                    // Starting a new instance and finishing this one
                                                    // gives a fresh screen with the balance and student
                                                    // list requested again.
                                                    Intent si = new Intent(AllStudentSMS.this, AllStudentSMS.class);
                                                    startActivity(si);
                                                    finish();
                                                }
                                            }
                                        });

                                    } else {
                                        tv_sent_msg.setVisibility(View.VISIBLE);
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
                    // A non-2xx status is routed to onFailure with a constructed IOException, so
                    // it gets the same button-and-toast handling as a network failure.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }



}
