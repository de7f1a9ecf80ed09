/*
 * Collects the settings for one exam subject and sends them to the server with a single GET
 * request. Five collapsible lists (subjects, subject types, standards, subject groups and exams)
 * are fetched from endpoints in URLs the first time each is opened. Each list fills a RecyclerView
 * whose row taps copy an identifier into a selection field of the activity. A date picker and two
 * mark fields complete the form; the submit view checks that nothing is empty, then InSertData
 * posts the query and shows a success or failure dialog based on the reply's "Setup" value. OkHttp
 * callbacks run off the main thread, so each one posts its parsing and adapter update through
 * runOnUiThread; the open flags, loaded flags and selection fields are the state that click
 * handlers, adapters and requests share.
 */
package com.pelsator.schoolapp.school_management.adminApp.Exam;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetExamlist;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetGpList;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetSubjectList;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetTypes;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewMarksActivity extends BaseActivity {
    /**
     * Each header view toggles the list beneath it. tv_sunject leaves for another screen, tv_date
     * opens the date picker, and tv_view_exam is the submit control that runs validation before
     * InSertData.
     */
    TextView tv_sunject, tv_date, tv_subject, tv_type, tv_standed, tv_subject_gp, tv_exam_name, tv_view_exam;
    /**
     * DateDialog fills these from the current calendar every time it runs, so the picker always
     * opens on today rather than on the last date chosen.
     */
    private int mYear, mMonth, mDay;
    /**
     * Held in fields so the OK button and back-key handlers can dismiss the dialog that created
     * them.
     */
    AlertDialog alertDialogsucess, alertDialogfail;
    RecyclerView rv_subject, rv_types, rv_standed, rv_subjcet_gp, rv_exam_neme;
    /**
     * Each adapter is created once in onCreate and refilled by addAll when its request returns;
     * the requests reach them through these fields.
     */
    AdapterSubject adapterSubject;
    AdapterTypes adapterTypes;
    AdapterStdListcomman adapterStdListcomman;
    AdapterSubjectGP adapterSubjectGP;
    AdapterExamName adapterExamName;
    /**
     * Open flags: 0 means the list is hidden and 1 means it is shown. A header click flips the
     * flag, and a row pick in the matching adapter sets it back to 0, so the next header click
     * opens the list again.
     */
    int subjectOpen = 0, typeOpen = 0;
    /**
     * Raw response bodies and values pulled from them. They are written on OkHttp's callback
     * thread before the Runnable is posted and read inside that Runnable on the UI thread.
     * Statuinsert is shown to the user later in the failure dialog.
     */
    String responceapii = "", Statuss = "", responceinsert = "", Statuinsert = "", responceapiTypes = "", StatusT = "";
    /**
     * User id from preferences. Among the requests here, only the standards request uses it, as
     * its userId parameter.
     */
    String id = "";
    int standedOpen = 0, subjectGpOpen = 0, examNameOpen = 0;
    /**
     * Current selections that InSertData sends. Each starts empty, and the submit handler treats
     * an empty string as "not chosen". ExamDate is the exception: onCreate fills it with today's
     * date. Max and Min are copied from the edit fields only when submit is tapped.
     */
    String STDID = "", StandardID = "", Subgroup = "", Examcode = "", SubType = "", ExamDate = "", SubCode = "",
            Max = "", Min = "";
    /**
     * Theory mark limits typed by the user. Their trimmed text goes into the MaxTh and MinTh
     * parameters unchanged.
     */
    EditText et_max, et_min;
    /**
     * Both StdListApi and ExamName write responceapi and Status. Each UI Runnable parses the body
     * its own call received.
     */
    String responceapi = "", Status = "";
    /**
     * Body and "Sub_Gp" value of the subject-group reply, used only by SubjectGpAPI's Runnable.
     */
    String responceapiGp = "", StatusGp = "";
    /**
     * Every list request and the insert request carry this value. When the preference is missing,
     * onCreate calls IDnotfound; any request built afterwards would carry an empty value.
     */
    String SchoolSectionYearID = "";
    /**
     * Loaded flags that share names with the methods that fetch them; Java allows this because
     * fields and methods have separate namespaces. A flag becomes 1 only after a non-empty list
     * has reached its adapter. An empty, failed or unparsable reply leaves it at 0, so the next
     * time that list is opened it is fetched again.
     */
    int SubjectListNew = 0, TypesAPI = 0, StdListApi = 0, SubjectGpAPI = 0, ExamName = 0;

    /**
     * Reads the stored ids, sets today as the default exam date, and wires the five dropdown pairs
     * plus the submit control. The header listeners refer to RecyclerViews that are assigned
     * further down. This works because clicks can only arrive after onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_marks);
        bindToolbar();
        setTitle("EXAM MARKS");
        showEmptyOnly();
        showBack();
        // All three preferences default to an empty string when absent. SubjectListNew and
        // ExamName read STDID again later, but no request shown here uses it.
        id = Common.getPreferenceString(AddNewMarksActivity.this, "id", "");
        STDID = Common.getPreferenceString(AddNewMarksActivity.this, "STDID", "");
        SchoolSectionYearID = Common.getPreferenceString(AddNewMarksActivity.this, "SchoolSectionYearID", "");
        // IDnotfound is called for an empty id, but setup carries on afterwards, so every view
        // below is still wired.
        if (SchoolSectionYearID.equals("")) {
            IDnotfound();
        }
        et_max = findViewById(R.id.et_max);
        et_min = findViewById(R.id.et_min);
        tv_view_exam = findViewById(R.id.tv_view_exam);

        // Tapping this view starts InsertSubjectActivity and finishes this screen, so any
        // selections made here are dropped.
        tv_sunject = findViewById(R.id.tv_sunject);
        tv_sunject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fade from 20% to full opacity over 300 ms is only visual tap feedback; the
                // same pattern appears on the date, submit and dialog buttons.
                Animation animation = new AlphaAnimation(0.2f, 1f);
                animation.setDuration(300);
                tv_sunject.setAlpha(1f);
                tv_sunject.startAnimation(animation);
                Intent intent = new Intent(AddNewMarksActivity.this, InsertSubjectActivity.class);
                startActivity(intent);
                finish();
            }
        });

        tv_date = findViewById(R.id.tv_date);
        // The default exam date is today, formatted MM/dd/yyyy with zero padding. This is the same
        // month-first order that DateDialog stores, so InSertData always receives a month-first
        // date, whether or not the picker is used.
        final Calendar c = Calendar.getInstance();
        // This SimpleDateFormat is built without an explicit locale, so it uses the device's
        // default locale for the digits.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        ExamDate = sdf.format(c.getTime());
        tv_date.setText(ExamDate);

        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = new AlphaAnimation(0.2f, 1f);
                animation.setDuration(300);
                tv_date.setAlpha(1f);
                tv_date.startAnimation(animation);

                // DateDialog updates both the label and ExamDate once the user confirms a date.
                DateDialog();
            }
        });

        tv_subject = findViewById(R.id.tv_subject);
        tv_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the list is closed: fetch subjects only if none are loaded yet, show the
                // list at once (it fills in when the reply arrives), and drop the header's bottom
                // margin so the list sits directly under it. When it is open: hide the list and
                // restore the 20-pixel bottom margin.
                if (subjectOpen == 0) {
                    if (SubjectListNew == 0) {
                        SubjectListNew();
                    }
                    rv_subject.setVisibility(View.VISIBLE);
                    // The header gets new LayoutParams on every toggle. Only the bottom margin
                    // differs between the open state (0) and the closed state (20), and setMargins
                    // takes pixels.
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Params.setMargins(20, 20, 20, 0);
                    tv_subject.setLayoutParams(Params);
                    subjectOpen = 1;
                } else {
                    rv_subject.setVisibility(View.GONE);
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Params.setMargins(20, 20, 20, 20);
                    tv_subject.setLayoutParams(Params);
                    subjectOpen = 0;
                }
            }
        });
        rv_subject = findViewById(R.id.rv_subject);
        // A one-column GridLayoutManager lays rows out as a plain vertical list. The same setup is
        // repeated for the other four lists.
        adapterSubject = new AdapterSubject(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_subject.setLayoutManager(layoutManager);
        rv_subject.setItemAnimator(new DefaultItemAnimator());
        rv_subject.setAdapter(adapterSubject);

        tv_type = findViewById(R.id.tv_type);
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the subject header. TypesAPI runs only while its loaded flag is
                // 0.
                if (typeOpen == 0) {
                    if (TypesAPI == 0) {
                        TypesAPI();
                    }
                    rv_types.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Params.setMargins(20, 20, 20, 0);
                    tv_type.setLayoutParams(Params);
                    typeOpen = 1;
                } else {
                    rv_types.setVisibility(View.GONE);
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Params.setMargins(20, 20, 20, 20);
                    tv_type.setLayoutParams(Params);
                    typeOpen = 0;
                }
            }
        });
        rv_types = findViewById(R.id.rv_types);
        adapterTypes = new AdapterTypes(this);
        GridLayoutManager layoutManager1 = new GridLayoutManager(getActivity(), 1);
        rv_types.setLayoutManager(layoutManager1);
        rv_types.setItemAnimator(new DefaultItemAnimator());
        rv_types.setAdapter(adapterTypes);

        tv_standed = findViewById(R.id.tv_standed);
        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle for standards. A repeated open reuses the loaded list unless the
                // earlier reply was empty or failed.
                if (standedOpen == 0) {
                    if (StdListApi == 0) {
                        StdListApi();
                    }
                    rv_standed.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Params.setMargins(20, 20, 20, 0);
                    tv_standed.setLayoutParams(Params);
                    standedOpen = 1;
                } else {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Params.setMargins(20, 20, 20, 20);
                    tv_standed.setLayoutParams(Params);
                    standedOpen = 0;
                }
            }
        });
        rv_standed = findViewById(R.id.rv_standed);
        adapterStdListcomman = new AdapterStdListcomman(this);
        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 1);
        rv_standed.setLayoutManager(layoutManager2);
        rv_standed.setItemAnimator(new DefaultItemAnimator());
        rv_standed.setAdapter(adapterStdListcomman);

        tv_subject_gp = findViewById(R.id.tv_subject_gp);
        tv_subject_gp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle for subject groups, driven by subjectGpOpen and the SubjectGpAPI
                // flag.
                if (subjectGpOpen == 0) {
                    if (SubjectGpAPI == 0) {
                        SubjectGpAPI();
                    }
                    rv_subjcet_gp.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Params.setMargins(20, 20, 20, 0);
                    tv_subject_gp.setLayoutParams(Params);
                    subjectGpOpen = 1;
                } else {
                    rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Params.setMargins(20, 20, 20, 20);
                    tv_subject_gp.setLayoutParams(Params);
                    subjectGpOpen = 0;
                }
            }
        });
        rv_subjcet_gp = findViewById(R.id.rv_subjcet_gp);
        adapterSubjectGP = new AdapterSubjectGP(this);
        GridLayoutManager layoutManager3 = new GridLayoutManager(getActivity(), 1);
        rv_subjcet_gp.setLayoutManager(layoutManager3);
        rv_subjcet_gp.setItemAnimator(new DefaultItemAnimator());
        rv_subjcet_gp.setAdapter(adapterSubjectGP);

        tv_exam_name = findViewById(R.id.tv_exam_name);
        tv_exam_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle for exams. Its loaded flag ExamName becomes 1 only after a non-empty
                // "ExamData" list arrives.
                if (examNameOpen == 0) {
                    if (ExamName == 0) {
                        ExamName();
                    }
                    rv_exam_neme.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Params.setMargins(20, 20, 20, 0);
                    tv_exam_name.setLayoutParams(Params);
                    examNameOpen = 1;
                } else {
                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Params.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(Params);
                    examNameOpen = 0;
                }
            }
        });
        rv_exam_neme = findViewById(R.id.rv_exam_neme);
        adapterExamName = new AdapterExamName(this);
        GridLayoutManager layoutManager4 = new GridLayoutManager(getActivity(), 1);
        rv_exam_neme.setLayoutManager(layoutManager4);
        rv_exam_neme.setItemAnimator(new DefaultItemAnimator());
        rv_exam_neme.setAdapter(adapterExamName);

        tv_view_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = new AlphaAnimation(0.2f, 1f);
                animation.setDuration(300);
                tv_view_exam.setAlpha(1f);
                tv_view_exam.startAnimation(animation);
                // Trimming means marks made only of whitespace count as empty and stop submission.
                Max = et_max.getText().toString().trim();
                Min = et_min.getText().toString().trim();
                // Checks run in a fixed order and stop at the first gap: standard, subject group,
                // exam, subject, type, date, then maximum and minimum marks. A missing selection
                // shows a long toast. A missing mark puts an error on its field and moves focus
                // there. Marks pass as long as they are non-empty; their text is sent as typed.
                if (StandardID.equals("")) {
                    Toast.makeText(getActivity(), "Select Standard", Toast.LENGTH_LONG).show();
                } else if (Subgroup.equals("")) {
                    Toast.makeText(getActivity(), "Select Stbject GP", Toast.LENGTH_LONG).show();
                } else if (Examcode.equals("")) {
                    Toast.makeText(getActivity(), "Select Exam", Toast.LENGTH_LONG).show();
                } else if (SubCode.equals("")) {
                    Toast.makeText(getActivity(), "Select Subject", Toast.LENGTH_LONG).show();
                } else if (SubType.equals("")) {
                    Toast.makeText(getActivity(), "Select Type", Toast.LENGTH_LONG).show();
                } else if (ExamDate.equals("")) {
                    Toast.makeText(getActivity(), "Select Date", Toast.LENGTH_LONG).show();
                } else if (Max.equals("")) {
                    et_max.setError("Enter Max");
                    et_max.requestFocus();
                } else if (Min.equals("")) {
                    et_min.setError("Enter Min");
                    et_min.requestFocus();
                } else {
                    // Reached only when all eight values are non-empty. Each tap that gets this
                    // far sends its own request.
                    InSertData();
                }
            }
        });

    }

    /**
     * Opens a date picker set to today. On confirm, it writes a day-first label to tv_date and a
     * month-first value to ExamDate, which InSertData sends later. Cancelling leaves both as they
     * were.
     */
    public void DateDialog() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(AddNewMarksActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. Neither string is zero-padded.
                        // For example, day 5 with monthOfYear 0 gives the label 5/1/… and an
                        // ExamDate of 1/5/…, whereas the onCreate default would be padded, as in
                        // 01/05/….
                        tv_date.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                        ExamDate = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Fetches the subjects for the current SchoolSectionYearID and hands a non-empty list to
     * adapterSubject. The progress indicator is shown before the call and dismissed in both
     * callbacks.
     */
    public void SubjectListNew() {
        STDID = Common.getPreferenceString(AddNewMarksActivity.this, "STDID", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            // showProgress sits inside the try only by placement; put("", "") cannot throw for a
            // non-null key, so showProgress always runs.
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query parameter is appended directly to the base string from URLs, without encoding.
        // The request is a plain GET, and the JSON object built above is not attached to it.
        final Request request = new Request.Builder()
                .url(new URLs().SubjectList + "SchoolSectionYearID=" + SchoolSectionYearID)
                .get()
                .build();

        // enqueue returns at once. Both callbacks run later on an OkHttp worker thread, which is
        // why UI work is posted back with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String mMessage = String.valueOf(e.getMessage());
                // On a network failure only a fixed message is logged. The list stays as it was
                // and SubjectListNew stays 0, so reopening the list tries again.
                Log.e("sublist", "fail");
                AddNewMarksActivity.this.dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("url", new URLs().SubjectList + "SchoolSectionYearID=" + SchoolSectionYearID);
                // A response body can be read only once, so it is saved before the status check.
                // It is read for error statuses too.
                responceapii = response.body().string();
                Log.e("sublist", responceapii);
                // Dismissing the progress indicator before the status check means it closes on
                // every reply, successful or not.
                AddNewMarksActivity.this.dismissProgress();
                // Non-2xx replies end here with no message to the user, and the loaded flag stays
                // 0.
                if (!response.isSuccessful()) {
                    return;
                } else {
                    try {
                        // Adapter notifications and view changes must happen on the main thread,
                        // so parsing and addAll are posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapii);
                                    // getString on an array value returns the array's JSON text,
                                    // so an empty list reads exactly "[]". A missing key throws
                                    // JSONException, which is logged and leaves the list
                                    // unchanged.
                                    Statuss = object.getString("SubjectData");
                                    if (!Statuss.equals("[]")) {
                                        // Gson parses the whole body a second time into the typed
                                        // model. subjectData from that model becomes the adapter's
                                        // list.
                                        GetSetSubjectList getSetSubjectList = new Gson().fromJson(responceapii, new TypeToken<GetSetSubjectList>() {
                                        }.getType());
                                        adapterSubject.addAll(getSetSubjectList.subjectData);
                                        SubjectListNew = 1;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        AddNewMarksActivity.this.dismissProgress();
                    }

                }
            }
        });
    }

    /**
     * Shows subject names and, on a tap, stores the subject's iD in SubCode and collapses the
     * list. The activity and inflater it holds are not used by the methods shown; rows are
     * inflated from the parent's context.
     */
    public class AdapterSubject extends RecyclerView.Adapter<AdapterSubject.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        /**
         * Starts as an empty list, so getItemCount returns 0 until the first successful load.
         */
        private List<GetSetSubjectList.SubjectDatum> PaperListSubject = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;

        public AdapterSubject(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Despite its name, addAll replaces the list reference rather than appending to it. The
         * adapter then shows exactly the list from the parsed model.
         */
        public void addAll(List<GetSetSubjectList.SubjectDatum> list) {
            PaperListSubject = list;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            // The row label is subName, while the value stored on a tap is the numeric-looking iD
            // turned into a string.
            holder.tv_class_name.setText(PaperListSubject.get(position).subName);
            // The listener captures the position from bind time. Because addAll swaps the whole
            // list and calls notifyDataSetChanged, rows are rebound, and positions stay in step
            // with the current list.
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A pick collapses the list the same way a header click would: it hides the
                    // list, restores the 20-pixel margin and resets subjectOpen, then shows the
                    // chosen name in the header.
                    rv_subject.setVisibility(View.GONE);
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Params.setMargins(20, 20, 20, 20);
                    String standedName = PaperListSubject.get(position).subName;
                    // String.valueOf turns the model's iD into the SubCode query value that
                    // InSertData sends.
                    SubCode = String.valueOf(PaperListSubject.get(position).iD);
                    tv_subject.setLayoutParams(Params);
                    subjectOpen = 0;
                    tv_subject.setText(standedName);
                }
            });
        }


        @Override
        public int getItemCount() {
            return PaperListSubject.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = view.findViewById(R.id.layout_std);
                tv_class_name = view.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Fetches the subject types. Unlike the subject request, it carries no query parameters. A
     * non-empty "Sub_Type" array fills adapterTypes and sets TypesAPI to 1.
     */
    public void TypesAPI() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress indicator is shown outside the try here, with the same effect as in
        // SubjectListNew.
        showProgress("");
        final Request request = new Request.Builder()
                .url(new URLs().Exam_Sub_Type)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call leaves TypesAPI at 0, so the next time the list is opened the
                // request is repeated.
                Log.e("Exam_Sub_Type", "fail");
                AddNewMarksActivity.this.dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapiTypes = response.body().string();
                Log.e("Exam_Sub_Type", responceapiTypes);
                AddNewMarksActivity.this.dismissProgress();
                // Non-2xx replies return silently after the progress indicator is dismissed.
                if (!response.isSuccessful()) {
                    return;
                } else {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapiTypes);
                                    // The "[]" comparison works on the array's JSON text. Any
                                    // other content leads to a full Gson parse of the body into
                                    // GetSetTypes.
                                    StatusT = object.getString("Sub_Type");
                                    if (!StatusT.equals("[]")) {
                                        GetSetTypes getSetTypes = new Gson().fromJson(responceapiTypes, new TypeToken<GetSetTypes>() {
                                        }.getType());
                                        adapterTypes.addAll(getSetTypes.subType);
                                        TypesAPI = 1;
                                    }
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
     * Lists subject types. Each row's text is the type's iD, and tapping it copies that same iD
     * into SubType, so the header label and the value sent always match.
     */
    public class AdapterTypes extends RecyclerView.Adapter<AdapterTypes.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private List<GetSetTypes.SubType> PaperListTpes = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;

        public AdapterTypes(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetSetTypes.SubType> list) {
            PaperListTpes = list;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            // setText gets iD itself; the pick handler assigns it to a String, so this is plain
            // text, not a resource id.
            holder.tv_class_name.setText(PaperListTpes.get(position).iD);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_types.setVisibility(View.GONE);
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Params.setMargins(20, 20, 20, 20);
                    String standedName = PaperListTpes.get(position).iD;
                    // SubType is sent unchanged as the SubType query parameter.
                    SubType = PaperListTpes.get(position).iD;
                    tv_type.setLayoutParams(Params);
                    typeOpen = 0;
                    tv_type.setText(standedName);
                }
            });
        }


        @Override
        public int getItemCount() {
            return PaperListTpes.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = view.findViewById(R.id.layout_std);
                tv_class_name = view.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Fetches the standards this user may access, with the user id and SchoolSectionYearID as
     * query parameters. A non-empty reply fills adapterStdListcomman and sets StdListApi to 1.
     */
    public void StdListApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgress("");
        // The parameter names here are userId and the lowercase schoolsectionyearid, unlike the
        // other requests, which use SchoolSectionYearID.
        final Request request = new Request.Builder()
                .url(new URLs().std_list_url + "userId=" + id + "&schoolsectionyearid=" + SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AddNewMarksActivity.this.dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A final local copy of the body lets the Runnable parse exactly this reply,
                // whatever ExamName later writes into responceapi.
                final String stdBody = response.body().string();
                responceapi = stdBody;
                Log.e("stdlistMainActivity", responceapi);
                AddNewMarksActivity.this.dismissProgress();
                if (!response.isSuccessful()) {
                    return;
                } else {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(stdBody);
                                    // Emptiness is tested on the "Standards" array, while the rows
                                    // come from the model's getUserStdPermission field, so the two
                                    // must be non-empty together for rows to appear.
                                    Status = object.getString("Standards");
                                    if (!Status.equals("[]")) {
                                        SetgetStdList setgetStdLists = new Gson().fromJson(stdBody, new TypeToken<SetgetStdList>() {
                                        }.getType());
                                        adapterStdListcomman.addAll(setgetStdLists.getUserStdPermission);
                                        StdListApi = 1;
                                    }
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
     * Lists standards by stdName. A tap stores the standard's id in StandardID, which both the
     * insert request and the success navigation use.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<SetgetStdList.GetUserStdPermission> list) {
            PaperList = list;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Params.setMargins(20, 20, 20, 20);
                    // StandardID is the first thing the submit validation checks, and it is passed
                    // on to ExamStepViewActivity as an extra.
                    StandardID = String.valueOf(PaperList.get(position).standardID);
                    String standedName = PaperList.get(position).stdName;
                    tv_standed.setLayoutParams(Params);
                    standedOpen = 0;
                    tv_standed.setText(standedName);
                }
            });
        }


        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = view.findViewById(R.id.layout_std);
                tv_class_name = view.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Fetches subject groups with no query parameters. A non-empty "Sub_Gp" array fills
     * adapterSubjectGP and sets SubjectGpAPI to 1.
     */
    public void SubjectGpAPI() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgress("");
        final Request request = new Request.Builder()
                .url(new URLs().Exam_Sub_Gp)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure only the progress indicator is dismissed, and SubjectGpAPI stays 0.
                AddNewMarksActivity.this.dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapiGp = response.body().string();
                Log.e("subjcetGp", responceapiGp);
                AddNewMarksActivity.this.dismissProgress();
                if (!response.isSuccessful()) {
                    return;
                } else {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapiGp);
                                    // As with the other lists, only the exact text "[]" counts as
                                    // empty. Any other content goes to Gson as a GetSetGpList.
                                    StatusGp = object.getString("Sub_Gp");
                                    if (!StatusGp.equals("[]")) {
                                        GetSetGpList setgetGPsList = new Gson().fromJson(responceapiGp, new TypeToken<GetSetGpList>() {
                                        }.getType());
                                        adapterSubjectGP.addAll(setgetGPsList.subGp);
                                        SubjectGpAPI = 1;
                                    }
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
     * Lists subject groups. The label and the stored Subgroup value are both the group's iD.
     */
    public class AdapterSubjectGP extends RecyclerView.Adapter<AdapterSubjectGP.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private List<GetSetGpList.SubGp> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;

        public AdapterSubjectGP(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetSetGpList.SubGp> list) {
            PaperList = list;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).iD);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Params.setMargins(20, 20, 20, 20);
                    String standedName = PaperList.get(position).iD;
                    // Subgroup is sent as SubGroup in the insert request and passed to
                    // ExamStepViewActivity after a successful insert.
                    Subgroup = PaperList.get(position).iD;
                    tv_subject_gp.setLayoutParams(Params);
                    subjectGpOpen = 0;
                    tv_subject_gp.setText(standedName);
                }
            });
        }


        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = view.findViewById(R.id.layout_std);
                tv_class_name = view.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Fetches the exams for SchoolSectionYearID. A non-empty "ExamData" array fills
     * adapterExamName and sets ExamName to 1.
     */
    public void ExamName() {
        STDID = Common.getPreferenceString(AddNewMarksActivity.this, "STDID", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgress("");
        final Request request = new Request.Builder()
                .url(new URLs().Exam_ExamView + "SchoolSectionYearID=" + SchoolSectionYearID)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                AddNewMarksActivity.this.dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Logs the URL rebuilt from the current SchoolSectionYearID; the request itself
                // was built before enqueue.
                Log.e("url", new URLs().Exam_ExamView + "SchoolSectionYearID=" + SchoolSectionYearID);
                final String examBody = response.body().string();
                responceapi = examBody;
                Log.e("sublist", responceapi);
                AddNewMarksActivity.this.dismissProgress();
                // Non-2xx replies end after the progress indicator is dismissed, and the exam list
                // stays unloaded.
                if (!response.isSuccessful()) {
                    return;
                } else {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(examBody);
                                    // The array's JSON text is compared with "[]" before the full
                                    // Gson parse into GetSetExamlist.
                                    Status = object.getString("ExamData");
                                    if (!Status.equals("[]")) {
                                        GetSetExamlist setgetSubjectLists = new Gson().fromJson(examBody, new TypeToken<GetSetExamlist>() {
                                        }.getType());
                                        adapterExamName.addAll(setgetSubjectLists.examData);
                                        ExamName = 1;
                                    }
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
     * Lists exams by examName. A tap stores the exam's iD as Examcode, which the insert request
     * and ExamStepViewActivity both receive.
     */
    public class AdapterExamName extends RecyclerView.Adapter<AdapterExamName.MyViewHoldernew> {
        Animation animFadein;
        private String product_id;
        private List<GetSetExamlist.ExamDatum> PaperListExam = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;

        public AdapterExamName(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetSetExamlist.ExamDatum> list) {
            PaperListExam = list;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListExam.get(position).examName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Params.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(Params);
                    // The header shows the exam name, while Examcode keeps the id as a string, so
                    // label and value differ for this list.
                    Examcode = String.valueOf(PaperListExam.get(position).iD);
                    String standedName = PaperListExam.get(position).examName;
                    examNameOpen = 0;
                    tv_exam_name.setText(standedName);
                }
            });
        }


        @Override
        public int getItemCount() {
            return PaperListExam.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = view.findViewById(R.id.layout_std);
                tv_class_name = view.findViewById(R.id.tv_class_name);
            }
        }
    }


    /**
     * Sends the chosen values as one GET request and shows DialogSuccess or DialogFailled
     * according to the reply. There is no dialog on network failure or on a non-2xx status; only
     * the progress indicator closes.
     */
    public void InSertData() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Values are concatenated exactly as held, with no encoding. Theory marks come from the
        // fields, and practical marks are fixed at 0. For example, Max "100" and Min "35" produce
        // the fragment &MaxTh=100&MinTh=35&MaxPr=0&MinPr=0.
        final Request request = new Request.Builder()
                .url(new URLs().Exam_SetupAdd + "StandardID=" + StandardID + "&ExamCode=" + Examcode +
                        "&SchoolSectionYearID=" + SchoolSectionYearID + "&SubGroup=" + Subgroup + "&MaxTh=" + Max + "&MinTh=" + Min + "&MaxPr=0&MinPr=0" + "&SubType=" + SubType
                        + "&ExamDate=" + ExamDate + "&SubCode=" + SubCode)
                .get()
                .build();

        // Nothing blocks a second submit while this call is pending, so each extra tap on the
        // submit view sends another insert.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the user sees the progress indicator close, with no dialog.
                Log.e("Exam_SetupAdd", "fail");
                AddNewMarksActivity.this.dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The logged URL is rebuilt from the fields at reply time. If selections changed
                // while the call was pending, the log can differ from the request that was
                // actually sent.
                Log.e("url", new URLs().Exam_SetupAdd + "StandardID=" + StandardID + "&ExamCode=" + Examcode + "&SchoolSectionYearID" +
                        "=" + SchoolSectionYearID +
                        "&SubGroup=" + Subgroup + "&MaxTh=" + Max + "&MinTh=" + Min + "&MaxPr=0&MinPr=0" + "&" +
                        "SubType=" + SubType + "&ExamDate=" + ExamDate + "&SubCode=" + SubCode);
                responceinsert = response.body().string();
                Log.e("Exam_SetupAdd", responceinsert);
                AddNewMarksActivity.this.dismissProgress();
                // A non-2xx status returns here without a dialog. The body has already been read
                // and logged.
                if (!response.isSuccessful()) {
                    return;
                } else {

                    try {
                        AddNewMarksActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject jsonObject = new JSONObject(responceinsert);
                                    // Only the exact text "Success...!!!" counts as success. Any
                                    // other "Setup" value opens the failure dialog, which shows
                                    // that text. A missing "Setup" key throws JSONException, which
                                    // is only logged.
                                    Statuinsert = jsonObject.getString("Setup");
                                    if (Statuinsert.equals("Success...!!!")) {
                                        DialogSuccess();
                                    } else {
                                        DialogFailled();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        AddNewMarksActivity.this.dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Shows the success dialog. Its OK button and the back key both open ExamStepViewActivity with
     * the standard, subject group and exam code just saved, and then finish this activity.
     */
    public void DialogSuccess() {
        View viewlayout = LayoutInflater.from(AddNewMarksActivity.this).inflate(R.layout.dailog_success, null);
        TextView tv_ok = viewlayout.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = new AlphaAnimation(0.2f, 1f);
                animation.setDuration(300);
                tv_ok.setAlpha(1f);
                tv_ok.startAnimation(animation);
                alertDialogsucess.dismiss();
                // Extras are read from the fields at tap time; they hold the values that were
                // sent, unless they were changed after submitting.
                Intent intent = new Intent(AddNewMarksActivity.this, ExamStepViewActivity.class);
                intent.putExtra("StandardID", StandardID);
                intent.putExtra("Subgroup", Subgroup);
                intent.putExtra("Examcode", Examcode);
                startActivity(intent);
                finish();
            }
        });
        // The custom layout supplies its own OK button, so the builder gets no standard buttons.
        AlertDialog.Builder alertadd = new AlertDialog.Builder(AddNewMarksActivity.this);
        alertadd.setView(viewlayout);
        alertDialogsucess = alertadd.create();
        alertDialogsucess.show();
        // Touches outside the dialog are ignored, so the dialog closes only through the OK button
        // or the key listener below.
        alertDialogsucess.setCanceledOnTouchOutside(false);
        // The listener returns true for every key event, so no key closes the dialog by default.
        // Back is handled explicitly here, and all other keys are swallowed.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    finish();
                    alertDialogsucess.dismiss();
                    // This back-key path starts ExamStepViewActivity with the same StandardID,
                    // Subgroup and Examcode extras that the OK path passes.
                    Intent intent = new Intent(AddNewMarksActivity.this, ExamStepViewActivity.class);
                    intent.putExtra("StandardID", StandardID);
                    intent.putExtra("Subgroup", Subgroup);
                    intent.putExtra("Examcode", Examcode);
                    startActivity(intent);
                    finish();
                }
                return true;
            }
        });
    }

    /**
     * Shows the failure dialog with the server's "Setup" text. OK only dismisses it, so the
     * selections stay in place and the user can correct them and submit again.
     */
    public void DialogFailled() {
        View viewlayout = LayoutInflater.from(AddNewMarksActivity.this).inflate(R.layout.dailog_fail, null);
        TextView tv_ok = viewlayout.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = new AlphaAnimation(0.2f, 1f);
                animation.setDuration(300);
                tv_ok.setAlpha(1f);
                tv_ok.startAnimation(animation);
                alertDialogfail.dismiss();
            }
        });

        TextView tv_sms = viewlayout.findViewById(R.id.tv_sms);
        // Statuinsert still holds the value read from the reply that triggered this dialog, so the
        // user sees the server's own wording after "Problem: ".
        tv_sms.setText("Problem: " + Statuinsert);

        AlertDialog.Builder alertadd = new AlertDialog.Builder(AddNewMarksActivity.this);
        alertadd.setView(viewlayout);
        alertDialogfail = alertadd.create();
        alertDialogfail.show();
        // Outside touches are blocked, but no key listener is set, so the back key still dismisses
        // this dialog in the usual way.
        alertDialogfail.setCanceledOnTouchOutside(false);
    }

}
