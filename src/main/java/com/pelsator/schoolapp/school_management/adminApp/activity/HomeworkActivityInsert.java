/*
 * Collects one homework entry from a staff user and sends it to the school server: a date, text,
 * up to three links, an optional image and an optional PDF, tagged with a standard, a division
 * and, when subject-wise homework is on, a subject. The user, standard, division and school-year
 * IDs start from shared preferences and are changed through a chain of dialogs, where picking a
 * standard saves it and opens a division dialog whose list GetDivAPI fetches. Images come back
 * through onActivityResult, are placed at the shared imageFilePath and turned into Base64 by
 * ImageCompression; PDFs are Base64-encoded in onActivityResult or in getPDFBase64Data. The submit
 * handler validates the form, builds escaped link fragments and calls TestApiHomesend, which posts
 * hand-built JSON and, on success, shows a dialog that restarts the screen and calls
 * FillNotificationHomeworkNew. An empty Base64 string means no attachment, and the delete buttons
 * reset them to empty.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.Base64;
import com.vincent.filepicker.filter.entity.NormalFile;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.SelectImageAdapter;
import com.pelsator.schoolapp.school_management.adminApp.model.GetAssignList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in plain fields shared by the click handlers, the OkHttp callbacks, which post
 * view work through runOnUiThread, and the three inner adapters, which write straight into fields
 * such as DIVMAIN, TempStd, PrevStdId and SelectedSubject.
 */
public class HomeworkActivityInsert extends BaseActivity {

    TextView tv_uplod_image, tv_uplod_pdf, tv_chnage_image, tv_chnage_pdf, tv_delete_image, tv_delete_pdf,tv_crop;
    LinearLayout layout_std, layout_change_and_delete_Pdf, layout_change_and_delete_image, layout_sub_list;
    FrameLayout iv_pdfimage_homework_layout;
    TextView tv_std_select,tv_history;
    ImageView iv_image_homework, iv_pdfimage_homework;
    AdapterStdListcomman adapterStdListcomman;
    AdapterDiv adapterDiv;
    EditText et_date,et_text_homework, et_link, et_link2, et_link3;
    CheckBox send_on_whatsapp;
    /**
     * Seed values for the DatePickerDialog. Both date paths refill them from the current calendar
     * right before showing the picker, so it opens on today rather than on the last chosen date.
     */
    private int mYear, mMonth, mDay;
    TextView tv_submit_homework, tv_selected_sub;
    RecyclerView rv_Subject_list;

    AdapterSubjectlist adapterSubjectlist;

    /**
     * Date is today's date in dd/MM/yyyy, set once in onCreate as the default text of et_date;
     * STDName is the standard label read from preferences for the title and tv_std_select.
     */
    String Date = "", STDName;
    /**
     * Standard ID and division sent with the homework. Both start from preferences; STDID is
     * reloaded from the STDID preference by GetDivAPI and GetAssignSubject and reset by the
     * division dialog's close button, while DIVMAIN is set when a division row is tapped.
     */
    String STDID,DIVMAIN;
    /**
     * alertDialog is reused by the subject, standard and image-source dialogs, so each show
     * replaces it and a later dismiss closes whichever was built last; alertDialogsuss is the
     * success dialog and alertDialogDivition the division dialog.
     */
    AlertDialog alertDialog, alertDialogsuss, alertDialogDivition;
    /**
     * Last raw response body from the insert calls, written on the OkHttp thread and read inside
     * the runOnUiThread block; Status holds the nested JSON text in SubmitWomeWorkApi.
     */
    String responceapi = "", Status = "";

    /**
     * Subject ID chosen in the subject dialog and sent as excol1. Empty means none, which blocks
     * submit when subject-wise homework is on.
     */
    String SelectedSubject = new String();

    /**
     * User ID from preferences, sent as Userid in the insert body, as excol1 in the subject
     * request and as userid in the division request.
     */
    String id="";

    /**
     * Base64 text of the attached image. The empty string means no image, which both the submit
     * check and the delete button rely on.
     */
    String BIT64STting="";
    /**
     * FileProvider URI of the file that takePhotoFromCamera asks the camera app to write into.
     */
    Uri imageUri = null;
    /**
     * Fixed file name that takePhotoFromCamera creates in the HomeworkImage folder, so every call
     * there targets the same file.
     */
    String filename = "test.png";
    Bitmap newBitmap;
    /**
     * Link keeps the trimmed first link; the three CollectLinik values are the escaped HTML
     * fragments appended to Lession and are reset to empty on each submit, so a cleared box sends
     * nothing; Base64allpdf is the PDF as Base64, empty meaning no PDF.
     */
    String Link = "",CollectLinik="",CollectLinik2="",CollectLinik3="",Linkwithhref="",Base64allpdf="";
    /**
     * Date and text copied from the form at submit time; TestApiHomesend rewrites dateslected from
     * dd/MM/yyyy to yyyy-MM-dd before sending.
     */
    String dateslected="",homeworktext="";

    /**
     * School-year ID from preferences, sent with the insert and subject requests; when it is empty
     * onCreate calls IDnotfound.
     */
    String SchoolSectionYearID = "";
    /**
     * responceapiDiv and StatusGpDiv hold the division response and its Division value; TempStd is
     * the name of the standard just tapped, shown next to the chosen division.
     */
    String responceapiDiv = "", StatusGpDiv = "", TempStd = "";
    /**
     * Standard ID and name in effect before the last standard tap, kept so the division dialog's
     * close button can put them back.
     */
    String PrevStdId = "", PrevStdName = "";
    /**
     * Image mode from preferences: "on" encodes the compressed image, any other non-empty value
     * encodes the uncompressed copy at imageFilePath, and empty encodes the compressed image.
     */
    String homeworkimagecompress = "";

    /**
     * Request codes used only by choosePhotoFromGallary and takePhotoFromCamera.
     */
    private int GALLERY = 1, CAMERA = 2;

    private Uri mImageCaptureUri;
    /**
     * Request codes that onActivityResult uses to tell camera, gallery and PDF-picker results
     * apart; selectImage and the PDF buttons start their requests with them.
     */
    private final int REQUEST_CODE_CLICK_IMAGE = 1002;
    private final int REQUEST_CODE_GALLERY_IMAGE = 1003;
    private final int REQUEST_CODE_PDF = 1004;
    /**
     * Path of the single working image file, set in onCreate from CommonUtils.getFilename. The
     * camera writes to it, gallery picks are copied into it and ImageCompression reads it; being
     * static, it is shared by every instance of this activity.
     */
    public static String imageFilePath;
    private static final String IMAGE_DIRECTORY = "/demonuts";

