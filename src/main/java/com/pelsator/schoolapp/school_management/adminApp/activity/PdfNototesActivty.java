/*
 * Shows the PDF notes for one standard and division, and lets the user choose that pair through
 * two chained dialogs. The choice is kept in shared preferences under STDID, STDName and Divmain,
 * so it survives restarts. onCreate reads it, opens the standard dialog when no standard is saved,
 * and loads notes when a division is saved. Picking a standard saves it, remembers the previous
 * one and opens the division dialog, which fetches divisions for that standard; picking a division
 * saves it and reloads the notes. Both network calls go through OkHttp's enqueue and hand their
 * parsed results to the UI thread with runOnUiThread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.Getpdfnotes;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterPDFNotesDisply;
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

/**
 * Uses helpers from BaseActivity such as showProgress, dismissProgress and isConnected; the
 * standard and division adapters are inner classes so their click handlers can update this
 * activity's fields and dialogs directly.
 */
public class PdfNototesActivty extends BaseActivity
{
    /**
     * Rebuilt each time the standard dialog opens.
     */
    AdapterStdListcomman adapterStdListcomman;
    RecyclerView rv_student_list;
    /**
     * Latest standard dialog. The standard adapter's click handler dismisses it, so it must be
     * assigned before any row can be tapped, which holds because it is set just before show().
     */
    AlertDialog alertDialog;
    /**
     * Latest division dialog, dismissed from the division adapter's click handler and from its
     * cross.
     */
    AlertDialog alertDialogDivition;
    AdapterPDFNotesDisply adapterStudentList;
    LinearLayout layout_std;
    /**
     * Body of the last notes response, read once in the OkHttp callback and kept here so the
     * UI-thread runnable can parse it.
     */
    String responceapi = "";
    /**
     * Text of the SNotice value, compared against "[]" to choose the empty state.
     */
    String Status = "";
    /**
     * id is sent as userid when fetching divisions; STDID, STDName and DIVMAIN mirror the
     * preference values of the same meaning.
     */
    String id = "", STDID, STDName, DIVMAIN = "";
    /**
     * Standard saved before the latest tap in the standard dialog, so the division dialog's cross
     * can put it back.
     */
    String prevSTDID = "", prevSTDName = "";

    String responceapiDiv = "";
    String StatusGpDiv = "";
    /**
     * Name of the standard just tapped, held until a division is chosen and the label is
     * rewritten.
     */
    String TempStd = "";
    TextView iv_insert_btn_des_notes;
    AdapterDiv adapterDiv;
    /**
     * Empty-state view shown in place of the list when there are no notes or the request failed.
     */
    LinearLayout null_data;

