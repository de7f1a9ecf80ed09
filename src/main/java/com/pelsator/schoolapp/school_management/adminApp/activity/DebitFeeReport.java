/*
 * Lets an admin pick a standard, a division and a fee month from drop-down popups, then requests a
 * debit fee report and shows it as rows of class groups, each with a nested fee list. The
 * standard, division and month lookups each fill a popup adapter on the UI thread. Each pick
 * writes into the shared fields STDID, DivName and MonthID, which GetReport puts into its query
 * string. A radio group switches between "STD" mode, which needs standard, division and month, and
 * a month-only mode that clears the standard and division. The standard list reply is cached in
 * responceapiSDT, so later popups parse it without a network call.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.DebitFeereoprt;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.DebitIn;
import com.pelsator.schoolapp.school_management.adminApp.model.GetFeeMonth;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DebitFeeReport extends BaseActivity {
    /**
     * Adapter for the standard popup. A new one is made each time the popup opens, and StdListApi
     * fills whichever instance this field holds when the reply arrives.
     */
    AdapterStdListcomman adapterStdListcomman;
    /**
     * All three popups share this field. Each adapter's item click dismisses whichever popup was
     * opened most recently.
     */
    PopupWindow popupWindow;
    TextView et_std;
    /**
     * Empty until a standard is picked. The division popup refuses to open while it is empty, and
     * leaving STD mode resets it to empty.
     */
    String STDID = "";
    /**
     * Division picked from the division popup. It is reset to empty when a new standard is picked
     * or STD mode is left, so a division from another standard is never sent.
     */
    String DivName = "";
    /**
     * Raw JSON from the last successful standard list request. It stays empty until the first
     * success, and every later popup is filled from it without a request.
     */
    String responceapiSDT = "";
    String Domain = "";
    String DeviceId = "";
    String UserId = "";
    String SchoolSectionYearID = "";
    private ProgressDialog pDialog;
    TextView et_div;
    EditText et_rs;
    RecyclerView rv_exam_list;
    TextView tv_data_not_found;
    /**
     * Trimmed contents of et_rs, read only when View is pressed and sent as AboveRs. It may be
     * empty, since it is not validated.
     */
    String RS = "";
    TextView tv_view;
    TextView tv_std;
    TextView tv_divv;
    RadioGroup radioGroup;
    /**
     * Label of the checked radio button. Only the exact text "STD" selects the
     * standard-and-division mode; any other label means month-only mode.
     */
    String RadioButtnSeledName = "STD";
    TextView et_month;
    AdapterDiv adapterDiv;
    AdapterTotalFeeCollection adapterTotalFeeCollection;
    AdapteMonth AdapteMonth;
    /**
     * Set in the same click that puts a month name into et_month, and sent as MonthId.
     */
    String MonthID;
    CheckBox check_debit;
    /**
     * Mirrors check_debit as the literal string "TRUE" or "FALSE", which is sent as
     * IsFeeplusGeneralFee.
     */
    String DebitFee="FALSE";
    CheckBox tv_fee_mafi;
    LinearLayout lay_fee_mafi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debit_fee_report);
        bindToolbar();
        setTitle("Debit Fee Report");
        showEmptyOnly();
        showBack();
        // Stored preferences default to empty strings, so a missing value ends up as an empty
        // query parameter rather than an error.
        Domain = Common.getPreferenceString(DebitFeeReport.this, "Domain", "");
        SchoolSectionYearID = Common.getPreferenceString(DebitFeeReport.this, "SchoolSectionYearID", "");
        // The platform's per-device ANDROID_ID, sent with the report request only.
        DeviceId = Settings.Secure.getString(DebitFeeReport.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        UserId = Common.getPreferenceString(DebitFeeReport.this, "id", "");
        et_rs = (EditText) findViewById(R.id.et_rs);
        lay_fee_mafi = (LinearLayout) findViewById(R.id.lay_fee_mafi);
        et_std = (TextView) findViewById(R.id.et_std);
        et_div = (TextView) findViewById(R.id.et_div);
        et_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // All three popups inflate the same pop_std layout and differ only in width and
                // adapter.
                View layout = inflater.inflate(R.layout.pop_std, (ViewGroup) v.findViewById(R.id.popup_element));
                // PopupWindow widths are in pixels. The last argument makes the popup focusable.
                popupWindow = new PopupWindow(layout, 220, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // The x offset lines up the popup's right edge with the anchor's right edge. For
                // example, an anchor 500 pixels wide and a popup 220 wide gives 500 - 220 = 280.
                popupWindow.showAsDropDown(v, v.getWidth() - popupWindow.getWidth(), 0);
                RecyclerView rv_std;
                rv_std = (RecyclerView) layout.findViewById(R.id.rv_std);
                // A fresh adapter per opening. With a cached reply it is filled right away;
                // otherwise StdListApi fills it later through the field.
                adapterStdListcomman = new AdapterStdListcomman(DebitFeeReport.this);
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                rv_std.setLayoutManager(mLayoutManager);
                rv_std.setItemAnimator(new DefaultItemAnimator());
                rv_std.setAdapter(adapterStdListcomman);
                // An empty cache means no request has succeeded yet, so a fetch is made. A failed
                // fetch leaves the cache empty and the next opening retries.
                if (responceapiSDT.equals("")) {
                    StdListApi();
                } else {
                    Gson gson = new Gson();
                    Type type = new TypeToken<SetgetStdList>() {
                    }.getType();
                    // The cached path skips the empty "Standards" check that StdListApi makes
                    // before filling the adapter.
                    SetgetStdList myPojo = gson.fromJson(responceapiSDT, type);
                    adapterStdListcomman.addAll(myPojo.getUserStdPermission);
                }
            }
        });
        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        tv_data_not_found = (TextView) findViewById(R.id.tv_data_not_found);
        tv_view = (TextView) findViewById(R.id.tv_view);
        tv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // RS is captured before validation, so it is current for the GetReport call below.
                RS = et_rs.getText().toString().trim();
                // In STD mode the fields are checked in order (standard, division, month), and
                // only the first missing one is reported.
                if (RadioButtnSeledName.equals("STD")) {
                    if (et_std.getText().toString().trim().length() == 0) {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "Select STD", Toast.LENGTH_LONG);
                        toast.show();
                    } else if (et_div.getText().toString().trim().length() == 0) {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "Select DIV", Toast.LENGTH_LONG);
                        toast.show();
                    } else if (et_month.getText().toString().trim().length() == 0) {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "Select Month", Toast.LENGTH_LONG);
                        toast.show();
                    } else {
                        // Hides the soft keyboard that may still be open from typing in et_rs.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        // Visibility follows the static Constants.OptionFeeMafi, which the
                        // tv_fee_mafi checkbox writes. The value is shared beyond this screen.
                        if(Constants.OptionFeeMafi.equals("Yes"))
                        {
                            lay_fee_mafi.setVisibility(View.VISIBLE);
                        }else{
                            lay_fee_mafi.setVisibility(View.GONE);

                        }
                        // GetReport runs before the new adapter below is assigned. This works
                        // because its reply is handled in a runnable posted to the UI thread,
                        // which cannot run until this click handler returns, so by then
                        // adapterTotalFeeCollection already holds the new adapter.
                        GetReport();
                        // A new adapter on each press drops the rows of the previous report while
                        // the new one loads.
                        adapterTotalFeeCollection = new AdapterTotalFeeCollection(DebitFeeReport.this);
                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(DebitFeeReport.this, 1);
                        rv_exam_list.setLayoutManager(mLayoutManager);
                        rv_exam_list.setNestedScrollingEnabled(false);
                        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
                        rv_exam_list.setAdapter(adapterTotalFeeCollection);
                    }
                } else {
                    // Month-only mode checks just the month. STDID and DivName were cleared when
                    // the mode switched, so they go out as empty parameters.
                    if (et_month.getText().toString().trim().length() == 0) {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "Select Month", Toast.LENGTH_LONG);
                        toast.show();
                    } else {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        if(Constants.OptionFeeMafi.equals("Yes"))
                        {
                            lay_fee_mafi.setVisibility(View.VISIBLE);
                        }else{
                            lay_fee_mafi.setVisibility(View.GONE);

                        }
                        GetReport();
                        adapterTotalFeeCollection = new AdapterTotalFeeCollection(DebitFeeReport.this);
                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(DebitFeeReport.this, 1);
                        rv_exam_list.setLayoutManager(mLayoutManager);
                        rv_exam_list.setNestedScrollingEnabled(false);
                        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
                        rv_exam_list.setAdapter(adapterTotalFeeCollection);
                    }
                }
            }
        });
        tv_std = (TextView) findViewById(R.id.tv_std);
        tv_divv = (TextView) findViewById(R.id.tv_divv);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The mode is taken from the checked button's visible label, not from its id.
                RadioButton radioButton = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
                RadioButtnSeledName = radioButton.getText().toString();
                if (RadioButtnSeledName.equals("STD")) {
                    tv_std.setVisibility(View.VISIBLE);
                    et_std.setVisibility(View.VISIBLE);
                    tv_divv.setVisibility(View.VISIBLE);
                    et_div.setVisibility(View.VISIBLE);
                } else {
                    // Hiding the standard and division inputs also clears their text and ids, so a
                    // later report is not filtered by earlier choices.
                    tv_std.setVisibility(View.GONE);
                    et_std.setVisibility(View.GONE);
                    tv_divv.setVisibility(View.GONE);
                    et_div.setVisibility(View.GONE);
                    et_std.setText("");
                    et_div.setText("");
                    DivName = "";
                    STDID = "";
                }
            }
        });

        check_debit = (CheckBox) findViewById(R.id.check_debit);
        check_debit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the button's state, which matches the isChecked argument here.
                if (buttonView.isChecked()) {
                    DebitFee = "TRUE";
                } else {
                    DebitFee = "FALSE";
                }
            }
        });


        tv_fee_mafi = (CheckBox) findViewById(R.id.tv_fee_mafi);
        tv_fee_mafi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    // Writes the static, shared Constants.OptionFeeMafi rather than a field of
                    // this activity. It only affects lay_fee_mafi the next time View is pressed.
                    Constants.OptionFeeMafi = "Yes";
                } else {
                    Constants.OptionFeeMafi = "no";
                }
            }
        });

        et_month = (TextView) findViewById(R.id.et_month);
        et_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.pop_std, (ViewGroup) v.findViewById(R.id.popup_element));
                // Same layout as the other popups, but 280 pixels wide.
                popupWindow = new PopupWindow(layout, 280, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.showAsDropDown(v, v.getWidth() - popupWindow.getWidth(), 0);
                // GetMonth is called before AdapteMonth is assigned below. Its reply is applied in
                // a posted UI-thread runnable, which runs only after this handler has set the
                // field.
                GetMonth();
                RecyclerView rv_std;
                rv_std = (RecyclerView) layout.findViewById(R.id.rv_std);
                // The field has the same name as its class. Here the name after new refers to the
                // type, while a name such as AdapteMonth.addAll resolves to the field, since Java
                // prefers a variable over a type with the same simple name.
                AdapteMonth = new AdapteMonth(DebitFeeReport.this);
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                rv_std.setLayoutManager(mLayoutManager);
                rv_std.setItemAnimator(new DefaultItemAnimator());
                rv_std.setAdapter(AdapteMonth);
            }
        });



        et_div.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The division list is requested per standard, so a standard must be chosen first.
                if (STDID.equals("")) {
                    Toast.makeText(DebitFeeReport.this.getApplicationContext(), "Select STD", Toast.LENGTH_LONG).show();
                } else {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.pop_std, (ViewGroup) v.findViewById(R.id.popup_element));
                    popupWindow = new PopupWindow(layout, 200, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.showAsDropDown(v, v.getWidth() - popupWindow.getWidth(), 0);
                    // Unlike the standard list, divisions are fetched again every time the popup
                    // opens.
                    GetDivAPI();
                    RecyclerView rv_std;
                    rv_std = (RecyclerView) layout.findViewById(R.id.rv_std);
                    adapterDiv = new AdapterDiv(DebitFeeReport.this);
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_std.setLayoutManager(mLayoutManager);
                    rv_std.setItemAnimator(new DefaultItemAnimator());
                    rv_std.setAdapter(adapterDiv);
                }
            }
        });
    }

    /**
     * Requests the standards this user may see for the current school section year. On success it
     * stores the body as the cache and fills the open popup's adapter. showProgress and
     * dismissProgress come from BaseActivity.
     */
    public void StdListApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject JsonObject = new JSONObject();
        try {
            showProgress("");
            JsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // GET request, for example std_list_url followed by "userId=5&schoolsectionyearid=12".
        Request request = new Request.Builder()
                .url(new URLs().std_list_url + "userId=" + UserId + "&schoolsectionyearid=" + SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the progress indicator is cleared. The cache stays
                // empty, so the next opening retries.
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read here and kept in the field that
                // doubles as the cache only when the request succeeds. It must be stored before
                // the UI-thread runnable below parses it.
                String body = response.body().string();
                Log.e("stdlistMainActivity", body);
                dismissProgress();
                // A non-success status leaves the cache untouched, even though the body was read
                // and logged.
                if (response.isSuccessful()) {
                    responceapiSDT = body;
                    try {
                        DebitFeeReport.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jo = null;
                                try {
                                    jo = new JSONObject(responceapiSDT);
                                    // An absent "Standards" key makes getString throw
                                    // JSONException, which is caught, so nothing is added.
                                    // Emptiness is judged from "Standards", while the rows come
                                    // from the Gson field getUserStdPermission.
                                    if (!jo.getString("Standards").equals("[]")) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<SetgetStdList>() {
                                        }.getType();
                                        SetgetStdList myPojo = gson.fromJson(responceapiSDT, type);
                                        adapterStdListcomman.addAll(myPojo.getUserStdPermission);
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
     * Lists standards in the popup. Clicking a row copies that standard's name and id into the
     * activity and closes the popup.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the list reference without copying it and rebinds every row.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> MCQPaperList) {
            this.PaperList = MCQPaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ite_fess_item, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String STD = String.valueOf(PaperList.get(position).stdName);
                    et_std.setText(STD);
                    STDID = String.valueOf(PaperList.get(position).standardID);
                    // Dismisses whichever popup the shared field refers to, which is the standard
                    // popup that holds this list.
                    popupWindow.dismiss();
                    // Picking a standard clears the division, because division choices depend on
                    // STDID.
                    DivName = "";
                    et_div.setText("");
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

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = (LinearLayout) view.findViewById(R.id.layout_std);
                tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);

            }
        }
    }


    /**
     * Fetches divisions for the selected standard and user, then fills adapterDiv on the UI
     * thread.
     */
    public void GetDivAPI() {
        OkHttpClient client = new OkHttpClient();
        JSONObject JsonObject = new JSONObject();
        try {
            showProgress("");
            JsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + UserId)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The progress indicator is cleared before the body is read, on both success and
                // failure.
                dismissProgress();
                final String responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);
                if (response.isSuccessful()) {
                    try {
                        DebitFeeReport.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jo = null;
                                try {
                                    jo = new JSONObject(responceapiDiv);
                                    // Skips filling when the reply's "Division" value is exactly
                                    // "[]". A missing key throws JSONException, which is caught.
                                    if (!jo.getString("Division").equals("[]")) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<GetDivition>() {
                                        }.getType();
                                        GetDivition myPojo = gson.fromJson(responceapiDiv, type);
                                        // Fills the adapter created in the same click that started
                                        // this request.
                                        adapterDiv.addAll(myPojo.division);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches the fee months of the current school section year, then fills the month popup's
     * adapter.
     */
    public void GetMonth() {
        OkHttpClient client = new OkHttpClient();
        JSONObject JsonObject = new JSONObject();
        try {
            showProgress("");
            JsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().UserDisplay_Feemonth + "schoolsectionyearid=" + SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                final String responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);
                if (response.isSuccessful()) {
                    try {
                        DebitFeeReport.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jo = null;
                                try {
                                    jo = new JSONObject(responceapiDiv);
                                    // Same empty check as the other lookups, here on
                                    // "DisplayList".
                                    if (!jo.getString("DisplayList").equals("[]")) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<GetFeeMonth>() {
                                        }.getType();
                                        GetFeeMonth myPojo = gson.fromJson(responceapiDiv, type);
                                        AdapteMonth.addAll(myPojo.displayList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Lists divisions in the popup. A click stores only the division name; STDID is unchanged.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        Animation animFadein;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetDivition.Division> MCQPaperList) {
            this.PaperListDiv = MCQPaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ite_fess_item, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The name is both shown and sent, as Div=, because the report is filtered by
                    // division name, not id.
                    DivName = PaperListDiv.get(position).div;
                    et_div.setText(DivName);
                    popupWindow.dismiss();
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

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = (LinearLayout) view.findViewById(R.id.layout_std);
                tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);

            }
        }
    }

    /**
     * Sends every current selection as query parameters, then fills adapterTotalFeeCollection from
     * the reply's Result list or shows an empty or error message.
     */
    public void GetReport() {
        // "Please wait..." stays in the empty-state label until the reply or a failure replaces
        // it with a message, or the reply hides it.
        tv_data_not_found.setVisibility(View.VISIBLE);
        tv_data_not_found.setText("Please wait...");
        OkHttpClient client = new OkHttpClient();
        JSONObject JsonObject = new JSONObject();
        try {

            JsonObject.put("", "");
            // A new dialog per call replaces the field, so hidepDialog in the callback acts on the
            // dialog of the latest call. Being cancelable lets the user dismiss it with back.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().UserDisplay_DebitFeeReport + "Schoolsectionyearid=" + SchoolSectionYearID + "&StandardId=" + STDID + "&Div=" + DivName + "&MonthId=" + MonthID + "&AboveRs=" + RS + "&IsFeeplusGeneralFee=" + DebitFee + "&DeviceId=" + DeviceId)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hidepDialog();
                // A network failure replaces the "Please wait..." label with the error text.
                showReportError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("getDebitrem", responceapi);
                // The logged URL is rebuilt from the fields at reply time, so it differs from the
                // sent URL if selections changed while the request was in flight.
                Log.e("debiturl", new URLs().UserDisplay_DebitFeeReport + "Schoolsectionyearid=" + SchoolSectionYearID + "&StandardId=" + STDID + "&Div=" + DivName + "&MonthId=" + MonthID + "&AboveRs=" + RS + "&IsFeeplusGeneralFee=" + DebitFee + "&DeviceId=" + DeviceId);
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        DebitFeeReport.this.runOnUiThread(new Runnable() {
                            // The annotation only informs lint. It does not limit when the
                            // runnable runs.
                            @RequiresApi(api = Build.VERSION_CODES.N)
                            @Override
                            public void run() {
                                // The label is set back to "Please wait..." before parsing.
                                tv_data_not_found.setText("Please wait...");
                                JSONObject jo = null;
                                try {
                                    jo = new JSONObject(responceapi);
                                    // A Result of exactly "[]" shows "DATA NOT FOUND". The
                                    // adapter, created empty when View was pressed, stays empty.
                                    if (jo.getString("Result").equals("[]")) {
                                        tv_data_not_found.setVisibility(View.VISIBLE);
                                        tv_data_not_found.setText("DATA NOT FOUND");
                                    } else {
                                        // getActivity comes from BaseActivity. When it returns
                                        // null, the label keeps its "Please wait..." text and no
                                        // rows are added.
                                        if (getActivity() != null) {
                                            if (rv_exam_list != null) {
                                                tv_data_not_found.setVisibility(View.GONE);
                                                rv_exam_list.setVisibility(View.VISIBLE);
                                            }
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<DebitFeereoprt>() {
                                            }.getType();
                                            DebitFeereoprt myPojo = gson.fromJson(responceapi, type);
                                            // Replaces the adapter's rows with the parsed result
                                            // groups.
                                            adapterTotalFeeCollection.addAll(myPojo.result);
                                        }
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
                } else {
                    // A non-success status shows the same error message as a network failure.
                    showReportError();
                }
            }
        });
    }

    /**
     * Needs pDialog to be created first, which GetReport does before calling this. The isShowing
     * check avoids showing it twice.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }


    /**
     * Same precondition as showpDialog. It only dismisses a dialog that is still showing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    private void showReportError() {
        // Callers run on OkHttp's callback thread, so the view change is posted to the UI thread.
        DebitFeeReport.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_data_not_found.setVisibility(View.VISIBLE);
                tv_data_not_found.setText("Unable to load report");
            }
        });
    }

    /**
     * One row per class group (stdDiv) in the report, each holding a nested DebitIn list of that
     * group's fees.
     */
    public class AdapterTotalFeeCollection extends RecyclerView.Adapter<AdapterTotalFeeCollection.MyViewHolder> {
        Animation animFadein;
        private List<DebitFeereoprt.Result> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;
        private ProgressDialog pDialog;

        public AdapterTotalFeeCollection(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<DebitFeereoprt.Result> MCQPaperList) {
            this.PaperList = MCQPaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fess_details, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Rows alternate backgrounds by position. Positions 0, 2 and 4 get dwon2; positions 1,
            // 3 and 5 get bacground_color.
            if (position % 2 == 0) {
                holder.lay_get_baground.setBackgroundResource(R.color.dwon2);
            } else {
                holder.lay_get_baground.setBackgroundResource(R.color.bacground_color);
            }
            holder.tv_name_of_section.setText(PaperList.get(position).stdDiv);
            // A null fee list leaves the nested list without an adapter.
            if (PaperList.get(position).feelist != null) {
                bindSleeview(holder.rv_list, PaperList.get(position).feelist);
            } else {
                holder.rv_list.setAdapter(null);
            }
        }

        /**
         * Builds a new DebitIn adapter on each bind, so a recycled holder never shows the previous
         * row's fees. With nested scrolling off, the inner list moves with the outer one.
         */
        public void bindSleeview(RecyclerView rv_list, List<DebitFeereoprt.Feelist> feelist) {
            final DebitIn debitAdapter = new DebitIn(activity);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(activity, 1);
            rv_list.setLayoutManager(mLayoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setNestedScrollingEnabled(false);
            rv_list.setAdapter(debitAdapter);
            debitAdapter.addAll(feelist);
        }

        @Override
        public int getItemCount() {
            // Logs the row count whenever RecyclerView asks for it, which happens many times per
            // layout.
            Log.e("sixeis=", "" + PaperList.size());
            return PaperList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name_of_section, tv_section_total;
            LinearLayout lay_get_baground;
            RecyclerView rv_list;

            public MyViewHolder(View view) {
                super(view);
                rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
                lay_get_baground = (LinearLayout) view.findViewById(R.id.lay_get_baground);
                tv_name_of_section = (TextView) view.findViewById(R.id.tv_name_of_section);
                tv_section_total = (TextView) view.findViewById(R.id.tv_section_total);
            }
        }
    }

    /**
     * Lists fee months in the popup. A click stores the month id and shows the month name in
     * et_month.
     */
    public class AdapteMonth extends RecyclerView.Adapter<AdapteMonth.MyViewHoldernew> {
        Animation animFadein;
        private List<GetFeeMonth.DisplayList> PaperListDiv = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;

        public AdapteMonth(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetFeeMonth.DisplayList> MCQPaperList) {
            this.PaperListDiv = MCQPaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ite_fess_item, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListDiv.get(position).monthName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Concatenating with "" turns the month id into a string. For example, 4
                    // becomes "4".
                    MonthID = "" + PaperListDiv.get(position).monthID;
                    et_month.setText(PaperListDiv.get(position).monthName);
                    popupWindow.dismiss();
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

            public MyViewHoldernew(View view) {
                super(view);
                // itemView is the same view that was passed to super, so this matches the lookups
                // in the other holders.
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }
}
