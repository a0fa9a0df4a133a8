/*
 * Per-row click listener created when a list row is bound. It forwards the click to the adapter's
 * listener along with the stored position, the app entry and the holder's icon view.
 */
package app.detail.callbacks;

import android.view.View;

import com.quataza.andriod.ui.apps.AppListAdapter;

public final class ListItemClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    /**
     * Fixed when the listener is built, not looked up when the click happens.
     */
    public final int position;
    public final AppInfo appInfo;
    public final AppListAdapter.ViewHolder holder;

    public ListItemClickListener(final AppListAdapter adapter, final int position, final AppInfo appInfo, final AppListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.appInfo = appInfo;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        this.adapter.listener.onAppItemClick(this.position, this.appInfo, this.holder.iconView);
    }
}
