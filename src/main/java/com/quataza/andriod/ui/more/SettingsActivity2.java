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

import b.b.c.j;
import b.b.c.l;
import b.m.b.r;
import b.m.b.z;
import b.s.f_2;
import b.s.i_2;

import app.common.util.FileUtils;
import app.manager.core.settings.SettingsStore;

import com.quataza.andriod.Application;
import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;

public class SettingsActivity2 extends j {

    /**
     * Set by a theme change and consumed by the next back press.
     */
    public static boolean restartRequired = false;
    /**
     * Holds the most recently created instance. The path chooser reads its fragment manager and
     * resources through this.
     */
    public static SettingsActivity2 instance;

    @Override
    public void onBackPressed() {
        g.b();
        // The flag is reset before relaunching, so a later back press does not relaunch again.
        // With CLEAR_TOP, activities above an existing MainActivity are cleared, and MainActivity
        // is created again under the new theme.
        if (restartRequired) {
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

        // Only added on first creation. After recreate() the fragment is restored, and adding it
        // again would put a duplicate into the container.
        if (savedInstanceState == null) {
            r fm = l();
            z transaction = new b.m.b.a_2(fm);

            transaction.g(R.id.settings, new SettingsFragment());

            // Commit the transactions
            transaction.e();
        }

        // Set Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        u(toolbar);
        // Get a support ActionBar corresponding to this toolbar and enable the Up button
        b.b.c.a_2 actionBar = q();
        if (actionBar != null) {
            actionBar.m(true);
            actionBar.n(true);
            actionBar.p(getString(R.string.settings_title));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Settings screen. It wires the action preferences and reacts to preference changes by
     * flagging a reload or a restart.
     */
    public static class SettingsFragment extends f_2 implements SharedPreferences.OnSharedPreferenceChangeListener {

        public SettingsStore settingsStore;
        public Context context;
        public ListPreference filenamePref;
        public ListPreference sortModePref;
        public ListPreference themePref;
        public Preference deleteAllPref;
        public Preference defaultValuesPref;
        public Preference customPathPref;

        @Override
        public void E0(Bundle bundle, String rootKey) {
            // Inflate the preference hierarchy from XML and make it the root screen
            b.s.j preferenceManager = X;
            // Must run after super.onCreate, because that is what sets the manager this method
            // needs.
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context prefContext = l();
            preferenceManager.e = true;
            i_2 inflater = new i_2(prefContext, preferenceManager);
            XmlResourceParser parser = prefContext.getResources().getXml(R.xml.settings);
            Preference inflated;
            try {
                inflated = inflater.c(parser, null);
            } finally {
                // The parser is closed even when inflation throws.
                parser.close();
            }
            PreferenceScreen root = (PreferenceScreen) inflated;
            Preference target = root;
            target.t(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.d;
            if (editor != null) {
                // apply() writes asynchronously, so the pending edits from attaching do not block
                // this thread.
                editor.apply();
            }
            boolean changed = false;
            preferenceManager.e = false;
            if (rootKey != null) {
                target = root.Q(rootKey);
                // rootKey must name a PreferenceScreen. A key with no match gives null, which also
                // fails this check and throws.
                if (!(target instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + rootKey
                            + " is not a PreferenceScreen");
                }
            }
            PreferenceScreen screen = (PreferenceScreen) target;
            b.s.j currentManager = X;
            PreferenceGroup currentScreen = currentManager.g;
            // The screen is swapped only when it differs. The old screen is detached first.
            if (screen != currentScreen) {
                if (currentScreen != null) {
                    currentScreen.A();
                }
                currentManager.g = screen;
                changed = true;
            }
            if (changed && screen != null) {
                Z = true;
                // At most one message 1 is queued at a time.
                if (a0 && !c0.hasMessages(1)) {
                    c0.obtainMessage(1).sendToTarget();
                }
            }

            context = i();
            settingsStore = Application.settingsStore;
            PreferenceManager.getDefaultSharedPreferences(context)
                    .registerOnSharedPreferenceChangeListener(this);

            filenamePref = (ListPreference) d("prefCustomFilename");
            sortModePref = (ListPreference) d("prefSortMode");
            themePref = (ListPreference) d("pref_theme");
            deleteAllPref = d("prefDeleteAll");
            defaultValuesPref = d("prefDefaultValues");
            customPathPref = d("prefCustomPath");


            // The parsed values are discarded. A stored mode that is not an integer string throws
            // NumberFormatException here.
            Integer.parseInt(settingsStore.getFilenameMode());
            Integer.parseInt(settingsStore.getSortMode());
            // This calls customPathPref without a null check, so "prefCustomPath" must exist in
            // the settings XML.
            updatePathSummary();

            if (deleteAllPref != null) {
                deleteAllPref.g = new Preference.d_2() {
                    @Override
                    public boolean a(Preference preference) {

                        // The confirmation dialog appears only when the permission check passes.
                        // The click handlers always return false.
                        if (FileUtils.checkPermission((Activity) context)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Delete");
                            builder.setMessage("Are you sure to delete all the extracted apk files?");
                            builder.setCancelable(true);
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // The summary reports whether deleting all files succeeded.
                                    if (FileUtils.deleteAll())
                                        deleteAllPref.N(deleteAllPref.c_4.getString(R.string.deleting_done));
                                    else
                                        deleteAllPref.N(deleteAllPref.c_4.getString(R.string.deleting_error));
                                    deleteAllPref.K(true);
                                }
                            });
                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    deleteAllPref.K(true);
                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                        return false;
                    }
                };
            }

            if (defaultValuesPref != null) {
                defaultValuesPref.g = new Preference.d_2() {
                    @Override
                    public boolean a(Preference preference) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Restore");
                        builder.setMessage("Want to restore settings to default values?");
                        builder.setCancelable(true);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();

                                // Restores the default folder, filename mode "2" and sort mode
                                // "1", committing each one synchronously. The theme is left
                                // unchanged.
                                settingsStore.setCustomPath(FileUtils.getDefaultFolder().getPath());
                                settingsStore.editor.putString("prefCustomFilename", "2");
                                settingsStore.editor.commit();
                                settingsStore.editor.putString("prefSortMode", "1");
                                settingsStore.editor.commit();

                                defaultValuesPref.N("Settings restored!");
                                defaultValuesPref.K(true);
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                defaultValuesPref.K(true);
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();

                        return false;
                    }
                };
            }

            if (customPathPref != null) {
                customPathPref.g = new Preference.d_2() {
                    @Override
                    public boolean a(Preference preference) {
                        if (FileUtils.checkPermission((Activity) context)) {
                            c.e.a.k.a_2 options = new c.e.a.k.a_2();
                            // This relies on the static instance being the activity that is
                            // currently showing.
                            options.a = SettingsActivity2.instance.getFragmentManager();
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
                            // The path callback is stored statically, so every click replaces it.
                            // A chosen path is committed and shown as the summary straight away.
                            c.e.a.e_2.e = new c.e.a.e_2.d_2() {
                                @Override
                                public void a(String path) {
                                    settingsStore.editor.putString("prefCustomPath", path);
                                    settingsStore.editor.commit();
                                    customPathPref.N(path);
                                }
                            };
                            Activity dialogActivity = dialog.b;
                            c.e.a.e_2.c = new Dialog(dialogActivity, R.style.DialogTheme);
                            if (c.e.a.e_2.e == null) {
                                c.e.a.e_2.e = new c.e.a.b_2(dialog);
                            }
                            if (c.e.a.e_2.f == null) {
                                c.e.a.e_2.f = new c.e.a.c_2(dialog);
                            }
                            if (c.e.a.e_2.g == null) {
                                c.e.a.e_2.g = new c.e.a.d_2(dialog);
                            }
                            c.e.a.k.a_2 config = c.e.a.e_2.d;
                            // If this option is set and a path is remembered, that path opens
                            // directly and the handler returns without showing the chooser.
                            if (config.l) {
                                String lastPath = c.e.a.e_2.h;
                                if (lastPath != null) {
                                    c.e.a.l.a_2.b(lastPath, config);
                                    return false;
                                }
                            }
                            // Otherwise the chooser opens at external storage, or the storage
                            // chooser dialog is shown under the tag "storagechooser_dialog".
                            if (config.j) {
                                c.e.a.l.a_2.b(Environment.getExternalStorageDirectory().getAbsolutePath(), c.e.a.e_2.d);
                            } else {
                                new c.e.a.j.b_2().show(c.e.a.e_2.d.a, "storagechooser_dialog");
                            }
                        }
                        return false;
                    }
                };
            }
        }


        @Override
        public void g0() {
            E = true;
            // Registered here and unregistered in b0, so changes are only handled between those
            // two calls.
            X.g.l().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void b0() {
            E = true;
            X.g.l().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            Preference pref = d(key);

            if (pref == filenamePref) {
                Integer.parseInt(settingsStore.getFilenameMode());
                // DisabledAppsActivity.onStart reads this flag and clears it.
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
                // Any theme change, including an unrecognised value, marks a restart as needed and
                // recreates the activity.
                restartRequired = true;

                String value = sharedPreferences.getString("pref_theme", "default");
                // Stored values are "d" (mode 2), "l" (mode 1) and "s" (mode 3 below Android P,
                // otherwise -1). Any other value leaves the mode unchanged.
                switch (value) {
                    case "d": {
                        l.y(2);
                        SettingsStore currentStore = Application.settingsStore;
                        break;
                    }
                    case "l": {
                        l.y(1);
                        SettingsStore currentStore = Application.settingsStore;
                        break;
                    }
                    case "s":
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                            l.y(3);
                        } else {
                            l.y(-1);
                        }
                        break;
                }

                SettingsActivity2.instance.recreate();
            }

        }

        /**
         * When the path equals the default folder, the summary becomes the default label plus that
         * path, for example "Default: <default path>". Otherwise it shows the custom path as
         * stored.
         */
        public final void updatePathSummary() {
            String customPath = settingsStore.getCustomPath();
            if(customPath.equals(FileUtils.getDefaultFolder().getPath()))
                customPathPref.N(u().getString(R.string.button_default) + ": " + FileUtils.getDefaultFolder().getPath());
            else
                customPathPref.N(customPath);
        }

    }

}
