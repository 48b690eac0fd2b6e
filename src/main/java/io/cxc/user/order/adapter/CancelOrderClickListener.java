/*
 * Handles a tap on a take-out order's cancel control by passing that order's number to the
 * adapter's cancel dialog, but only when the shared no-double-click guard lets the tap through.
 * onClick builds an AspectJ join point from a static part that is prepared once when the class
 * loads. aroundOnClick then reads the NoDoubleClick settings from the join point's method and
 * checks the tapped view's id against the exclusion lists or the click interval. On a pass it
 * records the click time and calls cancelOrderAction. The last click time is kept in
 * NoDoubleClickAspect, so every listener that uses this guard shares it.
 */
package io.cxc.user.order.adapter;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.entity.responsebean.UserMyOrderBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * 点击取消订单
 *
 * @see OrderListTakeOutAdapter
 */
class CancelOrderClickListener implements View.OnClickListener {
  /**
   * Set by the static block at the end of the class. That block must stay below this declaration,
   * because a static initializer placed above it would have its value reset to null here.
   */
  private static JoinPoint.StaticPart joinPointStaticPart = null;

  /**
   * Both fields are fixed at construction, so each listener stays bound to the single row bean it
   * was created for.
   */
  final OrderListTakeOutAdapter adapter;
  final UserMyOrderBean.DataBean bean;

  CancelOrderClickListener(OrderListTakeOutAdapter adapter, UserMyOrderBean.DataBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  private static void initJoinPointStaticPart() {
    Factory factory = new Factory("OrderListTakeOutAdapter.java",CancelOrderClickListener .class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1","onClick","io.cxc.user.ui.order.adapter.OrderListTakeOutAdapter$2","android.view.View","v","","void"),77);
  }

  @Override
  public void onClick(View view) {
    // The view is the join point's only argument, and getViewFromArgs later finds the clicked view
    // there.
    JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart,this,this,view);
    aroundOnClick(this, view, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
  }

  // 防重复点击：在允许点击或视图被排除时才执行点击逻辑
  private static final void aroundOnClick(CancelOrderClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint){
    try {
      Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
      // Without the annotation, the aspect's default interval applies and both exclusion lists are
      // skipped.
      boolean annotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
      int interval = NoDoubleClickAspect.getClickInterval();
      if (annotated) {
        interval = method.getAnnotation(NoDoubleClick.class).value();
      }
      View clickedView = aspect.getViewFromArgs(proceedingJoinPoint.getArgs());
      if (clickedView != null) {
        int id = clickedView.getId();
        if (annotated) {
          NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
          // An id listed in except skips the interval check. It still stamps the shared last click
          // time, which restarts the wait for other guarded taps.
          for (int exceptId : annotation.except()) {
            if (exceptId == id) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              cancelOrderAction(listener, view, proceedingJoinPoint);
              return;
            }
          }
          Resources resources = clickedView.getResources();
          for (String idName : annotation.exceptIdName()) {
            // Each name is looked up as an id in the app's own package on every tap. getIdentifier
            // returns 0 for a name it cannot find, so such a name matches only a view whose id is
            // 0.
            if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == id) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              cancelOrderAction(listener, view, proceedingJoinPoint);
              return;
            }
          }
        }
        if (aspect.canClick(interval)) {
          NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
          cancelOrderAction(listener, view, proceedingJoinPoint);
          return;
        }
      }
      // Reached when no view was found in the arguments, or when the check above refused. In the
      // second case the same interval is tested again.
      if (aspect.canClick(interval)) {
        NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
        cancelOrderAction(listener, view, proceedingJoinPoint);
      }
    } catch (Exception e) {
      cancelOrderAction(listener, view, proceedingJoinPoint);
    }
  }

  // 点击取消订单
  private static final void cancelOrderAction(CancelOrderClickListener listener, View view, JoinPoint joinPoint) {
    listener.adapter.showCancelDialog(listener.bean.getOrder_osn());
  }


  static {
    initJoinPointStaticPart();
  }
}
