/*
 * Handles clicks on the settings preference that restores default values by showing a confirmation
 * dialog. "Yes" passes control to RestoreConfirmListener, which writes the defaults, and "No" goes
 * to a listener built from the fragment and 1.
 */
package app.more;

import androidx.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quataza.andriod.ui.more.SettingsActivity;

import app.detail.callbacks.ApplistChoiceClickListener;

public final class RestoreClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment fragment;

    public RestoreClickListener(SettingsActivity.SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.SettingsFragment settingsFragment = this.fragment;
        // The fragment's context is used to build the dialog, so the fragment must still have one
        // when the preference is clicked.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.context);
        builder.setTitle("Restore");
        builder.setMessage("Want to restore settings to default values?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new RestoreConfirmListener(settingsFragment));
        builder.setNegativeButton("No", new ApplistChoiceClickListener(settingsFragment, 1));
        builder.show();
        // Returning false lets the preference's default click handling run after the dialog is
        // shown.
        return false;
    }
}
