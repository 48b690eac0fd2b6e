package io.cxc.user.order.adapter;

import android.content.res.Resources;
import android.view.View;

import c.a.a.b.b_2;

import io.cxc.user.entity.responsebean.UserMyOrderBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.a_2;

/**
 * Click handler for "再来一单" on a completed order. It is throttled by the same no-double-click rules
 * before the reorder request is sent.
 */
class ReorderClickListener implements View.OnClickListener {

    /**
     * Filled in by the static block at class load and shared by every instance of this listener.
     */
    private static a_2.a_3 clickJoinPoint = null;

    final OrderListTakeOutAdapter adapter;
    final UserMyOrderBean.DataBean order;

    ReorderClickListener(OrderListTakeOutAdapter adapter, UserMyOrderBean.DataBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new join point holding this listener and the view passed in.
        a_2 joinPoint = b_2.a(clickJoinPoint, this, this, v);
        //Method hook.
        interceptClick(this, v, joinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.b_2) joinPoint);
    }

    private static void initJoinPoints(){
        b_2 factory = new b_2("OrderListTakeOutAdapter.java", ReorderClickListener.class);
        clickJoinPoint = factory.a("method-execution", factory.a("1", "onClick", "io.cxc.user.ui.order.adapter.OrderListTakeOutAdapter$7", "android.view.View", "v", "", "void"), 135);
    }

    static {
        initJoinPoints();
    }

    /**
     * The annotation value, when present, replaces the default interval. A view whose id or id
     * name is excepted goes straight through. Other views must pass shouldAllowClick. The last
     * click time is updated before every reorder.
     */
    private static final void interceptClick(ReorderClickListener listenerObject, View v, a_2 joinPoint, NoDoubleClickAspect aspect, org.aspectj.lang.b_2 proceedingJoinPoint){
        try {
            org.aspectj.lang.a.c_2 methodSignature = (org.aspectj.lang.a.c_2)proceedingJoinPoint.a();
            Method method = methodSignature.getMethod();
            boolean isAnnotated = false;
            isAnnotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int timeInterval = NoDoubleClickAspect.getInterval();
            if(isAnnotated){
                NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                timeInterval = annotation.value();
            }
            View clickedView = aspect.findClickedView(proceedingJoinPoint.b());
            if(clickedView != null){
                int viewId = clickedView.getId();
                if(isAnnotated){
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    for (int id : annotation.except()) {
                        if (id == viewId) {
                            // Recording the time even for excepted ids keeps later clicks
                            // throttled against this one.
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            reorder(listenerObject, v, proceedingJoinPoint);
                            return;
                        }
                    }
                    Resources resources = clickedView.getResources();
                    for (String idName : annotation.exceptIdName()) {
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
            // Runs when the clicked view could not be found, or the first interval check declined.
            if (aspect.shouldAllowClick(timeInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                reorder(listenerObject, v, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // Any exception during the check falls back to sending the reorder, so the tap still
            // acts.
            reorder(listenerObject, v, proceedingJoinPoint);
        }
    }

    /**
     * Asks the adapter to repeat the order identified by its order number.
     */
    private static final void reorder(ReorderClickListener listenerObject, View v, a_2 joinPoint) {
        listenerObject.adapter.reorder(listenerObject.order.getOrder_osn());
    }
}
