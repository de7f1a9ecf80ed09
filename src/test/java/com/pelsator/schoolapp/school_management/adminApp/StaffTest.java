/*
 * Drives the staff directory, parents' feedback, leave and complaint screens as a user would, by
 * handing scripted steps to run, and then checks both the screen text and the rows held by
 * phone.server. Each test starts from the admin phone that start builds. start also resets several
 * static Constants fields, so values left by one test do not leak into the next. Tests that need a
 * class call chosenClass before opening the screen, because the screens read the stored standard
 * and division when they open. Checks on phone.server.calls prove that a refused input never sent
 * its request.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import com.pelsator.schoolapp.school_management.adminApp.activity.LeaveFilters;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Staff directory, parents' feedback, leave applications and complaints (jobs E14 to E17), through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest extends WithPhone {

    @Before
    public void start() throws Exception {
        // The admin phone has to exist before the Domain preference is read below, so this step
        // comes first.
        phone("admin");
        // Constants fields are static and outlive a single test, so each value is set again here
        // rather than trusted from a previous test.
        Constants.MobileNoView = "1";
        Constants.TemDateOnly = "";
        // Clearing the list means student picks from an earlier complaint test do not carry into
        // the next one.
        Constants.ComplatnListID.clear();
        // The domain is copied from the stored preference, so URLs point at the same server the
        // phone was set up with.
        URLs.Domain = pref("Domain");
    }

    /** A standard and division chosen before, as the class pickers store them. */
    private void chosenClass(String stdId, String stdName, String div) {
        // The pairs are key then value, so three preferences are stored before the screen that
        // reads them opens.
        prefs("STDID", stdId, "STDName", stdName, "Divmain", div);
    }

    @Test
    public void staffDirectoryListsTheActiveStaff() throws Exception {
        // Each expect step passes only if its text is on the loaded list, so all four staff names
        // must appear.
        run("open StaffMsgActivity", "wait", "expect Asha Admin", "expect Principal", "expect Ravi Teacher", "expect Meena Joshi");
    }

    @Test
    public void feedbackReplyIsStoredShownAndOfferedForEditing() throws Exception {
        // The typed reply is submitted, and the confirmation dialog is closed with OK before the
        // stored row is checked.
        run("open Feedbackwithotion", "wait", "tap Reply", "type et_subject We will share it on Monday.", "click tv_submit", "wait", "expect Feedback Reply", "tap OK");
        assertEquals("We will share it on Monday.", phone.server.first("Feedback", "Id", "1").get("Reply"));
        // ReplyBy holds "1", the same user id that StartTest sees stored for the admin login.
        assertEquals("1", phone.server.first("Feedback", "Id", "1").get("ReplyBy"));
        // Switching the filter to Today reloads the list, which now shows the reply; tapping Reply
        // again must prefill the dialog with it so it can be edited.
        run("click tv_otion", "tap Today", "wait", "expect Reply: We will share it on Monday.", "tap Reply", "expect We will share it on Monday.");
    }

    @Test
    public void emptyFeedbackReplyIsRefused() throws Exception {
        run("open Feedbackwithotion", "wait", "tap Reply", "click tv_submit", "wait", "expect Enter Feedback Reply");
        // The empty text is caught on the phone, so the insert request never reaches the server.
        assertFalse(phone.server.calls.contains("UserInsert_FeedbackReply"));
    }

    @Test
    public void leaveDecisionsAreStoredAndShown() throws Exception {
        // The Last 7 days filter yields three requests; the first pending one is approved, then
        // the next pending one is rejected.
        run("open LeaveFilters", "wait", "click tv_otion", "tap Last 7 days", "wait", "expect Total: 3", "expect 18-12-2026 To 19-12-2026 (2 days)",
                "tap Pending", "tap Approve", "wait", "expect Leave Approved Successfully", "tap OK", "wait",
                "tap Pending", "tap Reject", "wait", "expect Leave Rejected Successfully", "tap OK", "wait", "expect Approved", "expect Rejected");
        // Aprove holds "1" for approved, "2" for rejected, and stays "0" on the request nobody
        // decided.
        assertEquals("1", phone.server.first("LeaveRequest", "Id", "1").get("Aprove"));
        assertEquals("2", phone.server.first("LeaveRequest", "Id", "2").get("Aprove"));
        assertEquals("0", phone.server.first("LeaveRequest", "Id", "3").get("Aprove"));
    }

    @Test
    public void backOnTheDecisionDialogStaysOnTheReloadedList() throws Exception {
        // Back is pressed on the success dialog instead of OK, and the list must still reload and
        // show the decision.
        run("open LeaveFilters", "wait", "click tv_otion", "tap Last 7 days", "wait", "tap Pending", "tap Approve", "wait", "back", "wait", "expect Approved");
        assertTrue(phone.top() instanceof LeaveFilters);
    }

    @Test
    public void classLeaveListNeedsAStandardAndFollowsTheDivision() throws Exception {
        // With no standard stored, the cross button only prompts, and the list request is never
        // sent.
        run("open LeaveRequestActivity", "click tv_unit_price_cross", "expect Please Select Stadard", "expect Select standard");
        assertFalse(phone.server.calls.contains("UserDisplay_LeaveRequest"));
        // Division B is chosen, so only that division's request is listed; approving it marks
        // request 2, not request 1.
        chosenClass("1", "1st", "B");
        run("open LeaveRequestActivity", "wait", "expect Kabir Rao", "tap Pending", "tap Approve", "wait", "tap OK", "wait", "expect Approved");
        assertFalse(screen().contains("Aarav Shah"));
        assertEquals("1", phone.server.first("LeaveRequest", "Id", "2").get("Aprove"));
    }

    @Test
    public void allLeaveShowsTheRequestsOfTheChosenDay() throws Exception {
        // The screen first lists the default day's request; picking another date reloads the list,
        // and the header shows the picked date in month/day/year order.
        run("open AllLeave", "wait", "expect Aarav Shah", "expect 21-12-2026 To 23-12-2026 (3 days)", "click et_date", "date 2026-12-15", "wait", "expect Kabir Rao", "expect Leave Application List | 12/15/2026");
        assertFalse(screen().contains("Aarav Shah"));
        // On this third day the other request is not listed, so the list follows the chosen date.
        run("click et_date", "date 2026-12-20", "wait");
        assertFalse(screen().contains("Kabir Rao"));
    }

    @Test
    public void complaintIsStoredForTheSelectedStudentsListedByDateAndDeleted() throws Exception {
        chosenClass("1", "1st", "A");
        // Select All ticks every student of 1st A, and submitting stores one complaint row per
        // ticked student.
        run("open StudentComplaintActivity", "wait", "type et_title Homework not done", "type et_msg Did not bring the homework book.",
                "tap Select All", "wait", "click tv_sent_msg", "wait", "expect Aarav Shah | 1 | Homework not done", "expect Diya Patel | 2 | Homework not done");
        // Two students are ticked, so the same title and description are stored twice.
        assertEquals(2, phone.server.find("Complaint", "Title", "Homework not done", "Description", "Did not bring the homework book.").size());
        // Delete removes the first listed complaint, so only student 102's row remains.
        run("tap Delete", "tap ok", "wait", "expect Success...!!!", "expect Aarav Shah | 1 | Diya Patel | 2 | Homework not done");
        assertEquals(1, phone.server.table("Complaint").size());
        assertEquals("102", phone.server.table("Complaint").get(0).get("StudentId"));
        // Changing the date reloads the list for that day; the student still appears, but not
        // under the deleted complaint's title.
        run("click tv_date", "date 2026-12-16", "wait", "expect Diya Patel");
        assertFalse(screen().contains("Homework not done"));
    }

    @Test
    public void complaintNeedsATitleAMessageAndStudents() throws Exception {
        chosenClass("1", "1st", "A");
        // The checks run in a fixed order of title, message and students; each prompt appears only
        // once the fields before it are filled.
        run("open StudentComplaintActivity", "wait", "click tv_sent_msg", "expect Enter Title",
                "type et_title Late", "click tv_sent_msg", "expect Type Complaints",
                "type et_msg Came late twice.", "click tv_sent_msg", "expect Select Students");
        assertFalse(phone.server.calls.contains("UserInsertUpdate_Studentcomplaint"));
    }
}
