/*
 * Lets an admin add a PDF note for a chosen date, standard and division, with a title, and post it
 * to the server as JSON. onCreate reads the user id and school-section-year id from preferences,
 * loads the standards list with StdListApi, and wires the date, standard, division, upload and
 * save controls. Choosing a standard unlocks the division list, which GetDivAPI fills. The upload
 * button passes the current form values to PDFSelection under the same extra keys that onCreate
 * reads back, so a launch carrying them restores the form. The encoded PDF and its display name
 * live in the static Constants.base64pdf and Constants.basepdfname, which onCreate reads,
 * onActivityResult fills and InsertDesNotes clears after a successful save.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vincent.filepicker.filter.entity.NormalFile;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

public class AddnewPdfNotes extends BaseActivity {
    TextView tv_date,tv_standed,tv_divition;
    /**
     * Filled from the current date each time DateDialog opens and used only as the picker's
     * starting selection.
     */
    private int mYear, mMonth, mDay;
    /**
     * Open/closed flags for the standards list (i) and the division list (divvv): 0 means
     * collapsed, 1 means expanded. Tapping a list item resets its flag to 0, so the next header
     * tap opens the list again.
     */
    int i=0,divvv=0;
    /**
     * Display name of the selected standard. It is shown in tv_standed and carried to PDFSelection
     * as "stdname".
     */
    String name="";
    RecyclerView rv_standed,rv_divition;
    EditText et_name,et_description;
    AdapterStdListcomman adapterStdListcomman;
    AdapterDiv adapterDiv;

    /**
     * Sent as "Id" in the insert body; nothing in this class assigns it, so it goes as an empty
     * string.
     */
    String ID="";
    /**
     * Note title, read from et_name just before launching PDFSelection and on save, then sent as
     * "Name".
     */
    String Name="";
    /**
     * User id from preferences, sent as the userId/userid query parameter of both list requests.
     */
    String id="";
    TextView tv_save_notes_des;
    String PDFFilePath="document.pdf";
    /**
     * Holds the latest response body from either StdListApi or InsertDesNotes. It is written on
     * the network thread and parsed later inside the UI runnable.
     */
    String responceapi="";
    /**
     * Holds the raw "Standards" array text after the list call, or the "Msg" value after an
     * insert. DialogFailled shows the latter.
     */
    String Status="";
    /**
     * Both dialogs are kept as fields so their own click and key listeners can dismiss them.
     */
    AlertDialog alertDialogsucess;
    AlertDialog alertDialogfail;
Request request;
    /**
     * Selected standard id as a string; "" means none is chosen, which blocks both the division
     * list and saving.
     */
    String STDID="";
    String responceapiDiv="";
    String StatusGpDiv="";
    /**
     * Exam date as dd/MM/yyyy. It defaults to today and is replaced by the picker or by the "Date"
     * extra.
     */
    String ExamDate="";
    /**
     * Selected division text; cleared whenever a different standard is picked, because divisions
     * depend on the standard.
     */
    String Divistion="";
            TextView tv_uplod_pdf,tv_name_pdf;
            LinearLayout layout_show_pdf;
            public static final int PICK_IMAGE = 1;
            /**
             * Read from preferences in onCreate and sent both as a query parameter for the
             * standards list and in the insert body.
             */
            String         SchoolSectionYearID="";
String BIT64STting;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pdf_notes);
        bindToolbar();
        setTitle("Add New PDF Notes");
        showEmptyOnly();
        showBack();
