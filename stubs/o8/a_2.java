// Compile-only stand-in for the library types that StartupTask's non-zero mode names; no job
// reaches it.
package o8;

import android.view.View;

public final class a_2 implements d_2.a_2 {
    public void a(View first, View second) {
        throw new UnsupportedOperationException();
    }
}
