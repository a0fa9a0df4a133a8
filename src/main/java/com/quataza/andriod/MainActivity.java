package com.quataza.andriod;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import app.apk.SortPrefs;
import app.dashboard.DashboardFragment;
import app.main.BackStackListener;
import app.main.ConfigUpdateListener;
import app.main.JsonReaderConverter;
import app.main.ManagerClickListener;
import app.main.NavigationListener;
import app.main.StartupTask;

/**
 * The main screen: a bottom navigation over the dashboard, apps and more tabs. Start-up work
 * (remote config, ad SDKs, update check, APK folder) runs in StartupTask off the main thread.
 */
public class MainActivity extends AppCompatActivity {

    public static boolean debugMode = false;
    /** The ad network to render: "admob" or "fb" (remote config Ads_priority). */
    public static String adNetwork = "admob";
    public static boolean adsEnabled = true;
    public static boolean showAdFeedback = true;
    public static String privacyPolicyLink;

    public s7.d_2 remoteConfig;
    public SortPrefs prefs;
    public AppUpdateManager appUpdateManager;
    public FragmentManager fragmentManager;
    /** 0 dashboard, 1 apps, 2 more. */
    public int currentPage = 0;
    /** Set while a tab switch is under way; ResetLoadingTask clears it. */
    public boolean loading = false;

    public final InstallStateUpdatedListener updateListener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            onUpdateDownloaded();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = Application.preferences;
        fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(new BackStackListener(this));

        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(new NavigationListener(this));
        navigation.setOnNavigationItemReselectedListener(JsonReaderConverter.navigationInstance);
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().replace(R.id.frame_container, new DashboardFragment()).commit();
        }

        remoteConfig = s7.d_2.getInstance(this);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, ConfigUpdateListener.instance);

        new Thread(new StartupTask(this, 0)).start();
    }

    /** Offers the restart that installs a downloaded update. */
    public void onUpdateDownloaded() {
        Snackbar.make(findViewById(R.id.frame_container), R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.update_restart, new ManagerClickListener(this))
                .setAnchorView(R.id.bottom_navigation)
                .show();
    }

    @Override
    public void onDestroy() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(updateListener);
        }
        super.onDestroy();
    }
}
