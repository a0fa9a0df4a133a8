/*
 * Launches the app shown on the detail screen through its launch intent. If that fails with a
 * NullPointerException, it shows a short Snackbar instead.
 */
package app.detail.callbacks;

import android.view.View;

import com.quataza.andriod.ui.apps.AppDetailActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

public final class LaunchAppClickListener implements View.OnClickListener {
    public final AppDetailActivity activity;

    @Override
    public final void onClick(View view) {
        AppDetailActivity appDetailActivity = this.activity;
        Objects.requireNonNull(appDetailActivity);
        try {
            // getLaunchIntentForPackage returns null when the package has no launch entry. Only
            // NullPointerException is caught, so other failures such as ActivityNotFoundException
            // still propagate.
            appDetailActivity.startActivity(appDetailActivity.getPackageManager().getLaunchIntentForPackage(appDetailActivity.appInfo.packageName));
        } catch (NullPointerException e) {
            e.printStackTrace();
            Snackbar.make(view, "This app can't be opened!", Snackbar.LENGTH_SHORT).show();
        }
    }

    public LaunchAppClickListener(AppDetailActivity appDetailActivity) {
        this.activity = appDetailActivity;
    }
}
