/*
 * Lets the user pick a standard and then a division, and lists the students of that class for the
 * exam whose code is stored under "examCode". The chosen standard id, standard name and division
 * are kept in preferences under "STDID", "STDName" and "Divmain", and the request methods re-read
 * them before building their URLs. Choosing a standard in the first dialog opens the division
 * dialog, which starts GetDivAPI; choosing a division then calls StudentList. Both requests run on
 * OkHttp's background thread and hand their parsed results to the UI thread with runOnUiThread,
 * which fills the adapters and toggles the empty-state view.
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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetStudentList;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterStudentListInResutl;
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

public class ResultInStudentList extends BaseActivity {
    TextView tv_title;
    RecyclerView rv_student_list;
    LinearLayout layout_std, null_data;
    /**
     * Exam title, exam name, exam code, user id, and the cached standard id and name; STDID is
     * refreshed from preferences by the request methods.
     */
    String examtitle, ExamID, id = "", examname, STDID, STDName;
    /**
     * Raw body of the last student-list response and the value of its "UsersStudents_Detail" key,
     * which is kept so the runnable on the UI thread can read it.
     */
    String responceapi = "", Status = "";
    AdapterStudentListInResutl adapterStudentList;
    AdapterStdListcomman adapterStdListcomman;
    AlertDialog alertDialog, alertDialogDivition;
    TextView tv_std_select;
    /**
     * TempStd holds the name of the standard picked in this screen and is used for the label once
     * a division is chosen; the other two hold the division response and its "Division" value.
     */
    String TempStd = "", responceapiDiv = "", StatusGpDiv = "";
    /**
     * Currently selected division; an empty value means no student list is requested when the
     * screen opens.
     */
    String DIVMAIN = "";
    AdapterDiv adapterDiv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_in_student_list);
        bindToolbar();
        // Sets up the back arrow and the basic toolbar state before the title is set.
        showEmptyOnly();
        showBack();
        examtitle = getIntent().getStringExtra("title");
        examname = getIntent().getStringExtra("examName");
        ExamID = Common.getPreferenceString(getApplicationContext(), "examCode", "");

        id = Common.getPreferenceString(this, "id", "");
        STDID = Common.getPreferenceString(this, "STDID", "");
        STDName = Common.getPreferenceString(this, "STDName", "");
        DIVMAIN = Common.getPreferenceString(this, "Divmain", "");

        tv_title = (TextView) findViewById(R.id.tv_title);
        setFontTypeface(getActivity(), Constants.fontt, tv_title);
        setTitle(Constants.examName);
        null_data = (LinearLayout) findViewById(R.id.null_data);
        tv_std_select = (TextView) findViewById(R.id.tv_std_select);
        // With nothing stored, the label reads "-(Div:)", because each missing value is an empty
        // string.
        tv_std_select.setText(STDName + "-(Div:" + DIVMAIN + ")");
        // If no standard has been chosen yet, the user is sent straight into the standard picker.
        if (STDID.equals("")) {
            SelectStadardDialog();
        }
        // StudentList is started before rv_student_list and its adapter are assigned below. This
        // works because the response is applied through runOnUiThread, and that runnable cannot
        // run until onCreate has returned on the main thread.
        if (!DIVMAIN.equals("")) {
            StudentList();
        }

        rv_student_list = (RecyclerView) findViewById(R.id.rv_student_list);
        adapterStudentList = new AdapterStudentListInResutl(ResultInStudentList.this, examtitle, examname, ExamID);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_student_list.setLayoutManager(mLayoutManager);
        rv_student_list.setItemAnimator(new DefaultItemAnimator());
        rv_student_list.setAdapter(adapterStudentList);

        layout_std = (LinearLayout) findViewById(R.id.layout_std);
        // Tapping the standard label restarts the whole standard-then-division choice.
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectStadardDialog();
            }
        });


    }

    /**
     * Fetches the students for the stored standard and division and shows them, or the empty view
     * when the server answers "Not Found". The URL is built from query text, e.g. id "7", STDID
     * "3", DIVMAIN "A" gives StudentList + "UserId=7&StandardID=3&Division=A".
     */
    public void StudentList() {
        // Re-reads the selection so a standard or division picked in the dialogs since onCreate is
        // used.
        STDID = Common.getPreferenceString(this, "STDID", "");
        DIVMAIN = Common.getPreferenceString(this, "Divmain", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // The progress indicator is dismissed in onFailure and at the start of onResponse, so
            // either path clears it.
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().StudentList + "UserId=" + id + "&StandardID=" + STDID + "&Division=" + DIVMAIN)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                String mMessage = String.valueOf(e.getMessage());
                Log.e("studentlisturl", "fail");
                dismissProgress();
            }

            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is stored in a field before the status
                // check and the UI-thread parse.
                responceapi = response.body().string();
                Log.e("studentlisturl", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    // A missing student list comes back as the text "Not Found"
                                    // under this key. Otherwise the value is the list itself, and
                                    // Gson parses the whole body into GetSetStudentList.
                                    Status = object.getString("UsersStudents_Detail");
                                    if (Status.equals("Not Found")) {
                                        rv_student_list.setVisibility(View.GONE);
                                        null_data.setVisibility(View.VISIBLE);
                                    } else {
                                        rv_student_list.setVisibility(View.VISIBLE);
                                        null_data.setVisibility(View.GONE);
                                        Gson gson = new Gson();
                                        GetSetStudentList getSet = gson.fromJson(responceapi, new TypeToken<GetSetStudentList>() {
                                        }.getType());
                                        adapterStudentList.addAll(getSet.usersStudentsDetail);
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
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
     * Builds and shows the standard picker dialog, filled from JSON already held in
     * Constants.StdListResponce. No request is made here; the connectivity check only decides
     * whether the list is filled.
     */
    public void SelectStadardDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(com.pelsator.schoolapp.school_management.adminApp.R.layout.dialog_std, null);
        TextView tv_unit_price_cross = (TextView) view.findViewById(com.pelsator.schoolapp.school_management.adminApp.R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While no standard is stored, closing the dialog opens a fresh one, so the user
                // cannot leave this step without choosing. STDID here is the field, which
                // GetDivAPI refreshes after a standard is picked.
                if (STDID.equals("")) {
                    alertDialog.dismiss();
                    SelectStadardDialog();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        if (isConnected()) {
            RecyclerView rv_resudt_list = (RecyclerView) view.findViewById(com.pelsator.schoolapp.school_management.adminApp.R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(this);
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_resudt_list.setLayoutManager(mLayoutManager);
            rv_resudt_list.setItemAnimator(new DefaultItemAnimator());
            rv_resudt_list.setAdapter(adapterStdListcomman);
            Gson gson = new Gson();
            SetgetStdList getSetdata = gson.fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
            }.getType());
            adapterStdListcomman.addAll(getSetdata.getUserStdPermission);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(view);
        alertDialog = dialog.create();
        alertDialog.show();
        // Touches outside the dialog are ignored, so the close control or a list item is the only
        // way out.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the division picker for the standard that was just stored and starts loading its
     * divisions.
     */
    public void SelectDivDailog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(com.pelsator.schoolapp.school_management.adminApp.R.layout.dialog_div_lay, null);
        TextView tv_unit_price_cross = (TextView) view.findViewById(com.pelsator.schoolapp.school_management.adminApp.R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogDivition.dismiss();
            }
        });
        if (isConnected()) {
            // The request starts before adapterDiv is created; its result reaches adapterDiv
            // through runOnUiThread, which runs only after this method returns on the main thread.
            GetDivAPI(); //Start get request
            RecyclerView rv_resudt_list = (RecyclerView) view.findViewById(com.pelsator.schoolapp.school_management.adminApp.R.id.rv_div_list);
            adapterDiv = new AdapterDiv(this);
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_resudt_list.setLayoutManager(mLayoutManager);
            rv_resudt_list.setItemAnimator(new DefaultItemAnimator());
            rv_resudt_list.setAdapter(adapterDiv);

        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(view);
        alertDialogDivition = dialog.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }

    /**
     * Requests the divisions of the stored standard, e.g. STDID "3" and id "7" give
     * GetDivision_Detail1 + "StandardID=3&userid=7", and passes them to adapterDiv.
     */
    public void GetDivAPI() {
        // Re-reads the standard so the id written by the standard picker's click handler is used.
        STDID = Common.getPreferenceString(this, "STDID", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                // The logged URL is rebuilt from the current fields rather than taken from the
                // request.
                Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id);
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapiDiv);
                                    StatusGpDiv = object.getString("Division");
                                    // An empty JSON array reads back as "[]"; in that case the
                                    // division list stays empty.
                                    if (!StatusGpDiv.equals("[]")) {
                                        Gson gson = new Gson();
                                        GetDivition getSetStd = gson.fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(getSetStd.division);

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
     * Lists divisions in the division dialog. A tap stores the choice and reloads the student
     * list.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        Animation animFadein;
        private LayoutInflater layoutInflater;
        private String product_id;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private Activity activity;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the held list reference instead of copying or appending, then redraws every
         * row.
         */
        public void addAll(List<GetDivition.Division> android) {
            this.PaperListDiv = android;
            notifyDataSetChanged();
        }

        public AdapterDiv.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(com.pelsator.schoolapp.school_management.adminApp.R.layout.item_std_new, parent, false);
            return new AdapterDiv.MyViewHoldernew(v);
        }

        public void onBindViewHolder(final AdapterDiv.MyViewHoldernew holder, final int position) {

            // Each row shows the division text as received from the server.
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String division = PaperListDiv.get(position).div;
                    // The preference keeps the value as received, while the field is trimmed.
                    // StudentList re-reads the preference, so its request uses the stored value.
                    Common.setPreferenceString(ResultInStudentList.this, "Divmain", division);
                    DIVMAIN = division.trim();
                    alertDialogDivition.dismiss();
                    // The label is built from TempStd, which is set only by a standard picked in
                    // this screen, and the untrimmed division text.
                    tv_std_select.setText(TempStd + "-(Div:" + PaperListDiv.get(position).div + ")");
                    adapterStudentList.notifyDataSetChanged();
                    // Without a connection the dialog is still closed and the label updated, but
                    // no students are requested.
                    if (isConnected()) {
                        StudentList();
                    } else {
                        Toast.makeText(ResultInStudentList.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }

        public int getItemCount() {
            return PaperListDiv.size();

        }

        /**
         * Holds the row's clickable container and its text view, looked up once per created row.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View itemView) {
                super(itemView);

                layout_std = (LinearLayout) itemView.findViewById(com.pelsator.schoolapp.school_management.adminApp.R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(com.pelsator.schoolapp.school_management.adminApp.R.id.tv_class_name);

            }
        }


    }

    /**
     * Lists the standards in the standard dialog. A tap stores the standard and moves on to the
     * division dialog.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;
        private LayoutInflater layoutInflater;
        private String product_id;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private Activity activity;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Swaps in the given list as is and redraws all rows.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> android) {
            this.PaperList = android;
            notifyDataSetChanged();
        }

        public AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(com.pelsator.schoolapp.school_management.adminApp.R.layout.item_std_list, parent, false);
            return new AdapterStdListcomman.MyViewHoldernew(v);
        }

        public void onBindViewHolder(final AdapterStdListcomman.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The id is stored as text, so it can go straight into the query strings.
                    String STDID1 = String.valueOf(PaperList.get(position).standardID);
                    String STDName = String.valueOf(PaperList.get(position).stdName);
                    // Both values go to preferences before the division dialog opens, because
                    // GetDivAPI reads "STDID" from there.
                    Common.setPreferenceString(ResultInStudentList.this, "STDID", STDID1);
                    Common.setPreferenceString(ResultInStudentList.this, "STDName", STDName);
                    // Kept for the label that the division adapter builds after the next choice.
                    TempStd = PaperList.get(position).stdName;
                    // The standard dialog is closed first so the division dialog replaces it on
                    // screen.
                    alertDialog.dismiss();
                    SelectDivDailog();
                    adapterStudentList.notifyDataSetChanged();
                }

            });

        }

        public int getItemCount() {
            return PaperList.size();

        }

        /**
         * Same row holder shape as the division adapter's, bound to the item_std_list layout.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View itemView) {
                super(itemView);

                layout_std = (LinearLayout) itemView.findViewById(com.pelsator.schoolapp.school_management.adminApp.R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(com.pelsator.schoolapp.school_management.adminApp.R.id.tv_class_name);

            }
        }


    }
}
