// Stand-in for Google Mobile Ads' video options parcel (shrunk name e4.is): takes the options;
// no video ever plays.
package e4;

import app.ads.p;

public final class is {

    public is(p videoOptions) {
    }
}
