/*
 * Sends the host activity to goToShop with its order's getOsn() value when a click passes a
 * repeat-click gate, and never runs that action twice for one click. onClick builds a join point
 * from the static part that createJoinPoint sets at class load. It hands that join point, with the
 * NoDoubleClickAspect instance, to clickGuarded. The gate takes the interval and whitelists from a
 * NoDoubleClick annotation. Each pass stores the time through the static setLastClickTime shared
 * with the other listeners, sets started and then runs performClick.
 */
package io.cxc.user.ui.order.activity;

import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

class RemindOrderListener implements View.OnClickListener {

    /**
     * Written once in the static block, and each click reuses it.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    final OrderDetailObserver host;

    static {
        // Runs at class load, so joinPointStaticPart is set before any onClick passes it to Factory.a.
        createJoinPoint();
    }

    RemindOrderListener(OrderDetailObserver host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The join point has this listener as this and target, and v as its one argument.
        JoinPoint jp = Factory.makeJP(joinPointStaticPart, this, this, v);
        clickGuarded(this, v, jp, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) jp);
    }

    /**
     * Checks run in this order: except ids, then exceptIdName entries, then the interval. An
     * exception in the checks lets the click through.
     */
    private static final void clickGuarded(RemindOrderListener ajc$this,
                                           View v, JoinPoint jp,
                                           NoDoubleClickAspect ajc$aspectOf,
                                           ProceedingJoinPoint proceedingJoinPoint) {
        // Set right before each performClick in the try, so an exception from the action is
        // swallowed by the catch rather than causing a second run.
        boolean started = false;
        try {
            MethodSignature signature =
                    (MethodSignature) proceedingJoinPoint.getSignature();
            Method method = signature.getMethod();
            // 安全检查：确保方法和注解都存在
            boolean hasAnnotation =  method != null &&
                    method.isAnnotationPresent(NoDoubleClick.class);
            // A NoDoubleClick value of 700 on the method would make both interval checks below use
            // 700.
            int interval = NoDoubleClickAspect.getInterval();
            if (hasAnnotation) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            // With no view found, only the second interval check can let the click through.
            View clickedView = ajc$aspectOf.findClickedView(proceedingJoinPoint.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();
                if (hasAnnotation) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    // 检查ID白名单
                    boolean isExceptId =
                            false;
                    // except() = {10, 20} and a view id of 10 match at i = 0, so the click runs
                    // with no interval check.
                    for (int i = 0; i < annotation.except().length; i++) {
                        if (annotation.except()[i] == viewId) {
                            isExceptId = true;
                            break;
                        }
                    }
                    if (isExceptId) {
                        NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                        started = true;
                        performClick(ajc$this, v, proceedingJoinPoint);
                        return;
                    }
                    // 检查ID名称白名单
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources =
                            clickedView.getResources();
                    for (String idName : exceptIdNames) {
                        // Looked up in the view's own package; a name that is not an id resource
                        // yields 0.
                        int id = resources.getIdentifier(idName, "id",
                                clickedView.getContext().getPackageName());
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            started = true;
                            performClick(ajc$this, v, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // If this returns false, the method continues to the repeated check below.
                if (ajc$aspectOf.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    started = true;
                    performClick(ajc$this, v, proceedingJoinPoint);
                    return;
                }
            }
            // 找不到View或上面未放行时再判断一次
            if (ajc$aspectOf.shouldAllowClick(interval)) {
                // Every permitted path follows the same order: time stamp, started flag, action.
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                started = true;
                performClick(ajc$this, v, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // If the click had not started, runs it with no interval check and without recording
            // the click time.
            if (!started) {
                performClick(ajc$this, v, proceedingJoinPoint);
            }
        }
    }

    private static final void performClick(RemindOrderListener ajc$this,
                                           View v, JoinPoint proceedingJoinPoint) {
        // Requires host.activity and its order to be non-null.
        OrderDetailActivity activity = ajc$this.host.activity;
        activity.goToShop(activity.order.getOsn());
    }

    private static void createJoinPoint() {
        Factory jp = new Factory("OrderDetailActivity.java", RemindOrderListener.class);
        // Names OrderDetailActivity$2$4 as the declaring type of the void onClick(View v) being
        // described.
        joinPointStaticPart =
                jp.makeSJP("method-execution", jp.makeMethodSig("1", "onClick",
                "io.cxc.user.ui.order.activity.OrderDetailActivity$2$4",
                "android.view.View", "v", "", "void"), 320);
    }
}
