/*
 * Sets up the toolbar, then a ViewPager whose pages are three fixed fragments, joined to a
 * TabLayout that labels the pages and switches between them.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.pelsator.schoolapp.school_management.adminApp.Fragment.DesTimeTable;
import com.pelsator.schoolapp.school_management.adminApp.Fragment.ImageTimetable;
import com.pelsator.schoolapp.school_management.adminApp.Fragment.PDFTimeTable;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

/**
 * Class time-table: description, image and PDF entries in three tabs.
 */
public class TimeTableActivitry extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table_activitry);
        bindToolbar();
        setTitle("Time-Table");
        showEmptyOnly();
        showBack();

        // pages and titles are index-aligned: position 1 gives ImageTimetable under the tab
        // "Image". getCount uses pages.length, so both arrays must keep the same length.
        final Fragment[] pages = {new DesTimeTable(), new ImageTimetable(), new PDFTimeTable()};
        final String[] titles = {"Description", "Image", "PDF"};
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position. After the activity is recreated, the restored fragments are shown and the
        // new array entries go unused.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // setupWithViewPager reads these titles to label the tabs and keeps tab selection
                // and swiping in step.
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
