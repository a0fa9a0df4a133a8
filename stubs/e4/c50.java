// Stand-in for Google Mobile Ads' concrete native ad (shrunk name e4.c50): the icon field c that
// the code reads. No ad is ever loaded, so the stand-in never makes one.
package e4;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class c50 extends NativeAd {
    public Icon c;

    /** The ad's icon image: b is its drawable. */
    public static final class Icon {
        public Drawable b;
    }
}
