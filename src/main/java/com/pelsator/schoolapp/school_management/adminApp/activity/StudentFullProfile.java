/*
 * Shows one student's full profile. onCreate reads the student id from the launching intent and
 * binds every view, then StudnetDetalis requests the profile over HTTP on an OkHttp background
 * thread. The response body is parsed on the UI thread. Each object in the
 * GetStudentFull_ProfileByUser array fills the same views, so the last entry is what stays on
 * screen. Both mobile numbers and the address appear only when the matching Constants flags equal
 * "1", and both mobile views open the dialer when tapped. The photo URL is built from the "Domain"
 * preference, which is also written into the static URLs.Domain.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentFullProfile extends BaseActivity {

    /**
     * Bound in onCreate and written only from the UI-thread Runnable in StudnetDetalis, so they
     * must be assigned before the request is started.
     */
    TextView tv_name, tv_dob, tv_std, tv_div, tv_roll_no, tv_mobile_no, tv_address,
            tv_addar_dies, tv_addhar_no, tv_mobile_no_one, tv_p_name, tv_brith_place,
            tv_last_s, tv_grno, tvName,tv_category;
    /**
     * Value of the "student_id" intent extra; if the extra is absent this is null, and string
     * concatenation puts the text "null" into the request URL.
     */
    String Student_id;
    ImageView profile_image;
    /**
     * Raw response body kept in a field so the Runnable posted to the UI thread can read it after
     * onResponse has stored it.
     */
    String responceapi = "";
    /**
     * JSON text of the result array, compared with "[]" to skip an empty result.
     */
    String Status = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_full_profile);
        bindToolbar();
        setTitle("Student Profile");
        showEmptyOnly();
        showBack();
        Student_id = getIntent().getStringExtra("student_id");

        tv_grno = (TextView) findViewById(R.id.tv_grno);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_dob = (TextView) findViewById(R.id.tv_dob);
        tv_std = (TextView) findViewById(R.id.tv_std);
        tv_div = (TextView) findViewById(R.id.tv_div);
        tv_roll_no = (TextView) findViewById(R.id.tv_roll_no);
        tv_mobile_no = (TextView) findViewById(R.id.tv_mobile_no);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_addar_dies = (TextView) findViewById(R.id.tv_addar_dies);
        tv_addhar_no = (TextView) findViewById(R.id.tv_addhar_no);
        tv_mobile_no_one = (TextView) findViewById(R.id.tv_mobile_no_one);
        tv_p_name = (TextView) findViewById(R.id.tv_p_name);
        tv_brith_place = (TextView) findViewById(R.id.tv_brith_place);
        tv_category = (TextView) findViewById(R.id.tv_category);
        tv_last_s = (TextView) findViewById(R.id.tv_last_s);
        tvName = (TextView) findViewById(R.id.tvName);
        profile_image = (ImageView) findViewById(R.id.profile_image);

        // Only these six views get the Constants.fontt typeface; the others keep the typeface from
        // the layout.
        setFontTypeface(getActivity(), Constants.fontt, tv_name);
        setFontTypeface(getActivity(), Constants.fontt, tvName);
        setFontTypeface(getActivity(), Constants.fontt, tv_address);
        setFontTypeface(getActivity(), Constants.fontt, tv_p_name);
        setFontTypeface(getActivity(), Constants.fontt, tv_brith_place);
        setFontTypeface(getActivity(), Constants.fontt, tv_last_s);

        // Called last so all view fields are assigned before the asynchronous callback can touch
        // them.
        StudnetDetalis();

    }

    /**
     * Fetches the profile for Student_id asynchronously and fills the views from the response; it
     * returns at once and does its work in the OkHttp callbacks.
     */
    public void StudnetDetalis(){

        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // The progress indicator opened here is closed in onFailure and in onResponse, so
            // every outcome of the call hides it.
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The id is appended with no URL encoding; for id 42 the URL is std_profile_url followed
        // by "StudentID=42".
        String stadetails = new URLs().std_profile_url + "StudentID=" + Student_id;
        Request request = new Request.Builder()
                .url(stadetails).get()
                .build();

        // enqueue runs the request off the main thread, and both callbacks also run on an OkHttp
        // worker thread, not the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the error is only logged, and the views keep their layout
                // defaults.
                Log.e("studentproDetails", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it can be read only once; it is read before the
                // status check, so error bodies are logged too.
                responceapi = response.body().string();
                Log.e("studentproDetails", responceapi);

                dismissProgress();
                // Non-2xx responses are logged above and otherwise ignored.
                if (response.isSuccessful()) {
                    try {
                        // View updates must run on the main thread, so all parsing and setText
                        // calls are posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject inputjson = new JSONObject(responceapi);
                                    // getString on an array value returns its JSON text, so an
                                    // empty array gives "[]"; a missing key throws and is caught
                                    // at the outer handler.
                                    Status = inputjson.getString("GetStudentFull_ProfileByUser");

                                    if (!Status.equals("[]")) {
                                        try {
                                            JSONObject j = new JSONObject(responceapi);
                                            JSONArray msg = j.getJSONArray("GetStudentFull_ProfileByUser");
                                            // Each element writes into the same views and replaces
                                            // the click listeners, so with several entries the
                                            // last one's values remain.
                                            for (int i = 0; i < msg.length(); i++) {
                                                JSONObject jsonObject = msg.getJSONObject(i);

                                                // getString throws if a key is missing; the catch
                                                // sits outside the loop, so one missing key stops
                                                // all the remaining fields and elements, while views
                                                // already set keep their new text.
                                                String grn = jsonObject.getString("GrNo");
                                                tv_grno.setText("" + grn);

                                                String name = jsonObject.getString("S_Name");
                                                tv_name.setText("" + name);

                                                String dob = jsonObject.getString("Dob");
                                                tv_dob.setText("" + dob);

                                                String std = jsonObject.getString("std");
                                                tv_std.setText("" + std);

                                                String div = jsonObject.getString("Div");
                                                tv_div.setText("" + div);

                                                String rollno = jsonObject.getString("Rollno");
                                                // A JSON null read with getString arrives as the
                                                // text "null"; in that case the roll number view
                                                // keeps its layout text.
                                                if (rollno.equals("null")) {
                                                } else {
                                                    tv_roll_no.setText("" + rollno);
                                                }

                                                final String Mobile = jsonObject.getString("Mobile");
                                                // With MobileNoView "1" the number is shown; any
                                                // other value sets "-" and makes the view INVISIBLE,
                                                // which still keeps its space in the layout.
                                                if (Constants.MobileNoView.equals("1")) {
                                                    tv_mobile_no.setText("" + Mobile);
                                                } else {
                                                    tv_mobile_no.setText("-");
                                                    tv_mobile_no.setVisibility(View.INVISIBLE);
                                                }

                                                String address = jsonObject.getString("Address");
                                                // Unlike the mobile views, a hidden address still
                                                // shows "-" and stays visible.
                                                if (Constants.AddressView.equals("1")) {
                                                    tv_address.setText("" + address);
                                                } else {
                                                    tv_address.setText("-");
                                                }

                                                String adhardies = jsonObject.getString("AdharDies");
                                                tv_addar_dies.setText("" + adhardies);

                                                String addharno = jsonObject.getString("Adharno");
                                                tv_addhar_no.setText("" + addharno);

                                                // Declared final so the click listener below can
                                                // capture this iteration's value.
                                                final String mobileno1 = jsonObject.getString("Mobile1");
                                                if (Constants.MobileNoView.equals("1")) {
                                                    tv_mobile_no_one.setText("" + mobileno1);
                                                } else {
                                                    tv_mobile_no_one.setText("-");
                                                    tv_mobile_no_one.setVisibility(View.INVISIBLE);
                                                }

                                                String mname = jsonObject.getString("M_Name");
                                                tv_p_name.setText("" + mname);

                                                String bplace = jsonObject.getString("B_Place");
                                                tv_brith_place.setText("" + bplace);

                                                String category= jsonObject.getString("Category");
                                                // A JSON null leaves the category view untouched.
                                                // Codes "0" to "4" map to fixed labels, for example
                                                // "2" becomes "SC", and any other value clears the
                                                // text.
                                                if(category.equals("null")){
                                                }else {

                                                    if(category.equals("0")){
                                                        tv_category.setText("General");
                                                    }else if(category.equals("1")){
                                                        tv_category.setText("OBC");
                                                    }else if(category.equals("2")){
                                                        tv_category.setText("SC");
                                                    }else if(category.equals("3")){
                                                        tv_category.setText("ST");
                                                    }else if(category.equals("4")){
                                                        tv_category.setText("Minority");
                                                    }else {
                                                        tv_category.setText("");
                                                    }
                                                }
                                                String lschool = jsonObject.getString("LastSchool");
                                                tv_last_s.setText("" + lschool);
                                                tvName.setText(name);

                                                String photo = jsonObject.getString("StudentPhoto");

                                                // Reads the stored "Domain" preference (empty if it
                                                // is unset) into the static URLs.Domain, which is
                                                // shared with any other code that reads URLs.
                                                URLs.Domain = Common.getPreferenceString(StudentFullProfile.this, "Domain", "");
                                                Picasso.with(StudentFullProfile.this)
                                                        .load("http://" + URLs.Domain + "/Schools/" + URLs.Domain + "/Student/" + photo)
                                                        .placeholder(R.drawable.nopicstaff)
                                                        .into(profile_image);

                                                // An empty number shows a toast; otherwise
                                                // ACTION_DIAL opens the dialer with the number
                                                // filled in, and the call is left to the user.
                                                tv_mobile_no.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (Mobile.equals("")) {

                                                            Toast.makeText(getActivity(), "Mobile number not found...!", Toast.LENGTH_LONG).show();
                                                        } else {
                                                            String mob = Mobile;
                                                            Intent callintent = new Intent(Intent.ACTION_DIAL);
                                                            callintent.setData(Uri.parse("tel:" + mob));
                                                            startActivity(callintent);
                                                        }

                                                    }
                                                });

                                                // Same behavior as the first mobile view, using the
                                                // second number captured from "Mobile1".
                                                tv_mobile_no_one.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (mobileno1.equals("")) {
                                                            Toast.makeText(getActivity(), "Mobile number not found...!", Toast.LENGTH_LONG).show();
                                                        } else {
                                                            String mob = mobileno1;
                                                            Intent callintent = new Intent(Intent.ACTION_DIAL);
                                                            callintent.setData(Uri.parse("tel:" + mob));
                                                            startActivity(callintent);
                                                        }

                                                    }
                                                });
                                            }

                                        } catch (JSONException e) {
                                            // A parse error inside the loop stops all the updates
                                            // that follow.
                                            e.printStackTrace();
                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception e) {
                        // Catches only errors raised while posting the Runnable; exceptions thrown
                        // inside run() happen later on the UI thread and are not caught here.
                        e.printStackTrace();
                        dismissProgress();

                    }
                }

            }
        });

    }
}
