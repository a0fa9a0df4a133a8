/*
 * Robolectric tests for the app list tab of MainActivity. Before each test, four fake packages are
 * installed, three user apps and one system app, each with a real APK file of a given size and a
 * distinct install time. The tests then open the apps tab with AsyncTask work running on the
 * calling thread and check the sorting, list mode, system toggle, loading label, reload, search,
 * detail tap and bottom sheet save and share. Assertions read only the org.example. entries of the
 * adapter's list, since the app under test is listed too. Tests that need to see loading in
 * progress swap the executor for a list of queued loads and run them by hand.
 */
package com.quataza.andriod.ui.apps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quataza.andriod.Application;
import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.apk.ApkFiles;
import app.detail.callbacks.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class AppListFragmentTest {
    private MainActivity activity;
    private AppListFragment fragment;

    /** Installs a package whose APK is a real file of the given size; returns the installed record. */
    static PackageInfo install(String packageName, String label, boolean system, int size, long installed) throws Exception {
        // Fills the temporary file with (i * 31 + size) cast to a byte, so the content is fixed
        // for a given size. The file length is exactly size, which gives "200 byte" for
        // Calculator.
        File apk = File.createTempFile(packageName, ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                bytes[i] = (byte) (i * 31 + size);
            }
            out.write(bytes);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.firstInstallTime = installed;
        info.lastUpdateTime = installed;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        // FLAG_SYSTEM marks "System UI" as a system app; it is hidden until the show/hide toggle
        // is used.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // Returns the record the package manager shadow keeps, not the local object passed in.
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(packageName);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The listed apps that the test installed, in list order. */
    private String[] labels() {
        // Only org.example. packages are kept, which leaves out the app itself and any other
        // package in the environment.
        List<String> labels = new ArrayList<>();
        for (AppInfo app : fragment.adapter.apps) {
            if (app.packageName.startsWith("org.example.")) {
                labels.add(app.label);
            }
        }
        return labels.toArray(new String[0]);
    }

    /**
     * FileProvider keeps its roots in a static map, which outlives a test in Robolectric's class
     * loader, while each test gets its own external storage folder.
     */
    static void forgetSharedFileRoots() throws ReflectiveOperationException {
        // Reads the private static cache by reflection; if FileProvider's field changes, this
        // throws NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private void menu(int id) {
        // Clicks the activity's options item and then idles so the resulting dialog or reload
        // takes effect.
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /**
     * Selects the list row at index and confirms with the positive button. The row's view must
     * exist in the dialog's list, or getChildAt returns null.
     */
    private static AlertDialog choose(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(index), index, index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    @Before
    public void openAppsTab() throws Exception {
        // Loads run immediately on this thread, so the list is complete once the looper has idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        forgetSharedFileRoots();
        // Install times are Zeta 1000, Calculator 2000, Alpha 3000 and System UI 4000, with sizes
        // of 300, 100, 200 and 400 bytes.
        install("org.example.zeta", "Zeta", false, 300, 1000);
        install("org.example.alpha", "Alpha", false, 100, 3000);
        install("org.example.calc", "Calculator", false, 200, 2000);
        install("org.example.system", "System UI", true, 400, 4000);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_apps);
        idle();
        fragment = (AppListFragment) activity.fragmentManager.findFragmentById(R.id.frame_container);
        idle();
    }

    @Test
    public void listsUserAppsByNameAndAddsSystemAppsOnTheToggle() {
        // The app itself is installed too and is a user app
        assertArrayEquals(new String[]{"Alpha", "Calculator", "Zeta"}, labels());
        // The count of 4 is Alpha, Calculator and Zeta plus the app itself. Showing system apps
        // adds System UI, giving 5.
        assertEquals("Apps (4)", fragment.toolbar.getTitle().toString());

        menu(R.id.show_hide_system_app);
        assertEquals("Apps (5)", fragment.toolbar.getTitle().toString());
        assertArrayEquals(new String[]{"Alpha", "Calculator", "System UI", "Zeta"}, labels());
        menu(R.id.show_hide_system_app);
        assertEquals("Apps (4)", fragment.toolbar.getTitle().toString());
    }

    @Test
    public void theSortAndListModeDialogsApplyAndStoreTheirChoice() {
        menu(R.id.sort);
        choose(1);
        assertEquals("2", Application.preferences.getSortMode());
        // This order, Zeta, Calculator, Alpha, matches the ascending install times 1000, 2000 and
        // 3000.
        assertArrayEquals(new String[]{"Zeta", "Calculator", "Alpha"}, labels());
        menu(R.id.sort);
        choose(2);
        assertEquals("3", Application.preferences.getSortMode());
        assertArrayEquals(new String[]{"Alpha", "Calculator", "Zeta"}, labels());

        menu(R.id.applist);
        choose(1);
        assertEquals("2", Application.preferences.preferences.getString("prefApplist", "1"));
        // Choosing row 1 stores "2" in prefApplist while appListMode holds 1, and the list now
        // puts System UI first.
        assertEquals(1, Application.appListMode);
        assertArrayEquals(new String[]{"System UI", "Alpha", "Calculator", "Zeta"}, labels());
        menu(R.id.applist);
        choose(0);
        assertEquals("1", Application.preferences.preferences.getString("prefApplist", "1"));
        assertArrayEquals(new String[]{"Alpha", "Calculator", "Zeta"}, labels());
    }

    @Test
    public void theLoadingLabelShowsWhileTheTabLoadsAndGoesOnceTheListIsThere() {
        List<Runnable> loads = new ArrayList<>();
        // Queuing the loads instead of running them keeps the tab in its loading state so the
        // label can be checked.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        // Switching to another tab and back creates a new list fragment, whose load goes into the
        // queue.
        navigation.setSelectedItemId(R.id.navigation_more);
        idle();
        navigation.setSelectedItemId(R.id.navigation_apps);
        idle();
        // loadingView is static, so it is read from the class rather than from a fragment
        // instance.
        assertTrue(AppListFragment.loadingView.isShown());
        loads.forEach(Runnable::run);
        idle();
        assertFalse(AppListFragment.loadingView.isShown());
        // The fragment is looked up again because the tab switch replaced the one stored in setUp.
        assertTrue(((AppListFragment) activity.fragmentManager.findFragmentById(R.id.frame_container)).recyclerView.isShown());
    }

    @Test
    public void aReloadStartedWhileALoadRunsListsEachAppOnce() {
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        // The refresh's load is queued and not yet run when the resume below starts another one.
        menu(R.id.refresh);
        // A changed setting brings the user back to the tab before the refresh has finished
        Application.reloadApps = true;
        fragment.onResume();
        loads.forEach(Runnable::run);
        idle();
        // After both queued loads run, each test app appears once, not twice.
        assertArrayEquals(new String[]{"Alpha", "Calculator", "Zeta"}, labels());
    }

    @Test
    public void refreshReloadsAndTheSearchNarrowsTheListByName() throws Exception {
        AppListAdapter before = fragment.adapter;
        menu(R.id.refresh);
        // A refresh installs a new adapter, so identity shows that the reload happened.
        assertTrue(fragment.adapter != before);

        // The uppercase query still finds "Calculator", so matching ignores case. Filtering
        // finishes off the main thread, hence the polling for up to 50 passes of 20 ms.
        fragment.onQueryTextChange("CALC");
        for (int i = 0; i < 50 && fragment.adapter.getItemCount() != 1; i++) {
            Thread.sleep(20);
            idle();
        }
        assertArrayEquals(new String[]{"Calculator"}, labels());
    }

    @Test
    public void aTapOpensTheDetailScreenWithTheAppsExtras() {
        // Laying out the list creates the view holders that the click needs.
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1000, 2000);
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Alpha", intent.getStringExtra("app_name"));
        assertEquals("org.example.alpha", intent.getStringExtra("app_apk"));
        assertEquals("1.0", intent.getStringExtra("app_version"));
    }

    @Test
    public void theSheetSavesTheApkBehindAProgressDialogAndSharesIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1000, 2000);
        // Adapter position 2 is Calculator here, as the 200-byte size and the saved file name
        // confirm.
        fragment.recyclerView.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("200 byte", ((TextView) sheet.findViewById(R.id.bottom_sheet_textSize)).getText().toString());

        sheet.findViewById(R.id.bottom_sheet_textExtract).performClick();
        idle();
        File saved = ApkFiles.getApkFile(fragment.adapter.apps.get(2));
        assertTrue(saved.exists());
        // The saved file's name is built from the label and the version name.
        assertEquals("Calculator_1.0.apk", saved.getName());
        // The saved copy must equal the source APK byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(fragment.adapter.apps.get(2).sourceDir).toPath()),
                Files.readAllBytes(saved.toPath()));

        fragment.recyclerView.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.bottom_sheet_textShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void withoutStoragePermissionItAsksAndAnswersADenialWithTheRationaleOrTheSettings() {
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1000, 2000);
        // No storage permission was granted in this test, so extracting requests it instead of
        // saving.
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.bottom_sheet_textExtract).performClick();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Clears earlier intents so the getNextStartedActivity call below sees only the settings
        // intent.
        shadowOf(activity).clearNextStartedActivities();

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        // Code 1 is the storage request code; with the rationale flag set, the rationale dialog is
        // shown.
        fragment.onRequestPermissionsResult(1, permissions, denied);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Okay, Grant permissions", rationale.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], false);
        fragment.onRequestPermissionsResult(1, permissions, denied);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings opened belong to this app's own package, not to the selected app.
        assertEquals(Uri.parse("package:com.quataza.andriod"), settings.getData());
    }
}
