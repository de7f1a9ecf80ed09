/*
 * Lists subject assignments and lets the user delete one after confirming. A row's delete button
 * copies that row's subject and standard ids into adapter fields. The dialog's OK handler then
 * reads the school-section-year id from preferences and calls DeleteApi, which builds a GET URL
 * from those three fields. OkHttp runs the request in the background, and the reply is parsed on
 * the UI thread. When its Msg is Success, DialogSuccess shows a message and then reopens
 * HomeworkAssignList. Both request methods share the progress dialog held in ad and dismiss it in
 * each callback.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.HomeworkAssignList;
import com.pelsator.schoolapp.school_management.adminApp.model.GetAssignList;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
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

/**
 * The id and name fields below are shared by the click handlers, the dialogs and the network
 * callbacks, so each request uses whatever values were written last.
 */
public class AssignSubliast extends RecyclerView.Adapter<AssignSubliast.MyViewHolder> {
    private Activity activity;
    private LayoutInflater layoutInflater;
    /**
     * Starts as an empty list, so getItemCount returns 0 until addAll is called.
     */
    private List<GetAssignList.DisplayList> PaperList = new ArrayList<>();
    /**
     * alertDialogsucess is assigned in DialogSuccess so that its OK button and key listener can
     * dismiss it later.
     */
    AlertDialog alertDialog,alertDialogsucess,alertDialogfail;
    /**
     * Holds the current progress dialog; showProgress reuses it while it is still showing.
     */
    AsyncProgressDialog ad;
    /**
     * Records the position of the row whose deletion the user confirmed.
     */
    int mypos;
    /**
     * Message text that DialogSuccess puts into tv_msg, so it must be set before that call.
     */
    String mysms = "";
    /**
     * Read from the SchoolSectionYearID preference, with "" as the default, and appended to both
     * request URLs.
     */
    String SchoolSectionYearID = "";
    String SubjectID = "";
    String SubName = "";
    String GSubName = "";
    Animation animFadein;
    String SubIndex = "";
    private String product_id;
    /**
     * Written on the OkHttp thread and read inside the UI-thread runnable, which is why these are
     * fields and not locals.
     */
    String responceapi = "";
    String   Status ="";
    /**
     * Copied from the clicked row just before the confirmation dialog opens, and read by
     * DeleteApi.
     */
    String SubjectId = "";
    String StandardId = "";


