/*
 * Shows a list of image URLs from the launching intent in a ViewPager and opens it at the image
 * whose URL matches the "CurrentItem" extra.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.HWViewPagerAdapter;

import java.util.ArrayList;

public class HomeworkReplyImageViewPagerActivity extends AppCompatActivity {
    ViewPager view_pager;
    ArrayList<String> dataimage;
    String CurrentItem;
    int Position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_reply_image_view_pager);

        view_pager = (ViewPager)findViewById(R.id.view_pager);

        dataimage = getIntent().getStringArrayListExtra("imageurl");
        CurrentItem = getIntent().getExtras().getString("CurrentItem");
        // The start page is found by matching the URL text in the list, so with duplicate URLs the
        // first copy is chosen, and an absent URL gives -1.
        Position=dataimage.indexOf(""+CurrentItem);
        HWViewPagerAdapter adapter = new HWViewPagerAdapter(getApplicationContext(),dataimage);
        view_pager.setAdapter(adapter);
        view_pager.setCurrentItem(Position);
    }
}
