// Stand-in for Google Mobile Ads' wrapper of a native-ad-loaded listener (shrunk name e4.d50):
// the stand-in loads no ad, so the listener is never called.
package e4;

import com.google.android.gms.ads.nativead.NativeAd;

public final class d50 {

    public d50(NativeAd.OnNativeAdLoadedListener listener) {
    }
}
