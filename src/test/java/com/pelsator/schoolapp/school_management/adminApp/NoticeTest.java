/*
 * Drives the admin app's notice, audio, notification and thought-for-the-day screens with scripted
 * steps, then checks what the phone's server recorded and the files it serves back. Most tests
 * open their screen through at, then pass step strings to run, and assert against phone.server
 * tables, its list of calls and the top activity between steps. A refused form is proven twice: by
 * the message it shows and by the absence of the matching insert call. An upload is proven by
 * fetching the stored file name back from the server and checking that it has bytes, or that they
 * match the picked file.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import com.pelsator.schoolapp.school_management.adminApp.activity.AddNotice;
import com.pelsator.schoolapp.school_management.adminApp.activity.TodayActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import phone.Phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices, audio, notifications and the thought for the day (jobs E8 to E13), through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends WithPhone {
    /**
     * Base address of uploaded notice images. A row's Image column holds only a file name, so the
     * tests join it to this prefix plus a folder: Noticedes/ for description notices and Notice/
     * for image notices.
     */
    private static final String FILES = "http://greenvalley.school.example/Schools/greenvalley.school.example/";

    /**
     * Each single-screen test starts here, with an admin session and then the screen opened and
     * waited on, so the first expect sees the screen as loaded.
     */
    private void at(String screen) throws Exception {
        phone("admin");
        run("open " + screen, "wait");
    }

    @Test
    public void descriptionNoticeWithAPhotoIsListed() throws Exception {
        // The list starts empty, so the saved notice is the only row shown afterwards.
        at("NoticeDesctionActivity");
        run("expect No data found", "click iv_insert_btn_des_notes", "type et_name Sports day", "type et_description Sports day on Friday",
                "click tv_uplod_image", "tap Choose from Gallery", "pick stubs/phone/files/photo.png", "wait",
                "click tv_save_notes_des", "wait", "expect Success", "tap OK", "wait", "expect Title: Sports day", "expect Sports day on Friday");
        // The photo counts as uploaded only if the name stored with the row is served back with
        // content, not merely written into the row.
        assertTrue(served(FILES + "Noticedes/" + phone.server.first("NoticeDescription", "Name", "Sports day").get("Image")).length > 0);
    }

    @Test
    public void descriptionNoticeNeedsHeadingAndDescriptionAndIsEditedAndDeletedFromItsPage() throws Exception {
        at("NoticeDescritionADD");
        // Heading is checked before description: with only the heading typed, the second save
        // shows the description message instead.
        run("click tv_save_notes_des", "expect Enter Heading", "type et_name Holiday", "click tv_save_notes_des", "expect Enter Description");
        // Neither refused save reached the server, since no insert call was recorded.
        assertFalse(phone.server.calls.contains("UserInsertUpdate_NoticeDescription"));
        // Editing goes through the notice's own page (first row, then tv_edit) and saves from the
        // same form, renaming the notice while leaving its description untouched.
        run("type et_description School closed on Monday", "click tv_save_notes_des", "wait", "tap OK", "wait",
                "item rv_des_notice 0", "wait", "click tv_edit", "wait", "type et_name Holiday moved", "click tv_save_notes_des", "wait",
                "tap OK", "wait", "expect Title: Holiday moved");
        List<Map<String, String>> rows = phone.server.table("NoticeDescription");
        // Still exactly one row after the edit, so the edit updated the notice instead of
        // inserting a second one.
        assertEquals(1, rows.size());
        assertEquals("School closed on Monday", rows.get(0).get("Description"));
        // Deleting also happens from the notice's page, and the confirm dialog's button is a
        // lowercase ok; the list must fall back to its empty message.
        run("item rv_des_notice 0", "wait", "click tv_delete_notes", "tap ok", "wait", "expect Success...!!!", "expect No data found");
        assertTrue(phone.server.table("NoticeDescription").isEmpty());
    }

    @Test
    public void pdfNoticeIsServedBackAndOpenedInTheViewer() throws Exception {
        at("NoticePDFActivty");
        // The final step taps the view button inside the first list row, which should start a
        // viewer for the saved PDF.
        run("click iv_insert_btn_des_notes", "type et_name Exam timetable", "click tv_uplod_pdf", "wait", "pick stubs/phone/files/tiny.pdf",
                "wait", "click tv_save_notes_des", "wait", "tap OK", "wait", "expect Exam timetable", "item rv_des_notice 0 tv_view");
        // Unlike image names, PdfFile holds a full address, so it is fetched as it stands.
        String pdf = phone.server.first("NoticePdf", "Name", "Exam timetable").get("PdfFile");
        assertArrayEquals(file("tiny.pdf"), served(pdf));
        // phone.pending is the intent the app last started; it must be a view request whose data
        // is exactly the stored PDF address.
        assertEquals(Intent.ACTION_VIEW, phone.pending.getAction());
        assertEquals(pdf, phone.pending.getDataString());
    }

    @Test
    public void pdfNoticeNeedsANameAndAFileAndCanBeDeleted() throws Exception {
        at("NoticePDFActivty");
        // Name is checked before the file: once a name is typed, the missing PDF is what gets
        // reported.
        run("click iv_insert_btn_des_notes", "click tv_save_notes_des", "expect Enter Name",
                "type et_name Holiday list", "click tv_save_notes_des", "expect Please Select PDF File...!");
        assertFalse(phone.server.calls.contains("UserInsertUpdate_NoticePDF"));
        // a documents provider that gives the picked PDF no file path: refused, back on the form
        run("click tv_uplod_pdf", "wait");
        // Answers the picker that tv_uplod_pdf started (phone.pending) with a content address
        // instead of going through the test's pick step.
        shadowOf(phone.top()).receiveResult(phone.pending, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://drive/document/list.pdf")));
        run("wait", "expect Unable to read selected file");
        // After the refusal the add form stays open, so the user can pick again.
        assertTrue(phone.top() instanceof AddNotice);
        // A readable file then saves, and the row is removed with the delete button inside the
        // list item instead of from the notice's page.
        run("click tv_uplod_pdf", "wait", "pick stubs/phone/files/tiny.pdf", "wait", "click tv_save_notes_des", "wait", "tap OK", "wait",
                "item rv_des_notice 0 tv_delete_notes", "tap ok", "wait", "expect Success...!!!");
        assertTrue(phone.server.table("NoticePdf").isEmpty());
    }

    @Test
    public void imageNoticesFromCameraAndGalleryAreListedWithTheirImages() throws Exception {
        at("NoticeImages");
        // One notice takes its photo through Take Photo and the other through Choose from Gallery,
        // so both picker branches are exercised with the same test photo.
        run("click iv_insert_image_notice", "type et_name Annual day", "click tv_uplod_image", "tap Take Photo",
                "pick stubs/phone/files/photo.png", "wait", "click tv_save_notes_des", "wait", "tap OK", "wait",
                "click iv_insert_image_notice", "type et_name Bus routes", "click tv_uplod_image", "tap Choose from Gallery",
                "pick stubs/phone/files/photo.png", "wait", "click tv_save_notes_des", "wait", "tap OK", "wait",
                "expect Annual day", "expect Bus routes");
        // Every stored image notice, whichever branch it came from, must be served back with
        // content.
        for (Map<String, String> r : phone.server.table("NoticeImage")) assertTrue(served(FILES + "Notice/" + r.get("Image")).length > 0);
    }

    @Test
    public void imageNoticeNeedsHeadingAndImageKeepsItsImageWhenEditedAndCanBeDeleted() throws Exception {
        at("InsertImageNotice");
        // Heading is checked before the image, so the second save asks for the upload.
        run("click tv_save_notes_des", "expect Enter Heading", "type et_name Annual day", "click tv_save_notes_des", "expect Upload image");
        assertFalse(phone.server.calls.contains("UserInsertUpdate_NoticeImage"));
        // The edit renames the notice without picking a new image.
        run("click tv_uplod_image", "tap Choose from Gallery", "pick stubs/phone/files/photo.png", "wait", "click tv_save_notes_des", "wait",
                "tap OK", "wait", "item rv_images_notice 0 tv_edit", "wait", "type et_name Annual day rehearsal", "click tv_save_notes_des",
                "wait", "tap OK", "wait", "expect Annual day rehearsal");
        Map<String, String> r = phone.server.table("NoticeImage").get(0);
        // One row after the edit, and its image is still served, so the edit kept the existing
        // image name instead of clearing it.
        assertEquals(1, phone.server.table("NoticeImage").size());
        assertTrue(served(FILES + "Notice/" + r.get("Image")).length > 0);
        run("item rv_images_notice 0 tv_delete_notes", "tap ok", "wait", "expect Success...!!!");
        assertTrue(phone.server.table("NoticeImage").isEmpty());
    }

    @Test
    public void aGalleryPhotoWithoutAFilePathIsRefusedOnBothNoticeForms() throws Exception {
        phone("admin");
        // Both forms share the gallery flow and the same refusal, so the loop repeats the
        // identical steps on each screen in the same session.
        for (String screen : new String[]{"InsertImageNotice", "NoticeDescritionADD"}) {
            run("open " + screen, "wait", "click tv_uplod_image", "tap Choose from Gallery");
            pickOnlinePhoto();
            // The refusal is read from the latest toast because the form shows it without a
            // dialog.
            assertEquals("Unable to load image", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void audioNoticesNeedATypeAndAClipAndAreListedServedAndDeleted() throws Exception {
        at("AudioListActivity");
        // The display type is checked before the clip; tapping For All satisfies the first check,
        // and the second save then asks for audio.
        run("click tv_add_audio", "type et_name Morning assembly", "click tv_save_notes_des", "expect Please Select Display Audio Type...!",
                "tap For All", "click tv_save_notes_des", "expect Please Upload Audio File...!");
        assertFalse(phone.server.calls.contains("UserInsertUpdate_NoticeAudio"));
        // The first clip comes through tv_recording and the second through the tv_gal file picker,
        // so both sources reach the same save path.
        run("click tv_recording", "pick stubs/phone/files/voice.wav", "wait", "click tv_save_notes_des", "wait", "tap OK", "wait",
                "click tv_add_audio", "type et_name Parents meeting", "tap For Login Students", "click tv_gal", "wait",
                "pick stubs/phone/files/voice.wav", "wait", "click tv_save_notes_des", "wait", "tap OK", "wait",
                "expect Morning assembly", "expect Parents meeting");
        // For All is stored as Type 0 and For Login Students as Type 1.
        assertEquals("0", phone.server.first("Audio", "Title", "Morning assembly").get("Type"));
        assertEquals("1", phone.server.first("Audio", "Title", "Parents meeting").get("Type"));
        // The url column holds a full address whose bytes must equal the uploaded file.
        assertArrayEquals(file("voice.wav"), served(phone.server.first("Audio", "Title", "Parents meeting").get("url")));
        run("item rv_audio 0 iv_delete", "tap ok", "wait", "expect Success...!!!");
        // Deleting the first row leaves exactly one of the two notices.
        assertEquals(1, phone.server.table("Audio").size());
        // a new notice does not take the last one's clip
        run("click tv_add_audio", "type et_name Sports day", "tap For All");
        says("click tv_save_notes_des", "Please Upload Audio File...!");
    }

    @Test
    public void aClipRecordedAfterPlayingAnotherIsTheOnePlayed() throws Exception {
        // Gives every media source a 1000 ms length with no preparation delay, so the shadow
        // player can play and stop without failing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        at("AddNewAudioActivity");
        // The second click on layout_play_adio stops playback of the first clip before a new one
        // is recorded.
        run("click tv_recording", "pick stubs/phone/files/voice.wav", "wait", "click layout_play_adio", "wait", "click layout_play_adio");
        // a recording is named by the second it starts in
        Thread.sleep(1000);
        // The second recording is played straight after it is made, with the first clip's player
        // already used once.
        run("click tv_recording", "pick stubs/phone/files/voice.wav", "wait", "click layout_play_adio", "wait");
        // mPlayer is private, so it is read by reflection from the top activity.
        MediaPlayer player = ReflectionHelpers.getField(phone.top(), "mPlayer");
        // The player must point at the path held in Constants.Audiopathe when the second play
        // happens, not at the source set up for the first clip.
        assertEquals(DataSource.toDataSource(Constants.Audiopathe), shadowOf(player).getDataSource());
    }

    @Test
    public void notificationsGoToTheParentsOrTheTeachersList() throws Exception {
        at("Notifications");
        // tv_send_noti_parent opens the parents' form and iv_send_noti the teachers' form;
        // reopening Notifications reloads both lists from the server.
        run("click tv_send_noti_parent", "type et_title Holiday tomorrow", "click tv_send", "wait", "expect Notification Sent",
                "click iv_send_noti", "type et_title Duty roster", "click tv_send", "wait", "open Notifications", "wait");
        // A parents' notification is stored with an empty Type, and a teachers' one with
        // TeacherApp.
        assertEquals("", phone.server.first("Notification", "Title", "Holiday tomorrow").get("Type"));
        assertEquals("TeacherApp", phone.server.first("Notification", "Title", "Duty roster").get("Type"));
        // Phone.texts gathers the text shown in a list view; each title must appear only in the
        // list for its own audience.
        String parents = Phone.texts(phone.top().findViewById(R.id.lv_parent_noti));
        String teachers = Phone.texts(phone.top().findViewById(R.id.rv_des_notice));
        assertTrue(parents.contains("Holiday tomorrow") && !parents.contains("Duty roster"));
        assertTrue(teachers.contains("Duty roster") && !teachers.contains("Holiday tomorrow"));
    }

    @Test
    public void notificationNeedsATitleAndCanBeDeletedFromTheTeachersList() throws Exception {
        at("Notifications");
        // An empty title is refused on the teachers' form before any send call is made.
        run("click iv_send_noti", "click tv_send", "expect Please Enter Title");
        assertFalse(phone.server.calls.contains("Send_Notification_to_allstudents"));
        // back leaves the form; the first teachers' row is the seeded Staff meeting notice, which
        // must be gone from the server after the delete.
        run("back", "item rv_des_notice 0 iv_del", "tap ok", "wait", "expect Deleted Sucessfull");
        assertTrue(phone.server.find("Notification", "Title", "Staff meeting").isEmpty());
        // the last one deleted leaves the list empty
        run("tap OK", "item rv_des_notice 0 iv_del", "tap ok", "wait", "expect Deleted Sucessfull");
        // rows counts the items of the list view; zero shows the list was redrawn empty and not
        // left with a stale row.
        assertEquals(0, rows(R.id.rv_des_notice));
        // a teachers' list that cannot be loaded says so
        System.setProperty("http.proxyPort", "1");
        // With the proxy port set to 1 the reload fails, and the screen must report it with a
        // message starting with Problem.
        run("tap OK", "open Notifications", "wait", "expect Problem: ");
    }

    @Test
    public void thoughtEditedInTheEditorIsSavedAndShownButAnEmptyOneIsRefused() throws Exception {
        at("TodayActivity");
        // The stored thought shows first; emptying the editor and saving is refused, and so is
        // Insert from the table action.
        run("expect Learning never exhausts the mind.", "click iv_menu", "wait", "type wv_container", "click iv_get_html",
                "expect Please Enter Thought For The Day", "click iv_action_table", "wait", "tap Insert");
        // None of these steps sent the thought to the server.
        assertFalse(phone.server.calls.contains("AddToday"));
        // Typed markup is saved as it is, while the screen shows it as plain text.
        run("type wv_container <p>Practice makes <b>progress</b>.</p>", "click iv_get_html", "wait",
                "expect Thought of the day saved", "expect Practice makes progress.");
        // Saving leaves the user on the thought screen, and the Detail column holds the exact
        // markup typed.
        assertTrue(phone.top() instanceof TodayActivity);
        assertEquals("<p>Practice makes <b>progress</b>.</p>", phone.server.table("Thought").get(0).get("Detail"));
    }
}
