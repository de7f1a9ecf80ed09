/*
 * Offers a notice board menu of four rows that open screens for text notices, PDF notices, image
 * notices and an audio list. onCreate inflates activity_notice2 and sets up the toolbar, then
 * looks up each row and wires its click handler immediately after. Every handler runs the same
 * fade animation before starting its activity, with no intent flags.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

public class NoticeActivity extends BaseActivity {


    /**
     * One field per row, kept as fields so the anonymous click handlers can reach the view they
     * animate.
     */
    LinearLayout layout_des_notice,layout_pdf_notice,layout_imafes_notice,layout_adiou;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice2);
        bindToolbar();
        setTitle("Notice Board Deatil");
        showEmptyOnly();
        showBack();

        layout_des_notice = (LinearLayout)findViewById(R.id.layout_des_notice);
        layout_des_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fade from 20% to full opacity over 300 ms gives tap feedback. It does not
                // delay startActivity, which runs right after the animation is started.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                layout_des_notice.setAlpha(1.0F);
                layout_des_notice.startAnimation(buttonClick);
                Intent intent = new Intent(NoticeActivity.this,NoticeDesctionActivity.class);
                // With no flags set, whether repeated taps stack duplicate screens depends on the
                // target's launch mode.
                startActivity(intent);

            }
        });

        layout_pdf_notice = (LinearLayout)findViewById(R.id.layout_pdf_notice);
        layout_pdf_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                layout_pdf_notice.setAlpha(1.0F);
                layout_pdf_notice.startAnimation(buttonClick);
                Intent intent = new Intent(NoticeActivity.this,NoticePDFActivty.class);
                startActivity(intent);
            }
        });

        layout_imafes_notice = (LinearLayout)findViewById(R.id.layout_imafes_notice);
        layout_imafes_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                layout_imafes_notice.setAlpha(1.0F);
                layout_imafes_notice.startAnimation(buttonClick);
                Intent intent = new Intent(NoticeActivity.this,NoticeImages.class);
                startActivity(intent);

            }
        });

        // The fourth row opens the audio list rather than a notice view, using the same
        // fade-then-start sequence as the rows above.
        layout_adiou = (LinearLayout)findViewById(R.id.layout_adiou);
        layout_adiou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                layout_adiou.setAlpha(1.0F);
                layout_adiou.startAnimation(buttonClick);
                Intent intent = new Intent(NoticeActivity.this,AudioListActivity.class);
                startActivity(intent);
            }
        });


    }
}
