/*
 * Shows how long each installed app was in the foreground over the last day, longest first.
 * onResume checks usage access each time the screen comes back. With access, loadUsage queries the
 * aggregated stats, filters and sorts them, and UsageAdapter shows them; each row formats its time
 * through the activity's formatTime. Without access, a dialog offers to open the usage-access
 * settings.
 */
package com.quataza.andriod.ui.AppUsage;

import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quataza.andriod.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The installed apps with their time in the foreground over the last day, from UsageStatsManager,
 * longest first. Without usage access it asks for it and opens the usage-access settings.
 */
public class AppUsageActivity extends AppCompatActivity {

    /** The range of the usage figures: the last day. */
    public static final long RANGE_MILLIS = 24L * 60 * 60 * 1000;

    public RecyclerView recyclerView;
    public TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_usage);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.app_usage_title);

        emptyView = findViewById(R.id.emptyView);
        recyclerView = findViewById(R.id.recycler_view);
        // The layout manager is set once here; onResume only swaps the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /** Loads on every return, so access granted in the settings shows the list at once. */
    @Override
    protected void onResume() {
        super.onResume();
        // Without access no adapter is set and the empty view keeps its last state. Because
        // onResume runs on every return, the dialog appears again each time the user comes back
        // without granting access.
        if (hasUsageAccess()) {
            List<UsageItem> items = loadUsage();
            recyclerView.setAdapter(new UsageAdapter(items));
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.app_usage_access_title)
                    .setMessage(R.string.app_usage_access_message)
                    .setPositiveButton(R.string.app_usage_access_open, (dialog, which) ->
                            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)))
                    .setNegativeButton(R.string.app_usage_access_cancel, null)
                    .show();
        }
    }

    public boolean hasUsageAccess() {
        AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts as access. MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all read
        // as no access and lead to the dialog.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /** The installed packages with foreground time in the range, longest first. */
    public List<UsageItem> loadUsage() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        PackageManager packageManager = getPackageManager();
        long end = System.currentTimeMillis();
        List<UsageItem> items = new ArrayList<>();
        // Queries the window from 24 hours ago up to now. The aggregated map holds one UsageStats
        // per package name.
        for (UsageStats stats : usageStatsManager.queryAndAggregateUsageStats(end - RANGE_MILLIS, end).values()) {
            // Packages with no foreground time in the window are dropped, so they never appear as
            // zero-time rows.
            if (stats.getTotalTimeInForeground() <= 0) {
                continue;
            }
            try {
                // A package that is in the stats but can no longer be looked up throws
                // NameNotFoundException and is left out of the list.
                ApplicationInfo info = packageManager.getApplicationInfo(stats.getPackageName(), 0);
                items.add(new UsageItem(packageManager.getApplicationLabel(info).toString(),
                        stats.getTotalTimeInForeground()));
            } catch (PackageManager.NameNotFoundException e) {
                // no longer installed
            }
        }
        // Comparing b to a gives descending order. With a at 7,200,000 ms and b at 60,000 ms,
        // Long.compare(b.time, a.time) is negative, so the two-hour app sorts before the
        // one-minute app.
        Collections.sort(items, (a, b) -> Long.compare(b.time, a.time));
        return items;
    }

    /** "2 h 5 min", or "5 min" under an hour. */
    public String formatTime(long millis) {
        // Integer division drops the remainder. For example, 7,500,000 ms is 125 minutes, passed
        // as 2 and 5 to app_usage_hours. 59,999 ms is 0 minutes, so anything under a minute goes
        // to app_usage_minutes as 0.
        long minutes = millis / DateUtils.MINUTE_IN_MILLIS;
        if (minutes >= 60) {
            return getString(R.string.app_usage_hours, minutes / 60, minutes % 60);
        }
        return getString(R.string.app_usage_minutes, minutes);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. It acts as back, and returning
        // true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class UsageItem {
        public final String label;
        public final long time;

        public UsageItem(String label, long time) {
            this.label = label;
            this.time = time;
        }
    }

    /** One row per app: its name and its usage time. */
    public class UsageAdapter extends RecyclerView.Adapter<UsageAdapter.ViewHolder> {
        /**
         * The list from loadUsage, read by position in onBindViewHolder and sized in getItemCount.
         */
        public final List<UsageItem> items;

        public UsageAdapter(List<UsageItem> items) {
            this.items = items;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView nameView;
            public final TextView timeView;

            public ViewHolder(View itemView) {
                super(itemView);
                // Reads the two text views of the platform simple_list_item_2 row: text1 gets the
                // app name and text2 the time.
                nameView = itemView.findViewById(android.R.id.text1);
                timeView = itemView.findViewById(android.R.id.text2);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            UsageItem item = items.get(position);
            holder.nameView.setText(item.label);
            // formatTime belongs to the activity. This non-static inner adapter can call it
            // because it holds the enclosing instance.
            holder.timeView.setText(formatTime(item.time));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
