/*
 * Backs a RecyclerView of exam rows, each showing a code, title and exam name with delete and edit
 * buttons, and sends the admin's changes to a server. A delete click asks for confirmation and
 * copies the row's ID into a field before DeleteApi runs. An edit click opens a form prefilled
 * from the row, and a valid submit copies the ID, both texts and the row's gExamName into fields
 * before SubjectEdit runs, so those fields must be set before each request. Both requests are
 * asynchronous OkHttp GETs behind a shared progress dialog; their replies are parsed on the UI
 * thread and lead to a success or failure dialog. Status and responceapi are shared between the
 * callbacks and DialogFailled, and closing a success dialog restarts ExamMasterActivity and
 * finishes the hosting activity, which reloads the list.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

/**
 * The hosting Activity must be a BaseActivity because onBindViewHolder casts it to set fonts; any
 * other Activity throws ClassCastException on the first bind.
 */
public class AdapterExamSubjectList extends RecyclerView.Adapter<AdapterExamSubjectList.MyViewHolder> {
    /**
     * Rows shown by the adapter; it starts empty so getItemCount returns 0 before addAll, and
     * addAll stores the caller's list itself, so removeAt and the caller work on one list.
     */
    private List<GetSetExamlist.ExamDatum> PaperList = new ArrayList<>();
    private String product_id;
    Animation animFadein;
    int mypos;
    String mysms = "";

    private Activity activity;
    private LayoutInflater layoutInflater;
    /**
     * The edit form, the failure dialog and the latest success dialog; each field is overwritten
     * when a new dialog of that kind is built, so dismiss calls act on the newest one.
     */
    android.support.v7.app.AlertDialog alertDialog, alertDialogfail, alertDialogsucess;
    /**
     * Inputs for SubjectEdit, filled by the edit form's submit handler just before the request is
     * built from them.
     */
    String SubjectID = "";
    String SubName = "";
    String GSubName = "";
    String SubIndex = "";
    /**
     * Raw reply body, kept in a field so the UI-thread Runnable can parse it after the network
     * callback has read it.
     */
    String responceapi = "";
    /**
     * Reason text for DialogFailled: the reply's status value, the whole reply when it isn't the
     * expected JSON, or a network error message.
     */
    String Status = "";
    /**
     * Exam ID for DeleteApi, set when a row's delete button is clicked; distinct from SubjectID,
     * which the edit request uses.
     */
    String SubjectId = "";

    public AdapterExamSubjectList(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the given list without copying and redraws every row; passing null makes the next
     * getItemCount call throw.
     */
    public void addAll(List<GetSetExamlist.ExamDatum> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view to the parent
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_name, parent, false);
        return new MyViewHolder(itemView);
    }


