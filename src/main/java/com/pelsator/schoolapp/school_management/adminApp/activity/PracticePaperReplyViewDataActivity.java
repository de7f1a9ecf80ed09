/*
 * Loads one student's practice-paper replies for a subject and a single day, shows them in a list,
 * and lets the admin rate them. onCreate reads the domain, student, subject and date from
 * preferences, then GetReplyList fetches the replies. When any come back, it keeps the first
 * reply's student and homework ids and chains GetRemarkList, which fills the remark lists the
 * rating popup offers. Tapping the rating area opens ShowRatingPopup, whose OK button sends
 * SetPaper_Rate with those saved ids and, on a success message, reloads the list. Every request
 * goes through get, which shows progress and hands successful bodies to the listener on the UI
 * thread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelsator.schoolapp.school_management.adminApp.Listener.ResponseListener;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.PracticePaperSubAdapt;
import com.pelsator.schoolapp.school_management.adminApp.model.DataHomweorkReplay;
import com.pelsator.schoolapp.school_management.adminApp.model.GetRemark;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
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
 * The practice-paper replies of one student (pref "studentId") for one subject ("Subidhw") and day
 * ("homworkDate"), with a rating popup; the paper twin of HomeWorkReplyViewDataActivity.
 */
public class PracticePaperReplyViewDataActivity extends BaseActivity {
    RecyclerView rv_exam_list;
    LinearLayout view_lay, null_data, lay_rating;
    TextView tv_remark;
    RatingBar rating_bar;
    /**
     * Held as a field so the popup's OK and Not now handlers can dismiss the dialog that
     * ShowRatingPopup creates after wiring them.
     */
    AlertDialog ShowRatingPopupDialog;
    ReplyAdapter replyAdapter;
    /**
     * studentId, Subid and homworkDate come from preferences in onCreate. SendStudentId and
     * SendHWId are filled from the first loaded reply and sent by SetPaper_Rate, so they stay
     * empty until a non-empty list has arrived.
     */
    String studentId = "", Subid = "", homworkDate = "", SendStudentId = "", SendHWId = "";
    /**
     * Parallel lists kept index-aligned by GetRemarkList: the spinner shows RemarkTitle, and the
     * selected position picks the matching RemarkDescription.
     */
    ArrayList<String> RemarkTitle = new ArrayList<>();
    ArrayList<String> RemarkDescription = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_paper_reply_view_data);
        bindToolbar();
        setTitle("Practice Paper Reply");
        showEmptyOnly();
        showBack();
        // The domain is stored into the shared URLs.Domain before any request URL is built here.
        URLs.Domain = Common.getPreferenceString(this, "Domain", "");
        studentId = Common.getPreferenceString(this, "studentId", "");
        Subid = Common.getPreferenceString(this, "Subidhw", "");
        try {
            // Reorders the stored day-month-year date into the year-month-day form used for
            // FromDate and ToDate. If the stored value is empty or not in that form, parsing
            // throws and homworkDate stays empty, so the request goes out with empty date
            // parameters.
            homworkDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MM-yyyy")
                    .parse(Common.getPreferenceString(this, "homworkDate", "")));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        rating_bar = (RatingBar) findViewById(R.id.rating_bar);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        lay_rating = (LinearLayout) findViewById(R.id.lay_rating);
        view_lay = (LinearLayout) findViewById(R.id.view_lay);
        null_data = (LinearLayout) findViewById(R.id.null_data);
        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        replyAdapter = new ReplyAdapter();
        // A one-column grid, which lays the replies out as a plain vertical list.
        rv_exam_list.setLayoutManager(new GridLayoutManager(this, 1));
        rv_exam_list.setAdapter(replyAdapter);
        lay_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowRatingPopup();
            }
        });
        // Called last so that the adapter and views the response handler touches are already
        // bound.
        GetReplyList();
    }

    /**
     * Sends a GET on OkHttp's background thread. A failure dismisses progress and toasts on the UI
     * thread. A response body is read fully and logged with the URL as tag. It reaches the
     * listener on the UI thread only when the status is successful, so a non-2xx reply just ends
     * the progress with no message.
     */
    void get(final String url, final ResponseListener listener) {
        showProgress("");
        new OkHttpClient().newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PracticePaperReplyViewDataActivity.this, "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in result for both the log and the
                // listener.
                final String result = response.body().string();
                Log.e(url, result);
                dismissProgress();
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(result);
                        }
                    });
                }
            }
        });
    }

    /**
     * Both dates carry the same value, so the query covers a single day; standard and division are
     * sent empty.
     */
    public void GetReplyList() {
        get(new URLs().UserDisplay_Paper_Reply + "SubId=" + Subid + "&StandardId=&Div=&StudentId=" + studentId
                + "&FromDate=" + homworkDate + "&ToDate=" + homworkDate + "&excol1=&excol2=&excol3=", new ResponseListener() {
            @Override
            public void onResponse(String result) {
                DataHomweorkReplay replay = new Gson().fromJson(result, DataHomweorkReplay.class);
                boolean empty = replay.displayList.isEmpty();
                rv_exam_list.setVisibility(empty ? View.GONE : View.VISIBLE);
                view_lay.setVisibility(empty ? View.GONE : View.VISIBLE);
                null_data.setVisibility(empty ? View.VISIBLE : View.GONE);
                if (!empty) {
                    // The rating request targets the first reply's student and homework ids, the
                    // row at index 0, even when several replies are loaded.
                    SendStudentId = String.valueOf(replay.displayList.get(0).studentId);
                    SendHWId = String.valueOf(replay.displayList.get(0).homeworkId);
                    // The adapter's list is replaced by the parsed one rather than appended to.
                    replyAdapter.PaperList = replay.displayList;
                    replyAdapter.notifyDataSetChanged();
                    // Remarks are fetched only after a non-empty reply list, so the popup's
                    // spinner has no entries until then.
                    GetRemarkList();
                }
            }
        });
    }

    public void GetRemarkList() {
        get(new URLs().UserDisplay__Homework_Rate_Remarks + "Id=&excol1=&excol2=&excol3=", new ResponseListener() {
            @Override
            public void onResponse(String result) {
                // Cleared first so a reload after SetPaper_Rate doesn't append a second copy of
                // every remark.
                RemarkTitle.clear();
                RemarkDescription.clear();
                for (GetRemark.DisplayList remark : new Gson().fromJson(result, GetRemark.class).displayList) {
                    RemarkTitle.add(remark.title);
                    RemarkDescription.add(remark.description);
                }
            }
        });
    }

    public void ShowRatingPopup() {
        View promptView = LayoutInflater.from(this).inflate(R.layout.rating_layout, null);
        Spinner spinner = (Spinner) promptView.findViewById(R.id.spinner);
        final EditText remark_des = (EditText) promptView.findViewById(R.id.remark_des);
        final RatingBar popup_rating = (RatingBar) promptView.findViewById(R.id.rating_bar);
        // The adapter wraps the RemarkTitle list itself, so its entries are whatever GetRemarkList
        // last stored.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, RemarkTitle);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the chosen remark's description into the editable text; position indexes
                // RemarkDescription because both lists were filled in the same loop. A spinner
                // with entries reports its initial selection too, so the first description is
                // filled in when the popup opens.
                remark_des.setText(RemarkDescription.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        promptView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getRating returns a float, so the rating is sent as text such as "3.5" or "4.0".
                // The remark is sent as typed, including any edit to the prefilled description.
                SetPaper_Rate("" + popup_rating.getRating(), remark_des.getText().toString());
                ShowRatingPopupDialog.dismiss();
            }
        });
        promptView.findViewById(R.id.tv_not_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowRatingPopupDialog.dismiss();
            }
        });
        // Created after the handlers are set; they read the field only when tapped, by which time
        // it holds this dialog.
        ShowRatingPopupDialog = new AlertDialog.Builder(this).setView(promptView).create();
        ShowRatingPopupDialog.show();
    }

    /**
     * The remark is URL-encoded so spaces and symbols survive in the query; the rating string
     * holds only digits and a dot.
     */
    public void SetPaper_Rate(String rating, String Remarks) {
        get(new URLs().UserInsertUpdate_Paper_Rate + "HomeworkId_list=" + SendHWId + "&StudentId_list=" + SendStudentId
                + "&rating=" + rating + "&Remarks=" + Uri.encode(Remarks) + "&excol1=&excol2=&excol3=", new ResponseListener() {
            @Override
            public void onResponse(String result) {
                try {
                    String Msg = new JSONObject(result).getString("Msg");
                    // Only a message containing "Success" is shown and triggers a reload, which
                    // refreshes the displayed rating and remark. Any other message is ignored
                    // silently, and unparsable JSON only prints a stack trace.
                    if (Msg.contains("Success")) {
                        Toast.makeText(PracticePaperReplyViewDataActivity.this, Msg, Toast.LENGTH_LONG).show();
                        GetReplyList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One reply: title, date and its files; the reply's rating and remark go to the screen's
     * rating_bar and tv_remark.
     */
    public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.MyViewHolder> {
        /**
         * Replaced wholesale by GetReplyList; starts empty, so getItemCount is 0 before the first
         * load.
         */
        List<DataHomweorkReplay.DisplayList> PaperList = new ArrayList<>();

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_title, tv_date;
            RecyclerView rv_exam_list;

            public MyViewHolder(View view) {
                super(view);
                tv_title = (TextView) view.findViewById(R.id.tv_title);
                tv_date = (TextView) view.findViewById(R.id.tv_date);
                rv_exam_list = (RecyclerView) view.findViewById(R.id.rv_exam_list);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_new, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            DataHomweorkReplay.DisplayList reply = PaperList.get(position);
            // A blank title hides its view instead of leaving an empty line.
            holder.tv_title.setVisibility(reply.title.equals("") ? View.GONE : View.VISIBLE);
            holder.tv_title.setText(reply.title);
            holder.tv_date.setText(reply.replyDate);
            // Writes into the activity's single rating_bar and tv_remark, so with several replies
            // these show whichever row was bound most recently.
            rating_bar.setRating(reply.rating);
            tv_remark.setText(reply.remarks == null ? "" : reply.remarks.trim());
            // A new three-column PracticePaperSubAdapt is built on each bind. A null subList
            // clears the adapter, so a recycled holder doesn't keep another reply's files.
            if (reply.subList != null) {
                PracticePaperSubAdapt subAdapt = new PracticePaperSubAdapt(PracticePaperReplyViewDataActivity.this);
                holder.rv_exam_list.setLayoutManager(new GridLayoutManager(PracticePaperReplyViewDataActivity.this, 3));
                holder.rv_exam_list.setNestedScrollingEnabled(false);
                holder.rv_exam_list.setAdapter(subAdapt);
                subAdapt.addAll(reply.subList);
            } else {
                holder.rv_exam_list.setAdapter(null);
            }
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }
    }
}
