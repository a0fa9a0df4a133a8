// Stand-in for Google Mobile Ads' AdListener wrapper (shrunk name e4.vn): hands a failed load to
// the code's callback.
package e4;

import app.ads.AdError;
import app.ads.FullScreenCallback;

public final class vn {
    public final FullScreenCallback a;

    public vn(FullScreenCallback callback) {
        this.a = callback;
    }

    public void onAdFailedToLoad(AdError error) {
        a.onAdFailedToShow(error);
    }
}
