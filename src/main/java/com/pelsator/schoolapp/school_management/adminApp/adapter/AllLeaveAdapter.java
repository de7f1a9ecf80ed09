/*
 * Lists leave requests in a RecyclerView and lets an admin approve or reject them.
 * onBindViewHolder fills each row from the filtered list, works out an inclusive day count from
 * two dd-MM-yyyy dates, and maps the approval code to a label and colour. Tapping the status of a
 * pending, approved or rejected leave stores its id and opens an action dialog. Choosing an action
 * stores a new status code and success text in shared fields, and LeavevActionApi then sends them
 * as a GET query with OkHttp and opens a success or failure dialog on the UI thread. getFilter
 * narrows the rows by name by swapping contactListFiltered, which every bind and the item count
 * read.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetAllLeave;
import com.pelsator.schoolapp.school_management.adminApp.activity.AllLeave;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AllLeaveAdapter extends RecyclerView.Adapter<AllLeaveAdapter.MyViewHolder> implements Filterable {
    private Context context;
    private List<GetAllLeave> contactList;
    /**
     * contactList is the full set the filter searches, and contactListFiltered is what is shown.
     * Both start as the same list object, and only the filter replaces the second one.
     */
    private List<GetAllLeave> contactListFiltered;
    private ContactsAdapterListener listener;
    private Activity activity;

    Animation animFadein;
    /**
     * These are kept as fields so the click and key listeners made inside each dialog builder can
     * dismiss the dialog they belong to.
     */
    AlertDialog alertDialogDivition,alertDialogsucess, alertDialogfail;
    /**
     * Holds the one progress dialog, so showProgress can skip opening a second one while it is
     * still showing.
     */
    AsyncProgressDialog ad;
    private LayoutInflater layoutInflater;


    /**
     * Looks up each row's views once, so a rebind does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {
        TextView tv_student_name,tv_satus,tv_div,tv_reson,tv_date,tv_date_r,tv_call,tv_leave,tv_rall_no;

        public MyViewHolder(View view) {
            super(view);
            tv_student_name=view.findViewById(R.id.tv_student_name);
            tv_satus=view.findViewById(R.id.tv_satus);
            tv_div=view.findViewById(R.id.tv_div);
            tv_reson=view.findViewById(R.id.tv_reson);
            tv_date=view.findViewById(R.id.tv_date);
            tv_date_r=view.findViewById(R.id.tv_date_r);
            tv_call=view.findViewById(R.id.tv_call);
            tv_leave=view.findViewById(R.id.tv_leave);
            tv_rall_no=view.findViewById(R.id.tv_rall_no);
        }

    }


    /**
     * activity is used to inflate layouts, read colours, show dialogs and start screens. It must
     * be a BaseActivity, because onBindViewHolder casts it to one.
     */
    public AllLeaveAdapter(Activity activity, Context context, List<GetAllLeave> contactList, ContactsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.contactList = contactList;
        this.contactListFiltered = contactList;
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final GetAllLeave contact = contactListFiltered.get(position);
        // The font is set on every bind, and the cast below fails unless the host activity extends
        // BaseActivity.
        holder.tv_student_name.setText(contactListFiltered.get(position).name);
        ((BaseActivity) activity).setFontTypeface(activity, Constants.fontt,  holder.tv_student_name);
        holder.tv_reson.setText(contactListFiltered.get(position).reasone);
        holder.tv_date_r.setText("Request received on: "+contactListFiltered.get(position).todayDate);
        holder.tv_div.setText("STD : "+contactListFiltered.get(position).std+"-"+ contactListFiltered.get(position).div);

        // String.valueOf turns a null rollNo into the text "null", which the check treats like an
        // empty value and shows a dash for.
        String rol__no=String.valueOf(contactListFiltered.get(position).rollNo);
        Log.e("rollno",rol__no);
        if (!rol__no.equals("")&&!rol__no.equals("null")) {
            holder.tv_rall_no.setText("Roll No : "+contactListFiltered.get(position).rollNo);
        }else {
            holder.tv_rall_no.setText("Roll No : -");
        }

        // If either date fails to parse, for example because of another pattern or a null, control
        // goes to the catch below. That sets only the bare "Leave Duration" label, and tv_date
        // keeps whatever text the recycled view last had.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String F_deta=contactListFiltered.get(position).fDate;
        String T_deta=contactListFiltered.get(position).tDate;

        try {
            Date strDate = sdf.parse(F_deta);
            Date exDate = sdf.parse(T_deta);

            // Both dates parse to midnight, so the span is whole days in milliseconds, save a 23- or
            // 25-hour day at a clock change, which rounding counts as one. The end day counts too:
            // a from-date on the 1st and a to-date on the 5th gives 5.
            long datetime = exDate.getTime() - strDate.getTime();

            long days = Math.round(datetime / (24 * 60 * 60 * 1000.0)) + 1;

            float timeInMinutes = (float)days;
            int days2 = Math.round(timeInMinutes);

            // A same-day leave is shown as one day
            if (days2==0) {
                days2=1;
                holder.tv_leave.setText("Leave Duration ("+days2 +" days)");
                holder.tv_date.setText(contactListFiltered.get(position).fDate+" To "+contactListFiltered.get(position).tDate+" ("+days2 +" days)");
            } else {
                holder.tv_leave.setText("Leave Duration (" + days2 + " days)");
                holder.tv_date.setText(contactListFiltered.get(position).fDate+" To "+contactListFiltered.get(position).tDate+" ("+days2 +" days)");
            }


        } catch (Exception e) {
            e.printStackTrace();
            holder.tv_leave.setText("Leave Duration");
        }

        // The code is compared as text whatever type aprove has. A null code or any other value
        // falls through to "Not Specify", which sets no background, so the recycled row keeps its
        // previous colour.
        String apprv=String.valueOf(contactListFiltered.get(position).aprove);

        // 0 = Pending, 1 = Approved, 2 = Rejected, 3 = Canceled
        if (apprv.equals("0")) {
            holder.tv_satus.setText("Pending");
            holder.tv_satus.setBackgroundColor(activity.getResources().getColor(R.color.red_500));
        } else if (apprv.equals("1")) {
            holder.tv_satus.setText("Approved");
            holder.tv_satus.setBackgroundColor(activity.getResources().getColor(R.color.green_500));
        } else if (apprv.equals("2")) {
            holder.tv_satus.setText("Rejected");
            holder.tv_satus.setBackgroundColor(activity.getResources().getColor(R.color.orange_500));
        } else if (apprv.equals("3")) {
            holder.tv_satus.setText("Canceled");
            holder.tv_satus.setBackgroundColor(activity.getResources().getColor(R.color.gray_90));
        } else {
            holder.tv_satus.setText("Not Specify");
        }


        // The listener reads the row again at click time, using the position captured when the row
        // was bound.
        holder.tv_satus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String apprv=String.valueOf(contactListFiltered.get(position).aprove);

                // Canceled or unknown leaves can't be acted on
                if (apprv.equals("0")) {
                   // Levae_id must be set before Leaveaction, because the dialog's buttons lead to
                   // LeavevActionApi, which reads it to build the URL.
                   Levae_id=String.valueOf(contactListFiltered.get(position).id);
                    Leaveaction();

                } else if (apprv.equals("1")) {
                    Levae_id=String.valueOf(contactListFiltered.get(position).id);
                    Leaveaction();
                } else if (apprv.equals("2")) {
                    Levae_id=String.valueOf(contactListFiltered.get(position).id);
                    Leaveaction();
                }
            }
        });
        // The call button is shown only when Constants.MobileNoView is "1", and the click handler
        // checks the same value again.
        if (Constants.MobileNoView.equals("1")) {
            holder.tv_call.setVisibility(View.VISIBLE);
        } else {
            holder.tv_call.setVisibility(View.GONE);
        }

        holder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                alpha.setDuration(300);
                holder.tv_call.setAlpha(1.0F);
                holder.tv_call.startAnimation(alpha);


                if (Constants.MobileNoView.equals("1")) {
                    String  mobile_number=contactListFiltered.get(position).mobileno;

                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call, so no call permission is involved.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + mobile_number));
                    activity.startActivity(intent);
                }
            }
        });



    }


    @Override
    public int getItemCount() {
        // Counts the filtered list, so only rows that passed the last filter are shown.
        return contactListFiltered.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter runs performFiltering on a worker thread and publishResults on the UI
                // thread. An empty query returns contactList itself, not a copy.
                String charString = charSequence.toString();
                List<GetAllLeave> resultList;
                if (charString.isEmpty()) {
                    resultList = contactList;
                } else {
                    List<GetAllLeave> filteredList = new ArrayList<>();
                    for (GetAllLeave row : contactList) {

                        // name match condition

                        if (row.name.toLowerCase().contains(charString.toLowerCase()) || row.name.contains(charSequence)) {
                            // The match is a substring test on name, case-insensitive through
                            // lowercasing both sides. For example, "ra" matches a row named
                            // "Rahul".
                            filteredList.add(row);
                        }

                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swapping the list and calling notifyDataSetChanged redraws every visible row
                // against the new result.
                contactListFiltered = (ArrayList<GetAllLeave>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The host screen supplies this callback, and the constructor keeps it in listener.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(GetAllLeave contact);
    }

    /**
     * State shared by the action dialog, the request and its callbacks. Levae_id and LeaveSatus
     * build the query, SuucessTitle is the text for the success dialog, and responceapi and Status
     * hold the raw reply and the extracted value that DialogFailled shows. Only one action is
     * tracked at a time, so starting another overwrites them.
     */
    String responceapi="";
    String Status="";
    String SuucessTitle="";
    String Levae_id="";
    String LeaveSatus="";

    /**
     * Shows a close, reject and approve dialog for the leave in Levae_id. Reject sets LeaveSatus
     * to "2" and approve sets it to "1", and each sets SuucessTitle before calling LeavevActionApi
     * and then closes the dialog.
     */
    public void Leaveaction() {
        View viewDailog = LayoutInflater.from(activity).inflate(R.layout.leave_actiondilaog, null);

        TextView tv_unit_price_cross = (TextView) viewDailog.findViewById(R.id.tv_unit_price_cross);
        TextView tv_rejected = (TextView) viewDailog.findViewById(R.id.tv_rejected);
        TextView tv_approved = (TextView) viewDailog.findViewById(R.id.tv_approved);



        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alertDialogDivition is assigned at the end of this method, before any click can
                // reach the listeners, so they can refer to it.
                alertDialogDivition.dismiss();
            }
        });

        tv_rejected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                alpha.setDuration(300);
                tv_rejected.setAlpha(1.0F);
                tv_rejected.startAnimation(alpha);
                LeaveSatus="2";
                SuucessTitle="Leave Rejected Successfully";
                LeavevActionApi();
                alertDialogDivition.dismiss();
            }
        });
        tv_approved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                alpha.setDuration(300);
                tv_approved.setAlpha(1.0F);
                tv_approved.startAnimation(alpha);
                LeaveSatus="1";
                SuucessTitle="Leave Approved Successfully";
                LeavevActionApi();
                alertDialogDivition.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);


        builder.setView(viewDailog);

        alertDialogDivition = builder.create();
        alertDialogDivition.show();
        // A touch outside the dialog does not close it, but the back key still can, since the
        // dialog stays cancelable.
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }


    /**
     * Sends the stored leave id and status in one asynchronous GET request. The success or failure
     * dialog is chosen from the reply on the UI thread.
     */
    public void LeavevActionApi() {

        final OkHttpClient client = new OkHttpClient();

        JSONObject object = new JSONObject();
        try {
            // The progress dialog opens before the request, and both callbacks close it.
            showProgress("");
            object.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The base string from URLs is joined directly to the parameters. For example, id 12 and
        // status "1" append "Leave_Id=12&Status=1".
        Request request = new Request.Builder()
                .url(new URLs().UserUpdate_LeaveRequest+"Leave_Id="+Levae_id+"&Status="+LeaveSatus)
                .get()
                .build();

        // enqueue returns at once, and OkHttp runs the callbacks on its own thread. That is why
        // toasts and dialogs go through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("login_url", new URLs().UserUpdate_LeaveRequest+"Leave_Id="+Levae_id+"&Status="+LeaveSatus);
                dismissProgress();
                String mMessage = String.valueOf(e.getMessage());
                Log.e("LoginResponce", "fail");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Unable to update leave request", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A response body can be read only once, so the text is kept in responceapi for
                // the UI-thread runnable below.
                responceapi = response.body().string();

                Log.e("LoginResponce", responceapi);
                dismissProgress();
                // A response with a non-success HTTP code only closes the progress dialog, and no
                // message is shown.
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject jsondata = null;
                                try {
                                    jsondata = new JSONObject(responceapi);

                                    Status = "";
                                    // getString returns a nested object in its compact text form,
                                    // which is compared exactly with {"success":true}. Any other
                                    // value or extra key leads to DialogFailled.
                                    Status = jsondata.getString("UserUpdate_LeaveRequest");

                                    Log.e("strStatus", Status);
                                    if (Status.equals("{\"success\":true}")) {
                                        DialogSuccess();
                                    } else {
                                        DialogFailled();
                                    }

                                } catch (JSONException e) {
                                    // A body that is not JSON, or that lacks the
                                    // UserUpdate_LeaveRequest key, ends here with a toast and no
                                    // dialog.
                                    e.printStackTrace();
                                    Toast.makeText(activity, "Unable to update leave request", Toast.LENGTH_SHORT).show();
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
     * Returns early while a dialog is already showing, so repeated calls do not stack dialogs.
     * Errors are printed rather than thrown.
     */
    public void showProgress(String message) {
        try {
            if (ad != null && ad.isShowing())
                return;
            ad = AsyncProgressDialog.getInstant(activity);
            ad.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog was ever created, and any error while dismissing is only
     * printed.
     */
    public void dismissProgress() {
        try {
            if (ad != null)
                ad.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows SuucessTitle with an OK button. Both OK and the back key replace the current screen
     * with a new AllLeave activity.
     */
    public void DialogSuccess() {
        View viewDailog = LayoutInflater.from(activity).inflate(R.layout.dailog_success, null);

        TextView tv_ok = (TextView) viewDailog.findViewById(R.id.tv_ok);
        TextView tv_msg = (TextView) viewDailog.findViewById(R.id.tv_msg);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                alpha.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(alpha);


                alertDialogsucess.dismiss();
                // The new AllLeave starts before this activity finishes, so the admin lands on a
                // freshly opened leave list.
                Intent intent = new Intent(activity, AllLeave.class);
                activity.startActivity(intent);
                activity.finish();


            }
        });
        tv_msg.setText(SuucessTitle);


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(viewDailog);

        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        alertDialogsucess.setCanceledOnTouchOutside(false);


        // Returning true consumes every key, so only back does anything, and it acts like OK.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.finish();
                    alertDialogsucess.dismiss();
                    Intent intent = new Intent(activity, AllLeave.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
                return true;
            }
        });
    }

    /**
     * Shows a failure dialog with the server's value, and OK only closes it.
     */
    public void DialogFailled() {
        View viewDailog = LayoutInflater.from(activity).inflate(R.layout.dailog_fail, null);

        TextView tv_ok = (TextView) viewDailog.findViewById(R.id.tv_ok);
        TextView tv_sms = (TextView) viewDailog.findViewById(R.id.tv_sms);


        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlphaAnimation alpha = new AlphaAnimation(0.2F, 1.0F);
                alpha.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(alpha);


                alertDialogfail.dismiss();


            }
        });
        // Status is the raw text taken from UserUpdate_LeaveRequest in the last reply.
        tv_sms.setText("Problem: " + Status);


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(viewDailog);

        alertDialogfail = builder.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);
    }
}
