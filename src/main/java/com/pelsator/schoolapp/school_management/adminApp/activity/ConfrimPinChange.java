package com.pelsator.schoolapp.school_management.adminApp.activity;

/**
 * Confirms the new PIN from ForgotNewPin (preference "pinuserfor") and, on a match, makes it the
 * PIN ("pinuser"); see ConformPinTwo.
 */
public class ConfrimPinChange extends ConformPinTwo {

    @Override
    protected String pinKey() {
        return "pinuserfor";
    }
}
