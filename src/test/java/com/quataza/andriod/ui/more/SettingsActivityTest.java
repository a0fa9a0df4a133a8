/*
 * Robolectric tests that drive SettingsActivity through the preferences of its SettingsFragment:
 * summaries of stored and default values, the sort and file-name lists raising
 * Application.reloadApps, theme changes that set the night mode and recreate the screen, the
 * permission-gated delete-all dialog, the restore dialog, and the path summary. The class also
 * hosts the package-visible helpers summary, choose, write and forgetOtherTestsScreens that
 * SettingsActivity2Test reuses. One controller field holds the last opened screen; close() ends
 * only that one, so a test that reopens the screen closes the earlier one first when that screen's
 * listener would react to later edits.
 */
package com.quataza.andriod.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.quataza.andriod.Application;
import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;

import app.apk.ApkFiles;
import app.detail.callbacks.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private Context context;
    private SharedPreferences prefs;
    /**
     * Overwritten by each open(), so close() can end only the most recent screen.
     */
    private ActivityController<SettingsActivity> controller;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Statics outlive a test in Robolectric's class loader
        Application.reloadApps = false;
        // The theme test depends on this flag starting false, since it decides whether back
        // restarts MainActivity.
        SettingsActivity.restartRequired = false;
        forgetOtherTestsScreens();
        // Starts every test from the system-default night mode, whatever an earlier test chose.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * AppCompat keeps the screens that it applies a night mode to in a static set, which outlives
     * the screens of earlier test classes in Robolectric's class loader; a night-mode change would
     * recreate those stale screens.
     */
    static void forgetOtherTestsScreens() {
        try {
            // Reads AppCompat's private static field by name; get(null) works because the field is
            // static.
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field makes setUp fail at once, rather than letting the tests
            // run against stale screens.
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() {
        // Resets the night mode that the theme test changes.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private SettingsActivity open() {
        // setup() takes the screen through create, start and resume; idling the looper then lets
        // the fragment commit, so fragment() can find it.
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Closes the last opened screen, so that its preference listener stops. */
    private void close() {
        // Reverse lifecycle order: pause, then stop, then destroy.
        controller.pause().stop().destroy();
    }

    private static SettingsActivity.SettingsFragment fragment(SettingsActivity activity) {
        // Looked up by the container id R.id.settings, so it is only found after open() has idled
        // the looper.
        return (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    static String summary(Preference preference) {
        // String.valueOf turns a null summary into "null" instead of throwing, and turns a
        // CharSequence into a String that assertEquals can compare.
        return String.valueOf(preference.getSummary());
    }

    private void grantStorage() {
        // Grants storage access to the application through its shadow; only the delete test calls
        // this, so the other tests run without that access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Opens the list's dialog and taps the entry, as a user picks a value. */
    static void choose(ListPreference preference, String entry) {
        preference.performClick();
        ShadowLooper.idleMainLooper();
        // Cast to the androidx AlertDialog that ListPreference shows; the same holds for
        // SettingsActivity2Test, which calls this helper too.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.getListView();
        int position = -1;
        CharSequence[] entries = preference.getEntries();
        // Finds the index by entry text; if no entry matches, position stays -1 and the assertion
        // below fails with the entry as its message.
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].toString().equals(entry)) {
                position = i;
            }
        }
        assertTrue(entry, position >= 0);
        // Taps the row view that the adapter builds for that position, using the list's own id for
        // it; this fires the same callback as a real tap, which stores the value and closes the
        // dialog.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    private static AlertDialog clickForDialog(Preference preference) {
        preference.performClick();
        ShadowLooper.idleMainLooper();
        // Unlike choose, this neither asserts that a dialog appeared nor that it is showing; with
        // no dialog shown, it returns null.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        // Leaves checking that the dialog closed to the caller.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String message(AlertDialog dialog) {
        // Reads the dialog's message from the standard android.R.id.message view.
        return String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    static File write(File folder, String name) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The contents do not matter to the tests, only the name; an existing file is
            // overwritten.
            out.write(new byte[] {1, 2, 3});
        }
        return file;
    }

    @Test
    public void preferencesShowTheirStoredValues() {
        // Nothing stored: the lists show the XML defaults
        SettingsActivity.SettingsFragment settings = fragment(open());
        assertEquals("App name + version", summary(settings.customFilenamePref));
        assertEquals("Name", summary(settings.sortModePref));
        // Opening the screen writes the XML defaults into the preferences: "2" for the file-name
        // mode and "1" for the sort mode.
        assertEquals("2", prefs.getString("prefCustomFilename", null));
        assertEquals("1", prefs.getString("prefSortMode", null));
        // Ends the first screen before the edits below, so its listener does not react to them.
        close();

        // Stored values
        prefs.edit().putString("prefCustomFilename", "4").putString("prefSortMode", "3")
                .putString("pref_theme", "d").commit();
        SettingsActivity activity = open();
        settings = fragment(activity);
        // Codes "4", "3" and "d" give "Package name + version", "Install time" and "Dark".
        assertEquals("Package name + version", summary(settings.customFilenamePref));
        assertEquals("Install time", summary(settings.sortModePref));
        assertEquals("Dark", summary(settings.themePref));
        assertEquals("Settings", String.valueOf(activity.getSupportActionBar().getTitle()));
    }

    @Test
    public void changedSortOrFileNameModeMakesTheAppListReload() {
        SettingsActivity.SettingsFragment settings = fragment(open());
        // The app's name "Notes", package "com.example.notes" and version "1.2" are the parts that
        // the file names below are built from.
        AppInfo app = new AppInfo("Notes", "com.example.notes", "1.2", "/data/app/notes.apk", "/data/data/notes",
                null, Boolean.FALSE, Boolean.FALSE);

        // "Size" is stored as "2" and shown as the summary.
        choose(settings.sortModePref, "Size");
        assertEquals("2", Application.preferences.getSortMode());
        assertEquals("Size", summary(settings.sortModePref));
        assertTrue(Application.reloadApps);

        // The values are the file-name modes that ApkFiles.getApkFile reads
        String[][] modes = {{"Package name", "com.example.notes.apk"}, {"App name", "Notes.apk"},
                {"Package name + version", "com.example.notes_1.2.apk"}, {"App name + version", "Notes_1.2.apk"}};
        for (String[] mode : modes) {
            // Cleared on each pass, so every mode has to raise the flag again on its own.
            Application.reloadApps = false;
            choose(settings.customFilenamePref, mode[0]);
            assertEquals(mode[0], summary(settings.customFilenamePref));
            // For example, "App name + version" gives "Notes" + "_" + "1.2" + ".apk" =
            // "Notes_1.2.apk".
            assertEquals(mode[1], ApkFiles.getApkFile(app).getName());
            assertTrue(mode[0], Application.reloadApps);
        }

        // Another setting leaves the list alone
        Application.reloadApps = false;
        choose(settings.themePref, "Light");
        assertFalse(Application.reloadApps);
    }

    @Test
    public void themeChangeAppliesNightModeRecreatesAndBackRestartsMain() {
        SettingsActivity activity = open();
        // Dark stores "d" and sets MODE_NIGHT_YES; the idle runs the recreate that the change
        // posted.
        choose(fragment(activity).themePref, "Dark");
        ShadowLooper.idleMainLooper();
        assertEquals("d", prefs.getString("pref_theme", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The controller still holds the old screen, so the new one is reached through the static
        // instance.
        SettingsActivity recreated = SettingsActivity.instance;
        assertNotSame(activity, recreated);
        assertEquals("Dark", summary(fragment(recreated).themePref));

        // Each theme change recreates the screen again, which is why the next choice reads
        // SettingsActivity.instance.
        choose(fragment(recreated).themePref, "Light");
        ShadowLooper.idleMainLooper();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        choose(fragment(SettingsActivity.instance).themePref, "System default");
        ShadowLooper.idleMainLooper();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());

        // Back (here through the toolbar's up arrow) restarts MainActivity once
        recreated = SettingsActivity.instance;
        shadowOf(recreated).clickMenuItem(android.R.id.home);
        assertTrue(recreated.isFinishing());
        Intent intent = shadowOf(recreated).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());

        // Without a theme change back only closes the screen
        SettingsActivity unchanged = open();
        // The system back goes the same way as the up arrow, but with no theme change it starts
        // nothing.
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());
        assertNull(shadowOf(unchanged).getNextStartedActivity());
    }

    @Test
    public void deleteAllRemovesOnlyTheApkFilesAfterItsDialog() throws IOException {
        File folder = ApkFiles.getApkDirectory();
        assertTrue(folder.mkdirs());
        // Two .apk files and one other file, to show that only the .apk files are deleted.
        File first = write(folder, "Notes_1.2.apk");
        File second = write(folder, "com.example.mail.apk");
        File text = write(folder, "readme.txt");

        // Without storage permission: the request, no dialog
        SettingsActivity activity = open();
        SettingsActivity.SettingsFragment settings = fragment(activity);
        settings.deleteAllPref.performClick();
        ShadowLooper.idleMainLooper();
        // No dialog appears while storage access is missing; instead the screen asks for the write
        // permission.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        grantStorage();
        // "No" leaves the files
        AlertDialog dialog = clickForDialog(settings.deleteAllPref);
        // The confirmation dialog's text, read from its message view.
        assertEquals("Are you sure to delete all the extracted apk files?", message(dialog));
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertTrue(first.exists() && second.exists() && text.exists());

        // "Yes": the .apk files go, the other file stays, so the summary says error
        press(clickForDialog(settings.deleteAllPref), DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertFalse(second.exists());
        assertTrue(text.exists());
        // The readme file keeps the folder from becoming empty, which the screen reports as an
        // error.
        assertEquals(context.getString(R.string.deleting_error), summary(settings.deleteAllPref));

        // Only .apk files: the folder is empty afterwards and the summary says done
        assertTrue(text.delete());
        write(folder, "Notes_1.3.apk");
        press(clickForDialog(settings.deleteAllPref), DialogInterface.BUTTON_POSITIVE);
        // The folder itself remains but is empty, and the summary now reports success.
        assertEquals(0, folder.list().length);
        assertEquals(context.getString(R.string.deleting_done), summary(settings.deleteAllPref));
        // The preference stays enabled after a delete, so it can be used again.
        assertTrue(settings.deleteAllPref.isEnabled());
    }

    @Test
    public void restoreWritesTheDefaultsAfterItsDialog() {
        // A custom path and non-default modes, so a restore has values to overwrite.
        prefs.edit().putString("prefCustomPath", "/sdcard/Backups").putString("prefCustomFilename", "4")
                .putString("prefSortMode", "3").commit();
        SettingsActivity.SettingsFragment settings = fragment(open());

        // "No" changes nothing
        AlertDialog dialog = clickForDialog(settings.defaultValuesPref);
        assertEquals("Want to restore settings to default values?", message(dialog));
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // After "No", all three stored values are unchanged.
        assertEquals("/sdcard/Backups", prefs.getString("prefCustomPath", null));
        assertEquals("4", prefs.getString("prefCustomFilename", null));
        assertEquals("3", prefs.getString("prefSortMode", null));

        // "Yes" writes the defaults and says so
        press(clickForDialog(settings.defaultValuesPref), DialogInterface.BUTTON_POSITIVE);
        // "Yes" writes the APK folder as the path, "2" as the file-name mode and "1" as the sort
        // mode.
        assertEquals(ApkFiles.getApkFolder().getPath(), prefs.getString("prefCustomPath", null));
        assertEquals("2", prefs.getString("prefCustomFilename", null));
        assertEquals("1", prefs.getString("prefSortMode", null));
        assertEquals("Settings restored!", summary(settings.defaultValuesPref));
        assertEquals("Default: " + ApkFiles.getApkFolder().getPath(), summary(settings.customPathPref));
        // The restore also raises reloadApps, since the sort and file-name modes changed.
        assertTrue(Application.reloadApps);
    }

    @Test
    public void pathSummaryShowsTheDefaultFolderOrTheCustomPath() {
        String folder = ApkFiles.getApkFolder().getPath();
        // With no path stored, the summary shows the default folder with the "Default: " prefix.
        assertEquals("Default: " + folder, summary(fragment(open()).customPathPref));

        prefs.edit().putString("prefCustomPath", folder).commit();
        // A stored path equal to the default folder still shows the prefix; the summary is
        // compared by value, not by whether a path is stored.
        assertEquals("Default: " + folder, summary(fragment(open()).customPathPref));

        prefs.edit().putString("prefCustomPath", "/sdcard/Backups").commit();
        SettingsActivity.SettingsFragment settings = fragment(open());
        // Any other path is shown as is.
        assertEquals("/sdcard/Backups", summary(settings.customPathPref));
        // Clicking it does nothing more
        settings.customPathPref.performClick();
        ShadowLooper.idleMainLooper();
        // On this screen a click opens no dialog, unlike SettingsActivity2, where the same
        // preference opens the folder chooser.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
