/*
 * Handles the click that opens the city picker, with the same guard against repeated clicks used
 * elsewhere on the address screen. onClick wraps the click in a join point built from a static
 * part that is created once. throttleClick applies the NoDoubleClick interval and exception ids
 * through NoDoubleClickAspect. An accepted click reaches loadCityOrWait, which depends on the
 * owning activity's pickerView having been set.
 */
package io.cxc.user.ui.common.activity;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class CityDataClickListener implements View.OnClickListener{

    /**
     * Set once in the static block below and shared by every click on every instance.
     */
    private static JoinPoint.StaticPart clickPointcut = null;
    static {
        Factory factory = new Factory("SelectAddressActivity.java",CityDataClickListener.class);
        // throttleClick reads its annotation settings through this signature, not through this
        // class's own onClick.
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.common.activity.SelectAddressActivity$2", "android.view.View", "v", "", "void"), 150);
    }

    /**
     * Owner whose pickerView is read on each accepted click.
     */
    final SelectAddressActivity activity;

    CityDataClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Wraps this listener and the clicked view as the join point's only argument.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
        NoDoubleClickAspect aspect = NoDoubleClickAspect.getInstance();
        throttleClick(this, view, joinPoint, aspect, (ProceedingJoinPoint) joinPoint);
    }

    // 防重复点击：按注解配置的间隔与例外控件过滤点击
    private static final void throttleClick(CityDataClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            // Only a method with NoDoubleClick switches on the annotation's interval and exception
            // lists.
            boolean disabled = method != null && method.isAnnotationPresent(io.cxc.user.tool.click.NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getInterval();
            if (disabled) {
                io.cxc.user.tool.click.NoDoubleClick annotation = method.getAnnotation(io.cxc.user.tool.click.NoDoubleClick.class);
                interval = annotation.value();
            }

            // When no view is found among the arguments, only the interval check at the end
            // decides.
            View v = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (v != null) {
                int viewId = v.getId();
                if (disabled) {
                    io.cxc.user.tool.click.NoDoubleClick annotation = method.getAnnotation(io.cxc.user.tool.click.NoDoubleClick.class);
                    int[] excepts = annotation.except();
                    // An excepted id skips the interval but still updates the shared last-click
                    // time.
                    for (int exceptId : excepts) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            loadCityOrWait(listener, view, proceedingJoinPoint);
                            return;
                        }
                    }

                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources res = v.getResources();
                    for (String name : exceptIdNames) {
                        // Each name becomes an "id" resource of the app package at click time; an
                        // unknown name yields 0.
                        int id = res.getIdentifier(name, "id", v.getContext().getPackageName());
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            loadCityOrWait(listener, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }

                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    loadCityOrWait(listener, view, proceedingJoinPoint);
                    // The return stops the final check from opening the picker a second time.
                    return;
                }

            }
            // Also asked after the check above refused the view, with the same interval.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                loadCityOrWait(listener, view, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // A failure inside the filter still lets the click through.
            loadCityOrWait(listener, view, proceedingJoinPoint);
        }
    }

    private static final void loadCityOrWait(CityDataClickListener listener, View view, JoinPoint joinPoint) {
        // A null pickerView means the city data has not loaded yet. The click only shows a notice
        // and must be repeated later.
        if (listener.activity.pickerView == null) {
            listener.activity.showModal(4, "加载城市数据中");
            return;
        }
        // Once the data has loaded, each accepted click shows the same picker instance again.
        listener.activity.pickerView.show();
    }
}
