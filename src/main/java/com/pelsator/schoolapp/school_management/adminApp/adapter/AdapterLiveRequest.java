/*
 * Lists leave requests for an admin and lets them approve or reject one. Each row shows the
 * student, class, roll number, reason, request date, a day count computed from the from and to
 * dates, and a coloured status; a call button opens the dialer when Constants.MobileNoView is "1".
 * Tapping a status of 0, 1 or 2 stores the request id in Levae_id and opens an action dialog,
 * whose buttons set LeaveSatus and SuucessTitle before LeavevActionApi sends them as a GET query.
 * The reply is checked on the UI thread and ends in either a success dialog, which reopens
 * LeaveRequestActivity, or a failure dialog.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetGetLiveRequestList;
import com.pelsator.schoolapp.school_management.adminApp.activity.LeaveRequestActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterLiveRequest extends RecyclerView.Adapter<AdapterLiveRequest.MyViewHolder> {

    /**
     * Starts empty, so the list shows no rows before addAll; the positions given to
     * onBindViewHolder index straight into it.
     */
    private List<SetGetLiveRequestList.UserDisplayLeaveRequest> PaperList = new ArrayList<>();
    private String product_id;
    Animation animFadein;
    private Activity activity;
    private LayoutInflater layoutInflater;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_student_name, tv_reson, tv_div, tv_date, tv_satus, tv_call, tv_rall_no, tv_date_r, tv_leave;

        public MyViewHolder(View view) {
            super(view);
            tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
            tv_satus = (TextView) view.findViewById(R.id.tv_satus);
            tv_div = (TextView) view.findViewById(R.id.tv_div);
            tv_reson = (TextView) view.findViewById(R.id.tv_reson);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_date_r = (TextView) view.findViewById(R.id.tv_date_r);
            tv_call = (TextView) view.findViewById(R.id.tv_call);
            tv_leave = (TextView) view.findViewById(R.id.tv_leave);
            tv_rall_no = (TextView) view.findViewById(R.id.tv_rall_no);
        }
    }

    public AdapterLiveRequest(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Holds the caller's list itself and redraws all rows, so a later call replaces the rows
     * rather than adding to them.
     */
    public void addAll(List<SetGetLiveRequestList.UserDisplayLeaveRequest> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_student_name.setText(PaperList.get(position).name);
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_student_name);
        holder.tv_reson.setText(PaperList.get(position).reasone);
        // Joins class and division with a dash, e.g. std 5 and div A give "STD : 5-A".
        holder.tv_div.setText("STD : " + PaperList.get(position).std + "-" + PaperList.get(position).div);

        holder.tv_date_r.setText("Request received on: " + PaperList.get(position).todayDate);
        // String.valueOf turns a null object into the text "null", so the check shows a dash for
        // both that and an empty value.
        String strROll = String.valueOf(PaperList.get(position).rollNo);
        if (strROll.equals("") || strROll.equals("null")) {
            holder.tv_rall_no.setText("Roll No : " + "-");
        } else {
            holder.tv_rall_no.setText("Roll No : " + PaperList.get(position).rollNo);
        }


        // Both dates must be day-month-year with dashes; an unparseable or null date throws and
        // lands in the catch below.
        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
        String inputString1 = PaperList.get(position).fDate;
        String inputString2 = PaperList.get(position).tDate;
        try {
            Date date1 = myFormat.parse(inputString1);
            Date date2 = myFormat.parse(inputString2);
            long diff = date2.getTime() - date1.getTime();
            // The division keeps the fraction, so Math.round counts a 23- or 25-hour day (a clock
            // change) as a whole day. The last day counts too: the 1st to the 3rd gives 3.
            int daysDiff = (int) Math.round(diff / (1000.0 * 60 * 60 * 24)) + 1;
            // Reached only when the to-date is one day before the from-date: the difference rounds
            // to -1, and the added day makes 0, which is shown as 1 day. Larger reversed gaps go
            // to the else branch and show a negative count, e.g. two days back gives -2 + 1 = -1.
            if (daysDiff == 0) {
                holder.tv_leave.setText("Leave Duration (" + "1" + " days)");
                holder.tv_date.setText(PaperList.get(position).fDate + " To " + PaperList.get(position).tDate + " (1 days)");

            } else {
                holder.tv_leave.setText("Leave Duration (" + daysDiff + " days)");
                holder.tv_date.setText(PaperList.get(position).fDate + " To " + PaperList.get(position).tDate + " (" + daysDiff + " days)");
            }

        } catch (Exception e) {
            // On a parse failure only tv_leave gets plain text; tv_date is not set in this branch.
            e.printStackTrace();
            holder.tv_leave.setText("Leave Duration");
        }

        // The approval code is compared as text: 0 is pending, 1 approved, 2 rejected and 3
        // canceled. Any other value shows Not Specify and sets no background colour.
        String satus = String.valueOf(PaperList.get(position).aprove);
        if (satus.equals("0")) {
            holder.tv_satus.setText("Pending");
            holder.tv_satus.setBackgroundColor(activity.getResources().getColor(R.color.red_500));
        } else if (satus.equals("1")) {
            holder.tv_satus.setText("Approved");
            holder.tv_satus.setBackgroundColor(activity.getResources().getColor(R.color.green_500));
        } else if (satus.equals("2")) {
            holder.tv_satus.setText("Rejected");
            holder.tv_satus.setBackgroundColor(activity.getResources().getColor(R.color.orange_500));
        } else if (satus.equals("3")) {
            holder.tv_satus.setText("Canceled");
            holder.tv_satus.setBackgroundColor(activity.getResources().getColor(R.color.gray_90));
        } else {

            holder.tv_satus.setText("Not Specify");
        }

        // Reads the code again at tap time. Codes 0, 1 and 2 each record this row's id in the
        // shared Levae_id field before opening the action dialog, because LeavevActionApi reads
        // that field later; a canceled request (3) or an unknown code opens nothing.
        holder.tv_satus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String satus = String.valueOf(PaperList.get(position).aprove);
                if (satus.equals("0")) {
                    Levae_id = String.valueOf(PaperList.get(position).id);
                    Leaveaction();
                } else if (satus.equals("1")) {
                    Levae_id = String.valueOf(PaperList.get(position).id);
                    Leaveaction();
                } else if (satus.equals("2")) {
                    Levae_id = String.valueOf(PaperList.get(position).id);
                    Leaveaction();
                } else if (satus.equals("3")) {

                }
            }
        });

        // The call button shows only when the MobileNoView setting is exactly "1"; visibility is
        // set on every bind, so a recycled row does not keep an old state.
        if (Constants.MobileNoView.equals("1")) {
            holder.tv_call.setVisibility(View.VISIBLE);
        } else {
            holder.tv_call.setVisibility(View.GONE);
        }

        holder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the button from 20% to full opacity over 300 ms as tap feedback.
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                holder.tv_call.setAlpha(1.0f);
                holder.tv_call.startAnimation(animation1);
                String mobilenow = PaperList.get(position).mobileno;
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + mobilenow));
                activity.startActivity(callIntent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Kept as fields so the button listeners, which are created before each dialog exists, can
     * dismiss it later; each show replaces the previous reference.
     */
    AlertDialog alertDialogDivition, alertDialogsucess, alertDialogfail;

    public void Leaveaction() {
        // Inflated with a null parent because the AlertDialog supplies its own container through
        // setView.
        View viewInflated = LayoutInflater.from(activity).inflate(R.layout.leave_actiondilaog, null);
        TextView tv_unit_price_cross = (TextView) viewInflated.findViewById(R.id.tv_unit_price_cross);
        final TextView tv_rejected = (TextView) viewInflated.findViewById(R.id.tv_rejected);
        final TextView tv_approved = (TextView) viewInflated.findViewById(R.id.tv_approved);
        // The cross closes the dialog without sending anything.
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogDivition.dismiss();
            }
        });

        tv_rejected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_rejected.setAlpha(1.0f);
                tv_rejected.startAnimation(animation1);
                // Sets the code and the message before calling LeavevActionApi, which reads both
                // fields; 2 is the same code the list shows as Rejected.
                LeaveSatus = "2";
                SuucessTitle = "Leave Rejected Successfully";
                LeavevActionApi();
                alertDialogDivition.dismiss();
            }
        });

        tv_approved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_approved.setAlpha(1.0f);
                tv_approved.startAnimation(animation1);
                // 1 is the code the list shows as Approved; as with the reject button, both fields
                // must be set before the request is built.
                LeaveSatus = "1";
                SuucessTitle = "Leave Approved Successfully";
                LeavevActionApi();
                alertDialogDivition.dismiss();
            }
        });

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(viewInflated);
        // The listeners above refer to alertDialogDivition, which is assigned only here; this
        // works because they can fire only after show.
        alertDialogDivition = dialogBuilder.create();
        alertDialogDivition.show();
        // Taps outside the dialog don't close it, so it closes only through the cross, a choice or
        // the back key.
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }

    /**
     * State shared between the dialogs and the request: Levae_id comes from the tapped row,
     * LeaveSatus and SuucessTitle come from the chosen button, and responceapi and Status hold the
     * server reply, which DialogFailled shows.
     */
    String Levae_id = "", LeaveSatus = "";
    AsyncProgressDialog ad;
    String responceapi = "";
    String Status = "";
    String SuucessTitle = "";

    public void LeavevActionApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject obj = new JSONObject();
        try {
            // The progress dialog opens before the request is queued and is closed in both
            // callbacks.
            showProgress("");
            obj.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Appends the query to UserUpdate_LeaveRequest; e.g. id 12 with approve gives
        // ...Leave_Id=12&Status=1.
        String geturl = new URLs().UserUpdate_LeaveRequest + "Leave_Id=" + Levae_id + "&Status=" + LeaveSatus;
        Request request = new Request.Builder()
                .url(geturl)
                .get()
                .build();
        // enqueue runs the request off the main thread and calls back on a background thread,
        // which is why every UI change below goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Logs the URL rebuilt from the same fields, then closes the progress dialog and
                // tells the user the update failed.
                Log.e("login_url", new URLs().UserUpdate_LeaveRequest + "Leave_Id=" + Levae_id + "&Status=" + LeaveSatus);
                dismissProgress();
                String.valueOf(e.getMessage());
                Log.e("LoginResponce", "fail");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Unable to update leave request", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in responceapi for the UI-thread
                // code below.
                String responseData = response.body().string();
                responceapi = responseData;
                Log.e("LoginResponce", responseData);
                dismissProgress();
                // When the HTTP status is not successful, only the progress dialog closes and the
                // user sees no message.
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = "";
                                    // The value is compared as text, and only the exact form
                                    // {"success":true} counts as success. Anything else appears in
                                    // the failure dialog. A missing key or unreadable JSON throws
                                    // and shows a toast.
                                    Status = jsonObject.getString("UserUpdate_LeaveRequest");
                                    Log.e("strStatus", Status);
                                    if (Status.equals("{\"success\":true}")) {
                                        DialogSuccess();
                                    } else {
                                        DialogFailled();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(activity, "Unable to update leave request", Toast.LENGTH_SHORT).show();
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

    //------------------------------------Progress Dialog--------------------------------------//
    public void showProgress(String message) {
        try {
            // Returns early when a progress dialog is already showing, so repeated calls don't
            // stack dialogs.
            if (ad != null && ad.isShowing()) {
                return;
            }
            ad = AsyncProgressDialog.getInstant(activity);
            ad.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgress() {
        try {
            // The null check covers calls made before showProgress ever ran; any exception is
            // printed and ignored.
            if (ad != null) {
                ad.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows SuucessTitle, so it must be set before the request. The OK button and the back key
     * both restart LeaveRequestActivity and finish this activity, which reloads the list with the
     * new status.
     */
    public void DialogSuccess() {
        View viewDialog = LayoutInflater.from(activity).inflate(R.layout.dailog_success, null);
        final TextView tv_ok = (TextView) viewDialog.findViewById(R.id.tv_ok);
        TextView tv_msg = (TextView) viewDialog.findViewById(R.id.tv_msg);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(animation1);
                alertDialogsucess.dismiss();
                Intent i = new Intent(activity, LeaveRequestActivity.class);
                activity.startActivity(i);
                activity.finish();

            }
        });
        tv_msg.setText(SuucessTitle);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(viewDialog);
        alertDialogsucess = dialogBuilder.create();
        alertDialogsucess.show();
        alertDialogsucess.setCanceledOnTouchOutside(false);
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.finish();
                    alertDialogsucess.dismiss();
                    Intent i = new Intent(activity, LeaveRequestActivity.class);
                    activity.startActivity(i);
                    activity.finish();
                }
                return true;
            }
        });
    }

    /**
     * Shows the server's raw Status text after "Problem: "; OK only closes the dialog, and the
     * list stays as it was.
     */
    public void DialogFailled() {
        View viewDialog = LayoutInflater.from(activity).inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) viewDialog.findViewById(R.id.tv_ok);
        TextView tv_msg = (TextView) viewDialog.findViewById(R.id.tv_sms);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(animation1);
                alertDialogfail.dismiss();
            }
        });
        tv_msg.setText("Problem: " + Status);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(viewDialog);
        alertDialogfail = dialogBuilder.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);
    }
}
