/*
 * Lets an admin browse, open, edit and delete timetable entries for one chosen standard and
 * division. On creation it reads the domain, standard, division and user id from preferences. If
 * no standard is stored it opens the standard picker, and if a division is stored it fetches the
 * timetable list. Choosing a standard saves it and opens the division picker, which fetches
 * divisions. Choosing a division saves it, updates the header and re-fetches the list into a fresh
 * AdapterTimeTable. Requests run on OkHttp background threads and pass results to the UI thread
 * through fields shared between callbacks and adapters, such as responceapi, Status and Deleteid.
 */
package com.pelsator.schoolapp.school_management.adminApp.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.PdfViewUrlActivity;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.activity.AddDescritionTimeTable;
import com.pelsator.schoolapp.school_management.adminApp.activity.UpdateTimeDes;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
import com.pelsator.schoolapp.school_management.adminApp.model.GetTimetable;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DesTimeTable extends Fragment {
    TextView tv_add;
    RecyclerView rv_exam_list;
    AdapterTimeTable adapterTimeTable;
    private ProgressDialog pDialog;
    /**
     * responceapi holds the latest body from either the list or the delete call, and Status holds
     * the field pulled out of it. Deleteid is written by the delete button just before DeleteApi
     * reads it.
     */
    String responceapi = "", Status = "", Domain = "", Deleteid = "";
    TextView tv_std_select;

    LinearLayout layout_std;
    AsyncProgressDialog ad;
    /**
     * STDID and STDName start from preferences; GetDivAPI reloads STDID because the standard
     * picker writes only to preferences.
     */
    String STDID, STDName, Division;
    AlertDialog alertDialog;
    AlertDialog alertDialogDivition;
    AdapterStdListcomman adapterStdListcomman;
    AdapterDiv adapterDiv;
    /**
     * id is sent as the userid parameter of the division request.
     */
    String SchoolSectionYearID = "", id = "";
    /**
     * DIVMAIN is the current division, persisted under "Divmain". TempStd keeps the picked
     * standard name until a division is chosen, so the header can show both.
     */
    String DIVMAIN = "",
            responceapiDiv = "", StatusGpDiv = "", TempStd = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_des_time_table, container, false);
        // Every preference defaults to "", so a first run yields empty strings, which drive the
        // checks below.
        Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        STDID = Common.getPreferenceString(getActivity(), "STDID", "");
        STDName = Common.getPreferenceString(getActivity(), "STDName", "");
        DIVMAIN = Common.getPreferenceString(getActivity(), "Divmain", "");
        SchoolSectionYearID = Common.getPreferenceString(getActivity(), "SchoolSectionYearID", "");
        id = Common.getPreferenceString(getActivity(), "id", "");
        tv_add = (TextView) rootView.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the button from 20% to full opacity over 300 ms as tap feedback before the
                // add screen opens.
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_add.setAlpha(1.0F);
                tv_add.startAnimation(buttonClick);
                Intent intent = new Intent(getActivity(), AddDescritionTimeTable.class);
                startActivity(intent);
            }
        });

        tv_std_select = (TextView) rootView.findViewById(R.id.tv_std_select);
        // Shows e.g. "Class 5-(Div:A)"; with nothing stored it shows "-(Div:)".
        tv_std_select.setText(STDName + "-" + "(Div:" + DIVMAIN + ")");

        layout_std = (LinearLayout) rootView.findViewById(R.id.layout_std);
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectStadardDialog();
            }
        });

        // An empty STDID means no standard has been picked yet, so the picker is forced open.
        if (STDID.equals("")) {
            SelectStadardDialog();
        }
        // The list request starts before rv_exam_list and adapterTimeTable are assigned below. Its
        // result is posted to the UI thread and runs only after this method returns, so the
        // adapter exists by then.
        if (!DIVMAIN.equals("")) {
            GetExamList();
        }
        rv_exam_list = (RecyclerView) rootView.findViewById(R.id.rv_exam_list);
        adapterTimeTable = new AdapterTimeTable(getActivity());
        // A span count of 1 makes the grid behave as a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(layoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterTimeTable);
        return rootView;
    }

    /**
     * Fetches timetable entries for STDID and DIVMAIN with a GET request and, on a non-empty
     * result, hands the parsed list to adapterTimeTable.
     */
    public void GetExamList() {
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            // A new ProgressDialog is made on every call. hidepDialog in the callbacks acts on
            // this field, so it must be assigned before the request is sent.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Host and query come straight from the stored domain, standard id and division.
        final Request request = new Request.Builder()
                .url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Timetable?standardid=" + STDID + "&div=" + DIVMAIN)
                .get()
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
                // On failure the existing list is left as it was; only the dialog is closed.
                hidepDialog();

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A response body can be read only once, so the text is kept in a field for the
                // UI-thread runnable.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("httpyy", "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Timetable?standardid=" + STDID + "&div=" + Division);
                Log.e("responceexam", responceapi);
                // Non-2xx responses are dropped after the dialog is closed.
                if (response.isSuccessful()) {
                    try {
                        // Adapter updates must run on the main thread. If the fragment is
                        // detached, getActivity() is null and the catch below absorbs the
                        // resulting exception.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(responceapi);
                                    Status = obj.getString("DisplayList");
                                    // A "[]" list means no entries, and the adapter is left
                                    // untouched. After a division change the adapter is new and
                                    // empty, so the screen then shows nothing.
                                    if (!Status.equals("[]")) {
                                        // Gson parses the whole body into GetTimetable; its
                                        // displayList replaces the adapter's list rather than
                                        // appending to it.
                                        GetTimetable getTeachResult = new Gson().fromJson(responceapi, new TypeToken<GetTimetable>() {
                                        }.getType());
                                        adapterTimeTable.addAll(getTeachResult.displayList);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();
                    }
                }

            }
        });
    }

    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Deletes the entry whose id the adapter's delete button stored in Deleteid, then reloads the
     * list when the server reports success.
     */
    public void DeleteApi() {
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // Uses the shared AsyncProgressDialog in ad instead of pDialog.
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final Request request = new Request.Builder()
                .url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDelete_MultiTimetable?Id=" + Deleteid)
                .get()
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("deleteres", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(responceapi);
                                    // The server message under "UserDelete_Notes" is shown as a
                                    // toast whatever it says.
                                    Status = obj.getString("UserDelete_Notes");
                                    Toast.makeText(getActivity(), "" + Status, Toast.LENGTH_LONG).show();
                                    // Only this exact text counts as success; any other message
                                    // leaves the list as it is.
                                    if (Status.equals("Success...!!!")) {
                                        // The reload is started before the new adapter is set. Its
                                        // result arrives later on the UI thread and fills the new
                                        // adapter, which replaces the old one, so the deleted row
                                        // disappears.
                                        GetExamList();
                                        adapterTimeTable = new AdapterTimeTable(getActivity());
                                        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
                                        rv_exam_list.setLayoutManager(layoutManager);
                                        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
                                        rv_exam_list.setAdapter(adapterTimeTable);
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
     * Does nothing if no dialog was ever created, and logs any error from dismissing.
     */
    public void dismissProgress() {
        try {
            if (ad != null) {
                ad.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early while a dialog is already up, so overlapping requests share one indicator.
     * Otherwise it obtains one through getInstant and shows it.
     */
    public void showProgress(String msg) {
        try {
            if (ad != null && ad.isShowing()) {
                return;
            }
            ad = AsyncProgressDialog.getInstant(getActivity());
            ad.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the standard picker from the cached Constants.StdListResponce rather than a request;
     * connectivity only decides whether the list is filled.
     */
    public void SelectStadardDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View promptView = layoutInflater.inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = (TextView) promptView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the picker while no standard is stored reopens it at once, so the screen
                // cannot be left without a standard.
                if (STDID.equals("")) {
                    alertDialog.dismiss();
                    SelectStadardDialog();
                } else {
                    alertDialog.dismiss();

                }
            }
        });

        if (isConnected()) {
            RecyclerView rv_std_list = (RecyclerView) promptView.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(getActivity());
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(layoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);

            // An empty cache leaves the picker list empty.
            if (!Constants.StdListResponce.equals("")) {
                SetgetStdList getFeesGroupList = new Gson().fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
                }.getType());
                adapterStdListcomman.addAll(getFeesGroupList.getUserStdPermission);

            }
        } else {
            Toast.makeText(getActivity(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptView);
        // Each call overwrites alertDialog, so the close button and the standard adapter always
        // dismiss the most recently built picker.
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the division picker and starts the division request when online.
     */
    public void SelectDivDailog() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View promptView = layoutInflater.inflate(R.layout.dialog_div_lay, null);
        TextView tv_unit_price_cross = (TextView) promptView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialogDivition.dismiss();
            }
        });
        if (isConnected()) {
            // The request starts before adapterDiv is created below. Its result is handled later
            // on the UI thread, so it fills the adapter assigned here.
            GetDivAPI();

            RecyclerView rv_div_list = (RecyclerView) promptView.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(getActivity());
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            rv_div_list.setLayoutManager(layoutManager);
            rv_div_list.setItemAnimator(new DefaultItemAnimator());
            rv_div_list.setAdapter(adapterDiv);

        } else {
            Toast.makeText(getActivity(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptView);
        // alertDialogDivition is replaced on each call; AdapterDiv dismisses whichever was built
        // last.
        alertDialogDivition = alertDialogBuilder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }

    /**
     * Fetches the divisions of the stored standard for this user and fills adapterDiv.
     */
    public void GetDivAPI() {
        // Reloaded because the standard adapter saved the new choice to preferences, while the
        // field may still hold the previous standard.
        STDID = Common.getPreferenceString(getActivity(), "STDID", "");
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id)
                .get()
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(responceapiDiv);
                                    StatusGpDiv = obj.getString("Division");
                                    // "[]" means the standard has no divisions, so the picker list
                                    // stays empty.
                                    if (!StatusGpDiv.equals("[]")) {

                                        GetDivition getTeachResult = new Gson().fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(getTeachResult.division);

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
     * Reports true also while a network is only connecting, so a request can still fail after this
     * check.
     */
    public boolean isConnected() {

        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Lists the standards from the cache. A tap saves the choice to preferences and chains into
     * the division picker.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private String product_id;
        Animation animFadein;
        private Activity activity;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }


        /**
         * Keeps the given list object itself rather than a copy and redraws every row.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            MyViewHoldernew viewHolder = new MyViewHoldernew(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The choice goes to preferences only; the STDID and STDName fields keep their
                    // old values until GetDivAPI reloads STDID.
                    String stdID = String.valueOf(PaperList.get(position).standardID);
                    String stdName = String.valueOf(PaperList.get(position).stdName);
                    Common.setPreferenceString(getActivity(), "STDID", stdID);
                    Common.setPreferenceString(getActivity(), "STDName", stdName);
                    // Stored so the division adapter can put the standard name in the header.
                    TempStd = PaperList.get(position).stdName;

                    alertDialog.dismiss();
                    SelectDivDailog();
                    // Only rebinds the timetable rows; their data changes once a division is
                    // picked.
                    adapterTimeTable.notifyDataSetChanged();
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

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Lists the divisions of the chosen standard. A tap stores the division, updates the header
     * and reloads the timetable.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private String product_id;
        Animation animFadein;
        private Activity activity;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetDivition.Division> PaperList) {
            this.PaperListDiv = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            MyViewHoldernew viewHolder = new MyViewHoldernew(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trimmed value is used for the request and preferences, while the header
                    // below shows the untrimmed text.
                    String sectionID = PaperListDiv.get(position).div;
                    DIVMAIN = sectionID.trim();
                    Common.setPreferenceString(getActivity(), "Divmain", DIVMAIN);


                    alertDialogDivition.dismiss();
                    tv_std_select.setText(TempStd + "-" + "(Div:" + PaperListDiv.get(position).div + ")");

                    adapterTimeTable.notifyDataSetChanged();

                    // When offline, the division and header are still updated, but the list keeps
                    // the entries of the previous selection.
                    if (isConnected()) {
                        GetExamList();
                        // Created after GetExamList starts; the response arrives later on the UI
                        // thread and fills this new adapter.
                        adapterTimeTable = new AdapterTimeTable(getActivity());
                        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
                        rv_exam_list.setLayoutManager(layoutManager);
                        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
                        rv_exam_list.setAdapter(adapterTimeTable);
                    } else {
                        Toast.makeText(getActivity(), "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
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

            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Shows timetable entries as image, PDF or description rows, with edit, delete and open
     * actions per row.
     */
    public class AdapterTimeTable extends RecyclerView.Adapter<AdapterTimeTable.MyViewHolder> {
        private List<GetTimetable.DisplayList> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private String product_id, LanguageFont;
        Animation animFadein;
        private ProgressDialog pDialog;
        private Activity activity;

        public AdapterTimeTable(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }


        /**
         * Replaces the list reference with the given one and redraws every row.
         */
        public void addAll(List<GetTimetable.DisplayList> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time, parent, false);
            // A new ProgressDialog is made for each view holder; the field keeps the last one,
            // which showpDialog, hidepDialog and showPdf use.
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The entry type picks the thumbnail and whether layout_today_events shows. Holders
            // are recycled, so any other type keeps the state left by the previous binding.
            if (PaperList.get(position).type.equals("Image")) {
                Glide.with(activity).load(PaperList.get(position).image).placeholder(R.drawable.loading).into(holder.iv_images);
                holder.layout_today_events.setVisibility(View.GONE);
            } else if (PaperList.get(position).type.equals("PDF")) {
                holder.iv_images.setBackgroundResource(R.drawable.pdf_page);
                holder.layout_today_events.setVisibility(View.GONE);
            } else if (PaperList.get(position).type.equals("Description")) {
                // Clears any image a recycled holder may still have from an earlier "Image" row
                // before the folder icon is set.
                holder.iv_images.setImageDrawable(null);
                holder.iv_images.setBackgroundResource(R.drawable.ic_folder);
                holder.layout_today_events.setVisibility(View.VISIBLE);
            }
            // Every listener captures position at bind time and reads the entry from PaperList
            // when clicked.
            holder.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String Date = PaperList.get(position).date;
                    String std = PaperList.get(position).StdName;
                    // The extra keys "Date", "std", "id", "div", "name", "des" and "StandardID"
                    // must match what UpdateTimeDes reads.
                    String id = String.valueOf(PaperList.get(position).id);
                    String div = PaperList.get(position).division;
                    String Name = PaperList.get(position).name;
                    String Description = PaperList.get(position).description;
                    String StandardID = PaperList.get(position).standardID;

                    Intent intent = new Intent(activity, UpdateTimeDes.class);
                    intent.putExtra("Date", Date);
                    intent.putExtra("std", std);
                    intent.putExtra("id", id);
                    intent.putExtra("div", div);
                    intent.putExtra("name", Name);
                    intent.putExtra("des", Description);
                    intent.putExtra("StandardID", StandardID);
                    activity.startActivity(intent);
                }
            });
            holder.iv_del_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String Name = PaperList.get(position).name;
                    // Stored on the fragment before the confirmation; DeleteApi reads it when "ok"
                    // is pressed, and "cancel" leaves it set but unused.
                    Deleteid = String.valueOf(PaperList.get(position).id);
                    new AlertDialog.Builder(activity).setTitle("Are you sure want to " + Name + " Delete?")
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    DeleteApi();
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })
                            .show();
                }
            });
            holder.tv_titel.setText(PaperList.get(position).name);

            holder.tv_date.setText(PaperList.get(position).date);
            holder.layout_today_events.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PaperList.get(position).type.equals("Image")) {
                        Intent intent = new Intent(activity, ZoomImages.class);
                        intent.putExtra("image", PaperList.get(position).image);
                        activity.startActivity(intent);
                    } else if (PaperList.get(position).type.equals("PDF")) {
                        try {
                            // Prefer Google Drive's viewer, otherwise fall back to the in-app PDF viewer
                            boolean installed = ((BaseActivity) activity).appInstalledOrNot(activity, "com.google.android.apps.docs");
                            // The install check casts activity to BaseActivity. If that cast or
                            // the viewer launch throws, the catch below falls back to the in-app
                            // viewer.
                            if (installed) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse(PaperList.get(position).pDFFile), "application/pdf");
                                intent.setPackage("com.google.android.apps.docs");
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                                intent.putExtra("pdfUrl", PaperList.get(position).pDFFile);
                                activity.startActivity(intent);
                            }
                        } catch (Exception ex) {
                            Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                            intent.putExtra("pdfUrl", PaperList.get(position).pDFFile);
                            activity.startActivity(intent);
                        }
                    } else if (PaperList.get(position).type.equals("Description")) {
                        String Name = PaperList.get(position).name;
                        String Description = PaperList.get(position).description;
                        // The dialog is shown first so that its custom view exists and the WebView
                        // can be looked up inside it.
                        WebView mWebView = (WebView) new MaterialDialog.Builder(activity)
                                .title(Name)
                                .customView(R.layout.today_event_dialog, true)
                                .positiveText(R.string.agree)
                                .show().getCustomView().findViewById(R.id.web_discrip);
                        // The description is rendered as HTML with no base URL.
                        mWebView.loadDataWithBaseURL(null, Description, "text/html", "utf-8", null);
                    }
                }
            });

        }

        public void showpDialog() {
            if (!pDialog.isShowing())
                pDialog.show();
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }


        private void hidepDialog() {
            if (pDialog.isShowing())
                pDialog.dismiss();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_titel, tv_date;
            ImageView iv_images, iv_del_image, iv_edit;
            LinearLayout layout_today_events;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_titel = (TextView) itemView.findViewById(R.id.tv_titel);
                tv_date = (TextView) itemView.findViewById(R.id.tv_date);
                iv_images = (ImageView) itemView.findViewById(R.id.iv_images);
                layout_today_events = (LinearLayout) itemView.findViewById(R.id.layout_today_events);
                iv_del_image = (ImageView) itemView.findViewById(R.id.iv_del_image);
                iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
            }
        }

        public void download(String fileName) {
            String Domain = Common.getPreferenceString(activity, "Domain", "");
            new DownloadFile().execute("http://" + Domain + "/Schools/" + Domain + "/S_Timetable/" + fileName, fileName);
        }

        /**
         * Runs on the AsyncTask thread and copies the response into the given file in 1 KB chunks,
         * then opens it. Any error is logged and nothing is shown.
         */
        public void DownloadFile(String fileURL, File directory) {
            try {

                FileOutputStream f = new FileOutputStream(directory);
                URL u = new URL(fileURL);
                HttpURLConnection c = (HttpURLConnection) u.openConnection();
                c.connect();
                InputStream in = c.getInputStream();
                byte[] buffer = new byte[1024];
                int len1 = 0;
                // read returns -1 at end of stream, which ends the copy.
                while ((len1 = in.read(buffer)) > 0) {
                    f.write(buffer, 0, len1);
                }
                f.close();
                showPdf(directory);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Rebuilds the path from the public Documents folder and "SchoolManagment" plus the file
         * name, the same folder doInBackground writes to.
         */
        public void showPdf(File file) {

            hidepDialog();
            File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/SchoolManagment/" + file.getName());
            // getUriForFile needs a FileProvider registered under this authority whose paths cover
            // the folder, or it throws.
            Uri path = FileProvider.getUriForFile(activity, "com.pelsator.schoolapp.school_management.adminApp.provider", newFile);
            Log.e("path", path + "");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Grants the viewer read access to the content URI, which it could not open otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(path, "application/pdf");

            // If no app can show PDFs, nothing happens.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }

        /**
         * Takes two arguments, the file URL then the file name, and writes the file under
         * Documents/SchoolManagment.
         */
        private class DownloadFile extends AsyncTask<String, Void, Void> {

            @Override
            protected Void doInBackground(String... strings) {

                String fileURL = strings[0];
                String fileName = strings[1];
                String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
                File folder = new File(extStorageDirectory, "SchoolManagment");
                // The result of mkdir is not checked, so an existing folder is fine.
                folder.mkdir();
                File pdfFile = new File(folder, fileName);
                try {
                    // Returns false when the file already exists; FileOutputStream then overwrites
                    // its contents.
                    pdfFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                DownloadFile(fileURL, pdfFile);
                return null;
            }
        }
    }
}
