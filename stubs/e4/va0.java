// Stand-in for Google Mobile Ads' main-thread handler (shrunk name e4.va0.b).
package e4;

import android.os.Handler;
import android.os.Looper;

public final class va0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
