/*
 * Starts the launcher splash screen under Robolectric on a 360x640dp xhdpi screen with native
 * graphics, so the views really draw. It renders the window's decor view into a bitmap, saves it
 * as a PNG, prints the application and activity class names, and then prints the visible text of
 * the view tree.
 */
package com.garlenor.searchlight;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlenor.searchlight.activities.GarleNorSplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: with the backend stand-in running, the app starts under Robolectric
 * from its manifest (SearchlightApplication, then the launcher activity); the screen it opens is
 * saved as target/screenshots/start.png and its text is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        // visible() attaches the window so the decor view is measured and laid out; without it the
        // width and height below could be zero, and Bitmap.createBitmap throws on a zero size.
        Activity launcher = Robolectric.buildActivity(GarleNorSplashScreen.class).setup().visible().get();
        View screen = launcher.getWindow().getDecorView();
        // The bitmap has the decor view's pixel size: for example, 360dp at xhdpi's density of 2
        // gives 720 pixels wide.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/start.png");
        // Creates target/screenshots if it is missing; the result is ignored, so a failure shows
        // up as a FileNotFoundException from the stream below.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getApplication().getClass().getSimpleName() + ", showing "
                + launcher.getClass().getSimpleName() + " (screenshot: " + file.getAbsolutePath() + ")");
        printText(screen);
    }

    /**
     * Walks the tree depth first, printing a view before its children, so texts come out in layout
     * order; isShown() skips views hidden themselves or by any ancestor, and empty texts are left
     * out.
     */
    private static void printText(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
