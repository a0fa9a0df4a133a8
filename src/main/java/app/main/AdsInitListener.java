/*
 * Shared listener that StartupTask registers during the Mobile Ads setup; it logs the status it
 * receives at error level.
 */
package app.main;

import android.util.Log;

public final class AdsInitListener implements f3.b_2 {
    public static final AdsInitListener instance = new AdsInitListener();

    @Override
    public final void a(f3.a_2 initializationStatus) {
        Log.e("Admob_initialize_status", String.valueOf(initializationStatus));
    }

}
