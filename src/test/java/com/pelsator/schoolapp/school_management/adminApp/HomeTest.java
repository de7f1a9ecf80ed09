/*
 * Exercises the home screen and its drawer under Robolectric. A session starts for a named user,
 * MainActivity is opened, and scripted steps drive the year/school/section dialog, the dashboard
 * tiles, the saved-school list, logout and drawer entries. Results are read from shared
 * preferences through pref, from visible text through text and screen, and from the server's
 * tables and call list. Several tests change server rows or preferences and then open MainActivity
 * again, so its start calls run again against the new data.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.pelsator.schoolapp.school_management.adminApp.activity.ContactUs;
import com.pelsator.schoolapp.school_management.adminApp.activity.DeveloperDetailsActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.EnterMobileNoSir;
import com.pelsator.schoolapp.school_management.adminApp.activity.EnterSchoolCode;
import com.pelsator.schoolapp.school_management.adminApp.activity.LoginActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.MainActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.SettingActivity;
import com.pelsator.schoolapp.school_management.adminApp.db.DatabaseHelper;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import phone.Phone;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen and its menu: year choice, dashboard, saved schools, logout, settings and the drawer's pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends WithPhone {
    /**
     * These steps open the three pickers of the year dialog. Each one must be followed by a wait
     * and an item step on its own list: rv_standed, rv_subjcet_gp or rv_exam_neme.
     */
    private static final String YEAR = "click tv_standed", SCHOOL = "click tv_subject_gp", SECTION = "click tv_exam_name";

    /** The home screen of USER's session, its start calls done. */
    private Phone home(String user) throws Exception {
        phone(user);
        run("open MainActivity", "wait");
        return phone;
    }

    /** The showing year/school/section dialog. */
    private Dialog yearDialog() {
        // The year dialog is found by its tv_save view, and the result is null when no such dialog
        // is showing.
        return phone.dialogs().stream().filter(d -> d.findViewById(R.id.tv_save) != null).findFirst().orElse(null);
    }

    @Test
    public void yearChoiceIsKeptAndShownOnTheNewHome() throws Exception {
        home("admin");
        // A stored STDID lets the test check that saving a new year clears it.
        Common.setPreferenceString(RuntimeEnvironment.getApplication(), "STDID", "1");
        run("click tv_change_year", YEAR, "wait", "item rv_standed 1", SCHOOL, "wait", "item rv_subjcet_gp 0",
                SECTION, "wait", "item rv_exam_neme 0", "click tv_save", "wait");
        // In the seeded data, year item 1 resolves to combination id 2 and the year name 2025-26.
        assertEquals("2", pref("SchoolSectionYearID"));
        assertEquals("2025-26", pref("Year"));
        assertEquals("", pref("STDID"));
        assertEquals("2025-26", text(R.id.tv_year));
        assertEquals("0", text(R.id.tv_total_counts));
        // The student count must be fetched again after the combination is looked up, so its last
        // call comes after the first lookup.
        assertTrue(phone.server.calls.lastIndexOf("GetStudentsCount") > phone.server.calls.indexOf("A_SchoolSectionYearID"));
    }

    @Test
    public void yearChoiceAsksForEachStepAndRefusesAnUnknownCombination() throws Exception {
        home("admin");
        // With these four keys empty, opening MainActivity must force the year dialog.
        for (String key : new String[]{"SchoolSectionYearID", "YearID", "SchoolID", "SetionID"}) {
            Common.setPreferenceString(RuntimeEnvironment.getApplication(), key, "");
        }
        run("open MainActivity", "wait");
        // The close button is hidden, so the forced dialog can only be left by a valid choice.
        assertEquals(View.GONE, yearDialog().findViewById(R.id.tv_close).getVisibility());
        // Save asks for the first step still missing. Opening a later picker before the step it
        // depends on asks for that step instead.
        run("click tv_save", "expect Select Year...!", SCHOOL, "expect Plase Select Year", YEAR, "wait", "item rv_standed 1",
                "click tv_save", "expect Select School...!", SECTION, "expect Plase Select School",
                SCHOOL, "wait", "item rv_subjcet_gp 0", "click tv_save", "expect Select Section...!");
        // With combination row 2 removed, the lookup finds nothing. The prefs stay empty and the
        // dialog stays open.
        phone.server.delete("SchoolSectionYear", "SchoolSectionYearID", "2");
        run(SECTION, "wait", "item rv_exam_neme 0", "click tv_save", "wait", "expect Failed=[]");
        assertEquals("", pref("SchoolSectionYearID"));
        assertEquals("", pref("YearID"));
        assertTrue(yearDialog() != null);
    }

    @Test
    public void dashboardShowsTheStoredCountsAgainOnRefreshAndLogsEachStart() throws Exception {
        home("admin");
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.lay_user_count).getVisibility());
        // The seeded data holds two leave requests.
        assertEquals("2", text(R.id.tc_leve_coumt));
        assertEquals(1, phone.server.find("LoginHistory", "UserId", "1").size());
        // The first leave row is copied with an empty Id so the server stores it as a new row. It
        // is dated today in the MM/dd/yyyy form that the count matches on.
        Map<String, String> leave = new LinkedHashMap<>(phone.server.table("LeaveRequest").get(0));
        leave.put("Id", "");
        leave.put("TodayDate", new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
        phone.server.save("LeaveRequest", "Id", leave);
        phone.server.save("Circular", "Id", row("Date", leave.get("TodayDate")));
        run("click lay_fress", "wait");
        // After the refresh the leave count goes from 2 to 3, and the circular count from 0 to 1.
        assertEquals("3", text(R.id.tc_leve_coumt));
        assertEquals("1", text(R.id.tv_circular_count));
    }

    @Test
    public void tilesTheRightsSetToZeroDoNothing() throws Exception {
        home("teacher");
        // The teacher's home hides the user-count block that admin sees.
        assertEquals(View.GONE, phone.top().findViewById(R.id.lay_user_count).getVisibility());
        run("click layout_test_msg", "click lay_feed_back");
        assertTrue(phone.top() instanceof MainActivity);
        // Tiles whose rights are 0 neither leave MainActivity nor open the customize dialog.
        assertTrue(phone.dialogs().stream().noneMatch(d -> d.findViewById(R.id.radio_customize) != null));
        // Rights are read again when MainActivity is opened, so setting SMS to 1 makes the tile
        // open its dialog.
        phone.server.first("AppMenu", "userid", "2").put("SMS", "1");
        run("open MainActivity", "wait", "click layout_test_msg", "expect Customize");
    }

    @Test
    public void homeSendsBackToTheSchoolCodeWhenTheUserOrTheSchoolIsGone() throws Exception {
        home("teacher");
        // Once the user row is gone, the next start shows Invalid User, goes back to school-code
        // entry and clears the id pref.
        phone.server.delete("User", "id", "2");
        run("open MainActivity", "wait", "expect Invalid User");
        assertTrue(phone.top() instanceof EnterSchoolCode);
        assertEquals("", pref("id"));
        phone.session("admin");
        // Without its school row, the session's school code is rejected and the stored Domain is
        // cleared.
        phone.server.delete("School", "Schoolcode", "GV2026");
        run("open MainActivity", "wait", "expect School code is incorrect", "tap OK");
        assertTrue(phone.top() instanceof EnterSchoolCode);
        assertEquals("", pref("Domain"));
    }

    /**
     * Writes two saved logins into the local database. The second has id 2, login type Sir and
     * year 2025-26, which the switch test expects to see.
     */
    private void saveSchools() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertEmployee("GV2026", "greenvalley.school.example", "", "Green Valley School", "1", "Asha Admin", "", "Admin", "Admin",
                "1", "2026-27", "Green Valley School", "Primary", "1", "1", "1", "");
        db.insertEmployee("RS2026", "riverside.school.example", "", "Riverside School", "2", "Ravi Teacher", "", "Teacher", "Sir",
                "2", "2025-26", "Green Valley School", "Primary", "2", "1", "1", "");
    }

    @Test
    public void savedSchoolRowSwitchesTheLoginAndRestarts() throws Exception {
        saveSchools();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        home("admin");
        // Tapping the second saved login restarts home with that row's domain, id and year.
        // AppType becomes SirAPP for a Sir row.
        run("click lay_new_s", "tap Ravi Teacher", "wait");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("riverside.school.example", pref("Domain"));
        assertEquals("2", pref("id"));
        assertEquals("SirAPP", pref("AppType"));
        assertEquals("2025-26", text(R.id.tv_year));
    }

    @Test
    public void addedSchoolLoginsAreSavedOnceEachAndListed() throws Exception {
        // A null user starts the phone with no session, so the flow begins at school-code entry.
        phone(null);
        // One script does school code, credentials and then the first item of each year-dialog
        // picker.
        String[] login = {"type et_user_name GV2026", "click tv_btn_login", "wait", "type et_user_name1 admin", "type et_password1 admin123",
                "click tv_btn_login1", "wait", YEAR, "wait", "item rv_standed 0", SCHOOL, "wait", "item rv_subjcet_gp 0", SECTION, "wait",
                "item rv_exam_neme 0", "click tv_save", "wait"};
        run("open EnterSchoolCode");
        run(login);
        // Slots 3 and 4 are swapped for the teacher's credentials, so the same script logs in a
        // second account.
        login[3] = "type et_user_name1 teacher";
        login[4] = "type et_password1 teach123";
        run("click lay_add_scoll");
        run(login);
        run("click tv_change_year", "click tv_save", "wait");
        run("click lay_manage_school", "expect Asha Admin", "expect Ravi Teacher");
        // Two entries show each login was saved once, even though the year dialog was saved again.
        assertEquals(2, ((ListView) phone.top().findViewById(R.id.listemp)).getCount());
        run("back");
        assertTrue(phone.top() instanceof MainActivity);
        // Deleting row 1, the second login, leaves the first one active, as the name pref shows.
        run("click lay_manage_school", "item listemp 1 tv_delete", "tap ok", "back", "wait");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("Asha Admin", pref("name"));
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToTheLoginItCameFrom() throws Exception {
        home("admin");
        // For admin, drawer entry 18 is logout. Cancelling its prompt keeps the home screen.
        run("item drawerListView 18", "tap cancel");
        assertTrue(phone.top() instanceof MainActivity);
        run("item drawerListView 18", "tap ok", "wait");
        assertTrue(phone.top() instanceof LoginActivity);
        assertEquals("", pref("id"));
        assertEquals("", pref("SchoolSectionYearID"));
        // Logout clears the id and year but keeps Domain, so the login screen stays on the same
        // school.
        assertEquals("greenvalley.school.example", pref("Domain"));
        phone.session("teacher");
        Common.setPreferenceString(RuntimeEnvironment.getApplication(), "WhatLogin", "Sir");
        // For a teacher session the drawer has logout at 17. With WhatLogin set to Sir, it leads
        // to mobile-number entry instead.
        run("open MainActivity", "wait", "item drawerListView 17", "tap ok", "wait");
        assertTrue(phone.top() instanceof EnterMobileNoSir);
    }

    @Test
    public void settingsAreKeptAndShownAgain() throws Exception {
        home("admin");
        // Each switch writes "off" into its own pref when it is switched off.
        run("item drawerListView 12", "click switcher_pin", "click switcher_notification");
        assertEquals("off", pref("homeworkimagecompress"));
        assertEquals("off", pref("notionoff"));
        run("back", "item drawerListView 12");
        assertTrue(phone.top() instanceof SettingActivity);
        // Opening settings again shows the saved state rather than the default.
        assertFalse(((Switch) phone.top().findViewById(R.id.switcher_pin)).isChecked());
        assertEquals("OFF", text(R.id.tv_noti_on_off));
        run("click switcher_notification");
        assertEquals("on", pref("notionoff"));
    }

    @Test
    public void developerDetailsOpenFromTheLinkAndTheDrawer() throws Exception {
        home("admin");
        run("click tv_weblink");
        assertTrue(phone.top() instanceof DeveloperDetailsActivity);
        // The footer link and drawer entry 11 open the same developer screen.
        run("back", "item drawerListView 11");
        assertTrue(phone.top() instanceof DeveloperDetailsActivity);
    }

    @Test
    public void shareAndRateHandThePhoneTheirIntents() throws Exception {
        home("admin");
        run("item drawerListView 9");
        // Drawer entry 9 hands the phone a chooser, and the send intent sits inside it under
        // EXTRA_INTENT.
        Intent send = phone.pending.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + Phone.PACKAGE));
        // The rating prompt is first declined with Later and asked again, then accepted. Accepting
        // leaves a view intent for the app's store page.
        run("item drawerListView 10", "tap Later", "item drawerListView 10", "tap Rate now");
        assertEquals(Intent.ACTION_VIEW, phone.pending.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + Phone.PACKAGE, phone.pending.getDataString());
    }

    @Test
    public void contactUsShowsTheSchoolsStoredContact() throws Exception {
        home("admin");
        // The stored contact row is changed just before opening, which shows the screen reads it
        // when it opens.
        phone.server.table("Contactus").get(0).put("Address", "1 New Street");
        run("item drawerListView 8", "wait");
        assertTrue(phone.top() instanceof ContactUs);
        assertEquals("1 New Street", text(R.id.tv_address));
        assertEquals("office@greenvalley.school.example", text(R.id.tv_email));
    }
}
