/*
 * Lets a user edit an existing image note: intent extras prefill the date, standard label,
 * division, name and note id, the user may change standard, division and date, and must attach a
 * new image before saving posts everything as JSON. Standards load once through a GET request in
 * onCreate. Divisions load through a second GET each time their list is opened, keyed by the
 * chosen standard, so a standard must be picked first, and picking one clears the division. A
 * camera or gallery result goes through onActivityResult to the ImageCompression task, which shows
 * the image and stores it Base64-encoded in BIT64STting. The fields STDID, Divistion, ExamDate and
 * BIT64STting are written by these pickers and read by the save checks and by InsertDesNotes, and
 * the shared Status field carries the server message into the failure dialog.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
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
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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

public class UpdateImageNotes extends BaseActivity {
    TextView tv_standed;
    RecyclerView rv_standed, rv_divition;
    /**
     * Toggle flags for the two drop-down lists: i for standards, divvv for divisions. 0 means the
     * list is hidden, so the next tap on its label opens it, and 1 means it is open. Picking a row
     * resets the flag to 0.
     */
    int i = 0, divvv = 0;

    EditText et_description, et_name;
    TextView tv_date, tv_divition;

    TextView tv_save_notes_des, tv_delete_image, tv_chnage_image;

    ImageView iv_image_homework;
    LinearLayout layout_change_and_delete_image;

    /**
     * Name starts as the intent's "name" extra and is re-read from et_name at save time. Des is
     * also re-read at save time.
     */
    String Name = "", Des = "", ImageName = "";
    TextView tv_uplod_image;
    public static String imageFilePath;

    private final int REQUEST_CODE_CLICK_IMAGE = 1002;
    private final int REQUEST_CODE_GALLERY_IMAGE = 1003;
    AdapterStdListcomman adapterStdListcomman;
    /**
     * Kept as a field only because InsertDesNotes assigns the built POST request to it. The two
     * GET methods use their own local Request instead.
     */
    Request request;

    /**
     * Shared by StdListApi and InsertDesNotes. Each reads its response body into this field before
     * the UI-thread runnable parses it, so a later response overwrites an earlier one.
     */
    String responceapi = "";
    /**
     * Holds either the "Standards" text from the standard list reply or the "Msg" text from the
     * save reply. DialogFailled shows whatever value is here when it runs.
     */
    String Status = "";
    String id = "";
    String ID = "";
    String responceapiDiv = "";
    String StatusGpDiv = "";
    /**
     * Standard id from the "STDID" preference, replaced when a row is picked in the standard list.
     * An empty value blocks both opening the division list and saving.
     */
    String STDID;
    /**
     * Starts from the intent's "Date" extra and is replaced by DateDialog with text in dd/MM/yyyy
     * form. It is sent unchanged as "Date".
     */
    String ExamDate = "";
    /**
     * Base64 text of the compressed image, or empty when there is none. It starts empty on every
     * launch and the delete button clears it, so the save check requires the user to pick or
     * capture an image in this session.
     */
    String BIT64STting = "";
    private int mYear;
    private int mMonth;
    private int mDay;
    String Divistion = "";
    /**
     * Read from preferences and sent both in the standard list URL and in the save body.
     */
    String SchoolSectionYearID = "";


    /**
     * Wires every control in order: permission check, preference values, image buttons, date,
     * standard list (its request starts here), division list, name field and save button. Fields
     * set here from extras and preferences are the starting values the save check later tests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addnew_image_notes);
        bindToolbar();
        setTitle("Update Image Notes");
        showEmptyOnly();
        showBack();
        // Asks for WRITE_EXTERNAL_STORAGE if it is not granted yet. The camera flow writes its
        // capture into the public Documents folder.
        check();
        // User id from preferences, used as a query parameter in both the standard and the
        // division requests.
        id = Common.getPreferenceString(UpdateImageNotes.this, "id", "");
        STDID = Common.getPreferenceString(UpdateImageNotes.this, "STDID", "");
        // imageFilePath is static, so every instance of this activity shares the one path and each
        // onCreate replaces it. The gallery flow writes the chosen image there before compression;
        // the camera flow compresses its own capture file.
        imageFilePath = CommonUtilsImagesUpdate.getFilename();
        SchoolSectionYearID = Common.getPreferenceString(UpdateImageNotes.this, "SchoolSectionYearID", "");
        if (SchoolSectionYearID.equals("")) {
            // onCreate does not return here, so the remaining setup still runs after IDnotfound.
            IDnotfound();
        }
        layout_change_and_delete_image = findViewById(R.id.layout_change_and_delete_image);
        iv_image_homework = findViewById(R.id.iv_image_homework);
        iv_image_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These three labels must match the literal strings compared in selectImage's
                // click handler, or the tap does nothing.
                selectImage(Arrays.asList("Take Photo", "Choose from Gallery", "Cancel"));
            }
        });

        tv_chnage_image = findViewById(R.id.tv_chnage_image);
        tv_chnage_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage(Arrays.asList("Take Photo", "Choose from Gallery", "Cancel"));
            }
        });

        tv_delete_image = findViewById(R.id.tv_delete_image);
        tv_delete_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the screen to its no-image state and clears the Base64 text, so the save
                // button reports "Upload image" until another image is attached.
                layout_change_and_delete_image.setVisibility(View.GONE);
                iv_image_homework.setVisibility(View.GONE);
                tv_uplod_image.setVisibility(View.VISIBLE);
                BIT64STting = "";
            }
        });

        // Assigned after the delete listener that uses it. That listener reads the field only when
        // clicked, so by then it is set.
        tv_uplod_image = findViewById(R.id.tv_uplod_image);
        tv_uplod_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the button from 20% to full opacity over 300 ms as tap feedback. The same
                // pattern repeats on the other buttons.
                AlphaAnimation btnAnim = new AlphaAnimation(0.2f, 1.0f);
                btnAnim.setDuration(300);
                tv_uplod_image.setAlpha(1.0f);
                tv_uplod_image.startAnimation(btnAnim);
                selectImage(Arrays.asList("Take Photo", "Choose from Gallery", "Cancel"));
            }
        });

        tv_date = findViewById(R.id.tv_date);
        ExamDate = getIntent().getStringExtra("Date");
        // Shows the date passed in. ExamDate keeps that text until DateDialog replaces it.
        tv_date.setText(ExamDate);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation btnAnim = new AlphaAnimation(0.2f, 1.0f);
                btnAnim.setDuration(300);
                tv_date.setAlpha(1.0f);
                tv_date.startAnimation(btnAnim);
                DateDialog();
            }
        });

        tv_standed = findViewById(R.id.tv_standed);
        String std = getIntent().getStringExtra("std");
        // Only the label comes from the intent. The id that goes into the request is STDID from
        // preferences.
        tv_standed.setText(std);
        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the list sets the label's bottom margin to 0 so the list sits right
                // below it. Closing restores the 20 px margin on all sides.
                if (i == 0) {
                    rv_standed.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    int leftMargin = 20;
                    int topMargin = 20;
                    int rightMargin = 20;
                    int bottomMargin = 0;
                    layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                    tv_standed.setLayoutParams(layoutParams);
                    i = 1;
                } else {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    tv_standed.setLayoutParams(layoutParams);
                    i = 0;
                }

            }
        });
        // Runs before rv_standed and the adapter are assigned below. That order still works
        // because the response is handled in a runnable posted to the main thread, which cannot
        // run until onCreate has returned.
        StdListApi();
        rv_standed = findViewById(R.id.rv_standed);
        adapterStdListcomman = new AdapterStdListcomman(UpdateImageNotes.this);
        // A GridLayoutManager with span count 1 lays rows out as a single-column list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_standed.setLayoutManager(mLayoutManager);
        rv_standed.setItemAnimator(new DefaultItemAnimator());
        rv_standed.setAdapter(adapterStdListcomman);

        tv_divition = findViewById(R.id.tv_divition);
        Divistion = getIntent().getStringExtra("div");
        tv_divition.setText(Divistion);
        rv_divition = findViewById(R.id.rv_divition);

        tv_divition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Divisions are fetched per standard, so the list stays closed until STDID is set.
                if (STDID.equals("")) {
                    Toast.makeText(UpdateImageNotes.this, "Select Standard", Toast.LENGTH_LONG).show();
                } else {
                    if (divvv == 0) {

                        rv_divition.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        int leftMargin = 20;
                        int topMargin = 20;
                        int rightMargin = 20;
                        int bottomMargin = 0;
                        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                        tv_divition.setLayoutParams(layoutParams);
                        // Each opening sends a new division request and builds a new AdapterDiv.
                        // The response fills whatever adapterDiv holds when its runnable runs on
                        // the main thread, which is after this click handler has finished and
                        // assigned the new adapter.
                        GetDivAPI();
                        adapterDiv = new AdapterDiv(UpdateImageNotes.this);
                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                        rv_divition.setLayoutManager(mLayoutManager);
                        rv_divition.setItemAnimator(new DefaultItemAnimator());
                        rv_divition.setAdapter(adapterDiv);
                        divvv = 1;
                    } else {
                        rv_divition.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(20, 20, 20, 20);
                        tv_divition.setLayoutParams(layoutParams);
                        divvv = 0;
                    }

                }
            }
        });

        et_name = findViewById(R.id.et_name);
        Name = getIntent().getStringExtra("name");
        // Id of the note being edited, sent as "Id" so the server updates that record.
        ID = getIntent().getStringExtra("id");
        et_name.setText(Name);
        et_description = findViewById(R.id.et_description);

        tv_save_notes_des = findViewById(R.id.tv_save_notes_des);
        tv_save_notes_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlphaAnimation btnAnim = new AlphaAnimation(0.2f, 1.0f);
                btnAnim.setDuration(300);
                tv_save_notes_des.setAlpha(1.0f);
                tv_save_notes_des.startAnimation(btnAnim);

                // Values are re-read from the fields at tap time, so edits made after the screen
                // opened are the ones sent.
                Name = et_name.getText().toString().trim();
                ImageName = Name + ".png";
                Des = et_description.getText().toString().trim();

                // Checks run in this order and stop at the first failure: standard, date,
                // division, name, image. InsertDesNotes is called only when all five pass.
                if (STDID.equals("")) {
                    Toast.makeText(UpdateImageNotes.this, "Please Select Standard...!", Toast.LENGTH_LONG).show();
                } else if (ExamDate.equals("")) {
                    Toast.makeText(UpdateImageNotes.this, "Please Select Date...!", Toast.LENGTH_LONG).show();
                } else if (Divistion.equals("")) {
                    Toast.makeText(UpdateImageNotes.this, "Please Select Division...!", Toast.LENGTH_LONG).show();
                } else if (et_name.getText().toString().trim().equals("")) {
                    et_name.setError("Enter Name");
                    et_name.requestFocus();
                } else if (BIT64STting.equals("")) {
                    Toast.makeText(UpdateImageNotes.this, "Upload image", Toast.LENGTH_LONG).show();
                } else {
                    InsertDesNotes();
                }


            }
        });


    }


    /**
     * Opens the picker at today's date, not at the date already shown. The chosen date replaces
     * both the label and ExamDate.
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

                        Calendar cal = Calendar.getInstance();
                        // DatePicker and Calendar both count months from 0, so monthOfYear is
                        // passed through unchanged. For example, monthOfYear 2 and dayOfMonth 5
                        // format as 05/03 followed by the four-digit year.
                        cal.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat sqlDate = new SimpleDateFormat("dd/MM/yyyy");
                        String seldate = sqlDate.format(cal.getTime());
                        tv_date.setText(seldate);
                        ExamDate = seldate;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Fetches the standards this user may pick, with a GET that carries userId and
     * schoolsectionyearid in the query. A non-2xx reply or a network failure leaves the list empty
     * and only dismisses progress.
     */
    public void StdListApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().std_list_url + "userId=" + id + "&schoolsectionyearid=" + SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        dismissProgress();
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // The body is read once here, before the success check, and kept in
                        // responceapi for the runnable below.
                        responceapi = response.body().string();
                        Log.e("stdlistMainActivity", responceapi);
                        dismissProgress();
                        if (response.isSuccessful()) {

                            try {

                                runOnUiThread(new Runnable() {
                                    public void run() {

                                        try {
                                            JSONObject jsonObject = new JSONObject(responceapi);
                                            Status = jsonObject.getString("Standards");
                                            // getString on a JSON array returns its text, so "[]"
                                            // means the server sent no standards and the adapter
                                            // is left unchanged.
                                            if (!Status.equals("[]")) {
                                                SetgetStdList data = new Gson().fromJson(responceapi, new TypeToken<SetgetStdList>() {
                                                }.getType());

                                                // Gson maps the whole reply to SetgetStdList, and
                                                // its getUserStdPermission list becomes the
                                                // adapter's rows.
                                                adapterStdListcomman.addAll(data.getUserStdPermission);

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
     * Drop-down rows for the standard list. Tapping a row picks that standard, saves it to
     * preferences and clears any division, because divisions belong to a standard.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;
        Animation animFadein;
        private String product_id;

        public void addAll(List<SetgetStdList.GetUserStdPermission> Details) {
            // Keeps the caller's list itself, not a copy, and redraws every row.
            PaperList = Details;
            notifyDataSetChanged();
        }

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        @Override
        public AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(ViewGroup parent, final int postion) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);
            return new AdapterStdListcomman.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final AdapterStdListcomman.MyViewHoldernew myViewHoldernew, final int position) {

            // position is captured at bind time, and the click handler below reads the row at that
            // index.
            myViewHoldernew.tv_class_name.setText(PaperList.get(position).stdName);

            myViewHoldernew.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    STDID = String.valueOf(PaperList.get(position).standardID);
                    // Stored under "STDID" so the next launch of this screen starts with the same
                    // standard.
                    Common.setPreferenceString(UpdateImageNotes.this, "STDID", STDID);
                    String stdname = PaperList.get(position).stdName;
                    // Clearing the division and closing its list forces a new division pick for
                    // the new standard, since the save check rejects an empty Divistion.
                    tv_divition.setText("");
                    Divistion = "";
                    divvv = 0;
                    rv_divition.setVisibility(View.GONE);
                    tv_standed.setLayoutParams(layoutParams);
                    i = 0;
                    tv_standed.setText(stdname);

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
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
                layout_std = itemView.findViewById(R.id.layout_std);

            }
        }
    }


    /**
     * Replaced by a new instance each time the division list is opened.
     */
    AdapterDiv adapterDiv;


    /**
     * Fetches the divisions of the selected standard, with a GET keyed by STDID and the user id.
     * It is called only from the division label, after STDID has been checked as non-empty.
     */
    public void GetDivAPI() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id)
                .get()
                .build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("sublist", "fail");
                        dismissProgress();
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {

                        dismissProgress();
                        Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id);
                        responceapiDiv = response.body().string();
                        Log.e("responceapiDiv", responceapiDiv);
                        if (response.isSuccessful()) {
                            try {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        try {
                                            JSONObject jsonObject = new JSONObject(responceapiDiv);
                                            StatusGpDiv = jsonObject.getString("Division");
                                            // An empty "Division" array hides the list again.
                                            // divvv stays 1, so the next tap on the label takes
                                            // the closing branch.
                                            if (StatusGpDiv.equals("[]")) {
                                                rv_divition.setVisibility(View.GONE);
                                            } else {
                                                rv_divition.setVisibility(View.VISIBLE);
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
     * Rows for the division list, using the same row layout as the standard list. Tapping a row
     * sets Divistion, shows it on the label and closes the list.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {

        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;
        Animation animFadein;
        private String product_id;

        public void addAll(List<GetDivition.Division> Details) {
            // Keeps the caller's list itself, not a copy, and redraws every row.
            PaperListDiv = Details;
            notifyDataSetChanged();
        }

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        @Override
        public AdapterDiv.MyViewHoldernew onCreateViewHolder(ViewGroup parent, final int postion) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);
            return new AdapterDiv.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final AdapterDiv.MyViewHoldernew myViewHoldernew, final int position) {

            myViewHoldernew.tv_class_name.setText(PaperListDiv.get(position).div);
            myViewHoldernew.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_divition.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    String div = PaperListDiv.get(position).div;
                    // Divistion is the value the save check tests and the body sends as "Div".
                    Divistion = PaperListDiv.get(position).div;
                    tv_divition.setLayoutParams(layoutParams);
                    divvv = 0;
                    tv_divition.setText(div);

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
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
                layout_std = itemView.findViewById(R.id.layout_std);

            }
        }
    }


    /**
     * Shows the given labels in a dialog and starts either the camera or the gallery picker
     * depending on the label tapped. Results return through onActivityResult under
     * PICK_FROM_CAMERA or PICK_FROM_FILE.
     */
    public void selectImage(final List<String> list) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.category_dialog, null);
        ListView listView_category = popupView.findViewById(R.id.listview_category_list);
        SelectImageAdapter excAdapter = new SelectImageAdapter(this);
        excAdapter.addAll(list);
        listView_category.setAdapter(excAdapter);
        listView_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (list.get(position).equals("Take Photo")) {

                    alertDialog.dismiss();

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The capture target is a new file in the public Documents folder, named
                    // tmp_avatar_ plus the current time in milliseconds plus .jpg, so each capture
                    // gets a distinct name. The URI is kept in a field because onActivityResult
                    // needs its path.
                    mImageCaptureUri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                            "tmp_avatar_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

                    try {
                        intent.putExtra("return-data", true);

                        // If no camera app can handle the intent, the exception is only logged and
                        // nothing opens.
                        startActivityForResult(intent, PICK_FROM_CAMERA);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    alertDialog.dismiss();
                } else if (list.get(position).equals("Choose from Gallery")) {
                    alertDialog.dismiss();
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickPhoto, PICK_FROM_FILE);
                } else if (list.get(position).equals("Cancel")) {
                    alertDialog.dismiss();
                }

            }
        });
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(popupView);
        // The item listener above reads alertDialog only when a row is tapped, which can happen
        // only after it has been created and shown here.
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        // Only taps outside the dialog are ignored. The back key can still cancel it.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Starts the permission request only when WRITE_EXTERNAL_STORAGE is not yet granted. The reply
     * arrives in onRequestPermissionsResult under request code 0.
     */
    public void check() {
        int permissionStatus = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        // Both branches make the same request. The rationale branch also shows a toast explaining
        // why.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            Toast.makeText(this, "Permission needed to save status images and videos",
                    Toast.LENGTH_SHORT).show();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // The permission counts as granted only when exactly one result came back and it is
            // PERMISSION_GRANTED.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any request code other than 0 is passed on to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private Uri mImageCaptureUri;
    private static final int PICK_FROM_CAMERA = 1;
    private static final int CROP_FROM_CAMERA = 2;
    private static final int PICK_FROM_FILE = 3;

    /**
     * A camera result compresses the file whose URI was saved in selectImage. A gallery result
     * looks up the picked image's file path in MediaStore's DATA column, copies that file into
     * imageFilePath and compresses the copy. Any other result, including a cancelled one, is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK && requestCode == PICK_FROM_CAMERA) {

            new ImageCompression().execute(mImageCaptureUri.getPath());
        } else if (requestCode == PICK_FROM_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {

            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor =
                    getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // Reads the first row of the query, which is taken as the picked image.
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            final String picturePath = cursor.getString(columnIndex);
            cursor.close();
            // onActivityResult already runs on the UI thread, so runOnUiThread runs this copy at
            // once. The compression task starts only after the copy into imageFilePath
            // succeeds.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CommonUtilsAddBannerImages.copyFile(picturePath, imageFilePath);
                        new ImageCompression().execute(imageFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Log.e("imageFilePathis", "" + imageFilePath);

        }

    }

    /**
     * Runs compressImage off the UI thread, then on the UI thread shows the result and turns it
     * into Base64 for the save request.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Returns null when no path was given. It stops before the compress call in that case.
            if (strings.length == 0 || strings[0] == null)
                return null;
            // The returned path, not the input path, is the file that onPostExecute decodes.
            return CommonUtilsImagesUpdate.compressImage(strings[0]);
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // The file is decoded twice: once for the preview and once below as the bitmap that is
            // Base64-encoded.
            iv_image_homework.setImageBitmap(BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath()));
            File imageFile = new File(new File(imagePath).getAbsolutePath());
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            Bitmap bmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath(),
                    bmpFactoryOptions);
            String PHOTO64 = getStringImage(bmp);
            BIT64STting = PHOTO64;
            // getStringImage returns null when encoding fails, for example on a null bitmap or
            // OutOfMemoryError. Mapping that to "" makes the save check treat it as no image.
            if (BIT64STting == null) BIT64STting = "";

            // Empty text shows the upload prompt again. Otherwise the preview and the
            // change/delete buttons appear.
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
     * Builds the JSON body by string concatenation. Name and the image go through JSONObject.quote;
     * the other values are inserted as they stand. The result is shown only for a 2xx reply whose body
     * parses: a "Msg" of exactly "Success...!!!" opens the success dialog, and any other text
     * opens the failure dialog. A non-2xx reply or a network failure only dismisses the progress.
     */
    public void InsertDesNotes() {
        OkHttpClient client = new OkHttpClient();
        showProgress("");
        // The user-entered name is JSON-quoted so quotes or backslashes cannot break the body
        String valid = "{\n" +
                " \n" +
                "      \"Id\": \"" + ID + "\",\n" +
                "      \"SchoolSectionYearID\": \"" + SchoolSectionYearID + "\",\n" +
                "      \"St_Id\": \"" + STDID + "\",\n" +
                "      \"Div\": \"" + Divistion + "\",\n" +
                "      \"Date\": \"" + ExamDate + "\",\n" +
                "      \"Name\": " + JSONObject.quote(Name) + ",\n" +
                "      \"base64img\":" + JSONObject.quote(BIT64STting) + "\n " +
                "\n" +
                "}";

        Log.e("validis", "" + valid);
        // Sent as a JSON POST with an X-Client-Type header of Android.
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(new URLs().UserInsertUpdate_NotesImage)
                .post(RequestBody.create(MediaType.parse("application/json"), valid))
                .build();

        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("resinsert", "fail");
                        dismissProgress();
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {

                        // The body is read before the success check and kept in responceapi for
                        // the runnable below.
                        responceapi = response.body().string();
                        dismissProgress();
                        Log.e("resinsert", responceapi);
                        if (response.isSuccessful()) {

                            try {

                                runOnUiThread(new Runnable() {
                                    public void run() {

                                        try {
                                            JSONObject jsonObject = new JSONObject(responceapi);
                                            Status = jsonObject.getString("Msg");
                                            // The message must match this exact text, including
                                            // case and punctuation, to count as success.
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
                });
    }

    AlertDialog alertDialogsucess;

    /**
     * Shows the success dialog. Both its OK button and the back key dismiss it, open NotesActivity
     * and finish this screen.
     */
    public void DialogSuccess() {
        View updateView = LayoutInflater.from(UpdateImageNotes.this).inflate(R.layout.dailog_success, null, false);
        final TextView tv_ok = (TextView) updateView.findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation btnAnim = new AlphaAnimation(0.2f, 1.0f);
                btnAnim.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(btnAnim);
                alertDialogsucess.dismiss();
                Intent intent_single_des_clas = new Intent(UpdateImageNotes.this, NotesActivity.class);
                startActivity(intent_single_des_clas);
                finish();


            }
        });
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UpdateImageNotes.this);
        dialogBuilder.setView(updateView);
        alertDialogsucess = dialogBuilder.create();
        alertDialogsucess.show();
        // Taps outside the dialog are ignored, so OK or back is the only way out.
        alertDialogsucess.setCanceledOnTouchOutside(false);
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    finish();
                    alertDialogsucess.dismiss();
                    Intent intent_single_des_clas = new Intent(UpdateImageNotes.this, NotesActivity.class);
                    startActivity(intent_single_des_clas);
                    finish();
                }
                // Returning true consumes every key event, not only back, so no other key reaches
                // the dialog.
                return true;
            }
        });

    }

    AlertDialog alertDialogfail;

    /**
     * Shows the failure dialog with the server's Msg text in Status. OK only dismisses it, so the
     * user stays on this screen with every entry kept and can save again.
     */
    public void DialogFailled() {
        View updateView = LayoutInflater.from(UpdateImageNotes.this).inflate(R.layout.dailog_fail, null, false);
        final TextView tv_ok = (TextView) updateView.findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlphaAnimation btnAnim = new AlphaAnimation(0.2f, 1.0f);
                btnAnim.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(btnAnim);
                alertDialogfail.dismiss();


            }
        });

        TextView tv_sms = updateView.findViewById(R.id.tv_sms);
        tv_sms.setText("Problem: " + Status);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UpdateImageNotes.this);
        dialogBuilder.setView(updateView);
        alertDialogfail = dialogBuilder.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);

    }


    /**
     * Compresses the bitmap to JPEG at quality 100 and returns its bytes as Base64 text. Any
     * exception or OutOfMemoryError is logged and null is returned, which also covers a null
     * bitmap, since calling compress on it throws.
     */
    public String getStringImage(Bitmap bmp) {
        String SImage = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            SImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SImage;
    }

    /**
     * The image-source chooser dialog shown by selectImage, which its item listener dismisses.
     */
    AlertDialog alertDialog;

}
