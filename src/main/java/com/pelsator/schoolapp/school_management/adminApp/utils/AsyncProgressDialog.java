/*
 * ProgressDialog that can only be built through getInstant, which returns a new dialog for the
 * activity on each call; show(message) sets the text before displaying it.
 */
package com.pelsator.schoolapp.school_management.adminApp.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class AsyncProgressDialog extends ProgressDialog {

    private AsyncProgressDialog(Activity activity) {
        super(activity);
    }

    public static AsyncProgressDialog getInstant(Activity activity) {
        return new AsyncProgressDialog(activity);
    }

    public void show(String message) {
        setMessage(message);
        show();
    }
}
