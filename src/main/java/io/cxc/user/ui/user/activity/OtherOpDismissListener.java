/*
 * Guards a dialog's dismiss button against repeated taps. onClick wraps its arguments in a join
 * point and passes it, with the NoDoubleClickAspect singleton, to aroundOnClick. That method
 * decides whether dismissDialog may close the dialog. The static initializer must run first so
 * onClick has a join-point description to use. Each accepted click stores the current time through
 * the aspect's static setter, so this listener shares click timing with every other user of
 * NoDoubleClickAspect.
 */
package io.cxc.user.ui.user.activity;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class OtherOpDismissListener implements DialogInterface.OnClickListener {
  final OtherOpActivity activity;

  OtherOpDismissListener(OtherOpActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Packs this listener, the dialog and the boxed button index so getArgs() can return them to
    // the aspect.
    org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, dialog, org.aspectj.runtime.internal.Conversions.intObject(which));
    aroundOnClick(this, dialog, which, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
  }

  private static final  void aroundOnClick(OtherOpDismissListener host, DialogInterface dialog, int which, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint joinPointExtra) {
    try {
      MethodSignature signature = (MethodSignature) joinPointExtra.getSignature();
      Method method = signature.getMethod();
      // A null method means no annotation settings apply and the default interval is kept.
      boolean isMethodAnnotated = (method != null && method.isAnnotationPresent(NoDoubleClick.class));
      int interval = NoDoubleClickAspect.getInterval();
      if (isMethodAnnotated) {
        NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
        interval = annotation.value();
      }
      Object[] args = joinPointExtra.getArgs();
      // The arguments here are a DialogInterface and an Integer. The result of findClickedView for
      // them decides whether the exclusion lists are consulted.
      View clickedView = aspect.findClickedView(args);
      if (clickedView != null) {
        int viewId = clickedView.getId();
        
        if (isMethodAnnotated) {
          NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
          // For example, if except lists 7 and the view's id is 7, the dialog is dismissed with no
          // interval check, though the time is still updated.
          for (int exceptId : annotation.except()) {
            if (exceptId == viewId) {
              // 如果在排除列表中，直接放行，不进行防重复点击检查
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              dismissDialog(host, dialog, which, joinPointExtra);
              return;
            }
          }
          // 通过资源名称排除
          String[] exceptIdNames = annotation.exceptIdName();
          Resources resources = clickedView.getResources();
          for (String exceptIdName : exceptIdNames) {
            // An unknown name resolves to 0 through getIdentifier, so it matches no view carrying
            // a real resource id.
            int exceptIdByName = resources.getIdentifier(exceptIdName, "id", clickedView.getContext().getPackageName());
            if (exceptIdByName == viewId) {
              // 如果在排除列表中，直接放行，不进行防重复点击检查
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              dismissDialog(host, dialog, which, joinPointExtra);
              return;
            }
          }
        }
        
        // When this refuses, execution continues to the second check rather than returning.
        if (aspect.shouldAllowClick(interval)) {
          // 当允许点击时，更新最后点击时间
          NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
          dismissDialog(host, dialog, which, joinPointExtra);
          return;
        }
      }
      
      // 按时间间隔再次检查是否放行
      if (aspect.shouldAllowClick(interval)) {
        // 当允许点击时，更新最后点击时间
        NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
        // Reached with no view or after the first refusal. If this check fails too, the tap is
        // ignored and the dialog stays open.
        dismissDialog(host, dialog, which, joinPointExtra);
      }
    } catch (Exception e) {
      // 发生异常时，放行点击事件
      dismissDialog(host, dialog, which, joinPointExtra);
    }
  }

  /**
   * Every accepted path, including the exception path, ends here and closes the dialog.
   */
  private static final  void dismissDialog(OtherOpDismissListener host, DialogInterface dialog, int which, JoinPoint joinPoint) {
    dialog.dismiss();
  }
  
  static {ajc$preClinit();}

  /**
   * Records the onClick signature (a DialogInterface and an int, returning void) for
   * getSignature() to return. It is run once by the static block.
   */
  private static void ajc$preClinit() {
    Factory factory = new Factory("OtherOpActivity.java", OtherOpDismissListener.class);
    ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.user.activity.OtherOpActivity$2", "android.content.DialogInterface:int", "dialog:which", "", "void"), 157);
  }

  /**
   * This field has no initializer, so the assignment made by the earlier static block is not
   * overwritten.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;
}
