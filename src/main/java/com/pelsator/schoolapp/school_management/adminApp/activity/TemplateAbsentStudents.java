/*
 * Builds and sends absent-notice SMS messages for absent students held in shared static lists on
 * Constants. onCreate builds the web-service URLs from the stored Domain preference, starts the
 * balance request, and starts the template request. The template response drives GenrateSMS, which
 * fills each message, previews it in a WebView and stores it in Constants.SMSAbsentStdents.
 * Tapping the send layout posts one request per message through SendSMS and SendTextMessage,
 * pairing messages with mobile numbers by index. The sssssnow field counts sends still waiting for
 * success; when it reaches zero the shared lists are cleared and AbsentsStudentList opens.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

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

public class TemplateAbsentStudents extends BaseActivity {
    LinearLayout layout_fom,layout_send,layout_sent_sms;
    LinearLayout layout;
    TextView tv_total_student,tv_not_fond,tv_total_sms,tv_send_now;
    TextView tv_sms_bal;


    ProgressBar loading_spinner;
    String responceapiSMSBAL = "",StatusSMS= "";
    String responceapiAplicationMenu_Rights = "",StatusAplicationMenu_Rights= "";

    Request request;

    /**
     * Number of messages still waiting for a successful send reply. It is seeded from the totalsms
     * extra, reset to the message count on tap, and lowered by one per success.
     */
    int sssssnow = 0;

    String TotalSMS = "",NotFountStduent= "";

    String TotalStuydent = "";
    String TempDatevaribale = "",SchoolName = "";
    String TempletSMSString = "";

    /**
     * Endpoint URLs, filled in onCreate from the Domain preference before any request reads them.
     */
    String SmsTemplateUrl="",Display_SMSBalance,User_SendSMS;

    /**
     * TemplateSMS stays empty until GetTemplate finds an entry marked Absent. The send guard and
     * GenrateSMS both need it to be non-empty.
     */
    String responceapi = "",TemplateSMS="",
            Status="";
    StringBuffer sb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_absent_students);
        bindToolbar();
        setTitle("SMS Absent Students");
        showBack();
        showEmptyOnly();

        tv_sms_bal=findViewById(R.id.tv_sms_bal);
        loading_spinner=findViewById(R.id.loading_spinner);
        // The URLs must be built here, before SMSBalance and GetTemplate run below, because both
        // read them when building their requests.
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        SmsTemplateUrl = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/SmsTemplate" ;
        Display_SMSBalance = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Display_SMSBalance" ;

        User_SendSMS = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/User_SendSMS?";

        SMSBalance();
        layout_fom=findViewById(R.id.layout_fom);
        tv_total_student=findViewById(R.id.tv_total_student);
        tv_not_fond=findViewById(R.id.tv_not_fond);
        tv_total_sms=findViewById(R.id.tv_total_sms);

        layout_send=findViewById(R.id.layout_send);

        tv_send_now=findViewById(R.id.tv_send_now);
        layout_sent_sms=findViewById(R.id.layout_sent_sms);
        layout_sent_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guards run in order: no template, then no generated messages, then no mobile
                // numbers, each with its own toast. Sending starts only when all three pass.
                if (TemplateSMS.equals("")){
                    Toast.makeText(getApplicationContext(), "SMS Templte Not Found...!", Toast.LENGTH_SHORT).show();
                }else if (Constants.SMSAbsentStdents==null){
                    Toast.makeText(getApplicationContext(), "SMS Not Found...!", Toast.LENGTH_SHORT).show();
                }else if (Constants.absentStudentMobilenoList==null){
                    Toast.makeText(getApplicationContext(), "Mobile No Not Found...!", Toast.LENGTH_SHORT).show();
                }else {
                    // Resets the pending counter to the number of generated messages, shows it,
                    // and swaps the send button for the progress layout. The button returns on any
                    // failure or when the counter reaches zero.
                    sssssnow = Constants.SMSAbsentStdents.size();
                    tv_send_now.setText(sssssnow + "");
                    layout_send.setVisibility(View.VISIBLE);
                    layout_sent_sms.setVisibility(View.GONE);

                    SendSMS();
                }



            }
        });

        // The template reply arrives on a background thread and is posted to the UI thread, so
        // GenrateSMS runs only after onCreate returns. By then it sees the date and school name
        // read from the extras below.
        GetTemplate();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no extras, TempDatevaribale and SchoolName stay empty, so the {Date} and
            // {School} placeholders are replaced with nothing.
            TotalStuydent = extras.getString("totalstudent");
            NotFountStduent = extras.getString("totalnotfound");
            TotalSMS = extras.getString("totalsms");
            TempDatevaribale = extras.getString("TempDatevaribale");
            SchoolName = Common.getPreferenceString(TemplateAbsentStudents.this, "SchoolName", "");


            tv_total_student.setText(TotalStuydent);
            tv_not_fond.setText(NotFountStduent);


            String ss = "ાલીશ્રી \\r\\n" +
                    "આપનું બાળક {Ravi Kumar Desai} આજ રોજ તા: {01-02-2019} ના રોજ શાળામાં હાજર નથી જેની નોધ લેશો.\\r\\n" +
                    "{Sunrise Public School}";

            System.out.println(ss.length());

            try {

                byte[] utf8Bytes = ss.getBytes("UTF-8");

                double noSmsccount = utf8Bytes.length/160.0;

                if(Math.round(noSmsccount) < noSmsccount) {
                    Math.round(noSmsccount);

                }else{
                    Math.round(noSmsccount);
                }

                // Provisional SMS count of two per student: 15 students show 30. GenrateSMS later
                // replaces it with the summed part counts. A missing or non-numeric totalstudent
                // extra throws NumberFormatException, which this catch does not cover.
                int ii = Integer.parseInt(String.valueOf(TotalStuydent))*2;
                tv_total_sms.setText(ii+"");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // totalsms must be an integer string. It only seeds the counter, which the send tap
            // overwrites.
            sssssnow = Integer.parseInt(TotalSMS);


            // The form layout is shown only when the shared counter reports at least one absent
            // student without a mobile number.
            if (Constants.AbsentStdentTotalmobilenotfount==0){
                layout_fom.setVisibility(View.GONE);
            }else {
                layout_fom.setVisibility(View.VISIBLE);
            }


        }



    }


    /**
     * Fires one asynchronous request per generated message, so replies can arrive in any order.
     * Message i goes to absentStudentMobilenoList entry i, which means that list must follow the
     * order of absentStudentNameList and be at least as long, or get throws
     * IndexOutOfBoundsException. The variable named StudentName holds the filled message text.
     */
    public void SendSMS(){
        for (int i = 0; i < Constants.SMSAbsentStdents.size(); i++) {

            String StudentName = (Constants.SMSAbsentStdents.get(i));
            String mobileno = Constants.absentStudentMobilenoList.get(i);

            Log.e("StudentName",StudentName+"=="+mobileno);

            SendTextMessage(mobileno,StudentName);

        }
    }

    /**
     * Rebuilds the message list from absentStudentNameList. For each name it fills the template,
     * adds an HTML preview WebView to the layout, stores the text, and adds its part count to the
     * total shown in tv_total_sms.
     */
    public void GenrateSMS(){
        // Removing the list from itself empties it, so a second call does not keep earlier
        // messages. WebViews already added to the layout stay in place.
        Constants.SMSAbsentStdents.removeAll(Constants.SMSAbsentStdents);
        int totalSms = 0;

        for (int i = 0; i < Constants.absentStudentNameList.size(); i++) {

            layout = (LinearLayout) findViewById(R.id.layout);

            final LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(10, 10, 10, 10);

            WebView myWebView = new WebView(this);

            String AbsentStdent  = Constants.absentStudentNameList.get(i);

            TempletSMSString = TemplateSMS;
            // String.replace swaps every occurrence of each placeholder; a field whose placeholder
            // is absent leaves the text unchanged. For example, {Name} becomes the name at index
            // i.
            TempletSMSString = TempletSMSString.replace("{Name}", AbsentStdent);
            TempletSMSString = TempletSMSString.replace("{Date}", TempDatevaribale);
            TempletSMSString = TempletSMSString.replace("{School}", SchoolName);

            // The text is rendered as HTML with UTF-8 and no base URL, so any markup in the
            // template is interpreted in the preview, while the raw text is what gets sent.
            myWebView.loadDataWithBaseURL(null, TempletSMSString, "text/html", "utf-8", null);

            myWebView.setBackgroundResource(R.drawable.shape_din);
            layout.addView(myWebView);
            myWebView.setLayoutParams(params);

            // Example for the part count below: a 200-byte message gives 200/160 = 1.25, rounded
            // up to 2. Non-Latin letters often take three UTF-8 bytes each, so the byte length
            // decides the count, not the number of characters.
            Constants.SMSAbsentStdents.add(TempletSMSString);
            // 160-byte SMS parts of this student's message, rounded up
            totalSms += (int) Math.ceil(TempletSMSString.getBytes(StandardCharsets.UTF_8).length / 160.0);

        }
        tv_total_sms.setText(totalSms + "");
    }

    /**
     * Fetches all SMS templates with a GET and keeps the TempletText of the last DisplayList entry
     * whose IsFor is Absent. If one is found it calls GenrateSMS on the UI thread; otherwise it
     * shows a toast. The progress shown here is dismissed on both failure and response.
     */
    public void GetTemplate() {

        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");

            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }



        Request request = new Request.Builder()
                .url(SmsTemplateUrl)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("LoginResponce", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here on the callback thread and kept in the field, because
                // the UI-thread runnable parses it later and a body cannot be read twice.
                responceapi = response.body().string();

                Log.e("LoginResponce", responceapi);
                dismissProgress();

                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobject = new JSONObject(responceapi);
                                    JSONArray jsonarray = jsonobject.getJSONArray("DisplayList");
                                    for (int i = 0; i < jsonarray.length(); i++) {

                                        String Isfor=  jsonarray.getJSONObject(i).getString("IsFor").toString();

                                // There is no break, so a later Absent entry overwrites an earlier
                                // one.
                                if(Isfor.equals("Absent")){
                                            TemplateSMS =  jsonarray.getJSONObject(i).getString("TempletText").toString();

                                        }
                                        Log.e("TemplateSMS",""+TemplateSMS);
                                  }
                                    if (TemplateSMS.equals("")) {
                                        Toast.makeText(getApplicationContext(), "SMS Not Found...!", Toast.LENGTH_SHORT).show();

                                    } else {
                                        GenrateSMS();
                                    }




                                } catch (JSONException ex) {
                                    ex.printStackTrace();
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
     * Fetches the SMS balance and, unless the value is -1 or empty, calls showSmsbal and shows the
     * value in tv_sms_bal. A failure only logs, so the balance stays hidden.
     */
    public void SMSBalance() {

        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {

            json.put("", "");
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
            public void onResponse(Call call, final Response response) throws IOException {
                responceapiSMSBAL = response.body().string();

                Log.e("responceapiSMSBAL", responceapiSMSBAL);


                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobject = new JSONObject(responceapiSMSBAL);


                                    StatusSMS = jsonobject.getString("SMSBalance");
                                    if (StatusSMS.equals("-1") || StatusSMS.equals("")) {


                                    }else {

                                        showSmsbal();
                                        tv_sms_bal.setText(" Balance: "+StatusSMS+" ");
                                        tv_sms_bal.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        });



                                    }



                                } catch (JSONException ex) {
                                    ex.printStackTrace();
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
     * Posts one message as a JSON body with MobileNo, Type set to Absent, empty DLT_ID and extra1,
     * and SMStext. A reply counts as success only when the User_SendSMS field holds a JSON string
     * whose success value is the text true. Each success lowers sssssnow, and the last one clears
     * the shared lists and opens AbsentsStudentList. Any failure restores the send button and
     * shows a toast, while requests already queued keep running.
     */
    public void SendTextMessage(String MobileNo,final String SMStext) {

       Log.e("Urllllll",User_SendSMS+"SMStext="+SMStext+"&MobileNo="+MobileNo);

        OkHttpClient client = new OkHttpClient();

            JSONObject body = new JSONObject();
            try {
                body.put("MobileNo", String.valueOf(MobileNo));
                body.put("Type", "Absent");
                body.put("DLT_ID", "");
                body.put("extra1", "");
                body.put("SMStext", String.valueOf(SMStext));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String json = body.toString();


        // The shared request field is overwritten for each message. Each enqueued call keeps the
        // request it was built with, so earlier sends are unaffected.
        request = new Request.Builder()
                    .header("X-Client-Type","Android")
                    .url(User_SendSMS)

                    .post(RequestBody.create(MediaType.parse("application/json"), json))

                    .build();



        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layout_sent_sms.setVisibility(View.VISIBLE);
                        layout_send.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Send Messages faild...!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responceapi = response.body().string();

                Log.e("sendmessagerespopnce", responceapi);

                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("SMSURL",User_SendSMS+"SMStext="+SMStext+"&MobileNo="+MobileNo);
                                try {
                                    JSONObject jsonobject = new JSONObject(responceapi);

                                    Status = jsonobject.getString("User_SendSMS");

                                    // The User_SendSMS value is itself a JSON document in string
                                    // form, so it is parsed a second time.
                                    JSONObject object = new JSONObject(Status);
                                    String stys = object.getString("success");

                                    Log.e("stys=",stys);
                                    if (stys.equals(String.valueOf(true))) {
                                        sssssnow--;
                                        tv_send_now.setText(sssssnow + "");
                                        // Reaching zero needs every message to succeed. A single
                                        // failure leaves the counter above zero, and tapping send
                                        // again resets it and resends all messages.
                                        if (sssssnow==0){

                                            layout_sent_sms.setVisibility(View.VISIBLE);
                                            layout_send.setVisibility(View.GONE);

                                            Toast.makeText(getApplicationContext(), "Send Messages Successfully", Toast.LENGTH_LONG).show();
                                            // The message and mobile lists are cleared before
                                            // leaving; absentStudentNameList is left as it is.
                                            Constants.SMSAbsentStdents.removeAll(Constants.SMSAbsentStdents);
                                            Constants.absentStudentMobilenoList.removeAll(Constants.absentStudentMobilenoList);

                                            Intent n = new Intent(TemplateAbsentStudents.this, AbsentsStudentList.class);
                                            startActivity(n);
                                            finish();

                                        }

                                    } else {
                                        layout_sent_sms.setVisibility(View.VISIBLE);
                                        layout_send.setVisibility(View.GONE);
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
                    // Non-2xx replies take the same path as network failures, restoring the button
                    // and showing the failure toast.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });


    }
}
