/*
 * Opens the order detail page for a take-out order row when it is tapped. Repeated taps are
 * filtered by the shared no-double-click logic. onClick builds an AspectJ join point from a static
 * part prepared once at class load and hands it to aroundOnClick. aroundOnClick gets the interval
 * and exclusion ids from the NoDoubleClick annotation, or uses the aspect's default interval when
 * there is none. On a pass it stamps the shared last click time in NoDoubleClickAspect and calls
 * openOrderDetail.
 */
package io.cxc.user.order.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.entity.responsebean.UserMyOrderBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.order.activity.OrderDetailActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * 点击跳转订单详情
 *
 * @see OrderListTakeOutAdapter
 */
class OrderDetailClickListener2 implements View.OnClickListener {
  /**
   * Assigned by the static block at the end of the class. If that block moved above this line, the
   * null initializer would overwrite it.
   */
  private static JoinPoint.StaticPart joinPointStaticPart = null;

  final OrderListTakeOutAdapter adapter;
  /**
   * The bean is captured when the row is bound, so the detail page opens for the order that row
   * showed at that time.
   */
  final UserMyOrderBean.DataBean bean;

  OrderDetailClickListener2(OrderListTakeOutAdapter adapter, UserMyOrderBean.DataBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  private static void initJoinPointStaticPart() {
    Factory factory = new Factory("OrderListTakeOutAdapter.java", OrderDetailClickListener2.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.order.adapter.OrderListTakeOutAdapter$1", "android.view.View", "v", "", "void"), 55);
  }

  @Override
  public void onClick(View view) {
    // The join point's single argument is the tapped view, which aroundOnClick later recovers
    // through getViewFromArgs.
    JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
    aroundOnClick(this, view, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
  }

  // 跳转到订单详情
  private static final void openOrderDetail(OrderDetailClickListener2 listener, View view, JoinPoint joinPoint) {
    // Starts the detail page from the clicked view's context, passing the order number, status and
    // merchant id.
    Context context = view.getContext();
    OrderDetailActivity.start(context, listener.bean.getOrder_osn(), listener.bean.getOrder_status(), listener.bean.getMer_id());
  }

  // 防重复点击：在允许点击或视图被排除时才执行点击逻辑
  private static final void aroundOnClick(OrderDetailClickListener2 listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    try {
      Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
      // A null method or a missing annotation leaves the default interval in place and skips both
      // exclusion lists.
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
          // Ids in except always pass, but they still update the shared click time, so a guarded
          // tap right after them can be refused.
          for (int exceptId : annotation.except()) {
            if (exceptId == id) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              openOrderDetail(listener, view, proceedingJoinPoint);
              return;
            }
          }
          Resources resources = clickedView.getResources();
          for (String idName : annotation.exceptIdName()) {
            // Each name is resolved against the tapped view's own package every time. A name that
            // does not resolve gives 0, which no view with a real id matches.
            if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == id) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              openOrderDetail(listener, view, proceedingJoinPoint);
              return;
            }
          }
        }
        // On success this returns, so the later check runs only when no view was found or this one
        // refused.
        if (aspect.canClick(interval)) {
          NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
          openOrderDetail(listener, view, proceedingJoinPoint);
          return;
        }
      }
      // When no clicked view was found, only the interval decides.
      if (aspect.canClick(interval)) {
        NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
        openOrderDetail(listener, view, proceedingJoinPoint);
      }
    } catch (Exception e) {
      // An exception anywhere in the guard still opens the detail page, so a fault in the
      // throttling logic never swallows the tap.
      openOrderDetail(listener, view, proceedingJoinPoint);
    }
  }

  static {
    initJoinPointStaticPart();
  }

}
