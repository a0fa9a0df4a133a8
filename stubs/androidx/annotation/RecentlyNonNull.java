// Stand-in for androidx.annotation.RecentlyNonNull, the marker that Google's SDKs put on their
// API and that no served library has: a marker only.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
