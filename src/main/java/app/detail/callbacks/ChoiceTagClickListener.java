/*
 * Records a tap in a single-choice dialog. The index goes onto the dialog list view's tag, which
 * SortModeClickListener reads on confirm, and into the fragment's sortIndex.
 */
package app.detail.callbacks;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.quataza.andriod.ui.apps.AppListFragment;

import java.util.Objects;

public final class ChoiceTagClickListener implements DialogInterface.OnClickListener {
    public final AppListFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppListFragment appListFragment = this.fragment;
        Objects.requireNonNull(appListFragment);
        ((AlertDialog) dialogInterface).getListView().setTag(Integer.valueOf(which));
        appListFragment.sortIndex = which;
    }

    public ChoiceTagClickListener(AppListFragment appListFragment) {
        this.fragment = appListFragment;
    }
}
