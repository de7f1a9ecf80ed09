/*
 * Lists daily practice papers for a chosen standard and division, picked through two chained
 * dialogs. onCreate reads the user id, standard, division and section-year id from preferences. It
 * opens the standard picker when no standard is saved and loads the papers when a division is
 * saved. Tapping a standard saves it to preferences, remembering the previous one, and opens the
 * division picker. Tapping a division saves it, closes both pickers and calls HomeworkHistory.
 * Each request runs through an OkHttp async callback, and the result is parsed with Gson and
 * handed to an adapter on the UI thread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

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
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterPracticePaperlist;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PracticePaperHistory extends BaseActivity {
    RecyclerView rv_student_list;
    /**
     * alertDialog is the standard picker and alertDialogDivition the division picker; each is
     * rebuilt every time its dialog method runs, and picking a division dismisses both.
     */
    AlertDialog alertDialog, alertDialogDivition;
    String
            STDID,
            STDName;
    AdapterStdListcomman adapterStdListcomman;
    AdapterDiv adapterDiv;
    LinearLayout null_data, layout_std;
    TextView tv_std_select;

    /**
     * Status keeps the raw "UserDisplay_Homework" text of the last paper response; id is the user
     * id sent with all three requests.
     */
    String Status = "", id = "";

    String SchoolSectionYearID = "";

    // Get Div List From Here
    String responceapiDiv = "", StatusGpDiv = "", TempStd = "";

    /**
     * Current division, kept trimmed; empty means no paper list is loaded when the screen opens.
     */
    String DIVMAIN = "";
    /**
     * Standard that was in preferences before the last tap in the standard picker, put back if the
     * division picker is closed with its cross.
     */
    String prevSTDID = "", prevSTDName = "";
    AdapterPracticePaperlist adapterHomehorklist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_paper_history);
        bindToolbar();
        setTitle("Practice Paper History");
        showEmptyOnly();
        showBack();
        // All four values default to empty: an empty STDID opens the standard picker below, and an
        // empty DIVMAIN skips the first load.
        id = Common.getPreferenceString(this, "id","");
        STDID = Common.getPreferenceString(this, "STDID", "");
        STDName=Common.getPreferenceString(this, "STDName", "");
        DIVMAIN = Common.getPreferenceString(this, "Divmain", "").trim();
         SchoolSectionYearID=Common.getPreferenceString(this,"SchoolSectionYearID","");

        // The rest of onCreate still runs after IDnotfound, so the standard request may go out
        // with an empty schoolsectionyearid.
        if(SchoolSectionYearID.equals("")){
            IDnotfound();
        }

        null_data = findViewById(R.id.null_data);
        tv_std_select = findViewById(R.id.tv_std_select);
        // For example STDName "5th" and DIVMAIN "A" show "5th-(Div:A)".
        tv_std_select.setText(STDName+"-(Div:"+DIVMAIN+")");

        rv_student_list = findViewById(R.id.rv_student_list);

        // With no saved standard the picker opens at once; its cross rebuilds it until a standard
        // is saved.
        if (STDID.equals("")) {
            SelectStadardDialog();
        }

        // The list adapter is needed later by the standard/division pickers even when no division is saved yet
        adapterHomehorklist = new AdapterPracticePaperlist(this);
        // A grid with one span acts as a single-column list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_student_list.setLayoutManager(mLayoutManager);
        rv_student_list.setItemAnimator(new DefaultItemAnimator());
        rv_student_list.setAdapter(adapterHomehorklist);

        if (!DIVMAIN.equals("")) {
            HomeworkHistory();
        }


        layout_std = findViewById(R.id.layout_std);
        // Lets the user redo the standard-then-division choice at any time.
        layout_std.setOnClickListener(v -> {
            SelectStadardDialog();
        });


    }




    /**
     * Requests papers for DIVMAIN, the saved standard and the user, then shows either the list or
     * the empty view depending on the response.
     */
    public void HomeworkHistory() {
        // Read from preferences because the standard adapter stores a new pick only there and does
        // not touch this field.
        STDID = Common.getPreferenceString(this, "STDID", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();

        try {
            // The progress shown here is dismissed in both the failure and the response callbacks.
            showProgress("");

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("homeworkhistoryres", "HomeworkHistory: " + new URLs().UserDisplay_DailyPracticePaper + "Div=" + DIVMAIN + "&St_Id=" + STDID + "&UserId=" + id + "&excol1=&excol2=&excol3=");
        Request request = new Request.Builder().url
                (new URLs().UserDisplay_DailyPracticePaper +
                        "Div=" + DIVMAIN +
                        "&St_Id=" + STDID +
                        "&UserId=" + id +
                        "&excol1=&excol2=&excol3=").get().build();

        // OkHttp runs these callbacks on a background thread, which is why view changes go through
        // runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("homeworkhistoryres", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so bodies of unsuccessful responses
                // are logged too but not parsed.
                final String responceapi = response.body().string();
                Log.e("homeworkhistoryres", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject mainjson = new JSONObject(responceapi);
                                    // getString returns the array's JSON text, so an empty result
                                    // is detected by comparing with "[]"; a missing key throws the
                                    // caught JSONException and the views stay unchanged.
                                    Status = mainjson.getString("UserDisplay_Homework");

                                    if (Status.equals(String.valueOf("[]"))) {
                                        rv_student_list.setVisibility(View.GONE);
                                        null_data.setVisibility(View.VISIBLE);
                                    } else {
                                        rv_student_list.setVisibility(View.VISIBLE);
                                        null_data.setVisibility(View.GONE);

                                        Gson gson = new Gson();
                                        // Parsed again with Gson into the model class; its
                                        // userDisplayHomework list feeds the paper adapter.
                                        SetGetHomeworkHistory answerCounts = gson.fromJson(responceapi, new TypeToken<SetGetHomeworkHistory>() {
                                        }.getType());
                                        adapterHomehorklist.addAll(answerCounts.userDisplayHomework);
                                    }

                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Requests the standards this user may choose for SchoolSectionYearID and fills
     * adapterStdListcomman.
     */
    public void StdListApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json11 = new JSONObject();
        try {
            showProgress("");
            // Nothing from json11 is sent; the request below is a plain GET with its parameters in
            // the query string.
            json11.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url
                (new URLs().std_list_url +
                        "userId=" + id +
                        "&schoolsectionyearid=" + SchoolSectionYearID).get().build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String.valueOf(e.getMessage());
                Log.e("stdlistresponce", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("stdlistresponce", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Parsing with JSONObject first makes malformed text end in
                                    // the caught JSONException before Gson sees it.
                                    JSONObject mainjson = new JSONObject(responceapi);
                                    Gson gson = new Gson();
                                    SetgetStdList answerCounts = gson.fromJson(responceapi, new TypeToken<SetgetStdList>() {
                                    }.getType());
                                    // SelectStadardDialog calls StdListApi before assigning
                                    // adapterStdListcomman, and this works only because the
                                    // callback arrives later on the UI thread, after the
                                    // assignment.
                                    adapterStdListcomman.addAll(answerCounts.getUserStdPermission);

                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh standard picker on each call; its rows come from StdListApi, which is only
     * called when online.
     */
    public void SelectStadardDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_std, null);

        TextView tv_unit_price_cross = dialogView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(v -> {
            // Closing without a saved standard dismisses and at once rebuilds the picker, so the
            // cross cannot leave it while STDID is empty.
            if (STDID.equals("")) {
                alertDialog.dismiss();
                Toast.makeText(getActivity(), "Please Select Stadard", Toast.LENGTH_LONG).show();
                SelectStadardDialog();
            } else {
                alertDialog.dismiss();
            }
        });

        // When offline the dialog still opens, but its list has no adapter and stays empty.
        if (isConnected()) {
            StdListApi();
            RecyclerView rv_std_list = dialogView.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(this);
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(mLayoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);

        } else
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        // Outside touches do not close the picker; the cross or a row tap does.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Rows list the permitted standards, and a tap stores that standard and moves straight on to
     * the division picker.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {

        Animation animFadein;
        private Activity activity;
        private LayoutInflater layoutInflater;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private String product_id;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<SetgetStdList.GetUserStdPermission> GetUserStdPermission) {
            // Keeps the given list itself rather than a copy, so the rows match exactly what Gson
            // produced.
            this.PaperList = GetUserStdPermission;
            notifyDataSetChanged();
        }

        @Override
        public AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(final ViewGroup parent, int viewType) {
            View ITEM = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new AdapterStdListcomman.MyViewHoldernew(ITEM);
        }


        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        @Override
        public void onBindViewHolder(final AdapterStdListcomman.MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(v -> {

                // These locals shadow the activity fields; the STDID field changes only when
                // GetDivAPI rereads preferences.
                String STDID = String.valueOf(PaperList.get(position).standardID);
                String STDName = String.valueOf(PaperList.get(position).stdName);
                // Saved before overwriting so the division picker's cross can restore them.
                prevSTDID = Common.getPreferenceString(getActivity(), "STDID", "");
                prevSTDName = Common.getPreferenceString(getActivity(), "STDName", "");
                Common.setPreferenceString(getActivity(), "STDID", STDID);
                Common.setPreferenceString(getActivity(), "STDName", STDName);
                // Kept for the header text, which is set only once a division is tapped.
                TempStd=PaperList.get(position).stdName;
                alertDialog.dismiss();
                SelectDivDailog();
                adapterHomehorklist.notifyDataSetChanged();

            });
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

    /*
     * ***** Division Code Start Here *******
     * 1).. SelectDivDailog()
     * 2).. GetDivAPI()
     */

    public void SelectDivDailog() {
        // Builds a fresh division picker for the standard just saved in preferences; GetDivAPI
        // fills its rows.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_div_lay, null);

        TextView tv_unit_price_cross = dialogView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(v -> {
            // Restores the previous standard in preferences and in STDID; DIVMAIN and the header
            // are left as they were.
            Common.setPreferenceString(getActivity(), "STDID", prevSTDID);
            Common.setPreferenceString(getActivity(), "STDName", prevSTDName);
            STDID = prevSTDID;
            alertDialogDivition.dismiss();
        });

        if (isConnected()) {

            // Same order as the standard picker: the request starts before adapterDiv is assigned,
            // and its callback fills the adapter later on the UI thread.
            GetDivAPI();
            RecyclerView rv_div_list = dialogView.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(this);
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_div_list.setLayoutManager(mLayoutManager);
            rv_div_list.setItemAnimator(new DefaultItemAnimator());
            rv_div_list.setAdapter(adapterDiv);

        } else
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        alertDialogDivition = dialogBuilder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }

    /**
     * Requests the divisions of the standard in preferences for this user and fills adapterDiv.
     */
    public void GetDivAPI() {
        // Reread because the standard adapter wrote the new pick only to preferences.
        STDID = Common.getPreferenceString(this, "STDID", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url
                (new URLs().GetDivision_Detail1 +
                        "StandardID=" + STDID
                        + "&userid=" + id
                ).get().build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");

                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                Log.e("url", new URLs().GetDivision_Detail1 +
                        "StandardID=" + STDID +
                        "&userid=" + id);
                // Kept in a field so the Runnable below can read it.
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject mainjson = new JSONObject(responceapiDiv);
                                    StatusGpDiv = mainjson.getString("Division");

                                    // An empty "Division" array skips addAll, leaving the new
                                    // adapter's initial empty list and a dialog with no rows.
                                    if (!StatusGpDiv.equals(String.valueOf("[]"))) {
                                        Gson gson = new Gson();
                                        GetDivition answerCount = gson.fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(answerCount.division);
                                    }

                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Rows list the divisions of the chosen standard, and a tap saves the division, closes both
     * pickers and reloads the paper list.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {

        Animation animFadein;
        private Activity activity;
        private LayoutInflater layoutInflater;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private String product_id;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetDivition.Division> GetUserStdPermission) {
            this.PaperListDiv = GetUserStdPermission;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(final ViewGroup parent, int viewType) {
            View ITEM = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(ITEM);
        }


        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(v -> {

                // Saved untrimmed and used trimmed, here and in onCreate. For example, " A " gives
                // DIVMAIN "A".
                String Divmain = PaperListDiv.get(position).div;
                Common.setPreferenceString(getActivity(), "Divmain", Divmain);
                DIVMAIN = Divmain.trim();
                alertDialogDivition.dismiss();
                alertDialog.dismiss();
                // Uses the untrimmed division with TempStd; for example TempStd "5th" and div "B"
                // give "5th-(Div:B)".
                tv_std_select.setText(TempStd+"-(Div:"+PaperListDiv.get(position).div+")");
                adapterHomehorklist.notifyDataSetChanged();
                // When offline the new division is still saved and shown in the header, but the
                // paper list is not reloaded.
                if (isConnected()) {
                    HomeworkHistory();
                } else {
                    Toast.makeText(getActivity(), "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                }

            });
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
                layout_std = itemView.findViewById(R.id.layout_std);
            }
        }
    }

    /*
     * ***** Division Code END Here *******
     */


}
