/*
 * Walks the app from a fresh start through the school-code screen, the login screen and the home
 * screen. It checks which activity is on top after each step and which preferences that step
 * stored. Each test builds its own Phone through start instead of the shared admin setup, so it
 * begins before any school code or login is known. The flows run in order: a valid code leads to
 * login, and a valid login leads to MainActivity.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import com.pelsator.schoolapp.school_management.adminApp.activity.EnterSchoolCode;
import com.pelsator.schoolapp.school_management.adminApp.activity.LoginActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.MainActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: school code, login and the home screen, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithPhone {

    /**
     * Assigns a fresh Phone to the inherited phone field, so run and every assertion below use
     * this phone and not one left from another test.
     */
    private Phone start() throws Exception {
        phone = new Phone();
        phone.quiet = true;
        return phone.begin(true);
    }

    @Test
    public void schoolCodeChecksTheCodeAndKeepsTheDomain() throws Exception {
        start();
        assertTrue(phone.top() instanceof EnterSchoolCode);
        // An empty code is refused on the phone, so the school lookup request is never sent.
        run("type et_user_name", "click tv_btn_login", "expect Enter school code");
        assertTrue(!phone.server.calls.contains("SchoolLoginwithHaskey"));
        // An unknown code shows an error dialog, and the school-code screen stays on top after OK.
        run("type et_user_name NOSUCH", "click tv_btn_login", "wait", "expect School code is incorrect", "tap OK");
        assertTrue(phone.top() instanceof EnterSchoolCode);
        // A known code moves on to login and stores the school's domain in the Domain preference.
        run("type et_user_name GV2026", "click tv_btn_login", "wait");
        assertTrue(phone.top() instanceof LoginActivity);
        assertEquals("greenvalley.school.example", Common.getPreferenceString(phone.top(), "Domain", ""));
    }

    @Test
    public void loginRefusesAWrongPasswordThenOpensHome() throws Exception {
        start();
        // A wrong password is refused with a message, and login stays on top.
        run("type et_user_name GV2026", "click tv_btn_login", "wait",
                "type et_user_name1 admin", "type et_password1 wrong", "click tv_btn_login1", "wait", "expect Wrong Password");
        assertTrue(phone.top() instanceof LoginActivity);
        // The right password opens MainActivity and stores the app type and the admin's id, "1".
        run("type et_password1 admin123", "click tv_btn_login1", "wait");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("Adminapp", Common.getPreferenceString(phone.top(), "AppType", ""));
        assertEquals("1", Common.getPreferenceString(phone.top(), "id", ""));
    }

    @Test
    public void homeScreenKeepsTheLicenceRefusedAndShowsTheChosenYearsCounts() throws Exception {
        start();
        // The licence notice appears after login; the first entry of each of the three pickers is
        // then chosen and saved.
        run("type et_user_name GV2026", "click tv_btn_login", "wait",
                "type et_user_name1 admin", "type et_password1 admin123", "click tv_btn_login1", "wait",
                "expect Licence expired",
                "click tv_standed", "wait", "item rv_standed 0", "click tv_subject_gp", "wait", "item rv_subjcet_gp 0",
                "click tv_exam_name", "wait", "item rv_exam_neme 0", "click tv_save", "wait");
        // Saving the picks stores SchoolSectionYearID "1".
        assertEquals("1", Common.getPreferenceString(phone.top(), "SchoolSectionYearID", ""));
        assertTrue(phone.top() instanceof MainActivity);
        // The licence notice is still shown after the save, alongside the chosen year's label.
        run("expect Licence expired", "expect 2026-27");
        // The total count field shows 5 for the chosen year.
        assertEquals("5", ((TextView) phone.top().findViewById(R.id.tv_total_counts)).getText().toString());
    }
}
