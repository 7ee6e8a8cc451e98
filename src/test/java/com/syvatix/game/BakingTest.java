/*
 * Drives the baking screen under Robolectric. Each test builds a pizza with Screens.bake on one
 * dough tile, then moves the paused clock with pass or waitForBake and checks views, backgrounds
 * and started intents. The share, boil, home, foreground and mask views go back to visible
 * together when a bake ends. The count of visible progress images shows how far the bake has got.
 * Static fields set in the builder, such as ItemSelectionActivity.tempPath and
 * AnimationActivity.api_status, are read here after the oven opens.
 */
package com.syvatix.game;

import static com.syvatix.game.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The baking screen, AnimationActivity, opened by the builder at its third step. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BakingTest {

    /**
     * The progress images the bake reveals. shownProgress counts the visible ones whatever their
     * order, so a test can read 0 before the first reveal and 19 at the end.
     */
    private static final int[] PROGRESS = {R.id.imagess_1, R.id.imagess_2, R.id.imagess_3, R.id.imagess_4,
            R.id.imagess_5, R.id.imagess_6, R.id.imagess_7, R.id.imagess_8, R.id.imagess_9, R.id.imagess_10,
            R.id.imagess_11, R.id.imagess_12, R.id.imagess_13, R.id.imagess_14, R.id.imagess_15, R.id.imagess_16,
            R.id.imagess_17, R.id.imagess_18, R.id.imagess_19};

    /**
     * A missing id makes findViewById return null, so this throws NullPointerException instead of
     * failing an assertion.
     */
    private static int visibility(AnimationActivity baking, int id) {
        return baking.findViewById(id).getVisibility();
    }

    /**
     * The five views tested here are gone while baking and visible once the pizza is finished.
     * Each view's resource entry name goes into the failure message, so a failure names the view
     * that differs.
     */
    private static void assertControls(AnimationActivity baking, int visibility) {
        for (int id : new int[]{R.id.share, R.id.boile, R.id.home, R.id.foregroundImage, R.id.frm_mask_animated}) {
            assertEquals(baking.getResources().getResourceEntryName(id), visibility, visibility(baking, id));
        }
    }

    /**
     * Adds one for each visible id, so the result runs from 0 to 19.
     */
    private static int shownProgress(AnimationActivity baking) {
        int shown = 0;
        for (int id : PROGRESS) {
            shown += visibility(baking, id) == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    /**
     * Dough tile two: the oven starts from the masked pizza file the builder saved, and when the
     * bake ends it shows the finished pizza under the second shape's mask.
     */
    @Test
    public void bakeEndsWithTheSavedPizzaUnderTheDoughMask() {
        AnimationActivity baking = bake(R.id.rel_two);
        ImageView pathImage = baking.findViewById(R.id.path_image);
        Bitmap built = BitmapFactory.decodeFile(ItemSelectionActivity.tempPath);
        // sameAs compares size and pixels, so the background must be the decoded file unchanged.
        assertTrue(((BitmapDrawable) pathImage.getBackground()).getBitmap().sameAs(built));
        assertTrue(shows(baking.findViewById(R.id.back_image).getBackground(), R.drawable.dough_21_hd));
        ImageView smoke = baking.findViewById(R.id.smoke);
        // The smoke GIF loads on Glide's threads, so await polls the main looper for up to ten
        // seconds until the drawable arrives.
        await(() -> smoke.getDrawable() instanceof GifDrawable);
        assertControls(baking, View.GONE);

        waitForBake();
        File saved = new File(baking.getExternalFilesDir("Temp"), "temp_images.png");
        Bitmap pizza = BitmapFactory.decodeFile(saved.getPath());
        // The saved image is as wide as after_fry_full as laid out.
        assertEquals(baking.findViewById(R.id.after_fry_full).getWidth(), pizza.getWidth());
        FrameLayout foreground = baking.findViewById(R.id.foregroundImage);
        assertTrue(((BitmapDrawable) foreground.getBackground()).getBitmap().sameAs(pizza));
        assertMaskedBy(baking.findViewById(R.id.frm_mask_animated), R.drawable.dough_2_shadow_hd);
        assertControls(baking, View.VISIBLE);
        // Dough_21 art at the start and dough_23 art at the end show that the back image changes
        // during the sequence.
        assertTrue(shows(baking.findViewById(R.id.back_image).getBackground(), R.drawable.dough_23_hd));
    }

    /**
     * Dough tile four, checked step by step. pass moves in 100 ms steps, so the clock stands at
     * 3.1 s, 3.5 s, 6.5 s, 9.3 s, 11.5 s and 13.3 s at the checks.
     */
    @Test
    public void bakeSequenceRunsTheCookingSceneAndTheProgressImagesInTime() {
        AnimationActivity baking = bake(R.id.rel_four);
        View scene = baking.findViewById(R.id.anim_relative);
        // At 3.1 s the scene has switched and the cooking views show, but no progress image has
        // appeared yet.
        pass(3100);
        assertTrue(shows(scene.getBackground(), R.drawable.scene_2_bg_hd));
        assertEquals(View.VISIBLE, visibility(baking, R.id.coll));
        assertEquals(View.VISIBLE, visibility(baking, R.id.anim_ids));
        assertEquals(0, shownProgress(baking));
        // pass(310) runs four 100 ms steps, so the clock reaches 3.5 s and exactly one progress
        // image shows.
        pass(310);
        assertEquals(1, shownProgress(baking));
        pass(3000);
        // At 6.5 s the back image shows the fourth shape's dough_42 art.
        assertTrue(shows(baking.findViewById(R.id.back_image).getBackground(), R.drawable.dough_42_hd));
        // At 9.3 s all nineteen images show and anim_ids is hidden, but the controls are still
        // gone.
        pass(2800);
        assertEquals(19, shownProgress(baking));
        assertEquals(View.GONE, visibility(baking, R.id.anim_ids));
        assertControls(baking, View.GONE);
        // At 11.5 s the scene background is back, after_own shows and coll is hidden.
        pass(2200);
        assertTrue(shows(scene.getBackground(), R.drawable.background__));
        assertEquals(View.VISIBLE, visibility(baking, R.id.after_own));
        assertEquals(View.GONE, visibility(baking, R.id.coll));
        // At 13.3 s the linear strip shows with the navigator_9 icon and the controls return.
        pass(1800);
        assertEquals(View.VISIBLE, visibility(baking, R.id.linear));
        assertTrue(shows(((ImageView) baking.findViewById(R.id.image_1)).getBackground(), R.drawable.navigator_9_hd));
        assertControls(baking, View.VISIBLE);
    }

    /** Each interstitial that loads reports through its listener that no ad came. */
    private static long interstitialErrors() {
        // ShadowLog keeps every line logged during the test, so the count includes the builder's
        // load as well as each oven's.
        return ShadowLog.getLogsForTag("ContentValues").stream()
                .filter(log -> log.msg.startsWith("Interstitial ad failed to load")).count();
    }

    @Test
    public void interstitialLoadsOnlyInTheFirstOvenAfterTheBuilder() {
        AnimationActivity first = bake(R.id.rel_one);
        // The builder's own interstitial and the first oven's.
        assertEquals(2, interstitialErrors());
        // The builder test sees "off" right after launch, so the first oven is what switches it
        // on.
        assertEquals("on", AnimationActivity.api_status);

        // A second oven built from the same intent, with api_status now on, logs no new failure.
        Robolectric.buildActivity(AnimationActivity.class, first.getIntent()).setup();
        assertEquals(2, interstitialErrors());
    }

    /**
     * Tile three, after the bake: menus open from the category tiles, item_next pages them, and a
     * stroke on img_main adds one stamp per finger down.
     */
    @Test
    public void finishingToppingsArePickedAndStamped() {
        AnimationActivity baking = bake(R.id.rel_three);
        waitForBake();
        GridView grid = baking.findViewById(R.id.gridview);
        FrameLayout pizza = baking.findViewById(R.id.frm_mask_animated);
        View surface = baking.findViewById(R.id.img_main);

        // Tapping the first category opens relativeLayout4, and picking an item closes it again.
        tap(baking, R.id.rel_one);
        assertEquals(View.VISIBLE, visibility(baking, R.id.relativeLayout4));
        tap(baking, R.id.item_next);
        pick(grid, 0);
        assertEquals(View.GONE, visibility(baking, R.id.relativeLayout4));
        // The finger goes down at (120, 90). The stamp lands at (85, 55), 35 px up and left of the
        // touch, and the move and lift add no further children.
        stroke(surface, 120, 90);
        assertEquals(1, pizza.getChildCount());
        ImageView stamp = (ImageView) pizza.getChildAt(0);
        assertTrue(shows(stamp.getDrawable(), R.drawable.ketchup_3_1_hd));
        assertEquals(85f, stamp.getX(), 0);
        assertEquals(55f, stamp.getY(), 0);

        tap(baking, R.id.rel_two);
        pick(grid, 3);
        // The second category's fourth item sets ResourceId to herbs_5_1_hd, the art the next
        // stamp would draw.
        assertEquals(R.drawable.herbs_5_1_hd, baking.ResourceId);
        tap(baking, R.id.rel_three);
        pick(grid, 1);
        // Any of the six candy_2 variants is accepted for the third category's second item.
        List<Integer> candy = Arrays.asList(R.drawable.candy_2_1_hd, R.drawable.candy_2_2_hd, R.drawable.candy_2_3_hd,
                R.drawable.candy_2_4_hd, R.drawable.candy_2_5_hd, R.drawable.candy_2_6_hd);
        assertTrue(candy.contains(baking.ResourceId));
        // On the next page the fourth item is the single candy_3_hd resource.
        tap(baking, R.id.item_next);
        pick(grid, 3);
        assertEquals(R.drawable.candy_3_hd, baking.ResourceId);
        // Opening the fourth menu without picking leaves ResourceId at candy_3_hd. The stroke
        // still stamps, which makes two children.
        tap(baking, R.id.rel_four);
        assertEquals(R.drawable.cheese_1_menu_hd, ((ItemAdapter) grid.getAdapter()).images[0]);
        stroke(surface, 50, 50);
        assertEquals(2, pizza.getChildCount());
    }

    @Test
    public void shareOffersTheStoreLink() {
        AnimationActivity baking = bake(R.id.rel_one);
        waitForBake();
        tap(baking, R.id.share);
        // getNextStartedActivity returns the oldest started intent not yet read and removes it
        // from the queue.
        Intent chooser = shadowOf(baking).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the end of the text is checked, so wording before the store link can change freely.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.syvatix.game"));
    }

    /**
     * The saved file is deleted first, so its existence at the end proves that the second bake
     * wrote it again.
     */
    @Test
    public void boilHidesTheControlsAndBakesAgain() {
        AnimationActivity baking = bake(R.id.rel_one);
        waitForBake();
        File saved = new File(baking.getExternalFilesDir("Temp"), "temp_images.png");
        assertTrue(saved.delete());
        // Boil hides the controls and after_own at once, without waiting for the clock.
        tap(baking, R.id.boile);
        assertControls(baking, View.GONE);
        assertEquals(View.GONE, visibility(baking, R.id.after_own));
        // The second bake follows the first one's timing: the scene switches by 3.1 s.
        pass(3100);
        assertTrue(shows(baking.findViewById(R.id.anim_relative).getBackground(), R.drawable.scene_2_bg_hd));
        assertControls(baking, View.GONE);
        // 14.1 s after boil the controls are back and the pizza file has been saved.
        pass(11000);
        assertControls(baking, View.VISIBLE);
        assertTrue(saved.exists());
    }

    @Test
    public void homeReturnsToTheBuilder() {
        AnimationActivity baking = bake(R.id.rel_one);
        waitForBake();
        tap(baking, R.id.home);
        // Home both finishes the oven and starts the builder.
        assertTrue(baking.isFinishing());
        Intent builder = shadowOf(baking).getNextStartedActivity();
        assertEquals(ItemSelectionActivity.class.getName(), builder.getComponent().getClassName());
    }

    @Test
    public void backOpensTheRateDialog() {
        AnimationActivity baking = bake(R.id.rel_one);
        // The rate dialog is opened and used while the bake is still running.
        assertBackOpensTheRateDialog(baking);
        // Later, chosen during the bake, ends it: the rest of the sequence shows no dialog or controls.
        waitForBake();
        // The latest dialog after the sequence is not a ProgressDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertControls(baking, View.GONE);
    }

    @Test
    public void pressBoilAndSmokeAnimate() {
        AnimationActivity baking = bake(R.id.rel_one);
        // press_boil is called directly. It shows after_own and starts the progress images from
        // zero.
        baking.press_boil();
        assertEquals(View.VISIBLE, visibility(baking, R.id.after_own));
        assertEquals(0, shownProgress(baking));
        // After 2.9 s, nine images show, and the ninth id is among them. So they appear in the
        // order of PROGRESS.
        pass(2900);
        assertEquals(9, shownProgress(baking));
        assertEquals(View.VISIBLE, visibility(baking, R.id.imagess_9));

        ImageView smoke = baking.findViewById(R.id.smoke);
        // Smoke sets an animation on the view. The test drives it by hand instead of letting the
        // looper run it.
        baking.Smoke(smoke);
        Animation spin = smoke.getAnimation();
        // The view and its parent are both 100 by 100 for the check.
        spin.initialize(100, 100, 100, 100);
        spin.setStartTime(0);
        Transformation turn = new Transformation();
        // At 1050 ms, the point (50, 50) maps onto itself while (0, 0) moves by at least one pixel
        // in x. This shows the smoke turns about the view's centre.
        spin.getTransformation(1050, turn);
        float[] points = {0, 0, 50, 50};
        turn.getMatrix().mapPoints(points);
        assertNotEquals(0f, points[0], 1f);
        assertEquals(50f, points[2], 0.01f);
        assertEquals(50f, points[3], 0.01f);
    }
}
