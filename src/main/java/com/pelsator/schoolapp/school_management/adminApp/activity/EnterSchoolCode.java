/*
 * Runs the first login step, sending the typed school code together with a short hash of the app's
 * signing certificate to a fixed admin web service. hash() runs in onCreate and leaves its result
 * in haskeyfinal before any tap can call Loginapi. On LoginStatus "0" the reply supplies the
 * school's host, logo, name, OTP, code, mobile number and screen type, which are saved to
 * preferences and Constants. The screen then routes by ScreenType and by whether OTP is empty to
 * EnterMobileNoSir, OtpVerifyActivity or LoginActivity. Any other status clears the field and
 * shows a dialog.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterSchoolCode extends BaseActivity {
    EditText et_user_name;
    TextView tv_btn_login;
    ImageView ivLogo;
    /**
     * Raw response body, written on the OkHttp worker thread and parsed later on the UI thread.
     */
    String responceapi = "";
    String Status = "";
    /**
     * Trimmed school code set on each valid tap and reset to "" whenever the server rejects it.
     */
    String username = "";
    /**
     * Filled from the response's "SchoolId" and saved under "Domain", the host that
     * EnterMobileNoSir builds its request URL from.
     */
    String Domain = "";
    String Logo = "";
    String Name = "";
    /**
     * Empty OTP sends the user to a mobile-number or login screen; a non-empty one goes straight
     * to OtpVerifyActivity.
     */
    String OTP = "";
    String Schoolcodepin = "";
    String Mobileno = "";
    /**
     * Set by each hash() call, so it holds the hash of the last signature processed; it stays ""
     * if the lookup fails or SHA-256 is missing.
     */
    String haskeyfinal = "";

    /**
     * 9 bytes give 12 Base64 characters (72 bits / 6), of which the first 11 are kept.
     */
    public static final int NUM_HASHED_BYTES = 9;
    public static final int NUM_BASE64_CHAR = 11;
    private static final String HASH_TYPE = "SHA-256";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shcoll_code);

        // Each signature is hashed; what matters downstream is the haskeyfinal side effect of
        // hash(), not this list.
        ArrayList certificateHashes = new ArrayList<>();
        PackageInfo info = null;
        try {
            final String packageName = getPackageName();
            info = getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {

                String sha_256 = hash(packageName, signature.toCharsString());
                // hash() returns null only when SHA-256 is unavailable, so that signature is
                // skipped.
                if (sha_256 == null) {
                    continue;
                }

                String finalCert = String.format("%s", sha_256);
                certificateHashes.add(finalCert);

            }
        } catch (final PackageManager.NameNotFoundException e) {
            // ignored
        }


        ivLogo = (ImageView) findViewById(R.id.ivLogo);


        // Keeps the soft keyboard closed when the screen opens, until the user taps the field.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        et_user_name = (EditText) findViewById(R.id.et_user_name);
        tv_btn_login = (TextView) findViewById(R.id.tv_btn_login);

        tv_btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Tap feedback that fades the button from 20% to full opacity over 300 ms; it
                // plays whether or not the input passes the checks below.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_btn_login.setAlpha(1.0F);
                tv_btn_login.startAnimation(buttonClick);


                // Trimming means a code of only spaces counts as empty and is flagged on the
                // field.
                if (et_user_name.getText().toString().trim().length() == 0) {
                    et_user_name.setError("Enter school code");
                    et_user_name.requestFocus();

                } else {
                    // Offline taps only show a toast; username and the request are left untouched.
                    boolean checkinternet = isConnected();
                    if (checkinternet) {
                        username = et_user_name.getText().toString().trim();

                        Loginapi();

                    } else {
                        Toast.makeText(EnterSchoolCode.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Sends the school code and hash to the admin service and routes on "LoginStatus"; expects
     * username and haskeyfinal to be set first.
     */
    public void Loginapi() {

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonparam = new JSONObject();

        try {
            // Dismissed in onFailure or at the start of onResponse, so every completed call clears
            // it.
            showProgress("");
            jsonparam.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = null;


        // Unlike EnterMobileNoSir, the host here is fixed rather than taken from preferences;
        // Uri.encode escapes "+" and "/" that Base64 output can contain.
        request = new Request.Builder()
                .url("http://admin.schoolservice.example/webservice/AdminWebService.asmx/SchoolLoginwithHaskey?Schoolcode=" + Uri.encode(username) + "&haskey=" + Uri.encode(haskeyfinal))
                .get()
                .build();


        // The call is asynchronous; callbacks arrive on an OkHttp worker thread, so all view work
        // is posted with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("LoginResponce", "fail");
                // Only network-level failures reach here; HTTP error statuses come through
                // onResponse.
                Log.e("LoginResponce", "" + e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        Toast.makeText(EnterSchoolCode.this, "Unable to connect, please try again", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be consumed only once, so it is copied into the field before the UI
                // runnable parses it.
                responceapi = response.body().string();
                Log.e("LoginResponceuu", "http://admin.schoolservice.example/webservice/AdminWebService.asmx/SchoolLoginwithHaskey?Schoolcode=" + username + "&haskey=" + haskeyfinal);
                dismissProgress();

                // A non-2xx reply ends here with the progress dismissed and nothing shown.
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {


                                    // Any missing key makes getString throw JSONException, handled
                                    // by the catch below without a message.
                                    JSONObject jsonobject = new JSONObject(responceapi);
                                    Status = "";
                                    Status = jsonobject.getString("LoginStatus");
                                    Log.e("strStatus", Status);
                                    // All seven keys read below must be present; a missing one
                                    // aborts before anything is saved or any screen opens.
                                    if (Status.equals("0")) {
                                        Domain = jsonobject.getString("SchoolId");
                                        Logo = jsonobject.getString("logo");
                                        Name = jsonobject.getString("Name");
                                        OTP = jsonobject.getString("OTP");
                                        Schoolcodepin = jsonobject.getString("Schoolcode");
                                        Mobileno = jsonobject.getString("Mobile");
                                        // ScreenType lives only in Constants, not in preferences,
                                        // so it is gone after a process restart.
                                        Constants.ScreenType = jsonobject.getString("ScreenType");
                                        Common.setPreferenceString(EnterSchoolCode.this, "Schoolcodepin", Schoolcodepin);
                                        // Saving Domain here is what lets EnterMobileNoSir skip
                                        // its redirect back to this screen.
                                        Common.setPreferenceString(EnterSchoolCode.this, "Domain", Domain);
                                        Common.setPreferenceString(EnterSchoolCode.this, "logo", Logo);
                                        Common.setPreferenceString(EnterSchoolCode.this, "Name", Name);
                                        Common.setPreferenceString(EnterSchoolCode.this, "OTP", OTP);
                                        Common.setPreferenceString(EnterSchoolCode.this, "Mobileno", Mobileno);
                                        Constants.Schoolcodepin = Schoolcodepin;
                                        Constants.Domain = Domain;
                                        Constants.logo = Logo;
                                        Constants.Name = Name;

                                        // Routing rule (the comparison is case-sensitive):
                                        // "withOTP" with an empty OTP opens EnterMobileNoSir; any
                                        // other ScreenType with an empty OTP opens LoginActivity;
                                        // a non-empty OTP opens OtpVerifyActivity for either type.
                                        // For example, ScreenType "withOTP" and OTP "" lead to the
                                        // mobile-number screen.
                                        if (Constants.ScreenType.equals("withOTP")) {

                                            if (OTP.equals("")) {
                                                Intent intent = new Intent(EnterSchoolCode.this, EnterMobileNoSir.class);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                Intent intent = new Intent(EnterSchoolCode.this, OtpVerifyActivity.class);
                                                startActivity(intent);
                                                finish();

                                            }


                                        } else {
                                            if (OTP.equals("")) {
                                                Intent intent = new Intent(EnterSchoolCode.this, LoginActivity.class);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                Intent intent = new Intent(EnterSchoolCode.this, OtpVerifyActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }

                                        }

                                    } else if (Status.equals("1")) {
                                        // Clearing both the field and username forces the user to
                                        // type a new code before the next attempt.
                                        et_user_name.setText("");
                                        username = "";
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(EnterSchoolCode.this);

                                        // Setting Dialog Title
                                        alertDialog.setTitle("School code is incorrect");

                                        // Setting Dialog Message
                                        alertDialog.setMessage("Please contact your school admin");
                                        // Setting Positive "OK" Button
                                        alertDialog.setPositiveButton("OK",
                                                new DialogInterface.OnClickListener() {
                                                    // The listener does nothing; pressing OK just lets
                                                    // the dialog close.
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {


                                                    }
                                                });

                                        // Showing Alert Message
                                        alertDialog.show();
                                    } else if (Status.equals("2")) {
                                        // Status "2" uses the same reset-and-dialog pattern with a
                                        // different title and message.
                                        et_user_name.setText("");
                                        username = "";
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(EnterSchoolCode.this);

                                        // Setting Dialog Title
                                        alertDialog.setTitle("User Not Exit (Not Active)");

                                        // Setting Dialog Message
                                        alertDialog.setMessage("Please contact Northwind Apps");
                                        // Setting Positive "OK" Button
                                        alertDialog.setPositiveButton("OK",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {


                                                    }
                                                });

                                        // Showing Alert Message
                                        alertDialog.show();
                                    } else {
                                        // Every status other than "0", "1" and "2" gets the same
                                        // dialog as status "1".
                                        et_user_name.setText("");
                                        username = "";
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(EnterSchoolCode.this);

                                        // Setting Dialog Title
                                        alertDialog.setTitle("School code is incorrect");

                                        // Setting Dialog Message
                                        alertDialog.setMessage("Please contact your school admin");
                                        // Setting Positive "OK" Button
                                        alertDialog.setPositiveButton("OK",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {


                                                    }
                                                });

                                        // Showing Alert Message
                                        alertDialog.show();
                                    }


                                } catch (JSONException e) {
                                    // On a parse failure only the progress is dismissed; the user
                                    // sees no message and the input stays as typed.
                                    e.printStackTrace();
                                    dismissProgress();
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Catches only exceptions raised while posting the runnable; failures
                        // inside it occur later on the UI thread.
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });


    }

    // Short Base64 hash of the package name and signing certificate, sent to the server as haskey
    private String hash(final String packageName, final String signature) {
        // The package name and certificate character string are joined by a single space to form
        // the hashed text.
        final String text = packageName + " " + signature;

        try {
            final MessageDigest hash = MessageDigest.getInstance(HASH_TYPE);
            // Below API 19 the update is skipped, so the digest covers no input.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                hash.update(text.getBytes(StandardCharsets.UTF_8));
            }

            // The 32-byte SHA-256 digest is cut to its first 9 bytes, encoded without padding or
            // line breaks into 12 characters, then trimmed to 11.
            String base64Hash = Base64.encodeToString(Arrays.copyOfRange(hash.digest(), 0, NUM_HASHED_BYTES),
                    Base64.NO_PADDING | Base64.NO_WRAP).substring(0, NUM_BASE64_CHAR);
            Log.e("base64Hash", base64Hash);

            // This side effect is how Loginapi receives the hash, since onCreate's list is not
            // passed along.
            haskeyfinal = base64Hash;
            return base64Hash;

        } catch (final NoSuchAlgorithmException e) {
            // Returning null makes the onCreate loop skip this signature and leaves haskeyfinal
            // unchanged.
            return null;
        }
    }
}
