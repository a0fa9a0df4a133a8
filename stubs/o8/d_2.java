// Compile-only stand-in for the library types that StartupTask's non-zero mode names; no job
// reaches it.
package o8;

import android.view.View;

public final class d_2 {
    public interface a_2 {
    }

    public boolean m;
    public a_2 f;
    public View j;
    public View k;

    public void k() {
        throw new UnsupportedOperationException();
    }

    public void g() {
        throw new UnsupportedOperationException();
    }
}
