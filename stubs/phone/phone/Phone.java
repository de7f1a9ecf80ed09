/*
 * Runs the app under Robolectric from a JUnit test and drives it with text commands as a user
 * would. begin starts the SchoolServer, sets up storage, the Media provider and the package
 * record, then launches the launcher activity; session can store login preferences instead, so a
 * script can open a screen directly. Phone keeps its own back stack of Screen entries: after every
 * command, settle runs the main looper, pushes the app's own started activities, grants permission
 * requests, parks outside requests in pending for pick, and pops finished screens, handing each
 * result to its caller. Lookups for find, tap, nth and expect try the showing popup first, then
 * the top screen's dialogs, then the screen itself. They skip invisible views, and most of them
 * also skip pager pages not turned to. screen() prints only the server calls and toasts not
 * printed before, using the calls and shownToasts counters; begin must run first, because run,
 * session and screen read server.
 */
package phone;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cafe.adriel.androidaudiorecorder.AndroidAudioRecorder;
import com.goodiebag.pinview.Pinview;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.vincent.filepicker.filter.entity.AudioFile;
import com.vincent.filepicker.filter.entity.BaseFile;
import com.vincent.filepicker.filter.entity.NormalFile;
import com.wafflecopter.multicontactpicker.ContactResult;
import com.wafflecopter.multicontactpicker.MultiContactPicker;
import com.wafflecopter.multicontactpicker.RxContacts.PhoneNumber;

