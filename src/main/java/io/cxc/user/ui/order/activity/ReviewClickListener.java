/*
 * Handles a tap on the review button by passing it through the shared double-click throttle, then
 * opening OrderCommentActivity for the loaded order and the activity's shop. The join-point
 * descriptor is built once when the class loads. Each click builds a join point around the view
 * and passes it to guardClick with the NoDoubleClickAspect singleton, and guardClick decides
 * whether openReview runs. A proceeded flag makes the exception fallback launch the review screen
 * only when no launch was started before the failure.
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

class ReviewClickListener implements View.OnClickListener {
    /**
     * Built once by the static initializer and shared by every instance.
     */
    private static JoinPoint.StaticPart pointcut = null;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory(
                "OrderDetailActivity.java", ReviewClickListener.class);
        // Describes a void onClick(View v) method; guardClick asks this signature for the
        // reflective Method whose NoDoubleClick annotation it reads.
        pointcut = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "io.cxc.user.ui.order.activity.OrderDetailActivity$2$9",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                389
        );

    }

    /**
     * Gives openReview access to the activity, its order and its shopId.
     */
    final OrderDetailObserver observer;

    ReviewClickListener(OrderDetailObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is the join point's only argument, which is where findClickedView looks
        // for it.
        JoinPoint point = Factory.makeJP(
                pointcut,
                this,
                this,
                v
        );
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
            ReviewClickListener listener,
            View v, JoinPoint joinPoint,
            NoDoubleClickAspect aspect,
            ProceedingJoinPoint point
    ) {
        // Set just before every openReview call, so an exception thrown by openReview itself does
        // not trigger a second launch from the catch block.
        boolean proceeded = false;
        try {
            MethodSignature signature = (MethodSignature) point.getSignature();
            Method method = signature.getMethod();
            boolean isAnnotationPresent =
                    method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getInterval();
            if (isAnnotationPresent) {
                // An annotation's value replaces the aspect-wide interval used by
                // shouldAllowClick.
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            View view = aspect.findClickedView(point.getArgs());
            if (view != null) {
                int id = view.getId();
                if (isAnnotationPresent) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    // A view listed by id is exempt from throttling, but its click time is still
                    // recorded.
                    for (int exceptViewId : annotation.except()) {
                        if (exceptViewId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            proceeded = true;
                            openReview(listener, v, point);
                            return;
                        }
                    }
                    // Names are resolved to ids in the app's own package; a name that is not found
                    // gives 0, so it matches only a view whose id is 0.
                    String[] exceptViewIdNames = annotation.exceptIdName();
                    Resources resources = view.getResources();
                    for (String exceptTargetValue : exceptViewIdNames) {
                        String packageName = view.getContext().getPackageName();
                        int identifier = resources.getIdentifier(exceptTargetValue, "id", packageName);
                        if (identifier == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            proceeded = true;
                            openReview(listener, v, point);
                            return;
                        }
                    }
                }
                // A non-exempt view passes only when shouldAllowClick accepts the interval.
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    proceeded = true;
                    openReview(listener, v, point);
                    return;
                }
            }
            // Reached when no view was found, or when the check above refused, so the check runs
            // once more.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                proceeded = true;
                openReview(listener, v, point);
            }
        } catch (Exception ignored) {
            // Falls back to an unthrottled launch only if the exception came before any openReview
            // call.
            if (!proceeded) {
                openReview(listener, v, point);
            }
        }
    }

    private static final void openReview(
            ReviewClickListener listener,
            View v, JoinPoint joinPoint
    ) {
        // Order number and shopId are read from the activity when the tap happens, so they reflect
        // the latest response.
        OrderCommentActivity.start(
                listener.observer.activity,
                listener.observer.activity.order.getOsn(),
                listener.observer.activity.shopId
        );
    }

}