    /**
     * Caches the row's three text views and two clickable layouts so each bind reuses them instead
     * of looking them up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_code, tv_subject, tv_index;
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


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // String.valueOf turns a null title or exam name into the text null instead of throwing.
        holder.tv_sub_code.setText(String.valueOf(PaperList.get(position).examCode));
        holder.tv_subject.setText(String.valueOf(PaperList.get(position).title));
        holder.tv_index.setText(String.valueOf(PaperList.get(position).examName));
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_subject);
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_index);

        // Both listeners capture this bind's position and read PaperList at click time, so rows
        // must be rebound whenever items shift, as removeAt does.
        holder.layout_delete_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1F);
                buttonClick.setDuration(300);
                holder.layout_delete_subject.setAlpha(1F);
                holder.layout_delete_subject.startAnimation(buttonClick);
                String SubjectName = PaperList.get(position).examName;
                // The ID is stored before the dialog appears because DeleteApi takes no argument
                // and reads SubjectId only after OK is pressed.
                SubjectId = String.valueOf(PaperList.get(position).iD);
                android.support.v7.app.AlertDialog.Builder dlgAlert = new android.support.v7.app.AlertDialog.Builder(activity);
                dlgAlert.setTitle("Are you sure want to " + SubjectName + " Delete?");
                // Only the positive button sends the request; cancel just closes the dialog.
                dlgAlert.setPositiveButton("ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                DeleteApi();
                                mypos = position;
                            }
                        });
                dlgAlert.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                dlgAlert.show();

            }
        });
        holder.layout_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1F);
                buttonClick.setDuration(300);
                holder.layout_edit.setAlpha(1F);
                holder.layout_edit.startAnimation(buttonClick);
                LayoutInflater inflater = LayoutInflater.from(activity);
                View dialogLayout = inflater.inflate(R.layout.item_exam_dialog, null);
                TextView cross = (TextView) dialogLayout.findViewById(R.id.tv_unit_price_cross);
                cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                final EditText et_subject = (EditText) dialogLayout.findViewById(R.id.et_subject);
                final EditText et_index = (EditText) dialogLayout.findViewById(R.id.et_index);
                // A null title leaves the form field empty, while the exam name goes through
                // String.valueOf, so a null one appears as the text null in the form.
                String AddSubject = PaperList.get(position).title;
                String AddIndex = String.valueOf(PaperList.get(position).examName);
                et_subject.setText(AddSubject);
                et_index.setText(AddIndex);
                et_index.requestFocus();
                final TextView tv_submit = (TextView) dialogLayout.findViewById(R.id.tv_submit);
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1F);
                        buttonClick.setDuration(300);
                        tv_submit.setAlpha(1F);
                        tv_submit.startAnimation(buttonClick);


                        // Trimmed input is checked, so a value of only spaces, e.g. "   ", counts
                        // as empty; the title is checked before the exam name and only the first
                        // blank field is flagged.
                        if (et_subject.getText().toString().trim().length() == 0) {
                            et_subject.setError("Enter Title Name");
                            et_subject.requestFocus();
                        } else if (et_index.getText().toString().trim().length() == 0) {
                            et_index.setError("Enter Exam Name");
                            et_index.requestFocus();
                        } else {

                            // Fields are filled before SubjectEdit because it builds its URL from
                            // them; gExamName is not editable and is resent unchanged from the
                            // row.
                            SubjectID = String.valueOf(PaperList.get(position).iD);
                            SubName = et_subject.getText().toString().trim();
                            GSubName = String.valueOf(PaperList.get(position).gExamName);
                            SubIndex = et_index.getText().toString().trim();
                            SubjectEdit();
                        }

                    }
                });


                android.support.v7.app.AlertDialog.Builder builder1 = new android.support.v7.app.AlertDialog.Builder(activity);
                builder1.setView(dialogLayout);
                // Kept in alertDialog so the cross button and a parsed edit reply can close this
                // form.
                alertDialog = builder1.create();
                alertDialog.show();
                // Touches outside the form don't close it.
                alertDialog.setCanceledOnTouchOutside(false);

            }
        });


    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Sends the delete for SubjectId as an asynchronous GET and returns at once; the result
     * arrives in the callbacks below on an OkHttp worker thread.
     */
    public void DeleteApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();

