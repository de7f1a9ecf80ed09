/*
 * Sets up the toolbar and places a MatrialFile fragment in the screen; the Constants fields it
 * reads must already be set when this screen starts.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;

import com.pelsator.schoolapp.school_management.adminApp.Fragment.MatrialFile;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

/**
 * The material of one sub-folder: hosts MatrialFile, which reads Constants.SubFoloderID, STDIDD and
 * DIVIDD; the title is Constants.NameFolder.
 */
public class StudyMaterialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_material);
        bindToolbar();
        setTitle(Constants.NameFolder);
        showEmptyOnly();
        showBack();
        // replace rather than add, so the container holds only this one fragment; a fresh instance
        // is created on each onCreate.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MatrialFile()).commit();
    }
}
