/*
 * Confirm handler whose behaviour depends on kind. Kind 0 reads the index that
 * ChoiceDialogClickListener stored as the dialog list view's tag. It saves the matching list mode
 * in Application.appListMode and in the "prefApplist" preference, then reloads the list. Any other
 * kind dismisses the dialog and re-enables the defaultValuesPref preference.
 */
package app.detail.callbacks;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.quataza.andriod.Application;
import com.quataza.andriod.ui.apps.AppListFragment;
import com.quataza.andriod.ui.more.SettingsActivity;

import java.util.Objects;

public final class ApplistChoiceClickListener implements DialogInterface.OnClickListener {
    // 0 for an AppListFragment owner, anything else for a SettingsFragment owner
    public final int kind;
    public final Object owner;

    /**
     * The owner's real type must match kind, because onClick casts it without checking.
     */
    public ApplistChoiceClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                AppListFragment appListFragment = (AppListFragment) this.owner;
                Objects.requireNonNull(appListFragment);
                // The tag is null when no choice has been tapped on this list view, and then
                // nothing is saved or reloaded.
                Integer selectedIndex = (Integer) ((AlertDialog) dialogInterface).getListView().getTag();
                if (selectedIndex != null) {
                    // Index 0 stores mode 0 and the string "1", and index 1 stores mode 1 and "2".
                    // The saved string is always the index plus one.
                    if (selectedIndex.intValue() == 0) {
                        Application.appListMode = 0;
                        appListFragment.settings.editor.putString("prefApplist", "1");
                    } else if (selectedIndex.intValue() == 1) {
                        Application.appListMode = 1;
                        appListFragment.settings.editor.putString("prefApplist", "2");
                    } else {
                        // Any other index returns without committing, raising the flag or
                        // reloading.
                        return;
                    }
                    // The setting is committed before reloadApps is raised and the toolbar and
                    // list are reloaded.
                    appListFragment.settings.editor.commit();
                    Application.reloadApps = true;
                    appListFragment.toolbar.collapseActionView();
                    appListFragment.reloadAppsIfChanged();
                    return;
                }
                return;
            default:
                SettingsActivity.SettingsFragment settingsFragment = (SettingsActivity.SettingsFragment) this.owner;
                Objects.requireNonNull(settingsFragment);
                // Dismisses the dialog first, then enables the preference again.
                dialogInterface.dismiss();
                settingsFragment.defaultValuesPref.setEnabled(true);
                return;
        }
    }
}
