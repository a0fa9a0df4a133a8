/*
 * Robolectric tests of the dashboard fragment, hosted in a bare AppCompatActivity on the app
 * theme. Before each test, setUp seeds the shadow package manager with five packages, fixes the
 * reported RAM at 3.5 GiB with a quarter free, and pins the security patch, the build display
 * string and the ad settings. Each test calls startDashboard first. It commits the fragment and
 * polls the main looper until the background stats load has filled the apps card. The test then
 * checks the figures on the card views. tearDown drives the host to destroyed unless a test
 * already did and cleared the controller.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.Formatter;

import androidx.appcompat.app.AppCompatActivity;

import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    /** 3.5 GiB: between 3.1 and 4 GB, so the dashboard names it "( 4GB )". */
    private static final long TOTAL_RAM = 3584L * 1024 * 1024;

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<AppCompatActivity> controller;
    private DashboardFragment fragment;

    @Before
    public void setUp() {
        install("com.example.notes", 0);
        install("com.example.player", 0);
        install("com.example.chat", 0);
        // FLAG_SYSTEM is what makes these two count as system packages; the others have no flags
        // and count as user apps.
        install("com.example.system.phone", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.system.launcher", ApplicationInfo.FLAG_SYSTEM);
        // A quarter free means three quarters used, so the RAM bar is expected at 75 once loaded.
        setMemory(TOTAL_RAM, TOTAL_RAM / 4);
        // Pinned so the device card formats a known date, expected as "05 May 2023".
        ShadowBuild.setVersionSecurityPatch("2023-05-05");
        // Build.DISPLAY is a static final field, so it can only be set through reflection.
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "TEST.230505.001");
        MainActivity.adsEnabled = true;
        MainActivity.adNetwork = "admob";
    }

    @After
    public void tearDown() {
        // onPause cancels the RAM timer, onDestroyView its task
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Registers a minimal PackageInfo holding just the package name and flags, which the shadow
     * package manager then lists like any installed package.
     */
    private void install(String packageName, int flags) {
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = packageName;
        applicationInfo.flags = flags;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = applicationInfo;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
    }

    /**
     * Replaces what ActivityManager reports as memory info; calling it again mid-test, as the
     * refresh test does, changes what the next read returns.
     */
    private void setMemory(long total, long available) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = total;
        memoryInfo.availMem = available;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setMemoryInfo(memoryInfo);
    }

    /** Idles the main looper until the condition holds; the stats and RAM work run on other threads. */
    private static void waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        // Never throws on timeout: once the deadline passes it returns and leaves the failure to
        // the caller's assertion. Each pass idles the looper first, so results posted from other
        // threads run before the condition is checked. The 20 ms sleep gives those threads time to
        // post.
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > deadline) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** The tab in a plain AppCompatActivity on the app theme, once StatsLoader has filled it. */
    private void startDashboard() throws InterruptedException {
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() creates the activity's content, so views inflated then
        // get the app theme's attributes.
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        fragment = new DashboardFragment();
        // commitNow attaches the fragment and creates its view synchronously, so its view fields
        // exist before waitFor reads totalAppsText.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // Waits up to 10 seconds; the assertion after it turns a timeout into a named failure.
        waitFor(() -> fragment.totalAppsText.getText().length() > 0, 10_000);
        assertTrue("the stats were not loaded", fragment.totalAppsText.getText().length() > 0);
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void appsCardCountsUserAndSystemPackages() throws InterruptedException {
        startDashboard();

        // Robolectric installs the app's own package as a user app: 4 user and 2 system apps
        assertEquals("6", text(fragment.totalAppsText));
        assertEquals("4", text(fragment.userAppsText));
        assertEquals("2 System", text(fragment.systemAppsText));
        // The bar's maximum is the total and its progress the user count, so it shows 4 of 6.
        assertEquals(6, fragment.appsProgressBar.getMax());
        assertEquals(4, fragment.appsProgressBar.getProgress());
    }

    @Test
    public void ramAndStorageCardsShowTheirFiguresAndBars() throws InterruptedException {
        startDashboard();

        long available = TOTAL_RAM / 4;
        assertEquals(Formatter.formatFileSize(context, TOTAL_RAM), text(fragment.ramTotalText));
        assertEquals("( 4GB )", text(fragment.ramTotalActualText));
        // The used figure is the formatted size cut at its first whitespace, so only the number is
        // shown. With 3584 MiB total and 896 MiB free, that is the number from formatting 2688
        // MiB.
        assertEquals(Formatter.formatFileSize(context, TOTAL_RAM - available).replaceAll("\\s.*", ""),
                text(fragment.ramUsedText));
        assertEquals(Formatter.formatFileSize(context, available) + " free", text(fragment.ramFreeText));
        // 2688 of 3584 MiB used is exactly 75 percent.
        assertEquals(75, fragment.ramProgressBar.getProgress());

        // Storage is the volume of the files dir; its free space is the one the loader read
        File filesDir = context.getFilesDir();
        // The total comes from the volume that holds the files dir, measured here independently of
        // the fragment.
        long total = filesDir.getTotalSpace();
        // Free space moves as the disk is used, so the value the fragment stored is read back
        // instead of queried again; every storage figure below derives from it.
        long free = fragment.storageFreeBytes;
        assertEquals(total, fragment.storageTotalBytes);
        assertTrue(free > 0 && free <= total);
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), text(fragment.internalStoragePathText));
        assertEquals(Formatter.formatFileSize(context, total), text(fragment.internalStorageTotalText));
        // The rounded label may be empty or look like "( 64GB )"; the regex's empty first
        // alternative accepts both.
        assertTrue(text(fragment.internalStorageTotalActualText).matches("|\\( \\d+GB \\)"));
        assertEquals(DashboardFragment.formatSize(total - free).replaceAll("\\s.*", ""), text(fragment.storageUsedText));
        assertEquals(Formatter.formatFileSize(context, free) + " free", text(fragment.storageFreeText));
        // The free share is truncated to an int before subtracting: with 10.4 percent free the
        // expected progress is 100 - 10 = 90.
        assertEquals(100 - (int) ((float) free / (float) total * 100.0f), fragment.storageProgressBar.getProgress());
    }

    @Test
    public void deviceCardShowsAndroidVersionSecurityPatchBuildAndRoot() throws InterruptedException {
        startDashboard();

        // SDK 35 has no name of its own: the release number
        assertEquals(Build.VERSION.RELEASE, text(fragment.androidVersionText));
        assertEquals("05 May 2023", text(fragment.securityPatchText));
        assertEquals("TEST.230505.001", text(fragment.buildNumberText));
        boolean su = false;
        // The expected root text depends on the machine running the test: rooted only if some
        // directory on PATH holds an su file.
        for (String dir : System.getenv("PATH").split(":")) {
            su |= new File(dir, "su").exists();
        }
        assertEquals(context.getString(su ? R.string.rooted : R.string.unavailable), text(fragment.deviceRootText));

        // The named versions, shown again on the same views
        int sdk = Build.VERSION.SDK_INT;
        List<String> shown = new ArrayList<>();
        try {
            for (int level : new int[]{23, 24, 26, 28, 29, 30, 31, 32, 33}) {
                // SDK_INT is static final, so reflection overwrites it; the finally block restores
                // the real level for the tests that follow.
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
                // Cancelled so no scheduled refresh writes the views while the level is swapped;
                // only the direct run below updates them.
                fragment.refreshTimer.cancel();
                // Runs one update synchronously on the test thread for the current fake level;
                // only the version text is read back.
                new UiUpdater(fragment, 75, 50).run();
                shown.add(text(fragment.androidVersionText));
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            fragment.refreshTimer.cancel();
        }
        String release = " " + Build.VERSION.RELEASE;
        // Levels up to 28 show a name followed by the release number, while from 29 the label is a
        // fixed "Android N" string, with 32 shown as 12L.
        assertEquals(List.of("Marshmallow" + release, "Nougat" + release, "Oreo" + release, "Pie" + release,
                "Android 10", "Android 11", "Android 12", "Android 12L", "Android 13"), shown);
    }

    @Test
    public void ramFiguresRefreshEverySecond() throws InterruptedException {
        startDashboard();
        String before = text(fragment.ramUsedText);

        long available = TOTAL_RAM / 2;
        // Half free moves the figures from 75 to 50 percent used: 1792 MiB used and 1792 MiB free.
        setMemory(TOTAL_RAM, available);
        // Sleeps past the one-second refresh period so at least one tick reads the new memory
        // info. waitFor then gives the posted update up to 3 seconds.
        Thread.sleep(1100);
        waitFor(() -> !text(fragment.ramUsedText).equals(before) && fragment.ramProgressBar.getProgress() == 50, 3_000);

        assertEquals(DashboardFragment.formatSize(TOTAL_RAM - available).replaceAll("\\s.*", ""), text(fragment.ramUsedText));
        assertEquals(DashboardFragment.formatSize(available) + " free", text(fragment.ramFreeText));
        assertEquals(50, fragment.ramProgressBar.getProgress());
    }

    @Test
    public void settingsIconsOpenTheSystemSettings() throws InterruptedException {
        startDashboard();
        // The shadow records the intents the host activity starts, so clicks can be checked
        // without opening any screen.
        ShadowActivity activity = shadowOf(controller.get());

        fragment.requireView().findViewById(R.id.imgAppSystemSetting).performClick();
        // The settings icons start their screens for a result, so the intents come from the
        // for-result queue; each read consumes one entry.
        assertEquals(Settings.ACTION_APPLICATION_SETTINGS, activity.getNextStartedActivityForResult().intent.getAction());

        fragment.requireView().findViewById(R.id.imgstoragSystemSetting).performClick();
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, activity.getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void adLoadsEndInTheFailurePathWithoutError() throws InterruptedException {
        startDashboard();
        // A further idle lets ad-load callbacks posted after the stats load run before the log is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> messages = new ArrayList<>();
        // Gathers everything logged under the tag "TAG"; both expected failure messages must be
        // among them.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            messages.add(item.msg);
        }
        assertTrue(messages.toString(), messages.contains("onAdFailedToLoad: domain: com.google.android.gms.ads, code: 3, "
                + "message: No fill: the ad stand-in serves no ads."));
        assertTrue(messages.toString(), messages.contains("Native ad failed to load: No fill: the ad stand-in serves no ads."));
        // No ad was shown
        assertEquals(0, fragment.adPlaceholder.getChildCount());
        assertEquals(0, fragment.binding.nativeAdContainer.getChildCount());

        // and the view and the ads are released without error
        controller.pause().stop().destroy();
        controller = null;
    }
}
