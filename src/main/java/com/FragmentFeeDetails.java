/*
 * Shows fee collection totals per section for a date range picked by the user. Two date labels
 * open date pickers, and each pick stores the date twice: as dd/MM/yyyy for display and as
 * MM/dd/yyyy for the request. Picking the end date, or opening the view, calls GetReport, which
 * sends a GET request with both API dates and the device id through OkHttp. The response is
 * handled on the UI thread: an empty "Result" shows a no-data message, and anything else is parsed
 * with Gson into an outer list of sections, each with its own nested list of fee rows. The date
 * fields and views are shared between the pickers, GetReport and the response callbacks, and
 * pDialog is shown before each request and hidden when the response or failure is handled.
 */
package com;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.ListInFess;
import com.pelsator.schoolapp.school_management.adminApp.model.FeesDetails;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the chosen range in two formats that must be kept in step: the display pair on the labels
 * and the API pair in the query string.
 */
public class FragmentFeeDetails extends Fragment {
    TextView tv_net_all;
    private ProgressDialog pDialog;
    TextView tv_data_not_found;
    TextView tv_from_date;
    TextView tv_to_date;
    HorizontalScrollView hsv;
    String FromDate = "";
    String Todate = "";
    /**
     * Month-first copies of FromDate and Todate; these are the only dates sent to the server.
     */
    String ApiFromDate = "";
    String ApiToDate = "";
    /**
     * Read once per view creation and appended to every report request.
     */
    String DeviceId = "";
    RecyclerView rv_exam_list;
    private int mYear, mMonth, mDay, mHour, mMinute;
    AdapterTotalFeeCollection adapterTotalFeeCollection;

