/*
 * Opens the payment page for a take-out order row when its pay control is tapped, with duplicate
 * taps filtered by the shared no-double-click logic. onClick creates an AspectJ join point from a
 * static part made once at class load and passes it to aroundOnClick. aroundOnClick picks the
 * interval and exclusion ids from a NoDoubleClick annotation if one is present, or the aspect's
 * default interval otherwise. A tap that passes updates NoDoubleClickAspect's shared last click
 * time and then calls payOrderAction. An exception in the guard also leads to payOrderAction.
 */
package io.cxc.user.order.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.entity.responsebean.UserMyOrderBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.common.activity.CommonPayActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * 跳转支付页面
 * @see OrderListTakeOutAdapter
 */
class PayOrderClickListener implements View.OnClickListener {//订单支付

  /**
   * Filled by the static block at the bottom as the class loads. It must be declared before that
   * block, or its null initializer would undo the assignment.
   */
  private static JoinPoint.StaticPart joinPointStaticPart = null;

  final OrderListTakeOutAdapter adapter;
  /**
   * Kept final so the pay page always uses the amount and logo of the order this listener was
   * built for.
   */
  final UserMyOrderBean.DataBean bean;


  PayOrderClickListener(OrderListTakeOutAdapter adapter,
                        UserMyOrderBean.DataBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }


  private static void initJoinPointStaticPart() {
    Factory factory = new Factory("OrderListTakeOutAdapter.java",PayOrderClickListener .class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1","onClick","io.cxc.user.ui.order.adapter.OrderListTakeOutAdapter$4","android.view.View","v","","void"),101);
  }

  @Override
  public void onClick(View view) {
    // This listener serves as both the join point's this and its target, and the tapped view is
    // its only argument.
    JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart,this,this,view);
    aroundOnClick(this, view, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
  }

  // 防重复点击：在允许点击或视图被排除时才执行点击逻辑
  private static final void aroundOnClick(PayOrderClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint){
    try {
      Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
      // A missing annotation, or a null method, keeps the aspect's default interval and bypasses
      // the exclusion checks below.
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
          // Ids listed here pay at once without the interval check, though they still reset the
          // shared click time.
          for (int exceptId : annotation.except()) {
            if (exceptId == id) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              payOrderAction(listener, view, proceedingJoinPoint);
              return;
            }
          }
          Resources resources = clickedView.getResources();
          for (String idName : annotation.exceptIdName()) {
            // Each exceptIdName entry is resolved to an id in the app's package at tap time. An
            // unresolved name yields 0 and so matches no view that has a real id.
            if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == id) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              payOrderAction(listener, view, proceedingJoinPoint);
              return;
            }
          }
        }
        // A passing check returns right away. A refusal falls through to the same test again
        // below.
        if (aspect.canClick(interval)) {
          NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
          payOrderAction(listener, view, proceedingJoinPoint);
          return;
        }
      }
      // This is the only gate when getViewFromArgs found no view.
      if (aspect.canClick(interval)) {
        NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
        payOrderAction(listener, view, proceedingJoinPoint);
      }
    } catch (Exception e) {
      // If the guard throws, the pay page still opens, so a throttling error cannot block payment.
      payOrderAction(listener, view, proceedingJoinPoint);
    }
  }

  private static final void payOrderAction(PayOrderClickListener listener, View view, JoinPoint joinPoint) {
    // Opens the pay page from the clicked view's context with the order number, the actual amount and
    // the merchant logo. The last argument is passed through as 3.
    Context context = view.getContext();
    CommonPayActivity.startWithMoney(context, listener.bean.getOrder_osn(), listener.bean.getActually_money(), listener.bean.getMer_logo(), 3);
  }


  static {
    initJoinPointStaticPart();
  }
}
