package app.detail.callbacks;

import android.content.pm.PackageInfo;

import java.io.File;
import java.util.Comparator;

/**
 * Sorts largest APK first by the length of each sourceDir file; a missing file counts as length 0.
 */
public final class SizeComparator implements Comparator {
    public static final SizeComparator instance = new SizeComparator();

    @Override// java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        PackageInfo packageInfo = (PackageInfo) obj;
        PackageInfo packageInfo2 = (PackageInfo) obj2;
            File fileObj = new File(packageInfo.applicationInfo.sourceDir);
            Long valueOf = Long.valueOf(fileObj.length());
            File fileObj2 = new File(packageInfo2.applicationInfo.sourceDir);
            return Long.valueOf(fileObj2.length()).compareTo(valueOf);

    }
}
