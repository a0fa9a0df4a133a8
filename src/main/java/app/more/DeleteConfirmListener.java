/*
 * Handles the "Yes" button of the delete-all confirmation dialog in settings. It deletes each
 * regular file ending in ".apk" from the APK directory, then reports the outcome in the delete-all
 * preference's summary and enables that preference again.
 */
package app.more;

import android.content.DialogInterface;

import androidx.preference.Preference;

import com.quataza.andriod.R;
import com.quataza.andriod.ui.more.SettingsActivity;

import app.apk.ApkFiles;

import java.io.File;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final SettingsActivity.SettingsFragment fragment;

    public DeleteConfirmListener(SettingsActivity.SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Preference preference;
        int messageRes;
        SettingsActivity.SettingsFragment settingsFragment = this.fragment;
        settingsFragment.getClass();
        dialogInterface.dismiss();
        Boolean succeeded = Boolean.FALSE;
        File apkDirectory = ApkFiles.getApkDirectory();
        // A missing directory, or a path that is not a directory, skips deletion and is reported
        // as an error.
        if (apkDirectory.exists() && apkDirectory.isDirectory()) {
            for (File file : apkDirectory.listFiles()) {
                if (file.isFile() && file.getPath().endsWith(".apk")) {
                    file.delete();
                }
            }
            // Success means the directory is empty afterwards, so any non-APK file or subdirectory
            // left in it, or an APK that could not be deleted, gives the error message.
            if (apkDirectory.listFiles().length == 0) {
                succeeded = Boolean.TRUE;
            }
        }
        if (succeeded.booleanValue()) {
            preference = settingsFragment.deleteAllPref;
            messageRes = R.string.deleting_done;
        } else {
            preference = settingsFragment.deleteAllPref;
            messageRes = R.string.deleting_error;
        }
        preference.setSummary(preference.getContext().getString(messageRes));
        // The preference is enabled again in both outcomes.
        settingsFragment.deleteAllPref.setEnabled(true);
    }
}
