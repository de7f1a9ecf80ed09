/*
 * Requests one celebration's images from the school domain's web service by the intent's id. It
 * turns each row's Image name into a full image URL in the static list, then sets a
 * CustomPagerAdapter on the ViewPager. The list is static, so onCreate clears it before the
 * request; otherwise images from an earlier celebration would stay in front of the new ones.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.CustomPagerAdapter;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The images of one celebration (extras "imgId", "imgName") in a pager; CustomPagerAdapter reads
 * celebImgStringArrayList.
 */
public class CelebImageActivity extends BaseActivity {
    /**
     * Shared by every instance and kept after the activity closes; filled only by GetImages.
     */
    public static ArrayList<String> celebImgStringArrayList = new ArrayList<>();
    ViewPager viewPager;
    String responceapi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celeb_image);
        bindToolbar();
        setTitle(getIntent().getStringExtra("imgName"));
        showEmptyOnly();
        showBack();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Clearing must come before GetImages, which only appends.
        celebImgStringArrayList.clear();
        GetImages(getIntent().getStringExtra("imgId"));
    }

    public void GetImages(String cid) {
        // Declared final so the callback can reuse the same domain for the image URLs as for the
        // request.
        final String domain = Common.getPreferenceString(this, "Domain", "");
        showProgress("");
        Request request = new Request.Builder()
                .url("http://" + domain + "/webservice/WebServiceAndroid.asmx/GetCelebration_detail?CID=" + cid)
                .get()
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                Log.e("GetCelebration_detail", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONArray rows = new JSONObject(responceapi).getJSONArray("Celebration");
                                for (int i = 0; i < rows.length(); i++) {
                                    // The domain appears twice, as the host and as a folder under
                                    // /Schools/, followed by /Galaryimages/ and the row's file
                                    // name.
                                    celebImgStringArrayList.add("http://" + domain + "/Schools/" + domain + "/Galaryimages/" + rows.getJSONObject(i).getString("Image"));
                                }
                                // The adapter is set only after the loop, so the pager first sees
                                // the complete list; a JSONException partway through the loop
                                // skips this and leaves the pager without content.
                                viewPager.setAdapter(new CustomPagerAdapter(CelebImageActivity.this));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }
}
