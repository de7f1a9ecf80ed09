/*
 * Robolectric tests for circulars and SMS, run as the admin. Each test starts on a named screen,
 * drives it with script steps and checks the server's tables, its recorded call names and its list
 * of sent SMS. Each SMS entry is a number, a colon and the message text. Sets are compared where
 * the send order is not fixed, and exact lists where it is. Some tests change server or preference
 * state mid-run, such as the SMS balance or the stored division, to see how a screen reacts.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import com.pelsator.schoolapp.school_management.adminApp.activity.AbsentsStudentList;
import com.pelsator.schoolapp.school_management.adminApp.activity.MainActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.TextMessageActivty;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;

import phone.Phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Circulars and SMS (jobs E1 to E6), through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends WithPhone {

    /**
     * Signs in as admin, opens the given screen and waits for it to load, so each test begins on
     * that screen.
     */
    private void at(String screen) throws Exception {
        phone("admin");
        run("open " + screen, "wait");
    }

    /**
     * Returns the first SMS account row's balance as the server stores it, which is a string.
     */
    private String balance() {
        return phone.server.table("SMSAccount").get(0).get("Balance");
    }

    @Test
    public void circularWithPhotoAndPdfReachesTheChosenTeacher() throws Exception {
        at("CircularDetails");
        // Attaches a gallery photo and a PDF to the circular, selects the first teacher in the
        // list, then sends.
        run("type et_title Sports day", "type et_msg Sports day on Friday",
                "click iv_image_homework", "tap Choose from Gallery", "pick stubs/phone/files/photo.png", "wait",
                "click tv_uplod_pdf", "wait", "pick stubs/phone/files/tiny.pdf", "wait", "expect tiny.pdf",
                "item rv_student_list_msg 0 iv_null_image", "click tv_sent_msg", "wait", "expect Successfully", "tap OK",
                "click tv_sms_bal", "expect Sports day on Friday");
        Map<String, String> c = phone.server.first("Circular", "Title", "Sports day");
        // The recipient list is a string of ids, each followed by a comma. Only the first teacher
        // was selected, so it holds id 2 alone.
        assertEquals("2,", c.get("Useridlist"));
        // insertedby holds the signed-in admin's id.
        assertEquals("1", c.get("insertedby"));
        // The served PDF must equal the picked file byte for byte. For the photo, only a non-empty
        // body is checked.
        assertArrayEquals(file("tiny.pdf"), served(c.get("PDF")));
        assertTrue(served(c.get("Image")).length > 0);
    }

    @Test
    public void circularNeedsATitleAndATeacherAndSelectAllTakesEveryTeacher() throws Exception {
        at("CircularDetails");
        // Submit checks the title before the teachers. With either one missing, no circular is
        // saved.
        run("click tv_sent_msg", "expect Enter Title", "type et_title Staff meeting", "click tv_sent_msg", "expect Select Teachers");
        assertFalse(phone.server.calls.contains("UserInsertUpdate_Circular"));
        run("tap Select All", "wait", "click tv_sent_msg", "wait", "expect Successfully");
        // Select All takes every teacher, so the list holds both ids, each followed by a comma.
        assertEquals("2,3,", phone.server.first("Circular", "Title", "Staff meeting").get("Useridlist"));
    }

    @Test
    public void aGalleryPhotoWithoutAFilePathIsRefused() throws Exception {
        at("CircularDetails");
        run("click iv_image_homework", "tap Choose from Gallery");
        pickOnlinePhoto();
        // A gallery pick with no local file path ends in an error message, not an attached image.
        run("wait", "expect Unable to load image");
    }

    @Test
    public void smsToChosenStudentsIsSentAndTheBalanceGoesDown() throws Exception {
        at("AllStudentSMS");
        // Each selected student costs one unit of balance, so two students take 500 down to 498.
        run("expect Balance: 500", "type et_msg School closed tomorrow",
                "item rv_student_all 0 iv_null_image", "item rv_student_all 1 iv_null_image",
                "click tv_sent_msg", "expect Selected Total Student: 2", "click tv_ok", "wait", "expect Balance: 498");
        // Compared as sets because the order of the two sends is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("9811111101: School closed tomorrow", "9811111102: School closed tomorrow")),
                new HashSet<>(phone.server.sms));
    }

    @Test
    public void smsNeedsAMessageAndStudentsAndStopsWhenTheBalanceRunsOut() throws Exception {
        at("AllStudentSMS");
        // Submit checks the message before the students, and nothing is sent while either is
        // missing.
        run("click tv_sent_msg", "expect Enter Message", "type et_msg Fees due", "click tv_sent_msg", "expect Select Students");
        assertFalse(phone.server.calls.contains("User_SendSMS"));
        // With the balance lowered to 3 and five students selected, only three messages can go
        // out.
        phone.server.table("SMSAccount").get(0).put("Balance", "3");
        run("tap Select All", "wait", "click tv_sent_msg", "expect Selected Total Student: 5", "click tv_ok", "wait",
                "expect Send Messages faild...!");
        // Three sends use up the whole balance of 3.
        assertEquals(3, phone.server.sms.size());
        assertEquals("0", balance());
        // the two not sent stay pending, and the send button is back for another try
        assertEquals("2", text(R.id.tv_send_now));
        assertTrue(phone.top().findViewById(R.id.tv_sent_msg).isShown());
    }

    @Test
    public void sectionChosenInTheScreenIsMessaged() throws Exception {
        at("SectionwiseStudentSMS");
        // Saving the section with only a standard chosen is refused. It saves once the other two
        // lists are also chosen. The third student is then messaged, which costs one unit.
        run("click layout_chnage_section", "click tv_standed", "wait", "item rv_standed 0", "click tv_save", "expect Select School...!",
                "click tv_subject_gp", "wait", "item rv_subjcet_gp 0", "click tv_exam_name", "wait", "item rv_exam_neme 0",
                "click tv_save", "wait", "expect Section change successfully", "tap OK",
                "type et_msg Annual day rehearsal", "item rv_student_all 2 iv_null_image", "click tv_sent_msg", "click tv_ok", "wait", "expect Balance: 499");
        // Exactly one SMS goes out, to the third student only.
        assertEquals(Collections.singletonList("9811111103: Annual day rehearsal"), phone.server.sms);
    }

    @Test
    public void classChosenInTheScreenIsMessagedAndKeptForTheNextVisit() throws Exception {
        at("MainActivity");
        // Closing the standard picker without a choice asks for a standard. Choosing standard 1
        // and then division B lists that division's students.
        run("click layout_test_msg", "click radio_customize", "click radio_class_wise", "wait",
                "click tv_unit_price_cross", "expect Please Select Stadard",
                "item rv_std_list 0", "wait", "item rv_div_list 1", "wait", "expect 1st-(Div:B)", "expect Kabir Rao");
        // A division A student is not shown anywhere on the screen.
        assertFalse(Phone.texts(phone.top().getWindow().getDecorView()).contains("Aarav Shah"));
        run("type et_msg Bring drawing books", "tap Select All", "wait", "click tv_sent_msg", "click tv_ok", "wait",
                "expect Send Messages Successfully");
        // Only the division B student receives the message.
        assertEquals(Collections.singletonList("9811111103: Bring drawing books"), phone.server.sms);
        assertTrue(phone.top() instanceof TextMessageActivty);
        // The chosen division is kept in preferences under Divmain, so opening the screen again
        // shows the same class and students.
        assertEquals("B", Common.getPreferenceString(phone.top(), "Divmain", ""));
        run("expect 1st-(Div:B)", "expect Kabir Rao");
    }

    @Test
    public void phoneBookContactsGetTheSmsFromOneScreen() throws Exception {
        at("MainActivity");
        // The first phone-book attempt only shows the permission message. The identical second
        // attempt reaches the contact pick.
        run("click layout_test_msg", "click eadio_autogenrate", "click layout_book",
                "expect Remember to go into settings and enable the contacts permission.",
                "click layout_test_msg", "click eadio_autogenrate", "click layout_book",
                "pick Anil Mehta:+919822200001,Sunita Rao:+919822200002", "wait", "expect Sunita Rao");
        // The balance is fetched once, although the messaging sheet was opened twice.
        assertEquals(1, Collections.frequency(phone.server.calls, "Display_SMSBalance"));
        run("click tv_sent_msg", "expect Enter Message", "type et_msg PTA meeting on Monday", "click tv_sent_msg",
                "expect Selected Total Student: 2", "click tv_ok", "wait");
        // A +91 prefix is dropped from picked numbers, so each SMS goes to the remaining ten
        // digits.
        assertEquals(new HashSet<>(Arrays.asList("9822200001: PTA meeting on Monday", "9822200002: PTA meeting on Monday")),
                new HashSet<>(phone.server.sms));
        assertTrue(phone.top() instanceof MainActivity);
        // Two contacts cost two units, taking 500 down to 498, and the main screen stays on top.
        assertEquals("498", balance());
        // Numbers picked with and without the prefix are both listed in the same ten-digit form.
        run("click layout_test_msg", "click eadio_autogenrate", "click layout_book",
                "pick Sanjay Kumar:9822200004,Leela Nair:+919822200005", "wait", "expect Leela Nair | 9822200005",
                "expect Sanjay Kumar | 9822200004");
    }

    @Test
    public void absentStudentsParentsGetTheAbsentSms() throws Exception {
        at("AttendanceActivity");
        // Attendance for a standard and division is submitted first, so the absent list has the
        // first two students to show. The list's message box is then emptied before sending.
        run("item rv_std_list 0", "wait", "item rv_div_list 0", "wait", "item rv_student_attendance 0 tv_p", "item rv_student_attendance 1 tv_p",
                "click tv_attendance_submit", "wait", "tap OK",
                "open AbsentsStudentList", "wait", "expect Aarav Shah", "expect Diya Patel", "type et_msg", "click tv_send_sms", "wait");
        // one SMS part for each template message, whatever the list's own message box holds; the screen ends when both are sent
        assertEquals("2", text(R.id.tv_total_sms));
        run("click layout_sent_sms", "wait");
        assertTrue(phone.top() instanceof AbsentsStudentList);
        // The date in the template text is today's, formatted as day/month/year.
        String day = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        assertEquals(new HashSet<>(Arrays.asList(
                "9811111101: Dear parent, Aarav Shah is absent on " + day + ". - Green Valley School",
                "9811111102: Dear parent, Diya Patel is absent on " + day + ". - Green Valley School")), new HashSet<>(phone.server.sms));
        // a search sends to the found student alone, once, from a screen opened a second time
        run("click tv_searicon", "type search_src_text Diya", "click tv_send_sms", "wait", "back", "click tv_send_sms", "wait",
                "click layout_sent_sms", "wait");
        // The entries after the first two hold one message, to the searched student only, even
        // though the screen was opened a second time.
        assertEquals(Arrays.asList("9811111102: Dear parent, Diya Patel is absent on " + day + ". - Green Valley School"),
                phone.server.sms.subList(2, phone.server.sms.size()));
    }

    @Test
    public void noAbsenteesMeansNoSms() throws Exception {
        at("AbsentsStudentList");
        // With no absentees, send shows a message, the screen stays open and no SMS call is made.
        run("click tv_send_sms", "expect No Any Student..!");
        assertTrue(phone.top() instanceof AbsentsStudentList);
        assertFalse(phone.server.calls.contains("User_SendSMS"));
    }
}
