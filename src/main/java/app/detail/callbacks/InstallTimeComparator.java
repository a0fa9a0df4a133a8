/*
 * Orders PackageInfo objects by first install time, newest first, by comparing the decimal strings
 * of the two times.
 */
package app.detail.callbacks;

import android.content.pm.PackageInfo;

import java.util.Comparator;

public final class InstallTimeComparator implements Comparator {
    public static final InstallTimeComparator instance = new InstallTimeComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        PackageInfo first = (PackageInfo) o1;
        PackageInfo second = (PackageInfo) o2;
        String secondTime = Long.toString(second.firstInstallTime);
        String firstTime = Long.toString(first.firstInstallTime);
        // Putting the second argument first gives descending order. For example, with first at
        // 1600000000000 and second at 1700000000000 the result is positive, so the later install
        // sorts ahead.
        return secondTime.compareTo(firstTime);
    }
}
