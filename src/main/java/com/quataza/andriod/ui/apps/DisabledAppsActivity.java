/*
 * Shows the installed apps whose enabled flag is off, as a list, or an empty view when there are
 * none. onCreate builds the toolbar and the shimmer list, then starts a LoadAppsTask. The task
 * scans the package manager on a background thread, collects the disabled entries into its own
 * list and builds an adapter over it. Its onPostExecute then swaps in either that adapter or the
 * empty view on the main thread. onStart runs the same load again when Application.needsReload is
 * set, a flag that SettingsActivity2 raises after filename, sort or path changes.
 */
package com.quataza.andriod.ui.apps;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.appcompat.app.AppCompatActivity;

import app.apk.ApkFiles;
import app.detail.callbacks.AppInfo;
import app.detail.callbacks.DisabledAppsBackClickListener;
import app.detail.callbacks.ToolbarMenuItemListener;

import com.quataza.andriod.Application;
import com.quataza.andriod.R;
import com.quataza.andriod.databinding.ActivityDisabledAppsBinding;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DisabledAppsActivity extends AppCompatActivity {
    public ShimmerRecyclerViewX recyclerView;
    public LinearLayout emptyView;
    public CoordinatorLayout coordinatorLayout;
    public ActivityDisabledAppsBinding binding;

    /**
     * Written by the background task in doInBackground and attached to the list in onPostExecute,
     * so it is only valid after a load has finished.
     */
    public AppListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDisabledAppsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The return value is not checked here, so the directory step below runs whether or not
        // permission is granted.
        ApkFiles.requestStoragePermissions(this);

        File dir = ApkFiles.getApkDirectory();
        if (!dir.exists())
            dir.mkdir();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new DisabledAppsBackClickListener(this));
        // The toolbar handles Up clicks and menu item clicks through separate listener objects,
        // each given this activity.
        toolbar.setOnMenuItemClickListener(new ToolbarMenuItemListener(this, 1));

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("Disabled Apps");
        }

        emptyView = findViewById(R.id.emptyView);
        coordinatorLayout = findViewById(R.id.coordinator);

        recyclerView = findViewById(R.id.shimmer_recycler_view);

        recyclerView.t0();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(null);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // setHasFixedSize tells RecyclerView that item changes never alter the list's own size, so
        // it can skip some layout passes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Started last because the task reads coordinatorLayout, recyclerView and emptyView, all
        // of which must be assigned above first.
        new LoadAppsTask().execute();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart also runs right after onCreate. The flag is cleared once the reload has started,
        // so one settings change causes one reload.
        if(Application.needsReload){
            recyclerView.t0();
            new LoadAppsTask().execute();
            Application.needsReload = false;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadAppsTask extends AsyncTask<Void, String, Void> {

        /**
         * Per-task counters: progress counts the packages handled so far and total is the package
         * count set at the start of doInBackground.
         */
        public Integer progress = 0;
        public Integer total;
        public List<AppInfo> appList;

        /**
         * Each loader fills its own appList, so every load starts from an empty list instead of
         * adding to the last result, and one still running adds nothing to a newer one's.
         */
        public LoadAppsTask() {
            appList = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... voids) {
            PackageManager packageManager = getPackageManager();
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);
            // total is only used inside the loop, which runs only when the list is non-empty, so
            // the division below never sees zero.
            total = installedPackages.size();

            for (PackageInfo pinfo : installedPackages) {
                // Entries with an empty label or package name are skipped, and of the rest only
                // those with applicationInfo.enabled false are added.
                if (!packageManager.getApplicationLabel(pinfo.applicationInfo).equals("") && !pinfo.packageName.equals("")) {
                    if(!pinfo.applicationInfo.enabled) {
                        try {
                            // If loading the icon runs out of memory, the entry is kept with a
                            // placeholder drawable and the same flag. Any other
                            // exception drops the entry after printing its trace.
                            appList.add(new AppInfo(packageManager.getApplicationLabel(pinfo.applicationInfo).toString(), pinfo.packageName, pinfo.versionName, pinfo.applicationInfo.sourceDir, pinfo.applicationInfo.dataDir, packageManager.getApplicationIcon(pinfo.applicationInfo), true));
                        } catch (OutOfMemoryError e) {
                            Drawable drawable;
                            drawable = getResources().getDrawable(R.drawable.rounded_corner_bkg);
                            appList.add(new AppInfo(packageManager.getApplicationLabel(pinfo.applicationInfo).toString(), pinfo.packageName, pinfo.versionName, pinfo.applicationInfo.sourceDir, pinfo.applicationInfo.dataDir, drawable, true));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                progress++;
                // The percentage uses integer division before it is formatted. For example, 7 of
                // 20 packages gives 700 / 20 = 35, which is sent as "35.0".
                publishProgress(Double.toString(progress * 100 / total));

            }

            // The adapter is built on the background thread and wraps the same appList that
            // onPostExecute later checks for emptiness.
            adapter = new AppListAdapter(appList, null, coordinatorLayout);

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Switch the view back from its shimmer state
            recyclerView.K0 = true;
            recyclerView.setLayoutManager(recyclerView.I0);
            recyclerView.setAdapter(recyclerView.F0);
            // The progress bar is hidden in both outcomes. After that, either the list with its
            // adapter or the empty view is made visible.
            binding.progressBar.setVisibility(View.GONE);
            if (!appList.isEmpty()) {
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_disabled_apps, menu);
        // Returning true lets the inflated menu_disabled_apps menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up button enabled in onCreate. Every item, matched or not, is
        // reported as handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
