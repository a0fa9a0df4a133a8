/*
 * Click listener that shares by kind. Kind 0 exports the app's APK and offers it through a
 * chooser, but only after ApkFiles.requestStoragePermissions returns true. Any other kind shares a
 * text message with this app's store link.
 */
package app.detail.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.apk.ApkFiles;
import app.more.MoreFragment;
import com.quataza.andriod.R;
import com.quataza.andriod.ui.apps.AppDetailActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShareClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                AppDetailActivity activity = (AppDetailActivity) this.target;
                if (ApkFiles.requestStoragePermissions((Activity) activity.context)) {

                    // Runs to completion before the share intent is built from getApkFile for the
                    // same entry.
                    ApkFiles.exportApk(activity.appInfo);

                    Intent intent =
                            ApkFiles.createShareIntent(activity.context, ApkFiles.getApkFile(activity.appInfo));

                    // The label fills the send_to format, so the chooser title names the app being
                    // sent.
                    String chooserTitle = String.format(
                            activity.getResources().getString(R.string.send_to), activity.appInfo.label);
                    activity.startActivity(Intent.createChooser(intent, chooserTitle));
                }
                return;
            }
            default: {
                MoreFragment moreFragment = (MoreFragment) this.target;
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                String playStoreURL = "https://play.google.com/store/apps/details?id=com.quataza.andriod";
                // Body text and store link are joined by a newline into one plain-text extra.
                shareIntent.putExtra(
                        "android.intent.extra.TEXT",
                        moreFragment.getResources().getString(R.string.share_app_body) + "\n" + playStoreURL
                );
                // The chooser lets the user pick the receiving app each time instead of reusing a
                // default.
                Intent chooserIntent = Intent.createChooser(shareIntent, "Share");
                moreFragment.startActivity(chooserIntent);
            }
        }
    }
}
