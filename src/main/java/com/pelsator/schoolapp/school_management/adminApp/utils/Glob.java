/*
 * Holds a single shared log tag constant for the app.
 */
package com.pelsator.schoolapp.school_management.adminApp.utils;

public class Glob {
    public static final String TAG = "SchoolApp";
}
