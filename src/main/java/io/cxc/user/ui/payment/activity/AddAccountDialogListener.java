/*
 * Opens the add-account screen from a dialog action on the withdraw screen and closes the dialog,
 * but only when the click passes a no-double-click check. onClick builds an AspectJ join point
 * from the static part prepared once in the class initializer. It passes the join point and the
 * singleton NoDoubleClickAspect to onClickAround, which decides whether onClickBody runs. The time
 * of each accepted click is recorded through the static NoDoubleClickAspect.setLastClickTime,
 * which the throttled handlers in the other screens also call.
 */
package io.cxc.user.ui.payment.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.JoinPoint;

 class AddAccountDialogListener implements QMUIDialogAction.ActionListener{
    /**
     * Filled by the static initializer before any instance exists, so every onClick can reuse it
     * instead of describing the method again.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * The screen that launches the add-account activity; it is fixed at construction and read only
     * by onClickBody.
     */
    final WithdrawActivity activity;

    static {
        initStaticParts();
    }

    AddAccountDialogListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WithdrawActivity.java", AddAccountDialogListener.class);
        // Describes onClick as a public method taking the dialog and index parameters and
        // returning void. The throttle later reads this signature reflectively to look for a
        // NoDoubleClick annotation.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.payment.activity.WithdrawActivity$5",
                "com.qmuiteam.qmui.widget.dialog.QMUIDialog:int", "dialog:index", "", "void"), 317);
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        // The int index is boxed so the join point can carry it among its arguments.
        // findClickedView later inspects those arguments.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, dialog, org.aspectj.runtime.internal.Conversions.intObject(index));
        onClickAround(this, dialog, index, joinPoint, NoDoubleClickAspect.getInstance(),
                (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    // Runs the click only when it is not a repeated click within the interval, unless the view is exempted.
    private static final void onClickAround(AddAccountDialogListener listener, QMUIDialog dialog, int index,
            JoinPoint joinPoint, NoDoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            // Loop counter for the exceptIdNames search; it is declared up front and the loop
            // starts from it.
            int nameIndex = 0;
            boolean annotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            // The default interval applies unless the reflected method carries NoDoubleClick, in
            // which case the annotation's value replaces it.
            int interval = NoDoubleClickAspect.getDefaultInterval();
            if (annotated) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            // Neither dialog argument here is a View unless findClickedView treats it as one; with
            // no view found, the exemption lists are skipped and only the interval check further
            // down decides.
            View view = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (view != null) {
                int id = view.getId();
                if (annotated) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = annotation.except();
                    for (int exceptId : exceptIds) {
                        // An exempted id bypasses the interval, but the click time is still
                        // recorded.
                        if (exceptId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(listener, dialog, index, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = view.getResources();
                    int length = exceptIdNames.length;
                    for (; nameIndex < length; nameIndex++) {
                        // getIdentifier resolves each exempt name against the app's own package; a
                        // name that does not exist resolves to 0, so it matches only a view whose
                        // id is 0.
                        if (resources.getIdentifier(exceptIdNames[nameIndex], "id", view.getContext().getPackageName()) == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(listener, dialog, index, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.isClickAllowed(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onClickBody(listener, dialog, index, proceedingJoinPoint);
                    return;
                }
            }
            // Reached when no view was found, and also when the view was found but the interval
            // check above refused it, so isClickAllowed is asked a second time.
            if (aspect.isClickAllowed(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onClickBody(listener, dialog, index, proceedingJoinPoint);
            }
        } catch (Exception ex) {
            // Any exception while reading the signature, annotation or resources still runs the
            // click, so a failing check never drops it.
            onClickBody(listener, dialog, index, proceedingJoinPoint);
        }
    }

    private static final void onClickBody(AddAccountDialogListener listener, QMUIDialog dialog, int index,
            JoinPoint joinPoint) {
        // The dialog index is not used: every action routed here does the same thing.
        Activity activity = listener.activity;
        activity.startActivity(new Intent(activity, AddAccountActivity.class));
        // The dialog is dismissed after the new screen is started, so it is no longer shown on
        // return.
        dialog.dismiss();
    }

}
