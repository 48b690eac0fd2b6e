/*
 * Handles a tap on a take-out row in the search results and opens that merchant's take-out page,
 * but only after the NoDoubleClickAspect debounce agrees. onItemClick builds a join point from the
 * static signature created at class load and passes it, with the aspect instance, to
 * checkClickDebounce. That method sets the interval from the annotation or the aspect default,
 * lets exempt view ids through immediately, and otherwise asks the aspect for permission. An
 * approved tap records the click time and reaches navigateToTakeOut, which reads the row from the
 * activity's takeOutAdapter.
 */
package io.cxc.user.ui.shop.activity;

import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.entity.responsebean.TakeOutPageBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.JoinPoint;

class NewSearchTakeOutClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Shared by all instances and set once by the static block; onItemClick depends on it being
     * non-null.
     */
    private static JoinPoint.StaticPart itemClickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Must complete before the first tap, which the static initializer guarantees;
     * checkClickDebounce reads annotations through the method signature described here.
     */
    private static void initJoinPoints() {
        Factory factory;
        itemClickJoinPoint = (factory = new Factory("NewSearchActivity.java", NewSearchTakeOutClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig(
                        "1",
                        "onItemClick",
                        "io.cxc.user.ui.shop.activity.NewSearchActivity$9",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int",
                        "adapter:view:position",
                        "",
                        "void"),
                643);
    }

    /**
     * Search screen whose takeOutAdapter supplies the tapped row and which serves as the context
     * for launching the take-out page.
     */
    final NewSearchActivity activity;

    NewSearchTakeOutClickListener(NewSearchActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Boxing the position puts all three arguments into the Object array that findClickedView
        // searches.
        JoinPoint joinPoint = Factory.makeJP(itemClickJoinPoint, this, this, new Object[]{adapter, view, org.aspectj.runtime.internal.Conversions.intObject(position)});
        checkClickDebounce(this, adapter, view, position, joinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    private static final void checkClickDebounce(NewSearchTakeOutClickListener outer, BaseQuickAdapter adapter, View view, int position,
                             JoinPoint joinPoint, NoDoubleClickAspect around, org.aspectj.lang.ProceedingJoinPoint joinPoint1) {
        try {
            MethodSignature methodSignature = (MethodSignature) joinPoint1.getSignature();
            Method method = methodSignature.getMethod();
            // Without a resolvable Method or a NoDoubleClick annotation, the default interval
            // applies and no view is exempt.
            boolean hasNoDoubleAnnation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int minInterval = NoDoubleClickAspect.getInterval();
            if (hasNoDoubleAnnation) {
                NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                minInterval = noDoubleClick.value();
            }
            // A null result skips the exempt lists, leaving only the closing interval check.
            View clickedView = around.findClickedView(joinPoint1.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();
                if (hasNoDoubleAnnation) {
                    NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = noDoubleClick.except();
                    // A view whose id appears in except bypasses the interval entirely; the time
                    // is still recorded, so the next ordinary tap is measured as usual.
                    for (int exceptId : exceptIds) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            navigateToTakeOut(outer, adapter, view, position, joinPoint1);
                            return;
                        }
                    }
                    String[] exceptIdNames = noDoubleClick.exceptIdName();
                    Resources res = clickedView.getResources();
                    // Names go through getIdentifier in the app package, so a mistyped name
                    // resolves to 0 and exempts nothing but a view with id 0.
                    for (String name : exceptIdNames) {
                        if (res.getIdentifier(name, "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            navigateToTakeOut(outer, adapter, view, position, joinPoint1);
                            return;
                        }
                    }
                }
                // When the aspect allows the click, the time is saved before navigation; otherwise
                // control drops to the final check.
                if (around.shouldAllowClick(minInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    navigateToTakeOut(outer, adapter, view, position, joinPoint1);
                    return;
                }
            }
            // Covers both a missing view and a refusal above by asking the aspect again with the
            // same interval.
            if (around.shouldAllowClick(minInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                navigateToTakeOut(outer, adapter, view, position, joinPoint1);
            }
        } catch (Exception ex) {
            // If deciding throws, the take-out page still opens, so an error in the debounce does
            // not swallow the tap.
            navigateToTakeOut(outer, adapter, view, position, joinPoint1);
        }
    }

    /**
     * Uses the activity's takeOutAdapter, not the adapter argument; a non-null row launches the
     * take-out detail page with its merchant id, and a null row does nothing.
     */
    private static final void navigateToTakeOut(NewSearchTakeOutClickListener outer, BaseQuickAdapter adapter1, View view, int position,
                             JoinPoint joinPoint) {
        TakeOutPageBean.DataBean bean = (TakeOutPageBean.DataBean) outer.activity.takeOutAdapter.getItem(position);
        if (bean != null) {
            MerchantTakeOutDetailActivity.launch(outer.activity, bean.getMer_id());
        }
    }
}
