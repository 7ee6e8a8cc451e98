/*
 * Turns taps on the main layout into copies of a small image stamped onto a full-screen bitmap.
 * onCreate must run first: it builds the display-sized bitmap, its canvas and the image view that
 * shows it, then renders the drawable once into the small stamp bitmap. The touch listener draws
 * the stamp into the canvas on ACTION_DOWN, only records coordinates on ACTION_MOVE, and
 * invalidates the image view on ACTION_UP so the new pixels appear. The touch position is kept in
 * the activity fields shared with the listener.
 */
package com.syvatix.game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class MainActivity extends Activity {
    Canvas canvas;
    Paint paint;
    ImageView test_image;
    float downx = 0, downy = 0, upx = 0, upy = 0;
    private RelativeLayout layout;
    private Bitmap pizza;
    private RelativeLayout main;
    Bitmap bitmap;
    /**
     * Stamp size in pixels, used both to size the stamp bitmap and, halved with integer division,
     * to centre it on the touch point.
     */
    int imag_x=50;
    int imag_y=50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        test_image = findViewById(R.id.test_image);
        main = findViewById(R.id.main);



        Display display = getWindowManager().getDefaultDisplay();
        // Everything drawn through canvas accumulates in this bitmap, so stamps from earlier taps
        // stay visible.
        bitmap = Bitmap.createBitmap(display.getWidth(), display.getHeight(), Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);
        paint = new Paint();
        test_image.setImageBitmap(bitmap);

        main.setOnTouchListener(MyOnTouchListener);
        pizza=Bitmap.createBitmap(imag_x, imag_y, Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(pizza);
        Drawable d = getResources().getDrawable(R.drawable.fruit_2_hd);
        // The bounds scale the drawable into the 50 by 50 stamp, so each tap copies pixels instead
        // of drawing the drawable again.
        d.setBounds(0, 0, imag_x, imag_y);
        d.draw(canvas1);

    }

    View.OnTouchListener MyOnTouchListener = new View.OnTouchListener() {

        float previousX = 0, previousY = 0;
        ArrayList<ImageView> imageViews = null;
        ImageView imageView;
        float initialX, initialY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:

                    upx = event.getX();
                    upy = event.getY();

                    // For a touch at (200, 300): downx = 200 - 25 = 175 and downy = 300 - 25 =
                    // 275.
                    downx = event.getX()-(imag_x/2);
                    downy = event.getY()-(imag_y/2);

                    // The stamp lands 150 pixels below the centred point, so the example tap draws
                    // it at (175, 425).
                    canvas.drawBitmap(pizza,downx,downy+150,paint);

                    System.out.println(
                            "In ACTION_DOWN===>>>>+====>>>>+====>>>>>>>" + "downx=============>>>>>>>" + downx + "downy=============>>>>>>>" + downy);

                    break;

                case MotionEvent.ACTION_MOVE:

                    upx = event.getX();
                    upy = event.getY();

                    // These fixed offsets differ from the half-size offsets above, and these
                    // values are only logged.
                    downx = event.getX()-75;
                    downy = event.getY()-(87);


                    System.out.println(
                            "In ACTION_MOVE===>>>>+====>>>>+====>>>>>>>" + "downx=============>>>>>>>" + downx + "downy=============>>>>>>>" + downy);

                    System.out.println(
                            "In ACTION_MOVE===>>>>+====>>>>+====>>>>>>>" + "upx=============>>>>>>>" + upx + "upy=============>>>>>>>" + upy);

                    break;

                case MotionEvent.ACTION_UP:

                    upx = event.getX();
                    upy = event.getY();

                    // The canvas writes straight into the bitmap, and the view shows the change
                    // only after it redraws.
                    test_image.invalidate();

                    System.out.println(
                            "In ACTION_UP===>>>>+====>>>>+====>>>>>>>" + "downx=============>>>>>>>" + downx + "downy=============>>>>>>>" + downy);

                    System.out.println(
                            "In ACTION_UP===>>>>+====>>>>+====>>>>>>>" + "upx=============>>>>>>>" + upx + "upy=============>>>>>>>" + upy);

                    break;

                case MotionEvent.ACTION_CANCEL:

                    System.out.println("In ACTION_CANCEL===>>>>+====>>>>+====>>>>>>>");

                    break;

                default:
                    break;
            }

            // Returning true consumes ACTION_DOWN, so this listener keeps receiving the MOVE and
            // UP events of the same gesture.
            return true;
        }
    };
}
