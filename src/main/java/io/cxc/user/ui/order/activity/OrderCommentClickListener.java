/*
 * Opens the order comment screen for the current order and shop when clicked, after a double-click
 * guard. onClick turns v into a join point from the static pointcut. createCoupon_aroundBody1
 * resolves the annotated interval and exemptions and checks the clicked view. It calls
 * createCoupon_aroundBody0 only for exempt views or when NoDoubleClickAspect allows the click.
 * Each path through the checks that opens the screen records the current time first; the exception
 * fallback does not.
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

class OrderCommentClickListener implements View.OnClickListener {
  /**
   * Observer whose activity provides the order number, the shop id and the context for starting
   * the screen.
   */
  final OrderDetailObserver outer;

  OrderCommentClickListener(OrderDetailObserver host) {
    this.outer = host;
  }
  @Override public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
    createCoupon_aroundBody1(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  private static final void createCoupon_aroundBody0(
      OrderCommentClickListener outer, View v, JoinPoint joinPoint) {
    // The order number and shopId are read from the activity at click time and handed to
    // OrderCommentActivity.start along with the activity.
    OrderCommentActivity.start(outer.outer.activity,
        outer.outer.activity.order.getOsn(),
        outer.outer.activity.shopId);
  }

  // Runs the click only if the view is exempt or the debounce interval has passed.
  private static final void createCoupon_aroundBody1(OrderCommentClickListener outer,
      View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    try {
      MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
      Method method = signature.getMethod();
      boolean annotated = false;
      if (method != null) {
        annotated = method.isAnnotationPresent(NoDoubleClick.class);
      }

      // Default interval; replaced by the annotation value when present.
      int interval = NoDoubleClickAspect.getInterval();
      if (annotated) {
        NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
        interval = noDoubleClick.value();
      }

      // View taken from the join point arguments; null means only the interval checks apply.
      View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
      if (clickedView != null) {
        int viewId = clickedView.getId();
        if (annotated) {
          NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
          int[] exceptIds = annotation.except();
          int exceptCount = exceptIds.length;

          int index;
          int id;
          // Example: a click on a view whose id appears in except opens the screen however recent
          // the last click was.
          for(index = 0; index < exceptCount; ++index) {
            id = exceptIds[index];
            if (id == viewId) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              createCoupon_aroundBody0(outer, view, proceedingJoinPoint);
              return;
            }
          }

          String[] exceptIdNames = annotation.exceptIdName();
          Resources resources = clickedView.getResources();
          int nameCount = exceptIdNames.length;

          // Id names resolve through getIdentifier as type "id" in the view's package.
          for(index = 0; index < nameCount; ++index) {
            String idName = exceptIdNames[index];
            id = resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName());
            if (id == viewId) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              createCoupon_aroundBody0(outer, view, proceedingJoinPoint);
              return;
            }
          }
        }

        if (aspect.shouldAllowClick(interval)) {
          NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
          createCoupon_aroundBody0(outer, view, proceedingJoinPoint);
          return;
        }
      }

      // Fallback interval check when the view was missing or refused above.
      if (aspect.shouldAllowClick(interval)) {
        NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
        createCoupon_aroundBody0(outer, view, proceedingJoinPoint);
      }
    } catch (Exception e) {
      // A failure in the checks still opens the screen.
      createCoupon_aroundBody0(outer, view, proceedingJoinPoint);
    }
  }

  private static JoinPoint.StaticPart
      pointcut;

  /**
   * Builds the pointcut once at class load for onClick(View v) on OrderDetailActivity$2$19.
   */
  private static void ajc$preClinit() {
    Factory factory = new Factory("OrderDetailActivity.java", OrderCommentClickListener.class);
    pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.order.activity.OrderDetailActivity$2$19", "android.view.View", "v", "", "void"), 507);
  }

  static {
    ajc$preClinit();
  }
}
