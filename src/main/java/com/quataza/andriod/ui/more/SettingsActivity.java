package com.quataza.andriod.ui.more;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.j0_2;
import androidx.fragment.app.q_2;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.quataza.andriod.Application;
import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;
import com.google.android.material.appbar.MaterialToolbar;

import e.h_2;

import app.more.NoOpHandler;
import app.more.PreferenceActionHandler;
import app.more.RestoreClickListener;

import app.apk.ApkFiles;
import app.apk.SortPrefs;

import java.util.Objects;

/**
 * Settings-Activity.
 */
public class SettingsActivity extends h_2 {

    /**
     * Whether MainActivity must be restarted
     */
    public static boolean restartRequired = false;

    /**
     * Set in onCreate; onSharedPreferenceChanged calls recreate on it, so the latest created
     * activity must have run onCreate first.
     */
    public static SettingsActivity instance;

    /**
     * On Back
     */
    @Override
    public void onBackPressed() {
        v.b();
        if (restartRequired) {
            // Reset before restarting, so one batch of theme changes causes a single restart.
            restartRequired = false;

            // Restart main-activity
            final Intent intent = new Intent(this, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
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
            androidx.fragment.app.b0_2 manager = q();
            j0_2 transaction = new androidx.fragment.app.a_2(manager);
            transaction.e(R.id.settings, new SettingsFragment());
            transaction.c();
        }

        // Toolbar
        this.w((MaterialToolbar) findViewById(R.id.toolbar));
        e.a_2 ab = this.u();
        if (ab != null) {
            ab.m(true);
            ab.n(true);
            ab.p(getString(R.string.settings_title));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        // Returns true for every item, so no item is passed on to the superclass.
        return true;
    }

    /**
     * Settings-Fragment.
     */
    public static class SettingsFragment extends androidx.preference.b_2
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        public Context context;
        public ListPreference sortModePref;
        public Preference defaultValuesPref;
        public ListPreference customFilenamePref;
        public Preference deleteAllPref;
        public Preference customPathPref;
        public ListPreference themePref;

        public SortPrefs settingsStore;

        @Override
        public void A0(Bundle savedInstanceState, String rootKey) {
            // Inflate the preferences XML and install it as the root screen
            androidx.preference.e_2 manager = this.l0;
            // Requires the manager created earlier in the fragment's creation; otherwise this
            // throws.
            if (manager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context themedContext = m0();
            manager.e = true;
            a1.f_2 inflater = new a1.f_2(themedContext, manager);
            XmlResourceParser parser = themedContext.getResources().getXml(R.xml.settings);
            Preference inflated;
            try {
                inflated = inflater.c(parser, null);
            } finally {
                parser.close();
            }
            PreferenceScreen inflatedScreen = (PreferenceScreen) inflated;
            Preference rootPref = inflatedScreen;
            rootPref.r(manager);
            SharedPreferences.Editor editor = manager.d;
            if (editor != null) {
                editor.apply();
            }
            boolean screenChanged = false;
            manager.e = false;
            // A rootKey must name a nested PreferenceScreen; any other preference, or none, throws
            // IllegalArgumentException.
            if (rootKey != null) {
                rootPref = inflatedScreen.H(rootKey);
                if (!(rootPref instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + rootKey
                            + " is not a PreferenceScreen");
                }
            }
            PreferenceScreen newScreen = (PreferenceScreen) rootPref;
            androidx.preference.e_2 currentManager = this.l0;
            PreferenceGroup oldScreen = currentManager.g;
            // The old screen's u() runs only when a different screen replaces it.
            if (newScreen != oldScreen) {
                if (oldScreen != null) {
                    oldScreen.u();
                }
                currentManager.g = newScreen;
                screenChanged = true;
            }
            if (screenChanged && newScreen != null) {
                n0 = true;
                // Message 1 is posted only when none is already queued, so repeated calls do not
                // stack messages.
                if (o0 && !q0.hasMessages(1)) {
                    q0.obtainMessage(1).sendToTarget();
                }
            }

            context = this.m();
            q_2 applicationContext = (q_2) context;
            settingsStore = Application.settings;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            prefs.registerOnSharedPreferenceChangeListener(this);

            this.customFilenamePref = (ListPreference) e("prefCustomFilename");
            this.sortModePref = (ListPreference) e("prefSortMode");
            this.themePref = (ListPreference) e("pref_theme");
            deleteAllPref = e("prefDeleteAll");
            defaultValuesPref = e("prefDefaultValues");
            customPathPref = e("prefCustomPath");

            // Parsing requires the stored values to be numeric strings; a non-numeric value throws
            // NumberFormatException.
            final Integer filenameKey = Integer.parseInt(settingsStore.preferences.getString("prefCustomFilename", "2"));
            final Integer sortKey = Integer.parseInt(settingsStore.getSortMode());

            updateCustomPathSummary();

            // Each lookup may be null when its key is absent from the XML, so handlers are
            // attached only when found.
            if (null != deleteAllPref)
                deleteAllPref.u = new PreferenceActionHandler(this);

            if (null != defaultValuesPref)
                defaultValuesPref.u = new RestoreClickListener(this);

            if (null != customPathPref)
                customPathPref.u = NoOpHandler.NO_OP_CLICK;
        }

        public final void updateCustomPathSummary() {
            // An unset path or one equal to the default folder shows as "<button_default>: <folder
            // path>"; any other value is shown as is.
            final String path = settingsStore.preferences.getString("prefCustomPath", ApkFiles.getApkFolder().getPath());
            if (path.equals(ApkFiles.getApkFolder().getPath()))
                customPathPref.E(D().getString(R.string.button_default) + ": " + ApkFiles.getApkFolder().getPath());
            else
                customPathPref.E(path);
        }

        @Override
        public void W() {
            T = true;
            // Paired with the registration in Z on the same preferences.
            l0.g.k().unregisterOnSharedPreferenceChangeListener(this);

        }

        @Override
        public void Z() {
            T = true;
            l0.g.k().registerOnSharedPreferenceChangeListener(this);

        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Filename, sort and path changes fall through and set Application.settingsChanged;
            // every other key returns early without setting it.
            final Preference pref = e(key);
            if (pref == customFilenamePref) {
                final Integer newValue = Integer.parseInt(settingsStore.preferences.getString("prefCustomFilename", "2"));
            } else if (pref == sortModePref) {
                final Integer newValue = Integer.parseInt(settingsStore.getSortMode());
            } else if (pref == customPathPref) {
                updateCustomPathSummary();
            } else {
                if (pref == themePref) {
                    // Makes the next back press restart MainActivity so it picks up the new theme.
                    restartRequired = true;
                    final String theme = sharedPreferences.getString("pref_theme", "default");
                    Objects.requireNonNull(theme);
                    // An unmatched value, such as the "default" fallback, leaves night mode
                    // unchanged but still recreates the activity.
                    switch (theme) {
                        case "l":
                            // Night mode off
                            e.j_2.y(1);
                            break;
                        case "d":
                            // Night mode on
                            e.j_2.y(2);
                            break;
                        case "s":
                            // Below Android P follow battery saver, otherwise the system setting
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                                e.j_2.y(3);
                            else
                                e.j_2.y(-1);
                            break;
                    }
                    SettingsActivity.instance.recreate();
                }
                return;
            }
            Application.settingsChanged = true;
        }
    }

}
