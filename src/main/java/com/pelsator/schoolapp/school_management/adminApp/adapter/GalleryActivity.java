/*
 * Hosts one gallery-management fragment, chosen by the "FragmantName" Intent extra: Year,
 * Celebration, Image, Video or AppBaner. On a match it sets the matching title and swaps that
 * fragment into fragment_container; for any other value the container stays empty and the title is
 * left unchanged. The BaseActivity toolbar setup calls run before the choice is made.
 * setupViewPager builds a tabbed pager from ViewPagerAdapter holding all five fragments and starts
 * it at the page index stored in Constants.ViewPaserpostion.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.pelsator.schoolapp.school_management.adminApp.Fragment.FragmentAppBanner;
import com.pelsator.schoolapp.school_management.adminApp.Fragment.FragmentCelebraton;
import com.pelsator.schoolapp.school_management.adminApp.Fragment.FragmentImageGallery;
import com.pelsator.schoolapp.school_management.adminApp.Fragment.FragmentVideogallry;
import com.pelsator.schoolapp.school_management.adminApp.Fragment.FragmentYear;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    String FragmantName = "";
    FrameLayout fragment_container;

    private int[] tabIcons = {
            R.drawable.ic_iconfinder_drive_image_326621,
            R.drawable.ic_iconfinder_video_youtube_326601,
            R.drawable.ic_iconfinder_video_youtube_326601,
            R.drawable.ic_iconfinder_video_youtube_326601,
            R.drawable.ic_iconfinder_video_youtube_326601,
            R.drawable.ic_iconfinder_video_youtube_326601,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        bindToolbar();
        showEmptyOnly();
        showBack();
        fragment_container = (FrameLayout) findViewById(R.id.fragment_container);


        // getStringExtra returns null when the extra is absent, and the equals call below then
        // throws, so every caller must pass one of the five names.
        FragmantName=getIntent().getStringExtra("FragmantName");

        // Matching is exact and case-sensitive; for example "Images" or "AppBanner" match nothing
        // and leave the screen empty.
        if (FragmantName.equals("Year"))
        {
            setTitle("Manage Year");
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            // Queues a pop of the top back-stack entry, if there is one; the replace below is not
            // added to the back stack, so Back leaves the activity.
            manager.popBackStack();
            // replace removes whatever fragment is in the container, so only one is shown at a
            // time.
            ft.replace(R.id.fragment_container, new FragmentYear());
            ft.commit();

        }else if (FragmantName.equals("Celebration"))
        {
            setTitle("Manage Celebration");
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            manager.popBackStack();
            ft.replace(R.id.fragment_container, new FragmentCelebraton());
            ft.commit();

        }else if (FragmantName.equals("Image"))
        {
            setTitle("Manage Images");
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            manager.popBackStack();
            ft.replace(R.id.fragment_container, new FragmentImageGallery());
            ft.commit();

        }else if (FragmantName.equals("Video"))
        {
            setTitle("Manage Videos");
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            manager.popBackStack();
            ft.replace(R.id.fragment_container, new FragmentVideogallry());
            ft.commit();

        }else if (FragmantName.equals("AppBaner"))
        {
            setTitle("Manage App Banner");
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            manager.popBackStack();
            ft.replace(R.id.fragment_container, new FragmentAppBanner());
            ft.commit();

        }
    }

    /**
     * The order of addFragment calls sets the tab indexes: 0 Year, 1 Celebration, 2 Images, 3
     * Videos, 4 App Banner.
     */
    private void setupViewPager(ViewPager viewPager) {

       ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FragmentYear(), "Year");
        adapter.addFragment(new FragmentCelebraton(), "Celebration");
        adapter.addFragment(new FragmentImageGallery(), "Images");
        adapter.addFragment(new FragmentVideogallry(), "Videos");
        adapter.addFragment(new FragmentAppBanner(), "App Banner");
        viewPager.setAdapter(adapter);
        // Constants.ViewPaserpostion must hold a number string; for example "2" opens Images,
        // while a non-numeric value throws NumberFormatException.
        viewPager.setCurrentItem(Integer.parseInt(Constants.ViewPaserpostion));
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so index i in
     * each always refers to the same page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance; FragmentPagerAdapter calls getItem only when the
            // manager has no fragment attached for that position yet.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