    /**
     * The activity must be a BaseActivity, because onBindViewHolder casts it to set the font.
     */
    public AssignSubliast(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);


    }

    /**
     * Keeps the caller's list itself rather than a copy, and rebinds every row. Passing null would
     * make getItemCount throw.
     */
    public void addAll(List<GetAssignList.DisplayList> courseModels) {
        this.PaperList = courseModels;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_assigns, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // String.valueOf turns a null field into the text "null" instead of passing null to
        // setText.
        holder.tv_subject.setText(String.valueOf(PaperList.get(position).subName));
        holder.tv_melvel.setText(String.valueOf(PaperList.get(position).standard));
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_subject);

        // Each row's listener captures the position it was bound at, and reads the row's data from
        // PaperList only when clicked.
        holder.layout_delete_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the button from 20% to full opacity over 300 ms as press feedback.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                holder.layout_delete_subject.setAlpha(1.0f);
                holder.layout_delete_subject.startAnimation(alphaAnimation);
                // The subject and standard ids go into shared fields because DeleteApi takes no
                // arguments.
                String DeleteSub = PaperList.get(position).subName;
                SubjectId = String.valueOf(PaperList.get(position).subid);
                StandardId = String.valueOf(PaperList.get(position).standardId);

                new AlertDialog.Builder(activity)
                        .setTitle("Are you sure want to " + DeleteSub + " Delete?")
                        .setPositiveButton("ok",  new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The preference must be read before DeleteApi runs, since
                                // DeleteApi puts it into the URL straight away.
                                SchoolSectionYearID = Common.getPreferenceString(activity, "SchoolSectionYearID", "");
                                DeleteApi();
                                // DeleteApi only queues the request and returns at once, so mypos
                                // is set before any response arrives.
                                mypos = position;
                            }
                        })
                        .setNegativeButton("cancel",  new DialogInterface.OnClickListener() {
                            // Does nothing extra; the dialog closes on its own when either button
                            // is pressed.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Caches the row's views so that binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_subject;
        LinearLayout layout_delete_subject;
        TextView tv_melvel;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout_delete_subject = (LinearLayout) itemView.findViewById(R.id.layout_delete_subject);
            tv_subject = (TextView) itemView.findViewById(R.id.tv_subject);
            tv_melvel = (TextView) itemView.findViewById(R.id.tv_melvel);
        }
    }
    /**
     * Any exception thrown by dismiss is printed and ignored, so callers on any outcome can call
     * this without guarding.
     */
    public void dismissProgress() {
        try {
            if (ad != null)
                ad.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns early while a dialog is already showing, so repeated calls do not stack dialogs.
     */
    public void showProgress(String title) {
        try {
            if (ad != null && ad.isShowing()) {
                return;
            }
            ad = AsyncProgressDialog.getInstant(activity);
            ad.show(title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    public void DeleteApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // The progress dialog is shown before the request is queued and dismissed in each
            // callback.
            showProgress("");
            json.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The query is joined as plain text. For example, SubjectId "12", StandardId "3" and year
        // "7" give the base URL followed by SubId=12&StandardId=3&SchoolsectionyearId=7.
        Request request = new Request.Builder()
                .url(new URLs().UserDelete_Homework_SubjectAssign + "SubId=" + SubjectId + "&StandardId=" + StandardId + "&SchoolsectionyearId="+SchoolSectionYearID)
                .get()
                .build();

        // enqueue calls back on a background thread, so any UI work below is posted through
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("deleteres", "fail");
                dismissProgress();
                // The failure toast is posted to the UI thread because onFailure runs off it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Delete failed. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is stored in responceapi for the runnable
                // to parse.
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                dismissProgress();
                // Only a 2xx status goes on to parsing; any other status just closes the progress
                // dialog.
                if (response.isSuccessful()) {

                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject jsonOBJ = new JSONObject(responceapi);
                                    // getString throws JSONException if Msg is missing, which
                                    // lands in the catch and shows the failure toast.
                                    Status  = jsonOBJ.getString("Msg");
                                    // Any Msg other than Success leaves the screen as it is, with
                                    // no message.
                                    if (Status.equals("Success")){
                                        mysms = "Subject Deleted Sucessfull";
                                        DialogSuccess();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(activity, "Delete failed. Please try again.", Toast.LENGTH_SHORT).show();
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


    /**
     * Builds a custom dialog from dailog_success. Both the OK button and the back key dismiss it
     * and reopen HomeworkAssignList, so the list is loaded again after the change.
     */
    public void DialogSuccess() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.dailog_success, null);


        TextView tv_msg = (TextView)dialogView.findViewById(R.id.tv_msg);
        // Shows whatever mysms holds, so callers set it first.
        tv_msg.setText(mysms);
        final TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(alphaAnimation);
                alertDialogsucess.dismiss();
                // Finishing after startActivity replaces the current screen rather than stacking a
                // second copy on top of it.
                Intent intent = new Intent(activity, HomeworkAssignList.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });

        Timer timer = new Timer();
        timer.cancel();



        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(dialogView);
        // The dialog is stored before the listeners can fire, because both of them refer to
        // alertDialogsucess.
        alertDialogsucess = dialogBuilder.create();
        alertDialogsucess.show();
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Back leaves the screen the same way as the OK button does.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.finish();
                    alertDialogsucess.dismiss();
                    Intent intent = new Intent(activity, HomeworkAssignList.class);
                    activity.startActivity(intent);
                    activity.finish();

                }
                // Returning true for every key consumes all key events, so the dialog never
                // handles back by itself.
                return true;
            }
        });
        // A touch outside the dialog does not close it, so the user must choose OK or back.
        alertDialogsucess.setCanceledOnTouchOutside(false);


    }

    /**
     * Sends SubjectID, SubName and SchoolSectionYearID as excol1 to the insert/update endpoint,
     * with excol2 and excol3 left empty. alertDialog must refer to a dialog by the time the
     * response arrives, because the callback dismisses it.
     */
    public void InsertSubjcet() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For example, SubjectID "5", SubName "Maths" and year "7" give the base URL followed by
        // Id=5&SubName=Maths&excol1=7&excol2=&excol3=.
        Request request = new Request.Builder()
                .url(new URLs().UserInsertUpdate_Homework_Subject + "Id=" + SubjectID + "&SubName=" + SubName + "&excol1=" + SchoolSectionYearID + "&excol2=&excol3=")
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A final local is used here so the runnable can capture it.
                final String responceapi = response.body().string();
                Log.e("resinsert", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {

                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject jsonOBJ = new JSONObject(responceapi);
                                    String  Status = jsonOBJ.getString("Msg");
                                    // Dismissed whenever the reply parses, before the status is
                                    // checked.
                                    alertDialog.dismiss();
                                    if (Status.equals("Success")){
                                        // DialogSuccess shows the current value of mysms, which
                                        // this method does not set.
                                        DialogSuccess();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgress();
                        alertDialog.dismiss();

                    }


                }
            }
        });


    }
}
