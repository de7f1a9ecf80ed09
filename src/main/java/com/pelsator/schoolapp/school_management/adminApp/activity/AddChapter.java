/*
 * Builds a syllabus entry. The user picks a section, standard, one or more divisions and a subject
 * from lists loaded from the server, enters chapter names with weightages, and sends them all in
 * one GET request. Each pick loads the next list: a section fetches its subjects and its
 * section-year id, that id fetches the standards, and a standard fetches its divisions. Every call
 * uses OkHttp's enqueue and passes the parsed body to the main thread through runOnUiThread before
 * it touches adapters or views. Chapters, weightages and checked divisions live in static lists in
 * Constants, which are cleared on creation and joined into comma-separated strings on submit.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSection;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.ChapAdd;
import com.pelsator.schoolapp.school_management.adminApp.model.GetChep;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that collects the section, standard, division, subject and chapter choices in fields and
 * static lists, then submits them together. Its inner adapters write the chosen ids back into the
 * activity fields and start the next dependent request.
 */
public class AddChapter extends BaseActivity {
    /**
     * Looked up with findViewById in the standard toggle and in the GetSectinId reply, so it stays
     * null until one of those has run.
     */
    RecyclerView rv_standed;

    TextView tv_exam_name_2;
    RecyclerView rv_exam_neme_2;
    /**
     * Recreated each time the section list is opened, so every opening shows a freshly fetched
     * list.
     */
    AdapterExamName adapterExamName;

    /**
     * Holds the standards for the chosen section. GetSectinId creates and attaches it once a
     * section-year id arrives.
     */
    AdapterStdListcomman adapterStdListcomman;

    /**
     * Recreated on every standard pick, so its rows are always the divisions of the current
     * standard.
     */
    AdapterDiv adapterDiv;
    TextView tv_divition;
    RecyclerView rv_divition;

    TextView tv_subject;
    RecyclerView rv_subject;

    AdapterSunjectAll adapterSunjectAll;

    RecyclerView rv_chater_in_sunject;
    ChapAdd chapAdd;

    AlertDialog alertDialog,alertDialogsucess,alertDialogfail;

    TextView tv_add_new,add_all_chapter;


    TextView tv_standed,tv_lab_std,tv_lab_div,tv_lab_sub;
    /**
     * An empty string means "not chosen yet", and the submit checks rely on that. Teacher_ID and
     * id are both read from the same "id" preference.
     */
    String Standard_ID="",Subject_ID="",id,Teacher_ID="";
    /**
     * i, sttt and iiii are open/closed flags for the standard, subject and section lists: 0 means
     * hidden and 1 means shown.
     */
    int i=0;
    int divvv=0;
    int sttt=0;
    int iiii=0;
    int testttt=0;

    String SchoolID="",YearID="";

    //For api Respnce
    String responceapi="",Status="";
    String responceapiDiv="",StatusGpDiv="";

    String responceapiSubject="",StatusSubject="";

    /**
     * Set by GetSectinId from the server reply. StdListApi puts it in its URL, so it must be set
     * before that call.
     */
    String SchoolSectionYearID;
    /**
     * Empty until a section row is tapped. Most lookups and the final submit depend on it.
     */
    String SetionID2="";

