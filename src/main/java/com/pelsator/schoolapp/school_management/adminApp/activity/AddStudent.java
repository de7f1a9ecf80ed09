/*
 * Shows a form for creating a new student record or editing an existing one, and sends it to the
 * school web service. The mode comes from Constants.AddStudent. With "0" the activity asks the
 * server for a fresh GR number. Any other value loads the profile of Constants.StudId into the
 * form and into the request fields. Standard and division are picked from popups backed by the two
 * inner RecyclerView adapters, and a photo from the camera or gallery is compressed in the
 * background and stored as base64. The save button copies the form into the string fields,
 * validates them and posts them as JSON; on success it returns to STDActivity.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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
import android.provider.Settings;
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
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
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

public class AddStudent extends BaseActivity {
    /**
     * Free-text inputs are EditTexts. The TextViews below them are filled only by the gender and
     * category popups, the standard and division lists, and the date pickers, so their text is
     * read back and converted at save time.
     */
    EditText et_gr_no,et_unic_id,et_father_mo,et_name,et_roll_no,
            et_fathername,et_mother_name,et_mothet_mo,et_addres,et_brith_place,et_last_scool_name;
    TextView et_std,et_div,et_gender,et_category,et_brithdate,et_admition_date;
    Spinner et_is_active;
    /**
     * Holds the most recent save request; only AddStudent() assigns it, while the other network
     * methods build their own local Request.
     */
    Request request;
    /**
     * Read once in onCreate. Domain becomes the host part of the GR-number and save URLs. The
     * loaded profile can later overwrite SchoolSectionYearID with the value stored for that
     * student.
     */
    String Domain = "", DeviceId = "", UserId = "",SchoolSectionYearID = "";

    LinearLayout lay_upload_image;

    /**
     * Request fields shared by three paths: StudnetDetalis fills them from the server in edit
     * mode, the save click fills the form-backed ones, and AddStudent() serialises every one into
     * the POST body. Gender and Category hold numeric codes as strings, which is why their
     * defaults are "0".
     */
    String StdGRNo = "",UniqId = "",Name = "",FatherName = "",MotherName = "",AdmitionDate = "",
            BirthDate = "",AdmissionStdID = "",std = "",AdmissionDiv = "",CurrentStdID = "",
            CurrentDiv = "",Gender = "0",Cast = "",Religion = "",Category = "0",BloodGroup = "",
            RollNo = "",IsPermenant = "",AadharCardID = "",houseno = "",
            society = "",area = "",otheraddress = "",City = "",Taluko = "",District = "",Hight = "",
            Weight = "",IsHandicap = "",IsMinority = "",FatherPhone = "",MothePhone = "",
            OtherPhone = "",AccountHolderName = "",BankName = "",BankBranchName = "",
            BankIFSCCode = "",AccountNumber = "",BirthPlace = "",IsHostel = "",StudentNameinEnglish = "",Lastschool = "",
            AdharDiseNo = "",Remark = "",Occupation = "",YearlyIncome = "",FeeMafiAmount = "",
            InsertBy = "",StudImgbase64 = "",ImageUrl = "";

    ImageView profile_image;
    TextView tv_upload, tv_btn;

    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     */
    private final int REQUEST_CODE_CLICK_IMAGE = 1002;
    private final int REQUEST_CODE_GALLERY_IMAGE = 1003;
    /**
     * Single file path used for both image sources: the camera writes straight into it, and a
     * gallery pick is copied into it before compression. Because it is static, every instance of
     * this activity shares the same path.
     */
    public static String imageFilePath;
    /**
     * Set inside selectImage before the dialog is shown, so the item-click listener, which runs
     * only after showing, always finds it assigned.
     */
    AlertDialog alertDialog;
    /**
     * Created only by GenrateGrNO, so showpDialog and hidepDialog may be used only after that
     * method has run.
     */
    private ProgressDialog pDialog;
    String[] GenderArru = new String[]{"Boy","Girl"};
    String[] categoryArray = new String[]{"General","OBC","SC","ST","MINORITY","-------"};
    String[] Active = new String[]{"Yes","No"};

    /**
     * Replaced each time the standard popup opens; StdListApi fills whichever instance is current
     * when its response arrives.
     */
    AdapterStdListcomman adapterStdListcomman;
    /**
     * STDID is the id of the chosen standard and gates the division popup. responceapiSDT caches
     * the raw standard-list JSON after the first successful fetch. DivName is the division text
     * that is sent as both admission and current division.
     */
    String STDNAME = "",STDID = "",responceapiSDT = "",DivName = "";
    AdapterDiv adapterDiv;

    /**
     * Reset to today's date every time a date picker opens, so the picker always starts at today
     * rather than at a previously chosen date.
     */
    private int mYear, mMonth, mDay;

    /**
     * Shared by all four popups. The adapters' row clicks dismiss through this field, which works
     * because it always points to the most recently opened popup.
     */
    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student);
        bindToolbar();
        showEmptyOnly();
        showBack();
        // Asks for external-storage write permission at startup, before any image file is written
        // to imageFilePath.
        check();

        Domain = Common.getPreferenceString(AddStudent.this, "Domain", "");
        SchoolSectionYearID = Common.getPreferenceString(AddStudent.this, "SchoolSectionYearID", "");
        // The device's ANDROID_ID, sent as DeviceId in both the GR-number query and the save body.
        DeviceId = Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID);
        UserId = Common.getPreferenceString(AddStudent.this, "id", "");

        // The target file path is fixed once per creation and reused for every photo chosen on
        // this screen.
        imageFilePath = CommonUtilsAddBannerImagesNew.getFilename();

        //intilite
        et_std = (TextView)findViewById(R.id.et_std);
        et_div = (TextView)findViewById(R.id.et_div);
        et_gr_no = (EditText)findViewById(R.id.et_gr_no);
        et_name = (EditText)findViewById(R.id.et_name);
        et_unic_id = (EditText)findViewById(R.id.et_unic_id);
        et_roll_no = (EditText)findViewById(R.id.et_roll_no);
        et_gender = (TextView)findViewById(R.id.et_gender);
        et_category = (TextView)findViewById(R.id.et_category);
        et_brithdate = (TextView)findViewById(R.id.et_brithdate);
        et_admition_date = (TextView)findViewById(R.id.et_admition_date);
        et_father_mo = (EditText)findViewById(R.id.et_father_mo);
        et_fathername = (EditText)findViewById(R.id.et_fathername);
        et_mother_name = (EditText)findViewById(R.id.et_mother_name);
        et_mothet_mo = (EditText)findViewById(R.id.et_mothet_mo);
        et_addres = (EditText)findViewById(R.id.et_addres);
        et_brith_place = (EditText)findViewById(R.id.et_brith_place);
        et_last_scool_name = (EditText)findViewById(R.id.et_last_scool_name);
        et_is_active = (Spinner)findViewById(R.id.et_is_active);

        et_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                LayoutInflater layoutInflater
                        = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
                // Each tap inflates a new popup and replaces popupWindow, so only the newest popup
                // can be dismissed through the field.
                View popupView = layoutInflater.inflate(R.layout.pop_gender_new, (ViewGroup)v.findViewById(R.id.popup_element));
                // Width is 320 pixels and the popup is focusable. The x offset v.getWidth() minus
                // 320 lines the popup's right edge up with the right edge of the tapped field.
                popupWindow = new PopupWindow(popupView, 320, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.showAsDropDown(v, v.getWidth()-popupWindow.getWidth(),0);

                final LinearLayout lay_boy = (LinearLayout)popupView.findViewById(R.id.lay_boy);
                final LinearLayout lay_girl = (LinearLayout)popupView.findViewById(R.id.lay_girl);

                lay_boy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the visible text is set here; the save handler turns "Boy" into
                        // Gender "0" and any other text into "1".
                        et_gender.setText("Boy");
                        popupWindow.dismiss();
                    }
                });

                lay_girl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_gender.setText("Girl");
                        popupWindow.dismiss();
                    }
                });
            }
        });

        et_category.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater
                        = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
                // The category popup has six rows, each writing its label into et_category; the
                // numeric code is derived from that label at save time.
                View popupView = layoutInflater.inflate(R.layout.pop_cate, (ViewGroup)v.findViewById(R.id.popup_element));
                popupWindow = new PopupWindow(popupView, 320, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.showAsDropDown(v, v.getWidth()-popupWindow.getWidth(),0);

                final LinearLayout lay1 = (LinearLayout)popupView.findViewById(R.id.lay1);
                final LinearLayout lay2 = (LinearLayout)popupView.findViewById(R.id.lay2);
                final LinearLayout lay3 = (LinearLayout)popupView.findViewById(R.id.lay3);
                final LinearLayout lay4 = (LinearLayout)popupView.findViewById(R.id.lay4);
                final LinearLayout lay5 = (LinearLayout)popupView.findViewById(R.id.lay5);
                final LinearLayout lay6 = (LinearLayout)popupView.findViewById(R.id.lay6);


                lay1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_category.setText("General");
                        popupWindow.dismiss();
                    }
                });
                lay2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_category.setText("OBC");
                        popupWindow.dismiss();
                    }
                });
                lay3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_category.setText("SC");
                        popupWindow.dismiss();
                    }
                });
                lay4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_category.setText("ST");
                        popupWindow.dismiss();
                    }
                });
                lay5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_category.setText("MINORITY");
                        popupWindow.dismiss();
                    }
                });
                lay6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This label matches none of the five named categories, so the save
                        // handler's final else branch maps it to code "5".
                        et_category.setText("------");
                        popupWindow.dismiss();
                    }
                });

            }
        }));


        // Fills the spinner with the "Yes"/"No" choices from the Active array.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Active);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        et_is_active.setAdapter(adapter);

        Date currentTime1 = Calendar.getInstance().getTime();
        // Display format is day/month/year, so both date fields open showing today's date in that
        // order.
        String startDate = new SimpleDateFormat("dd/MM/yyyy").format(currentTime1);
        et_brithdate.setText(startDate);
        et_admition_date.setText(startDate);

        //defoult Date Set
        Date currentTime = Calendar.getInstance().getTime();
        // The request fields use month/day/year, which is the order the save body sends. Both
        // dates therefore default to today even if the user never opens a picker.
        String startDate1 = new SimpleDateFormat("MM/dd/yyyy").format(currentTime);
        AdmitionDate = startDate1;
        BirthDate = startDate1;

        //STD and Div
        et_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater
                        = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
                // The standard popup reuses the pop_std layout and fills its RecyclerView with a
                // fresh AdapterStdListcomman.
                View popupView = layoutInflater.inflate(R.layout.pop_std, (ViewGroup)v.findViewById(R.id.popup_element));
                popupWindow = new PopupWindow(popupView, 320, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.showAsDropDown(v, v.getWidth()-popupWindow.getWidth(),0);

                RecyclerView rv_std = (RecyclerView)popupView.findViewById(R.id.rv_std);

                adapterStdListcomman = new AdapterStdListcomman(AddStudent.this);
                rv_std.setLayoutManager(new GridLayoutManager(getActivity(),1));
                rv_std.setItemAnimator(new DefaultItemAnimator());
                rv_std.setAdapter(adapterStdListcomman);
                // The first open fetches the list over the network. Later opens parse the cached
                // JSON text, so the standard list is requested at most once per successful
                // response.
                if(responceapiSDT.equals("")){
                    StdListApi();
                }else {
                    Gson gson = new Gson();
                    // Gson maps the cached text onto SetgetStdList, whose getUserStdPermission
                    // list supplies the rows.
                    SetgetStdList setgetStdList = gson.fromJson(responceapiSDT, new TypeToken<SetgetStdList>() {
                    }.getType());
                    adapterStdListcomman.addAll(setgetStdList.getUserStdPermission);
                }
            }
        });

        et_div.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Divisions are fetched per standard, so nothing is shown until a standard row has
                // set STDID.
                if(STDID.equals("")){
                    Toast.makeText(getApplicationContext(),"Select STD",Toast.LENGTH_LONG).show();
                }else {
                    LayoutInflater layoutInflater
                            = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
                    View popupView = layoutInflater.inflate(R.layout.pop_std, (ViewGroup)v.findViewById(R.id.popup_element));
                    popupWindow = new PopupWindow(popupView, 320, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.showAsDropDown(v, v.getWidth()-popupWindow.getWidth(),0);
                    // The request is started before adapterDiv is created. This is safe because
                    // the response is handled in a runnable posted to the UI thread, and that
                    // runnable cannot run before this click handler returns and adapterDiv is
                    // assigned.
                    GetDivAPI();
                    RecyclerView rv_std = (RecyclerView)popupView.findViewById(R.id.rv_std);
                    adapterDiv = new AdapterDiv(AddStudent.this);
                    rv_std.setLayoutManager(new GridLayoutManager(getActivity(),1));
                    rv_std.setItemAnimator(new DefaultItemAnimator());
                    rv_std.setAdapter(adapterDiv);
                }
            }
        });

        //profile_image
        profile_image = (ImageView)findViewById(R.id.profile_image);
        tv_upload = (TextView)findViewById(R.id.tv_upload);
        lay_upload_image = (LinearLayout)findViewById(R.id.lay_upload_image);
        lay_upload_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These three labels must match the exact strings compared in selectImage's
                // item-click handler.
                selectImage(Arrays.asList("Take Photo","Choose from Gallery","Cancel"));
            }
        });

        //Date set
        et_brithdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker opens at today's date, not at the date already shown in the field.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(AddStudent.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        String are0 = "";
                        String are5 = "";

                        // Pads the day and the one-based month to two digits. For example,
                        // dayOfMonth 5 with monthOfYear 2 gives are5 "05" and are0 "03".
                        if (String.valueOf(dayOfMonth).length() == 1) {
                            are5 = "0"+dayOfMonth;
                        }else {
                            are5 = ""+dayOfMonth;
                        }
                        if (String.valueOf((monthOfYear + 1)).length() == 1) {
                            are0 = "0"+(monthOfYear + 1);
                        }else {
                            are0 = ""+(monthOfYear + 1);
                        }

                        // Shown as day/month/year, for example 05/03/ followed by the year,
                        // matching the format of the initial display.
                        String date = are5+"/" +are0 + "/" + year;

                        et_brithdate.setText(date);

                        // Stored as month/day/year, for example 03/05/ followed by the year, the
                        // order the save body carries.
                        BirthDate = ""+are0+"/" +are5 + "/" + year;


                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        et_admition_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // Same padding and two-format split as the birth-date picker, applied to the
                // admission date.
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddStudent.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        String are0 = "";
                        String are5 = "";

                        if (String.valueOf(dayOfMonth).length() == 1) {
                            are5 = "0"+dayOfMonth;
                        }else {
                            are5 = ""+dayOfMonth;
                        }
                        if (String.valueOf((monthOfYear + 1)).length() == 1) {
                            are0 = "0"+(monthOfYear + 1);
                        }else {
                            are0 = ""+(monthOfYear + 1);
                        }

                        String date = are5+"/" +are0 + "/" + year;

                        et_admition_date.setText(date);
                        // Month first, matching BirthDate and the default set in onCreate.
                        AdmitionDate = ""+are0+"/" +are5 + "/" + year;




                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        tv_btn = (TextView)findViewById(R.id.tv_btn);
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the popup labels back and turns them into the numeric codes the service
                // expects.
                String Gendere = et_gender.getText().toString();
                String Categorye = et_category.getText().toString();

                // Any text other than "Boy" becomes "1", including an empty field.
                if(Gendere.equals("Boy")){
                    Gender = "0";
                }else {
                    Gender = "1";
                }


                // Codes run from 0 to 4 for the five named labels. Every other label, including
                // the dash entry, becomes "5".
                if(Categorye.equals("General")){
                    Category = "0";
                }else if(Categorye.equals("OBC")){
                    Category = "1";
                }else if(Categorye.equals("SC")){
                    Category = "2";
                }else if(Categorye.equals("ST")){
                    Category = "3";
                }else if(Categorye.equals("MINORITY")){
                    Category = "4";
                }else {
                    Category = "5";
                }


                // Form values are copied into the request fields before validation, so a rejected
                // save still leaves these fields updated.
                StdGRNo = et_gr_no.getText().toString().trim();
                UniqId = et_unic_id.getText().toString().trim();
                Name = et_name.getText().toString().trim();
                FatherName = et_fathername.getText().toString().trim();
                MotherName = et_mother_name.getText().toString().trim();
                AdmitionDate = AdmitionDate;
                BirthDate = BirthDate;
                // Admission and current standard and division are both set to the single standard
                // and division chosen on this screen.
                AdmissionStdID = STDID;
                AdmissionDiv = DivName;
                CurrentStdID = STDID;
                CurrentDiv = DivName;
                RollNo = et_roll_no.getText().toString().trim();
                otheraddress = et_addres.getText().toString().trim();
                FatherPhone = et_father_mo.getText().toString().trim();
                MothePhone = et_mothet_mo.getText().toString().trim();
                BirthPlace = et_brith_place.getText().toString().trim();
                Lastschool = et_last_scool_name.getText().toString().trim();
                // only a new student starts these fields empty; an edit keeps what is stored
                if (Constants.AddStudent.equals("0")) {
                    Cast = "";
                    Religion = "";
                    BloodGroup = "";
                    IsPermenant = "true";
                    AadharCardID = "";
                    houseno = "";
                    society = "";
                    area = "";
                    City = "";
                    Taluko = "";
                    District = "";
                    Hight = "";
                    Weight = "";
                    IsHandicap = "false";
                    IsMinority = "false";
                    OtherPhone = "";
                    AccountHolderName = "";
                    BankName = "";
                    BankBranchName = "";
                    BankIFSCCode = "";
                    AccountNumber = "";
                    IsHostel = "false";
                    StudentNameinEnglish = "";
                    AdharDiseNo = "";
                    Remark = "";
                    Occupation = "";
                    YearlyIncome = "0";
                    FeeMafiAmount = "0.0";
                }
                // The id of the logged-in user is recorded as the inserting user in both add and
                // edit mode, replacing any InsertBy loaded from the profile.
                InsertBy = UserId;


               // Checks run in a fixed order: GR number, name, standard, division, father's
               // mobile, then connectivity. Only the first failure is reported, and the request is
               // sent only when all checks pass.
               if (et_gr_no.getText().toString().trim().length() == 0) {
                    et_gr_no.setError("GR NO");
                    et_gr_no.requestFocus();
                } else if (et_name.getText().toString().trim().length() == 0) {
                    et_name.setError("Name");
                    et_name.requestFocus();
                } else if (et_std.getText().toString().trim().length() == 0) {
                    Toast.makeText(AddStudent.this, "Enter STD", Toast.LENGTH_LONG).show();
                }else if (et_div.getText().toString().trim().length() == 0) {
                    Toast.makeText(AddStudent.this, "Enter DIV", Toast.LENGTH_LONG).show();
                }else if (et_father_mo.getText().toString().trim().length() == 0) {
                    et_father_mo.setError("Mobile Father");
                    et_father_mo.requestFocus();
                } else if (isConnected()) {
                    AddStudent();
                } else {
                    Toast.makeText(AddStudent.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // "0" means add mode. Any other value means edit mode, where the stored profile is loaded
        // and the button is labelled Update.
        if(Constants.AddStudent.equals("0")){
            setTitle("Add Student");
            tv_btn.setText("Save");
            GenrateGrNO();
        }else {
            setTitle("Edit Student");
            tv_btn.setText("Update");
            StudnetDetalis();

        }
    }


    /**
     * Fetches the next GR number for the current school section year and writes the server's "Msg"
     * value into both StdGRNo and the GR field.
     */
    public void GenrateGrNO() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        // The JSON object built here is not sent. The progress dialog is created but not shown, so
        // hidepDialog, which dismisses only a showing dialog, has no visible effect.
        try {
            json.put("", "");
            pDialog = new ProgressDialog(AddStudent.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Request request = new Request.Builder()
                .url("http://" + Domain + "" + "/webservice/WebServiceAndroid.asmx/UserDisplay_StudentNewGR?DeviceId=" + DeviceId + "&SchoolSectionYearID=" + SchoolSectionYearID)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("gtno", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read on OkHttp's background thread; only the view update is posted
                // to the UI thread.
                final String  responceapipinuser = response.body().string();
                Log.e("gtno", responceapipinuser);
                hidepDialog();
                if (response.isSuccessful()) {
                    try  {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject object = new JSONObject(responceapipinuser);
                                    // The new GR number arrives in the "Msg" field. A body without
                                    // it throws JSONException, which is caught and leaves the
                                    // field unchanged.
                                    StdGRNo = object.getString("Msg");
                                    et_gr_no.setText(StdGRNo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });

    }


    /**
     * Dereferences pDialog, so it needs GenrateGrNO to have run first; in edit mode pDialog stays
     * null.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Loads the standards the user may access for the current school section year and fills the
     * open standard popup.
     */
    public void StdListApi(){
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        URLs urlList = new URLs();
        // The base URL comes from URLs.std_list_url, with userId and schoolsectionyearid appended
        // as query parameters.
        Request request = new Request.Builder()
                .url(urlList.std_list_url+"userId="+UserId+"&schoolsectionyearid="+SchoolSectionYearID)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the body before the progress dialog is dismissed; dismissProgress also
                // runs on failure, so the dialog closes in both cases.
                final String responceBody = response.body().string();
                Log.e("stdlistMainActivity", responceBody);
                dismissProgress();
                if (response.isSuccessful()) {
                    // Cached only for a successful HTTP status, so a failed request leaves the
                    // cache empty and the next popup open retries.
                    responceapiSDT = responceBody;
                    try  {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject object = new JSONObject(responceapiSDT);
                                    String ids = object.getString("Standards");

                                    // An empty "Standards" array is compared as the literal text
                                    // "[]" and leaves the list empty. A missing key throws
                                    // JSONException, which is caught.
                                    if(!ids.equals("[]")){
                                        Gson gson = new Gson();
                                        SetgetStdList setgetStdList = gson.fromJson(responceapiSDT, new TypeToken<SetgetStdList>() {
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
     * Loads the divisions of the standard in STDID for this user and fills adapterDiv. Unlike the
     * standard list, this response is not cached, so every open of the division popup sends a new
     * request.
     */
    public void GetDivAPI(){
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        URLs urlList = new URLs();
        Request request = new Request.Builder()
                .url(urlList.GetDivision_Detail1+"StandardID="+STDID+"&userid="+UserId)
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
                // The progress dialog is dismissed before the body is read, unlike StdListApi,
                // which reads first.
                dismissProgress();
                final String responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);
                if (response.isSuccessful()) {
                    try  {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject object = new JSONObject(responceapiDiv);
                                    String ids = object.getString("Division");

                                    // An empty "Division" array, given as the text "[]", leaves
                                    // the popup empty. Otherwise Gson maps the whole body onto
                                    // GetDivition and its division list becomes the rows.
                                    if(!ids.equals("[]")){
                                        Gson gson = new Gson();
                                        GetDivition setgetStdList = gson.fromJson(responceapiDiv, new TypeToken<GetDivition>() {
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
                    }
                }
            }
        });
    }

    /**
     * Shows a list dialog of options and starts the matching image intent. Its result comes back
     * through onActivityResult, which always works on imageFilePath.
     */
    public void selectImage(List<String> category) {
        final List<String> list = category;
        View view2 = LayoutInflater.from(this).inflate(R.layout.category_dialog, null);
        ListView listView1 = (ListView) view2.findViewById(R.id.listview_category_list);
        SelectImageAdapter imageAdapter = new SelectImageAdapter(AddStudent.this);
        imageAdapter.addAll(category);
        listView1.setAdapter(imageAdapter);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Options are matched by their label text, so the strings passed in onCreate must
                // stay identical to these.
                if (list.get(position).equals("Take Photo")) {
                    alertDialog.dismiss();

                    File imageFile = new File(imageFilePath);

                    // The camera is given a content URI for imageFilePath through the named
                    // FileProvider authority, so the captured photo is written straight into that
                    // file.
                    Uri photoURI = FileProvider.getUriForFile(AddStudent.this, "com.pelsator.schoolapp.school_management.adminApp.provider", imageFile);

                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(cameraIntent, REQUEST_CODE_CLICK_IMAGE);
                } else if (list.get(position).equals("Choose from Gallery")) {
                    alertDialog.dismiss();

                    File imageFile = new File(imageFilePath);
                    Uri photoURI = FileProvider.getUriForFile(AddStudent.this, "com.pelsator.schoolapp.school_management.adminApp.provider", imageFile);

                    // A gallery pick returns a content URI in the result intent; onActivityResult
                    // resolves it to a file path and copies that file into imageFilePath.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                    startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_CODE_GALLERY_IMAGE);
                } else if (list.get(position).equals("Cancel")) {
                    alertDialog.dismiss();
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(AddStudent.this);
        builder.setView(view2);
        // The dialog is created and stored before it is shown, so alertDialog is already set when
        // any row is tapped. A touch outside does not close it; the Cancel row does.
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 and Base64-encodes the bytes. A null bitmap, an
     * out-of-memory error or any other exception makes the method return null.
     */
    public String getStringImage(Bitmap bmp) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            String encodedImage = Base64.encodeToString(imageBytes,
                    Base64.DEFAULT);
            return encodedImage;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        // A null result stored in StudImgbase64 is later sent as the text "null", because
        // jsonValue passes it through String.valueOf.
        return null;
    }

    /**
     * Requests storage write permission only when it is not already granted.
     */
    public void check() {
        int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        // Both branches make the same request with code 0; the rationale branch also shows a toast
        // explaining why the permission is needed.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0
            );
            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();
            return;
        }
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                0
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 0 is the storage request made above. Other codes go to the superclass, and a result
        // of anything other than one granted entry shows the "required" toast.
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

        // The camera has already written into imageFilePath, so that file is compressed directly.
        if ((resultCode == RESULT_OK) && (requestCode == REQUEST_CODE_CLICK_IMAGE)) {
            new ImageCompression().execute(imageFilePath);

        } else if ((requestCode == REQUEST_CODE_GALLERY_IMAGE) && (resultCode == RESULT_OK)
                && data != null && data.getData() != null) {
            // Resolves the picked content URI to a file path through the MediaStore DATA column,
            // reading only the first row.
            final Uri uri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            final String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            cursor.close();
            // A URI that has no DATA path, such as one from a provider that does not expose a
            // file, stops here with a toast.
            if (picturePath == null) {
                Toast.makeText(AddStudent.this, "Unable to load image", Toast.LENGTH_LONG).show();
                return;
            }
            // onActivityResult already runs on the UI thread, so this runnable runs at once.
            // Copying into imageFilePath first means both image sources converge on the same file
            // before compression.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CommonUtilsAddBannerImagesNew.copyFile(picturePath, imageFilePath);
                        new ImageCompression().execute(imageFilePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(AddStudent.this, "Unable to load image", Toast.LENGTH_LONG).show();
                    }
                }
            });
            Log.e("imageFilePathis", ""+imageFilePath);
        }
    }



    /**
     * Compresses the image off the UI thread, then shows the result and turns it into base64 for
     * the save request.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            // With no path argument the task returns null, and onPostExecute receives that null.
            if (strings.length == 0 || strings[0] == null)
                return null;
            // The compressed image's path is passed to onPostExecute as imagePath.
            return CommonUtilsAddBannerImagesNew.compressImage(strings[0]);
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // The compressed file is decoded twice: once to show it in profile_image, and once
            // below with default options to build the base64 string.
            profile_image.setImageBitmap(BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath()));

            File imagefile1 = new File(new File(imagePath).getAbsolutePath());

            BitmapFactory.Options options = new BitmapFactory.Options();

            Bitmap bmp = BitmapFactory.decodeFile(imagefile1.getAbsolutePath(),options);

            // This replaces any photo base64 loaded in edit mode, so the newly chosen image is the
            // one sent on save.
            StudImgbase64 = getStringImage(bmp);
            tv_upload.setText("Change");
        }
    }


    // Escapes a value for use inside a quoted JSON string
    private static String jsonValue(Object value) {
        // JSONObject.quote adds surrounding quotes and escapes the content; substring drops those
        // two quotes. For example, the value a"b quotes to "a\"b" and returns a\"b, ready to sit
        // between the quotes in the hand-built body.
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Sends every request field to the insert-or-update endpoint. Constants.StudId goes out as
     * StudentId in both modes, and the response's "Msg" decides between success navigation and an
     * error dialog.
     */
    public void AddStudent(){
        OkHttpClient client = new OkHttpClient();

                showProgress("");

        // Every value, including the flags, numbers and codes, is written as a quoted JSON string
        // after escaping through jsonValue. Adding a field means adding both its key and a
        // jsonValue call here.
        String postBody = "{\n" +
                " \n" +
                "      \"DeviceId\": \""+jsonValue(DeviceId)+"\",\n" +
                "      \"StudentId\":\""+jsonValue(Constants.StudId)+"\",\n" +
                "      \"SchoolSectionYearID\":\""+jsonValue(SchoolSectionYearID)+"\",\n" +
                "      \"StdGRNo\":\""+jsonValue(StdGRNo)+"\",\n" +
                "      \"UniqId\":\""+jsonValue(UniqId)+"\",\n" +
                "      \"Name\":\""+jsonValue(Name)+"\",\n" +
                "      \"FatherName\":\""+jsonValue(FatherName)+"\",\n" +
                "      \"MotherName\":\""+jsonValue(MotherName)+"\",\n" +
                "      \"AdmitionDate\":\""+jsonValue(AdmitionDate)+"\",\n" +
                "      \"BirthDate\":\""+jsonValue(BirthDate)+"\",\n" +
                "      \"AdmissionStdID\":\""+jsonValue(AdmissionStdID)+"\",\n" +
                "      \"AdmissionDiv\":\""+jsonValue(AdmissionDiv)+"\",\n" +
                "      \"CurrentStdID\":\""+jsonValue(CurrentStdID)+"\",\n" +
                "      \"CurrentDiv\":\""+jsonValue(CurrentDiv)+"\",\n" +
                "      \"Gender\":\""+jsonValue(Gender)+"\",\n" +
                "      \"Cast\":\""+jsonValue(Cast)+"\",\n" +
                "      \"Religion\":\""+jsonValue(Religion)+"\",\n" +
                "      \"Category\":\""+jsonValue(Category)+"\",\n" +
                "      \"BloodGroup\":\""+jsonValue(BloodGroup)+"\",\n" +
                "      \"RollNo\":\""+jsonValue(RollNo)+"\",\n" +
                "      \"IsPermenant\":\""+jsonValue(IsPermenant)+"\",\n" +
                "      \"AadharCardID\":\""+jsonValue(AadharCardID)+"\",\n" +
                "      \"houseno\":\""+jsonValue(houseno)+"\",\n" +
                "      \"society\":\""+jsonValue(society)+"\",\n" +
                "      \"area\":\""+jsonValue(area)+"\",\n" +
                "      \"otheraddress\":\""+jsonValue(otheraddress)+"\",\n" +
                "      \"City\":\""+jsonValue(City)+"\",\n" +
                "      \"Taluko\":\""+jsonValue(Taluko)+"\",\n" +
                "      \"District\":\""+jsonValue(District)+"\",\n" +
                "      \"Hight\":\""+jsonValue(Hight)+"\",\n" +
                "      \"Weight\":\""+jsonValue(Weight)+"\",\n" +
                "      \"IsHandicap\":\""+jsonValue(IsHandicap)+"\",\n" +
                "      \"IsMinority\":\""+jsonValue(IsMinority)+"\",\n" +
                "      \"FatherPhone\":\""+jsonValue(FatherPhone)+"\",\n" +
                "      \"MothePhone\":\""+jsonValue(MothePhone)+"\",\n" +
                "      \"OtherPhone\":\""+jsonValue(OtherPhone)+"\",\n" +
                "      \"AccountHolderName\":\""+jsonValue(AccountHolderName)+"\",\n" +
                "      \"BankName\":\""+jsonValue(BankName)+"\",\n" +
                "      \"BankBranchName\":\""+jsonValue(BankBranchName)+"\",\n" +
                "      \"BankIFSCCode\":\""+jsonValue(BankIFSCCode)+"\",\n" +
                "      \"AccountNumber\":\""+jsonValue(AccountNumber)+"\",\n" +
                "      \"BirthPlace\":\""+jsonValue(BirthPlace)+"\",\n" +
                "      \"IsHostel\":\""+jsonValue(IsHostel)+"\",\n" +
                "      \"StudentNameinEnglish\":\""+jsonValue(StudentNameinEnglish)+"\",\n" +
                "      \"Lastschool\":\""+jsonValue(Lastschool)+"\",\n" +
                "      \"AdharDiseNo\":\""+jsonValue(AdharDiseNo)+"\",\n" +
                "      \"Remark\":\""+jsonValue(Remark)+"\",\n" +
                "      \"Occupation\":\""+jsonValue(Occupation)+"\",\n" +
                "      \"YearlyIncome\":\""+jsonValue(YearlyIncome)+"\",\n" +
                "      \"FeeMafiAmount\":\""+jsonValue(FeeMafiAmount)+"\",\n" +
                "      \"InsertBy\":\""+jsonValue(InsertBy)+"\",\n" +
                "      \"StudImgbase64\":\""+jsonValue(StudImgbase64)+"\"\n" +
                " \n" +
                "}";



        // Logs the full body, including the base64 photo, and then the photo string again on its
        // own.
        Log.e("validis", postBody);

        Log.e("StudImgbase64", "" + StudImgbase64);

        // Posted as application/json with an X-Client-Type header of "Android", to the same Domain
        // host used for the GR-number request.
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserInsertUpdate_Studentdetail")
                .post(RequestBody.create(MediaType.parse("application/json"),postBody))
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only logs and closes the progress dialog; the form stays open
                // so the user can retry.
                Log.e("insertStudent", "fail");
                Log.e("insertStudent", e.toString());
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An unsuccessful HTTP status closes the progress dialog and shows nothing else.
                String responceapi = response.body().string();
                dismissProgress();

                if (response.isSuccessful()) {
                    dismissProgress();
                    Log.e("insertStudent", responceapi);
                    try {
                        JSONObject object = new JSONObject(responceapi);
                        // The outcome arrives as text in "Msg": exactly "Success" counts as saved,
                        // and any other text is shown to the user as the failure reason.
                        final String status = object.getString("Msg");
                        Log.e("Status", status);


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After the success message, STDActivity is started with CLEAR_TOP
                                // and this screen is finished, so the user does not come back to
                                // the submitted form.
                                if(status.equals("Success")){
                                    DialogSuccessComman("Add successful");
                                    Intent i = new Intent(getActivity(), STDActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    getActivity().finish();
                                }else {
                                    // The failure dialog shows the server's message; both buttons
                                    // only close it and keep the entered data.
                                    new AlertDialog.Builder(AddStudent.this)
                                            .setTitle("Failed")
                                            .setMessage(status)
                                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            })

                                            .setNegativeButton(android.R.string.no, null).show();
                                }

                            }
                        });

                    } catch (JSONException e) {
                        // A body that is not JSON, or lacks "Msg", shows a generic "Failed" toast
                        // on the UI thread.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AddStudent.this, "Failed", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                }
            }
        });
    }


    /**
     * In edit mode, loads the full profile of Constants.StudId into the request fields and the
     * form, converting codes back into labels and dates into the month-first order the save body
     * uses.
     */
    public void StudnetDetalis() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        URLs urlList = new URLs();
        Request request = new Request.Builder()
                .url(urlList.std_profile_url+"StudentID="+Constants.StudId)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("studentproDetails", "fail");
                dismissProgress();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String  responceapi = response.body().string();
                Log.e("studentproDetails", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try  {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    // An empty profile array, given as the text "[]", leaves the
                                    // form and fields as they were.
                                    String ids = object.getString("GetStudentFull_ProfileByUser");

                                    if(!ids.equals("[]")){
                                        JSONArray jsonArray1 = null;
                                        try {
                                            jsonArray1 = new JSONObject(responceapi).getJSONArray("GetStudentFull_ProfileByUser");
                                            JSONObject jsonObject1;
                                            // Each element overwrites the same fields, so with
                                            // several elements the last one wins, and the form is
                                            // filled once after the loop.
                                            for (int i = 0; i < jsonArray1.length(); i++) {
                                                jsonObject1 = jsonArray1.getJSONObject(i);

                                                SchoolSectionYearID = jsonObject1.getString("SchoolSectionYearID");
                                                StdGRNo = jsonObject1.getString("GrNo");
                                                UniqId = jsonObject1.getString("UniqID");
                                                Name = jsonObject1.getString("S_Name");
                                                FatherName = jsonObject1.getString("FatherName");
                                                MotherName = jsonObject1.getString("MotherName");
                                                AdmitionDate = jsonObject1.getString("AdmitionDate");
                                                BirthDate = jsonObject1.getString("Dob");
                                                // STDID and DivName are first set from the admission
                                                // values and then overwritten by the current ones,
                                                // so the current standard and division are what a
                                                // later save sends.
                                                STDID = jsonObject1.getString("AdmissionStdID");
                                                std = jsonObject1.getString("std");
                                                DivName = jsonObject1.getString("AdmissionDiv");
                                                STDID = jsonObject1.getString("CurrentStdID");
                                                DivName = jsonObject1.getString("CurrentDiv");
                                                Gender = jsonObject1.getString("Gender");
                                                Cast = jsonObject1.getString("Cast");
                                                Religion = jsonObject1.getString("Religion");
                                                // The category code is read from "Category1" and
                                                // mapped back to a label further down.
                                                Category = jsonObject1.getString("Category1");
                                                BloodGroup = jsonObject1.getString("BloodGroup");
                                                RollNo = jsonObject1.getString("Rollno");
                                                IsPermenant = jsonObject1.getString("IsPermenant");
                                                AadharCardID = jsonObject1.getString("AadharCardID");
                                                houseno = jsonObject1.getString("Address1");
                                                society = jsonObject1.getString("Address2");
                                                area = jsonObject1.getString("Address3");
                                                otheraddress = jsonObject1.getString("Address");
                                                City = jsonObject1.getString("City");
                                                Taluko = jsonObject1.getString("Taluko");
                                                District = jsonObject1.getString("District");
                                                Hight = jsonObject1.getString("Hight");
                                                Weight = jsonObject1.getString("Weight");
                                                IsHandicap = jsonObject1.getString("IsHandicap");
                                                IsMinority = jsonObject1.getString("IsMinority");
                                                FatherPhone = jsonObject1.getString("FatherPhone");
                                                MothePhone = jsonObject1.getString("MothePhone");
                                                OtherPhone = jsonObject1.getString("OtherPhone");
                                                AccountHolderName = jsonObject1.getString("AccountHolderName");
                                                BankName = jsonObject1.getString("BankName");
                                                BankBranchName = jsonObject1.getString("BankBranchName");
                                                BankIFSCCode = jsonObject1.getString("BankIFSCCode");
                                                AccountNumber = jsonObject1.getString("AccountNumber");
                                                BirthPlace = jsonObject1.getString("BirthPlace");
                                                IsHostel = jsonObject1.getString("IsHostel");
                                                StudentNameinEnglish = jsonObject1.getString("EngStdName");
                                                Lastschool = jsonObject1.getString("LastSchool");
                                                AdharDiseNo = jsonObject1.getString("AdharDiseNo");
                                                Remark = jsonObject1.getString("Remark");
                                                Occupation = jsonObject1.getString("Occupation");
                                                YearlyIncome = jsonObject1.getString("YearlyIncome");
                                                FeeMafiAmount = jsonObject1.getString("FeeMafiAmount");
                                                InsertBy = jsonObject1.getString("InsertBy");
                                                // The image URL drives the Picasso load below, which
                                                // re-encodes the displayed photo so an unchanged
                                                // photo is sent again on update.
                                                ImageUrl = jsonObject1.getString("ImageUrl");

                                            }

                                            // The date fields show the server's text as received,
                                            // before the request fields are reformatted below.
                                            et_gr_no.setText(StdGRNo);
                                            et_unic_id.setText(UniqId);
                                            et_roll_no.setText(RollNo);
                                            et_name.setText(Name);
                                            et_std.setText(std);
                                            et_div.setText(DivName);
                                            et_brithdate.setText(BirthDate);
                                            et_admition_date.setText(AdmitionDate);


                                            // Expects at least three dash-separated parts and
                                            // swaps the first two, joining with slashes. For
                                            // example, p0-p1-p2 becomes p1/p0/p2, the
                                            // month/day/year order the date pickers also store.
                                            String[] separated = BirthDate.split("-");
                                            String first = separated[0];
                                            String last = separated[1];
                                            String call = separated[2];
                                            BirthDate = ""+last+"/"+first+"/"+call;

                                            String[] separated1 = AdmitionDate.split("-");
                                            String first1 = separated1[0];
                                            String last1 = separated1[1];
                                            String call1 = separated1[2];
                                            AdmitionDate = ""+last1+"/"+first1+"/"+call1;

                                            et_father_mo.setText(FatherPhone);
                                            et_mothet_mo.setText(MothePhone);
                                            et_fathername.setText(FatherName);
                                            et_mother_name.setText(MotherName);
                                            et_addres.setText(otheraddress);
                                            et_brith_place.setText(BirthPlace);
                                            et_last_scool_name.setText(Lastschool);

                                            // Code "0" shows "Boy" and anything else shows "Girl"
                                            // with Gender normalised to "1", the same rule the
                                            // save handler applies.
                                            if(Gender.equals("0")){
                                                et_gender.setText("Boy");
                                                Gender = "0";
                                            }else {
                                                Gender = "1";
                                                et_gender.setText("Girl");
                                            }

                                            // Codes 0 to 4 map back to the named labels. Code 5
                                            // and any unknown code show a dash label, which the
                                            // save handler turns back into "5".
                                            if(Category.equals("0")){
                                                et_category.setText("General");
                                            }else if(Category.equals("1")){
                                                et_category.setText("OBC");
                                            }else if(Category.equals("2")){
                                                et_category.setText("SC");
                                            }else if(Category.equals("3")){
                                                et_category.setText("ST");
                                            }else if(Category.equals("4")){
                                                et_category.setText("MINORITY");
                                            }else if(Category.equals("5")){
                                                et_category.setText("----");
                                            }else {
                                                et_category.setText("----");
                                            }

                                            // An empty ImageUrl skips the load, so StudImgbase64
                                            // stays as it was, empty unless a photo was already
                                            // chosen.
                                            if(!ImageUrl.equals("")){
                                                Picasso.with(AddStudent.this)
                                                        .load(ImageUrl)
                                                        .into(profile_image, new com.squareup.picasso.Callback() {
                                                            @Override
                                                            public void onSuccess() {
                                                                // Only a BitmapDrawable is re-encoded; any other
                                                                // drawable leaves StudImgbase64 unchanged. A load
                                                                // error is ignored and the image field is left as it
                                                                // was.
                                                                if(profile_image.getDrawable() instanceof BitmapDrawable){
                                                                    Bitmap bitmap = ((BitmapDrawable) profile_image.getDrawable()).getBitmap();
                                                                    StudImgbase64 =  getStringImage(bitmap);
                                                                }
                                                            }

                                                            @Override
                                                            public void onError() {
                                                            }
                                                        });


                                            }


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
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
     * Lists divisions in the division popup; a row tap sends the division's text back to the form
     * and closes the popup.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        Animation animFadein;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;

        public AdapterDiv(Activity activity){
            this.activity=activity;
            layoutInflater=LayoutInflater.from(activity);
        }

        /**
         * Replaces the list with the caller's list instead of copying it, then redraws all rows.
         */
        public void addAll(List<GetDivition.Division> AddPaperList1){
            this.PaperListDiv = AddPaperList1;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sd, parent, false);
            AdapterDiv.MyViewHoldernew holder = new AdapterDiv.MyViewHoldernew(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            // Rows reuse the item_sd layout of the standard list and show the division's div text.
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the division text is kept; it becomes both AdmissionDiv and CurrentDiv
                    // at save time.
                    DivName = PaperListDiv.get(position).div;
                    et_div.setText(DivName);
                    popupWindow.dismiss();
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
                layout_std = (LinearLayout)itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView)itemView.findViewById(R.id.tv_class_name);

            }
        }
    }

    /**
     * Lists the standards the user may access; a row tap records the chosen standard and clears
     * the division that belonged to the previous one.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;

        public AdapterStdListcomman(Activity activity){
            this.activity=activity;
            layoutInflater=LayoutInflater.from(activity);
        }

        /**
         * Takes the caller's list as its own, as AdapterDiv does, and redraws all rows.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> AddPaperList1){
            this.PaperList = AddPaperList1;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sd, parent, false);
            AdapterStdListcomman.MyViewHoldernew holder = new AdapterStdListcomman.MyViewHoldernew(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            // Each row shows the standard's stdName.
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is only displayed; the save body carries the standardID stored in
                    // STDID.
                    String name = String.valueOf(PaperList.get(position).stdName);
                    et_std.setText(name);
                    // STDID also enables the division popup and is sent to GetDivAPI as
                    // StandardID.
                    STDID = String.valueOf(PaperList.get(position).standardID);
                    popupWindow.dismiss();
                    // Clearing the division forces a new division choice, and the save check
                    // rejects an empty division field, so a division from a different standard
                    // cannot be sent.
                    DivName = "";
                    et_div.setText("");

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
                layout_std = (LinearLayout)itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView)itemView.findViewById(R.id.tv_class_name);

            }
        }
    }


}
