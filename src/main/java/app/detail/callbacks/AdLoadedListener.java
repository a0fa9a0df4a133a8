/*
 * Takes a newly loaded native ad for AppDetailActivity and keeps at most one live ad on it. When
 * the ad network is AdMob and ads are enabled, it also shows the ad in the activity's container.
 */
package app.detail.callbacks;

import android.util.Log;
import android.view.LayoutInflater;

import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;
import com.quataza.andriod.ui.apps.AppDetailActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdLoadedListener implements
        NativeAd.OnNativeAdLoadedListener {

    public final AppDetailActivity activity;

    public AdLoadedListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd loadedAd) {
        AppDetailActivity activity = this.activity;

        Log.d("TAG", "onNativeAdLoaded: ");
        // When the screen is going away, the new ad is destroyed at once because nothing will hold
        // or display it.
        if (activity.isDestroyed() || activity.isFinishing()
                || activity.isChangingConfigurations()) {
            loadedAd.destroy();
        } else {
            // The previous ad is destroyed before it is replaced, so only one NativeAd stays
            // referenced by the activity.
            NativeAd previousAd = activity.nativeAd;
            if (previousAd != null) {
                previousAd.destroy();
            }
            activity.nativeAd = loadedAd;
            if (MainActivity.adNetwork.equalsIgnoreCase("admob")
                    && MainActivity.adsEnabled) {
                LayoutInflater inflater = LayoutInflater.from(activity.context);
                NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ad_layout, null);
                activity.populateNativeAdView(activity.nativeAd, adView);
                // Clearing first means the container holds only the newest ad view.
                activity.adContainer.removeAllViews();
                activity.adContainer.addView(adView);
            }

        }
    }
}
