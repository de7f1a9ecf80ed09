/*
 * Lists student complaints in item_com rows, each with a three-state selection icon, a delete
 * action that calls the server, and a view action that shows the full title and description in a
 * dialog. Selection taps add or remove the student's id in the shared Constants.ComplatnListID
 * list, while Constants.CheckClikOption sets the starting icon of rows the user has not touched.
 * Deleting first asks for confirmation, then sends a GET request with the complaint id and the
 * stored user id, and on the exact success message restarts StudentComplaintActivity. The activity
 * passed in has to be a BaseActivity, since binding casts it to apply the name font.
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

public class StudentComPlaintAdd extends RecyclerView.Adapter<StudentComPlaintAdd.MyViewHolder> {

    Animation animFadein;

    /**
     * Progress dialog shared by showProgress and dismissProgress; showProgress does not create
     * another while this one is showing.
     */
    AsyncProgressDialog ad;
    /**
     * The detail dialog most recently opened by a view tap; its OK button dismisses whatever this
     * field holds at the moment of the tap.
     */
    AlertDialog abstudent;

    private List<ComplaintList.DisplayList> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    /**
     * Per-position flag, set once the user taps any selection icon in that row; a set flag stops
     * onBindViewHolder from resetting the icons from Constants.CheckClikOption.
     */
    private List<Boolean> isclick = new ArrayList<>();

    /**
     * DeleteApi reads both fields instead of taking parameters, so they have to be set before each
     * call, as the delete confirmation does.
     */
    String ID="", Deleteid;

    public StudentComPlaintAdd(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_tudent_name,tv_new_roll_no,tv_delete_notes,tv_view,tv_titel;
        ImageView  iv_null_image,
                iv_select_student, iv_unsect;
        LinearLayout lay_vib;
        public MyViewHolder(View view) {
            super(view);
            tv_tudent_name = (TextView) view.findViewById(R.id.tv_class_name);
            iv_null_image = (ImageView) view.findViewById(R.id.iv_null_image);
            iv_select_student = (ImageView) view.findViewById(R.id.iv_select_student);
            iv_unsect = (ImageView) view.findViewById(R.id.iv_unsect);
            tv_new_roll_no = (TextView) view.findViewById(R.id.tv_new_roll_no);
            tv_delete_notes = (TextView) view.findViewById(R.id.tv_delete_notes);
            tv_view = (TextView) view.findViewById(R.id.tv_view);
            tv_titel = (TextView) view.findViewById(R.id.tv_titel);
            lay_vib = (LinearLayout) view.findViewById(R.id.lay_vib);

        }
    }

    @Override
    public StudentComPlaintAdd.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com, parent, false);
        return new StudentComPlaintAdd.MyViewHolder(itemView);
    }

    /**
     * Adopts the caller's list as the backing list, then inserts a false click flag at each index
     * from 0 to n-1, so every row has a flag before binding reads it.
     */
    public void addAll(List<ComplaintList.DisplayList> PaperList) {
        this.PaperList = PaperList;
        for (int i = 0; i < PaperList.size(); i++) {
            isclick.add(i, false);
        }
        notifyDataSetChanged();

    }
    @Override
    public void onBindViewHolder(final StudentComPlaintAdd.MyViewHolder holder, final int position) {

        // Untouched rows take their icon from the global option: Select All shows the selected
        // icon, All Absent shows the unselected icon, and anything else shows the empty one.
        // Touched rows keep whatever icons the taps left.
        if (!isclick.get(position)) {
            if (Constants.CheckClikOption.equals("Select All")) {
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);


            } else if (Constants.CheckClikOption.equals("All Absent")) {
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.GONE);
                holder.iv_unsect.setVisibility(View.VISIBLE);
            } else {
                holder.iv_null_image.setVisibility(View.VISIBLE);
                holder.iv_select_student.setVisibility(View.GONE);
                holder.iv_unsect.setVisibility(View.GONE);
            }
        }



        holder.tv_tudent_name.setText(PaperList.get(position).name);

        // An empty roll number is shown as a dash instead of blank text.
        if (PaperList.get(position).rollNo.equals("")){
            holder.tv_new_roll_no.setText("-");
        }else {
            holder.tv_new_roll_no.setText(PaperList.get(position).rollNo);
        }
        holder.tv_titel.setText(Html.fromHtml(PaperList.get(position).title));

        // A complaint id of 0 hides lay_vib and any other id shows it; both branches set
        // visibility, so a rebound holder does not carry over an earlier state.
        if (PaperList.get(position).id == 0){
            holder.lay_vib.setVisibility(View.GONE);
        }else {
            holder.lay_vib.setVisibility(View.VISIBLE);
        }
        
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_tudent_name);
        // The three icons form a cycle: empty goes to selected and adds the student id, selected
        // goes to unselected and removes it, and unselected goes back to selected and adds it
        // again. Each tap also marks the row as touched.
        holder.iv_null_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);
                String stdID = String.valueOf(PaperList.get(position).studentID);
                Constants.ComplatnListID.add(stdID);
                Log.e("listSigle", "" + Constants.ComplatnListID);
            }
        });
        holder.iv_select_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.GONE);
                holder.iv_unsect.setVisibility(View.VISIBLE);
                // Removal matches the decimal string form of studentID, the same form that the add
                // branches store.
                String stdID = String.valueOf(PaperList.get(position).studentID);
                Constants.ComplatnListID.remove(stdID);
                Log.e("listSigle", "" + Constants.ComplatnListID);

            }
        });

        holder.iv_unsect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclick.set(position, true);
                holder.iv_null_image.setVisibility(View.GONE);
                holder.iv_select_student.setVisibility(View.VISIBLE);
                holder.iv_unsect.setVisibility(View.GONE);
                String stdID = String.valueOf(PaperList.get(position).studentID);
                Constants.ComplatnListID.add(stdID);
                Log.e("listSigle", "" + Constants.ComplatnListID);


            }
        });

        holder.tv_delete_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is kept in the Deleteid field because the confirmation callback runs
                // later; the user id is read only after OK is pressed, and cancel does nothing.
                String iteam = PaperList.get(position).title;
                Deleteid = String.valueOf(PaperList.get(position).id);

                new AlertDialog.Builder(activity)
                        .setTitle("Are you sure want to " + iteam + " Delete?")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                ID = Common.getPreferenceString(activity,"id","");

                                DeleteApi();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();

            }
        });

        holder.tv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String titel = PaperList.get(position).title;
                String des = PaperList.get(position).description;

                LayoutInflater inflater = LayoutInflater.from(activity);
                AlertDialog.Builder builder;

                View view = inflater.inflate(R.layout.item_dialog, null);


                final TextView tv_titel = (TextView) view.findViewById(R.id.tv_titel);
                final TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
                final TextView tv_des = (TextView) view.findViewById(R.id.tv_des);

                tv_titel.setText(Html.fromHtml(titel));
                tv_des.setText(Html.fromHtml(des));


                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses through the field rather than a local, and the field refers to
                        // this dialog because it is assigned below before show.
                        abstudent.dismiss();
                    }
                });

                builder = new AlertDialog.Builder(activity);
                builder.setView(view);
                abstudent = builder.create();
                abstudent.show();
                abstudent.setCanceledOnTouchOutside(true);


            }
        });

    }






    @Override
    public int getItemCount() {
        return PaperList.size();

    }

    public void DeleteApi() {
        OkHttpClient client = new OkHttpClient();
        final JSONObject json = new JSONObject();
        try {
            // The progress dialog is shown before the request is queued, and both callbacks
            // dismiss it.
            showProgress("");

            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The endpoint string is followed directly by Id=, so for Deleteid 12 and ID 7 the address
        // ends in Id=12&UserId=7.
        Request request = new Request.Builder()

                .url(
                        new URLs().UserDelete_Studentcomplaint + "Id=" + Deleteid + "&UserId=" + ID).get().build();

        // enqueue runs the request off the main thread and invokes these callbacks on a background
        // thread, which is why toasts and navigation are posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("deleteres", "fail");
                dismissProgress();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Delete failed", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urldelete", new URLs().UserDelete_Studentcomplaint + "Id=" + Deleteid + "&UserId=" + ID);
                // A response body can be read only once, so it is captured here and the UI-thread
                // runnable parses this copy.
                final String responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                dismissProgress();
                // Only a 2xx response is parsed; for other codes the body has already been logged
                // and the progress dialog dismissed.
                if (response.isSuccessful()) {

                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString throws when msg is absent, and the JSONException
                                    // catch prints that without showing a toast.
                                    String msg = jsonObject.getString("msg");
                                    Toast.makeText(activity, "" + msg, Toast.LENGTH_LONG).show();
                                    // Only this exact message starts a fresh
                                    // StudentComplaintActivity and finishes the current one, which
                                    // reloads the complaints instead of removing the row in place;
                                    // any other msg is only shown as a toast.
                                    if (msg.equals("Success...!!!")) {

                                        Intent intent = new Intent(activity, StudentComplaintActivity.class);
                                    activity.startActivity(intent);
                                        activity.finish();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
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


    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void showProgress(String msg) {
        try {
            // A new dialog is created only when none exists or the previous one is no longer
            // showing, so repeated calls do not stack dialogs; errors are printed and ignored.
            if (ad == null || !ad.isShowing()) {
                ad = AsyncProgressDialog.getInstant(activity);
                ad.show(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void dismissProgress() {
        try {
            // Does nothing when no dialog was ever created; errors from dismissing are printed and
            // ignored.
            if (ad != null)
                ad.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
