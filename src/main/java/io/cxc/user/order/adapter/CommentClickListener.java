package io.cxc.user.order.adapter;

import android.content.res.Resources;
import android.view.View;

import c.a.a.b.b_2;

import io.cxc.user.entity.responsebean.UserMyOrderBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.order.activity.OrderCommentActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.a_2;

/**
 * Click handler for the "去评价" button. Every click passes through the no-double-click check in
 * interceptClick before the comment page opens.
 */
class CommentClickListener implements View.OnClickListener {
    /**
     * Set once by the static initializer when the class loads, so it is ready before any click and
     * shared by all instances.
     */
    private static a_2.a_3 clickJoinPoint = null;

    final OrderListTakeOutAdapter adapter;
    final UserMyOrderBean.DataBean order;

    CommentClickListener(OrderListTakeOutAdapter adapter, UserMyOrderBean.DataBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // A fresh join point is built per click, carrying this listener and the clicked view.
        a_2 joinPoint = b_2.a(clickJoinPoint, this, this, v);
        //Method hook.
        interceptClick(this, v, joinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.b_2) joinPoint);
    }

    private static void initJoinPoints(){
        b_2 factory = new b_2("OrderListTakeOutAdapter.java", CommentClickListener.class);
        // These strings describe the onClick signature; interceptClick reads any NoDoubleClick
        // annotation from the method it resolves to.
        clickJoinPoint = factory.a("method-execution", factory.a("1", "onClick", "io.cxc.user.ui.order.adapter.OrderListTakeOutAdapter$6", "android.view.View", "v", "", "void"), 121);
    }

    static {
        initJoinPoints();
    }

    /**
     * The interval comes from NoDoubleClickAspect unless the annotation gives its own value. Ids
     * listed in except or exceptIdName skip the interval check. Every path that opens the page
     * records the click time first.
     */
    private static final void interceptClick(CommentClickListener listenerObject, View v, a_2 joinPoint, NoDoubleClickAspect aspect, org.aspectj.lang.b_2 proceedingJoinPoint){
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
                            // An excepted click still resets the timer, so the next click on any
                            // view is measured from this one.
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            openCommentPage(listenerObject, v, proceedingJoinPoint);
                            return;
                        }
                    }
                    Resources resources = clickedView.getResources();
                    for (String idName : annotation.exceptIdName()) {
                        if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            openCommentPage(listenerObject, v, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.shouldAllowClick(timeInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    openCommentPage(listenerObject, v, proceedingJoinPoint);
                    return;
                }
            }
            // Reached when no clicked view was found, or when the check above refused the click.
            if (aspect.shouldAllowClick(timeInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                openCommentPage(listenerObject, v, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // If the check fails with an exception, the page still opens so the click is not lost.
            openCommentPage(listenerObject, v, proceedingJoinPoint);
        }
    }

    /**
     * Opens the comment screen for this order, keyed by its order number and merchant id.
     */
    private static final void openCommentPage(CommentClickListener listenerObject, View v, a_2 joinPoint) {
        OrderCommentActivity.start(listenerObject.adapter.getAdapterContext(), listenerObject.order.getOrder_osn(), listenerObject.order.getMer_id());
    }
}
