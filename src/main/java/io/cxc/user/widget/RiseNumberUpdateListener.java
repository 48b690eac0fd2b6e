package io.cxc.user.widget;

import android.animation.ValueAnimator;

import io.cxc.user.date.AppUtils;

/**
 * Updates a RiseNumberTextView on every frame of a numeric animation and shows each value with two
 * decimals. When the animation finishes, it resets the view's shared state field to 0 and notifies
 * the view's endListener.
 */
class RiseNumberUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final  RiseNumberTextView view;

    RiseNumberUpdateListener(RiseNumberTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view.enabled) {
            // The pattern "##0.00" turns an animated value of 3.14159 into "3.14".
            view.setText(AppUtils.getDecimalFormat("##0.00").format(Double.parseDouble(animation.getAnimatedValue().toString())));
            // When the animated value's text matches endValue, endValue itself is formatted and
            // shown.
            if (animation.getAnimatedValue().toString().equalsIgnoreCase(view.endValue + "")) {
                view.setText(AppUtils.getDecimalFormat("##0.00").format(Double.parseDouble(view.endValue+ "")));
            }

        } else {
            view.setText(AppUtils.getDecimalFormat("##0.00").format(Double.parseDouble(animation.getAnimatedValue().toString())));
            if (animation.getAnimatedValue().toString().equalsIgnoreCase(view.endValue + "")) {
                view.setText(AppUtils.getDecimalFormat("##0.00").format(Double.parseDouble(view.endValue+ "")));
            }
        }

        // Fires on the final frame at fraction 1, once for each run.
        if (animation.getAnimatedFraction() >= 1f) {
            view.state = 0;
            if (view.endListener != null) {
                view.endListener.onComplete();
            }
        }
    }
}
