/*
 * Click listener for the home fragment that hides its guide layout, gated by the
 * NoDoubleClickAspect throttle. onClick builds an AspectJ join point from a static part prepared
 * once in the static initializer. handleClick then reads any NoDoubleClick annotation on the
 * signature's method to choose the interval and the view ids that are exempt from it. The
 * last-click time lives in NoDoubleClickAspect's static state, so MerchantItemClickListener shares
 * it as well.
 */
package io.cxc.user.ui.main.fragment;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class MainHomeClickListener implements View.OnClickListener {
    final MainHomeFragment fragment;

    MainHomeClickListener(MainHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Describes the onClick execution. It must be set before any click arrives, which the static
     * block guarantees.
     */
    private static JoinPoint.StaticPart staticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The static part records the execution signature that handleClick later reads through
        // pjp.getSignature() to look up the NoDoubleClick annotation.
        Factory factory = new Factory("MainHomeFragment.java", MainHomeClickListener.class);
        staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick",
                "io.cxc.user.ui.main.fragment.MainHomeFragment$1", "android.view.View", "v", "", "void"), 158);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is the only argument, so it is what findClickedView receives through
        // pjp.getArgs().
        JoinPoint pjp = Factory.makeJP(staticPart, this, this, v);
                handleClick(this, v, pjp, NoDoubleClickAspect.getInstance(),
                        (ProceedingJoinPoint) pjp);
    }

    // Throttles repeated clicks unless the clicked view is listed as an exception in the annotation.
    private static final void handleClick(MainHomeClickListener object, View v, JoinPoint _AjpInJP, NoDoubleClickAspect noDoubleClickAspect, ProceedingJoinPoint pjp) {
        try {
            boolean hasAnnotation = false;
            Method method = ((MethodSignature) pjp.getSignature()).getMethod();
            if (method != null) {
                hasAnnotation = method.isAnnotationPresent(NoDoubleClick.class);
            }
            // Default interval from the aspect. An annotation on the method overrides it, so
            // @NoDoubleClick(500) makes 500 the interval for this check.
            int minInterval = NoDoubleClickAspect.getInterval();
            if (hasAnnotation) {
                NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                minInterval = noDoubleClick.value();
            }
            // With no view found among the arguments, the exemptions are skipped and only the
            // interval check at the end applies.
            View targetView = noDoubleClickAspect.findClickedView(pjp.getArgs());
            if (targetView != null) {
                int viewId = targetView.getId();
                if (hasAnnotation) {
                    NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptId = noDoubleClick.except();
                    // A view id listed in except bypasses the interval check, but it still records
                    // the click time, so it delays the next throttled click.
                    for (int i : exceptId) {
                        if (i == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            hideTargetView(object, v, pjp);
                            return;
                        }
                    }
                    String[] exceptIdName = noDoubleClick.exceptIdName();
                    Resources resources = targetView.getResources();
                    for (String idName : exceptIdName) {
                        // Each name is resolved to an id in the app's own package. A name with no
                        // matching resource gives 0, so it matches no view that has a real id.
                        int i = resources.getIdentifier(idName, "id", targetView.getContext().getPackageName());
                        if (i == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            hideTargetView(object, v, pjp);
                            return;
                        }
                    }
                }
                // Outside the exemptions the action runs only when shouldAllowClick accepts the
                // interval. A refused click falls through to the check below.
                if (noDoubleClickAspect.shouldAllowClick(minInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    hideTargetView(object, v, pjp);
                    return;
                }
            }
            // Reached when no clicked view was found or the check above refused. The click time is
            // updated only when the action actually runs.
            if (noDoubleClickAspect.shouldAllowClick(minInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                hideTargetView(object, v, pjp);
            }
        } catch (Exception e) {
            // Any exception thrown during the checks still runs the action, so a failure in the
            // throttle logic does not lose the click.
            hideTargetView(object, v, pjp);
        }

    }
    /**
     * The action behind the throttle: it hides the fragment's guideLayout.
     */
    private static final void hideTargetView(MainHomeClickListener _this, View v, JoinPoint pjp) {
        _this.fragment.guideLayout.setVisibility(View.GONE);
    }
}
