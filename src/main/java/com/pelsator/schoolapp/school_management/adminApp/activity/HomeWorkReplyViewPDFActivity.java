/*
 * Opens the PDF link saved under the "hwreplypdfurl" preference inside a WebView with JavaScript
 * enabled, after setting up the toolbar with a back button.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

public class HomeWorkReplyViewPDFActivity extends BaseActivity {

    WebView webDesc;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_reply_view_p_d_f);
        bindToolbar();
        setTitle("PDF View");
        showEmptyOnly();
        showBack();

        webDesc=(WebView)findViewById(R.id.webDesc);
        url= Common.getPreferenceString(getApplicationContext(),"hwreplypdfurl","");
        webDesc.getSettings().setJavaScriptEnabled(true);
        // Concatenating with an empty string makes a missing preference load an empty address
        // rather than pass null.
        webDesc.loadUrl(""+url);

    }
}
