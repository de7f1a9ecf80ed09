/*
 * Robolectric tests that drive the admin app's study-material and school-result screens as an
 * admin user. Each test feeds script steps to run and then checks the rows and call names recorded
 * by phone.server. openFolder writes a folder row straight into the server table and enters that
 * folder, so the material tests start inside an existing folder. inFolder only works once the
 * upload sheet is open, because it picks the folder from that sheet's parent list. Assertions
 * check table contents, the activity on top and the intent held in phone.pending, not view
 * internals.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import android.content.Context;
import android.net.ConnectivityManager;

import com.pelsator.schoolapp.school_management.adminApp.activity.StudyMaterialActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.ViewImageAllNew;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Study material folders and their material (O1), school board results (P1). */
@RunWith(RobolectricTestRunner.class)
public class MaterialTest extends WithPhone {

    /**
     * Signs in as admin before any steps run, so every test that starts here has the admin
     * session. Called with no lines, it only signs in.
     */
    private void start(String... lines) throws Exception {
        phone("admin");
        run(lines);
    }

    /**
     * Builds one row from alternating key/value strings and saves it in the named table. It
     * returns the row map as stored, so callers can read the key named by idKey.
     */
    private Map<String, String> save(String table, String idKey, String... keyValues) {
        return phone.server.save(table, idKey, row(keyValues));
    }

    /** Opens folder Science notes of 1st A (as the folder screen stores it) and answers its id. */
    private String openFolder() throws Exception {
        // The standard, division and name seeded here make the label that inFolder taps later. The
        // returned Id is the value that stored material must carry as ParentFolderId.
        String id = save("MaterialFolder", "Id", "SchoolSectionYearID", "1", "StandardId", "1", "StdName", "1st", "Division", "A",
                "Name", "Science notes", "InsertDate", "12/17/2026").get("Id");
        // Clicking the first list item moves the following steps inside the seeded folder, the
        // only folder in the table.
        run("open MainFolderStudayMatrilas", "wait", "click item_cart 0", "wait");
        return id;
    }

    /** In the open upload sheet: material of the folder itself, from its parent list. */
    private void inFolder() throws Exception {
        // Chooses the no-subfolder option before opening the parent list, then taps the folder by
        // its name with its standard and division in brackets.
        run("tap Without Sub Folder", "click tv_standed", "wait", "tap Science notes (1st-A)");
    }

    @Test
    public void aFolderIsMadeForEachChosenDivisionAndDeleted() throws Exception {
        // Checking two divisions under one standard must give one folder per division, each listed
        // with its own standard-division label.
        start("open MainFolderStudayMatrilas", "wait", "click tv_create_new_folfer", "type et_subject Science notes",
                "click tv_standed", "wait", "click chkAndroid 0", "click tv_standed", "click tv_divition", "wait",
                "click chkAndroid 0", "click chkAndroid 1", "click tv_submit", "wait", "expect STD: 1st-A", "expect STD: 1st-B");
        List<Map<String, String>> folders = phone.server.find("MaterialFolder", "Name", "Science notes", "StandardId", "1");
        // Two rows, both named and under standard 1, one for each checked division.
        assertEquals(2, folders.size());
        // After the confirmed delete of list item 1, only the division A folder remains, so index
        // 1 was the division B folder.
        run("click layout_del 1", "tap ok", "wait");
        assertEquals(1, phone.server.table("MaterialFolder").size());
        assertEquals("A", phone.server.table("MaterialFolder").get(0).get("Division"));
    }

    @Test
    public void aFolderNeedsANameAStandardAndADivision() throws Exception {
        // Submit checks the name first, then the standard, then the division, and stops with that
        // field's own message at the first one missing.
        start("open MainFolderStudayMatrilas", "wait", "click tv_create_new_folfer", "click tv_submit", "expect Enter Name",
                "type et_subject Science notes");
        says("click tv_submit", "Standard");
        run("click tv_standed", "wait", "click chkAndroid 0", "click tv_standed");
        says("click tv_submit", "Division");
        // No folder save call reaches the server while any field is missing.
        assertFalse(phone.server.calls.contains("UserInsertUpdate_Studymaterial_Foldername_Parent"));
    }

