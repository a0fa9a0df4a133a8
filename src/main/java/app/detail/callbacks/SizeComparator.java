/*
 * Sorts PackageInfo objects largest APK first, using the byte length of each
 * applicationInfo.sourceDir file.
 */
package app.detail.callbacks;

import android.content.pm.PackageInfo;

import java.io.File;
import java.util.Comparator;

public final class SizeComparator implements Comparator {
    public static final SizeComparator instance = new SizeComparator();

    @Override// java.util.Comparator
    public final int compare(Object o1, Object o2) {
        PackageInfo first = (PackageInfo) o1;
        PackageInfo second = (PackageInfo) o2;
        File firstApk = new File(first.applicationInfo.sourceDir);
        Long firstSize = Long.valueOf(firstApk.length());
        File secondApk = new File(second.applicationInfo.sourceDir);
        // Comparing the second size to the first reverses the order. A file that cannot be read
        // counts as 0 bytes and sorts last.
        return Long.valueOf(secondApk.length()).compareTo(firstSize);

    }
}
