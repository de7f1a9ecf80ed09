/*
 * Shows the exam setup screen, where the user picks a standard, a subject group and an exam from
 * three collapsible lists, then opens the exam view or the exam master screen. Each header
 * TextView toggles its RecyclerView and keeps a 0/1 flag of whether that list is open. The three
 * lists come from HTTP GET calls made with OkHttp. Each response body is parsed with Gson on the
 * UI thread and handed to one of three inner adapters. A row click stores the chosen ID in a
 * shared field, writes the row's label into its header and collapses the list. The view button
 * reads those three fields and refuses to continue until all are set.
 */
package com.pelsator.schoolapp.school_management.adminApp.Exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetExamlist;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetGpList;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Holds the screen's selection state in plain fields that the inner adapters write directly,
 * because they are non-static inner classes of this activity.
 */
public class ExamSetupActivity extends BaseActivity {

    TextView tv_standed, tv_subject_gp, tv_exam_name, tv_addexam, tv_view_exam;
    RecyclerView rv_standed, rv_subjcet_gp, rv_exam_neme;
    /**
     * Each flag is 0 when its list is collapsed and 1 when it is expanded, and the header click
     * handlers use it to decide which way to toggle.
     */
    int stdListExpanded = 0, subjectGpExpanded = 0, examNameExpanded = 0;

    AdapterStdListcomman adapterStdListcomman;
    AdapterSubjectGP adapterSubjectGP;
    AdapterExamName adapterExamName;

