/*
 * Lists, adds, renames and deletes staff section names through a web service on the domain saved
 * in preferences, and shows them in a one-column RecyclerView. onCreate builds three GET endpoint
 * URLs and loads the list with GetExamList. GetExamList also creates the progress dialog that
 * InsertSubjcet and DeleteApi reuse, so it must run first. The add button and each row's edit and
 * delete buttons share the yearid and yearname fields: an empty yearid makes the input dialog an
 * insert, and a row id makes it an update or picks the row to delete. Each request answers on an
 * OkHttp thread and moves to the UI thread to show a success or failure dialog, and every success
 * reloads the list.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSectionList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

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
 * Request state lives in fields shared by the dialogs, the network callbacks and the inner
 * adapter, rather than being passed between methods.
 */
public class SectionsList extends BaseActivity {

    TextView tv_add_year;
    /**
     * Holds whichever dialog was shown last, since each dialog method overwrites it. So dismiss()
     * acts on the most recent one, and InsertSubjcet's callbacks close the input dialog before a
     * result dialog replaces it.
     */
    AlertDialog alertDialog;
    /**
     * responceapi keeps the raw body of the latest response for the UI-thread Runnables. Status is
     * the text DialogFailled shows; it is filled from Msg, from a fixed network or parse message,
     * or from the whole body of a non-2xx reply.
     */
    String responceapi = "", Status = "";
    /**
     * mysms is the text DialogSuccess shows, and subject_name is the trimmed dialog input. yearid
     * is "" for a new section or the id of the row being edited or deleted.
     */
    String User_Display_GalleryYear = "", User_Add_GalleryYear = "", User_Delete_GalleryYear = "",
            mysms = "", subject_name = "", yearname = "", yearid="";
    RecyclerView rv_year_diapay;
    YearDisplayAdapter yearDisplayAdapter;
    private ProgressDialog pDialog;
    int pos = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sections_list);

        bindToolbar();
        setTitle("Manage Staff Section");
        showEmptyOnly();
        showBack();

        // The Add and Delete URLs end in "?", so their callers append the Id, Name and excol query
        // pairs straight after it.
        String domainname = Common.getPreferenceString(getActivity(), "Domain", "");

        User_Display_GalleryYear = "http://" + domainname + "/webservice/WebServiceAndroid.asmx/UserDisplay_Gallery_SectionName?excol1=&excol2=&excol3=";
        User_Add_GalleryYear = "http://" + domainname + "/webservice/WebServiceAndroid.asmx/UserInsertUpdate_Gallery_SectionName?";
        User_Delete_GalleryYear = "http://" + domainname + "/webservice/WebServiceAndroid.asmx/UserDelete_Gallery_SectionName?";
        Log.e("User_DisalleryYear", User_Display_GalleryYear);

        // Called before the adapter is created. This works because the result is applied later
        // through runOnUiThread, after onCreate has assigned yearDisplayAdapter. It also creates
        // pDialog, which later show and hide calls need.
        GetExamList();

        rv_year_diapay = (RecyclerView) findViewById(R.id.rv_year_diapay);
        yearDisplayAdapter = new YearDisplayAdapter(getActivity());
        // A span count of 1 makes the grid a plain single-column list.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_year_diapay.setLayoutManager(layoutManager);
        rv_year_diapay.setItemAnimator(new DefaultItemAnimator());
        rv_year_diapay.setAdapter(yearDisplayAdapter);

        tv_add_year = (TextView) findViewById(R.id.tv_add_year);
        tv_add_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any id left by an earlier edit or delete click so the dialog opens in
                // insert mode.
                yearid= "";
                InsertYearDialog();
            }
        });
    }

    // Insert and edit year
    public void InsertYearDialog() {
        // The dialog's mode depends on yearid at the moment this is called; the caller must set or
        // clear it first.
        LayoutInflater li = LayoutInflater.from(getActivity());
        View dialogview = li.inflate(R.layout.item_add_year, null);
        TextView tv_unit_price_cross = (TextView) dialogview.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        final EditText et_subject = (EditText) dialogview.findViewById(R.id.et_subject);
        final TextView tv_submit = (TextView) dialogview.findViewById(R.id.tv_submit);

        // A non-empty yearid switches to edit mode: the button reads "Update", the field is
        // prefilled with yearname and the cursor goes to its end.
        if (!yearid.equals("")) {
            tv_submit.setText("Update");
            et_subject.setText(yearname);
            et_subject.setSelection(et_subject.getText().length());
            tv_unit_price_cross.setText("Update Year");
        }

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_submit.setAlpha(1.0F);
                tv_submit.startAnimation(buttonClick);

                // Blank or whitespace-only input shows an error and sends nothing. Otherwise the
                // trimmed text goes into subject_name, which InsertSubjcet reads.
                if (et_subject.getText().toString().trim().length() == 0) {
                    et_subject.setError("Enter Section");
                    et_subject.requestFocus();
                } else {
                    subject_name = et_subject.getText().toString().trim();
                    InsertSubjcet();
                }
            }
        });

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(dialogview);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Touching outside does not close it; only the cross text or a result dialog does.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    // Insert Subject Api
    public void InsertSubjcet() {
        OkHttpClient client = new OkHttpClient();
        final JSONObject jsonObject = new JSONObject();

        try {
            // Relies on pDialog already created by GetExamList.
            showpDialog();
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // One endpoint serves both insert and update, told apart only by Id. For example, adding
        // "Class A" sends Id=&Name=Class%20A&excol1=&excol2=&excol3=, and editing row 7 sends Id=7
        // with the new name.
        Request request = new Request.Builder()
                .url(User_Add_GalleryYear + "Id=" + yearid + "&Name=" + Uri.encode(subject_name) + "&excol1=&excol2=&excol3=")
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp worker thread, so the dialog changes are posted to the UI
                // thread.
                Log.e("resinsert", "fail");
                hidepDialog();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Status = "Network error";
                        alertDialog.dismiss();
                        DialogFailled();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body and can be read only once, so it is saved in a field
                // for the Runnable below.
                responceapi = response.body().string();
                Log.e("resinsert", responceapi);
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("Msg");
                                    Log.e("Statusiiiii", Status);
                                    alertDialog.dismiss();
                                    // Only a Msg of exactly "Success" counts as success; any other
                                    // value is shown as the failure text. yearid still tells
                                    // whether this was an add or an update.
                                    if (Status.equals("Success")) {
                                        if (yearid.equals("")) {
                                            mysms = "Add Sucessfull";
                                            DialogSuccess();
                                        } else {
                                            mysms = "Updated Sucessfull";
                                            DialogSuccess();
                                        }
                                    } else {
                                        DialogFailled();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A body that is not JSON, or has no Msg key, is reported as
                                    // "Invalid response".
                                    Status = "Invalid response";
                                    alertDialog.dismiss();
                                    DialogFailled();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();
                        alertDialog.dismiss();
                        DialogFailled();
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On a non-2xx status the whole response body becomes the problem
                            // text.
                            Status = responceapi;
                            alertDialog.dismiss();
                            DialogFailled();
                        }
                    });
                }
            }
        });
    }

    // Success dialog
    public void DialogSuccess() {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.dailog_success, null);
        final TextView tv_ok = (TextView) promptsView.findViewById(R.id.tv_ok);

        final TextView tv_msg = (TextView) promptsView.findViewById(R.id.tv_msg);
        tv_msg.setText(mysms);

        // Reloads the list right away, before the user taps OK, so the refreshed rows appear
        // behind the dialog.
        GetExamList();
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(buttonClick);
                alertDialog.dismiss();
            }
        });
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptsView);
        // Replaces alertDialog so the OK listener above dismisses this dialog and not the earlier
        // one.
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
    }

    // Error dialog
    public void DialogFailled() {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) promptsView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(buttonClick);
                alertDialog.dismiss();
            }
        });
        final TextView tv_sms = (TextView) promptsView.findViewById(R.id.tv_sms);
        // For example, Status "Network error" displays as "Problem: Network error".
        tv_sms.setText("Problem: " + Status);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptsView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    // Load section list
    public void GetExamList() {
        OkHttpClient client = new OkHttpClient();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            // Each load builds a new ProgressDialog and replaces pDialog. Being cancelable, it can
            // be closed with the back key.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url(User_Display_GalleryYear).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
                // On a failed load the spinner is hidden and the list keeps whatever it showed
                // before, with no dialog.
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();

                hidepDialog();
                Log.e("responceexam", responceapi);
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString on a JSON array returns its text, so an empty list
                                    // reads exactly "[]". In that case the list is hidden but the
                                    // adapter keeps its old rows.
                                    Status = jsonObject.getString("DisplayList");
                                    if (Status.equals("[]")) {
                                        rv_year_diapay.setVisibility(View.GONE);
                                    } else {
                                        rv_year_diapay.setVisibility(View.VISIBLE);

                                        Gson gsn = new Gson();
                                        // Gson maps the whole body onto GetSectionList, and its
                                        // displayList goes to the adapter.
                                        GetSectionList data = gsn.fromJson(responceapi, new TypeToken<GetSectionList>() {
                                        }.getType());
                                        yearDisplayAdapter.addAll(data.displayList);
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

    // Delete Subject Api
    public void DeleteApi() {
        // Deletes the row whose id the delete click stored in yearid. For example, id 7 sends
        // Id=7&excol1=&excol2=&excol3=.
        OkHttpClient client = new OkHttpClient();
        final JSONObject jsonObject = new JSONObject();

        try {
            showpDialog();
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url(User_Delete_GalleryYear + "Id=" + yearid + "&excol1=&excol2=&excol3=").get().build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("deleteres", "fail");
                hidepDialog();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Status = "Network error";
                        // The delete confirmation is not stored in alertDialog and closes through
                        // its own buttons, so nothing is dismissed before the result dialog.
                        DialogFailled();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("Msg");
                                    Log.e("Status", "" + Status);
                                    // Same rule as insert: only "Success" shows the success
                                    // dialog, which also reloads the list.
                                    if (Status.equals("Success")) {
                                        mysms = "Deleted Sucessfull";
                                        DialogSuccess();
                                    } else {
                                        DialogFailled();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Status = "Invalid response";
                                    DialogFailled();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Status = responceapi;
                            DialogFailled();
                        }
                    });
                }
            }
        });
    }

    /**
     * As an inner class it writes the activity's yearid and yearname and calls its dialog and
     * delete methods straight from row clicks.
     */
    public class YearDisplayAdapter extends RecyclerView.Adapter<YearDisplayAdapter.MyViewHolder> {

        Animation animFadein;
        private String product_id;
        private Activity activity;
        private ProgressDialog pDialog;
        private LayoutInflater layoutInflater;
        /**
         * Starts empty, so getItemCount is 0 until the first load reaches addAll.
         */
        private List<GetSectionList.DisplayList> PaperList = new ArrayList<>();

        public YearDisplayAdapter(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetSectionList.DisplayList> paperlist) {
            // Replaces the list reference instead of appending, and notifyDataSetChanged rebinds
            // every row.
            this.PaperList = paperlist;
            notifyDataSetChanged();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_subject;
            LinearLayout layout_delete_subject, layout_edit;

            public MyViewHolder(View view) {
                super(view);
                tv_subject = view.findViewById(R.id.tv_subject);
                layout_delete_subject = view.findViewById(R.id.layout_delete_subject);
                layout_edit = view.findViewById(R.id.layout_edit);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_section_name, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position1) {
            // position1 is fixed when the row is bound; click listeners use it, and addAll's
            // rebind refreshes it for new data.
            holder.tv_subject.setText(PaperList.get(position1).name);

            holder.layout_delete_subject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    holder.layout_delete_subject.setAlpha(1.0F);
                    holder.layout_delete_subject.startAnimation(buttonClick);
                    // Name and id are copied into activity fields before the confirmation, because
                    // DeleteApi reads yearid. Cancelling leaves them set until the add button
                    // clears yearid.
                    yearname = PaperList.get(position1).name;
                    yearid = String.valueOf(PaperList.get(position1).id);
                    new AlertDialog.Builder(activity)
                            .setTitle("Are you sure want to Delete?")
                            .setMessage(yearname)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    DeleteApi();
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                }
            });

            holder.layout_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty yearid makes InsertYearDialog open in update mode with this
                    // row's name.
                    yearid = String.valueOf(PaperList.get(position1).id);
                    yearname = PaperList.get(position1).name;
                    InsertYearDialog();
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }
    }

    public void showpDialog() {
        // The isShowing check stops a second show when two requests overlap; pDialog must already
        // exist.
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        // Calling this when the dialog is already hidden does nothing.
        if (pDialog.isShowing()) pDialog.dismiss();
    }

}
