/*
 * Walks the start-up and sign-in screens: the splash resuming a saved session, the school code
 * screen and the routes it picks, both OTP screens, username and mobile login, and PIN
 * confirmation. Tests read the OTP from the SMS texts the phone's server records, switch routes by
 * changing seeded School and User rows, and check the stored preferences and the top activity
 * after each step. Permissions are granted up front by grant, left for the splash to ask, or
 * denied directly in one test.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import com.pelsator.schoolapp.school_management.adminApp.activity.ConformPinTwo;
import com.pelsator.schoolapp.school_management.adminApp.activity.EnterMobileNoSir;
import com.pelsator.schoolapp.school_management.adminApp.activity.EnterSchoolCode;
import com.pelsator.schoolapp.school_management.adminApp.activity.LoginActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.MainActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.OtpVerifyActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.OtpVerifyActivitySirOtp;
import com.pelsator.schoolapp.school_management.adminApp.activity.SplashScreenActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and session: resuming a saved session, the school code's routes, the school OTP, both logins, the app PIN's confirmation. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends WithPhone {

    /**
     * Grants camera and storage access before the splash opens, so it goes straight on to
     * verifying the saved user.
     */
    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    /** The school code screen, CODE typed and sent. */
    private void schoolCode(String code) throws Exception {
        // Sends CODE from the school code screen and waits for the route the server's answer
        // picks.
        run("open EnterSchoolCode", "type et_user_name " + code, "click tv_btn_login", "wait");
    }

    /**
     * The OTP is the last word of the newest SMS: a text ending in 4821 yields 4821.
     */
    private String lastSmsCode() {
        String sms = phone.server.sms.get(phone.server.sms.size() - 1);
        return sms.substring(sms.lastIndexOf(' ') + 1);
    }

    @Test
    public void resumeVerifiesTheSavedUserOnceThePermissionsAreThere() throws Exception {
        // the permissions are asked and granted first; the saved user is verified then too
        phone(null).session("teacher");
        // An inactive saved user is rejected and sent back to the school code screen.
        phone.server.first("User", "id", "2").put("IsActive", "false");
        run("open SplashScreenActivity", "wait", "expect Invalid User");
        assertTrue(phone.top() instanceof EnterSchoolCode);
        // Reactivated and saved again, with AppType set wrong on purpose; after verification the
        // app rewrites it to SirAPP and opens home.
        phone.server.first("User", "id", "2").put("IsActive", "true");
        phone.session("teacher");
        Common.setPreferenceString(RuntimeEnvironment.getApplication(), "AppType", "Adminapp");
        run("open SplashScreenActivity", "wait");
        assertTrue(phone.top() instanceof MainActivity);
        assertTrue(phone.server.calls.contains("A_User_Verify_final"));
        assertEquals("SirAPP", pref("AppType"));
    }

    @Test
    public void aDeniedPermissionClosesTheSplashAndSaysSo() throws Exception {
        // the user denies what the splash asks; it does not stay there with nowhere to go
        phone(null);
        // The splash is built directly so its permission callback can be called with every request
        // denied.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        splash.onRequestPermissionsResult(1212, new String[]{CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                new int[]{PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_DENIED});
        // Denial finishes the splash and explains why.
        assertTrue(splash.isFinishing());
        assertEquals("Permission required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumeOfAUserTheServerNoLongerKnowsClearsTheSession() throws Exception {
        grant();
        phone(null).session("teacher");
        // A user missing from the server clears the saved id, domain and section year to empty,
        // forcing a fresh start.
        phone.server.delete("User", "id", "2");
        run("open SplashScreenActivity", "wait", "expect Invalid User");
        assertTrue(phone.top() instanceof EnterSchoolCode);
        assertEquals("", pref("id"));
        assertEquals("", pref("Domain"));
        assertEquals("", pref("SchoolSectionYearID"));
    }

    @Test
    public void resumeWhileTheServerFailsKeepsTheSessionAndSaysSo() throws Exception {
        grant();
        phone(null).session("teacher");
        // First failure: the verify call gets an error status.
        phone.server.on("A_User_Verify_final", p -> null); // the server answers an error status
        run("open SplashScreenActivity");
        says("wait", "Check your Internet Connection..!");
        System.setProperty("http.proxyPort", "1"); // the school's server cannot be reached
        run("open SplashScreenActivity");
        says("wait", "Check your Internet Connection..!");
        // Neither failure signs the user out: the splash stays, and the saved id and school code
        // are kept.
        assertTrue(phone.top() instanceof SplashScreenActivity);
        assertEquals("2", pref("id"));
        assertEquals("GV2026", pref("Schoolcodepin"));
    }

    @Test
    public void schoolCodeRoutesByItsOtpAndScreenType() throws Exception {
        phone(null);
        // This school sends an OTP, so the code screen leads to OTP entry; the code stored in OTP
        // matches the SMS, and Domain is set from the school.
        schoolCode("RS2026");
        assertTrue(phone.top() instanceof OtpVerifyActivity);
        assertEquals(lastSmsCode(), pref("OTP"));
        assertEquals("riverside.school.example", pref("Domain"));
        // With SendOTP off, the same code skips OTP and goes straight to mobile number entry.
        phone.server.first("School", "Schoolcode", "RS2026").put("SendOTP", "false");
        schoolCode("RS2026");
        assertTrue(phone.top() instanceof EnterMobileNoSir);
        // An inactive school is refused, and the user stays on the code screen.
        phone.server.first("School", "Schoolcode", "RS2026").put("IsActive", "false");
        schoolCode("RS2026");
        run("expect User Not Exit (Not Active)");
        assertTrue(phone.top() instanceof EnterSchoolCode);
    }

    @Test
    public void schoolOtpRefusesAWrongCodeAndTakesTheSmsCode() throws Exception {
        phone(null);
        schoolCode("RS2026");
        // The two OK taps clear the dialogs shown on arrival; a wrong code is refused and the OTP
        // screen stays.
        run("tap OK", "tap OK", "type et_otp 00000", "expect OTP code is incorrect", "tap OK");
        assertTrue(phone.top() instanceof OtpVerifyActivity);
        // Typing the right code moves on without pressing a button.
        run("type et_otp " + lastSmsCode());
        assertTrue(phone.top() instanceof EnterMobileNoSir);
        // With OTP turned on for the other school, its OTP leads to the username login it normally
        // shows without one.
        phone.server.first("School", "Schoolcode", "GV2026").put("SendOTP", "true");
        schoolCode("GV2026");
        assertTrue(phone.top() instanceof OtpVerifyActivity);
        run("tap OK", "tap OK", "type et_otp " + lastSmsCode());
        assertTrue(phone.top() instanceof LoginActivity);
    }

    @Test
    public void teacherLoginOpensTheTeachersHome() throws Exception {
        phone(null);
        schoolCode("GV2026");
        // Username login as teacher stores AppType SirAPP, the user id, and Admin as the login
        // kind, and the home screen hides the user-count block.
        run("type et_user_name1 teacher", "type et_password1 teach123", "click tv_btn_login1", "wait");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("SirAPP", pref("AppType"));
        assertEquals("2", pref("id"));
        assertEquals("Admin", pref("WhatLogin"));
        assertEquals(View.GONE, phone.top().findViewById(R.id.lay_user_count).getVisibility());
    }

    @Test
    public void loginChecksItsFieldsAndAnInactiveUser() throws Exception {
        phone(null);
        schoolCode("GV2026");
        // Username and password are checked in that order, before any login call.
        run("click tv_btn_login1", "expect Enter User Name", "type et_user_name1 teacher", "click tv_btn_login1", "expect Enter Password");
        assertFalse(phone.server.calls.contains("A_UserLogin"));
        phone.server.first("User", "username", "teacher").put("IsActive", "false");
        // An inactive user is refused and stays on the login screen.
        run("type et_password1 teach123", "click tv_btn_login1", "wait", "expect User Not Exit (Not Active)");
        assertTrue(phone.top() instanceof LoginActivity);
    }

    @Test
    public void mobileLoginSendsAnOtpAndItsCodeOpensHome() throws Exception {
        phone(null);
        schoolCode("RS2026");
        // After the school OTP, a mobile number sends its own OTP, addressed with the number as
        // the SMS prefix.
        run("tap OK", "tap OK", "type et_otp " + lastSmsCode(), "type et_user_name 9800000011", "click tv_btn_login", "wait");
        assertTrue(phone.top() instanceof OtpVerifyActivitySirOtp);
        assertTrue(phone.server.sms.get(phone.server.sms.size() - 1).startsWith("9800000011: "));
        // The second OTP opens home with Sir recorded as the login kind.
        run("tap OK", "tap OK", "type et_otp " + lastSmsCode(), "wait");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("SirAPP", pref("AppType"));
        assertEquals("Sir", pref("WhatLogin"));
        assertEquals("2", pref("id"));
    }

    @Test
    public void mobileLoginRefusesAnEmptyUnknownOrInactiveNumberAndAWrongOtp() throws Exception {
        phone(null);
        schoolCode("RS2026");
        // An empty number is refused without a call.
        run("tap OK", "tap OK", "type et_otp " + lastSmsCode(), "click tv_btn_login", "expect Enter Mobile No");
        assertFalse(phone.server.calls.contains("A_UserLoginAuthenticate"));
        // An unknown number is refused, then an inactive user's number; the form stays on mobile
        // entry.
        run("type et_user_name 9811111111", "click tv_btn_login", "wait", "expect Invalid login credentials...!");
        phone.server.first("User", "id", "3").put("IsActive", "false");
        run("type et_user_name 9800000012", "click tv_btn_login", "wait", "expect User Not Exit (Not Active)");
        assertTrue(phone.top() instanceof EnterMobileNoSir);
        // A known number with a wrong OTP leaves AppType empty, so no session was stored.
        run("type et_user_name 9800000010", "click tv_btn_login", "wait", "tap OK", "tap OK",
                "type et_otp 00000", "expect OTP code is incorrect", "tap OK");
        assertTrue(phone.top() instanceof OtpVerifyActivitySirOtp);
        assertEquals("", pref("AppType"));
    }

    @Test
    public void theConfirmStepKeepsOnlyAMatchingPin() throws Exception {
        phone(null).session("admin");
        // The PIN is entered on the keypad, then a differing confirm is refused while the confirm
        // screen stays.
        run("open WindexPinActivty", "click k1", "click k2", "click k3", "click k4", "click kok", "wait",
                "type pinview 1243", "click tv_btn_submit_pin", "expect Confirm PIN not match.", "tap OK");
        assertTrue(phone.top() instanceof ConformPinTwo);
        // A matching confirm saves the PIN as pinuser and opens home.
        run("type pinview 1234", "click tv_btn_submit_pin", "wait");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("1234", pref("pinuser"));
        // The forgot-PIN flow goes through the same keypad and confirm steps and replaces the
        // stored PIN.
        run("open ForgotNewPin", "click k5", "click k6", "click k7", "click k8", "click kok", "wait",
                "type pinview 5678", "click tv_btn_submit_pin", "wait");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("5678", pref("pinuser"));
    }

    @Test
    public void theChosenPinOpensItsConfirmStepOnce() throws Exception {
        phone(null).session("admin");
        // After a confirmed PIN, back does not return to the confirm screen, which has already
        // finished.
        run("open WindexPinActivty", "click k1", "click k2", "click k3", "click k4", "click kok", "wait",
                "type pinview 1234", "click tv_btn_submit_pin", "wait", "back");
        assertFalse(phone.top() instanceof ConformPinTwo);
    }
}
