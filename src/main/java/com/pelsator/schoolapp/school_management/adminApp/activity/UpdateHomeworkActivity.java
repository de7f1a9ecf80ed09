/*
 * Lets the user edit one homework entry handed in through intent extras: its date, its text, and
 * an optional image and PDF that can each be replaced or removed. Images come from the camera or
 * the gallery into the shared file imageFilePath. ImageCompression then shrinks them and stores
 * them as Base64 in BIT64STting. Picked PDFs are checked against a size limit from preferences and
 * kept as Base64 in Base64allpdf. onActivityResult sends each picker result to its branch by
 * request code. On submit, TestApiHomesend reformats the date and posts all fields as JSON; a
 * success reply opens a dialog that returns to HomeWorkHistory.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.vincent.filepicker.filter.entity.NormalFile;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.CropOption;
import com.pelsator.schoolapp.school_management.adminApp.adapter.CropOptionAdapter;
import com.pelsator.schoolapp.school_management.adminApp.adapter.SelectImageAdapter;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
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

public class UpdateHomeworkActivity extends BaseActivity {


    /**
     * Request codes for startActivityForResult. onActivityResult switches on them together with
     * REQUEST_CODE_PDF (1004) and 1114. Every code must stay distinct, or one picker's result
     * would be handled by another branch.
     */
    private static final int PICK_FROM_CAMERA = 1;
    private static final int CROP_FROM_CAMERA = 2;
    private static final int PICK_FROM_FILE = 3;
    /**
     * Set only in the PICK_FROM_FILE branch from the gallery result. doCrop passes it as the crop
     * input. The CROP_FROM_CAMERA branch deletes the file at its path, and cancelling the crop
     * chooser deletes it through the content resolver and sets it to null.
     */
    private Uri mImageCaptureUri;
    TextView tv_submit, tv_uplod_pdf, tv_delete_pdf, tv_chnage_pdf, tv_uplod_image, tv_delete_image, tv_chnage_image;
    /**
     * Static, so every instance of this activity shares it. onCreate sets it from
     * CommonUtils.getFilename(). The camera writes the photo there through EXTRA_OUTPUT, a gallery
     * pick is copied over it, and ImageCompression reads it.
     */
    public static String imageFilePath;
    /**
     * Holds whichever dialog was shown last. selectImage and DialogSuccessComman both assign it,
     * and their click handlers dismiss through it, so each handler assumes its own dialog is still
     * the current one.
     */
    AlertDialog alertDialog;
    ImageView image_pic, pdf_pic;
    EditText et_date, et_text_homework;
    LinearLayout layout_change_and_delete_pdf, image_layout, pdf_layout, layout_change_and_delete_image;
    /**
     * Values of the entry being edited, read once from the launching intent in onCreate. intentID,
     * intentSTDID and intentDIV are sent back unchanged as Id, St_Id and Div.
     */
    String intentSTDNAME, intentdate, intentTextmsg, intentiamge, intentPDF, intentID, intentSTDID, intentDIV;
    private int mYear, mMonth, mDay;
    /**
     * BIT64STting and Base64allpdf hold the Base64 of a newly picked image and PDF, and the empty
     * string means none was picked; the delete buttons restore that and the submit check tests it.
     * dateslected and homeworktext are captured at submit, and dateslected is rewritten to
     * yyyy-MM-dd before sending. responceapi is filled on the OkHttp callback thread and read
     * inside runOnUiThread.
     */
    String dateslected = "", homeworktext = "", responceapi = "", Status = "", BIT64STting = "", Base64allpdf = "";
    String id;
    /**
     * Read from preferences in onCreate. ImageCompression.onPostExecute uses it to choose which
     * file to encode: "on", any other non-empty value, or empty, which is the default when the
     * preference is unset.
     */
    String homeworkimagecompress = "";
    /**
     * Request code passed to selectPDF. The REQUEST_CODE_PDF branch reads its result as a
     * NormalFile list under the "ResultPickFILE" extra.
     */
    private final int REQUEST_CODE_PDF = 1004;
    String SchoolSectionYearID="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_homework);

        bindToolbar();
        showEmptyOnly();
        showBack();


        // Logged-in user id from preferences, which TestApiHomesend sends as Userid.
        id = Common.getPreferenceString(this, "id", "");

        homeworkimagecompress = Common.getPreferenceString(this, "homeworkimagecompress", "");

        pdf_pic = findViewById(R.id.pdf_pic);
        tv_uplod_pdf = findViewById(R.id.tv_uplod_pdf);
        tv_delete_pdf = findViewById(R.id.tv_delete_pdf);
        layout_change_and_delete_pdf = findViewById(R.id.layout_change_and_delete_pdf);
        pdf_layout = findViewById(R.id.pdf_layout);
        image_layout = findViewById(R.id.image_layout);
        tv_chnage_pdf = findViewById(R.id.tv_chnage_pdf);
        et_date = findViewById(R.id.et_date);
        et_text_homework = findViewById(R.id.et_text_homework);
        image_pic = findViewById(R.id.image_pic);
        tv_uplod_image = findViewById(R.id.tv_uplod_image);
        layout_change_and_delete_image = findViewById(R.id.layout_change_and_delete_image);

        // The extras are read without defaults. The image and PDF checks below call equals on
        // IMAGE_URL and PDF_URL, so the caller must always pass both, with an empty string when
        // there is no attachment.
        intentSTDNAME = getIntent().getStringExtra("STD_NAME");
        intentdate = getIntent().getStringExtra("DATE");
        intentTextmsg = getIntent().getStringExtra("TEXT_MSG");
        intentiamge = getIntent().getStringExtra("IMAGE_URL");
        intentPDF = getIntent().getStringExtra("PDF_URL");
        intentID = getIntent().getStringExtra("ID");
        intentSTDID = getIntent().getStringExtra("STDID");
        intentDIV = getIntent().getStringExtra("DIV");
        SchoolSectionYearID = Common.getPreferenceString(this, "SchoolSectionYearID", "");

        // Fixes the target file for camera and gallery images before any picker can be opened.
        imageFilePath = CommonUtils.getFilename();

        setTitle("HomeWork " + intentSTDNAME);
        et_date.setText(intentdate);
        // TEXT_MSG is rendered as HTML here. Submit reads the field back with toString, so the
        // text sent is the rendered plain text, not the original markup.
        et_text_homework.setText(Html.fromHtml(intentTextmsg));

        // An existing image only switches on the Change/Delete row and the Picasso preview.
        // BIT64STting stays empty until a new image is picked, so an unchanged image goes out as
        // an empty imgvalue.
        if (intentiamge.equals("")) {
            layout_change_and_delete_image.setVisibility(View.GONE);
            tv_uplod_image.setVisibility(View.VISIBLE);
            image_pic.setVisibility(View.GONE);
        } else {
            tv_uplod_image.setVisibility(View.GONE);
            layout_change_and_delete_image.setVisibility(View.VISIBLE);
            image_pic.setVisibility(View.VISIBLE);
            Picasso.with(this).load(intentiamge).placeholder(R.drawable.ic_filter_black_24dp).into(image_pic);

        }


        // The same toggle for the PDF. With a URL, the Change/Delete row and the PDF icon show;
        // without one, only the upload button shows. Base64allpdf is never filled from the URL.
        if (intentPDF.equals("")) {
            layout_change_and_delete_pdf.setVisibility(View.GONE);
            tv_uplod_pdf.setVisibility(View.VISIBLE);
            pdf_pic.setVisibility(View.GONE);
        } else {
            tv_uplod_pdf.setVisibility(View.GONE);
            layout_change_and_delete_pdf.setVisibility(View.VISIBLE);
            pdf_pic.setVisibility(View.VISIBLE);
        }


        // Removing the PDF only resets the views and clears Base64allpdf, so the next submit sends
        // an empty Pdf_base64.
        tv_delete_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                layout_change_and_delete_pdf.setVisibility(View.GONE);
                pdf_pic.setVisibility(View.GONE);
                tv_uplod_pdf.setVisibility(View.VISIBLE);
                Base64allpdf = "";
            }
        });

        // replaced further below by the image picker listener
        tv_uplod_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPDF(Arrays.asList("PDF List", "Folder", "Cancel"),REQUEST_CODE_PDF);

            }
        });

        // Change and upload open the same PDF chooser under REQUEST_CODE_PDF; the picked file
        // replaces Base64allpdf in onActivityResult.
        tv_chnage_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectPDF(Arrays.asList("PDF List", "Folder", "Cancel"),REQUEST_CODE_PDF);

            }
        });


        tv_uplod_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPDF(Arrays.asList("PDF List", "Folder", "Cancel"), REQUEST_CODE_PDF);

            }
        });

        tv_chnage_image = findViewById(R.id.tv_chnage_image);

        tv_chnage_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage(Arrays.asList("Take Photo", "Choose from Gallery", "Cancel"));
            }
        });

        // Fades the button from 0.2 to full alpha over 300 ms as click feedback, then offers the
        // three image choices. These labels must match the strings selectImage compares against.
        tv_uplod_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                AlphaAnimation alphaAnimation6 = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation6.setDuration(300);
                tv_uplod_image.setAlpha(1.0f);
                tv_uplod_image.startAnimation(alphaAnimation6);
                selectImage(Arrays.asList("Take Photo", "Choose from Gallery",
                        "Cancel"));
            }
        });

        tv_delete_image = findViewById(R.id.tv_delete_image);

        // Mirrors the PDF delete: it hides the preview and clears BIT64STting, so the image field
        // is sent empty.
        tv_delete_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_change_and_delete_image.setVisibility(View.GONE);
                image_pic.setVisibility(View.GONE);
                tv_uplod_image.setVisibility(View.VISIBLE);
                BIT64STting = "";

            }
        });


        et_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens on today's date, not on the date already in the field.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(UpdateHomeworkActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {


                        // DatePicker months are zero-based, so one is added. A single-digit month
                        // gets a leading zero, but the day does not. Example: day 5 with month
                        // index 2 becomes month 3, and the field reads "5/03/" followed by the
                        // year, which TestApiHomesend later parses with dd/MM/yyyy.
                        monthOfYear = monthOfYear + 1;
                        Log.e("month", monthOfYear + "");
                        if (Integer.toString(monthOfYear).length() == 1) {
                            String monthOfYear123 = "0" + monthOfYear;
                            et_date.setText(dayOfMonth + "/"
                                    + (monthOfYear123) + "/" + year);
                        } else {
                            et_date.setText(dayOfMonth + "/" + (monthOfYear) + "/"
                                    + year);
                        }
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                AlphaAnimation alphaAnimation6 = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation6.setDuration(300);
                tv_submit.setAlpha(1.0f);
                tv_submit.startAnimation(alphaAnimation6);

                // Checks run in order. An empty date shows a toast and opens the picker without
                // sending, so the user must tap submit again after choosing a date.
                if (et_date.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity(), "Select Date", Toast.LENGTH_LONG).show();

                    final Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);


                    DatePickerDialog datePickerDialog = new DatePickerDialog(UpdateHomeworkActivity.this, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {


                            monthOfYear = monthOfYear + 1;
                            Log.e("month", monthOfYear + "");
                            if (Integer.toString(monthOfYear).length() == 1) {
                                String monthOfYear123 = "0" + monthOfYear;
                                et_date.setText(dayOfMonth + "/"
                                        + (monthOfYear123) + "/" + year);
                            } else {
                                et_date.setText(dayOfMonth + "/" + (monthOfYear) + "/"
                                        + year);
                            }
                        }
                    }, mYear, mMonth, mDay);
                    datePickerDialog.show();

                } else if (et_text_homework.getText().toString().trim().length() == 0 && BIT64STting.equals("") && Base64allpdf.equals("")) {
                    Toast.makeText(getActivity(), "Please Select Homework", Toast.LENGTH_LONG).show();

                } else {
                    // isConnected and getActivity come from BaseActivity. Nothing is sent and no
                    // field is copied when the check fails.
                    if (isConnected()) {
                        // Field values are copied into the shared strings only after validation
                        // passes, just before TestApiHomesend reads them.
                        dateslected = et_date.getText().toString();
                        homeworktext = et_text_homework.getText().toString();

                        TestApiHomesend();

                    } else {
                        Toast.makeText(UpdateHomeworkActivity.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();


                    }

                }


            }
        });


    }

    /**
     * Shows a list dialog built from category_dialog with SelectImageAdapter. The click handler
     * compares the tapped label text, so the list must use exactly "Take Photo", "Choose from
     * Gallery" or "Cancel". alertDialog is assigned before any click can happen, and each branch
     * dismisses through it.
     */
    public void selectImage(final List<String> list) {

        View rowView = LayoutInflater.from(UpdateHomeworkActivity.this).inflate(R.layout.category_dialog, null);
        ListView listView_category = (ListView) rowView.findViewById(R.id.listview_category_list);

        SelectImageAdapter selectImageAdapter = new SelectImageAdapter(UpdateHomeworkActivity.this);
        selectImageAdapter.addAll(list);
        listView_category.setAdapter(selectImageAdapter);
        listView_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {


                if (list.get(i).equals("Take Photo")) {

                    alertDialog.dismiss();

                    File imageFile = new File(imageFilePath);
                    // FileProvider turns imageFilePath into a content Uri that the camera app may
                    // write to. The authority string must match the provider declared for this
                    // app, or getUriForFile fails.
                    Uri imageUri = FileProvider.getUriForFile(UpdateHomeworkActivity.this, "com.pelsator.schoolapp.school_management.adminApp.provider", imageFile);


                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                    // The result comes back as PICK_FROM_CAMERA with no data of its own; the photo
                    // is already in imageFilePath.
                    startActivityForResult(takePictureIntent, PICK_FROM_CAMERA);


                } else if (list.get(i).equals("Choose from Gallery")) {


                    alertDialog.dismiss();

                    File imageFile = new File(imageFilePath);
                    Uri imageUri = FileProvider.getUriForFile(UpdateHomeworkActivity.this, "com.pelsator.schoolapp.school_management.adminApp.provider", imageFile);

                    Intent pickImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickImageIntent.setType("image/*");
                    // The PICK_FROM_FILE result takes the image from its getData, not from this
                    // output Uri.
                    pickImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(Intent.createChooser(pickImageIntent, "Select File"), PICK_FROM_FILE);


                } else if (list.get(i).equals("Cancel")) {

                    alertDialog.dismiss();

                }

            }
        });

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(UpdateHomeworkActivity.this);
        mBuilder.setView(rowView);
        alertDialog = mBuilder.create();
        alertDialog.show();
        // An outside touch does not close this dialog, so it ends through a choice, Cancel or the
        // back key.
        alertDialog.setCanceledOnTouchOutside(false);


    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);


        // Only RESULT_OK is handled. A cancelled picker leaves the current image, PDF and views as
        // they were.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case REQUEST_CODE_PDF:
                    Log.d("pdfuploadcall", "onActivityResult: pdfuploadcall");
                    // Cleared first, so Base64allpdf stays empty when every file fails the size
                    // check or cannot be read. When several files come back, each accepted one
                    // overwrites the previous, so the last accepted file is the one kept.
                    Base64allpdf = "";

                    ArrayList<NormalFile> list = imageReturnedIntent.getParcelableArrayListExtra("ResultPickFILE");

                    Log.e("list", "" + list);


                    for (NormalFile normalFile : list) {

                        String path = normalFile.getPath();
                        String name = normalFile.getName();

                        Log.e("path", "" + path);

                        File filepath = new File(path);
                        Log.d("dpffilesizeeeeeee", "onActivityResult: " + path);
                        Log.d("dpffilesizeeeeeee", "onActivityResult: " + filepath.length());
                        // Integer division truncates to whole KB. Example: 2,621,440 bytes gives
                        // 2560 KB. With Default_Size_PDF set to "2", the limit becomes 2 * 1024 =
                        // 2048 KB, so the file is refused and the loop moves to the next one.
                        long fileSizeInKB = filepath.length() / 1024;

                        // A non-empty Default_Size_PDF overwrites the static limits in Constants,
                        // so the new limit also holds for any other code that reads them later.
                        // When the preference is empty, whatever values Constants already holds
                        // apply.
                        if (!Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "").equals("")) {
                            Constants.PdfMaximumSizeMB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""));
                            Constants.PdfMaximumSizeKB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "")) * 1024;
                        }


                        if (fileSizeInKB > Constants.PdfMaximumSizeKB) {


                            Toast.makeText(this, "file size must be less than " + Constants.PdfMaximumSizeMB + " MB", Toast.LENGTH_LONG).show();
                            continue;

                        } else {


                            File file1 = new File(path);

                            try {
                                FileInputStream fileInputStream = new FileInputStream(file1);
                                // The buffer is sized from the file length and filled by one read
                                // call. The bytes are encoded with Base64.DEFAULT, which inserts
                                // line breaks; the logged copy uses NO_WRAP.
                                byte[] bytes = new byte[(int) file1.length()];
                                fileInputStream.read(bytes);
                                fileInputStream.close();

                                Log.e("messaggiomessaggio", Base64.encodeToString(bytes, Base64.NO_WRAP).toString());
                                Base64allpdf = Base64.encodeToString(bytes, Base64.DEFAULT);
                                // The PDF views switch to the Change/Delete state only after
                                // encoding succeeds. A read failure lands in the catch and leaves
                                // the views as they were.
                                layout_change_and_delete_pdf.setVisibility(View.VISIBLE);
                                pdf_pic.setVisibility(View.VISIBLE);
                                tv_uplod_pdf.setVisibility(View.GONE);
                                Log.e("encodedpdf", Base64allpdf);

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException ae) {
                                ae.printStackTrace();
                            }
                        }


                    }

                    break;


                // This path takes a single Uri from getData and resolves it to a file path. A Uri
                // that getPath cannot resolve is refused with a message.
                case 1114://for new pdf get
                    Log.d("pdfuploadcall", "onActivityResult: pdfuploadcall");
                    Base64allpdf = "";
                    String uri_path;
                    Uri u = imageReturnedIntent.getData();
                    try {
                        uri_path = getPath(this, u);
                    } catch (URISyntaxException e) {
                        uri_path = null;
                        e.printStackTrace();
                    }
                    Log.e("path", "" + uri_path);
                    if (uri_path == null) {
                        Toast.makeText(this, "Unable to read the selected file", Toast.LENGTH_LONG).show();
                        break;
                    }

                    File file1 = new File(uri_path);
                    Log.d("dpffilesizeeeeeee", "onActivityResult: " + uri_path);
                    Log.d("dpffilesizeeeeeee", "onActivityResult: " + file1.length());
                    // The same truncating KB size rule as the list branch, applied to the single
                    // resolved file; a refused file only shows the toast, and Base64allpdf stays
                    // empty.
                    long fileSizeInKB = file1.length() / 1024;

                    if (!Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "").equals("")) {
                        Constants.PdfMaximumSizeMB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""));
                        Constants.PdfMaximumSizeKB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "")) * 1024;
                    }


                    if (fileSizeInKB > Constants.PdfMaximumSizeKB) {


                        Toast.makeText(this, "file size must be less than " + Constants.PdfMaximumSizeMB + " MB", Toast.LENGTH_LONG).show();

                    } else {


                        File fileas = new File(uri_path);

                        try {
                            FileInputStream fileInputStream = new FileInputStream(fileas);
                            byte[] bytes = new byte[(int) fileas.length()];
                            fileInputStream.read(bytes);
                            fileInputStream.close();

                            Log.e("messaggiomessaggio", Base64.encodeToString(bytes, Base64.NO_WRAP).toString());
                            Base64allpdf = Base64.encodeToString(bytes, Base64.DEFAULT);
                            layout_change_and_delete_pdf.setVisibility(View.VISIBLE);
                            pdf_pic.setVisibility(View.VISIBLE);
                            tv_uplod_pdf.setVisibility(View.GONE);
                            Log.e("encodedpdf", Base64allpdf);

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException ae) {
                            ae.printStackTrace();
                        }
                    }

                    break;

                // PICK_FROM_CAMERA is the "Take Photo" launch. The camera wrote the full-size
                // picture to imageFilePath through EXTRA_OUTPUT, so the result intent carries no
                // data and the file is read directly.
                case PICK_FROM_CAMERA: {
                    ImageCompression imageCompression = new ImageCompression();
                    // Compression runs on a background thread, so the preview and BIT64STting
                    // change only when onPostExecute runs after the task finishes.
                    imageCompression.execute(imageFilePath);
                    Log.e("imageFilePath", imageFilePath);
                    break;
                }

                // Gallery result (PICK_FROM_FILE). The picked image's file path is read from the
                // MediaStore DATA column, copied over imageFilePath, and then compressed like a
                // camera shot.
                case PICK_FROM_FILE:

                    mImageCaptureUri = imageReturnedIntent.getData();

                    Uri selectedImage = imageReturnedIntent.getData();
                    // MediaStore.Images.Media.DATA is the column holding the file system path of
                    // the picked image. The cursor's first row is read, and the cursor is closed
                    // before the copy.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = this.getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    final String picturePath = cursor.getString(columnIndex);
                    cursor.close();

                    // onActivityResult runs on the main thread, and runOnUiThread runs its action
                    // at once when called from that thread. So the compression task starts only
                    // after the copy into imageFilePath succeeds.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Overwriting imageFilePath lets gallery and camera images share
                                // one compression path. If the copy throws, the catch skips
                                // compression and the previous image state stays.
                                CommonUtils.copyFile(picturePath, imageFilePath);
                                ImageCompression imageCompression = new ImageCompression();
                                imageCompression.execute(imageFilePath);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    break;

                case CROP_FROM_CAMERA:
                    // A crop result arrives either as a bitmap in the "data" extra, which doCrop
                    // asks for with return-data, or as a Uri in getData that is loaded through
                    // MediaStore.
                    Bundle extras = imageReturnedIntent.getExtras();
                    if (extras != null) {
                        Bitmap photo = extras.getParcelable("data");
                        image_pic.setImageBitmap(photo);
                        BIT64STting = getStringImage(photo);
                        // The upload button and the Change/Delete row follow BIT64STting: empty
                        // shows the upload button again, anything else shows the preview with
                        // Change/Delete.
                        if (BIT64STting.equals("")) {

                            tv_uplod_image.setVisibility(View.VISIBLE);
                            layout_change_and_delete_image.setVisibility(View.GONE);
                            image_pic.setVisibility(View.GONE);
                        } else {

                            tv_uplod_image.setVisibility(View.GONE);
                            layout_change_and_delete_image.setVisibility(View.VISIBLE);
                            image_pic.setVisibility(View.VISIBLE);
                        }

                        Log.e("BIT64STting", BIT64STting);


                    } else {
                        Uri selectedImageUri = imageReturnedIntent.getData();
                        Bitmap bitmap = null;
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);

                        } catch (IOException e) {
                            Log.e("Image selection ", e.getMessage());
                        }
                        BIT64STting = getStringImage(bitmap);
                        image_pic.setImageBitmap(bitmap);
                        if (BIT64STting.equals("")) {

                            // This branch shows its state by relabelling the upload button instead
                            // of switching the Change/Delete row.
                            tv_uplod_image.setText("Upload Image");
                            image_pic.setVisibility(View.GONE);

                        } else {
                            image_pic.setVisibility(View.VISIBLE);

                            tv_uplod_image.setText("Change Image");


                        }

                    }
                    // After either form of crop result, the source image at mImageCaptureUri's
                    // path is removed if it still exists.
                    File f = new File(mImageCaptureUri.getPath());

                    if (f.exists()) {
                        f.delete();
                    }
                    break;


            }

        }
    }


    /**
     * Looks up every activity that answers the "com.android.camera.action.CROP" intent for images
     * and sends mImageCaptureUri to one of them, with results returned as CROP_FROM_CAMERA. With
     * no such app it shows a toast and returns without starting anything.
     */
    private void doCrop() {
        final ArrayList<CropOption> cropOptions = new ArrayList<CropOption>();

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");

        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);

        int size = list.size();

        if (size == 0) {
            Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();

            return;
        } else {
            intent.setData(mImageCaptureUri);

            // Asks for a 300 x 300 output at a 1:1 aspect ratio, scaled. return-data true makes
            // the crop result carry the bitmap in the "data" extra that the CROP_FROM_CAMERA
            // branch reads first.
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", true);

            // A single crop app is launched directly. With several, a chooser lists each app's
            // label and icon, and each entry holds its own copy of the crop intent aimed at that
            // app's component.
            if (size == 1) {
                Intent i = new Intent(intent);
                ResolveInfo res = list.get(0);

                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));

                startActivityForResult(i, CROP_FROM_CAMERA);
            } else {
                for (ResolveInfo res : list) {
                    final CropOption co = new CropOption();

                    co.title = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
                    co.icon = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
                    co.appIntent = new Intent(intent);

                    co.appIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));

                    cropOptions.add(co);
                }

                CropOptionAdapter adapter = new CropOptionAdapter(getApplicationContext(), cropOptions);

                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setTitle("Choose Crop App");
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        startActivityForResult(cropOptions.get(item).appIntent, CROP_FROM_CAMERA);

                    }
                });

                // Cancelling the chooser deletes the source image through the content resolver and
                // sets mImageCaptureUri to null, so no crop result will refer to it.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mImageCaptureUri != null) {
                            getContentResolver().delete(mImageCaptureUri, null, null);
                            mImageCaptureUri = null;
                        }
                    }
                });

                android.app.AlertDialog alert = builder.create();

                alert.show();
            }
        }
    }


    /**
     * Compresses the bitmap to JPEG at quality 60 in memory and returns it Base64-encoded with the
     * loopj Base64 class. A null bitmap makes compress throw, and that exception, like an
     * OutOfMemoryError, is caught, so null is returned. ImageCompression turns that null into "".
     */
    public String getStringImage(Bitmap bitmap) {
        String encodedImage = null;
        ByteArrayOutputStream byteArrayOutputStream;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
            byte[] byteArrayVar = byteArrayOutputStream.toByteArray();
            encodedImage = com.loopj.android.http.Base64.encodeToString(byteArrayVar, Base64.DEFAULT);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedImage;
    }


    /**
     * Sends the edit as a GET request. Every value, including the image Base64, is concatenated
     * into the query of UserUpdate_Homework1. The reply holds a key UserUpdate_Homework whose
     * value is itself JSON text; it is parsed a second time, and its "success" must equal the
     * string "true".
     */
    public void UdpatehomeWork() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jdata = new JSONObject();
        try {
            showProgress("");
            jdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final Request request = new Request.Builder().url(new URLs().UserUpdate_Homework1 + "Id=" + intentID + "&St_Id=" + intentSTDID + "&Div=" + intentDIV + "&Lession=" + homeworktext + "&Date=" + dateslected + "&base64Image=" + BIT64STting + "&ImageName=No Image Name Send").get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                String mMessage = String.valueOf(e.getMessage());
                Log.e("updatehomeworkres", "fail");

                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so it is kept in responceapi for the
                // runnable, which runs later on the main thread.
                responceapi = response.body().string();
                Log.e("updatehomeworkres", responceapi);
                Log.e("URLUpdateHomework", new URLs().UserUpdate_Homework1 + "Id=" + intentID + "&St_Id=" + intentSTDID + "&Div=" + intentDIV + "&Lession=" + homeworktext + "&Date=" + dateslected + "&base64Image=" + BIT64STting + "&ImageName=No Image Name Send");
                dismissProgress();

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = null;
                                    jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("UserUpdate_Homework");

                                    JSONObject jsonObject1 = new JSONObject(Status);
                                    String sty = jsonObject1.getString("success");
                                    Log.e("stys=", sty);

                                    if (sty.equals(String.valueOf("true"))) {

                                        Toast.makeText(getActivity(), "Insert updated Successfully", Toast.LENGTH_LONG).show();

                                    } else {
                                        Toast.makeText(getActivity(), "Insert Update faild...!", Toast.LENGTH_LONG).show();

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
     * Runs CommonUtils.compressImage off the main thread on the path given to execute, returning
     * null when no path is given. onPostExecute then runs on the main thread, updates the preview,
     * and sets BIT64STting with the matching button state.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            if (strings.length == 0 || strings[0] == null)
                return null;

            return CommonUtils.compressImage(strings[0]);
        }

        protected void onPostExecute(String imagePath) {
            File imageFile = new File(imagePath);

            image_pic.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));

            // Chooses which file to encode. With "on", the compressed output at imagePath is
            // encoded. Any other non-empty value encodes the full file at imageFilePath instead.
            // An empty preference again encodes the compressed output. Example: the value "off"
            // sends the camera file at full size, though the preview above still shows the
            // compressed one.
            if (homeworkimagecompress.equals("on")) {


                File imagefileval = new File(new File(imagePath).getAbsolutePath());

                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmapmsg = BitmapFactory.decodeFile(imagefileval.getAbsolutePath(), options);
                BIT64STting = getStringImage(bitmapmsg);

            } else if (!homeworkimagecompress.equals("") && homeworkimagecompress != null) {


                File imagefileval = new File(new File(imageFilePath).getAbsolutePath());

                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmapmsg = BitmapFactory.decodeFile(imagefileval.getAbsolutePath(), options);
                BIT64STting = getStringImage(bitmapmsg);

            } else {


                File imageFileval = new File(new File(imagePath).getAbsolutePath());
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmapmsg = BitmapFactory.decodeFile(imageFileval.getAbsolutePath(), options);

                BIT64STting = getStringImage(bitmapmsg);
            }

            // getStringImage returns null when decoding or encoding fails. Turning that into ""
            // lets the check below treat a failed encode as no image and show the upload button
            // again.
            if (BIT64STting == null) {
                BIT64STting = "";
            }
            if (BIT64STting.equals("")) {

                tv_uplod_image.setVisibility(View.VISIBLE);
                layout_change_and_delete_image.setVisibility(View.GONE);
                image_pic.setVisibility(View.GONE);
            } else {

                tv_uplod_image.setVisibility(View.GONE);
                layout_change_and_delete_image.setVisibility(View.VISIBLE);
                image_pic.setVisibility(View.VISIBLE);
            }

        }

    }


    /**
     * Builds the JSON update body from the captured fields and the two Base64 strings, then posts
     * it to UserInsert_Homework2 asynchronously. The reply is checked for a success marker.
     * Success opens DialogSuccessComman; otherwise a toast says failed.
     */
    public void TestApiHomesend() {
        OkHttpClient client = new OkHttpClient();


        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");


        try {
            // Converts the picker's day/month/year text into ISO order. Example: day 5, month 03,
            // year Y parses and is sent as "Y-03-05". On ParseException, dateslected keeps the
            // text as typed and is sent unchanged.
            Date d = sdf.parse(dateslected);

            SimpleDateFormat sdf2 =
                    new SimpleDateFormat("yyyy-MM-dd");
            String str = sdf2.format(d);

            dateslected = sdf2.format(d);

            Log.d("Showseaaalecteddate", str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The progress indicator from BaseActivity is dismissed in both OkHttp callbacks.
        showProgress("");
        JSONObject jdata = new JSONObject();
        try {
            jdata.put("Id", String.valueOf(intentID));
            jdata.put("SchoolSectionYearID", String.valueOf(SchoolSectionYearID));
            jdata.put("St_Id", String.valueOf(intentSTDID));
            jdata.put("Div", String.valueOf(intentDIV));
            jdata.put("Lession", homeworktext);
            jdata.put("Date", dateslected);
            // imgvalue and Pdf_base64 are empty strings unless a new file was picked or kept after
            // this screen opened.
            jdata.put("imgvalue", String.valueOf(BIT64STting));
            jdata.put("Pdf_base64", Base64allpdf);
            jdata.put("Userid", String.valueOf(id));
            jdata.put("excol1", "");
            jdata.put("excol2", "");
            jdata.put("excol3", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStrqq = jdata.toString();


        // Posts the body as application/json with an X-Client-Type header of "Android"; the
        // callbacks run on an OkHttp worker thread, not the main thread.
        final Request request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(new URLs().UserInsert_Homework2)
                .post(RequestBody.create(MediaType.parse("application/json"), jsonStrqq))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("submithomeworkres", "fail");
                Log.d("submithomeworkresaaa", "onFailure: " + call.toString());
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                dismissProgress();

                Log.d("submithomeworkresaaa", "onResponse: " + responceapi);

                // Only a 2xx reply is examined. Any other status and any onFailure just dismiss
                // the progress indicator and show no message.
                if (response.isSuccessful()) {
                    dismissProgress();
                    Log.e("submithomeworkres", responceapi);
                    Log.e("submithomeworkresTT", response + "");
                    try {
                        JSONObject jsonObject = null;
                        // This parse only confirms the body is a JSON object; any other body lands
                        // in the catch and the user sees nothing. The success test is a substring
                        // match on the raw text for "Msg":"Success" exactly as written, so other
                        // spacing or letter case counts as failure.
                        jsonObject = new JSONObject(responceapi);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responceapi.contains("\"Msg\":\"Success\"")) {


                                    DialogSuccessComman("Homework Update successfully");

                                } else {

                                    Toast.makeText(getActivity(), "failed", Toast.LENGTH_LONG).show();

                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Overrides the BaseActivity version. It shows the message in a dailog_success layout and
     * stores the dialog in alertDialog, replacing any image-choice dialog reference.
     */
    @Override
    public void DialogSuccessComman(String message) {

        View rowView = LayoutInflater.from(UpdateHomeworkActivity.this).inflate(R.layout.dailog_success, null);


        TextView tv_msg = (TextView) rowView.findViewById(R.id.tv_msg);
        tv_msg.setText(message);

        TextView tv_ok = rowView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                AlphaAnimation alphaAnimation6 = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation6.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(alphaAnimation6);

                // Dismisses the dialog and opens HomeWorkHistory with FLAG_ACTIVITY_CLEAR_TOP,
                // which brings an existing instance in the task forward and clears the activities
                // above it. It then finishes this screen.
                alertDialog.dismiss();
                Intent intent = new Intent(UpdateHomeworkActivity.this, HomeWorkHistory.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            }
        });


        AlertDialog.Builder mBuilder = new AlertDialog.Builder(UpdateHomeworkActivity.this);
        mBuilder.setView(rowView);
        alertDialog = mBuilder.create();
        alertDialog.show();
        // Unlike the image-choice dialog, this one closes on an outside touch, and closing it that
        // way skips the navigation to HomeWorkHistory.
        alertDialog.setCanceledOnTouchOutside(true);


    }


}
