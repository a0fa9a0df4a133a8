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

/**
 * Serves as a window-insets listener and as a JSON record reader; the two static instances differ
 * only in intended use.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener, y6.b_2.a_2 {
    public static final InsetsPaddingListener jsonInstance = new InsetsPaddingListener();
    public static final InsetsPaddingListener insetsInstance = new InsetsPaddingListener();

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // 7: status, navigation and caption bars
        Insets systemBarInsets = insets.getInsets(7);
        // Requires the view's layout params to be MarginLayoutParams, or the cast throws.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Left, bottom and right bars become margins; the top margin is left unchanged.
        layoutParams.leftMargin = systemBarInsets.left;
        layoutParams.bottomMargin = systemBarInsets.bottom;
        layoutParams.rightMargin = systemBarInsets.right;
        view.setLayoutParams(layoutParams);
        // Consumed insets are not passed on to child views.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String str = null;
        byte[] bArr = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals("filename")) {
                str = jsonReader.nextString();
                Objects.requireNonNull(str, "Null filename");
            } else if (!nextName.equals("contents")) {
                jsonReader.skipValue();
            } else {
                String nextString = jsonReader.nextString();
                // Flag 2 is NO_WRAP, so the text is expected without line breaks.
                bArr = Base64.decode(nextString, 2);
                Objects.requireNonNull(bArr, "Null contents");
            }
        }
        jsonReader.endObject();

        // Names of missing fields are collected so one exception reports all of them.
        String str2 = str == null ? " filename" : "";
        if (bArr == null) {
            str2 = d.a_2.c(str2, " contents");
        }
        if (!str2.isEmpty()) {
            throw new IllegalStateException(d.a_2.c("Missing required properties:", str2));
        }
        return new x6.f_2(str, bArr, null);
    }

    /**
     * Appends the parser's current position and then str, and returns the builder's whole
     * contents.
     */
    public static String appendPositionDescription(XmlPullParser xmlPullParser, StringBuilder sb, String str) {
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }
}
