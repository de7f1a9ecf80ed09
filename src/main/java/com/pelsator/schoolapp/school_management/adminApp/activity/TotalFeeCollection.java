/*
 * Shows fee collection per section for a chosen date range, plus grand totals summed across all
 * sections. Both dates start as today. Picking either date updates the on-screen dd/MM/yyyy text
 * and the MM/dd/yyyy value sent to the server, then calls GetReport straight away. GetReport
 * cancels any request still in flight, sends a GET with the dates and the device's ANDROID_ID, and
 * keeps the new Call in currentCall so late results from an older request are dropped. A
 * successful result is summed field by field into the header TextViews and also parsed with Gson
 * into the inner adapter, which draws one row per section.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.model.GetTotalGetSet;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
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

public class TotalFeeCollection extends BaseActivity {
    TextView tv_net_all,tv_from_date,tv_to_date,tv_cash_all,tv_chack_all,tv_amount_all,tv_all_disc,tv_online_amount,tv_data_not_found;
    RecyclerView rv_exam_list;
    /**
     * FromDate and Todate hold the displayed dd/MM/yyyy form, while ApiFromDate and ApiToDate hold
     * the MM/dd/yyyy form used in the query string. Each date picker updates its pair together.
     */
    String FromDate="",Todate="",ApiFromDate="",ApiToDate="",DeviceId="";
    private ProgressDialog pDialog;
    /**
     * The most recently started report request. The callbacks compare against it so that only the
     * latest request can change the screen.
     */
    private Call currentCall;
    /**
     * mYear, mMonth and mDay seed each DatePickerDialog with today's date. Calendar.MONTH is
     * zero-based, which is what the dialog expects.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    AdapterTotalFeeCollection adapterTotalFeeCollection;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_fee_collection);
        bindToolbar();
        setTitle("Total Fee Collection");
        showEmptyOnly();
        showBack();
        // Both date pairs start as today, so the first report covers a single day.
        Date now=new Date();
        SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
        FromDate=sdf.format(now);
        Todate=sdf.format(now);
        // ANDROID_ID is appended to every report URL as DeviceId.
        DeviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        tv_data_not_found=(TextView)findViewById(R.id.tv_data_not_found);

        Date now1=new Date();
        SimpleDateFormat sdf1=new SimpleDateFormat("MM/dd/yyyy");
        ApiFromDate=sdf1.format(now1);
        ApiToDate=sdf1.format(now1);


        tv_net_all=(TextView)findViewById(R.id.tv_net_all);
        tv_cash_all=(TextView)findViewById(R.id.tv_cash_all);
        tv_chack_all=(TextView)findViewById(R.id.tv_chack_all);
        tv_amount_all=(TextView)findViewById(R.id.tv_amount_all);
        tv_all_disc=(TextView)findViewById(R.id.tv_all_disc);
        tv_online_amount=(TextView)findViewById(R.id.tv_online_amount);
        tv_from_date=(TextView)findViewById(R.id.tv_from_date);
        tv_to_date=(TextView)findViewById(R.id.tv_to_date);
        tv_from_date.setText(FromDate);
        tv_to_date.setText(Todate);

        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today, not on the date currently selected.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(TotalFeeCollection.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Pads the day and month to two digits. Day 5 of month index 2
                                // gives days "05" and, after the +1 below, month "03", so FromDate
                                // becomes "05/03/<year>" and ApiFromDate "03/05/<year>".
                                String days = (String.valueOf(dayOfMonth).length() == 1) ? "0"
                                        + dayOfMonth : ""
                                        + dayOfMonth;
                                // DatePicker counts months from 0, so 1 is added before
                                // formatting.
                                monthOfYear=monthOfYear+1;
                                String month = (String.valueOf(monthOfYear).length() == 1) ? "0"
                                        + monthOfYear : ""
                                        + monthOfYear;
                                FromDate=days +"/"+ month + "/" + year;
                                tv_from_date.setText(FromDate);
                                ApiFromDate=month +"/"+ days + "/" + year;
                                // Reloads the report at once, using this new from-date and the
                                // unchanged to-date.
                                GetReport();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        tv_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the from-date picker but writes Todate and ApiToDate.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(TotalFeeCollection.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String days = (String.valueOf(dayOfMonth).length() == 1) ? "0"
                                        + dayOfMonth : ""
                                        + dayOfMonth;
                                monthOfYear=monthOfYear+1;
                                String month = (String.valueOf(monthOfYear).length() == 1) ? "0"
                                        + monthOfYear : ""
                                        + monthOfYear;
                                Todate=days +"/"+ month + "/" + year;
                                tv_to_date.setText(Todate);
                                ApiToDate=month +"/"+ days + "/" + year;
                                GetReport();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // The first request starts before the adapter exists. Result handling is posted to the
        // main thread, which is still running onCreate, so adapterTotalFeeCollection is assigned
        // before any callback uses it.
        GetReport();
        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterTotalFeeCollection = new AdapterTotalFeeCollection(this);
        // A one-column grid lays the rows out as a plain vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(TotalFeeCollection.this, 1);
        rv_exam_list.setLayoutManager(mLayoutManager);
        rv_exam_list.setNestedScrollingEnabled(false);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterTotalFeeCollection);
    }
    /**
     * Builds the query from the current ApiFromDate, ApiToDate and DeviceId, with ex1 to ex3 sent
     * empty. Each call creates a new ProgressDialog and points pDialog at it.
     */
    public void GetReport(){
        Log.e("ApiFromDate",ApiFromDate);
        Log.e("ApiToDate",ApiToDate);
        OkHttpClient client=new OkHttpClient();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("","");
            pDialog = new ProgressDialog(TotalFeeCollection.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The dates are placed in the URL as they are, slashes included, e.g.
        // Fromdate=03/05/<year>.
        Request request=new Request.Builder()
                .url(new URLs().UserDisplay_Feecollection_AllSection_datewise_FeeTotal_WithOnlineFee+"Fromdate="+ApiFromDate+"&Todate="+ApiToDate+"&DeviceId="+DeviceId+"&ex1=&ex2=&ex3=")
                .get()
                .build();
        // A cancelled previous call reaches onFailure with isCanceled() true and returns quietly.
        // A quick second date pick therefore does not show the error state.
        if (currentCall != null) {
            currentCall.cancel();
        }
        // Kept final so the callbacks can compare this call with currentCall after later calls
        // have replaced it.
        final Call reportCall = client.newCall(request);
        currentCall = reportCall;
        reportCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call has been replaced by a newer request, which owns the dialog and
                // the views.
                if (call.isCanceled()) {
                    return;
                }
                hidepDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // GetReport is only started from the main thread, and this check also runs
                        // there. It therefore sees the latest currentCall.
                        if (reportCall != currentCall) {
                            return;
                        }
                        // On failure the list is cleared and every total shows "-", which sets it
                        // apart from a real zero total.
                        adapterTotalFeeCollection.addAll(new ArrayList<GetTotalGetSet.DisplayList>());
                        tv_net_all.setText("Net Amount: \u20B9 -");
                        tv_cash_all.setText("-");
                        tv_chack_all.setText("-");
                        tv_amount_all.setText("-");
                        tv_all_disc.setText("-");
                        tv_online_amount.setText("-");
                        Toast.makeText(TotalFeeCollection.this, "Unable to load fee collection", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and the dialog hidden before the status is checked. A non-2xx
                // response leaves the previous list and totals on screen.
                final String responceapi=response.body().string();
                Log.e("getTodatlRemord",responceapi);
                hidepDialog();
                if (response.isSuccessful()){
                    try {
                        runOnUiThread(new Runnable() {
                            @RequiresApi(api = Build.VERSION_CODES.N)
                            @Override
                            public void run() {
                                // Results of a superseded request are dropped before any parsing.
                                if (reportCall != currentCall) {
                                    return;
                                }
                                try {
                                    JSONObject jsonObject=new JSONObject(responceapi);
                                    // getString also accepts an array and returns its text, which
                                    // is what the "[]" test compares. A missing DisplayList key
                                    // throws a JSONException, caught below, and the views stay as
                                    // they were.
                                    String DisplayList = jsonObject.getString("DisplayList");
                                    // An empty result is detected by the raw string "[]". In that
                                    // case every total shows 0 and the list is emptied.
                                    if (DisplayList.equals("[]")){
                                        tv_data_not_found.setVisibility(View.VISIBLE);
                                        adapterTotalFeeCollection.addAll(new ArrayList<GetTotalGetSet.DisplayList>());

                                        tv_net_all.setText("Net Amount: \u20B9 0");
                                        tv_cash_all.setText("0");
                                        tv_chack_all.setText("0");
                                        tv_amount_all.setText("0");
                                        tv_all_disc.setText("0");
                                        tv_online_amount.setText("0");
                                    }
                                    else {
                                        // optInt gives 0 for a missing or non-numeric field and
                                        // truncates decimals, so such a field adds nothing. For
                                        // example, two sections with Cash 1500 and 2500 give Cash
                                        // 4000.
                                        JSONArray jsonArray = jsonObject.optJSONArray("DisplayList");
                                        Log.e("jsonArray", "" + jsonArray);
                                        int NetAmount=0;
                                        int Cash=0;
                                        int Cheque=0;
                                        int Amount=0;
                                        int Mafi=0;
                                        int Online=0;
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject json = jsonArray.getJSONObject(i);
                                            Log.e("jsonObject", "" + json);
                                            int NetAmount2 = json.optInt("NetAmount");
                                            int Cash2 = json.optInt("Cash");
                                            int Cheque2 = json.optInt("Cheque");
                                            int Amount2 = json.optInt("Amount");
                                            int Mafi2 = json.optInt("Mafi");
                                            int Online2 = json.optInt("Online");
                                            Log.e("NetAmount", "" + NetAmount2);
                                            NetAmount = NetAmount+NetAmount2;
                                            Cash=Cash+Cash2;
                                            Cheque=Cheque+Cheque2;
                                            Amount = Amount+Amount2;
                                            Mafi = Mafi+Mafi2;
                                            Online=Online+Online2;
                                        }


                                            // Java's DecimalFormat uses only the last grouping
                                            // interval, so this pattern groups by three: 1234567
                                            // prints as "1,234,567".
                                            DecimalFormat formatter = new DecimalFormat("#,##,##,###");

                                        // The net-amount header shows the summed Amount field and
                                        // tv_amount shows the summed NetAmount field. Each section
                                        // row uses the same pairing.
                                        tv_net_all.setText("Net Amount: \u20B9 "+formatter.format(Amount));
                                        tv_cash_all.setText(""+formatter.format(Cash));
                                        tv_chack_all.setText(""+formatter.format(Cheque));
                                        tv_amount_all.setText(""+formatter.format(NetAmount));
                                        tv_all_disc.setText(""+formatter.format(Mafi));
                                        tv_online_amount.setText(""+formatter.format(Online));


                                            // A non-empty result hides the no-data message that an
                                            // earlier empty result may have shown.
                                            tv_data_not_found.setVisibility(View.GONE);
                                        // Gson parses the same response a second time into
                                        // GetTotalGetSet for the per-section rows. The totals
                                        // above come from the org.json pass.
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<GetTotalGetSet>() {
                                        }.getType();
                                        GetTotalGetSet getTodatlRemordSet = gson.fromJson(responceapi, type);
                                        adapterTotalFeeCollection.addAll(getTodatlRemordSet.displayList);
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
     * Shows the dialog that pDialog currently refers to, unless it is already visible.
     */
    public void showpDialog() {

        if (!pDialog.isShowing())
            pDialog.show();

    }
    /**
     * Dismisses the dialog pDialog currently refers to, which is the one made by the latest
     * GetReport call.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
        pDialog.dismiss();
    }
    /**
     * Adapter for the per-section rows. It shows nothing until addAll is first called, then holds
     * whatever list it was last given.
     */
    public class AdapterTotalFeeCollection extends RecyclerView.Adapter<AdapterTotalFeeCollection.MyViewHolder>{
        private List<GetTotalGetSet.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        Animation animFadein;
        private LayoutInflater layoutInflater;

        private String product_id;
        private ProgressDialog pDialog;

        public AdapterTotalFeeCollection(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);

        }
        /**
         * Keeps the caller's list object itself as the backing list and redraws every row. An
         * empty list clears the screen.
         */
        public void addAll(List<GetTotalGetSet.DisplayList> session)
        {
            PaperList=session;
            notifyDataSetChanged();
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_total_fess_report, parent, false);
            return new MyViewHolder(view);
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Even positions use dwon2 and odd positions bacground_color, so row shading
            // alternates.
            if (position%2 == 0 )
            {

                holder.lay_get_baground.setBackgroundResource(R.color.dwon2);

            }
            else
            {
                holder.lay_get_baground.setBackgroundResource(R.color.bacground_color);
            }
            holder.tv_name_of_section.setText(PaperList.get(position).sectionName);
            // Cash, cheque, online and Mafi values are shown as plain numbers, while the section's
            // net amount below uses grouping separators.
            holder.tv_cash.setText(""+PaperList.get(position).cash);
            holder.tv_check.setText(""+PaperList.get(position).cheque);
            holder.tv_amount.setText(""+PaperList.get(position).netAmount);
            holder.tv_online.setText(""+PaperList.get(position).Online);
            holder.tv_disc.setText(""+PaperList.get(position).Mafi);
            DecimalFormat formatter = new DecimalFormat("#,##,##,###");

            holder.tv_net_amount_section.setText("Net amount: \u20B9 "+formatter.format(PaperList.get(position).amount));
            // Shows the section's receipt number range as "Receipt No: min to max".
            holder.tv_res_no.setText("Receipt No: "+PaperList.get(position).minrecno+" to "+PaperList.get(position).maxrecno);
        }
        @Override
        public int getItemCount() {
            return PaperList.size();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name_of_section,tv_cash,tv_check,tv_amount,tv_res_no,tv_net_amount_section,tv_disc,tv_online;
            LinearLayout lay_get_baground;

            public MyViewHolder(View itemView) {
                super(itemView);

                lay_get_baground=(LinearLayout)itemView.findViewById(R.id.lay_get_baground);
                tv_name_of_section=(TextView)itemView.findViewById(R.id.tv_name_of_section);
                tv_net_amount_section=(TextView)itemView.findViewById(R.id.tv_net_amount_section);
                tv_cash=(TextView)itemView.findViewById(R.id.tv_cash);
                tv_check=(TextView)itemView.findViewById(R.id.tv_check);
                tv_amount=(TextView)itemView.findViewById(R.id.tv_amount);
                tv_res_no=(TextView)itemView.findViewById(R.id.tv_res_no);
                tv_disc=(TextView)itemView.findViewById(R.id.tv_disc);
                tv_online=(TextView)itemView.findViewById(R.id.tv_online);
            }
        }
    }
}
