/*
 * Robolectric tests of the admin app's usage, enquiry and birthday screens against the server
 * replacement's fixed data. The @Before method signs in as admin and turns on mobile-number
 * viewing before each test. Most screens share a range chooser, tv_otion, offering presets such as
 * Yesterday or Last 7 days, or Custom with from and to dates given through the date picker. Each
 * test opens a screen, changes the range and checks that totals and names follow it. The expected
 * counts come from the seeded rows and the day the phone takes as today.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** App-usage figures, enquiries and birthdays (jobs C1 to C4, D1 to D6), through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class UsageTest extends WithPhone {

    @Before
    public void start() throws Exception {
        phone("admin");
        // This is a static setting, so each test starts from "1" here; one test lowers it to "0"
        // itself.
        Constants.MobileNoView = "1";
    }

    @Test
    public void overviewCountsTheVisitsOfTheChosenDays() throws Exception {
        run("open StudentCountAllParamiter", "wait");
        assertEquals("2", text(R.id.s1));
        assertEquals("4", text(R.id.s2));
        run("click tv_otion", "tap Yesterday", "wait");
        assertEquals("0", text(R.id.s1));
        assertEquals("2", text(R.id.s6));
        // Both ends of the range are set before the figures are read. The header shows the range
        // as day/month/year joined by " | ".
        run("click tv_otion", "tap Custom", "click tv_date_from", "date 2026-12-10", "wait", "click tv_from_date", "date 2026-12-17", "wait",
                "expect 10/12/2026 | 17/12/2026");
        assertEquals("3", text(R.id.s1));
        assertEquals("2", text(R.id.s7));
        assertEquals("1", text(R.id.s9));
    }

    @Test
    public void studentVisitorsSessionsAndNewLoginsFollowTheRange() throws Exception {
        run("open StudentVisiters", "wait", "expect Total: 2", "click tv_otion", "tap Last 7 days", "wait", "expect Total: 3", "expect Kabir Rao");
        run("open StudSesions", "wait", "expect No of View: 4");
        run("open StudNewLogin", "wait", "expect Total: 1", "click tv_otion", "tap Last 7 days", "wait", "expect Total: 2");
        assertFalse(screen().contains("Aarav Shah"));
    }

    @Test
    public void teacherVisitorsAndNewLoginsFollowTheRange() throws Exception {
        run("open TechToatl", "wait", "expect Total: 1", "click tv_otion", "tap Last 7 days", "wait", "expect Total: 2", "expect Meena Joshi");
        run("open TechNew", "wait", "click tv_otion", "tap Last 7 days", "wait", "expect Meena Joshi");
        assertFalse(screen().contains("Ravi Teacher"));
    }

    @Test
    public void aRangeThatCannotBeLoadedSaysSoAndHidesTheOldList() throws Exception {
        run("open TechToatl", "wait", "expect Total: 1");
        System.setProperty("http.proxyPort", "1"); // the school's server cannot be reached
        run("click tv_otion", "tap Last 7 days", "wait", "expect Unable to load data");
        // The total from the earlier range must be cleared, not left beside the error.
        assertFalse(screen().contains("Total: 1"));
    }

    @Test
    public void studentsWhoNeverLoggedInAreSentTheAppLink() throws Exception {
        // The activity's full class name is given to open it.
        run("open com.pelsator.schoolapp.school_management.adminApp.NotLoginStudents", "wait", "expect Diya Patel", "expect Vivaan Desai",
                "click tv_sent_msg", "expect Total Students: 2", "click tv_submit", "wait", "expect SMS Sucessfull", "tap OK", "expect Balance: 498");
        // One SMS is sent per listed student, each beginning with that student's mobile number and
        // then the message.
        assertEquals(2, phone.server.sms.size());
        assertTrue(phone.server.sms.get(0).startsWith("9811111102: I recommend you to install this application."));
        assertTrue(phone.server.sms.get(1).contains("details?id=com.example.greenvalley.parents"));
        // The balance stored in SMSAccount must match the one the dialog shows.
        assertEquals("498", phone.server.first("SMSAccount").get("Balance"));
    }

    @Test
    public void appLinkSmsNeedsAMessageAndTheListFollowsTheChosenClass() throws Exception {
        run("open MainActivity", "wait", "expect Not logged-in students | 2", "click lay_not_login_student", "wait",
                "click tv_sent_msg", "type et_msg", "click tv_submit", "expect Please enter message...");
        // An empty message is refused before any SMS request is made.
        assertFalse(phone.server.calls.contains("User_SendSMS"));
        run("click tv_std_check", "item rv_std_list 0", "wait", "item rv_div_list 0", "wait", "expect Diya Patel");
        assertFalse(screen().contains("Vivaan Desai"));
        // All again after a class was chosen lists every student again
        run("click tv_all", "wait", "click tv_std_check", "item rv_std_list 0", "wait", "item rv_div_list 0", "wait", "click tv_all", "wait",
                "expect Vivaan Desai");
    }

    @Test
    public void admissionEnquiriesOfTheChosenDays() throws Exception {
        run("open AdmissionEnquiry", "wait", "expect Total: 1", "click tv_otion", "tap Last 7 days", "wait",
                "expect Total: 2", "expect Sara Khan", "expect 9822222202");
    }

    @Test
    public void enquiriesHideTheMobileWithoutTheRight() throws Exception {
        // With the right withdrawn, the enquiry still lists the name but not the number.
        Constants.MobileNoView = "0";
        run("open AdmissionEnquiry", "wait", "expect Neel Mehta");
        assertFalse(screen().contains("9822222201"));
    }

    @Test
    public void newAdmissionsOfTheChosenDays() throws Exception {
        run("open NewAdmitionList", "wait");
        assertFalse(screen().contains("Aarav Shah"));
        run("click tv_otion", "tap Custom", "click tv_date_from", "date 2026-06-01", "wait", "click tv_from_date", "date 2026-12-17", "wait",
                "expect 01/06/2026 | 17/12/2026", "expect Total: 5", "expect Diya Patel");
    }

    @Test
    public void careerEnquiriesOfTheChosenDays() throws Exception {
        run("open CareerEnquiry", "wait", "expect Total: 1", "click tv_otion", "tap Last 15 days", "wait", "expect Total: 2", "expect Arjun Iyer");
    }

    @Test
    public void studentBirthdaysOfTheChosenDays() throws Exception {
        run("open com.pelsator.schoolapp.school_management.adminApp.BrithdayStudentAll", "wait", "expect Total: 1", "expect Aarav Shah",
                "click tv_otion", "tap Custom", "click tv_date_from", "date 2026-11-01", "wait", "click tv_from_date", "date 2026-12-31", "wait",
                "expect 01/11/2026 | 31/12/2026", "expect Total: 2", "expect Vivaan Desai");
    }

    @Test
    public void teacherBirthdaysOfTheChosenDays() throws Exception {
        run("open TeachearsBrithday", "wait", "expect Total: 1", "click tv_otion", "tap Custom", "click tv_date_from", "date 2026-01-01", "wait",
                "click tv_from_date", "date 2026-12-31", "wait", "expect 01/01/2026 | 31/12/2026", "expect Total: 3", "expect Meena Joshi");
    }

    @Test
    public void aTeacherWithoutAQualificationShowsNone() throws Exception {
        // Only this teacher's qualification is cleared; another teacher still holds B.Ed.
        phone.server.first("User", "id", "1").put("Qualification", "");
        run("open TeachearsBrithday", "wait", "expect B.Ed.", "click tv_otion", "tap Custom", "click tv_date_from", "date 2026-01-01", "wait",
                "click tv_from_date", "date 2026-12-31", "wait", "expect Total: 3");
        // split with limit -1 keeps trailing empty parts, so "a B.Ed. b" gives 2 parts, counted as
        // one occurrence. Exactly one means the cleared teacher did not pick up the other
        // teacher's qualification.
        assertEquals(1, screen().split("B\\.Ed\\.", -1).length - 1);
    }

    @Test
    public void birthdayTileListsTodaysStudentsAndStaff() throws Exception {
        // The tile lists today's students and staff together and leaves out birthdays on other
        // days.
        run("open MainActivity", "wait", "click layout_brithday", "wait", "expect Aarav Shah", "expect Date: 17-12-2019", "expect Ravi Teacher");
        assertFalse(screen().contains("Diya Patel"));
    }
}
