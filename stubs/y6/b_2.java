// Compile-only stand-in for the library types that the merged bodies of InsetsPaddingListener.b and
// JsonReaderConverter.b name; no job reaches them.
package y6;

import android.util.JsonReader;

import java.io.IOException;

public final class b_2 {
    public interface a_2 {
        Object b(JsonReader jsonReader) throws IOException;
    }

    public static Object a(JsonReader jsonReader) {
        throw new UnsupportedOperationException();
    }
}
