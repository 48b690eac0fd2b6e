/*
 * Passes the activity's current order number to goToShop on click, behind a double-click guard.
 * onClick builds a join point from the static pointcut and calls goToShop_aroundBody1. That method
 * picks an interval and lets exempt views through. Otherwise it asks NoDoubleClickAspect whether
 * to allow the click before running goToShop_aroundBody0. A proceeded flag tracks whether the body
 * has started, so the exception handler does not run it a second time.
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

class RefreshOrderClickListener implements View.OnClickListener {
  /**
   * Its activity holds the order and the goToShop target.
   */
  final OrderDetailObserver outer;

  RefreshOrderClickListener(OrderDetailObserver observer){
    this.outer = observer;
  }
  @Override public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
    goToShop_aroundBody1(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  private static final void goToShop_aroundBody0(RefreshOrderClickListener listener,
      View v, JoinPoint joinPoint) {
    listener.outer.activity.goToShop(listener.outer.activity.order.getOsn());
  }

  // Runs the click only if the view is exempt or the debounce interval has passed.
  private static final void goToShop_aroundBody1(RefreshOrderClickListener outer,
      View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // Set just before each call to the body; read only in the catch block.
    boolean proceeded = false;
    try {
      MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
      Method method = signature.getMethod();
      boolean annotated = false;
      if (method != null) {
        annotated = method.isAnnotationPresent(NoDoubleClick.class);
      }

      // The annotation value, when present, replaces this default.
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
          // E.g. with except = {a} and a view whose id is a, proceeded turns true, the body runs,
          // and the method returns without an interval test.
          for(index = 0; index < exceptCount; ++index) {
            id = exceptIds[index];
            if (id == viewId) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              proceeded = true;
              goToShop_aroundBody0(outer, view, proceedingJoinPoint);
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
              // The flag goes true before the body runs, so an exception thrown by goToShop itself
              // counts as proceeded.
              proceeded = true;
              goToShop_aroundBody0(outer, view, proceedingJoinPoint);
              return;
            }
          }
        }

        if (aspect.shouldAllowClick(interval)) {
          NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
          proceeded = true;
          goToShop_aroundBody0(outer, view, proceedingJoinPoint);
          return;
        }
      }

      // Reached with no view found or after the check above refused.
      if (aspect.shouldAllowClick(interval)) {
        NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
        proceeded = true;
        goToShop_aroundBody0(outer, view, proceedingJoinPoint);
      }
    } catch (Exception e) {
      // An exception before any body call still navigates; one raised after proceeded was set is
      // dropped without a second call.
      if (!proceeded) {
        goToShop_aroundBody0(outer, view, proceedingJoinPoint);
      }
    }
  }

  private static JoinPoint.StaticPart
      pointcut;

  private static void ajc$preClinit() {
    Factory factory = new Factory("OrderDetailActivity.java", RefreshOrderClickListener.class);
    // Static part for onClick(View v) returning void on OrderDetailActivity$2$16, made once when
    // the class loads.
    pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.order.activity.OrderDetailActivity$2$16", "android.view.View", "v", "", "void"), 471);
  }

  static {
    ajc$preClinit();
  }
}
