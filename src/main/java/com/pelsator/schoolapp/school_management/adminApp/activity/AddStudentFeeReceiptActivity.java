/*
 * Records one fee payment for a student. It loads the student's fee summary, then the fee months
 * for the student's standard, then the fee amounts for the chosen month range, and finally posts
 * the entered amounts as a receipt. The three loads are chained asynchronous OkHttp GETs: each
 * success handler runs on the UI thread and starts the next, and a later month pick through
 * AdapterMonthlist repeats only the last step. The amounts returned for the range fill the fee
 * fields and also become the caps that the TextWatchers and the add button check, while every edit
 * recomputes the total through getFeeTotal. A successful save returns RESULT_OK to the caller and
 * closes the screen.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.model.GetFeeMonthDetail;
import com.pelsator.schoolapp.school_management.adminApp.model.GetFeeOnMonthChange;
import com.pelsator.schoolapp.school_management.adminApp.model.GetStudentFeeInfo;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

public class AddStudentFeeReceiptActivity extends BaseActivity {
    /**
     * Holds the month dialog most recently built by SelectMonthDialog; each call replaces it, and
     * the adapter's row clicks and the dialog title dismiss whichever dialog is stored here.
     */
    AlertDialog alertDialog;
    /**
     * StudentID, GRNo, SchoolSectionYearID and RollNo come from the launching intent and are sent
     * in each request. SelectedFromMonth and SelectedToMonth hold the display names of the chosen
     * months, in Gujarati when one of the four Gujarati font names is set.
     */
    String StudentID, GRNo, SchoolSectionYearID, RollNo, SelectedFromMonth, SelectedToMonth;
    List<GetFeeMonthDetail.MonthDetail> monthDetailList = new ArrayList<>();
    /**
     * Upper limits per fee head, filled from the month-range response in getetFeeOnMonthChange.
     * They stay 0 until that response arrives, so before then any positive entry in a capped field
     * triggers the warning toast and blocks the add button.
     */
    int fineFee, otherFee, activityFee, educationFee, termFee, computerFee, labFee, examFee, previousMonthDue;
    /**
     * The et_ views carry the amounts and payment details read by getFeeTotal and addStudentFee.
     * The tv_ views show the summary from getStudentFeeInfo; tv_from_month, tv_to_month and
     * tv_add_fee also act as buttons.
     */
    TextView tv_from_month, tv_to_month, tv_student_name, tv_rool_no, tv_std, tv_total_fee, tv_paid_fee, tv_total_mafi_fee,
            tv_remain_fee, tv_add_fee, et_computer_fee, et_lab_fee, et_exam_fee, et_term_fee, et_education_fee, et_admission_fee
            , et_previous_month_due, et_total_fee, et_mafi_fee, et_fine_fee, et_other_fee, et_activity_fee, et_remark
            , et_reference_no, et_online_mode, et_cheque_no, et_bank_name;

    /**
     * Month IDs of the chosen range, sent as findex/tindex when fetching fees and as FMonth/TMonth
     * in the receipt. They are 0 until getFeeMonthDetail or a dialog pick sets them.
     */
    int SelectedFromMonthID, SelectedToMonthID;
    boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student_fee_receipt);
        bindToolbar();
        setTitle("Students Details");
        showEmptyOnly();
        showBack();
        // getExtras() must be present; the caller is expected to pass these keys, and a missing
        // string key yields null, which then appears literally in the request URLs.
        StudentID = getIntent().getExtras().getString("StudentID");
        SchoolSectionYearID = getIntent().getExtras().getString("SchoolSectionYearID");
        GRNo = getIntent().getExtras().getString("GRNo");
        RollNo = getIntent().getExtras().getString("RollNo");
        isEdit = getIntent().getExtras().getBoolean("isEdit");
        et_computer_fee = findViewById(R.id.et_computer_fee);
        et_lab_fee = findViewById(R.id.et_lab_fee);
        et_exam_fee = findViewById(R.id.et_exam_fee);
        et_term_fee = findViewById(R.id.et_term_fee);
        et_education_fee = findViewById(R.id.et_education_fee);
        et_admission_fee = findViewById(R.id.et_admission_fee);
        et_previous_month_due = findViewById(R.id.et_previous_month_due);
        et_total_fee = findViewById(R.id.et_total_fee);
        et_mafi_fee = findViewById(R.id.et_mafi_fee);
        et_fine_fee = findViewById(R.id.et_fine_fee);
        et_other_fee = findViewById(R.id.et_other_fee);
        et_activity_fee = findViewById(R.id.et_activity_fee);
        et_remark = findViewById(R.id.et_remark);
        et_reference_no = findViewById(R.id.et_reference_no);
        et_online_mode = findViewById(R.id.et_online_mode);
        et_cheque_no = findViewById(R.id.et_cheque_no);
        et_bank_name = findViewById(R.id.et_bank_name);
        tv_to_month = findViewById(R.id.tv_to_month);
        tv_from_month = findViewById(R.id.tv_from_month);
        tv_student_name = findViewById(R.id.tv_student_name);
        tv_rool_no = findViewById(R.id.tv_rool_no);
        tv_std = findViewById(R.id.tv_std);
        tv_total_fee = findViewById(R.id.tv_total_fee);
        tv_paid_fee = findViewById(R.id.tv_paid_fee);
        tv_total_mafi_fee = findViewById(R.id.tv_total_mafi_fee);
        tv_remain_fee = findViewById(R.id.tv_remain_fee);
        tv_add_fee = findViewById(R.id.tv_add_fee);
        // Stores the font preference in the shared Constants.fontt. The month-name code re-reads
        // it before choosing between the Gujarati and English names.
        Constants.fontt = Common.getPreferenceString(getApplicationContext(), "font", "");
        setFontTypeface(getApplicationContext(), Constants.fontt, tv_student_name);
        // Starts the load chain. Its UI-thread handlers are posted to the main thread and run only
        // after onCreate returns, so the TextWatchers registered below are already attached when
        // the fee values are written into the fields.
        getStudentFeeInfo();

        tv_from_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The month pickers ignore taps until getFeeMonthDetail has filled
                // monthDetailList. "1" opens the picker for the start of the range and "2" the
                // picker for its end.
                if (monthDetailList.size() > 0)
                    SelectMonthDialog("1");
            }
        });

        tv_to_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (monthDetailList.size() > 0)
                    SelectMonthDialog("2");
            }
        });


        // Each capped fee field follows the same pattern: empty text counts as 0, an amount above
        // the cap only shows a toast and is still kept, and the total is then recomputed. For
        // example, with educationFee 500, typing 600 warns "must be less then 500" while the total
        // already includes 600; typing exactly 500 passes without a warning.
        et_education_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Integer.parseInt expects the field to hold only digits; an empty field skips the
                // parse and counts as 0.
                int MaxFee = 0;
                if (s.toString().length() > 0)
                    MaxFee = Integer.parseInt(String.valueOf(s));
                // The comparison is strict, so an amount equal to the server value is accepted.
                if (MaxFee > educationFee)
                    Toast.makeText(AddStudentFeeReceiptActivity.this, "education fee must be less then " + educationFee, Toast.LENGTH_SHORT).show();
                // Recomputes the total after every change, including the programmatic setText
                // calls made when fee amounts arrive from the server.
                getFeeTotal();
            }
        });

        // Same check as the education field, capped by termFee.
        et_term_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int MaxFee = 0;
                if (s.toString().length() > 0)
                    MaxFee = Integer.parseInt(String.valueOf(s));
                if (MaxFee > termFee)
                    Toast.makeText(AddStudentFeeReceiptActivity.this, "term fee must be less then " + termFee, Toast.LENGTH_SHORT).show();
                getFeeTotal();
            }
        });

        // Same check, capped by examFee.
        et_exam_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int MaxFee = 0;
                if (s.toString().length() > 0)
                    MaxFee = Integer.parseInt(String.valueOf(s));
                if (MaxFee > examFee)
                    Toast.makeText(AddStudentFeeReceiptActivity.this, "exam fee must be less then " + examFee, Toast.LENGTH_SHORT).show();
                getFeeTotal();
            }
        });

        // Same check, capped by labFee.
        et_lab_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int MaxFee = 0;
                if (s.toString().length() > 0)
                    MaxFee = Integer.parseInt(String.valueOf(s));
                if (MaxFee > labFee)
                    Toast.makeText(AddStudentFeeReceiptActivity.this, "lab fee must be less then " + labFee, Toast.LENGTH_SHORT).show();
                getFeeTotal();
            }
        });

        // Same check, capped by computerFee.
        et_computer_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int MaxFee = 0;
                if (s.toString().length() > 0)
                    MaxFee = Integer.parseInt(String.valueOf(s));
                if (MaxFee > computerFee)
                    Toast.makeText(AddStudentFeeReceiptActivity.this, "computer fee must be less then " + computerFee, Toast.LENGTH_SHORT).show();
                getFeeTotal();
            }
        });


        // Same check, capped by activityFee.
        et_activity_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int MaxFee = 0;
                if (s.toString().length() > 0)
                    MaxFee = Integer.parseInt(String.valueOf(s));
                if (MaxFee > activityFee)
                    Toast.makeText(AddStudentFeeReceiptActivity.this, "activity fee must be less then " + activityFee, Toast.LENGTH_SHORT).show();
                getFeeTotal();
            }
        });

        // Same check, capped by otherFee.
        et_other_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int MaxFee = 0;
                if (s.toString().length() > 0)
                    MaxFee = Integer.parseInt(String.valueOf(s));
                if (MaxFee > otherFee)
                    Toast.makeText(AddStudentFeeReceiptActivity.this, "other fee must be less then " + otherFee, Toast.LENGTH_SHORT).show();
                getFeeTotal();
            }
        });

        // Same check, capped by fineFee.
        et_fine_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int MaxFee = 0;
                if (s.toString().length() > 0)
                    MaxFee = Integer.parseInt(String.valueOf(s));
                if (MaxFee > fineFee)
                    Toast.makeText(AddStudentFeeReceiptActivity.this, "fine must be less then " + fineFee, Toast.LENGTH_SHORT).show();
                getFeeTotal();
            }
        });

        // The waiver has no cap; getFeeTotal subtracts it from the total on every change.
        et_mafi_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getFeeTotal();
            }
        });

        // Admission fee has no cap and is never filled from the server; it only feeds getFeeTotal
        // and the AdmissionFee value of the receipt.
        et_admission_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getFeeTotal();
            }
        });

        tv_add_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty fields count as 0. Admission fee and waiver are not read here, so neither
                // is checked before saving.
                int edu =0,term =0,exam =0,lab =0,comp =0,activity =0,other =0,fine =0;
                if (et_education_fee.getText().toString().length() > 0)
                    edu=Integer.parseInt(et_education_fee.getText().toString());
                if (et_term_fee.getText().toString().length() > 0)
                    term = Integer.parseInt(et_term_fee.getText().toString());
                if (et_exam_fee.getText().toString().length() > 0)
                    exam = Integer.parseInt(et_exam_fee.getText().toString());
                if (et_lab_fee.getText().toString().length() > 0)
                    lab = Integer.parseInt(et_lab_fee.getText().toString());
                if (et_computer_fee.getText().toString().length() > 0)
                    comp = Integer.parseInt(et_computer_fee.getText().toString());
                if (et_activity_fee.getText().toString().length() > 0)
                    activity = Integer.parseInt(et_activity_fee.getText().toString());
                if (et_other_fee.getText().toString().length() > 0)
                    other = Integer.parseInt(et_other_fee.getText().toString());
                if (et_fine_fee.getText().toString().length() > 0)
                    fine = Integer.parseInt(et_fine_fee.getText().toString());
                // Checks the heads in a fixed order and shows a toast only for the first one that
                // exceeds its cap; the receipt is posted only when none does. For example,
                // education 500 within a cap of 500 and term 400 over a cap of 300 gives only the
                // term warning.
                if (edu>educationFee)
                    Toast.makeText(AddStudentFeeReceiptActivity.this, "education fee must be less then " + educationFee, Toast.LENGTH_SHORT).show();
                else if (term>termFee)
                    Toast.makeText(AddStudentFeeReceiptActivity.this, "term fee must be less then " + termFee, Toast.LENGTH_SHORT).show();
                else if (exam>examFee)
                    Toast.makeText(AddStudentFeeReceiptActivity.this, "exam fee must be less then " + examFee, Toast.LENGTH_SHORT).show();
                else if (lab>labFee)
                    Toast.makeText(AddStudentFeeReceiptActivity.this, "lab fee must be less then " + labFee, Toast.LENGTH_SHORT).show();
                else if (comp>computerFee)
                    Toast.makeText(AddStudentFeeReceiptActivity.this, "computer fee must be less then " + computerFee, Toast.LENGTH_SHORT).show();
                else if (activity>activityFee)
                    Toast.makeText(AddStudentFeeReceiptActivity.this, "activity fee must be less then " + activityFee, Toast.LENGTH_SHORT).show();
                else if (other>otherFee)
                    Toast.makeText(AddStudentFeeReceiptActivity.this, "other fee must be less then " + otherFee, Toast.LENGTH_SHORT).show();
                else  if (fine>fineFee)
                    Toast.makeText(AddStudentFeeReceiptActivity.this, "fine fee must be less then " + fineFee, Toast.LENGTH_SHORT).show();

                else
                    addStudentFee();
            }
        });
    }

    /**
     * Adds admission, education, term, exam, lab, computer, fine, other and activity fees, then
     * subtracts the waiver; previous month due is not included. For example, admission 200 +
     * education 500 + term 300 − waiver 100 gives 900. With every field empty except a waiver of
     * 50, the result is −50.
     */
    public void getFeeTotal() {
        int total = 0;
        if (et_admission_fee.getText().toString().length() > 0)
            total = total + Integer.parseInt(et_admission_fee.getText().toString());
        if (et_education_fee.getText().toString().length() > 0)
            total = total + Integer.parseInt(et_education_fee.getText().toString());
        if (et_term_fee.getText().toString().length() > 0)
            total = total + Integer.parseInt(et_term_fee.getText().toString());
        if (et_exam_fee.getText().toString().length() > 0)
            total = total + Integer.parseInt(et_exam_fee.getText().toString());
        if (et_lab_fee.getText().toString().length() > 0)
            total = total + Integer.parseInt(et_lab_fee.getText().toString());
        if (et_computer_fee.getText().toString().length() > 0)
            total = total + Integer.parseInt(et_computer_fee.getText().toString());
        if (et_fine_fee.getText().toString().length() > 0)
            total = total + Integer.parseInt(et_fine_fee.getText().toString());
        if (et_other_fee.getText().toString().length() > 0)
            total = total + Integer.parseInt(et_other_fee.getText().toString());
        if (et_activity_fee.getText().toString().length() > 0)
            total = total + Integer.parseInt(et_activity_fee.getText().toString());
        // the waiver (mafi) is deducted from the total
        if (et_mafi_fee.getText().toString().length() > 0)
            total = total - Integer.parseInt(et_mafi_fee.getText().toString());
        // The text written here is what addStudentFee sends as totalfee, unless
        // getetFeeOnMonthChange overwrites it later.
        et_total_fee.setText("" + total);
    }

    /**
     * Builds a new month list dialog; type "1" sets the start of the range and any other value
     * sets the end. The selection itself happens in AdapterMonthlist, which writes the chosen
     * month back into this activity's fields and dismisses the dialog stored in alertDialog.
     */
    public void SelectMonthDialog(String type) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_fee_month, null);
        TextView tv_fee_month = view.findViewById(R.id.tv_fee_month);
        if (type.equalsIgnoreCase("1"))
            tv_fee_month.setText("Select From Month");
        else
            tv_fee_month.setText("Select To Month");
        // Tapping the title closes the dialog when a start month name is already set, for both
        // dialog types. Otherwise it shows a toast and opens a fresh dialog of the same type.
        tv_fee_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SelectedFromMonth == null || SelectedFromMonth.equals("")) {
                    alertDialog.dismiss();
                    Toast.makeText(getActivity(), "Please Select Subject", Toast.LENGTH_LONG).show();
                    SelectMonthDialog(type);
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        RecyclerView rv_std_list = view.findViewById(R.id.rv_std_list);
        // The adapter receives the current monthDetailList reference; a list replaced later by
        // getFeeMonthDetail does not reach adapters built earlier.
        AdapterMonthlist adapterMonthlist = new AdapterMonthlist(AddStudentFeeReceiptActivity.this, monthDetailList, type);
        rv_std_list.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        rv_std_list.setItemAnimator(new DefaultItemAnimator());
        rv_std_list.setAdapter(adapterMonthlist);


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddStudentFeeReceiptActivity.this);
        alertDialogBuilder.setView(view);
        // Stored in the field so the adapter's click handlers can dismiss this dialog.
        alertDialog = alertDialogBuilder.create();

        alertDialog.show();
        // Only touches outside the dialog are ignored; other ways of cancelling it are left at the
        // builder's defaults.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * First step of the load chain. It fetches the student's fee summary, shows the first record
     * in the header views, and passes that record's standard ID and month range to
     * getFeeMonthDetail.
     */
    public void getStudentFeeInfo() {
        String StandardID = Common.getPreferenceString(AddStudentFeeReceiptActivity.this, "STDID", "");
        String div = Common.getPreferenceString(AddStudentFeeReceiptActivity.this, "Divmain", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // The progress indicator opened here is closed by getFeeMonthDetail's response or by a
            // failure. This method's own success path does not close it.
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Parameters are appended straight onto URLs().StudentFeeInfo without encoding, so that
        // base string must already end where a query parameter can begin.
        Request request = new Request.Builder()
                .url(new URLs().StudentFeeInfo + "StudentID=" + StudentID + "&GRNo=" + GRNo + "&SchoolSectionYearID="
                        + SchoolSectionYearID + "&Ex1=&Ex2=&Ex3=")
                .get()
                .build();
        Log.d("getStudentFeeInfo", "getFeeReceiptList: " + new URLs().StudentFeeInfo + "StudentID=" + StudentID + "&GRNo=" + GRNo + "&SchoolSectionYearID="
                + SchoolSectionYearID + "&Ex1=&Ex2=&Ex3=");
        // Runs asynchronously on an OkHttp thread. View updates are posted back with runOnUiThread
        // because views may only be touched on the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("getStudentFeeInfo", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The response body can be read only once, so it is kept in a final String for the
                // UI-thread runnable.
                final String responceapi = response.body().string();
                Log.e("getStudentFeeInfo", responceapi);
                if (response.isSuccessful()) {
                    try {
                        AddStudentFeeReceiptActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jo = new JSONObject(responceapi);
                                    // If the StudentFeeInfo key is missing, getString throws here,
                                    // which skips every view update and the month request that
                                    // follows.
                                    String json = jo.getString("StudentFeeInfo");
                                    GetStudentFeeInfo getStudentFeeInfo = new Gson().fromJson(responceapi, new TypeToken<GetStudentFeeInfo>() {
                                    }.getType());

                                    // Only the first record of studentFeeInfo is used. An empty
                                    // list throws IndexOutOfBoundsException, which the catch below
                                    // absorbs, leaving the header empty and the chain stopped.
                                    tv_student_name.setText("" + getStudentFeeInfo.studentFeeInfo.get(0).name);
                                    tv_rool_no.setText("" + RollNo);
                                    tv_std.setText(getStudentFeeInfo.studentFeeInfo.get(0).stdName + "(" + getStudentFeeInfo.studentFeeInfo.get(0).division + ")");
                                    tv_total_fee.setText("" + getStudentFeeInfo.studentFeeInfo.get(0).totalFee);
                                    tv_paid_fee.setText("" + getStudentFeeInfo.studentFeeInfo.get(0).totalPaidFee);
                                    tv_total_mafi_fee.setText("" + getStudentFeeInfo.studentFeeInfo.get(0).totalMafi);
                                    tv_remain_fee.setText("" + getStudentFeeInfo.studentFeeInfo.get(0).totalRemainFee);
                                    // Hands on the record's standard ID and its
                                    // fromMonthIndex/toMonthIndex so the month list can preselect
                                    // the default range.
                                    getFeeMonthDetail(getStudentFeeInfo.studentFeeInfo.get(0).standardID,
                                            getStudentFeeInfo.studentFeeInfo.get(0).fromMonthIndex, getStudentFeeInfo.studentFeeInfo.get(0).toMonthIndex);
                                } catch (Exception e) {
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
     * Second step of the chain. It loads the fee months for StandardID, preselects the months
     * whose monthID equals fromMonthIndex and toMonthIndex, and then asks for the fees of that
     * range. It relies on the progress indicator opened by getStudentFeeInfo.
     */
    public void getFeeMonthDetail(String StandardID, int fromMonthIndex, int toMonthIndex) {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().MonthDetail + "StandardID=" + StandardID + "&Ex1=&Ex2=&Ex3=")
                .get()
                .build();
        Log.d("getFeeMonthDetail", "getFeeMonthDetail: " + new URLs().MonthDetail + "StandardID=" + StandardID + "&Ex1=&Ex2=&Ex3=");
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("getFeeMonthDetail", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("getFeeMonthDetail", responceapi);
                // Closes the progress indicator before parsing; getetFeeOnMonthChange opens a new
                // one.
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        AddStudentFeeReceiptActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jo = new JSONObject(responceapi);
                                    GetFeeMonthDetail getFeeMonthDetail = new Gson().fromJson(responceapi, new TypeToken<GetFeeMonthDetail>() {
                                    }.getType());

                                    // Replaces the list reference, which enables the month pickers
                                    // in onCreate because their size check now sees entries.
                                    monthDetailList = getFeeMonthDetail.monthDetail;
                                    // Finds the first month whose monthID equals fromMonthIndex.
                                    // For example, a fromMonthIndex of 4 selects the entry with
                                    // monthID 4 and shows its Gujarati name when the font is
                                    // NILKANTH, EKLG-10, ANUJA or Guj_Simple_Normal_SULEKH,
                                    // otherwise its English name. If no entry matches, the label
                                    // and SelectedFromMonthID keep their previous values.
                                    for (int i = 0; i < monthDetailList.size(); i++) {
                                        if (monthDetailList.get(i).monthID == fromMonthIndex) {
                                            Constants.fontt = Common.getPreferenceString(getApplicationContext(), "font", "");
                                            if (Constants.fontt.equals("NILKANTH") || Constants.fontt.equals("EKLG-10") || Constants.fontt.equals("ANUJA") || Constants.fontt.equals("Guj_Simple_Normal_SULEKH")) {
                                                SelectedFromMonth = monthDetailList.get(i).monthNameGuj;
                                                tv_from_month.setText("" + SelectedFromMonth);
                                            } else {
                                                SelectedFromMonth = monthDetailList.get(i).monthName;
                                                tv_from_month.setText("" + SelectedFromMonth);
                                            }
                                            SelectedFromMonthID = monthDetailList.get(i).monthID;
                                            break;
                                        }
                                    }

                                    // Same lookup for the end of the range, matched against
                                    // toMonthIndex.
                                    for (int i = 0; i < monthDetailList.size(); i++) {
                                        if (monthDetailList.get(i).monthID == toMonthIndex) {
                                            Constants.fontt = Common.getPreferenceString(getApplicationContext(), "font", "");
                                            if (Constants.fontt.equals("NILKANTH") || Constants.fontt.equals("EKLG-10") || Constants.fontt.equals("ANUJA") || Constants.fontt.equals("Guj_Simple_Normal_SULEKH")) {
                                                SelectedToMonth = monthDetailList.get(i).monthNameGuj;
                                                tv_to_month.setText("" + SelectedToMonth);
                                            } else {
                                                SelectedToMonth = monthDetailList.get(i).monthName;
                                                tv_to_month.setText("" + SelectedToMonth);
                                            }
                                            SelectedToMonthID = monthDetailList.get(i).monthID;
                                            break;
                                        }
                                    }
                                    // Called even when neither lookup matched, in which case the
                                    // request carries the IDs still stored, 0 on a first load.
                                    getetFeeOnMonthChange();

                                } catch (Exception e) {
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
     * Fetches the fee amounts due for the selected month range. It is called after the default
     * range is set and again after each month picked in the dialog. The StandardID used here comes
     * from the STDID preference, not from the standard ID passed to getFeeMonthDetail.
     */
    public void getetFeeOnMonthChange() {
        String StandardID = Common.getPreferenceString(AddStudentFeeReceiptActivity.this, "STDID", "");
        String div = Common.getPreferenceString(AddStudentFeeReceiptActivity.this, "Divmain", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // findex and tindex carry SelectedFromMonthID and SelectedToMonthID; Type and the Ex
        // fields are sent empty.
        Request request = new Request.Builder()
                .url(new URLs().GetFeeOnMonthChange + "StudentID=" + StudentID + "&StandardID=" + StandardID +
                        "&SchoolSectionYearID=" + SchoolSectionYearID + "&findex=" + SelectedFromMonthID + "&tindex=" +
                        SelectedToMonthID + "&Type=&Ex1=&Ex2=&Ex3=")
                .get()
                .build();
        Log.d("getetFeeOnMonthChange", "getFeeReceiptList: " + new URLs().GetFeeOnMonthChange + "StudentID=" + StudentID + "&StandardID=" + StandardID +
                "&SchoolSectionYearID=" + SchoolSectionYearID + "&findex=" + SelectedFromMonthID + "&tindex=" + SelectedToMonthID + "&Type=&Ex1=&Ex2=&Ex3=");
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("getetFeeOnMonthChange", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("getetFeeOnMonthChange", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        AddStudentFeeReceiptActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jo = new JSONObject(responceapi);
                                    GetFeeOnMonthChange getFeeOnMonthChange = new Gson().fromJson(responceapi, new TypeToken<GetFeeOnMonthChange>() {
                                    }.getType());
                                    // Each cap is assigned before its field's setText, so the
                                    // TextWatcher fired by setText compares the new value with the
                                    // new cap and shows no warning. The amounts arrive as strings;
                                    // a value that is not an integer throws here, and the catch
                                    // leaves the remaining fields and caps unchanged.
                                    educationFee = Integer.parseInt(getFeeOnMonthChange.studentFeeInfo.get(0).educationFee);
                                    et_education_fee.setText("" + educationFee);
                                    activityFee = Integer.parseInt(getFeeOnMonthChange.studentFeeInfo.get(0).activityFee);
                                    et_activity_fee.setText("" + activityFee);
                                    computerFee = Integer.parseInt(getFeeOnMonthChange.studentFeeInfo.get(0).computerFee);
                                    et_computer_fee.setText("" + computerFee);
                                    examFee = Integer.parseInt(getFeeOnMonthChange.studentFeeInfo.get(0).examFee);
                                    et_exam_fee.setText("" + examFee);
                                    fineFee = Integer.parseInt(getFeeOnMonthChange.studentFeeInfo.get(0).fineFee);
                                    et_fine_fee.setText("" + fineFee);
                                    labFee = Integer.parseInt(getFeeOnMonthChange.studentFeeInfo.get(0).labFee);
                                    et_lab_fee.setText("" + labFee);
                                    otherFee = Integer.parseInt(getFeeOnMonthChange.studentFeeInfo.get(0).otherFee);
                                    et_other_fee.setText("" + otherFee);
                                    previousMonthDue = Integer.parseInt(getFeeOnMonthChange.studentFeeInfo.get(0).previousMonthDue);
                                    // This field has no TextWatcher and is not part of
                                    // getFeeTotal, so the previous month due is shown but never
                                    // added to the total.
                                    et_previous_month_due.setText("" + previousMonthDue);
                                    termFee = Integer.parseInt(getFeeOnMonthChange.studentFeeInfo.get(0).termFee);
                                    et_term_fee.setText(termFee + "");
                                    // Overwrites the total the TextWatchers just computed, and
                                    // leaves out the admission fee and waiver. For example,
                                    // education 500, activity 100, computer 50 and term 200 with
                                    // the rest 0 give 850, even if 200 was already typed as
                                    // admission fee; the next edit of any watched field brings
                                    // getFeeTotal's figure back.
                                    int total = educationFee + activityFee + computerFee + examFee + fineFee + labFee + otherFee + termFee;
                                    et_total_fee.setText("" + total);
                                } catch (Exception e) {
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
     * Posts the receipt as JSON built from the current field contents, with empty numeric fields
     * sent as 0. It runs only after the add button's cap checks pass. InsertName is the stored
     * user id preference, and the receipt time is the device clock formatted as yyyy-MM-dd
     * HH:mm:ss in the default time zone.
     */
    public void addStudentFee() {
        String StandardID = Common.getPreferenceString(AddStudentFeeReceiptActivity.this, "STDID", "");
        String div = Common.getPreferenceString(AddStudentFeeReceiptActivity.this, "Divmain", "");
        String name = Common.getPreferenceString(AddStudentFeeReceiptActivity.this, "name", "");
        String InsertName = Common.getPreferenceString(AddStudentFeeReceiptActivity.this, "id", "");
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String RreceiptDate = df.format(c);
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("FeeReceiptNo", "");
            json.put("SchoolSectionYearID", SchoolSectionYearID);
            json.put("StudentID", StudentID);
            json.put("FMonth", SelectedFromMonthID);
            json.put("TMonth", SelectedToMonthID);
            json.put("StandardID", StandardID);
            json.put("division", div);
            json.put("RreceiptDate", RreceiptDate);
            json.put("AdmissionFee", et_admission_fee.getText().toString().length() > 0 ? Integer.parseInt(et_admission_fee.getText().toString()) : 0);
            json.put("TermFee", et_term_fee.getText().toString().length() > 0 ? Integer.parseInt(et_term_fee.getText().toString()) : 0);
            json.put("ExamFee", et_exam_fee.getText().toString().length() > 0 ? Integer.parseInt(et_exam_fee.getText().toString()) : 0);
            json.put("LabFee", et_lab_fee.getText().toString().length() > 0 ? Integer.parseInt(et_lab_fee.getText().toString()) : 0);
            json.put("ComputerFee", et_computer_fee.getText().toString().length() > 0 ? Integer.parseInt(et_computer_fee.getText().toString()) : 0);
            json.put("EducationFee", et_education_fee.getText().toString().length() > 0 ? Integer.parseInt(et_education_fee.getText().toString()) : 0);
            json.put("ActivityFee", et_activity_fee.getText().toString().length() > 0 ? Integer.parseInt(et_activity_fee.getText().toString()) : 0);
            json.put("OtherFee", et_other_fee.getText().toString().length() > 0 ? Integer.parseInt(et_other_fee.getText().toString()) : 0);
            json.put("FineFee", et_fine_fee.getText().toString().length() > 0 ? Integer.parseInt(et_fine_fee.getText().toString()) : 0);
            // The waiver is sent on its own as Mafi, alongside the totalfee from which getFeeTotal
            // may already have subtracted it.
            json.put("Mafi", et_mafi_fee.getText().toString().length() > 0 ? Integer.parseInt(et_mafi_fee.getText().toString()) : 0);
            json.put("Bank", et_bank_name.getText().toString());
            json.put("ChequeNo", et_cheque_no.getText().toString());
            json.put("Remark", et_remark.getText().toString());
            json.put("InsertName", InsertName);
            json.put("TFeesWord", "");
            json.put("OnlineMode", et_online_mode.getText().toString());
            json.put("RefNo", et_reference_no.getText().toString());
            // totalfee is the displayed total text, whichever of getFeeTotal or
            // getetFeeOnMonthChange wrote it last.
            json.put("totalfee", et_total_fee.getText().toString().length() > 0 ? Integer.parseInt(et_total_fee.getText().toString()) : 0);
            json.put("Ex1", "");
            json.put("Ex2", "");
            json.put("Ex3", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON string becomes the POST body with content type application/json.
        Request request = new Request.Builder()
                .url(new URLs().InsertStudentFee)
                .post(RequestBody.create(MediaType.parse("application/json"), json.toString()))
                .build();
        Log.d("addStudentFee", "addStudentFee: " + json.toString());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("addStudentFee", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("addStudentFee", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        AddStudentFeeReceiptActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jo = new JSONObject(responceapi);
                                    // Msg is read before the success check, so a body without Msg
                                    // ends in the catch with neither a result nor a toast.
                                    String Msg = jo.getString("Msg");
                                    // Success is detected by the phrase "Saved Successfully"
                                    // anywhere in the raw body; otherwise the server's Msg is
                                    // shown and the screen stays open for corrections.
                                    if (responceapi.contains("Saved Successfully")) {
                                        // The caller receives RESULT_OK with activityResult "1"
                                        // and can use it to refresh its receipt list.
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("activityResult", "1");
                                        setResult(Activity.RESULT_OK, returnIntent);
                                        finish();
                                    } else
                                        Toast.makeText(AddStudentFeeReceiptActivity.this, Msg, Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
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
     * Lists the fee months in the picker dialog. As an inner class it writes the selection
     * straight into the activity's month fields and views, dismisses the activity's current
     * alertDialog, and triggers a fee reload.
     */
    public class AdapterMonthlist extends RecyclerView.Adapter<AdapterMonthlist.MyViewHoldernew> {
        private List<GetFeeMonthDetail.MonthDetail> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater inflater;
        String type;

        /**
         * Keeps the given list reference rather than copying it; type follows SelectMonthDialog,
         * where "1" means the start month.
         */
        public AdapterMonthlist(Activity context, List<GetFeeMonthDetail.MonthDetail> PaperList, String type) {
            this.activity = context;
            this.type = type;
            this.PaperList = PaperList;
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public MyViewHoldernew onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hw_subject_list, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHoldernew holder, final int position) {

            // The row at position 0 is hidden, so the first month in the list cannot be picked
            // from this dialog.
            if (position == 0) {
                holder.layout_std.setVisibility(View.GONE);
            }
            // Rows always show the English monthName, while the chosen month in the form may
            // appear in Gujarati.
            holder.tv_class_name.setText(String.valueOf(PaperList.get(position).monthName));
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The font preference is re-read on each click to decide which month name goes
                    // into the form.
                    Constants.fontt = Common.getPreferenceString(getApplicationContext(), "font", "");
                    if (type.equalsIgnoreCase("1")) {
                        if (Constants.fontt.equals("NILKANTH") || Constants.fontt.equals("EKLG-10") || Constants.fontt.equals("ANUJA") || Constants.fontt.equals("Guj_Simple_Normal_SULEKH")) {
                            SelectedFromMonth = String.valueOf(PaperList.get(position).monthNameGuj);
                            tv_from_month.setText("" + PaperList.get(position).monthNameGuj);
                        } else {
                            SelectedFromMonth = String.valueOf(PaperList.get(position).monthName);
                            tv_from_month.setText("" + PaperList.get(position).monthName);
                        }
                        SelectedFromMonthID = PaperList.get(position).monthID;
                        alertDialog.dismiss();
                    } else {
                        if (Constants.fontt.equals("NILKANTH") || Constants.fontt.equals("EKLG-10") || Constants.fontt.equals("ANUJA") || Constants.fontt.equals("Guj_Simple_Normal_SULEKH")) {
                            SelectedToMonth = String.valueOf(PaperList.get(position).monthNameGuj);
                            tv_to_month.setText("" + PaperList.get(position).monthNameGuj);
                        } else {
                            SelectedToMonth = String.valueOf(PaperList.get(position).monthName);
                            tv_to_month.setText("" + PaperList.get(position).monthName);
                        }
                        SelectedToMonthID = PaperList.get(position).monthID;
                        alertDialog.dismiss();
                    }
                    // Reloads the fees for the new range after either pick, which overwrites any
                    // amounts typed so far and resets every cap. For example, choosing months 4 to
                    // 6 sends findex=4&tindex=6.
                    getetFeeOnMonthChange();
                }


            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        /**
         * layout_std is the clickable row container that onBindViewHolder hides for the first
         * month; tv_class_name holds the month label.
         */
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

}
