/*
 * Dialog button handler that opens the system app-details settings screen for the running app's
 * own package.
 */
package app.detail.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quataza.andriod.ui.apps.AppListFragment;

import java.util.Objects;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final AppListFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppListFragment appListFragment = this.fragment;
        // A null fragment fails here, before any intent is built.
        Objects.requireNonNull(appListFragment);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts gives package:<name> from the fragment context's package name. That is
        // this app, not an app shown in the list.
        intent.setData(Uri.fromParts("package", appListFragment.context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appListFragment.startActivity(intent);
    }

    public AppSettingsClickListener(AppListFragment appListFragment) {
        this.fragment = appListFragment;
    }
}
