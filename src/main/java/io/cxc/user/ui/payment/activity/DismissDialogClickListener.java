/*
 * Closes a QMUIDialog when one of its views is clicked, but only after the click passes the same
 * repeat-click filter as the other withdraw-screen listeners. onClick wraps the view in a join
 * point, filterClick decides whether the click counts, and dismissDialog does the closing. The
 * activity and dialog are fixed at construction.
 */
package io.cxc.user.ui.payment.activity;

import android.content.res.Resources;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class DismissDialogClickListener implements View.OnClickListener {
    /**
     * Static description of the onClick execution, created once when the class loads and reused
     * for every click's JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final WithdrawActivity activity;
    final QMUIDialog dialog;

    DismissDialogClickListener(WithdrawActivity activity, QMUIDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WithdrawActivity.java", DismissDialogClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.payment.activity.WithdrawActivity$12", "android.view.View", "v", "", "void"), 596);
    }

    /**
     * Only dismisses the dialog captured at construction, whichever view was clicked.
     */
    private static final void dismissDialog(DismissDialogClickListener listener, View view, JoinPoint pjp) {
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The clicked View is stored as the join point's single argument so the filter can read it
        // back through getArgs().
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, v);
        filterClick(this, v, jp, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) jp);
    }

    // Click filter woven in by NoDoubleClickAspect
    private static final void filterClick(DismissDialogClickListener listener, View view, JoinPoint pjp, NoDoubleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        try {
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            boolean isAnnotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            // Starts from the aspect's default interval; an @NoDoubleClick on the resolved method
            // replaces it with the annotation's value.
            int interval = NoDoubleClickAspect.getInterval();

            if (isAnnotated) {
                NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                interval = annotation.value();
            }

            View clickedView = aspect.findClickedView(joinPoint.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();

                if (isAnnotated) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    // An id in except() or a name in exceptIdName() that matches the clicked view
                    // bypasses the interval check, yet the last-click time is still recorded.
                    for (int exceptId : annotation.except()) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dismissDialog(listener, view, joinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : exceptIdNames) {
                        int resId = resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName());
                        if (resId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dismissDialog(listener, view, joinPoint);
                            return;
                        }
                    }
                }

                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    dismissDialog(listener, view, joinPoint);
                    return;
                }
            }

            // Also reached when a view was found but the check above refused it; the dialog closes
            // only if this interval check passes.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                dismissDialog(listener, view, joinPoint);
            }
        } catch (Exception e) {
            // If anything in the filter throws, the dialog is dismissed without filtering.
            dismissDialog(listener, view, joinPoint);
        }
    }
}
