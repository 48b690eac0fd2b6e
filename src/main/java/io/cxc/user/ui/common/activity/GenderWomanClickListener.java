/*
 * Makes the woman box the only checked one of the two gender boxes on the add-address screen,
 * behind a no-double-click guard. onClick builds a join point from the static part made at class
 * load, with the view as its argument, and passes it to handleClick. That method picks the
 * interval, honours the exemption lists of any @NoDoubleClick annotation, and then calls
 * setWomanChecked. The click time is stamped through the static NoDoubleClickAspect call that the
 * other guarded listeners share.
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

class GenderWomanClickListener implements View.OnClickListener {

    /**
     * Screen that owns both gender boxes; set once in the constructor.
     */
    final AddAddressActivity activity;

    GenderWomanClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    /**
     * Filled by the static block before any click can arrive.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("AddAddressActivity.java", GenderWomanClickListener.class);
        // The signature recorded here is what the advice later resolves to find a @NoDoubleClick
        // annotation.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.common.activity.AddAddressActivity$3", "android.view.View", "v", "", "void"), 133);
    }

    @Override
    public void onClick(View view) {
        // A fresh join point for each click, carrying the clicked view as its sole argument.
        JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, view);
        GenderWomanClickListener.handleClick(this, view, makeJP, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) makeJP);
    }

    // Woven around advice: runs the click body unless it repeats within the no-double-click interval.
    private static final void handleClick(GenderWomanClickListener fn, View v, JoinPoint joinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint call) {
        boolean hasNoDoubleAnnotation = false;
        try {
            Method method = ((MethodSignature) call.getSignature()).getMethod();
            if (method != null && method.isAnnotationPresent(NoDoubleClick.class)) {
                hasNoDoubleAnnotation = true;
            }
            // Starts from the aspect's default interval; an annotation's value replaces it.
            int interval = NoDoubleClickAspect.getInterval();
            if (hasNoDoubleAnnotation) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            // When no view is found, the exemptions are skipped and only the final interval check
            // applies.
            View clickedView = aspectOf.findClickedView(call.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();
                if (hasNoDoubleAnnotation) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    // Example: a view whose id is listed in except() is switched on every click,
                    // bypassing the interval, though the time is still stamped.
                    for (int id : annotation.except()) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            setWomanChecked(fn, v, call);
                            return;
                        }
                    }
                    String[] idNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : idNames) {
                        // Names are resolved to id resources in the app's package before they are
                        // compared.
                        if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            setWomanChecked(fn, v, call);
                            return;
                        }
                    }
                }
                // Clicks that are not exempt count only if the aspect's interval check allows
                // them.
                if (aspectOf.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    setWomanChecked(fn, v, call);
                    return;
                }
            }
            if (aspectOf.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                setWomanChecked(fn, v, call);
            }
        } catch (Exception e) {
            // A failure in the checks does not lose the click.
            setWomanChecked(fn, v, call);
        }
    }

    /**
     * Clears man and checks woman, keeping exactly one of the pair checked.
     */
    private static final void setWomanChecked(GenderWomanClickListener fn, View v, JoinPoint joinPoint) {
        fn.activity.checkBoxMan.setChecked(false);
        fn.activity.checkBoxWoman.setChecked(true);
    }
}
