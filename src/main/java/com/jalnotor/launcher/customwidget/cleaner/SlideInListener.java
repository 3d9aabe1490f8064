/*
 * Makes ClearAdDialogActivity's adContainer visible as its slide-in begins, so the container stays
 * hidden until it starts moving into view.
 */
package com.jalnotor.launcher.customwidget.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the hidden ad container when its slide-in starts.
 */
final class SlideInListener extends AnimatorListenerAdapter {

    final ClearAdDialogActivity activity;

    SlideInListener(ClearAdDialogActivity context) {
        activity = context;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
