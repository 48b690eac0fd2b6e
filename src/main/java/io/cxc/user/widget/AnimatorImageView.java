/*
 * An image view that runs or stops a frame animation in its drawable, following its visibility and
 * whether it is attached to a window.
 */
package io.cxc.user.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;

public class AnimatorImageView extends AppCompatImageView {

    public AnimatorImageView(Context context) {
        super(context);
    }

    public AnimatorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stopping first means a start always restarts from the first frame, since
     * AnimationDrawable.start does nothing while it is already running. A drawable that is not an
     * AnimationDrawable fails the cast and is only logged.
     */
    public void setPlaying(boolean playing) {
        try {
            AnimationDrawable drawable = (AnimationDrawable) getDrawable();
            if (drawable == null) {
                return;
            }

            drawable.stop();
            if (playing) {
                drawable.start();
            }
        } catch (Exception e) {
            Log.e("AnimatorImageView", e.getMessage());
        }
    }

    public void setAnimating(boolean animating) {
        setPlaying(animating);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only starts if visible when attached, so a view that is hidden on attach stays still.
        if (getVisibility() == VISIBLE) {
            setPlaying(true);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPlaying(false);
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE and GONE both stop the animation.
        if (visibility == VISIBLE) {
            setPlaying(true);
        } else {
            setPlaying(false);
        }
    }
}
