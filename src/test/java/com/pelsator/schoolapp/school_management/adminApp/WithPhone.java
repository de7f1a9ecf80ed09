package com.pelsator.schoolapp.school_management.adminApp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the test classes share: a quiet Phone against the server replacement, ended after each test, and what they read from it. */
public abstract class WithPhone {
    protected Phone phone;

    /** A quiet Phone with the server replacement up and, for USER (not null), that user's stored session. */
    protected Phone phone(String user) throws Exception {
        phone = new Phone();
        phone.quiet = true;
        phone.begin(false);
        return user == null ? phone : phone.session(user);
    }

    @After
    public void stop() {
        phone.end();
    }

    protected void run(String... lines) throws Exception {
        for (String line : lines) phone.run(line);
    }

    /** The visible texts of the screen on top. */
    protected String screen() {
        return Phone.texts(phone.top().getWindow().getDecorView());
    }

    protected String text(int id) {
        return ((TextView) phone.top().findViewById(id)).getText().toString();
    }

    protected int rows(int id) {
        return ((RecyclerView) phone.top().findViewById(id)).getAdapter().getItemCount();
    }

    /** Runs LINE and checks that it shows TOAST, one toast only. */
    protected void says(String line, String toast) throws Exception {
        int before = ShadowToast.shownToastCount();
        run(line);
        assertEquals(before + 1, ShadowToast.shownToastCount());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Answers the waiting gallery with a photo kept only online, to which the media store gives no file path. */
    protected void pickOnlinePhoto() {
        RoboCursor online = new RoboCursor();
        online.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        online.setResults(new Object[][]{{null}});
        Uri uri = Uri.parse("content://photos/online");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, online);
        shadowOf(phone.top()).receiveResult(phone.pending, Activity.RESULT_OK, new Intent().setData(uri));
        phone.pending = null;
    }

    protected static Map<String, String> row(String... keyValues) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put(keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** Stores the preferences KEY, VALUE, ... as the app's screens would have. */
    protected static void prefs(String... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) Common.setPreferenceString(RuntimeEnvironment.getApplication(), keyValues[i], keyValues[i + 1]);
    }

    protected static String pref(String key) {
        return Common.getPreferenceString(RuntimeEnvironment.getApplication(), key, "");
    }

    /** What the server replacement serves at URL (an HTTP error fails). */
    protected static byte[] served(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A file of stubs/phone/files, as picked in the runs. */
    protected static byte[] file(String name) throws Exception {
        return Files.readAllBytes(Paths.get("stubs/phone/files/" + name));
    }
}
