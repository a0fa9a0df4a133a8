/*
 * Lists the installed apps in a RecyclerView and opens detail, usage, disabled-apps and
 * extract/share screens from it. A LoadAppsTask reads the packages on a worker thread, sorts them
 * by the saved sort mode, filters them by Application.appListMode and hands the result to a new
 * AppListAdapter, which also serves the text search. While a load runs, appsLoaded is false and
 * the toolbar items are disabled, both directly in the task callbacks and through
 * onPrepareOptionsMenu once the menu is invalidated. Loads start when the view is created, on
 * refresh, on the system-app toggle, and in onResume or reloadAppsIfChanged whenever the shared
 * Application.reloadApps flag is set, which those two then clear. Storage permissions are
 * requested with code 1, and a denial is answered with a single dialog.
 */
package com.quataza.andriod.ui.apps;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quataza.andriod.Application;
import com.quataza.andriod.ui.AppUsage.AppUsageActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;

import app.apk.ApkFiles;
import app.apk.SortPrefs;

import app.detail.callbacks.AppInfo;
import app.detail.callbacks.ChoiceDialogClickListener;
import app.detail.callbacks.SaveApkClickListener;
import app.detail.callbacks.ApplistChoiceClickListener;
import app.detail.callbacks.ConfirmClickListener;
import app.detail.callbacks.ChoiceTagClickListener;
import app.detail.callbacks.AppSettingsClickListener;
import app.detail.callbacks.SortModeClickListener;
import app.detail.callbacks.CancelClickListener;
import app.detail.callbacks.CancelOnlyClickListener;
import app.detail.callbacks.DismissClickListener;
import app.detail.callbacks.ShareAppClickListener;
import app.detail.callbacks.AppLabelComparator;
import app.detail.callbacks.SizeComparator;
import app.detail.callbacks.InstallTimeComparator;
import app.detail.callbacks.UpdateTimeComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;

/**
 * Registers itself as the SearchView's query listener and is passed to every AppListAdapter as its
 * AppActionListener, so row taps and the extract/share request come back to onAppItemClick and
 * showExtractShareSheet.
 */
