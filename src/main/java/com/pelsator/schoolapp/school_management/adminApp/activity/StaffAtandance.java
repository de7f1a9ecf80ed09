/*
 * Loads the staff attendance sheet for one day and shows it as a striped list with present and
 * absent totals. The date and a filter code are kept in fields: the radio buttons change the
 * filter and the date picker changes the date, and each change calls GetAttadance again.
 * GetAttadance sends an OkHttp GET request and posts the result to the UI thread. A sequence
 * number there makes sure only the newest request updates the screen. Each response is read twice:
 * the org.json pass counts statuses, and Gson builds the row objects handed to the inner adapter.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetStaffAddanace;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffAtandance extends BaseActivity {
    AdapterTotalFeeCollection adapterTotalFeeCollection;
    RecyclerView rv_exam_list;
    TextView tv_from_date;
    /**
     * Filled with today's year, month (zero-based) and day each time the date label is tapped, so
     * the picker always opens on today, not on the last chosen date.
     */
    private int mYear, mMonth, mDay;
    private ProgressDialog pDialog;
    /**
     * Date in MM/dd/yyyy form for the request query. The label shows the same day as dd/MM/yyyy.
     */
    String APIDate = "";
    TextView tv_data_not_found;
    RadioButton radio_all;
    RadioButton radio_p;
    RadioButton radio_a;

    LinearLayout lay_toatl;
    TextView tv_toatl_parest, tv_total_baset;
    RadioGroup radiog;
    /**
     * Filter code sent as the Type query parameter: "2" for the all button, "1" for present, "0"
     * for absent. It also decides which total labels are shown.
     */
    String Type = "2";
    String DeviceId = "";
    /**
     * Incremented by every GetAttadance call. Each callback compares its own copy against this, so
     * a slower, older response cannot overwrite a newer one.
     */
    int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_atandance);

        bindToolbar();
        setTitle("Staff Attendance Sheet");
        showEmptyOnly();
        showBack();

        // The device's ANDROID_ID is appended to every attendance request as DeviceId.
        DeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        lay_toatl = findViewById(R.id.lay_toatl);
        radio_all = findViewById(R.id.radio_all);
        radio_p = findViewById(R.id.radio_p);
        radio_a = findViewById(R.id.radio_a);
        radiog = findViewById(R.id.radiog);
        // Each of the three radio buttons sets Type and then reloads at once, using the date
        // already in APIDate.
        radio_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Type = "2";
                GetAttadance();
            }
        });

        radio_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Type = "1";
                GetAttadance();
            }
        });

        radio_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Type = "0";
                GetAttadance();
            }
        });

        tv_toatl_parest = findViewById(R.id.tv_toatl_parest);
        tv_total_baset = findViewById(R.id.tv_total_baset);


        tv_data_not_found = findViewById(R.id.tv_data_not_found);
        tv_from_date = findViewById(R.id.tv_from_date);


        // Two formatters give the same day in two orders: the label reads day first, the API value
        // month first.
        Date dateToday = new Date();
        SimpleDateFormat format_date = new SimpleDateFormat("dd/MM/yyyy");
        tv_from_date.setText(format_date.format(dateToday));

        Date todayDate = new Date();
        SimpleDateFormat fmt_date = new SimpleDateFormat("MM/dd/yyyy");
        APIDate = fmt_date.format(todayDate);


        // Called before the adapter exists. This still works because the results are applied
        // through runOnUiThread, which cannot run until onCreate has returned and the adapter has
        // been created.
        GetAttadance();

        rv_exam_list = findViewById(R.id.rv_exam_list);

        adapterTotalFeeCollection = new AdapterTotalFeeCollection(this);
        GridLayoutManager mli = new GridLayoutManager(this, 1);
        rv_exam_list.setLayoutManager(mli);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterTotalFeeCollection);


        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR); // current year
                mMonth = c.get(Calendar.MONTH); // current month
                mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(StaffAtandance.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String year1 = String.valueOf(year);
                                String month1 = String.valueOf(monthOfYear + 1);
                                String day1 = String.valueOf(dayOfMonth);

                                // Pads to two digits. For example, dayOfMonth 5 and monthOfYear 2
                                // give day1 "05" and month1 "03", so the label reads 05/03/<year>
                                // and APIDate becomes 03/05/<year>.
                                if (String.valueOf(day1).length() == 1) {
                                    day1 = "0" + dayOfMonth;
                                } else {
                                    day1 = "" + dayOfMonth;
                                }

                                if (String.valueOf(month1).length() == 1) {
                                    month1 = "0" + (monthOfYear + 1);
                                } else {
                                    month1 = "" + (monthOfYear + 1);
                                }

                                tv_from_date.setText(day1 + "/" + month1 + "/" + year1);
                                APIDate = month1 + "/" + day1 + "/" + year1;
                                GetAttadance();
                            }

                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


    }


    public void GetAttadance() {
        OkHttpClient client = new OkHttpClient();
        // Captured as a final value so the callbacks can compare it with requestSeq later.
        final int seq = ++requestSeq;

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("", "");
            // A new cancelable progress dialog is built on every call and stored in pDialog, so
            // hidepDialog always acts on the one from the latest call.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The query string is appended by plain concatenation to the base URL from URLs, for
        // example date=03/05/<year>&Type=2&DeviceId=<id>.
        Request request = new Request.Builder()
                .url(new URLs().UserDisplay_Staff_Atten_log + "date=" + APIDate + "&Type=" + Type + "&DeviceId=" + DeviceId).get()
                .build();

        // OkHttp runs these callbacks on a background thread, so every view change inside them
        // goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hidepDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Returns without changing anything when a newer request has started since
                        // this one.
                        if (seq != requestSeq) return;
                        tv_data_not_found.setVisibility(View.VISIBLE);
                        lay_toatl.setVisibility(View.GONE);
                        // Passing an empty list clears any rows left from an earlier date or
                        // filter.
                        adapterTotalFeeCollection.addAll(new ArrayList<GetStaffAddanace.DisplayList>());
                        Toast.makeText(StaffAtandance.this, "Unable to load staff attendance", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so it is kept as a string and used for both the
                // log and the later parsing.
                final String responceapi = response.body().string();
                Log.e("getAttance", responceapi);

                hidepDialog();
                // For a non-success HTTP status the dialog is hidden, but the views and rows from
                // the previous load stay as they were.
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (seq != requestSeq) return;
                                try {
                                    JSONObject obj = new JSONObject(responceapi);
                                    // getString on an array value returns its JSON text, so an
                                    // empty array compares equal to "[]". If the key is missing, a
                                    // JSONException is thrown and caught below, and the screen
                                    // stays unchanged.
                                    if (obj.getString("DisplayList").equals("[]")) {
                                        tv_data_not_found.setVisibility(View.VISIBLE);
                                        lay_toatl.setVisibility(View.GONE);
                                        adapterTotalFeeCollection.addAll(new ArrayList<GetStaffAddanace.DisplayList>());
                                    } else {
                                        tv_data_not_found.setVisibility(View.GONE);
                                        lay_toatl.setVisibility(View.VISIBLE);
                                        JSONArray jsonArray = obj.optJSONArray("DisplayList");
                                        Log.e("jsonArray", jsonArray + "");

                                        // Any Status other than exactly "Present" counts as
                                        // absent, including an empty or missing value. For
                                        // example, statuses Present, Absent and Leave give 1
                                        // present and 2 absent.
                                        int Precees = 0;
                                        int absent = 0;
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            Log.e("jsonObject", jsonObject + "");
                                            String Status = jsonObject.optString("Status");
                                            if (Status.equals("Present")) {
                                                Precees++;
                                            } else {
                                                absent++;
                                            }
                                        }

                                        tv_toatl_parest.setText("Total Present: " + Precees);
                                        tv_total_baset.setText("Total Absent: " + absent);

                                        // Shows only the totals that fit the filter: both for "2",
                                        // only present for "1", only absent for "0", and neither
                                        // for any other code.
                                        if (Type.equals("2")) {
                                            tv_toatl_parest.setVisibility(View.VISIBLE);
                                            tv_total_baset.setVisibility(View.VISIBLE);
                                        } else if (Type.equals("1")) {
                                            tv_toatl_parest.setVisibility(View.VISIBLE);
                                            tv_total_baset.setVisibility(View.GONE);
                                        } else if (Type.equals("0")) {
                                            tv_toatl_parest.setVisibility(View.GONE);
                                            tv_total_baset.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_toatl_parest.setVisibility(View.GONE);
                                            tv_total_baset.setVisibility(View.GONE);
                                        }

                                        // Gson maps the same response text onto GetStaffAddanace,
                                        // and its displayList becomes the adapter's rows.
                                        Gson gson = new Gson();
                                        GetStaffAddanace getStudentDiary = gson.fromJson(responceapi, new TypeToken<GetStaffAddanace>() {
                                        }.getType());
                                        adapterTotalFeeCollection.addAll(getStudentDiary.displayList);
                                    }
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
     * Checking isShowing first avoids showing or dismissing the same dialog twice.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }


    /**
     * Binds attendance rows to item_sfatff_attadnace views. The list starts empty and is replaced
     * as a whole by addAll.
     */
    public class AdapterTotalFeeCollection extends RecyclerView.Adapter<AdapterTotalFeeCollection.MyViewHolder> {
        Animation animFadein;
        private String product_id;
        private ProgressDialog pDialog;
        private LayoutInflater layoutInflater;
        private Activity activity;
        private List<GetStaffAddanace.DisplayList> PaperList = new ArrayList<>();

        public AdapterTotalFeeCollection(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Stores the given list itself rather than appending to the old one, then redraws every
         * row.
         */
        public void addAll(List<GetStaffAddanace.DisplayList> addAll) {
            this.PaperList = addAll;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sfatff_attadnace, parent, false);

            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // The status text is green for "Present" and red for any other status.
            if (PaperList.get(position).status.equals("Present")) {
                holder.tv_satus.setTextColor(Color.parseColor("#4caf50"));
            } else {
                holder.tv_satus.setTextColor(Color.parseColor("#f44336"));
            }

            // Even positions use dwon2 and odd positions use bacground_color, which gives the list
            // alternating row backgrounds.
            if (position % 2 == 0) {
                holder.lay_get_baground.setBackgroundResource(R.color.dwon2);
            } else {
                holder.lay_get_baground.setBackgroundResource(R.color.bacground_color);
            }
            holder.tv_name.setText(PaperList.get(position).name);
            holder.tv_satus.setText(PaperList.get(position).status);

            // Joining with "" turns the value into a string whatever its type, so setText never
            // picks the int overload that treats a number as a resource id.
            holder.tv_er.setText("" + PaperList.get(position).enrollNo);
            holder.tv_in.setText(PaperList.get(position).intime);
            holder.tv_out.setText(PaperList.get(position).outtime);


        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        /**
         * Looks up the row's text views and background layout once, so that binding does not have
         * to search for them again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name, tv_satus,tv_er,tv_in,tv_out;
            LinearLayout lay_get_baground;

            public MyViewHolder(View view) {
                super(view);
                tv_name = view.findViewById(R.id.tv_name);
                tv_satus = view.findViewById(R.id.tv_satus);
                tv_er = view.findViewById(R.id.tv_er);
                tv_in = view.findViewById(R.id.tv_in);
                tv_out = view.findViewById(R.id.tv_out);
                lay_get_baground = view.findViewById(R.id.lay_get_baground);
            }
        }
    }

}
