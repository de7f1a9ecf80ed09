/*
 * Displays a fixed sample notice, with its brace placeholders left unfilled, in a WebView as UTF-8
 * HTML with no base URL, under a toolbar titled Test with a back button.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

public class TestActivity extends BaseActivity {
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        bindToolbar();
        setTitle("Test");
        showEmptyOnly();
        showBack();
        webview =findViewById(R.id.webview);

        webview.loadDataWithBaseURL(null, "વાલીશ્રી આપનું બાળક {Ravi} આજ રોજ તા: {Date} ના રોજ શાળામાં હાજર નથી જેની નોધ લેશો. {રોજ}", "text/html", "utf-8", null);

    }
}
