/*
 * Lets an admin pick a class (standard) and then a division in two dialogs, one after the other,
 * and lists the exams for that pair. The class list comes from a JSON string already held in
 * Constants.StdListResponce. Choosing a class stores its id and name in preferences and opens the
 * division dialog, which fetches its entries from the server using that id and the user id.
 * Choosing a division stores it, updates the header label and calls ExamList, which reads the
 * class, division and school-section-year back from preferences and fetches the exams. Replies
 * arrive on OkHttp worker threads and are parsed and shown through runOnUiThread, with the raw
 * body passed through shared string fields.
 */
package com.pelsator.schoolapp.school_management.adminApp.Exam;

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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetExamlist;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterResultExamList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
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

public class ResultExamList extends BaseActivity {
    RecyclerView rv_student_list;
    AdapterResultExamList adapterStudentList;
    /**
     * responceapi holds the raw exam reply so the UI runnable can parse it after the worker thread
     * reads it. Status receives the text of its Exam field, and id is the user id sent with the
     * division request.
     */
    String responceapi = "", Status = "", id = "";
    AlertDialog alertDialog;
    AdapterStdListcomman adapterStdListcomman;
    LinearLayout layout_std, null_data;
    /**
     * Empty until ExamList or GetDivAPI copies the stored class id in. While it is empty, the
     * class dialog's close button reopens the dialog instead of just closing it.
     */
    String STDID = "";
    String DIVMAIN = "";
    AlertDialog alertDialogDivition;
    String SchoolSectionYearID = "";

