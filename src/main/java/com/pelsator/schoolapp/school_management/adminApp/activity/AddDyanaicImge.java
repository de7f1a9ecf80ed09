/*
 * A form screen for adding or updating one image entry for a standard and division on a chosen
 * date, sent to the server as a base64 JPEG. onCreate reads stored ids and, when intent extras are
 * present, switches to update mode and fills the form from them; it then loads standards through
 * StdListApi into AdapterStdListcomman, while tapping the division label loads divisions through
 * GetDivAPI into AdapterDiv. An image comes from the camera or gallery via selectImage and
 * onActivityResult, is shrunk by ImageCompression and stored as base64 in BIT64STting. Save checks
 * the shared fields STDID, ExamDate, Divistion, the name and BIT64STting in turn, then
 * InsertDesNotes posts them and shows a success or failure dialog.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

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
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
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
 * The form state lives in plain fields that click listeners, OkHttp callbacks and the inner
 * adapters all read and write, so every path updates the same STDID, Divistion, ExamDate and
 * BIT64STting values that the save button checks later.
 */
public class AddDyanaicImge extends BaseActivity {

    EditText et_name, et_description;
    TextView tv_save_notes_des, tv_uplod_image, tv_chnage_image, tv_delete_image, tv_date, tv_standed, tv_divition;
    LinearLayout layout_change_and_delete_image, lay_dis, lay_dis_1;
    ImageView iv_image_homework;
    TextView tv_divition_1, tv_standed_1;

    AdapterDiv adapterDiv;
    RecyclerView rv_standed, rv_divition;
    /**
     * Both are 0/1 open flags: i for the standard list and divvv for the division list, where 0
     * means hidden and 1 shown; the adapters set them back to 0 after a pick so the next label tap
     * opens the list again.
     */
    int i = 0, divvv = 0;


    /**
     * responceapi and Status are reused by both StdListApi and InsertDesNotes; after an insert,
     * Status holds the server's Msg text, which DialogFailled shows.
     */
    String ImageName = "", responceapi = "", Status = "", id = "", responceapiDiv = "", StatusGpDiv = "";

    AdapterStdListcomman adapterStdListcomman;
    Request request;

    //---date DAtePicker-------
    private int mYear, mMonth, mDay;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * a camera result from a gallery result.
     */
    private final int REQUEST_CODE_CLICK_IMAGE = 1002;
    private final int REQUEST_CODE_GALLERY_IMAGE = 1003;
    /**
     * Target file for every picked image: the camera writes into it, a gallery pick is copied into
     * it, and ImageCompression reads from it.
     */
    public static String imageFilePath;
    AlertDialog alertDialog, alertDialogsucess, alertDialogfail;

    /**
     * BIT64STting is the base64 text of the current image, where empty means no image and blocks
     * saving; ID is empty when adding and comes from the extras when updating.
     */
    String Name = "", Des = "", STDID, ExamDate = "", ID = "", BIT64STting = "", Divistion = "", SchoolSectionYearID ="";

    private static final int PICK_FROM_CAMERA = 1;
    private static final int CROP_FROM_CAMERA = 2;
    private static final int PICK_FROM_FILE = 3;
    private Uri mImageCaptureUri;

