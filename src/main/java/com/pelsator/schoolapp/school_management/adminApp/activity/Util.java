package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class Util {

    /**
     * Request a runtime permission.
     *
     * @param activity   activity requesting the permission
     * @param permission permission to be requested
     */
    public static void requestPermission(Activity activity, String permission) {
        // The request code is always 0, so a result callback cannot tell this request apart from
        // others using 0.
        int REQUEST_CODE = 0;
        // An already granted permission returns without any prompt.
        if (ContextCompat.checkSelfPermission(activity, permission) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[] {permission}, REQUEST_CODE);
        }
    }
}
