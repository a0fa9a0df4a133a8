/*
 * Orders PackageInfo objects by their application label, which is read from the PackageManager on
 * every comparison. Labels are lower-cased with the default locale, so case is ignored.
 */
package app.detail.callbacks;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Comparator;

public final class AppLabelComparator implements Comparator {
    public final PackageManager packageManager;

    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        PackageManager packageManager = this.packageManager;
        PackageInfo first = (PackageInfo) o1;
        PackageInfo second = (PackageInfo) o2;
        // Example: the labels "maps" and "Clock" become "maps" and "clock". compareTo is then
        // positive, so Clock sorts first. A non-PackageInfo argument fails the cast above with
        // ClassCastException.
        return packageManager.getApplicationLabel(first.applicationInfo).toString().toLowerCase().compareTo(packageManager.getApplicationLabel(second.applicationInfo).toString().toLowerCase());
    }

    public AppLabelComparator(PackageManager packageManager) {
        this.packageManager = packageManager;
    }
}
