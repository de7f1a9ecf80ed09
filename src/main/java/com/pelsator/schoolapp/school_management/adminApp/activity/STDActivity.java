/*
 * Shows the students of one standard and division, loaded from a web service, and lets the user
 * change that standard and division through two dialogs in turn. The chosen standard and division
 * are kept in preferences under "STDID", "STDName" and "Divmain", and mirrored in fields. Picking
 * a standard saves it, remembers the previous one, and opens the division dialog, which calls
 * GetDivAPI. Picking a division updates the header and calls StudentList. StudentList rereads the
 * preferences, sends a GET request and, on the UI thread, either shows the empty view or fills the
 * student adapter. Only the reply to the latest request is applied.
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetStudentList;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterStudentList;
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

public class STDActivity extends BaseActivity {

    /**
     * Header text in the form "<standard>-(Div:<division>)"; it is rewritten whenever a division
     * is picked.
     */
    TextView tv_std_select;

    ImageView iv_add;
    RecyclerView rv_student_list;
    AdapterStudentList adapterStudentList;
    AlertDialog alertDialog,alertDialogDivition;
    /**
     * Last value of the "UsersStudents_Detail" key from a student-list reply.
     */
    String Status = "";
    /** The latest student-list request; a reply to an earlier one is dropped. */
    Call listCall;
    /**
     * Copies of preference values; StudentList and GetDivAPI reload STDID and DIVMAIN from
     * preferences before use, so the preferences are the source of truth.
     */
    String STDID, STDName, id = "", Domain = "",DIVMAIN;
    /**
     * Standard stored before the latest tap in the standard dialog; the division dialog's cross
     * restores it.
     */
    String prevSTDID = "", prevSTDName = "";
    LinearLayout null_data;
    LinearLayout layout_std, layout_all_students;
    AdapterDiv adapterDiv;
    /**
     * Body and "Division" value of the last division reply, kept in fields so the UI-thread
     * Runnable can read them.
     */
    String responceapiDiv = "", StatusGpDiv = "";
    /**
     * Name of the standard just tapped; used for the header once a division is chosen.
     */
    String TempStd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_std);

        bindToolbar();
        setTitle("Students Details");
        showEmptyOnly();
        showBack();

        // All values default to the empty string when a key has never been saved.
        Domain = Common.getPreferenceString(STDActivity.this, "Domain", "");
        id = Common.getPreferenceString(STDActivity.this, "id", "");
        STDID = Common.getPreferenceString(STDActivity.this, "STDID", "");
        STDName = Common.getPreferenceString(STDActivity.this, "STDName", "");
        DIVMAIN = Common.getPreferenceString(STDActivity.this, "Divmain", "");

        CheckPermitionMenuDisableMenu();

        null_data = (LinearLayout) findViewById(R.id.null_data);

        tv_std_select = (TextView) findViewById(R.id.tv_std_select);
        // For example, STDName "5th" and DIVMAIN "A" give "5th-(Div:A)".
        tv_std_select.setText(STDName + "-(Div:" + DIVMAIN + ")");
        iv_add = (ImageView) findViewById(R.id.iv_add);

        iv_add.setVisibility(View.VISIBLE);
        // The add button is shown only when the shared flag Constants.Student_Entry is exactly
        // "1".
        if(Constants.Student_Entry.equals("1")){
            iv_add.setVisibility(View.VISIBLE);
        }else {
            iv_add.setVisibility(View.GONE);
        }


        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the static Constants fields before starting AddStudent, which can read them
                // as shared state.
                Constants.AddStudent = "0";
                Constants.StudId = "";
                Intent intent = new Intent(STDActivity.this, AddStudent.class);
                startActivity(intent);
            }
        });

        layout_all_students = (LinearLayout) findViewById(R.id.layout_all_students);

        layout_all_students.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap feedback: fades the row from 20% to full opacity over 300 ms while the next
                // screen opens.
                AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
                anim.setDuration(300);
                layout_all_students.setAlpha(1.0f);
                layout_all_students.startAnimation(anim);
                Intent intent = new Intent(STDActivity.this, ALlStudentsActivity.class);
                startActivity(intent);
            }
        });

        // If no standard was ever stored, the user is asked for one at once.
        if (STDID.equals("")) {
            SelectStadardDialog();
        }
        // If a division is already stored, the list loads at once. The reply is posted with
        // runOnUiThread, so it runs after this onCreate has set up the adapter below.
        if (!DIVMAIN.equals("")) {
            StudentList();
        }

        rv_student_list = (RecyclerView) findViewById(R.id.rv_student_list);
        adapterStudentList = new AdapterStudentList(this);
        // A one-span GridLayoutManager lays the rows out as a single column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_student_list.setLayoutManager(mLayoutManager);
        rv_student_list.setItemAnimator(new DefaultItemAnimator());
        rv_student_list.setAdapter(adapterStudentList);

        layout_std = (LinearLayout) findViewById(R.id.layout_std);
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectStadardDialog();
            }
        });

    }

     /**
      * Builds the query as StudentList + "UserId=" + id + "&StandardID=" + STDID + "&Division=" +
      * DIVMAIN, from the values just reloaded from preferences. Each call replaces listCall, so an
      * earlier reply is ignored.
      */
     public void StudentList (){

        STDID = Common.getPreferenceString(STDActivity.this, "STDID", "");
        DIVMAIN = Common.getPreferenceString(STDActivity.this, "Divmain", "");

        OkHttpClient client = new OkHttpClient();

        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().StudentList +"UserId="+id +"&StandardID="+STDID+"&Division="+DIVMAIN)
                .get()
                .build();

        // Stored before enqueue so the check in the Runnable compares against this exact call.
        listCall = client.newCall(request);
        listCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("studentlisturl","fail") ;
                dismissProgress();
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread; string() reads the whole body.
                final String responceapi = response.body().string();
                Log.e("studentlisturl",responceapi );
                Log.e("studentURL",new URLs().StudentList +"UserId="+id +"&StandardID="+STDID+"&Division="+DIVMAIN );
                // The progress indicator is cleared for every reply. A non-2xx reply leaves the
                // list as it was.
                dismissProgress();
                if (response.isSuccessful()) {


                    try {


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Drops a stale reply. For example, if division A and then B are
                                // picked quickly, A's late reply no longer matches listCall and is
                                // skipped.
                                if (call != listCall) return;
                                try {
                                    JSONObject jsonRootObject = new JSONObject(responceapi);
                                    // getString throws if the key is absent; the catch below only
                                    // logs, so the screen stays unchanged. The literal "Not Found"
                                    // switches to the empty view; any other value is parsed with
                                    // Gson as GetSetStudentList.
                                    Status = jsonRootObject.getString("UsersStudents_Detail");
                                    if (Status.equals("Not Found")) {

                                        rv_student_list.setVisibility(View.GONE);
                                        null_data.setVisibility(View.VISIBLE);
                                    } else {

                                        rv_student_list.setVisibility(View.VISIBLE);
                                        null_data.setVisibility(View.GONE);

                                        GetSetStudentList arpremeetinglist = new Gson().fromJson(responceapi, new TypeToken<GetSetStudentList>() {
                                        }.getType());
                                        adapterStudentList.addAll(arpremeetinglist.usersStudentsDetail);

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
     * Lists the standards from the JSON cached in Constants.StdListResponce, so no request is made
     * here. When offline, a toast appears but the dialog still opens with an empty list.
     */
    public void SelectStadardDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View layout = layoutInflater.inflate(R.layout.dialog_std, null);

        TextView tv_unit_price_cross = (TextView) layout.findViewById(R.id.tv_unit_price_cross);

        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A standard must be chosen before the dialog may be closed
                if (STDID.equals("")) {
                    alertDialog.dismiss();
                    Toast.makeText(getActivity(), "Please Select Stadard", Toast.LENGTH_LONG).show();
                    SelectStadardDialog();
                } else {
                    alertDialog.dismiss();
                }
            }
        });

        if (isConnected()) {

            RecyclerView rv_std_list = (RecyclerView) layout.findViewById(R.id.rv_std_list);
            // A new adapter is created each time the dialog opens and is kept in the field
            // adapterStdListcomman.
            adapterStdListcomman = new AdapterStdListcomman(this);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(mLayoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);


            // An empty cache leaves the standard list empty.
            if (!Constants.StdListResponce.equals("")) {
                SetgetStdList arpremeetinglist = new Gson().fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
                }.getType());
                adapterStdListcomman.addAll(arpremeetinglist.getUserStdPermission);

            }

        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Second step after a standard is tapped. GetDivAPI is started before adapterDiv is created
     * below; its reply reaches adapterDiv later on the UI thread.
     */
    public void SelectDivDailog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View layout = layoutInflater.inflate(R.layout.dialog_div_lay, null);

        TextView tv_unit_price_cross = (TextView) layout.findViewById(R.id.tv_unit_price_cross);

        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cross undoes the standard pick: the preferences and STDID go back to the
                // values saved when the row was tapped.
                Common.setPreferenceString(STDActivity.this, "STDID", prevSTDID);
                Common.setPreferenceString(STDActivity.this, "STDName", prevSTDName);
                STDID = prevSTDID;
                alertDialogDivition.dismiss();

            }
        });

        if (isConnected()) {

            GetDivAPI();

            RecyclerView rv_div_list = (RecyclerView) layout.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(this);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_div_list.setLayoutManager(mLayoutManager);
            rv_div_list.setItemAnimator(new DefaultItemAnimator());
            rv_div_list.setAdapter(adapterDiv);


        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);
        alertDialogDivition = builder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);

    }

    /**
     * Adapter of the standard dialog that is currently open; it is replaced on each
     * SelectStadardDialog call.
     */
    AdapterStdListcomman adapterStdListcomman;

    /**
     * Requests GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id, using the standard
     * just saved to preferences. Unlike StudentList, there is no stale-reply check, so any reply
     * fills the current adapterDiv.
     */
    public void GetDivAPI() {
        STDID = Common.getPreferenceString(STDActivity.this, "STDID", "");

        OkHttpClient client = new OkHttpClient();

        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id);
                // Kept in a field so the Runnable below can read it.
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);
                if (response.isSuccessful()) {
                    try {


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonRootObject = new JSONObject(responceapiDiv);
                                    StatusGpDiv = jsonRootObject.getString("Division");
                                    // Android's org.json getString turns an array into its JSON
                                    // text, so an empty "Division" array compares equal to "[]"
                                    // and leaves the list empty.
                                    if (!StatusGpDiv.equals("[]")) {

                                        GetDivition arpremeetinglist = new Gson().fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(arpremeetinglist.division);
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
     * Inner class, so its click handler can reach the activity's fields, preferences and dialogs.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private String product_id;
        private Activity activity;
        Animation animFadein;
        private LayoutInflater layoutInflater;


        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }


        /**
         * Replaces the backing list with the given reference, without copying or appending, then
         * redraws every row.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> list) {
            PaperList = list;
            notifyDataSetChanged();
        }


        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new MyViewHoldernew (itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).stdName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String standardID = String.valueOf(PaperList.get(position).standardID);
                    String stdName = String.valueOf(PaperList.get(position).stdName);

                    // The previous values are saved before being overwritten so the division
                    // dialog's cross can restore them.
                    prevSTDID = Common.getPreferenceString(STDActivity.this, "STDID", "");
                    prevSTDName = Common.getPreferenceString(STDActivity.this, "STDName", "");
                    Common.setPreferenceString(STDActivity.this, "STDID", standardID);
                    Common.setPreferenceString(STDActivity.this, "STDName", stdName);

                    TempStd = PaperList.get(position).stdName;

                    // The standard dialog closes, and the selection continues in the division
                    // dialog.
                    alertDialog.dismiss();

                    SelectDivDailog();
                    adapterStudentList.notifyDataSetChanged();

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

                layout_std = (LinearLayout) view.findViewById(R.id.layout_std);
                tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);

            }
        }
    }


    /**
     * Works like the standard adapter, but its rows are divisions and a tap completes the
     * selection.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private String product_id;
        private Activity activity;
        Animation animFadein;
        private LayoutInflater layoutInflater;


        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }


        /**
         * Replaces the backing list reference and redraws every row.
         */
        public void addAll(List<GetDivition.Division> list) {
            PaperListDiv = list;
            notifyDataSetChanged();
        }


        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperListDiv.get(position).div);


            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The division text serves as its identifier. The preference keeps it
                    // untrimmed, while DIVMAIN keeps a trimmed copy; StudentList reloads the value
                    // from preferences.
                    String divid = PaperListDiv.get(position).div;
                    Common.setPreferenceString(STDActivity.this, "Divmain", divid);
                    DIVMAIN = divid.trim();

                    // Closes both dialogs so neither stays on screen after the selection is
                    // complete.
                    alertDialog.dismiss();
                    alertDialogDivition.dismiss();

                    // Uses TempStd rather than the STDName preference for the header.
                    tv_std_select.setText(TempStd + "-(Div:" + PaperListDiv.get(position).div + ")");
                    adapterStudentList.notifyDataSetChanged();

                    // The new selection is loaded only when online; otherwise just a toast is
                    // shown.
                    if (isConnected()) {
                        StudentList();
                    } else {
                        Toast.makeText(STDActivity.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }


                }
            });

        }


        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {

            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View view) {

                super(view);

                layout_std = (LinearLayout) view.findViewById(R.id.layout_std);
                tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);

            }
        }
    }


}
