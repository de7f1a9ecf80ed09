/*
 * Builds the screen where staff compose and post a practice paper: a standard and division, an
 * optional subject, a date, text, up to three links, one image and one PDF. onCreate reads the
 * stored user, standard, division and section-year preferences and wires the buttons. The standard
 * dialog leads into the division dialog, and both write their choice back to preferences. Picked
 * images pass through onActivityResult and ImageCompression into BIT64STting, and picked PDFs go
 * into Base64allpdf. On submit, the form is checked, links are turned into HTML by linkHtml, and
 * TestApiHomesend posts the JSON. A matching success reply shows a dialog and calls the
 * notification endpoint.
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

public class PracticePaperActivityInsert extends BaseActivity {
    /**
     * The subject, standard and image-source dialogs all store themselves in alertDialog, so a
     * handler that dismisses alertDialog closes whichever of them was built last.
     * alertDialogDivition holds the division dialog and alertDialogsuss holds the success dialog.
     */
    AlertDialog alertDialog, alertDialogDivition, alertDialogsuss;
    /**
     * Today's date in dd/MM/yyyy form. onCreate uses it as the starting text of et_date.
     */
    String Date = "";
    EditText et_date, et_link, et_link2, et_link3;
    /**
     * Body of the latest submit response. It is written on the OkHttp callback thread and read
     * inside the runOnUiThread block that follows. GetAssignSubject uses a local variable of the
     * same name instead.
     */
    String responceapi = "";
    TextView tv_std_select;
    RecyclerView rv_Subject_list;
    AdapterStdListcomman adapterStdListcomman;
    LinearLayout layout_std, layout_sub_list;
    /**
     * Id of the chosen standard, mirrored in the "STDID" preference. GetAssignSubject and
     * GetDivAPI re-read it from the preference before use. An empty value in onCreate opens the
     * standard dialog straight away.
     */
    String STDID;
    String STDName;
    ImageView iv_image_homework, iv_pdfimage_homework;
    FrameLayout iv_pdfimage_homework_layout;

    private Uri mImageCaptureUri;

    private static final String IMAGE_DIRECTORY = "/demonuts";
    /**
     * Static working path for the chosen image. The camera writes here through FileProvider, and a
     * gallery pick is copied here. ImageCompression is always started with this path.
     */
    public static String imageFilePath;
    Bitmap newBitmap;
    /**
     * Request codes that onActivityResult matches against. The folder-pick branch there uses the
     * literal 1114 instead of a field.
     */
    private final int REQUEST_CODE_CLICK_IMAGE = 1002;
    private final int REQUEST_CODE_GALLERY_IMAGE = 1003;
    private final int REQUEST_CODE_PDF = 1004;
    EditText et_text_homework;
    TextView tv_submit_homework, tv_history, tv_crop, tv_selected_sub;
    /**
     * Holds the "UserInsert_Homework" value from SubmitWomeWorkApi, which is itself JSON text and
     * is parsed a second time.
     */
    String Status = "";
    /**
     * subid of the subject tapped in the subject dialog, sent as excol1. While Subjectwise_Paper
     * is "1", an empty value blocks submit.
     */
    String SelectedSubject = new String();
    /**
     * User id from the "id" preference. It is sent as Userid in the post body, as excol1 in the
     * subject query and as userid in the division query.
     */
    String id = "";
    TextView tv_chnage_pdf, tv_chnage_image, tv_delete_pdf, tv_delete_image, tv_uplod_pdf, tv_uplod_image;
    LinearLayout layout_change_and_delete_Pdf, layout_change_and_delete_image;

    private int mYear, mMonth, mDay;
    AdapterSubjectlist adapterSubjectlist;
    AdapterDiv adapterDiv;
    /**
     * Base64 JPEG of the chosen image; an empty value means no image. The delete-image button and
     * a failed decode in ImageCompression both reset it to empty.
     */
    String BIT64STting = "";


    Uri imageUri = null;

    /**
     * File name for takePhotoFromCamera, created inside Documents/HomeworkImage.
     */
    String filename = "test.png";

    /**
     * Trimmed text of the first link field. It is only written when that field has text, so it
     * keeps the last non-empty value across submits.
     */
    String Link = "";
    /**
     * The CollectLinik fields are cleared on every submit and set only when the matching link
     * field has text.
     */
    String CollectLinik = "", CollectLinik2 = "", CollectLinik3 = "", Linkwithhref = "", Base64allpdf = "";

    /**
     * Section-year id from preferences. It goes into the subject query and the post body. An empty
     * value makes onCreate call IDnotfound().
     */
    String SchoolSectionYearID = "";
    /**
     * Division text. It is loaded from the "Divmain" preference and replaced, trimmed, when a
     * division is tapped in AdapterDiv. It is sent as Div.
     */
    String DIVMAIN = "";

    public PracticePaperActivityInsert() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_practice_paper);
        bindToolbar();
        bindToolbar();
        setTitle("Practice Paper");
        showEmptyOnly();
        showBack();
        // Asks for the storage permission if it is not yet granted; the answer arrives in
        // onRequestPermissionsResult with request code 0.
        check();
        // These preference values must be loaded before tv_std_select is labelled and before the
        // STDID check below. Any of them may be the empty default.
        id = Common.getPreferenceString(PracticePaperActivityInsert.this, "id", "");
        STDID = Common.getPreferenceString(PracticePaperActivityInsert.this, "STDID", "");
        STDName = Common.getPreferenceString(PracticePaperActivityInsert.this, "STDName", "");
        DIVMAIN = Common.getPreferenceString(PracticePaperActivityInsert.this, "Divmain", "");
        // Chooses which file ImageCompression encodes. "on" and an empty value use the compressed
        // copy; any other non-empty value uses the uncompressed imageFilePath.
        homeworkimagecompress = Common.getPreferenceString(PracticePaperActivityInsert.this, "homeworkimagecompress", "");
        Log.e("homeworkimagecompress", homeworkimagecompress);
        tv_selected_sub = (TextView) findViewById(R.id.tv_selected_sub);

        layout_sub_list = (LinearLayout) findViewById(R.id.layout_sub_list);

        // The setting is copied into the static Constants field. A value of "1" shows the subject
        // picker and makes a subject required at submit; any other value, including empty, hides
        // the picker.
        Constants.Subjectwise_Paper = Common.getPreferenceString(getApplicationContext(), "Subjectwise_Paper", "");

        Log.d("Subjectwise_Homework", "onCreate: " + Constants.Subjectwise_Paper);

        if (Constants.Subjectwise_Paper.equals("1")) {
            layout_sub_list.setVisibility(View.VISIBLE);
        } else {
            layout_sub_list.setVisibility(View.GONE);
        }


        et_link = (EditText) findViewById(R.id.et_link);
        et_link2 = (EditText) findViewById(R.id.et_link2);
        et_link3 = (EditText) findViewById(R.id.et_link3);
        SchoolSectionYearID = Common.getPreferenceString(PracticePaperActivityInsert.this, "SchoolSectionYearID", "");

        // onCreate does not stop here, so the remaining setup still runs after IDnotfound() when
        // no section-year id is stored.
        if (SchoolSectionYearID.equals("")) {
            IDnotfound();
        }
        checkCamera();
        checkStorege();

        // The path is set before any image listener can fire, because both the camera intent and
        // the gallery copy target it.
        imageFilePath = CommonUtilsPracticePaper.getFilename();
        tv_selected_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectSubjectDialog();
            }
        });


        Log.e("stdid", STDID);

        et_text_homework = (EditText) findViewById(R.id.et_text_homework);
        tv_std_select = (TextView) findViewById(R.id.tv_std_select);

        // Label format is name-(Div:division); for example STDName "5" and Divmain "A" give
        // "5-(Div:A)".
        tv_std_select.setText(STDName + "-(Div:" + DIVMAIN + ")");

        // With no standard stored, the standard dialog opens at once. Choosing a standard then
        // chains into the division dialog.
        if (STDID.equals("")) {
            SelectStadardDialog();
        }


        iv_pdfimage_homework_layout = (FrameLayout) findViewById(R.id.iv_pdfimage_homework_layout);
        layout_change_and_delete_Pdf = (LinearLayout) findViewById(R.id.layout_change_and_delete_Pdf);
        layout_change_and_delete_image = (LinearLayout) findViewById(R.id.layout_change_and_delete_image);

        iv_pdfimage_homework = (ImageView) findViewById(R.id.iv_pdfimage_homework);
        iv_image_homework = (ImageView) findViewById(R.id.iv_image_homework);
        iv_image_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        tv_chnage_pdf = (TextView) findViewById(R.id.tv_chnage_pdf);
        tv_chnage_image = (TextView) findViewById(R.id.tv_chnage_image);
        tv_chnage_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage(Arrays.asList("Take Photo", "Choose from Gallery", "Cancel"));
            }
        });

        tv_delete_pdf = (TextView) findViewById(R.id.tv_delete_pdf);
        tv_delete_image = (TextView) findViewById(R.id.tv_delete_image);
        // Removing the image clears BIT64STting, so submit no longer counts an image, and the
        // upload button is shown again.
        tv_delete_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_change_and_delete_image.setVisibility(View.GONE);
                iv_image_homework.setVisibility(View.GONE);
                tv_uplod_image.setVisibility(View.VISIBLE);
                BIT64STting = "";
            }
        });
        tv_uplod_pdf = (TextView) findViewById(R.id.tv_uplod_pdf);
        tv_uplod_image = (TextView) findViewById(R.id.tv_uplod_image);
        tv_uplod_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300L);
                tv_uplod_image.setAlpha(1.0F);
                tv_uplod_image.startAnimation(buttonClick);
                selectImage(Arrays.asList("Take Photo", "Choose from Gallery", "Cancel"));
            }
        });
        // The picker is given REQUEST_CODE_PDF, so its result lands in the matching branch of
        // onActivityResult as a NormalFile list.
        tv_uplod_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPDF(Arrays.asList("PDF List", "Folder", "Cancel"), REQUEST_CODE_PDF);
            }
        });
        // Removing the PDF clears Base64allpdf so it is neither counted nor sent.
        tv_delete_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_pdfimage_homework_layout.setVisibility(View.GONE);
                layout_change_and_delete_Pdf.setVisibility(View.GONE);
                tv_uplod_pdf.setVisibility(View.VISIBLE);
                Base64allpdf = "";
            }
        });
        tv_chnage_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPDF(Arrays.asList("PDF List", "Folder", "Cancel"), REQUEST_CODE_PDF);
            }
        });


        et_date = (EditText) findViewById(R.id.et_date);


        // The default date uses the same dd/MM/yyyy pattern that TestApiHomesend parses back.
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(c.getTime());
        Date = formattedDate;
        et_date.setText(Date);


        layout_std = (LinearLayout) findViewById(R.id.layout_std);
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectStadardDialog();
            }
        });


        et_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker always opens on today's date, not on the date already in the field.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(PracticePaperActivityInsert.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months run from 0 to 11, hence the +1. The month is
                                // padded to two digits but the day is not: day 5 with monthOfYear
                                // 2 gives "5/03/" followed by the year. Because the fields are
                                // separated by slashes, the dd/MM/yyyy parse in TestApiHomesend
                                // still reads the single-digit day.
                                int month = monthOfYear + 1;
                                Log.e("month", "" + month);
                                if (Integer.toString(month).length() == 1) {
                                    String m = "0" + String.valueOf(month);
                                    et_date.setText(dayOfMonth + "/" + m + "/" + year);
                                } else {
                                    et_date.setText(dayOfMonth + "/" + month + "/" + year);
                                }


                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });


        tv_submit_homework = (TextView) findViewById(R.id.tv_submit_homework);
        tv_submit_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300L);
                tv_submit_homework.setAlpha(1.0F);
                tv_submit_homework.startAnimation(buttonClick);
                // Checks run in order: date first, then content, then connectivity, then subject.
                // An empty date shows a toast and opens the picker instead of sending.
                if (et_date.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity(), "Select Date", Toast.LENGTH_LONG).show();
                    final Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(PracticePaperActivityInsert.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {

                                    // Same zero-based month handling and month padding as the date
                                    // field's own picker.
                                    int month = monthOfYear + 1;
                                    Log.e("month", "" + month);
                                    if (Integer.toString(month).length() == 1) {
                                        String m = "0" + String.valueOf(month);
                                        et_date.setText(dayOfMonth + "/" + m + "/" + year);
                                    } else {
                                        et_date.setText(dayOfMonth + "/" + month + "/" + year);
                                    }


                                }
                            }, mYear, mMonth, mDay);
                    datePickerDialog.show();
                } else if (et_text_homework.getText().toString().trim().length() == 0
                        && BIT64STting.equals("") && Base64allpdf.equals("")) {
                    Toast.makeText(getActivity(), "Please Select Practice Paper", Toast.LENGTH_LONG).show();
                } else {
                    if (isConnected()) {
                        // These copies are what TestApiHomesend sends. TestApiHomesend rewrites
                        // dateslected to yyyy-MM-dd, so the copy is taken again from the field on
                        // every submit.
                        dateslected = et_date.getText().toString();
                        homeworktext = et_text_homework.getText().toString();
                        // Resetting the fragments first means a link field emptied since an
                        // earlier attempt is not sent again.
                        CollectLinik = "";
                        CollectLinik2 = "";
                        CollectLinik3 = "";

                        if (et_link.getText().toString().trim().length() != 0) {
                            Link = et_link.getText().toString().trim();

                            // Links with a non-web scheme come back as plain escaped text; all
                            // others come back as an anchor tag (see linkHtml).
                            Linkwithhref = linkHtml(Link);


                            // escapeJava turns the anchor's quotes into \" and its trailing
                            // newline into \n. This lets the fragment be placed directly inside
                            // the Lession JSON string that TestApiHomesend builds.
                            CollectLinik = StringEscapeUtils.escapeJava("<br />" + Linkwithhref + "<br/>");
                            Log.e("CollectLinik", CollectLinik);
                        }

                        if (et_link2.getText().toString().trim().length() != 0) {

                            String Link2 = et_link2.getText().toString().trim();

                            String Linkwithhref2 = linkHtml(Link2);


                            CollectLinik2 = StringEscapeUtils.escapeJava("<br />" + Linkwithhref2 + "<br/>");


                        }

                        if (et_link3.getText().toString().trim().length() != 0) {

                            String Link3 = et_link3.getText().toString().trim();
                            String Linkwithhref3 = linkHtml(Link3);
                            CollectLinik3 = StringEscapeUtils.escapeJava("<br />" + Linkwithhref3 + "<br/>");


                        }
                        // The subject setting is re-read at submit time rather than trusting the
                        // value loaded in onCreate.
                        Constants.Subjectwise_Paper = Common.getPreferenceString(getApplicationContext(), "Subjectwise_Paper", "");

                        Log.d("Subjectwise_Homework", "onCreate: " + Constants.Subjectwise_Paper);
                        // When subjects are required and none is picked, only a toast is shown and
                        // nothing is posted.
                        if (Constants.Subjectwise_Paper.equals("1")) {
                            if (SelectedSubject.equals("")) {
                                Toast.makeText(getActivity(), "Please Select Subject", Toast.LENGTH_LONG).show();
                            } else {
                                TestApiHomesend();
                            }
                        } else {
                            TestApiHomesend();
                        }

                    } else {
                        Toast.makeText(PracticePaperActivityInsert.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }


                }
            }
        });


        tv_crop = (TextView) findViewById(R.id.tv_crop);
        tv_crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        tv_history = (TextView) findViewById(R.id.tv_history);
        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300L);
                tv_history.setAlpha(1.0F);
                tv_history.startAnimation(buttonClick);
                Intent start = new Intent(PracticePaperActivityInsert.this, PracticePaperHistory.class);
                start.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(start);
            }
        });


    }


    /**
     * HTML-escapes the link for both the href and the visible text. A scheme other than http or
     * https, such as "ftp", yields the escaped text plus a newline with no anchor. Input with no
     * scheme at all parses to a null scheme and still becomes an anchor. Both results end with
     * "\n".
     */
    private static String linkHtml(String link) {
        String text = StringEscapeUtils.escapeHtml4(link);
        String scheme = Uri.parse(link).getScheme();
        if (scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
            return text + "\n";
        }
        return "<a href=\"" + text + "\">" + text + "</a>\n";
    }

    /**
     * Builds the subject picker and, when online, loads the subjects into it. Closing it with the
     * cross while no subject is chosen dismisses it and opens a new one, so the user cannot leave
     * without picking. Offline, the dialog still opens with an empty list.
     */
    public void SelectSubjectDialog() {
        View subview = LayoutInflater.from(PracticePaperActivityInsert.this).inflate(R.layout.dialog_subject, null);
        TextView tv_unit_price_cross = subview.findViewById(R.id.tv_unit_price_cross);

        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SelectedSubject.equals("")) {
                    alertDialog.dismiss();
                    Toast.makeText(getActivity(), "Please Select Subject", Toast.LENGTH_LONG).show();
                    SelectSubjectDialog();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        if (isConnected()) {
            rv_Subject_list = (RecyclerView) subview.findViewById(R.id.rv_std_list);
            // The adapter must exist before GetAssignSubject runs, because the response callback
            // fills adapterSubjectlist.
            adapterSubjectlist = new AdapterSubjectlist(PracticePaperActivityInsert.this);
            GridLayoutManager mLayoutManagerline = new GridLayoutManager(getActivity(), 1);
            rv_Subject_list.setLayoutManager(mLayoutManagerline);
            rv_Subject_list.setItemAnimator(new DefaultItemAnimator());
            rv_Subject_list.setAdapter(adapterSubjectlist);
            GetAssignSubject();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(PracticePaperActivityInsert.this);
        builder.setView(subview);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Fetches the subjects assigned for the stored section-year, standard and user with a GET
     * query. The reply is parsed as GetAssignList and its displayList is handed to the subject
     * adapter on the UI thread. The progress indicator shown here is dismissed in both the failure
     * and the response callbacks.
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

        // The standard is re-read from preferences so that a standard chosen through the dialogs
        // is the one queried.
        STDID = Common.getPreferenceString(PracticePaperActivityInsert.this, "STDID", "");

        Request request = new Request.Builder()
                .url(new URLs().UserDisplay_Homework_SubjectAssign + "SchoolsectionyearId=" + SchoolSectionYearID + "&StandardId=" + STDID + "&StudentId=&HomeworkDate=&HomeworkId=&excol1=" + id + "&excol2=&excol3=")
                .get()
                .build();

        Log.d("Subjectwise_Homework_as", "GetAssignSubject: " + new URLs().UserDisplay_Homework_SubjectAssign + "SchoolsectionyearId=" + SchoolSectionYearID + "&StandardId=" + STDID + "&StudentId=&HomeworkDate=&HomeworkId=&excol1=" + id + "&excol2=&excol3=");
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the OkHttp thread; only adapter updates are posted to the UI
                // thread.
                final String responceapi = response.body().string();

                Log.e("sublist", responceapi);
                Log.d("Subjectwise_Homework_as", "onResponse: " + responceapi);
                dismissProgress();

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Building a JSONObject first means a non-JSON body raises
                                    // JSONException and leaves the list unchanged before Gson is
                                    // used.
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    GetAssignList data = new Gson().fromJson(responceapi, new TypeToken<GetAssignList>() {
                                    }.getType());
                                    adapterSubjectlist.addAll(data.displayList);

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
     * Builds the standard picker from the cached Constants.StdListResponce rather than the
     * network. An empty cache gives an empty list. The cross re-opens the dialog while no standard
     * is stored, and tapping a row moves on to the division dialog.
     */
    public void SelectStadardDialog() {

        View view = LayoutInflater.from(PracticePaperActivityInsert.this).inflate(R.layout.dialog_std, null);


        TextView tv_unit_price_cross = view.findViewById(R.id.tv_unit_price_cross);

        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (STDID.equals("")) {
                    alertDialog.dismiss();
                    Toast.makeText(getActivity(), "Please Select Stadard", Toast.LENGTH_LONG).show();
                    SelectStadardDialog();
                } else {
                    alertDialog.dismiss();
                }


            }
        });
        if (isConnected()) {
            RecyclerView rv_std_list = (RecyclerView) view.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(PracticePaperActivityInsert.this);
            GridLayoutManager mLayoutManagerline = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(mLayoutManagerline);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);

            // The cached JSON is decoded into SetgetStdList, and its getUserStdPermission list
            // feeds the adapter.
            if (!Constants.StdListResponce.equals("")) {
                SetgetStdList data = new Gson().fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
                }.getType());
                adapterStdListcomman.addAll(data.getUserStdPermission);
            }
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(PracticePaperActivityInsert.this);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Date and text captured by the submit handler for TestApiHomesend.
     */
    String dateslected = "", homeworktext = "";

    /**
     * Sends the standard, division, section-year, text, date and base64 image as GET query
     * parameters. The reply holds a "UserInsert_Homework" JSON string whose "success" field is
     * compared with "true" to choose the toast.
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
                .url(new URLs().UserInsert_Homework1 + "St_Id=" + STDID + "&Div=" + DIVMAIN + "&SchoolSectionYearID=" + SchoolSectionYearID + "&Lession=" + homeworktext + "&Date=" + dateslected + "&imgvalue=" + BIT64STting)
                .get()
                .build();

        Log.e("URLSubmithoework", new URLs().UserInsert_Homework1 + "St_Id=" + STDID + "&Div=" + DIVMAIN + "&SchoolSectionYearID=" + SchoolSectionYearID + "&Lession=" + homeworktext + "&Date=" + dateslected + "&imgvalue=" + BIT64STting);
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("submithomeworkres", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapi = response.body().string();
                Log.e("submithomeworkres", responceapi);
                dismissProgress();

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // The value is a JSON document stored as a string, so it is
                                    // parsed again on the next line.
                                    Status = jsonObject.getString("UserInsert_Homework");

                                    JSONObject jsonObject1 = new JSONObject(Status);
                                    String stys = jsonObject1.getString("success");
                                    Log.e("stys=", stys);
                                    if (stys.equals(String.valueOf("true"))) {
                                        Toast.makeText(getActivity(), "Insert HomeWork Successfully", Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(getActivity(), "Insert HomeWork faild...!", Toast.LENGTH_LONG).show();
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
     * Converts the date, builds the JSON body by string concatenation and posts it. Success is
     * judged by looking for "Msg":"Success" in the raw reply. Only the lesson text goes through
     * escapeJson; the link fragments were escaped by the caller, and the other values are inserted
     * as they are.
     */
    public void TestApiHomesend() {

        String LinkgetString = homeworktext + "\n" + Link;


        OkHttpClient okHttpClient = new OkHttpClient();


        String SubidConverte = SelectedSubject;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // Converts dd/MM/yyyy to yyyy-MM-dd; for example day 5, month 3 of year Y becomes
            // Y-03-05. On ParseException, dateslected stays as typed and is sent unchanged.
            Date startDate = sdf.parse(dateslected);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String fechaYYYYMMDD = formatter.format(startDate);
            dateslected = formatter.format(startDate);
            Log.d("Showseaaalecteddate", fechaYYYYMMDD);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        showProgress("");
        // Lession is the escaped text followed directly by the three link fragments, and any of
        // those fragments may be empty. Id, excol2 and excol3 are always empty strings, and excol1
        // carries the subject id.
        String pjson = "{\n" +
                " \n" +
                "      \"Id\": \"\",\n" +
                "      \"SchoolSectionYearID\": \"" + SchoolSectionYearID + "\",\n" +
                "      \"St_Id\": \"" + STDID + "\",\n" +
                "      \"Div\": \"" + DIVMAIN + "\",\n" +
                "      \"Lession\": \"" + StringEscapeUtils.escapeJson(homeworktext) + CollectLinik + CollectLinik2 + CollectLinik3 + "\",\n" +
                "      \"Date\":" + "\"" + dateslected + "\"" + ",\n" +
                "      \"imgvalue\":" + "\"" + BIT64STting + "\"" + ",\n" +
                "      \"Pdf_base64\":" + "\"" + Base64allpdf + "\"" + ",\n" +
                "      \"Userid\":" + "\"" + id + "\"" + ",\n" +
                "      \"excol1\":" + "\"" + SubidConverte + "\"" + ",\n" +
                "      \"excol2\":" + "\"\"" + ",\n" +
                "      \"excol3\":" + "\"\"" + "\n" +
                " \n" +
                "}";

        String url = new URLs().UserInsertUpdate_DailyPracticePaper;


        // The body is sent with the application/json media type and an X-Client-Type header of
        // "Android".
        okhttp3.Request request = new okhttp3.Request.Builder()

                .header("X-Client-Type", "Android")
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), pjson))
                .build();

        Log.e("validis", pjson);
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("submithomeworkres", "fail");
                Log.d("submithomeworkrescheck", "onResponse: fail " + call.toString());
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                responceapi = response.body().string();
                Log.d("submithomeworkrescheck", "1 onResponse: " + responceapi);

                // The progress indicator is dismissed before the status check, so it closes on any
                // HTTP status. The second dismiss inside the success branch repeats it.
                dismissProgress();

                if (response.isSuccessful()) {
                    dismissProgress();

                    Log.e("submithomeworkres", responceapi);
                    Log.e("submithomeworkresTT", "" + response);

                    Log.d("submithomeworkrescheck", "2 onResponse: " + responceapi);

                    try {
                        // Parsing the body as JSON first means a non-JSON reply throws
                        // JSONException, and then neither the success dialog nor the failure toast
                        // appears.
                        JSONObject jsonObject = new JSONObject(responceapi);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This is an exact substring match, so a reply that spaces the
                                // pair differently, such as "Msg": "Success", falls into the
                                // failure toast.
                                if (responceapi.contains("\"Msg\":\"Success\"")) {
                                    DialogSuccessComman("Practice Paper insert successfully");
                                    // The notification request is fired only after a matching
                                    // success. Its outcome is only logged.
                                    FillNotificationHomeworkNew();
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
     * Sends a GET to the FillNotificationHomework path on the domain stored in preferences, over
     * plain http. The static URLs.Domain is overwritten with that preference first. The reply is
     * only logged, and failures are ignored.
     */
    public void FillNotificationHomework() {
        URLs.Domain = Common.getPreferenceString(PracticePaperActivityInsert.this, "Domain", "");

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://" + URLs.Domain + "/webservice/WebServiceAndroid.asmx/FillNotificationHomework")
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("responceapiNotification", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }

            }
        });

    }


    /**
     * Same as FillNotificationHomework but calls the FillNotification_DailyPracticePaper path,
     * which TestApiHomesend triggers after a successful post.
     */
    public void FillNotificationHomeworkNew() {
        URLs.Domain = Common.getPreferenceString(PracticePaperActivityInsert.this, "Domain", "");

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://" + URLs.Domain + "/webservice/WebServiceAndroid.asmx/FillNotification_DailyPracticePaper")
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("responceapiNotification", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }

            }
        });

    }


    /**
     * Shows the result message. OK finishes this screen and starts a fresh copy with CLEAR_TOP,
     * giving an empty form whose onCreate restores the stored standard and division. Touching
     * outside closes the dialog without restarting.
     */
    @Override
    public void DialogSuccessComman(String msgh) {
        View view1 = LayoutInflater.from(PracticePaperActivityInsert.this).inflate(R.layout.dailog_success, null);
        TextView tv_msg = view1.findViewById(R.id.tv_msg);
        TextView tv_ok = view1.findViewById(R.id.tv_ok);
        tv_msg.setText(msgh);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300L);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(buttonClick);
                alertDialogsuss.dismiss();
                finish();
                Intent intent = new Intent(PracticePaperActivityInsert.this, PracticePaperActivityInsert.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(PracticePaperActivityInsert.this);
        builder.setView(view1);
        alertDialogsuss = builder.create();
        alertDialogsuss.show();
        alertDialogsuss.setCanceledOnTouchOutside(true);
    }


    /**
     * Loads the divisions of the standard stored in preferences for this user. A "Division" value
     * of "[]" leaves the adapter empty; otherwise GetDivition.division is handed to adapterDiv on
     * the UI thread.
     */
    public void GetDivAPI() {
        // This also refreshes the STDID field from the preference just written by the standard
        // adapter.
        STDID = Common.getPreferenceString(PracticePaperActivityInsert.this, "STDID", "");

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                dismissProgress();
                Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id);
                // The body is kept in a field because the runOnUiThread block below reads it.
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
                                    if (!StatusGpDiv.equals("[]")) {
                                        GetDivition data = new Gson().fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(data.division);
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
     * Opens the division picker after a standard is tapped. GetDivAPI runs before adapterDiv is
     * assigned, but its result is posted from the OkHttp thread to the UI thread. That posted work
     * cannot run until this method returns, and by then the adapter exists.
     */
    public void SelectDivDailog() {
        View subview = LayoutInflater.from(PracticePaperActivityInsert.this).inflate(R.layout.dialog_div_lay, null);
        TextView tv_unit_price_cross = subview.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // closing without a division keeps the standard chosen before
                Common.setPreferenceString(PracticePaperActivityInsert.this, "STDID", PrevStdId);
                Common.setPreferenceString(PracticePaperActivityInsert.this, "STDName", PrevStdName);
                // Only the standard is rolled back; DIVMAIN and the on-screen label keep their
                // earlier values.
                STDID = PrevStdId;
                alertDialogDivition.dismiss();
            }
        });
        if (isConnected()) {
            GetDivAPI();
            RecyclerView rv_div_list = (RecyclerView) subview.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(PracticePaperActivityInsert.this);
            GridLayoutManager mLayoutManagerline = new GridLayoutManager(getActivity(), 1);
            rv_div_list.setLayoutManager(mLayoutManagerline);
            rv_div_list.setItemAnimator(new DefaultItemAnimator());
            rv_div_list.setAdapter(adapterDiv);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(PracticePaperActivityInsert.this);
        builder.setView(subview);
        alertDialogDivition = builder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }

    /**
     * TempStd is the standard name tapped in the standard dialog, used when labelling after a
     * division is picked. StatusGpDiv and responceapiDiv hold the division reply.
     */
    String homeworkimagecompress = "", StatusGpDiv = "", responceapiDiv = "", TempStd = "";
    /**
     * Standard id and name from before the latest tap in the standard dialog, restored if the
     * division dialog is closed with the cross.
     */
    String PrevStdId = "", PrevStdName = "";


    /**
     * Shows the given options and matches each tap by its exact text. "Take Photo" has the camera
     * write straight to imageFilePath. "Choose from Gallery" returns a content URI that
     * onActivityResult resolves and copies. Every option dismisses the dialog stored in
     * alertDialog, which this method sets.
     */
    public void selectImage(final List<String> list) {
        View subview = LayoutInflater.from(PracticePaperActivityInsert.this).inflate(R.layout.category_dialog, null);
        ListView lv_category_select = (ListView) subview.findViewById(R.id.listview_category_list);
        SelectImageAdapter selectImageAdapter = new SelectImageAdapter(PracticePaperActivityInsert.this);
        selectImageAdapter.addAll(list);
        lv_category_select.setAdapter(selectImageAdapter);
        lv_category_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (list.get(i).equals("Take Photo")) {
                    alertDialog.dismiss();
                    File file = new File(imageFilePath);
                    // The authority must match the FileProvider declared for the app.
                    // getUriForFile throws IllegalArgumentException when the path is outside that
                    // provider's configured roots.
                    Uri photoUri = FileProvider.getUriForFile(PracticePaperActivityInsert.this, "com.pelsator.schoolapp.school_management.adminApp.provider", file);

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, REQUEST_CODE_CLICK_IMAGE);
                } else if (list.get(i).equals("Choose from Gallery")) {
                    alertDialog.dismiss();
                    File file = new File(imageFilePath);
                    Uri photoUri = FileProvider.getUriForFile(PracticePaperActivityInsert.this, "com.pelsator.schoolapp.school_management.adminApp.provider", file);

                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    // The chooser result comes back under REQUEST_CODE_GALLERY_IMAGE, and the
                    // picked image is read from the returned data URI.
                    startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_CODE_GALLERY_IMAGE);
                } else if (list.get(i).equals("Cancel")) {
                    alertDialog.dismiss();
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(PracticePaperActivityInsert.this);
        builder.setView(subview);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * A simpler action list: index 0 opens the gallery and index 1 opens the camera, using the
     * GALLERY and CAMERA request codes.
     */
    private void showPictureDialog() {
        android.app.AlertDialog.Builder pictureDialog = new android.app.AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select photo from gallery",
                "Capture photo from camera"
        };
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

    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, GALLERY);
    }

    /**
     * Request codes used by choosePhotoFromGallary and takePhotoFromCamera.
     */
    private int GALLERY = 1, CAMERA = 2;

    /**
     * Creates Documents/HomeworkImage/test.png in public storage and asks the camera to write into
     * it through FileProvider. The results of mkdir and createNewFile are ignored, and a failed
     * create is only logged. The URI is kept in imageUri.
     */
    private void takePhotoFromCamera() {
        String StoredPath = Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DOCUMENTS).toString();

        File folder = new File(StoredPath, "HomeworkImage");
        folder.mkdir();
        File childfile = new File(folder, filename);
        try {
            childfile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }


        imageUri = FileProvider.getUriForFile(this, "com.pelsator.schoolapp.school_management.adminApp.provider", childfile);
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA);
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and then as Base64 text. It returns null on
     * OutOfMemoryError or any exception. A null bitmap, for example from an undecodable file, hits
     * the Exception handler and also yields null.
     */
    public String getStringImage(Bitmap bmp) {
        String encodedImage = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            return encodedImage;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Runs CommonUtilsPracticePaper.compressImage off the main thread, then previews and encodes
     * the image on the main thread. Which file gets encoded depends on homeworkimagecompress. The
     * result either shows or hides the image controls.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // A missing or null path argument produces a null result for onPostExecute.
            if (strings.length == 0 || strings[0] == null)
                return null;
            return CommonUtilsPracticePaper.compressImage(strings[0]);
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // The preview always shows the file returned by compressImage, even when the branch
            // below encodes the uncompressed file.
            iv_image_homework.setImageBitmap(BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath()));
            // "on" and an empty setting encode the compressed file. Any other non-empty value, for
            // example "off", encodes the original at imageFilePath.
            if (homeworkimagecompress.equals("on")) {

                File imgFile = new File(new File(imagePath).getAbsolutePath());
                BitmapFactory.Options options = new BitmapFactory.Options();

                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);

                BIT64STting = getStringImage(myBitmap);
            } else if (!homeworkimagecompress.equals("") && homeworkimagecompress != null) {
                File imgFile = new File(new File(imageFilePath).getAbsolutePath());
                BitmapFactory.Options options = new BitmapFactory.Options();

                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);

                BIT64STting = getStringImage(myBitmap);
            } else {
                File file = new File(new File(imagePath).getAbsolutePath());
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                BIT64STting = getStringImage(myBitmap);
            }

            // getStringImage returns null when the image could not be decoded
            if (BIT64STting == null || BIT64STting.equals("")) {
                // Null is normalized to empty, which the submit check and the delete logic treat
                // as no image.
                BIT64STting = "";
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
     * Checks WRITE_EXTERNAL_STORAGE on the application context and requests it with code 0 when it
     * is not granted.
     */
    public void check() {
        int permissionCheck = ContextCompat.checkSelfPermission(
                getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        // Both branches make the same request; the rationale branch also shows a toast.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


        // Only request code 0 belongs to this screen; other codes go to the superclass.
        if (requestCode != 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // A grant counts only when exactly one result is returned and it is granted.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


            Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Turns a picked URI into a file path. For content URIs, a "raw:" document id already holds
     * the path, for example "raw:/storage/a.pdf" gives "/storage/a.pdf"; otherwise the MediaStore
     * DATA column is queried. file URIs return their path. Any other scheme, an empty cursor or a
     * failed query returns null.
     */
    public static String getPath(final Context context, final Uri uri) throws URISyntaxException {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String wholeID = DocumentsContract.getDocumentId(uri);

            // Document ids of the form "raw:<path>" already carry the file path
            if (wholeID != null && wholeID.startsWith("raw:")) {
                String rawPath = wholeID.substring(4);
                return rawPath;
            }

            String[] column = {MediaStore.Images.Media.DATA};

            // try-with-resources closes the cursor. A null cursor raises NullPointerException
            // inside the try, which the catch turns into a null result.
            try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(columnIndex);
                }
            } catch (Exception e) {
                // path stays unknown when the provider cannot resolve it
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }


    /**
     * Dispatches on request code: camera capture, gallery pick, PDF picker list, or a single file
     * URI under 1114. Results that are not RESULT_OK, and other codes, do nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        Log.d("pdfuploadcall", "onActivityResult: pdfuploadcall 1");

        // The camera app has already written into imageFilePath, so compression starts directly
        // from that path.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CLICK_IMAGE) {
            new ImageCompression().execute(imageFilePath);
            Log.e("imageFilePath", imageFilePath);
        } else if (requestCode == REQUEST_CODE_GALLERY_IMAGE && resultCode == RESULT_OK) {
            // The gallery URI is resolved to a real path through the DATA column and then copied
            // into imageFilePath, so both image sources reach ImageCompression the same way.
            if (data != null && data.getData() != null) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                final String picturePath = cursor.getString(columnIndex);
                cursor.close();
                // onActivityResult already runs on the main thread, so runOnUiThread runs the copy
                // at once. ImageCompression starts only after the copy into imageFilePath
                // succeeds.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CommonUtilsPracticePaper.copyFile(picturePath, imageFilePath);
                            new ImageCompression().execute(imageFilePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else if (requestCode == REQUEST_CODE_PDF && resultCode == RESULT_OK) {
            Log.d("pdfuploadcall", "onActivityResult: pdfuploadcall");
            // Cleared before the loop. Each accepted file overwrites it, so only the last file
            // within the size limit is kept.
            Base64allpdf = "";
            ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
            Log.e("list", "" + list);
            for (NormalFile normalFile : list) {
                String path = "";
                String name = "";
                path = normalFile.getPath();
                name = normalFile.getName();
                Log.e("path", "" + path);

                File filepath = new File(path);

                Log.d("dpffilesizeeeeeee", "onActivityResult: " + path);
                Log.d("dpffilesizeeeeeee", "onActivityResult: " + filepath.length());
                // The size is divided by 1024 in long arithmetic before widening to double, so
                // 1536 bytes becomes 1 KB, not 1.5.
                double file_size = (filepath.length() / 1024);

                // A stored MB limit replaces the static defaults; for example "5" gives 5 MB and
                // 5120 KB. A non-numeric value makes Integer.parseInt throw NumberFormatException.
                if (!Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "").equals("")) {
                    Constants.PdfMaximumSizeMB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""));
                    Constants.PdfMaximumSizeKB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "")) * 1024;
                }

                // Files larger than the KB limit are rejected with a toast. With a 5120 KB limit,
                // a 5,300,000-byte file is 5175 KB and is refused.
                if (file_size > Constants.PdfMaximumSizeKB) {
                    Toast.makeText(PracticePaperActivityInsert.this, "file size must be less than " + Constants.PdfMaximumSizeMB + " MB", Toast.LENGTH_LONG).show();
                } else {

                    File file = new File(path);
                    try {
                        FileInputStream fis = new FileInputStream(file);
                        // The buffer is sized to the file length, filled with a single read call,
                        // and encoded with Base64.DEFAULT for the post body.
                        byte[] bytes = new byte[(int) file.length()];
                        fis.read(bytes);
                        fis.close();
                        Log.e("messaggiomessaggio", android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP).toString());

                        Base64allpdf = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
                        // A successful encode shows the PDF preview and controls and hides the
                        // upload button.
                        iv_pdfimage_homework_layout.setVisibility(View.VISIBLE);
                        layout_change_and_delete_Pdf.setVisibility(View.VISIBLE);
                        tv_uplod_pdf.setVisibility(View.GONE);
                        Log.e("encodedpdf", Base64allpdf);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }

                }
            }
        } else if (requestCode == 1114 && resultCode == RESULT_OK) {
            Log.d("pdfuploadcall", "onActivityResult: pdfuploadcall");
            Base64allpdf = "";
            // This branch receives one URI rather than a NormalFile list and resolves it with
            // getPath.
            Uri uri = data.getData();
            String path;
            try {
                path = getPath(PracticePaperActivityInsert.this, uri);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                path = null;
            }
            Log.e("path", "" + path);
            // An unresolvable URI stops here with a toast, and Base64allpdf stays cleared.
            if (path == null) {
                Toast.makeText(PracticePaperActivityInsert.this, "Unable to read the selected file", Toast.LENGTH_LONG).show();
                return;
            }

            File filepath = new File(path);

            Log.d("dpffilesizeeeeeee", "onActivityResult: " + path);
            Log.d("dpffilesizeeeeeee", "onActivityResult: " + filepath.length());
            // Same whole-KB size check and preference-driven limit as the PDF-list branch.
            double file_size = (filepath.length() / 1024);

            if (!Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "").equals("")) {
                Constants.PdfMaximumSizeMB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""));
                Constants.PdfMaximumSizeKB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "")) * 1024;
            }

            if (file_size > Constants.PdfMaximumSizeKB) {
                Toast.makeText(PracticePaperActivityInsert.this, "file size must be less than " + Constants.PdfMaximumSizeMB + " MB", Toast.LENGTH_LONG).show();
            } else {

                File file = new File(path);
                try {
                    FileInputStream fis = new FileInputStream(file);
                    byte[] bytes = new byte[(int) file.length()];
                    fis.read(bytes);
                    fis.close();
                    Log.e("messaggiomessaggio", android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP).toString());

                    Base64allpdf = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
                    iv_pdfimage_homework_layout.setVisibility(View.VISIBLE);
                    layout_change_and_delete_Pdf.setVisibility(View.VISIBLE);
                    tv_uplod_pdf.setVisibility(View.GONE);
                    Log.e("encodedpdf", Base64allpdf);

                } catch (Exception e1) {
                    e1.printStackTrace();
                    Log.d("dpffilesizeeeeeee", "onActivityResult: " + e1.getMessage());
                }

            }
        }
    }


    /**
     * Lists the divisions of the chosen standard. A tap stores the division in the "Divmain"
     * preference and in DIVMAIN, closes the open dialogs and relabels the standard field.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetDivition.Division> r) {
            // The adapter keeps the caller's list itself rather than a copy, then redraws all
            // rows.
            PaperListDiv = r;
            notifyDataSetChanged();
        }

        @Override
        public AdapterDiv.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);
            return new AdapterDiv.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(AdapterDiv.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String divmain = PaperListDiv.get(position).div;

                    Common.setPreferenceString(PracticePaperActivityInsert.this, "Divmain", divmain);
                    // DIVMAIN is trimmed, but the stored preference and the label below keep the
                    // untrimmed text.
                    DIVMAIN = divmain.trim();
                    // Both the dialog in alertDialog and the division dialog are dismissed, ending
                    // the standard-then-division sequence.
                    alertDialog.dismiss();
                    alertDialogDivition.dismiss();
                    tv_std_select.setText(TempStd + "-(Div:" + PaperListDiv.get(position).div+")");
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
     * Lists the assigned subjects. A tap stores the subject id in the "Subidhwi" preference and in
     * SelectedSubject, shows the id in a toast, labels tv_selected_sub and closes the subject
     * dialog held in alertDialog.
     */
    public class AdapterSubjectlist extends RecyclerView.Adapter<AdapterSubjectlist.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private List<GetAssignList.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;

        public AdapterSubjectlist(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetAssignList.DisplayList> r) {
            // The adapter keeps the list it is given rather than a copy.
            PaperList = r;
            notifyDataSetChanged();
        }

        @Override
        @NonNull
        public AdapterSubjectlist.MyViewHoldernew onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_hw_subject_list, parent, false);
            return new AdapterSubjectlist.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AdapterSubjectlist.MyViewHoldernew holder, final int position) {

            // String.valueOf turns a null subject name into the text "null" instead of failing.
            holder.tv_class_name.setText(String.valueOf(PaperList.get(position).subName));
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.setPreferenceString(activity, "Subidhwi", String.valueOf(PaperList.get(position).subid));
                    SelectedSubject = String.valueOf(PaperList.get(position).subid);
                    Toast.makeText(activity, "" + String.valueOf(PaperList.get(position).subid), Toast.LENGTH_SHORT).show();
                    tv_selected_sub.setText("" + PaperList.get(position).subName);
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
     * Lists standards from the cached permission data. A tap saves the choice to preferences and
     * opens the division dialog, and the chosen standard takes full effect once a division is
     * picked there.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<SetgetStdList.GetUserStdPermission> r) {
            // The adapter keeps the caller's list rather than a copy.
            PaperList = r;
            notifyDataSetChanged();
        }

        @Override
        public AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_list, parent, false);
            return new AdapterStdListcomman.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(AdapterStdListcomman.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String stdid = String.valueOf(PaperList.get(position).standardID);
                    String stdname = String.valueOf(PaperList.get(position).stdName);

                    // The snapshot is taken before the preferences are overwritten, so closing the
                    // division dialog with the cross can restore the earlier standard. The STDID
                    // field itself is refreshed only when GetDivAPI runs, which SelectDivDailog
                    // does only when connected.
                    PrevStdId = STDID;
                    PrevStdName = Common.getPreferenceString(PracticePaperActivityInsert.this, "STDName", "");
                    Common.setPreferenceString(PracticePaperActivityInsert.this, "STDID", stdid);
                    Common.setPreferenceString(PracticePaperActivityInsert.this, "STDName", stdname);
                    // Kept so AdapterDiv can build the "name-(Div:x)" label after a division is
                    // chosen.
                    TempStd = PaperList.get(position).stdName;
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

}
