/*
 * Shows a single-column list of videos fetched from the school's web service. From that list the
 * user can play a video in the YouTube standalone player, delete a video, or open the screen for
 * adding one. onCreateView builds both service URLs from the "Domain" preference, starts the fetch
 * through GetExamList, and attaches a YearDisplayAdapter that the fetch later fills on the UI
 * thread. A delete tap stores the row's name and id in fragment fields; after confirmation
 * DeleteApi sends that id, refetches on a success message and shows DialogSuccess, otherwise
 * DialogFailled. The fields responceapi, Status, Bannerid and pDialog carry data between these
 * asynchronous callbacks and the dialogs.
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

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetVideoYoutube;
import com.pelsator.schoolapp.school_management.adminApp.activity.AddNewVideos;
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

public class FragmentVideogallry extends Fragment {
    /**
     * List endpoint URL, assigned in onCreateView before GetExamList reads it.
     */
    String GetBanner_detail = "";
    String Get_banner_images = "";
    /**
     * Raw body of the latest response, written by both network callbacks and read inside the
     * runnables they post to the UI thread.
     */
    String responceapi = "";
    /**
     * Holds the Video_detail text after a fetch, or the msg value or exception message after a
     * delete; DialogFailled prints whatever it holds after "Problem: ".
     */
    String Status = "";
    String BannerName = "";
    /**
     * Id of the row picked for deletion, set by the adapter's delete click and appended to the
     * delete URL by DeleteApi.
     */
    String Bannerid = "";
    /**
     * Ends with "?", so DeleteApi only has to append "Id=" and the id.
     */
    String User_Delete_AndroidBanner = "";
    /**
     * The dialog most recently built by DialogSuccess or DialogFailled; each replaces it, and the
     * ok button of either dismisses whatever is stored here.
     */
    AlertDialog  alertDialog;
    TextView iv_insert_btn_des_notes;
    /**
     * Text for DialogSuccess, set just before that dialog is shown.
     */
    String mysms = "";
    RecyclerView rv_app_banner;
    FragmentVideogallry.YearDisplayAdapter yearDisplayAdapter;
    /**
     * Created in GetExamList, so showpDialog and hidepDialog depend on GetExamList having run at
     * least once.
     */
    private ProgressDialog pDialog;
    public FragmentVideogallry() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_fragment_videogallry, container, false);
        // Both endpoint URLs come from this stored domain and must be built before GetExamList,
        // which reads GetBanner_detail right away.
        String Domain=Common.getPreferenceString(getActivity(),"Domain","");
        GetBanner_detail="http://"+Domain+"/webservice/WebServiceAndroid.asmx/GetVideo_detail";
        User_Delete_AndroidBanner = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/User_Delete_VideoGallery?";

        // The fetch starts before rv_app_banner and yearDisplayAdapter are assigned; its result is
        // posted to the UI thread, which is busy running onCreateView, so the posted work runs
        // only after both are set.
        GetExamList();





        rv_app_banner = (RecyclerView) view.findViewById(R.id.rv_app_banner);
        yearDisplayAdapter = new FragmentVideogallry.YearDisplayAdapter(getActivity());
        // A span count of 1 lays the grid out as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_app_banner.setLayoutManager(gridLayoutManager);
        rv_app_banner.setNestedScrollingEnabled(false);
        rv_app_banner.setItemAnimator(new DefaultItemAnimator());
        rv_app_banner.setAdapter(yearDisplayAdapter);





        iv_insert_btn_des_notes=(TextView)view.findViewById(R.id.iv_insert_btn_des_notes);
        iv_insert_btn_des_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Click feedback: fades the button from 20% to full opacity over 300 ms; the same
                // pattern is reused for the other buttons.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                iv_insert_btn_des_notes.setAlpha(1.0f);
                iv_insert_btn_des_notes.startAnimation(buttonClick);
                Intent intent= new Intent(getActivity(), AddNewVideos.class);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Sends a GET to GetBanner_detail while a progress dialog is shown, then on a successful
     * response parses it on the UI thread and either hides the list or fills the adapter.
     * DeleteApi calls it again after a successful delete, and each call builds a new
     * ProgressDialog.
     */
    public void GetExamList() {

        final OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();

        try {
            json.put("", "");
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            // Cancelable lets the user close the dialog with back; the request keeps running
            // either way.
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(GetBanner_detail)
                .get()
                .build();
        // enqueue runs the request on an OkHttp background thread and calls back there, which is
        // why view updates are wrapped in runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
                hidepDialog();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the success check, so even an error response's body is
                // logged; OkHttp lets the body be read only once, hence it is kept in responceapi.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responceexam",responceapi);

                if (response.isSuccessful()) {
                    try {

                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject jsonObject=new JSONObject(responceapi);

                                    // getString on an array value returns the array's JSON text,
                                    // so a body like {"Video_detail":[]} yields "[]", which hides
                                    // the list and leaves the adapter's previous items in place.
                                    Status=jsonObject.getString("Video_detail");
                                    if (Status.equals("[]")) {
                                           rv_app_banner.setVisibility(View.GONE);
                                    }
                                    else {
                                            rv_app_banner.setVisibility(View.VISIBLE);

                                        // The full body is parsed a second time with Gson, and its
                                        // videoDetail list is what reaches the adapter.
                                        GetVideoYoutube getAdminModel = new Gson().fromJson(responceapi, new TypeToken<GetVideoYoutube>() {
                                        }.getType());
                                        yearDisplayAdapter.addAll(getAdminModel.videoDetail);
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
     * Binds each video entry to an item_app_banner row with a thumbnail, a name, a play tap and a
     * delete tap; delete calls into the outer fragment's fields and DeleteApi.
     */
    public class YearDisplayAdapter extends RecyclerView.Adapter<FragmentVideogallry.YearDisplayAdapter.MyViewHolder> {
        public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
        /**
         * Starts empty, so getItemCount returns 0 until addAll supplies data.
         */
        private List<GetVideoYoutube.VideoDetail> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater inflater;
        Animation animFadein;
        private String product_id;
        private ProgressDialog pDialog;


        public YearDisplayAdapter(Activity activity) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the current list with the given list reference rather than appending to it,
         * then redraws every row.
         */
        public void addAll(List<GetVideoYoutube.VideoDetail> suggestUserModels) {
            this.PaperList = suggestUserModels;
            notifyDataSetChanged();
        }

        @Override
        public FragmentVideogallry.YearDisplayAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_app_banner, parent, false);

            return new FragmentVideogallry.YearDisplayAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FragmentVideogallry.YearDisplayAdapter.MyViewHolder holder, final int position) {

            holder.iv_play.setVisibility(View.VISIBLE);

            String aa = "https://i.ytimg.com/vi/" + PaperList.get(position).watchUrl + "/hqdefault.jpg";

            // The launcher icon is shown until the thumbnail loads or if it fails.
            Glide.with(activity).load(aa).centerCrop().
                    placeholder(R.mipmap.ic_launcher).into(holder.iv_banner);
            holder.tv_name.setText(PaperList.get(position).videoName);

            holder.iv_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Arguments are start time 0 ms, autoplay on and lightbox mode on, with
                    // watchUrl again passed as the video id.
                    Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity,
                            API_KEY, PaperList.get(position).watchUrl, 0, true, true);

                    activity.startActivity(intent);
                }
            });


            holder.layout_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                    buttonClick.setDuration(300);
                    holder.layout_del.setAlpha(1.0f);
                    holder.layout_del.startAnimation(buttonClick);
                    // Name and id are copied to fragment fields because DeleteApi takes no
                    // arguments and reads Bannerid, while BannerName feeds the confirmation title.
                    BannerName = String.valueOf(PaperList.get(position).videoName);
                    Bannerid = String.valueOf(PaperList.get(position).id);

                    // Only the ok button triggers the delete; cancel just closes the dialog.
                    new AlertDialog.Builder(activity)
                            .setTitle("Are you sure want to " + BannerName + " Delete?")
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DeleteApi();
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                }
            });


        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        /**
         * Looks up the four row views once per holder so binding does not search the layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView iv_banner,iv_play;
            TextView tv_name;
            LinearLayout layout_del;

            public MyViewHolder(View v) {
                super(v);
                iv_banner = (ImageView) v.findViewById(R.id.iv_banner);
                tv_name = (TextView) v.findViewById(R.id.tv_name);
                layout_del = (LinearLayout) v.findViewById(R.id.layout_del);
                iv_play = (ImageView) v.findViewById(R.id.iv_play);



            }
        }
    }

    /**
     * The isShowing check keeps a second call from showing the same dialog again.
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
     * Sends the delete request for Bannerid and, back on the UI thread, shows a success or failure
     * dialog based on the reply; relies on pDialog already existing from GetExamList.
     */
    public void DeleteApi() {
        final OkHttpClient client = new OkHttpClient();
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
                // The fragment may already be detached when the callback fires, in which case
                // getActivity returns null and no failure dialog is shown.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            hidepDialog();
                            // The exception message goes into Status so DialogFailled displays it.
                            Status = String.valueOf(e.getMessage());
                            DialogFailled();
                        }
                    });
                }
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
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);

                                    // getString returns a nested object as its JSON text, so
                                    // success means msg reads exactly {"success":true}; anything
                                    // else, such as {"success":false}, is shown by DialogFailled
                                    // after "Problem: ".
                                    Status = jsonObject.getString("msg");
                                    if (Status.equals("{\"success\":true}")) {
                                        mysms="Video Deleted Sucessfull";
                                                // Refetching reloads the list without the deleted
                                                // row, and the success dialog opens at the same
                                                // time.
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
                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();
                    }

                }
            }
        });

    }

    /**
     * Builds a dialog from dailog_success showing mysms and keeps it in alertDialog so its ok
     * button can dismiss it; touching outside also closes it.
     */
    public void DialogSuccess() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dailog_success, null);
        final TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);

        TextView tv_msg = (TextView) dialogView.findViewById(R.id.tv_msg);
        tv_msg.setText(mysms);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(buttonClick);
                alertDialog.dismiss();

            }
        });

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogView);

        alertDialog = dialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Builds a dialog from dailog_fail showing the current Status text and keeps it in alertDialog
     * for the ok button to dismiss.
     */
    public void DialogFailled() {




        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(buttonClick);
                alertDialog.dismiss();

            }
        });

        TextView tv_smsid = (TextView) dialogView.findViewById(R.id.tv_sms);
        tv_smsid.setText("Problem: " + Status);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogView);

        alertDialog = dialogBuilder.create();
        alertDialog.show();
        // Outside touches are ignored here, so the failure dialog closes only through its ok
        // button or back.
        alertDialog.setCanceledOnTouchOutside(false);


    }
}
