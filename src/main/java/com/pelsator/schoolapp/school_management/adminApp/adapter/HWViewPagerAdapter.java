/*
 * Shows a list of image URL strings as swipeable pages, one zoomable image per page, loaded with
 * Glide. The pager calls instantiateItem to build each page and gets back the page view itself as
 * the key, so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.pelsator.schoolapp.school_management.adminApp.R;

import java.util.ArrayList;

import ooo.oxo.library.widget.TouchImageView;

public class HWViewPagerAdapter extends PagerAdapter {
    Context context;

    ArrayList<String> dataimage;

    public HWViewPagerAdapter(Context context, ArrayList<String> dataimage) {
        this.context = context;
        this.dataimage = dataimage;
    }


 @Override
    public int getCount() {
        // There is one page per URL string, so an empty list gives no pages.
        return dataimage.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = layoutInflater.inflate(R.layout.custom_photo_view_pager_layout, null);
        TouchImageView imageView = (TouchImageView) itemView.findViewById(R.id.item_viewpager_image);
    // Glide loads the URL at this position asynchronously, so the page is returned and added
    // before the image arrives.
    Glide.with(context).load(dataimage.get(position)).into(imageView);

        ((ViewPager) container).addView(itemView);
        // The returned view is also the key that isViewFromObject and destroyItem later receive.
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
