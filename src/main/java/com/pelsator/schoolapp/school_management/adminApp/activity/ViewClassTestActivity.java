/*
 * Shows one student's class test result. onCreate reads the exam code and titles from the
 * launching Intent and binds the views, then starts GetExamResult, which sends an OkHttp GET on a
 * background thread. The JSON reply is handled on the UI thread: the first row fills the summary
 * text views, each row adds its subject's max, obtained and class-highest marks to three bar lists
 * plus an x label, and Gson maps the same reply for the subject list adapter. When the shared
 * graph flag is "1", BingChnagte turns those lists into a grouped bar chart; an empty or
 * unparsable Result shows the not-found layout.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterClassTestSubjectList;
import com.pelsator.schoolapp.school_management.adminApp.model.GetClassTestResultModel;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The network callback stores the reply in String fields, and the UI-thread Runnable reads them
 * from there. That Runnable also fills the chart lists and maxyis, which BingChnagte reads
 * afterwards.
 */
public class ViewClassTestActivity extends BaseActivity {
    /**
     * responceapi is written on the OkHttp thread and read on the UI thread. Status holds the raw
     * text of the Result value and is only compared with "[]".
     */
    String Studentid = "", ExamID = "", responceapi = "", Status = "", StudentPhoto = "";

    private ProgressDialog pDialog;
    /**
     * This static field is reassigned on every onCreate, so it holds the preferences handle of the
     * most recently created instance.
     */
    public static SharedPreferences pref;
    /**
     * Ends with "?" so GetExamResult can append the query pairs directly.
     */
    String Get_ClassResult = "";
    String Maintotal = "", melveltotal = "", per, grno;
    String gred = "", name = "", std = "", div = "", examname = "", examtitle = "";
    String DOB = "", year = "", ClassHights = "", ClassRank = "", OverallHightes = "";
    String Date = "", OpenDate = "", Note = "", rollno;
    TextView tv_maintotal, tv_melvel_total;
    TextView tv_title1, tv_student_name;
    TextView tv_sem;
    ScrollView scrollView;

    TextView tv_gred, tv_dob, tv_gr_no, tv_per, tv_total_graph, tv_class_highst, tv_class_rank, over_all_ranks, overall_hight;
    TextView tv_date_1, tv_note, tv_std, tv_year, tv_rallno;
    LinearLayout layout_not_found, lay_display_graph;
    ImageView img_prof;
    /**
     * Largest TotalTh seen across the result rows, starting from 0. BingChnagte uses it as the top
     * of the left axis.
     */
    int maxyis = 0;

    RecyclerView rv_exam_subject_list;
    AdapterClassTestSubjectList adapterClassTestSubjectList;


    private int bar1Color;
    private int bar2Color;
    private int bar3Color;
    private int backgroundColor;

    private BarChart mChart;

