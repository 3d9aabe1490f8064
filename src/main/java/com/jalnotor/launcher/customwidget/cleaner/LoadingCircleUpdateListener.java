package com.jalnotor.launcher.customwidget.cleaner;

import android.animation.ValueAnimator;

/**
 * Copies each animated float into the LoadingCircle's angle, and cancels the circle's own animator
 * once the value equals its targetAngle exactly.
 */
final class LoadingCircleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LoadingCircle circle;

    LoadingCircleUpdateListener(LoadingCircle circle) {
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
