/*
 * Shows fee collection for all sections over a date range as a list of sections, each holding a
 * nested list of fee rows. onCreate wires the RecyclerView to the inner AdapterTotalFeeCollection
 * and places FragmentFeeDetails in mainLayout. GetReport takes ApiFromDate, ApiToDate and DeviceId
 * from fields that must be filled before it runs and queries the date-wise all-sections fee
 * endpoint. On the UI thread it then either shows the not-found text for an empty Result array or
 * parses the body with Gson into FeesDetails and replaces the adapter's data. Each outer row
 * builds its own ListInFess adapter for that section's fees.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.FragmentFeeDetails;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.ListInFess;
import com.pelsator.schoolapp.school_management.adminApp.model.FeesDetails;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class FeeCollectionDetails extends BaseActivity{
    TextView tv_from_date,tv_to_date,tv_net_all,tv_data_not_found;
    RecyclerView rv_exam_list;
    AdapterTotalFeeCollection adapterTotalFeeCollection;
    FrameLayout mainLayout;
    private int mYear,mDay,mMonth,mHour,mMinute;
    HorizontalScrollView hsv;
    String FromDate = "";
    String Todate = "";
    /**
     * Start date as sent in the query; GetReport uses the value as is, so it must be set before
     * that call.
     */
    String ApiFromDate = "";
    /**
     * End date as sent in the query, with the same rule as ApiFromDate.
     */
    String ApiToDate = "";
    /**
     * Sent as the DeviceId query parameter; it stays empty unless assigned elsewhere.
     */
    String DeviceId = "";
    /**
     * Created per GetReport call; showpDialog and hidepDialog need it assigned first.
     */
    private ProgressDialog pDialog;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_collection_details);
        bindToolbar();
        setTitle("Fees Collection of All Sections");
        showEmptyOnly();
        showBack();

        mainLayout = (FrameLayout) findViewById(R.id.mainLayout);
        tv_data_not_found = (TextView) findViewById(R.id.tv_data_not_found);
        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterTotalFeeCollection = new AdapterTotalFeeCollection(this);
        rv_exam_list.setLayoutManager(new GridLayoutManager(this, 1));
        rv_exam_list.setAdapter(adapterTotalFeeCollection);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FragmentFeeDetails fragmentBook = new FragmentFeeDetails();
        // replace removes any fragment already in mainLayout; commit is asynchronous, so the
        // fragment's views exist only after the transaction runs.
        fragmentTransaction.replace(R.id.mainLayout, fragmentBook);
        fragmentTransaction.commit();
    }
    /**
     * Each call creates its own progress dialog and client and queues one GET; results replace the
     * adapter's rows rather than adding to them.
     */
    public void GetReport()
    {
        Log.e("ApiFromDate",ApiFromDate);
        Log.e("ApiToDate",ApiToDate);
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try
        {
            json.put("","");
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The parameters are appended directly to the base string from URLs, with no separator
        // added here, for example "Fromdate=<from>&Todate=<to>&DeviceId=<id>".
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(new URLs().UserDisplay_Feecollection_AllSection_datewise + "Fromdate="+ApiFromDate + "&Todate="+ApiToDate+"&DeviceId=" + DeviceId)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e)
            {
                // Posted because showLoadError shows a Toast, which must run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadError();
                    }
                });
            }
            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException
            {
                // Final so the inner runnable can capture it; the body is read once, here, on the
                // network thread.
                final String responceapi = response.body().string();
                Log.e("getTodatlRemord",responceapi);
                if (response.isSuccessful())
                {
                    try
                    {
                        runOnUiThread(new Runnable() {
                            @RequiresApi(api = Build.VERSION_CODES.N)
                            @Override
                            public void run() {

                            try
                            {
                                JSONObject Jobject =new JSONObject(responceapi);
                                // An empty Result array reads back from org.json as the text "[]",
                                // which selects the not-found branch.
                                String Status       = Jobject.getString("Result");
                                if (Status.equals("[]"))
                                {
                                    // For an empty result, only the not-found text is shown, and
                                    // the dialog closes at once.
                                    tv_data_not_found.setVisibility(View.VISIBLE);
                                    hidepDialog();
                                }
                                else
                                {
                                    // On data the dialog stays up for another 3000 ms, then
                                    // closes; the Handler is created on the UI thread, so its
                                    // delayed runnable runs there too.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            hidepDialog();
                                        }
                                    }, 3000);
                                    tv_data_not_found.setVisibility(View.GONE);
                                    Gson gson = new Gson();
                                    // Gson maps the whole body onto FeesDetails, and its result
                                    // list becomes the adapter's data.
                                    FeesDetails nwObject = gson.fromJson(responceapi,new TypeToken<FeesDetails>(){}.getType());
                                    adapterTotalFeeCollection.addAll(nwObject.result);
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                // A missing "Result" key or a malformed body ends here with a
                                // toast and a closed dialog.
                                showLoadError();
                            }
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        // Catches failures while posting the runnable; errors inside it are
                        // handled in its own catch.
                        e.printStackTrace();
                        hidepDialog();
                    }
                }
                else
                {
                    // Non-2xx responses also end in the error toast, posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadError();
                        }
                    });
                }
            }
        });
    }
    /**
     * Must run on the UI thread because of the Toast; each caller in this class posts to it first.
     */
    private void showLoadError()
    {
        hidepDialog();
        Toast.makeText(FeeCollectionDetails.this, "Unable to load data", Toast.LENGTH_SHORT).show();
    }
    public void showpDialog()
    {
        // Skips show when the dialog is already visible, so repeated calls do not stack it.
        if (!pDialog.isShowing())
            pDialog.show();
    }
    private void hidepDialog()
    {
        // Dismisses only while showing, so the 3000 ms delayed call after an earlier dismiss does
        // nothing.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
    /**
     * Non-static inner class, so each instance also holds a reference to this activity besides the
     * one it is given.
     */
    public class AdapterTotalFeeCollection extends RecyclerView.Adapter<AdapterTotalFeeCollection.MyViewHolder> {
        /**
         * Starts empty, so getItemCount returns 0 before any data arrives.
         */
        private List<FeesDetails.Result> PaperList = new ArrayList<>();
        Animation animFadein;
        private String product_id;
        private LayoutInflater layoutInflater;
        private android.app.Activity activity;
        private ProgressDialog pDialog;
        public AdapterTotalFeeCollection(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }
        /**
         * Swaps in the caller's list itself, not a copy, and redraws everything; the list must be
         * non-null because getItemCount calls size() on it.
         */
        public void addAll(List<FeesDetails.Result> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fess_details, parent, false);
            return new MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Alternating stripes: positions 0, 2, 4 get dwon2 and 1, 3, 5 get bacground_color;
            // both branches set a colour, so a recycled holder never keeps the other stripe.
            if (position%2 == 0)
            {
                holder.lay_get_baground.setBackgroundResource(R.color.dwon2);
            } else {
                holder.lay_get_baground.setBackgroundResource(R.color.bacground_color);
            }

            holder.tv_name_of_section.setText(PaperList.get(position).sectionName);

            // A section without a fee list clears the nested adapter, so a recycled row does not
            // keep showing another section's fees.
            if (PaperList.get(position).feelist !=null)
            {
                bindSleeview(holder.rv_list, PaperList.get(position).feelist);
            } else {
                holder.rv_list.setAdapter(null);
            }
        }
        /**
         * Builds a fresh ListInFess and layout manager on every bind and fills it with the given
         * rows; nested scrolling is off so the inner list moves with the outer one.
         */
        public void bindSleeview(RecyclerView rv,List<FeesDetails.Feelist>getStaffDetails)
        {
            ListInFess adapterAll = new ListInFess(activity);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(activity, 1);
            rv.setLayoutManager(mLayoutManager);
            rv.setItemAnimator(new DefaultItemAnimator());
            rv.setHasFixedSize(true);
            rv.setNestedScrollingEnabled(false);
            rv.setAdapter(adapterAll);
            adapterAll.addAll(getStaffDetails);
        }
        @Override
        public int getItemCount() {
            // Logs the count on each call, which RecyclerView makes often during layout.
            Log.e("sixeis=",""+PaperList.size());
            return PaperList.size();
        }
        /**
         * Looks up the views of one item_fess_details row once, when the row is inflated.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_section_total,tv_name_of_section;
            LinearLayout lay_get_baground;
            RecyclerView rv_list;
            public MyViewHolder(View view) {
                super(view);
                rv_list                     = (RecyclerView) view.findViewById(R.id.rv_list);
                lay_get_baground            = (LinearLayout) view.findViewById(R.id.lay_get_baground);
                tv_name_of_section          = (TextView)view.findViewById(R.id.tv_name_of_section);
                tv_section_total            = (TextView)view.findViewById(R.id.tv_section_total);
            }
        }
    }
}
