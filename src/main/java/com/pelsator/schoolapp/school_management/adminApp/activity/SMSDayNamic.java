/*
 * Lets the user write one message and send it as an SMS to every mobile number in the shared
 * Constants.SelectMobileContact list. onCreate builds the service URLs from the "Domain"
 * preference, fetches the SMS balance, and adds a TextWatcher that shows the message's UTF-8 byte
 * count and the number of 160-byte SMS parts. The send button checks the text, the selection and
 * connectivity. CheckStudnetDetaildialog then shows the recipient and SMS totals, and confirming
 * it calls SendSMS, which posts one User_SendSMS request per number. SMSCouter counts the
 * successes still awaited; when it reaches zero, the contact list is cleared and MainActivity
 * replaces this screen.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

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
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.SMSDaynamic;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSDayNamic extends BaseActivity
{
    /**
     * Service endpoints, built in onCreate from the stored domain.
     */
    String Display_SMSBalance = "", User_SendSMS = "", Display_AllStudent = "";
    RecyclerView rv_student_all;
    SMSDaynamic adapterSMSAllStudents;
    EditText et_msg;
    TextView tv_charactor_count, tv_sms,tv_selected,tv_send_now,tv_sent_msg,tv_sms_bal;
    Switch simpleSwitch_all_attendenace;
    LinearLayout layout_send;
    LinearLayout layout_count_sms;


    String responceapiSMSBAL = "";
    String StatusSMS = "";
    Request request;
    /**
     * Values captured when send is pressed. List holds the numbers joined by commas, masaage_text
     * the message, smscont the parts text as shown (for example "2.0"), and slectstudent the
     * recipient count as text.
     */
    String id = "", List = "",masaage_text="",smscont="",slectstudent="",responceapi = "",Status = "";
    AlertDialog alertDialog;
    String attendanceidstudentid = "";
    /**
     * Number of send requests still waiting for a "success" reply. It is set when the dialog is
     * confirmed and lowered by each successful response.
     */
    int SMSCouter = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smsday_namic);
        bindToolbar();
        setTitle("Send Messages");
        showBack();
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        Display_SMSBalance = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Display_SMSBalance";
        User_SendSMS = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/User_SendSMS?";
        Display_AllStudent = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Display_AllStudent?";
        tv_sms_bal = (TextView)findViewById(R.id.tv_sms_bal);
        // The balance request starts here. Its callback only touches tv_sms_bal, which is bound on
        // the line above.
        SMSBalance();
        layout_count_sms = (LinearLayout)findViewById(R.id.layout_count_sms);
        // The count row stays hidden until the message has non-blank text.
        layout_count_sms.setVisibility(View.GONE);
        id = Common.getPreferenceString(SMSDayNamic.this, "id", "");
        rv_student_all = (RecyclerView) findViewById(R.id.rv_student_all);
        adapterSMSAllStudents = new SMSDaynamic(SMSDayNamic.this);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 1);
        rv_student_all.setLayoutManager(gridLayoutManager1);
        rv_student_all.setItemAnimator(new DefaultItemAnimator());
        rv_student_all.setAdapter(adapterSMSAllStudents);
        // Clears this shared static flag each time the screen is created.
        Constants.CheckClikOption ="";
        layout_send = (LinearLayout)findViewById(R.id.layout_send);
        tv_selected = (TextView)findViewById(R.id.tv_selected);
        tv_send_now = (TextView)findViewById(R.id.tv_send_now);
        tv_sent_msg = (TextView)findViewById(R.id.tv_sent_msg);
        et_msg = (EditText) findViewById(R.id.et_msg);
        tv_charactor_count = (TextView) findViewById(R.id.tv_charactor_count);
        tv_sms = (TextView) findViewById(R.id.tv_sms);
        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Text made only of whitespace counts as empty and hides the count row.
                if (et_msg.getText().toString().trim().length() == 0)
                {
                    layout_count_sms.setVisibility(View.GONE);
                }
                else
                {
                    layout_count_sms.setVisibility(View.VISIBLE);
                    String content = String.valueOf(s);
                    System.out.println((content.length()));
                    try {
                        // Counts bytes, not characters, so a non-ASCII letter such as "é" adds 2
                        // to the count.
                        byte[] bytes = content.getBytes("UTF-8");
                        int byteCount = bytes.length;
                        tv_charactor_count.setText("" + byteCount);
                        // number of 160-byte SMS parts, rounded up
                        double d = bytes.length / 160.0;
                        double ceilValue = (Math.round(d));
                        double decimalValue = ((bytes.length / 160.0));
                        // Math.round rounds half up. When the result is below the exact quotient,
                        // it is raised by one: 200 bytes give 1.25, which rounds to 1 and becomes
                        // 2; 240 bytes give 1.5, which rounds to 2 and stays; 320 bytes give
                        // exactly 2.0.
                        if ((Math.round(d)) < decimalValue) {
                            ceilValue = (Math.round(d)) + 1;
                        }
                        // The double is shown as text such as "2.0". CheckStudnetDetaildialog
                        // later parses this text back.
                        tv_sms.setText("" + ceilValue);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The initial figure counts selectstudentListId, while sending later uses
        // SelectMobileContact.
        slectstudent = String.valueOf(Constants.selectstudentListId.size());
        tv_selected.setText("" + slectstudent);
        tv_sent_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the button from alpha 0.2 to 1 over 300 ms as press feedback.
                AlphaAnimation buttonClick1 = new AlphaAnimation(0.2F, 1.0F);
                buttonClick1.setDuration(300);
                tv_sent_msg.setAlpha(1.0F);
                tv_sent_msg.startAnimation(buttonClick1);
                if (et_msg.getText().toString().trim().length() == 0) {
                    et_msg.setError("Enter Message");
                    et_msg.requestFocus();
                } else {

                    // Checks run in order: non-blank message, at least one number, then
                    // connectivity through BaseActivity's isConnected.
                    if (Constants.SelectMobileContact.isEmpty())
                    {
                        Toast.makeText(getActivity(), "Select Students", Toast.LENGTH_LONG).show();
                    }
                    else if(isConnected())
                    {
                        // For example, three numbers become "n1,n2,n3". Here the joined string is
                        // only logged.
                        List = TextUtils.join(",", Constants.SelectMobileContact);
                        Log.e("List", "" + List);
                        masaage_text = et_msg.getText().toString();
                        // Replaces the earlier count with the number of mobile numbers that will
                        // actually receive the message, so the dialog totals match what is sent.
                        slectstudent = String.valueOf(Constants.SelectMobileContact.size());
                        smscont = tv_sms.getText().toString();
                        CheckStudnetDetaildialog();
                    }
                    else
                    {
                        Toast.makeText(SMSDayNamic.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
    /**
     * Builds and shows a confirmation dialog with the recipient count and the total SMS parts.
     * Only the OK button starts sending.
     */
    public void CheckStudnetDetaildialog()
    {
        AlertDialog.Builder builder;
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_cont_sms, null);
        TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        TextView selct_studnet = (TextView) dialogView.findViewById(R.id.selct_studnet);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tv_toatl_sms = (TextView) dialogView.findViewById(R.id.tv_toatl_sms);
        int studentCount = Integer.parseInt(slectstudent);
        // the SMS count is shown as a decimal number, e.g. "2.0"
        int smsPerStudent = (int) Double.parseDouble(smscont);
        // For example, 3 recipients and "2.0" parts per message give a total of 6.
        int totalSms = studentCount * smsPerStudent;
        selct_studnet.setText("Selected Total Student: " + slectstudent);
        tv_toatl_sms.setText("Total SMS: " + totalSms);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeds the counter with the recipient count and hides the send button. The button
                // reappears after all sends succeed or any one fails.
                alertDialog.dismiss();
                tv_send_now.setText(""+studentCount);
                SMSCouter = studentCount;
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
        builder = new AlertDialog.Builder(SMSDayNamic.this);
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.show();
        // Touching outside the dialog closes it without sending, the same as Cancel.
        alertDialog.setCanceledOnTouchOutside(true);
    }
    public void SendSMS()
    {
        // Every request is queued at once and runs on OkHttp's threads, so replies can come back
        // in any order.
        for(int index = 0; index< Constants.SelectMobileContact.size(); index++)
        {
            String sents = masaage_text;
            String mobile = Constants.SelectMobileContact.get(index);
            Log.e("StudentName", sents+"=="+mobile);
            SendTextMessage(mobile,sents);
        }
    }
    /**
     * Fetches the account's SMS balance and shows it on tv_sms_bal when the value is usable.
     */
    public void SMSBalance()
    {
        OkHttpClient client = new OkHttpClient();

        JSONObject json = new JSONObject();
        try {
            json.put("", "");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(Display_SMSBalance)
                .get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceapiSMSBAL", "fail");
            }
            @Override
            public void onResponse(Call call, Response responseSMSBAL) throws IOException
            {
                responceapiSMSBAL = responseSMSBAL.body().string();
                Log.e("responceapiSMSBAL", responceapiSMSBAL);
                if (responseSMSBAL.isSuccessful()) {
                    try
                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapiSMSBAL);
                                    StatusSMS = jsonObject.getString("SMSBalance");
                                    // A balance of "-1" or an empty string leaves the label as it
                                    // is, and showSmsbal is not called.
                                    if (StatusSMS.equals("-1") || StatusSMS.equals("")) {
                                    }
                                    else
                                    {
                                        showSmsbal();
                                        tv_sms_bal.setText(" Balance: "+StatusSMS+" ");
                                        // The click listener is empty, so tapping the balance does
                                        // nothing.
                                        tv_sms_bal.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                                    }
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Posts one message to one number and updates the shared counter and UI from the reply.
     */
    public void SendTextMessage(final String MobileNo, final String Smstext)
    {
        Log.e("Urllllll", User_SendSMS + "SMStext=" + Smstext + "&MobileNo=" + MobileNo + "");
        OkHttpClient client = new OkHttpClient();
        JSONObject body = new JSONObject();
        // Only the number and text carry values. Type, DLT_ID and extra1 are sent as empty
        // strings.
        try {
            body.put("MobileNo", MobileNo);
            body.put("Type", "");
            body.put("DLT_ID", "");
            body.put("extra1", "");
            body.put("SMStext", Smstext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = body.toString();

        // Stored in a shared field that each call replaces. newCall reads it right away, before
        // the next loop pass builds another.
        request = new Request.Builder().header("X-Client-Type", "Android")
                .url(User_SendSMS)
                .post(RequestBody.create(MediaType.parse("application/json"),json)).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows the send button again for a retry and leaves SMSCouter
                // unchanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_sent_msg.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), "Send Messages faild...!", Toast.LENGTH_LONG).show();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                // A final local copy, so this call's Runnable reads its own reply and not the
                // shared field.
                final String responceapi = response.body().string();
                Log.e("sendmessagerespopnce", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("SMSURL", User_SendSMS + "SMStext=" + Smstext + "&MobileNo=" + MobileNo + "");
                                try {
                                    JSONObject respn = new JSONObject(responceapi);
                                    Status = respn.getString("User_SendSMS");
                                    // The "User_SendSMS" value is itself JSON text, which is
                                    // parsed again to read its "success" flag.
                                    JSONObject jsonObjectstatus = new JSONObject(Status);
                                    String status = jsonObjectstatus.getString("success");
                                    Log.e("stys=", status);
                                    if (status.equals(String.valueOf("true"))) {
                                        // Only successful replies count down. For example, 3
                                        // recipients go 3, 2, 1, 0, and the fourth block runs on
                                        // 0.
                                        SMSCouter--;
                                        tv_send_now.setText(""+SMSCouter);
                                        if (SMSCouter == 0)
                                        {
                                            tv_sent_msg.setVisibility(View.VISIBLE);
                                            Toast.makeText(getApplicationContext(), "Send Messages Successfully", Toast.LENGTH_LONG).show();
                                            // Removing the list from itself empties the shared
                                            // selection before leaving the screen.
                                            Constants.SelectMobileContact.removeAll(Constants.SelectMobileContact);
                                            Intent intent = new Intent(SMSDayNamic.this,MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        tv_sent_msg.setVisibility(View.VISIBLE);
                                        Toast.makeText(getActivity(), "Send Messages faild...!", Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    } catch (Exception e)
                    {
                        e.printStackTrace();

                    }
                } else {
                    // A non-2xx status goes through the same failure path, which shows the button
                    // again and the error toast.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }
}
