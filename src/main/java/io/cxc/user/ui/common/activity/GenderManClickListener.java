/*
 * Makes the man box the only checked one of the two gender boxes on the add-address screen, behind
 * a no-double-click guard. onClick wraps the view in a join point built from the static part
 * prepared at class load, and passes it to handleClick. That method reads the @NoDoubleClick
 * settings, checks the exemptions and the interval, and then calls setManChecked. The click time
 * is stamped through the same static NoDoubleClickAspect call that the other guarded listeners
 * use.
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

class GenderManClickListener implements View.OnClickListener {

    /**
     * Screen that owns both gender boxes; set once in the constructor.
     */
    final AddAddressActivity activity;

    GenderManClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    /**
     * Null until the static block runs, which happens before any onClick.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("AddAddressActivity.java", GenderManClickListener.class);
        // The recorded signature lets the advice resolve onClick reflectively and look for
        // @NoDoubleClick on it.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.common.activity.AddAddressActivity$2", "android.view.View", "v", "", "void"), 126);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is the join point's only argument.
        JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, view);
        GenderManClickListener.handleClick(this, view, makeJP, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) makeJP);
    }

    // Woven around advice: runs the click body unless it repeats within the no-double-click interval.
    private static final void handleClick(GenderManClickListener fn, View v, JoinPoint joinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint call) {
        boolean hasNoDoubleAnnotation = false;
        try {
            Method method = ((MethodSignature) call.getSignature()).getMethod();
            if (method != null && method.isAnnotationPresent(NoDoubleClick.class)) {
                hasNoDoubleAnnotation = true;
            }
            // The annotation's value, when present, overrides this default.
            int interval = NoDoubleClickAspect.getInterval();
            if (hasNoDoubleAnnotation) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            // A null result skips both exemption lists and leaves only the closing interval check.
            View clickedView = aspectOf.findClickedView(call.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();
                if (hasNoDoubleAnnotation) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    // Example: if except() contains the view's id, the box is set at once with no
                    // interval check, and the time is still stamped.
                    for (int id : annotation.except()) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            setManChecked(fn, v, call);
                            return;
                        }
                    }
                    String[] idNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : idNames) {
                        // Each id name is looked up as an id resource of the app's package and
                        // then compared with the view's id.
                        if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            setManChecked(fn, v, call);
                            return;
                        }
                    }
                }
                // Outside the exemptions, the aspect's check with the chosen interval decides
                // whether the click counts.
                if (aspectOf.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    setManChecked(fn, v, call);
                    return;
                }
            }
            if (aspectOf.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                setManChecked(fn, v, call);
            }
        } catch (Exception e) {
            // If the checks throw, the click still takes effect.
            setManChecked(fn, v, call);
        }
    }

    /**
     * Checks man and clears woman, so the two boxes act as a single choice.
     */
    private static final void setManChecked(GenderManClickListener fn, View v, JoinPoint joinPoint) {
        fn.activity.checkBoxMan.setChecked(true);
        fn.activity.checkBoxWoman.setChecked(false);
    }
}
