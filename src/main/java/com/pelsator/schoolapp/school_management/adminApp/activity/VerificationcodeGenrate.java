/*
 * Lets the user set a PIN by typing it twice in two Pinview fields. Each field's listener copies
 * its value into pinuser or pinuserconfirm, and the submit button compares these strings instead
 * of reading the views. If they match, the PIN and two flag values are stored in preferences and
 * MainActivity opens in place of this screen. If they differ, both fields and both strings are
 * cleared and an alert is shown.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.goodiebag.pinview.Pinview;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

public class VerificationcodeGenrate extends AppCompatActivity {
    TextView tv_btn_submit_pin;
    Pinview pinview, pinviewconfirm;
    String pinuser = "", pinuserconfirm = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verificationcode_genrate);
        pinview = findViewById(R.id.pinview);
        pinviewconfirm = findViewById(R.id.pinviewconfirm);



        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        pinview.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean fromUser) {

                pinuser = pinview.getValue();
            }
        });
        pinviewconfirm.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean fromUser) {

                pinuserconfirm = pinview.getValue();
            }
        });
        tv_btn_submit_pin = findViewById(R.id.tv_btn_submit_pin);
        tv_btn_submit_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(200);
                tv_btn_submit_pin.setAlpha(1.0F);
                tv_btn_submit_pin.startAnimation(buttonClick);
                // An empty string means that field's listener has not fired yet, or that it was
                // reset after a mismatch.
                if (pinuser.equals("")) {
                    Toast.makeText(VerificationcodeGenrate.this, "Enter New PIN", Toast.LENGTH_SHORT).show();
                } else if (pinuserconfirm.equals("")) {
                    Toast.makeText(VerificationcodeGenrate.this, "Enter Confirm PIN", Toast.LENGTH_SHORT).show();
                } else {
                    if (pinuser.equals(pinuserconfirm)) {
                        // The PIN is stored together with two flag preferences, each holding its
                        // own key name as its value, before navigating away.
                        Common.setPreferenceString(VerificationcodeGenrate.this, "pinuser", pinuser);
                        Common.setPreferenceString(VerificationcodeGenrate.this, "fisttimetest", "fisttimetest");
                        Common.setPreferenceString(VerificationcodeGenrate.this, "entervarificatinnotfritstime", "entervarificatinnotfritstime");
                        Intent in = new Intent(VerificationcodeGenrate.this, MainActivity.class);
                        startActivity(in);
                        finish();


                    } else {
                        // Sends one delete key event per PIN position to the focused child, so a
                        // four-digit PIN gets four deletes and the boxes are emptied.
                        for (int i = 0; i < pinview.getPinLength(); i++) {
                            pinview.onKey(pinview.getFocusedChild(), KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                        }
                        for (int i = 0; i < pinviewconfirm.getPinLength(); i++) {
                            pinviewconfirm.onKey(pinviewconfirm.getFocusedChild(), KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                        }
                        // The strings are reset as well, because clearing only the views would
                        // leave the old values for the next submit to compare.
                        pinuser = "";
                        pinuserconfirm = "";
                        new AlertDialog.Builder(VerificationcodeGenrate.this)
                                .setTitle("Incorrect PIN")
                                .setMessage("Confirm PIN not match.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                                {
                                    // The OK button only closes the dialog.
                                    public void onClick(DialogInterface dialog, int whichButton)
                                    {

                                    }
                                }).show();
                    }
                }
            }
        });
    }


}
