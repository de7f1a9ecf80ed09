/*
 * Lets a user compose a note and submit it to the server in one GET request. The note has a name,
 * an HTML-escaped description with an optional link, a date, a standard and a division. onCreate
 * loads the stored user, standard and school-section-year ids from preferences, sets the date to
 * today and starts StdListApi to fill the standard list; tapping a standard row sets STDID and
 * clears any chosen division. Opening the division panel calls GetDivAPI for the current STDID,
 * and tapping a division row sets Divistion. The save button builds Name and Des, checks the
 * selections in a fixed order and calls InsertDesNotes, whose reply opens a success or failure
 * dialog. The three requests run on OkHttp threads and hand their results to the main thread
 * through runOnUiThread, sharing the activity's fields as state.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that holds the whole note form; the two inner adapters write their selections straight
 * into this activity's fields.
 */
public class AddDesNote extends BaseActivity {

    TextView tv_date,tv_standed,tv_save_notes_des,tv_divition;
    EditText et_name,et_description;
    EditText et_title,et_link;
    private int mYear, mMonth, mDay;
    /**
     * Open/closed flags for the standard panel (i) and the division panel (divvv): 0 means the
     * list is hidden, 1 means it is shown, so each label tap takes the opposite branch.
     */
    int i= 0;int divvv= 0;
    /**
     * Id of the selected standard, read from preferences in onCreate so an earlier choice carries
     * over; an empty string means none is chosen and blocks both the division panel and saving.
     */
    String STDID;
    /**
     * Values sent by InsertDesNotes, filled only when the save button is tapped.
     */
    String Name,Des;

    RecyclerView rv_standed,rv_divition;
    AdapterStdListcomman adapterStdListcomman;
    AdapterDiv adapterDiv;
    /**
     * responceapi is shared by StdListApi and InsertDesNotes to pass the raw body to the UI-thread
     * runnable; Status holds the last parsed field and is the text shown by the failure dialog.
     */
    String responceapi="",Status="";
    String id="";
    /**
     * ExamDate is the dd/MM/yyyy string sent as Date, set in onCreate and replaced by the date
     * picker.
     */
    String responceapiDiv="",StatusGpDiv="",ExamDate="";
    /**
     * Name of the chosen division, sent as Div; empty until a division row is tapped and reset
     * whenever the standard changes.
     */
    String Divistion = "";
    String SchoolSectionYearID="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_des_note);
        bindToolbar();
        setTitle("Add");
        showEmptyOnly();
        showBack();
        // Clears the form state at creation so no value from an earlier instance leaks into
        // validation or the request.
        Name =""; Des ="";responceapi="";Status=""; id="";
        responceapiDiv="";StatusGpDiv=""; ExamDate   =""; Divistion="";
        // id is sent as the user id in both list requests; STDID may already hold a standard
        // chosen on an earlier visit.
        id = Common.getPreferenceString(AddDesNote.this,"id","");
        STDID = Common.getPreferenceString(AddDesNote.this,"STDID","");
        SchoolSectionYearID = Common.getPreferenceString(AddDesNote.this,"SchoolSectionYearID","");

        // IDnotfound is called when the school section year is missing; onCreate still carries on
        // with setup after that call returns.
        if(SchoolSectionYearID.equals("")){IDnotfound();}

        tv_date = (TextView)findViewById( R.id.tv_date);
        et_link = (EditText)findViewById( R.id.et_link);
        et_title = (EditText)findViewById( R.id.et_title);

        // Defaulting the date to today means the ExamDate check on save passes even if the picker
        // is never opened.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        final String formattedDate = df.format(c.getTime());
        ExamDate = formattedDate;
        tv_date.setText(formattedDate);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tap feedback: fades the label in from 20% to full opacity over 300 ms before
                // opening the picker.
                AlphaAnimation btnAnimation1 = new AlphaAnimation(0.2F, 1.0F);
                btnAnimation1.setDuration(300);
                tv_date.setAlpha(1.0F);
                tv_date.startAnimation(btnAnimation1);

