/*
 * Lists leave applications for one standard and division, and lets the user pick the standard and
 * then the division from two dialogs. The choice is kept in shared preferences under STDID,
 * STDName and Divmain, copied into the STDID and DIVMAIN fields, and read back when the screen
 * opens. Picking a standard in SelectStadardDialog opens SelectDivDailog, which fetches divisions
 * through GetDivAPI. Picking a division then calls StudentList, which fetches the leave list for
 * that division and standard and fills adapterLiveRequest. Both requests run on OkHttp background
 * threads, keep the raw reply in a field, and hand the parsing to the UI thread through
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetGetLiveRequestList;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterLiveRequest;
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

public class LeaveRequestActivity extends BaseActivity {
    TextView tv_std_select,tvName;
    AdapterLiveRequest adapterLiveRequest;
    RecyclerView rv_student_list;
    String STDID, STDName;
    /**
     * Standard held in preferences just before the latest pick in the standard list; the division
     * dialog's cross writes these back. Both start empty, so cancelling the first pick stores
     * empty strings.
     */
    String prevSTDID = "", prevSTDName = "";
    /**
     * Raw body of the last leave-list reply, kept in a field so the Runnable posted to the UI
     * thread can read it.
     */
    String responceapi = "";
    /**
     * Text of the UserDisplay_LeaveRequest value; "[]" marks an empty list.
     */
    String Status = "";
    /**
     * User id from preferences, sent as userid when fetching divisions.
     */
    String id = "";
    AlertDialog alertDialog, alertDialogDivition;
    AdapterStdListcomman adapterStdListcomman;
    AdapterDiv adapterDiv;
    String responceapiDiv = "";
    String StatusGpDiv = "";
    LinearLayout layout_std,null_data,layout_all_leave;
    /**
     * Name of the standard last tapped in the standard list, used to build the header once a
     * division is chosen.
     */
    String TempStd = "";
    /**
     * Division currently shown, sent as Div in the leave-list request; empty means none is chosen,
     * so no list is fetched at start.
     */
    String DIVMAIN = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_request);
        bindToolbar();
        setTitle("Leave Application List");
        showEmptyOnly();
        showBack();

        // Each value falls back to an empty string, which the checks below treat as not yet
        // chosen.
        id = Common.getPreferenceString(LeaveRequestActivity.this, "id", "");
        STDID = Common.getPreferenceString(LeaveRequestActivity.this, "STDID", "");
        STDName = Common.getPreferenceString(LeaveRequestActivity.this, "STDName", "");
        DIVMAIN = Common.getPreferenceString(LeaveRequestActivity.this, "Divmain", "");
        null_data=findViewById(R.id.null_data);
        tv_std_select = (TextView) findViewById(R.id.tv_std_select);
        // For STDName "5th" and DIVMAIN "A" the header reads "5th-(Div:A)"; with nothing stored it
        // reads "-(Div:)".
        tv_std_select.setText(STDName + "-(Div:" + DIVMAIN + ")");
        layout_all_leave = (LinearLayout) findViewById(R.id.layout_all_leave);
        layout_all_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the tile from 0.2 to full opacity over 300 ms as tap feedback before
                // opening AllLeave.
                AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                alpha.setDuration(300);
                layout_all_leave.setAlpha(1.0f);
                layout_all_leave.startAnimation(alpha);
                Intent i=new Intent(LeaveRequestActivity.this,AllLeave.class);
                startActivity(i);
            }
        });
        tvName=(TextView)findViewById(R.id.tvName);

        // No standard chosen yet: ask for one first
        if (STDID.equals("")) {
            SelectStadardDialog();
        }
        // The request is asynchronous and its reply is handled on the UI thread after onCreate
        // returns, so rv_student_list and adapterLiveRequest, set below, already exist by then.
        if (!DIVMAIN.equals("")) {
            StudentList();
        }
        rv_student_list = (RecyclerView) findViewById(R.id.rv_student_list);
        adapterLiveRequest = new AdapterLiveRequest(LeaveRequestActivity.this);
        // A one-column grid, so the rows stack as a single list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        rv_student_list.setLayoutManager(manager);
        rv_student_list.setItemAnimator(new DefaultItemAnimator());
        rv_student_list.setAdapter(adapterLiveRequest);
        layout_std = (LinearLayout) findViewById(R.id.layout_std);
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectStadardDialog();
            }
        });
    }
    /**
     * Builds the standard picker from the cached JSON in Constants.StdListResponce and makes no
     * request of its own; if that string is empty the list is blank. The isConnected check decides
     * only whether the list is set up: when offline a toast appears and the dialog still opens
     * with no rows.
     */
    public void SelectStadardDialog() {
        LayoutInflater inflater = LayoutInflater.from(LeaveRequestActivity.this);
        View dialogLayout = inflater.inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = (TextView) dialogLayout.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty STDID field the cross dismisses the dialog, warns, and opens a
                // fresh one, so the cross can't leave the picker until a standard is held.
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
            RecyclerView rv_std_list = (RecyclerView) dialogLayout.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(LeaveRequestActivity.this);
            GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 1);

            rv_std_list.setLayoutManager(manager2);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);

            if (!Constants.StdListResponce.equals("")) {
                Gson gson = new Gson();
                // Parses the cached reply into SetgetStdList; its getUserStdPermission list
                // becomes the adapter's rows.
                SetgetStdList setgetStdList = gson.fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
                }.getType());
                adapterStdListcomman.addAll(setgetStdList.getUserStdPermission);
            }
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LeaveRequestActivity.this);
        alertDialogBuilder.setView(dialogLayout);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Set after show(); from then on a touch outside the dialog doesn't close it.
        alertDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Rows of the standard picker; each tap stores that standard and moves on to the division
     * dialog.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {

        Animation animFadein;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private String product_id;
        private LayoutInflater layoutInflater;
        private Activity activity;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<SetgetStdList.GetUserStdPermission> moveList) {
            // Keeps the given list itself rather than a copy, then redraws every row.
            this.PaperList = moveList;
            notifyDataSetChanged();
        }

        @Override
        public AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new AdapterStdListcomman.MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(AdapterStdListcomman.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The standard is saved to preferences now, before any division is chosen;
                    // the one it replaces is kept for the division dialog's cross.
                    String ClassId = String.valueOf(PaperList.get(position).standardID);
                    // SubId holds the standard's name and is stored as STDName.
                    String SubId = String.valueOf(PaperList.get(position).stdName);
                    prevSTDID = Common.getPreferenceString(LeaveRequestActivity.this, "STDID", "");
                    prevSTDName = Common.getPreferenceString(LeaveRequestActivity.this, "STDName", "");
                    Common.setPreferenceString(LeaveRequestActivity.this, "STDID", ClassId);
                    Common.setPreferenceString(LeaveRequestActivity.this, "STDName", SubId);
                    TempStd = PaperList.get(position).stdName;
                    // The standard dialog closes before the division dialog opens, and
                    // SelectDivDailog then fetches divisions for the standard just stored.
                    alertDialog.dismiss();
                    SelectDivDailog();
                    // Redraws the leave list with its current data; in this class the data changes
                    // only after a division is picked.
                    adapterLiveRequest.notifyDataSetChanged();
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
    //=========================================Student List-1===========================================================================

    public void StudentList() {
        // Reads STDID again from preferences, so the request uses the standard most recently
        // stored.
        STDID = Common.getPreferenceString(LeaveRequestActivity.this, "STDID", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject jsondata = new JSONObject();
        // Example: DIVMAIN "A" and STDID "7" give LevaeList_URl followed by "Div=A&St_Id=7"; the
        // values are appended as they stand.
        String url = new URLs().LevaeList_URl + "Div=" + DIVMAIN + "&St_Id=" + STDID;
        try {
            // The progress indicator shown here is cleared in both onFailure and onResponse.
            showProgress("");
            jsondata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String stringResponse = String.valueOf(e.getMessage());
                Log.e("Liveresponce", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("Leaveurl", new URLs().LevaeList_URl + "Div=" + DIVMAIN + "&St_Id=" + STDID);
                // The body is read before the status check, so an error reply is logged but never
                // parsed.
                responceapi = response.body().string();
                Log.e("Liveresponce", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        // Views may only be changed on the UI thread, so the parsing and view
                        // updates are posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString on an array value gives its JSON text, so an empty
                                    // array compares equal to "[]". A missing key throws and is
                                    // caught below, which leaves the screen unchanged.
                                    Status = jsonObject.getString("UserDisplay_LeaveRequest");
                                    // An empty JSON array means there are no leave requests
                                    if (Status.equals("[]")) {
                                        rv_student_list.setVisibility(View.GONE);
                                        null_data.setVisibility(View.VISIBLE);
                                        tvName.setText("No Leave Application");
                                    } else {
                                        rv_student_list.setVisibility(View.VISIBLE);
                                        null_data.setVisibility(View.GONE);
                                        // Gson maps the whole reply onto SetGetLiveRequestList,
                                        // whose userDisplayLeaveRequest list replaces the
                                        // adapter's rows.
                                        SetGetLiveRequestList setgetLiveRequestList = new Gson().fromJson(responceapi, new TypeToken<SetGetLiveRequestList>() {
                                        }.getType());
                                        adapterLiveRequest.addAll(setgetLiveRequestList.userDisplayLeaveRequest);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
    /**
     * Shows the division picker for the standard just stored and starts GetDivAPI to fill it. The
     * request starts before adapterDiv is created, but its reply is applied later on the UI
     * thread, after this method has set adapterDiv. When offline a toast appears and the dialog
     * opens empty.
     */
    public void SelectDivDailog() {
        LayoutInflater inflater = LayoutInflater.from(LeaveRequestActivity.this);
        View dialogLayout = inflater.inflate(R.layout.dialog_div_lay, null);
        TextView tv_unit_price_cross = (TextView) dialogLayout.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here puts back the standard stored before the previous dialog.
                Common.setPreferenceString(LeaveRequestActivity.this, "STDID", prevSTDID);
                Common.setPreferenceString(LeaveRequestActivity.this, "STDName", prevSTDName);
                // DIVMAIN is left as it was, so the list and header still match the earlier
                // choice. Example: prev STDID "3" and a pick of "4"; the cross puts "3" back in
                // the preference and the field.
                STDID = prevSTDID;
                alertDialogDivition.dismiss();
            }
        });

        if (isConnected()) {
            GetDivAPI();
            RecyclerView rv_div_list = (RecyclerView) dialogLayout.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(LeaveRequestActivity.this);
            GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 1);

            rv_div_list.setLayoutManager(manager2);
            rv_div_list.setItemAnimator(new DefaultItemAnimator());
            rv_div_list.setAdapter(adapterDiv);

        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LeaveRequestActivity.this);
        alertDialogBuilder.setView(dialogLayout);
        alertDialogDivition = alertDialogBuilder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }

    /**
     * Rows of the division picker; a tap stores the division and reloads the leave list.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {

        Animation animFadein;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private String product_id;
        private LayoutInflater layoutInflater;
        private Activity activity;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetDivition.Division> moveList) {
            this.PaperListDiv = moveList;
            notifyDataSetChanged();
        }

        @Override
        public AdapterDiv.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new AdapterDiv.MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(AdapterDiv.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String DivName = PaperListDiv.get(position).div;
                    // The preference keeps the name as received, while DIVMAIN holds it trimmed
                    // for the request URL.
                    Common.setPreferenceString(LeaveRequestActivity.this, "Divmain", DivName);
                    DIVMAIN = DivName.trim();
                    // alertDialog, the standard picker, was already dismissed when this dialog
                    // opened; both dialogs are dismissed here.
                    alertDialog.dismiss();
                    alertDialogDivition.dismiss();

                    // Example: TempStd "5th" and division "B" give "5th-(Div:B)".
                    tv_std_select.setText(TempStd + "-(Div:" + PaperListDiv.get(position).div + ")");
                    adapterLiveRequest.notifyDataSetChanged();
                    if (isConnected()) {
                        // StudentList rereads STDID from preferences, so the list matches the
                        // standard picked just before this division.
                        StudentList();
                    } else {
                        Toast.makeText(LeaveRequestActivity.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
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

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = itemView.findViewById(R.id.tv_class_name);
            }
        }
    }
    /**
     * Fetches the divisions for the stored standard and this user and loads them into adapterDiv,
     * which must exist by the time the reply reaches the UI thread.
     */
    public void GetDivAPI() {
        STDID = Common.getPreferenceString(LeaveRequestActivity.this, "STDID", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject jsondata = new JSONObject();
        // Example: STDID "7" and id "12" give GetDivision_Detail1 followed by
        // "StandardID=7&userid=12".
        String url = new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id;
        try {
            showProgress("");
            jsondata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Here progress is cleared before the body is read.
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
                                    // An empty "[]" array leaves the adapter untouched, so the
                                    // dialog shows no rows; a missing Division key throws and is
                                    // caught below.
                                    if (!StatusGpDiv.equals("[]")) {
                                        Gson gson = new Gson();
                                        GetDivition getDivition = gson.fromJson(responceapiDiv, new TypeToken<GetDivition>() {}.getType());
                                        adapterDiv.addAll(getDivition.division);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
}