    /**
     * Setup order matters: stored ids are read before anything that uses them in a URL, and the
     * image target path is fixed before any picker can open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dyanaic_imge);
        bindToolbar();
        showEmptyOnly();
        showBack();
        // Asks for storage permission at start if it is missing; the answer arrives later in
        // onRequestPermissionsResult and does not hold up the rest of setup.
        check();
        lay_dis = (LinearLayout) findViewById(R.id.lay_dis);
        lay_dis_1 = (LinearLayout) findViewById(R.id.lay_dis_1);
        id = Common.getPreferenceString(AddDyanaicImge.this, "id", "");
        STDID = Common.getPreferenceString(AddDyanaicImge.this, "STDID", "");
        SchoolSectionYearID = Common.getPreferenceString(AddDyanaicImge.this, "SchoolSectionYearID", "");
        // When no SchoolSectionYearID is stored, IDnotfound is called, and setup then continues in
        // this method after that call.
        if (SchoolSectionYearID.equals("")) {
            IDnotfound();
        }
        // Called once per creation, so each capture or gallery pick on this screen overwrites the
        // same file.
        imageFilePath = CommonUtilsMulImagesDaymaic.getFilename();
        tv_save_notes_des = (TextView) findViewById(R.id.tv_save_notes_des);

        layout_change_and_delete_image = (LinearLayout) findViewById(R.id.layout_change_and_delete_image);
        iv_image_homework = (ImageView) findViewById(R.id.iv_image_homework);

        // Tapping the preview image, the change link or the upload link opens the same chooser
        // with the same three labels.
        iv_image_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage(Arrays.asList("Take Photo", "Choose from Gallery", "Cancel"));

            }
        });

        tv_chnage_image = (TextView) findViewById(R.id.tv_chnage_image);

        tv_chnage_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage(Arrays.asList("Take Photo", "Choose from Gallery", "Cancel"));
            }
        });

        tv_delete_image = (TextView) findViewById(R.id.tv_delete_image);
        tv_delete_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the image resets the layout to the upload prompt and clears
                // BIT64STting, so a later save stops with "Upload image" until a new image is
                // picked.
                layout_change_and_delete_image.setVisibility(View.GONE);
                iv_image_homework.setVisibility(View.GONE);
                tv_uplod_image.setVisibility(View.VISIBLE);
                BIT64STting = "";
            }
        });

        tv_uplod_image = (TextView) findViewById(R.id.tv_uplod_image);
        tv_uplod_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tap feedback: fades the view from 0.2 to full opacity over 300 ms;
                // setAlpha(1.0f) makes sure the view ends fully opaque.
                AlphaAnimation alpha1 = new AlphaAnimation(0.2F, 1.0F);
                alpha1.setDuration(300);
                tv_uplod_image.setAlpha(1.0f);
                tv_uplod_image.startAnimation(alpha1);
                selectImage(Arrays.asList("Take Photo", "Choose from Gallery", "Cancel"));

            }
        });

        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alpha1 = new AlphaAnimation(0.2F, 1.0F);
                alpha1.setDuration(300);
                tv_date.setAlpha(1.0f);
                tv_date.startAnimation(alpha1);
                DateDialog();
            }
        });

        tv_standed = (TextView) findViewById(R.id.tv_standed);
        tv_standed_1 = (TextView) findViewById(R.id.tv_standed_1);

        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap shows the standard list and sets the label's bottom margin to 0 so the
                // list sits right under it; the next tap hides the list and puts back the 20-pixel
                // bottom margin.
                if (i == 0) {
                    rv_standed.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 0); //substitute parameters for left, top, right, bottom
                    tv_standed.setLayoutParams(params);
                    i = 1;
                } else {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20); //substitute parameters for left, top, right, bottom
                    tv_standed.setLayoutParams(params);
                    i = 0;
                }

            }
        });

        tv_divition = (TextView) findViewById(R.id.tv_divition);
        tv_divition_1 = (TextView) findViewById(R.id.tv_divition_1);
        et_name = (EditText) findViewById(R.id.et_name);

        // Extras present means update mode: the title and button text change, fields are filled
        // from the extras, STDID from "stdid" replaces the stored preference value, and lay_dis is
        // swapped for lay_dis_1.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            setTitle("Update Image");
            tv_save_notes_des.setText("UPDATE");
            ID = b.getString("id");
            ExamDate = b.getString("Date");
            String std = b.getString("std");
            Divistion = b.getString("div");
            Name = b.getString("name");
            STDID = b.getString("stdid");

            tv_date.setText(ExamDate);
            tv_standed.setText(std);
            tv_standed_1.setText(std);
            tv_divition.setText(Divistion);
            tv_divition_1.setText(Divistion);
            et_name.setText(Name);
            lay_dis.setVisibility(View.GONE);
            lay_dis_1.setVisibility(View.VISIBLE);

            String images = b.getString("image");

            // An empty image URL means the entry has no image yet, so the upload prompt shows and
            // BIT64STting stays empty.
            if (images.equals("")) {
                tv_uplod_image.setVisibility(View.VISIBLE);
                layout_change_and_delete_image.setVisibility(View.GONE);
                iv_image_homework.setVisibility(View.GONE);

                BIT64STting = "";


            } else {
                tv_uplod_image.setVisibility(View.GONE);
                layout_change_and_delete_image.setVisibility(View.VISIBLE);
                iv_image_homework.setVisibility(View.VISIBLE);

                // Picasso loads in the background. The image is encoded once the load succeeds.
                // Until then, or if it fails, BIT64STting keeps its empty value and save asks for
                // an image.
                Picasso.with(AddDyanaicImge.this)
                        .load(images)
                        .placeholder(R.drawable.image_not_found) // optional
                        .into(iv_image_homework, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                // Re-encoding the loaded picture lets an update with an unchanged
                                // image send that same image again.
                                if (iv_image_homework.getDrawable() != null) {
                                    Bitmap bitmap = ((BitmapDrawable) iv_image_homework.getDrawable()).getBitmap();
                                    BIT64STting = getStringImage(bitmap);
                                }
                            }

                            @Override
                            public void onError() {
                            }
                        });


            }

        } else {
            // Add mode starts with today's date as a two-digit day, two-digit month and four-digit
            // year, an empty ID and no image.
            setTitle("Add Image");
            tv_save_notes_des.setText("SAVE");

            lay_dis.setVisibility(View.VISIBLE);
            lay_dis_1.setVisibility(View.GONE);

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


        // StdListApi runs before rv_standed and its adapter are set up, but its result is applied
        // through runOnUiThread from a background thread, which posts to the main thread and so
        // runs only after onCreate has returned and the adapter exists.
        StdListApi();
        rv_standed = (RecyclerView) findViewById(R.id.rv_standed);
        adapterStdListcomman = new AdapterStdListcomman(this);
        GridLayoutManager grid1 = new GridLayoutManager(getActivity(), 1);
        rv_standed.setLayoutManager(grid1);
        rv_standed.setItemAnimator(new DefaultItemAnimator());
        rv_standed.setAdapter(adapterStdListcomman);

        tv_divition = (TextView) findViewById(R.id.tv_divition);
        rv_divition = (RecyclerView) findViewById(R.id.rv_divition);
        // The division list depends on the chosen standard, so it stays closed until STDID is set.
        tv_divition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (STDID.equals("")) {
                    Toast.makeText(AddDyanaicImge.this, "Select Standard", Toast.LENGTH_LONG).show();
                } else {
                    // Each opening fetches divisions again and attaches a new AdapterDiv, so the
                    // list always matches the current standard; the fetch result is posted to the
                    // main thread after this handler finishes, when adapterDiv is already set.
                    if (divvv == 0) {
                        rv_divition.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(20, 20, 20, 0); //substitute parameters for left, top, right, bottom
                        tv_divition.setLayoutParams(params);

                        GetDivAPI();
                        adapterDiv = new AdapterDiv(AddDyanaicImge.this);
                        GridLayoutManager grid1 = new GridLayoutManager(getActivity(), 1);
                        rv_divition.setLayoutManager(grid1);
                        rv_divition.setItemAnimator(new DefaultItemAnimator());
                        rv_divition.setAdapter(adapterDiv);

                        divvv = 1;

                    } else {
                        rv_divition.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(20, 20, 20, 20); //substitute parameters for left, top, right, bottom
                        tv_divition.setLayoutParams(params);
                        divvv = 0;

                    }

                }

            }
        });

        et_name = (EditText) findViewById(R.id.et_name);
        et_description = (EditText) findViewById(R.id.et_description);

        tv_save_notes_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alpha1 = new AlphaAnimation(0.2F, 1.0F);
                alpha1.setDuration(300);
                tv_save_notes_des.setAlpha(1.0f);
                tv_save_notes_des.startAnimation(alpha1);

                // The name is read trimmed, so a name of only spaces counts as empty in the check
                // below.
                Name = et_name.getText().toString().trim();
                ImageName = Name + ".png";
                Des = et_description.getText().toString().trim();


                // Checks run in a fixed order: standard, date, division, name, image. The first
                // one that fails shows its message and stops; only when all pass is InsertDesNotes
                // called.
                if (STDID.equals("")) {
                    Toast.makeText(AddDyanaicImge.this, "Please Select Standard...!", Toast.LENGTH_LONG).show();

                } else if (ExamDate.equals("")) {
                    Toast.makeText(AddDyanaicImge.this, "Please Select Date...!", Toast.LENGTH_LONG).show();

                } else if (Divistion.equals("")) {
                    Toast.makeText(AddDyanaicImge.this, "Please Select Division...!", Toast.LENGTH_LONG).show();

                } else if (et_name.getText().toString().trim().equals("")) {
                    et_name.setError("Enter Name");
                    et_name.requestFocus();
                } else if (BIT64STting.equals("")) {
                    Toast.makeText(AddDyanaicImge.this, "Upload image", Toast.LENGTH_LONG).show();

                } else {
                    InsertDesNotes();
                }


            }
        });


    }


    /**
     * The picker always opens on today's date, not on the current ExamDate; the chosen day
     * replaces both the label and ExamDate.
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
                                          int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        // monthOfYear is zero-based, as Calendar.set expects, so choosing March
                        // gives 2 here and formats as "03".
                        calendar.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String ex = df.format(calendar.getTime());

                        tv_date.setText(ex);
                        ExamDate = ex;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    /**
     * Fetches the standards the user may use, by GET with userId and schoolsectionyearid in the
     * query. The progress indicator is dismissed on both failure and response, and nothing changes
     * in the list when the HTTP status is not successful.
     */
    public void StdListApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            showProgress("");
            postdata.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().std_list_url + "userId=" + id + "&schoolsectionyearid=" + SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as one string on OkHttp's background thread and kept in a field
                // so that the UI-thread runnable below can parse it.
                responceapi = response.body().string();

