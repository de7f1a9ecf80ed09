/*
 * Lists homework subjects with a serial number and lets the admin rename or delete a subject
 * through HTTP GET calls. Click handlers copy the row's id and name into shared fields, and
 * DeleteApi or InsertSubjcet then reads those fields to build its URL, shows the progress dialog
 * and enqueues the call. Responses are parsed on the UI thread. A "Msg" of "Success" sets mysms
 * and opens DialogSuccess, whose OK button or back key starts HomeworkSubjectEntry and finishes
 * the current activity instead of updating this adapter's list.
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
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.HomeworkSubjectEntry;
import com.pelsator.schoolapp.school_management.adminApp.model.SetGetSublistHomework;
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

public class HoweworkSubject extends RecyclerView.Adapter<HoweworkSubject.MyViewHolder>
{
    private LayoutInflater layoutInflater;
    /**
     * The list starts empty, so getItemCount returns 0 until addAll supplies data.
     */
    private List<SetGetSublistHomework.DisplayList> PaperList = new ArrayList<>();
    private Activity activity;
     /**
      * alertDialog holds the open edit dialog so that its close label and InsertSubjcet's callback
      * can dismiss it. alertDialogsucess holds the success dialog for its own listeners.
      */
     AlertDialog alertDialog,alertDialogsucess,alertDialogfail;
     /**
      * This is the text DialogSuccess shows. Each API callback sets it just before opening that
      * dialog.
      */
     String mysms="";
    AsyncProgressDialog ad;
    int mypos;
    Animation animFadein;
    /**
     * These fields carry the request inputs from the edit dialog's submit handler to
     * InsertSubjcet, plus the last delete response and its parsed Msg.
     */
    String SchoolSectionYearID="",SubjectID="", SubName="",GSubName="",SubIndex="",responceapi="",Status="" ;
    /**
     * This is the id of the subject picked for deletion. The delete click sets it, and DeleteApi
     * reads it to build its URL.
     */
    String SubjectId="";
    private String product_id;

    public HoweworkSubject(Activity activity)
    {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Replaces the list with the given one, keeping that reference rather than copying or
     * appending, and then redraws every row.
     */
    public void addAll(List<SetGetSublistHomework.DisplayList> result)
    {
        this.PaperList = result;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View Paperview = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_subjectname_homework, parent, false);
        return new MyViewHolder(Paperview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position)
    {

        holder.tv_subject.setText(String.valueOf(PaperList.get(position).subName));
        // The serial number is the one-based position, so the first row shows "1".
        holder.tv_sub_code.setText("" + (position + 1));
        ((BaseActivity)activity).setFontTypeface(activity, Constants.fontt, holder.tv_subject);

        // The handler uses the position captured at bind time to read that row's name and id.
        holder.layout_delete_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                holder.layout_delete_subject.setAlpha(1.0F);
                holder.layout_delete_subject.startAnimation(buttonClick);
                String message = PaperList.get(position).subName;
                SubjectId=String.valueOf(PaperList.get(position).subid);
                // The delete request is sent only after the user confirms with ok. Cancel just
                // closes the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle("Are you sure want to " + message + " Delete?")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                DeleteApi();
                                mypos=position;
                            }
                        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });

        holder.layout_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                holder.layout_edit.setAlpha(1.0F);
                holder.layout_edit.startAnimation(buttonClick);

                // Builds the edit dialog from the insert layout, with the index field hidden and
                // the subject name filled in.
                LayoutInflater li = LayoutInflater.from(activity);
                View alertLayout = li.inflate(R.layout.dialog_insert_subject, null);

                TextView tv_unit_price_cross = (TextView) alertLayout.findViewById(R.id.tv_unit_price_cross);

                // The cross label closes the dialog through the alertDialog field, which holds
                // this dialog once it is created below.
                tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         alertDialog.dismiss();
                     }
                 });

                final EditText et_subject = (EditText) alertLayout.findViewById(R.id.et_subject);
                final EditText et_index = (EditText) alertLayout.findViewById(R.id.et_index);

                 et_index.setVisibility(View.GONE);

                et_subject.setText(PaperList.get(position).subName);

                et_index.requestFocus();



                final TextView tv_submit = (TextView) alertLayout.findViewById(R.id.tv_submit);

                tv_submit.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                        buttonClick.setDuration(300);
                        tv_submit.setAlpha(1.0F);
                        tv_submit.startAnimation(buttonClick);
                        // A name that is empty after trimming shows an error on the field and
                        // sends no request. Otherwise a name such as "  Maths " is sent as
                        // "Maths".
                        if (et_subject.getText().toString().trim().length() == 0)
                        {
                            et_subject.setError("Enter Subject Name");
                            et_subject.requestFocus();
                        }
                        else
                        {
                            // These fields must be set before InsertSubjcet runs, because it
                            // builds its URL from them. The school section year id comes from
                            // stored preferences, with an empty default.
                            SchoolSectionYearID=Common.getPreferenceString(activity,
                                    "SchoolSectionYearID", "");
                            SubjectID=String.valueOf(PaperList.get(position).subid);
                            GSubName= String.valueOf(PaperList.get(position).subName);
                            SubName=et_subject.getText().toString().trim();
                            InsertSubjcet();
                        }
                    }
                });

                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setView(alertLayout);

                // The dialog is stored in the field so the close label and the update callback can
                // dismiss it, and touching outside it does not close it.
                alertDialog = alert.create();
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

        TextView tv_subject,tv_index;
        LinearLayout layout_delete_subject;
       LinearLayout layout_edit;
        TextView tv_sub_code;
        public MyViewHolder(View view)
        {
            super(view);
            layout_delete_subject=(LinearLayout)view.findViewById(R.id.layout_delete_subject);
            layout_edit=(LinearLayout)view.findViewById(R.id.layout_edit);
            tv_sub_code= (TextView) itemView.findViewById(R.id.tv_sub_code);
            tv_subject = (TextView) itemView.findViewById(R.id.tv_subject);
            tv_index = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Does nothing when no progress dialog was ever created. Any exception thrown while dismissing
     * is printed rather than passed on.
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
     * Sends a delete for the id in SubjectId as a GET query, for example SubId=12 followed by
     * three empty extra columns, and reports the outcome from the callbacks.
     */
    public void DeleteApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jo = new JSONObject();
        try {
            // The progress dialog is shown before the request goes out, and every callback path
            // dismisses it.
            showProgress("");
            jo.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().UserDelete_Homework_Subject+"SubId=" + SubjectId +"&excol1=&excol2=&excol3=")
                .get()
                .build();


        // enqueue returns immediately and runs these callbacks on an OkHttp worker thread. Dialog
        // work is therefore posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("deleteres", "fail");
                dismissProgress();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Delete failed. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urldelete", new URLs().UserDelete_Homework_Subject+"SubId=" + SubjectId +"&excol1=&excol2=&excol3=");
                // The body can be read only once, so it is kept in responceapi for the parse on
                // the UI thread below.
                String mMessage = response.body().string();
                responceapi = mMessage;
                Log.e("deleteres",responceapi);

                dismissProgress();
                // For a non-success HTTP status, this callback only dismisses the progress dialog
                // and shows nothing to the user.
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    // A body that is not JSON, or that has no "Msg" key, throws
                                    // JSONException, and the catch shows the failure toast.
                                    JSONObject object=new JSONObject(responceapi);
                                    Status=object.getString("Msg");
                                    // Only a "Msg" of "Success" gives feedback. Any other text is
                                    // only logged.
                                    if (Status.equals("Success")) {
                                        mysms="Subject Deleted Sucessfull";
                                        DialogSuccess();
                                        }
                                }catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(activity, "Delete failed. Please try again.", Toast.LENGTH_SHORT).show();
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
     * Shows mysms in a success dialog that can be left only through its OK button or the back key.
     * Both start HomeworkSubjectEntry and finish the current activity.
     */
    public void DialogSuccess() {
        LayoutInflater li = LayoutInflater.from(activity);
        View alertLayout = li.inflate(R.layout.dailog_success, null);

        TextView tv_amount = (TextView) alertLayout.findViewById(R.id.tv_msg);
        tv_amount.setText(mysms);

        final TextView tv_ok = (TextView) alertLayout.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(buttonClick);

                alertDialogsucess.dismiss();

                Intent intent = new Intent(activity, HomeworkSubjectEntry.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });

        Timer T = new Timer();
        T.cancel();

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(alertLayout);

        alertDialogsucess = alert.create();
        alertDialogsucess.show();
        // The key listener returns true for every key, so all keys are consumed. Only back acts,
        // by finishing the activity, closing the dialog and starting the entry screen.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.finish();
                    alertDialogsucess.dismiss();

                    Intent intent = new Intent(activity, HomeworkSubjectEntry.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
                return true;
            }
        });
        alertDialogsucess.setCanceledOnTouchOutside(false);
    }

    /**
     * Sends an update that renames subject SubjectID to SubName, with SchoolSectionYearID passed
     * as excol1, and handles the response the same way DeleteApi does.
     */
    public void InsertSubjcet()
    {
        OkHttpClient client = new OkHttpClient();
        JSONObject jo = new JSONObject();
        try
        {
            showProgress("");
            jo.put("", "");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // The subject name is user input, so it is encoded before going into the query string
        String encodedSubName = SubName;
        try
        {
            // For example, "Social Science" becomes "Social+Science" and "A&B" becomes "A%26B", so
            // the name cannot split the query. If encoding throws, the raw name is sent.
            encodedSubName = URLEncoder.encode(SubName, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().UserInsertUpdate_Homework_Subject+"Id=" + SubjectID +"&SubName="+ encodedSubName +"&excol1="+SchoolSectionYearID+"&excol2=&excol3=")
                     .get()
                .build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Could not save subject. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a final local so the Runnable on the UI thread can use it.
                final String mMessage = response.body().string();
                Log.e("resinsert",mMessage);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    JSONObject jsonObject = new JSONObject(mMessage);
                                    String msg = jsonObject.getString("Msg");
                                    // The edit dialog closes for any parsed "Msg", but the success
                                    // dialog appears only for "Success".
                                    alertDialog.dismiss();
                                    if (msg.equals("Success"))
                                    {
                                        mysms="Subject Updated Sucessfull";
                                        DialogSuccess();
                                    }
                                }catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(activity, "Could not save subject. Please try again.", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    } catch (Exception e) {
                        // If posting to the UI thread throws, the progress dialog and the edit
                        // dialog are both closed here.
                        e.printStackTrace();
                        dismissProgress();
                        alertDialog.dismiss();

                    }
                }

            }
        });
    }
    /**
     * Keeps a single progress dialog. If one is already showing it returns at once; otherwise it
     * gets a dialog from AsyncProgressDialog, shows the given message and prints any exception.
     */
    public void showProgress(String message)
    {
        try {
            if (ad != null && ad.isShowing()) {
                return;
            }
            ad = AsyncProgressDialog.getInstant(activity);
            ad.show(message);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
