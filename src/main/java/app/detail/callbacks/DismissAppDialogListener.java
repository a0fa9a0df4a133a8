/*
 * Shared, stateless dialog button handler whose only action is to dismiss the dialog, whichever
 * button was pressed.
 */
package app.detail.callbacks;

import android.content.DialogInterface;

public final class DismissAppDialogListener implements DialogInterface.OnClickListener {
    public static final DismissAppDialogListener instance =
            new DismissAppDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
