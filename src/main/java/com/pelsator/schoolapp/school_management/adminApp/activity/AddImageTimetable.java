/*
 * Lets a user add a classroom timetable image, or update one passed in through intent extras, by
 * choosing a standard, a division, a date, a name and an image, then posting everything as JSON to
 * the server. Each piece of the form is held in activity fields that listeners, the two nested
 * adapters and the network callbacks all read and write: STDID, Divistion, ExamDate, Name and
 * BIT64STting. A standard must be picked before the division list can load. A division must be
 * picked before saving. An image reaches BIT64STting by one path: camera or gallery, then the
 * shared file at imageFilePath, then ImageCompression, then getStringImage. A successful save
 * shows a dialog that moves on to TimeTableActivitry.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import java.lang.reflect.Type;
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
 * Screen for creating or editing one timetable image entry. Whether it is in add or update mode
 * depends only on whether the launching intent carried extras.
 */
public class AddImageTimetable extends BaseActivity
{
    private Uri mImageCaptureUri;
    private static final int PICK_FROM_CAMERA = 1, CROP_FROM_CAMERA = 2, PICK_FROM_FILE = 3;
    ImageView iv_image_homework;
    /**
     * Set once in onCreate from CommonUtilsImagesTimeTable.getFilename(). The camera writes its
     * photo to this path, a gallery pick is copied onto it, and ImageCompression reads from it.
     * Because it is static, every instance of the activity shares the latest value.
     */
    public static String imageFilePath;
    TextView tv_uplod_image,tv_chnage_image,tv_delete_image;
    LinearLayout layout_change_and_delete_image,lay_dis,lay_dis_1;
    /**
     * Each field holds the dialog currently on screen so that its own button or item listener can
     * dismiss it later. alertDialog is replaced on every selectImage call.
     */
    AlertDialog alertDialog,alertDialogfail,alertDialogsucess;
    TextView tv_save_notes_des,tv_date,tv_standed,tv_standed_1,tv_divition,tv_divition_1;
    EditText et_name,et_description;
    /**
     * Toggle flags for the two dropdowns: 0 means the list is collapsed and 1 means it is
     * expanded. The click handlers read these to choose which branch to run.
     */
    int stdExpanded = 0, divExpanded = 0;
    RecyclerView rv_standed, rv_divition;
    /**
     * An empty value means no standard is chosen yet. Both the division dropdown and the save
     * button refuse to proceed until it holds a standard id.
     */
    String STDID;
    /**
     * Hold today's date, used only to open the date picker on the current day.
     */
    private int mYear, mMonth, mDay;
    /**
     * The request codes below are matched in onActivityResult to tell a camera capture from a
     * gallery pick.
     */
    private final int REQUEST_CODE_CLICK_IMAGE = 1002;
    private final int REQUEST_CODE_GALLERY_IMAGE = 1003;
    /**
     * BIT64STting is the Base64 text of the current image, and an empty string means no image.
     * ExamDate uses the dd/MM/yyyy pattern. ID stays empty in add mode and is taken from the
     * extras in update mode.
     */
    String id = "", ImageName = "", Name="", Des="", responceapi = "",SchoolSectionYearID = "",Divistion = "",BIT64STting = "", ExamDate = "",ID = "";
    /**
     * Status is reused across calls: it takes the "Standards" text in StdListApi and the "Msg"
     * text in InsertDesNotes, and DialogFailled shows whatever it last held.
     */
    String Status = "",responceapiDiv = "",StatusGpDiv = "";
    AdapterStdListcomman adapterStdListcomman;
    AdapterDiv adapterDiv;
    /**
     * Assigned only by InsertDesNotes. The list and division calls use local requests instead.
     */
    Request request;
    /**
     * Setup runs in this order: request permission, read the stored ids, bind views and listeners,
     * fill the form for add or update mode, start loading standards, then attach the standard
     * adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_image_timetable);
        bindToolbar();
        showEmptyOnly();
        showBack();
        // Asks for storage permission up front, before any camera or gallery action needs the
        // shared image file.
        check();
        lay_dis = (LinearLayout)findViewById(R.id.lay_dis);
        lay_dis_1 = (LinearLayout)findViewById(R.id.lay_dis_1);
        // These preference values feed the query strings of both list requests. STDID may be
        // replaced below by the intent extras, or later by a tap in the standard list.
        id = Common.getPreferenceString(getActivity(), "id", "");
        STDID = Common.getPreferenceString(getActivity(), "STDID", "");
        SchoolSectionYearID = Common.getPreferenceString(getActivity(), "SchoolSectionYearID", "");

        // There is no return after IDnotfound, so the rest of setup still runs whatever that
        // method does.
        if (SchoolSectionYearID.equals(""))
        {
            IDnotfound();
        }

        imageFilePath = CommonUtilsImagesTimeTable.getFilename();

        tv_save_notes_des = (TextView) findViewById(R.id.tv_save_notes_des);
        layout_change_and_delete_image = (LinearLayout)findViewById(R.id.layout_change_and_delete_image);
        iv_image_homework = (ImageView) findViewById(R.id.iv_image_homework);
        // The image itself, the change link and the upload link all open the same chooser. Its
        // labels must match the strings compared in selectImage exactly, or no branch there runs.
        iv_image_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List<String> list = Arrays.asList(
                        "Take Photo",
                        "Choose from Gallery",
                        "Cancel"
                );
                selectImage(list);
            }
        });

        tv_chnage_image = (TextView)findViewById(R.id.tv_chnage_image);
        tv_chnage_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List<String> list = Arrays.asList(
                        "Take Photo",
                        "Choose from Gallery",
                        "Cancel"
                );
                selectImage(list);
            }
        });
        tv_delete_image = (TextView)findViewById(R.id.tv_delete_image);
        tv_delete_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing BIT64STting is what actually removes the image, because the save check
                // only looks at this string. The file at imageFilePath is left on disk.
                layout_change_and_delete_image.setVisibility(View.GONE);
                iv_image_homework.setVisibility(View.GONE);
                tv_uplod_image.setVisibility(View.VISIBLE);
                BIT64STting = "";
            }
        });
        tv_uplod_image = (TextView)findViewById(R.id.tv_uplod_image);
        tv_uplod_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A short fade from 20% to full opacity over 300 ms gives tap feedback.
                // setAlpha(1.0f) makes sure the view ends fully opaque.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                tv_uplod_image.setAlpha(1.0f);
                tv_uplod_image.startAnimation(alphaAnimation);

                final List<String> list = Arrays.asList(
                        "Take Photo",
                        "Choose from Gallery",
                        "Cancel"
                );
                selectImage(list);
            }
        });

        tv_date = (TextView)findViewById(R.id.tv_date);
        tv_date.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                tv_date.setAlpha(1.0f);
                tv_date.startAnimation(alphaAnimation);
                DateDialog();
            }
        });

        tv_standed = (TextView)findViewById(R.id.tv_standed);
        tv_standed_1 = (TextView)findViewById(R.id.tv_standed_1);
        tv_standed.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Expanding shows the list and sets the label's bottom margin to 0 so the list
                // sits directly under it. Collapsing hides the list and restores the 20 pixel
                // bottom margin, since setMargins takes pixels.
                if (stdExpanded == 0)
                {
                    rv_standed.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 0);
                    tv_standed.setLayoutParams(layoutParams);
                    stdExpanded = 1;
                }
                else
                {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    tv_standed.setLayoutParams(layoutParams);
                    stdExpanded = 0;
                }
            }
        });

        tv_divition = (TextView)findViewById(R.id.tv_divition);
        tv_divition_1 = (TextView)findViewById(R.id.tv_divition_1);
        et_name = (EditText) findViewById(R.id.et_name);
        /////////////////------Get intent------/////////////////
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            setTitle("Update Classroom Timetable");
            tv_save_notes_des.setText("UPDATE");

            String Date = bundle.getString("Date");
            ID = bundle.getString("id");
            ExamDate = bundle.getString("Date");
            String std = bundle.getString("std");
            Divistion = bundle.getString("div");
            Name = bundle.getString("name");
            // The standard id from the extras replaces the stored preference, so the division list
            // and the save request use the entry's own standard.
            STDID = bundle.getString("stdid");


            tv_date.setText(Date);
            tv_standed.setText(std);
            tv_standed_1.setText(std);
            tv_divition.setText(Divistion);
            tv_divition_1.setText(Divistion);
            et_name.setText(Name);

            // Update mode hides lay_dis and shows lay_dis_1, and the add branch below does the
            // opposite.
            lay_dis.setVisibility(View.GONE);
            lay_dis_1.setVisibility(View.VISIBLE);

            //////----Get Image-----/////////
            String Image = bundle.getString("image");

           // An empty image URL means the entry has no picture, so the form opens in the same
           // state as add mode, showing only the upload prompt.
           if (Image.equals(""))
           {
               tv_uplod_image.setVisibility(View.VISIBLE);
               layout_change_and_delete_image.setVisibility(View.GONE);
               iv_image_homework.setVisibility(View.GONE);
               BIT64STting = "";
           }
           else
           {
               tv_uplod_image.setVisibility(View.GONE);
               layout_change_and_delete_image.setVisibility(View.VISIBLE);
               iv_image_homework.setVisibility(View.VISIBLE);

               // After Picasso shows the remote image, the displayed bitmap is re-encoded into
               // BIT64STting. An update that keeps the existing picture therefore still sends it.
               // If loading fails, BIT64STting stays empty and saving asks for an image.
               Picasso.with(AddImageTimetable.this).load(Image).placeholder(R.drawable.image_not_found).into(iv_image_homework, new com.squareup.picasso.Callback()
               {
                   @Override
                   public void onSuccess()
                   {
                       if (iv_image_homework.getDrawable() != null)
                       {
                           Bitmap bitmap = ((BitmapDrawable) iv_image_homework.getDrawable()).getBitmap();
                           BIT64STting = getStringImage(bitmap);
                       }
                   }

                   @Override
                   public void onError()
                   {
                   }
               });
           }
        }
        else
        {
            // Add mode starts with today's date, a blank ID and no image, so the image check on
            // save fails until the user supplies one.
            tv_save_notes_des.setText("SAVE");
            setTitle("Add Classroom Timetable");
            lay_dis.setVisibility(View.VISIBLE);
            lay_dis_1.setVisibility(View.GONE);

            Calendar c = Calendar.getInstance();
            // The pattern gives a two-digit day, a two-digit month and a four-digit year separated
            // by slashes. DateDialog writes ExamDate in the same format.
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            ExamDate = df.format(c.getTime());
            tv_date.setText(ExamDate);

            ID = "";

            layout_change_and_delete_image.setVisibility(View.GONE);
            iv_image_homework.setVisibility(View.GONE);
            tv_uplod_image.setVisibility(View.VISIBLE);
            BIT64STting = "";
        }

        //#########----------------------Standerd---------------#####################
        StdListApi();

        rv_standed = (RecyclerView)findViewById(R.id.rv_standed);
        adapterStdListcomman = new AdapterStdListcomman(AddImageTimetable.this);

        // A grid with a span count of 1 lays the standards out as a single column.
        RecyclerView.LayoutManager mLayoutManagerCenter = new GridLayoutManager(getActivity(), 1);
        rv_standed.setLayoutManager(mLayoutManagerCenter);
        rv_standed.setItemAnimator(new DefaultItemAnimator());
        rv_standed.setAdapter(adapterStdListcomman);

        //-----------------------Devition---------
        tv_divition = (TextView) findViewById(R.id.tv_divition);
        rv_divition = (RecyclerView)findViewById(R.id.rv_divition);
        // Each expand starts a new division request and builds a fresh AdapterDiv. The response
        // reaches the adapter only after this click handler returns, because it is posted to the
        // UI thread, so the new adapter is already in place.
        tv_divition.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // STDID comes from the preference, the extras or a tap on a standard. If none of
                // these set it, the division list cannot be queried.
                if (STDID.equals(""))
                {
                    Toast.makeText(getActivity(), "Select Standard", Toast.LENGTH_LONG).show();
                }
                else
                {
                    if (divExpanded == 0)
                    {
                        rv_divition.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(20, 20, 20, 0);
                        tv_divition.setLayoutParams(layoutParams);


                        GetDivAPI();
                        adapterDiv = new AdapterDiv(getActivity());
                        RecyclerView.LayoutManager mLayoutManagerCenter = new GridLayoutManager(getActivity(), 1);
                        rv_divition.setLayoutManager(mLayoutManagerCenter);
                        rv_divition.setItemAnimator(new DefaultItemAnimator());
                        rv_divition.setAdapter(adapterDiv);

                        divExpanded = 1;
                    }
                    else
                    {
                        rv_divition.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(20, 20, 20, 20);
                        tv_divition.setLayoutParams(layoutParams);
                        divExpanded = 0;
                    }
                }
            }
        });


        et_name = (EditText) findViewById(R.id.et_name);
        et_description = (EditText) findViewById(R.id.et_description);


        // The checks run in a fixed order: standard, date, division, name, image. Only the first
        // failing check reports, and InsertDesNotes runs only when all pass.
        tv_save_notes_des.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                tv_save_notes_des.setAlpha(1.0f);
                tv_save_notes_des.startAnimation(alphaAnimation);

                // The name is trimmed before the check below, so a name made only of spaces counts
                // as empty.
                Name = et_name.getText().toString().trim();
                ImageName = Name+".png";
                Des = et_description.getText().toString().trim();

                if (STDID.equals(""))
                    Toast.makeText(getActivity(), "Please Select Standard...!", Toast.LENGTH_LONG).show();
                else if (ExamDate.equals(""))
                    Toast.makeText(getActivity(), "Please Select Date...!", Toast.LENGTH_LONG).show();
                else if (Divistion.equals(""))
                    Toast.makeText(getActivity(), "Please Select Division...!", Toast.LENGTH_LONG).show();
                else if (et_name.getText().toString().trim().equals(""))
                {
                    et_name.setError("Enter Name");
                    et_name.requestFocus();
                }
                else if (BIT64STting.equals(""))
                    Toast.makeText(getActivity(),"Upload image",Toast.LENGTH_LONG).show();
                else
                    InsertDesNotes();
            }
        });

    }


    /**
     * Opens a picker on today's date. The chosen date is written both to the label and to
     * ExamDate, which is the value that is validated and sent.
     */
    public void DateDialog()
    {
        //--- Dialog calendar
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(AddImageTimetable.this, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                Calendar calendar = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar months, so monthOfYear can be
                // passed straight to set. The time of day stays at the current time, but only the
                // date is formatted.
                calendar.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat simpleDateFormatnow = new SimpleDateFormat("dd/MM/yyyy");
                String formattedDate = simpleDateFormatnow.format(calendar.getTime());

                tv_date.setText(formattedDate);
                ExamDate = formattedDate;

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();


    }
    //------STD LIST---------------------
    public void StdListApi()
    {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(new URLs().std_list_url + "userId=" + id+ "&schoolsectionyearid=" + SchoolSectionYearID).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, and the text is needed inside the
                // Runnable, so it is kept in a field.
                responceapi = response.body().string();
                Log.e("stdlistMainActivity", responceapi);
                dismissProgress();
                // For a non-2xx status nothing is parsed, and the progress indicator was already
                // dismissed above.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    // Android's org.json getString turns the array into its JSON
                                    // text, so an empty list reads exactly "[]" and nothing is
                                    // added. A missing key throws the JSONException caught below.
                                    Status = object.getString("Standards");
                                    if (Status.equals("[]")) {

                                    } else {
                                        Gson gson = new Gson();
                                        Type listType = new TypeToken<SetgetStdList>() {
                                        }.getType();
                                        // Gson maps the whole response onto SetgetStdList, and
                                        // only its getUserStdPermission list is handed to the
                                        // adapter.
                                        SetgetStdList mList = gson.fromJson(responceapi, listType);
                                        adapterStdListcomman.addAll(mList.getUserStdPermission);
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



    // ----------Adapter
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew>
    {
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        Animation animFadein;
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;

        public AdapterStdListcomman(Activity activity)
        {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the list reference rather than appending to it, then redraws every row.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position)
        {
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Choosing a standard collapses its list, records the id, and clears any
                    // chosen division, because divisions are loaded per standard. For example,
                    // tapping an item whose standardID is 7 sets STDID to "7".
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);

                    int std = PaperList.get(position).standardID;
                    STDID = String.valueOf(std);
                    // Saving the id as a preference means onCreate picks it up the next time this
                    // screen opens in add mode.
                    Common.setPreferenceString(getActivity(), "STDID", STDID);
                    String Std = PaperList.get(position).stdName;

                    // Clearing Divistion makes the save check fail until a division for the new
                    // standard is picked. Resetting divExpanded makes the next tap on the division
                    // label reload the list.
                    tv_divition.setText("");
                    Divistion = "";
                    divExpanded = 0;
                    rv_divition.setVisibility(View.GONE);
                    tv_standed.setLayoutParams(layoutParams);
                    stdExpanded = 0;

                    tv_standed.setText(Std);


                }
            });
        }

