/*
 * Lets the user write a text message, pick a standard and division, tick students from the loaded
 * list and send the text to each chosen mobile number through the school web service. onCreate
 * builds the endpoint URLs from the stored Domain preference, asks for the SMS balance, and then
 * either opens the standard picker or loads students, depending on the saved STDID and Divmain
 * preferences. Tapping a standard in AdapterStdListcomman opens SelectDivDailog, whose GetDivAPI
 * request fills AdapterDiv. Tapping a division calls StudentList, which rebuilds the student
 * adapter. The shared Constants.selectstudentListId list holds the chosen numbers. Sending runs
 * through CheckStudnetDetaildialog, then SendSMS, then one SendTextMessage request per number,
 * with SMSCounter counting the successes still outstanding.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetStudentList;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterStudentListMessage;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for bulk SMS sending; relies on BaseActivity for the toolbar, the progress indicator,
 * isConnected and the success dialog helpers.
 */
public class TextMessageActivty extends BaseActivity {
    TextView tv_charactor_count, tv_sms, tv_sms_bal, tv_std_select, tv_send_now, tv_sent_msg;
    EditText et_msg;
    RecyclerView rv_student_list_msg;
    AlertDialog alertDialog, alertDialogDivition;
    AdapterStdListcomman adapterStdListcomman;
    /**
     * These mirror the "STDID", "STDName" and "Divmain" preferences; STDID is read from
     * preferences again before each division or student request, because the standard tap writes
     * only to preferences.
     */
    String STDID, STDName, DIVMAIN;
    /**
     * Holds the standard that was saved before the latest tap in the standard list, so that
     * closing the division dialog can put it back.
     */
    String prevSTDID = "", prevSTDName = "";
    LinearLayout layout_std, layout_count_sms, layout_send;
    /**
     * List is the comma-joined set of selected numbers, built at send time; smscont and
     * slectstudent are string copies of the per-message SMS count and the selected count, which
     * the confirm dialog parses back into numbers.
     */
    String List = "", smscont = "", slectstudent = "", id = "", responceapi = "", Status = "";
    String responceapiSMSBAL = "", StatusSMS = "", attendanceidstudentid = "", masaage_text = "";
    /**
     * Number of per-recipient sends still waiting for a success response; it is set when the user
     * confirms, drops by one on each success, and at zero the screen restarts.
     */
    int SMSCounter = 0;
    private RadioGroup radioGroup;
    AdapterStudentListMessage adapterStudentListMessage;
    AdapterDiv adapterDiv;
    /**
     * responceapiDiv holds the raw division response so the UI-thread runnable can parse it;
     * TempStd keeps the chosen standard name for the label shown after a division is picked.
     */
    String responceapiDiv = "", StatusGpDiv = "", TempStd = "";
    /**
     * Endpoint URLs built in onCreate; the student and send URLs end in "?" so query pairs can be
     * appended straight after them.
     */
    String UsersStudents_Detail = "", User_SendSMS = "", Display_SMSBalance = "";
    /**
     * Holds the most recent per-number POST; each SendTextMessage call replaces it.
     */
    Request request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_text_sms);
        bindToolbar();
        setTitle("Send Messages");
        showBack();
        showEmptyOnly();

        // Every web-service URL below is built from this saved host, so the Domain preference must
        // be set before this screen is opened.
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        Display_SMSBalance = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/Display_SMSBalance";
        User_SendSMS = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/User_SendSMS?";
        UsersStudents_Detail = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UsersStudents_Detail?";
        this.tv_sms_bal = (TextView) findViewById(R.id.tv_sms_bal);
        // tv_sms_bal is bound before the request is queued because the response handler writes the
        // balance into it.
        SMSBalance();

        this.layout_count_sms = (LinearLayout) findViewById(R.id.layout_count_sms);
        // The character and SMS count panel stays hidden until non-blank text is typed.
        layout_count_sms.setVisibility(View.GONE);

        this.tv_sent_msg = (TextView) findViewById(R.id.tv_sent_msg);
        this.et_msg = (EditText) findViewById(R.id.et_msg);
        this.tv_charactor_count = (TextView) findViewById(R.id.tv_charactor_count);
        this.tv_sms = (TextView) findViewById(R.id.tv_sms);
        this.layout_send = (LinearLayout) findViewById(R.id.layout_send);
        this.tv_send_now = (TextView) findViewById(R.id.tv_send_now);

        // Recomputes the byte count and the SMS count on every edit; only onTextChanged does any
        // work.
        et_msg.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text hides the panel but leaves the previous count in tv_sms.
                if (et_msg.getText().toString().trim().length() == 0) {
                    layout_count_sms.setVisibility(View.GONE);
                } else {
                    layout_count_sms.setVisibility(View.VISIBLE);
                    String msg = String.valueOf(s);
                    System.out.println(msg.length());
                    byte[] byte_size = new byte[0];
                    try {
                        // Counts UTF-8 bytes, not characters, so each non-ASCII character adds two
                        // to four bytes to the count.
                        byte_size = msg.getBytes("UTF-8");
                        tv_charactor_count.setText(byte_size.length + "");

                        // one SMS per started block of 160 bytes
                        double size = byte_size.length / 160.0;
                        double sms = size;
                        // This rounds up. For 200 bytes, size is 1.25 and Math.round gives 1,
                        // which is below 1.25, so the result is 2. For 80 bytes, size is 0.5 and
                        // Math.round gives 1, which is not below it, so the result stays 1. For
                        // 320 bytes the result stays 2.
                        if (Math.round(size) < size) {
                            sms = Math.round(size) + 1;
                        } else {
                            sms = Math.round(size);
                        }
                        // sms is a double, so the label reads like "2.0"; CheckStudnetDetaildialog
                        // later parses this text back.
                        tv_sms.setText(sms + "");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });

        // id is the logged-in user id; it goes into the UserId and userid query parameters.
        id = Common.getPreferenceString(this, "id", "");
        STDID = Common.getPreferenceString(this, "STDID", "");
        STDName = Common.getPreferenceString(this, "STDName", "");
        DIVMAIN = Common.getPreferenceString(this, "Divmain", "");

        this.tv_std_select = (TextView) findViewById(R.id.tv_std_select);
        // With nothing saved yet, the label reads "-(Div:)".
        tv_std_select.setText(STDName + "-(Div:" + DIVMAIN + ")");

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // Clearing the radio group and CheckClikOption means StudentList treats the first load as
        // neither Select All nor Deselect All, which empties the selection.
        radioGroup.clearCheck();
        Constants.CheckClikOption = "";

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // This will get the radiobutton that has changed in its check state
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                // clearCheck fires this listener with -1 and no button, so that call is ignored.
                if (checkedRadioButton != null && checkedId > -1) {

                    // Both bulk options clear the shared selection first and then reload; the
                    // StudentList response then fills the selection with every student's Mobile
                    // for Select All, and leaves it empty for Deselect All.
                    if (checkedRadioButton.getText().equals("Select All")) {
                        Constants.CheckClikOption = String.valueOf(checkedRadioButton.getText());
                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                        StudentList();
                    } else if (checkedRadioButton.getText().equals("Deselect All")) {
                        Constants.CheckClikOption = String.valueOf(checkedRadioButton.getText());
                        Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                        StudentList();
                    } else {
                        // Any other button drops the bulk option, so the next StudentList load
                        // clears the selection.
                        Constants.CheckClikOption = "";
                    }
                }
            }

        });
        // With no saved standard the picker opens at once; with a saved division the students load
        // straight away, using the saved standard and division.
        if (STDID.equals("")) {
            SelectStadardDialog();
        }
        if (!DIVMAIN.equals("")) {
            StudentList();
        }

        layout_std = (LinearLayout) findViewById(R.id.layout_std);
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectStadardDialog();
            }
        });

        //RecylerView
        rv_student_list_msg = (RecyclerView) findViewById(R.id.rv_student_list_msg);
        // This starts as an empty adapter; each successful StudentList response swaps in a new
        // one.
        adapterStudentListMessage = new AdapterStudentListMessage(this);
        GridLayoutManager layoutManager1 = new GridLayoutManager(getActivity(), 1);
        rv_student_list_msg.setLayoutManager(layoutManager1);
        rv_student_list_msg.setItemAnimator(new DefaultItemAnimator());
        rv_student_list_msg.setAdapter(adapterStudentListMessage);

        tv_sent_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Short fade-in as tap feedback before validation.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1);
                alphaAnimation.setDuration(300);
                tv_sent_msg.setAlpha(1);
                tv_sent_msg.startAnimation(alphaAnimation);
                // The checks run in order: message text, then at least one selected number, then
                // connectivity. Only when all three pass is the send state captured and the
                // confirm dialog opened.
                if (et_msg.getText().toString().trim().length() == 0) {
                    et_msg.setError("Enter Message");
                    et_msg.requestFocus();
                } else if (Constants.selectstudentListId.isEmpty()) {
                    Toast.makeText(getActivity(), "Select Students", Toast.LENGTH_LONG).show();
                } else if (isConnected()) {
                    // The joined numbers are used only for logging and by the no-argument
                    // SendTextMessage; the per-number path reads the list directly.
                    List = TextUtils.join(",", Constants.selectstudentListId);
                    Log.e("List", "" + List);
                    masaage_text = et_msg.getText().toString();
                    slectstudent = String.valueOf(Constants.selectstudentListId.size());
                    // The SMS count is taken from the label text, so it matches what the user saw.
                    smscont = tv_sms.getText().toString();
                    CheckStudnetDetaildialog();
                } else {
                    Toast.makeText(TextMessageActivty.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Confirm dialog showing the recipient count and the total SMS. For example, 3 selected
     * students and a label of "2.0" give a total of 3 × 2 = 6.
     */
    public void CheckStudnetDetaildialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_cont_sms, null);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView selct_studnet = (TextView) view.findViewById(R.id.selct_studnet);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_toatl_sms = (TextView) view.findViewById(R.id.tv_toatl_sms);
        int result = Integer.parseInt(slectstudent);
        // the SMS count is shown as a decimal value such as "1.0"
        int result1 = result * (int) Double.parseDouble(smscont);
        selct_studnet.setText("Selected Total Student: " + slectstudent);
        tv_toatl_sms.setText("Total SMS: " + result1);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On OK the send button is hidden and the progress label starts at the recipient
                // count, which SendTextMessage counts down to zero.
                alertDialog.dismiss();
                tv_send_now.setText(result + "");
                SMSCounter = result;
                layout_send.setVisibility(View.VISIBLE);
                tv_sent_msg.setVisibility(View.GONE);
                SendSMS();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Cancel leaves tv_sent_msg visible, so the user can edit the message and try
                // again.
                layout_send.setVisibility(View.GONE);
            }
        });

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(view);
        // alertDialog is shared with SelectStadardDialog; each dialog creation replaces it, so
        // every dismiss acts on the one created last.
        alertDialog = alert.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);

    }

    /**
     * Queues one asynchronous request per selected number, all with the same text; the responses
     * can arrive in any order.
     */
    public void SendSMS() {
        for (int i = 0; i < Constants.selectstudentListId.size(); i++) {
            String msg = masaage_text;
            String mob = Constants.selectstudentListId.get(i);
            String msg_mob = msg + "==" + mob;
            Log.e("StudentName", "" + msg_mob);
            SendTextMessage(mob, msg);
        }
    }

    /**
     * Standard picker. While no standard has been saved, the close button dismisses the dialog,
     * shows a toast and reopens the picker, so the user cannot leave without choosing one.
     */
    public void SelectStadardDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = (TextView) view.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            // Opening the picker empties the shared selection, because the student list is about
            // to change.
            Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
            final RecyclerView rvlistsite = (RecyclerView) view.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(this);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            rvlistsite.setLayoutManager(layoutManager);
            rvlistsite.setItemAnimator(new DefaultItemAnimator());
            rvlistsite.setAdapter(adapterStdListcomman);

            // The standard list comes from the JSON cached in Constants.StdListResponce, not from
            // a request; Gson maps it onto SetgetStdList.
            SetgetStdList schoolListGetset = new Gson().fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
            }.getType());
            adapterStdListcomman.addAll(schoolListGetset.getUserStdPermission);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        // The dialog is shown even when offline, just with an empty list; touching outside it does
        // not close it.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(view);
        alertDialog = alert.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Lists the permitted standards. A tap saves the chosen standard to preferences, remembers the
     * one it replaced, and opens the division dialog.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        Animation animFadein;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;


        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the given list reference as it is and redraws.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> getss) {
            PaperList = getss;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new MyViewHoldernew(v);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, int position) {
            holder.tv_class_name.setText(PaperList.get(position).stdName);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String stdid = String.valueOf(PaperList.get(position).standardID);
                    String stdname = String.valueOf(PaperList.get(position).stdName);
                    // The old values are read before being overwritten, so that SelectDivDailog's
                    // close button can roll the choice back.
                    prevSTDID = Common.getPreferenceString(TextMessageActivty.this, "STDID", "");
                    prevSTDName = Common.getPreferenceString(TextMessageActivty.this, "STDName", "");
                    Common.setPreferenceString(TextMessageActivty.this, "STDID", stdid);
                    Common.setPreferenceString(TextMessageActivty.this, "STDName", stdname);
                    // Kept for the label that is set once a division is chosen.
                    TempStd = PaperList.get(position).stdName;
                    // At this point alertDialog is the standard picker.
                    alertDialog.dismiss();
                    SelectDivDailog();
                    adapterStudentListMessage.notifyDataSetChanged();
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
                this.layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                this.tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Sends the whole comma-joined List in one JSON POST to Send_Mssage_URl. On success it shows
     * the success dialog and clears the message box.
     */
    public void SendTextMessage() {
        Log.e("SMSURL", new URLs().Send_Mssage_URl + "SMStext=" + masaage_text + "&MobileNo=" + List);
        final OkHttpClient client = new OkHttpClient();
        showProgress("");
        // JSONObject.quote escapes quotes, backslashes and control characters, so the message text
        // cannot break the JSON body.
        String json = "{\n" +
                "       \"MobileNo\": " + JSONObject.quote(List) + ",\n" +
                "      \"Type\": \"\",\n" +
                "      \"DLT_ID\": \"\",\n" +
                "      \"extra1\": \"\",\n" +
                "      \"SMStext\": " + JSONObject.quote(masaage_text) + "\n" +
                "}";
        final Request request = new Request.Builder().header("X-Client-Type", "Android")
                .url(new URLs().Send_Mssage_URl)
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sendmessagerespopnce", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read on OkHttp's background thread; all view changes go through
                // runOnUiThread.
                responceapi = response.body().string();

                Log.e("sendmessagerespopnce", responceapi);
                Log.e("SMSURL", new URLs().Send_Mssage_URl + "SMStext=" + masaage_text + "&MobileNo=" + List);
                dismissProgress();

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("SMSURL", new URLs().Send_Mssage_URl + "SMStext=" + masaage_text + "&MobileNo=" + List);
                                try {
                                    // The User_SendSMS field holds a JSON string, which is parsed
                                    // a second time before "success" is compared with "true".
                                    JSONObject Jsonobj = new JSONObject(responceapi);
                                    Status = Jsonobj.getString("User_SendSMS");
                                    JSONObject jsonSaveObject = new JSONObject(Status);
                                    String Stys = jsonSaveObject.getString("success");
                                    Log.e("stys=", Stys);
                                    if (Stys.equals(String.valueOf("true"))) {
                                        DialogSuccessComman("Send Messages Successfully");
                                        et_msg.setText("");
                                    } else {
                                        Toast.makeText(getActivity(), "Send Messages faild...!", Toast.LENGTH_LONG).show();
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
     * Loads the divisions for the standard that was just saved to preferences and for this user;
     * the result fills adapterDiv on the UI thread.
     */
    public void GetDivAPI() {
        STDID = Common.getPreferenceString(this, "STDID", "");
        final OkHttpClient client = new OkHttpClient();
        JSONObject json1 = new JSONObject();
        try {
            showProgress("");
            json1.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.newCall(new Request.Builder()
                .url(new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id)
                .get()
                .build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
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
                                    JSONObject Jsonobj = new JSONObject(responceapiDiv);
                                    StatusGpDiv = Jsonobj.getString("Division");
                                    // A "[]" array means the standard has no divisions, and the
                                    // dialog list stays empty.
                                    if (!StatusGpDiv.equals("[]")) {
                                        GetDivition schoolListGetset = new Gson().fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(schoolListGetset.division);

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
     * Division picker. The close button writes the previous standard id and name back to
     * preferences and restores the STDID field, which undoes the tap in the standard list.
     */
    public void SelectDivDailog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_div_lay, null);
        TextView tv_unit_price_cross = (TextView) view.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.setPreferenceString(TextMessageActivty.this, "STDID", prevSTDID);
                Common.setPreferenceString(TextMessageActivty.this, "STDName", prevSTDName);
                STDID = prevSTDID;
                alertDialogDivition.dismiss();
            }
        });
        // Offline, a toast is shown and the dialog opens with an empty list.
        if (isConnected()) {
            GetDivAPI();
            final RecyclerView rvlistsite = (RecyclerView) view.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(this);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            rvlistsite.setLayoutManager(layoutManager);
            rvlistsite.setItemAnimator(new DefaultItemAnimator());
            rvlistsite.setAdapter(adapterDiv);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(view);
        alertDialogDivition = alert.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }

    /**
     * Lists the divisions for the chosen standard. A tap saves the division, updates the label and
     * loads that division's students.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        Animation animFadein;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;


        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);

        }

        public void addAll(List<GetDivition.Division> getss) {
            PaperListDiv = getss;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(v);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, int position) {
            holder.tv_class_name.setText(PaperListDiv.get(position).div);
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preference keeps the division text as received, while the field is
                    // trimmed; the trimmed value is the one sent in the next StudentList query.
                    String div = PaperListDiv.get(position).div;
                    Common.setPreferenceString(TextMessageActivty.this, "Divmain", div);
                    DIVMAIN = div.trim();
                    // Closes the standard dialog and the division dialog together.
                    alertDialog.dismiss();
                    alertDialogDivition.dismiss();
                    // The label combines the standard name kept in TempStd with the chosen
                    // division.
                    tv_std_select.setText(TempStd + "-(Div:" + PaperListDiv.get(position).div + ")");
                    adapterStudentListMessage.notifyDataSetChanged();
                    if (isConnected()) {
                        StudentList();
                    } else {
                        Toast.makeText(TextMessageActivty.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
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
                this.layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                this.tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }


    /**
     * Fetches the students for this user, standard and division. A "Not Found" answer hides the
     * list; otherwise a new adapter is built and the bulk option is applied to the shared
     * selection.
     */
    public void StudentList() {
        STDID = Common.getPreferenceString(this, "STDID", "");
        final OkHttpClient client = new OkHttpClient();
        JSONObject json1 = new JSONObject();
        try {
            json1.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        client.newCall(new Request.Builder()
                .url(UsersStudents_Detail + "UserId=" + id + "&StandardID=" + STDID + "&Division=" + DIVMAIN)
                .get()
                .build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("studentlisturl", "fail");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failures report back on the UI thread, because a Toast needs the main
                        // looper.
                        Toast.makeText(getActivity(), "Failed to load students", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urlis", UsersStudents_Detail + "UserId=" + id + "&StandardID=" + STDID + "&Division=" + DIVMAIN);
                // This shares the responceapi field with the no-argument SendTextMessage.
                responceapi = response.body().string();
                Log.e("studentlisturl", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject Jsonobj = new JSONObject(responceapi);
                                    Status = Jsonobj.getString("UsersStudents_Detail");
                                    // When no students match, the server sends the string "Not
                                    // Found" in place of an array; getString reads either form as
                                    // text.
                                    if (Status.equals("Not Found")) {
                                        rv_student_list_msg.setVisibility(View.GONE);

                                    } else {
                                        rv_student_list_msg.setVisibility(View.VISIBLE);
                                        // A fresh adapter is made on every load, so row state from
                                        // the previous list is not carried over.
                                        adapterStudentListMessage = new AdapterStudentListMessage(TextMessageActivty.this);
                                        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
                                        rv_student_list_msg.setLayoutManager(layoutManager);
                                        rv_student_list_msg.setItemAnimator(new DefaultItemAnimator());
                                        rv_student_list_msg.setAdapter(adapterStudentListMessage);
                                        GetSetStudentList schoolListGetset = new Gson().fromJson(responceapi, new TypeToken<GetSetStudentList>() {
                                        }.getType());
                                        adapterStudentListMessage.addAll(schoolListGetset.usersStudentsDetail);
                                        // Select All appends each student's Mobile value. Entries
                                        // are added, not merged, which is why the radio handler
                                        // and the standard picker clear the list before a reload.
                                        if (Constants.CheckClikOption.equals("Select All")) {
                                            try {
                                                JSONArray JsonArr = Jsonobj.getJSONArray("UsersStudents_Detail");
                                                for (int i = 0; i < JsonArr.length(); i++) {
                                                    JSONObject jObjP = JsonArr.getJSONObject(i);
                                                    attendanceidstudentid = jObjP.getString("Mobile");
                                                    Log.e("step", "" + attendanceidstudentid);
                                                    Constants.selectstudentListId.add(attendanceidstudentid);
                                                    Log.e("list", "" + Constants.selectstudentListId);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else if (Constants.CheckClikOption.equals("Deselect All")) {
                                            // Any option other than Select All leaves the
                                            // selection empty after the load.
                                            Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                                        } else {
                                            Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                                        }
                                        Log.e("listoptionselection", "" + Constants.selectstudentListId);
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
     * Fetches the account's SMS balance. A balance of "-1" or an empty one leaves the balance view
     * as it is; any other value is shown.
     */
    public void SMSBalance() {
        final OkHttpClient client = new OkHttpClient();
        JSONObject json1 = new JSONObject();
        try {
            showProgress("");
            json1.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.newCall(new Request.Builder()
                .url(Display_SMSBalance)
                .get()
                .build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceapiSMSBAL", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapiSMSBAL = response.body().string();
                Log.e("responceapiSMSBAL", responceapiSMSBAL);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject Jsonobj = new JSONObject(responceapiSMSBAL);
                                    // SMSBalance is read as a string, so a numeric JSON value is
                                    // compared in its text form.
                                    StatusSMS = Jsonobj.getString("SMSBalance");
                                    if (StatusSMS.equals("-1") || StatusSMS.equals("")) {
                                    } else {
                                        showSmsbal();
                                        tv_sms_bal.setText(" Balance: " + StatusSMS + " ");
                                        tv_sms_bal.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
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
     * Sends the text to a single number as a JSON POST. A success reported in the body counts the
     * number off SMSCounter; a failed call, a non-2xx status or a "success" other than "true"
     * shows the send button again with a failure toast.
     */
    public void SendTextMessage(final String mob, final String text) {
        Log.e("Urllllll", User_SendSMS + "SMStext=" + text + "&MobileNo=" + mob);
        final OkHttpClient client = new OkHttpClient();
        String json = "{\n" +
                " \n" +
                "      \"MobileNo\": " + JSONObject.quote(mob) + ",\n" +
                "      \"Type\": \"\",\n" +
                "      \"DLT_ID\": \"\",\n" +
                "      \"extra1\": \"\",\n" +
                "      \"SMStext\": " + JSONObject.quote(text) + "\n" +
                " \n" +
                "}";
        request = new Request.Builder().header("X-Client-Type", "Android")
                .url(User_SendSMS)
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_sent_msg.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), "Send Messages faild...!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A final local is used instead of the field because many of these callbacks run
                // at the same time, and a shared field could be overwritten before the UI runnable
                // reads it.
                final String responceapi = response.body().string();
                Log.e("sendmessagerespopnce", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("SMSURL", User_SendSMS + "SMStext=" + text + "&MobileNo=" + mob);
                                try {
                                    JSONObject Jsonobj = new JSONObject(responceapi);
                                    Status = Jsonobj.getString("User_SendSMS");
                                    JSONObject jsonSaveObject = new JSONObject(Status);
                                    String Stys = jsonSaveObject.getString("success");
                                    Log.e("stys=", Stys);
                                    if (Stys.equals(String.valueOf("true"))) {
                                        // count down the pending messages; restart the screen once all are sent
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // With 3 recipients the label goes 3, 2, 1, 0. At
                                                // zero the selection is cleared and the activity
                                                // starts itself again, then finishes, which resets
                                                // every field and view.
                                                SMSCounter--;
                                                tv_send_now.setText(SMSCounter + "");
                                                if (SMSCounter == 0) {
                                                    tv_sent_msg.setVisibility(View.VISIBLE);
                                                    Toast.makeText(getApplicationContext(), "Send Messages Successfully", Toast.LENGTH_LONG).show();
                                                    Constants.selectstudentListId.removeAll(Constants.selectstudentListId);
                                                    Intent nextIntent = new Intent(TextMessageActivty.this, TextMessageActivty.class);
                                                    startActivity(nextIntent);
                                                    finish();
                                                }

                                            }


                                        });


                                    } else {
                                        // A "success" other than "true" leaves SMSCounter
                                        // unchanged, so the screen does not restart.
                                        tv_sent_msg.setVisibility(View.VISIBLE);
                                        Toast.makeText(getActivity(), "Send Messages faild...!", Toast.LENGTH_LONG).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx status goes to the failure path with the status code in the
                    // exception, so the send button and the toast come back the same way as for a
                    // network error.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }
}
