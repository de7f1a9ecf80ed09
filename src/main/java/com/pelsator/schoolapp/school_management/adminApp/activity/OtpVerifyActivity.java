/*
 * Verifies a one-time code that was sent by SMS, then moves on to the next sign-in screen.
 * onCreate reads the logo, name, mobile number and expected code from preferences, and shows the
 * school logo with a masked phone number. It starts the SMS Retriever, and an SmsVerifyCatcher
 * pulls the last standalone 5-digit number out of an incoming message into et_otp. A text watcher
 * checks the code as soon as five characters are present. The login button runs the same check
 * after making sure the field is not empty and the device is online. A matching code opens the
 * next screen and finishes this one. A wrong code clears the field and shows an alert.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.squareup.picasso.Picasso;
import com.stfalcon.smsverifycatcher.OnSmsCatchListener;
import com.stfalcon.smsverifycatcher.SmsVerifyCatcher;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtpVerifyActivity extends BaseActivity  implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    TextView tv_name, tv_mobile, tv_btn_login;
    EditText et_otp;
    ImageView ivLogo;
    /**
     * Oldotp is the expected code read from preferences. Newotp is the code last taken from et_otp
     * for comparison.
     */
    String Logo = "",Name = "",Mobileno = "",Oldotp = "",Newotp = "";

    /**
     * Built with the Credentials API and enableAutoManage, which ties its connection to this
     * activity's lifecycle. The connection callbacks below are left empty.
     */
    GoogleApiClient apiClient;

    /**
     * The onStart, onStop and permission-result calls are forwarded to this catcher, which must
     * see them to register and unregister for incoming SMS.
     */
    private SmsVerifyCatcher smsVerifyCatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verify);

        ivLogo = (ImageView)findViewById(R.id.ivLogo);
        tv_name = (TextView)findViewById(R.id.tv_name);
        tv_mobile = (TextView)findViewById(R.id.tv_mobile);


        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();

        // The listener fills et_otp with the parsed code. Setting that text fires the text
        // watcher, which verifies it automatically.
        smsVerifyCatcher = new SmsVerifyCatcher(this, new OnSmsCatchListener<String>() {
            @Override
            public void onSmsCatch(String message) {
                String code = parseCode(message);
                Log.e("OTPSMSMSM","...."+code);
                Log.e("message","...."+message);

                if (code != null) {
                    et_otp.setText(code);
                }
            }
        });


        // Starts listening for a verification SMS through Play services. The success and failure
        // listeners take no action.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });


        Logo = Common.getPreferenceString(this,"logo","");
        Name = Common.getPreferenceString(this,"Name","");
        Mobileno = Common.getPreferenceString(this,"Mobileno","");
        // The expected code is compared as a plain string, so the code typed in must match it
        // exactly after trimming.
        Oldotp = Common.getPreferenceString(this,"OTP","");


        Log.e("Newotp",Oldotp);

        // The soft keyboard stays hidden when the screen opens, which leaves room for the code to
        // be filled in from the SMS.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Logo = Logo.replaceAll(" ","%20");

        Picasso.with(this)
                .load("http://"+Logo)
                .placeholder(R.drawable.ic_action)
                .into(ivLogo);

        tv_name.setText(Name);

        // Show only the first two and last two digits of the mobile number
        char a = Mobileno.charAt(0);
        // Indexes 0, 1, 8 and 9 require a mobile number of at least ten characters. A shorter
        // stored value throws StringIndexOutOfBoundsException here.
        char b = Mobileno.charAt(1);
        char c = Mobileno.charAt(8);
        char d = Mobileno.charAt(9);

        // For a stored "0123456789" the text reads "SMS send to +91 01******89".
        tv_mobile.setText("SMS send to +91 "+a+b+"******"+c+d);

        et_otp = (EditText)findViewById(R.id.et_otp);
        tv_btn_login = (TextView)findViewById(R.id.tv_btn_login);

        // This second catcher replaces the one created above. Only its listener is registered in
        // onStart and onStop.
        smsVerifyCatcher = new SmsVerifyCatcher(this, new OnSmsCatchListener<String>() {
            @Override
            public void onSmsCatch(String message) {
                String code = parseCode(message);
                Log.e("OTP","...."+code);
                // An empty result means no 5-digit number was found, and skipping it keeps the
                // field from being cleared.
                if (code != null && !code.isEmpty()) {
                    et_otp.setText(code);
                }
            }
        });

        et_otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The check runs only when exactly five characters remain after trimming. Clearing
                // the field after a mismatch fires this watcher again with length 0, so it does
                // not loop.
                if (et_otp.getText().toString().trim().length() == 5)
                {
                    Newotp = et_otp.getText().toString().trim();

                    if (Oldotp.equals(Newotp))
                    {
                        // When Constants.ScreenType is "withOTP" a correct code leads to
                        // EnterMobileNoSir. Any other value leads to LoginActivity.
                        if (Constants.ScreenType.equals("withOTP"))
                        {
                            Intent i = new Intent(OtpVerifyActivity.this, EnterMobileNoSir.class);
                            startActivity(i);
                            finish();
                        }else {
                            Intent i = new Intent(OtpVerifyActivity.this, LoginActivity.class);
                            startActivity(i);
                            finish();
                        }

                    }else
                    {
                        // Clearing the text before the dialog lets the user type a fresh code.
                        // Newotp is reset to match the empty field.
                        et_otp.setText("");
                        Newotp = "";

                        new AlertDialog.Builder(OtpVerifyActivity.this)
                                .setTitle("OTP code is incorrect")
                                .setMessage("Please Type correct OTP")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {}
                                }).show();
                    }
                }

            }
        });

        tv_btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_btn_login.setAlpha(1.0F);
                tv_btn_login.startAnimation(buttonClick);

                // An empty field gets an inline error and the focus instead of a comparison.
                if(et_otp.getText().toString().trim().length() == 0)
                {
                    et_otp.setError("Enter OTP");
                    et_otp.requestFocus();

                }else {

                    // isConnected gates the local comparison. When offline a toast is shown and
                    // the entered code is not checked.
                    if (isConnected())
                    {
                        Newotp = et_otp.getText().toString().trim();

                        // Unlike the text watcher, a correct code entered through the button
                        // always leads to LoginActivity, whatever Constants.ScreenType holds.
                        if (Oldotp.equals(Newotp))
                        {
                            Intent i = new Intent(OtpVerifyActivity.this, LoginActivity.class);
                            startActivity(i);
                            finish();
                        }else
                        {
                            et_otp.setText("");
                            Newotp = "";

                            new AlertDialog.Builder(OtpVerifyActivity.this)
                                    .setTitle("OTP code is incorrect")
                                    .setMessage("Please Type correct OTP")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {}
                                    }).show();
                        }


                    }else {
                        Toast.makeText(OtpVerifyActivity.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });



    }


    // Returns the last standalone 5-digit number in the message, or "" if none
    private String parseCode(String message) {
        String code = "";
        // \b on both sides allows only standalone five-digit runs. In "12345 6789012" only "12345"
        // matches, because the seven-digit run has no 5-digit word.
        Pattern p = Pattern.compile("\\b\\d{5}\\b");
        Matcher m = p.matcher(message);
        // Each match overwrites code, so the last one wins. For "ref 11111 code 22222" the result
        // is "22222".
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }

    @Override
    protected void onStart() {
        super.onStart();
        smsVerifyCatcher.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        smsVerifyCatcher.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result so the catcher can begin reading SMS once access is
        // granted.
        smsVerifyCatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
