// Stand-in for one of StorageChooser's default listeners (shrunk c.e.a.d_2), which no registry
// serves; SettingsActivity2 creates it and nothing calls it.
package c.e.a;

public final class d_2 {
    public d_2(e_2 chooser) {
    }
}
