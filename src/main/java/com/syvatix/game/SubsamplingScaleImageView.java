package com.syvatix.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The transparent surface over the pizza that takes the touches; both screens set its
 * OnTouchListener to stamp toppings.
 */
public class SubsamplingScaleImageView extends View {

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
