/*
 * Collects a payment account number and an account name, checks that both are filled in, and
 * submits them as a new withdrawal account. On success it posts WITHDRAW_ACCOUNT_ADDED on
 * EventBus, shows a success tip and closes once the tip is dismissed. A -2 code posts a
 * token-failure event, and other failures show an error modal.
 */
package io.cxc.user.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAccountActivity extends BaseActivity {
    private EditText mEtAccount;
    private EditText mEtName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        setTitle("添加账户");
        mEtAccount = (EditText) findViewById(R.id.et_account);
        mEtName = (EditText) findViewById(R.id.et_name);
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInput();
            }
        });
    }

    /**
     * 检查输入
     */
    private void checkInput() {
        // Both fields are trimmed before the empty check, so whitespace-only input such as "   "
        // is rejected. The account is checked first, so when both fields are empty only the
        // account prompt appears.
        String account = mEtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showModal(QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入支付宝账号");
            return;
        }
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showModal(QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入账户名称");
            return;
        }
        // The argument order is name before account, both here and in the service call, which is
        // the reverse of the order the fields are checked.
        addWithdrawAccount(name, account);
    }

    private void addWithdrawAccount(String name, String account) {
        showLoading("添加中…");
        Call<BaseRequestBean> call = mRetrofitService.addWithdrawAccount(mToken, name, account, 2);
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseRequestBean> call, @NonNull Response<BaseRequestBean> response) {
                // A response that arrives after the activity has begun finishing is dropped, so no
                // dialog is shown on a closing window.
                if (AddAccountActivity.this.isFinishing()) {
                    return;
                }
                if (response.code() == 200) {
                    BaseRequestBean baseBean = response.body();
                    if (baseBean == null) {
                        showNetErrorModal();
                        return;
                    }
                    if (baseBean.getCode() == 1) {
                        hideLoading();
                        // The event is posted before the tip appears, so subscribers learn of the
                        // new account even if the tip is never dismissed.
                        EventBus.getDefault().post(new MessageEvent(EventConstants.WITHDRAW_ACCOUNT_ADDED));
                        // finish is deferred to the tip's dismiss listener, so the success message
                        // stays on screen until it goes away.
                        showModal(QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "账户添加成功", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    } else if (baseBean.getCode() == -2) {// token失效
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    } else {
                        showNetErrorModal(baseBean.getMsg());
                    }
                } else {
                    showNetErrorModal();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseRequestBean> call, @NonNull Throwable t) {
                // Unlike onResponse, this path has no isFinishing check and always shows the
                // modal.
                showNetErrorModal();
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_add_account;
    }
}
