package app.main;

import android.util.Log;

import com.quataza.andriod.MainActivity;

public final class ConfigUpdateListener implements q4.d_2 {
    public static final ConfigUpdateListener instance = new ConfigUpdateListener();

    @Override
    public final void a(q4.i_2 remoteConfigTask) {
        boolean debugMode = MainActivity.debugMode;
        // k() is read only when n() is true. A result that is not a Boolean would throw
        // ClassCastException.
        if (remoteConfigTask.n()) {
            Log.d("TAG", "Config params updated: " + ((Boolean) remoteConfigTask.k()).booleanValue());
        }
    }

}
