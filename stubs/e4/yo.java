// Stand-in for Google Mobile Ads' client holder (shrunk name e4.yo): f is the shared instance,
// b its client factory.
package e4;

public final class yo {
    public static final yo f = new yo();

    public final wo b = new wo();
}
