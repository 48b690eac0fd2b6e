/*
 * Handles the back button of WebActivity. onClick wraps the clicked view in a join point and
 * passes it to debounceClick, which runs goBack when NoDoubleClickAspect lets the click through.
 * goBack first asks agentWeb to step back and finishes the activity only when agentWeb.back()
 * returns false.
 */
package io.cxc.user.ui.common.activity;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class WebBackClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view v is the only join point argument offered to findClickedView.
        JoinPoint aspectjJoinPoint = Factory.makeJP(pointcut, this, this, v);
        debounceClick(this, v, aspectjJoinPoint, NoDoubleClickAspect.getInstance(),
                (ProceedingJoinPoint) aspectjJoinPoint);
    }

    private static JoinPoint.StaticPart pointcut;

    // Join point metadata for the click debounce aspect
    static {
        Factory factory = new Factory("WebActivity.java", WebBackClickListener.class);
        // Describes onClick(View) as a method-execution join point; debounceClick reads this
        // signature to look up the method and any @NoDoubleClick annotation.
        pointcut = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.common.activity.WebActivity$1",
                        "android.view.View", "v", "", "void"), 57);
    }

    private static final void goBack(WebBackClickListener aspectInstance, View v, JoinPoint aspectjJoinPoint) {
        // When agentWeb is null the click does nothing at all, neither navigating nor finishing.
        if (aspectInstance.activity.agentWeb != null) {
            if (!aspectInstance.activity.agentWeb.back()) {
                aspectInstance.activity.finish();
            }
        }
    }

    // Runs the click body only when the debounce aspect lets the click through
    private static final void debounceClick(WebBackClickListener aspectInstance, View v, JoinPoint aspectjJoinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint joinPoint) {
        try {
            Signature signature = joinPoint.getSignature();
            Method method = ((MethodSignature) signature).getMethod();
            // interval is the aspect's default unless the method carries @NoDoubleClick, whose
            // value replaces it.
            boolean hasAnnotation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getInterval();
            if (hasAnnotation) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            View clickedView = aspectOf.findClickedView(joinPoint.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();
                boolean allowClick = false;
                // A view is exempt when its id is in except or equals the id that a name in
                // exceptIdName resolves to in the app's package; numeric ids are checked first.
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
                        Resources resources = clickedView.getResources();
                        for (String e : exceptIdNames) {
                            if (resources.getIdentifier(e, "id", clickedView.getContext().getPackageName()) == viewId) {
                                allowClick = true;
                                break;
                            }
                        }
                    }
                }
                // An exempt view skips the interval check but still records the click time.
                if (allowClick) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    goBack(aspectInstance, v, joinPoint);
                    return;
                }
                if (aspectOf.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    goBack(aspectInstance, v, joinPoint);
                    return;
                }
            }
            // Reached when no view was found or the check above refused; shouldAllowClick is asked
            // once more before goBack runs.
            if (aspectOf.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                goBack(aspectInstance, v, joinPoint);
            }
        } catch (Exception e) {
            // Any exception in the try, including one from goBack, leads to goBack running again
            // with no time check.
            goBack(aspectInstance, v, joinPoint);
        }
    }
}
