/*
 * Lets an admin add a classroom timetable entry. A standard list is loaded from the server at
 * start. A division list is loaded for the chosen standard when its header is tapped. The date
 * defaults to today and can be changed with a picker, and name and description come from text
 * fields. The selections live in shared fields (STDID, Divistion, ExamDate) that the header
 * toggles, adapter item clicks and the save button all read or reset. Save checks them in order
 * and sends everything in one GET query; the request threads hand results back to the UI thread
 * before touching views.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDescritionTimeTable extends BaseActivity {

    /**
     * Open/closed flag for the standard list: 0 means rv_standed is hidden, 1 means it is shown.
     * Tapping the header flips it. Picking a standard resets it to 0, so the next tap reopens the
     * list.
     */
    int i = 0;
    /**
     * Same open/closed flag for the division list. It is reset to 0 when a standard or division is
     * picked, so the next header tap takes the opening branch and fetches the divisions again.
     */
    int divvv = 0;
    TextView tv_standed;
    RecyclerView rv_standed;
    AdapterStdListcomman adapterStdListcomman;

    TextView tv_divition;
    RecyclerView rv_divition;
    AdapterDiv adapterDiv;

    EditText et_name, et_description;
    TextView tv_save_notes_des, tv_date;


    String Name = "";
    String Des = "";
    /**
     * Raw body of the last standard-list or insert response. It is written on OkHttp's thread and
     * read in the Runnable posted to the UI thread, and both requests share it.
     */
    String responceapi = "";
    /**
     * Holds the Standards array text after the list loads, and later the server's Msg after
     * saving; the failure dialog shows the latter.
     */
    String Status = "";
    AlertDialog alertDialogsucess, alertDialogfail;
    String id = "";
    /**
     * ID of the selected standard. It starts from the STDID preference, which a standard-row click
     * also writes, so it can already be set before anything is picked on this screen.
     */
    String STDID;
    String responceapiDiv = "";
    String StatusGpDiv = "";
    private int mYear, mMonth, mDay;
    /**
     * Date in dd/MM/yyyy form. It is set to today in onCreate, replaced by the picker, and sent
     * unchanged as the Date parameter.
     */
    String ExamDate = "";
    /**
     * Name of the chosen division. It stays empty until a division row is tapped and is cleared
     * whenever the standard changes; the save check relies on this.
     */
    String Divistion = "";
    String SchoolSectionYearID = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_descrition_time_table);
        bindToolbar();
        setTitle("Add Classroom Timetable");
        showEmptyOnly();
        showBack();

        // User ID, sent as userId/userid in the standard and division queries.
        id = Common.getPreferenceString(this, "id", "");
        STDID = Common.getPreferenceString(this, "STDID", "");
        SchoolSectionYearID = Common.getPreferenceString(this, "SchoolSectionYearID", "");

        // The section-year ID is part of both the standard-list and insert queries. If the
        // preference is empty, IDnotfound is called and the setup below still runs.
        if (SchoolSectionYearID.equals("")) {
            IDnotfound();
        }

        tv_date = (TextView) findViewById(R.id.tv_date);

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy");
        // The default date is today, so the date check on save passes even if the picker is never
        // opened.
        ExamDate = mdformat.format(calendar.getTime());

        tv_date.setText(ExamDate);

        // Tapping the date label fades it in from 20% opacity over 300 ms, then opens the picker.
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                tv_date.setAlpha(1f);
                tv_date.startAnimation(alphaAnimation);
                DateDialog();
            }
        });

        tv_standed = (TextView) findViewById(R.id.tv_standed);
        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding sets the header's bottom margin to 0 so it sits against the list below
                // it. Collapsing restores the margin of 20 on all sides.
                if (i == 0) {
                    rv_standed.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    relativeParams.setMargins(20, 20, 20, 0);
                    tv_standed.setLayoutParams(relativeParams);
                    i = 1;
                } else {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    relativeParams.setMargins(20, 20, 20, 20);
                    tv_standed.setLayoutParams(relativeParams);
                    i = 0;
                }
            }
        });

        // The request is enqueued before rv_standed and its adapter are assigned below. The
        // response is applied through runOnUiThread from OkHttp's thread, which queues it behind
        // the rest of this onCreate, so the adapter exists by the time it is filled.
        StdListApi();


        rv_standed = (RecyclerView) findViewById(R.id.rv_standed);
        adapterStdListcomman = new AdapterStdListcomman(this);
        // A one-column grid behaves as a plain vertical list.
        GridLayoutManager mLayoutManegarKrText = new GridLayoutManager(getActivity(), 1);
        rv_standed.setLayoutManager(mLayoutManegarKrText);
        rv_standed.setItemAnimator(new DefaultItemAnimator());
        rv_standed.setAdapter(adapterStdListcomman);


        tv_divition = (TextView) findViewById(R.id.tv_divition);
        rv_divition = (RecyclerView) findViewById(R.id.rv_divition);

        tv_divition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Divisions are fetched per standard, so the list cannot open until STDID is set.
                if (STDID.equals("")) {
                    Toast.makeText(AddDescritionTimeTable.this, "Select Standard", Toast.LENGTH_LONG).show();
                } else {
                    if (divvv == 0) {
                        rv_divition.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        relativeParams.setMargins(20, 20, 20, 0);
                        tv_divition.setLayoutParams(relativeParams);
                        // Each opening fetches the divisions again and installs a fresh adapter.
                        // GetDivAPI's result is posted to the UI thread, so it arrives only after
                        // this click handler finishes and adapterDiv has been assigned a few lines
                        // down.
                        GetDivAPI();
                        adapterDiv = new AdapterDiv(AddDescritionTimeTable.this);
                        GridLayoutManager mLayoutManegarKrText = new GridLayoutManager(getActivity(), 1);
                        rv_divition.setLayoutManager(mLayoutManegarKrText);
                        rv_divition.setItemAnimator(new DefaultItemAnimator());
                        rv_divition.setAdapter(adapterDiv);
                        divvv = 1;
                    } else {
                        // Collapsing only hides the list; the current Divistion stays selected.
                        rv_divition.setVisibility(View.GONE);
                        LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        relativeParams.setMargins(20, 20, 20, 20);
                        tv_divition.setLayoutParams(relativeParams);
                        divvv = 0;
                    }
                }
            }
        });


        et_name = (EditText) findViewById(R.id.et_name);
        et_description = (EditText) findViewById(R.id.et_description);
        tv_save_notes_des = (TextView) findViewById(R.id.tv_save_notes_des);
        tv_save_notes_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                tv_save_notes_des.setAlpha(1f);
                tv_save_notes_des.startAnimation(alphaAnimation);


                // The trimmed values are kept in fields because InsertDesNotes builds its URL from
                // Name and Des, not from the views.
                Name = et_name.getText().toString().trim();
                Des = et_description.getText().toString().trim();

                // Checks run in this order and stop at the first failure: standard, date,
                // division, then name and description. The last two are flagged with an error on
                // the field itself.
                if (STDID.equals("")) {
                    Toast.makeText(AddDescritionTimeTable.this, "Please Select Standard...!",
                            Toast.LENGTH_LONG).show();
                } else if (ExamDate.equals("")) {
                    Toast.makeText(AddDescritionTimeTable.this, "Please Select Date...!",
                            Toast.LENGTH_LONG).show();
                } else if (Divistion.equals("")) {
                    Toast.makeText(AddDescritionTimeTable.this, "Please Select Division...!",
                            Toast.LENGTH_LONG).show();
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

    }


    /**
     * Opens a date picker preset to today every time, not to the previously chosen date. Picking a
     * date updates both the label and ExamDate, which the save request uses.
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
                        Calendar calendar = Calendar.getInstance();
                        // DatePicker and Calendar both count months from zero, so monthOfYear
                        // passes straight through. The formatter then prints it counting from one;
                        // for example, month index 0 becomes "01".
                        calendar.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy");
                        String strDate = mdformat.format(calendar.getTime());
                        tv_date.setText(strDate);
                        ExamDate = strDate;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    /**
     * Loads, with a GET request, the standards this user may use for the current section year, and
     * fills adapterStdListcomman. Failures and non-2xx responses only dismiss the progress
     * indicator, so the list stays empty.
     */
    public void StdListApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            showProgress("");
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().std_list_url + "userId=" + id + "&schoolsectionyearid=" + SchoolSectionYearID).get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No message is shown on a network failure; the standard list simply stays empty.
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed for every response;
                // string() can be called only once per response.
                responceapi = response.body().string();
                Log.e("stdlistMainActivity", responceapi);
                dismissProgress();


                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // Reading the Standards array as a string and comparing it
                                    // with "[]" detects an empty list without parsing it. A
                                    // missing key throws JSONException, which is only logged.
                                    Status = jsonObject.getString("Standards");
                                    if (!Status.equals("[]")) {
                                        // Gson maps the whole response onto SetgetStdList, and its
                                        // getUserStdPermission list becomes the adapter's data.
                                        SetgetStdList orderList = new Gson().fromJson(responceapi, new TypeToken<SetgetStdList>() {
                                        }.getType());
                                        adapterStdListcomman.addAll(orderList.getUserStdPermission);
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
     * Shows the standards as single-column rows. Tapping one records it as the selected standard,
     * collapses the list and drops any division chosen for the previous standard.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<SetgetStdList.GetUserStdPermission>();
        private Activity activity;
        private LayoutInflater layoutInflater;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }


        /**
         * Replaces the list reference instead of appending to it, so each call fully replaces what
         * is shown.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> employeeList) {
            PaperList = employeeList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }


        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    relativeParams.setMargins(20, 20, 20, 20);
                    // standardID is stored as a string because it goes straight into query strings
                    // and preferences.
                    STDID = String.valueOf(PaperList.get(position).standardID);
                    // Saving STDID to preferences means onCreate reads this standard back into
                    // STDID the next time the screen opens.
                    Common.setPreferenceString(AddDescritionTimeTable.this, "STDID", STDID);
                    String StardName = PaperList.get(position).stdName;
                    // Divisions belong to a standard, so the old division text, Divistion and the
                    // division list are all cleared. Without this, a division from the previous
                    // standard could be saved against the new one.
                    tv_divition.setText("");
                    Divistion = "";
                    divvv = 0;
                    rv_divition.setVisibility(View.GONE);

                    // The params built above restore the collapsed margins of 20, matching i going
                    // back to 0.
                    tv_standed.setLayoutParams(relativeParams);
                    i = 0;
                    tv_standed.setText(StardName);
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
     * Fetches the divisions of the standard in STDID for this user and hands them to adapterDiv.
     * An empty Division array hides the list again instead of showing it empty.
     */
    public void GetDivAPI() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            showProgress("");
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id).get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id);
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
                                    // Same "[]" string check as the standard list. An empty array
                                    // leaves nothing to pick, so the list is hidden, but divvv
                                    // stays 1 and the next header tap takes the collapse branch.
                                    if (StatusGpDiv.equals("[]")) {
                                        rv_divition.setVisibility(View.GONE);
                                    } else {
                                        rv_divition.setVisibility(View.VISIBLE);
                                        GetDivition orderList = new Gson().fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(orderList.division);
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
     * Single-column list of divisions that reuses the standard row layout. A tap stores the
     * division name in Divistion, shows it on the header and collapses the list.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<GetDivition.Division>();
        private Activity activity;
        private LayoutInflater layoutInflater;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }


        /**
         * Replaces the reference, like the standard adapter's addAll.
         */
        public void addAll(List<GetDivition.Division> employeeList) {
            PaperListDiv = employeeList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }


        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListDiv.get(position).div);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_divition.setVisibility(View.GONE);
                    LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    relativeParams.setMargins(20, 20, 20, 20);

                    String StardName = PaperListDiv.get(position).div;
                    // The division's display text is itself what is saved and sent as Div; no
                    // separate ID is kept.
                    Divistion = PaperListDiv.get(position).div;

                    tv_divition.setLayoutParams(relativeParams);
                    divvv = 0;
                    tv_divition.setText(StardName);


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
     * Sends the timetable entry as query parameters of a GET request. A network failure shows a
     * toast. A 2xx response is judged by its Msg value, and any other status only dismisses the
     * progress indicator.
     */
    public void InsertDesNotes() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            showProgress("");
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Free-text fields are encoded so that '&', '=' or '#' cannot break the query string
        Request request = new Request.Builder()
                .url(new URLs().UserInsertUpdate_TimetableDescription + "Id=&SchoolSectionYearID=" + SchoolSectionYearID + "&St_Id=" + STDID + "&Div=" + Divistion + "&Date=" + ExamDate + "&Description=" + Uri.encode(Des) + "&Name=" + Uri.encode(Name)).get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();
                // OkHttp callbacks run off the UI thread, so the toast is posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AddDescritionTimeTable.this, "Could not save. Please check your connection and try again.",
                                Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This log prints Name and Des unencoded, so it differs from the URL actually sent
                // whenever they contain special characters.
                Log.e("urlinsert", new URLs().UserInsertUpdate_TimetableDescription + "Id=&SchoolSectionYearID=" + SchoolSectionYearID + "&St_Id=" + STDID + "&Div=" + Divistion + "&Date=" + ExamDate + "&Description=" + Des + "&Name=" + Name);
                responceapi = response.body().string();
                Log.e("resinsert", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("Msg");
                                    // Only this exact Msg text counts as success. Any other text
                                    // opens the failure dialog, which shows that text.
                                    if (Status.equals("Success...!!!")) {
                                        DialogSuccess();
                                        // NotificationCallUrl is called with the
                                        // FillNotificationSTimetable key only after a successful
                                        // save, right after the success dialog opens.
                                        NotificationCallUrl("FillNotificationSTimetable");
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

            // Success dialog that can be left only through OK or the back key. Both close this
            // screen and start TimeTableActivitry.
            public void DialogSuccess() {
                View alertLayout = LayoutInflater.from(AddDescritionTimeTable.this).inflate(R.layout.dailog_success, null);
                final TextView tv_ok = (TextView) alertLayout.findViewById(R.id.tv_ok);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                        alphaAnimation.setDuration(300);
                        tv_ok.setAlpha(1f);
                        tv_ok.startAnimation(alphaAnimation);

                        // alertDialogsucess is assigned below, before the dialog is shown, so it
                        // is set by the time OK can be tapped.
                        alertDialogsucess.dismiss();
                        Intent i = new Intent(AddDescritionTimeTable.this, TimeTableActivitry.class);
                        startActivity(i);
                        finish();
                    }
                });


                AlertDialog.Builder alert = new AlertDialog.Builder(AddDescritionTimeTable.this);
                alert.setView(alertLayout);

                alertDialogsucess = alert.create();
                alertDialogsucess.show();
                // Touches outside the dialog are ignored, so it cannot be dismissed without
                // choosing one of the two exits.
                alertDialogsucess.setCanceledOnTouchOutside(false);

                alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            finish();
                            alertDialogsucess.dismiss();

                            Intent i = new Intent(AddDescritionTimeTable.this, TimeTableActivitry.class);
                            startActivity(i);
                            finish();

                        }
                        // Returning true consumes every key event, not only back, so no other key
                        // reaches the dialog.
                        return true;
                    }
                });
            }

            // Failure dialog that shows the server's Msg after "Problem: ". OK only dismisses it,
            // leaving the form filled so the user can change it and save again.
            public void DialogFailled() {
                View alertLayout = LayoutInflater.from(AddDescritionTimeTable.this).inflate(R.layout.dailog_fail, null);
                final TextView tv_ok = (TextView) alertLayout.findViewById(R.id.tv_ok);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                        alphaAnimation.setDuration(300);
                        tv_ok.setAlpha(1f);
                        tv_ok.startAnimation(alphaAnimation);
                        alertDialogfail.dismiss();
                    }
                });

                TextView tv_sms = (TextView) alertLayout.findViewById(R.id.tv_sms);
                // Status holds the Msg value read just before this dialog was requested.
                tv_sms.setText("Problem: " + Status);
                AlertDialog.Builder alert = new AlertDialog.Builder(AddDescritionTimeTable.this);
                alert.setView(alertLayout);
                alertDialogfail = alert.create();
                alertDialogfail.show();
                alertDialogfail.setCanceledOnTouchOutside(false);
            }
        });
    }

}
