/*
 * Drives a ten-key on-screen keypad that collects a four-digit code in the shared static list
 * Constants.KeyPasswork, which onCreate empties before wiring up the keys. Each digit key appends
 * its value while fewer than four are held, and the delete key drops the last one. After every
 * change, exactly one of the five layouts l_0 to l_4 is made visible, matching the count held. The
 * confirm key acts only at exactly four digits: it joins them into a string, stores it with an
 * "on" flag through Common.setPreferenceString, opens ConformPinTwo and closes this screen.
 * Pressing back asks for confirmation before closing.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
 * Holds only view references. The digits themselves live in a static list on Constants, so they
 * persist beyond any one instance of this activity and are cleared at the start of each onCreate.
 */
public class WindexPinActivty extends BaseActivity {
    /**
     * Digit keys: kN appends the integer N to the list, so k0 adds 0 and k9 adds 9.
     */
    TextView k0,k1,k2,k3,k4,k5,k6,k7,k8,k9;
    /**
     * kx deletes the last digit and kok confirms; both are image views used as buttons through
     * their click listeners.
     */
    ImageView kx,kok;
    /**
     * Progress indicators: l_n is the one shown when n digits are held, from l_0 for none up to
     * l_4 for four. Each update sets one of them visible and the other four GONE.
     */
    LinearLayout l_0,l_1,l_2,l_3,l_4;


