/*
 * Shows the teacher-app notification list, fetched from a server whose host is read from the
 * stored "Domain" preference, and lets the user read, zoom into or delete entries. onCreateView
 * builds both endpoint URLs, starts GetNoticeDescrition and attaches the adapter; the fetch
 * callback parses the JSON and hands the rows to the adapter on the UI thread. A delete tap in the
 * adapter stores the row's title and id in the fragment fields Titel and Delid, and DeleteApi
 * sends them, then reloads the list and shows DialogSuccess on success. The fields Status, mysms,
 * pDialog and alertDialog carry state between the network callbacks and the result dialogs, so
 * pDialog must already be created by GetNoticeDescrition before DeleteApi calls showpDialog.
 */
package com.pelsator.schoolapp.school_management.adminApp.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetNotilist;
import com.pelsator.schoolapp.school_management.adminApp.activity.SendNotification;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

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

public class BlankNotiTeacher extends Fragment {

    TextView iv_insert_btn_des_notes,iv_send_noti;
    AdapterNoticeDescrition adapterNoticeDescrition;
    RecyclerView rv_des_notice;
    AlertDialog alertDialog;
    /**
     * Raw body of the latest response. It is written on OkHttp's background thread and read later
     * inside the UI-thread runnable.
     */
    String responceapi = "";
    /**
     * Holds the DisplayList text, the delete "msg" text or an exception message, whichever was set
     * last. DialogFailled shows that text after "Problem: ".
     */
    String Status = "";
    /**
     * Message shown by DialogSuccess. It is set just before that dialog is built.
     */
    String mysms = "";
    String Titel = "";
    /**
     * Id of the row picked for deletion, converted to text. It is set by the adapter's delete
     * click and read by DeleteApi when it builds the URL.
     */
    String Delid = "";
    /**
     * Sent as the Type query parameter of the delete request, matching the Type used by the list
     * request.
     */
    String DeleteTyes = "TeacherApp";
    /**
     * Shared by both requests. GetNoticeDescrition creates it, and DeleteApi reuses whichever
     * instance was created last.
     */
    private ProgressDialog pDialog;
    /**
     * Both endpoints end in "?", so query parameters are appended directly without a separator.
     */
    String User_Notification_Delte = "",User_Notification_Display="";

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_blank_noti_teacher, container, false);

        // The endpoint URLs are rebuilt from the stored domain each time the view is created.
        String domain = Common.getPreferenceString(getActivity(), "Domain", "");
        User_Notification_Display = "http://" + domain + "/webservice/WebServiceAndroid.asmx/User_Notification_Display?";
        User_Notification_Delte = "http://" + domain + "/webservice/WebServiceAndroid.asmx/User_Notification_Delete?";

        // The fetch starts before the adapter is assigned. Its result is posted to the UI thread,
        // which is still running this method, so adapterNoticeDescrition is set by the time addAll
        // runs.
        GetNoticeDescrition();
        rv_des_notice = (RecyclerView) view.findViewById(R.id.rv_des_notice);
        adapterNoticeDescrition = new AdapterNoticeDescrition(getActivity());
        // A span count of 1 makes the grid a single column of rows.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_des_notice.setLayoutManager(mLayoutManager);
        rv_des_notice.setNestedScrollingEnabled(false);
        rv_des_notice.setItemAnimator(new DefaultItemAnimator());
        rv_des_notice.setAdapter(adapterNoticeDescrition);

        iv_send_noti = (TextView) view.findViewById(R.id.iv_send_noti);
        iv_send_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), SendNotification.class);
                intent.putExtra("key","T");
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Loads the notification list for Type=TeacherApp with a GET request and replaces the
     * adapter's rows with the result. It is called once when the view is created and again after
     * each successful delete.
     */
    public void GetNoticeDescrition() {

        OkHttpClient client = new OkHttpClient();

        JSONObject json = new JSONObject();
        try {

            // A new cancelable progress dialog is built on every call and shown before the request
            // is queued.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();

            json.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(User_Notification_Display + "Type=TeacherApp")
                .get()
                .build();


        // enqueue returns at once, and both callbacks run on an OkHttp background thread, so view
        // work is moved onto the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("GetFeedbackres", "fail");
                hidepDialog();
                final Activity activity = getActivity();
                // The fragment may have been detached by the time the callback arrives; with no
                // activity, the failure dialog is skipped.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Status = String.valueOf(e.getMessage());
                            DialogFailled();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                Log.e("GetFeedbackUrl", new URLs().GetFeedback);

                // The body can be read only once, so it is kept in responceapi for the runnable. A
                // non-2xx response is read and logged but leaves the list unchanged.
                responceapi = response.body().string();
                Log.e("GetFeedbackres", responceapi);

                hidepDialog();

                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // The body is parsed twice. org.json checks whether
                                    // DisplayList is empty (getString on an array returns its JSON
                                    // text, so an empty one gives "[]"), and Gson then maps the
                                    // full body into GetNotilist. For example, {"DisplayList":[]}
                                    // sends an empty list to the adapter, which clears the rows. A
                                    // body without DisplayList throws JSONException, which is
                                    // printed, and the list is left as it was.
                                    JSONObject object = new JSONObject(responceapi);
                                    Status = object.getString("DisplayList");
                                    if(!Status.equals("[]")){
                                        GetNotilist getNotilist = new Gson().fromJson(responceapi, new TypeToken<GetNotilist>() {
                                        }.getType());
                                        adapterNoticeDescrition.addAll(getNotilist.displayList);
                                    } else {
                                        adapterNoticeDescrition.addAll(new ArrayList<GetNotilist.DisplayList>());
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
     * Only shows the dialog if it is not already showing, so repeated calls do not stack. pDialog
     * must be non-null.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Binds GetNotilist.DisplayList rows to item_notificatin views. Each row shows a title, a date
     * and an image, and tap handlers open the message, zoom the image or start a delete.
     */
    public class AdapterNoticeDescrition extends RecyclerView.Adapter<AdapterNoticeDescrition.MyViewHolder> {
        private LayoutInflater layoutInflater;
        private String product_id;
        private List<GetNotilist.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        AlertDialog abstudent;
        Animation animFadein;
        String Deleteid = "";
        AsyncProgressDialog ad;
        String responceapi = "";
        String Status = "";
        String Name = "", Des = "";

        public AdapterNoticeDescrition(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the backing list with the given reference rather than appending to it, then
         * redraws every row.
         */
        public void addAll(List<GetNotilist.DisplayList> list) {
            this.PaperList = list;
            notifyDataSetChanged();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_title, tv_date;
            ImageView tv_images,iv_del;
            LinearLayout layout_click_des_notes;

            public MyViewHolder(View view) {
                super(view);
                tv_title = (TextView) view.findViewById(R.id.tv_title);
                tv_date = (TextView) view.findViewById(R.id.tv_date);
                layout_click_des_notes = (LinearLayout) view.findViewById(R.id.layout_click_des_notes);
                tv_images = (ImageView) view.findViewById(R.id.tv_images);
                iv_del = (ImageView) view.findViewById(R.id.iv_del);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notificatin, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            holder.tv_title.setText(PaperList.get(position).title);
            holder.tv_date.setText(PaperList.get(position).date);

            Log.e("PaperList" ,""+PaperList.get(position).url);

            // A non-empty url is loaded through Picasso with the bell as placeholder. An empty url
            // first cancels any pending load on this recycled view, so an older request cannot
            // overwrite the bell set next.
            if (!String.valueOf(PaperList.get(position).url).equals("")) {
                Picasso.with(activity).load(String.valueOf(PaperList.get(position).url)).placeholder(R.drawable.bell).into(holder.tv_images);
            } else {
                Picasso.with(activity).cancelRequest(holder.tv_images);
                holder.tv_images.setImageResource(R.drawable.bell);
            }
            holder.tv_images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The zoom screen opens only when the row has a url, which is passed as the
                    // "image" extra.
                    if (!String.valueOf(PaperList.get(position).url).equals("")) {
                        Intent intent = new Intent(activity, ZoomImages.class);
                        intent.putExtra("image", PaperList.get(position).url);
                        activity.startActivity(intent);
                    }
                }
            });

            holder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A short 100 ms fade from 0.2 to full opacity gives tap feedback on the
                    // delete icon.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1f);
                    alphaAnimation.setDuration(100);
                    holder.iv_del.setAlpha(1f);
                    holder.iv_del.startAnimation(alphaAnimation);

                    // The title and id are stored in fragment fields because DeleteApi takes no
                    // parameters and builds its URL from Delid.
                    Titel = PaperList.get(position).title;
                    Delid = String.valueOf(PaperList.get(position).id);

                    new AlertDialog.Builder(activity)
                            .setTitle("Are you sure want to " + Titel + " Delete?")
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int whichButton) {
                                   // The request is sent only after the user confirms. The cancel
                                   // button does nothing beyond closing the dialog.
                                   DeleteApi();
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            }).show();
                }
            });
            // Tapping the row opens a custom dialog that shows the title and message rendered from
            // HTML, with the image view hidden.
            holder.layout_click_des_notes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Name = PaperList.get(position).title;
                    Des = PaperList.get(position).msg;
                    View dailog = LayoutInflater.from(activity).inflate(R.layout.dialog_image_notice, null);
                    final TextView tv_titel, tv_ok, tv_des;
                    final ImageView tv_image;

                    tv_titel = (TextView) dailog.findViewById(R.id.tv_titel);
                    tv_ok = (TextView) dailog.findViewById(R.id.tv_ok);
                    tv_des = (TextView) dailog.findViewById(R.id.tv_des);
                    tv_image = (ImageView) dailog.findViewById(R.id.tv_image);
                    tv_titel.setText(Html.fromHtml(Name));
                    tv_des.setText(Html.fromHtml(Des));
                    tv_image.setVisibility(View.GONE);

                    tv_ok.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // abstudent holds the most recently created message dialog, which is
                            // the one this OK button dismisses.
                            abstudent.dismiss();

                        }
                    });
                    tv_image.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                        }
                    });
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

                    alertDialog.setView(dailog);

                    abstudent = alertDialog.create();

                    abstudent.show();

                    abstudent.setCanceledOnTouchOutside(true);

                }
            });

        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }
    }

    /**
     * Deletes the notification whose id is in Delid with a GET request carrying id and Type. It
     * then refreshes the list or shows the failure dialog.
     */
    public void DeleteApi() {

        OkHttpClient client = new OkHttpClient();

        JSONObject json = new JSONObject();
        try {

            // This reuses the progress dialog created by the last GetNoticeDescrition call, since
            // this method does not create one.
            showpDialog();

            json.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(User_Notification_Delte + "id=" + Delid + "&Type=" + DeleteTyes)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("deleteres", "fail");
                // The same detached-fragment guard as the list request: without an activity, no
                // dialog is shown.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Here the progress dialog is hidden on the UI thread, along with
                            // setting Status for the failure dialog.
                            hidepDialog();
                            Status = String.valueOf(e.getMessage());
                            DialogFailled();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapi = response.body().string();

                Log.e("deleteres", responceapi);

                hidepDialog();

                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject object = new JSONObject(responceapi);
                                    // getString returns msg as text, whether the server sends it
                                    // as a string or as a nested object, so success means the text
                                    // is exactly {"success":true}. Any other text, such as
                                    // {"success":false}, becomes Status and is shown by
                                    // DialogFailled.
                                    Status = object.getString("msg");
                                    if (Status.equals("{\"success\":true}")) {
                                        mysms = "Deleted Sucessfull";
                                        // The reload creates and shows a new progress dialog while
                                        // the success dialog is shown on top of it.
                                        GetNoticeDescrition();
                                        DialogSuccess();
                                    } else {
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
     * Builds the success dialog with mysms as its message and stores it in alertDialog, which is
     * the reference its OK button dismisses. A touch outside the dialog also closes it.
     */
    public void DialogSuccess() {

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        final View popupView = layoutInflater.inflate(R.layout.dailog_success, null);
        final TextView tv_ok = (TextView) popupView.findViewById(R.id.tv_ok);
        final TextView tv_msg = (TextView) popupView.findViewById(R.id.tv_msg);

        tv_msg.setText(mysms);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1f);
                alphaAnimation.setDuration(300);
                tv_ok.setAlpha(1f);
                tv_ok.startAnimation(alphaAnimation);

                alertDialog.dismiss();

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(popupView);

        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Builds the failure dialog showing Status and stores it in alertDialog. Touches outside are
     * ignored (set below), so only OK closes it.
     */
    public void DialogFailled() {

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        final View popupView = layoutInflater.inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) popupView.findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The OK button gives the same fade feedback as the success dialog, lasting 300
                // ms, before dismissing the dialog.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1f);
                alphaAnimation.setDuration(300);
                tv_ok.setAlpha(1f);
                tv_ok.startAnimation(alphaAnimation);

                alertDialog.dismiss();
            }
        });

        final TextView tv_sms = (TextView) popupView.findViewById(R.id.tv_sms);
        // Status holds the last exception message or server text, for example "Problem: timeout"
        // after a network failure whose message is "timeout".
        tv_sms.setText("Problem: " + Status);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(popupView);

        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }
}
