/*
 * Checks the student record screens reached from the profile hub: exam mark sheets, FA/SA results,
 * class tests, the fee summary, notes and the timetable, plus adding, editing and deleting fee
 * receipts. begin logs in as the admin, stores standard 1 division A and sets URLs.Domain, so the
 * expected file URLs are built from that domain. hub opens the same StudentProfileMenu extras for
 * any student id and name. receipt seeds FeeReceipt rows straight into phone.server. Tests change
 * server rows before opening a screen, because each screen reads its data when it opens.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import com.github.mikephil.charting.charts.BarChart;
import com.pelsator.schoolapp.school_management.adminApp.Exam.ResultMain;
import com.pelsator.schoolapp.school_management.adminApp.activity.EditStudentFeeReceiptActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.ResultMainFASA;
import com.pelsator.schoolapp.school_management.adminApp.activity.StudentFeeReceiptActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.ViewClassTestActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A student's records (F6 to F12): results, FA/SA, class tests, fee summary, notes, timetable, fee receipts. */
@RunWith(RobolectricTestRunner.class)
public class StudentRecordTest extends WithPhone {

    @Before
    public void begin() throws Exception {
        phone("admin");
        // Standard 1 and division A are stored the way the class pickers would store them.
        prefs("STDID", "1", "Divmain", "A");
        // The expected image and PDF URLs in the notes and timetable tests are built from this
        // domain.
        URLs.Domain = "greenvalley.school.example";
    }

    /** The profile hub of a 1st A student, as a tap on the student list opens it. */
    private void hub(String id, String name) throws Exception {
        // Only the student id and name vary; the other extras fix the hub to standard 1, division
        // A and year 1.
        run("open StudentProfileMenu student_id=" + id + " S_Name=" + name + " Std=1st GrNo=" + id + " Div=A Rollno=1 Mobile=1"
                + " Address=x StandardID=1 SchoolSectionYearID=1 studentPhoto=", "wait");
    }

    /** A receipt of Aarav's for one month, as the receipt screen stores it (education 500, computer 100, activity 50). */
    private Map<String, String> receipt(String no, String month, String term, String total) {
        // The saved row is returned, and assertions read changes the app makes to it through this
        // map. Education 500, computer 100 and activity 50 are fixed, so totalfee is 650 plus the
        // term fee: term 1000 gives 1650 and term 0 gives 650.
        return phone.server.save("FeeReceipt", "FeeDetailID", row("StudentID", "101", "SchoolSectionYearID", "1", "StandardID", "1",
                "Division", "A", "FeeReceiptNo", no, "FromMonth", month, "ToMonth", month, "ReceiptDate", "2026-12-16 10:00:00",
                "EducationFee", "500", "TermFee", term, "ComputerFee", "100", "ActivityFee", "50", "totalfee", total));
    }