    /**
     * Inflates the layout, clears leftover digits, looks up every view and attaches one click
     * listener per key. No indicator is set here, so the state shown before the first press is
     * whatever the layout declares.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_windex_pin_activty);

        // removeAll with the list itself as argument removes every element, leaving it empty.
        // Without this, digits typed on an earlier visit would still count toward the four,
        // because the list is static.
        Constants.KeyPasswork.removeAll(Constants.KeyPasswork);

        // Each id must exist in activity_windex_pin_activty; otherwise findViewById returns null
        // and the setOnClickListener calls below throw a NullPointerException.
        k0=findViewById(R.id.k0);
        k1=findViewById(R.id.k1);
        k2=findViewById(R.id.k2);
        k3=findViewById(R.id.k3);
        k4=findViewById(R.id.k4);
        k5=findViewById(R.id.k5);
        k6=findViewById(R.id.k6);
        k7=findViewById(R.id.k7);
        k8=findViewById(R.id.k8);
        k9=findViewById(R.id.k9);
        kx=findViewById(R.id.kx);
        kok=findViewById(R.id.kok);


        // l_0 is looked up after the other four, but only the references matter; nothing reads the
        // indicators until a key is pressed.
        l_1=findViewById(R.id.l_1);
        l_2=findViewById(R.id.l_2);
        l_3=findViewById(R.id.l_3);
        l_4=findViewById(R.id.l_4);
        l_0=findViewById(R.id.l_0);


        // Delete key: removes the most recent digit, or shows a short toast if none is held, then
        // redraws the indicators from the new count. Example: with [3,1,4] held, one press leaves
        // [3,1] and shows only l_2.
        kx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Press feedback used by every key: the view fades from 20% to full opacity over
                // 200 ms. setAlpha(1.0f) first makes sure the view's own alpha rests at full once
                // the animation ends.
                AlphaAnimation objAlpha = new AlphaAnimation(0.2f, 1.0f);
                objAlpha.setDuration(200); // in mili second
                kx.setAlpha(1.0f);
                kx.startAnimation(objAlpha);
                // This guard ensures remove(size()-1) is never called on an empty list, where
                // index -1 would throw IndexOutOfBoundsException.
                if (Constants.KeyPasswork.size()==0){
                    Toast.makeText(getApplicationContext(), "Enter Pin", Toast.LENGTH_SHORT).show();
                }else{
                    // Because the argument is a primitive int, this calls List.remove by position
                    // and drops the last element, not the element equal to that number.
                    Constants.KeyPasswork.remove(Constants.KeyPasswork.size()-1);
                }
                // Runs whether or not a digit was removed, so pressing delete on an empty list
                // still forces l_0 to be the one visible.
                if (Constants.KeyPasswork.size()==0){
                    l_0.setVisibility(View.VISIBLE);
                    l_1.setVisibility(View.GONE);
                    l_2.setVisibility(View.GONE);
                    l_3.setVisibility(View.GONE);
                    l_4.setVisibility(View.GONE);
                }else if (Constants.KeyPasswork.size()==1){

                    l_0.setVisibility(View.GONE);
                    l_1.setVisibility(View.VISIBLE);
                    l_2.setVisibility(View.GONE);
                    l_3.setVisibility(View.GONE);
                    l_4.setVisibility(View.GONE);
                }else if (Constants.KeyPasswork.size()==2){

                    l_0.setVisibility(View.GONE);
                    l_1.setVisibility(View.GONE);
                    l_2.setVisibility(View.VISIBLE);
                    l_3.setVisibility(View.GONE);
                    l_4.setVisibility(View.GONE);
                }else if (Constants.KeyPasswork.size()==3){

                    l_0.setVisibility(View.GONE);
                    l_1.setVisibility(View.GONE);
                    l_2.setVisibility(View.GONE);
                    l_3.setVisibility(View.VISIBLE);
                    l_4.setVisibility(View.GONE);
                }else if (Constants.KeyPasswork.size()==4){

                    l_0.setVisibility(View.GONE);
                    l_1.setVisibility(View.GONE);
                    l_2.setVisibility(View.GONE);
                    l_3.setVisibility(View.GONE);
                    l_4.setVisibility(View.VISIBLE);
                }
                else{
                    // Reached only when the list holds more than four entries after the removal;
                    // the indicators are then left as they were.
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Looks up the same id again, so kok refers to the same view it already held from the
        // lookup above.
        kok=findViewById(R.id.kok);

        // Confirm key: acts only when exactly four digits are held; otherwise it shows a toast and
        // changes nothing.
        kok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation objAlpha = new AlphaAnimation(0.2f, 1.0f);
                objAlpha.setDuration(200); // in mili second
                kok.setAlpha(1.0f);
                kok.startAnimation(objAlpha);
                // Any count other than four, whether fewer or more, falls through to the toast in
                // the else branch.
                if (Constants.KeyPasswork.size()==4){

                    // The loop body ends with break, so it runs once at most. The four digits are
                    // read by fixed index, not by i.
                    for(int i=0;i<Constants.KeyPasswork.size();i++){



                        // String concatenation keeps every digit, including a leading zero:
                        // [0,5,0,9] becomes "0509", which parsing or summing as a number would
                        // turn into 509. The order is the order the keys were pressed.
                        String  Valueis=String.valueOf(Constants.KeyPasswork.get(0))+String.valueOf(Constants.KeyPasswork.get(1))
                                +String.valueOf(Constants.KeyPasswork.get(2))+String.valueOf(Constants.KeyPasswork.get(3)
                        );


                        // Stored under the key "pinuser" as the four-character string built above.
                        Common.setPreferenceString(WindexPinActivty.this,"pinuser",Valueis);
                        // A second entry, "pinsecurity" set to "on", is written in the same click,
                        // directly after the code.
                        Common.setPreferenceString(WindexPinActivty.this,"pinsecurity","on");
                        // Both values are written before ConformPinTwo is started.
                        Intent intent= new Intent(WindexPinActivty.this,ConformPinTwo.class);
                        startActivity(intent);
                        // finish removes this screen from the back stack, so going back from
                        // ConformPinTwo does not return to this keypad.
                        finish();
                        // Leaves the loop after its first pass. The list is not cleared here, so
                        // the four digits remain in Constants.KeyPasswork after this screen
                        // closes.
                        break;
                    }

                }else{
                    // Shown for any count other than four, including an empty list.
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();
                }
            }
        });




        // Digit key 0. The nine listeners that follow repeat this body; only the key view and the
        // value added differ.
        k0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation objAlpha = new AlphaAnimation(0.2f, 1.0f);
                objAlpha.setDuration(200); // in mili second
                k0.setAlpha(1.0f);
                k0.startAnimation(objAlpha);
                // At four digits the key adds nothing: it shows a toast and re-shows l_4. This is
                // what keeps the digit keys from ever pushing the count past four.
                if (Constants.KeyPasswork.size()==4){
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();
                    l_0.setVisibility(View.GONE);
                    l_1.setVisibility(View.GONE);
                    l_2.setVisibility(View.GONE);
                    l_3.setVisibility(View.GONE);
                    l_4.setVisibility(View.VISIBLE);

                }else{

                    // add with a single argument autoboxes 0 to an Integer and appends it to the
                    // end. It does not insert at index 0, which would need the two-argument add.
                    Constants.KeyPasswork.add(0);



                    // After the add, the count is between 1 and 4, so one of these branches always
                    // applies. Example: a press after [7,2] gives size 3 and shows only l_3.
                    if (Constants.KeyPasswork.size()==1){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.VISIBLE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==2){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.VISIBLE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==3){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.VISIBLE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==4){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        // Digit key 1: same steps as the 0 key, appending 1 unless four digits are already held.
        k1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation objAlpha = new AlphaAnimation(0.2f, 1.0f);
                objAlpha.setDuration(200); // in mili second
                k1.setAlpha(1.0f);
                k1.startAnimation(objAlpha);
                if (Constants.KeyPasswork.size()==4){
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();
                    l_0.setVisibility(View.GONE);
                    l_1.setVisibility(View.GONE);
                    l_2.setVisibility(View.GONE);
                    l_3.setVisibility(View.GONE);
                    l_4.setVisibility(View.VISIBLE);

                }else {

                    // Appending at the end keeps entry order, which is the order the confirm key
                    // joins the digits in: pressing 1, 2, 3, 4 yields "1234".
                    Constants.KeyPasswork.add(1);
                    if (Constants.KeyPasswork.size()==1){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.VISIBLE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==2){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.VISIBLE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==3){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.VISIBLE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==4){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.VISIBLE);
                    }
                }


            }
        });

        // Digit key 2: appends 2 when fewer than four digits are held, then shows the indicator
        // for the new count.
        k2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation objAlpha = new AlphaAnimation(0.2f, 1.0f);
                objAlpha.setDuration(200); // in mili second
                k2.setAlpha(1.0f);
                k2.startAnimation(objAlpha);
                if (Constants.KeyPasswork.size()==4){
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();
                    l_0.setVisibility(View.GONE);
                    l_1.setVisibility(View.GONE);
                    l_2.setVisibility(View.GONE);
                    l_3.setVisibility(View.GONE);
                    l_4.setVisibility(View.VISIBLE);

                }else{

                    // With [5] already held, this gives [5,2], size 2, so l_2 becomes the visible
                    // indicator.
                    Constants.KeyPasswork.add(2);
                    if (Constants.KeyPasswork.size()==1){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.VISIBLE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==2){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.VISIBLE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==3){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.VISIBLE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==4){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.VISIBLE);
                    }
                    }

            }
        });
        // Digit key 3: same guard at four digits and the same indicator refresh as the other digit
        // keys.
        k3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation objAlpha = new AlphaAnimation(0.2f, 1.0f);
                objAlpha.setDuration(200); // in mili second
                k3.setAlpha(1.0f);
                k3.startAnimation(objAlpha);
                if (Constants.KeyPasswork.size()==4){
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();
                    l_0.setVisibility(View.GONE);
                    l_1.setVisibility(View.GONE);
                    l_2.setVisibility(View.GONE);
                    l_3.setVisibility(View.GONE);
                    l_4.setVisibility(View.VISIBLE);

                }else{

                    Constants.KeyPasswork.add(3);
                    if (Constants.KeyPasswork.size()==1){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.VISIBLE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==2){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.VISIBLE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==3){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.VISIBLE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==4){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        // Digit key 4: appends 4 while there is room, otherwise repeats the full-code toast and
        // keeps l_4 shown.
        k4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation objAlpha = new AlphaAnimation(0.2f, 1.0f);
                objAlpha.setDuration(200); // in mili second
                k4.setAlpha(1.0f);
                k4.startAnimation(objAlpha);
                if (Constants.KeyPasswork.size()==4){
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();
                    l_0.setVisibility(View.GONE);
                    l_1.setVisibility(View.GONE);
                    l_2.setVisibility(View.GONE);
                    l_3.setVisibility(View.GONE);
                    l_4.setVisibility(View.VISIBLE);

                }else{

                    Constants.KeyPasswork.add(4);
                    if (Constants.KeyPasswork.size()==1){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.VISIBLE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==2){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.VISIBLE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==3){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.VISIBLE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==4){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.VISIBLE);
                    }
                    }

            }
        });
        // Digit key 5: identical flow to the 0 key with the value 5.
        k5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation objAlpha = new AlphaAnimation(0.2f, 1.0f);
                objAlpha.setDuration(200); // in mili second
                k5.setAlpha(1.0f);
                k5.startAnimation(objAlpha);
                if (Constants.KeyPasswork.size()==4){
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();
                    l_0.setVisibility(View.GONE);
                    l_1.setVisibility(View.GONE);
                    l_2.setVisibility(View.GONE);
                    l_3.setVisibility(View.GONE);
                    l_4.setVisibility(View.VISIBLE);

                }else{

                    Constants.KeyPasswork.add(5);
                    if (Constants.KeyPasswork.size()==1){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.VISIBLE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==2){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.VISIBLE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==3){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.VISIBLE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==4){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.VISIBLE);
                    }
                    }

            }
        });
        // Digit key 6: identical flow to the 0 key with the value 6.
        k6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation objAlpha = new AlphaAnimation(0.2f, 1.0f);
                objAlpha.setDuration(200); // in mili second
                k6.setAlpha(1.0f);
                k6.startAnimation(objAlpha);
                if (Constants.KeyPasswork.size()==4){
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();
                    l_0.setVisibility(View.GONE);
                    l_1.setVisibility(View.GONE);
                    l_2.setVisibility(View.GONE);
                    l_3.setVisibility(View.GONE);
                    l_4.setVisibility(View.VISIBLE);

                }else {

                    Constants.KeyPasswork.add(6);
                    if (Constants.KeyPasswork.size()==1){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.VISIBLE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==2){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.VISIBLE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==3){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.VISIBLE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==4){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.VISIBLE);
                    }
                    }

            }
        });
        // Digit key 7: identical flow to the 0 key with the value 7.
        k7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation objAlpha = new AlphaAnimation(0.2f, 1.0f);
                objAlpha.setDuration(200); // in mili second
                k7.setAlpha(1.0f);
                k7.startAnimation(objAlpha);
                if (Constants.KeyPasswork.size()==4){
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();
                    l_0.setVisibility(View.GONE);
                    l_1.setVisibility(View.GONE);
                    l_2.setVisibility(View.GONE);
                    l_3.setVisibility(View.GONE);
                    l_4.setVisibility(View.VISIBLE);

                }else {

                    Constants.KeyPasswork.add(7);
                    if (Constants.KeyPasswork.size()==1){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.VISIBLE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==2){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.VISIBLE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==3){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.VISIBLE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==4){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        // Digit key 8: identical flow to the 0 key with the value 8.
        k8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation objAlpha = new AlphaAnimation(0.2f, 1.0f);
                objAlpha.setDuration(200); // in mili second
                k8.setAlpha(1.0f);
                k8.startAnimation(objAlpha);
                if (Constants.KeyPasswork.size()==4){
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();
                    l_0.setVisibility(View.GONE);
                    l_1.setVisibility(View.GONE);
                    l_2.setVisibility(View.GONE);
                    l_3.setVisibility(View.GONE);
                    l_4.setVisibility(View.VISIBLE);

                }else{

                    Constants.KeyPasswork.add(8);
                    if (Constants.KeyPasswork.size()==1){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.VISIBLE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==2){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.VISIBLE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==3){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.VISIBLE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==4){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.VISIBLE);
                    }
                    }

            }
        });

        // Digit key 9: identical flow to the 0 key with the value 9. Any change to the four-digit
        // limit has to be made in all ten digit listeners, the delete key and the confirm key
        // alike.
        k9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation objAlpha = new AlphaAnimation(0.2f, 1.0f);
                objAlpha.setDuration(200); // in mili second
                k9.setAlpha(1.0f);
                k9.startAnimation(objAlpha);
                if (Constants.KeyPasswork.size()==4){
                    Toast.makeText(getApplicationContext(), "Press Button Arrows Key", Toast.LENGTH_SHORT).show();
                    l_0.setVisibility(View.GONE);
                    l_1.setVisibility(View.GONE);
                    l_2.setVisibility(View.GONE);
                    l_3.setVisibility(View.GONE);
                    l_4.setVisibility(View.VISIBLE);

                }else{

                    Constants.KeyPasswork.add(9);
                    if (Constants.KeyPasswork.size()==1){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.VISIBLE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==2){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.VISIBLE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==3){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.VISIBLE);
                        l_4.setVisibility(View.GONE);
                    }else if (Constants.KeyPasswork.size()==4){
                        l_0.setVisibility(View.GONE);
                        l_1.setVisibility(View.GONE);
                        l_2.setVisibility(View.GONE);
                        l_3.setVisibility(View.GONE);
                        l_4.setVisibility(View.VISIBLE);
                    }
                    }

            }
        });





    }
    /**
     * Replaces the default back behaviour with a confirmation dialog. The typed digits are left in
     * the shared list whichever button is chosen.
     */
    @Override
    public void onBackPressed() {
        // Choosing No passes a null listener, so the dialog simply dismisses and the keypad stays
        // open with its current digits.
        new AlertDialog.Builder(this)
                .setTitle("Close Application")
                .setMessage("Are you sure you want to close this Application?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1)
                    {
                        // Finishes only this activity; it does not close other activities that may
                        // be in the task.
                        finish();
                    }
                }).setNegativeButton("No", null).show();
    }


}
