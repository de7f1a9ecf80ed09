/*
 * Manages celebration-day entries against a web service whose host comes from the stored Domain
 * preference, using one fragment and two inner adapters. onCreateView builds the display, add and
 * delete URLs and then calls GetExamList, which loads the list into YearDisplayAdapter. Adding or
 * editing goes through InsertYearDialog, whose year picker is fed by AdapterStdListcomman, and
 * then InsertSubjcet. Deleting goes through DeleteApi. Both end in DialogSuccess, which reloads
 * the list, or in DialogFailled. The adapters' click handlers and the network callbacks all share
 * the fragment's string fields (cid, yearid, yearname, Status, mysms) and one alertDialog
 * reference, so each flow depends on those fields being set just before it runs.
 */
package com.pelsator.schoolapp.school_management.adminApp.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetGallryCelDay;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetGallryYear;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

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
 * Every request is a GET with its parameters in the query string, and each response is read as
 * JSON. All UI work from a callback is posted back with runOnUiThread, because OkHttp calls
 * onResponse and onFailure on its own worker threads.
 */
public class FragmentCelebraton extends Fragment {

    /**
     * Created only in GetExamList. showpDialog and hidepDialog dereference it, so GetExamList must
     * run before InsertSubjcet or DeleteApi.
     */
    private ProgressDialog pDialog;
    RecyclerView rv_year_diapay, rv_year;
    TextView tv_add_year, tv_year;
    /**
     * Status holds either the server's msg or DisplayList text, or an IOException message.
     * DialogFailled shows it after "Problem: ".
     */
    String User_Display_GalleryYear = "", Status = "";
    YearDisplayAdapter yearDisplayAdapter;
    AlertDialog alertDialog;
    AdapterStdListcomman adapterStdListcomman;
    /**
     * Toggle state for the year picker list: 0 means hidden, so the next tap shows it; 1 means
     * shown, so the next tap hides it. It is reset to 0 whenever a year is picked or the dialog is
     * rebuilt.
     */
    int pos = 0;
    String yearName = "";


    /**
     * When non-empty, this is the cID of the entry being edited. It puts InsertYearDialog into
     * update mode and is sent as CID on insert. The add button clears it so the same endpoint
     * creates a new entry.
     */
    String cid = "";
    String Yearname = "";
    /**
     * Year id for insert or update, taken from the picker or from the edited row. In the delete
     * flow it holds the row's cID instead, which DeleteApi sends as CID.
     */
    String yearid = "";
    String subject_name = "";
    String User_Add_GalleryYear = "";
    String User_Delete_GalleryYear = "";
    /**
     * Text for the success dialog. It is set just before each DialogSuccess call.
     */
    String mysms = "";
    String yearname="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_celebraton, container, false);

        String GalleryYearName = Common.getPreferenceString(getActivity(), "Domain", "");
        // The add and delete URLs end in '?' so that query parameters can be appended directly.
        // The display URL takes no parameters.
        User_Display_GalleryYear = "http://" + GalleryYearName + "/webservice/WebServiceAndroid.asmx/User_Display_Celebrationday";
        User_Add_GalleryYear = "http://" + GalleryYearName + "/webservice/WebServiceAndroid.asmx/User_Add_Celebrationday?";
        User_Delete_GalleryYear = "http://" + GalleryYearName + "/webservice/WebServiceAndroid.asmx/User_Delete_Celebrationday?";
        // GetExamList is called before the RecyclerView and adapter are set up, but its result is
        // applied later on the UI thread, by which time yearDisplayAdapter is assigned.
        GetExamList();
        rv_year_diapay = view.findViewById(R.id.rv_year_diapay);
        yearDisplayAdapter = new YearDisplayAdapter(getActivity());
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_year_diapay.setLayoutManager(mLayoutManager);
        rv_year_diapay.setItemAnimator(new DefaultItemAnimator());
        rv_year_diapay.setAdapter(yearDisplayAdapter);

