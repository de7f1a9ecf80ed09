/*
 * Presents a notes menu of three text buttons, each opening a different notes screen:
 * descriptions, PDFs or images. onCreate inflates the layout and sets up the toolbar and title. It
 * then looks up each button and attaches its click handler right after the lookup.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

public class NotesActivity extends BaseActivity {

    /**
     * These are assigned in onCreate and read back inside each handler to animate that button.
     */
    TextView tv_btn_view_descritionmotices,tv_btn_view_pdf,tv_btn_view_images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_notice, not the activity_notice2 that NoticeActivity uses. Each ID
        // looked up below must exist in this layout, or findViewById returns null and
        // setOnClickListener throws.
        setContentView(R.layout.activity_notice);
        bindToolbar();
        setTitle("Notes Board");
        showEmptyOnly();
        showBack();

        tv_btn_view_descritionmotices = (TextView)findViewById(R.id.tv_btn_view_descritionmotices);
        tv_btn_view_descritionmotices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same 300 ms fade from 0.2 to full opacity serves as touch feedback, and
                // setAlpha(1.0F) leaves the view opaque afterwards.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_btn_view_descritionmotices.setAlpha(1.0F);
                tv_btn_view_descritionmotices.startAnimation(buttonClick);
                Intent intent = new Intent(NotesActivity.this,DescriptionNotes.class);
                // No intent flags are set, unlike the CLEAR_TOP starts in NewHomeworkActivity, so
                // back-stack handling is left to the target's launch mode and Back returns here.
                startActivity(intent);
            }
        });

        tv_btn_view_pdf = (TextView)findViewById(R.id.tv_btn_view_pdf);
        tv_btn_view_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_btn_view_pdf.setAlpha(1.0F);
                tv_btn_view_pdf.startAnimation(buttonClick);
                Intent intent = new Intent(NotesActivity.this,PdfNototesActivty.class);
                startActivity(intent);
            }
        });

        // The images button follows the same lookup-then-wire order, so its lookup must succeed
        // before the listener is attached.
        tv_btn_view_images= (TextView)findViewById(R.id.tv_btn_view_images);
        tv_btn_view_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_btn_view_images.setAlpha(1.0F);
                tv_btn_view_images.startAnimation(buttonClick);
                Intent intent = new Intent(NotesActivity.this,DescriptionImage.class);
                startActivity(intent);
            }
        });

    }

}
