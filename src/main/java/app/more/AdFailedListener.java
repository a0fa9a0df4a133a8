/*
 * When a full-screen ad fails to show, shows the feedback screen's Facebook native ad in its place
 * if ads are enabled and that ad has finished loading, then logs the error.
 */
package app.more;

import android.util.Log;
import android.view.View;

import com.quataza.andriod.MainActivity;
import com.quataza.andriod.ui.more.FeedbackActivity;

import app.ads.AdError;
import app.ads.FullScreenCallback;

public class AdFailedListener extends FullScreenCallback {
    public final FeedbackActivity activity;

    public AdFailedListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        if (MainActivity.adsEnabled) {
            FeedbackActivity feedback = this.activity;
            // facebookAd must already be assigned when this runs, because it is read with no null
            // check; the placeholder is hidden only when the ad is actually shown.
            if (feedback.facebookAd.isAdLoaded()) {
                feedback.adPlaceholder.setVisibility(View.GONE);
                feedback.showFacebookAd(feedback.facebookAd);
            }
        }
        // Logging runs even when ads are disabled, so every failure is recorded.
        Log.d("TAG", "onAdFailedToLoad: " + String.format("domain: %s, code: %d, message: %s", adError.domain, adError.code, adError.message));
    }
}
