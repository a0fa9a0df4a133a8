/*
 * Click handler that asks the activity's AppUpdateManager to complete a downloaded update.
 */
package app.main;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.quataza.andriod.MainActivity;

public final class ManagerClickListener implements View.OnClickListener
{
    public final MainActivity activity;

    public ManagerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUpdateManager updateManager = activity.appUpdateManager;
        // StartupTask assigns appUpdateManager when it runs an update check; while it is null, a
        // click does nothing.
        if (updateManager != null) {
            updateManager.completeUpdate();
        }
    }

}
