/*
 * Orders PackageInfo objects by lastUpdateTime, most recent first, comparing the times as decimal
 * strings with the second argument on the left.
 */
package app.detail.callbacks;

import android.content.pm.PackageInfo;

import java.util.Comparator;

public final class UpdateTimeComparator implements Comparator {
    public static final UpdateTimeComparator instance = new UpdateTimeComparator();

    @Override// java.util.Comparator
    public final int compare(Object o1, Object o2) {
        PackageInfo first = (PackageInfo) o1;
        PackageInfo second = (PackageInfo) o2;
        return Long.toString(second.lastUpdateTime).compareTo(Long.toString(first.lastUpdateTime));
    }
}
