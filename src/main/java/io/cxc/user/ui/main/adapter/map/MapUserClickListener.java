/*
 * Opens the red packet detail screen for the page tapped in a RedPacketPagerAdapter. Each instance
 * keeps the adapter, a context and the page position. onClick wraps the tap in a join point built
 * from a shared static descriptor and passes it to debounceClick. debounceClick lets
 * NoDoubleClickAspect decide whether the tap proceeds before openRedPacketDetail runs. The packet
 * is read from adapter.redPacks at click time, so that position must still exist there.
 */
package io.cxc.user.ui.main.adapter.map;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.red.activity.RedPacketInfoActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

/**
 * 红包点击事件
 */

 class MapUserClickListener implements View.OnClickListener {

    /**
     * Set once by the static block below and shared by all instances.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final Context context;

    final RedPacketPagerAdapter adapter;

    final int position;

    MapUserClickListener(RedPacketPagerAdapter adapter, Context context, int position) {
        this.adapter = adapter;
        this.context = context;
        this.position = position;
    }

    private static void createJoinPoints() {
        // Describes onClick(View v) returning void, so the aspect can resolve its reflective
        // Method and a possible NoDoubleClick annotation.
        Factory factory = new Factory("MapUserViewPagerAdapter.java", MapUserClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.main.adapter.MapUserViewPagerAdapter$1", "android.view.View", "v", "", "void"), 82);
    }

    static {
        // Runs when the class loads, so clickJoinPoint is set before the first tap.
        createJoinPoints();
    }

    @Override
    public void onClick(View view) {
        // The listener is passed as both this and target, with the tapped view as the only
        // argument.
        JoinPoint joinPoint = Factory.makeJP(this.clickJoinPoint, this, this, view);
        debounceClick(this, view, joinPoint, NoDoubleClickAspect
                .getInstance(), (ProceedingJoinPoint) joinPoint);
    }


    // 防重复点击：间隔时间内的点击被忽略，排除的控件除外
    private static final void debounceClick(MapUserClickListener api, View clickView, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint point) {

        // The interval is the aspect's default unless the resolved Method carries NoDoubleClick,
        // whose value() replaces it. When a clicked view is found, ids in except() or names in
        // exceptIdName() open the detail at once. Other taps open it only if
        // shouldAllowClick(interval) agrees, and the last click time is set just before each run.
        try {
            Method method = ((MethodSignature) point.getSignature()).getMethod();
            boolean isAnnotation = (method != null) && method.isAnnotationPresent(NoDoubleClick.class);

            int interval = NoDoubleClickAspect.getInterval();
            if (isAnnotation) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            View mClickView = aspect.findClickedView(point.getArgs());

            if (mClickView != null) {
                int viewId = mClickView.getId();
                if (isAnnotation) {
                    NoDoubleClick clickAnnotation = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = clickAnnotation.except();
                    for (int id : exceptIds) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            openRedPacketDetail(api, clickView, point);
                            return;
                        }
                    }
                    String[] excepetName = clickAnnotation.exceptIdName();
                    Resources res = mClickView.getResources();
                    for (String name : excepetName) {
                        // Each name resolves as an id resource in the view's own package, and an
                        // unknown name gives 0.
                        int id = res.getIdentifier(name, "id", mClickView.getContext().getPackageName());
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            openRedPacketDetail(api, clickView, point);
                            return;
                        }
                    }
                }

                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    openRedPacketDetail(api, clickView, point);
                    return;
                }
            }

            // Also reached when no view was found in the arguments. A tap refused here is dropped.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                openRedPacketDetail(api, clickView, point);
            }

        } catch (Exception e) {
            // An exception during the check still opens the detail, just without debouncing.
            openRedPacketDetail(api, clickView, point);
        }
    }


    private static final void openRedPacketDetail(MapUserClickListener api, View clickView, JoinPoint joinPoint) {
        // Looks up the packet's red_id and red_osn by position at this moment and passes them with
        // a fixed true flag, using the context given at construction.
        RedPacketInfoActivity.start2(api.context,api.adapter.redPacks.get(api.position).getRed_id(),api.adapter.redPacks.get(api.position).getRed_osn(),true);
    }


}
