/*
 * Handles SMS Retriever broadcasts. When a message arrives successfully, it takes the first word
 * after the message's first colon and compares it, ignoring case, with the "OTP" preference. On a
 * match it opens EnterMobileNoSir, LoginActivity or MainActivity, depending on
 * Constants.LoginTypeRegirectScreen and Constants.ScreenType. Any other status code, or a code
 * that does not match, does nothing.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.pelsator.schoolapp.school_management.adminApp.db.DatabaseHelper;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

public class MySMSBroadcastReceiver extends BroadcastReceiver {
    DatabaseHelper db;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcast actions that reach this receiver are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            switch (status.getStatusCode())
            {
                case CommonStatusCodes.SUCCESS:
                    Log.e("fffffff","ffffffffff");
                    // Example: "Your code is: 4821 for login" splits on ":" into "Your code is"
                    // and " 4821 for login". Trimming and splitting on spaces then gives "4821".
                    // The message must contain a colon with text after it, or index 1 does not
                    // exist.
                    String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    // the code is the first word after the colon
                    String[] split_newString = message.split(":");
                    split_newString[1]=split_newString[1].trim();
                    String[] split_newString1 = split_newString[1].split(" ");
                    split_newString1[0] = split_newString1[0].trim();

                    String otpnew;
                    otpnew = split_newString1[0];
                    String otpnew_sharepref,Schoolcodepin;
                    otpnew_sharepref=Common.getPreferenceString(context,"OTP","");
                    // When the codes do not match, nothing happens and the user stays on the
                    // current screen.
                    if (otpnew_sharepref.equalsIgnoreCase(otpnew))
                    {
                        // The Admin path clears LoginTypeRegirectScreen after navigating, so a
                        // later matching SMS takes the MainActivity branch instead.
                        if (Constants.LoginTypeRegirectScreen.equals("Admin")) {
                            if (Constants.ScreenType.equals("withOTP")) {
                                Intent redirectIntent = new Intent(context, EnterMobileNoSir.class);
                                // The receiver's context is not an activity, so
                                // FLAG_ACTIVITY_NEW_TASK is needed to start one from it.
                                redirectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(redirectIntent);
                                Constants.LoginTypeRegirectScreen = "";
                            } else {
                                Intent redirectIntent = new Intent(context, LoginActivity.class);
                                redirectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(redirectIntent);
                                Constants.LoginTypeRegirectScreen = "";
                            }
                        } else {
                            // The code pin is copied to the "schoolcode" key, the same way
                            // LoginActivity does after a successful login. The other lookups
                            // discard their results.
                            Schoolcodepin = Common.getPreferenceString(context, "Schoolcodepin", "");
                            Common.getPreferenceString(context, "Domain", "");
                            Common.getPreferenceString(context, "logo", "");
                            Common.getPreferenceString(context, "Name", "");
                            Common.getPreferenceString(context, "UserType", "");
                            Common.getPreferenceString(context, "name", "");

                            Intent redirectIntent = new Intent(context, MainActivity.class);
                            redirectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(redirectIntent);
                            Common.setPreferenceString(context, "schoolcode", Schoolcodepin);
                        }
                        }
                    break;
            }
        }
    }
}
