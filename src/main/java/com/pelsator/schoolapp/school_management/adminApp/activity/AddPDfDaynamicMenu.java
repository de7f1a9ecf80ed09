/*
 * Lets an admin pick a date, a standard and a division, enter a title, and upload a PDF that is
 * held as a base64 string in the static Constants.base64pdf, then posts all of it as JSON to the
 * server. onCreate reads the user id and SchoolSectionYearID from preferences and fetches the
 * standards list. Tapping the division field fetches divisions for the chosen STDID. Each network
 * response is parsed on the OkHttp thread and applied through runOnUiThread. The upload button
 * passes the form state as extras to SelectPdfMenu, and onCreate restores those same keys when
 * started with them. Saving runs checks in a fixed order before InsertDesNotes posts.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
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
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPDfDaynamicMenu extends BaseActivity{
    /**
     * tv_standed and tv_divition act as both the display of the current choice and the toggle that
     * shows or hides their lists.
     */
    TextView tv_uplod_pdf,tv_standed,tv_divition;
    private int mYear, mMonth, mDay;
    /**
     * Visibility flags for the two dropdown lists: i for standards and divvv for divisions, where
     * 0 means hidden and 1 means shown.
     */
    int i=0,divvv=0;
    /**
     * name holds the chosen standard's display text, while Name holds the title typed into
     * et_name; they are different fields that differ only in case.
     */
    String name="",ID="",Name="",PDFFilePath="sample.pdf";
    TextView tv_date,tv_save_notes_des,tv_name_pdf;
    EditText et_name,et_description;
    RecyclerView rv_divition;
    LinearLayout layout_show_pdf;
    AdapterDiv adapterDiv;
    AdapterStdListcomman adapterStdListcomman;
    RecyclerView rv_standed;
    /**
     * responceapi and Status are shared by StdListApi and InsertDesNotes. DialogFailled shows
     * whatever Status last held, so it must be set from the insert reply's "Msg" before that
     * dialog opens. STDID stays empty until a standard is tapped.
     */
    String responceapi = "",Status="",id="",STDID="";
    /**
     * ExamDate is always formatted dd/MM/yyyy and starts as today's date. Divistion holds the
     * chosen division's text and is emptied whenever the standard changes.
     */
    String responceapiDiv = "",StatusGpDiv="",ExamDate="",Divistion="",SchoolSectionYearID="";
    Request request;
    String BIT64STting;
    /**
     * Kept as fields so their own click and key listeners can dismiss them after creation.
     */
    AlertDialog alertDialogsucess, alertDialogfail;
    public static final int PICK_IMAGE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pdf_daynamic_menu);
        bindToolbar();
        setTitle("Add PDF");
        showEmptyOnly();
        showBack();
        // Asks for storage permission at startup; the answer arrives in onRequestPermissionsResult
        // with request code 0.
        check();
        // Logged-in user id, sent as a query parameter to both list endpoints.
        id= Common.getPreferenceString(getActivity(),"id","");
        tv_uplod_pdf=(TextView)findViewById(R.id.tv_uplod_pdf);
        tv_uplod_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the title before leaving so it can travel in the extras and be restored
                // into et_name when the form comes back.
                Name=et_name.getText().toString().trim();

                            // Every piece of form state goes out as an extra under keys that
                            // onCreate reads back at the bottom of this method. The picked PDF
                            // itself is not among them; it travels through the static Constants
                            // fields.
                            Intent intent= new Intent(getActivity(),SelectPdfMenu.class);
                            intent.putExtra("Date",ExamDate);
                            intent.putExtra("stdid",STDID);
                            intent.putExtra("stdname",name);
                            intent.putExtra("div",Divistion);
                            intent.putExtra("title",Name);
                            startActivity(intent);

            }
        });
        layout_show_pdf=(LinearLayout)findViewById(R.id.layout_show_pdf);
        tv_name_pdf=(TextView)findViewById(R.id.tv_name_pdf);
        // If this value is empty, IDnotfound is called, but onCreate keeps running and still
        // builds the rest of the screen.
        SchoolSectionYearID = Common.getPreferenceString(getActivity(),"SchoolSectionYearID","");
        if (SchoolSectionYearID.equals("")){

            IDnotfound();

        }
        tv_date=(TextView)findViewById(R.id.tv_date);
        // Defaults the date to today so the "Please Select Date" check passes unless extras
        // replace it. For example, the ninth day of a month formats with a leading zero as "09".
        Calendar myCalendar=Calendar.getInstance();
        SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
        ExamDate=sdf.format(myCalendar.getTime());
        tv_date.setText(ExamDate);
        // The alpha animation from 0.2 to 1.0 over 300 ms is only a tap flash; the date itself
        // comes from DateDialog.
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                tv_date.setAlpha(1.0f);
                tv_date.startAnimation(alphaAnimation);
                DateDialog();
            }
        });
        tv_standed=(TextView)findViewById(R.id.tv_standed);
        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With i at 0 the list opens and the field's bottom margin drops to 0 so the list
                // sits directly beneath it. With i at 1 the list closes and the 20 px bottom
                // margin comes back.
                if (i==0){
                    rv_standed.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    parms.setMargins(20, 20,20, 0);
                    tv_standed.setLayoutParams(parms);
                    i=1;
                }else{
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    parms.setMargins(20, 20, 20, 20);
                    tv_standed.setLayoutParams(parms);
                    i=0;
                }
            }
        });
        // Called before rv_standed and its adapter are assigned. This works because the response
        // is posted to the UI thread with runOnUiThread, and that posted work runs only after
        // onCreate returns, when adapterStdListcomman already exists.
        StdListApi();
        rv_standed=(RecyclerView)findViewById(R.id.rv_standed);
        adapterStdListcomman = new AdapterStdListcomman(AddPDfDaynamicMenu.this);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(),1);
        rv_standed.setLayoutManager(linearLayoutManager);
        rv_standed.setItemAnimator(new DefaultItemAnimator());
        rv_standed.setAdapter(adapterStdListcomman);

        tv_divition=(TextView)findViewById(R.id.tv_divition);
        rv_divition=(RecyclerView)findViewById(R.id.rv_divition);
        tv_divition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Divisions depend on a standard, so the list is refused until STDID is set.
                if(STDID.equals("")){
                    Toast.makeText(getActivity(),"Select Standard",Toast.LENGTH_LONG).show();
                }else{
                    // Each open re-fetches divisions for the current STDID and installs a fresh
                    // AdapterDiv, so a list from an earlier standard is never shown. GetDivAPI is
                    // called before adapterDiv is created, but its result is applied in a posted
                    // UI-thread runnable, which runs after this click handler finishes.
                    if (divvv==0){
                        rv_divition.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        parms.setMargins(20, 20,20, 0);
                        tv_divition.setLayoutParams(parms);
                        GetDivAPI();
                        adapterDiv = new AdapterDiv(AddPDfDaynamicMenu.this);
                        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(),1);
                        rv_divition.setLayoutManager(linearLayoutManager);
                        rv_divition.setItemAnimator(new DefaultItemAnimator());
                        rv_divition.setAdapter(adapterDiv);
                        divvv=1;
                    }else{
                        // Closing only hides the list; the fetched divisions are replaced on the
                        // next open.
                        rv_divition.setVisibility(View.GONE);
                        LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                        parms.setMargins(20, 20, 20, 20);
                        tv_divition.setLayoutParams(parms);
                        divvv=0;
                    }
                }


            }
        });


        et_name=(EditText)findViewById(R.id.et_name);
        et_description=(EditText)findViewById(R.id.et_description);
        tv_save_notes_des=(TextView)findViewById(R.id.tv_save_notes_des);
        // Save validates in order: standard, date, division, title, then the picked PDF. The first
        // check that fails shows its message and stops, so only a fully filled form reaches
        // InsertDesNotes.
        tv_save_notes_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                tv_save_notes_des.setAlpha(1.0f);
                tv_save_notes_des.startAnimation(alphaAnimation);
                Name=et_name.getText().toString().trim();

                        if(STDID.equals("")){
                            Toast.makeText(getActivity(),"Please Select Standard...!",Toast.LENGTH_LONG).show();
                        }else{
                            if(ExamDate.equals("")){
                                Toast.makeText(getActivity(),"Please Select Date...!",Toast.LENGTH_LONG).show();
                            }else{
                                if (Divistion.equals("")){
                                    Toast.makeText(getActivity(),"Please Select Division...!",Toast.LENGTH_LONG).show();
                                }else{
                                    if (et_name.getText().toString().trim().equals("")){
                                        et_name.setError("Enter Name");
                                        et_name.requestFocus();
                                    }else{
                                        // The PDF counts as picked only when onActivityResult, or
                                        // an earlier screen, has put a non-empty string in
                                        // Constants.base64pdf.
                                        if (Constants.base64pdf.equals("")){
                                            Toast.makeText(getActivity(),"Please Select PDF File...!",Toast.LENGTH_LONG).show();
                                        }else{
                                            InsertDesNotes();
                                        }
                                    }
                                }
                            }
                        }

            }
        });
        // When the screen is reopened with the extras set at the upload button, these values
        // replace the defaults, including today's date.
        Bundle b=getIntent().getExtras();
        if (b!=null){
            ExamDate=b.getString("Date");
            STDID=b.getString("stdid");
            name=b.getString("stdname");
            Divistion=b.getString("div");
            Name=b.getString("title");
            tv_date.setText(ExamDate);
            tv_standed.setText(name);
            tv_divition.setText(Divistion);
            et_name.setText(Name);
            // The picked-file row shows only while a base64 PDF is pending in Constants. Both
            // branches apply the same rule, so a PDF chosen elsewhere is reflected even without
            // extras.
            if (Constants.base64pdf.equals("")){
                layout_show_pdf.setVisibility(View.GONE);
            }else{
                layout_show_pdf.setVisibility(View.VISIBLE);
                tv_name_pdf.setText(Constants.basepdfname);
            }
        }else{
            if (Constants.base64pdf.equals("")){
                layout_show_pdf.setVisibility(View.GONE);
            }else{
                layout_show_pdf.setVisibility(View.VISIBLE);
                tv_name_pdf.setText(Constants.basepdfname);
            }
        }
    }

    /**
     * Always opens the picker on today's date rather than on the current ExamDate.
     */
    public void DateDialog(){
        final Calendar c=Calendar.getInstance();
        mYear=c.get(Calendar.YEAR);
        mMonth=c.get(Calendar.MONTH);
        mDay=c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog=new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                Calendar myCalendar=Calendar.getInstance();
                // DatePicker months are zero-based, as Calendar.set expects, and "MM" prints them
                // one-based. A picked month index of 2 appears as "03".
                myCalendar.set(year,month,dayOfMonth);

                SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
                String dobdate=sdf.format(myCalendar.getTime());
                tv_date.setText(dobdate);
                ExamDate=dobdate;

            }
        },mYear,mMonth,mDay);

        datePickerDialog.show();
    }

    /**
     * Lists standards from the standards request. Tapping a row sets STDID and name, closes the
     * list, and clears any division, because divisions belong to a standard.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;
        private String product_id;
        Animation animFadein;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the given list as its data, replacing the earlier one, and redraws every row.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> paperList) {
            this.PaperList = paperList;
            notifyDataSetChanged();
        }

        /**
         * Both adapters inflate the same item_std_new row and read tv_class_name and layout_std
         * from it.
         */
        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }


        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    parms.setMargins(20, 20,20, 20);
                    // standardID is turned into text because it is sent both as a query parameter
                    // and as the JSON field "St_Id". It is also saved to preferences under
                    // "STDID".
                    STDID=String.valueOf(PaperList.get(position).standardID);
                    Common.setPreferenceString(activity,"STDID",STDID);
                    name=PaperList.get(position).stdName;
                    // Resets the division text, the value and the toggle so a division from the
                    // old standard cannot be saved with the new one. The next division tap then
                    // fetches again.
                    tv_divition.setText("");
                    Divistion="";
                    divvv=0;
                    rv_divition.setVisibility(View.GONE);
                    tv_standed.setLayoutParams(parms);
                    i=0;
                    tv_standed.setText(name);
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
                layout_std=(LinearLayout)itemView.findViewById(R.id.layout_std);
                tv_class_name=(TextView)itemView.findViewById(R.id.tv_class_name);

            }
        }
    }
    /**
     * Lists divisions from the division request. Tapping a row sets Divistion and closes the list
     * with its full margins restored.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;
        private String product_id;
        Animation animFadein;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetDivition.Division> paperList) {
            this.PaperListDiv = paperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }


        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    rv_divition.setVisibility(View.GONE);
                    LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    parms.setMargins(20, 20,20, 20);

                    String div=PaperListDiv.get(position).div;
                    Divistion=PaperListDiv.get(position).div;
                    tv_divition.setLayoutParams(parms);
                    // Resets the toggle so the next tap on tv_divition reopens the list and
                    // fetches again.
                    divvv=0;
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
                layout_std=(LinearLayout)itemView.findViewById(R.id.layout_std);
                tv_class_name=(TextView)itemView.findViewById(R.id.tv_class_name);

            }
        }
    }
    /**
     * Fetches the standards this user may use in the current school section year. The query
     * parameters are joined straight onto std_list_url. The result fills adapterStdListcomman.
     */
    public void StdListApi(){
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("","");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().std_list_url +"userId="+id+"&schoolsectionyearid="+SchoolSectionYearID).get()
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, which is why the UI changes below
        // go through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, here on the worker thread, and kept in the field so the
                // UI runnable can parse it.
                responceapi = response.body().string();
                Log.e("stdlistMainActivity",responceapi);
                dismissProgress();
                // A non-success status leaves the list as it was; only the progress indicator is
                // dismissed.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A malformed body or a missing "Standards" key throws
                                    // JSONException, which is logged, and the list stays
                                    // unchanged. An empty array reads back as the text "[]", and
                                    // then nothing is loaded.
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("Standards");
                                    if (Status.equals("[]")){
                                    }else {
                                        Gson gson = new Gson();
                                        // Gson maps the whole reply onto SetgetStdList, and its
                                        // getUserStdPermission list becomes the adapter data.
                                        SetgetStdList git = gson.fromJson(responceapi, new TypeToken<SetgetStdList>() {
                                        }.getType());
                                        adapterStdListcomman.addAll(git.getUserStdPermission);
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
     * Fetches the divisions of the selected standard for this user, using STDID as it is at the
     * moment of the call. The result fills whatever adapterDiv is current when the reply arrives.
     */
    public void GetDivAPI(){
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID="+STDID+"&userid="+id).get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist","fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                Log.e("url",new URLs().GetDivision_Detail1 + "StandardID="+STDID+"&userid="+id);
                // Read on the worker thread before the status check, as in StdListApi.
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv",responceapiDiv);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapiDiv);
                                    StatusGpDiv = jsonObject.getString("Division");
                                    // An empty "Division" array hides the list again. The toggle
                                    // still reads 1, so the next tap on the field runs the close
                                    // branch first.
                                    if (StatusGpDiv.equals("[]")) {
                                        rv_divition.setVisibility(View.GONE);
                                    } else {
                                        rv_divition.setVisibility(View.VISIBLE);
                                        Gson gson = new Gson();
                                        GetDivition git = gson.fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(git.division);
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
     * Sends the complete record to UserInsertUpdate_DynamicMenuNotesPdf: section year, standard,
     * division, date, title, the page name and the PDF in base64. A network failure, a non-success
     * status or an unparsable reply each show the generic save-error toast. A parsed reply whose
     * Msg is not the exact success text opens the failure dialog instead.
     */
    public void InsertDesNotes(){
        OkHttpClient client = new OkHttpClient();
        showProgress("");
        // The JSON is built by hand. Name goes through JSONObject.quote, which adds its own quotes
        // and escapes its contents, so it has no quotes in the template. The remaining values sit
        // inside literal quotes.
        String jsonStr = "{\n" +
                " \n" +
                "      \"Id\": \""+ID+"\",\n" +
                "      \"SchoolSectionYearID\": \""+SchoolSectionYearID+"\",\n" +
                "      \"St_Id\": \""+STDID+"\",\n" +
                "      \"Div\": \""+Divistion+"\",\n" +
                "      \"Date\": \""+ExamDate+"\",\n" +
                "      \"Name\": "+JSONObject.quote(Name)+",\n" +
                "      \"Page\": \""+ Constants.PageName+"\",\n" +
                "      \"base64pdf\":\""+Constants.base64pdf+"\"\n" +
                " \n" +
                "}";
        Log.e("validis",""+jsonStr);
        // The request is also stored in the request field. The header marks the caller as an
        // Android client.
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(new URLs().UserInsertUpdate_DynamicMenuNotesPdf)
                .post(RequestBody.create(MediaType.parse("application/json"), jsonStr))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert","fail");
                dismissProgress();
                showSaveError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Status ends up holding the server's "Msg", which DialogFailled shows if the text
                // is not the success string.
                responceapi = response.body().string();
                dismissProgress();
                Log.e("resinsert",responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("Msg");
                                    // Only this exact string counts as success. Clearing the
                                    // static PDF fields stops the uploaded file from reappearing
                                    // on the next visit, because onCreate hides the file row when
                                    // base64pdf is empty.
                                    if (Status.equals("Success...!!!")){
                                        Constants.base64pdf="";
                                        Constants.basepdfname="";
                                        DialogSuccess();
                                        // Called after the success dialog is shown, with the
                                        // notification key for this menu type.
                                        NotificationCallUrl("FillNotification_DynamicMenuNotes");
                                    }else{
                                        DialogFailled();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showSaveError();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                } else {
                    // A non-2xx reply is reported like a network failure, without any server
                    // message.
                    showSaveError();
                }
            }
        });
    }
    /**
     * Can be called from OkHttp worker threads, so the toast is posted to the UI thread.
     */
    private void showSaveError(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AddPDfDaynamicMenu.this,"Unable to save, please try again",Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Tapping OK or pressing back both dismiss the dialog, open CustMenuPDFDescritionImage and
     * finish this activity, so the form cannot be submitted twice by going back.
     */
    public void DialogSuccess() {
        AlertDialog.Builder builder;
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogLayout = inflater.inflate(R.layout.dailog_success, null);
        final TextView tv_ok = (TextView) dialogLayout.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(alphaAnimation);
                alertDialogsucess.dismiss();
                Intent intent=new Intent(AddPDfDaynamicMenu.this,CustMenuPDFDescritionImage.class);
                startActivity(intent);
                finish();
            }
        });
        builder = new AlertDialog.Builder(AddPDfDaynamicMenu.this);
        builder.setView(dialogLayout);
        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        // Touching outside does not close the dialog, so OK or back is the only way out.
        alertDialogsucess.setCanceledOnTouchOutside(false);
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    alertDialogsucess.dismiss();
                    Intent intent=new Intent(AddPDfDaynamicMenu.this,CustMenuPDFDescritionImage.class);
                    startActivity(intent);
                    finish();
                }
                // Returning true consumes every key event, so back is handled only by the branch
                // above.
                return true;
            }
        });
    }
    /**
     * Shows "Problem: " followed by Status. It depends on InsertDesNotes having just stored the
     * server's Msg there.
     */
    public void DialogFailled() {
        AlertDialog.Builder builder;
        final LayoutInflater inflater = LayoutInflater.from(AddPDfDaynamicMenu.this);
        final View dialogLayout = inflater.inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) dialogLayout.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(alphaAnimation);
                alertDialogfail.dismiss();
            }
        });
        TextView tv_sms=(TextView)dialogLayout.findViewById(R.id.tv_sms);
        tv_sms.setText("Problem: "+Status);
        builder = new AlertDialog.Builder(AddPDfDaynamicMenu.this);
        builder.setView(dialogLayout);
        alertDialogfail = builder.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);
    }
    /**
     * Requests WRITE_EXTERNAL_STORAGE only when it is not yet granted; a granted permission
     * produces no prompt.
     */
    public void check(){
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }

    /**
     * Both branches make the same request with code 0. When the system says a rationale should be
     * shown, a toast explaining the need is added.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //If the user has denied the permission previously your code will come to this block
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();
        } else {
            //And finally ask for the permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // Only one permission is requested, so exactly one granted result counts as
                // success. A cancelled prompt gives an empty array and takes the denial branch.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only result code 1024 with RESULT_OK, reading the file-picker library's
        // NormalFile list under "ResultPickFILE".
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
            Log.e("list", "" + list);

            // Each file overwrites Constants.base64pdf. With several files, the last one whose
            // read completes is the one that gets uploaded.
            for (NormalFile normalFile : list) {
                String path = normalFile.getPath();
                Log.e("path",""+path);
                File imgFile = new File(path);
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(imgFile);
                    // The buffer is sized from the file's length cast to int and filled with a
                    // single read call.
                    byte[] bytes = new byte[(int)imgFile.length()];
                    fileInputStream.read(bytes);
                    Log.e("messaggiomessaggio",Base64.encodeToString(bytes, Base64.NO_WRAP).toString());
                    // The string that is stored comes from the loopj Base64 with DEFAULT flags.
                    // The NO_WRAP encoding on the line above is only logged.
                    String encodedImage = com.loopj.android.http.Base64.encodeToString(bytes,
                            com.loopj.android.http.Base64.DEFAULT);
                    Constants.base64pdf=encodedImage;
                    Log.e("encodedImage",Constants.base64pdf);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed whether the read succeeded or threw, and a failed close
                    // is only logged.
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }



            }



        }
    }

}
