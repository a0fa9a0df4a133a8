package app.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;
import com.quataza.andriod.ui.apps.AppListFragment;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity activity;

    public BackStackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        MainActivity activity = this.activity;
        Fragment f = activity.fragmentManager.findFragmentById(R.id.frame_container);
        // On any back-stack change, showing the app list resets currentPage to 1. Other fragments
        // leave it unchanged.
        if (f instanceof AppListFragment) {
            activity.currentPage = 1;
        }
    }

}
