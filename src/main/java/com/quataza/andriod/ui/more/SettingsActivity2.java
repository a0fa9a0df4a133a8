/*
 * Hosts the settings screen: the activity adds a SettingsFragment once, sets up the Up toolbar and
 * keeps itself in the static instance field. The fragment inflates R.xml.settings and attaches
 * click handlers for deleting all extracted APK files, restoring default values and choosing a
 * custom output folder. When it changes the filename mode, sort mode or path, it sets
 * Application.needsReload. A theme change instead applies the night mode, recreates this activity
 * and sets restartRequired. On back press, that flag relaunches MainActivity so the rest of the
 * app picks up the theme.
 */
package com.quataza.andriod.ui.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;

import app.apk.ApkFiles;
import app.apk.SortPrefs;

import com.quataza.andriod.Application;
import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;

public class SettingsActivity2 extends AppCompatActivity {

    /**
     * Static, so it survives the recreate() call made after a theme change. It is set only by the
     * fragment's theme branch and cleared on the next back press.
     */
    public static boolean restartRequired = false;
    /**
     * Holds the most recently created instance until it is destroyed. The path chooser reads its
     * fragment manager and resources through this.
     */
    public static SettingsActivity2 instance;

    @Override
    public void onDestroy() {
        // Clearing only when the field still points at this activity keeps an older instance that
        // finishes late from wiping out a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (restartRequired) {
            // Reset before relaunching so that later back presses do not restart MainActivity
            // again. CLEAR_TOP with NEW_TASK brings MainActivity back with the activities above it
            // cleared.
            restartRequired = false;
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.settings_activity);

        // After a recreation the fragment manager restores the existing SettingsFragment itself,
        // and adding another one would stack a duplicate in R.id.settings.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            transaction.add(R.id.settings, new SettingsFragment());

