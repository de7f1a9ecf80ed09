/*
 * Exam menu screen with six tappable tiles, each of which plays the same short fade-in on itself
 * and then opens one exam screen. Every listener is attached in onCreate right after the layout is
 * set, so each id must resolve to a LinearLayout in activity_exam_menu_list. The fade and the
 * launch start together; nothing waits for the animation to finish. Only the marks-entry tile also
 * finishes this menu, so pressing back there does not return here, while the other screens leave
 * the menu on the back stack.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.pelsator.schoolapp.school_management.adminApp.Exam.CreateMarkSheetActivity;
import com.pelsator.schoolapp.school_management.adminApp.Exam.ExamMasterActivity;
import com.pelsator.schoolapp.school_management.adminApp.Exam.ExamRights;
import com.pelsator.schoolapp.school_management.adminApp.Exam.ExamSetupActivity;
import com.pelsator.schoolapp.school_management.adminApp.Exam.InsertSubjectActivity;
import com.pelsator.schoolapp.school_management.adminApp.Exam.MarksEntryActivity;
import com.pelsator.schoolapp.school_management.adminApp.Exam.ResultExamList;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

public class ExamMenuListActivity extends BaseActivity{
    /**
     * Subject tile; it opens InsertSubjectActivity.
     */
    LinearLayout tv_sub_master;
    /**
     * The remaining five tiles, each bound to one target screen in onCreate.
     */
    LinearLayout layout_exam_master,layout_exam_setup,layout_marks_entry,layout_marksheet_creation,layout_result_view,layout_examrights;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_menu_list);
        bindToolbar();
        setTitle("Exam");
        showEmptyOnly();
        showBack();
        tv_sub_master = (LinearLayout) findViewById(R.id.tv_sub_master);
        tv_sub_master.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Fades from 20% to full opacity over 300 ms; setAlpha(1f) makes sure the view
                // ends fully opaque, because a view animation only changes how the view is drawn
                // while it runs.
                AlphaAnimation start = new AlphaAnimation(0.2f, 1);
                start.setDuration(300);
                tv_sub_master.setAlpha(1f);
                tv_sub_master.startAnimation(start);
                // Launched in the same click as the fade, so the new screen opens while the tile
                // is still animating.
                Intent intent = new Intent(ExamMenuListActivity.this, InsertSubjectActivity.class);
                startActivity(intent);
            }
        });
        layout_exam_master = (LinearLayout)findViewById(R.id.layout_exam_master);
        layout_exam_master.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Same 0.2-to-1 fade over 300 ms as the other tiles, played on the exam master
                // tile.
                AlphaAnimation start = new AlphaAnimation(0.2f, 1);
                start.setDuration(300);
                layout_exam_master.setAlpha(1f);
                layout_exam_master.startAnimation(start);
                // Opens ExamMasterActivity and keeps this menu below it.
                Intent intent = new Intent(ExamMenuListActivity.this, ExamMasterActivity.class);
                startActivity(intent);
            }
        });
        layout_exam_setup=(LinearLayout)findViewById(R.id.layout_exam_setup);
        layout_exam_setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation start = new AlphaAnimation(0.2f, 1);
                start.setDuration(300);
                layout_exam_setup.setAlpha(1f);
                layout_exam_setup.startAnimation(start);
                // Opens ExamSetupActivity; this menu remains on the back stack.
                Intent intent = new Intent(ExamMenuListActivity.this, ExamSetupActivity.class);
                startActivity(intent);
            }
        });
        layout_marks_entry=(LinearLayout)findViewById(R.id.layout_marks_entry);
        layout_marks_entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation start = new AlphaAnimation(0.2f, 1);
                start.setDuration(300);
                layout_marks_entry.setAlpha(1f);
                layout_marks_entry.startAnimation(start);
                // Opens MarksEntryActivity.
                Intent intent = new Intent(ExamMenuListActivity.this, MarksEntryActivity.class);
                startActivity(intent);
                // Unlike the other tiles, closes this menu, so leaving marks entry goes to
                // whatever screen was below the menu.
                finish();
            }
        });
        layout_marksheet_creation=(LinearLayout)findViewById(R.id.layout_marksheet_creation);
        layout_marksheet_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation start = new AlphaAnimation(0.2f, 1);
                start.setDuration(300);
                layout_marksheet_creation.setAlpha(1f);
                layout_marksheet_creation.startAnimation(start);
                // Opens CreateMarkSheetActivity with the menu kept underneath.
                Intent intent = new Intent(ExamMenuListActivity.this, CreateMarkSheetActivity.class);
                startActivity(intent);
            }
        });
        layout_result_view=(LinearLayout)findViewById(R.id.layout_result_view);
        layout_result_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation start = new AlphaAnimation(0.2f, 1);
                start.setDuration(300);
                layout_result_view.setAlpha(1f);
                layout_result_view.startAnimation(start);
                // Opens ResultExamList for viewing results.
                Intent intent = new Intent(ExamMenuListActivity.this, ResultExamList.class);
                startActivity(intent);
            }
        });
        layout_examrights=(LinearLayout)findViewById(R.id.layout_examrights);
        layout_examrights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation start = new AlphaAnimation(0.2f, 1);
                start.setDuration(300);
                layout_examrights.setAlpha(1f);
                layout_examrights.startAnimation(start);
                // Opens ExamRights; like most tiles it does not finish the menu.
                Intent intent = new Intent(ExamMenuListActivity.this, ExamRights.class);
                startActivity(intent);
            }
        });
    }

}
