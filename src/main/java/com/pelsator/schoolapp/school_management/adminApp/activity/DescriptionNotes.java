/*
 * Shows the notice descriptions for one standard and division, fetched from the server into a
 * one-column RecyclerView. The standard id and name and the division are read from shared
 * preferences, and a standard picker opens at once when no standard id is saved. Picking a
 * standard from the list held in Constants.StdListResponce opens a division picker, which fetches
 * the divisions for that standard and the user id. Tapping a division saves all three preferences,
 * updates the header and calls ExamList again. Network callbacks run off the main thread and
 * switch to it with runOnUiThread before touching views.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDescriptiondata;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterDescritionNotes;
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

public class DescriptionNotes extends BaseActivity {
    AdapterDescritionNotes adapterStudentList;
    RecyclerView rv_student_list;
    /**
     * Raw body of the last notices response: it is written on the OkHttp thread and read later
     * inside the runOnUiThread runnable.
     */
    String responceapi = "";
    /**
     * Text of the "SNotice" field, compared with "[]" to detect an empty result.
     */
    String Status = "";
    LinearLayout null_data,layout_std;

    /**
     * Selected standard; an empty STDID means none is chosen yet. The standard picker overwrites
     * both before anything is saved.
     */
    String STDID,STDName;
    /**
     * User id from preferences, sent as the userid parameter of the division request.
     */
    String id = "";
    AdapterStdListcomman adapterStdListcomman;
    AdapterDiv adapterDiv;
    AlertDialog alertDialog;
    AlertDialog alertDialogDivition;
    TextView tv_std_select;
    /**
     * Selected division; an empty value means none is saved, and then onCreate does not fetch
     * notices.
     */
    String DIVMAIN = "";
    /**
     * Raw body of the last division response, and the text of its "Division" field, used the same
     * way as responceapi and Status.
     */
    String responceapiDiv = "";
    String StatusGpDiv = "";
    /**
     * Name of the standard tapped in the picker, used for the header once a division is chosen.
     */
    String TempStd = "";
    TextView iv_insert_btn_des_notes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description_notes);
        bindToolbar();
        setTitle("Description Notes");
        showEmptyOnly();


        showBack();

        // Keys "STDID", "STDName" and "Divmain" are written by AdapterDiv, so a choice made here
        // is still there the next time this screen opens.
        id = Common.getPreferenceString(this, "id", "");
        STDID = Common.getPreferenceString(this,"STDID","");
        STDName = Common.getPreferenceString(this,"STDName","");
        DIVMAIN =  Common.getPreferenceString(this,"Divmain","");
        tv_std_select = findViewById(R.id.tv_std_select);
        // Example: STDName "5th" and Divmain "A" give "5th-(Div:A)"; with nothing saved the header
        // reads "-(Div:)".
        tv_std_select.setText(STDName+"-(Div:"+DIVMAIN+")");

        // With no saved standard the picker opens straight away, so the user chooses before any
        // notices are requested.
        if (STDID.equals("")){
            SelectStadardDialog();
        }
        // Notices are requested only when a division is saved.
        if (!DIVMAIN.equals("")){
            ExamList();
        }

        rv_student_list = findViewById(R.id.rv_subject_list);
        adapterStudentList = new AdapterDescritionNotes(this);
        // A GridLayoutManager with a span count of 1 lays the notices out as a single-column list.
        GridLayoutManager categoryLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_student_list.setLayoutManager(categoryLayoutManager);
        rv_student_list.setItemAnimator(new DefaultItemAnimator());
        rv_student_list.setAdapter(adapterStudentList);

        null_data = findViewById(R.id.null_data);
        layout_std = findViewById(R.id.layout_std);
        // Tapping the standard header reopens the picker to change both standard and division.
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectStadardDialog();
            }
        });

        iv_insert_btn_des_notes = findViewById(R.id.iv_insert_btn_des_notes);
        iv_insert_btn_des_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the button from 20% to full opacity over 300 ms as tap feedback before
                // opening the add screen.
                AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
                anim.setDuration(300);
                iv_insert_btn_des_notes.setAlpha(1F);
                iv_insert_btn_des_notes.startAnimation(anim);
                Intent in=new Intent(DescriptionNotes.this, AddnewNotes.class);
                startActivity(in);
                // Finishing removes this screen from the back stack, so backing out of AddnewNotes
                // does not return here.
                finish();
            }
        });
    }

    /**
     * Rereads standard and division from preferences, so after AdapterDiv saves a new choice the
     * request uses the saved values.
     */
    public void ExamList() {
        STDID = Common.getPreferenceString(DescriptionNotes.this, "STDID", "");
        DIVMAIN = Common.getPreferenceString(DescriptionNotes.this, "Divmain", "");
        final OkHttpClient client = new OkHttpClient();
        final JSONObject obj = new JSONObject();
        try {
            // The progress indicator shown here is dismissed in both the failure and response
            // callbacks.
            showProgress("");
            obj.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: StandardID 3 and division A give GetSNoticeDescription +
        // "StandardID=3&Division=A".
        Request request = new Request.Builder().url(new URLs().GetSNoticeDescription + "StandardID=" + STDID + "&Division=" + DIVMAIN).get().build();

        // enqueue runs the request on an OkHttp background thread, and both callbacks run there
        // too.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("studentlisturl", "fail");
                dismissProgress();
                // View changes must happen on the main thread, so the empty state and toast are
                // posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rv_student_list.setVisibility(View.GONE);
                        null_data.setVisibility(View.VISIBLE);
                        Toast.makeText(DescriptionNotes.this, "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read once, before the success check, and kept in responceapi for the
                // runnable.
                responceapi = response.body().string();
                Log.e("studentlisturl", responceapi);
                Log.e("urlexamis", new URLs().GetSNoticeDescription + "StandardID=" + STDID + "&Division=" + DIVMAIN);

                dismissProgress();

                // A non-success status leaves the list as it was, with only the progress
                // dismissed.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("SNotice");
                                    // An empty JSON array prints as "[]", so comparing the text
                                    // hides the list and shows the empty-state layout.
                                    if (Status.equals("[]")) {
                                        rv_student_list.setVisibility(View.GONE);
                                        null_data.setVisibility(View.VISIBLE);

                                    } else {
                                        null_data.setVisibility(View.GONE);
                                        rv_student_list.setVisibility(View.VISIBLE);
                                        Gson gson = new Gson();
                                        // Gson parses the whole response into GetDescriptiondata
                                        // and its sNotice list goes to the adapter; a
                                        // JSONException, for example a missing "SNotice", is only
                                        // logged and the views stay as they were.
                                        GetDescriptiondata notebookAll = gson.fromJson(responceapi, new TypeToken<GetDescriptiondata>() {
                                        }.getType());
                                        adapterStudentList.addAll(notebookAll.sNotice);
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
     * Builds and shows the standard picker. Its entries come from Constants.StdListResponce rather
     * than a request, yet are filled only when isConnected() is true.
     */
    public void SelectStadardDialog() {
        final LayoutInflater factory = LayoutInflater.from(this);
        final View deleteDialogView = factory.inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = (TextView) deleteDialogView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no standard is saved, closing replaces this picker with a new one.
                // alertDialog then refers to the newest dialog.
                if (STDID.equals("")){
                    alertDialog.dismiss();
                    SelectStadardDialog();

                }else {
                    alertDialog.dismiss();
                }
            }
        });

        // Without a connection the dialog still opens, with an empty list, after the toast.
        if (isConnected()) {
            RecyclerView rv_std_list = (RecyclerView) deleteDialogView.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(this);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(layoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);

            Gson gson = new Gson();
            SetgetStdList staffHolderAll = gson.fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
            }.getType());
            // addAll replaces the adapter's list with the parsed getUserStdPermission entries.
            adapterStdListcomman.addAll(staffHolderAll.getUserStdPermission);

        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
        alertdialogbuilder.setView(deleteDialogView);
        // alertDialog is overwritten on every call; the cross button and AdapterStdListcomman
        // dismiss whichever dialog it holds.
        alertDialog = alertdialogbuilder.create();
        alertDialog.show();
        // Outside touches do not close the picker, so only the cross or a tap on a standard closes
        // it.
        alertDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Lists the standards the user is allowed to pick. A tap keeps the standard and moves on to
     * the division picker.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private String product_id;
        /**
         * Starts empty, so getItemCount returns 0 until addAll supplies the parsed list.
         */
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();

        private LayoutInflater layoutInflater;
        private Activity activity;
        Animation animFadein;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<SetgetStdList.GetUserStdPermission> paperss) {
            // Keeps the given list itself and redraws all rows.
            this.PaperList = paperss;
            notifyDataSetChanged();
        }

        @Override
        public AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new AdapterStdListcomman.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final AdapterStdListcomman.MyViewHoldernew holder, final int position) {

            // position is captured when the row is bound and used again when the row is tapped.
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The standard is kept in the activity fields and saved to preferences once a
                    // division has been chosen.
                    STDID = String.valueOf(PaperList.get(position).standardID);
                    STDName = String.valueOf(PaperList.get(position).stdName);
                    TempStd = PaperList.get(position).stdName;

                    // The standard dialog closes before the division dialog opens, so only one
                    // picker shows at a time.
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
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = view.findViewById(R.id.layout_std);
                tv_class_name = view.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Opens the division picker. Its list stays empty until GetDivAPI's response arrives and is
     * handed to adapterDiv.
     */
    public void SelectDivDailog() {
        final LayoutInflater factory = LayoutInflater.from(this);
        final View deleteDialogView = factory.inflate(R.layout.dialog_div_lay, null);
        TextView tv_unit_price_cross = (TextView) deleteDialogView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without a tap saves nothing: the preferences keep the earlier choice,
                // while STDID, STDName and TempStd already hold the new standard.
                alertDialogDivition.dismiss();
            }
        });
        if (isConnected()) {
            GetDivAPI();
            RecyclerView rv_std_list = (RecyclerView) deleteDialogView.findViewById(R.id.rv_div_list);

            adapterDiv = new AdapterDiv(this);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(layoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterDiv);

        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
        alertdialogbuilder.setView(deleteDialogView);
        // alertDialogDivition is replaced on every call; AdapterDiv and the cross dismiss the
        // newest one.
        alertDialogDivition = alertdialogbuilder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }
    /**
     * Requests the divisions of the chosen standard. A non-empty "Division" array is parsed into
     * GetDivition and shown; "[]" leaves the picker empty, and a failure only dismisses the
     * progress.
     */
    public void GetDivAPI() {

        final OkHttpClient client = new OkHttpClient();
        final JSONObject obj = new JSONObject();

        try {

            showProgress("");
            obj.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Divisions are filtered by the chosen standard and the user id loaded in
        // onCreate.
        Request request = new Request.Builder().url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id).get().build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                dismissProgress();
                Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id);
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                try {
                                    JSONObject jsonObject = new JSONObject(responceapiDiv);
                                    StatusGpDiv = jsonObject.getString("Division");
                                    // Same "[]" text check as in ExamList: only a non-empty array
                                    // is parsed.
                                    if (!StatusGpDiv.equals("[]")) {

                                        Gson gson = new Gson();
                                        GetDivition ta = gson.fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());

                                        adapterDiv.addAll(ta.division);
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
     * Lists the divisions of the chosen standard. A tap saves the standard and division, updates
     * the header and reloads the notices.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        private String product_id;
        /**
         * Empty until GetDivAPI supplies the parsed divisions.
         */
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();

        private LayoutInflater layoutInflater;
        private Activity activity;
        Animation animFadein;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetDivition.Division> paperss) {
            this.PaperListDiv = paperss;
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
                public void onClick(View v) {

                    String  Div = PaperListDiv.get(position).div;
                    // All three preferences are written before ExamList runs, because ExamList
                    // reads the standard and division back from them.
                    Common.setPreferenceString(DescriptionNotes.this,"STDID",STDID);
                    Common.setPreferenceString(DescriptionNotes.this,"STDName",STDName);
                    Common.setPreferenceString(DescriptionNotes.this, "Divmain", Div);
                    DIVMAIN = Div.trim();
                    alertDialogDivition.dismiss();
                    // Example: TempStd "5th" and division "B" give the header "5th-(Div:B)".
                    tv_std_select.setText(TempStd+"-(Div:"+PaperListDiv.get(position).div+")");
                    adapterStudentList.notifyDataSetChanged();

                    // Notices reload only when connected; otherwise a toast is shown and the saved
                    // choice is kept for the next visit.
                    if (isConnected()) {
                        ExamList();

                    } else {
                        Toast.makeText(DescriptionNotes.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }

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

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = view.findViewById(R.id.layout_std);
                // itemView is the view passed to super, so this looks in the same row layout as
                // the line above.
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
            }
        }
    }
}
