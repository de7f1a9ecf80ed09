/*
 * Lets an admin pick a standard and division, then lists the homework subjects assigned to that
 * standard and opens a reply date list for the chosen subject. State is shared through
 * preferences: "STDID", "STDName" and "Divmain" are read on start, overwritten by the selection
 * dialogs, and read again by GetAssignSubject and GetDivAPI when they build their URLs, while
 * "Subidhw" hands the chosen subject to HomeWorkReplyDatelistActivity. Selection runs in a fixed
 * order: the standard dialog saves a standard and then opens the division dialog, and only a
 * division click reloads the subject list; closing the division dialog instead restores the
 * standard saved before. Both network calls go through OkHttp's enqueue and apply their results on
 * the UI thread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.model.GetAssignList;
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
 * Holds the current selection in fields mirrored from preferences; the two dialogs are kept in
 * alertDialog and alertDialogDivition so the adapters' click handlers can dismiss them.
 */
public class HomeWorkReplyActivity extends BaseActivity {
    LinearLayout layout_std;
    TextView tv_std_select;


    AdapterDiv adapterDiv;
    AlertDialog alertDialog;
    AlertDialog alertDialogDivition;
    /**
     * SchoolSectionYearID is read once in onCreate and sent with every subject request; STDID and
     * STDName track the standard currently saved in preferences.
     */
    String SchoolSectionYearID = "", STDID, STDName;
    /**
     * Snapshot of the saved standard, taken just before a new one is written, so the division
     * dialog's close button can put it back.
     */
    String prevSTDID = "", prevSTDName = "";
    /**
     * responceapiDiv and StatusGpDiv carry the last division response and its "Division" text;
     * DIVMAIN is the selected division, and TempStd is the standard name picked in the open
     * dialog, used for the label once a division is chosen.
     */
    String responceapiDiv = "", StatusGpDiv = "",DIVMAIN="",TempStd="";
    /**
     * Value of the "id" preference, sent as excol1 in the subject request and as userid in the
     * division request.
     */
    String id="";
    AdapterStdListcomman adapterStdListcomman;
    AdapterSubjectlist adapterSubjectlist;
    RecyclerView rv_subject_list;
    LinearLayout null_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_reply);
        bindToolbar();
        setTitle("Homework Reply");

        showEmptyOnly();

        showBack();
        null_data=findViewById(R.id.null_data);
        layout_std = findViewById(R.id.layout_std);
        rv_subject_list = findViewById(R.id.rv_subject_list);
        tv_std_select = findViewById(R.id.tv_std_select);
        id = Common.getPreferenceString(HomeWorkReplyActivity.this, "id", "");
        STDID = Common.getPreferenceString(HomeWorkReplyActivity.this, "STDID", "");
        STDName = Common.getPreferenceString(HomeWorkReplyActivity.this, "STDName", "");
        DIVMAIN = Common.getPreferenceString(HomeWorkReplyActivity.this, "Divmain", "");
        SchoolSectionYearID = Common.getPreferenceString(HomeWorkReplyActivity.this, "SchoolSectionYearID", "");

        // With no standard saved yet, the user must pick one first, and the subject list is loaded
        // only after a division is picked; otherwise the saved standard is used straight away.
        if (STDID.equals("")) {
            SelectStadardDialog();
        }else {
            // The request is asynchronous and its result is posted to the UI thread, which is busy
            // running onCreate, so the adapter built below exists before addAll is called on it.
            GetAssignSubject();

            rv_subject_list = findViewById(R.id.rv_subject_list);

            adapterSubjectlist = new AdapterSubjectlist(getActivity());
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            rv_subject_list.setLayoutManager(layoutManager);

            rv_subject_list.setItemAnimator(new DefaultItemAnimator());
            rv_subject_list.setAdapter(adapterSubjectlist);
        }
        // The label combines the saved name and division, e.g. STDName "5" and Divmain "A" give
        // "5-(Div:A)"; on first start both are empty and it reads "-(Div:)".
        tv_std_select.setText(STDName + "-(Div:" + DIVMAIN + ")");
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectStadardDialog();
            }
        });
    }



    /**
     * Shows the standard picker, filled from the JSON already held in Constants.StdListResponce
     * rather than from a network call; when that string is empty the list stays empty. The dialog
     * cannot be closed by touching outside it.
     */
    public void SelectStadardDialog() {
        LayoutInflater myLayout = LayoutInflater.from(this);
        final View dialogView = myLayout.inflate(R.layout.dialog_std, null);


        final TextView tv_unit_price_cross = dialogView.findViewById(R.id.tv_unit_price_cross);

        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing without any standard saved dismisses this dialog and opens a fresh one,
                // so the user cannot leave the picker until a standard has been chosen once.
                if (STDID.equals("")) {
                    alertDialog.dismiss();
                    Toast.makeText(getActivity(),"Please Select Stadard",Toast.LENGTH_LONG).show();
                    SelectStadardDialog();
                } else {
                    alertDialog.dismiss();
                }
            }
        });


        // When offline, no adapter is attached and only a toast is shown, but the dialog is still
        // built and shown below.
        if (isConnected()) {
            RecyclerView rv_std_list = dialogView.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(HomeWorkReplyActivity.this);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(layoutManager);

            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);
            if (!Constants.StdListResponce.equals("")) {

                Gson gson = new Gson();
                // Gson maps the stored JSON onto SetgetStdList; only its getUserStdPermission list
                // feeds the rows.
                SetgetStdList employeeResponce = gson.fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
                }.getType());
                adapterStdListcomman.addAll(employeeResponce.getUserStdPermission);


            }
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(this);
        dialogbuilder.setView(dialogView);
        alertDialog = dialogbuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);


    }

    /**
     * Rows of the standard picker; a click saves the standard and moves on to the division picker.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;


        private String product_id;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;

        public AdapterStdListcomman(Activity _activity) {
            activity = _activity;
            layoutInflater = LayoutInflater.from(activity);

        }

        /**
         * Keeps the given list itself, not a copy, and redraws all rows.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> list) {
            PaperList = list;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).stdName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These locals shadow the activity fields, which is why the field is assigned
                    // explicitly through HomeWorkReplyActivity.this below; the STDName field is
                    // not updated here.
                    String STDID = String.valueOf(PaperList.get(position).standardID);
                    String STDName = String.valueOf(PaperList.get(position).stdName);

                    // The previous values must be read before the new ones are written, otherwise
                    // the division dialog's close button would restore the new standard.
                    prevSTDID = Common.getPreferenceString(HomeWorkReplyActivity.this, "STDID", "");
                    prevSTDName = Common.getPreferenceString(HomeWorkReplyActivity.this, "STDName", "");
                    Common.setPreferenceString(HomeWorkReplyActivity.this, "STDID", STDID);
                    Common.setPreferenceString(HomeWorkReplyActivity.this, "STDName", STDName);
                    HomeWorkReplyActivity.this.STDID = Common.getPreferenceString(HomeWorkReplyActivity.this, "STDID", "");

                    TempStd = PaperList.get(position).stdName;
                    alertDialog.dismiss();
                    // Shows only the standard name until a division click adds "-(Div:...)" or the
                    // division dialog's close button restores the previous label.
                    tv_std_select.setText(PaperList.get(position).stdName);

                    // GetDivAPI, started by this dialog, reads STDID back from preferences, so it
                    // depends on the write above.
                    SelectDivDailog();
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
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
            }
        }

    }




    /**
     * Fetches the subjects assigned for the saved standard and fills adapterSubjectlist; the
     * progress indicator shown first is dismissed on failure and on every response.
     */
    public void GetAssignSubject() {

        OkHttpClient client = new OkHttpClient();
        final JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Re-read from preferences so that a standard saved by the dialogs is used even if the
        // field was not updated.
        STDID = Common.getPreferenceString(HomeWorkReplyActivity.this, "STDID", "");

        // The query is appended to the base URL with empty StudentId, HomeworkDate, HomeworkId,
        // excol2 and excol3; e.g. SchoolSectionYearID "3", STDID "7" and id "12" give
        // "SchoolsectionyearId=3&StandardId=7&StudentId=&HomeworkDate=&HomeworkId=&excol1=12&excol2=&excol3=".
        Request request = new Request.Builder()
                .url(new URLs().UserDisplay_Homework_SubjectAssign + "SchoolsectionyearId=" + SchoolSectionYearID + "&StandardId=" + STDID + "&StudentId=" + "&HomeworkDate=" + "&HomeworkId=" + "&excol1=" + id + "&excol2=" + "&excol3=")
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's callback thread; only the view updates are
                // posted to the UI thread through the Runnable below.
                String responceapi = response.body().string();
                Log.e("sublist", responceapi);
                dismissProgress();
                // An unsuccessful status still consumes the body but leaves the list and the empty
                // view as they were.
                if (!response.isSuccessful()) {
                } else {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // Parsing first makes a body that is not a JSON object throw
                                    // JSONException, which skips both the visibility change and
                                    // the adapter update.
                                    JSONObject json1 = new JSONObject(responceapi);
                                    // Emptiness is detected by exact text, so only a body of
                                    // precisely {"DisplayList":[]} shows null_data; any other text
                                    // keeps the list visible.
                                    if (responceapi.equals("{\"DisplayList\":[]}")){
                                        null_data.setVisibility(View.VISIBLE);
                                        rv_subject_list.setVisibility(View.GONE);
                                    }else {
                                        null_data.setVisibility(View.GONE);
                                        rv_subject_list.setVisibility(View.VISIBLE);

                                    }


                                    // Gson maps the same body onto GetAssignList, and its
                                    // displayList replaces the adapter's rows.
                                    Gson gson = new Gson();
                                    GetAssignList employeeResponce = gson
                                            .fromJson(responceapi, new TypeToken<GetAssignList>() {
                                            }.getType());

                                    adapterSubjectlist.addAll(employeeResponce.displayList);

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
     * Rows of assigned subjects; a click passes the subject on to the reply date list.
     */
    public class AdapterSubjectlist extends RecyclerView.Adapter<AdapterSubjectlist.MyViewHoldernew> {
        Animation animFadein;

        private String product_id;
        private List<GetAssignList.DisplayList> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;

        public AdapterSubjectlist(Activity _activity) {
            activity = _activity;
            layoutInflater = LayoutInflater.from(activity);

        }

        public void addAll(List<GetAssignList.DisplayList> list) {
            PaperList = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public AdapterSubjectlist.MyViewHoldernew onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hw_subject_list, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final AdapterSubjectlist.MyViewHoldernew holder, int position) {

            holder.tv_class_name.setText(String.valueOf(PaperList.get(position).subName));

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The subject id is handed over through the "Subidhw" preference; the Intent
                    // carries no extras.
                    String subid = String.valueOf(PaperList.get(position).subid);

                    Common.setPreferenceString(activity, "Subidhw", subid);
                    Intent intent = new Intent(HomeWorkReplyActivity.this,HomeWorkReplyDatelistActivity.class);
                    // With CLEAR_TOP, if HomeWorkReplyDatelistActivity is already in the task, the
                    // activities above it are cleared instead of another copy being stacked on
                    // top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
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


            public MyViewHoldernew(View view) {
                super(view);
                layout_std = view.findViewById(R.id.layout_std);
                tv_class_name = view.findViewById(R.id.tv_class_name);


            }
        }

    }




    /**
     * Shows the division picker for the standard just saved; GetDivAPI fills its list
     * asynchronously, so it opens empty and fills when the response arrives.
     */
    public void SelectDivDailog() {
        LayoutInflater myLayout = LayoutInflater.from(this);
        final View dialogView = myLayout.inflate(R.layout.dialog_div_lay, null);


        final TextView tv_unit_price_cross = dialogView.findViewById(R.id.tv_unit_price_cross);

        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing undoes the standard choice: both preferences and STDID go back to the
                // snapshot taken in the standard adapter, and the label is rebuilt from it with
                // the unchanged DIVMAIN, e.g. "5-(Div:A)" again.
                Common.setPreferenceString(HomeWorkReplyActivity.this, "STDID", prevSTDID);
                Common.setPreferenceString(HomeWorkReplyActivity.this, "STDName", prevSTDName);
                STDID = prevSTDID;
                alertDialogDivition.dismiss();
                tv_std_select.setText(prevSTDName + "-(Div:" + DIVMAIN + ")");
            }
        });


        if (isConnected()) {
            // Started before the adapter is created below; the result is applied through
            // runOnUiThread only after this UI-thread call returns, by which time adapterDiv holds
            // the new adapter.
            GetDivAPI();
            RecyclerView rv_std_list = dialogView.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(HomeWorkReplyActivity.this);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(layoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterDiv);

        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(this);
        dialogbuilder.setView(dialogView);
        alertDialogDivition = dialogbuilder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);

    }
    /**
     * Loads the divisions of the saved standard for this user and fills adapterDiv; it reads STDID
     * from preferences rather than trusting the field.
     */
    public void GetDivAPI() {
        STDID = Common.getPreferenceString(HomeWorkReplyActivity.this, "STDID", "");
        OkHttpClient client = new OkHttpClient();
        final JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // e.g. STDID "7" and id "12" append "StandardID=7&userid=12" to the base URL.
        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id)
                .get()
                .build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                // Rebuilt only for logging, from the STDID current at response time.
                final String url = new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id;
                Log.e("url", url);
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);
                if (!response.isSuccessful()) {
                } else {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(responceapiDiv);
                                    // getString returns the "Division" value as text, so an empty
                                    // array reads "[]" and leaves the adapter untouched; a missing
                                    // key throws JSONException, which is only logged.
                                    StatusGpDiv = json.getString("Division");
                                    if (!StatusGpDiv.equals("[]")) {

                                        Gson gson = new Gson();
                                        GetDivition employeeResponce = gson
                                                .fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                                }.getType());

                                        adapterDiv.addAll(employeeResponce.division);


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
     * Rows of the division picker; a click completes the selection and reloads the subjects.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        Animation animFadein;

        private String product_id;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;

        public AdapterDiv(Activity _activity) {
            activity = _activity;
            layoutInflater = LayoutInflater.from(activity);

        }

        public void addAll(List<GetDivition.Division> list) {
            PaperListDiv = list;
            notifyDataSetChanged();
        }

        @Override
        public AdapterDiv.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new AdapterDiv.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final AdapterDiv.MyViewHoldernew holder, int position) {

            holder.tv_class_name.setText(PaperListDiv.get(position).div);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String div = PaperListDiv.get(position).div;
                    // The preference keeps the division as received, while DIVMAIN holds it
                    // trimmed; the label below uses the untrimmed value.
                    Common.setPreferenceString(HomeWorkReplyActivity.this, "Divmain", div);
                    DIVMAIN = div.trim();


                    alertDialog.dismiss();
                    alertDialogDivition.dismiss();
                    tv_std_select.setText(TempStd + "-(Div:" + PaperListDiv.get(position).div + ")");
                    // The subject request starts before the new adapter below replaces the old
                    // one; its result arrives through runOnUiThread after this handler returns, so
                    // it fills the new adapter.
                    GetAssignSubject();

                    rv_subject_list = findViewById(R.id.rv_subject_list);

                    adapterSubjectlist = new AdapterSubjectlist(getActivity());
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_subject_list.setLayoutManager(layoutManager);

                    rv_subject_list.setItemAnimator(new DefaultItemAnimator());
                    rv_subject_list.setAdapter(adapterSubjectlist);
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
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

}
