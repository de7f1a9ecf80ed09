/*
 * Shows the students marked absent on one date, lets the user narrow the selection by section or
 * by standard and division, and prepares an SMS to their contacts. On start, onCreate restores the
 * selection from preferences and copies parts of it into the static Constants holder. It then
 * loads today's absentees through fetchContacts, which is a Volley request whose rows fill the
 * shared contactListuu list behind mAdapter. Three chained dialogs let the user pick a year, then
 * a school, then a section; each list is loaded by its own OkHttp call (GetYear, SubjectGpAPI,
 * ExamName). InsernadScenc then resolves the three picks to a SchoolSectionYearID and triggers
 * StdListApi and a reload. A second pair of dialogs picks a standard and then a division. The
 * message box keeps a live count of UTF-8 bytes and 160-byte SMS parts, which the send button
 * passes on to TemplateAbsentStudents.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetAllAbsentStudent;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSection;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetShoclloos;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetYear;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterAbsentStudentAll;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AdapterAbsentStudentAll.ContactsAdapterListener so that mAdapter can report row taps
 * back here. Most of the selection state is held in plain fields of this activity and in
 * Constants, and the nested adapters and callbacks read and write both.
 */
public class AbsentsStudentList extends BaseActivity implements AdapterAbsentStudentAll.ContactsAdapterListener {
    LinearLayout layout_std;
    TextView  et_date;
    /**
     * Refilled from the current calendar every time the date field is tapped, so the picker always
     * opens on today rather than on the date picked last.
     */
    private int mYear, mMonth, mDay;
    ImageView tv_searicon;
    TextView tv_setion;
    SearchView mSearch;
    TextView tv_title;
    RecyclerView rv_student_list;
    LinearLayout null_data;
    AdapterAbsentStudentAll mAdapter;
    TextView tv_sms,tv_send_sms,tv_sec,tv_std_check;
    AlertDialog alertDialog;
    /**
     * Date holds the server form month/day/year and is appended to the absent-list URL;
     * TempDatevaribale holds the display form day/month/year and is sent to the template screen.
     * The String field named List does not hide java.util.List on the next line, because Java
     * resolves type names and variable names in different contexts; SendTextMessage sends its
     * value as the mobile numbers.
     */
    String Today_Absentlist="",Status="",List="",masaage_text="",Date="",TempDatevaribale="";
    private List<GetAllAbsentStudent> contactListuu;
    EditText et_msg;
    AlertDialog alertDialogDivition, alertDialogchangeyaer;
    RecyclerView rv_standed,rv_subjcet_gp,rv_exam_neme;
    TextView tv_section,tv_std_select,tv_standed_dailog,tv_subject_gp,tv_exam_name;
    /**
     * id is the user id added to most request URLs. STDID, STDName and DIVMAIN give the starting
     * label of the standard row, and STDID is read again from preferences in GetDivAPI after a
     * standard is tapped.
     */
    String id="",STDID="",STDName="";String DIVMAIN="";String SchoolSectionYearID="",SectionName="";
    AdapterDiv adapterDiv;LinearLayout layout_section;
    /**
     * Raw body of the division request, written on the OkHttp thread and parsed later inside
     * runOnUiThread.
     */
    String responceapiDiv = "";
    String StatusGpDiv = "";
    String TempStd = "";
    AdapterStdListcomman adapterStdListcomman; AdapterStdListcommanYare adapterStdListcommanyera;
    /**
     * Current picks in the year/school/section dialog, seeded from preferences. Save refuses to
     * continue while any of the three is empty. Picking an upstream value clears the ones below
     * it, so a stale school or section cannot be saved with a new year.
     */
    String YearID="",SetionID="",SchoolID="";
    TextView tv_charactor_count;
    /**
     * Shared by ExamName, InsernadScenc, StdListApi and SendTextMessage. Each callback stores the
     * body here and its UI runnable reads the field when it runs, so two of these calls in flight
     * at once write the same field.
     */
    String  responceapi = "";
    AdapterExamName adapterExamName; AdapterSubjectGP adapterSubjectGP;
    /**
     * Open/closed flags for the year (standardListOpen) and school (subjectListOpen) lists in the
     * change dialog: 0 means the list is hidden, 1 means shown. A tap on the header flips the
     * flag, and a row tap sets it back to 0.
     */
    int standardListOpen=0,subjectListOpen=0;
    String responceapiy = "";
    String Statusy = "";
    String responceapiGp = "";
    String StatusGp = "";
    int examListOpen=0;
    String Year="";
    String SchoolName="";
    /**
     * String snapshots taken when the send button is tapped: slectstudent is the count of mobile
     * numbers and smscont is the text of tv_sms, such as "2.0". CheckStudnetDetaildialog parses
     * both again, so it must run after that tap has set them.
     */
    String smscont="", slectstudent="";
    private ProgressDialog pDialog;
    /**
     * Tap counters for the two radio-style labels. 0 means the next tap selects that option and 1
     * means the next tap clears it. Selecting one option sets the other counter back to 0.
     */
    int sectionRadioToggle=0; int standardRadioToggle=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_absents_student_list);
        bindToolbar();
        setTitle("Absent Students List");
        showBack();
        showSerachbar();
        // Base address built from the "Domain" preference. It ends with "?" so fetchContacts can
        // append "Absentdate=" directly as the query string.
        Today_Absentlist = "http://" + Common.getPreferenceString(getActivity(), "Domain", "") + "/webservice/WebServiceAndroid.asmx/Today_Absentlist?";
        Calendar c = Calendar.getInstance();
        // The server expects month first, so Date starts as today in MM/dd/yyyy with zero padding.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        Date = df.format(c.getTime());
        et_date = (TextView) findViewById(R.id.et_date);
        Calendar c1 = Calendar.getInstance();
        // The on-screen date uses day first; both strings come from separate Calendar instances
        // read moments apart.
        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
        TempDatevaribale = df1.format(c1.getTime());
        et_date.setText(TempDatevaribale);

        id = Common.getPreferenceString(AbsentsStudentList.this, "id", "");
        STDID = Common.getPreferenceString(AbsentsStudentList.this, "STDID", "");
        STDName = Common.getPreferenceString(AbsentsStudentList.this, "STDName", "");
        tv_std_select = (TextView) findViewById(R.id.tv_std_select);
        DIVMAIN = Common.getPreferenceString(AbsentsStudentList.this, "Divmain", "");
        SchoolSectionYearID = Common.getPreferenceString(AbsentsStudentList.this, "SchoolSectionYearID", "");
        SectionName = Common.getPreferenceString(AbsentsStudentList.this, "SectionName", "");
        tv_section = (TextView) findViewById(R.id.tv_section);
        // Label shape is "<standard name>-(Div:<division>)". AdapterDiv rebuilds the same shape
        // after a new division is picked.
        tv_std_select.setText(STDName+"-(Div:"+DIVMAIN+")");
        tv_section.setText(""+SectionName);
        // Publishes the stored standard, division and section to Constants, where code outside
        // this activity can read them.
        Constants.Div=DIVMAIN;
        Constants.STDID=STDID;
        Constants.SectionId=SchoolSectionYearID;
        // Cleared on every start, so SelectStadardDialog parses Constants.StdListResponce until
        // InsernadScenc succeeds here and sets it to "Apicall".
        Constants.ChanegSectionSuccess="";
        Year = Common.getPreferenceString(AbsentsStudentList.this, "Year", "");
        SchoolName = Common.getPreferenceString(AbsentsStudentList.this, "SchoolName", "");
        YearID = Common.getPreferenceString(AbsentsStudentList.this, "YearID", "");
        SchoolID = Common.getPreferenceString(AbsentsStudentList.this, "SchoolID", "");
        SetionID = Common.getPreferenceString(AbsentsStudentList.this, "SetionID", "");
        layout_section = (LinearLayout) findViewById(R.id.layout_section);
        layout_section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogChageYear();
            }
        });
        et_msg = (EditText) findViewById(R.id.et_msg);
        tv_send_sms = (TextView)findViewById(R.id.tv_send_sms);
        // When Constants.SMS is "0" the send button is hidden; any other value shows it.
        if (Constants.SMS.equals("0")){
            tv_send_sms.setVisibility(View.GONE);
        }else {
            tv_send_sms.setVisibility(View.VISIBLE);
        }
        tv_sms = (TextView)findViewById(R.id.tv_sms);
        tv_charactor_count = (TextView)findViewById(R.id.tv_charactor_count);
        // Computes the counters once for whatever text the layout starts with, since the
        // TextWatcher below only fires on later edits. The character count printed next differs
        // from the byte count shown whenever the text has characters outside ASCII.
        masaage_text = et_msg.getText().toString();
        String f =masaage_text;
        int length = f.length();
        System.out.println(length);
        try {
            // UTF-8 byte count, not character count, drives the SMS part count; for example, a
            // character outside ASCII adds two or more bytes.
            byte bytes[] = f.getBytes("UTF-8");
            int length3 = bytes.length;
            tv_charactor_count.setText(""+length3);
            // For example, 170 bytes gives j = 1.0625; Math.round gives 1, which is less than j,
            // so 2 parts. 160 bytes gives exactly 1. Empty text gives 0.
            double j=length3/160.0;
            // round up to whole SMS parts of 160 bytes
            double finalcal = Math.round(j) < j ? Math.round(j) + 1 : Math.round(j);
            // finalcal is a double, so the view shows text such as "2.0". That is why the send
            // handler reads it back with Double.parseDouble instead of Integer.parseInt.
            tv_sms.setText(""+finalcal);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only afterTextChanged does any work. It recounts the whole message on each edit through
        // updateSmsCount.
        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSmsCount();
            }
        });
        tv_send_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constants.absentStudentMobilenoList is emptied by every fetchContacts response,
                // so tapping send before any absentee fills it only shows the toast.
                if (Constants.absentStudentMobilenoList.size() == 0) {
                    Toast.makeText(AbsentsStudentList.this,"No Any Student..!", Toast.LENGTH_SHORT).show();
                }else {
                    // Stored in fields so that CheckStudnetDetaildialog can show the same figures
                    // later.
                    slectstudent = String.valueOf(Constants.absentStudentMobilenoList.size());
                    smscont = tv_sms.getText().toString();
                    // The total for the template screen adds the students that have a mobile
                    // number to those counted without one.
                    int totalstudentint =Constants.AbsentStdentTotal + Constants.AbsentStdentTotalmobilenotfount;
                    // The part count is cut to an int before multiplying; for example, 12 numbers
                    // with tv_sms showing "2.0" gives 12 × 2 = 24 messages.
                    int  totalsmscont = Integer.parseInt(slectstudent)*(int) Double.parseDouble(smscont);
                    // All counts are passed as strings. The template screen also gets the display
                    // date, not the month-first server date.
                    Intent intent = new Intent(getBaseContext(), TemplateAbsentStudents.class);
                    intent.putExtra("totalstudent",""+totalstudentint);
                    intent.putExtra("totalnotfound",""+Constants.AbsentStdentTotalmobilenotfount);
                    intent.putExtra("totalsms",""+totalsmscont);
                    intent.putExtra("TempDatevaribale",""+TempDatevaribale);
                    startActivity(intent);
                }

            }
        });
        layout_std = (LinearLayout) findViewById(R.id.layout_std);
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectStadardDialog();
            }
        });
        // The standard row starts hidden and the mode starts as "section". Neither toggle counter
        // is advanced, so the first tap on tv_sec still selects section and reloads.
        layout_std.setVisibility(View.GONE);
        Constants.RadioSected = "section";
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Cancelable, so the user can dismiss the wait dialog while a fetch is still pending. The
        // response handler then hides it again only if it is showing.
        pDialog.setCancelable(true);
        et_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(AbsentsStudentList.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                                // monthOfYear from DatePickerDialog counts from 0, hence the +1.
                                // Neither string is zero-padded: day 5 of the third month gives
                                // "5/3/<year>" on screen and "3/5/<year>" in Date.
                                et_date.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                Date = (monthOfYear +1 ) + "/" +dayOfMonth + "/" + year;
                                TempDatevaribale = dayOfMonth + "/" + (monthOfYear + 1) + "/" +  year;
                                Log.e("Date",""+Date);
                                // Reloads right away for the picked date. Unlike the radio and
                                // division handlers, this path does not check isConnected first.
                                fetchContacts();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        tv_sec = (TextView) findViewById(R.id.tv_sec);
        tv_std_check =(TextView) findViewById(R.id.tv_std_check);
        tv_sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: from 0, a tap selects section mode, sets the counter to 1 and resets the
                // standard counter, shows only the section row, and reloads when online. A second
                // tap takes the else branch and clears the mode.
                if(sectionRadioToggle==0){
                    Constants.RadioSected = "section";
                    sectionRadioToggle++;
                    standardRadioToggle =0;
                    tv_sec.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_on, 0,0,0);
                    tv_std_check.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0,0,0);
                    layout_section.setVisibility(View.VISIBLE);
                    layout_std.setVisibility(View.GONE);
                    if (isConnected()){
                        fetchContacts();
                    }else {
                        Toast.makeText(AbsentsStudentList.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }else{
                    // An empty RadioSected means neither option is selected. Both rows are hidden
                    // and no reload happens.
                    Constants.RadioSected = "";
                    tv_sec.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0,0,0);
                    tv_std_check.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0,0,0);
                    layout_section.setVisibility(View.GONE);
                    layout_std.setVisibility(View.GONE);
                    sectionRadioToggle=0;
                }
            }
        });
        tv_std_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(standardRadioToggle==0){
                    // "stdselected" is the value StdListApi checks against: in this mode a
                    // successful standard-list load opens the standard dialog by itself.
                    Constants.RadioSected = "stdselected";
                    standardRadioToggle++;
                    sectionRadioToggle=0;
                    tv_std_check.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_on, 0,0,0);
                    tv_sec.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0,0,0);
                    // Standard mode shows both rows, because the section picked in DialogChageYear
                    // decides which standards StdListApi returns.
                    layout_section.setVisibility(View.VISIBLE);
                    layout_std.setVisibility(View.VISIBLE);
                    if (isConnected()){
                        fetchContacts();
                    }else {
                        Toast.makeText(AbsentsStudentList.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }else{
                    Constants.RadioSected = "";
                    tv_std_check.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0,0,0);
                    tv_sec.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_off, 0,0,0);
                    standardRadioToggle=0;
                    layout_section.setVisibility(View.GONE);
                    layout_std.setVisibility(View.GONE);
                }
            }
        });

        mSearch = (SearchView) findViewById(R.id.mSearch);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_searicon = (ImageView) findViewById(R.id.tv_searicon);
        tv_searicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearch.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                mSearch.setFocusable(true);
                // setIconified(false) expands the SearchView into an editable field straight away,
                // so one tap on the icon is enough to start typing.
                mSearch.setIconified(false);
                mSearch.requestFocusFromTouch();
                SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
                mSearch
                        .setSearchableInfo(searchManager
                                .getSearchableInfo(getComponentName()));
                // Lets the expanded field use the full toolbar width instead of the widget's
                // default maximum.
                mSearch.setMaxWidth(Integer.MAX_VALUE);

                AutoCompleteTextView searchTextView = (AutoCompleteTextView) mSearch.findViewById(R.id.search_src_text);
                // Reflection on TextView's private mCursorDrawableRes field to apply
                // R.drawable.et_cussor. If the field is missing or blocked on a platform version,
                // the exception is swallowed and the default cursor stays.
                try {
                    // sets the search field's cursor drawable
                    Field mCursorDrawableRes = TextView.class
                            .getDeclaredField("mCursorDrawableRes");
                    mCursorDrawableRes.setAccessible(true);
                    mCursorDrawableRes
                            .set(searchTextView, R.drawable.et_cussor);
                } catch (Exception e) {
                }

                // A new listener is set each time the icon is tapped, replacing the previous one.
                // Both callbacks pass the text to the adapter's filter, so results narrow as the
                // user types.
                mSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        mAdapter.getFilter().filter(query);
                        // Returning false leaves the submit to the SearchView's default handling
                        // after filtering.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String s) {
                        mAdapter.getFilter().filter(s);
                        return false;
                    }
                });

            }
        });

        mSearch.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search swaps the title back in. The filter is not reset here, so the
                // last query's filtering stays until the text changes.
                mSearch.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);
                return false;
            }
        });

        null_data = (LinearLayout) findViewById(R.id.null_data);
        rv_student_list = (RecyclerView) findViewById(R.id.rv_student_list);
        // mAdapter holds this same list instance. fetchContacts therefore refills it with clear
        // and addAll rather than assigning a new list, which the adapter would never see.
        contactListuu = new ArrayList<>();
        mAdapter = new AdapterAbsentStudentAll(this, contactListuu, this);
        // A one-column grid lays rows out like a vertical list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_student_list.setLayoutManager(mLayoutManager);
        rv_student_list.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off, so the list scrolls together with its parent layout.
        rv_student_list.setNestedScrollingEnabled(false);
        rv_student_list.setAdapter(mAdapter);

        // The first load uses today's Date, set near the top of onCreate.
        fetchContacts();
    }

    @Override
    public void onContactSelected(GetAllAbsentStudent contact) {
    }
    /**
     * fetching the contacts json by making http call
     */
    private void fetchContacts() {
        Log.e("Url", Today_Absentlist+"Absentdate="+Date );
        showpDialog();
        // Volley delivers both callbacks on the main thread, so this handler updates views
        // directly, while the OkHttp handlers below must post through runOnUiThread.
        JsonArrayRequest request = new JsonArrayRequest(Today_Absentlist+"Absentdate="+Date , new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                String ddxx = String.valueOf(response);
                Log.e("vlaue",""+ddxx);
                // The server's empty JSON array prints as "[]". In that case the empty-state view
                // replaces the list and the shared counters go back to 0. contactListuu itself is
                // not cleared in this branch.
                if (ddxx.equals("[]")){
                    hidepDialog();
                    null_data.setVisibility(View.VISIBLE);
                    // removeAll with the list itself as argument removes every element, leaving
                    // the shared Constants list empty.
                    Constants.absentStudentMobilenoList.removeAll(Constants.absentStudentMobilenoList);
                    Constants.absentStudentNameList.removeAll(Constants.absentStudentNameList);
                    Constants.AbsentStdentTotal =0;
                    Constants.AbsentStdentTotalmobilenotfount=0;
                    rv_student_list.setVisibility(View.GONE);
                }else{
                    // This null check only runs after String.valueOf(response) has already been
                    // compared with "[]". It resets the same state as the empty case and also
                    // shows a toast.
                    if (response == null) {
                        hidepDialog();
                        null_data.setVisibility(View.VISIBLE);
                        Constants.AbsentStdentTotal =0;
                        Constants.AbsentStdentTotalmobilenotfount=0;
                        Constants.absentStudentMobilenoList.removeAll(Constants.absentStudentMobilenoList);
                        Constants.absentStudentNameList.removeAll(Constants.absentStudentNameList);
                        rv_student_list.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Couldn't fetch the contacts! Pleas try again.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The shared mobile and name lists and both totals are emptied before the new
                    // rows are shown. Anything that reads them, such as the send button's size
                    // check, sees an empty selection until they are filled again.
                    Constants.absentStudentMobilenoList.removeAll(Constants.absentStudentMobilenoList);
                    Constants.absentStudentNameList.removeAll(Constants.absentStudentNameList);
                    Constants.AbsentStdentTotal =0;
                    Constants.AbsentStdentTotalmobilenotfount=0;
                    hidepDialog();
                    null_data.setVisibility(View.GONE);
                    rv_student_list.setVisibility(View.VISIBLE);
                    // Gson maps each array element onto GetAllAbsentStudent. The TypeToken keeps
                    // the generic List type, which a plain class literal would lose.
                    List<GetAllAbsentStudent> grocArrayList = new Gson().fromJson(response.toString(), new TypeToken<List<GetAllAbsentStudent>>() {}.getType());
                    contactListuu.clear();
                    contactListuu.addAll(grocArrayList);
                    // One full notifyDataSetChanged after the swap; no per-item change events are
                    // sent.
                    mAdapter.notifyDataSetChanged();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the previous rows stay on screen. Only a toast with
                // Volley's message is shown and the wait dialog is hidden.
                Toast.makeText(getApplicationContext(), "Error: " + error.getMessage(),
                        Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // Sends the request through the shared queue that MyApplication.getInstance() returns,
        // instead of a queue created for this screen.
        MyApplication.getInstance().addToRequestQueue(request);
    }
    /**
     * Builds and shows the standard picker dialog. Its rows come from a standard-list JSON that
     * was fetched earlier and kept as text in Constants, not from a new request. Tapping a row
     * stores the standard and opens SelectDivDailog.
     */
    public void SelectStadardDialog() {
        View convertView = LayoutInflater.from(AbsentsStudentList.this).inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = (TextView) convertView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button refuses to leave the screen without a standard: when STDID is
                // empty it dismisses, shows a toast and builds a fresh dialog. STDID is the field
                // read from preferences, not Constants.STDID.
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
            // Clears the shared selected-student id list each time the dialog opens while online.
            Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
            RecyclerView rv_std_list = (RecyclerView) convertView.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(this);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(mLayoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);
            // Nothing is listed unless Constants.StdListResponce is non-empty, even when the
            // saved-section response exists. After InsernadScenc has succeeded ("Apicall"), the
            // list comes from the response that StdListApi stored; otherwise it comes from
            // Constants.StdListResponce.
            if (!Constants.StdListResponce.equals("")){
                if (Constants.ChanegSectionSuccess.equals("Apicall")){
                    SetgetStdList grocArrayList = new Gson().fromJson(Constants.StdListResponceAbsentonly, new TypeToken<SetgetStdList>() {}.getType());
                    adapterStdListcomman.addAll(grocArrayList.getUserStdPermission);
                }else{
                    SetgetStdList grocArrayList = new Gson().fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {}.getType());
                    adapterStdListcomman.addAll(grocArrayList.getUserStdPermission);
                }
            }
        } else {
            // Offline, the dialog still opens, with an empty list and a toast.
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        // The dialog is kept in alertDialog, which CheckStudnetDetaildialog also assigns.
        // Whichever ran last is the one its dismiss calls close.
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(AbsentsStudentList.this);
        alertDialogBuilder
                .setView(convertView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Taps outside cannot close the picker, so leaving it goes through the close button rule
        // above.
        alertDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Shows the division picker for the standard stored in preferences. AdapterDiv fills it once
     * GetDivAPI answers.
     */
    public void SelectDivDailog() {
        View convertView = LayoutInflater.from(AbsentsStudentList.this).inflate(R.layout.dialog_div_lay, null);
        TextView tv_unit_price_cross = (TextView) convertView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogDivition.dismiss();
            }
        });
        if (isConnected()) {
            // GetDivAPI runs before adapterDiv is created below. Its result is posted to the main
            // thread with runOnUiThread, and this method is itself on the main thread, so the
            // posted code cannot run before adapterDiv is assigned.
            GetDivAPI();
            RecyclerView rv_div_list = (RecyclerView) convertView.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(this);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_div_list.setLayoutManager(mLayoutManager);
            rv_div_list.setItemAnimator(new DefaultItemAnimator());
            rv_div_list.setAdapter(adapterDiv);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(AbsentsStudentList.this);
        alertDialogBuilder
                .setView(convertView);
        alertDialogDivition = alertDialogBuilder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }
    /**
     * Loads the divisions of one standard for this user and hands them to adapterDiv. If the HTTP
     * status is not a success, the list stays empty.
     */
    public void GetDivAPI() {
        // Read again from preferences because the standard row tap writes "STDID" there; the field
        // would still hold the value from onCreate.
        STDID = Common.getPreferenceString(AbsentsStudentList.this, "STDID", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try
        {
            showProgress("");
            json.put("", "");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // A plain GET whose query is StandardID and userid, appended straight to the
        // GetDivision_Detail1 base.
        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1 +"StandardID="+STDID+"&userid="+id)
                .get()
                .build();
        // OkHttp runs both callbacks on a background thread, so every view and adapter update
        // below is wrapped in runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                dismissProgress();
                Log.e("url", new URLs().GetDivision_Detail1 +"StandardID="+STDID+"&userid="+id);
                // The body can only be read once. It is read here on the network thread and kept
                // in a field for the UI runnable to parse.
                responceapiDiv  = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapiDiv);
                                    // org.json's getString returns the text form of a non-string
                                    // value, so an empty "Division" array arrives as "[]" and adds
                                    // nothing. A missing key throws JSONException, which is only
                                    // printed.
                                    StatusGpDiv = object.getString("Division");
                                    if (StatusGpDiv.equals("[]")){
                                    }else {
                                        GetDivition grocArrayList = new Gson().fromJson(responceapiDiv, new TypeToken<GetDivition>() {}.getType());
                                        adapterDiv.addAll(grocArrayList.division);
                                    }
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
    /**
     * Rows for the standard picker. Each row shows a standard name, and a tap stores that
     * standard, closes this dialog and opens the division picker.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private String product_id;
        private Activity activity;
        private LayoutInflater layoutInflater;
        Animation animFadein;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Despite its name, addAll replaces the backing list with the caller's list instead of
         * appending to it.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int position) {
            final View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new MyViewHoldernew(mView);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew mHolder, final int position) {
            mHolder.tv_class_name.setText(PaperList.get(position).stdName);
            mHolder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Values come from the row bound at this position. The handler is rebound each
                    // time a row is recycled, so it follows the current data.
                    String std_id = String.valueOf(PaperList.get(position).standardID);
                    String std_name = String.valueOf(PaperList.get(position).stdName);
                    String DivMain = String.valueOf(PaperList.get(position).division);
                    Common.setPreferenceString(AbsentsStudentList.this, "STDID", std_id);
                    Common.setPreferenceString(AbsentsStudentList.this, "STDName", std_name);
                    // The division is written under "DIV". onCreate and AdapterDiv read and write
                    // "Divmain", so this value does not reach the header label.
                    Common.setPreferenceString(AbsentsStudentList.this, "DIV", DivMain);
                    alertDialog.dismiss();
                    // TempStd carries the standard name into AdapterDiv, which builds the header
                    // label after a division is picked.
                    TempStd = PaperList.get(position).stdName;
                    Constants.STDID=std_id;
                    // Only Constants.STDID and the preferences change here. The STDID field is
                    // refreshed inside GetDivAPI when the division dialog opens.
                    SelectDivDailog();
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
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }
    /**
     * Rows for the division picker. A tap completes the standard-and-division choice and reloads
     * the absent list.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {

        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private String product_id;
        private Activity activity;
        private LayoutInflater layoutInflater;
        Animation animFadein;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetDivition.Division> PaperList) {
            this.PaperListDiv = PaperList;
            notifyDataSetChanged();
        }
        @Override
        public AdapterDiv.MyViewHoldernew onCreateViewHolder(ViewGroup parent, int position) {
            final View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new AdapterDiv.MyViewHoldernew(mView);
        }
        @Override
        public void onBindViewHolder(final AdapterDiv.MyViewHoldernew mHolder, final int position) {
            mHolder.tv_class_name.setText(PaperListDiv.get(position).div);
            mHolder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The division text is stored raw in preferences but trimmed for DIVMAIN and
                    // Constants.Div, so surrounding spaces from the server only reach the
                    // preference.
                    String std_id= PaperListDiv.get(position).div;
                    Common.setPreferenceString(AbsentsStudentList.this,"Divmain",std_id);
                    DIVMAIN=std_id.trim();
                    // Closes the standard dialog as well as the division dialog. The standard
                    // dialog was already dismissed when its row was tapped, and dismissing it
                    // twice has no further effect.
                    alertDialog.dismiss();
                    alertDialogDivition.dismiss();
                    // The label keeps the untrimmed division text from the row.
                    tv_std_select.setText(TempStd+"-(Div:"+PaperListDiv.get(position).div+")");
                    Constants.Div=DIVMAIN;
                    if (isConnected()){
                        fetchContacts();
                    }else {
                        Toast.makeText(AbsentsStudentList.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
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
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }
    /**
     * Builds the year/school/section dialog. Each header toggles its own list, and each list is
     * loaded on demand by its API method. Save resolves the three ids to a school-section-year
     * record through InsernadScenc.
     */
    public  void DialogChageYear(){
        View convertView = LayoutInflater.from(this).inflate(R.layout.dialog_chnage_year, null);
        final TextView tv_close = (TextView) convertView.findViewById(R.id.tv_close);
        // With no saved SchoolSectionYearID the close button is hidden, so on first use the dialog
        // is left by saving or by the back key handled below.
        if (SchoolSectionYearID.equals("")){
            tv_close.setVisibility(View.GONE);
        }else{
            tv_close.setVisibility(View.VISIBLE);
        }
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same 300 ms fade from 0.2 to full opacity is used as tap feedback on both
                // buttons.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_close.setAlpha(1.0F);
                tv_close.startAnimation(buttonClick);
                alertDialogchangeyaer.dismiss();
            }
        });

        final TextView tv_save = (TextView) convertView.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_save.setAlpha(1.0F);
                tv_save.startAnimation(buttonClick);
                // Checks run in cascade order, year then school then section, so the toast names
                // the first missing pick. The request is only sent when online.
                if (YearID.equals("")){
                    Toast.makeText(AbsentsStudentList.this,"Select Year...!",Toast.LENGTH_SHORT).show();
                }else if (SchoolID.equals("")){
                    Toast.makeText(AbsentsStudentList.this,"Select School...!",Toast.LENGTH_SHORT).show();
                }else if (SetionID.equals("")){
                    Toast.makeText(AbsentsStudentList.this,"Select Section...!",Toast.LENGTH_SHORT).show();
                }else if (isConnected()){
                    InsernadScenc();
                }else {
                    Toast.makeText(AbsentsStudentList.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                }
            }
        });
        tv_standed_dailog = (TextView) convertView.findViewById(R.id.tv_standed);
        rv_standed = (RecyclerView) convertView.findViewById(R.id.rv_standed);
        // Prefills the headers with the names saved from the last successful save, if any. Both
        // branches set the same text.
        if (!Year.equals("")){
            if (Constants.ChanegSectionSuccess.equals("Apicall")){
                tv_standed_dailog.setText(Year);
            }else{
                tv_standed_dailog.setText(Year);
            }
        }
        tv_standed_dailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening shows the list and drops the header's bottom margin to 0 so the list
                // sits right under it. Closing restores 20 on all sides.
                if(standardListOpen==0){
                    rv_standed.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    int top = 20;
                    int width = 20;
                    int bottom =0;
                    int height = 20;
                    // setMargins takes left, top, right, bottom. Here width is the left margin and
                    // height the right margin, both 20 pixels.
                    lp.setMargins(width, top, height, bottom);
                    tv_standed_dailog.setLayoutParams(lp);
                    standardListOpen =1;
                    // GetYear runs before the adapter exists. As with divisions, its result is
                    // posted to the main thread, which is busy in this handler, so the adapter is
                    // in place before addAll runs.
                    GetYear();
                    adapterStdListcommanyera= new AdapterStdListcommanYare(AbsentsStudentList.this);
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                    rv_standed.setLayoutManager(mLayoutManager);
                    rv_standed.setItemAnimator(new DefaultItemAnimator());
                    rv_standed.setAdapter(adapterStdListcommanyera);
                }else {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    int top = 20;
                    int width = 20;
                    int bottom =20;
                    int height = 20;
                    lp.setMargins(width, top, height, bottom);
                    tv_standed_dailog.setLayoutParams(lp);
                    standardListOpen =0;
                }
            }
        });

        tv_subject_gp= (TextView) convertView.findViewById(R.id.tv_subject_gp);
        rv_subjcet_gp = (RecyclerView) convertView.findViewById(R.id.rv_subjcet_gp);
        if (!SchoolName.equals("")){
            if (Constants.ChanegSectionSuccess.equals("Apicall")){
                tv_subject_gp.setText(SchoolName);
            }else{
                tv_subject_gp.setText(SchoolName);
            }
        }
        tv_subject_gp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subjectListOpen==0){
                    rv_subjcet_gp.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    int top = 20;
                    int width = 20;
                    int bottom =0;
                    int height = 20;
                    lp.setMargins(width, top, height, bottom);
                    tv_subject_gp.setLayoutParams(lp);
                    subjectListOpen =1;
                    // Schools depend on the year. Without YearID the header shows a toast and its
                    // open state is undone at once, flag included.
                    if(YearID.equals("")){
                        Toast.makeText(AbsentsStudentList.this, "Plase Select Year", Toast.LENGTH_SHORT).show();
                        rv_subjcet_gp.setVisibility(View.GONE);
                        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        int top1 = 20;
                        int width1 = 20;
                        int bottom1 =20;
                        int height1 = 20;
                        lp1.setMargins(width1, top1, height1, bottom1);
                        tv_subject_gp.setLayoutParams(lp1);
                        subjectListOpen =0;
                    }else{
                        SubjectGpAPI();
                        adapterSubjectGP= new AdapterSubjectGP(AbsentsStudentList.this);
                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                        rv_subjcet_gp.setLayoutManager(mLayoutManager);
                        rv_subjcet_gp.setItemAnimator(new DefaultItemAnimator());
                        rv_subjcet_gp.setAdapter(adapterSubjectGP);
                    }
                }else {
                    rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    int top = 20;
                    int width = 20;
                    int bottom =20;
                    int height = 20;
                    lp.setMargins(width, top, height, bottom);
                    tv_subject_gp.setLayoutParams(lp);
                    subjectListOpen =0;
                }
            }
        });

        tv_exam_name= (TextView) convertView.findViewById(R.id.tv_exam_name);
        rv_exam_neme = (RecyclerView) convertView.findViewById(R.id.rv_exam_neme);
        if (!SectionName.equals("")){
            if (Constants.ChanegSectionSuccess.equals("Apicall")){
                tv_exam_name.setText(SectionName);
            }else{
                tv_exam_name.setText(SectionName);
            }
        }
        tv_exam_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(examListOpen==0){
                    rv_exam_neme.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    int top = 20;
                    int width = 20;
                    int bottom =0;
                    int height = 20;
                    lp.setMargins(width, top, height, bottom);
                    tv_exam_name.setLayoutParams(lp);
                    examListOpen =1;
                    // Sections need both a year and a school, checked in that order. Each failure
                    // closes the list again and resets the flag.
                    if(YearID.equals("")){
                        Toast.makeText(AbsentsStudentList.this, "Plase Select Year", Toast.LENGTH_SHORT).show();
                        rv_exam_neme.setVisibility(View.GONE);
                        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        int top1 = 20;
                        int width1 = 20;
                        int bottom1 =20;
                        int height1 = 20;
                        lp1.setMargins(width1, top1, height1, bottom1);
                        tv_exam_name.setLayoutParams(lp1);
                        examListOpen =0;
                    }else  if(SchoolID.equals("")){
                        Toast.makeText(AbsentsStudentList.this, "Plase Select School", Toast.LENGTH_SHORT).show();
                        rv_exam_neme.setVisibility(View.GONE);
                        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        int top1 = 20;
                        int width1 = 20;
                        int bottom1 =20;
                        int height1 = 20;
                        lp1.setMargins(width1, top1, height1, bottom1);
                        tv_exam_name.setLayoutParams(lp1);
                        examListOpen =0;
                    } else {
                        ExamName();
                        adapterExamName= new AdapterExamName(AbsentsStudentList.this);
                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                        rv_exam_neme.setLayoutManager(mLayoutManager);
                        rv_exam_neme.setItemAnimator(new DefaultItemAnimator());
                        rv_exam_neme.setAdapter(adapterExamName);
                    }
                }else {
                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    int top = 20;
                    int width = 20;
                    int bottom =20;
                    int height = 20;
                    lp.setMargins(width, top, height, bottom);
                    tv_exam_name.setLayoutParams(lp);
                    examListOpen =0;
                }
            }
        });
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(AbsentsStudentList.this);
        alertDialogBuilder.setView(convertView);
        alertDialogchangeyaer = alertDialogBuilder.create();
        alertDialogchangeyaer.show();
        alertDialogchangeyaer.setCanceledOnTouchOutside(false);
        // Returning true consumes every key while the dialog has focus. The back key dismisses it,
        // both on press and on release.
        alertDialogchangeyaer.setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alertDialogchangeyaer.dismiss();
                }
                return true;
            }
        });
    }
    /**
     * Loads the schools for the chosen year and this user into adapterSubjectGP.
     */
    public void SubjectGpAPI() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try
        {
            json.put("", "");
            showProgress("");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // A_Schools gets yearid and userid as the query. YearID is checked as non-empty by the
        // caller before this runs.
        Request request = new Request.Builder()
                .url(new URLs().A_Schools +"yearid="+YearID+"&userid="+id)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                dismissProgress();
                responceapiGp  = response.body().string();
                Log.e("Schools", responceapiGp);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapiGp);
                                    // An empty "Schools" array shows as "[]" and leaves the list
                                    // empty. Otherwise Gson maps the whole body onto GetShoclloos.
                                    StatusGp = object.getString("Schools");
                                    if (StatusGp.equals("[]")){

                                    }else {
                                        GetShoclloos grocArrayList = new Gson().fromJson(responceapiGp, new TypeToken<GetShoclloos>() {}.getType());
                                        adapterSubjectGP.addAll(grocArrayList.schools);
                                    }

                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }

                            }
                        });
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
    /**
     * Rows for the school list in the change dialog. Picking a school sets SchoolID and clears the
     * section pick below it.
     */
    public class AdapterSubjectGP extends RecyclerView.Adapter<AdapterSubjectGP.MyViewHoldernew> {
        private List<GetShoclloos.School> PaperList = new ArrayList<>();
        private String product_id;
        private Activity activity;
        private LayoutInflater layoutInflater;
        Animation animFadein;
        public AdapterSubjectGP(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);}
        public void addAll(List<GetShoclloos.School> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int position) {
            final View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(mView);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew mHolder, final int position) {
            mHolder.tv_class_name.setText(PaperList.get(position).schoolName);
            mHolder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    int top = 20;
                    int width = 20;
                    int bottom = 20;
                    int height = 20;
                    layoutParams.setMargins(width, top, height, bottom);
                    String std = PaperList.get(position).schoolName;
                    // schoolID is turned into a string with String.valueOf, so a numeric id such
                    // as 7 becomes "7" for the next URL.
                    SchoolID= String.valueOf(PaperList.get(position).schoolID);
                    tv_subject_gp.setLayoutParams(layoutParams);
                    subjectListOpen = 0;
                    tv_subject_gp.setText(std);
                    // Changing the school closes the section list and clears its text and
                    // SetionID. Save then stops with "Select Section...!" until a section is
                    // picked for the new school.
                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    int top1 = 20;
                    int width1 = 20;
                    int bottom1 = 20;
                    int height1 = 20;
                    lp1.setMargins(width1, top1, height1, bottom1);
                    tv_exam_name.setLayoutParams(lp1);
                    examListOpen = 0;
                    tv_exam_name.setText("");
                    SetionID= "";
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
                layout_std= (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);}}
    }
    /**
     * Loads every year from A_SchoolYears, which takes no query string, into
     * adapterStdListcommanyera.
     */
    public void GetYear(){
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try
        {showProgress("");
            json.put("", "");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().A_SchoolYears )
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                // Here the body is read before dismissProgress. The order only affects how long
                // the progress stays up.
                responceapiy  = response.body().string();
                Log.e("GetYear", responceapiy);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapiy);
                                    // An empty "Years" array leaves the list empty. Otherwise Gson
                                    // maps the whole response onto GetYear.
                                    Statusy = object.getString("Years");
                                    if (Statusy.equals("[]")){
                                    }else {
                                        GetYear grocArrayList = new Gson().fromJson(responceapiy, new TypeToken<GetYear>() {}.getType());
                                        adapterStdListcommanyera.addAll(grocArrayList.years);
                                    }
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
    /**
     * Rows for the year list in the change dialog. Picking a year resets the school and section
     * headers.
     */
    public class AdapterStdListcommanYare extends RecyclerView.Adapter<AdapterStdListcommanYare.MyViewHoldernew> {
        private List<GetYear.Year> PaperList = new ArrayList<>();
        private String product_id;
        private Activity activity;
        private LayoutInflater layoutInflater;
        Animation animFadein;

        public AdapterStdListcommanYare(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetYear.Year> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int position) {
            final View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(mView);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew mHolder, final int position) {
            mHolder.tv_class_name.setText(PaperList.get(position).year);
            mHolder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    int top = 20;
                    int width = 20;
                    int bottom = 20;
                    int height = 20;
                    layoutParams.setMargins(width, top, height, bottom);
                    // YearID is set from the tapped row before the dependent pickers are cleared
                    // below.
                    YearID= String.valueOf(PaperList.get(position).yearID);;
                    String std = PaperList.get(position).year;
                    tv_standed_dailog.setLayoutParams(layoutParams);
                    standardListOpen = 0;
                    tv_standed_dailog.setText(std);
                    rv_subjcet_gp.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    int top1 = 20;
                    int width1 = 20;
                    int bottom1 = 20;
                    int height1 = 20;
                    lp1.setMargins(width1, top1, height1, bottom1);
                    tv_subject_gp.setLayoutParams(lp1);
                    subjectListOpen = 0;
                    // A new year clears the school text and SchoolID. SetionID is not cleared
                    // here, but Save checks SchoolID first, so a school has to be picked again
                    // anyway.
                    tv_subject_gp.setText("");
                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    int top2 = 20;
                    int width2 = 20;
                    int bottom2 = 20;
                    int height2 = 20;
                    lp2.setMargins(width2, top2, height2, bottom2);
                    tv_exam_name.setLayoutParams(lp2);
                    examListOpen = 0;
                    tv_exam_name.setText("");
                    SchoolID= "";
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
                layout_std= (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);}}
    }
    /**
     * Loads the sections for the chosen school and year into adapterExamName. The caller has
     * checked that YearID and SchoolID are both set.
     */
    public void ExamName() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try
        {
            json.put("", "");
            showProgress("");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The query carries schoolid, userid and YearId. The logged copy on the response path
        // leaves out YearId.
        Request request = new Request.Builder()
                .url(new URLs().A_SchoolSections +"schoolid="+SchoolID+"&userid="+id+"&YearId="+YearID)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                dismissProgress();
                responceapi  = response.body().string();
                Log.e("sublist", responceapi);
                Log.e("Sections", new URLs().A_SchoolSections +"schoolid="+SchoolID+"&userid="+id);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    // Writes the shared Status field. An empty "Sections" array
                                    // leaves the list as it was.
                                    Status = object.getString("Sections");
                                    if (Status.equals("[]")){
                                    }else {
                                        GetSection grocArrayList = new Gson().fromJson(responceapi, new TypeToken<GetSection>() {}.getType());
                                        adapterExamName.addAll(grocArrayList.sections);
                                    }
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
    /**
     * Rows for the section list in the change dialog. A tap is the last step before Save can
     * succeed.
     */
    public class AdapterExamName extends RecyclerView.Adapter<AdapterExamName.MyViewHoldernew> {
        private List<GetSection.Section> PaperListExam = new ArrayList<>();
        private String product_id;
        private Activity activity;
        private LayoutInflater layoutInflater;
        Animation animFadein;
        public AdapterExamName(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);}

        public void addAll(List<GetSection.Section> PaperList) {
            this.PaperListExam = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int position) {
            final View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(mView);
        }

        @Override
        public void onBindViewHolder(final MyViewHoldernew mHolder, final int position) {
            mHolder.tv_class_name.setText(PaperListExam.get(position).sectionName);
            mHolder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_exam_neme.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    int top = 20;
                    int width = 20;
                    int bottom = 20;
                    int height = 20;
                    layoutParams.setMargins(width, top, height, bottom);
                    // sectionID goes through String.valueOf like the other ids, then appears in
                    // the InsernadScenc query as sectionid.
                    SetionID= String.valueOf(PaperListExam.get(position).sectionID);
                    String std = PaperListExam.get(position).sectionName;
                    tv_exam_name.setLayoutParams(layoutParams);
                    examListOpen = 0;
                    tv_exam_name.setText(std);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperListExam.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;
            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std= (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);}}
    }
    /**
     * Resolves the picked year, school and section to one school-section-year record. On success
     * it closes the dialog, copies the returned names and ids into fields, and starts StdListApi
     * and fetchContacts.
     */
    public void InsernadScenc() {
        // Cleared first because Status is shared with the other callbacks; this call then sets it
        // from its own response.
        Status = "";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try
        {
            showProgress("");
            json.put("", "");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(new URLs().A_SchoolSectionYearID +"yearid="+YearID+"&schoolid="+SchoolID+"&sectionid="+SetionID)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                responceapi  = response.body().string();
                Log.e("resinsert", responceapi);
                Log.e("urluet", new URLs().A_SchoolSectionYearID +"yearid="+YearID+"&schoolid="+SchoolID+"&sectionid="+SetionID);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    Status = object.getString("SchoolSectionYearID");
                                    // An empty result array means no matching record. The toast
                                    // shows the raw "[]" text and the dialog closes without
                                    // changing any field.
                                    if (Status.equals("[]")){
                                        Toast.makeText(AbsentsStudentList.this,"Failed="+Status, Toast.LENGTH_LONG).show();
                                        alertDialogchangeyaer.dismiss();
                                    }else {
                                        alertDialogchangeyaer.dismiss();
                                        // The same key is read a second time as a JSONArray to get
                                        // at the record's fields.
                                        JSONArray jArrayccv = object.getJSONArray("SchoolSectionYearID");
                                        for (int i = 0; i < jArrayccv.length(); i++) {
                                            Year="";
                                            SchoolName="";
                                            SectionName="";
                                            // Every value is taken from the first array element.
                                            // SchoolSectionYearID is set before StdListApi runs,
                                            // because that call puts it in its URL.
                                            SchoolSectionYearID=jArrayccv.getJSONObject(0).getString("SchoolSectionYearID").toString();
                                            String adddte = jArrayccv.getJSONObject(0).getString("Year").toString();
                                            Year=adddte;
                                            String Schoolname = jArrayccv.getJSONObject(0).getString("SchoolName").toString();
                                            SchoolName=Schoolname;
                                            String SectionNmame = jArrayccv.getJSONObject(0).getString("SectionName").toString();
                                            SectionName=SectionNmame;
                                            String YeaRID = jArrayccv.getJSONObject(0).getString("YearID").toString();
                                            YearID=YeaRID;
                                            String SchoolIDD = jArrayccv.getJSONObject(0).getString("SchoolID").toString();
                                            SchoolID=SchoolIDD;
                                            String SetionIDDD = jArrayccv.getJSONObject(0).getString("SectionID").toString();
                                            SetionID=SetionIDDD;
                                            // Only the section label and the fields change here;
                                            // no preference is written in this method.
                                            tv_section.setText(SectionName);
                                            // Both modes do the same work: publish the new id to
                                            // Constants.SectionId, reload the standard list and
                                            // reload the absent list.
                                            if (Constants.RadioSected.equals("section")){
                                                Constants.SectionId=SchoolSectionYearID;
                                                StdListApi();
                                                fetchContacts();
                                            }else{
                                                Constants.SectionId=SchoolSectionYearID;
                                                StdListApi();
                                                fetchContacts();
                                            }

                                        }
                                        // Marks that a section was saved on this screen, so
                                        // SelectStadardDialog now reads the list that StdListApi
                                        // stored.
                                        Constants.ChanegSectionSuccess="Apicall";
                                    }
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
    /**
     * Loads the standards this user may see for SchoolSectionYearID and keeps the raw JSON in
     * Constants for SelectStadardDialog. No adapter is filled here directly.
     */
    public void StdListApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try
        {
            showProgress("");
            json.put("", "");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // std_list_url gets userId and schoolsectionyearid as its query.
        Request request = new Request.Builder()
                .url(new URLs().std_list_url +"userId="+id+"&schoolsectionyearid="+SchoolSectionYearID)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                responceapi  = response.body().string();
                Log.e("stdlistMainActivity", responceapi);
                Log.e("responce", new URLs().std_list_url +"userId="+id+"&schoolsectionyearid="+SchoolSectionYearID);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    Status = object.getString("Standards");
                                    if (Status.equals("[]")){
                                    }else {
                                        // Stored only when the "Standards" array is not empty, so
                                        // an empty answer leaves the previously stored response in
                                        // place.
                                        Constants.StdListResponceAbsentonly=responceapi;
                                        // Outside section mode, for example in "stdselected" mode
                                        // or with neither selected, the standard dialog opens by
                                        // itself after the save.
                                        if (!Constants.RadioSected.equals("section")){
                                            SelectStadardDialog();
                                        }
                                    }
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
    /**
     * Same count as the one in onCreate, run after every edit. It refreshes both the byte count
     * and the SMS part count, and stores the text in masaage_text for SendTextMessage.
     */
    private void updateSmsCount() {
        masaage_text = et_msg.getText().toString();
        try {
            // Bytes, not characters: text of 200 ASCII characters gives 200 bytes and 2 parts; the
            // same number of characters outside ASCII gives several times as many bytes.
            int length3 = masaage_text.getBytes("UTF-8").length;
            tv_charactor_count.setText(""+length3);
            double j=length3/160.0;
            // Rounds up as in onCreate: 320 bytes gives j = 2.0 and 2 parts, while 321 bytes gives
            // j = 2.006, Math.round gives 2, which is less than j, so 3 parts.
            double finalcal = Math.round(j) < j ? Math.round(j) + 1 : Math.round(j);
            tv_sms.setText(""+finalcal);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    // Showing progress dialog
    public void showpDialog() {
        // The isShowing checks make repeated show and hide calls harmless. Only fetchContacts uses
        // this pair; the OkHttp calls use showProgress and dismissProgress instead.
        if (!pDialog.isShowing())
            pDialog.show();
    }
    // Dismiss progress dialog
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
    /**
     * Confirmation dialog with totals before sending. OK calls SendTextMessage and Cancel only
     * closes the dialog.
     */
    public void CheckStudnetDetaildialog() {
        View convertView = LayoutInflater.from(this).inflate(R.layout.dialog_cont_sms, null);
        TextView tv_ok = (TextView) convertView.findViewById(R.id.tv_ok);
        TextView selct_studnet = (TextView) convertView.findViewById(R.id.selct_studnet);
        TextView tv_cancel = (TextView) convertView.findViewById(R.id.tv_cancel);
        final TextView tv_toatl_sms = (TextView) convertView.findViewById(R.id.tv_toatl_sms);
        TextView tv_text = (TextView) convertView.findViewById(R.id.tv_text);
        TextView tv_text1 = (TextView) convertView.findViewById(R.id.tv_text1);
        // The two missing-number lines are shown only when at least one absentee has no mobile
        // number.
        if (Constants.AbsentStdentTotalmobilenotfount==0){
            tv_text.setVisibility(View.GONE);
            tv_text1.setVisibility(View.GONE);
        }else{
            tv_text.setVisibility(View.VISIBLE);
            tv_text1.setVisibility(View.VISIBLE);
        }
        // The total adds the absentees with a number to those without one, the same sum the send
        // button passes to the template screen.
        tv_text1.setText("Total Absent Student="+(Constants.AbsentStdentTotal + Constants.AbsentStdentTotalmobilenotfount));
        tv_text.setText("Mobile No Not Found Total Student="+ Constants.AbsentStdentTotalmobilenotfount);
        // Integer.parseInt on slectstudent throws if it is still empty, so the send button must
        // have set it first. For example, "5" and "3.0" give 15.
        int totalsmscont = Integer.parseInt(slectstudent)*(int) Double.parseDouble(smscont);
        selct_studnet.setText("Selected Total Student: "+slectstudent);
        tv_toatl_sms.setText("Total SMS: " + totalsmscont);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons close the dialog through the alertDialog field, which this method
                // reassigns below.
                alertDialog.dismiss();
                SendTextMessage();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        android.support.v7.app.AlertDialog.Builder alertDialogBuildereee = new android.support.v7.app.AlertDialog.Builder(AbsentsStudentList.this);
        alertDialogBuildereee.setView(convertView);
        // Unlike the pickers, this dialog can be closed by tapping outside it.
        alertDialog = alertDialogBuildereee.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
    }
    /**
     * Sends one JSON POST with the numbers and the message, and shows a success dialog only when
     * the nested "success" value is "true".
     */
    public void SendTextMessage() {
        OkHttpClient client = new OkHttpClient();
        showProgress("");
        MediaType mediaType = MediaType.parse("application/json");
        JSONObject body = new JSONObject();
        try {
            // MobileNo takes the String field List, and SMStext the text last stored by
            // updateSmsCount. The other keys are sent empty.
            body.put("MobileNo", List);
            body.put("Type", "");
            body.put("DLT_ID", "");
            body.put("extra1", "");
            body.put("SMStext", masaage_text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStringData = body.toString();
        // The body is sent as application/json together with the X-Client-Type header.
        Request request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(new URLs().Send_Mssage_URl)
                .post(RequestBody.create(mediaType, jsonStringData))
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
                // onFailure runs on OkHttp's thread, so the toast is posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(),"Send Messages faild...!", Toast.LENGTH_LONG).show();
                    }
                });
            }
            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                // The body is read before dismissProgress, and is kept in the shared responceapi
                // field for the runnable.
                responceapi  = response.body().string();
                Log.e("sendmessagerespopnce", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a log line: the message and numbers are shown in query form
                                // here, but they were sent in the POST body.
                                Log.e("SMSURL", new URLs().Send_Mssage_URl + "SMStext=" + masaage_text + "&MobileNo=" + List);
                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    Status = object.getString("User_SendSMS");
                                    // The "User_SendSMS" value is itself parsed again as a JSON
                                    // object, so the server must return it as an object or as a
                                    // JSON string holding one. Anything else is caught as a
                                    // JSONException and only printed.
                                    JSONObject object1 = new JSONObject(Status);
                                    String stys = object1.getString("success");
                                    Log.e("stys=",stys);
                                    // A string compare, so only the exact text "true" counts as
                                    // success. Any other value shows the failure toast.
                                    if (stys.equals(String.valueOf("true"))){
                                        DialogSuccessComman("Send Messages Successfully");
                                    }else{
                                        Toast.makeText(getActivity(),"Send Messages faild...!", Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
}
