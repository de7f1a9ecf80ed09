/*
 * Pages through image URLs held in the static CelebImageActivity.celebImgStringArrayList, loading
 * each into a zoomable view with Glide. Tapping a page's download icon saves that image under
 * public Documents storage through AndroidNetworking, with a toast on success or failure. Page
 * count and page contents both read the static list, so it must be filled before the pager is
 * attached and must not shrink while pages are shown. The download URL, folder and file name are
 * written to adapter fields shared by all pages at click time, then passed straight to the
 * download call.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.CelebImageActivity;

import java.io.File;
import java.util.Random;

public class CustomPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    ImageView iv_deonload;
    String url = "", dirPath, fileName;
    File file;


    public CustomPagerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return CelebImageActivity.celebImgStringArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is its inflated root view, so views are compared by identity; the cast
        // assumes the root of pager_item is a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

        ZoomageView imageView = (ZoomageView) itemView.findViewById(R.id.imageView);
        Glide.with(mContext).load(CelebImageActivity.celebImgStringArrayList.get(position)).into(imageView);

        // This field is overwritten for each new page, so it points only at the latest page's
        // icon; the listener works on its own view argument instead.
        iv_deonload=(ImageView)itemView.findViewById(R.id.iv_deonload);
        iv_deonload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String foldername = mContext.getResources().getString(R.string.foldername);
                // The folder name comes from the foldername string resource, giving
                // Documents/<foldername>/GalleryImages under public storage.
                dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + foldername + "/GalleryImages";

                // random number in the file name, between min and max
                int min=20;
                int max=80;
                Random random = new Random();
                // With min 20 and max 80, nextInt(61) returns 0 to 60, so adding 20 gives 20 to 80
                // inclusive; together with the millisecond clock this yields names like
                // GalleryImages47_<millis>.jpg.
                int randam_png= random.nextInt(max-min+1)+min;
                fileName="GalleryImages"+randam_png+"_"+System.currentTimeMillis()+".jpg";

                file = new File(dirPath, fileName);

                // Set up the animation
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(500);

                // Alpha is reset to full first, then the icon fades in from 0.2 over 500 ms as
                // feedback for the tap.
                view.setAlpha(1.0f);
                view.startAnimation (alphaAnimation);


                url=CelebImageActivity.celebImgStringArrayList.get(position);

                Log.e("test",url);

                // The download runs asynchronously; only the listener callbacks report the result,
                // each as a long toast.
                AndroidNetworking.download(url,dirPath,fileName).build().startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Toast.makeText(mContext, "Image Download Successfully...", Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(mContext, "failed...!", Toast.LENGTH_LONG).show();
                    }
                });

            }
        });

        // The page must be attached to the container before it is returned, since the pager
        // expects instantiateItem to add it.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same root view that instantiateItem added.
        container.removeView((LinearLayout) object);
    }
}
