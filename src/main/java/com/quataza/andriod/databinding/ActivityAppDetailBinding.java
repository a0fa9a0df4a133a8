/*
 * Inflates the app detail layout and binds two levels of it: the root layout and, inside it, the
 * storage and network section. The outer constructor builds Details at once, so every view lookup
 * happens during inflate. Callers then read the fields directly.
 */
package com.quataza.andriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quataza.andriod.R;

/**
 * The views of activity_app_detail that the detail screen reaches through its binding: the root
 * and the storage and network part (details).
 */
public final class ActivityAppDetailBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final Details details;

    /**
     * Private, so instances come only from inflate.
     */
    private ActivityAppDetailBinding(CoordinatorLayout root) {
        this.root = root;
        // findChildViewById searches under root by id. Its result is handed to Details as a
        // LinearLayout, so a view with id details must exist there and be of that type.
        this.details = new Details(ViewBindings.findChildViewById(root, R.id.details));
    }

    /**
     * Inflates with no parent and without attaching, so the caller still has to install the
     * returned root as the screen's content.
     */
    public static ActivityAppDetailBinding inflate(LayoutInflater inflater) {
        return new ActivityAppDetailBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_app_detail, null, false));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /** The storage and network part: the permission prompts and the per-network figures. */
    public static final class Details implements ViewBinding {
        public final LinearLayout root;
        public final TextView storagePermissionView;
        public final TextView phonePermissionView;
        public final TextView networkPermissionView;
        public final TextView networkUnsupportedView;
        public final TextView mobileDownloadText;
        public final TextView wifiDownloadText;
        public final TextView mobileUploadText;
        public final TextView wifiUploadText;

        /**
         * Each lookup searches only inside the details section. These ids must therefore sit under
         * it rather than elsewhere in the screen.
         */
        private Details(LinearLayout root) {
            this.root = root;
            this.storagePermissionView = ViewBindings.findChildViewById(root, R.id.storage_permission);
            this.phonePermissionView = ViewBindings.findChildViewById(root, R.id.phone_permission);
            this.networkPermissionView = ViewBindings.findChildViewById(root, R.id.network_permission);
            this.networkUnsupportedView = ViewBindings.findChildViewById(root, R.id.network_unsupported);
            this.mobileDownloadText = ViewBindings.findChildViewById(root, R.id.mobile_download);
            this.wifiDownloadText = ViewBindings.findChildViewById(root, R.id.wifi_download);
            this.mobileUploadText = ViewBindings.findChildViewById(root, R.id.mobile_upload);
            this.wifiUploadText = ViewBindings.findChildViewById(root, R.id.wifi_upload);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
