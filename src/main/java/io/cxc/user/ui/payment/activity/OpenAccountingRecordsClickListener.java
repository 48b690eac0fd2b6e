/*
 * Starts ToMeAccountingRecordsActivity from RollOffActivity with an explicit Intent, gated by
 * NoDoubleClickAspect's click throttle. onClick turns the click into an AspectJ join point using
 * the static part prepared in the class initializer and passes it to the advice, which runs
 * onClick_aroundBody1 or does nothing. Every accepted path stamps the time through
 * setLastClickTime before launching; the catch path launches without that stamp.
 */
package io.cxc.user.ui.payment.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.JoinPoint;

/**
 * 打开账目记录
 */
class OpenAccountingRecordsClickListener implements View.OnClickListener {

    final RollOffActivity activity;

    OpenAccountingRecordsClickListener(RollOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint c = Factory.makeJP(joinPoint, this, this, v);
        onClick_aroundBody1$advice(this, v, c, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) c);
    }

    private static final void onClick_aroundBody1(OpenAccountingRecordsClickListener openAccountingRecordsClickListener, View v, JoinPoint c) {
        openAccountingRecordsClickListener.activity.startActivity(new Intent(openAccountingRecordsClickListener.activity, ToMeAccountingRecordsActivity.class));
    }

    /**
     * Its null initializer runs before the static block under it, so initJoinPoint's value is the
     * one kept.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    private static void initJoinPoint() {
        Factory factory = new Factory("RollOffActivity.java", OpenAccountingRecordsClickListener.class);
        // The signature names void onClick(View) on RollOffActivity$1, which the advice reads back
        // via getMethod to find @NoDoubleClick.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.payment.activity.RollOffActivity$1", "android.view.View", "v", "", "void"), 65);
    }

    static {
        initJoinPoint();
    }

    private static final void onClick_aroundBody1$advice(OpenAccountingRecordsClickListener openAccountingRecordsClickListener, View view, JoinPoint c, NoDoubleClickAspect linesAspect, org.aspectj.lang.ProceedingJoinPoint joinPoint) {
        try {
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            // A null Method is treated as unannotated, so the aspect's shared interval stays in
            // force.
            boolean isAnnotationPresent = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getInterval();
            if (isAnnotationPresent) {
                NoDoubleClick clazz = method.getAnnotation(NoDoubleClick.class);
                interval = clazz.value();
            }
            // Without a clicked view from the join point arguments, the exemption lists are not
            // consulted at all.
            View singleClickView = linesAspect.findClickedView(joinPoint.getArgs());
            if (singleClickView != null) {
                int viewId = singleClickView.getId();
                if (isAnnotationPresent) {
                    NoDoubleClick clazz = method.getAnnotation(NoDoubleClick.class);
                    // A view id in except() launches at once, skipping shouldAllowClick.
                    for (int id : clazz.except()) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClick_aroundBody1(openAccountingRecordsClickListener, view, joinPoint);
                            return;
                        }
                    }

                    String[] idNames = clazz.exceptIdName();
                    Resources resources = singleClickView.getResources();
                    for (String idName : idNames) {
                        // exceptIdName holds id resource names resolved in the app's own package;
                        // an unknown name yields 0 and so matches no view unless that view's id is
                        // 0.
                        int id = resources.getIdentifier(idName, "id", singleClickView.getContext().getPackageName());

                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClick_aroundBody1(openAccountingRecordsClickListener, view, joinPoint);
                            return;
                        }
                    }
                }

                // A refusal here is not final: execution continues to the second shouldAllowClick
                // call after this block.
                if (linesAspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onClick_aroundBody1(openAccountingRecordsClickListener, view, joinPoint);
                    return;
                }
            }

            if (linesAspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onClick_aroundBody1(openAccountingRecordsClickListener, view, joinPoint);
            }
        } catch (Exception e) {
            // An exception anywhere above still opens the records screen, skipping both the
            // throttle and the time stamp.
            onClick_aroundBody1(openAccountingRecordsClickListener, view, joinPoint);
        }
    }
}
