/*
 * Shows a homework menu of three tappable rows, each opening its own screen. onCreate hides the
 * subject-assignment row unless the stored AppType equals "Adminapp". Each row's click handler
 * plays a short fade and then starts its target with FLAG_ACTIVITY_CLEAR_TOP. The homework row
 * picks its target at click time from Constants.StudentwiseHomework.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

public class NewHomeworkActivity extends BaseActivity {

    /**
     * These rows are assigned in onCreate and read back inside their click handlers, so they must
     * be set before any click can arrive.
     */
    LinearLayout lay_homework,lay_subject_assign,lay_homework_reply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_homework);
        bindToolbar();
        showBack();
        showEmptyOnly();
        setTitle("Homework");

        lay_homework = (LinearLayout)findViewById(R.id.lay_homework);
        lay_homework_reply = (LinearLayout)findViewById(R.id.lay_homework_reply);
        lay_subject_assign = (LinearLayout)findViewById(R.id.lay_subject_assign);

        // Subject assignment is only available in the admin app
        if(Common.getPreferenceString(NewHomeworkActivity.this,"AppType","").equals("Adminapp")){
            lay_subject_assign.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so the hidden row takes no layout space. The equals
            // check is exact and case-sensitive: an empty preference, or any other spelling, hides
            // the row.
            lay_subject_assign.setVisibility(View.GONE);
        }

        lay_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row fades from 20% to full opacity over 300 ms as touch feedback, and
                // setAlpha(1.0F) leaves it opaque once the animation ends. The other two handlers
                // repeat this.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                lay_homework.setAlpha(1.0F);
                lay_homework.startAnimation(buttonClick);
                // The constant is read on every click, not cached, so a later change still
                // switches the target. Only the exact string "1" opens the multi-student screen;
                // anything else opens the single insert screen.
                if(Constants.StudentwiseHomework.equals("1")){
                    Intent intent = new Intent(NewHomeworkActivity.this,HomeworkMultiStudent.class);
                    // CLEAR_TOP: if the target is already in the back stack, the activities above
                    // it are closed instead of a second copy being pushed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(NewHomeworkActivity.this,HomeworkActivityInsert.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }


            }
        });

        // The reply screen has a single target, with the same fade and CLEAR_TOP start as the
        // homework row.
        lay_homework_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                lay_homework_reply.setAlpha(1.0F);
                lay_homework_reply.startAnimation(buttonClick);

                Intent intent = new Intent(NewHomeworkActivity.this,HomeWorkReplyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });


        lay_subject_assign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                lay_subject_assign.setAlpha(1.0F);
                lay_subject_assign.startAnimation(buttonClick);

                Intent intent = new Intent(NewHomeworkActivity.this,HomeworkSubjectEntry.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);


            }
        });

    }

}
