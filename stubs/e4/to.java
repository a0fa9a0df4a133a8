// Stand-in for Google Mobile Ads' call that makes a native ad loader builder (shrunk name e4.to):
// d(...) returns a new e4.pp.
package e4;

import android.content.Context;

public final class to {

    public to(wo clientFactory, Context context, String adUnitId, m20 adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new pp();
    }
}
