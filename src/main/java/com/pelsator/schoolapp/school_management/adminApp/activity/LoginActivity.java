/*
 * Shows the login form for a school whose domain, logo and name are already in preferences.
 * onCreate shows one of two login layouts based on Constants.AppType. Each layout has its own
 * fields and button, and both handlers validate input, check connectivity and copy the credentials
 * into the username and pass fields before calling Loginapi. Loginapi sends an asynchronous GET to
 * the school's domain and parses the JSON reply on the UI thread. Status "0" stores the user in
 * preferences and Constants and opens MainActivity; other statuses show a toast. The
 * forgot-password link wipes the stored school and user data and goes back to EnterSchoolCode.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.db.DatabaseHelper;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Each view comes in two copies, without and with a 1 suffix; each copy is wired to its own
     * click handler below, and both handlers end in the same Loginapi call.
     */
    EditText et_user_name, et_password,et_user_name1,et_password1;
    TextView tv_btn_login,tv_btn_login1, tv_name,tv_name1,forgot_password;
    ImageView ivLogo,ivLogo1;
    LinearLayout lay_login_admin,lay_login_sir;
    DatabaseHelper db;

    /**
     * Written on the OkHttp worker thread in onResponse and read later inside the UI runnable, so
     * the runnable always parses the most recent response body.
     */
    String responceapi = "";
    String Status = "";
    /**
     * Set by a click handler just before Loginapi runs; Loginapi reads them when it builds the
     * URL, so they must be assigned first.
     */
    String username = "";
    String pass = "";
    /**
     * Loaded from preferences in onCreate; Domain is the host for the login request, and Logo is a
     * host-relative path without a scheme.
     */
    String Domain="";
    String Logo="";
    String Name="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        db = new DatabaseHelper(this);

        lay_login_sir = (LinearLayout) findViewById(R.id.lay_login_sir);
        lay_login_admin = (LinearLayout) findViewById(R.id.lay_login_admin);

        // Only the exact value "Adminapp" shows the admin layout; any other value, including an
        // empty one, shows the other layout.
        if (Constants.AppType.equals("Adminapp")) {
            lay_login_sir.setVisibility(View.GONE);
            lay_login_admin.setVisibility(View.VISIBLE);
        } else {
            lay_login_admin.setVisibility(View.GONE);
            lay_login_sir.setVisibility(View.VISIBLE);
        }

        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        ivLogo1 = (ImageView) findViewById(R.id.ivLogo1);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name1 = (TextView) findViewById(R.id.tv_name1);
        forgot_password=(TextView)findViewById(R.id.forgot_password);

        forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Click feedback: the link fades from 20% to full opacity over 300 ms.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300L);
                forgot_password.setAlpha(1.0F);
                forgot_password.startAnimation(buttonClick);

                // Empties every key in the "PreferencesName" file, then blanks each listed key
                // through Common. The next screen therefore starts with no school or user data.
                SharedPreferences settings1 = LoginActivity.this.
                        getSharedPreferences("PreferencesName", Context.MODE_PRIVATE);
                settings1.edit().clear().commit();

                Common.setPreferenceString(LoginActivity.this, "id", "");
                Common.setPreferenceString(LoginActivity.this, "name", "");
                Common.setPreferenceString(LoginActivity.this, "imageurl", "");
                Common.setPreferenceString(LoginActivity.this, "SchoolSectionYearID", "");
                Common.setPreferenceString(LoginActivity.this, "Year", "");
                Common.setPreferenceString(LoginActivity.this, "SchoolName", "");
                Common.setPreferenceString(LoginActivity.this, "SectionName", "");
                Common.setPreferenceString(LoginActivity.this, "pinsecurity", "");
                Common.setPreferenceString(LoginActivity.this, "pinuser", "");
                Common.setPreferenceString(LoginActivity.this, "fisttimetest", "");
                Common.setPreferenceString(LoginActivity.this, "entervarificatinnotfritstime", "");
                Common.setPreferenceString(LoginActivity.this, "YearID", "");
                Common.setPreferenceString(LoginActivity.this, "SchoolID", "");
                Common.setPreferenceString(LoginActivity.this, "CheckBackPressValue", "");
                Common.setPreferenceString(LoginActivity.this, "LogoShareValue", "");
                Common.setPreferenceString(LoginActivity.this, "Schoolcodepin", "");
                // Blanking Domain, logo and Name means a later LoginActivity finds Name empty and
                // redirects to EnterSchoolCode straight away.
                Common.setPreferenceString(LoginActivity.this, "Domain", "");
                Common.setPreferenceString(LoginActivity.this, "logo", "");
                Common.setPreferenceString(LoginActivity.this, "Name", "");
                Common.setPreferenceString(LoginActivity.this, "OTP", "");
                Common.setPreferenceString(LoginActivity.this, "font", "");
                Common.setPreferenceString(LoginActivity.this, "MainScrrenSccccess", "");
                Common.setPreferenceString(LoginActivity.this, "WhatLogin", "");

                // finish removes this screen from the back stack, so Back cannot return to a login
                // for a school whose data was just wiped.
                Intent i = new Intent(LoginActivity.this, EnterSchoolCode.class);
                LoginActivity.this.startActivity(i);
                finish();
            }
        });

        // Each lookup falls back to an empty string when the key is missing, so the string calls
        // below never see null from these defaults.
        Domain = Common.getPreferenceString(this, "Domain", "");
        Logo = Common.getPreferenceString(this, "logo", "");
        Name = Common.getPreferenceString(this, "Name", "");

        Logo = Logo.replaceAll(" ", "%20");
        // Both logo views are loaded because either layout may be the visible one; the placeholder
        // is shown while the image loads.
        Picasso.with(this).load("http://" + Logo)
                .placeholder(R.drawable.ic_action)
                .into(ivLogo);

        Picasso.with(this).load("http://" + Logo)
                .placeholder(R.drawable.ic_action)
                .into(ivLogo1);

        tv_name.setText(Name);
        tv_name1.setText(Name);


        // An empty Name means no school has been chosen yet. onCreate keeps running after
        // finish(), so the listeners below are still attached while the activity closes.
        if (Name.equals("")) {
            startActivity(new Intent(LoginActivity.this, EnterSchoolCode.class));
            finish();
        }

        tv_btn_login = (TextView) findViewById(R.id.tv_btn_login);
        tv_btn_login1 = (TextView) findViewById(R.id.tv_btn_login1);

        tv_btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fields are looked up again on every click rather than once in onCreate.
                et_user_name = (EditText) findViewById(R.id.et_user_name);
                et_password = (EditText) findViewById(R.id.et_password);

                // Both checks trim, so a whitespace-only entry is rejected. The username is then
                // sent trimmed but the password is not: "  abc " is sent as "abc", while a
                // password keeps its spaces.
                if (et_user_name.getText().toString().trim().length() == 0) {

                    et_user_name.setError("Enter User Name");
                    et_user_name.requestFocus();
                } else if (et_password.getText().toString().trim().length() == 0) {

                    et_password.setError("Enter Password");
                    et_password.requestFocus();
                } else {

                    // When isConnected reports no connection, no request is made and only the
                    // toast appears.
                    if (isConnected()) {
                        username = et_user_name.getText().toString().trim();
                        pass = et_password.getText().toString();

                        Loginapi();
                    } else {
                        Toast.makeText(LoginActivity.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Same flow as the handler above, but reading the fields with the 1 suffix.
        tv_btn_login1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                et_user_name1 = (EditText) findViewById(R.id.et_user_name1);
                et_password1 = (EditText) findViewById(R.id.et_password1);

                if (et_user_name1.getText().toString().trim().length() == 0) {

                    et_user_name1.setError("Enter User Name");
                    et_user_name1.requestFocus();
                } else if (et_password1.getText().toString().trim().length() == 0) {

                    et_password1.setError("Enter Password");
                    et_password1.requestFocus();
                } else {

                    if (isConnected()) {
                        username = et_user_name1.getText().toString().trim();
                        pass = et_password1.getText().toString();

                        Loginapi();
                    } else {
                        Toast.makeText(LoginActivity.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

    }


    /**
     * Builds a new client on every call, shows progress and enqueues a GET built from Domain,
     * username and pass. The callbacks run on a worker thread, so any UI work is posted with
     * runOnUiThread.
     */
    public void Loginapi() {

        OkHttpClient okHttpClient = new OkHttpClient();

        JSONObject json = new JSONObject();
        try {
            // Progress is shown before the request starts and is dismissed in both onFailure and
            // onResponse.
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // credentials are percent-encoded so that characters like '&' or '#' cannot alter the query
        Request request_json = new Request.Builder().url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/A_UserLogin" +
                "?username=" + Uri.encode(username) +
                "&password=" + Uri.encode(pass)).get().build();

        // Only the username is logged; the password part of the query is left out.
        Log.d("A_UserLoginnnnn", "Loginapi: " + "http://" + Domain + "/webservice/WebServiceAndroid.asmx/A_UserLogin" +
                "?username=" + username);


        // enqueue returns immediately; later, either onFailure or onResponse runs on an OkHttp
        // worker thread.
        okHttpClient.newCall(request_json).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                // Reached when no HTTP response arrives at all; the toast is posted to the UI
                // thread.
                Log.e("login_url", Domain + "username=" + username);
                Log.e("LoginResponce", "fail");
                Log.d("A_UserLoginnnnn", "onFailure: " + e.getMessage());
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginActivity.this, "Unable to connect, please try again", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The whole body is read into the field before the status check, because the
                // runnable parses it later from there.
                responceapi = response.body().string();
                Log.e("LoginResponce", responceapi);
                dismissProgress();

                // For a non-2xx response, only the progress is dismissed and the user sees no
                // message.
                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // A body that is not JSON, or that lacks a key read below,
                                    // throws JSONException and falls through to the generic
                                    // failure toast.
                                    JSONObject obj = new JSONObject(responceapi);

                                    Status = "";
                                    Status = obj.getString("LoginStatus");
                                    // "0" is treated as success; "1" and "2" get specific toasts;
                                    // any other value, including an empty one, gets the generic
                                    // invalid-credentials toast.
                                    if (Status.equals("0")) {

                                        String UserType = obj.getString("UserType");
                                        // A UserType of "Admin" in any letter case, such as
                                        // "ADMIN", stores AppType "Adminapp"; any other type
                                        // stores "SirAPP".
                                        if (UserType.equalsIgnoreCase("Admin")){
                                            Common.setPreferenceString(LoginActivity.this, "AppType", "Adminapp");
                                            } else {
                                            Common.setPreferenceString(LoginActivity.this, "AppType", "SirAPP");
                                        }

                                        Log.e("UserType", UserType);

                                        String id = obj.getString("id");
                                        String name = obj.getString("Name");
                                        String imageurl = obj.getString("Image");

                                        // The user is saved in preferences and mirrored in the
                                        // static Constants fields, so later screens can read it
                                        // either way.
                                        Common.setPreferenceString(LoginActivity.this, "id", id);
                                        Common.setPreferenceString(LoginActivity.this, "name", name);
                                        Common.setPreferenceString(LoginActivity.this, "imageurl", imageurl);
                                        Common.setPreferenceString(LoginActivity.this, "UserType", UserType);
                                        Common.setPreferenceString(LoginActivity.this, "WhatLogin", "Admin");


                                        Constants.id = id;
                                        Constants.name = name;
                                        Constants.imageurl = imageurl;
                                        Constants.UserType = UserType;
                                        Constants.WhatLogin = "Admin";

                                        // The school code pin is copied to the "schoolcode" key
                                        // before MainActivity starts. The four lookups after it
                                        // discard their results.
                                        String Schoolcode = Common.getPreferenceString(LoginActivity.this, "Schoolcodepin", "");
                                        Common.getPreferenceString(LoginActivity.this, "Domain", "");
                                        Common.getPreferenceString(LoginActivity.this, "logo", "");
                                        Common.getPreferenceString(LoginActivity.this, "Name", "");
                                        Common.getPreferenceString(LoginActivity.this, "UserType", "");

                                        Intent i = new Intent(LoginActivity.this, MainActivity.class);
                                        Common.setPreferenceString(LoginActivity.this, "schoolcode", Schoolcode);
                                        startActivity(i);
                                        // finish keeps Back in MainActivity from returning to this
                                        // login form.
                                        finish();

                                    }
                                    else if (Status.equals("1"))
                                    {
                                        Toast.makeText(LoginActivity.this, "Wrong Password", Toast.LENGTH_LONG).show();
                                    }
                                    else if (Status.equals("2"))
                                    {
                                        Toast.makeText(LoginActivity.this, "User Not Exit (Not Active)", Toast.LENGTH_LONG).show();
                                    }
                                    else
                                    {
                                        Toast.makeText(LoginActivity.this, "Invalid login credentials...!", Toast.LENGTH_LONG).show();

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_LONG).show();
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
}
