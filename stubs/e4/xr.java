// Stand-in for Google Mobile Ads' empty ad loader builder (shrunk name e4.xr): a builder with no
// ad listener; e4.pp is the one that gets one.
package e4;

public class xr {
    vn adListener;
}
