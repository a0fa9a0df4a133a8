/*
 * Holds two unrelated callbacks and a static helper. As a window-insets listener, it moves a view
 * clear of the system bars by setting margins. As a JSON reader callback, it turns an object with
 * a filename and Base64 contents into an x6.f_2 and fails when either field is absent.
 * appendPositionDescription builds messages that include an XML parser's current location.
 */
package app.detail.callbacks;

import android.util.Base64;
import android.util.JsonReader;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener, y6.b_2.a_2 {
    public static final InsetsPaddingListener jsonInstance = new InsetsPaddingListener();
    public static final InsetsPaddingListener insetsInstance = new InsetsPaddingListener();

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // 7: status, navigation and caption bars
        Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Only the left, right and bottom margins are set, and the top margin keeps its layout
        // value. The cast fails if the view's layout params are not margin params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = systemBarInsets.left;
        layoutParams.bottomMargin = systemBarInsets.bottom;
        layoutParams.rightMargin = systemBarInsets.right;
        view.setLayoutParams(layoutParams);
        // Returning CONSUMED stops child views from receiving these insets.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String fileName = null;
        byte[] contents = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals("filename")) {
                fileName = jsonReader.nextString();
                Objects.requireNonNull(fileName, "Null filename");
            } else if (!nextName.equals("contents")) {
                // Unknown keys are skipped, so extra fields do not break parsing.
                jsonReader.skipValue();
            } else {
                String encodedContents = jsonReader.nextString();
                // Decoded with NO_WRAP; malformed Base64 makes Base64.decode throw
                // IllegalArgumentException.
                contents = Base64.decode(encodedContents, Base64.NO_WRAP);
                Objects.requireNonNull(contents, "Null contents");
            }
        }
        jsonReader.endObject();

        // Collects the names of all missing fields, so a single exception reports both when both
        // are absent.
        String missingFields = fileName == null ? " filename" : "";
        if (contents == null) {
            missingFields = d.a_2.c(missingFields, " contents");
        }
        if (!missingFields.isEmpty()) {
            throw new IllegalStateException(d.a_2.c("Missing required properties:", missingFields));
        }
        return new x6.f_2(fileName, contents, null);
    }

    /**
     * Appends the parser's current position and then suffix, and returns the builder's whole
     * contents.
     */
    public static String appendPositionDescription(XmlPullParser xmlPullParser, StringBuilder sb, String suffix) {
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }
}
