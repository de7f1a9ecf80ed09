/*
 * Lets an admin pick a school section and then a standard from two collapsible lists, then shows
 * the teachers the server returns for that pair. Opening the section header requests the sections.
 * Choosing a section stores its id, clears any chosen standard and asks for the section-year id,
 * and that answer starts the standard request. Choosing a standard requests the teacher list. Each
 * request is an OkHttp GET whose query string is built from activity fields, and each response is
 * parsed on the main thread into an adapter, so every step depends on fields such as SetionID2,
 * Standard_ID and SchoolSectionYearID set by the steps before it.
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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSection;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.TechListGet;
import com.pelsator.schoolapp.school_management.adminApp.adapter.TecherList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TecherListActivity extends BaseActivity {

    TextView tv_std_select;
    AlertDialog alertDialog;
    int idleCounter = 0;
    AdapterExamName adapterExamName;
    String STDName;
    TextView tv_exam_name, tv_standed;
    RecyclerView rv_exam_neme;
    RecyclerView rv_standed;
    /**
     * Expansion flags for the two headers: 0 means the list under the header is hidden and 1 means
     * it is shown. Each header's click toggles its own flag, and the item clicks set it back to 0.
     */
    int examNameExpanded = 0;
    int standedExpanded = 0;

    RecyclerView rv_subject_list;
    TextView  tv_exam_name_2;
    RecyclerView rv_exam_neme_2;
    AdapterStdListcomman adapterStdListcomman;
    LinearLayout layout_std,null_data;
    /**
     * onCreate replaces id with the stored preference, which falls back to an empty string.
     * Standard_ID stays empty until a standard is clicked and is cleared again whenever a new
     * section is picked.
     */
    String id = "1", Standard_ID = "", Status = "";
    /**
     * ValIS chooses which header a section click updates, and the section header sets it to "1".
     * SchoolSectionYearID is filled from the section-year response and sent with the standard
     * request.
     */
    String ValIS = "", SchoolSectionYearID = "", SchoolID = "", YearID = "";
    TecherList adapterSubjectList;
    /**
     * SetionID2 stays empty until a section is chosen, and the standard header refuses to open
     * while it is empty.
     */
    String SetionID2 = "", name = "";

    /**
     * Reads the stored ids, wires the two headers and creates the teacher list; no request starts
     * until the user opens the section header.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_techer_list);
        bindToolbar();
        setTitle("List of Teachers");
        showEmptyOnly();
        showBack();

        // The user id, year and school come from saved preferences and go into the query strings
        // of the section, section-year and standard requests.
        id = Common.getPreferenceString(this, "id", "");
        Log.e("id", "" + id);

        YearID = Common.getPreferenceString(this, "YearID", "");
        SchoolID = Common.getPreferenceString(this, "SchoolID", "");

        tv_exam_name_2 = findViewById(R.id.tv_exam_name_2);
        rv_exam_neme_2 = findViewById(R.id.rv_exam_neme_2);
        tv_exam_name_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening the section list shows it, drops the header's bottom margin to 0 so the
                // list sits right under it, and starts the section request.
                if (examNameExpanded == 0) {
                    rv_exam_neme_2.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 0);
                    tv_exam_name_2.setLayoutParams(params);
                    examNameExpanded = 1;
                    // The request starts before adapterExamName is replaced, which still works:
                    // its response is handed to the main thread with runOnUiThread and can only
                    // run after this click handler returns, by which time the new, empty adapter
                    // is set on the list.
                    SectionDilaog();
                    adapterExamName = new TecherListActivity.AdapterExamName(TecherListActivity.this);
                    GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_exam_neme_2.setLayoutManager(mLayoutManager);
                    rv_exam_neme_2.setItemAnimator(new DefaultItemAnimator());
                    rv_exam_neme_2.setAdapter(adapterExamName);
                    // Marks that a section click should update this header, which is the "1"
                    // branch in AdapterExamName.
                    ValIS = "1";
                } else {
                    // Collapsing restores the 20-pixel bottom margin; a section request still in
                    // flight is not cancelled.
                    rv_exam_neme_2.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    tv_exam_name_2.setLayoutParams(params);
                    examNameExpanded = 0;
                }

            }
        });

        null_data = findViewById(R.id.null_data);
        rv_subject_list = findViewById(R.id.rv_subject_list);
        // The teacher adapter is created once here, and only SubjectList fills it.
        adapterSubjectList = new TecherList(TecherListActivity.this);
        GridLayoutManager mLayoutManager1 = new GridLayoutManager(getActivity(), 1);
        rv_subject_list.setLayoutManager(mLayoutManager1);
        rv_subject_list.setItemAnimator(new DefaultItemAnimator());
        rv_subject_list.setAdapter(adapterSubjectList);

        tv_standed = findViewById(R.id.tv_standed);
        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The standard list can open only after a section is chosen. Its rows come from
                // StdListApi, which runs when a section is clicked, so this click only shows or
                // hides rv_standed.
                if (standedExpanded == 0) {
                    if (SetionID2.equals("")) {
                        Toast.makeText(getApplicationContext(), "Select Section", Toast.LENGTH_SHORT).show();
                    } else {
                        // rv_standed is looked up again on each click; it is the same view that
                        // GetSectinId gives its adapter.
                        rv_standed = findViewById(R.id.rv_standed);
                        rv_standed.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(20, 20, 20, 0);
                        tv_standed.setLayoutParams(params);
                        standedExpanded = 1;
                    }
                } else {
                    rv_standed = findViewById(R.id.rv_standed);
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    tv_standed.setLayoutParams(params);
                    standedExpanded = 0;
                }
            }
        });



    }

    /**
     * Requests the teachers for the chosen section and standard and shows them, or shows the
     * empty-data view when the server sends none. It needs SetionID2 and Standard_ID set by the
     * two adapters' clicks. A failure, or a status other than success, only closes the progress
     * dialog.
     */
    public void SubjectList() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The parameters are appended straight to the base string, so for section 3 and standard 7
        // the tail is "Section_ID=3&Std_ID=7".
        Request request = new Request.Builder().url(new URLs().Teacher_List+"Section_ID="+SetionID2+"&Std_ID="+Standard_ID).get().build();


        // enqueue runs the call on OkHttp's own thread, so the callbacks must hop to the main
        // thread before they touch views.
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and logged before the status check, so error bodies are logged
                // too; OkHttp lets a body be read only once, so a local final copy is kept for the
                // runnable.
                final String responceapi = response.body().string();
                Log.e("sublist", responceapi);
                Log.e("sublisturl",new URLs().Teacher_List+"Section_ID="+SetionID2+"&Std_ID="+Standard_ID );
                dismissProgress();
                // Only a success status is parsed. For any other status the body has been logged
                // and nothing on screen changes.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                         // getString on an array value returns the array's JSON
                                         // text, so an empty teacher list reads as "[]" and is
                                         // caught by a plain string comparison. Status is shared
                                         // with the other requests and is overwritten here.
                                         Status = jsonObject.getString("Teacher_List");
                                    if (Status.equals("[]")) {
                                        rv_subject_list.setVisibility(View.GONE);
                                        null_data.setVisibility(View.VISIBLE);
                                    } else {
                                        rv_subject_list.setVisibility(View.VISIBLE);
                                        null_data.setVisibility(View.GONE);
                                        Gson gson = new Gson();
                                        // Gson maps the whole body onto TechListGet, whose
                                        // teacherList field feeds the adapter.
                                        TechListGet gson1 = gson.fromJson(responceapi, new TypeToken<TechListGet>() {
                                        }.getType());
                                        adapterSubjectList.addAll(gson1.teacherList);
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
     * Requests the sections of the school for the user and year and fills adapterExamName with
     * them. The section header's click calls it and then assigns adapterExamName, and the response
     * only reaches the adapter after that assignment.
     */
    public void SectionDilaog() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For school 5, user 2 and year 9 the query tail is "schoolid=5&userid=2&YearId=9".
        Request request = new Request.Builder().url(new URLs().A_SchoolSections + "schoolid=" + SchoolID + "&userid=" + id + "&YearId=" + YearID).get().build();


        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unlike the other requests, this one closes the progress dialog before it reads
                // the body.
                dismissProgress();
                // A local final copy keeps this body for the posted runnable.
                final String responceapi = response.body().string();
                Log.e("sublist", responceapi);
                Log.e("Sections", new URLs().A_SchoolSections + "schoolid=" + SchoolID + "&userid=" + id);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    String substr = jsonObject.getString("Sections");
                                    // An empty Sections array, read as "[]", leaves the list as
                                    // the fresh empty adapter.
                                    if (substr.equals("[]")) {

                                    } else {
                                        Gson gson = new Gson();
                                        GetSection gson1 = gson.fromJson(responceapi, new TypeToken<GetSection>() {
                                        }.getType());
                                        // addAll swaps in Gson's list, and each row shows the
                                        // sectionName of one GetSection.Section.
                                        adapterExamName.addAll(gson1.sections);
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
     * Turns the chosen section into a section-year id for the stored year and school. It then
     * starts the standard request with that id and gives rv_standed a new adapter. Status is
     * cleared first and written again by the response.
     */
    public void GetSectinId() {
        Status = "";

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(new URLs().A_SchoolSectionYearID + "yearid=" + YearID + "&schoolid=" + SchoolID + "&sectionid=" + SetionID2).get().build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("resinsert", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // An empty array, read as "[]", leaves SchoolSectionYearID and
                                    // the current standard adapter unchanged.
                                    Status = jsonObject.getString("SchoolSectionYearID");
                                    if (Status.equals("[]")) {

                                    } else {
                                        JSONArray jsonArray = jsonObject.getJSONArray("SchoolSectionYearID");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // The id is read from the array's first element.
                                            SchoolSectionYearID = jsonArray.getJSONObject(0).getString("SchoolSectionYearID").toString();
                                            // StdListApi is called before adapterStdListcomman is
                                            // assigned below. Its response is posted to the main
                                            // thread, which is running this code, so it reaches
                                            // the new adapter.
                                            StdListApi();
                                            rv_standed = findViewById(R.id.rv_standed);
                                            adapterStdListcomman = new TecherListActivity.AdapterStdListcomman(TecherListActivity.this);
                                            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                                            rv_standed.setLayoutManager(mLayoutManager);
                                            rv_standed.setItemAnimator(new DefaultItemAnimator());
                                            rv_standed.setAdapter(adapterStdListcomman);
                                        }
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
     * Requests the standards the user may see in the current section-year and fills
     * adapterStdListcomman with them. It reads SchoolSectionYearID, so GetSectinId must have set
     * it first.
     */
    public void StdListApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(new URLs().std_list_url + "userId=" + id + "&schoolsectionyearid=" + SchoolSectionYearID).get().build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("stdlistMainActivity", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // An empty Standards array, read as "[]", leaves the list as
                                    // the fresh empty adapter.
                                    Status = jsonObject.getString("Standards");
                                    if (!Status.equals("[]")) {
                                        Gson gson = new Gson();
                                        SetgetStdList gson1 = gson.fromJson(responceapi, new TypeToken<SetgetStdList>() {
                                        }.getType());
                                        // The rows come from SetgetStdList's getUserStdPermission
                                        // field after Gson maps the whole body.
                                        adapterStdListcomman.addAll(gson1.getUserStdPermission);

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
     * Lists the sections and handles a section pick. The pick also drives the next step by calling
     * GetSectinId.
     */
    public class AdapterExamName extends RecyclerView.Adapter<TecherListActivity.AdapterExamName.MyViewHoldernew> {

        /**
         * Starts empty, so getItemCount is 0 until addAll runs; addAll stores the given list
         * reference in place of this one.
         */
        private List<GetSection.Section> PaperListExam = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;
        private String product_id;


        Animation animFadein;

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            public TextView tv_class_name;
            public LinearLayout layout_std;


            public MyViewHoldernew(View view) {
                super(view);
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);

            }
        }

        public AdapterExamName(Activity context) {
            this.activity = context;
            layoutInflater = LayoutInflater.from(context);
        }


        /**
         * Replaces the whole list with the server's list and redraws every row.
         */
        public void addAll(List<GetSection.Section> cafeList) {
            this.PaperListExam = cafeList;
            notifyDataSetChanged();
        }

        @Override
        public TecherListActivity.AdapterExamName.MyViewHoldernew onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Both adapters inflate item_std_new, so both view holders look up the same layout_std
            // and tv_class_name ids.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);
            return new TecherListActivity.AdapterExamName.MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(AdapterExamName.MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListExam.get(position).sectionName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The "1" branch collapses the section list and records the chosen section in
                    // the field and in preferences. It also clears the standard chosen for the
                    // previous section, so the next teacher request waits for a new standard pick.
                    if (ValIS.equals("1")) {
                        rv_exam_neme_2.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(20, 20, 20, 20);
                        tv_exam_name_2.setLayoutParams(params);
                        examNameExpanded = 0;
                        // sectionID is turned into a string because it is appended to request
                        // URLs.
                        SetionID2 = String.valueOf(PaperListExam.get(position).sectionID);
                        String nameSection = PaperListExam.get(position).sectionName;
                        tv_exam_name_2.setText(nameSection);
                        Common.setPreferenceString(getActivity(), "SetionID2", SetionID2);
                        Common.setPreferenceString(getActivity(), "nameSection", nameSection);
                        Standard_ID = "";
                        tv_standed.setText("");
                        // runOnUiThread runs its action at once when called on the main thread,
                        // where this click handler runs, so GetSectinId starts right away.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GetSectinId();
                            }
                        });

                    } else if (ValIS.equals("2")) {
                        rv_exam_neme.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(20, 20, 20, 20);
                        tv_exam_name.setLayoutParams(params);
                        SetionID2 = String.valueOf(PaperListExam.get(position).sectionID);
                        String nameSection = PaperListExam.get(position).sectionName;
                        tv_exam_name.setText(nameSection);


                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return PaperListExam.size();
        }
    }

    /**
     * Lists the standards for the chosen section. A pick stores the standard and requests its
     * teachers.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<TecherListActivity.AdapterStdListcomman.MyViewHoldernew> {

        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;
        private String product_id;


        Animation animFadein;

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            public TextView tv_class_name;
            public LinearLayout layout_std;


            public MyViewHoldernew(View view) {
                super(view);
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);

            }
        }

        public AdapterStdListcomman(Activity context) {
            this.activity = context;
            layoutInflater = LayoutInflater.from(context);
        }


        /**
         * Replaces the whole list with the server's list and redraws every row.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> cafeList) {
            this.PaperList = cafeList;
            notifyDataSetChanged();
        }

        @Override
        public TecherListActivity.AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);
            return new TecherListActivity.AdapterStdListcomman.MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(TecherListActivity.AdapterStdListcomman.MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // A pick collapses the list, resets the expansion flag and shows the
                    // standard's name on the header. It then starts SubjectList with the new
                    // Standard_ID; SetionID2 is already set because the header would not open
                    // without it.
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    // standardID is turned into a string for the teacher query's Std_ID parameter.
                    Standard_ID = String.valueOf(PaperList.get(position).standardID);
                    String STDName = PaperList.get(position).stdName;
                    tv_standed.setLayoutParams(params);
                    standedExpanded = 0;
                    tv_standed.setText(STDName);
                    SubjectList();

                }
            });

        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }
    }
}
