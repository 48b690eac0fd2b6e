/*
 * Keeps repeated taps on a save control from re-running PersonalDataActivity.saveInfo. onClick
 * wraps the view in a join point and passes it, with the NoDoubleClickAspect singleton, to
 * aroundOnClick. That method decides whether forwardClick runs. The static initializer must build
 * the join-point description before onClick is used. Each accepted click stamps the shared
 * last-click time kept statically in NoDoubleClickAspect, so taps on other guarded controls count
 * against this one.
 */
package io.cxc.user.ui.user.activity;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class PersonalDataClickListener implements View.OnClickListener {
  final PersonalDataActivity activity;

  PersonalDataClickListener(PersonalDataActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The clicked view becomes the only join-point argument, read back through getArgs().
    org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, v);
    aroundOnClick(this, v, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
  }

  private static final  void aroundOnClick(PersonalDataClickListener host, View v, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint joinPointExtra) {
    try {
      MethodSignature signature = (MethodSignature) joinPointExtra.getSignature();
      Method method = signature.getMethod();
      // With a null method, no exclusions apply and the default interval is used.
      boolean isMethodAnnotated = (method != null && method.isAnnotationPresent(NoDoubleClick.class));
      int interval = NoDoubleClickAspect.getInterval();
      if (isMethodAnnotated) {
        NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
        interval = annotation.value();
      }
      Object[] args = joinPointExtra.getArgs();
      // Here the argument is the clicked View itself, so when findClickedView returns it, the
      // exclusion lists can match its id.
      View clickedView = aspect.findClickedView(args);
      if (clickedView != null) {
        int viewId = clickedView.getId();
        
        if (isMethodAnnotated) {
          NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
          // For example, if except holds 9 and the view's id is 9, saveInfo runs immediately and
          // the time is still recorded.
          for (int exceptId : annotation.except()) {
            if (exceptId == viewId) {
              // 如果在排除列表中，直接放行，不进行防重复点击检查
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              forwardClick(host, v, joinPointExtra);
              return;
            }
          }
          // 通过资源名称排除
          String[] exceptIdNames = annotation.exceptIdName();
          Resources resources = clickedView.getResources();
          for (String exceptIdName : exceptIdNames) {
            // Names that do not exist resolve to 0 and so match no view with a real resource id.
            int exceptIdByName = resources.getIdentifier(exceptIdName, "id", clickedView.getContext().getPackageName());
            if (exceptIdByName == viewId) {
              // 如果在排除列表中，直接放行，不进行防重复点击检查
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              forwardClick(host, v, joinPointExtra);
              return;
            }
          }
        }
        
        // A refusal here falls through to the check below instead of returning.
        if (aspect.shouldAllowClick(interval)) {
          // 当允许点击时，更新最后点击时间
          NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
          forwardClick(host, v, joinPointExtra);
          return;
        }
      }
      
      // 按时间间隔再次检查是否放行
      if (aspect.shouldAllowClick(interval)) {
        // 当允许点击时，更新最后点击时间
        NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
        // Reached with no view or after the first refusal. If this check fails, the tap does
        // nothing.
        forwardClick(host, v, joinPointExtra);
      }
    } catch (Exception e) {
      // 发生异常时，放行点击事件
      forwardClick(host, v, joinPointExtra);
    }
  }

  /**
   * All accepted paths, including the exception path, end in saveInfo.
   */
  private static final  void forwardClick(PersonalDataClickListener host, View v, JoinPoint joinPoint) {
    host.activity.saveInfo();
  }
  
  static {ajc$preClinit();}

  /**
   * Describes onClick(View) returning void, for getSignature() to expose. Runs once from the
   * static block.
   */
  private static void ajc$preClinit() {
    Factory factory = new Factory("PersonalDataActivity.java", PersonalDataClickListener.class);
    ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.user.activity.PersonalDataActivity$2", "android.view.View", "v", "", "void"), 132);
  }

  /**
   * No initializer here, so the value set by the earlier static block survives class
   * initialization.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;
}
