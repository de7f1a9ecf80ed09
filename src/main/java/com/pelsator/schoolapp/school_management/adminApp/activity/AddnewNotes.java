/*
 * Adds a description note. The user picks a standard and then a division from lists loaded over
 * HTTP, picks a date, and enters a name and description; the note is then posted as JSON.
 * StdListApi fills the standard list at startup, tapping the division header calls GetDivAPI for
 * the chosen standard, and the save button checks the inputs before calling InsertDesNotes. The
 * activity's fields hold the shared selection (STDID, Divistion, ExamDate): the two inner adapters
 * write it when a row is tapped, and the save step reads it. Network callbacks run off the UI
 * thread and pass their parsed results back through runOnUiThread. A successful save shows a
 * dialog that leads to NotesActivity.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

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

public class AddnewNotes extends BaseActivity {
    RecyclerView rv_standed,rv_divition;
    AdapterStdListcomman adapterStdListcomman;
    TextView tv_standed,tv_divition,tv_date,tv_save_notes_des;
    EditText et_name,et_description;
    /**
     * Id of the selected standard. An empty value means none is chosen, which blocks both opening
     * the division list and saving. It starts from the STDID preference, which the standard
     * adapter writes each time a standard is picked.
     */
    String STDID;
    /**
     * Toggle for the standard list: 0 means the list is hidden and 1 means it is shown. It goes
     * back to 0 when a standard is picked, so the next header tap opens the list again.
     */
    int i=0;
    /**
     * Same toggle for the division list. It also goes back to 0 when a division is picked or when
     * the standard changes.
     */
    int divvv=0;
    /**
     * Trimmed text of the name and description fields, captured on each save tap and read by
     * InsertDesNotes when it builds the body.
     */
    String  Name="",Des="";
    AlertDialog alertDialogsucess;
    AdapterDiv adapterDiv;
    AlertDialog alertDialogfail;
    private int mYear, mMonth, mDay;
    /**
     * Raw body of the last standards or insert response, and the status value taken from it. They
     * are kept in fields so the Runnables posted to the UI thread can read them; DialogFailled
     * also shows Status.
     */
    String responceapi="",Status="";
    String id="";
    /**
     * Body and Division value of the last division response, used by GetDivAPI in the same way.
     */
    String responceapiDiv="",StatusGpDiv="";
    /**
     * Selected date as dd/MM/yyyy text, and the selected division name. An empty value for either
     * stops the save check.
     */
    String ExamDate="",Divistion="";
    String SchoolSectionYearID="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addnew_notes);

        bindToolbar();
        setTitle("Add New Description Notes");
        showEmptyOnly();
        showBack();

        // The user id from preferences goes into the query of both the standard and the division
        // requests.
        id=Common.getPreferenceString(this,"id","");
        STDID=Common.getPreferenceString(AddnewNotes.this,"STDID","");

        // The section-year id scopes the standard list and is sent in the note body. When it is
        // empty, IDnotfound is called and the setup below still runs.
        SchoolSectionYearID=Common.getPreferenceString(AddnewNotes.this,"SchoolSectionYearID","");
        if (SchoolSectionYearID.equals("")){
            IDnotfound();
        }

        tv_date=(TextView)findViewById(R.id.tv_date);
        // The date starts as today, so the save check on ExamDate passes even if the picker is
        // never opened.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        ExamDate = format.format(cal.getTime());
        tv_date.setText(ExamDate);

        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the label from 20% to full opacity over 300 ms as tap feedback; the save
                // button and the dialog buttons use the same pattern.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2F, 1.0F);
                alphaAnimation.setDuration(300);
                tv_date.setAlpha(1.0f);
                tv_date.startAnimation(alphaAnimation);

                DateDialog();
            }
        });

        tv_standed=(TextView)findViewById(R.id.tv_standed);
        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the list drops the header's bottom margin to 0 so the list sits directly
                // under it; closing it restores the 20-pixel margin.
                if(i==0){
                    rv_standed.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 0);
                    tv_standed.setLayoutParams(params);
                    i=1;
                }else {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    tv_standed.setLayoutParams(params);
                    i=0;
                }
            }
        });

        // The request starts before the adapter below exists. Its result is applied through
        // runOnUiThread, which queues the work behind this onCreate call, so adapterStdListcomman
        // is already set when the list is filled.
        StdListApi();

        rv_standed=(RecyclerView)findViewById(R.id.rv_standed);
        adapterStdListcomman=new AdapterStdListcomman(AddnewNotes.this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_standed.setLayoutManager(layoutManager);
        rv_standed.setItemAnimator(new DefaultItemAnimator());
        rv_standed.setAdapter(adapterStdListcomman);

        tv_divition=(TextView)findViewById(R.id.tv_divition);
        rv_divition=(RecyclerView)findViewById(R.id.rv_divition);
        tv_divition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Divisions depend on the standard, so this list cannot open until a standard is
                // chosen.
                if (STDID.equals("")){
                    Toast.makeText(AddnewNotes.this, "Select Standard", Toast.LENGTH_LONG).show();
                }else {
                    if (divvv==0){
                        rv_divition.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(20, 20, 20, 0);
                        tv_divition.setLayoutParams(params);

                        // Each opening fetches the divisions for the current STDID again and
                        // installs a new AdapterDiv, so the list never shows entries of an earlier
                        // standard. The adapter exists before the queued result is applied, for
                        // the same reason as at startup.
                        GetDivAPI();

                        adapterDiv=new AdapterDiv(AddnewNotes.this);
                        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
                        rv_divition.setLayoutManager(layoutManager);
                        rv_divition.setItemAnimator(new DefaultItemAnimator());
                        rv_divition.setAdapter(adapterDiv);
                        divvv=1;

                    }else {
                        rv_divition.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(20, 20, 20, 20);
                        tv_divition.setLayoutParams(params);
                        divvv=0;
                    }
                }

            }
        });

        et_name=(EditText)findViewById(R.id.et_name);
        et_description=(EditText)findViewById(R.id.et_description);
        tv_save_notes_des=(TextView)findViewById(R.id.tv_save_notes_des);
        tv_save_notes_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2F, 1.0F);
                alphaAnimation.setDuration(300);
                tv_save_notes_des.setAlpha(1.0f);
                tv_save_notes_des.startAnimation(alphaAnimation);

                // The checks run in this order: standard, date, division, name, description. Only
                // the first failing one is reported, as a toast or as an error on the field.
                Name=et_name.getText().toString().trim();
                Des=et_description.getText().toString().trim();

                if(STDID.equals("")){
                    Toast.makeText(AddnewNotes.this, "Please Select Standard...!", Toast.LENGTH_LONG).show();
                }else if(ExamDate.equals("")){
                    Toast.makeText(AddnewNotes.this, "Please Select Date...!", Toast.LENGTH_LONG).show();
                }else   if(Divistion.equals("")){
                    Toast.makeText(AddnewNotes.this, "Please Select Division...!", Toast.LENGTH_LONG).show();
                }else if(et_name.getText().toString().trim().equals("")){
                    et_name.setError("Enter Name");
                    et_name.requestFocus();
                }else if(et_description.getText().toString().trim().equals("")){
                    et_description.setError("Enter Description");
                    et_description.requestFocus();
                }else {
                    // Reached only when all five values are non-empty.
                    InsertDesNotes();
                }
            }
        });
    }

    /**
     * Opens a date picker preset to today. The chosen date replaces both the label text and
     * ExamDate.
     */
    public void DateDialog(){
        // Process to get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // DatePickerDialog - Object Creation
        DatePickerDialog datePickerDialog = new DatePickerDialog(AddnewNotes.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // monthOfYear is zero-based, as Calendar.set expects, and MM prints it
                        // one-based. For example, day 5 with month index 2 becomes 05/03 followed
                        // by the four-digit year.
                        newDate.set(year, monthOfYear,dayOfMonth);
                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                        String dateString = format.format(newDate.getTime());
                        tv_date.setText(dateString);
                        ExamDate=dateString;

                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    /**
     * Fetches the standards for this user and section year with a GET whose query carries id and
     * SchoolSectionYearID, then loads them into adapterStdListcomman.
     */
    public void StdListApi(){
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().std_list_url+"userId="+id+"&schoolsectionyearid="+SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the progress indicator is cleared, and the standard
                // list stays empty.
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is stored in responceapi for the posted
                // Runnable. A non-2xx response is logged and nothing else is done with it.
                responceapi=response.body().string();
                Log.e("stdlistMainActivity",responceapi);

                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    // getString on an array value returns its JSON text, so an
                                    // empty Standards array equals "[]" and leaves the list as it
                                    // is. Otherwise Gson maps the whole body onto SetgetStdList,
                                    // and its getUserStdPermission list goes to the adapter.
                                    Status=object.getString("Standards");

                                    if(Status.equals("[]")){

                                    }else {
                                        SetgetStdList jsonResponse = new Gson().fromJson(responceapi,
                                                new TypeToken<SetgetStdList>() {
                                                }.getType());
                                        adapterStdListcomman.addAll(jsonResponse.getUserStdPermission);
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
     * Fetches the divisions of the standard in STDID for this user and loads them into the current
     * adapterDiv. An empty Division array hides the list instead.
     */
    public void GetDivAPI(){
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1+"StandardID="+STDID+"&userid="+id)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the division list stays open but empty until the header is
                // tapped again.
                Log.e("sublist","fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();

                Log.e("url",""+new URLs().GetDivision_Detail1+"StandardID="+STDID+"&userid="+id);
                responceapiDiv=response.body().string();
                Log.e("responceapiDiv",responceapiDiv);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapiDiv);
                                    // The same "[]" comparison as for standards detects an empty
                                    // Division array.
                                    StatusGpDiv=object.getString("Division");

                                    if(StatusGpDiv.equals("[]")){
                                        rv_divition.setVisibility(View.GONE);
                                    }else {

                                        rv_divition.setVisibility(View.VISIBLE);

                                        GetDivition jsonResponse = new Gson().fromJson(responceapiDiv,
                                                new TypeToken<GetDivition>() {
                                                }.getType());
                                        adapterDiv.addAll(jsonResponse.division);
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
     * Posts the note as a hand-built JSON body with an empty Id plus the section year, standard,
     * division, date, description and name. The values that are not typed by the user are inserted
     * as they stand. The server's Msg decides between the success dialog and the failure dialog.
     */
    public void InsertDesNotes(){
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // User-entered text is quoted so that quotes or backslashes cannot break the JSON body
        String array="{\n" +
                " \n" +
                "      \"Id\": \"\",\n" +
                "      \"SchoolSectionYearID\": \""+ SchoolSectionYearID +"\",\n" +
                "      \"St_Id\": \""+STDID+"\",\n" +
                "      \"Div\": \""+Divistion+"\",\n" +
                "      \"Date\": \""+ExamDate+"\",\n" +
                "      \"Description\": "+JSONObject.quote(Des)+",\n" +
                "      \"Name\": "+JSONObject.quote(Name)+"\n" +
                " \n" +
                "}";
        Log.e("validis",""+array);

        Request request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(new URLs().UserInsertUpdate_NotesDescription)
                .post(RequestBody.create(
                        MediaType.parse("application/json"), array))
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only clears the progress indicator; no message is shown to the
                // user.
                Log.e("resinsert","fail "+e.getMessage() );
                Log.d("NotesDescriptionnnn", "onFailure: ");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi=response.body().string();
                Log.d("NotesDescriptionnnn", "onResponse: "+responceapi);
                Log.e("resinsert",responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    Status=object.getString("Msg");

                                    // Only the exact Msg text Success...!!! counts as saved, and
                                    // only then is NotificationCallUrl called. Any other message
                                    // opens the failure dialog, which shows that message.
                                    if(Status.equals("Success...!!!")){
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
                } else {
                    // A non-2xx status shows a toast. The toast is posted to the UI thread because
                    // OkHttp runs this callback on its own thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AddnewNotes.this, "Unable to save notes, please try again", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

            // Shows the success dialog, which does not close on an outside touch. Both its OK
            // button and the back key open NotesActivity and finish this screen.
            public void DialogSuccess(){
                View v2 = LayoutInflater.from(AddnewNotes.this).inflate(R.layout.dailog_success,null);
                AlertDialog.Builder builderme = new AlertDialog.Builder(AddnewNotes.this);
                TextView tv_ok=(TextView)v2.findViewById(R.id.tv_ok);

                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2F, 1.0F);
                        alphaAnimation.setDuration(300);
                        tv_ok.setAlpha(1.0f);
                        tv_ok.startAnimation(alphaAnimation);

                        alertDialogsucess.dismiss();
                        Intent intent=new Intent(AddnewNotes.this,NotesActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

                builderme.setView(v2);
                alertDialogsucess = builderme.create();
                alertDialogsucess.show();
                alertDialogsucess.setCanceledOnTouchOutside(false);
                alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode,
                                         KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            finish();
                            alertDialogsucess.dismiss();
                            Intent intent=new Intent(AddnewNotes.this,NotesActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        // Returning true consumes every key, so the dialog's default key handling
                        // never runs; only the back branch above acts.
                        return true;
                    }
                });

            }

            // Shows the failure dialog with Status, the server's Msg, after a "Problem: " prefix.
            // OK only closes the dialog, so the form keeps its values and the user can save again.
            public void DialogFailled(){
                View v2 = LayoutInflater.from(AddnewNotes.this).inflate(R.layout.dailog_fail,null);
                AlertDialog.Builder builderme = new AlertDialog.Builder(AddnewNotes.this);
                TextView tv_ok=(TextView)v2.findViewById(R.id.tv_ok);
                TextView tv_sms=(TextView)v2.findViewById(R.id.tv_sms);

                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2F, 1.0F);
                        alphaAnimation.setDuration(300);
                        tv_ok.setAlpha(1.0f);
                        tv_ok.startAnimation(alphaAnimation);

                        alertDialogfail.dismiss();
                    }
                });

                tv_sms.setText("Problem: "+Status);

                builderme.setView(v2);
                alertDialogfail = builderme.create();
                alertDialogfail.show();
                alertDialogfail.setCanceledOnTouchOutside(false);
            }
        });
    }

    /**
     * Lists the standards. Tapping a row selects that standard and clears any division picked for
     * the previous one.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private String product_id;
        private Activity activity;
        private LayoutInflater layoutInflater;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the list reference instead of appending, so each load shows only the latest
         * response.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> response) {
            PaperList = response;
            notifyDataSetChanged();
        }

        @Override
        public AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new AdapterStdListcomman.MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(AdapterStdListcomman.MyViewHoldernew holder, int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a standard closes the list, saves STDID to preferences, and resets
                    // the division text, value and toggle. A division must then be picked again
                    // for the new standard.
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);

                    STDID=String.valueOf(PaperList.get(position).standardID);
                    Common.setPreferenceString(AddnewNotes.this,"STDID",STDID);

                    String STDNAME=PaperList.get(position).stdName;

                    tv_divition.setText("");
                    Divistion="";
                    divvv=0;
                    rv_divition.setVisibility(View.GONE);
                    // The header gets back its 20-pixel bottom margin and i returns to 0, matching
                    // the closed state of the list.
                    tv_standed.setLayoutParams(params);
                    i=0;
                    tv_standed.setText(STDNAME);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        /**
         * Holds the name text and the clickable row layout of item_std_new; the click listener is
         * set on the row layout.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
                layout_std=(LinearLayout) itemView.findViewById(R.id.layout_std);
            }
        }
    }

    /**
     * Lists the divisions of the chosen standard, using the same row layout as the standard list.
     * Tapping a row sets Divistion to that division's text.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        Animation animFadein;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private String product_id;
        private Activity activity;
        private LayoutInflater layoutInflater;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the list instead of appending, like the standard adapter.
         */
        public void addAll(List<GetDivition.Division> response) {
            PaperListDiv = response;
            notifyDataSetChanged();
        }

        @Override
        public AdapterDiv.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new AdapterDiv.MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(AdapterDiv.MyViewHoldernew holder, int position) {
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_divition.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);

                    String GRNAME=PaperListDiv.get(position).div;
                    // The displayed div text itself is the value sent as Div in the note body.
                    Divistion=PaperListDiv.get(position).div;

                    tv_divition.setLayoutParams(params);
                    // Resetting the toggle means the next header tap reopens the list and fetches
                    // the divisions again.
                    divvv=0;
                    tv_divition.setText(GRNAME);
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
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
                layout_std=(LinearLayout) itemView.findViewById(R.id.layout_std);
            }
        }
    }
}
