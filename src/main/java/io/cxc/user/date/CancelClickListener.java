/*
 * Closes the owning DialogUtil's bottom list dialog when its cancel button is tapped, with double
 * taps guarded by NoDoubleClickAspect. onClick builds a JoinPoint from a static part made once in
 * the class initializer and hands it to handleClick. handleClick takes the interval and exempt ids
 * from a NoDoubleClick annotation when one is present, and otherwise uses the aspect's default.
 * Every accepted path stamps the shared last-click time before cancelDialog runs.
 */
package io.cxc.user.date;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    /**
     * Back-reference used to reach bottomDialog; the listener must be created by the DialogUtil
     * whose dialog it should cancel.
     */
    final DialogUtil owner;

    static {
        initJoinPoints();
    }


    CancelClickListener(DialogUtil owner) {
        this.owner = owner;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DialogUtil.java", CancelClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "io.cxc.user.utils.DialogUtil$1", "android.view.View", "v", "", "void"), 119);
    }


    @Override
    public void onClick(View v) {
        // The tapped View becomes the join point's only argument, which is what findClickedView
        // searches.
        JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
        handleClick(this, v, point, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) point);
    }

    private static final void handleClick(CancelClickListener clickListener, View v, JoinPoint point, NoDoubleClickAspect aspect,
                                          ProceedingJoinPoint joinPoint) {
        try {
            MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
            Method method = methodSignature.getMethod();

            boolean isAnnotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);

            // Default interval from the aspect, replaced by the annotation's value() when the
            // resolved method carries NoDoubleClick.
            int interval = NoDoubleClickAspect.getInterval();
            if (isAnnotated) {
                NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                interval = noDoubleClick.value();
            }

            View clickedView = aspect.findClickedView(joinPoint.getArgs());

            if (clickedView != null) {
                int viewId = clickedView.getId();
                if (isAnnotated) {
                    NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = noDoubleClick.except();
                    for (int id : exceptIds) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            clickListener.cancelDialog(v, point);
                            return;
                        }
                    }

                    String[] exceptIdNames = noDoubleClick.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : exceptIdNames) {
                        // Resolved by name in the clicked view's app package on every click; a
                        // name with no matching id resolves to 0.
                        int id = resources.getIdentifier(idName, "id",
                                clickedView.getContext().getPackageName());
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            clickListener.cancelDialog(v, point);
                            return;
                        }
                    }
                }
                // A throttled click here is not final: control falls through to the same check
                // below.
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    clickListener.cancelDialog(v, point);
                    return;
                }
            }
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                clickListener.cancelDialog(v, point);
            }
        } catch (Exception e) {
            // On any failure in the checks the dialog is cancelled anyway; point and joinPoint are
            // the same object here.
            clickListener.cancelDialog(v, joinPoint);
        }
    }

    /**
     * Cancels owner.bottomDialog rather than a dialog found from v, so the dismiss listener that
     * DialogUtil installed still fires.
     */
    private final void cancelDialog(View v, JoinPoint point) {
        owner.bottomDialog.cancel();
    }
}
