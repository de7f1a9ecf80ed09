/*
 * Checks the student screens: browsing a division, searching all students, adding, editing and
 * deleting a student, the profile hub and its cards, and the attendance calendar. begin logs in as
 * the admin and sets the static rights flags the screens read. It also loads StdListResponce from
 * the server's standards response, so the standard pickers have data without passing through the
 * home screen. division writes the stored class preferences directly, and day builds the keys used
 * to look up colours in the calendar map.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import com.pelsator.schoolapp.school_management.adminApp.activity.ALlStudentsActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.AddStudent;
import com.pelsator.schoolapp.school_management.adminApp.activity.STDActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.StudentFullProfile;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;
import com.roomorama.caldroid.CaldroidFragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import hirondelle.date4j.DateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Students (F1 to F5): browse a division, search, add/edit/delete, the profile hub and its cards, the attendance calendar. */
@RunWith(RobolectricTestRunner.class)
public class StudentTest extends WithPhone {

    /** Begins as the admin after the start, with the rights the home screen loads for the admin. */
    @Before
    public void begin() throws Exception {
        // The admin phone must exist before the standards response is requested from its server.
        phone("admin");
        // These flags are static, so each test sets them again instead of inheriting values from
        // an earlier test.
        Constants.Student_Entry = "1";
        Constants.MobileNoView = "1";
        Constants.AddressView = "1";
        Constants.AddStudent = "0";
        Constants.StudId = "";
        // the standards the home screen keeps for the pickers
        Constants.StdListResponce = new String(served("http://greenvalley.school.example/webservice/WebServiceAndroid.asmx/A_SchoolStandards"
                + "?userId=1&schoolsectionyearid=1"), StandardCharsets.UTF_8);
    }

    /** The standard and division a picker would have saved. */
    private static void division(String std, String div) {
        // The preferences are written through the application context, so any activity opened
        // afterwards reads them.
        Common.setPreferenceString(RuntimeEnvironment.getApplication(), "STDID", std);
        Common.setPreferenceString(RuntimeEnvironment.getApplication(), "Divmain", div);
    }

    /**
     * All time fields are zero, so the key is a whole day, like the dates the calendar colours.
     */
    private static DateTime day(int y, int m, int d) {
        return new DateTime(y, m, d, 0, 0, 0, 0);
    }

    @Test
    public void aDivisionChosenListsItsStudentsAndCallsAParent() throws Exception {
        // Picking the first standard and then the second division stores STDID "1" and Divmain "B"
        // and lists that division's students.
        run("open STDActivity", "wait", "item rv_std_list 0", "wait", "item rv_div_list 1", "wait");
        assertEquals("1", Common.getPreferenceString(phone.top(), "STDID", ""));
        assertEquals("B", Common.getPreferenceString(phone.top(), "Divmain", ""));
        assertEquals(1, rows(R.id.rv_student_list));
        assertTrue(screen().contains("1st-(Div:B) | All Students | Kabir Rao | STD: 1st(B)    Roll NO:1"));
        // The call button starts a dial intent with the parent's number, which
        // getNextStartedActivity captures.
        phone.top().findViewById(R.id.tv_call).performClick();
        Intent call = shadowOf(phone.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9811111103", call.getDataString());
    }

    @Test
    public void theStandardMustBeChosenAndADivisionWithoutStudentsShowsNone() throws Exception {
        // With no standard chosen, the list request is never sent.
        run("open STDActivity", "wait", "click tv_unit_price_cross", "expect Please Select Stadard", "expect Select standard");
        assertFalse(phone.server.calls.contains("UsersStudents_Detail"));
        // Division C is added to standard 2 with no students in it, so the empty view is shown and
        // the list is hidden.
        phone.server.save("Divisions", "Id", row("StandardID", "2", "Div", "C"));
        run("item rv_std_list 1", "wait", "item rv_div_list 2", "wait");
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.null_data).getVisibility());
        assertEquals(View.GONE, phone.top().findViewById(R.id.rv_student_list).getVisibility());
        run("back");
        // With a class already stored, reopening the screen lists its two students at once, with
        // no picker dialog left showing.
        division("1", "A");
        run("open STDActivity", "wait");
        assertTrue(phone.top() instanceof STDActivity);
        assertEquals(2, rows(R.id.rv_student_list));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchFiltersAllStudentsOfTheSectionByName() throws Exception {
        // The photo is saved as a server file, and the returned name is stored on student 101, so
        // the first row must load it as a bitmap.
        phone.server.first("Students", "Id", "101").put("StudentPhoto",
                phone.server.saveFile(pref("Domain"), "Student", Base64.getEncoder().encodeToString(file("photo.png")), "png"));
        // Photo URLs are built from URLs.Domain, so it must match the domain the file was saved
        // under.
        URLs.Domain = pref("Domain");
        run("open ALlStudentsActivity", "wait");
        assertTrue(phone.top() instanceof ALlStudentsActivity);
        assertEquals(5, rows(R.id.rv_student_list));
        RecyclerView list = (RecyclerView) phone.top().findViewById(R.id.rv_student_list);
        assertTrue(((ImageView) list.getChildAt(0).findViewById(R.id.profile_image)).getDrawable() instanceof BitmapDrawable);
        // The search ignores case: "DIYA" leaves one row, text matching no one leaves none, and
        // clearing the text restores all five.
        run("click tv_searicon", "type search_src_text DIYA", "wait 1");
        assertEquals(1, rows(R.id.rv_student_list));
        assertTrue(screen().contains("Diya Patel"));
        run("type search_src_text nobody", "wait 1");
        assertEquals(0, rows(R.id.rv_student_list));
        run("type search_src_text", "wait 1");
        assertEquals(5, rows(R.id.rv_student_list));
    }

