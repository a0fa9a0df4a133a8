/*
 * Binds the disabled-apps layout. inflate creates the views and passes the root to bind, which
 * finds the progress bar, the shimmer list and the empty view under that root by id.
 */
package com.quataza.andriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.quataza.andriod.R;

/**
 * The views of activity_disabled_apps that DisabledAppsActivity and its refresh listener switch.
 */
public final class ActivityDisabledAppsBinding implements ViewBinding {
    public final View root;
    public final ProgressBar progressBar;
    public final ShimmerRecyclerViewX recyclerView;
    public final LinearLayout emptyView;

    /**
     * Reached only through bind, which supplies the looked-up views.
     */
    private ActivityDisabledAppsBinding(View root, ProgressBar progressBar,
                                        ShimmerRecyclerViewX recyclerView, LinearLayout emptyView) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityDisabledAppsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller installs getRoot as its
        // content.
        return bind(inflater.inflate(R.layout.activity_disabled_apps, null, false));
    }

    public static ActivityDisabledAppsBinding bind(View root) {
        // Accepts any View as root. A missing id leaves its field null, since findChildViewById
        // returns null when nothing under root matches.
        return new ActivityDisabledAppsBinding(root,
                ViewBindings.findChildViewById(root, R.id.progressBar),
                ViewBindings.findChildViewById(root, R.id.shimmer_recycler_view),
                ViewBindings.findChildViewById(root, R.id.emptyView));
    }
}
