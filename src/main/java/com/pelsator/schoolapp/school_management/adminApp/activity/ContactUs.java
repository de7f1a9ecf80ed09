/*
 * Loads the school's contact record once when the screen opens and fills four text fields and an
 * image from it. onCreate sets the static URLs.Domain from the "Domain" preference before
 * GetContact creates a URLs instance to read contactUsUrl. The OkHttp callback runs on a worker
 * thread. It reads the body there and posts all view updates through runOnUiThread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The school's address, phone, e-mail, website and picture (GetContactus).
 */
public class ContactUs extends BaseActivity {
    TextView tv_address, tv_phone, tv_email, tv_website;
    ImageView iv_contact;
    /**
     * Raw body of the last response, kept in a field so the Runnable posted to the UI thread can
     * read it.
     */
    String responceapi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        bindToolbar();
        setTitle("Contact Us");
        showEmptyOnly();
        showBack();
        URLs.Domain = Common.getPreferenceString(this, "Domain", "");

        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_website = (TextView) findViewById(R.id.tv_website);
        iv_contact = (ImageView) findViewById(R.id.iv_contact);
        GetContact();
    }

    public void GetContact() {
        // The progress is dismissed in onFailure, and in onResponse after the body has been read.
        showProgress("");
        Request request = new Request.Builder().url(new URLs().contactUsUrl).get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and logged before the status check, so error bodies are logged
                // too.
                responceapi = response.body().string();
                Log.e("GetContactus", responceapi);
                dismissProgress();
                // A non-2xx status leaves the fields as laid out, with no message.
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Expects an object whose Constants.jsContactUs array holds the
                                // record at index 0. An empty array or a missing key throws
                                // JSONException. Filling then stops at that field, so earlier
                                // fields keep their new text.
                                JSONObject contact = new JSONObject(responceapi).getJSONArray(Constants.jsContactUs).getJSONObject(0);
                                tv_address.setText(contact.getString(Constants.jsAddress));
                                tv_phone.setText(contact.getString(Constants.jsPhoneNo));
                                tv_email.setText(contact.getString(Constants.jsemail));
                                tv_website.setText(contact.getString(Constants.jsWebsite));
                                // An empty image string skips Picasso, so iv_contact keeps what
                                // the layout shows.
                                if (!contact.getString(Constants.jsImage).equals("")) {
                                    Picasso.with(ContactUs.this).load(contact.getString(Constants.jsImage)).into(iv_contact);
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed; the screen shows no error.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }
}
