/*
 * Lists the subjects already assigned for homework in the current school section year, and lets an
 * admin assign subjects to a standard from a popup at the bottom of the screen. On start it reads
 * the year id and user id from preferences, and GetAssignSubject fills the main list. In the
 * popup, the standard field loads standards through StdListApi. Picking one stores its id and
 * calls SubjectList, which shows subject checkboxes whose ticked ids are kept in the shared
 * Constants.SelectDIV list. Submit joins those ids into Constants.MultipeDiv and AsiignSubject
 * sends them, then a success dialog reloads the screen or a failure dialog is shown. Network
 * replies arrive on OkHttp threads and reach the lists and dialogs through runOnUiThread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AssignSubliast;
import com.pelsator.schoolapp.school_management.adminApp.model.GetAssignList;
import com.pelsator.schoolapp.school_management.adminApp.model.SetGetSublistHomework;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkAssignList extends BaseActivity {
    /**
     * rv_subject_list shows the assigned subjects on the main screen. rv_standed and rv_divition
     * live inside the popup: the first lists standards and the second lists subject checkboxes.
     */
    RecyclerView rv_subject_list, rv_standed, rv_divition;
    AssignSubliast assignSubliast;
    TextView tv_assing_subject, tv_standed, tv_divition;
    /**
     * SchoolSectionYearID goes into every request URL. STDID is set when a standard is picked and
     * is the id AsiignSubject sends.
     */
    String SchoolSectionYearID = "", responceapiSubList, STDID = "";
    Animation animFadein;
    PopupWindow popupWindow;
    /**
     * Open state of the popup's standard list: 0 closed, 1 open. Picking a standard sets it back
     * to 0. The submit loop declares its own local i, which hides this field inside that loop.
     */
    int i = 0;
    String UserId = "";
    AdapterStdListcomman adapterStdListcomman;
    AdapterDiv adapterDiv;
    /**
     * Open state of the popup's subject list: 0 hidden, 1 shown. Unlike i, picking a standard does
     * not reset it.
     */
    int divvv = 0;
    AlertDialog alertDialogsucess, alertDialogfail;
    /**
     * Emptied each time the popup opens. It must be non-empty before the subject list can be
     * toggled, and SubjectList sends it as the standard filter.
     */
    String StandardId1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_assign_list);

        bindToolbar();
        setTitle("Subject Assign(Homework)");
        showEmptyOnly();
        showBack();

        // Both values are read before GetAssignSubject, because its URL includes
        // SchoolSectionYearID.
        SchoolSectionYearID = Common.getPreferenceString(HomeworkAssignList.this, "SchoolSectionYearID", "");
        UserId = Common.getPreferenceString(HomeworkAssignList.this, "id", "");

        // This runs before assignSubliast is created below. It still works because the reply
        // reaches assignSubliast through runOnUiThread, and that runnable cannot run on the main
        // thread until onCreate has returned.
        GetAssignSubject();

        rv_subject_list = findViewById(R.id.rv_subject_list);

        assignSubliast = new AssignSubliast(this);
        // A grid with one column acts as a plain vertical list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_subject_list.setLayoutManager(mLayoutManager);
        rv_subject_list.setItemAnimator(new DefaultItemAnimator());
        rv_subject_list.setAdapter(assignSubliast);

        tv_assing_subject = findViewById(R.id.tv_assing_subject);
        tv_assing_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewc) {
                // Clearing the chosen standard means each new popup needs a fresh pick before its
                // subject list opens or loads.
                StandardId1 = "";
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                final View layout = inflater.inflate(R.layout.assign_dialog,
                        (ViewGroup) findViewById(R.id.popup_element));
                // full-width popup shown at the bottom of the screen
                popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_up);

                layout.startAnimation(animFadein);
                popupWindow.showAtLocation(viewc, Gravity.BOTTOM, 0, 0);

                TextView close = (TextView) layout.findViewById(R.id.tv_unit_price_cross);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });


                tv_divition = layout.findViewById(R.id.tv_divition);
                rv_divition = layout.findViewById(R.id.rv_divition);
                // Subjects depend on the chosen standard, so the toggle refuses to open until
                // StandardId1 is set.
                tv_divition.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (StandardId1.equals("")) {
                            Toast.makeText(HomeworkAssignList.this, "Please Select Standard", Toast.LENGTH_SHORT).show();
                        } else {
                            // When the list opens, the field's bottom margin drops to 0 so the
                            // list sits right under it. When the list closes, the margin goes back
                            // to 20.
                            if (divvv == 0) {
                                rv_divition.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT);
                                params.setMargins(20, 20, 20, 0);
                                tv_divition.setLayoutParams(params);
                                divvv = 1;
                            } else {
                                rv_divition.setVisibility(View.GONE);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT);
                                params.setMargins(20, 20, 20, 20);
                                tv_divition.setLayoutParams(params);
                                divvv = 0;
                            }
                        }

                    }
                });


                tv_standed = layout.findViewById(R.id.tv_standed);
                rv_standed = layout.findViewById(R.id.rv_standed);
                tv_standed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vieww) {
                        if (i == 0) {

                            // The request starts before the adapter exists. Its reply is posted to
                            // the main thread, so it runs only after this click handler has
                            // finished and adapterStdListcomman is set.
                            StdListApi();
                            adapterStdListcomman = new AdapterStdListcomman(HomeworkAssignList.this);

                            RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(getActivity(), 1);
                            rv_standed.setLayoutManager(mLayoutManager1);
                            rv_standed.setItemAnimator(new DefaultItemAnimator());

                            rv_standed.setAdapter(adapterStdListcomman);
                            // Every opening of the standard list empties the shared selections and
                            // the shown standard, so subject ids picked for an earlier standard
                            // cannot be submitted with a new one.
                            Constants.SelectSTDID.removeAll(Constants.SelectSTDID);
                            Constants.SelectSTDNAME.removeAll(Constants.SelectSTDNAME);
                            Constants.SelectSTDID.clear();
                            Constants.SelectSTDNAME.clear();
                            // With the text empty, the submit check below rejects the popup until
                            // a standard is tapped again.
                            tv_standed.setText("");
                            Constants.SelectDIV.removeAll(Constants.SelectDIV);
                            Constants.SelectDIV.clear();
                            rv_standed.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                            params.setMargins(20, 20, 20, 0);
                            tv_standed.setLayoutParams(params);
                            i = 1;

                        } else {
                            rv_standed.setVisibility(View.GONE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                            params.setMargins(20, 20, 20, 20);
                            tv_standed.setLayoutParams(params);
                            i = 0;
                        }

                    }
                });
                TextView close1 = (TextView) layout.findViewById(R.id.tv_submit);
                close1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // MultipeDiv is rebuilt from SelectDIV as a comma-separated string. For
                        // example, ids "3" and "7" give "3,7". Each pass of the loop computes the
                        // same join, and an empty SelectDIV leaves MultipeDiv as "".
                        Constants.MultipeDiv = "";
                        for (int i = 0; i <= Constants.SelectDIV.size() - 1; i++) {
                            Constants.MultipeDiv = TextUtils.join(",", Constants.SelectDIV);
                        }
                        Log.d("jhvjjuihi8hbi93bh8", "onClick: MultipeDiv : " + Constants.MultipeDiv);
                        Log.d("jhvjjuihi8hbi93bh8", "onClick: SelectDIV : " + Constants.SelectDIV);

                        // The standard is checked before the subjects, and only a popup that
                        // passes both checks sends the request. Dismissing the popup afterwards
                        // does not stop the request already queued.
                        if (tv_standed.getText().toString().trim().length() == 0) {
                            Toast.makeText(getApplicationContext(), "Standard", Toast.LENGTH_SHORT).show();
                        } else if (Constants.MultipeDiv.length() == 0) {
                            Toast.makeText(getApplicationContext(), "Folder", Toast.LENGTH_SHORT).show();
                        } else {
                            AsiignSubject();
                            popupWindow.dismiss();
                        }

                    }
                });

            }
        });


    }

    /**
     * Loads the standards this user may see for the year with a GET request, and hands them to the
     * popup's standard adapter. Both OkHttp callbacks hide the progress indicator.
     */
    public void StdListApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsobj = new JSONObject();
        try {

            showProgress("");

            jsobj.put("", "");

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // User and year ids are added straight onto the base URL as query parameters, with no
        // encoding step in this code.
        client.newCall(new Request.Builder().url(new URLs().std_list_url + "userId=" + UserId + "&schoolsectionyearid=" + SchoolSectionYearID).get().build()).enqueue(
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, final IOException e) {

                        dismissProgress();
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                        // The body can be read only once, so it is stored as a string on the
                        // OkHttp thread before any check of the status.
                        final String responceapi = response.body().string();
                        Log.e("stdlistMainActivity", responceapi);

                        dismissProgress();
                        // A non-success status only hides the progress, so the standard list stays
                        // empty.
                        if (response.isSuccessful()) {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject obj = new JSONObject(responceapi);
                                            // Standards is read as raw text: "[]" means an empty
                                            // array and leaves the adapter untouched. A reply
                                            // without the key throws JSONException, which is only
                                            // printed. Otherwise Gson maps the whole reply and its
                                            // getUserStdPermission list fills the adapter.
                                            String getInsta = obj.getString("Standards");
                                            if (!getInsta.equals("[]")) {
                                                Gson gson = new Gson();
                                                SetgetStdList user = gson.fromJson(responceapi,
                                                        new TypeToken<SetgetStdList>() {
                                                        }.getType());

                                                adapterStdListcomman.addAll(user.getUserStdPermission);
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
                }
        );

    }

    /**
     * Loads the subjects of the picked standard. Each reply builds a new AdapterDiv, so choosing
     * another standard replaces the whole checkbox list, and subjects already assigned arrive
     * pre-ticked.
     */
    public void SubjectList() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsobj = new JSONObject();
        try {

            showProgress("");

            jsobj.put("", "");

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The request filters by year and StandardId1. The excol parameters are sent empty.
        client.newCall(new Request.Builder().url(new URLs().UserDisplay_Homework_Subject +
                "SchoolsectionyearId=" + SchoolSectionYearID + "&StandardId=" + StandardId1 + "&excol1=&excol2=&excol3=").
                get().build()).enqueue(
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, final IOException e) {
                        Log.e("sublist", "fail");
                        dismissProgress();

                    }

                    @Override
                    public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                        final String responceapi = response.body().string();
                        Log.e("sublist", responceapi);
                        dismissProgress();
                        if (response.isSuccessful()) {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // obj is parsed only as a check: a body that is not
                                            // JSON throws here, before any adapter is built.
                                            JSONObject obj = new JSONObject(responceapi);

                                            // Opening the standard list, which a pick requires,
                                            // has already emptied SelectDIV. That means addAll's
                                            // pre-ticking starts from an empty selection.
                                            adapterDiv = new AdapterDiv(HomeworkAssignList.this);
                                            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                                            rv_divition.setLayoutManager(mLayoutManager);
                                            rv_divition.setItemAnimator(new DefaultItemAnimator());
                                            rv_divition.setAdapter(adapterDiv);

                                            Gson gson = new Gson();
                                            SetGetSublistHomework map = gson.fromJson(responceapi,
                                                    new TypeToken<SetGetSublistHomework>() {
                                                    }.getType());

                                            adapterDiv.addAll(map.displayList);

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
                }
        );

    }

    /**
     * Sends the picked standard's id and the comma-joined subject ids as a GET request. A reply
     * whose Msg is exactly "Success" opens DialogSuccess, and any other outcome opens
     * DialogFailled.
     */
    public void AsiignSubject() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsobj = new JSONObject();
        try {

            showProgress("");

            jsobj.put("", "");

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // A failed request, an error status or a reply without Msg opens the failure dialog too.
        final Runnable failed = new Runnable() {
            @Override
            public void run() {
                DialogFailled();
            }
        };
        // STDID comes from the last standard tapped, and MultipeDiv comes from the join done on
        // submit just before this call.
        client.newCall(new Request.Builder().url(new URLs().UserInsertUpdate_Homework_SubjectAssign +
                "StandardId=" + STDID + "&Subidlist=" + Constants.MultipeDiv + "&SchoolsectionyearId=" + SchoolSectionYearID + "&excol1=&excol2=&excol2=&excol3=").
                get().build()).enqueue(
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, final IOException e) {
                        Log.e("resinsert", "fail");
                        dismissProgress();
                        // onFailure runs on an OkHttp thread, so the dialog is posted to the main
                        // thread instead of being built here.
                        runOnUiThread(failed);
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                        final String responceapi = response.body().string();
                        Log.e("resinsert", responceapi);
                        dismissProgress();
                        if (response.isSuccessful()) {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject obj = new JSONObject(responceapi);
                                            String getInsta = obj.getString("Msg");
                                            // The match is exact and case-sensitive. For example,
                                            // "success" or "Saved" goes to the failure dialog.
                                            if (getInsta.equals("Success")) {
                                                DialogSuccess();
                                            } else {
                                                DialogFailled();
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            DialogFailled();
                                        }


                                    }
                                });
                            } catch (Exception e) {
                                // This runs only if posting to the UI thread fails.
                                e.printStackTrace();
                                dismissProgress();
                                DialogFailled();
                            }
                        } else {
                            runOnUiThread(failed);
                        }
                    }
                }
        );

    }

    /**
     * Shows the success layout in an AlertDialog. Its OK button reloads this screen so the main
     * list fetches the new assignment, and the back key leaves for HomeworkSubjectEntry.
     */
    public void DialogSuccess() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        View dialogsucess = inflater.inflate(R.layout.dailog_success, null);

        final TextView tv_ok = dialogsucess.findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OK text fades from 0.2 to full alpha over 300 ms. The dialog is dismissed
                // right after the fade starts.
                AlphaAnimation btnAnimation = new AlphaAnimation(0.2f, 1.0f);
                btnAnimation.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(btnAnimation);
                alertDialogsucess.dismiss();

                // Starting a new instance and finishing this one runs onCreate again, and with it
                // GetAssignSubject.
                Intent intent = new Intent(HomeworkAssignList.this, HomeworkAssignList.class);
                startActivity(intent);
                finish();
            }
        });
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(HomeworkAssignList.this);

        dialogBuilder.setView(dialogsucess);

        alertDialogsucess = dialogBuilder.create();
        alertDialogsucess.show();
        // A touch outside does not close the dialog. The back key is handled by the key listener
        // below.
        alertDialogsucess.setCanceledOnTouchOutside(false);

        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Because true is returned for every key, the dialog never handles any key itself:
                // back goes to HomeworkSubjectEntry instead of just closing the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    HomeworkAssignList.this.finish();
                    alertDialogsucess.dismiss();

                    Intent intent = new Intent(HomeworkAssignList.this, HomeworkSubjectEntry.class);
                    startActivity(intent);
                    finish();
                }
                return true;
            }
        });
    }


    /**
     * Shows the failure layout. OK only closes the dialog, so the user stays on this screen and
     * the shared selections in Constants are left as they were.
     */
    public void DialogFailled() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        View dialogsucess = inflater.inflate(R.layout.dailog_fail, null);

        final TextView tv_ok = dialogsucess.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation btnAnimation = new AlphaAnimation(0.2f, 1.0f);
                btnAnimation.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(btnAnimation);
                alertDialogfail.dismiss();
            }
        });
        TextView tv_sms = dialogsucess.findViewById(R.id.tv_sms);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(HomeworkAssignList.this);
        dialogBuilder.setView(dialogsucess);

        alertDialogfail = dialogBuilder.create();
        alertDialogfail.show();
        // No key listener is set here, so the back key cancels this dialog in the usual way even
        // though outside touches do not.
        alertDialogfail.setCanceledOnTouchOutside(false);
    }

    /**
     * Loads the year's current subject assignments, sending every other filter empty, and passes
     * them to assignSubliast. It is called once, from onCreate.
     */
    public void GetAssignSubject() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsobj = new JSONObject();
        try {

            showProgress("");

            jsobj.put("", "");

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        client.newCall(new Request.Builder().url(new URLs().UserDisplay_Homework_SubjectAssign +
                "SchoolsectionyearId=" + SchoolSectionYearID + "&StandardId=&StudentId=&HomeworkDate=&HomeworkId=&excol1=&excol2=&excol3=").
                get().build()).enqueue(
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, final IOException e) {
                        Log.e("sublist", "fail");
                        dismissProgress();

                    }

                    @Override
                    public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                        final String responceapi = response.body().string();
                        Log.e("sublist", responceapi);
                        dismissProgress();
                        if (response.isSuccessful()) {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Parsed only as a check: a body that is not JSON
                                            // skips the list update.
                                            JSONObject obj = new JSONObject(responceapi);

                                            Gson gson = new Gson();
                                            GetAssignList get = gson.fromJson(responceapi,
                                                    new TypeToken<GetAssignList>() {
                                                    }.getType());

                                            assignSubliast.addAll(get.displayList);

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
                }
        );

    }


    /**
     * Checkbox list of subjects for the picked standard. Ticks are not kept in the adapter but in
     * Constants.SelectDIV (ids) and Constants.SelectSTDNAME (names), so they outlive the adapter
     * that SubjectList replaces on each reply.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        /**
         * Starts empty, so getItemCount returns 0 until addAll runs.
         */
        private List<SetGetSublistHomework.DisplayList> PaperListDiv = new ArrayList<>();
        Animation animFadein;
        private String product_id;
        private LayoutInflater layoutInflater;
        private Activity activity;


        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            CheckBox CheckBox;

            public MyViewHoldernew(View view) {
                super(view);

                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                CheckBox = (CheckBox) itemView.findViewById(R.id.chkAndroid);

            }
        }


        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }


        /**
         * Keeps the given list itself as the data, then adds every subject already assigned to the
         * shared selections.
         */
        public void addAll(List<SetGetSublistHomework.DisplayList> PapertList) {
            PaperListDiv = PapertList;
            // This only asks for a rebind. Binding happens in a later layout pass on the main
            // thread, after the loop below has filled SelectDIV, so the boxes show the pre-ticked
            // state.
            notifyDataSetChanged();

            // pre-select the subjects that are already assigned
            for (int i = 0; i <= PaperListDiv.size() - 1; i++) {
                // Joining with "" turns isAsssign into text whatever its type, so only a value
                // that prints as 1 marks a subject as assigned.
                if (String.valueOf("" + PaperListDiv.get(i).isAsssign).equals("1")) {

                    Constants.SelectDIV.add(String.valueOf("" + PaperListDiv.get(i).subid));
                    Constants.SelectSTDNAME.add(String.valueOf("" + PaperListDiv.get(i).subName));
                    // The join is redone for each assigned subject, so after the loop it covers
                    // all of them. For example, assigned ids 4 and 9 give MultipeDiv "4,9".
                    Constants.MultipeDiv = TextUtils.join(",", Constants.SelectDIV);
                    Constants.MultipeIdSTD = TextUtils.join(",", Constants.SelectSTDNAME);

                }

            }


        }

        @Override
        public AdapterDiv.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_multiple_std, parent, false);

            return new AdapterDiv.MyViewHoldernew(v);
        }

        @Override
        public void onBindViewHolder(final AdapterDiv.MyViewHoldernew holder, final int position) {


            // The subject name is the checkbox label. The subject id is used only for the
            // selection.
            holder.CheckBox.setText(PaperListDiv.get(position).subName);

            // The box shows whether the subject is in SelectDIV, where addAll put the assigned ones
            // and the ticks since then went. The listener of an earlier bind of this holder is
            // taken off first, so setting the box does not add or remove the subject again.
            holder.CheckBox.setOnCheckedChangeListener(null);
            holder.CheckBox.setChecked(Constants.SelectDIV.contains("" + PaperListDiv.get(position).subid));

            holder.CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A tick appends the id and name as strings. An untick removes the first equal
                    // string from each list, so unticking id 7 removes "7".
                    if (isChecked) {
                        Constants.SelectDIV.add(String.valueOf("" + PaperListDiv.get(position).subid));

                        Constants.SelectSTDNAME.add(String.valueOf("" + PaperListDiv.get(position).subName));


                    } else {
                        Constants.SelectDIV.remove("" + PaperListDiv.get(position).subid);

                        Constants.SelectSTDNAME.remove("" + PaperListDiv.get(position).subName);

                    }
                    // Rejoined after every change, so MultipeDiv always matches the ticks. Submit
                    // also rebuilds it.
                    Constants.MultipeDiv = TextUtils.join(",", Constants.SelectDIV);
                    Constants.MultipeIdSTD = TextUtils.join(",", Constants.SelectSTDNAME);
                    Log.e("MultipeDiv", "" + Constants.MultipeDiv);
                }
            });
            Log.d("hhheueue763gy7uebu", "onBindViewHolder: " + Constants.SelectDIV.toString());
            Log.d("hhheueue763gy7uebu", "onBindViewHolder: " + Constants.SelectSTDNAME.toString());
        }

        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row gets its own view type, so a holder is never rebound to another position.
            return position;
        }


    }

    /**
     * List of the standards the user may pick. Tapping a name chooses that standard and loads its
     * subjects.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        Animation animFadein;
        private String product_id;
        private LayoutInflater layoutInflater;
        private Activity activity;

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View view) {
                super(view);


                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
            }
        }


        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }


        /**
         * Keeps the given list and redraws every row.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> PapertList) {
            PaperList = PapertList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_list, parent, false);

            return new MyViewHoldernew(v);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).stdName);
            // Only the name text reacts to taps, not the whole row.
            holder.tv_class_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same standardID goes into two fields: STDID is what AsiignSubject sends,
                    // and StandardId1 feeds SubjectList and unlocks the subject toggle.
                    tv_standed.setText(PaperList.get(position).stdName);
                    STDID = String.valueOf(PaperList.get(position).standardID);
                    StandardId1 = String.valueOf(PaperList.get(position).standardID);
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    tv_standed.setLayoutParams(params);
                    // Resetting i keeps the toggle in step with the hidden list, so the next tap
                    // reopens it and clears the selections again.
                    i = 0;
                    // rv_divition was found when the popup was built, so SubjectList's reply has a
                    // view to fill. divvv is left as it was, so the subject list stays shown or
                    // hidden as last toggled.
                    SubjectList();
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }


    }
}
