/*
 * Tests the screen that lists disabled apps. install seeds the package manager, and start opens
 * the screen and idles the main looper so the first load has posted its result. listedLabels lays
 * the list out at a fixed size, so that every row has a view holder, and then reads the row names.
 * The tests check which apps are listed, which of the list, empty view and progress bar is
 * visible, the toolbar refresh and the toolbar back button.
 */
package com.quataza.andriod.ui.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quataza.andriod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DisabledAppsActivityTest {

    /**
     * This runs before every test. The test that needs queued loads overrides the executor again
     * inside its own body.
     */
    @Before
    public void runLoadsAtOnce() {
        // LoadAppsTask's background work runs on the calling thread; onPostExecute still waits
        // for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * The label is set as a non-localized label, so the package manager returns it without any
     * resource lookup.
     */
    private static void install(String packageName, String label, boolean enabled) {
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = packageName;
        applicationInfo.nonLocalizedLabel = label;
        applicationInfo.enabled = enabled;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.versionName = "1.0";
        packageInfo.applicationInfo = applicationInfo;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
    }

    private static DisabledAppsActivity start() {
        DisabledAppsActivity activity = Robolectric.buildActivity(DisabledAppsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The names on the rows that the list shows, sorted. */
    private static List<String> listedLabels(DisabledAppsActivity activity) {
        RecyclerView list = activity.binding.recyclerView;
        // Without a measure and layout pass the recycler creates no view holders, and
        // findViewHolderForAdapterPosition would return null. A 1920-pixel height fits the few
        // rows these tests install.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            AppListAdapter.ViewHolder row = (AppListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(i);
            labels.add(row.nameView.getText().toString());
        }
        // Sorting makes the check independent of the order in which the screen lists the apps.
        Collections.sort(labels);
        return labels;
    }

    @Test
    public void listsOnlyTheDisabledApps() {
        install("com.example.enabled", "Enabled App", true);
        install("com.example.disabled.one", "Disabled One", false);
        install("com.example.disabled.two", "Disabled Two", false);

        DisabledAppsActivity activity = start();

        // The enabled app is left out. With rows present, the list shows and the empty view and
        // progress bar are hidden.
        assertEquals(List.of("Disabled One", "Disabled Two"), listedLabels(activity));
        assertEquals(View.VISIBLE, activity.binding.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.binding.emptyView.getVisibility());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
    }

    @Test
    public void showsTheEmptyViewWhenNoAppIsDisabled() {
        install("com.example.enabled", "Enabled App", true);

        DisabledAppsActivity activity = start();

        // With only an enabled app installed, the load finds nothing, so the empty view takes the
        // list's place.
        assertEquals(View.VISIBLE, activity.binding.emptyView.getVisibility());
        assertEquals(View.GONE, activity.binding.recyclerView.getVisibility());
    }

    @Test
    public void refreshFromTheToolbarMenuReloadsTheList() {
        install("com.example.disabled.one", "Disabled One", false);
        DisabledAppsActivity activity = start();
        // The second app is installed after the first load, so it can appear only if the refresh
        // loads again.
        install("com.example.disabled.two", "Disabled Two", false);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns true when the item was found and its action ran.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.refresh, 0));
        // The refresh listener shows the progress bar until the load has finished.
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        assertEquals(View.GONE, activity.binding.recyclerView.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Disabled One", "Disabled Two"), listedLabels(activity));
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.recyclerView.getVisibility());
    }

    @Test
    public void aRefreshWhileTheFirstLoadRunsListsEachAppOnce() {
        install("com.example.disabled.one", "Disabled One", false);
        List<Runnable> loads = new ArrayList<>();
        // Loads are queued rather than run, so that the first load and the refresh's load are both
        // pending. Running both must still leave a single row for the one disabled app.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        DisabledAppsActivity activity = start();

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.refresh, 0);
        loads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Disabled One"), listedLabels(activity));
    }

    /** The toolbar's navigation (back) button. */
    public static ImageButton navigationButton(Toolbar toolbar) {
        // Returns the last ImageButton among the toolbar's children, or null if there is none.
        ImageButton navigation = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                navigation = (ImageButton) toolbar.getChildAt(i);
            }
        }
        return navigation;
    }

    @Test
    public void toolbarBackClosesTheScreen() {
        DisabledAppsActivity activity = start();
        navigationButton(activity.findViewById(R.id.toolbar)).performClick();

        // A click on the navigation button marks the activity as finishing.
        assertTrue(activity.isFinishing());
    }
}
