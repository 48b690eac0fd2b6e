/*
 * Handles a tap on a whole page of the map shop pager and opens the matching merchant detail
 * screen. MapShopViewPagerAdapter creates one instance per page and passes in that page's
 * position. onClick wraps the tap in a join point built from a shared static descriptor and hands
 * it to debounceClick. debounceClick asks NoDoubleClickAspect whether the tap may go ahead, and
 * only then calls openMerchantDetail. The shop is looked up in the adapter's list at click time,
 * so that position must still exist in the list.
 */
package io.cxc.user.ui.main.adapter.map;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.shop.activity.BookingStoreDetailsActivity;
import io.cxc.user.ui.shop.activity.MerchantAppointmentDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

/**
 * 单击事件
 */

 class MapShopClickListener implements View.OnClickListener {

    /**
     * Static descriptor of an onClick method execution. The static block below fills it once, it
     * is shared by every instance, and onClick reads it to build each join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * Supplies the shops list and the context used to start activities. position indexes
     * adapter.shops when the tap arrives, not when the listener is created.
     */
    final MapShopViewPagerAdapter adapter;

    final int position;

    MapShopClickListener(MapShopViewPagerAdapter adapter,int position) {

        this.adapter = adapter;
        this.position = position;
    }

    private static void createJoinPoints() {
        // Describes onClick(View v) returning void, so the aspect can resolve a reflective Method
        // and look for a NoDoubleClick annotation on it. The strings and numbers are handed to the
        // runtime as they stand.
        Factory factory = new Factory("MapShopViewPagerAdapter.java", MapShopClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.main.adapter.MapShopViewPagerAdapter$1", "android.view.View", "v", "", "void"), 105);
    }

    static {
        // Runs once when the class loads, before any onClick. Without it, every join point would
        // carry a null descriptor.
        createJoinPoints();
    }

    @Override
    public void onClick(View view) {
        // The listener is passed as both this and target. The tapped view is the only argument,
        // which is where findClickedView later looks for it.
        JoinPoint joinPoint = Factory.makeJP(this.clickJoinPoint, this, this, view);
        debounceClick(this, view, joinPoint, NoDoubleClickAspect
                .getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // 防重复点击：间隔时间内的点击被忽略，排除的控件除外
    private static final void debounceClick(MapShopClickListener api, View clickView, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint point) {

        // The interval is the aspect's default unless the resolved Method carries NoDoubleClick,
        // whose value() then replaces it. When a clicked view is found, ids listed in except() or
        // named in exceptIdName() skip the interval check but still stamp the last click time. Any
        // other tap runs only if shouldAllowClick(interval) agrees. Every run stamps the time
        // first, so the next tap is measured from this one.
        try {
            // getMethod() resolves the described onClick reflectively. A null result only means no
            // annotation is consulted.
            Method method = ((MethodSignature) point.getSignature()).getMethod();
            boolean isAnnotation = (method != null) && method.isAnnotationPresent(NoDoubleClick.class);

            int interval = NoDoubleClickAspect.getInterval();
            if (isAnnotation) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            // Picks the View out of the join point arguments. When none is found, the exception
            // lists are skipped and only the final interval check applies.
            View mClickView = aspect.findClickedView(point.getArgs());

            if (mClickView != null) {
                int viewId = mClickView.getId();
                if (isAnnotation) {
                    NoDoubleClick clickAnnotation = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = clickAnnotation.except();
                    for (int id : exceptIds) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            openMerchantDetail(api, clickView, point);
                            return;
                        }
                    }
                    String[] excepetName = clickAnnotation.exceptIdName();
                    Resources res = mClickView.getResources();
                    for (String name : excepetName) {
                        // Each name is resolved as an id resource in the clicked view's own
                        // package. getIdentifier returns 0 for a name it cannot find.
                        int id = res.getIdentifier(name, "id", mClickView.getContext().getPackageName());
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            openMerchantDetail(api, clickView, point);
                            return;
                        }
                    }
                }

                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    openMerchantDetail(api, clickView, point);
                    return;
                }

            }

            // Also reached when mClickView is null, or after the first check refused the tap. A
            // refused tap is dropped without any call.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                openMerchantDetail(api, clickView, point);
            }

        } catch (Exception e) {
            // A failure while reading the annotation or checking the interval still delivers the
            // tap, just without debouncing.
            openMerchantDetail(api, clickView, point);
        }
    }

    private static final void openMerchantDetail(MapShopClickListener api, View clickView, JoinPoint joinPoint) {
        // Type 2 opens BookingStoreDetailsActivity with mer_id turned into a String. Type 3 opens
        // MerchantAppointmentDetailActivity with the id and the shop name. Any other type does
        // nothing. adapter.context is cast to Activity, so the pager must sit in one.
        if (api.adapter.shops.get(api.position).getType() == 2) {
            // 到店
            BookingStoreDetailsActivity.start((Activity) api.adapter.context, api.adapter.shops.get(api.position).getMer_id() + "");
        } else if (api.adapter.shops.get(api.position).getType() == 3) {
            // 预约
            MerchantAppointmentDetailActivity.start((Activity) api.adapter.context, api.adapter.shops.get(api.position).getMer_id(),api.adapter.shops.get(api.position).getMer_name());
        }
    }


}
