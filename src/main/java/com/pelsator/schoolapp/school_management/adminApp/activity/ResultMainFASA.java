/*
 * Shows one student's exam result. onCreate reads the exam code, title and exam name from the
 * launching Intent and the student ID from Constants.StudentIDFASA, then GetExamResult calls
 * Get_ResultFASA on the host stored under the "Domain" preference. The OkHttp callback parses the
 * reply on the UI thread. It fills the header TextViews from the first element of the "Result"
 * array and passes the same reply, mapped by Gson to ModelSetGetResult, to the subject list
 * adapter. An empty array hides the scroll view and shows the not-found layout. A ProgressDialog
 * is shown before the request and dismissed when the call fails or a response arrives.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ModelSetGetResult;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterExamSubjectListFasa;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultMainFASA extends BaseActivity
{
    String Domain = "", Urls = "";
    RecyclerView rv_exam_subject_list;
    AdapterExamSubjectListFasa adapterExamSubjectList;
    TextView tv_maintotal,tv_melvel_total,tv_gred,tv_student_name,tv_std,tv_dob,tv_year,tv_gr_no,tv_per,tv_rallno,tv_title,tv_sem;
    ScrollView scrollView;
    LinearLayout layout_not_found;
    /**
     * Raw body of the last response. The OkHttp worker thread writes it, and the Runnable posted
     * to the UI thread parses it.
     */
    String responceapi = "";
    String Status = "";
    private ProgressDialog pDialog;
    String Studentid = "", ExamID = "";
    /**
     * Filled from the first result record just before it is copied into the matching TextViews.
     */
    String Maintotal = "", melveltotal = "", gred = "", name = "", std = "", div = "", examname = "",examtitle="",DOB = "",year="";
    String rollno, grno, per;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_main_fas);
        bindToolbar();
        setTitle("Result");
        showEmptyOnly();
        showBack();
        // Read from a shared static, so it must be set before this screen starts.
        Studentid= Constants.StudentIDFASA;
        ExamID = getIntent().getStringExtra("examCode");
        Domain = Common.getPreferenceString(ResultMainFASA.this, "Domain", "");
        // Ends with "?" so GetExamResult can append "StudentID=…&ExamCode=…" directly.
        Urls = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Get_ResultFASA?";
        layout_not_found = (LinearLayout)findViewById(R.id.layout_not_found);
        scrollView = (ScrollView)findViewById(R.id.tv_resut_scrll);
        examtitle = getIntent().getStringExtra("title");
        examname = getIntent().getStringExtra("examName");
        tv_per = (TextView)findViewById(R.id.tv_per);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_sem = (TextView)findViewById(R.id.tv_sem);
        // A title passed as the literal text "null" hides the title view instead of printing it.
        if (examtitle.equals("null"))
        {
            tv_title.setVisibility(View.GONE);
        }
        else {
            tv_title.setText(examtitle);
        }
        if (examname.equals(""))
        {
            tv_sem.setVisibility(View.GONE);
        }
        else {
            tv_sem.setText(examname);
        }
        // Runs after the checks above, so when title and exam name match, only tv_sem shows the
        // text, even if tv_title was set earlier.
        if (examtitle.equals(examname)){
            tv_title.setVisibility(View.GONE);
        }
        // The request starts before the result views and adapter below are looked up. Its UI work
        // is posted with runOnUiThread from OkHttp's worker thread, so it runs after onCreate has
        // returned and these fields are set.
        GetExamResult();
        rv_exam_subject_list = (RecyclerView) findViewById(R.id.rv_exam_subject_list);
        adapterExamSubjectList = new AdapterExamSubjectListFasa(ResultMainFASA.this);
        // A one-column grid behaves as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ResultMainFASA.this, 1);
        rv_exam_subject_list.setLayoutManager(gridLayoutManager);
        rv_exam_subject_list.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the list moves with the enclosing ScrollView instead
        // of scrolling on its own.
        rv_exam_subject_list.setNestedScrollingEnabled(false);
        rv_exam_subject_list.setAdapter(adapterExamSubjectList);
        tv_maintotal = (TextView)findViewById(R.id.tv_maintotal);
        tv_melvel_total = (TextView)findViewById(R.id.tv_melvel_total);
        tv_gred = (TextView)findViewById(R.id.tv_gred);
        tv_student_name = (TextView)findViewById(R.id.tv_student_name);
        tv_std = (TextView)findViewById(R.id.tv_std);
        tv_dob = (TextView)findViewById(R.id.tv_dob);
        tv_year = (TextView)findViewById(R.id.tv_year);
        tv_gr_no = (TextView)findViewById(R.id.tv_gr_no);
        tv_rallno = (TextView)findViewById(R.id.tv_rallno);
        setFontTypeface(getActivity(), Constants.fontt, tv_sem);
        setFontTypeface(getActivity(), Constants.fontt, tv_student_name);
    }
    public void GetExamResult()
    {
        OkHttpClient client = new OkHttpClient();

        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Values are joined into the query as they are. For example, StudentID 12 and ExamCode E1
        // give "...Get_ResultFASA?StudentID=12&ExamCode=E1".
        Request request = new Request.Builder().url(Urls+"StudentID=" + Studentid + "&ExamCode=" + ExamID)
                .get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e)
            {
                Log.e("responcresult", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                Log.e("urlresult", Urls+"StudentID=" + Studentid + "&ExamCode=" + ExamID);
                // The body can be read only once, so it is stored in the field before the dialog
                // is dismissed and the status is checked.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responcresult", responceapi);
                // For a non-2xx status, the only visible effect is the dismissed dialog.
                if (response.isSuccessful())
                {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString on an array value returns its JSON text, so an
                                    // empty result compares equal to "[]".
                                    Status = jsonObject.getString("Result");
                                    if (Status.equals("[]"))
                                    {
                                        scrollView.setVisibility(View.GONE);
                                        layout_not_found.setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        layout_not_found.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.VISIBLE);
                                        JSONArray array = jsonObject.getJSONArray("Result");
                                        // Every pass reads element 0, so the header always shows
                                        // the first record's values, whatever the array length.
                                        for (int i = 0; i < array.length(); i++) {
                                            Maintotal = array.getJSONObject(0).getString("TotalMax").toString();
                                            melveltotal = array.getJSONObject(0).getString("Total").toString();
                                            gred = array.getJSONObject(0).getString("PerGrade").toString();
                                            name = array.getJSONObject(0).getString("Name").toString();
                                            std = array.getJSONObject(0).getString("StdName").toString();
                                            div = array.getJSONObject(0).getString("CurrentDiv").toString();
                                            year = array.getJSONObject(0).getString("Year").toString();
                                            DOB = array.getJSONObject(0).getString("Dob").toString();
                                            rollno = array.getJSONObject(0).getString("RollNo").toString();
                                            grno = array.getJSONObject(0).getString("StdGRNo").toString();
                                            per = array.getJSONObject(0).getString("Per").toString();
                                        }
                                        tv_maintotal.setText(Maintotal);
                                        tv_melvel_total.setText(melveltotal);
                                        tv_gred.setText(gred);
                                        tv_student_name.setText(name);
                                        // Standard and division are shown together, for example
                                        // "5/A".
                                        tv_std.setText(std+"/"+div);
                                        tv_dob.setText(DOB);
                                        tv_year.setText(year);
                                        // A JSON null RollNo comes back from getString as the text
                                        // "null" and is shown as "-".
                                        if (rollno.equals("null")) {
                                            tv_rallno.setText("-");
                                        }
                                        else {
                                            tv_rallno.setText(rollno);
                                        }
                                        tv_gr_no.setText(grno);
                                        tv_per.setText(per);
                                        Gson gson = new Gson();
                                        // The whole response is parsed again by Gson, and its
                                        // result list becomes the adapter's subject rows.
                                        ModelSetGetResult mainResult = gson.fromJson(responceapi, new TypeToken<ModelSetGetResult>() {
                                        }.getType());
                                        adapterExamSubjectList.addAll(mainResult.result);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });
    }
    /**
     * Shows the dialog only if it is not already visible, so repeated calls do not stack.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only a visible dialog, so a second call after failure or response does nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
