/*
 * Click listener that opens an outside screen chosen by kind. Kind 0 casts target to
 * AppDetailActivity and opens the system settings page for that app's package. Any other kind
 * casts target to MoreFragment and views MainActivity.privacyPolicyLink. The link is read at click
 * time, not when the listener is built.
 */
package app.detail.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.more.MoreFragment;
import com.quataza.andriod.MainActivity;
import com.quataza.andriod.ui.apps.AppDetailActivity;

public final class ClickActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickActionListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                AppDetailActivity activity = (AppDetailActivity) this.target;
                Intent settingsIntent = new Intent();
                settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                settingsIntent.setData(Uri.parse("package:" + activity.appInfo.packageName));
                // FLAG_ACTIVITY_NEW_TASK starts the settings page in its own task rather than on
                // top of this activity's stack.
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(settingsIntent);
                return;
            }
            default: {
                MoreFragment moreFragment = (MoreFragment) this.target;
                // privacyPolicyLink must be set before the click, because Uri.parse throws on null.
                String privacyPolicyUrl = MainActivity.privacyPolicyLink;

                // ACTION_VIEW lets the URL's scheme pick the handling app, e.g. an https link
                // opens in a browser.
                Intent browserIntent = new Intent("android.intent.action.VIEW");
                browserIntent.setData(Uri.parse(privacyPolicyUrl));
                moreFragment.startActivity(browserIntent);
            }
        }
    }
}
