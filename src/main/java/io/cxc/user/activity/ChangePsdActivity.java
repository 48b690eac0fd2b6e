/*
 * A menu screen for changing passwords. The login-password row opens ResetPasswordActivity and the
 * pay-password row opens ModifyPayPasswordActivity. initView also sets the title and, where
 * supported, a white status bar.
 */
package io.cxc.user.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.OnClick;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;

public class ChangePsdActivity extends BaseActivity {
    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("修改密码");
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_white));
        }
    }

    @OnClick({R.id.rl_change_login_psd, R.id.rl_change_pay_psd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_change_login_psd:  // 修改登录密码
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.rl_change_pay_psd:    // 修改支付密码
                startActivity(new Intent(this, ModifyPayPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_change_password;
    }
}
