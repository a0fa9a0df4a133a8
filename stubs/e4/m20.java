// Stand-in for Google Mobile Ads' mediation adapter creator (shrunk name e4.m20): there are no
// adapters.
package e4;

public final class m20 {
}
