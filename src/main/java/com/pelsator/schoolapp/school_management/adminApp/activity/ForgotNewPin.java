/*
 * Lets the user type a new four-digit PIN on an on-screen keypad, saves it, and then moves on to
 * the confirmation screen. Digits are collected in the static list Constants.KeyPasswork, which
 * onCreate empties first. Each digit handler appends its own value unless the list already holds
 * four entries, and the back key removes the last entry. After each change, exactly one of five
 * indicator layouts is shown, picked by the list size from 0 to 4. The OK key acts only at size
 * four: it joins the entries into a string, stores it with a security flag through
 * Common.setPreferenceString, opens ConfrimPinChange and finishes this activity.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

/**
 * Keypad screen for choosing a new PIN. It keeps no digit state of its own: every handler reads
 * and writes the shared Constants.KeyPasswork list, so the list size is the single source of truth
 * for how many digits have been entered and which indicator is shown.
 */
public class ForgotNewPin extends BaseActivity {

    /**
     * Digit keys 0 to 4 of the keypad, found by the ids k0 to k4. The number in each field name
     * matches the value its handler appends to the list.
     */
    TextView digitButton0, digitButton1, digitButton2, digitButton3, digitButton4;
    /**
     * Digit keys 5 to 9, found by the ids k5 to k9. Their handlers follow the same pattern as keys
     * 0 to 4 and differ only in the value they append.
     */
    TextView digitButton5, digitButton6, digitButton7, digitButton8, digitButton9;
    /**
     * Five indicator layouts, one per possible count of entered digits. pinIndicatorN is made
     * visible when the list holds N entries, and the other four are hidden. In this way the
     * indicator state always mirrors the list size after a handler runs.
     */
    LinearLayout pinIndicator0, pinIndicator1, pinIndicator2, pinIndicator3, pinIndicator4;

    /**
     * backButton removes the last entered digit and okButton saves a complete four-digit PIN. Both
     * are plain image views with click listeners, not buttons.
     */
    ImageView backButton, okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class setup runs before the layout is inflated, which the findViewById lookups
        // below depend on.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_new_pin);

        // Empties the shared digit list, since removing every element of a collection from itself
        // leaves nothing. Without this step, digits left over from an earlier visit would count
        // toward the four. A stale count of four, for example, would block every digit key and let
        // OK save old digits at once.
        Constants.KeyPasswork.removeAll(Constants.KeyPasswork);

        // The casts require the views with ids k0 to k9 to be TextViews in
        // activity_forgot_new_pin. A different view type under any of these ids would throw a
        // ClassCastException here, during onCreate.
        digitButton0 = (TextView) findViewById(R.id.k0);
        digitButton1 = (TextView) findViewById(R.id.k1);
        digitButton2 = (TextView) findViewById(R.id.k2);
        digitButton3 = (TextView) findViewById(R.id.k3);
        digitButton4 = (TextView) findViewById(R.id.k4);
        digitButton5 = (TextView) findViewById(R.id.k5);
        digitButton6 = (TextView) findViewById(R.id.k6);
        digitButton7 = (TextView) findViewById(R.id.k7);
        digitButton8 = (TextView) findViewById(R.id.k8);
        digitButton9 = (TextView) findViewById(R.id.k9);
        // kx and kok must be ImageViews in the layout, because the casts below depend on it.
        backButton = (ImageView) findViewById(R.id.kx);
        okButton = (ImageView) findViewById(R.id.kok);

        // The indicators are looked up in the order 1 to 4 and then 0. The order has no effect,
        // because no handler runs until onCreate has returned.
        pinIndicator1 = (LinearLayout) findViewById(R.id.l_1);
        pinIndicator2 = (LinearLayout) findViewById(R.id.l_2);
        pinIndicator3 = (LinearLayout) findViewById(R.id.l_3);
        pinIndicator4 = (LinearLayout) findViewById(R.id.l_4);
        pinIndicator0 = (LinearLayout) findViewById(R.id.l_0);


        // Back key: removes the last digit if there is one, then redraws the indicator for the new
        // size. Pressing it on an empty list shows the "Enter Pin" toast and leaves the list
        // unchanged.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Press feedback: the key fades in from 20% to full opacity over 200 ms. The
                // animation does not keep its end state, so the view returns to its own alpha
                // afterwards.
                AlphaAnimation clickbutton = new AlphaAnimation(0.2f, 1.0f);
                clickbutton.setDuration(200);
                // Sets the view's own alpha to fully opaque before animating, so the key ends
                // visible once the fade finishes.
                backButton.setAlpha(1.0f);
                backButton.startAnimation(clickbutton);

