/*
 * Lets an admin create a new image notice or edit an existing one: a heading, a description, a
 * date and one picture, which is sent as a Base64 JPEG string inside a JSON POST. Whether intent
 * extras are present decides the mode. Edit mode pre-fills the fields and re-encodes the server
 * image; add mode starts with today's date and no image. A picture travels from selectImage
 * through a camera or gallery intent to onActivityResult, then through ImageCompression, whose
 * onPostExecute fills BIT64STting. BIT64STting is the shared state that the save button's check
 * and InsertDesNotes both read. A "Success...!!!" reply opens a dialog that moves on to
 * NoticeImages.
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
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.Base64;
import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.SelectImageAdapter;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InsertImageNotice extends BaseActivity {
    ImageView iv_image_homework;
    EditText et_name;
    /**
     * Request codes passed to startActivityForResult by selectImage and matched again in
     * onActivityResult to tell a camera result from a gallery result.
     */
    private final int REQUEST_CODE_CLICK_IMAGE = 1002;
    private final int REQUEST_CODE_GALLERY_IMAGE = 1003;
    private Uri mImageCaptureUri;
    /**
     * The one file path reused as the camera output target, as the destination of the gallery copy
     * and as the compression input; it is set once in onCreate, before any listener can start an
     * image intent.
     */
    public static String imageFilePath;
    private static final int PICK_FROM_CAMERA = 1;
    private static final int CROP_FROM_CAMERA = 2;
    private static final int PICK_FROM_FILE = 3;
    LinearLayout layout_change_and_delete_image;
    TextView tv_delete_image, tv_chnage_image, tv_uplod_image, tv_date, tv_save_notes_des;
    Request request;
    EditText et_description;
    CheckBox send_on_whatsapp;
    AlertDialog alertDialog;
    String Name = "", Des = "", ImageName = "";
    /**
     * Holds the raw response body read on the OkHttp thread, so that the Runnable posted to the UI
     * thread can parse it.
     */
    String responceapi = "";
    AlertDialog alertDialogfail;
    AlertDialog alertDialogsucess;
    /**
     * The server's "Msg" value from the last save; DialogFailled shows it to the user.
     */
    String Status = "";
    String id = "";
    /**
     * Date text in dd/MM/yyyy form, set to today in add mode and replaced by the date picker; it
     * is also shown in tv_date.
     */
    String ExamDate = "";
    /**
     * BIT64STting is the Base64 text of the current image; an empty string means "no image", and
     * in that case the save button refuses to send.
     */
    String ID = "", BIT64STting = "";
    String SchoolSectionYearID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_image_notice);
        bindToolbar();
        showEmptyOnly();
        showBack();
        // Asks for storage permission up front, because picking an image copies and compresses
        // files through imageFilePath.
        check();


        id = Common.getPreferenceString(this, "id", "");
        SchoolSectionYearID = Common.getPreferenceString(this, "SchoolSectionYearID", "");
        // An empty stored SchoolSectionYearID is passed to IDnotfound from BaseActivity; the rest
        // of onCreate still runs afterwards.
        if (SchoolSectionYearID.equals("")) {
            IDnotfound();
        }
        imageFilePath = CommonUtilsImages.getFilename();

        send_on_whatsapp = (CheckBox) findViewById(R.id.send_on_whatsapp);
        tv_save_notes_des = (TextView) findViewById(R.id.tv_save_notes_des);
        layout_change_and_delete_image = (LinearLayout) findViewById(R.id.layout_change_and_delete_image);
        iv_image_homework = (ImageView) findViewById(R.id.iv_image_homework);
        iv_image_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three image entry points open the same chooser, and selectImage acts on
                // these exact label strings, so a label must be changed in both places.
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
                // Removing the image also clears BIT64STting, so a later save is blocked until a
                // new image is chosen.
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
                AlphaAnimation objAlpha = new AlphaAnimation(0.2F, 1.0F);
                objAlpha.setDuration(300); //You can manage the blinking time with this parameter
                // Resets the alpha to full before the 0.2 to 1.0 fade, so the blink always ends
                // fully opaque.
                tv_uplod_image.setAlpha(1.0f);
                tv_uplod_image.startAnimation(objAlpha);
                selectImage(Arrays.asList("Take Photo", "Choose from Gallery", "Cancel"));
            }

        });

        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation objAlpha = new AlphaAnimation(0.2F, 1.0F);
                objAlpha.setDuration(300); //You can manage the blinking time with this parameter
                tv_date.setAlpha(1.0f);
                tv_date.startAnimation(objAlpha);
                DateDialog();
            }
        });

        et_name = (EditText) findViewById(R.id.et_name);
        Bundle bd = getIntent().getExtras();
        // Extras mean edit mode. The keys "id", "titel", "des" and "image" are read, and "image"
        // must not be null because equals is called on it directly.
        if (bd != null) {
            setTitle("Update Image Notice");
            tv_save_notes_des.setText("UPDATE");
            ID = bd.getString("id");
            Name = bd.getString("titel");
            Des = bd.getString("des");
            // et_description is bound here as well as below because it is used on the next lines,
            // before the general binding after this branch.
            et_description = (EditText) findViewById(R.id.et_description);

            et_name.setText(Name);
            // The stored description is rendered as HTML, so markup saved with the notice shows as
            // formatting rather than as raw tags.
            et_description.setText(Html.fromHtml(Des));


            layout_change_and_delete_image = (LinearLayout) findViewById(R.id.layout_change_and_delete_image);

            String image = bd.getString("image");
            if (image.equals("")) {
                tv_uplod_image.setVisibility(View.VISIBLE);
                layout_change_and_delete_image.setVisibility(View.GONE);
                iv_image_homework.setVisibility(View.GONE);

                BIT64STting = "";

            } else {
                tv_uplod_image.setVisibility(View.GONE);
                layout_change_and_delete_image.setVisibility(View.VISIBLE);
                iv_image_homework.setVisibility(View.VISIBLE);
                // The existing image is fetched from NoticedesImage plus its file name. On success
                // the displayed bitmap is re-encoded into BIT64STting, so an edit that keeps the
                // old picture passes the image check and sends it again.
                Picasso.with(InsertImageNotice.this)
                        .load(new URLs().NoticedesImage + image)
                        .placeholder(R.drawable.image_not_found)
                        .into(iv_image_homework, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                if (iv_image_homework.getDrawable() != null) {
                                    Bitmap BMP = ((BitmapDrawable) iv_image_homework.getDrawable()).getBitmap();
                                    BIT64STting = getStringImage(BMP);
                                }
                            }

                            @Override
                            public void onError() {
                            }
                        });
            }
        } else {
            tv_save_notes_des.setText("SAVE");
            // default to the current date
            Calendar calendar = Calendar.getInstance();
            // A Calendar day 5 in month index 2 formats as "05/03/" followed by the four-digit
            // year.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            ExamDate = simpleDateFormat.format(calendar.getTime());
            tv_date.setText(ExamDate);

            // An empty Id is sent for a new notice; edit mode sends the id received in the extras
            // instead.
            ID = "";
            layout_change_and_delete_image.setVisibility(View.GONE);
            iv_image_homework.setVisibility(View.GONE);
            tv_uplod_image.setVisibility(View.VISIBLE);
            BIT64STting = "";
            setTitle("Add New Image Notice");

        }

        et_name = (EditText) findViewById(R.id.et_name);
        et_description = (EditText) findViewById(R.id.et_description);
        tv_save_notes_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation objAlpha = new AlphaAnimation(0.2F, 1.0F);
                objAlpha.setDuration(300); //You can manage the blinking time with this parameter
                tv_save_notes_des.setAlpha(1.0f);
                tv_save_notes_des.startAnimation(objAlpha);
                // Heading and description are read and trimmed at click time, so text typed after
                // the screen opened is what gets sent.
                Name = et_name.getText().toString().trim();
                ImageName = Name + ".png";
                Des = et_description.getText().toString().trim();

                // Validation order is heading first, then image; the request is only sent when
                // both are present.
                if (et_name.getText().toString().trim().equals("")) {
                    et_name.setError("Enter Heading");
                    et_name.requestFocus();
                } else if (BIT64STting.equals("")) {
                    Toast.makeText(com.pelsator.schoolapp.school_management.adminApp.activity.InsertImageNotice.this, "Upload image", Toast.LENGTH_LONG).show();
                } else {
                    InsertDesNotes();

                }
            }
        });

    }


    private int mYear;
    private int mMonth;
    private int mDay;

    @SuppressWarnings("deprecation")
    public void DateDialog() {
        // The picker always opens on today's date, not on a date chosen earlier.
        final Calendar inputdate = Calendar.getInstance();
        mYear = inputdate.get(Calendar.YEAR);
        mMonth = inputdate.get(Calendar.MONTH);
        mDay = inputdate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is 0-based like Calendar, so it is passed straight through; the
                // formatter adds one, so month 0 with day 9 becomes "09/01/…".
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
                String oadingDateis = (dateFormatter.format(newDate.getTime()));
                tv_date.setText(oadingDateis);
                ExamDate = oadingDateis;

            }

        }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    public void InsertDesNotes() {

        String whatsapp_status = "";
        // The checkbox becomes "1" or "0" in the ex1 field of the request.
        if (send_on_whatsapp.isChecked()) {
            whatsapp_status = "1";
        } else {
            whatsapp_status = "0";
        }
        OkHttpClient client = new OkHttpClient();

        showProgress("");
        // The JSON body is assembled by string concatenation. Only Description and Name go through
        // JSONObject.quote, which adds the surrounding quotes and escapes quotes and control
        // characters; Id, the Base64 image and the flags are placed between literal quotes as they
        // are.
        String validis = "{\n" + " \n" +
                "      \"Id\": \"" + ID + "\",\n" +
                "      \"Description\": " + JSONObject.quote(Des) + ",\n" +
                "      \"Name\": " + JSONObject.quote(Name) + ",\n" +
                "      \"base64img\":\"" + BIT64STting + "\",\n" +
                "      \"ex1\":\"" + whatsapp_status + "\",\n" +
                "      \"ex2\":\"" + "" + "\",\n" +
                "      \"ex3\":\"" + "" + "\",\n" +
                "      \"API_Key\":\"" + "YOUR_API_KEY" + "\"\n" + " \n}";
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(new URLs().UserInsertUpdate_NoticeImage)
                .post(RequestBody.create(MediaType.parse("application/json"), validis))
                .build();
        // enqueue returns at once, and both callbacks run on an OkHttp background thread, which is
        // why every view and Toast call inside them is posted with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("resinsert", "fail");
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(InsertImageNotice.this, "Notice not saved, please try again", Toast.LENGTH_LONG).show();
                    }
                });
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read before the status check because an OkHttp body can be consumed
                // only once, and the parsing Runnable needs this copy.
                responceapi = response.body().string();

                dismissProgress();
                Log.e("resinsert", responceapi);
                // For a non-2xx reply only the progress indicator is dismissed; no dialog or Toast
                // is shown.
                if (response.isSuccessful()) {

                    try {

                        InsertImageNotice.this.runOnUiThread(new Runnable() {

                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("Msg");

                                    // Success is detected by an exact match on the "Msg" text.
                                    // Only then is NotificationCallUrl called with
                                    // "FillNotificationNotice"; any other text opens the failure
                                    // dialog.
                                    if (Status.equals("Success...!!!")) {
                                        DialogSuccess();
                                        NotificationCallUrl("FillNotificationNotice");
                                    } else {
                                        DialogFailled();
                                    }

                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                    Toast.makeText(InsertImageNotice.this, "Notice not saved, please try again", Toast.LENGTH_LONG).show();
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
     * Builds a modal success dialog that cannot be dismissed by an outside touch. Tapping OK or
     * pressing back dismisses it, starts NoticeImages and finishes this screen. The key listener
     * returns true for every key, so keys other than back are swallowed as well.
     */
    public void DialogSuccess() {
        LayoutInflater inflater = LayoutInflater.from(InsertImageNotice.this);
        View subView = inflater.inflate(R.layout.dailog_success, null);
        final TextView tv_ok = (TextView) subView.findViewById(R.id.tv_ok);


        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation objAlpha = new AlphaAnimation(0.2F, 1.0F);
                objAlpha.setDuration(300); //You can manage the blinking time with this parameter
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(objAlpha);
                alertDialogsucess.dismiss();
                Intent i = new Intent(InsertImageNotice.this, NoticeImages.class);
                startActivity(i);
                finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(InsertImageNotice.this);
        builder.setView(subView);
        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        alertDialogsucess.setCanceledOnTouchOutside(false);
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    alertDialogsucess.dismiss();
                    Intent i = new Intent(InsertImageNotice.this, NoticeImages.class);
                    startActivity(i);
                    finish();
                }
                return true;
            }
        });
    }

    /**
     * Builds a modal failure dialog that shows "Problem: " followed by the server's Msg from
     * Status. Tapping OK only dismisses it, leaving the form filled in so the user can retry.
     */
    public void DialogFailled() {
        LayoutInflater inflater = LayoutInflater.from(InsertImageNotice.this);
        View subViewgd = inflater.inflate(R.layout.dailog_fail, null);
        final TextView tv_ok_remarks = (TextView) subViewgd.findViewById(R.id.tv_ok);

        tv_ok_remarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation objAlpha = new AlphaAnimation(0.2F, 1.0F);
                objAlpha.setDuration(300); //You can manage the blinking time with this parameter
                tv_ok_remarks.setAlpha(1.0f);
                tv_ok_remarks.startAnimation(objAlpha);
                alertDialogfail.dismiss();

            }
        });
        final TextView tv_sms = (TextView) subViewgd.findViewById(R.id.tv_sms);
        tv_sms.setText("Problem: " + Status);
        AlertDialog.Builder builder = new AlertDialog.Builder(InsertImageNotice.this);
        builder.setView(subViewgd);
        alertDialogfail = builder.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);

    }

    /**
     * Builds a list dialog from the given labels and reacts to the exact strings "Take Photo",
     * "Choose from Gallery" and "Cancel". The alertDialog field is assigned after the listener is
     * attached, but items can only be tapped once the dialog is shown, so the field is set by
     * then.
     */
    public void selectImage(final List<String> list) {
        LayoutInflater inflater = LayoutInflater.from(InsertImageNotice.this);
        View subView = inflater.inflate(R.layout.category_dialog, null);
        ListView listView = (ListView) subView.findViewById(R.id.listview_category_list);
        com.pelsator.schoolapp.school_management.adminApp.adapter.SelectImageAdapter adapter = new SelectImageAdapter(InsertImageNotice.this);
        adapter.addAll(list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (list.get(i).equals("Take Photo")) {
                    alertDialog.dismiss();
                    final File file = new File(imageFilePath);
                    // The FileProvider authority string must match a provider declared for the
                    // app, otherwise getUriForFile throws; the camera writes the photo to this
                    // URI, that is, to imageFilePath.
                    Uri photoURI = FileProvider.getUriForFile(InsertImageNotice.this, "com.pelsator.schoolapp.school_management.adminApp.provider", file);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(intent, REQUEST_CODE_CLICK_IMAGE);

                } else if (list.get(i).equals("Choose from Gallery")) {
                    alertDialog.dismiss();
                    final File file = new File(imageFilePath);
                    Uri photoURI = FileProvider.getUriForFile(InsertImageNotice.this, "com.pelsator.schoolapp.school_management.adminApp.provider", file);
                    // The gallery result comes back as a content Uri in the intent's data, which
                    // onActivityResult resolves to a file path.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_CODE_GALLERY_IMAGE);

                } else if (list.get(i).equals("Cancel")) {
                    alertDialog.dismiss();
                }


            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(InsertImageNotice.this);
        builder.setView(subView);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE only when it is not already granted; the answer arrives in
     * onRequestPermissionsResult under request code 0.
     */
    public void check() {

        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }

    }

    private void requestStoragePermission() {
        // Both branches make the same request; when Android reports that a rationale should be
        // shown, an extra Toast explains why the permission is needed.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // Exactly one permission is requested, so exactly one result is expected; an empty
            // result array, as when the request is interrupted, falls into the "not granted"
            // Toast.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            // For the camera, the photo is already at imageFilePath through EXTRA_OUTPUT, so it
            // goes straight to compression without using the returned intent.
            if (requestCode == REQUEST_CODE_CLICK_IMAGE) {
                new ImageCompression().execute(imageFilePath);
            } else if (requestCode == REQUEST_CODE_GALLERY_IMAGE) {
                if (resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
                    Uri selectedImage = intent.getData();
                    // The chosen image is mapped to a file path through the MediaStore DATA
                    // column. A null cursor, a missing column or an empty row leaves path null,
                    // which shows "Unable to load image" and stops.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    String path = null;
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0) path = cursor.getString(columnIndex);
                        cursor.close();
                    }
                    final String picturePath = path;
                    if (picturePath == null) {
                        Toast.makeText(InsertImageNotice.this, "Unable to load image", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // onActivityResult already runs on the UI thread, so runOnUiThread executes
                    // the copy immediately. The compression task starts only after the copy
                    // succeeds.
                    InsertImageNotice.this.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                CommonUtilsAddBannerImages.copyFile(picturePath, imageFilePath);
                                new ImageCompression().execute(imageFilePath);
                            } catch (IOException e) {
                                // If the copy fails, the exception is only printed and no
                                // compression runs, so the earlier image and BIT64STting stay as
                                // they were.
                                e.printStackTrace();
                            }
                        }
                    });
                    Log.e("imageFilePathis", imageFilePath + "");
                }
            }
        }
    }

    /**
     * Compresses the file at the given path off the UI thread, then decodes the result on the UI
     * thread into the preview and into BIT64STting. The visibility of the upload prompt and of the
     * image controls is switched to match the outcome.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // With no path argument or a null path, there is nothing to compress and null is
            // returned.
            if (strings.length == 0 || strings[0] == null)
                return null;
            return CommonUtilsIDesNoticeDes1.compressImage(strings[0]);
        }

        protected void onPostExecute(String imagePath) {

            iv_image_homework.setImageBitmap(BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath()));
            File mFile1 = new File(new File(imagePath).getAbsolutePath());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // If the file cannot be decoded, bm is null, getStringImage catches the resulting
            // exception and returns null, and the code below turns that into "" so the upload
            // prompt reappears.
            Bitmap bm = BitmapFactory.decodeFile(mFile1.getAbsolutePath(), options);
            BIT64STting = getStringImage(bm);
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
     * Encodes the bitmap as a JPEG at quality 100 and returns it as Base64 text with default
     * flags, which insert line breaks. It returns null when out of memory or on any other
     * exception, including a null bitmap; ImageCompression treats null as "no image".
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
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        return null;
    }

}