// Asks for storage permission up front, before any view is bound.
check();
        id = Common.getPreferenceString(AddnewPdfNotes.this, "id", "");



        tv_uplod_pdf=findViewById(R.id.tv_uplod_pdf);
        tv_uplod_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        // Captures the title typed so far so it travels to PDFSelection and comes
                        // back as "title".
                        Name=et_name.getText().toString().trim();
                    Intent intent=new Intent(AddnewPdfNotes.this,PDFSelection.class);
                    intent.putExtra("Date",ExamDate);
                    intent.putExtra("stdid",STDID);
                    intent.putExtra("stdname",name);
                    intent.putExtra("div",Divistion);
                    intent.putExtra("title",Name);
                    startActivity(intent);
            }
        });
        layout_show_pdf=findViewById(R.id.layout_show_pdf);
        tv_name_pdf=findViewById(R.id.tv_name_pdf);

        SchoolSectionYearID = Common.getPreferenceString(AddnewPdfNotes.this, "SchoolSectionYearID", "");

        // With no stored section-year id, control goes to IDnotfound; onCreate still carries on
        // with the rest of its setup afterwards.
        if (SchoolSectionYearID.equals("")){
            IDnotfound();
        }

        //tv_date
        tv_date=findViewById(R.id.tv_date);

        // Defaults the date to today, so the date check in the save handler passes unless a "Date"
        // extra replaces it. For example, the 5th of March formats as "05/03/" followed by the
        // year.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        ExamDate = sdf.format(calendar.getTime());

        tv_date.setText(ExamDate);

        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alphaAnimation=new AlphaAnimation(0.2f, 1f);
                alphaAnimation.setDuration(300);
                tv_date.setAlpha(1f);
                tv_date.startAnimation(alphaAnimation);
                DateDialog();
            }
        });

        //tv_standed
        tv_standed=findViewById(R.id.tv_standed);
        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the standards list. The bottom margin is 0 while the list is open so it
                // sits directly under the header, and 20 when it is closed.
                if (i==0){
                    rv_standed.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20,20,20,0);
                    tv_standed.setLayoutParams(layoutParams);
                    i=1;
                }else {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20,20,20,20);
                    tv_standed.setLayoutParams(layoutParams);
                    i=0;
                }

            }
        });
        // Runs before rv_standed and its adapter are assigned. This is still fine, because the
        // response is handled on OkHttp's thread and posted to the UI thread, which cannot run it
        // until onCreate has returned and the adapter exists.
        StdListApi();
        //rv_standed
        rv_standed=findViewById(R.id.rv_standed);
        adapterStdListcomman = new AdapterStdListcomman(AddnewPdfNotes.this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_standed.setLayoutManager(mLayoutManager);
        rv_standed.setItemAnimator(new DefaultItemAnimator());
        rv_standed.setAdapter(adapterStdListcomman);


        //tv_divition
        tv_divition=findViewById(R.id.tv_divition);
        rv_divition=findViewById(R.id.rv_divition);
        tv_divition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The division request needs StandardID, so the list only opens after a standard
                // is picked.
                if (STDID.equals("")){
                    Toast.makeText(AddnewPdfNotes.this,"Select Standard",Toast.LENGTH_LONG).show();
                }else {
                    if (divvv==0){
                        rv_divition.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(20,20,20,0);
                        tv_divition.setLayoutParams(layoutParams);
                        // Same ordering as the standards list: adapterDiv is assigned below before
                        // the posted UI runnable calls addAll. A fresh adapter is created on every
                        // opening, so the list stays empty until the reply arrives.
                        GetDivAPI();
                        //rv_divition
                        adapterDiv = new AdapterDiv(AddnewPdfNotes.this);
                        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                        rv_divition.setLayoutManager(mLayoutManager);
                        rv_divition.setItemAnimator(new DefaultItemAnimator());
                        rv_divition.setAdapter(adapterDiv);
                        divvv=1;
                    }else {
                        rv_divition.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(20,20,20,20);
                        tv_divition.setLayoutParams(layoutParams);
                        divvv=0;
                    }
                }
            }
        });

