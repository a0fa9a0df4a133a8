package app.detail.callbacks;

import android.content.pm.PackageInfo;

import java.util.Comparator;

/**
 * Newest update first, compared as decimal strings. Numeric order holds only while the digit
 * counts match.
 */
public final class UpdateTimeComparator implements Comparator {
    public static final UpdateTimeComparator instance = new UpdateTimeComparator();

    @Override// java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        PackageInfo packageInfo = (PackageInfo) obj;
        PackageInfo packageInfo2 = (PackageInfo) obj2;
        return Long.toString(packageInfo2.lastUpdateTime).compareTo(Long.toString(packageInfo.lastUpdateTime));
    }
}
