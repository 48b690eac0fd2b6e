/*
 * Opens the add-address screen when the address list's add control is clicked, behind a
 * no-double-click guard. onClick wraps the clicked view in a join point built from the static part
 * that the static block prepares once. It passes the join point to handleClick, which reads any
 * @NoDoubleClick settings, checks the exemptions and the interval, and then calls openAddAddress.
 * The click time is stamped through the same static NoDoubleClickAspect call that the other
 * guarded listeners here use.
 */
package io.cxc.user.ui.common.activity;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class AddAddressClickListener implements View.OnClickListener {

    /**
     * Screen used as the context for starting AddAddressActivity; set once by the constructor.
     */
    final AdressManageActivity activity;

    AddAddressClickListener(AdressManageActivity activity) {
        this.activity = activity;
    }

    /**
     * Null until the static block runs, and that happens before any instance can receive a click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("AdressManageActivity.java", AddAddressClickListener.class);
        // The recorded signature lets the advice resolve onClick through reflection and look for
        // @NoDoubleClick on it.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.common.activity.AdressManageActivity$1", "android.view.View", "v", "", "void"), 73);
    }

    @Override
    public void onClick(View view) {
        // A new join point is made for each click, with the clicked view as its only argument.
        JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, view);
        AddAddressClickListener.handleClick(this, view, makeJP, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) makeJP);
    }

    // Woven around advice: runs the click body unless it repeats within the no-double-click interval.
    private static final void handleClick(AddAddressClickListener fn, View v, JoinPoint joinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint call) {
        boolean hasNoDoubleAnnotation = false;
        try {
            Method method = ((MethodSignature) call.getSignature()).getMethod();
            if (method != null && method.isAnnotationPresent(NoDoubleClick.class)) {
                hasNoDoubleAnnotation = true;
            }
            // The aspect's default interval applies unless the annotation's value replaces it.
            int interval = NoDoubleClickAspect.getInterval();
            if (hasNoDoubleAnnotation) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            // A null result skips both exemption lists and leaves only the interval check at the
            // end.
            View clickedView = aspectOf.findClickedView(call.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();
                if (hasNoDoubleAnnotation) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    // Example: if except() lists the clicked view's id, the time is stamped and
                    // the screen opens at once, with no interval check.
                    for (int id : annotation.except()) {
                        if (id == viewId) {
                            // Stamping before the body runs makes the next interval count from
                            // this click.
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            openAddAddress(fn, v, call);
                            return;
                        }
                    }
                    String[] idNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : idNames) {
                        // Each name is looked up as an id resource in the app's own package and
                        // then compared with the view's id.
                        if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            openAddAddress(fn, v, call);
                            return;
                        }
                    }
                }
                // Outside the exemptions, the aspect's check with the chosen interval decides
                // whether the click counts.
                if (aspectOf.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    openAddAddress(fn, v, call);
                    return;
                }
            }
            if (aspectOf.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                openAddAddress(fn, v, call);
            }
        } catch (Exception e) {
            // If the checks throw, the click still opens the screen.
            openAddAddress(fn, v, call);
        }
    }

    /**
     * The listener's real action, starting the add-address screen from the stored activity.
     */
    private static final void openAddAddress(AddAddressClickListener fn, View v, JoinPoint joinPoint) {
        io.cxc.user.ui.common.activity.AddAddressActivity.start(fn.activity);
    }
}
