/*
 * Renders one screen to a PNG for viewing. The activity name comes from the activity system
 * property, defaulting to MoreSurpriseActivity, and is looked up in the app's package. The
 * activity is driven through create, start, resume and visible so that its window is attached and
 * laid out. The decor view is then drawn with native graphics into an ARGB_8888 bitmap of the
 * window's size.
 */
package com.vivo.newfeaturedemo.v;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Start example, not part of the normal test run: starts the screen named by -Dactivity= and
 * draws its window into target/SCREEN.png.
 * mvn test -Dtest=StartScreen -Dactivity=DemoPhoto1Activity
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "MoreSurpriseActivity");
        Class<? extends Activity> screen = Class.forName("com.vivo.newfeaturedemo.v." + name)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen).create().start().resume().visible().get();
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist or opening the stream fails; the absolute path
        // is printed so the image is easy to find.
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
