/*
 * Reads and writes single values in the app's default SharedPreferences. The overload is picked by
 * the type of the value or default passed, and a key must be read with the same type it was
 * written with.
 */
package com.pelsator.schoolapp.school_management.adminApp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Common {

public static String url = "http://www.api-host.example/app/phpapi/";

    public static void setPreferenceString(Context context, String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is stored before the method returns; its
        // success flag is ignored.
        editor.commit();
    }
    public static void setPreferenceString(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    public static String getPreferenceString(Context context, String key, String defaultvalue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultvalue);
    }
    public static Boolean getPreferenceString(Context context, String key, boolean defaultvalue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultvalue);
    }

}
