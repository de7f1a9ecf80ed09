/*
 * Shows a school's student list in a RecyclerView and makes each row the entry point for profile,
 * fee, call, edit and delete actions. addAll installs the list, and onBindViewHolder fills each
 * row, hides controls according to flags in the shared Constants fields and attaches click
 * handlers. Edit and delete live in a popup. Edit sets Constants fields and opens AddStudent.
 * Delete asks for confirmation and sends a GET request with OkHttp. On a "Success" message it
 * removes the student on the UI thread and shows a success dialog. The popup and the success
 * dialog are kept in fields so that later callbacks can dismiss them.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSetStudentList;
import com.pelsator.schoolapp.school_management.adminApp.activity.AddStudent;
import com.pelsator.schoolapp.school_management.adminApp.activity.StudentFeeReceiptActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.StudentProfileMenu;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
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

public class AdapterStudentList extends RecyclerView.Adapter<AdapterStudentList.MyViewHolder> {
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    private ProgressDialog pDialog;
    Animation animFadein;
    /**
     * Starts empty so the list shows nothing before addAll; the delete path removes entries from
     * this same list object.
     */
    private List<GetSetStudentList.UsersStudentsDetail> PaperList = new ArrayList<>();
    /**
     * Domain, DeviceId, StudentId and UserId are shared by all rows and rewritten on each bind or
     * delete, so they hold only the values from the latest call.
     */
    String Domain = "";
    String DeviceId = "";
    String StudentId = "";
    String UserId = "";
    /**
     * Points at the most recently opened row popup; the delete success path dismisses whichever
     * popup this holds.
     */
    PopupWindow popupWindow;
    /**
     * Kept as a field so the OK button's listener, which is created before the dialog exists, can
     * read it at click time and dismiss it.
     */
    AlertDialog alertDialogsucess;


    public AdapterStudentList(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Stores the caller's list itself, not a copy, so removals after a delete also change the
     * caller's list.
     */
    public void addAll(List<GetSetStudentList.UsersStudentsDetail> paperList) {
        this.PaperList = paperList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_student_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        holder.tv_student_name.setText(PaperList.get(position).sName);
        Log.e("Constantsfontt", Constants.fontt);
        Log.e("Constants2", PaperList.get(position).sName);
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt, holder.tv_student_name);
        // A student whose IsLoginInApp is "0" has the mobile icon hidden; any other value shows
        // it.
        if (PaperList.get(position).IsLoginInApp.equals("0")) {
            holder.et_mobile.setVisibility(View.GONE);
        } else {
            holder.et_mobile.setVisibility(View.VISIBLE);
        }
        // Phone numbers appear only when the global MobileNoView flag is exactly "1"; otherwise a
        // dash is shown.
        if (Constants.MobileNoView.equals("1")) {
            holder.tv_phoine.setText(PaperList.get(position).mobile);
        } else {
            holder.tv_phoine.setText("-");
        }
        holder.tv_dob.setText(PaperList.get(position).birthDate);
        // Builds the class line. For example, std "5", div "A" and roll 12 give "STD: 5(A)    Roll
        // NO:12", with four spaces before the roll label.
        holder.tv_cast.setText("STD: " + PaperList.get(position).std + "(" + PaperList.get(position).div + ")    " + "Roll NO:" + PaperList.get(position).rollno);
        holder.tv_divition.setText(String.valueOf(PaperList.get(position).grNo));

        // The domain from preferences is used twice in the photo URL, once as host and once as the
        // folder under Schools. Picasso shows the nopicstaff drawable until the image loads.
        Domain = Common.getPreferenceString(activity, "Domain", "");
        Log.d("Studnet_Photo", "onBindViewHolder: " + "http://" + Domain + "/Schools/" + Domain + "/Student/" + PaperList.get(position).studentPhoto);
        Picasso.with(activity).load("http://" + Domain + "/Schools/" + Domain + "/Student/" + PaperList.get(position).studentPhoto).placeholder(R.drawable.nopicstaff).into(holder.profile_image);

        holder.tv_r_no.setText(String.valueOf(PaperList.get(position).rollno));

        holder.item_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the row from 20% to full opacity over 300 ms as tap feedback.
                AlphaAnimation alpha = new AlphaAnimation(0.2F, 1F);
                alpha.setDuration(300);
                holder.item_cart.setAlpha(1F);
                holder.item_cart.startAnimation(alpha);
                // Each field goes through String.valueOf, so a null object field reaches
                // StudentProfileMenu as the text "null" rather than as a missing extra.
                String student_id = String.valueOf(PaperList.get(position).id);
                String S_Name = String.valueOf(PaperList.get(position).sName);
                String Std = String.valueOf(PaperList.get(position).std);
                String GrNo = String.valueOf(PaperList.get(position).grNo);
                String Div = String.valueOf(PaperList.get(position).div);
                String Rollno = String.valueOf(PaperList.get(position).rollno);
                String Mobile = String.valueOf(PaperList.get(position).mobile);
                String Address = String.valueOf(PaperList.get(position).address);
                String StandardID = String.valueOf(PaperList.get(position).standardID);
                String studentPhoto = String.valueOf(PaperList.get(position).studentPhoto);
                String SchoolSectionYearID = String.valueOf(PaperList.get(position).schoolSectionYearID);
                Intent intent = new Intent(activity, StudentProfileMenu.class);
                intent.putExtra("student_id", student_id);
                intent.putExtra("S_Name", S_Name);
                intent.putExtra("Std", Std);
                intent.putExtra("studentPhoto", studentPhoto);
                intent.putExtra("GrNo", GrNo);
                intent.putExtra("Div", Div);
                intent.putExtra("Rollno", Rollno);
                intent.putExtra("Mobile", Mobile);
                intent.putExtra("StandardID", StandardID);
                intent.putExtra("Address", Address);
                intent.putExtra("SchoolSectionYearID", SchoolSectionYearID);
                activity.startActivity(intent);
            }
        });
        // The call button follows the same MobileNoView flag as the phone number, so dialing is
        // offered only when the number is shown.
        if (Constants.MobileNoView.equals("1")) {
            holder.tv_call.setVisibility(View.VISIBLE);
        } else {
            holder.tv_call.setVisibility(View.GONE);
        }
        // The edit/delete menu icon appears only when Student_Entry is exactly "1".
        if (Constants.Student_Entry.equals("1")) {
            holder.et_otion.setVisibility(View.VISIBLE);
        } else {
            holder.et_otion.setVisibility(View.GONE);
        }

        holder.et_otion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.pop_gender, (ViewGroup) v.findViewById(R.id.popup_element));
                    // The final true makes the popup focusable, so it receives input while open;
                    // the instance is stored so the delete success path can close it.
                    popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.showAsDropDown(v, v.getWidth() - popupWindow.getWidth(), 0);

                    LinearLayout delete = (LinearLayout) layout.findViewById(R.id.tv_delete);
                    LinearLayout tv_edit = (LinearLayout) layout.findViewById(R.id.tv_edit);

                    tv_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The choice is passed to AddStudent through shared Constants fields
                            // rather than intent extras, so both are set before the activity
                            // starts.
                            Constants.AddStudent = "1";
                            Constants.StudId = String.valueOf(PaperList.get(position).id);
                            Intent intent = new Intent(activity, AddStudent.class);
                            activity.startActivity(intent);
                            popupWindow.dismiss();
                        }
                    });
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialog.Builder(activity)
                                    .setTitle("Are you sure to delete?")
                                    .setMessage(PaperList.get(position).sName)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The request identifies the device by its ANDROID_ID,
                                            // the student by id and the deleting user by the id
                                            // stored in preferences.
                                            DeviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                                            // Keeps the student object itself so the success path
                                            // removes it through List.remove(Object) rather than
                                            // by index, which could point at another row once the
                                            // list has changed.
                                            final GetSetStudentList.UsersStudentsDetail student = PaperList.get(position);
                                            StudentId = "" + student.id;
                                            Domain = Common.getPreferenceString(activity, "Domain", "");
                                            UserId = Common.getPreferenceString(activity, "id", "");
                                            OkHttpClient client = new OkHttpClient();
                                            final JSONObject json = new JSONObject();
                                            try {
                                                json.put("", "");
                                                pDialog = new ProgressDialog(activity);
                                                pDialog.setMessage("Please wait...");
                                                pDialog.setCancelable(true);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // OkHttp runs enqueue callbacks on a background
                                            // thread, so the list and view changes below are
                                            // posted through runOnUiThread.
                                            client.newCall(new Request.Builder()
                                                    .url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDelete_Studentdetail?StudentId=" + StudentId + "&deletedby=" + UserId + "&DeviceId=" + DeviceId)
                                                    .get()
                                                    .build()).enqueue(new Callback() {
                                                @Override
                                                public void onFailure(Call call, IOException e) {
                                                    Log.e("delete", "fail");
                                                    showDeleteFailed();
                                                }

                                                @Override
                                                public void onResponse(Call call, Response response)
                                                        throws IOException {
                                                    // The body is read into a string once, before
                                                    // switching threads, because an OkHttp response body
                                                    // can be consumed only a single time.
                                                    final String responceapipinuser = response.body().string();
                                                    Log.e("delete", responceapipinuser);
                                                    hidepDialog();
                                                    // A non-2xx status skips parsing and reports a
                                                    // failed delete.
                                                    if (response.isSuccessful()) {
                                                        try {
                                                            activity.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    try {
                                                                        JSONObject payson = new JSONObject(responceapipinuser);
                                                                        final String Msg = payson.getString("Msg");
                                                                        Log.e("Msc", Msg);
                                                                        // Only an exact "Success" removes the row; any other
                                                                        // Msg is shown as a toast, and a body that is not
                                                                        // JSON or has no Msg reports a failed delete.
                                                                        if (Msg.equals("Success")) {
                                                                            PaperList.remove(student);
                                                                            // notifyDataSetChanged rebinds every visible row,
                                                                            // which also refreshes the positions captured by
                                                                            // their click listeners after the removal.
                                                                            notifyDataSetChanged();
                                                                            popupWindow.dismiss();
                                                                            DialogSuccess();
                                                                        } else {
                                                                            Toast.makeText(activity, "" + Msg, Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                        showDeleteFailed();
                                                                    }
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            hidepDialog();
                                                        }
                                                    } else {
                                                        showDeleteFailed();
                                                    }
                                                }
                                            });
                                        }
                                    })
                                    .setNegativeButton("No", null)
                                    .show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.tv_pay_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent studentFeeReceipt = new Intent(activity, StudentFeeReceiptActivity.class);
                // Converts the student's id, section-year id, GR number and roll number to strings
                // for the fee receipt screen.
                studentFeeReceipt.putExtra("StudentID", String.valueOf(PaperList.get(position).id));
                studentFeeReceipt.putExtra("SchoolSectionYearID", String.valueOf(PaperList.get(position).schoolSectionYearID));
                studentFeeReceipt.putExtra("GRNo", String.valueOf(PaperList.get(position).grNo));
                studentFeeReceipt.putExtra("RollNo", String.valueOf(PaperList.get(position).rollno));
                activity.startActivity(studentFeeReceipt);
            }
        });

        holder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation alpha = new AlphaAnimation(0.2F, 1F);
                alpha.setDuration(300);
                holder.tv_call.setAlpha(1F);
                holder.tv_call.startAnimation(alpha);
                // Checks the flag again at tap time, since Constants.MobileNoView may have changed
                // after the row was bound; without it the number is blanked to a dash instead of
                // dialed.
                if (Constants.MobileNoView.equals("1")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + PaperList.get(position).mobile));
                    activity.startActivity(intent);
                } else {
                    holder.tv_phoine.setText("-");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Static, so it holds no reference to the adapter; it caches every row view once per
     * inflation.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_student_name, tv_divition, tv_cast, tv_phoine, tv_dob, tv_pay_fee, tv_call, tv_r_no;
        LinearLayout item_cart;
        ImageView profile_image, et_otion, et_mobile;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_student_name = (TextView) itemView.findViewById(R.id.tv_student_name);
            tv_divition = (TextView) itemView.findViewById(R.id.tv_divition);
            tv_cast = (TextView) itemView.findViewById(R.id.tv_cast);
            tv_phoine = (TextView) itemView.findViewById(R.id.tv_phoine);
            tv_dob = (TextView) itemView.findViewById(R.id.tv_dob);
            tv_pay_fee = (TextView) itemView.findViewById(R.id.tv_pay_fee);
            tv_call = (TextView) itemView.findViewById(R.id.tv_call);
            tv_r_no = (TextView) itemView.findViewById(R.id.tv_r_no);
            item_cart = (LinearLayout) itemView.findViewById(R.id.item_cart);
            profile_image = (ImageView) itemView.findViewById(R.id.profile_image);
            et_otion = (ImageView) itemView.findViewById(R.id.et_otion);
            et_mobile = (ImageView) itemView.findViewById(R.id.et_mobile);
        }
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
     * Posts the toast to the UI thread, so it works from OkHttp's background callbacks as well as
     * from the main thread.
     */
    private void showDeleteFailed() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "Delete failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Inflates the success layout with its message line hidden, leaving only the OK button, and
     * lets a touch outside also close the dialog.
     */
    public void DialogSuccess() {
        LayoutInflater inflater1 = LayoutInflater.from(activity);
        View dialogLayout = inflater1.inflate(R.layout.dailog_success, null);
        final TextView tv_ok = (TextView) dialogLayout.findViewById(R.id.tv_ok);
        TextView tv_msg = (TextView) dialogLayout.findViewById(R.id.tv_msg);
        tv_msg.setVisibility(View.GONE);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation alpha = new AlphaAnimation(0.2F, 1F);
                alpha.setDuration(300);
                tv_ok.setAlpha(1F);
                tv_ok.startAnimation(alpha);
                alertDialogsucess.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogLayout);
        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        alertDialogsucess.setCanceledOnTouchOutside(true);
    }
}
