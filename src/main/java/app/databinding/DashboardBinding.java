/*
 * Keeps the views of the dashboard screen as final fields, so code can reach each one by name
 * instead of looking it up again. The constructor stores what it is given without checking it.
 * getRoot hands back the outermost layout, which is the one view that the ViewBinding contract
 * exposes.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of fragment_dashboard: the views that DashboardFragment finds by id, in the order
 * of its constructor call.
 */
public final class DashboardBinding implements ViewBinding {
    /**
     * Private, unlike the other fields, so outside code reaches it only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final MaterialCardView adCard;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final MaterialCardView externalmemoryCard;
    @NonNull
    public final FrameLayout flAdplaceholder;
    @NonNull
    public final NativeAdLayout nativeAdContainer;
    @NonNull
    public final NestedScrollView nestedScroll;
    /**
     * Two separate bars for the external storage figures, one for the free share and one for the
     * used share.
     */
    @NonNull
    public final ProgressBar progressbarExternalStorageMemoryFree;
    @NonNull
    public final ProgressBar progressbarExternalStorageMemoryUsed;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final AppBarLayout topAppBar;
    /**
     * Eight TextViews follow and differ only by name, so the constructor's argument order is all
     * that ties each field to its view.
     */
    @NonNull
    public final TextView txtAndroidVersion;
    @NonNull
    public final TextView txtBuildNumber;
    @NonNull
    public final TextView txtDeviceRoot;
    @NonNull
    public final TextView txtExternalStorageMemoryFreeTitle;
    @NonNull
    public final TextView txtExternalStorageMemoryTotal;
    @NonNull
    public final TextView txtExternalStorageMemoryUsedTitle;
    @NonNull
    public final TextView txtExternalStoragePath;
    @NonNull
    public final TextView txtSecurityPatch;

    public DashboardBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialCardView adCard,
            @NonNull CoordinatorLayout coordinator, @NonNull MaterialCardView externalmemoryCard,
            @NonNull FrameLayout flAdplaceholder, @NonNull NativeAdLayout nativeAdContainer,
            @NonNull NestedScrollView nestedScroll,
            @NonNull ProgressBar progressbarExternalStorageMemoryFree,
            @NonNull ProgressBar progressbarExternalStorageMemoryUsed, @NonNull MaterialToolbar toolbar,
            @NonNull AppBarLayout topAppBar, @NonNull TextView txtAndroidVersion,
            @NonNull TextView txtBuildNumber, @NonNull TextView txtDeviceRoot,
            @NonNull TextView txtExternalStorageMemoryFreeTitle,
            @NonNull TextView txtExternalStorageMemoryTotal,
            @NonNull TextView txtExternalStorageMemoryUsedTitle,
            @NonNull TextView txtExternalStoragePath, @NonNull TextView txtSecurityPatch) {
        this.rootView = rootView;
        this.adCard = adCard;
        this.coordinator = coordinator;
        this.externalmemoryCard = externalmemoryCard;
        this.flAdplaceholder = flAdplaceholder;
        this.nativeAdContainer = nativeAdContainer;
        this.nestedScroll = nestedScroll;
        this.progressbarExternalStorageMemoryFree = progressbarExternalStorageMemoryFree;
        this.progressbarExternalStorageMemoryUsed = progressbarExternalStorageMemoryUsed;
        this.toolbar = toolbar;
        this.topAppBar = topAppBar;
        this.txtAndroidVersion = txtAndroidVersion;
        this.txtBuildNumber = txtBuildNumber;
        this.txtDeviceRoot = txtDeviceRoot;
        this.txtExternalStorageMemoryFreeTitle = txtExternalStorageMemoryFreeTitle;
        this.txtExternalStorageMemoryTotal = txtExternalStorageMemoryTotal;
        this.txtExternalStorageMemoryUsedTitle = txtExternalStorageMemoryUsedTitle;
        this.txtExternalStoragePath = txtExternalStoragePath;
        this.txtSecurityPatch = txtSecurityPatch;
    }

    /**
     * Returns the rootView given to the constructor, the same object on every call. The separate
     * coordinator field is not what this returns.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
