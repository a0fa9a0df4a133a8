/*
 * Click handler that passes any click on its view to DisabledAppsActivity's onBackPressed, so the
 * view acts like the Back key.
 */
package app.detail.callbacks;

import android.view.View;

import com.quataza.andriod.ui.apps.DisabledAppsActivity;

public final class DisabledAppsBackClickListener implements View.OnClickListener {
    public final DisabledAppsActivity activity;
    public DisabledAppsBackClickListener(DisabledAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
