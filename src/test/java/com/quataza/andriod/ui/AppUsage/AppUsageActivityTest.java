/*
 * Robolectric tests for AppUsageActivity. Each test first writes fake state into the shadows of
 * the shared application context: the usage-stats app op, installed packages and their foreground
 * time. It then builds the activity, drains the main looper, and checks the laid-out RecyclerView
 * rows, the access prompt's settings intent, or whether the toolbar's back button finishes the
 * screen. All shadow state has to be in place before buildActivity, because the activity reads it
 * while it is being set up and idled.
 */
package com.quataza.andriod.ui.AppUsage;

import static com.quataza.andriod.ui.apps.DisabledAppsActivityTest.navigationButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quataza.andriod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
public class AppUsageActivityTest {

    /**
     * This is the same application object the activity runs in, so whatever the helpers put into
     * its shadowed system services is what the activity reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private void install(String packageName, String label) {
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = packageName;
        applicationInfo.nonLocalizedLabel = label;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = applicationInfo;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
    }

    /**
     * Adds one stats record spanning the hour up to now, in the INTERVAL_BEST bucket.
     * timeInForeground is in milliseconds; for example, 25 * 60 * 1000 = 1,500,000 ms is shown as
     * "25 min".
     */
    private void addUsage(String packageName, long timeInForeground) {
        long now = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usageStatsManager).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(packageName)
                        .setFirstTimeStamp(now - 60 * 60 * 1000)
                        .setLastTimeStamp(now)
                        .setLastTimeUsed(now)
                        .setTotalTimeInForeground(timeInForeground)
                        .build());
    }

    /**
     * Sets the usage-stats op for this app's own uid and package. MODE_ALLOWED lets the activity
     * list usage, and MODE_IGNORED makes it show the access prompt instead.
     */
    private void setUsageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), mode);
    }

    /**
     * Reads one row's text view by id. The row must already be laid out, or
     * findViewHolderForAdapterPosition returns null and this throws a NullPointerException.
     */
    private static String rowText(RecyclerView recyclerView, int position, int id) {
        return ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id))
                .getText().toString();
    }

    @Test
    public void withAccessListsTheAppsWithTheirUsageTimeLongestFirst() {
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        install("com.example.reader", "Reader");
        install("com.example.player", "Player");
        addUsage("com.example.reader", 25 * 60 * 1000L);
        // (2 * 60 + 5) * 60 * 1000 = 7,500,000 ms, which is 125 minutes. It is formatted as "2 h 5
        // min" and ranks Player above Reader's 25 min.
        addUsage("com.example.player", (2 * 60 + 5) * 60 * 1000L);

        AppUsageActivity activity = Robolectric.buildActivity(AppUsageActivity.class).setup().get();
        // Runs the work the activity posted while loading, so the adapter is filled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recyclerView = activity.recyclerView;
        // Measuring and laying out creates the view holders that rowText looks up; without this
        // step they do not exist.
        recyclerView.measure(1080, 1920);
        recyclerView.layout(0, 0, 1080, 1920);

        assertEquals(2, recyclerView.getAdapter().getItemCount());
        assertEquals("Player", rowText(recyclerView, 0, android.R.id.text1));
        assertEquals("2 h 5 min", rowText(recyclerView, 0, android.R.id.text2));
        assertEquals("Reader", rowText(recyclerView, 1, android.R.id.text1));
        assertEquals("25 min", rowText(recyclerView, 1, android.R.id.text2));
        // With access allowed, no prompt dialog has been shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutAccessThePromptOpensTheUsageAccessSettings() {
        setUsageAccess(AppOpsManager.MODE_IGNORED);

        AppUsageActivity activity = Robolectric.buildActivity(AppUsageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button click is handed to the main looper, so the looper has to be idled before the
        // settings intent has been started.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, started.getAction());
    }

    @Test
    public void toolbarBackClosesTheScreen() {
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        AppUsageActivity activity = Robolectric.buildActivity(AppUsageActivity.class).setup().get();
        // The shared helper finds the toolbar's navigation button; the toolbar has no id of its
        // own for it.
        navigationButton(activity.findViewById(R.id.toolbar)).performClick();

        assertTrue(activity.isFinishing());
    }
}
