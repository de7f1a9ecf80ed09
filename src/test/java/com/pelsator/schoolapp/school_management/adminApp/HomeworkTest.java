/*
 * Drives the homework screens for teacher and admin under Robolectric. It checks the Homework,
 * StudentHomework, HomeworkReply and subject tables that the phone server keeps, along with the
 * lines the screens list. begin starts a session with the class-choice prefs already written and
 * subject-wise homework on unless a test overrides it. homework puts a row straight into the
 * server. Tests then script entry, prompts, history edits and deletes, replies and ratings, and
 * subject assignment. Two of them force failures through a null handler and through the
 * http.proxyPort property.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Homework: class homework with files, its history, student-wise homework, replies and their rating, subjects. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest extends WithPhone {

    /** The session of USER, with 1st A chosen as the standard and division pickers store it, and the given prefs. */
    private void begin(String user, String... prefs) throws Exception {
        phone(user);
        prefs("STDID", "1", "STDName", "1st", "Divmain", "A", "Subjectwise_Homework", "1");
        // Caller prefs are written after the defaults so they override them, as with
        // Subjectwise_Homework 0.
        prefs(prefs);
    }

    /** A homework of 1st A as the teacher's homework screen stores it. */
    private Map<String, String> homework(String subject, String date, String text) {
        Map<String, String> r = new HashMap<>();
        String[] kv = {"Id", "", "Kind", "Homework", "SchoolSectionYearID", "1", "St_Id", "1", "Div", "A", "Lession", text, "Date", date,
                "Userid", "2", "SubId", subject, "Image", "http://greenvalley.school.example/Schools/greenvalley.school.example/Homework/f1.jpg"};
        // Alternating pairs become a row. Its empty Id lets the server assign one, and Userid 2
        // makes it the teacher's homework.
        for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
        // The returned map is the row the server keeps, since a later test reads it after an edit
        // and sees the new values.
        return phone.server.save("Homework", "Id", r);
    }

    @Test
    public void homeworkWithTextLinkPhotoAndPdfIsStoredAndListed() throws Exception {
        begin("teacher");
        run("open HomeworkActivityInsert", "wait", "click et_date", "date 2026-12-16", "type et_text_homework Read page 12.",
                "type et_link https://example.org/words", "click tv_selected_sub", "wait", "item rv_std_list 0",
                "click tv_uplod_image", "item listview_category_list 0", "pick stubs/phone/files/tiny.png", "wait",
                "click tv_uplod_pdf", "pick stubs/phone/files/tiny.pdf", "click tv_submit_homework", "wait",
                "expect Homework insert successfully");
        Map<String, String> hw = phone.server.first("Homework", "Kind", "Homework");
        // The link is added to the text as an anchor after a line break.
        assertTrue(hw.get("Lession").startsWith("Read page 12.<br /><a href=\"https://example.org/words\">https://example.org/words</a>"));
        // Date, standard, division, subject and user are joined into one string so a single
        // assertion checks all five.
        assertEquals("2026-12-16|1|A|1|2", hw.get("Date") + "|" + hw.get("St_Id") + "|" + hw.get("Div") + "|" + hw.get("SubId") + "|" + hw.get("Userid"));
        assertTrue(hw.get("Image").endsWith(".jpg") && hw.get("PDF").endsWith(".pdf"));
        assertTrue(phone.server.calls.contains("FillNotificationHomeworkNew"));
        run("click tv_ok", "wait", "click tv_history", "wait");
        // The history shows the date day first and lists the link as plain text after the homework
        // text.
        assertTrue(screen().contains("English | Date : 16/12/2026 | Read page 12. https://example.org/words | View | Edit | Delete"));
    }

    @Test
    public void homeworkNeedsSomethingToSendAndASubjectWhenSubjectwise() throws Exception {
        begin("teacher");
        // An empty submit asks for homework. A photo alone passes that check, but subject-wise
        // mode still needs a subject.
        run("open HomeworkActivityInsert", "wait", "click tv_submit_homework", "expect Please Select Homework",
                "click tv_uplod_image", "item listview_category_list 0", "pick stubs/phone/files/tiny.png", "wait",
                "click tv_submit_homework", "expect Please Select Subject");
        assertTrue(phone.server.find("Homework", "Kind", "Homework").isEmpty());
        // With subject-wise turned off, text alone is enough and the row is stored with no SubId.
        prefs("Subjectwise_Homework", "0");
        run("open HomeworkActivityInsert", "wait", "type et_text_homework Draw a tree.", "click tv_submit_homework", "wait",
                "expect Homework insert successfully");
        assertNull(phone.server.first("Homework", "Lession", "Draw a tree.").get("SubId"));
    }

    @Test
    public void closingTheDivisionPickerKeepsTheStandardTheHomeworkGoesTo() throws Exception {
        begin("teacher", "Subjectwise_Homework", "0");
        // Fills the shared standards string with the body the server serves for user 2's standards
        // request.
        Constants.StdListResponce = new String(served("http://greenvalley.school.example/webservice/WebServiceAndroid.asmx/A_SchoolStandards"
                + "?userId=2&schoolsectionyearid=1"), StandardCharsets.UTF_8);
        run("open HomeworkActivityInsert", "wait", "click layout_std", "tap 2nd", "wait", "click tv_unit_price_cross",
                "type et_text_homework Draw a tree.", "click tv_submit_homework", "wait", "expect Homework insert successfully");
        Map<String, String> hw = phone.server.first("Homework", "Lession", "Draw a tree.");
        // Closing the division picker after choosing 2nd leaves the homework going to the standard
        // and division chosen before.
        assertEquals("1|A", hw.get("St_Id") + "|" + hw.get("Div"));
    }

    @Test
    public void historyEditsKeepTheSubjectAndPhotoAndDeleteRemoves() throws Exception {
        begin("teacher");
        // The later homework is listed first in history.
        Map<String, String> maths = homework("2", "2026-12-17", "Practise sums 1 to 10."), english = homework("1", "2026-12-16", "Read page 12.");
        run("open HomeWorkHistory", "wait");
        assertTrue(screen().contains("Mathematics | Date : 17/12/2026 | Practise sums 1 to 10. | View | Edit | Delete | English | Date : 16/12/2026 | Read page 12."));
        // Clearing the text and submitting is refused before the real edit goes through.
        run("tap Edit", "wait", "type et_text_homework", "click tv_submit", "expect Please Select Homework",
                "type et_text_homework Practise sums 11 to 20.", "click et_date", "date 2026-12-18", "click tv_submit", "wait",
                "expect Homework Update successfully", "click tv_ok", "wait");
        assertTrue(screen().contains("Mathematics | Date : 18/12/2026 | Practise sums 11 to 20."));
        // The edit keeps the subject and the photo while it changes the date and text.
        assertEquals("2|2026-12-18", maths.get("SubId") + "|" + maths.get("Date"));
        assertTrue(maths.get("Image").endsWith("f1.jpg"));
        // Delete on the first line removes the later homework and leaves the other in place.
        run("tap Delete", "wait", "expect Delete Successfully");
        assertNull(phone.server.first("Homework", "Id", maths.get("Id")));
        assertTrue(screen().contains("1st-(Div:A) | English | Date : 16/12/2026 | Read page 12."));
        assertNotNull(phone.server.first("Homework", "Id", english.get("Id")));
    }

    @Test
    public void studentwiseHomeworkGoesToTheChosenStudentsOfThatDate() throws Exception {
        begin("admin");
        // The first date goes to one ticked student. The second uses Select All, which covers both
        // students.
        run("open HomeworkMultiStudent", "wait", "click tv_from_date", "date 2026-12-17", "wait",
                "click tv_sent_msg", "expect Enter Homework", "type et_msg Learn the poem.", "click tv_sent_msg", "expect Select Students",
                "click iv_null_image", "click tv_sent_msg", "wait", "expect Homework Successfully", "click tv_ok",
                "click tv_from_date", "date 2026-12-18", "wait", "tap Select All", "wait", "type et_msg Bring a leaf.",
                "click tv_sent_msg", "wait", "click tv_ok");
        List<String> sent = new ArrayList<>();
        for (Map<String, String> r : phone.server.table("StudentHomework")) sent.add(r.get("StudentID") + " " + r.get("HomeworkDate") + " " + r.get("Lession"));
        // That gives 1 + 2 = 3 rows, listed by student and date.
        assertEquals("[101 2026-12-17 Learn the poem., 101 2026-12-18 Bring a leaf., 102 2026-12-18 Bring a leaf.]", sent.toString());
        run("click tv_from_date", "date 2026-12-17", "wait", "click tv_sms_bal");
        assertTrue(screen().contains("Aarav Shah | 1 | GR: 101 | 17/12/2026 | Learn the poem. | Diya Patel | 2 | GR: 102 | 17/12/2026"));
    }

    @Test
    public void repliesToTheHomeworkAreReviewedAndRated() throws Exception {
        begin("teacher");
        homework("1", "2026-12-16", "Read page 12.");
        run("open HomeWorkReplyActivity", "wait", "tap English", "wait", "tap 17-12-2026", "wait");
        assertTrue(screen().contains("1. | Aarav Shah | 2. | Diya Patel"));
        run("tap Diya Patel", "wait", "expect sun, moon, star, tree, book | 17/12/2026", "click lay_rating", "wait",
                "item spinner 1", "rate rating_bar 4", "tap OK", "wait", "expect Success");
        Map<String, String> reply = phone.server.first("HomeworkReply", "StudentId", "102", "Kind", "Homework");
        assertEquals("4|Good work.", reply.get("Rating") + "|" + reply.get("Remarks"));
        // Only the reply that was rated changes, and the other one stays at 0.
        assertEquals("0", phone.server.first("HomeworkReply", "StudentId", "101", "Kind", "Homework").get("Rating"));
        assertTrue(screen().contains("Good work. | sun, moon, star, tree, book"));
    }

    @Test
    public void repliesShowOnlyOnceTheirHomeworkExists() throws Exception {
        begin("teacher", "Subidhw", "1");
        // Replies appear only when homework exists for both the chosen subject and the date.
        // Neither a different day nor a different subject is enough.
        run("open HomeWorkReplyDatelistActivity", "wait", "expect No data found");
        homework("1", "2026-12-17", "Another day's homework.");
        homework("2", "2026-12-16", "Another subject's homework.");
        run("open HomeWorkReplyDatelistActivity", "wait", "expect No data found");
        homework("1", "2026-12-16", "Read page 12.");
        run("open HomeWorkReplyDatelistActivity", "wait");
        assertTrue(screen().contains("Homework Reply | 17-12-2026"));
        assertFalse(screen().contains("No data found"));
    }

    @Test
    public void subjectsAreAddedAndAssignedToAStandard() throws Exception {
        begin("admin");
        // An empty subject name is refused before any insert call.
        run("open HomeworkSubjectEntry", "wait", "click iv_insert_btn", "click tv_submit", "expect Enter Subject Name");
        assertFalse(phone.server.calls.contains("UserInsertUpdate_Homework_Subject"));
        run("type et_subject Drawing", "click tv_submit", "wait", "click tv_ok", "wait");
        assertTrue(screen().contains("Science | 3 | Edit | Delete | Drawing | 4 | Edit | Delete"));
        String drawing = phone.server.first("HomeworkSubject", "SubName", "Drawing").get("Subid");
        // Choosing a division before a standard asks for the standard. Science starts ticked for
        // 2nd, so tapping it takes it off.
        run("click tv_assing_subject", "wait", "click tv_assing_subject", "click tv_divition", "expect Please Select Standard",
                "click tv_standed", "wait", "tap 2nd", "wait", "click tv_divition", "wait", "tap Drawing", "tap Science",
                "click tv_submit", "wait", "click tv_ok", "wait");
        List<String> assigned = new ArrayList<>();
        for (Map<String, String> r : phone.server.find("HomeworkSubjectAssign", "StandardId", "2")) assigned.add(r.get("Subid"));
        // What stays assigned to 2nd is subject 1 and the new subject.
        assertEquals("[1, " + drawing + "]", assigned.toString());
        assertTrue(screen().contains("English | 2nd | Delete | Drawing | 2nd | Delete"));
    }

    @Test
    public void anUntickedSubjectStaysOffWhenItsRowComesBackAndAFailedAssignSaysSo() throws Exception {
        begin("admin");
        // The extra subjects make the list long enough that jumping to item 22 scrolls Science's
        // row off, and going back to item 2 brings it back.
        for (int n = 1; n <= 20; n++) phone.server.save("HomeworkSubject", "Subid", row("SubName", "Craft " + n, "SchoolSectionYearID", "1"));
        String[] subjectsOf2nd = {"open HomeworkAssignList", "wait", "click tv_assing_subject", "click tv_standed", "wait", "tap 2nd", "wait",
                "click tv_divition", "wait"};
        // Science unticked, then scrolled off and back, stays left out
        run(subjectsOf2nd);
        run("tap Science", "item rv_divition 22", "item rv_divition 2", "click tv_submit", "wait", "click tv_ok", "wait");
        // Science (id 3) stays unticked after its row comes back, so it is not assigned.
        assertNull(phone.server.first("HomeworkSubjectAssign", "Subid", "3"));
        // an error status, or a server that cannot be reached, opens the failure dialog (its OK) and changes nothing
        phone.server.on("UserInsertUpdate_Homework_SubjectAssign", p -> null);
        run(subjectsOf2nd);
        run("tap Mathematics", "click tv_submit", "wait", "tap OK");
        run(subjectsOf2nd);
        System.setProperty("http.proxyPort", "1");
        run("tap Mathematics", "click tv_submit", "wait", "tap OK");
        // Neither the error answer nor the failed connection assigns Mathematics (id 2) to 2nd.
        assertNull(phone.server.first("HomeworkSubjectAssign", "Subid", "2", "StandardId", "2"));
    }
}
