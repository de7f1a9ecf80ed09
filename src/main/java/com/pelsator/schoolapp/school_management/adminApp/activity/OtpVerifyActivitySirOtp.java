/*
 * Checks a one-time code, typed by the user or filled in from an incoming SMS, against the code
 * stored in preferences, and then moves on to the next screen. onCreate reads the logo, name,
 * mobile number and expected code from preferences and shows the number masked. It also registers
 * SMS listeners that pull a five-digit code out of a message into the input field. Two paths
 * compare the input with the stored code: the text watcher acts once exactly five characters are
 * present and opens MainActivity, while the button first checks for empty input and connectivity
 * and opens LoginActivity. On a match both record AppType from UserType before leaving; on a
 * mismatch both clear the field and show a dialog.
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
import com.pelsator.schoolapp.school_management.adminApp.db.DatabaseHelper;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the client callbacks because enableAutoManage registers this activity as the
 * connection-failure listener and addConnectionCallbacks as the connection listener; all three
 * callback bodies take no action.
 */
public class OtpVerifyActivitySirOtp extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    GoogleApiClient apiClient;
    EditText et_otp;
    TextView tv_btn_login, tv_name, tv_mobile;
    DatabaseHelper db;
    ImageView ivLogo;
    /**
     * Assigned twice in onCreate; the lifecycle and permission methods below work on whichever
     * instance was assigned last, the one built after et_otp is looked up.
     */
    private SmsVerifyCatcher smsVerifyCatcher;
    String Logo = "";
    String Name = "";
    String Mobileno = "";
    /**
     * Expected code, read once from the "OTP" preference; both paths compare it with exact string
     * equality. The input is trimmed before comparing, but this value is not.
     */
    String Oldotp = "";
    /**
     * Last trimmed input that was checked; reset to empty after a mismatch.
     */
    String Newotp = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verify);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and routes failures to onConnectionFailed.
        apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).enableAutoManage(this, this).
                addApi(Auth.CREDENTIALS_API).build();
        smsVerifyCatcher = new SmsVerifyCatcher(this, new OnSmsCatchListener<String>() {
            @Override
            public void onSmsCatch(String message) {
                String code = parseCode(message);//Parse verification code

                if (code != null) {
                    et_otp.setText(code);
                }
            }
        });

        // Starts the Play services SMS Retriever; the success and failure listeners take no
        // action, so a failure here leaves manual entry and the SMS catcher as the ways to fill
        // the field.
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
        // Each read falls back to an empty string when the key is absent.
        Logo = Common.getPreferenceString(OtpVerifyActivitySirOtp.this, "logo", "");
        Name = Common.getPreferenceString(OtpVerifyActivitySirOtp.this, "Name", "");
        Mobileno = Common.getPreferenceString(OtpVerifyActivitySirOtp.this, "Mobileno", "");
        Oldotp = Common.getPreferenceString(OtpVerifyActivitySirOtp.this, "OTP", "");


        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Logo = Logo.replaceAll(" ", "%20");
        Picasso.with(OtpVerifyActivitySirOtp.this)
                .load("http://" + Logo)
                .placeholder(R.drawable.ic_action)
                .into(ivLogo);
        tv_name.setText(Name);
        // Masks the middle of the number, keeping characters 0, 1, 8 and 9: 9876543210 shows as
        // 98******10. The number needs at least ten characters or charAt throws.
        char firstNumber = Mobileno.charAt(0);
        char secondNumber = Mobileno.charAt(1);
        char thirdNumber = Mobileno.charAt(8);
        char fourthNumber = Mobileno.charAt(9);

        tv_mobile.setText("SMS send to +91 " + firstNumber + secondNumber + "******" + thirdNumber + fourthNumber);
        et_otp = (EditText) findViewById(R.id.et_otp);
        tv_btn_login = (TextView) findViewById(R.id.tv_btn_login);
        // Puts the parsed code into et_otp; setting the text triggers the watcher below, so an
        // auto-filled five-digit code is verified without a tap.
        smsVerifyCatcher = new SmsVerifyCatcher(this, new OnSmsCatchListener<String>() {
            @Override
            public void onSmsCatch(String message) {
                String code = parseCode(message);//Parse verification code

                if (code != null) {
                    et_otp.setText(code);
                }
            }
        });

        et_otp.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {


                // Runs on every edit but acts only at exactly five trimmed characters, the same
                // length parseCode extracts; input of any other length is left for the button.
                if ((et_otp.getText().toString().trim().length() == 5)) {

                    Newotp = et_otp.getText().toString().trim();
                    if (Oldotp.equals(Newotp)) {

                        // A UserType of Admin, in any letter case, selects Adminapp; any other
                        // value, including empty, selects SirAPP.
                        if (Common.getPreferenceString(OtpVerifyActivitySirOtp.this, "UserType", "").equalsIgnoreCase("Admin")) {
                            Common.setPreferenceString(OtpVerifyActivitySirOtp.this, "AppType", "Adminapp");
                        } else {
                            Common.setPreferenceString(OtpVerifyActivitySirOtp.this, "AppType", "SirAPP");
                        }
                        // Schoolcodepin is copied to the "schoolcode" key before MainActivity
                        // starts.
                        String schoolcodePin = Common.getPreferenceString(OtpVerifyActivitySirOtp.this, "Schoolcodepin", "");
                        String Name = Common.getPreferenceString(OtpVerifyActivitySirOtp.this, "Domain", "");
                        String logo = Common.getPreferenceString(OtpVerifyActivitySirOtp.this, "logo", "");
                        String Namessss = Common.getPreferenceString(OtpVerifyActivitySirOtp.this, "Name", "");
                        String Typeeeee = Common.getPreferenceString(OtpVerifyActivitySirOtp.this, "UserType", "");
                        String Name1 = Common.getPreferenceString(OtpVerifyActivitySirOtp.this, "name", "");

                        Intent intent = new Intent(OtpVerifyActivitySirOtp.this, MainActivity.class);
                        Common.setPreferenceString(OtpVerifyActivitySirOtp.this, "schoolcode", schoolcodePin);
                        startActivity(intent);
                        // Finishing removes this screen, so Back does not return to code entry.
                        finish();
                    } else {

                        // Clearing the field runs afterTextChanged again with empty text, which
                        // the length check ignores, so the dialog appears once.
                        et_otp.setText("");
                        Newotp = "";
                        new AlertDialog.Builder(OtpVerifyActivitySirOtp.this)
                                .setTitle("OTP code is incorrect")
                                .setMessage("Please Type correct OTP")

                                // Specifying a listener allows you to take an action before dismissing the dialog.
                                // The dialog is automatically dismissed when a dialog button is clicked.
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {


                                    }
                                })


                                .show();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });


        tv_btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the button from 0.2 to full opacity over 300 ms as tap feedback.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_btn_login.setAlpha(1F);
                tv_btn_login.startAnimation(buttonClick);
                // Empty input is flagged on the field itself; connectivity is checked only once
                // there is text.
                if (et_otp.getText().toString().trim().length() == 0) {
                    et_otp.setError("Enter OTP");
                    et_otp.requestFocus();
                } else if (isConnected()) {
                    // Unlike the watcher, this accepts input of any nonempty length and compares
                    // it exactly with the stored code.
                    Newotp = et_otp.getText().toString().trim();
                    if (Oldotp.equals(Newotp)) {

                        if (Common.getPreferenceString(OtpVerifyActivitySirOtp.this, "UserType", "").equalsIgnoreCase("Admin")) {
                            Common.setPreferenceString(OtpVerifyActivitySirOtp.this, "AppType", "Adminapp");
                        } else {
                            Common.setPreferenceString(OtpVerifyActivitySirOtp.this, "AppType", "SirAPP");
                        }


                        // This path opens LoginActivity and does not copy Schoolcodepin to
                        // schoolcode.
                        Intent intent = new Intent(OtpVerifyActivitySirOtp.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {

                        et_otp.setText("");
                        Newotp = "";
                        new AlertDialog.Builder(OtpVerifyActivitySirOtp.this)
                                .setTitle("OTP code is incorrect")
                                .setMessage("Please Type correct OTP")

                                // Specifying a listener allows you to take an action before dismissing the dialog.
                                // The dialog is automatically dismissed when a dialog button is clicked.
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {


                                    }
                                })


                                .show();
                    }


                } else {
                    Toast.makeText(OtpVerifyActivitySirOtp.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * Returns the last standalone run of exactly five digits, or null if there is none; the word
     * boundaries stop longer numbers from matching. "Code 12345, ref 678901" gives 12345, and "use
     * 11111 or 22222" gives 22222.
     */
    private String parseCode(String message) {
        Pattern p = Pattern.compile("\\b\\d{5}\\b");
        Matcher m = p.matcher(message);
        String code = null;
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The catcher listens only between onStart and onStop, so messages that arrive while the
        // screen is hidden are not caught.
        smsVerifyCatcher.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        smsVerifyCatcher.onStop();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {


    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on to the SMS catcher so it sees the outcome of any permission
        // request it made.
        smsVerifyCatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
