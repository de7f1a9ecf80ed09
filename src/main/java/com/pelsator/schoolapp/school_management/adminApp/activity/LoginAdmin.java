/*
 * Single-layout login screen for a school whose domain, logo and name are already in preferences;
 * an empty name redirects to EnterSchoolCode. The button handler plays a fade, validates the
 * fields, checks connectivity and stores the credentials before calling Loginapi. Loginapi sends
 * the same asynchronous GET as LoginActivity and handles the JSON statuses the same way. On status
 * "0" it writes the user only to preferences, without Constants, AppType or schoolcode, and opens
 * MainActivity. It has no forgot-password link.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAdmin extends BaseActivity {

    EditText et_user_name, et_password;
    TextView tv_btn_login, tv_name;
    ImageView ivLogo;

    /**
     * Written on the worker thread in onResponse and parsed later inside the UI runnable.
     */
    String responceapi = "";
    String Status = "";
    String username = "";
    String pass = "";
    String Domain="";
    String Logo="";
    String Name="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_admin);

        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        tv_name = (TextView) findViewById(R.id.tv_name);

        // These lookups default to empty strings; Domain becomes the request host, and Logo is a
        // path without a scheme.
        Domain = Common.getPreferenceString(this, "Domain", "");
        Logo = Common.getPreferenceString(this, "logo", "");
        Name = Common.getPreferenceString(this, "Name", "");

        Logo = Logo.replaceAll(" ", "%20");
        Picasso.with(this).load("http://" + Logo)
                .placeholder(R.drawable.ic_action)
                .into(ivLogo);
        tv_name.setText(Name);


        // No stored school name sends the user to EnterSchoolCode; the button listener is still
        // attached afterwards because onCreate does not return early.
        if (Name.equals("")) {
            startActivity(new Intent(LoginAdmin.this, EnterSchoolCode.class));
            finish();
        }

        tv_btn_login = (TextView) findViewById(R.id.tv_btn_login);

        tv_btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button fades from 20% to full opacity over 300 ms on every tap, even when
                // validation then fails.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300L);
                tv_btn_login.setAlpha(1.0F);
                tv_btn_login.startAnimation(buttonClick);

                et_user_name = (EditText) findViewById(R.id.et_user_name);
                et_password = (EditText) findViewById(R.id.et_password);

                // Trimmed checks reject whitespace-only input; the username is sent trimmed but
                // the password is sent as typed.
                if (et_user_name.getText().toString().trim().length() == 0) {

                    et_user_name.setError("Enter User Name");
                    et_user_name.requestFocus();
                } else if (et_password.getText().toString().trim().length() == 0) {

                    et_password.setError("Enter Password");
                    et_password.requestFocus();
                } else {

                    if (isConnected()) {
                        username = et_user_name.getText().toString().trim();
                        pass = et_password.getText().toString();

                        Loginapi();
                    } else {
                        Toast.makeText(LoginAdmin.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }


    /**
     * Shows progress, then enqueues a GET with the percent-encoded credentials; username, pass and
     * Domain must already be set.
     */
    public void Loginapi() {

        OkHttpClient okHttpClient = new OkHttpClient();

        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // credentials are percent-encoded so that characters like '&' or '#' cannot alter the query
        Request request_json = new Request.Builder().url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/A_UserLogin" +
                "?username=" + Uri.encode(username) +
                "&password=" + Uri.encode(pass)).get().build();

        // Callbacks run on an OkHttp worker thread, so toasts and navigation are posted with
        // runOnUiThread.
        okHttpClient.newCall(request_json).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("login_url", Domain + "username=" + username);
                Log.e("LoginResponce", "fail");
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginAdmin.this, "Unable to connect, please try again", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read fully before isSuccessful is checked; a non-2xx reply only
                // dismisses the progress, without any message.
                responceapi = response.body().string();
                Log.e("LoginResponce", responceapi);
                dismissProgress();

                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject obj = new JSONObject(responceapi);

                                    Status = "";
                                    Status = obj.getString("LoginStatus");
                                    // A missing id, Name, Image or UserType key throws
                                    // JSONException, which shows the generic failure toast.
                                    if (Status.equals("0")) {
                                        String id = obj.getString("id");
                                        String name = obj.getString("Name");
                                        String imageurl = obj.getString("Image");
                                        String UserType = obj.getString("UserType");

                                        // Unlike LoginActivity, only preferences are written here;
                                        // the Constants fields and AppType are left as they were.
                                        Common.setPreferenceString(LoginAdmin.this, "id", id);
                                        Common.setPreferenceString(LoginAdmin.this, "name", name);
                                        Common.setPreferenceString(LoginAdmin.this, "imageurl", imageurl);
                                        Common.setPreferenceString(LoginAdmin.this, "UserType", UserType);
                                        Common.setPreferenceString(LoginAdmin.this, "WhatLogin", "Admin");

                                        // finish drops the login screen, so Back in MainActivity
                                        // does not return here.
                                        Intent i = new Intent(LoginAdmin.this, MainActivity.class);
                                        startActivity(i);
                                        finish();

                                    } else if (Status.equals("1")) {
                                        Toast.makeText(LoginAdmin.this, "Wrong Password", Toast.LENGTH_LONG).show();
                                    } else if (Status.equals("2")) {
                                        Toast.makeText(LoginAdmin.this, "User Not Exit (Not Active)", Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(LoginAdmin.this, "Invalid login credentials...!", Toast.LENGTH_LONG).show();

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(LoginAdmin.this, "Login failed, please try again", Toast.LENGTH_LONG).show();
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
