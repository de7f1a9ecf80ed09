/*
 * Shows the image notices for one standard and division, fetched from the server, and lets the
 * user change that choice through two chained dialogs. onCreate restores the last standard and
 * division from preferences, opens the standard picker if no standard is saved, and loads notices
 * only when a division is saved. Picking a standard saves it and opens the division dialog, which
 * fetches divisions through GetDivAPI. Picking a division saves it and calls ExamList, which fills
 * AdapterImageNotes. The preference keys "STDID", "STDName" and "Divmain" are the shared state:
 * the fields mirror them and are reread before each request.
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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetImagedesNotes;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterImageNotes;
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

public class DescriptionImage extends BaseActivity {
    /**
     * The standard picker most recently shown. Each SelectStadardDialog call overwrites it, and
     * both its close button and the standard rows dismiss through it.
     */
    AlertDialog alertDialog;
    /**
     * The division dialog most recently shown. It is dismissed by its close button or by a
     * division row.
     */
    AlertDialog alertDialogDivition;
    LinearLayout null_data, layout_std;
    TextView iv_insert_btn_des_notes, tv_std_select;
    RecyclerView rv_student_list;
    /**
     * responceapi and Status are fields, not locals, because the UI runnable reads them after the
     * network callback has stored them. Status holds the "SNotice" array as text.
     */
    String responceapi = "", Status = "", id = "", DIVMAIN = "";
    AdapterDiv adapterDiv;
    String responceapiDiv = "", StatusGpDiv = "";
    /**
     * Name of the standard last tapped in the picker, used for the header once a division is
     * chosen. It stays empty until a row is tapped.
     */
    String TempStd = "";
    String STDID, STDName;
    /**
     * Preference values captured just before a new standard is saved, so the division dialog's
     * close button can put them back.
     */
    String prevSTDID = "", prevSTDName = "";
    AdapterStdListcomman adapterStdListcomman;
    AdapterImageNotes adapterStudentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_notes);
        bindToolbar();
        setTitle("Image Notes");
        showEmptyOnly();
        showBack();
        // User id appended to the division request in GetDivAPI.
        id = Common.getPreferenceString(DescriptionImage.this, "id", "");
        STDID = Common.getPreferenceString(DescriptionImage.this, "STDID", "");
        STDName = Common.getPreferenceString(DescriptionImage.this, "STDName", "");
        DIVMAIN = Common.getPreferenceString(DescriptionImage.this, "Divmain", "");
        null_data = (LinearLayout) findViewById(R.id.null_data);
        tv_std_select = (TextView) findViewById(R.id.tv_std_select);
        // Example: STDName "5" and Divmain "A" give "5-(Div:A)". With nothing saved, the header
        // reads "-(Div:)".
        tv_std_select.setText(STDName + "-" + "(Div:" + DIVMAIN + ")");
        // An empty STDID means no standard has been chosen yet, so the picker opens at once.
        if (STDID.equals("")) {
            SelectStadardDialog();
        }
        // The notice query needs both standard and division, so the list loads only when a
        // division is saved. ExamList runs before rv_student_list and adapterStudentList are
        // assigned below. Its callbacks touch them only inside runOnUiThread, which from OkHttp's
        // background thread posts to the main queue, so they run after onCreate has finished.
        if (!DIVMAIN.equals("")) {
            ExamList();
        }
        rv_student_list = (RecyclerView) findViewById(R.id.rv_subject_list);
        adapterStudentList = new AdapterImageNotes(DescriptionImage.this);
        // A span count of 1 lays the notices out as a single vertical column.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        rv_student_list.setLayoutManager(manager);
        rv_student_list.setItemAnimator(new DefaultItemAnimator());
        rv_student_list.setAdapter(adapterStudentList);

        // Tapping the standard header reopens the picker at any time.
        layout_std = (LinearLayout) findViewById(R.id.layout_std);
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectStadardDialog();
            }
        });

        iv_insert_btn_des_notes = (TextView) findViewById(R.id.iv_insert_btn_des_notes);
        iv_insert_btn_des_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fades from 0.2 to full opacity over 300 ms as tap feedback. finish() then closes
                // this screen while AddnewImageNotes opens.
                AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
                anim.setDuration(300);
                iv_insert_btn_des_notes.setAlpha(1.0f);
                iv_insert_btn_des_notes.startAnimation(anim);

                Intent intent = new Intent(DescriptionImage.this, AddnewImageNotes.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public void ExamList() {
        // Rereads the preferences so that a standard or division just saved by a dialog is used,
        // not an older field value.
        STDID = Common.getPreferenceString(DescriptionImage.this, "STDID", "");
        DIVMAIN = Common.getPreferenceString(DescriptionImage.this, "Divmain", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Values are appended as they are. Example: STDID "3" and Divmain "B" give GetSNoticeImage
        // + "StandardID=3&Division=B".
        Request request = new Request.Builder()
                .url(new URLs().GetSNoticeImage + "StandardID=" + STDID + "&Division=" + DIVMAIN)
                .get()
                .build();
        // enqueue returns at once, and the callbacks run later on an OkHttp background thread.
        // View changes are therefore wrapped in runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("studentlisturl", "fail");
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a network failure the list is hidden and the empty-state layout
                        // shown, with a toast.
                        rv_student_list.setVisibility(View.GONE);
                        null_data.setVisibility(View.VISIBLE);
                        Toast.makeText(DescriptionImage.this, "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is stored in the field before the thread
                // hop.
                responceapi = response.body().string();
                Log.e("studentlisturl", responceapi);
                Log.e("urlexamis", new URLs().GetSNoticeImage + "StandardID=" + STDID + "&Division=" + DIVMAIN);
                dismissProgress();

                // A non-2xx response only dismisses the progress indicator and leaves the list and
                // empty view as they were.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject1 = new JSONObject(responceapi);
                                    // getString returns the "SNotice" array as JSON text, so "[]"
                                    // means no notices. A missing key throws a JSONException,
                                    // which is printed and leaves the views unchanged.
                                    Status = jsonObject1.getString("SNotice");
                                    if (!Status.equals("[]")) {
                                        rv_student_list.setVisibility(View.VISIBLE);
                                        null_data.setVisibility(View.GONE);
                                        Gson gson = new Gson();
                                        // Gson parses the whole response. addAll then replaces the
                                        // adapter's list with sNotice.
                                        GetImagedesNotes studentData = gson.fromJson(responceapi, new TypeToken<GetImagedesNotes>() {
                                        }.getType());
                                        adapterStudentList.addAll(studentData.sNotice);
                                    } else {
                                        rv_student_list.setVisibility(View.GONE);
                                        null_data.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        // This catch only covers posting the runnable. Exceptions thrown inside
                        // run() happen later on the UI thread, where only JSONException is caught.
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    public void SelectStadardDialog() {
        AlertDialog.Builder inflater = new AlertDialog.Builder(DescriptionImage.this);
        LayoutInflater inflater1 = LayoutInflater.from(DescriptionImage.this);
        View inflate = inflater1.inflate(R.layout.dialog_std, null);
        RecyclerView rv_std_list = (RecyclerView) inflate.findViewById(R.id.rv_std_list);
        TextView tv_unit_price_cross = (TextView) inflate.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // STDID is only refreshed from preferences by ExamList and GetDivAPI. While it is
                // still empty, closing replaces this dialog with a fresh standard dialog,
                // so the user cannot leave without picking a standard.
                if (STDID.equals("")) {
                    alertDialog.dismiss();
                    SelectStadardDialog();
                } else {
                    alertDialog.dismiss();
                }
            }
        });

        // The standards are not requested here but parsed from the cached JSON in
        // Constants.StdListResponce. The connectivity check only decides whether rows are filled;
        // offline, the dialog still appears, but empty.
        if (isConnected()) {
            adapterStdListcomman = new AdapterStdListcomman(DescriptionImage.this);
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(manager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);

            Gson gson = new Gson();
            SetgetStdList studentData = gson.fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
            }.getType());
            // The adapter takes the getUserStdPermission list as its rows.
            adapterStdListcomman.addAll(studentData.getUserStdPermission);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        inflater.setView(inflate);
        // A new dialog is created on every call, and only the newest one stays reachable through
        // alertDialog.
        alertDialog = inflater.create();
        alertDialog.show();
        // Taps outside the dialog do not dismiss it. The builder's default cancelable setting
        // still lets the back key close it.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public void SelectDivDailog() {
        AlertDialog.Builder inflater = new AlertDialog.Builder(DescriptionImage.this);
        LayoutInflater inflater1 = LayoutInflater.from(DescriptionImage.this);
        View inflate = inflater1.inflate(R.layout.dialog_div_lay, null);
        RecyclerView rv_div_list = (RecyclerView) inflate.findViewById(R.id.rv_div_list);
        TextView tv_unit_price_cross = (TextView) inflate.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the division step restores the standard saved before the last
                // standard tap. Of the fields, only STDID is reset; STDName is not touched here.
                Common.setPreferenceString(DescriptionImage.this, "STDID", prevSTDID);
                Common.setPreferenceString(DescriptionImage.this, "STDName", prevSTDName);
                STDID = prevSTDID;
                alertDialogDivition.dismiss();
            }
        });

        if (isConnected()) {
            // GetDivAPI runs before adapterDiv is assigned. This works because its callback fills
            // adapterDiv inside a runnable posted to the main thread, which runs after this method
            // has set the adapter.
            GetDivAPI();
            adapterDiv = new AdapterDiv(DescriptionImage.this);
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
            rv_div_list.setLayoutManager(manager);
            rv_div_list.setItemAnimator(new DefaultItemAnimator());
            rv_div_list.setAdapter(adapterDiv);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        inflater.setView(inflate);
        alertDialogDivition = inflater.create();
        alertDialogDivition.show();
        // Like the standard picker, outside taps do not close this dialog.
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }

    public void GetDivAPI() {
        // Picks up the standard id that the standard row has just written to preferences.
        STDID = Common.getPreferenceString(DescriptionImage.this, "STDID", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure only logs and dismisses the progress indicator. The division dialog
                // stays open with no rows and no toast.
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id);
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);

                // Non-2xx responses leave the division list empty.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject1 = new JSONObject(responceapiDiv);
                                    // "Division" is read as JSON text. "[]" adds nothing, so the
                                    // freshly created adapter stays empty.
                                    StatusGpDiv = jsonObject1.getString("Division");
                                    if (!StatusGpDiv.equals("[]")) {
                                        Gson gson = new Gson();
                                        GetDivition studentData = gson.fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        // Gson parses the full response, and its division list
                                        // becomes the dialog's rows.
                                        adapterDiv.addAll(studentData.division);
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
     * Rows of the division dialog. Tapping one saves the division, updates the header and reloads
     * the notices.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        private List<GetDivition.Division> PaperListDiv = new ArrayList<GetDivition.Division>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;
        Animation animFadein;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the list reference with the caller's list instead of appending, then redraws
         * every row.
         */
        public void addAll(List<GetDivition.Division> PaperList) {
            this.PaperListDiv = PaperList;
            notifyDataSetChanged();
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

        @Override
        public AdapterDiv.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new AdapterDiv.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final AdapterDiv.MyViewHoldernew holder, final int position) {
            // The div string serves both as the row label and as the value saved when the row is
            // tapped.
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String DivID = PaperListDiv.get(position).div;
                    // The preference keeps the untrimmed text, while DIVMAIN is trimmed. ExamList
                    // rereads the preference, so the request uses the stored form.
                    Common.setPreferenceString(DescriptionImage.this, "Divmain", DivID);
                    DIVMAIN = DivID.trim();
                    alertDialogDivition.dismiss();
                    // The header is built from TempStd, the standard just picked. Example: "5" and
                    // div "A" give "5-(Div:A)".
                    tv_std_select.setText(TempStd + "-" + "(Div:" + PaperListDiv.get(position).div + ")");
                    // This only rebinds the existing notice rows. New data arrives when ExamList's
                    // callback calls addAll.
                    adapterStudentList.notifyDataSetChanged();
                    if (isConnected()) {
                        ExamList();
                    } else {
                        Toast.makeText(DescriptionImage.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }
    }

    /**
     * Rows of the standard picker. Tapping one saves the standard and leads on to the division
     * dialog; notices reload only after a division is picked.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<SetgetStdList.GetUserStdPermission>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;
        Animation animFadein;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the rows with the caller's list and redraws all of them.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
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
                public void onClick(View v) {
                    // String.valueOf stores standardID as text in preferences, whatever its
                    // declared type.
                    String StdId = String.valueOf(PaperList.get(position).standardID);
                    String StdName = String.valueOf(PaperList.get(position).stdName);
                    // The previous values are captured before being overwritten, so the division
                    // dialog's close button can restore them.
                    prevSTDID = Common.getPreferenceString(DescriptionImage.this, "STDID", "");
                    prevSTDName = Common.getPreferenceString(DescriptionImage.this, "STDName", "");
                    Common.setPreferenceString(DescriptionImage.this, "STDID", StdId);
                    Common.setPreferenceString(DescriptionImage.this, "STDName", StdName);
                    TempStd = PaperList.get(position).stdName;
                    // The standard picker closes before the division dialog opens. SelectDivDailog
                    // then reads the new STDID through GetDivAPI.
                    alertDialog.dismiss();
                    SelectDivDailog();
                    adapterStudentList.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows whatever list addAll last supplied. It is zero before the
            // first call.
            return PaperList.size();
        }
    }
}
