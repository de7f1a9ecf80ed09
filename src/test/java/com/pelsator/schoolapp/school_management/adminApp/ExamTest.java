/*
 * Drives each exam screen under Robolectric and checks what it saves on the phone's server and
 * what it shows. It also checks which requests it never sends when input is missing. Helpers seed
 * Exam, ExamSetup and ExamMarks rows shaped the way the screens store them, so a test can start
 * mid-flow: setup needs an exam, marks need setup, mark sheets need marks, and results need mark
 * sheets. Rows returned by the server are live, so a reference taken before an edit shows the
 * edited values without another lookup.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Exams (jobs K1 to K7): subjects, exams, setup, marks, mark sheets, results and publish rights, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest extends WithPhone {
    /**
     * The open step is given this package prefix plus a class name, optionally followed by
     * key=value pairs as in the marks-table opens below.
     */
    private static final String EXAM = "com.pelsator.schoolapp.school_management.adminApp.Exam.";

    @Before
    public void start() throws Exception {
        phone("admin");
        // Static state: URLs.Domain is taken from the stored Domain preference and the two
        // Constants lists are emptied before any screen opens, so no earlier value is used.
        URLs.Domain = pref("Domain");
        Constants.ArryList.clear();
        Constants.ArryListCheck.clear();
    }

    /** An exam as the exam master stores it. */
    private String exam() {
        Map<String, String> e = phone.server.save("Exam", "ID", row("Title", "UT-1", "ExamName", "Unit Test 1", "GExamName", "", "SchoolSectionYearID", "1"));
        // ExamCode mirrors the ID, matching what the exam master's own add stores, as
        // examIsAddedEditedAndDeleted checks.
        e.put("ExamCode", e.get("ID"));
        return e.get("ID");
    }

    /** An exam with English (max 40) and Mathematics (max 50) set up for 1st, as the exam setup stores them. */
    private String examWithSetup() {
        String exam = exam();
        // Each entry is subject ID, maximum and minimum theory marks: English 401 is 40 and 14,
        // Mathematics 402 is 50 and 17, so the exam's maximum total is 90.
        String[][] subjects = {{"401", "40", "14"}, {"402", "50", "17"}};
        for (String[] s : subjects) {
            phone.server.save("ExamSetup", "ID", row("StandardID", "1", "Exam_code", exam, "SchoolSectionYearID", "1", "Subgroup", "Scholastic",
                    "SubId", s[0], "Sub_Type", "Marks", "Max_Th", s[1], "Min_Th", s[2], "Max_Pr", "0", "Min_Pr", "0", "ExamDate", "12/21/2026"));
        }
        return exam;
    }

    /** Marks of 1st A as the marks entry stores them. */
    private void marks(String exam, String subject, String aarav, String diya) {
        // Each entry is student ID, roll number and obtained mark; students 101 and 102 hold rolls
        // 1 and 2 in 1st A.
        String[][] students = {{"101", "1", aarav}, {"102", "2", diya}};
        for (String[] st : students) {
            phone.server.save("ExamMarks", "Id", row("ExamID", exam, "SubjectID", subject, "StudentID", st[0], "StandardID", "1", "Division", "A",
                    "Year", "2026-27", "SchoolSectionYearID", "1", "rollno", st[1], "ObtainedTh", st[2], "Present", "true"));
        }
    }

    /** The standard and division a class picker stores. */
    private void chosenClass(String div) {
        // Written straight into preferences in place of tapping through the class picker.
        prefs("STDID", "1", "STDName", "1st", "Divmain", div);
    }

    // ---- K1 exam subjects ----

    @Test
    public void subjectIsAddedEditedAndDeleted() throws Exception {
        run("open " + EXAM + "InsertSubjectActivity", "wait", "click iv_insert_btn", "type et_subject Science", "type et_index 3",
                "click tv_submit", "wait", "tap OK", "wait", "expect Science");
        Map<String, String> science = phone.server.first("ExamSubject", "SubName", "Science");
        assertEquals("3", science.get("Sub_Index"));
        // Row 2 of the list is the new subject, and the edit rewrites the same server row, so the
        // map fetched earlier shows the new name.
        run("item rv_subject_list 2 layout_edit", "type et_subject Science and Nature", "click tv_submit", "wait",
                "expect Subject Edit Sucessfull", "tap OK", "wait", "expect Science and Nature");
        assertEquals("Science and Nature", science.get("SubName"));
        run("item rv_subject_list 2 layout_delete_subject", "tap ok", "wait", "expect Subject Deleted Sucessfull", "tap OK", "wait");
        // After the delete, no row with that ID remains and the list no longer shows the subject.
        assertNull(phone.server.first("ExamSubject", "ID", science.get("ID")));
        assertFalse(screen().contains("Science"));
    }

    @Test
    public void subjectNeedsANameAndABlankIndexGoesAsZero() throws Exception {
        // A name of only spaces is refused like an empty one, and nothing is sent.
        run("open " + EXAM + "InsertSubjectActivity", "wait", "click iv_insert_btn", "type et_subject   ", "click tv_submit", "expect Enter Subject Name");
        assertFalse(phone.server.calls.contains("Exam_SubjectAdd"));
        run("type et_subject History", "click tv_submit", "wait", "tap OK", "wait");
        // A blank index is sent as 0 rather than rejected.
        assertEquals("0", phone.server.first("ExamSubject", "SubName", "History").get("Sub_Index"));
    }

    // ---- K2 exam master ----

    @Test
    public void examIsAddedEditedAndDeleted() throws Exception {
        run("open " + EXAM + "ExamMasterActivity", "wait", "click iv_insert_btn", "type et_subject UT-1", "type et_index Unit Test 1",
                "click tv_submit", "wait", "tap OK", "wait", "expect Unit Test 1");
        Map<String, String> exam = phone.server.first("Exam", "Title", "UT-1");
        // The add sets ExamCode to the new exam's ID.
        assertEquals(exam.get("ID"), exam.get("ExamCode"));
        run("item rv_subject_list 0 layout_edit", "type et_index Unit Test One", "click tv_submit", "wait", "expect Exam Edit Sucessfull", "tap OK", "wait",
                "expect Unit Test One");
        assertEquals("Unit Test One", exam.get("ExamName"));
        run("item rv_subject_list 0 layout_delete_subject", "tap ok", "wait", "tap OK", "wait");
        assertNull(phone.server.first("Exam", "Title", "UT-1"));
    }

    @Test
    public void examNeedsATitleAndAName() throws Exception {
        // The title is checked before the name, and neither failure sends an add request.
        run("open " + EXAM + "ExamMasterActivity", "wait", "click iv_insert_btn", "click tv_submit", "expect Enter Title Name",
                "type et_subject UT-1", "click tv_submit", "expect Enter Exam Name");
        assertFalse(phone.server.calls.contains("Exam_ExamAdd"));
    }

    // ---- K3 exam setup ----

    @Test
    public void setupStoresMaximumAndMinimumMarksAndIsEdited() throws Exception {
        String exam = exam();
        // Picks the first standard, group and exam, subject row 1 (Mathematics), the first type, a
        // date and marks 50 and 17, then saves.
        run("open " + EXAM + "AddNewMarksActivity", "wait", "click tv_standed", "wait", "item rv_standed 0", "click tv_subject_gp", "wait",
                "item rv_subjcet_gp 0", "click tv_exam_name", "wait", "item rv_exam_neme 0", "click tv_subject", "wait", "item rv_subject 1",
                "click tv_type", "wait", "item rv_types 0", "click tv_date", "date 2026-12-21", "type et_max 50", "type et_min 17",
                "click tv_view_exam", "wait", "tap OK", "wait", "expect Unit Test 1", "expect Mathematics");
        Map<String, String> setup = phone.server.first("ExamSetup", "Exam_code", exam);
        // Both sides are built as rows, so one assert compares all the chosen fields at once.
        assertEquals(row("StandardID", "1", "Subgroup", "Scholastic", "SubId", "402", "Sub_Type", "Marks", "Max_Th", "50", "Min_Th", "17", "ExamDate", "12/21/2026"),
                row("StandardID", setup.get("StandardID"), "Subgroup", setup.get("Subgroup"), "SubId", setup.get("SubId"), "Sub_Type", setup.get("Sub_Type"),
                        "Max_Th", setup.get("Max_Th"), "Min_Th", setup.get("Min_Th"), "ExamDate", setup.get("ExamDate")));
        // Editing the listed setup changes the maximum and minimum on the same server row.
        run("item rv_user_tabel_list 0 layout_edit_new", "wait", "type et_max 60", "type et_min 20", "click tv_update", "wait",
                "expect Updated Sucessfull", "tap OK", "wait", "expect 60");
        assertEquals("60", setup.get("Max_Th"));
        assertEquals("20", setup.get("Min_Th"));
        run("item rv_user_tabel_list 0 layout_delete", "tap ok", "wait", "expect Deleted Sucessfull");
        assertNull(phone.server.first("ExamSetup", "Exam_code", exam));
    }

    @Test
    public void setupAsksForEachChoiceInTurn() throws Exception {
        exam();
        // ExamSetupActivity asks for a standard first; AddNewMarksActivity then asks for subject,
        // type and maximum mark in that order, each only once the earlier choice is made.
        run("open " + EXAM + "ExamSetupActivity", "wait", "click tv_view_exam", "expect Select Standard");
        run("open " + EXAM + "AddNewMarksActivity", "wait", "click tv_standed", "wait", "item rv_standed 0", "click tv_subject_gp", "wait",
                "item rv_subjcet_gp 0", "click tv_exam_name", "wait", "item rv_exam_neme 0", "click tv_view_exam", "expect Select Subject",
                "click tv_subject", "wait", "item rv_subject 0", "click tv_view_exam", "expect Select Type",
                "click tv_type", "wait", "item rv_types 0", "click tv_view_exam", "expect Enter Max");
        assertFalse(phone.server.calls.contains("Exam_SetupAdd"));
    }

    // ---- K4 marks entry ----

    @Test
    public void marksAreStoredForEachStudentAndLoadedAgain() throws Exception {
        String exam = examWithSetup();
        // Chooses 1st, division A, the first group and exam, and subject 0 (English 401), then
        // types 36 and 31 for the two students.
        run("open " + EXAM + "MarksEntryActivity", "wait", "click tv_standed", "wait", "item rv_standed 0",
                "click tv_divition", "wait", "item rv_divition 0", "click tv_subject_gp", "item rv_subjcet_gp 0", "click tv_exam_name", "wait",
                "item rv_exam_neme 0", "click tv_subject", "wait", "item rv_subject 0", "click tv_mark_table", "wait",
                "expect Aarav Shah", "item rv_user_marks_table 0 et_marks 36", "item rv_user_marks_table 1 et_marks 31", "click tv_mark_table_save", "wait");
        assertEquals("36", phone.server.first("ExamMarks", "ExamID", exam, "SubjectID", "401", "StudentID", "101").get("ObtainedTh"));
        assertEquals("31", phone.server.first("ExamMarks", "ExamID", exam, "SubjectID", "401", "StudentID", "102").get("ObtainedTh"));
        // Saving closes the marks table and leaves the exam menu on top.
        assertTrue(phone.top().getClass().getSimpleName().equals("ExamMenuListActivity"));
        // Opening the table directly with the same choices as extras loads the saved marks back.
        run("open " + EXAM + "MARKSTABELAcativty STDID=1 SubGroup=Scholastic ExamID=" + exam + " Divistion=A SubjectId=401", "wait", "expect 36", "expect 31");
    }

    @Test
    public void markAboveTheMaximumIsFlaggedAndAnEmptyMarkIsAbsent() throws Exception {
        String exam = examWithSetup();
        String table = EXAM + "MARKSTABELAcativty STDID=1 SubGroup=Scholastic ExamID=" + exam + " Divistion=A SubjectId=401";
        // 45 is over English's maximum of 40 and is flagged; student 102's mark is typed and then
        // cleared, so the save stores that student absent with 0.
        run("open " + EXAM + "MarksEntryActivity", "wait", "click tv_mark_table", "expect Select Standard..!",
                "open " + table, "wait", "item rv_user_marks_table 0 et_marks 45", "expect Please Enter Mark less than 40",
                "item rv_user_marks_table 0 et_marks 38", "item rv_user_marks_table 1 et_marks 12", "item rv_user_marks_table 1 et_marks ",
                "click tv_mark_table_save", "wait");
        Map<String, String> diya = phone.server.first("ExamMarks", "ExamID", exam, "StudentID", "102");
        assertEquals("false", diya.get("Present"));
        assertEquals("0", diya.get("ObtainedTh"));
        assertEquals("true", phone.server.first("ExamMarks", "ExamID", exam, "StudentID", "101").get("Present"));
    }

    @Test
    public void changingTheExamOrStandardAsksForTheSubjectAndDivisionAgain() throws Exception {
        examWithSetup();
        // Re-picking the exam clears the chosen subject, and re-picking the standard clears the
        // division, so each is asked for again and no marks are sent.
        run("open " + EXAM + "MarksEntryActivity", "wait", "click tv_standed", "wait", "item rv_standed 0",
                "click tv_divition", "wait", "item rv_divition 0", "click tv_subject_gp", "item rv_subjcet_gp 0", "click tv_exam_name", "wait",
                "item rv_exam_neme 0", "click tv_subject", "wait", "item rv_subject 0", "click tv_exam_name", "wait", "item rv_exam_neme 0",
                "click tv_mark_table", "expect Select Subject..!", "click tv_subject", "wait", "item rv_subject 0",
                "click tv_standed", "wait", "item rv_standed 0", "click tv_mark_table", "expect Select Divison..!");
        assertFalse(phone.server.calls.contains("Exam_MarksAdd"));
    }

    // ---- K5 mark sheet ----

    @Test
    public void markSheetIsCreatedForTheStudentsWithMarks() throws Exception {
        String exam = examWithSetup();
        marks(exam, "401", "36", "31");
        run("open " + EXAM + "CreateMarkSheetActivity", "wait", "click tv_standed", "wait", "item rv_standed 0", "click tv_divition", "wait",
                "item rv_divition 0", "click tv_subject_gp", "wait", "item rv_subjcet_gp 0", "click tv_exam_name", "wait", "item rv_exam_neme 0",
                "click tv_mark_table", "wait", "expect Mark sheet created", "expect Unit Test 1");
        // Sheet numbers follow roll order, 1 for student 101 and 2 for 102, and the number is also
        // written back onto the marks rows.
        assertEquals("1", phone.server.first("Marksheet", "ExamID", exam, "StudentID", "101").get("MarksheetNo"));
        assertEquals("2", phone.server.first("Marksheet", "ExamID", exam, "StudentID", "102").get("MarksheetNo"));
        assertEquals("1", phone.server.first("ExamMarks", "ExamID", exam, "StudentID", "101").get("MarksheetNo"));
    }

    @Test
    public void markSheetNeedsAGroupAndAClassWithMarks() throws Exception {
        String exam = examWithSetup();
        run("open " + EXAM + "CreateMarkSheetActivity", "wait", "click tv_standed", "wait", "item rv_standed 0", "click tv_mark_table",
                "expect Select Subject GP..!");
        assertFalse(phone.server.calls.contains("Exam_CreateMarksSheet"));
        // Division 1 is B, which has no marks, so no sheet is created.
        run("click tv_divition", "wait", "item rv_divition 1", "click tv_subject_gp", "wait", "item rv_subjcet_gp 0", "click tv_exam_name", "wait",
                "item rv_exam_neme 0", "click tv_mark_table", "wait", "expect Marks not entered for this class...!!!");
        assertNull(phone.server.first("Marksheet", "ExamID", exam));
    }

    @Test
    public void changingTheStandardDropsTheChosenDivision() throws Exception {
        String exam = examWithSetup();
        marks(exam, "401", "36", "31");
        // Division B is chosen and then the standard is picked again; the sheet is still made and
        // student 101 of A gets number 1, so B is no longer the chosen division.
        run("open " + EXAM + "CreateMarkSheetActivity", "wait", "click tv_standed", "wait", "item rv_standed 0", "click tv_divition", "wait",
                "item rv_divition 1", "click tv_standed", "wait", "item rv_standed 0", "click tv_subject_gp", "wait", "item rv_subjcet_gp 0",
                "click tv_exam_name", "wait", "item rv_exam_neme 0", "click tv_mark_table", "wait", "expect Mark sheet created");
        assertEquals("1", phone.server.first("Marksheet", "ExamID", exam, "StudentID", "101").get("MarksheetNo"));
    }

    // ---- K6 results ----

    @Test
    public void resultShowsEachStudentsMarksTotalsAndGrade() throws Exception {
        String exam = examWithSetup();
        marks(exam, "401", "36", "31");
        marks(exam, "402", "28", "39");
        // Mark sheets are created first because the result list shows only exams that have them,
        // as classWithoutMarkSheetsShowsNoExam checks.
        run("open " + EXAM + "CreateMarkSheetActivity", "wait", "click tv_standed", "wait", "item rv_standed 0", "click tv_divition", "wait",
                "item rv_divition 0", "click tv_subject_gp", "wait", "item rv_subjcet_gp 0", "click tv_exam_name", "wait", "item rv_exam_neme 0",
                "click tv_mark_table", "wait");
        chosenClass("A");
        // Student 101 has 36 + 28 = 64 of 90, which is 71.11 percent, and student 102 has 31 + 39
        // = 70 of 90, which is 77.78 percent. Row 0 opens 101's result and row 1 opens 102's.
        run("open " + EXAM + "ResultExamList", "wait", "expect Unit Test 1", "item rv_student_list 0 tv_view_result", "wait", "expect Diya Patel",
                "item rv_student_list 0", "wait", "expect Aarav Shah", "expect Total | 90 | Obtained | 64 | Percentage | 71.11 | Grade | B1",
                "expect English | 40 | 36 | A2", "expect Mathematics | 50 | 28 | C1", "back", "item rv_student_list 1", "wait",
                "expect Total | 90 | Obtained | 70 | Percentage | 77.78");
    }

    @Test
    public void classWithoutMarkSheetsShowsNoExam() throws Exception {
        String exam = examWithSetup();
        marks(exam, "401", "36", "31");
        chosenClass("A");
        run("open " + EXAM + "ResultExamList", "wait", "expect No data found");
        assertFalse(screen().contains("Unit Test 1"));
    }

    @Test
    public void closingTheClassPickerBeforeAClassIsChosenLeavesNoPickerBehind() throws Exception {
        // The class picker's standard list is preloaded from the served standards response.
        Constants.StdListResponce = new String(served(new URLs().std_list_url + "userId=1&schoolsectionyearid=1"), "UTF-8");
        run("open " + EXAM + "ResultExamList", "wait", "click tv_unit_price_cross", "tap 1st", "wait", "tap A", "wait");
        // Closing the picker and then choosing a class must not leave any dialog open.
        assertTrue(phone.dialogs().isEmpty());
    }

    // ---- K7 exam rights ----

    @Test
    public void publishRightsAreStoredPerClassAndShownAgain() throws Exception {
        String exam = exam();
        // Rows 0 and 1 are 1st A and 1st B. Tapping the red icon marks a row published, and the
        // 2nd A row, left alone, is saved as not published.
        run("open " + EXAM + "ExamRights", "wait", "expect Std: 1st(Div-A)", "item rv_exam_rgits 0 iv_red", "item rv_exam_rgits 1 iv_red",
                "click tv_sve_click_list", "wait", "expect Success...!!!");
        assertEquals("true", phone.server.first("ExamRights", "StandardID", "1", "Division", "A", "ExamID", exam).get("IsPublish"));
        assertEquals("true", phone.server.first("ExamRights", "StandardID", "1", "Division", "B", "ExamID", exam).get("IsPublish"));
        assertEquals("false", phone.server.first("ExamRights", "StandardID", "2", "Division", "A", "ExamID", exam).get("IsPublish"));
        run("item rv_exam_rgits 0 iv_green", "click tv_sve_click_list", "wait");
        assertEquals("false", phone.server.first("ExamRights", "StandardID", "1", "Division", "A", "ExamID", exam).get("IsPublish"));
        // The list is measured and laid out by hand so its view holders exist for lookup; row 0,
        // unpublished again, shows red and row 1 shows green.
        RecyclerView list = phone.top().findViewById(R.id.rv_exam_rgits);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_red).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_green).getVisibility());
        // Reopening the screen and publishing row 0 again sets its rights row back to true.
        run("open " + EXAM + "ExamRights", "wait", "item rv_exam_rgits 0 iv_red", "click tv_sve_click_list", "wait");
        assertEquals("true", phone.server.first("ExamRights", "StandardID", "1", "Division", "A", "ExamID", exam).get("IsPublish"));
    }

    @Test
    public void emptyRightsListIsNotSent() throws Exception {
        // An empty list is reported on screen and no rights request is sent.
        run("open " + EXAM + "ExamRights", "wait", "click tv_sve_click_list", "expect List is Empty=[]");
        assertFalse(phone.server.calls.contains("Exam_RightsAdd"));
    }
}
