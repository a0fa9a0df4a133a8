// Stand-in for Google Mobile Ads' holder of the flag reader (shrunk name e4.zo): d is the shared
// instance, c its flags.
package e4;

public final class zo {
    public static final zo d = new zo();

    public final zs c = new zs();
}
