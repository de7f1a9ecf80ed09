/*
 * Shows one student's marksheet for one exam. onCreate reads the exam code and titles from the
 * launching intent, binds the views and starts GetExamResult. GetExamResult sends an asynchronous
 * GET request and, back on the UI thread, fills the header fields, the subject list adapter and
 * the per-subject bar lists from the "Result" array. When the global graph flag is "1",
 * BingChnagte then draws those bar lists as a grouped bar chart. The bar lists, xLabels and maxyis
 * are instance fields that the response handler fills and the chart code reads.
 */
package com.pelsator.schoolapp.school_management.adminApp.Exam;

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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ModelSetGetResult;
import com.pelsator.schoolapp.school_management.adminApp.activity.YMarkerView;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterExamSubjectListResultMain;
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

public class ResultMain extends BaseActivity {

    /**
     * Static handle to the "MyPref" preferences; it is reassigned on every onCreate.
     */
    public static SharedPreferences pref;

    String Studentid = "";
    String ExamID = "";

    LinearLayout layout_not_found;
    ScrollView scrollView;
    /**
     * Raw response body, kept in a field so the UI-thread runnable can parse it after the network
     * callback returns.
     */
    String responceapi = "";
    String Status = "";

    AdapterExamSubjectListResultMain adapterExamSubjectList;
    RecyclerView rv_exam_subject_list;

    String StudentPhoto = "";
    ImageView img_prof;

    TextView tv_maintotal, tv_melvel_total, tv_gred, tv_student_name, tv_title, tv_sem, tv_scchol_name, tv_per;
    LinearLayout lay_1, lay_2, lay_3, lay_4;
    LinearLayout lay_display_graph;

    TextView tv_total_graph, tv_class_highst, tv_class_rank, overall_hight, over_all_ranks, tv_date_1, tv_note, tv_std, tv_dob, tv_year, tv_gr_no, tv_rallno;

    private ProgressDialog pDialog;

    private BarChart mChart;

    /**
     * One entry per subject at x = subject index: maximum marks, marks obtained, and the
     * class-highest mark for that subject.
     */
    final ArrayList<BarEntry> bar1List = new ArrayList<>();
    final ArrayList<BarEntry> bar2List = new ArrayList<>();
    final ArrayList<BarEntry> bar3List = new ArrayList<>();

    private int bar1Color, bar2Color, bar3Color, backgroundColor;
    /**
     * Subject names in response order; the x-axis formatter maps index i to xLabels[i].
     */
    final ArrayList<String> xLabels = new ArrayList<>();
    String Maintotal = "", melveltotal = "", gred = "", name = "", std = "", div = "", examname = "", examtitle = "", DOB = "", year = "";
    String ClassHights = "";
    String ClassRank = "";
    String OverallHightes = "";
    /**
     * Largest TotalTh seen among the subjects; it becomes the chart's y-axis maximum. It starts at
     * 0 and is only ever raised.
     */
    int maxyis = 0;
    String Date = "";
    String OpenDate = "";
    String Note = "";
    String nameSchool = "";

