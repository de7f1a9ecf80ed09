/*
 * Loads the mark list for one exam, standard, division and subject from the server, shows it in a
 * RecyclerView and posts the marks back. onCreate reads the ids from the Intent and from
 * preferences, then starts ViewMarkAPI. Its callback fills AdapterUserMark, rebuilds the shared
 * Constants.ArryList of per-student entries and calls MinMaxToatl, which stores the subject's
 * maximum theory mark in Constants.max. The save button joins Constants.ArryList into MarksData,
 * checks the ids, year and data, and calls MArksEntry. MArksEntry posts a hand-built JSON body
 * and, on success, clears the shared list and returns to ExamMenuListActivity.
 */
package com.pelsator.schoolapp.school_management.adminApp.Exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetAddMarkView;
import com.pelsator.schoolapp.school_management.adminApp.activity.ExamMenuListActivity;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterUserMark;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network responses arrive on OkHttp background threads and are copied into fields such as
 * responceapi before being parsed inside runOnUiThread.
 */
public class MARKSTABELAcativty extends BaseActivity {
    RecyclerView rv_user_marks_table;
    AdapterUserMark adapterUserMark;
    TextView tv_exam_name,tv_new_gp,tv_sub,stand,studentdiv,tv_next;
 TextView   tv_mark_table_save;
    EditText et_markdata;
    /**
     * Display labels passed in by the previous screen; they are only shown in the header views and
     * never sent to the server.
     */
    String ExamNameNext = "", Stdnext = "", divnext = "", gpnext = "", subjectnext = "";
/**
 * Ids used in both the GET query and the POST body; Status holds whichever server field was last
 * read, either the Marks array text or the MarksEntry result.
 */
String FristDialog="",Year = "",STDID = "",SubGroup = "",ExamID = "",Divistion = "",SubjectId = "",responceapicount = "",responceapi= "", Status = "";
    /**
     * Key prefixes for each entry in Constants.ArryList, written with pipes instead of double
     * quotes so the joined list can sit inside the quoted MarksData value of the hand-built JSON
     * without ending it early.
     */
    String StudentIDSatic = "|StudentID|:";
String NameSatic = "|Name|:";
String rollnoSatic = "|rollno|:";
String ObtainedThSatic = "|ObtainedTh|:";
String PresentSatic = "|Present|:";
String MarksheetNoStic = "|MarksheetNo|:";
String oldthmarkslistSatic = "|oldthmarks|:";

/**
 * Scratch fields overwritten for each student while ViewMarkAPI builds the list entries, plus
 * MarksData, the joined list sent on save.
 */
String  SchoolSectionYearID= "",MarksData= "",StudentID= "",Name= "",rollno= "",ObtainedTh= "",Present= "",MarksheetNo= "",oldthmarkslist= "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markstabelacativty);
        bindToolbar();
        showEmptyOnly();
        showBack();
        setTitle("Exam Marks Entry");

        // Ids come from the Intent extras, while Year and SchoolSectionYearID come from stored
        // preferences with "" as the default; the save handler rejects any of these that is empty.
        STDID = getIntent().getStringExtra("STDID");
        SubGroup = getIntent().getStringExtra("SubGroup");
        ExamID = getIntent().getStringExtra("ExamID");
        Divistion = getIntent().getStringExtra("Divistion");
        SubjectId = getIntent().getStringExtra("SubjectId");
        Year = Common.getPreferenceString(MARKSTABELAcativty.this, "Year", "");
        SchoolSectionYearID = Common.getPreferenceString(MARKSTABELAcativty.this, "SchoolSectionYearID", "");
        ExamNameNext = getIntent().getStringExtra("ExamNameNext");
        Stdnext = getIntent().getStringExtra("Stdnext");
        divnext = getIntent().getStringExtra("divnext");
        gpnext = getIntent().getStringExtra("gpnext");
        subjectnext = getIntent().getStringExtra("subjectnext");

tv_next=(TextView)findViewById(R.id.tv_next);
        et_markdata=(EditText)findViewById(R.id.et_markdata);
        tv_exam_name=(TextView)findViewById(R.id.tv_exam_name);
        stand=(TextView)findViewById(R.id.stand);
        studentdiv=(TextView)findViewById(R.id.studentdiv);
        tv_new_gp=(TextView)findViewById(R.id.tv_new_gp);
        tv_sub=(TextView)findViewById(R.id.tv_sub);
        tv_exam_name.setText(ExamNameNext);
        setFontTypeface(getActivity(), Constants.fontt, tv_exam_name);
        stand.setText(Stdnext);
        studentdiv.setText(divnext);
        tv_new_gp.setText(gpnext);
        tv_sub.setText(subjectnext);
        Log.e("add1",STDID);
        Log.e("add3",ExamID);
        Log.e("add4",Divistion);
        Log.e("add5",SubjectId);
        // The request is started before the adapter is created below, but its result reaches
        // adapterUserMark only through runOnUiThread from a background thread, so it runs after
        // onCreate has returned and the adapter exists.
        ViewMarkAPI();

