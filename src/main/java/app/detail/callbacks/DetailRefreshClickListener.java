/*
 * Click handler that asks the detail activity to refresh itself. It keeps no state beyond the
 * activity reference.
 */
package app.detail.callbacks;

import android.view.View;

import com.quataza.andriod.ui.apps.AppDetailActivity;

public final class DetailRefreshClickListener implements View.OnClickListener {
    public final AppDetailActivity activity;

    @Override
    public final void onClick(View view) {
        activity.refresh();
    }

    public DetailRefreshClickListener(AppDetailActivity appDetailActivity) {
        this.activity = appDetailActivity;
    }
}
