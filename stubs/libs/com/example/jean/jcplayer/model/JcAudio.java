// Stand-in for JcPlayer's JcAudio (com.example.jean.jcplayer.model, no registry serves it): a titled
// audio item and where it plays from.
package com.example.jean.jcplayer.model;

public class JcAudio {

    private final String title;
    private final String path;

    public JcAudio(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, url);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
