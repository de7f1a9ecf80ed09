/*
 * Shows a class-wise homework history screen and lets the user pick a standard, then a division,
 * before loading it. Saved preferences supply the user id, standard, division and
 * school-section-year when the screen opens. The two choices run as chained dialogs: the standard
 * dialog fills its list from StdListApi, and a tap saves the standard and opens the division
 * dialog. That dialog fills its list from GetDivAPI, and a tap saves the division and calls
 * HomeworkHistory. Each request runs on an OkHttp background thread, reads the whole body there,
 * and hands view updates to the UI thread through runOnUiThread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetGetHomeworkHistory;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterHomehorklist;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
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

public class HomeWorkHistory extends BaseActivity {
    /**
     * The division dialog currently on screen, reassigned each time SelectDivDailog runs and
     * closed from both its close button and AdapterDiv's row click.
     */
    AlertDialog alertDialogDivition;
    TextView tv_std_select;
    LinearLayout layout_std;
    /**
     * The standard dialog currently on screen; listeners read this field when clicked, so they
     * always close the most recently built instance.
     */
    AlertDialog alertDialog;
    /**
     * STDID is refreshed from preferences by HomeworkHistory and GetDivAPI, so it can lag behind a
     * standard just saved by AdapterStdListcomman until one of those runs; responceapi is written
     * on the network thread and read inside the posted Runnable.
     */
    String STDID, STDName, id = "", responceapi = "", Status = "";
    LinearLayout null_data;
    AdapterHomehorklist adapterHomehorklist;
    AdapterStdListcomman adapterStdListcomman;
    AdapterDiv adapterDiv;
    RecyclerView rv_student_list;
    String SchoolSectionYearID = "", responceapiDiv = "", StatusGpDiv = "";
    /**
     * TempStd holds the standard name picked in this session, used for the label once a division
     * is chosen; DIVMAIN is the trimmed division sent as the Div query value.
     */
    String TempStd = "",DIVMAIN="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_history);

        bindToolbar();
        setTitle("Homework History");
        showEmptyOnly();
        showBack();

        // Every request below puts this id into its query string, so an empty saved value is sent
        // as an empty parameter.
        id = Common.getPreferenceString(HomeWorkHistory.this, "id", "");

        STDID = Common.getPreferenceString(HomeWorkHistory.this, "STDID", "");
        STDName = Common.getPreferenceString(HomeWorkHistory.this, "STDName", "");
        DIVMAIN = Common.getPreferenceString(HomeWorkHistory.this, "Divmain", "").trim();

        SchoolSectionYearID = Common.getPreferenceString(HomeWorkHistory.this, "SchoolSectionYearID", "");

        if (SchoolSectionYearID.equals("")) {
            IDnotfound();
        }
        null_data = (LinearLayout) findViewById(R.id.null_data);

        tv_std_select = (TextView) findViewById(R.id.tv_std_select);

        // With saved values, for example name "5" and division "A", the label reads "5-(Div:A)";
        // on a first launch both are empty and it reads "-(Div:)".
        tv_std_select.setText(STDName+"-(Div:"+DIVMAIN+")");
        rv_student_list = (RecyclerView) findViewById(R.id.rv_student_list);

        // With no saved standard the selection dialog opens at once, so the user must choose
        // before any history can load.
        if (STDID.equals("")) {
            SelectStadardDialog();
        }
        // The list adapter is needed even before a division is chosen, since the selection dialogs refresh it
        adapterHomehorklist = new AdapterHomehorklist(HomeWorkHistory.this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_student_list.setLayoutManager(layoutManager);
        rv_student_list.setItemAnimator(new DefaultItemAnimator());
        rv_student_list.setAdapter(adapterHomehorklist);
        // History is fetched on open only when a division was saved earlier; otherwise it loads
        // after the user finishes both dialogs.
        if (!DIVMAIN.equals("")) {
            HomeworkHistory();
        }
        layout_std = (LinearLayout) findViewById(R.id.layout_std);
        // Tapping the label area restarts the full standard-then-division selection.
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectStadardDialog();
            }
        });
    }

    /**
     * Loads the homework list for the saved standard and the current division and shows either the
     * list or the empty-state layout.
     */
    public void HomeworkHistory() {
        // Reading the preference here picks up a standard chosen in the dialogs, which only saves
        // it to preferences and never sets this field directly.
        STDID = Common.getPreferenceString(HomeWorkHistory.this, "STDID", "");

        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("homeworkhistoryres", "HomeworkHistory: " + new URLs().UserDisplay_Homework1 + "Div=" + DIVMAIN + "&St_Id=" + STDID + "&UserId=" + id);

        // Values go straight onto the base URL with no encoding; for example Div "A", standard "5"
        // and user "12" add "Div=A&St_Id=5&UserId=12".
        Request request = new Request.Builder()
                .url(new URLs().UserDisplay_Homework1 + "Div=" + DIVMAIN + "&St_Id=" + STDID + "&UserId=" + id)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("homeworkhistoryres", "fail");
                dismissProgress();

            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read before the status check, so it is logged even for error
                // responses; it can only be read once, which is why it is kept in a field for the
                // Runnable.
                responceapi = response.body().string();
                Log.e("homeworkhistoryres", responceapi);

                // Closing progress before the status check makes sure the indicator goes away for
                // both successful and error responses.
                dismissProgress();
                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject JsonObj = new JSONObject(responceapi);
                                    // getString returns the array's JSON text, so an empty array
                                    // compares equal to "[]"; a missing key throws JSONException,
                                    // which is caught below and leaves the views unchanged.
                                    Status = JsonObj.getString("UserDisplay_Homework");
                                    if (Status.equals(String.valueOf("[]"))) {

                                        rv_student_list.setVisibility(View.GONE);

                                        null_data.setVisibility(View.VISIBLE);
                                    } else {
                                        rv_student_list.setVisibility(View.VISIBLE);

                                        null_data.setVisibility(View.GONE);

                                        // Gson maps the whole response into the model, whose
                                        // userDisplayHomework list is handed to the adapter.
                                        SetGetHomeworkHistory setGetHomeworkHistory = new Gson().fromJson(responceapi, new TypeToken<SetGetHomeworkHistory>() {
                                        }.getType());
                                        adapterHomehorklist.addAll(setGetHomeworkHistory.userDisplayHomework);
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
     * Fetches the standards this user may pick for the saved school-section-year and fills the
     * standard dialog's list.
     */
    public void StdListApi() {

        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The user id and SchoolSectionYearID are concatenated without encoding, so empty saved
        // values yield empty parameters.
        Request request = new Request.Builder()
                .url(new URLs().std_list_url + "userId=" + id + "&schoolsectionyearid=" + SchoolSectionYearID)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String mMessage = String.valueOf(e.getMessage());
                Log.e("stdlistresponce", "fail");
                dismissProgress();
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A local final copy is kept because the Runnable posted to the UI thread needs
                // the body after this callback returns.
                final String responceapi = response.body().string();
                Log.e("stdlistresponce", responceapi);

                dismissProgress();
                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // Parsing with JSONObject first means a body that is not a
                                    // JSON object throws JSONException and skips the Gson step and
                                    // the adapter update.
                                    JSONObject JsonObj = new JSONObject(responceapi);

                                    SetgetStdList resultObj = new Gson().fromJson(responceapi, new TypeToken<SetgetStdList>() {
                                    }.getType());
                                    // adapterStdListcomman is created in SelectStadardDialog after
                                    // this request is enqueued, but the Runnable only runs after
                                    // the response arrives, when the adapter field is already set.
                                    adapterStdListcomman.addAll(resultObj.getUserStdPermission);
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
     * Builds and shows the standard picker; while connected it starts StdListApi and attaches a
     * fresh adapter, otherwise it shows the dialog with an empty list and a toast.
     */
    public void SelectStadardDialog() {
        TextView tv_unit_price_cross;

        LayoutInflater layoutInflater = LayoutInflater.from(HomeWorkHistory.this);
        @SuppressLint("InflateParams") View promptView = layoutInflater.inflate(R.layout.dialog_std, null);

        tv_unit_price_cross = (TextView) promptView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing while no standard is stored dismisses the dialog, warns, and immediately
                // builds a new one, so the picker cannot be left without a choice.
                if (STDID.equals("")) {
                    alertDialog.dismiss();
                    Toast.makeText(getActivity(), "Please Select Stadard", Toast.LENGTH_LONG).show();
                    SelectStadardDialog();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        if (isConnected()) {
            StdListApi();
            RecyclerView rv_std_list = (RecyclerView) promptView.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(HomeWorkHistory.this);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(layoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeWorkHistory.this);
        alertDialogBuilder.setView(promptView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Only outside touches are blocked; the dialog's default back-button cancel is left as is.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Builds and shows the division picker for the standard just chosen, requesting divisions
     * through GetDivAPI while connected.
     */
    public void SelectDivDailog() {
        TextView tv_unit_price_cross;
        LayoutInflater layoutInflater = LayoutInflater.from(HomeWorkHistory.this);
        @SuppressLint("InflateParams") View promptView = layoutInflater.inflate(R.layout.dialog_div_lay, null);

        tv_unit_price_cross = (TextView) promptView.findViewById(R.id.tv_unit_price_cross);

        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this dialog does not reopen the standard picker, so the previous
                // division and label stay in place.
                alertDialogDivition.dismiss();
            }
        });
        if (isConnected()) {

            GetDivAPI();

            RecyclerView rv_div_list = (RecyclerView) promptView.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(HomeWorkHistory.this);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            rv_div_list.setLayoutManager(layoutManager);
            rv_div_list.setItemAnimator(new DefaultItemAnimator());
            rv_div_list.setAdapter(adapterDiv);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeWorkHistory.this);
        alertDialogBuilder.setView(promptView);
        alertDialogDivition = alertDialogBuilder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }

    /**
     * Lists the divisions returned by GetDivAPI; tapping one finishes the selection and triggers
     * the history request.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {


        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();

        private LayoutInflater layoutInflater;
        private String product_id;
        private Activity activity;
        Animation animFadein;

        public AdapterDiv(Activity _activity) {
            activity = _activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * The given list replaces the current one by reference and every row is redrawn.
         */
        public void addAll(List<GetDivition.Division> PaperData) {
            PaperListDiv = PaperData;
            notifyDataSetChanged();

        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int position) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(v);

        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {

            // Each row shows the division's div value from the response.
            holder.tv_class_name.setText(PaperListDiv.get(position).div);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position captured at bind time selects the division that was shown in
                    // this row.
                    String Div = PaperListDiv.get(position).div;
                    // Saving to preferences lets the next launch restore this division and load
                    // history straight away from onCreate.
                    Common.setPreferenceString(HomeWorkHistory.this, "Divmain", Div);

                    DIVMAIN = Div.trim();
                    alertDialogDivition.dismiss();
                    // The standard dialog is closed again here, covering the case where it is
                    // still showing behind the division dialog.
                    alertDialog.dismiss();
                    // The label uses TempStd, the name picked in this session, with the untrimmed
                    // div, for example "5-(Div:A)".
                    tv_std_select.setText(TempStd + "-(Div:" + PaperListDiv.get(position).div + ")"  );
                    adapterHomehorklist.notifyDataSetChanged();
                    if (isConnected()) {
                        HomeworkHistory();
                    } else {
                        Toast.makeText(HomeWorkHistory.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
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

    /**
     * Fetches the divisions of the standard stored in preferences, reading it fresh so a standard
     * chosen a moment earlier is used.
     */
    public void GetDivAPI() {
        STDID = Common.getPreferenceString(HomeWorkHistory.this, "STDID", "");

        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For example standard "5" and user "12" add "StandardID=5&userid=12" to the base URL.
        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1+"StandardID=" +STDID + "&userid="+id )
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
                // Here progress closes before the body is read, unlike the other two requests, but
                // still before the status check.
                dismissProgress();
                Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id);

                responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);
                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject JsonObj = new JSONObject(responceapiDiv);


                                    StatusGpDiv = JsonObj.getString("Division");
                                    // An empty "Division" array leaves the adapter on its initial
                                    // empty list, so the dialog shows no rows.
                                    if (!StatusGpDiv.equals("[]")) {
                                        GetDivition getDiv  = new Gson().fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(getDiv.division);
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
     * Lists the standards returned by StdListApi; tapping one stores it and moves on to the
     * division picker.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {


        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();

        private LayoutInflater layoutInflater;
        private String product_id;
        private Activity activity;
        Animation animFadein;

        public AdapterStdListcomman(Activity _activity) {
            activity = _activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Same as AdapterDiv.addAll: the list is swapped by reference and the whole view is
         * refreshed.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> PaperData) {
            PaperList = PaperData;
            notifyDataSetChanged();

        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int position) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_list, parent, false);
            return new MyViewHoldernew(v);

        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).stdName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // standardID and stdName are turned into strings with String.valueOf, so a
                    // null name is stored as the text "null".
                    String StdID = String.valueOf(PaperList.get(position).standardID);
                    String stdName = String.valueOf(PaperList.get(position).stdName);
                    // Only preferences change here; the STDID field takes the new value when
                    // GetDivAPI or HomeworkHistory reads it back.
                    Common.setPreferenceString(HomeWorkHistory.this, "STDID", StdID);
                    Common.setPreferenceString(HomeWorkHistory.this, "STDName", stdName);
                    // Kept so the division click can build the label from the name chosen in this
                    // session.
                    TempStd= PaperList.get(position).stdName;
                    alertDialog.dismiss();
                    // The division dialog opens only after the standard is saved, since GetDivAPI
                    // reads STDID from preferences.
                    SelectDivDailog();
                    adapterHomehorklist.notifyDataSetChanged();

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
}
