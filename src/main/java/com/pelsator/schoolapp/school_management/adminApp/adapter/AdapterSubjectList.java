/*
 * Binds a list of subject records to rows showing code, name and index, and lets the admin delete
 * or edit each subject through confirm and input dialogs. A click copies the row's values into
 * shared string fields, then DeleteApi or SubjectEdit builds an OkHttp GET request from those
 * fields and sends it on a background thread. The reply handler parses the JSON on the UI thread,
 * stores the server's "SubjectData" text in Status, and opens either a success dialog, which
 * starts InsertSubjectActivity and finishes the current activity, or the failure dialog that shows
 * Status. A progress dialog kept in ad covers each request until a reply or a network error
 * arrives.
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

import com.pelsator.schoolapp.school_management.adminApp.Exam.InsertSubjectActivity;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetSubjectList;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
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

public class AdapterSubjectList extends RecyclerView.Adapter<AdapterSubjectList.MyViewHolder> {
    private LayoutInflater layoutInflater;
    private Activity activity;
    private String product_id;
    /**
     * Rows backing the adapter; addAll stores the caller's list itself rather than a copy, so
     * removeAt also changes the caller's list.
     */
    private List<GetSetSubjectList.SubjectDatum> PaperList = new ArrayList<>();
    Animation animFadein;
    /**
     * alertDialog holds the open edit dialog so its cross button and a parsed edit reply can close
     * it; the other two hold the latest failure and success dialogs for their own OK buttons.
     */
    AlertDialog alertDialog, alertDialogfail, alertDialogsucess;
    AsyncProgressDialog ad;
    int mypos;
    /**
     * Text for DialogSuccess; it is set to the delete message just before that dialog is built.
     */
    String mysms = "";

    /**
     * SubjectID, SubName, GSubName and SubIndex are filled by the edit dialog's submit click right
     * before SubjectEdit reads them into its URL.
     */
    String SubjectID="";
    String SubName = "";
    String GSubName = "";
    String SubIndex = "";
    /**
     * Raw body of the last reply, written on the OkHttp thread and read later inside the
     * runOnUiThread runnable.
     */
    String responceapi = "";

    /**
     * Shared with DialogFailled, which shows it after "Reason: ", so it must be set before that
     * dialog is built.
     */
    String Status = "";
    /**
     * Set when the delete button is tapped, before the confirm dialog, so DeleteApi sends whatever
     * ID was stored last.
     */
    String SubjectId = "";

    /**
     * Replaces the rows and redraws every item; result must not be null, since getItemCount calls
     * size on it.
     */
    public void addAll(List<GetSetSubjectList.SubjectDatum> result) {
        PaperList = result;
        notifyDataSetChanged();
    }

    /**
     * The activity must be a BaseActivity, because onBindViewHolder casts it to set the subject
     * font.
     */
    public AdapterSubjectList(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_sub_code.setText(String.valueOf(PaperList.get(position).subCode));
        holder.tv_subject.setText(String.valueOf(PaperList.get(position). subName));
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_subject);
        holder.tv_index.setText(String.valueOf(PaperList.get(position).subIndex));

        // Each click reads the row at the position captured when it was bound; removeAt's
        // notifyItemRangeChanged rebinds later rows so their captured positions follow the shift.
        holder.layout_delete_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap feedback that fades the button from 20% to full opacity over 300 ms;
                // setAlpha(1.0f) makes sure it ends fully visible. The same pattern is used on the
                // other buttons.
                AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
                animation.setDuration(300);
                holder.layout_delete_subject.setAlpha(1.0f);
                holder.layout_delete_subject.startAnimation(animation);

                final String value = PaperList.get(position).subName;
                SubjectId = String.valueOf(PaperList.get(position).iD);

                new AlertDialog.Builder(activity)
                        .setTitle("Are you sure want to " + value + " Delete?")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // DeleteApi returns as soon as the call is queued, so mypos is set
                                // before any reply comes back.
                                DeleteApi();
                                mypos=position;
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();

            }
        });

        holder.layout_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
                animation.setDuration(300);
                holder.layout_edit.setAlpha(1.0f);
                holder.layout_edit.startAnimation(animation);


                // Inflated with no parent because the view is handed to the AlertDialog built
                // below.
                View promptView = LayoutInflater.from(activity).inflate(R.layout.dialog_insert_subject, null);

                TextView tv_close= (TextView) promptView.findViewById(R.id.tv_unit_price_cross);
                tv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                     // alertDialog is assigned further down, before the dialog is shown, so it is
                     // set by the time the cross can be tapped.
                     alertDialog.dismiss();
                    }
                });

                final EditText et_subject = (EditText) promptView.findViewById(R.id.et_subject);
                final EditText et_index = (EditText) promptView.findViewById(R.id.et_index);

                // Pre-fills the form with the row's current values; an index field that is not
                // text-like is turned into its string form by String.valueOf.
                String Subjectname = PaperList.get(position).subName;
                String Subbindex = String.valueOf(PaperList.get(position).subIndex);

                et_subject.setText(Subjectname);
                et_index.setText(Subbindex);

                et_index.requestFocus();

                final TextView tv_submit = (TextView) promptView.findViewById(R.id.tv_submit);

                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
                        animation.setDuration(300);
                        tv_submit.setAlpha(1.0f);
                        tv_submit.startAnimation(animation);

                        // A name that is empty or only spaces blocks the request; the index may be
                        // left empty.
                        if (et_subject.getText().toString().trim().length() == 0) {
                            et_subject.setError("Enter Subject Name");
                            et_subject.requestFocus();
                        } else {

                            // ID and group name come from the row unchanged; only the name and
                            // index are taken from the inputs.
                            SubjectID = String.valueOf(PaperList.get(position).iD);
                            GSubName = String.valueOf(PaperList.get(position).gSubName);
                            SubName = et_subject.getText().toString().trim();
                            SubIndex = et_index.getText().toString().trim();

                            // an empty index is sent as 0
                            if(SubIndex.equals("")){
                                SubIndex="0";
                            }

                            // The edit dialog stays open while the request runs and is closed only
                            // after a reply parses.
                            SubjectEdit();
                        }

                    }
                });

                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setView(promptView);

                alertDialog = alert.create();
                alertDialog.show();
                // Taps outside the dialog do not close it, so the form is only left by the cross
                // or a parsed reply.
                alertDialog.setCanceledOnTouchOutside(false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Looks up the row's views once per holder so each bind only sets text and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView   tv_sub_code, tv_subject,tv_index;
        LinearLayout layout_delete_subject, layout_edit;


        public MyViewHolder(View itemView) {
            super(itemView);
            layout_delete_subject = (LinearLayout)itemView.findViewById(R.id.layout_delete_subject);
            layout_edit = (LinearLayout) itemView.findViewById(R.id.layout_edit);

            tv_sub_code = (TextView) itemView.findViewById(R.id.tv_sub_code);
            tv_subject = (TextView) itemView.findViewById(R.id.tv_subject);
            tv_index = (TextView) itemView.findViewById(R.id.tv_index);

        }
    }

    /**
     * Sends the delete request for SubjectId by appending "SubjectID=" and the raw ID to
     * URLs().SubjectDelete, so that base string supplies everything before the parameter name.
     */
    public void DeleteApi(){

        OkHttpClient client = new OkHttpClient();
        JSONObject parameters = new JSONObject();
        try {
            // The progress dialog is shown before the call is queued; both callbacks below dismiss
            // it.
            showProgress("");
            parameters.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Request request = new Request.Builder()
                .url(new URLs().SubjectDelete+"SubjectID="+SubjectId)
                .get()
                .build();

        // OkHttp runs these callbacks on a background thread, so every dialog is posted to the UI
        // thread with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                String mMessage = String.valueOf(e.getMessage());
                Log.e("deleteres", "fail");
                dismissProgress();
                // showFailure moves to the UI thread and shows the exception message, or "null" if
                // it had none, as the reason.
                showFailure(mMessage);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("urldelete", new URLs().SubjectDelete+"SubjectID="+SubjectId);
                // The body is read into a string once here, on the background thread, because the
                // runnable below runs later and needs the text.
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);

                dismissProgress();
                // For a non-2xx status the progress dialog is closed and no other dialog is shown.
                if (response.isSuccessful()) {

                    try {

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // If "SubjectData" is missing, getString throws JSONException.
                                    // The catch below shows the reply in the failure dialog.
                                    Status= jsonObject.getString("SubjectData");
                                    // Only the exact text "Success...!!!" counts as success; any
                                    // other value, such as an error message, becomes the reason in
                                    // the failure dialog.
                                    if (Status.equals("Success...!!!")) {
                                        mysms = "Subject Deleted Sucessfull";
                                        // Instead of removing the row in place, DialogSuccess
                                        // starts a new InsertSubjectActivity and finishes this
                                        // one.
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
                    } catch (final Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /** Shows the failure dialog with the given reason, from any thread. */
    public void showFailure(final String reason) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Status is written on the UI thread right before DialogFailled reads it, so both
                // steps run in order.
                Status = reason;
                DialogFailled();
            }
        });
    }

    /**
     * Can be called when no progress dialog was ever created; any exception from dismiss is logged
     * and ignored.
     */
    public void dismissProgress() {
        try {
            if (ad != null)
                ad.dismiss();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Keeps at most one progress dialog on screen; if one is already showing, the call returns and
     * the new message is not used.
     */
    public void showProgress(String message) {
        try {
            if (ad != null && ad.isShowing())
                return;
            ad = AsyncProgressDialog.getInstant(activity);
            ad.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows mysms; the OK button or the back key closes it, starts InsertSubjectActivity and
     * finishes the current activity.
     */
    public void DialogSuccess(){
        View promptView = LayoutInflater.from(activity).inflate(R.layout.dailog_success, null);
        TextView msgsuc = (TextView)promptView.findViewById(R.id.tv_msg);
        msgsuc.setText(mysms);
        final TextView tv_ok = (TextView) promptView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
                animation.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(animation);
                alertDialogsucess.dismiss();
                Intent intent = new Intent(activity, InsertSubjectActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });

        Timer timer=new Timer();
        timer.cancel();
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(promptView);

        alertDialogsucess = alert.create();
        alertDialogsucess.show();

        // Returning true consumes every key while the dialog is open, so only the back key has any
        // effect.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.finish();
                    alertDialogsucess.dismiss();
                    Intent intent = new Intent(activity, InsertSubjectActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
                return true;
            }
        });

        // Outside taps are ignored, so the dialog closes only through OK or the back key handled
        // above.
        alertDialogsucess.setCanceledOnTouchOutside(false);
    }

    /**
     * Same flow as DialogSuccess, but with a fixed edit message instead of mysms.
     */
    public void DialogSuccessEdit(){
        View promptView = LayoutInflater.from(activity).inflate(R.layout.dailog_success, null);
        TextView msgsuc = (TextView)promptView.findViewById(R.id.tv_msg);
        msgsuc.setText("Subject Edit Sucessfull");
        final TextView tv_ok = (TextView) promptView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
                animation.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(animation);
                alertDialogsucess.dismiss();
                Intent intent = new Intent(activity, InsertSubjectActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });

        Timer timer=new Timer();
        timer.cancel();
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(promptView);

        alertDialogsucess = alert.create();
        alertDialogsucess.show();

        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.finish();
                    alertDialogsucess.dismiss();
                    Intent intent = new Intent(activity, InsertSubjectActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
                return true;
            }
        });

        alertDialogsucess.setCanceledOnTouchOutside(false);
    }

    /**
     * Closes only itself on OK; the activity, the list and any open edit dialog stay as they were.
     */
    public void DialogFailled(){
        View promptView = LayoutInflater.from(activity).inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) promptView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
                animation.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(animation);
                alertDialogfail.dismiss();
            }
        });

        TextView msg = (TextView) promptView.findViewById(R.id.tv_sms);
        // Status holds the server's "SubjectData" text from the last response, else the reply or
        // the network error.
        msg.setText("Reason: "+Status);
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(promptView);

        alertDialogfail = alert.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);
    }

    /**
     * Removes one row and tells the RecyclerView to animate it; notifyItemRangeChanged rebinds the
     * rows after it so their click listeners get the new positions. position must be within 0 to
     * size()-1, or List.remove throws IndexOutOfBoundsException.
     */
    public void removeAt(int position) {
        PaperList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, PaperList.size());
    }
    /**
     * Sends the edited name and index; SubName, GSubName and SubIndex pass through Uri.encode, so
     * "Art & Craft" goes out as "Art%20%26%20Craft" and the ampersand does not split the query,
     * while SubjectID is appended as is.
     */
    public void SubjectEdit(){

        OkHttpClient client = new OkHttpClient();
        JSONObject parameters = new JSONObject();
        try {
            showProgress("");
            parameters.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Request request = new Request.Builder()
                .url(new URLs().SubjectEdit+"SubjectID="+SubjectID+"&SubName="+Uri.encode(SubName)+"&GSubName="+Uri.encode(GSubName)+"&SubIndex="+Uri.encode(SubIndex))
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                String mMessage = String.valueOf(e.getMessage());
                Log.e("subjectedtres", "fail");
                dismissProgress();
                showFailure(mMessage);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The logged URL shows the raw values, not the encoded ones that were actually
                // sent.
                Log.e("urledt", new URLs().SubjectEdit+"SubjectID="+SubjectID+"&SubName="+SubName+"&GSubName="+GSubName+"&SubIndex="+SubIndex);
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
                                    Status= jsonObject.getString("SubjectData");
                                    // The edit dialog is closed only after the reply parses and
                                    // has "SubjectData"; if parsing fails it stays open behind the
                                    // failure dialog so the input can be retried.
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
                    } catch (final Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

}