        try {
            // The progress dialog opens before the request, and each callback path calls
            // dismissProgress.
            showProgress("");
            jsonObject.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The exam ID is appended without encoding, directly after the endpoint constant.
        Request request = new Request.Builder()
                .url(new URLs().Exam_ExamDelete + "ExamID=" + SubjectId)
                .get()
                .build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf keeps a null exception message as the text null, so the failure
                // dialog still shows a reason.
                String mMessage = String.valueOf(e.getMessage());
                Log.e("deleteres", "fail");
                dismissProgress();
                showFailure(mMessage);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urldelete", new URLs().Exam_ExamDelete + "ExamID=" + SubjectId);
                // A response body can be read only once, so it is saved here for both the log and
                // the UI-thread parser.
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                dismissProgress();
                // A non-2xx reply shows its body in the failure dialog.
                if (response.isSuccessful()) {
                    try {
                        // Dialogs are built on the UI thread, while OkHttp runs this callback on a
                        // worker thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // The delete reply uses the key "ExamEntry"; the edit reply
                                    // uses "Exam_Entry". If the key is missing, the catch shows the
                                    // reply in the failure dialog.
                                    Status = jsonObject.getString("ExamEntry");
                                    // Only this exact text counts as success; any other value
                                    // becomes the reason shown by DialogFailled.
                                    if (Status.equals("Success...!!!")) {
                                        mysms = "Exam Deleted Sucessfull";
                                        DialogSuccess();

                                    } else {
                                        DialogFailled();

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // When the reply isn't JSON or lacks the key, the whole body
                                    // is shown as the reason.
                                    Status = responceapi;
                                    DialogFailled();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                } else {
                    showFailure(responceapi);
                }
            }
        });
    }

    /** Shows the failure dialog with the given reason, from any thread. */
    public void showFailure(final String reason) {
        // Status is set inside the Runnable, right before DialogFailled reads it, so both steps
        // happen in order on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Status = reason;
                DialogFailled();
            }
        });
    }

    /**
     * Does nothing before showProgress has run, since ad is still null; exceptions from dismissing
     * are caught and logged.
     */
    public void dismissProgress() {
        try {
            if (ad != null) {
                ad.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog shared by both requests.
     */
    AsyncProgressDialog ad;

    /**
     * Returns early while a progress dialog is already showing, so a second request started
     * meanwhile reuses it rather than opening another.
     */
    public void showProgress(String message) {
        try {
            if (ad != null && ad.isShowing()) {
                return;
            }
            ad = AsyncProgressDialog.getInstant(activity);
            ad.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows mysms, so it must be set first; DeleteApi sets it just before calling this.
     */
    public void DialogSuccess() {
        //create aldilog
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View dialog = layoutInflater.inflate(R.layout.dailog_success, null);
        //set text message
        TextView sms = (TextView) dialog.findViewById(R.id.tv_msg);
        sms.setText(mysms);
        final TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1F);
                tv_ok.startAnimation(buttonClick);
                alertDialogsucess.dismiss();

                // Starting ExamMasterActivity and finishing this activity reloads the exam list
                // from scratch, which also drops the deleted row.
                Intent ll = new Intent(activity, ExamMasterActivity.class);
                activity.startActivity(ll);
                activity.finish();

            }
        });
        Timer update = new Timer();
        update.cancel();

        android.support.v7.app.AlertDialog.Builder dlg = new android.support.v7.app.AlertDialog.Builder(activity);
        dlg.setView(dialog);
        alertDialogsucess = dlg.create();
        alertDialogsucess.show();
        // The key listener returns true for every key, so the back key never just closes this
        // dialog; back restarts ExamMasterActivity like the OK button.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.finish();
                    alertDialogsucess.dismiss();
                    Intent ll = new Intent(activity, ExamMasterActivity.class);
                    activity.startActivity(ll);
                    activity.finish();

                }
                return true;
            }
        });
        // With outside touches ignored and keys consumed, OK or back are the only ways out of this
        // dialog.
        alertDialogsucess.setCanceledOnTouchOutside(false);


    }

    /**
     * Same flow as DialogSuccess but with a fixed edit message, so mysms is not used.
     */
    public void DialogSuccessEdit() {
        //create aldilog
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View dialog = layoutInflater.inflate(R.layout.dailog_success, null);
        //set text message
        TextView sms = (TextView) dialog.findViewById(R.id.tv_msg);
        sms.setText("Exam Edit Sucessfull");
        final TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1F);
                tv_ok.startAnimation(buttonClick);
                alertDialogsucess.dismiss();

                Intent ll = new Intent(activity, ExamMasterActivity.class);
                activity.startActivity(ll);
                activity.finish();

            }
        });
        Timer update = new Timer();
        update.cancel();

        android.support.v7.app.AlertDialog.Builder dlg = new android.support.v7.app.AlertDialog.Builder(activity);
        dlg.setView(dialog);
        alertDialogsucess = dlg.create();
        alertDialogsucess.show();
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.finish();
                    alertDialogsucess.dismiss();
                    Intent ll = new Intent(activity, ExamMasterActivity.class);
                    activity.startActivity(ll);
                    activity.finish();

                }
                return true;
            }
        });
        alertDialogsucess.setCanceledOnTouchOutside(false);


    }

    /**
     * Shows Status as the reason, so callers set Status first; its OK button only closes the
     * dialog and leaves the list unchanged.
     */
    public void DialogFailled() {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View dialog = layoutInflater.inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1F);
                tv_ok.startAnimation(buttonClick);
                alertDialogfail.dismiss();

            }
        });
        //set text message
        TextView sms = (TextView) dialog.findViewById(R.id.tv_sms);
        sms.setText("Reason: " + Status);

        android.support.v7.app.AlertDialog.Builder dlg = new android.support.v7.app.AlertDialog.Builder(activity);
        dlg.setView(dialog);
        alertDialogfail = dlg.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);

    }


    /**
     * Removes a row in place and rebinds the rows from position onward, so their click listeners
     * capture the shifted indexes.
     */
    public void removeAt(int position) {
        PaperList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, PaperList.size());
    }

    // Percent-encodes a query value so characters like '&' or '#' stay inside their parameter
    private String encodeParam(String value) {
        try {
            // UTF-8 is a charset every Java platform must support, so the fallback is not expected
            // to run; spaces become plus signs, e.g. "Unit Test & Quiz" encodes to
            // Unit+Test+%26+Quiz.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Sends the edit built from SubjectID, SubName, SubIndex and GSubName as an asynchronous GET;
     * the three text values are percent-encoded, the ID is not.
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
                .url(new URLs().Exam_ExamUpdate + "ExamID=" + SubjectID + "&Title=" + encodeParam(SubName) + "&ExamName=" + encodeParam(SubIndex) + "&GExamName=" + encodeParam(GSubName))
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
            public void onResponse(Call call, Response response) throws IOException {
                // The log prints the raw values, so it differs from the requested URL whenever a
                // value contains characters that encodeParam changes.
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

                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("Exam_Entry");
                                    // The edit form closes only after a reply carrying the status
                                    // key is parsed; on a JSON error it stays open behind the
                                    // failure dialog.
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

                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }


}
