/*
 * Robolectric tests of the main activity, launched from the app's own launcher intent. launch
 * builds and resumes it and drains the main looper, and shown reads the fragment in the frame
 * container. One test covers bottom-navigation switching, where back returns to the previous tab.
 * Another covers start-up work that finishes off the main thread: remote config defaults, the APK
 * folder and a stored "displayTime". The last drives an in-app update through the Play fake update
 * manager, from an available update to the restart action, which is reached with a real touch
 * after a tab switch.
 */
package com.quataza.andriod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.quataza.andriod.ui.apps.AppListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.apk.ApkFiles;
import app.dashboard.DashboardFragment;
import app.main.UpdateSuccessListener;
import app.more.MoreFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher is not MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Drains work posted during start-up, such as the first fragment transaction, before the
        // test reads the frame container.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.fragmentManager.findFragmentById(R.id.frame_container);
    }

    /**
     * Depth-first, returns the first TextView whose text equals the string exactly, or null. It
     * does not check visibility, so hidden views are found too.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void opensOnTheDashboardAndSwitchesTabsWithBackToTheTabBefore() {
        MainActivity activity = launch();
        assertTrue(shown(activity) instanceof DashboardFragment);

        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        // Selecting an item runs the navigation's selection listener as a tap would; idling lets
        // the fragment transaction finish.
        navigation.setSelectedItemId(R.id.navigation_apps);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof AppListFragment);
        navigation.setSelectedItemId(R.id.navigation_more);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof MoreFragment);
        // More is page 2 and Apps page 1, as the back step below confirms.
        assertEquals(2, activity.currentPage);

        // Back returns to the tab shown before instead of finishing, and the navigation's selected
        // item follows it.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof AppListFragment);
        assertEquals(1, activity.currentPage);
        assertEquals(R.id.navigation_apps, navigation.getSelectedItemId());
        navigation.setSelectedItemId(R.id.navigation_more);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof MoreFragment);
    }

    /** A finger's tap at the middle of the view, dispatched through the window as a touch is. */
    private static void tap(MainActivity activity, View view) {
        // getLocationInWindow gives the top-left corner in the same coordinates the decor view
        // dispatches in. Adding half the size aims at the centre: a 120x56 view at (240, 1200) is
        // hit at (300, 1228).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP comes 10 ms after the DOWN at the same point, a short tap that fires a click
        // rather than a long press.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startupReadsTheConfigDefaultsChecksForUpdatesAndMakesTheApkFolder() throws Exception {
        MainActivity activity = launch();
        // Polls up to 100 times at 50 ms, about 5 seconds, until both background results appear.
        // The assertions below fail if they never do.
        for (int i = 0; i < 100 && !(ApkFiles.getApkDirectory().isDirectory()
                && activity.prefs.preferences.contains("displayTime")); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("admob", MainActivity.adNetwork);
        assertTrue(MainActivity.adsEnabled);
        assertNotNull(activity.appUpdateManager);
        assertTrue(activity.prefs.preferences.contains("displayTime"));
        assertTrue(ApkFiles.getApkDirectory().isDirectory());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            // The expected log line carries the check interval in days read from the remote config
            // defaults.
            logged |= item.msg.equals("initilise: remote config checkUpdateDays - 3");
        }
        assertTrue(logged);
    }

    @Test
    public void anAvailableUpdateStartsTheFlexibleFlowAndADownloadedOneOffersTheRestart() {
        MainActivity activity = launch();
        FakeAppUpdateManager manager = new FakeAppUpdateManager(activity);
        activity.appUpdateManager = manager;
        // The activity's own listener is registered on the fake, so install status changes reach
        // it as they would from the real manager.
        manager.registerListener(activity.updateListener);
        // The fake now reports an update with version code 2.
        manager.setUpdateAvailable(2);

        // The listener receives the fake's update info and is expected to start a flexible update,
        // which opens the fake's confirmation dialog.
        manager.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isConfirmationDialogVisible());
        assertEquals(Integer.valueOf(AppUpdateType.FLEXIBLE), manager.getTypeForUpdateInProgress());

        // Accepting and then finishing the download sends the installed listener a downloaded
        // status, which is what puts up the restart action.
        manager.userAcceptsUpdate();
        manager.downloadStarts();
        manager.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        // The action is found by its text anywhere in the window, since it is not part of the
        // activity's own layout.
        View restart = findText(activity.getWindow().getDecorView(), activity.getString(R.string.update_restart));
        assertNotNull(restart);
        // Switches tabs with a real touch; the restart action must still be shown afterwards.
        tap(activity, activity.findViewById(R.id.navigation_apps));
        assertTrue(shown(activity) instanceof AppListFragment);
        assertTrue(restart.isShown());
        // Clicking restart should complete the update, which the fake reports as its install
        // splash screen being visible.
        restart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isInstallSplashScreenVisible());
    }
}
