// Stand-in for Google Mobile Ads' native ad loader (shrunk name e4.wr): there is no ad to serve,
// so every load g3(...) ends in the builder's ad listener with a no-fill error, posted on the main
// looper as the SDK calls back on the main thread. A loader on an empty builder (e4.xr) reports
// to nobody.
package e4;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import app.ads.AdError;

public final class wr {
    private final xr builder;

    public wr(xr builder) {
        this.builder = builder;
    }

    public void g3(kr request) throws RemoteException {
        final vn listener = builder.adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(
                    new AdError(3, "No fill: the ad stand-in serves no ads.", "com.google.android.gms.ads")));
        }
    }
}
