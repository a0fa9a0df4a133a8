/*
 * Dialog button listener with two shared instances, one per kind. Kind 0 dismisses the dialog.
 * Kind 1, and any other kind, leaves the dialog open and only reads MoreFragment.REQUEST_CODE into
 * a local.
 */
package app.detail.callbacks;

import android.content.DialogInterface;

import app.more.MoreFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Any kind other than 0 takes the default branch.
     */
    public static final DialogClickListener dismissAction = new DialogClickListener(0);
    public static final DialogClickListener feedbackAction = new DialogClickListener(1);

    public DialogClickListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (this.kind) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                int requestCode = MoreFragment.REQUEST_CODE;
            }
        }
    }
}
