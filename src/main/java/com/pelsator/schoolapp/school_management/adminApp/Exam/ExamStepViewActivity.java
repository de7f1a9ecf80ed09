/*
 * Shows the exam setup rows for one standard, subgroup and exam code, and lets the user edit or
 * delete each row. onCreate reads those three keys from the launching intent and the
 * SchoolSectionYearID from preferences, starts the GET request in UserTabelAPI, then wires the
 * RecyclerView to the adapter, which the request callback fills through addAll on the UI thread.
 * Deleting goes through a confirmation dialog that stores the row's ID in the shared SetupID field
 * before DeleteApi sends it. The reply's SetupEntry value picks the success or failure dialog, and
 * success restarts this activity with the same extras so the list is fetched again.
 */
package com.pelsator.schoolapp.school_management.adminApp.Exam;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetExamStepView;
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
 * Screen-level state lives in plain fields because the OkHttp callbacks, the UI-thread runnables
 * and the adapter's click listeners all run later and read or write it from inner classes.
 */
public class ExamStepViewActivity extends BaseActivity {
    RecyclerView rv_user_tabel_list;
    AdaperUSerTAbel adaperUSerTAbel;
    /**
     * The three filter values come from the launching intent and are reused for the view URL, for
     * the edit screen and for the reload after a delete; a missing extra leaves null, which string
     * concatenation writes into the URL as the text null.
     */
    String StandardID="";
    String Subgroup="";
    String Examcode="";
    /**
     * Written only by the delete confirmation's ok button and read by DeleteApi when it builds its
     * URL, so the value must be set before DeleteApi is called.
     */
    String SetupID="";
    TextView tv_new_marks;
    /**
     * Raw view response body, kept in a field so the runnable posted to the UI thread can parse it
     * after the callback returns.
     */
    String responceapi="";
    /**
     * Holds the SetupData member as text, used only to test for an empty array.
     */
    String Status="";
    String responceapidel="";
    /**
     * SetupEntry text from the delete reply; DialogFailled also shows it as the reason.
     */
    String Statusdel="";
    /**
     * Kept as fields so each dialog's own ok button and key listener can dismiss the instance that
     * was shown.
     */
    AlertDialog alertDialogsucess,alertDialogfail;
    String SchoolSectionYearID="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_step_view);
        bindToolbar();
        setTitle("Exam Setup List");
        showEmptyOnly();
        showBack();
        StandardID=getIntent().getStringExtra("StandardID");
        Subgroup=getIntent().getStringExtra("Subgroup");
        Examcode=getIntent().getStringExtra("Examcode");
        SchoolSectionYearID = Common.getPreferenceString(ExamStepViewActivity.this,"SchoolSectionYearID","");
        // An empty year ID hands control to the inherited IDnotfound, but onCreate keeps going
        // afterwards and still sends the request.
        if (SchoolSectionYearID.equals("")) {
            IDnotfound();
        }
        tv_new_marks=(TextView)findViewById(R.id.tv_new_marks);
        tv_new_marks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation input = new AlphaAnimation(0.2f, 1.0f);
                // fade in from 20% visibility to 100% visibility
                input.setDuration(300);
                tv_new_marks.setAlpha(1.0f);
                tv_new_marks.startAnimation(input); // initiate fade-in animation
                // finish() after starting the add screen removes this list from the back stack, so
                // returning does not show stale rows.
                Intent intent=new Intent(ExamStepViewActivity.this, AddNewMarksActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The request is sent before the adapter exists; this works because the response reaches
        // the adapter through runOnUiThread, which from a background thread posts to the main
        // queue and so runs only after onCreate has returned and assigned adaperUSerTAbel.
        UserTabelAPI();
        rv_user_tabel_list=(RecyclerView)findViewById(R.id.rv_user_tabel_list);
        adaperUSerTAbel=new AdaperUSerTAbel(ExamStepViewActivity.this);
        // A grid with a span count of 1 lays the rows out as a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),1);
        rv_user_tabel_list.setLayoutManager(layoutManager);
        rv_user_tabel_list.setItemAnimator(new DefaultItemAnimator());
        rv_user_tabel_list.setAdapter(adaperUSerTAbel);
    }
    /**
     * Binds each SetupDatum to one item_user_tabel row and gives every row an edit button that
     * opens EditExamSetup and a delete button that goes through a confirmation dialog to
     * DeleteApi.
     */
    public class AdaperUSerTAbel extends RecyclerView.Adapter<AdaperUSerTAbel.MyViewHoldernew> {
        /**
         * Starts empty, so getItemCount reports zero rows until addAll supplies the server list.
         */
        private List<GetSetExamStepView.SetupDatum> PaperList=new ArrayList<>();
        private LayoutInflater layoutInflater;
        private Activity activity;
        private String product_id;
        Animation animFadein;
        public AdaperUSerTAbel(Activity activity) {
            this.activity=activity;
            this.layoutInflater=LayoutInflater.from(activity);
        }

