/*
 * Draws a ring: a light track circle and a coloured arc on top whose sweep is progress/maxProgress
 * of 360 degrees, clockwise from the top. setProgress clamps the target and starts a one-second
 * animation of progress from 0 up to it; stopAnimation cancels it, and so does detaching from the
 * window. The ring is the largest circle that fits the padded area, centred in it.
 */
package io.cxc.user.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条: a grey track with a coloured arc from 12 o'clock, clockwise. The arc grows from 0 to
 * the set progress, driven by a ValueAnimator (CircleProgressUpdateListener writes each value).
 */
public class CustomCircleProgressBar extends View {

    private static final long ANIMATION_DURATION = 1000L;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    private int maxProgress = 100;
    private int targetProgress = 0;
    /**
     * The progress being drawn, in the same unit as maxProgress.
     */
    float progress = 0;
    /**
     * Null when no animation runs; startAnimation cancels the old one before making a new one.
     */
    private ValueAnimator animator;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints use a 4dp stroke: 12px at density 3.
        float strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FF5A4A"));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * Sets the progress to reach and animates the arc up to it.
     */
    public void setProgress(int progress) {
        // Clamped to 0..maxProgress: with a max of 100, 150 becomes 100 and -5 becomes 0. A later
        // setMaxProgress does not clamp it again.
        this.targetProgress = Math.max(0, Math.min(progress, maxProgress));
        startAnimation();
    }

    /**
     * Runs the arc again from 0 up to the set progress.
     */
    public void startAnimation() {
        // Cancelling first keeps two animators from writing progress at the same time.
        stopAnimation();
        // Always starts from 0, so each call replays the whole sweep instead of going on from the
        // arc being drawn.
        animator = ValueAnimator.ofFloat(0f, (float) targetProgress);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new CircleProgressUpdateListener(this));
        animator.start();
    }

    /**
     * Stops the arc where it is.
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke is inset so the stroke's outer edge stays inside the square.
        float inset = arcPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // Centres the square in the padded area: a 200x100 view without padding gives size 100,
        // left 50 and top 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        arcBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        // A max of 0 draws no arc and so avoids a division by 0; progress 25 of 100 sweeps 90
        // degrees from -90, 12 o'clock, to 3 o'clock.
        if (maxProgress > 0 && progress > 0) {
            canvas.drawArc(arcBounds, -90, 360f * progress / maxProgress, false, arcPaint);
        }
    }
}
