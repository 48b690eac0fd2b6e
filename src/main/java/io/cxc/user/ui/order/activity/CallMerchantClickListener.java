/*
 * Places a phone call to the order's merchant when a view is clicked, but only after a debounce
 * check. onClick builds a join point for v from the static pointcut and hands it, with the
 * NoDoubleClickAspect instance, to callMerchant_aroundBody1. That method decides from the
 * NoDoubleClick annotation, the clicked view's id and the aspect's interval check whether to run
 * callMerchant_aroundBody0, which dials. The static initializer fills in the pointcut, so it
 * exists before any click.
 */
package io.cxc.user.ui.order.activity;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.date.AppUtils;
import io.cxc.user.entity.responsebean.UserMyOrderDetailBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class CallMerchantClickListener implements View.OnClickListener {
  final OrderDetailObserver host;
  /**
   * Bean given at construction; its phone number is read on each click that passes, not when the
   * listener is built.
   */
  final UserMyOrderDetailBean orderDetail;

  CallMerchantClickListener(OrderDetailObserver host, final UserMyOrderDetailBean orderDetail) {
    this.host = host;
    this.orderDetail = orderDetail;
  }

  @Override public void onClick(View v) {
    // The same join point object goes on as both the plain and the proceeding join point; its
    // argument list carries v, which findClickedView searches.
    JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
    callMerchant_aroundBody1(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  private static final void callMerchant_aroundBody0(CallMerchantClickListener listener,
      View view, JoinPoint joinPoint) {
    AppUtils.callPhone(listener.host.activity, listener.orderDetail.getData().getMer_phone());
  }

  // Runs the click only if the view is exempt or the debounce interval has passed.
  private static final void callMerchant_aroundBody1(CallMerchantClickListener outer,
      View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    try {
      MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
      Method method = signature.getMethod();
      boolean annotated = false;
      if (method != null) {
        annotated = method.isAnnotationPresent(NoDoubleClick.class);
      }

      // Default interval from the aspect, replaced by the annotation's value when the resolved
      // onClick method carries NoDoubleClick.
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
          // Exempt ids are tried before names and before any interval test; a match dials at once
          // but still stamps the last-click time, so the next ordinary click is timed from this
          // one.
          for(index = 0; index < exceptCount; ++index) {
            id = exceptIds[index];
            if (id == viewId) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              callMerchant_aroundBody0(outer, view, proceedingJoinPoint);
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
              callMerchant_aroundBody0(outer, view, proceedingJoinPoint);
              return;
            }
          }
        }

        if (aspect.shouldAllowClick(interval)) {
          NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
          callMerchant_aroundBody0(outer, view, proceedingJoinPoint);
          return;
        }
      }

      // Reached when no view was found, or when the check above refused the click; the interval is
      // asked again.
      if (aspect.shouldAllowClick(interval)) {
        NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
        callMerchant_aroundBody0(outer, view, proceedingJoinPoint);
      }
    } catch (Exception e) {
      // An exception anywhere in the checks falls back to dialling anyway.
      callMerchant_aroundBody0(outer, view, proceedingJoinPoint);
    }
  }

  private static JoinPoint.StaticPart
      pointcut;

  /**
   * Builds the static part that every onClick reuses: a method-execution signature for
   * onClick(View v) returning void, declared on OrderDetailActivity$2$1.
   */
  private static void ajc$preClinit() {
    Factory factory = new Factory("OrderDetailActivity.java", CallMerchantClickListener.class);
    pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.order.activity.OrderDetailActivity$2$1", "android.view.View", "v", "", "void"), 202);
  }

  static {
    ajc$preClinit();
  }
}
