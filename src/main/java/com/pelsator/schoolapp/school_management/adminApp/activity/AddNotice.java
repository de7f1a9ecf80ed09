/*
 * Lets an admin create a PDF notice by choosing a date, entering a title and attaching a PDF, then
 * posts the notice as JSON to the server. The PDF travels between screens as a Base64 string in
 * the static Constants.base64pdf, with its display name in Constants.basepdfname, so it outlives
 * this activity instance. onActivityResult fills that string when the file picker answers with
 * request code 1024. onCreate shows the attachment row whenever the string is non-empty, and
 * restores date and title from extras under the same keys this screen passes to SelectNoicePDf.
 * The save button validates the form and calls InsertDesNotes. On success that method clears the
 * static PDF fields and shows a dialog that moves on to NoticePDFActivty.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vincent.filepicker.filter.entity.NormalFile;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The OkHttp callback writes responceapi and Status from its worker thread. The runnable posted to
 * the UI thread then reads them.
 */
public class AddNotice extends BaseActivity {
    TextView tv_date;
    RecyclerView rv_divition;
    EditText et_name, et_description;
    LinearLayout layout_show_pdf;
    TextView tv_name_pdf;
    CheckBox send_on_whatsapp;
    TextView tv_save_notes_des;
    TextView tv_uplod_pdf;
    /**
     * Name holds the trimmed title at the time of the last click. ID fills the request's Id field.
     * Status keeps the server's Msg so the failure dialog can print it.
     */
    String Name = "", name = "", ID = "", responceapi = "", Status = "", id = "";
    AlertDialog alertDialogsucess;
    AlertDialog alertDialogfail;
    String BIT64STting;
    /**
     * Holds the chosen date as dd/MM/yyyy and starts as today's date in onCreate. It is the value
     * sent as Date and the one checked for emptiness before saving.
     */
    String ExamDate = "";
    Request request;

