/*
 * Reloads banners and merchants on the owning screen when a view is clicked, but only after a
 * no-double-click check lets the click through. A static description of an onClick(View) execution
 * is built once at class load. Each onClick wraps it with this listener and the clicked view, and
 * handleClick reads any NoDoubleClick annotation and the clicked view from it before deciding
 * whether applyClick runs. Accepted clicks record their time through a static setter on
 * NoDoubleClickAspect that MerchantDetailFragment also uses.
 */
package io.cxc.user.ui.shop.activity;

import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

class FastFoodClickListener implements View.OnClickListener {

    /**
     * Filled by the static block before any instance can be clicked; onClick hands it to
     * Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    final FastFoodListObserver activity;

    static {
        FastFoodClickListener.initJoinPoints();
    }

    FastFoodClickListener(final FastFoodListObserver activity) {
        this.activity = activity;
    }

    /**
     * 初始化
     */
    private static void initJoinPoints() {
        // The file name and the numeric argument only label the join point; nothing in this class
        // reads them back.
        final Factory factory = new Factory("FastFoodListActivity.java", FastFoodClickListener.class);
        FastFoodClickListener.clickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "io.cxc.user.ui.shop.activity.FastFoodListActivity$11$1",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                361);
    }

    @Override
    public void onClick(final View view) {
        // This listener goes in as both this and target, and the view as the only argument, which
        // handleClick reads back through getArgs.
        final  JoinPoint joinPoint =
                Factory.makeJP(FastFoodClickListener.clickStaticPart, this, this, view);
        // One join point object is passed twice, once cast to ProceedingJoinPoint; handleClick
        // only reads the cast one.
        FastFoodClickListener.handleClick(this, view, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void handleClick(final FastFoodClickListener fragment,
                                          final View view,
                                          final JoinPoint joinPoint,
                                          final NoDoubleClickAspect aspect,
                                          final ProceedingJoinPoint proceedingJoinPoint) {
        try {
            final MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
            final Method method = signature.getMethod();
            final boolean isHasAnnotation = null != method && method.isAnnotationPresent(NoDoubleClick.class);
            // The default interval is replaced only when the signature resolves to a method
            // carrying NoDoubleClick.
            int value = NoDoubleClickAspect.getInterval();
            if (isHasAnnotation) {
                final NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                value = noDoubleClick.value();
            }
            // When no view is found in the arguments, the exception lists are skipped and only the
            // interval check at the end applies.
            final View caller = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (null != caller) {
                final int clickViewId = caller.getId();
                if (isHasAnnotation) {
                    final NoDoubleClick noDoubleClick2 = method.getAnnotation(NoDoubleClick.class);
                    final int[] exceptIds = noDoubleClick2.except();
                    // A view whose id is listed in except bypasses the interval check; its time is
                    // still recorded before the click runs.
                    for (final int id : exceptIds) {
                        if (id == clickViewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            applyClick(fragment, view, proceedingJoinPoint);
                            return;
                        }
                    }
                    final String[] exceptIdNames = noDoubleClick2.exceptIdName();
                    final Resources res = caller.getResources();
                    final String[] names = exceptIdNames;
                    for (int i = 0; i != exceptIdNames.length; ++i) {
                        final String name = names[i];
                        // Names are looked up as id resources of the app's own package;
                        // getIdentifier gives 0 for an unknown name.
                        final int exceptViewId = res.getIdentifier(name, "id", caller.getContext().getPackageName());
                        if (exceptViewId == clickViewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            applyClick(fragment, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // Outside the exception lists, the click runs only when canClick accepts the
                // interval.
                if (aspect.canClick(value)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    applyClick(fragment, view, proceedingJoinPoint);
                    return;
                }
            }
            // Reached when no view was found or the check above refused.
            if (aspect.canClick(value)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                applyClick(fragment, view, proceedingJoinPoint);
            }
        }
        catch (Exception e) {
            // When the checks throw, the click still runs, unthrottled and without its time
            // recorded.
            applyClick(fragment, view, proceedingJoinPoint);
        }
    }

    /**
     * The view and join point are not used, so every accepted click does the same reload;
     * needReset is already true when loadMerchants runs.
     */
    private static final void applyClick(final FastFoodClickListener clickListener, final View view, final JoinPoint joinPoint) {
        clickListener.activity.activity.loadBanners();
        clickListener.activity.activity.needReset = true;
        clickListener.activity.activity.loadMerchants();
    }
}
