/*
 * Tests the apps list fragment, hosted in a bare compat activity, against a package manager seeded
 * with three user apps, two system apps and one disabled app. Each test calls start to attach a
 * fresh fragment and reads the labels held by the recycler's adapter through shown. It drives the
 * sort and list menus through choose, which picks a dialog entry and confirms it. The static flags
 * on Application and the stored preferences carry across screens, so setUp resets the flags before
 * each test. controllers keeps every screen that was started, so that tearDown can end them all.
 */
package com.quataza.andriod.ui.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.quataza.andriod.ui.apps.AppListFragmentTest.install;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.quataza.andriod.Application;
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
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.detail.callbacks.AppInfo;

/** The older apps screen started directly in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class AppsFragmentTest {

    private final List<ActivityController<AppCompatActivity>> controllers = new ArrayList<>();
    private AppCompatActivity activity;
    private AppsFragment fragment;

    @Before
    public void setUp() throws Exception {
        // The load task runs on the calling thread; its results arrive when the main looper idles
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Both flags are static and outlive a test, so each test starts from the user list with no
        // reload pending.
        Application.reloadApps = false;
        Application.appListMode = 0;
        // package, name, system, APK size, install time
        install("com.example.notes", "Notes", false, 30, 1000L);
        install("com.example.mail", "Mail", false, 10, 3000L);
        install("com.example.camera", "Camera", false, 20, 2000L);
        install("com.android.phone", "Phone", true, 5, 0L);
        install("com.android.bluetooth", "Bluetooth", true, 5, 0L);
        // The disabled app is a user app, which lets the list test check that disabled apps are
        // left out of the user list.
        ApplicationInfo disabled = install("com.example.old", "Old", false, 5, 0L).applicationInfo;
        disabled.enabled = false;
        // The app under test is installed too: give it an APK for the size sort
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.sourceDir = apk("self", 1).getPath();
    }

    /** Ends the screens, so that no later test's night-mode change reaches them. */
    @After
    public void tearDown() {
        for (ActivityController<AppCompatActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Writes a file of size bytes, all zero, into the cache directory, replacing any earlier file
     * of that name. At one byte, the app's own APK sorts after every other app by size.
     */
    private static File apk(String name, int size) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Each call builds a new activity and fragment and replaces both fields, so later assertions
     * see only the newest screen. The theme must be set before setup creates the activity.
     */
    private void start() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        controllers.add(controller);
        activity = controller.setup().get();
        fragment = new AppsFragment();
        // commitNow attaches the fragment at once, and idling then lets the posted load results
        // reach the adapter.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
    }

    private List<String> shown() {
        List<String> labels = new ArrayList<>();
        // Reads whichever adapter the recycler holds at the moment, so after a switch it reports
        // the system list.
        for (AppInfo app : ((AppListAdapter) fragment.recyclerView.getAdapter()).apps) {
            labels.add(app.label);
        }
        return labels;
    }

    /** Opens a menu dialog, picks the entry at position and applies it. */
    private void choose(int menuItem, int position) {
        shadowOf(activity).clickMenuItem(menuItem);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.getListView();
        // The click goes through the list's item listener, as a tap would, before the positive
        // button applies the choice. Idling afterwards lets any load that the choice starts
        // deliver its result.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listsUserAppsInTheSortOrderChosenInItsDialog() {
        start();
        // The default order is by label: the app under test, then Camera, Mail and Notes. The two
        // system apps and the disabled one do not appear.
        assertEquals(Arrays.asList("App Manager", "Camera", "Mail", "Notes"), shown());
        assertFalse(activity.findViewById(R.id.app_picker_loading).isShown());

        // Size, largest first; stored as "2"
        choose(R.id.sort, 1);
        assertEquals("2", Application.preferences.getSortMode());
        // The sort is applied without setting the reload flag.
        assertFalse(Application.reloadApps);
        // APK sizes of 30, 20 and 10 for Notes, Camera and Mail, and 1 for the app under test,
        // give this order.
        assertEquals(Arrays.asList("Notes", "Camera", "Mail", "App Manager"), shown());

        // Install time, newest first; a new screen reads the stored mode
        choose(R.id.sort, 2);
        // Position 2 is stored as "3", one above the dialog position, just as position 1 was
        // stored as "2".
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(activity).getString("prefSortMode", null));
        start();
        // Install times of 3000, 2000 and 1000 put Mail, Camera and Notes first. Only those three
        // are compared, since setUp gives the app under test no install time.
        assertEquals(Arrays.asList("Mail", "Camera", "Notes"), shown().subList(0, 3));
    }

    @Test
    public void listDialogSwitchesBetweenUserAndSystemApps() {
        start();
        AppListAdapter user = (AppListAdapter) fragment.recyclerView.getAdapter();

        choose(R.id.applist, 1);
        assertEquals(1, Application.appListMode);
        assertEquals("2", Application.preferences.preferences.getString("prefApplist", null));
        // Position 1 sets the mode to 1 and stores "2". The recycler then swaps to the fragment's
        // separate system adapter instead of refilling the user one.
        assertSame(fragment.systemAdapter, fragment.recyclerView.getAdapter());
        // The two system apps are shown in label order.
        assertEquals(Arrays.asList("Bluetooth", "Phone"), shown());
        // A new screen opens on the stored list
        start();
        assertEquals(Arrays.asList("Bluetooth", "Phone"), shown());

        // Position 0 brings the user list back, still without the disabled app.
        choose(R.id.applist, 0);
        assertEquals(0, Application.appListMode);
        assertEquals(Arrays.asList("App Manager", "Camera", "Mail", "Notes"), shown());
        assertFalse(shown().contains("Old"));
    }

    @Test
    public void aReloadStartedWhileASortLoadsListsEachAppOnce() {
        start();
        List<Runnable> loads = new ArrayList<>();
        // Loads are queued instead of run, so that the sort's load and the reload's load are both
        // pending at once.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        choose(R.id.sort, 1);
        Application.reloadApps = true;
        // With reloadApps set, onStart starts a reload while the sort's load is still queued.
        fragment.onStart();
        loads.forEach(Runnable::run);
        ShadowLooper.idleMainLooper();
        // Running both loads and then idling must still give one row per app, in size order.
        assertEquals(Arrays.asList("Notes", "Camera", "Mail", "App Manager"), shown());
    }

    @Test
    public void searchFiltersTheShownListByName() throws InterruptedException {
        start();
        // "ma" matches Mail and, ignoring case, the app under test, but not Camera or Notes. This
        // query is not submitted.
        fragment.searchView.setQuery("ma", false);
        waitForShown(Arrays.asList("App Manager", "Mail"));

        // A submitted query filters in the same way.
        fragment.searchView.setQuery("mail", true);
        waitForShown(Arrays.asList("Mail"));

        // An empty query restores the full user list.
        fragment.searchView.setQuery("", false);
        waitForShown(Arrays.asList("App Manager", "Camera", "Mail", "Notes"));
    }

    /** The filter runs on its own thread and hands its result to the main looper. */
    private void waitForShown(List<String> expected) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about two seconds, idling the looper each round. The
        // final assert then reports the list as it stands.
        for (int i = 0; i < 100 && !expected.equals(shown()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, shown());
    }
}
