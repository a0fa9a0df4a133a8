/*
 * Stateless dialog button handler, reached through the static INSTANCE, that cancels the dialog,
 * so any cancel listener on it runs.
 */
package app.detail.callbacks;

import android.content.DialogInterface;

import com.quataza.andriod.ui.apps.AppListFragment;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
