/*
 * Sends the activity's current order number to goToShop when clicked, subject to a double-click
 * guard. Control runs onClick, then goToShop_aroundBody1, then goToShop_aroundBody0. The middle
 * step reads NoDoubleClick from the onClick method resolved through the signature and finds the
 * clicked view among the call's arguments. It runs the last step only for an exempt view or when
 * the aspect allows the click. The static initializer builds the pointcut before the first click.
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

class DeleteOrderClickListener implements View.OnClickListener {
  /**
   * Link back to the screen; goToShop and order are reached through its activity field.
   */
  final OrderDetailObserver outer;

  DeleteOrderClickListener(OrderDetailObserver observer) {
    this.outer = observer;
  }
  @Override public void onClick(View v) {
    // The join point carries this as both target and this, and v as its only argument.
    JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
    goToShop_aroundBody1(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  private static final void goToShop_aroundBody0(DeleteOrderClickListener listener,
      View v, JoinPoint joinPoint) {
    listener.outer.activity.goToShop(listener.outer.activity.order.getOsn());
  }

  // Runs the click only if the view is exempt or the debounce interval has passed.
  private static final void goToShop_aroundBody1(DeleteOrderClickListener outer,
      View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    try {
      MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
      Method method = signature.getMethod();
      // Stays false when the signature cannot resolve a Method, which skips every annotation
      // lookup below.
      boolean annotated = false;
      if (method != null) {
        annotated = method.isAnnotationPresent(NoDoubleClick.class);
      }

      int interval = NoDoubleClickAspect.getInterval();
      if (annotated) {
        NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
        interval = noDoubleClick.value();
      }

      // Null when no clicked view is found among the arguments; the exemption checks are then
      // skipped and only the interval decides.
      View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
      if (clickedView != null) {
        int viewId = clickedView.getId();
        if (annotated) {
          NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
          int[] exceptIds = annotation.except();
          int exceptCount = exceptIds.length;

          int index;
          int id;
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

          // getIdentifier looks each name up as an "id" in the clicked view's package; a match
          // behaves like a listed id.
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

        // Stamping the time before running the body makes the window for the next click start from
        // this one.
        if (aspect.shouldAllowClick(interval)) {
          NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
          goToShop_aroundBody0(outer, view, proceedingJoinPoint);
          return;
        }
      }

      if (aspect.shouldAllowClick(interval)) {
        NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
        goToShop_aroundBody0(outer, view, proceedingJoinPoint);
      }
    } catch (Exception e) {
      // An exception during the checks falls back to running the body.
      goToShop_aroundBody0(outer, view, proceedingJoinPoint);
    }
  }

  private static JoinPoint.StaticPart
      pointcut;

  private static void ajc$preClinit() {
    // Signature names onClick(View v) with void return on OrderDetailActivity$2$18.
    Factory factory = new Factory("OrderDetailActivity.java", DeleteOrderClickListener.class);
    pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.order.activity.OrderDetailActivity$2$18", "android.view.View", "v", "", "void"), 500);
  }

  static {
    ajc$preClinit();
  }
}
