/*
 * Shows a full-screen page whose title and HTML body both come from the launching intent's extras,
 * and closes when the close icon is tapped.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

public class FullDialogPage extends BaseActivity {
    TextView tv_titel;
    WebView web_discrip;
    String Title = "", Des = "";
    ImageView iv_cloase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_dialog_page);

     tv_titel=findViewById(R.id.tv_titel);
     web_discrip=findViewById(R.id.web_discrip);
     iv_cloase=findViewById(R.id.iv_cloase);

     iv_cloase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the activity's back handling, the same path as the back key.
                onBackPressed();
            }
        });



        // Without extras the title stays empty and the WebView loads nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Title = bundle.getString("title");
            Des = bundle.getString("des");
            tv_titel.setText(Title);
            // With a null base URL, relative links or images in the HTML have nothing to resolve
            // against; the body is read as UTF-8 HTML.
            web_discrip.loadDataWithBaseURL(null, Des, "text/html", "utf-8", null);

        }



    }
}
