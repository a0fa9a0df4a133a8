/*
 * Stateless dialog button handler, reached through the static INSTANCE, that dismisses the dialog
 * without going through the cancel path.
 */
package app.detail.callbacks;

import android.content.DialogInterface;

import com.quataza.andriod.ui.apps.AppListFragment;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
