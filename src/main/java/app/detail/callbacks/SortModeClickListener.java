/*
 * Confirm handler for the sort dialog. It reads the index that ChoiceTagClickListener left as the
 * list view's tag and saves it as the "prefSortMode" preference. It then flags the app list for
 * reload.
 */
package app.detail.callbacks;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.quataza.andriod.Application;
import com.quataza.andriod.ui.apps.AppListFragment;

import java.util.Objects;

public final class SortModeClickListener implements DialogInterface.OnClickListener {
    public final AppListFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppListFragment appListFragment = this.fragment;
        Objects.requireNonNull(appListFragment);
        // The tag is null when no option has been tapped, and then nothing is saved.
        Integer selectedIndex = (Integer) ((AlertDialog) dialogInterface).getListView().getTag();
        if (selectedIndex != null) {
            // Index 0 to 3 is stored as the string "1" to "4", one above the index. For example,
            // index 2 stores "3".
            if (selectedIndex.intValue() == 0) {
                appListFragment.settings.editor.putString("prefSortMode", "1");
            } else if (selectedIndex.intValue() == 1) {
                appListFragment.settings.editor.putString("prefSortMode", "2");
            } else if (selectedIndex.intValue() == 2) {
                appListFragment.settings.editor.putString("prefSortMode", "3");
            } else if (selectedIndex.intValue() == 3) {
                appListFragment.settings.editor.putString("prefSortMode", "4");
            } else {
                // An index outside 0 to 3 returns without committing or reloading.
                return;
            }
            // The preference is committed before reloadApps is raised and the reload is requested.
            // Unlike the list-mode confirm, the toolbar's action view is left as it is.
            appListFragment.settings.editor.commit();
            Application.reloadApps = true;
            appListFragment.reloadAppsIfChanged();
        }
    }

    public SortModeClickListener(AppListFragment appListFragment) {
        this.fragment = appListFragment;
    }
}