        rv_user_marks_table=(RecyclerView)findViewById(R.id.rv_user_marks_table);
        adapterUserMark = new AdapterUserMark(this);
        GridLayoutManager mLayoutManager= new GridLayoutManager(getActivity(), 1);
        rv_user_marks_table.setLayoutManager(mLayoutManager);
        rv_user_marks_table.setItemAnimator(new DefaultItemAnimator());
        rv_user_marks_table.setNestedScrollingEnabled(false);
        rv_user_marks_table.setAdapter(adapterUserMark);

tv_mark_table_save=(TextView)findViewById(R.id.tv_mark_table_save);
// Save handler: disables the button while it works, builds MarksData, then checks the fields in
// order and stops at the first empty one, re-enabling the button so the user can try again.
tv_mark_table_save.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        tv_mark_table_save.setClickable(false);
        final AlphaAnimation buttonClick1 = new AlphaAnimation(0.2F, 1.0F);
        buttonClick1.setDuration(300);
        tv_mark_table_save.setAlpha(1F);
        tv_mark_table_save.startAnimation(buttonClick1);
        {
            // Join all mark entries into a bracketed, comma-separated list
            StringBuilder sb = new StringBuilder(128);
            // Joins the entries with commas and wraps them in brackets. For example, two entries
            // {a} and {b} give "[{a},{b}]", and an empty list gives "[]", which the MarksData
            // check below rejects.
            for (String obj : Constants.ArryList) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(obj);
            }
            sb.insert(0, "[");
            sb.append("]");
           MarksData = String.valueOf(sb);
        }
        if (STDID.equals("")) {
            tv_mark_table_save.setClickable(true);
            Toast.makeText(MARKSTABELAcativty.this, "Standard Id Not found!", Toast.LENGTH_SHORT).show();

        } else if (ExamID.equals("")) {
            tv_mark_table_save.setClickable(true);
            Toast.makeText(MARKSTABELAcativty.this, "ExamID Not found!", Toast.LENGTH_SHORT).show();
        } else if (Divistion.equals("")) {
            tv_mark_table_save.setClickable(true);
            Toast.makeText(MARKSTABELAcativty.this, "Divistion Not found!", Toast.LENGTH_SHORT).show();
        } else if (SubjectId.equals("")) {
            tv_mark_table_save.setClickable(true);
            Toast.makeText(MARKSTABELAcativty.this, "SubjectId Not found!", Toast.LENGTH_SHORT).show();
        } else if (Year.equals("")) {
            tv_mark_table_save.setClickable(true);
            Toast.makeText(MARKSTABELAcativty.this, "Year Not found!", Toast.LENGTH_SHORT).show();
        } else if (MarksData.equals("") || MarksData.equals("[]")) {
            tv_mark_table_save.setClickable(true);
            Toast.makeText(MARKSTABELAcativty.this, "MarksData Not found!", Toast.LENGTH_SHORT).show();
        } else if (SchoolSectionYearID.equals("")) {
            tv_mark_table_save.setClickable(true);
            Toast.makeText(MARKSTABELAcativty.this, "SchoolSectionYearID Not found!", Toast.LENGTH_SHORT).show();
        } else {
            // Reached only when every checked value is non-empty. The joined text is also shown in
            // et_markdata after the request is queued.
            MArksEntry();
            Log.e("listillllllls=",""+MarksData);
            et_markdata.setText(MarksData);
        }
    }
});
    }

    /**
     * Fetches the existing marks with a GET whose query parameters are appended directly to the
     * Exam_MarksAdd base URL. A progress indicator is shown here and dismissed on failure and on
     * any response, successful or not.
     */
    public void ViewMarkAPI() {
        final OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = null;

        request = new Request.Builder()
                .url(new URLs().Exam_MarksAdd + "Year=" + Year + "&StandardID=" + STDID + "&Division=" + Divistion + "&SubjectID=" + SubjectId + "&ExamID=" + ExamID)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("url", new URLs().Exam_MarksAdd + "Year=" + Year + "&StandardID=" + STDID + "&Division=" + Divistion + "&SubjectID=" + SubjectId + "&ExamID=" + ExamID);
                // The body is read before isSuccessful is checked, and the progress indicator is
                // dismissed for every response. A non-2xx reply is therefore dropped with nothing
                // shown to the user.
                responceapi = response.body().string();
                dismissProgress();
                Log.e("Exam_MarksAdd", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object_new = new JSONObject(responceapi);

                                    // Reads the Marks array as text. A value of "[]" means no
                                    // students, and then the adapter, the shared list and the
                                    // maximum mark are all left untouched.
                                    Status = object_new.getString("Marks");

                                    if (!Status.equals("[]")) {
                                        Gson gson = new Gson();

                                        // Gson maps the whole response onto GetAddMarkView, and
                                        // only its marks list is handed to the adapter. The same
                                        // array is also kept as org.json data in
                                        // Constants.jsonarray.
                                        GetAddMarkView iInterface = gson.fromJson(responceapi,
                                                new TypeToken<GetAddMarkView>() {
                                                }.getType());

                                        adapterUserMark.addAll(iInterface.marks);

                                        Constants.jsonarray = object_new.getJSONArray("Marks");
                                        Log.e("arrayElement", "" + Constants.jsonarray);
                                        // The shared list is emptied on every non-empty load. It
                                        // is refilled from the server values only when
                                        // Constants.cheknew is "ok"; otherwise the flag is reset
                                        // to "" and the list stays empty until other code fills
                                        // it.
                                        Constants.ArryList.clear();
                                        if(Constants.cheknew.equals("ok")) {
                                            for (int j = 0; j < Constants.jsonarray.length(); j++) {
                                                JSONObject item = Constants.jsonarray.getJSONObject(j);

                                                StudentID = item.getString("StudentID");
                                                Name =item.getString("Name");
                                                rollno = item.getString("rollno");
                                                ObtainedTh = item.getString("ObtainedTh");

                                                Present = item.getString("Present");
                                                MarksheetNo = item.getString("MarksheetNo");
                                                oldthmarkslist = item.getString("oldthmarks");


                                                // The server's literal text "null" for a missing
                                                // theory mark becomes "0", so the entry always
                                                // carries a number.
                                                if (ObtainedTh.equals("null")||ObtainedTh== null){
                                                    ObtainedTh="0";
                                                }
                                                if (MarksheetNo.equals("null")||MarksheetNo== null){
                                                    MarksheetNo="null";
                                                    FristDialog.equals("");
                                                }
                                                // Each entry is one pseudo-JSON object with
                                                // pipe-quoted keys. The name is written as the
                                                // placeholder "-" rather than the student's name,
                                                // while StudentID, rollno, marks, presence,
                                                // marksheet number and old marks are copied as text.
                                                Constants.ArryList.add(
                                                        "{" + StudentIDSatic + StudentID + ","+ NameSatic + "|-|," + rollnoSatic + rollno + "," + ObtainedThSatic + ObtainedTh + "," + PresentSatic + Present + "," + MarksheetNoStic + MarksheetNo + "," + oldthmarkslistSatic+ oldthmarkslist + "}");
                                                Log.e("ArryList", "ArryList" + Constants.ArryList);

                                            }
                                        }else {
                                        Constants.cheknew="";
                                        }

                                        // The maximum-mark request is chained here, so
                                        // Constants.max is refreshed only after a non-empty mark
                                        // list has loaded.
                                        MinMaxToatl();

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
     * Fetches the minimum and maximum marks for the exam, subject and standard, and keeps only
     * MaxTh. A failure, a non-2xx reply or a missing MaxTh key leaves Constants.max at its
     * previous value, and no progress indicator is involved.
     */
    public void MinMaxToatl() {
        final OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = null;

        request = new Request.Builder()
                .url(new URLs().GetMinMaxMarks + "ExamID=" + ExamID + "&SubjectID=" + SubjectId + "&StandardID=" + STDID)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("count_url", new URLs().GetMinMaxMarks + "ExamID=" + ExamID + "&SubjectID=" + SubjectId + "&StandardID=" + STDID);
                Log.e("countResponce", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapicount = response.body().string();
                Log.e("countResponce", responceapicount);
                Log.e("count_url", new URLs().GetMinMaxMarks + "ExamID=" + ExamID + "&SubjectID=" + SubjectId + "&StandardID=" + STDID);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object_new = new JSONObject(responceapicount);

                                    // getInt throws JSONException when MaxTh is absent or not
                                    // numeric; the catch below only prints it.
                                    Constants.max = object_new.getInt("MaxTh");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }



    /**
     * Writes sBody as the whole content of Documents/MarksData/sFileName in public external
     * storage, creating the folder first. FileWriter without the append flag replaces any existing
     * file of that name. "Saved" is shown only if no IOException occurs.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "MarksData");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }





    /**
     * Posts the marks with a 10 s connect and write timeout and a 120 s read timeout. The body is
     * built by string concatenation, so MarksData travels as one JSON string value containing the
     * pipe-quoted list, not as a JSON array.
     */
    public void MArksEntry() {
        OkHttpClient client = new OkHttpClient();
         client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).build();
        showProgress("");
        // The button becomes clickable again as soon as the request is queued, not when it
        // completes.
        tv_mark_table_save.setClickable(true);

        final String  validis = "{\n" +
                "\"SchoolSectionYearID\":\"" + SchoolSectionYearID + "\",\n" +
                "\"Year\":\"" + Year + "\",\n" +
                "\"StandardID\":\"" + STDID + "\",\n" +
                "\"Division\":\"" + Divistion + "\",\n" +
                "\"SubjectID\":\"" + SubjectId + "\",\n" +
                "\"ExamID\":\"" + ExamID + "\",\n" +
                "\"MarksData\":\""+MarksData+"\"\n" +
                "}";
        Log.d("Exam_MarksAdd1","MArksEntry: "+validis);

        client.newCall(new Request.Builder().header("Content-Type", "application/json").url(new URLs().Exam_MarksAdd1)
                .post(RequestBody.create(MediaType.parse("application/json"), validis))
                .build()).enqueue(new okhttp3.Callback() {



            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("eeeeeee", "" + e);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The exception text is passed to Timeout on the UI thread, because the
                        // failure callback runs on a background thread.
                        Timeout("" + String.valueOf(e));
                    }
                });
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
Log.e("validis",""+validis);
Log.e("MarksData",""+MarksData);

                // The body is stored in the responceapi field because the UI-thread runnable below
                // reads it from there.
                responceapi = response.body().string();
Log.e("responceapiMarksData",""+responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    {
                                        Status = object.getString("MarksEntry");
                                        Log.e("Status","Status="+Status);

                                        // Only the exact text "Success...!!!" counts as success.
                                        // Any other MarksEntry value is shown to the user as is,
                                        // and the list and screen are kept.
                                        if (Status.equals("Success...!!!")) {
                                            DialogSuccessComman("Exam marks entry successfully");
                                            // Clearing MarksData and the shared list before
                                            // leaving means the next screen that uses
                                            // Constants.ArryList starts empty. finish() removes
                                            // this screen from the back stack.
                                            MarksData="";
                                            Constants.ArryList.removeAll(Constants.ArryList);

                                            Intent intent = new Intent(MARKSTABELAcativty.this, ExamMenuListActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Toast.makeText(MARKSTABELAcativty.this, "" + Status, Toast.LENGTH_LONG).show();
                                        }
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
}
