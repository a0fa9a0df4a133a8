/*
 * Robolectric tests for AppDetailActivity, the per-app detail screen. Before each test a fake
 * package is installed whose sourceDir is a real 123,456-byte file, and usage access is left off.
 * start() then opens the screen with the same extras the list uses and polls until the background
 * loader has written the uid. The tests check the displayed figures, the intents sent by the
 * action buttons and the toolbar menu, clipboard copying, saving and sharing the APK, the
 * permission dialogs, the info dialogs, the phone-state and refresh reloads, and the app bar title
 * fade and inset margins. Dialog button clicks and loader results arrive through the main looper,
 * so the helpers idle it before reading anything.
 */
package com.quataza.andriod.ui.apps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.quataza.andriod.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.apk.ApkFiles;

@RunWith(RobolectricTestRunner.class)
public class AppDetailActivityTest {
    private static final String PACKAGE = "com.example.demo";
    /**
     * Epoch milliseconds. showsTheFigures formats them with the screen's pattern in the default
     * locale rather than comparing fixed strings.
     */
    private static final long INSTALLED = 1_600_000_000_000L;
    private static final long UPDATED = 1_700_000_000_000L;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * These bytes make up the APK's content; the saved copy must equal them byte for byte.
     */
    private byte[] apkBytes;
    private File apk;

