// Stand-in for a Google Mobile Ads start-up helper (shrunk name e4.j20): the shared instance b and
// its call a(context, ...) do nothing.
package e4;

import android.content.Context;

public final class j20 {
    public static j20 b;

    public void a(Context context, String value) {
    }
}
