/*
 * Edits an existing practice paper: onCreate fills the date and text from the launching Intent,
 * mirrors whether the record already has an image and a PDF, and wires buttons that open a date
 * picker, an image source dialog or a PDF picker. Results come back through onActivityResult.
 * Images are written into the shared file at imageFilePath, compressed by ImageCompression and
 * kept as base64 JPEG text in BIT64STting. PDFs are size-checked and base64-encoded into
 * Base64allpdf. On submit the form is validated, and TestApiHomesend posts the ids, text,
 * reformatted date and both attachment strings as JSON; a reply containing the success message
 * opens a dialog whose OK button returns to PracticePaperHistory.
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

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePracticePaperActivity extends BaseActivity {
    /**
     * Request code for the PDF picker; when a result comes back with this code, onActivityResult
     * reads the chosen files from the ResultPickFILE extra as a list of NormalFile entries.
     */
    private final int REQUEST_CODE_PDF = 1004;
    TextView tv_uplod_image, tv_chnage_image, tv_submit, tv_delete_image;
    ImageView image_pic, pdf_pic;
    AlertDialog alertDialog;
    EditText et_text_homework, et_date;
    /**
     * Snapshots of the date field and the text field, taken only when submit passes validation;
     * TestApiHomesend reads both, and rewrites dateslected into yyyy-MM-dd form before building
     * the request body.
     */
    String dateslected = "", homeworktext = "";
    /**
     * Raw body of the latest server reply. It is written on the OkHttp callback thread and read
     * again inside the runOnUiThread runnable, so the runnable sees whatever the last reply
     * stored.
     */
    String responceapi = "";
    String Status = "";
    LinearLayout image_layout, pdf_layout, layout_change_and_delete_image, layout_change_and_delete_pdf;
    TextView tv_uplod_pdf, tv_chnage_pdf, tv_delete_pdf;

    /**
     * BIT64STting and Base64allpdf hold base64 text of a newly picked image and PDF, with ""
     * meaning nothing new was picked. The intent* strings are the record's current values, copied
     * once from the launching Intent in onCreate and sent back as identifiers on submit.
     */
    String BIT64STting = "", Base64allpdf = "", intentdate = "", intentTextmsg = "", intentiamge = "", intentPDF = "", intentID = "", intentSTDID = "", intentDIV = "", intentSTDNAME = "";
    String id = "";
    /**
     * Compression switch read from preferences in onCreate; ImageCompression encodes the
     * compressed file when it is "on" or empty, and the uncompressed working file for any other
     * value.
     */
    String homeworkimagecompress = "";

    /**
     * Request codes matched by the switch in onActivityResult; they have to stay distinct from
     * REQUEST_CODE_PDF and 1114, which share the same switch.
     */
    private static final int PICK_FROM_CAMERA = 1;
    private static final int CROP_FROM_CAMERA = 2;
    private static final int PICK_FROM_FILE = 3;
    /**
     * Current date, refreshed each time a date picker opens so the dialog starts on today rather
     * than on the field's value.
     */
    private int mYear, mMonth, mDay;
    /**
     * Static path of the working image file. The camera writes into it, gallery picks are copied
     * over it and ImageCompression reads it, so all image routes go through this one file.
     */
    public static String imageFilePath;
    /**
     * Content Uri of the last gallery pick, stored when the PICK_FROM_FILE result arrives.
     */
    private Uri mImageCaptureUri;
    String SchoolSectionYearID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_practice_paper);
        bindToolbar();
        showEmptyOnly();
        showBack();
        // Logged-in user id from preferences, sent as Userid in the submit body.
        id = Common.getPreferenceString(UpdatePracticePaperActivity.this, "id", "");
        homeworkimagecompress = Common.getPreferenceString(UpdatePracticePaperActivity.this, "homeworkimagecompress", "");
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

        // Record fields passed by the launching screen; ID, STDID and DIV identify the record on
        // submit, while DATE, TEXT_MSG, IMAGE_URL and PDF_URL prefill the form.
        intentSTDNAME = getIntent().getStringExtra("STD_NAME");
        intentdate = getIntent().getStringExtra("DATE");
        intentTextmsg = getIntent().getStringExtra("TEXT_MSG");
        intentiamge = getIntent().getStringExtra("IMAGE_URL");
        intentPDF = getIntent().getStringExtra("PDF_URL");
        intentID = getIntent().getStringExtra("ID");
        intentSTDID = getIntent().getStringExtra("STDID");
        intentDIV = getIntent().getStringExtra("DIV");
        SchoolSectionYearID = Common.getPreferenceString(UpdatePracticePaperActivity.this, "SchoolSectionYearID", "");

        // The working image path is fixed here, before any button can start a capture or a gallery
        // copy that writes to it.
        imageFilePath = CommonUtilsPracticePaper.getFilename();

        setTitle("Update Practice Paper");
        et_date.setText(intentdate);
        // Html.fromHtml renders markup stored in the text, so tags appear as formatting rather
        // than as literal characters in the editor.
        et_text_homework.setText(Html.fromHtml(intentTextmsg));
        // The existing image is only displayed through Picasso with a placeholder; BIT64STting
        // stays "" until a new image is picked, so a submit without a new pick sends an empty
        // imgvalue.
        if (intentiamge.equals("")) {
            layout_change_and_delete_image.setVisibility(View.GONE);
            tv_uplod_image.setVisibility(View.VISIBLE);
            image_pic.setVisibility(View.GONE);
        } else {
            tv_uplod_image.setVisibility(View.GONE);
            layout_change_and_delete_image.setVisibility(View.VISIBLE);
            image_pic.setVisibility(View.VISIBLE);
            Picasso.with(UpdatePracticePaperActivity.this).load(intentiamge).placeholder(R.drawable.ic_filter_black_24dp).
                    into(image_pic);
        }
        // The PDF row works the same way: only the visibility toggles, and Base64allpdf stays ""
        // until a PDF is picked in this screen.
        if (intentPDF.equals("")) {
            layout_change_and_delete_pdf.setVisibility(View.GONE);
            tv_uplod_pdf.setVisibility(View.VISIBLE);
            pdf_pic.setVisibility(View.GONE);
        } else {
            tv_uplod_pdf.setVisibility(View.GONE);
            layout_change_and_delete_pdf.setVisibility(View.VISIBLE);
            pdf_pic.setVisibility(View.VISIBLE);
        }
        // Deleting the PDF hides the change and delete controls, shows the upload button again and
        // clears Base64allpdf, so the next submit carries an empty Pdf_base64.
        tv_delete_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_change_and_delete_pdf.setVisibility(View.GONE);
                pdf_pic.setVisibility(View.GONE);
                tv_uplod_pdf.setVisibility(View.VISIBLE);
                Base64allpdf = "";
            }
        });

        tv_uplod_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> option = Arrays.asList("PDF List", "Folder", "Cancel");
                selectPDF(option, REQUEST_CODE_PDF);

            }
        });
        // Changing the PDF opens the same picker; an accepted result replaces Base64allpdf.
        tv_chnage_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> option = Arrays.asList("PDF List", "Folder", "Cancel");
                selectPDF(option, REQUEST_CODE_PDF);

            }
        });
        tv_uplod_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> option = Arrays.asList("PDF List", "Folder", "Cancel");
                selectPDF(option, REQUEST_CODE_PDF);
            }
        });


        tv_chnage_image = findViewById(R.id.tv_chnage_image);
        // Changing the image opens the same source dialog as the upload button; the new result
        // overwrites imageFilePath and BIT64STting.
        tv_chnage_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> option = Arrays.asList("Take Photo", "Choose from Gallery", "Cancel");
                selectImage(option);
            }
        });

        tv_uplod_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the button from 0.2 to full alpha over 300 ms as tap feedback before the
                // source dialog opens.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1F);
                buttonClick.setDuration(300);
                tv_uplod_image.setAlpha(1.0f);
                tv_uplod_image.startAnimation(buttonClick);

                List<String> option = Arrays.asList("Take Photo", "Choose from Gallery", "Cancel");
                selectImage(option);
            }
        });

        tv_delete_image = findViewById(R.id.tv_delete_image);
        // Deleting the image hides the preview and clears BIT64STting, so the next submit sends an
        // empty imgvalue.
        tv_delete_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_change_and_delete_image.setVisibility(View.GONE);
                image_pic.setVisibility(View.GONE);
                tv_uplod_image.setVisibility(View.VISIBLE);
                BIT64STting = "";
            }
        });
        et_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(UpdatePracticePaperActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // DatePicker months are zero-based, so one is added. Only the month is
                        // padded: day 5 with month index 2 becomes 3, then "03", giving "5/03/"
                        // followed by the year, which the lenient dd/MM/yyyy parse in
                        // TestApiHomesend still accepts.
                        monthOfYear = monthOfYear + 1;
                        Log.e("month", "" + monthOfYear);
                        if (Integer.toString(monthOfYear).length() == 1) {
                            String month_str = "0" + monthOfYear;
                            et_date.setText(dayOfMonth + "/" + month_str + "/" + year);
                        } else {
                            et_date.setText(dayOfMonth + "/" + monthOfYear + "/" + year);
                        }

                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        tv_submit = findViewById(R.id.tv_submit);
        // Submit validates in order: date first, then text or attachment, then connectivity; only
        // a passing form snapshots the fields and calls TestApiHomesend.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1F);
                buttonClick.setDuration(300);
                tv_submit.setAlpha(1.0f);
                tv_submit.startAnimation(buttonClick);
                // An empty date shows a toast and opens the picker directly; nothing is sent until
                // the user taps submit again.
                if (et_date.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity(), "Select Date", Toast.LENGTH_LONG).show();
                    // Get Current Date
                    final Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                    // Same picker and the same month padding as the date field's own click
                    // handler.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(UpdatePracticePaperActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            monthOfYear = monthOfYear + 1;
                            Log.e("month", "" + monthOfYear);
                            if (Integer.toString(monthOfYear).length() == 1) {
                                String month_str = "0" + monthOfYear;
                                et_date.setText(dayOfMonth + "/" + month_str + "/" + year);
                            } else {
                                et_date.setText(dayOfMonth + "/" + monthOfYear + "/" + year);
                            }


                        }
                    }, mYear, mMonth, mDay);
                    datePickerDialog.show();

                } else if (et_text_homework.getText().toString().trim().length() == 0) {
                    // Empty text is accepted only when an image or PDF was picked in this screen;
                    // the record's existing attachments don't count, because they never fill
                    // BIT64STting or Base64allpdf.
                    if (BIT64STting.equals("") && Base64allpdf.equals("")) {
                        Toast.makeText(getActivity(), "Please Select Homework", Toast.LENGTH_LONG).show();
                    } else {
                        if (isConnected()) {
                            dateslected = et_date.getText().toString();
                            homeworktext = et_text_homework.getText().toString();

                            TestApiHomesend();
                        } else {
                            Toast.makeText(UpdatePracticePaperActivity.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // With text present, the request goes out whether or not any attachment was
                    // picked.
                    if (isConnected()) {
                        dateslected = et_date.getText().toString();
                        homeworktext = et_text_homework.getText().toString();
                        TestApiHomesend();
                    } else {
                        Toast.makeText(UpdatePracticePaperActivity.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
    }

    // Shows a dialog to pick the image source: camera or gallery
    public void selectImage(final List<String> list) {
        // Rows are matched by their text, so the strings compared below must equal the option
        // strings passed in from onCreate.
        View categoryView = LayoutInflater.from(this).inflate(R.layout.category_dialog, null);
        ListView lv_listView = categoryView.findViewById(R.id.listview_category_list);
        SelectImageAdapter categoryListAdapter = new SelectImageAdapter(this);
        categoryListAdapter.addAll(list);
        lv_listView.setAdapter(categoryListAdapter);
        lv_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.get(position).equals("Take Photo")) {
                    // The FileProvider authority must match a provider declared for the app,
                    // otherwise getUriForFile throws; EXTRA_OUTPUT makes the camera write the
                    // full-size photo into imageFilePath, which the PICK_FROM_CAMERA result then
                    // compresses.
                    alertDialog.dismiss();
                    File f = new File(imageFilePath);
                    Uri photoURI = FileProvider.getUriForFile(UpdatePracticePaperActivity.this, "com.pelsator.schoolapp.school_management.adminApp.provider", f);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(intent, PICK_FROM_CAMERA);

                } else if (list.get(position).equals("Choose from Gallery")) {
                    alertDialog.dismiss();
                    File f = new File(imageFilePath);
                    Uri photoURI = FileProvider.getUriForFile(UpdatePracticePaperActivity.this, "com.pelsator.schoolapp.school_management.adminApp.provider", f);

                    // The picked image comes back as a content Uri in data.getData(), which
                    // onActivityResult resolves to a file path.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_FROM_FILE);

                } else if (list.get(position).equals("Cancel")) {
                    alertDialog.dismiss();
                }
            }
        });

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(categoryView);
        // alertDialog is assigned here, before any row can be tapped, and the row handlers above
        // dismiss it through this field. Touches outside don't close it, so the user must pick a
        // row, Cancel included.
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return here and leave the image and PDF state unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PICK_FROM_CAMERA:
                // The camera already wrote into imageFilePath, so compression can start at once.
                new ImageCompression().execute(imageFilePath);
                Log.e("imageFilePath", imageFilePath);
                break;

            case PICK_FROM_FILE:
                // The picked Uri is resolved to a file path through the MediaStore DATA column;
                // that file is then copied over imageFilePath so it goes through the same
                // compression as a camera photo.
                mImageCaptureUri = data.getData();
                Uri selectedImageUri = data.getData();
                String[] projection = {MediaStore.MediaColumns.DATA};
                Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                cursor.moveToFirst();
                final String picturePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                cursor.close();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Activity.runOnUiThread runs the action at once when called on the
                            // main thread, where onActivityResult runs. ImageCompression starts
                            // only after the copy into imageFilePath succeeds.
                            CommonUtilsPracticePaper.copyFile(picturePath, imageFilePath);
                            new ImageCompression().execute(imageFilePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;

            case CROP_FROM_CAMERA:
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    image_pic.setImageBitmap(photo);
                    BIT64STting = getStringImage(photo);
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
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    } catch (IOException e) {
                        Log.e("Image selection ", e.getMessage());
                    }
                    BIT64STting = getStringImage(bitmap);
                    image_pic.setImageBitmap(bitmap);
                    if (BIT64STting.equals("")) {
                        tv_uplod_image.setText("Upload Image");
                        image_pic.setVisibility(View.GONE);
                    } else {
                        image_pic.setVisibility(View.VISIBLE);
                        tv_uplod_image.setText("Change Image");
                    }
                }

                File f = new File(mImageCaptureUri.getPath());
                if (f.exists())
                    f.delete();
                break;

            case REQUEST_CODE_PDF:
                Log.d("pdfuploadcall", "onActivityResult: pdfuploadcall");
                // Base64allpdf is cleared first, so a file rejected for size leaves no PDF. Each
                // accepted file overwrites it, so with several files the last one that passes is
                // the one sent.
                Base64allpdf = "";
                ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
                Log.e("list", "" + list);
                for (NormalFile normalFile : list) {
                    String path = normalFile.getPath();
                    normalFile.getName();
                    Log.e("path", "" + path);
                    File fp = new File(path);
                    Log.d("dpffilesizeeeeeee", "onActivityResult: " + path);
                    Log.d("dpffilesizeeeeeee", "onActivityResult: " + fp.length());

                    long maxLenght1 = fp.length();
                    // Integer division truncates to whole kilobytes before the comparison:
                    // 5,243,904 bytes gives 5121 KB, which is over the 5120 KB limit when
                    // Default_Size_PDF is "5".
                    double kilobytes = (maxLenght1 / 1024);
                    // A non-empty Default_Size_PDF preference overwrites the static MB and KB
                    // limits in Constants; a value that isn't an integer makes parseInt throw
                    // NumberFormatException.
                    if (!Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "").equals("")) {
                        Constants.PdfMaximumSizeMB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""));
                        Constants.PdfMaximumSizeKB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "")) * 1024;
                    }
                    if (kilobytes > Constants.PdfMaximumSizeKB) {
                        Toast.makeText(UpdatePracticePaperActivity.this, "file size must be less than " + Constants.PdfMaximumSizeMB +
                                " MB", Toast.LENGTH_LONG).show();
                    } else {
                        File file = new File(path);
                        FileInputStream fileInputStream = null;

                        try {
                            fileInputStream = new FileInputStream(file);
                            // The buffer is sized to the whole file so it can be encoded in one
                            // piece, and the stream is closed in finally even when the read
                            // throws.
                            byte[] bFile = new byte[(int) file.length()];
                            // convert file into array of bytes
                            try {
                                fileInputStream.read(bFile);
                            } finally {
                                fileInputStream.close();
                            }
                            Log.e("messaggiomessaggio", Base64.encodeToString(bFile, Base64.NO_WRAP).toString());
                            Base64allpdf = Base64.encodeToString(bFile, Base64.DEFAULT);
                            // The PDF row switches to its change and delete state only after
                            // encoding succeeds; an IOException leaves Base64allpdf empty and the
                            // row as it was.
                            layout_change_and_delete_pdf.setVisibility(View.VISIBLE);
                            pdf_pic.setVisibility(View.VISIBLE);
                            tv_uplod_pdf.setVisibility(View.GONE);
                            Log.e("encodedpdf", Base64allpdf);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }


                }

                break;
            // Code 1114 delivers one file as a Uri in data.getData(); getPath turns it into a file
            // path, and when no path comes back a toast is shown and the case ends.
            case 1114:
                Log.d("pdfuploadcall", "onActivityResult: pdfuploadcall");
                Base64allpdf = "";
                // Get the Uri of the selected file
                Uri uriPDF = data.getData();
                // Get the path
                String pathPDF = null;
                try {
                    pathPDF = getPath(UpdatePracticePaperActivity.this, uriPDF);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                Log.e("path", "" + pathPDF);
                if (pathPDF == null) {
                    Toast.makeText(UpdatePracticePaperActivity.this, "Unable to read the selected file", Toast.LENGTH_LONG).show();
                    break;
                }
                File fsp = new File(pathPDF);
                Log.d("dpffilesizeeeeeee", "onActivityResult: " + pathPDF);
                Log.d("dpffilesizeeeeeee", "onActivityResult: " + fsp.length());

                // Same truncating kilobyte check, preference override and whole-file encoding as
                // the picker case above.
                long maxLenght1 = fsp.length();
                double kilobytes = (maxLenght1 / 1024);
                if (!Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "").equals("")) {
                    Constants.PdfMaximumSizeMB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""));
                    Constants.PdfMaximumSizeKB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "")) * 1024;
                }
                if (kilobytes > Constants.PdfMaximumSizeKB) {
                    Toast.makeText(UpdatePracticePaperActivity.this, "file size must be less than " + Constants.PdfMaximumSizeMB +
                            " MB", Toast.LENGTH_LONG).show();
                } else {
                    File file = new File(pathPDF);
                    FileInputStream fileInputStream = null;

                    try {
                        fileInputStream = new FileInputStream(file);
                        byte[] bFile = new byte[(int) file.length()];
                        // convert file into array of bytes
                        try {
                            fileInputStream.read(bFile);
                        } finally {
                            fileInputStream.close();
                        }
                        Log.e("messaggiomessaggio", Base64.encodeToString(bFile, Base64.NO_WRAP).toString());
                        Base64allpdf = Base64.encodeToString(bFile, Base64.DEFAULT);
                        layout_change_and_delete_pdf.setVisibility(View.VISIBLE);
                        pdf_pic.setVisibility(View.VISIBLE);
                        tv_uplod_pdf.setVisibility(View.GONE);
                        Log.e("encodedpdf", Base64allpdf);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private void doCrop() {
        final ArrayList<CropOption> cropOptions = new ArrayList<CropOption>();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
        int size = list.size();
        if (size == 0) {
            Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT)
                    .show();
            return;
        } else {
            intent.setData(mImageCaptureUri);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", true);
            if (size == 1) {
                Intent i = new Intent(intent);
                ResolveInfo res = list.get(0);
                i.setComponent(new ComponentName(res.activityInfo.packageName,
                        res.activityInfo.name));
                startActivityForResult(i, CROP_FROM_CAMERA);
            } else {
                for (ResolveInfo res : list) {
                    final CropOption co = new CropOption();
                    co.title = getPackageManager().getApplicationLabel(
                            res.activityInfo.applicationInfo);
                    co.icon = getPackageManager().getApplicationIcon(
                            res.activityInfo.applicationInfo);
                    co.appIntent = new Intent(intent);
                    co.appIntent
                            .setComponent(new ComponentName(
                                    res.activityInfo.packageName,
                                    res.activityInfo.name));
                    cropOptions.add(co);
                }
                CropOptionAdapter adapter = new CropOptionAdapter(
                        getApplicationContext(), cropOptions);
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setTitle("Choose Crop App");
                builder.setAdapter(adapter,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int item) {
                                startActivityForResult(
                                        cropOptions.get(item).appIntent,
                                        CROP_FROM_CAMERA);
                            }
                        });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mImageCaptureUri != null) {
                            getContentResolver().delete(mImageCaptureUri, null,
                                    null);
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
     * Re-encodes the bitmap as JPEG at quality 60 and returns the bytes as base64 text from the
     * loopj Base64 class. Any exception or OutOfMemoryError is logged and null returned;
     * ImageCompression turns that null into "".
     */
    public String getStringImage(Bitmap bmp) {
        try {
            ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOS);
            byte[] byteArrayVar = byteArrayOS.toByteArray();
            return com.loopj.android.http.Base64.encodeToString(byteArrayVar, com.loopj.android.http.Base64.DEFAULT);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends an update as a GET with every field, the base64 image included, appended to the query
     * string of UserUpdate_Homework1; the reply's UserUpdate_Homework field is itself JSON text
     * holding a success flag.
     */
    public void UdpatehomeWork() {
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        JSONObject jsonBody = new JSONObject();
        try {
            showProgress("");
            jsonBody.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(new URLs().UserUpdate_Homework1 + "Id=" + intentID + "&St_Id=" + intentSTDID + "&Div=" + intentDIV + "&Lession=" + homeworktext + "&Date=" + dateslected + "&base64Image=" + BIT64STting + "&ImageName=No Image Name Send")
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call request, IOException e) {
                String mMessage = String.valueOf(e.getMessage());
                Log.e("updatehomeworkres", "fail");
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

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
                                    JSONObject jb = new JSONObject(responceapi);
                                    // The field's value is a string of JSON, so it is parsed a
                                    // second time before success is read and compared with the
                                    // text "true".
                                    Status = jb.getString("UserUpdate_Homework");
                                    JSONObject jb2 = new JSONObject(Status);
                                    String stys = jb2.getString("success");
                                    Log.e("stys=", stys);
                                    if (stys.equals(String.valueOf(true))) {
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
     * Builds and posts the update. The body is the hand-built values string; jsonBody only feeds
     * the debug log, and it still holds the date as typed because the conversion happens after it
     * is filled.
     */
    public void TestApiHomesend() {
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        JSONObject jsonBody = new JSONObject();
        try {
            showProgress("");
            jsonBody.put("Id", intentID);
            jsonBody.put("SchoolSectionYearID", SchoolSectionYearID);
            jsonBody.put("St_Id", intentSTDID);
            jsonBody.put("Div", intentDIV);
            jsonBody.put("Lession", homeworktext);
            jsonBody.put("Date", dateslected);
            jsonBody.put("imgvalue", BIT64STting);
            jsonBody.put("Pdf_base64", Base64allpdf);
            jsonBody.put("Userid", id);
            jsonBody.put("excol1", "");
            jsonBody.put("excol2", "");
            jsonBody.put("excol3", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("hjdhjgsggdsfstcsc", "HomeworkHistory: " + jsonBody.toString());
        // Converts the field's dd/MM/yyyy text into yyyy-MM-dd: a date of day 5 and month 03
        // becomes the year followed by -03-05. On ParseException dateslected is sent as typed.
        String inputPattern = "dd/MM/yyyy";
        String outputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        Date date = null;
        String str = null;
        try {
            date = inputFormat.parse(dateslected);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
            str = outputFormat.format(date);
            dateslected = outputFormat.format(date);
            Log.d("Showseaaalecteddate", str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        showProgress("");
        // The free text is quoted so that quotes and line breaks keep the body valid JSON
        String values = "{\n" +
                " \n" +
                "      \"Id\": \"" + intentID + "\",\n" +
                "      \"SchoolSectionYearID\": \"" + SchoolSectionYearID + "\",\n" +
                "      \"St_Id\": \"" + intentSTDID + "\",\n" +
                "      \"Div\": \"" + intentDIV + "\",\n" +
                "      \"Lession\": " + JSONObject.quote(homeworktext) + ",\n" +
                "      \"Date\":\"" + dateslected + "\",\n" +
                "      \"imgvalue\":\"" + BIT64STting + "\",\n" +
                "      \"Pdf_base64\":\"" + Base64allpdf + "\",\n" +
                "      \"Userid\":\"" + id + "\",\n" +
                "      \"excol1\":\"\",\n" +
                "      \"excol2\":\"\",\n" +
                "      \"excol3\":\"\"\n" +
                " \n" +
                "}";
        // POSTs the JSON string to UserInsertUpdate_DailyPracticePaper with an X-Client-Type
        // header; enqueue runs the call off the main thread, and both callbacks arrive on an
        // OkHttp thread.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .header("X-Client-Type", "Android")
                .url(new URLs().UserInsertUpdate_DailyPracticePaper)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), values))
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call request, IOException e) {
                Log.e("submithomeworkres", "fail");
                Log.d("submithomeworkresaaa", "onFailure: " + request.toString());
                dismissProgress();
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

                // body().string() consumes the body once; everything after it reads responceapi
                // instead.
                responceapi = response.body().string();
                dismissProgress();
                Log.d("submithomeworkresaaa", "onResponse: " + responceapi);
                if (response.isSuccessful()) {
                    dismissProgress();
                    Log.e("submithomeworkres", responceapi);
                    Log.e("submithomeworkresTT", "" + response);

                    try {
                        // A body that isn't a JSON object throws here and reaches the catch, so
                        // neither the dialog nor the toast appears. Success itself is decided by
                        // searching the raw text for "Msg":"Success", written with no spaces
                        // around the colon.
                        JSONObject jb = new JSONObject(responceapi);
                        // Dialogs and toasts must run on the main thread, and onResponse runs on
                        // an OkHttp thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (responceapi.contains("\"Msg\":\"Success\"")) {
                                    DialogSuccessComman("Practice Paper Update successfully");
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

    @Override
    public void DialogSuccessComman(String updatedSuccessfully) {
        // Reuses the alertDialog field, replacing its reference to any earlier dialog. OK
        // dismisses it and opens PracticePaperHistory with CLEAR_TOP, so an instance already in
        // the task comes forward with the screens above it removed, then this screen finishes.
        // Touching outside only closes the dialog and stays here.
        View categoryView = LayoutInflater.from(this).inflate(R.layout.dailog_success, null);
        TextView tv_msg = categoryView.findViewById(R.id.tv_msg);
        tv_msg.setText(updatedSuccessfully);
        TextView tv_ok = categoryView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(buttonClick);

                alertDialog.dismiss();
                Intent i = new Intent(UpdatePracticePaperActivity.this, PracticePaperHistory.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();


            }
        });
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(categoryView);
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Runs compressImage on a worker thread in doInBackground and hands the resulting path to
     * onPostExecute on the main thread, which shows the preview, fills BIT64STting and sets the
     * image row's visibility.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... strings) {
            // With no argument or a null path, compression is skipped and null is passed on.
            if (strings.length == 0 || strings[0] == null)
                return null;

            return CommonUtilsPracticePaper.compressImage(strings[0]);
        }

        protected void onPostExecute(final String imagePath) {
            // The preview is decoded from the compressed output path returned by doInBackground.
            Bitmap bmp = BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath());
            image_pic.setImageBitmap(bmp);
            // When the switch is "on", the compressed file at imagePath is encoded; the
            // empty-switch branch below does the same, and any other non-empty value encodes the
            // file at imageFilePath instead.
            if (homeworkimagecompress.equals("on")) {
                File f1 = new File(new File(imagePath).getAbsolutePath());
                BitmapFactory.Options bmOptions1 = new BitmapFactory.Options();
                Bitmap bmp1 = BitmapFactory.decodeFile(f1.getAbsolutePath(), bmOptions1);
                BIT64STting = getStringImage(bmp1);
            } else if (!homeworkimagecompress.equals("") && homeworkimagecompress != null) {
                File f1 = new File(new File(imageFilePath).getAbsolutePath());
                BitmapFactory.Options bmOptions1 = new BitmapFactory.Options();
                Bitmap bmp1 = BitmapFactory.decodeFile(f1.getAbsolutePath(), bmOptions1);
                BIT64STting = getStringImage(bmp1);
            } else {
                File f1 = new File(new File(imagePath).getAbsolutePath());
                BitmapFactory.Options bmOptions1 = new BitmapFactory.Options();
                Bitmap bmp1 = BitmapFactory.decodeFile(f1.getAbsolutePath(), bmOptions1);
                BIT64STting = getStringImage(bmp1);
            }
            // A null from getStringImage becomes "", so the check below runs safely and submit
            // validation treats it as no new image.
            if (BIT64STting == null) {
                BIT64STting = "";
            }
            // An empty encoding puts the row back to its upload state; otherwise the preview is
            // shown with its change and delete controls.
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

}