    @Before
    public void installPackage() throws Exception {
        // SaveApkTask's background work runs on the calling thread; onPostExecute still waits for
        // the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Clears the FileProvider roots cached by an earlier test so that share URIs resolve
        // against this test's storage folder.
        AppListFragmentTest.forgetSharedFileRoots();

        // 123,456 bytes is 123.456 kB in decimal units, shown as "123.5 kB". Seed 7 makes the
        // content the same on every run.
        apkBytes = new byte[123_456];
        new Random(7).nextBytes(apkBytes);
        apk = folder.newFile("base.apk");
        Files.write(apk.toPath(), apkBytes);

        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = PACKAGE;
        applicationInfo.sourceDir = apk.getPath();
        applicationInfo.publicSourceDir = apk.getPath();
        // These values map to the "Android 5.0 Lollipop (API 21)" and "Android 13 (API 33)"
        // strings in showsTheFigures.
        applicationInfo.minSdkVersion = 21;
        applicationInfo.targetSdkVersion = 33;
        // The loader writes this uid last, as "10123", and waitForFigures uses it as the sign that
        // loading has finished.
        applicationInfo.uid = 10123;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = PACKAGE;
        packageInfo.versionName = "1.2.3";
        packageInfo.versionCode = 42;
        packageInfo.firstInstallTime = INSTALLED;
        packageInfo.lastUpdateTime = UPDATED;
        packageInfo.applicationInfo = applicationInfo;
        shadowOf(application.getPackageManager()).installPackage(packageInfo);

        // Robolectric allows every app op; usage access is a setting that the user turns on. (With
        // it the loader needs the network stats service, which Robolectric doesn't have.)
        AppOpsManager appOps = (AppOpsManager) application.getSystemService(Context.APP_OPS_SERVICE);
        // With MODE_DEFAULT the storage and network parts show their permission views, and the
        // loader does not touch the network stats service.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, application.getApplicationInfo().uid,
                application.getPackageName(), AppOpsManager.MODE_DEFAULT);
    }

    /** Starts the screen as AppListFragment.onAppItemClick does and waits for the figures. */
    private AppDetailActivity start() throws InterruptedException {
        Intent intent = new Intent(application, AppDetailActivity.class);
        intent.putExtra("app_name", "Demo");
        intent.putExtra("app_apk", PACKAGE);
        intent.putExtra("app_version", "1.2.3");
        intent.putExtra("app_source", apk.getPath());
        intent.putExtra("app_data", "/data/data/" + PACKAGE);
        intent.putExtra("app_isSystem", false);
        intent.putExtra("app_isDisabled", false);
        // setup() takes the activity through create, start and resume. The loader still runs
        // afterwards on its own thread, so the figures are not there until waitForFigures sees
        // them.
        AppDetailActivity activity = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
        waitForFigures(activity);
        return activity;
    }

    /** AppInfoLoader runs on its own thread and posts AppDetailUpdater to the main looper. */
    private static void waitForFigures(AppDetailActivity activity) throws InterruptedException {
        // Polls at most 500 times, sleeping 10 ms each time, which is about 5 s plus the idle
        // time, while the uid text is empty. Each pass idles the main looper so a posted updater
        // can run.
        for (int i = 0; i < 500 && activity.uidText.getText().length() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Fails with a clear message instead of letting a later assertion compare against empty
        // text.
        assertEquals("the loader did not finish", "10123", activity.uidText.getText().toString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view, runs whatever the click posted, and returns the next started intent. That
     * intent is null if nothing was started.
     */
    private static Intent click(AppDetailActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Idles first, because the dialogs are shown from posted work. Asserting isShowing ensures
     * that a dialog already dismissed earlier is not returned.
     */
    private static AlertDialog latestDialog() {
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The dialog hands its button clicks to the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Returns null when no snackbar is on screen, so a missing message fails the equality check
     * instead of throwing.
     */
    private static String snackbar(AppDetailActivity activity) {
        ShadowLooper.idleMainLooper();
        TextView text = activity.rootView.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void showsTheFigures() throws Exception {
        AppDetailActivity activity = start();
        String pattern = "dd MMMM yyyy (HH:mm:ss)";

        assertEquals("Demo", text(activity, R.id.app_name));
        assertEquals(PACKAGE, text(activity, R.id.app_package));
        assertEquals("1.2.3", text(activity, R.id.app_version));
        assertEquals("42", text(activity, R.id.version_code));
        // Uses the same pattern and the same default locale and time zone as the screen, so the
        // test does not depend on the machine's settings.
        assertEquals(new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(INSTALLED)), text(activity, R.id.install_date));
        assertEquals(new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(UPDATED)), text(activity, R.id.update_date));
        assertEquals("Android 5.0 Lollipop (API 21)", text(activity, R.id.min_sdk));
        assertEquals("Android 13 (API 33)", text(activity, R.id.target_sdk));
        assertEquals("10123", text(activity, R.id.uid));
        assertEquals("123.5 kB", text(activity, R.id.app_size));
        // Without usage access the storage and network parts ask for it.
        assertEquals(View.VISIBLE, activity.binding.details.storagePermissionView.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.details.networkPermissionView.getVisibility());
        // The phone-state prompt stays hidden in this setup, while the other two prompts show.
        assertEquals(View.GONE, activity.binding.details.phonePermissionView.getVisibility());
    }

    @Test
    public void actionsSendTheirIntents() throws Exception {
        // Registers a launcher activity for the package; without it the launch action would have
        // no intent to start.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE);
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = PACKAGE;
        resolveInfo.activityInfo.name = PACKAGE + ".Main";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(launcher, resolveInfo);
        AppDetailActivity activity = start();
        Uri packageUri = Uri.parse("package:" + PACKAGE);

        Intent launch = click(activity, R.id.action_launch);
        assertEquals(PACKAGE, launch.getComponent().getPackageName());

        Intent settings = click(activity, R.id.action_settings);
        // This string equals Settings.ACTION_APPLICATION_DETAILS_SETTINGS, and the data URI names
        // the shown package.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(packageUri, settings.getData());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar menu offers the same settings intent as the settings button.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.app_setting, 0));
        Intent menuSettings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", menuSettings.getAction());
        assertEquals(packageUri, menuSettings.getData());

        Intent permissions = click(activity, R.id.action_permissions);
        assertEquals(PermissionsActivity.class.getName(), permissions.getComponent().getClassName());
        assertEquals(PACKAGE, permissions.getStringExtra("packageName"));

        // The static flag is cleared first so the assertion after the result proves the result set
        // it. It is cleared again at the end so other tests do not inherit it.
        com.quataza.andriod.Application.reloadApps = false;
        activity.findViewById(R.id.action_uninstall).performClick();
        // The uninstall is started for a result, which is why it is read from the for-result queue
        // and not from getNextStartedActivity.
        ShadowActivity.IntentForResult uninstall = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.intent.action.UNINSTALL_PACKAGE", uninstall.intent.getAction());
        assertEquals(packageUri, uninstall.intent.getData());
        // The uninstaller's OK closes the screen and makes the list reload.
        shadowOf(activity).receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        assertTrue(com.quataza.andriod.Application.reloadApps);
        assertTrue(activity.isFinishing());
        com.quataza.andriod.Application.reloadApps = false;
    }

    @Test
    public void copiesThePackageNameAndGoesBack() throws Exception {
        AppDetailActivity activity = start();

        // A long press on the package name puts it on the clipboard and shows a snackbar.
        activity.findViewById(R.id.app_package).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PACKAGE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Package name copied to clipboard", snackbar(activity));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation button has no id, so each ImageButton child of the toolbar is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savesAndSharesTheApk() throws Exception {
        // With storage access granted, saving runs straight away instead of asking for permission.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDetailActivity activity = start();
        // The expected target path is worked out by the same helper the activity uses.
        File saved = ApkFiles.getApkFile(activity.appInfo);

        // The executor override runs the save on this thread, and snackbar() idles the looper so
        // the post-execute step shows its message.
        activity.findViewById(R.id.action_save).performClick();
        assertEquals("APK saved to " + saved.getPath(), snackbar(activity));
        assertArrayEquals(apkBytes, Files.readAllBytes(saved.toPath()));

        Intent chooser = click(activity, R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser title is built from the app's name, "Demo", given in the extras.
        assertEquals("Send Demo to", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI comes from the app's FileProvider authority, which is why the cached
        // roots are cleared in installPackage.
        assertEquals("com.quataza.andriod.provider", stream.getAuthority());
    }

    @Test
    public void storagePermissionAnswers() throws Exception {
        AppDetailActivity activity = start();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        // No storage permission was granted here, so saving requests it with request code 1.
        activity.findViewById(R.id.action_save).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);

        // Asked again: the rationale dialog asks once more.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        // With shouldShowRequestPermissionRationale true, a denial brings up the rationale dialog
        // rather than the settings dialog.
        activity.onRequestPermissionsResult(1, storage, denied);
        AlertDialog rationale = latestDialog();
        assertEquals(application.getString(R.string.detail_storage_rationale), message(rationale));
        press(rationale, DialogInterface.BUTTON_POSITIVE);
        assertFalse(rationale.isShowing());
        // A new request object shows that the rationale's positive button asked again, still with
        // code 1.
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Denied for good: the dialog opens this app's settings.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], false);
        activity.onRequestPermissionsResult(1, storage, denied);
        AlertDialog deniedDialog = latestDialog();
        assertEquals(application.getString(R.string.detail_storage_denied), message(deniedDialog));
        press(deniedDialog, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings opened are for this app's own package, not for the package on display.
        assertEquals(Uri.parse("package:" + application.getPackageName()), settings.getData());
    }

    @Test
    public void infoDialogsShowAndClose() throws Exception {
        AppDetailActivity activity = start();

        // Each info icon opens a dialog with its own message, and its neutral button closes it.
        activity.findViewById(R.id.min_sdk_info).performClick();
        AlertDialog api = latestDialog();
        assertEquals(application.getString(R.string.api_res_message), message(api));
        press(api, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(api.isShowing());

        activity.findViewById(R.id.storage_info).performClick();
        AlertDialog data = latestDialog();
        assertEquals(application.getString(R.string.api_data_res_message), message(data));
        press(data, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(data.isShowing());
    }

    @Test
    public void usageAccessPromptOpensItsSettings() throws Exception {
        AppDetailActivity activity = start();

        // Without usage access, tapping the network prompt explains the need and its positive
        // button opens usage-access settings.
        activity.binding.details.networkPermissionView.performClick();
        AlertDialog dialog = latestDialog();
        assertEquals(application.getString(R.string.detail_usage_access_message), message(dialog));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void phoneStatePromptAndRefreshReloadTheFigures() throws Exception {
        AppDetailActivity activity = start();

        activity.binding.details.phonePermissionView.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The phone prompt asks only for READ_PHONE_STATE, using request code 7.
        assertEquals(7, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);

        // Denied: the dialog offers this app's settings.
        activity.onRequestPermissionsResult(7, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog denied = latestDialog();
        assertEquals(application.getString(R.string.detail_phone_denied), message(denied));
        // The negative button only closes the dialog.
        press(denied, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(denied.isShowing());

        // Granted, and each refresh button: the figures are gathered again.
        activity.uidText.setText("");
        // The uid text is cleared first so that waitForFigures waits for this reload to write it
        // again instead of passing at once.
        activity.onRequestPermissionsResult(7, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitForFigures(activity);
        for (int refresh : new int[]{R.id.storage_refresh, R.id.network_refresh}) {
            // Cleared again before each refresh button for the same reason.
            activity.uidText.setText("");
            activity.findViewById(refresh).performClick();
            waitForFigures(activity);
        }
    }

    @Test
    public void appBarFadesTheTitleAndInsetsBecomeMargins() throws Exception {
        AppDetailActivity activity = start();
        View title = activity.findViewById(R.id.toolbar_title_layout);
        // With the app bar expanded, the toolbar title starts fully transparent.
        assertEquals(0f, title.getAlpha(), 0f);

        ((AppBarLayout) activity.findViewById(R.id.app_bar)).setExpanded(false, false);
        // The first idle runs the posted layout work, and the second advances the clock one second
        // so the collapse settles and the title reaches full opacity.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1f, title.getAlpha(), 0f);

        View scroll = activity.findViewById(R.id.detail_scroll);
        // The insets are left 4, top 24, right 8 and bottom 48. Left, right and bottom become
        // margins on the scroll view, while the top margin stays 0.
        ViewCompat.dispatchApplyWindowInsets(scroll, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(4, 24, 8, 48)).build());
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) scroll.getLayoutParams();
        assertEquals(4, margins.leftMargin);
        assertEquals(8, margins.rightMargin);
        assertEquals(48, margins.bottomMargin);
        assertEquals(0, margins.topMargin);
    }
}
