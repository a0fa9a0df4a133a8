// Stand-in for Google Mobile Ads' initialization status (shrunk name o3.c0_2) of a settings
// manager: kind 0 is the manager's own state (ready once initialized), kind 1 initialization
// unavailable (not ready). There are no mediation adapters.
package o3;

import e4.pr;

public final class c0_2 implements f3.a_2 {
    public final pr a;
    public final int b;

    public c0_2(pr manager, int kind) {
        this.a = manager;
        this.b = kind;
    }

    @Override
    public String toString() {
        boolean ready = b == 0 && a.e;
        return "Google Mobile Ads stand-in: adapters " + (ready ? "ready" : "not ready")
                + " (no mediation adapters)";
    }
}
