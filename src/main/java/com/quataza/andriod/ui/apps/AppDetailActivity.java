/*
 * Shows one installed app, named by the launching intent's extras, with its figures and the
 * actions that can be taken on it. onCreate builds an AppInfo from the extras and fills the
 * header. It then looks up the figure views into public fields, wires each control to a listener
 * from app.detail.callbacks, and calls refresh, which runs AppInfoLoader on a new thread.
 * Permission answers return through onRequestPermissionsResult under codes 1 and 7, and the
 * uninstall outcome through onActivityResult. onResume starts loading one Google and one Facebook
 * native ad each time the screen comes forward, and onDestroy releases the Google one.
 */
package com.quataza.andriod.ui.apps;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quataza.andriod.Application;
import com.quataza.andriod.R;
import com.quataza.andriod.databinding.ActivityAppDetailBinding;
import com.quataza.andriod.ui.more.FeedbackActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.dashboard.DashboardFragment;
import app.detail.callbacks.ActionDialogClickListener;
import app.detail.callbacks.AdLoadListener;
import app.detail.callbacks.AdLoadedListener;
import app.detail.callbacks.ApiDataDialogClickListener;
import app.detail.callbacks.AppActionClickListener;
import app.detail.callbacks.AppBarOffsetListener;
import app.detail.callbacks.AppInfo;
import app.detail.callbacks.AppInfoLoader;
import app.detail.callbacks.BackClickListener;
import app.detail.callbacks.ClickActionListener;
import app.detail.callbacks.CopyPackageNameLongClickListener;
import app.detail.callbacks.DetailRefreshClickListener;
import app.detail.callbacks.DialogActionClickListener;
import app.detail.callbacks.DialogClickListener;
import app.detail.callbacks.DismissActionListener;
import app.detail.callbacks.DismissAndRemoveClickListener;
import app.detail.callbacks.InsetsPaddingListener;
import app.detail.callbacks.LaunchAppClickListener;
import app.detail.callbacks.NativeAdLoadListener;
import app.detail.callbacks.OpenSettingsListener;
import app.detail.callbacks.PermissionClickListener;
import app.detail.callbacks.PermissionsClickListener;
import app.detail.callbacks.ReviewOrOpenClickListener;
import app.detail.callbacks.SettingsClickListener;
import app.detail.callbacks.ShareClickListener;
import app.detail.callbacks.ToolbarMenuItemListener;
import app.detail.callbacks.ViewActionListener;

import e4.jr;

/**
 * One app's details: the figures that AppInfoLoader gathers off the main thread and
 * AppDetailUpdater shows, and the actions of the app.detail.callbacks listeners.
 */
