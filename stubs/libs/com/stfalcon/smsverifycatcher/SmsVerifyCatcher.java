// Stand-in for SmsVerifyCatcher (com.stfalcon.smsverifycatcher, no registry serves it): reads no SMS,
// so its listener is never called and the code is typed by hand.
package com.stfalcon.smsverifycatcher;

import android.app.Activity;

public class SmsVerifyCatcher {

    public SmsVerifyCatcher(Activity activity, OnSmsCatchListener<String> listener) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
