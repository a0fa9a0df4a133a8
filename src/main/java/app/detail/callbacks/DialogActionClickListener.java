/*
 * Dialog button listener that leaves the app for a system or store page. Kind 0 casts target to
 * AppDetailActivity and opens the usage access settings through that activity's context. Any other
 * kind casts target to MoreFragment and opens this app's store listing.
 */
package app.detail.callbacks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.more.MoreFragment;
import com.quataza.andriod.ui.apps.AppDetailActivity;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogActionClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (this.kind) {
            case 0: {
                Intent usageAccessIntent = new Intent();
                AppDetailActivity activity = (AppDetailActivity) this.target;
                usageAccessIntent.setAction("android.settings.USAGE_ACCESS_SETTINGS");
                // Launches through activity.context rather than the activity object itself.
                activity.context.startActivity(usageAccessIntent);
                return;
            }
            default: {
                MoreFragment moreFragment = (MoreFragment) this.target;

                // Tries the market: scheme first, which only resolves when a store app is
                // installed.
                try {
                    moreFragment.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.quataza.andriod")));
                } catch (ActivityNotFoundException e) {
                    // When no app handles market:, ActivityNotFoundException lands here and the
                    // same listing opens as an https page, e.g. in a browser.
                    moreFragment.startActivity(
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.quataza.andriod"))
                    );
                }
            }
        }
    }
}
