/*
 * Opens the category screen for the second header entry of the takeout list, passing the list's
 * coordinates and the fixed value 2. A tap enters onClick and becomes a join point that carries
 * the view. onClickAround checks it against NoDoubleClickAspect before onClickBody may run.
 * onClickPart is set by the static initializer when the class is first loaded. Allowed taps update
 * the aspect's static last-click time, which the other guarded clicks here also update.
 */
package io.cxc.user.ui.shop.activity;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class FastFoodClassifyTwoListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickPart = null;

    /**
     * Read at click time for both coordinates, so later changes to the activity's latitude and
     * longitude are picked up.
     */
    final FastFoodListActivity activity;

    static {
        initJoinPoints();
    }

    FastFoodClassifyTwoListener(FastFoodListActivity activity) {
        this.activity = activity;
    }

    // Join point metadata handed to NoDoubleClickAspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("FastFoodListActivity.java", FastFoodClassifyTwoListener.class);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.shop.activity.FastFoodListActivity$7",
                        "android.view.View", "v", "", "void"),
                246);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
        onClickAround(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static void onClickBody(FastFoodClassifyTwoListener listener, View view, JoinPoint joinPoint) {
        FastFoodListActivity activity = listener.activity;
        // Differs from the first classify listener only in this last argument.
        FastFoodClassfyActivity.start(activity, activity.latitude, listener.activity.longitude, 2);
    }

    // Runs the click body only when the aspect lets it through; views exempted by NoDoubleClick always pass.
    private static void onClickAround(FastFoodClassifyTwoListener listener, View view, JoinPoint joinPoint,
            NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            boolean annotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            // Starts from the aspect default. A NoDoubleClick annotation on the intercepted method
            // overrides it with the annotation's value.
            int interval = NoDoubleClickAspect.defaultInterval();
            if (annotated) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (clickedView != null) {
                int id = clickedView.getId();
                if (annotated) {
                    NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    // Exemption checks run only when the method is annotated and a view was found.
                    // A match by numeric id, or by resource name looked up in the app's package,
                    // runs the body at once and still stamps the click time.
                    for (int exceptId : noDoubleClick.except()) {
                        if (exceptId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(listener, view, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = noDoubleClick.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : exceptIdNames) {
                        if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(listener, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.canClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onClickBody(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            // The interval check is repeated here for the case where findClickedView returned
            // null, and also after a refused first check.
            if (aspect.canClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onClickBody(listener, view, proceedingJoinPoint);
            }
        } catch (Exception ex) {
            // A failure inside the gate falls back to running the body with no throttling and no
            // time stamp.
            onClickBody(listener, view, proceedingJoinPoint);
        }
    }

}
