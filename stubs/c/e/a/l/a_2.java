// Stand-in for StorageChooser's folder list opener (shrunk c.e.a.l.a_2), which no registry serves:
// b(path, config) shows the folder dialog c.e.a.j.b_2 at that path.
package c.e.a.l;

import android.os.Bundle;

public final class a_2 {
    public static void b(String path, c.e.a.k.a_2 config) {
        c.e.a.j.b_2 chooser = new c.e.a.j.b_2();
        Bundle args = new Bundle();
        args.putString("path", path);
        chooser.setArguments(args);
        chooser.show(config.a, "storagechooser_dialog");
    }
}
