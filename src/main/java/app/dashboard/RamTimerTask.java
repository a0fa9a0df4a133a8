/*
 * Timer task that samples system memory through ActivityManager on the timer's thread. It stores
 * total, available and used bytes on the fragment, then posts a RamRefresher with the used
 * percentage so that views are only touched on the UI thread. UiUpdater schedules it to run every
 * second.
 */
package app.dashboard;

import android.app.ActivityManager;
import android.content.Context;

import java.util.TimerTask;

public class RamTimerTask extends TimerTask {
    public final DashboardFragment host;


    public RamTimerTask(DashboardFragment dashboardFragment) {
        this.host = dashboardFragment;
    }

    public void run() {
        // Skips the whole sample while the fragment has no activity, since the result is posted
        // through it.
        if (host.activity != null) {
            ActivityManager activityManager = (ActivityManager) host.context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            DashboardFragment dashboardFragment = host;
            long totalMem = memoryInfo.totalMem;
            dashboardFragment.ramTotalBytes = totalMem;
            long availMem = memoryInfo.availMem;
            dashboardFragment.ramFreeBytes = availMem;
            // Same field mapping as StatsLoader: ramTotalBytes is total, ramFreeBytes is
            // available and ramUsedBytes is used.
            dashboardFragment.ramUsedBytes = totalMem - availMem;
            dashboardFragment.activity.runOnUiThread(new RamRefresher(this, 100 - ((int) ((((float) availMem) / ((float) totalMem)) * 100.0f))));
        }
    }
}
