/*
 * Opens PermissionsActivity for the app shown on the detail screen. The package name goes in the
 * "packageName" extra, and the receiver must read it under that exact key.
 */
package app.detail.callbacks;

import android.content.Intent;
import android.view.View;

import com.quataza.andriod.ui.apps.AppDetailActivity;
import com.quataza.andriod.ui.apps.PermissionsActivity;

import java.util.Objects;

public final class PermissionsClickListener implements View.OnClickListener {
    public final AppDetailActivity activity;

    @Override
    public final void onClick(View view) {
        AppDetailActivity appDetailActivity = this.activity;
        Objects.requireNonNull(appDetailActivity);
        // The explicit intent is built from the activity's context field, while startActivity is
        // called on the activity itself.
        Intent intent = new Intent(appDetailActivity.context, PermissionsActivity.class);
        intent.putExtra("packageName", appDetailActivity.appInfo.packageName);
        appDetailActivity.startActivity(intent);
    }

    public PermissionsClickListener(AppDetailActivity appDetailActivity) {
        this.activity = appDetailActivity;
    }
}
