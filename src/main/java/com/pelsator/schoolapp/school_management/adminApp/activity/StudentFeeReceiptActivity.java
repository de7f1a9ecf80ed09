/*
 * Shows one student's fee receipts in a single-column list loaded from a remote fee-detail
 * endpoint, and lets the user add, edit or delete receipts. onCreate reads the student identifiers
 * from the launching intent, starts the fetch, then sets up the adapter and the add button; the
 * fetch completes on an OkHttp worker thread and hands the parsed list to the adapter on the UI
 * thread. Add and edit open other screens under request code 1515, and onActivityResult refetches
 * when they return "1" under "activityResult". Delete calls a remote endpoint and, when the
 * reply's Msg contains "Successfully", removes the receipt from the adapter's list locally without
 * refetching.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.model.GetFeeReceipt;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentFeeReceiptActivity extends BaseActivity {
    TextView tv_add_fee;
    /**
     * Holds the row menu most recently opened from any row; the edit and delete handlers dismiss
     * the menu through this field.
     */
    PopupWindow popupWindow;
    LinearLayout null_data;

    /**
     * Taken from the launching intent, forwarded to the add and edit screens, and placed into the
     * request URLs.
     */
    String StudentID, SchoolSectionYearID;

    String GRNo, RollNo;

    RecyclerView rv_fee_receipt;
    FeeReceiptAdapter feeReceiptAdapter;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_fee_receipt);
        bindToolbar();

        setTitle("Students Details");
        showEmptyOnly();
        showBack();

        null_data = findViewById(R.id.null_data);
        tv_add_fee = findViewById(R.id.tv_add_fee);
        rv_fee_receipt = findViewById(R.id.rv_fee_receipt);

        // getExtras() is null when the intent carries no extras, so the launcher must supply
        // extras; a missing key yields a null string, which string concatenation turns into the
        // literal text "null" in the URL.
        StudentID = getIntent().getExtras().getString("StudentID");
        SchoolSectionYearID = getIntent().getExtras().getString("SchoolSectionYearID");
        GRNo = getIntent().getExtras().getString("GRNo");
        RollNo = getIntent().getExtras().getString("RollNo");
        Log.d("StudentID", "onCreate: StudentID : " + StudentID);

        // The fetch starts before feeReceiptAdapter is assigned below. This works because the
        // response is handled in a runnable posted to the main thread, which cannot run until
        // onCreate has returned, so the adapter must stay assigned within onCreate.
        getFeeReceiptList();

        feeReceiptAdapter = new FeeReceiptAdapter(this);
        // A span count of 1 gives one full-width column, so the grid behaves like a plain vertical
        // list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_fee_receipt.setLayoutManager(linearLayoutManager);
        rv_fee_receipt.setItemAnimator(new DefaultItemAnimator());
        rv_fee_receipt.setAdapter(feeReceiptAdapter);

        tv_add_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), AddStudentFeeReceiptActivity.class);
                i.putExtra("StudentID", StudentID);
                i.putExtra("SchoolSectionYearID", SchoolSectionYearID);
                i.putExtra("GRNo", GRNo);
                i.putExtra("RollNo", RollNo);
                // The edit flow uses the same request code, so onActivityResult treats both
                // screens the same way.
                startActivityForResult(i, 1515);

            }
        });
    }

    /**
     * Sends a GET request for the student's receipts and shows either the list or the null_data
     * view. It is called once from onCreate and again after an add or edit screen reports success.
     */
    public void getFeeReceiptList() {
        String STDID = Common.getPreferenceString(StudentFeeReceiptActivity.this, "STDID", "");
        String mainID = Common.getPreferenceString(StudentFeeReceiptActivity.this, "Divmain", "");

        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            // The progress dialog opened here is dismissed in both onFailure and onResponse, so it
            // closes whether the request fails or returns.
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query is appended directly to the StudentFeeDetail base, so that base must already
        // end where a parameter can follow. For example, StudentID "42" produces base +
        // "StudentID=42&Ex1=&Ex2=&Ex3=", with the three Ex parameters sent empty and the ID not
        // URL-encoded.
        Request request = new Request.Builder()
                .url(new URLs().StudentFeeDetail + "StudentID=" + StudentID + "&Ex1=&Ex2=&Ex3=")
                .get()
                .build();

        Log.d("getFeeReceiptList", "getFeeReceiptList: " + new URLs().StudentFeeDetail + "StudentID=" + StudentID + "&Ex1=&Ex2=&Ex3=");

        // enqueue returns at once, and OkHttp invokes the callback on its own worker thread. For
        // that reason, every view change below is wrapped in runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure nothing on screen changes, and the list and empty view keep
                // whatever state they had.
                Log.e("getFeeReceiptList", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status is checked. For a non-2xx reply the
                // text is only logged, and the list stays as it was.
                final String responceapi = response.body().string();
                Log.e("getFeeReceiptList", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String Key = "StudentFeeDetail";
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // Emptiness is detected by comparing the array's text with
                                    // "[]". For example, {"StudentFeeDetail":[]} hides the list
                                    // and shows null_data. If the key is missing, the
                                    // JSONException is caught and the screen is left unchanged.
                                    if (jsonObject.getString(Key).equals("[]")) {
                                        rv_fee_receipt.setVisibility(View.GONE);
                                        null_data.setVisibility(View.VISIBLE);
                                    } else {
                                        rv_fee_receipt.setVisibility(View.VISIBLE);
                                        null_data.setVisibility(View.GONE);
                                        Gson gson = new Gson();
                                        // The whole response is mapped onto GetFeeReceipt. Its
                                        // studentFeeDetail list then replaces the adapter's list
                                        // rather than being appended, so a refetch after add or
                                        // edit does not duplicate rows.
                                        GetFeeReceipt getFeeReceipt = gson.fromJson(responceapi, new TypeToken<GetFeeReceipt>() {
                                        }.getType());
                                        feeReceiptAdapter.addAll(getFeeReceipt.studentFeeDetail);
                                    }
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // Refetches only for request 1515 with RESULT_OK and an "activityResult" extra equal to
        // "1", ignoring case. Any screen returning RESULT_OK under this code must supply a data
        // intent carrying that extra, because resultIntent and result are dereferenced without
        // null checks.
        if (requestCode == 1515) {
            if (resultCode == getActivity().RESULT_OK) {
                String result = resultIntent.getStringExtra("activityResult");
                if (result.equalsIgnoreCase("1")) {
                    getFeeReceiptList();
                }
            }
        }
    }

    /**
     * Renders each receipt's date and fee amounts and gives each row a popup menu for edit and
     * delete. It keeps a reference to whatever list addAll received, and delete removes items from
     * that same list.
     */
    public class FeeReceiptAdapter extends RecyclerView.Adapter<FeeReceiptAdapter.FeeReceiptViewHolder> {

        List<GetFeeReceipt.StudentFeeDetail> PaperList;
        Activity activity;

        public FeeReceiptAdapter(Activity activity) {
            super();
            this.activity = activity;
        }

        /**
         * Replaces the list reference outright and redraws every row. No diffing is done, so any
         * change to the list is visible only after this call or another notifyDataSetChanged.
         */
        public void addAll(List<GetFeeReceipt.StudentFeeDetail> pl) {
            this.PaperList = pl;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public FeeReceiptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_fee_receipt, parent, false);
            return new FeeReceiptViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FeeReceiptViewHolder holder, int position) {

            // Prefixing "" converts each value to text whatever its type, so a null field is
            // displayed as "null".
            holder.tv_receipt_date.setText("" + PaperList.get(position).receiptDate);
            holder.tv_computer_fee.setText("" + PaperList.get(position).computerFee);
            holder.tv_activity_fee.setText("" + PaperList.get(position).activityFee);
            holder.tv_other_fee.setText("" + PaperList.get(position).otherFee);
            holder.tv_fine_fee.setText("" + PaperList.get(position).fineFee);
            holder.tv_edu_fee.setText("" + PaperList.get(position).educationFee);
            holder.tv_admission_fee.setText("" + PaperList.get(position).admissionFee);
            holder.tv_term_fee.setText("" + PaperList.get(position).termFee);
            holder.tv_exam_fee.setText("" + PaperList.get(position).examFee);

            // The listener is reattached on every bind and captures this bind's position. After a
            // deletion, notifyDataSetChanged rebinds all rows, so the captured positions match the
            // current list again.
            holder.im_otion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        LayoutInflater layoutInflater = (LayoutInflater) activity
                                .getSystemService(LAYOUT_INFLATER_SERVICE);
                        View popupView = layoutInflater.inflate(R.layout.pop_gender,
                                (ViewGroup) v.findViewById(R.id.popup_element));

                        // Creating the PopupWindow
                        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        popupWindow.showAsDropDown(v, v.getWidth() - popupWindow.getWidth(), 0);
                        LinearLayout tv_delete = (LinearLayout) popupView.findViewById(R.id.tv_delete);
                        LinearLayout tv_edit = popupView.findViewById(R.id.tv_edit);
                        tv_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                Intent i = new Intent(getActivity(), EditStudentFeeReceiptActivity.class);
                                i.putExtra("StudentID", StudentID);
                                i.putExtra("SchoolSectionYearID", SchoolSectionYearID);
                                i.putExtra("GRNo", GRNo);
                                i.putExtra("RollNo", RollNo);
                                // The full receipt is serialized with Gson and passed as
                                // "receiptData", so the edit screen can prefill it without another
                                // fetch.
                                i.putExtra("receiptData", new Gson().toJson(PaperList.get(position)));
                                startActivityForResult(i, 1515);

                            }
                        });

                        tv_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                new AlertDialog.Builder(activity)
                                        .setMessage("Are you sure to delete?")
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The stored "id" preference is sent to the delete
                                                // endpoint as UserID.
                                                String pinuser = Common.getPreferenceString(StudentFeeReceiptActivity.this, "id", "");
                                                // The receipt object is captured before the request
                                                // so the later removal targets this record itself
                                                // rather than an index. The removal uses
                                                // List.remove(Object), which relies on the element
                                                // type's equals.
                                                final GetFeeReceipt.StudentFeeDetail receipt = PaperList.get(position);

                                                OkHttpClient okHttpClient = new OkHttpClient();
                                                JSONObject jsonObject = new JSONObject();
                                                try {
                                                    showProgress("");
                                                    jsonObject.put("", "");
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // Deletion is a GET request whose parameters are
                                                // concatenated without encoding. For example,
                                                // FeeReceiptNo 7 with section-year 3 gives base +
                                                // "FeeReceiptNo=7&SchoolSectionYearID=3&UserID=<id>&Ex1=&Ex2=&Ex3=".
                                                Request request = new Request.Builder()
                                                        .url(new URLs().DeleteStudentFee + "FeeReceiptNo=" + PaperList.get(position).feeReceiptNo + "&SchoolSectionYearID=" + SchoolSectionYearID + "&UserID=" + pinuser + "&Ex1=&Ex2=&Ex3=")
                                                        .get()
                                                        .build();

                                                Log.d("deleteFeeReceipt", "onClick: " + new URLs().DeleteStudentFee + "FeeReceiptNo=" + PaperList.get(position).feeReceiptNo + "&SchoolSectionYearID=" + SchoolSectionYearID + "&Ex1=&Ex2=&Ex3=");

                                                okHttpClient.newCall(request).enqueue(new Callback() {
                                                    @Override
                                                    public void onFailure(Call call, IOException e) {
                                                        dismissProgress();
                                                        Log.d("deleteFeeReceipt", "fail");

                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Toast.makeText(StudentFeeReceiptActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onResponse(Call call, Response response) throws IOException {
                                                        final String responceapipinuser = response.body().string();
                                                        Log.d("deleteFeeReceipt", responceapipinuser);
                                                        dismissProgress();
                                                        // A non-2xx reply only dismisses the dialog, and the
                                                        // row stays in the list.
                                                        if (response.isSuccessful()) {
                                                            try {
                                                                activity.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        String Key = "Msg";
                                                                        try {
                                                                            JSONObject json = new JSONObject(responceapipinuser);
                                                                            String checklogin = json.getString(Key);
                                                                            Log.e("Msc", checklogin);

                                                                            // Success is recognised only by the substring
                                                                            // "Successfully" in Msg. Any other message is shown
                                                                            // as a toast and the row is kept. If Msg is missing,
                                                                            // the JSONException is caught and nothing changes.
                                                                            if (checklogin.contains("Successfully")) {
                                                                                // The row is removed locally and all rows are
                                                                                // redrawn, without a refetch, so the list now
                                                                                // differs from the server only by what the server
                                                                                // reported as deleted.
                                                                                PaperList.remove(receipt);
                                                                                notifyDataSetChanged();
                                                                            } else {
                                                                                Toast.makeText(activity, "" + checklogin, Toast.LENGTH_SHORT).show();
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

                                        })
                                        .setNegativeButton("No", null)
                                        .show();
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // The list is null until the first successful fetch reaches addAll, and also if the
            // parsed response had no studentFeeDetail. Returning 0 in those cases keeps
            // onBindViewHolder from being called on a null list.
            if (PaperList != null) {
                return PaperList.size();
            } else {
                return 0;
            }
        }

        /**
         * Looks up the row's views once per inflated row so that binding only sets text and
         * listeners.
         */
        public class FeeReceiptViewHolder extends RecyclerView.ViewHolder {
            TextView tv_receipt_date;
            TextView tv_computer_fee;
            TextView tv_activity_fee;
            TextView tv_other_fee;
            TextView tv_fine_fee;
            TextView tv_edu_fee;
            TextView tv_admission_fee;
            TextView tv_term_fee;
            TextView tv_exam_fee;
            /**
             * The tap target that opens the edit/delete popup for its row.
             */
            ImageView im_otion;

            public FeeReceiptViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_receipt_date = itemView.findViewById(R.id.tv_receipt_date);
                tv_computer_fee = itemView.findViewById(R.id.tv_computer_fee);
                tv_activity_fee = itemView.findViewById(R.id.tv_activity_fee);
                tv_other_fee = itemView.findViewById(R.id.tv_other_fee);
                tv_fine_fee = itemView.findViewById(R.id.tv_fine_fee);
                tv_edu_fee = itemView.findViewById(R.id.tv_edu_fee);
                tv_admission_fee = itemView.findViewById(R.id.tv_admission_fee);
                tv_term_fee = itemView.findViewById(R.id.tv_term_fee);
                tv_exam_fee = itemView.findViewById(R.id.tv_exam_fee);
                im_otion = itemView.findViewById(R.id.im_otion);
            }
        }
    }
}
