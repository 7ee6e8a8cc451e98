/*
 * Starts MainActivity and checks that a finger down on the main view draws the fruit art into
 * test_image's bitmap, while move and lift draw nothing.
 */
package com.syvatix.game;

import static com.syvatix.game.Screens.art;
import static com.syvatix.game.Screens.touch;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The stamp screen, MainActivity, started by an explicit intent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void touchDownStampsTheFruitIntoTheShownBitmap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity stamps = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) stamps.findViewById(R.id.test_image)).getDrawable()).getBitmap();
        View surface = stamps.findViewById(R.id.main);
        // The colour of the fruit art at (24, 24), expected near the centre of the stamp.
        int fruit = art(R.drawable.fruit_2_hd).getPixel(24, 24);

        touch(surface, MotionEvent.ACTION_DOWN, 100, 100);
        // 50x50, centred on the finger and drawn 150 px lower.
        assertEquals(fruit, shown.getPixel(100, 250));
        // The touch point itself stays transparent, because the stamp is drawn lower.
        assertEquals(0, shown.getPixel(100, 100));

        touch(surface, MotionEvent.ACTION_MOVE, 200, 60);
        touch(surface, MotionEvent.ACTION_UP, 200, 60);
        // (200, 185) lies inside the square a down at (200, 60) would fill, 185 to 235 in y. It
        // stays empty, and the first stamp remains.
        assertEquals(0, shown.getPixel(200, 185));
        assertEquals(fruit, shown.getPixel(100, 250));
    }
}
