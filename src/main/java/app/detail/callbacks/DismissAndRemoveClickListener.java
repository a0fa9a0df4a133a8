/*
 * Dialog button handler on the detail screen that dismisses the dialog and requests storage
 * permissions, passing the detail activity itself.
 */
package app.detail.callbacks;

import android.content.DialogInterface;

import com.quataza.andriod.ui.apps.AppDetailActivity;

import java.util.Objects;

import app.apk.ApkFiles;

public final class DismissAndRemoveClickListener implements DialogInterface.OnClickListener {
    public final AppDetailActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppDetailActivity appDetailActivity = this.activity;
        // A null activity throws here, before the dialog is dismissed.
        Objects.requireNonNull(appDetailActivity);
        dialogInterface.dismiss();
        ApkFiles.requestStoragePermissions(appDetailActivity);
    }

    public DismissAndRemoveClickListener(AppDetailActivity appDetailActivity) {
        this.activity = appDetailActivity;
    }
}
