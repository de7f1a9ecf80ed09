/*
 * Lets a user edit an existing note's name, description and date, with the form prefilled from the
 * launching Intent's extras. onCreate reads the school section year from preferences, fills the
 * views, and wires the date text to DateDialog and the save button to InsertDesNotes. DateDialog
 * writes the chosen date into both tv_date and ExamDate. InsertDesNotes later reads ExamDate along
 * with ID, STDID, Divistion, Name and Des, and sends them as query parameters of a GET request.
 * When the server replies with the exact success message, it fires a notification call, opens
 * CustMenuPDFDescritionImage and closes this screen.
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
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateNoteDes extends BaseActivity {

    TextView tv_date, tv_standed, tv_divition, tv_save_notes_des;
    /**
     * Date sent as the Date query parameter, in dd/MM/yyyy form once parsed; it starts as the
     * "Date" extra and is replaced whenever a date is picked.
     */
    String ExamDate = "";

    private int mYear, mMonth, mDay;
    int i = 0;
    RecyclerView rv_standed, rv_divition;
    int divvv = 0;
    EditText et_name, et_description;
    /**
     * ID is the "id" extra naming the note to update; Name and Des start as the extras and are
     * overwritten from the edit fields at save time, Des in HTML-escaped form.
     */
    String Name = "", Des = "", ID = "";
    String responceapi = "";
    String Status = "";
    UpdateNotesActivity.AdapterDiv adapterDiv;
    String id = "";
    String responceapiDiv = "", StatusGpDiv = "";
    /**
     * Comes from the "StandardID" extra and is sent as St_Id, while Divistion comes from the "div"
     * extra and is sent as Div.
     */
    String STDID;
    String Divistion = "", SchoolSectionYearID = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_note_des);
        bindToolbar();
        setTitle("Update");
        showEmptyOnly();
        showBack();

        id = Common.getPreferenceString(UpdateNoteDes.this, "id", "");
        SchoolSectionYearID = Common.getPreferenceString(UpdateNoteDes.this, "SchoolSectionYearID", "");
        // When the preference is missing, IDnotfound from BaseActivity is called, but onCreate
        // still goes on to set up the whole screen.
        if (SchoolSectionYearID.equals("")) {
            IDnotfound();
        }

        tv_date = findViewById(R.id.tv_date_updare);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alpha1;
                alpha1 = new AlphaAnimation(0.2f, 1.0f);
                alpha1.setDuration(300);
                tv_date.setAlpha(1.0f);
                tv_date.startAnimation(alpha1);
                DateDialog();
            }
        });

        // The standard and division are only displayed from the extras; their click listeners are
        // empty, so neither can be changed on this screen.
        tv_standed = findViewById(R.id.tv_standed);
        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        rv_standed = findViewById(R.id.rv_standed);

        tv_divition = findViewById(R.id.tv_divition);
        rv_divition = findViewById(R.id.rv_divition);
        tv_divition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        et_name = findViewById(R.id.et_name);
        et_description = findViewById(R.id.et_description);

        tv_save_notes_des = findViewById(R.id.tv_save_notes_des);
        tv_save_notes_des.setText("Update");
        tv_save_notes_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlphaAnimation alpha1;
                alpha1 = new AlphaAnimation(0.2f, 1.0f);
                alpha1.setDuration(300);
                tv_save_notes_des.setAlpha(1.0f);
                tv_save_notes_des.startAnimation(alpha1);

                Name = et_name.getText().toString().trim();
                // escapeHtml4 stores characters such as < and & as entities, which matches the
                // Html.fromHtml decoding applied to the description when the screen opens.
                Des = StringEscapeUtils.escapeHtml4(et_description.getText().toString().trim());

                // Checks run in order (note id, then name, then description), and setError with
                // requestFocus points the user at the first empty field; the request is sent only
                // when all three pass.
                if (ID.equals("")) {
                    Toast.makeText(UpdateNoteDes.this, "Id Not Found...!", Toast.LENGTH_LONG).show();
                } else if (et_name.getText().toString().trim().equals("")) {
                    et_name.setError("Enter Name");
                    et_name.requestFocus();
                } else if (et_description.getText().toString().trim().equals("")) {
                    et_description.setError("Enter Description");
                    et_description.requestFocus();
                } else {
                    InsertDesNotes();
                }
            }
        });

        ExamDate = getIntent().getStringExtra("Date");

        // Parsing and reformatting with the same pattern normalizes the value, so a day written as
        // 7 becomes 07; if parsing throws, ExamDate keeps the raw extra and tv_date keeps its
        // layout text.
        String inputPattern = "dd/MM/yyyy";
        String outputPattern = "dd/MM/yyyy";
        DateFormat inputFormat = new SimpleDateFormat(inputPattern);
        DateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;
        try {
            date = inputFormat.parse(ExamDate);
            str = outputFormat.format(date);
            ExamDate = str;
            tv_date.setText(ExamDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        String std = getIntent().getStringExtra("std");
        tv_standed.setText(std);
        ID = getIntent().getStringExtra("id");

        Divistion = getIntent().getStringExtra("div");
        tv_divition.setText(Divistion);

        Name = getIntent().getStringExtra("name");
        STDID = getIntent().getStringExtra("StandardID");

        et_name.setText(Name);

        Des = getIntent().getStringExtra("des");
        // The stored description holds HTML entities, so fromHtml turns something like &amp; back
        // into & before it is shown for editing.
        et_description.setText(Html.fromHtml(Des));

    }

    /**
     * The picker always opens on today's date, not on the note's current date.
     */
    public void DateDialog() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(UpdateNoteDes.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        // monthOfYear is zero-based, like Calendar's months, so picking the third
                        // month formats as MM = 03.
                        cal.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
                        String strDate = dateFormatter.format(cal.getTime());

                        String inputPattern = "dd/MM/yyyy";
                        String outputPattern = "dd/MM/yyyy";
                        DateFormat inputFormat = new SimpleDateFormat(inputPattern);
                        DateFormat outputFormat = new SimpleDateFormat(outputPattern);
                        Date date = null;
                        String str = null;
                        try {
                            // The same pattern is used both ways, so str equals strDate; tv_date
                            // and ExamDate are set together so that the display and the request
                            // agree.
                            date = inputFormat.parse(strDate);
                            str = outputFormat.format(date);
                            tv_date.setText(str);
                            ExamDate = str;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * A progress indicator is shown before the call and dismissed in both the failure and the
     * response callback, so a request never leaves it spinning.
     */
    public void InsertDesNotes() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            showProgress("");
            postdata.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Name and description are free text, so they are encoded before going into the query
        Request request = new Request.Builder()
                .url(new URLs().UserInsertUpdate_DynamicMenuNotesDescription + "Id=" + ID + "&SchoolSectionYearID=" + SchoolSectionYearID + "&St_Id=" + STDID + "&Div=" + Divistion + "&Date=" + ExamDate + "&Name=" + Uri.encode(Name) + "&Description=" + Uri.encode(Des) + "&Page=" + Constants.PageName)
                .get()
                .build();
        // enqueue runs the request off the main thread, and both callbacks arrive on an OkHttp
        // worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be consumed only once, so it is read into serverResponse before any
                // branching and reused inside the posted Runnable.
                final String serverResponse = response.body().string();
                Log.e("resinsertudpate", serverResponse);
                dismissProgress();

                // For a non-2xx status only the progress is dismissed, and the user gets no
                // message.
                if (response.isSuccessful()) {
                    try {
                        // The toast and the navigation touch the UI, so they are posted to the
                        // main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject mainJsonObject = new JSONObject(serverResponse);
                                    Status = mainJsonObject.getString("Msg");
                                    Toast.makeText(UpdateNoteDes.this, "" + Status, Toast.LENGTH_LONG).show();
                                    // This is an exact string comparison; any other Msg is only
                                    // shown as a toast and the user stays on the form to try
                                    // again.
                                    if (Status.equals("Success...!!!")) {
                                        NotificationCallUrl("FillNotification_DynamicMenuNotes");
                                        Intent intent = new Intent(UpdateNoteDes.this, CustMenuPDFDescritionImage.class);
                                        startActivity(intent);
                                        // finish removes this form from the back stack, so
                                        // pressing back from the next screen does not return to
                                        // the already submitted update.
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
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
