/*
 * Snaps a ClearAdCircle to its targetAngle when its animator ends. Android also calls
 * onAnimationEnd after a cancel, so an animation that is cut short still lands on the target.
 */
package com.jalnotor.launcher.customwidget.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the animation ends or is cancelled, the ring rests on its target angle.
 */
final class CircleAnimatorStateListener extends AnimatorListenerAdapter {

    final ClearAdCircle circle;

    CircleAnimatorStateListener(ClearAdCircle circle) {
        this.circle = circle;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        circle.setAngle(circle.targetAngle);
    }
}
