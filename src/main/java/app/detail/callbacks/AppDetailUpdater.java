/*
 * Runs on the UI thread with the figures AppInfoLoader gathered and writes them into
 * AppDetailActivity's text views. It also shows or hides the permission and unsupported notices.
 * Version, dates, SDK levels, UID and APK size arrive through the constructor. Storage and network
 * byte counts are read from activity fields that the loader has already set. Storage figures need
 * API 26 and usage access. Network figures need API 23 and usage access, and below API 29 the
 * phone-state permission is checked as well.
 */
package app.detail.callbacks;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.format.Formatter;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quataza.andriod.ui.apps.AppDetailActivity;

import app.dashboard.DashboardFragment;

public final class AppDetailUpdater implements Runnable {

    public final AppDetailActivity activity;
    public final int versionCode;
    public final long firstInstallTime;
    public final long lastUpdateTime;
    public final int minSdkVersion;
    public final int targetSdkVersion;
    public final int uid;
    public final long appSize;

    public AppDetailUpdater(AppDetailActivity activity, int versionCode,
                            long firstInstallTime, long lastUpdateTime,
                            int minSdkVersion, int targetSdkVersion,
                            int uid, long appSize) {
        this.activity = activity;
        this.versionCode = versionCode;
        this.firstInstallTime = firstInstallTime;
        this.lastUpdateTime = lastUpdateTime;
        this.minSdkVersion = minSdkVersion;
        this.targetSdkVersion = targetSdkVersion;
        this.uid = uid;
        this.appSize = appSize;
    }

    @Override
    public void run() {
        activity.versionCodeText.setText(String.valueOf(versionCode));
        activity.installDateText.setText(AppDetailActivity.formatDate(firstInstallTime, "dd MMMM yyyy (HH:mm:ss)"));
        activity.updateDateText.setText(AppDetailActivity.formatDate(lastUpdateTime, "dd MMMM yyyy (HH:mm:ss)"));

        int sdkInt = Build.VERSION.SDK_INT;
        // The loader reads minSdkVersion from ApplicationInfo only on API 24 and up, so on older
        // devices it passes 0 and this text is left unset.
        if (sdkInt >= Build.VERSION_CODES.N) {
            activity.minSdkText.setText(activity.sdkVersionName(minSdkVersion));
        }
        activity.targetSdkText.setText(activity.sdkVersionName(targetSdkVersion));
        activity.uidText.setText(String.valueOf(uid));
        // The APK file length is shown first. With usage access on API 26 and up, this text is
        // replaced below by the app bytes from storage stats.
        activity.appSizeText.setText(DashboardFragment.formatSize(appSize));
        if (sdkInt >= Build.VERSION_CODES.O) {
            if (activity.hasUsageAccess()) {
                activity.binding.details.storagePermissionView.setVisibility(View.GONE);
                activity.appSizeText.setText(Formatter.formatFileSize(activity.activity, activity.appBytes));
                activity.cacheSizeText.setText(Formatter.formatFileSize(activity.activity, activity.cacheBytes));
                activity.dataSizeText.setText(Formatter.formatFileSize(activity.activity, activity.dataBytes));
                activity.totalSizeText.setText(Formatter.formatFileSize(activity.activity, activity.totalBytes));
            } else {
                // Without usage access the permission prompt is shown, and the cache, data and
                // total texts keep their previous content.
                activity.binding.details.storagePermissionView.setVisibility(View.VISIBLE);
            }
        } else {
            activity.binding.details.storagePermissionView.setVisibility(View.GONE);
            activity.storageUnsupportedView.setVisibility(View.VISIBLE);
        }
        if (sdkInt >= Build.VERSION_CODES.M) {
            if (activity.hasUsageAccess()) {
                // Below API 29 the phone prompt follows READ_PHONE_STATE, which the loader needs
                // for the mobile subscriber ID. On API 29 and up this view is not touched here.
                if (sdkInt < Build.VERSION_CODES.Q) {
                    Activity hostActivity = activity.activity;
                    Boolean hasPhoneStatePermission = Boolean.FALSE;
                    if (ContextCompat.checkSelfPermission(hostActivity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                        hasPhoneStatePermission = Boolean.TRUE;
                    }
                    if (hasPhoneStatePermission) {
                        activity.binding.details.phonePermissionView.setVisibility(View.GONE);
                    } else {
                        activity.binding.details.phonePermissionView.setVisibility(View.VISIBLE);
                    }
                }
                activity.binding.details.networkPermissionView.setVisibility(View.GONE);
                // Each total adds mobile and Wi-Fi bytes. For example, 2,000,000 bytes received on
                // mobile plus 3,000,000 on Wi-Fi is formatted as about 5 MB.
                activity.downloadTotalText.setText(Formatter.formatFileSize(activity.activity, activity.mobileRxBytes + activity.wifiRxBytes));
                activity.uploadTotalText.setText(Formatter.formatFileSize(activity.activity, activity.mobileTxBytes + activity.wifiTxBytes));
                activity.binding.details.mobileDownloadText.setText("↓ ".concat(DashboardFragment.formatSize(activity.mobileRxBytes)));
                activity.binding.details.wifiDownloadText.setText("↓ ".concat(DashboardFragment.formatSize(activity.wifiRxBytes)));
                activity.binding.details.mobileUploadText.setText("↑ ".concat(DashboardFragment.formatSize(activity.mobileTxBytes)));
                activity.binding.details.wifiUploadText.setText("↑ ".concat(DashboardFragment.formatSize(activity.wifiTxBytes)));
                // Returning here skips the last line of the method, so the phone prompt keeps the
                // state set above.
                return;
            }
            activity.binding.details.networkPermissionView.setVisibility(View.VISIBLE);
        } else {
            activity.binding.details.networkUnsupportedView.setVisibility(View.VISIBLE);
            activity.binding.details.networkPermissionView.setVisibility(View.GONE);
        }
        // Reached only when network stats are unsupported or usage access is missing, so the phone
        // prompt is hidden.
        activity.binding.details.phonePermissionView.setVisibility(View.GONE);
    }
}
