package app.detail.callbacks;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.quataza.andriod.ui.apps.AppDetailActivity;

import app.apk.SortPrefs;
import logging.PlayLogger;
import app.more.MoreFragment;
import app.more.ReviewCompleteListener;
import review.ReviewClient;
import review.ReviewException;
import review.ReviewRequestTask;
import tasks.PendingTask;
import tasks.TaskHolder;

/**
 * Click handler shared by the detail screen, which refreshes, and the More screen, which asks for
 * a rating.
 */
public final class ReviewOrOpenClickListener implements View.OnClickListener {
    // 0 for an AppDetailActivity owner, anything else for a MoreFragment owner
    public final int kind;
    public final Object owner;

    public ReviewOrOpenClickListener(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PendingTask pendingTask;
        switch (this.kind) {
            case 0:
                AppDetailActivity appDetailActivity = (AppDetailActivity) this.owner;
                int i = AppDetailActivity.REQUEST_CODE;
                appDetailActivity.refresh();
                return;
            default:
                MoreFragment moreFragment = (MoreFragment) this.owner;
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) moreFragment.context.getSystemService("connectivity")).getActiveNetworkInfo();
                // The in-app review is tried only while online and while "rateOnce" is unset or
                // true. Any other click falls through to the app's own rate dialog.
                if ((activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) && moreFragment.prefs.prefs.getBoolean("rateOnce", true)) {
                    ReviewClient reviewClient = moreFragment.reviewManager.client;
                    PlayLogger playLogger = ReviewClient.logger;
                    String str = reviewClient.packageName;
                    playLogger.info("requestInAppReview (%s)", str);
                    if (reviewClient.service == null) {
                        playLogger.error("Play Store app is either not installed or not the official version");
                        // Without the Play service, a task failing with ReviewException(-1) is
                        // used instead. That way the completion listener below is attached on both
                        // paths.
                        pendingTask = androidx.savedstate.d_2.b(new ReviewException(-1));
                    } else {
                        TaskHolder taskHolder = new TaskHolder();
                        reviewClient.service.execute(new ReviewRequestTask(reviewClient, taskHolder, taskHolder), taskHolder);
                        PendingTask pendingTask2 = taskHolder.task;
                        pendingTask = pendingTask2;
                    }
                    pendingTask.addListener(new ReviewCompleteListener(moreFragment));
                    // "rateOnce" is cleared whatever the review's outcome, so later clicks show
                    // the rate dialog. commit() writes it synchronously.
                    SortPrefs sortPrefs = moreFragment.prefs;
                    sortPrefs.editor.putBoolean("rateOnce", false);
                    sortPrefs.editor.commit();
                    return;
                }
                moreFragment.showRateDialog();
                return;
        }
    }
}
