/*
 * Binds each chapter row of a RecyclerView to its title, weightage, standard and division,
 * completion and pending percentages, a pie chart and a seek bar, and lets the user change
 * completion, edit a chapter or delete it. The click listeners copy the row's values into
 * adapter-wide string fields. Update(), UpdateEdit() and DeleteApi() then build a GET URL from
 * those fields, so the fields must be set before each call. Each request shows one shared progress
 * dialog and runs on OkHttp's background thread. It then hops to the UI thread to show
 * DialogSuccess(), which reopens ChaptersMaster, or DialogFailled(), which shows responceapi as
 * the reason.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.TextView;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.ChaptersMaster;
import com.pelsator.schoolapp.school_management.adminApp.model.GetChapters;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.MyViewHolder> {

    private Activity activity;
    private LayoutInflater layoutInflater;
    /**
     * addAll replaces this reference with the caller's list; it starts empty so getItemCount()
     * returns 0 before the first load.
     */
    private List<GetChapters.StandardDetail> PaperList = new ArrayList<>();


    Animation animFadein;

    AlertDialog abstudent;
    String Name = "";
    String Des = "";
    private ProgressDialog pDialog;

    private String product_id;

    /**
     * Each holds the most recently created dialog of its kind so the buttons built inside that
     * dialog can dismiss it; creating a new dialog overwrites the field.
     */
    AlertDialog alertDialog;
    AlertDialog alertDialogfail;
    AlertDialog alertDialogsucess;

    /**
     * The activity is the context for every dialog, for runOnUiThread in the network callbacks and
     * for restarting ChaptersMaster after a success.
     */
    public ChapterAdapter(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the given list itself rather than a copy of it, then redraws every row.
     */
    public void addAll(List<GetChapters.StandardDetail> PaperList) {
        this.PaperList = PaperList;
        this.notifyDataSetChanged();
    }

    @Override
    public ChapterAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chpater, parent, false);
        ChapterAdapter.MyViewHolder viewHolder = new ChapterAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Text fields come straight from the row model; for example stdName "5" and divID "A" give
        // "STD: (5-A)".
        holder.tv_name.setText(String.valueOf(PaperList.get(position).title));
        holder.tv_w.setText(String.valueOf(PaperList.get(position).moduleWeightage));
        holder.tv_c.setText(String.valueOf(PaperList.get(position).complitionChapter + "%"));
        holder.tpedding.setText(String.valueOf(PaperList.get(position).remainComplition + "%"));
        holder.tv_std.setText("STD: (" + String.valueOf(PaperList.get(position).stdName + "-" + String.valueOf(PaperList.get(position).divID + ")")));

        // Both percentages go through String.valueOf and Integer.parseInt, so a value that is not
        // a plain integer string throws NumberFormatException while the row is being bound.
        int p1 = Integer.parseInt(String.valueOf(PaperList.get(position).remainComplition));
        int p2 = Integer.parseInt(String.valueOf(PaperList.get(position).complitionChapter));

        // A full 100 draws a single slice: completion 100 gives one green "Complted100%" slice,
        // pending 100 gives one red "Pending100%" slice. Otherwise both slices are drawn, e.g.
        // pending 40 and completion 60 give "P=40%" in red and "C=60%" in green, even when one of
        // them is 0.
        List pieData = new ArrayList<>();
        if (p2 == 100) {
            pieData.add(new SliceValue(p2, Color.GREEN).setLabel("Complted" + p2 + "%"));
        } else if (p1 == 100){
            pieData.add(new SliceValue(p1, Color.RED).setLabel("Pending" + p1 + "%"));
        }else{
            pieData.add(new SliceValue(p1, Color.RED).setLabel("P=" + p1 + "%"));
            pieData.add(new SliceValue(p2, Color.GREEN).setLabel("C=" + p2 + "%"));
        }


        PieChartData pieChartData = new PieChartData(pieData);
        pieChartData
                .setHasLabels(true).setValueLabelTextSize(8);


        holder.pieChartView.setPieChartData(pieChartData);



        // The seek bar starts at the stored completion. The update button and value label are
        // hidden on every bind because holders are reused, so a recycled row that was dragged
        // earlier would otherwise still show them.
        holder.tv_seek_bar.setProgress(p2);
        holder.tv_update.setVisibility(View.GONE);
        holder.tv_lb.setVisibility(View.GONE);
        // Each drag step stores the new progress in the shared Complition_Chapter field and
        // reveals the update button and label; dragging to 75 shows "75" beside the bar.
        holder.tv_seek_bar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.e("seekBar",""+seekParams.seekBar);
                Log.e("seekBar1",""+seekParams.progress);
                Log.e("seekBar2",""+seekParams.progressFloat);
                Log.e("seekBar3",""+seekParams.fromUser);
                Log.e("seekBar4",""+seekParams.thumbPosition);
                Log.e("seekBar5",""+seekParams.tickText);
                Complition_Chapter= String.valueOf(seekParams.progress);

                holder.tv_update.setVisibility(View.VISIBLE);

                holder.tv_lb.setText(Complition_Chapter);
                holder.tv_lb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        // Re-reads the progress from the seek bar at click time and copies this row's id, title
        // and weightage into the shared fields. Update() therefore sends the row's unchanged title
        // and weightage together with the new completion.
        holder.tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ID=String.valueOf(PaperList.get(position).iD);
                Title=String.valueOf(PaperList.get(position).title);
                Module_Weightage=String.valueOf(PaperList.get(position).moduleWeightage);
                Complition_Chapter=String.valueOf(holder.tv_seek_bar.getProgress());

                Log.e("Complition_Chapter",""+Complition_Chapter);
                Update();
            }
        });
        // Tapping the name opens an edit dialog filled from this row. It sends through
        // UpdateEdit(), which reads Complition_ChapterEdit instead of the seek bar value.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ID=String.valueOf(PaperList.get(position).iD);
                Title=String.valueOf(PaperList.get(position).title);
                Module_Weightage=String.valueOf(PaperList.get(position).moduleWeightage);
                Complition_ChapterEdit=String.valueOf(PaperList.get(position).complitionChapter);

                // Fades the tapped view from 0.2 to full opacity over 300 ms as tap feedback; the
                // same effect is used on the other buttons.
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                holder.tv_name.setAlpha(1);
                holder.tv_name.startAnimation(buttonClick);
                // The dialog layout is inflated without a parent because the AlertDialog supplies
                // the container; its three fields are prefilled from the values just copied.
                final View mView = LayoutInflater.from(activity).inflate(R.layout.item_up, null);
                final EditText tv_chp_name = (EditText) mView.findViewById(R.id.tv_chp_name);
                final EditText et_m = (EditText) mView.findViewById(R.id.et_m);
                final EditText et_c = (EditText) mView.findViewById(R.id.et_c);


                tv_chp_name.setText(Title);
                et_m.setText(Module_Weightage);
                et_c.setText(Complition_ChapterEdit);

                TextView btn_cross = (TextView) mView.findViewById(R.id.tv_unit_price_cross);
                btn_cross.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                final TextView tv_submit = (TextView) mView.findViewById(R.id.tv_submit);
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                        buttonClick.setDuration(300);
                        tv_submit.setAlpha(1);
                        tv_submit.startAnimation(buttonClick);

                        // Checks name, then weightage, then completion; the first field that is
                        // blank after trimming gets an error and focus, and nothing is sent. A
                        // field holding only spaces counts as blank.
                        if (tv_chp_name.getText().toString().trim().length() == 0) {
                            tv_chp_name.setError("Chater Name");
                            tv_chp_name.requestFocus();
                        } else if (et_m.getText().toString().trim().length() == 0) {
                            et_m.setError("Module Weightage");
                            et_m.requestFocus();
                        } else if (et_c.getText().toString().trim().length() == 0) {
                            et_c.setError("Complition Chapter");
                            et_c.requestFocus();
                        } else {
                            // The trimmed input overwrites the shared fields so UpdateEdit() sends
                            // what the user typed rather than the row's stored values.
                            Title=tv_chp_name.getText().toString().trim();
                            Module_Weightage=et_m.getText().toString().trim();
                            Complition_ChapterEdit=et_c.getText().toString().trim();
                            UpdateEdit();
                        }
                    }
                });

                AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                builder1.setView(mView);
                alertDialog = builder1.create();
                alertDialog.show();
                // Touching outside does not close this dialog, so it stays open until the cross
                // button or back is used.
                alertDialog.setCanceledOnTouchOutside(false);
            }
        });
        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                holder.tv_del.setAlpha(1);
                holder.tv_del.startAnimation(buttonClick);

                // SubjectId is set when the delete icon is tapped, before confirmation;
                // DeleteApi() reads it only when OK is pressed.
                String s=PaperList.get(position).title;
                SubjectId = String.valueOf(PaperList.get(position).iD);

                new AlertDialog.Builder(activity)
                        .setTitle("Are you sure want to "+s+" Delete?")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whoured) {
                                DeleteApi();
                                mypos=position;
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whoured) {

                            }
                        })
                        .show();
            }
        });
    }

    /**
     * One set of fields for the whole adapter: every listener writes them and the request methods
     * read them, so the most recently tapped row's values are the ones sent.
     */
    String ID="";
    String Title="";
    String Module_Weightage="";
    String Complition_ChapterEdit="";
    String Complition_Chapter="";

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * responceapi holds the latest response body or network error message, which DialogFailled()
     * prints; mysms holds the text DialogSuccess() shows.
     */
    String responceapi = "";
    String SubjectId = "",mysms="";

    /**
     * Sends a GET to the delete endpoint with SubjectId as the ID parameter, showing the progress
     * dialog before the call is queued.
     */
    public void DeleteApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postData = new JSONObject();
        try {


            showProgress("");


            postData.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().Syllabus_Delete + "ID=" + SubjectId)
                .get()
                .build();
        // The callbacks run on OkHttp's background thread, so every dialog is shown through
        // activity.runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("deleteres", "fail");
                dismissProgress();
                showFailure(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, before the status check, and kept in responceapi. A
                // non-successful HTTP status only closes the progress dialog and shows nothing
                // else.
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // throws if the response is not valid JSON
                                    new JSONObject(responceapi);

                                    // Success requires the body to be valid JSON that also matches
                                    // this exact text character for character; any other valid
                                    // JSON, such as one with extra spaces or keys, opens the
                                    // failure dialog.
                                    if(responceapi.equals("{\"msg\":{\"success\":true}}")){
                                        mysms = "Deleted Sucessfull";
                                        DialogSuccess();
                                    }else{
                                        DialogFailled();
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    DialogFailled();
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
     * Sends the row id, title, weightage and the seek bar completion to the update endpoint. The
     * text values are URI-encoded, so a title "Unit 1" is sent as "Unit%201".
     */
    public void Update() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postData = new JSONObject();
        try {


            showProgress("");


            postData.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The query string is built from the shared fields at call time, so they must already hold
        // the tapped row's values.
        Request request = new Request.Builder()
                .url(new URLs().Syllabus_Update + "ID=" + ID+"&Title="+Uri.encode(Title)+"&Module_Weightage="+Uri.encode(Module_Weightage)+"&Complition_Chapter="+Uri.encode(Complition_Chapter))
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("deleteres", "fail");
                dismissProgress();
                showFailure(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // throws if the response is not valid JSON
                                    new JSONObject(responceapi);

                                    if(responceapi.equals("{\"msg\":{\"success\":true}}")){
                                        mysms = "Update Sucessfull";
                                        DialogSuccess();
                                    }else{
                                        DialogFailled();
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    DialogFailled();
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
     * Same endpoint as Update(), but it sends the completion typed in the edit dialog
     * (Complition_ChapterEdit).
     */
    public void UpdateEdit() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postData = new JSONObject();
        try {


            showProgress("");


            postData.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().Syllabus_Update + "ID=" + ID+"&Title="+Uri.encode(Title)+"&Module_Weightage="+Uri.encode(Module_Weightage)+"&Complition_Chapter="+Uri.encode(Complition_ChapterEdit))
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("deleteres", "fail");
                dismissProgress();
                showFailure(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // throws if the response is not valid JSON
                                    new JSONObject(responceapi);

                                    if(responceapi.equals("{\"msg\":{\"success\":true}}")){
                                        mysms = "Edit Sucessfull";
                                        DialogSuccess();
                                    }else{
                                        DialogFailled();
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    DialogFailled();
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
     * Used on the network-error path from OkHttp's thread. It swaps the error message into
     * responceapi on the UI thread so DialogFailled() shows it; a null message appears as "null".
     */
    public void showFailure(final String reason) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                responceapi = reason;
                DialogFailled();
            }
        });
    }

    int mypos;
    AsyncProgressDialog ad;

    /**
     * ad stays null until the first showProgress(). This is also called from OkHttp callback
     * threads, and any exception from dismiss is logged and ignored.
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
     * Returns early while a progress dialog is already showing, so overlapping requests share one
     * dialog instead of stacking them. Every shown caller passes an empty message.
     */
    public void showProgress(String Msg) {
        try {
            if (ad != null && ad.isShowing()) return;


            ad = AsyncProgressDialog.getInstant(activity);
            ad.show(Msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows mysms, which the caller sets first. OK restarts ChaptersMaster and finishes the
     * current activity, which reloads the chapter list with the saved change.
     */
    public void DialogSuccess() {

        final View mView = LayoutInflater.from(activity).inflate(R.layout.dailog_success, null);
        TextView tv_msg = (TextView) mView.findViewById(R.id.tv_msg);
        tv_msg.setText(mysms);
        final TextView tv_ok = (TextView) mView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1);
                tv_ok.startAnimation(buttonClick);

                alertDialogsucess.dismiss();

                Intent i = new Intent(activity, ChaptersMaster.class);
                activity.startActivity(i);
                activity.finish();
            }
        });

        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
        builder1.setView(mView);
        alertDialogsucess = builder1.create();
        alertDialogsucess.show();
        // Returns true for every key, so no key event reaches the dialog's default handling; the
        // back key does the same restart as OK.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.finish();
                    alertDialogsucess.dismiss();

                    Intent i = new Intent(activity, ChaptersMaster.class);
                    activity.startActivity(i);
                    activity.finish();
                }
                return true;
            }
        });
        alertDialogsucess.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the raw server body, or the network error, as the reason. Closing it leaves the current
     * screen and list as they are.
     */
    public void DialogFailled() {


        final View mView = LayoutInflater.from(activity).inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) mView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1);
                tv_ok.startAnimation(buttonClick);
                alertDialogfail.dismiss();

            }
        });
        TextView textView = (TextView) mView.findViewById(R.id.tv_sms);
        textView.setText("Reason: " + responceapi);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
        builder1.setView(mView);
        alertDialogfail = builder1.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);
    }


    /**
     * Looks each row view up once per inflated layout, so binding reuses the cached references
     * instead of searching the view tree for every row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_std, tv_w, tv_c,tpedding,tv_update,tv_del,tv_lb;
        PieChartView pieChartView;
        IndicatorSeekBar tv_seek_bar;


        public MyViewHolder(View view) {
            super(view);

            pieChartView = (PieChartView)view.findViewById(R.id.chart);
            tv_seek_bar = (IndicatorSeekBar) view.findViewById(R.id.tv_seek_bar);

            tv_update = (TextView) view.findViewById(R.id.tv_update);

            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_std = (TextView) view.findViewById(R.id.tv_std);
            tv_w = (TextView) view.findViewById(R.id.tv_w);
            tv_c = (TextView) view.findViewById(R.id.tv_c);
            tv_del = (TextView) view.findViewById(R.id.tv_del);
            tv_lb = (TextView) view.findViewById(R.id.tv_lb);
            tpedding = (TextView) view.findViewById(R.id.tpedding);
        }
    }
}
