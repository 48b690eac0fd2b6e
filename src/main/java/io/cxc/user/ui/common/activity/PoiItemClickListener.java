/*
 * Handles a tap on a row of SelectAddressActivity's POI list. onItemClick packs adapter, view and
 * position into an AspectJ join point and hands it to debounceClick, which consults
 * NoDoubleClickAspect to decide whether the tap counts. An accepted tap runs selectPoi, which
 * marks the row and copies the POI's coordinates, address and city into the activity's fields. The
 * static pointcut is built once at class load and describes onItemClick for that join point.
 */
package io.cxc.user.ui.common.activity;

import android.content.res.Resources;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PoiItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final SelectAddressActivity activity;

    PoiItemClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Join point arguments are Objects, so position is boxed with Conversions.intObject; the
        // order adapter, view, position matches the parameter names in the pointcut.
        JoinPoint aspectjJoinPoint = Factory.makeJP(pointcut, this, this,
                new Object[]{adapter, view, Conversions.intObject(position)});
        debounceClick(this, adapter, view, position, aspectjJoinPoint, NoDoubleClickAspect.getInstance(),
                (ProceedingJoinPoint) aspectjJoinPoint);
    }

    private static JoinPoint.StaticPart pointcut;

    // Join point metadata for the click debounce aspect
    static {
        Factory factory = new Factory("SelectAddressActivity.java", PoiItemClickListener.class);
        // debounceClick reads this method signature to find the method and any @NoDoubleClick
        // annotation on it.
        pointcut = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onItemClick", "io.cxc.user.ui.common.activity.SelectAddressActivity$6",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int",
                        "adapter:view:position", "", "void"), 332);
    }

    /**
     * The row is marked selected even when the item is null; coordinates, address and city change
     * only for a non-null PoiInfo, otherwise the previous pick stays.
     */
    private static final void selectPoi(PoiItemClickListener aspectInstance, BaseQuickAdapter adapter, View view, int position, JoinPoint aspectjJoinPoint) {
        aspectInstance.activity.addressAdapter.setSelectedPosition(position);
        PoiInfo poiInfo = (PoiInfo) aspectInstance.activity.addressAdapter.getItem(position);
        if (poiInfo != null) {
            aspectInstance.activity.latitude = poiInfo.getLocation().latitude;
            aspectInstance.activity.longitude = poiInfo.getLocation().longitude;
            // The address is joined to the name with no separator, e.g. address "X Road 1" and
            // name "Cafe" give "X Road 1Cafe".
            aspectInstance.activity.address = poiInfo.getAddress() + poiInfo.getName();
            aspectInstance.activity.city = poiInfo.getCity();
        }
    }

    // Runs the click body only when the debounce aspect lets the click through
    private static final void debounceClick(PoiItemClickListener aspectInstance, BaseQuickAdapter adapter, View view, int position, JoinPoint aspectjJoinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint joinPoint) {
        try {
            // interval starts at the aspect's default and is replaced by the @NoDoubleClick value
            // only when the reflected method carries that annotation; a null method counts as
            // unannotated.
            Signature signature = joinPoint.getSignature();
            Method method = ((MethodSignature) signature).getMethod();
            boolean hasAnnotation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getInterval();
            if (hasAnnotation) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            // When no clicked view is found among the arguments, only the time check at the bottom
            // applies.
            View clickedView = aspectOf.findClickedView(joinPoint.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();
                boolean allowClick = false;
                // A view is exempt from throttling when its id is in the annotation's except array
                // or equals the id that a name in exceptIdName resolves to.
                if (hasAnnotation) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = annotation.except();
                    for (int exceptId : exceptIds) {
                        if (exceptId == viewId) {
                            allowClick = true;
                            break;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    if (!allowClick) {
                        // Names are resolved only when no numeric id matched, and they are looked
                        // up in the app's own package.
                        Resources resources = clickedView.getResources();
                        for (String e : exceptIdNames) {
                            if (resources.getIdentifier(e, "id", clickedView.getContext().getPackageName()) == viewId) {
                                allowClick = true;
                                break;
                            }
                        }
                    }
                }
                // An exempt view runs without any interval check but still records the click time,
                // so the next throttled click measures from it.
                if (allowClick) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    selectPoi(aspectInstance, adapter, view, position, joinPoint);
                    return;
                }
                // If this check refuses, control does not return here but falls to the check after
                // the block.
                if (aspectOf.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    selectPoi(aspectInstance, adapter, view, position, joinPoint);
                    return;
                }
            }
            if (aspectOf.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                selectPoi(aspectInstance, adapter, view, position, joinPoint);
            }
        } catch (Exception e) {
            // An exception anywhere in the try, including one from selectPoi itself, runs
            // selectPoi again without any time check.
            selectPoi(aspectInstance, adapter, view, position, joinPoint);
        }
    }
}
