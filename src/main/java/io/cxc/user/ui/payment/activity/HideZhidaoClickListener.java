/*
 * Hides NewBillActivity's zhidao view by setting it GONE, once NoDoubleClickAspect's throttle lets
 * the click through. onClick wraps the view in an AspectJ join point built from the static part
 * set up at class load, and the advice chooses whether onClick_aroundBody1 runs. Paths that run
 * the body record the time with setLastClickTime first; only the exception path skips that.
 */
package io.cxc.user.ui.payment.activity;

import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.JoinPoint;

class HideZhidaoClickListener implements View.OnClickListener {

    final NewBillActivity activity;

    HideZhidaoClickListener(NewBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint c = Factory.makeJP(joinPoint, this, this, v);
        onClick_aroundBody1$advice(this, v, c, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) c);
    }

    private static final void onClick_aroundBody1(HideZhidaoClickListener hideZhidaoClickListener, View v, JoinPoint c) {
        hideZhidaoClickListener.activity.zhidao.setVisibility(View.GONE);
    }

    /**
     * The static block below runs after this initializer, which is why joinPoint ends up set;
     * swapping their order would reset it to null.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    private static void initJoinPoint() {
        Factory factory = new Factory("NewBillActivity.java", HideZhidaoClickListener.class);
        // Describes a void onClick(View) on NewBillActivity$1; the advice calls getMethod on this
        // signature to read any @NoDoubleClick on it.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.payment.activity.NewBillActivity$1", "android.view.View", "v", "", "void"), 81);
    }

    static {
        initJoinPoint();
    }

    private static final void onClick_aroundBody1$advice(HideZhidaoClickListener hideZhidaoClickListener, View view, JoinPoint c, NoDoubleClickAspect linesAspect, org.aspectj.lang.ProceedingJoinPoint joinPoint) {
        try {
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            boolean isAnnotationPresent = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getInterval();
            if (isAnnotationPresent) {
                NoDoubleClick clazz = method.getAnnotation(NoDoubleClick.class);
                // An annotated method's value() replaces the shared interval from getInterval for
                // this listener alone.
                interval = clazz.value();
            }
            View singleClickView = linesAspect.findClickedView(joinPoint.getArgs());
            // A null result from findClickedView skips all id exemptions and leaves the decision
            // to the final throttle check.
            if (singleClickView != null) {
                int viewId = singleClickView.getId();
                if (isAnnotationPresent) {
                    NoDoubleClick clazz = method.getAnnotation(NoDoubleClick.class);
                    // A clicked id found in except() hides the view at once, regardless of the
                    // interval.
                    for (int id : clazz.except()) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClick_aroundBody1(hideZhidaoClickListener, view, joinPoint);
                            return;
                        }
                    }

                    String[] idNames = clazz.exceptIdName();
                    Resources resources = singleClickView.getResources();
                    for (String idName : idNames) {
                        // Each name is resolved as an id resource in the app package;
                        // getIdentifier gives 0 for an unknown name, which matches no view unless
                        // its id is 0.
                        int id = resources.getIdentifier(idName, "id", singleClickView.getContext().getPackageName());

                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClick_aroundBody1(hideZhidaoClickListener, view, joinPoint);
                            return;
                        }
                    }
                }

                // If the throttle refuses here, control drops to the second check below rather
                // than returning.
                if (linesAspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onClick_aroundBody1(hideZhidaoClickListener, view, joinPoint);
                    return;
                }
            }

            if (linesAspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onClick_aroundBody1(hideZhidaoClickListener, view, joinPoint);
            }
        } catch (Exception e) {
            // If any step throws, the view is hidden anyway, without a throttle check or a
            // recorded time.
            onClick_aroundBody1(hideZhidaoClickListener, view, joinPoint);
        }
    }
}
