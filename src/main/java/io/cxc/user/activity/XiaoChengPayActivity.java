/*
 * Runs a merchant payment screen. On creation it loads the merchant named by the "UUID" extra.
 * Each amount the user types that parses fires a quote request, and the reply fills in the payable
 * total and the discount text. When no quote is pending, tapping the bottom bar asks the server
 * for an order, then branches on the chosen method: an Alipay task on a worker thread, a WeChat
 * pay request, or a balance payment that checks for a pay password before collecting six digits on
 * a bottom-sheet keypad. Coupon picks and payment results come back as event-bus messages, and
 * each success modal opens the evaluation screen and finishes this one.
 */
package io.cxc.user.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaos.view.PinView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.cxc.user.R;
import io.cxc.user.adapter.KeyboardAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.bean.CouponBean;
import io.cxc.user.bean.MerchantPayBean;
import io.cxc.user.bean.OfferBean;
import io.cxc.user.bean.PayPasswordStatusBean;
import io.cxc.user.bean.XiaoChengPayBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.util.SingleToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户-付款
 */
public class XiaoChengPayActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvShop;
    private TextView mTvCoupon;
    private EditText mEtMoney;
    /**
     * The three pay-method checkboxes mirror mPayWay, and selectedPayWay keeps exactly one of them
     * checked.
     */
    private CheckBox mCbAlipay;
    private CheckBox mCbWxpay;
    private CheckBox mCbBalancePay;

    /**
     * Filled from the merchant response, then passed to the coupon picker and to the evaluation
     * screen.
     */
    private int mShopId;
    private String mShopName;
    private String mShopHeader;
    private String mStandCard;

    /**
     * A value of -1 means no valid amount yet. The text watcher and the coupon click set it, and
     * the bottom bar rejects anything at or below zero.
     */
    private double mPayMoney = -1;
    private TextView mTvTotal;
    /**
     * A value of -1 means no coupon is chosen. It decides which getPayType overload is called.
     */
    private int mCouponId = -1;
    /**
     * Deduction of the chosen coupon, or 0 without one. It is sent with every quote so the server
     * can apply it.
     */
    private double mVoucherMoney = 0;
    /**
     * Payable total from the last successful quote reply. It is never computed locally, and it is
     * sent with the order request.
     */
    private double mActualMoney;
    /**
     * The newest quote call. Replies from any other call are ignored, and only a successful reply
     * resets it to null, so a non-null value means the quote is pending or unresolved.
     */
    private Call<OfferBean> mPayRandCall;
    /**
     * Identifies the merchant in the merchant, quote and order requests.
     */
    private String mUuid;
    private QMUIRadiusImageView mQrivHeader;
    private String mDiscount;
    private TextView mTvDiscount;
    private TextView mTvDiscountMoney;
    /**
     * 1 selects Alipay, 2 WeChat and 4 balance. The default of 1 matches the Alipay box checked in
     * initView.
     */
    private int mPayWay = 1;
    /**
     * Order number from the order response. Balance pay, the WeChat status query and the
     * evaluation screen all read it, so it is set before any payment path runs.
     */
    private String mOrderTradeNo;
    private IWXAPI mWxApi;
    private Dialog mPinDialog;
    private KeyboardAdapter mKeyAdapter;

    private QMUIDialog mAccountHint;

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, mUuid stays null and is sent as-is in every request that
            // uses it.
            mUuid = intent.getStringExtra("UUID");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("小诚付");
        mTvShop = findViewById(R.id.tv_shop);
        mTvCoupon = findViewById(R.id.tv_coupon);
        mTvTotal = findViewById(R.id.tv_total);
        mTvDiscount = findViewById(R.id.tv_discount);
        mTvDiscountMoney = findViewById(R.id.tv_discount_money);
        mQrivHeader = findViewById(R.id.iv_header);
        mEtMoney = findViewById(R.id.et_money);
        mCbAlipay = findViewById(R.id.cb_alipay);
        mCbWxpay = findViewById(R.id.cb_wxpay);
        mCbBalancePay = findViewById(R.id.cb_balance_pay);
        // Checked to match the initial mPayWay of 1.
        mCbAlipay.setChecked(true);

        ((QMUIRelativeLayout) findViewById(R.id.qrl_money)).setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 3), 10, 0.3f);
        ((QMUIRelativeLayout) findViewById(R.id.qrl_coupon)).setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 3), 10, 0.3f);
        ((QMUILinearLayout) findViewById(R.id.qll_pay_way)).setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 3), 10, 0.3f);

        // All these clicks are routed to onClick through their view ids.
        findViewById(R.id.qrl_coupon).setOnClickListener(this);
        findViewById(R.id.rl_alipay).setOnClickListener(this);
        findViewById(R.id.rl_wxpay).setOnClickListener(this);
        findViewById(R.id.rl_balance_pay).setOnClickListener(this);
        findViewById(R.id.rl_bottom).setOnClickListener(this);
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field marks the amount invalid without requesting a quote, so the
                // last shown total stays on screen.
                if (TextUtils.isEmpty(editable.toString())) {
                    mPayMoney = -1;
                    return;
                }
                try {
                    // Every parseable keystroke requests a new quote. Typing "12" sends one quote
                    // for 1 and one for 12, and getPayRand keeps only the reply for 12. A text of
                    // "0" also parses and is quoted.
                    mPayMoney = Double.valueOf(editable.toString());
                } catch (NumberFormatException e) {
                    // incomplete input such as "."
                    mPayMoney = -1;
                    return;
                }
                getPayRand();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The merchant lookup uses the mUuid read in initData.
        getUrlToMer(mUuid);
        // The WeChat API and the PIN dialog are built once here and reused by later payments.
        initWxPay();
        initPinDialog();
    }

    private void initWxPay() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Any value other than 1 or 2 checks the balance box, which is how 4 is shown.
     */
    private void selectedPayWay() {
        if (mPayWay == 1) {
            mCbAlipay.setChecked(true);
            mCbWxpay.setChecked(false);
            mCbBalancePay.setChecked(false);
        } else if (mPayWay == 2) {
            mCbAlipay.setChecked(false);
            mCbWxpay.setChecked(true);
            mCbBalancePay.setChecked(false);
        } else {
            mCbAlipay.setChecked(false);
            mCbWxpay.setChecked(false);
            mCbBalancePay.setChecked(true);
        }
    }

    /**
     * 获取商户信息
     *
     * @param uuid uuid
     */
    private void getUrlToMer(String uuid) {
        // An HTTP code other than 200, or an empty body, shows a network error and leaves the
        // screen open. Code 1 fills in the merchant fields, -2 posts a token-failure event, and
        // any other code shows the server message in a modal whose dismissal finishes the
        // activity.
        Call<MerchantPayBean> call = mRetrofitService.getUrlToMer(mToken, uuid);
        addCallToCancelList(call);
        call.enqueue(new Callback<MerchantPayBean>() {
            @Override
            public void onResponse(Call<MerchantPayBean> call, Response<MerchantPayBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    Log.e(TAG, "getUrlToMer:code =" + response.code());
                    return;
                }
                MerchantPayBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    return;
                }
                if (bean.getCode() == 1) {
                    // When the code is 1, the chained getters expect the data and datas objects to
                    // be present.
                    mShopId = bean.getData().getDatas().getId();
                    mShopName = bean.getData().getDatas().getShop_shortname();
                    mShopHeader = bean.getData().getDatas().getShop_head_img();
                    mDiscount = bean.getData().getDatas().getDiscount();

                    mTvShop.setText(String.format("支付给商户  %s", mShopName));
                    // The header image path is appended to a fixed host prefix before Glide loads
                    // it into the round image view.
                    Glide.with(XiaoChengPayActivity.this).load("http://pay-api.example" + mShopHeader).into(mQrivHeader);
                    mTvDiscount.setText(mDiscount);
                } else if (bean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                } else {
                    showModal(3, bean.getMsg(), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<MerchantPayBean> call, Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "getUrlToMer: ", t);
            }
        });
    }

    private void startPayActivity(MerchantPayBean.DataBean.DatasBean datasBean) {
        Intent intent = new Intent(this, XiaoChengPayActivity.class);

        intent.putExtra("SHOP_NAME", datasBean.getShop_shortname());
        intent.putExtra("SHOP_HEADER", datasBean.getShop_head_img());
        intent.putExtra("SHOP_ID", datasBean.getId());
        intent.putExtra("STAND_CARD", datasBean.getStand_card());
        intent.putExtra("UUID", mUuid);
        intent.putExtra("DISCOUNT", datasBean.getDiscount());
        startActivity(intent);
    }

    /**
     * The coupon screen receives the shop id and the amount. The chosen coupon comes back as a
     * SELECTED_COUPON event, not as an activity result.
     */
    private void selectedCoupon(double money) {
        Intent intent = new Intent(this, UseCouponActivity.class);
        intent.putExtra("SHOP_ID", mShopId);
        intent.putExtra("PAY_MONEY", money);
        startActivity(intent);
    }

    /**
     * Builds a full-width dialog anchored to the bottom of the screen, with a PIN view and a
     * three-column keypad.
     */
    private void initPinDialog() {
        mPinDialog = new Dialog(this, R.style.ActionSheetDialog);
        mPinDialog.setContentView(R.layout.layout_dialog_transaction_pin);
        Window window = mPinDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = QMUIDisplayHelper.getScreenWidth(this);
        window.setAttributes(params);
        mPinDialog.findViewById(R.id.iv_keyboard_close).setOnClickListener(this);
        // Twelve keys: digits 1 to 9, a blank cell, 0 and the delete key "删除". The blank key fails
        // the isEmpty check, so tapping it does nothing.
        List<String> datas = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除");
        PinView pinView = mPinDialog.findViewById(R.id.pv_password);
        RecyclerView rv_keyboard = mPinDialog.findViewById(R.id.rv_keyboard);
        rv_keyboard.setLayoutManager(new GridLayoutManager(this, 3));
        mKeyAdapter = new KeyboardAdapter(R.layout.item_keyboard, datas);
        rv_keyboard.setAdapter(mKeyAdapter);
        mKeyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String password = pinView.getText().toString().trim();
                String key = mKeyAdapter.getData().get(position);
                // A digit is appended only while fewer than six are entered, and delete removes
                // the last one. With "12345" entered, tapping "6" gives "123456".
                if (password.length() < 6 && !TextUtils.isEmpty(key) && TextUtils.isDigitsOnly(key)) {
                    password += key;
                    pinView.setText(password);
                } else if (TextUtils.equals(key, "删除") && password.length() > 0) {
                    password = password.substring(0, password.length() - 1);
                    pinView.setText(password);
                }
                // The PIN is re-read after the edit. At six digits, balancePay starts and the
                // dialog is dismissed.
                password = pinView.getText().toString().trim();
                if (password.length() >= 6) {
                    balancePay(password);
                    mPinDialog.dismiss();
                }
            }
        });

        // Clearing on every dismissal means the next opening starts empty, whether the PIN was
        // submitted or the dialog was closed.
        mPinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                pinView.setText("");
            }
        });
    }

    private void showPasswordDialog() {
        Log.d(TAG, "showPasswordDialog: ");
        if (mPinDialog != null) {
            mPinDialog.show();
        } else {
            initPinDialog();
        }
    }

    /**
     * Posts the order number, the PIN and a fixed 2 to the server. A null body shows a network
     * error, -2 posts a token failure, and other codes show the server message.
     */
    private void balancePay(String password) {
        showLoading("正在支付...");
        Call<BaseRequestBean> call = mRetrofitService.balancePay(mToken, mOrderTradeNo, password, 2);
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(Call<BaseRequestBean> call, Response<BaseRequestBean> response) {
                BaseRequestBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    Log.e(TAG, "balancePay: code=" + response.code());
                    return;
                }
                // On success the loading indicator is hidden, and dismissing the success modal
                // opens the evaluation screen, then finishes this activity.
                if (bean.getCode() == 1) {
                    hideLoading();
                    showModal(2, "支付成功", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            startToEvaluationActivity();
                            finish();
                        }
                    });
                } else if (bean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                } else {
                    showNetErrorModal(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseRequestBean> call, Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "balancePay: ", t);
            }
        });
    }

    /**
     * Sends the entered amount and the coupon deduction. The server returns the payable amount and
     * the discount, so nothing is calculated on the device.
     */
    private void getPayRand() {
        Call<OfferBean> call = mRetrofitService.getPayRand(mToken, mPayMoney, mUuid, mVoucherMoney);
        // Recording the call before enqueueing lets the callbacks compare against the newest
        // request.
        mPayRandCall = call;
        addCallToCancelList(call);
        call.enqueue(new Callback<OfferBean>() {
            @Override
            public void onResponse(Call<OfferBean> call, Response<OfferBean> response) {
                // If calls A for 1 and B for 12 are in flight, mPayRandCall is B. A's reply
                // returns here, so the shown total always belongs to the latest amount.
                if (call != mPayRandCall) {
                    return;
                }
                OfferBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    Log.e(TAG, "getSubscribeList: code=" + response.code());
                    return;
                }
                if (bean.getCode() == 1) {
                    mActualMoney = bean.getData().getAfter_money();
                    // Example: an after-discount amount of 9.5 is shown as "¥ 9.5".
                    mTvTotal.setText(String.format("¥ %s", mActualMoney));
                    mTvDiscountMoney.setText("已优惠 -"+bean.getData().getDiscount_money());
                    // Only a successful quote clears the marker, which lets the bottom bar proceed
                    // to the order request.
                    mPayRandCall = null;
                } else if (bean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                } else {
                    showNetErrorModal(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<OfferBean> call, Throwable t) {
                // Failures of superseded or cancelled calls return silently. Only the newest live
                // call shows an error.
                if (call != mPayRandCall || call.isCanceled()) {
                    return;
                }
                showNetErrorModal();
                Log.e(TAG, "getPayRand: ", t);

            }
        });
    }

    /**
     * Creates the order from the entered amount, the quoted payable amount and the method, adding
     * the coupon id only when one is chosen. A successful reply stores the order number, then
     * dispatches by mPayWay.
     */
    private void getPayType() {
        Log.d(TAG, "getPayType: ");
        Call<XiaoChengPayBean> call;
        Log.d(TAG, "mPayWay: "+mPayWay);
        if (mCouponId == -1) {
            call = mRetrofitService.getPayType(mToken, mUuid, mPayMoney, mActualMoney, mPayWay);
        } else {
            call = mRetrofitService.getPayType(mToken, mUuid, mPayMoney, mActualMoney, mPayWay, mCouponId);
        }
        call.enqueue(new Callback<XiaoChengPayBean>() {
            @Override
            public void onResponse(Call<XiaoChengPayBean> call, Response<XiaoChengPayBean> response) {
                XiaoChengPayBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    Log.e(TAG, "getPayType: code=" + response.code());
                    return;
                }
                Log.d(TAG, "XiaoChengPay: " + bean.toString());
                if (bean.getCode() == 1) {
                    mOrderTradeNo = bean.getData().getOsn();
                    // Alipay receives the order string from orderNumber, WeChat receives the whole
                    // datas object, and balance first checks the pay-password status. Any other
                    // method value does nothing.
                    switch (mPayWay) {
                        case 1:
                            redPacketPay(bean.getData().getDatas().getOrderNumber());
                            break;
                        case 2:
                            openWxPay(bean.getData().getDatas());
                            break;
                        case 4:
                            Log.d(TAG, "getPayType:checkPasswordStatus");
                            checkPasswordStatus();
                            break;
                        default:
                            break;
                    }
                } else if (bean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                } else {
                    showNetErrorModal(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<XiaoChengPayBean> call, Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "getPayType: ", t);
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 订单信息
     */
    private void redPacketPay(String orderInfo) {
        // payV2 waits for the Alipay flow to finish, so it runs on its own thread. Its result map
        // is posted as a PAY_RED_PACKET event, and onMessage handles it on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(XiaoChengPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                EventBus.getDefault().post(new MessageEvent(EventConstants.PAY_RED_PACKET, result));
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     *
     * @param datasBean 订单数据
     */
    private void openWxPay(XiaoChengPayBean.DataBean.DatasBean datasBean) {
        // Copies the server-signed prepay fields into the request and converts the timestamp to a
        // string. packageValue is the fixed "Sign=WXPay" that the WeChat app-pay request uses, and
        // the outcome returns later as a WX_PAY_SUCCESS event.
        PayReq request = new PayReq();
        request.appId = datasBean.getAppid();
        request.partnerId = datasBean.getMch_id();
        request.prepayId = datasBean.getPrepay_id();
        request.nonceStr = datasBean.getNonce_str();
        request.timeStamp = String.valueOf(datasBean.getTimestamp());
        request.packageValue = "Sign=WXPay";
        request.sign = datasBean.getSign();
        request.extData = "successCode"; // optional
        mWxApi.sendReq(request);
    }

    /**
     * 获取微信支付状态
     */
    private void findWXpayStatus() {
        // Asks the server for the order's payment state. Code 1 follows the same success modal and
        // evaluation path as the other methods, and -2 also shows the server message as a toast.
        Call<BaseRequestBean> call = mRetrofitService.getWxpayState(mToken, mOrderTradeNo);
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(Call<BaseRequestBean> call, Response<BaseRequestBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    Log.e(TAG, "findWXpayStatus: " + response.code());
                    return;
                }
                BaseRequestBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    return;
                }
                if (bean.getCode() == 1) {
                    hideLoading();
                    showModal(2, "支付成功", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            startToEvaluationActivity();
                            finish();
                        }
                    });
                } else if (bean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    SingleToast.showToast(getApplicationContext(), bean.getMsg());
                } else {
                    showNetErrorModal(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseRequestBean> call, Throwable t) {
                t.printStackTrace();
                showNetErrorModal();
                Log.e(TAG, "findWXpayStatus: ", t);
            }
        });
    }

    /**
     * Hands the shop details and the order number to the evaluation screen.
     */
    private void startToEvaluationActivity() {
        Intent intent = new Intent(this, EvaluationActivity.class);
        intent.putExtra("SHOP_ID", mShopId);
        intent.putExtra("SHOP_NAME", mShopName);
        intent.putExtra("SHOP_HEADER", mShopHeader);
        intent.putExtra("ORDER_NO", mOrderTradeNo);
        startActivity(intent);
    }

    /**
     * A datas value of 1 opens the PIN keypad. Any other value opens the pay-password setup
     * screen, whose success event SETTING_PAY_PASSWORD_SUCCESS later opens the keypad.
     */
    private void checkPasswordStatus() {
        showLoading("加载中…");
        Call<PayPasswordStatusBean> call = mRetrofitService.getPayPasswordStatus(mToken);
        addCallToCancelList(call);
        call.enqueue(new Callback<PayPasswordStatusBean>() {
            @Override
            public void onResponse(@NonNull Call<PayPasswordStatusBean> call, @NonNull Response<PayPasswordStatusBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    Log.d(TAG, "checkPassword: code=" + response.code());
                    return;
                }
                PayPasswordStatusBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    return;
                }
                Log.d(TAG, "PayPasswordStatusBean: " + bean.toString());
                if (bean.getCode() == 1) {
                    // The loading indicator is hidden only on code 1, before the branch on whether
                    // a password exists.
                    hideLoading();
                    if (bean.getData().getDatas() == 1) {
                        showPasswordDialog();
                    } else {
                        startActivity(new Intent(XiaoChengPayActivity.this, ModifyPayPasswordActivity.class));
                    }
                } else if (bean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                } else {
                    showNetErrorModal(bean.getMsg());
                }
            }

            @Override
            public void onFailure(@NonNull Call<PayPasswordStatusBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    /**
     * Delivered on the main thread, so the handlers can update views directly, including the
     * Alipay result posted from the worker thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessage(MessageEvent event) {
        switch (event.getFlag()) {
            case SELECTED_COUPON:
                // Stores the coupon id and deduction, shows the title and requests a fresh quote,
                // so the total includes the coupon.
                CouponBean.DataBean.DatasBean datasBean = (CouponBean.DataBean.DatasBean) event.getObject();
                mCouponId = datasBean.getV_id();
                mVoucherMoney = datasBean.getDerate_money();
                mTvCoupon.setText(datasBean.getV_title());
                getPayRand();
                break;
            case PAY_RED_PACKET:
                // redPacketPay posts the map returned by payV2. Reading "resultStatus" and casting
                // it to String works for that map.
                Map<String, Object> result = (Map<String, Object>) event.getObject();
                String status = (String) result.get("resultStatus");
                // Only a status of "9000" counts as success. Any other status, including a missing
                // one, shows the failure modal.
                if (TextUtils.equals(status, "9000")) {
                    showModal(2, "支付成功", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            startToEvaluationActivity();
                            finish();
                        }
                    });
                } else {
                    showModal(3, "支付失败");
                }
                break;
            case WX_PAY_SUCCESS:
                //微信支付成功
                showLoading("正在查询支付状态...");
                // The server is queried 1500 ms after the WeChat success event, while the loading
                // indicator is showing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findWXpayStatus();
                    }
                }, 1500);
                break;
            case SETTING_PAY_PASSWORD_SUCCESS:
                // After a pay password has been set, the keypad opens without checking the
                // password status again.
                showPasswordDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qrl_coupon:
                // Re-parses the field instead of trusting mPayMoney. "0" fails the positive check,
                // and "." throws, so both show the amount error and no coupon screen opens.
                String money = mEtMoney.getText().toString().trim();
                try {
                    mPayMoney = Double.valueOf(money);
                    //判断金额正确性
                    if (mPayMoney <= 0) {
                        showModal(3, "请输入正确的金额");
                        return;
                    }
                } catch (NumberFormatException e) {
                    showModal(3, "请输入正确的金额");
                    return;
                }
                selectedCoupon(mPayMoney);
                break;
            case R.id.rl_alipay:
                mPayWay = 1;
                selectedPayWay();
                break;

            case R.id.rl_wxpay:
                mPayWay = 2;
                selectedPayWay();
                break;

            case R.id.rl_balance_pay:
                mPayWay = 4;
                selectedPayWay();
                break;

            case R.id.rl_bottom:
                // The amount must be above zero, so -1 (empty or unparseable input) and 0 are both
                // rejected here.
                if (mPayMoney <= 0) {
                    showModal(3, "请输入正确的金额");
                    return;
                }
                // While a quote is pending or unresolved, another quote is requested and the user
                // is asked to retry, so no order is created with a total from an older amount.
                if (mPayRandCall != null) {
                    getPayRand();
                    showModal(3, "金额计算中，请稍后再试");
                    return;
                }
                getPayType();
                break;
            case R.id.iv_keyboard_close:
                // Dismissing also clears the PIN through the dismiss listener set in
                // initPinDialog.
                mPinDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int initLayout() {
        // The layout must contain every view id looked up in initView.
        return R.layout.activity_xc_pay;
    }
}
