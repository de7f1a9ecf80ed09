/*
 * Shows the list of image notices loaded from the server, with a button that opens the screen for
 * inserting a new one. onCreate looks up the empty panel, then calls GetImageNotice, which shows a
 * progress indicator and queues an asynchronous GET through OkHttp. The response text is kept in
 * responceapi, and the array under "UserDisplay_NoticeImage" is kept in Status. If that text is
 * "[]" or the body cannot be parsed, null_data is shown instead of the list. Otherwise Gson maps
 * the body into GetImageNotice and its list goes to the adapter. All view changes are posted to
 * the UI thread because the callbacks run on an OkHttp worker thread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetImageNotice;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterImageNotice;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeImages extends BaseActivity {

    RecyclerView rv_images_notice;
    /**
     * Shared between the worker-thread callback, which writes responceapi, and the posted
     * Runnable, which parses it and writes Status.
     */
    String responceapi = "",Status="";
    AdapterImageNotice adapterImageNotice;
    TextView iv_insert_image_notice;
    LinearLayout null_data;

    /**
     * Silences the lint check on the casts of findViewById results in this method.
     */
    @SuppressLint("WrongViewCast")
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_images);

        bindToolbar();
        setTitle("Image Notice");
        showEmptyOnly();
        showBack();

        // null_data is looked up before the request is queued, because both the failure and the
        // empty-result paths make it visible.
        null_data = (LinearLayout)findViewById(R.id.null_data);

        GetImageNotice();

        rv_images_notice = (RecyclerView)findViewById(R.id.rv_images_notice);

        adapterImageNotice = new AdapterImageNotice(this);

        // A GridLayoutManager with one column gives a single vertical list of image notices.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),1);
        rv_images_notice.setLayoutManager(gridLayoutManager);
        rv_images_notice.setItemAnimator(new DefaultItemAnimator());
        rv_images_notice.setAdapter(adapterImageNotice);

        iv_insert_image_notice = (TextView)findViewById(R.id.iv_insert_image_notice);

        iv_insert_image_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tap feedback: the button fades from 20% to full opacity over 300 ms, ending
                // fully visible.
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                iv_insert_image_notice.setAlpha(1.0F);
                iv_insert_image_notice.startAnimation(buttonClick);

                Intent i = new Intent(NoticeImages.this, InsertImageNotice.class);
                // This screen stays on the back stack, and images are fetched only in onCreate.
                startActivity(i);

            }
        });

    }

    /**
     * Returns immediately after queuing the request. The callbacks then decide between the filled
     * list and the empty panel.
     */
    public void GetImageNotice()
    {
        final OkHttpClient client = new OkHttpClient();

        JSONObject params = new JSONObject();
        try{
            showProgress("");
            params.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final Request request = new Request.Builder()
                .url(new URLs().UserDisplay_NoticeImage)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e)
            {
                Log.e("GetFeedbackres","fail");
                // Here the progress indicator is dismissed on the worker thread, and only the
                // visibility changes are posted to the UI thread.
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        null_data.setVisibility(View.VISIBLE);
                        rv_images_notice.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException
            {
                Log.e("GetFeedbackUrl",new URLs().GetFeedback);
                // The body can be read only once, so it is saved for the Runnable that parses it
                // later on the UI thread.
                responceapi = response.body().string();
                Log.e("GetFeedbackres",responceapi);
                dismissProgress();

                // For a non-2xx reply the progress indicator is already gone and the views stay as
                // they were.
                if (response.isSuccessful())
                {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try
                                {
                                    JSONObject object = new JSONObject(responceapi);
                                    // getString yields the array's JSON text, so an empty array
                                    // reads as "[]". A missing key throws JSONException, which
                                    // falls to the catch below and shows the empty panel.
                                    Status = object.getString("UserDisplay_NoticeImage");

                                    if (Status.equals("[]"))
                                    {
                                        null_data.setVisibility(View.VISIBLE);
                                        rv_images_notice.setVisibility(View.GONE);
                                    }else
                                    {
                                        null_data.setVisibility(View.GONE);
                                        rv_images_notice.setVisibility(View.VISIBLE);

                                        Gson gson = new Gson();
                                        // The whole body is deserialized into GetImageNotice, and
                                        // its userDisplayNoticeImage list is handed to the
                                        // adapter's addAll.
                                        GetImageNotice imageNotice = gson.fromJson(responceapi,new TypeToken<GetImageNotice>(){}.getType());
                                        adapterImageNotice.addAll(imageNotice.userDisplayNoticeImage);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    null_data.setVisibility(View.VISIBLE);
                                    rv_images_notice.setVisibility(View.GONE);
                                }

                            }
                        });



                    }catch (Exception e)
                    {
                        // Catches only failures in posting the Runnable. Parse errors are handled
                        // inside run().
                        e.printStackTrace();
                        dismissProgress();
                    }
                }

            }
        });


    }


}
