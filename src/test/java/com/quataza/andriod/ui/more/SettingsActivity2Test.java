/*
 * Robolectric tests that drive SettingsActivity2 through the preferences of its SettingsFragment:
 * stored values shown as summaries, list choices raising Application.needsReload, a theme change
 * that recreates the screen and makes back restart MainActivity, the delete-all and restore
 * dialogs, and the folder chooser behind the custom path. setUp clears the static flags and
 * AppCompat's set of screens and grants storage access before any screen opens. open() builds each
 * screen and records its controller so that tearDown can end it. The helpers choose, summary and
 * write come from SettingsActivityTest, so both screens are driven the same way.
 */
package com.quataza.andriod.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static com.quataza.andriod.ui.more.SettingsActivityTest.choose;
import static com.quataza.andriod.ui.more.SettingsActivityTest.summary;
import static com.quataza.andriod.ui.more.SettingsActivityTest.write;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import androidx.appcompat.app.AppCompatDelegate;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.apk.ApkFiles;

/** The older settings screen started directly; its jobs as SettingsActivityTest runs them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivity2Test {

    /**
     * Holds each screen that open() built, so that tearDown can end it; a screen recreated by a
     * theme change is reached through SettingsActivity2.instance and is not in this list.
     */
    private final List<ActivityController<SettingsActivity2>> controllers = new ArrayList<>();
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The same default preferences the screen reads, so values committed here before open()
        // are what it shows.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Both flags are static and survive from one test to the next, so each test clears them;
        // the needsReload and restart assertions would otherwise pass on a value left by an
        // earlier test.
        Application.needsReload = false;
        SettingsActivity2.restartRequired = false;
        // Without this, the Dark choice in the theme test could also recreate screens left over
        // from earlier test classes.
        SettingsActivityTest.forgetOtherTestsScreens();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Storage access is granted before every test here, unlike SettingsActivityTest, which
        // grants it only inside its delete test after checking the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Ends the screens, so that their preference listeners stop
        for (ActivityController<SettingsActivity2> controller : controllers) {
            // Runs the lifecycle in reverse of setup(), so each screen is paused before it is
            // stopped and destroyed.
            controller.pause().stop().destroy();
        }
        // Undoes a Dark choice so that the night mode does not carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private SettingsActivity2 open() {
        // setup() takes the screen through create, start and resume; idling the main looper then
        // runs the posted work, such as the fragment commit, that fragment() depends on.
        ActivityController<SettingsActivity2> controller = Robolectric.buildActivity(SettingsActivity2.class).setup();
        controllers.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static SettingsActivity2.SettingsFragment fragment(SettingsActivity2 activity) {
        // Only valid after open() has idled the looper, since the fragment is looked up by its
        // container id R.id.settings.
        return (SettingsActivity2.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /** Taps the preference and presses a button of the dialog that it shows. */
    private static AlertDialog press(Preference preference, int button) {
        preference.performClick();
        ShadowLooper.idleMainLooper();
        // Cast to the framework AlertDialog, so this helper only works for the delete and restore
        // confirmations, which this screen shows as framework dialogs; its list dialogs go through
        // choose instead.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        // A button press must also close the dialog; a dialog still showing fails here before the
        // caller checks its effect.
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void preferencesShowTheirStoredValues() {
        // Stored codes and the summaries they should give: "4" gives "Package name + version", "3"
        // gives "Install time" and "d" gives "Dark".
        prefs.edit().putString("prefCustomFilename", "4").putString("prefSortMode", "3")
                .putString("pref_theme", "d").commit();
        SettingsActivity2 activity = open();
        SettingsActivity2.SettingsFragment settings = fragment(activity);
        assertEquals("Package name + version", summary(settings.filenamePref));
        assertEquals("Install time", summary(settings.sortModePref));
        assertEquals("Dark", summary(settings.themePref));
        assertEquals("Settings", String.valueOf(activity.getSupportActionBar().getTitle()));
    }

    @Test
    public void changedSortOrFileNameModeSetsTheReloadFlag() {
        SettingsActivity2.SettingsFragment settings = fragment(open());
        // Picking the entry "Size" stores its value "2" through Application.preferences.
        choose(settings.sortModePref, "Size");
        assertEquals("2", Application.preferences.getSortMode());
        assertTrue(Application.needsReload);

        // Cleared between the two choices, so the next assertion shows that the file-name change
        // sets the flag on its own.
        Application.needsReload = false;
        choose(settings.filenamePref, "App name");
        assertEquals("3", Application.preferences.getFilenameMode());
        assertTrue(Application.needsReload);
    }

    @Test
    public void themeChangeAppliesNightModeRecreatesAndBackRestartsMain() {
        SettingsActivity2 activity = open();
        choose(fragment(activity).themePref, "Dark");
        // Lets the recreate that the theme change posted run before the night mode and the new
        // instance are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The controller still holds the old screen, so the recreated one is reached through the
        // static instance.
        SettingsActivity2 recreated = SettingsActivity2.instance;
        assertNotSame(activity, recreated);
        assertEquals("Dark", summary(fragment(recreated).themePref));

        // The toolbar's up arrow acts as back; after a theme change it finishes the screen and
        // starts MainActivity with both flags checked below.
        shadowOf(recreated).clickMenuItem(android.R.id.home);
        assertTrue(recreated.isFinishing());
        Intent intent = shadowOf(recreated).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void deleteAllRemovesTheApkFilesAfterItsDialog() throws IOException {
        File folder = ApkFiles.getApkDirectory();
        // mkdirs returns true only when it creates the folder, so this also asserts that the APK
        // folder did not exist before the test.
        assertTrue(folder.mkdirs());
        File apk = write(folder, "Notes_1.2.apk");
        SettingsActivity2.SettingsFragment settings = fragment(open());

        // "No" closes the dialog and the file stays.
        press(settings.deleteAllPref, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(apk.exists());

        // "Yes" deletes the .apk file; with nothing else in the folder, the summary reports
        // success.
        press(settings.deleteAllPref, DialogInterface.BUTTON_POSITIVE);
        assertFalse(apk.exists());
        assertEquals(context.getString(R.string.deleting_done), summary(settings.deleteAllPref));
    }

    @Test
    public void restoreWritesTheDefaultsAfterItsDialog() {
        // A custom path plus non-default modes, so the restore below has values to overwrite.
        prefs.edit().putString("prefCustomPath", "/sdcard/Backups").putString("prefCustomFilename", "4")
                .putString("prefSortMode", "3").commit();
        SettingsActivity2.SettingsFragment settings = fragment(open());
        assertEquals("/sdcard/Backups", summary(settings.customPathPref));

        // "No" leaves the stored sort mode at "3".
        press(settings.defaultValuesPref, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("3", prefs.getString("prefSortMode", null));

        // "Yes" writes the defaults: the APK folder as the path, "2" as the file-name mode and "1"
        // as the sort mode.
        press(settings.defaultValuesPref, DialogInterface.BUTTON_POSITIVE);
        assertEquals(ApkFiles.getApkFolder().getPath(), prefs.getString("prefCustomPath", null));
        assertEquals("2", prefs.getString("prefCustomFilename", null));
        assertEquals("1", prefs.getString("prefSortMode", null));
        assertEquals("Settings restored!", summary(settings.defaultValuesPref));
        // Once the path equals the default folder, the summary shows it with the "Default: "
        // prefix.
        assertEquals("Default: " + ApkFiles.getApkFolder().getPath(), summary(settings.customPathPref));
    }

    @Test
    public void customPathOpensTheFolderChooserAndStoresTheChosenPath() {
        // A folder under external storage for the chooser to offer; it must be created before the
        // screen opens.
        File backups = new File(Environment.getExternalStorageDirectory(), "Backups");
        assertTrue(backups.mkdirs());
        SettingsActivity2 activity = open();
        SettingsActivity2.SettingsFragment settings = fragment(activity);
        assertEquals("Default: " + ApkFiles.getApkFolder().getPath(), summary(settings.customPathPref));

        settings.customPathPref.performClick();
        ShadowLooper.idleMainLooper();
        // The chooser is a framework DialogFragment, so it is found in getFragmentManager() under
        // its tag, not in the support manager that holds the settings fragment.
        c.e.a.j.b_2 chooser = (c.e.a.j.b_2) activity.getFragmentManager().findFragmentByTag("storagechooser_dialog");
        assertTrue(chooser.getDialog().isShowing());
        // The default folder doesn't exist yet, so the chooser starts at external storage
        assertEquals(Environment.getExternalStorageDirectory(), chooser.current);
        // Finds the entry by its name and taps its row view, as a user would; the list's id is its
        // position.
        int position = chooser.names.getPosition("Backups");
        chooser.list.performItemClick(chooser.names.getView(position, null, chooser.list), position, position);
        assertEquals(backups, chooser.current);
        ((AlertDialog) chooser.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The chosen path is stored as is and shown without the "Default: " prefix; ApkFiles
        // resolves to the new folder, and the change raises needsReload.
        assertEquals(backups.getAbsolutePath(), prefs.getString("prefCustomPath", null));
        assertEquals(backups.getAbsolutePath(), summary(settings.customPathPref));
        assertEquals(backups, ApkFiles.getApkDirectory());
        assertTrue(Application.needsReload);
    }
}
