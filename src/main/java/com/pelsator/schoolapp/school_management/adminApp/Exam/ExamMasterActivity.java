/*
 * Lists the exams for the saved school section-year, lets the user add an exam, and lets the user
 * switch the selected standard. onCreate reads saved preferences and, when a SchoolSectionYearID
 * exists, calls SubjectList, which fetches the exam list and passes the ExamData array to the exam
 * list adapter on the UI thread. The insert button opens a form whose submit copies the trimmed
 * inputs into subject_name and subjcet_index, then calls InsertSubjcet; the Exam_Entry value in
 * its response picks the success or failure dialog. Choosing a row in the standard picker saves
 * STDID and STDName and calls SubjectList again. The add form and the picker share the alertDialog
 * field, so whichever was created last is the one that gets dismissed.
 */
package com.pelsator.schoolapp.school_management.adminApp.Exam;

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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetExamlist;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterExamSubjectList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamMasterActivity extends BaseActivity {
    /**
     * alertDialog is overwritten by both InsertSubjectDialog and SelectStadardDialog; the two
     * result dialogs have their own fields so that their OK handlers and key listener can dismiss
     * them.
     */
    AlertDialog alertDialog,alertDialogsucess,alertDialogfail;
    TextView iv_insert_btn,tv_std_select;
    RecyclerView rv_subject_list;
    AdapterExamSubjectList adapterExamSubjectList;
    /**
     * Read from the "id" preference in onCreate; it stays empty when the preference is absent.
     */
    String id = "";
    /**
     * The list callback writes responceapi, and both network callbacks write Status. DialogFailled
     * later shows Status, so it holds the last server value that was read.
     */
    String responceapi = "", Status = "",STDName,subject_name = "",subjcet_index = "",SchoolSectionYearID = "";
    LinearLayout layout_std;
    /**
     * A new adapter is created and assigned here each time the standard picker opens.
     */
    AdapterStdListcomman adapterStdListcomman;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_master);
        bindToolbar();
        setTitle("Exam Master");
        showEmptyOnly();
        showBack();

        // Each preference falls back to an empty string, so on first launch the standard label is
        // blank.
        id = Common.getPreferenceString(ExamMasterActivity.this, "id", "");
        STDName = Common.getPreferenceString(ExamMasterActivity.this,"STDName","");
        tv_std_select = (TextView)findViewById(R.id.tv_std_select);
        tv_std_select.setText(STDName);
        SchoolSectionYearID = Common.getPreferenceString(ExamMasterActivity.this, "SchoolSectionYearID", "");
        // An empty SchoolSectionYearID skips the fetch and calls IDnotfound instead.
        if (SchoolSectionYearID.equals("")) {
            IDnotfound();
        } else {
            // The fetch starts before rv_subject_list and its adapter are assigned below. Its
            // results reach them only through a runnable posted to the UI thread, and that
            // runnable cannot run until onCreate returns.
            SubjectList();
        }

        rv_subject_list = (RecyclerView) findViewById(R.id.rv_subject_list);
        adapterExamSubjectList = new AdapterExamSubjectList(ExamMasterActivity.this);
        // A span count of 1 makes the grid lay out as a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_subject_list.setLayoutManager(layoutManager);
        rv_subject_list.setItemAnimator(new DefaultItemAnimator());
        rv_subject_list.setAdapter(adapterExamSubjectList);

        layout_std = (LinearLayout) findViewById(R.id.layout_std);
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectStadardDialog();
            }
        });

        iv_insert_btn = (TextView) findViewById(R.id.iv_insert_btn);
        iv_insert_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation fades only the drawing, from 0.2 to 1.0 over 300 ms, as press
                // feedback; setAlpha(1.0F) keeps the view itself fully opaque.
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                iv_insert_btn.setAlpha(1.0F);
                iv_insert_btn.startAnimation(buttonClick);
                InsertSubjectDialog();
            }
        });
    }

    /**
     * Shows the add-exam form. The form stays open while the request runs and is dismissed by
     * InsertSubjcet's response handler once the response is parsed.
     */
    public void InsertSubjectDialog() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ExamMasterActivity.this);
        View mView = layoutInflaterAndroid.inflate(R.layout.item_exam_dialog, null);
        TextView tv_cross = (TextView) mView.findViewById(R.id.tv_unit_price_cross);

        tv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        final EditText et_subject = (EditText) mView.findViewById(R.id.et_subject);
        final EditText et_index = (EditText) mView.findViewById(R.id.et_index);

        final TextView tv_submit = (TextView) mView.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_submit.setAlpha(1.0F);
                tv_submit.startAnimation(buttonClick);

                // Trimming makes input that is only whitespace count as empty. Fields are checked
                // in order: title first, then exam name, and only the first empty one gets the
                // error and focus.
                if (et_subject.getText().toString().trim().length()==0){
                    et_subject.setError("Enter Title Name");
                    et_subject.requestFocus();
                }else if (et_index.getText().toString().trim().length()==0){
                    et_index.setError("Enter Exam Name");
                    et_index.requestFocus();
                }else {
                    // With no connection nothing is stored or sent and the form stays open for
                    // another try.
                    if (isConnected()){
                        // The trimmed values go into fields rather than parameters because
                        // InsertSubjcet reads them from there, both when it builds the request and
                        // when it logs.
                        subject_name = et_subject.getText().toString().trim();
                        subjcet_index = et_index.getText().toString().trim();
                        InsertSubjcet();
                    }else {
                        Toast.makeText(ExamMasterActivity.this,"Not Connected to Internet!!!",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(ExamMasterActivity.this);
        alertDialogBuilderUserInput.setView(mView);
        alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.show();
        // Touching outside does not close the form; only the cross button or a parsed insert
        // response dismisses it.
        alertDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Fetches the exams for the current SchoolSectionYearID with a GET request. onFailure dismisses
     * the progress indicator and logs. A non-2xx response is read and logged but changes nothing on screen.
     */
    public void SubjectList() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonParams = new JSONObject();
        try {
            // The progress indicator is shown before the call; onFailure and onResponse both
            // dismiss it.
            showProgress("");
            jsonParams.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the parameter name and raw value are appended here, so any leading '?' has to be
        // part of Exam_ExamView.
        Request request = new Request.Builder()
                .url(new URLs().Exam_ExamView + "SchoolSectionYearID="+SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
                String.valueOf(e.getMessage());
                Log.e("sublist","fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("url",new URLs().Exam_ExamView + "SchoolSectionYearID="+SchoolSectionYearID);
                // OkHttp runs this callback on a background thread. The body can be read only
                // once, so it is stored in responceapi for the runnable posted below.
                responceapi = response.body().string();
                Log.e("sublist",responceapi);
                dismissProgress();
                // A non-2xx response leaves the list exactly as it was.
                if (response.isSuccessful()) {
                    try {
                        // View and adapter changes must happen on the main thread, so parsing and
                        // binding are posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString on a JSON array yields its text form, so an empty
                                    // ExamData array compares equal to "[]". A missing ExamData
                                    // key throws JSONException, which is printed and leaves the
                                    // screen unchanged.
                                    Status = jsonObject.getString("ExamData");
                                    if (Status.equals("[]")) {
                                        // Only visibility changes here; the adapter's existing
                                        // items are left in place.
                                        rv_subject_list.setVisibility(View.GONE);
                                    } else {
                                        rv_subject_list.setVisibility(View.VISIBLE);
                                        Gson gson = new Gson();
                                        Type collectionType = new TypeToken<GetSetExamlist>() {
                                        }.getType();
                                        // The whole response is parsed a second time with Gson
                                        // into GetSetExamlist, and its examData list is handed to
                                        // the adapter.
                                        GetSetExamlist dataresponse = (GetSetExamlist) gson.fromJson(responceapi, collectionType);
                                        adapterExamSubjectList.addAll(dataresponse.examData);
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
     * Sends the new exam as a GET request. Title comes from subject_name, ExamName from
     * subjcet_index, and GExamName is always sent empty.
     */
    public void InsertSubjcet() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonParams = new JSONObject();
        try {
            showProgress("");
            jsonParams.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // user-entered values are encoded so characters like '&' or '#' cannot alter the query
        Request request = new Request.Builder()
                .url(new URLs().Exam_ExamAdd +"SchoolSectionYearID="+SchoolSectionYearID+"&Title="+Uri.encode(subject_name)+"&ExamName="+Uri.encode(subjcet_index)+"&GExamName=")
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
                // The toast is posted to the UI thread because onFailure runs on OkHttp's
                // background thread. The add form stays open, so the user can submit again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ExamMasterActivity.this,"Unable to add exam, please try again.",Toast.LENGTH_LONG).show();
                    }
                });
                String.valueOf(e.getMessage());
                Log.e("resinsert","fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urlinsert",new URLs().Exam_ExamAdd +"SchoolSectionYearID="+SchoolSectionYearID+"&Title="+subject_name+"&ExamName="+subjcet_index+"&GExamName=");
                // The body is read once here and kept in a local for the runnable below.
                final String insertResponce = response.body().string();
                Log.e("resinsert",insertResponce);
                dismissProgress();
                // On a non-2xx response no result dialog appears and the add form remains open.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(insertResponce);
                                    // Only the exact text "Success...!!!" counts as success. Any
                                    // other Exam_Entry value is kept in Status and shown by
                                    // DialogFailled after "Problem: ".
                                    Status = jsonObject.getString("Exam_Entry");
                                    // The add form is closed before either result dialog opens, so
                                    // the result dialog is not stacked over the form.
                                    alertDialog.dismiss();
                                    if (Status.equals("Success...!!!")) {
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
                        dismissProgress();
                        alertDialog.dismiss();
                        DialogFailled();
                    }
                }
            }
        });
    }

    //--select standard--
    public void SelectStadardDialog() {
        // The standards come from the cached JSON in Constants.StdListResponce, not from a network
        // call. isConnected decides only whether the list is filled; offline, the dialog still
        // opens, but empty.
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ExamMasterActivity.this);
        View mView = layoutInflaterAndroid.inflate(R.layout.dialog_std, null);
        TextView tv_cross = (TextView) mView.findViewById(R.id.tv_unit_price_cross);

        tv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //--apiresponce --std
        if (isConnected()) {
            RecyclerView rv_std_list = (RecyclerView) mView.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(ExamMasterActivity.this);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(layoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);

            Gson gson = new Gson();
            Type collectionType = new TypeToken<SetgetStdList>() {
            }.getType();
            // Gson maps the cached JSON onto SetgetStdList, and its getUserStdPermission list
            // becomes the rows.
            SetgetStdList dataresponse2 = (SetgetStdList) gson.fromJson(Constants.StdListResponce, collectionType);
            adapterStdListcomman.addAll(dataresponse2.getUserStdPermission);


        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(ExamMasterActivity.this);
        alertDialogBuilderUserInput.setView(mView);
        // Assigning alertDialog here lets a row click in AdapterStdListcomman dismiss this picker
        // through the shared field.
        alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Declared as an inner class so that row clicks can reach the activity's alertDialog,
     * tv_std_select, adapterExamSubjectList and SubjectList.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private Activity activity;
        private LayoutInflater layoutInflater;
        /**
         * Starts as an empty list, so getItemCount returns 0 until addAll is called.
         */
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private String product_id;
        Animation anim_fadein;

        @Override
        public AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_list, parent, false);

            return new AdapterStdListcomman.MyViewHoldernew(v);
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View v) {
                super(v);
                layout_std = (LinearLayout) v.findViewById(R.id.layout_std);
                tv_class_name = (TextView) v.findViewById(R.id.tv_class_name);
            }
        }

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<SetgetStdList.GetUserStdPermission> PaperList) {
            // The caller's list becomes the backing list itself; later changes to that list show
            // up here after the next notify.
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(AdapterStdListcomman.MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound and read again when it is
                    // clicked.
                    String std_id = String.valueOf(PaperList.get(position).standardID);
                    String std_name = String.valueOf(PaperList.get(position).stdName);

                    // Saving STDName lets the next onCreate restore the label from the "STDName"
                    // preference.
                    Common.setPreferenceString(ExamMasterActivity.this, "STDID", std_id);
                    Common.setPreferenceString(ExamMasterActivity.this, "STDName", std_name);
                    alertDialog.dismiss();
                    tv_std_select.setText(PaperList.get(position).stdName);
                    // The refetch uses the same SchoolSectionYearID field as before, so the
                    // request URL does not depend on the standard just chosen.
                    SubjectList();
                    // This notify runs straight away, before the refetched response arrives; the
                    // new items reach the adapter later through addAll on the UI thread.
                    adapterExamSubjectList.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }
    }

    /**
     * The OK button and the back key both start a fresh ExamMasterActivity and finish this one.
     * The new instance's onCreate rereads the preferences and fetches the list again.
     */
    public void DialogSuccess() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ExamMasterActivity.this);
        View mView = layoutInflaterAndroid.inflate(R.layout.dailog_success, null);
        final TextView tv_ok = (TextView)mView.findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(buttonClick);
                alertDialogsucess.dismiss();
                Intent n = new Intent(ExamMasterActivity.this, ExamMasterActivity.class);
                startActivity(n);
                finish();
            }
        });

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(ExamMasterActivity.this);
        alertDialogBuilderUserInput.setView(mView);
        alertDialogsucess = alertDialogBuilderUserInput.create();
        alertDialogsucess.show();
        alertDialogsucess.setCanceledOnTouchOutside(false);
        // onKey returns true for every key, so the dialog consumes all key events, and only the
        // back key acts.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    alertDialogsucess.dismiss();
                    Intent n = new Intent(ExamMasterActivity.this, ExamMasterActivity.class);
                    startActivity(n);
                    finish();

                }
                return true;
            }
        });
    }

    /**
     * Shows the failure dialog with Status as the message. It is reached from InsertSubjcet when
     * Exam_Entry is not the success text, or from its outer catch.
     */
    public void DialogFailled() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ExamMasterActivity.this);
        View mView = layoutInflaterAndroid.inflate(R.layout.dailog_fail, null);

        final TextView tv_ok = (TextView)mView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(buttonClick);
                alertDialogfail.dismiss();
            }
        });

        TextView sms = (TextView)mView.findViewById(R.id.tv_sms);
        // Status holds the last value that a network callback wrote. When called after an insert,
        // that is the Exam_Entry value returned by the server.
        sms.setText("Problem: "+Status);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(ExamMasterActivity.this);

        alertDialogBuilderUserInput.setView(mView);
        alertDialogfail = alertDialogBuilderUserInput.create();
        alertDialogfail.show();
        // Touching outside does not close this dialog; only its OK button dismisses it, and the
        // activity stays as it is.
        alertDialogfail.setCanceledOnTouchOutside(false);
    }
}
