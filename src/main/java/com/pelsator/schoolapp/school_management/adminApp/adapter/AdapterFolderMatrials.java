/*
 * Lists study-material subfolders and lets the user open or delete each one. Tapping a row stores
 * the folder's id, name, standard id and division in static Constants fields, then starts
 * StudyMaterialActivity; the values travel through Constants rather than intent extras. The delete
 * button asks for confirmation, loads the user id from preferences into UserId and calls
 * Deleteapi. Deleteapi sends an OkHttp GET and shows a progress dialog until the reply arrives. On
 * a "Success" message it removes the matching row on the UI thread.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.StudyMaterialActivity;
import com.pelsator.schoolapp.school_management.adminApp.model.SubFoloder;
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

public class AdapterFolderMatrials extends RecyclerView.Adapter<AdapterFolderMatrials.MyViewHolder> {

    Animation animFadein;
    private Activity activity;
    private String product_id;
    /**
     * Held by reference from addAll. Deleteapi removes entries from this list directly, so a
     * caller sharing the same list also sees the removal.
     */
    private List<SubFoloder.DisplayList> PaperList = new ArrayList<>();
    private LayoutInflater layoutInflater;




    public AdapterFolderMatrials(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<SubFoloder.DisplayList> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parent_folders, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.txtType.setText(PaperList.get(position).subFolderName);
        // Builds text such as "STD: 5-A" from the standard name and the division.
        holder.tv_std.setText("STD: "+PaperList.get(position).stdName+"-"+PaperList.get(position).division);
        holder.tv_div.setText(PaperList.get(position).insertDate);


        holder.layout_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title places the folder name inside the question; for a folder named Notes
                // it reads "Are you sure want to Notes Delete?".
                new AlertDialog.Builder(activity)
                        .setTitle("Are you sure want to "+PaperList.get(position).subFolderName+" Delete?")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // UserId is an instance field that Deleteapi reads when it builds
                                // the URL, so it has to be set here before the call.
                                UserId = Common.getPreferenceString(activity, "id", "");
                                // The folder id comes from the bound position. The position
                                // argument is the holder's current position.
                                Deleteapi(String.valueOf(PaperList.get(position).id) ,holder.getPosition());
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            // Cancel does nothing beyond the dialog's default dismissal.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();


            }
        });


        holder.item_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, StudyMaterialActivity.class);
                // CLEAR_TOP reuses an existing StudyMaterialActivity in the task and finishes the
                // activities above it, instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // These statics are shared global state. They are assigned before startActivity so
                // that they hold this folder's values when the next screen starts.
                Constants.SubFoloderID = String.valueOf(PaperList.get(position).id);
                Constants.NameFolder =String.valueOf(PaperList.get(position).subFolderName);
                Constants.STDIDD =String.valueOf(PaperList.get(position).standardId);
                Constants.DIVIDD =String.valueOf(PaperList.get(position).division);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtType,tv_std,tv_div;
        LinearLayout item_cart;
        TextView layout_del;

        public MyViewHolder(View view) {
            super(view);
            txtType = (TextView) view.findViewById(R.id.txtType);
            tv_std = (TextView) view.findViewById(R.id.tv_std);
            tv_div = (TextView) view.findViewById(R.id.tv_div);
            layout_del = (TextView) view.findViewById(R.id.layout_del);
            item_cart = (LinearLayout) view.findViewById(R.id.item_cart);
        }
    }

    /**
     * Filled from the "id" preference when a delete is confirmed, then appended to the delete URL;
     * it stays empty until then.
     */
    String UserId="";
    /**
     * Each Deleteapi call creates a new dialog that replaces this reference; showpDialog and
     * hidepDialog act on whichever dialog is current.
     */
    private ProgressDialog pDialog;
    /**
     * Sends the delete as a GET request with every value in the query string. The device id comes
     * from ANDROID_ID and the parent folder from Constants.MatrialFolderIs. Only a "Success" reply
     * removes the row whose folder id matches id.
     */
    public void Deleteapi(final String id ,final int position) {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // Cancelable, so the user can dismiss the wait dialog with back before the reply
            // arrives.
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The base string from URLs must already end where a query can start, because deviceId,
        // Id, ParentFolderId, UserId and three empty excol fields are appended straight to it.
        Request request = new Request.Builder()
                .url(new URLs().UserDelete_Studymaterial_Foldername_Sub + "deviceId=" + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID)+ "&Id=" + id+ "&ParentFolderId=" + Constants.MatrialFolderIs+ "&UserId=" + UserId+"&excol1=&excol2=&excol3=")
                .get()
                .build();
        // enqueue runs the request off the main thread and both callbacks arrive on an OkHttp
        // background thread; that is why the list change below goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the code only writes a log entry and hides the dialog; the
                // user sees no message.
                Log.e("resinsert", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An OkHttp body can be read only once, so it is kept as a string for the later
                // success check and the parse on the UI thread.
                final String responceapi = response.body().string();
                Log.e("resinsert", responceapi);
                hidepDialog();
                // A reply that is not 2xx is logged and closes the dialog, but otherwise changes
                // nothing.
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObj = null;
                                try {
                                    jsonObj = new JSONObject(responceapi);
                                    // getString throws JSONException when the reply has no "Msg"
                                    // key; that case is caught below and only printed.
                                    String Status = jsonObj.getString("Msg");

                                    if (Status.equals("Success")) {
                                        Toast.makeText(activity, "Success", Toast.LENGTH_LONG).show();
                                        // Looks up the row by folder id rather than by position,
                                        // so it still finds the right row if the list changed
                                        // after the tap. Only the first match is removed, and
                                        // nothing is removed when no id matches.
                                        for (int i = 0; i < PaperList.size(); i++) {
                                            if (String.valueOf(PaperList.get(i).id).equals(id)) {
                                                PaperList.remove(i);
                                                break;
                                            }
                                        }
                                        // A full redraw rebinds every row, so each row's listeners
                                        // capture that row's new position.
                                        notifyDataSetChanged();
                                    } else {
                                        // Any other Msg value is shown to the user as it is.
                                        Toast.makeText(activity, ""+Status, Toast.LENGTH_LONG).show();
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
     * pDialog must already have been created by Deleteapi; calling this earlier throws
     * NullPointerException.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
