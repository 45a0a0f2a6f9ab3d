/*
 * Runs against the server that MallTest starts, with the same waitFor and texts helpers the tests
 * use. The fixed screen qualifiers and native graphics mode give the decor view a real size and
 * real pixels to draw into a bitmap.
 */
package com.mivevel.android_mall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): opens the start screen against the
 * server stand-in, prints its texts and saves target/start-screen.png.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Starter extends MallTest {

    @Test
    public void start() throws Exception {
        // current_tab is left as it is; the cast below expects the home tab to open.
        ActivityMainTab activity = Robolectric.buildActivity(ActivityMainTab.class).setup().get();
        FragmentHome2 home = (FragmentHome2) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        waitFor(() -> home.dataList != null);
        // A second pass runs work posted while the list was being built, so the drawn screen
        // includes it.
        waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        System.out.println("== Texts on the start screen");
        for (String text : texts(root)) System.out.println(text);
        // The bitmap takes the decor view's laid-out size, and ARGB_8888 keeps full colour for the
        // PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + file.getAbsolutePath());
    }
}
