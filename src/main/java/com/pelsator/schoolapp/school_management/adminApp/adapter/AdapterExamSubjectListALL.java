/*
 * Shows a list of exams in a RecyclerView, each row giving the exam code, title and exam name,
 * with a delete button and an edit button. Delete asks for confirmation, then DeleteApi sends a
 * GET request. Edit opens a dialog that checks its two fields, then SubjectEdit sends a GET
 * request. Neither request method takes arguments: each builds its URL from shared string fields,
 * so those fields must be set before the call. Responses arrive on an OkHttp background thread and
 * are passed to the UI thread, where the server's status picks a success dialog or the failure
 * dialog. Both success dialogs reload the list by restarting ExamMasterActivity and finishing the
 * current activity; the list is not changed in place.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.Exam.ExamMasterActivity;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetExamlist;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterExamSubjectListALL extends RecyclerView.Adapter<AdapterExamSubjectListALL.MyViewHolder> {

    /**
     * addAll replaces this with the caller's own list object, not a copy, so it holds whatever
     * rows the screen last supplied.
     */
    private List<GetSetExamlist.ExamDatum> PaperList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Activity activity;
    private String product_id;
    Animation animFadein;
    /**
     * alertDialog holds the current edit dialog, which SubjectEdit's response closes. Both success
     * dialogs reuse alertDialogsucess, and each failure dialog replaces alertDialogfail.
     */
    AlertDialog alertDialog, alertDialogsucess, alertDialogfail;
    /**
     * These fields carry values between the click handlers, the request methods and the dialogs.
     * Status holds both the status parsed from the server and any failure text, and DialogFailled
     * shows whatever it holds when it is called.
     */
    String mysms = "", SubjectID = "", SubName = "", GSubName = "", SubIndex = "", responceapi = "", Status = "", SubjectId = "";
    /**
     * Created lazily by showProgress; dismissProgress checks it for null because no request may
     * have run yet.
     */
    AsyncProgressDialog ad;
    int mypos;

    public AdapterExamSubjectListALL(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<GetSetExamlist.ExamDatum> moviesList) {
        this.PaperList = moviesList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_name, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_sub_code.setText(String.valueOf(PaperList.get(position).examCode));
        holder.tv_subject.setText(String.valueOf(PaperList.get(position).title));
        holder.tv_index.setText(String.valueOf(PaperList.get(position).examName));

        holder.layout_delete_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alpha = new AlphaAnimation(.2F, 1.0F);
                alpha.setDuration(300);
                holder.layout_delete_subject.setAlpha(1.0F);
                holder.layout_delete_subject.startAnimation(alpha);
                final String item_title = PaperList.get(position).examName;
                // The ID is stored in a shared field before the confirmation dialog opens;
                // DeleteApi reads it only when "ok" is tapped.
                SubjectId = String.valueOf(PaperList.get(position).iD);
                new AlertDialog.Builder(activity)
                        .setTitle("Are you sure want to " + item_title + " Delete?")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // DeleteApi only queues the request and returns at once; the
                                // outcome shows later as a success or failure dialog.
                                DeleteApi();
                                mypos = position;
                            }
                        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();

            }
        });

        holder.layout_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alpha = new AlphaAnimation(.2F, 1.0F);
                alpha.setDuration(300);
                holder.layout_edit.setAlpha(1.0F);
                holder.layout_edit.startAnimation(alpha);
                // A new dialog is inflated on every edit tap, with the title and exam name filled
                // in from the row.
                View dialog_vire = LayoutInflater.from(activity).inflate(R.layout.item_exam_dialog, null);
                TextView tv_unit_price_cross = (TextView) dialog_vire.findViewById(R.id.tv_unit_price_cross);
                tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the edit dialog without sending anything.
                        alertDialog.dismiss();
                    }
                });
                final EditText et_subject = (EditText) dialog_vire.findViewById(R.id.et_subject);
                final EditText et_index = (EditText) dialog_vire.findViewById(R.id.et_index);
                String dilog_sub_code = PaperList.get(position).title;
                String dilog_sub = String.valueOf(PaperList.get(position).examName);
                et_subject.setText(dilog_sub_code);
                et_index.setText(dilog_sub);
                et_index.requestFocus();


                final TextView tv_submit = (TextView) dialog_vire.findViewById(R.id.tv_submit);
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlphaAnimation alpha = new AlphaAnimation(.2F, 1.0F);
                        alpha.setDuration(300);
                        tv_submit.setAlpha(1.0F);
                        tv_submit.startAnimation(alpha);
                        // The title is checked first and the exam name second, and only trimmed
                        // non-blank values reach the request. For example, a title of "   " shows
                        // the title error and sends nothing.
                        if (et_subject.getText().toString().trim().length() == 0) {
                            et_subject.setError("Enter Title Name");
                            et_subject.requestFocus();
                        } else if (et_index.getText().toString().trim().length() == 0) {
                            et_index.setError("Enter Exam Name");
                            et_index.requestFocus();
                        } else {
                            // The ID and gExamName come from the row, not the dialog, so gExamName
                            // is sent back unchanged.
                            SubjectID = String.valueOf(PaperList.get(position).iD);
                            SubName = et_subject.getText().toString().trim();
                            GSubName = String.valueOf(PaperList.get(position).gExamName);
                            SubIndex = et_index.getText().toString().trim();
                            SubjectEdit();
                        }
                    }
                });
                AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(activity);
                alertbBuilder.setView(dialog_vire);
                // Stored in the field so that SubjectEdit's response can close this dialog once
                // the server answers.
                alertDialog = alertbBuilder.create();
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView  tv_sub_code, tv_subject, tv_index;
        LinearLayout layout_delete_subject, layout_edit;

        public MyViewHolder(View view) {
            super(view);
            layout_delete_subject = (LinearLayout) view.findViewById(R.id.layout_delete_subject);
            layout_edit = (LinearLayout) view.findViewById(R.id.layout_edit);
            tv_sub_code = (TextView) itemView.findViewById(R.id.tv_sub_code);
            tv_subject = (TextView) itemView.findViewById(R.id.tv_subject);
            tv_index = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Builds the URL by appending "ExamID=" and SubjectId to the base URL; for example, SubjectId
     * "12" gives the base followed by "ExamID=12". The call is queued with enqueue, so the
     * callback runs off the UI thread.
     */
    public void DeleteApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Request request = new Request.Builder()
                .url(new URLs().Exam_ExamDelete + "ExamID=" + SubjectId)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // e.getMessage() may be null; String.valueOf turns that into the text "null" in
                // the failure reason.
                String mMessage = String.valueOf(e.getMessage());
                Log.e("deleteres", "fail");
                dismissProgress();
                showFailure(mMessage);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                Log.e("urldelete", new URLs().Exam_ExamDelete + "ExamID=" + SubjectId);
                // The body is read once here on the background thread and kept in responceapi, so
                // the UI-thread Runnable can parse it.
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                // The progress dialog is dismissed before any status check, so it closes on every
                // reply, successful or not.
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        // Dialogs must be built on the UI thread, but this callback runs on an
                        // OkHttp worker thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json_data = new JSONObject(responceapi);
                                    // The delete response reports its status under "ExamEntry". If
                                    // that key is missing, the catch shows the reply in the failure
                                    // dialog.
                                    Status = json_data.getString("ExamEntry");
                                    // Only the exact string "Success...!!!" counts as success; any
                                    // other value is shown as the failure reason.
                                    if (Status.equals("Success...!!!")) {
                                        mysms = "Exam Deleted Sucessfull";
                                        DialogSuccess();
                                    } else {
                                        DialogFailled();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Status = responceapi;
                                    DialogFailled();
                                }

                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgress();
                    }
                } else {
                    // For a non-2xx reply, the raw body text becomes the reason in the failure
                    // dialog.
                    showFailure(responceapi);
                }
            }
        });
    }

    /** Shows the failure dialog with the given reason, from any thread. */
    public void showFailure(final String reason) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Status = reason;
                DialogFailled();
            }
        });
    }

    /**
     * Exceptions from dismiss are caught and printed, so a failed dismiss never reaches the
     * network callback.
     */
    public void dismissProgress() {
        try {
            if (null != ad) {
                ad.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early if a progress dialog is already showing, so overlapping requests share one
     * dialog, and the first reply to arrive dismisses it.
     */
    public void showProgress(String message) {
        try {
            if (null != ad && ad.isShowing()) {
                return;
            }
            ad = AsyncProgressDialog.getInstant(activity);
            ad.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows mysms, which must be set first. OK and the back key both start ExamMasterActivity and
     * finish this activity; that restart is what refreshes the list after a delete.
     */
    public void DialogSuccess() {
        View dialog_vire = LayoutInflater.from(activity).inflate(R.layout.dailog_success, null);
        TextView tv_sms = (TextView) dialog_vire.findViewById(R.id.tv_msg);
        tv_sms.setText(mysms);
        final TextView tv_ok = (TextView) dialog_vire.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlphaAnimation alpha = new AlphaAnimation(.2F, 1.0F);
                alpha.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(alpha);
                alertDialogsucess.dismiss();
                Intent mainActivity = new Intent(activity, ExamMasterActivity.class);
                activity.startActivity(mainActivity);

                activity.finish();

            }
        });
        // The Timer is cancelled straight after it is created, so it never schedules anything.
        Timer timer = new Timer();
        timer.cancel();
        AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(activity);
        alertbBuilder.setView(dialog_vire);

        alertDialogsucess = alertbBuilder.create();
        alertDialogsucess.show();
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.finish();

                    alertDialogsucess.dismiss();
                    Intent mainActivity = new Intent(activity, ExamMasterActivity.class);
                    activity.startActivity(mainActivity);
                    activity.finish();
                }
                // Returning true for every key means the dialog consumes all key events; only back
                // acts.
                return true;
            }
        });
        // Together with the key listener, this leaves OK or back as the only ways out of the
        // dialog.
        alertDialogsucess.setCanceledOnTouchOutside(false);
    }

    /**
     * Matches DialogSuccess but shows fixed edit text instead of mysms, so the list is refreshed
     * the same way, by restarting the screen.
     */
    public void DialogSuccessEdit() {
        View dialog_vire = LayoutInflater.from(activity).inflate(R.layout.dailog_success, null);
        TextView tv_sms = (TextView) dialog_vire.findViewById(R.id.tv_msg);
        tv_sms.setText("Exam Edit Sucessfull");
        final TextView tv_ok = (TextView) dialog_vire.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlphaAnimation alpha = new AlphaAnimation(.2F, 1.0F);
                alpha.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(alpha);
                alertDialogsucess.dismiss();
                Intent mainActivity = new Intent(activity, ExamMasterActivity.class);
                activity.startActivity(mainActivity);

                activity.finish();

            }
        });
        Timer timer = new Timer();
        timer.cancel();
        AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(activity);
        alertbBuilder.setView(dialog_vire);

        alertDialogsucess = alertbBuilder.create();
        alertDialogsucess.show();
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.finish();

                    alertDialogsucess.dismiss();
                    Intent mainActivity = new Intent(activity, ExamMasterActivity.class);
                    activity.startActivity(mainActivity);
                    activity.finish();
                }
                return true;
            }
        });
        alertDialogsucess.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows "Reason: " followed by the current Status. OK only closes the dialog and leaves the
     * screen as it is, so the user can retry.
     */
    public void DialogFailled() {
        View dialog_vire = LayoutInflater.from(activity).inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) dialog_vire.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlphaAnimation alpha = new AlphaAnimation(.2F, 1.0F);
                alpha.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(alpha);
                alertDialogfail.dismiss();


            }
        });
        TextView tv_sms = (TextView) dialog_vire.findViewById(R.id.tv_sms);
        tv_sms.setText("Reason: " + Status);
        AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(activity);
        alertbBuilder.setView(dialog_vire);
        alertDialogfail = alertbBuilder.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);


    }

    /**
     * notifyItemRangeChanged makes the rows after the removed one rebind, so their listeners
     * capture their new positions. For example, removing index 2 of 5 shifts the old row 3 to
     * index 2, and it rebinds there.
     */
    public void removeAt(int position) {
        PaperList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, PaperList.size());
    }

    /**
     * Each free-text value is percent-encoded with Uri.encode; for example, a title of "Unit Test"
     * is sent as "Unit%20Test". The ID is appended unencoded.
     */
    public void SubjectEdit() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Request request = new Request.Builder()
                .url(new URLs().Exam_ExamUpdate + "ExamID=" + SubjectID + "&Title=" + Uri.encode(SubName) + "&ExamName=" + Uri.encode(SubIndex) + "&GExamName=" + Uri.encode(GSubName))
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String mMessage = String.valueOf(e.getMessage());
                Log.e("subjectedtres", "fail");
                dismissProgress();
                showFailure(mMessage);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The logged URL uses the raw values, so it differs from the request actually sent
                // whenever a value needs encoding.
                Log.e("urledt", new URLs().Exam_ExamUpdate + "ExamID=" + SubjectID + "&Title=" + SubName + "&ExamName=" + SubIndex + "&GExamName=" + GSubName);
                responceapi = response.body().string();
                Log.e("subjectedtres", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json_data = new JSONObject(responceapi);
                                    // The edit reply's status key is "Exam_Entry", with an
                                    // underscore, unlike the delete reply's key.
                                    Status = json_data.getString("Exam_Entry");
                                    // The edit dialog closes only after a status field has been
                                    // parsed. If the JSON fails to parse, the failure dialog opens
                                    // over the still-open edit dialog, so the user's input is
                                    // kept.
                                    alertDialog.dismiss();
                                    if (Status.equals("Success...!!!")) {
                                        DialogSuccessEdit();
                                    } else {
                                        DialogFailled();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Status = responceapi;
                                    DialogFailled();
                                }

                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
}
