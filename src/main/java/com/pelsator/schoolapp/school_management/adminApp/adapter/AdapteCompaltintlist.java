/*
 * Binds student complaint rows and handles their view and delete actions. A row with id 0 becomes
 * a placeholder that hides its action area. The view action opens a dialog that renders the
 * complaint's title and description as HTML. The delete action asks for confirmation and stores
 * the row id in Deleteid before calling DeleteApi. DeleteApi sends a GET with that id and the
 * stored user id, shows the server's message, and on the exact success text restarts
 * StudentComplaintActivity and finishes the current activity. Shared fields carry state between
 * the click handlers, the request callback and the progress dialog.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ComplaintList;
import com.pelsator.schoolapp.school_management.adminApp.activity.StudentComplaintActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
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

public class AdapteCompaltintlist extends RecyclerView.Adapter<AdapteCompaltintlist.MyViewHolder> {

    private List<ComplaintList.DisplayList> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    Animation animFadein;
    AsyncProgressDialog ad;
    private String product_id;
    /**
     * Written by the delete click handler immediately before DeleteApi runs, which reads it to
     * build the request and to log the address.
     */
    String Deleteid="";
    String UserID ="";
    /**
     * Holds the most recently opened detail dialog so that its OK button can dismiss it.
     */
    AlertDialog abstudent;

    public AdapteCompaltintlist(Activity activity) {

        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<ComplaintList.DisplayList> PaperList1) {

        // Replaces the list reference rather than appending, so every call shows only the given
        // list.
        this.PaperList = PaperList1;
        notifyDataSetChanged();
    }

    @Override
    public AdapteCompaltintlist.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complaints_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // An id of 0 marks a placeholder row: the action layout is hidden and the tv_not message
        // is shown instead.
        if (String.valueOf(PaperList.get(position).id).equals("0")){
            holder.lay_assing.setVisibility(View.GONE);
            holder.tv_not.setVisibility(View.VISIBLE);
        }else {
            holder.tv_not.setVisibility(View.GONE);
            holder.lay_assing.setVisibility(View.VISIBLE);
        }
          holder.tv_student_name.setText("Name: "+PaperList.get(position).name);
        String cmnits = PaperList.get(position).title;
        // An empty title hides the title view; otherwise the title is rendered from HTML markup.
        if (cmnits.equals("")){
            holder.tv_titel.setVisibility(View.GONE);

        }else {
                holder.tv_titel.setVisibility(View.VISIBLE);
                holder.tv_titel.setText(Html.fromHtml(cmnits));


        }

        ((BaseActivity)activity).setFontTypeface(activity, Constants.fontt, holder.tv_student_name);

        holder.tv_gr_no.setText("Gr.No: "+String.valueOf(PaperList.get(position).stdGRNo));

        holder.tv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and Des are shared fields, overwritten on every view click with the tapped
                // row's values.
                Name = PaperList.get(position).title;
                Des = PaperList.get(position).description;
                LayoutInflater inflater = LayoutInflater.from(activity);
                View promptsView = inflater.inflate(R.layout.item_dialog, null);
                TextView tv_titel = (TextView) promptsView.findViewById(R.id.tv_titel);
                TextView tv_ok = (TextView) promptsView.findViewById(R.id.tv_ok);
                TextView tv_des = (TextView) promptsView.findViewById(R.id.tv_des);
                tv_titel.setText(Html.fromHtml(Name));
                tv_des.setText(Html.fromHtml(Des));
                // The OK button dismisses through the abstudent field, which at that point refers
                // to the dialog created just below.
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        abstudent.dismiss();
                    }
                });
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setView(promptsView);
                abstudent = alertDialogBuilder.create();
                abstudent.show();
                abstudent.setCanceledOnTouchOutside(true);
            }
        });

        holder.tv_delete_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The complaint title only labels the confirmation prompt; the id captured next is
                // the value that actually identifies the record.
                String notes_id  = PaperList.get(position).title;
                Deleteid = String.valueOf(PaperList.get(position).id);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setTitle("Are you sure want to "+notes_id+" Delete?");

                alertDialogBuilder.setPositiveButton("ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                                // Only the positive button triggers the request; cancel does
                                // nothing and the dialog simply closes.
                                DeleteApi();
                            }
                        });

                alertDialogBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialogBuilder.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {


        TextView tv_student_name,tv_gr_no,tv_titel,tv_delete_notes,tv_edit,tv_view,tv_not;
        LinearLayout lay_assing;

        public MyViewHolder(View view) {
            super(view);

            tv_student_name = (TextView)view.findViewById(R.id.tv_student_name);
            tv_gr_no = (TextView)view.findViewById(R.id.tv_gr_no);
            tv_titel = (TextView)view.findViewById(R.id.tv_titel);
            tv_delete_notes = (TextView)view.findViewById(R.id.tv_delete_notes);
            tv_edit = (TextView)view.findViewById(R.id.tv_edit);
            tv_view = (TextView)view.findViewById(R.id.tv_view);
            tv_not = (TextView)view.findViewById(R.id.tv_not);
            lay_assing = (LinearLayout)view.findViewById(R.id.lay_assing);
        }
    }


    String Status="";
    String Name="";
    String Des="";
    /**
     * Deletes the complaint whose id is in Deleteid. The UI result comes only from the
     * asynchronous callbacks.
     */
    public void DeleteApi() {
        // The user id comes from the "id" preference, with an empty string if it is unset.
        UserID = Common.getPreferenceString(activity, "id", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().UserDelete_Studentcomplaint+"Id="+Deleteid+"&UserId="+UserID)
                .get()
                .build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("deleteres", "fail");
                dismissProgress();
                // Failure callbacks run off the main thread, so the toast is posted to the UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Delete failed", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urldelete", new URLs().UserDelete_Studentcomplaint+"Id="+Deleteid+"&UserId="+UserID);
                // The body is stored in a field so that the UI-thread runnable below can parse it.
                responceapi = response.body().string();
                Log.e("deleteres", "" + responceapi);
                dismissProgress();
                // A non-successful HTTP status closes the progress dialog without any message to
                // the user.
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    Status = object.getString("msg");
                                    Toast.makeText(activity, "" + Status, Toast.LENGTH_LONG).show();
                                    // Only this exact message counts as success; any other message
                                    // is just shown as a toast.
                                    if (Status.equals("Success...!!!")) {


                                        // Starting the complaint screen again and finishing this
                                        // one reloads the list without the deleted row.
                                        Intent intent = new Intent(activity, StudentComplaintActivity.class);
                                       activity.startActivity(intent);
                                        activity.finish();


                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
    /**
     * Null-safe and swallows exceptions, so it can be called from any callback even if no dialog
     * was ever shown.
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
    String responceapi="";

    /**
     * Returns early while a dialog is already showing, so overlapping calls reuse one dialog;
     * otherwise it obtains one from AsyncProgressDialog for this activity.
     */
    public void showProgress(String message) {
        try {
            if (ad != null && ad.isShowing()) {
                return;
            } else {
                ad = AsyncProgressDialog.getInstant(activity);
                ad.show(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
