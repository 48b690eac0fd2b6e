/*
 * Sends a reorder for a completed order when that row's right-hand button is tapped, throttled
 * against double taps. A static join point with an onClick signature is built when the class
 * loads. Each tap is wrapped in a join point, and interceptClick takes the interval and exempt
 * views from any NoDoubleClick annotation on that signature. It records allowed taps in
 * NoDoubleClickAspect's static last-click time, shared with the package's other throttled
 * listeners, before reorder passes the order number to the adapter.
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

class ReorderClickListener implements View.OnClickListener {

    /**
     * Created in the static block when the class initializes, so every instance shares one value
     * that is already set.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final OrderListTakeOutAdapter adapter;
    /**
     * Supplies the order_osn that the adapter's reorder request is made with.
     */
    final UserMyOrderBean.DataBean order;

    ReorderClickListener(OrderListTakeOutAdapter adapter, UserMyOrderBean.DataBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The view is the join point's argument, so findClickedView can pick it out later.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        //Method hook.
        interceptClick(this, v, joinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    private static void initJoinPoints(){
        Factory factory = new Factory("OrderListTakeOutAdapter.java", ReorderClickListener.class);
        // The annotation lookup in interceptClick goes through this signature's Method rather than
        // through this class's own onClick.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.order.adapter.OrderListTakeOutAdapter$7", "android.view.View", "v", "", "void"), 135);
    }

    static {
        initJoinPoints();
    }

    /**
     * The action runs only through three routes: an exempt view, a tap the interval test allows,
     * or an exception in the check. A refused, non-exempt tap does nothing.
     */
    private static final void interceptClick(ReorderClickListener listenerObject, View v, JoinPoint joinPoint, NoDoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint){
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
            // A null result skips the exempt-id checks, leaving only the interval test below.
            View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if(clickedView != null){
                int viewId = clickedView.getId();
                if(isAnnotated){
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    for (int id : annotation.except()) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            reorder(listenerObject, v, proceedingJoinPoint);
                            return;
                        }
                    }
                    Resources resources = clickedView.getResources();
                    for (String idName : annotation.exceptIdName()) {
                        // Each name is resolved on every tap against the app's package; an unknown
                        // name resolves to 0.
                        if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            reorder(listenerObject, v, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // Stamping before the request means a quick second tap is measured from this one
                // and can be refused.
                if (aspect.shouldAllowClick(timeInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    reorder(listenerObject, v, proceedingJoinPoint);
                    return;
                }
            }
            if (aspect.shouldAllowClick(timeInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                reorder(listenerObject, v, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // Any exception in the check still lets the reorder go out once, without throttling.
            reorder(listenerObject, v, proceedingJoinPoint);
        }
    }

    private static final void reorder(ReorderClickListener listenerObject, View v, JoinPoint joinPoint) {
        // The v and joinPoint parameters are ignored. The adapter casts its context to
        // BaseActivity to make the request.
        listenerObject.adapter.reorder(listenerObject.order.getOrder_osn());
    }
}
