// Stand-in for one of StorageChooser's default listeners (shrunk c.e.a.c_2), which no registry
// serves; SettingsActivity2 creates it and nothing calls it.
package c.e.a;

public final class c_2 {
    public c_2(e_2 chooser) {
    }
}
