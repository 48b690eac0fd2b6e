/*
 * Passes the activity's current order number to the activity's goToShop on click, gated by the
 * debounce logic in goToShop_aroundBody1. onClick wraps v in a join point built from the static
 * pointcut. The around body then picks an interval and lets exempt view ids or id names through at
 * once. Otherwise it asks the NoDoubleClickAspect instance whether the click may run. Each path
 * through the checks that runs the body stamps the aspect's static last-click time first.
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

class CancelOrderClickListener implements View.OnClickListener {
  /**
   * Observer whose activity supplies both the order and the goToShop target.
   */
  final OrderDetailObserver outer;

  CancelOrderClickListener(OrderDetailObserver host) {
    this.outer = host;
  }
  @Override public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
    goToShop_aroundBody1(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  private static final void goToShop_aroundBody0(CancelOrderClickListener listener,
      View v, JoinPoint joinPoint) {
    // The order is read from the activity at click time, so a replaced order object is picked up.
    listener.outer.activity.goToShop(listener.outer.activity.order.getOsn());
  }

  // Runs the click only if the view is exempt or the debounce interval has passed.
  private static final void goToShop_aroundBody1(CancelOrderClickListener outer,
      View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    try {
      MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
      Method method = signature.getMethod();
      boolean annotated = false;
      if (method != null) {
        annotated = method.isAnnotationPresent(NoDoubleClick.class);
      }

      // The annotation value, when present on the resolved onClick method, overrides the aspect's
      // default interval; a null method leaves the default.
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
          // Direct ids come first; e.g. with except = {a, b} and a view whose id is b, the loop
          // returns on its second pass without any interval test.
          for(index = 0; index < exceptCount; ++index) {
            id = exceptIds[index];
            if (id == viewId) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              goToShop_aroundBody0(outer, view, proceedingJoinPoint);
              return;
            }
          }

          String[] exceptIdNames = annotation.exceptIdName();
          Resources resources = clickedView.getResources();
          int nameCount = exceptIdNames.length;

          // Names are turned into ids of type "id" in the clicked view's package, then compared
          // like the direct ids.
          for(index = 0; index < nameCount; ++index) {
            String idName = exceptIdNames[index];
            id = resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName());
            if (id == viewId) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              goToShop_aroundBody0(outer, view, proceedingJoinPoint);
              return;
            }
          }
        }

        if (aspect.shouldAllowClick(interval)) {
          NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
          goToShop_aroundBody0(outer, view, proceedingJoinPoint);
          return;
        }
      }

      // Second interval check, for a missing view or one the check above refused.
      if (aspect.shouldAllowClick(interval)) {
        NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
        goToShop_aroundBody0(outer, view, proceedingJoinPoint);
      }
    } catch (Exception e) {
      // A failure in any check still performs the navigation.
      goToShop_aroundBody0(outer, view, proceedingJoinPoint);
    }
  }

  private static JoinPoint.StaticPart
      pointcut;

  /**
   * Fills pointcut once at class load; onClick depends on it being set.
   */
  private static void ajc$preClinit() {
    Factory factory = new Factory("OrderDetailActivity.java", CancelOrderClickListener.class);
    pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.order.activity.OrderDetailActivity$2$14", "android.view.View", "v", "", "void"), 449);
  }

  static {
    ajc$preClinit();
  }
}