            // Commit the transactions
            transaction.commit();
        }

        // Set Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar and enable the Up button
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.settings_title));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    public static class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * The shared settings object from Application. Its editor is used directly below for
         * writes that need to happen at once.
         */
        public SortPrefs settingsStore;
        public Context context;
        public ListPreference filenamePref;
        public ListPreference sortModePref;
        public ListPreference themePref;
        public Preference deleteAllPref;
        public Preference defaultValuesPref;
        public Preference customPathPref;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Inflate the preference hierarchy from XML and make it the root screen
            setPreferencesFromResource(R.xml.settings, rootKey);

            context = getContext();
            settingsStore = Application.preferences;
            // Until this registration, onSharedPreferenceChanged does not run for the default
            // preferences file.
            PreferenceManager.getDefaultSharedPreferences(context)
                    .registerOnSharedPreferenceChangeListener(this);

            // findPreference returns null when a key is absent from R.xml.settings, which is why
            // each click handler below is attached only inside a null check.
            filenamePref = (ListPreference) findPreference("prefCustomFilename");
            sortModePref = (ListPreference) findPreference("prefSortMode");
            themePref = (ListPreference) findPreference("pref_theme");
            deleteAllPref = findPreference("prefDeleteAll");
            defaultValuesPref = findPreference("prefDefaultValues");
            customPathPref = findPreference("prefCustomPath");


            Integer.parseInt(settingsStore.getFilenameMode());
            Integer.parseInt(settingsStore.getSortMode());
            updatePathSummary();

            if (deleteAllPref != null) {
                deleteAllPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {

                        // The confirmation dialog is shown only when the permission request
                        // returns true. Otherwise the click does nothing further.
                        if (ApkFiles.requestStoragePermissions((Activity) context)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Delete");
                            builder.setMessage("Are you sure to delete all the extracted apk files?");
                            builder.setCancelable(true);
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // The summary reports the boolean result of
                                    // ApkFiles.deleteAll, showing either the deleting_done or the
                                    // deleting_error string.
                                    if (ApkFiles.deleteAll())
                                        deleteAllPref.setSummary(deleteAllPref.getContext().getString(R.string.deleting_done));
                                    else
                                        deleteAllPref.setSummary(deleteAllPref.getContext().getString(R.string.deleting_error));
                                    deleteAllPref.setEnabled(true);
                                }
                            });
                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    deleteAllPref.setEnabled(true);
                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                        // Returning false leaves the click unconsumed, so the preference's default
                        // click handling still runs after the dialog is shown.
                        return false;
                    }
                });
            }

            if (defaultValuesPref != null) {
                defaultValuesPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Restore");
                        builder.setMessage("Want to restore settings to default values?");
                        builder.setCancelable(true);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();

                                // Defaults are the APK folder path, filename mode "2" and sort
                                // mode "1". Each commit writes synchronously before the summary
                                // changes.
                                settingsStore.setCustomPath(ApkFiles.getApkFolder().getPath());
                                settingsStore.editor.putString("prefCustomFilename", "2");
                                settingsStore.editor.commit();
                                settingsStore.editor.putString("prefSortMode", "1");
                                settingsStore.editor.commit();

                                // Only this preference's summary changes here. The list
                                // preferences keep showing what they showed before the restore.
                                defaultValuesPref.setSummary("Settings restored!");
                                defaultValuesPref.setEnabled(true);
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                defaultValuesPref.setEnabled(true);
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();

                        return false;
                    }
                });
            }

            if (customPathPref != null) {
                customPathPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // The chooser is only set up when storage permission is reported as
                        // granted.
                        if (ApkFiles.requestStoragePermissions((Activity) context)) {
                            c.e.a.k.a_2 options = new c.e.a.k.a_2();
                            options.a = SettingsActivity2.instance.getFragmentManager();
                            // The chooser starts from the stored custom path and takes its colours
                            // from the default_light integer array resource.
                            options.b = settingsStore.getCustomPath();
                            options.f = false;
                            options.c = true;
                            options.d = false;
                            options.g = true;
                            options.h = false;
                            options.i = false;
                            options.j = false;
                            options.k = false;
                            options.l = false;
                            options.p = null;
                            options.r = null;
                            options.e = 2;
                            options.m = false;
                            options.n = false;
                            options.o = "dir";
                            options.q = SettingsActivity2.instance.getResources().getIntArray(R.array.default_light);

                            c.e.a.e_2 dialog = new c.e.a.e_2(SettingsActivity2.instance, options);
                            // The callback stores the chosen path under prefCustomPath with a
                            // synchronous commit and shows that path as the summary at once.
                            c.e.a.e_2.e = new c.e.a.e_2.d_2() {
                                @Override
                                public void a(String path) {
                                    settingsStore.editor.putString("prefCustomPath", path);
                                    settingsStore.editor.commit();
                                    customPathPref.setSummary(path);
                                }
                            };
                            Activity dialogActivity = dialog.b;
                            c.e.a.e_2.c = new Dialog(dialogActivity, R.style.DialogTheme);
                            // e, f and g each get a default only while still null, so the callback
                            // assigned just above is kept for e.
                            if (c.e.a.e_2.e == null) {
                                c.e.a.e_2.e = new c.e.a.b_2(dialog);
                            }
                            if (c.e.a.e_2.f == null) {
                                c.e.a.e_2.f = new c.e.a.c_2(dialog);
                            }
                            if (c.e.a.e_2.g == null) {
                                c.e.a.e_2.g = new c.e.a.d_2(dialog);
                            }
                            // Three outcomes follow. If config.l is set and a last path is stored,
                            // that path is used and the handler returns early. Else, if config.j
                            // is set, the external storage root is used. Otherwise a dialog
                            // fragment is shown under the tag "storagechooser_dialog".
                            c.e.a.k.a_2 config = c.e.a.e_2.d;
                            if (config.l) {
                                String lastPath = c.e.a.e_2.h;
                                if (lastPath != null) {
                                    c.e.a.l.a_2.b(lastPath, config);
                                    return false;
                                }
                            }
                            if (config.j) {
                                c.e.a.l.a_2.b(Environment.getExternalStorageDirectory().getAbsolutePath(), c.e.a.e_2.d);
                            } else {
                                new c.e.a.j.b_2().show(c.e.a.e_2.d.a, "storagechooser_dialog");
                            }
                        }
                        return false;
                    }
                });
            }
        }


        @Override
        public void onResume() {
            super.onResume();
            // Registered here and unregistered in onPause, so changes are only handled between those
            // two calls.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // The lookup is by the changed key, and the branches compare object identity with the
            // preferences found in onCreatePreferences. Keys without a matching field change
            // nothing.
            Preference pref = findPreference(key);

            if (pref == filenamePref) {
                Integer.parseInt(settingsStore.getFilenameMode());
                // DisabledAppsActivity reads this flag in onStart and reloads its list when it is
                // set.
                Application.needsReload = true;
            }
            else if (pref == sortModePref) {
                Integer.parseInt(settingsStore.getSortMode());
                Application.needsReload = true;
            }
            else if (pref == customPathPref) {
                updatePathSummary();
                Application.needsReload = true;
            }
            else if (pref == themePref) {
                // Set before the night mode changes, so that leaving this screen later relaunches
                // MainActivity with the new theme.
                restartRequired = true;

                // When the key has no value, "default" is read, which matches no case below, so
                // only the recreate happens.
                String value = sharedPreferences.getString("pref_theme", "default");
                // Stored values are "d" (mode 2), "l" (mode 1) and "s" (mode 3 below Android Q,
                // otherwise -1). Any other value leaves the mode unchanged.
                switch (value) {
                    case "d": {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        break;
                    }
                    case "l": {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        break;
                    }
                    case "s":
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                        } else {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                        }
                        break;
                }

                // Recreating through the static instance applies the new night mode to this screen
                // straight away. It relies on instance being set, which onCreate does.
                SettingsActivity2.instance.recreate();
            }

        }

        /**
         * Builds the path summary from settingsStore. When the stored path equals
         * ApkFiles.getApkFolder, the summary is the button_default string, then ": ", then that
         * folder path. For any other path, the summary is the stored path alone.
         */
        public final void updatePathSummary() {
            String customPath = settingsStore.getCustomPath();
            if(customPath.equals(ApkFiles.getApkFolder().getPath()))
                customPathPref.setSummary(getResources().getString(R.string.button_default) + ": " + ApkFiles.getApkFolder().getPath());
            else
                customPathPref.setSummary(customPath);
        }

    }

}
