/*
 * Sends a titled notification from a simple form. onCreate picks the audience from the "key"
 * extra. The send button requires a non-blank title, builds the Send_Notification_to_allstudents
 * query, passes it to NotificationCallUrl and closes the screen.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

/**
 * Writes a notification and sends it through Send_Notification_to_allstudents. Extra "key": "T"
 * sends to the teachers' app (Type=TeacherApp), anything else to the parents' app (Type empty).
 */
public class SendNotification extends BaseActivity {
    EditText et_title, et_msg;
    TextView tv_send;
    String Type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_notification);
        bindToolbar();
        setTitle("Send Notification");
        showEmptyOnly();
        showBack();
        URLs.Domain = Common.getPreferenceString(this, "Domain", "");
        // The constant is compared first, so a missing extra gives false instead of a null
        // dereference.
        if ("T".equals(getIntent().getStringExtra("key"))) {
            Type = "TeacherApp";
        }

        et_title = (EditText) findViewById(R.id.et_title);
        et_msg = (EditText) findViewById(R.id.et_msg);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = et_title.getText().toString().trim();
                // Only the title is required; a blank message is sent as an empty value.
                if (title.equals("")) {
                    Toast.makeText(SendNotification.this, "Please Enter Title", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Title and message are URL-encoded; Url is always empty, and Type is appended as
                // is.
                NotificationCallUrl("Send_Notification_to_allstudents?Title=" + Uri.encode(title)
                        + "&Message=" + Uri.encode(et_msg.getText().toString().trim()) + "&Url=&Type=" + Type);
                // The toast and finish follow the call directly, with no check of any response.
                Toast.makeText(SendNotification.this, "Notification Sent", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
