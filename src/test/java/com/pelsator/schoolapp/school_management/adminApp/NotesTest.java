/*
 * Robolectric tests for class notes (description, PDF and image), the custom menu page's notes and
 * the class timetable, run as the admin through script steps. Results are checked against server
 * tables and against the files the test server serves. begin can store standard 1st, division A in
 * preferences, which the screens use as the current class. Some tests change those preferences
 * mid-run to see what a screen lists next. File checks compare served bytes with the picked
 * fixture or, for images, check for a non-empty body or a known width.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pelsator.schoolapp.school_management.adminApp.activity.AddnewPdfNotes;
import com.pelsator.schoolapp.school_management.adminApp.activity.CustMenuPDFDescritionImage;
import com.pelsator.schoolapp.school_management.adminApp.activity.MainActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import phone.Phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class notes, custom menu pages and the class timetable (I1 to I4, J1), through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest extends WithPhone {
    /**
     * Base URL for uploaded files on the test server. Each note kind adds its own folder
     * (S_Notice, DynamicNotes or S_Timetable) and then the stored file name.
     */
    private static final String DOMAIN = "http://greenvalley.school.example/Schools/greenvalley.school.example/";

    /** The admin's session; with a class, standard 1st division A already chosen. */
    private void begin(boolean chosen) throws Exception {
        phone("admin");
        // When chosen is true, stores standard id 1, its name and division A under the keys the
        // screens read as the current class.
        if (chosen) prefs("STDID", "1", "STDName", "1st", "Divmain", "A");
    }

    @Test
    public void descriptionNoteIsAddedEditedInPlaceAndDeleted() throws Exception {
        begin(true);
        // The division comes from its list and the date from the picker. The note is saved,
        // confirmed and then opened in the description list.
        run("open AddnewNotes", "wait", "click tv_divition", "wait", "item rv_divition 0", "click tv_date", "date 2026-12-17",
                "type et_name Spelling list", "type et_description cat, hat", "click tv_save_notes_des", "wait", "expect Success",
                "click tv_ok", "wait", "click tv_btn_view_descritionmotices", "wait", "expect Name: Spelling list", "expect cat, hat");
        Map<String, String> note = phone.server.first("Notes", "Type", "Description");
        assertEquals("1", note.get("StandardID"));
        assertEquals("A", note.get("Division"));
        // The date picked as year-month-day is stored as day/month/year.
        assertEquals("17/12/2026", note.get("Date"));
        // Edit saves over the same note, so one row remains with the same Id and the longer
        // description.
        run("tap Edit", "wait", "type et_description cat, hat, mat", "click tv_save_notes_des", "wait", "expect Success...!!!");
        assertEquals(1, phone.server.find("Notes").size());
        assertEquals("cat, hat, mat", phone.server.first("Notes", "Id", note.get("Id")).get("Description"));
        // A confirmed delete empties the notes table.
        run("click tv_btn_view_descritionmotices", "wait", "tap Delete", "tap ok", "wait", "expect Success...!!!");
        assertTrue(phone.server.find("Notes").isEmpty());
    }

    @Test
    public void descriptionNoteNeedsDivisionNameAndDescriptionAndListsOnlyItsDivision() throws Exception {
        begin(true);
        // Save checks the division, then the name, then the description, and no note is stored
        // until all three pass.
        run("open AddnewNotes", "wait", "click tv_save_notes_des", "expect Please Select Division...!",
                "click tv_divition", "wait", "item rv_divition 0", "click tv_save_notes_des", "expect Enter Name",
                "type et_name Poem", "click tv_save_notes_des", "expect Enter Description");
        assertTrue(phone.server.find("Notes").isEmpty());
        run("type et_description Twinkle twinkle", "click tv_save_notes_des", "wait", "expect Success");
        // Once the stored division is B, the list is empty, because the saved note belongs to
        // division A.
        Common.setPreferenceString(RuntimeEnvironment.getApplication(), "Divmain", "B");
        run("open DescriptionNotes", "wait", "expect No data found");
        // Choosing another standard after the division drops that division, so this save is
        // refused and the table still holds only one note.
        run("open AddnewNotes", "wait", "click tv_divition", "wait", "item rv_divition 0", "click tv_standed", "item rv_standed 1",
                "type et_name Song", "type et_description La la", "click tv_save_notes_des", "wait");
        assertEquals(1, phone.server.find("Notes").size());
    }

    @Test
    public void pdfNoteIsStoredServedOpenedAndDeleted() throws Exception {
        begin(true);
        // Save refuses a PDF note until a file is picked.
        run("open PdfNototesActivty", "wait", "click iv_insert_btn_des_notes", "wait", "click tv_standed", "item rv_standed 0",
                "click tv_divition", "wait", "item rv_divition 0", "type et_name Number chart",
                "click tv_save_notes_des", "expect Please Select PDF File...!",
                "click tv_uplod_pdf", "pick stubs/phone/files/tiny.pdf", "wait", "expect tiny.pdf",
                "click tv_save_notes_des", "wait", "click tv_ok", "wait", "click tv_btn_view_pdf", "wait", "expect Name: Number chart");
        Map<String, String> note = phone.server.first("Notes", "Type", "PDF");
        assertEquals("Number chart", note.get("Name"));
        // The file is served under S_Notice with the stored file name, and its bytes equal the
        // fixture.
        assertArrayEquals(file("tiny.pdf"), served(DOMAIN + "S_Notice/" + note.get("File")));
        // View opens the stored document path. Two backs return to the list, where the confirmed
        // delete removes the note.
        run("tap View", "wait", "expect S_Notice/" + note.get("File"), "back", "back", "click tv_btn_view_pdf", "wait",
                "tap Delete", "tap ok", "wait", "expect Success...!!!");
        assertTrue(phone.server.find("Notes").isEmpty());
    }

    @Test
    public void aPickedPdfWithoutAFilePathIsRefusedAndTheFormComesBack() throws Exception {
        begin(true);
        run("open AddnewPdfNotes", "wait", "click tv_uplod_pdf");
        // a documents provider that gives the picked PDF no file path
        shadowOf(phone.top()).receiveResult(phone.pending, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://drive/document/notes.pdf")));
        run("wait", "expect Unable to read the selected file");
        // After the error message, the PDF form is still the screen on top.
        assertTrue(phone.top() instanceof AddnewPdfNotes);
    }

    @Test
    public void imageNoteIsAddedFromTheCameraThenGetsANewPhotoAndIsDeleted() throws Exception {
        begin(true);
        // Save asks for an image before one is picked. The first option in the picture list then
        // takes the image from the fixture file.
        run("open AddnewImageNotes", "wait", "click tv_standed", "item rv_standed 0", "click tv_divition", "wait", "item rv_divition 0", "type et_name Shapes chart",
                "click tv_save_notes_des", "expect Upload image",
                "click tv_uplod_image", "item listview_category_list 0", "pick stubs/phone/files/tiny.png", "wait",
                "click tv_save_notes_des", "wait", "click tv_ok", "wait", "click tv_btn_view_images", "wait", "expect Name: Shapes chart");
        Map<String, String> note = phone.server.first("Notes", "Type", "Image");
        String first = note.get("File");
        // For the image, only a non-empty served body is checked.
        assertTrue(served(DOMAIN + "S_Notice/" + first).length > 0);
        // An edit with a new picture keeps one row but stores a different file name.
        run("tap Edit", "wait", "type et_name Colours chart", "click tv_chnage_image", "item listview_category_list 0",
                "pick stubs/phone/files/tiny.png", "wait", "click tv_save_notes_des", "wait", "click tv_ok", "wait",
                "click tv_btn_view_images", "wait", "expect Name: Colours chart");
        assertEquals(1, phone.server.find("Notes").size());
        assertNotEquals(first, phone.server.first("Notes", "Id", note.get("Id")).get("File"));
        // the update screen, given the note as the list's Edit gives it, saves over the same note
        run("open UpdateImageNotes Date=17/12/2026 std=1st div=A name=Colours id=" + note.get("Id"), "wait", "type et_name Shapes",
                "click tv_uplod_image", "item listview_category_list 0", "pick stubs/phone/files/tiny.png", "wait",
                "click tv_save_notes_des", "wait", "click tv_ok", "wait", "click tv_btn_view_images", "wait", "expect Name: Shapes");
        // Saving there updates the existing row and does not add a second one.
        assertEquals(1, phone.server.find("Notes").size());
        assertEquals("Shapes", phone.server.first("Notes", "Id", note.get("Id")).get("Name"));
        // Deleting from the list empties the table.
        run("tap Delete", "tap ok", "wait");
        assertTrue(phone.server.find("Notes").isEmpty());
    }

    @Test
    public void customMenuPageKeepsDescriptionImageAndPdfNotesOfItsPage() throws Exception {
        begin(false);
        // The notes icon on the main screen opens the custom menu page while its menu is visible.
        run("open MainActivity", "wait", "click img_notes", "wait");
        assertTrue(phone.top() instanceof CustMenuPDFDescritionImage);
        // Adds a description note with a title and link, then a PDF note under the PDF tab, and
        // checks that both are listed.
        run("click tv_add", "wait", "click tv_standed", "item rv_standed 0", "click tv_divition", "wait", "item rv_divition 0",
                "type et_name Tables & squares", "type et_description Tables <b>2</b> to 10", "type et_title Number line", "type et_link https://example.org/line",
                "click tv_save_notes_des", "wait", "click tv_ok", "wait", "expect Tables & squares",
                "tap PDF", "click tv_add", "wait", "click tv_standed", "item rv_standed 0", "click tv_divition", "wait",
                "item rv_divition 0", "type et_name Worksheet 2", "click tv_uplod_pdf", "pick stubs/phone/files/tiny.pdf", "wait",
                "click tv_save_notes_des", "wait", "click tv_ok", "wait", "tap PDF", "wait", "expect Worksheet 2");
        // Both notes are stored under the same page name.
        List<Map<String, String>> notes = phone.server.find("DynamicNotes", "Page", "Worksheets");
        assertEquals(2, notes.size());
        Map<String, String> desc = phone.server.first("DynamicNotes", "Type", "Description");
        // The title and link are added to the description as an anchor, with the link in single
        // quotes.
        assertTrue(desc.get("Description").contains("<a href='https://example.org/line'>Number line</a>"));
        // the typed description is text, also after an edit that keeps it
        assertTrue(desc.get("Description").contains("Tables &lt;b&gt;2&lt;/b&gt; to 10"));
        // The PDF is served under DynamicNotes, and its bytes equal the fixture.
        assertArrayEquals(file("tiny.pdf"), served(DOMAIN + "DynamicNotes/" + phone.server.first("DynamicNotes", "Type", "PDF").get("File")));
        // Deleting the PDF leaves only the description note.
        run("click iv_del_image", "tap ok", "wait", "expect Success...!!!");
        assertEquals(1, phone.server.find("DynamicNotes").size());
        run("tap Description", "wait", "click iv_edit", "wait", "click tv_save_notes_des", "wait", "expect Success...!!!");
        // The check for the once-escaped form fails if the markup were escaped again, because a
        // second escape turns each & into &amp;.
        assertTrue(phone.server.first("DynamicNotes", "Type", "Description").get("Description").contains("Tables &lt;b&gt;2&lt;/b&gt; to 10"));
    }

    @Test
    public void customMenuNoteNeedsADescriptionOrLinkAndAHiddenMenuDoesNotOpen() throws Exception {
        begin(false);
        // With neither a description nor a link typed, save is refused.
        run("open MainActivity", "wait", "click img_notes", "wait", "click tv_add", "wait", "click tv_standed", "item rv_standed 0",
                "click tv_divition", "wait", "item rv_divition 0", "type et_name Worksheet 1", "click tv_save_notes_des",
                "expect Enter Description OR Link");
        // another standard drops the division chosen for the first
        run("type et_description Sums", "click tv_standed", "item rv_standed 1");
        // The dropped division is reported, and nothing is stored.
        says("click tv_save_notes_des", "Please Select Division...!");
        assertTrue(phone.server.find("DynamicNotes").isEmpty());
        // Hiding menu 1 makes the notes icon show a contact message, and the main screen stays on
        // top.
        phone.server.first("DynamicMenu", "Id", "1").put("Isvisible", "0");
        run("open MainActivity", "wait", "click img_notes", "wait", "expect Please contact school administrator.");
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void timetableEntriesAreAddedEditedInPlaceAndDeleted() throws Exception {
        begin(true);
        // The description entry needs a description. The image entry, added under the Image tab,
        // uses the first picture option with the fixture file.
        run("open TimeTableActivitry", "wait", "click tv_add", "wait", "click tv_standed", "item rv_standed 0", "click tv_divition",
                "wait", "item rv_divition 0", "type et_name Monday", "click tv_save_notes_des", "expect Enter Description",
                "type et_description Maths, English", "click tv_save_notes_des", "wait", "click tv_ok", "wait", "expect Monday",
                "tap Image", "click tv_add", "wait", "click tv_standed", "item rv_standed 0", "click tv_divition", "wait",
                "item rv_divition 0", "type et_name Week", "click tv_uplod_image", "item listview_category_list 0",
                "pick stubs/phone/files/tiny.png", "wait", "click tv_save_notes_des", "wait", "click tv_ok", "wait",
                "tap Image", "wait", "expect Week");
        // The image entry's file is served under S_Timetable with a non-empty body.
        assertTrue(served(DOMAIN + "S_Timetable/" + phone.server.first("Timetable", "Type", "Image").get("File")).length > 0);
        // a renamed image entry keeps its image (tiny.png is 8 px wide), not the placeholder shown while it loads
        run("item rv_exam_list 1 iv_edit", "wait", "type et_name Week 2", "click tv_save_notes_des", "wait", "click tv_ok", "wait");
        // The file name is read after the rename, so the width check covers whatever file the edit
        // left stored.
        String file = phone.server.first("Timetable", "Type", "Image").get("File");
        assertEquals(8, ImageIO.read(new ByteArrayInputStream(served(DOMAIN + "S_Timetable/" + file))).getWidth());
        // The description entry's Id is kept so the in-place edit and the later delete can be
        // checked against it.
        String id = phone.server.first("Timetable", "Type", "Description").get("Id");
        run("tap Description", "wait", "click iv_edit", "wait", "type et_description Art & Craft", "click tv_save_notes_des", "wait",
                "expect Success...!!!");
        // The edited description is stored exactly as typed, ampersand included, unlike the
        // escaped markup on the custom menu page.
        assertEquals("Art & Craft", phone.server.first("Timetable", "Id", id).get("Description"));
        run("tap Image", "wait", "click iv_del_image", "tap ok", "wait");
        // Deleting the image entry leaves one row, the description entry with its original Id.
        assertEquals(1, phone.server.find("Timetable").size());
        assertEquals(id, phone.server.table("Timetable").get(0).get("Id"));
    }

    @Test
    public void timetableStandardDialogClosedWithoutAChoiceLeavesNoDialogBehind() throws Exception {
        begin(false);
        // After the standard picker is closed without a choice, two rounds of standard and
        // division picks follow. They must leave no dialog open.
        run("open MainActivity", "wait", "open TimeTableActivitry", "wait", "click tv_unit_price_cross", "item rv_std_list 1", "wait",
                "item rv_div_list 1", "wait", "item rv_std_list 1", "wait", "item rv_div_list 1", "wait");
        assertTrue(phone.dialogs().isEmpty());
    }

    @Test
    public void timetableKeepsTheChosenStandardAndDivisionAndListsOnlyTheirEntries() throws Exception {
        begin(true);
        run("open TimeTableActivitry", "wait", "click tv_add", "wait", "click tv_standed", "item rv_standed 0", "click tv_divition",
                "wait", "item rv_divition 0", "type et_name Monday", "type et_description Maths", "click tv_save_notes_des", "wait");
        // Clears the three class keys, so the timetable screen has no stored class when it opens.
        for (String key : new String[]{"STDID", "STDName", "Divmain"}) Common.setPreferenceString(RuntimeEnvironment.getApplication(), key, "");
        // The second standard and division are picked twice, and the title then shows that class.
        run("open TimeTableActivitry", "wait", "item rv_std_list 1", "wait", "item rv_div_list 1", "wait",
                "item rv_std_list 1", "wait", "item rv_div_list 1", "wait", "expect 2nd-(Div:B)");
        // The choice is written back to preferences as standard id 2 and division B.
        assertEquals("2", Common.getPreferenceString(RuntimeEnvironment.getApplication(), "STDID", ""));
        assertEquals("B", Common.getPreferenceString(RuntimeEnvironment.getApplication(), "Divmain", ""));
        // The entry saved for 1st A does not appear in the timetable for 2nd B.
        assertFalse(Phone.texts(phone.top().getWindow().getDecorView()).contains("Monday"));
    }
}