    /**
     * StandardID, Subgroup and Examcode start empty and are only filled by row clicks in the
     * adapters, so an empty string means "not chosen yet". The responce and Status fields hold the
     * raw body and the extracted array text from the last response.
     */
    String STDID, responceapi = "", Status = "", responceapiGp = "", StatusGp = "", id = "", StandardID = "", Subgroup = "", Examcode = "", SchoolSectionYearID = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_setup);
        bindToolbar();
        setTitle("Exam Setup");
        showEmptyOnly();
        showBack();
        // The user id and school section year id come from stored preferences and are placed into
        // the standard-list and exam-list URLs.
        id = Common.getPreferenceString(ExamSetupActivity.this, "id", "");
        STDID = Common.getPreferenceString(ExamSetupActivity.this, "STDID", "");
        SchoolSectionYearID = Common.getPreferenceString(this, "SchoolSectionYearID", "");
        // An empty section year id means the exam and standard queries would be sent without a
        // usable filter, so IDnotfound() is called first. Setup in this method still continues
        // after that call.
        if (SchoolSectionYearID.equals("")) {
            IDnotfound();
        }
        tv_standed = (TextView) findViewById(R.id.tv_standed);
        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The standard list is fetched lazily, and it is fetched again on every expand.
                // Each expand also builds a fresh adapter, so the rows always come from the latest
                // response.
                if (stdListExpanded == 0) {
                    StdListApi();
                    // StdListApi() is called before the adapter exists, but its parsing is posted
                    // through runOnUiThread. That post can only run after this click handler
                    // returns, so adapterStdListcomman is already assigned when addAll is reached.
                    rv_standed = (RecyclerView) findViewById(R.id.rv_standed);

                    adapterStdListcomman = new AdapterStdListcomman(ExamSetupActivity.this);
                    GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_standed.setLayoutManager(mLayoutManager);
                    rv_standed.setItemAnimator(new DefaultItemAnimator());
                    rv_standed.setAdapter(adapterStdListcomman);

                    rv_standed.setVisibility(View.VISIBLE);
                    // While the list is open, the header's bottom margin drops to 0 so it sits
                    // flush on top of the list. The collapsed state uses 20 on all sides. These
                    // margins are in pixels.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 0);
                    tv_standed.setLayoutParams(params);
                    stdListExpanded = 1;

                } else {

                    // Collapsing only hides the list and keeps its adapter and rows, so a later
                    // expand replaces them rather than reusing them.
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    tv_standed.setLayoutParams(params);
                    stdListExpanded = 0;


                }


            }
        });
        tv_subject_gp = (TextView) findViewById(R.id.tv_subject_gp);
        tv_subject_gp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Unlike the standard list, the subject-group list is loaded once in onCreate, so
                // this toggle only changes visibility and margins. rv_subjcet_gp is assigned
                // further down in onCreate, before any click can arrive.
                if (subjectGpExpanded == 0) {
                    rv_subjcet_gp.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 0);
                    tv_subject_gp.setLayoutParams(params);
                    subjectGpExpanded = 1;

                } else {

                    rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    tv_subject_gp.setLayoutParams(params);
                    subjectGpExpanded = 0;


                }


            }
        });
        // The request is started before rv_subjcet_gp and adapterSubjectGP are assigned. The
        // response handling is posted to the UI thread and so runs after onCreate finishes, by
        // which time both are set.
        SubjectGpAPI();
        rv_subjcet_gp = (RecyclerView) findViewById(R.id.rv_subjcet_gp);

        adapterSubjectGP = new AdapterSubjectGP(ExamSetupActivity.this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_subjcet_gp.setLayoutManager(mLayoutManager);
        rv_subjcet_gp.setItemAnimator(new DefaultItemAnimator());
        rv_subjcet_gp.setAdapter(adapterSubjectGP);


        tv_exam_name = (TextView) findViewById(R.id.tv_exam_name);
        tv_exam_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Same show/hide pattern as the subject-group header. The exam list is also
                // fetched once, in onCreate.
                if (examNameExpanded == 0) {
                    rv_exam_neme.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 0);
                    tv_exam_name.setLayoutParams(params);
                    examNameExpanded = 1;

                } else {

                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(params);
                    examNameExpanded = 0;


                }


            }
        });
        // ExamName() fills adapterExamName through a runOnUiThread post, following the same
        // ordering as the subject-group request above.
        ExamName();
        rv_exam_neme = (RecyclerView) findViewById(R.id.rv_exam_neme);

        adapterExamName = new AdapterExamName(ExamSetupActivity.this);
        GridLayoutManager mLayoutManagernew = new GridLayoutManager(getActivity(), 1);
        rv_exam_neme.setLayoutManager(mLayoutManagernew);
        rv_exam_neme.setItemAnimator(new DefaultItemAnimator());
        rv_exam_neme.setAdapter(adapterExamName);

        tv_addexam = (TextView) findViewById(R.id.tv_addexam);
        tv_addexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fade from 0.2 to full alpha over 300 ms gives tap feedback. Alpha is set to
                // 1.0 first so the view ends fully opaque.
                AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
                anim.setDuration(300);
                tv_addexam.setAlpha(1.0f);
                tv_addexam.startAnimation(anim);
                // Opening the exam master screen also finishes this activity, so going back from
                // there does not return here.
                Intent intent = new Intent(ExamSetupActivity.this, ExamMasterActivity.class);
                startActivity(intent);
                finish();

            }

        });

        tv_view_exam = (TextView) findViewById(R.id.tv_view_exam);
        tv_view_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
                anim.setDuration(300);
                tv_view_exam.setAlpha(1.0f);
                tv_view_exam.startAnimation(anim);

                // The checks run in the order standard, subject group, exam, and only the first
                // missing choice is reported. For example, with a standard picked but no subject
                // group, the user sees "Select Stbject GP" and nothing is launched.
                if (StandardID.equals("")) {
                    Toast.makeText(getActivity(), "Select Standard", Toast.LENGTH_LONG).show();

                } else if (Subgroup.equals("")) {
                    Toast.makeText(getActivity(), "Select Stbject GP", Toast.LENGTH_LONG).show();
                } else if (Examcode.equals("")) {
                    Toast.makeText(getActivity(), "Select Exam", Toast.LENGTH_LONG).show();
                } else {
                    // All three IDs are passed as string extras. This activity stays on the back
                    // stack, unlike with the add-exam button.
                    Intent intent = new Intent(ExamSetupActivity.this, ExamStepViewActivity.class);
                    intent.putExtra("StandardID", StandardID);
                    intent.putExtra("Subgroup", Subgroup);
                    intent.putExtra("Examcode", Examcode);
                    startActivity(intent);
                }

            }
        });


    }

    /*Standerd List Api*/

    public void StdListApi() {

        // Fetches the standards for this user and section year and loads them into
        // adapterStdListcomman. The JSONObject built here is never attached to the request, which
        // is a plain GET.
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // A progress indicator is shown here and dismissed in both onFailure and onResponse,
            // so it does not stay up when the request fails.
            showProgress("");
            json.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = null;
            // Query parameters are appended to the base URL by string concatenation, so the base
            // is expected to end where "userId=" can follow directly. The values are not
            // URL-encoded.
            request = new Request.Builder()
                    .url(new URLs().std_list_url + "userId=" + id + "&schoolsectionyearid=" + SchoolSectionYearID)
                    .get()

                    .build();

        // enqueue runs the call on an OkHttp worker thread. Both callbacks therefore run off the
        // UI thread, and any view or adapter work must be posted back.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can only be read once, so it is copied into a field before the success
                // check. The Runnable posted below reads that copy.
                responceapi = response.body().string();

                Log.e("stdlistMainActivity", responceapi);
                dismissProgress();

                // Non-2xx responses are logged and otherwise ignored, leaving the adapter
                // unchanged.
                if (response.isSuccessful()) {

                    try {
                        // Adapter updates must happen on the UI thread, so parsing and addAll are
                        // done inside this Runnable.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    Status = object.getString("Standards");

                                    // getString on a JSON array returns its JSON text, so an empty
                                    // array comes back as "[]". In that case the adapter is left
                                    // as it is. A response without a "Standards" key throws
                                    // JSONException, which is caught and printed.
                                    if (!(Status.equals("[]"))) {
                                        Gson gson = new Gson();
                                        // Gson maps the whole body onto SetgetStdList, and only
                                        // its getUserStdPermission list reaches the adapter.
                                        SetgetStdList response_model = gson.fromJson(responceapi, new TypeToken<SetgetStdList>() {
                                        }.getType());
                                        adapterStdListcomman.addAll(response_model.getUserStdPermission);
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


    /*SubjetGp Api*/

    public void SubjectGpAPI() {

        // Fetches the subject groups, which take no query parameters, and loads them into
        // adapterSubjectGP. Failures are silently ignored in onFailure.
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {

            json.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().Exam_Sub_Gp)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapiGp = response.body().string();

                Log.e("subjcetGp", responceapiGp);
                // dismissProgress is called here even though this request shows no progress
                // itself. It can therefore close an indicator opened by StdListApi.
                dismissProgress();

                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapiGp);
                                    StatusGp = object.getString("Sub_Gp");

                                    // Same empty-array check as the standard list, using the
                                    // "Sub_Gp" key. Only the subGp list from the Gson model is
                                    // shown.
                                    if (!(StatusGp.equals("[]"))) {
                                        Gson gson = new Gson();
                                        GetSetGpList response_model = gson.fromJson(responceapiGp, new TypeToken<GetSetGpList>() {
                                        }.getType());
                                        adapterSubjectGP.addAll(response_model.subGp);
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

    /*Exam Name Api*/

    public void ExamName() {
        // Fetches the exams for the stored section year and loads them into adapterExamName. STDID
        // is re-read from preferences here, although the request below does not use it.
        STDID = Common.getPreferenceString(ExamSetupActivity.this, "STDID", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {

            json.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the section year id filters the exam list, so exams are not narrowed by the chosen
        // standard or subject group.
        Request request = new Request.Builder()
                .url(new URLs().Exam_ExamView + "SchoolSectionYearID=" + SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("url", new URLs().Exam_ExamView + "SchoolSectionYearID=" + SchoolSectionYearID);

                // The body is read into a final local because the Runnable needs it after this
                // callback returns. Unlike the other two requests, it is not stored in a field.
                final String responceExam = response.body().string();

                Log.e("sublist", responceExam);

                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceExam);
                                    // The extracted array text goes into the shared Status field,
                                    // which StdListApi also writes. Whichever response arrives
                                    // last leaves its value there.
                                    Status = object.getString("ExamData");

                                    if (!(Status.equals("[]"))) {
                                        Gson gson = new Gson();
                                        GetSetExamlist response_model = gson.fromJson(responceExam, new TypeToken<GetSetExamlist>() {
                                        }.getType());
                                        adapterExamName.addAll(response_model.examData);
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
     * Lists standards as single-line rows. Tapping a row records its standardID in StandardID and
     * closes the list.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private Activity activity;
        Animation animFadein;
        private LayoutInflater layoutInflater;
        private String product_id;


        public AdapterStdListcomman(Activity context) {
            this.activity = context;
            layoutInflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the whole backing list with the given one instead of appending, then redraws
         * every row. A second response therefore shows only its own items.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> colorlist) {
            PaperList = colorlist;
            notifyDataSetChanged();
        }


        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, final int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }


        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {


            // Each row shows the standard's stdName. The row layout item_std_new is shared by all
            // three adapters.
            holder.tv_class_name.setText(PaperList.get(position).stdName);

            // The click listener is attached on every bind, so a recycled holder replaces its old
            // listener with one tied to the current position.
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    // standardID is converted with String.valueOf so it can be compared to "" and
                    // passed as an intent extra. For example, a standard with id 7 becomes "7".
                    StandardID = String.valueOf(PaperList.get(position).standardID);
                    String classname = PaperList.get(position).stdName;
                    tv_standed.setLayoutParams(params);
                    // Resetting the flag to 0 keeps the header click in step with the hidden list,
                    // so the next tap expands it and fetches again.
                    stdListExpanded = 0;
                    tv_standed.setText(classname);
                }
            });


        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }


        /**
         * Caches the row's container and label so binding does not call findViewById again.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;


            public MyViewHoldernew(View view) {
                super(view);

                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            }
        }

    }

    /**
     * Lists subject groups. Each group's iD serves both as the displayed label and as the selected
     * Subgroup value.
     */
    public class AdapterSubjectGP extends RecyclerView.Adapter<AdapterSubjectGP.MyViewHoldernew> {
        private List<GetSetGpList.SubGp> PaperList = new ArrayList<>();
        private Activity activity;
        Animation animFadein;
        private LayoutInflater layoutInflater;
        private String product_id;


        public AdapterSubjectGP(Activity context) {
            this.activity = context;
            layoutInflater = LayoutInflater.from(context);
        }

        public void addAll(List<GetSetGpList.SubGp> colorlist) {
            PaperList = colorlist;
            notifyDataSetChanged();
        }


        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, final int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }


        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {


            // The subject group is labelled by its iD rather than by a separate name field.
            holder.tv_class_name.setText(PaperList.get(position).iD);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    String classname = PaperList.get(position).iD;
                    // Subgroup receives the same iD text that is written into the header, so what
                    // the user sees matches the value sent to the exam view.
                    Subgroup = String.valueOf(PaperList.get(position).iD);
                    tv_subject_gp.setLayoutParams(params);
                    subjectGpExpanded = 0;
                    tv_subject_gp.setText(classname);
                }
            });


        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }


        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;


            public MyViewHoldernew(View view) {
                super(view);

                // Looks up the same view ids as the standard adapter's holder, because both
                // inflate item_std_new.
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            }
        }

    }

    /**
     * Lists exams by examName, and stores the chosen exam's iD in Examcode. It also applies the
     * app font to both the rows and the exam header.
     */
    public class AdapterExamName extends RecyclerView.Adapter<AdapterExamName.MyViewHoldernew> {
        private List<GetSetExamlist.ExamDatum> PaperListExam = new ArrayList<>();
        private Activity activity;
        Animation animFadein;
        private LayoutInflater layoutInflater;
        private String product_id;


        public AdapterExamName(Activity context) {
            this.activity = context;
            layoutInflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the exam list wholesale and redraws, matching the other two adapters.
         */
        public void addAll(List<GetSetExamlist.ExamDatum> colorlist) {
            PaperListExam = colorlist;
            notifyDataSetChanged();
        }


        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, final int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }


        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {


            // The label is examName, while the value kept on selection is the exam's iD. The user
            // therefore never sees the code that is sent on.
            holder.tv_class_name.setText(PaperListExam.get(position).examName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(params);
                    // For example, picking a row whose iD is 12 sets Examcode to "12". That value
                    // is later passed to ExamStepViewActivity under the "Examcode" key.
                    Examcode = String.valueOf(PaperListExam.get(position).iD);
                    String classname = PaperListExam.get(position).examName;
                    examNameExpanded = 0;
                    tv_exam_name.setText(classname);


                }
            });

            ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_class_name);
            ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, tv_exam_name);
        }

        @Override
        public int getItemCount() {
            return PaperListExam.size();
        }


        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;


            public MyViewHoldernew(View view) {
                super(view);

                // Binds the same row container and label used by the other two holders, from the
                // shared item_std_new layout.
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            }
        }

    }
}
