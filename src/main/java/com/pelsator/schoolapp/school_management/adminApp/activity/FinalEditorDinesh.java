/*
 * Hosts a rich-text editor in a WebView. The body element is contenteditable, and formatting
 * actions run document.execCommand scripts through exec. The page pushes its innerHTML back into
 * the html field through the "Android" interface, on each input event and after each exec. This
 * keeps html tracking the markup until Save is tapped. One colour palette (flAction) serves both
 * text colour and highlight, and colorCommand records which one a swatch applies. Saving sends
 * html URL-encoded as the Detail parameter of AddToday. When the reply parses, it shows the
 * reply's "Today" text and opens TodayActivity.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.EditoorNew.RoundView;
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

/**
 * Edits the thought-for-the-day HTML (extra "Detail") in an editable WebView and saves it with
 * AddToday, then returns to TodayActivity. Views and clicks are bound by
 * FinalEditorDinesh_ViewBinding; the page reports every change to onChange.
 */
public class FinalEditorDinesh extends BaseActivity {
    WebView mWebView;
    FrameLayout flAction;
    LinearLayout llActionBarContainer;
    /**
     * volatile because onChange runs on the WebView's JavaScript thread, while the UI thread reads
     * html in onClickGetHtml and EnterThourd.
     */
    volatile String html = "";
    /**
     * colorCommand holds the execCommand name applied by palette swatches: foreColor after
     * onClickTextColor, hiliteColor after onClickHighlight.
     */
    String colorCommand = "foreColor", responceapi = "";
    /**
     * Line-spacing state, flipped on each onClickLineHeight call.
     */
    boolean tallLines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_editor_dinesh);
        // Runs after setContentView and before mWebView and flAction are used on the following
        // lines.
        new FinalEditorDinesh_ViewBinding(this);
        bindToolbar();
        setTitle("Thought For The Day");
        showEmptyOnly();
        showBack();

        // If the extra is missing, html is null, and string concatenation makes the page body
        // start as the text "null".
        html = getIntent().getStringExtra("Detail");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(this, "Android");
        // The oninput attribute sends the body markup to onChange on every user edit. The markup
        // is loaded directly as data, not fetched from a URL.
        mWebView.loadDataWithBaseURL(null, "<html><body contenteditable=\"true\" oninput=\"Android.onChange(document.body.innerHTML)\">"
                + html + "</body></html>", "text/html", "utf-8", null);

        // Each child of ll_colors is cast to RoundView when clicked, so only RoundView swatches
        // may be placed in this layout.
        LinearLayout ll_colors = (LinearLayout) findViewById(R.id.ll_colors);
        for (int i = 0; i < ll_colors.getChildCount(); i++) {
            ll_colors.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Applies the swatch's colour with the current colorCommand, then hides the
                    // palette. For example, after onClickHighlight the script becomes
                    // execCommand('hiliteColor', false, <colour>).
                    exec("document.execCommand('" + colorCommand + "', false, '" + ((RoundView) v).getBackgroundColor() + "')");
                    flAction.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Called from page JavaScript rather than on the UI thread; it only stores the markup.
     */
    @JavascriptInterface
    public void onChange(String html) {
        this.html = html;
    }

    void exec(String script) {
        // The appended onChange call makes script-only changes, such as the lineHeight assignment,
        // update html as well.
        mWebView.evaluateJavascript(script + ";Android.onChange(document.body.innerHTML)", null);
    }

    void insertHtml(String part) {
        // JSONObject.quote turns part into a double-quoted, escaped literal, so quotes or newlines
        // in the HTML cannot end the script string early.
        exec("document.execCommand('insertHTML', false, " + JSONObject.quote(part) + ")");
    }

    void onClickAction() {
        flAction.setVisibility(flAction.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onClickGetHtml() {
        // Only an exactly empty string blocks saving; any markup left in the body is sent.
        if (html.equals("")) {
            Toast.makeText(this, "Please Enter Thought For The Day", Toast.LENGTH_SHORT).show();
        } else {
            EnterThourd();
        }
    }

    void onClickUndo() {
        exec("document.execCommand('undo')");
    }

    void onClickRedo() {
        exec("document.execCommand('redo')");
    }

    void onClickTextColor() {
        colorCommand = "foreColor";
        flAction.setVisibility(View.VISIBLE);
    }

    void onClickHighlight() {
        colorCommand = "hiliteColor";
        flAction.setVisibility(View.VISIBLE);
    }

    void onClickLineHeight() {
        tallLines = !tallLines;
        // Alternates between line-height 2 and the default spacing on each tap.
        exec("document.body.style.lineHeight = '" + (tallLines ? "2" : "normal") + "'");
    }

    void onClickInsertImage() {
        final EditText et_image_url = new EditText(this);
        et_image_url.setHint("Image URL");
        new AlertDialog.Builder(this)
                .setTitle("Insert image")
                .setView(et_image_url)
                .setPositiveButton(R.string.insert, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The URL is trimmed and quoted so it reaches insertImage as a single
                        // string argument.
                        exec("document.execCommand('insertImage', false, " + JSONObject.quote(et_image_url.getText().toString().trim()) + ")");
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    void onClickInsertLink() {
        InsertLinkDialogFragment dialog = InsertLinkDialogFragment.newInstance();
        dialog.setOnInsertClickListener(new InsertLinkDialogFragment.OnInsertClickListener() {
            @Override
            public void onInsertClick(@NonNull String textToDisplay, @NonNull String linkTo) {
                // Both the link target and its text are HTML-escaped, so characters such as < or "
                // in either stay literal.
                insertHtml("<a href=\"" + TextUtils.htmlEncode(linkTo) + "\">" + TextUtils.htmlEncode(textToDisplay) + "</a>");
            }
        });
        dialog.show(getSupportFragmentManager(), "insert_link");
    }

    void onClickInsertTable() {
        InsertTableDialogFragment dialog = InsertTableDialogFragment.newInstance();
        dialog.setOnInsertClickListener(new InsertTableDialogFragment.OnInsertClickListener() {
            @Override
            public void onInsertClick(int column, int row) {
                // Builds a grid of row by column empty cells. For example, column 3 and row 2 give
                // two <tr> elements, each with three <td>&nbsp;</td>. The non-breaking space gives
                // each cell content.
                StringBuilder table = new StringBuilder("<table border=\"1\">");
                for (int r = 0; r < row; r++) {
                    table.append("<tr>");
                    for (int c = 0; c < column; c++) {
                        table.append("<td>&nbsp;</td>");
                    }
                    table.append("</tr>");
                }
                insertHtml(table.append("</table>").toString());
            }
        });
        dialog.show(getSupportFragmentManager(), "insert_table");
    }

    public void EnterThourd() {
        showProgress("");
        // The markup travels as a GET query parameter. Uri.encode escapes characters such as &, =
        // and < so the whole HTML stays one Detail value.
        Request request = new Request.Builder().url(new URLs().AddToday + "Detail=" + Uri.encode(html)).get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FinalEditorDinesh.this, "Could not save, please try again", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Stored in a field so the posted Runnable can read it.
                responceapi = response.body().string();
                Log.e("AddToday", responceapi);
                dismissProgress();
                // A non-2xx status only dismisses the progress, with no message.
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The reply must be an object with a "Today" string. Its text is
                                // shown, and only then does the screen move to TodayActivity.
                                String Status = new JSONObject(responceapi).getString("Today");
                                Toast.makeText(FinalEditorDinesh.this, Status, Toast.LENGTH_LONG).show();
                                startActivity(new Intent(FinalEditorDinesh.this, TodayActivity.class));
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(FinalEditorDinesh.this, "Unexpected server response, please try again", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }
        });
    }
}
