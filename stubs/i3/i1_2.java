// Stand-in for Google Mobile Ads' logger (shrunk name i3.i1_2): g info, h error, k warning.
package i3;

import android.util.Log;

public final class i1_2 {
    private static final String TAG = "Ads";

    public static void g(String message) {
        Log.i(TAG, message);
    }

    public static void h(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void k(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
