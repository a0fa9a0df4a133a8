/*
 * Dialog button handler on the list screen. It dismisses the dialog and then asks ApkFiles to
 * request storage permissions for the fragment's activity.
 */
package app.detail.callbacks;

import android.content.DialogInterface;

import com.quataza.andriod.ui.apps.AppListFragment;

import java.util.Objects;

import app.apk.ApkFiles;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final AppListFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppListFragment appListFragment = this.fragment;
        Objects.requireNonNull(appListFragment);
        dialogInterface.dismiss();
        // The fragment's activity field is passed on directly, so it must be set by the time the
        // button is pressed.
        ApkFiles.requestStoragePermissions(appListFragment.activity);
    }

    public ConfirmClickListener(AppListFragment appListFragment) {
        this.fragment = appListFragment;
    }
}
