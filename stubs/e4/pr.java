// Stand-in for Google Mobile Ads' settings manager (shrunk name e4.pr), shared through b(): under
// the lock b, d says initialization is running and e that it is done; a queues the listeners.
// Its client c completes initialization at once, through the callback registered with K0, on the
// main looper.
package e4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.ArrayList;

public final class pr {
    private static pr instance;

    public final ArrayList<f3.b_2> a = new ArrayList<>();
    public final Object b = new Object();
    public Client c;
    public boolean d;
    public boolean e;
    /** The request configuration: the code only checks that there is one. */
    public final Object f = new Object();
    public f3.a_2 g;

    public static synchronized pr b() {
        if (instance == null) {
            instance = new pr();
        }
        return instance;
    }

    /** The initialization status. */
    public f3.a_2 a() {
        synchronized (b) {
            return g != null ? g : new o3.c0_2(this, 0);
        }
    }

    /** The SDK version. */
    public String c() {
        return "0.0.0";
    }

    /** Makes the client c. */
    public void d(Context context) {
        if (c == null) {
            c = new Client();
        }
    }

    /** The manager's client: i() initializes (there are no adapters to start). */
    public static final class Client {
        private or callback;

        public void K0(or callback) throws RemoteException {
            this.callback = callback;
        }

        public void l1(m20 adapterCreator) throws RemoteException {
        }

        public void i() throws RemoteException {
            final or done = callback;
            if (done != null) {
                new Handler(Looper.getMainLooper()).post(done::a);
            }
        }

        public void g1(String adUnitId, IObjectWrapper wrapper) throws RemoteException {
        }
    }
}
