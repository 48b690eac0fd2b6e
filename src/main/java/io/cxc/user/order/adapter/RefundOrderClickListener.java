/*
 * Shows the adapter's cancel dialog for a take-out order when its refund control is tapped,
 * subject to the shared no-double-click logic. onClick wraps the tap in an AspectJ join point
 * whose static part is built once at class load. aroundOnClick reads the interval and exclusion
 * ids from a NoDoubleClick annotation, falling back to the aspect's default interval. On a pass it
 * records the time in NoDoubleClickAspect and calls refundOrderAction. Like the cancel listener,
 * it passes only the order number to showCancelDialog.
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
 * 点击后交给 {@link OrderListTakeOutAdapter#showCancelDialog(String)} 处理
 *
 * @see OrderListTakeOutAdapter
 */
class RefundOrderClickListener implements View.OnClickListener {
  /**
   * Given its value by the static block at the end. That block must follow this line, or the null
   * initializer would clear the value.
   */
  private static JoinPoint.StaticPart joinPointStaticPart = null;

  final OrderListTakeOutAdapter adapter;
  final UserMyOrderBean.DataBean bean;

  RefundOrderClickListener(OrderListTakeOutAdapter adapter, UserMyOrderBean.DataBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  private static void initJoinPointStaticPart() {
    Factory factory = new Factory("OrderListTakeOutAdapter.java", RefundOrderClickListener.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.order.adapter.OrderListTakeOutAdapter$5", "android.view.View", "v", "", "void"), 109);
  }

  @Override
  public void onClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
    // The aspect instance and the join point are passed in together, and the join point is also
    // passed again as a ProceedingJoinPoint for the signature and argument lookups.
    aroundOnClick(this, view, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
  }

  // 防重复点击：在允许点击或视图被排除时才执行点击逻辑
  private static final void aroundOnClick(RefundOrderClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    try {
      Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
      // Without the annotation, the default interval applies and no id is exempt.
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
          // Matching an except id runs the action regardless of timing and still moves the shared
          // last click time forward.
          for (int exceptId : annotation.except()) {
            if (exceptId == id) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              refundOrderAction(listener, view, proceedingJoinPoint);
              return;
            }
          }
          Resources resources = clickedView.getResources();
          for (String idName : annotation.exceptIdName()) {
            // Ids are looked up by name in the tapped view's package on each tap. A name with no
            // resource gives 0 and matches only a view whose id is 0.
            if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == id) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              refundOrderAction(listener, view, proceedingJoinPoint);
              return;
            }
          }
        }
        if (aspect.canClick(interval)) {
          NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
          refundOrderAction(listener, view, proceedingJoinPoint);
          return;
        }
      }
      // Covers taps where no view was found in the arguments, and repeats the refused check
      // otherwise.
      if (aspect.canClick(interval)) {
        NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
        refundOrderAction(listener, view, proceedingJoinPoint);
      }
    } catch (Exception e) {
      // A failure inside the guard still opens the dialog rather than losing the tap.
      refundOrderAction(listener, view, proceedingJoinPoint);
    }
  }

  private static final void refundOrderAction(RefundOrderClickListener listener, View view, JoinPoint joinPoint) {
    // Opens the same dialog as the cancel listener, keyed only by the order number.
    listener.adapter.showCancelDialog(listener.bean.getOrder_osn());
  }

  static {
    initJoinPointStaticPart();
  }
}
