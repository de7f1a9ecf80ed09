/*
 * Loads the web banners from a school server, shows them in a single-column list, and lets the
 * user open, add or delete them. On creation it builds two endpoint URLs from the stored "Domain"
 * preference, starts the list request, and wires up the adapter and the add button. GetExamList
 * fetches the list on an OkHttp background thread and hands the parsed items to the adapter on the
 * UI thread. Deleting stores the row's id in the shared Bannerid field, asks for confirmation,
 * then calls DeleteApi, which reloads the list on success. pDialog is created only in GetExamList,
 * so that method must run before showpDialog or hidepDialog.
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
import com.pelsator.schoolapp.school_management.adminApp.model.GetBannerWeb;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentWebBanner extends Fragment {
    /**
     * Fragment-wide strings shared between callbacks: Status holds the last parsed server field,
     * Bannerid the row chosen for deletion, and mysms the text for the success dialog.
     */
    String GetBanner_detail = "", Status = "", BannerName ="", Bannerid = "", User_Delete_AndroidBanner = "",mysms = "";
    RecyclerView rv_app_banner;
    TextView iv_insert_btn_des_notes;
    YearDisplayAdapter yearDisplayAdapter;
    private ProgressDialog pDialog;
    AlertDialog alertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fragment_web_banner, container, false);
        String domain = Common.getPreferenceString(getActivity(), "Domain", "");
        // The list endpoint is a plain GET with no query string, built from whatever host the
        // "Domain" preference holds, or an empty host if it is unset.
        GetBanner_detail = "http://" + domain + "/webservice/WebServiceAndroid.asmx/User_Display_WebBanner";
        // The trailing "?" lets DeleteApi append "Id=" and the id directly, giving a URL ending in
        // "User_Delete_WebBanner?Id=12" for id 12.
        User_Delete_AndroidBanner = "http://" + domain + "/webservice/WebServiceAndroid.asmx/User_Delete_WebBanner?";
        // The request can start before the RecyclerView and adapter are assigned below. The
        // response is applied through runOnUiThread, which queues it behind this still-running
        // onCreateView, so both fields are set by then.
        GetExamList();
        rv_app_banner = v.findViewById(R.id.rv_app_banner);
        yearDisplayAdapter = new YearDisplayAdapter(getActivity());
        // A span count of 1 makes the grid a one-column vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rv_app_banner.setLayoutManager(layoutManager);
        rv_app_banner.setNestedScrollingEnabled(false);
        rv_app_banner.setItemAnimator(new DefaultItemAnimator());
        rv_app_banner.setAdapter(yearDisplayAdapter);
        iv_insert_btn_des_notes = v.findViewById(R.id.iv_insert_btn_des_notes);
        iv_insert_btn_des_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click feedback fades the view from 20% to full opacity over 300 ms.
                // setAlpha(1) makes sure it ends fully opaque.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                iv_insert_btn_des_notes.setAlpha(1);
                iv_insert_btn_des_notes.startAnimation(buttonClick);
                Intent i = new Intent(getActivity(), AddBannerActive.class);
                // The "Web" extra tells AddBannerActive which kind of banner to add.
                i.putExtra("key", "Web");
                startActivity(i);
            }
        });
        return v;
    }

    public void GetExamList() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();

        try {
            json.put("", "");
            // A new progress dialog is created on each call and replaces the previous reference.
            // It is cancelable, so the user can dismiss it while waiting.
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
        // enqueue returns at once and runs these callbacks on an OkHttp worker thread, which is
        // why view updates below go through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the body, so it is read exactly once and before the
                // success check. That way error bodies are logged too.
                final String responceapi = response.body().string();
                hidepDialog();
                Log.e("responceexam", responceapi);

                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                try {

                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString on a JSON array returns its text form, so an empty
                                    // list comes back as exactly "[]".
                                    Status = jsonObject.getString("DisplayList");

                                    if (Status.equals("[]")) {
                                        // An empty result only hides the list; the adapter keeps
                                        // whatever items it already held.
                                        rv_app_banner.setVisibility(View.GONE);
                                    } else {
                                        rv_app_banner.setVisibility(View.VISIBLE);
                                        Type type = new TypeToken<GetBannerWeb>() {
                                        }.getType();
                                        // Gson parses the whole response again into the model, and
                                        // its displayList becomes the adapter's data.
                                        GetBannerWeb menu1 = new Gson().fromJson(responceapi, type);
                                        yearDisplayAdapter.addAll(menu1.displayList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });
    }

    public class YearDisplayAdapter extends RecyclerView.Adapter<YearDisplayAdapter.MyViewHolder> {
        /**
         * Starts empty so getItemCount returns 0 until the first successful load.
         */
        private List<GetBannerWeb.DisplayList> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        Animation animFadein;
        private Activity activity;
        private String product_id;
        private ProgressDialog pDialog;

        public YearDisplayAdapter(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the list reference rather than appending, despite the name.
         * notifyDataSetChanged then rebinds every row.
         */
        public void addAll(List<GetBannerWeb.DisplayList> Paper) {
            PaperList = Paper;
            notifyDataSetChanged();
        }

        @Override
        public YearDisplayAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_app_banner, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final YearDisplayAdapter.MyViewHolder holder, final int position) {

            // Picasso loads the banner URL asynchronously into the row's image view.
            Picasso.with(activity).load(PaperList.get(position).url).into(holder.iv_banner);
            holder.iv_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, ZoomImages.class);
                    // The same URL is passed to ZoomImages under the "image" key for a full-size
                    // view.
                    i.putExtra("image", PaperList.get(position).url);
                    activity.startActivity(i);
                }
            });
            holder.layout_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    holder.layout_del.setAlpha(1);
                    holder.layout_del.startAnimation(buttonClick);
                    // The id is stored in the fragment field before the dialog opens because
                    // DeleteApi takes no arguments and reads Bannerid when building its URL.
                    Bannerid = String.valueOf(PaperList.get(position).id);
                    new android.support.v7.app.AlertDialog.Builder(activity)
                            .setTitle("Are you sure want to " + BannerName + " Delete?")
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Only the positive button triggers the request; cancel simply
                                    // closes the dialog.
                                    DeleteApi();
                                }
                            }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        /**
         * Holds the three views looked up once per inflated item_app_banner row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_banner;
            TextView tv_name;
            LinearLayout layout_del;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv_banner = itemView.findViewById(R.id.iv_banner);
                tv_name = itemView.findViewById(R.id.tv_name);
                layout_del = itemView.findViewById(R.id.layout_del);

            }
        }
    }

    /**
     * The isShowing check keeps an already visible dialog from being shown twice.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Called from both network callbacks, including failures, so the spinner is cleared however
     * the request ends.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    public void DeleteApi() {
        // Reuses the progress dialog created by the most recent GetExamList call.
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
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
                final String responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                Log.e("url", User_Delete_AndroidBanner + "Id=" + Bannerid);
                // The spinner is hidden before the result is checked, so it goes away for non-2xx
                // responses as well.
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // the server sends "msg" as an embedded JSON string
                                    Status = jsonObject.getString("msg");

                                    // This is an exact text comparison. Only a msg string of
                                    // precisely {"success":true}, with no spaces, counts as
                                    // success; any other text opens the failure dialog.
                                    if (Status.equals("{\"success\":true}")) {
                                        mysms = "Banner Deleted Sucessfull";
                                        // Reloading creates a fresh progress dialog and replaces
                                        // the adapter's list with the server's updated one. The
                                        // success dialog then appears on top.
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
                    }catch (Exception e){
                        e.printStackTrace();
                        hidepDialog();
                    }

                }
            }
        });
    }

    /**
     * Builds a custom-view dialog showing mysms. Its reference goes into the shared alertDialog
     * field so the OK button closes this instance. A touch outside also closes it.
     */
    public void DialogSuccess(){
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View Camera_OS = factory.inflate(R.layout.dailog_success, null);
        final TextView tv_ok = Camera_OS.findViewById(R.id.tv_ok);
        final TextView tv_sms = Camera_OS.findViewById(R.id.tv_msg);
        tv_sms.setText(mysms);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1);
                tv_ok.startAnimation(buttonClick);
                alertDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(Camera_OS);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * The failure dialog shows the raw msg text after "Problem: ". Because it is not closed by an
     * outside touch, the user normally dismisses it with OK.
     */
    public void DialogFailled(){
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View Camera_OS = factory.inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = Camera_OS.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1);
                tv_ok.startAnimation(buttonClick);
                alertDialog.dismiss();
            }
        });
        // The layout's message view id here is tv_sms, while the success layout uses tv_msg.
        TextView tv_sms = Camera_OS.findViewById(R.id.tv_sms);
        tv_sms.setText("Problem: " + Status);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(Camera_OS);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);

    }
}
