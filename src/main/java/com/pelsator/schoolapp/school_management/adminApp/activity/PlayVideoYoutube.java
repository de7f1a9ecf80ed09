/*
 * Plays one YouTube video in an embedded player. The video id arrives as the "VIDEO_ID" intent
 * extra. onCreate starts initialising the player view with this activity as the listener. On
 * success the player starts the video without controls and registers a fullscreen listener, and
 * onBackPressed reads the state that listener records. A user-recoverable failure shows the
 * library's error dialog.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.pelsator.schoolapp.school_management.adminApp.R;

public class PlayVideoYoutube extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {

    /**
     * Passed to YouTubePlayerView.initialize in onCreate.
     */
    public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

    /**
     * Replaced in onCreate by the "VIDEO_ID" extra, which is null when the launching intent has no
     * such extra.
     */
    String VIDEO_ID = "";

    /**
     * Request code handed to getErrorDialog in onInitializationFailure.
     */
    private static final int REQ_START_STANDALONE_PLAYER = 1;
    private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

    private Button playVideoButton;
    private CheckBox lightboxModeCheckBox;

    private YouTubePlayerView youTubeView;
    /**
     * Written only by the fullscreen listener set in onInitializationSuccess, and read by
     * onBackPressed.
     */
    public boolean isYouTubePlayerFullScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video_youtube);

        VIDEO_ID = getIntent().getStringExtra("VIDEO_ID");

        lightboxModeCheckBox = (CheckBox) findViewById(R.id.lightbox_checkbox);

        youTubeView = (YouTubePlayerView) findViewById(R.id.jdgkkfjglg);
        // Initialisation finishes later through onInitializationSuccess or
        // onInitializationFailure, so VIDEO_ID must already be set here.
        youTubeView.initialize(API_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        player.cueVideo(VIDEO_ID);
        // Hiding player controls
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
        // Starts embedded, so isYouTubePlayerFullScreen keeps its default false until the listener
        // reports a change.
        player.setFullscreen(false);
        player.loadVideo(VIDEO_ID);
        player.play();
        player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {


            @Override
            public void onFullscreen(boolean b) {
                isYouTubePlayerFullScreen = b;
            }
        });

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        // Only recoverable errors get a dialog; any other failure leaves the view empty with no
        // message.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, REQ_START_STANDALONE_PLAYER)
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        // While the player reports fullscreen the press is consumed with no action; otherwise the
        // default back handling runs.
        if (youTubeView!=null && isYouTubePlayerFullScreen==true) {

        } else  {
            super.onBackPressed();
        }
    }
}
