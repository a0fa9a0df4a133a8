/*
 * Banner view that passes a fixed 0 to AdViewBase; the null check on the context runs only after
 * that superclass constructor.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public final class BannerAdView extends AdViewBase {
    public BannerAdView(@RecentlyNonNull Context context) {
        super(context, 0);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context, "Context cannot be null");
    }
}
