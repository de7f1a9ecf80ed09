/*
 * Shows the completion figures for one subject and lists its chapters. The figures come from
 * static Constants fields set before this screen opens: the subject name, plus three percentages
 * shown as text and drawn as a hellocharts pie chart. GetAllChapter then fetches chapters for the
 * stored teacher id and Constants.Sub_idDetal. Its UI runnable appends the Gson-parsed GetChapters
 * rows to ChapterAdapterDetail. An empty Standard_Detail array or a network failure leaves the
 * list empty.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.ChapterAdapterDetail;
import com.pelsator.schoolapp.school_management.adminApp.model.GetChapters;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SyllabusDetailActivity extends BaseActivity {

    RecyclerView rv_subject_list;
    ChapterAdapterDetail chapterAdapterDetail;
    TextView tv_name,tv_subbb,tv_complte,tv_padding,tv_not_assing;
    String id="";
    PieChartView pieChartView;
    List pieData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus_detail);
        bindToolbar();
        setTitle("Subject Detail");
        showEmptyOnly();
        showBack();

        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_complte=(TextView)findViewById(R.id.tv_complte);
        tv_padding=(TextView)findViewById(R.id.tv_padding);
        // The labels print the Constants values as they are, e.g. Compate_sub 60 shows
        // "Complete:60%".
        tv_name.setText("Subject:"+Constants.Sub_nameDetal);
        tv_complte.setText("Complete:"+Constants.Compate_sub+"%");
        id = Common.getPreferenceString(SyllabusDetailActivity.this, "id", "");
        tv_padding.setText("Pending:"+Constants.Remain_Complition+"%");

        tv_subbb=(TextView)findViewById(R.id.tv_subbb);

        tv_subbb.setText("Chapter list of "+Constants.Sub_nameDetal);
        tv_not_assing=(TextView)findViewById(R.id.tv_not_assing);
        tv_not_assing.setText("Not assign:"+Constants.NotAssingSub+"%");


        pieChartView=(PieChartView)findViewById(R.id.chart);

        // The three shares become Float values so they can size the pie slices; each slice's angle
        // follows its share of the three values' sum.
        Float Compate_sub=Float.valueOf(Constants.Compate_sub);
        Float Remain_Complition=Float.valueOf(Constants.Remain_Complition);
        Float NotAssingSub=Float.valueOf(Constants.NotAssingSub);


        // A share of 100% gets a single slice; otherwise all three are shown
        List values = new ArrayList();
        // Comparing a Float with the int 100 unboxes it and compares numerically, so 100.0
        // matches. The checks run in order, and the first share equal to 100 decides the slice.
        if(Compate_sub==100)
        {
            // Float concatenation prints a decimal point, so a full share is labelled
            // "Complate=100.0%".
            values.add(new SliceValue(Compate_sub, Color.GREEN).setLabel("Complate="+Compate_sub+"%"));
        }
        else if(Remain_Complition==100)
        {
            values.add(new SliceValue(Remain_Complition, Color.RED).setLabel("Pending="+Remain_Complition+"%"));
        }
        else if(NotAssingSub==100)
        {
            values.add(new SliceValue(NotAssingSub, Color.BLUE).setLabel("No Assign="+NotAssingSub+"%"));
        }
        else {
            // E.g. complete 40, pending 35 and not assigned 25 give red 35, green 40 and blue 25
            // in that order; the shares need not add to 100 because slices are sized against their
            // sum.
            values.add(new SliceValue(Remain_Complition, Color.RED).setLabel("Pending="+Remain_Complition+"%"));
            values.add(new SliceValue(Compate_sub, Color.GREEN).setLabel("Complate="+Compate_sub+"%"));
            values.add(new SliceValue(NotAssingSub, Color.BLUE).setLabel("No Assign="+NotAssingSub+"%"));
        }


        PieChartData pieChartData = new PieChartData(values);
        // Labels are drawn on the slices at text size 10.
        pieChartData.setHasLabels(true).setValueLabelTextSize(10);

        pieChartView.setPieChartData(pieChartData);

        // The chapters arrive through runOnUiThread, which runs after this onCreate finishes on
        // the main thread, so the adapter below is in place before addAll.
        GetAllChapter();

        rv_subject_list=(RecyclerView)findViewById(R.id.rv_subject_list);
        chapterAdapterDetail=new ChapterAdapterDetail(SyllabusDetailActivity.this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_subject_list.setLayoutManager(layoutManager);
        rv_subject_list.setItemAnimator(new DefaultItemAnimator());
        rv_subject_list.setAdapter(chapterAdapterDetail);
    }

    public  void GetAllChapter()
    {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {


            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Both the stored teacher id and Constants.Sub_idDetal go into the query, e.g. id "12" and
        // subject "5" give base + "Teacher_ID=12&Subject_Id=5".
        Request request = new Request.Builder().url(new URLs().syllabus_ShowAll+"Teacher_ID="+id+"&Subject_Id="+Constants.Sub_idDetal).get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure only dismisses the progress; no message is shown and the chapter list
                // stays empty.
                Log.e("Chapter","fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read once on the worker thread and captured for the UI runnable.
                final  String responceapiChpater=response.body().string();
                Log.e("Chapter",responceapiChpater);
                dismissProgress();
                if(response.isSuccessful()){

                    try {

                        SyllabusDetailActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try
                                {
                                    JSONObject jsonObject= null;
                                    jsonObject = new JSONObject(responceapiChpater);



                                    // An empty Standard_Detail array adds nothing; this screen has
                                    // no empty-state label to reveal.
                                    if(jsonObject.getString("Standard_Detail").equals("[]"))
                                    {

                                    }
                                    else {

                                        Gson gson=new Gson();;
                                        GetChapters getChapters =gson.fromJson(responceapiChpater, new TypeToken<GetChapters>() {}.getType());
                                        // addAll appends the standardDetail chapter rows to any
                                        // already in the adapter.
                                        chapterAdapterDetail.addAll(getChapters.standardDetail);


                                    }

                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();

                                }
                            }
                        });





                    } catch (Exception e) {
                        // Only exceptions from posting the runnable reach here; parse errors
                        // inside run() are caught by the inner block.
                        e.printStackTrace();

                        dismissProgress();


                    }

                }
            }
        });

    }
}
