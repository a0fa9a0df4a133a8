package app.detail.callbacks;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.quataza.andriod.ui.apps.AppListFragment;
import com.quataza.andriod.ui.more.SettingsActivity;

import java.util.Objects;

/**
 * Item-click handler for single-choice dialogs. The owner's type must match kind, or the cast in
 * onClick fails on the first click.
 */
public final class ChoiceDialogClickListener implements DialogInterface.OnClickListener {
    // 0 for an AppListFragment owner, anything else for a SettingsFragment owner
    public final int kind;
    public final Object owner;

    public ChoiceDialogClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                AppListFragment appListFragment = (AppListFragment) this.owner;
                // Saves the tapped index as the dialog view's tag for the confirm listener to read
                // back. The dialog must be an AlertDialog, or the cast throws.
                Objects.requireNonNull(appListFragment);
                ((AlertDialog) dialogInterface).getListView().setTag(Integer.valueOf(which));
                appListFragment.appListIndex = which;
                return;
            default:
                SettingsActivity.SettingsFragment settingsFragment = (SettingsActivity.SettingsFragment) this.owner;
                Objects.requireNonNull(settingsFragment);
                // Closes the dialog before the preference is marked confirmed.
                dialogInterface.dismiss();
                settingsFragment.deleteAllPref.setEnabled(true);
                return;
        }
    }
}