        tv_add_year = view.findViewById(R.id.tv_add_year);
        tv_add_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing cid and yearid makes the dialog open in add mode with no year
                // preselected, instead of reusing values left by an earlier edit or delete.
                cid = "";
                yearid = "";
                InsertYearDialog();
            }
        });
        return view;
    }

    /**
     * Builds a fresh add/edit dialog each time it is called and stores it in alertDialog so that
     * the cancel button and the insert callback can dismiss it. Whether it acts as add or update
     * depends only on whether cid is empty when it is called.
     */
    public void InsertYearDialog() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cel_add, null);
        TextView tv_cancel = view.findViewById(R.id.tv_unit_price_cross);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


        rv_year = view.findViewById(R.id.rv_year);
        adapterStdListcomman = new AdapterStdListcomman(getActivity());
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_year.setLayoutManager(mLayoutManager);
        rv_year.setItemAnimator(new DefaultItemAnimator());
        rv_year.setAdapter(adapterStdListcomman);

        // The year picker is filled only when Constants.GallryYearListResponce is non-empty.
        // Otherwise the list stays empty and only a preset year can satisfy the submit check.
        if (!Constants.GallryYearListResponce.equals("")) {
            Gson gson = new Gson();
            GetGallryYear getGallryYear = gson.fromJson(Constants.GallryYearListResponce, new TypeToken<GetGallryYear>() {
            }.getType());
            adapterStdListcomman.addAll(getGallryYear.displayList);
        }


        tv_year = view.findViewById(R.id.tv_year);
        // The dialog is rebuilt on every open, so the toggle is reset here to keep the first tap
        // showing the list.
        pos = 0;
        // Toggles the year picker list
        tv_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pos == 0) {
                    rv_year.setVisibility(View.VISIBLE);
                    pos++;
                } else {
                    rv_year.setVisibility(View.GONE);
                    pos = 0;
                }
            }
        });
        final EditText et_subject = view.findViewById(R.id.et_subject);
        final TextView tv_submit = view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_submit.setAlpha(1.0F);
                tv_submit.startAnimation(buttonClick);

                // The year check fails only when both the label text and yearid are empty. For
                // example, opening edit mode sets the label from yearName, so it passes even
                // before a new year is picked.
                if (tv_year.getText().toString().trim().length() == 0 && yearid.equals("")) {
                    Toast.makeText(getActivity(), "Select Year", Toast.LENGTH_SHORT).show();
                } else if (et_subject.getText().toString().trim().length() == 0) {
                    et_subject.setError("Enter Celebraton Day");
                    et_subject.requestFocus();
                } else {

                    subject_name = et_subject.getText().toString().trim();

                    // Takes cid, yearid and subject_name from the fields just set. Nothing is sent
                    // unless both checks have passed.
                    InsertSubjcet();
                }
            }
        });
        // Edit mode: prefill the dialog with the selected entry
        if (!cid.equals("")) {
            tv_submit.setText("Update");
            et_subject.setText(yearname);
            et_subject.setSelection(et_subject.getText().length());
            tv_cancel.setText("Update Celebraton Day");
            tv_year.setText(yearName);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        // Reassigning alertDialog here means later dismiss calls target this form dialog until
        // DialogSuccess or DialogFailled replaces it.
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public void InsertSubjcet() {
        final OkHttpClient client = new OkHttpClient();

        JSONObject jsonObject = new JSONObject();
        try {
            showpDialog();
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only Name is percent-encoded with Uri.encode. CID and YearId are appended as they are,
        // so an empty cid sends "CID=" and the request counts as an add.
        Request request = new Request.Builder()
                .url(User_Add_GalleryYear + "CID=" + cid + "&YearId=" + yearid + "&Name=" + Uri.encode(subject_name))
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the progress dialog is closed and the exception message is
                // kept in Status, so the failure dialog can show it.
                Log.e("resinsert", "fail");
                hidepDialog();
                Status = String.valueOf(e.getMessage());
                showInsertFailure();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so it is saved as a string before the
                // isSuccessful check and before being posted to the UI thread.
                final String responceapi = response.body().string();
                Log.e("resinsert", responceapi);
                Log.e("url", User_Add_GalleryYear + "CID=" + cid + "&YearId=" + yearid + "&Name=" + subject_name);
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        // If the fragment has been detached, getActivity() is null and this
                        // throws. The catch below then calls showInsertFailure, which returns
                        // without touching the UI.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(responceapi);
                                    Status = obj.getString("msg");
                                    Log.e("Statusiiiii", Status);
                                    alertDialog.dismiss();
                                    // The service sends its result as a string inside msg, so
                                    // success means msg is exactly the text {"success":true}. Any
                                    // other text, such as false, shows the failure dialog with
                                    // Status set to that text.
                                    if (Status.equals("{\"success\":true}")) {
                                        if (cid.equals("")) {
                                            mysms = "Add Sucessfull";
                                            DialogSuccess();
                                        } else {
                                            mysms = "Updated Sucessfull";
                                            DialogSuccess();

                                        }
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
                        hidepDialog();

                        showInsertFailure();
                    }
                } else {
                    showInsertFailure();
                }
            }
        });
    }

    /**
     * Activity presence is checked twice: once before posting, and again inside the runnable,
     * because the fragment may detach between posting and running. The form dialog is dismissed
     * first, then replaced by the failure dialog.
     */
    private void showInsertFailure() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                alertDialog.dismiss();
                DialogFailled();
            }
        });
    }

    /**
     * Replaces alertDialog with a success dialog that can be dismissed by an outside tap. Before
     * that it calls GetExamList, so the list reloads after every add, update or delete.
     */
    public void DialogSuccess() {

        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dailog_success, null);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        tv_msg.setText(mysms);

        // Refreshes the list with a new request and a new ProgressDialog. The reload starts while
        // the success message is still showing.
        GetExamList();

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(buttonClick);
                alertDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        // From here on, the OK button's dismiss acts on this success dialog, because alertDialog
        // now points to it.
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Shows the failure dialog with the current Status. It must be called on the UI thread, which
     * is why callbacks reach it through runOnUiThread or showInsertFailure.
     */
    public void DialogFailled() {

        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dailog_fail, null);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(buttonClick);
                alertDialog.dismiss();
            }
        });
        TextView tv_sms = view.findViewById(R.id.tv_sms);
        // Status may be a server msg, an IOException message, or text left from an earlier call if
        // nothing newer has been set.
        tv_sms.setText("Problem: " + Status);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Fetches all celebration days and replaces the adapter's list. An empty DisplayList clears
     * the view, and a parse error leaves the old list in place.
     */
    public void GetExamList() {
        final OkHttpClient client = new OkHttpClient();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            // A new ProgressDialog is made on every call, so showpDialog and hidepDialog always
            // act on the one from the latest load.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(User_Display_GalleryYear)
                .get()
                .build();
        // A network failure only hides the progress dialog, and the list stays as it was. A
        // non-success HTTP status is ignored after the dialog is hidden.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("responceexam", responceapi);


                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(responceapi);
                                    // getString reads the DisplayList array as its JSON text, so
                                    // an empty array compares equal to "[]".
                                    Status = obj.getString("DisplayList");
                                    if (!Status.equals("[]")) {

                                        // The raw response is cached in
                                        // Constants.GallryCelebationListResponce before Gson
                                        // parses it into displayList.
                                        Constants.GallryCelebationListResponce=responceapi;
                                        Gson gson = new Gson();
                                        GetGallryCelDay getGallryYear = gson.fromJson(responceapi, new TypeToken<GetGallryCelDay>() {
                                        }.getType());
                                        yearDisplayAdapter.addAll(getGallryYear.displayList);

                                    } else {
                                        // An empty list is passed instead of skipping the call, so
                                        // rows left from a previous load disappear.
                                        yearDisplayAdapter.addAll(new ArrayList<GetGallryCelDay.DisplayList>());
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
     * Deletes the entry whose cID was put in yearid by the row's delete handler. On success it
     * shows DialogSuccess, which reloads the list.
     */
    public void DeleteApi() {
        final OkHttpClient client = new OkHttpClient();

        JSONObject jsonObject = new JSONObject();
        try {
            showpDialog();
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // yearid here holds the row's cID, set just before the confirm dialog, and is sent as the
        // CID parameter.
        Request request = new Request.Builder()
                .url(User_Delete_GalleryYear + "CID=" + yearid)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("deleteres", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(responceapi);
                                    Status = obj.getString("msg");
                                    // Uses the same success test as InsertSubjcet: msg must equal
                                    // the text {"success":true} exactly.
                                    if (Status.equals("{\"success\":true}")) {
                                        mysms = "Celebraton Day Deleted Sucessfull";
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
                        hidepDialog();
                    }
                }
            }
        });
    }

    /**
     * Year picker adapter for the add/edit dialog. Tapping a row writes the year into the
     * fragment's yearid and tv_year and closes the picker.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;
        private List<GetGallryYear.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        private String product_id;
        private LayoutInflater layoutInflater;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the given list reference rather than a copy, and redraws all rows.
         */
        public void addAll(List<GetGallryYear.DisplayList> datumList) {
            this.PaperList = datumList;
            notifyDataSetChanged();
        }

        @Override
        public AdapterStdListcomman.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);

            return new AdapterStdListcomman.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(final AdapterStdListcomman.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).yearName);

            holder.tv_class_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets yearid so that the submit check and the insert URL use the picked year.
                    // pos is reset so the next tap on tv_year opens the list again.
                    Yearname = PaperList.get(position).yearName;
                    yearid = String.valueOf(PaperList.get(position).yearID);
                    rv_year.setVisibility(View.GONE);
                    tv_year.setText(Yearname);
                    pos = 0;


                }
            });

        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;

            public MyViewHoldernew(View view) {
                super(view);
                tv_class_name = view.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Adapter for the main celebration-day list. Each row shows name and yearName and has edit and
     * delete controls that load that row's values into the fragment fields before opening a
     * dialog.
     */
    public class YearDisplayAdapter extends RecyclerView.Adapter<YearDisplayAdapter.MyViewHolder> {
        Animation animFadein;
        private ProgressDialog pDialog;
        private List<GetGallryCelDay.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        private String product_id;
        private LayoutInflater layoutInflater;

        public YearDisplayAdapter(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the list by reference, and GetExamList calls it on the UI thread. For example,
         * a reload returning two entries swaps the old list for those two rows.
         */
        public void addAll(List<GetGallryCelDay.DisplayList> datumList) {
            this.PaperList = datumList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cel_diaply, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            holder.tv_subject.setText(PaperList.get(position).name);
            holder.tv_year.setText(PaperList.get(position).yearName);

            holder.layout_delete_subject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    holder.layout_delete_subject.setAlpha(1.0F);
                    holder.layout_delete_subject.startAnimation(buttonClick);

                    // yearname fills the confirm title. For example, a row named Holi gives "Are
                    // you sure want to Holi Delete?".
                    yearname = PaperList.get(position).name;
                    yearid = String.valueOf(PaperList.get(position).cID);

                    // The delete request is sent only from the positive button. Cancel does
                    // nothing, but yearid and yearname have already been overwritten.
                    new AlertDialog.Builder(activity)

                            .setTitle("Are you sure want to " + yearname + " Delete?")
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    DeleteApi();
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {


                                }
                            })
                            .show();
                }
            });

            holder.layout_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting cid to a non-empty value makes InsertYearDialog open in update mode,
                    // prefilled with yearname and yearName and keeping this row's yearID.
                    cid = String.valueOf(PaperList.get(position).cID);
                    yearname = PaperList.get(position).name;
                    yearid = String.valueOf(PaperList.get(position).yearID);
                    yearName = String.valueOf(PaperList.get(position).yearName);
                    InsertYearDialog();

                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_subject, tv_year;
            LinearLayout layout_delete_subject, layout_edit;

            public MyViewHolder(View view) {
                super(view);
                tv_subject = view.findViewById(R.id.tv_subject);
                layout_delete_subject = view.findViewById(R.id.layout_delete_subject);
                layout_edit = view.findViewById(R.id.layout_edit);
                tv_year = view.findViewById(R.id.tv_year);
            }
        }
    }

    /**
     * Shows the progress dialog only if it is not already visible, so overlapping requests do not
     * call show twice.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only a visible dialog. It is called from network callbacks on both success and
     * failure paths.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
