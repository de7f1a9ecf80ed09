/*
 * Shows the PIN lock layout and nothing more; this activity attaches no listeners or logic to it.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelsator.schoolapp.school_management.adminApp.R;

public class PinLockViewActicty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_lock_view_acticty);
    }
}
