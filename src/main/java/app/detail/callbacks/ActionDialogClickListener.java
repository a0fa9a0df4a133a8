package app.detail.callbacks;

import android.content.DialogInterface;

import com.quataza.andriod.ui.apps.AppDetailActivity;
import com.quataza.andriod.ui.apps.PermissionsActivity;

/**
 * Kind 0 and every other kind end the same way: the dialog is dismissed.
 */
public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    public static final ActionDialogClickListener dismissAction = new ActionDialogClickListener(0);
    public static final ActionDialogClickListener permissionsDismissAction = new ActionDialogClickListener(1);
    public final int kind;

    public ActionDialogClickListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Any kind other than 0 falls through to the default branch.
        switch (kind) {
            case 0: {
                int requestCode = AppDetailActivity.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            default: {
                int REQUEST_CODE = PermissionsActivity.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
        }
    }
}
