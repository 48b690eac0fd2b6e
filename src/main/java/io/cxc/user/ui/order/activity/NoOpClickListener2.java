/*
 * Wraps a click handler whose body does nothing in the same double-click guard used by the other
 * order listeners. onClick builds a join point from the static pointcut and calls
 * onBaseClick_aroundBody1. That method may stamp the aspect's last-click time and then calls the
 * empty onBaseClick_aroundBody0. So a click that passes the checks only updates the last-click
 * time held by the aspect.
 */
package io.cxc.user.ui.order.activity;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class NoOpClickListener2 implements View.OnClickListener {
  /**
   * Kept from construction; the empty body never reads it.
   */
  final OrderDetailObserver outer;

  NoOpClickListener2(OrderDetailObserver observer) {
    this.outer = observer;
  }

  @Override public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
    onBaseClick_aroundBody1(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  /**
   * Empty: a route through the checks ends here with no effect beyond the timestamp set just
   * before the call.
   */
  private static final void onBaseClick_aroundBody0(NoOpClickListener2 listener, View v,
      JoinPoint joinPoint) {
  }

  // Runs the click only if the view is exempt or the debounce interval has passed.
  private static final void onBaseClick_aroundBody1(NoOpClickListener2 outer,
      View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    try {
      MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
      Method method = signature.getMethod();
      boolean annotated = false;
      if (method != null) {
        annotated = method.isAnnotationPresent(NoDoubleClick.class);
      }

      // The annotation value overrides this default only when onClick resolves to a Method
      // carrying NoDoubleClick.
      int interval = NoDoubleClickAspect.getInterval();
      if (annotated) {
        NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
        interval = noDoubleClick.value();
      }

      View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
      if (clickedView != null) {
        int viewId = clickedView.getId();
        if (annotated) {
          NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
          int[] exceptIds = annotation.except();
          int exceptCount = exceptIds.length;

          int index;
          int id;
          // Exempt ids skip the interval test but still update the last-click time.
          for(index = 0; index < exceptCount; ++index) {
            id = exceptIds[index];
            if (id == viewId) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              onBaseClick_aroundBody0(outer, view, proceedingJoinPoint);
              return;
            }
          }

          String[] exceptIdNames = annotation.exceptIdName();
          Resources resources = clickedView.getResources();
          int nameCount = exceptIdNames.length;

          for(index = 0; index < nameCount; ++index) {
            String idName = exceptIdNames[index];
            id = resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName());
            if (id == viewId) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              onBaseClick_aroundBody0(outer, view, proceedingJoinPoint);
              return;
            }
          }
        }

        // Non-exempt click: allowed only if shouldAllowClick agrees for the chosen interval.
        if (aspect.shouldAllowClick(interval)) {
          NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
          onBaseClick_aroundBody0(outer, view, proceedingJoinPoint);
          return;
        }
      }

      // Runs when no view was found or the check above refused.
      if (aspect.shouldAllowClick(interval)) {
        NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
        onBaseClick_aroundBody0(outer, view, proceedingJoinPoint);
      }
    } catch (Exception e) {
      // The exception is dropped and the empty body runs, so the click ends without effect.
      onBaseClick_aroundBody0(outer, view, proceedingJoinPoint);
    }
  }

  private static JoinPoint.StaticPart
      pointcut;

  /**
   * Static part for onClick(View v) on OrderDetailActivity$2$17, built once when the class loads.
   */
  private static void ajc$preClinit() {
    Factory factory = new Factory("OrderDetailActivity.java", NoOpClickListener2.class);
    pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.order.activity.OrderDetailActivity$2$17", "android.view.View", "v", "", "void"), 477);
  }

  static {
    ajc$preClinit();
  }
}
