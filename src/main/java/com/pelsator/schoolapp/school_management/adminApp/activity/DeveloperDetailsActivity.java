/*
 * Shows the developer details layout and does nothing beyond inflating it.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelsator.schoolapp.school_management.adminApp.R;

public class DeveloperDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_details);
    }
}
