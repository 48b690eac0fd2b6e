/*
 * Handles the click that leaves the personal data screen. The click first passes the same
 * double-click guard used by the other screens. It then either finishes PersonalDataActivity or,
 * when any of the activity's six edit flags is set, shows an exit confirmation dialog.
 * PersonalDataSaveObserver clears those flags after a save, so once the user has saved, the same
 * click finishes the screen directly.
 */
package io.cxc.user.ui.user.activity;

import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import io.cxc.user.date.DialogUtil;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.JoinPoint;

class PersonalDataExitListener implements View.OnClickListener {
    /**
     * Built once when the class loads and shared by every listener instance; each click wraps it
     * in a new join point.
     */
    private static JoinPoint.StaticPart pointcut = null;
    /**
     * The screen whose edit flags are read, and which is either finished or shown the dialog.
     */
    final PersonalDataActivity activity;

    static {
        initPointcut();
    }

    PersonalDataExitListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    private static void initPointcut() {
        Factory factory = new Factory("PersonalDataActivity.java", PersonalDataExitListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.user.activity.PersonalDataActivity$3", "android.view.View", "v", "", "void"), 138);
    }

    @Override
    public void onClick(View v) {
        // The listener itself is passed as both the this and the target of the join point.
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
        onClickAdvice(this, v, joinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    // Double-click guard woven around the click; on any failure the click still runs.
    private static final void onClickAdvice(PersonalDataExitListener listener, View v, JoinPoint joinPoint,
            NoDoubleClickAspect clickAspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            boolean methodAnnotationPresent = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            // Default interval from the aspect, replaced when the annotated onClick supplies its
            // own value.
            int value = NoDoubleClickAspect.getInterval();
            if (methodAnnotationPresent) {
                value = method.getAnnotation(NoDoubleClick.class).value();
            }
            View findClickedView = clickAspect.findClickedView(proceedingJoinPoint.getArgs());
            if (findClickedView != null) {
                int id = findClickedView.getId();
                if (methodAnnotationPresent) {
                    NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    // An id found in except lets the click through at once, skipping the interval,
                    // yet it still stamps the last click time.
                    int[] except = noDoubleClick.except();
                    int length = except.length;
                    for (int i = 0; i < length; i++) {
                        if (except[i] == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            finishOrConfirm(listener, v, proceedingJoinPoint);
                            return;
                        }
                    }
                    // Names are resolved to ids in the clicked view's own package; a name with no
                    // matching resource resolves to 0.
                    String[] exceptIdName = noDoubleClick.exceptIdName();
                    Resources resources = findClickedView.getResources();
                    length = exceptIdName.length;
                    for (int i2 = 0; i2 < length; i2++) {
                        String str = exceptIdName[i2];
                        if (resources.getIdentifier(str, "id", findClickedView.getContext().getPackageName()) == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            finishOrConfirm(listener, v, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // For every other view, the interval check decides.
                if (clickAspect.shouldAllowClick(value)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    finishOrConfirm(listener, v, proceedingJoinPoint);
                    return;
                }
            }
            // Runs when the arguments hold no view; a click refused above is checked again here
            // with the same interval.
            if (clickAspect.shouldAllowClick(value)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                finishOrConfirm(listener, v, proceedingJoinPoint);
            }
        } catch (Exception unused) {
            // On any exception the action still runs, so a failure inside the guard never stops
            // the user leaving.
            finishOrConfirm(listener, v, proceedingJoinPoint);
        }
    }

    private static final void finishOrConfirm(PersonalDataExitListener listener, View view, JoinPoint joinPoint) {
        // If any of these edit flags is set, the screen stays open and asks for confirmation.
        if (!listener.activity.avatarChanged && !listener.activity.birthdayChanged && !listener.activity.nicknameChanged
                && !listener.activity.cityChanged && !listener.activity.genderChanged
                && !listener.activity.signatureChanged) {
            listener.activity.finish();
        } else {
            // The dialog says the changes are not saved and asks whether to leave; what leaving
            // does is decided inside DialogUtil.
            DialogUtil.showExitConfirmDialog(listener.activity, "您的修改还没有保存\n确认退出吗？");
        }
    }
}
