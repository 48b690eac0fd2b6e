/*
 * Handles the confirm click on the address picker, with a guard against repeated clicks. onClick
 * builds an AspectJ join point from the static part set up once in the static block. throttleClick
 * uses it to read any NoDoubleClick settings and asks NoDoubleClickAspect whether the click may
 * pass. An accepted click reaches confirmAddress, which reads the address, coordinates and city
 * fields of the owning SelectAddressActivity. It sends them as a PoiInfo in a SelectAddressEvent
 * on the default EventBus, then closes the activity.
 */
package io.cxc.user.ui.common.activity;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import io.cxc.user.entity.event.SelectAddressEvent;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class AddressConfirmListener implements View.OnClickListener{

    /**
     * Built once per class load and reused by every click; each click only adds its own this and
     * view to it.
     */
    private static JoinPoint.StaticPart clickPointcut = null;
    static {
        Factory factory = new Factory("SelectAddressActivity.java",AddressConfirmListener.class);
        // The method signature recorded here is what throttleClick reads back through
        // getSignature(), so the NoDoubleClick lookup goes by this signature and not by this
        // listener's own onClick.
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.common.activity.SelectAddressActivity$1", "android.view.View", "v", "", "void"), 133);
    }

    /**
     * The activity whose address, latitude, longitude and city fields are read when the click is
     * accepted.
     */
    final SelectAddressActivity activity;

    AddressConfirmListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed as the join point's only argument, so findClickedView can
        // find it again in getArgs().
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
        NoDoubleClickAspect aspect = NoDoubleClickAspect.getInstance();
        throttleClick(this, view, joinPoint, aspect, (ProceedingJoinPoint) joinPoint);
    }

    // 防重复点击：按注解配置的间隔与例外控件过滤点击
    private static final void throttleClick(AddressConfirmListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            // True only when the signature's method carries NoDoubleClick; only then do the
            // annotation's interval and exception lists apply.
            boolean disabled = method != null && method.isAnnotationPresent(io.cxc.user.tool.click.NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getInterval();
            if (disabled) {
                io.cxc.user.tool.click.NoDoubleClick annotation = method.getAnnotation(io.cxc.user.tool.click.NoDoubleClick.class);
                interval = annotation.value();
            }

            // A null result skips the exception lists and falls through to the plain interval
            // check below.
            View v = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (v != null) {
                int viewId = v.getId();
                if (disabled) {
                    io.cxc.user.tool.click.NoDoubleClick annotation = method.getAnnotation(io.cxc.user.tool.click.NoDoubleClick.class);
                    int[] excepts = annotation.except();
                    // A view listed as an exception bypasses the interval but still stamps the
                    // last-click time, so the next throttled click is measured from this one.
                    for (int exceptId : excepts) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            confirmAddress(listener, view, proceedingJoinPoint);
                            return;
                        }
                    }

                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources res = v.getResources();
                    for (String name : exceptIdNames) {
                        // Names are resolved at click time as "id" resources of the app package;
                        // getIdentifier returns 0 for a name it cannot find.
                        int id = res.getIdentifier(name, "id", v.getContext().getPackageName());
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            confirmAddress(listener, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }

                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    confirmAddress(listener, view, proceedingJoinPoint);
                    // Returning here keeps the check below from running the action a second time
                    // for the same click.
                    return;
                }

            }
            // Reached when no view was found, or when the check above refused the click; in that
            // case shouldAllowClick is asked again with the same interval.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                confirmAddress(listener, view, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // If the filter itself throws, the click is still acted on rather than lost.
            confirmAddress(listener, view, proceedingJoinPoint);
        }
    }

    private static final void confirmAddress(AddressConfirmListener listener, View view, JoinPoint joinPoint) {
        // With no address chosen (null or empty), only a toast is shown and the screen stays open.
        if (TextUtils.isEmpty(listener.activity.address)) {
            listener.activity.showToast("请选择位置");
            return;
        }
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.setLocation(new LatLng(listener.activity.latitude, listener.activity.longitude));
        poiInfo.setAddress(listener.activity.address);
        poiInfo.setCity(listener.activity.city);
        // Subscribers receive the location, address and city in one PoiInfo; the activity finishes
        // right after posting.
        EventBus.getDefault().post(new SelectAddressEvent(poiInfo));
        listener.activity.finish();
    }
}
