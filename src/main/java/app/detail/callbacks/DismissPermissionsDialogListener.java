/*
 * Dialog button listener that only dismisses the dialog; one static instance is shared because it
 * holds no state.
 */
package app.detail.callbacks;

import android.content.DialogInterface;

public final class DismissPermissionsDialogListener implements DialogInterface.OnClickListener {
    public static final DismissPermissionsDialogListener instance =
            new DismissPermissionsDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
