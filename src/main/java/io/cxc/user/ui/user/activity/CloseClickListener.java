/*
 * Closes ToBeAgentActivity on tap, behind the same double-click guard as ApplyClickListener.
 * onClick builds a join point from this class's static part, checkClick decides through
 * NoDoubleClickAspect whether the tap counts, and finishActivity ends the activity.
 * setLastClickTime is static, so every guarded listener writes the same last-click time.
 */
package io.cxc.user.ui.user.activity;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final ToBeAgentActivity activity;

    static {
        initJoinPoints();
    }

    CloseClickListener(ToBeAgentActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ToBeAgentActivity.java", CloseClickListener.class);
        // Names onClick on ToBeAgentActivity$1, so @NoDoubleClick is looked up on that class's
        // method rather than the apply listener's.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.user.activity.ToBeAgentActivity$1", "android.view.View", "v", "", "void"), 80);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        checkClick(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Double-click guard: runs the click body only when the view is excepted or the interval allows it.
    private static final void checkClick(CloseClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            boolean annotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);

            // Interval precedence: the annotation's value if present, otherwise
            // NoDoubleClickAspect.getInterval().
            int interval = NoDoubleClickAspect.getInterval();
            if (annotated) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }

            View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (clickedView != null) {
                int id = clickedView.getId();
                if (annotated) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    // An excepted id or id name closes the screen at once and stamps the current
                    // time.
                    for (int exceptId : annotation.except()) {
                        if (exceptId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            finishActivity(listener, view, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : exceptIdNames) {
                        if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            finishActivity(listener, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    finishActivity(listener, view, proceedingJoinPoint);
                    return;
                }
            }

            // Fallback for a missing clicked view, or a second ask after a refusal above.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                finishActivity(listener, view, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // An exception anywhere above still closes the screen, with no time stamp.
            finishActivity(listener, view, proceedingJoinPoint);
        }
    }

    private static final void finishActivity(CloseClickListener listener, View view, JoinPoint joinPoint) {
        // Uses only the activity reference; the view and join point are ignored.
        listener.activity.finish();
    }
}
