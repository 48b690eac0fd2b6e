/*
 * Second step of a forgotten-password flow: it takes a new password typed twice and sends it to
 * either the login-password or the pay-password reset call of UserApi, together with the phone
 * number and verification code handed in through start. start stores phone, code and reset type in
 * static fields before launching the activity, so every instance reads whatever the last start
 * call set. The confirm button checks emptiness, then equality, then the format rule for the reset
 * type, and shows a modal on the first failure. Only when all checks pass does it pick the request
 * by resetType; each clear icon empties its own field.
 */
package io.cxc.user.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AppUtils;

public class ResetPasswordNewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_set_ok)
    TextView tvSetOk;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_delete_a)
    ImageView ivDeleteA;

    /**
     * Shared by all instances and written only by start, so launching the screen any other way
     * leaves values from an earlier launch, or null.
     */
    static String phone;
    private static String verifyCode;
    /**
     * 1 selects the login-password reset and 2 the pay-password reset; with any other value,
     * confirm does nothing once the shared checks pass.
     */
    private static int resetType;

    /**
     * Not assigned in this file; onClick and both request methods read these fields rather than
     * the EditText contents, and the text watchers added in bindListeners are given this activity.
     */
    Editable password;

    Editable passwordAgain;

    @Override
    protected int getContentResId() {
        return R.layout.activity_reset_password_new;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 忘记密码修改登录密码
     */
    private void requestPasswordResetByCode() {
        // Repeats the emptiness checks so no request goes out without all four values; when one is
        // empty, nothing is sent and no message is shown.
        if (!TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(passwordAgain)
                && !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(verifyCode)) {
            // Mind the argument order: the new password and its copy come first, then phone and
            // code, while the pay variant below takes phone and code first.
            startAsync(getService(UserApi.class, this).resetLoginPassword(
                    password.toString(), passwordAgain.toString(), phone, verifyCode), new ResetPasswordLoginObserver(this, this));
        }
    }

    /**
     * 忘记密码后修改支付密码
     */
    private void requestPasswordResetByPhone() {
        // Same guard as the login reset: it sends nothing and shows nothing if any value is empty.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordAgain) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verifyCode)) {
            startAsync(getService(UserApi.class, this).resetPayPassword(
                    phone, verifyCode, password.toString(), passwordAgain.toString()), new ResetPasswordObserver(this, this));
        }
    }


    private void bindListeners() {
        ivDelete.setOnClickListener(this);
        ivDeleteA.setOnClickListener(this);
        tvSetOk.setOnClickListener(this);
        etPassword.addTextChangedListener(new ResetPasswordTextWatcher(this));
        etPasswordAgain.addTextChangedListener(new ResetPasswordConfirmTextWatcher(this));
    }

    @Override
    public void initView() {
        initTitle();
        bindListeners();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_set_ok:
                // Emptiness is judged from the visible fields, while the equality and format
                // checks below use the password fields.
                if (TextUtils.isEmpty(etPassword.getText()) || TextUtils.isEmpty(etPasswordAgain.getText())) {
                    showModal(4, "密码不能为空");
                } else if (!TextUtils.equals(password, passwordAgain)) {
                    showModal(4, "两次密码不一致");
                } else {
                    // Example: resetType 2 with "123456" typed twice passes the digit check and
                    // the length of 6, so the pay reset is sent; "12345" fails the length check
                    // and shows the six-digit rule.
                    switch (resetType) {
                        case 1:
                            if (AppUtils.isValidPassword(password.toString())) {
                                requestPasswordResetByCode();
                            } else {
                                showModal(4, "密码规则：8-16位字母和数字组合");
                            }

                            break;
                        case 2:
                            if (AppUtils.isDigitsOnly(password.toString()) && password.length() == 6) {
                                requestPasswordResetByPhone();
                            } else {
                                showModal(4, "密码规则：6位纯数字");
                            }
                            break;
                    }

                }
                break;
            case R.id.iv_delete:
                etPassword.setText("");
                break;
            case R.id.iv_delete_a:
                etPasswordAgain.setText("");
                break;
        }
    }

    /**
     * Sets the static fields before startActivity so the new instance sees them when it is
     * created; pType becomes resetType.
     */
    public static void start(Context context, String phone, String verifyCode, int pType) {
        ResetPasswordNewActivity.phone = phone;
        ResetPasswordNewActivity.verifyCode = verifyCode;
        ResetPasswordNewActivity.resetType = pType;
        context.startActivity(new Intent(context, ResetPasswordNewActivity.class));
    }

}
