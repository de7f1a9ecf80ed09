/*
 * Shows the chapters of one subject in one section, after the user has chosen the section and then
 * the subject. The chosen section is kept in shared preferences ("SetionID2", "nameSection") and
 * the chosen subject both there ("sub_id", "sub_name") and in the static
 * Constants.Sub_id/Sub_name, so onCreate can restore both. If only the section was saved, onCreate
 * opens the subject picker; if both were saved, it loads chapters at once. Control runs from the
 * section list (SectionDilaog fills AdapterExamName), to a section tap, to the subject dialog
 * (SelectChapter and SubjectList fill AdapterSubjectInSylabuss), to a subject tap, to
 * GetAllChapter, which fills ChapterAdapter. Each load is an asynchronous OkHttp GET: its body is
 * read on the callback thread, then decoded with Gson and handed to an adapter inside
 * runOnUiThread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSection;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSubNew;
import com.pelsator.schoolapp.school_management.adminApp.adapter.ChapterAdapter;
import com.pelsator.schoolapp.school_management.adminApp.model.GetChapters;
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

public class ChaptersMaster extends BaseActivity {
    /**
     * id is the user id from preferences and goes into every request URL. SetionID2 and name hold
     * the currently chosen section. The callbacks declare their own local responceapi, which hides
     * this field.
     */
    String id = "", responceapi = "", name = "", SetionID2 = "";
    /**
     * Open/closed state of the section list: 0 means collapsed and 1 means expanded. The header
     * click flips it, and picking a section sets it back to 0.
     */
    int iiii=0;
    TextView iv_insert_btn,tv_subjact_name,tv_exam_name_2;
    TextView iv_insert_mul_btn, tv_sub_lab;
    RecyclerView rv_chater_in_sunject,rv_exam_neme_2;
    LinearLayout layout_subject_select;
    ChapterAdapter chapterAdapter;
    AdapterExamName adapterExamName;
    AdapterSubjectInSylabuss adapterStdListcomman;
    /**
     * The subject picker most recently built by SelectChapter. A subject row click dismisses it
     * through this field, so it must be assigned before any row can be tapped.
     */
    AlertDialog alertDialog;
    /**
     * Both go into the A_SchoolSections query in SectionDilaog.
     */
    String SchoolID = "", YearID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus_msater);

        bindToolbar();
        setTitle("Chapter Master");
        showEmptyOnly();
        showBack();

        iv_insert_btn = (TextView) findViewById(R.id.iv_insert_btn);
        iv_insert_mul_btn = (TextView) findViewById(R.id.iv_insert_mul_btn);
        tv_subjact_name = (TextView) findViewById(R.id.tv_subjact_name);


        // Every preference read defaults to "", and the code below treats an empty string as "not
        // chosen yet".
        id = Common.getPreferenceString(this, "id", "");
        // Constants.Sub_id is static and shared. It is restored here so the check at the end of
        // onCreate can choose between asking for a subject and loading chapters.
        Constants.Sub_id = Common.getPreferenceString(this, "sub_id", "");
        Constants.Sub_name = Common.getPreferenceString(this, "sub_name", "");
        YearID = Common.getPreferenceString(this, "YearID", "");
        SchoolID = Common.getPreferenceString(this, "SchoolID", "");

        iv_insert_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() drops this screen after the next one starts, so the next visit to this
                // screen runs onCreate again and re-reads the saved choices.
                Intent intent = new Intent(ChaptersMaster.this, SelectSubjcetDetalais.class);
                startActivity(intent);
                finish();
            }
        });
        iv_insert_mul_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChaptersMaster.this, AddChapter.class);
                startActivity(intent);
                finish();
            }
        });

        rv_chater_in_sunject = (RecyclerView) findViewById(R.id.rv_chater_in_sunject);
        chapterAdapter = new ChapterAdapter(this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        rv_chater_in_sunject.setLayoutManager(mLayoutManager);
        rv_chater_in_sunject.setItemAnimator(new DefaultItemAnimator());
        rv_chater_in_sunject.setAdapter(chapterAdapter);

        layout_subject_select = (LinearLayout)findViewById(R.id.layout_subject_select);
        layout_subject_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectChapter();
            }
        });

        tv_exam_name_2 = (TextView) findViewById(R.id.tv_exam_name_2);
        rv_exam_neme_2 = (RecyclerView) findViewById(R.id.rv_exam_neme_2);

        // Toggles the section list open (and loads it) or closed
        tv_exam_name_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The iiii flag picks the branch: expand and reload the section list, or collapse
                // it.
                if (iiii==0){

                    rv_exam_neme_2.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    // The bottom margin is 0 while the list is open, so the list sits right under
                    // the header; the closed branch restores it to 20.
                    layoutParams.setMargins(20, 20, 20, 0);
                    tv_exam_name_2.setLayoutParams(layoutParams);
                    iiii = 1;

                    // The request is asynchronous. Its callback reaches adapterExamName only
                    // through runOnUiThread, which runs after this click handler has assigned the
                    // new adapter. Every expand builds a fresh adapter and fetches the sections
                    // again.
                    SectionDilaog();
                    adapterExamName = new AdapterExamName(ChaptersMaster.this);
                    GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_exam_neme_2.setLayoutManager(mLayoutManager);
                    rv_exam_neme_2.setItemAnimator(new DefaultItemAnimator());
                    rv_exam_neme_2.setAdapter(adapterExamName);

                }else {

                    rv_exam_neme_2.setVisibility(View.GONE);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);


                    tv_exam_name_2.setLayoutParams(layoutParams);
                    iiii = 0;
                }
            }
        });

        // The last chosen section is restored. Only a saved section leads to any loading; with
        // none, nothing is fetched until the user opens the section list.
        SetionID2 = Common.getPreferenceString(this, "SetionID2", "");
        name = Common.getPreferenceString(this, "nameSection", "");
        if (!SetionID2.equals("")){
            tv_exam_name_2.setText(name);
            // An empty subject id means no subject was picked for this section, so the picker
            // opens. Otherwise the saved name is shown and chapters load directly.
            if (Constants.Sub_id.equals("")){
                SelectChapter();

            }else {

                tv_subjact_name.setText(Constants.Sub_name);
                GetAllChapter();

            }
        }
    }

    /**
     * Builds and shows the subject-picker dialog for the current SetionID2. tv_sub_lab is stored
     * in a field because the SubjectList callback toggles it later. When offline, only a toast is
     * added, and the dialog still opens with no list adapter attached.
     */
    public void SelectChapter() {

        LayoutInflater factory = LayoutInflater.from(this);
        final View deleteDialogView = factory.inflate(
                R.layout.dialog_chapter_selection, null);

        TextView tv_unit_price_cross = (TextView) deleteDialogView.findViewById(R.id.tv_unit_price_cross);
        tv_sub_lab = (TextView) deleteDialogView.findViewById(R.id.tv_sub_lab);

        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        if (isConnected()) {
            // The adapter is assigned after this call. The callback touches adapterStdListcomman
            // only inside runOnUiThread, which runs after this method has returned and the dialog
            // is shown.
            SubjectList();

            RecyclerView rv_std_list = (RecyclerView) deleteDialogView.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterSubjectInSylabuss(this);
            rv_std_list.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);

        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(deleteDialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        // Tapping outside closes the picker without changing the chosen subject.
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Fetches the subjects of teacher id in section SetionID2. For example, id "5" and SetionID2
     * "3" give the Teacher_Subjects base followed by "Teacher_ID=5&section_ID=3". The values are
     * appended as they are.
     */
    public void SubjectList() {

        OkHttpClient client = new OkHttpClient();

        JSONObject json = new JSONObject();
        try {
            // The progress indicator is shown before the request is queued. Each callback path
            // below dismisses it.
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String abc = new URLs().Teacher_Subjects + "Teacher_ID=" + id + "&section_ID="+SetionID2;
        okhttp3.Request request = null;
        request = new okhttp3.Request.Builder()
                .url(abc)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The body can be read only once, so it is copied into a final string for the
                // UI-thread runnable.
                final String responceapi = response.body().string();

                Log.e("sublist", responceapi);
                Log.e("ikijsy", new URLs().Teacher_Subjects + "Teacher_ID=" + id + "&section_ID="+SetionID2);
                dismissProgress();
                // On a non-2xx status, nothing is shown; only the progress indicator has been
                // dismissed.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject_getStd = new JSONObject(responceapi);

                                    // The list is tested as raw text against "[]". An empty array
                                    // shows the tv_sub_lab label instead of rows. If the key is
                                    // missing, getString throws a JSONException, which is caught
                                    // and printed.
                                    if (!jsonObject_getStd.getString("Teacher_Subject_List").equals("[]")) {
                                        tv_sub_lab.setVisibility(View.GONE);
                                        Gson gson = new Gson();
                                        GetSubNew getSubNew;
                                        getSubNew = gson.fromJson(responceapi, new TypeToken<GetSubNew>() {
                                        }.getType());

                                        // The adapter's list is replaced with the decoded
                                        // subjects.
                                        adapterStdListcomman.addAll(getSubNew.teacherSubjectList);
                                    } else {
                                        tv_sub_lab.setVisibility(View.VISIBLE);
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

    /**
     * Loads the chapters for teacher id and subject Constants.Sub_id. It is called from onCreate
     * and after each subject pick, so the subject id must be set first.
     */
    public void GetAllChapter() {

        OkHttpClient client = new OkHttpClient();

        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String abc = new URLs().syllabus_ShowAll + "Teacher_ID=" + id + "&Subject_Id=" + Constants.Sub_id;


        okhttp3.Request request = null;
        request = new okhttp3.Request.Builder()
                .url(abc)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e("Chapter", "fail");
                Log.e("Chapter5555", "" + e);
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The body is read once on the callback thread and kept for the runnable.
                final String responceapiChpater = response.body().string();

                Log.e("Chapter", responceapiChpater);
                Log.e("uuuuu", new URLs().syllabus_ShowAll + "Teacher_ID=" + id + "&Subject_Id=" + Constants.Sub_id);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject_getStd = new JSONObject(responceapiChpater);

                                    // Chapters arrive under "Standard_Detail". An empty array is
                                    // detected by its text form.
                                    if (!jsonObject_getStd.getString("Standard_Detail").equals("[]")) {

                                        GetChapters getChapters;
                                        Gson gson = new Gson();
                                        getChapters = gson.fromJson(responceapiChpater, new TypeToken<GetChapters>() {
                                        }.getType());
                                        chapterAdapter.addAll(getChapters.standardDetail);

                                    } else {
                                        // With no chapters, the adapter gets an empty list rather
                                        // than being left as it was.
                                        chapterAdapter.addAll(new ArrayList<GetChapters.StandardDetail>());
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

    /**
     * An inner class, so row clicks can reach the enclosing activity's tv_subjact_name,
     * alertDialog and GetAllChapter.
     */
    public class AdapterSubjectInSylabuss extends RecyclerView.Adapter<AdapterSubjectInSylabuss.MyViewHoldernew> {
        private String product_id;
        private List<GetSubNew.TeacherSubjectList> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        Animation animFadein;

        public AdapterSubjectInSylabuss(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetSubNew.TeacherSubjectList> PaperListnew) {
            // The list passed in becomes the adapter's list, replacing the old one rather than
            // being appended.
            this.PaperList = PaperListnew;
            notifyDataSetChanged();
        }

        @Override
        public AdapterSubjectInSylabuss.MyViewHoldernew onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);

            return new AdapterSubjectInSylabuss.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final AdapterSubjectInSylabuss.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).subName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The subject is saved both in the static Constants and in preferences so the
                    // choice survives reopening. The dialog is then closed and the chapter list
                    // reloaded for the new subject. position is the value captured when the row
                    // was bound.
                    Constants.Sub_id = String.valueOf(PaperList.get(position).subID);
                    Constants.Sub_name = String.valueOf(PaperList.get(position).subName);
                    Common.setPreferenceString(activity, "sub_id", Constants.Sub_id);
                    Common.setPreferenceString(activity, "sub_name", Constants.Sub_name);
                    tv_subjact_name.setText(Constants.Sub_name);
                    alertDialog.dismiss();
                    GetAllChapter();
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

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * An inner class listing sections. A row click collapses the list and opens the subject picker
     * for the chosen section.
     */
    public class AdapterExamName extends RecyclerView.Adapter<AdapterExamName.MyViewHoldernew> {
        private String product_id;
        private List<GetSection.Section> PaperListExam = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        Animation animFadein;

        public AdapterExamName(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetSection.Section> PaperListnew) {
            // Replaces the current section list with the one given.
            this.PaperListExam = PaperListnew;
            notifyDataSetChanged();
        }

        @Override
        public AdapterExamName.MyViewHoldernew onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new AdapterExamName.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final AdapterExamName.MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListExam.get(position).sectionName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // This mirrors the collapse branch of the header click, and resetting iiii to
                    // 0 keeps the next header tap an expand.
                    rv_exam_neme_2.setVisibility(View.GONE);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);
                    tv_exam_name_2.setLayoutParams(layoutParams);

                    iiii = 0;
                    // sectionID is stored as a string because it goes into the subject query URL
                    // and into preferences.
                    SetionID2 = String.valueOf(PaperListExam.get(position).sectionID);
                    String name = PaperListExam.get(position).sectionName;
                    tv_exam_name_2.setText(name);
                    Common.setPreferenceString(getActivity(), "SetionID2", SetionID2);
                    Common.setPreferenceString(getActivity(), "nameSection", name);
                    // Picking a section always leads straight into choosing a subject for it.
                    SelectChapter();

                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperListExam.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Fetches the school's sections for user id, SchoolID and YearID and fills adapterExamName. If
     * "Sections" is an empty array, the adapter keeps its current, newly created empty list.
     */
    public void SectionDilaog() {

        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String abc = new URLs().A_SchoolSections + "schoolid=" + SchoolID + "&userid=" + id + "&YearId=" + YearID;
        okhttp3.Request request = null;
        request = new okhttp3.Request.Builder()
                .url(abc)
                .get()
                .build();


        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e("sublist","fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // This callback dismisses the progress indicator before reading the body,
                // whichever status arrives.
                dismissProgress();

                final String responceapi = response.body().string();

                Log.e("sublist",responceapi);
                Log.e("Sections",new URLs().A_SchoolSections + "schoolid=" + SchoolID + "&userid=" + id);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject_getStd = new JSONObject(responceapi);
                                    if (!jsonObject_getStd.getString("Sections").equals("[]")) {

                                        Gson gson = new Gson();
                                        GetSection getSubject;
                                        getSubject = gson.fromJson(responceapi, new TypeToken<GetSection>() {
                                        }.getType());

                                        adapterExamName.addAll(getSubject.sections);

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

}
