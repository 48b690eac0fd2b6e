/*
 * Binds each reservation order to a card row. Each row gets a rounded, shadowed layout, the
 * merchant logo in two image views, the shop name, the party size and a time. A switch on status
 * then sets the status label, the left button's text and listener, the tip line and the time
 * label's prefix. The right button is hidden in every status. cancelOrder sends a
 * cancel-reservation request through the hosting BaseActivity and hands the response to an
 * OrderRefreshSubscriber along with this adapter.
 */
package io.cxc.user.order.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.responsebean.MyBookOrdersBean;

/**
 * 我的预约订单列表
 */
public class MyBookOrdersAdapter extends BaseQuickAdapter<MyBookOrdersBean.DataBean, BaseViewHolder> {
  public MyBookOrdersAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(BaseViewHolder helper, MyBookOrdersBean.DataBean bean) {
    QMUIRelativeLayout relativeLayout = helper.getView(R.id.layout);
    // dp2px scales by screen density, so the 15dp radius and 10dp shadow look the same across
    // devices; 0.2f is the shadow alpha.
    int radius = QMUIDisplayHelper.dp2px(mContext, 15);
    relativeLayout.setRadiusAndShadow(radius, QMUIDisplayHelper.dp2px(mContext, 10), 0.2f);

    // A new listener is created on every bind because rows are recycled and each position carries
    // a different bean.
    helper.getConvertView().setOnClickListener(new AppointmentClickListener(this,bean));

    QMUIRadiusImageView imageView = helper.getView(R.id.image);
    QMUIRadiusImageView image = helper.getView(R.id.image_shop_logo);
    QMUIRoundButton left = helper.getView(R.id.btn_left);
    QMUIRoundButton right = helper.getView(R.id.btn_right);
    TextView tvTip = helper.getView(R.id.tv_order_tip);
    ImagePicker.loadImage(mContext, bean.getMer_logo(), imageView);
    ImagePicker.loadImage(mContext, bean.getMer_logo(), image);
    helper.setText(R.id.tv_shop_name, bean.getMer_name());
    helper.setText(R.id.tv_consume_people, "消费人数:"+ bean.getOrder_num()+"人");
    // Each known status below replaces this label. Only the default branch keeps the 消费时间 prefix.
    helper.setText(R.id.tv_order_time, "消费时间:" + bean.getOrder_time());
    // Rows are recycled, so every branch sets the visibility of left, right and tvTip explicitly.
    // Dropping one would leave state from a different order on screen.
    switch (bean.getStatus()){
      case 1://待接单
        helper.setText(R.id.tv_order_status,"待接单");

        left.setVisibility(View.VISIBLE);
        left.setText("取消订单");
        left.setOnClickListener(new RefundClickListener(this, bean));
        right.setVisibility(View.INVISIBLE);

        tvTip.setText("等待商家接单中");
        tvTip.setVisibility(View.VISIBLE);

        helper.setText(R.id.tv_order_time, "预约时间:" + bean.getOrder_time());
        break;
      // An expired order has no action, so both buttons are hidden and only the explanation tip is
      // shown.
      case 0://已过期
        helper.setText(R.id.tv_order_status,"已过期");

        left.setVisibility(View.INVISIBLE);
        right.setVisibility(View.INVISIBLE);

        tvTip.setText("由于未及时签到，系统判定该订单过期");
        tvTip.setVisibility(View.VISIBLE);

        helper.setText(R.id.tv_order_time, "预约时间:" + bean.getOrder_time());
        break;
      case 3://已取消
        helper.setText(R.id.tv_order_status,"已取消");

        left.setVisibility(View.INVISIBLE);
        right.setVisibility(View.INVISIBLE);

        tvTip.setText("该订单已取消");
        tvTip.setVisibility(View.VISIBLE);

        helper.setText(R.id.tv_order_time, "取消时间:" + bean.getOrder_time());
        break;
      case 4://待使用
        helper.setText(R.id.tv_order_status,"待使用");

        left.setVisibility(View.VISIBLE);
        left.setText("取消订单");
        left.setOnClickListener(new OrderDetailClickListener(this, bean));
        right.setVisibility(View.INVISIBLE);

        tvTip.setVisibility(View.INVISIBLE);

        helper.setText(R.id.tv_order_time, "预约时间:" + bean.getOrder_time());
        break;
      case 2://已完成
        helper.setText(R.id.tv_order_status,"已完成");

        left.setVisibility(View.VISIBLE);
        left.setText("去评价");
        left.setOnClickListener(new MerchantDetailClickListener(this, bean));
        right.setVisibility(View.INVISIBLE);

        tvTip.setVisibility(View.INVISIBLE);

        helper.setText(R.id.tv_order_time, "使用时间:" + bean.getOrder_time());
        break;
      // A status outside 0 to 4 shows 未知 and hides both buttons and the tip.
      default:
        helper.setText(R.id.tv_order_status,"未知");

        left.setVisibility(View.INVISIBLE);
        right.setVisibility(View.INVISIBLE);

        tvTip.setVisibility(View.INVISIBLE);
        break;
    }

  }

  /** 取消订单 */
  final void cancelOrder(String order_osn) {
    // Requires that the adapter was created with a BaseActivity as its context; any other context
    // makes this cast throw.
    BaseActivity context = ((BaseActivity) mContext);
    UserApi service = context.getService(UserApi.class, context);
    // startAsync subscribes the cancel-reservation request, and the result goes to
    // OrderRefreshSubscriber with this adapter and the activity.
    context.startAsync(service.cancelReserve(order_osn), new OrderRefreshSubscriber(this, context, context));
  }



}
