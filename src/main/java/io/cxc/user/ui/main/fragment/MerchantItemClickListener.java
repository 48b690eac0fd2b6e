/*
 * Handles taps on merchant list rows and opens a detail screen chosen by the merchant's type,
 * behind the same NoDoubleClickAspect throttle used on the home screen. onItemClick wraps the
 * adapter, the view and the boxed position into a join point. handleClick uses any NoDoubleClick
 * annotation and the shared last-click time to decide whether the tap may run. openItemDetail
 * reads the row from the fragment's merchantAdapter by position and starts the matching activity.
 */
package io.cxc.user.ui.main.fragment;

import android.content.res.Resources;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.entity.responsebean.ReservePageBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.shop.activity.BookingStoreDetailsActivity;
import io.cxc.user.ui.shop.activity.MerchantAppointmentDetailActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class MerchantItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MerchantFragment fragment;

    MerchantItemClickListener(MerchantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is boxed through Conversions.intObject because join point arguments are
        // objects. The argument order is adapter, view, position, and findClickedView searches
        // these arguments.
        JoinPoint pjp = Factory.makeJP(staticPart, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
                handleClick(this, adapter, view, position, pjp, NoDoubleClickAspect.getInstance(),
                        (ProceedingJoinPoint) pjp);
    }

    /**
     * Built once in the static block and shared by all instances; onItemClick relies on it being
     * set.
     */
    private static JoinPoint.StaticPart staticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MerchantFragment.java", MerchantItemClickListener.class);
        // The signature given here lists three parameters, matching the three arguments placed
        // into the join point by onItemClick.
        staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onItemClick",
                "io.cxc.user.ui.main.fragment.MerchantFragment$4", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 553);
    }

    // Throttles repeated clicks unless the clicked view is listed as an exception in the annotation.
    private static final void handleClick(MerchantItemClickListener _this, BaseQuickAdapter adapter, View v, int position, JoinPoint _joinPoint, NoDoubleClickAspect noDoubleClickAspect, ProceedingJoinPoint pjp) {
        try {
            boolean hasAnnotation = false;
            // The NoDoubleClick annotation is looked up on the method from the join point
            // signature, not on this class.
            Method method = ((MethodSignature) pjp.getSignature()).getMethod();
            if (method != null) {
                hasAnnotation = method.isAnnotationPresent(NoDoubleClick.class);
            }
            // Default interval from the aspect. An annotation value replaces it, so
            // @NoDoubleClick(800) checks against 800.
            int minInterval = NoDoubleClickAspect.getInterval();
            if (hasAnnotation) {
                NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                minInterval = noDoubleClick.value();
            }
            // With no view among the arguments, the exemptions are skipped and only the final
            // interval check applies.
            View targetView = noDoubleClickAspect.findClickedView(pjp.getArgs());
            if (targetView != null) {
                int viewId = targetView.getId();
                if (hasAnnotation) {
                    NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptId = noDoubleClick.except();
                    // A row whose view id appears in except opens at once, but still stamps the
                    // click time that later taps are measured against.
                    for (int i : exceptId) {
                        if (i == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            openItemDetail(_this, adapter, v, position, pjp);
                            return;
                        }
                    }
                    String[] exceptIdName = noDoubleClick.exceptIdName();
                    Resources resources = targetView.getResources();
                    for (String idName : exceptIdName) {
                        // Names resolve to ids in the app's package. An unknown name gives 0, so
                        // it cannot match a view with a real id.
                        int i = resources.getIdentifier(idName, "id", targetView.getContext().getPackageName());
                        if (i == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            openItemDetail(_this, adapter, v, position, pjp);
                            return;
                        }
                    }
                }
                // A refused tap falls through to the same check below rather than returning here.
                if (noDoubleClickAspect.shouldAllowClick(minInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    openItemDetail(_this, adapter, v, position, pjp);
                    return;
                }
            }
            // Reached when no clicked view was found or the check above refused. The click time
            // moves only when a detail screen is actually opened.
            if (noDoubleClickAspect.shouldAllowClick(minInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                openItemDetail(_this, adapter, v, position, pjp);
            }
        } catch (Exception e) {
            // Exceptions in the throttle logic still open the row, so a tap is not lost to a
            // failed check.
            openItemDetail(_this, adapter, v, position, pjp);
        }
    }

    /**
     * Looks the row up by position in the fragment's merchantAdapter; the adapter and view
     * arguments are not used to find it.
     */
    private static final void openItemDetail(MerchantItemClickListener _this, BaseQuickAdapter adapter, View views, int position, JoinPoint pjp) {
        // The cast assumes the item at this position is a ReservePageBean.DataBean.
        ReservePageBean.DataBean merchant_adapterItem = (ReservePageBean.DataBean) _this.fragment.merchantAdapter.getItem(position);
        // A null item opens nothing.
        if (merchant_adapterItem != null) {
            // Type 2 opens the booking store screen with the id as a string, and type 3 opens the
            // appointment screen with the id and name. Any other type does nothing.
            if (merchant_adapterItem.getType() == 2) {
                BookingStoreDetailsActivity.start(_this.fragment.getActivity(), merchant_adapterItem.getMer_id() + "");
            } else if (merchant_adapterItem.getType() == 3) {
                MerchantAppointmentDetailActivity.start(_this.fragment.getActivity(), merchant_adapterItem.getMer_id(), merchant_adapterItem.getMer_name());
            }
        }
    }
}
