/*
 * Tapping the view calls the detail activity's onBackPressed, so the view acts exactly like the
 * system back action.
 */
package app.detail.callbacks;

import android.view.View;

import com.quataza.andriod.ui.apps.AppDetailActivity;

public final class BackClickListener implements View.OnClickListener {
    public final AppDetailActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackClickListener(AppDetailActivity appDetailActivity) {
        this.activity = appDetailActivity;
    }
}