    @Test
    public void anExamsMarkSheetShowsEachSubjectAndTheChart() throws Exception {
        // With Type blanked, exam 501 is the single row the result card lists.
        phone.server.first("Exam", "ID", "501").put("Type", "");
        hub("101", "Aarav");
        run("click card_result", "wait");
        assertEquals(1, rows(R.id.rv_exam_list));
        run("item rv_exam_list 0", "wait");
        assertTrue(phone.top() instanceof ResultMain);
        assertTrue(screen().contains("Aarav Shah"));
        // Two subjects out of 50 give 100 in total, and 42 + 47 = 89 obtained, so the percentage
        // is 89.
        assertTrue(screen().contains("Total | 100 | Obtained | 89 | Percentage | 89"));
        assertTrue(screen().contains("English | 50 | 42") && screen().contains("Mathematics | 50 | 47"));
        // The graph layout is shown and the bar chart has data set.
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.lay_display_graph).getVisibility());
        assertNotNull(((BarChart) phone.top().findViewById(R.id.chart)).getData());
    }

    @Test
    public void anImageMarkSheetOpensItsImageOrSaysItIsMissing() throws Exception {
        phone.server.first("Exam", "ID", "501").put("Type", "");
        // The stored mark sheet map is changed in place, so the app reads the new MarksheetType on
        // its next request.
        Map<String, String> sheet = phone.server.first("Marksheet", "ExamID", "501", "StudentID", "101");
        sheet.put("MarksheetType", "Image");
        hub("101", "Aarav");
        // An image mark sheet without a FileUrl shows the not-found message instead of opening
        // ResultMain.
        run("click card_result", "wait", "item rv_exam_list 0", "wait", "expect Result Not Found...!");
        assertFalse(phone.top() instanceof ResultMain);
        // Once FileUrl is set, tapping the same exam opens ZoomImages with that URL as the image
        // extra.
        sheet.put("FileUrl", "http://greenvalley.school.example/Schools/greenvalley.school.example/Result/m1.png");
        run("item rv_exam_list 0", "wait");
        assertTrue(phone.top() instanceof ZoomImages);
        assertEquals(sheet.get("FileUrl"), phone.top().getIntent().getStringExtra("image"));
    }

    @Test
    public void faSaResultsListOnlyFaSaExamsWithTheStudentsMarks() throws Exception {
        hub("102", "Diya");
        run("click card_resultfasa", "wait");
        assertEquals(1, rows(R.id.rv_exam_list));
        // Only the formative assessment is listed; the class test exam is left out.
        assertTrue(screen().contains("Formative Assessment 1") && !screen().contains("Class Test July"));
        run("item rv_exam_list 0", "wait");
        assertTrue(phone.top() instanceof ResultMainFASA);
        assertTrue(screen().contains("Diya Patel"));
        // 35 + 29 = 64 out of 100 gives 64.0 and grade B2.
        assertTrue(screen().contains("100 | 64 | 64.0 | B2"));
        assertTrue(screen().contains("English | 50 | 35 | B2 | 2 | Mathematics | 50 | 29 | C1"));
        // These back steps leave the first student's screens so the hub can be opened again for
        // another student.
        run("back", "back", "back");
        hub("103", "Kabir");
        run("click card_resultfasa", "wait");
        // Student 103 has no FA/SA marks, so the list is empty.
        assertEquals(0, rows(R.id.rv_exam_list));
    }

    @Test
    public void aClassTestShowsItsMarksAndTheChartOnlyWhenTheMenuAllowsIt() throws Exception {
        hub("101", "Aarav");
        run("click card_class_test", "wait", "item rv_class_test_list 0", "wait");
        assertTrue(phone.top() instanceof ViewClassTestActivity);
        assertTrue(screen().contains("English | 25 | 21") && screen().contains("Mathematics | 25 | 16"));
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.lay_display_graph).getVisibility());
        run("back", "back", "back");
        // Setting Class_Test_Graph to "0" on the first StudentMenu row must hide the graph layout
        // the first run showed.
        phone.server.table("StudentMenu").get(0).put("Class_Test_Graph", "0");
        hub("101", "Aarav");
        run("click card_class_test", "wait", "item rv_class_test_list 0", "wait");
        assertEquals(View.GONE, phone.top().findViewById(R.id.lay_display_graph).getVisibility());
    }

    @Test
    public void theFeeSummaryTotalsTheStudentsReceipts() throws Exception {
        // Two receipts of 1650 and 650 give 2300 paid; against a yearly fee of 10400, that leaves
        // 8100 remaining.
        receipt("1", "1", "1000", "1650");
        receipt("2", "2", "0", "650");
        hub("101", "Aarav");
        run("click card_fees", "wait");
        assertTrue(screen().contains("10400 | 0 | Paid Fee | Remaining Fee | 2300 | 8100 | 1 | 2026-12-16 10:00:00 | 1650"));
        assertEquals(2, rows(R.id.recycle_getpayedrecip));
        run("back", "back");
        // A student in standard 9 has no receipts, so the summary shows 0 and dashes, and the
        // receipt list is hidden.
        phone.server.save("Students", "Id", row("Id", "150", "S_Name", "New Pupil", "StandardID", "9", "Div", "A", "SchoolSectionYearID", "1"));
        run("open FeesActivity S_Name=New Std=9th Div=A Studentid=150 SchoolSectionYearID=1", "wait");
        assertTrue(screen().contains("0 | - | Paid Fee | Remaining Fee | - | -"));
        assertEquals(View.GONE, phone.top().findViewById(R.id.recycle_getpayedrecip).getVisibility());
    }

    @Test
    public void notesListTheClassesPdfDescriptionAndImageNotes() throws Exception {
        // One note of each type is stored for 1st A, plus one for division B that must not be
        // listed.
        phone.server.save("Notes", "Id", row("Type", "Description", "StandardID", "1", "Division", "A", "Name", "Spelling list", "Date", "16/12/2026"));
        phone.server.save("Notes", "Id", row("Type", "Image", "StandardID", "1", "Division", "A", "Name", "Map", "File", "map.jpg", "Date", "16/12/2026"));
        phone.server.save("Notes", "Id", row("Type", "PDF", "StandardID", "1", "Division", "A", "Name", "Poems", "File", "poems.pdf", "Date", "16/12/2026"));
        phone.server.save("Notes", "Id", row("Type", "Description", "StandardID", "1", "Division", "B", "Name", "Other class", "Date", "16/12/2026"));
        hub("101", "Aarav");
        run("click card_notes", "wait");
        // Each type goes to its own list, so each of the three lists holds one row.
        assertEquals(1, rows(R.id.recycler_des));
        assertEquals(1, rows(R.id.recycler_img));
        assertEquals(1, rows(R.id.recycler_view));
        assertTrue(screen().contains("Spelling list") && screen().contains("Poems") && !screen().contains("Other class"));
        run("tap Map", "wait");
        assertTrue(phone.top() instanceof ZoomImages);
        // An image note opens at the domain's S_Notice folder followed by the file name.
        assertEquals("http://greenvalley.school.example/Schools/greenvalley.school.example/S_Notice/map.jpg",
                phone.top().getIntent().getStringExtra("image"));
        run("back", "tap Poems");
        // Tapping the PDF note produces an intent whose data string is the file's URL in the same
        // folder.
        assertEquals("http://greenvalley.school.example/Schools/greenvalley.school.example/S_Notice/poems.pdf", phone.pending.getDataString());
    }

    @Test
    public void theTimetableListsTheClassesEntriesAndOpensAnImage() throws Exception {
        // Two entries are stored for standard 1 division A, and one for standard 2 that must not
        // be listed.
        phone.server.save("Timetable", "Id", row("Type", "Description", "StandardID", "1", "Division", "A", "Name", "Monday", "Description", "English"));
        phone.server.save("Timetable", "Id", row("Type", "Image", "StandardID", "1", "Division", "A", "Name", "Week", "File", "week.png"));
        phone.server.save("Timetable", "Id", row("Type", "Description", "StandardID", "2", "Division", "A", "Name", "Friday", "Description", "Art"));
        hub("101", "Aarav");
        run("click card_time_tatble", "wait");
        assertEquals(2, rows(R.id.rv_exam_list));
        assertTrue(screen().contains("Monday") && !screen().contains("Friday"));
        run("tap Week", "wait");
        assertTrue(phone.top() instanceof ZoomImages);
        // The image entry opens from the S_Timetable folder followed by its file name.
        assertEquals("http://greenvalley.school.example/Schools/greenvalley.school.example/S_Timetable/week.png",
                phone.top().getIntent().getStringExtra("image"));
    }

    @Test
    public void aReceiptForTheChosenMonthsIsStoredAndListed() throws Exception {
        // The first receipt opens with the first month as both from and to; choosing June as the
        // to month covers months 1 to 3.
        run("open StudentFeeReceiptActivity StudentID=101 SchoolSectionYearID=1 GRNo=101 RollNo=1", "wait", "expect No data found",
                "click tv_add_fee", "wait", "expect April | April", "click tv_to_month", "tap June", "wait", "type et_remark Cash",
                "click tv_add_fee", "wait");
        Map<String, String> r = phone.server.first("FeeReceipt", "StudentID", "101");
        assertEquals("1", r.get("FeeReceiptNo"));
        assertEquals("1", r.get("FromMonth"));
        assertEquals("3", r.get("ToMonth"));
        // Three months at 500 give 1500; computer 300 and activity 150 join the term fee of 1000
        // for a total of 2950.
        assertEquals("1500", r.get("EducationFee"));
        assertEquals("1000", r.get("TermFee"));
        assertEquals("2950", r.get("totalfee"));
        assertEquals("Cash", r.get("Remark"));
        assertTrue(phone.top() instanceof StudentFeeReceiptActivity);
        assertTrue(screen().contains("Education Fee | 1500.0"));
        // The next new receipt starts at the month after the stored range.
        run("click tv_add_fee", "wait", "expect July | July");
    }

    @Test
    public void aFeeAboveWhatTheChosenMonthsAskIsRefused() throws Exception {
        // Only the first month is chosen, so each fee is capped at one month's amount: term 1000
        // and computer 100.
        run("open StudentFeeReceiptActivity StudentID=101 SchoolSectionYearID=1 GRNo=101 RollNo=1", "wait", "click tv_add_fee", "wait",
                "type et_term_fee 2000", "click tv_add_fee", "expect term fee must be less then 1000",
                "type et_term_fee 1000", "type et_computer_fee 150", "click tv_add_fee", "expect computer fee must be less then 100");
        assertFalse(phone.server.calls.contains("InsertStudentFee"));
    }

    @Test
    public void aReceiptWhoseMonthIsNoLongerListedKeepsItsMonthPickerOpen() throws Exception {
        receipt("1", "2", "0", "650");
        // The receipt's month is dropped from the month table before the screen opens; the edit
        // screen's From-month picker must still show its prompt.
        run("drop FeeMonth MonthID 2", "open StudentFeeReceiptActivity StudentID=101 SchoolSectionYearID=1 GRNo=101 RollNo=1", "wait",
                "click im_otion", "tap Edit", "wait", "click tv_from_month", "tap Select From Month", "expect Select From Month");
        assertTrue(phone.top() instanceof EditStudentFeeReceiptActivity);
    }

    @Test
    public void editingAndDeletingChangeTheStoredReceipt() throws Exception {
        // The returned map is the stored row, so the app's edit can be read from r directly.
        Map<String, String> r = receipt("1", "2", "0", "650");
        run("open StudentFeeReceiptActivity StudentID=101 SchoolSectionYearID=1 GRNo=101 RollNo=1", "wait", "click im_otion", "tap Edit", "wait");
        assertTrue(phone.top() instanceof EditStudentFeeReceiptActivity);
        // Only the education fee and remark are typed; the months and the receipt number must keep
        // their stored values.
        run("type et_education_fee 400", "type et_remark Corrected", "click tv_add_fee", "wait");
        assertEquals("400", r.get("EducationFee"));
        assertEquals("Corrected", r.get("Remark"));
        assertEquals("2", r.get("FromMonth"));
        assertEquals("2", r.get("ToMonth"));
        assertEquals("1", r.get("FeeReceiptNo"));
        // The edit updates the existing row rather than adding a second one.
        assertEquals(1, phone.server.table("FeeReceipt").size());
        assertTrue(screen().contains("Education Fee | 400.0"));
        // Delete asks for confirmation, and only Yes removes the row and empties the list.
        run("click im_otion", "tap Delete", "tap Yes", "wait");
        assertTrue(phone.server.table("FeeReceipt").isEmpty());
        assertEquals(0, rows(R.id.rv_fee_receipt));
    }
}
