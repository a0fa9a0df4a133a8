package app.main;

import android.util.JsonReader;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;

/**
 * One class serves both interfaces. The two static instances are separate objects with identical
 * behaviour.
 */
public final class JsonReaderConverter implements BottomNavigationView.a_2, y6.b_2.a_2 {
    public static final JsonReaderConverter navigationInstance = new JsonReaderConverter();
    public static final JsonReaderConverter jsonInstance = new JsonReaderConverter();

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        return y6.b_2.a(jsonReader);
    }

}
