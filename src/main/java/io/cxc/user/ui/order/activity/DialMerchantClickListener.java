/*
 * Places a call to the merchant of the order bean it was built with, guarded against rapid repeat
 * clicks. onClick makes a join point for v from the static pointcut and passes it with the
 * NoDoubleClickAspect instance to callMerchant_aroundBody1. That method settles the interval and
 * lets through views whose id or id name is listed as exempt. Otherwise it defers to the aspect's
 * shouldAllowClick before calling callMerchant_aroundBody0, which dials. Each path through the
 * checks that dials records the current time in the aspect first.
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

class DialMerchantClickListener implements View.OnClickListener {
  /**
   * Its activity is the context passed to AppUtils.callPhone.
   */
  final OrderDetailObserver host;
  /**
   * The phone number is read from this bean's data each time a click passes.
   */
  final UserMyOrderDetailBean orderDetail;

  DialMerchantClickListener(OrderDetailObserver host, final UserMyOrderDetailBean orderDetail) {
    this.host = host;
    this.orderDetail = orderDetail;
  }

  @Override public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
    callMerchant_aroundBody1(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  private static final void callMerchant_aroundBody0(DialMerchantClickListener listener,
      View view, JoinPoint joinPoint) {
    AppUtils.callPhone(listener.host.activity, listener.orderDetail.getData().getMer_phone());
  }

  // Runs the click only if the view is exempt or the debounce interval has passed.
  private static final void callMerchant_aroundBody1(DialMerchantClickListener outer,
      View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    try {
      MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
      Method method = signature.getMethod();
      boolean annotated = false;
      if (method != null) {
        annotated = method.isAnnotationPresent(NoDoubleClick.class);
      }

      // E.g. with the annotation's value set to 500, that value replaces the aspect's default for
      // both interval checks below.
      int interval = NoDoubleClickAspect.getInterval();
      if (annotated) {
        NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
        interval = noDoubleClick.value();
      }

      // Looks for the clicked view in the join point's arguments, which hold v.
      View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
      if (clickedView != null) {
        int viewId = clickedView.getId();
        if (annotated) {
          NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
          int[] exceptIds = annotation.except();
          int exceptCount = exceptIds.length;

          int index;
          int id;
          // A listed id exempts the view from the interval; the body runs and the method returns
          // before the name list is read.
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

          // Reached only after all direct ids missed; each name is resolved with getIdentifier in
          // the view's package before comparing.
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

        // Non-exempt view: dial only if the aspect allows the click for this interval.
        if (aspect.shouldAllowClick(interval)) {
          NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
          callMerchant_aroundBody0(outer, view, proceedingJoinPoint);
          return;
        }
      }

      if (aspect.shouldAllowClick(interval)) {
        NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
        callMerchant_aroundBody0(outer, view, proceedingJoinPoint);
      }
    } catch (Exception e) {
      // Exceptions from the checks do not block the call; the body runs anyway.
      callMerchant_aroundBody0(outer, view, proceedingJoinPoint);
    }
  }

  private static JoinPoint.StaticPart
      pointcut;

  /**
   * Runs once from the static block; without it pointcut would be null when onClick builds its
   * join point.
   */
  private static void ajc$preClinit() {
    Factory factory = new Factory("OrderDetailActivity.java", DialMerchantClickListener.class);
    pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.order.activity.OrderDetailActivity$2$15", "android.view.View", "v", "", "void"), 456);
  }

  static {
    ajc$preClinit();
  }
}
