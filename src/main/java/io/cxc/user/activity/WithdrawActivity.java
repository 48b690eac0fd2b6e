/*
 * Lets the user withdraw balance to a saved account. onCreate builds an account-picker sheet and a
 * six-digit PIN sheet, then starts the account-list and balance requests side by side. Choosing an
 * account stores it in mAccountBean and shows it in the header. The withdraw button checks the
 * typed amount and opens the PIN sheet, and the sixth digit submits the request with that PIN. A
 * successful submit posts WITHDRAW_SUCCESS, opens the detail screen with the returned id and
 * closes this screen; a body code of -2 from any request posts TOKEN_FAILURE instead.
 */
package io.cxc.user.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaos.view.PinView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.cxc.user.R;
import io.cxc.user.adapter.KeyboardAdapter;
import io.cxc.user.adapter.WithdrawAccountAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.WithdrawAccountBean;
import io.cxc.user.bean.WithdrawBalanceBean;
import io.cxc.user.bean.WithdrawBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.tool.LinearDividerDecoration;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 余额提现
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvBalance, mTvAccountType, mTvAccount;
    private EditText mEtMoney;
    /**
     * mDialog is the account picker and mPinDialog the PIN keypad; onCreate builds both once, and
     * afterwards they are only shown or dismissed.
     */
    private Dialog mDialog, mPinDialog;
    private WithdrawAccountAdapter mAdapter;
    /**
     * The chosen payout account; null until the user taps one or the first loaded account is
     * auto-selected, and showPasswordDialog checks it before anything else.
     */
    private WithdrawAccountBean.DataBean.DatasBean mAccountBean;
    /**
     * Built on the first prompt that no account is chosen, then reused for every later prompt.
     */
    private QMUIDialog mAccountHint;
    private KeyboardAdapter mKeyAdapter;

    /**
     * Both are filled by getBalance; mCanWithdraw feeds the fill-all shortcut, which does nothing
     * while it is still 0.
     */
    private float mBalance, mCanWithdraw;
    private DecimalFormat mDecimalFormat;

    @Override
    protected void initData() {
        super.initData();
        // Two fixed decimals and at least one integer digit, with no grouping: 5 formats as
        // "5.00", 0.5 as "0.50", 1234.5 as "1234.50".
        mDecimalFormat = new DecimalFormat("##0.00");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("余额提现", ContextCompat.getColor(this, R.color.color_white));
        setLeftIcon(R.drawable.ic_back_white_24dp);
        setTitleBackground(ContextCompat.getColor(this, R.color.color_primary));
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_primary));
        }
        removeShadow();

        mEtMoney = findViewById(R.id.et_money);
        mTvBalance = findViewById(R.id.tv_balance);
        mTvAccountType = findViewById(R.id.tv_account_type);
        mTvAccount = findViewById(R.id.tv_account);
        QMUILinearLayout qllWithdraw = findViewById(R.id.qll_withdraw);
        // Rounds the card's corners by 4dp and gives it a 2dp shadow at 0.3 alpha.
        qllWithdraw.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 4), QMUIDisplayHelper.dp2px(this, 2), 0.3f);

        // All four views share this activity's onClick, which dispatches on the view id.
        findViewById(R.id.rl_account).setOnClickListener(this);
        findViewById(R.id.btn_withdraw).setOnClickListener(this);
        findViewById(R.id.tv_all_withdraw).setOnClickListener(this);
        findViewById(R.id.tv_withdraw_record).setOnClickListener(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both sheets are built before the requests start, because the account callback writes
        // into mAdapter, which initAccountsDialog creates.
        initAccountsDialog();
        initPinDialog();

        getWithdrawAccounts();
        getBalance();
    }

    /**
     * 初始化提现账户选择弹窗
     */
    private void initAccountsDialog() {
        mDialog = new Dialog(this, R.style.ActionSheetDialog);
        mDialog.setContentView(R.layout.layout_dialog_withdraw_account);
        Window window = mDialog.getWindow();
        if (window == null) {
            return;
        }

        // Bottom sheet as wide as the screen and half its height; when the dialog has no window,
        // the list and adapter below are not set up.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = QMUIDisplayHelper.getScreenWidth(this);
        attr.height = QMUIDisplayHelper.getScreenHeight(this) / 2;
        window.setAttributes(attr);


        mDialog.findViewById(R.id.iv_close).setOnClickListener(this);//关闭账户选择窗口

        RecyclerView rvAccounts = mDialog.findViewById(R.id.rv_accounts);

        rvAccounts.setLayoutManager(new LinearLayoutManager(this));
        rvAccounts.addItemDecoration(new LinearDividerDecoration(this));
        mAdapter = new WithdrawAccountAdapter(R.layout.item_withdraw_account);
        rvAccounts.setAdapter(mAdapter);

        //类型为-1的条目用来点击添加账户
        mAdapter.addData(new WithdrawAccountBean.DataBean.DatasBean(-1));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A type -1 row opens AddAccountActivity and leaves the sheet open; any other row
                // becomes the selected account, is shown, and closes the sheet.
                WithdrawAccountBean.DataBean.DatasBean bean = (WithdrawAccountBean.DataBean.DatasBean) mAdapter.getData().get(position);
                if (bean.getAccout_type() != -1) {
                    mAccountBean = bean;
                    setupAccountData();//显示选中的提现账户
                    mDialog.dismiss();
                } else {
                    startActivity(new Intent(WithdrawActivity.this, AddAccountActivity.class));
                }
            }
        });
    }

    /**
     * 显示当前提现账户信息
     */
    private void setupAccountData() {
        // While no account is chosen the labels keep the text they already had.
        if (mAccountBean == null) {
            return;
        }

        String type = "提现到" + mAccountBean.getCard_bank() + "账户";//提现到支付宝账户
        mTvAccountType.setText(type);
        // Holder name followed by the card number in parentheses, e.g. name "A" and card "1234"
        // give "A(1234)".
        String account = mAccountBean.getUser_name() + "(" + mAccountBean.getCard_no() + ")";
        mTvAccount.setText(account);
    }

    /**
     * 初始化密码输入弹窗
     */
    private void initPinDialog() {
        mPinDialog = new Dialog(this, R.style.ActionSheetDialog);
        mPinDialog.setContentView(R.layout.layout_dialog_transaction_pin);
        Window window = mPinDialog.getWindow();
        if (window == null) {
            return;
        }

        // Full screen width at the bottom; height is left to the layout.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = QMUIDisplayHelper.getScreenWidth(this);
        window.setAttributes(attr);

        mPinDialog.findViewById(R.id.iv_keyboard_close).setOnClickListener(this);

        // Twelve labels fill the 3-column grid as four rows: 1–9, an empty cell, 0, and the delete
        // label. The empty cell matches neither branch of the click handler, so tapping it changes
        // nothing.
        List<String> keys = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除");

        PinView pvPassword = mPinDialog.findViewById(R.id.pv_password);

        RecyclerView rvKeyboard = mPinDialog.findViewById(R.id.rv_keyboard);
        rvKeyboard.setLayoutManager(new GridLayoutManager(this, 3));
        mKeyAdapter = new KeyboardAdapter(R.layout.item_keyboard, keys);
        rvKeyboard.setAdapter(mKeyAdapter);

        mKeyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String text = pvPassword.getText().toString().trim();
                String item = (String) mKeyAdapter.getData().get(position);
                // A digit is appended only while fewer than six are entered; the delete label
                // removes the last character when there is one.
                if (text.length() < 6 && !TextUtils.isEmpty(item) && TextUtils.isDigitsOnly(item)) {
                    text += item;
                    pvPassword.setText(text);
                } else if (TextUtils.equals(item, "删除") && text.length() > 0) {
                    text = text.substring(0, text.length() - 1);
                    pvPassword.setText(text);
                }

                // Reads the PIN view again to test what it now holds. When it reaches six digits,
                // the request is sent and the sheet closes, e.g. tapping 1,2,3,4,5,6 calls
                // withdraw("123456") on the sixth tap.
                text = pvPassword.getText().toString().trim();
                if (text.length() >= 6) {
                    withdraw(text);
                    mPinDialog.dismiss();
                }
            }
        });

        // Clears the PIN on every dismiss, whether after a submit or through the close icon, so
        // each opening starts empty.
        mPinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                pvPassword.setText("");
            }
        });

    }

    /**
     * 显示支付密码输入的弹窗
     */
    private void showPasswordDialog() {
        // With no chosen account, a prompt offering to open AddAccountActivity appears instead of
        // the PIN sheet.
        if (mAccountBean == null) {
            if (mAccountHint == null) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
                builder.setMessage("您还未添加支付宝账户");
                builder.addAction("去添加", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        startActivity(new Intent(WithdrawActivity.this, AddAccountActivity.class));
                        dialog.dismiss();
                    }
                });
                mAccountHint = builder.create();
            }
            mAccountHint.show();
            return;
        }
        // Amount checks run before the keypad opens: an empty field, text that fails to parse, or
        // a value at or below zero each show a modal and stop. For example "abc" and "0" are
        // refused and "12.5" passes.
        String money = mEtMoney.getText().toString().trim();//获取用户输入的钱
        if (TextUtils.isEmpty(money)) {
            showModal(4, "请输入提现金额");
            return;
        }

        float price;
        try {
            price = Float.parseFloat(money);//转换输入的价格
        } catch (NumberFormatException e) {
            showModal(4, "请输入有效金额");
            return;
        }
        if (price <= 0) {
            showModal(4, "请输入有效金额");
            return;
        }

        if (mPinDialog != null) {
            mPinDialog.show();
        } else {
            initPinDialog();
        }
    }

    /**
     * 提现申请
     *
     * @param password 支付密码
     */
    private void withdraw(String password) {
        // Reads the amount from the field again at submit time, so the request carries whatever
        // the field holds when the sixth digit is entered.
        String money = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            showModal(4, "请输入提现金额");
            return;
        }

        float price = Float.parseFloat(money);//转换输入的价格
        if (price <= 0) {
            showModal(4, "请输入有效金额");
            return;
        }

        showLoading("提交申请中…");
        // The request carries the token, the chosen account's id and holder name, the amount and
        // the PIN; the call is also handed to the base class's cancel list.
        Call<WithdrawBean> call = mRetrofitService.withdraw(mToken, mAccountBean.getId(), mAccountBean.getUser_name(), price, password);
        addCallToCancelList(call);
        call.enqueue(new Callback<WithdrawBean>() {
            @Override
            public void onResponse(@NonNull Call<WithdrawBean> call, @NonNull Response<WithdrawBean> response) {
                // An HTTP status other than 200, a missing body, or a body code other than 1 ends
                // the flow. Code -2 posts TOKEN_FAILURE; any other code redraws the account labels
                // and shows the server's message.
                if (response.code() != 200) {
                    showNetErrorModal();
                    Log.d(TAG, "withdraw:code: " + response.code());
                    return;
                }
                WithdrawBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    return;
                }

                if (bean.getCode() != 1) {
                    if (bean.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    } else {
                        setupAccountData();
                        showNetErrorModal(bean.getMsg());
                    }
                    return;
                }
                // On code 1, WITHDRAW_SUCCESS tells other subscribers about the withdrawal, and
                // the returned transaction id goes under the "withdraw_id" key that
                // WithdrawDetailActivity reads.
                hideLoading();
                EventBus.getDefault().post(new MessageEvent(EventConstants.WITHDRAW_SUCCESS));
                Intent intent = new Intent(WithdrawActivity.this, WithdrawDetailActivity.class);
                intent.putExtra("withdraw_id", bean.getData().getTxid());
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(@NonNull Call<WithdrawBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "withdraw: ", t);
            }
        });
    }

    /**
     * 获取收款账户
     */
    private void getWithdrawAccounts() {
        showLoading();
        mRetrofitService.getWithdrawAccounts(mToken).enqueue(new Callback<WithdrawAccountBean>() {
            @Override
            public void onResponse(@NonNull Call<WithdrawAccountBean> call, @NonNull Response<WithdrawAccountBean> response) {
                // Same checks as the submit: non-200, empty body or a code other than 1 stop here,
                // and -2 posts TOKEN_FAILURE.
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }

                WithdrawAccountBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    return;
                }

                if (bean.getCode() != 1) {
                    if (bean.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    } else {
                        showNetErrorModal(bean.getMsg());
                    }
                    return;
                }
                hideLoading();
                // getDatas is extended in place and then handed to the adapter, so the placeholder
                // always ends up as the last row.
                List<WithdrawAccountBean.DataBean.DatasBean> accounts = bean.getData().getDatas();
                accounts.add(new WithdrawAccountBean.DataBean.DatasBean(-1));//在列表最后添加一个，方便点击添加
                // 没有真实账户时只剩添加条目，不能当作提现账户
                if (TextUtils.isEmpty(mTvAccount.getText().toString().trim())
                        && accounts.get(0).getAccout_type() != -1) {
                    // Auto-selects only while the account label is empty, so a reload keeps a
                    // choice the user already made. For example, a first load with no accounts
                    // leaves the label empty, and the reload after one is added selects it.
                    mAccountBean = accounts.get(0);
                    setupAccountData();
                }
                // Swaps the adapter's whole list for this one, placeholder included, instead of
                // appending.
                mAdapter.replaceData(accounts);
            }

            @Override
            public void onFailure(@NonNull Call<WithdrawAccountBean> call, @NonNull Throwable t) {
                showNetErrorModal();
            }
        });
    }

    /**
     * 获取余额
     */
    private void getBalance() {
        // Shows no loading indicator and runs alongside the account request started just before it
        // in onCreate.
        mRetrofitService.getWithdrawBalance(mToken).enqueue(new Callback<WithdrawBalanceBean>() {
            @Override
            public void onResponse(@NonNull Call<WithdrawBalanceBean> call, @NonNull Response<WithdrawBalanceBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    Log.e(TAG, "getBalance: code=" + response.code());
                    return;
                }

                WithdrawBalanceBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    return;
                }

                if (bean.getCode() != 1) {
                    if (bean.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    } else {
                        showNetErrorModal(bean.getMsg());
                    }
                    return;
                }
                // getAgent_balance goes to mBalance and getRed_money to mCanWithdraw; only the
                // current balance is written to a view, e.g. 1234.5 shows as ¥1234.50 after its
                // label.
                WithdrawBalanceBean.DataBean.DatasBean detail = bean.getData().getDatas();
                mBalance = detail.getAgent_balance();
                mCanWithdraw = detail.getRed_money();

                String balance = "当前余额 ¥" + mDecimalFormat.format(mBalance);
                String canWithdraw = "可提现余额 ¥" + mDecimalFormat.format(mCanWithdraw);
                mTvBalance.setText(balance);
            }

            @Override
            public void onFailure(@NonNull Call<WithdrawBalanceBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "getBalance", t);
            }
        });
    }

    /**
     * Delivered on the main thread. A newly added account starts a fresh account load, which also
     * selects it when none was chosen yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getFlag() == EventConstants.WITHDRAW_ACCOUNT_ADDED) {
            getWithdrawAccounts();
        }
    }

    @Override
    public void onClick(View view) {
        // The close icons are inside the two dialogs but are routed here too, because their
        // listeners are this activity.
        switch (view.getId()) {
            case R.id.rl_account://提现到哪儿布局
                mDialog.show();
                break;
            case R.id.iv_close:
                mDialog.dismiss();
                break;
            case R.id.iv_keyboard_close:
                mPinDialog.dismiss();
                break;
            case R.id.btn_withdraw:
                showPasswordDialog();
                break;
            // Copies mCanWithdraw into the field with String.valueOf, so 12.5f becomes "12.5"
            // instead of the two-decimal form, and moves the cursor to its end. While the value is
            // 0 (not loaded yet, or nothing to withdraw) the tap does nothing.
            case R.id.tv_all_withdraw:
                if (mCanWithdraw != 0) {
                    String money = String.valueOf(mCanWithdraw);
                    mEtMoney.setText(money);
                    mEtMoney.setSelection(money.length());
                }
                break;
            case R.id.tv_withdraw_record:
                startActivity(new Intent(this, WithdrawRecordActivity.class));
                break;
            default:
                break;
        }
    }
}
