/*
 * Dismisses the QMUIDialog it holds from HomeTopHarningsActivity, after NoDoubleClickAspect's
 * throttle accepts the click. onClick builds an AspectJ join point from the static part prepared
 * at class load and hands it to the advice method, which decides whether onClick_aroundBody1, the
 * actual dismiss, runs. Each path that runs the body first records the time with setLastClickTime,
 * except the exception path.
 */
package io.cxc.user.ui.payment.activity;

import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.JoinPoint;

class DismissDialogClickListener2 implements View.OnClickListener {

    final HomeTopHarningsActivity activity;
    final QMUIDialog dialog;

    DismissDialogClickListener2(HomeTopHarningsActivity activity, QMUIDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        JoinPoint c = Factory.makeJP(joinPoint, this, this, v);
        onClick_aroundBody1$advice(this, v, c, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) c);
    }

    private static final void onClick_aroundBody1(DismissDialogClickListener2 dismissDialogClickListener2, View v, JoinPoint c) {
        dismissDialogClickListener2.dialog.dismiss();
    }

    /**
     * Because this initializer comes before the static block, the null is written first and
     * initJoinPoint then replaces it; with the block placed above, joinPoint would end up null.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    private static void initJoinPoint() {
        Factory factory = new Factory("HomeTopHarningsActivity.java", DismissDialogClickListener2.class);
        // The signature describes void onClick(View) on HomeTopHarningsActivity$5; the advice
        // reads its Method to look for @NoDoubleClick.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.payment.activity.HomeTopHarningsActivity$5", "android.view.View", "v", "", "void"), 436);
    }

    static {
        initJoinPoint();
    }

    private static final void onClick_aroundBody1$advice(DismissDialogClickListener2 dismissDialogClickListener2, View view, JoinPoint c, NoDoubleClickAspect linesAspect, org.aspectj.lang.ProceedingJoinPoint joinPoint) {
        try {
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            // Unannotated, the shared interval from getInterval applies; an annotation's value()
            // overrides it for this method only.
            boolean isAnnotationPresent = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getInterval();
            if (isAnnotationPresent) {
                NoDoubleClick clazz = method.getAnnotation(NoDoubleClick.class);
                interval = clazz.value();
            }
            // findClickedView takes the View out of the join point arguments; a null result skips
            // the id exemptions so only the throttle decides.
            View singleClickView = linesAspect.findClickedView(joinPoint.getArgs());
            if (singleClickView != null) {
                int viewId = singleClickView.getId();
                if (isAnnotationPresent) {
                    NoDoubleClick clazz = method.getAnnotation(NoDoubleClick.class);
                    // Ids in except() bypass the throttle, though the click time is still
                    // recorded.
                    for (int id : clazz.except()) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClick_aroundBody1(dismissDialogClickListener2, view, joinPoint);
                            return;
                        }
                    }

                    String[] idNames = clazz.exceptIdName();
                    Resources resources = singleClickView.getResources();
                    for (String idName : idNames) {
                        // Names are looked up as id resources in the app package; an unknown name
                        // gives 0, matching no view unless its id is 0.
                        int id = resources.getIdentifier(idName, "id", singleClickView.getContext().getPackageName());

                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClick_aroundBody1(dismissDialogClickListener2, view, joinPoint);
                            return;
                        }
                    }
                }

                // When shouldAllowClick refuses, control falls to the check below, which asks
                // again.
                if (linesAspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onClick_aroundBody1(dismissDialogClickListener2, view, joinPoint);
                    return;
                }
            }

            if (linesAspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onClick_aroundBody1(dismissDialogClickListener2, view, joinPoint);
            }
        } catch (Exception e) {
            // An exception while reading the signature or annotation still dismisses the dialog,
            // unthrottled and without recording a time.
            onClick_aroundBody1(dismissDialogClickListener2, view, joinPoint);
        }
    }
}
