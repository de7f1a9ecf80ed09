/*
 * Edits the "Thought For The Day" as HTML in a rich text editor and sends it to the server. The
 * starting HTML comes from the "Detail" intent extra. The update button reads the editor's cached
 * HTML, rejects an empty string, and sends the text URL-encoded as a GET query parameter to
 * AddToday. On a successful response the "Today" message is shown in a toast, TodayActivity opens
 * and this screen finishes. Back presses go to the editor toolbar first, and permission results
 * are passed on to a PermissionsService.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.dankito.richtexteditor.android.RichTextEditor;
import net.dankito.richtexteditor.android.toolbar.GroupedCommandsEditorToolbar;
import net.dankito.richtexteditor.callback.GetCurrentHtmlCallback;
import net.dankito.utils.android.permissions.IPermissionsService;
import net.dankito.utils.android.permissions.PermissionsService;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class Editor extends BaseActivity {

    private RichTextEditor editor;
    private GroupedCommandsEditorToolbar bottomGroupedCommandsToolbar;
    TextView tv_suvisahr_update;

    String Detail = "";
    String updatedTest = "";
    String responceapi = "";
    String Status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        bindToolbar();
        setTitle("Thought For The Day");
        showEmptyOnly();
        showBack();

        editor = (RichTextEditor) findViewById(R.id.editor);
        editor = (RichTextEditor) findViewById(R.id.editor);
        bottomGroupedCommandsToolbar = (GroupedCommandsEditorToolbar) findViewById(R.id.editorToolbar);

        bottomGroupedCommandsToolbar.setEditor(editor);

        editor.setEditorFontSize(20);
        // Padding is 5 dp in pixels; density is cast to int before multiplying, so a density of
        // 2.75 gives 2 × 5 = 10.
        editor.setPadding((int) getResources().getDisplayMetrics().density * 5);

         // The caller passes the current thought as HTML in "Detail", and it is loaded into the
         // editor below.
         Detail=getIntent().getStringExtra("Detail");
        Log.e("Detail",Detail);
        editor.setHtml(Detail);
        tv_suvisahr_update = findViewById(R.id.tv_suvisahr_update);
        tv_suvisahr_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cached HTML is both shown in a toast and kept in updatedTest for
                // EnterThourd.
                updatedTest = editor.getCachedHtml();
                Toast.makeText(Editor.this.getApplicationContext(), "" + editor.getCachedHtml(),
                        Toast.LENGTH_SHORT).show();

                Log.e("print",updatedTest);
                // Only a literal empty string stops the request; anything else is submitted.
                if(updatedTest.equals("")){
                    Toast.makeText(Editor.this.getActivity(), "Please Enter Thought For The Day", Toast.LENGTH_SHORT).show();
                }else {
                    EnterThourd();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The toolbar handles back first; the activity's own back action runs only when the
        // toolbar reports it did not.
        if (bottomGroupedCommandsToolbar.handlesBackButtonPress() == false) {
            super.onBackPressed();
        }
    }

    /**
     * Created with this activity when the field is initialised, so it is ready before any
     * permission result arrives.
     */
    private IPermissionsService permissionsService = new PermissionsService(this);

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result goes to permissionsService before the framework's own handling.
        permissionsService.onRequestPermissionsResult(requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void save() {
        // The HTML is fetched asynchronously and handed to saveHtml from the callback.
        editor.getCurrentHtmlAsync(new GetCurrentHtmlCallback() {
            @Override
            public void htmlRetrieved(@NotNull String html) {
                saveHtml(html);
            }
        });
    }

    private void saveHtml(String html) {
    }
    /**
     * Sends updatedTest to AddToday as the Detail parameter; progress is shown here and dismissed
     * in both callbacks.
     */
    public void EnterThourd() {

        final OkHttpClient client = new OkHttpClient();
        final JSONObject obj = new JSONObject();
        try {

            showProgress("");
            obj.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // the HTML text goes into the query string, so it has to be encoded
        String detailParam = updatedTest;
        try {
            // Example: "<b>Hi</b> all" becomes "%3Cb%3EHi%3C%2Fb%3E+all". UTF-8 is a charset Java
            // always supports, so the raw-text fallback above is not reached in practice.
            detailParam = URLEncoder.encode(updatedTest, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url(new URLs().AddToday + "Detail=" + detailParam).get().build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // The failure log prints the unencoded text, which is easier to read than the URL
                // that was actually sent.
                Log.e("login_url", new URLs().AddToday + "Detail=" + updatedTest);
                dismissProgress();
                String.valueOf(e.getMessage());
                Log.e("LoginResponce", "fail");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read before the status check and kept in responceapi for the
                // runnable.
                responceapi = response.body().string();
                Log.e("LoginResponce", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = "";
                                    // The "Today" field holds the server's message for the user;
                                    // if it is missing, the JSONException is logged and the editor
                                    // stays open.
                                    Status = jsonObject.getString("Today");
                                    Toast.makeText(Editor.this, "" + Status, Toast.LENGTH_LONG).show();
                                    Intent in=new Intent(Editor.this,TodayActivity.class);
                                    startActivity(in);
                                    // Finishing keeps the editor off the back stack, so back from
                                    // TodayActivity does not return here.
                                    finish();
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
