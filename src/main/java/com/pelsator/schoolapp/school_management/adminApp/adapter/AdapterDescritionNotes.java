/*
 * Lists notes with name, standard, date, division and an optional HTML description, and gives each
 * row delete, edit and view actions. Delete asks for confirmation, stores the note's id in
 * Deleteid and calls DeleteApi. DeleteApi sends a GET request with OkHttp, parses the status from
 * the reply, and on the success text restarts DescriptionNotes and finishes the current activity.
 * Edit hands the row's fields to UpdateNotesActivity as intent extras, and view opens an
 * AlertDialog with the name and description. showProgress and dismissProgress share the single
 * progress dialog held in ad, which stays open for the duration of a delete request.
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
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDescriptiondata;
import com.pelsator.schoolapp.school_management.adminApp.activity.DescriptionNotes;
import com.pelsator.schoolapp.school_management.adminApp.activity.UpdateNotesActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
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

public class AdapterDescritionNotes extends RecyclerView.Adapter<AdapterDescritionNotes.MyViewHolder> {

    /**
     * Empty until addAll runs; addAll stores the caller's list object itself, so getItemCount
     * follows that list.
     */
    private List<GetDescriptiondata.SNotice> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    Animation animFadein;
    private String product_id;
    /**
     * Set by the delete tap just before DeleteApi runs. Both the request URL and the response log
     * line read it at the moment they execute.
     */
    String Deleteid = "";
    /**
     * Written on OkHttp's worker thread in onResponse and read later in the UI-thread runnable,
     * which is why it is a field rather than a local.
     */
    String responceapi = "";
    String Status = "";
    String Name = "";
    String Des = "";
    AsyncProgressDialog ad;

    /**
     * Holds the view dialog opened last, so that dialog's OK listener can close it.
     */
    AlertDialog abstudent;

    public AdapterDescritionNotes(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);

    }

    public void addAll(List<GetDescriptiondata.SNotice> feedModels) {
        this.PaperList = feedModels;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated against the parent for its layout params but not attached;
        // RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_des_notes, parent, false);
        return new MyViewHolder(view);
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_student_name, tv_std, tv_date_r, tv_div, tv_delete_notes, tv_edit, tv_web, tv_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_student_name = itemView.findViewById(R.id.tv_student_name);
            tv_std = itemView.findViewById(R.id.tv_std);
            tv_date_r = itemView.findViewById(R.id.tv_date_r);
            tv_div = itemView.findViewById(R.id.tv_div);
            tv_delete_notes = itemView.findViewById(R.id.tv_delete_notes);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_web = itemView.findViewById(R.id.tv_web);
            tv_view = itemView.findViewById(R.id.tv_view);

        }
    }

    @Override
    public void onBindViewHolder(final AdapterDescritionNotes.MyViewHolder holder, final int position) {
        // Each label is prefixed in code, e.g. a standard of "5" shows as "STD: 5".
        holder.tv_student_name.setText("Name: " + PaperList.get(position).name);
        holder.tv_std.setText("STD: " + PaperList.get(position).stdName);
        holder.tv_date_r.setText("Date: " + PaperList.get(position).date);
        holder.tv_div.setText("Div: " + PaperList.get(position).division);


        String stringHere = PaperList.get(position).description;
        // The description must be non-null; an empty string hides tv_web. Both branches set
        // visibility, so a recycled row that hid tv_web for an earlier note shows it again for a
        // note with text.
        if (stringHere.equals("")) {
            holder.tv_web.setVisibility(View.GONE);
        } else {
            holder.tv_web.setVisibility(View.VISIBLE);
            holder.tv_web.setText(Html.fromHtml(stringHere));
        }


        holder.tv_delete_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = PaperList.get(position).name;
                // The id goes into a field because DeleteApi takes no arguments; String.valueOf
                // turns it into the text appended to the URL.
                Deleteid = String.valueOf(PaperList.get(position).id);

                // OK starts the delete request, while cancel has an empty listener and simply lets
                // the button close the dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setTitle("Are you sure want to " + name + " Delete?")

                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                DeleteApi();


                            }
                        })

                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        });

        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date = PaperList.get(position).date;
                String std = PaperList.get(position).stdName;
                // The id is converted to text so it travels as a String extra whatever its numeric
                // type.
                String id = String.valueOf(PaperList.get(position).id);
                String div = PaperList.get(position).division;
                String name = PaperList.get(position).name;
                String des = PaperList.get(position).description;
                String StandardID = PaperList.get(position).StandardID;


                // Extra keys are case-sensitive strings, so "Date", "std", "id", "div", "name",
                // "des" and "StandardID" have to match what the edit screen reads.
                Intent intent = new Intent(activity, UpdateNotesActivity.class);
                intent.putExtra("Date", date);
                intent.putExtra("std", std);
                intent.putExtra("id", id);
                intent.putExtra("div", div);
                intent.putExtra("name", name);
                intent.putExtra("des", des);
                intent.putExtra("StandardID", StandardID);
                activity.startActivity(intent);
            }
        });

        holder.tv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and Des are kept in fields and overwritten on every view tap.
                Name = PaperList.get(position).name;
                Des = PaperList.get(position).description;

                final View dialogView = LayoutInflater.from(activity).inflate(R.layout.item_dialog, null);

                final TextView tv_titel = (TextView) dialogView.findViewById(R.id.tv_titel);
                final TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
                final TextView tv_des = (TextView) dialogView.findViewById(R.id.tv_des);


                tv_titel.setText(Html.fromHtml(Name));
                tv_des.setText(Html.fromHtml(Des));


                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Closes whichever dialog abstudent holds at click time; that is the one
                        // just created below, because each tap reassigns the field before showing.
                        abstudent.dismiss();
                    }
                });


                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(dialogView);
                abstudent = builder.create();

                abstudent.show();

                // Allows closing by tapping outside as well as by OK.
                abstudent.setCanceledOnTouchOutside(true);


            }
        });


    }

    @Override
    public int getItemCount() {

        return PaperList.size();
    }

    /**
     * Deletes the note whose id is in Deleteid through a GET request. The progress dialog opens
     * first. The reply is expected as a JSON object whose UserDelete_Notes value is shown in a
     * toast.
     */
    public void DeleteApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // showProgress returns early if a progress dialog is already showing, so repeated
            // deletes do not stack dialogs.
            showProgress("");
            json.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The id is added straight after the base URL as "Id=" plus the value, e.g. id 42 appends
        // "Id=42".
        Request request1 = new Request.Builder()
                .url(new URLs().UserDelete_MultiNotes + "Id=" + Deleteid)
                .get()
                .build();

        // enqueue runs the call off the main thread. Its callbacks arrive on an OkHttp worker, so
        // toasts and navigation go through runOnUiThread.
        client.newCall(request1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String myResponse = String.valueOf(e.getMessage());
                Log.e("deleteres", "fail");
                // On a network failure the progress closes and a retry message is shown; nothing
                // else changes.
                dismissProgress();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Delete failed. Please try again.", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Log.e("urldelete", new URLs().UserDelete_MultiNotes + "Id=" + Deleteid);

                // The body can be read only once, so it is saved to responceapi for both the log
                // and the runnable.
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);

                // Progress closes before the status check, so a non-2xx reply ends with no message
                // and no navigation.
                dismissProgress();
                if (response.isSuccessful()) {

                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Bad JSON or a missing UserDelete_Notes key raises
                                    // JSONException and shows the failure toast instead.
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("UserDelete_Notes");
                                    Toast.makeText(activity, "" + Status, Toast.LENGTH_LONG).show();

                                    // On successful delete, reopen the notes list
                                    if (Status.equals("Success...!!!")) {
                                        Intent intent = new Intent(activity, DescriptionNotes.class);
                                        activity.startActivity(intent);
                                        // Finishing after starting the list means Back does not
                                        // return to this screen with the deleted row still shown.
                                        activity.finish();
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(activity, "Delete failed. Please try again.", Toast.LENGTH_LONG).show();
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
     * The null check covers a call before any showProgress; any exception from dismissing is
     * printed and ignored.
     */
    public void dismissProgress() {
        try {
            if (ad != null)
                ad.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress(String message) {
        try {
            if (ad != null && ad.isShowing())
                return;
            // A new progress instance is stored in ad so dismissProgress can close the same one
            // later.
            ad = AsyncProgressDialog.getInstant(activity);
            ad.show(message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
