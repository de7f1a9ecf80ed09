/*
 * Edits one exam setup's maximum and minimum theory marks and its sub-type. onCreate fills the
 * screen from intent extras, starts TypesAPI to load the sub-type choices into the inner
 * AdapterTypes, and makes the type field toggle that list. The update button validates the inputs
 * and calls Update, which sends every value in a GET query string. The JSON reply's SetupEntry
 * value then picks the success or the failure dialog. Both success and "view setup" go to
 * ExamStepViewActivity with StandardID, Subgroup and Examcode and close this screen. Fields such
 * as max, min, type and Status carry values from the click handlers into the network callbacks.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetTypes;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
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

public class EditExamSetup extends BaseActivity {

    TextView tv_date;
    TextView tv_subgroup;
    TextView tv_subject;
    TextView tv_exam_name;
    TextView tv_std;
    TextView tv_type;
    TextView tv_view_setup,tv_update;
    EditText et_max,et_min;
    RecyclerView rv_types;
    AdapterTypes adapterTypes;

    /**
     * A value of 0 means the type list is hidden and 1 means it is shown. A tap on the type field
     * flips it, and picking a list item resets it to 0.
     */
    int typeOpen=0;
    AlertDialog alertDialogsucess, alertDialogfail;

    /**
     * Set when a list item is picked. The update request reads the type from tv_type's text
     * instead.
     */
    String SubType = "";

    /**
     * The raw response body and the parsed status are kept in fields so the runOnUiThread
     * runnables can read them after the network thread sets them.
     */
    String responceapiTypes = "";
    String StatusT = "";

    String responceapi = "";
    String Status = "";

    String StepId = "";
    String Standard = "";
    String Examname = "";
    String Subjcet = "";
    String Subgroup = "";
    String Date = "";
    String type = "";
    String max = "";
    String min = "";
    String StandardID= "";
    String Examcode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_exam_setup);
        bindToolbar();
        setTitle("EXAM MARKS");
        showEmptyOnly();
        showBack();

        // getStringExtra returns null for an absent extra, so the caller must supply at least
        // StepId, which the update click compares with equals.
        StepId = getIntent().getStringExtra("StepId");
        Standard = getIntent().getStringExtra("Standard");
        Examname = getIntent().getStringExtra("Examname");
        Subjcet = getIntent().getStringExtra("Subjcet");
        Subgroup = getIntent().getStringExtra("Subgroup");
        Date = getIntent().getStringExtra("Date");
        type = getIntent().getStringExtra("type");
        max = getIntent().getStringExtra("max");
        min = getIntent().getStringExtra("min");
        StandardID = getIntent().getStringExtra("StandardID");
        Subgroup = getIntent().getStringExtra("Subgroup");
        Examcode = getIntent().getStringExtra("Examcode");


        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_std = (TextView) findViewById(R.id.tv_std);
        tv_exam_name = (TextView) findViewById(R.id.tv_exam_name);
        tv_subject = (TextView) findViewById(R.id.tv_subject);
        tv_subgroup = (TextView) findViewById(R.id.tv_subgroup);
        tv_date = (TextView) findViewById(R.id.tv_date);

        et_max = (EditText) findViewById(R.id.et_max);
        et_min = (EditText) findViewById(R.id.et_min);

        tv_type.setText(type);
        tv_std.setText(Standard);
        tv_exam_name.setText(Examname);
        tv_subject.setText(Subjcet);
        tv_subgroup.setText(Subgroup);
        tv_date.setText(Date);
        et_max.setText(max);
        et_min.setText(min);



        // toggles the type list below the type field
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening shows the list and sets the type field's bottom margin to 0 so the list
                // sits right under it. Closing hides the list and restores the 20-pixel margin on
                // every side.
                if(typeOpen==0){
                    rv_types.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 0);
                    tv_type.setLayoutParams(params);
                    typeOpen=1;
                }else{
                    rv_types.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    tv_type.setLayoutParams(params);
                    typeOpen=0;
                }
            }
        });

        // Starts before rv_types and adapterTypes are assigned. The result is applied through
        // runOnUiThread from OkHttp's background thread, so that runnable is queued and runs only
        // after onCreate has finished.
        TypesAPI();

        rv_types = (RecyclerView) findViewById(R.id.rv_types);
        adapterTypes = new AdapterTypes(this);
        // A one-column grid, which lays the types out as a plain vertical list.
        RecyclerView.LayoutManager mLayoutManagernew = new GridLayoutManager(getActivity(), 1);
        rv_types.setLayoutManager(mLayoutManagernew);
        rv_types.setItemAnimator(new DefaultItemAnimator());
        rv_types.setAdapter(adapterTypes);


        tv_view_setup = (TextView) findViewById(R.id.tv_view_setup);
        tv_view_setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
                animation.setDuration(300);
                tv_view_setup.setAlpha(1.0f);
                tv_view_setup.startAnimation(animation);

                // Passes the three keys that identify the setup list to show, then finishes this
                // screen so Back does not return to it.
                Intent intent = new Intent(EditExamSetup.this, ExamStepViewActivity.class);
                intent.putExtra("StandardID", StandardID);
                intent.putExtra("Subgroup", Subgroup);
                intent.putExtra("Examcode", Examcode);
                startActivity(intent);
                finish();
            }
        });

        tv_update = (TextView) findViewById(R.id.tv_update);
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
                animation.setDuration(300);
                tv_update.setAlpha(1.0f);
                tv_update.startAnimation(animation);

                // Values are read when the button is pressed and stored in fields for Update's
                // URL. The type comes from the field's text, which holds either the intent extra
                // or a picked item.
                max = et_max.getText().toString().trim();
                min = et_min.getText().toString().trim();
                type = tv_type.getText().toString().trim();

                // Checks run in order: missing setup id, then type, then max, then min. Each value
                // is trimmed first, so whitespace-only input counts as empty. A missing setup id
                // sends the user to ExamStepViewActivity with no extras. Update runs only when all
                // four values are present.
                if(StepId.equals("")){
                    Toast.makeText(EditExamSetup.this, "SetupID Not Empty Please try again", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(EditExamSetup.this, ExamStepViewActivity.class);
                    startActivity(intent);
                    finish();
                }else if (type.equals("")) {
                    Toast.makeText(EditExamSetup.this, "Please Select Type...!", Toast.LENGTH_LONG).show();
                }else if (max.equals("")) {
                    et_max.setError("Enter Max-Theory");
                    et_max.requestFocus();
                }else if (min.equals("")) {
                    et_min.setError("Min-Theory");
                    et_min.requestFocus();
                }else{
                    Update();
                }
            }
        });
    }



    /**
     * Loads the sub-type choices with a plain GET. On failure it only logs, so the list stays
     * empty and the type field keeps its current text.
     */
    public void TypesAPI(){
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject =new JSONObject();
        try {
            jsonObject.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().Exam_Sub_Type)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Exam_Sub_Type","fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it is read once, on the OkHttp thread, before the
                // success check.
                responceapiTypes = response.body().string();
                Log.e("Exam_Sub_Type",responceapiTypes);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapiTypes);
                                    // The "Sub_Type" value is read as text. If it reads "[]" there
                                    // are no types and the adapter is left alone. Otherwise Gson
                                    // parses the whole body into GetSetTypes and its subType list
                                    // goes to the adapter.
                                    StatusT = jsonObject.getString("Sub_Type");
                                    if (!StatusT.equals("[]")) {
                                        Gson gson = new Gson();
                                        GetSetTypes getSet = gson.fromJson(responceapiTypes, new TypeToken<GetSetTypes>() {
                                        }.getType());
                                        adapterTypes.addAll(getSet.subType);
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
     * Shows a progress indicator, then sends the update as a GET. The practical bounds are fixed
     * at 0 and the values are appended as typed. For example, StepId 12, max 100, min 35 and type
     * X give "...SetupID=12&MaxTh=100&MinTh=35&MaxPr=0&MinPr=0&SubType=X".
     */
    public void Update(){
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject =new JSONObject();
        try {
            showProgress("");
            jsonObject.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().Exam_SetupUpdate+"SetupID="+StepId+"&MaxTh="+max+"&MinTh="+min+"&MaxPr=0&MinPr=0&SubType="+type)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Exam_SetupUpdate","fail");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        Toast.makeText(EditExamSetup.this, "Update failed, please try again", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urlupdate",new URLs().Exam_SetupUpdate+"SetupID="+StepId+"&MaxTh="+max+"&MinTh="+min+"&MaxPr=0&MinPr=0&SubType="+type);
                responceapi = response.body().string();
                Log.e("Exam_SetupUpdate",responceapi);

                // Hides the progress indicator for every response, before checking the HTTP status
                // or the body.
                dismissProgress();

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status =jsonObject.getString("SetupEntry");
                                    // Only the exact text "Success...!!!" counts as success. Any
                                    // other SetupEntry value stays in Status, and DialogFailled
                                    // shows it. A JSON parse error is only printed, so no dialog
                                    // appears.
                                    if (Status.equals("Success...!!!")){
                                        DialogSuccess();
                                    }
                                    else {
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
                    }
                } else {
                    // A response outside the 2xx range gets the same retry toast as a network
                    // failure.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EditExamSetup.this, "Update failed, please try again", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a custom success dialog and keeps it in alertDialogsucess so the OK and key listeners
     * can dismiss it. OK and Back both open ExamStepViewActivity with the same three extras and
     * finish this screen.
     */
    public void DialogSuccess(){
        LayoutInflater factory = LayoutInflater.from(this);
        final View deleteDialogView = factory.inflate(
                R.layout.dailog_success, null);

        TextView tv_msg = (TextView) deleteDialogView
                .findViewById(R.id.tv_msg);
        tv_msg.setText("Updated Sucessfull");

        final TextView tv_ok = (TextView) deleteDialogView
                .findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
                animation.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(animation);

                alertDialogsucess.dismiss();
                Intent intent = new Intent(EditExamSetup.this, ExamStepViewActivity.class);
                intent.putExtra("StandardID", StandardID);
                intent.putExtra("Subgroup", Subgroup);
                intent.putExtra("Examcode", Examcode);
                startActivity(intent);
                finish();
            }
        });
        final AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(
                this);
        alertDialog1.setView(deleteDialogView);
        alertDialogsucess = alertDialog1.create();
        alertDialogsucess.show();
        // Touching outside does not close the dialog. The key listener below returns true for
        // every key, which consumes all keys, so Back navigates instead of only closing the
        // dialog.
        alertDialogsucess.setCanceledOnTouchOutside(false);

        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    alertDialogsucess.dismiss();
                    Intent intent = new Intent(EditExamSetup.this, ExamStepViewActivity.class);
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
     * Shows "Problem: " followed by the server's SetupEntry text from Status. OK closes the dialog
     * and leaves the user on this screen to retry, and touching outside does nothing.
     */
    public void DialogFailled(){
        LayoutInflater factory = LayoutInflater.from(this);
        final View deleteDialogView = factory.inflate(
                R.layout.dailog_fail, null);

        final TextView tv_ok = (TextView) deleteDialogView
                .findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
                animation.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(animation);

                alertDialogfail.dismiss();
            }
        });
        TextView tv_sms = (TextView) deleteDialogView
                .findViewById(R.id.tv_sms);
        tv_sms.setText("Problem: " + Status);
        final AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(
                this);
        alertDialog1.setView(deleteDialogView);
        alertDialogfail = alertDialog1.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);
    }

    /**
     * A non-static inner class, so item clicks can reach the activity's rv_types, tv_type,
     * typeOpen and SubType directly.
     */
    public class AdapterTypes extends RecyclerView.Adapter<AdapterTypes.MyViewHoldernew> {
        Animation animFadein;
        private LayoutInflater layoutInflater;
        /**
         * Starts empty, so getItemCount is 0 until addAll supplies the server list.
         */
        private List<GetSetTypes.SubType> PaperListTpes = new ArrayList<>();
        private Activity activity;
        private String product_id;

        public AdapterTypes(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);

        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {

            LinearLayout layout_std;
            TextView tv_class_name;
            public MyViewHoldernew(View itemView) {
                super(itemView);

                layout_std= (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            }
        }

        /**
         * Replaces the list reference with the caller's list rather than copying it, then redraws
         * every row.
         */
        public void addAll(List<GetSetTypes.SubType> paperlistNew) {
            PaperListTpes = paperlistNew;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(final ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);

            return new MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {

            // Each row shows the iD field of its SubType as the label.
            holder.tv_class_name.setText(PaperListTpes.get(position).iD);

            // picking a type closes the list and fills the type field
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Picking an item closes the list the same way the toggle does and resets
                    // typeOpen, so the next tap on the type field opens it again. The chosen iD
                    // goes into tv_type, which the update click reads.
                    rv_types.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    // position is the final bind-time index captured by this listener.
                    String in = PaperListTpes.get(position).iD;
                    SubType = PaperListTpes.get(position).iD;
                    tv_type.setLayoutParams(params);

                    typeOpen=0;
                    tv_type.setText(in);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperListTpes.size();
        }
    }
}
