/*
 * Opens the comment screen for one order when its button is tapped, but only after a double-click
 * throttle lets the tap through. A static join point describing an onClick signature is built once
 * at class load. Each click wraps the tapped view in a join point, and interceptClick reads any
 * NoDoubleClick annotation from that signature to pick the interval and the exempt views. An
 * allowed tap stamps the current time in NoDoubleClickAspect and then calls openCommentPage; that
 * static last-click time is also written by the other throttled listeners of this package.
 */
package io.cxc.user.order.adapter;

import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import io.cxc.user.entity.responsebean.UserMyOrderBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.order.activity.OrderCommentActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;

class CommentClickListener implements View.OnClickListener {
    /**
     * Built once by the static initializer and shared by every instance. onClick passes it to
     * Factory.makeJP, so it has to be set before the first click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * Supplies the context that the comment screen is started from.
     */
    final OrderListTakeOutAdapter adapter;
    final UserMyOrderBean.DataBean order;

    CommentClickListener(OrderListTakeOutAdapter adapter, UserMyOrderBean.DataBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The tapped view becomes the join point's only argument, and that is where
        // findClickedView later looks for it.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        //Method hook.
        interceptClick(this, v, joinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    private static void initJoinPoints(){
        Factory factory = new Factory("OrderListTakeOutAdapter.java", CommentClickListener.class);
        // interceptClick looks up the Method behind this signature to find a NoDoubleClick
        // annotation, so the throttle settings come from the method named here.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.order.adapter.OrderListTakeOutAdapter$6", "android.view.View", "v", "", "void"), 121);
    }

    static {
        initJoinPoints();
    }

    /**
     * The interval defaults to NoDoubleClickAspect.getInterval() and is replaced by the
     * annotation's value when one is present. Views listed in except or exceptIdName skip the
     * interval test but still stamp the click time. For example, with an interval of 500 and a tap
     * on a view whose id is in except, the page opens even if the previous tap was 100 ms earlier.
     */
    private static final void interceptClick(CommentClickListener listenerObject, View v, JoinPoint joinPoint, NoDoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint){
        try {
            org.aspectj.lang.reflect.MethodSignature methodSignature = (org.aspectj.lang.reflect.MethodSignature)proceedingJoinPoint.getSignature();
            Method method = methodSignature.getMethod();
            boolean isAnnotated = false;
            // A null Method counts as not annotated, so the default interval is kept and no exempt
            // ids apply.
            isAnnotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int timeInterval = NoDoubleClickAspect.getInterval();
            if(isAnnotated){
                NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                timeInterval = annotation.value();
            }
            // If no View is found among the arguments, the id checks are skipped and only the
            // interval test further down applies.
            View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if(clickedView != null){
                int viewId = clickedView.getId();
                if(isAnnotated){
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    for (int id : annotation.except()) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            openCommentPage(listenerObject, v, proceedingJoinPoint);
                            return;
                        }
                    }
                    Resources resources = clickedView.getResources();
                    for (String idName : annotation.exceptIdName()) {
                        // Names are resolved to ids at click time against the app's own package.
                        // getIdentifier returns 0 for an unknown name, so such an entry matches
                        // only a view whose id is 0.
                        if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            openCommentPage(listenerObject, v, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // The time is stamped before the page opens, so a second tap that arrives while
                // the page is opening is measured from this tap.
                if (aspect.shouldAllowClick(timeInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    openCommentPage(listenerObject, v, proceedingJoinPoint);
                    return;
                }
            }
            // This is reached when no clicked view was found. It is also reached after a tap
            // refused above, which then gets a second interval test.
            if (aspect.shouldAllowClick(timeInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                openCommentPage(listenerObject, v, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // Any exception in the throttle logic, such as a failed reflection lookup, falls back
            // to opening the page without throttling, so the tap still has an effect.
            openCommentPage(listenerObject, v, proceedingJoinPoint);
        }
    }

    private static final void openCommentPage(CommentClickListener listenerObject, View v, JoinPoint joinPoint) {
        // The view and join point parameters are not used; only the adapter's context and this
        // order's order_osn and mer_id matter.
        OrderCommentActivity.start(listenerObject.adapter.getAdapterContext(), listenerObject.order.getOrder_osn(), listenerObject.order.getMer_id());
    }
}