public class AppListFragment extends Fragment implements
        SearchView.OnQueryTextListener, AppListAdapter.AppActionListener {

    /**
     * Set as the support action bar in onCreateView; onPostExecute later replaces its title with
     * the loaded item count.
     */
    public androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Host activity, stored in onCreate; used as the Context for dialogs, package queries,
     * permission checks and starting screens.
     */
    public Context context;
    /**
     * Both storage permissions are checked and requested together. The result handler onRequestPermissionsResult treats any
     * denied entry as a reason to show a dialog.
     */
    public String[] storagePermissions = new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
    /**
     * A new instance replaces this one after each finished load, and it is null until the first
     * load completes; search filtering calls into it.
     */
    public AppListAdapter adapter;
    public RecyclerView recyclerView;
    public Activity activity;
    /**
     * False before the first load finishes and during every later load; onPrepareOptionsMenu
     * enables the toolbar items from this value.
     */
    public boolean appsLoaded = false;
    public SortPrefs settings;
    /**
     * Captured in onCreateOptionsMenu and null until the menu exists, which is why each task
     * callback checks an item before toggling it.
     */
    public MenuItem searchItem, sortItem, refreshItem, showHideItem, appListItem;
    public android.view.Menu menu;
    public androidx.appcompat.widget.SearchView searchView;
    /**
     * Static, so all instances share these two views, and each onCreateView overwrites them with
     * the views of the layout it just inflated.
     */
    public static LinearLayout loadingView;
    public static LinearLayout emptyStateView;
    /**
     * Preselected row of the list-mode dialog, derived from prefApplist each time it opens: "1"
     * gives 0 and "2" gives 1, and any other value keeps the previous index.
     */
    public int appListIndex = 0;
    /**
     * Preselected row of the sort dialog: sort modes 1 to 4 map to indexes 0 to 3, and any other
     * number keeps the previous index.
     */
    public int sortIndex = 0;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * onPrepareOptionsMenu puts one of these two titles on the show/hide item, chosen by
     * showSystemApps.
     */
    public String showSystemAppsLabel = "Show system apps";
    public String hideSystemAppsLabel = "Hide system apps";
    /**
     * Flipped by the show/hide item together with Application.appListMode: false goes with mode 0,
     * true with mode 1.
     */
    public boolean showSystemApps = false;
    public CoordinatorLayout anchorLayout;

    /**
     * Returns true when nothing needs requesting, which always holds below Android M. Otherwise it
     * requests only the missing permissions with request code 1 and returns false, and the answer
     * arrives later in onRequestPermissionsResult.
     */
    public final boolean hasStoragePermissions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            int result;
            List<String> listPermissionsNeeded = new ArrayList<>();

            // Only permissions not yet granted are collected, so a granted one is not asked for
            // again; with only READ granted, for example, the request holds just WRITE.
            for (String p : storagePermissions) {
                result = ContextCompat.checkSelfPermission(context, p);
                if (result != PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(p);
                }
            }
            if (!listPermissionsNeeded.isEmpty()) {
                String[] permissions = listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
                // Request the missing permissions with request code 1
                requestPermissions(permissions, 1);
                return false;
            }
        }
        return true;
    }

    /**
     * Starts a load only while the shared Application.reloadApps flag is set, showing the loading
     * view in place of the list, then clears the flag so a later call or onResume does not load
     * the same change twice.
     */
    public final void reloadAppsIfChanged() {
        if (Application.reloadApps) {
            loadingView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            new LoadAppsTask().execute();
            Application.reloadApps = false;
        }
    }

    /**
     * Stores the host activity both as context and as activity, and reads SortPrefs from
     * Application.preferences; the load task and the dialogs rely on these being set before any
     * view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enable the options menu and refresh it when the fragment is shown
        setHasOptionsMenu(true);
        context = getActivity();
        activity = getActivity();
        settings = Application.preferences;
    }

    /**
     * Inflates the list layout, installs the toolbar as the action bar, sets up a vertical list
     * with a fast scroller and starts the first load. The host must be an AppCompatActivity,
     * because the activity is cast to that type to set the action bar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.quataza.andriod.R.layout.fragment_apps, container, false);
        AppBarLayout appBarLayout = view.findViewById(com.quataza.andriod.R.id.topAppBar);
        toolbar = view.findViewById(com.quataza.andriod.R.id.toolbar);
        // With an elevation of 0 the status bar foreground gets no elevation overlay tint.
        float liftFactor = 0f;
        appBarLayout.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context, liftFactor));
        ((AppCompatActivity)this.getActivity()).setSupportActionBar(toolbar);
        if (((AppCompatActivity)this.getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity)this.getActivity()).getSupportActionBar().setTitle("Apps");
        }
        anchorLayout = view.findViewById(com.quataza.andriod.R.id.anchor);
        LinearLayout emptyView = view.findViewById(com.quataza.andriod.R.id.emptyView);
        loadingView = view.findViewById(com.quataza.andriod.R.id.app_picker_loading);
        emptyStateView = view.findViewById(com.quataza.andriod.R.id.app_picker_empty);
        recyclerView = view.findViewById(com.quataza.andriod.R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Attach a fast scroller to the app list, with the md2 track and thumb
        new FastScrollerBuilder(recyclerView).useMd2Style().build();
        // The first load starts as soon as the layout exists. Menu items created later pick up the
        // disabled state from appsLoaded in onPrepareOptionsMenu.
        new LoadAppsTask().execute();
        return view;
    }

    /**
     * Handles the toolbar items. Search returns false so default handling can expand the
     * SearchView action view; the other handled items return true to consume the click.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case com.quataza.andriod.R.id.search:
                return false;
            case com.quataza.andriod.R.id.applist:
                // The stored preference is read on each open, so the dialog starts from the saved
                // mode rather than from the last row tapped.
                String applistMode = settings.preferences.getString("prefApplist", "1");
                switch (applistMode) {
                    case "1":
                        appListIndex = 0;
                        break;
                    case "2":
                        appListIndex = 1;
                        break;
                }
                // Row taps go to ChoiceDialogClickListener and the apply button to
                // ApplistChoiceClickListener, each handed this fragment; the close button uses the
                // shared CancelClickListener.
                MaterialAlertDialogBuilder applistDialog = new MaterialAlertDialogBuilder(context);
                applistDialog.setTitle(getResources().getString(com.quataza.andriod.R.string.dialog_title_applist));
                applistDialog.setSingleChoiceItems(com.quataza.andriod.R.array.applistEntries, appListIndex, new ChoiceDialogClickListener(this, 0));
                applistDialog.setNegativeButton(com.quataza.andriod.R.string.dialog_close, CancelClickListener.INSTANCE);
                applistDialog.setPositiveButton(com.quataza.andriod.R.string.dialog_apply, new ApplistChoiceClickListener(this, 0));
                applistDialog.show();

                return true;
            case com.quataza.andriod.R.id.sort:
                // Integer.parseInt throws on a non-numeric mode, so getSortMode has to return a
                // number here; the load task instead treats an unknown mode as label order.
                String sortMode = settings.getSortMode();
                switch (Integer.parseInt(sortMode)) {
                    case 1:
                        sortIndex = 0;
                        break;
                    case 2:
                        sortIndex = 1;
                        break;
                    case 3:
                        sortIndex = 2;
                        break;
                    case 4:
                        sortIndex = 3;
                        break;
                }

                MaterialAlertDialogBuilder sortDialog = new MaterialAlertDialogBuilder(context);
                sortDialog.setTitle(getResources().getString(com.quataza.andriod.R.string.dialog_title_sort));
                // The single-choice rows and the apply button get listeners holding this fragment;
                // closing uses the shared CancelOnlyClickListener.
                sortDialog.setSingleChoiceItems(com.quataza.andriod.R.array.sortEntries, sortIndex, new ChoiceTagClickListener(this));
                sortDialog.setNegativeButton(com.quataza.andriod.R.string.dialog_close, CancelOnlyClickListener.INSTANCE);
                sortDialog.setPositiveButton(com.quataza.andriod.R.string.dialog_apply, new SortModeClickListener(this));
                sortDialog.show();

                return true;
            case com.quataza.andriod.R.id.refresh:
                // Unlike reloadAppsIfChanged, refresh loads unconditionally and leaves
                // Application.reloadApps as it is.
                loadingView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                new LoadAppsTask().execute();
                return true;
            case com.quataza.andriod.R.id.show_hide_system_app:
                // Flips between user apps only (mode 0) and all apps (mode 1). Setting reloadApps
                // first makes reloadAppsIfChanged start the load and clear the flag at once; the
                // item title follows when the finished load invalidates the menu.
                if (showSystemApps) {
                    showSystemApps = false;
                    Application.appListMode = 0;
                } else {
                    showSystemApps = true;
                    Application.appListMode = 1;
                }
                Application.reloadApps = true;
                reloadAppsIfChanged();
                return true;
            case com.quataza.andriod.R.id.show_app_usage:
                Intent intent = new Intent(context, AppUsageActivity.class);
                startActivity(intent);
                return true;
            case com.quataza.andriod.R.id.disabled_apps:
                Intent disabledApps = new Intent(context, DisabledAppsActivity.class);
                startActivity(disabledApps);
                return true;
            default:
                // Any other item re-registers this fragment as the query listener and returns
                // false, so the host activity can still handle the item.
                searchView.setOnQueryTextListener(this);
                return false;
        }
    }

    /**
     * Handles only request code 1, as sent by hasStoragePermissions. Denied entries are gathered
     * first; if none is denied nothing happens, otherwise the first gathered entry alone decides
     * which dialog is shown and the method returns straight after showing it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                HashMap<String, Integer> perms = new HashMap<>();
                int grantCounter = 0;
                // permissions and grantResults run in parallel, so index i pairs one result with
                // its permission name.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        perms.put(permissions[i], grantResults[i]);
                        grantCounter++;
                    }
                }
                if (grantCounter == 0) {
                    return;
                }
                // HashMap iteration order is unspecified, so when both permissions are denied
                // either one may decide which dialog appears.
                java.util.Iterator it = perms.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    String key = (String) pair.getKey();
                    int value = ((Integer) pair.getValue()).intValue();
                    // The rationale flag is true when the user denied an earlier request without
                    // opting out of further prompts; in that case ConfirmClickListener can ask
                    // again.
                    boolean showRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? this.activity.shouldShowRequestPermissionRationale(key) : false;
                    if (showRationale) {
                        AlertDialog.Builder requiredDialog = new MaterialAlertDialogBuilder(this.context);
                        requiredDialog.setTitle("Permission required");
                        requiredDialog.setCancelable(true);
                        requiredDialog.setMessage("App needs permission to extract and share APKs.");
                        requiredDialog.setPositiveButton("Okay, Grant permissions", new ConfirmClickListener(this));
                        requiredDialog.show();
                        return;
                    } else {
                        // Otherwise the prompt may not appear again, so this dialog leads to the
                        // app settings page through AppSettingsClickListener; setCancelable(false)
                        // means only its two buttons close it.
                        AlertDialog.Builder deniedDialog = new MaterialAlertDialogBuilder(this.context);
                        deniedDialog.setTitle("Permission denied");
                        deniedDialog.setCancelable(false);
                        deniedDialog.setMessage("You have denied some permissions. In order to extract and share APKs app need this permission. Now you can turn on this permission manually from apps permission settings. Click to go to the settings page.");
                        deniedDialog.setPositiveButton("Open settings", new AppSettingsClickListener(this));
                        deniedDialog.setNegativeButton("Cancel", DismissClickListener.INSTANCE);
                        deniedDialog.show();
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Performs the same check as reloadAppsIfChanged, so a flag set while another screen was in
     * front causes a reload when this fragment comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Application.reloadApps) {
            loadingView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            new LoadAppsTask().execute();
            Application.reloadApps = false;
        }
    }

    /**
     * The search narrows the list to the apps whose name holds the typed text.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        adapter.getFilter().filter(query);
        return true;
    }

    /**
     * Filters on every keystroke, so the list follows the text as it is typed. The adapter is
     * assigned before appsLoaded becomes true, and the search item is enabled only from
     * appsLoaded.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.getFilter().filter(newText);
        return true;
    }

    /**
     * Opens AppDetailActivity with the row's fields under the app_* keys in its extras, and
     * animates the tapped icon into it as a shared element named by the transition_app_icon
     * string; the detail screen must use that same name for the transition to match.
     */
    @Override
    public void onAppItemClick(int position, AppInfo appInfo, ImageView appIcon) {
        Intent intent = new Intent(context, AppDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("app_name", appInfo.label);
        b.putString("app_apk", appInfo.packageName);
        b.putString("app_version", appInfo.versionName);
        b.putString("app_source", appInfo.sourceDir);
        b.putString("app_data", appInfo.dataDir);
        b.putBoolean("app_isSystem", appInfo.isSystem);
        b.putBoolean("app_isDisabled", appInfo.isDisabled);
        intent.putExtras(b);
        String transitionName;
        transitionName = context.getResources().getString(com.quataza.andriod.R.string.transition_app_icon);
        ActivityOptions options =
                ActivityOptions.makeSceneTransitionAnimation(activity, appIcon, transitionName);

        context.startActivity(intent, options.toBundle());
    }

    /**
     * Builds a fresh bottom sheet on every call and keeps it in bottomSheetDialog, replacing any
     * earlier one; the sheet shows the app's label, icon and APK size and wires extract and share
     * for this one app.
     */
    @Override
    public void showExtractShareSheet(int position, AppInfo appInfo) {
        bottomSheetDialog = new BottomSheetDialog(context);
        View bottomSheetView = LayoutInflater.from(context).inflate(com.quataza.andriod.R.layout.bottom_sheet_extract_share, null);

        TextView textTitle = bottomSheetView.findViewById(com.quataza.andriod.R.id.bottom_sheet_textTitle);
        TextView textExtract = bottomSheetView.findViewById(com.quataza.andriod.R.id.bottom_sheet_textExtract);
        TextView textShare = bottomSheetView.findViewById(com.quataza.andriod.R.id.bottom_sheet_textShare);
        ImageView appImage = bottomSheetView.findViewById(com.quataza.andriod.R.id.bottom_sheet_appimage);
        TextView textSize = bottomSheetView.findViewById(com.quataza.andriod.R.id.bottom_sheet_textSize);

        textTitle.setText(appInfo.label);
        // File.length returns 0 for a path that does not exist, which then lands in the byte case.
        long sizeValue = new File(appInfo.sourceDir).length();
        // Pick the largest unit that keeps the value below 1024
        String size;
        // For example, 3,670,016 bytes falls in the MB band and is shown as formatSize(3.5)
        // followed by MB, while 900 bytes stays in bytes.
        if (sizeValue < 1024L) {
            size = ApkFiles.formatSize(sizeValue) + " byte";
        } else if (sizeValue >= 1024L && sizeValue < 1048576L) {
            size = ApkFiles.formatSize((double) sizeValue / 1024L) + " KB";
        } else if (sizeValue >= 1048576L && sizeValue < 1073741824L) {
            size = ApkFiles.formatSize((double) sizeValue / 1048576L) + " MB";
        } else if (sizeValue >= 1073741824L && sizeValue < 1099511627776L) {
            size = ApkFiles.formatSize((double) sizeValue / 1073741824L) + " GB";
        } else if (sizeValue >= 1099511627776L && sizeValue < 1125899906842624L) {
            size = ApkFiles.formatSize((double) sizeValue / 1099511627776L) + " TB";
        } else if (sizeValue >= 1125899906842624L && sizeValue < 1152921504606846976L) {
            size = ApkFiles.formatSize((double) sizeValue / 1125899906842624L) + " Pb";
        } else if (sizeValue < 1152921504606846976L) {
            size = "0";
        } else {
            // Only sizes of 2^60 bytes or more reach this exabyte case.
            size = ApkFiles.formatSize((double) sizeValue / 1152921504606846976L) + " Eb";
        }

        textSize.setText("" + size);
        appImage.setImageDrawable(appInfo.icon);

        // Both listeners receive this fragment and the selected AppInfo, so they act on the app
        // shown in the sheet.
        textExtract.setOnClickListener(new SaveApkClickListener(this, appInfo));
        textShare.setOnClickListener(new ShareAppClickListener(this, appInfo));

        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    /**
     * An inner task, so it reads the fragment's context, settings and views directly; onPreExecute
     * and onPostExecute run on the main thread, and doInBackground runs on a worker thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadAppsTask extends AsyncTask<Void, Void, List<AppInfo>> {
        public List<AppInfo> appInfos;

        /**
         * Each task fills its own list and returns it, so a task still running adds nothing to a
         * newer one's.
         */
        public LoadAppsTask() {
            appInfos = new ArrayList<>();
        }

        /**
         * Sorts the PackageInfo objects first and converts them afterwards in that order, so the
         * AppInfo list already comes out in the chosen order and the adapter takes it as it is.
         */
        @Override
        public List<AppInfo> doInBackground(Void... voids) {
            Log.d("AysncTask", "doInBackground: started");
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packageInfos = pm.getInstalledPackages(PackageManager.GET_META_DATA);
            Comparator comparator;
            switch (settings.getSortMode()) {
                case "1":
                    comparator = new AppLabelComparator(pm);
                    break;
                case "2":
                    comparator = SizeComparator.instance;
                    break;
                case "3":
                    comparator = InstallTimeComparator.instance;
                    break;
                case "4":
                    comparator = UpdateTimeComparator.instance;
                    break;
                // Unknown sort modes fall back to label order, unlike the dialog code in onOptionsItemSelected, which
                // parses the mode as an integer.
                default:
                    comparator = new AppLabelComparator(pm);
                    break;
            }
            // Custom comparator
            Collections.sort(packageInfos, comparator);
            for (PackageInfo packageInfo : packageInfos) {
                // Mode 0 keeps only packages without FLAG_SYSTEM. The two mode checks are separate
                // ifs, so a mode other than 0 or 1 adds nothing and gives an empty list.
                if (Application.appListMode == 0) {
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        // When building an entry runs out of memory, the OutOfMemoryError branch
                        // rebuilds it with the rounded_corner_bkg drawable in place of the app
                        // icon; any other exception logs its stack trace and skips the package.
                        try {
                            String appname = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
                            String pkgname = packageInfo.packageName;
                            String version = packageInfo.versionName;
                            String apkpath = packageInfo.applicationInfo.sourceDir;
                            String datapath = packageInfo.applicationInfo.dataDir;
                            Drawable icon = pm.getApplicationIcon(packageInfo.applicationInfo);

                            // The two trailing flags are FALSE, FALSE for apps without
                            // FLAG_SYSTEM; the system branches below pass TRUE, FALSE for enabled
                            // apps and TRUE, TRUE for disabled ones.
                            AppInfo appInfo = new AppInfo(appname, pkgname, version, apkpath, datapath, icon, Boolean.FALSE, Boolean.FALSE);
                            appInfos.add(appInfo);
                        } catch (OutOfMemoryError o) {
                            String appname = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
                            String pkgname = packageInfo.packageName;
                            String version = packageInfo.versionName;
                            String apkpath = packageInfo.applicationInfo.sourceDir;
                            String datapath = packageInfo.applicationInfo.dataDir;
                            Drawable icon = getResources().getDrawable(com.quataza.andriod.R.drawable.rounded_corner_bkg);

                            AppInfo appInfo = new AppInfo(appname, pkgname, version, apkpath, datapath, icon, Boolean.FALSE, Boolean.FALSE);
                            appInfos.add(appInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Mode 1 keeps every package: non-system ones exactly as in mode 0, and system
                // ones split by their enabled state so that disabled system apps carry the extra
                // flag.
                if (Application.appListMode == 1) {
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        try {
                            String appname = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
                            String pkgname = packageInfo.packageName;
                            String version = packageInfo.versionName;
                            String apkpath = packageInfo.applicationInfo.sourceDir;
                            String datapath = packageInfo.applicationInfo.dataDir;
                            Drawable icon = pm.getApplicationIcon(packageInfo.applicationInfo);

                            AppInfo appInfo = new AppInfo(appname, pkgname, version, apkpath, datapath, icon, Boolean.FALSE, Boolean.FALSE);
                            appInfos.add(appInfo);
                        } catch (OutOfMemoryError o) {
                            String appname = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
                            String pkgname = packageInfo.packageName;
                            String version = packageInfo.versionName;
                            String apkpath = packageInfo.applicationInfo.sourceDir;
                            String datapath = packageInfo.applicationInfo.dataDir;
                            Drawable icon = getResources().getDrawable(com.quataza.andriod.R.drawable.rounded_corner_bkg);

                            AppInfo appInfo = new AppInfo(appname, pkgname, version, apkpath, datapath, icon, Boolean.FALSE, Boolean.FALSE);
                            appInfos.add(appInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // ApplicationInfo.enabled is false for a package that has been disabled,
                        // which selects the TRUE, TRUE branch below.
                        if (packageInfo.applicationInfo.enabled) {
                            try {
                                String appname = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
                                String pkgname = packageInfo.packageName;
                                String version = packageInfo.versionName;
                                String apkpath = packageInfo.applicationInfo.sourceDir;
                                String datapath = packageInfo.applicationInfo.dataDir;
                                Drawable icon = pm.getApplicationIcon(packageInfo.applicationInfo);

                                AppInfo appInfo = new AppInfo(appname, pkgname, version, apkpath, datapath, icon, Boolean.TRUE, Boolean.FALSE);
                                appInfos.add(appInfo);
                            } catch (OutOfMemoryError o) {
                                String appname = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
                                String pkgname = packageInfo.packageName;
                                String version = packageInfo.versionName;
                                String apkpath = packageInfo.applicationInfo.sourceDir;
                                String datapath = packageInfo.applicationInfo.dataDir;
                                Drawable icon = getResources().getDrawable(com.quataza.andriod.R.drawable.rounded_corner_bkg);

                                AppInfo appInfo = new AppInfo(appname, pkgname, version, apkpath, datapath, icon, Boolean.TRUE, Boolean.FALSE);
                                appInfos.add(appInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                String appname = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
                                String pkgname = packageInfo.packageName;
                                String version = packageInfo.versionName;
                                String apkpath = packageInfo.applicationInfo.sourceDir;
                                String datapath = packageInfo.applicationInfo.dataDir;
                                Drawable icon = pm.getApplicationIcon(packageInfo.applicationInfo);

                                AppInfo appInfo = new AppInfo(appname, pkgname, version, apkpath, datapath, icon, Boolean.TRUE, Boolean.TRUE);
                                appInfos.add(appInfo);
                            } catch (OutOfMemoryError o) {
                                String appname = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
                                String pkgname = packageInfo.packageName;
                                String version = packageInfo.versionName;
                                String apkpath = packageInfo.applicationInfo.sourceDir;
                                String datapath = packageInfo.applicationInfo.dataDir;
                                Drawable icon = getResources().getDrawable(com.quataza.andriod.R.drawable.rounded_corner_bkg);

                                AppInfo appInfo = new AppInfo(appname, pkgname, version, apkpath, datapath, icon, Boolean.TRUE, Boolean.TRUE);
                                appInfos.add(appInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            Log.d("AysncTask", "doInBackground: completed");
            return appInfos;
        }

        /**
         * Results are dropped unless the fragment is still added. In that case the list
         * stays hidden and appsLoaded stays false.
         */
        @Override
        public void onPostExecute(List<AppInfo> appInfos) {
            if (isAdded()) {
                super.onPostExecute(appInfos);
                // A new adapter replaces the old one, so a filter typed before the reload does not
                // carry over, and collapsing the action view then closes the search field.
                adapter = new AppListAdapter(appInfos, context, AppListFragment.this);
                recyclerView.setAdapter(adapter);
                // With 42 entries, for example, the title reads Apps (42).
                toolbar.setTitle("Apps (" + adapter.getItemCount() + ")");
                recyclerView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                toolbar.collapseActionView();
                // appsLoaded must be set before invalidating the menu, because onPrepareOptionsMenu enables the items
                // from this field.
                appsLoaded = true;
                requireActivity().invalidateOptionsMenu();
                // The four tracked items are also enabled directly, so they respond before the
                // menu is prepared again; the applist item is left to onPrepareOptionsMenu.
                if (searchItem != null) {
                    searchItem.setEnabled(true);
                }
                if (sortItem != null) {
                    sortItem.setEnabled(true);
                }
                if (refreshItem != null) {
                    refreshItem.setEnabled(true);
                }
                if (showHideItem != null) {
                    showHideItem.setEnabled(true);
                }
            }
        }

        /**
         * Runs on the main thread before the background work and disables search, sort, refresh
         * and the show/hide toggle, so none of them can be used while the list is rebuilt.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (searchItem != null) {
                searchItem.setEnabled(false);
            }
            if (sortItem != null) {
                sortItem.setEnabled(false);
            }
            if (refreshItem != null) {
                refreshItem.setEnabled(false);
            }
            if (showHideItem != null) {
                showHideItem.setEnabled(false);
            }
            // onPrepareOptionsMenu also reads this field, so a menu rebuilt during the load stays disabled.
            appsLoaded = false;
            Log.d("AysncTask", "onPreExecute: started");
        }
    }

    /**
     * Inflates the app menu and stores its items. The task callbacks toggle these items and onOptionsItemSelected
     * handles them.
     */
    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
        inflater.inflate(com.quataza.andriod.R.menu.menu_app, menu);

        this.menu = menu;
        searchItem = menu.findItem(com.quataza.andriod.R.id.search);
        sortItem = menu.findItem(com.quataza.andriod.R.id.sort);
        appListItem = menu.findItem(com.quataza.andriod.R.id.applist);
        refreshItem = menu.findItem(com.quataza.andriod.R.id.refresh);
        showHideItem = menu.findItem(com.quataza.andriod.R.id.show_hide_system_app);
        View sort = sortItem.getActionView();
        View applist = appListItem.getActionView();
        View refresh = refreshItem.getActionView();
        View showOrHideSystemApps = showHideItem.getActionView();
        SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
        if (searchItem != null) {
            // The search item's action view has to be the AppCompat SearchView, because it is cast
            // to that type.
            searchView = (androidx.appcompat.widget.SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setQueryHint("Search app name");
            // Integer.MAX_VALUE lifts the width cap, so the expanded field can span the whole
            // toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            // The searchable configuration is looked up through SearchManager for the host
            // activity's component.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setOnQueryTextListener(this);
        }

    }

    /**
     * Runs after each invalidateOptionsMenu and makes all five items follow appsLoaded, including
     * applist, which the task callbacks do not touch. The toggle reads Hide system apps while
     * system apps are shown and Show system apps otherwise.
     */
    @Override
    public void onPrepareOptionsMenu(android.view.Menu menu) {
        menu.findItem(com.quataza.andriod.R.id.search).setEnabled(appsLoaded);
        menu.findItem(com.quataza.andriod.R.id.sort).setEnabled(appsLoaded);
        menu.findItem(com.quataza.andriod.R.id.refresh).setEnabled(appsLoaded);
        menu.findItem(com.quataza.andriod.R.id.applist).setEnabled(appsLoaded);
        menu.findItem(com.quataza.andriod.R.id.show_hide_system_app).setEnabled(appsLoaded);
        if (showSystemApps) {
            menu.findItem(com.quataza.andriod.R.id.show_hide_system_app).setTitle(hideSystemAppsLabel);
        } else {
            menu.findItem(com.quataza.andriod.R.id.show_hide_system_app).setTitle(showSystemAppsLabel);
        }
    }

}
