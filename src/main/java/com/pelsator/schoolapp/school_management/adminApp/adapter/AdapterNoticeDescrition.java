/*
 * Lists notices, each showing its title, date, HTML-rendered description and an optional image.
 * Every row offers three actions: a popup with the full text, a delete confirmed by a dialog and
 * sent as a GET request, and opening Show_Desc_notice with the notice's fields as extras. Click
 * handlers and the OkHttp callback share state through fields. Deleteid carries the chosen id into
 * DeleteApi, responceapi and Status carry the server reply to the UI thread, and abstudent holds
 * the open popup. A progress dialog is shown before the delete request and closed in both
 * callbacks. When the reply reports success, NoticeDesctionActivity is started and the current
 * activity finishes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetNoticeDescrition;
import com.pelsator.schoolapp.school_management.adminApp.activity.NoticeDesctionActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.Show_Desc_notice;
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

public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {
    /**
     * Replaced by reference in addAll. Each tap handler reads it again by the bind-time position.
     */
    private List<GetNoticeDescrition.UserDisplayNoticeDescription> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    Animation animFadein;
    String Deleteid = "";
    String responceapi = "";
    String Status = "";
    String Name = "", Des = "";
    AlertDialog abstudent;
    AsyncProgressDialog ad;

    public AdapterNoticeDescrition(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }


    public void addAll(List<GetNoticeDescrition.UserDisplayNoticeDescription> moves1) {
        PaperList = moves1;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_descrition, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Name and date are set twice, once with "Title: "/"Date: " prefixes and once plain in
        // tv_title/tv_date, so the layout can show either form.
        holder.tv_heding.setText("Title: " + PaperList.get(position).name);
        holder.tv_date_e.setText("Date: " + PaperList.get(position).desDate);

        holder.tv_date.setText("Date: " + PaperList.get(position).desDate);
        holder.tv_title.setText(PaperList.get(position).name);
        holder.tv_des.setText(Html.fromHtml(PaperList.get(position).description));

        // String.valueOf turns a null image into the text "null", so the check below treats both a
        // null and the literal "null" as no image. For example, "n1.jpg" loads NoticedesImage_path
        // + "n1.jpg".
        String image = String.valueOf(PaperList.get(position).image);
        if (!image.equals("null")) {
            Picasso.with(activity).load(new URLs().NoticedesImage_path + image)
                    .placeholder(R.drawable.image_not_found)
                    .into(holder.tv_images);
        } else {
            // Cancelling the pending request stops a load started for an earlier row of this
            // recycled holder from filling the view after it is cleared.
            Picasso.with(activity).cancelRequest(holder.tv_images);
            holder.tv_images.setImageDrawable(null);
        }


        holder.tv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copied into the shared Name and Des fields, which are read immediately below on
                // the same thread.
                Name = PaperList.get(position).name;
                Des = PaperList.get(position).description;


                View layout = LayoutInflater.from(activity)
                        .inflate(R.layout.item_dialog, null);


                TextView tv_titel = (TextView) layout.findViewById(R.id.tv_titel);
                TextView tv_ok = (TextView) layout.findViewById(R.id.tv_ok);

                TextView tv_des = (TextView) layout.findViewById(R.id.tv_des);

                tv_titel.setText(Html.fromHtml(Name));
                tv_des.setText(Html.fromHtml(Des));
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Dismisses through the abstudent field. It is assigned below before the
                        // dialog is shown, so it is set by the time OK can be tapped.
                        abstudent.dismiss();
                    }
                });


                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                builder2.setView(layout);


                abstudent = builder2.create();
                abstudent.show();
                // Lets a tap outside the popup close it, in addition to the OK text.
                abstudent.setCanceledOnTouchOutside(true);


            }
        });

        holder.tv_delete_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String Deletetitel = PaperList.get(position).name;
                // Stored in a field because DeleteApi takes no arguments. The request uses
                // whatever id the most recent delete tap set.
                Deleteid = String.valueOf(PaperList.get(position).id);
                new AlertDialog.Builder(activity)
                        .setTitle("Are you sure want to " + Deletetitel + " Delete?")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Only the positive button triggers the request. Cancel just
                                // closes the confirmation.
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


        holder.layout_click_des_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, Show_Desc_notice.class);
                intent.putExtra("date", PaperList.get(position).desDate);
                intent.putExtra("titel", PaperList.get(position).name);
                intent.putExtra("des", PaperList.get(position).description);
                // id and image are sent as strings, so a null image arrives in the next activity
                // as "null", matching the check used when binding.
                intent.putExtra("id", String.valueOf(PaperList.get(position).id));
                intent.putExtra("image", String.valueOf(PaperList.get(position).image));
                activity.startActivity(intent);

            }
        });

    }


    @Override
    public int getItemCount() {

        return PaperList.size();
    }


    /**
     * Static, so a holder keeps no reference to the adapter or its activity.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {


        TextView tv_heding;
        TextView tv_des;
        TextView tv_date_e;
        TextView tv_lable_des;
        ImageView tv_image;
        ImageView tv_images;
        TextView tv_delete_notes;
        TextView tv_view;
        TextView tv_title;
        TextView tv_date;
        LinearLayout layout_click_des_notes;

        public MyViewHolder(View view) {
            super(view);
            tv_heding = (TextView) view.findViewById(R.id.tv_heding);
            tv_des = (TextView) view.findViewById(R.id.tv_des);
            tv_date_e = (TextView) view.findViewById(R.id.tv_date_e);
            tv_lable_des = (TextView) view.findViewById(R.id.tv_lable_des);

            tv_image = (ImageView) view.findViewById(R.id.tv_image);
            tv_delete_notes = (TextView) view.findViewById(R.id.tv_delete_notes);
            tv_view = (TextView) view.findViewById(R.id.tv_view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            layout_click_des_notes = (LinearLayout) view.findViewById(R.id.layout_click_des_notes);
            tv_images = (ImageView) view.findViewById(R.id.tv_images);
        }


    }


    /**
     * Sends the delete as a GET with the id appended as a query value, for example
     * UserDelete_NoticeDescription + "Id=42" when Deleteid is "42". enqueue returns at once, and
     * both callbacks run on an OkHttp worker thread.
     */
    public void DeleteApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            // The progress dialog is shown before the request is built and enqueued, and each
            // callback path closes it.
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(
                new URLs().UserDelete_NoticeDescription + "Id=" + Deleteid)
                .get()

                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                String message = String.valueOf(e.getMessage());
                Log.e("deleteres", "fail");
                dismissProgress();
                // A Toast has to be shown from the UI thread, so the failure message is posted
                // there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Delete failed. Please try again.", Toast.LENGTH_LONG).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("urldelete", new URLs().UserDelete_NoticeDescription + "id=" + Deleteid);
                // The body can be read only once. It is read before the status check, so error
                // responses are logged too.
                responceapi = response.body().string();

                Log.e("deleteres", responceapi);
                dismissProgress();
                // For a non-2xx status, only the progress dialog is closed and no message is
                // shown.
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // Expects a JSON object with key
                                    // "UserDelete_NoticeDescription". A missing key or invalid
                                    // JSON throws JSONException, told below as a failed delete.
                                    Status = jsonObject.getString("UserDelete_NoticeDescription");

                                    // The status text is shown whatever it says, so a failure
                                    // message from the server also reaches the user.
                                    Toast.makeText(activity, "" + Status, Toast.LENGTH_LONG).show();


                                    // on success reopen the notice list so it reloads
                                    if (Status.equals("Success...!!!")) {
                                        Intent intent = new Intent(activity, NoticeDesctionActivity.class);
                                        activity.startActivity(intent);
                                        // finish() removes this screen, so only the newly started
                                        // list remains and the deleted notice disappears from
                                        // view.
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

    public void dismissProgress() {
        try {
            // The null check covers calls made before showProgress ever ran. Errors from
            // dismissing, such as a window that is already gone, are only printed.
            if (ad != null)
                ad.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress(String msg) {
        try {
            // Returns early so that a second call while the dialog is open does not replace ad and
            // leave the first dialog unreachable.
            if (ad != null && ad.isShowing()) {
                return;
            }
            ad = AsyncProgressDialog.getInstant(activity);
            ad.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
