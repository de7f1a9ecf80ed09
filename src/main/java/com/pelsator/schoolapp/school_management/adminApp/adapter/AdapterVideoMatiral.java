/*
 * Shows study-material entries in a RecyclerView, giving visible content only to entries of type
 * "VIDEO": each shows its title, subtitle, standard-division text and a YouTube thumbnail. Tapping
 * a row opens the video in the standalone YouTube player. Tapping delete asks for confirmation,
 * then Deleteapi sends a GET request and removes the row on the UI thread when the server answers
 * "Success". The shared fields must be set in order: the dialog's ok handler sets FloderId before
 * Deleteapi reads it, and Deleteapi creates pDialog before showpDialog and hidepDialog use it.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.model.FolderTypesSetGet;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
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

/**
 * The activity is used for Glide loads, dialogs, the player intent, preference reads and
 * runOnUiThread.
 */
public class AdapterVideoMatiral extends RecyclerView.Adapter<AdapterVideoMatiral.MyViewHolder> {
    Animation animFadein;

    private String product_id;
    private Activity activity;
    private LayoutInflater layoutInflater;
    public static final String API_KEY="YOUR_YOUTUBE_API_KEY";
    /**
     * Starts empty, so getItemCount returns 0 until addAll is called.
     */
    private List<FolderTypesSetGet.DisplayList> PaperList = new ArrayList<>();
    public AdapterVideoMatiral(Activity activity){
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }
    /**
     * Replaces the list reference instead of appending, so later removals change the caller's list
     * too, and every row is redrawn.
     */
    public void addAll(List<FolderTypesSetGet.DisplayList> countryList) {
        this.PaperList = countryList;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the parent supply layout params without attaching the view;
        // RecyclerView attaches it itself.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_matrial, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(viewItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Non-video entries still take a row slot, but their container is hidden. Because views
        // are recycled, the else branch must hide it again, or a row reused from a video would
        // stay visible.
        if (PaperList.get(position).type.equals("VIDEO")) {
            holder.layout_today_events.setVisibility(View.VISIBLE);
            holder.title.setText(PaperList.get(position).title);
            holder.tv_sub_title.setText(PaperList.get(position).subTitle1);
            // For example, stdName "5" and division "A" give "5-A".
            holder.tv_des.setText(PaperList.get(position).stdName+"-"+PaperList.get(position).division);


            // The video id follows the youtu.be prefix; it is used to build the thumbnail URL
            String watch_vdo= PaperList.get(position).watchurl;
            String[] arrOfStr = watch_vdo.split("https://youtu.be/");
            String youtu_url ="";
            if (arrOfStr.length > 1) {
                youtu_url=arrOfStr[1];
            }
            Log.e("nmfkfkfjdkfj",youtu_url);
            // Builds the high-quality thumbnail address on YouTube's image host from the extracted
            // id.
            String complete_url="https://i.ytimg.com/vi/"+youtu_url+"/hqdefault.jpg";
                // centerCrop fills the ImageView, and the launcher icon shows until the image
                // arrives.
                Glide.with(activity).load(complete_url).centerCrop().placeholder(R.mipmap.ic_launcher)
                        .into(holder.iv_images);

        }
        else{
            holder.layout_today_events.setVisibility(View.GONE);
        }
        // The id is parsed again at tap time from the entry at the position captured during
        // binding.
        holder.layout_today_events.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  watch_vdo= PaperList.get(position).watchurl;
                String[] arrOfStr = watch_vdo.split("https://youtu.be/");
                String youtu_url ="";
                if (arrOfStr.length > 1) {
                    youtu_url=arrOfStr[1];
                }
                // Start time 0, autoplay on and lightbox mode on, so the video plays in a dialog
                // over the activity.
                Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, API_KEY, youtu_url, 0, true, true);
                activity.startActivity(intent);
            }
        }));

        holder.tv_delete.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder a_builder = new AlertDialog.Builder(activity);
                a_builder.setTitle("Are you sure want to " + PaperList.get(position).title + " Delete?").setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // FloderId must be set here because Deleteapi reads the field, not a
                        // parameter, when it builds the URL.
                        FloderId=String.valueOf(PaperList.get(position).folderId);
                        // The item id comes from the bound position, while the row removed later
                        // is the holder's current position.
                        Deleteapi(String.valueOf(PaperList.get(position).id),holder.getPosition());
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog alert = a_builder.create();
                alert.show();
            }
        }));
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }
    /**
     * These fields are shared between the dialog handler and Deleteapi, and each delete call
     * overwrites them.
     */
    String UserId="",FloderId="";;
    /**
     * Sends the delete as a GET with device id, item id, folder id and user id in the query. The
     * row at position is removed only when the reply's "Msg" equals "Success"; other replies are
     * shown as a toast.
     */
    public void Deleteapi(String IdPosition,final int position) {
        // Reads the logged-in user's id from preferences, falling back to "" when the key is
        // absent.
        UserId= Common.getPreferenceString(activity,"id","");
        OkHttpClient clientt = new OkHttpClient();
        JSONObject jsonBody = new JSONObject();
        try {
            // A new dialog is created on each call and replaces the field. Because it is
            // cancelable, the back key can dismiss it while the request runs.
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            jsonBody.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For example, Id 12 and FolderId 3 append "deviceId=<android
        // id>&Id=12&FolderId=3&UserId=<id>" to the base URL.
        Request requestt = new Request.Builder().url(new URLs().UserDelete_Studymaterial +"deviceId="+
                Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID)
                +"&Id="+IdPosition+"&FolderId="+FloderId+"&UserId="+UserId).get().build();
        // enqueue runs the call off the main thread, so UI changes in the callbacks go through
        // runOnUiThread.
        clientt.newCall(requestt).enqueue(new Callback() {
            @Override
            public void onFailure(Call request, IOException e) {
                // On a network failure the dialog is only dismissed; the list stays as it was and
                // no toast appears.
                Log.e("resinsert", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read and logged before the status check, so error replies are logged
                // too.
                final String responceapi = response.body().string();
                Log.e("resinsert", responceapi);
                hidepDialog();
                // On a non-2xx status nothing beyond dismissing the dialog happens.
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObjectlogin =new JSONObject(responceapi);
                                    // If "Msg" is missing, getString throws, and the catch below
                                    // only prints the trace, so no toast appears.
                                    String stringmessage =jsonObjectlogin.getString("Msg");
                                    if(stringmessage.equals("Success")) {
                                        Toast.makeText(activity, "Success", Toast.LENGTH_LONG).show();
                                        // notifyDataSetChanged rebinds every row, which refreshes
                                        // the positions the click listeners captured.
                                        PaperList.remove(position);
                                        notifyDataSetChanged();
                                    }
                                    else{
                                        Toast.makeText(activity, ""+stringmessage, Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });
    }

    /**
     * Looks up the child views once per inflated item so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title,tv_sub_title,tv_des,tv_delete;
        ImageView iv_images;
        LinearLayout layout_today_events;
        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            tv_sub_title = (TextView) itemView.findViewById(R.id.tv_sub_title);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            iv_images = (ImageView) itemView.findViewById(R.id.iv_images);
            layout_today_events = (LinearLayout) itemView.findViewById(R.id.layout_today_events);
        }
    }
    /**
     * This single field is shared by Deleteapi's calls and both helpers below.
     */
    private ProgressDialog pDialog;
    public void showpDialog() {
        // The isShowing check prevents a second show on an already visible dialog.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }
    private void hidepDialog() {
        // Only dismisses a visible dialog, so failure and response paths can both call this
        // safely.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
