/*
 * Click handler whose behaviour depends on kind. Kind 0 refreshes the detail activity. Otherwise
 * it starts an in-app review request, but only when a network is connected or connecting and the
 * "rateOnce" preference is still true. Otherwise it shows the fragment's own rate dialog.
 */
package app.detail.callbacks;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.quataza.andriod.ui.apps.AppDetailActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import app.apk.SortPrefs;
import app.more.MoreFragment;
import app.more.ReviewCompleteListener;

public final class ReviewOrOpenClickListener implements View.OnClickListener {
    // 0 for an AppDetailActivity owner, anything else for a MoreFragment owner
    public final int kind;
    public final Object owner;

    /**
     * The owner is stored as a plain Object, so the cast in onClick is the only type check. A
     * wrong pairing of owner and kind throws ClassCastException on click.
     */
    public ReviewOrOpenClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Task<ReviewInfo> pendingTask;
        switch (this.kind) {
            case 0:
                AppDetailActivity appDetailActivity = (AppDetailActivity) this.owner;
                appDetailActivity.refresh();
                return;
            default:
                MoreFragment moreFragment = (MoreFragment) this.owner;
                // getActiveNetworkInfo returns null when no network is active, and that case goes
                // to the rate dialog.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) moreFragment.context.getSystemService("connectivity")).getActiveNetworkInfo();
                // Example: the first tap while online starts the review flow, and a second tap
                // then finds rateOnce false and shows the rate dialog. Tapping while offline
                // always shows the dialog and leaves rateOnce unchanged.
                if ((activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) && moreFragment.prefs.preferences.getBoolean("rateOnce", true)) {
                    // Without the Play Store the request fails, and the completion listener shows
                    // the app's own rate dialog.
                    pendingTask = moreFragment.reviewManager.requestReviewFlow();
                    pendingTask.addOnCompleteListener(new ReviewCompleteListener(moreFragment));
                    SortPrefs sortPrefs = moreFragment.prefs;
                    // The flag is cleared as soon as the request is made, before the task
                    // completes and whatever its outcome.
                    sortPrefs.editor.putBoolean("rateOnce", false);
                    sortPrefs.editor.commit();
                    return;
                }
                moreFragment.showRateDialog();
                return;
        }
    }
}
