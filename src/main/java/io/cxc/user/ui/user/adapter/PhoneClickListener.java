/*
 * Click handler for the phone icon in a shop row: it dials the shop's number, but only if the
 * tap-throttling rules let the click through. onClick wraps the click in an AspectJ join point
 * built from the static part that initPointcuts creates once. It then passes that join point to
 * callPhone_aroundBody2$advice, which uses the interval, the NoDoubleClick annotation and its
 * exception lists to decide whether callPhone_aroundBody0 runs. The last click time lives in
 * NoDoubleClickAspect and is shared with PurchaseClickListener, so a tap on one can block a tap on
 * the other within the interval.
 */
package io.cxc.user.ui.user.adapter;

import android.app.Activity;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

import io.cxc.user.date.AppUtils;
import io.cxc.user.entity.responsebean.MyEnterShopsBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

class PhoneClickListener implements View.OnClickListener {

    final MyMerchantAdapter adapter;
    final MyEnterShopsBean.DataBean.ResListBean bean;

    PhoneClickListener(MyMerchantAdapter adapter, MyEnterShopsBean.DataBean.ResListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }


    /**
     * The cast requires the adapter's context to be an Activity. Dialing and the permission prompt
     * then go through AppUtils.callPhone with the row's phone number.
     */
    private static final void callPhone_aroundBody0(PhoneClickListener listener, View v, JoinPoint joinPoint) {

        AppUtils.callPhone((Activity) listener.adapter.getAdapterContext(), listener.bean.getPhone());

    }

    private static final void callPhone_aroundBody2$advice(final PhoneClickListener listener,
                                                           final View v, final JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {

        // Set just before the action runs, so the catch block can tell whether the exception came
        // from the action itself or from the checks before it.
        boolean ran = false;
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();

            // When the resolved method is null or has no NoDoubleClick annotation, the aspect's
            // default interval is used and the except lists are skipped.
            boolean isNoDoubleClick = method != null && method.isAnnotationPresent(NoDoubleClick.class);

            int interval = NoDoubleClickAspect.getInterval();
            if (isNoDoubleClick) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }

            // findClickedView searches the join point's arguments, which hold only v.
            View view = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (view != null) {

                int viewId = view.getId();
                if (isNoDoubleClick) {

                    NoDoubleClick noDoubleClickAnnotation = method.getAnnotation(NoDoubleClick.class);

                    //check excepted view IDs
                    for (int exceptId : noDoubleClickAnnotation.except()) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            ran = true;
                            callPhone_aroundBody0(listener, v, proceedingJoinPoint);
                            return;
                        }
                    }
                    //check excepted view string ids
                    for (String exceptIdName : noDoubleClickAnnotation.exceptIdName()) {
                        if (view.getResources().getIdentifier(exceptIdName, "id", view.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            ran = true;
                            callPhone_aroundBody0(listener, v, proceedingJoinPoint);
                            return;
                        }
                    }
                }


                // shouldAllowClick is given the interval for this click. When it refuses, control
                // falls through to the global check below with the same interval.
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    ran = true;
                    callPhone_aroundBody0(listener, v, proceedingJoinPoint);
                    return;
                }
            }

            //now check if need filter globally
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                ran = true;
                callPhone_aroundBody0(listener, v, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // If the try block throws before the call action runs, it runs here without throttling.
            if (ran) {
                // An exception thrown by the dialing itself is rethrown, so the action does not
                // run a second time.
                throw (RuntimeException) e;
            }
            callPhone_aroundBody0(listener, v, proceedingJoinPoint);
        }
    }

    /**
     * Static description of the intercepted onClick. It is built once when the class loads and
     * shared by every click.
     */
    private static JoinPoint.StaticPart joinPointFactory = null;

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MyMerchantAdapter.java", PhoneClickListener.class);
        joinPointFactory = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.user.adapter.MyMerchantAdapter$2",
                        "android.view.View", "v", "", "void"), 56);
    }


    @Override
    public void onClick(View v) {

        // Each click gets a new join point that holds this listener as both this and target, and v
        // as its only argument.
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPointFactory, this, this, v);
        callPhone_aroundBody2$advice(this, v, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);

    }

}
