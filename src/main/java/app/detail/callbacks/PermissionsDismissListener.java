package app.detail.callbacks;

import android.content.DialogInterface;

/**
 * This listener is stateless, so one shared instance serves every dialog.
 */
public final class PermissionsDismissListener implements DialogInterface.OnDismissListener {
    public static final PermissionsDismissListener INSTANCE = new PermissionsDismissListener();

    @Override
    public final void onDismiss(final DialogInterface dialog) {
    }
}
