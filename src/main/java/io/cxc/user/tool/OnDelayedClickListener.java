/*
 * Debounces clicks in two stages before calling onDelayedClick. onClick wraps each click in an
 * AspectJ join point and passes it to applyAnnotatedFilter. That method asks NoDoubleClickAspect
 * whether its interval allows the click, records the time there, and then calls throttleClick,
 * which adds a second gate of intervalMillis for each listener. onClick is final, so subclasses
 * only implement onDelayedClick.
 */
package io.cxc.user.tool;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

/**
 * 防抖
 */
public abstract class OnDelayedClickListener implements View.OnClickListener {

    /**
     * Built once in the static block and reused by every onClick call to describe the execution of
     * onClick.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initStaticPart();
    }


    /**
     * Guards the check and update of lastClickTime, so the callback runs at most once per
     * interval.
     */
    private final Object lock = new Object();
    /**
     * 最后一次点击的时间
     */
    private long lastClickTime = 0;
    /**
     * 两次点击的间隔，单位为milliseconds
     */
    private int intervalMillis = 1000;

    /**
     * 初始化静态部分
     */
    private static void initStaticPart() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("OnDelayedClickListener.java", OnDelayedClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "io.cxc.user.tool.OnDelayedClickListener", "android.view.View", "v", "", "void"), 30);
    }

    /**
     * Invoked when a click occurs. Clicks are throttled by delaying for a fixed interval.
     *
     * @param v The view that was clicked
     */
    @Override
    public final void onClick(View v) {
        // A new join point for each click, with this listener as both this and target and v as the
        // only argument.
        org.aspectj.lang.JoinPoint a = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, v);
        applyAnnotatedFilter(this, v, a, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) a);
    }


    /**
     * 防抖后的点击回调
     */
    public abstract void onDelayedClick(View v);

    /**
     * The check uses strict greater-than: with a 1000 ms interval and a last click at 5000, clicks
     * at 5800 or 6000 are dropped, and one at 6001 runs and becomes the new last click. The first
     * click always passes because lastClickTime starts at 0.
     */
    private static final void throttleClick(OnDelayedClickListener _this_, View v, org.aspectj.lang.JoinPoint _point_) {
        long now = System.currentTimeMillis();
        if (now - _this_.lastClickTime > _this_.intervalMillis) {
            // Ensure we don't reset the clock if the user clicks between the conditions
            // above and the lock
            synchronized (_this_.lock) {
                // Reset the clock
                if (now - _this_.lastClickTime > _this_.intervalMillis) {
                    _this_.lastClickTime = now;
                    // The callback runs while the lock is held, so callbacks on one listener never
                    // overlap.
                    _this_.onDelayedClick(v);
                }
            }

        }
    }

    private static final void applyAnnotatedFilter(OnDelayedClickListener _this_, View v, org.aspectj.lang.JoinPoint _point_, NoDoubleClickAspect _aspectName, org.aspectj.lang.ProceedingJoinPoint _joinPoint) {
        try {
            Method method = ((org.aspectj.lang.reflect.MethodSignature) _joinPoint.getSignature()).getMethod();

            boolean annotatedMethod = null != method && method.isAnnotationPresent(NoDoubleClick.class);

            // The aspect's default interval, replaced by the annotation's value when onClick
            // carries NoDoubleClick.
            int interval = NoDoubleClickAspect.getInterval();
            if (annotatedMethod) {
                NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                interval = annotation.value();
            }




        /* 处理是否存在View的特殊情况. 需要排除的特殊情况 start */
            View targetView = _aspectName.findClickedView(_joinPoint.getArgs());
            if (null != targetView) {
                boolean shouldIntercept = false;
                int targetViewId = targetView.getId();
                if (annotatedMethod) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);

                    //ID 数组
                    int[] exceptIDs = annotation.except();
                    // A view listed in except skips the interval check, but the time is still
                    // recorded and the click still goes through throttleClick.
                    for (int exceptID : exceptIDs) {
                        if (exceptID == targetViewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            shouldIntercept = true;
                            break;
                        }
                    }
                    if (shouldIntercept) {
                        throttleClick(_this_, v, _joinPoint);
                        return;
                    }
                    //idName 数组
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources res = targetView.getResources();
                    for (String idName : exceptIdNames) {
                        // Each name is resolved as an id resource in the app's package.
                        int viewId = res.getIdentifier(idName, "id", targetView.getContext().getPackageName());
                        if (viewId == targetViewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            throttleClick(_this_, v, _joinPoint);
                            return;
                        }
                    }
                }
                //该方法执行
                if (_aspectName.shouldAllowClick(interval)) {
                    //记录点击时间
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    throttleClick(_this_, v, _joinPoint);
                    return;
                }
            }
            // Reached when no clicked view was found, or when the aspect refused the click above.
            if (_aspectName.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                throttleClick(_this_, v, _joinPoint);
            }
        /* 处理是否存在View的特殊情况. 需要排除的特殊情况 end */
        } catch (Exception e) {
            // If reflection or resource lookup throws, only the listener's own throttle applies,
            // so the click is not dropped.
            throttleClick(_this_, v, _joinPoint);
        }

    }


}
