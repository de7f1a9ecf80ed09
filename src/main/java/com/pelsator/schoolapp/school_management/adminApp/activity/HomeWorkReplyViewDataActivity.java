/*
 * Shows a student's homework replies for one subject and one day, and lets the user rate them with
 * stars and a remark. onCreate reads the subject, student and date from stored preferences and
 * calls GetExamList, which fetches the replies, fills the Homework_replay_display adapter and,
 * when replies exist, calls GetRemarkList to load the remark choices for the rating popup. Tapping
 * the rating area opens ShowRatingPopup, whose OK button calls SetHomework_Rate. On a success
 * message SetHomework_Rate calls GetExamList again, so the list, the shown rating and the remark
 * choices reload. All three requests run on OkHttp background threads and post their view changes
 * back with runOnUiThread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.SubAdapt;
import com.pelsator.schoolapp.school_management.adminApp.model.DataHomweorkReplay;
import com.pelsator.schoolapp.school_management.adminApp.model.GetRemark;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeWorkReplyViewDataActivity extends BaseActivity {
    RecyclerView rv_exam_list;
    LinearLayout view_lay,null_data;
    private ProgressDialog pDialog;
    /**
     * Kept as a field so the OK and "not now" handlers, built before the dialog exists, can
     * dismiss it later.
     */
    AlertDialog ShowRatingPopupDialog;
    HomeWorkReplySudlistActivity.AdapterSubjectlist adapterSubjectlist;

    /**
     * These three views show the saved rating and remark for the replies; the adapter's
     * onBindViewHolder writes into them, not into the rows.
     */
    LinearLayout lay_rating;
    TextView tv_remark;
    RatingBar rating_bar;

    String STDID;
    String STDName;
    String  SchoolSectionYearID="";
    String DIVMAIN ="";
    String Subid="";
    String studentId="";
    /**
     * Both ids are set from the first reply row in GetExamList and read by SetHomework_Rate, so
     * they are null until a non-empty list has loaded.
     */
    String SendStudentId;
    String SendHWId;

    Homework_replay_display homework_replay_display;
    /**
     * RemarkTitle and RemarkDescription are parallel: the description at index i belongs to the
     * title at index i, which the popup spinner relies on.
     */
    ArrayList<String> RemarkTitle = new ArrayList<>();
    ArrayList<String> RemarkDescription = new ArrayList<>();
    /**
     * Stays empty if the stored date cannot be parsed, and the empty value is then sent as both
     * FromDate and ToDate.
     */
    String homworkDate="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_reply_view_data);

        bindToolbar();
        setTitle("Homework Reply");
        showEmptyOnly();
        showBack();

        studentId= Common.getPreferenceString(getApplicationContext(),"studentId","");

        STDID=Common.getPreferenceString(this,"STDID","");
        STDName=Common.getPreferenceString(this,"STDName","");
        SchoolSectionYearID=Common. getPreferenceString(this,"SchoolSectionYearID","");
        DIVMAIN=Common. getPreferenceString(this,"Divmain","");
        Subid=Common. getPreferenceString(this,"Subidhw","");

        // Reorders the stored day-month-year text into year-month-day for the request, so
        // 25-12-2020 becomes 2020-12-25; a ParseException leaves homworkDate unchanged.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date date = format.parse(Common.getPreferenceString(getApplicationContext(),"homworkDate",""));
            SimpleDateFormat date_with_day = new SimpleDateFormat("yyyy-MM-dd");
            String answer = date_with_day.format(date);
            homworkDate = date_with_day.format(date);
            Log.d("Showseaaalecteddate", answer);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // The user can cancel the wait dialog with back; the request still runs and its callback
        // dismisses the dialog only if it is showing.
        pDialog.setCancelable(true);

        rating_bar=(RatingBar)findViewById(R.id.rating_bar);
        tv_remark=(TextView)findViewById(R.id.tv_remark);
        lay_rating=(LinearLayout)findViewById(R.id.lay_rating);
        view_lay=(LinearLayout)findViewById(R.id.view_lay);
        null_data=(LinearLayout)findViewById(R.id.null_data);
        rv_exam_list = (RecyclerView)findViewById(R.id.rv_exam_list);
        homework_replay_display = new Homework_replay_display(this);
        // A grid with one column lays the replies out as a plain vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        rv_exam_list.setLayoutManager(mLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(homework_replay_display);
        // The load is asynchronous, so the views stay as laid out until the response arrives on
        // the UI thread.
        GetExamList();

        lay_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowRatingPopup(v);
            }
        });
    }
    /**
     * Builds a fresh rating dialog on each tap, with a spinner of remark titles from the last
     * GetRemarkList result; choosing a title copies its description into the editable remark box.
     */
    public void ShowRatingPopup(final View v)
    {
        View promptView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.rating_layout, null);

        final TextView tv_ok=(TextView)promptView.findViewById(R.id.tv_ok);
        TextView tv_not_now=(TextView)promptView.findViewById(R.id.tv_not_now);
        Spinner spinner = (Spinner)promptView.findViewById(R.id.spinner);
        final EditText remark_des=(EditText)promptView.findViewById(R.id.remark_des);
        // This rating bar belongs to the popup and is separate from the activity's rating_bar
        // field that shows the saved rating.
        final RatingBar rating_bar=(RatingBar)promptView.findViewById(R.id.rating_bar);

        // If GetRemarkList has not returned yet, the spinner is empty and no description is filled
        // in.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, RemarkTitle);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Uses the same position in RemarkDescription, which holds only because both lists
                // are filled together in GetRemarkList.
                remark_des.setText(""+RemarkDescription.get(position));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The float rating becomes text by concatenation, so 3.5 stars is sent as "3.5";
                // the remark is whatever the box holds, including edits made after choosing a
                // title.
                SetHomework_Rate(""+rating_bar.getRating(),""+remark_des.getText().toString());
                ShowRatingPopupDialog.dismiss();
            }
        });

        tv_not_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowRatingPopupDialog.dismiss();
            }
        });
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);
        // Assigned before show so the button handlers find the current dialog through the field.
        ShowRatingPopupDialog = alertDialogBuilder.create();
        ShowRatingPopupDialog.show();
        ShowRatingPopupDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * The null and isShowing checks let callers call this repeatedly without stacking dialogs.
     */
    public void showpDialog() {
        if (pDialog != null && !pDialog.isShowing()) {
            pDialog.show();
        }
    }
    /**
     * Called from the OkHttp callbacks as well as error paths; the isShowing check makes repeated
     * calls do nothing.
     */
    private void hidepDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    /**
     * Fetches the list of remark titles and descriptions and refills RemarkTitle and
     * RemarkDescription on the UI thread for the rating popup.
     */
    public void GetRemarkList() {

        final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        final JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final okhttp3.Request request = new okhttp3.Request.Builder()
                .url(new URLs().UserDisplay__Homework_Rate_Remarks +"Id="+""+"&excol1="+""+"&excol2="+""+"&excol3="+"")
                .get()
                .build();


        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e("didiidiididi","fail");
                hidepDialog();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(HomeWorkReplyViewDataActivity.this, "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                // The body can be read only once, so it is read here on the background thread and
                // the text is handed to the UI runnable.
                final String responceapi = response.body().string();
                hidepDialog();
                Log.e("Homework_Rate_Remarks", new URLs().UserDisplay__Homework_Rate_Remarks +"Id="+""+"&excol1="+""+"&excol2="+""+"&excol3="+"");
                Log.e("Homework_Rate_Remarks", responceapi);
                // A non-2xx reply only hides the dialog; the remark lists keep their previous
                // contents.
                if (response.isSuccessful())  // HTTP status code 20x , etc.
                {
                    try {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {

                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // When the server returns an empty DisplayList, the lists are
                                    // not cleared and the previous choices remain.
                                    if (!jsonObject.getString("DisplayList").equals("[]")) {
                                        GetRemark PaperclassList = new Gson().fromJson(responceapi, new TypeToken<GetRemark>() {
                                        }.getType());

                                        // the list is reloaded after every rating, so start from empty
                                        RemarkTitle.clear();
                                        RemarkDescription.clear();
                                        for (int i = 0; i < PaperclassList.displayList.size(); i++) {
                                            RemarkTitle.add(PaperclassList.displayList.get(i).title);
                                            RemarkDescription.add(PaperclassList.displayList.get(i).description);
                                        }

                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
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
     * Requests the replies for the stored subject and student on homworkDate, then either shows
     * the empty-state layout or fills the adapter and records the ids that ratings are sent for.
     */
    public void GetExamList() {

        final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        final JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("","");

            // The dialog is shown before the request and hidden in both onFailure and onResponse.
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // FromDate and ToDate are the same day, so only replies for that single date are returned.
        final okhttp3.Request request = new okhttp3.Request.Builder()
                .url(new URLs().UserDisplay_Homework_Reply +"SubId="+Subid+"&StandardId="+""+"&Div="+""+"&StudentId="+studentId+"&FromDate="+ homworkDate+"&ToDate="+ homworkDate+"&excol1="+""+"&excol2="+""+"&excol3="+"")
                .get()
                .build();


        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("didiidiididi","fail");
                hidepDialog();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(HomeWorkReplyViewDataActivity.this, "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responceapi = response.body().string();
                hidepDialog();
                Log.e("didiidiididi", responceapi);
                Log.e("didiidiididi", new URLs().UserDisplay_Homework_Reply +"SubId="+Subid+"&StandardId="+""+"&Div="+""+"&StudentId="+studentId+"&FromDate="+ homworkDate+"&ToDate="+ homworkDate+"&excol1="+""+"&excol2="+""+"&excol3="+"");
                if (response.isSuccessful())  // HTTP status code 20x , etc.
                {
                    try {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {

                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // An empty DisplayList hides the list and the rating layout
                                    // and shows the null_data view instead.
                                    if (jsonObject.getString("DisplayList").equals("[]")) {
                                        rv_exam_list.setVisibility(View.GONE);
                                        view_lay.setVisibility(View.GONE);
                                        null_data.setVisibility(View.VISIBLE);
                                    } else {

                                        // Remark choices are loaded only when there are replies to
                                        // rate.
                                        GetRemarkList();
                                        rv_exam_list.setVisibility(View.VISIBLE);
                                        view_lay.setVisibility(View.VISIBLE);
                                        null_data.setVisibility(View.GONE);
                                        DataHomweorkReplay notificationDetailsList = new Gson().fromJson(responceapi, new TypeToken<DataHomweorkReplay>() {
                                        }.getType());

                                        // Only the first row's student and homework ids are kept,
                                        // so a rating sent from the popup applies to those ids
                                        // regardless of how many rows are shown.
                                        SendStudentId=(String.valueOf(notificationDetailsList.displayList.get(0).studentId));
                                        SendHWId=(String.valueOf(notificationDetailsList.displayList.get(0).homeworkId));

                                        // Replaces the adapter's list with the new one rather than
                                        // appending, so a reload after rating does not duplicate
                                        // rows.
                                        homework_replay_display.addAll(notificationDetailsList.displayList);
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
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
     * Sends the rating and remark for SendHWId and SendStudentId, then reloads the replies when
     * the server's Msg contains "Success".
     */
    public void SetHomework_Rate(final String rating,final String Remarks) {

        final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        final JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("","");

            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // free text from the user must not break the query string
        String encodedRemarks;
        try {
            // Encodes the remark for the query string, so "good & neat" becomes "good+%26+neat";
            // UTF-8 is a charset every Java runtime supports, so the raw-text fallback is not
            // expected to run.
            encodedRemarks = URLEncoder.encode(Remarks, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedRemarks = Remarks;
        }

        // The rating goes into the URL as given by the caller, without encoding.
        final okhttp3.Request request = new okhttp3.Request.Builder()
                .url(new URLs().UserInsertUpdate_Homework_Rate +"HomeworkId_list="+SendHWId+"&StudentId_list="+SendStudentId+"&rating="+rating+"&Remarks="+encodedRemarks+"&excol1="+""+"&excol2="+""+"&excol3="+"")
                .get()
                .build();


        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Homework_Rate","fail");
                hidepDialog();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(HomeWorkReplyViewDataActivity.this, "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responceapi = response.body().string();
                hidepDialog();
                Log.e("Homework_Rate", new URLs().UserInsertUpdate_Homework_Rate +"HomeworkId_list="+SendHWId+"&StudentId_list="+SendStudentId+"&rating="+rating+"&Remarks="+Remarks+"&excol1="+""+"&excol2="+""+"&excol3="+"");
                Log.e("Homework_Rate", responceapi);
                if (response.isSuccessful())  // HTTP status code 20x , etc.
                {
                    try {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {

                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    String Msg=jsonObject.getString("Msg");
                                // Any other message, or a missing Msg key, ends in the catch with
                                // no toast and no reload.
                                if (Msg.contains("Success"))
                                {
                                    Toast.makeText(HomeWorkReplyViewDataActivity.this, ""+Msg, Toast.LENGTH_LONG).show();
                                    // Reloading refetches the replies, refreshing the shown rating
                                    // and remark, and through GetExamList also refetches the
                                    // remark list.
                                    GetExamList();
                                }


                                } catch (JSONException e1) {
                                    e1.printStackTrace();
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
     * Adapter for the reply rows: each row shows a title, a reply date and a nested three-column
     * grid of the row's subList items.
     */
    public class Homework_replay_display extends RecyclerView.Adapter<HomeWorkReplyViewDataActivity.Homework_replay_display.MyViewHolder> {
        private Activity activity;
        private LayoutInflater layoutInflater;
        /**
         * Starts empty so getItemCount returns 0 until addAll is called.
         */
        private List<DataHomweorkReplay.DisplayList> PaperList = new ArrayList<>();
        private String product_id;
        AlertDialog alertDialogsucess;
        private ProgressDialog pDialog;
        Animation animFadein;
        int mypos;
        public Homework_replay_display(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the given list itself rather than a copy, then redraws every row.
         */
        public void addAll(List<DataHomweorkReplay.DisplayList> DisplayList) {
            this.PaperList = DisplayList;
            notifyDataSetChanged();
        }



        @Override
        public HomeWorkReplyViewDataActivity.Homework_replay_display.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_new, parent, false);
            return new HomeWorkReplyViewDataActivity.Homework_replay_display.MyViewHolder(view);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_title,tv_date;
            /**
             * Each row has its own nested RecyclerView, set up in bindSleeview.
             */
            RecyclerView rv_exam_list;

            public MyViewHolder(View view) {
                super(view);
                tv_title = (TextView)view.findViewById(R.id.tv_title);
                rv_exam_list = (RecyclerView)view.findViewById(R.id.rv_exam_list);
                tv_date = (TextView)view.findViewById(R.id.tv_date);

            }
        }
        @Override
        public void onBindViewHolder(final HomeWorkReplyViewDataActivity.Homework_replay_display.MyViewHolder holder, final int position) {

            // An empty title hides the title view, and any other title sets it visible again,
            // since recycled holders may carry the previous row's visibility.
            if (PaperList.get(position).title.equals("")) {
                holder.tv_title.setVisibility(View.GONE);
            } else {
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.tv_title.setText(PaperList.get(position).title);
            } if (String.valueOf(PaperList.get(position).rating).equals("") || String.valueOf(PaperList.get(position).rating).toLowerCase().equals("null")) {
                // A rating that String.valueOf prints as empty or "null" shows zero stars.
                rating_bar.setRating(0);
            } else {
                rating_bar.setRating((PaperList.get(position).rating));
            }
            if (String.valueOf(PaperList.get(position).remarks).equals("") || String.valueOf(PaperList.get(position).remarks).toLowerCase().equals("null")) {
                tv_remark.setText("");
            } else {
                Log.d("fhjdgfhddfd", "onBindViewHolder: "+PaperList.get(position).remarks);
                // Remarks are trimmed before display; empty or "null" remarks clear the text.
                tv_remark.setText("" + PaperList.get(position).remarks.trim());
                Log.d("fhjdgfhddfd", "onBindViewHolder: "+tv_remark.getText());

            }

            holder.tv_date.setText(PaperList.get(position).replyDate);


            // A row without a subList has its nested grid cleared.
            if (PaperList.get(position).subList != null ) {
                    this.bindSleeview(holder.rv_exam_list, PaperList.get(position).subList);
            } else {
                holder.rv_exam_list.setAdapter(null);
            }
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }
        /**
         * Gives the nested list a new SubAdapt and a three-column grid on every bind; nested
         * scrolling is off so the outer list does the scrolling.
         */
        public void bindSleeview(RecyclerView recyclerView, List<DataHomweorkReplay.SubList> subLists) {

            SubAdapt mAdapter = new SubAdapt(activity);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(activity, 3);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(mAdapter);

            mAdapter.addAll(subLists);

        }
        /**
         * Works on the adapter's own pDialog field, which is separate from the activity's dialog.
         */
        public void showpDialog() {
            if (!pDialog.isShowing()) {
                pDialog.show();
            }
        }
        private void hidepDialog() {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }


        /**
         * Builds a message dialog whose OK button fades in from 0.2 to full opacity over 300 ms
         * and then dismisses the dialog.
         */
        public void DialogSuccess() {

            LayoutInflater layoutInflaterAndroid = LayoutInflater.from(activity);
            View mView = layoutInflaterAndroid.inflate(R.layout.dailog_success, null);

            TextView tv_msg = (TextView) mView.findViewById(R.id.tv_msg);
            tv_msg.setText("Deleted Sucessfull");
            final TextView tv_ok = (TextView) mView.findViewById(R.id.tv_ok);

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlphaAnimation btnAnim = new AlphaAnimation(0.2f, 1.0f);
                    btnAnim.setDuration(300);
                    tv_ok.setAlpha(1.0f);
                    tv_ok.startAnimation(btnAnim);

                    alertDialogsucess.dismiss();
                }
            });

            final Timer timer = new Timer();
            timer.cancel();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(mView);
            alertDialogsucess = builder.create();
            alertDialogsucess.show();
            // Back finishes the whole activity as well as closing the dialog, and returning true
            // consumes every key, so other keys do nothing while it is shown.
            alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        activity.finish();
                        alertDialogsucess.dismiss();
                    }
                    return true;
                }
            });
            // Touching outside does not close it, leaving OK and back as the only ways out.
            alertDialogsucess.setCanceledOnTouchOutside(false);

        }
    }
}
