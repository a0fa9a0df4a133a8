package app.main;

import android.content.IntentSender;
import android.util.Log;

import com.quataza.andriod.MainActivity;

import java.util.Objects;

public final class UpdateSuccessListener implements i6.c_2 {
    public final MainActivity activity;

    @Override
    public final void a(Object result) {
        MainActivity activity = this.activity;
        x5.a_2 updateInfo = (x5.a_2) result;
        boolean debugMode = MainActivity.debugMode;
        Objects.requireNonNull(activity);
        // When a equals 2 and type 0 yields a non-null result, the update flow starts with request
        // code 11. A launch failure is only printed.
        if (updateInfo.a == 2) {
            x5.c_2 type = x5.c_2.c(0);
            if (updateInfo.a(type) != null) {
                try {
                    activity.appUpdateManager.e(updateInfo, 0, activity, 11);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
        // Reached only when no flow was started. Status 11 calls onUpdateDownloaded; anything else
        // is just logged.
        if (updateInfo.b == 11) {
            activity.onUpdateDownloaded();
        } else {
            Log.e("TAG", "checkForAppUpdateAvailability: something else");
        }
    }

    public UpdateSuccessListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
