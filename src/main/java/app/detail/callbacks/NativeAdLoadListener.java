/*
 * Facebook native ad callbacks for AppDetailActivity. onAdLoaded puts the loaded ad on screen, and
 * onError falls back to the activity's other native ad. The remaining callbacks only log.
 */
package app.detail.callbacks;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;
import com.quataza.andriod.ui.apps.AppDetailActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdLoadListener implements NativeAdListener {
    public final AppDetailActivity activity;

    public NativeAdLoadListener(final AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(final Ad ad) {
        Log.d("TAG", "Native ad clicked!");
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        // All four checks must pass. The null check runs first, then identity, so only the
        // activity's current fbNativeAd can be shown, not any other ad instance. The configured
        // network must equal "fb" ignoring case, e.g. "FB" passes, and ads must be enabled.
        if (this.activity.fbNativeAd != null) {
            if (this.activity.fbNativeAd == ad) {
                if (MainActivity.adNetwork.equalsIgnoreCase("fb")) {
                    if (MainActivity.adsEnabled) {
                        // Hides adContainer before handing the ad to showFbNativeAd.
                        this.activity.adContainer.setVisibility(View.GONE);
                        this.activity.showFbNativeAd(this.activity.fbNativeAd);
                    }
                }
            }
        }
    }

    @Override
    public void onError(final Ad ad, final AdError error) {
        Log.e("TAG", "Native ad failed to load: " + error.getErrorMessage());
        if (MainActivity.adsEnabled) {
            // Fallback runs only with ads enabled and a nativeAd already present on the activity;
            // otherwise the error is just logged.
            if (this.activity.nativeAd != null) {
                // Inflates with no parent, so the view is attached only when it is added to
                // adContainer below.
                NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(this.activity.context)
                        .inflate(R.layout.ad_layout, null);
                this.activity.populateNativeAdView(
                        this.activity.nativeAd,
                        nativeAdView
                );
                // Clearing first leaves exactly one ad view in the container after the add.
                this.activity.adContainer.removeAllViews();
                this.activity.adContainer.addView(nativeAdView);
            }
        }
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
        // Native ad impression
        Log.d("TAG", "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(final Ad ad) {
        Log.e("TAG", "Native ad finished downloading all assets.");
    }
}
