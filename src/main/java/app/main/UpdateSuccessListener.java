package app.main;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.quataza.andriod.MainActivity;

import java.util.Objects;

public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    @Override
    public final void onSuccess(AppUpdateInfo updateInfo) {
        Objects.requireNonNull(activity);
        // When an update is available and the flexible type (0) is allowed, the update flow starts
        // with request code 11. A launch failure is only printed.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            AppUpdateOptions options = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE);
            if (updateInfo.isUpdateTypeAllowed(options)) {
                try {
                    activity.appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, activity, 11);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
        // Reached only when no flow was started. A downloaded update calls onUpdateDownloaded;
        // anything else is just logged.
        if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            activity.onUpdateDownloaded();
        } else {
            Log.e("TAG", "checkForAppUpdateAvailability: something else");
        }
    }

    public UpdateSuccessListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