    /**
     * Comma-separated forms of the three static lists, rebuilt before every validation and read by
     * InsertSubjcet when it builds its URL.
     */
    String AllChaterString,AllWeithg,AllDevition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_chapter);

        bindToolbar();
        setTitle("Add Chapter");
        showEmptyOnly();
        showBack();

        // Passing a list to its own removeAll empties it. The lists are static, so entries from an
        // earlier visit to this screen would otherwise be submitted again.
        Constants.Chapter.removeAll(Constants.Chapter);
        Constants.ChW.removeAll(Constants.ChW);
        Constants.DivMultime.removeAll(Constants.DivMultime);

        Standard_ID="";
        Subject_ID="";
        Teacher_ID=Common.getPreferenceString(AddChapter.this,"id","");
        id=Common.getPreferenceString(AddChapter.this,"id","");

        add_all_chapter=(TextView)findViewById(R.id.add_all_chapter);

        // Final submit. It joins the collected data, checks each choice in order, and sends the
        // request only when every check passes and the device is online.
        add_all_chapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                buttonClick.setDuration(300);
                add_all_chapter.setAlpha(1.0f);
                add_all_chapter.startAnimation(buttonClick);

                // ArrayList.toString gives "[x, y]", so removing the brackets leaves "x, y". For
                // example, Chapter ["Algebra","Geometry"] becomes "Algebra, Geometry", and an
                // empty list becomes "", which the checks below treat as missing.
                AllChaterString=Constants.Chapter.toString().replace("[", "").replace("]", "").trim();
                AllWeithg=Constants.ChW.toString().replace("[", "").replace("]", "").trim();
                AllDevition=Constants.DivMultime.toString().replace("[", "").replace("]", "").trim();

                // Checks run in selection order: section, standard, division, subject, chapters,
                // weightages. Only the first missing item is reported in a toast.
                if (SetionID2.equals("")){
                    Toast.makeText(AddChapter.this,"Select Section",Toast.LENGTH_LONG).show();
                }else if (Standard_ID.equals("")){
                    Toast.makeText(AddChapter.this,"Select Standard",Toast.LENGTH_LONG).show();
                }else if (AllDevition.equals("")){
                    Toast.makeText(AddChapter.this,"Select Division",Toast.LENGTH_LONG).show();
                }else if (Subject_ID.equals("")){
                    Toast.makeText(AddChapter.this,"Select Subject",Toast.LENGTH_LONG).show();
                }else if (AllChaterString.equals("")){
                    Toast.makeText(AddChapter.this,"Add Chapter",Toast.LENGTH_LONG).show();
                }else if (AllWeithg.equals("")){
                    Toast.makeText(AddChapter.this,"Data Not Found..!",Toast.LENGTH_LONG).show();
                }else {
                    // isConnected comes from BaseActivity. Offline, the collected data stays in
                    // the lists so the user can retry.
                    if (isConnected()) {
                        InsertSubjcet();
                    } else {
                        Toast.makeText(AddChapter.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
        YearID=Common.getPreferenceString(AddChapter.this,"YearID","");
        SchoolID=Common.getPreferenceString(AddChapter.this,"SchoolID","");
        tv_exam_name_2=(TextView)findViewById(R.id.tv_exam_name_2);
        rv_exam_neme_2=(RecyclerView)findViewById(R.id.rv_exam_neme_2);
        // Opening the list re-requests the sections each time; closing it only hides the view.
        tv_exam_name_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iiii==0){
                    rv_exam_neme_2.setVisibility(View.VISIBLE);
                    iiii=1;
                    // The request is enqueued before adapterExamName is replaced. Its reply is
                    // posted back to the main thread, which is still running this handler, so
                    // addAll reaches the new adapter.
                    SectionDilaog();
                    adapterExamName = new AdapterExamName(AddChapter.this);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_exam_neme_2.setLayoutManager(gridLayoutManager);
                    rv_exam_neme_2.setItemAnimator(new DefaultItemAnimator());
                    rv_exam_neme_2.setAdapter(adapterExamName);
                }else {
                    rv_exam_neme_2.setVisibility(View.GONE);
                    iiii=0;
                }
            }
        });

        tv_lab_std=(TextView)findViewById(R.id.tv_lab_std);
        tv_lab_div=(TextView)findViewById(R.id.tv_lab_div);
        tv_lab_sub=(TextView)findViewById(R.id.tv_lab_sub);
        rv_chater_in_sunject=(RecyclerView)findViewById(R.id.rv_chater_in_sunject);
        // Starts the chapter list with an empty adapter. InsertChapter replaces it after each
        // added chapter.
        chapAdd = new ChapAdd(AddChapter.this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_chater_in_sunject.setLayoutManager(gridLayoutManager);
        rv_chater_in_sunject.setItemAnimator(new DefaultItemAnimator());
        rv_chater_in_sunject.setAdapter(chapAdd);



        tv_add_new=(TextView)findViewById(R.id.tv_add_new);
        // Same checks as submit, without the chapter and weightage checks, because this button
        // opens the dialog that adds them. Chapters can only be added once section, standard,
        // division and subject are chosen.
        tv_add_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                buttonClick.setDuration(300);
                add_all_chapter.setAlpha(1.0f);
                add_all_chapter.startAnimation(buttonClick);

                AllChaterString=Constants.Chapter.toString().replace("[", "").replace("]", "").trim();
                AllWeithg=Constants.ChW.toString().replace("[", "").replace("]", "").trim();
                AllDevition=Constants.DivMultime.toString().replace("[", "").replace("]", "").trim();

                if (SetionID2.equals("")){
                    Toast.makeText(AddChapter.this,"Select Section",Toast.LENGTH_LONG).show();
                }else  if (Standard_ID.equals("")){
                    Toast.makeText(AddChapter.this,"Select Standard",Toast.LENGTH_LONG).show();
                }else if (AllDevition.equals("")){
                    Toast.makeText(AddChapter.this,"Select Division",Toast.LENGTH_LONG).show();
                }else if (Subject_ID.equals("")){
                    Toast.makeText(AddChapter.this,"Select Subject",Toast.LENGTH_LONG).show();
                }else {
                    InsertChapter();
                }
            }
        });
        tv_standed=(TextView)findViewById(R.id.tv_standed);
        // Only shows or hides the standard list. Its contents come from GetSectinId, so it stays
        // empty until a section has been picked.
        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (i==0){
                    rv_standed=(RecyclerView)findViewById(R.id.rv_standed);
                    rv_standed.setVisibility(View.VISIBLE);
                    i=1;

                }else {
                    rv_standed=(RecyclerView)findViewById(R.id.rv_standed);
                    rv_standed.setVisibility(View.GONE);
                    i=0;
                }
            }
        });

        tv_divition=(TextView)findViewById(R.id.tv_divition);
        rv_divition=(RecyclerView)findViewById(R.id.rv_divition);

        tv_subject=(TextView)findViewById(R.id.tv_subject);
        // rv_subject is assigned further down in onCreate, which finishes before any click can
        // arrive, so the field is set by the time this runs.
        tv_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sttt==0){
                    rv_subject.setVisibility(View.VISIBLE);
                    sttt=1;
                }else {
                    rv_subject.setVisibility(View.GONE);
                    sttt=0;
                }
            }
        });
        // Empty at first; a section pick replaces it with an adapter filled by SunjectAll.
        rv_subject=(RecyclerView)findViewById(R.id.rv_subject);
        adapterSunjectAll = new AdapterSunjectAll(AddChapter.this);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getActivity(), 1);
        rv_subject.setLayoutManager(gridLayoutManager3);
        rv_subject.setItemAnimator(new DefaultItemAnimator());
        rv_subject.setAdapter(adapterSunjectAll);


    }
    /**
     * Shows a modal dialog asking for one chapter name and its weightage. On submit it appends
     * both to the static lists and attaches a fresh ChapAdd adapter. Nothing is sent to the server
     * until the separate submit button is pressed.
     */
    public void InsertChapter(){
        LayoutInflater layoutInflater = LayoutInflater.from(AddChapter.this);
        View promptView = layoutInflater.inflate(R.layout.add_ch, null);
        final TextView tv_submit = (TextView) promptView.findViewById(R.id.tv_submit);
        TextView tv_unit_price_cross = (TextView) promptView.findViewById(R.id.tv_unit_price_cross);
        // Closes through the alertDialog field, which is set at the end of this method before the
        // dialog can be shown and clicked.
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
            }
        });

        final EditText et_ch = (EditText) promptView.findViewById(R.id.et_ch);
        final EditText et_w = (EditText) promptView.findViewById(R.id.et_w);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must contain something other than whitespace. The weightage is
                // stored as typed text and its format is not checked.
                if (et_ch.getText().toString().trim().length() == 0) {
                    et_ch.setError("Chapter Name");
                    et_ch.requestFocus();
                } else if (et_w.getText().toString().trim().length() == 0) {
                    et_w.setError("Module Weightage");
                    et_w.requestFocus();
                } else {
                    String chapneme=et_ch.getText().toString().trim();
                    String wetage=et_w.getText().toString().trim();

                    // Chapter and weightage are appended together, so index n in Chapter pairs
                    // with index n in ChW. The joined strings then list them in the same order.
                    Constants.Chapter.add(chapneme);
                    Constants.ChW.add(wetage);


                    alertDialog.dismiss();



                    // A new ChapAdd is attached after each addition instead of notifying the
                    // existing one.
                    rv_chater_in_sunject=(RecyclerView)findViewById(R.id.rv_chater_in_sunject);
                    chapAdd = new ChapAdd(AddChapter.this);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_chater_in_sunject.setLayoutManager(gridLayoutManager);
                    rv_chater_in_sunject.setItemAnimator(new DefaultItemAnimator());
                    rv_chater_in_sunject.setAdapter(chapAdd);
                }
            }
        });

        // The dialog is built after the listeners are set. They reach it only through the
        // alertDialog field when clicked.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddChapter.this);
        alertDialogBuilder.setView(promptView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Set so a stray tap outside the dialog does not discard what was typed.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Lists the standards available in the chosen section year. Tapping one stores its id, closes
     * the list and starts loading that standard's divisions.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;
        private String product_id;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the passed list itself rather than a copy, and redraws all rows.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> NsectionPaperList) {
            this.PaperList = NsectionPaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);

        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            // Rows show stdName, while the click stores standardID, which is converted to a string
            // for URLs and checks.
            holder.tv_class_name.setText(PaperList.get(position).stdName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_standed.setVisibility(View.GONE);
                    Standard_ID=String.valueOf(PaperList.get(position).standardID);
                    final String st_name=PaperList.get(position).stdName;
                    // Resets the toggle flag to match the list that was just hidden, so the next
                    // tap on tv_standed opens it again.
                    i=0;
                    tv_standed.setText(st_name);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_lab_std.setText(st_name);
                        }
                    });
                    // Division choices belong to a standard, so they are cleared before the new
                    // standard's divisions load.
                    Constants.DivMultime.removeAll(Constants.DivMultime);
                    GetDivAPI();
                    // The new adapter is attached while GetDivAPI is still in flight. The reply is
                    // posted to the main thread after this click finishes, so it fills this
                    // adapter.
                    adapterDiv = new AdapterDiv(AddChapter.this);
                    // Four columns, so divisions appear as a grid of checkboxes instead of a
                    // single column.
                    GridLayoutManager gridLayoutManager4 = new GridLayoutManager(getActivity(), 4);
                    rv_divition.setLayoutManager(gridLayoutManager4);
                    rv_divition.setItemAnimator(new DefaultItemAnimator());
                    rv_divition.setAdapter(adapterDiv);

                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        //ViewHolder class
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(final View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Fetches the standards the user may use in the current section year and passes them to
     * adapterStdListcomman. Network failure, a non-success status or an empty "Standards" array
     * leave the list unchanged; only the progress indicator is dismissed.
     */
    public void StdListApi() {

        final OkHttpClient client = new OkHttpClient();
        JSONObject object = new JSONObject();

        try {
            showProgress("");
            object.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The query combines the user id with SchoolSectionYearID, so GetSectinId must have stored
        // that id first.
        final Request request2 = new okhttp3.Request.Builder()
                .url(new URLs().std_list_url + "userId=" + id+"&schoolsectionyearid="+SchoolSectionYearID).get().build();
        Call call2 = client.newCall(request2);
        call2.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once. It is read on OkHttp's worker thread into the
                // shared field before the status is checked.
                responceapi = response.body().string();
                Log.e("stdlistMainActivity", responceapi);


                dismissProgress();
                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jobj = new JSONObject(responceapi);
                                    // getString on an array value returns its JSON text, so "[]"
                                    // means no standards. A missing key throws JSONException,
                                    // which is caught and logged, and the list stays as it was.
                                    Status = jobj.getString("Standards");
                                    if (Status.equals("[]")) {

                                    } else {
                                        Gson gson1 = new Gson();
                                        SetgetStdList gsondata = gson1.fromJson(responceapi, new TypeToken<SetgetStdList>() {
                                        }.getType());
                                        // Gson maps the whole body onto SetgetStdList, and the
                                        // adapter receives its getUserStdPermission list.
                                        adapterStdListcomman.addAll(gsondata.getUserStdPermission);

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
     * Turns the chosen year, school and section into a section-year id, then starts StdListApi and
     * attaches a new standards adapter for its reply.
     */
    public void GetSectinId() {
        // Cleared first so a value left from an earlier reply is not mistaken for this one.
        Status = "";
        final OkHttpClient client = new OkHttpClient();
        JSONObject object = new JSONObject();

        try {
            showProgress("");
            object.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Depends on SetionID2, so it is called only from a section pick.
        final Request request2 = new okhttp3.Request.Builder()
                .url(new URLs().A_SchoolSectionYearID + "yearid="+ YearID+"&schoolid="+SchoolID+"&sectionid="+SetionID2).get().build();
        Call call2 = client.newCall(request2);
        call2.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                Log.e("resinsert",responceapi);


                dismissProgress();
                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jobj = new JSONObject(responceapi);
                                    // The same "[]" test as in StdListApi. An empty array leaves
                                    // SchoolSectionYearID and the standards list unchanged.
                                    Status = jobj.getString("SchoolSectionYearID");
                                    if (Status.equals("[]")){

                                    }else {
                                        JSONArray j_arrayListData = jobj.getJSONArray("SchoolSectionYearID");

                                        for (int i = 0; i < j_arrayListData.length(); i++) {
                                            // The id is always read from the first array entry.
                                            // StdListApi picks it up through the field rather than
                                            // as an argument.
                                            SchoolSectionYearID=j_arrayListData.getJSONObject(0).getString("SchoolSectionYearID").toString();
                                            // The standards request is enqueued before
                                            // adapterStdListcomman is replaced. Its reply is
                                            // posted behind this main-thread runnable, so the new
                                            // adapter is in place first.
                                            StdListApi();
                                            rv_standed=(RecyclerView)findViewById(R.id.rv_standed);
                                            adapterStdListcomman = new AdapterStdListcomman(AddChapter.this);
                                            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 1);
                                            rv_standed.setLayoutManager(gridLayoutManager1);
                                            rv_standed.setItemAnimator(new DefaultItemAnimator());
                                            rv_standed.setAdapter(adapterStdListcomman);

                                        }
                                    }


                                }catch (JSONException e) {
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
     * Multi-select list of divisions shown as checkboxes. Each toggle adds or removes the division
     * name in Constants.DivMultime and refreshes the division label.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        Animation animFadein;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;
        private String product_id;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetDivition.Division> NsectionPaperList) {
            this.PaperListDiv = NsectionPaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_div_multimple, parent, false);
            return new MyViewHoldernew(view);

        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            // The displayed div text is also the value collected and sent as Division_ID.
            holder.tv_class_name.setText(PaperListDiv.get(position).div);

            // The listener is reattached on every bind and captures this row's position.
            holder.check_div.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        final String DIVUnique=PaperListDiv.get(position).div;

                        // Checking appends the name. Two checked divisions "A" and "B" join to "A,
                        // B", both for the label and for the submit.
                        Constants.DivMultime.add(DIVUnique);
                        Log.e("DivMultime",""+Constants.DivMultime);
                        AllDevition=Constants.DivMultime.toString().replace("[", "").replace("]", "").trim();

                        Log.e("DivMultime2",""+AllDevition);

                        // Checkbox callbacks already run on the main thread, so runOnUiThread runs
                        // this at once.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_lab_div.setText(AllDevition);
                            }
                        });

                    }else {
                        final String DIVUnique=PaperListDiv.get(position).div;
                        // remove(Object) drops the first matching name, which undoes the earlier
                        // add for this row.
                        Constants.DivMultime.remove(DIVUnique);
                        Log.e("DivMultime",""+Constants.DivMultime);
                        AllDevition=Constants.DivMultime.toString().replace("[", "").replace("]", "").trim();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_lab_div.setText(AllDevition);
                            }
                        });
                        Log.e("DivMultime2",""+AllDevition);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }

        //ViewHolder class
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;
            CheckBox check_div;

            public MyViewHoldernew(final View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name=(TextView)itemView.findViewById(R.id.tv_class_name);
                check_div=(CheckBox) itemView.findViewById(R.id.check_div);
            }
        }
    }
    /**
     * Loads the divisions of Standard_ID into adapterDiv. An empty array hides the grid; failure
     * only logs and dismisses progress.
     */
    public void GetDivAPI() {

        final OkHttpClient client = new OkHttpClient();
        JSONObject object = new JSONObject();

        try {
            showProgress("");
            object.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the Standard_ID just set by the standard click, together with the user id.
        final Request request2 = new okhttp3.Request.Builder()
                .url(new URLs().GetDivision_Detail1+"StandardID="+Standard_ID+"&userid="+id).get().build();
        Call call2 = client.newCall(request2);
        call2.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Progress is dismissed before the body is read, so it closes even when the status
                // is not successful.
                dismissProgress();
                Log.e("urldivis",new URLs().GetDivision_Detail1+"StandardID="+Standard_ID+"&userid="+id);
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv",responceapiDiv);
                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jobj = new JSONObject(responceapiDiv);
                                    StatusGpDiv = jobj.getString("Division");

                                    // Hiding the grid on an empty reply prevents rows from an
                                    // earlier standard from showing under the new one.
                                    if (StatusGpDiv.equals("[]")) {
                                        rv_divition.setVisibility(View.GONE);
                                    } else {
                                        rv_divition.setVisibility(View.VISIBLE);
                                        Gson gson = new Gson();
                                        GetDivition gsondata = gson.fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(gsondata.division);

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
     * Lists the subjects of the chosen section. Tapping one stores Subject_ID, closes the list and
     * copies the name into two labels.
     */
    public class AdapterSunjectAll extends RecyclerView.Adapter<AdapterSunjectAll.MyViewHoldernew> {
        Animation animFadein;
        private List<GetChep.Subject> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;
        private String product_id;

        public AdapterSunjectAll(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetChep.Subject> NsectionPaperList) {
            this.PaperList = NsectionPaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);

        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).subName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_subject.setVisibility(View.GONE);
                    // Stores subID as a string. The submit checks only whether this string is
                    // empty.
                    Subject_ID=String.valueOf(PaperList.get(position).subID);
                    final String st_name=PaperList.get(position).subName;
                    // Resets the flag so the next tap on tv_subject reopens the hidden list.
                    sttt=0;
                    tv_subject.setText(st_name);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_lab_sub.setText(st_name);
                        }
                    });

                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        //ViewHolder class
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(final View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name=(TextView)itemView.findViewById(R.id.tv_class_name);
            }
        }
    }
    /**
     * Loads the subjects of SetionID2 into adapterSunjectAll. Unlike the other loaders it shows no
     * progress indicator, and a failure is only logged.
     */
    public void SunjectAll(){
        final OkHttpClient client = new OkHttpClient();
        JSONObject object = new JSONObject();

        try {
            object.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the section id is sent; subjects do not depend on standard or user.
        final Request request2 = new okhttp3.Request.Builder()
                .url(new URLs().Subject_ShowAll+"Section_ID="+SetionID2).get().build();
        Call call2 = client.newCall(request2);
        call2.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapiSubject = response.body().string();
                Log.e("sublist", responceapiSubject);
                Log.e("sublistsectionwise",new URLs().Subject_ShowAll+"Section_ID="+SetionID2);
                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jobj = new JSONObject(responceapiSubject);
                                    String Subjects= jobj.getString("Subjects");

                                    // An empty array leaves the freshly attached, empty adapter as
                                    // it is.
                                    if (Subjects.equals("[]")){

                                    }else {
                                        Gson gson = new Gson();
                                        GetChep gsondata = gson.fromJson(responceapiSubject, new TypeToken<GetChep>() {
                                        }.getType());
                                        adapterSunjectAll.addAll(gsondata.subjects);

                                    }
                                }catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Sends all collected choices in one GET request. The reply decides between the success dialog
     * and the failure dialog; a network failure shows a toast instead. Assumes the submit checks
     * have already passed.
     */
    public void InsertSubjcet() {

        final OkHttpClient client = new OkHttpClient();
        JSONObject object = new JSONObject();

        try {
            showProgress("");
            object.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // chapter titles and weightages are user input, so they are encoded for the query string
        final Request request2 = new okhttp3.Request.Builder()
                .url(new URLs().syllabus_Insert + "Standard_ID=" + Standard_ID + "&Division_ID=" + AllDevition + "&Subject_ID=" + Subject_ID + "&Teacher_ID=" + Teacher_ID + "&Title=" + Uri.encode(AllChaterString) + "&Module_Weightage=" + Uri.encode(AllWeithg)).get().build();
        // Division_ID carries the joined division names, for example "A, B", and Title and
        // Module_Weightage carry the matching joined chapter and weightage lists.
        Call call2 = client.newCall(request2);
        call2.enqueue(new Callback() {
            // Runs off the main thread, so the toast is posted through runOnUiThread.
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert","fail");
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AddChapter.this, "Chapters not saved. Please try again.", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                Log.e("resinsert",responceapi);
                // The logged URL shows the titles before encoding, so it differs from the request
                // actually sent.
                Log.e("Urlinserchpater",new URLs().syllabus_Insert + "Standard_ID=" + Standard_ID + "&Division_ID=" + AllDevition + "&Subject_ID=" + Subject_ID + "&Teacher_ID=" + Teacher_ID + "&Title=" + AllChaterString + "&Module_Weightage=" + AllWeithg);

                dismissProgress();
                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // This parse only guards the match below. A body that is not
                                    // JSON throws here, and the failure dialog is shown.
                                    JSONObject jobj = new JSONObject(responceapi);
                                    // Success requires the body to equal this exact text. Extra
                                    // whitespace, more keys or another key order all lead to the
                                    // failure dialog.
                                    if (responceapi.equals("{\"msg\":{\"success\":true}}")){
                                        DialogSuccess();

                                    }else {
                                        DialogFailled();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    DialogFailled();
                                }
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }

                } else {
                    // A non-success status also shows the failure dialog, which prints the body
                    // read above.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogFailled();
                        }
                    });
                }
            }
        });
    }

    /**
     * Confirms the save. Both its OK button and the back key open ChaptersMaster and close this
     * screen, so the collected choices are not kept for another entry.
     */
    public void DialogSuccess(){
        LayoutInflater layoutInflater
                = LayoutInflater.from(AddChapter.this);
        View promptView = layoutInflater.inflate(R.layout.dailog_success, null);
        final TextView tv_ok = (TextView) promptView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(buttonClick);
                alertDialogsucess.dismiss();
                // finish removes this screen, so going back from ChaptersMaster does not return to
                // a form whose data was already sent.
                Intent intent=new Intent(AddChapter.this,ChaptersMaster.class);
                startActivity(intent);
                finish();

            }
        });
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddChapter.this);

        alertDialogBuilder.setView(promptView);

        alertDialogsucess = alertDialogBuilder.create();

        alertDialogsucess.show();

        alertDialogsucess.setCanceledOnTouchOutside(false);

        // Returns true for every key, so any key other than back does nothing while the dialog is
        // open.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    finish();
                    alertDialogsucess.dismiss();
                    Intent intent=new Intent(AddChapter.this,ChaptersMaster.class);
                    startActivity(intent);
                    finish();

                    //Handle the back button
                }
                return true;
            }
        });
    }
    /**
     * Shows the stored reply text as the error. It is called on a non-success status, on a reply
     * that does not match, and on a body that is not JSON.
     */
    public void DialogFailled(){
        LayoutInflater layoutInflater
                = LayoutInflater.from(AddChapter.this);
        View promptView = layoutInflater.inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) promptView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(buttonClick);
                alertDialogfail.dismiss();

            }
        });
        TextView tv_sms = (TextView) promptView.findViewById(R.id.tv_sms);
        // Reads the shared field, which holds the InsertSubjcet reply at this point, since that
        // reply is stored before this dialog is shown.
        tv_sms.setText("Problem: "+responceapi);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddChapter.this);

        alertDialogBuilder.setView(promptView);

        alertDialogfail = alertDialogBuilder.create();

        alertDialogfail.show();

        alertDialogfail.setCanceledOnTouchOutside(false);
    }

    /**
     * Lists the school's sections. A pick sets SetionID2, clears all later choices and starts the
     * subject and section-year lookups.
     */
    public class AdapterExamName extends RecyclerView.Adapter<AdapterExamName.MyViewHoldernew> {
        Animation animFadein;
        private List<GetSection.Section> PaperListExam = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;
        private String product_id;

        public AdapterExamName(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetSection.Section> NsectionPaperList) {
            this.PaperListExam = NsectionPaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);

        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListExam.get(position).sectionName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_exam_neme_2.setVisibility(View.GONE);
                    iiii=0;
                    // The section id that every later lookup depends on.
                    SetionID2=String.valueOf(PaperListExam.get(position).sectionID);


                    String din_name=PaperListExam.get(position).sectionName;
                    tv_exam_name_2.setText(din_name);

                    // Standard, subject and divisions belong to the old section, so their ids,
                    // labels and lists are cleared. Entered chapters are kept.
                    rv_subject.setVisibility(View.GONE);
                    Subject_ID="";
                    sttt=0;
                    tv_subject.setText("");
                    tv_standed.setText("");
                    Standard_ID="";
                    tv_lab_std.setText("");
                    Constants.DivMultime.removeAll(Constants.DivMultime);
                    tv_lab_div.setText("");
                    rv_divition.setVisibility(View.GONE);
                    // getActivity comes from BaseActivity. This click already runs on the main
                    // thread, so the runnable runs at once.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // SunjectAll is enqueued before the subject adapter is replaced. Its
                            // reply is posted after this runnable, so it lands in the new adapter.
                            SunjectAll();
                            rv_subject=(RecyclerView)findViewById(R.id.rv_subject);
                            adapterSunjectAll = new AdapterSunjectAll(AddChapter.this);
                            GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getActivity(), 1);
                            rv_subject.setLayoutManager(gridLayoutManager3);
                            rv_subject.setItemAnimator(new DefaultItemAnimator());
                            rv_subject.setAdapter(adapterSunjectAll);
                            // Starts the second chain, from the section-year id to the standard
                            // list.
                            GetSectinId();
                        }
                    });

                }

            });
        }

        @Override
        public int getItemCount() {
            return PaperListExam.size();
        }

        //ViewHolder class
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(final View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name=(TextView)itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Fetches the sections for the stored school, user and year and fills adapterExamName. An
     * empty "Sections" array or a parse error leaves the list empty.
     */
    public void SectionDilaog(){
        final OkHttpClient client = new OkHttpClient();
        JSONObject object = new JSONObject();

        try {
            object.put("", "");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses only values read from preferences in onCreate, so it works before anything has been
        // chosen.
        final Request request2 = new okhttp3.Request.Builder()
                .url(new URLs().A_SchoolSections+"schoolid="+SchoolID+"&userid="+id+"&YearId="+YearID).get().build();
        Call call2 = client.newCall(request2);
        call2.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                // This local variable hides the field of the same name, so the section reply never
                // overwrites the text DialogFailled may show.
                final String responceapi = response.body().string();
                Log.e("sublist", responceapi);
                Log.e("Sections",new URLs().A_SchoolSections+"schoolid="+SchoolID+"&userid="+id);
                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jobj = new JSONObject(responceapi);
                                    String Sections= jobj.getString("Sections");

                                    if (Sections.equals("[]")){

                                    }else {
                                        Gson gson = new Gson();
                                        GetSection gsondata = gson.fromJson(responceapi, new TypeToken<GetSection>() {
                                        }.getType());
                                        // The reply goes to the adapter that was assigned in the
                                        // toggle click right after this request was enqueued.
                                        adapterExamName.addAll(gsondata.sections);
                                    }
                                }catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    }catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }

                }
            }
        });
    }


}