    /**
     * Reads the saved user, standard, division and image-mode values from preferences, wires every
     * button and fills et_date with today. When no standard is saved it opens the standard dialog
     * at once, so a standard is chosen before anything else.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);
        bindToolbar();
        setTitle("Homework");
        showEmptyOnly();
        showBack();
        check();
        id = Common.getPreferenceString(HomeworkActivityInsert.this, "id", "");
        STDID = Common.getPreferenceString(HomeworkActivityInsert.this, "STDID", "");
        STDName = Common.getPreferenceString(HomeworkActivityInsert.this, "STDName", "");
        DIVMAIN =  Common.getPreferenceString(HomeworkActivityInsert.this, "Divmain", "");

        homeworkimagecompress=   Common.getPreferenceString(HomeworkActivityInsert.this, "homeworkimagecompress", "");

        Log.e("homeworkimagecompress",homeworkimagecompress);
        send_on_whatsapp = (CheckBox) findViewById(R.id.send_on_whatsapp);
        tv_selected_sub   = (TextView) findViewById(R.id.tv_selected_sub);
        layout_sub_list=(LinearLayout)findViewById(R.id.layout_sub_list);
        // Subject-wise homework is on only when the stored flag is exactly "1"; then the subject
        // picker row is shown, and submit later refuses to send until a subject is chosen.
        Constants.Subjectwise_Homework = Common.getPreferenceString(getApplicationContext(), "Subjectwise_Homework", "");

        Log.d("Subjectwise_Homework", "onCreate: "+Constants.Subjectwise_Homework);
        if(Constants.Subjectwise_Homework.equals("1")){

            layout_sub_list.setVisibility(View.VISIBLE);

        }else{
            layout_sub_list.setVisibility(View.GONE);

        }

        et_link=(EditText)findViewById(R.id.et_link);
        et_link2=(EditText)findViewById(R.id.et_link2);
        et_link3=(EditText)findViewById(R.id.et_link3);


        SchoolSectionYearID = Common.getPreferenceString(HomeworkActivityInsert.this, "SchoolSectionYearID", "");

        // An empty school-year ID is handed to IDnotfound, and setup still continues after that
        // call.
        if (SchoolSectionYearID.equals("")) {
            IDnotfound();
        }

        checkCamera();
        checkStorege();

        // Assigned before any listener exists, since the camera, gallery and compression paths all
        // read imageFilePath.
        imageFilePath = CommonUtils.getFilename();




        tv_selected_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SelectSubjectDialog();
            }
        });


        // Title and Div label come from the preference values read above; after a new standard and
        // division are picked only tv_std_select is updated, not the title.
        setTitle("Homework " + STDName);
        Log.e("stdid", STDID);
        et_text_homework=(EditText)findViewById(R.id.et_text_homework);
        tv_std_select = (TextView) findViewById(R.id.tv_std_select);
        tv_std_select.setText(STDName + "-(Div:" + DIVMAIN + ")");

        // With no saved standard the dialog opens straight away, and its close button reopens it
        // while STDID stays empty.
        if (STDID.equals("")) {
            SelectStadardDialog();
        }

        iv_pdfimage_homework_layout=(FrameLayout) findViewById(R.id.iv_pdfimage_homework_layout);
        layout_change_and_delete_Pdf=(LinearLayout)findViewById(R.id.layout_change_and_delete_Pdf);
        layout_change_and_delete_image=(LinearLayout)findViewById(R.id.layout_change_and_delete_image);
        iv_pdfimage_homework=(ImageView)findViewById(R.id.iv_pdfimage_homework);
        iv_image_homework=(ImageView)findViewById(R.id.iv_image_homework);
        iv_image_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        tv_chnage_pdf=(TextView)findViewById(R.id.tv_chnage_pdf);

        tv_chnage_image=(TextView)findViewById(R.id.tv_chnage_image);

        // Change and upload open the same three-choice dialog; selectImage matches the tapped row
        // by its exact text, so these labels must stay identical to the strings it compares.
        tv_chnage_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage(Arrays.asList("Take Photo","Choose from Gallery","Cancel"));
            }
        });

        tv_delete_pdf=(TextView)findViewById(R.id.tv_delete_pdf);
        tv_delete_image=(TextView)findViewById(R.id.tv_delete_image);
        // Deleting only hides the preview and clears BIT64STting; the file at imageFilePath stays
        // in place, and the empty BIT64STting is what submit checks.
        tv_delete_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_change_and_delete_image.setVisibility(View.GONE);
                iv_image_homework.setVisibility(View.GONE);
                tv_uplod_image.setVisibility(View.VISIBLE);
                BIT64STting="";
            }
        });

        tv_uplod_pdf=(TextView)findViewById(R.id.tv_uplod_pdf);
        tv_uplod_image=(TextView)findViewById(R.id.tv_uplod_image);

        tv_uplod_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Short fade from 20% to full opacity as tap feedback before the image-source
                // dialog opens.
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_uplod_image.setAlpha(1.0f);
                tv_uplod_image.startAnimation(animation1);

                selectImage(Arrays.asList("Take Photo","Choose from Gallery","Cancel"));
            }
        });

        // Both PDF buttons pass REQUEST_CODE_PDF, so the picked files come back in that branch of
        // onActivityResult.
        tv_uplod_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPDF(Arrays.asList("PDF List", "Folder", "Cancel"), REQUEST_CODE_PDF);
            }
        });

        // Clearing Base64allpdf is what drops the PDF from the next insert; the layout changes
        // only bring back the upload button.
        tv_delete_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_pdfimage_homework_layout.setVisibility(View.GONE);
                layout_change_and_delete_Pdf.setVisibility(View.GONE);
                tv_uplod_pdf.setVisibility(View.VISIBLE);
                Base64allpdf="";
            }
        });

        tv_chnage_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectPDF(Arrays.asList("PDF List", "Folder", "Cancel"), REQUEST_CODE_PDF);
            }
        });



        et_date = (EditText) findViewById(R.id.et_date);

        // The default date uses dd/MM/yyyy with a zero-padded day, the same pattern
        // TestApiHomesend parses.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        Date = df.format(c.getTime());
        et_date.setText(Date);
        
         layout_std = (LinearLayout) findViewById(R.id.layout_std);

        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectStadardDialog();
            }
        });

        et_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(HomeworkActivityInsert.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear is zero-based, so 1 is added; months below 10 get a
                                // leading zero but the day does not. For day 7 and monthOfYear 2
                                // the text becomes 7/03/ plus the year, which dd/MM/yyyy still
                                // parses.
                                int month_calender = monthOfYear + 1;
                                Log.e("month", "" + month_calender);

                                String month = Integer.toString(month_calender);
                                if (month.length() == 1) {
                                    month = "0" + month;
                                    et_date.setText(dayOfMonth + "/" + month + "/" + year);
                                } else {
                                    et_date.setText(dayOfMonth + "/" + month_calender + "/" + year);
                                }

                            }
                        }, mYear, mMonth, mDay);

                datePickerDialog.show();

            }
        });



        tv_submit_homework=(TextView)findViewById(R.id.tv_submit_homework);

        tv_submit_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_submit_homework.setAlpha(1.0f);
                tv_submit_homework.startAnimation(animation1);

                // Checks run in order: an empty date reopens the picker, then text, image and PDF
                // must not all be empty, then the device must be online; only past all three are
                // the form values copied and sent.
                if (et_date.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity(),"Select Date", Toast.LENGTH_LONG).show();


                    // Same picker and month padding as the et_date click handler, shown so the
                    // missing date can be filled right away.
                    final Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);


                    DatePickerDialog datePickerDialog = new DatePickerDialog(HomeworkActivityInsert.this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    int month_calender = monthOfYear + 1;
                                    Log.e("month", "" + month_calender);
                                    String month = Integer.toString(month_calender);
                                    if (month.length() == 1) {
                                        month = "0" + month;
                                        et_date.setText(dayOfMonth + "/" + month + "/" + year);
                                    } else {
                                        et_date.setText(dayOfMonth + "/" + month_calender + "/" + year);
                                    }
                                }
                            }, mYear, mMonth, mDay);

                    datePickerDialog.show();

                }else if (et_text_homework.getText().toString().trim().length() == 0 && BIT64STting.equals("") && Base64allpdf.equals("")) {
                    Toast.makeText(getActivity(),"Please Select Homework", Toast.LENGTH_LONG).show();
                }else{

                    if (isConnected()) {
                         // The form is copied into fields here because TestApiHomesend reads these
                         // fields, not the views.
                         dateslected=et_date.getText().toString();
                         homeworktext=et_text_homework.getText()
                                .toString();

                        // Each link is HTML-escaped for the anchor, then the whole fragment is
                        // Java-escaped so its quotes become \" and its newline becomes \n inside
                        // the hand-built JSON string in TestApiHomesend. For a link a"b the anchor
                        // text becomes a&quot;b, and the href attribute quotes turn into \".
                        Link = "";
                        CollectLinik = "";
                        CollectLinik2 = "";
                        CollectLinik3 = "";
                        if (et_link.getText().toString().trim().length() != 0) {
                            Link = et_link.getText().toString().trim();
                            String escapedLink = StringEscapeUtils.escapeHtml4(Link);
                            Linkwithhref = "<a href=\"" + escapedLink + "\">" + escapedLink + "</a>\n";
                            CollectLinik=StringEscapeUtils.escapeJava("<br />" + Linkwithhref +  "<br/>");
                            Log.e("CollectLinik",CollectLinik);
                        }
                        // The second and third links are escaped the same way as the first but use
                        // locals, so Link and Linkwithhref keep only the first link.
                        if (et_link2.getText().toString().trim().length() != 0) {
                            String  link2 = et_link2.getText().toString().trim();
                            String  escapedLink2 = StringEscapeUtils.escapeHtml4(link2);
                            String  Linkwithhref2 = "<a href=\"" + escapedLink2 + "\">" + escapedLink2 + "</a>\n";
                            CollectLinik2=StringEscapeUtils.escapeJava("<br />" + Linkwithhref2 +  "<br/>");
                        }
                        if (et_link3.getText().toString().trim().length() != 0) {
                            String  link3 = et_link3.getText().toString().trim();
                            String  escapedLink3 = StringEscapeUtils.escapeHtml4(link3);
                            String  Linkwithhref3 = "<a href=\"" + escapedLink3 + "\">" + escapedLink3 + "</a>\n";
                            CollectLinik3=StringEscapeUtils.escapeJava("<br />" + Linkwithhref3 +  "<br/>");
                        }

                        // The flag is read again from preferences at submit; when it is "1" and no
                        // subject was tapped, only a toast appears and nothing is sent.
                        Constants.Subjectwise_Homework = Common.getPreferenceString(getApplicationContext(), "Subjectwise_Homework", "");

                        Log.d("Subjectwise_Homework", "onCreate: "+Constants.Subjectwise_Homework);
                        if(Constants.Subjectwise_Homework.equals("1")){

                            if(SelectedSubject.equals("")){
                                Toast.makeText(getActivity(),"Please Select Subject", Toast.LENGTH_LONG).show();

                            }else{
                                TestApiHomesend();
                            }

                        }else{
                            TestApiHomesend();
                        }


                    }else{
                        Toast.makeText(HomeworkActivityInsert.this,"Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        tv_crop=(TextView)findViewById(R.id.tv_crop);
        tv_crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        tv_history =(TextView)findViewById(R.id.tv_history);
        // Opens the homework history screen; FLAG_ACTIVITY_CLEAR_TOP reuses a HomeWorkHistory
        // already in the task and closes the activities above it.
        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_history.setAlpha(1.0f);
                tv_history.startAnimation(animation1);
                Intent intent = new Intent(HomeworkActivityInsert.this,HomeWorkHistory.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a fresh subject dialog on each call, gives it a new adapter filled by
     * GetAssignSubject and stores it in alertDialog. The close button reopens the dialog while
     * SelectedSubject is empty, so it cannot be left that way without a subject.
     */
    public void SelectSubjectDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.dialog_subject, null);
        TextView tv_unit_price_cross = (TextView) promptsView
                .findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(SelectedSubject.equals("")){

                            alertDialog.dismiss();
                            Toast.makeText(getActivity(),"Please Select Subject", Toast.LENGTH_LONG).show();
                            SelectSubjectDialog();

                        }else {
                            alertDialog.dismiss();
                        }
                    }
                });
        // Offline, no list or fetch is set up, but the empty dialog is still shown.
        if (isConnected()) {
            rv_Subject_list = (RecyclerView) promptsView.findViewById(R.id.rv_std_list);
            adapterSubjectlist = new AdapterSubjectlist(HomeworkActivityInsert.this);
            GridLayoutManager gridlayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_Subject_list.setLayoutManager(gridlayoutManager);
            rv_Subject_list.setItemAnimator(new DefaultItemAnimator());
            rv_Subject_list.setAdapter(adapterSubjectlist);
            GetAssignSubject();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeworkActivityInsert.this);
        alertDialogBuilder.setView(promptsView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Asks the server for the subjects assigned to this user (sent as excol1) for the current
     * standard and school year, with the other filters blank, then fills adapterSubjectlist on the
     * main thread. SelectSubjectDialog creates that adapter before calling here.
     */
    public void GetAssignSubject() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // STDID is reread from preferences so a standard just saved by the standard dialog is the
        // one used.
        STDID=Common.getPreferenceString(HomeworkActivityInsert.this, "STDID", "");
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(new URLs().UserDisplay_Homework_SubjectAssign+"SchoolsectionyearId=" + SchoolSectionYearID + "&StandardId=" + STDID + "&StudentId=&HomeworkDate=&HomeworkId=&excol1="+id+"&excol2=&excol3=")
                .get()
                .build();



        Log.d("Subjectwise_Homework_as", "GetAssignSubject: "
                +new URLs().UserDisplay_Homework_SubjectAssign+"SchoolsectionyearId=" + SchoolSectionYearID + "&StandardId=" + STDID + "&StudentId=&HomeworkDate=&HomeworkId=&excol1="+id+"&excol2=&excol3=");
        // The callbacks run off the main thread, so adapter updates are posted with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check; on a non-2xx status the progress
                // indicator is dismissed and nothing else happens.
                String responceapi = response.body().string();
                Log.e("sublist", responceapi);


                Log.d("Subjectwise_Homework_as", "onResponse: "+responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // jRoot is parsed first so malformed JSON ends in the
                                    // JSONException catch before Gson runs; Gson then maps the
                                    // body to GetAssignList, and its displayList replaces the
                                    // adapter's rows.
                                    JSONObject jRoot = new JSONObject(responceapi);
                                    Gson gson = new Gson();
                                    GetAssignList getAssignList = gson.fromJson(responceapi, new TypeToken<GetAssignList>() {
                                    }.getType());
                                    adapterSubjectlist.addAll(getAssignList.displayList);


                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }

                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });

    }

    /**
     * Shows the standards the user may pick, parsed from the JSON cached in
     * Constants.StdListResponce rather than fetched; an empty cache leaves the list empty. Tapping
     * a row hands off to SelectDivDailog through AdapterStdListcomman.
     */
    public void SelectStadardDialog() {
        LayoutInflater li = LayoutInflater.from(HomeworkActivityInsert.this);
        View promptsView = li.inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = (TextView) promptsView
                .findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // While no standard has been saved, closing shows a toast and reopens the
                        // dialog.
                        if(STDID.equals("")){

                            alertDialog.dismiss();
                            Toast.makeText(getActivity(),"Please Select Stadard", Toast.LENGTH_LONG).show();
                            SelectStadardDialog();

                        }else {
                            alertDialog.dismiss();
                        }
                    }
                });
        // The list is parsed only when online, even though it comes from the cache, so offline the
        // dialog opens empty.
        if (isConnected()) {
            RecyclerView rv_fill_Subject = (RecyclerView) promptsView.findViewById(R.id.rv_std_list);
            adapterStdListcomman= new AdapterStdListcomman(HomeworkActivityInsert.this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_fill_Subject.setLayoutManager(gridLayoutManager);
            rv_fill_Subject.setItemAnimator(new DefaultItemAnimator());
            rv_fill_Subject.setAdapter(adapterStdListcomman);
            // Parsed again each time the dialog opens; the rows come from getUserStdPermission.
            if (!Constants.StdListResponce.equals("")){
                Gson gson = new Gson();
                SetgetStdList setgetStdList = gson.fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
                }.getType());
                adapterStdListcomman.addAll(setgetStdList.getUserStdPermission);
            }


        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeworkActivityInsert.this);
        alertDialogBuilder.setView(promptsView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);

    }
    /**
     * Sends the homework as GET query parameters (standard, division, school year, text, date and
     * image Base64) appended to UserInsert_Homework1. The reply holds a UserInsert_Homework value
     * whose text is itself JSON, so it is parsed twice before its success value is compared with
     * "true".
     */
    public void SubmitWomeWorkApi() {

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");

            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().UserInsert_Homework1+"St_Id=" + STDID + "&Div="+DIVMAIN+"&SchoolSectionYearID=" + SchoolSectionYearID + "&Lession=" + homeworktext + "&Date=" + dateslected+"&imgvalue="+BIT64STting)
                .get()
                .build();

        Log.e("URLSubmithoework",new URLs().UserInsert_Homework1+"St_Id=" + STDID + "&Div="+DIVMAIN+"&SchoolSectionYearID=" + SchoolSectionYearID + "&Lession=" + homeworktext + "&Date=" + dateslected+"&imgvalue="+BIT64STting);
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("submithomeworkres", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // responceapi is a shared field that TestApiHomesend writes as well.
                responceapi = response.body().string();
                Log.e("submithomeworkres", responceapi);

                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jRoot = new JSONObject(responceapi);
                                    // getString returns the value as text, which is parsed again;
                                    // a missing key or a value that is not a JSON object ends in
                                    // the JSONException catch with no toast.
                                    Status = jRoot.getString("UserInsert_Homework");
                                    JSONObject jsonObject = new JSONObject(Status);
                                    String stys = jsonObject.getString("success");
                                    Log.e("stys=", stys);
                                    if (stys.equals(String.valueOf("true"))) {
                                        Toast.makeText(getActivity(),"Insert HomeWork Successfully", Toast.LENGTH_LONG).show();
                                    }else{
                                        Toast.makeText(getActivity(),"Insert HomeWork faild...!", Toast.LENGTH_LONG).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });

    }

    /**
     * Posts the captured form as a JSON body to UserInsert_Homework2, reading only fields:
     * dateslected, homeworktext, the CollectLinik fragments, BIT64STting, Base64allpdf,
     * SelectedSubject and the IDs. The submit handler fills them first, and this method rewrites
     * dateslected in place.
     */
    public void TestApiHomesend() {
        // The send_on_whatsapp checkbox becomes excol2: "1" when checked, "0" otherwise.
        String sendOnWhatsapp=""; if(send_on_whatsapp.isChecked()){ sendOnWhatsapp="1";}else {sendOnWhatsapp="0";}
        String newLessonText = homeworktext + "\n" + Link ;



        OkHttpClient client = new OkHttpClient();

        String  subcode = SelectedSubject;

        // dd/MM/yyyy is turned into yyyy-MM-dd, so a form date of 07/03/yyyy is sent as
        // yyyy-03-07; if parsing fails the exception is only printed and the typed text is sent
        // unchanged.
        String inputDateStr=dateslected;
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            date = inputFormat.parse(inputDateStr);

            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
            String outputDateStr = outputFormat.format(date);
            dateslected = outputFormat.format(date);
            Log.d("Showseaaalecteddate", outputDateStr);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Progress is shown here and dismissed in both callbacks, including on failure.
        showProgress("");


      // The body is built by string concatenation, not with JSONObject. Lession is homeworktext
      // passed through escapeJava, so its quotes and newlines become \" and \n, followed by the
      // link fragments escaped at submit; the other values go in as they are, and Id and excol3
      // are sent empty.
      String requestBody = "{\n" +
                " \n" +
                "      \"Id\": \""+""+"\",\n" +
                "      \"SchoolSectionYearID\": \""+SchoolSectionYearID+"\",\n" +
                "      \"St_Id\": \""+STDID+"\",\n" +
                "      \"Div\": \""+""+DIVMAIN+""+"\",\n" +
                "      \"Lession\": \""+StringEscapeUtils.escapeJava(homeworktext)+""+CollectLinik+""+CollectLinik2+""+CollectLinik3+""+"\",\n" +
                "      \"Date\":\""+dateslected+"\",\n" +
                "      \"imgvalue\":\""+BIT64STting+"\",\n" +
                "      \"Pdf_base64\":\""+Base64allpdf+"\",\n" +
                "      \"Userid\":\""+id+"\",\n" +
                "      \"excol1\":\""+subcode+"\",\n" +
                "      \"excol2\":\""+sendOnWhatsapp+"\",\n" +
                "      \"excol3\":\""+""+"\"\n" +
                " \n" +
                "}";



        // Sent as a POST with an application/json body and an X-Client-Type header of Android.
        Request request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(new URLs().UserInsert_Homework2)
                .post(RequestBody.create(MediaType.parse("application/json"), requestBody))
                .build();
        Log.e("validis",requestBody);
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("submithomeworkres", "fail");

                Log.d("submithomeworkrescheck", "onResponse: fail "+call.toString());

                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp lets a response body be read only once, so later checks use responceapi
                // instead.
                responceapi = response.body().string();
                Log.d("submithomeworkrescheck", "1 onResponse: "+responceapi);

                dismissProgress();
                if (response.isSuccessful()) {
                    dismissProgress();
                    Log.e("submithomeworkres", responceapi);
                    Log.e("submithomeworkresTT", ""+response);

                    Log.d("submithomeworkrescheck", "2 onResponse: "+responceapi);
                    try {

                        // Parsing here only gates the UI step: a body that is not a JSON object
                        // throws into the catch below, so neither the success dialog nor the
                        // failed toast appears.
                        JSONObject jsonObject= new JSONObject(responceapi);


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success is detected by the exact substring "Msg":"Success" with
                                // no spaces, not from the parsed object; any other reply shows the
                                // failed toast. On success the notification call is made after the
                                // dialog is shown.
                                if (responceapi.contains("\"Msg\":\"Success\"")) {
                                    DialogSuccessComman("Homework insert successfully");
                                    FillNotificationHomeworkNew();
                                } else {
                                    Toast.makeText(getActivity(),"failed", Toast.LENGTH_LONG).show();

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
     * Triggers a homework notification endpoint with a plain GET on the host stored in the Domain
     * preference, first copying that host into the static URLs.Domain. The response is only
     * logged, and failures are ignored.
     */
    public void FillNotificationHomework() {
        URLs.Domain=Common.getPreferenceString(HomeworkActivityInsert.this, "Domain", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("http://"+URLs.Domain+"/webservice/WebServiceAndroid.asmx/FillNotificationHomework")
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("responceapiNotification", response.body().string());
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Same as FillNotificationHomework but for the FillNotificationHomeworkNew endpoint;
     * TestApiHomesend calls it after a successful insert.
     */
    public void FillNotificationHomeworkNew() {
        URLs.Domain=Common.getPreferenceString(HomeworkActivityInsert.this, "Domain", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("http://"+URLs.Domain+"/webservice/WebServiceAndroid.asmx/FillNotificationHomeworkNew")
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is logged before the status check, so error replies are logged too.
                Log.e("responceapiNotification", response.body().string());
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Shows the message in a success dialog. Its OK button finishes this activity and starts a new
     * one with FLAG_ACTIVITY_CLEAR_TOP, giving an empty form with preferences read again; touching
     * outside closes only the dialog and leaves the filled form in place.
     */
    @Override
    public void DialogSuccessComman(String message) {

        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.dailog_success, null);
        TextView tv_msg = (TextView) promptsView.findViewById(R.id.tv_msg);
        tv_msg.setText(message);
        TextView tv_ok = (TextView) promptsView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(animation1);
                alertDialogsuss.dismiss();
                finish();
                Intent intent = new Intent(HomeworkActivityInsert.this, HomeworkActivityInsert.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeworkActivityInsert.this);
        alertDialogBuilder.setView(promptsView);
        alertDialogsuss = alertDialogBuilder.create();
        alertDialogsuss.show();
        alertDialogsuss.setCanceledOnTouchOutside(true);
    }

    /**
     * Fetches the divisions the user may use for the standard saved in preferences and fills
     * adapterDiv on the main thread. SelectDivDailog starts this call and then creates adapterDiv;
     * the callback uses whatever adapterDiv holds when the reply arrives.
     */
    public void GetDivAPI() {
        // Reloading STDID from preferences is how the field picks up the standard that
        // AdapterStdListcomman saved.
        STDID=Common.getPreferenceString(HomeworkActivityInsert.this, "STDID", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");

            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1+"StandardID=" + STDID + "&userid=" + id)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                Log.e("url",new URLs().GetDivision_Detail1+"StandardID=" + STDID + "&userid=" + id);
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jRoot = new JSONObject(responceapiDiv);
                                    StatusGpDiv = jRoot.getString("Division");
                                    // A Division value of exactly [] means no divisions and leaves
                                    // the adapter's list empty; otherwise Gson maps the whole body
                                    // to GetDivition.
                                    if (!StatusGpDiv.equals("[]")) {
                                        Gson gson = new Gson();
                                        GetDivition getDivition = gson.fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(getDivition.division);

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    // Select Div after Std Select
    public void SelectDivDailog() {
        // Opened right after a standard tap. The dialog is kept in alertDialogDivition, apart from
        // alertDialog, so a division tap can close both, and touching outside does not close it.
        LayoutInflater li = LayoutInflater.from(HomeworkActivityInsert.this);
        View promptsView = li.inflate(R.layout.dialog_div_lay, null);
        TextView tv_unit_price_cross = (TextView) promptsView
                .findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // closing without a division keeps the standard chosen before
                        Common.setPreferenceString(HomeworkActivityInsert.this, "STDID", PrevStdId);
                        Common.setPreferenceString(HomeworkActivityInsert.this, "STDName", PrevStdName);
                        STDID = PrevStdId;
                        alertDialogDivition.dismiss();
                    }
                });
        // Offline, no fetch or adapter is set up and the dialog opens empty.
        if (isConnected()) {
            GetDivAPI();
            RecyclerView rv_fill_DivPermission = (RecyclerView) promptsView.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(HomeworkActivityInsert.this);
            GridLayoutManager gridlayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_fill_DivPermission.setLayoutManager(gridlayoutManager);
            rv_fill_DivPermission.setItemAnimator(new DefaultItemAnimator());
            rv_fill_DivPermission.setAdapter(adapterDiv);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeworkActivityInsert.this);
        alertDialogBuilder.setView(promptsView);
        alertDialogDivition = alertDialogBuilder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }
    /**
     * Shows the given choices in a list dialog and acts on the tapped row's text, so a row does
     * something only if it reads exactly "Take Photo", "Choose from Gallery" or "Cancel". The
     * result of either source lands in onActivityResult under its own request code.
     */
    public void selectImage(final List<String> list) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.category_dialog, null);
        ListView listview_category_list = (ListView) promptView.findViewById(R.id.listview_category_list);
        SelectImageAdapter selectImageAdapter = new SelectImageAdapter(this);
        selectImageAdapter.addAll(list);
        listview_category_list.setAdapter(selectImageAdapter);
        listview_category_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The camera writes its photo to imageFilePath through the FileProvider URI, so
                // onActivityResult can compress that path without reading any returned data.
                if (list.get(position).equals("Take Photo")) {
                    alertDialog.dismiss();
                    File imageFile = new File(imageFilePath);
                    Uri uri=FileProvider.getUriForFile(HomeworkActivityInsert.this,
                            "com.pelsator.schoolapp.school_management.adminApp.provider", imageFile);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, REQUEST_CODE_CLICK_IMAGE);
                } else if (list.get(position).equals("Choose from Gallery")) {
                    alertDialog.dismiss();
                    File imageFile = new File(imageFilePath);
                    Uri uri=FileProvider.getUriForFile(HomeworkActivityInsert.this,
                            "com.pelsator.schoolapp.school_management.adminApp.provider", imageFile);
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_CODE_GALLERY_IMAGE);
                } else if (list.get(position).equals("Cancel")) {
                    alertDialog.dismiss();

                }
            }
        });

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeworkActivityInsert.this);
        alertDialogBuilder.setView(promptView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Lists the divisions from GetDivAPI; a tap saves the division as the Divmain preference and
     * in DIVMAIN, closes the dialogs and updates tv_std_select with TempStd.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {

        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        Animation animFadein;
        private String product_id;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the list by reference rather than copying it, then redraws every row.
         */
        public void addAll(List<GetDivition.Division> getDivitionL) {
            PaperListDiv = getDivitionL;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, int position) {
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The division is saved untrimmed in preferences but trimmed in DIVMAIN, and
                    // the label shows the untrimmed text. Dismissing alertDialog as well closes
                    // whichever general dialog is current along with the division dialog.
                    String divz = PaperListDiv.get(position).div;
                    Common.setPreferenceString(HomeworkActivityInsert.this, "Divmain", divz);
                    DIVMAIN=divz.trim();
                    alertDialog.dismiss();
                    alertDialogDivition.dismiss();
                    // Example: a standard named 5 and a division A give the label 5-(Div:A).
                    tv_std_select.setText(TempStd+"-(Div:"+PaperListDiv.get(position).div+")");
                }
            });

        }

        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }


        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Lists subjects from GetAssignSubject; a tap stores the subject ID in the Subidhwi preference
     * and SelectedSubject, shows the name in tv_selected_sub and closes the subject dialog.
     */
    public class AdapterSubjectlist extends RecyclerView.Adapter<AdapterSubjectlist.MyViewHoldernew> {

        private List<GetAssignList.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        Animation animFadein;
        private String product_id;

        public AdapterSubjectlist(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetAssignList.DisplayList> getDivitionL) {
            PaperList = getDivitionL;
            notifyDataSetChanged();
        }

        @Override
        @NonNull
        public MyViewHoldernew onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hw_subject_list, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHoldernew holder, final int position) {
           holder.tv_class_name.setText((String.valueOf(PaperList.get(position).subName)));
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // subid goes through String.valueOf, so whatever type GetAssignList gives it
                    // becomes the text sent as excol1.
                    Common.setPreferenceString(activity, "Subidhwi", String.valueOf(PaperList.get(position).subid));
                    SelectedSubject= String.valueOf(PaperList.get(position).subid);
                    Toast.makeText(activity,""+String.valueOf(PaperList.get(position).subid), Toast.LENGTH_SHORT).show();
                    tv_selected_sub.setText(""+PaperList.get(position).subName);
                    alertDialog.dismiss();
                }
            });

        }




        @Override
        public int getItemCount() {
            return PaperList.size();
        }


        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Lists standards from the cached permission list. A tap records the previous standard, saves
     * the new one in preferences and opens the division dialog, so a standard change finishes only
     * when a division is chosen, or is undone by that dialog's close button.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {

        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        Animation animFadein;
        private String product_id;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<SetgetStdList.GetUserStdPermission> getDivitionL) {
            PaperList = getDivitionL;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new MyViewHoldernew(view);
        }
        @Override
        public void onBindViewHolder(MyViewHoldernew holder, int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String standardid = String.valueOf(PaperList.get(position).standardID);
                    String stdname = String.valueOf(PaperList.get(position).stdName);
                    // The previous ID comes from the field and the previous name from preferences;
                    // these are what the division dialog's close button restores.
                    PrevStdId = STDID;
                    PrevStdName = Common.getPreferenceString(HomeworkActivityInsert.this, "STDName", "");
                    // The new standard goes only into preferences here; GetDivAPI, started by the
                    // division dialog, loads it into STDID.
                    Common.setPreferenceString(HomeworkActivityInsert.this, "STDID", standardid);
                    Common.setPreferenceString(HomeworkActivityInsert.this, "STDName", stdname);
                    TempStd=PaperList.get(position).stdName;
                    alertDialog.dismiss();
                    SelectDivDailog();
                }
            });

        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }


        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Plain two-item chooser: index 0 opens the gallery and index 1 the camera, with the GALLERY
     * and CAMERA request codes rather than the ones selectImage uses.
     */
    private void showPictureDialog(){
        android.app.AlertDialog.Builder pictureDialog = new android.app.AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select photo from gallery",
                "Capture photo from camera" };
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                choosePhotoFromGallary();
                                break;
                            case 1:
                                takePhotoFromCamera();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    /**
     * Launches the system image picker with request code GALLERY.
     */
    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, GALLERY);
    }
    /**
     * Creates a HomeworkImage folder under the public Documents directory and an empty file named
     * by filename inside it, then gives the camera a FileProvider URI for that file. mkdir and
     * createNewFile just return false when the folder or file already exists.
     */
    private void takePhotoFromCamera() {
        String path1 = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS).toString();
        String folder_main = "HomeworkImage";
        File f = new File(path1, folder_main);
        f.mkdir();

        File file = new File(f,filename);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        imageUri = FileProvider.getUriForFile(this, "com.pelsator.schoolapp.school_management.adminApp.provider", file);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, CAMERA);

    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and returns it as Base64 text. Any error,
     * including running out of memory or a null bitmap, is printed and yields null, which
     * ImageCompression turns into an empty string.
     */
    public String getStringImage(Bitmap bmp) {
        String encodedImage = null;
        try {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        }
        catch (OutOfMemoryError ex){
            ex.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }



        return encodedImage;
    }

    /**
     * Compresses the image file in the background with CommonUtils.compressImage, then on the main
     * thread previews the result, picks which file to encode from homeworkimagecompress and stores
     * its Base64 in BIT64STting. An empty argument list or a null path makes the background step
     * return null.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            if (strings.length == 0 || strings[0] == null)
                return null;

            return CommonUtils.compressImage(strings[0]);
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.

            File imageFile = new File(imagePath);
            Bitmap myImg = BitmapFactory.decodeFile(imageFile.getAbsolutePath());

            // The preview shows the compressed file in every mode, even when the branch below
            // encodes the uncompressed one.
            iv_image_homework.setImageBitmap(myImg);

            // With homeworkimagecompress "on" or empty, the compressed file at imagePath is
            // encoded; with any other non-empty value, the original at imageFilePath is encoded
            // instead.
            if(homeworkimagecompress.equals("on")){
                File imgFile = new File(imageFile.getAbsolutePath());
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
                BIT64STting= getStringImage(myBitmap);
            } else if((!homeworkimagecompress.equals(""))&&(homeworkimagecompress!=null)) {

                File imgFile = new File(new File(imageFilePath).getAbsolutePath());
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
                BIT64STting = getStringImage(myBitmap);
            } else{
                File imgFile  = new File(imageFile.getAbsolutePath());
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
                BIT64STting= getStringImage(myBitmap);
            }

            // an image that could not be decoded counts as no image
            if (BIT64STting == null) {
                BIT64STting = "";
            }

            // Visibility follows the Base64 result, so a failed decode brings back the upload
            // button instead of showing an empty preview.
            if(BIT64STting.equals("")){
                tv_uplod_image.setVisibility(View.VISIBLE);
                layout_change_and_delete_image.setVisibility(View.GONE);
                iv_image_homework.setVisibility(View.GONE);
            }else{
                tv_uplod_image.setVisibility(View.GONE);
                layout_change_and_delete_image.setVisibility(View.VISIBLE);
                iv_image_homework.setVisibility(View.VISIBLE);

            }



        }

    }


    /**
     * Requests WRITE_EXTERNAL_STORAGE with request code 0, only when it is not yet granted; the
     * answer arrives in onRequestPermissionsResult.
     */
    public void check() {
        int checked = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checked != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }
    private void requestStoragePermission() {
        // Both branches request the permission the same way; the rationale branch also shows a
        // toast.
        if (ActivityCompat.shouldShowRequestPermissionRationale(HomeworkActivityInsert.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();

        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 0 is handled here; it counts as granted when there is exactly one
        // result and it is PERMISSION_GRANTED, and other codes go to the base class.
        if (requestCode == 0) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Turns a URI into a file path. For content URIs a document ID starting with raw: gives the
     * rest of that ID, so raw:/x/y.pdf gives /x/y.pdf; otherwise the _data column of the first row
     * is returned. File URIs give their path, and any other scheme, an empty cursor or a query
     * error returns null.
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            String docId = DocumentsContract.getDocumentId(uri);
            if (docId != null && docId.startsWith("raw:")) {
                return docId.substring("raw:".length());
            }
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Routes picker results by request code. The camera branch needs RESULT_OK, while the gallery
     * branch is entered for any result but acts only on RESULT_OK with data. Both PDF branches
     * clear Base64allpdf before reading, so a rejected pick leaves no PDF attached.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("pdfuploadcall", "onActivityResult: pdfuploadcall 1");
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CLICK_IMAGE) {
            // The camera has already written to imageFilePath, so compression starts from that
            // path.
            new HomeworkActivityInsert.ImageCompression().execute(imageFilePath);
            Log.e("imageFilePath",imageFilePath);
        } else if (requestCode == REQUEST_CODE_GALLERY_IMAGE) {
            if (resultCode == RESULT_OK && null != data && null != data.getData()) {

                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                // The MediaStore DATA column gives the picked image's file path, which is then
                // copied over imageFilePath.
                Cursor cursor = getContentResolver().query(selectedImage, filePath, null, null, null);
                cursor.moveToFirst();
                final String picturePath = cursor.getString(cursor.getColumnIndex(filePath[0]));
                cursor.close();
                // This code runs on the main thread, where runOnUiThread executes the action at
                // once. So ImageCompression starts only after the copy into imageFilePath
                // succeeds.
                runOnUiThread(new Runnable() {
                    public void run() {

                        try {
                            CommonUtils.copyFile(picturePath, imageFilePath);
                            new HomeworkActivityInsert.ImageCompression().execute(imageFilePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else if (requestCode == REQUEST_CODE_PDF && resultCode == RESULT_OK) {
            Log.d("pdfuploadcall", "onActivityResult: pdfuploadcall");
            Base64allpdf="";
            // The picker returns NormalFile entries under ResultPickFILE; each is checked and
            // encoded in turn, so when several pass, the last one accepted is what stays in
            // Base64allpdf.
            ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
            Log.e("list",""+list);
            for(NormalFile file: list){
                String path = file.getPath();
                String name = file.getName();
                Log.e("path",""+path);

                File file1= new File(path);
                // fileSizeBytes is the size in whole kilobytes. Example: a Default_Size_PDF of "5"
                // gives limits of 5 MB and 5120 KB, and a 6,000,000-byte file is 5859 KB, so it is
                // skipped with a toast.
                long fileSizeBytes = (file1.length())/1024;
                Log.d("dpffilesizeeeeeee", "onActivityResult: "+path);
                Log.d("dpffilesizeeeeeee", "onActivityResult: "+file1.length());
                // A non-empty Default_Size_PDF preference, read as whole megabytes, overwrites the
                // limits in Constants for this and later checks.
                if(!Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "").equals("")){
                    Constants.PdfMaximumSizeMB =  Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""));
                    Constants.PdfMaximumSizeKB =  Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""))*1024;
                }
                if(fileSizeBytes > Constants.PdfMaximumSizeKB){
                    Toast.makeText(this, "file size must be less than "+Constants.PdfMaximumSizeMB +" MB", Toast.LENGTH_LONG).show();
                }else {
                    File files = new File(path);
                    try {
                        FileInputStream fileInputStreamReader = new FileInputStream(files);
                        // The whole file is read into a buffer of its length and then encoded; the
                        // DEFAULT-flag encoding is stored, while the NO_WRAP one is only logged.
                        byte[] bytes = new byte[(int) files.length()];
                        fileInputStreamReader.read(bytes);
                        fileInputStreamReader.close();
                        Log.e("messaggiomessaggio", android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP).toString());
                        Base64allpdf = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
                        iv_pdfimage_homework_layout.setVisibility(View.VISIBLE);
                        layout_change_and_delete_Pdf.setVisibility(View.VISIBLE);
                        tv_uplod_pdf.setVisibility(View.GONE);
                        Log.e("encodedpdf",Base64allpdf);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 1114 && resultCode == RESULT_OK) {
            Log.d("pdfuploadcall", "onActivityResult: pdfuploadcall");

            Base64allpdf="";
            Uri returnUri = data.getData();
            getPDFBase64Data(returnUri);
        }
    }

    /**
     * Reads a PDF through the content resolver and stores it as Base64 in Base64allpdf, using the
     * provider's SIZE column both for the size check and for the buffer length. The PDF controls
     * are shown only when encoding succeeds; a read error is logged and leaves Base64allpdf empty,
     * as the caller cleared it.
     */
    private void getPDFBase64Data(Uri uri) {
        Cursor cursor = getContentResolver()
                .query(uri, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE},
                        null, null, null);

        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
        cursor.moveToFirst();
        String name = (cursor.getString(nameIndex));
        String size = (Long.toString(cursor.getLong(sizeIndex)));
        cursor.close();

        if(!Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "").equals("")){
            Constants.PdfMaximumSizeMB =  Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""));
            Constants.PdfMaximumSizeKB =  Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""))*1024;
        }
        // SIZE is in bytes and is divided by 1024 to compare in kilobytes; with a 5120 KB limit, a
        // reported 5,243,904 bytes is 5121 KB and is rejected.
        if((Integer.parseInt(size)/1024) > Constants.PdfMaximumSizeKB){
            Toast.makeText(this, "file size must be less than "+Constants.PdfMaximumSizeMB +" MB", Toast.LENGTH_LONG).show();
        }else {

            try {
                InputStream is = getContentResolver().openInputStream(uri);
                byte[] bytes = new byte[Integer.parseInt(size)];
                try {
                    int off = 0, n;
                    // Reads in a loop until the buffer is full or the stream ends, since one read
                    // may return fewer bytes than asked; a stream shorter than SIZE leaves the
                    // rest of the buffer as zeros.
                    while (off < bytes.length && (n = is.read(bytes, off, bytes.length - off)) != -1) {
                        off += n;
                    }
                } finally {
                    // Closing in finally releases the stream even when a read throws, and the
                    // exception still reaches the outer catch.
                    is.close();
                }
                Log.e("messaggiomessaggio", android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP).toString());
                Base64allpdf = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);

                iv_pdfimage_homework_layout.setVisibility(View.VISIBLE);
                layout_change_and_delete_Pdf.setVisibility(View.VISIBLE);
                tv_uplod_pdf.setVisibility(View.GONE);
            } catch (Exception e) {
                Log.e("Exception", e.getMessage());
            }
        }


    }



}
