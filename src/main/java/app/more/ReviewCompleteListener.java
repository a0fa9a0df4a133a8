/*
 * Receives the result of the request for Play in-app review information. On success it launches
 * the review flow with the fragment's review manager; on failure it shows the fragment's own rate
 * dialog instead.
 */
package app.more;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final MoreFragment owner;

    public ReviewCompleteListener(MoreFragment moreFragment) {
        this.owner = moreFragment;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        MoreFragment moreFragment = this.owner;
        moreFragment.getClass();
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            // The cast requires the fragment's context to be an Activity, which holds because
            // onCreateView sets it from getActivity().
            Activity activity = (Activity) moreFragment.context;
            // Launch the in-app review flow; it ends the same way whatever the user does.
            moreFragment.reviewManager.launchReviewFlow(activity, reviewInfo);
            return;
        }
        // This runs only when requesting review information failed, so the user still sees a way
        // to rate the app.
        moreFragment.showRateDialog();
    }
}
