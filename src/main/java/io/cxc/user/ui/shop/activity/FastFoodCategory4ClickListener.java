/*
 * Opens FastFoodClassfyActivity with 4 as its last argument, guarded by the same NoDoubleClick
 * throttle as the category 3 listener. The join point built from the static part carries this
 * listener as this and target and the view as its argument, and handleThrottledClick uses it to
 * pick the interval, find the clicked view and decide whether onClickBody runs.
 */
package io.cxc.user.ui.shop.activity;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class FastFoodCategory4ClickListener implements View.OnClickListener {
    /**
     * Filled in by the static initializer, so it is never null by the time onClick builds a join
     * point from it.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    final FastFoodListActivity activity;

    FastFoodCategory4ClickListener(FastFoodListActivity activity) {
        this.activity = activity;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("FastFoodListActivity.java", FastFoodCategory4ClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.shop.activity.FastFoodListActivity$9", "android.view.View", "v", "", "void"), 258);
    }

    private final static void onClickBody(FastFoodCategory4ClickListener listener, View view, JoinPoint joinPoint) {
        // The location comes from the activity's fields when the click is handled, not when the
        // listener was created.
        FastFoodListActivity fastFoodListActivity = listener.activity;
        FastFoodClassfyActivity.start(listener.activity, fastFoodListActivity.latitude, fastFoodListActivity.longitude, 4);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        handleThrottledClick(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    static {
        initStaticPart();
    }

    private static final void handleThrottledClick(FastFoodCategory4ClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        boolean annotated;
        NoDoubleClick singleClick;
        try {
            // The method comes from the static signature, not from this class, so the
            // NoDoubleClick lookups below depend on how that signature resolves.
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            if (method != null && method.isAnnotationPresent(NoDoubleClick.class)) {
                annotated = true;
            } else {
                annotated = false;
            }
            // Default interval, overridden by the annotation value when present; for example an
            // annotation value of 1000 replaces whatever getInterval returns.
            int mInterval = NoDoubleClickAspect.getInterval();
            if (annotated) {
                mInterval = method.getAnnotation(NoDoubleClick.class).value();
            }
            View clickView = singleClickAspect.findClickedView(proceedingJoinPoint.getArgs());
            if (clickView != null) {
                int viewId = clickView.getId();
                if (annotated) {
                    singleClick = method.getAnnotation(NoDoubleClick.class);
                    // An id in except, or a name in exceptIdName that resolves to the clicked
                    // view's id, bypasses the interval; the click time is still stored.
                    for (int exceptId : singleClick.except()) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(listener, view, proceedingJoinPoint);
                            return;
                        }
                    }
                    Resources resources = clickView.getResources();
                    for (String exceptIdName : singleClick.exceptIdName()) {
                        if (resources.getIdentifier(exceptIdName, "id", clickView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(listener, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // When the interval refuses here, control drops to the second shouldAllowClick
                // check below instead of returning.
                if (singleClickAspect.shouldAllowClick(mInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onClickBody(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            if (singleClickAspect.shouldAllowClick(mInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onClickBody(listener, view, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // If anything above throws, the body still runs, unthrottled and with no time
            // recorded.
            onClickBody(listener, view, proceedingJoinPoint);
        }
    }
}
