/*
 * Lists, adds, renames and deletes gallery years through a web service whose host is read from the
 * stored "Domain" preference. onCreateView builds the three endpoint URLs, starts the list fetch
 * and attaches the RecyclerView adapter. The add button and each row's edit and delete buttons
 * write the shared yearid and yearname fields, which InsertYearDialog, InsertSubjcet and DeleteApi
 * then read. Each request runs asynchronously through OkHttp behind the shared progress dialog and
 * posts its result to the UI thread, where a success dialog reloads the list and a failure dialog
 * shows the Status text. An empty yearid means add and a non-empty one means update.
 */
package com.pelsator.schoolapp.school_management.adminApp.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.model.GetYear;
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

public class FragmentYear extends Fragment {
    /**
     * Holds the most recently created dialog; every dismiss() in this class acts on whatever this
     * points to, so creating a new dialog replaces the reference to the previous one.
     */
    AlertDialog alertDialog;
    RecyclerView rv_year_diapay;
    YearDisplayAdapter yearDisplayAdapter;
    TextView tv_add_year;
    /**
     * Last text taken from a server response or error, shown by DialogFailled after "Problem: ".
     */
    String Status ="";
    String User_Display_GalleryYear = "";
    int pos = 1;
    String User_Add_GalleryYear = "";
    String User_Delete_GalleryYear = "";
    /**
     * Message DialogSuccess displays; callers set it just before calling.
     */
    String mysms = "";
    String subject_name= "";
    String yearname = "";
    /**
     * Id of the year being edited or deleted; the empty string selects add mode in
     * InsertYearDialog and the "Add" message in InsertSubjcet.
     */
    String yearid = "";
    /**
     * Created in GetExamList; showpDialog and hidepDialog use it without a null check, so
     * GetExamList has to run before any other request method.
     */
    private ProgressDialog pDialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_year, container, false);
        String Domian = Common.getPreferenceString(getActivity(),"Domain","");
        // The add and delete URLs end in "?" so their query parameters can be appended directly;
        // the display URL takes none.
        User_Display_GalleryYear = "http://"+Domian+"/webservice/WebServiceAndroid.asmx/User_Display_GalleryYear";
        User_Add_GalleryYear = "http://"+Domian+"/webservice/WebServiceAndroid.asmx/User_Add_GalleryYear?";
        User_Delete_GalleryYear = "http://"+Domian+"/webservice/WebServiceAndroid.asmx/User_Delete_GalleryYear?";
        // Runs before the adapter is created; this is safe because the callback touches
        // yearDisplayAdapter only inside a runnable posted to the main thread, which runs after
        // onCreateView returns. It also creates pDialog, which the other requests need.
        GetExamList();
        rv_year_diapay = (RecyclerView)view.findViewById(R.id.rv_year_diapay);
        yearDisplayAdapter= new YearDisplayAdapter(getActivity());
        // A grid with one span lays the rows out as a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_year_diapay.setLayoutManager(gridLayoutManager);
        rv_year_diapay.setItemAnimator(new DefaultItemAnimator());
        rv_year_diapay.setAdapter(yearDisplayAdapter);
        tv_add_year = (TextView)view.findViewById(R.id.tv_add_year);
        tv_add_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing yearid puts the dialog into add mode even if an earlier edit or delete
                // left an id in it.
                yearid="";
                InsertYearDialog();
            }
        });
        return view;
    }

    /**
     * Builds and shows the add/edit dialog. In edit mode, a non-empty yearid prefills the field
     * with yearname and relabels the button and title. Submit validates the input, stores it in
     * subject_name and calls InsertSubjcet, which closes this dialog once a response arrives.
     */
    public void InsertYearDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.item_add_year, null);
        TextView tv_unit_price_cross = (TextView) dialogView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title text also works as the close control for the dialog.
                alertDialog.dismiss();
            }
        });

        final EditText et_subject = (EditText) dialogView.findViewById(R.id.et_subject);
        final TextView tv_submit = (TextView) dialogView.findViewById(R.id.tv_submit);


        if (!yearid.equals("")){
            tv_submit.setText("Update");
            et_subject.setText(yearname);
            // Puts the cursor after the prefilled name so typing appends to it.
            et_subject.setSelection(et_subject.getText().length());
            tv_unit_price_cross.setText("Update Year");

        }

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
                anim.setDuration(300);
                tv_submit.setAlpha(1f);
                tv_submit.startAnimation(anim);
                // Blank or whitespace-only input sets an error on the field and sends no request.
                if (et_subject.getText().toString().trim().length() == 0) {
                    et_subject.setError("Enter Year");
                    et_subject.requestFocus();
                }else {
                    subject_name = et_subject.getText().toString().trim();
                    InsertSubjcet();
                }
            }
        });

        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        // Touching outside the dialog does not close it; only the close text or a server response
        // does.
        alertDialog.setCanceledOnTouchOutside(false);

    }
    /**
     * Sends add or update as a GET with YearId and YearName in the query; the server is given the
     * empty YearId for an add. For example, with an empty yearid and the name "Year A", the
     * request becomes "...User_Add_GalleryYear?YearId=&YearName=Year%20A".
     */
    public void InsertSubjcet() {
        OkHttpClient client = new OkHttpClient();
        final JSONObject jsonObject = new JSONObject();
        try {
            showpDialog();
            jsonObject.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The year name is user input, so it is encoded before going into the query string
        Request request = new Request.Builder().url(User_Add_GalleryYear+"YearId="+yearid+"&YearName="+Uri.encode(subject_name)).get().build();

        // enqueue runs the callbacks on an OkHttp background thread, so every view or dialog
        // change is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert","fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for both logging and
                // parsing.
                final String responceapi = response.body().string();


                Log.e("resinsert",responceapi);
                Log.e("url",User_Add_GalleryYear+"YearId="+yearid+"&YearName="+subject_name);
                hidepDialog();
                final Activity activity = getActivity();
                // If the fragment is no longer attached, there is no activity to post to, so the
                // result is dropped.
                if (activity == null) {
                    return;
                }
                // On a non-2xx status, only the progress dialog is hidden; the input dialog stays
                // open and no message is shown.
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject1 = new JSONObject(responceapi);
                                    // getString throws JSONException when "msg" is absent, which
                                    // leads to the catch below.
                                    Status = jsonObject1.getString("msg");
                                    Log.e("Statusiiiii",Status);
                                    alertDialog.dismiss();
                                    // The server returns JSON text inside the "msg" string; only
                                    // that exact text counts as success, and anything else goes to
                                    // the failure dialog.
                                    if (Status.equals("{\"success\":true}")) {
                                        // yearid still holds the value it had when the dialog was
                                        // opened, so it picks the add or update message.
                                        if (yearid.equals("")){
                                            mysms ="Add Sucessfull";
                                            DialogSuccess();
                                        }else {
                                            mysms ="Year Updated Sucessfull";
                                            DialogSuccess();
                                        }

                                    }
                                    else {
                                        DialogFailled();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // On unparseable JSON, the raw body becomes the problem text.
                                    Status = responceapi;
                                    alertDialog.dismiss();
                                    DialogFailled();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();
                        alertDialog.dismiss();
                        DialogFailled();
                    }
                }
            }
        });
    }

    /**
     * Shows mysms and starts a list reload at once, so the list refreshes behind the dialog rather
     * than after OK. The new dialog replaces alertDialog, so OK dismisses this dialog, and a touch
     * outside also closes it.
     */
    public void DialogSuccess() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.dailog_success, null);
        TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        TextView tv_msg = (TextView) dialogView.findViewById(R.id.tv_msg);
        tv_msg.setText(mysms);
        // Creates a fresh ProgressDialog and replaces pDialog, so the next hidepDialog acts on the
        // new instance.
        GetExamList();
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
                anim.setDuration(300);
                tv_ok.setAlpha(1f);
                tv_ok.startAnimation(anim);
                alertDialog.dismiss();
            }
        });
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Shows "Problem: " plus the current Status; a touch outside does not close it, only OK does.
     */
    public void DialogFailled() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.dailog_fail, null);
        TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
                anim.setDuration(300);
                tv_ok.setAlpha(1f);
                tv_ok.startAnimation(anim);
                alertDialog.dismiss();
            }
        });
        TextView tv_sms = (TextView) dialogView.findViewById(R.id.tv_sms);
        tv_sms.setText("Problem: "+Status);
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Fetches all years from the display endpoint and hands them to the adapter. It creates a new
     * back-cancelable ProgressDialog on each call and shows it before the request starts.
     */
    public void GetExamList() {
        OkHttpClient client = new OkHttpClient();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("","");
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(User_Display_GalleryYear).get().build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam","fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                hidepDialog();

                Log.e("responceexam",responceapi);
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject1 = new JSONObject(responceapi);
                                    // getString on a JSON array returns its text form, so an empty
                                    // list reads as "[]".
                                    Status = jsonObject1.getString("DisplayList");
                                    if (Status.equals("[]")) {
                                        // With an empty list, the RecyclerView is hidden, but the
                                        // adapter keeps its previous rows.
                                        rv_year_diapay.setVisibility(View.GONE);

                                    }
                                    else {
                                        rv_year_diapay.setVisibility(View.VISIBLE);
                                        // The raw response is also stored in the static Constants
                                        // field for use outside this fragment.
                                        Constants.GallryYearListResponce = responceapi;
                                        // Gson maps the whole response onto GetYear, and its
                                        // displayList replaces the adapter's list.
                                        GetYear getYear = new Gson().fromJson(responceapi,new TypeToken<GetYear>(){}.getType());
                                        yearDisplayAdapter.addAll(getYear.displayList);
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
     * Deletes the year whose id a row's delete button stored in yearid, after the user confirms.
     */
    public void DeleteApi() {
        OkHttpClient client = new OkHttpClient();
        final JSONObject jsonObject = new JSONObject();
        try {
            showpDialog();
            jsonObject.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(User_Delete_GalleryYear+"YearId="+yearid).get().build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("deleteres","fail");
                hidepDialog();
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // String.valueOf turns a null exception message into the text "null"
                            // rather than failing.
                            Status = String.valueOf(e.getMessage());
                            DialogFailled();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("deleteres",responceapi);
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final JSONObject jsonObject1 = new JSONObject(responceapi);

                                    if (responceapi.equals("{\"Error\":\"Please First Remove this Year wise Video \\u0026 Image \\u0026 Celebration Day\"}")){

                                        new AlertDialog.Builder((getActivity()))
                                                .setTitle("Error")
                                                .setMessage(Html.fromHtml(responceapi))
                                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                })
                                                .show();
                                        return;
                                    }
                                    // optString falls back to the raw body when "msg" is missing,
                                    // so the failure dialog still has text to show.
                                    Status = jsonObject1.optString("msg", responceapi);
                                    Log.e("Status",""+Status);
                                    if (Status.equals("{\"success\":true}")) {
                                        mysms ="Year Deleted Sucessfull";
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
                        hidepDialog();
                    }
                }
            }
        });
    }


    /**
     * Shows one row per year with its name. Edit stores the row's id and name, then opens
     * InsertYearDialog in update mode. Delete stores the same fields, asks for confirmation and
     * calls DeleteApi. Its callbacks work through the enclosing fragment's shared fields.
     */
    public class YearDisplayAdapter extends RecyclerView.Adapter<YearDisplayAdapter.MyViewHolder> {
        private Activity activity;
        private LayoutInflater inflater;
        Animation animFadein;
        private String product_id;
        private List<GetYear.DisplayList> PaperList = new ArrayList<>();
        private ProgressDialog pDialog;

        public YearDisplayAdapter(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the list reference with the given list instead of appending, then redraws every
         * row.
         */
        public void addAll(List<GetYear.DisplayList> tabledetail) {
            PaperList = tabledetail;
            notifyDataSetChanged();
        }
        @Override
        public YearDisplayAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_year_display, viewGroup, false);
            YearDisplayAdapter.MyViewHolder vh = new YearDisplayAdapter.MyViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(YearDisplayAdapter.MyViewHolder holder, final int position) {

            holder.tv_subject.setText(PaperList.get(position).yearName);

            holder.layout_delete_subject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
                    anim.setDuration(300);
                    holder.layout_delete_subject.setAlpha(1f);
                    holder.layout_delete_subject.startAnimation(anim);
                    // Both fields are set before the confirmation dialog because DeleteApi reads
                    // them when OK is pressed.
                    yearname = PaperList.get(position).yearName;
                    yearid = String.valueOf(PaperList.get(position).yearID);

                    new AlertDialog.Builder((activity))
                            .setTitle("Are you sure want to "+yearname+" Delete?")
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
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

            holder.layout_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A non-empty yearid makes InsertYearDialog open in update mode with this
                    // row's name.
                    yearid = String.valueOf(PaperList.get(position).yearID);
                    yearname = PaperList.get(position).yearName;
                    InsertYearDialog();
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_subject;
            LinearLayout layout_delete_subject,layout_edit;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_subject = (TextView) itemView.findViewById(R.id.tv_subject);
                layout_delete_subject = (LinearLayout) itemView.findViewById(R.id.layout_delete_subject);
                layout_edit = (LinearLayout) itemView.findViewById(R.id.layout_edit);
            }
        }

    }


    /**
     * The isShowing guard keeps a second show from stacking when requests overlap.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }
    /**
     * Dismisses only if showing, so the failure and success paths can both call it safely.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