    @Test
    public void anAddedStudentIsStoredWithItsPhotoAndListed() throws Exception {
        division("2", "B");
        run("open STDActivity", "wait", "click iv_add", "wait");
        assertTrue(phone.top() instanceof AddStudent);
        // The add screen opens with GR number 106 already filled in.
        assertEquals("106", ((TextView) phone.top().findViewById(R.id.et_gr_no)).getText().toString());
        // Each field is filled through its picker, and the photo comes from a file picked after
        // Take Photo.
        run("type et_name Riya Joshi", "click et_std", "wait", "tap 2nd", "click et_div", "wait", "tap B",
                "click et_gender", "tap Girl", "click et_category", "tap OBC", "click et_brithdate", "date 2019-05-14",
                "type et_father_mo 9812345601", "click lay_upload_image", "tap Take Photo", "pick stubs/phone/files/photo.png", "wait",
                "click tv_btn", "wait");
        Map<String, String> st = phone.server.first("Students", "S_Name", "Riya Joshi");
        assertEquals("106", st.get("GrNo"));
        assertEquals("2", st.get("StandardID"));
        assertEquals("B", st.get("Div"));
        // Picker labels are stored as codes: Girl becomes "Female", OBC becomes "1", and the
        // picked birth date is stored in month/day/year order.
        assertEquals("Female", st.get("Gender"));
        assertEquals("1", st.get("Category"));
        assertEquals("05/14/2019", st.get("BirthDate"));
        // The uploaded photo is served back under the stored file name with some content.
        assertTrue(served("http://greenvalley.school.example/Schools/greenvalley.school.example/Student/" + st.get("StudentPhoto")).length > 0);
        // Saving returns to the division list, where the new student appears with roll number 0
        // next to an existing student.
        assertTrue(phone.top() instanceof STDActivity);
        assertTrue(screen().contains("Vivaan Desai") && screen().contains("Riya Joshi | STD: 2nd(B)    Roll NO:0 | 106"));
    }

    @Test
    public void saveChecksGrNameStandardDivisionAndFathersMobile() throws Exception {
        // The division picker refuses until a standard is chosen; the save checks then fail in the
        // order GR number, name, standard, division and father's mobile.
        run("open AddStudent", "wait", "click et_div", "expect Select STD", "type et_gr_no", "click tv_btn");
        assertEquals("GR NO", ((TextView) phone.top().findViewById(R.id.et_gr_no)).getError());
        run("type et_gr_no 200", "click tv_btn");
        assertEquals("Name", ((TextView) phone.top().findViewById(R.id.et_name)).getError());
        run("type et_name Om Verma", "click tv_btn", "expect Enter STD");
        run("click et_std", "wait", "tap 1st", "click tv_btn", "expect Enter DIV");
        run("click et_div", "wait", "tap A", "click tv_btn");
        assertEquals("Mobile Father", ((TextView) phone.top().findViewById(R.id.et_father_mo)).getError());
        // Every save was refused, so the insert request was never sent.
        assertFalse(phone.server.calls.contains("UserInsertUpdate_Studentdetail"));
    }

