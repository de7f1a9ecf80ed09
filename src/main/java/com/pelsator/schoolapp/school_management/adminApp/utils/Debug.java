/*
 * Wraps android.util.Log at five levels. Each method forwards only while DEBUG is true, and first
 * replaces an empty tag with "unknown".
 */
package com.pelsator.schoolapp.school_management.adminApp.utils;

import android.util.Log;

/**
 * Global flag for disable or enable logs in app
 */
public class Debug {

    /**
     * A final compile-time constant; setting it to false turns every method here into a no-op.
     */
    public static final boolean DEBUG = true;

    public static void e(String tag, String message){
        if (DEBUG) {
            // A null tag throws NullPointerException here, since isEmpty is called on it; a null
            // message is passed on to Log unchanged.
            if (tag.isEmpty()) {
                tag = "unknown";
            }
            Log.e(tag, message);
        }
    }

    public static void i(String tag, String message){
        if (DEBUG) {
            if (tag.isEmpty()) {
                tag = "unknown";
            }
            Log.i(tag, message);
        }
    }

    public static void w(String tag, String message){
        if (DEBUG) {
            if (tag.isEmpty()) {
                tag = "unknown";
            }
            Log.w(tag, message);
        }
    }

    public static void d(String tag, String message){
        if (DEBUG) {
            if (tag.isEmpty()) {
                tag = "unknown";
            }
            Log.d(tag, message);
        }
    }

    public static void v(String tag, String message){
        if (DEBUG) {
            if (tag.isEmpty()) {
                tag = "unknown";
            }
            Log.v(tag, message);
        }
    }

}
