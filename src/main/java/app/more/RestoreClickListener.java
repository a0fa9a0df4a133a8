package app.more;

import androidx.appcompat.app.AlertController;
import androidx.preference.Preference;

import com.quataza.andriod.ui.more.SettingsActivity;

import app.detail.callbacks.ApplistChoiceClickListener;
import app.dialog.MaterialDialogBuilder;

/**
 * Opens the confirmation dialog for restoring the default settings.
 */
public final class RestoreClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment fragment;

    public RestoreClickListener(SettingsActivity.SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.SettingsFragment settingsFragment = this.fragment;
        MaterialDialogBuilder builder = new MaterialDialogBuilder(settingsFragment.context);
        AlertController.AlertParams params = builder.a;
        params.d = "Restore";
        params.f = "Want to restore settings to default values?";
        params.m = true;
        // "Yes" runs RestoreConfirmListener, which writes the defaults; "No" goes to
        // ApplistChoiceClickListener.
        RestoreConfirmListener restoreConfirmListener = new RestoreConfirmListener(settingsFragment);
        AlertController.AlertParams positiveParams = builder.a;
        positiveParams.g = "Yes";
        positiveParams.h = restoreConfirmListener;
        ApplistChoiceClickListener applistChoiceClickListener = new ApplistChoiceClickListener(settingsFragment, 1);
        AlertController.AlertParams negativeParams = builder.a;
        negativeParams.i = "No";
        negativeParams.j = applistChoiceClickListener;
        builder.h();
        // Returning false leaves the click unconsumed, so the preference's own click handling
        // still runs.
        return false;
    }
}
