package app.detail.callbacks;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Comparator;

/**
 * Orders PackageInfo items by label, case-insensitively via toLowerCase in the default locale.
 * Labels are looked up again on every comparison.
 */
public final class AppLabelComparator implements Comparator {
    public final PackageManager packageManager;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        PackageManager packageManager = this.packageManager;
        PackageInfo packageInfo = (PackageInfo) obj;
        PackageInfo packageInfo2 = (PackageInfo) obj2;
        return packageManager.getApplicationLabel(packageInfo.applicationInfo).toString().toLowerCase().compareTo(packageManager.getApplicationLabel(packageInfo2.applicationInfo).toString().toLowerCase());
    }

    public AppLabelComparator(PackageManager packageManager) {
        this.packageManager = packageManager;
    }
}
