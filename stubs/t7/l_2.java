// Stand-in for Firebase Remote Config's value reader (shrunk name t7.l_2): c holds the activated
// values (always empty here, as a fetch never reaches a server), d the in-app defaults. A cache is
// just its key/value map.
package t7;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class l_2 {
    public final Map<String, String> c = new HashMap<>();
    public final Map<String, String> d = new HashMap<>();

    /** The value of key in cache as a Long, or null when it has none or it is no number. */
    public static Long c(Map<String, String> cache, String key) {
        String value = cache.get(key);
        if (value == null) {
            return null;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The values that cache holds. */
    public static Map<String, String> b(Map<String, String> cache) {
        return cache;
    }

    /** Reports that an activated value of key was read; nothing listens here. */
    public void a(String key, Map<String, String> values) {
    }

    public static void e(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
