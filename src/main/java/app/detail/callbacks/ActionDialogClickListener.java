/*
 * Dialog button listener that dismisses the dialog it is attached to. Both shared instances, kind
 * 0 and kind 1, reach a dismiss call. So they behave the same on click.
 */
package app.detail.callbacks;

import android.content.DialogInterface;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    public static final ActionDialogClickListener dismissAction = new ActionDialogClickListener(0);
    public static final ActionDialogClickListener permissionsDismissAction = new ActionDialogClickListener(1);
    /**
     * Chooses the switch branch in onClick; any value other than 0 takes the default branch.
     */
    public final int kind;

    public ActionDialogClickListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            case 0: {
                dialog.dismiss();
                return;
            }
            default: {
                dialog.dismiss();
                return;
            }
        }
    }
}
