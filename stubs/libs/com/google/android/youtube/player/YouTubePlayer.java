// Stand-in for the YouTube Android Player API's YouTubePlayer interfaces (no registry serves that API).
package com.google.android.youtube.player;

public interface YouTubePlayer {

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    /**
     * Only CHROMELESS exists here; the library also defines DEFAULT and MINIMAL styles.
     */
    enum PlayerStyle { CHROMELESS }

    void cueVideo(String videoId);

    void loadVideo(String videoId);

    void play();

    void setPlayerStyle(PlayerStyle style);

    void setFullscreen(boolean fullscreen);

    void setOnFullscreenListener(OnFullscreenListener listener);
}
