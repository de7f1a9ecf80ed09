/*
 * Lists exams by name and date, and on a tap asks the server which kind of marksheet the current
 * student has for that exam. The GET request carries Constants.StudentID and the exam's code. The
 * reply's MarksheetType and FileUrl are written into static Constants fields and then pick the
 * next screen. An empty type or "MarksEntry" opens ResultMain with the exam's code, title and
 * name. "Image" opens ZoomImages with the file URL, or shows a not-found toast when the URL is
 * empty. A ProgressDialog created per tap is shown while the request runs and closed from the
 * callbacks.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.Exam.ResultMain;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ModelSetGetExamList;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterExamList extends RecyclerView.Adapter<AdapterExamList.MyViewHolder> {

    /**
     * Empty until addAll runs; addAll replaces it with the caller's list and triggers a full
     * rebind.
     */
    private List<ModelSetGetExamList.Exam> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    Animation animFadein;
    private String product_id;
    /**
     * Points to the dialog of the most recent tap; showpDialog and hidepDialog act on it.
     */
    private ProgressDialog pDialog;


    public AdapterExamList(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);

    }

    public void addAll(List<ModelSetGetExamList.Exam> feedModels) {
        this.PaperList = feedModels;
        notifyDataSetChanged();
    }

    @Override
    public AdapterExamList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_list, parent, false);
        return new AdapterExamList.MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_sem, txtPdfdate;
        CardView card_view;


        public MyViewHolder(View itemView) {
            super(itemView);
            card_view = (CardView) itemView.findViewById(R.id.card_view);
            tv_sem = (TextView) itemView.findViewById(R.id.tv_sem);
            txtPdfdate = (TextView) itemView.findViewById(R.id.txtPdfdate);

        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tv_sem.setText(PaperList.get(position).examName);
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_sem);
        holder.txtPdfdate.setText(PaperList.get(position).date);
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkHttpClient client = new OkHttpClient();
                JSONObject json = new JSONObject();
                // Kept in a final local as well as pDialog, so the callbacks close this tap's
                // dialog even if a later tap reassigns pDialog.
                final ProgressDialog dialog = new ProgressDialog(activity);

                try {
                    json.put("", "");
                    // A new ProgressDialog is created on each tap and kept in pDialog, which
                    // showpDialog reads. It is cancelable, so Back can close it while the
                    // request runs.
                    pDialog = dialog;
                    pDialog.setMessage("Please wait...");
                    pDialog.setCancelable(true);
                    showpDialog();


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Request request1 = new Request.Builder()
                        .url(new URLs().Get_Result_MarksheetTypewise + "Studentid=" + Constants.StudentID + "&ExamCode=" + PaperList.get(position).examCode + "&excol1=&excol2=&excol3=")
                        .get()
                        .build();

                client.newCall(request1).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("responceexam", "fail");
                        // A failed request only logs and closes the dialog; the user gets no
                        // message.
                        if (dialog.isShowing()) dialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read before anything else because it can be consumed only
                        // once, and the UI runnable needs it.
                        final String responseBody = response.body().string();
                        if (dialog.isShowing()) dialog.dismiss();
                        Log.e("responceexam", responseBody);

                        // A non-2xx status leaves the screen as it is; the dialog is already
                        // closed.
                        if (response.isSuccessful()) {

                            try {

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {

                                            JSONObject jsonObject = new JSONObject(responseBody);
                                            // Both keys must be present. If MarksheetType is read
                                            // but FileUrl is missing, getString throws after the
                                            // type is stored, and no navigation happens.
                                            Constants.MarksheetType = jsonObject.getString("MarksheetType");
                                            Constants.FileUrl = jsonObject.getString("FileUrl");

                                            // Empty or marks-entry type opens the result screen; image type shows the marksheet image
                                            if (Constants.MarksheetType.equals("") || Constants.MarksheetType.equals("MarksEntry")) {

                                                // String.valueOf turns each field into text, so a
                                                // null field is passed as the text "null" rather
                                                // than null.
                                                String examCode = String.valueOf(PaperList.get(position).examCode);
                                                String title = String.valueOf(PaperList.get(position).title);
                                                String examName = String.valueOf(PaperList.get(position).examName);
                                                Intent intent2 = new Intent(activity, ResultMain.class);
                                                intent2.putExtra("examCode", examCode);
                                                intent2.putExtra("title", title);
                                                intent2.putExtra("examName", examName);
                                                activity.startActivity(intent2);

                                            } else if (Constants.MarksheetType.equals("Image")) {

                                                // An "Image" type with an empty URL has no file to
                                                // show, so it ends with a toast; other unknown types
                                                // do nothing.
                                                if(Constants.FileUrl.equals("")){
                                                    Toast.makeText(activity, "Result Not Found...!", Toast.LENGTH_LONG).show();

                                                }else {

                                                    Intent intent=new Intent(activity,ZoomImages.class);
                                                    intent.putExtra("image",Constants.FileUrl);
                                                    // CLEAR_TOP reuses an existing ZoomImages in the
                                                    // task by clearing the activities above it, rather
                                                    // than stacking a second copy.
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    activity.startActivity(intent);
                                                }


                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();

                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (dialog.isShowing()) dialog.dismiss();
                            }

                        }
                    }
                });

            }
        });
    }

    @Override
    public int getItemCount() {

        return PaperList.size();
    }

    /**
     * Needs pDialog to be set; the tap handler assigns it just before calling this, and the
     * isShowing check avoids showing it twice.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    /**
     * Dismisses only when showing, so a repeated call has no effect.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }
}
