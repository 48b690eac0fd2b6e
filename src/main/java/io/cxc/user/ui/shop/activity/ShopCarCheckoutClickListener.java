/*
 * Debounces a click on a shopping cart view and, once it gets through, calls toggleEditMode on the
 * cart activity. onClick wraps the view in a join point built from the signature created at class
 * load and passes it to checkClickDebounce. There the interval comes from a NoDoubleClick
 * annotation or the aspect default, exempt ids skip the wait, and other clicks need the aspect's
 * approval. Every approved click records the time before handleCheckout runs.
 */
package io.cxc.user.ui.shop.activity;

import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.JoinPoint;

class ShopCarCheckoutClickListener implements View.OnClickListener {
    /**
     * Set once by the static block; every click wraps it in a fresh join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Runs at class load, before the first click, describing the onClick method that the
     * annotation lookup reads.
     */
    private static void initJoinPoints() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("ShopCarActivity.java", ShopCarCheckoutClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.shop.activity.ShopCarActivity$7", "android.view.View", "v", "", "void"),
                363);
    }

    /**
     * Cart screen whose edit mode the approved click toggles.
     */
    final ShopCarActivity activity;

    ShopCarCheckoutClickListener(ShopCarActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onClick(View view) {
        // The clicked view is the only join point argument handed on to findClickedView.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        checkClickDebounce(this, view, joinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    private static final void checkClickDebounce(ShopCarCheckoutClickListener outer, View view, JoinPoint joinPoint,
                             NoDoubleClickAspect around, org.aspectj.lang.ProceedingJoinPoint joinPoint1) {
        try {
            MethodSignature methodSignature = (MethodSignature) joinPoint1.getSignature();
            Method method = methodSignature.getMethod();
            // No Method or no annotation means the default interval and no exempt views.
            boolean hasNoDoubleAnnation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int minInterval = NoDoubleClickAspect.getInterval();
            if (hasNoDoubleAnnation) {
                NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                minInterval = noDoubleClick.value();
            }
            // If no view is found, the exempt checks are skipped and the final interval check
            // decides.
            View clickedView = around.findClickedView(joinPoint1.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();
                if (hasNoDoubleAnnation) {
                    NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = noDoubleClick.except();
                    // A view id in except toggles at once, ignoring the interval, while still
                    // storing the time.
                    for (int exceptId : exceptIds) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handleCheckout(outer, view, joinPoint1);
                            return;
                        }
                    }
                    String[] exceptIdNames = noDoubleClick.exceptIdName();
                    Resources res = clickedView.getResources();
                    // Names resolve to ids in the app package; an unknown name gives 0 and matches
                    // only a view with id 0.
                    for (String name : exceptIdNames) {
                        if (res.getIdentifier(name, "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handleCheckout(outer, view, joinPoint1);
                            return;
                        }
                    }
                }
                // An allowed click saves the time, then toggles; a refused one drops to the last
                // check.
                if (around.shouldAllowClick(minInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    handleCheckout(outer, view, joinPoint1);
                    return;
                }
            }
            // The same interval test, for a missing view or after a refusal above.
            if (around.shouldAllowClick(minInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                handleCheckout(outer, view, joinPoint1);
            }
        } catch (Exception ex) {
            // An exception while deciding still toggles edit mode.
            handleCheckout(outer, view, joinPoint1);
        }
    }

    /**
     * Calls only the activity; the view and join point are unused.
     */
    private static final void handleCheckout(ShopCarCheckoutClickListener outer, View view, JoinPoint joinPoint) {
        outer.activity.toggleEditMode();
    }
}
