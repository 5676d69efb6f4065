/*
 * Starts a ValueAnimator from 0 to the target over the given milliseconds and writes each animated
 * value into the TextView. The int form shows whole numbers; the float form shows two decimals.
 */
package com.evdetra.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Counts a TextView up from 0 to a number.
 */
public class NumAnim {

    public static void startAnim(final TextView textView, int target, long duration) {
        // A negative target counts down from 0 instead. The calling thread needs a Looper for the
        // animator to run.
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    public static void startAnim(final TextView textView, float target, long duration) {
        // "0.00" always shows two decimals: 12.5 becomes 12.50 and 3 becomes 3.00.
        final DecimalFormat format = new DecimalFormat("0.00");
        ValueAnimator animator = ValueAnimator.ofFloat(0f, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(format.format(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
