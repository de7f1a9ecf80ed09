/*
 * Menu screen for managing gallery content, where each of six tappable rows opens another screen.
 * Five rows open GalleryActivity and pass a 'FragmantName' extra that names the section: Year,
 * Celebration, Image, Video or AppBaner. The staff row opens SectionsList instead and passes no
 * extra. The toolbar helpers from BaseActivity run before the rows are bound.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.GalleryActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

public class GalleyOtions extends BaseActivity {

    LinearLayout lay_manage_staff,lay_year,lay_celebration,lay_images,lay_videos,lay_app_banner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galley_otions);
        // These calls follow setContentView, so any view they look up has already been inflated.
        bindToolbar();
        setTitle("Manage Gallery");
        showEmptyOnly();
        showBack();


        // findViewById returns null for an id missing from activity_galley_otions, and the
        // setOnClickListener calls below would then crash.
        lay_manage_staff=findViewById(R.id.lay_manage_staff);
        lay_year=findViewById(R.id.lay_year);
        lay_celebration=findViewById(R.id.lay_celebration);
        lay_images=findViewById(R.id.lay_images);
        lay_videos=findViewById(R.id.lay_videos);
        lay_app_banner=findViewById(R.id.lay_app_banner);

        lay_manage_staff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The staff row goes to SectionsList rather than GalleryActivity and sends no
                // extra.
                Intent it = new Intent(GalleyOtions.this,SectionsList.class);
                // With CLEAR_TOP, if the target activity is already in the task, the activities
                // above it are finished and that instance is reused instead of a new one being
                // stacked.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        lay_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(GalleyOtions.this,GalleryActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The key is spelled 'FragmantName' in every call here; any reader of the extra
                // must use that exact spelling, and the value, for example 'Year', names the
                // section.
                it.putExtra("FragmantName","Year");
                startActivity(it);
            }
        });
        lay_celebration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(GalleyOtions.this,GalleryActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.putExtra("FragmantName","Celebration");
                startActivity(it);
            }
        });

        lay_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(GalleyOtions.this,GalleryActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.putExtra("FragmantName","Image");
                startActivity(it);
            }
        });

        lay_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(GalleyOtions.this,GalleryActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.putExtra("FragmantName","Video");
                startActivity(it);
            }
        });

        lay_app_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(GalleyOtions.this,GalleryActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The value is spelled 'AppBaner' and must match character for character wherever
                // it is compared.
                it.putExtra("FragmantName","AppBaner");
                startActivity(it);
            }
        });


    }
}
