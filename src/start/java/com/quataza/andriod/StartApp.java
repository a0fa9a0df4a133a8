/*
 * Launches the app's launcher activity under Robolectric with native graphics on a fixed 360x640dp
 * xhdpi screen. It then prints the visible texts to standard output and renders the decor view
 * into a PNG. The activity class comes from the package manager's launch intent, so it follows the
 * manifest. The main looper is drained only after a pause, so results posted by other threads land
 * before the view tree is read and drawn.
 */
package com.quataza.andriod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README): opens the launcher activity under Robolectric as the launcher
 * does, prints the texts on the screen and writes a PNG of it (-Dscreen=path, default
 * target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the manifest's launcher entry; with no such entry this
        // would be null and the next line would throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, post-create, resume and visible, so the views are attached
        // and laid out at the configured screen size before they are drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Let the start-up and the dashboard's background loads post their results
        Thread.sleep(1000);
        // Runs everything queued on the main looper, including results posted during the sleep;
        // idling before the sleep would miss them.
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size; a full-window decor at 360x640dp and
        // xhdpi (2x) gives 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String path = System.getProperty("screen", "target/screen.png");
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the encoder ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + path);
    }

    /**
     * Walks the tree depth-first in child order and prints each non-empty text. A view that is
     * INVISIBLE or GONE is skipped with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
