/*
 * Click listener whose kind decides both the action and how target is cast. Kind 0 needs an
 * AppDetailActivity and starts the system uninstall flow for its package. Any other kind needs a
 * MoreFragment and opens FeedbackActivity. A target of the wrong type fails the cast with
 * ClassCastException.
 */
package app.detail.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.more.MoreFragment;
import com.quataza.andriod.ui.apps.AppDetailActivity;
import com.quataza.andriod.ui.more.FeedbackActivity;

public final class AppActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AppActionClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /*
    case 0 -> Uninstall app
     */
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                AppDetailActivity activity = (AppDetailActivity) this.target;
                Intent uninstallIntent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
                uninstallIntent.setData(Uri.parse("package:" + activity.appInfo.packageName));
                // RETURN_RESULT asks the uninstaller to report back, so the outcome reaches the
                // activity under uninstallRequestCode.
                uninstallIntent.putExtra("android.intent.extra.RETURN_RESULT", true);
                activity.startActivityForResult(uninstallIntent, activity.uninstallRequestCode);
                return;
            }
            default: {
                MoreFragment moreFragment = (MoreFragment) this.target;
                // Builds an explicit intent from the fragment's context, so it always opens
                // FeedbackActivity.
                moreFragment.startActivity(new Intent(moreFragment.context, FeedbackActivity.class));
            }
        }
    }
}
