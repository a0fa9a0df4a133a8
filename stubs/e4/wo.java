// Stand-in for Google Mobile Ads' client factory (shrunk name e4.wo), handed to e4.to.
package e4;

public final class wo {
}
