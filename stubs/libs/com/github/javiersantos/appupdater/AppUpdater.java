// Stand-in for AppUpdater (com.github.javiersantos.appupdater, no registry serves it): the app-store
// check finds no update, so it shows nothing.
package com.github.javiersantos.appupdater;

import android.content.Context;

import com.github.javiersantos.appupdater.enums.Display;

public class AppUpdater {

    public AppUpdater(Context context) {
    }

    public AppUpdater setDisplay(Display display) {
        return this;
    }

    public void start() {
    }
}
