/*
 * Lets the user edit an existing timetable description note. onCreate fills the screen from intent
 * extras (date, standard, division, id, name, description) and from the stored section-year id.
 * Tapping the date opens a picker that rewrites ExamDate. The Update button checks the input and
 * then calls InsertDesNotes, which sends every value as query parameters on an asynchronous OkHttp
 * GET. The fields ID, STDID, Divistion, ExamDate, Name and Des are shared state that the request
 * builder reads, so they must be set before Update is tapped. When the server replies with the
 * success message, the screen triggers a notification call, opens TimeTableActivitry and finishes.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateTimeDes extends BaseActivity {
    TextView tv_date,tv_standed,tv_divition,tv_save_notes_des;
    RecyclerView rv_standed,rv_divition;
    UpdateNotesActivity.AdapterDiv adapterDiv;
    EditText et_name,et_description;
    int i=0;
    String STDID;
    int divvv=0;
    private int mYear, mMonth, mDay;
    /**
     * Name and Des are first filled from the intent, then overwritten from the edit texts on each
     * Update tap, so the request sends what was on screen at the last tap.
     */
    String Name="",Des="",ID="",responceapi="",Status="";
    String id="";
    String responceapiDiv="";
    String StatusGpDiv="";
    /**
     * Holds the date as dd/MM/yyyy. It starts from the "Date" extra and is replaced whenever the
     * picker sets a date.
     */
    String ExamDate = "";
    String Divistion="";
    String SchoolSectionYearID="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_time_des);
        bindToolbar();
        setTitle("Update Description Notes");
        showEmptyOnly();
        showBack();
        id = Common.getPreferenceString(UpdateTimeDes.this, "id", "");
        SchoolSectionYearID = Common.getPreferenceString(UpdateTimeDes.this,"SchoolSectionYearID","");
        // An empty stored section-year id calls IDnotfound, but onCreate does not return here, so
        // the views below are still set up.
        if(SchoolSectionYearID.equals("")){
            IDnotfound();
        }
        tv_date=(TextView)findViewById(R.id.tv_date_updare);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the view from 20% to full opacity over 300 ms as tap feedback.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_date.setAlpha(1.0F);
                tv_date.startAnimation(buttonClick);
                DateDialog();
            }
        });
        tv_standed=(TextView)findViewById(R.id.tv_standed);
        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        rv_standed=(RecyclerView)findViewById(R.id.rv_standed);
        tv_divition=(TextView)findViewById(R.id.tv_divition);
        rv_divition=(RecyclerView)findViewById(R.id.rv_divition);
        tv_divition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        et_name=(EditText)findViewById(R.id.et_name);
        et_description=(EditText) findViewById(R.id.et_description);
        tv_save_notes_des=(TextView)findViewById(R.id.tv_save_notes_des);
        tv_save_notes_des.setText("Update");
        tv_save_notes_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_save_notes_des.setAlpha(1.0F);
                tv_save_notes_des.startAnimation(buttonClick);

                // Name and Des are read and trimmed before the checks, so the request always uses
                // the trimmed text.
                Name=et_name.getText().toString().trim();
                Des=et_description.getText().toString().trim();


                // The checks run in order: missing record id (set from the "id" extra), then empty
                // name, then empty description. The request is sent only when all three pass.
                if (ID.equals("")) {
                    Toast.makeText(UpdateTimeDes.this, "Id Not Found...!", Toast.LENGTH_LONG).show();
                }
                else if (et_name.getText().toString().trim().equals("")) {
                    et_name.setError("Enter Name");
                    et_name.requestFocus();
                }
                else if (et_description.getText().toString().trim().equals("")) {
                    et_description.setError("Enter Description");
                    et_description.requestFocus();
                } else {
                    InsertDesNotes();
                }
            }
        });
        // The incoming date is parsed and reformatted with the same dd/MM/yyyy pattern, so
        // 05/03/2020 comes back unchanged and 5/3/2020 becomes 05/03/2020. On a ParseException the
        // label keeps its layout text while ExamDate keeps the raw extra.
        ExamDate = getIntent().getStringExtra("Date");
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        DateFormat formatter2 = new SimpleDateFormat("dd/MM/yyyy");
        try {

            Date date = dateFormat.parse(ExamDate);
            ExamDate = formatter2.format(date);
            tv_date.setText(ExamDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String STD = getIntent().getStringExtra("std");
        tv_standed.setText(STD);
        ID = getIntent().getStringExtra("id");
        Divistion=getIntent().getStringExtra("div");
        tv_divition.setText(Divistion);
        Name=getIntent().getStringExtra("name");
        STDID=getIntent().getStringExtra("StandardID");
        et_name.setText(Name);
        Des=getIntent().getStringExtra("des");
        // The description may contain HTML, so it is rendered through Html.fromHtml. Des keeps the
        // raw extra until an Update tap replaces it with the edit text's plain content.
        et_description.setText(Html.fromHtml(Des));
    }

    /**
     * Opens a date picker seeded with today's date; mYear, mMonth and mDay only supply the
     * picker's starting values.
     */
    public void DateDialog() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(UpdateTimeDes.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
// monthOfYear is zero-based like Calendar's month, so picking 7 March 2021 sets month 2 and
// formats to 07/03/2021.
Calendar cal = Calendar.getInstance();
cal.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String strDate = sdf.format(cal.getTime());
                        tv_date.setText(strDate);
                        ExamDate = strDate;



                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * Builds a GET URL by appending query parameters to the base from URLs. Only Name and
     * Description go through Uri.encode; the other values are concatenated as they are. The
     * callbacks run on OkHttp's worker thread, so UI work is posted with runOnUiThread.
     */
    public void InsertDesNotes(){
        OkHttpClient client = new OkHttpClient();

        JSONObject postdata = new JSONObject();
        try {
            // The progress indicator shown here is dismissed in both the failure and the response
            // callback.
            showProgress("");
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().UserInsertUpdate_TimetableDescription+"Id="+ID+"&SchoolSectionYearID="+SchoolSectionYearID+"&St_Id="+STDID+"&Div="+Divistion+"&Date="+ExamDate+"&Name="+Uri.encode(Name)+"&Description="+Uri.encode(Des))
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("uuuuurrrll",new URLs().UserInsertUpdate_TimetableDescription+"Id="+ID+"&SchoolSectionYearID="+SchoolSectionYearID+"&St_Id="+STDID+"&Div="+Divistion+"&Date="+ExamDate+"&Name="+Name+"&Description="+Des);
                Log.e("Description",Des);
                Log.e("Name",Name);
                // A response body can be read only once, so the text is kept in a final local that
                // the UI runnable can use.
                final String responceapi = response.body().string();
                Log.e("resinsertudpate",responceapi);
                dismissProgress();
                // For a non-successful HTTP status, nothing beyond the log and the dismissed
                // progress happens.
                if (response.isSuccessful()) {
                    try {
                        UpdateTimeDes.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject=new JSONObject(responceapi);
                                    // The server's "Msg" text is always shown as a toast, and only
                                    // the exact string "Success...!!!" counts as success.
                                    Status=jsonObject.getString("Msg");
                                    Toast.makeText(UpdateTimeDes.this,""+Status,Toast.LENGTH_LONG).show();
                                    if (Status.equals("Success...!!!")) {
                                        // Sends the timetable notification call, opens the
                                        // timetable screen, and finishes this one so Back does not
                                        // return to the edit form.
                                        NotificationCallUrl("FillNotificationSTimetable");
                                        Intent in = new Intent(UpdateTimeDes.this, TimeTableActivitry.class);
                                        startActivity(in);
                                        finish();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
}
