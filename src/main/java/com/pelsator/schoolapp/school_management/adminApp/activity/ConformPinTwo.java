/*
 * Checks a second full PIN entry against the PIN stored under the preference key from pinKey. On a
 * match it stores the entry under "pinuser" and opens MainActivity; on a mismatch it clears the
 * boxes and shows a dialog. Subclasses override only pinKey. So the key that is read can differ,
 * but the key written is "pinuser" in every case.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.goodiebag.pinview.Pinview;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

/**
 * Confirms the PIN just chosen in WindexPinActivty (preference "pinuser"): a match opens
 * MainActivity, a mismatch clears the entry. ConfrimPinChange confirms "pinuserfor" instead.
 */
public class ConformPinTwo extends BaseActivity {
    Pinview pinview;
    TextView tv_btn_submit_pin;

    /**
     * Hook for subclasses. It gives the key read for comparison in onClick, not the key written on
     * a match.
     */
    protected String pinKey() {
        return "pinuser";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conform_pin_two);
        pinview = (Pinview) findViewById(R.id.pinview);
        tv_btn_submit_pin = (TextView) findViewById(R.id.tv_btn_submit_pin);
        tv_btn_submit_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pin = pinview.getValue();
                // A partial entry is rejected before any comparison. For example, 3 digits in a
                // 4-box Pinview only shows a toast, and the boxes are not cleared.
                if (pin.length() < pinview.getPinLength()) {
                    Toast.makeText(ConformPinTwo.this, "Enter Confirm PIN", Toast.LENGTH_SHORT).show();
                } else if (pin.equals(Common.getPreferenceString(ConformPinTwo.this, pinKey(), ""))) {
                    // Writes the confirmed value under "pinuser". For ConfrimPinChange, this is
                    // the step that copies the new PIN from "pinuserfor" into place.
                    Common.setPreferenceString(ConformPinTwo.this, "pinuser", pin);
                    startActivity(new Intent(ConformPinTwo.this, MainActivity.class));
                    // finish removes this screen, so Back from MainActivity does not return to PIN
                    // confirmation.
                    finish();
                } else {
                    // Sends one delete key per box, so getPinLength presses clear a fully filled
                    // Pinview.
                    for (int i = 0; i < pinview.getPinLength(); i++) {
                        pinview.onKey(pinview.getFocusedChild(), KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                    }
                    new AlertDialog.Builder(ConformPinTwo.this)
                            .setTitle("Incorrect PIN")
                            .setMessage("Confirm PIN not match.")
                            .setPositiveButton("OK", null)
                            .show();
                }
            }
        });
    }
}