et_name=findViewById(R.id.et_name);
et_description=findViewById(R.id.et_description);
        tv_save_notes_des=findViewById(R.id.tv_save_notes_des);
        tv_save_notes_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alphaAnimation=new AlphaAnimation(0.2f, 1f);
                alphaAnimation.setDuration(300);
                tv_save_notes_des.setAlpha(1f);
                tv_save_notes_des.startAnimation(alphaAnimation);
                Name=et_name.getText().toString().trim();

                // Checks run in a fixed order (standard, date, division, name, PDF). Only the
                // first failing check is reported, and InsertDesNotes runs only when all of them
                // pass.
                if (STDID.equals("")){
                    Toast.makeText(AddnewPdfNotes.this,"Please Select Standard...!",Toast.LENGTH_LONG).show();
                }else {
                    if (ExamDate.equals("")){
                        Toast.makeText(AddnewPdfNotes.this,"Please Select Date...!",Toast.LENGTH_LONG).show();
                    }else {
                        if (Divistion.equals("")){
                            Toast.makeText(AddnewPdfNotes.this,"Please Select Division...!",Toast.LENGTH_LONG).show();
                        }else {
                            if (et_name.getText().toString().trim().equals("")) {
                                et_name.setError("Enter Name");
                                et_name.requestFocus();
                            }else {
                                // The PDF check reads the static encoded content rather than
                                // anything on this screen, so a PDF picked earlier and not yet
                                // saved still counts.
                                if (Constants.base64pdf.equals("")){
                                    Toast.makeText(AddnewPdfNotes.this,"Please Select PDF File...!",Toast.LENGTH_LONG).show();
                                }else {
                                    InsertDesNotes();
                                }
                            }
                        }
                    }
                }
            }
        });
        // Present when the activity is launched with the form extras, such as those PDFSelection
        // was given. The saved form values are restored into both the fields and the views.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
           ExamDate=extras.getString("Date");
            STDID=extras.getString("stdid");
            name=extras.getString("stdname");
            Divistion=extras.getString("div");
            Name=extras.getString("title");

            tv_date.setText(ExamDate);
            tv_standed.setText(name);
            tv_divition.setText(Divistion);
        et_name.setText(Name);
            // The PDF row is shown only while encoded content is held, with basepdfname as its
            // label. The same check runs when no extras are present.
            if (Constants.base64pdf.equals("")){
                layout_show_pdf.setVisibility(View.GONE);
            }else {
                layout_show_pdf.setVisibility(View.VISIBLE);
                tv_name_pdf.setText(Constants.basepdfname);
            }
        }else {

            if (Constants.base64pdf.equals("")){
                layout_show_pdf.setVisibility(View.GONE);
            }else {
                layout_show_pdf.setVisibility(View.VISIBLE);
                tv_name_pdf.setText(Constants.basepdfname);
            }

        }
    }

    /**
     * Opens a date picker starting on today; the chosen date replaces both the label and ExamDate.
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
                        // monthOfYear is zero-based and Calendar.set expects it that way; the "MM"
                        // pattern prints it one-based. For example, monthOfYear 2 and dayOfMonth 5
                        // give "05/03/yyyy".
                        cal.set(year, monthOfYear, dayOfMonth);

                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String isdDate = sdf.format(cal.getTime());

                        tv_date.setText(isdDate);

                        ExamDate = isdDate;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Fetches the standards the user may access with a GET carrying userId and
     * schoolsectionyearid, then fills adapterStdListcomman. The progress indicator is dismissed on
     * both failure and response.
     */
    public void StdListApi(){
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().std_list_url+"userId="+id+"&schoolsectionyearid="+SchoolSectionYearID)
                .get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's background thread, where blocking I/O is allowed;
                // it can be read only once, so it is kept in responceapi for the UI runnable.
                responceapi=response.body().string();
                Log.e("stdlistMainActivity", responceapi);
                dismissProgress();

                if(response.isSuccessful()) {
                    try {
                        // Adapter updates must happen on the UI thread, so parsing and addAll are
                        // posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stuff that updates the UI
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString on a JSON array returns its text, so "[]" detects
                                    // an empty standards list and leaves the adapter empty.
                                    Status = jsonObject.getString("Standards");
                                    if (!Status.equals("[]")){
                                        // Gson maps the whole response into SetgetStdList, and
                                        // only its getUserStdPermission list feeds the adapter.
                                        SetgetStdList setgetStdList=new Gson().fromJson(responceapi, new TypeToken<SetgetStdList>(){}.getType());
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
     * Lists the standards returned by StdListApi. Tapping a row selects that standard for the
     * form.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private List<SetgetStdList.GetUserStdPermission> PaperList=new ArrayList<>();
        private LayoutInflater layoutInflater;
        Animation animFadein;
        private String product_id;
        private Activity activity;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }
        /**
         * Replaces the list reference with the given one and redraws every row.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;
            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }

        @Override
        public AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            final AdapterStdListcomman.MyViewHoldernew vh = new AdapterStdListcomman.MyViewHoldernew(mView);
            return vh;
        }

        @Override
        public void onBindViewHolder(AdapterStdListcomman.MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);

            // Selecting a standard sets STDID and name and stores STDID in preferences under
            // "STDID". It also clears the division choice and closes the division list, since the
            // old division may not belong to the new standard. Finally it collapses the standards
            // list and resets i.
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_standed.setVisibility(View.GONE);
                    // The bottom margin is back to 20 for the collapsed header; these params are
                    // applied to tv_standed further down.
                    LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20,20,20,20);
                    STDID=String.valueOf(PaperList.get(position).standardID);
                    Common.setPreferenceString(AddnewPdfNotes.this, "STDID", STDID);
                    name=PaperList.get(position).stdName;
                    tv_divition.setText("");
                    Divistion="";
                    divvv=0;
                    rv_divition.setVisibility(View.GONE);
                    tv_standed.setLayoutParams(layoutParams);
                    i=0;
                    tv_standed.setText(name);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

    }

    /**
     * Fetches the divisions of the selected standard with a GET carrying StandardID and userid,
     * then fills adapterDiv. The list is hidden when the server returns an empty "Division" array.
     */
    public void  GetDivAPI(){
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1+"StandardID="+STDID+"&userid="+id)
                .get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The progress indicator is dismissed before the body is read, so it also closes
                // when the reply is not successful.
                dismissProgress();
                // save the response
                Log.e("url",new URLs().GetDivision_Detail1+"StandardID="+STDID+"&userid="+id);
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv" , responceapiDiv);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stuff that updates the UI
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapiDiv);
                                    // Same empty-array check as the standards list, but on the
                                    // "Division" key; an empty result hides the list while divvv
                                    // stays 1.
                                    StatusGpDiv = jsonObject.getString("Division");
                                    if (StatusGpDiv.equals("[]")){
                                        rv_divition.setVisibility(View.GONE);
                                    }else {
                                        rv_divition.setVisibility(View.VISIBLE);
                                        GetDivition getDivition=new Gson().fromJson(responceapiDiv, new TypeToken<GetDivition>(){}.getType());
                                        adapterDiv.addAll(getDivition.division);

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
     * Lists the divisions of the selected standard, reusing the standards row layout. Tapping a
     * row picks that division.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        private List<GetDivition.Division> PaperListDiv=new ArrayList<>();
        private LayoutInflater layoutInflater;
        Animation animFadein;
        private String product_id;
        private Activity activity;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }
        /**
         * Replaces the list reference with the given one and redraws every row.
         */
        public void addAll(List<GetDivition.Division> PaperList) {
            this.PaperListDiv = PaperList;
            notifyDataSetChanged();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;
            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }

        @Override
        public AdapterDiv.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            final AdapterDiv.MyViewHoldernew vh = new AdapterDiv.MyViewHoldernew(mView);
            return vh;
        }

        @Override
        public void onBindViewHolder(AdapterDiv.MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListDiv.get(position).div);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_divition.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20,20,20,20);
                   // This local name shadows the field, so picking a division leaves the
                   // standard's display name untouched.
                   String name=PaperListDiv.get(position).div;
                   // Stores the chosen division, which the save check requires. The list is then
                   // collapsed and divvv reset.
                   Divistion=PaperListDiv.get(position).div;
                    tv_divition.setLayoutParams(layoutParams);
                    divvv=0;
                    tv_divition.setText(name);

                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }
    }

    /**
     * Posts the form and the static encoded PDF as JSON with an "X-Client-Type: Android" header.
     * Only an exact "Msg" of "Success...!!!" counts as success; any other message opens the
     * failure dialog, and a non-2xx reply shows nothing.
     */
    public void InsertDesNotes(){
        OkHttpClient client = new OkHttpClient();
        showProgress("");
        // values are quoted and escaped so they cannot break the JSON body
        String json = "{\n" +
                " \n" +
                "      \"Id\": "+JSONObject.quote(ID)+",\n" +
                "      \"SchoolSectionYearID\": "+JSONObject.quote(SchoolSectionYearID)+",\n" +
                "      \"St_Id\": "+JSONObject.quote(STDID)+",\n" +
                "      \"Div\": "+JSONObject.quote(Divistion)+",\n" +
                "      \"Date\": "+JSONObject.quote(ExamDate)+",\n" +
                "      \"Name\": "+JSONObject.quote(Name)+",\n" +
                "      \"base64pdf\":"+JSONObject.quote(Constants.base64pdf)+"\n" +
                " \n" +
                "}";
Log.e("validis",""+json);
        final MediaType MEDIA_TYPE = MediaType.parse("application/json");
         // Kept in the request field; the string values of the body are escaped by
         // JSONObject.quote.
         request = new Request.Builder().header("X-Client-Type", "Android")
                .url(new URLs().UserInsertUpdate_NotesPdf)
                .post(RequestBody.create(MEDIA_TYPE, json))
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();
                // onFailure runs on OkHttp's thread, so the toast is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AddnewPdfNotes.this,"Upload failed, please try again...!",Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // save the response
                responceapi = response.body().string();
                dismissProgress();

                Log.e("resinsert" , responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stuff that updates the UI
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("Msg");
                                    if (Status.equals("Success...!!!")){
                                        // Clears the shared PDF after a successful save so the
                                        // next form does not start with the same file. It then
                                        // shows the success dialog and calls NotificationCallUrl
                                        // with the "FillNotificationSNotice" key.
                                        Constants.base64pdf="";
                                        Constants.basepdfname="";
                                        DialogSuccess();
                                        NotificationCallUrl("FillNotificationSNotice");
                                    }else {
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

    /**
     * Shows a success dialog whose OK button, and the back key, both open NotesActivity and finish
     * this screen, so back does not return to the submitted form.
     */
    public void DialogSuccess() {
        LayoutInflater inflater = LayoutInflater.from(AddnewPdfNotes.this);
        View view = inflater.inflate(R.layout.dailog_success, null);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alphaAnimation=new AlphaAnimation(0.2f, 1f);
                alphaAnimation.setDuration(300);
                tv_ok.setAlpha(1f);
                tv_ok.startAnimation(alphaAnimation);

                alertDialogsucess.dismiss();
                Intent intent=new Intent(AddnewPdfNotes.this,NotesActivity.class);
                startActivity(intent);
                finish();
            }
        });
        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(AddnewPdfNotes.this);
        alertdialogbuilder.setView(view);
        alertDialogsucess = alertdialogbuilder.create();
        alertDialogsucess.show();
        // Touching outside does not close the dialog; the only ways out are OK and the back key.
        alertDialogsucess.setCanceledOnTouchOutside(false);

        // The listener returns true for every key, so all keys are consumed while the dialog
        // shows, and only back acts.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if(keyCode== KeyEvent.KEYCODE_BACK)
                {
                    finish();
                    alertDialogsucess.dismiss();

                    Intent intent=new Intent(AddnewPdfNotes.this,NotesActivity.class);
                    startActivity(intent);
                    finish();
                }
                return true;
            }
        });
    }

    /**
     * Shows the server's message after "Problem: ". OK only dismisses the dialog, leaving the form
     * filled so the user can try again.
     */
    public void DialogFailled() {
        LayoutInflater inflater = LayoutInflater.from(AddnewPdfNotes.this);
        View view = inflater.inflate(R.layout.dailog_fail, null);

        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alphaAnimation=new AlphaAnimation(0.2f, 1f);
                alphaAnimation.setDuration(300);
                tv_ok.setAlpha(1f);
                tv_ok.startAnimation(alphaAnimation);
                alertDialogfail.dismiss();
            }
        });

        TextView tv_sms = (TextView) view.findViewById(R.id.tv_sms);
        tv_sms.setText("Problem: "+Status);


        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(AddnewPdfNotes.this);
        alertdialogbuilder.setView(view);
        alertDialogfail = alertdialogbuilder.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE with request code 0 only when it is not yet granted; the
     * answer arrives in onRequestPermissionsResult.
     */
    public void check() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if(result != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }

    /**
     * Both branches request the permission; the rationale branch also shows a toast, as it is
     * taken after an earlier refusal.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //If the user has denied the permission previously your code will come to this block
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},0);
            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();
            return;
        }
        //And finally ask for the permission
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},0);
    }

    @Override
    public void onRequestPermissionsResult(int rc, @NonNull  String[] per, @NonNull  int[] permissionResults) {
        switch (rc) {
            case 0:
                if (permissionResults.length == 1 && permissionResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(rc, per, permissionResults);
        }
    }

    /**
     * Handles files returned under request code 1024 in the "ResultPickFILE" list. Each file is
     * read and stored base64-encoded in Constants.base64pdf, so with several files the last one
     * wins.
     */
    @RequiresApi(api = 26)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if  (requestCode  ==  1024  &&  resultCode  ==  Activity.RESULT_OK)  {
            List<NormalFile> list=intent.getParcelableArrayListExtra("ResultPickFILE");
            Log.e("list",""+list);
            for(NormalFile file:list){
                String s = file.getPath();

                Log.e("path",""+s);

                File f = new File(s);
                try {
                    FileInputStream fis = new FileInputStream(f);

                    // The buffer is sized from the file length cast to int, and the file is read
                    // into it with a single read call.
                    byte[] byteArray = new byte[(int) f.length()];

                    try {
                        fis.read(byteArray);
                    } finally {
                        // The finally block closes the stream even if the read throws.
                        fis.close();
                    }


                    // This NO_WRAP encoding only goes to the log.
                    String apfb = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                    Log.e("messaggiomessaggio",apfb.toString());

                    // The loopj DEFAULT encoding can include line breaks; JSONObject.quote escapes
                    // them when InsertDesNotes builds the body. basepdfname is not set here.
                    Constants.base64pdf=com.loopj.android.http.Base64.encodeToString(byteArray, com.loopj.android.http.Base64.DEFAULT);
                    Log.e("encodedImage",Constants.base64pdf);


                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    }
