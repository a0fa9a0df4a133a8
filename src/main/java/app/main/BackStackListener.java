/*
 * After each back stack change, looks at the fragment now in the frame container, sets currentPage
 * for the app list and checks the matching bottom-navigation item.
 */
package app.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;
import com.quataza.andriod.ui.apps.AppListFragment;

import app.more.MoreFragment;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity activity;

    public BackStackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        Fragment f = activity.fragmentManager.findFragmentById(R.id.frame_container);
        // Only the app list updates currentPage here, so going back to the dashboard or more tab
        // keeps the old value.
        if (f instanceof AppListFragment) {
            activity.currentPage = 1;
        }
        // The highlighted tab follows the shown one; checking the item starts no transaction
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        // An empty container, like any fragment other than the app list or MoreFragment, checks
        // navigation_dashboard.
        navigation.getMenu().findItem(f instanceof AppListFragment ? R.id.navigation_apps
                : f instanceof MoreFragment ? R.id.navigation_more : R.id.navigation_dashboard).setChecked(true);
    }

}
