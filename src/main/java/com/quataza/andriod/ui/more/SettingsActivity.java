/*
 * Hosts the preference screen and reacts to changes in it. onCreate adds SettingsFragment once and
 * stores the activity in the static instance field; the fragment listens to shared preferences
 * and, on a theme change, sets AppCompat's night mode, recreates that activity and sets
 * restartRequired. onBackPressed reads and clears that flag and restarts MainActivity when it was
 * set.
 */
package com.quataza.andriod.ui.more;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.quataza.andriod.Application;
import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;
import com.google.android.material.appbar.MaterialToolbar;

import app.more.NoOpHandler;
import app.more.PreferenceActionHandler;
import app.more.RestoreClickListener;

import app.apk.ApkFiles;
import app.apk.SortPrefs;

import java.util.Objects;

/**
 * Settings-Activity.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Whether MainActivity must be restarted
     */
    public static boolean restartRequired = false;

    /**
     * Set in onCreate and cleared in onDestroy; onSharedPreferenceChanged calls recreate on it, so
     * the latest created activity must have run onCreate first.
     */
    public static SettingsActivity instance;

    /**
     * Clears instance only if it still points to this activity, so destroying an older activity
     * does not clear a newer one that replaced it.
     */
    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * On Back
     */
    @Override
    public void onBackPressed() {
        // super closes this screen first; MainActivity is then started only if a theme change
        // asked for it.
        super.onBackPressed();
        if (restartRequired) {
            // Cleared before the restart, so one theme change causes one restart.
            restartRequired = false;

            // Restart main-activity
            final Intent intent = new Intent(this, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TOP closes the activities above MainActivity in its task, so the user lands on
            // MainActivity.
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.settings_activity);

        final TextView pathTxt = findViewById(R.id.pathTxt);

        // Settings fragment
        if (savedInstanceState == null) {
            // On recreation the FragmentManager restores the fragment itself, so adding it only
            // when savedInstanceState is null avoids a second copy.
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.settings, new SettingsFragment());
            transaction.commit();
        }

        // Toolbar
        this.setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));
        ActionBar ab = this.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setTitle(getString(R.string.settings_title));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so no item reaches super.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }

    /**
     * Settings-Fragment.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        public Context context;
        /**
         * The preference fields are looked up by key in onCreatePreferences and compared by
         * reference in onSharedPreferenceChanged.
         */
        public ListPreference sortModePref;
        public Preference defaultValuesPref;
        public ListPreference customFilenamePref;
        public Preference deleteAllPref;
        public Preference customPathPref;
        public ListPreference themePref;

        /**
         * The app-wide Application.preferences; its preferences field is read for the stored path.
         */
        public SortPrefs settingsStore;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Inflate the preferences XML and install it as the root screen
            setPreferencesFromResource(R.xml.settings, rootKey);

            // The hosting activity, used to reach the default shared preferences.
            context = this.getActivity();
            settingsStore = Application.preferences;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.registerOnSharedPreferenceChangeListener(this);

            this.customFilenamePref = (ListPreference) findPreference("prefCustomFilename");
            this.sortModePref = (ListPreference) findPreference("prefSortMode");
            this.themePref = (ListPreference) findPreference("pref_theme");
            deleteAllPref = findPreference("prefDeleteAll");
            defaultValuesPref = findPreference("prefDefaultValues");
            customPathPref = findPreference("prefCustomPath");

            Integer.parseInt(settingsStore.preferences.getString("prefCustomFilename", "2"));
            Integer.parseInt(settingsStore.getSortMode());

            // Sets the path summary once at creation; later path changes update it through
            // onSharedPreferenceChanged.
            updateCustomPathSummary();

            // findPreference returns null for a key missing from the XML, so each listener is
            // attached only if its preference exists.
            if (null != deleteAllPref)
                deleteAllPref.setOnPreferenceClickListener(new PreferenceActionHandler(this));

            if (null != defaultValuesPref)
                defaultValuesPref.setOnPreferenceClickListener(new RestoreClickListener(this));

            if (null != customPathPref)
                customPathPref.setOnPreferenceClickListener(NoOpHandler.NO_OP_CLICK);
        }

        public final void updateCustomPathSummary() {
            // The default is the APK folder's path, so an unset value counts as the default.
            final String path = settingsStore.preferences.getString("prefCustomPath", ApkFiles.getApkFolder().getPath());
            // Example: a stored path equal to the APK folder path shows "<button_default>: <that
            // path>"; any other path is shown as is.
            if (path.equals(ApkFiles.getApkFolder().getPath()))
                customPathPref.setSummary(getResources().getString(R.string.button_default) + ": " + ApkFiles.getApkFolder().getPath());
            else
                customPathPref.setSummary(path);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Paired with the registration in onResume on the same preferences.
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

        }

        @Override
        public void onResume() {
            super.onResume();
            // Registration is paired with the removal in onPause, so the fragment only hears
            // changes while resumed.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Filename, sort and path changes fall through and set Application.reloadApps;
            // every other key returns early without setting it.
            final Preference pref = findPreference(key);
            // The Preference found for the changed key is compared by reference to the stored
            // fields.
            if (pref == customFilenamePref) {
                Integer.parseInt(settingsStore.preferences.getString("prefCustomFilename", "2"));
            } else if (pref == sortModePref) {
                Integer.parseInt(settingsStore.getSortMode());
            } else if (pref == customPathPref) {
                // Keeps the summary in step with a newly chosen path.
                updateCustomPathSummary();
            } else {
                if (pref == themePref) {
                    // Set before the switch, so the restart happens on back even when the value
                    // matches no case.
                    restartRequired = true;
                    final String theme = sharedPreferences.getString("pref_theme", "default");
                    Objects.requireNonNull(theme);
                    // Example: "d" turns night mode on; a value such as "default" matches no case,
                    // so night mode is left unchanged, yet the activity is still recreated.
                    switch (theme) {
                        case "l":
                            // Night mode off
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                            break;
                        case "d":
                            // Night mode on
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                            break;
                        case "s":
                            // Below Android Q follow battery saver, otherwise the system setting
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                            else
                                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                            break;
                    }
                    SettingsActivity.instance.recreate();
                }
                return;
            }
            // Reached only by the filename, sort-mode and path branches.
            Application.reloadApps = true;
        }
    }

}
