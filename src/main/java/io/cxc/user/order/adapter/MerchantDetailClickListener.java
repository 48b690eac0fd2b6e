/*
 * Opens the merchant page behind a booking-order row, after the click passes the same
 * NoDoubleClick throttling as the other order-row listeners. onClick wraps the click in a join
 * point built from a static part that the class creates once. It hands that join point to factory
 * together with the shared aspect, and factory chooses whether openMerchantDetail runs. Whether it
 * runs depends on shouldAllowClick, on the annotation's exception lists, and on the click time
 * stored statically in NoDoubleClickAspect.
 */
package io.cxc.user.order.adapter;

import android.app.Activity;
import android.view.View;

import io.cxc.user.entity.responsebean.MyBookOrdersBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.shop.activity.BookingStoreDetailsActivity;
import io.cxc.user.ui.shop.activity.MerchantAppointmentDetailActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Opens the merchant page for a booking order. Type 2 passes mer_id as text to the ordering store
 * page. Type 3 parses mer_id to int, so a non-numeric id throws NumberFormatException. Any other
 * type does nothing. Both paths cast the clicked view's context to Activity, so it must be one.
 */
class MerchantDetailClickListener implements View.OnClickListener {
    final MyBookOrdersAdapter adapter;
    /**
     * The row's order, kept so that its type, mer_id and mer_name are read at click time rather
     * than when the row is bound.
     */
    final MyBookOrdersBean.DataBean orderBean;

    static {
        // This runs once, when the class loads, so every instance shares the one static part.
        // Because the field below has no initializer, the assignment made here is not overwritten.
        initPointcut();
    }

    MerchantDetailClickListener(MyBookOrdersAdapter adapter, MyBookOrdersBean.DataBean orderBean) {
        this.adapter = adapter;
        this.orderBean = orderBean;
    }
    private static JoinPoint.StaticPart onClickStaticPart;
    private static void initPointcut() {
        Factory factory = new Factory("OrderListBookAdapter.java", MerchantDetailClickListener.class);
        // The signature built here is what factory inspects for the NoDoubleClick annotation. If
        // no method can be resolved from it, the annotation rules are simply not applied.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.order.adapter.OrderListBookAdapter$3",
                        "android.view.View", "v", "", "void"), 97);
    }

    @Override
    public void onClick(View v) {
        // v is the single argument of the join point, which lets findClickedView recover it from
        // getArgs.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, MerchantDetailClickListener.this,
                MerchantDetailClickListener.this, v);

        // The join point is passed twice, once as a plain JoinPoint and once cast to
        // ProceedingJoinPoint; the cast works because the runtime's join point class implements
        // both.
        factory(MerchantDetailClickListener.this, v, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
    //这里是点击事件处理方法
    private static final void openMerchantDetail(MerchantDetailClickListener mListener, View v, JoinPoint joinPoint) {
        //所在商家详情页
        //其中orderBean.getMer_id()是该list的商家ID，需要转换成String类型
        //type:2,点餐;3,预约
        if (mListener.orderBean.getType() == 2) {
            //点餐
            BookingStoreDetailsActivity.start((Activity)
                    v.getContext(), mListener.orderBean.getMer_id() + "");
        } else if( mListener.orderBean.getType() == 3 ){
            //预约
            MerchantAppointmentDetailActivity.start((Activity)
                    v.getContext(), Integer.parseInt(mListener.orderBean.getMer_id()),mListener.orderBean.getMer_name());
        }
    }
    /**
     * Chooses between an immediate run, a throttled run, or no run at all. Every run except the
     * fallback in catch records System.currentTimeMillis before the page opens, so later clicks
     * are compared against that moment.
     */
    private static final void factory(MerchantDetailClickListener mListener, View v, JoinPoint joinPoint,
                                      NoDoubleClickAspect aspect, ProceedingJoinPoint throwingJoinPoint) {
        try {
            MethodSignature signature = (MethodSignature) throwingJoinPoint.getSignature();
            // getMethod resolves the reflective method from the signature. A null result leaves
            // hasAnnotation false, so only the global interval applies.
            Method method = signature.getMethod();
            // 判断方法是否带有 NoDoubleClick 注解
            boolean hasAnnotation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            // 获取用户配置的间隔时间，如果用户没有配置则取全局默认
            int interval = NoDoubleClickAspect.getInterval();
            if (hasAnnotation) {
                NoDoubleClick singleClick = method.getAnnotation(NoDoubleClick.class);
                // With an annotation, its value wins over the global default, e.g. value 500 means
                // a 500 interval goes to shouldAllowClick.
                interval = singleClick.value();
            }
            // 获取被点击的 View 对象
            View clickView = aspect.findClickedView(throwingJoinPoint.getArgs());
            if (clickView != null) {
                int viewId = clickView.getId();
                if (hasAnnotation) {
                    // The annotation is read again here, but from the same method, so it is the
                    // same annotation whose value set the interval.
                    NoDoubleClick singleClick = method.getAnnotation(NoDoubleClick.class);
                    // 判断当前 View 是否在排除的集合之中
                    // 方式一：根据 View 的 id 来快速判断
                    for (int id : singleClick.except()) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            // An excepted id opens the page with no interval check, yet still
                            // stamps the time for later clicks.
                            openMerchantDetail(mListener, v, throwingJoinPoint);
                            return;
                        }
                    }
                    // 方式二：根据 View 的名字来判断
                    for (String name : singleClick.exceptIdName()) {
                        // The name is resolved against the clicked view's own package; a name with
                        // no matching id resource resolves to 0 and so matches nothing except a
                        // view whose id is 0.
                        if (clickView.getResources().getIdentifier(name, "id",
                                clickView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            openMerchantDetail(mListener, v, throwingJoinPoint);
                            return;
                        }
                    }
                }
                // 判断处理
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    openMerchantDetail(mListener, v, throwingJoinPoint);
                    return;
                }
            }
            // When the clicked view is null, or the first check refused, this second check with
            // the same interval still decides whether the page opens.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                openMerchantDetail(mListener, v, throwingJoinPoint);
            }
        } catch (Exception e) {
            // Any exception while applying the rules still opens the merchant page without
            // stamping a time. A NumberFormatException thrown inside openMerchantDetail from the
            // try block can therefore be thrown a second time from here.
            openMerchantDetail(mListener, v, throwingJoinPoint);
        }
    }
}
