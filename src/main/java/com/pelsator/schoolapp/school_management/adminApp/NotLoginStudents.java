/*
 * Shows an admin screen listing students from the not-login web service and lets the user text the
 * phones of the listed students. onCreate builds endpoint URLs from stored preferences, then
 * starts three separate requests: SMS balance, the app package name for the message link, and a
 * first student fetch. The toggles and the standard, division and section dialogs only rewrite the
 * filter fields SchoolSectionYearID, STDID and DIVMAIN, then call GetStundets and attach a fresh
 * list adapter. GetStundets also refills the shared Constants.selectstudentListId with phone
 * numbers, which the send button joins and passes through DialogSmS to SendTextMessage.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSection;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetStudentToatl;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each network call is enqueued on OkHttp, so its callbacks run off the main thread; view updates
 * are posted back with runOnUiThread. Filter state lives in instance fields shared by the activity
 * and its inner adapters.
 */
public class NotLoginStudents extends BaseActivity {

    LinearLayout layout_std, layout_section;
    TextView tv_section, tv_std_select, tv_sent_msg, tv_sec, tv_std_check, tv_all, tv_sms_bal;
    RecyclerView rv_exam_list;
    /**
     * Host part of the school's web service, read from preferences; onCreate puts it into the
     * student-list endpoint and sends it as the Schoolid query value in GetPackageName.
     */
    String Domain = "";
    String DeviceId = "";
    String UserId = "";
    /**
     * Section filter sent as SchoolsectionyearId. It starts from preferences, is set from a tapped
     * section, and is blanked by the All toggle and by a division pick, so the fetch then filters
     * only by standard and division.
     */
    String SchoolSectionYearID = "";
    /**
     * Student-list endpoint ending in "?"; GetStundets appends the query string to it.
     */
    String UserDisplay_Student_Todayvisitor = "";
    String PackageName = "";
    String SectionName = "";
    /**
     * Progress dialog replaced by each SendTextMessage and GetStundets call; showpDialog and
     * hidepDialog act only on the most recent one.
     */
    private ProgressDialog pDialog;
    Request request;
    /**
     * Standard filter sent as StandardId. It is empty until a standard is tapped in the standard
     * dialog, and the All toggle and a section pick clear it again.
     */
    String STDID = "";
    /**
     * alertDialog holds whichever of the standard or section dialog was shown last, and item taps
     * dismiss it; alertDialogDivition is the separate division dialog opened after a standard is
     * chosen.
     */
    AlertDialog alertDialog, alertDialogDivition;
    /**
     * Raw body of the last division response, kept in a field because the UI runnable in GetDivAPI
     * parses it after the callback returns.
     */
    String responceapiDiv = "";
    AdapterDiv adapterDiv;
    AdapterSections adapterSections;
    /**
     * Value of the response's "Division" key; the string "[]" means no divisions, so the adapter
     * is left untouched.
     */
    String StatusGpDiv = "";
    AdapterStdListcomman adapterStdListcomman;
    AdapterNoticeDescrition adapterNoticeDescrition;
    /**
     * Name of the tapped standard, kept only to build the "standard-(Div:x)" label once a division
     * is picked.
     */
    String TempStd = "";
    /**
     * Division filter sent as Div; set, trimmed, from a tapped division and cleared by the All
     * toggle and by a section pick.
     */
    String DIVMAIN = "";
    String Display_SMSBalance = "";
    String User_SendSMS = "";
    /**
     * The SMS compose dialog from DialogSmS; its close and submit buttons both dismiss it.
     */
    AlertDialog alertDialoglang;
    /**
     * Each is 0 or 1. Turning one on sets it to 1 and zeroes the other two, so at most one of them
     * is 1 after any tap; tapping the same one again returns it to 0.
     */
    int sectionToggleState = 0, standardToggleState = 0, allToggleState = 0;
    String id = "";
    String YearID = "";
    String SchoolID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_login_students);
        bindToolbar();
        setTitle("Not Login List");
        showEmptyOnly();
        showBack();
        rv_exam_list = findViewById(R.id.rv_exam_list);
        Domain = Common.getPreferenceString(NotLoginStudents.this, "Domain", "");
        SchoolSectionYearID = Common.getPreferenceString(NotLoginStudents.this, "SchoolSectionYearID", "");
        DeviceId = Settings.Secure.getString(NotLoginStudents.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        UserId = Common.getPreferenceString(NotLoginStudents.this, "id", "");
        YearID = Common.getPreferenceString(NotLoginStudents.this, "YearID", "");
        SchoolID = Common.getPreferenceString(NotLoginStudents.this, "SchoolID", "");
        UserDisplay_Student_Todayvisitor = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Student_visitor_Notlogin?";
        SectionName = Common.getPreferenceString(NotLoginStudents.this, "SectionName", "");
        // Same preference key as UserId; this copy is sent as userid to the division and section
        // endpoints.
        id = Common.getPreferenceString(NotLoginStudents.this, "id", "");
        tv_sms_bal = findViewById(R.id.tv_sms_bal);
        Log.e("Domain", Domain);
        String preferenceDomain = Common.getPreferenceString(getActivity(), "Domain", "");
        Display_SMSBalance = "http://" + preferenceDomain + "/webservice/WebServiceAndroid.asmx/Display_SMSBalance";
        User_SendSMS = "http://" + preferenceDomain + "/webservice/WebServiceAndroid.asmx/User_SendSMS?";
        layout_std = findViewById(R.id.layout_std);
        layout_section = findViewById(R.id.layout_section);
        tv_section = findViewById(R.id.tv_section);
        tv_section.setText("" + SectionName);
        // Both requests run in the background. PackageName stays empty until GetPackageName's
        // response arrives, so a message composed before then carries a store link with an empty
        // id.
        SMSBalance();
        GetPackageName();
        tv_std_select = findViewById(R.id.tv_std_select);
        tv_sent_msg = findViewById(R.id.tv_sent_msg);
        tv_sent_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list holds the FatherPhone values from the last student fetch, so it is
                // empty until a non-empty list has loaded.
                if (Constants.selectstudentListId.isEmpty()) {
                    Toast.makeText(NotLoginStudents.this.getActivity(), "Select Students", Toast.LENGTH_LONG).show();
                } else {
                    // Joins the numbers with commas, e.g. ["111","222"] becomes "111,222"; this
                    // single string is later sent as MobileNo.
                    List = TextUtils.join(",", Constants.selectstudentListId);
                    Log.e("List", List);
                    // Counting one per entry leaves totalselectedStudent equal to the list size,
                    // e.g. 3 numbers give 3, which DialogSmS shows as the total.
                    totalselectedStudent = 0;
                    for (int j = 0; j < Constants.selectstudentListId.size(); j++) {
                        totalselectedStudent = totalselectedStudent + 1;
                        String stuName = Constants.selectstudentListId.get(j);
                    }
                    DialogSmS();
                }
            }
        });

        // The request is only enqueued here; its result is posted to the main thread and runs
        // after onCreate returns, so it sees the adapter assigned just below.
        GetStundets();
        rv_exam_list = findViewById(R.id.rv_exam_list);
        // Each fetch gets a new adapter so the previous student rows disappear at once rather than
        // waiting for the response.
        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(mLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterNoticeDescrition);

        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectStadardDialog();
            }
        });
        tv_section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectSectionsdDialog();
            }
        });

        tv_sec = findViewById(R.id.tv_sec);
        tv_std_check = findViewById(R.id.tv_std_check);
        tv_all = findViewById(R.id.tv_all);

        tv_sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning section mode on restores the stored section id, which an earlier All tap
                // may have blanked. STDID and DIVMAIN are not cleared here, so a standard and
                // division picked earlier are still sent together with the section id.
                if (sectionToggleState == 0) {
                    Constants.RadioSected = "section";
                    sectionToggleState++;
                    standardToggleState = 0;
                    allToggleState = 0;
                    tv_sec.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_on, 0, 0, 0);
                    tv_std_check.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0, 0, 0);
                    tv_all.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0, 0, 0);
                    layout_section.setVisibility(View.VISIBLE);
                    layout_std.setVisibility(View.GONE);
                    if (isConnected()) {
                        // Re-read from preferences because the All toggle and a division pick set
                        // this field to an empty string.
                        SchoolSectionYearID = Common.getPreferenceString(NotLoginStudents.this, "SchoolSectionYearID", "");
                        GetStundets();
                        rv_exam_list = findViewById(R.id.rv_exam_list);
                        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                        rv_exam_list.setLayoutManager(mLayoutManager);
                        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
                        rv_exam_list.setAdapter(adapterNoticeDescrition);
                    } else {
                        Toast.makeText(NotLoginStudents.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                } else {

                    // Turning section mode off only resets the icons, layouts and flag; the
                    // student list already shown stays as it is.
                    Constants.RadioSected = "";
                    tv_sec.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0, 0, 0);
                    tv_std_check.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0, 0, 0);
                    tv_all.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0, 0, 0);
                    layout_section.setVisibility(View.GONE);
                    layout_std.setVisibility(View.GONE);
                    sectionToggleState = 0;
                }
            }
        });

        tv_std_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Standard mode shows both the section and standard rows but fetches nothing
                // itself; the fetch happens once a division is picked in the division dialog.
                if (standardToggleState == 0) {
                    standardToggleState++;
                    sectionToggleState = 0;
                    allToggleState = 0;
                    layout_section.setVisibility(View.VISIBLE);
                    layout_std.setVisibility(View.VISIBLE);
                    tv_std_check.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_on, 0, 0, 0);
                    tv_sec.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0, 0, 0);
                    tv_all.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0, 0, 0);
                    if (isConnected()) {
                        // The standard picker opens automatically only when no standard has been
                        // chosen yet; otherwise the user taps layout_std to change it.
                        if (STDID.equals("")) {
                            SelectStadardDialog();
                        }
                    } else {
                        Toast.makeText(NotLoginStudents.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    tv_std_check.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0, 0, 0);
                    tv_sec.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0, 0, 0);
                    tv_all.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0, 0, 0);
                    standardToggleState = 0;
                    layout_section.setVisibility(View.GONE);
                    layout_std.setVisibility(View.GONE);
                }
            }
        });

        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All mode empties every filter so the endpoint receives blank
                // SchoolsectionyearId, StandardId and Div values.
                if (allToggleState == 0) {
                    allToggleState++;
                    sectionToggleState = 0;
                    standardToggleState = 0;
                    tv_all.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_on, 0, 0, 0);
                    tv_sec.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0, 0, 0);
                    tv_std_check.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0, 0, 0);
                    layout_section.setVisibility(View.GONE);
                    layout_std.setVisibility(View.GONE);
                    if (isConnected()) {
                        SchoolSectionYearID = "";
                        STDID = "";
                        DIVMAIN = "";
                        GetStundets();
                        rv_exam_list = findViewById(R.id.rv_exam_list);
                        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                        rv_exam_list.setLayoutManager(mLayoutManager);
                        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
                        rv_exam_list.setAdapter(adapterNoticeDescrition);
                    } else {
                        Toast.makeText(NotLoginStudents.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // Turning All off resets all three flags and hides both filter rows without
                    // fetching again.
                    tv_all.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0, 0, 0);
                    tv_sec.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0, 0, 0);
                    tv_std_check.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0, 0, 0);
                    layout_section.setVisibility(View.GONE);
                    layout_std.setVisibility(View.GONE);
                    allToggleState = 0;
                    sectionToggleState = 0;
                    standardToggleState = 0;
                }
            }
        });


    }


    /**
     * Guarded so a dialog that is already visible is not shown twice.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    /**
     * Dismisses only when showing, so the success, failure and error paths can each call it.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Posts the toast to the main thread because it is called from OkHttp callback threads as well
     * as from UI code.
     */
    private void showSendFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "Send Messages faild...!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * MobileNo may be the comma-joined list of numbers, so one request covers every selected
     * student. The message is sent as a JSON POST body; the logged URL with query text is only for
     * the log.
     */
    public void SendTextMessage(String MobileNo, String Message) {
        Log.e("Urllllll", User_SendSMS + "SMStext=" + Message + "&MobileNo=" + MobileNo);
        pDialog = new ProgressDialog(NotLoginStudents.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        showpDialog();
        OkHttpClient client = new OkHttpClient();
        // Values are quoted so that quotes and line breaks in the message keep the JSON valid
        String formBody = "{\n" +
                " \n" +
                "      \"MobileNo\": " + JSONObject.quote(MobileNo) + ",\n" +
                "      \"Type\": \"\",\n" +
                "      \"DLT_ID\": \"\",\n" +
                "      \"extra1\": \"\",\n" +
                "      \"SMStext\": " + JSONObject.quote(Message) + "\n" +
                " \n" +
                "}";
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(User_SendSMS)
                .post(RequestBody.create(MediaType.parse("application/json"), formBody))
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                hidepDialog();
                showSendFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is copied into a final local before the
                // runnable uses it.
                final String responceapi = response.body().string();
                Log.e("sendmessagerespopnce", responceapi);
                hidepDialog();
                // A non-2xx status skips parsing and shows the failure toast.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("SMSURL", User_SendSMS + "SMStext=" + Message + "&MobileNo=" + MobileNo);
                                try {
                                    // The reply nests JSON inside a string: the outer object's
                                    // "User_SendSMS" value is itself JSON text, so it is parsed a
                                    // second time to reach "success". The local name shadows the
                                    // URL field inside this block.
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    String User_SendSMS = jsonObject.getString("User_SendSMS");
                                    JSONObject object = new JSONObject(User_SendSMS);
                                    String stys = object.getString("success");
                                    Log.e("stys=", stys);
                                    // Only the exact text "true" counts as sent; any other value
                                    // shows the failure toast. On success the balance is fetched
                                    // again to show what is left.
                                    if (stys.equals(String.valueOf("true"))) {
                                        DialogSuccessComman("SMS Sucessfull");
                                        SMSBalance();
                                    } else {
                                        Toast.makeText(getActivity(), "Send Messages faild...!", Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showSendFailed();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showSendFailed();
                }
            }
        });

    }

    /**
     * Sends the current filters as GET query values, leaving empty ones blank; e.g. section 12
     * with no standard produces "SchoolsectionyearId=12&StandardId=&Div=&...". The caller must
     * attach a fresh adapterNoticeDescrition right after calling, because the response fills
     * whatever adapter the field holds when the posted runnable runs.
     */
    public void GetStundets() {
        final OkHttpClient client1 = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request1 = new Request.Builder()
                .url(UserDisplay_Student_Todayvisitor + "SchoolsectionyearId=" + SchoolSectionYearID + "&StandardId=" + STDID + "&Div=" + DIVMAIN + "&excol1=&excol2=&excol3=&userId=" + UserId + "&deviceId=" +
                        Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID)
                )
                .get()
                .build();
        client1.newCall(request1).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Todayvisitor", "fail");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidepDialog();
                        Toast.makeText(NotLoginStudents.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read once here; both the "[]" check and the Gson mapping below parse this same
                // string.
                final String responceapi = response.body().string();
                Log.e("StudentClick", responceapi);
                Log.e("StudentClickurl", UserDisplay_Student_Todayvisitor + "SchoolsectionyearId=" + SchoolSectionYearID + "&StandardId=" + STDID + "&Div=" + DIVMAIN + "&excol1=&excol2=&excol3=&userId=" + UserId + "&deviceId=" +
                        Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
                // The dialog is dismissed before the status check, so it closes on error statuses
                // too.
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    String DisplayList = jsonObject.getString("DisplayList");
                                    // An empty DisplayList only hides the send button; the adapter
                                    // the caller just attached stays empty.
                                    if (DisplayList.equals("[]")) {
                                        tv_sent_msg.setVisibility(View.INVISIBLE);
                                    } else {
                                        // Gson maps the whole response, and its displayList
                                        // becomes the adapter's backing list.
                                        GetStudentToatl toatl = new Gson().fromJson(responceapi, new TypeToken<GetStudentToatl>() {
                                        }.getType());
                                        adapterNoticeDescrition.addAll(toatl.displayList);
                                        // The shared number list is emptied before being refilled,
                                        // so numbers from a previous filter are not sent along
                                        // with the new ones.
                                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                                        Constants.selectstudentListId.clear();
                                        tv_sent_msg.setVisibility(View.VISIBLE);
                                        try {
                                            JSONArray jsonArray = jsonObject.getJSONArray("DisplayList");
                                            // Adds each student's FatherPhone in list order,
                                            // keeping duplicates. A missing key throws
                                            // JSONException, which stops the loop and keeps the
                                            // numbers added before it.
                                            for (int k = 0; k < jsonArray.length(); k++) {
                                                JSONObject jsonObjectmessage = jsonArray.getJSONObject(k);
                                                String FatherMobile = jsonObjectmessage.getString("FatherPhone");
                                                Log.e("step", FatherMobile);
                                                Constants.selectstudentListId.add(FatherMobile);
                                                Log.e("list", "" + Constants.selectstudentListId);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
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
                }
            }
        });
    }

    /**
     * Lists standards from the cached JSON in Constants.StdListResponce; no request is made, so an
     * empty cache gives an empty list. The dialog is shown even when offline, just without a list.
     */
    public void SelectStadardDialog() {
        View popupInputDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = popupInputDialogView.findViewById(R.id.tv_unit_price_cross);
        if (isConnected()) {
            RecyclerView rv_std_list = popupInputDialogView.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(this);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(mLayoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);
            if(!Constants.StdListResponce.equals("")){
                SetgetStdList list = new Gson().fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
                }.getType());
                // Replaces the adapter's list with the cached getUserStdPermission entries;
                // tapping one sets STDID and opens the division dialog.
                adapterStdListcomman.addAll(list.getUserStdPermission);
            }
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(popupInputDialogView);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Reuses the standard dialog layout with a "Select Group" header. Sections come from the
     * Constants.SectinResponce cache when it is filled, otherwise from a SectionName request.
     */
    public void SelectSectionsdDialog() {
        View popupInputDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = popupInputDialogView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setText("Select Group");
        if (isConnected()) {
            RecyclerView rv_std_list = popupInputDialogView.findViewById(R.id.rv_std_list);
            // Created before SectionName is called because that request's posted runnable fills
            // adapterSections when it runs.
            adapterSections = new AdapterSections(this);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(mLayoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterSections);
            if (Constants.SectinResponce.equals("")) {
                SectionName();
            } else {
                GetSection list = new Gson().fromJson(Constants.SectinResponce, new TypeToken<GetSection>() {
                }.getType());
                adapterSections.addAll(list.sections);
            }
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(popupInputDialogView);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Opens the division picker for the STDID just chosen. It uses its own dialog field, so it can
     * be closed separately from the standard dialog.
     */
    public void SelectDivDailog() {
        View popupInputDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_div_lay, null);
        TextView tv_unit_price_cross = popupInputDialogView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogDivition.dismiss();

            }
        });
        if (isConnected()) {
            // Enqueued before adapterDiv is created; the response is posted to the main thread and
            // runs after this method returns, so it fills the adapter assigned below.
            GetDivAPI();
            RecyclerView rv_std_list = popupInputDialogView.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(this);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(mLayoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterDiv);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(popupInputDialogView);
        alertDialogDivition = builder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);

    }

    /**
     * Fetches the divisions of standard STDID for user id and, unless the "Division" value is
     * "[]", fills adapterDiv.
     */
    public void GetDivAPI() {
        final OkHttpClient client = new OkHttpClient();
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
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id);
                // Stored in a field so the runnable posted below can parse it; a later call
                // overwrites it.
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
                                    if (!StatusGpDiv.equals("[]")) {
                                        GetDivition list = new Gson().fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(list.division);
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
     * Renders one row per student in the fetched list: name, roll number, section,
     * standard/division/GR line and photo.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {

        Animation animFadein;
        private Activity activity;
        private LayoutInflater inflater;
        private String product_id;
        AsyncProgressDialog ad;
        AlertDialog abstudent;
        private List<GetStudentToatl.DisplayList> PaperList = new ArrayList<>();

        String Deleteid = "";
        String responceapi = "";
        String Status = "";
        String Name = "";
        String Des = "";

        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(this.activity);

        }

        /**
         * Replaces the list reference rather than appending, so each call shows only the new data;
         * the passed list itself becomes the backing list.
         */
        public void addAll(List<GetStudentToatl.DisplayList> paperList) {
            this.PaperList = paperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_not_login_student, parent, false);
            return new MyViewHolder(root);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.tv_student_name.setText(PaperList.get(position).name);
            // Re-reads the font preference into Constants.fontt each time a row is bound.
            Constants.fontt = Common.getPreferenceString(activity, "font", "");
            ((BaseActivity) activity).setFontTypeface(activity, PaperList.get(position).fontName, holder.tv_student_name);
            holder.tv_rool_no.setText(PaperList.get(position).rollNo);
            holder.tv_sectin.setText(PaperList.get(position).sectionName);
            // e.g. standard "5", division "A" and GR number "123" produce "STD: 5-A  GR No:123".
            holder.tv_std.setText("STD: " + PaperList.get(position).stdName + "-" + PaperList.get(position).div + "  GR No:" + PaperList.get(position).stdGRNo);
            String imageurl = PaperList.get(position).imageUrl;
            // Picasso throws for an empty path but shows the placeholder for null, so an empty URL
            // is turned into null.
            if (imageurl != null && imageurl.isEmpty()) imageurl = null;
            Picasso.with(activity).load(imageurl).placeholder(R.drawable.nopicstaff).into(holder.profile_image);
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_student_name, tv_std, tv_rool_no, tv_sectin;
            ImageView profile_image;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_student_name = itemView.findViewById(R.id.tv_student_name);
                tv_std = itemView.findViewById(R.id.tv_std);
                tv_rool_no = itemView.findViewById(R.id.tv_rool_no);
                tv_sectin = itemView.findViewById(R.id.tv_sectin);
                profile_image = itemView.findViewById(R.id.profile_image);
            }
        }
    }


    /**
     * Lists the cached standards. Tapping one records it and moves the user on to the division
     * dialog.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {

        Animation animFadein;
        private Activity activity;
        private LayoutInflater inflater;
        private String product_id;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(this.activity);

        }

        /**
         * Replaces the list reference, as in the other adapters, rather than adding to it.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> paperList) {
            this.PaperList = paperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new MyViewHoldernew(root);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // TempStd feeds the label later; STDID is read by GetDivAPI when the division
                    // dialog opens.
                    TempStd = PaperList.get(position).stdName;
                    STDID = String.valueOf(PaperList.get(position).standardID);
                    // alertDialog holds the standard dialog here because it was the one shown most
                    // recently.
                    alertDialog.dismiss();
                    SelectDivDailog();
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
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Lists school sections. Tapping one makes it the only filter and refetches the students.
     */
    public class AdapterSections extends RecyclerView.Adapter<AdapterSections.MyViewHoldernew> {

        Animation animFadein;
        private Activity activity;
        private LayoutInflater inflater;
        private String product_id;
        private List<GetSection.Section> PaperList = new ArrayList<>();

        public AdapterSections(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(this.activity);

        }

        public void addAll(List<GetSection.Section> paperList) {
            this.PaperList = paperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new MyViewHoldernew(root);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).sectionName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The section id replaces the filter while standard and division are cleared,
                    // so the fetch filters by section alone.
                    SchoolSectionYearID = String.valueOf(PaperList.get(position).sectionID);
                    STDID = "";
                    DIVMAIN = "";
                    tv_section.setText(PaperList.get(position).sectionName);
                    // The fetch is enqueued before the new adapter is attached; its result runs on
                    // the main thread after this click handler finishes, so it fills this new
                    // adapter.
                    GetStundets();
                    rv_exam_list = findViewById(R.id.rv_exam_list);
                    adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_exam_list.setLayoutManager(mLayoutManager);
                    rv_exam_list.setItemAnimator(new DefaultItemAnimator());
                    rv_exam_list.setAdapter(adapterNoticeDescrition);
                    alertDialog.dismiss();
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
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Lists the divisions of the chosen standard. Tapping one completes the standard filter and
     * refetches.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {

        Animation animFadein;
        private Activity activity;
        private LayoutInflater inflater;
        private String product_id;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(this.activity);

        }

        public void addAll(List<GetDivition.Division> paperList) {
            this.PaperListDiv = paperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(root);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListDiv.get(position).div);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String stdId = PaperListDiv.get(position).div;
                    // Trimmed because the value is sent as the Div query value and surrounding
                    // spaces would change the filter.
                    DIVMAIN = stdId.trim();
                    // Dismisses the standard dialog as well as the division dialog, so both
                    // pickers close whatever order they were opened in.
                    alertDialog.dismiss();
                    alertDialogDivition.dismiss();
                    // e.g. TempStd "5" and division "A" show "5-(Div:A)".
                    tv_std_select.setText(TempStd + "-" + "(Div:" + PaperListDiv.get(position).div + ")");
                    if (isConnected()) {
                        // Cleared so the request filters by standard and division only, not by
                        // section too.
                        SchoolSectionYearID = "";
                        GetStundets();
                        rv_exam_list = findViewById(R.id.rv_exam_list);
                        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                        rv_exam_list.setLayoutManager(mLayoutManager);
                        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
                        rv_exam_list.setAdapter(adapterNoticeDescrition);
                    } else {
                        Toast.makeText(NotLoginStudents.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }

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
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Fetches the SMS balance and shows it in tv_sms_bal. Failures are only logged, so the balance
     * view is left as it was.
     */
    public void SMSBalance() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(Display_SMSBalance)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceapiSMSBAL", "fail");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("responceapiSMSBAL", responceapi);
                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    String SMSBalance = jsonObject.getString("SMSBalance");
                                    // "-1" and an empty string both mean no balance to show; any
                                    // other value, e.g. "250", is shown as " Balance: 250 ".
                                    if (!SMSBalance.equals("-1")) {
                                        if (!SMSBalance.equals("")) {
                                            showSmsbal();
                                            tv_sms_bal.setText(" Balance: " + SMSBalance + " ");
                                            tv_sms_bal.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            });
                                        }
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

    /*total selected smsShow*/
    int totalselectedStudent = 0;
    /**
     * Comma-joined numbers set when the send button is tapped, later passed to SendTextMessage as
     * MobileNo. Used as an expression, the name means this field; in type positions such as
     * List<...> it still means java.util.List.
     */
    String List = "";

    /**
     * Builds the compose dialog, prefilled with a store link made from PackageName and the stored
     * school name, and sends the edited text to every number in List.
     */
    public void DialogSmS() {
        View popupInputDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_not_login_sms, null);
        TextView tv_total = popupInputDialogView.findViewById(R.id.tv_total);
        final TextView et_msg = popupInputDialogView.findViewById(R.id.et_msg);
        TextView tv_submit = popupInputDialogView.findViewById(R.id.tv_submit);

        TextView tv_unit_price_cross = popupInputDialogView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialoglang.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the empty check, so an empty message shows a toast and
                // nothing is sent; the user must tap send again to reopen it.
                alertDialoglang.dismiss();
                String et_msgStr = et_msg.getText().toString().toString();
                if (et_msgStr.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter message...", Toast.LENGTH_SHORT).show();
                } else {
                    SendTextMessage(List, et_msgStr);
                }
            }
        });
        tv_total.setText("Total Students: " + totalselectedStudent);

        String SchoolName = Common.getPreferenceString(NotLoginStudents.this, "SchoolName", "");
        // Built from PackageName, which is empty until GetPackageName's response has arrived.
        String url = "https://play.google.com/store/apps/details?id=" + PackageName + "&hl=en";
        et_msg.setText("I recommend you to install this application." + "\n" + SchoolName + "\n\nDownload link:\n" + url);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(popupInputDialogView);
        alertDialoglang = builder.create();
        alertDialoglang.show();
        alertDialoglang.setCanceledOnTouchOutside(false);

    }

    /**
     * Fetches the school's sections for the stored school, user and year, caches the raw body, and
     * fills adapterSections unless the "Sections" value is "[]". adapterSections must exist first,
     * as SelectSectionsdDialog ensures.
     */
    public void SectionName() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().A_SchoolSections + "schoolid=" + SchoolID + "&userid=" + id + "&YearId=" + YearID)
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
                // Cached before the status check, so whatever body the server returns is what
                // later section dialogs parse instead of fetching again.
                Constants.SectinResponce = response.body().string();
                Log.e("sublist", Constants.SectinResponce);
                Log.e("Sections", new URLs().A_SchoolSections + "schoolid=" + SchoolID + "&userid=" + id);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(Constants.SectinResponce);
                                    String Circu = jsonObject.getString("Sections");
                                    if (!Circu.equals("[]")) {
                                        GetSection sections = new Gson().fromJson(Constants.SectinResponce, new TypeToken<GetSection>() {
                                        }.getType());
                                        adapterSections.addAll(sections.sections);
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
     * Fetches school settings for Domain and stores their "PackageName" value for the message
     * link. A failure or parse error leaves PackageName empty.
     */
    public void GetPackageName() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("http://admin.school-settings.example/webservice/AdminWebService.asmx/SchoolSetting?Schoolid=" + Domain + "&excol1=&excol2=&excol3=")
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String getpakege = response.body().string();
                Log.e("getpakege", getpakege);
                Log.e("urlis", getpakege);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(getpakege);
                                    // Assigned inside the posted runnable, so the field is only
                                    // written on the main thread, where DialogSmS reads it.
                                    PackageName = jsonObject.getString("PackageName");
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

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

}
