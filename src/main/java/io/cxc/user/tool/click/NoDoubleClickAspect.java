/*
 * Supplies one shared click-throttling helper that the click handlers reach through aspectOf or
 * getInstance. A static block creates the instance when the class loads; if that throws, the error
 * is kept and passed to the NoAspectBoundException that every later getInstance call throws.
 * shouldAllowClick compares the current time with a single static lastClickTime, so all throttled
 * handlers share one timer and an accepted click on one control can refuse a click on another. The
 * alias methods at the end forward to the same few members.
 */
package io.cxc.user.tool.click;

import android.view.View;

import org.aspectj.lang.NoAspectBoundException;

/**
 * 防快速点击功能切面逻辑
 */
public class NoDoubleClickAspect {
    /**
     * Epoch milliseconds of the last accepted click; starting at 0 lets the first click pass.
     */
    private static long lastClickTime = 0;

    public static int getInterval() {
        return DoubleClickConfig.interval;
    }

    public static NoDoubleClickAspect instance = null;
    private static Throwable initError;

    static {
        try {
            NoDoubleClickAspect.createInstance();
        } catch (Throwable e) {
            initError = e;
        }
    }

    public static NoDoubleClickAspect getInstance() {
        // Null only when createInstance threw during class loading.
        if (instance == null) {
            throw new NoAspectBoundException("io.cxc.user.tool.nodoublecick.NoDoubleClickAspect", initError);
        }
        return instance;
    }

    private static void createInstance() {
        instance = new NoDoubleClickAspect();
    }

    /**
     * 从参数中找出带有id的被点击view
     */
    public View findClickedView(Object[] param) {
        if (param != null && param.length != 0) {
            for (int i = 0; i < param.length; ++i) {
                if (param[i] instanceof View) {
                    View target = (View) param[i];
                    int id = target.getId();
                    // Skips views whose id is -1 (View.NO_ID), so the first View argument that has
                    // an id is returned.
                    if (-1 != id) {
                        return target;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 是否满足防快速点击的条件，满足时记录本次点击时间
     */
    public boolean shouldAllowClick(int interval) {
        // With interval 500 and the last accepted click at 10000, a click at 10400 gives 400,
        // which is not above 500, so it is refused and the stored time stays at 10000; a click at
        // 10600 passes and stores 10600. A gap of exactly 500 is refused.
        if ((System.currentTimeMillis() - lastClickTime) > interval) {
            lastClickTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    /** The names under which the woven call sites reach the members above. */
    public static NoDoubleClickAspect aspectOf() { return getInstance(); }
    public static int defaultInterval() { return getInterval(); }
    public static int getClickInterval() { return getInterval(); }
    public static int getDefaultInterval() { return getInterval(); }
    public View getViewFromArgs(Object[] param) { return findClickedView(param); }
    public View getClickedView(Object[] param) { return findClickedView(param); }
    public View getAvigatorViewId(Object[] param) { return findClickedView(param); }
    public boolean canClick(int interval) { return shouldAllowClick(interval); }
    public boolean isClickAllowed(int interval) { return shouldAllowClick(interval); }
    public boolean isFastClick(int interval) { return shouldAllowClick(interval); }

    /**
     * The activities call this right after a passing check, storing the time again a moment after
     * shouldAllowClick has stored it.
     */
    public static void setLastClickTime(long lastClickTime) {
        NoDoubleClickAspect.lastClickTime = lastClickTime;
    }
}
