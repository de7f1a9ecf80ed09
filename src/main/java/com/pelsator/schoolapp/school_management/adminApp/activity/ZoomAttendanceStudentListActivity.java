/*
 * Shows the students recorded for one Zoom meeting on a chosen day, fetched from the server and
 * listed by roll number and name. The screen starts with the current date and time as the
 * selection and loads the list right away. Picking another day in the date picker rebuilds the
 * selection string and fetches again. Each fetch reads the standard and division from preferences,
 * builds a GET query, and parses the reply on the UI thread. The reply either toggles the
 * empty-state layout or hands the parsed list to the inner adapter.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.model.ZoomAttendanceStudentModel;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ZoomAttendanceStudentListActivity extends BaseActivity {
    ImageView ivDrawer;
    ImageView ivPickDate;
    TextView tv_title;
    String Domain = "";
    RecyclerView rv_student_list;
    LinearLayout null_data;
    /**
     * Meeting number taken from the launching intent; it is sent unchanged as the MeetingNo query
     * value on every fetch.
     */
    String MeetingNo = "";
    String STDName;
    /**
     * Date-and-time string sent as the date query value; the initial load and the picker both
     * write it in the form "yyyy/MM/dd hh:mm:ss a".
     */
    String selectedDate = "";
    StudentListAdapter studentListAdapter;
    /**
     * Refreshed from preferences at the start of every fetch, so a changed standard or division
     * takes effect on the next request.
     */
    String DIVMAIN;
    String STDID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_attendance_student_list);
        ivDrawer = (ImageView)findViewById(R.id.ivDrawer);
        ivPickDate = (ImageView)findViewById(R.id.ivPickDate);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText("Zoom Attendance");
        // The intent must carry extras; if the bundle is absent, getString is called on null and
        // onCreate fails here.
        Bundle bundle = getIntent().getExtras();
        MeetingNo = bundle.getString("MeetingNo");
        rv_student_list = (RecyclerView)findViewById(R.id.rv_student_list);
        null_data = (LinearLayout)findViewById(R.id.null_data);
        ivDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Calendar calander = Calendar.getInstance();
        // The pattern uses a 12-hour clock with an AM/PM marker, so the server receives the same
        // textual form whether the date came from here or from the picker.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");
        String time = simpleDateFormat.format(calander.getTime());
        selectedDate = time;
        rv_student_list = (RecyclerView)findViewById(R.id.rv_student_list);
        // The adapter is attached before the first fetch so the asynchronous reply always has a
        // list to fill.
        studentListAdapter = new StudentListAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_student_list.setLayoutManager(gridLayoutManager);
        rv_student_list.setItemAnimator(new DefaultItemAnimator());
        rv_student_list.setAdapter(studentListAdapter);
        getStudentList();
        ivPickDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // To show current date in the datepicker
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                // The dialog always opens on today's date, not on the last date picked.
                DatePickerDialog mDatePicker = new DatePickerDialog(ZoomAttendanceStudentListActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        String day = "";
                        // Pads a one-digit day with a leading zero, so 5 becomes "05" while 12
                        // stays "12".
                        int len = String.valueOf(selectedday).length();
                        if (len == 1) {
                            day = "0" + selectedday;
                        } else {
                            day = "" + selectedday;
                        }

                        String Month = "";
                        // DatePicker months are zero-based, so index 2 becomes 3 and is padded to
                        // "/03" before the day is appended.
                        selectedmonth = selectedmonth + 1;
                        Month = "" + selectedyear;
                        int len1 = String.valueOf(selectedmonth).length();
                        if (len1 == 1) {
                            Month += "/0" + selectedmonth;
                        } else {
                            Month += "/" + selectedmonth;
                        }
                        Month += "/" + day;
                        // Only the date comes from the picker; the time part is the current
                        // moment, giving the same "yyyy/MM/dd hh:mm:ss a" shape as the initial
                        // value.
                        Calendar calander = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm:ss a");
                        String time = simpleDateFormat.format(calander.getTime());
                        selectedDate = Month + " " + time;
                        // Each confirmed pick triggers a new request, and its result replaces the
                        // current list.
                        getStudentList();
                    }
                }, mYear, mMonth, mDay);
                mDatePicker.show();
            }
        });
    }
    /**
     * Sends one asynchronous GET for the current meeting, standard, division and date. The UI is
     * updated only from the response callback.
     */
    public void getStudentList() {
        // Empty strings are the defaults, so missing preferences produce empty StandardID and Div
        // values in the query.
        STDID = Common.getPreferenceString(ZoomAttendanceStudentListActivity.this, "STDID", "");
        DIVMAIN = Common.getPreferenceString(ZoomAttendanceStudentListActivity.this, "Divmain", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Query values are appended to the base address as they are; selectedDate contains
        // slashes, colons and spaces.
        Request request = new Request.Builder()
                .url(new URLs().GetStudentListForMeetingAttendance+"StandardID="+STDID+"&Div="+DIVMAIN+"&MeetingNo="+MeetingNo+"&date="+selectedDate+"&Extra1=&Extra2=&Extra3=")
                .get()
                .build();
        Log.d("GetZoomMeetingTitle"," "+new URLs().GetStudentListForMeetingAttendance+"StandardID="+STDID+"&Div="+DIVMAIN+"&MeetingNo="+MeetingNo+"&date="+selectedDate+"&Extra1=&Extra2=&Extra3=");
        // enqueue returns at once, and OkHttp runs the callbacks on a background thread, which is
        // why the view changes below are posted with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GetZoomMeetingTitle", "fail");
                // On a network failure only the progress indicator is closed, and the list keeps
                // whatever it showed before.
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                // The body can be read only once, so it is read before the status check; a
                // non-successful status then leaves the screen unchanged.
                String responceapi = response.body().string();
                Log.e("GetZoomMeetingTitle", "" + responceapi);
                if(response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Parsed only to validate the response as JSON
                                    JSONObject object1 = new JSONObject(responceapi);
                                    // Any "[]" anywhere in the text selects the empty state, not
                                    // only a reply whose whole list is empty.
                                    if(responceapi.contains("[]")){
                                        rv_student_list.setVisibility(View.GONE);
                                        null_data.setVisibility(View.VISIBLE);
                                    } else {
                                        rv_student_list.setVisibility(View.VISIBLE);
                                        null_data.setVisibility(View.GONE);
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<ZoomAttendanceStudentModel>() {
                                        }.getType();
                                        // Gson maps the whole reply onto the model, and its
                                        // zoomMeetingTitle list becomes the adapter's data.
                                        ZoomAttendanceStudentModel userInfo = gson.fromJson(responceapi, type);
                                        studentListAdapter.addAll(userInfo.zoomMeetingTitle);
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not a JSON object ends here and shows the
                                    // empty-state layout instead of the list.
                                    e.printStackTrace();
                                    rv_student_list.setVisibility(View.GONE);
                                    null_data.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
    /**
     * Single-column adapter whose rows show one student's roll number and name from the latest
     * reply.
     */
    public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.StudentListViewHolder>{
        private List<ZoomAttendanceStudentModel.ZoomMeetingTitle> PaperList = new ArrayList<>();
        Activity activity;
        public StudentListAdapter(Activity activity){
            this.activity = activity;
        }
        public void addAll(List<ZoomAttendanceStudentModel.ZoomMeetingTitle> PaperList1) {
            // Replaces the list reference instead of appending, so the rows always reflect only
            // the most recent fetch.
            PaperList = PaperList1;
            notifyDataSetChanged();
        }
        @NonNull
        @Override
        public StudentListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zoomattendance_sudent_list, parent, false);
            return new StudentListViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull StudentListViewHolder viewHolder, int position) {
            // Concatenating with "" turns the value into text; a null field is shown as "null".
            viewHolder.tv_stud_roll_no.setText(""+PaperList.get(position).rollNo);
            viewHolder.tv_student_name.setText(""+PaperList.get(position).name);
        }
        @Override
        public int getItemCount() {
            return PaperList.size();
        }
        public class StudentListViewHolder extends RecyclerView.ViewHolder {
            TextView tv_stud_roll_no,tv_student_name;
            public StudentListViewHolder(@NonNull View view) {
                super(view);
                tv_stud_roll_no = (TextView)view.findViewById(R.id.tv_stud_roll_no);
                tv_student_name = (TextView)view.findViewById(R.id.tv_student_name);
            }
        }
    }

}
