// Stand-in for Google Mobile Ads' ad request converter (shrunk name e4.do_): its shared instance a
// hands the request to the loader as it is.
package e4;

import android.content.Context;

public final class do_ {
    public static final do_ a = new do_();

    public kr a(Context context, kr request) {
        return request;
    }
}