    @Test
    public void editingUpdatesTheSameRecordAndDeletingRemovesIt() throws Exception {
        division("1", "B");
        // Fields are set on the stored row that the test never types into; the edit must keep
        // them.
        phone.server.first("Students", "Id", "103").put("FatherName", "Suresh Rao");
        phone.server.first("Students", "Id", "103").put("Religion", "Hindu");
        run("open STDActivity", "wait", "item rv_student_list 0 et_otion", "tap Edit", "wait");
        // The edit form is filled from student 103's stored row.
        assertEquals("Kabir Rao", ((TextView) phone.top().findViewById(R.id.et_name)).getText().toString());
        assertEquals("Boy", ((TextView) phone.top().findViewById(R.id.et_gender)).getText().toString());
        assertEquals("OBC", ((TextView) phone.top().findViewById(R.id.et_category)).getText().toString());
        run("type et_name Kabir S. Rao", "type et_brith_place Nashik", "click tv_btn", "wait");
        // The edit updates row 103 itself: the birth date and the preset fields stay, and there
        // are still five students.
        assertEquals("Kabir S. Rao", phone.server.first("Students", "Id", "103").get("S_Name"));
        assertEquals("08/21/2019", phone.server.first("Students", "Id", "103").get("BirthDate"));
        assertEquals("Suresh Rao", phone.server.first("Students", "Id", "103").get("FatherName"));
        assertEquals("Hindu", phone.server.first("Students", "Id", "103").get("Religion"));
        assertEquals("Nashik", phone.server.first("Students", "Id", "103").get("BirthPlace"));
        assertEquals(5, phone.server.table("Students").size());
        // The delete confirmation names the student; after Yes, row 103 is gone and the list is
        // empty.
        run("item rv_student_list 0 et_otion", "tap Delete", "expect Kabir S. Rao", "tap Yes", "wait");
        assertNull(phone.server.first("Students", "Id", "103"));
        assertEquals(0, rows(R.id.rv_student_list));
    }

