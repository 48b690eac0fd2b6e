/*
 * Screen that collects an Alipay account number and account name, checks them in submitAccount and
 * sends them to UserApi.bindAlipay, with AddAccountSubscriber receiving the result.
 */
package io.cxc.user.ui.payment.activity;

import android.text.TextUtils;
import android.widget.EditText;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.api.UserApi;
import io.cxc.user.date.AppUtils;

public class AddAccountActivity extends BaseActivity {
    private EditText accountNumberEdit;
    private EditText accountNameEdit;


    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initTitle();
        setTitle("添加账户");
        accountNumberEdit = findViewById(R.id.et_account);
        accountNameEdit = findViewById(R.id.et_username);

        findViewById(R.id.tv_submit).setOnClickListener(new AddAccountClickListener2(this));
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_withdraw_add;
    }

    final void submitAccount() {
        // Spaces are removed anywhere in the input, not only at the ends, so "1380 000" is sent as
        // "1380000"; a field holding only spaces counts as empty.
        String aliAccount = accountNumberEdit.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(aliAccount)) {
            showModal(4, "请输入支付宝账号");
            return;
        }
        String aliAccName = accountNameEdit.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(aliAccName)) {
            showModal(4, "请输入账户名称");
            return;
        }
        // The name check runs on the space-stripped text, so spaces typed between characters do
        // not make it fail.
        if (!AppUtils.isAllChinese(aliAccName)) {
            showModal(4, "账户名称必须为中文");
            return;
        }

        // addAccount takes the name first and swaps the order back for bindAlipay, which takes the
        // number first.
        addAccount(aliAccName, aliAccount);
    }

    private void addAccount(String accountName, String accountNumber) {
        UserApi userService = getService(UserApi.class, this);
        startAsync(userService.bindAlipay(accountNumber, accountName),
                new AddAccountSubscriber(this, this));
    }
}
