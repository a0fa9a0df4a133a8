package app.main;

import android.view.View;

import com.quataza.andriod.MainActivity;

public final class ManagerClickListener implements View.OnClickListener
{
    public final MainActivity activity;

    public ManagerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        x5.b_2 updateManager;
        x5.b_2 manager = activity.appUpdateManager;
        // Stays null until the startup task creates it during an update check, so earlier clicks
        // do nothing.
        if (manager != null) {
            updateManager = manager;
            updateManager.a();
        }
    }

}
