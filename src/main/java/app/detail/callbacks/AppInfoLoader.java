/*
 * Collects per-package details in the background and passes them on as one AppDetailUpdater posted
 * to the UI thread. Scalar values travel through the updater's constructor. Storage and network
 * byte counts are written straight onto AppDetailActivity fields before the post, so the updater
 * depends on this method having filled them. Each PackageManager lookup has its own catch, so a
 * missing package leaves zeros instead of stopping the run.
 */
package app.detail.callbacks;

import android.app.Activity;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.quataza.andriod.ui.apps.AppDetailActivity;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

/**
 * Gathers version, SDK, UID, APK size, storage and network figures for the package in
 * activity.appInfo, then posts them to the UI thread. Meant to run off the main thread.
 */
public final class AppInfoLoader implements Runnable {

    public final AppDetailActivity activity;

    public AppInfoLoader(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        AppDetailActivity activity = this.activity;

        // Lowers this worker thread's priority so the system queries that follow compete less with
        // the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // If the lookup below fails, this empty PackageInfo leaves the version code and both times
        // at their default zeros.
        PackageInfo packageInfo = new PackageInfo();
        try {
            packageInfo = activity.context.getPackageManager().getPackageInfo(activity.appInfo.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int versionCode = packageInfo.versionCode;
        long firstInstallTime = packageInfo.firstInstallTime;
        long lastUpdateTime = packageInfo.lastUpdateTime;

        Log.d("TAG", "run: signatures: " + Arrays.toString(packageInfo.signatures));
        Log.d("TAG", "run: activities: " + Arrays.toString(packageInfo.activities));
        int targetSdkVersion;
        int uid;
        int minSdkVersion = 0;
        try {
            ApplicationInfo applicationInfo = activity.context.getPackageManager().getApplicationInfo(activity.appInfo.packageName, 0);
            if (applicationInfo != null) {

                targetSdkVersion = applicationInfo.targetSdkVersion;
                uid = applicationInfo.uid;
                // ApplicationInfo.minSdkVersion exists only from API 24, so older devices keep 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    minSdkVersion = applicationInfo.minSdkVersion;
                }
            } else {
                targetSdkVersion = 0;
                uid = 0;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            targetSdkVersion = 0;
            uid = 0;
        }
        PackageManager packageManager = activity.context.getPackageManager();
        long apkSize = 0;
        try {
            ApplicationInfo apkInfo = packageManager.getApplicationInfo(activity.appInfo.packageName, 0);
            if (apkInfo != null) {
                // The size is the length of the file at publicSourceDir; File.length returns 0 if
                // the file cannot be read.
                apkSize = new File(apkInfo.publicSourceDir).length();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity.hasUsageAccess()) {
            StorageStatsManager storageStatsManager = (StorageStatsManager) activity.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
            // If either service is missing, run stops here and no AppDetailUpdater is posted.
            if (storageManager == null || storageStatsManager == null) {
                return;
            }
            for (StorageVolume storageVolume : storageManager.getStorageVolumes()) {
                UUID uuid;

                Process.myUserHandle();
                String uuidStr = storageVolume.getUuid();
                if (uuidStr == null) uuid = StorageManager.UUID_DEFAULT;
                else uuid = UUID.nameUUIDFromBytes(uuidStr.getBytes());
                try {
                    ApplicationInfo applicationInfo = activity.context.getPackageManager().getApplicationInfo(activity.appInfo.packageName, 0);
                    int packageUid = applicationInfo.uid;
                    StorageStats storageStats = storageStatsManager.queryStatsForUid(applicationInfo.storageUuid, packageUid);
                    activity.appBytes = storageStats.getAppBytes();
                    activity.cacheBytes = storageStats.getCacheBytes();
                    long dataBytes = storageStats.getDataBytes();
                    long cacheBytes = activity.cacheBytes;
                    // Data is stored without cache, while total uses the raw data figure. With app
                    // 10 MB, data 50 MB and cache 8 MB, dataBytes becomes 42 MB and totalBytes 60
                    // MB.
                    activity.dataBytes = dataBytes - cacheBytes;
                    activity.totalBytes = activity.appBytes + dataBytes;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (activity.hasUsageAccess() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkStatsManager networkStatsManager = (NetworkStatsManager) activity.context.getSystemService(Context.NETWORK_STATS_SERVICE);
            Context context = activity.context;
            Activity hostActivity = activity.activity;
            String subscriberId = null;
            // Below API 29 the mobile query is given the subscriber ID, which needs
            // READ_PHONE_STATE; without that permission it stays null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Boolean hasPhoneStatePermission = Boolean.FALSE;
                if (ContextCompat.checkSelfPermission(hostActivity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED)
                    hasPhoneStatePermission = Boolean.TRUE;
                if (hasPhoneStatePermission) {
                    subscriberId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
                }
            }
            UUID.randomUUID().toString();
            // The counters are reset because the loops below add into them; a repeated run would
            // otherwise add onto earlier totals.
            activity.mobileRxBytes = 0L;
            activity.mobileTxBytes = 0L;
            activity.wifiRxBytes = 0L;
            activity.wifiTxBytes = 0L;
            try {
                int appUid = activity.context.getPackageManager().getApplicationInfo(activity.appInfo.packageName, 0).uid;
                // The buckets span from epoch time 0 to now, so the sums cover all recorded mobile
                // traffic for this UID.
                NetworkStats mobileStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, subscriberId, 0, System.currentTimeMillis(), appUid);
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                // One Bucket object is reused, and getNextBucket overwrites it on each step.
                while (mobileStats.hasNextBucket()) {
                    mobileStats.getNextBucket(bucket);
                    activity.mobileRxBytes += bucket.getRxBytes();
                    activity.mobileTxBytes += bucket.getTxBytes();
                }
                // Closing releases the mobile stats before the Wi-Fi query is made.
                mobileStats.close();
                NetworkStats wifiStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, "", 0L, System.currentTimeMillis(), appUid);
                NetworkStats.Bucket bucket2 = new NetworkStats.Bucket();
                while (wifiStats.hasNextBucket()) {
                    wifiStats.getNextBucket(bucket2);
                    activity.wifiRxBytes += bucket2.getRxBytes();
                    activity.wifiTxBytes += bucket2.getTxBytes();
                }
                wifiStats.close();

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Posted even when lookups failed, so the screen still fills with whatever zeros or
        // partial values were gathered.
        activity.runOnUiThread(new AppDetailUpdater(activity, versionCode, firstInstallTime, lastUpdateTime, minSdkVersion, targetSdkVersion, uid, apkSize));
    }
}
