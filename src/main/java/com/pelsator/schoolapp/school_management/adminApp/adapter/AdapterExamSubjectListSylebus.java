/*
 * Lists the subjects of a syllabus, and each row offers delete and edit actions that send HTTP GET
 * requests to the server. Delete asks for confirmation and then calls DeleteApi. Edit opens a
 * dialog, checks that the name is not blank, fills SubjectID, Section_ID, SubName and id, and then
 * calls SubjectEdit. Both requests run on OkHttp's background thread, store the raw body or error
 * text in responceapi, and switch to the UI thread to show a success or failure dialog. Success
 * restarts InsertSylebusSubject and finishes the current activity, so the list is reloaded rather
 * than changed in place. Request parameters travel through fields, so each must be set before its
 * request method is called.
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

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSubjectSylebusSubject;
import com.pelsator.schoolapp.school_management.adminApp.activity.InsertSylebusSubject;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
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

public class AdapterExamSubjectListSylebus extends RecyclerView.Adapter<AdapterExamSubjectListSylebus.MyViewHolder> {

    /**
     * addAll replaces this with the caller's list reference, so removeAt needs that list to be
     * mutable.
     */
    private List<GetSubjectSylebusSubject.Subject> PaperList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    Animation animFadein;
    private Activity activity;
    private String product_id;
    /**
     * Message shown by DialogSuccess; the delete path sets it just before that call.
     */
    String mysms = "";
    /**
     * Teacher id, read from the "id" preference (defaulting to "") right before each request is
     * sent.
     */
    String id = "";
    /**
     * alertDialog holds the open edit dialog so its cross button and SubjectEdit's response can
     * close it; the other two hold the latest failure and success dialogs so their OK buttons can
     * dismiss them.
     */
    AlertDialog alertDialog, alertDialogfail, alertDialogsucess;
    /**
     * responceapi carries the response body, or the IOException message, from the network callback
     * to DialogFailled, which shows it as the reason.
     */
    String SubjectID = "", SubName = "", GSubName = "", SubIndex = "", responceapi = "", Status = "";
    /**
     * SubjectId feeds the delete request, while SubjectID above feeds the edit request; they are
     * separate fields.
     */
    String SubjectId = "", Section_ID = "";
    /**
     * Progress dialog shared by both requests and created lazily in showProgress.
     */
    AsyncProgressDialog ad;
    int mypos;

    public AdapterExamSubjectListSylebus(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);

    }

    public void addAll(List<GetSubjectSylebusSubject.Subject> paper) {
        PaperList = paper;
        notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.item_syllabus_sub, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        // This is a running row number, not a subject code.
        myViewHolder.tv_sub_code.setText(position + 1 + "");
        myViewHolder.tv_subject.setText(String.valueOf(PaperList.get(position).subName));
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, myViewHolder.tv_subject);
        myViewHolder.layout_delete_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Touch feedback: fades from 20% to full opacity over 300 ms, and setAlpha(1)
                // makes the view end fully opaque.
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                myViewHolder.layout_delete_subject.setAlpha(1.0F);
                myViewHolder.layout_delete_subject.startAnimation(buttonClick);
                String Due_subjectX = PaperList.get(position).subName;
                // The id is captured on tap, before the confirmation dialog, and DeleteApi later
                // reads it from this field.
                SubjectId = String.valueOf(PaperList.get(position).subID);

                new AlertDialog.Builder(activity)
                        .setTitle("Are you sure want to " + Due_subjectX + " Delete?")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The teacher id must be stored before DeleteApi runs, because
                                // DeleteApi reads it while building the URL.
                                id = Common.getPreferenceString(activity, "id", "");
                                DeleteApi();
                                mypos = position;

                            }
                        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).show();
            }
        });
        myViewHolder.layout_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                myViewHolder.layout_edit.setAlpha(1.0F);
                myViewHolder.layout_edit.startAnimation(buttonClick);
                // Inflated without a parent because the dialog supplies the container through
                // setView below.
                View inflatedView = LayoutInflater.from(activity).inflate(R.layout.item_udpate_sub, null, false);
                TextView tv_uniti_price_cross = (TextView) inflatedView.findViewById(R.id.tv_unit_price_cross);

                tv_uniti_price_cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // alertDialog is assigned further down, before this button can be clicked.
                        alertDialog.dismiss();

                    }
                });
                final EditText et_subject = (EditText) inflatedView.findViewById(R.id.et_subject);
                // Pre-filled with the current name and focused, so the user edits it rather than
                // retyping it.
                et_subject.setText(PaperList.get(position).subName);
                et_subject.requestFocus();
                final TextView tv_submit = (TextView) inflatedView.findViewById(R.id.tv_submit);
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                        buttonClick.setDuration(300);
                        tv_submit.setAlpha(1.0F);
                        tv_submit.startAnimation(buttonClick);


                        // Whitespace-only input counts as empty: an error is shown, the dialog
                        // stays open, and no request is sent.
                        if (et_subject.getText().toString().trim().length() == 0) {
                            et_subject.setError("Subject Name");
                            et_subject.requestFocus();


                        } else {
                            // All four fields must be set here, because SubjectEdit reads them
                            // rather than taking parameters.
                            SubjectID = String.valueOf(String.valueOf(PaperList.get(position).subID));

                            Section_ID = PaperList.get(position).Section_ID;
                            SubName = et_subject.getText().toString().trim();
                            id = Common.getPreferenceString(activity, "id", "");
                            Log.e("Section_IDedit", "" + Section_ID);


                            SubjectEdit();
                        }
                    }
                });

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(inflatedView);

                // Kept in a field so the cross button and the edit response can dismiss it; it
                // cannot be closed by touching outside.
                alertDialog = builder.create();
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


        TextView tv_sub_code, tv_subject;


        LinearLayout layout_delete_subject, layout_edit;

        public MyViewHolder(View itemView) {
            super(itemView);

            layout_delete_subject = (LinearLayout) itemView.findViewById(R.id.layout_delete_subject);
            layout_edit = (LinearLayout) itemView.findViewById(R.id.layout_edit);

            tv_sub_code = (TextView) itemView.findViewById(R.id.tv_sub_code);
            tv_subject = (TextView) itemView.findViewById(R.id.tv_subject);

        }
    }


    /**
     * Sends the delete request with the id fields set before the call. A network failure or a
     * non-2xx status shows the failure dialog, and a 2xx body counts as success only when it
     * exactly matches the success JSON.
     */
    public void DeleteApi() {
        OkHttpClient client = new OkHttpClient();

        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: SubjectId "12" and id "7" give Subject_Delete followed by
        // "Subject_ID=12&Teacher_ID=7".
        Request request = new Request.Builder()
                .url(new URLs().Subject_Delete + "Subject_ID=" + SubjectId+"&Teacher_ID="+id)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // This runs off the UI thread, and the message is stored before switching threads
                // so DialogFailled can show it as the reason.
                responceapi = String.valueOf(e.getMessage());

                Log.e("deleteres", "fail");
                dismissProgress();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogFailled();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The whole body is read once into the shared field, because dialogs built later
                // on the UI thread read it from there.
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                dismissProgress();

                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    // Parsed only to validate the response
                                    final JSONObject respon = new JSONObject(responceapi);

                                    // This is an exact text comparison, so {"msg": {"success":
                                    // true}} with spaces would still count as a failure.
                                    if (responceapi.equals("{\"msg\":{\"success\":true}}")) {
                                        mysms = "Deleted Sucessfull";
                                        DialogSuccess();


                                    } else {


                                        DialogFailled();
                                    }

                                } catch (JSONException e) {
                                    // A body that is not JSON ends up here and shows the failure
                                    // dialog with the raw body as the reason.
                                    e.printStackTrace();
                                    DialogFailled();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }

                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogFailled();
                        }
                    });
                }
            }
        });

    }

    /**
     * Any exception from dismissing is printed and ignored, so the network callbacks carry on to
     * their dialogs.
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
     * A new dialog is created only when none exists or the current one is hidden, so repeated
     * calls do not stack dialogs.
     */
    public void showProgress(String message) {
        try {
            if (ad == null || !ad.isShowing()) {
                ad = AsyncProgressDialog.getInstant(activity);
                ad.show(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows mysms. The OK button or the back key dismisses the dialog, starts a fresh
     * InsertSylebusSubject and finishes the current activity, so the screen reloads its data.
     */
    public void DialogSuccess() {
        final View customView = LayoutInflater.from(activity).inflate(R.layout.dailog_success, null);

        final TextView tv_msg = (TextView) customView.findViewById(R.id.tv_msg);

        tv_msg.setText(mysms);

        final TextView tv_ok = (TextView) customView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(buttonClick);
                alertDialogsucess.dismiss();
                Intent intent = new Intent(activity, InsertSylebusSubject.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });
        Timer timer = new Timer();
        timer.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(customView);

        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        // onKey returns true for every key, so all keys are consumed, and back runs the same
        // restart path as OK.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.finish();
                    alertDialogsucess.dismiss();
                    Intent intent = new Intent(activity, InsertSylebusSubject.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
                return true;
            }
        });
        // Touching outside does nothing, which leaves OK or back as the only ways out.
        alertDialogsucess.setCanceledOnTouchOutside(false);

    }

    /**
     * Same flow as DialogSuccess, but with a fixed edit message, and it is used only after a
     * successful SubjectEdit.
     */
    public void DialogSuccessEdit() {
        final View customView = LayoutInflater.from(activity).inflate(R.layout.dailog_success, null);

        final TextView tv_msg = (TextView) customView.findViewById(R.id.tv_msg);

        tv_msg.setText("Edit Sucessfull");

        final TextView tv_ok = (TextView) customView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(buttonClick);
                alertDialogsucess.dismiss();
                Intent intent = new Intent(activity, InsertSylebusSubject.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });
        Timer timer = new Timer();
        timer.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(customView);

        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.finish();
                    alertDialogsucess.dismiss();
                    Intent intent = new Intent(activity, InsertSylebusSubject.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
                return true;
            }
        });
        alertDialogsucess.setCanceledOnTouchOutside(false);

    }

    /**
     * Shows "Reason: " followed by responceapi. OK only dismisses this dialog, so the user stays
     * on the current screen.
     */
    public void DialogFailled() {
        final View customView = LayoutInflater.from(activity).inflate(R.layout.dailog_fail, null);


        final TextView tv_ok = (TextView) customView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(buttonClick);
                alertDialogfail.dismiss();

            }
        });
        final TextView tv_msg = (TextView) customView.findViewById(R.id.tv_sms);
        // Example: a body of {"msg":{"success":false}} is shown as Reason:
        // {"msg":{"success":false}}.
        tv_msg.setText("Reason: " + responceapi);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setView(customView);

        alertDialogfail = builder.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);

    }

    /**
     * Removes the row and then notifies a range change from that position, so later rows rebind
     * and their serial numbers shift. Example: removing index 2 of 5 rebinds the rows that were at
     * 3 and 4, now showing 3 and 4.
     */
    public void removeAt(int position) {
        PaperList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, PaperList.size());
    }

    /**
     * Sends the edit request from SubjectID, SubName and Section_ID, following the same progress,
     * response and dialog flow as DeleteApi.
     */
    public void SubjectEdit() {
        OkHttpClient client = new OkHttpClient();

        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The subject name is free text, so it must be encoded as a query value
        String encodedSubName = SubName;
        try {
            encodedSubName = URLEncoder.encode(SubName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Example: subID 12, Section_ID "3" and the name "Maths II" give
        // "Subject_ID=12&Subject_Name=Maths+II&Section_ID=3", since URLEncoder turns spaces into
        // '+'.
        Request request = new Request.Builder()
                .url(new URLs().Subject_Update + "Subject_ID=" + SubjectID + "&Subject_Name=" + encodedSubName + "&Section_ID=" + Section_ID)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Stored for DialogFailled, which shows it once the callback moves to the UI
                // thread.
                responceapi = String.valueOf(e.getMessage());

                Log.e("subjectedtres", "fail");
                dismissProgress();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogFailled();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                responceapi = response.body().string();
                Log.e("subjectedtres", responceapi);
                // This logs the raw name, so for names with spaces or symbols it differs from the
                // URL that was actually sent.
                Log.e("urledit", new URLs().Subject_Update + "Subject_ID=" + SubjectID + "&Subject_Name=" + SubName + "&Section_ID=" + Section_ID);
                dismissProgress();

                // For a non-2xx status there is no else branch: only the progress dialog closes,
                // the edit dialog stays open, and no message is shown.
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    // Parsed only to validate the response
                                    final JSONObject respon = new JSONObject(responceapi);


                                    // Once the body parses as JSON, the edit dialog closes whether
                                    // or not the edit succeeded. If parsing fails, it stays open
                                    // behind the failure dialog.
                                    alertDialog.dismiss();
                                    if (responceapi.equals("{\"msg\":{\"success\":true}}")) {

                                        DialogSuccessEdit();

                                    } else {


                                        DialogFailled();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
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