    /**
     * Used only to give the date picker its initial day, month and year.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    TextView tv_divition;

    /**
     * An empty value, whether the preference is missing or blank, makes onCreate call IDnotfound.
     */
    String SchoolSectionYearID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notice);
        bindToolbar();
        setTitle("Add New PDF Notice");
        showEmptyOnly();
        showBack();
        // Asks for storage permission as soon as the screen opens, before any views are bound.
        check();
        id = Common.getPreferenceString(this, "id", "");

        send_on_whatsapp = findViewById(R.id.send_on_whatsapp);

        tv_uplod_pdf = findViewById(R.id.tv_uplod_pdf);
        tv_uplod_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the title at click time, so whatever is typed so far goes with the date to
                // the PDF selection screen.
                Name = et_name.getText().toString().trim();
                Intent intent = new Intent(AddNotice.this, SelectNoicePDf.class);
                intent.putExtra("Date", ExamDate);
                intent.putExtra("title", Name);
                startActivity(intent);
            }
        });
        layout_show_pdf = findViewById(R.id.layout_show_pdf);
        tv_name_pdf = findViewById(R.id.tv_name_pdf);
        SchoolSectionYearID = Common.getPreferenceString(this, "SchoolSectionYearID", "");
        if (SchoolSectionYearID.equals("")) {
            IDnotfound();
        }

        tv_date = findViewById(R.id.tv_date);
        final Calendar Reg_Date = Calendar.getInstance();
        // Formats today with a two-digit day, a two-digit month and a four-digit year, the same
        // pattern the date picker uses.
        SimpleDateFormat Regdate = new SimpleDateFormat("dd/MM/yyyy");
        ExamDate = Regdate.format(Reg_Date.getTime());
        tv_date.setText(ExamDate);

        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
                animation.setDuration(300);
                tv_date.setAlpha(1f);
                tv_date.startAnimation(animation);
                DateDialog();
            }
        });
        et_name = findViewById(R.id.et_name);
        et_description = findViewById(R.id.et_description);
        tv_save_notes_des = findViewById(R.id.tv_save_notes_des);
        tv_save_notes_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
                animation.setDuration(300);
                tv_save_notes_des.setAlpha(1f);
                tv_save_notes_des.startAnimation(animation);
                // Name is refreshed here because InsertDesNotes reads the field, not the EditText.
                Name = et_name.getText().toString().trim();

                // Checks run in order: date, then title, then PDF. Only the first failure is
                // reported and nothing is sent until all three pass.
                if (ExamDate.equals("")) {
                    Toast.makeText(AddNotice.this, "Please Select Date...!", Toast.LENGTH_LONG).show();
                } else if (et_name.getText().toString().trim().equals("")) {
                    et_name.setError("Enter Name");
                    et_name.requestFocus();
                } else if (Constants.base64pdf.equals("")) {
                    Toast.makeText(AddNotice.this, "Please Select PDF File...!", Toast.LENGTH_LONG).show();
                } else {
                    InsertDesNotes();
                }
            }
        });

        // Extras, when present, replace today's date and the empty title with the values carried
        // back from the PDF flow.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ExamDate = bundle.getString("Date");
            Name = bundle.getString("title");

            tv_date.setText(ExamDate);
            et_name.setText(Name);

            // Both branches show or hide the attachment row the same way. Only the date and title
            // restore depends on the extras.
            if (Constants.base64pdf.equals("")) {
                layout_show_pdf.setVisibility(View.GONE);
            } else {
                layout_show_pdf.setVisibility(View.VISIBLE);
                tv_name_pdf.setText(Constants.basepdfname);
            }

        } else {
            if (Constants.base64pdf.equals("")) {
                layout_show_pdf.setVisibility(View.GONE);
            } else {
                layout_show_pdf.setVisibility(View.VISIBLE);
                tv_name_pdf.setText(Constants.basepdfname);
            }
        }
    }

    //********************    Select Date **************************
    public void DateDialog() {
        // Calender class's instance and get current date , month and year from calender
        final Calendar c = Calendar.getInstance();
        // The picker always opens on today's date, not on the date already in ExamDate.
        mYear = c.get(Calendar.YEAR); // current year
        mMonth = c.get(Calendar.MONTH); // current month
        mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Calendar myCalendar = Calendar.getInstance();
                        // Calendar months are zero-based, the same as the picker's monthOfYear, so
                        // the value is passed through unchanged.
                        myCalendar.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String StrDteB = sdf.format(myCalendar.getTime());
                        tv_date.setText(StrDteB);
                        ExamDate = StrDteB;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    // ************************  Insert Details API ***************
    public void InsertDesNotes() {
        String ex1;
        // The WhatsApp checkbox is sent as ex1: "1" when checked, "0" otherwise.
        if (send_on_whatsapp.isChecked()) {
            ex1 = "1";
        } else {
            ex1 = "0";
        }
        OkHttpClient client = new OkHttpClient();
        showProgress("");
        // The body is built by string concatenation. Only Name goes through JSONObject.quote,
        // which escapes it and adds its own quotes. Id, Date, the Base64 PDF and ex1 are inserted
        // between literal quotes exactly as they stand.
        String messageString = "{\n" +
                " \n" +
                "      \"Id\": \"" + ID + "\",\n" +
                "      \"Date\": \"" + ExamDate + "\",\n" +
                "      \"Name\": " + JSONObject.quote(Name) + ",\n" +
                "      \"base64pdf\":\"" + Constants.base64pdf + "\",\n" +
                "      \"ex1\":\"" + ex1 + "\",\n" +
                "      \"ex2\":\"" + "" + "\",\n" +
                "      \"ex3\":\"" + "" + "\",\n" +

                "      \"API_Key\":\"YOUR_API_KEY\"\n" +
                " \n" +
                "}";
        Log.e("validis", "" + messageString);
        URLs urls = new URLs();
        // POSTs the JSON with an application/json media type and an X-Client-Type header of
        // Android.
        request = new Request.Builder().header("X-Client-Type", "Android")
                .url(urls.UserInsertUpdate_NoticePDF)
                .post(RequestBody.create(MediaType.parse("application/json"), messageString))
                .build();

        // enqueue runs the call off the main thread, so both callbacks run on an OkHttp worker
        // thread and any view work must go through runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the progress is dismissed and a toast is shown. The form
                // and the attached PDF stay as they were, ready for another try.
                Log.e("resinsert", "fail");
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AddNotice.this, "Notice not saved, please try again", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string before the status check. OkHttp allows it to be
                // consumed only once, and the UI runnable parses this copy.
                responceapi = response.body().string();
                dismissProgress();
                Log.e("resinsert", responceapi);
                // A non-2xx response only dismisses the progress and
                // shows no dialog.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(responceapi);
                                    // getString throws if Msg is missing. The catch below then
                                    // logs and shows a short message.
                                    Status = obj.getString("Msg");
                                    // Success needs an exact match on this Msg text. Any other
                                    // value, including a different spelling, leads to the failure
                                    // dialog with that text.
                                    if (Status.equals("Success...!!!")) {
                                        // Clearing the static PDF fields stops the next notice
                                        // from reusing this attachment, since the static values
                                        // outlive this screen.
                                        Constants.base64pdf = "";
                                        Constants.basepdfname = "";
                                        DialogSuccess();
                                        NotificationCallUrl("FillNotificationPDFData");
                                    } else {
                                        DialogFailled();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(AddNotice.this, "Notice not saved, please try again", Toast.LENGTH_LONG).show();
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

    // ************************  Sucess Dialog Box************
    public void DialogSuccess() {
        // Both the OK button and the back key in this dialog open NoticePDFActivty and finish this
        // screen, so a saved notice cannot be edited again from here.
        View eulaLayout = LayoutInflater.from(this).inflate(R.layout.dailog_success, null);
        final TextView tv_ok = eulaLayout.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
                animation.setDuration(300);
                tv_ok.setAlpha(1f);
                tv_ok.startAnimation(animation);
                alertDialogsucess.dismiss();
                Intent intent = new Intent(AddNotice.this, NoticePDFActivty.class);
                startActivity(intent);
                finish();
            }
        });

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(eulaLayout);
        alertDialogsucess = alertDialogBuilder.create();
        alertDialogsucess.show();
        // Touches outside do not close the dialog. The key listener below returns true for every
        // key, so back is consumed too and only its own handling runs.
        alertDialogsucess.setCanceledOnTouchOutside(false);
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    alertDialogsucess.dismiss();
                    Intent intent = new Intent(AddNotice.this, NoticePDFActivty.class);
                    startActivity(intent);
                    finish();
                }
                // Returning true for every key code, not only back, keeps all key events from
                // reaching the dialog.
                return true;
            }
        });
    }

    // ********************************** Failled Dialog Box******************
    public void DialogFailled() {
        // Inflates the failure layout and puts the server's Msg, held in Status, into its text
        // view.
        View eulaLayout = LayoutInflater.from(this).inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = eulaLayout.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
                animation.setDuration(300);
                tv_ok.setAlpha(1f);
                tv_ok.startAnimation(animation);
                // OK only closes the dialog. The form and the static PDF stay in place, so the
                // user can correct the input and save again.
                alertDialogfail.dismiss();
            }
        });
        final TextView tv_sms = eulaLayout.findViewById(R.id.tv_sms);
        tv_sms.setText("Problem: " + Status);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(eulaLayout);
        alertDialogfail = alertDialogBuilder.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);
    }

    // ****************  ALL check permission here **************
    public void check() {
        // Requests the permission only if it is not already granted. The answer arrives in
        // onRequestPermissionsResult with request code 0.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }

    /*Requesting permission*/
    private void requestStoragePermission() {
        // Both branches make the same request. When the system says a rationale should be shown, a
        // short toast is added as well.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    /*When permission response comes to activty*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 0 matches the request made in requestStoragePermission. Other codes go to the
        // superclass.
        switch (requestCode) {
            case 0:
                // A single permission was requested, so success means exactly one result and it is
                // granted. An empty array, as on a cancelled request, falls to the denial toast.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /*When intent response comes to activty*/
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1024 is the file picker's request code
        if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                // Each picked file overwrites Constants.base64pdf, so with several files only the
                // last one read successfully is kept. basepdfname is not set here.
                ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
                Log.e("list", "" + list);
                for (NormalFile file : list) {
                    String path = file.getPath();
                    Log.e("path", "" + path);
                    File file1 = new File(path);
                    FileInputStream fileInputStream = null;

                    try {
                        fileInputStream = new FileInputStream(file1);
                        // The buffer is sized to the file length cast to int and filled by a
                        // single read call.
                        byte[] bytes = new byte[(int) file1.length()];
                        fileInputStream.read(bytes);
                        // The logged string uses Android's Base64 with NO_WRAP. The stored value
                        // is encoded separately with the loopj Base64 class in DEFAULT mode.
                        Log.e("messaggiomessaggio", Base64.encodeToString(bytes, Base64.NO_WRAP).toString());
                        Constants.base64pdf = com.loopj.android.http.Base64.encodeToString(bytes, com.loopj.android.http.Base64.DEFAULT);
                        Log.e("encodedImage", Constants.base64pdf);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // A file that cannot be opened or read leaves the previous Base64 value
                        // unchanged and shows a toast.
                        Toast.makeText(this, "Unable to read selected file", Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Unable to read selected file", Toast.LENGTH_LONG).show();
                    } finally {
                        // The finally block closes the stream whether reading succeeded or failed.
                        // A close error is only printed.
                        if (fileInputStream != null) {
                            try {
                                fileInputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
        }
    }
}
