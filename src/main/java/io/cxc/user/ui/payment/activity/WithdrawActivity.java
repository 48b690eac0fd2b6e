/*
 * Drives the withdrawal screen, loading either the welfare balance or the ordinary balance
 * depending on the WITHDRAW_TYPE extra. The user picks a destination account from a bottom dialog
 * and types an amount, which updates a live fee line. The code then checks eligibility, the
 * account and the amount before opening a bottom PIN keypad. Requests go through startAsync with
 * observers such as LoadAccountsObserver, which write to this activity's package-visible fields,
 * and balances reload on every resume after the first.
 */
package io.cxc.user.ui.payment.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.chaos.view.PinView;
import io.cxc.user.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.cxc.user.adapter2.AccountsAdapter;
import io.cxc.user.adapter2.StringAdapter;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AppUtils;
import io.cxc.user.entity.responsebean.AccountsBean;
import io.cxc.user.tool.ListDividerDecoration;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.widget.TowPointNumberEditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Dispatches on the view ids registered in initViews and in the two dialogs. The fill-all case
     * copies the whole balance into the amount field through moneyFormat, so 12.5 becomes "12.50"
     * with the cursor at the end. When balance is exactly 0 it shows a notice instead.
     */
    @NoDoubleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131230842:
                confirmWithdraw();
                break;
            case 2131231100:
                accountDialog.dismiss();
                break;
            case 2131231127:
                keyboardDialog.dismiss();
                break;
            case 2131231423:
                loadAccounts();
                break;
            case 2131231676: {
                if (balance != 0.0) {
                    String text = moneyFormat.format(balance);
                    amountInput.setText("" + text);
                    amountInput.setSelection(amountInput.getText().length());
                    break;
                }
                showModal(4, "当前没有余额可以提现");
                break;
            }
            case 2131231898: {
                Intent intent = new Intent(this, WithdrawRecordActivity.class);
                // Record type 1 goes with welfare withdrawals and 2 with every other type;
                // WithdrawRecordActivity loads nothing unless it receives 1 or 2.
                if (withdrawType == 1) {
                    intent.putExtra("WITHDRAW_RECORD_TYPE", 1);
                } else {
                    intent.putExtra("WITHDRAW_RECORD_TYPE", 2);
                }
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    private TextView withdrawToText;
    TextView accountText;
    TextView accountHintText;
    TextView hintText;
    TextView feeText;
    TowPointNumberEditText amountInput;

    /**
     * Built the first time confirmWithdraw finds no selected account, then reused.
     */
    private QMUIDialog noAccountDialog;

    Dialog accountDialog;
    Dialog keyboardDialog;

    AccountsAdapter accountAdapter;
    StringAdapter keypadAdapter;

    DecimalFormat moneyFormat;

    /**
     * confirmWithdraw stops with the no-account dialog while this is null. The submit methods read
     * its card id directly, so they rely on that check having passed.
     */
    AccountsBean selectedAccount;

    /**
     * In confirmWithdraw, authStatus 0 or 1 blocks the withdrawal and any other value lets it
     * continue. Welfare withdrawals also require userLevel 1.
     */
    int authStatus;
    /**
     * Upper bound for the amount in both confirmWithdraw and submitWithdrawByPassword, and the
     * value the fill-all button copies into the input.
     */
    double balance;
    String feeLabel = "";
    double feeRate;
    /**
     * 1 selects the welfare balance, title and record type. 0 (the default when the extra is
     * absent) and any other value take the ordinary path.
     */
    int withdrawType;
    int userLevel;
    private boolean firstResume = true;

    @Override
    protected int getContentResId() {
        return 2131361885;
    }

    @Override
    public void initView() {

        if (getIntent() != null && getIntent().getIntExtra("WITHDRAW_TYPE", 0) != 0) {
            withdrawType = getIntent().getIntExtra("WITHDRAW_TYPE", 0);
        }

        initAccountDialog();
        initKeypadDialog();

        // The "##0.00" pattern gives two decimals and no grouping, so 1234.5 prints as "1234.50"
        // and 0.6 as "0.60".
        moneyFormat = new DecimalFormat("##0.00");

        initTitleBar();
        initViews();

        if (withdrawType == 1) {
            loadWelfareBalance();
        } else {
            loadBalance();
        }

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first call because initView has already started a balance load.
        if (firstResume) {
            firstResume = false;
        } else {
            if (withdrawType == 1) {
                loadWelfareBalance();
            } else {
                loadBalance();
            }
        }
    }

    /**
     * Sends the password, the amount with spaces stripped and the selected card id to
     * UserApi.withdraw; WithdrawSubmitObserver handles the reply.
     */
    final void submitWithdrawToCard(String password) {
        startAsync(getService(UserApi.class, this).withdraw(password, amountInput.getText().toString().replace(" ", ""), selectedAccount.getCard_id()), new WithdrawSubmitObserver(this, this));
    }

    private void loadAccounts() {
        startAsync(getService(UserApi.class, this).getCashAccount(), new LoadAccountsObserver(this, this));
    }

    private void loadWelfareBalance() {
        startAsync(getService(UserApi.class, this).getWithdrawalDetail(), new WithdrawalInfoObserver(this, this));
    }

    /**
     * Builds the bottom-anchored account picker at full screen width and half the screen height.
     * Its close view goes to onClick and item taps go to AccountItemClickListener. Without a
     * window the method returns before any views or the adapter are set.
     */
    private void initAccountDialog() {

        accountDialog = new Dialog(this, 2131623938);
        accountDialog.setContentView(2131362007);
        Window mWindow = accountDialog.getWindow();
        if (mWindow == null) {
            return;
        }

        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = QMUIDisplayHelper.getScreenWidth(this);
        params.height = QMUIDisplayHelper.getScreenHeight(this) / 2;
        mWindow.setAttributes(params);

        accountDialog.findViewById(2131231100).setOnClickListener(this);

        RecyclerView accounts = accountDialog.findViewById(2131231493);
        accountHintText = accountDialog.findViewById(2131231736);

        accounts.setLayoutManager(new LinearLayoutManager(this));

        accounts.addItemDecoration(new ListDividerDecoration(this));

        accountAdapter = new AccountsAdapter(2131362003);
        accounts.setAdapter(accountAdapter);

        // Seeds the list with the same AccountsBean(-1) entry that LoadAccountsObserver appends
        // after the real accounts.
        accountAdapter.addData(new AccountsBean(-1));

        accountAdapter.setOnItemClickListener(new AccountItemClickListener(this));

    }


    private void initViews() {

        amountInput = findViewById(2131230973);
        hintText = findViewById(2131231683);
        withdrawToText = findViewById(2131231668);
        accountText = findViewById(2131231667);
        feeText = findViewById(2131231831);


        QMUILinearLayout cardView = findViewById(2131231350);
        cardView.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 4), QMUIDisplayHelper.dp2px(this, 2), 0.3f);
        findViewById(2131231423).setOnClickListener(this);
        findViewById(2131230842).setOnClickListener(this);
        findViewById(2131231676).setOnClickListener(this);
        findViewById(2131231898).setOnClickListener(this);

        // Recomputes the fee line on each text change. Empty input shows a zero fee. Otherwise the
        // fee is the typed amount combined with feeRate through AppUtils.multiplyDouble, converted
        // to a BigDecimal from its string form and printed with moneyFormat. Text that fails to
        // parse leaves the line unchanged.
        amountInput.setListener(e -> {
            try {
                if (TextUtils.isEmpty(e)) {
                    feeText.setText("本次扣除手续费" + feeLabel +"  |  " + "手续费" + "0元");
                } else {
                    double fee = AppUtils.multiplyDouble(Double.parseDouble(amountInput.getText().toString()), feeRate);
                    feeText.setText("本次扣除手续费" + feeLabel + "  |  " + "手续费" + moneyFormat.format(new BigDecimal(fee + "")) + "元");
                }

            } catch (NumberFormatException ex) {
            }
        });
    }

    /**
     * Builds the bottom PIN dialog at full screen width, with its close view wired to onClick. The
     * keypad item listener and the dismiss listener both receive the same PinView.
     */
    private void initKeypadDialog() {

        keyboardDialog = new Dialog(this, 2131623938);
        keyboardDialog.setContentView(2131362006);
        Window mWindow = keyboardDialog.getWindow();
        if (mWindow == null) {
            return;
        }

        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = QMUIDisplayHelper.getScreenWidth(this);
        mWindow.setAttributes(params);

        keyboardDialog.findViewById(2131231127).setOnClickListener(this);

        // With three grid columns these twelve keys form four rows: 1-2-3, 4-5-6, 7-8-9, then the
        // empty key, 0 and delete.
        List<String> keysList = Arrays.asList("1", "2", "3",
                "4", "5", "6",
                "7", "8", "9",
                "", "0", "删除");
        PinView pinView = keyboardDialog.findViewById(2131231343);
        RecyclerView pinRecycler = keyboardDialog.findViewById(2131231499);
        pinRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        keypadAdapter = new StringAdapter(2131361973, keysList);
        pinRecycler.setAdapter(keypadAdapter);

        keypadAdapter.setOnItemClickListener(new PinKeyItemClickListener(this, pinView));

        keyboardDialog.setOnDismissListener(new ClearPinOnDismissListener(this, pinView));

    }


    private void initTitleBar() {

        initTitle();
        if (withdrawType == 1) {
            setTitle("福利提现", ContextCompat.getColor(this, 2131034185));
        } else {
            setTitle("余额提现", ContextCompat.getColor(this, 2131034185));
        }
        setLeftIcon(2131165372);
        setTitleBackground(ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Window.setStatusBarColor exists only from API 21, hence the version check; light status
        // bar mode pairs with the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }
        removeShadow();
    }

    /**
     * Refreshes the destination labels from selectedAccount and does nothing while it is null.
     * When both name and number are present the label reads name(number), so "X" and "1234" give
     * "X(1234)"; otherwise a choose-account prompt is shown.
     */
    final void updateSelectedAccount() {
        if (this.selectedAccount == null) {
            return;
        }
        if (this.selectedAccount.getCard_id() != 0) {
            this.withdrawToText.setText("提现到账户");
        } else {
            this.withdrawToText.setText("提现到账户");
        }
        if (this.selectedAccount.getCard_name() != null && this.selectedAccount.getCard_no() != null) {
            String text = this.selectedAccount.getCard_name() + "(" + this.selectedAccount.getCard_no() + ")";
            this.accountText.setText(text);
            return;
        }
        this.accountText.setText("选择到账的账户");
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure: welfare eligibility,
     * real-name status, a selected account, then the amount. Only when all of them pass does the
     * PIN keypad open.
     */
    private void confirmWithdraw() {

        // This prompt passes clickType 2, while the verification prompt below passes 1;
        // PaymentOptionClickListener receives that value.
        if (withdrawType == 1 && userLevel != 1) {
            showActionDialog(2, "你还未成为样例钱包特约用户，如需开通，请关注公众号或联系样例钱包客服。", "", "联系客服");
            return;
        }

        switch (authStatus) {
            case 0:
                showActionDialog(1, "您还未进行实名认证,是否认证？", "认证后才能提现", "立即认证");
                return;
            case 1:
                showModal(4, "您的实名认证正在审核中,请耐心等候！");
                return;
            default:
                break;
        }

        if (this.selectedAccount == null) {
            if (this.noAccountDialog == null) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
                builder.setMessage("您还未添加账户");
                builder.addAction("去添加", new AddAccountDialogListener(this));
                noAccountDialog = builder.create();
            }
            noAccountDialog.show();
            return;
        }

        String amountText = amountInput.getText().toString().replace(" ", "");

        if (TextUtils.isEmpty(amountText)) {

            showModal(4, "请输入提现金额");
            return;
        }
        Double amount = Double.parseDouble(amountText);

        // Accepted amounts lie in [1, balance]. With a balance of 50, amounts of 0.5 and 60 are
        // rejected, while 1 and 50 pass.
        if (amount < 1) {
            showModal(4, "提现金额至少不小于1元");
            return;
        }

        if (amount > balance) {
            showModal(4, "请输入有效金额");
            return;
        }

        if (keyboardDialog != null) {
            keyboardDialog.show();
        } else {
            initKeypadDialog();
        }
    }


    /**
     * Repeats the [1, balance] checks against the current input and balance, then asks the server
     * to verify the trade password. TradePasswordObserver receives the same password string.
     */
    final void submitWithdrawByPassword(String s) {

        String amountText = amountInput.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(amountText)) {

            showModal(4, "请输入提现金额");
            return;
        }
        Double amount = Double.parseDouble(amountText);

        if (amount < 1) {
            showModal(4, "提现金额至少不小于1元");
            return;
        }

        if (amount > balance) {
            showModal(4, "请输入有效金额");
            return;
        }
        startAsync(getService(UserApi.class, this).verifyTradePassword(s), new TradePasswordObserver(this, this, s));
    }

    /**
     * Same request shape as submitWithdrawToCard, but sent through UserApi.requestWithdrawal, with
     * WithdrawSubmitFallbackObserver handling the reply.
     */
    final void submitWithdrawToAccount(String password) {
        startAsync(getService(UserApi.class, this).requestWithdrawal(password, amountInput.getText().toString().replace(" ", ""), selectedAccount.getCard_id()), new WithdrawSubmitFallbackObserver(this, this));
    }

    /**
     * Ordinary-balance source, used whenever withdrawType is not 1.
     */
    private void loadBalance() {
        startAsync(getService(UserApi.class, this).getWithdrawalInfo(), new WithdrawBalanceObserver(this, this));
    }

    /**
     * Calls UserApi.updateAccountStatus with the given card id and hands the reply to
     * WithdrawSubscriber.
     */
    final void loadFee(int card_id) {
        startAsync(getService(UserApi.class, this).updateAccountStatus(card_id), new WithdrawSubscriber(this, this));
    }


    /**
     * Builds a new custom dialog on each call, with two hint lines and an action button. One view
     * only dismisses the dialog, while the button passes clickType and the dialog to
     * PaymentOptionClickListener.
     */
    private void showActionDialog(int clickType, String hintText, String otherHintText, String btnText) {
        final QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(getContext());

        builder.setLayout(2131361910);
        QMUIDialog dialog1 = builder.create();
        TextView hint = dialog1.findViewById(2131231910);
        TextView otherHint = dialog1.findViewById(2131231911);
        Button btn = dialog1.findViewById(2131230835);

        hint.setText(hintText);
        otherHint.setText(otherHintText);
        btn.setText(btnText);

        dialog1.findViewById(2131230832).setOnClickListener(new DismissDialogClickListener(this, dialog1));
        btn.setOnClickListener(new PaymentOptionClickListener(this, clickType, dialog1));
        dialog1.show();
    }
}