    @Test
    public void textVideoPdfAndPhotoAreStoredInTheFolderAndOpen() throws Exception {
        start();
        String folder = openFolder();
        // The four material types (text, video link, PDF, photo) are uploaded in turn, and the
        // upload sheet is reopened and the folder chosen again for each one.
        run("click upload", "click lay_des");
        inFolder();
        run("type et_title Cells", "type et_description A cell is the smallest unit of life.", "click tv_upload_submit", "wait",
                "click upload", "click lay_video");
        inFolder();
        run("type et_title Plant cells", "type et_url https://youtu.be/cell42", "click tv_upload_submit", "wait", "click upload", "click lay_pdf");
        inFolder();
        run("type et_title Worksheet", "click tv_uplod_pdf", "pick stubs/phone/files/tiny.pdf", "expect tiny.pdf", "click tv_upload_submit", "wait",
                "click upload", "click lay_images");
        inFolder();
        run("type et_title Cell diagram", "click tv_uplod_image", "tap Choose from Gallery");
        // The photo form gets a gallery pick and then a camera photo before it is submitted.
        pickOnlinePhoto();
        run("click tv_uplod_image", "tap Take Photo", "pick stubs/phone/files/photo.png", "wait",
                "click tv_upload_submit", "wait");
        List<Map<String, String>> stored = phone.server.find("StudyMaterial", "ParentFolderId", folder);
        // Four rows under the folder, one for each type uploaded above.
        assertEquals(4, stored.size());
        assertTrue(phone.server.first("StudyMaterial", "Type", "PDF").get("PDF").endsWith(".pdf"));
        // Saving material also triggers the call that notifies students.
        assertTrue(phone.server.calls.contains("Send_Notification_to_Students"));
        run("item directmatrial 1");
        // The short video link typed above opens as a full watch URL that carries the same video
        // id and a start time of zero.
        assertEquals("https://www.youtube.com/watch?v=cell42&t=0", phone.pending.getDataString());
        // Item 3 is the photo material. It opens in the image viewer, which shows its title.
        run("item directmatrial 3", "wait");
        assertTrue(phone.top() instanceof ViewImageAllNew);
        run("expect Cell diagram");
    }

    @Test
    public void subFoldersNeedAParentAndHoldTheirOwnMaterial() throws Exception {
        start();
        String folder = openFolder();
        run("click tv_create_new_folfer", "type et_subject Chapter 1");
        // A sub folder without a chosen parent folder is refused.
        says("click tv_submit", "Select Folder");
        // Checking the first parent, the seeded folder, lets the sub folder save and appear in the
        // list.
        run("click tv_parent_multiple_folder", "wait", "click chkAndroid 0", "click tv_submit", "wait", "expect Chapter 1");
        String sub = phone.server.first("MaterialSubFolder", "ParentFolderId", folder).get("Id");
        run("click upload", "click lay_des", "tap Sub Folder");
        // Once Sub Folder is chosen, submit requires a folder before anything else.
        says("click tv_upload_submit", "Select Folder");
        // Submit asks for the title only after both the parent and the sub folder are chosen.
        run("click tv_standed", "wait", "tap Science notes (1st-A)", "click tv_folder_name", "wait", "tap Chapter 1 (1st-A)",
                "click tv_upload_submit", "expect Enter Title", "type et_title Chapter 1 summary", "click tv_upload_submit", "wait");
        // Material saved into a sub folder stores the sub folder's id as FolderId.
        assertEquals(sub, phone.server.first("StudyMaterial", "Title", "Chapter 1 summary").get("FolderId"));
        // Opening the sub folder's item shows the material list that contains the new entry.
        run("click item_cart 0", "wait");
        assertTrue(phone.top() instanceof StudyMaterialActivity);
        run("expect Chapter 1 summary");
    }

    @Test
    public void schoolResultsAreListedAndTheirPictureZoomed() throws Exception {
        // Both board results are listed with their figures, and clicking the second one opens the
        // zoom screen.
        start("open SchoolResult", "wait", "expect SSC Board Result", "expect HSC Board Result", "expect 96.40", "click layout 1", "wait");
        assertTrue(phone.top() instanceof ZoomImages);
        // Only the end of the image extra is compared, so the host part of the picture's path is
        // not fixed by the test.
        assertTrue(phone.top().getIntent().getStringExtra("image").endsWith("/Schools/greenvalley.school.example/Resultinfo/hsc2026.png"));
    }

    @Test
    public void schoolResultsWaitForANetwork() throws Exception {
        start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        run("open SchoolResult", "expect Please Check Your internet connection...!");
        // The results screen shows the connection message without calling the result service.
        assertFalse(phone.server.calls.contains("GetSchoolResult"));
    }
}
