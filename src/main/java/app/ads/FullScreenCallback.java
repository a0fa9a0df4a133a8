/*
 * Callback base for full-screen ads: subclasses must handle a failure to show, and every other
 * event does nothing by default.
 */
package app.ads;

import androidx.annotation.RecentlyNonNull;

public abstract class FullScreenCallback {

    public void onAdLoaded() {
    }

    public abstract void onAdFailedToShow(@RecentlyNonNull AdError adError);

    public void onAdImpression() {
    }

    public void onAdShown() {
    }

    public void onAdDismissed() {
    }

    public void onAdClicked() {
    }
}
