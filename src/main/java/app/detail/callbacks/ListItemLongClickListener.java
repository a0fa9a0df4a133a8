/*
 * Per-row long-press listener holding the adapter, position and app entry fixed when it is
 * created. A long press asks the adapter's listener to show the extract and share sheet for that
 * entry.
 */
package app.detail.callbacks;

import android.view.View;

import com.quataza.andriod.ui.apps.AppListAdapter;

public final class ListItemLongClickListener implements View.OnLongClickListener {
    public final AppListAdapter adapter;
    public final int position;
    /**
     * The entry passed on as is; the long press does not look the row up again.
     */
    public final AppInfo appInfo;

    public ListItemLongClickListener(final AppListAdapter adapter, final int position, final AppInfo appInfo) {
        this.adapter = adapter;
        this.position = position;
        this.appInfo = appInfo;
    }

    @Override
    public final boolean onLongClick(final View view) {
        this.adapter.listener.showExtractShareSheet(this.position, this.appInfo);
        // Returning true marks the long press as consumed, so no ordinary click follows view.
        return true;
    }
}
