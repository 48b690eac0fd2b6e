/*
 * Opens the appointment screen for a booking-order row's order number, but only once a click
 * passes the NoDoubleClick throttling rules. onClick builds an AspectJ join point by hand from a
 * static part made once for the class. It passes that join point and the shared
 * NoDoubleClickAspect instance to factory, which decides whether openAppointment runs. The
 * last-click time is set through a static NoDoubleClickAspect method, so it is shared with every
 * other listener that records clicks the same way.
 */
package io.cxc.user.order.adapter;

import android.view.View;

import io.cxc.user.entity.responsebean.MyBookOrdersBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.shop.activity.MyAppointmentActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class AppointmentClickListener implements View.OnClickListener {
    final MyBookOrdersAdapter adapter;
    /**
     * The row's order, captured when the listener is built; openAppointment reads its order number
     * only at click time.
     */
    final MyBookOrdersBean.DataBean orderBean;

    static {
        // The static block sits above the field declaration but only assigns it through
        // initPointcut. The field has no initializer, so the value set here is kept and is ready
        // before any onClick.
        initPointcut();
    }

    AppointmentClickListener(MyBookOrdersAdapter adapter, MyBookOrdersBean.DataBean orderBean) {
        this.adapter = adapter;
        this.orderBean = orderBean;
    }
    private static JoinPoint.StaticPart onClickStaticPart;
    private static void initPointcut() {
        Factory factory = new Factory("OrderListBookAdapter.java", AppointmentClickListener.class);
        // The static part describes an execution of onClick(View v) returning void on the named
        // declaring type. factory later reads this signature to look for a NoDoubleClick
        // annotation.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.order.adapter.OrderListBookAdapter$1",
                        "android.view.View", "v", "", "void"), 53);
    }
    @Override
    public void onClick(View v) {
        // The listener is passed as both this and target, and v is the only argument, so getArgs
        // later yields just the clicked view.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, AppointmentClickListener.this, AppointmentClickListener.this,v);
        // The cast holds because the AspectJ runtime's join point implementation also implements
        // ProceedingJoinPoint.
        factory(AppointmentClickListener.this, v, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
    //这里是点击事件处理方法
    private static final void openAppointment(AppointmentClickListener mListener, View v, JoinPoint joinPoint) {
        //跳转预约页面
        //其中orderBean.getOrder_osn()是该list的预约订单号
        MyAppointmentActivity.start(v.getContext(), mListener.orderBean.getOrder_osn());
    }
    /**
     * Applies the throttling rules and runs openAppointment at most once per call. Every run,
     * except the one in the catch block, stamps the current time first, so the next click is
     * measured from it.
     */
    private static final void factory(AppointmentClickListener mListener, View v, JoinPoint joinPoint,
                                      NoDoubleClickAspect aspect, ProceedingJoinPoint throwingJoinPoint) {
        try {
            MethodSignature signature = (MethodSignature) throwingJoinPoint.getSignature();
            Method method = signature.getMethod();
            // 判断方法是否带有 NoDoubleClick 注解
            boolean hasAnnotation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            // 获取用户配置的间隔时间，如果用户没有配置则取全局默认
            int interval = NoDoubleClickAspect.getInterval();
            // An annotation value replaces the global default; for example, a value of 1000 makes
            // 1000 the interval given to shouldAllowClick.
            if (hasAnnotation) {
                NoDoubleClick singleClick = method.getAnnotation(NoDoubleClick.class);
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
                        // A view listed in except skips the interval check entirely but still
                        // stamps the time, so a following non-excepted click is throttled against
                        // it.
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            openAppointment(mListener, v, throwingJoinPoint);
                            return;
                        }
                    }
                    // 方式二：根据 View 的名字来判断
                    for (String name : singleClick.exceptIdName()) {
                        // getIdentifier returns 0 for a name with no id resource, so an unknown
                        // name matches only a view whose id is 0.
                        if (clickView.getResources().getIdentifier(name, "id",
                                clickView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            openAppointment(mListener, v, throwingJoinPoint);
                            return;
                        }
                    }
                }
                // 判断处理
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    openAppointment(mListener, v, throwingJoinPoint);
                    return;
                }
            }
            // Reached when no clicked view was found, or when the view-based check refused.
            // shouldAllowClick is asked again with the same interval.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                openAppointment(mListener, v, throwingJoinPoint);
            }
        } catch (Exception e) {
            // Any exception in the checks, such as a failed cast or reflection lookup, still opens
            // the appointment, so a failure in the throttling never drops the click; no time is
            // stamped on this path.
            openAppointment(mListener, v, throwingJoinPoint);
        }
    }
}
