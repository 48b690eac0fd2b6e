/*
 * Handles taps on ToBeAgentActivity's apply control behind a double-click guard. onClick packs the
 * tapped view into an AspectJ join point made from the static part built once at class load.
 * checkClick asks NoDoubleClickAspect whether the tap counts and, if it does, calls
 * showApplyStatus. showApplyStatus branches on the activity's roleId: role 1 requests agent info,
 * and roles 2 and 3 only show a toast saying the user already holds that role.
 */
package io.cxc.user.ui.user.activity;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class ApplyClickListener implements View.OnClickListener {

    /**
     * Set once by the static initializer and shared by every instance; each click builds a fresh
     * join point from it.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final ToBeAgentActivity activity;

    static {
        initJoinPoints();
    }

    ApplyClickListener(ToBeAgentActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ToBeAgentActivity.java", ApplyClickListener.class);
        // Describes a public void onClick(View v) on ToBeAgentActivity$2; checkClick reads any
        // @NoDoubleClick from the method this signature resolves to.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.user.activity.ToBeAgentActivity$2", "android.view.View", "v", "", "void"), 87);
    }

    @Override
    public void onClick(View view) {
        // The listener is passed as both this and target, and the view is the only argument, which
        // findClickedView later picks out of getArgs.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        checkClick(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Double-click guard: runs the click body only when the view is excepted or the interval allows it.
    private static final void checkClick(ApplyClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            boolean annotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);

            // The global interval applies unless the method carries @NoDoubleClick, whose value
            // replaces it; for example, value 800 makes the interval 800.
            int interval = NoDoubleClickAspect.getInterval();
            if (annotated) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }

            View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (clickedView != null) {
                int id = clickedView.getId();
                if (annotated) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    // Ids listed in except skip the interval check but still stamp the current
                    // time as the last click.
                    for (int exceptId : annotation.except()) {
                        if (exceptId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            showApplyStatus(listener, view, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : exceptIdNames) {
                        // Each id name is resolved in the app's own package at click time;
                        // getIdentifier returns 0 for an unknown name, so such a name matches only
                        // a view whose id is 0.
                        if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            showApplyStatus(listener, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    showApplyStatus(listener, view, proceedingJoinPoint);
                    return;
                }
            }

            // Reached when no clicked view was found, or when the check above refused; in that
            // second case the aspect is asked again with the same interval.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                showApplyStatus(listener, view, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // Any exception in the checks lets the tap through without updating the last-click
            // time.
            showApplyStatus(listener, view, proceedingJoinPoint);
        }
    }

    private static final void showApplyStatus(ApplyClickListener listener, View view, JoinPoint joinPoint) {
        Log.e("tester", String.valueOf(listener.activity.roleId));
        // roleId values other than 1, 2 and 3 match no case, and the tap does nothing.
        switch(listener.activity.roleId) {
            case 1:
                listener.activity.requestAgentInfo();
                break;
            case 2:
                listener.activity.showToast("您已经是代理了，无需继续申请");
                break;
            case 3:
                listener.activity.showToast("您已经是城市达人了，无需继续申请");
        }

    }
}
