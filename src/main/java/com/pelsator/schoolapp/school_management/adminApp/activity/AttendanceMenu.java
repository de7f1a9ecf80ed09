/*
 * Shows a menu of three attendance tiles; tapping one plays a short fade-in on that tile and opens
 * AttendanceActivity, ClasswiseAttedance or AbsentsStudentList.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

public class AttendanceMenu extends BaseActivity {
    /**
     * Each tile is looked up in onCreate and used only inside its own click listener.
     */
    LinearLayout layout_addtendane, layout_absent_student, layout_class_wise_attadence;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_menu);
        bindToolbar();
        setTitle("Attendance");
        showEmptyOnly();
        showBack();

        layout_addtendane=(LinearLayout)findViewById(R.id.layout_addtendane);
        layout_addtendane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tile fades from 20% to full opacity over 300 ms, and startActivity runs
                // right after the animation starts, so the new screen opens while the fade plays.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                // Setting alpha to 1 leaves the tile fully opaque once the animation ends.
                layout_addtendane.setAlpha(1.0f);
                layout_addtendane.startAnimation(alphaAnimation);
                Intent intence=new Intent(AttendanceMenu.this,AttendanceActivity.class);
                startActivity(intence);

            }
        });
        layout_class_wise_attadence=(LinearLayout)findViewById(R.id.layout_class_wise_attadence);
        layout_class_wise_attadence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                layout_class_wise_attadence.setAlpha(1.0f);
                layout_class_wise_attadence.startAnimation(alphaAnimation);
                // Plays the same fade as the first tile, then opens the class-wise screen; none of
                // the three screens receives extras.
                Intent intence=new Intent(AttendanceMenu.this,ClasswiseAttedance.class);
                startActivity(intence);

            }
        });
        layout_absent_student=(LinearLayout)findViewById(R.id.layout_absent_student);
        layout_absent_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                layout_absent_student.setAlpha(1.0f);
                layout_absent_student.startAnimation(alphaAnimation);
                // Opens the absent-students list with the same fade as the other tiles.
                Intent intence=new Intent(AttendanceMenu.this,AbsentsStudentList.class);
                startActivity(intence);

            }
        });





    }
}
