// Stand-in for Google Mobile Ads' internal ad error (shrunk name e4.tn), which app.ads.AdError
// converts to: code, message, domain and cause.
package e4;

public final class tn {
    public final int a;
    public final String b;
    public final String c;
    public final tn d;

    public tn(int code, String message, String domain, tn cause, Object responseInfo) {
        this.a = code;
        this.b = message;
        this.c = domain;
        this.d = cause;
    }
}
