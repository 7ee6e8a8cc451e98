package com.syvatix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bumptech.glide.Glide;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the tests do as a person would: start, wait, tap, touch; and what they look at. */
final class Screens {

    /** The launcher activity of the manifest, started as the home screen would. */
    static ItemSelectionActivity launch() {
        // Frames then run as the clock passes, and don't move it on by themselves.
        ShadowChoreographer.setPaused(true);
        // A Glide of its own: a load that an earlier test left running posted its end to that
        // test's main looper, so a load of the same image here would join it and never end.
        try {
            Method tearDown = Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(ItemSelectionActivity.class.getName(), intent.getComponent().getClassName());
        ItemSelectionActivity builder = Robolectric.buildActivity(ItemSelectionActivity.class, intent).setup().get();
        settle();
        return builder;
    }

    /** Builds a pizza on dough tile doughTile, with a sauce, and presses next until the oven opens. */
    static AnimationActivity bake(int doughTile) {
        ItemSelectionActivity builder = launch();
        tap(builder, doughTile);
        tap(builder, R.id.next);
        tap(builder, R.id.rel_one);
        pick(builder.findViewById(R.id.grid), 0);
        tap(builder, R.id.next);
        tap(builder, R.id.next);
        Intent oven = shadowOf(builder).getNextStartedActivity();
        AnimationActivity baking = Robolectric.buildActivity(AnimationActivity.class, oven).setup().get();
        settle();
        return baking;
    }

    /** Lets the bake sequence run to its end, when the finished pizza and its controls show. */
    static void waitForBake() {
        pass(14000);
    }

    /** Lets time pass: the main looper's delays and the AsyncTasks. */
    static void pass(long millis) {
        for (long passed = 0; passed < millis; passed += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            drain();
        }
    }

    /** A person's pause: the AsyncTasks started so far end, and a frame is laid out and drawn. */
    static void settle() {
        drain();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** Waits for the AsyncTasks started so far, then runs what they posted to the main looper. */
    private static void drain() {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        try {
            assertTrue(done.await(30, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits, for up to ten seconds, for what other threads hand to the main looper (Glide's loads). */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        assertTrue(view.performClick());
        settle();
    }

    /** Taps the grid item at position, once the grid has laid out its items. */
    static void pick(GridView grid, int position) {
        ShadowLooper.idleMainLooper();
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        settle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger put down at (x, y), moved and lifted. */
    static void stroke(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(view, MotionEvent.ACTION_UP, x + 30, y + 20);
        settle();
    }

    static Bitmap art(int drawable) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable, options);
    }

    /** True when the drawable shows the art of that resource. */
    static boolean shows(Drawable drawable, int art) {
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().sameAs(art(art));
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Fills the masked layout with an opaque child for a moment and checks, on a grid of points,
     * that it shows exactly where the mask art is opaque.
     */
    static void assertMaskedBy(MaskableFrameLayout layout, int mask) {
        View fill = new View(layout.getContext());
        fill.setBackgroundColor(Color.RED);
        layout.addView(fill, new ViewGroup.LayoutParams(layout.getWidth(), layout.getHeight()));
        fill.layout(0, 0, layout.getWidth(), layout.getHeight());
        Bitmap drawn = draw(layout);
        layout.removeView(fill);
        Bitmap art = Bitmap.createScaledBitmap(art(mask), drawn.getWidth(), drawn.getHeight(), true);
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                int x = (2 * i + 1) * drawn.getWidth() / 20, y = (2 * j + 1) * drawn.getHeight() / 20;
                assertEquals("at " + x + "," + y, Color.alpha(art.getPixel(x, y)) > 128,
                        Color.alpha(drawn.getPixel(x, y)) > 128);
            }
        }
    }

    /** The back key opens the rate dialog: rate opens the store page, later goes home and finishes. */
    static void assertBackOpensTheRateDialog(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertFalse(activity.isFinishing());

        tap(rate.findViewById(R.id.rel_rate));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.syvatix.game"), store.getData());

        tap(rate.findViewById(R.id.rel_later));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
        assertFalse(rate.isShowing());
    }

    private Screens() {
    }
}
