/*
 * Shows the syllabus menu and sends each of four tapped rows to its own screen: ChaptersMaster,
 * InsertSylebusSubject, SubjectDetailSyllabus and TecherListActivity. Each click builds an
 * explicit Intent with no extras, so SubjectDetailSyllabus relies on the stored "id" preference
 * for its teacher.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

public class SyllabusMenu extends BaseActivity {

    LinearLayout layout_std,layout_subject, layout_sub_del,layout_list_of_techer,layout_syllabus_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus_menu);
        bindToolbar();
        setTitle("Syllabus");
        showEmptyOnly();
        showBack();

        layout_std=(LinearLayout)findViewById(R.id.layout_std);
        layout_subject=(LinearLayout)findViewById(R.id.layout_subject);
        layout_sub_del=(LinearLayout)findViewById(R.id.layout_sub_del);
        layout_syllabus_detail=(LinearLayout)findViewById(R.id.layout_syllabus_detail);


        // startActivity puts the new screen on top of this one, so Back from it returns to this
        // menu.
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SyllabusMenu.this,ChaptersMaster.class);
                startActivity(intent);
            }
        });
        layout_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SyllabusMenu.this,InsertSylebusSubject.class);
                startActivity(intent);
            }
        });
        layout_sub_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No teacher is passed here; SubjectDetailSyllabus reads the teacher from
                // preferences.
                Intent intent=new Intent(SyllabusMenu.this,SubjectDetailSyllabus.class);
                startActivity(intent);
            }
        });



        // This row is looked up after the other listeners are set, but it behaves the same way:
        // one tap opens one new activity.
        layout_list_of_techer=(LinearLayout)findViewById(R.id.layout_list_of_techer);
        layout_list_of_techer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SyllabusMenu.this,TecherListActivity.class);
                startActivity(intent);
            }
        });
    }
}
