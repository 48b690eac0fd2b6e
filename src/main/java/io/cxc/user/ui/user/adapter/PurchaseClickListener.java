/*
 * Click handler for a shop row's purchase button: it opens PurchaseActivity with 1 and the row's
 * shop id, behind the same tap-throttling rules and shared last-click time as PhoneClickListener.
 * onClick builds a join point from the static part made once in initPointcuts and passes it to
 * jumpToPurchase_aroundBody3$advice. That method checks the NoDoubleClick annotation, its except
 * lists and shouldAllowClick, then either calls jumpToPurchase_aroundBody1 or drops the tap.
 */
package io.cxc.user.ui.user.adapter;

import android.app.Activity;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

import io.cxc.user.entity.responsebean.MyEnterShopsBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.merchants.PurchaseActivity;

import java.lang.reflect.Method;

class PurchaseClickListener implements View.OnClickListener {

    final MyMerchantAdapter adapter;
    final MyEnterShopsBean.DataBean.ResListBean bean;



    PurchaseClickListener(MyMerchantAdapter adapter, MyEnterShopsBean.DataBean.ResListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    private static final void jumpToPurchase_aroundBody1(
            PurchaseClickListener listener, View v, JoinPoint joinPoint) {

        // The cast requires the adapter's context to be an Activity. The shop id sent is the one
        // from the bean captured when the row was bound.
        PurchaseActivity.launchWithId((Activity) listener.adapter.getAdapterContext(), 1, listener.bean.getShop_id());

    }

    private static final void jumpToPurchase_aroundBody3$advice(final PurchaseClickListener listener,
                                                                final View v, final JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {

        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();

            // Without a resolved, annotated method, the aspect's default interval applies and the
            // except lists are not consulted.
            boolean isNoDoubleClick = method != null && method.isAnnotationPresent(NoDoubleClick.class);

            int interval = NoDoubleClickAspect.getInterval();
            if (isNoDoubleClick) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }

            View view = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (view != null) {

                int viewId = view.getId();
                if (isNoDoubleClick) {

                    NoDoubleClick noDoubleClickAnnotation = method.getAnnotation(NoDoubleClick.class);

                    //check excepted view IDs
                    for (int exceptId : noDoubleClickAnnotation.except()) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            jumpToPurchase_aroundBody1(listener, v, proceedingJoinPoint);
                            return;
                        }
                    }
                    //check excepted view string ids
                    for (String exceptIdName : noDoubleClickAnnotation.exceptIdName()) {
                        if (view.getResources().getIdentifier(exceptIdName, "id", view.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            jumpToPurchase_aroundBody1(listener, v, proceedingJoinPoint);
                            return;
                        }
                    }
                }


                // On refusal here, the global check below runs again with the same interval before
                // the tap is dropped.
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    jumpToPurchase_aroundBody1(listener, v, proceedingJoinPoint);
                    return;
                }
            }

            //now check if need filter globally
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                jumpToPurchase_aroundBody1(listener, v, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // Any exception in the try block, including one thrown by opening the screen, makes
            // the navigation run here once more, without throttling.
            jumpToPurchase_aroundBody1(listener, v, proceedingJoinPoint);
        }
    }

    /**
     * Built once when the class loads and reused as the static part of every click's join point.
     */
    private static JoinPoint.StaticPart joinPointFactory = null;

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MyMerchantAdapter.java", PurchaseClickListener.class);
        joinPointFactory = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.user.adapter.MyMerchantAdapter$1", "android.view.View", "v", "", "void"), 49);
    }

    @Override
    public void onClick(View v) {
        // A new join point for each click carries this listener and v, the argument that
        // findClickedView later reads.
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPointFactory, this, this, v);
        jumpToPurchase_aroundBody3$advice(this, v, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
