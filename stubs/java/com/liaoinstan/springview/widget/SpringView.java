/**
 * Stand-in for SpringView's widget.SpringView: a pull container around one content child. Pulling
 * down past the header's limit while the child is at its top calls OnFreshListener.onRefresh(),
 * pulling up past the footer's limit while the child is at its end calls onLoadmore(); the header or
 * footer stays open until onFinishFreshAndLoad().
 */
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SpringView extends ViewGroup {

    /** Called when the user has pulled far enough. */
    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: its view and how it reacts while pulled and while busy. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /** How far (px) it must be pulled before release starts the action. */
        int getDragLimitHeight(View rootView);

        /** The pull went past (true) or back under (false) the limit. */
        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final int touchSlop;
    private OnFreshListener listener;
    private DragHander header;
    private DragHander footer;
    private View headerView;
    private View footerView;
    private View contentView;

    private int state = IDLE;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean overLimit;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHander header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        addView(headerView);
    }

    public void setFooter(DragHander footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = footer.getView(LayoutInflater.from(getContext()), this);
        addView(footerView);
    }

    /** Ends a refresh or a load: the header or footer closes. */
    public void onFinishFreshAndLoad() {
        if (state == IDLE) {
            if (getScrollY() != 0) {
                scrollBackTo(0);
            }
            return;
        }
        DragHander active = state == REFRESHING ? header : footer;
        state = IDLE;
        if (active != null) {
            active.onFinishAnim();
        }
        scrollBackTo(0);
    }

    private View content() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    contentView = child;
                    break;
                }
            }
        }
        return contentView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            contentWidth = content.getMeasuredWidth();
            contentHeight = content.getMeasuredHeight();
        }
        int edgeWidth = MeasureSpec.makeMeasureSpec(
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? contentWidth : width,
                MeasureSpec.EXACTLY);
        int edgeHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (headerView != null) {
            headerView.measure(edgeWidth, edgeHeight);
        }
        if (footerView != null) {
            footerView.measure(edgeWidth, edgeHeight);
        }
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        if (headerView != null) {
            headerView.layout(0, -headerView.getMeasuredHeight(), width, 0);
        }
        if (footerView != null) {
            footerView.layout(0, height, width, height + footerView.getMeasuredHeight());
        }
    }

    private boolean canPullDown() {
        View content = content();
        return header != null && state == IDLE && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View content = content();
        return footer != null && state == IDLE && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop && ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp()))) {
                    dragging = true;
                    lastY = event.getY();
                    if (animator != null) {
                        animator.cancel();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                if (!dragging) {
                    float total = event.getY() - downY;
                    if (Math.abs(total) > touchSlop && ((total > 0 && canPullDown()) || (total < 0 && canPullUp()))) {
                        dragging = true;
                    }
                    return true;
                }
                pull(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /** Moves by half the finger's way (the spring's resistance), never across the rest position. */
    private void pull(float dy) {
        int scroll = getScrollY() - (int) (dy / 2);
        if (scroll < 0 && header == null || scroll > 0 && footer == null) {
            scroll = 0;
        }
        if (getScrollY() < 0 && scroll > 0 || getScrollY() > 0 && scroll < 0) {
            scroll = 0;
        }
        scrollTo(0, scroll);
        boolean over = scroll < 0 ? -scroll >= headerLimit() : scroll > 0 && scroll >= footerLimit();
        if (over != overLimit) {
            overLimit = over;
            if (scroll < 0) {
                header.onLimitDes(headerView, over);
            } else if (scroll > 0) {
                footer.onLimitDes(footerView, over);
            }
        }
    }

    private void release() {
        int scroll = getScrollY();
        overLimit = false;
        if (scroll < 0 && -scroll >= headerLimit()) {
            state = REFRESHING;
            header.onStartAnim();
            scrollBackTo(-headerView.getMeasuredHeight());
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (scroll > 0 && scroll >= footerLimit()) {
            state = LOADING;
            footer.onStartAnim();
            scrollBackTo(footerView.getMeasuredHeight());
            if (listener != null) {
                listener.onLoadmore();
            }
        } else {
            scrollBackTo(0);
        }
    }

    private int headerLimit() {
        return Math.max(1, header.getDragLimitHeight(headerView));
    }

    private int footerLimit() {
        return Math.max(1, footer.getDragLimitHeight(footerView));
    }

    private void scrollBackTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollY(), target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
