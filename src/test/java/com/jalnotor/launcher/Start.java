/*
 * Single Robolectric run that builds the chosen activity, drains the main looper, draws the decor
 * view into an ARGB bitmap and writes that bitmap as a PNG.
 */
package com.jalnotor.launcher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host: -Dstart=activity class (default: the Launcher). It saves a
 * screenshot of the activity's window to target/start/Name.png and prints its path. Not a test:
 * a plain mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("start", "com.jalnotor.launcher.Launcher");
        // An unknown name fails with ClassNotFoundException, and a class that isn't an Activity
        // fails with ClassCastException.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Runs work already posted to the main looper first, so the drawn window reflects it.
        ShadowLooper.idleMainLooper();
        View window = activity.getWindow().getDecorView();
        // A window that hasn't been laid out has size 0, which createBitmap rejects, so each side
        // is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File file = new File("target/start/" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
