/*
 * Runs the screen for adding a new description notice or updating an existing one, with a heading,
 * a description, a date, an optional image and a WhatsApp flag. onCreate picks add or update mode
 * from the intent extras and wires every tap. Image taps open selectImage, whose camera or gallery
 * result comes back through onActivityResult and ImageCompression, and getStringImage turns it
 * into base64 in BIT64STting. Save checks the inputs, then InsertDesNotes posts JSON built from
 * the shared fields. The server's Msg decides between DialogSuccess, which also calls
 * NotificationCallUrl, and DialogFailled.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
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

public class NoticeDescritionADD extends BaseActivity {

    private static final int PICK_FROM_CAMERA = 1;
    private static final int CROP_FROM_CAMERA = 2;
    private static final int PICK_FROM_FILE = 3;
    /**
     * Path from CommonUtilsImages.getFilename, set in onCreate; the camera writes here, gallery
     * picks are handed to copyFile with it as the second argument, and compression reads from it.
     * Being static, it is shared by all instances of this activity.
     */
    public static String imageFilePath;
    TextView tv_uplod_image, tv_chnage_image, tv_delete_image, tv_save_notes_des, tv_date;
    ImageView iv_image_homework;
    LinearLayout layout_change_and_delete_image;
    Request request;
    EditText et_name, et_description;
    AlertDialog alertDialog;
    AlertDialog alertDialogsucess;
    AlertDialog alertDialogfail;
    CheckBox send_on_whatsapp;
    /**
     * Starting at "" lets the equals("") checks run before any input. An empty ID sends an empty
     * Id, which is add mode. Status keeps the server's Msg so DialogFailled can show it.
     */
    String Name = "", Des = "", ID = "", ImageName = "", responceapi = "", Status = "", id = "", ExamDate = "";
    /**
     * BIT64STting holds the base64 JPEG of the current image, or "" when there is none. The
     * Picasso callback, ImageCompression and the delete tap write it, and InsertDesNotes sends it
     * as base64img.
     */
    String BIT64STting = "", SchoolSectionYearID = "";
    /**
     * Filled by DateDialog with today's date so the picker opens on today.
     */
    private int mYear, mDay, mMonth;
    private Uri mImageCaptureUri;
    /**
     * Request codes for startActivityForResult; onActivityResult matches on these two values.
     */
    private final int REQUEST_CODE_CLICK_IMAGE = 1002;
    private final int REQUEST_CODE_GALLERY_IMAGE = 1003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_descrition_add);

        bindToolbar();
        showEmptyOnly();
        showBack();


        // Storage permission is asked for up front, before any image is picked or written.
        check();
        id = Common.getPreferenceString(NoticeDescritionADD.this, "id", "");
        SchoolSectionYearID = Common.getPreferenceString(NoticeDescritionADD.this, "SchoolSectionYearID", "");
        // An empty stored SchoolSectionYearID is passed on to IDnotfound; the setup below is still
        // reached in code order.
        if (SchoolSectionYearID.equals("")) {
            IDnotfound();
        }
        // Fixed for the life of this screen, so each new pick overwrites the same file.
        imageFilePath = CommonUtilsImages.getFilename();
        send_on_whatsapp = (CheckBox) findViewById(R.id.send_on_whatsapp);

        tv_save_notes_des = (TextView) findViewById(R.id.tv_save_notes_des);
        layout_change_and_delete_image = (LinearLayout) findViewById(R.id.layout_change_and_delete_image);
        iv_image_homework = (ImageView) findViewById(R.id.iv_image_homework);
        // The image itself, the change link and the upload link all open the same three-option
        // picker, so any of them can replace the image.
        iv_image_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<String> list = Arrays.asList("Take Photo", "Choose from Gallery", "Cancel");
                selectImage(list);
            }
        });
        tv_chnage_image = (TextView) findViewById(R.id.tv_chnage_image);
        tv_chnage_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final List<String> list = Arrays.asList("Take Photo", "Choose from Gallery", "Cancel");
                selectImage(list);
            }
        });
        tv_delete_image = (TextView) findViewById(R.id.tv_delete_image);
        tv_delete_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing BIT64STting makes the next save send an empty base64img and brings back
                // the upload prompt. tv_uplod_image is assigned further down, which is fine
                // because this listener only runs after onCreate ends.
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
                // Tap feedback: the view fades from 20% to full opacity over 300 ms. The same
                // pattern repeats on the other buttons.
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_uplod_image.setAlpha(1.0f);
                tv_uplod_image.startAnimation(animation1);

                final List<String> list = Arrays.asList("Take Photo", "Choose from Gallery", "Cancel");
                selectImage(list);
            }
        });

        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_date.setAlpha(1.0f);
                tv_date.startAnimation(animation1);
                DateDialog();

            }
        });


        et_name = (EditText) findViewById(R.id.et_name);
        Bundle extra = getIntent().getExtras();

        // Any extras at all switch to update mode. The keys read are id, date, titel, des and
        // image.
        if (extra != null) {
            setTitle("Update Description");
            tv_save_notes_des.setText("UPDATE");
            ID = extra.getString("id");
            ExamDate = extra.getString("date");
            Name = extra.getString("titel");
            Des = extra.getString("des");

            et_description = (EditText) findViewById(R.id.et_description);
            tv_date.setText(ExamDate);
            et_name.setText(Name);
            // The stored description is parsed as HTML for display. On save, getText().toString()
            // sends only the plain text of the field.
            et_description.setText(Html.fromHtml(Des));
            layout_change_and_delete_image = (LinearLayout) findViewById(R.id.layout_change_and_delete_image);

            String image = extra.getString("image");
            // The literal string "null" means the notice has no image, so the upload prompt is
            // shown and BIT64STting stays "".
            if (image.equals("null")) {
                tv_uplod_image.setVisibility(View.VISIBLE);
                layout_change_and_delete_image.setVisibility(View.GONE);
                iv_image_homework.setVisibility(View.GONE);
                BIT64STting = "";

            } else {
                tv_uplod_image.setVisibility(View.GONE);
                layout_change_and_delete_image.setVisibility(View.VISIBLE);
                iv_image_homework.setVisibility(View.VISIBLE);

                // The file name is appended to NoticedesImage_path. BIT64STting keeps its starting
                // "" until onSuccess runs, so a save made before the image has loaded sends an
                // empty base64img.
                Picasso.with(this).load(new URLs().NoticedesImage_path + image)
                        .placeholder(R.drawable.image_not_found)
                        .into(iv_image_homework, new com.squareup.picasso.Callback() {
                            // Encodes the loaded image, so an update without a new pick still
                            // sends a base64img value.
                            @Override
                            public void onSuccess() {
                                if (iv_image_homework.getDrawable() != null) {
                                    Bitmap bitmap = ((BitmapDrawable) iv_image_homework.getDrawable()).getBitmap();
                                    String IMAGE = getStringImage(bitmap);
                                    BIT64STting = IMAGE;
                                }
                            }

                            @Override
                            public void onError() {
                            }
                        });

            }
        } else {
            // Add mode starts with today's date. In dd/MM/yyyy, day 5 of month 3 becomes "05/03/"
            // followed by the four-digit year.
            tv_save_notes_des.setText("SAVE");
            Calendar currentDate = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

            ExamDate = simpleDateFormat.format(currentDate.getTime());
            tv_date.setText(ExamDate);

            // An empty ID tells the server this is a new record.
            ID = "";

            layout_change_and_delete_image.setVisibility(View.GONE);
            iv_image_homework.setVisibility(View.GONE);
            tv_uplod_image.setVisibility(View.VISIBLE);
            BIT64STting = "";

            setTitle("Add New Description Notice");
        }


        et_name = (EditText) findViewById(R.id.et_name);
        // et_description is only looked up inside the update branch above, so this lookup is what
        // gives the save listener a non-null field in add mode.
        et_description = (EditText) findViewById(R.id.et_description);

        tv_save_notes_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_save_notes_des.setAlpha(1.0f);
                tv_save_notes_des.startAnimation(animation1);

                // Name is trimmed but Des is sent as typed, with its spaces kept.
                Name = et_name.getText().toString().trim();
                ImageName = Name + ".png";
                Des = et_description.getText().toString();

                // Checks run in order: date, then heading, then description. Only the first
                // failure is reported, and nothing is sent until all three pass.
                if (ExamDate.equals("")) {
                    Toast.makeText(NoticeDescritionADD.this, "Please Select Date...!", Toast.LENGTH_LONG).show();
                } else if (et_name.getText().toString().trim().equals("")) {
                    et_name.setError("Enter Heading");
                    et_name.requestFocus();
                } else if (et_description.getText().toString().trim().equals("")) {
                    et_description.setError("Enter Description");
                    et_description.requestFocus();
                } else {
                    InsertDesNotes();
                }

            }
        });

    }

    /**
     * Opens a date picker preset to today rather than to the date already chosen. The chosen date
     * replaces both the label and ExamDate.
     */
    public void DateDialog() {
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        // Launch Date Picker Dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Display Selected date in textbox
                        Calendar cal = Calendar.getInstance();
                        // monthOfYear is zero-based like Calendar's, so it goes in unchanged. A
                        // month of 0 is formatted as "01".
                        cal.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String strdate = sdf.format(cal.getTime());
                        tv_date.setText(strdate);
                        ExamDate = strdate;

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    public void InsertDesNotes() {
        String send_on_whatsappString = "";
        // The checkbox becomes "1" or "0" and is sent in the ex1 field.
        if (send_on_whatsapp.isChecked()) {
            send_on_whatsappString = "1";
        } else {
            send_on_whatsappString = "0";
        }

        // A new client is built for each save, and showProgress is balanced by dismissProgress in
        // both callbacks.
        OkHttpClient client = new OkHttpClient();
        showProgress("");

        // The body is built by string concatenation. JSONObject.quote adds the surrounding quotes
        // and escapes quotes, backslashes and control characters in Des and Name. The other values
        // are placed between literal quotes as they are.
        String json = "{\n" +
                " \n" +
                "      \"Id\": \"" + ID + "\",\n" +
                "      \"Description\": " + JSONObject.quote(Des) + ",\n" +
                "      \"Date\": \"" + ExamDate + "\",\n" +
                "      \"Name\": " + JSONObject.quote(Name) + ",\n" +
                "      \"base64img\":\"" + BIT64STting + "\",\n" +
                "      \"ex1\":\"" + send_on_whatsappString + "\",\n" +
                "      \"ex2\":\"" + "" + "\",\n" +
                "      \"ex3\":\"" + "" + "\",\n" +
                "      \"API_Key\":\"" + "YOUR_API_KEY" + "\"\n" +
                " \n" +
                "}";

        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(new URLs().UserInsertUpdate_NoticeDescription)
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();

        // enqueue returns at once, and the callbacks run on an OkHttp background thread. This is
        // why Toasts and dialogs are posted with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NoticeDescritionADD.this, "Notice not saved, please try again", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can only be read once, so it is kept in the responceapi field for the
                // Runnable below to parse.
                responceapi = response.body().string();
                dismissProgress();
                Log.e("resinsert", responceapi);

                // Only a 2xx response is parsed. For any other status the progress is dismissed
                // and nothing else happens.
                if (response.isSuccessful()) {
                    try {
                        NoticeDescritionADD.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jObject = new JSONObject(responceapi);
                                    Status = jObject.getString("Msg");
                                    // Only this exact Msg text counts as success. Any other value
                                    // goes to DialogFailled, and a missing Msg key throws
                                    // JSONException, which shows the retry toast.
                                    if (Status.equals("Success...!!!")) {
                                        DialogSuccess();
                                        NotificationCallUrl("FillNotificationNotice_Description");
                                    } else {
                                        DialogFailled();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(NoticeDescritionADD.this, "Notice not saved, please try again", Toast.LENGTH_LONG).show();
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
     * Shows the success layout. Touches outside are ignored, so the user leaves only through OK or
     * Back, and both open NoticeDesctionActivity and finish this screen.
     */
    public void DialogSuccess() {
        LayoutInflater li = LayoutInflater.from(this);
        View confirmDialog = li.inflate(R.layout.dailog_success, null);
        final TextView tv_ok = (TextView) confirmDialog.findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(animation1);

                alertDialogsucess.dismiss();

                Intent new_SchoolNotificationActivity = new Intent(NoticeDescritionADD.this, NoticeDesctionActivity.class);
                startActivity(new_SchoolNotificationActivity);
                NoticeDescritionADD.this.finish();
            }
        });

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(confirmDialog);
        alertDialogsucess = alert.create();
        alertDialogsucess.show();
        alertDialogsucess.setCanceledOnTouchOutside(false);

        // Returning true consumes every key event while the dialog is open. Back repeats the OK
        // navigation.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    NoticeDescritionADD.this.finish();
                    alertDialogsucess.dismiss();
                    Intent new_SchoolNotificationActivity = new Intent(NoticeDescritionADD.this, NoticeDesctionActivity.class);
                    startActivity(new_SchoolNotificationActivity);
                    NoticeDescritionADD.this.finish();
                }
                return true;
            }
        });

    }

    /**
     * Shows the server's Msg after "Problem: ". OK only closes the dialog, so the form keeps its
     * values for another try.
     */
    public void DialogFailled() {
        LayoutInflater li = LayoutInflater.from(this);
        View confirmDialog = li.inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) confirmDialog.findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(animation1);

                alertDialogfail.dismiss();
            }
        });

        TextView tv_sms = (TextView) confirmDialog.findViewById(R.id.tv_sms);
        tv_sms.setText("Problem: " + Status);


        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(confirmDialog);
        alertDialogfail = alert.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);
    }


    /**
     * Choices are matched by their text, so the labels passed in must be exactly "Take Photo",
     * "Choose from Gallery" or "Cancel". alertDialog is assigned below, before any item can be
     * tapped.
     */
    public void selectImage(final List<String> list) {
        LayoutInflater li = LayoutInflater.from(this);
        View confirmDialog = li.inflate(R.layout.category_dialog, null);
        ListView listviewCategoryList;
        listviewCategoryList = (ListView) confirmDialog.findViewById(R.id.listview_category_list);
        SelectImageAdapter adapter = new SelectImageAdapter(this);
        adapter.addAll(list);
        listviewCategoryList.setAdapter(adapter);
        listviewCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //if user selects take photo the open camera otherwise choose from gallery
                if (list.get(i).equals("Take Photo")) {

                    alertDialog.dismiss();
                    File file = new File(imageFilePath);

                    // The authority string must match the FileProvider declared for the app.
                    // Passing the URI as EXTRA_OUTPUT makes the camera write the full image to
                    // imageFilePath, which onActivityResult then reads instead of the returned
                    // intent.
                    Uri fileUri = FileProvider.getUriForFile(
                            NoticeDescritionADD.this,
                            "com.pelsator.schoolapp.school_management.adminApp.provider",
                            file);

                    Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    startActivityForResult(cameraintent, REQUEST_CODE_CLICK_IMAGE);

                } else if (list.get(i).equals("Choose from Gallery")) {

                    alertDialog.dismiss();
                    File file = new File(imageFilePath);

                    Uri fileUri = FileProvider.getUriForFile(
                            NoticeDescritionADD.this,
                            "com.pelsator.schoolapp.school_management.adminApp.provider",
                            file);

                    // The gallery's pick comes back as a content URI in the result data and is
                    // resolved to a file path in onActivityResult. It is wrapped in a chooser
                    // titled "Select File".
                    Intent galleryintent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryintent.setType("image/*");
                    galleryintent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    startActivityForResult(Intent.createChooser(galleryintent, "Select File"), REQUEST_CODE_GALLERY_IMAGE);
                } else if (list.get(i).equals("Cancel")) {
                    alertDialog.dismiss();
                }
            }
        });

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(confirmDialog);
        alertDialog = alert.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);

    }


    //////////////////=======Image Work ============//////////////////////////////////

    public void check() {
        // Asks only when WRITE_EXTERNAL_STORAGE has not been granted yet.
        if (
                ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        // Both branches request with code 0, which onRequestPermissionsResult checks. The
        // rationale case also shows a short explanation.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            Toast.makeText(NoticeDescritionADD.this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 0 belongs to this screen and is granted only when exactly one result says
        // GRANTED. Other codes go to the superclass.
        if (requestCode == 0) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(NoticeDescritionADD.this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(NoticeDescritionADD.this, "Storage permission required" +
                        "\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result carries no data to read, because the photo is already at imageFilePath,
        // so it goes straight to compression.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CLICK_IMAGE) {
            new ImageCompression().execute(imageFilePath);

        } else if (requestCode == REQUEST_CODE_GALLERY_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri selectedImageUri = data.getData();
            // Looks up the MediaStore DATA column for the picked URI. A null cursor, no row or a
            // missing column leaves path null, which shows a toast and stops.
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImageUri, filePath, null, null, null);
            String path = null;
            if (c != null) {
                int columnIndex = c.getColumnIndex(filePath[0]);
                if (c.moveToFirst() && columnIndex >= 0) path = c.getString(columnIndex);
                c.close();
            }
            final String picturePath = path;
            if (picturePath == null) {
                Toast.makeText(NoticeDescritionADD.this, "Unable to load image", Toast.LENGTH_LONG).show();
                return;
            }
            // onActivityResult already runs on the main thread, so this Runnable runs at once. The
            // compression task starts only after the copy succeeds.
            NoticeDescritionADD.this.runOnUiThread(new Runnable() {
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
     * Compression runs off the main thread in doInBackground, and onPostExecute then runs on the
     * main thread to show the result and encode it. Only a non-empty base64 string shows the image
     * with its change and delete links.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // No path or a null path returns null rather than calling compressImage.
            if (strings.length == 0 || strings[0] == null)
                return null;

            // compressImage returns the path of the compressed file, which onPostExecute decodes.
            return CommonUtilsIDesNoticeDes.compressImage(strings[0]);
        }

        @Override
        protected void onPostExecute(String imagePath) {
            //After completion set the compressed image
            iv_image_homework.setImageBitmap(BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath()));

            File imgFile = new File(new File(imagePath).getAbsolutePath());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // If decoding fails, bitmap is null and getStringImage returns null. It is turned into
            // "" below, so the upload prompt comes back.
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
            BIT64STting = getStringImage(bitmap);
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
     * Encodes at JPEG quality 100 and then as Base64 with DEFAULT flags. Any exception, including
     * a null bitmap's NullPointerException, and OutOfMemoryError end in a null return, which
     * callers must handle.
     */
    public String getStringImage(Bitmap bm) {
        try {
            ByteArrayOutputStream ba = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, ba);
            byte[] imageBytes = ba.toByteArray();
            String encode = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            return encode;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
