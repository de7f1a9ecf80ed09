/*
 * Lets an admin pick a school section, see that section's syllabus subjects and add a new subject
 * to a section, using HTTP GET calls through OkHttp. The chosen page section (SetionID2 and its
 * name) is stored in preferences, and onCreate reads them back so the subject list reloads when
 * the activity opens. Two section pickers, one on the page and one in the insert dialog, share a
 * single AdapterExamName. ValIS ("1" or "2") tells the adapter's click handler which picker to
 * update. Network callbacks run on a background thread and post UI work through runOnUiThread. A
 * successful insert restarts the activity.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSection;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSubjectSylebusSubject;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterExamSubjectListSylebus;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InsertSylebusSubject extends BaseActivity {

    TextView iv_insert_btn,tv_exam_name_2;
    TextView tv_exam_name,tv_std_select;;
    RecyclerView rv_exam_neme,rv_subject_list;
    AdapterExamName adapterExamName;
    AdapterExamSubjectListSylebus adapterSubjectList;
    LinearLayout layout_std;
    AlertDialog alertDialog,alertDialogsucess,alertDialogfail;

    /**
     * Toggles for the dialog and page section lists: 0 means the list is hidden, 1 means it is
     * shown.
     */
    int dialogExamListShown = 0;
    int sectionListShown = 0;
    /**
     * Replaced in onCreate by the stored "id" preference, which SectionDilaog sends as the userid
     * parameter.
     */
    String id ="1";
    /**
     * Holds the last insert response body. DialogFailled shows this value, so it
     * must still hold the insert response when that dialog opens.
     */
    String responceapi="";
    String Status="";
    String subject_name="";
    String subjcet_index="";
    /**
     * Routes section clicks in AdapterExamName: "1" updates the page picker, "2" updates the
     * insert dialog's picker.
     */
    String ValIS = "";

    String SchoolSectionYearID = "";
    String SchoolID = "";
    String YearID = "";
    /**
     * SetionID2 is the section used for both listing and inserting subjects. While it is empty,
     * the insert button only shows a "Select Section" toast.
     */
    String SetionID="";
    String SetionID2="";
    String STDName;
    String name="";
    RecyclerView rv_exam_neme_2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_sylebus_subject);
        bindToolbar();
        setTitle("Syllabus Subject Entry");

        showEmptyOnly();
        showBack();
        // SectionDilaog builds its query from id, SchoolID and YearID, so all three are read here
        // before any picker can be tapped.
        id = Common.getPreferenceString(InsertSylebusSubject.this, "id", "");
        Log.e("id", "" + id);

        YearID=Common.getPreferenceString(InsertSylebusSubject.this, "YearID", "");
        SchoolID=Common.getPreferenceString(InsertSylebusSubject.this, "SchoolID", "");

        tv_exam_name_2 = (TextView)findViewById(R.id.tv_exam_name_2);
        rv_exam_neme_2= (RecyclerView)findViewById(R.id.rv_exam_neme_2);
        tv_exam_name_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On the first tap the list is shown and the label's bottom margin drops to 0 so
                // the list sits right under it, and the sections are fetched. The next tap hides
                // the list and puts the margin back to 20.
                if (sectionListShown == 0) {
                    rv_exam_neme_2.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 00);

                    tv_exam_name_2.setLayoutParams(params);

                    sectionListShown = 1;
                    // The fetch starts before adapterExamName is replaced two lines below. This
                    // still works because the response is posted to the UI thread and runs only
                    // after this click handler returns. By then the field holds the new adapter,
                    // which is the one attached here.
                    SectionDilaog();

                    adapterExamName = new AdapterExamName(InsertSylebusSubject.this);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_exam_neme_2.setLayoutManager(gridLayoutManager);
                    rv_exam_neme_2.setItemAnimator(new DefaultItemAnimator());
                    rv_exam_neme_2.setAdapter(adapterExamName);
                    ValIS="1";
                } else {
                    rv_exam_neme_2.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    tv_exam_name_2.setLayoutParams(params);
                    sectionListShown = 0;
                }
            }
        });

        // The subject list adapter is created once. SubjectList fills it each time a section is
        // loaded.
        rv_subject_list = (RecyclerView)findViewById(R.id.rv_subject_list);

        adapterSubjectList = new AdapterExamSubjectListSylebus(InsertSylebusSubject.this);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 1);
        rv_subject_list.setLayoutManager(gridLayoutManager2);
        rv_subject_list.setItemAnimator(new DefaultItemAnimator());
        rv_subject_list.setAdapter(adapterSubjectList);

        iv_insert_btn=(TextView) findViewById(R.id.iv_insert_btn);
        iv_insert_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                iv_insert_btn.setAlpha(1.0F);
                iv_insert_btn.startAnimation(buttonClick);
                if(SetionID2.equals("")){
                    Toast.makeText(getApplicationContext(), "Select Section", Toast.LENGTH_SHORT).show();
                }else {
                    InsertSubjectDialog();
                }
            }
        });

        // Restores the last section chosen on the page. If one is stored, its subjects load at
        // once and its name is shown on the picker label.
        SetionID2= Common.getPreferenceString(InsertSylebusSubject.this, "SetionID2", "");
        name= Common.getPreferenceString(InsertSylebusSubject.this, "nameSection", "");
        if(!SetionID2.equals("")){
            SubjectList();
            tv_exam_name_2.setText(name);
        }

    }

    /**
     * Builds a new insert dialog on each call and stores it in alertDialog, which the insert
     * callback dismisses. tv_exam_name and rv_exam_neme are rebound to this dialog's views, so the
     * adapter's "2" branch updates the newest dialog.
     */
    public void InsertSubjectDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_insert_subject, null);
        TextView tvUnitPriceCross = (TextView) view.findViewById(R.id.tv_unit_price_cross);

        tv_exam_name =  (TextView)view.findViewById(R.id.tv_exam_name);
        LinearLayout layout_section =  (LinearLayout)view.findViewById(R.id.layout_section);
        layout_section.setVisibility(View.GONE);
        rv_exam_neme = (RecyclerView)view.findViewById(R.id.rv_exam_neme);

        tv_exam_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialogExamListShown == 0) {
                    rv_exam_neme.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 00);

                    tv_exam_name.setLayoutParams(params);
                    dialogExamListShown = 1;
                    // Once ValIS is "2", a section picked here replaces SetionID2 in memory only.
                    // It is not saved to preferences and the subject list is not reloaded.
                    ValIS="2";
                    SectionDilaog();

                    adapterExamName = new AdapterExamName(InsertSylebusSubject.this);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_exam_neme.setLayoutManager(gridLayoutManager);
                    rv_exam_neme.setItemAnimator(new DefaultItemAnimator());
                    rv_exam_neme.setAdapter(adapterExamName);
                } else {
                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    tv_exam_name.setLayoutParams(params);
                    dialogExamListShown = 0;
                }
            }
        });

        tvUnitPriceCross.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        final EditText et_subject = (EditText) view.findViewById(R.id.et_subject);
        EditText et_index = (EditText) view.findViewById(R.id.et_index);
        // Only the subject name is sent, so the index field is hidden.
        et_index.setVisibility(View.GONE);
        final TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_submit.setAlpha(1.0F);
                tv_submit.startAnimation(buttonClick);
                // A blank name, or one made only of spaces, shows a field error and sends no
                // request.
                if (et_subject.getText().toString().trim().length() == 0) {
                    et_subject.setError("Subject Name");
                    et_subject.requestFocus();
                } else{
                    if (isConnected()) {
                        // InsertSubjcet reads the name from this field, so it has to be set before
                        // the call.
                        subject_name =  et_subject.getText().toString().trim();
                        InsertSubjcet();

                    } else {
                        Toast.makeText(InsertSylebusSubject.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(view);
        this.alertDialog = alertDialogBuilder.create();
        this.alertDialog.show();
        // Keeps a stray touch outside the dialog from discarding what was typed. Only the cross
        // closes it.
        this.alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Fetches the subjects of section SetionID2. The id is appended to the URL as is, and the
     * progress indicator is dismissed in both callbacks.
     */
    public void SubjectList() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            showProgress("");
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().Subject_ShowAll + "Section_ID=" + SetionID2)
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // This local variable shadows the field, so loading subjects never changes the
                // text that DialogFailled shows.
                final String responceapi = response.body().string();
                Log.e("sublist", responceapi);
                Log.e("sublistUrl", new URLs().Subject_ShowAll+ "Section_ID=" + SetionID2);
                // Progress is dismissed before the status check. A non-2xx response therefore only
                // stops the spinner and leaves the list as it was.
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        InsertSylebusSubject.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString on a JSON array returns its text, so an empty
                                    // array comes back as "[]". That case hides the list without
                                    // touching the adapter's items.
                                    Status = jsonObject.getString("Subjects");
                                    if (Status.equals("[]")) {
                                        rv_subject_list.setVisibility(View.GONE);
                                    } else {
                                        rv_subject_list.setVisibility(View.VISIBLE);
                                        // The whole body is mapped into GetSubjectSylebusSubject,
                                        // and only its subjects list goes to the adapter.
                                        GetSubjectSylebusSubject viewClass = new Gson().fromJson(responceapi, new TypeToken<GetSubjectSylebusSubject>() {
                                        }.getType());
                                        adapterSubjectList.addAll(viewClass.subjects);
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
    * Sends the new subject as query parameters. The name is escaped with Uri.encode, so "Social
    * Science" is sent as Social%20Science. The section id is appended unescaped.
    */
   public void InsertSubjcet() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            showProgress("");
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().Subject_Insert + "Subject_Name=" + Uri.encode(subject_name) + "&Section_ID=" + SetionID2)
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();
                // Toast is called on the UI thread because OkHttp callbacks run on a background
                // thread. The insert dialog stays open, so the user can tap submit again.
                InsertSylebusSubject.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(InsertSylebusSubject.this, "Subject not saved, please try again", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Unlike the list and section loaders, this writes the shared field rather than a
                // local, so the failure dialog can show this body.
                responceapi = response.body().string();
                Log.e("resinsert", responceapi);
                // The logged URL shows the name before escaping, which is not the exact URL that
                // was sent.
                Log.e("urlinsetsu", new URLs().Subject_Insert + "Subject_Name=" + subject_name + "&Section_ID=" + SetionID2);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        InsertSylebusSubject.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    // Parsed only to reject a response that is not JSON
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    alertDialog.dismiss();

                                    // Success requires the body to match this exact text, spacing
                                    // included. Any other valid JSON opens the failure dialog with
                                    // the raw body. A non-JSON body throws first, and the catch
                                    // shows it in the failure dialog over the insert dialog.
                                    if(responceapi.equals("{\"Subject_Name\":\"Subject Inserted Successfully..!\"}")) {
                                       DialogSuccess();
                                    }else{
                                        DialogFailled();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    DialogFailled();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                        alertDialog.dismiss();
                        DialogFailled();
                    }
                } else {
                    InsertSylebusSubject.this.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(InsertSylebusSubject.this, "Subject not saved, please try again", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

        });
    }

    /**
     * On OK or Back, a fresh copy of this activity is started and this one finishes. The new
     * onCreate loads the subjects for the section saved in preferences, which is the page picker's
     * choice and not always the section picked in the insert dialog.
     */
    public void DialogSuccess(){
        View view = LayoutInflater.from(this).inflate(R.layout.dailog_success, null);
        final TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(buttonClick);
                alertDialogsucess.dismiss();
                Intent intent = new Intent(InsertSylebusSubject.this, InsertSylebusSubject.class);
                startActivity(intent);
                finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        alertDialogsucess.setCanceledOnTouchOutside(false);

        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // The listener returns true for every key. Only Back does anything; any other key
                // press is consumed and ignored.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    alertDialogsucess.dismiss();
                    Intent intent = new Intent(InsertSylebusSubject.this, InsertSylebusSubject.class);
                    startActivity(intent);
                    finish();
                }
                return true;
            }
        });
    }

    /**
     * OK only closes this dialog. The activity is not restarted, so the page keeps its current
     * state.
     */
    public void DialogFailled(){
        View view = LayoutInflater.from(this).inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(buttonClick);
                alertDialogfail.dismiss();
            }
        });
        TextView tv_sms = (TextView) view.findViewById(R.id.tv_sms);
        // For example, a body of {"error":"x"} is shown as Problem: {"error":"x"}.
        String setmsg="Problem: "+responceapi;
         tv_sms.setText(setmsg);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        alertDialogfail = builder.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);
    }


    /**
     * Fetches the sections for the stored school, user and year. The result fills whichever
     * AdapterExamName the field holds when the posted runnable runs.
     */
    public void SectionDilaog() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put("", "");
            showProgress("");
        } catch (
                JSONException e)

        {
            e.printStackTrace();
        }
        Request request = new Request.Builder()

                .url(new URLs().A_SchoolSections+"schoolid=" + SchoolID+"&userid="+id+"&YearId="+YearID)
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                dismissProgress();
                // A local copy, so loading sections leaves the failure-dialog text untouched.
                final String responceapi = response.body().string();
                Log.e("sublist", responceapi);
                Log.e("Sections",new URLs().A_SchoolSections+"schoolid=" + SchoolID+"&userid="+id);

                if (response.isSuccessful()) {
                    try {
                        InsertSylebusSubject.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);

                                    // An empty "Sections" array is skipped. The adapter then keeps
                                    // its previous list, which is empty for a newly created
                                    // adapter.
                                    if (!jsonObject.getString("Sections").equals("[]")) {
                                        GetSection viewClass = new Gson().fromJson(responceapi, new TypeToken<GetSection>() {
                                        }.getType());
                                        adapterExamName.addAll(viewClass.sections);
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
     * An inner class, so its click handler can read and write the activity's picker views,
     * toggles, SetionID2 and ValIS directly.
     */
    public class AdapterExamName extends RecyclerView.Adapter<AdapterExamName.MyViewHoldernew> {
        private Activity activity;
        private LayoutInflater inflater;
        private List<GetSection.Section> PaperListExam = new ArrayList<>();
        private String product_id;
        Animation animFadein;



        public AdapterExamName(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the held list with the one passed in rather than appending, then redraws every
         * row.
         */
        public void addAll(List<GetSection.Section> blogs) {
            PaperListExam = blogs;
            notifyDataSetChanged();
        }

        @Override
        public AdapterExamName.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new AdapterExamName.MyViewHoldernew(view);

       }

        @Override
        public void onBindViewHolder(AdapterExamName.MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListExam.get(position).sectionName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Page picker: closes the list, resets its toggle, saves the section id and
                    // name so they survive a restart, and reloads that section's subjects.
                    if(ValIS.equals("1")){
                        rv_exam_neme_2.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(20, 20, 20, 20);
                        tv_exam_name_2.setLayoutParams(params);
                        sectionListShown = 0;

                        // String.valueOf turns the section id into text whatever its declared
                        // type. For example, 7 becomes "7" in the Section_ID query.
                        SetionID2 =  String.valueOf (PaperListExam.get(position).sectionID);
                        String sectionName= (PaperListExam.get(position).sectionName);
                        tv_exam_name_2.setText(sectionName);

                        Common.setPreferenceString(getActivity(), "SetionID2",   SetionID2);
                        Common.setPreferenceString(getActivity(), "nameSection",   sectionName);

                        SubjectList();
                    }else if(ValIS.equals("2")){
                        rv_exam_neme.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(20, 20, 20, 20);
                        tv_exam_name.setLayoutParams(params);
                        dialogExamListShown = 0;
                        // Dialog picker: closes the dialog's list and sets SetionID2 for the
                        // pending insert. Nothing is saved and no reload is started.
                        SetionID2 =  String.valueOf (PaperListExam.get(position).sectionID);
                        String sectionName= (PaperListExam.get(position).sectionName);
                        tv_exam_name.setText(sectionName);

                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            // Before the first addAll this is the starting empty list, so no rows are drawn.
            return PaperListExam.size();

        }

        /**
         * Looks up the row's label and click area once per holder, so binding only sets text and a
         * listener.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {

            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                this.layout_std = ((LinearLayout) itemView.findViewById(R.id.layout_std));
                this.tv_class_name = ((TextView) itemView.findViewById(R.id.tv_class_name));
            }
        }
    }
}
