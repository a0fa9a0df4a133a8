// Stand-in for Firebase Remote Config (shrunk name s7.d_2): serves the in-app defaults that
// setDefaultsAsync reads from an XML defaults resource
// (<defaultsMap><entry><key/><value/></entry></defaultsMap>). There is no server: fetchAndActivate
// fails, so no value is ever activated and the defaults are what every read gets.
package s7;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import t7.l_2;

public final class d_2 {
    private static final Pattern TRUE = Pattern.compile("1|true|t|yes|y|on", Pattern.CASE_INSENSITIVE);
    private static d_2 instance;

    public final l_2 h = new l_2();
    private final Context context;

    private d_2(Context context) {
        this.context = context;
    }

    /** The one instance, which reads its defaults with the application's resources. */
    public static synchronized d_2 getInstance(Context context) {
        if (instance == null) {
            instance = new d_2(context.getApplicationContext());
        }
        return instance;
    }

    /** Makes the entries of the XML resource the defaults (done before this returns). */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        defaults.put(key, value);
                    }
                    if ("entry".equals(parser.getName())) {
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) {
                        key = parser.getText();
                    } else if (tag.equals("value")) {
                        value = parser.getText();
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        }
        synchronized (h) {
            h.d.clear();
            h.d.putAll(defaults);
        }
        return Tasks.forResult(null);
    }

    /** Fails: there is no server to fetch from, so nothing is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IOException("Remote Config stand-in: no server to fetch from, nothing activated"));
    }

    /** The boolean value of key ("1", "true", "t", "yes", "y", "on" are true); false when unset. */
    public boolean a(String key) {
        String value = value(key);
        return value != null && TRUE.matcher(value).matches();
    }

    /** The string value of key; "" when unset. */
    public String b(String key) {
        String value = value(key);
        return value != null ? value : "";
    }

    private String value(String key) {
        synchronized (h) {
            String value = h.c.get(key);
            return value != null ? value : h.d.get(key);
        }
    }
}
