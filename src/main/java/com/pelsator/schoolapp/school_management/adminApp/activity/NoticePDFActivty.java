/*
 * Lists PDF notices loaded from the server and starts the screen for adding a new notice. onCreate
 * calls GetNoticeDescrition, which shows a progress indicator and queues an asynchronous GET
 * through OkHttp for the PDF notice list. On a successful reply the array under
 * "UserDisplay_NoticePdf" is checked as text: anything other than "[]" is parsed with Gson and
 * passed to the adapter. No empty-state view exists here, so an empty, failed or unparsable reply
 * only dismisses the progress indicator and leaves the list as it is. Before opening the add
 * screen, the button clears the shared PDF fields in Constants and finishes this screen.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetPdfNotice;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterPDFNotice;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticePDFActivty extends BaseActivity {

    RecyclerView rv_des_notice;
    /**
     * Despite its name, this field holds an AdapterPDFNotice that feeds rv_des_notice.
     */
    AdapterPDFNotice adapterNoticeDescrition;
    TextView iv_insert_btn_des_notes;
    /**
     * Written on the OkHttp thread in onResponse and read by the Runnable posted to the UI thread.
     */
    String responceapi="",Status="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_pdfactivty);

        bindToolbar();
        setTitle("PDF Notice");
        showEmptyOnly();
        showBack();

        GetNoticeDescrition();

        rv_des_notice = (RecyclerView)findViewById(R.id.rv_des_notice);

        adapterNoticeDescrition = new AdapterPDFNotice(this);
        // One column, so the PDF notices appear as a single vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),1);
        rv_des_notice.setLayoutManager(gridLayoutManager);
        rv_des_notice.setItemAnimator(new DefaultItemAnimator());
        rv_des_notice.setAdapter(adapterNoticeDescrition);

        iv_insert_btn_des_notes = (TextView)findViewById(R.id.iv_insert_btn_des_notes);

        iv_insert_btn_des_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                iv_insert_btn_des_notes.setAlpha(1.0F);
                iv_insert_btn_des_notes.startAnimation(buttonClick);

                // The shared Base64 PDF data and file name in Constants are reset, so the add
                // screen opens with no PDF already attached.
                Constants.base64pdf  = "";
                Constants.basepdfname = "";

                Intent i = new Intent(NoticePDFActivty.this,AddNotice.class);
                startActivity(i);
                // This screen is finished, so Back from AddNotice does not return here. Opening it
                // again runs onCreate and fetches the list afresh.
                finish();

            }
        });

    }


    /**
     * Fetches the PDF notice list asynchronously. The method returns before any result is known,
     * and the adapter is filled later by the callback.
     */
    public void GetNoticeDescrition()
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
                .url(new URLs().UserDisplay_NoticePdf)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e)
            {
                Log.e("GetFeedbackres","fail");
                // Only the progress indicator is dismissed on failure. No view shows that loading
                // failed.
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException
            {
                Log.e("GetFeedbackUrl",new URLs().GetFeedback);
                // The response body can be read once, so the text is saved in responceapi for the
                // posted Runnable.
                responceapi = response.body().string();
                Log.e("GetFeedbackres",responceapi);
                dismissProgress();

                // A non-2xx reply leaves the list untouched after the indicator is dismissed.
                if (response.isSuccessful())
                {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try
                                {
                                    JSONObject object = new JSONObject(responceapi);
                                    // getString returns the array as JSON text. A missing key
                                    // throws JSONException, which is only logged.
                                    Status = object.getString("UserDisplay_NoticePdf");

                                    // An empty array, "[]", adds nothing. Any other content is
                                    // parsed and passed to the adapter.
                                    if (!Status.equals("[]"))
                                    {
                                        Gson gson = new Gson();
                                        // Gson maps the whole body into GetPdfNotice, whose
                                        // userDisplayNoticePdf list goes to the adapter's addAll.
                                        GetPdfNotice getPdfNotice = gson.fromJson(responceapi,new TypeToken<GetPdfNotice>(){}.getType());
                                        adapterNoticeDescrition.addAll(getPdfNotice.userDisplayNoticePdf);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });



                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }

            }
        });


    }


}
