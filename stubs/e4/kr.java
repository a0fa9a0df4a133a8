// Stand-in for Google Mobile Ads' ad request (shrunk name e4.kr), built from an e4.jr.
package e4;

public final class kr {

    public kr(jr builder) {
    }
}