    /**
     * Requests write access to external storage only when it is not yet granted; the answer
     * arrives in onRequestPermissionsResult under request code 0.
     */
    public void check(){
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            requestStoragePermission();

        }
    }


    /**
     * Both branches make the same request with code 0; the rationale branch, taken when the user
     * has already refused once, also shows a toast explaining why the permission is needed.
     */
    private void requestStoragePermission(){
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
            Toast.makeText(this, "Permission needed to save and Open Pdf file", Toast.LENGTH_SHORT).show();

        }else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 0 belongs to this screen; results for any other code go to the superclass.
        if(requestCode == 0){
            // One permission was requested, so a single granted result means success; an empty
            // result array, as when the request is interrupted, counts as a refusal.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                //granted
                Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();

            }else {

                Toast.makeText(this, "Storage permission required\nto save pdf file", Toast.LENGTH_SHORT).show();
            }

        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @ Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_notes);
        bindToolbar();
        setTitle("PDF Notes");
        showEmptyOnly();
        showBack();
        check();
        // Restore the user id and the last chosen standard and division; an empty string means
        // nothing has been chosen yet.
        id = Common.getPreferenceString(this, "id", "");
        STDID = Common.getPreferenceString(this, "STDID", "");
        STDName = Common.getPreferenceString(this, "STDName", "");
        DIVMAIN = Common.getPreferenceString(this, "Divmain", "");
        tv_std_select = (TextView) findViewById(R.id.tv_std_select);
        // With STDName "5" and Divmain "A" the label reads "5-(Div:A)"; with nothing saved it
        // reads "-(Div:)".
        tv_std_select.setText(STDName + "-(Div:" + DIVMAIN + ")");
        null_data = (LinearLayout)findViewById(R.id.null_data);

        // Without a saved standard the user is taken straight into the standard dialog.
        if (STDID.equals("")) {
            SelectStadardDialog();
        }

        // The request is queued before the list views below are assigned, but its results are
        // posted to the UI thread and so run only after onCreate has set rv_student_list,
        // adapterStudentList and null_data.
        if (!DIVMAIN.equals(""))
        {
            ExamList();

        }

        rv_student_list = (RecyclerView) findViewById(R.id.rv_subject_list);
        adapterStudentList = new AdapterPDFNotesDisply(this);
        // A single-column grid, so the notes appear as a vertical list.
        RecyclerView.LayoutManager mlayoutmanager = new GridLayoutManager(getActivity(), 1);
        rv_student_list.setLayoutManager(mlayoutmanager);
        rv_student_list.setItemAnimator(new DefaultItemAnimator());
        rv_student_list.setAdapter(adapterStudentList);
        layout_std = (LinearLayout) findViewById(R.id.layout_std);
        // Tapping the standard row restarts the standard-then-division selection.
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectStadardDialog();
            }
        });
        iv_insert_btn_des_notes = (TextView) findViewById(R.id.iv_insert_btn_des_notes);
        iv_insert_btn_des_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the button in from 20% to full opacity over 300 ms as tap feedback.
                AlphaAnimation objAnimation = new AlphaAnimation(0.2f, 1.0f);
                objAnimation.setDuration(300);
                iv_insert_btn_des_notes.setAlpha(1.0f);
                iv_insert_btn_des_notes.startAnimation(objAnimation);
                // Empties Constants.base64pdf before the add screen opens.
                Constants.base64pdf = "";
                Intent intent = new Intent(PdfNototesActivty.this, AddnewPdfNotes.class);
                startActivity(intent);
                // This screen is finished rather than left in the back stack beneath the add
                // screen.
                finish();
            }
        });
    }

    /**
     * Fetches notes with a GET to GetSNotice, passing the standard and division as query values,
     * e.g. StandardID=3&Division=A. Both are re-read from preferences so the request uses the last
     * saved choice rather than an older field value.
     */
    public void ExamList() {
        STDID = Common.getPreferenceString(this, "STDID", "");
        DIVMAIN = Common.getPreferenceString(this, "Divmain", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject j = new JSONObject();
        try {
            // The progress shown here is dismissed in both callbacks, before the response status
            // is checked.
            showProgress("");
            j.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(new URLs().GetSNotice + "StandardID=" + STDID + "&" + "Division=" + DIVMAIN).get().build();
        Call call = client.newCall(request);
        // enqueue runs the call on an OkHttp background thread, so every view change below is
        // posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("studentlisturl", "fail");
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the list is hidden and the empty-state view shown, so notes
                        // from an earlier selection do not stay on screen.
                        rv_student_list.setVisibility(View.GONE);
                        null_data.setVisibility(View.VISIBLE);
                        Toast.makeText(PdfNototesActivty.this, "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check; for a non-success status it is only
                // logged and the screen is left unchanged.
                responceapi = response.body().string();
                Log.e("studentlisturl", responceapi);
                Log.e("urlexamis", new URLs().GetSNotice + "StandardID=" + STDID + "&Division=" + DIVMAIN);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject2 = new JSONObject(responceapi);
                                    // getString turns the SNotice array back into text, so
                                    // {"SNotice":[]} yields "[]" and the empty state. A body
                                    // without SNotice throws JSONException, which is only printed,
                                    // leaving the views as they were.
                                    Status = jsonObject2.getString("SNotice");
                                    if (Status.equals("[]")) {

                                        rv_student_list.setVisibility(View.GONE);
                                        null_data.setVisibility(View.VISIBLE);

                                    } else {
                                        null_data.setVisibility(View.GONE);
                                        rv_student_list.setVisibility(View.VISIBLE);
                                        // Gson maps the whole body onto Getpdfnotes, and its
                                        // sNotice list is handed to the notes adapter.
                                        Getpdfnotes getpdfnotes = new Gson().fromJson(responceapi.toString(), new TypeToken<Getpdfnotes>() {
                                        }.getType());
                                        adapterStudentList.addAll(getpdfnotes.sNotice);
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

    /**
     * Builds the standard picker from the cached JSON in Constants.StdListResponce rather than a
     * network call; isConnected only decides whether the list gets filled. Each call creates a new
     * dialog and adapter and stores the dialog in alertDialog.
     */
    public void SelectStadardDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = (TextView) view.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While no standard is saved, the cross opens another standard dialog instead of
                // closing, so the user has to pick one.
                if (STDID.equals("")) {
                    alertDialog.dismiss();
                    SelectStadardDialog();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        if (isConnected()) {
            RecyclerView rv_state_list = (RecyclerView) view.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(this);
            RecyclerView.LayoutManager mlayoutmanager = new GridLayoutManager(getActivity(), 1);
            rv_state_list.setLayoutManager(mlayoutmanager);
            rv_state_list.setItemAnimator(new DefaultItemAnimator());
            rv_state_list.setAdapter(adapterStdListcomman);
            // The cached JSON is parsed on every opening, and its getUserStdPermission list
            // supplies the rows.
            SetgetStdList setgetStdList = new Gson().fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
            }.getType());
            adapterStdListcomman.addAll(setgetStdList.getUserStdPermission);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(view);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Touches outside the dialog don't dismiss it, leaving the cross to decide what happens
        // while no standard is saved.
        alertDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Opens the division picker for the standard just saved in preferences. The list starts empty
     * and fills when GetDivAPI's response arrives; adapterDiv is assigned right after the request
     * is queued, before that response is posted to the UI thread.
     */
    public void SelectDivDailog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_div_lay, null);
        TextView tv_unit_price_cross = (TextView) view.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancelling puts the previously saved standard back, in preferences and in STDID,
                // so the stored standard goes back to the one that was paired with the stored
                // division.
                Common.setPreferenceString(PdfNototesActivty.this, "STDID", prevSTDID);
                Common.setPreferenceString(PdfNototesActivty.this, "STDName", prevSTDName);
                STDID = prevSTDID;
                alertDialogDivition.dismiss();
            }
        });
        if (isConnected()) {
            GetDivAPI();
            RecyclerView rv_excel = (RecyclerView) view.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(this);
            RecyclerView.LayoutManager mlayoutmanager = new GridLayoutManager(getActivity(), 1);
            rv_excel.setLayoutManager(mlayoutmanager);
            rv_excel.setItemAnimator(new DefaultItemAnimator());
            rv_excel.setAdapter(adapterDiv);

        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(view);
        alertDialogDivition = alertDialogBuilder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);

    }

    /**
     * Fetches divisions with a GET to GetDivision_Detail1, using the standard from preferences and
     * the user id, e.g. StandardID=3&userid=12. A failure only logs and hides the progress,
     * leaving the dialog's list empty.
     */
    public void GetDivAPI() {
        STDID = Common.getPreferenceString(this, "STDID", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject j = new JSONObject();
        try {
            showProgress("");
            j.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&" + "userid=" + id).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&" + "userid=" + id);
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject2 = new JSONObject(responceapiDiv);
                                    StatusGpDiv = jsonObject2.getString("Division");
                                    // {"Division":[]} yields "[]" and leaves the list empty;
                                    // otherwise Gson maps the body onto GetDivition and its
                                    // division list fills the dialog.
                                    if (!StatusGpDiv.equals("[]")) {
                                        GetDivition getPaperList = new Gson().fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(getPaperList.division);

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


    /**
     * Rows of the standard dialog; tapping one moves the flow on to the division dialog.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {

        Animation animFadein;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater inflater;
        private String product_id;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the backing list with the given reference and redraws; the list must not be
         * null, since getItemCount reads its size.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> moviesList) {
            this.PaperList = moviesList;
            notifyDataSetChanged();
        }

        @android.support.annotation.NonNull
        @Override
        public AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new AdapterStdListcomman.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(@android.support.annotation.NonNull final AdapterStdListcomman.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view_new1) {

                    // The tapped standard's id and name are saved at once, while the values they
                    // replace go to prevSTDID and prevSTDName for the division dialog's cross. The
                    // label is not rewritten until a division is chosen, so the name waits in
                    // TempStd.
                    final String stdid = String.valueOf(PaperList.get(position).standardID);
                    final String stdName = String.valueOf(PaperList.get(position).stdName);
                    prevSTDID = Common.getPreferenceString(PdfNototesActivty.this, "STDID", "");
                    prevSTDName = Common.getPreferenceString(PdfNototesActivty.this, "STDName", "");
                    Common.setPreferenceString(PdfNototesActivty.this, "STDID", stdid);
                    Common.setPreferenceString(PdfNototesActivty.this, "STDName", stdName);
                    TempStd = PaperList.get(position).stdName;
                    // The standard dialog closes before the division dialog opens, so only one
                    // picker is on screen at a time.
                    alertDialog.dismiss();
                    SelectDivDailog();
                    adapterStudentList.notifyDataSetChanged();

                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();

        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Label for the current standard and division, set in onCreate and again after a division is
     * picked.
     */
    TextView tv_std_select;

    /**
     * Rows of the division dialog; tapping one completes the selection and reloads the notes.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {

        Animation animFadein;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private Activity activity;
        private LayoutInflater inflater;
        private String product_id;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the backing list with the given reference and redraws; a null list would fail
         * in getItemCount.
         */
        public void addAll(List<GetDivition.Division> moviesList) {
            this.PaperListDiv = moviesList;
            notifyDataSetChanged();
        }

        @android.support.annotation.NonNull
        @Override
        public AdapterDiv.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new AdapterDiv.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(@android.support.annotation.NonNull final AdapterDiv.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The division goes to preferences as received, while the field copy is
                    // trimmed; the label joins it with TempStd, e.g. "5-(Div:A)".
                    String div = PaperListDiv.get(position).div;
                    Common.setPreferenceString(PdfNototesActivty.this, "Divmain", div);
                    DIVMAIN = div.trim();
                    alertDialogDivition.dismiss();
                    tv_std_select.setText(TempStd + "-(Div:" + PaperListDiv.get(position).div + ")");
                    adapterStudentList.notifyDataSetChanged();
                    // Notes for the new pair are fetched only when online; otherwise the list
                    // keeps whatever it showed before.
                    if (isConnected()) {
                        ExamList();
                    } else {
                        Toast.makeText(PdfNototesActivty.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

}
