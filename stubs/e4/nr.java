// Stand-in for the Google Mobile Ads task (shrunk name e4.nr) that tells an initialization
// listener the manager's status g when initialization is unavailable.
package e4;

public final class nr implements Runnable {
    public final pr a;
    public final f3.b_2 b;

    public nr(pr manager, f3.b_2 listener, int kind) {
        this.a = manager;
        this.b = listener;
    }

    @Override
    public void run() {
        b.a(a.g);
    }
}
