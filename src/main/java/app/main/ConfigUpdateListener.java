package app.main;

import android.util.Log;

public final class ConfigUpdateListener implements com.google.android.gms.tasks.OnCompleteListener<Boolean> {
    public static final ConfigUpdateListener instance = new ConfigUpdateListener();

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<Boolean> remoteConfigTask) {
        // getResult() is read only when isSuccessful() is true. A result that is not a Boolean
        // would throw ClassCastException.
        if (remoteConfigTask.isSuccessful()) {
            Log.d("TAG", "Config params updated: " + remoteConfigTask.getResult().booleanValue());
        }
    }

}
