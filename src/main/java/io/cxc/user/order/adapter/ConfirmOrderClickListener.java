/*
 * Sends a take-out order's number to the adapter's reorder method when its control is tapped,
 * gated by the same no-double-click logic used by the other listeners in this package. onClick
 * wraps the tap in an AspectJ join point built from a static part made once at class load.
 * aroundOnClick takes the interval and exclusion ids from the NoDoubleClick annotation when there
 * is one, otherwise the aspect's default. A tap that passes updates NoDoubleClickAspect's shared
 * last click time and then runs confirmOrderAction.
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
 * 点击后交给 {@link OrderListTakeOutAdapter#reorder(String)} 处理
 *
 * @see OrderListTakeOutAdapter
 */
class ConfirmOrderClickListener implements View.OnClickListener {
  /**
   * The static block at the bottom fills this in when the class loads, so it is non-null by the
   * time any onClick runs. Keep that block after this declaration.
   */
  private static JoinPoint.StaticPart joinPointStaticPart = null;

  final OrderListTakeOutAdapter adapter;
  final UserMyOrderBean.DataBean bean;

  ConfirmOrderClickListener(OrderListTakeOutAdapter adapter, UserMyOrderBean.DataBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  private static void initJoinPointStaticPart() {
    Factory factory = new Factory("OrderListTakeOutAdapter.java",ConfirmOrderClickListener .class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1","onClick","io.cxc.user.ui.order.adapter.OrderListTakeOutAdapter$3","android.view.View","v","","void"),89);
  }

  @Override
  public void onClick(View view) {
    // The join point carries this listener as both this and target, and the tapped view as its
    // argument.
    JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart,this,this,view);
    aroundOnClick(this, view, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
  }

  // 防重复点击：在允许点击或视图被排除时才执行点击逻辑
  private static final void aroundOnClick(ConfirmOrderClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint){
    try {
      Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
      // method can be null here, and the null check keeps annotation lookups from running in that
      // case.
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
          // For example, if except holds the id of the tapped view, confirmOrderAction runs at
          // once, however recently the last guarded tap happened.
          for (int exceptId : annotation.except()) {
            if (exceptId == id) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              confirmOrderAction(listener, view, proceedingJoinPoint);
              return;
            }
          }
          Resources resources = clickedView.getResources();
          // Names are turned into ids with the tapped view's resources and package on each pass,
          // so an unknown name resolves to 0 and matches nothing that has a real id.
          for (String idName : annotation.exceptIdName()) {
            if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == id) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              confirmOrderAction(listener, view, proceedingJoinPoint);
              return;
            }
          }
        }
        // Passing this check returns at once. Failing it falls through to the same check below,
        // with the same interval.
        if (aspect.canClick(interval)) {
          NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
          confirmOrderAction(listener, view, proceedingJoinPoint);
          return;
        }
      }
      if (aspect.canClick(interval)) {
        NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
        confirmOrderAction(listener, view, proceedingJoinPoint);
      }
    } catch (Exception e) {
      confirmOrderAction(listener, view, proceedingJoinPoint);
    }
  }

  private static final void confirmOrderAction(ConfirmOrderClickListener listener, View view, JoinPoint joinPoint) {
    // Only the order number is read from the bean; reorder receives nothing else.
    String orderNum = listener.bean.getOrder_osn();

    listener.adapter.reorder(orderNum);
  }


  static {
    initJoinPointStaticPart();
  }
}
