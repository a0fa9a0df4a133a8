/*
 * Shared dismiss listener whose callback does nothing. Attaching it makes a dialog's dismissal
 * trigger no extra work.
 */
package app.detail.callbacks;

import android.content.DialogInterface;

public final class DetailDismissListener implements DialogInterface.OnDismissListener {
    public static final DetailDismissListener INSTANCE = new DetailDismissListener();

    @Override
    public final void onDismiss(final DialogInterface dialog) {
    }
}
