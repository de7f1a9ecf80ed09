/*
 * Lets a user log in by mobile number against the school server whose host the school-code screen
 * saved as "Domain". If no Domain is stored, onCreate sends the user back to EnterSchoolCode.
 * Otherwise it hashes the package name and signing certificate in hash(), which leaves the result
 * in haskeyfinal. Tapping login checks that the field is not empty and that a network is up, then
 * Loginapi sends the number and hash as a GET query. On LoginStatus "0" it saves the user's
 * details to preferences and Constants and opens OtpVerifyActivitySirOtp, while the
 * forgot-password link wipes stored session values and returns to the school-code screen.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

public class EnterMobileNoSir extends BaseActivity {
    EditText et_user_name;
    TextView tv_btn_login,forgot_password;
    /**
     * Trimmed number from the input field, assigned on each valid tap just before Loginapi, which
     * reads it for the URL and the log line.
     */
    String MobilenoSir;
    String Domain="";
    /**
     * Raw response body, written on the OkHttp worker thread and then parsed inside the runnable
     * posted to the UI thread.
     */
    String responceapi="";
    String Status="";
    /**
     * Set by every hash() call, so it holds the hash of the last signature in the onCreate loop;
     * it stays "" if the package lookup fails or SHA-256 is unavailable.
     */
    String haskeyfinal="";


    /**
     * 9 bytes are 72 bits, which Base64 encodes as 12 characters with no padding; NUM_BASE64_CHAR
     * then keeps the first 11.
     */
    public static final int NUM_HASHED_BYTES = 9;
    public static final int NUM_BASE64_CHAR = 11;
    private static final String HASH_TYPE = "SHA-256";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_mobile_no_sir);
        // A missing key comes back as the "" default, so a first launch takes the redirect below.
        Domain = Common.getPreferenceString(EnterMobileNoSir.this, "Domain", "");
        if(Domain.equals(""))
        {
            Intent intent = new Intent(getApplicationContext(), EnterSchoolCode.class);
            startActivity(intent);
            // finish() does not return from onCreate, so the listeners below are still wired even
            // when the redirect fires.
            finish();
        }



        forgot_password=(TextView)findViewById(R.id.forgot_password);
        forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empties the "PreferencesName" file, then each key below is also blanked through
                // Common; blanking "Domain" makes the next visit to this screen redirect again.
                SharedPreferences settings = getSharedPreferences("PreferencesName", MODE_PRIVATE);
                settings.edit().clear().commit();

                Common.setPreferenceString(EnterMobileNoSir.this, "id", "");
                Common.setPreferenceString(EnterMobileNoSir.this, "name", "");
                Common.setPreferenceString(EnterMobileNoSir.this, "imageurl", "");
                Common.setPreferenceString(EnterMobileNoSir.this,"SchoolSectionYearID","");
                Common.setPreferenceString(EnterMobileNoSir.this,"Year","");
                Common.setPreferenceString(EnterMobileNoSir.this,"SchoolName","");
                Common.setPreferenceString(EnterMobileNoSir.this,"SectionName","");
                Common.setPreferenceString(EnterMobileNoSir.this, "pinsecurity", "");
                Common.setPreferenceString(EnterMobileNoSir.this, "pinuser", "");
                Common.setPreferenceString(EnterMobileNoSir.this,"fisttimetest", "");
                Common.setPreferenceString(EnterMobileNoSir.this,"entervarificatinnotfritstime","");
                Common.setPreferenceString(EnterMobileNoSir.this,"YearID","");
                Common.setPreferenceString(EnterMobileNoSir.this,"SchoolID","");
                Common.setPreferenceString(EnterMobileNoSir.this,"CheckBackPressValue","");
                Common.setPreferenceString(EnterMobileNoSir.this,"LogoShareValue","");
                Common.setPreferenceString(EnterMobileNoSir.this,"Schoolcodepin","");
                Common.setPreferenceString(EnterMobileNoSir.this,"Domain","");
                Common.setPreferenceString(EnterMobileNoSir.this,"logo","");
                Common.setPreferenceString(EnterMobileNoSir.this,"Name","");
                Common.setPreferenceString(EnterMobileNoSir.this,"OTP","");
                Common.setPreferenceString(EnterMobileNoSir.this,"font","");
                Common.setPreferenceString(EnterMobileNoSir.this,"MainScrrenSccccess","");
                Common.setPreferenceString(EnterMobileNoSir.this,"WhatLogin","");


                Intent startmain = new Intent(getApplicationContext(), EnterSchoolCode.class);
                startActivity(startmain);
                finish();
            }
        });


        // Hashes each signature the package reports; the value Loginapi sends comes from
        // haskeyfinal, which hash() sets as a side effect, not from this list.
        ArrayList certificateHashes = new ArrayList<>();
        PackageInfo info = null;
        try {
            final String packageName = getPackageName();
            info = getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {

                String sha_256 = hash(packageName, signature.toCharsString());
                // hash() returns null only when SHA-256 is unavailable, so such signatures are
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

        tv_btn_login=(TextView)findViewById(R.id.tv_btn_login);
        et_user_name=(EditText)findViewById(R.id.et_user_name);
        tv_btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming first means input of only spaces is treated as empty and flagged on the
                // field.
                if (et_user_name.getText().toString().trim().length() == 0) {
                    et_user_name.setError("Enter Mobile No");
                    et_user_name.requestFocus();

                } else {
                    // The network check happens before anything is read or sent, so an offline tap
                    // leaves MobilenoSir unchanged.
                    boolean checkinternet= isConnected();
                    if (checkinternet) {
                        MobilenoSir=et_user_name.getText().toString().trim();

                        Loginapi();
                    } else {
                        Toast.makeText(EnterMobileNoSir.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; a null
     * NetworkInfo, as when no network is active, gives false.
     */
    @Override
    public boolean isConnected(){
        ConnectivityManager connectivityManager=(ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
        if(networkInfo!=null && networkInfo.isConnectedOrConnecting()){

            return true;
        }
        else{

            return false;
        }
    }

    // Short Base64 hash of the package name and signing certificate, sent to the server as haskey
    private String hash(final String packageName, final String signature) {
        // The package name and certificate character string are joined by one space before
        // hashing.
        final String text = packageName + " " + signature;

        try {
            final MessageDigest hash = MessageDigest.getInstance(HASH_TYPE);
            // Below API 19 the update is skipped, so the digest is taken over no input at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                hash.update(text.getBytes(StandardCharsets.UTF_8));
            }

            // The SHA-256 digest has 32 bytes; bytes 0 to 8 are Base64-encoded with no padding and
            // no line break into 12 characters, and substring(0, 11) keeps 11 of them.
            String base64Hash=Base64.encodeToString(Arrays.copyOfRange(hash.digest(), 0, NUM_HASHED_BYTES),
                    Base64.NO_PADDING | Base64.NO_WRAP).substring(0, NUM_BASE64_CHAR);
            Log.e("base64Hash",base64Hash);
            // Storing the value here is how Loginapi gets it, since the caller's list is not
            // passed on.
            haskeyfinal=base64Hash;
            return base64Hash;

        } catch (final NoSuchAlgorithmException e) {
            return null;
        }
    }
    /**
     * Sends the mobile number and hash to the stored Domain and acts on the JSON "LoginStatus" it
     * returns; must run after onCreate has set Domain and haskeyfinal.
     */
    public void Loginapi(){

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonparam = new JSONObject();

        try {
            // The progress shown here is dismissed in both callbacks: onFailure, or onResponse
            // before the status check.
            showProgress("");
            jsonparam.put("", "");
        } catch(JSONException e) {
            e.printStackTrace();
        }

        Request request = null;

        // Uri.encode escapes characters such as "+" and "/" that standard Base64 can produce, so
        // the hash arrives intact in the query string.
        request = new Request.Builder()
                .url("http://"+Domain+"/webservice/WebServiceAndroid.asmx/A_UserLoginAuthenticate?Mobile="+Uri.encode(MobilenoSir)+"&haskey="+ Uri.encode(haskeyfinal))
                .get()
                .build();
        // enqueue returns at once and calls back on an OkHttp worker thread, which is why all view
        // work below goes through runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Called for network-level failures such as no route or a timeout; HTTP error
                // codes arrive in onResponse instead.
                Log.e("LoginResponce","fail");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        Toast.makeText(EnterMobileNoSir.this,"Unable to connect, please try again",Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so it is copied into the field for the UI
                // runnable to parse.
                responceapi=response.body().string();
                Log.e("lohinkkk","http://"+Domain+"/webservice/WebServiceAndroid.asmx/A_UserLoginAuthenticate?Mobile="+MobilenoSir+"&haskey="+ haskeyfinal);
                dismissProgress();

                // A non-2xx response has already had its progress dismissed above and shows no
                // message.
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {


                                    // getString throws JSONException when a key is missing, which
                                    // lands in the catch below with a failure toast.
                                    JSONObject jsonobject = new JSONObject(responceapi);
                                    Status = "";
                                    Status = jsonobject.getString("LoginStatus");


                                // Each of UserType, id, Name, Image, OTPno and Mobileno must be
                                // present; if one after UserType is missing, UserType has already
                                // been saved but no navigation happens.
                                if(Status.equals("0"))
                                    {
                                        String UserType= jsonobject.getString("UserType");
                                        Common.setPreferenceString(EnterMobileNoSir.this,"UserType",UserType);

                                        // A static field, so it lasts only while the process
                                        // lives, unlike the preference values.
                                        Constants.LoginTypeRegirectScreen="Sir";

                                        String id= jsonobject.getString("id");
                                        String name= jsonobject.getString("Name");
                                        String imageurl= jsonobject.getString("Image");
                                        String otp= jsonobject.getString("OTPno");
                                        String Mobileno= jsonobject.getString("Mobileno");
                                        Common.setPreferenceString(EnterMobileNoSir.this,"id",id);
                                        Common.setPreferenceString(EnterMobileNoSir.this,"name",name);
                                        Common.setPreferenceString(EnterMobileNoSir.this,"imageurl",imageurl);
                                        // "Sir" is written both to preferences and to
                                        // Constants.WhatLogin, so it is kept across restarts and
                                        // readable in memory.
                                        Common.setPreferenceString(EnterMobileNoSir.this,"WhatLogin","Sir");
                                        Common.setPreferenceString(EnterMobileNoSir.this,"OTP",otp);
                                        Common.setPreferenceString(EnterMobileNoSir.this,"Mobileno",Mobileno);

                                        Constants.id=id;
                                        Constants.name=name;
                                        Constants.imageurl=imageurl;
                                        Constants.UserType=UserType;
                                        Constants.WhatLogin="Sir";

                                        Intent intent = new Intent(EnterMobileNoSir.this, OtpVerifyActivitySirOtp.class);
                                        startActivity(intent);
                                        // Finishing removes this screen, so Back from the OTP
                                        // screen does not come here.
                                        finish();

                                    }
                                else if(Status.equals("1"))
                                {
                                    // Status "1" keeps the user on this screen with a message; no
                                    // stored values change.
                                    Toast.makeText(EnterMobileNoSir.this,"Your OTP request is over, please try after  Then Not login",Toast.LENGTH_LONG).show();
                                }
                                    else
                                    if(Status.equals("2"))
                                    {
                                        Toast.makeText(EnterMobileNoSir.this,"User Not Exit (Not Active)",Toast.LENGTH_LONG).show();
                                    }
                                else
                                {
                                    // Any status other than "0", "1" or "2", including an empty
                                    // string, is treated as invalid credentials.
                                    Toast.makeText(EnterMobileNoSir.this,"Invalid login credentials...!",Toast.LENGTH_LONG).show();
                                }
                            }

                                catch (JSONException e) {
                                    e.printStackTrace();
                                    dismissProgress();
                                    Toast.makeText(EnterMobileNoSir.this, "Login failed, please try again", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Only exceptions thrown while posting the runnable land here; errors
                        // inside it happen later on the UI thread.
                        e.printStackTrace();
                        dismissProgress();                    }
                }
            }
        });




    }
}
