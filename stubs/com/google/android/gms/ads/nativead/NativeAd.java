// Stand-in for Google Mobile Ads' NativeAd, which the code also called n3.b_2,
// app.nativead.AdmobNativeAd and app.nativead.NativeAdHolder: the members that the code calls,
// shrunk ones included. The stand-in loads no ad, so it never makes one.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {

    /** destroy() */
    public abstract void a();

    /** The advertiser. */
    public abstract String b();

    /** The body text. */
    public abstract String c();

    /** The call to action. */
    public abstract String d();

    /** The headline. */
    public abstract String e();

    public abstract MediaContent f();

    /** The price. */
    public abstract String g();

    /** The star rating. */
    public abstract Double h();

    /** The store. */
    public abstract String i();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
