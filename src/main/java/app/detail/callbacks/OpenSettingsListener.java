/*
 * Dialog button handler that opens the system app-details settings screen for this app's own
 * package.
 */
package app.detail.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.quataza.andriod.ui.apps.AppDetailActivity;

public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final AppDetailActivity activity;

    public OpenSettingsListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uses the host context's package name, not the inspected app's, so settings open for this
        // app itself.
        intent.setData(Uri.fromParts("package", activity.context.getPackageName(), null));
        // NEW_TASK lets the settings screen start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
