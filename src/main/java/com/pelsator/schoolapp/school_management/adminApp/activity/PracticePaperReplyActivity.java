/*
 * Lets the user pick a standard and then a division, saves both choices in preferences, and lists
 * the subjects the server returns for the saved standard. onCreate reads the saved standard and
 * either opens the standard picker (none saved) or loads subjects straight away. Tapping a
 * standard saves it, remembering the old one, and opens the division picker, whose list comes from
 * a second request. Tapping a division saves it and reloads subjects, while closing that picker
 * restores the old standard. Both requests run on OkHttp's thread and move their view updates onto
 * the UI thread with runOnUiThread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.model.GetAssignList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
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

/**
 * Selection state lives in both the fields below and the preferences, and the steps re-read
 * preferences so the two agree after each tap.
 */
public class PracticePaperReplyActivity extends BaseActivity {
    /**
     * alertDialog holds the standard picker and alertDialogDivition the division picker; each is
     * reassigned whenever its dialog is built, so dismiss calls act on the latest one.
     */
    AlertDialog alertDialog,alertDialogDivition;
    AdapterStdListcomman adapterStdListcomman;
    /**
     * STDID and STDName mirror the preference keys "STDID" and "STDName"; an empty STDID means no
     * standard has been chosen yet.
     */
    String STDID,STDName;
    /**
     * Values read from preferences just before a standard tap overwrites them, so closing the
     * division picker can put them back.
     */
    String prevSTDID = "", prevSTDName = "";
    TextView  tv_std_select;
    AdapterSubjectlist adapterSubjectlist;
    AdapterDiv adapterDiv;
    String SchoolSectionYearID ="";
    /**
     * User id from the "id" preference, sent as excol1 in the subject request and as userid in the
     * division request.
     */
    String id="";
    LinearLayout layout_std, null_data;
    /**
     * responceapiDiv keeps the last division response body, StatusGpDiv the raw text of its
     * "Division" field, and DIVMAIN the chosen division from the "Divmain" preference.
     */
    String responceapiDiv = "",StatusGpDiv="",DIVMAIN = "";
    /**
     * Name of the standard tapped in the standard list, used for the header once a division is
     * picked.
     */
    String TempStd = "";
    RecyclerView rv_subject_list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_paper_reply);
        bindToolbar();
        setTitle("Practice Paper Reply");
        showEmptyOnly();
        showBack();

        null_data=findViewById(R.id.null_data);
        layout_std=findViewById(R.id.layout_std);
        rv_subject_list = findViewById(R.id.rv_subject_list);
        tv_std_select = findViewById(R.id.tv_std_select);
        id=Common.getPreferenceString(this,"id","");
        STDID =Common.getPreferenceString(this,"STDID","");
        STDName =Common.getPreferenceString(this,"STDName","");
        DIVMAIN =Common.getPreferenceString(this,"Divmain","");
        SchoolSectionYearID =Common.getPreferenceString(this,"SchoolSectionYearID","");
        // With no saved standard the subject list is never set up here; it is built only after a
        // division is tapped.
        if(STDID.equals("")){
            SelectStadardDialog();
        }else{
            // The call is enqueued before adapterSubjectlist is created, but its result reaches
            // the UI through runOnUiThread from OkHttp's thread, which queues it behind the rest
            // of onCreate, so the adapter exists by then.
            GetAssignSubject();
            rv_subject_list = findViewById(R.id.rv_subject_list);
            adapterSubjectlist = new AdapterSubjectlist(getActivity());
            GridLayoutManager mLayoutManager1 = new GridLayoutManager(getActivity(), 1);
            rv_subject_list.setLayoutManager(mLayoutManager1);
            rv_subject_list.setItemAnimator(new DefaultItemAnimator());
            rv_subject_list.setAdapter(adapterSubjectlist);
        }
        // For example standard "5th" with division "A" shows "5th-(Div:A)"; with nothing saved it
        // shows "-(Div:)".
        tv_std_select.setText(STDName+"-(Div:"+DIVMAIN+")");
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectStadardDialog();
            }
        });

    }
    /**
     * Builds the standard picker from cached JSON; taps are handled in AdapterStdListcomman.
     */
    public void SelectStadardDialog(){
        View dialogView = LayoutInflater.from(PracticePaperReplyActivity.this).inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = (TextView) dialogView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing with no standard chosen dismisses this dialog, shows a toast and opens a
                // fresh picker in its place.
                if(STDID.equals("")){
                    alertDialog.dismiss();
                    Toast.makeText(getActivity(), "Please Select Stadard", Toast.LENGTH_LONG).show();
                    SelectStadardDialog();
                }else{
                    alertDialog.dismiss();
                }
            }
        });
        // When offline the list is not set up, but the dialog is still shown, with no rows.
        if (isConnected()) {
            RecyclerView rv_std_list = dialogView.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(PracticePaperReplyActivity.this);
            RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(mLayoutManager1);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);
            // Standards are parsed from the JSON held in Constants.StdListResponce rather than
            // fetched here; an empty string leaves the list empty.
            if(!Constants.StdListResponce.equals("")){
                SetgetStdList setgetStdList = new Gson().fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
                }.getType());
                adapterStdListcomman.addAll(setgetStdList.getUserStdPermission);
            }

        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PracticePaperReplyActivity.this);
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        // Taps outside the dialog do not close it, so the cross or a list row closes it.
        alertDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Fetches the subjects assigned for the saved standard and this user, and hands them to
     * adapterSubjectlist.
     */
    public void GetAssignSubject(){
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            showProgress("");
            postdata.put("","");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Re-reads the preference so a standard saved moments earlier by the standard adapter is
        // used.
        STDID =Common.getPreferenceString(this,"STDID","");
        // Only SchoolsectionyearId, StandardId and excol1 carry values; the other query parameters
        // are sent empty.
        Request request = new Request.Builder().url(new URLs().UserDisplay_Homework_SubjectAssign+"SchoolsectionyearId="+SchoolSectionYearID+"&StandardId="+STDID+"&StudentId=&HomeworkDate=&HomeworkId=&excol1="+id+"&excol2=&excol3=").get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread into a final local before switching threads,
                // since the response body can be read only once.
                final String responceapi = response.body().string();
                Log.e("sublist", responceapi);
                dismissProgress();
                // Non-success responses do nothing beyond hiding the progress indicator.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {

                                    // The parsed object is not used further, but a malformed body
                                    // throws JSONException here, which skips the view changes and
                                    // the adapter update.
                                    JSONObject obj = new JSONObject(responceapi);
                                    // The empty state is chosen by an exact text match against a
                                    // body whose DisplayList is an empty array; the parsed list
                                    // goes to the adapter in both cases.
                                    if(responceapi.equals("{\"DisplayList\":[]}")){
                                        null_data.setVisibility(View.VISIBLE);
                                        rv_subject_list.setVisibility(View.GONE);
                                    }else{
                                        null_data.setVisibility(View.GONE);
                                        rv_subject_list.setVisibility(View.VISIBLE);
                                    }
                                    GetAssignList model = new Gson().fromJson(responceapi, new TypeToken<GetAssignList>() {
                                    }.getType());
                                    // addAll replaces the adapter's list reference with the parsed
                                    // list rather than appending.
                                    adapterSubjectlist.addAll(model.displayList);

                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Builds the division picker for the standard just tapped and starts the division request that
     * fills it.
     */
    public void SelectDivDailog(){
        View dialogView = LayoutInflater.from(PracticePaperReplyActivity.this).inflate(R.layout.dialog_div_lay, null);
        TextView tv_unit_price_cross = (TextView) dialogView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the picker undoes the standard tap: the old id and name go back into
                // preferences, STDID is reset, and the header shows the old name with the current
                // division.
                Common.setPreferenceString(PracticePaperReplyActivity.this, "STDID", prevSTDID);
                Common.setPreferenceString(PracticePaperReplyActivity.this, "STDName", prevSTDName);
                STDID = prevSTDID;
                alertDialogDivition.dismiss();
                tv_std_select.setText(prevSTDName+"-(Div:"+DIVMAIN+")");
            }
        });
        if (isConnected()) {
            // adapterDiv is assigned a few lines after the request is enqueued; the result is
            // applied through runOnUiThread from OkHttp's thread, which runs after this method
            // returns on the UI thread.
            GetDivAPI();
            RecyclerView rv_std_list = dialogView.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(PracticePaperReplyActivity.this);
            RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(mLayoutManager1);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterDiv);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PracticePaperReplyActivity.this);
        dialogBuilder.setView(dialogView);
        alertDialogDivition = dialogBuilder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);

    }
    /**
     * Requests the divisions of the saved standard for this user and fills adapterDiv on the UI
     * thread.
     */
    public void GetDivAPI(){
        // Reads the standard id that the standard adapter has just saved.
        STDID =Common.getPreferenceString(this,"STDID","");
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            showProgress("");
            postdata.put("","");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(new URLs().GetDivision_Detail1+"StandardID="+STDID +"&userid="+id).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                Log.e("url",new URLs().GetDivision_Detail1+"StandardID="+STDID +"&userid="+id);
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {

                                    JSONObject obj = new JSONObject(responceapiDiv);
                                    // getString throws JSONException if "Division" is absent,
                                    // which skips the update; an empty array is detected by its
                                    // text "[]", and otherwise Gson parses the whole body.
                                    StatusGpDiv = obj.getString("Division");
                                    if(!StatusGpDiv.equals("[]")){
                                        GetDivition model = new Gson().fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(model.division);
                                    }

                                } catch (JSONException e2) {
                                    e2.printStackTrace();

                                }
                            }
                        });
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Lists divisions; tapping one completes the choice, updates the header and reloads the
     * subject list.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        private Activity activity;
        private LayoutInflater layoutInflater;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private String product_id;
        Animation animFadein;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);

        }

        /**
         * Replaces the list reference and redraws all rows.
         */
        public void addAll(List<GetDivition.Division> PaperListDiv) {
            this.PaperListDiv = PaperListDiv;
            notifyDataSetChanged();
        }

        @Override
        public AdapterDiv.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new AdapterDiv.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final AdapterDiv.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This local hides the field of the same name: the preference stores the text
                    // as received, while the field gets the trimmed text.
                    String DIVMAIN = PaperListDiv.get(position).div;

                    Common.setPreferenceString(PracticePaperReplyActivity.this, "Divmain", DIVMAIN);
                    PracticePaperReplyActivity.this.DIVMAIN = DIVMAIN.trim();
                    // Dismisses both pickers; the standard picker was already dismissed when the
                    // standard was tapped, and dismissing an already dismissed dialog has no
                    // effect.
                    alertDialog.dismiss();
                    alertDialogDivition.dismiss();
                    tv_std_select.setText(TempStd+"-(Div:"+PaperListDiv.get(position).div+")");

                    // Starts the subject request, then builds a fresh adapter on the same
                    // RecyclerView; the result is applied through runOnUiThread, which queues it
                    // until this click handler returns, so it reaches the new adapter.
                    GetAssignSubject();
                    rv_subject_list = findViewById(R.id.rv_subject_list);
                    adapterSubjectlist = new AdapterSubjectlist(getActivity());
                    GridLayoutManager mLayoutManager1 = new GridLayoutManager(getActivity(), 1);
                    rv_subject_list.setLayoutManager(mLayoutManager1);
                    rv_subject_list.setItemAnimator(new DefaultItemAnimator());
                    rv_subject_list.setAdapter(adapterSubjectlist);


                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;


            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Lists the standards from the cached JSON; tapping one saves it and opens the division
     * picker.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private Activity activity;
        private LayoutInflater layoutInflater;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private String product_id;
        Animation animFadein;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);

        }

        public void addAll(List<SetgetStdList.GetUserStdPermission> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new AdapterStdListcomman.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final AdapterStdListcomman.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // standardID is turned into text with String.valueOf because preferences store
                    // strings.
                    String STDID = String.valueOf(PaperList.get(position).standardID);
                    String STDName = String.valueOf(PaperList.get(position).stdName);
                    // The old values are captured before being overwritten, so the division
                    // picker's cross can restore them.
                    prevSTDID = Common.getPreferenceString(PracticePaperReplyActivity.this, "STDID", "");
                    prevSTDName = Common.getPreferenceString(PracticePaperReplyActivity.this, "STDName", "");
                    Common.setPreferenceString(PracticePaperReplyActivity.this, "STDID", STDID);
                    Common.setPreferenceString(PracticePaperReplyActivity.this, "STDName", STDName);
                    // The outer field is set by reading back the preference just written, keeping
                    // both equal.
                    PracticePaperReplyActivity.this.STDID = Common.getPreferenceString(PracticePaperReplyActivity.this, "STDID", "");
                    TempStd = PaperList.get(position).stdName;
                    alertDialog.dismiss();
                    // Until a division is chosen the header shows only the standard name, without
                    // the division suffix.
                    tv_std_select.setText(PaperList.get(position).stdName);

                    // Opens the division picker, whose request reads the STDID saved above.
                    SelectDivDailog();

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
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Lists subjects; tapping one opens the date list screen for that subject.
     */
    public class AdapterSubjectlist extends RecyclerView.Adapter<AdapterSubjectlist.MyViewHoldernew> {
        private Activity activity;
        private LayoutInflater layoutInflater;
        private List<GetAssignList.DisplayList> PaperList = new ArrayList<>();
        private String product_id;
        Animation animFadein;

        public AdapterSubjectlist(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);

        }

        public void addAll(List<GetAssignList.DisplayList> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public AdapterSubjectlist.MyViewHoldernew onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hw_subject_list, parent, false);
            return new AdapterSubjectlist.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final AdapterSubjectlist.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(String.valueOf(PaperList.get(position).subName));
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The subject id is passed through the "Subidhw" preference rather than as an
                    // intent extra.
                    Common.setPreferenceString(activity,"Subidhw", String.valueOf(PaperList.get(position).subid));
                    Intent intent=new Intent(PracticePaperReplyActivity.this, PracticePaperReplyDatelistActivity.class);
                    // With CLEAR_TOP, if the target activity already runs in this task, the
                    // activities above it are closed and that instance is brought forward.
                    intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);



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
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
            }
        }
    }
}
