/*
 * Keeps single-line text within the view's inner width: each fit restarts at the maximum size and
 * steps down 1sp at a time until the measured text fits or 8sp is reached. A new text, a new width
 * or a new maximum reruns the fit.
 */
package io.cxc.user.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView whose text shrinks until it fits the width, from the largest size
 * (setMaxTextSize, in sp) down to 8sp.
 */
public class AutoTextView extends TextView {
    private static final float MIN_TEXT_SIZE_SP = 8;
    private float mMaxTextSizeSp;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        // The default maximum is the size from XML or the theme, turned from px into sp: 42px at
        // scaledDensity 3 gives 14sp.
        mMaxTextSizeSp = getTextSize() / getResources().getDisplayMetrics().scaledDensity;
    }

    public void setMaxTextSize(int sp) {
        mMaxTextSizeSp = sp;
        fit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit(getWidth());
    }

    private void fit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // Before the first layout the width is 0, so the fit waits for onSizeChanged to give a
        // real width.
        if (available <= 0) {
            return;
        }
        String text = getText().toString();
        float size = mMaxTextSizeSp;
        // Starting from the maximum each time lets the text grow back after it gets shorter, not
        // only shrink.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        while (size > MIN_TEXT_SIZE_SP && getPaint().measureText(text) > available) {
            size -= 1;
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }
}