    public FragmentFeeDetails() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragment_fee_details, container, false);
        // Both ends of the range start as today, so the first report covers a single day.
        Date now = new Date();
        SimpleDateFormat sdfdatedate = new SimpleDateFormat("dd/MM/yyyy");
        FromDate = sdfdatedate.format(now);
        Todate = sdfdatedate.format(now);
        tv_data_not_found = (TextView) view.findViewById(R.id.tv_data_not_found);
        Date dates = new Date();
        SimpleDateFormat sdfdatedates = new SimpleDateFormat("MM/dd/yyyy");
        ApiFromDate = sdfdatedates.format(dates);
        ApiToDate = sdfdatedates.format(dates);
        tv_net_all = (TextView) view.findViewById(R.id.tv_net_all);
        // ANDROID_ID is per device, so the same value goes with each request from this view.
        DeviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        tv_from_date = (TextView) view.findViewById(R.id.tv_from_date);
        tv_to_date = (TextView) view.findViewById(R.id.tv_to_date);
        tv_from_date.setText(FromDate);
        tv_to_date.setText(Todate);

        // Choosing a start date only stores it; the report is reloaded only when an end date is
        // chosen.
        tv_from_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker always opens on today, not on the date chosen last time, because
                // these are reset on every click.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String datenow = "";
                                String months = "";
                                // Day and month are zero padded to two digits; for example
                                // dayOfMonth 5 and monthOfYear 2 give datenow "05" and months
                                // "03", because the picker's month is zero based.
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    datenow = "0" + dayOfMonth;
                                } else {
                                    datenow = dayOfMonth + "";
                                }
                                if (String.valueOf(monthOfYear + 1).length() == 1) {
                                    months = "0" + (monthOfYear + 1);
                                } else {
                                    months = "" + (monthOfYear + 1);
                                }
                                // Display Selected date in textbox
                                FromDate = datenow + "/" + months + "/" + year;
                                tv_from_date.setText(FromDate);
                                // Same parts reordered month first, so with the example above the
                                // request gets 03/05 followed by the year.
                                ApiFromDate = months + "/" + datenow + "/" + year;

                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });
        // Works like the start-date picker, but also reloads the report once the end date is set.
        tv_to_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String datenow = "";
                                String months = "";
                                if (String.valueOf(dayOfMonth).length() == 1) {
                                    datenow = "0" + dayOfMonth;
                                } else {
                                    datenow = dayOfMonth + "";
                                }
                                if (String.valueOf(monthOfYear + 1).length() == 1) {
                                    months = "0" + (monthOfYear + 1);
                                } else {
                                    months = "" + (monthOfYear + 1);
                                }
                                // Display Selected date in textbox
                                Todate = datenow + "/" + months + "/" + year;
                                tv_to_date.setText(Todate);
                                ApiToDate = months + "/" + datenow + "/" + year;

                                // Uses whatever start date is currently stored, which is today
                                // unless one was picked first.
                                GetReport();

                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });
        // Initial load with today's dates; the response arrives later through callbacks posted to
        // the UI thread.
        GetReport();

        // Looked up after the request is started; the response handlers that use it run on the UI
        // thread only after this method has returned.
        rv_exam_list = (RecyclerView) view.findViewById(R.id.rv_exam_list);
        return view;
    }

    /**
     * Each call makes a new client and a new progress dialog, then queues the request; results and
     * failures both end in UI-thread code that hides the dialog.
     */
    public void GetReport() {
        Log.e("ApiFromDate", ApiFromDate);
        Log.e("ApiToDate", ApiToDate);
        // The no-data label doubles as a status line, showing the wait text until the response
        // replaces it.
        tv_data_not_found.setVisibility(View.VISIBLE);
        tv_data_not_found.setText("Please wait...");
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");

            // The new dialog replaces the one held in pDialog, and it is this one that hidepDialog
            // later dismisses.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The query string is appended straight onto the base URL from URLs, with the dates in
        // MM/dd/yyyy form.
        final Request request = new Request.Builder()
                .url(new URLs().UserDisplay_Feecollection_AllSection_datewise + "Fromdate=" + ApiFromDate + "&Todate=" + ApiToDate + "&DeviceId=" + DeviceId)
                .get()
                .build();
        // enqueue runs the request off the main thread, so every view change below is posted back
        // with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network or I/O failures end in the same error message as a non-success status.
                showLoadError();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so it is kept as a string and reused for both
                // the JSON check and the Gson parse.
                final String responceapi = response.body().string();
                Log.e("FeeDeatils", responceapi);
                Log.e("getTodatlemord", new URLs().UserDisplay_Feecollection_AllSection_datewise + "Fromdate=" + ApiFromDate + "&Todate=" + ApiToDate + "&DeviceId=" + DeviceId);

                // Only 2xx responses are parsed; any other status goes to showLoadError.
                if (response.isSuccessful()) {
                    try {
                        // The outer catch covers a failure to post the work, such as the fragment
                        // having no activity when the response arrives.
                        getActivity().runOnUiThread(new Runnable() {
                            @RequiresApi(api = Build.VERSION_CODES.N)
                            @Override
                            public void run() {

                                hidepDialog();
                                tv_data_not_found.setText("Please wait...");
                                try {
                                    JSONObject jo = new JSONObject(responceapi);
                                    // With org.json, getString on an array value returns its text,
                                    // so an empty result array compares equal to "[]"; a missing
                                    // key throws and falls through to the "Msg" handling below.
                                    String Result = jo.getString("Result");
                                    if (Result.equals("[]")) {
                                        tv_data_not_found.setVisibility(View.VISIBLE);
                                        tv_data_not_found.setText("DATA NOT FOUND");
                                        rv_exam_list.setVisibility(View.GONE);

                                    } else {
                                        // Skips building the list if the fragment has been
                                        // detached in the meantime.
                                        if (getActivity() != null) {
                                            // A new adapter is made for every response, so the
                                            // rows of an earlier range are dropped, not merged.
                                            adapterTotalFeeCollection = new AdapterTotalFeeCollection((AppCompatActivity) getActivity());
                                            // A one-column grid lays sections out as a vertical
                                            // list.
                                            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                                            rv_exam_list.setLayoutManager(mLayoutManager);
                                            rv_exam_list.setNestedScrollingEnabled(false);
                                            rv_exam_list.setItemAnimator(new DefaultItemAnimator());
                                            rv_exam_list.setAdapter(adapterTotalFeeCollection);
                                            rv_exam_list.setItemViewCacheSize(20);
                                            adapterTotalFeeCollection.notifyDataSetChanged();
                                            tv_data_not_found.setVisibility(View.GONE);
                                            if (rv_exam_list != null) {
                                                tv_data_not_found.setVisibility(View.GONE);
                                                rv_exam_list.setVisibility(View.VISIBLE);
                                            }
                                            // The whole body is parsed again into FeesDetails; its
                                            // result list feeds the adapter.
                                            FeesDetails feesDetails = new Gson().fromJson(responceapi, new TypeToken<FeesDetails>() {
                                            }.getType());

                                            // Replaces the adapter's list and triggers a redraw
                                            // with the parsed sections.
                                            adapterTotalFeeCollection.addAll(feesDetails.result);
                                        }
                                    }
                                } catch (Exception e) {
                                    // If the body cannot be read as a result, the server's "Msg"
                                    // field is shown instead. If that field is absent too, a
                                    // no-data message is shown.
                                    try {
                                        JSONObject jo = new JSONObject(responceapi);
                                        String Msg = jo.getString("Msg");
                                        tv_data_not_found.setVisibility(View.VISIBLE);
                                        tv_data_not_found.setText("" + Msg);
                                        rv_exam_list.setVisibility(View.GONE);


                                    } catch (Exception E) {
                                        tv_data_not_found.setVisibility(View.VISIBLE);
                                        tv_data_not_found.setText("DATA NOT FOUND");
                                        rv_exam_list.setVisibility(View.GONE);
                                    }
                                    e.printStackTrace();

                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showLoadError();
                }
            }
        });

    }

    /**
     * Returns quietly when the fragment is detached, since there is no activity to post to.
     */
    private void showLoadError() {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hidepDialog();
                tv_data_not_found.setVisibility(View.VISIBLE);
                tv_data_not_found.setText("Unable to load data, please try again");
                rv_exam_list.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Needs GetReport to have created pDialog first; the isShowing check keeps a shown dialog from
     * being shown twice.
     */
    public void showpDialog() {

        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Also relies on pDialog existing; dismisses only when showing, so both the result and failure
     * paths can call it.
     */
    private void hidepDialog() {

        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Outer list adapter: one row per section with its name and a nested list of that section's
     * fee entries.
     */
    public class AdapterTotalFeeCollection extends RecyclerView.Adapter<AdapterTotalFeeCollection.MyViewHolder> {
        Animation animFadein;
        /**
         * Starts empty so the list shows no rows until addAll supplies data.
         */
        private List<FeesDetails.Result> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private ProgressDialog pDialog;
        private String product_id;

        /**
         * Looks up the row's views once when the holder is created so binding only sets values.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            RecyclerView rv_list;
            LinearLayout lay_get_baground;
            TextView tv_name_of_section, tv_section_total;


            public MyViewHolder(View view) {
                super(view);

                rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
                lay_get_baground = (LinearLayout) view.findViewById(R.id.lay_get_baground);
                tv_name_of_section = (TextView) view.findViewById(R.id.tv_name_of_section);
                tv_section_total = (TextView) view.findViewById(R.id.tv_section_total);
            }
        }


        public AdapterTotalFeeCollection(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the given list itself as its data, not a copy, and redraws every row.
         */
        public void addAll(List<FeesDetails.Result> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fess_details, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Alternates row colours; positions 0, 2, 4 get dwon2 and positions 1, 3, 5 get
            // bacground_color.
            if (position % 2 == 0) {
                holder.lay_get_baground.setBackgroundResource(R.color.dwon2);
            } else {
                holder.lay_get_baground.setBackgroundResource(R.color.bacground_color);
            }
            holder.tv_name_of_section.setText(PaperList.get(position).sectionName);
            // The nested list is rebound when the section has a fee list, and cleared otherwise.
            if (PaperList.get(position).feelist != null) {

                bindSleeview(holder.rv_list, PaperList.get(position).feelist);
            } else {
                holder.rv_list.setAdapter(null);
            }
        }




        /**
         * Builds a fresh ListInFess adapter on each bind, so a recycled row never shows the fee
         * rows of the section it held before.
         */
        public void bindSleeview(RecyclerView rv_sub_list, List<FeesDetails.Feelist> feelist) {
            ListInFess buyerAdapter = new ListInFess(activity);
            rv_sub_list.setLayoutManager(new GridLayoutManager(activity, 1));
            rv_sub_list.setItemAnimator(new DefaultItemAnimator());
            rv_sub_list.setNestedScrollingEnabled(false);
            rv_sub_list.setItemViewCacheSize(20);
            rv_sub_list.setAdapter(buyerAdapter);
            buyerAdapter.addAll(feelist);
        }


        @Override
        public int getItemCount() {
            // Logs the size on every call, which the RecyclerView makes often during layout.
            Log.e("sixeis=", "" + PaperList.size());
            return PaperList.size();
        }

        /**
         * Item ids are simply row positions, so they change when the list is replaced.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
