/*
 * One stateless class fills two roles through two shared instances: a bottom-navigation reselect
 * listener that does nothing, and a y6.b_2.a_2 reader that hands the JsonReader to y6.b_2.a.
 */
package app.main;

import android.util.JsonReader;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;

public final class JsonReaderConverter implements BottomNavigationView.OnNavigationItemReselectedListener, y6.b_2.a_2 {
    public static final JsonReaderConverter navigationInstance = new JsonReaderConverter();
    public static final JsonReaderConverter jsonInstance = new JsonReaderConverter();

    /** Reselecting the shown tab leaves it as it is. */
    @Override
    public void onNavigationItemReselected(MenuItem item) {
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        // An IOException from the read passes up unchanged.
        return y6.b_2.a(jsonReader);
    }

}
