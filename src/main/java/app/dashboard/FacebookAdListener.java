/*
 * Receives Facebook native ad events for the dashboard. A successful load is rendered only when
 * the event's ad is the very instance the fragment holds in facebookNativeAd, the network setting
 * is "fb" and ads are enabled. A load error instead falls back to the fragment's AdMob native ad,
 * if one is stored, and inflates it into the ad placeholder. Click, impression and media-download
 * events are only logged.
 */
package app.dashboard;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.nativead.NativeAdView;

public class FacebookAdListener implements NativeAdListener {
    public final DashboardFragment host;


    public FacebookAdListener(DashboardFragment dashboardFragment) {
        host = dashboardFragment;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = host.facebookNativeAd;
        // The identity comparison ignores callbacks for any ad other than the one the fragment
        // currently holds.
        if (nativeAd != null && nativeAd == ad && MainActivity.adNetwork.equalsIgnoreCase("fb") && MainActivity.adsEnabled) {
            host.adPlaceholder.setVisibility(View.GONE);
            host.inflateNativeAd(nativeAd);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
        if (MainActivity.adsEnabled) {
            if (host.nativeAd != null) {
                //render native ad here
                NativeAdView adView = (NativeAdView) LayoutInflater.from(host.getContext())
                        .inflate(R.layout.ad_layout, null);
                host.populateAdView(host.nativeAd, adView);
                // Old children are cleared first so the placeholder holds only the newly inflated
                // ad view.
                host.adPlaceholder.removeAllViews();
                host.adPlaceholder.addView(adView);
            }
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
    public void onMediaDownloaded(Ad ad) {
        Log.e("TAG", "Native ad finished downloading all assets.");
    }
}
