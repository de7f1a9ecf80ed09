/*
 * Composes a circular (title, message, optional photo and PDF, date) and sends it to a list of
 * users chosen from a web-service list for that date. onCreate builds two service URLs from the
 * stored Domain preference and refills the form from static Constants fields when a PDF has been
 * picked. It then calls StudentList, which fetches the recipients for the user id and APIDate and,
 * based on Constants.CheckClikOption, fills or empties Constants.selectstudentListId. A camera or
 * gallery image is written to imageFilePath, compressed by ImageCompression and kept as base64 in
 * Constants.BIT64STting. The send button joins the selected ids and POSTs everything as JSON; on
 * the expected success body it clears the draft, reloads the list and calls NotificationCallUrl.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.Base64;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterCircular;
import com.pelsator.schoolapp.school_management.adminApp.adapter.SelectImageAdapter;
import com.pelsator.schoolapp.school_management.adminApp.model.GetCircular;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircularDetails extends BaseActivity {
    RecyclerView rv_student_list_msg;
    /**
     * responceapi is shared by both network callbacks: it is written on the OkHttp worker thread
     * and read later inside the runOnUiThread runnable, because a response body can be read only
     * once. List holds the comma-joined selected ids used by SendTextMessage.
     */
    String List = "", smscont = "", slectstudent = "", id = "", responceapi = "", Status = "", responceapiSMSBAL = "", StatusSMS = "", attendanceidstudentid = "", masaage_text = "", title = "";
    EditText et_msg, et_title;
    TextView tv_sent_msg, tv_send_now, tv_sms_bal, tv_from_date;
    LinearLayout layout_send, lay_on_off, layout_std;
    AlertDialog alertDialog;
    int SMSCounter = 0;
    Request request;
    /**
     * Both base URLs are filled in onCreate and end with "?", so StudentList appends its query
     * parameters straight after them.
     */
    String User_SendSMS = "", UsersStudents_Detail = "", UserId = "", SchoolSectionYearID = "", Deviceid = "";
    /**
     * Date in MM/dd/yyyy form, as sent to the server; tv_from_date shows the same date as
     * dd/MM/yyyy.
     */
    String APIDate = "";
    AdapterCircular adapterStudentListMessage;
    /**
     * 0 means the toggle label reads Show and lay_on_off is hidden; 1 means Hide and visible.
     */
    int onoff = 0;
    private int mYear, mMonth, mDay;
    private RadioGroup radioGroup;
    LinearLayout layout_show_pdf;
    TextView tv_name_pdf,tv_uplod_pdf;
    /**
     * Request codes let onActivityResult tell a camera result from a gallery result.
     */
    private final int REQUEST_CODE_CLICK_IMAGE = 1002;
    private final int REQUEST_CODE_GALLERY_IMAGE = 1003;
    /**
     * One file path shared by the camera (it writes there), the gallery copy and ImageCompression
     * (it reads there).
     */
    public static String imageFilePath;
    ImageView iv_image_homework;
    TextView tv_std_select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circular_details);
        bindToolbar();
        setTitle("Circular");
        showBack();
        showEmptyOnly();
        // Each call asks for WRITE_EXTERNAL_STORAGE only when it is not yet granted; the answer
        // arrives in onRequestPermissionsResult with request code 0.
        check();
        check();
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        User_SendSMS = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserInsertUpdate_Circular?";
        UsersStudents_Detail = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_UserwiseCircular?";

        tv_sms_bal = (TextView) findViewById(R.id.tv_sms_bal);
        tv_sent_msg = (TextView) findViewById(R.id.tv_sent_msg);
        et_msg = (EditText) findViewById(R.id.et_msg);
        et_title = (EditText) findViewById(R.id.et_title);
        tv_from_date = (TextView) findViewById(R.id.tv_from_date);

        layout_send = (LinearLayout) findViewById(R.id.layout_send);
        tv_send_now = (TextView) findViewById(R.id.tv_send_now);
        // Set here so the camera, gallery and compression paths all use the same target before any
        // image action can run.
        imageFilePath = CommonUtilsCirclular.getFilename();

        lay_on_off = (LinearLayout) findViewById(R.id.lay_on_off);
        showSmsbal();

        // In a new instance onoff is still 0 here, so the panel starts visible, the label reads
        // Hide and onoff becomes 1.
        if (onoff == 0) {
            tv_sms_bal.setText("Hide");
            lay_on_off.setVisibility(View.VISIBLE);
            onoff = 1;
        } else {
            tv_sms_bal.setText("Show");
            lay_on_off.setVisibility(View.GONE);
            onoff = 0;
        }

        tv_sms_bal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The panel is made visible first, then the else branch hides it again, so each
                // tap simply flips between the two states.
                lay_on_off.setVisibility(View.VISIBLE);
                if (onoff == 0) {
                    tv_sms_bal.setText("Hide");
                    onoff = 1;
                    lay_on_off.setVisibility(View.VISIBLE);
                } else {
                    tv_sms_bal.setText("Show");
                    onoff = 0;
                    lay_on_off.setVisibility(View.GONE);
                }

            }
        });
        tv_uplod_pdf = (TextView) findViewById(R.id.tv_uplod_pdf);
        tv_uplod_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The draft goes into static Constants before leaving for the PDF picker. When
                // this activity is created again with Constants.base64pdf set, onCreate reads
                // these values back. CirDate keeps APIDate in its MM/dd/yyyy form.
                Constants.CirTitel=et_title.getText().toString().trim();
                Constants.CirMsg=et_msg.getText().toString().trim();
                Constants.CirDate=APIDate;
                Intent intent=new Intent(CircularDetails.this,SelectPDfCircular.class);
                startActivity(intent);
            }
        });
        layout_show_pdf = (LinearLayout) findViewById(R.id.layout_show_pdf);
        tv_name_pdf = (TextView) findViewById(R.id.tv_name_pdf);


        // Today's date is shown as dd/MM/yyyy. APIDate gets MM/dd/yyyy, so day 5 of month 3 is
        // displayed as 05/03/yyyy and sent as 03/05/yyyy.
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        tv_from_date.setText(formatter.format(currentTime));
        iv_image_homework = (ImageView) findViewById(R.id.iv_image_homework);

        Date date = new Date();
        APIDate = new SimpleDateFormat("MM/dd/yyyy").format(date);

        // An empty Constants.base64pdf means no PDF was picked. The stored image base64 is then
        // cleared so that no image from an earlier draft goes out with the next send.
        if (Constants.base64pdf.equals("")){
            layout_show_pdf.setVisibility(View.GONE);
            Constants.BIT64STting="";
            tv_uplod_pdf.setText("Select PDF File");
        }
        else {
            layout_show_pdf.setVisibility(View.VISIBLE);
            tv_name_pdf.setText(Constants.basepdfname);
            tv_uplod_pdf.setText("Change PDF File");

            et_title.setText(Constants.CirTitel);
            et_msg.setText(Constants.CirMsg);

            // CirDate is stored as MM/dd/yyyy
            String[] separated = Constants.CirDate.split("/");
            // Splitting "03/05/yyyy" gives one="03" (month) and two="05" (day). The display swaps
            // them to 05/03/yyyy and APIDate keeps the order. The split needs three parts, or
            // separated[2] throws.
            String one = separated[0];
            String two = separated[1];

            tv_from_date.setText(two + "/" + one + "/" + separated[2]);
            APIDate=one+"/"+two+"/"+separated[2];

            // The restored image base64 is decoded back into a bitmap so the preview matches what
            // will be sent.
            if (!Constants.BIT64STting.equals("")) {
                byte[] imageAsBytes = Base64.decode(Constants.BIT64STting, Base64.DEFAULT);
                Bitmap bitmap=BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                iv_image_homework.setImageBitmap(bitmap);
            }
        }
        iv_image_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage(Arrays.asList("Take Photo", "Choose from Gallery", "Cancel"));
            }
        });


        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today, not on the date currently shown.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(CircularDetails.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String day = "";
                                // The day is padded to two digits, so 7 becomes "07" and 17 stays
                                // "17".
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    day = "0" + dayOfMonth;
                                } else {
                                    day = "" + dayOfMonth;
                                }

                                // DatePicker months start at 0, so January arrives as 0 and
                                // becomes "01" after the +1 and padding. Picking day 7 of that
                                // month shows 07/01/yyyy and sets APIDate to 01/07/yyyy.
                                monthOfYear = monthOfYear + 1;
                                String month = "";
                                if (String.valueOf(monthOfYear).length() == 1) {
                                    month = "0" + monthOfYear;
                                } else {
                                    month = "" + monthOfYear;
                                }
                                String setdate=day + "/" + month + "/" + year;
                                tv_from_date.setText(setdate);
                                APIDate=month+"/"+day+"/"+year;
                                // The recipient list depends on the date, so it is fetched again
                                // for the new APIDate.
                                StudentList();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();


            }
        });

        // Logged-in user id, sent as the UserId parameter when the recipient list is loaded.
        id = Common.getPreferenceString(this, "id", "");
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // The group is cleared and the option reset before the listener is attached, so no
        // callback fires. The first StudentList response then sees an empty option and clears any
        // selection left over.
        radioGroup.clearCheck();
        Constants.CheckClikOption = "";
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);

                // checkedId is -1 and the button lookup gives null when the group is cleared, so
                // those events are ignored.
                if (null != checkedRadioButton && checkedId > -1) {

                    // Select All and Deselect All both empty the selection and reload the list.
                    // The actual filling for Select All happens in StudentList's response handler,
                    // which reads CheckClikOption. Any other button only resets the option and
                    // does not reload.
                    if (checkedRadioButton.getText().equals("Select All")) {
                        Constants.CheckClikOption = (String.valueOf(checkedRadioButton.getText()));
                        // removeAll with the list itself as argument empties it in place, so the
                        // shared list object stays the same.
                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                        StudentList();
                    } else if (checkedRadioButton.getText().equals("Deselect All")) {
                        Constants.CheckClikOption = (String.valueOf(checkedRadioButton.getText()));
                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                        StudentList();
                    } else {
                        Constants.CheckClikOption = ("");
                    }

                }
            }
        });
        // This request is started before rv_student_list_msg and the adapter are assigned below.
        // Its result is posted with runOnUiThread from a worker thread, so it runs only after
        // onCreate has returned and those fields are set.
        StudentList();

        rv_student_list_msg = (RecyclerView) findViewById(R.id.rv_student_list_msg);
        // Starts with an empty adapter. Every non-empty StudentList response replaces it with a
        // new one.
        adapterStudentListMessage = new AdapterCircular(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_student_list_msg.setLayoutManager(layoutManager);
        rv_student_list_msg.setItemAnimator(new DefaultItemAnimator());
        rv_student_list_msg.setAdapter(adapterStudentListMessage);

        tv_sent_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Brief fade from 20% to full opacity over 300 ms as tap feedback.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2F, 1.0F);
                alphaAnimation.setDuration((long) 300);
                tv_sent_msg.setAlpha(1.0F);
                tv_sent_msg.startAnimation(alphaAnimation);
                // Checks run in order: a title is required, then at least one selected id. The
                // message body may be empty.
                if (et_title.getText().toString().trim().length() == 0) {
                    et_title.setError("Enter Title");
                    et_title.requestFocus();
                } else if (Constants.selectstudentListId.isEmpty()) {

                    Toast.makeText(getActivity(), "Select Teachers", Toast.LENGTH_LONG).show();
                } else {

                    if (isConnected()) {
                        // Selected ids ["12","15"] join to "12,15"; SendTextMessage then adds a
                        // trailing comma, giving "12,15,".
                        List = TextUtils.join(",", Constants.selectstudentListId);
                        Log.e("List", "" + List);
                        masaage_text = et_msg.getText().toString();
                        title = et_title.getText().toString();
                        SendTextMessage();
                    } else {
                        Toast.makeText(CircularDetails.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
    }



    /**
     * GETs the recipients for the user id and APIDate, for example
     * "...?UserId=<id>&date=03/05/yyyy". The callback runs on an OkHttp worker thread; parsing and
     * view updates are moved to the UI thread. Depending on CheckClikOption, every returned UserID
     * is appended to Constants.selectstudentListId or the list is emptied.
     */
    public void StudentList() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(UsersStudents_Detail + "UserId=" + id+"&date="+APIDate)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the error is only logged and the list on screen stays as it was.
                Log.e("studentlisturl", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before isSuccessful is checked. A non-success response is
                // logged and then dropped without touching the UI.
                responceapi = response.body().string();
                Log.e("studentlisturl", responceapi);

                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jobjOnline = new JSONObject(responceapi);
                                    // getString returns the DisplayList array as its JSON text, so
                                    // an empty result is the literal "[]" and hides the list. A
                                    // missing key throws and is caught below.
                                    Status = jobjOnline.getString("DisplayList");

                                    if (Status.equals("[]")) {
                                        rv_student_list_msg.setVisibility(View.GONE);
                                    } else {
                                        rv_student_list_msg.setVisibility(View.VISIBLE);
                                        // A new adapter per load replaces the earlier rows instead
                                        // of adding to them.
                                        adapterStudentListMessage = new AdapterCircular(CircularDetails.this);
                                        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
                                        rv_student_list_msg.setLayoutManager(layoutManager);
                                        rv_student_list_msg.setItemAnimator(new DefaultItemAnimator());
                                        rv_student_list_msg.setAdapter(adapterStudentListMessage);

                                        // The same body is parsed a second time, with Gson into
                                        // GetCircular, to fill the adapter. The org.json object
                                        // above is still used for the Select All ids.
                                        GetCircular res = new Gson().fromJson(responceapi, new TypeToken<GetCircular>() {
                                        }.getType());
                                        adapterStudentListMessage.addAll(res.displayList);

                                        // Select All appends every returned UserID, so a response
                                        // with 3 rows adds 3 ids. The radio handler has emptied
                                        // the list just before this reload.
                                        if (Constants.CheckClikOption.equals("Select All")) {
                                            try {
                                                JSONArray json = jobjOnline.getJSONArray("DisplayList");
                                                for (int i = 0; i < json.length(); i++) {
                                                    JSONObject jsonListIDContent = json.getJSONObject(i);
                                                    attendanceidstudentid = (jsonListIDContent.getString("UserID"));
                                                    Log.e("step", attendanceidstudentid);
                                                    Constants.selectstudentListId.add(attendanceidstudentid);
                                                    Log.e("listSigle", "" + Constants.selectstudentListId);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else if (Constants.CheckClikOption.equals("Deselect All")) {
                                            // Any option other than Select All clears the
                                            // selection, so reloading after a date change or a
                                            // send with no option set leaves nothing selected.
                                            Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                                        } else {
                                            Constants.selectstudentListId.removeAll(Constants.selectstudentListId);

                                        }
                                        Log.e("listSigle", "" + Constants.selectstudentListId);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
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
     * Sends the circular as a JSON body built by string concatenation. Title and Description go
     * through JSONObject.quote, which adds the surrounding quotes and escapes their content. The
     * other values are placed between literal quotes as they are. The progress indicator shown
     * here is dismissed in the callback's failure, success, error and exception branches.
     */
    public void SendTextMessage() {
        UserId = Common.getPreferenceString(this, "id", "");
        SchoolSectionYearID = Common.getPreferenceString(this, "SchoolSectionYearID", "");
        // The platform ANDROID_ID is sent as DeviceId.
        Deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        showProgress("");
        OkHttpClient client = new OkHttpClient();

        String Following = "{\n" +
                " \n" +
                "      \"DeviceId\": \"" + Deviceid + "\",\n" +
                "      \"Useridlist\": \"" + List + "," + "\",\n" +
                "      \"Title\": " + JSONObject.quote(title) + ",\n" +
                "      \"Description\": " + JSONObject.quote(masaage_text) + ",\n" +
                "      \"Imagebase64\": \"" + Constants.BIT64STting + "\",\n" +
                "      \"pdfbase64\": \"" + Constants.base64pdf + "\",\n" +
                "      \"date\": \"" + APIDate + "\",\n" +
                "      \"insertedby\": \"" + UserId + "\"\n" +
                " \n" +
                "}";

        Log.e("validis",Following);
        // The header marks the request as coming from the Android client. The body is posted as
        // application/json to UserInsertUpdate_Circular.
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(User_SendSMS)
                .post(RequestBody.create(MediaType.parse("application/json"), Following))

                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
                // The Toast is posted to the UI thread because this callback runs on an OkHttp
                // worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "faild...!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("Urllllll", Following);
                responceapi = response.body().string();
                Log.e("sendmessagerespopnce", responceapi);

                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The body must parse as a JSON object, or the catch shows the
                                    // failure toast. Success is then recognised only by an exact
                                    // text match with the two concatenated objects; any other body
                                    // counts as a failure.
                                    JSONObject jobjOnline = new JSONObject(responceapi);
                                    if (responceapi.equals("{\"Msg\":\"Success\"}{\"d\":null}")) {
                                        DialogSuccessComman("Successfully");
                                        // A successful send clears every piece of draft state: the
                                        // selected ids, the image and PDF base64, both text
                                        // fields, the image preview and the option.
                                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                                        Constants.BIT64STting = "";
                                        et_msg.setText("");
                                        et_title.setText("");
                                        iv_image_homework.setBackgroundResource(R.drawable.main_shape);
                                        iv_image_homework.setImageResource(R.drawable.ic_camera_alt_black_24dp);
                                        Constants.CheckClikOption = "";

                                        Constants.base64pdf="";
                                        layout_show_pdf.setVisibility(View.GONE);
                                        tv_uplod_pdf.setVisibility(View.VISIBLE);

                                        // The reload runs with CheckClikOption now empty, so its
                                        // handler also clears the selection. The notification call
                                        // then gets the key Send_Notification_to_allUser.
                                        StudentList();
                                        dismissProgress();
                                        NotificationCallUrl("Send_Notification_to_allUser");
                                    } else {
                                        Toast.makeText(getActivity(), "faild...!", Toast.LENGTH_LONG).show();
                                        dismissProgress();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), "faild...!", Toast.LENGTH_LONG).show();

                                    dismissProgress();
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
     * Shows the given labels in a list dialog. The click handler compares the labels as text, so
     * the caller must pass exactly "Take Photo", "Choose from Gallery" and "Cancel". alertDialog
     * is assigned after the listener is attached; this works because clicks can only happen once
     * the dialog is shown.
     */
    public void selectImage(final List<String> list) {
        View viewGroup = LayoutInflater.from(this).inflate(R.layout.category_dialog, null);
        ListView listView = (ListView) viewGroup.findViewById(R.id.listview_category_list);
        SelectImageAdapter imageAdapter = new SelectImageAdapter(this);
        imageAdapter.addAll(list);
        listView.setAdapter(imageAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.get(position).equals("Take Photo")) {
                    alertDialog.dismiss();
                    File file = new File(imageFilePath);
                    // The camera writes the full-size photo to imageFilePath through a
                    // FileProvider content URI given as EXTRA_OUTPUT. onActivityResult then
                    // compresses the image from that path.
                    Uri imageUri = FileProvider.getUriForFile(CircularDetails.this, "com.pelsator.schoolapp.school_management.adminApp.provider", file);
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(takePictureIntent, REQUEST_CODE_CLICK_IMAGE);
                } else if (list.get(position).equals("Choose from Gallery")) {
                    alertDialog.dismiss();
                    File file = new File(imageFilePath);
                    Uri imageUri = FileProvider.getUriForFile(CircularDetails.this, "com.pelsator.schoolapp.school_management.adminApp.provider", file);
                    // The gallery result is read from the returned data URI in onActivityResult,
                    // then copied into imageFilePath.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_CODE_GALLERY_IMAGE);

                } else if (list.get(position).equals("Cancel")) {
                    alertDialog.dismiss();
                }

            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(viewGroup);
        alertDialog = builder.create();
        alertDialog.show();
        // Touches outside do not close the dialog, so it closes only through Cancel, a choice or
        // the back key.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public void check() {

        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        // Both branches make the same request; when a rationale should be shown, a toast with the
        // reason is added.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();
        } else {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Other request codes go to the superclass. Code 0 counts as granted only when there is
        // exactly one result and that result is granted.
        if (requestCode != 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the camera the photo is already at imageFilePath, so it goes straight to
        // compression. A cancelled camera result does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CLICK_IMAGE) {

            ImageCompression imageCompression = new ImageCompression();
            imageCompression.execute(imageFilePath);
        } else if (requestCode == REQUEST_CODE_GALLERY_IMAGE) {

            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            if (null == data) {
                return;
            }
            // The file path is looked up in the MediaStore DATA column. If the cursor is null,
            // lacks the column or has no rows, path stays null and a toast replaces the upload.
            if (null != data.getData()) {
                final Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePath, null, null, null);
                String path = null;
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(filePath[0]);
                    if (cursor.moveToFirst() && columnIndex >= 0) path = cursor.getString(columnIndex);
                    cursor.close();
                }
                final String picturePath = path;
                if (picturePath == null) {
                    Toast.makeText(CircularDetails.this, "Unable to load image", Toast.LENGTH_LONG).show();
                    return;
                }
                // onActivityResult already runs on the main thread, so this runnable runs at once.
                // The copy puts the gallery image into imageFilePath, so both sources are
                // compressed from the same file.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CommonUtilsCirclular.copyFile(picturePath, imageFilePath);
                            ImageCompression imageCompression = new ImageCompression();
                            imageCompression.execute(imageFilePath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Compresses the image file off the main thread in doInBackground, which returns the path
     * produced by CommonUtilsCirclular.compressImage. onPostExecute, on the main thread, shows
     * that file and stores its base64 for sending.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            if (strings.length == 0 || strings[0] == null)
                return null;
            return CommonUtilsCirclular.compressImage(strings[0]);
        }

        @Override
        protected void onPostExecute(String imagePath) {

            // The compressed file is decoded twice: once for the preview and once for the bitmap
            // that gets encoded.
            iv_image_homework.setImageBitmap(BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath()));
            File file = new File(new File(imagePath).getAbsolutePath());
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            // A null from getStringImage becomes "", so the send body then carries an empty image
            // value.
            Constants.BIT64STting = getStringImage(bitmap);
            if (Constants.BIT64STting == null) {
                Constants.BIT64STting = "";
            }

        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and then as Base64 (DEFAULT flags) text. It
     * returns null on OutOfMemoryError or any other exception, for example when bmp is null and
     * compress throws a NullPointerException.
     */
    public String getStringImage(Bitmap bmp) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] imageBytes = byteArrayOutputStream.toByteArray();
            String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            return encodedImage;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
