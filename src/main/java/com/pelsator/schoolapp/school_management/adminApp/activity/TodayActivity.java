/*
 * Fetches the thought-for-the-day HTML from the server and shows it in a WebView, with a menu
 * button that passes the loaded HTML to an editor screen. onCreate starts the request through
 * GetThourd before it looks up the WebView. The response's UI work is posted to the main thread,
 * so it runs after onCreate has assigned webview. The menu click reads Detail as it stands, so
 * opening the editor before a response arrives passes an empty string.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodayActivity extends BaseActivity {
    WebView webview;
    String responceapi= "";
    String Status="";
    /**
     * Holds the HTML of the last entry parsed from the "Thought" array. It stays empty until a
     * successful response is parsed.
     */
    String Detail="";
    ImageView iv_menu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today);
        bindToolbar();
        setTitle("Thought For The Day");
        showMenuEdit();
        showBack();
        GetThourd();
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        iv_menu=(ImageView)findViewById(R.id.iv_menu);
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current Detail and finishes this screen, so going back from the
                // editor does not return here.
                Intent intent=new Intent(TodayActivity.this, FinalEditorDinesh.class);
                intent.putExtra("Detail",Detail);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Sends an asynchronous GET to the thought URL. The progress indicator is dismissed on
     * failure, or once a body has been read whatever its status.
     */
    public void GetThourd(){
        OkHttpClient client=new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("","");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        Request request=new Request.Builder()
                .url(new URLs().Get_Thought)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("LoginResponce","fail");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        Toast.makeText(TodayActivity.this, "Unable to load. Please check your connection.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and logged before the status check, but only a 2xx body is
                // parsed.
                responceapi=response.body().string();
                Log.e("LoginResponce",responceapi);
                dismissProgress();
                if (response.isSuccessful()){
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject=new JSONObject(responceapi);
                                    JSONArray activityList=jsonObject.getJSONArray("Thought");
                                    // Each entry overwrites Detail and reloads the page, so the
                                    // last entry is the one shown and sent to the editor. An empty
                                    // array leaves both unchanged.
                                    for (int i=0; i<activityList.length(); i++) {
                                        final org.json.JSONObject e = activityList.getJSONObject(i);
                                        Detail = e.getString("Detail").toString();

                                        // With a null base URL the string loads as inline HTML.
                                        // JavaScript in it runs, because it was enabled in
                                        // onCreate.
                                        webview.loadDataWithBaseURL(null, Detail, "text/html", "utf-8", null);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        dismissProgress();
                    }

                }
            }
        });
    }

}
