/*
 * Animates a number shown in a text view from a start value up to an end value over a set
 * duration. setEndValue and setDuration configure it in a chained style. beginRise then starts a
 * ValueAnimator whose update listener receives this view. State 1 marks a rise in progress, so a
 * second call does nothing meanwhile.
 */
package io.cxc.user.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 数字上涨动画
 */
public class RiseNumberTextView extends AppCompatTextView implements Marker2 {
    /**
     * 开始数字
     */
    private float startValue;
    /**
     * 结束数字
     */
    float endValue;
    /**
     * 设置精度
     */
    private int mode = 2;
    static final int[] sizeThresholds = {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999,
            Integer.MAX_VALUE};

    int state = 0;

    /**
     * Milliseconds: ten seconds unless setDuration changes it.
     */
    private long duration = 10000;
    boolean enabled = true;
    EndListener endListener = null;

    public interface EndListener {
        //结束回调
        void onComplete();
    }

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始上涨数字
     */
    public void beginRise() {
        // A call while state is 1 is ignored. Since setEndValue always sets mode 2, the float
        // animation is the one that runs after it.
        if (!isRising()) {
            state = 1;
            if (mode == 1) {
                startIntAnimation();
            } else {
                startFloatAnimation();
            }
        }
    }

    public boolean isRising() {
        return state == 1;
    }


    public RiseNumberTextView setEndValue(float str) {
        System.out.println(str);
        this.endValue = str;
        this.mode = 2;
        // Each new end value restarts the rise from 0.
        this.startValue = 0;
        return this;
    }

    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setOnEnd(EndListener endListener) {
        this.endListener = endListener;
    }

    private void startFloatAnimation() {
        ValueAnimator va = ValueAnimator.ofFloat(startValue, endValue);
        va.setDuration(duration);
        va.addUpdateListener(new RiseNumberUpdateListener(this));
        va.start();
    }

    private void startIntAnimation() {
        // Both ends are truncated to int, so an end value of 12.9 animates to 12.
        ValueAnimator animator = ValueAnimator.ofInt((int) startValue, (int) endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new RiseTextUpdateListener(this));
        animator.start();
    }

}
