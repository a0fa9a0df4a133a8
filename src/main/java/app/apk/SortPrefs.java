package app.apk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Wraps the default SharedPreferences, which the settings screen writes, with the one editor that
 * the screens put values into and commit.
 */
public class SortPrefs {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public SortPrefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    /** "1" name, "2" size, "3" install time, "4" update time. */
    public String getSortMode() {
        return preferences.getString("prefSortMode", "1");
    }

    /** The file-name mode of extracted APKs, see ApkFiles.getApkFile. */
    public String getFilenameMode() {
        return preferences.getString("prefCustomFilename", "2");
    }

    public String getCustomPath() {
        return preferences.getString("prefCustomPath", ApkFiles.getApkFolder().getPath());
    }

    public void setCustomPath(String path) {
        editor.putString("prefCustomPath", path);
        editor.commit();
    }
}
