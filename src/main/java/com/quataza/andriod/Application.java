package com.quataza.andriod;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import app.apk.SortPrefs;

/**
 * Holds the one preferences wrapper and the flags that the screens share, and applies the stored
 * theme at start as the settings screen applies it.
 */
public class Application extends android.app.Application {

    public static SortPrefs preferences;
    /** Set when a setting or a dialog changes the list; the app list reloads and clears it. */
    public static boolean reloadApps = false;
    /** The older screens' reload flag. */
    public static boolean needsReload = false;
    /** 0 lists user apps only, 1 adds system apps ("prefApplist" "1" and "2"). */
    public static int appListMode = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new SortPrefs(this);
        appListMode = preferences.preferences.getString("prefApplist", "1").equals("2") ? 1 : 0;
        switch (preferences.preferences.getString("pref_theme", "default")) {
            case "l":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case "d":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case "s":
                AppCompatDelegate.setDefaultNightMode(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        ? AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
    }
}
