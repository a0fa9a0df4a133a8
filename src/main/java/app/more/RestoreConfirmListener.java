/*
 * Writes the default values for three settings when the user confirms the restore dialog: the
 * custom APK folder path, the filename option and the sort mode. It then reports success in the
 * restore preference's summary and enables that preference again.
 */
package app.more;

import android.content.DialogInterface;

import com.quataza.andriod.ui.more.SettingsActivity;

import app.apk.ApkFiles;
import app.apk.SortPrefs;

public final class RestoreConfirmListener implements DialogInterface.OnClickListener {
    public final SettingsActivity.SettingsFragment fragment;

    public RestoreConfirmListener(SettingsActivity.SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingsActivity.SettingsFragment settingsFragment = this.fragment;
        settingsFragment.getClass();
        dialogInterface.dismiss();
        SortPrefs settingsStore = settingsFragment.settingsStore;
        // Each write is committed on its own, so an earlier setting is already saved even if a
        // later write fails.
        settingsStore.editor.putString("prefCustomPath", ApkFiles.getApkFolder().getPath());
        settingsStore.editor.commit();
        // The filename and sort options are stored as strings such as "2" and "1", not as
        // integers.
        settingsStore.editor.putString("prefCustomFilename", "2");
        settingsStore.editor.commit();
        settingsStore.editor.putString("prefSortMode", "1");
        settingsStore.editor.commit();
        // This summary is set without checking the commit results.
        settingsFragment.defaultValuesPref.setSummary("Settings restored!");
        settingsFragment.defaultValuesPref.setEnabled(true);
    }
}
