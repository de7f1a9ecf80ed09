/*
 * Lists a school's app banners fetched from its web service, one per row with image and name, and
 * lets the admin zoom an image, delete a banner after confirming, or open the add-banner screen.
 * onCreateView builds every service URL from the stored "Domain" preference before any request
 * runs. Both network calls run on OkHttp's background thread and hand parsing back to the UI
 * thread. They share the fields responceapi, Status and pDialog. A delete stores the chosen row's
 * id in Bannerid, calls the delete service, and on success refetches the list and shows a success
 * dialog.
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
import com.pelsator.schoolapp.school_management.adminApp.activity.AddBannerActive;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
import com.pelsator.schoolapp.school_management.adminApp.model.GetBannerApp;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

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

public class FragmentAppBanner extends Fragment {
    RecyclerView rv_app_banner;
    TextView iv_insert_btn_des_notes;
    private ProgressDialog pDialog;
    YearDisplayAdapter yearDisplayAdapter;
    String GetBanner_detail = "";
    /**
     * Base folder for banner images; onBindViewHolder appends each item's imageName to it.
     */
    String Get_banner_images = "";
    /**
     * Raw body of the most recent response, overwritten by both the list call and the delete call.
     */
    String responceapi = "";
    /**
     * Holds the "Banner_detail" text after a list fetch or the "msg" text after a delete;
     * DialogFailled shows whatever was stored last.
     */
    String Status = "";
    String BannerName = "";
    /**
     * Id of the banner picked for deletion, written by the row's delete click and read by
     * DeleteApi when it builds its URL.
     */
    String Bannerid = "";
    String User_Delete_AndroidBanner = "";
    /**
     * Whichever result dialog was created last; each OK button dismisses this field, so it must
     * point at the dialog currently shown.
     */
    AlertDialog alertDialog;
    /**
     * Text shown by DialogSuccess, set just before it is called.
     */
    String mysms = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_app_banner, container, false);
        String mydomain = Common.getPreferenceString(getActivity(), "Domain", "");
        GetBanner_detail = "http://" + mydomain + "/webservice/WebServiceAndroid.asmx/GetBanner_detail";
        // The domain appears twice in the image base, once as host and once as the folder under
        // Schools.
        Get_banner_images = "http://" + mydomain + "/Schools" + "/" + mydomain + "/Banner/";
        // Ends with "?" so DeleteApi can append "Id=" plus the id directly.
        User_Delete_AndroidBanner = "http://" + mydomain + "/webservice/WebServiceAndroid.asmx/User_Delete_AndroidBanner?";
        // Safe to call before the adapter exists: the response is handled through runOnUiThread
        // from a background thread, which queues the work behind this main-thread method.
        GetExamList();
        rv_app_banner = view.findViewById(R.id.rv_app_banner);
        yearDisplayAdapter = new YearDisplayAdapter(getActivity());
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_app_banner.setLayoutManager(gridLayoutManager);
        rv_app_banner.setNestedScrollingEnabled(false);
        rv_app_banner.setItemAnimator(new DefaultItemAnimator());
        rv_app_banner.setAdapter(yearDisplayAdapter);
        iv_insert_btn_des_notes = view.findViewById(R.id.iv_insert_btn_des_notes);
        iv_insert_btn_des_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap feedback: the button fades from 20% to full opacity over 300 ms.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1F);
                buttonClick.setDuration(300);
                iv_insert_btn_des_notes.setAlpha(1F);
                iv_insert_btn_des_notes.startAnimation(buttonClick);
                Intent i = new Intent(getActivity(), AddBannerActive.class);
                // Passes "App" under "key" to the add screen.
                i.putExtra("key", "App");
                startActivity(i);
            }
        });
        return view;
    }

    /**
     * Fetches the banner list with a GET, showing a progress dialog until the response or failure
     * arrives. It is also the refresh path after a successful delete.
     */
    public void GetExamList() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            // A new dialog replaces pDialog on every call; it is cancelable, so the user can
            // dismiss it before the request ends.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(GetBanner_detail)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexamBanner", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, before the success check, so error bodies are logged too.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responceexamBanner", responceapi);
                Log.e("GetBanner_detail", GetBanner_detail);
                if (response.isSuccessful()) {
                    try {
                        // The outer catch handles exceptions thrown while posting, for example
                        // when getActivity() returns null because the fragment has detached.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("Banner_detail");
                                    // getString returns the array's text, so "[]" means no
                                    // banners. The list is then hidden, but the adapter keeps its
                                    // old rows. After deleting the last banner, the stale row is
                                    // hidden rather than cleared.
                                    if (Status.equals("[]")) {
                                        rv_app_banner.setVisibility(View.GONE);
                                    } else {
                                        rv_app_banner.setVisibility(View.VISIBLE);
                                        Gson gson = new Gson();
                                        // The whole response is mapped onto GetBannerApp, and only
                                        // its bannerDetail list reaches the adapter.
                                        GetBannerApp bannerApp = gson.fromJson(responceapi, new TypeToken<GetBannerApp>() {
                                        }.getType());
                                        yearDisplayAdapter.addAll(bannerApp.bannerDetail);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (final Exception ex) {
                        ex.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });
    }

    /**
     * Guards against showing the same dialog twice; both requests share it.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    /**
     * Called from OkHttp callbacks and after parsing, possibly more than once per request; the
     * isShowing check makes repeats harmless.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Binds GetBannerApp.BannerDetail items to item_app_banner rows and routes row taps to zoom or
     * delete in the outer fragment.
     */
    public class YearDisplayAdapter extends RecyclerView.Adapter<YearDisplayAdapter.MyViewHolder> {
        /**
         * Starts empty, so getItemCount is 0 until the first fetch delivers data.
         */
        private List<GetBannerApp.BannerDetail> PaperList = new ArrayList<>();
        Animation animFadein;
        private String product_id;
        private ProgressDialog pDialog;
        private Activity activity;
        private LayoutInflater layoutInflater;

        public YearDisplayAdapter(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetBannerApp.BannerDetail> data) {
            // Keeps the caller's list reference instead of copying it, then rebinds every row.
            this.PaperList = data;
            notifyDataSetChanged();
        }

        @Override
        public YearDisplayAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_app_banner, parent, false);
            return new YearDisplayAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(YearDisplayAdapter.MyViewHolder holder, final int position) {
            // Picasso loads the image asynchronously from the base folder plus imageName.
            Picasso.with(activity).load(Get_banner_images + PaperList.get(position).imageName).into(holder.iv_banner);
            holder.tv_name.setText(PaperList.get(position).bName);
            // Listeners are set again on every bind, so a recycled holder always acts on its
            // current position.
            holder.iv_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ZoomImages.class);
                    intent.putExtra("image", Get_banner_images + PaperList.get(position).imageName);
                    activity.startActivity(intent);
                }
            });
            holder.layout_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1F);
                    buttonClick.setDuration(300);
                    holder.layout_del.setAlpha(1F);
                    holder.layout_del.startAnimation(buttonClick);
                    // Writes to the outer fragment's fields so DeleteApi, which takes no
                    // arguments, knows the target. For bName "Summer", the title reads "Are you
                    // sure want to Summer Delete?".
                    BannerName = PaperList.get(position).bName;
                    Bannerid = String.valueOf(PaperList.get(position).id);
                    new AlertDialog.Builder(activity)
                            .setTitle("Are you sure want to " + BannerName + " Delete?")
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DeleteApi();
                                }
                            }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        // Cancel does nothing; AlertDialog buttons dismiss the dialog on their
                        // own.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_banner;
            TextView tv_name;
            LinearLayout layout_del;

            public MyViewHolder(View view) {
                super(view);
                iv_banner = view.findViewById(R.id.iv_banner);
                tv_name = view.findViewById(R.id.tv_name);
                layout_del = view.findViewById(R.id.layout_del);
            }
        }
    }

    /**
     * Sends a GET with the stored Bannerid to the delete service and shows a success or failure
     * dialog from the "msg" field.
     */
    public void DeleteApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // Reuses the pDialog created by GetExamList, which onCreateView has already called by
            // the time a row can be tapped.
            showpDialog();
            json.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(User_Delete_AndroidBanner + "Id=" + Bannerid)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("deleteres", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                Log.e("url", User_Delete_AndroidBanner + "Id=" + Bannerid);
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("msg");
                                    // "msg" holds JSON as a string. Success needs its text to
                                    // equal {"success":true} exactly; any other text, even with
                                    // extra spaces, goes to the failure dialog.
                                    if (Status.equals("{\"success\":true}")) {
                                        mysms = "Banner Deleted Sucessfull";
                                        // Refetches the list so the deleted row disappears; this
                                        // opens a fresh progress dialog alongside the success
                                        // dialog.
                                        GetExamList();
                                        DialogSuccess();
                                    } else {
                                        DialogFailled();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    } catch (final Exception ex) {
                        ex.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });
    }

    /**
     * Inflates dailog_success with mysms and keeps the created dialog in alertDialog so its OK
     * button can close it.
     */
    public void DialogSuccess() {
        View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dailog_success, null);
        TextView tv_ok = dialogLayout.findViewById(R.id.tv_ok);
        TextView tv_msg = dialogLayout.findViewById(R.id.tv_msg);
        tv_msg.setText(mysms);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1F);
                tv_ok.startAnimation(buttonClick);
                alertDialog.dismiss();
            }
        });
        AlertDialog.Builder alertel = new AlertDialog.Builder(getActivity());
        alertel.setView(dialogLayout);
        alertDialog = alertel.create();
        alertDialog.show();
        // Unlike the failure dialog, this one also closes when the user taps outside it.
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Inflates dailog_fail and shows the server's msg text after "Problem: ", so the admin sees
     * the raw reply.
     */
    public void DialogFailled() {
        View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dailog_fail, null);
        TextView tv_ok = dialogLayout.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1F);
                tv_ok.startAnimation(buttonClick);
                alertDialog.dismiss();
            }
        });
        TextView tv_msg = dialogLayout.findViewById(R.id.tv_sms);
        tv_msg.setText("Problem: " + Status);
        AlertDialog.Builder alertel = new AlertDialog.Builder(getActivity());
        alertel.setView(dialogLayout);
        alertDialog = alertel.create();
        alertDialog.show();
        // The failure dialog closes only through its OK button.
        alertDialog.setCanceledOnTouchOutside(false);
    }
}
