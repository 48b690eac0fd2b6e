/*
 * Shows one order's details and the actions available on it. initView reads the order number,
 * status and shop id from the intent, styles the three cards, sets up pull-to-refresh and the
 * goods list, then calls loadOrderDetail, which fetches the order with OrderDetailObserver
 * handling the reply. The same reload runs on an OrderDetailRefreshEvent, when the countdown
 * finishes, and after a cancel reply. Cancelling goes through a confirmation dialog, and goToShop
 * requests a repeat order before opening the merchant page. PayCountdownTimer writes a minutes and
 * seconds countdown into notice, worded by payState, and onDestroy cancels it.
 */
package io.cxc.user.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyachi.stepview.HorizontalStepView;
import com.liaoinstan.springview.widget.SpringView;
import io.cxc.user.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.event.OrderDetailRefreshEvent;
import io.cxc.user.entity.responsebean.UserMyOrderDetailBean;
import io.cxc.user.order.adapter.GoodsAdapter;
import io.cxc.user.widget.LineItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity {
    @BindView(2131230736)
    QMUIRelativeLayout QMUIRelativeLayout2;
    @BindView(2131230734)
    QMUIRelativeLayout QMUIRelativeLayout;
    @BindView(2131230735)
    QMUIRelativeLayout QMUIRelativeLayout1;
    @BindView(2131231020)
    RecyclerView goodList;
    @BindView(2131231558)
    SpringView springView;

    @BindView(2131230847)
    TextView buttonOne;
    @BindView(2131230849)
    QMUIRoundButton buttonTwo;
    @BindView(2131230988)
    TextView feeOne;
    @BindView(2131230989)
    TextView feeTwo;
    @BindView(2131231291)
    TextView notice;
    @BindView(2131231304)
    TextView orderOsn;
    @BindView(2131231403)
    QMUIRelativeLayout riderLayout;
    @BindView(2131231404)
    TextView riderName;
    @BindView(2131231318)
    ImageView phone;
    @BindView(2131231405)
    TextView riderTime;
    @BindView(R.id.time)
    TextView time;
    @BindView(2131231399)
    ImageView resultImg;
    @BindView(2131231400)
    TextView resultText;
    @BindView(2131231397)
    RelativeLayout result;
    @BindView(2131231393)
    TextView remark;
    @BindView(2131231568)
    HorizontalStepView stepView;
    @BindView(2131231642)
    TextView total;
    @BindView(2131231540)
    TextView shopName;
    @BindView(2131231305)
    TextView orderTime;
    @BindView(2131231314)
    TextView payMode;
    UserMyOrderDetailBean.DataBean order;
    GoodsAdapter goodsAdapter;
    /**
     * Countdown shown in notice. It may be null, and onDestroy cancels it only when it is set.
     */
    PayCountdownTimer countDownTimer;
    private String orderSn;
    private int orderStatus;
    int shopId;
    private long lastClickTime = 0;
    private long lastLoadTime = 0;
    /**
     * Selects the countdown wording. A value of 0 gives the payment deadline text; any other value
     * gives the merchant acceptance text.
     */
    int payState = 0;

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        initTitle();
        setTitle("订单详情");
        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(this));
        springView.setListener(new OrderDetailRefreshListener(this));
        // All three cards get the same 15 dp corner radius and a 10 dp shadow at 0.2 alpha.
        QMUIRelativeLayout2.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 15), QMUIDisplayHelper.dp2px(this, 10), 0.2f);
        QMUIRelativeLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 15), QMUIDisplayHelper.dp2px(this, 10), 0.2f);
        QMUIRelativeLayout1.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 15), QMUIDisplayHelper.dp2px(this, 10), 0.2f);
        orderSn = getIntent().getStringExtra("osn");
        // Missing extras read as 0. orderSn and orderStatus are both passed to every detail
        // request.
        orderStatus = getIntent().getIntExtra("order_status", 0);
        shopId = getIntent().getIntExtra("shopId", 0);

        goodList.setLayoutManager(new LinearLayoutManager(this));

        LineItemDecoration decoration = new LineItemDecoration(this, LinearLayout.VERTICAL, getResources().getDimensionPixelSize(2131099821), getResources().getColor(2131034209));
        goodList.addItemDecoration(decoration);
        goodsAdapter = new GoodsAdapter(2131362051);
        goodList.setAdapter(goodsAdapter);
        loadOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderDetailRefreshEvent event){
        loadOrderDetail();
    }

    /**
     * Re-fetches the whole order each time it is called. Callers include initView, the refresh
     * event, the timer's onFinish and CancelOrderObserver.
     */
    final void loadOrderDetail(){
        UserApi service = getService(UserApi.class, this);
        startAsync(service.getMyOrderDetail(orderSn, orderStatus), new OrderDetailObserver(this, this));
    }

    /**
     * Asks for confirmation before cancelling. The positive button sends the cancel request and
     * closes the dialog; the negative button only closes it.
     */
    final void showCancelDialog(String orderSn) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("取消订单");
        dialog.setMessage("您确定取消该订单吗");
        dialog.setPositiveButton("取消订单", (dialogInterface, i) -> {
            cancelOrder(orderSn);
            dialogInterface.dismiss();
        });
        dialog.setNegativeButton("先等等", (dialogInterface, i) -> dialogInterface.dismiss());
        dialog.show();
    }

    private void cancelOrder(String orderSn){
        UserApi userApi = getService(UserApi.class, this);
        // CancelOrderObserver shows progress while waiting and reloads the detail when a reply
        // arrives.
        startAsync(userApi.cancelOrder(orderSn), new CancelOrderObserver(this, this));
    }

    final void goToShop(String orderSn){
        UserApi userApi = getService(UserApi.class, this);
        // ShopJumpObserver opens the merchant page for the mer_id in the reply.
        startAsync(userApi.getAnotherOrder(orderSn), new ShopJumpObserver(this, this));
    }


    /**
     * An inner class, so it can write notice, read payState and call loadOrderDetail on this
     * activity.
     */
    class PayCountdownTimer extends CountDownTimer {

        PayCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Shows the zero state in the wording that matches payState, then reloads the order.
            if (payState == 0){
                notice.setText("请在00：00内付款，否则将自动取消订单");
            } else {
                notice.setText("商家接单倒计时00：00");
            }
            loadOrderDetail();
        }

        @Override
        public void onTick(long l) {
            // Splits the remaining milliseconds into minutes and seconds with no zero padding. For
            // example, 125000 ms gives min 2 and second 5, shown as 2：5. Minutes wrap at 60, so
            // 3700000 ms shows as 1：40.
            int second = (int) (l / 1000L % 60);
            int min = (int) (l / 1000L / 60 % 60);
            if (payState == 0){
                notice.setText("请在"+min+"："+second+"内付款，否则将自动取消订单");
            } else {
                notice.setText("商家接单倒计时"+min+"："+second);
            }
        }
    }

    /**
     * initView reads these extras back under the same keys.
     */
    public static void start(Context context, String orderSn, int status, int shopId) {
        context.startActivity(new Intent(context, OrderDetailActivity.class)
                .putExtra("osn", orderSn).putExtra("order_status", status)
                .putExtra("shopId", shopId));
    }

    /**
     * No presenter is set here. Requests go directly through getService and startAsync.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected int getContentResId() {
        return 2131361855;
    }
}
