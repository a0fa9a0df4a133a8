package app.main;

import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;
import com.quataza.andriod.ui.apps.AppListFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.dashboard.DashboardFragment;
import app.more.MoreFragment;

/**
 * Switches the frame to the selected tab, on the back stack, so back returns to the tab before.
 * While a switch is under way, further selections are refused; ResetLoadingTask clears the flag.
 */
public final class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (activity.loading) {
            return false;
        }
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.navigation_dashboard:
                fragment = new DashboardFragment();
                activity.currentPage = 0;
                break;
            case R.id.navigation_apps:
                fragment = new AppListFragment();
                activity.currentPage = 1;
                break;
            case R.id.navigation_more:
                fragment = new MoreFragment();
                activity.currentPage = 2;
                break;
            default:
                return false;
        }
        activity.loading = true;
        activity.fragmentManager.beginTransaction()
                .replace(R.id.frame_container, fragment)
                .addToBackStack(null)
                .commit();
        // Posted after the transaction, so it runs once the switch is done
        new Handler(Looper.getMainLooper()).post(new ResetLoadingTask(activity));
        return true;
    }

}
