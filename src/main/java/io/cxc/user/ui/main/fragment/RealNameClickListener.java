/*
 * Click listener for MineNewFragment's real-name hint dialog, throttled the same way as
 * DismissClickListener. The body acts on the owner's realnameStatus: status 0 opens
 * ThreePicUploadActivity, and status 2 with roleId 1 opens ToBeAgentActivity with the user data.
 * The dialog is then dismissed in every case. handleClick chooses the interval, lets listed
 * exception views through, and asks the aspect otherwise. It tracks in invoked whether the body
 * has started.
 */
package io.cxc.user.ui.main.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.common.activity.ThreePicUploadActivity;
import io.cxc.user.ui.user.activity.ToBeAgentActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

class RealNameClickListener implements View.OnClickListener {
    /**
     * Static description of the onClick execution, filled in by ajc$preClinit when the class
     * loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final MineNewFragment owner;

    RealNameClickListener(MineNewFragment owner) {
        this.owner = owner;
    }

    private static final void RealNameClickListener_onClick(
            RealNameClickListener listener, View v, JoinPoint joinPoint) {
        // The two checks are independent, but realnameStatus cannot be 0 and 2 at once, so at most
        // one activity starts. Any other status, or status 2 with a roleId other than 1, only
        // closes the dialog.
        if (listener.owner.realnameStatus == 0) {
            //点击去实名
            Intent intent = new Intent(listener.owner.getActivity(), ThreePicUploadActivity.class);
            // The extra's key and its value are the same string.
            intent.putExtra("realNamePage", "realNamePage");
            listener.owner.startActivity(intent);
        }
        if (listener.owner.realnameStatus == 2 && listener.owner.roleId == 1) {
            //点击申请代理商
            Intent intent = new Intent(listener.owner.getActivity(), ToBeAgentActivity.class);
            // Hands owner.userData to the agent screen under the key NewPersonalData.
            intent.putExtra("NewPersonalData", listener.owner.userData);
            listener.owner.startActivity(intent);
        }
        //关闭提示
        listener.owner.mHintDialog.dismiss();
    }

    private static final void handleClick(RealNameClickListener listener, View v, JoinPoint joinPoint,
            NoDoubleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        // Set just before each call of the body, so the catch below can tell a failure of the
        // guard from a failure of the click.
        boolean invoked = false;
        try {
            MethodSignature signature
                    = (MethodSignature) proceedingJoinPoint.getSignature();
            Method method = signature.getMethod();
            boolean fastClick = false;

            if (method != null) {
                fastClick = method.isAnnotationPresent(NoDoubleClick.class);
            }

            // Starts from the aspect's default interval. The annotation's value replaces it when
            // the described onClick method carries @NoDoubleClick.
            int limit = NoDoubleClickAspect.getInterval();
            if (fastClick) {
                NoDoubleClick fastClickAnnotation = method.getAnnotation(NoDoubleClick.class);
                limit = fastClickAnnotation.value();
            }

            // The aspect picks the clicked view from the join point's arguments, which hold v.
            // With no view found, only the final check applies.
            View view = aspectOf.findClickedView(proceedingJoinPoint.getArgs());
            if (view != null) {
                int viewId = view.getId();
                if (fastClick) {
                    NoDoubleClick fastClickAnnotation = method.getAnnotation(NoDoubleClick.class);
                    // 检查是否在例外列表中
                    int[] exceptIds = fastClickAnnotation.except();
                    for (int exceptId : exceptIds) {
                        // A matching id skips the interval: the click time is recorded and the
                        // body runs at once.
                        if (exceptId == viewId) {
                            // 在例外列表中，允许点击
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            invoked = true;
                            RealNameClickListener_onClick(listener, v, proceedingJoinPoint);
                            return;
                        }
                    }
                    // 检查通过ID名称字符串配置的例外
                    String[] exceptIdNames = fastClickAnnotation.exceptIdName();
                    if (exceptIdNames.length > 0) {
                        Resources res = view.getResources();
                        for (String exceptIdName : exceptIdNames) {
                            // Each name is resolved as an id resource in the view's package and
                            // compared with the clicked view's id.
                            int exceptResId = res
                                    .getIdentifier(exceptIdName, "id", view.getContext().getPackageName());
                            if (exceptResId == viewId) {
                                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                                invoked = true;
                                RealNameClickListener_onClick(listener, v, proceedingJoinPoint);
                                return;
                            }
                        }
                    }
                }

                // For views outside the exception lists, the aspect decides from the limit. If it
                // refuses, the same check is made once more below.
                if (aspectOf.shouldAllowClick(limit)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    invoked = true;
                    RealNameClickListener_onClick(listener, v, proceedingJoinPoint);
                    return;
                }
            }

            // Reached when no view was found or the first check refused. The time is recorded only
            // when the body runs.
            if (aspectOf.shouldAllowClick(limit)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                invoked = true;
                RealNameClickListener_onClick(listener, v, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // A failure inside the guard before the click ran still runs the click, without
            // throttling; a failure of the click itself is passed on, not run again.
            if (invoked) {
                throw e;
            }
            RealNameClickListener_onClick(listener, v, proceedingJoinPoint);
        }
    }

    private static void ajc$preClinit() {
        // Describes the public void onClick(View) of MineNewFragment$3 as a method-execution join
        // point, which handleClick reads through getSignature.
        Factory factory = new Factory("MineNewFragment.java", RealNameClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "io.cxc.user.ui.main.fragment.MineNewFragment$3",
                        "android.view.View", "v", "", "void"), 295);
    }

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        // Builds a fresh join point for each click, with this as target and v as its only
        // argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        handleClick(this, v, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
