/*
 * Works like CancelClickListener: a stateless handler reached through the static INSTANCE that
 * cancels the dialog instead of dismissing it.
 */
package app.detail.callbacks;

import android.content.DialogInterface;

import com.quataza.andriod.ui.apps.AppListFragment;

public final class CancelOnlyClickListener implements DialogInterface.OnClickListener {
    public static final CancelOnlyClickListener INSTANCE = new CancelOnlyClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
