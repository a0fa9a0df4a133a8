/*
 * Listens to the feedback screen's Facebook native ad. It shows the ad once it loads, but only
 * when it is the screen's current ad, the chosen network is "fb" and ads are enabled. If it fails,
 * the screen falls back to the AdMob native ad that NativeAdLoadListener stored in
 * currentNativeAd. The clicked, impression and media-downloaded events are only logged.
 */
package app.more;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;
import com.quataza.andriod.ui.more.FeedbackActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.nativead.NativeAdView;

public class FacebookNativeAdListener implements NativeAdListener {
    public final FeedbackActivity activity;

    public FacebookNativeAdListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = this.activity.facebookAd;
        // The identity check ignores load callbacks from any ad object other than the one the
        // activity holds now. The network name is compared ignoring case, so "FB" also matches.
        if (nativeAd != null && ad == nativeAd && MainActivity.adNetwork.equalsIgnoreCase("fb") && MainActivity.adsEnabled) {
            this.activity.adPlaceholder.setVisibility(View.GONE);
            this.activity.showFacebookAd(this.activity.facebookAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Native ad impression logged!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
        // Fall back to the AdMob ad if one is already loaded.
        if (MainActivity.adsEnabled) {
            FeedbackActivity feedback = this.activity;
            // currentNativeAd is non-null only after NativeAdLoadListener has stored an AdMob ad;
            // if none has loaded, the placeholder is left unchanged.
            if (feedback.currentNativeAd != null) {
                NativeAdView adView = (NativeAdView) LayoutInflater.from(feedback.activityContext).inflate(R.layout.ad_layout, null);
                feedback.populateGoogleAdView(feedback.currentNativeAd, adView);
                // Clearing first keeps exactly one ad view inside the placeholder.
                feedback.adPlaceholder.removeAllViews();
                feedback.adPlaceholder.addView(adView);
            }
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("TAG", "Native ad finished downloading all assets.");
    }
}
