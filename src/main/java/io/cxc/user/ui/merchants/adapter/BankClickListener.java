/*
 * Handles a tap on one bank row by passing the bound item's name to the adapter's
 * OnBankSelectListener, behind a double-click guard. onClick builds an AspectJ join point from a
 * static part made once in the class initializer, then onClickAdvice decides whether onClickBody
 * runs. The adapter and item are fixed at construction, one instance per bound row. The last click
 * time and default interval live in NoDoubleClickAspect statics, so this guard shares them with
 * OcrImgActivity's guard and any other user of those statics.
 */
package io.cxc.user.ui.merchants.adapter;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.entity.merchants.BranchInformationBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class BankClickListener implements View.OnClickListener {
    final BranchInformationBean.DataBean bean;

    /**
     * Set once by the static block below and reused for every join point, so it exists before the
     * first click.
     */
    private static JoinPoint.StaticPart clickPointcut;

    @Override
    public void onClick(final View v) {
        // This listener is both this and target of the join point, and the clicked view is its
        // only argument, which the guard later reads back to find the view.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        onClickAdvice(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    BankClickListener(BankAdapter adapter, BranchInformationBean.DataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * 初始化切点
     */
    private static void initPointcut() {
        // Describes the onClick(View) execution whose signature the guard inspects for a
        // NoDoubleClick annotation.
        Factory factory = new Factory("BankAdapter.java", BankClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.merchants.adapter.BankAdapter$1", "android.view.View", "v", "", "void"), 33);
    }

    final BankAdapter adapter;

    static {
        BankClickListener.initPointcut();
    }

    /**
     * Passes only the bound item's name and dereferences the adapter's listener, so
     * setOnBankSelectListener must have been called first.
     */
    private static final void onClickBody(final BankClickListener listener, final View v, final JoinPoint joinPoint) {
        listener.adapter.listener.onBankSelected(listener.bean.getName());
    }

    // Double-click guard: runs the click body only when allowed, or when the clicked view is excluded
    private static final void onClickAdvice(final BankClickListener listener, final View v, final JoinPoint joinPoint, final NoDoubleClickAspect aspect, final ProceedingJoinPoint proceedingJoinPoint) {
        Method method = null;
        boolean hasNoDoubleClick = false;
        try {
            // If the signature resolves to a method carrying NoDoubleClick, the annotation's value
            // replaces the default interval from NoDoubleClickAspect.getInterval().
            final MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
            method = signature.getMethod();
            if (method != null) {
                hasNoDoubleClick = method.isAnnotationPresent(NoDoubleClick.class);
            }
            int interval = NoDoubleClickAspect.getInterval();
            if (hasNoDoubleClick) {
                final NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                interval = noDoubleClick.value();
            }
            // findClickedView picks the View out of the join point arguments. When it returns null
            // there is nothing to match exemptions against, and only the final interval check
            // runs.
            final View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (clickedView != null) {
                final int viewId = clickedView.getId();
                if (hasNoDoubleClick) {
                    final NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    final int[] except = noDoubleClick.except();
                    final int[] array = except;
                    // An id listed in except bypasses the interval entirely, but the click time is
                    // still stored in the shared last-click time.
                    for (int length = array.length, i = 0; i < length; ++i) {
                        final int exceptId = array[i];
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(listener, v, proceedingJoinPoint);
                            return;
                        }
                    }
                    // Exempt names are resolved to ids at click time with Resources.getIdentifier
                    // in the app's own package. A name with no such id resource resolves to 0.
                    final String[] exceptIdName = noDoubleClick.exceptIdName();
                    final Resources resources = clickedView.getResources();
                    final String[] array2 = exceptIdName;
                    for (int length2 = array2.length, j = 0; j < length2; ++j) {
                        final String idName = array2[j];
                        final int idNameId = resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName());
                        if (idNameId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(listener, v, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // When the view is not exempt, the interval decides. A refused click does not
                // return here but falls through to the second shouldAllowClick check below.
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onClickBody(listener, v, proceedingJoinPoint);
                    return;
                }
            }
            // Reached when no clicked view was found, or when the check above refused the click.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onClickBody(listener, v, proceedingJoinPoint);
            }
        }
        catch (Exception e) {
            onClickBody(listener, v, proceedingJoinPoint);
        }
    }
}