import school.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric as a phone would, against the school server replacement, and
 * plays a script of user steps (see README). `mvn -q test -Dtest=Phone -Dphone.script=FILE`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    /**
     * Resource package for every id lookup, and the test in settle that tells the app's own
     * activities from outside ones such as pickers.
     */
    public static final String PACKAGE = "com.pelsator.schoolapp.school_management.adminApp";

    /** One activity on the back stack, with who started it for which request. */
    static final class Screen {
        final ActivityController<? extends Activity> controller;
        /**
         * The screen that was on top when this one was launched, or null for a first screen; a
         * result goes back to it only while it is still on the stack.
         */
        final Screen caller;
        /**
         * -1 when not started for a result; settle hands a result back only for a code of 0 or
         * more.
         */
        final int requestCode;
        Screen(ActivityController<? extends Activity> c, Screen caller, int requestCode) {
            this.controller = c; this.caller = caller; this.requestCode = requestCode;
        }
        Activity activity() { return controller.get(); }
    }

    public SchoolServer server;
    /**
     * The last element is the top screen; launch appends, while settle and clearFor remove.
     */
    final List<Screen> stack = new ArrayList<>();
    /**
     * An outside request (camera, picker, recorder, contact picker) kept by settle until pick
     * answers it; a newer one replaces an unanswered one.
     */
    public Intent pending;
    /**
     * The screen that was on top when pending was seen; pick sends the result to it.
     */
    Screen pendingCaller;
    /**
     * How many server calls and toasts screen() has already printed, so each print shows only new
     * ones.
     */
    int calls, shownToasts;
    /**
     * Every toast text seen so far, in order; unlike screen(), expect searches all of them.
     */
    final List<String> toastTexts = new ArrayList<>();
    /**
     * When true, run prints the screen only for show, and nested run files do not echo their
     * lines.
     */
    public boolean quiet;

    @Test
    public void start() throws Exception {
        // The script file comes from the phone.script property, falling back to
        // stubs/phone/start.txt.
        String script = System.getProperty("phone.script", "stubs/phone/start.txt");
        begin(true);
        for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
            // Only a '#' in the first column marks a comment; an indented '# x' is trimmed and run
            // as a command.
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            run(line.trim());
        }
    }

    /** Starts the server replacement, installs the app's package info and, when asked, launches its launcher. */
    public Phone begin(boolean launch) throws Exception {
        // Started first because session, sms, drop, wait and screen all read this server.
        server = new SchoolServer().start();
        // as on a phone, the public folders (Documents, Pictures) lie inside the external storage
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().createIfNotExists("external-files"));
        // a fresh phone: the FileProvider forgets the folders of an earlier run in this JVM
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        Robolectric.setupContentProvider(Media.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        // The mutable package record, so the signature and version set here are what the app's own
        // PackageManager queries return.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(PACKAGE);
        // One signature built from the ASCII bytes of that text.
        info.signatures = new Signature[]{new Signature("308201a53082010ea003020102".getBytes(StandardCharsets.US_ASCII))};
        info.versionCode = 1;
        info.versionName = "1.0";
        if (launch) {
            Intent main = app.getPackageManager().getLaunchIntentForPackage(PACKAGE);
            // The launcher screen has no caller and request -1; wait then lets its first server
            // calls finish, up to 10 seconds.
            launch(main, null, -1);
            run("wait");
        }
        return this;
    }

    /**
     * Stores what the school code, the login of USERNAME and the year choice would have stored, from the server's
     * data, so that a run can begin at a screen with `open` (tries begin behind the licence check).
     */
    public Phone session(String username) {
        // Uses the first School and SchoolSectionYear rows and the User row whose username
        // matches.
        Map<String, String> school = server.table("School").get(0), user = server.first("User", "username", username);
        Map<String, String> ssy = server.table("SchoolSectionYear").get(0);
        // Key and value pairs laid out flat; AppType is Adminapp when UserType is Admin and SirAPP
        // otherwise.
        String[] prefs = {"Domain", school.get("SchoolId"), "Schoolcodepin", school.get("Schoolcode"), "Name", school.get("Name"),
                "logo", school.get("logo"), "id", user.get("id"), "name", user.get("Name"), "imageurl", user.get("Image"),
                "UserType", user.get("UserType"), "AppType", "Admin".equals(user.get("UserType")) ? "Adminapp" : "SirAPP",
                "WhatLogin", "Admin", "MainScrrenSccccess", "MainScrrenSccccess", "SchoolSectionYearID", ssy.get("SchoolSectionYearID"),
                "Year", ssy.get("Year"), "SchoolName", ssy.get("SchoolName"), "SectionName", ssy.get("SectionName"),
                "YearID", ssy.get("YearID"), "SchoolID", ssy.get("SchoolID"), "SetionID", ssy.get("SectionID")};
        // Steps by two, so prefs[i] is a key and prefs[i + 1] its value; e.g. i = 0 stores Domain
        // = the school's SchoolId.
        for (int i = 0; i < prefs.length; i += 2) Common.setPreferenceString(RuntimeEnvironment.getApplication(), prefs[i], prefs[i + 1]);
        return this;
    }

    @After
    public void end() {
        // server stays null when begin failed before the server started.
        if (server != null) server.stop();
    }

    /**
     * Null with no screen, but find, back, menu, expect and shot dereference it, so those commands
     * need at least one screen.
     */
    public Activity top() { return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity(); }

    /** Runs one script command. */
    public void run(String line) throws Exception {
        // At most three parts: command, first argument, and the rest, spaces kept; e.g. "type name
        // Ann Lee" gives arg "name" and rest "Ann Lee".
        String[] w = line.split(" ", 3);
        String arg = w.length > 1 ? w[1] : "", rest = w.length > 2 ? w[2] : "";
        switch (w[0]) {
            case "type": type(find(arg), rest); break;
            // "click ID" clicks the view find returns; "click ID N" clicks the Nth visible view
            // with that id, counted from 0, so "click delete 2" clicks the third.
            case "click": (rest.isEmpty() ? find(arg) : nth(arg, Integer.parseInt(rest))).performClick(); break;
            // Everything after "tap ", spaces included, is the text to match.
            case "tap": tap(line.substring(4)); break;
            // "item LIST N [CHILD [TEXT]]": rest splits into the row number, an optional child id
            // name and optional text that may hold spaces.
            case "item": { String[] r = rest.split(" ", 3); item(find(arg), Integer.parseInt(r[0]), r.length > 1 ? r[1] : null, r.length > 2 ? r[2] : null); break; }
            case "menu": menu(arg); break;
            case "date": date(arg); break;
            case "rate": ((RatingBar) find(arg)).setRating(Float.parseFloat(rest)); break;
            case "back": back(); break;
            case "pick": pick(line.substring(5)); break;
            case "open": open(arg, rest); break;
            // Plays another script inline with the same skipping rule; each nested line is settled
            // and printed, and the run line is settled once more at the end.
            case "run": for (String l : Files.readAllLines(Paths.get(arg), StandardCharsets.UTF_8)) if (!l.trim().isEmpty() && !l.startsWith("#")) { if (!quiet) System.out.println("> " + l); run(l.trim()); } break;
            // With no number, waits at most 10 seconds.
            case "wait": waitQuiet(arg.isEmpty() ? 10 : Integer.parseInt(arg)); break;
            // Does nothing itself, but the print below still happens for it when quiet is set.
            case "show": break;
            case "shot": shot(arg); break;
            case "expect": expect(line.substring(7)); break;
            // Puts the last word of the server's latest SMS into the field; e.g. a message "a b
            // 123" gives "123".
            case "sms": { String m = server.sms.get(server.sms.size() - 1); ((EditText) find(arg)).setText(m.substring(m.lastIndexOf(' ') + 1)); break; }
            // "drop TABLE A B" passes the table and the first two words of rest to server.delete;
            // fewer than two words throws.
            case "drop": server.delete(arg, rest.split(" ")[0], rest.split(" ")[1]); break;
            default: throw new IllegalArgumentException("unknown command: " + line);
        }
        // Every command ends with settle, so screens it started or finished are handled before the
        // screen is printed.
        settle();
        if (!quiet || w[0].equals("show")) System.out.println(screen());
    }

    /** Types into an EditText (a Pinview's own field), or into an editable web page, whose script reports its content to the app's "Android" interface. */
    static void type(View v, String text) throws Exception {
        // A Pinview takes the text in its first child, which must be an EditText.
        if (v instanceof Pinview) v = ((Pinview) v).getChildAt(0);
        if (!(v instanceof WebView)) { ((EditText) v).setText(text); return; }
        // The object the page registered as "Android"; each public method that carries
        // JavascriptInterface and takes one parameter gets the text, as the page's script would
        // pass it.
        Object page = shadowOf((WebView) v).getJavascriptInterface("Android");
        for (Method m : page.getClass().getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class) && m.getParameterCount() == 1) m.invoke(page, text);
        }
    }

    View find(String idName) {
        // 0 means the app's resources have no id of that name.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", PACKAGE);
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        // Searched in order: popup, dialogs latest first, the visible on-page views of the screen,
        // and last Activity.findViewById, which ignores visibility and pages.
        View v = popup() == null ? null : popup().findViewById(id);
        for (Dialog d : dialogs()) if (v == null) v = d.findViewById(id);
        if (v == null) v = onScreen(top().getWindow().getDecorView(), id);
        if (v == null) v = top().findViewById(id);
        if (v == null) throw new AssertionError("no view " + idName + " on " + top().getClass().getSimpleName());
        return v;
    }

    /** The visible view R.id.ID of row N (from 0) in the showing dialog, else on the screen, as the rows lie on it. */
    View nth(String idName, int n) {
        // Rows are counted depth first in layout order; only the first dialog that has any match
        // counts, and fewer than N + 1 matches makes out.get throw.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", PACKAGE);
        List<View> out = new ArrayList<>();
        for (Dialog d : dialogs()) if (out.isEmpty()) collectId(d.getWindow().getDecorView(), id, out);
        if (out.isEmpty()) collectId(top().getWindow().getDecorView(), id, out);
        return out.get(n);
    }

    static void collectId(View v, int id, List<View> out) {
        // An invisible view hides its whole subtree; unlike onScreen, pages a pager has not turned
        // to are still walked.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectId(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The shown view with that id, of a pager only on the page turned to, if any. */
    static View onScreen(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            // Depth first, so the first match in child order wins.
            View found = offPage((ViewGroup) v, i) ? null : onScreen(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether child i of g is a page of a pager other than the one turned to (a turn may still be scrolling). */
    static boolean offPage(ViewGroup g, int i) {
        View c = g.getChildAt(i);
        // A page counts as turned to when its left edge equals the current item times the pager
        // width; e.g. item 2 of a 1080-wide pager is the child at left 2160. Decor children such
        // as tab strips are never off page.
        return g instanceof ViewPager && !((ViewPager.LayoutParams) c.getLayoutParams()).isDecor
                && c.getLeft() != ((ViewPager) g).getCurrentItem() * g.getWidth();
    }

    public Dialog dialog() {
        List<Dialog> all = dialogs();
        // The latest showing dialog of the top screen, or null; back and date act on it.
        return all.isEmpty() ? null : all.get(0);
    }

    /** The showing dialogs of the top screen, the latest first. */
    public List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Wrappers such as a themed context are unwrapped down to the Activity, so a dialog
            // built on one still counts for its screen.
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            // Inserting at 0 reverses the order getShownDialogs gives.
            if (d.isShowing() && c == top()) out.add(0, d);
        }
        return out;
    }

    /** The back key goes to the showing dialog first, as on a phone. */
    void back() {
        Dialog d = dialog();
        // Without a dialog the top activity handles back; settle afterwards pops it if it
        // finished.
        if (d == null) {
            top().onBackPressed();
            return;
        }
        // A full key down and up, so a dialog that acts on key up still sees it.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    void tap(String text) {
        // Searched in the same order as find, but by text, skipping invisible views and pages not
        // turned to.
        View v = popup() == null ? null : withText(popup(), text);
        for (Dialog d : dialogs()) if (v == null) v = withText(d.getWindow().getDecorView(), text);
        if (v == null) v = withText(top().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        // Climbs from the matched text to its first clickable ancestor.
        while (!v.isClickable() && v.getParent() instanceof View) {
            // A parent that is an AdapterView means v is a row, so the row gets an item click at
            // its own position instead.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int n = list.getPositionForView(v);
                list.performItemClick(v, n, list.getItemIdAtPosition(n));
                return;
            }
            v = (View) v.getParent();
        }
        // With no clickable ancestor, the topmost view reached gets the click.
        v.performClick();
    }

    /** The content of the showing popup window, if any. */
    static View popup() {
        // Only Robolectric's latest popup window counts, and only while it shows.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // The trimmed text must equal the wanted text exactly; a substring does not match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = offPage((ViewGroup) v, i) ? null : withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks row N, or the view CHILD inside row N; with TEXT, types it into that view instead. */
    static void item(View list, int n, String child, String text) {
        // 0 when no child is named; it is used only when child is set.
        int id = child == null ? 0 : RuntimeEnvironment.getApplication().getResources().getIdentifier(child, "id", PACKAGE);
        if (list instanceof Spinner) {
            ((Spinner) list).setSelection(n);
        } else if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            // An AdapterView holds only the rows laid out, so N becomes a child index; e.g. N = 12
            // with first visible 10 is child 2, and a row not laid out gives null.
            View row = a.getChildAt(n - a.getFirstVisiblePosition());
            if (child != null) press(row.findViewById(id), text);
            else a.performItemClick(row, n, a.getItemIdAtPosition(n));
        } else {
            // Any other list must be a RecyclerView, or the cast throws.
            RecyclerView r = (RecyclerView) list;
            r.scrollToPosition(n);
            r.measure(0, 0);
            // Scrolls and lays out at once at 1080x1920 so the holder for N exists now;
            // findViewHolderForAdapterPosition gives null for a position not laid out.
            r.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(n);
            press(child == null ? h.itemView : h.itemView.findViewById(id), text);
        }
    }

    static void press(View v, String text) {
        // With text the view must be an EditText; without it the view is clicked.
        if (text != null) ((EditText) v).setText(text);
        else v.performClick();
    }

    void menu(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", PACKAGE);
        // Tries the options menu item first; when clickMenuItem reports false, a view with that id
        // is clicked instead.
        if (!shadowOf(top()).clickMenuItem(id)) find(idName).performClick();
    }

    void date(String ymd) {
        // Parts are year, month and day; the month counts from 1 in the script and from 0 in
        // updateDate, hence the - 1.
        String[] p = ymd.split("-");
        // The latest dialog must be a DatePickerDialog, or the cast throws.
        DatePickerDialog d = (DatePickerDialog) dialog();
        d.updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
        // The positive button confirms the choice, as a user's tap would.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Answers the pending picker, camera, recorder or contact picker with a copy of FILE (or NAME:NUMBER,..). */
    void pick(String arg) throws Exception {
        if (pending == null) throw new AssertionError("no picker is waiting");
        Intent request = pending, data = new Intent();
        // Empty when the request names no component, as for an implicit camera or chooser intent.
        String cls = request.getComponent() == null ? "" : request.getComponent().getClassName();
        // Cleared before answering, so a second pick needs a new request.
        pending = null;
        if (cls.endsWith("MultiContactPickerActivity")) {
            ArrayList<ContactResult> contacts = new ArrayList<>();
            // NAME:NUMBER pairs separated by commas, e.g. "Ann:555,Bob:777" gives two contacts
            // with one number each; a pair without ':' throws.
            for (String c : arg.split(",")) {
                String[] nameNumber = c.split(":");
                contacts.add(new ContactResult(nameNumber[0], Collections.singletonList(new PhoneNumber(nameNumber[1]))));
            }
            data.putParcelableArrayListExtra(MultiContactPicker.EXTRA_RESULT_SELECTION, contacts);
        } else {
            File src = new File(arg);
            // Copied into the cache folder under its own name, where Media finds it by the URI's
            // last segment.
            File copy = new File(RuntimeEnvironment.getApplication().getCacheDir(), src.getName());
            Files.copy(src.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // A chooser wraps the real request in EXTRA_INTENT, and that inner action picks the
            // URI form.
            Intent asked = Intent.ACTION_CHOOSER.equals(request.getAction()) ? request.getParcelableExtra(Intent.EXTRA_INTENT) : request;
            data.setData(Intent.ACTION_OPEN_DOCUMENT.equals(asked.getAction()) ? Uri.parse("content://media/document/" + copy.getName())
                    : Intent.ACTION_PICK.equals(asked.getAction()) ? Uri.parse("content://media/external/images/media/" + copy.getName()) : Uri.fromFile(copy));
            // The result carries several forms at once: a list of the file picker's kind, audio
            // only when the request names AudioPickActivity, plus an image_uris list holding the
            // copy's path.
            BaseFile file = cls.endsWith("AudioPickActivity") ? new AudioFile() : new NormalFile();
            file.setPath(copy.getPath());
            file.setName(copy.getName());
            ArrayList<BaseFile> files = new ArrayList<>(Collections.singletonList(file));
            data.putParcelableArrayListExtra(cls.endsWith("AudioPickActivity") ? "ResultPickAudio" : "ResultPickFILE", files);
            data.putParcelableArrayListExtra("image_uris", new ArrayList<>(Collections.singletonList(Uri.parse(copy.getPath()))));
            String path = request.getStringExtra(AndroidAudioRecorder.EXTRA_FILE_PATH);
            // A recorder request names the path it wants, and the copy is written there too.
            if (path != null) Files.copy(copy.toPath(), Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
            Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // A camera request names an output URI; the copy is written through the content
            // resolver to that URI.
            if (out != null) {
                try (OutputStream os = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(out)) {
                    Files.copy(copy.toPath(), os);
                }
            }
        }
        // Always RESULT_OK, sent to the screen that was on top when the request was seen.
        shadowOf(pendingCaller.activity()).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** The phone's media store and documents, as pickers answer: a picked file (in the cache folder) by its name. */
    public static class Media extends ContentProvider {
        /**
         * Only the last path segment counts, so a document URI and a media URI with the same name
         * reach the same cache file.
         */
        static File file(Uri uri) { return new File(RuntimeEnvironment.getApplication().getCacheDir(), uri.getLastPathSegment()); }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // With no columns asked for, answers the data path, display name and size.
            String[] names = columns == null ? new String[]{MediaStore.MediaColumns.DATA, OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE} : columns;
            Object[] row = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                // A column that is neither size nor display name gets the file's path, e.g. _data;
                // each is boxed so the row can mix types.
                row[i] = OpenableColumns.SIZE.equals(names[i]) ? (Object) file(uri).length()
                        : OpenableColumns.DISPLAY_NAME.equals(names[i]) ? file(uri).getName() : file(uri).getPath();
            }
            // Always one row, even for a name with no file, whose size then reads 0.
            MatrixCursor c = new MatrixCursor(names);
            c.addRow(row);
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens read-only whatever mode is asked; a file that does not exist throws
            // FileNotFoundException.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    void open(String cls, String extras) throws Exception {
        // A name that starts with '.' or has no dot goes under PACKAGE.activity, e.g.
        // "LoginActivity" and ".LoginActivity" both become PACKAGE.activity.LoginActivity; a
        // dotted name is used as given.
        Intent i = new Intent().setClassName(PACKAGE, cls.startsWith(".") || !cls.contains(".") ? PACKAGE + ".activity." + cls.replaceFirst("^\\.", "") : cls);
        if (cls.startsWith(PACKAGE)) i.setClassName(PACKAGE, cls);
        // Extras are KEY=VALUE words split on spaces and stored as strings, with any later '='
        // kept in the value; a word without '=' throws.
        for (String kv : extras.isEmpty() ? new String[0] : extras.split(" ")) {
            int eq = kv.indexOf('=');
            i.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        // The current top becomes the caller with request -1, so it is paused and stopped but gets
        // no result back.
        launch(i, stack.isEmpty() ? null : stack.get(stack.size() - 1), -1);
    }

    /** Brings up what the app started, and takes down what it finished, delivering results. */
    void settle() throws Exception {
        // At most 20 rounds, since each round can start or finish screens and so trigger more;
        // returns at the first round with no change.
        for (int round = 0; round < 20; round++) {
            // Runs the work posted to the main thread; toastTexts then grows to the shown-toast
            // count, each added entry read from the latest toast.
            shadowOf(Looper.getMainLooper()).idle();
            while (toastTexts.size() < ShadowToast.shownToastCount()) toastTexts.add(ShadowToast.getTextOfLatestToast());
            boolean changed = false;
            Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            // Only the top screen's next started activity is taken, one per round.
            ShadowActivity.IntentForResult next = top == null ? null : shadowOf(top.activity()).getNextStartedActivityForResult();
            if (next == null && top == null) {
                // With no screen at all, an activity started on the application becomes the first
                // screen.
                Intent any = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (any != null) { launch(any, null, -1); changed = true; }
            }
            if (next != null) {
                ComponentName c = next.intent.getComponent();
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                    // Permission requests get no screen; they are granted at once.
                    allow(top.activity(), next.requestCode, next.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
                } else if (c != null && c.getPackageName().equals(PACKAGE) && c.getClassName().startsWith(PACKAGE)) {
                    int flags = next.intent.getFlags();
                    // CLEAR_TASK empties the stack first; CLEAR_TOP alone removes the running
                    // screen of that class and all above it.
                    if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                        clearFor(c.getClassName(), (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
                    }
                    launch(next.intent, stack.isEmpty() ? null : stack.get(stack.size() - 1), next.requestCode);
                } else {
                    // Anything else waits for a pick command; its printed URI shows what was
                    // asked.
                    pending = next.intent;
                    pendingCaller = top;
                    System.out.println("  (waiting for a picker: " + next.intent.toUri(0) + ")");
                }
                changed = true;
            }
            // From the top down, drops screens that are finishing or destroyed, and the controller
            // takes a screen that is not yet destroyed through pause, stop and destroy.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen s = stack.get(i);
                if (s.activity().isFinishing() || s.activity().isDestroyed()) {
                    stack.remove(i);
                    if (!s.activity().isDestroyed()) s.controller.pause().stop().destroy();
                    // A result goes back only from the screen that was the top (i equals the size
                    // after removal), only to a caller still on the stack, and only for a request
                    // code of 0 or more.
                    if (i == stack.size() && s.caller != null && stack.contains(s.caller)) {
                        if (s.requestCode >= 0) {
                            ShadowActivity sa = shadowOf(s.activity());
                            shadowOf(s.caller.activity()).receiveResult(s.activity().getIntent(), sa.getResultCode(), sa.getResultIntent());
                        }
                    }
                    // The screen now exposed on top is restarted and resumed, as on returning to
                    // it.
                    if (i == stack.size() && !stack.isEmpty()) stack.get(stack.size() - 1).controller.restart().start().resume();
                    changed = true;
                }
            }
            if (!changed) return;
        }
    }

    /** The user allows what the app asks for. */
    static void allow(Activity a, int requestCode, String[] names) {
        // Grants in Robolectric's application record too, so later permission checks by the app
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        // All zeros, which is PERMISSION_GRANTED for every name.
        int[] granted = new int[names.length];
        a.onRequestPermissionsResult(requestCode, names, granted);
    }

    /** CLEAR_TASK clears all; CLEAR_TOP, when cls runs, closes it and what lies above it (it is made again). */
    void clearFor(String cls, boolean all) {
        // 0 for CLEAR_TASK; for CLEAR_TOP, -1 until the loop below finds the class.
        int from = all ? 0 : -1;
        // Keeps the highest matching index, so with two screens of that class only the upper one
        // and those above it go.
        for (int i = 0; i < stack.size(); i++) if (!all && stack.get(i).activity().getClass().getName().equals(cls)) from = i;
        // Removes from the top down to from; e.g. stack A B C with CLEAR_TOP for B removes C, then
        // B, and settle then launches a new B. With no match nothing is removed.
        for (int i = stack.size() - 1; i >= 0 && from >= 0 && i >= from; i--) {
            Screen s = stack.get(i);
            stack.remove(i);
            if (!s.activity().isDestroyed()) s.controller.pause().stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    void launch(Intent intent, Screen caller, int requestCode) throws Exception {
        // A finishing caller is left alone, and settle takes it down.
        if (caller != null && !caller.activity().isFinishing()) caller.controller.pause().stop();
        // The intent needs an explicit component naming an Activity class that can be loaded here.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(new Screen(c, caller, requestCode));
        // setup drives create, start, post-create, resume and visible.
        c.setup();
    }

    /** Runs the main looper and background work until no new server call came for a while. */
    void waitQuiet(int seconds) throws Exception {
        // Ends at the time limit, or once 1.5 s pass with no new server call; e.g. wait 10 with
        // calls ending after 2 s returns near 3.5 s, and with no calls at all near 1.5 s.
        long end = System.currentTimeMillis() + seconds * 1000L, lastChange = System.currentTimeMillis();
        int seen = server.calls.size();
        while (System.currentTimeMillis() < end) {
            // Advances the main looper's clock by 100 ms each turn so delayed posts fire; the real
            // 30 ms sleep lets background threads reach the server.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
            Thread.sleep(30);
            if (server.calls.size() != seen) { seen = server.calls.size(); lastChange = System.currentTimeMillis(); }
            else if (System.currentTimeMillis() - lastChange > 1500) break;
        }
    }

    /** What the screen shows: the activity, its visible texts, the showing dialog, new toasts, new server calls. */
    public String screen() {
        StringBuilder b = new StringBuilder();
        Activity a = top();
        // "(none)" when the stack is empty.
        b.append("  screen: ").append(a == null ? "(none)" : a.getClass().getSimpleName()).append('\n');
        if (a != null) b.append("  texts: ").append(texts(a.getWindow().getDecorView())).append('\n');
        if (popup() != null) b.append("  popup: ").append(texts(popup())).append('\n');
        for (Dialog d : dialogs()) b.append("  dialog: ").append(texts(d.getWindow().getDecorView())).append('\n');
        // Prints only the toasts not printed yet and moves shownToasts past them.
        for (; shownToasts < toastTexts.size(); shownToasts++) b.append("  toast: ").append(toastTexts.get(shownToasts)).append('\n');
        List<String> c = server.calls;
        if (calls < c.size()) b.append("  server: ").append(String.join(", ", c.subList(calls, c.size()))).append('\n');
        // Each call is printed once, because calls now points past them.
        calls = c.size();
        return b.toString();
    }

    public static String texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        // Visible texts in tree order, joined by " | ".
        return String.join(" | ", out);
    }

    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // An empty EditText shows its hint in brackets, e.g. "[Password]".
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) t = "[" + ((EditText) v).getHint() + "]";
            if (t.length() > 0) out.add(t.toString().trim());
            // A field error set with setError is listed right after the field's text.
            if (((TextView) v).getError() != null) out.add("(error: " + ((TextView) v).getError() + ")");
        }
        if (v instanceof WebView) {
            ShadowWebView w = shadowOf((WebView) v);
            // HTML given to loadData or loadDataWithBaseURL, loadData first.
            String html = w.getLastLoadData() != null ? w.getLastLoadData().data : w.getLastLoadDataWithBaseURL() != null ? w.getLastLoadDataWithBaseURL().data : null;
            // HTML becomes plain text with runs of whitespace squeezed to one space; with no HTML,
            // the loaded URL shows; with neither, nothing is added.
            String t = html != null ? Html.fromHtml(html).toString().replaceAll("\\s+", " ").trim() : w.getLastLoadedUrl() != null ? "(web: " + w.getLastLoadedUrl() + ")" : "";
            if (!t.isEmpty()) out.add(t);
        }
        if (v instanceof ViewGroup) {
            // Children on pages not turned to are skipped.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (!offPage((ViewGroup) v, i)) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    void expect(String text) {
        // The text may be any substring of the joined texts of screen, popup and dialogs and of
        // every toast ever seen, so a toast from an earlier step still matches.
        StringBuilder all = new StringBuilder(texts(top().getWindow().getDecorView()));
        if (popup() != null) all.append(" | ").append(texts(popup()));
        for (Dialog d : dialogs()) all.append(" | ").append(texts(d.getWindow().getDecorView()));
        for (String t : toastTexts) all.append(" | ").append(t);
        if (!all.toString().contains(text)) throw new AssertionError("expected \"" + text + "\" on " + top().getClass().getSimpleName() + ": " + all);
    }

    void shot(String name) throws Exception {
        View decor = top().getWindow().getDecorView();
        // At least 1x1, because createBitmap rejects a zero size, as for a window not yet laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // a first draw starts the fades of loaded pictures; a second after they ran shows them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drawn twice with a one-second idle between, for the reason in the comment above.
        decor.draw(new Canvas(bitmap));
        List<Dialog> shown = dialogs();
        // Oldest dialog first, so the latest ends on top; each dims what lies below with
        // translucent black and is centered on the bitmap.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View dv = shown.get(i).getWindow().getDecorView();
            Canvas c = new Canvas(bitmap);
            c.drawARGB(120, 0, 0, 0);
            c.translate((bitmap.getWidth() - dv.getWidth()) / 2f, (bitmap.getHeight() - dv.getHeight()) / 2f);
            dv.draw(c);
        }
        // Written to target/phone/NAME.png, with folders made as needed; a second shot of the same
        // name replaces the file.
        File out = new File("target/phone/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("  shot: " + out.getPath());
    }
}
