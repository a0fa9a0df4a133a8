/*
 * Fallback for a full-screen ad that failed to show. When ads are enabled and the activity's
 * fbNativeAd has already loaded, it hides adContainer and shows that native ad instead. The
 * error's domain, code and message are logged in every case.
 */
package app.detail.callbacks;

import android.util.Log;
import android.view.View;

import app.ads.AdError;
import app.ads.FullScreenCallback;
import com.quataza.andriod.MainActivity;
import com.quataza.andriod.ui.apps.AppDetailActivity;

public class AdLoadListener extends FullScreenCallback {
    public final AppDetailActivity activity;

    public AdLoadListener(final AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToShow(final AdError error) {
        if (MainActivity.adsEnabled) {
            // isAdLoaded guards showFbNativeAd, so an unloaded native ad is never handed over.
            if (this.activity.fbNativeAd.isAdLoaded()) {
                this.activity.adContainer.setVisibility(View.GONE);
                this.activity.showFbNativeAd(this.activity.fbNativeAd);
            }
        }
        Log.d(
                "TAG",
                "onAdFailedToLoad: " +
                String.format("domain: %s, code: %d, message: %s", error.domain,
                Integer.valueOf(error.code), error.message)
        );
    }
}
