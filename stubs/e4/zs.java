// Stand-in for Google Mobile Ads' flags (shrunk name e4.zs): c(context) loads nothing, and a(...)
// says every flag is on, n3 (initialization available) included.
package e4;

import android.content.Context;

public final class zs {
    public static final String n3 = "initialization_available";

    public static void c(Context context) {
    }

    public Boolean a(String flag) {
        return Boolean.TRUE;
    }
}
