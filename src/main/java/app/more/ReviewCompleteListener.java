package app.more;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.m_2;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import app.playtasks.PlayTask;
import app.playtasks.PlayTaskSource;
import app.playtasks.TaskCompleteListener;
import app.review.PlayReviewManager;
import app.review.ReviewResultReceiver;

/**
 * Runs when the review-info request finishes. On success it starts the in-app review flow; on
 * failure it shows the app's own rate dialog.
 */
public final class ReviewCompleteListener implements TaskCompleteListener {
    public final MoreFragment owner;

    public ReviewCompleteListener(MoreFragment moreFragment) {
        this.owner = moreFragment;
    }

    @Override
    public final void onComplete(PlayTask task) {
        MoreFragment moreFragment = this.owner;
        int requestCode = MoreFragment.REQUEST_CODE;
        moreFragment.getClass();
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            PlayReviewManager manager = moreFragment.reviewManager;
            // The fragment's context must be an Activity, or this cast throws.
            Activity activity = (Activity) moreFragment.context;
            manager.getClass();
            PlayTask flowTask;
            // In this branch no activity starts, and an already completed task with a null result
            // stands in for the flow.
            if (reviewInfo.b()) {
                flowTask = new PlayTask();
                flowTask.setResult((Object) null);
            } else {
                // Launch the in-app review flow through the Play Core dialog activity.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                // Passes the current system UI visibility so the dialog activity can match the
                // caller's window.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                PlayTaskSource taskSource = new PlayTaskSource();
                // The receiver completes taskSource on the manager's handler once the flow ends.
                intent.putExtra("result_receiver", new ReviewResultReceiver(manager.handler, taskSource));
                activity.startActivity(intent);
                flowTask = taskSource.task;
            }
            flowTask.addOnCompleteListener(m_2.r);
            return;
        }
        moreFragment.showRateDialog();
    }
}
