// Stand-in for JcPlayer's JcAudio (com.example.jean.jcplayer.model, no registry serves it): a titled
// audio item.
package com.example.jean.jcplayer.model;

public class JcAudio {

    private final String title;

    public JcAudio(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
