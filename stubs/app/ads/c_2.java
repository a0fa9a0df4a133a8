// Stand-in for Google Mobile Ads' AdLoader (shrunk names app.ads.c_2 and b3.c_2): holds what the
// code's load call uses: a turns the request into what the loader c takes, b is the context.
package app.ads;

import android.content.Context;

import e4.do_;
import e4.wr;

public final class c_2 {
    public final do_ a;
    public final Context b;
    public final wr c;

    public c_2(Context context, wr loader, do_ requestConverter) {
        this.a = requestConverter;
        this.b = context;
        this.c = loader;
    }
}