        @Override
        public int getItemCount()
        {
            return PaperList.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder
        {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View itemView)
            {
                super(itemView);

                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);



            }
        }
    }


    //---------------------Get Divition--------------------------
    public void GetDivAPI()
    {

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(new URLs().GetDivision_Detail1 + "StandardID="+STDID + "&userid=" + id).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                // Logs the same URL that was requested, rebuilt from the current STDID and id.
                Log.e("url", new URLs().GetDivision_Detail1 + "StandardID="+STDID + "&userid=" + id);
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapiDiv);
                                    StatusGpDiv = object.getString("Division");
                                    // An empty "Division" array hides the list. divExpanded stays
                                    // 1, so the next tap on the label runs the collapse branch.
                                    if (StatusGpDiv.equals("[]")) {
                                        rv_divition.setVisibility(View.GONE);

                                    } else {
                                        rv_divition.setVisibility(View.VISIBLE);
                                        Gson gson = new Gson();
                                        Type listType = new TypeToken<GetDivition>() {
                                        }.getType();
                                        GetDivition mList = gson.fromJson(responceapiDiv, listType);

                                        // Gson has mapped the whole response onto GetDivition, and
                                        // its division list replaces the adapter's contents.
                                        adapterDiv.addAll(mList.division);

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

    // ----------Adapter---Divition
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew>
    {
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        Animation animFadein;
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;

        public AdapterDiv(Activity activity)
        {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the list reference rather than appending to it.
         */
        public void addAll(List<GetDivition.Division> PaperList) {
            this.PaperListDiv = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position)
        {
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Picking a division collapses the list, restores the label's 20 pixel bottom
                    // margin and stores the name in Divistion, which is the value checked and sent
                    // on save.
                    rv_divition.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);


                    String Division = PaperListDiv.get(position).div;
                    Divistion = PaperListDiv.get(position).div;
                    tv_divition.setLayoutParams(layoutParams);
                    divExpanded = 0;
                    tv_divition.setText(Division);

                }
            });
        }

        @Override
        public int getItemCount()
        {
            return PaperListDiv.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder
        {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View itemView)
            {
                super(itemView);

                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }


    //----------INSERT----------------------------------------------------
    public void InsertDesNotes()
    {
        OkHttpClient client = new OkHttpClient();
        showProgress("");
        // The user-typed name is quoted and escaped so it cannot break the JSON body
        String json = "{\n" +
                " \n" +
                "      \"Id\": \""+ID+"\",\n"+
                "      \"SchoolSectionYearID\": \""+SchoolSectionYearID+"\",\n" +
                "      \"St_Id\": \""+STDID+"\",\n" +
                "      \"Div\": \""+Divistion+"\",\n"+
                "      \"Date\": \""+ExamDate+"\",\n" +
                "      \"Name\": "+JSONObject.quote(Name)+",\n" +
                "      \"base64img\":\""+BIT64STting+"\"\n" +
                " \n" +
                "}";
        Log.e("validis",""+json);
        // The body is sent as application/json together with an X-Client-Type header. The request
        // is kept in the request field.
        request = new Request.Builder().header("X-Client-Type", "Android").url(new URLs().UserInsertUpdate_TimetableImage).post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a field so the UI-thread Runnable can parse it.
                responceapi = response.body().string();
                dismissProgress();
                Log.e("resinsert", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    // The message is kept in Status so DialogFailled can show it,
                                    // for example as "Problem: " followed by the server text.
                                    Status = object.getString("Msg");
                                    // The comparison is exact, so any other text, even one
                                    // differing only in case or punctuation, takes the failure
                                    // path.
                                    if (Status.equals("Success...!!!"))
                                    {
                                        DialogSuccess();

                                        String moduleName = "FillNotificationSTimetable";
                                        NotificationCallUrl(moduleName);

                                    }
                                    else
                                        DialogFailled();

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



    //-----------------dailog--success--------------------
    public void DialogSuccess()
    {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptapiParamsView = li.inflate(R.layout.dailog_success, null);
        final TextView tv_ok = (TextView) promptapiParamsView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(alphaAnimation);
                alertDialogsucess.dismiss();
                Intent intent = new Intent(getActivity(), TimeTableActivitry.class);
                startActivity(intent);
                finish();
            }
        });
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptapiParamsView);
        // Stored in a field so the OK listener, created before the dialog exists, can dismiss it.
        alertDialogsucess = alertDialogBuilder.create();
        alertDialogsucess.show();
        // Touches outside the dialog are ignored, so the user must leave through OK or back.
        alertDialogsucess.setCanceledOnTouchOutside(false);
        alertDialogsucess.setOnKeyListener(new Dialog.OnKeyListener()
        {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event)
            {

                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    finish();
                    alertDialogsucess.dismiss();
                    Intent intent = new Intent(getActivity(), TimeTableActivitry.class);
                    startActivity(intent);
                    finish();
                }
                // Returning true consumes every key, so the dialog's default back handling never
                // runs and only the branch above reacts.
                return true;
            }
        });


    }

    //-----------------dailog--fail--------------------
    public void DialogFailled()
    {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptapiParamsView = li.inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) promptapiParamsView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(alphaAnimation);
                alertDialogfail.dismiss();

            }
        });

        TextView tv_sms = (TextView) promptapiParamsView.findViewById(R.id.tv_sms);
        tv_sms.setText("Problem: " + Status);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptapiParamsView);
        alertDialogfail = alertDialogBuilder.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);

    }

    //------------------------------------------Select Image DialogFragment-------------------------------------------------
    public void selectImage(final List<String> list) {
        LayoutInflater li = LayoutInflater.from(AddImageTimetable.this);
        View promptapiParamsView = li.inflate(R.layout.category_dialog, null);
        ListView listView_category_list = (ListView) promptapiParamsView.findViewById(R.id.listview_category_list);
        SelectImageAdapter adapter = new SelectImageAdapter(AddImageTimetable.this);
        adapter.addAll(list);
        listView_category_list.setAdapter(adapter);
        listView_category_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                if (list.get(position).equals("Take Photo")) {
                    alertDialog.dismiss();
                    File file = new File(imageFilePath);
                    // FileProvider turns the shared file into a content URI that the camera app
                    // can write to. The authority string must match a provider declared for the
                    // app.
                    Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.pelsator.schoolapp.school_management.adminApp.provider", file);
                    Intent inten = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT set, the camera writes the full-size photo to
                    // imageFilePath, which is why onActivityResult compresses that file directly.
                    inten.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(inten, REQUEST_CODE_CLICK_IMAGE);
                } else if (list.get(position).equals("Choose from Gallery")) {
                    alertDialog.dismiss();
                    File file = new File(imageFilePath);
                    Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.pelsator.schoolapp.school_management.adminApp.provider", file);
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    // For a gallery pick the image is read from the URI returned in
                    // onActivityResult, and the code then copies it onto imageFilePath itself.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_CODE_GALLERY_IMAGE);
                } else if (list.get(position).equals("Cancel")) {
                    alertDialog.dismiss();
                }
            }
        });

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddImageTimetable.this);
        alertDialogBuilder.setView(promptapiParamsView);
        // Assigned before show, so the item listener, which can only fire after the dialog is
        // visible, always has a dialog to dismiss.
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    //------------------------------------------PERMISSIONS-------------------------------------------------
    public void check() {
        // The permission is only requested when it is not already granted, so later visits to the
        // screen do not prompt again.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }
    private void requestStoragePermission()
    {
        // Both branches make the same request with code 0. When the system suggests a rationale, a
        // toast explaining the need is shown as well.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();
        }
        else  {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Only code 0 belongs to this screen's storage request, and other codes go to the
        // superclass. A single granted result counts as success. Denial is reported but nothing
        // else is blocked.
        if (requestCode == 0)
        {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                Toast.makeText(this,"Storage Permission Granted",Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(this,"Storage permission required\nto save pdf images & videos",Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //-----------------------------------------Activity On Result-------------------------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera was given EXTRA_OUTPUT, so it writes the full photo to imageFilePath and the
        // returned intent is not read. This branch doesn't depend on data being non-null.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == REQUEST_CODE_CLICK_IMAGE)) {
            new ImageCompression().execute(imageFilePath);
        } else if ((requestCode == REQUEST_CODE_GALLERY_IMAGE) && (resultCode == Activity.RESULT_OK) && (data != null) && (data.getData() != null)) {
            Uri selectedImage = data.getData();
            // The MediaStore DATA column holds the file path behind the picked URI, which is what
            // the copy below needs.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            final String picturePath = cursor.getString(columnIndex);

            cursor.close();

            // A null path ends handling with the same "Upload image" prompt the save check uses,
            // and BIT64STting keeps any earlier image.
            if (picturePath == null) {
                Toast.makeText(getActivity(), "Upload image", Toast.LENGTH_LONG).show();
                return;
            }

            // onActivityResult already runs on the UI thread, so runOnUiThread executes the copy
            // immediately, not later. The compression task is started only after the copy
            // succeeds, so it never reads an old file.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Copying the pick onto imageFilePath gives both sources the same input
                        // path for ImageCompression.
                        CommonUtilsAddBannerImages.copyFile(picturePath, imageFilePath);
                        new ImageCompression().execute(imageFilePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Upload image", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Logs the shared path that the compression task reads.
            Log.e("imageFilePathis",""+imageFilePath);
        }
    }

    //------------------------------------------ImageCompression
    public class ImageCompression extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // With no argument or a null path, it returns null without compressing.
            if (strings.length == 0 || strings[0] == null)
                return null;

            // The path returned by compressImage is what onPostExecute decodes.
            return CommonUtilsImagesTimeTable.compressImage(strings[0]);
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.

            Bitmap myBitmap = BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath());

            iv_image_homework.setImageBitmap(myBitmap);

            File image = new File(new File(imagePath).getAbsolutePath());

            // The second decode, with default options, supplies the bitmap to encode. If the file
            // cannot be decoded, the bitmap is null and getStringImage returns null.
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath(), options);
            BIT64STting = getStringImage(bitmap);
            // Null is turned into an empty string so the equals checks here and in the save
            // handler work. A failed encode then reads as "no image".
            if (BIT64STting == null)
                BIT64STting = "";

            // An empty result brings back the upload prompt. Otherwise the image and its change
            // and delete links are shown.
            if (BIT64STting.equals(""))
            {
                tv_uplod_image.setVisibility(View.VISIBLE);
                layout_change_and_delete_image.setVisibility(View.GONE);
                iv_image_homework.setVisibility(View.GONE);

            }
            else
            {
                tv_uplod_image.setVisibility(View.GONE);
                layout_change_and_delete_image.setVisibility(View.VISIBLE);
                iv_image_homework.setVisibility(View.VISIBLE);
            }

        }
    }

    //------------------------------------------getStringImage-------------------------------------------------
    public String getStringImage(Bitmap bmp) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 is the top of JPEG's 0 to 100 scale. The server therefore receives JPEG
            // data whatever the source format was.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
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
