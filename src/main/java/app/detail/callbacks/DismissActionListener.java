/*
 * Dismiss listener with two shared instances that differ only by kind. When the dialog closes,
 * kind 0 reads AppDetailActivity.REQUEST_CODE into a local. Any other kind reads
 * MoreFragment.REQUEST_CODE instead.
 */
package app.detail.callbacks;

import android.content.DialogInterface;

import app.more.MoreFragment;
import com.quataza.andriod.ui.apps.AppDetailActivity;

public final class DismissActionListener implements DialogInterface.OnDismissListener {
    public static final DismissActionListener dismissAction = new DismissActionListener(0);
    public static final DismissActionListener feedbackAction = new DismissActionListener(1);
    /**
     * Value 0 selects the AppDetailActivity branch in onDismiss; everything else selects
     * MoreFragment.
     */
    public final int kind;

    public DismissActionListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        switch (this.kind) {
            case 0: {
                int requestCode = AppDetailActivity.REQUEST_CODE;
                break;
            }
            default: {
                int requestCode = MoreFragment.REQUEST_CODE;
            }
        }
    }
}
