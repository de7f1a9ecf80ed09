/*
 * Lists the subjects assigned to the teacher whose id is stored in preferences, one per row.
 * onCreate reads that id, starts GetSubjactAll and then wires the RecyclerView to a
 * SubjectSyllabusAdapter. The request runs on an OkHttp worker thread and hands its result back
 * through runOnUiThread. There an empty Teacher_Subject_Detail array shows tv_sub_lab, and any
 * other result is parsed with Gson into GetSubList and appended to the adapter. A network failure
 * shows the TechnicalIssuces notice on the UI thread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.SubjectSyllabusAdapter;
import com.pelsator.schoolapp.school_management.adminApp.model.GetSubList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectDetailSyllabus extends BaseActivity {

    RecyclerView rv_subject_list;
    SubjectSyllabusAdapter subjectSyllabusAdapter;
    TextView tv_sub_lab;
    String id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_detail_syllabus);
        bindToolbar();
        setTitle("Subject Master");
        showEmptyOnly();
        showBack();

        // Must be read before GetSubjactAll, which builds its URL from this field; a missing
        // preference falls back to the default given here.
        id = Common.getPreferenceString(this, "id", "");

        tv_sub_lab=(TextView)findViewById(R.id.tv_sub_lab);
        // The request starts before the adapter is created below. Its result is applied inside a
        // runOnUiThread runnable, which is queued behind this onCreate on the main thread, so
        // subjectSyllabusAdapter is set by the time addAll runs.
        GetSubjactAll();

        rv_subject_list=(RecyclerView)findViewById(R.id.rv_subject_list);
        subjectSyllabusAdapter=new SubjectSyllabusAdapter(SubjectDetailSyllabus.this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_subject_list.setLayoutManager(layoutManager);
        rv_subject_list.setItemAnimator(new DefaultItemAnimator());
        rv_subject_list.setAdapter(subjectSyllabusAdapter);
    }

    public  void GetSubjactAll()
    {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {


            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The query is appended straight onto the Teacher_Subject_Detail base, e.g. id "12" gives
        // base + "Teacher_ID=12".
        Request request = new Request.Builder().url(new URLs().Teacher_Subject_Detail+"Teacher_ID="+id).get()
               .build();

        // enqueue returns at once; both callbacks run on an OkHttp worker thread, so every view
        // change is posted with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Chapter","fail");
                dismissProgress();
                SubjectDetailSyllabus.this.runOnUiThread(new Runnable() {
                    public void run() {
                        TechnicalIssuces();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

               // The body is read once, here on the worker thread, and kept in a final string so
               // the UI runnable can parse it; it is read even when the status is not successful.
               final  String responceapiChpater=response.body().string();
                Log.e("Chapter",responceapiChpater);
                Log.e("uuuuu",new URLs().syllabus_ShowAll+"Teacher_ID="+id+"&Subject_Id="+Constants.Sub_id);
                dismissProgress();
                // A non-2xx status ends here with the progress dismissed and the list and label
                // unchanged.
                if(response.isSuccessful()){

                    try {

                        SubjectDetailSyllabus.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try
                                {
                                    JSONObject jsonObject= null;
                                    jsonObject = new JSONObject(responceapiChpater);


                                // getString on an array value returns its JSON text, so an empty
                                // array equals "[]". A missing key throws JSONException, caught
                                // below, and the views stay as they were.
                                if(jsonObject.getString("Teacher_Subject_Detail").equals("[]"))
                                {
                                    tv_sub_lab.setVisibility(View.VISIBLE);
                                }
                                else {
                                    tv_sub_lab.setVisibility(View.GONE);
                                    Gson gson=new Gson();;
                                    // Gson maps the whole response, not just the array, into
                                    // GetSubList; addAll appends, so rows from a second call would
                                    // join those already shown.
                                    GetSubList getSubList =gson.fromJson(responceapiChpater, new TypeToken<GetSubList>() {}.getType());
                                    subjectSyllabusAdapter.addAll(getSubList.teacherSubjectDetail);

                                }

                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();

                                }
                            }
                        });





                    } catch (Exception e) {
                        // Only exceptions thrown while posting the runnable land here; errors
                        // inside run() happen later on the UI thread and are handled by its own
                        // catch.
                        e.printStackTrace();

                        dismissProgress();


                    }

                }
            }
        });

    }
}