                DateDialog();
            }
        });

        tv_standed = (TextView)findViewById( R.id.tv_standed);
        tv_standed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the panel is closed, show the list and drop the label's bottom margin so it
                // sits against the list. When it is open, hide the list and restore the 20 px
                // bottom margin.
                if (i==0){
                    rv_standed.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 0);
                    tv_standed.setLayoutParams(params);
                    i = 1;
                }
                else {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    tv_standed.setLayoutParams(params);
                    i=0;
                }
            }
        });
        // rv_standed and the adapter are assigned only after this call. The response still finds
        // them because it is applied through runOnUiThread, which posts to the main thread and
        // cannot run before onCreate returns.
        StdListApi();
        rv_standed = (RecyclerView)findViewById(R.id.rv_standed);

        adapterStdListcomman = new AdapterStdListcomman(this);
        // A one-column grid makes the standards show as a plain vertical list.
        GridLayoutManager lLayout1 = new GridLayoutManager(getActivity(),1);
        rv_standed.setLayoutManager(lLayout1);
        rv_standed.setItemAnimator(new DefaultItemAnimator());
        rv_standed.setAdapter(adapterStdListcomman);


        tv_divition = (TextView)findViewById( R.id.tv_divition);
        rv_divition = (RecyclerView)findViewById(R.id.rv_divition);
        tv_divition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Divisions are fetched per standard, so the panel refuses to open until STDID is
                // set.
                if(STDID.equals("")){
                    Toast.makeText(AddDesNote.this, "Select Standard", Toast.LENGTH_LONG).show();
                }
                else if (divvv==0){
                    rv_divition.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 0);
                    tv_divition.setLayoutParams(params);

                    // Each opening sends a fresh request and attaches a new empty adapter, so the
                    // list always reflects the current standard; GetDivAPI fills whichever adapter
                    // is attached when its reply arrives.
                    GetDivAPI();
                    adapterDiv = new AdapterDiv(AddDesNote.this);
                    GridLayoutManager lLayout1 = new GridLayoutManager(getActivity(), 1);
                    rv_divition.setLayoutManager(lLayout1);
                    rv_divition.setItemAnimator(new DefaultItemAnimator());
                    rv_divition.setAdapter(adapterDiv);

                    divvv = 1;
                }
                else {
                    rv_divition.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    tv_divition.setLayoutParams(params);
                    divvv = 0;
                }
            }
        });



        et_name = (EditText)findViewById(R.id.et_name);
        et_description = (EditText)findViewById(R.id.et_description);
        tv_save_notes_des = (TextView)findViewById( R.id.tv_save_notes_des);
        tv_save_notes_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation btnAnimation1 = new AlphaAnimation(0.2F, 1.0F);
                btnAnimation1.setDuration(300);
                tv_save_notes_des.setAlpha(1.0F);
                tv_save_notes_des.startAnimation(btnAnimation1);

                // Builds the description as escaped text, then an anchor whose href is the escaped
                // link and whose text is the escaped title, separated by line breaks. The anchor
                // is appended even when link and title are empty, giving <a href=''></a>.
                Name = et_name.getText().toString().trim();
                String ColorIN = "<a href='"+escapeAttribute(et_link.getText().toString().trim())+"'>"+StringEscapeUtils.escapeHtml4(et_title.getText().toString().trim())+"</a>";
                Des = "<br />"+StringEscapeUtils.escapeHtml4(et_description.getText().toString().trim())+"<br />"+ColorIN+"<br/>";
                // Java-style escaping is applied on top of the HTML escaping: a text of a "b"
                // becomes a &quot;b&quot; after escapeHtml4, and escapeJava then turns line
                // breaks, backslashes and non-ASCII characters into backslash sequences before
                // InsertDesNotes URL-encodes the result.
                Des = StringEscapeUtils.escapeJava(Des);

                Log.e("CollectLinik",Des);

                // Checks run in a fixed order and only the first failing one reports: standard,
                // date, division, name, then description-or-link.
                if(STDID.equals("")){
                    Toast.makeText(AddDesNote.this, "Please Select Standard...!", Toast.LENGTH_LONG).show();
                }
                else if(ExamDate.equals("")){
                    Toast.makeText(AddDesNote.this, "Please Select Date...!", Toast.LENGTH_LONG).show();
                }
                else if(Divistion.equals("")){
                    Toast.makeText(AddDesNote.this, "Please Select Division...!", Toast.LENGTH_LONG).show();
                }
                else if(et_name.getText().toString().trim().equals("")){
                    et_name.setError("Enter Name");
                    et_name.requestFocus();
                }
                else if(et_description.getText().toString().trim().equals("") && et_link.getText().toString().trim().equals("")) {
                    et_description.setError("Enter Description OR Link");
                    et_description.requestFocus();
                }
                else {
                    InsertDesNotes();
                }


            }
        });

    }

    /**
     * escapeHtml4 leaves single quotes as they are, and the href is wrapped in single quotes, so
     * each ' becomes &#39;; for example it's becomes it&#39;s and cannot close the attribute
     * early.
     */
    private static String escapeAttribute(String value) {
        return StringEscapeUtils.escapeHtml4(value).replace("'", "&#39;");
    }

    /**
     * Opens the picker at today's date each time, not at the date chosen before.
     */
    public void DateDialog(){

        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH);
        mDay = now.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            // monthOfYear is zero-based, the same as Calendar.set expects, so formatting c yields
            // the real calendar month in dd/MM/yyyy.
            public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                c.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                final String formattedDate = df.format(c.getTime());
                tv_date.setText(formattedDate);
                ExamDate = formattedDate;
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Loads the standards this user may use in the current school section year and fills
     * adapterStdListcomman; the values go in as query parameters of a GET request.
     */
    public void StdListApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Request request1 = new Request.Builder()
                .url(new URLs().std_list_url+"userId="+id+"&schoolsectionyearid="+SchoolSectionYearID).get().build();
        client.newCall(request1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is stored in responceapi for the runnable
                // posted below.
                responceapi = response.body().string();
                Log.e("stdlistMainActivity",responceapi);
                dismissProgress();
                // For a non-2xx status the progress is dismissed and nothing else happens, so the
                // list keeps its previous rows.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(responceapi);
                                    Status = jsonobj.getString("Standards");
                                    // getString on a JSON array returns its text, so "[]" means an
                                    // empty Standards array; the adapter is replaced only when at
                                    // least one standard came back.
                                    if (!Status.equals("[]")) {
                                        SetgetStdList result = null;
                                        Gson gson = new Gson();
                                        // Gson maps the whole body onto SetgetStdList, and the
                                        // rows come from its getUserStdPermission list.
                                        result = gson.fromJson(responceapi, new TypeToken<SetgetStdList>() {
                                        }.getType());
                                        adapterStdListcomman.addAll(result.getUserStdPermission);
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }


                            }
                        });
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Lists standards by name; tapping a row selects that standard for the form and closes the
     * panel.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        Animation animFadein;
        private String product_id;
        private Activity activity;
        private LayoutInflater layoutInflater;

        /**
         * Replaces the current list with the given one (the reference is kept, not copied) and
         * redraws every row.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> paperList) {
            this.PaperList = paperList;
            notifyDataSetChanged();
        }

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new AdapterStdListcomman.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(AdapterStdListcomman.MyViewHoldernew holder, final int position) {
            // position is captured as final, so the click handler reads the row that was bound
            // here.
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);

                    // The chosen standard is also saved to preferences, so onCreate restores it
                    // the next time the screen opens.
                    STDID = String.valueOf(PaperList.get(position).standardID);
                    Common.setPreferenceString(activity,"STDID",STDID);
                    String StdName = PaperList.get(position).stdName;
                    // Divisions belong to a standard, so a new standard clears the shown and
                    // stored division and closes that panel; divvv = 0 makes the next tap fetch
                    // again.
                    tv_divition.setText("");
                    Divistion = "";
                    divvv = 0;rv_divition.setVisibility(View.GONE);
                    tv_standed.setLayoutParams(params);
                    // Resets the standard panel flag so the next tap on tv_standed opens the list
                    // again.
                    i = 0;
                    tv_standed.setText(StdName);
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
                layout_std = (LinearLayout)itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            }
        }
    }

    /**
     * Lists the divisions of the selected standard using the same row layout as the standards;
     * tapping a row sets Divistion.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        Animation animFadein;
        private String product_id;
        private Activity activity;
        private LayoutInflater layoutInflater;

        /**
         * Replaces the division list and redraws all rows; called from GetDivAPI's UI-thread
         * runnable.
         */
        public void addAll(List<GetDivition.Division> paperList) {
            this.PaperListDiv = paperList;
            notifyDataSetChanged();
        }

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new AdapterDiv.MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(AdapterDiv.MyViewHoldernew holder, final int position) {
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_divition.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);

                    // The division's display name is both the label text and the Div value sent by
                    // InsertDesNotes.
                    String DivitionName = PaperListDiv.get(position).div;Divistion= PaperListDiv.get(position).div;
                    tv_divition.setLayoutParams(params);
                    // Marks the division panel closed so the next label tap reopens and refetches
                    // it.
                    divvv = 0;
                    tv_divition.setText(DivitionName);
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
                layout_std = (LinearLayout)itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            }
        }
    }


    /**
     * Fetches the divisions for the current STDID and this user. The reply goes into the adapter
     * that the division label's click handler has just attached.
     */
    public void GetDivAPI() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        Request request1 = new Request.Builder()
                .url(new URLs().GetDivision_Detail1+"StandardID="+STDID+"&userid="+id).get().build();
        client.newCall(request1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist","fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                // Rebuilds the same URL as the request only for logging.
                Log.e("url",new URLs().GetDivision_Detail1+"StandardID="+STDID+"&userid="+id);
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv",responceapiDiv);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(responceapiDiv);
                                    StatusGpDiv = jsonobj.getString("Division");
                                    // An empty Division array hides the panel; otherwise the panel
                                    // is shown and the parsed divisions replace the adapter's
                                    // rows.
                                    if (StatusGpDiv.equals("[]")) {
                                        rv_divition.setVisibility(View.GONE);
                                    } else {
                                        rv_divition.setVisibility(View.VISIBLE);
                                        GetDivition result = null;
                                        Gson gson = new Gson();
                                        result = gson.fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(result.division);
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Sends the note as query parameters of a GET request: the school section year, standard,
     * division, date, description, name and the page name from Constants. Only Des and Name pass
     * through Uri.encode; the other values go into the query as they are.
     */
    public void InsertDesNotes() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        Request request1 = new Request.Builder()
                .url(new URLs().UserInsertUpdate_DynamicMenuNotesDescription+"Id="+"&SchoolSectionYearID="+SchoolSectionYearID+"&St_Id="+STDID+"&Div="+Divistion+
                        "&Date="+ExamDate+"&Description="+Uri.encode(Des)+"&Name="+Uri.encode(Name)+
                        "&Page="+Constants.PageName).get().build();
        client.newCall(request1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert","fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Stored in responceapi so the runnable below can parse it after this callback
                // returns.
                responceapi = response.body().string();
                Log.e("resinsert",responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonobj = new JSONObject(responceapi);
                                    Status = jsonobj.getString("Msg");
                                    // Success needs Msg to equal "Success...!!!" exactly; any
                                    // other message is kept in Status and shown in the failure
                                    // dialog.
                                    if(Status.equals("Success...!!!")){
                                        DialogSuccess();
                                        // Called only after a successful insert, with the key
                                        // naming this kind of note.
                                        NotificationCallUrl("FillNotification_DynamicMenuNotes");
                                    }
                                    else {
                                        DialogFailled();
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                    // A body that is not JSON or has no Msg still shows the
                                    // failure dialog, with this text as its reason.
                                    Status = "Invalid response";
                                    DialogFailled();
                                }


                            }
                        });
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        dismissProgress();
                    }
                } else {
                    // A non-2xx reply shows its status code as the reason; a 500 reply shows
                    // "Problem: 500".
                    Status = String.valueOf(response.code());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogFailled();
                        }
                    });
                }
            }
            // Defined inside the callback and called from its UI-thread runnable. Both the OK
            // button and the Back key open CustMenuPDFDescritionImage and finish this screen, so
            // the user leaves the form after a successful insert.
            public void DialogSuccess() {
                View popupView = LayoutInflater.from(AddDesNote.this).inflate(R.layout.dailog_success, null);
                TextView tv_ok = (TextView)popupView.findViewById(R.id.tv_ok);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlphaAnimation btnAnimation1 = new AlphaAnimation(0.2F, 1.0F);
                        btnAnimation1.setDuration(300);
                        tv_ok.setAlpha(1.0F);
                        tv_ok.startAnimation(btnAnimation1);

                        alertDialogsucess.dismiss();
                        Intent intent = new Intent(AddDesNote.this, CustMenuPDFDescritionImage.class);
                        startActivity(intent);
                        finish();
                    }
                });
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddDesNote.this);
                alertDialogBuilder.setView(popupView);
                alertDialogsucess = alertDialogBuilder.create();
                alertDialogsucess.show();
                // With outside touches ignored and the key listener returning true for every key,
                // the dialog closes only through OK or Back.
                alertDialogsucess.setCanceledOnTouchOutside(false);
                alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            AddDesNote.this.finish();
                            alertDialogsucess.dismiss();
                            Intent intent = new Intent(AddDesNote.this, CustMenuPDFDescritionImage.class);
                            startActivity(intent);
                            finish();
                        }
                        return true;
                    }
                });
            }
            // Shows "Problem: " plus the current Status. OK only dismisses the dialog, so the form
            // stays filled in and can be sent again.
            public void DialogFailled() {
                View popupView = LayoutInflater.from(AddDesNote.this).inflate(R.layout.dailog_fail, null);
                TextView tv_ok = (TextView)popupView.findViewById(R.id.tv_ok);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlphaAnimation btnAnimation1 = new AlphaAnimation(0.2F, 1.0F);
                        btnAnimation1.setDuration(300);
                        tv_ok.setAlpha(1.0F);
                        tv_ok.startAnimation(btnAnimation1);

                        alertDialogfail.dismiss();
                    }
                });
                TextView tv_sms = (TextView)popupView.findViewById(R.id.tv_sms);
                tv_sms.setText("Problem: "+Status);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddDesNote.this);
                alertDialogBuilder.setView(popupView);
                alertDialogfail = alertDialogBuilder.create();
                alertDialogfail.show();
                alertDialogfail.setCanceledOnTouchOutside(false);
            }
        });
    }
    /**
     * Kept as fields so the button and key listeners can dismiss the dialog they belong to; each
     * is assigned before its dialog is shown, so it is set before any listener can fire.
     */
    AlertDialog alertDialogfail;AlertDialog alertDialogsucess;
}