public class AppDetailActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 0;

    /**
     * Set to this activity in onCreate; the ad loaders in onResume use it, which works because
     * onCreate always runs before onResume.
     */
    public Context context;
    /** This screen, for the calls that need an Activity. */
    public Activity activity;
    /** Read from the extras that AppListFragment.onAppItemClick sends. */
    public AppInfo appInfo;
    /**
     * Inflated in onCreate; its root becomes the content view and both snackbar anchors, and its
     * details part holds the three permission prompts.
     */
    public ActivityAppDetailBinding binding;
    /** The snackbar anchor of the copy action. */
    public View rootView;
    /** The snackbar anchor of the save action: the screen's CoordinatorLayout. */
    public CoordinatorLayout saveAnchor;

    /**
     * Looked up once in onCreate after setContentView; onCreate writes nothing into them, so they
     * keep the layout's text until the gathered figures are shown.
     */
    public TextView versionCodeText;
    public TextView installDateText;
    public TextView updateDateText;
    public TextView minSdkText;
    public TextView targetSdkText;
    public TextView uidText;
    public TextView appSizeText;
    public TextView cacheSizeText;
    public TextView dataSizeText;
    public TextView totalSizeText;
    public TextView downloadTotalText;
    public TextView uploadTotalText;
    public TextView storageUnsupportedView;

    /** Written by AppInfoLoader, shown by AppDetailUpdater. */
    public long appBytes;
    public long cacheBytes;
    public long dataBytes;
    public long totalBytes;
    /**
     * Mobile and Wi-Fi traffic are held apart, each split into received (Rx) and transmitted (Tx)
     * bytes.
     */
    public long mobileRxBytes;
    public long mobileTxBytes;
    public long wifiRxBytes;
    public long wifiTxBytes;

    /**
     * Looked up in onCreate; showFbNativeAd puts its ad into a different view,
     * native_ad_container.
     */
    public FrameLayout adContainer;
    /**
     * Replaced by a new instance on every onResume.
     */
    public com.facebook.ads.NativeAd fbNativeAd;
    /**
     * Stays null until a Google ad is stored here; onDestroy destroys it only when it is set.
     */
    public NativeAd nativeAd;

    /** The uninstaller reports its outcome under this code. */
    public int uninstallRequestCode = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated first so its root can become the content view; every
        // findViewById below depends on this order.
        binding = ActivityAppDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        context = this;
        activity = this;
        rootView = binding.root;
        saveAnchor = binding.root;

        Bundle extras = getIntent().getExtras();
        // The intent must carry extras: without them getExtras returns null and this line throws.
        String packageName = extras.getString("app_apk");
        Drawable icon;
        try {
            // A package name the package manager does not know gets the default activity icon, so
            // the screen still opens.
            icon = getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            icon = getPackageManager().getDefaultActivityIcon();
        }
        // The two booleans read false when they are missing from the extras, since that is
        // Bundle.getBoolean's default.
        appInfo = new AppInfo(extras.getString("app_name"), packageName, extras.getString("app_version"),
                extras.getString("app_source"), extras.getString("app_data"), icon,
                extras.getBoolean("app_isSystem"), extras.getBoolean("app_isDisabled"));

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is never made the support action bar, so its menu is inflated into it
        // directly and item clicks reach only ToolbarMenuItemListener.
        toolbar.inflateMenu(R.menu.app_setting);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuItemListener(this, 0));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        ((AppBarLayout) findViewById(R.id.app_bar)).addOnOffsetChangedListener(
                new AppBarOffsetListener(findViewById(R.id.collapsing_toolbar), (LinearLayout) findViewById(R.id.toolbar_title_layout)));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.detail_scroll), InsetsPaddingListener.insetsInstance);

        ((ImageView) findViewById(R.id.app_icon)).setImageDrawable(appInfo.icon);
        ((TextView) findViewById(R.id.app_name)).setText(appInfo.label);
        ((TextView) findViewById(R.id.toolbar_title)).setText(appInfo.label);
        TextView packageText = findViewById(R.id.app_package);
        packageText.setText(appInfo.packageName);
        packageText.setOnLongClickListener(new CopyPackageNameLongClickListener(this));
        ((TextView) findViewById(R.id.app_version)).setText(appInfo.versionName);

        versionCodeText = findViewById(R.id.version_code);
        installDateText = findViewById(R.id.install_date);
        updateDateText = findViewById(R.id.update_date);
        minSdkText = findViewById(R.id.min_sdk);
        targetSdkText = findViewById(R.id.target_sdk);
        uidText = findViewById(R.id.uid);
        appSizeText = findViewById(R.id.app_size);
        cacheSizeText = findViewById(R.id.cache_size);
        dataSizeText = findViewById(R.id.data_size);
        totalSizeText = findViewById(R.id.total_size);
        downloadTotalText = findViewById(R.id.download_total);
        uploadTotalText = findViewById(R.id.upload_total);
        storageUnsupportedView = findViewById(R.id.storage_unsupported);
        adContainer = findViewById(R.id.ad_container);

        // Each action button gets its own listener object holding this activity.
        findViewById(R.id.action_launch).setOnClickListener(new LaunchAppClickListener(this));
        findViewById(R.id.action_uninstall).setOnClickListener(new AppActionClickListener(this, 0));
        findViewById(R.id.action_settings).setOnClickListener(new ClickActionListener(this, 0));
        findViewById(R.id.action_save).setOnClickListener(new SettingsClickListener(this, 0));
        findViewById(R.id.action_share).setOnClickListener(new ShareClickListener(this, 0));
        findViewById(R.id.action_permissions).setOnClickListener(new PermissionsClickListener(this));

        // The SDK rows explain API levels; the storage and network parts explain their figures.
        findViewById(R.id.min_sdk_info).setOnClickListener(new ViewActionListener(this, 0));
        findViewById(R.id.target_sdk_info).setOnClickListener(new ViewActionListener(this, 0));
        findViewById(R.id.storage_info).setOnClickListener(new ApiDataDialogClickListener(this));
        findViewById(R.id.network_info).setOnClickListener(new ApiDataDialogClickListener(this));
        findViewById(R.id.storage_refresh).setOnClickListener(new DetailRefreshClickListener(this));
        findViewById(R.id.network_refresh).setOnClickListener(new ReviewOrOpenClickListener(this, 0));

        // Both usage-access prompts open the dialog that leads to the usage-access settings.
        View.OnClickListener usageAccessPrompt = view -> new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.detail_usage_access_title)
                .setMessage(R.string.detail_usage_access_message)
                .setPositiveButton(R.string.detail_open_settings, new DialogActionClickListener(this, 0))
                .setNegativeButton(R.string.detail_cancel, DialogClickListener.dismissAction)
                .setOnDismissListener(DismissActionListener.dismissAction)
                .show();
        // One listener object serves both prompts; each click builds and shows a new dialog.
        binding.details.storagePermissionView.setOnClickListener(usageAccessPrompt);
        binding.details.networkPermissionView.setOnClickListener(usageAccessPrompt);
        binding.details.phonePermissionView.setOnClickListener(new PermissionClickListener(this, 0));

        // Called last, after every view field is assigned, so the background load begins with all
        // the fields it fills already in place.
        refresh();
    }

    /** Gathers the figures again off the main thread; AppDetailUpdater shows them. */
    public void refresh() {
        // Each call starts a fresh thread; nothing here waits for, joins or cancels a load that is
        // still running.
        new Thread(new AppInfoLoader(this)).start();
    }

    /** With the phone state readable the mobile figures can be read, so they are gathered again. */
    public void onPhoneStatePermissionGranted() {
        refresh();
    }

    /** Whether this app has usage access (needed for the storage and network figures). */
    public boolean hasUsageAccess() {
        // The check is for this app's own uid and package, not for the app being shown.
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts, so MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give false;
        // checkOpNoThrow reports a mismatch as a mode instead of throwing.
        return appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                getApplicationInfo().uid, getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static String formatDate(long time, String pattern) {
        // Builds a new formatter on each call, using the default locale and time zone; time is in
        // epoch milliseconds. For example, pattern "yyyy-MM-dd" turns 0 into "1970-01-01" in UTC,
        // but into "1969-12-31" in zones west of UTC.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** The Android version of an API level, e.g. "Android 8.0 Oreo (API 26)". */
    public String sdkVersionName(int apiLevel) {
        // Index i holds API level i, so index 0 is a null placeholder and the 37 entries cover
        // levels 1 to 36.
        String[] names = {null, "1.0", "1.1", "1.5 Cupcake", "1.6 Donut", "2.0 Eclair", "2.0.1 Eclair",
                "2.1 Eclair", "2.2 Froyo", "2.3 Gingerbread", "2.3.3 Gingerbread", "3.0 Honeycomb",
                "3.1 Honeycomb", "3.2 Honeycomb", "4.0 Ice Cream Sandwich", "4.0.3 Ice Cream Sandwich",
                "4.1 Jelly Bean", "4.2 Jelly Bean", "4.3 Jelly Bean", "4.4 KitKat", "4.4W KitKat",
                "5.0 Lollipop", "5.1 Lollipop", "6.0 Marshmallow", "7.0 Nougat", "7.1 Nougat", "8.0 Oreo",
                "8.1 Oreo", "9 Pie", "10", "11", "12", "12L", "13", "14", "15", "16"};
        // Level 0, negative levels and levels of 37 or more fall back to the bare number (40 gives
        // "API 40"), so the null at index 0 is never read.
        if (apiLevel < 1 || apiLevel >= names.length) {
            return "API " + apiLevel;
        }
        // For 28, names[28] is "9 Pie", giving "Android 9 Pie (API 28)".
        return "Android " + names[apiLevel] + " (API " + apiLevel + ")";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code is passed to the superclass only.
        switch (requestCode) {
            case 1:
                // Storage, asked for by the save and share actions (ApkFiles.requestStoragePermissions).
                for (int i = 0; i < grantResults.length; i++) {
                    // Granted entries are skipped; only the first refused permission is acted on,
                    // because the return below ends the method after one dialog.
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        continue;
                    }
                    // When the platform says a rationale should be shown, the user can still be
                    // asked again from the rationale dialog; otherwise a new request would not be
                    // shown, so the denied dialog points to the settings page.
                    if (shouldShowRequestPermissionRationale(permissions[i])) {
                        new MaterialAlertDialogBuilder(this)
                                .setTitle(R.string.detail_permission_required)
                                .setMessage(R.string.detail_storage_rationale)
                                .setPositiveButton(R.string.detail_grant, new DismissAndRemoveClickListener(this))
                                .show();
                    } else {
                        showPermissionDenied(R.string.detail_storage_denied);
                    }
                    return;
                }
                // Reached when every result is granted or when grantResults is empty, as from a
                // cancelled request; neither case shows a dialog.
                break;
            case 7:
                // The phone state, asked for by the phone-state prompt (PermissionClickListener).
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPhoneStatePermissionGranted();
                } else {
                    // An empty grantResults, as from a cancelled request, also lands here and
                    // shows the denied dialog.
                    showPermissionDenied(R.string.detail_phone_denied);
                }
                break;
        }
    }

    /** A refused permission: the dialog offers this app's settings page. */
    private void showPermissionDenied(int message) {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.detail_permission_denied)
                .setMessage(message)
                .setPositiveButton(R.string.detail_open_settings, new OpenSettingsListener(this))
                .setNegativeButton(R.string.detail_cancel, ActionDialogClickListener.dismissAction)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and an uninstall that did not report RESULT_OK, leave the screen
        // open.
        super.onActivityResult(requestCode, resultCode, data);
        // Once the app is uninstalled the list reloads and this screen closes.
        if (requestCode == uninstallRequestCode && resultCode == RESULT_OK) {
            Application.reloadApps = true;
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Google native ad, loaded as the feedback screen loads its own
        FeedbackActivity.loadGoogleNativeAd(context, new AdLoadedListener(this), new AdLoadListener(this), new jr());

        // Facebook native ad
        fbNativeAd = new com.facebook.ads.NativeAd(context, getResources().getString(R.string.facebook_native_ad_placement_id));
        // Each resume builds a new Facebook ad object and replaces fbNativeAd, so a load runs on
        // every return to this screen; NativeAdLoadListener receives the outcome.
        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(new NativeAdLoadListener(this)).build());
    }

    @Override
    public void onDestroy() {
        // The Google ad is released before super.onDestroy runs.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /** Shows the loaded Facebook native ad in its own container. */
    public final void showFbNativeAd(com.facebook.ads.NativeAd ad) {
        // native_ad_container is looked up at call time, so that view is not kept in a field.
        FeedbackActivity.showFacebookAd(context, findViewById(R.id.native_ad_container), ad);
    }

    /** Binds the loaded Google native ad to its view, as the dashboard does. */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        DashboardFragment.populateAdView(nativeAd, adView);
    }
}
