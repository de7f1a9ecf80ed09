/*
 * Shows the exams of one student in a single-column list. onCreate reads the student id from the
 * launching intent, builds the Get_Exam endpoint from the stored Domain preference and starts an
 * asynchronous OkHttp GET before the list view and adapter are set up. The callback reads the body
 * on an OkHttp worker thread, then posts parsing to the UI thread. There a non-empty "Exam" array
 * is parsed by Gson into ModelSetGetExamList and handed to AdapterExamList. A progress dialog
 * created in GetExamList stays visible while the request runs and is closed in both callbacks.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ModelSetGetExamList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterExamList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamListActivty extends BaseActivity
{
    /**
     * Created anew on each GetExamList call; showpDialog and hidepDialog assume it has already
     * been assigned.
     */
    private ProgressDialog pDialog;
    RecyclerView rv_exam_list;
    AdapterExamList adapterExamList;
    String Studentid = "";
    /**
     * Raw body of the last response, written on the network thread and read later by the UI-thread
     * runnable.
     */
    String responceapi = "";
    String Status = "";
    String ResulExam = "";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list_activty);
        bindToolbar();
        setTitle("Select Exam");
        showEmptyOnly();
        showBack();
        Studentid = getIntent().getStringExtra("Studentid");
        Log.e("studentid=",Studentid);
        // Ends with "?" because GetExamList appends "StudentId=<id>" directly to this string.
        ResulExam = "http://" + Common.getPreferenceString(this, "Domain", "") +"/webservice/WebServiceAndroid.asmx/Get_Exam?";
        // The request is queued before the adapter exists, yet results are applied in a runnable
        // posted to the UI thread, which cannot run until onCreate returns and adapterExamList is
        // assigned.
        GetExamList();
        rv_exam_list = (RecyclerView)findViewById(R.id.rv_exam_list);
        adapterExamList = new AdapterExamList(this);
        GridLayoutManager GridLayoutManager = new GridLayoutManager(this,1);
        rv_exam_list.setLayoutManager(GridLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterExamList);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back key.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    public void GetExamList()
    {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try
        {
            json.put("","");
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // A plain GET whose only query parameter is the student id from the intent.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(ResulExam + "StudentId="+Studentid)
                .get()
                .build();
        // enqueue returns at once; both callbacks run on an OkHttp background thread, not the UI
        // thread.
        client.newCall(request).enqueue(new okhttp3.Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                String data = String.valueOf(e.getMessage());
                Log.e("responceexam","fail");
                hidepDialog();
            }
            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException
            {
                Log.e("urlexam", ResulExam + "StudentId=" + Studentid);
                // A response body can be read only once, so it is kept in responceapi for the
                // runnable below.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responceexam",responceapi);
                // Non-2xx responses are only logged; the list stays empty and no message is shown.
                if (response.isSuccessful())
                {
                    try
                    {
                        ExamListActivty.this.runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                            try
                            {
                                JSONObject Jsonobeject = new JSONObject(responceapi);
                                // getString on an array value returns its JSON text, so an empty
                                // exam array arrives as exactly "[]" and is skipped; a missing
                                // "Exam" key throws JSONException and ends in the toast below.
                                Status = Jsonobeject.getString("Exam");
                                if (!Status.equals("[]"))
                                {
                                    Gson gson = new Gson();
                                    // Gson reparses the whole body into the model, and only its
                                    // exam list reaches the adapter.
                                    ModelSetGetExamList nwObject = gson.fromJson(responceapi,new TypeToken<ModelSetGetExamList>(){}.getType());
                                    adapterExamList.addAll(nwObject.exam);
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                Toast.makeText(ExamListActivty.this, "Unable to load exam list", Toast.LENGTH_SHORT).show();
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
     * Requires pDialog to be set; the isShowing check stops a second show on an already visible
     * dialog.
     */
    public void showpDialog()
    {
        if (!pDialog.isShowing())
            pDialog.show();
    }
    /**
     * The isShowing check makes a repeated call, such as from onResponse and then the catch block,
     * do nothing the second time.
     */
    private void hidepDialog()
    {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
