// Stand-in for StorageChooser's default path callback (shrunk c.e.a.b_2), which no registry
// serves; SettingsActivity2 sets its own callback first, so this one only has to exist.
package c.e.a;

public final class b_2 implements e_2.d_2 {
    public b_2(e_2 chooser) {
    }

    @Override
    public void a(String path) {
    }
}
