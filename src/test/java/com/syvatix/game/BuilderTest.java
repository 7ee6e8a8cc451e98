/*
 * Drives the builder screen under Robolectric, started from the manifest's launcher intent. Dough
 * tiles set the shape and the mask, next moves through the steps and saves, grid picks set
 * ItemSelectionActivity.ResourceId, and touches on img_main stamp children into frm_mask_animated.
 * Static fields such as shape, static_grid_pos, tempPath and tempFullPath outlive one activity,
 * and one test relies on that. Time moves only through the Screens helpers, which also wait for
 * AsyncTasks on the serial executor. Tests block that executor on purpose to catch work that
 * happens during a save.
 */
package com.syvatix.game;

import static com.syvatix.game.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The builder screen, ItemSelectionActivity, started from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuilderTest {

    /**
     * Assumes the grid's adapter is an ItemAdapter. Any other adapter throws ClassCastException.
     */
    private static int[] menu(GridView grid) {
        return ((ItemAdapter) grid.getAdapter()).images;
    }

    @Test
    public void startShowsTheThirdDoughAndTheAdStandIns() {
        // Launching waits for the first AsyncTasks and one frame, so the dough and mask are laid
        // out before they are checked.
        ItemSelectionActivity builder = launch();

        assertTrue(shows(builder.findViewById(R.id.foregroundImage).getBackground(), R.drawable.dough_31));
        assertMaskedBy(builder.findViewById(R.id.frm_mask_animated), R.drawable.dough_3_shadow_hd);
        LinearLayout banner = builder.findViewById(R.id.banner_container);
        // The banner container's first child is the banner ad view.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The interstitial's failure is logged at error level under the ContentValues tag with
        // that exact message.
        assertTrue(ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(log -> log.type == Log.ERROR
                && log.msg.equals("Interstitial ad failed to load: No ad is available")));
        // Still "off" here. The first oven is what switches it on.
        assertEquals("off", AnimationActivity.api_status);
    }

    /**
     * For each tile, shape is 1-based and static_grid_pos is 0-based. rel_three, for example,
     * gives shape 3 and position 2.
     */
    @Test
    public void doughTilesSetShapeMaskAndBackground() {
        ItemSelectionActivity builder = launch();
        int[] tiles = {R.id.rel_one, R.id.rel_two, R.id.rel_three, R.id.rel_four};
        int[] doughs = {R.drawable.dough_11, R.drawable.dough_21, R.drawable.dough_31, R.drawable.dough_41};
        int[] masks = {R.drawable.dough_1_shadow_hd, R.drawable.dough_2_shadow_hd, R.drawable.dough_3_shadow_hd,
                R.drawable.dough_4_shadow_hd};
        for (int i = 0; i < 4; i++) {
            tap(builder, tiles[i]);
            assertEquals(i + 1, ItemSelectionActivity.shape);
            assertEquals(i, ItemSelectionActivity.static_grid_pos);
            assertTrue(shows(builder.findViewById(R.id.foregroundImage).getBackground(), doughs[i]));
            assertMaskedBy(builder.findViewById(R.id.frm_mask_animated), masks[i]);
        }
    }

    @Test
    public void stepOneMenusSetSauceByShapeAndToppings() {
        ItemSelectionActivity builder = launch();
        GridView grid = builder.findViewById(R.id.grid);
        View menus = builder.findViewById(R.id.relativeLayout3);
        // Shape four is chosen before next, so the sauces offered and picked belong to the fourth
        // dough.
        tap(builder, R.id.rel_four);
        tap(builder, R.id.next);

        // Clicked without settle, so the observer is registered before the menu's rows are bound.
        builder.findViewById(R.id.rel_one).performClick();
        int[] changes = {0};
        grid.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        settle();
        assertEquals(View.VISIBLE, menus.getVisibility());
        assertArrayEquals(new int[]{R.drawable.sauce_1_menu_hd, R.drawable.sauce_2_menu_hd, R.drawable.sauce_3_menu_hd,
                R.drawable.sauce_4_menu_hd}, menu(grid));
        // Row images load through Glide on other threads, so the test waits for the first row's
        // image before counting.
        await(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.background_color)).getDrawable() != null);
        // Half a second of frames would show any rebinding loop as notifyDataSetChanged calls.
        pass(500);
        // Binding the rows changes no data, so the grid is not laid out and bound again and again.
        assertEquals(0, changes[0]);
        pick(grid, 2);
        assertEquals(View.GONE, menus.getVisibility());
        // Index two on shape four gives sauce_43_hd. The third-dough builder below gets
        // sauce_32_hd for index one.
        assertTrue(shows(builder.findViewById(R.id.gravy).getBackground(), R.drawable.sauce_43_hd));

        tap(builder, R.id.rel_two);
        pick(grid, 1);
        // The second category's index one gives cheese_22_hd, and the third category's index three
        // gives meat_42_hd.
        assertEquals(R.drawable.cheese_22_hd, builder.ResourceId);
        tap(builder, R.id.rel_three);
        pick(grid, 3);
        assertEquals(R.drawable.meat_42_hd, builder.ResourceId);

        tap(builder, R.id.rel_four);
        assertArrayEquals(new int[]{R.drawable.seafood_1_menu_hd, R.drawable.seafood_2_menu_hd,
                R.drawable.seafood_3_menu_hd, R.drawable.seafood_4_menu_hd}, menu(grid));
        // item_next swaps in the second page of four, hides itself and shows item_back.
        tap(builder, R.id.item_next);
        assertArrayEquals(new int[]{R.drawable.seafood_5_menu_hd, R.drawable.seafood_6_menu_hd,
                R.drawable.seafood_7_menu_hd, R.drawable.seafood_8_menu_hd}, menu(grid));
        assertEquals(View.VISIBLE, builder.findViewById(R.id.item_back).getVisibility());
        assertEquals(View.GONE, builder.findViewById(R.id.item_next).getVisibility());
        pick(grid, 3);
        assertEquals(R.drawable.seafood_8_1_hd, builder.ResourceId);
        // Reopening the menu starts on page one again. Paging forward then back returns the first
        // page's items, so index three gives seafood_4_2_hd.
        tap(builder, R.id.rel_four);
        tap(builder, R.id.item_next);
        tap(builder, R.id.item_back);
        pick(grid, 3);
        assertEquals(R.drawable.seafood_4_2_hd, builder.ResourceId);
    }

    @Test
    public void stepTwoMenusPageVegetablesAndFruitOnly() {
        ItemSelectionActivity builder = launch();
        GridView grid = builder.findViewById(R.id.grid);
        View itemNext = builder.findViewById(R.id.item_next), itemBack = builder.findViewById(R.id.item_back);
        // Two nexts lead to step two, whose first two categories have two pages each.
        tap(builder, R.id.next);
        tap(builder, R.id.next);

        tap(builder, R.id.rel_one);
        tap(builder, R.id.item_next);
        // Index three on the first category's second page gives vegetable_81_hd.
        pick(grid, 3);
        assertEquals(R.drawable.vegetable_81_hd, builder.ResourceId);
        tap(builder, R.id.rel_two);
        assertEquals(R.drawable.fruit_1_menu_hd, menu(grid)[0]);
        tap(builder, R.id.item_next);
        assertEquals(R.drawable.fruit_5_menu_hd, menu(grid)[0]);
        pick(grid, 1);
        assertEquals(R.drawable.fruit_6_hd, builder.ResourceId);

        tap(builder, R.id.rel_three);
        // The third and fourth categories have one page, so both arrows stay hidden.
        assertEquals(View.GONE, itemNext.getVisibility());
        assertEquals(View.GONE, itemBack.getVisibility());
        pick(grid, 0);
        assertEquals(R.drawable.mushroom_12_hd, builder.ResourceId);
        tap(builder, R.id.rel_four);
        assertEquals(View.GONE, itemNext.getVisibility());
        pick(grid, 0);
        assertEquals(R.drawable.addons_1_11_hd, builder.ResourceId);
    }

    /**
     * After next, sauce picks only colour the pizza, while topping picks make each finger down add
     * a 70 by 70 stamp.
     */
    @Test
    public void touchDownStampsThePickedToppingCentredOnTheFinger() {
        ItemSelectionActivity builder = launch();
        GridView grid = builder.findViewById(R.id.grid);
        FrameLayout pizza = builder.findViewById(R.id.frm_mask_animated);
        View surface = builder.findViewById(R.id.img_main);
        tap(builder, R.id.next);

        // A sauce only: touching the pizza stamps nothing.
        tap(builder, R.id.rel_one);
        pick(grid, 0);
        int before = pizza.getChildCount();
        // The count is read before and after, so stamps left by earlier steps do not matter.
        stroke(surface, 100, 120);
        assertEquals(before, pizza.getChildCount());

        tap(builder, R.id.rel_two);
        pick(grid, 0);
        stroke(surface, 100, 120);
        assertEquals(before + 1, pizza.getChildCount());
        ImageView stamp = (ImageView) pizza.getChildAt(before);
        assertTrue(shows(stamp.getDrawable(), R.drawable.cheese_11_hd));
        // The down at (100, 120) puts the stamp at (65, 85): the touch less 35, half the 70 px
        // size, so the stamp is centred on the finger.
        assertEquals(65f, stamp.getX(), 0);
        assertEquals(85f, stamp.getY(), 0);
        assertEquals(70, stamp.getLayoutParams().width);
        assertEquals(70, stamp.getLayoutParams().height);

        // A sauce picked after a topping stops the stamping too.
        tap(builder, R.id.rel_one);
        pick(grid, 1);
        stroke(surface, 40, 200);
        assertEquals(before + 1, pizza.getChildCount());
    }

    @Test
    public void aBuilderOpenedAgainKeepsTheThirdDoughForSauceAndOven() {
        // The first builder picks dough one, and a new builder is launched after it.
        tap(launch(), R.id.rel_one);
        ItemSelectionActivity builder = launch();
        tap(builder, R.id.next);
        tap(builder, R.id.rel_one);
        pick(builder.findViewById(R.id.grid), 1);
        // The second builder still uses the third dough: index one gives sauce_32_hd, and the oven
        // gets Position 2, the 0-based place of tile three.
        assertTrue(shows(builder.findViewById(R.id.gravy).getBackground(), R.drawable.sauce_32_hd));
        tap(builder, R.id.next);
        tap(builder, R.id.next);
        assertEquals(2, shadowOf(builder).getNextStartedActivity().getIntExtra("Position", -1));
    }

    @Test
    public void nextSavesBothImagesAndTheThirdStepOpensTheOven() {
        ItemSelectionActivity builder = launch();
        ImageView[] icons = {builder.findViewById(R.id.image_1), builder.findViewById(R.id.image_2),
                builder.findViewById(R.id.image_3), builder.findViewById(R.id.image_4)};
        tap(builder, R.id.rel_two);
        // Clicked without settle, so the loading GIF is still visible while the save runs. settle
        // then waits for the save and hides it.
        builder.findViewById(R.id.next).performClick();
        assertEquals(View.VISIBLE, builder.findViewById(R.id.pizza_gif).getVisibility());
        settle();
        assertEquals(View.GONE, builder.findViewById(R.id.pizza_gif).getVisibility());
        assertTrue(shows(icons[0].getBackground(), R.drawable.navigator_1_hd));
        // The first next saves and changes the icons but starts no activity.
        assertNull(shadowOf(builder).getNextStartedActivity());

        tap(builder, R.id.rel_one);
        pick(builder.findViewById(R.id.grid), 0);
        tap(builder, R.id.rel_two);
        pick(builder.findViewById(R.id.grid), 0);
        // A topping stamped at the centre while the save is under way is not in the saved pizza, whose
        // centre is checked below.
        CountDownLatch saving = new CountDownLatch(1);
        // Occupies the serial executor until the latch opens. The save task queued by next waits
        // behind it, so the touch below happens before the save has run.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                saving.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        View surface = builder.findViewById(R.id.img_main);
        builder.findViewById(R.id.next).performClick();
        touch(surface, MotionEvent.ACTION_DOWN, surface.getWidth() / 2f, surface.getHeight() / 2f);
        // Lets the touch be handled on the main looper while the save is still blocked.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        saving.countDown();
        settle();
        assertTrue(shows(icons[0].getBackground(), R.drawable.navigator_5_hd));
        assertTrue(shows(icons[3].getBackground(), R.drawable.navigator_8_hd));
        // The masked pizza holds the sauce, clear outside the dough; the full one holds the dough too.
        Bitmap masked = BitmapFactory.decodeFile(ItemSelectionActivity.tempPath);
        Bitmap full = BitmapFactory.decodeFile(ItemSelectionActivity.tempFullPath);
        View view = builder.findViewById(R.id.foregroundImage);
        assertEquals(view.getWidth(), masked.getWidth());
        // The masked image's centre must equal the sauce art's pixel at (100, 100), not a stamp
        // drawn there during the save.
        assertEquals(art(R.drawable.sauce_21_hd).getPixel(100, 100), masked.getPixel(masked.getWidth() / 2, masked.getHeight() / 2));
        // Two pixels in from the left edge lies outside the dough, so the masked image is
        // transparent there.
        assertEquals(0, Color.alpha(masked.getPixel(2, masked.getHeight() / 2)));
        // x is scaled by 12/200, so the sample lands at art x 12 on the dough_21 art whatever the
        // saved width.
        assertEquals(art(R.drawable.dough_21).getPixel(12, 100), full.getPixel(full.getWidth() * 12 / 200, full.getHeight() / 2));
        assertNull(shadowOf(builder).getNextStartedActivity());

        tap(builder, R.id.next);
        Intent oven = shadowOf(builder).getNextStartedActivity();
        assertEquals(AnimationActivity.class.getName(), oven.getComponent().getClassName());
        // Tile two sends Position 1, the tile's 0-based place.
        assertEquals(1, oven.getIntExtra("Position", -1));
        // Only one activity is started for the oven.
        assertNull(shadowOf(builder).getNextStartedActivity());
    }

    @Test
    public void backOpensTheRateDialog() {
        assertBackOpensTheRateDialog(launch());
    }

    @Test
    public void dialogShowsTheItemsAndItsNextArrowOnlyForFour() {
        ItemSelectionActivity builder = launch();
        int[] items = {R.drawable.fruit_1_menu_hd, R.drawable.fruit_2_menu_hd};

        // Two items with a page count of 2: the next arrow stays hidden.
        builder.dialog(items, 2);
        Dialog plain = ShadowDialog.getLatestDialog();
        assertTrue(plain.isShowing());
        assertEquals(View.GONE, plain.findViewById(R.id.item_next).getVisibility());

        // The same two items with 4 show the arrow. The second argument sets the paging, not the
        // number of items, which stays two.
        builder.dialog(items, 4);
        Dialog paged = ShadowDialog.getLatestDialog();
        GridView grid = paged.findViewById(R.id.grid);
        assertTrue(Arrays.equals(items, menu(grid)));
        assertEquals(2, grid.getAdapter().getCount());
        View next = paged.findViewById(R.id.item_next);
        assertEquals(View.VISIBLE, next.getVisibility());
        // Tapping next hides it and shows item_back in the same dialog.
        tap(next);
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, paged.findViewById(R.id.item_back).getVisibility());
    }
}
