/*
 * When a full-screen ad fails to show, falls back to the host fragment's Facebook native ad. It
 * does so only when ads are enabled and that ad has finished loading: the placeholder is hidden
 * and the ad is inflated. The failure's domain, code and message are logged in every case.
 */
package app.dashboard;

import android.util.Log;
import android.view.View;

import app.ads.AdError;
import app.ads.FullScreenCallback;

import com.quataza.andriod.MainActivity;
import com.facebook.ads.NativeAd;

public class AdFailureListener extends FullScreenCallback {
    public final DashboardFragment host;

    public AdFailureListener(DashboardFragment dashboardFragment) {
        host = dashboardFragment;
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        if (MainActivity.adsEnabled) {
            NativeAd nativeAd = host.facebookNativeAd;
            if (nativeAd.isAdLoaded()) {
                host.adPlaceholder.setVisibility(View.GONE);
                host.inflateNativeAd(nativeAd);
            }
        }
        String errorMessage = String.format("domain: %s, code: %d, message: %s", adError.domain, adError.code, adError.message);
        Log.d("TAG", "onAdFailedToLoad: " + errorMessage);
    }
}
