/*
 * Toolbar menu handler whose behaviour depends on kind. For an AppDetailActivity owner it opens
 * the system app-details settings screen for the shown package. For a DisabledAppsActivity owner,
 * the refresh item switches the screen to its loading state and starts LoadAppsTask.
 */
package app.detail.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quataza.andriod.R;
import com.quataza.andriod.ui.apps.AppDetailActivity;
import com.quataza.andriod.ui.apps.DisabledAppsActivity;

import java.util.Objects;

public final class ToolbarMenuItemListener implements Toolbar.OnMenuItemClickListener {
    // 0 for an AppDetailActivity owner, anything else for a DisabledAppsActivity owner
    public final int kind;
    public final Object owner;

    /**
     * The owner's real type must match kind, because onMenuItemClick casts it without checking.
     */
    public ToolbarMenuItemListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                AppDetailActivity appDetailActivity = (AppDetailActivity) this.owner;
                Objects.requireNonNull(appDetailActivity);
                // Any item other than app_setting returns false, so the click is left for other
                // handlers.
                if (menuItem.getItemId() != R.id.app_setting) {
                    return false;
                }
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Example: for package com.example.app the data becomes package:com.example.app,
                // the same form Uri.fromParts builds.
                intent.setData(Uri.parse("package:" + appDetailActivity.appInfo.packageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appDetailActivity.startActivity(intent);
                return true;
            default:
                DisabledAppsActivity disabledAppsActivity = (DisabledAppsActivity) this.owner;
                Objects.requireNonNull(disabledAppsActivity);
                // Any item other than refresh still returns true, so the click counts as handled
                // even though nothing happens.
                if (menuItem.getItemId() != R.id.refresh) {
                    return true;
                }
                // Shows the progress bar and hides both the list and the empty view before loading
                // starts.
                disabledAppsActivity.binding.progressBar.setVisibility(View.VISIBLE);
                disabledAppsActivity.binding.recyclerView.setVisibility(View.GONE);
                disabledAppsActivity.binding.emptyView.setVisibility(View.GONE);
                // LoadAppsTask is an inner class, so it is created through the activity instance
                // and can reach its state.
                disabledAppsActivity.new LoadAppsTask().execute(new Void[0]);
                return true;
        }
    }
}
