/*
 * Receives each AdMob native ad loaded for the feedback screen. It keeps only the newest ad in
 * currentNativeAd and destroys the one it replaces. It shows the ad only when the chosen network
 * is "admob" and ads are enabled; otherwise the stored ad stays ready as the fallback that
 * FacebookNativeAdListener.onError shows.
 */
package app.more;

import android.util.Log;
import android.view.LayoutInflater;

import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;
import com.quataza.andriod.ui.more.FeedbackActivity;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final FeedbackActivity activity;

    public NativeAdLoadListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        FeedbackActivity feedback = this.activity;
        feedback.getClass();
        Log.d("TAG", "onNativeAdLoaded: ");
        // The screen is going away, so the new ad is not kept.
        if (feedback.isDestroyed() || feedback.isFinishing() || feedback.isChangingConfigurations()) {
            nativeAd.destroy();
            return;
        }
        // Destroying the previous ad before replacing it means the activity never holds more than
        // one live AdMob ad.
        NativeAd previousAd = feedback.currentNativeAd;
        if (previousAd != null) {
            previousAd.destroy();
        }
        feedback.currentNativeAd = nativeAd;
        // The ad is stored before this check, so it is kept even when another network is chosen.
        if (MainActivity.adNetwork.equalsIgnoreCase("admob") && MainActivity.adsEnabled) {
            NativeAdView adView = (NativeAdView) LayoutInflater.from(feedback.activityContext).inflate(R.layout.ad_layout, null);
            feedback.populateGoogleAdView(feedback.currentNativeAd, adView);
            feedback.adPlaceholder.removeAllViews();
            feedback.adPlaceholder.addView(adView);
        }
    }
}
