/*
 * Opens a screen with the activity_libeditr layout, titles it "Thought For The Day", and calls the
 * BaseActivity helpers bindToolbar, showEmptyOnly and showBack; it loads no data.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

public class Libeditr extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libeditr);
        bindToolbar();
        setTitle("Thought For The Day");
        showEmptyOnly();
        showBack();
    }
}
