/*
 * Click listener selected by kind. Kind 0 saves the app's APK through a SaveApkTask with a
 * progress dialog. Any other kind casts target to MoreFragment and opens SettingsActivity. The
 * save proceeds only when ApkFiles.requestStoragePermissions returns true. On false, the click
 * ends without a dialog or task.
 */
package app.detail.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.apk.ApkFiles;
import app.apk.ProgressDialogFactory;
import app.apk.SaveApkTask;
import app.more.MoreFragment;
import com.quataza.andriod.R;
import com.quataza.andriod.ui.apps.AppDetailActivity;
import com.quataza.andriod.ui.more.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SettingsClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                AppDetailActivity activity = (AppDetailActivity) this.target;
                if (ApkFiles.requestStoragePermissions((Activity) activity.context)) {
                    // The app label fills the format specifier of dialog_saving, e.g. a "Saving
                    // %s" string with label "Maps" gives "Saving Maps".
                    String title = String.format(
                            activity.getResources().getString(R.string.dialog_saving), activity.appInfo.label);
                    String description = activity.getResources().getString(R.string.dialog_saving_description);
                    // The dialog is built here but shown or closed only by the task that receives
                    // it.
                    androidx.appcompat.app.AlertDialog progressDialog =
                            ProgressDialogFactory.create(activity.context, title, description);
                    // Each click creates a new task. The progress dialog and saveAnchor are
                    // handed to that task.
                    final SaveApkTask task = new SaveApkTask(
                            activity.context,
                            progressDialog,
                            activity.appInfo,
                            activity.saveAnchor
                    );
                    // Starts the task; onClick returns without waiting for it to finish.
                    task.execute();
                }
                return;
            }
            default: {
                MoreFragment moreFragment = (MoreFragment) this.target;
                Intent settingsIntent = new Intent(moreFragment.context, SettingsActivity.class);
                moreFragment.startActivity(settingsIntent);
            }
        }
    }
}
