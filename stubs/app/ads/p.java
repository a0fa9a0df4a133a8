// Stand-in for Google Mobile Ads' video options (shrunk name app.ads.p) and their builder p.a_2:
// takes the start-muted flag that the code sets; no video ever plays.
package app.ads;

public final class p {

    public p(a_2 builder) {
    }

    public static final class a_2 {
        public boolean a;
    }
}
