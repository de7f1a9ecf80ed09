/*
 * Lists image notes in a RecyclerView, one card per record showing name, standard, date, division
 * and an optional picture, with zoom, edit and delete actions on each card. addAll replaces the
 * list that onBindViewHolder reads by position. A delete click stores the record id in the shared
 * Deleteid field and opens a confirmation dialog, whose OK button calls DeleteApi to send that id
 * as a GET query through OkHttp. The reply is parsed on the UI thread. On the success status the
 * hosting activity starts a new DescriptionImage screen and finishes itself, instead of removing
 * the row from this adapter. showProgress and dismissProgress share the one dialog held in ad
 * around the request.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetImagedesNotes;
import com.pelsator.schoolapp.school_management.adminApp.activity.AddnewImageNotes;
import com.pelsator.schoolapp.school_management.adminApp.activity.DescriptionImage;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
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

public class AdapterImageNotes extends RecyclerView.Adapter<AdapterImageNotes.MyViewHolder> {
    /**
     * Rows shown by the adapter. addAll assigns the caller's list reference, so this field must
     * never be set to null, because getItemCount calls size() on it.
     */
    private List<GetImagedesNotes.SNotice> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    Animation animFadein;
    private String product_id;
    /**
     * Id of the row whose delete button was pressed last. It is written by the delete click and
     * read when DeleteApi builds its URL, so it has to be set before DeleteApi runs.
     */
    String Deleteid = "";
    /**
     * Raw reply body. It is read on the OkHttp thread and parsed later inside the UI-thread
     * runnable, which reaches it through this field.
     */
    String responceapi = "";
    String Status = "";
    /**
     * Progress dialog shared by showProgress and dismissProgress. It stays null until the first
     * showProgress call.
     */
    AsyncProgressDialog ad;

    public AdapterImageNotes(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Swaps in a whole new list and redraws every row. Nothing is merged with or diffed against
     * the old list.
     */
    public void addAll(List<GetImagedesNotes.SNotice> getSubjectLists) {

        this.PaperList = getSubjectLists;
        notifyDataSetChanged();
    }

    @Override
    public AdapterImageNotes.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself. The
        // parent is still passed so the layout params from item_image_notes apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_notes, parent, false);
        AdapterImageNotes.MyViewHolder vh = new AdapterImageNotes.MyViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(final AdapterImageNotes.MyViewHolder holder, final int position) {

        // Each field is shown after a fixed label, so a record whose division is "A" displays "DIV
        // :A".
        holder.tv_student_name.setText("Name: " + PaperList.get(position).name);
        holder.tv_std.setText("STD: " + PaperList.get(position).stdName);
        holder.tv_date_r.setText("Date: " + PaperList.get(position).date);
        holder.tv_div.setText("DIV :" + PaperList.get(position).division);
        String image = PaperList.get(position).image;
        // The image field must not be null. If it is empty the picture is hidden; otherwise it is
        // appended to S_Notice_Image_path, so "a.jpg" loads from that path plus "a.jpg". Both
        // branches set visibility because holders are recycled, and a row without a picture would
        // otherwise keep the VISIBLE state left by an earlier row.
        if (!image.equals("")) {
            holder.tv_image.setVisibility(View.VISIBLE);
            Picasso.with(activity)
                    .load(new URLs().S_Notice_Image_path + image)
                    .placeholder(R.drawable.image_not_found)
                    .into(holder.tv_image);
        }
        else {
            holder.tv_image.setVisibility(View.GONE);
        }

        holder.tv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the image again when clicked, reading the record at the bound position.
                // It builds the same full URL as the thumbnail and passes it as the "image" extra
                // to ZoomImages.
                if (PaperList.get(position).image.equals("")) {
                    Toast.makeText(activity, "Image not available", Toast.LENGTH_LONG).show();
                }
                else {
                    String s = new URLs().S_Notice_Image_path + PaperList.get(position).image;
                    Intent intent = new Intent(activity, ZoomImages.class);
                    intent.putExtra("image", s);
                    activity.startActivity(intent);
                }
            }
        });
        holder.tv_delete_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = PaperList.get(position).name;
                // Deleteid is stored before the dialog appears, so confirming deletes whichever
                // row was clicked last.
                Deleteid = String.valueOf(PaperList.get(position).id);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Are you sure want to " + name + " Delete?");

                builder.setPositiveButton("ok",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // DeleteApi takes the id from the Deleteid field set above.
                                // Nothing is passed to it as an argument.
                                DeleteApi();
                            }
                        });

                // Cancel has no action of its own. The AlertDialog closes itself on any button
                // press, and Deleteid keeps its value.
                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies every field of the record into extras named "Date", "std", "id", "div",
                // "name", "image" and "stdid" for AddnewImageNotes. The numeric id is sent as a
                // string.
                String date = PaperList.get(position).date;
                String stdName = PaperList.get(position).stdName;
                String id =String.valueOf( PaperList.get(position).id);
                String division =PaperList.get(position).division;
                String name = PaperList.get(position).name;
                String image = PaperList.get(position).image;
                String stdid =PaperList.get(position).StandardID;

                Intent intent = new Intent(activity, AddnewImageNotes.class);
                intent.putExtra("Date", date);
                intent.putExtra("std", stdName);
                intent.putExtra("id", id);
                intent.putExtra("div", division);
                intent.putExtra("name", name);
                intent.putExtra("image", image);
                intent.putExtra("stdid",stdid);
                activity.startActivity(intent);
            }
        });
        // Behaves exactly like a click on the picture, so both controls open the same zoom screen
        // or the same toast.
        holder.tv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PaperList.get(position).image.equals("")) {
                    Toast.makeText(activity, "Image not available", Toast.LENGTH_LONG).show();
                }
                else {
                    String s = new URLs().S_Notice_Image_path + PaperList.get(position).image;
                    Intent intent = new Intent(activity, ZoomImages.class);
                    intent.putExtra("image", s);
                    activity.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Looks up each child view once per holder, so binding does not repeat findViewById for every
     * row it shows.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_student_name, tv_std, tv_date_r, tv_div, tv_delete_notes, tv_edit, tv_view;
        ImageView tv_image;


        public MyViewHolder(View itemView) {
            super(itemView);

            tv_student_name = (TextView) itemView.findViewById(R.id.tv_student_name);
            tv_std = (TextView) itemView.findViewById(R.id.tv_std);
            tv_date_r = (TextView) itemView.findViewById(R.id.tv_date_r);
            tv_div = (TextView) itemView.findViewById(R.id.tv_div);
            tv_image = (ImageView) itemView.findViewById(R.id.tv_image);
            tv_delete_notes = (TextView) itemView.findViewById(R.id.tv_delete_notes);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_view = (TextView) itemView.findViewById(R.id.tv_view);

        }

    }

    /**
     * Builds the URL as UserDelete_MultiNotes + "Id=" + Deleteid, so id 42 gives the base plus
     * "Id=42". The progress dialog is shown first. The method returns at once and the result
     * arrives in the callback.
     */
    public void DeleteApi() {


        OkHttpClient client = new OkHttpClient();
        JSONObject jsonReg = new JSONObject();
        try {
            showProgress("");
            jsonReg.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().UserDelete_MultiNotes + "Id=" + Deleteid)
                .get()
                .build();


        // enqueue runs the call on an OkHttp background thread, and both callbacks run there too.
        // That is why the toasts and the activity change are posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("deleteres", "fail");
                // On a network failure the progress dialog is closed and a retry toast is shown.
                // Deleteid and the list stay as they were.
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
                Log.e("urldelete", new URLs().UserDelete_MultiNotes + "id=" + Deleteid);
                // string() reads the whole body once, and it is logged for every status. It is
                // parsed only when the status is 2xx; for other statuses only the progress dialog
                // is closed.
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {

                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    JSONObject Jsonid = new JSONObject(responceapi);
                                    // getString throws JSONException if the key is absent. That is
                                    // caught below, which says the delete failed.
                                    Status = Jsonid.getString("UserDelete_Notes");
                                    Toast.makeText(activity, "" + Status, Toast.LENGTH_LONG).show();
                                    // Only the exact status "Success...!!!" counts as success. Any
                                    // other value appears only in the toast above. On success a
                                    // new DescriptionImage is started and this activity is
                                    // finished.
                                    if (Status.equals("Success...!!!")) {
                                        Intent intent = new Intent(activity, DescriptionImage.class);
                                        activity.startActivity(intent);
                                        activity.finish();
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(activity, "Delete failed. Please try again.", Toast.LENGTH_LONG).show();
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

    /**
     * Does nothing if no dialog was ever created. Exceptions from dismiss are printed, not
     * rethrown.
     */
    public void dismissProgress() {

        try {
            if (ad != null) {
                ad.dismiss();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns early while a dialog is already showing, so repeated calls never stack a second one.
     * Otherwise it takes a dialog from AsyncProgressDialog.getInstant and shows msg.
     */
    public void showProgress(String msg) {
        try {
            if (ad != null && ad.isShowing()) {
                return;
            }
            ad = AsyncProgressDialog.getInstant(activity);
            ad.show(msg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
