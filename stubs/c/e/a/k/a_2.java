// Stand-in for StorageChooser's config (shrunk c.e.a.k.a_2), which no registry serves; it holds
// the options that SettingsActivity2 sets. The chooser here reads a (where to show the dialog) and
// b (the folder to start at); it always lists folders only, as o = "dir" asks.
package c.e.a.k;

import android.app.FragmentManager;

public final class a_2 {
    public FragmentManager a;
    public String b;
    public boolean c;
    public boolean d;
    public int e;
    public boolean f;
    public boolean g;
    public boolean h;
    public boolean i;
    public boolean j;
    public boolean k;
    public boolean l;
    public boolean m;
    public boolean n;
    public String o;
    public Object p;
    public int[] q;
    public Object r;
}
