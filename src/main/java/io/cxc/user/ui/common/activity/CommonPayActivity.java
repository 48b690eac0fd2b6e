/*
 * Payment screen for an order, which the caller starts with an order number, a type and, for some
 * flows, an amount and a logo. initView reads these extras and sets the screen up: for type 0 it
 * fetches pay info, type 1 locks the amount field, type 2 checks the scanned shop, and type 3
 * posts a refresh event, locks the amount and fills in the passed amount. As the amount is typed,
 * the discounted total and the saving are recomputed from discountRate. Clicks pass through
 * throttleClick to handleClick, which either switches the channel (1 WeChat, 2 Alipay) or runs
 * pay. pay validates the amount and picks a UserApi request from payChannel and payType. Results
 * from the WeChat or Alipay app come back as EventBus events, which either finish the screen or
 * query the order status.
 */
package io.cxc.user.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.base.IBaseView;
import io.cxc.user.date.AppUtils;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.bean.PlaceOnOrderBean;
import io.cxc.user.entity.event.ALIPaySuccessEvent;
import io.cxc.user.entity.event.TakeOutRefreshEvent;
import io.cxc.user.entity.event.WXPaySuccessEvent;
import io.cxc.user.entity.responsebean.UserOfflineOrderBean;
import io.cxc.user.entity.responsebean.WXPayInfoBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.widget.TowPointNumberEditText;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.Timer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for its own views and as the IBaseView passed to every request
 * observer.
 */
public class CommonPayActivity extends BaseActivity implements View.OnClickListener, IBaseView {

