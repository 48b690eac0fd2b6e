/*
 * Handles a tap on the order-again button by passing it through the shared double-click throttle,
 * then sending the user to the shop of the order currently loaded in the detail screen. A
 * join-point descriptor is built once when the class loads. Each click wraps the view in a join
 * point and hands it, with the NoDoubleClickAspect singleton, to guardClick. guardClick uses any
 * NoDoubleClick annotation, its exemption lists and the aspect's interval check to decide whether
 * reorderOrder runs. That call relies on OrderDetailObserver.onNext having already stored the
 * order in the activity.
 */
package io.cxc.user.ui.order.activity;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class OrderAgainClickListener implements View.OnClickListener {
    /**
     * One descriptor is shared by every instance and filled by the static initializer, so each
     * click reuses it instead of rebuilding the signature.
     */
    private static JoinPoint.StaticPart pointcut = null;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory(
                "OrderDetailActivity.java", OrderAgainClickListener.class);
        // Records an onClick method that takes one View parameter named v and returns void;
        // guardClick later asks this signature for a reflective Method in order to read a
        // NoDoubleClick annotation.
        pointcut = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "io.cxc.user.ui.order.activity.OrderDetailActivity$2$8",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                382
        );

    }

    /**
     * reorderOrder goes through this back-link to reach the activity and its current order.
     */
    final OrderDetailObserver observer;

    OrderAgainClickListener(OrderDetailObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View v) {
        // The join point's this and target are both this listener, and its only argument is the
        // clicked view, which findClickedView later reads back out of getArgs().
        JoinPoint point = Factory.makeJP(
                pointcut,
                this,
                this,
                v
        );
        // The same join point is passed once as a JoinPoint and once cast to ProceedingJoinPoint;
        // the cast holds because the AspectJ runtime's join point type implements both.
        guardClick(
                this,
                v,
                point,
                NoDoubleClickAspect.getInstance(),
                (ProceedingJoinPoint) point
        );
    }

    // Woven NoDoubleClick advice: the click runs when the view is exempt or the interval has passed.
    private static final void guardClick(
            OrderAgainClickListener listener,
            View v, JoinPoint joinPoint,
            NoDoubleClickAspect aspect,
            ProceedingJoinPoint point
    ) {
        try {
            MethodSignature signature = (MethodSignature) point.getSignature();
            Method method = signature.getMethod();
            // A null method means there is no annotation, so no exemptions apply and the
            // aspect-wide interval is kept.
            boolean isAnnotationPresent =
                    method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getInterval();
            if (isAnnotationPresent) {
                // An annotated value replaces the default interval that is later handed to
                // shouldAllowClick.
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            View view = aspect.findClickedView(point.getArgs());
            if (view != null) {
                int id = view.getId();
                if (isAnnotationPresent) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    // A view whose id appears in except skips the interval check, but the click
                    // time is still recorded so later throttled taps are measured from this one.
                    for (int exceptViewId : annotation.except()) {
                        if (exceptViewId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            reorderOrder(listener, v, point);
                            return;
                        }
                    }
                    // Each name is resolved to an id of type id in the app's own package; an
                    // unknown name resolves to 0, which matches only a view whose id is 0.
                    String[] exceptViewIdNames = annotation.exceptIdName();
                    Resources resources = view.getResources();
                    for (String exceptTargetValue : exceptViewIdNames) {
                        String packageName = view.getContext().getPackageName();
                        int identifier = resources.getIdentifier(exceptTargetValue, "id", packageName);
                        if (identifier == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            reorderOrder(listener, v, point);
                            return;
                        }
                    }
                }
                // A non-exempt click runs only if shouldAllowClick accepts the interval, and the
                // time is stamped before navigation starts.
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    reorderOrder(listener, v, point);
                    return;
                }
            }
            // Reached when no clicked view was found, or when the check above refused, so the
            // interval check is made again.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                reorderOrder(listener, v, point);
            }
        } catch (Exception ignored) {
            // Any exception raised inside the try block ends in one more reorderOrder call, made
            // without the throttle.
            reorderOrder(listener, v, point);
        }
    }

    private static final void reorderOrder(
            OrderAgainClickListener listener,
            View v, JoinPoint joinPoint
    ) {
        // Reads activity.order when the tap happens, so it uses the order set by the most recent
        // onNext.
        listener.observer.activity.goToShop(
                listener.observer.activity.order.getOsn()
        );
    }

}
