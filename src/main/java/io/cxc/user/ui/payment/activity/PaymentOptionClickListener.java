/*
 * Runs the action for one option of a withdraw-screen dialog and then closes the dialog, once the
 * click clears the repeat-click filter. The option number fixed at construction picks the action:
 * 1 opens ThreePicUploadActivity with the realNamePage extra, 2 places a phone call through
 * AppUtils. filterClick records whether the action has started, so an exception from the action
 * itself is rethrown instead of causing a second run.
 */
package io.cxc.user.ui.payment.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.cxc.user.date.AppUtils;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.common.activity.ThreePicUploadActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class PaymentOptionClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final WithdrawActivity activity;
    /**
     * Option code: 1 and 2 have actions, and any other value only dismisses the dialog.
     */
    final int option;
    final QMUIDialog dialog;

    PaymentOptionClickListener(WithdrawActivity activity, int option, QMUIDialog dialog) {
        this.activity = activity;
        this.option = option;
        this.dialog = dialog;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WithdrawActivity.java", PaymentOptionClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.payment.activity.WithdrawActivity$13", "android.view.View", "v", "", "void"), 603);
    }

    /**
     * Example: option 2 places the call and then dismisses; option 3 matches neither branch and
     * just dismisses.
     */
    private static final void performOptionAndDismiss(PaymentOptionClickListener listener, View view, JoinPoint pjp) {
        if (listener.option == 1) {
            Intent intent = new Intent(listener.activity, ThreePicUploadActivity.class);
            intent.putExtra("realNamePage", "realNamePage");
            listener.activity.startActivity(intent);
        } else if (listener.option == 2) {
            AppUtils.callPhone(listener.activity, "4000000000");
        }
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, v);
        filterClick(this, v, jp, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) jp);
    }

    // Click filter woven in by NoDoubleClickAspect
    private static final void filterClick(PaymentOptionClickListener listener, View view, JoinPoint pjp, NoDoubleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        // performed turns true just before the action runs, so the catch block can tell a failure
        // in the filter from one thrown by performOptionAndDismiss.
        boolean performed = false;
        try {
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            boolean isAnnotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            // The default interval from the aspect is replaced by the annotation's value when the
            // resolved method has @NoDoubleClick.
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
                    // A clicked view whose id is in except(), or whose id a name in exceptIdName()
                    // resolves to, skips the interval check; the last-click time is still updated.
                    for (int exceptId : annotation.except()) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            performed = true;
                            performOptionAndDismiss(listener, view, joinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : exceptIdNames) {
                        int resId = resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName());
                        if (resId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            performed = true;
                            performOptionAndDismiss(listener, view, joinPoint);
                            return;
                        }
                    }
                }

                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    performed = true;
                    performOptionAndDismiss(listener, view, joinPoint);
                    return;
                }
            }

            // Covers the cases with no clicked view found, or a refusal above; the action runs
            // only if this check passes.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                performed = true;
                performOptionAndDismiss(listener, view, joinPoint);
            }
        } catch (Exception e) {
            // After the action has started, its exception is rethrown rather than running the
            // action again; before that, a filter failure falls back to one unfiltered run.
            if (performed) {
                throw (RuntimeException) e;
            }
            performOptionAndDismiss(listener, view, joinPoint);
        }
    }
}
