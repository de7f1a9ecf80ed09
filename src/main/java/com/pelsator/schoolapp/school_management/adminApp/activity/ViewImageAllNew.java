/*
 * Displays one study material entry from static fields on Constants. Constants.t4 is loaded as a
 * centre-cropped image, t1 and t2 fill the title and subtitle, and t3 is rendered as HTML in a
 * WebView. Tapping the image opens ZoomImages with the same t4 value.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

public class ViewImageAllNew extends BaseActivity {
    ImageView tv_image;
    TextView tv_title, tv_subtitle;
    WebView webDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image_all_new);

        bindToolbar();
        setTitle("Study Material");
        showEmptyOnly();
        showBack();

        tv_image = (ImageView) findViewById(R.id.tv_image);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_subtitle = (TextView) findViewById(R.id.tv_subtitle);
        webDesc = (WebView) findViewById(R.id.webDesc);

        // An empty value removes the image from the layout, so the click listener below cannot be
        // reached.
        if (Constants.t4.equals("")) {
            tv_image.setVisibility(View.GONE);
        } else {
            tv_image.setVisibility(View.VISIBLE);
            Glide.with(ViewImageAllNew.this).load(Constants.t4)
                    .centerCrop()
                    .placeholder(R.color.black_06)
                    .into(tv_image);
        }

        tv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ViewImageAllNew.this, ZoomImages.class);
                // ZoomImages receives the value under the "image" key.
                intent.putExtra("image", Constants.t4);
                startActivity(intent);

            }
        });

        tv_title.setText(Constants.t1);
        tv_subtitle.setText(Constants.t2);
        // Loads the HTML with a null base URL and UTF-8 encoding. JavaScript is switched off on
        // the next line.
        webDesc.loadDataWithBaseURL(null, Constants.t3, "text/html", "utf-8", null);
        webDesc.getSettings().setJavaScriptEnabled(false);
    }
}
