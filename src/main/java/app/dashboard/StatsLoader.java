/*
 * Background job that gathers the dashboard's figures. It counts installed apps and splits them
 * into user and system apps, reads total and available memory, and reads total and free space of
 * the volume holding the app's files directory. All results are written into the fragment's
 * fields. UiUpdater is then posted to the UI thread carrying the RAM and storage used percentages.
 */
package app.dashboard;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.File;

public final class StatsLoader implements Runnable {
    public final DashboardFragment host;


    public StatsLoader(DashboardFragment host) {

        this.host = host;
    }

    public final void run() {
        DashboardFragment dashboardFragment = this.host;
        // Lowers this thread to background priority, since the package scan and file queries run
        // here rather than on the UI thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        int size = dashboardFragment.packageManager.getInstalledApplications(0).size();
        // totalAppCount takes the total installed app count; userAppCount is reset so it can
        // count user apps below.
        dashboardFragment.totalAppCount = size;
        dashboardFragment.userAppCount = 0;
        for (ApplicationInfo applicationInfo : dashboardFragment.packageManager.getInstalledApplications(0)) {
            // An app counts as a user app when FLAG_SYSTEM is clear; for example, 150 installed
            // apps with 40 such apps give 40 user and 110 system apps.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                dashboardFragment.userAppCount++;
            }
        }
        dashboardFragment.systemAppCount = size - dashboardFragment.userAppCount;
        ActivityManager activityManager = (ActivityManager) dashboardFragment.context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long totalMem = memoryInfo.totalMem;
        dashboardFragment.ramTotalBytes = totalMem;
        long availMem = memoryInfo.availMem;
        dashboardFragment.ramFreeBytes = availMem;
        dashboardFragment.ramUsedBytes = totalMem - availMem;
        // The division happens on longs before the cast, so the logged value is whole mebibytes
        // with the fraction dropped.
        Log.d("TAG", "run: Available RAM Meg: " + (double) (availMem / 1048576));
        Log.d("TAG", "run: Available RAM Percentage: " + (((double) memoryInfo.availMem) / ((double) memoryInfo.totalMem)) * 100.0d);
        dashboardFragment.storageFreeBytes = new File(dashboardFragment.context.getFilesDir().getAbsoluteFile().toString()).getFreeSpace();
        dashboardFragment.storageTotalBytes = new File(dashboardFragment.context.getFilesDir().getAbsoluteFile().toString()).getTotalSpace();
        dashboardFragment.storageUsedBytes = dashboardFragment.storageTotalBytes - dashboardFragment.storageFreeBytes;
        // Each percentage is 100 minus the truncated free share: 1.5 GB available of 4 GB gives
        // 37.5, truncated to 37, so 63 is shown as used.
        dashboardFragment.activity.runOnUiThread(new UiUpdater(dashboardFragment, 100 - ((int) ((((float) availMem) / ((float) totalMem)) * 100.0f)), 100 - ((int) ((((float) dashboardFragment.storageFreeBytes) / ((float) dashboardFragment.storageTotalBytes)) * 100.0f))));
    }
}
