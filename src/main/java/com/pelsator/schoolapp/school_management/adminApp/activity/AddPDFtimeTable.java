/*
 * Collects the details of a classroom timetable PDF and uploads them: date, standard, division,
 * title and the PDF itself as base64. On creation the standards are fetched with a GET request and
 * shown in a collapsible list. Divisions are fetched each time their list is opened after a
 * standard has been chosen. Selections live in activity fields, while the PDF's base64 text and
 * file name sit in static fields on Constants, so they outlive this activity instance and are
 * cleared only after a successful save. Saving checks every selection, posts a hand-built JSON
 * body, then shows a success or failure dialog from the reply's "Msg" value.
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
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both lists use the same row layout and the same expand/collapse scheme: a header TextView
 * toggles a RecyclerView, and picking a row writes the selection into this activity's fields and
 * collapses the list again.
 */
public class AddPDFtimeTable extends BaseActivity {
    /**
     * Holds the last upload request built by InsertDesNotes; the two list fetches build their own
     * local requests.
     */
    Request request;
    /**
     * Kept as fields so the dialogs' own button and key listeners can dismiss them after creation.
     */
    AlertDialog alertDialogsucess, alertDialogfail;
    /**
     * Filled by DateDialog with today's date just before the picker opens.
     */
    private int mYear, mMonth, mDay;
    TextView tv_date, tv_standed, tv_divition, tv_save_notes_des;
    AdapterStdListcomman adapterStdListcomman;
    RecyclerView rv_standed, rv_divition;
    /**
     * 0 means the matching list is collapsed and 1 means it is expanded; header taps flip them,
     * and picking a row resets them to 0.
     */
    int standFlag = 0, divFlag = 0;
    EditText et_name, et_description;
    /**
     * STDID and Divistion stay empty until a row is picked, and the save handler tests them for
     * emptiness. ExamDate starts as today's date. responceapi is written by both the standard list
     * and upload callbacks, and Status keeps the last parsed reply value for the failure dialog.
     */
    String name = "", ID = "", Name = "", PDFFilePath = "timetable.pdf",
            responceapi = "", Status = "", id = "", STDID = "", responceapiDiv = "", StatusGpDiv = "",
            ExamDate = "", Divistion = "", SchoolSectionYearID = "";
    AdapterDiv adapterDiv;
    TextView tv_uplod_pdf;
    LinearLayout layout_show_pdf;
    TextView tv_name_pdf;
    String BIT64STting;
    public static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pdftime_table);
        bindToolbar();
        setTitle("Add Classroom Timetable");
        showEmptyOnly();
        showBack();
        // Asks for storage permission at startup, only when it has not yet been granted.
        check();
        // The user id from preferences, empty by default; both list requests put it in their query
        // strings.
        id = Common.getPreferenceString(getActivity(), "id", "");
        tv_uplod_pdf = (TextView) findViewById(R.id.tv_uplod_pdf);
        tv_uplod_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before leaving so the current title goes into the extras along with the
                // other selections.
                Name = et_name.getText().toString().trim();


                // Passes the whole form state under "Date", "stdid", "stdname", "div" and "title";
                // onCreate reads these same keys back, so a launch of this activity with them
                // restores the form.
                Intent i = new Intent(getActivity(), SelectTimeTablepdf.class);
                i.putExtra("Date", ExamDate);
                i.putExtra("stdid", STDID);
                i.putExtra("stdname", name);
                i.putExtra("div", Divistion);
                i.putExtra("title", Name);
                startActivity(i);

            }
        });
        layout_show_pdf = (LinearLayout) findViewById(R.id.layout_show_pdf);

        tv_name_pdf = (TextView) findViewById(R.id.tv_name_pdf);

        SchoolSectionYearID = Common.getPreferenceString(getActivity(), "SchoolSectionYearID", "");
        // IDnotfound is called without returning, so setup continues and the empty value still
        // goes into the standard list query and the upload body.
        if (SchoolSectionYearID.equals("")) {
            IDnotfound();

        }

        tv_date = (TextView) findViewById(R.id.tv_date);
        // The default date is today in dd/MM/yyyy, with two-digit day and month and a four-digit
        // year, matching what the date picker writes later.
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateandTime = sdf.format(c.getTime());
        ExamDate = currentDateandTime;
        tv_date.setText(ExamDate);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Animation
                AlphaAnimation animAlpha;
                // Tap feedback: fades the view from 20% to full opacity over 300 ms.
                animAlpha = new AlphaAnimation((float) 0.2, 1.0f);
                animAlpha.setDuration(300);
                tv_date.setAlpha(1.0f);
                tv_date.startAnimation(animAlpha);
                DateDialog();
            }
        });

        tv_standed = (TextView) findViewById(R.id.tv_standed);
        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening sets the bottom margin to 0 so the list sits right under the header;
                // closing restores the 20-pixel bottom margin.
                if (standFlag == 0) {
                    rv_standed.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    params.setMargins(20, 20, 20, 0);
                    tv_standed.setLayoutParams(params);
                    standFlag = 1;
                } else {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    params.setMargins(20, 20, 20, 20);
                    tv_standed.setLayoutParams(params);
                    standFlag = 0;
                }

            }
        });
        // Called before rv_standed and its adapter are assigned. The reply is applied through
        // runOnUiThread, and a runnable posted from a background thread runs only after this
        // onCreate returns, so the adapter exists by then.
        StdListApi();
        rv_standed = (RecyclerView) findViewById(R.id.rv_standed);
        adapterStdListcomman = new AdapterStdListcomman(this);
        GridLayoutManager gridLayoutManagersag = new GridLayoutManager(getActivity(), 1);
        rv_standed.setLayoutManager(gridLayoutManagersag);
        rv_standed.setItemAnimator(new DefaultItemAnimator());
        rv_standed.setAdapter(adapterStdListcomman);
        tv_divition = (TextView) findViewById(R.id.tv_divition);
        rv_divition = (RecyclerView) findViewById(R.id.rv_divition);
        tv_divition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Divisions are looked up by standard, so the list cannot open until STDID is set.
                if (STDID.equals("")) {
                    Toast.makeText(getActivity(), "Select Standard", Toast.LENGTH_LONG).show();

                } else if(divFlag == 0) {
                        rv_divition.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        params.setMargins(20, 20, 20, 0);
                        tv_divition.setLayoutParams(params);
                        // Each opening fetches again and installs a fresh adapter, so the rows
                        // always belong to the standard picked now. The fetch result is posted to
                        // the UI thread, so adapterDiv is assigned before the callback uses it.
                        GetDivAPI();
                        adapterDiv = new AdapterDiv(getActivity());
                        GridLayoutManager gridLayoutManagersag = new GridLayoutManager(getActivity(), 1);
                        rv_divition.setLayoutManager(gridLayoutManagersag);
                        rv_divition.setItemAnimator(new DefaultItemAnimator());
                        rv_divition.setAdapter(adapterDiv);
                        divFlag = 1;
                    } else {
                        rv_divition.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        params.setMargins(20, 20, 20, 20);
                        tv_divition.setLayoutParams(params);
                        divFlag = 0;
                    }


            }
        });

        et_name = (EditText) findViewById(R.id.et_name);

        et_description = (EditText) findViewById(R.id.et_description);
        tv_save_notes_des = (TextView) findViewById(R.id.tv_save_notes_des);

        tv_save_notes_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Animation
                AlphaAnimation animAlpha;
                animAlpha = new AlphaAnimation((float) 0.2, 1.0f);
                animAlpha.setDuration(300);
                tv_save_notes_des.setAlpha(1.0f);
                tv_save_notes_des.startAnimation(animAlpha);

                // Checks run in this order and stop at the first failure: standard, date,
                // division, title, then PDF. Only when all pass is the upload started.
                Name = et_name.getText().toString().trim();
                if (STDID.equals("")) {
                    Toast.makeText(getActivity(), "Please Select Standard...!", Toast.LENGTH_LONG).show();
                } else if (ExamDate.equals("")) {
                    Toast.makeText(getActivity(), "Please Select Date...!", Toast.LENGTH_LONG).show();
                } else if (Divistion.equals("")) {
                    Toast.makeText(getActivity(), "Please Select Division...!", Toast.LENGTH_LONG).show();
                } else if (et_name.getText().toString().trim().equals("")) {
                    et_name.setError("Enter Name");
                    et_name.requestFocus();
                } else if (Constants.base64pdf.equals("")) {
                    Toast.makeText(getActivity(), "Please Select PDF File...!", Toast.LENGTH_LONG).show();
                }

                else {
                    InsertDesNotes();
                }
            }
        });



        // Extras, when present, replace the defaults set above, including today's date, with the
        // values passed by the upload-button handler.
        Bundle b = getIntent().getExtras();
        // Check if data available
        if (b != null) {
            ExamDate = b.getString("Date");
            STDID = b.getString("stdid");
            name = b.getString("stdname");
            Divistion = b.getString("div");
            Name = b.getString("title");
            tv_date.setText(ExamDate);
            tv_standed.setText(name);
            tv_divition.setText(Divistion);
            et_name.setText(Name);

            // The PDF row shows only while base64 text is held and shows the stored file name.
            // Both branches check this because the static values can survive from an earlier
            // instance of this activity.
            if (Constants.base64pdf.equals("")) {
                layout_show_pdf.setVisibility(View.GONE);
            } else {
                layout_show_pdf.setVisibility(View.VISIBLE);
                tv_name_pdf.setText(Constants.basepdfname);
            }
        } else {
            if (Constants.base64pdf.equals("")) {
                layout_show_pdf.setVisibility(View.GONE);
            } else {
                layout_show_pdf.setVisibility(View.VISIBLE);
                tv_name_pdf.setText(Constants.basepdfname);
            }
        }
    }

    /**
     * Always opens at today, whatever was picked before. Calendar.MONTH is zero-based, which is
     * what the dialog expects, so the value goes in unchanged. A chosen date updates both the
     * label and ExamDate, in the same dd/MM/yyyy form as the default.
     */
    public void DateDialog() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                String ftd = sdf.format(newDate.getTime());
                tv_date.setText(ftd);
                ExamDate = ftd;
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    /**
     * Fetches the standards the user may use, with userId and schoolsectionyearid appended to the
     * query string as they are. Both outcomes dismiss the progress shown here.
     */
    public void StdListApi() {

        OkHttpClient client = new OkHttpClient();
        JSONObject object = new JSONObject();
        try {
            // Progress is shown before the call is queued; the failure and response callbacks each
            // dismiss it.
            showProgress("");
            object.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().std_list_url + "userId=" + id + "&schoolsectionyearid=" + SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on OkHttp's background thread, because it can be read only
                // once, and kept in a field so the UI runnable can parse it.
                responceapi = response.body().string();
                Log.e("stdlistMainActivity", responceapi);
                dismissProgress();
                // A non-2xx reply only dismisses the progress; the list stays as it was.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(responceapi);
                                    // getString on an array returns its JSON text, so an empty
                                    // "Standards" array compares equal to "[]" and leaves the
                                    // adapter untouched.
                                    Status = jsonObject.getString("Standards");
                                    if (!Status.equals("[]")) {
                                        // The whole reply is parsed again with Gson into
                                        // SetgetStdList, and its getUserStdPermission list becomes
                                        // the adapter's contents.
                                        Gson gson = new Gson();
                                        final SetgetStdList setgetStdList =
                                                gson.fromJson(
                                                        responceapi,
                                                        new TypeToken<SetgetStdList>() {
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
     * Fetches the divisions of the chosen standard, with StandardID and userid in the query
     * string. An empty "Division" array hides the list. Otherwise Gson parses the reply into
     * GetDivition and its division list fills adapterDiv.
     */
    public void GetDivAPI() {

        OkHttpClient client = new OkHttpClient();
        JSONObject object = new JSONObject();
        try {
            showProgress("");
            object.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                dismissProgress();
                Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id);
                // Read here on the background thread and stored for the UI runnable, as in the
                // standard list callback.
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(responceapiDiv);
                                    StatusGpDiv = jsonObject.getString("Division");
                                    // An empty array collapses the list again, but divFlag stays
                                    // 1, so the next header tap takes the collapse branch.
                                    if (StatusGpDiv.equals("[]")) {
                                        rv_divition.setVisibility(View.GONE);
                                    } else {
                                        rv_divition.setVisibility(View.VISIBLE);
                                        Gson gson = new Gson();
                                        final GetDivition getDivition =
                                                gson.fromJson(
                                                        responceapiDiv,
                                                        new TypeToken<GetDivition>() {
                                                        }.getType());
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
     * Rows show each division's div text. A tap stores that text in Divistion, writes it on the
     * header, collapses the list and resets divFlag.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        private Activity activity;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private String product_id;
        Animation animFadein;
        private LayoutInflater layoutInflater;

        public AdapterDiv(Activity activity) {
            this.activity = activity;

            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the backing list reference instead of appending, so a second call keeps only
         * the second list.
         */
        public void addAll(List<GetDivition.Division> productList) {
            PaperListDiv = productList;
            notifyDataSetChanged();
        }

        @Override
        public AdapterDiv.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int i) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);
            return new AdapterDiv.MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(AdapterDiv.MyViewHoldernew viewHolder, final int position) {

            // position is captured as final at bind time, and the click handler reads the row at
            // that index.
            viewHolder.tv_class_name.setText(PaperListDiv.get(position).div);
            viewHolder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_divition.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    params.setMargins(20, 20, 20, 20);
                    // The same text goes to the header and to Divistion, and Divistion is what the
                    // upload body sends as "Div".
                    final String div = PaperListDiv.get(position).div;
                    Divistion = PaperListDiv.get(position).div;

                    tv_divition.setLayoutParams(params);
                    divFlag = 0;
                    tv_divition.setText(div);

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

                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }


    /**
     * Rows show each permitted standard's stdName. A tap stores the standardID as text in STDID,
     * in memory and in preferences under "STDID", and clears any division picked before, since
     * divisions depend on the standard.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private Activity activity;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private String product_id;
        Animation animFadein;
        private LayoutInflater layoutInflater;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;

            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the backing list reference, so each successful fetch fully replaces the rows.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> productList) {
            PaperList = productList;
            notifyDataSetChanged();
        }

        @Override
        public AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int i) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);
            return new AdapterStdListcomman.MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(AdapterStdListcomman.MyViewHoldernew viewHolder, final int position) {

            viewHolder.tv_class_name.setText(PaperList.get(position).stdName);

            viewHolder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    params.setMargins(20, 20, 20, 20);
                    // standardID is turned into text with String.valueOf, because STDID is a
                    // String and is tested with equals("") elsewhere.
                    STDID = String.valueOf(PaperList.get(position).standardID);
                    Common.setPreferenceString(activity, "STDID", STDID);
                    name = PaperList.get(position).stdName;
                    // The old division belongs to the old standard, so its text, value and open
                    // state are all reset, and the save check will then ask for a new division.
                    tv_divition.setText("");
                    Divistion = "";
                    divFlag = 0;
                    rv_divition.setVisibility(View.GONE);
                    tv_standed.setLayoutParams(params);
                    standFlag = 0;
                    tv_standed.setText(name);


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

                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }


    /**
     * Builds the JSON body by concatenating field values, puts in the full base64 PDF from
     * Constants and posts it with an "X-Client-Type: Android" header. A reply whose "Msg" is
     * exactly "Success...!!!" clears the held PDF, shows the success dialog and passes a
     * notification flag. Any other message opens the failure dialog.
     */
    public void InsertDesNotes() {

        OkHttpClient client = new OkHttpClient();
        showProgress("");

        // The user-entered name is escaped so quotes cannot break the JSON body
        String bodyData = "{\n \n" +
                "      \"Id\": \"" + ID + "\",\n" +
                "      \"SchoolSectionYearID\": \"" + SchoolSectionYearID + "\",\n" +
                "      \"St_Id\": \"" + STDID + "\",\n" +
                "      \"Div\": \"" + Divistion + "\",\n" +
                "      \"Date\": \"" + ExamDate + "\",\n" +
                "      \"Name\": " + JSONObject.quote(Name) + ",\n" +
                "      \"base64pdf\":\"" + Constants.base64pdf + "\"\n " +
                "\n" +
                "}";
        // Logs the whole body, base64 PDF included, so this log line grows with the size of the
        // file.
        Log.e("validis", "" + bodyData);
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(new URLs().UserInsertUpdate_TimetablePdf)
                .post(RequestBody.create(MediaType.parse("application/json"), bodyData))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read and kept in the field before the thread switch, for the same
                // reason as in the list callbacks.
                responceapi = response.body().string();
                dismissProgress();
                Log.e("resinsert", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("Msg");
                                    // The match is exact and case-sensitive; any other text, even
                                    // success worded another way, takes the failure branch with
                                    // that text kept in Status.
                                    if (Status.equals("Success...!!!")) {
                                       // Cleared before the dialog so that no later instance of
                                       // this activity shows the uploaded PDF as still attached.
                                       Constants.base64pdf="";
                                        Constants.basepdfname = "";
                                        DialogSuccess();
                                        String flagStr = "FillNotificationSTimetable";
                                        // Passes this flag string to NotificationCallUrl after the
                                        // success dialog is already showing.
                                        NotificationCallUrl(flagStr);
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


    /**
     * Both the OK button and the back key open TimeTableActivitry and finish this activity.
     * Touches outside the dialog do not close it, so one of these two paths must be taken.
     */
    public void DialogSuccess() {
        View dialoguebox_update;
        LayoutInflater li1 = LayoutInflater.from(getActivity());
        dialoguebox_update = li1.inflate(R.layout.dailog_success, null);
        final TextView tv_ok = (TextView) dialoguebox_update.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Animation
                AlphaAnimation animAlpha;
                animAlpha = new AlphaAnimation((float) 0.2, 1.0f);
                animAlpha.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(animAlpha);
                // The dialog is dismissed before finishing, so it is not left attached to an
                // activity that is closing.
                alertDialogsucess.dismiss();
                Intent intent = new Intent(getActivity(), TimeTableActivitry.class);
                startActivity(intent);
                finish();

            }
        });

        AlertDialog.Builder alert1 = new AlertDialog.Builder(getActivity());
        alert1.setView(dialoguebox_update);
        alertDialogsucess = alert1.create();
        alertDialogsucess.show();
        alertDialogsucess.setCanceledOnTouchOutside(false);

        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    alertDialogsucess.dismiss();
                    Intent intent = new Intent(getApplicationContext(), TimeTableActivitry.class);
                    startActivity(intent);
                    finish();


                }
                // Returns true for every key, so the dialog consumes all key events; only back has
                // an effect.
                return true;
            }
        });
    }

    /**
     * Shows the server's message behind a fixed prefix: if "Msg" was "Duplicate", the text reads
     * "Problem: Duplicate". OK only closes the dialog, so the form stays filled in for another
     * try.
     */
    public void DialogFailled() {
        View dialoguebox_update;
        LayoutInflater li1 = LayoutInflater.from(getActivity());
        dialoguebox_update = li1.inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) dialoguebox_update.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Animation
                AlphaAnimation animAlpha;
                animAlpha = new AlphaAnimation((float) 0.2, 1.0f);
                animAlpha.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(animAlpha);
                alertDialogfail.dismiss();

            }
        });
        TextView tv_sms;
        tv_sms = (TextView) dialoguebox_update.findViewById(R.id.tv_sms);
        // Status holds the last "Msg" value parsed by InsertDesNotes, which is what the failure
        // branch passes here.
        tv_sms.setText("Problem: " + Status);

        AlertDialog.Builder alert1 = new AlertDialog.Builder(getActivity());
        alert1.setView(dialoguebox_update);
        alertDialogfail = alert1.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);
    }

    /**
     * Checks write-storage permission against the application context and asks for it only when it
     * is not granted.
     */
    public void  check() {
        int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }


    }

    /**
     * The request code sent with the permission request and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_STORAGE_CODE = 0;

    /**
     * Both branches ask for the same permission; when the system reports it was refused before, a
     * toast with the reason is also shown.
     */
    private void requestStoragePermission() {

        //If the user has denied the permission previously your code will come to this block
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            //And finally ask for the permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE_CODE);
            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE_CODE);
        }
    }

    /**
     * The grant counts only when exactly one result comes back and it is granted; an empty array,
     * as when the request is interrupted, takes the denied branch. Other request codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_STORAGE_CODE: {
                //If permission is granted
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Displaying a toast
                    Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
                } else {
                    //Displaying another toast if permission is not granted
                    Toast.makeText(this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Handles only request code 1024 with RESULT_OK. Each picked file under "ResultPickFILE" is
     * read whole and base64-encoded into Constants.base64pdf, so with several files the last one
     * wins. Nothing on screen is updated here; the PDF row reflects the new value only when
     * onCreate runs again.
     */
    @RequiresApi(api = 26)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1024 && resultCode == RESULT_OK) {

            ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
            Log.e("list", "" + list);

            for (NormalFile file : list) {
                String path = file.getPath();
                Log.e("path",""+path);
                File mypath = new File(path);


                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(mypath);
                    // The buffer is sized from the file's byte length cast to int, and one read
                    // call is made into it.
                    byte[] bByte = new byte[(int) mypath.length()];
                    fileInputStream.read(bByte);
                    // This encoding is only logged, with NO_WRAP. The stored value comes from the
                    // next line, from a separate Base64 class with flags 0.
                    Log.e("messaggiomessaggio", Base64.encodeToString(bByte, Base64.NO_WRAP).toString());
                    Constants.base64pdf = com.loopj.android.http.Base64.encodeToString(bByte, 0);
                    Log.e("encodedImage", Constants.base64pdf);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

        }
    }
}
