package app.detail.callbacks;

import android.graphics.drawable.Drawable;

/**
 * One installed app as the lists and the detail screen show it.
 */
public class AppInfo {
    public final String label;
    public final String packageName;
    public final String versionName;
    public final String sourceDir;
    public final String dataDir;
    public final Drawable icon;
    public final boolean isSystem;
    public final boolean isDisabled;

    public AppInfo(String label, String packageName, String versionName, String sourceDir,
                   String dataDir, Drawable icon, Boolean isSystem, Boolean isDisabled) {
        this.label = label;
        this.packageName = packageName;
        this.versionName = versionName;
        this.sourceDir = sourceDir;
        this.dataDir = dataDir;
        this.icon = icon;
        this.isSystem = isSystem;
        this.isDisabled = isDisabled;
    }

    /** The older screens' form: the flag marks system (or disabled) apps. */
    public AppInfo(String label, String packageName, String versionName, String sourceDir,
                   String dataDir, Drawable icon, boolean isSystem) {
        this(label, packageName, versionName, sourceDir, dataDir, icon, isSystem, Boolean.FALSE);
    }
}
