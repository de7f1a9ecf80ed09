/*
 * Exercises the practice paper screens as admin or teacher, with the class choice put into
 * preferences beforehand by begin, and checks the Homework, StudentHomework and HomeworkReply rows
 * on the phone's server. Papers share the Homework table with homework and are told apart by the
 * Kind column, which papers() filters on. The Subjectwise_Paper preference decides whether a
 * subject is required: 1 demands one, 0 stores no SubId. The server starts with one seeded paper,
 * so a count of 1 means nothing was inserted and 2 means exactly one insert.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import com.pelsator.schoolapp.school_management.adminApp.activity.PracticePaperReplyViewDataActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.UpdatePracticePaperActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Practice papers (H6 to H9): add, history, student-wise papers and replies, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class PaperTest extends WithPhone {

    /** A session of USER whose standard 1st, division A and paper subject setting are already chosen. */
    private void begin(String user, String subjectwise) throws Exception {
        // prefs takes key and value pairs; screens that read the stored standard and division find
        // them already set, so no class picker is needed.
        phone(user);
        prefs("STDID", "1", "STDName", "1st", "Divmain", "A", "Subjectwise_Paper", subjectwise);
    }

    /**
     * Every paper row, whichever screen wrote it.
     */
    private List<Map<String, String>> papers() {
        return phone.server.find("Homework", "Kind", "Paper");
    }

    @Test
    public void addPaperPostsTextLinkSubjectPhotoAndPdf() throws Exception {
        begin("admin", "1");
        // Subject row 1 is chosen, and the image goes through the first entry of the category list
        // before the picked file arrives.
        run("open PracticePaperActivityInsert", "wait", "click et_date", "date 2026-12-17",
                "type et_text_homework Solve sums 1 to 10.", "type et_link https://example.org/sums",
                "click tv_selected_sub", "wait", "item rv_std_list 1",
                "click tv_uplod_image", "item listview_category_list 0", "pick stubs/phone/files/tiny.png", "wait",
                "click tv_uplod_pdf", "pick stubs/phone/files/tiny.pdf",
                "click tv_submit_homework", "wait", "expect Practice Paper insert successfully");
        // The new paper is found by Kind plus the date picked above, which keeps the seeded paper
        // out.
        Map<String, String> p = phone.server.first("Homework", "Kind", "Paper", "Date", "2026-12-17");
        // Lession holds the text, a line break, then an anchor for the link; only the start is
        // compared, so the anchor's visible text is not pinned.
        assertTrue(p.get("Lession").startsWith("Solve sums 1 to 10.<br /><a href=\"https://example.org/sums\">"));
        // Subject list row 1 is stored as SubId 2, while St_Id and Div come from the preferences
        // set by begin.
        assertEquals("2", p.get("SubId"));
        assertEquals("1", p.get("St_Id"));
        assertEquals("A", p.get("Div"));
        // The PDF column is a full address serving the same bytes that were picked, and the Image
        // column must serve content too.
        assertArrayEquals(file("tiny.pdf"), served(p.get("PDF")));
        assertTrue(served(p.get("Image")).length > 0);
        // A successful insert is followed by the paper notification call.
        assertTrue(phone.server.calls.contains("FillNotification_DailyPracticePaper"));
    }

    @Test
    public void addPaperNeedsTextOrAFileAndASubjectOnlyWhenSubjectwise() throws Exception {
        begin("admin", "1");
        // A link alone is not paper content; text is checked first, then the subject, since the
        // setting is 1.
        run("open PracticePaperActivityInsert", "wait", "type et_link https://example.org/only-a-link",
                "click tv_submit_homework", "expect Please Select Practice Paper",
                "type et_text_homework Read page 3.", "click tv_submit_homework", "expect Please Select Subject");
        // Only the seeded paper exists, so neither refused submit was stored.
        assertEquals(1, papers().size());
        // Ending the session lets begin start again with subject-wise off.
        phone.end();
        begin("admin", "0");
        run("open PracticePaperActivityInsert", "wait", "type et_text_homework Read page 3.", "click tv_submit_homework", "wait",
                "expect Practice Paper insert successfully");
        assertEquals(2, papers().size());
        // With subject-wise off, the paper is saved without a SubId.
        assertNull(phone.server.first("Homework", "Kind", "Paper", "Lession", "Read page 3.").get("SubId"));
    }

    @Test
    public void aLinkClearedAfterARefusedSubmitIsNotSent() throws Exception {
        begin("admin", "1");
        // The link is emptied by typing nothing after the refusal; the submit that follows must
        // not use the earlier value.
        run("open PracticePaperActivityInsert", "wait", "type et_text_homework Read page 3.", "type et_link https://example.org/old",
                "click tv_submit_homework", "expect Please Select Subject", "type et_link",
                "click tv_selected_sub", "wait", "item rv_std_list 1", "click tv_submit_homework", "wait",
                "expect Practice Paper insert successfully");
        assertEquals(2, papers().size());
        // One row matched on a Lession equal to the text alone, with no anchor appended, so the
        // cleared link was not sent.
        assertEquals(1, phone.server.find("Homework", "Kind", "Paper", "Lession", "Read page 3.").size());
    }

    @Test
    public void historyEditsAndDeletesAPaperOfTheChosenDivision() throws Exception {
        begin("admin", "1");
        // Division A's history lists the seeded paper, which is edited for text and date; after
        // tv_ok the list shows the new date in day/month/year form.
        run("open PracticePaperHistory", "wait", "expect Practice paper: addition up to 20.",
                "tap Edit", "wait", "type et_text_homework Addition up to 30.", "click et_date", "date 2026-12-19",
                "click tv_submit", "wait", "expect Practice Paper Update successfully", "click tv_ok", "wait",
                "expect Date : 19/12/2026", "expect Addition up to 30.");
        // The seeded paper keeps Id 2; its date is stored year-month-day, and its SubId survives
        // an edit that never touched the subject.
        Map<String, String> p = phone.server.first("Homework", "Id", "2");
        assertEquals("2026-12-19", p.get("Date"));
        assertEquals("2", p.get("SubId"));
        // Deleting the only paper empties both the screen and the table.
        run("tap Delete", "wait", "expect Delete Successfully", "expect No data found");
        assertTrue(papers().isEmpty());
    }

    @Test
    public void historyOfAnotherDivisionIsEmptyAndAnEmptyEditIsRefused() throws Exception {
        begin("admin", "1");
        // History is filtered by the stored division, so division B shows nothing; A is restored
        // before the edit.
        Common.setPreferenceString(RuntimeEnvironment.getApplication(), "Divmain", "B");
        run("open PracticePaperHistory", "wait", "expect No data found");
        Common.setPreferenceString(RuntimeEnvironment.getApplication(), "Divmain", "A");
        // Emptying the text on the edit form and submitting is refused with a message naming
        // homework.
        run("open PracticePaperHistory", "wait", "tap Edit", "wait", "type et_text_homework", "click tv_submit",
                "expect Please Select Homework");
        // The text is unchanged, no update call was made, and the edit form is still open.
        assertEquals("Practice paper: addition up to 20.", phone.server.first("Homework", "Id", "2").get("Lession"));
        assertFalse(phone.server.calls.contains("UserInsertUpdate_DailyPracticePaper"));
        assertTrue(phone.top() instanceof UpdatePracticePaperActivity);
    }

    @Test
    public void studentwisePaperGoesToTheChosenStudentsOnTheChosenDate() throws Exception {
        begin("teacher", "1");
        // A teacher picks a date, writes the text, selects every student and sends; the text then
        // shows on the screen.
        run("open PracticePaperMultiStudent", "wait", "click tv_from_date", "date 2026-12-18", "wait",
                "type et_msg Draw three triangles.", "tap Select All", "wait", "click tv_sent_msg", "wait",
                "expect Practice Paper Successfully", "expect Draw three triangles.");
        List<Map<String, String>> sent = phone.server.find("StudentHomework", "Kind", "Paper", "HomeworkDate", "2026-12-18");
        // Select All writes one row per student for that date, two here, each with the same text.
        assertEquals(2, sent.size());
        assertEquals("Draw three triangles.", phone.server.first("StudentHomework", "StudentID", "102").get("Lession"));
        // A second send on another date, after a click on iv_null_image, reaches only student 101.
        run("click tv_from_date", "date 2026-12-19", "wait", "type et_msg Count to fifty.", "click iv_null_image",
                "click tv_sent_msg", "wait", "expect Count to fifty.");
        assertEquals(1, phone.server.find("StudentHomework", "HomeworkDate", "2026-12-19").size());
        assertEquals("101", phone.server.first("StudentHomework", "HomeworkDate", "2026-12-19").get("StudentID"));
    }

    @Test
    public void studentwisePaperNeedsTextAndStudents() throws Exception {
        begin("teacher", "1");
        // Text is checked before the student choice, and neither refusal writes a row.
        run("open PracticePaperMultiStudent", "wait", "click tv_sent_msg", "expect Enter Homework",
                "type et_msg Draw three triangles.", "click tv_sent_msg", "expect Select Students");
        assertTrue(phone.server.find("StudentHomework").isEmpty());
    }

    @Test
    public void repliesOfASubjectDateAndStudentAreShownAndRated() throws Exception {
        begin("admin", "1");
        // English has no replies, so the test backs out and walks Mathematics, then a date, then a
        // student, then one student's answers.
        run("open PracticePaperReplyActivity", "wait", "tap English", "wait", "expect No data found", "back",
                "tap Mathematics", "wait", "tap 17-12-2026", "wait", "expect Diya Patel", "tap Aarav Shah", "wait",
                "expect 1) 14  2) 17  3) 20");
        assertTrue(phone.top() instanceof PracticePaperReplyViewDataActivity);
        // A rating of 4 plus remark entry 1 from the spinner are saved, and the remark is then
        // shown on screen.
        run("click lay_rating", "rate rating_bar 4", "item spinner 1", "click tv_ok", "wait", "expect Good work.");
        // Only the rated reply changes; the other reply keeps Rating 0.
        Map<String, String> reply = phone.server.first("HomeworkReply", "Id", "3");
        assertEquals("4", reply.get("Rating"));
        assertEquals("Good work.", reply.get("Remarks"));
        assertEquals("0", phone.server.first("HomeworkReply", "Id", "4").get("Rating"));
    }
}
