/*
 * Shows the activity_tab_active layout as a plain AppCompatActivity, without the toolbar, title
 * and back-button setup other screens here call through BaseActivity.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelsator.schoolapp.school_management.adminApp.R;

public class TabActive extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_active);
    }
}
