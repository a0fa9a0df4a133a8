package app.main;

import com.quataza.andriod.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Only holds the activity; it declares no callback body of its own.
 */
public final class NavigationListener implements BottomNavigationView.b_2 {
    public final MainActivity activity;

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }

}