    @Test
    public void theProfileHubShowsTheStudentAndTheCardsItsMenuAllows() throws Exception {
        // Setting Fees to "0" on the first StudentMenu row must hide the fees card while the other
        // cards stay.
        phone.server.table("StudentMenu").get(0).put("Fees", "0");
        run("open StudentProfileMenu student_id=101 S_Name=Aarav Std=1st GrNo=101 Div=A Rollno=1 Mobile=9811111101 Address=Lake"
                + " StandardID=1 SchoolSectionYearID=1 studentPhoto=", "wait");
        assertEquals(View.GONE, phone.top().findViewById(R.id.card_fees).getVisibility());
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.card_class_test).getVisibility());
        assertTrue(screen().contains("Standard: 1st | 101 | A | 1 | 9811111101 | Lake"));
        // The last text on the hub is the Worksheets entry, which a later test taps.
        assertTrue(screen().endsWith("Worksheets"));
        run("click card_fullprofile", "wait");
        assertTrue(phone.top() instanceof StudentFullProfile);
        // The full profile shows the server's stored address, not the short Address extra passed
        // to the hub.
        assertTrue(screen().contains("Aarav Shah | 17-12-2019 | 1st | A | 1 | 9811111101 | 12 Lake Road | General"));
    }

    @Test
    public void theCardsListTheStudentsHomeworkComplaintsMaterialAndMenuPage() throws Exception {
        // Each record for student 101 or 1st A has a twin for another student, division or page
        // that must not be listed.
        phone.server.save("Homework", "Id", row("Kind", "Homework", "St_Id", "1", "Div", "A", "SubId", "1", "Date", "2026-12-16", "Lession", "Read"));
        phone.server.first("HomeworkReply", "Id", "1").put("Remarks", "Well done");
        phone.server.save("StudentHomework", "Id", row("Kind", "Homework", "StudentID", "101", "HomeworkDate", "2026-12-17", "Lession", "Learn the poem"));
        phone.server.save("StudentHomework", "Id", row("Kind", "Homework", "StudentID", "102", "HomeworkDate", "2026-12-17", "Lession", "Not his"));
        phone.server.save("Complaint", "Id", row("StudentId", "101", "Date", "12/16/2026", "Title", "Late", "Description", "Came late"));
        phone.server.save("Complaint", "Id", row("StudentId", "102", "Date", "12/16/2026", "Title", "Noisy", "Description", "Talked"));
        phone.server.save("MaterialFolder", "Id", row("SchoolSectionYearID", "1", "StandardId", "1", "Division", "A", "Name", "Maths sheets"));
        phone.server.save("MaterialFolder", "Id", row("SchoolSectionYearID", "1", "StandardId", "1", "Division", "B", "Name", "Other class"));
        phone.server.save("DynamicNotes", "Id", row("Type", "Description", "Page", "Worksheets", "StandardID", "1", "Division", "A",
                "Name", "Sheet 1", "Description", "Tracing", "Date", "12/16/2026"));
        phone.server.save("DynamicNotes", "Id", row("Type", "Description", "Page", "Activities", "StandardID", "1", "Division", "A",
                "Name", "Craft", "Description", "Paper boat", "Date", "12/16/2026"));
        run("open StudentProfileMenu student_id=101 S_Name=Aarav Std=1st GrNo=101 Div=A Rollno=1 Mobile=1 Address=x StandardID=1"
                + " SchoolSectionYearID=1 studentPhoto=", "wait", "click card_homework", "wait");
        // The class homework and the student's own homework make two rows; the remark comes from
        // the stored reply.
        assertEquals(2, rows(R.id.rv_homework));
        assertTrue(screen().contains("English") && screen().contains("Well done") && screen().contains("Learn the poem"));
        assertFalse(screen().contains("Not his"));
        run("back", "click card_complaints", "wait");
        assertEquals(1, rows(R.id.rv_complaints));
        assertTrue(screen().contains("Late") && !screen().contains("Noisy"));
        run("back", "click card_study", "wait");
        assertEquals(1, ((ListView) phone.top().findViewById(R.id.lv_folders)).getCount());
        assertTrue(screen().contains("Maths sheets"));
        // The Worksheets page lists only notes stored under that page name.
        run("back", "tap Worksheets", "wait");
        assertEquals(1, rows(R.id.rv_des));
        assertTrue(screen().contains("Sheet 1") && !screen().contains("Craft"));
    }

    @Test
    public void aScrolledHomeworkRowShowsOnlyItsOwnRating() throws Exception {
        // Thirty homework items get replies from student 101: the first fifteen rated 5 and the
        // rest rated 1.
        for (int i = 0; i < 30; i++) {
            String id = phone.server.save("Homework", "Id", row("Kind", "Homework", "St_Id", "1", "Div", "A", "SubId", "1", "Date", "2026-12-15",
                    "Lession", "Task " + i)).get("Id");
            phone.server.save("HomeworkReply", "Id", row("Kind", "Homework", "HomeworkId", id, "StudentId", "101", "Rating", i < 15 ? "5" : "1"));
        }
        run("open StudentProfileMenu student_id=101 S_Name=Aarav Std=1st GrNo=101 Div=A Rollno=1 Mobile=1 Address=x StandardID=1"
                + " SchoolSectionYearID=1 studentPhoto=", "wait", "click card_homework", "wait");
        RecyclerView list = phone.top().findViewById(R.id.rv_homework);
        // Scrolling far down makes the list reuse the rows of the five-star items for the one-star
        // items at the end.
        list.scrollBy(0, 5000);
        // the rows scrolled off with five stars come back for the last ones, rated one
        for (int c = 0; c < list.getChildCount(); c++) {
            View row = list.getChildAt(c);
            assertEquals(View.VISIBLE, row.findViewById(R.id.star_one).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.star_five).getVisibility());
        }
    }

    @Test
    public void theCalendarMarksAbsentPresentAndHolidayDates() throws Exception {
        // Student 101 is absent on one day and present on the next; the absence stored for student
        // 102 must not be coloured.
        phone.server.save("Attendance", "AttendanceId", row("StudentID", "101", "Date", "12/15/2026", "Present", "false"));
        phone.server.save("Attendance", "AttendanceId", row("StudentID", "101", "Date", "12/16/2026", "Present", "true"));
        phone.server.save("Attendance", "AttendanceId", row("StudentID", "102", "Date", "12/14/2026", "Present", "false"));
        run("open Attedance2 studnet_id=101 stdid=1 div=A S_Name=Aarav Std=1st GrNo=101 Rollno=1 studentPhoto=", "wait");
        CaldroidFragment calendar = (CaldroidFragment) ((FragmentActivity) phone.top()).getSupportFragmentManager().findFragmentById(R.id.calendar1);
        Map<DateTime, ?> colours = calendar.getBackgroundForDateTimeMap();
        int red = phone.top().getResources().getColor(R.color.red_500), green = phone.top().getResources().getColor(R.color.green_500),
                blue = phone.top().getResources().getColor(R.color.blue_500);
        // Absent days are red, present days green, and a holiday from the fixtures is blue.
        assertEquals(red, ((ColorDrawable) colours.get(day(2026, 12, 15))).getColor());
        assertEquals(green, ((ColorDrawable) colours.get(day(2026, 12, 16))).getColor());
        assertEquals(blue, ((ColorDrawable) colours.get(day(2026, 12, 25))).getColor());
        assertNull(colours.get(day(2026, 12, 14)));
        // A date in an earlier month also carries a colour from the fixtures.
        assertNotNull(colours.get(day(2026, 11, 8)));
    }
}