                Log.e("stdlistMainActivity", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("Standards");

                                    // An empty "Standards" array leaves the list as it is;
                                    // otherwise Gson maps the whole body to SetgetStdList and its
                                    // permission list replaces the adapter's list.
                                    if (Status.equals("[]")) {

                                    } else {
                                        Gson g = new Gson();
                                        SetgetStdList setgetStdList = g.fromJson(responceapi,
                                                new com.google.gson.reflect.TypeToken<SetgetStdList>() {
                                                }.getType());
                                        adapterStdListcomman.addAll(setgetStdList.getUserStdPermission);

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
     * Fetches the divisions of the chosen standard by GET with StandardID and userid; it follows
     * the same progress and threading steps as StdListApi.
     */
    public void GetDivAPI() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            showProgress("");
            postdata.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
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
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapiDiv);
                                    StatusGpDiv = jsonObject.getString("Division");

                                    // An empty "Division" array hides the list, so the user sees
                                    // nothing to pick; otherwise the list is shown and filled from
                                    // the parsed GetDivition.
                                    if (StatusGpDiv.equals("[]")) {
                                        rv_divition.setVisibility(View.GONE);
                                    } else {
                                        rv_divition.setVisibility(View.VISIBLE);
                                        Gson g = new Gson();
                                        GetDivition setgetStdList = g.fromJson(responceapiDiv,
                                                new com.google.gson.reflect.TypeToken<GetDivition>() {
                                                }.getType());
                                        adapterDiv.addAll(setgetStdList.division);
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
     * Builds the JSON body by joining strings. Only Name goes through JSONObject.quote, which adds
     * the surrounding quotes and escapes its content; the other values are placed between literal
     * quotes as they are. Id is empty in add mode and the extra value in update mode.
     */
    public void InsertDesNotes() {
        OkHttpClient client = new OkHttpClient();
        showProgress("");
        String json = "{\n" +
                " \n" +
                "      \"Id\": \"" + ID + "\",\n" +
                "      \"SchoolSectionYearID\": \"" + SchoolSectionYearID + "\",\n" +
                "      \"St_Id\": \"" + STDID + "\",\n" +
                "      \"Div\": \"" + Divistion + "\",\n" +
                "      \"Date\": \"" + ExamDate + "\",\n" +
                "      \"Name\": " + JSONObject.quote(Name) + ",\n" +
                "      \"Page\": \"" + Constants.PageName + "\",\n" +
                "      \"base64img\":\"" + BIT64STting + "\"\n" +
                " \n" +
                "}";
        Log.e("validis", "" + json);


        // The request is kept in a field, and the X-Client-Type header marks it as sent from
        // Android.
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(new URLs().UserInsertUpdate_DynamicMenuNotesImage)
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                dismissProgress();
                Log.e("resinsert", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("Msg");

                                    // Only the exact Msg text "Success...!!!" counts as success;
                                    // any other Msg opens the failure dialog showing it, and a
                                    // body without Msg throws JSONException, which is printed and
                                    // shows no dialog.
                                    if (Status.equals("Success...!!!")) {

                                        DialogSuccess();

                                        // NotificationCallUrl is called with
                                        // "FillNotification_DynamicMenuNotes" right after the
                                        // success dialog appears.
                                        NotificationCallUrl("FillNotification_DynamicMenuNotes");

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
     * Success dialog: its OK button and the back key both dismiss it, open
     * CustMenuPDFDescritionImage and close this screen. Touches outside are ignored, and the key
     * listener returns true for every key, so the dialog swallows all key presses.
     */
    public void DialogSuccess() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialoglayout = inflater.inflate(R.layout.dailog_success, null);
        final TextView tv_ok = (TextView) dialoglayout.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alpha1 = new AlphaAnimation(0.2F, 1.0F);
                alpha1.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(alpha1);
                alertDialogsucess.dismiss();
                Intent intent = new Intent(AddDyanaicImge.this, CustMenuPDFDescritionImage.class);
                startActivity(intent);
                finish();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialoglayout);
        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        alertDialogsucess.setCanceledOnTouchOutside(false);

        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    alertDialogsucess.dismiss();
                    Intent intent = new Intent(AddDyanaicImge.this, CustMenuPDFDescritionImage.class);
                    startActivity(intent);
                    finish();

                }
                return true;

            }
        });

    }


    /**
     * Failure dialog showing "Problem: " followed by the server's Msg from Status; OK only
     * dismisses it and leaves the form filled, so the user can save again.
     */
    public void DialogFailled() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialoglayout = inflater.inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) dialoglayout.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alpha1 = new AlphaAnimation(0.2F, 1.0F);
                alpha1.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(alpha1);
                alertDialogfail.dismiss();

            }
        });

        TextView tv_sms = (TextView) dialoglayout.findViewById(R.id.tv_sms);
        tv_sms.setText("Problem: " + Status);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialoglayout);
        alertDialogfail = builder.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);

    }


    /**
     * Shows the labels in a list dialog and branches on the exact text of the tapped label, so
     * callers must pass "Take Photo", "Choose from Gallery" and "Cancel" spelled exactly as here.
     * alertDialog is assigned below before the dialog is shown, so it is already set when any item
     * tap dismisses it.
     */
    public void selectImage(List<String> list) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialoglayout = inflater.inflate(R.layout.category_dialog, null);
        ListView lv = (ListView) dialoglayout.findViewById(R.id.listview_category_list);
        final SelectImageAdapter adapter = new SelectImageAdapter(this);
        adapter.addAll(list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.get(position).equals("Take Photo")) {

                    alertDialog.dismiss();

                    // The FileProvider authority must match the provider declared for the app; the
                    // camera gets this content URI through EXTRA_OUTPUT and writes the full photo
                    // into imageFilePath.
                    File out = new File(imageFilePath);
                    Uri photoURI = FileProvider.getUriForFile(AddDyanaicImge.this,
                            "com.pelsator.schoolapp.school_management.adminApp.provider",
                            out);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(intent, REQUEST_CODE_CLICK_IMAGE);

                } else if (list.get(position).equals("Choose from Gallery")) {

                    alertDialog.dismiss();

                    File out = new File(imageFilePath);
                    Uri photoURI = FileProvider.getUriForFile(AddDyanaicImge.this,
                            "com.pelsator.schoolapp.school_management.adminApp.provider",
                            out);
                    // The gallery pick comes back as a content URI in the result intent, which
                    // onActivityResult turns into a file path.
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    i.setType("image/*");
                    i.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(Intent.createChooser(i, "Select File"), REQUEST_CODE_GALLERY_IMAGE);

                } else if (list.get(position).equals("Cancel")) {
                    alertDialog.dismiss();

                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialoglayout);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Requests WRITE_EXTERNAL_STORAGE only when it is not granted yet; request code 0 ties the
     * answer to onRequestPermissionsResult.
     */
    public void check() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        // Both branches make the same request; when the system says a reason should be shown, a
        // short toast is added.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // The grant counts only when exactly one result comes back and it is granted; any
                // other request code goes to the superclass.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * A camera result needs no data intent, because the photo was already written to
     * imageFilePath; a cancelled pick or a non-OK result does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CLICK_IMAGE) {
            String filePath = imageFilePath;
            new ImageCompression().execute(filePath);
        } else if (requestCode == REQUEST_CODE_GALLERY_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {

            Uri selectedImage = data.getData();

            // Queries the image's DATA column for its file path on disk; a null path stops here
            // with the "Upload image" message.
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePath[0]);
            final String picturePath = c.getString(columnIndex);
            c.close();
            if (picturePath == null) {
                Toast.makeText(AddDyanaicImge.this, "Upload image", Toast.LENGTH_LONG).show();
                return;
            }
            // onActivityResult already runs on the UI thread, so runOnUiThread runs the copy at
            // once. ImageCompression is started inside it only after the copy succeeds.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CommonUtilsAddBannerImages.copyFile(picturePath, imageFilePath);
                        new ImageCompression().execute(imageFilePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            Log.e("imageFilePathis", "" + imageFilePath);
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and then as base64 with the DEFAULT flag. It
     * returns null when encoding throws, including OutOfMemoryError or a null bitmap, and
     * onPostExecute turns that null into an empty BIT64STting.
     */
    public String getStringImage(Bitmap bmp) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            return encodedImage;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Shrinks the picked image off the UI thread; compressImage returns the path of the result,
     * which onPostExecute decodes on the UI thread both for the preview and for the base64 text.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // With no path given, null is returned without calling compressImage.
            if (strings.length == 0 || strings[0] == null)
                return null;
            return CommonUtilsMulImagesDaymaic.compressImage(strings[0]);
        }

        protected void onPostExecute(String imagePath) {

            // The file is decoded twice: once here for the preview and once below for encoding.
            iv_image_homework.setImageBitmap(BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath()));
            File imgFile = new File(new File(imagePath).getAbsolutePath());
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), bmOptions);


            // If the file cannot be decoded, bitmap is null, bmp.compress throws inside
            // getStringImage, null comes back, BIT64STting becomes empty and the layout falls back
            // to the upload prompt.
            BIT64STting = getStringImage(bitmap);
            // an image that could not be decoded counts as no image
            if (BIT64STting == null) {
                BIT64STting = "";
            }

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

    /**
     * Lists standards in rv_standed; tapping one sets the chosen standard for the whole form.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        Animation animFadein;
        private LayoutInflater layoutInflater;
        private Activity activity;
        private String product_id;

        public AdapterStdListcomman(Activity tetsFragment1) {
            activity = tetsFragment1;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the given list reference in place of the old one and redraws every row.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> results) {
            PaperList = results;
            notifyDataSetChanged();
        }

        @Override
        public AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);


            return new AdapterStdListcomman.MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(final AdapterStdListcomman.MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20); //substitute parameters for left, top, right, bottom
                    // standardID is turned into text for STDID and also stored under the "STDID"
                    // preference.
                    STDID = String.valueOf(PaperList.get(position).standardID);
                    Common.setPreferenceString(activity, "STDID", STDID);
                    String std = PaperList.get(position).stdName;
                    // Picking a standard clears the division text, Divistion and its open flag and
                    // hides the division list, so a division left over from another standard can't
                    // be saved.
                    tv_divition.setText("");
                    Divistion = "";
                    divvv = 0;
                    rv_divition.setVisibility(View.GONE);
                    // Collapses the standard list: the full 20-pixel margin comes back and i
                    // returns to 0, so the next label tap opens the list again.
                    tv_standed.setLayoutParams(params);
                    i = 0;
                    tv_standed.setText(std);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        /**
         * Holder for the shared item_std_new row layout: the whole row takes the tap and
         * tv_class_name shows the text.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            }
        }
    }

    /**
     * Lists the divisions of the chosen standard in rv_divition; tapping one sets Divistion and
     * its label.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        Animation animFadein;
        private LayoutInflater layoutInflater;
        private Activity activity;
        private String product_id;

        public AdapterDiv(Activity tetsFragment1) {
            activity = tetsFragment1;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the list reference and redraws all rows; a new AdapterDiv is made on every
         * opening, so old entries never mix with new ones.
         */
        public void addAll(List<GetDivition.Division> results) {
            PaperListDiv = results;
            notifyDataSetChanged();
        }

        @Override
        public AdapterDiv.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);


            return new AdapterDiv.MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(final AdapterDiv.MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Picking collapses the list and sets divvv back to 0, so the next label tap
                    // fetches divisions again.
                    rv_divition.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20); //substitute parameters for left, top, right, bottom
                    String div = PaperListDiv.get(position).div;
                    Divistion = PaperListDiv.get(position).div;
                    tv_divition.setLayoutParams(params);
                    divvv = 0;
                    tv_divition.setText(div);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }

        /**
         * Holder for the same item_std_new row layout, here showing the division text.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            }
        }
    }
}
