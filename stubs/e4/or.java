// Stand-in for Google Mobile Ads' initialization-complete callback (shrunk name e4.or), which the
// code registers with the manager's client (K0): marks the manager initialized and tells every
// queued listener its status.
package e4;

import java.util.ArrayList;
import java.util.List;

public final class or {
    public final pr a;

    public or(pr manager) {
        this.a = manager;
    }

    /** Called by the client once its initialization is done. */
    public void a() {
        List<f3.b_2> listeners;
        f3.a_2 status;
        synchronized (a.b) {
            a.d = false;
            a.e = true;
            status = a.a();
            listeners = new ArrayList<>(a.a);
            a.a.clear();
        }
        for (f3.b_2 listener : listeners) {
            listener.a(status);
        }
    }
}
