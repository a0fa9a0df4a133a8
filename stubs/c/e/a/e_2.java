// Stand-in for StorageChooser's chooser (shrunk c.e.a.e_2), which no registry serves. Its statics
// carry the config (d) and the path callback (e) to the folder dialog c.e.a.j.b_2, which also
// keeps the last chosen path in h.
package c.e.a;

import android.app.Activity;
import android.app.Dialog;

public final class e_2 {
    public static Dialog c;
    public static c.e.a.k.a_2 d;
    public static d_2 e;
    /** The library's other listeners; set by the caller, never called here. */
    public static Object f;
    public static Object g;
    public static String h;

    public final Activity b;

    public e_2(Activity activity, c.e.a.k.a_2 config) {
        b = activity;
        d = config;
    }

    /** Receives the absolute path of the chosen folder. */
    public interface d_2 {
        void a(String path);
    }
}
