/*
 * Shows one teacher's name, position and photo taken from the launching Intent, then lists that
 * teacher's subjects. The flow matches SubjectDetailSyllabus, except that the Teacher_ID query
 * value comes from the Teach_ID extra instead of the stored preference. GetSubjactAll runs in the
 * background, and its UI runnable either shows tv_sub_lab for an empty Teacher_Subject_Detail
 * array or appends the Gson-parsed GetSubList rows to the adapter. A network failure shows the
 * TechnicalIssuces notice.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.SubjectSyllabusAdapter;
import com.pelsator.schoolapp.school_management.adminApp.model.GetSubList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectDetailSyllabus2 extends BaseActivity {

    RecyclerView rv_subject_list;
    SubjectSyllabusAdapter subjectSyllabusAdapter;
    TextView tv_sub_lab,tv_name,tv_pos;
    String id="";
    /**
     * Header values and the teacher filter, all filled from Intent extras in onCreate.
     */
    String Teach_ID="",Position="",Teach_Name="",Image="";
    ImageView img_prof;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_detail_syllabus2);
        bindToolbar();
        setTitle("Subject Master");
        showEmptyOnly();
        showBack();


        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_pos=(TextView)findViewById(R.id.tv_pos);
        img_prof=(ImageView)findViewById(R.id.img_prof);

        // All four extras are read by key; getStringExtra returns null for any key the caller did
        // not put, and the values go directly into the header views and the request.
        Teach_ID=getIntent().getStringExtra("Teach_ID");
        Position=getIntent().getStringExtra("Position");
        Teach_Name=getIntent().getStringExtra("Teach_Name");
        Image=getIntent().getStringExtra("Image");

        tv_name.setText(Teach_Name);
        tv_pos.setText(Position);
        // The placeholder stays in place until the photo has loaded. Picasso shows it for a null
        // path but rejects an empty string.
        if (Image != null && Image.trim().isEmpty()) {
            Image = null;
        }
        Picasso.with(this).load(Image).placeholder(R.drawable.nopicstafff).into(img_prof);




        tv_sub_lab=(TextView)findViewById(R.id.tv_sub_lab);
        // The request starts before the adapter exists. Its result is posted with runOnUiThread,
        // which cannot run until this onCreate returns on the main thread, so the adapter is set
        // first.
        GetSubjactAll();

        rv_subject_list=(RecyclerView)findViewById(R.id.rv_subject_list);
        subjectSyllabusAdapter=new SubjectSyllabusAdapter(SubjectDetailSyllabus2.this);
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


        // Teach_ID, not the id field, fills the query, so the list follows the teacher passed in
        // the Intent; e.g. extra "7" gives base + "Teacher_ID=7".
        Request request = new Request.Builder().url(new URLs().Teacher_Subject_Detail+"Teacher_ID="+Teach_ID).get()
                .build();

        // Both callbacks arrive on an OkHttp worker thread, which is why the failure notice and
        // the list update are posted to the UI thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Chapter","fail");
                dismissProgress();
                SubjectDetailSyllabus2.this.runOnUiThread(new Runnable() {
                    public void run() {
                        TechnicalIssuces();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is consumed once here and captured as a final string for the UI
                // runnable; a non-successful status still reads it but then skips the update.
                final  String responceapiChpater=response.body().string();
                Log.e("Chapter",responceapiChpater);
                Log.e("uuuuu",new URLs().syllabus_ShowAll+"Teacher_ID="+id+"&Subject_Id="+Constants.Sub_id);
                dismissProgress();
                if(response.isSuccessful()){

                    try {

                        SubjectDetailSyllabus2.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try
                                {
                                    JSONObject jsonObject= null;
                                    jsonObject = new JSONObject(responceapiChpater);


                                    // An empty array's JSON text is "[]", which shows the
                                    // empty-state label. A missing key throws JSONException, which
                                    // the catch below prints.
                                    if(jsonObject.getString("Teacher_Subject_Detail").equals("[]"))
                                    {
                                        tv_sub_lab.setVisibility(View.VISIBLE);
                                    }
                                    else {
                                        tv_sub_lab.setVisibility(View.GONE);
                                        Gson gson=new Gson();;
                                        // The full response is mapped into GetSubList. Its
                                        // teacherSubjectDetail rows are appended, not swapped in,
                                        // so any rows already in the adapter stay.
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
                        // Catches only failures while posting the runnable; exceptions inside
                        // run() occur later on the UI thread.
                        e.printStackTrace();

                        dismissProgress();


                    }

                }
            }
        });

    }
}