    String rollno, grno, per;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_main);
        bindToolbar();
        setTitle("Marksheet");
        showEmptyOnly();
        showBack();

        Studentid = Constants.StudentID;
        // Studentid comes from global state, while the exam code comes from the intent that
        // started this screen.
        ExamID = getIntent().getStringExtra("examCode");

        layout_not_found = findViewById(R.id.layout_not_found);
        scrollView = findViewById(R.id.tv_resut_scrll);
        lay_display_graph = findViewById(R.id.lay_display_graph);
        lay_display_graph.setVisibility(View.GONE);

        examtitle = getIntent().getStringExtra("title");
        examname = getIntent().getStringExtra("examName");

        tv_scchol_name = (TextView) findViewById(R.id.tv_scchol_name);
        nameSchool = Common.getPreferenceString(ResultMain.this, "Name", "");
        tv_scchol_name.setText(nameSchool);

        tv_per = (TextView) findViewById(R.id.tv_per);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_sem = (TextView) findViewById(R.id.tv_sem);

        // An empty or null title hides its view, so no blank line is left in the header.
        if (!(examtitle == null) && !examtitle.equals("")) {
            tv_title.setText(examtitle);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        if (!(examname == null) && !examname.equals("")) {
            tv_sem.setText(examname);
        } else {
            tv_sem.setVisibility(View.GONE);
        }

        // When both titles are present and equal, only the exam name is kept, to avoid showing the
        // same text twice. If either is null, the title view is hidden.
        if (!(examtitle == null) && !(examname == null)) {
            if (examtitle.equals(examname)) {
                tv_title.setVisibility(View.GONE);
            }
        } else {
            tv_title.setVisibility(View.GONE);

        }


        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        StudentPhoto = pref.getString("StudentPhoto", "");

        img_prof = findViewById(R.id.img_prof);

        // The stored StudentPhoto value only decides visibility. The image URL itself is built
        // from the photo base URL plus Constants.StudentImage, with a placeholder shown until it
        // loads.
        if (StudentPhoto.equals("")) {
            img_prof.setVisibility(View.INVISIBLE);
        } else {
            img_prof.setVisibility(View.VISIBLE);
            Glide.with(ResultMain.this)
                    .load(new URLs().Studnet_Photo + Constants.StudentImage)
                    .placeholder(R.drawable.nopicstaff)
                    .into(img_prof);
        }


        // Only starts the request. Its result is posted to the UI thread and therefore runs after
        // onCreate returns, by which time the adapter and the views found below are bound.
        GetExamResult();

        rv_exam_subject_list = findViewById(R.id.rv_exam_subject_list);

        adapterExamSubjectList = new AdapterExamSubjectListResultMain(ResultMain.this);

        // A one-column grid, which lays the subject rows out as a simple vertical list.
        final GridLayoutManager layoutManager
                = new GridLayoutManager(ResultMain.this, 1);


        rv_exam_subject_list.setLayoutManager(layoutManager);

        rv_exam_subject_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_subject_list.setAdapter(adapterExamSubjectList);
        rv_exam_subject_list.setNestedScrollingEnabled(true);

        rv_exam_subject_list.setHasFixedSize(true);


        tv_maintotal = (TextView) findViewById(R.id.tv_maintotal);
        tv_melvel_total = (TextView) findViewById(R.id.tv_melvel_total);
        tv_gred = (TextView) findViewById(R.id.tv_gred);
        tv_student_name = (TextView) findViewById(R.id.tv_student_name);


        lay_1 = (LinearLayout) findViewById(R.id.lay_1);
        lay_2 = (LinearLayout) findViewById(R.id.lay_2);
        lay_3 = (LinearLayout) findViewById(R.id.lay_3);
        lay_4 = (LinearLayout) findViewById(R.id.lay_4);

        tv_total_graph = (TextView) findViewById(R.id.tv_total_graph);
        tv_class_highst = (TextView) findViewById(R.id.tv_class_highst);
        tv_class_rank = (TextView) findViewById(R.id.tv_class_rank);
        overall_hight = (TextView) findViewById(R.id.overall_hight);
        over_all_ranks = (TextView) findViewById(R.id.over_all_ranks);
        tv_date_1 = (TextView) findViewById(R.id.tv_date_1);
        tv_note = (TextView) findViewById(R.id.tv_note);

        tv_std = (TextView) findViewById(R.id.tv_std);
        tv_dob = (TextView) findViewById(R.id.tv_dob);
        tv_year = (TextView) findViewById(R.id.tv_year);
        tv_gr_no = (TextView) findViewById(R.id.tv_gr_no);
        tv_rallno = (TextView) findViewById(R.id.tv_rallno);

        setFontTypeface(getActivity(), Constants.fontt, tv_sem);
        setFontTypeface(getActivity(), Constants.fontt, tv_student_name);


    }

    /**
     * Fetches the full result for Studentid and ExamID, passed as query parameters appended to the
     * ResulFull base URL. It shows a cancelable progress dialog while the request runs and fills
     * the whole screen from the response.
     */
    public void GetExamResult() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonBODY = new JSONObject();

        try {


            jsonBODY.put("", "");


            pDialog = new ProgressDialog(ResultMain.this);

            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);

            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query string is built by plain concatenation, so both IDs are sent exactly as
        // stored, with no encoding.
        Request request = new Request.Builder()
                .url(new URLs().ResulFull + "StudentID=" + Studentid + "&ExamCode=" + ExamID).get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String mMessage = String.valueOf(e.getMessage());
                Log.e("responcresult", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urlresult", new URLs().ResulFull + "StudentID=" + Studentid + "&ExamCode=" + ExamID);

                // The body can be read only once, so it is saved to responceapi for the JSON and
                // Gson parsing below. This happens on the OkHttp callback thread.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responcresult", responceapi);

                // A non-2xx response only dismisses the dialog. Nothing is parsed and the layout
                // is left unchanged.
                if (response.isSuccessful()) {
                    try {

                        // View updates must run on the main thread, so all parsing and binding is
                        // posted here.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                try {

                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString on a JSON array yields its text form. An empty
                                    // result array therefore compares equal to "[]" and switches
                                    // to the not-found layout.
                                    Status = jsonObject.getString("Result");

                                    if (Status.equals("[]")) {
                                        scrollView.setVisibility(View.GONE);
                                        layout_not_found.setVisibility(View.VISIBLE);

                                    } else {
                                        layout_not_found.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.VISIBLE);

                                        JSONArray jsonArray = jsonObject.getJSONArray("Result");

                                        // Header fields are re-read from element 0 on every pass,
                                        // because every row carries the same student and exam
                                        // totals. Subject fields are read from element i.
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            Maintotal = jsonArray.getJSONObject(0).getString("TotalMax").toString();
                                            melveltotal = jsonArray.getJSONObject(0).getString("Total").toString();
                                            gred = jsonArray.getJSONObject(0).getString("PerGrade").toString();
                                            name = jsonArray.getJSONObject(0).getString("Name").toString();
                                            std = jsonArray.getJSONObject(0).getString("StdName").toString();
                                            div = jsonArray.getJSONObject(0).getString("CurrentDiv").toString();
                                            year = jsonArray.getJSONObject(0).getString("Year").toString();
                                            DOB = jsonArray.getJSONObject(0).getString("Dob").toString();
                                            rollno = jsonArray.getJSONObject(0).getString("RollNo").toString();
                                            grno = jsonArray.getJSONObject(0).getString("StdGRNo").toString();
                                            per = jsonArray.getJSONObject(0).getString("Per").toString();
                                            Date = jsonArray.getJSONObject(0).getString("ResultDate").toString();
                                            OpenDate = jsonArray.getJSONObject(0).getString("OpeningDate").toString();
                                            Note = jsonArray.getJSONObject(0).getString("Note").toString();
                                            ClassHights = jsonArray.getJSONObject(0).getString("ClassHighest").toString();
                                            ClassRank = jsonArray.getJSONObject(0).getString("Rank").toString();
                                            OverallHightes = jsonArray.getJSONObject(0).getString("OverAllClassHighest").toString();


                                            String jsubno = jsonArray.getJSONObject(i).getString("SubName").toString();
                                            // getInt throws JSONException if a field is missing or
                                            // not numeric. The catch below then hides the whole
                                            // result and shows the not-found layout.
                                            int jmaxno = jsonArray.getJSONObject(i).getInt("TotalTh");
                                            int jperno = jsonArray.getJSONObject(i).getInt("ObtainedTh");
                                            int jclassno = jsonArray.getJSONObject(i).getInt("SubClassHighest");

                                            // Keeps the running maximum. For subjects with TotalTh
                                            // 80, 100 and 50, maxyis becomes 80 and then 100, and
                                            // stays at 100.
                                            if (maxyis < jmaxno) {
                                                maxyis = jmaxno;
                                                Log.e("maxyis", "" + maxyis);

                                            }

                                            // The three bar entries share x = i, which is what
                                            // lets groupBars place them side by side for the same
                                            // subject.
                                            bar1List.add(new BarEntry(i, jmaxno));
                                            bar2List.add(new BarEntry(i, jperno));
                                            bar3List.add(new BarEntry(i, jclassno));
                                            xLabels.add(jsubno);

                                        }


                                        tv_maintotal.setText(Maintotal);
                                        tv_melvel_total.setText(melveltotal);
                                        tv_gred.setText(gred);
                                        tv_student_name.setText(name);

                                        // Shown as standard and division, for example "9/A".
                                        tv_std.setText(std + "/" + div);
                                        // The four extra layouts are shown only when the standard
                                        // string is exactly "11" or "9".
                                        if (std.equals("11") || std.equals("9")) {
                                            lay_1.setVisibility(View.VISIBLE);
                                            lay_2.setVisibility(View.VISIBLE);
                                            lay_3.setVisibility(View.VISIBLE);
                                            lay_4.setVisibility(View.VISIBLE);
                                        } else {
                                            lay_1.setVisibility(View.GONE);
                                            lay_2.setVisibility(View.GONE);
                                            lay_3.setVisibility(View.GONE);
                                            lay_4.setVisibility(View.GONE);
                                        }

                                        tv_dob.setText(DOB);
                                        tv_year.setText(year);

                                        tv_total_graph.setText(melveltotal + "/" + Maintotal);
                                        tv_class_highst.setText(ClassHights);
                                        tv_class_rank.setText(ClassRank);
                                        overall_hight.setText(OverallHightes);


                                        // org.json returns the text "null" for a JSON null, so
                                        // that value is treated the same as an empty note. The
                                        // note is rendered as HTML.
                                        if (!Note.equals("") && !Note.equals("null")) {

                                            tv_note.setVisibility(View.VISIBLE);
                                            tv_note.setText(Html.fromHtml(Note));

                                        } else {
                                            tv_note.setVisibility(View.GONE);
                                        }

                                        if (!Date.equals("") && !Date.equals("null")) {
                                            tv_date_1.setVisibility(View.VISIBLE);
                                            tv_date_1.setText("Result Date : " + Date);
                                        } else {

                                            tv_date_1.setVisibility(View.GONE);

                                        }


                                        // A JSON null roll number is shown as "-". The other
                                        // fields are set as returned.
                                        if (rollno.equals("null")) {
                                            tv_rallno.setText("-");
                                        } else {
                                            tv_rallno.setText(rollno);
                                        }
                                        tv_gr_no.setText(grno);
                                        tv_per.setText(per);


                                        // The same response is parsed a second time with Gson into
                                        // ModelSetGetResult. Its result list feeds the subject
                                        // table adapter, while the chart uses the lists built
                                        // above.
                                        Gson gson = new Gson();
                                        ModelSetGetResult StudentGet = gson.fromJson(responceapi, new TypeToken<ModelSetGetResult>() {
                                        }.getType());


                                        adapterExamSubjectList.addAll(StudentGet.result);


                                        Log.e("GraphVisivle", Constants.GraphVisivle);
                                        // The chart is built only when the global flag is exactly
                                        // "1". Otherwise lay_display_graph stays hidden as set in
                                        // onCreate.
                                        if (Constants.GraphVisivle.equals("1")) {

                                            BingChnagte();

                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    scrollView.setVisibility(View.GONE);
                                    layout_not_found.setVisibility(View.VISIBLE);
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
     * The isShowing check keeps a repeated call from showing the dialog a second time.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    /**
     * Dismisses the dialog only if it is showing, so both the failure and the response paths can
     * call it safely.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    /**
     * Builds the grouped bar chart from bar1List, bar2List, bar3List, xLabels and maxyis. It must
     * run only after the response loop has filled them, which is why the handler calls it last.
     */
    public void BingChnagte() {

        lay_display_graph.setVisibility(View.VISIBLE);


        // One TypedValue is reused for every lookup, so each color is copied out right after its
        // resolveAttribute call.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(R.attr.color1, typedValue, true);
        bar1Color = typedValue.data;
        theme.resolveAttribute(R.attr.color2, typedValue, true);
        bar2Color = typedValue.data;
        theme.resolveAttribute(R.attr.color3, typedValue, true);
        bar3Color = typedValue.data;
        theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        backgroundColor = typedValue.data;


        mChart = (BarChart) findViewById(R.id.chart);


        // All three data sets are tied to the left axis, so the right axis is turned off.
        mChart.getAxisRight().setEnabled(false);

        BarDataSet barDataSet1 = new BarDataSet(bar1List, "Max Marks");
        barDataSet1.setColor(Color.RED);
        barDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet1.setDrawValues(false);


        BarDataSet barDataSet2 = new BarDataSet(bar2List, "Obtained Marks");
        barDataSet2.setColor(Color.GREEN);
        barDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet2.setDrawValues(false);


        BarDataSet barDataSet3 = new BarDataSet(bar3List, "Class Highest Mark");
        barDataSet3.setColor(Color.BLUE);
        barDataSet3.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet3.setDrawValues(false);


        BarData data = new BarData(barDataSet1, barDataSet2, barDataSet3);
        // Bar width 0.2, group space 0.25 and bar space 0.05 make each group 3 × (0.2 + 0.05) +
        // 0.25 = 1.0 units wide. Subject i therefore fills x = i to i + 1, in line with the
        // integer label index the formatter looks up.
        data.setBarWidth(0.2f);


        // make this BarData object grouped
        data.groupBars(0, 0.25f, 0.05f); // start at x = 0


        // The data set is attached before the styling calls below. The final invalidate makes the
        // chart redraw with all of them applied.
        mChart.setData(data);


        mChart.getDescription().setEnabled(false);
        mChart.setDrawBarShadow(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setPinchZoom(false);
        // Zoom and scaling are all disabled, so the chart keeps the fixed x range set below.
        mChart.setScaleEnabled(false);
        mChart.animateXY(500, 500);
        mChart.getAxisLeft().setDrawGridLines(true);
        mChart.getXAxis().setDrawGridLines(true);

        Legend legend = mChart.getLegend();
        legend.setEnabled(true);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);


        YAxis axisLeft1 = mChart.getAxisLeft();
        axisLeft1.setDrawGridLines(false);
        axisLeft1.setDrawAxisLine(false);
        axisLeft1.setDrawLabels(true);
        axisLeft1.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft1.setValueFormatter(new LargeValueFormatter());
        // The y-axis runs from 0 to the largest maximum marks, so every bar fits. For maxima of
        // 100 and 50, the axis tops out at 100. With no subjects, both bounds are 0.
        axisLeft1.setAxisMaximum(maxyis);
        axisLeft1.setAxisMinimum(0);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Centered labels with granularity 1 put one label in the middle of each one-unit group
        // rather than at its edge.
        xAxis.setCenterAxisLabels(true);
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(18f);
        // Asks for one label per subject. With granularity 1 the labels stay on whole-unit steps.
        xAxis.setLabelCount(xLabels.size());
        mChart.setExtraOffsets(5f, 0f, 0, 15f);
        setXAxisFontTypeface(getActivity(), Constants.fontt, xAxis);
        // The x range ends one unit past the largest bar position after grouping, so the last
        // group is not cut off at the right edge.
        xAxis.setAxisMaximum(data.getXMax() + 1f);
        xAxis.setLabelRotationAngle(-0f);
        mChart.getLegend().setWordWrapEnabled(true);


        // Turns an x-axis value into a subject name by truncating it to an index. Values outside 0
        // to xLabels.size() - 1 get an empty label, so edge ticks draw no text.
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value >= 0 && value < xLabels.size())
                    return xLabels.get((int) value);
                return "";
            }
        };

        Log.e("dfdffdf", xLabels.size() + "");


        xAxis.setValueFormatter(formatter);
        // Attaches a custom marker view to the chart. setChartView links it to this chart.
        YMarkerView mv = new YMarkerView(this);
        mv.setChartView(mChart);
        mChart.setMarker(mv);


        mChart.invalidate();


    }


}
