/*
 * Lets the user replace the verification PIN stored in preferences under pinuser. The first
 * Pinview takes the current PIN and accepts it only when it equals oldpin, the second takes the
 * new PIN, and the submit button saves the new one once both have been entered. enterpin and
 * newpin carry the two entries from the Pinview listeners to the submit handler and are emptied
 * again after each successful change.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.goodiebag.pinview.Pinview;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

public class PinChnageActivity extends BaseActivity {
    TextView tv_cuuran_ver, tv_btn_submit_pin;
    String oldpin = "", newpin = "", enterpin = "";
    Pinview pinviewoooo, pinview2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_chnage);
        bindToolbar();
        setTitle("Change verification code");
        showEmptyOnly();
        showBack();
        // The old PIN is read once here and updated after each change on this screen.
        oldpin = Common.getPreferenceString(this, "pinuser", "");
        tv_cuuran_ver = (TextView) findViewById(R.id.tv_cuuran_ver);
        tv_cuuran_ver.setText("Android version "+31);
        pinviewoooo = (Pinview) findViewById(R.id.pinview);
        pinview2 = (Pinview) findViewById(R.id.pinview2);
        // Keeps the soft keyboard hidden when the window takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        pinviewoooo.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean fromUser) {
                // A matching entry is kept in enterpin; a wrong one shows an alert, empties
                // enterpin and wipes the boxes, so submit keeps refusing until the right PIN is
                // typed.
                if (pinview.getValue().equals(oldpin)) {
                    enterpin = pinview.getValue();
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(PinChnageActivity.this)
                            .setTitle("Old PIN is incorrect")
                            .setMessage("Please type correct PIN.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                    enterpin = "";
                    // Sends one delete key event per box, enough to clear a fully filled view.
                    for(int i=0;i<pinview.getPinLength();i++){
                        pinviewoooo.onKey(pinviewoooo.getFocusedChild(),67,new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_DEL));
                    }
                }

            }
        });


        pinview2.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean fromUser) {
                // Whatever the second view reports is taken as the new PIN; it is not compared
                // with the old one.
                newpin = pinview.getValue();
            }
        });

        tv_btn_submit_pin = (TextView) findViewById(R.id.tv_btn_submit_pin);
        tv_btn_submit_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The verified old PIN is checked first, then the new PIN, each with its own
                // toast.
                if (enterpin.equals("")) {
                    Toast.makeText(PinChnageActivity.this, "Enter old verification code", Toast.LENGTH_SHORT).show();
                } else if (newpin.equals("")) {
                    Toast.makeText(PinChnageActivity.this, "Enter New verification code", Toast.LENGTH_SHORT).show();
                } else {
                    Common.setPreferenceString(PinChnageActivity.this, "pinuser", newpin);
                    oldpin = newpin;
                    DialogSuccessComman("Change verification code");
                    // After saving, both views and both fields are cleared so a further change
                    // starts from empty boxes.
                    for(int i=0;i<pinviewoooo.getPinLength();i++){
                        pinviewoooo.onKey(pinviewoooo.getFocusedChild(),67,new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_DEL));
                    }
                    for(int i=0;i<pinview2.getPinLength();i++){
                        pinview2.onKey(pinview2.getFocusedChild(),67,new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_DEL));
                    }
                    enterpin = "";
                    newpin = "";
                }
            }
        });
    }

}