        /**
         * Stores the caller's list reference rather than copying it, then redraws every row;
         * calling it again replaces the whole list.
         */
        public void addAll(List<GetSetExamStepView.SetupDatum> users) {
            this.PaperList=users;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the parent's context for inflation; the inflater built in the constructor is
            // not used here.
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem= layoutInflater.inflate(R.layout.item_user_tabel, parent, false);
            return new MyViewHoldernew(listItem);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            // Each value goes through String.valueOf, so a field holding a null reference appears
            // as the text null instead of failing.
            holder.tv_std_jj.setText(String.valueOf(PaperList.get(position).stdName));
            holder.tv_exam_name.setText(String.valueOf(PaperList.get(position).examName));
            holder.tv_subname.setText(String.valueOf(PaperList.get(position).subName));
            holder.tv_sub_t.setText(String.valueOf(PaperList.get(position).subType));
            holder.tv_max_thery.setText(String.valueOf(PaperList.get(position).maxTh));
            holder.tv_min_thry.setText(String.valueOf(PaperList.get(position).minTh));
            holder.tv_mxa_p.setText(String.valueOf(PaperList.get(position).maxPr));
            holder.tv_min_p.setText(String.valueOf(PaperList.get(position).minPr));
            holder.tv_date.setText(String.valueOf(PaperList.get(position).examDate));
            // The subject name is shown in two views, tv_subname and tv_subbb.
            holder.tv_subbb.setText(String.valueOf(PaperList.get(position).subName));
            ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_exam_name);
            ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_subname);
            ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_subbb);
            holder.layout_edit_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlphaAnimation input = new AlphaAnimation(0.2f, 1.0f);
                    // fade in from 20% visibility to 100% visibility
                    input.setDuration(300);
                    holder.layout_edit_new.setAlpha(1.0f);
                    holder.layout_edit_new.startAnimation(input); // initiate fade-in animation
                    Intent intent = new Intent(ExamStepViewActivity.this, EditExamSetup.class);
                    // Passes the row's fields to the edit screen as strings under the keys that
                    // screen reads.
                    intent.putExtra("StepId", String.valueOf(PaperList.get(position).iD));
                    intent.putExtra("Standard", String.valueOf(PaperList.get(position).stdName));
                    intent.putExtra("Examname", String.valueOf(PaperList.get(position).examName));
                    intent.putExtra("Subjcet", String.valueOf(PaperList.get(position).subName));
                    intent.putExtra("Subgroup", String.valueOf(PaperList.get(position).subgroup));
                    intent.putExtra("Date", String.valueOf(PaperList.get(position).examDate));
                    intent.putExtra("type", String.valueOf(PaperList.get(position).subType));
                    intent.putExtra("max", String.valueOf(PaperList.get(position).maxTh));
                    intent.putExtra("min", String.valueOf(PaperList.get(position).minTh));
                    intent.putExtra("StandardID", StandardID);
                    // This second put under "Subgroup" replaces the row's subgroup put earlier, so
                    // EditExamSetup receives this screen's Subgroup filter.
                    intent.putExtra("Subgroup", Subgroup);
                    intent.putExtra("Examcode", Examcode);
                    // This screen stays open under the edit screen, so coming back shows the list
                    // as it was loaded.
                    startActivity(intent);
                }
            });
            holder.layout_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlphaAnimation input = new AlphaAnimation(0.2f, 1.0f);
                    // fade in from 20% visibility to 100% visibility
                    input.setDuration(300);
                    holder.layout_delete.setAlpha(1.0f);
                    holder.layout_delete.startAnimation(input); // initiate fade-in animation
                    // The subject name is read when the delete button is tapped and placed in the
                    // confirmation title.
                    final String subName = PaperList.get(position).subName;
                    new AlertDialog.Builder(AdaperUSerTAbel.this.activity)
                            .setTitle("Are you sure want to " +subName+" Delete?")
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The row ID is copied into the shared field only when ok is
                                    // pressed, so cancelling leaves SetupID unchanged and sends
                                    // nothing.
                                    SetupID=String.valueOf(PaperList.get(position).iD);
                                    DeleteApi();
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_edit_new,layout_delete;
            TextView tv_std_jj,tv_exam_name,tv_subname,tv_sub_t,tv_max_thery,tv_min_thry,tv_mxa_p,tv_min_p,tv_date,tv_subbb;
            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_edit_new=(LinearLayout)itemView.findViewById(R.id.layout_edit_new);
                layout_delete=(LinearLayout)itemView.findViewById(R.id.layout_delete);
                tv_std_jj=(TextView)itemView.findViewById(R.id.tv_std_jj);
                tv_exam_name=(TextView)itemView.findViewById(R.id.tv_exam_name);
                tv_subname=(TextView)itemView.findViewById(R.id.tv_subname);
                tv_sub_t=(TextView)itemView.findViewById(R.id.tv_sub_t);
                tv_max_thery=(TextView)itemView.findViewById(R.id.tv_max_thery);
                tv_min_thry=(TextView)itemView.findViewById(R.id.tv_min_thry);
                tv_mxa_p=(TextView)itemView.findViewById(R.id.tv_mxa_p);
                tv_min_p=(TextView)itemView.findViewById(R.id.tv_min_p);
                tv_date=(TextView)itemView.findViewById(R.id.tv_date);
                tv_subbb=(TextView)itemView.findViewById(R.id.tv_subbb);
            }
        }
    }
    /**
     * Fetches the setup rows with a GET whose query string is built by plain concatenation of
     * StandardID, SchoolSectionYearID, Subgroup and Examcode, with no encoding, and feeds the
     * parsed list to the adapter.
     */
    public void UserTabelAPI(){
        final OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            showProgress("");
            postdata.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().Exam_SetupView+"StandardID="+StandardID+"&SchoolSectionYearID="+SchoolSectionYearID+"&Subgroup="+Subgroup+"&Examcode="+Examcode)
                .get()
                .build();
        // enqueue returns at once; both callbacks run on an OkHttp background thread, which is why
        // UI work is posted through runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("usertabel","fail");
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so it is saved to the field before it is logged
                // and parsed.
                responceapi=response.body().string();
                Log.e("usertabel",responceapi);
                Log.e("urlViewdata",new URLs().Exam_SetupView+"StandardID="+StandardID+"&SchoolSectionYearID="+SchoolSectionYearID+"&Subgroup="+Subgroup+"&Examcode="+Examcode);
                dismissProgress();
                // A non-2xx reply ends here after the progress is dismissed, leaving the list
                // unchanged.
                if (response.isSuccessful()){
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jobj=new JSONObject(responceapi);
                                    // getString on a JSON array returns its text, so an empty
                                    // array reads as "[]" and skips Gson; a reply without
                                    // SetupData throws JSONException, which is only printed.
                                    Status=jobj.getString("SetupData");
                                    if (!Status.equals("[]")){
                                        Gson gson=new Gson();
                                        // Gson maps the whole body onto GetSetExamStepView, and
                                        // its setupData list becomes the adapter's list.
                                        GetSetExamStepView usertabel=gson.fromJson(responceapi,new TypeToken<GetSetExamStepView>(){}.getType());
                                        adaperUSerTAbel.addAll(usertabel.setupData);  }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
    /**
     * Sends the delete for whatever SetupID holds at call time, then shows a dialog chosen by the
     * reply's SetupEntry text.
     */
    public void DeleteApi(){
        final OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            showProgress("");
            postdata.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().Exam_SetupDelete+"SetupID="+SetupID)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The message is converted but the result is dropped; only the log line and
                // dismissing the progress take effect.
                String.valueOf(e.getMessage());
                Log.e("deleteres","fail");
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("urldelete",new URLs().Exam_SetupDelete+"SetupID="+SetupID);
                responceapidel=response.body().string();
                Log.e("deleteres",responceapidel);
                dismissProgress();
                if (response.isSuccessful()){
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jobj=new JSONObject(responceapidel);
                                    // A reply without SetupEntry throws JSONException, which is
                                    // only printed, so no dialog appears.
                                    Statusdel = jobj.getString("SetupEntry");
                                    // Only this exact text counts as success; any other SetupEntry
                                    // value, such as an error message, opens the failure dialog.
                                    if (Statusdel.equals("Success...!!!")) {
                                        DialogSuccess();
                                    } else {
                                        DialogFailled();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
    /**
     * Reports a successful delete; both ok and back restart this activity with the same three
     * extras and finish the current one, so onCreate runs again and fetches the list without the
     * deleted row.
     */
    public void DialogSuccess() {
        LayoutInflater dialog = LayoutInflater.from(ExamStepViewActivity.this);
        final View dialogview = dialog.inflate(R.layout.dailog_success, null);
        TextView tv_msg=(TextView)dialogview.findViewById(R.id.tv_msg);
        tv_msg.setText("Deleted Sucessfull");
        final TextView tv_ok = (TextView)dialogview.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation input = new AlphaAnimation(0.2f, 1.0f);
                // fade in from 20% visibility to 100% visibility
                input.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(input); // initiate fade-in animation
                alertDialogsucess.dismiss();
                Intent intent=new Intent(ExamStepViewActivity.this, ExamStepViewActivity.class);
                intent.putExtra("StandardID",StandardID);
                intent.putExtra("Subgroup",Subgroup);
                intent.putExtra("Examcode",Examcode);
                startActivity(intent);
                finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(ExamStepViewActivity.this);
        builder.setView(dialogview);
        alertDialogsucess = builder.create();
        // setCanceledOnTouchOutside is applied after show(), so an outside tap does not close the
        // dialog while it is displayed.
        alertDialogsucess.show();
        alertDialogsucess.setCanceledOnTouchOutside(false);
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ExamStepViewActivity.this.finish();
                    alertDialogsucess.dismiss();
                    Intent intent=new Intent(ExamStepViewActivity.this, ExamStepViewActivity.class);
                    intent.putExtra("StandardID",StandardID);
                    intent.putExtra("Subgroup",Subgroup);
                    intent.putExtra("Examcode",Examcode);
                    startActivity(intent);
                    finish();
                }
                return true;
            }
        });
    }
    /**
     * Reports a failed delete with the server's SetupEntry text; ok only closes the dialog, so the
     * list stays as it was loaded.
     */
    public void DialogFailled() {
        LayoutInflater dialog = LayoutInflater.from(ExamStepViewActivity.this);
        final View dialogview = dialog.inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView)dialogview.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation input = new AlphaAnimation(0.2f, 1.0f);
                // fade in from 20% visibility to 100% visibility
                input.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(input); // initiate fade-in animation
                alertDialogfail.dismiss();
            }
        });
        TextView tv_sms=(TextView)dialogview.findViewById(R.id.tv_sms);
        // Statusdel was set by DeleteApi just before this dialog was opened, so the reason shown
        // is the text from the current reply.
        tv_sms.setText("Reason: "+Statusdel);
        AlertDialog.Builder builder = new AlertDialog.Builder(ExamStepViewActivity.this);
        builder.setView(dialogview);
        alertDialogfail = builder.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);
    }
}