    /**
     * The four lists run in parallel: index i in each belongs to Result row i, and each BarEntry's
     * x is that same i. Nothing here clears them, and they are filled once because GetExamResult
     * is only called from onCreate.
     */
    final ArrayList<BarEntry> bar1List = new ArrayList<>();
    final ArrayList<BarEntry> bar2List = new ArrayList<>();
    final ArrayList<BarEntry> bar3List = new ArrayList<>();
    final ArrayList<String> xLabels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_class_test);
        bindToolbar();
        setTitle("Class Test");
        showEmptyOnly();
        showBack();
        Studentid = Constants.StudentID;
        // Sent to the server as the ExamCode query parameter.
        ExamID = getIntent().getStringExtra("examCode");
        this.Get_ClassResult = ("http://" + Common.getPreferenceString(this, "Domain", "") + "/webservice/WebServiceAndroid.asmx/Get_ClassResult?");
        layout_not_found = ((LinearLayout) findViewById(R.id.layout_not_found));
        scrollView = ((ScrollView) findViewById(R.id.tv_resut_scrll));
        lay_display_graph = ((LinearLayout) findViewById(R.id.lay_display_graph));
        // The graph container stays hidden unless BingChnagte runs, so no chart area appears when
        // the graph flag is not "1".
        lay_display_graph.setVisibility(View.GONE);
        examtitle = getIntent().getStringExtra("title");
        examname = getIntent().getStringExtra("examName");
        tv_per = ((TextView) findViewById(R.id.tv_per));
        tv_title1 = ((TextView) findViewById(R.id.tv_title1));
        tv_sem = ((TextView) findViewById(R.id.tv_sem));
        // Only the literal four-letter text "null" hides the title view; an empty title is still
        // set and shown.
        if (this.examtitle.equals("null")) {
            this.tv_title1.setVisibility(View.GONE);
        } else {
            this.tv_title1.setText(this.examtitle);
        }
        if (this.examname.equals("")) {
            this.tv_sem.setVisibility(View.GONE);
        } else {
            this.tv_sem.setText(this.examname);
        }
        // When the title and exam name match, only tv_sem shows the text, so it does not appear
        // twice.
        if (this.examtitle.equals(this.examname)) {
            this.tv_title1.setVisibility(View.GONE);
        }

       pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        StudentPhoto = pref.getString("StudentPhoto", "");

        img_prof = ((ImageView) findViewById(R.id.img_prof));
        // An empty photo name makes the view INVISIBLE, which keeps its space in the layout.
        // Otherwise Glide loads the photo base URL plus the name and shows the placeholder until
        // the load finishes.
        if (StudentPhoto.equals("")) {
            img_prof.setVisibility(View.INVISIBLE);
        } else {
            img_prof.setVisibility(View.VISIBLE);
            Glide.with(this).load(new URLs().Studnet_Photo + StudentPhoto).placeholder(R.drawable.nopicstaff).into(img_prof);
        }

        // Called before the views below are looked up. This works because the reply is applied in
        // a Runnable posted to the main thread, which cannot run until onCreate has returned and
        // every view field has been set.
        GetExamResult();

        rv_exam_subject_list = (RecyclerView) findViewById(R.id.rv_exam_subject_list);
        adapterClassTestSubjectList = new AdapterClassTestSubjectList(this);
        // A span count of 1 gives a single-column list of subjects.
        GridLayoutManager horizontalLayoutManagaer0 = new GridLayoutManager(this, 1);
        rv_exam_subject_list.setLayoutManager(horizontalLayoutManagaer0);
        rv_exam_subject_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_subject_list.setAdapter(adapterClassTestSubjectList);
        rv_exam_subject_list.setNestedScrollingEnabled(true);
        (this.rv_exam_subject_list).setHasFixedSize(true);

        tv_maintotal = ((TextView) findViewById(R.id.tv_maintotal));
        tv_melvel_total = ((TextView) findViewById(R.id.tv_melvel_total));
        tv_gred = ((TextView) findViewById(R.id.tv_gred));
        tv_student_name = ((TextView) findViewById(R.id.tv_student_name));
        tv_total_graph = ((TextView) findViewById(R.id.tv_total_graph));
        tv_class_highst = ((TextView) findViewById(R.id.tv_class_highst));
        tv_class_rank = ((TextView) findViewById(R.id.tv_class_rank));
        overall_hight = ((TextView) findViewById(R.id.overall_hight));
        over_all_ranks = ((TextView) findViewById(R.id.over_all_ranks));

        tv_date_1 = ((TextView) findViewById(R.id.tv_date_1));
        tv_note = ((TextView) findViewById(R.id.tv_note));
        tv_std = ((TextView) findViewById(R.id.tv_std));
        tv_dob = ((TextView) findViewById(R.id.tv_dob));
        tv_year = ((TextView) findViewById(R.id.tv_year));
        tv_gr_no = ((TextView) findViewById(R.id.tv_gr_no));
        tv_rallno = ((TextView) findViewById(R.id.tv_rallno));
        // Uses whatever Constants.fontt holds at this point; BingChnagte later reloads that value
        // from the "font" preference.
        setFontTypeface(getApplicationContext(), Constants.fontt, tv_sem);
        setFontTypeface(getApplicationContext(), Constants.fontt, tv_student_name);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts as Back. super is still called, and its result is what gets
        // returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }


    /**
     * Must be called on the main thread, because it creates and shows the progress dialog before
     * enqueuing the request. Both OkHttp callbacks then run on a background thread.
     */
    public void GetExamResult() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("", "");
            pDialog = new ProgressDialog(ViewClassTestActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, StudentID 12 and ExamCode 3 produce the base URL followed by
        // "StudentID=12&ExamCode=3".
        Request request = new Request.Builder()
                .url(Get_ClassResult+ "StudentID=" + Studentid + "&ExamCode=" + ExamID)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String.valueOf(e.getMessage());
                Log.e("Get_ClassResult", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Log.e("Get_ClassResult", Get_ClassResult + "StudentID=" + Studentid + "&ExamCode=" + ExamID);
                // string() consumes the body, so it is read once here and kept in responceapi.
                // That one copy feeds both the JSONObject parse and the Gson parse.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("Get_ClassResult", responceapi);
                // A non-2xx reply is read and logged but never shown.
                if (response.isSuccessful()) {
                    try {
                        // View updates have to happen on the main thread, so all parsing and
                        // binding is done inside this posted Runnable.
                        ViewClassTestActivity.this.runOnUiThread(new Runnable() {

                            public void run() {
                                try {
                                    JSONObject mainjsonobject = new JSONObject(ViewClassTestActivity.this.responceapi);
                                    // getString on an array value returns its JSON text, so an
                                    // empty array gives exactly "[]". Any other content takes the
                                    // array branch.
                                    ViewClassTestActivity.this.Status = mainjsonobject.getString("Result");
                                    if (ViewClassTestActivity.this.Status.equals("[]")) {
                                        ViewClassTestActivity.this.scrollView.setVisibility(View.GONE);
                                        ViewClassTestActivity.this.layout_not_found.setVisibility(View.VISIBLE);
                                    } else {
                                        ViewClassTestActivity.this.layout_not_found.setVisibility(View.GONE);
                                        ViewClassTestActivity.this.scrollView.setVisibility(View.VISIBLE);

                                        JSONArray asmaJsonArray = mainjsonobject.getJSONArray("Result");
                                        // Every pass rereads the header fields from row 0, so they
                                        // end up the same as a single read would give. Row i
                                        // supplies only SubName and its three marks; three rows
                                        // give x values 0, 1 and 2, with labels in row order.
                                        for (int i = 0; i < asmaJsonArray.length(); i++) {
                                            ViewClassTestActivity.this.Maintotal = asmaJsonArray.getJSONObject(0).getString("TotalMax").toString();
                                            ViewClassTestActivity.this.melveltotal = asmaJsonArray.getJSONObject(0).getString("Total").toString();
                                            ViewClassTestActivity.this.gred = asmaJsonArray.getJSONObject(0).getString("PerGrade").toString();
                                            ViewClassTestActivity.this.name = asmaJsonArray.getJSONObject(0).getString("Name").toString();
                                            ViewClassTestActivity.this.std = asmaJsonArray.getJSONObject(0).getString("StdName").toString();
                                            ViewClassTestActivity.this.div = asmaJsonArray.getJSONObject(0).getString("CurrentDiv").toString();
                                            ViewClassTestActivity.this.year = asmaJsonArray.getJSONObject(0).getString("Year").toString();
                                            ViewClassTestActivity.this.DOB = asmaJsonArray.getJSONObject(0).getString("Dob").toString();
                                            ViewClassTestActivity.this.rollno = asmaJsonArray.getJSONObject(0).getString("RollNo").toString();
                                            ViewClassTestActivity.this.grno = asmaJsonArray.getJSONObject(0).getString("StdGRNo").toString();
                                            ViewClassTestActivity.this.per = asmaJsonArray.getJSONObject(0).getString("Per").toString();
                                            ViewClassTestActivity.this.Date = asmaJsonArray.getJSONObject(0).getString("ResultDate").toString();
                                            ViewClassTestActivity.this.OpenDate = asmaJsonArray.getJSONObject(0).getString("OpeningDate").toString();
                                            ViewClassTestActivity.this.Note = asmaJsonArray.getJSONObject(0).getString("Note").toString();
                                            ViewClassTestActivity.this.ClassHights = asmaJsonArray.getJSONObject(0).getString("ClassHighest").toString();
                                            ViewClassTestActivity.this.ClassRank = asmaJsonArray.getJSONObject(0).getString("Rank").toString();
                                            ViewClassTestActivity.this.OverallHightes = asmaJsonArray.getJSONObject(0).getString("OverAllClassHighest").toString();

                                            String SubName = asmaJsonArray.getJSONObject(i).getString("SubName").toString();
                                            // A non-numeric value makes getInt throw
                                            // JSONException. That ends parsing at the catch below,
                                            // which shows the not-found layout instead.
                                            int TotalTh = asmaJsonArray.getJSONObject(i).getInt("TotalTh");
                                            int ObtainedTh = asmaJsonArray.getJSONObject(i).getInt("ObtainedTh");
                                            int SubClassHighest = asmaJsonArray.getJSONObject(i).getInt("SubClassHighest");

                                            // For example, TotalTh values 25, 50 and 20 leave
                                            // maxyis at 50.
                                            if (maxyis < TotalTh) {
                                                maxyis = TotalTh;
                                                Log.e("maxyis", "" + maxyis);
                                            }

                                            // For now each bar's x is the row index; groupBars in
                                            // BingChnagte later moves the bars into their group
                                            // slots.
                                            bar1List.add(new BarEntry(i, TotalTh));
                                            bar2List.add(new BarEntry(i, ObtainedTh));
                                            bar3List.add(new BarEntry(i, SubClassHighest));
                                            xLabels.add(SubName);
                                        }

                                        ViewClassTestActivity.this.tv_maintotal.setText(ViewClassTestActivity.this.Maintotal);
                                        ViewClassTestActivity.this.tv_melvel_total.setText(ViewClassTestActivity.this.melveltotal);
                                        ViewClassTestActivity.this.tv_gred.setText(ViewClassTestActivity.this.gred);
                                        ViewClassTestActivity.this.tv_student_name.setText(ViewClassTestActivity.this.name);
                                        // Shows the standard and division joined by a slash, for
                                        // example "8" and "B" become "8/B".
                                        ViewClassTestActivity.this.tv_std.setText(ViewClassTestActivity.this.std + "/" + ViewClassTestActivity.this.div);
                                        ViewClassTestActivity.this.tv_dob.setText(ViewClassTestActivity.this.DOB);
                                        ViewClassTestActivity.this.tv_year.setText(ViewClassTestActivity.this.year);
                                        // Shows obtained over maximum, for example Total 42 with
                                        // TotalMax 50 gives "42/50".
                                        ViewClassTestActivity.this.tv_total_graph.setText(ViewClassTestActivity.this.melveltotal + "/" + ViewClassTestActivity.this.Maintotal);
                                        ViewClassTestActivity.this.tv_class_highst.setText(ViewClassTestActivity.this.ClassHights);
                                        ViewClassTestActivity.this.tv_class_rank.setText(ViewClassTestActivity.this.ClassRank);
                                        ViewClassTestActivity.this.overall_hight.setText(ViewClassTestActivity.this.OverallHightes);
                                        // The note is rendered as HTML only when it is neither
                                        // empty nor the literal "null"; otherwise its view is
                                        // removed from the layout.
                                        if (!ViewClassTestActivity.this.Note.equals("") && !ViewClassTestActivity.this.Note.equals("null")) {
                                            ViewClassTestActivity.this.tv_note.setVisibility(View.VISIBLE);
                                            ViewClassTestActivity.this.tv_note.setText(Html.fromHtml(ViewClassTestActivity.this.Note));
                                        } else {
                                            ViewClassTestActivity.this.tv_note.setVisibility(View.GONE);
                                        }
                                        if (!ViewClassTestActivity.this.Date.equals("") && !ViewClassTestActivity.this.Date.equals("null")) {
                                            ViewClassTestActivity.this.tv_date_1.setVisibility(View.VISIBLE);
                                            ViewClassTestActivity.this.tv_date_1.setText("Result Date : " + ViewClassTestActivity.this.Date);
                                        } else {
                                            ViewClassTestActivity.this.tv_date_1.setVisibility(View.GONE);
                                        }
                                        // Only the literal "null" becomes "-"; an empty roll
                                        // number is set as-is.
                                        if (ViewClassTestActivity.this.rollno.equals("null")) {
                                            ViewClassTestActivity.this.tv_rallno.setText("-");
                                        } else {
                                            ViewClassTestActivity.this.tv_rallno.setText(ViewClassTestActivity.this.rollno);
                                        }
                                        ViewClassTestActivity.this.tv_gr_no.setText(ViewClassTestActivity.this.grno);
                                        ViewClassTestActivity.this.tv_per.setText(ViewClassTestActivity.this.per);

                                        // The same reply is parsed a second time into the model,
                                        // and its result list feeds the adapter. The subject rows
                                        // on screen therefore come from the Gson mapping, while
                                        // the chart comes from the JSONArray loop above.
                                        Gson gson = new Gson();
                                        GetClassTestResultModel getExamResultModel = gson.fromJson(ViewClassTestActivity.this.responceapi, new TypeToken<GetClassTestResultModel>() {

                                        }.getType());

                                        adapterClassTestSubjectList.addAll(getExamResultModel.result);
                                        Log.e("GraphVisivle",Constants.ClassTestGraphVisivle);
                                        // ClassTestGraphVisivle is a shared static flag, and only
                                        // the value "1" draws the chart. With any other value the
                                        // bar lists are filled but not used.
                                        if (Constants.ClassTestGraphVisivle.equals("1"))
                                        {
                                            BingChnagte();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ViewClassTestActivity.this.scrollView.setVisibility(View.GONE);
                                    ViewClassTestActivity.this.layout_not_found.setVisibility(View.VISIBLE);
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
     * The isShowing check makes repeated calls do nothing. This method and hidepDialog both need
     * pDialog, which GetExamResult creates first.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) {
            this.pDialog.show();
        }
    }

    private void hidepDialog() {
        if (this.pDialog.isShowing()) {
            this.pDialog.dismiss();
        }
    }

    /**
     * Must run on the main thread after the bar lists and maxyis are filled. It builds three
     * datasets from them and configures the chart once.
     */
    public void BingChnagte() {

        lay_display_graph.setVisibility(View.VISIBLE);
        Resources.Theme theme = getTheme();
        TypedValue typedValue = new TypedValue();

        theme.resolveAttribute(R.attr.color1, typedValue, true);
        bar1Color = typedValue.data;

        theme.resolveAttribute(R.attr.color2, typedValue, true);
        bar2Color = typedValue.data;

        theme.resolveAttribute(R.attr.color3, typedValue, true);
        bar3Color = typedValue.data;

        theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        backgroundColor = typedValue.data;

        mChart = findViewById(R.id.chart);

        // All three datasets depend on the left axis, so every bar is measured on one 0 to maxyis
        // scale.
        mChart.getAxisRight().setEnabled(false);

        BarDataSet set1 = new BarDataSet(bar1List, "Max Marks");
        set1.setColor(Color.RED);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDrawValues(false);

        BarDataSet set2 = new BarDataSet(bar2List, "Obtained Marks");
        set2.setColor(Color.GREEN);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setDrawValues(false);

        BarDataSet set3 = new BarDataSet(bar3List, "Class Highest Mark");
        set3.setColor(Color.BLUE);
        set3.setAxisDependency(YAxis.AxisDependency.LEFT);
        set3.setDrawValues(false);

        // The order set1, set2, set3 is the left-to-right order of the bars inside each subject's
        // group.
        BarData data = new BarData(set1, set2, set3);
        // Group width is 3 × (0.2 + 0.05) + 0.25 = 1.0. Starting groups at x 0 therefore makes
        // group i span exactly i to i+1, which matches granularity 1 and the label index in the
        // formatter.
        float barWidth = 0.2f;
        float barSpace = 0.05f;
        float groupSpace = 0.25f;

        data.setBarWidth(barWidth);
        data.groupBars(0, groupSpace, barSpace);

        mChart.setData(data);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawBarShadow(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setPinchZoom(false);
        // Zooming and scaling are off, so the whole chart stays in view.
        mChart.setScaleEnabled(false);

        mChart.animateXY(500, 500);
        mChart.getAxisLeft().setDrawGridLines(true);
        mChart.getXAxis().setDrawGridLines(true);

        Legend l = mChart.getLegend();
        l.setEnabled(true);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

        // prepare left yaxis
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawLabels(true);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setValueFormatter(new LargeValueFormatter());
        // The axis top is the largest TotalTh, for example 50 in the case above; the bottom is
        // fixed at 0.
        yAxis.setAxisMaximum(maxyis);
        yAxis.setAxisMinimum(0);

        // prepare bottom xaxis
        final XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1f);
              xAxis.setTextSize(18f);
        // Requests one label per subject group.
        xAxis.setLabelCount(xLabels.size());
        mChart.setExtraOffsets(5, 0, 0, 15);
        // Rereads the "font" preference into the shared static Constants.fontt, overwriting the
        // value other code reads, and then applies it to the x-axis labels.
        Constants.fontt= Common.getPreferenceString(getApplicationContext(),"font","");
        setXAxisFontTypeface(getApplicationContext(),Constants.fontt,xAxis);
       
        // Reduce right side spacing by increasing x-axis max
        xAxis.setAxisMaximum(data.getXMax() + 1);

        // Keep the labels unrotated
        xAxis.setLabelRotationAngle(-0.0f);

        // Enable word wrapping
        Legend legend = mChart.getLegend();
        legend.setWordWrapEnabled(true);

        // Centred labels fall mid-group, and the cast truncates them to the group index. With
        // three subjects, 1.5 maps to xLabels[1], while any value below 0 or above 2, such as 3.5,
        // gets "". That guard keeps get() within the list.
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                if (value < 0 || value > xLabels.size() - 1) {
                    return "";
                } else {
                    return xLabels.get((int) value);
                }
            }
        };
        Log.e("dfdffdf", xLabels.size() + "");
        xAxis.setValueFormatter(formatter);

        // Attaches the marker shown when a bar is tapped.
        YMarkerView mv = new YMarkerView(ViewClassTestActivity.this);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv);

        // Forces a redraw with the new data and settings.
        mChart.invalidate();
    }
}
