/*
 * Decides where the app goes at launch, based on the stored "id" and "MainScrrenSccccess"
 * preferences. If the device is online and camera and storage permissions are held, a 500 ms delay
 * follows. After it, the user either goes to EnterSchoolCode or is checked with the server by
 * UserIsAviveOrNot. If permissions are missing they are requested, and onRequestPermissionsResult
 * repeats the same routing after 1000 ms. The server check sends the device's ANDROID_ID, push
 * token and version code to the stored Domain. On a VerifyStatus of "0" or "1" it records an
 * AppType and opens MainActivity in a fresh task. Any other status wipes the session preferences
 * and returns to EnterSchoolCode.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SplashScreenActivity extends BaseActivity {
    ImageView imglogo;
    /**
     * Read once in onCreate. The routing decision uses only id and MainScrrenSccccess.
     */
    String id = "", fisttimetest = "", pinuser = "",
            MainScrrenSccccess = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        id = Common.getPreferenceString(SplashScreenActivity.this, "id", "");
        fisttimetest = Common.getPreferenceString(SplashScreenActivity.this, "fisttimetest", "");
        pinuser = Common.getPreferenceString(SplashScreenActivity.this, "pinuser", "");
        MainScrrenSccccess = Common.getPreferenceString(SplashScreenActivity.this, "MainScrrenSccccess", "");
        imglogo = (ImageView) findViewById(R.id.imglogo);

        // When offline, only a toast appears: no navigation happens and the splash stays open.
        if (isConnected()) {
            // A false result means a permission request has just been issued. Routing then waits
            // for onRequestPermissionsResult.
            if (mayRequestPermission()) {
                try {
                    // The server check runs only when both id and MainScrrenSccccess are
                    // non-empty. For example, id "42" with MainScrrenSccccess "" goes straight to
                    // EnterSchoolCode.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!id.equals("")&& id != null)
                            {
                                if (!MainScrrenSccccess.equals("")&& MainScrrenSccccess != null)
                                {
                                    UserIsAviveOrNot();
                                }
                                else
                                {
                                    Intent intent = new Intent(SplashScreenActivity.this, EnterSchoolCode.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            else
                            {
                                Intent intent = new Intent(SplashScreenActivity.this, EnterSchoolCode.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }, 500);
                } catch (Exception e) {
                    Log.v("Exception", e.getMessage());
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Checks with the server whether the stored user id is still valid, then routes on the
     * VerifyStatus in the JSON reply. It is reached only when id and MainScrrenSccccess are both
     * set.
     */
    public void UserIsAviveOrNot() {
        String UserType=Common.getPreferenceString(SplashScreenActivity.this, "UserType", "");
        String Domainpre=Common.getPreferenceString(SplashScreenActivity.this, "Domain", "");
        String DeviceID = Settings.Secure.getString(SplashScreenActivity.this.getContentResolver(),Settings.Secure.ANDROID_ID);
        String token = FirebaseInstanceId.getInstance().getToken();
        String verCode = "";
        // Stays empty if the package lookup fails, so VersionCode is then sent as an empty value.
        try {
            verCode = "" + SplashScreenActivity.this.getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        OkHttpClient client = new OkHttpClient();
        JSONObject object = new JSONObject();
        try {
            object.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // UserType, Username, Ex1, Ex2 and Ex3 are sent as empty query values. The host comes from
        // the stored "Domain" preference.
        Request request = new Request.Builder()
                .url("http://" + Domainpre + "/webservice/WebServiceAndroid.asmx/A_User_Verify_final?UserId=" + id + "&UserType="+""+"&Username="+ ""+"&DeviceID="+ DeviceID+
                        "&GCMKey=" + token+"&VersionCode="+verCode+"&Ex1="+""+"&Ex2="+""+"&Ex3="+"")
                .get()
                .build();
        // the push token is masked in the log
        Log.e("userurlA_User_Verify","http://" + Domainpre + "/webservice/WebServiceAndroid.asmx/A_User_Verify_final?UserId=" + id + "&UserType="+""+"&Username="+ ""+"&DeviceID="+ DeviceID+
                "&GCMKey=" + "***"+"&VersionCode="+verCode+"&Ex1="+""+"&Ex2="+""+"&Ex3="+"");

        // Both callbacks run on OkHttp's background thread, which is why every Toast and Activity
        // start is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
                    }
                });
                // No navigation happens on failure, so the user stays on the splash screen after
                // the toast.
                Log.e("A_User_Verify", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, and only once. It is final so the
                // runnable below can capture it.
                final String responceapipinuser = response.body().string();
                Log.e("A_User_Verify", responceapipinuser);
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(responceapipinuser);
                                    String VerifyStatus = json.getString("VerifyStatus");

                                    Log.e("VerifyStatus",VerifyStatus);
                                    if (VerifyStatus.equals("0")){
                                        Common.setPreferenceString(SplashScreenActivity.this, "AppType", "Adminapp");
                                        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                                        intent.putExtra("pin", "ture");
                                        // CLEAR_TASK together with NEW_TASK empties the task
                                        // before MainActivity starts, so Back cannot return to the
                                        // splash.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                    else
                                    if (VerifyStatus.equals("1")){
                                        // getString throws if "UserType" is absent. A status "1"
                                        // reply without it then falls into the catch below and
                                        // nothing opens.
                                        String UserType=json.getString("UserType");
                                        Common.setPreferenceString(SplashScreenActivity.this, "AppType", "SirAPP");
                                        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                                        intent.putExtra("pin", "ture");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                    else
                                    {
                                        // Clears the "PreferencesName" file synchronously with
                                        // commit, then sets each listed session key to empty
                                        // through Common. Because "id" ends up empty, the next
                                        // launch routes straight to EnterSchoolCode.
                                        getSharedPreferences("PreferencesName", MODE_PRIVATE).edit().clear().commit();
                                        Common.setPreferenceString(SplashScreenActivity.this, "id", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "name", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "imageurl", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "SchoolSectionYearID", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "Year", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "SchoolName", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "SectionName", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "pinuser", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "fisttimetest", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "entervarificatinnotfritstime", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "YearID", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "SchoolID", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "CheckBackPressValue", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "LogoShareValue", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "Schoolcodepin", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "Domain", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "logo", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "Name", "");
                                        Common.setPreferenceString(SplashScreenActivity.this, "OTP", "");
                                        Toast.makeText(getApplicationContext(),"Invalid User",Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(SplashScreenActivity.this, EnterSchoolCode.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    // A malformed reply or a missing VerifyStatus ends here: the
                                    // trace is printed and the splash stays on screen.
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx reply is turned into an IOException such as "HTTP 500" and goes
                    // through the same failure path, so the user sees the same connection toast.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }
    /**
     * Returns true below API 23, where permissions are granted at install, or when all three are
     * already granted. Otherwise it asks for all three under request code 1212 and returns false.
     */
    private boolean mayRequestPermission() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return true;
        }
        if ((checkSelfPermission(CAMERA) == PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            return true;
        }
        requestPermissions(new String[]{CAMERA,READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE}, 1212);
        return false;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array means the request was interrupted. The method then returns without
        // routing or finishing, leaving the splash open.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case 1212: {
                // Only the first result is checked, which is CAMERA in the order requested in
                // mayRequestPermission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!id.equals("")&& id != null)
                                {
                                    if (!MainScrrenSccccess.equals("")&& MainScrrenSccccess != null)
                                    {
                                        UserIsAviveOrNot();
                                    }
                                    else {
                                        Intent intent = new Intent(SplashScreenActivity.this, EnterSchoolCode.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                                else
                                {
                                    Intent intent = new Intent(SplashScreenActivity.this, EnterSchoolCode.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }, 1000);
                    } catch (Exception e) {
                        Log.v("Exception", e.getMessage());
                    }
                } else {
                    // If that permission is denied, the app shows a message and closes this screen
                    // without routing anywhere.
                    Toast.makeText(getApplicationContext(), "Permission required", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    }
}
