/*
 * Handles the cancel button of the edit-text dialog by closing that dialog, after passing each
 * click through NoDoubleClickAspect so that taps coming too soon after the last one can be
 * dropped. onClick wraps the call in a JoinPoint built from a static part made once in the class
 * initializer. handleClick then reads any NoDoubleClick annotation for the interval and the exempt
 * ids, and decides whether dismissDialog runs. The last-click time that NoDoubleClickAspect keeps
 * is static and is stamped before each accepted click.
 */
package io.cxc.user.date;

import android.content.res.Resources;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

final class CancelAction implements QMUIDialogAction.ActionListener {
    /**
     * Static part describing an onClick(QMUIDialog, int) execution; it is set once by the static
     * block and shared by every instance.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DialogUtil.java", CancelAction.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.utils.DialogUtil$5",
                "com.qmuiteam.qmui.widget.dialog.QMUIDialog:int", "dialog:index", "",
                "void"), 398);
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        // Boxes index so the join point's arguments are (dialog, index); this instance is both the
        // executing object and the target.
        JoinPoint point = Factory.makeJP(joinPoint, this, this, dialog, Conversions.intObject(index));
        handleClick(this, dialog, index, point, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) point);
    }

    private static final void handleClick(CancelAction cancelAction, QMUIDialog dialog, int index, JoinPoint point, NoDoubleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        try {
            MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
            Method method = methodSignature.getMethod();

            // A null method is treated as unannotated, so the aspect's default interval applies.
            boolean isAnnotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);

            int interval = NoDoubleClickAspect.getInterval();
            if (isAnnotated) {
                NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                interval = noDoubleClick.value();
            }

            // Depends on what findClickedView finds among (dialog, index); with no View found, the
            // exemption checks are skipped and only the throttle below decides.
            View clickedView = aspect.findClickedView(joinPoint.getArgs());

            if (clickedView != null) {
                int viewId = clickedView.getId();
                if (isAnnotated) {
                    NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = noDoubleClick.except();
                    // An id listed in except() bypasses the interval entirely, though the click
                    // time is still stamped.
                    for (int id : exceptIds) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            cancelAction.dismissDialog(dialog, index, joinPoint);
                            return;
                        }
                    }

                    String[] exceptIdNames = noDoubleClick.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : exceptIdNames) {
                        // Names in exceptIdName() are resolved against the app package on every
                        // click; a name with no matching id resolves to 0.
                        int id = resources.getIdentifier(idName, "id",
                                clickedView.getContext().getPackageName());
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            cancelAction.dismissDialog(dialog, index, joinPoint);
                            return;
                        }
                    }
                }
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    cancelAction.dismissDialog(dialog, index, joinPoint);
                    return;
                }
            }
            // Reached when no view was found or the check above refused the click; the interval is
            // checked once more.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                cancelAction.dismissDialog(dialog, index, joinPoint);
            }
        } catch (Exception e) {
            // If any step of the checks throws, the click still goes through and the dialog is
            // closed rather than left open.
            cancelAction.dismissDialog(dialog, index, joinPoint);
        }
    }

    /**
     * Ignores index and point; it only closes the dialog passed in.
     */
    private final void dismissDialog(QMUIDialog dialog, int index, JoinPoint point) {
        dialog.dismiss();
    }
}
