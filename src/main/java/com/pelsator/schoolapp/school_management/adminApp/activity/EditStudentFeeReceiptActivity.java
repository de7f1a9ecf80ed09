/*
 * Lets an administrator edit an existing student fee receipt: the screen is filled from a receipt
 * passed as JSON in the launching intent, shows the student's fee summary, and posts the edited
 * amounts back to the server. The network calls run as a chain. getStudentFeeInfo's reply starts
 * getFeeMonthDetail. That reply picks the receipt's from and to months and starts
 * getetFeeOnMonthChange, which replaces the per-fee upper limits. The limit fields are shared by
 * the text watchers, the save check and setFeeData. Picking another month fetches new limits, and
 * a successful save returns RESULT_OK and finishes.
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
import com.pelsator.schoolapp.school_management.adminApp.model.GetFeeReceipt;
import com.pelsator.schoolapp.school_management.adminApp.model.GetStudentFeeInfo;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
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
 * All screen state lives in this activity's fields. Every OkHttp callback hands its work to the
 * main thread through runOnUiThread before reading or writing those fields or any view.
 */
public class EditStudentFeeReceiptActivity extends BaseActivity {
    /**
     * SelectedFromMonth and SelectedToMonth hold the month names currently shown. StudentID,
     * SchoolSectionYearID, GRNo and RollNo are copied from the intent extras and reused in the
     * request URLs and the saved JSON.
     */
    String SelectedFromMonth,SelectedToMonth,SchoolSectionYearID,StudentID,GRNo,RollNo;
    /**
     * The nine fee ints are upper limits for the amounts typed in, not the typed amounts.
     * setFeeData sets them from the receipt and getetFeeOnMonthChange later replaces them. The two
     * month IDs stay 0 until a month is matched or picked, and are sent as findex/tindex and
     * FMonth/TMonth.
     */
    int SelectedFromMonthID ,SelectedToMonthID,educationFee,activityFee,computerFee,examFee,fineFee,labFee,otherFee,previousMonthDue,termFee;
    /**
     * Starts empty, so the month pickers ignore taps until getFeeMonthDetail replaces this with
     * the server's list.
     */
    List<GetFeeMonthDetail.MonthDetail> monthDetailList=new ArrayList<>();
    TextView tv_from_month,tv_to_month,tv_student_name,tv_std,tv_rool_no,tv_total_fee,tv_paid_fee,tv_total_mafi_fee,tv_remain_fee;
    /**
     * Holds the most recently shown month dialog. Both the dialog title tap and the adapter's row
     * tap dismiss through this field.
     */
    AlertDialog alertDialog;
    /**
     * The receipt being edited, parsed once in onCreate. updateStudentFee sends its detail ID,
     * receipt number and date back unchanged, and its fromMonth and toMonth choose the starting
     * months.
     */
    GetFeeReceipt.StudentFeeDetail receiptData;
    /**
     * Inputs for the receipt's amounts and payment details. et_total_fee is written by
     * getFeeTotal, and tv_add_fee works as the save button.
     */
    TextView et_admission_fee,et_mafi_fee,et_online_mode,et_bank_name,et_cheque_no,et_remark
            ,et_education_fee,et_computer_fee,et_exam_fee,et_fine_fee,et_term_fee,et_activity_fee,et_previous_month_due,et_total_fee,et_lab_fee,et_other_fee,et_reference_no
           ,tv_add_fee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_student_fee_receipt);
        bindToolbar();
        setTitle("Students Details");
        showEmptyOnly();
        showBack();

        // getExtras() must not be null here, so the launching intent has to carry StudentID,
        // SchoolSectionYearID, GRNo, RollNo and receiptData, all as strings.
        StudentID=getIntent().getExtras().getString("StudentID");
        SchoolSectionYearID=getIntent().getExtras().getString("SchoolSectionYearID");
        GRNo=getIntent().getExtras().getString("GRNo");
        RollNo=getIntent().getExtras().getString("RollNo");

        // The receiptData extra is a JSON string that Gson decodes into a StudentFeeDetail.
        String receiptDataList=getIntent().getExtras().getString("receiptData");
        receiptData = new Gson().fromJson(receiptDataList, GetFeeReceipt.StudentFeeDetail.class);

        et_computer_fee=findViewById(R.id.et_computer_fee);
        et_lab_fee=findViewById(R.id.et_lab_fee);
        et_exam_fee=findViewById(R.id.et_exam_fee);
        et_term_fee=findViewById(R.id.et_term_fee);
        et_education_fee=findViewById(R.id.et_education_fee);
        et_admission_fee=findViewById(R.id.et_admission_fee);
        et_previous_month_due=findViewById(R.id.et_previous_month_due);
        et_total_fee=findViewById(R.id.et_total_fee);
        et_mafi_fee=findViewById(R.id.et_mafi_fee);
        et_fine_fee=findViewById(R.id.et_fine_fee);
        et_other_fee=findViewById(R.id.et_other_fee);
        et_activity_fee=findViewById(R.id.et_activity_fee);
        et_remark=findViewById(R.id.et_remark);
        et_reference_no=findViewById(R.id.et_reference_no);
        et_online_mode=findViewById(R.id.et_online_mode);
        et_cheque_no=findViewById(R.id.et_cheque_no);
        et_bank_name=findViewById(R.id.et_bank_name);

        tv_to_month=findViewById(R.id.tv_to_month);
        tv_from_month=findViewById(R.id.tv_from_month);
        tv_student_name=findViewById(R.id.tv_student_name);
        tv_rool_no=findViewById(R.id.tv_rool_no);
        tv_std=findViewById(R.id.tv_std);
        tv_total_fee=findViewById(R.id.tv_total_fee);
        tv_paid_fee=findViewById(R.id.tv_paid_fee);
        tv_total_mafi_fee=findViewById(R.id.tv_total_mafi_fee);
        tv_remain_fee=findViewById(R.id.tv_remain_fee);
        tv_add_fee=findViewById(R.id.tv_add_fee);


        // The stored font name is cached in Constants.fontt. The month code later compares it
        // against four names to decide whether monthNameGuj or monthName is shown.
        Constants.fontt= Common.getPreferenceString(getApplicationContext(),"font","");
        setFontTypeface(getApplicationContext(), Constants.fontt, tv_student_name);

        // Only starts the request chain. The replies are posted to the main thread and run after
        // onCreate returns, so setFeeData at the end of this method has always filled the fields
        // before any server reply changes the limits.
        getStudentFeeInfo();

        tv_from_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the month list has loaded do nothing. Type "1" makes the dialog set
                // the from month.
                if (monthDetailList.size()>0){
                    SelectMonthDialog("1");
                }
            }
        });

        tv_to_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type "2" (anything other than "1") makes the dialog set the to month.
                if (monthDetailList.size()>0){
                    SelectMonthDialog("2");
                }
            }
        });


        // The watchers are registered before setFeeData runs, so the setText calls there fire them
        // as well, each one recomputing the total.
        et_education_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text counts as 0. Integer.parseInt throws NumberFormatException on
                // anything that is not a plain decimal integer, so the field is expected to hold
                // digits only.
                int educationFee1=0;
                if (editable.toString().length()>0){
                    educationFee1=Integer.parseInt(editable
                            .toString());
                }
                // Only a strictly greater value is reported, and the toast does not undo the
                // input. With a limit of 1200, "1200" passes silently and "1201" toasts. Because
                // this runs on every keystroke, typing 1500 checks 1, 15 and 150 before toasting
                // at 1500.
                if (educationFee1>EditStudentFeeReceiptActivity.this.educationFee){
                    Toast.makeText(EditStudentFeeReceiptActivity.this,"education fee must be less then "+EditStudentFeeReceiptActivity.this.educationFee,Toast.LENGTH_SHORT).show();
                }
                // The total is refreshed whether or not the amount is over its limit.
                getFeeTotal();
            }
        });


        // Same check as the education watcher but against termFee. The local keeps the name
        // educationFee1 while holding the term amount.
        et_term_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int educationFee1=0;
                if (editable.toString().length()>0){
                    educationFee1=Integer.parseInt(editable
                            .toString());
                }
                if (educationFee1>termFee){
                    Toast.makeText(EditStudentFeeReceiptActivity.this,"term fee must be less then "+termFee,Toast.LENGTH_SHORT).show();
                }
                getFeeTotal();
            }
        });

        // Same pattern, checking the exam amount against examFee.
        et_exam_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int educationFee1=0;
                if (editable.toString().length()>0){
                    educationFee1=Integer.parseInt(editable
                            .toString());
                }
                if (educationFee1>examFee){
                    Toast.makeText(EditStudentFeeReceiptActivity.this,"exam fee must be less then "+examFee,Toast.LENGTH_SHORT).show();
                }
                getFeeTotal();
            }
        });

        // Same pattern, checking the lab amount against labFee.
        et_lab_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int educationFee1=0;
                if (editable.toString().length()>0){
                    educationFee1=Integer.parseInt(editable
                            .toString());
                }
                if (educationFee1>labFee){
                    Toast.makeText(EditStudentFeeReceiptActivity.this,"lab fee must be less then "+labFee,Toast.LENGTH_SHORT).show();
                }
                getFeeTotal();
            }
        });

        // Same pattern, checking the computer amount against computerFee.
        et_computer_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int educationFee1=0;
                if (editable.toString().length()>0){
                    educationFee1=Integer.parseInt(editable
                            .toString());
                }
                if (educationFee1>computerFee){
                    Toast.makeText(EditStudentFeeReceiptActivity.this,"computer fee must be less then "+computerFee,Toast.LENGTH_SHORT).show();
                }
                getFeeTotal();
            }
        });

        // Same pattern, checking the activity amount against activityFee.
        et_activity_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int educationFee1=0;
                if (editable.toString().length()>0){
                    educationFee1=Integer.parseInt(editable
                            .toString());
                }
                if (educationFee1>activityFee){
                    Toast.makeText(EditStudentFeeReceiptActivity.this,"activity fee must be less then "+activityFee,Toast.LENGTH_SHORT).show();
                }
                getFeeTotal();
            }
        });

        // Same pattern, checking the other amount against otherFee.
        et_other_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int educationFee1=0;
                if (editable.toString().length()>0){
                    educationFee1=Integer.parseInt(editable
                            .toString());
                }
                if (educationFee1>otherFee){
                    Toast.makeText(EditStudentFeeReceiptActivity.this,"other fee must be less then "+otherFee,Toast.LENGTH_SHORT).show();
                }
                getFeeTotal();
            }
        });

        // Same pattern, checking the fine amount against fineFee.
        et_fine_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int educationFee1=0;
                if (editable.toString().length()>0){
                    educationFee1=Integer.parseInt(editable
                            .toString());
                }
                if (educationFee1>fineFee){
                    Toast.makeText(EditStudentFeeReceiptActivity.this,"fine must be less then "+fineFee,Toast.LENGTH_SHORT).show();
                }
                getFeeTotal();
            }
        });

        // Mafi has no limit. Its watcher only refreshes the total, where it is subtracted rather
        // than added.
        et_mafi_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getFeeTotal();
            }
        });

        // Admission fee also has no limit and only refreshes the total.
        et_admission_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getFeeTotal();
            }
        });

        // Save button. Only the eight limited fees are validated here, so the admission fee and
        // mafi are always sent without a check.
        tv_add_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each entered fee is checked against its limit in turn; the first one over the limit stops the update
                int educationFee1=0;
                int termFee1=0;
                int examFee1=0;
                int labFee1=0;
                int computerFee1=0;
                int activityFee1=0;
                int otherFee1=0;
                int fineFee1=0;
                // An empty field counts as 0 and always passes. The limit compared is whichever
                // value setFeeData or the latest getetFeeOnMonthChange reply left in the field.
                if (et_education_fee.getText().toString().length()>0){
                    educationFee1=Integer.parseInt(et_education_fee.getText()
                            .toString());
                }
                if (educationFee1>educationFee){
                    Toast.makeText(EditStudentFeeReceiptActivity.this,"education fee must be less then "+educationFee,Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_term_fee.getText().toString().length()>0){
                    termFee1=Integer.parseInt(et_term_fee.getText()
                            .toString());
                }
                if (termFee1>termFee){
                    Toast.makeText(EditStudentFeeReceiptActivity.this,"term fee must be less then "+termFee,Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_exam_fee.getText().toString().length()>0){
                    examFee1=Integer.parseInt(et_exam_fee.getText()
                            .toString());
                }
                if (examFee1>examFee){
                    Toast.makeText(EditStudentFeeReceiptActivity.this,"exam fee must be less then "+examFee,Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_lab_fee.getText().toString().length()>0){
                    labFee1=Integer.parseInt(et_lab_fee.getText()
                            .toString());
                }
                if (labFee1>labFee){
                    Toast.makeText(EditStudentFeeReceiptActivity.this,"lab fee must be less then "+labFee,Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_computer_fee.getText().toString().length()>0){
                    computerFee1=Integer.parseInt(et_computer_fee.getText()
                            .toString());
                }
                if (computerFee1>computerFee){
                    Toast.makeText(EditStudentFeeReceiptActivity.this,"computer fee must be less then "+computerFee,Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_activity_fee.getText().toString().length()>0){
                    activityFee1=Integer.parseInt(et_activity_fee.getText()
                            .toString());
                }
                if (activityFee1>activityFee){
                    Toast.makeText(EditStudentFeeReceiptActivity.this,"activity fee must be less then "+activityFee,Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_other_fee.getText().toString().length()>0){
                    otherFee1=Integer.parseInt(et_other_fee.getText()
                            .toString());
                }
                if (otherFee1>otherFee){
                    Toast.makeText(EditStudentFeeReceiptActivity.this,"other fee must be less then "+otherFee,Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_fine_fee.getText().toString().length()>0){
                    fineFee1=Integer.parseInt(et_fine_fee.getText()
                            .toString());
                }
                if (fineFee1>fineFee){
                    Toast.makeText(EditStudentFeeReceiptActivity.this,"fine fee must be less then "+fineFee,Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when all eight amounts are within their limits. updateStudentFee
                // reads every field again itself instead of using these locals.
                updateStudentFee();
            }
        });

        setFeeData();
    }

    /**
     * Adds nine fee fields, skipping empty ones, then subtracts mafi. For example, admission 500 +
     * education 1200 + exam 300 with mafi 100 gives 1900.
     */
    public void getFeeTotal(){
        int totalFee =0;
        if ( et_admission_fee.getText().toString().length()>0){
             totalFee=totalFee+(Integer.parseInt(et_admission_fee.getText().toString()));
        }
        if ( et_education_fee.getText().toString().length()>0){
            totalFee=totalFee+(Integer.parseInt(et_education_fee.getText().toString()));
        }
        if ( et_term_fee.getText().toString().length()>0){
            totalFee=totalFee+(Integer.parseInt(et_term_fee.getText().toString()));
        }
        if ( et_exam_fee.getText().toString().length()>0){
            totalFee=totalFee+(Integer.parseInt(et_exam_fee.getText().toString()));
        }
        if ( et_lab_fee.getText().toString().length()>0){
            totalFee=totalFee+(Integer.parseInt(et_lab_fee.getText().toString()));
        }
        if ( et_computer_fee.getText().toString().length()>0){
            totalFee=totalFee+(Integer.parseInt(et_computer_fee.getText().toString()));
        }
        if ( et_fine_fee.getText().toString().length()>0){
            totalFee=totalFee+(Integer.parseInt(et_fine_fee.getText().toString()));
        }
        if ( et_other_fee.getText().toString().length()>0){
            totalFee=totalFee+(Integer.parseInt(et_other_fee.getText().toString()));
        }
        if ( et_activity_fee.getText().toString().length()>0){
            totalFee=totalFee+(Integer.parseInt(et_activity_fee.getText().toString()));
        }
        // Nothing keeps mafi below the sum, so mafi 2000 against a sum of 1900 shows -100.
        if ( et_mafi_fee.getText().toString().length()>0){
            totalFee=totalFee-(Integer.parseInt(et_mafi_fee.getText().toString()));
        }
        // Written as plain integer text, because updateStudentFee parses this same text as the
        // "totalfee" value.
        et_total_fee.setText(""+totalFee);
    }

    /**
     * Copies the receipt into the fields. Each limited fee is stored as its own limit, so until
     * getetFeeOnMonthChange replies, any amount above the receipt's original value triggers the
     * warning.
     */
    public void setFeeData(){
        // Prefixing with "" turns each receipt value into text for the field.
        et_bank_name.setText(""+receiptData.bankName);
        et_cheque_no.setText(""+receiptData.chequeNo);
        et_online_mode.setText(""+receiptData.onlineMode);
        et_reference_no.setText(""+receiptData.refNo);
        et_remark.setText(""+receiptData.remark);
        // Admission fee and mafi are rounded and shown but not kept as limits.
        et_admission_fee.setText(""+Math.round(receiptData.admissionFee));
        et_mafi_fee.setText(""+Math.round(receiptData.mafi));
        // Math.round rounds to the nearest whole number with halves going up: 1250.5 becomes 1251
        // and 1250.4 becomes 1250. The limit is assigned before setText, so the watcher compares
        // against the new limit and stays silent.
        educationFee= Math.round(receiptData.educationFee);
        et_education_fee.setText(""+educationFee);
        activityFee=Math.round(receiptData.activityFee);
        et_activity_fee.setText(""+activityFee);
        computerFee=Math.round(receiptData.computerFee);
        et_computer_fee.setText(""+computerFee);
        examFee=Math.round(receiptData.examFee);
        et_exam_fee.setText(""+examFee);
        fineFee=Math.round(receiptData.fineFee);
        et_fine_fee.setText(""+fineFee);
        labFee=Math.round(receiptData.labFee);
        et_lab_fee.setText(""+labFee);
        otherFee=Math.round(receiptData.otherFee);
        et_other_fee.setText(""+otherFee);
        termFee=Math.round(receiptData.termFee);
        et_term_fee.setText(""+termFee);
        // Each setText above already recomputed the total through its watcher. This call repeats
        // it once every field is set.
        getFeeTotal();
    }

    /**
     * Builds a fresh dialog and adapter over the current monthDetailList each time. Type "1"
     * targets the from month and any other value targets the to month.
     */
    public void SelectMonthDialog(final String type) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_fee_month, null);
        TextView tv_fee_month = (TextView)view.findViewById(R.id.tv_fee_month);
        if (type.equalsIgnoreCase("1")){
            tv_fee_month.setText("Select From Month");
        } else {
            tv_fee_month.setText("Select To Month");
        }
        // Tapping the title closes the dialog. If no from-month name is set yet, it shows a toast
        // and reopens the same dialog, so the user stays in the picker until a month name exists.
        tv_fee_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SelectedFromMonth == null || SelectedFromMonth.equals("")) {
                    alertDialog.dismiss();
                    Toast.makeText(getActivity(), "Please Select Subject", Toast.LENGTH_LONG).show();
                    SelectMonthDialog(type);
                }else {
                    alertDialog.dismiss();
                }
            }
        });

        RecyclerView rv_std_list = (RecyclerView)view.findViewById(R.id.rv_std_list);
        // The adapter is an inner class, so its row clicks write the chosen month straight into
        // this activity's fields and views.
        EditStudentFeeReceiptActivity.AdapterMonthlist stdlist=new EditStudentFeeReceiptActivity.AdapterMonthlist(this,monthDetailList,type);
        RecyclerView.LayoutManager layoutManager;
        // A GridLayoutManager with a span count of 1 lays the months out as a single column.
        layoutManager=new GridLayoutManager(getActivity(),1);
        rv_std_list.setLayoutManager(layoutManager);
        rv_std_list.setItemAnimator(new DefaultItemAnimator());
        rv_std_list.setAdapter(stdlist);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // Overwrites the previous dialog reference, so later dismiss calls always reach the dialog
        // shown last.
        alertDialog = builder.create();
        alertDialog.show();
        // Outside taps do not close the dialog. setCancelable is not called, so the builder's
        // default of cancelable still applies to the back key.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * First step of the loading chain: shows the student's summary, then hands the reply's
     * standardID and the receipt's months to getFeeMonthDetail.
     */
    public void getStudentFeeInfo(){
        String STDID= Common.getPreferenceString(this,"STDID","");
        String Divmain=  Common.getPreferenceString(this,"Divmain","");
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            // The progress shown here is not dismissed on success. It stays up until
            // getFeeMonthDetail's reply arrives, or until a failure below closes it.
            showProgress( "");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request;
        // A GET whose query is built by joining the intent values into the URL. Ex1 to Ex3 are
        // always sent empty.
        request = new Request.Builder()
                .url( new URLs().StudentFeeInfo
                        + "StudentID=" + StudentID
                        + "&GRNo=" + GRNo
                        + "&SchoolSectionYearID=" + SchoolSectionYearID
                        + "&Ex1="
                        + "&Ex2="
                        + "&Ex3=").get()
                .build();
        Log.d("getStudentFeeInfo", "getFeeReceiptList: " + new URLs().StudentFeeInfo
                + "StudentID=" + StudentID
                + "&GRNo=" + GRNo
                + "&SchoolSectionYearID=" + SchoolSectionYearID
                + "&Ex1="
                + "&Ex2="
                + "&Ex3=");
        // enqueue runs the call on OkHttp's background thread, and both callbacks below run there
        // too.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("getStudentFeeInfo", "fail");
                // A network failure only closes the progress. No message is shown, the chain
                // stops, and the month pickers stay inactive.
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed and logged for every
                // response.
                final  String responceapi = response.body().string();
                Log.e("getStudentFeeInfo", responceapi);
                if (response.isSuccessful()) {
                    try {
                        // View updates have to run on the main thread, so all parsing and display
                        // happens inside this Runnable.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jo = new JSONObject(responceapi);
                                    // getString throws JSONException when the "StudentFeeInfo" key
                                    // is missing. That is caught below, which skips the rest and
                                    // closes the progress.
                                    String StudentFeeInfoservice = jo.getString("StudentFeeInfo");
                                    GetStudentFeeInfo studentFeeInfo = new Gson().fromJson(responceapi, new TypeToken<GetStudentFeeInfo>(){}.getType());

                                    // Only the first entry of the list is shown. An empty list
                                    // throws inside get(0), is caught below, and ends the chain.
                                    tv_student_name.setText(""+studentFeeInfo.studentFeeInfo.get(0).name);
                                    // The roll number comes from the intent extra, not from this
                                    // reply.
                                    tv_rool_no.setText(""+RollNo);
                                    tv_std.setText(studentFeeInfo.studentFeeInfo.get(0).stdName+"("+studentFeeInfo.studentFeeInfo.get(0).division+")");
                                    tv_total_fee.setText(""+studentFeeInfo.studentFeeInfo.get(0).totalFee);
                                    tv_paid_fee.setText(""+studentFeeInfo.studentFeeInfo.get(0).totalPaidFee);
                                    tv_total_mafi_fee.setText(""+studentFeeInfo.studentFeeInfo.get(0).totalMafi);
                                    tv_remain_fee.setText(""+studentFeeInfo.studentFeeInfo.get(0).totalRemainFee);
                                    // Continues the chain. The standard comes from this reply and
                                    // the month IDs come from the receipt being edited.
                                    getFeeMonthDetail(studentFeeInfo.studentFeeInfo.get(0).standardID
                                            ,receiptData.fromMonth
                                            ,receiptData.toMonth);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    dismissProgress();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                } else {
                    // A non-2xx reply closes the progress and ends the chain without starting the
                    // month request.
                    dismissProgress();
                }
            }
        });
    }

    /**
     * Loads the month list for the standard and selects the two months whose monthID matches the
     * receipt's, then requests the limits for that range.
     */
    public void getFeeMonthDetail(final String standardId , final int fromMonthIndex , final int toMonthIndex){
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request;
        request = new Request.Builder()
                .url( new URLs().MonthDetail
                        + "StandardID=" + standardId
                        + "&Ex1="
                        + "&Ex2="
                        + "&Ex3=").get()
                .build();
        Log.d("getFeeMonthDetail", "getFeeMonthDetail: " + new URLs().MonthDetail
                + "StandardID=" + standardId
                + "&Ex1="
                + "&Ex2="
                + "&Ex3=");
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("getFeeMonthDetail", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final  String responceapi = response.body().string();
                Log.e("getFeeMonthDetail", responceapi);
                // Closes the progress left open by getStudentFeeInfo for any completed response,
                // before the success check.
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jo = new JSONObject(responceapi);
                                    GetFeeMonthDetail studentDetail = new Gson().fromJson(responceapi, new TypeToken<GetFeeMonthDetail>(){}.getType());
                                    // Replacing the list makes the month pickers in onCreate
                                    // respond to taps.
                                    monthDetailList=studentDetail.monthDetail;
                                    // Linear search for the receipt's from month by monthID, where
                                    // the first match wins. If nothing matches, SelectedFromMonth
                                    // and its ID keep their earlier values, which are null and 0
                                    // on first load.
                                    for (int i=0;i<monthDetailList.size();i++){
                                        if (monthDetailList.get(i).monthID==fromMonthIndex){
                                            Constants.fontt= Common.getPreferenceString(getApplicationContext(),"font","");
                                            // For any of these four stored font names the
                                            // monthNameGuj value is shown and stored; otherwise
                                            // monthName is used.
                                            if (Constants.fontt.equals("NILKANTH") || Constants.fontt.equals("EKLG-10") || Constants.fontt.equals("ANUJA")|| Constants.fontt.equals("Guj_Simple_Normal_SULEKH")) {
                                                SelectedFromMonth=monthDetailList.get(i).monthNameGuj;
                                                tv_from_month.setText(""+SelectedFromMonth);
                                            } else {
                                                SelectedFromMonth=monthDetailList.get(i).monthName;
                                                tv_from_month.setText(""+SelectedFromMonth);
                                            }
                                            SelectedFromMonthID=monthDetailList.get(i).monthID;
                                            break;
                                        }
                                    }
                                    // Same search and font choice for the receipt's to month.
                                    for (int i=0;i<monthDetailList.size();i++){
                                        if (monthDetailList.get(i).monthID==toMonthIndex){
                                            Constants.fontt= Common.getPreferenceString(getApplicationContext(),"font","");
                                            if (Constants.fontt.equals("NILKANTH") || Constants.fontt.equals("EKLG-10") || Constants.fontt.equals("ANUJA")|| Constants.fontt.equals("Guj_Simple_Normal_SULEKH")) {
                                                SelectedToMonth=monthDetailList.get(i).monthNameGuj;
                                                tv_to_month.setText(""+SelectedToMonth);
                                            } else {
                                                SelectedToMonth=monthDetailList.get(i).monthName;
                                                tv_to_month.setText(""+SelectedToMonth);
                                            }
                                            SelectedToMonthID=monthDetailList.get(i).monthID;
                                            break;
                                        }
                                    }
                                    // Runs even when no month matched. In that case findex and
                                    // tindex are sent as 0 on first load.
                                    getetFeeOnMonthChange();
                                } catch (Exception e) {
                                    // A parse failure here leaves the month fields and the limits
                                    // from setFeeData in place, and the limits request is not
                                    // made.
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
     * Fetches the fee limits for the selected month range and overwrites the limit fields. It runs
     * after the initial month match and again after every pick in the month dialog.
     */
    public void getetFeeOnMonthChange(){
        String STDID= Common.getPreferenceString(this,"STDID","");
        String Divmain=  Common.getPreferenceString(this,"Divmain","");

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress( "");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request;
        // StandardID here is the stored "STDID" preference, not the standardID from the
        // student-info reply. Type is always sent empty.
        request = new Request.Builder()
                .url( new URLs().GetFeeOnMonthChange
                        + "StudentID=" + StudentID
                        + "&StandardID=" + STDID
                        + "&SchoolSectionYearID=" + SchoolSectionYearID
                        + "&findex=" + SelectedFromMonthID
                        + "&tindex=" + SelectedToMonthID
                        + "&Type="
                        + "&Ex1="
                        + "&Ex2="
                        + "&Ex3=").get()
                .build();
        Log.d("getetFeeOnMonthChange", "getFeeReceiptList: " + new URLs().GetFeeOnMonthChange
                + "StudentID=" + StudentID
                + "&StandardID=" + STDID
                + "&SchoolSectionYearID=" + SchoolSectionYearID
                + "&findex=" + SelectedFromMonthID
                + "&tindex=" + SelectedToMonthID
                + "&Type="
                + "&Ex1="
                + "&Ex2="
                + "&Ex3=");
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("getetFeeOnMonthChange", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final  String responceapi = response.body().string();
                Log.e("getetFeeOnMonthChange", responceapi);
                // Closes the progress shown above for any completed response.
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jo = new JSONObject(responceapi);
                                    GetFeeOnMonthChange studentDetail = new Gson().fromJson(responceapi, new TypeToken<GetFeeOnMonthChange>(){}.getType());
                                    // The fee values arrive as strings. Parsing stops at the first
                                    // one that is not a plain integer, so limits assigned before
                                    // it keep their new values and the rest keep their old ones.
                                    educationFee=Integer.parseInt(studentDetail.studentFeeInfo.get(0).educationFee);
                                    activityFee=Integer.parseInt(studentDetail.studentFeeInfo.get(0).activityFee);
                                    computerFee=Integer.parseInt(studentDetail.studentFeeInfo.get(0).computerFee);
                                    examFee=Integer.parseInt(studentDetail.studentFeeInfo.get(0).examFee);
                                    fineFee=Integer.parseInt(studentDetail.studentFeeInfo.get(0).fineFee);
                                    labFee=Integer.parseInt(studentDetail.studentFeeInfo.get(0).labFee);
                                    otherFee=Integer.parseInt(studentDetail.studentFeeInfo.get(0).otherFee);
                                    // previousMonthDue is only stored. It feeds neither the total
                                    // nor any check.
                                    previousMonthDue=Integer.parseInt(studentDetail.studentFeeInfo.get(0).previousMonthDue);
                                    // Amounts already typed are not re-checked against the new
                                    // limits until they are edited again or the save button is
                                    // pressed.
                                    termFee=Integer.parseInt(studentDetail.studentFeeInfo.get(0).termFee);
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
     * Sends the edited receipt as a JSON POST. On a reply containing "Saved Successfully" it
     * returns RESULT_OK to the caller and finishes.
     */
    public void updateStudentFee(){
     String   STDID  = Common.getPreferenceString(this,"STDID","");
           String DivMainValueint = Common.getPreferenceString(this,"Divmain","");
        String DeviceToken = Common.getPreferenceString(this,"name","");
        String UserId= Common.getPreferenceString(this,"id","");
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress( "");
            // Identifiers and the receipt date are sent back exactly as they arrived in
            // receiptData, so the request refers to the same receipt.
            jsonObject.put("FeeDetailID", receiptData.feeDetailID);
            jsonObject.put("FeeReceiptNo", receiptData.feeReceiptNo);
            jsonObject.put("SchoolSectionYearID", SchoolSectionYearID);
            // The months are whatever was matched on load or picked last in the dialog.
            jsonObject.put("FMonth", SelectedFromMonthID);
            jsonObject.put("TMonth", SelectedToMonthID);
            jsonObject.put("RreceiptDate",receiptData.receiptDate);
            // These locals shadow the activity fields of the same names, so the limit fields are
            // left untouched. Each empty input is sent as 0.
            int admissionFee=0;
            if ( et_admission_fee.getText().toString().length()>0){
                admissionFee= (Integer.parseInt(et_admission_fee.getText().toString()));
            }
            jsonObject.put("AdmissionFee", admissionFee);
            int termFee=0;
            if ( et_term_fee.getText().toString().length()>0){
                termFee= (Integer.parseInt(et_term_fee.getText().toString()));
            }
            jsonObject.put("TermFee",termFee);
            int examFee=0;
            if ( et_exam_fee.getText().toString().length()>0){
                examFee= (Integer.parseInt(et_exam_fee.getText().toString()));
            }
            jsonObject.put("ExamFee",examFee);
            int labFee=0;
            if ( et_lab_fee.getText().toString().length()>0){
                labFee= (Integer.parseInt(et_lab_fee.getText().toString()));
            }
            jsonObject.put("LabFee", labFee);
            int computerFee=0;
            if ( et_computer_fee.getText().toString().length()>0){
                computerFee= (Integer.parseInt(et_computer_fee.getText().toString()));
            }
            jsonObject.put("ComputerFee", computerFee);
            int educationFee=0;
            if ( et_education_fee.getText().toString().length()>0){
                educationFee= (Integer.parseInt(et_education_fee.getText().toString()));
            }
            jsonObject.put("EducationFee", educationFee);
            int activityFee=0;
            if ( et_activity_fee.getText().toString().length()>0){
                activityFee= (Integer.parseInt(et_activity_fee.getText().toString()));
            }
            jsonObject.put("ActivityFee", activityFee);
            int otherFee=0;
            if ( et_other_fee.getText().toString().length()>0){
                otherFee= (Integer.parseInt(et_other_fee.getText().toString()));
            }
            jsonObject.put("OtherFee", otherFee);
            int fineFee=0;
            if ( et_fine_fee.getText().toString().length()>0){
                fineFee= (Integer.parseInt(et_fine_fee.getText().toString()));
            }
            jsonObject.put("FineFee", fineFee);
            int mafi=0;
            if ( et_mafi_fee.getText().toString().length()>0){
                mafi= (Integer.parseInt(et_mafi_fee.getText().toString()));
            }
            jsonObject.put("Mafi", mafi);
            jsonObject.put("Bank", et_bank_name.getText().toString());
            jsonObject.put("ChequeNo", et_cheque_no.getText().toString());
            jsonObject.put("Remark", et_remark.getText().toString());
            jsonObject.put("TFeesWord","");
            jsonObject.put("OnlineMode", et_online_mode.getText().toString());
            jsonObject.put("RefNo",  et_reference_no.getText().toString());

            // The total is taken from the text getFeeTotal last wrote, not recomputed here.
            int totalfee=0;
            if ( et_total_fee.getText().toString().length()>0){
                totalfee= (Integer.parseInt(et_total_fee.getText().toString()));
            }
            jsonObject.put("totalfee",totalfee);

            jsonObject.put("Ex1","");
            jsonObject.put("Ex2", "");
            jsonObject.put("Ex3", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request;
        // The body is the JSON object above, sent with the application/json media type.
        request = new Request.Builder()
                .url( new URLs().UpdateStudentFee)
                .post(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())).build();
        // The logged text is the exact JSON body sent.
        Log.d("updateStudentFee", "addStudentFee: " + jsonObject.toString());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("updateStudentFee", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final  String responceapi = response.body().string();
                Log.e("updateStudentFee", responceapi);
                // Closes the progress for any completed response, before the success check.
                dismissProgress();
                // A non-2xx reply closes the progress and shows a short message.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jo = new JSONObject(responceapi);
                                    // "Msg" must be present even on success. Without it the
                                    // JSONException is caught below, and the screen does not
                                    // finish but shows a toast. Success is recognised by the raw
                                    // response text containing "Saved Successfully", not by a
                                    // status field.
                                    String msg = jo.getString("Msg");
                                    if (responceapi.contains("Saved Successfully")){
                                        Intent intent=new Intent();
                                        intent.putExtra("activityResult","1");
                                        setResult(Activity.RESULT_OK,intent);
                                        finish();
                                    } else {
                                        Toast.makeText(EditStudentFeeReceiptActivity.this,msg,Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(EditStudentFeeReceiptActivity.this,"Receipt not saved",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                } else {
                    // The toast is posted to the main thread because this callback runs on
                    // OkHttp's background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EditStudentFeeReceiptActivity.this,"Receipt not saved",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Month list for the picker dialog. As an inner class it sets the activity's selected month
     * fields, dismisses alertDialog and triggers a fresh limits request on a row tap.
     */
    public class AdapterMonthlist extends RecyclerView.Adapter<AdapterMonthlist.MyViewHoldernew> {
        private List<GetFeeMonthDetail.MonthDetail> PaperList=new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        String  type;
        public AdapterMonthlist(Activity activity, List<GetFeeMonthDetail.MonthDetail> PaperList , String type) {
            this.activity = activity;
            this.type=type;
            // Keeps the list reference it is given, so it shows the same list object the activity
            // passed in.
            this.PaperList=PaperList;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        @NonNull
        @Override
        public  AdapterMonthlist.MyViewHoldernew onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hw_subject_list, parent, false);
            return new  AdapterMonthlist.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(@NonNull  AdapterMonthlist.MyViewHoldernew holder, final int position) {
            // The row at position 0 is hidden, and because the click listener sits on that hidden
            // layout, the first month in the server list cannot be chosen from the dialog.
            if (position == 0) {
                holder.layout_std.setVisibility(View.GONE);
            } else {
                holder.layout_std.setVisibility(View.VISIBLE);
            }
            // The list always shows monthName, while the chosen month is displayed with
            // monthNameGuj when one of the four fonts is stored.
            holder.tv_class_name.setText(String.valueOf(PaperList.get(position).monthName));
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Constants.fontt = Common.getPreferenceString(getApplicationContext(), "font", "");
                    // Type "1" sets the from month and any other type sets the to month.
                    if (type.equalsIgnoreCase("1")){
                        if (Constants.fontt.equals("NILKANTH") || Constants.fontt.equals("EKLG-10") || Constants.fontt.equals("ANUJA")|| Constants.fontt.equals("Guj_Simple_Normal_SULEKH")) {
                            SelectedFromMonth = String.valueOf(PaperList.get(position).monthNameGuj);
                            tv_from_month.setText("" + PaperList.get(position).monthNameGuj);
                        } else {
                            SelectedFromMonth = String.valueOf(PaperList.get(position).monthName);
                            tv_from_month.setText("" + PaperList.get(position).monthName);
                        }
                        SelectedFromMonthID = PaperList.get(position).monthID;
                        alertDialog.dismiss();
                    } else {
                        if (Constants.fontt.equals("NILKANTH") || Constants.fontt.equals("EKLG-10") || Constants.fontt.equals("ANUJA")|| Constants.fontt.equals("Guj_Simple_Normal_SULEKH")) {
                            SelectedToMonth = String.valueOf(PaperList.get(position).monthNameGuj);
                            tv_to_month.setText("" + PaperList.get(position).monthNameGuj);
                        } else {
                            SelectedToMonth = String.valueOf(PaperList.get(position).monthName);
                            tv_to_month.setText("" + PaperList.get(position).monthName);
                        }
                        SelectedToMonthID = PaperList.get(position).monthID;
                        alertDialog.dismiss();
                    }
                    // Either choice immediately requests the limits for the new range with the
                    // current from and to month IDs.
                    getetFeeOnMonthChange();
                }
            });
        }
        /**
         * Holds the row container that receives the click and the text view showing the month
         * name.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std=(LinearLayout)itemView.findViewById(R.id.layout_std);
                tv_class_name=(TextView)itemView.findViewById(R.id.tv_class_name);

            }
        }

        @Override
        public int getItemCount() {
            // The count includes the hidden row at position 0.
            return PaperList.size();
        }

    }

}
