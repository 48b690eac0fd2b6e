/*
 * One screen that either changes or first sets the login password or the pay password, chosen by a
 * static mode that start writes. Mode 1 changes the login password, 2 changes the pay password, 3
 * sets a login password and 4 sets a pay password. initView uses the mode to pick the title, to
 * show the old-password field and forgot-password link only when changing, and to attach input
 * watchers only in modes 1 and 2. The confirm button runs the submit method for the mode, which
 * checks emptiness, equality and format in that order, stopping with a modal at the first failure,
 * before calling UserApi.
 */
package io.cxc.user.ui.user.activity;

import android.content.Context;
import android.content.Intent;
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
import io.cxc.user.date.SpUtils;
import io.cxc.user.widget.InputLimitWatcher;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_set_ok)
    TextView tvSetOk;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_delete_a)
    ImageView ivDeleteA;
    @BindView(R.id.iv_delete_b)
    ImageView ivDeleteB;

    @Override
    protected int getContentResId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Mode 1: all three fields must be filled, and both old and new passwords must pass
     * AppUtils.isValidPassword, so an old password that fails the rule blocks the change before
     * any request.
     */
    private void submitChangeLoginPassword() {
        if (TextUtils.isEmpty(etOldPassword.getText()) || TextUtils.isEmpty(etNewPassword.getText()) || TextUtils.isEmpty(etPasswordAgain.getText())) {
            showModal(4, "密码不能为空");
            return;
        }
        if (!TextUtils.equals(etNewPassword.getText().toString(), etPasswordAgain.getText().toString())) {
            showModal(4, "两次密码不一致");
            return;
        }
        if (!AppUtils.isValidPassword(etOldPassword.getText().toString()) || !AppUtils.isValidPassword(etNewPassword.getText().toString())) {
            showModal(4, "密码规则：8-16位字母和数字组合");
            return;
        }
        // Sends the old, new and repeated passwords in that order, and SetPasswordLoginObserver
        // handles the result.
        startAsync(getService(UserApi.class, this).changeLoginPassword(
                etOldPassword.getText().toString(),
                etNewPassword.getText().toString(),
                etPasswordAgain.getText().toString()), new SetPasswordLoginObserver(this, this));
    }

    private void submitChangePayPassword() {
        if (TextUtils.isEmpty(etOldPassword.getText()) || TextUtils.isEmpty(etNewPassword.getText()) || TextUtils.isEmpty(etPasswordAgain.getText())) {
            showModal(4, "密码不能为空");
            return;
        }
        if (!TextUtils.equals(etNewPassword.getText().toString(), etPasswordAgain.getText().toString())) {
            showModal(4, "两次密码不一致");
            return;
        }
        // The digit check covers both old and new, but only the new password must have length 6;
        // the repeated one needs no check of its own since it already equals the new one. Example:
        // new "12a456" fails the digit check, and "12345" fails the length check.
        if (!AppUtils.isDigitsOnly(etOldPassword.getText().toString()) ||
                !AppUtils.isDigitsOnly(etNewPassword.getText().toString()) ||
                etNewPassword.getText().toString().length() != 6) {
            showModal(4, "密码规则：6位纯数字组成");
            return;
        }
        startAsync(getService(UserApi.class, this).changePayPassword(
                etOldPassword.getText().toString(),
                etNewPassword.getText().toString(),
                etPasswordAgain.getText().toString()), new SetPasswordObserver(this, this));
    }

    /**
     * Modes outside 1 to 4 match no case, so for them the confirm button does nothing.
     */
    private void submitByMode() {
        switch (mode) {
            case 1:
                submitChangeLoginPassword();
                break;
            case 2:
                submitChangePayPassword();
                break;
            case 3:
                submitSetLoginPassword();
                break;
            case 4:
                submitSetPayPassword();
                break;
        }
    }

    /**
     * Modes 3 and 4 hide the old-password field because there is no old password to enter, and
     * their submit methods never read it.
     */
    private void setupTitle() {
        initTitle();
        switch (mode) {
            case 1:
                setTitle("修改登录密码");
                tvForgetPassword.setText("忘记登录密码 ？");
                tvForgetPassword.setVisibility(View.VISIBLE);
                etOldPassword.setVisibility(View.VISIBLE);
                break;
            case 2:
                setTitle("修改支付密码");
                tvForgetPassword.setText("忘记支付密码 ？");
                tvForgetPassword.setVisibility(View.VISIBLE);
                etOldPassword.setVisibility(View.VISIBLE);
                break;
            case 3:
                setTitle("设置登录密码");
                tvForgetPassword.setVisibility(View.GONE);
                etOldPassword.setVisibility(View.GONE);
                break;
            case 4:
                setTitle("设置支付密码");
                tvForgetPassword.setVisibility(View.GONE);
                etOldPassword.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Mode 3: only the new and repeated fields count, and the hidden old-password field is
     * ignored.
     */
    private void submitSetLoginPassword() {
        if (TextUtils.isEmpty(etNewPassword.getText()) ||
                TextUtils.isEmpty(etPasswordAgain.getText())) {
            showModal(4, "密码不能为空");
            return;
        }
        if (!TextUtils.equals(etNewPassword.getText().toString(), etPasswordAgain.getText().toString())) {
            showModal(4, "两次密码不一致");
            return;
        }
        if (!AppUtils.isValidPassword(etNewPassword.getText().toString())) {
            showModal(4, "密码规则：8-16位字母和数字组合");
            return;
        }
        startAsync(getService(UserApi.class, this).setNewLoginPassword(
                etNewPassword.getText().toString(),
                etPasswordAgain.getText().toString()
        ), new SetPasswordObserver2(this, this));
    }

    private void submitSetPayPassword() {
        if (TextUtils.isEmpty(etNewPassword.getText()) || TextUtils.isEmpty(etPasswordAgain.getText())) {
            showModal(4, "密码不能为空");
            return;
        }
        if (!TextUtils.equals(etNewPassword.getText().toString(), etPasswordAgain.getText().toString())) {
            showModal(4, "两次密码不一致");
            return;
        }
        String password = etNewPassword.getText().toString();
        if (!AppUtils.isDigitsOnly(password) || password.length() != 6) {
            showModal(4, "密码规则：6位纯数字组成");
            return;
        }
        // Both arguments are the new password, because the repeated one was just checked to be
        // equal.
        startAsync(getService(UserApi.class, this).setNewPayPassword(
                password,
                password),new PayPasswordObserver(this, this));
    }


    private void bindListeners() {
        tvSetOk.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivDeleteA.setOnClickListener(this);
        ivDeleteB.setOnClickListener(this);
        // Each watcher is tied to its clear icon and given the mode as its kind; modes 3 and 4 get
        // no watchers at all.
        if (mode == 1) {
            etOldPassword.addTextChangedListener(new InputLimitWatcher(etOldPassword, ivDelete, 1));
            etNewPassword.addTextChangedListener(new InputLimitWatcher(etNewPassword, ivDeleteA, 1));
            etPasswordAgain.addTextChangedListener(new InputLimitWatcher(etPasswordAgain, ivDeleteB, 1));
        } else if (mode == 2) {
            etOldPassword.addTextChangedListener(new InputLimitWatcher(etOldPassword, ivDelete, 2));
            etNewPassword.addTextChangedListener(new InputLimitWatcher(etNewPassword, ivDeleteA, 2));
            etPasswordAgain.addTextChangedListener(new InputLimitWatcher(etPasswordAgain, ivDeleteB, 2));
        }
    }

    @Override
    public void initView() {
        setupTitle();
        bindListeners();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Records under TAG_BIND_FROME in SpUtils which password the forgotten-password flow
            // is for, 2 for login and 3 for pay; modes 3 and 4 write nothing. finish then removes
            // this screen from the back stack.
            case R.id.tv_forget_password:
                if (mode == 1) {
                    SpUtils.put(this, "TAG_BIND_FROME", 2);
                } else if (mode == 2) {
                    SpUtils.put(this, "TAG_BIND_FROME", 3);
                }
                this.startActivity(new Intent(this, ForgetPasswordInputNumberActivity.class));
                finish();
                break;
            case R.id.tv_set_ok:
                submitByMode();
                break;
            case R.id.iv_delete:
                etOldPassword.setText("");
                break;
            // Clearing the new password also clears its repeat, so both must be typed again
            // together.
            case R.id.iv_delete_a:
                etNewPassword.setText("");
                etPasswordAgain.setText("");
                break;
            case R.id.iv_delete_b:
                etPasswordAgain.setText("");
                break;
        }
    }

    /**
     * Static and written only by start, so it is shared by all instances and holds the last value
     * passed; initView and each submit method read it.
     */
    private static int mode;

    /**
     * Sets mode before startActivity so initView of the new instance sees it. Example:
     * start(context, 2) gives the change-pay-password title, a visible old-password field and
     * watchers of kind 2.
     */
    public static void start(Context context,int pMode) {
        SetPasswordActivity.mode = pMode;
        context.startActivity(new Intent(context, SetPasswordActivity.class));
    }
}
