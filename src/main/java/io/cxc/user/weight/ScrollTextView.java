/*
 * Makes a TextView scroll its own text vertically with a scroll bar, and keeps enclosing
 * scrollable parents from taking over its touch gestures so that the inner scrolling still works.
 */
package io.cxc.user.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ScrollTextView extends TextView {
    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(true);

        setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The request is repeated on every event because a ViewGroup clears it when a new gesture
        // starts. Without it, a parent such as a scroll view would intercept the drag.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }
}
