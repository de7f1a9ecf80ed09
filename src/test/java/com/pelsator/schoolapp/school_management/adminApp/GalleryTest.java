/*
 * Drives the admin gallery screens in a Robolectric run and checks what they show along with the
 * rows and call names that the phone's server records. Each test starts a session as admin, seeds
 * rows straight into the server with save or diwali, and then scripts clicks, typing, taps, file
 * picks and waits through run and says. The server's tables and its calls list show what the
 * screens sent. Two tests point the http.proxyPort system property at port 1 so that later
 * requests fail to connect and the failure path can be seen.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import com.pelsator.schoolapp.school_management.adminApp.activity.CelebImageActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
import com.pelsator.schoolapp.school_management.adminApp.adapter.GalleryActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gallery: years, celebration days, image folders, videos, app banners and staff sections (N1 to N6). */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends WithPhone {
    /**
     * Every open step passes a FragmantName extra, which picks the gallery section shown by this
     * one activity class.
     */
    private static final String GALLERY = GalleryActivity.class.getName();

    /**
     * With no steps, this only sets up the admin session, which is how most tests start before
     * they seed rows.
     */
    private void start(String... lines) throws Exception {
        phone("admin");
        run(lines);
    }

    /**
     * Builds a row from alternating key/value strings and lets the server assign idKey. Callers
     * read the generated id from the returned row, as in get("YearID").
     */
    private Map<String, String> save(String table, String idKey, String... keyValues) {
        return phone.server.save(table, idKey, row(keyValues));
    }

    /** Year 2024-25 with celebration day Diwali, as N1 and N2 store them; the Year screen caches the years. */
    private String diwali() throws Exception {
        String year = save("GalleryYear", "YearID", "YearName", "2024-25").get("YearID");
        // The day is tied to the year through the generated YearID, not through the year's name.
        String cid = save("GalleryCelebration", "CID", "YearID", year, "Name", "Diwali").get("CID");
        run("open " + GALLERY + " FragmantName=Year", "wait", "back");
        return cid;
    }

    @Test
    public void yearsAreAddedRenamedAndDeletedButNotNameless() throws Exception {
        // Submitting with an empty year only shows the prompt, and the next line checks that no
        // add call reached the server.
        start("open " + GALLERY + " FragmantName=Year", "wait", "click tv_add_year", "click tv_submit", "expect Enter Year");
        assertFalse(phone.server.calls.contains("User_Add_GalleryYear"));
        for (String y : new String[]{"2024-25", "2025-26"}) run("click tv_add_year", "type et_subject " + y, "click tv_submit", "wait", "click tv_ok");
        // Row 1 is the second year added, so it is renamed. Row 0 is then deleted, which leaves 2
        // added − 1 deleted = 1 row holding the new name.
        run("click layout_edit 1", "type et_subject 2026-27", "click tv_submit", "wait", "expect Year Updated Sucessfull", "click tv_ok",
                "click layout_delete_subject 0", "tap ok", "wait", "click tv_ok");
        List<Map<String, String>> years = phone.server.table("GalleryYear");
        assertEquals(1, years.size());
        assertEquals("2026-27", years.get(0).get("YearName"));
        run("expect 2026-27");
    }

    @Test
    public void celebrationDaysNeedAYearAndKeepTheirYear() throws Exception {
        start();
        String year = save("GalleryYear", "YearID", "YearName", "2024-25").get("YearID");
        run("open " + GALLERY + " FragmantName=Year", "wait", "back", "open " + GALLERY + " FragmantName=Celebration", "wait",
                "click tv_add_year", "type et_subject Diwali");
        // The day has a name but no year yet, so submitting is refused.
        says("click tv_submit", "Select Year");
        run("click tv_year", "tap 2024-25", "click tv_submit", "wait", "click tv_ok", "wait", "expect Diwali");
        // The stored day carries the id of the year that was picked, not the year's text.
        assertEquals(year, phone.server.first("GalleryCelebration", "Name", "Diwali").get("YearID"));
        // a new day after editing another still needs its year
        run("click layout_edit 0", "click tv_unit_price_cross", "click tv_add_year", "type et_subject Holi");
        says("click tv_submit", "Select Year");
        // The year still has a day that refers to it, so deleting the year is refused with this
        // message, and the next assertion shows its row survives.
        run("back", "open " + GALLERY + " FragmantName=Year", "wait", "click layout_delete_subject 0", "tap ok", "wait",
                "expect Please First Remove this Year wise Video");
        assertEquals(1, phone.server.table("GalleryYear").size());
        run("open " + GALLERY + " FragmantName=Celebration", "wait", "click layout_delete_subject 0", "tap ok", "wait", "click tv_ok", "wait");
        assertFalse(screen().contains("Diwali"));
    }

    @Test
    public void photosGoIntoACelebrationFolderAndShowThere() throws Exception {
        start();
        String cid = diwali();
        run("open " + GALLERY + " FragmantName=Image", "wait");
        // Each pass uploads one photo into the same day, so the table should then hold 2 rows.
        for (int i = 0; i < 2; i++) {
            run("click iv_insert_btn_des_notes", "wait", "click tv_year", "tap 2024-25", "click tv_cel_day", "tap Diwali",
                    "click tv_uplod_image", "pick stubs/phone/files/photo.png", "click tv_submit_homework", "wait");
        }
        assertTrue(phone.top() instanceof GalleryActivity);
        assertEquals(2, phone.server.find("GalleryImage", "CID", cid).size());
        assertTrue(phone.server.calls.contains("Send_Notification_to_allstudents"));
        // The day's tile on the Image list gets a drawable as soon as the folder has photos.
        assertNotNull(((ImageView) phone.top().findViewById(R.id.imgCeleb)).getDrawable());
        run("expect Diwali", "click imgCeleb 0", "wait");
        assertTrue(phone.top() instanceof CelebImageActivity);
        // The static list that the image viewer fills holds both photos of the tapped day.
        assertEquals(2, CelebImageActivity.celebImgStringArrayList.size());
        // the tapped download icon blinks; each download is kept, more than the 61 random numbers in the file name
        View icon = ((ViewPager) phone.top().findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.iv_deonload);
        icon.performClick();
        assertNotNull(icon.getAnimation());
        // With the click above, this makes 1 + 62 = 63 downloads, and each one must end up as its
        // own file in the folder checked below.
        for (int i = 0; i < 62; i++) run("click iv_deonload");
        run("wait");
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                phone.top().getString(R.string.foldername) + "/GalleryImages");
        assertEquals(63, dir.list().length);
        // Deleting the day's entry removes every GalleryImage row for that day, both photos
        // included.
        run("back", "click layout_del 0", "tap ok", "wait", "expect Deleted Sucessfull");
        assertTrue(phone.server.find("GalleryImage", "CID", cid).isEmpty());
    }

    @Test
    public void photosPickedTogetherAreAllSentAndTheSendingStops() throws Exception {
        start();
        String cid = diwali();
        run("open " + GALLERY + " FragmantName=Image", "wait", "click iv_insert_btn_des_notes", "wait", "click tv_year", "tap 2024-25",
                "click tv_cel_day", "tap Diwali", "click tv_uplod_image");
        // Each Uri is built from the stub file's absolute path, and the same photo is used twice
        // to act as a two-photo pick.
        Uri photo = Uri.parse(new File("stubs/phone/files/photo.png").getAbsolutePath());
        Intent two = new Intent().putParcelableArrayListExtra("image_uris", new ArrayList<>(Arrays.asList(photo, photo)));
        // a first try finds no server and fails; the photos picked again are then all sent
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        // Hands the two-Uri result to the request the screen started for its image pick.
        shadowOf(phone.top()).receiveResult(phone.pending, Activity.RESULT_OK, two);
        run("click tv_submit_homework", "wait", "wait", "expect failed", "click tv_uplod_image");
        // The property is restored before the second pick, so the retry can reach the server.
        System.setProperty("http.proxyPort", port);
        shadowOf(phone.top()).receiveResult(phone.pending, Activity.RESULT_OK, two);
        phone.pending = null;
        run("click tv_submit_homework", "wait", "wait", "expect Upload successful");
        // Exactly two rows: the failed try stored none, and the retry sent each picked photo once.
        assertEquals(2, phone.server.find("GalleryImage", "CID", cid).size());
        // nothing is left waiting to run on the main thread
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void anUploadNeedsAYearADayAndAPhoto() throws Exception {
        start();
        diwali();
        run("open AddImgessinFolders", "wait");
        // Each missing field is reported in turn: first year, then day, then photo. Each prompt
        // appears only once the earlier field is filled.
        says("click tv_submit_homework", "Select Year");
        run("click tv_year", "tap 2024-25");
        says("click tv_submit_homework", "Select Celebration Day");
        run("click tv_cel_day", "tap Diwali");
        says("click tv_submit_homework", "Select Image");
        assertFalse(phone.server.calls.contains("User_Add_ImageGallery"));
        // a failed upload closes the wait dialog and says so: an error status, then no server
        run("click tv_uplod_image", "pick stubs/phone/files/photo.png");
        // A handler that returns null makes the server answer this call with an error.
        phone.server.on("User_Add_ImageGallery", p -> null);
        run("click tv_submit_homework");
        says("wait", "failed");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The proxy port stays at 1 for the rest of this test, so the next submit cannot connect.
        System.setProperty("http.proxyPort", "1");
        run("click tv_submit_homework");
        says("wait", "failed");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void videosAreListedByPositionPlayedAndDeleted() throws Exception {
        start();
        diwali();
        run("open " + GALLERY + " FragmantName=Video", "wait");
        // The videos are entered in reverse position order, so the list must sort them by
        // position, not by entry order.
        String[][] videos = {{"Prize giving", "2", "xyz789"}, {"Welcome song", "1", "abc123"}};
        for (String[] v : videos) {
            run("click iv_insert_btn_des_notes", "wait", "click tv_year", "tap 2024-25", "click tv_cel_day", "tap Diwali",
                    "type et_text_homework " + v[0], "type et_pos " + v[1], "type et_url https://youtu.be/" + v[2], "click tv_submit_homework", "wait");
        }
        assertEquals(2, phone.server.table("GalleryVideo").size());
        run("click iv_banner 0");
        // Row 0 is the video at position 1, and its short link's id becomes a watch URL with a
        // zero start time.
        assertEquals("https://www.youtube.com/watch?v=abc123&t=0", phone.pending.getDataString());
        run("click layout_del 0", "tap ok", "wait", "expect Video Deleted Sucessfull");
        // Deleting row 0 removes the position-1 video, so the only row left is the one entered
        // first.
        assertEquals("Prize giving", phone.server.table("GalleryVideo").get(0).get("Video_Name"));
    }

    @Test
    public void aVideoNeedsItsFieldsAndAYoutuBeLink() throws Exception {
        start();
        diwali();
        run("open AddNewVideos", "wait", "click tv_year", "tap 2024-25", "click tv_cel_day", "tap Diwali",
                "click tv_submit_homework", "expect Enter Video Name", "type et_text_homework Song", "click tv_submit_homework", "expect Enter Position",
                "type et_pos 1", "click tv_submit_homework", "expect Enter Youtube URL", "type et_url https://example.com/v/abc");
        // A link that does not use the expected short form is refused before any call is made.
        says("click tv_submit_homework", "Enter Valid Url");
        assertFalse(phone.server.calls.contains("User_Add_VideoGallery"));
    }

    @Test
    public void bannersComeFromCameraOrGalleryAndAreDeleted() throws Exception {
        start("open " + GALLERY + " FragmantName=AppBaner", "wait", "click iv_insert_btn_des_notes", "wait");
        // A banner with no image is refused, and no add call is made.
        says("click tv_submit_homework", "Required Image");
        assertFalse(phone.server.calls.contains("User_Add_AndroidBanner"));
        run("back");
        // One banner comes through the camera option and one through the gallery option. Both then
        // receive the same picked stub file.
        String[][] banners = {{"Admissions open", "Take Photo"}, {"Annual day", "Choose from Gallery"}};
        for (String[] b : banners) {
            run("click iv_insert_btn_des_notes", "wait", "type et_text_homework " + b[0], "click tv_uplod_image", "tap " + b[1],
                    "pick stubs/phone/files/photo.png", "wait", "click tv_submit_homework", "wait");
        }
        List<Map<String, String>> stored = phone.server.table("Banner");
        assertEquals(2, stored.size());
        // Tapping banner row 1 opens the full-size viewer.
        run("expect Admissions open", "expect Annual day", "click iv_banner 1", "wait");
        assertTrue(phone.top() instanceof ZoomImages);
        run("back", "click layout_del 0", "tap ok", "wait", "expect Banner Deleted Sucessfull");
        assertEquals(1, phone.server.table("Banner").size());
    }

    @Test
    public void staffSectionsAreAddedRenamedAndDeletedButNotNameless() throws Exception {
        // Sections follow the same add, rename and delete pattern as years, but on SectionsList
        // and the GallerySection table.
        start("open SectionsList", "wait", "click tv_add_year", "click tv_submit", "expect Enter Section");
        for (String s : new String[]{"Teachers", "Office"}) run("click tv_add_year", "type et_subject " + s, "click tv_submit", "wait", "click tv_ok");
        // Row 1, the second section added, is renamed and row 0 is deleted, so one renamed row
        // should remain.
        run("click layout_edit 1", "type et_subject Office staff", "click tv_submit", "wait", "click tv_ok",
                "click layout_delete_subject 0", "tap ok", "wait", "click tv_ok");
        List<Map<String, String>> sections = phone.server.table("GallerySection");
        assertEquals(1, sections.size());
        assertEquals("Office staff", sections.get(0).get("Name"));
    }
}
