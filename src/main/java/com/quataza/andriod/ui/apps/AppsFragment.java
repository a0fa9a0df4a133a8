/*
 * Lists the device's installed apps in a recycler view, split into user apps and system apps, each
 * with its own AppListAdapter. onCreateView, and onStart when Application.reloadApps is set, run
 * an AppLoadTask. The task reads and sorts the installed packages off the main thread, builds both
 * adapters, and in onPostExecute attaches the one chosen by the shared Application.appListMode.
 * The sort dialog saves "1" to "4" under prefSortMode and reloads at once. The list dialog saves
 * "1" or "2" under prefApplist and only swaps the two built adapters. Search text goes to the
 * filter of whichever AppListAdapter is attached.
 */
package com.quataza.andriod.ui.apps;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.apk.ApkFiles;
import app.apk.SortPrefs;
import app.detail.callbacks.AppInfo;
import app.detail.callbacks.AppLabelComparator;
import app.detail.callbacks.InstallTimeComparator;
import app.detail.callbacks.SizeComparator;
import app.detail.callbacks.UpdateTimeComparator;

import com.quataza.andriod.Application;
import com.quataza.andriod.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppsFragment extends Fragment implements SearchView.OnQueryTextListener {


    /**
     * Static, so it holds the view found by the most recent onCreateView of any instance.
     */
    public static LinearLayout emptyView;
    /**
     * Zero-based index of the checked app-list entry: 0 for user apps, 1 for system apps, one less
     * than the stored prefApplist string.
     */
    public int applistMode = 0;
    /**
     * Zero-based index of the checked sort entry; the stored prefSortMode string is this plus one,
     * so index 2 is saved as "3".
     */
    public int sortMode = 0;
    public Context context;
    public ShimmerRecyclerViewX recyclerView;

    /**
     * Built by AppLoadTask from the enabled non-system apps and replaced on every reload; null
     * until the first task finishes its background work.
     */
    public AppListAdapter userAdapter;
    /**
     * Built by AppLoadTask from the enabled system apps, alongside userAdapter.
     */
    public AppListAdapter systemAdapter;
    public CoordinatorLayout coordinatorLayout;

    public SortPrefs prefs;

    public MenuItem searchItem;
    public MenuItem sortItem;
    public MenuItem applistItem;
    public SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // enable the options menu and invalidate it if the fragment is shown
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_apps, container, false);

        context = getContext();

        // The casts below require the host to be an AppCompatActivity; the toolbar becomes its
        // action bar with the title cleared.
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getContext()).setSupportActionBar(toolbar);
        if (((AppCompatActivity) getContext()).getSupportActionBar() != null) {
            ((AppCompatActivity) getContext()).getSupportActionBar().setTitle(null);
        }

        prefs = Application.preferences;

        // mkdir creates only the last folder level and its result is not checked, so the folder
        // stays absent if a parent is missing.
        File iconFolder = ApkFiles.getApkDirectory();
        if (!iconFolder.exists()) {
            iconFolder.mkdir();
        }

        // attach views
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.snackParent);
        emptyView = (LinearLayout) view.findViewById(R.id.emptyView);
        view.findViewById(R.id.app_picker_loading).setVisibility(View.GONE);
        recyclerView = (ShimmerRecyclerViewX) view.findViewById(R.id.shimmer_recycler_view);

        // set layout manager
        recyclerView.t0();
        // A vertical linear layout; setHasFixedSize tells the recycler view that adapter changes
        // do not alter its own size.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // list populating async task
        new AppLoadTask().execute();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sort:
                // Maps the stored "1" to "4" onto dialog indexes 0 to 3; any other number leaves
                // sortMode as it was.
                int sort = Integer.parseInt(prefs.getSortMode());
                if (sort == 1) {
                    sortMode = 0;
                } else if (sort == 2) {
                    sortMode = 1;
                } else if (sort == 3) {
                    sortMode = 2;
                } else if (sort == 4) {
                    sortMode = 3;
                }
                MaterialAlertDialogBuilder dialogSort = new MaterialAlertDialogBuilder(context, R.style.AppTheme_AlertDialog);
                String titleSort = getResources().getString(R.string.dialog_title_sort);
                dialogSort.setTitle(titleSort);
                // Each tap stores the chosen index as the dialog list view's tag. Apply reads it
                // from there, so pressing Apply before any tap finds a null tag and changes
                // nothing.
                dialogSort.setSingleChoiceItems(R.array.sortEntries, sortMode, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ((AlertDialog) dialogInterface).getListView().setTag(i);
                        sortMode = i;
                    }
                });
                dialogSort.setNegativeButton(R.string.dialog_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                // Example: tapping the third entry gives index 2, which is saved as "3" and makes
                // AppLoadTask sort with InstallTimeComparator.
                dialogSort.setPositiveButton(R.string.dialog_apply, (dialogInterface, i) -> {
                    Integer checkedIndex = (Integer) ((AlertDialog) dialogInterface).getListView().getTag();
                    if (checkedIndex != null) {
                        if (checkedIndex == 0) {
                            prefs.editor.putString("prefSortMode", "1");
                            prefs.editor.commit();
                        } else if (checkedIndex == 1) {
                            prefs.editor.putString("prefSortMode", "2");
                            prefs.editor.commit();
                        } else if (checkedIndex == 2) {
                            prefs.editor.putString("prefSortMode", "3");
                            prefs.editor.commit();
                        } else if (checkedIndex == 3) {
                            prefs.editor.putString("prefSortMode", "4");
                            prefs.editor.commit();
                        } else {
                            return;
                        }
                        // The flag must be set first, because reloadIfChanged reloads only when it
                        // is true. It then clears the flag, so onStart does not load a second
                        // time.
                        Application.reloadApps = true;
                        reloadIfChanged(AppsFragment.this);
                    }
                });
                dialogSort.show();
                return true;
            case R.id.applist:
                // Only "1" and "2" are recognised, with "1" used when the key is absent; any other
                // value keeps applistMode unchanged.
                if (prefs.preferences.getString("prefApplist", "1").equals("1")) {
                    applistMode = 0;
                } else if (prefs.preferences.getString("prefApplist", "1").equals("2")) {
                    applistMode = 1;
                }
                MaterialAlertDialogBuilder dialogApplist = new MaterialAlertDialogBuilder(context, R.style.AppTheme_AlertDialog);
                String titleApplist = getResources().getString(R.string.dialog_title_applist);
                dialogApplist.setTitle(titleApplist);
                dialogApplist.setSingleChoiceItems(R.array.applistEntries, applistMode, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ((AlertDialog) dialogInterface).getListView().setTag(i);
                        applistMode = i;
                    }
                });
                dialogApplist.setNegativeButton(R.string.dialog_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                dialogApplist.setPositiveButton(R.string.dialog_apply, (dialogInterface, i) -> {
                    Integer checkedIndex = (Integer) ((AlertDialog) dialogInterface).getListView().getTag();
                    if (checkedIndex != null) {
                        // Switching lists neither reloads nor re-sorts; it swaps in the adapter
                        // the last AppLoadTask already built.
                        if (checkedIndex == 0) {
                            // Stored on Application so onStart and onPostExecute pick the same
                            // list after the fragment is recreated or reloaded.
                            Application.appListMode = 0;
                            prefs.editor.putString("prefApplist", "1");
                            prefs.editor.commit();
                            recyclerView.swapAdapter(userAdapter, false);
                        } else if (checkedIndex == 1) {
                            Application.appListMode = 1;
                            prefs.editor.putString("prefApplist", "2");
                            prefs.editor.commit();
                            recyclerView.swapAdapter(systemAdapter, false);
                        }
                    }
                });
                dialogApplist.show();
                return true;
            case R.id.search:
                // Returning false leaves the search item to its action view and the normal menu
                // handling.
                return false;
            default:
                // Any other item re-registers this fragment as the query listener and is reported
                // as unhandled.
                searchView.setOnQueryTextListener(this);
                return false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_app, menu);
        searchItem = menu.findItem(R.id.search);
        sortItem = menu.findItem(R.id.sort);
        applistItem = menu.findItem(R.id.applist);

        sortItem.getActionView();
        applistItem.getActionView();

        // The searchable configuration comes from the host activity's component, so search intents
        // go back to that activity.
        SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }

        if (searchView != null) {
            searchView.setQueryHint("Search for apps");
            // Removing the width cap lets the expanded search view span the whole toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setSearchableInfo(searchManager.
                    getSearchableInfo(getActivity().getComponentName()));
            searchView.setOnQueryTextListener(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled and only its first result is checked; a denial shows an
        // explanatory dialog.
        if (requestCode == 1) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ApkFiles.showDialog(context, getResources().getString(R.string.dialog_permissions), getResources().getString(R.string.dialog_permissions_description));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Picks up a reload requested while the fragment was stopped, and clears the flag so
        // returning again does not load twice.
        if (Application.reloadApps) {
            recyclerView.t0();
            new AppLoadTask().execute();
            Application.reloadApps = false;
        }

        // Copies the shared list choice into the dialog index; values other than 0 or 1 leave
        // applistMode unchanged.
        if (Application.appListMode == 0) {
            applistMode = 0;
        } else if (Application.appListMode == 1) {
            applistMode = 1;
        }
    }

    /**
     * The search filters the shown list by app name; the placeholder rows shown while loading
     * are left alone.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (recyclerView.getAdapter() instanceof AppListAdapter) {
            ((AppListAdapter) recyclerView.getAdapter()).getFilter().filter(query);
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke, not only on submit, so the list narrows while typing.
        if (recyclerView.getAdapter() instanceof AppListAdapter) {
            ((AppListAdapter) recyclerView.getAdapter()).getFilter().filter(newText);
        }
        return true;
    }

    /**
     * A non-static inner task, so it can read the fragment's context, prefs and recycler view and
     * set both adapter fields. The background work builds the adapters; onPostExecute attaches one
     * on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class AppLoadTask extends AsyncTask<Void, String, Void> {

        /**
         * progress counts every package visited, skipped ones included, so it reaches totalCount
         * after the last one.
         */
        public Integer progress, totalCount;
        /**
         * A disabled app goes only to disabledApps, system or not, so neither adapter shows it.
         */
        public List<AppInfo> userApps, systemApps, disabledApps;

        /**
         * Each task fills its own lists, so a task still running adds nothing to a newer one's.
         */
        public AppLoadTask() {
            progress = 0;
            userApps = new ArrayList<>();
            systemApps = new ArrayList<>();
            disabledApps = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... voids) {

            final PackageManager pm = context.getPackageManager();
            // One snapshot of all installed packages; apps installed while the task runs appear
            // only on the next reload.
            List<PackageInfo> installedPackages = pm.getInstalledPackages(PackageManager.GET_META_DATA);

            totalCount = installedPackages.size();

            // "2", "3" and "4" pick size, install time and update time; "1" and any unknown value
            // fall to sorting by label. The sort happens before splitting, so each list keeps this
            // order.
            switch (prefs.getSortMode()) {
                default:
                    // The label comparator needs the PackageManager to look up each package's
                    // display label.
                    Collections.sort(installedPackages, new AppLabelComparator(pm));
                    break;
                case "2":
                    Collections.sort(installedPackages, SizeComparator.instance);
                    break;
                case "3":
                    Collections.sort(installedPackages, InstallTimeComparator.instance);
                    break;
                case "4":
                    Collections.sort(installedPackages, UpdateTimeComparator.instance);
                    break;
            }

            for (PackageInfo packageInfo : installedPackages) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                AppInfo app;

                String packageName = packageInfo.packageName;
                // Apps with an empty label or package name are left out but still counted toward
                // progress.
                if (pm.getApplicationLabel(applicationInfo).equals("") || packageName.equals("")) {
                    // don't add apps w/o package names & app names!
                } else {
                    String versionName = packageInfo.versionName;
                    String apkLocation = applicationInfo.sourceDir;
                    String dataDirectory = applicationInfo.dataDir;

                    // The order of checks matters: the enabled flag is tested before FLAG_SYSTEM,
                    // and an enabled app with FLAG_SYSTEM clear is a user app.
                    if (!applicationInfo.enabled) {
                        // Disabled Apps
                        try {
                            // If loading the icon runs out of memory, the fallback drawable keeps
                            // the app in the list. Any other exception is printed and the app is
                            // dropped.
                            Drawable icon = pm.getApplicationIcon(applicationInfo);
                            // The final AppInfo argument is true for disabled and system apps and
                            // false for user apps.
                            app = new AppInfo(pm.getApplicationLabel(applicationInfo).toString(),
                                    packageName, versionName, apkLocation,
                                    dataDirectory, icon, true);
                            disabledApps.add(app);
                        } catch (OutOfMemoryError error) {
                            Drawable icon = getResources().getDrawable(R.drawable.rounded_corner_bkg);
                            app = new AppInfo(pm.getApplicationLabel(applicationInfo).toString(),
                                    packageName, versionName, apkLocation,
                                    dataDirectory, icon, true);
                            disabledApps.add(app);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        // User Apps
                        try {
                            Drawable icon = pm.getApplicationIcon(applicationInfo);
                            app = new AppInfo(pm.getApplicationLabel(applicationInfo).toString(),
                                    packageName, versionName, apkLocation,
                                    dataDirectory, icon, false);
                            userApps.add(app);
                        } catch (OutOfMemoryError error) {
                            Drawable icon = getResources().getDrawable(R.drawable.rounded_corner_bkg);
                            app = new AppInfo(pm.getApplicationLabel(applicationInfo).toString(),
                                    packageName, versionName, apkLocation,
                                    dataDirectory, icon, false);
                            userApps.add(app);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // SystemApps
                        try {
                            Drawable icon = pm.getApplicationIcon(applicationInfo);
                            app = new AppInfo(pm.getApplicationLabel(applicationInfo).toString(),
                                    packageName, versionName, apkLocation,
                                    dataDirectory, icon, true);
                            systemApps.add(app);
                        } catch (OutOfMemoryError error) {
                            Drawable icon = getResources().getDrawable(R.drawable.rounded_corner_bkg);
                            app = new AppInfo(pm.getApplicationLabel(applicationInfo).toString(),
                                    packageName, versionName, apkLocation,
                                    dataDirectory, icon, true);
                            systemApps.add(app);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // publish progress status
                progress++;
                // Integer division happens before the conversion: 3 of 8 packages gives 300 / 8 =
                // 37, published as "37.0". An empty package list never enters the loop, so
                // totalCount 0 is never divided by.
                publishProgress(Double.toString(progress * 100 / totalCount));
            }

            // Both adapters are created on the background thread and only assigned here; they are
            // attached in onPostExecute.
            userAdapter = new AppListAdapter(userApps, context, coordinatorLayout);
            systemAdapter = new AppListAdapter(systemApps, context, coordinatorLayout);

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // appListMode 1 shows system apps; every other value shows user apps.
            if (Application.appListMode == 1) {
                recyclerView.setAdapter(systemAdapter);
            } else {
                recyclerView.setAdapter(userAdapter);
            }
            recyclerView.K0 = true;
            recyclerView.setLayoutManager(recyclerView.I0);
            recyclerView.setAdapter(recyclerView.F0);
        }
    }

    /**
     * Static, so callers outside an instance can request a reload. It starts a new task only when
     * Application.reloadApps is set and clears the flag afterwards.
     */
    public static void reloadIfChanged(AppsFragment fragment) {
        if (Application.reloadApps) {
            fragment.recyclerView.t0();
            // The fragment.new form is needed because AppLoadTask is an inner class and this
            // method has no enclosing instance.
            fragment.new AppLoadTask().execute();
            Application.reloadApps = false;
        }
    }
}
