/*
 * Shows a list of students: onCreate sets up the toolbar, then attaches a StudentOnlineAdapter
 * built with this activity, which supplies the rows.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.StudentOnlineAdapter;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

public class StudentOnline extends BaseActivity {

    StudentOnlineAdapter studentOnlineAdapter;
    RecyclerView rv_student_online;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_online);
        bindToolbar();
        setTitle("Students");
        showBack();
        showEmptyOnly();

        rv_student_online = (RecyclerView) findViewById(R.id.rv_student_online);
        studentOnlineAdapter = new StudentOnlineAdapter(this);
        // A span count of 1 makes the grid lay out as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(StudentOnline.this, 1 );
        rv_student_online.setLayoutManager(gridLayoutManager);
        rv_student_online.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off, so this list does not pass its scroll events to a parent
        // scrolling container.
        rv_student_online.setNestedScrollingEnabled(false);
        rv_student_online.setAdapter(studentOnlineAdapter);

    }
}
