/*
 * Shows an animated value's text unchanged on a RiseNumberTextView. On the last frame it sets the
 * view's state to 0 and calls endListener if one is set.
 */
package io.cxc.user.widget;

import android.animation.ValueAnimator;

class RiseTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final  RiseNumberTextView view;

    RiseTextUpdateListener(RiseNumberTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setText(animation.getAnimatedValue().toString());
        if (animation.getAnimatedFraction() >= 1f) {
            view.state = 0;
            if (view.endListener != null) {
                view.endListener.onComplete();
            }
        }
    }
}