                // The size is checked before removing so that remove is never called with index -1
                // on an empty list. That call would throw IndexOutOfBoundsException.
                if (Constants.KeyPasswork.size() == 0) {
                    Toast.makeText(getApplicationContext(), "Enter Pin", Toast.LENGTH_SHORT).show();
                } else {
                    // Removes by index, so the entry at position size - 1 goes. With entries 3, 7,
                    // 1, the size goes from 3 to 2 and the remaining entries are 3, 7.
                    Constants.KeyPasswork.remove(Constants.KeyPasswork.size() - 1);
                }

                // The new size is checked again after the removal, so the indicator reflects what
                // is left. Backing out of one digit reaches size 0 and shows pinIndicator0. This
                // is the only handler that can make pinIndicator0 visible.
                if (Constants.KeyPasswork.size() == 0) {
                    pinIndicator0.setVisibility(View.VISIBLE);
                    pinIndicator1.setVisibility(View.GONE);
                    pinIndicator2.setVisibility(View.GONE);
                    pinIndicator3.setVisibility(View.GONE);
                    pinIndicator4.setVisibility(View.GONE);
                } else if (Constants.KeyPasswork.size() == 1) {
                    pinIndicator0.setVisibility(View.GONE);
                    pinIndicator1.setVisibility(View.VISIBLE);
                    pinIndicator2.setVisibility(View.GONE);
                    pinIndicator3.setVisibility(View.GONE);
                    pinIndicator4.setVisibility(View.GONE);
                } else if (Constants.KeyPasswork.size() == 2) {
                    pinIndicator0.setVisibility(View.GONE);
                    pinIndicator1.setVisibility(View.GONE);
                    pinIndicator2.setVisibility(View.VISIBLE);
                    pinIndicator3.setVisibility(View.GONE);
                    pinIndicator4.setVisibility(View.GONE);
                } else if (Constants.KeyPasswork.size() == 3) {
                    pinIndicator0.setVisibility(View.GONE);
                    pinIndicator1.setVisibility(View.GONE);
                    pinIndicator2.setVisibility(View.GONE);
                    pinIndicator3.setVisibility(View.VISIBLE);
                    pinIndicator4.setVisibility(View.GONE);
                } else if (Constants.KeyPasswork.size() == 4) {
                    pinIndicator0.setVisibility(View.GONE);
                    pinIndicator1.setVisibility(View.GONE);
                    pinIndicator2.setVisibility(View.GONE);
                    pinIndicator3.setVisibility(View.GONE);
                    pinIndicator4.setVisibility(View.VISIBLE);
                } else {
                    // Reached only when the list holds more than four entries after the removal.
                    // Starting from the list emptied in onCreate, the handlers here keep the size
                    // between 0 and 4. In that case the indicators are left as they were.
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Looks up the same kok id as in the block above, so okButton still refers to the same
        // view when its listener is attached.
        okButton = (ImageView) findViewById(R.id.kok);
        // OK key: saves the PIN and moves on only when exactly four digits are present. Any other
        // count, including zero, shows "Enter Pin" and changes nothing.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 200 ms fade-in feedback as the other keys.
                AlphaAnimation clickbutton = new AlphaAnimation(0.2f, 1.0f);
                clickbutton.setDuration(200);
                okButton.setAlpha(1.0f);
                okButton.startAnimation(clickbutton);

                // Only a list of exactly four digits is accepted. This is the only way off the
                // screen through this code, so a shorter PIN cannot be saved.
                if (Constants.KeyPasswork.size() == 4) {

                    // The loop body runs at most once, because of the break at its end.
                    for (int i = 0; i < Constants.KeyPasswork.size(); i++) {

                        // Builds the PIN string from positions 0 to 3 in entry order, with each
                        // entry converted by String.valueOf. Pressing 2, 0, 0, 9 gives "2009".
                        // Leading zeros are kept because the result is a string, not a number, so
                        // 0, 0, 4, 2 gives "0042".
                        String s = String.valueOf(Constants.KeyPasswork.get(0)) + String.valueOf(Constants.KeyPasswork.get(1)) + String.valueOf(Constants.KeyPasswork.get(2)) + String.valueOf(Constants.KeyPasswork.get(3));

                        // Stores the four-character string under the key "pinuserfor" through
                        // Common.setPreferenceString. This activity never reads the value back.
                        Common.setPreferenceString(ForgotNewPin.this, "pinuserfor", s);
                        // Sets the "pinsecurity" key to "on" at the same moment the PIN is stored,
                        // so the flag is only switched on here once a full PIN has been written.
                        Common.setPreferenceString(ForgotNewPin.this, "pinsecurity", "on");

                        // Opens ConfrimPinChange next. No data is added to the intent, so anything
                        // it needs comes from what was stored above or from shared state such as
                        // the digit list. The list still holds the four entries at this point,
                        // since this handler does not clear it.
                        Intent intent = new Intent(ForgotNewPin.this, ConfrimPinChange.class);
                        // FLAG_ACTIVITY_CLEAR_TOP: if an instance of ConfrimPinChange is already
                        // in the task, the activities above it are closed instead of a second copy
                        // being stacked.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // Removes this keypad from the back stack, so pressing Back on the next
                        // screen does not return to it.
                        finish();
                        // The PIN is saved and the next screen started only once
                        break;

                    }
                } else {
                    // Shown for every count other than four. The list and indicators are left
                    // untouched, so the user can keep typing or use the back key.
                    Toast.makeText(getApplicationContext(), "Enter Pin", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Digit 0 handler. While fewer than four digits are held it appends 0 and moves the
        // indicator forward one step. At four it refuses the press. Every other digit key below
        // repeats this exact shape with its own value.
        digitButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 200 ms fade-in from 20% opacity as press feedback, identical on every key.
                AlphaAnimation clickbutton = new AlphaAnimation(0.2f, 1.0f);
                clickbutton.setDuration(200);
                digitButton0.setAlpha(1.0f);
                digitButton0.startAnimation(clickbutton);

                // A full list rejects further digits, so the list can never grow past four through
                // these keys. The toast text asks the user to use another key instead.
                if (Constants.KeyPasswork.size() == 4) {
                    // Besides the toast, the four-digit indicator is shown again, so the display
                    // stays correct even when a press is refused.
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();

                    // Only pinIndicator4 stays visible, matching the four digits held.
                    pinIndicator0.setVisibility(View.GONE);
                    pinIndicator1.setVisibility(View.GONE);
                    pinIndicator2.setVisibility(View.GONE);
                    pinIndicator3.setVisibility(View.GONE);
                    pinIndicator4.setVisibility(View.VISIBLE);

                } else {

                    // Appends 0 at the end of the list, so the digits keep the order they were
                    // pressed in. This is the order the OK handler later reads by position.
                    Constants.KeyPasswork.add(0);

                    // The size is tested after the add, so it is always at least 1 here and
                    // pinIndicator0 is never shown by a digit press. Going from 2 digits to 3
                    // makes pinIndicator3 visible.
                    if (Constants.KeyPasswork.size() == 1) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.VISIBLE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 2) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.VISIBLE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 3) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.VISIBLE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 4) {
                        // Reaching four digits here shows the same indicator as a refused press.
                        // From this point, OK can save the PIN.
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.VISIBLE);
                    }
                }


            }
        });
        // Digit 1 handler, following the same rule as digit 0: it appends 1 unless four digits are
        // already held.
        digitButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation clickbutton = new AlphaAnimation(0.2f, 1.0f);
                clickbutton.setDuration(200);
                digitButton1.setAlpha(1.0f);
                digitButton1.startAnimation(clickbutton);

                // If the user presses 1 with four digits already held, the list is left as it is
                // and only the toast and pinIndicator4 appear.
                if (Constants.KeyPasswork.size() == 4) {
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();

                    pinIndicator0.setVisibility(View.GONE);
                    pinIndicator1.setVisibility(View.GONE);
                    pinIndicator2.setVisibility(View.GONE);
                    pinIndicator3.setVisibility(View.GONE);
                    pinIndicator4.setVisibility(View.VISIBLE);

                } else {
                    // Appends 1. With entries 4, 4 before the press, the list becomes 4, 4, 1 and
                    // its size becomes 3.
                    Constants.KeyPasswork.add(1);

                    // Picks the indicator from the new size, from 1 to 4. For the example above,
                    // size 3 shows pinIndicator3.
                    if (Constants.KeyPasswork.size() == 1) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.VISIBLE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 2) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.VISIBLE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 3) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.VISIBLE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 4) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // Digit 2 handler, with the same append-or-refuse rule as the other digit keys.
        digitButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation clickbutton = new AlphaAnimation(0.2f, 1.0f);
                clickbutton.setDuration(200);
                digitButton2.setAlpha(1.0f);
                digitButton2.startAnimation(clickbutton);

                // The check uses the size the list had before this press, so only a list that is
                // already full is refused.
                if (Constants.KeyPasswork.size() == 4) {
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();

                    pinIndicator0.setVisibility(View.GONE);
                    pinIndicator1.setVisibility(View.GONE);
                    pinIndicator2.setVisibility(View.GONE);
                    pinIndicator3.setVisibility(View.GONE);
                    pinIndicator4.setVisibility(View.VISIBLE);

                } else {
                    // Appends 2. A first press on an empty list gives a single entry of 2 and
                    // shows pinIndicator1.
                    Constants.KeyPasswork.add(2);

                    if (Constants.KeyPasswork.size() == 1) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.VISIBLE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 2) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.VISIBLE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 3) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.VISIBLE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 4) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // Digit 3 handler. It follows the same pattern, appending 3 while there is room for
        // another digit.
        digitButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation clickbutton = new AlphaAnimation(0.2f, 1.0f);
                clickbutton.setDuration(200);
                digitButton3.setAlpha(1.0f);
                digitButton3.startAnimation(clickbutton);

                // With four digits held, the press is refused and the list is left unchanged.
                if (Constants.KeyPasswork.size() == 4) {
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();

                    pinIndicator0.setVisibility(View.GONE);
                    pinIndicator1.setVisibility(View.GONE);
                    pinIndicator2.setVisibility(View.GONE);
                    pinIndicator3.setVisibility(View.GONE);
                    pinIndicator4.setVisibility(View.VISIBLE);

                } else {
                    // Appends 3. Since duplicates are allowed, pressing 3 four times gives 3, 3,
                    // 3, 3, which OK saves as "3333".
                    Constants.KeyPasswork.add(3);

                    if (Constants.KeyPasswork.size() == 1) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.VISIBLE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 2) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.VISIBLE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 3) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.VISIBLE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 4) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // Digit 4 handler. It appends 4 unless the list is full.
        digitButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation clickbutton = new AlphaAnimation(0.2f, 1.0f);
                clickbutton.setDuration(200);
                digitButton4.setAlpha(1.0f);
                digitButton4.startAnimation(clickbutton);

                // With four digits held, the press only repeats the toast and the indicator.
                if (Constants.KeyPasswork.size() == 4) {
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();

                    pinIndicator0.setVisibility(View.GONE);
                    pinIndicator1.setVisibility(View.GONE);
                    pinIndicator2.setVisibility(View.GONE);
                    pinIndicator3.setVisibility(View.GONE);
                    pinIndicator4.setVisibility(View.VISIBLE);

                } else {
                    // Appends 4 to the end. The value is the same as the key's number in its field
                    // name.
                    Constants.KeyPasswork.add(4);

                    if (Constants.KeyPasswork.size() == 1) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.VISIBLE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 2) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.VISIBLE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 3) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.VISIBLE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 4) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // Digit 5 handler. It uses the same append and indicator logic with the value 5.
        digitButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation clickbutton = new AlphaAnimation(0.2f, 1.0f);
                clickbutton.setDuration(200);
                digitButton5.setAlpha(1.0f);
                digitButton5.startAnimation(clickbutton);

                // A full list refuses the press, just as with the other digit keys.
                if (Constants.KeyPasswork.size() == 4) {
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();

                    pinIndicator0.setVisibility(View.GONE);
                    pinIndicator1.setVisibility(View.GONE);
                    pinIndicator2.setVisibility(View.GONE);
                    pinIndicator3.setVisibility(View.GONE);
                    pinIndicator4.setVisibility(View.VISIBLE);

                } else {
                    // Appends 5. With 1, 2, 3 held, the list becomes 1, 2, 3, 5, pinIndicator4
                    // shows, and OK would then save "1235".
                    Constants.KeyPasswork.add(5);

                    if (Constants.KeyPasswork.size() == 1) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.VISIBLE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 2) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.VISIBLE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 3) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.VISIBLE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 4) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // Digit 6 handler, with the same append-or-refuse rule.
        digitButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation clickbutton = new AlphaAnimation(0.2f, 1.0f);
                clickbutton.setDuration(200);
                digitButton6.setAlpha(1.0f);
                digitButton6.startAnimation(clickbutton);

                // Refuses the press once the list holds four digits.
                if (Constants.KeyPasswork.size() == 4) {
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();

                    pinIndicator0.setVisibility(View.GONE);
                    pinIndicator1.setVisibility(View.GONE);
                    pinIndicator2.setVisibility(View.GONE);
                    pinIndicator3.setVisibility(View.GONE);
                    pinIndicator4.setVisibility(View.VISIBLE);

                } else {
                    // Appends 6 and then moves the indicator to the new count.
                    Constants.KeyPasswork.add(6);

                    if (Constants.KeyPasswork.size() == 1) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.VISIBLE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 2) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.VISIBLE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 3) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.VISIBLE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 4) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // Digit 7 handler, following the shared digit-key pattern.
        digitButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation clickbutton = new AlphaAnimation(0.2f, 1.0f);
                clickbutton.setDuration(200);
                digitButton7.setAlpha(1.0f);
                digitButton7.startAnimation(clickbutton);

                // A full list refuses the press.
                if (Constants.KeyPasswork.size() == 4) {
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();

                    pinIndicator0.setVisibility(View.GONE);
                    pinIndicator1.setVisibility(View.GONE);
                    pinIndicator2.setVisibility(View.GONE);
                    pinIndicator3.setVisibility(View.GONE);
                    pinIndicator4.setVisibility(View.VISIBLE);

                } else {
                    // Appends 7. After the back key has removed a digit, this refills the freed
                    // position at the end of the list.
                    Constants.KeyPasswork.add(7);

                    if (Constants.KeyPasswork.size() == 1) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.VISIBLE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 2) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.VISIBLE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 3) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.VISIBLE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 4) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // Digit 8 handler, following the shared digit-key pattern.
        digitButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation clickbutton = new AlphaAnimation(0.2f, 1.0f);
                clickbutton.setDuration(200);
                digitButton8.setAlpha(1.0f);
                digitButton8.startAnimation(clickbutton);

                // Refuses the press when four digits are already held.
                if (Constants.KeyPasswork.size() == 4) {
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();

                    pinIndicator0.setVisibility(View.GONE);
                    pinIndicator1.setVisibility(View.GONE);
                    pinIndicator2.setVisibility(View.GONE);
                    pinIndicator3.setVisibility(View.GONE);
                    pinIndicator4.setVisibility(View.VISIBLE);

                } else {
                    // Appends 8 to the end of the shared list.
                    Constants.KeyPasswork.add(8);

                    if (Constants.KeyPasswork.size() == 1) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.VISIBLE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 2) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.VISIBLE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 3) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.VISIBLE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 4) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // Digit 9 handler, the last of the ten. It behaves the same as the others with the value
        // 9.
        digitButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation clickbutton = new AlphaAnimation(0.2f, 1.0f);
                clickbutton.setDuration(200);
                digitButton9.setAlpha(1.0f);
                digitButton9.startAnimation(clickbutton);

                // With four digits held, the press is refused and pinIndicator4 stays on.
                if (Constants.KeyPasswork.size() == 4) {
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();

                    pinIndicator0.setVisibility(View.GONE);
                    pinIndicator1.setVisibility(View.GONE);
                    pinIndicator2.setVisibility(View.GONE);
                    pinIndicator3.setVisibility(View.GONE);
                    pinIndicator4.setVisibility(View.VISIBLE);


                } else {
                    // Appends 9, so with 9 as the last of four presses the saved string ends in
                    // "9".
                    Constants.KeyPasswork.add(9);


                    // After the add, the size is 1 to 4, and exactly one of pinIndicator1 to
                    // pinIndicator4 becomes visible.
                    if (Constants.KeyPasswork.size() == 1) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.VISIBLE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 2) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.VISIBLE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 3) {
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.VISIBLE);
                        pinIndicator4.setVisibility(View.GONE);
                    } else if (Constants.KeyPasswork.size() == 4) {
                        // At four digits the keypad is full. Further digit presses are refused
                        // until the back key frees a position or OK saves the PIN.
                        pinIndicator0.setVisibility(View.GONE);
                        pinIndicator1.setVisibility(View.GONE);
                        pinIndicator2.setVisibility(View.GONE);
                        pinIndicator3.setVisibility(View.GONE);
                        pinIndicator4.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

    }
}
