/*
 * Lets a user pick a school standard and then a division, and shows the meeting titles for that
 * pair; tapping a title opens ZoomAttendanceStudentListActivity for that meeting. The chosen
 * standard and division are stored in preferences under "STDID", "STDName" and "Divmain", and
 * these are read back at startup and again before each request. Choosing a standard in the first
 * dialog saves it and opens the division dialog, which loads divisions over the network. Choosing
 * a division saves it, closes both dialogs, updates the header label and fetches the meeting list.
 * Both requests run on OkHttp background threads and hand their results to the adapters through
 * runOnUiThread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.model.ZoomMeetingTitleModel;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ZoomAttendanceActivity extends BaseActivity {
    String Domain="";
    String id="";
    /**
     * The standard-picker dialog most recently built by SelectStadardDialog; each call replaces
     * it. It is dismissed by that dialog's cross button and by the click handlers of both list
     * adapters.
     */
    AlertDialog alertDialog;
    LinearLayout layout_std ;
    /**
     * Raw body of the last division response. It is written on the OkHttp callback thread and then
     * parsed inside the runOnUiThread runnable.
     */
    String responceapiDiv="";
    AlertDialog alertDialogDivition;
    /**
     * Text form of the "Division" value in the last response; "[]" marks an empty list.
     */
    String StatusGpDiv="";
    AdapterStdListcomman adapterStdListcomman;
    AdapterDiv adapterDiv;
    /**
     * Name of the standard last tapped in the picker, used to build the header label once a
     * division is chosen.
     */
    String TempStd="";
    /**
     * Copies of the preference values "STDID", "STDName" and "Divmain". GetDivAPI and
     * getZoomMeetingList reload them from preferences before building their URLs.
     */
    String STDID,STDName,DIVMAIN;
    /**
     * The standard that was saved before the latest tap in the standard list. It is written back
     * if the division dialog is closed with its cross button.
     */
    String prevSTDID = "", prevSTDName = "";
    TextView tv_std_select;

    RecyclerView rv_zoommeetingtitle_list;
    ZoomMeetingListAdapter zoomMeetingListAdapter;
    LinearLayout null_data;

    /**
     * Views and the meeting adapter are set up before any fetch starts, so the response callback
     * always has an adapter to fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_attendance);
        bindToolbar();
        setTitle("Zoom Attendance");
        showEmptyOnly();
        showBack();

        Domain= Common.getPreferenceString(this,"Domain","");
        id = Common.getPreferenceString(this,"id","");
        STDID= Common.getPreferenceString(this,"STDID","");
        STDName= Common.getPreferenceString(this,"STDName","");
        DIVMAIN= Common.getPreferenceString(this,"Divmain","");

        null_data = findViewById(R.id.null_data);
        tv_std_select=findViewById(R.id.tv_std_select);
        // With STDName "5" and Divmain "A" the label reads "5-(Div:A)"; with nothing saved it
        // reads "-(Div:)".
        tv_std_select.setText(STDName+"-(Div:"+DIVMAIN+")");
        layout_std = (LinearLayout)findViewById(R.id.layout_std);

        layout_std.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SelectStadardDialog();
            }
        });

        rv_zoommeetingtitle_list = (RecyclerView) findViewById(R.id.rv_zoommeetingtitle_list);
        zoomMeetingListAdapter = new ZoomMeetingListAdapter(this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_zoommeetingtitle_list.setLayoutManager(mLayoutManager);
        rv_zoommeetingtitle_list.setItemAnimator(new DefaultItemAnimator());
        rv_zoommeetingtitle_list.setAdapter(zoomMeetingListAdapter);

        // These two checks are independent: a missing standard opens the picker, and a saved
        // division fetches meetings, so both can happen on one start.
        if (STDID.equals(""))
        {
            SelectStadardDialog();
        }

        if (!DIVMAIN.equals("")) {
            getZoomMeetingList();
        }

    }

    /**
     * Builds a new standard-picker dialog on every call. The list is filled from the cached JSON
     * in Constants.StdListResponce, not from a request, and only when a connection is reported and
     * the cache is not empty.
     */
    public void SelectStadardDialog() {


        View view2 = LayoutInflater.from(this).inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = (TextView) view2.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing without a saved standard reopens the picker. The STDID field checked
                // here is refreshed from preferences by GetDivAPI and getZoomMeetingList, not by
                // the standard list's click handler, which writes only to a local variable of the
                // same name.
                if (STDID.equals(""))
                {
                    alertDialog.dismiss();
                    Toast.makeText(getActivity(),"Please Select Stadard",Toast.LENGTH_LONG).show();
                    SelectStadardDialog();
                }
                else
                {
                    alertDialog.dismiss();
                }
            }
        });
        if (isConnected()) {


            RecyclerView rv_std_list = (RecyclerView) view2.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(this);
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(mLayoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);

            // Gson maps the cached JSON to SetgetStdList, and its getUserStdPermission list
            // becomes the rows.
            if (!Constants.StdListResponce.equals(""))
            {
                Gson gson = new Gson();
                Type type = new TypeToken<SetgetStdList>() {}.getType();
                SetgetStdList setgetStdList = gson.fromJson(Constants.StdListResponce, type);
                adapterStdListcomman.addAll(setgetStdList.getUserStdPermission);
            }

        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }



        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(view2);
        // Reassigning alertDialog makes later dismiss calls act on this newest dialog. Turning off
        // cancel-on-outside-touch stops taps outside the dialog from closing it.
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Division picker, opened right after a standard is tapped. GetDivAPI is started before
     * adapterDiv is created. This works because the response reaches adapterDiv only through
     * runOnUiThread, which is queued behind this method on the main thread.
     */
    public void SelectDivDailog() {

        View view2 = LayoutInflater.from(this).inflate(R.layout.dialog_div_lay, null);
        TextView tv_unit_price_cross = (TextView) view2.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Undoes the save made by the standard list's click, restoring the previous
                // standard in preferences and in the STDID field, so a cancelled division choice
                // leaves the earlier selection in place.
                Common.setPreferenceString(getActivity(), "STDID", prevSTDID);
                Common.setPreferenceString(getActivity(), "STDName", prevSTDName);
                STDID = prevSTDID;
                alertDialogDivition.dismiss();

            }
        });
        if (isConnected()) {

            GetDivAPI();
            RecyclerView rv_div_list = (RecyclerView) view2.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(this);
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_div_list.setLayoutManager(mLayoutManager);
            rv_div_list.setItemAnimator(new DefaultItemAnimator());
            rv_div_list.setAdapter(adapterDiv);

        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }



        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(view2);
        alertDialogDivition = alertDialogBuilder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);

    }

    /**
     * Fetches divisions for the standard saved in preferences and the user id. The progress shown
     * here is dismissed in both onFailure and onResponse.
     */
    public void GetDivAPI() {

        STDID= Common.getPreferenceString(this,"STDID","");

        String strJson1="";
        final OkHttpClient client = new OkHttpClient();
        JSONObject json1 = new JSONObject();
        try {
            showProgress("");
            json1.put("",strJson1.trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With STDID "12" and id "7", the URL becomes the GetDivision_Detail1 base followed by
        // "StandardID=12&userid=7".
        okhttp3.Request request = new okhttp3.Request.Builder()

                .url(new URLs().GetDivision_Detail1 + "StandardID="+ STDID+"&userid="+id + "")
                .get()

                .build();


        // OkHttp calls these callbacks on a background thread, so views and adapters are touched
        // only inside runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback
                () {


            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");

                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                dismissProgress();
                Log.e("url",new URLs().GetDivision_Detail1 + "StandardID="+ STDID+"&userid="+id + "");
                // The body is read before the success check, because OkHttp lets a response body
                // be read only once; the text is kept in the field for the runnable.
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv",responceapiDiv);
                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapiDiv);
                                    // getString returns the "Division" array as text. When it is
                                    // "[]", the adapter keeps its current rows. A missing key
                                    // throws JSONException, which is caught and printed.
                                    StatusGpDiv = jsonObject.getString("Division");
                                    if (!(StatusGpDiv.equals("[]"))) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<GetDivition>() {
                                        }.getType();
                                        // Gson parses the whole response into GetDivition, and its
                                        // division list replaces the adapter rows.
                                        GetDivition getDivition = gson.fromJson(responceapiDiv, type);
                                        adapterDiv.addAll(getDivition.division);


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
     * Rows of divisions for the chosen standard. Tapping one completes the selection and loads the
     * meeting list.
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

        /**
         * Stores the given list itself as the row source and redraws every row; the next call
         * replaces it rather than adding to it.
         */
        public void addAll(List<GetDivition.Division> PaperListDivP) {
            this.PaperListDiv = PaperListDivP;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int i) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);

            return new MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListDiv.get(position).div);


            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The division is saved to preferences as received, while the DIVMAIN field
                    // holds the trimmed form.
                    String tempdiv=PaperListDiv.get(position).div;
                    Common.setPreferenceString(getActivity(),"Divmain",tempdiv);
                    DIVMAIN= tempdiv.trim();
                    // Both dialogs are dismissed. The standard dialog was already dismissed when
                    // its row was tapped, and dismissing a dialog that is not showing has no
                    // effect.
                    alertDialog.dismiss();
                    alertDialogDivition.dismiss();
                    // With TempStd "5" and division "B", the label becomes "5-(Div:B)".
                    tv_std_select.setText(TempStd+"-(Div:"+PaperListDiv.get(position).div+")");

                    if (isConnected()) {

                        // getZoomMeetingList reads the standard and division back from
                        // preferences, so it uses the values saved just above.
                        getZoomMeetingList();

                    } else {
                        Toast.makeText(getActivity(), "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // The row source starts as an empty ArrayList, so the list shows zero rows until
            // addAll is called.
            return PaperListDiv.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View view) {
                super(view);

                layout_std = (LinearLayout)itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Rows of standards from the cached permission list. Tapping one saves it and moves on to the
     * division dialog.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private List<SetgetStdList.GetUserStdPermission > PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private String product_id;
        Animation animFadein;
        private Activity activity;


        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<SetgetStdList.GetUserStdPermission> PaperListP) {
            this.PaperList = PaperListP;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int i) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);

            return new MyViewHoldernew(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // These locals shadow the activity fields, so this handler writes the choice
                    // only to preferences. The previous values are read before they are
                    // overwritten, so the division dialog's cross button can restore them.
                    String STDID = String.valueOf(PaperList.get(position).standardID);
                    String STDName = String.valueOf(PaperList.get(position).stdName);
                    prevSTDID = Common.getPreferenceString(getActivity(), "STDID", "");
                    prevSTDName = Common.getPreferenceString(getActivity(), "STDName", "");
                    Common.setPreferenceString(getActivity(),"STDID",STDID);
                    Common.setPreferenceString(getActivity(),"STDName",STDName);
                    TempStd=PaperList.get(position).stdName;
                    // The standard dialog is closed first, and then SelectDivDailog builds and
                    // shows the division dialog.
                    alertDialog.dismiss();
                    SelectDivDailog();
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

            public MyViewHoldernew(View view) {
                super(view);

                layout_std = (LinearLayout)view.findViewById(R.id.layout_std);
                tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Fetches meeting titles for the standard and division saved in preferences, passing the three
     * Extra parameters empty. Progress is dismissed in both callbacks.
     */
    public void getZoomMeetingList() {

        STDID= Common.getPreferenceString(this,"STDID","");
        DIVMAIN= Common.getPreferenceString(this,"Divmain","");

        String strJson1="";
        final OkHttpClient client = new OkHttpClient();
        JSONObject json1 = new JSONObject();
        try {
            showProgress("");
            json1.put("",strJson1.trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()

                .url(new URLs().GetZoomMeetingTitle + "StandardID="+ STDID+"&Div="+DIVMAIN+"&Extra1=&Extra2=&Extra3=" + "")
                .get()

                .build();
        Log.d("GetZoomMeetingTitle", "getZoomMeetingList: "+new URLs().GetZoomMeetingTitle + "StandardID="+ STDID+"&Div="+DIVMAIN+"&Extra1=&Extra2=&Extra3=");


        client.newCall(request).enqueue(new okhttp3.Callback
                () {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GetZoomMeetingTitle", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // As with the division request, the body is read once, before the success check,
                // and is captured as a final local for the runnable.
                final String responceapi = response.body().string();
                Log.e("GetZoomMeetingTitle", responceapi);
                dismissProgress();

                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Parsing the body as a JSON object first means a body that is
                                    // not an object throws JSONException. That skips both branches
                                    // and leaves the list's visibility as it was.
                                    JSONObject jsonObject = new JSONObject(responceapi);


                                    // The text "[]" anywhere in the body selects the empty view.
                                    // For example, a body whose only list is [] hides the
                                    // RecyclerView and shows null_data.
                                    if (responceapi.contains("[]"))
                                    {

                                        rv_zoommeetingtitle_list.setVisibility(View.GONE);
                                        null_data.setVisibility(View.VISIBLE);

                                    } else {

                                        rv_zoommeetingtitle_list.setVisibility(View.VISIBLE);
                                        null_data.setVisibility(View.GONE);

                                        Gson gson = new Gson();
                                        Type type = new TypeToken<ZoomMeetingTitleModel>() {
                                        }.getType();
                                        // Gson maps the body to ZoomMeetingTitleModel, and its
                                        // title list replaces the adapter rows.
                                        ZoomMeetingTitleModel zoomMeetingTitleModel = gson.fromJson(responceapi, type);
                                        zoomMeetingListAdapter.addAll(zoomMeetingTitleModel.zoomMeetingTitle);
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
     * Rows of meeting titles. Tapping a title opens the student list for that meeting.
     */
    public class ZoomMeetingListAdapter extends RecyclerView.Adapter<ZoomMeetingListAdapter.ZoomMeetingListViewHolder>

    {
        private List<ZoomMeetingTitleModel.ZoomMeetingTitle> PaperList = new ArrayList<>();
        Activity activity;

        public ZoomMeetingListAdapter(Activity activity) {
            this.activity = activity ;
        }

        /**
         * Keeps the given list as the row source and redraws all rows; earlier rows are dropped.
         */
        public void addAll(List<ZoomMeetingTitleModel.ZoomMeetingTitle> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();

        }
        @NonNull
        @Override
        public ZoomMeetingListAdapter.ZoomMeetingListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zoom_meeting_list, viewGroup, false);
            return new ZoomMeetingListAdapter.ZoomMeetingListViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ZoomMeetingListViewHolder viewHolder, final int i) {
            // Concatenating with "" turns the title into text whatever its type.
            viewHolder.tv_meeting_name.setText(""+PaperList.get(i).meetingTitle);

            viewHolder.tv_meeting_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The meeting number is passed as a String extra named "MeetingNo". The
                    // activity is started with the outer activity's startActivity.
                    Intent intent = new Intent(activity, ZoomAttendanceStudentListActivity.class);
                    intent.putExtra("MeetingNo", "" + PaperList.get(i).meetingNo);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class ZoomMeetingListViewHolder extends RecyclerView.ViewHolder {

            TextView tv_meeting_name;
            public ZoomMeetingListViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_meeting_name = itemView.findViewById(R.id.tv_meeting_name);
            }
        }
    }
}
