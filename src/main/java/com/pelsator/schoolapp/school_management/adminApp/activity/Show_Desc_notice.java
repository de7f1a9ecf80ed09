/*
 * Shows one notice whose date, title, description, id and image arrive as intent extras. The title
 * goes through Html.fromHtml and the description is rendered in a WebView. The edit action passes
 * the same extras on to NoticeDescritionADD. The delete action asks for confirmation, then
 * DeleteApi sends a GET carrying the id. On the server's exact success text it opens
 * NoticeDesctionActivity and closes this screen. Network callbacks run off the main thread, so UI
 * work is posted back with runOnUiThread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Show_Desc_notice extends BaseActivity {
    TextView tv_des, tv_date, tv_title_titi,tv_cancel,tv_edit,tv_delete_notes;
    /**
     * All of these start as empty strings except Images, which stays null until the "image" extra
     * is read. Without extras, these defaults are what edit and delete pass on.
     */
    String date = "", titel = "", des = "", id = "",responceapi="",Status="",Images;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_);

        bindToolbar();
        setTitle("Notice Detail");
        showEmptyOnly();
        showBack();
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_title_titi = (TextView) findViewById(R.id.tv_title_titi);
        webview = (WebView) findViewById(R.id.webview);
        // Script execution and file access are switched off before any content is loaded, so the
        // description renders only as HTML markup.
        webview.getSettings().setJavaScriptEnabled(false);
        webview.getSettings().setAllowFileAccess(false);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (getIntent().getExtras() != null) {
            date = getIntent().getStringExtra("date");
            titel = getIntent().getStringExtra("titel");
            des = getIntent().getStringExtra("des");
             id = getIntent().getStringExtra("id");
            Images=getIntent().getStringExtra("image");
            tv_title_titi.setText(Html.fromHtml(titel));
            tv_date.setText("Date: " + date);
            // Loads the description as an HTML document in UTF-8 with no base URL and no history
            // URL.
            webview.loadDataWithBaseURL(null,des, "text/html", "utf-8", null);

        }


        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_delete_notes = (TextView) findViewById(R.id.tv_delete_notes);

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same five values on unchanged, so the edit screen receives the notice
                // as it was shown here.
                Intent intent=new Intent(Show_Desc_notice.this,NoticeDescritionADD.class);
                intent.putExtra("date",date);
                intent.putExtra("titel",titel);
                intent.putExtra("des",des);
                intent.putExtra("id",id);
                intent.putExtra("image",Images);
                startActivity(intent);
            }
        });

        tv_delete_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the positive button starts the deletion. The negative button has an empty
                // handler and just lets the dialog close.
                new AlertDialog.Builder(Show_Desc_notice.this)
                        .setTitle("Are you sure want to "+titel+" Delete?")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                DeleteApi();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .show();

            }
        });
    }

    /**
     * Sends the delete request for the current id. The id is appended as "Id=" to
     * URLs().UserDelete_NoticeDescription and the request is sent as a GET. Progress shows until
     * either callback dismisses it.
     */
    public void DeleteApi() {

        OkHttpClient client = new OkHttpClient();
        JSONObject object = new JSONObject();

        try {
            showProgress("");
            object.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().UserDelete_NoticeDescription + "Id=" + id)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("deleteres", "fail");

                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urldelete",new URLs().UserDelete_NoticeDescription+"id="+id);
                // string() consumes the body, so it can be read only once. The text is kept in a
                // field so the UI runnable below can parse it.
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                dismissProgress();
                // A non-2xx reply only clears the progress: no message is shown and the screen
                // stays open.
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(responceapi);
                                    // The toast shows whatever status text the server returns, and
                                    // only an exact "Success...!!!" navigates away. If the key is
                                    // missing, getString throws, the exception is printed and
                                    // nothing else happens.
                                    Status=json.getString("UserDelete_NoticeDescription");
                                    Toast.makeText(Show_Desc_notice.this,""+Status,Toast.LENGTH_LONG).show();
                                    if (Status.equals("Success...!!!"))
                                    {
                                        Intent intent = new Intent(Show_Desc_notice.this, NoticeDesctionActivity.class);
                                        startActivity(intent);
                                        // Finishing takes this screen off the back stack, leaving
                                        // the newly started NoticeDesctionActivity on top.
                                        finish();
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
}
