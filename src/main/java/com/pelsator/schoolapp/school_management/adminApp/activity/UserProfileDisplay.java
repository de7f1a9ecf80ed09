/*
 * Shows the user profile layout under a toolbar titled "User Profile" with a back control; it
 * loads no data and sets no handlers of its own.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

public class UserProfileDisplay extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile_display);
        bindToolbar();
        setTitle("User Profile");
        showEmptyOnly();
        showBack();

    }
}
