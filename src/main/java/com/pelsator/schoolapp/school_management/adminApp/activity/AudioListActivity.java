/*
 * Fetches the audio notice rows as JSON, builds a JcAudio for each row from its title and url, and
 * shows them in a single-column RecyclerView through AudioAdapter. Tapping a row streams its path
 * with one shared MediaPlayer. GetAudio runs the request on an OkHttp thread and rebuilds both
 * jcAudios and Constants.AudioDeleteid on the UI thread, so the two lists keep the same order.
 * play and onDestroy share mPlayer; play releases the previous player each time, so at most one is
 * held.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jean.jcplayer.model.JcAudio;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AudioAdapter;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Audio notices: lists UserDisplay_Audio, plays a row when tapped, and opens AddNewAudioActivity.
 * Constants.AudioDeleteid holds the row ids in list order for AudioAdapter's delete.
 */
public class AudioListActivity extends BaseActivity {
    RecyclerView rv_audio;
    LinearLayout null_data;
    TextView tv_add_audio;
    /**
     * Parallel to Constants.AudioDeleteid: entry i here is the audio whose row id is entry i
     * there.
     */
    List<JcAudio> jcAudios = new ArrayList<>();
    /**
     * Null until the first tap; after that, the player of the most recent tap.
     */
    MediaPlayer mPlayer;
    String responceapi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_list);
        bindToolbar();
        setTitle("Audio Notice");
        showEmptyOnly();
        showBack();
        // The static domain is assigned before GetAudio creates its URLs object.
        URLs.Domain = Common.getPreferenceString(this, "Domain", "");

        null_data = (LinearLayout) findViewById(R.id.null_data);
        rv_audio = (RecyclerView) findViewById(R.id.rv_audio);
        rv_audio.setLayoutManager(new GridLayoutManager(this, 1));
        tv_add_audio = (TextView) findViewById(R.id.tv_add_audio);
        tv_add_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AudioListActivity.this, AddNewAudioActivity.class));
            }
        });
        GetAudio();
    }

    public void GetAudio() {
        showProgress("");
        Request request = new Request.Builder()
                .url(new URLs().MAIN_URL + "UserDisplay_Audio?date=")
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
                Log.e("UserDisplay_Audio", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONArray rows = new JSONObject(responceapi).getJSONArray("DisplayList");
                                // An empty DisplayList shows the null_data view; any rows hide it.
                                null_data.setVisibility(rows.length() == 0 ? View.VISIBLE : View.GONE);
                                // Both lists are cleared before refilling, so a repeated GetAudio
                                // replaces the rows instead of appending duplicates.
                                jcAudios.clear();
                                Constants.AudioDeleteid.clear();
                                for (int i = 0; i < rows.length(); i++) {
                                    JSONObject row = rows.getJSONObject(i);
                                    // A row missing Title, url or Id throws JSONException, which
                                    // stops the loop and skips setting the adapter; rows added
                                    // before it stay in both lists.
                                    jcAudios.add(JcAudio.createFromURL(row.getString("Title"), row.getString("url")));
                                    Constants.AudioDeleteid.add(row.getString("Id"));
                                }
                                AudioAdapter audioAdapter = new AudioAdapter(jcAudios, AudioListActivity.this);
                                audioAdapter.setOnItemClickListener(new AudioAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // The position indexes jcAudios, which the adapter was
                                        // built from, so it picks the tapped row's URL.
                                        play(jcAudios.get(position).getPath());
                                    }

                                    @Override
                                    public void onSongItemDeleteClicked(int position) {
                                    }
                                });
                                rv_audio.setAdapter(audioAdapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    public void play(String url) {
        // Releasing the old player first stops the previous audio and frees its resources before a
        // new one starts.
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            mPlayer.setDataSource(url);
            // prepareAsync returns at once and playback begins only in onPrepared, so the UI
            // thread is not blocked while the stream buffers.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released when the screen closes, so it does not keep playing afterwards.
        if (mPlayer != null) {
            mPlayer.release();
        }
    }
}