    String STDName;
    TextView tv_std_select;
    String responceapiDiv = "", StatusGpDiv = "";
    AdapterDiv adapterDiv;
    /**
     * Name of the class just tapped, kept so the header label can be rebuilt once a division is
     * picked. It is not read from preferences.
     */
    String TempStd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_exam_list);
        bindToolbar();
        setTitle("Exam List");
        showEmptyOnly();
        showBack();

        // id is sent as userid when divisions are fetched.
        id = Common.getPreferenceString(ResultExamList.this, "id", "");
        STDName = Common.getPreferenceString(ResultExamList.this, "STDName", "");
        DIVMAIN = Common.getPreferenceString(ResultExamList.this, "Divmain", "");

        null_data = (LinearLayout) findViewById(R.id.null_data);
        tv_std_select = (TextView) findViewById(R.id.tv_std_select);
        // The header starts from the class and division saved by an earlier pick, e.g.
        // "5-(Div:A)". With nothing saved it reads "-(Div:)".
        tv_std_select.setText(STDName + "-(Div:" + DIVMAIN + ")");
        // STDID has not been loaded yet at this point, so the class picker opens every time the
        // screen is created.
        if (STDID.equals("")) {
            SelectStadardDialog();
        }

        // If a division was saved earlier, the exams for the stored selection start loading right
        // away, behind the picker.
        if (!DIVMAIN.equals("")) {
            ExamList();
        }

        // The exam adapter is built after ExamList is started. This works because the reply
        // reaches the adapter through runOnUiThread, which from a worker thread posts to the main
        // thread and so runs only after onCreate returns.
        rv_student_list = (RecyclerView) findViewById(R.id.rv_student_list);
        adapterStudentList = new AdapterResultExamList(ResultExamList.this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_student_list.setLayoutManager(mLayoutManager);
        rv_student_list.setItemAnimator(new DefaultItemAnimator());
        rv_student_list.setAdapter(adapterStudentList);

        layout_std = (LinearLayout) findViewById(R.id.layout_std);
        // Tapping the class strip restarts the class-then-division selection.
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectStadardDialog();
            }
        });


    }

    public void ExamList() {
        // The query values come from preferences rather than the fields, so a pick made in the
        // dialogs is seen here once the adapters have stored it.
        STDID = Common.getPreferenceString(ResultExamList.this, "STDID", "");
        DIVMAIN = Common.getPreferenceString(ResultExamList.this, "Divmain", "");
        SchoolSectionYearID = Common.getPreferenceString(ResultExamList.this, "SchoolSectionYearID", "");

        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
            // Values are appended to the URL as they are, without encoding; e.g. year 3, class 7
            // and division A give "SchoolSectionYearID=3&StandardID=7&Division=A".
            Request request = new Request.Builder().url(new URLs().Get_Exam1 + "SchoolSectionYearID=" + SchoolSectionYearID + "&StandardID=" + STDID + "&Division=" + DIVMAIN).get().build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("studentlisturl", "fail");
                    // dismissProgress is called here from the OkHttp worker thread, not the main
                    // thread.
                    dismissProgress();
                    // callback runs off the main thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ResultExamList.this, "We regret to inform you that service temporarily down due to technical issues.\n\nPlease try afer some time.\n\nRequest to co-operation.\n", Toast.LENGTH_LONG).show();
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read before the status is checked. An unsuccessful reply is
                    // logged but changes nothing on screen.
                    responceapi = response.body().string();
                    Log.e("studentlisturl", responceapi);
                    Log.e("urlexamis", new URLs().Get_Exam1 + "SchoolSectionYearID=" + SchoolSectionYearID + "&StandardID=" + STDID + "&Division=" + DIVMAIN);
                    dismissProgress();
                    if (response.isSuccessful()) {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(responceapi);
                                        // getString returns the Exam array as JSON text, so an
                                        // empty array is recognised by comparing it with "[]". A
                                        // missing Exam key throws JSONException, which is only
                                        // printed and leaves the list as it was.
                                        Status = jsonObject.getString("Exam");
                                        if (Status.equals("[]")) {
                                            rv_student_list.setVisibility(View.GONE);
                                            null_data.setVisibility(View.VISIBLE);
                                        } else {
                                            rv_student_list.setVisibility(View.VISIBLE);
                                            null_data.setVisibility(View.GONE);
                                            // A non-empty reply is parsed again as a whole with
                                            // Gson into GetExamlist, and its exam list is handed
                                            // to the adapter.
                                            GetExamlist getSubject1 = new Gson().fromJson(responceapi, new TypeToken<GetExamlist>() {
                                            }.getType());
                                            adapterStudentList.addAll(getSubject1.exam);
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
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    //    selecting class and division
    public void SelectStadardDialog() {

        //dialog
        LayoutInflater li = LayoutInflater.from(this);
        // Builds the class picker. The list is filled from Constants.StdListResponce, a JSON
        // string loaded elsewhere, so no request is made here, and an empty string leaves the list
        // blank.
        View promptsView = li.inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = (TextView) promptsView.findViewById(R.id.tv_unit_price_cross);

        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While STDID is empty, the close button replaces the picker with a fresh one
                // instead of just closing, so the user has to pick a class. alertDialog then
                // points to the newest dialog.
                if (STDID.equals("")) {
                    alertDialog.dismiss();
                    SelectStadardDialog();
                } else {
                    alertDialog.dismiss();
                }
            }
        });

        // Without a connection only a toast appears, but the dialog below is still shown, with an
        // empty list.
        if (isConnected()) {

            RecyclerView rv_std_list = (RecyclerView) promptsView.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(this);
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(mLayoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);
            if (!Constants.StdListResponce.equals("")) {
                SetgetStdList getSubject1 = new Gson().fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
                }.getType());
                adapterStdListcomman.addAll(getSubject1.getUserStdPermission);
            }
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ResultExamList.this);
        alertDialogBuilder.setView(promptsView);
        // alertDialog always refers to the latest class picker, which both the close button and a
        // class tap dismiss.
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Touches outside the dialog do not close it, so the user leaves through a class tap or
        // the close button.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the division picker for the class stored in preferences. GetDivAPI is started before
     * adapterDiv is replaced, but its result is applied on the main thread after this method
     * returns, so it fills the new adapter. Without a connection the dialog still opens, empty,
     * after a toast.
     */
    public void SelectDivDailog() {

        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.dialog_div_lay, null);
        TextView tv_unit_price_cross = (TextView) promptsView.findViewById(R.id.tv_unit_price_cross);

        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing leaves the earlier division and exam list untouched.
                alertDialogDivition.dismiss();
            }
        });

        if (isConnected()) {
            GetDivAPI();
            RecyclerView rv_std_list = (RecyclerView) promptsView.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(this);
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(mLayoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterDiv);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ResultExamList.this);
        alertDialogBuilder.setView(promptsView);
        alertDialogDivition = alertDialogBuilder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }

    /**
     * Fetches the divisions of the class stored under STDID for the user id and hands them to
     * adapterDiv. A failure is only logged, with no message to the user, and an empty Division
     * array leaves the dialog blank.
     */
    public void GetDivAPI() {

        STDID = Common.getPreferenceString(ResultExamList.this, "STDID", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
            // For class 7 and user 12 the query ends in "StandardID=7&userid=12".
            Request request = new Request.Builder().url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id).get().build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("sublist", "fail");
                    dismissProgress();

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    dismissProgress();
                    Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id);

                    // The body is read before the status check, the same as in ExamList; an
                    // unsuccessful reply leaves the dialog empty.
                    responceapiDiv = response.body().string();
                    Log.e("responceapiDiv", responceapiDiv);
                    if (response.isSuccessful()) {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(responceapiDiv);
                                        // Compared as text as in ExamList: "[]" means no
                                        // divisions, and anything else is parsed with Gson into
                                        // GetDivition.
                                        StatusGpDiv = jsonObject.getString("Division");
                                        if (!StatusGpDiv.equals("[]")) {

                                            GetDivition getDivision = new Gson().fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                            }.getType());
                                            adapterDiv.addAll(getDivision.division);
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
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    //adapter standard list
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {

        private String product_id;
        Animation animFadein;
        /**
         * Holds the class entries given to addAll. It starts empty, so getItemCount is 0 before
         * data arrives.
         */
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the given list itself in place of the previous one and redraws every row.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped class is stored in preferences, where GetDivAPI and ExamList read
                    // it. The class dialog is then closed and the division dialog opened, so a
                    // class tap always leads on to a division pick.
                    String id = String.valueOf(PaperList.get(position).standardID);
                    String STDName = String.valueOf(PaperList.get(position).stdName);
                    Common.setPreferenceString(ResultExamList.this, "STDID", id);
                    Common.setPreferenceString(ResultExamList.this, "STDName", STDName);
                    TempStd = PaperList.get(position).stdName;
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

        /**
         * Looks up the row's clickable container and name label once per holder.
         */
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

    //adapter division list
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {

        private String product_id;
        Animation animFadein;
        /**
         * Division entries from GetDivAPI, replaced as a whole by addAll.
         */
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetDivition.Division> PaperListDiv) {
            this.PaperListDiv = PaperListDiv;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The division is saved untrimmed in preferences and trimmed only in DIVMAIN.
                    // ExamList then reloads DIVMAIN from preferences, so the request uses the
                    // stored value.
                    String div = PaperListDiv.get(position).div;
                    Common.setPreferenceString(ResultExamList.this, "Divmain", div);
                    DIVMAIN = div.trim();
                    alertDialogDivition.dismiss();
                    // The label combines TempStd with the division; e.g. class "7" and division
                    // "A" give "7-(Div:A)".
                    tv_std_select.setText(TempStd + "-(Div:" + PaperListDiv.get(position).div + ")");
                    adapterStudentList.notifyDataSetChanged();
                    // The exam list is reloaded only when online. Otherwise the previous list
                    // stays and a toast is shown.
                    if (isConnected()) {
                        ExamList();
                    } else {
                        Toast.makeText(ResultExamList.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }

        /**
         * Same lookups as the class rows, against the item_std_new layout.
         */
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