    @BindView(R.id.et_money)
    TowPointNumberEditText etMoney;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_confirm_payment)
    TextView tvConfirmPayment;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.rl_wxPay)
    RelativeLayout rlWxPay;
    @BindView(R.id.cb_alipay)
    CheckBox mCbAlipay;
    @BindView(R.id.cb_wxpay)
    CheckBox mCbWxpay;
    @BindView(R.id.iv_header)
    QMUIRadiusImageView ivHeader;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_discount_money)
    TextView tvDiscountMoney;
    /**
     * Order number taken from the "order_osn" extra; every order-keyed UserApi call sends it, and
     * it stays null when the extra is empty.
     */
    String orderOsn;
    /**
     * Taken from the "type" extra (default 0); it drives the setup in initView, the request chosen
     * in pay and what the success events do.
     */
    int payType;
    /**
     * submitPrepay and submitPrepayOffline send nothing while this is 0.
     */
    int orderId;
    private int payChannel=1;//1 微信支付  2.支付宝支付
    /**
     * The typed amount minus the discounted total, recomputed on every text change.
     */
    private double discountMoney;
    private double orderMoney;//接收到额订单金额
    /**
     * Read as a number and divided by 10 before use; while it is empty the total shows "0".
     */
    String  discountRate;//折扣率

    /**
     * Assigned in the static initializer at the end of the class, before any instance can receive
     * a click.
     */
    private static JoinPoint.StaticPart clickPointcut = null;

    @Override
    protected int getContentResId() {
        return R.layout.activity_common_pay;
    }

    @Override
    public void initPresenter() {
    }

    private IWXAPI wxApi;

    private void initWxApi() {
        // The app id is registered with the WeChat API before any PayReq is sent through wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

    }


    /**
     * 检查是否安装微信
     */
    private boolean isWxAppInstalled() {
        // A separate instance created without an app id, used only to ask whether WeChat is
        // installed.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        return api.isWXAppInstalled();
    }


    @Override
    public void initView() {
        // Registration is needed for the two onMessageEvent subscribers to receive payment
        // results.
        EventBus.getDefault().register(this);
        if (getIntent().getStringExtra("heedimg") != null) {
            ImagePicker.loadImage(this, getIntent().getStringExtra("heedimg"), ivHeader);
        }
        initTitle();
        setTitle("支付");
        // Runs on each change of the amount: for input 100, if the discounted total "out" comes
        // back as 85, discountMoney is 15 and the labels read "85.00" and "已优惠15.00元".
        etMoney.setListener(charSequence -> {
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            if (TextUtils.isEmpty(charSequence) || TextUtils.isEmpty(discountRate)) {
                tvTotal.setText("0");
                tvDiscountMoney.setText("已优惠0元");
            } else {
                double out = AppUtils.multiplyDouble(Double.valueOf(Double.parseDouble(charSequence)), Double.valueOf(Double.parseDouble(discountRate) / 10));
                discountMoney = Double.parseDouble(charSequence) - out;
                tvTotal.setText(decimalFormat.format(out));
                tvDiscountMoney.setText("已优惠" + decimalFormat.format(discountMoney) + "元");
            }
        });
        rlAlipay.setOnClickListener(this);
        rlWxPay.setOnClickListener(this);
        tvConfirmPayment.setOnClickListener(this);
        // Applies the default channel 1, so WeChat is checked when the screen opens.
        updatePayChannelView();
        initWxApi();

        if (!TextUtils.isEmpty(getIntent().getStringExtra("order_osn")))
            orderOsn = getIntent().getStringExtra("order_osn");//订单id
        payType = getIntent().getIntExtra("type", 0);
        // For type 2 only, a new Timer runs ShowKeyboardTask once, 1000 ms later, on the Timer's
        // own thread.
        if (payType ==2) new Timer().schedule(new ShowKeyboardTask(this),1000);
        // Any type other than 0 to 3 leaves the screen without a request and without a locked
        // amount.
        switch (payType) {
            case 0:
                queryPayInfo();
                break;
            case 1:
                etMoney.setFocusable(false);
                etMoney.setFocusableInTouchMode(false);
                break;
            case 2:
                queryOrderDetail();
                break;
            case 3:
                EventBus.getDefault().post(new TakeOutRefreshEvent());
                etMoney.setFocusable(false);
                etMoney.setFocusableInTouchMode(false);
                // A missing or zero "order_money" leaves the amount and total fields as they are.
                if (getIntent().getDoubleExtra("order_money", 0) != 0) {
                    orderMoney = getIntent().getDoubleExtra("order_money", 0);
                    etMoney.setText("" + orderMoney);
                    tvTotal.setText("" + orderMoney);
                }
                break;
        }




    }

    private void queryPayInfo() {
        startAsync(getService(UserApi.class, this).getPayInfo(orderOsn), new PayInfoObserver(this, this));
    }

    private void queryOrderDetail() {
        // Without an order number no shop check is sent.
        if (TextUtils.isEmpty(orderOsn)) return;
        startAsync(getService(UserApi.class, this).checkScanShop(orderOsn), new ShopCheckObserver(this, this));

    }

    private void updatePayChannelView() {
        // Only 1 and 2 change the checkboxes; any other value leaves them untouched.
        if (payChannel == 1) {
            mCbAlipay.setChecked(false);
            mCbWxpay.setChecked(true);
        } else if (payChannel == 2) {
            mCbAlipay.setChecked(true);
            mCbWxpay.setChecked(false);
        }
    }

    /**
     * 切换支付通道
     */
    static final void selectPayWay(View view, CommonPayActivity act) {
        // Rows other than the two channel rows are ignored.
        switch (view.getId()) {
            //支付宝
            case R.id.rl_alipay:
                act.payChannel = 2;
                act.updatePayChannelView();
                break;
            //微信
            case R.id.rl_wxPay:
                act.payChannel = 1;
                act.updatePayChannelView();
                break;
            default:
                break;
        }
    }

    /**
     * 确认支付  1微信，2支付宝
     */
    static final void pay(CommonPayActivity act) {
        // Rejects empty text, "0", "0.0" and "0.00" (spaces removed), text ending in ".", and any
        // value at or below zero; for example "12." fails the trailing-dot test before it is
        // parsed.
        if (TextUtils.isEmpty(act.etMoney.getText()) || (TextUtils.equals(act.etMoney.getText().toString().replace(" ", ""), "0")) || (TextUtils.equals(act.etMoney.getText().toString().replace(" ", ""), "0.0")) || (TextUtils.equals(act.etMoney.getText().toString().replace(" ", ""), "0.00")) || (act.etMoney.getText().toString().substring(act.etMoney.getText().length() - 1, act.etMoney.getText().length()).equals(".")) || Double.valueOf(act.etMoney.getText().toString()) <= 0) {
            act.showModal(3, "请输入有效金额！");
            return;
        }
        // Channel 1 with type 2 sends submitPrepayOffline, with type 3 requestOrderInfo, otherwise
        // requestWechatPayment; channel 2 with the same types sends submitPrepay, requestPayStatus
        // or requestAlipayPayment.
        switch (act.payChannel) {
            case 1:
                if (act.payType == 2)
                    act.submitPrepayOffline();
                else if (act.payType == 3)
                    act.requestOrderInfo();
                else act.requestWechatPayment();
                break;
            case 2:
                if (act.payType == 2)
                    act.submitPrepay();
                else if (act.payType == 3)
                    act.requestPayStatus();
                else act.requestAlipayPayment();
                break;
        }
    }

    private void requestWechatPayment() {
        // The channel code 1 is sent with the order number; the Alipay request below sends 2.
        startAsync(getService(UserApi.class, this).getWxPayTypes(orderOsn, 1),
                new WxPayObserver(this, this));
    }


    private void requestAlipayPayment() {
        startAsync(getService(UserApi.class, this).getAliPayTypes(orderOsn, 2),
                new AliPayObserver(this, this));
    }


    /**
     * Copies the server's signed fields into a PayReq; the timestamp becomes a string and the
     * package value is the fixed "Sign=WXPay".
     */
    void launchWxPayOffline(WXPayInfoBean wxPayInfo) {
        if (!isWxAppInstalled()) showModal(3, "请先安装微信app");
        PayReq request = new PayReq();
        request.appId = wxPayInfo.getAppid();
        request.partnerId = wxPayInfo.getPartnerid();
        request.prepayId = wxPayInfo.getPrepayid();
        request.nonceStr = wxPayInfo.getNoncestr();
        request.timeStamp = String.valueOf(wxPayInfo.getTimestamp());
        request.packageValue = "Sign=WXPay";
        request.sign = wxPayInfo.getSign();
        request.extData = "successCode";
        wxApi.sendReq(request);
    }

    /**
     * Same request built from offline order data instead of WXPayInfoBean.
     */
    void launchWxPayOffline(UserOfflineOrderBean.DataBean wxPayInfo) {
        if (!isWxAppInstalled()) showModal(3, "请先安装微信app");
        PayReq request = new PayReq();
        request.appId = wxPayInfo.getAppid();
        request.partnerId = wxPayInfo.getPartnerid();
        request.prepayId = wxPayInfo.getPrepayid();
        request.nonceStr = wxPayInfo.getNoncestr();
        request.timeStamp = String.valueOf(wxPayInfo.getTimestamp());
        request.packageValue = "Sign=WXPay";
        request.sign = wxPayInfo.getSign();
        request.extData = "successCode";
        wxApi.sendReq(request);
    }


    @Override
    public void onClick(View view) {
        // The clicked view is the join point's only argument, so findClickedView can recover it.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
        NoDoubleClickAspect aspect = NoDoubleClickAspect.getInstance();
        throttleClick(this,view, joinPoint, aspect, (ProceedingJoinPoint) joinPoint);
    }

    // 防重复点击：按注解配置的间隔与例外控件过滤点击
    private static final void throttleClick(CommonPayActivity act,View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            // Only an onClick annotated with NoDoubleClick gets its own interval and exception
            // ids; otherwise the aspect's default interval applies.
            boolean disabled = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getInterval();
            if (disabled)
                interval = method.getAnnotation(NoDoubleClick.class).value();
            View v = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (v != null) {
                int viewId = v.getId();
                if (disabled) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    int[] excepts = annotation.except();
                    for (int exceptId : excepts) {
                        // An excepted view skips the interval but still stamps the last-click
                        // time.
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handleClick(act, view, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources res = v.getResources();
                    for (String name : exceptIdNames) {
                        // Each name is resolved at click time as an "id" resource of the app
                        // package.
                        int id = res.getIdentifier(name, "id", v.getContext().getPackageName());
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handleClick(act, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    handleClick(act, view, proceedingJoinPoint);
                    // The return keeps the final check from handling the same click twice.
                    return;
                }
            }
            // Reached with no view found, or after the check above refused the click.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                handleClick(act, view, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // A failure inside the filter still lets the click through.
            handleClick(act, view, proceedingJoinPoint);
        }
    }

    private static final void handleClick(CommonPayActivity act, View view, JoinPoint joinPoint) {
        // Both channel rows share selectPayWay, which tells them apart by id.
        switch (view.getId()) {
            case R.id.rl_wxPay:
            case R.id.rl_alipay:
                selectPayWay(view, act);
                break;
            case R.id.tv_confirm_payment:
                pay(act);
                break;
            default:
                break;
        }
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onMessageEvent(WXPaySuccessEvent event) {
        // Type 0 simply closes the screen; every other type asks the server for the order's status
        // first.
        if (payType == 0)
            finish();
        else
            refreshOrderStatus();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onMessageEvent(ALIPaySuccessEvent event) {

        // Only a resultStatus of exactly "9000" counts as success here; any other value, or a
        // missing one, shows 支付失败.
        Map map = (Map) event.getObject();
        String resultStatus = (String) map.get("resultStatus");
        if (TextUtils.equals(resultStatus, "9000")) {
            if (payType == 0)
                finish();
            else
                refreshOrderStatus();
        } else {
            showModal(3, "支付失败");
        }
    }

    private void refreshOrderStatus() {
        // Status query for the current order number, with the result handled by PayStatusObserver.
        startAsync(getService(UserApi.class, this).getPayStatus(orderOsn),
                new PayStatusObserver(this, this));
    }

    private void requestOrderInfo() {
        startAsync(getService(UserApi.class, this).submitOnlineOrder(orderOsn, 1),
                new WxPayStatusObserver(this, this));
    }

    private void requestPayStatus() {
        startAsync(getService(UserApi.class, this).submitAliOnlineOrder(orderOsn, 2),
                new AliPayStatusObserver(this, this));
    }

    private void submitPrepay() {
        // Sends the typed amount and the shown total with spaces removed, together with the
        // selected channel.
        if (TextUtils.isEmpty(etMoney.getText().toString()) || TextUtils.isEmpty(tvTotal.getText().toString()) || orderId == 0) return;
        startAsync(getService(UserApi.class, this).submitOfflineOrder(orderId, etMoney.getText().toString().replace(" ", ""), tvTotal.getText().toString().replace(" ", ""), payChannel),
                new AliOfflinePayObserver(this, this));
    }

    private void submitPrepayOffline() {
        // Same guard and fields as submitPrepay, sent to a different endpoint with a different
        // observer.
        if (TextUtils.isEmpty(etMoney.getText().toString()) || TextUtils.isEmpty(tvTotal.getText().toString()) || orderId == 0) return;
        startAsync(getService(UserApi.class, this).getOfflineOrderResult(orderId, etMoney.getText().toString().replace(" ", ""), tvTotal.getText().toString().replace(" ", ""), payChannel),
                new UserOfflinePayObserver(this, this));
    }

    final void payInBackground(final String orderInfo) {
        // Each call starts a new thread running AlipayPayRunnable with the given order string, so
        // the main thread is not held.
        final Runnable payAction = new AlipayPayRunnable(this, orderInfo);
        Thread payThread = new Thread(payAction);
        payThread.start();
    }

    public static void startWithOrderOsn(Context context, String orderOsn, int type) {
        Intent intent = new Intent(context, CommonPayActivity.class);
        // initView reads "order_osn" and "type"; no amount or logo is passed, so nothing is
        // prefilled.
        intent.putExtra("order_osn", orderOsn);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    public static void startWithOrderBean(Context context, PlaceOnOrderBean bean, int type) {
        Intent intent = new Intent(context, CommonPayActivity.class);
        intent.putExtra("type", type);
        // The amount goes in as "order_money", which initView uses only for type 3 and only when
        // it is non-zero.
        intent.putExtra("order_osn", bean.getData().getOrder_osn());
        intent.putExtra("order_money", bean.getData().getOrder_money());
        intent.putExtra("heedimg", bean.getData().getMer_logo());

        context.startActivity(intent);

    }

    public static void startWithMoney(Context context, String osn, double money, String url, int type) {
        Intent intent = new Intent(context, CommonPayActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("order_osn", osn);
        intent.putExtra("order_money", money);
        // "heedimg" is loaded into the header only when non-null.
        intent.putExtra("heedimg", url);
        context.startActivity(intent);

    }

    static {
        // Runs when the class loads, so clickPointcut is set before onClick can use it.
        initClickPointcut();
    }

    private static void initClickPointcut() {
        Factory factory = new Factory("CommonPayActivity.java", CommonPayActivity.class);
        // throttleClick reads the NoDoubleClick settings back through this signature.
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.common.activity.CommonPayActivity", "android.view.View", "v", "", "void"), 234);
    }
}
