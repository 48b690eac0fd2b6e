/*
 * Animator hook that copies each animated value into the progress bar's progress field, then
 * requests a redraw; the animator must yield Float values or the cast throws.
 */
package io.cxc.user.widget;

import android.animation.ValueAnimator;

class CircleProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CustomCircleProgressBar progressBar;

    CircleProgressUpdateListener(CustomCircleProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        progressBar.progress = (Float) valueAnimator.getAnimatedValue();
        progressBar.postInvalidate();
    }
}
