/*
 * Exercises the attendance screens end to end under Robolectric. Each test first stores a login
 * and class choice through begin, then scripts taps, dates and dialog answers with run. It then
 * checks the rows saved on the phone's server, the server's call log and the rendered screen text.
 * The date picker takes ISO dates, the server stores them as month/day/year, and the sheet shows
 * them as day/month/year, and the asserts rely on all three forms.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Attendance: the daily sheet of a division, the class-wise summary, online-meeting attendance, staff attendance. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends WithPhone {

    /** The session of the seed admin, with the class the standard and division pickers would have stored. */
    private void begin(String std, String stdName, String div) throws Exception {
        // The class choice is written after the login, so screens opened later find it in
        // preferences.
        phone("admin");
        choose(std, stdName, div);
    }

    private void choose(String std, String stdName, String div) {
        prefs("STDID", std, "STDName", stdName, "Divmain", div);
    }

    private String present(String student, String date) {
        Map<String, String> a = phone.server.first("Attendance", "StudentID", student, "Date", date);
        // Null means no row was saved for that student and day, which the tests keep distinct from
        // the string false for a recorded absence.
        return a == null ? null : a.get("Present");
    }

    @Test
    public void markedAttendanceIsStoredAndSeenWhenReopened() throws Exception {
        begin("1", "1st", "A");
        // All Absent marks everyone absent, then one Absent tap flips the first student back,
        // leaving 101 present and 102 absent.
        run("open AttendanceActivity", "wait", "click et_date", "date 2026-12-16", "wait",
                "tap All Absent", "wait", "tap Absent", "click tv_attendance_submit", "wait", "expect Attendance Successfully");
        assertEquals("true", present("101", "12/16/2026"));
        assertEquals("false", present("102", "12/16/2026"));
        assertTrue(phone.server.calls.contains("UserInsert_DailyAttendence1_Notification"));
        // Only the absent student gets the absence notification row.
        assertEquals("102", phone.server.first("Notification", "Title", "Absent").get("StudentId"));
        run("click tv_ok", "wait");
        // Closing the success dialog shows the saved sheet again, with the day in day/month/year
        // form.
        assertTrue(screen().contains("16/12/2026 | All Present | All Absent | 1 | Aarav Shah | Present | 2 | Diya Patel | Absent"));
    }

    @Test
    public void submitNeedsADivisionAndAllPresentIsConfirmedFirst() throws Exception {
        begin("1", "1st", "");
        // An empty division stops submit before any request is sent.
        run("open AttendanceActivity", "wait", "click tv_attendance_submit", "expect Division Not Found");
        assertFalse(phone.server.calls.contains("UserInsert_DailyAttendence1"));
        choose("1", "1st", "B");
        // With nobody marked absent, submit first asks for confirmation and sends nothing until
        // Yes.
        run("open AttendanceActivity", "wait", "click et_date", "date 2026-12-15", "wait",
                "click tv_attendance_submit", "expect Are you sure want to All Students Present ?");
        assertFalse(phone.server.calls.contains("UserInsert_DailyAttendence1"));
        run("tap Yes", "wait", "expect Attendance Successfully");
        assertEquals("true", present("103", "12/15/2026"));
        // One row for the day shows that only division B's single student was saved.
        assertEquals(1, phone.server.find("Attendance", "Date", "12/15/2026").size());
    }

    @Test
    public void closingTheDivisionPickerKeepsTheClassTheSheetIsFor() throws Exception {
        begin("1", "1st", "A");
        // The standard list that the class picker reads is preloaded from the served response.
        Constants.StdListResponce = new String(served("http://greenvalley.school.example/webservice/WebServiceAndroid.asmx/A_SchoolStandards"
                + "?userId=1&schoolsectionyearid=1"), StandardCharsets.UTF_8);
        // Picking 2nd and then closing the division picker leaves 1st as the sheet's class, so
        // student 104 gets no row and STDID stays 1.
        run("open AttendanceActivity", "wait", "click et_date", "date 2026-12-14", "wait",
                "click layout_std", "tap 2nd", "wait", "click tv_unit_price_cross",
                "click tv_attendance_submit", "tap Yes", "wait", "expect Attendance Successfully");
        assertEquals("true", present("101", "12/14/2026"));
        assertEquals(null, present("104", "12/14/2026"));
        assertEquals("1", pref("STDID"));
    }

    @Test
    public void classwiseSummaryCountsTodaysAbsencesOnly() throws Exception {
        begin("1", "1st", "A");
        // Yesterday's sheet is all absent and today's has one absence, so the summary must ignore
        // yesterday to show one absent out of two.
        String yesterday = LocalDate.now().minusDays(1).toString();
        run("open AttendanceActivity", "wait", "click et_date", "date " + yesterday, "wait", "tap All Absent", "wait",
                "click tv_attendance_submit", "wait", "tap OK", "wait", "click et_date", "date " + LocalDate.now(), "wait",
                "tap Mark", "tap Present", "click tv_attendance_submit", "wait", "tap OK", "wait");
        // The stored date has no leading zeros, hence the M/d/yyyy format for today.
        assertEquals("false", present("101", new SimpleDateFormat("M/d/yyyy").format(new Date())));
        run("open ClasswiseAttedance", "wait");
        // Classes without a sheet today show dashes rather than zeros.
        assertTrue(screen().contains("Class | Total | Absent | Present | 1st-A | 2 | 1 | 1 | 1st-B | - | - | - | 2nd-A | - | - | - | 2nd-B | - | - | -"));
    }

    @Test
    public void meetingAttendanceListsTheDivisionsMeetingsAndWhoAttendedThatDay() throws Exception {
        begin("1", "1st", "A");
        run("open ZoomAttendanceActivity", "wait");
        assertTrue(screen().contains("1st-(Div:A) | English - 1st A"));
        // Only meetings of the stored division are listed, so 2nd A's meeting is left out.
        assertFalse(screen().contains("Science - 2nd A"));
        run("tap English - 1st A", "wait", "click ivPickDate", "date 2026-12-17", "wait");
        assertTrue(screen().contains("1 | Aarav Shah | 2 | Diya Patel"));
        run("click ivPickDate", "date 2026-12-16", "wait");
        // A day without attendees shows No data found and clears the names shown for the earlier
        // day.
        assertTrue(screen().contains("No data found"));
        assertFalse(screen().contains("Aarav Shah"));
    }

    @Test
    public void meetingAttendanceAsksForAStandardUntilOneIsChosen() throws Exception {
        begin("", "", "");
        // Closing the picker with no standard chosen asks again, and no meeting titles are
        // fetched.
        run("open ZoomAttendanceActivity", "wait", "click tv_unit_price_cross", "expect Please Select Stadard", "expect Select standard");
        assertFalse(phone.server.calls.contains("GetZoomMeetingTitle"));
    }

    @Test
    public void staffAttendanceShowsTheDaysPunchesAndFiltersThem() throws Exception {
        begin("", "", "");
        run("open StaffAtandance", "wait", "click tv_from_date", "date 2026-12-17", "wait");
        // The summary counts two present and one absent, and present rows also show their punch
        // time.
        assertTrue(screen().contains("Total Present: 2 | Total Absent: 1 | Asha Admin | Present | 08:55 AM | Ravi Teacher | Present | 09:05 AM | Meena Joshi | Absent"));
        run("click radio_a", "wait");
        assertTrue(screen().contains("Total Absent: 1 | Meena Joshi | Absent"));
        // The absent filter hides the present total as well as the present rows.
        assertFalse(screen().contains("Total Present"));
        run("click radio_p", "wait");
        assertTrue(screen().contains("Total Present: 2 | Asha Admin | Present | 08:55 AM | Ravi Teacher | Present | 09:05 AM"));
        run("click tv_from_date", "date 2026-12-16", "wait");
        // Changing the day keeps the present filter, which now counts three.
        assertTrue(screen().contains("Total Present: 3 | Asha Admin"));
        run("click radio_a", "wait");
        // Nobody was absent on that day, so the absent filter finds nothing.
        assertTrue(screen().contains("No data found"));
        assertFalse(screen().contains("Asha Admin"));
    }
}
