/*
 * Handles a tap on a row of the address list, with the same no-double-click guard as the screen's
 * add control. onItemClick packs the adapter, the row view and the boxed position into a join
 * point and hands them to handleItemClick. That method applies the interval and exemption rules
 * before calling onAddressSelected. Depending on the screen's type, the row either goes to a
 * server request that SelectAddressObserver completes, or opens for editing. The position indexes
 * the screen's addresses list, which AddressListObserver also gives to the adapter.
 */
package io.cxc.user.ui.common.activity;

import android.content.res.Resources;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AddressItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Owning screen; it supplies type, addresses and the request helpers that onAddressSelected
     * uses.
     */
    final AdressManageActivity activity;

    AddressItemClickListener(AdressManageActivity activity) {
        this.activity = activity;
    }

    /**
     * Signature of onItemClick, built once in the static block before any tap.
     */
    private static JoinPoint.StaticPart onItemClickStaticPart = null;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("AdressManageActivity.java", AddressItemClickListener.class);
        // All three parameter types and names are recorded, so the advice sees the full
        // onItemClick signature.
        onItemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "io.cxc.user.ui.common.activity.AdressManageActivity$2", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 82);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The int position is boxed with Conversions.intObject because join point arguments are
        // objects; the row view is the second of the three.
        JoinPoint makeJP = Factory.makeJP(onItemClickStaticPart, this, this, new Object[]{baseQuickAdapter, view, Conversions.intObject(i)});
        AddressItemClickListener.handleItemClick(this, baseQuickAdapter, view, i, makeJP, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) makeJP);
    }

    // Woven around advice: runs the item click body unless it repeats within the no-double-click interval.
    private static final void handleItemClick(AddressItemClickListener fn, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint call) {
        boolean hasNoDoubleAnnotation = false;
        try {
            Method method = ((MethodSignature) call.getSignature()).getMethod();
            if (method != null && method.isAnnotationPresent(NoDoubleClick.class)) {
                hasNoDoubleAnnotation = true;
            }
            // Without the annotation, the aspect's default interval applies.
            int interval = NoDoubleClickAspect.getInterval();
            if (hasNoDoubleAnnotation) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            // findClickedView searches all three arguments; a null result skips the id exemptions.
            View clickedView = aspectOf.findClickedView(call.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();
                if (hasNoDoubleAnnotation) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    // Example: a row whose view id appears in except() is handled on every tap,
                    // and the time is still stamped.
                    for (int id : annotation.except()) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onAddressSelected(fn, adapter, view, position, call);
                            return;
                        }
                    }
                    String[] idNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : idNames) {
                        // Each name becomes an id in the app's package before it is compared with
                        // the row's id.
                        if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onAddressSelected(fn, adapter, view, position, call);
                            return;
                        }
                    }
                }
                // Outside the exemptions, the aspect's interval check decides whether the tap
                // counts.
                if (aspectOf.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onAddressSelected(fn, adapter, view, position, call);
                    return;
                }
            }
            // Reached when no clicked view was found, or when the check above did not allow the
            // tap.
            if (aspectOf.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onAddressSelected(fn, adapter, view, position, call);
            }
        } catch (Exception e) {
            // If the checks throw, the tap is still handled.
            onAddressSelected(fn, adapter, view, position, call);
        }
    }

    /**
     * When type is 1, the row is picked for an order through the updateAddressStatus request. Any other
     * type opens the address for editing. i must be a valid index into addresses.
     */
    private static final void onAddressSelected(AddressItemClickListener fn, BaseQuickAdapter baseQuickAdapter, View view, int i, JoinPoint joinPoint) {
        if (fn.activity.type == 1) {
            BaseActivity baseActivity = fn.activity;
            // The activity acts as the request's view, and the position goes to
            // SelectAddressObserver so that the same row can be read once the request completes.
            baseActivity.startAsync(baseActivity.getService(UserApi.class, baseActivity).updateAddressStatus(fn.activity.addresses.get(i).getAddress_id()), new SelectAddressObserver(fn, fn.activity, i));
            return;
        }
        // Editing receives the whole address object, not just its id.
        io.cxc.user.ui.common.activity.AddAddressActivity.startForEdit(fn.activity, fn.activity.addresses.get(i));
    }
}
