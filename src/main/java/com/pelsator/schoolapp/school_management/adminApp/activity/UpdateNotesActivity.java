/*
 * Lets an administrator edit an existing description note. onCreate fills the date, standard,
 * division, name and description fields from the launching Intent's extras, and reads the user id
 * and school-section-year id from preferences. Tapping the date opens a picker that overwrites
 * ExamDate. Tapping Update validates the fields and calls InsertDesNotes, which posts the
 * activity's shared string fields as JSON and, on the expected success message, returns to
 * NotesActivity. StdListApi and GetDivAPI fetch standards and divisions by GET. The two inner
 * adapters write the chosen standard or division back into the same fields the save request sends.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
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
import java.text.DateFormat;
import java.text.ParseException;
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

public class UpdateNotesActivity extends BaseActivity {

    TextView tv_date;
    TextView tv_standed;
    RecyclerView rv_standed;
    TextView tv_divition;
    TextView tv_save_notes_des;
    RecyclerView rv_divition;

    EditText et_name;
    EditText et_description;
    AdapterDiv adapterDiv;
    /**
     * Set back to 0 when a standard row is tapped; divvv below is zeroed by both adapters' row
     * clicks.
     */
    int i = 0;
    int divvv = 0;
    /**
     * Name and Des start from the Intent extras and are overwritten with the trimmed edit-text
     * values on each Update tap, so the save request sends what was on screen at that tap.
     */
    String Name = "";
    String Des = "";
    /**
     * Id of the note being edited, from the "id" extra; an empty value stops the save with a
     * toast.
     */
    String ID = "";
    /**
     * Standard id sent as St_Id and used in the division query; replaced when a standard row is
     * tapped.
     */
    String STDID;
    String responceapi = "";
    String Status = "";
    /**
     * User id from the "id" preference, distinct from the note id in ID; it goes into both GET
     * query strings.
     */
    String id = "";
    String responceapiDiv = "";
    String StatusGpDiv = "";
    /**
     * Seed values for the date picker, refreshed to the current date on each DateDialog call.
     */
    private int mYear, mMonth, mDay;
    /**
     * Date string in dd/MM/yyyy form, sent as Date in the save body.
     */
    String ExamDate = "";

    /**
     * Division name sent as Div; starts from the "div" extra and is replaced by a division row
     * tap.
     */
    String Divistion = "";
    String SchoolSectionYearID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_notes);
        bindToolbar();
        setTitle("Update Description Notes");
        showEmptyOnly();
        showBack();

        id = Common.getPreferenceString(UpdateNotesActivity.this, "id", "");
        SchoolSectionYearID = Common.getPreferenceString(UpdateNotesActivity.this, "SchoolSectionYearID", "");
        // onCreate does not return after IDnotfound, so the views below are still bound when the
        // preference is empty.
        if (SchoolSectionYearID.equals("")) {
            IDnotfound();
        }

        tv_date = findViewById(R.id.tv_date_updare);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap feedback: the view fades from 20% to full opacity over 300 ms; alpha is set
                // to 1 first so the view rests fully opaque once the animation ends.
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_date.setAlpha(1.0F);
                tv_date.startAnimation(buttonClick);
                DateDialog();
            }
        });


        tv_standed = findViewById(R.id.tv_standed);
        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rv_standed = findViewById(R.id.rv_standed);

        tv_divition = findViewById(R.id.tv_divition);
        rv_divition = findViewById(R.id.rv_divition);
        tv_divition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        et_name = findViewById(R.id.et_name);
        et_description = findViewById(R.id.et_description);

        tv_save_notes_des = findViewById(R.id.tv_save_notes_des);
        tv_save_notes_des.setText("Update");
        tv_save_notes_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_save_notes_des.setAlpha(1.0F);
                tv_save_notes_des.startAnimation(buttonClick);

                // The trimmed values are stored before validation, so InsertDesNotes reads the
                // current text from these fields.
                Name = et_name.getText().toString().trim();
                Des = et_description.getText().toString().trim();

                // Checks run in order and stop at the first failure: a missing note id shows a
                // toast, then an empty name or description gets an error and focus on that field;
                // the request is sent only when all three pass.
                if (ID.equals("")) {
                    Toast.makeText(UpdateNotesActivity.this, "Id Not Found...!", Toast.LENGTH_LONG).show();
                } else if (et_name.getText().toString().trim().equals("")) {
                    et_name.setError("Enter Name");
                    et_name.requestFocus();
                } else if (et_description.getText().toString().trim().equals("")) {
                    et_description.setError("Enter Description");
                    et_description.requestFocus();
                } else {
                    InsertDesNotes();
                }

            }
        });

        // Parsing and formatting with the same pattern normalizes the extra. For example, a
        // single-digit day comes back padded to two digits, and lenient parsing rolls an
        // out-of-range day into the next month. If parsing throws, the label keeps its layout text
        // while ExamDate keeps the raw extra.
        ExamDate = getIntent().getStringExtra("Date");
        DateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy");
        DateFormat Dob = new SimpleDateFormat("dd/MM/yyyy");
        try {
            ExamDate = Dob.format(originalFormat.parse(ExamDate));
            tv_date.setText(ExamDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String std = getIntent().getStringExtra("std");
        tv_standed.setText(std);

        // The Update listener reads ID only when tapped, so assigning it here, after the listener
        // is attached, is enough.
        ID = getIntent().getStringExtra("id");

        Divistion = getIntent().getStringExtra("div");
        tv_divition.setText(Divistion);

        Name = getIntent().getStringExtra("name");
        STDID = getIntent().getStringExtra("StandardID");
        et_name.setText(Name);

        Des = getIntent().getStringExtra("des");

        // The description extra is rendered as HTML, so tags become styling. The later save reads
        // the field's plain text, which sends the text without the markup.
        et_description.setText(Html.fromHtml(Des));

    }

    public void DateDialog() {
        // The picker opens on the current date, not on the note's existing ExamDate.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); // current year
        mMonth = c.get(Calendar.MONTH); // current month
        mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar getvalue = Calendar.getInstance();
            SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
            // monthOfYear from the picker is zero-based, like Calendar.set, so picking March
            // passes 2 and is formatted as 03.
            getvalue.set(year, monthOfYear, dayOfMonth);
            String selecteddate = myFormat.format(getvalue.getTime());
            tv_date.setText(selecteddate);
            ExamDate = selecteddate;
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    /**
     * Requests the user's standards with a GET built from std_list_url plus userId and
     * schoolsectionyearid. The callback runs on an OkHttp worker thread, so the JSON work is
     * posted to the UI thread.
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

        okhttp3.Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(okhttp3.Call call, final Response response) throws IOException {


                // A response body can be read only once, so its text is kept in responceapi for
                // the runnable below.
                responceapi = response.body().string();

                Log.e("stdlistMainActivity", responceapi);

                // Progress is dismissed before the success check, so it also closes on HTTP error
                // codes.
                dismissProgress();

                if (response.isSuccessful()) {

                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Do something on success
                                try {
                                    JSONObject json1 = new JSONObject(responceapi);
                                    Status = json1.getString("Standards");
                                    // getString on a JSON array returns its text, so an empty
                                    // "Standards" array arrives as [] and Gson parsing is skipped.
                                    if (!Status.equals("[]")) {
                                        Gson gson = new Gson();
                                        SetgetStdList gp = gson.fromJson(responceapi, new TypeToken<SetgetStdList>() {
                                        }.getType());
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
     * Requests divisions for the current STDID and user id. STDID is read at call time, so the
     * query follows the last standard chosen.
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

        okhttp3.Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(okhttp3.Call call, final Response response) throws IOException {

                // Progress is dismissed before the body is read. In StdListApi it is dismissed
                // after reading the body.
                dismissProgress();
                Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id);

                responceapiDiv = response.body().string();

                Log.e("responceapiDiv", responceapiDiv);


                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Do something on success
                                try {
                                    JSONObject json1 = new JSONObject(responceapiDiv);
                                    StatusGpDiv = json1.getString("Division");
                                    // An empty "Division" array, read as the text [], hides the
                                    // division list; any other value makes it visible.
                                    if (StatusGpDiv.equals("[]")) {
                                        rv_divition.setVisibility(View.GONE);

                                    } else {
                                        rv_divition.setVisibility(View.VISIBLE);

                                        Gson gson = new Gson();
                                        GetDivition gp = gson.fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(gp.division);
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
     * Builds the JSON body by string concatenation from the shared fields and posts it with an
     * X-Client-Type header. The reply is read on the worker thread and handled on the UI thread,
     * like the GET calls.
     */
    public void InsertDesNotes() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // user-entered values are quoted and escaped so they stay valid JSON strings
        String jj = "{\n" +
                " \n" +
                "      \"Id\": " + "\"" + ID + "\"" + ",\n" +
                "      \"SchoolSectionYearID\": " + "\"" + SchoolSectionYearID + "\"" + ",\n" +
                "      \"St_Id\": " + "\"" + STDID + "\"" + ",\n" +
                "      \"Div\": " + "\"" + Divistion + "\"" + ",\n" +
                "      \"Date\": " + "\"" + ExamDate + "\"" + ",\n" +
                "      \"Description\": " + JSONObject.quote(Des) + ",\n" +
                "      \"Name\": " + JSONObject.quote(Name) + "\n" +
                " \n" +
                "}";

        Log.e("validis", "" + jj);

        // With no charset in this media type, OkHttp encodes the body string as UTF-8 and adds
        // that charset to the header.
        MediaType JSON = MediaType.parse("application/json");
        Request request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(new URLs().UserInsertUpdate_NotesDescription)
                .post(RequestBody.create(JSON, jj))
                .build();

        okhttp3.Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                Log.e("Description", Des);
                Log.e("Name", Name);
                // This local responceapi shadows the field of the same name, so the standards
                // response stored by StdListApi is left untouched.
                final String responceapi = response.body().string();
                Log.e("resinsertudpate", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Do something on success
                                try {
                                    JSONObject json1 = new JSONObject(responceapi);
                                    Status = json1.getString("Msg");
                                    Toast.makeText(UpdateNotesActivity.this, "" + Status, Toast.LENGTH_LONG).show();
                                    // Success is recognized only by this exact Msg text; any other
                                    // message is just toasted and the screen stays open for
                                    // another try.
                                    if (Status.equals("Success...!!!")) {
                                        NotificationCallUrl("FillNotificationSNotice");
                                        Intent Intent1A = new Intent(UpdateNotesActivity.this, NotesActivity.class);
                                        startActivity(Intent1A);

                                        // Finishing here keeps this screen out of the back stack
                                        // once NotesActivity is shown.
                                        finish();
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
     * Lists standards from SetgetStdList.GetUserStdPermission rows; tapping a row makes that
     * standard the note's standard.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {

        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;
        Animation animFadein;
        private String product_id;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the list reference instead of appending, then redraws every row.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> list1) {
            PaperList = list1;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).stdName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Choosing a standard hides the list and stores STDID under the "STDID"
                    // preference. It also clears the division label and hides its list, since
                    // divisions are queried per StandardID.
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    // setMargins takes pixels, so the label gets 20 px on each side regardless of
                    // screen density.
                    params.setMargins(20, 20, 20, 20);

                    // standardID is turned into text with String.valueOf because STDID is kept and
                    // sent as a string.
                    STDID = String.valueOf(PaperList.get(position).standardID);
                    Common.setPreferenceString(UpdateNotesActivity.this, "STDID", STDID);

                    String StandardName = PaperList.get(position).stdName;
                    tv_divition.setText("");
                    divvv = 0;
                    rv_divition.setVisibility(View.GONE);
                    tv_standed.setLayoutParams(params);
                    i = 0;

                    tv_standed.setText(StandardName);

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
     * Lists divisions from GetDivition using the same row layout as the standards list; tapping a
     * row selects that division.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {

        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;
        Animation animFadein;
        private String product_id;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Like the standards adapter, this swaps in the given list and redraws all rows.
         */
        public void addAll(List<GetDivition.Division> list1) {
            PaperListDiv = list1;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperListDiv.get(position).div);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_divition.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);

                    String divvition = PaperListDiv.get(position).div;
                    // Divistion is what the save request sends as Div, so this tap changes the
                    // saved division; the label shows the same value.
                    Divistion = PaperListDiv.get(position).div;
                    tv_divition.setLayoutParams(params);
                    divvv = 0;
                    tv_divition.setText(divvition);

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


}
