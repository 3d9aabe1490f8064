/*
 * Pushes each animated value into a ClearAdCircle through setAngle, which redraws it, and cancels
 * the circle's animator once the value equals its targetAngle.
 */
package com.jalnotor.launcher.customwidget.cleaner;

import android.animation.ValueAnimator;

final class CircleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final ClearAdCircle circle;

    CircleAnimatorListener(ClearAdCircle circle) {
        this.circle = circle;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float angle = (Float) animation.getAnimatedValue();
        circle.setAngle(angle);
        if (angle == circle.targetAngle) {
            circle.animator.cancel();
        }
    }
}
