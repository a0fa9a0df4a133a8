/*
 * Click listener picked by kind. Kind 0 gets the READ_PHONE_STATE permission for
 * AppDetailActivity, asking for it at runtime when needed. Any other kind opens the system
 * application settings list from DashboardFragment. When the permission is already granted,
 * onPhoneStatePermissionGranted runs at once. Otherwise the permission request's answer goes back
 * to the host activity under request code 7.
 */
package app.detail.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.dashboard.DashboardFragment;
import com.quataza.andriod.ui.apps.AppDetailActivity;

public final class PermissionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PermissionClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                AppDetailActivity activity = (AppDetailActivity) this.target;
                Activity hostActivity = activity.activity;
                // Ask for READ_PHONE_STATE unless it is already granted
                Boolean isPermissionEnabled = Boolean.FALSE;
                if (ContextCompat.checkSelfPermission(hostActivity, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                    // Runtime requests exist only from API 23 on; below that, a missing grant
                    // leads to no request and no callback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        hostActivity.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 7);
                    }
                } else {
                    isPermissionEnabled = Boolean.TRUE;
                }
                // Only true when the permission was already granted, so a fresh request never
                // calls onPhoneStatePermissionGranted here.
                if (isPermissionEnabled) {
                    activity.onPhoneStatePermissionGranted();
                }
                return;
            }
            default: {
                DashboardFragment dashboard = (DashboardFragment) this.target;
                Intent appSettings = new Intent("android.settings.APPLICATION_SETTINGS");
                // Started for a result with request code 0, which goes back to the dashboard
                // fragment.
                dashboard.startActivityForResult(appSettings, 0);
            }
        }
    }
}
