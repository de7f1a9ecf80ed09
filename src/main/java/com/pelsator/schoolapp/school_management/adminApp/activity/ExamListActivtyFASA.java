/*
 * Lists the exams of one student for the FASA flow in a single-column list. onCreate takes the
 * student id from the intent, publishes it in Constants, builds the Get_ExamFASA endpoint from the
 * stored Domain preference and queues an OkHttp GET before the list and AdapterExamListFASA are
 * set up. The response is read on an OkHttp thread; parsing and adapter updates are posted to the
 * UI thread, where a non-empty "Exam" array becomes a ModelSetGetExamList. A progress dialog
 * covers the request, and a network failure shows a long toast.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ModelSetGetExamList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterExamListFASA;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamListActivtyFASA extends BaseActivity
{
    private ProgressDialog pDialog;
    RecyclerView rv_exam_list;
    AdapterExamListFASA adapterExamList;
    String Studentid = "";
    String responceapi = "";
    String Status = "";
    /**
     * Domain preference as stored, used only to build Urlsis.
     */
    String Domain = "";
    /**
     * Endpoint prefix ending in "?", to which GetExamList appends "StudentId=<id>".
     */
    String Urlsis = "";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list_activty_fas);
        bindToolbar();
        setTitle("Select Exam");
        showEmptyOnly();
        showBack();
        Studentid = getIntent().getStringExtra("Studentid");
        // Published in the static Constants.StudentIDFASA, where any code can read it; each
        // opening of this screen overwrites the previous value.
        Constants.StudentIDFASA = Studentid;
        Domain = Common.getPreferenceString(this,"Domain","");
        Urlsis = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/Get_ExamFASA?";
        // Safe to call before the adapter is created, because the result is applied in a UI-thread
        // runnable that runs only after onCreate has returned.
        GetExamList();
        rv_exam_list = (RecyclerView)findViewById(R.id.rv_exam_list);
        adapterExamList = new AdapterExamListFASA(this);
        GridLayoutManager GridLayoutManager = new GridLayoutManager(this,1);
        rv_exam_list.setLayoutManager(GridLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterExamList);
    }
    public void GetExamList()
    {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try
        {
            json.put("","");
            // A fresh dialog per call, which showpDialog and hidepDialog then operate on.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(Urlsis + "StudentId="+Studentid)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                Log.e("responceexam","fail");
                hidepDialog();
                // Toast needs the UI thread, so it is posted there; the dialog is hidden first,
                // directly from the callback.
                ExamListActivtyFASA.this.runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        Toast.makeText(ExamListActivtyFASA.this, "Unable to load exams. Please check your connection.", Toast.LENGTH_LONG).show();
                    }
                });
            }
            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException
            {
                Log.e("urlexam", Urlsis + "StudentId=" + Studentid);
                // Stored in the field because the body can be consumed only once and the runnable
                // needs it later.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responceexam",responceapi);
                // Non-2xx responses are only logged, leaving the list empty without any message.
                if (response.isSuccessful())
                {
                    try
                    {
                        ExamListActivtyFASA.this.runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                            try
                            {
                                JSONObject jsonObject = new JSONObject(responceapi);
                                // org.json gives an array back as its text, so an empty exam array
                                // reads as "[]" and nothing is added.
                                Status = jsonObject.getString("Exam");
                                if (!Status.equals("[]"))
                                {
                                    Gson gson = new Gson();
                                    // Gson maps the full body onto ModelSetGetExamList; only its
                                    // exam list goes to the adapter.
                                    ModelSetGetExamList nwObject = gson.fromJson(responceapi,new TypeToken<ModelSetGetExamList>(){}.getType());
                                    adapterExamList.addAll(nwObject.exam);
                                }
                            }
                            catch (JSONException e)
                            {
                                // A malformed body or a missing "Exam" key is only logged; unlike
                                // a network failure it shows no message.
                                e.printStackTrace();
                            }
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });
    }
    /**
     * Depends on pDialog having been created in GetExamList; skips show when it is already
     * visible.
     */
    public void showpDialog()
    {
        if (!pDialog.isShowing())
            pDialog.show();
    }
    /**
     * Safe to call repeatedly; it dismisses only while the dialog is showing.
     */
    private void hidepDialog()
    {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
