/*
 * Asks the adapter to reorder one order when its button is tapped, guarded by the same
 * double-click throttle as the other listeners in this package. A join point describing an onClick
 * signature is built at class load. interceptClick reads any NoDoubleClick annotation from that
 * signature to get the interval and the exempt views. It then stamps allowed taps through
 * NoDoubleClickAspect's shared static last-click time and calls reorder, which passes the order
 * number to the adapter.
 */
package io.cxc.user.order.adapter;

import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import io.cxc.user.entity.responsebean.UserMyOrderBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;

class RefundReorderClickListener implements View.OnClickListener {

    /**
     * Set once by the static initializer, which runs before any instance can be created, so
     * onClick always finds it set.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final OrderListTakeOutAdapter adapter;
    /**
     * Only its order_osn is used, as the argument of the adapter's reorder request.
     */
    final UserMyOrderBean.DataBean order;

    RefundReorderClickListener(OrderListTakeOutAdapter adapter, UserMyOrderBean.DataBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Packs this listener and the tapped view into a join point so the throttle can find the
        // view among its arguments.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        //Method hook.
        interceptClick(this, v, joinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    private static void initJoinPoints(){
        Factory factory = new Factory("OrderListTakeOutAdapter.java", RefundReorderClickListener.class);
        // interceptClick inspects the method behind this signature for NoDoubleClick, so the
        // interval and exempt views come from that method, not from this class.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.order.adapter.OrderListTakeOutAdapter$8", "android.view.View", "v", "", "void"), 148);
    }

    static {
        initJoinPoints();
    }

    /**
     * If the interval test refuses the tap, the method returns without acting. For example, with
     * no annotation timeInterval stays at getInterval(). A tap on a view that is not exempt then
     * goes straight to shouldAllowClick, and only if it passes is the time stamped and the reorder
     * sent.
     */
    private static final void interceptClick(RefundReorderClickListener listenerObject, View v, JoinPoint joinPoint, NoDoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint){
        try {
            org.aspectj.lang.reflect.MethodSignature methodSignature = (org.aspectj.lang.reflect.MethodSignature)proceedingJoinPoint.getSignature();
            Method method = methodSignature.getMethod();
            boolean isAnnotated = false;
            isAnnotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int timeInterval = NoDoubleClickAspect.getInterval();
            if(isAnnotated){
                NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                timeInterval = annotation.value();
            }
            View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if(clickedView != null){
                int viewId = clickedView.getId();
                if(isAnnotated){
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    // Exempt ids let a listed view through on every tap, but the time is still
                    // stamped, so later throttled taps are measured from it.
                    for (int id : annotation.except()) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            reorder(listenerObject, v, proceedingJoinPoint);
                            return;
                        }
                    }
                    Resources resources = clickedView.getResources();
                    for (String idName : annotation.exceptIdName()) {
                        // getIdentifier returns 0 for an unknown name, so a misspelled entry
                        // exempts nothing unless the view's id is 0.
                        if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            reorder(listenerObject, v, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.shouldAllowClick(timeInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    reorder(listenerObject, v, proceedingJoinPoint);
                    return;
                }
            }
            // With no clicked view, this is the only interval test. A tap refused above also
            // reaches it and is tested a second time.
            if (aspect.shouldAllowClick(timeInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                reorder(listenerObject, v, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // If reflection or the throttle throws, the reorder is still sent once, without
            // throttling.
            reorder(listenerObject, v, proceedingJoinPoint);
        }
    }

    private static final void reorder(RefundReorderClickListener listenerObject, View v, JoinPoint joinPoint) {
        // The adapter's reorder needs its context to be a BaseActivity. The v and joinPoint
        // parameters are unused.
        listenerObject.adapter.reorder(listenerObject.order.getOrder_osn());
    }
}
