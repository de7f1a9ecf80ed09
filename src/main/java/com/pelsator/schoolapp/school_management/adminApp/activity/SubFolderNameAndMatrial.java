/*
 * Shows the activity_sub_folder_name_and_matrial layout and does nothing else; it keeps no state
 * and attaches no handlers.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelsator.schoolapp.school_management.adminApp.R;

public class SubFolderNameAndMatrial extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_folder_name_and_matrial);
    }
}
