/*
 * Cancels the booking order shown in a row by calling the adapter's cancelOrder with that order's
 * number, gated by the NoDoubleClick throttling used by the other order-row listeners. onClick
 * builds a join point from a class-wide static part and passes it, with the shared
 * NoDoubleClickAspect, to factory. factory applies the annotation interval or the global default,
 * handles the excepted views, and then calls onOrderDetailClick when the click is allowed.
 */
package io.cxc.user.order.adapter;

import android.view.View;

import io.cxc.user.entity.responsebean.MyBookOrdersBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class OrderDetailClickListener implements View.OnClickListener {
    /**
     * The adapter is needed because the click's action is adapter.cancelOrder rather than starting
     * a screen.
     */
    final MyBookOrdersAdapter adapter;
    /**
     * The row's order; its order number is read only when the cancel actually runs.
     */
    final MyBookOrdersBean.DataBean orderBean;

    static {
        // initPointcut runs once per class load, before any instance can receive a click; the
        // field has no initializer, so the value stays.
        initPointcut();
    }

    OrderDetailClickListener(MyBookOrdersAdapter adapter, MyBookOrdersBean.DataBean orderBean) {
        this.adapter = adapter;
        this.orderBean = orderBean;
    }
    private static JoinPoint.StaticPart onClickStaticPart;

    private static void initPointcut() {
        Factory factory = new Factory("OrderListBookAdapter.java", OrderDetailClickListener.class);
        // The static part names onClick(View) as the executing method; factory reads it back to
        // find a NoDoubleClick annotation.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.order.adapter.OrderListBookAdapter$4",
                        "android.view.View", "v", "", "void"), 123);
    }
    @Override
    public void onClick(View v) {
        // The listener serves as both this and target, and the clicked view is the join point's
        // only argument.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, OrderDetailClickListener.this,
                OrderDetailClickListener.this, v);

        // The runtime's join point class also implements ProceedingJoinPoint, which is why this
        // cast succeeds.
        factory(OrderDetailClickListener.this, v, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
    //这里是点击事件处理方法
    private static final void onOrderDetailClick(OrderDetailClickListener mListener, View v, JoinPoint joinPoint) {
        //其中orderBean.getOrder_osn()是该list的预约订单号
        mListener.adapter.cancelOrder(mListener.orderBean.getOrder_osn());
    }
    /**
     * Returns after at most one cancel. An excepted view cancels at once, a throttled view cancels
     * only if shouldAllowClick agrees, and a failure in the checks cancels anyway.
     */
    private static final void factory(OrderDetailClickListener mListener, View v, JoinPoint joinPoint,
                                      NoDoubleClickAspect aspect, ProceedingJoinPoint throwingJoinPoint) {
        try {
            MethodSignature signature = (MethodSignature) throwingJoinPoint.getSignature();
            Method method = signature.getMethod();
            // 判断方法是否带有 NoDoubleClick 注解
            boolean hasAnnotation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            // 获取用户配置的间隔时间，如果用户没有配置则取全局默认
            int interval = NoDoubleClickAspect.getInterval();
            if (hasAnnotation) {
                NoDoubleClick singleClick = method.getAnnotation(NoDoubleClick.class);
                // For example, an annotation value of 800 replaces the global interval, and 800 is
                // what both shouldAllowClick calls receive.
                interval = singleClick.value();
            }
            // 获取被点击的 View 对象
            View clickView = aspect.findClickedView(throwingJoinPoint.getArgs());
            if (clickView != null) {
                int viewId = clickView.getId();
                if (hasAnnotation) {
                    NoDoubleClick singleClick = method.getAnnotation(NoDoubleClick.class);
                    // 判断当前 View 是否在排除的集合之中
                    // 方式一：根据 View 的 id 来快速判断
                    for (int id : singleClick.except()) {
                        if (id == viewId) {
                            // The time is stamped before cancelling, so even an excepted click
                            // sets the baseline for the next throttled one.
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onOrderDetailClick(mListener, v, throwingJoinPoint);
                            return;
                        }
                    }
                    // 方式二：根据 View 的名字来判断
                    for (String name : singleClick.exceptIdName()) {
                        // An id name that does not exist in the package resolves to 0, which
                        // matches no view except one whose id is 0.
                        if (clickView.getResources().getIdentifier(name, "id",
                                clickView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onOrderDetailClick(mListener, v, throwingJoinPoint);
                            return;
                        }
                    }
                }
                // 判断处理
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onOrderDetailClick(mListener, v, throwingJoinPoint);
                    return;
                }
            }
            // This covers a missing clicked view as well as a refusal by the first check; the same
            // interval is used both times.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onOrderDetailClick(mListener, v, throwingJoinPoint);
            }
        } catch (Exception e) {
            // A failure in the reflective lookup or the casts still cancels the order, but no
            // click time is stored, so the next click is not throttled against this one.
            onOrderDetailClick(mListener, v, throwingJoinPoint);
        }
    }
}
