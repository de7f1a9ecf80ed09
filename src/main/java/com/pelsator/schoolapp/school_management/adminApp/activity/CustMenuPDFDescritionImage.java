/*
 * Presents a custom menu page as three swipeable tabs in a ViewPager, with labels on a TabLayout.
 * The pages and titles arrays are indexed by the same position, so adding a tab means adding to
 * both in the same order. setupWithViewPager builds the tab labels from getPageTitle, so it must
 * run after the adapter is set.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.pelsator.schoolapp.school_management.adminApp.Fragment.NoteDes;
import com.pelsator.schoolapp.school_management.adminApp.Fragment.NoteImage;
import com.pelsator.schoolapp.school_management.adminApp.Fragment.NotePDF;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

/**
 * A custom menu page (Constants.PageName, titled Constants.MenuName): description, image and PDF
 * notes in three tabs.
 */
public class CustMenuPDFDescritionImage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cust_menu_pdfdescrition_image);
        bindToolbar();
        setTitle(Constants.MenuName);
        showEmptyOnly();
        showBack();

        // getItem hands out these same instances by position instead of building new fragments.
        final Fragment[] pages = {new NoteDes(), new NoteImage(), new NotePDF()};
        final String[] titles = {"Description", "Image", "PDF"};
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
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
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
