/*
 * Takes the order-detail response and renders it into OrderDetailActivity. onSubscribe shows a
 * loading indicator and onComplete ends the pull-to-refresh and hides it. onNext stores the order
 * in activity.order and fills the shop, fee, time, total, payment and remark fields. It then
 * switches on the order status to set the title, the notice, which views are visible, the listener
 * on each button, and which timeline steps to show. Every listener gets this observer and reads
 * the activity and its order through it. Each onNext cancels any earlier countdown timer, and only
 * statuses 0 and 1 start a new one.
 */
package io.cxc.user.ui.order.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baoyachi.stepview.bean.StepBean;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.date.AppUtils;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.UserMyOrderDetailBean;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class OrderDetailObserver extends BaseObserver<UserMyOrderDetailBean> {

    /**
     * Every callback writes through this activity; listeners made here reach it as
     * observer.activity.
     */
    final OrderDetailActivity activity;

    OrderDetailObserver(
            OrderDetailActivity activity,
            IBaseView baseView
    ) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.loading);
    }

    @Override
    public void onNext(UserMyOrderDetailBean bean) {
        // A response without data changes nothing: no listener, field or order is updated, and the
        // previous activity.order stays in place.
        if (bean.getData() == null) return;

        // Set for every response that has data, whatever the status, and the listener keeps a
        // reference to the whole bean.
        activity.phone.setOnClickListener(
                new CallMerchantClickListener(
                        this,
                        bean
                )
        );

        // Seven steps make up two timelines: four delivery steps (stepBean0 to 3) and three refund
        // steps (stepBean4 to 6). Each case adds only the set it needs, so statuses without a
        // timeline leave stepList empty. States move along the list as the order progresses:
        // status 1 gives 0,-1,-1,-1, status 4 gives 1,0,-1,-1, status 8 gives 1,1,0,-1 and status
        // 9 gives 1,1,1,0.
        List<StepBean> stepList = new ArrayList<>();
        StepBean stepBean0 = new StepBean("待接单", 0);
        StepBean stepBean1 = new StepBean("备货中", -1);
        StepBean stepBean2 = new StepBean("配送中", -1);
        StepBean stepBean3 = new StepBean("送达", -1);
        StepBean stepBean4 = new StepBean("等待确认", 0);
        StepBean stepBean5 = new StepBean("退款中", -1);
        StepBean stepBean6 = new StepBean("退款成功", -1);
        // Placement for the four-step delivery timeline: width from dp_98, placed below the view
        // with id _root, with left, top and bottom margins from dp_16, dp_28 and dp_27.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        activity.getResources().getDimensionPixelSize(R.dimen.dp_98),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
        layoutParams.addRule(RelativeLayout.BELOW, R.id._root);
        layoutParams.setMargins(
                activity.getResources().getDimensionPixelSize(R.dimen.dp_16),
                activity.getResources().getDimensionPixelSize(R.dimen.dp_28),
                0,
                activity.getResources().getDimensionPixelSize(R.dimen.dp_27));
        // Same placement as the four-step layout but with a narrower dp_70 width; only the
        // three-step refund timeline of statuses 7 and 10 uses it.
        RelativeLayout.LayoutParams layoutParams2 =
                new RelativeLayout.LayoutParams(
                        activity.getResources().getDimensionPixelSize(R.dimen.dp_70),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
        layoutParams2.addRule(RelativeLayout.BELOW, R.id._root);
        layoutParams2.setMargins(
                activity.getResources().getDimensionPixelSize(R.dimen.dp_16),
                activity.getResources().getDimensionPixelSize(R.dimen.dp_28),
                0,
                activity.getResources().getDimensionPixelSize(R.dimen.dp_27));
        // Assigned before any other field is read and before listeners are attached, because the
        // lines below and every listener read activity.order rather than bean.
        activity.order = bean.getData();
        activity.goodsAdapter.replaceData(activity.order.getOrder_goods());
        activity.shopName.setText(activity.order.getMer_name());
        // Fees and the total are shown as their raw values after a yuan sign, without number
        // formatting.
        activity.feeOne.setText("￥" + activity.order.getPacking());
        activity.feeTwo.setText("￥" + activity.order.getPostage());
        // The order's add time fills three text views, including the rider time.
        activity.time.setText("下单时间：" + activity.order.getAdd_time());
        activity.orderTime.setText(activity.order.getAdd_time());
        activity.riderTime.setText(activity.order.getAdd_time());
        activity.total.setText("总计：￥" + activity.order.getOrder_money());
        activity.orderOsn.setText(activity.order.getOsn());
        // Default notice; statuses 9, 10, 11, 12 and unknown codes keep it, while the other cases
        // replace it.
        activity.notice.setText("感谢您使用悦享外卖，期待再次光临");
        // getRemark is called without a null check, so an order with no remark must carry an empty
        // string; an empty remark shows a placeholder.
        if (!activity.order.getRemark().isEmpty())
            activity.remark.setText(activity.order.getRemark());
        else activity.remark.setText("无");
        // Codes 1 to 3 map to named payment methods, 0 to a no-payment label, and any other value
        // to an unknown label.
        switch (activity.order.getPay_type()) {
            case 0:
                activity.payMode.setText("无支付方式");
                break;
            case 1:
                activity.payMode.setText("微信");
                break;
            case 2:
                activity.payMode.setText("支付宝");
                break;
            case 3:
                activity.payMode.setText("余额支付");
                break;
            default:
                activity.payMode.setText("未知");
                break;
        }

        // Cancelling here keeps a refresh from leaving an old timer running, since statuses other
        // than 0 and 1 start no new one.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        Date payDate = AppUtils.parseDate(activity.order.getAdd_time(), null);
        Date confirmDate;
        // When present, the update time is where the accept countdown ends; an empty value falls
        // back to the current time, which makes the countdown roughly zero.
        if (!activity.order.getUpdatetime().isEmpty()) {
            confirmDate = AppUtils.parseDate(activity.order.getUpdatetime(), null);
        } else {
            confirmDate = new Date(System.currentTimeMillis());
        }

        // Each listed status sets the title and the visibility and listener of both buttons;
        // statuses 1, 4, 7, 8, 9 and 10 also fill stepList. An unlisted code changes none of these
        // and gives the timeline an empty list.
        switch (activity.order.getStatus()){
            case 0:
                activity.payState = 0;
                activity.setTitle("订单待支付");
                activity.notice.setText("请在00：00内付款，否则将自动取消订单");
                // Wrapped so that a failure, such as a null parsed add time, is swallowed and the
                // rest of the screen still renders without a countdown.
                try {
                    long interval = payDate.getTime() - curDate.getTime();
                    // An inner-class timer tied to the activity, ticking every 1000 ms over the
                    // remaining interval in milliseconds.
                    activity.countDownTimer = activity.new PayCountdownTimer(
                            interval,
                            1000L
                    );
                    activity.countDownTimer.start();
                } catch (Exception ignored) {

                }
                // An unpaid order shows no timeline and no result panel; it offers pay and cancel
                // buttons.
                activity.stepView.setVisibility(View.GONE);
                activity.result.setVisibility(View.GONE);
                activity.buttonOne.setVisibility(View.VISIBLE);
                activity.buttonTwo.setVisibility(View.VISIBLE);
                activity.buttonOne.setText("立即付款");
                activity.buttonOne.setOnClickListener(new PayClickListener(this));
                activity.buttonTwo.setText("取消订单");
                activity.buttonTwo.setOnClickListener(new CancelOrderListener(this));
                break;
            case 1:
                activity.payState = 1;
                activity.setTitle("订单待接单");
                activity.notice.setText("商家接单倒计时00：00");
                try {
                    // Same countdown as status 0, but it ends at confirmDate rather than at the
                    // add time.
                    long interval = confirmDate.getTime() - curDate.getTime();
                    activity.countDownTimer = activity.new PayCountdownTimer(
                            interval,
                            1000L
                    );
                    activity.countDownTimer.start();
                } catch (Exception ignored) {

                }
                activity.stepView.setVisibility(View.VISIBLE);
                activity.result.setVisibility(View.GONE);
                activity.buttonOne.setVisibility(View.VISIBLE);
                activity.buttonTwo.setVisibility(View.VISIBLE);
                activity.buttonOne.setText("再来一单");
                activity.buttonOne.setOnClickListener(
                        new RemindOrderListener(
                                this
                        )
                );
                activity.buttonTwo.setText("取消订单");
                activity.buttonTwo.setOnClickListener(
                        new CancelOrderConfirmListener(
                                this
                        )
                );
                // The delivery statuses 1, 4, 8 and 9 use the wider layout; the refund statuses 7
                // and 10 use layoutParams2.
                activity.stepView.setLayoutParams(layoutParams);
                stepBean0.setState(0);
                stepBean1.setState(-1);
                stepBean2.setState(-1);
                stepBean3.setState(-1);
                stepList.add(stepBean0);
                stepList.add(stepBean1);
                stepList.add(stepBean2);
                stepList.add(stepBean3);
                break;
            case 2:
                activity.setTitle("订单已完成");
                activity.notice.setText("订单已完成，欢迎再次光临");
                activity.stepView.setVisibility(View.GONE);
                activity.result.setVisibility(View.VISIBLE);
                activity.buttonOne.setVisibility(View.VISIBLE);
                activity.buttonTwo.setVisibility(View.VISIBLE);
                activity.buttonOne.setText("再来一单");
                // Only status 2 attaches these two throttled listeners; the other statuses attach
                // different listener types to the same buttons.
                activity.buttonOne.setOnClickListener(new OrderAgainClickListener(this));
                activity.buttonTwo.setText("去评价");
                activity.buttonTwo.setOnClickListener(new ReviewClickListener(this));
                activity.resultText.setText("订单完成");
                break;
            case 3:
                activity.setTitle("订单已取消");
                activity.notice.setText("您已取消订单，欢迎下次光临");
                activity.stepView.setVisibility(View.GONE);
                activity.result.setVisibility(View.GONE);
                activity.buttonOne.setVisibility(View.VISIBLE);
                activity.buttonTwo.setVisibility(View.VISIBLE);
                activity.buttonOne.setText("再来一单");
                activity.buttonOne.setOnClickListener(new OrderNoClickListener(this));
                activity.buttonTwo.setText("联系商家");
                activity.buttonTwo.setOnClickListener(
                        new MerchantPhoneClickListener(
                                this,
                                bean
                        )
                );
                break;
            case 4:
                activity.setTitle("商家备餐中");
                activity.notice.setText("商家备餐中，请耐心等待");
                activity.stepView.setVisibility(View.VISIBLE);
                activity.result.setVisibility(View.GONE);
                activity.buttonOne.setVisibility(View.VISIBLE);
                activity.buttonTwo.setVisibility(View.VISIBLE);
                activity.buttonOne.setText("再来一单");
                activity.buttonOne.setOnClickListener(new DeleteOrderListener(this));
                activity.buttonTwo.setText("取消订单");
                activity.buttonTwo.setOnClickListener(new OrderActionListener(this));
                activity.stepView.setLayoutParams(layoutParams);
                stepBean0.setState(1);
                stepBean1.setState(0);
                stepBean2.setState(-1);
                stepBean3.setState(-1);
                stepList.add(stepBean0);
                stepList.add(stepBean1);
                stepList.add(stepBean2);
                stepList.add(stepBean3);
                break;
            case 5:
                activity.notice.setText("该订单已被商家取消，如有疑问请联系商家");
                activity.setTitle("订单已取消");
                activity.stepView.setVisibility(View.GONE);
                activity.result.setVisibility(View.GONE);
                activity.buttonOne.setVisibility(View.VISIBLE);
                activity.buttonTwo.setVisibility(View.VISIBLE);
                activity.buttonOne.setText("再来一单");
                activity.buttonOne.setOnClickListener(new OrderNoRepeatClickListener(this));
                activity.buttonTwo.setText("联系商家");
                activity.buttonTwo.setOnClickListener(new MerchantPhoneCallClickListener(this,bean));
                break;
            case 6:
                activity.notice.setText("该订单已取消，如有疑问请联系客服");
                activity.setTitle("超时已取消");
                activity.stepView.setVisibility(View.GONE);
                activity.result.setVisibility(View.GONE);
                activity.buttonOne.setVisibility(View.VISIBLE);
                activity.buttonTwo.setVisibility(View.VISIBLE);
                activity.buttonOne.setText("再来一单");
                activity.buttonOne.setOnClickListener(new CancelOrderClickListener(this));
                activity.buttonTwo.setText("联系商家");
                activity.buttonTwo.setOnClickListener(new DialMerchantClickListener(this,bean));
                break;
            case 7:
                activity.notice.setText("您的退款正在等待中，请耐心等待");
                activity.setTitle("订单退款/售后");
                activity.stepView.setVisibility(View.VISIBLE);
                activity.result.setVisibility(View.GONE);
                // Both buttons are hidden, yet listeners are still attached to them, and they stay
                // in place until a later response replaces them.
                activity.buttonOne.setVisibility(View.GONE);
                activity.buttonTwo.setVisibility(View.GONE);
                activity.stepView.setLayoutParams(layoutParams2);
                activity.buttonOne.setOnClickListener(new OrderDetailClick20(this));
                activity.buttonTwo.setOnClickListener(new OrderDetailClick21(this));
                stepBean4.setState(0);
                stepBean5.setState(-1);
                stepBean6.setState(-1);
                stepList.add(stepBean4);
                stepList.add(stepBean5);
                stepList.add(stepBean6);
                break;
            case 9:
                activity.setTitle("订单已送达");
                activity.stepView.setVisibility(View.VISIBLE);
                activity.result.setVisibility(View.GONE);
                activity.buttonOne.setVisibility(View.VISIBLE);
                activity.buttonTwo.setVisibility(View.VISIBLE);
                activity.buttonOne.setText("再来一单");
                activity.buttonOne.setOnClickListener(new DeleteOrderClickListener(this));
                activity.buttonTwo.setText("去评价");
                activity.buttonTwo.setOnClickListener(new OrderCommentClickListener(this));
                activity.stepView.setLayoutParams(layoutParams);
                stepBean0.setState(1);
                stepBean1.setState(1);
                stepBean2.setState(1);
                stepBean3.setState(0);
                stepList.add(stepBean0);
                stepList.add(stepBean1);
                stepList.add(stepBean2);
                stepList.add(stepBean3);
                break; 
            case 8:
                activity.notice.setText("骑手配送中，请耐心等待");
                activity.setTitle("订单骑手配送中");
                activity.stepView.setVisibility(View.VISIBLE);
                activity.result.setVisibility(View.GONE);
                activity.buttonOne.setVisibility(View.VISIBLE);
                // Only the first button is shown here; the second still gets a listener while
                // hidden.
                activity.buttonTwo.setVisibility(View.GONE);
                activity.buttonOne.setText("再来一单");
                activity.buttonOne.setOnClickListener(new RefreshOrderClickListener(this));
                activity.buttonTwo.setOnClickListener(new NoOpClickListener2(this));
                activity.stepView.setLayoutParams(layoutParams);
                stepBean0.setState(1);
                stepBean1.setState(1);
                stepBean2.setState(0);
                stepBean3.setState(-1);
                stepList.add(stepBean0);
                stepList.add(stepBean1);
                stepList.add(stepBean2);
                stepList.add(stepBean3);
                break;
            case 10:
                activity.setTitle("订单退款/售后");
                activity.stepView.setVisibility(View.VISIBLE);
                activity.result.setVisibility(View.GONE);
                activity.buttonOne.setOnClickListener(new OrderDetailClick22(this));
                activity.buttonTwo.setOnClickListener(new OrderDetailClick23(this));
                activity.buttonOne.setVisibility(View.GONE);
                activity.buttonTwo.setVisibility(View.GONE);
                activity.stepView.setLayoutParams(layoutParams2);
                stepBean4.setState(1);
                stepBean5.setState(0);
                stepBean6.setState(-1);
                stepList.add(stepBean4);
                stepList.add(stepBean5);
                stepList.add(stepBean6);
                break;
            case 12:
                activity.setTitle("订单已完成");
                activity.stepView.setVisibility(View.GONE);
                activity.result.setVisibility(View.VISIBLE);
                activity.buttonOne.setVisibility(View.VISIBLE);
                activity.buttonTwo.setVisibility(View.VISIBLE);
                activity.buttonOne.setText("再来一单");
                activity.buttonOne.setOnClickListener(new OrderDetailClick26(this));
                // A reviewed order shows a label on the second button instead of opening the
                // review screen.
                activity.buttonTwo.setOnClickListener(new NoOpClickListener(this));
                activity.buttonTwo.setText("已评价");
                activity.resultText.setText("订单完成");
                break;
            case 11:
                activity.setTitle("订单退款/售后");
                activity.stepView.setVisibility(View.GONE);
                activity.result.setVisibility(View.VISIBLE);
                activity.buttonOne.setVisibility(View.VISIBLE);
                activity.buttonTwo.setVisibility(View.GONE);
                activity.buttonOne.setText("再来一单");
                activity.buttonOne.setOnClickListener(new OrderDetailClick24(this));
                activity.buttonTwo.setOnClickListener(new OrderDetailClick25(this));
                // Status 11 shows the result panel with refund-complete text and no timeline.
                activity.resultText.setText("退款完成");
                break;
            default:
                break;
        }
        // Runs for every status, even when stepList is empty. Lines and texts use colorOne for
        // both completed and uncompleted steps, so states differ only by icon: default_gou for
        // complete and attention, ic_gou_two for default.
        activity.stepView.setStepViewTexts(stepList)
                .setTextSize(12)
                .setStepsViewIndicatorCompletedLineColor(
                        activity.getResources()
                        .getColor(R.color.colorOne)
                )
                .setStepsViewIndicatorUnCompletedLineColor(
                        activity.getResources()
                        .getColor(R.color.colorOne)
                )
                .setStepViewComplectedTextColor(
                        activity.getResources()
                        .getColor(R.color.colorOne)
                )
                .setStepViewUnComplectedTextColor(activity.getResources()
                        .getColor(R.color.colorOne)
                )
                .setStepsViewIndicatorCompleteIcon(
                        activity.getResources()
                        .getDrawable(
                                R.mipmap.default_gou
                        )
                )
                .setStepsViewIndicatorDefaultIcon(
                        activity.getResources()
                        .getDrawable(
                                R.mipmap.ic_gou_two
                        )
                )
                .setStepsViewIndicatorAttentionIcon(
                        activity.getResources()
                        .getDrawable(
                                R.mipmap.default_gou
                        )
                );
    }

    @Override
    public void onComplete() {
        // Ends the pull-to-refresh and hides the progress shown in onSubscribe.
        activity.springView.onFinishFreshAndLoad();
        activity.hideProgress();
    }

}
