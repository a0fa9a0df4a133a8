package app.detail.callbacks;

import android.content.pm.PackageInfo;

import java.util.Comparator;

/**
 * Newest install first, but it compares decimal strings, not numbers. With equal digit counts this
 * matches numeric order; "999" would still sort ahead of "1000".
 */
public final class InstallTimeComparator implements Comparator {
    public static final InstallTimeComparator instance = new InstallTimeComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        PackageInfo packageInfo = (PackageInfo) obj;
        PackageInfo packageInfo2 = (PackageInfo) obj2;
        String valueOf = Long.toString(packageInfo2.firstInstallTime);
        String valueOf2 = Long.toString(packageInfo.firstInstallTime);
        return valueOf.compareTo(valueOf2);
    }
}
