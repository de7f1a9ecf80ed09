/*
 * Lets an admin add a new image note, or update an existing one, for a chosen standard, division
 * and date. onCreate reads the saved ids from preferences and picks a mode: update if the
 * launching intent carries extras, add otherwise. It then loads the standards list into
 * AdapterStdListcomman. Picking a standard sets STDID, which GetDivAPI needs before AdapterDiv can
 * show that standard's divisions. A camera shot or gallery pick flows through onActivityResult and
 * ImageCompression into the base64 field BIT64STting. The save button checks the fields in a fixed
 * order and calls InsertDesNotes, which posts them as JSON and shows a success or failure dialog.
 * Listeners, network callbacks and the inner adapters all share state through the activity's
 * fields.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.Base64;
import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.SelectImageAdapter;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in plain fields so the click listeners, the OkHttp callbacks posted back to the
 * UI thread and the inner adapters can all read and change the same values.
 */
public class AddnewImageNotes extends BaseActivity {
    /**
     * Each field holds the most recent dialog of its kind, so the listeners created inside that
     * dialog can dismiss it later by reading the field.
     */
    AlertDialog alertDialog, alertDialogfail, alertDialogsucess;
    LinearLayout layout_change_and_delete_image, lay_dis, lay_dis_1;
    ImageView iv_image_homework;
    String STDID;
    RecyclerView rv_divition, rv_standed;
    TextView tv_chnage_image, tv_uplod_image, tv_delete_image, tv_date;
    /**
     * i and divvv are 0/1 toggles that record whether the standard list and the division list are
     * open; the adapters reset them to 0 after a pick, so the next tap on the label opens the list
     * again.
     */
    int i = 0, divvv = 0;
    private int mYear, mDay, mMonth;
    TextView tv_standed, tv_standed_1, tv_divition, tv_divition_1;
    AdapterDiv adapterDiv;
    AdapterStdListcomman adapterStdListcomman;
    /**
     * The two request codes let onActivityResult tell a camera result from a gallery result.
     */
    private final int REQUEST_CODE_CLICK_IMAGE = 1002;
    private final int REQUEST_CODE_GALLERY_IMAGE = 1003;
    /**
     * Set once in onCreate and then reused: the camera writes to this path, a gallery pick is
     * copied onto it, and ImageCompression always reads from it.
     */
    public static String imageFilePath;
    EditText et_name, et_description;
    /**
     * Every string starts as "" because the save checks test equals(""); BIT64STting holds the
     * base64 image ("" means no image), and ID stays "" in add mode but takes the note id in
     * update mode.
     */
    String Name = "", Des = "", ImageName = "", responceapi = "", Status = "", id = "", responceapiDiv = "", StatusGpDiv = "", ExamDate = "", ID = "", BIT64STting = "", Divistion = "", SchoolSectionYearID = "";
    TextView tv_save_notes_des;
    /**
     * Keeps the last request built by InsertDesNotes.
     */
    Request request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_image_notes);
        bindToolbar();
        showEmptyOnly();
        showBack();
        // Storage permission is requested before any image is taken, because the capture and copy
        // both go through a file path.
        check();
        lay_dis = (LinearLayout) findViewById(R.id.lay_dis);
        lay_dis_1 = (LinearLayout) findViewById(R.id.lay_dis_1);
        // The user id and SchoolSectionYearID come from preferences, and both are sent as query
        // parameters by StdListApi.
        id = Common.getPreferenceString(this, "id", "");
        STDID = Common.getPreferenceString(this, "STDID", "");
        SchoolSectionYearID = Common.getPreferenceString(this, "SchoolSectionYearID", "");
        // An empty SchoolSectionYearID is handed to IDnotfound, but onCreate does not return, so
        // the rest of the setup still runs.
        if (SchoolSectionYearID.equals("")) {
            IDnotfound();
        }
        // One path is computed up front so the camera output, the gallery copy and the compression
        // step all use the same file.
        imageFilePath = CommonUtilsImages.getFilename();
        tv_save_notes_des = (TextView) findViewById(R.id.tv_save_notes_des);
        layout_change_and_delete_image = (LinearLayout) findViewById(R.id.layout_change_and_delete_image);
        iv_image_homework = (ImageView) findViewById(R.id.iv_image_homework);
        // The image itself, the change label and the upload label all open the same three-option
        // chooser; selectImage dispatches on these exact label texts.
        iv_image_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] arr = {"Take Photo", "Choose from Gallery", "Cancel"};
                selectImage(Arrays.asList(arr));
            }
        });
        tv_chnage_image = (TextView) findViewById(R.id.tv_chnage_image);
        tv_chnage_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] arr = {"Take Photo", "Choose from Gallery", "Cancel"};
                selectImage(Arrays.asList(arr));
            }
        });
        tv_delete_image = (TextView) findViewById(R.id.tv_delete_image);
        // Deleting hides the preview and clears BIT64STting to "", so the save check will reject
        // the form until a new image is chosen.
        tv_delete_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_change_and_delete_image.setVisibility(View.GONE);
                iv_image_homework.setVisibility(View.GONE);
                tv_uplod_image.setVisibility(View.VISIBLE);
                BIT64STting = "";
            }
        });
        tv_uplod_image = (TextView) findViewById(R.id.tv_uplod_image);
        tv_uplod_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_uplod_image.setAlpha(1.0F);
                tv_uplod_image.startAnimation(buttonClick);
                String[] arr = {"Take Photo", "Choose from Gallery", "Cancel"};
                selectImage(Arrays.asList(arr));
            }
        });
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_date.setAlpha(1.0F);
                tv_date.startAnimation(buttonClick);
                DateDialog();
            }
        });
        tv_standed = (TextView) findViewById(R.id.tv_standed);
        tv_standed_1 = (TextView) findViewById(R.id.tv_standed_1);
        // Opening the list shows rv_standed and drops the label's bottom margin so the list sits
        // right under it, and closing restores the 20-pixel bottom margin. rv_standed is assigned
        // later in onCreate, but it is read only when the label is clicked.
        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (i == 0) {
                    rv_standed.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mParams.setMargins(20, 20, 20, 0);
                    tv_standed.setLayoutParams(mParams);
                    i = 1;
                } else {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mParams.setMargins(20, 20, 20, 20);
                    tv_standed.setLayoutParams(mParams);
                    i = 0;
                }
            }
        });
        tv_divition = (TextView) findViewById(R.id.tv_divition);
        tv_divition_1 = (TextView) findViewById(R.id.tv_divition_1);
        et_name = (EditText) findViewById(R.id.et_name);
        // Extras mean update mode. The keys read here are id, Date, std, div, name, stdid and
        // image, and they prefill the form.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            setTitle("Update Image Notes");
            tv_save_notes_des.setText("UPDATE");
            ID = bundle.getString("id");
            ExamDate = bundle.getString("Date");
            String std = bundle.getString("std");
            Divistion = bundle.getString("div");
            Name = bundle.getString("name");
            // The standard id from the extras replaces the one loaded from preferences, so the
            // division lookup uses the note's own standard.
            STDID = bundle.getString("stdid");
            tv_date.setText(ExamDate);
            tv_standed.setText(std);
            tv_standed_1.setText(std);
            tv_divition.setText(Divistion);
            tv_divition_1.setText(Divistion);
            et_name.setText(Name);
            // Update mode shows lay_dis_1 and hides lay_dis; add mode at the else branch does the
            // reverse.
            lay_dis.setVisibility(View.GONE);
            lay_dis_1.setVisibility(View.VISIBLE);
            String image = bundle.getString("image");
            // An empty image name means the note has no stored image, so the upload prompt is
            // shown and BIT64STting stays empty.
            if (image.equals("")) {
                tv_uplod_image.setVisibility(View.VISIBLE);
                layout_change_and_delete_image.setVisibility(View.GONE);
                iv_image_homework.setVisibility(View.GONE);
                BIT64STting = "";
            } else {
                tv_uplod_image.setVisibility(View.GONE);
                layout_change_and_delete_image.setVisibility(View.VISIBLE);
                iv_image_homework.setVisibility(View.VISIBLE);
                // The stored image is loaded by appending its name to S_Notice_Image_path. On
                // success the shown bitmap is re-encoded into BIT64STting, so an update that keeps
                // the old image still passes the image check and sends it again. On error the
                // field stays "".
                Picasso.with(this)
                        .load(new URLs().S_Notice_Image_path + image)
                        .placeholder(R.drawable.image_not_found)
                        .into(iv_image_homework, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                if (iv_image_homework.getDrawable() != null) {
                                    BitmapDrawable drawable = (BitmapDrawable) iv_image_homework.getDrawable();
                                    Bitmap bitmap = drawable.getBitmap();
                                    BIT64STting = getStringImage(bitmap);
                                }
                            }

                            @Override
                            public void onError() {
                            }
                        });
            }
        } else {
            setTitle("Add Image Notes");
            tv_save_notes_des.setText("SAVE");
            lay_dis.setVisibility(View.VISIBLE);
            lay_dis_1.setVisibility(View.GONE);
            // Add mode starts with today's date, formatted as a two-digit day and a two-digit
            // month and then a four-digit year, separated by slashes, the same format DateDialog
            // writes.
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            ExamDate = df.format(c.getTime());
            tv_date.setText(ExamDate);
            ID = "";
            layout_change_and_delete_image.setVisibility(View.GONE);
            iv_image_homework.setVisibility(View.GONE);
            tv_uplod_image.setVisibility(View.VISIBLE);
            BIT64STting = "";
        }
        // Called before rv_standed and its adapter are assigned. The response is handled through
        // runOnUiThread from an OkHttp thread, which queues the work after onCreate finishes, so
        // adapterStdListcomman is already set by then.
        StdListApi();
        rv_standed = (RecyclerView) findViewById(R.id.rv_standed);
        adapterStdListcomman = new AdapterStdListcomman(this);
        // A span count of 1 makes the grid a single-column list.
        final GridLayoutManager Glayout = new GridLayoutManager(getActivity(), 1);
        rv_standed.setLayoutManager(Glayout);
        rv_standed.setItemAnimator(new DefaultItemAnimator());
        rv_standed.setAdapter(adapterStdListcomman);
        tv_divition = (TextView) findViewById(R.id.tv_divition);
        rv_divition = (RecyclerView) findViewById(R.id.rv_divition);
        // Divisions depend on the standard, so the list refuses to open while STDID is empty. Each
        // opening fetches afresh and installs a new AdapterDiv, so the list always matches the
        // current STDID.
        tv_divition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (STDID.equals("")) {
                    Toast.makeText(AddnewImageNotes.this, "Select Standard", Toast.LENGTH_LONG).show();
                } else if (divvv == 0) {
                    rv_divition.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mParams.setMargins(20, 20, 20, 0);
                    tv_divition.setLayoutParams(mParams);
                    // GetDivAPI runs before adapterDiv is assigned below, but its result is
                    // applied later on the UI thread, after this click handler has set the
                    // adapter.
                    GetDivAPI();
                    adapterDiv = new AdapterDiv(AddnewImageNotes.this);
                    final GridLayoutManager Glayout = new GridLayoutManager(getActivity(), 1);
                    rv_divition.setLayoutManager(Glayout);
                    rv_divition.setItemAnimator(new DefaultItemAnimator());
                    rv_divition.setAdapter(adapterDiv);
                    divvv = 1;
                } else {
                    rv_divition.setVisibility(View.GONE);
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mParams.setMargins(20, 20, 20, 20);
                    tv_divition.setLayoutParams(mParams);
                    divvv = 0;
                }
            }
        });
        et_name = (EditText) findViewById(R.id.et_name);
        et_description = (EditText) findViewById(R.id.et_description);
        tv_save_notes_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_save_notes_des.setAlpha(1.0F);
                tv_save_notes_des.startAnimation(buttonClick);

                // Name and ImageName are taken at click time; for example, a name "Unit 3" gives
                // ImageName "Unit 3.png", which only the query-string variant InsertDesNotesgg
                // sends.
                Name = et_name.getText().toString().trim();
                ImageName = Name + ".png";
                Des = et_description.getText().toString().trim();

                // The checks run in order (standard, date, division, name, image) and only the
                // first failure is reported. For example, if a new standard has just cleared the
                // division, the form reports "Please Select Division...!" even when the name is
                // also empty.
                if (STDID.equals("")) {
                    Toast.makeText(AddnewImageNotes.this, "Please Select Standard...!", Toast.LENGTH_LONG).show();
                } else if (ExamDate.equals("")) {
                    Toast.makeText(AddnewImageNotes.this, "Please Select Date...!", Toast.LENGTH_LONG).show();
                } else if (Divistion.equals("")) {
                    Toast.makeText(AddnewImageNotes.this, "Please Select Division...!", Toast.LENGTH_LONG).show();
                } else if (et_name.getText().toString().trim().equals("")) {
                    et_name.setError("Enter Name");
                    et_name.requestFocus();
                } else if (BIT64STting.equals("")) {
                    Toast.makeText(AddnewImageNotes.this, "Upload image", Toast.LENGTH_LONG).show();
                } else {
                    InsertDesNotes();
                }
            }
        });
    }

    /**
     * Opens a picker preset to today on every call, not to the date chosen before.
     */
    public void DateDialog() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth1) {
                        // monthOfYear from the picker is zero-based, as Calendar.set expects, so
                        // it is passed through unchanged before formatting to day/month/year.
                        final Calendar cal = Calendar.getInstance();
                        cal.set(year, monthOfYear, dayOfMonth1);
                        String dateTime = new SimpleDateFormat("dd/MM/yyyy").format(cal.getTime());
                        tv_date.setText(dateTime);
                        ExamDate = dateTime;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Fetches the standards this user may use for the current school section year by GET and fills
     * AdapterStdListcomman. Network failure or a non-2xx reply just clears the progress indicator
     * and leaves the list empty.
     */
    public void StdListApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObj = new JSONObject();
        try {
            // Progress is shown before the call is queued, and each callback path dismisses it.
            showProgress("");
            jsonObj.put("", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().std_list_url + "userId=" + id + "&schoolsectionyearid=" + SchoolSectionYearID)
                .get()
                .build();
        // enqueue returns at once; the callbacks run on an OkHttp background thread, which is why
        // all view work is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in responceapi for the posted
                // runnable. It is read and logged before the status check, even for error replies.
                responceapi = response.body().string();
                Log.e("stdlistMainActivity", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        AddnewImageNotes.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject1 = new JSONObject(responceapi);
                                    Status = jsonObject1.getString("Standards");
                                    // getString turns the Standards array into its text form, so
                                    // an empty array reads exactly "[]" and skips the Gson parse.
                                    if (!Status.equals("[]")) {
                                        Gson gson = new Gson();
                                        // Gson maps the whole reply onto SetgetStdList, and its
                                        // getUserStdPermission list becomes the adapter's data.
                                        SetgetStdList yourPojo = gson.fromJson(responceapi, new TypeToken<SetgetStdList>() {
                                        }.getType());
                                        adapterStdListcomman.addAll(yourPojo.getUserStdPermission);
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

    /**
     * Fetches the divisions of the standard in STDID for this user and fills the adapterDiv
     * created in the division click handler.
     */
    public void GetDivAPI() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObj = new JSONObject();
        try {
            showProgress("");
            jsonObj.put("", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id);
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);
                if (response.isSuccessful()) {
                    try {
                        AddnewImageNotes.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject1 = new JSONObject(responceapiDiv);
                                    StatusGpDiv = jsonObject1.getString("Division");
                                    // An empty Division array hides the list that the click
                                    // handler just opened, while divvv stays 1, so the next tap
                                    // takes the closing branch.
                                    if (StatusGpDiv.equals("[]")) {
                                        rv_divition.setVisibility(View.GONE);
                                    } else {
                                        rv_divition.setVisibility(View.VISIBLE);
                                        Gson gson = new Gson();
                                        GetDivition yourPojo = gson.fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(yourPojo.division);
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

    /**
     * A GET variant of the save that sends every field as a query parameter with an empty Id. Its
     * reply handling matches InsertDesNotes except that it makes no notification call, and it uses
     * the dialog methods declared inside its own callback.
     */
    public void InsertDesNotesgg() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObj = new JSONObject();
        try {
            showProgress("");
            jsonObj.put("", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().UserInsertUpdate_NotesImage + "Id=&SchoolSectionYearID=" + SchoolSectionYearID + "&St_Id=" + STDID + "&Div=" + Divistion + "&Date=" + ExamDate + "&Name=" + Name + "&ImageName=" + ImageName + "&base64Image=" + BIT64STting)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urlinsertImage", new URLs().UserInsertUpdate_NotesImage + "Id=" + "SchoolSectionYearID=" + SchoolSectionYearID + "&St_Id=" + STDID + "&Div=" + Divistion + "&Date=" + ExamDate + "&Name=" + Name + "&ImageName=" + ImageName + "&base64Image=" + BIT64STting);
                responceapi = response.body().string();
                Log.e("resinsert", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        AddnewImageNotes.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject1 = new JSONObject(responceapi);
                                    Status = jsonObject1.getString("Msg");
                                    if (Status.equals("Success...!!!")) {
                                        DialogSuccess();
                                    } else {
                                        DialogFailled();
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

            // These copies inside the anonymous Callback are found first by the calls above, ahead
            // of the activity's methods with the same names.
            public void DialogSuccess() {
                View dialogView = LayoutInflater.from(AddnewImageNotes.this).inflate(R.layout.dailog_success, null);
                final TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                        buttonClick.setDuration(300);
                        tv_ok.setAlpha(1.0F);
                        tv_ok.startAnimation(buttonClick);

                        alertDialogsucess.dismiss();
                        Intent i = new Intent(AddnewImageNotes.this, NotesActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
                final AlertDialog.Builder builder = new AlertDialog.Builder(AddnewImageNotes.this);
                builder.setView(dialogView);
                alertDialogsucess = builder.create();
                alertDialogsucess.show();
                alertDialogsucess.setCanceledOnTouchOutside(false);
                alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                        // The back key acts like OK and opens the notes list; returning true for
                        // every key consumes all keys, so no other key can close the dialog.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            finish();
                            alertDialogsucess.dismiss();
                            Intent i = new Intent(AddnewImageNotes.this, NotesActivity.class);
                            startActivity(i);
                            finish();
                        }
                        return true;
                    }
                });
            }

            public void DialogFailled() {
                View dialogView = LayoutInflater.from(AddnewImageNotes.this).inflate(R.layout.dailog_fail, null);
                final TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                        buttonClick.setDuration(300);
                        tv_ok.setAlpha(1.0F);
                        tv_ok.startAnimation(buttonClick);
                        alertDialogfail.dismiss();
                    }
                });
                TextView tv_sms = (TextView) dialogView.findViewById(R.id.tv_sms);
                tv_sms.setText("Problem: " + Status);
                final AlertDialog.Builder builder = new AlertDialog.Builder(AddnewImageNotes.this);
                builder.setView(dialogView);
                alertDialogfail = builder.create();
                alertDialogfail.show();
                alertDialogfail.setCanceledOnTouchOutside(false);
            }
        });
    }

    /**
     * Posts the form as JSON to UserInsertUpdate_NotesImage with an X-Client-Type header. Id
     * carries ID, which is empty in add mode and the note id from the extras in update mode. A
     * reply whose Msg is "Success...!!!" shows the success dialog and calls NotificationCallUrl;
     * any other Msg shows the failure dialog.
     */
    public void InsertDesNotes() {
        OkHttpClient client = new OkHttpClient();
        showProgress("");
        // values are quoted and escaped so user text cannot break the JSON body
        String jsonObj = "{\n \n      \"Id\": " + JSONObject.quote(ID) + "," +
                "\n      \"SchoolSectionYearID\": " + JSONObject.quote(SchoolSectionYearID) + "," +
                "\n      \"St_Id\": " + JSONObject.quote(STDID) + "," +
                "\n      \"Div\": " + JSONObject.quote(Divistion) + "," +
                "\n      \"Date\": " + JSONObject.quote(ExamDate) + "," +
                "\n      \"Name\": " + JSONObject.quote(Name) + "," +
                "\n      \"base64img\":" + JSONObject.quote(BIT64STting) + "\n \n}";
        Log.e("validis", "" + jsonObj);
        // The request is kept in the request field rather than a local variable.
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(new URLs().UserInsertUpdate_NotesImage)
                .post(RequestBody.create(MediaType.parse("application/json"), jsonObj))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is stored in responceapi before the status check because it can be read
                // only once and the UI runnable parses it later.
                responceapi = response.body().string();
                dismissProgress();
                Log.e("resinsert", responceapi);
                if (response.isSuccessful()) {
                    try {
                        AddnewImageNotes.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject1 = new JSONObject(responceapi);
                                    Status = jsonObject1.getString("Msg");
                                    // The comparison is exact, so a reply such as "Success"
                                    // without the trailing punctuation takes the failure branch
                                    // and shows that text.
                                    if (Status.equals("Success...!!!")) {
                                        DialogSuccess();
                                        // The notification call is made only on the success
                                        // branch, right after the success dialog is shown.
                                        NotificationCallUrl("FillNotificationSNotice");
                                    } else {
                                        DialogFailled();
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

    /**
     * On OK or back, the success dialog starts NotesActivity and finishes this form, so pressing
     * back afterwards does not return to the submitted form.
     */
    public void DialogSuccess() {
        View dialogView = LayoutInflater.from(AddnewImageNotes.this).inflate(R.layout.dailog_success, null);
        final TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(buttonClick);
                alertDialogsucess.dismiss();
                Intent i = new Intent(AddnewImageNotes.this, NotesActivity.class);
                startActivity(i);
                finish();
            }
        });
        final AlertDialog.Builder builder = new AlertDialog.Builder(AddnewImageNotes.this);
        builder.setView(dialogView);
        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        // Outside taps are ignored so the user must go through OK or back, both of which leave the
        // screen.
        alertDialogsucess.setCanceledOnTouchOutside(false);
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    alertDialogsucess.dismiss();
                    Intent i = new Intent(AddnewImageNotes.this, NotesActivity.class);
                    startActivity(i);
                    finish();
                }
                return true;
            }
        });
    }

    /**
     * Shows the server's message: Status holds the last Msg read, so a Msg of X is shown as
     * "Problem: X". Dismissing leaves the form open with its values, so the user can correct them
     * and save again.
     */
    public void DialogFailled() {
        View dialogView = LayoutInflater.from(AddnewImageNotes.this).inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(buttonClick);
                alertDialogfail.dismiss();
            }
        });
        TextView tv_sms = (TextView) dialogView.findViewById(R.id.tv_sms);
        // Status is shared with StdListApi, which writes the Standards text into it, but an insert
        // reply always sets it just before this dialog is shown.
        tv_sms.setText("Problem: " + Status);
        final AlertDialog.Builder builder = new AlertDialog.Builder(AddnewImageNotes.this);
        builder.setView(dialogView);
        alertDialogfail = builder.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);
    }

    /**
     * Builds the chooser from the given labels and acts on the tapped label's text, so only the
     * exact strings "Take Photo", "Choose from Gallery" and "Cancel" do anything.
     */
    public void selectImage(final List<String> list) {
        View view = LayoutInflater.from(AddnewImageNotes.this).inflate(R.layout.category_dialog, null);
        ListView listView = (ListView) view.findViewById(R.id.listview_category_list);
        SelectImageAdapter adapter = new SelectImageAdapter(AddnewImageNotes.this);
        adapter.addAll(list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.get(position).equals("Take Photo")) {
                    alertDialog.dismiss();
                    File image = new File(imageFilePath);
                    // FileProvider builds a content Uri for imageFilePath; the authority string
                    // must match a provider declared for the app, or getUriForFile throws.
                    Uri imageUri = FileProvider.getUriForFile(
                            AddnewImageNotes.this,
                            "com.pelsator.schoolapp.school_management.adminApp.provider",
                            image);
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT makes the camera write the full-size photo into imageFilePath,
                    // which onActivityResult then compresses without reading the returned intent.
                    i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(i, REQUEST_CODE_CLICK_IMAGE);
                } else if (list.get(position).equals("Choose from Gallery")) {
                    alertDialog.dismiss();
                    File image = new File(imageFilePath);
                    Uri imageUri = FileProvider.getUriForFile(
                            AddnewImageNotes.this,
                            "com.pelsator.schoolapp.school_management.adminApp.provider",
                            image);
                    // For a gallery pick, onActivityResult uses the Uri returned in the result
                    // intent's data.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_CODE_GALLERY_IMAGE);
                } else if (list.get(position).equals("Cancel")) {
                    alertDialog.dismiss();
                }
            }
        });
        final AlertDialog.Builder builder = new AlertDialog.Builder(AddnewImageNotes.this);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
        // Outside taps do not close the chooser; only an item tap dismisses it, through the
        // alertDialog field.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE only when it is not yet granted, using request code 0, which
     * onRequestPermissionsResult matches.
     */
    public void check() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        // Both branches make the same request; the rationale branch also shows a toast explaining
        // why.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // The result counts as granted only if exactly one result came back and it is granted,
            // so an empty result array from an interrupted request is treated as denied.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // For the camera, the photo is already at imageFilePath, so it goes straight to
        // compression.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CLICK_IMAGE) {
            AddnewImageNotes.ImageCompression imageCompression = new AddnewImageNotes.ImageCompression();
            imageCompression.execute(imageFilePath);
        } else if (requestCode == REQUEST_CODE_GALLERY_IMAGE && resultCode == Activity.RESULT_OK
                && intent != null && intent.getData() != null) {
            Uri imageURi = intent.getData();
            String[] fileData = {MediaStore.Images.Media.DATA};
            // For the gallery, the DATA column of the picked content gives a file path; a null
            // cursor, no row or a null path returns silently and leaves the current image
            // unchanged.
            Cursor cursor = getContentResolver().query(imageURi, fileData, null, null, null);
            if (cursor == null) return;
            final String picturePath = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(fileData[0])) : null;
            cursor.close();
            if (picturePath == null) return;
            // onActivityResult already runs on the UI thread, so runOnUiThread runs the copy at
            // once, before the log line below.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The picked file is copied onto imageFilePath so both sources reach
                        // compression the same way; an IOException is only logged, and no
                        // compression starts.
                        CommonUtilsAddBannerImages.copyFile(picturePath, imageFilePath);
                        AddnewImageNotes.ImageCompression imageCompression = new AddnewImageNotes.ImageCompression();
                        imageCompression.execute(imageFilePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            Log.e("imageFilePathis", "" + imageFilePath);
        }
    }

    /**
     * Encodes a bitmap as a JPEG at quality 100 and then as base64 with the DEFAULT flags. It
     * returns null on OutOfMemoryError or any other exception; a null bitmap, for example, throws
     * on compress and yields null.
     */
    public String getStringImage(Bitmap bmp) {
        String encodedImage;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] b = bos.toByteArray();
            encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
            return encodedImage;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lists the divisions of the chosen standard. A tap stores the division in Divistion, shows it
     * on the label and collapses the list.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {

        private LayoutInflater layoutInflater;
        private String product_id;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        Animation animFadein;
        private Activity activity;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the list reference with the given list instead of copying it, and redraws every
         * row.
         */
        public void addAll(List<GetDivition.Division> pearList) {
            PaperListDiv = pearList;
            this.notifyDataSetChanged();
        }

        @Override
        public AdapterDiv.MyViewHoldernew onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_std_new, viewGroup, false);
            return new AdapterDiv.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final AdapterDiv.MyViewHoldernew holder, final int position) {
            // The position is captured per bind; because addAll replaces the list and calls
            // notifyDataSetChanged, rows are rebound and the captured positions match the current
            // list.
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_divition.setVisibility(View.GONE);
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mParams.setMargins(20, 20, 20, 20);
                    String divition = PaperListDiv.get(position).div;
                    Divistion = PaperListDiv.get(position).div;
                    tv_divition.setLayoutParams(mParams);
                    // divvv is reset so the next tap on the label opens the list again instead of
                    // closing it.
                    divvv = 0;
                    tv_divition.setText(divition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Lists the standards the user may choose. A tap records the standard and clears any chosen
     * division, so a division from the previous standard can never be saved with the new one.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {

        private LayoutInflater layoutInflater;
        private String product_id;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        Animation animFadein;
        private Activity activity;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<SetgetStdList.GetUserStdPermission> pearList) {
            PaperList = pearList;
            this.notifyDataSetChanged();
        }

        @Override
        public AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_std_new, viewGroup, false);
            return new AdapterStdListcomman.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final AdapterStdListcomman.MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mParams.setMargins(20, 20, 20, 20);
                    // String.valueOf turns the standard id into text for the preference and the
                    // query strings. It is saved under STDID, which onCreate reads on the next
                    // launch.
                    STDID = String.valueOf(PaperList.get(position).standardID);
                    Common.setPreferenceString(AddnewImageNotes.this, "STDID", STDID);
                    String stdName = PaperList.get(position).stdName;
                    tv_divition.setText("");
                    Divistion = "";
                    // Both toggles and the division list are reset so the division label must be
                    // tapped again, which then fetches divisions for the new STDID.
                    divvv = 0;
                    rv_divition.setVisibility(View.GONE);
                    tv_standed.setLayoutParams(mParams);
                    i = 0;
                    tv_standed.setText(stdName);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Compresses the file at the given path off the UI thread with
     * CommonUtilsImages.compressImage, then shows the result on the UI thread and stores its
     * base64 form in BIT64STting.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // With no argument or a null path there is nothing to compress, so null is returned.
            if (strings.length == 0 || strings[0] == null)
                return null;
            return CommonUtilsImages.compressImage(strings[0]);
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // The file is decoded twice, once for the preview and once as the bitmap to encode.
            iv_image_homework.setImageBitmap(BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath()));
            File imgFile = new File(new File(imagePath).getAbsolutePath());
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
            BIT64STting = AddnewImageNotes.this.getStringImage(bitmap);
            // A null from getStringImage becomes "" so the equals check here and the save check
            // both treat it as no image.
            if (BIT64STting == null) BIT64STting = "";
            // A failed encode puts the screen back to the upload prompt; success shows the preview
            // with the change and delete options.
            if (BIT64STting.equals("")) {
                tv_uplod_image.setVisibility(View.VISIBLE);
                layout_change_and_delete_image.setVisibility(View.GONE);
                iv_image_homework.setVisibility(View.GONE);
            } else {
                tv_uplod_image.setVisibility(View.GONE);
                layout_change_and_delete_image.setVisibility(View.VISIBLE);
                iv_image_homework.setVisibility(View.VISIBLE);
            }
        }
    }
}
